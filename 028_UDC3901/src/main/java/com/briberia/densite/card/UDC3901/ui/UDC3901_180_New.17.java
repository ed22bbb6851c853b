package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicPanelUI;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements
        XVPCommonConstants,
        UDC3901_0180Interface, ActionListener, AudioScaleControlParent, DoubleRangeControlledListener, BeanValueChangeListener,
        YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent,
        AudioDownmixConstants,
        AudioMixerConstants, DolbyMetadataCommonConstants {
    protected int selectedInputFormat;
    protected int videoFormat;
    protected String lblInFormat_HD_Val;
    protected String[] presetLabels;

    protected JButton btnProfiles;
    protected JButton btnPresetEdit;
    protected JLabel lblInFormat_HD;
    protected JLabel lblInFormat_SD;
    private JLabel lblCurrentPreset;
    protected JLabel lblUserPresets[];
    protected int model;

    protected JCheckBox chkFactoryParameters;
    protected JCheckBox chkFactoryAlarms;
    protected JButton btnFactory;
    protected JButton btnLoadUser;
    protected JButton btnSaveUser;
    private JPanel pnlFib;

    protected AccessButton abAudioMix, abVideo, abInfo;

    /**
     * Enables the HD (tab 0) and SD (tab 1) Audio and Video tabs by model. Models 1 and 3 get HD
     * only and model 4 gets SD only; any other model except 2 gets both. Model 2 gets exactly one,
     * chosen by videoFormat: for example, videoFormat 0 or 1 gives SD only, and 2 gives HD only.
     */
    protected void processModel() {
        boolean sd = model != 1 && model != 3
                && !(model == 2 && videoFormat > 1);
        // Audio/Video tabs: tab 0 is HD, tab 1 is SD
        boolean hd = model != 4
                && !(model == 2 && videoFormat <= 1);
        abAudioMix.pane.setEnabledAt(0, hd);
        abAudioMix.pane.setEnabledAt(1, sd);
        abVideo.pane.setEnabledAt(0, hd);
        abVideo.pane.setEnabledAt(1, sd);
        // Only models 2 and 4 move the selection, off a tab that was just disabled, so the visible
        // tab is always an enabled one.
        if (model == 2) {
            if (hd) {
                if (abVideo.pane.getSelectedIndex() == 1)
                    abVideo.pane.setSelectedIndex(0);
                if (abAudioMix.pane.getSelectedIndex() == 1)
                    abAudioMix.pane.setSelectedIndex(0);
            } else if (sd) {
                if (abVideo.pane.getSelectedIndex() == 0)
                    abVideo.pane.setSelectedIndex(1);
                if (abAudioMix.pane.getSelectedIndex() == 0)
                    abAudioMix.pane.setSelectedIndex(1);
            }
        } else if (model == 4) {
            if (abVideo.pane.getSelectedIndex() == 0)
                abVideo.pane.setSelectedIndex(1);
            if (abAudioMix.pane.getSelectedIndex() == 0)
                abAudioMix.pane.setSelectedIndex(1);
        }
    }

    protected void setupPresetsPanel() throws Exception {
        JPanel temp = null;
        AccessButton ab;
        // The "Factory / Presets" page: the Factory and User Presets groups sit on the left, and
        // the GPI grid fills the right.
        ab = insertButton(16, "Factory / Presets", null);
        temp = ab.panels[0];
        temp.setLayout(new MTGridLayout(45, 10));

        JPanel frameFactory = createGroupPane(temp, "Factory", 3, 10, 1, 0, 9,
                4);
        JPanel framePresets = createGroupPane(temp, "User Presets", 6, 10, 1, 4,
                9, 6);
        JPanel frameGPIConfig = createGroupPane(temp, "GPI", 70, 36, 18, 0, 18,
                10);
        // Replaces the panel UI so the GPI grid gets its etched separator lines; see GPIPanelUI.
        frameGPIConfig.setUI(new GPIPanelUI());
        JLabel lbl;

        chkFactoryParameters = new JCheckBox("Card Parameters");
        chkFactoryParameters.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryParameters,
                new MTGridLayoutConstraint(0, 0, 1, 10));
        chkFactoryParameters.addItemListener(this);

        chkFactoryAlarms = new JCheckBox("Card Alarms");
        chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1,
                10));
        chkFactoryAlarms.addItemListener(this);

        btnFactory = new JButton("Load Factory...");
        btnFactory.setFont(MTBeanConstants.fnt10);
        frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
        btnFactory.addActionListener(this);

        insertUserDefaults(temp, 10, 0, 6, 4, "UDC3901_180_2");

        insertItem(temp, "dGpiConfig", "dGpiConfig_INFO", 10, 4, 6, 6, 4);

        // GPI

        lbl = new JLabel("# State");
        lbl.setHorizontalAlignment(JLabel.LEFT);
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));

        // GPI numbers 1 to 6 sit at positions 10 to 60, the same positions the status images and
        // checkboxes below use, so each column belongs to one GPI.
        for (int i = 1; i <= 6; i++) {
            lbl = new JLabel(String.valueOf(i));
            lbl.setFont(MTBeanConstants.fnt10);
            lbl.setHorizontalAlignment(JLabel.LEFT);
            lbl.setOpaque(false);
            frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i * 10, 0, 10, 1));
        }

        lbl = new JLabel("Action on Activation, Load...");
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig
                .add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));

        MTCheckBox chk;
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1",
                "dGpiConfigUser1_INFO", 10, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2",
                "dGpiConfigUser2_INFO", 20, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3",
                "dGpiConfigUser3_INFO", 30, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4",
                "dGpiConfigUser4_INFO", 40, 3, 9, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1",
                "dGpiConfigIn1_INFO", 50, 3, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2",
                "dGpiConfigIn2_INFO", 60, 3, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);

        // Five labels. Slots 0 to 3 sit under the four activation columns, and slot 4 sits under
        // the single release checkbox, so it is filled separately after the loop.
        lblUserPresets = new JLabel[5];
        for (int i = 0; i < 4; i++) {
            lblUserPresets[i] = new JLabel();
            lblUserPresets[i].setFont(MTBeanConstants.fnt10);
            lblUserPresets[i].setOpaque(false);
            frameGPIConfig.add(lblUserPresets[i],
                    new MTGridLayoutConstraint(10 * (i + 1),
                            9, 10, 11));
        }

        lbl = new JLabel("Action on Release, Load...");
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig
                .add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));

        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5",
                "dGpiConfigUser5_INFO", 10, 19, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        lblUserPresets[4] = new JLabel();
        lblUserPresets[4].setFont(MTBeanConstants.fnt10);
        frameGPIConfig.add(lblUserPresets[4],
                new MTGridLayoutConstraint(10, 25, 10,
                        11));
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2",
                "dGpiConfigIn2_2_INFO", 50, 19, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);

        MTOneImageStatus im;

        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1",
                "dGpiStatusUser1_INFO", 10, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser2",
                "dGpiStatusUser2_INFO", 20, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser3",
                "dGpiStatusUser3_INFO", 30, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser4",
                "dGpiStatusUser4_INFO", 40, 1, 9, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn1",
                "dGpiStatusIn1_INFO", 50, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn2",
                "dGpiStatusIn2_INFO", 60, 1, 10, 2, 0);
        im.setShowImageOnly(true);

        // User presets

        MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets,
                "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);

        btnLoadUser = new JButton("Load...");
        btnLoadUser.setFont(MTBeanConstants.fnt10);
        framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
        btnLoadUser.addActionListener(this);

        btnSaveUser = new JButton("Save...");
        btnSaveUser.setFont(MTBeanConstants.fnt10);
        framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
        btnSaveUser.addActionListener(this);

        btnProfiles = new JButton("Profiles...");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        temp.add(btnProfiles, new MTGridLayoutConstraint(37, 3, 2, 4));

        btnPresetEdit = new JButton("Edit Presets Label...");
        btnPresetEdit.setFont(MTBeanConstants.fnt10);
        btnPresetEdit.addActionListener(this);
        temp.add(btnPresetEdit, new MTGridLayoutConstraint(39, 3, 2, 4));
    }

    /**
     * Creates lblCurrentPreset. Until this runs, updatePresetName does nothing.
     */
    protected void setupCurrentPresetPanel(JPanel parent) {
        JPanel x = new JPanel();
        x.setBackground(Color.GRAY);
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2, 1));
        parent.add(x, new MTGridLayoutConstraint(21, 0, 2, 1));
        JLabel lbl = new JLabel("Current Preset");
        lbl.setHorizontalAlignment(JLabel.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 1));
        lblCurrentPreset = new JLabel();
        lblCurrentPreset.setFont(MTBeanConstants.fnt12);
        lblCurrentPreset.setHorizontalAlignment(JLabel.CENTER);
        lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());
        x.add(lblCurrentPreset, new MTGridLayoutConstraint(1, 0, 1, 1));
    }

    /**
     * Both presetLabels and lblCurrentPreset must be set before anything is shown. The & evaluates
     * both sides, which is harmless here because they are plain field reads.
     */
    private void updatePresetName() {
        if ((presetLabels != null) & (lblCurrentPreset != null)) {
            // Preset 0 is Custom and 1 is Factory. User presets are offset by 2, so currentPreset
            // 3 shows presetLabels[1].
            if (currentPreset == 0)
                lblCurrentPreset.setText("Custom");
            else if (currentPreset == 1)
                lblCurrentPreset.setText("Factory");
            else
                lblCurrentPreset.setText(presetLabels[currentPreset - 2]);
        }
    }


    /**
     * Does nothing in this class; overriders supply the behaviour.
     */
    protected void updateMetadataPresetNames() {
    }

    /**
     * Defaults to true, so presets count as valid unless an overrider says otherwise.
     */
    protected boolean checkMetadataPresets() {
        return true;
    }

    /**
     * 0 means Custom, 1 means Factory, and 2 or more is a user preset indexed into presetLabels
     * minus 2.
     */
    private int currentPreset;

    /**
     * An index inside MSG_FORMATS_OK shows that message. An index past its end falls back to
     * lblInFormat_HD_Val. Both the HD and SD labels always show the same text.
     */
    protected void displayInputFormat() {
        if (selectedInputFormat < MSG_FORMATS_OK.length) {
            lblInFormat_HD.setText(MSG_FORMATS_OK[selectedInputFormat]);
            lblInFormat_SD.setText(MSG_FORMATS_OK[selectedInputFormat]);
        } else {
            lblInFormat_HD.setText(lblInFormat_HD_Val);
            lblInFormat_SD.setText(lblInFormat_HD_Val);
        }
    }

    /**
     * Inner class, so getBackground() resolves to the enclosing panel's background, not to the
     * painted component c. Every line is drawn as a brighter line with a darker one a pixel below
     * or beside it, giving an etched look.
     */
    class GPIPanelUI extends BasicPanelUI {
        int w;

        @Override
        public void paint(Graphics g, JComponent c) {
            // Before layout the width is 0 and nothing is drawn.
            if (c.getWidth() > 0) {
                w = c.getWidth();
                int y, h = c.getHeight();
                // Horizontal separators sit at h/7 + 10 and 5*(h/7) + 2. For example, h = 140
                // gives zH = 20 and lines at y = 30 and y = 102.
                int zH = h / 7;
                y = zH + 10;

                g.setColor(getBackground().brighter());
                g.drawLine(5, y, w - 7, y);
                y++;
                g.setColor(getBackground().darker());
                g.drawLine(5, y, w - 7, y);

                y = 5 * zH + 2;
                g.setColor(getBackground().brighter());
                g.drawLine(5, y, w - 7, y);
                y++;
                g.setColor(getBackground().darker());
                g.drawLine(5, y, w - 7, y);

                int x;
                // Vertical separators sit at zW + 2, 3*zW + 8 and 19*zW + 6, with zW = w/36. For
                // example, w = 360 gives zW = 10 and lines at x = 12, 38 and 196. The first starts
                // at y = 15 and the other two at y = 7.
                int zW = w / 36;
                x = zW + 2;

                g.setColor(getBackground().brighter());
                g.drawLine(x, 15, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 15, x, h - 5);

                x = 3 * zW + 8;
                g.setColor(getBackground().brighter());
                g.drawLine(x, 7, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 7, x, h - 5);

                x = 19 * zW + 6;
                g.setColor(getBackground().brighter());
                g.drawLine(x, 7, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 7, x, h - 5);

            }
        }

    }

    protected void showMetadataWarning() {
    }

    protected void updateTeletext() {

    }

    /**
     * Selecting the Info access button's toggle brings that page forward.
     */
    public void showInfoTab() {
        abInfo.tglButton.setSelected(true);
    }


    protected void setupOpticFiberModulePane(JComponent parent) {
        // The module label gets cells 2 and 5 for its components and horizontal position 2.
        pnlFib = createGroupPane(parent, "Optic Fiber Module", 5, 10, 9, 0, 2, 4);
        MTLabelStatus moduleLbl = (MTLabelStatus) insertItem(pnlFib, "dOpticFiberModule", "dOpticFiberModule_INFO", 1, 0, 4, 7, 16);
        moduleLbl.setCellsForComponents(2, 5);
        moduleLbl.setHPosition(2);
    }

}
