package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants,
        UDC3901_0180Interface, ActionListener, AudioScaleControlParent,
        DoubleRangeControlledListener,
        BeanValueChangeListener, YCbCrPaletteListener,
        MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent,
        AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants {
    private static Logger log = Logger.getLogger(UDC3901_180_New.class);

    /**
     * While true, the total-delay labels are not recomputed.
     */
    protected boolean allDataInProgress;
    private boolean refPresence;
    private ThumbnailPlayer[] thPlayer;
    private CheckBox2[] thChk;
    private JPanel pnlPlayerContainer;
    private SelectionListenerImpl selListener;

    protected JPanel pnl_HD_ARC_1;
    private InputMonitor_AR inMonitor_HD;
    private OutputMonitor_AR outMonitor_HD;
    private SpinButton spin_maskRight_HD, spin_maskLeft_HD, spin_maskTop_HD, spin_maskBottom_HD;
    /**
     * Four mask values, all zero until the spinners report a change.
     */
    private int[] mask_HD = new int[]{0, 0, 0, 0};
    private RangeControlledImpl rcImpl;

    private MTSliderH sliderTimingH_HD, sliderTimingV_HD, sliderTimingH_SD, sliderTimingV_SD;
    private MTComboBox hdFieldMode, hdFieldMode_SD;

    private JLabel lblTotalDelay_HD, lblTotalDelay_SD;

    /**
     * Fills the label's whole area with its background color before the normal paint, so the
     * sample label shows the chosen color under its text.
     */
    public class XLabelUI extends MetalLabelUI {
        public void paint(Graphics g, JComponent c) {
            g.setColor(c.getBackground());
            g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
            super.paint(g, c);
        }
    }

    protected JTabbedPane pane_HD;
    protected JButton btnBg_HD;
    protected JLabel lblSampleBg_HD;
    protected JTabbedPane metaPane_HD;
    private MTCheckBox chkThumbnail2;
    protected int serviceVersion;
    protected JPanel pnlAdvanced_HD,
            pnlHDTiming_HD
    ;

    /**
     * All four spinners share rcImpl as listener, so it has to tell them apart by source.
     */
    private void setupMasksTab_HD() {
        JPanel pnlMasks = createGroupPane(pnl_HD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);
        JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
        JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);

        spin_maskLeft_HD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskLeft_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskLeft_HD.addRangeControlledListener(rcImpl);

        spin_maskRight_HD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskRight_HD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskRight_HD.addRangeControlledListener(rcImpl);

        spin_maskTop_HD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskTop_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskTop_HD.addRangeControlledListener(rcImpl);

        spin_maskBottom_HD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskBottom_HD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskBottom_HD.addRangeControlledListener(rcImpl);

        // Left and right get the same bounds, 0 to 256 pixels, as do top and bottom, 0 to 150
        // lines. The listeners are attached before these calls.
        spin_maskLeft_HD.updateGui(0, 256, 2, 4, 0, null, true);
        spin_maskTop_HD.updateGui(0, 150, 2, 4, 0, null, true);
        spin_maskRight_HD.updateGui(0, 256, 2, 4, 0, null, true);
        spin_maskBottom_HD.updateGui(0, 150, 2, 4, 0, null, true);
    }

    /**
     * Sends the four mask values to the output monitor, then repaints the input monitor so both
     * views show the same masks.
     */
    private void updateMask_HD() {
        outMonitor_HD.setMasks(mask_HD);
        inMonitor_HD.repaint();
    }

    private void refresh(MTComboBox bean) {
        bean.processAllData();
        bean.validate();
        bean.invalidate();
    }

    /**
     * Adds the "Advanced" tab to pane_HD, so pane_HD must already exist.
     */
    protected void setupAdvTab_HD() throws Exception {
        {
            pnlAdvanced_HD = new JPanel();
            pnlAdvanced_HD.setLayout(new MTGridLayout(7, 2));
            pane_HD.addTab("Advanced", pnlAdvanced_HD);

            {
                JPanel pnlImageProc = createGroupPane(pnlAdvanced_HD, "Image Processing", 6, 8, 0, 0, 5, 2);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlImageProc, "vMPEGProcMode", "vMPEGProcMode_INFO", 0, 0, 1, 5, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(3, 2);
                }
                insertItem(pnlImageProc, "vHDetailEnhancerHD", "vHDetailEnhancerHD_INFO", 1, 0, 2, 8, 5);
            }
            {
                JPanel pnlBG = createGroupPane(pnlAdvanced_HD, "Background color", 10, 11, 5, 0, 2, 1);

                // Sample of the current background color
                lblSampleBg_HD = new JLabel();
                lblSampleBg_HD.setOpaque(true);
                lblSampleBg_HD.setBorder(BorderFactory.createEtchedBorder());
                // The sample relies on being opaque with XLabelUI, so its background color is what
                // the user sees.
                lblSampleBg_HD.setUI(new XLabelUI());
                lblSampleBg_HD.setFont(MTBeanConstants.fnt10);
                lblSampleBg_HD.setHorizontalAlignment(SwingConstants.CENTER);
                pnlBG.add(lblSampleBg_HD, new MTGridLayoutConstraint(0, 0, 10, 5));

                btnBg_HD = new JButton("Change...");
                btnBg_HD.setFont(MTBeanConstants.fnt10);
                // Button presses are handled by this panel's actionPerformed.
                btnBg_HD.addActionListener(this);
                pnlBG.add(btnBg_HD, new MTGridLayoutConstraint(2, 6, 6, 5));
            }
        }
    }

    protected void addHDTiming() {
        pnlHDTiming_HD = new JPanel();
        pnlHDTiming_HD.setLayout(new MTGridLayout(20, 4));
        pane_HD.addTab("Timing", pnlHDTiming_HD);

        lblTotalDelay_HD = new JLabel("Timing:");
        lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
        pnlHDTiming_HD.add(lblTotalDelay_HD, new MTGridLayoutConstraint(0, 0, 2, 4));

        // Both sliders and the field-mode combo report changes to this panel, so the total-delay
        // label can be recomputed.
        sliderTimingV_HD = (MTSliderH) insertItem(pnlHDTiming_HD, "vVTiming_HD", "vVTiming_HD_INFO", 2, 0, 4, 4, 5);
        sliderTimingV_HD.setBeanValueChangeListener(this);
        sliderTimingH_HD = (MTSliderH) insertItem(pnlHDTiming_HD, "vHTiming_HD", "vHTiming_HD_INFO", 6, 0, 4, 4, 5);
        sliderTimingH_HD.setBeanValueChangeListener(this);
        // A failure to set three decimals is logged, and the slider is still used with its default
        // precision.
        try {
            sliderTimingH_HD.setDecimalLength(3);
        } catch (Exception ex) {
            log.error("addHDTiming", ex);
        }

        hdFieldMode = (MTComboBox) insertItem(pnlHDTiming_HD, "dFieldMode", "dFieldMode_INFO", 10, 0, 4, 3, 7);
        hdFieldMode.setBeanValueChangeListener(this);
        // A layout failure here is ignored and the combo keeps its default cell split.
        try {
            hdFieldMode.setCellsForComponents(4, 5);
        } catch (Exception e) {
        }
    }

    /**
     * Both totals depend on refPresence, so a change in reference presence must refresh HD and SD
     * together.
     */
    private void updateRefDependents() {
        updateTimingDelayTotal_HD();
        updateTimingDelayTotal_SD();
    }

    /**
     * Only the first two characters are read as the frame count, e.g. "2 frames" gives 2 and "12
     * frames" gives 12. Null or empty gives 0. A one-character string or a non-numeric start
     * throws, is logged, and also gives 0.
     */
    private int getFrameDelay(String f) {
        try {
            if (f == null || f.length() <= 0) {
                return 0;
            }
            return Integer.parseInt(f.substring(0, 2).trim());
        } catch (Exception ex) {
            log.error("getFrameDelay", ex);
        }
        return 0;
    }

    /**
     * Skipped while allDataInProgress is set, so the label keeps its old text until a later call
     * after the bulk load. The sliders, combo and label from addHDTiming must exist before this
     * runs.
     */
    private void updateTimingDelayTotal_HD() {
        if (allDataInProgress) {
            return;
        }
        String t = getTotalDelay(sliderTimingV_HD.getStringValue(), sliderTimingH_HD.getStringValue(), getFrameDelay(hdFieldMode.getStringValue()), refPresence);
        lblTotalDelay_HD.setText(t);
    }

    private void updateTimingDelayTotal_SD() {
        if (allDataInProgress) {
            return;
        }
        String t = getTotalDelay(sliderTimingV_SD.getStringValue(), sliderTimingH_SD.getStringValue(), getFrameDelay(hdFieldMode_SD.getStringValue()), refPresence);
        lblTotalDelay_SD.setText(t);
    }

    /**
     * Builds the delay text from the vertical and horizontal timing and the frame count. Example:
     * vTiming "-2", hTiming "1,25", fr 0, withRef true gives " Total Delay: processing delay
     * minus 2 lines plus 1.25 " followed by the unit. With withRef false and the same values, one
     * frame is added, giving " Total Delay: 1 frame minus 2 lines plus 1.25 ".
     */
    private String getTotalDelay(String vTiming, String hTiming, int fr, boolean withRef) {
        int vt = 0;
        double ht = 0;
        StringBuffer showText = new StringBuffer();

        if (withRef) {
            showText.append(" Total Delay: processing delay ");
        } else {
            showText.append(" Total Delay: ");
        }

        // Without a reference one extra frame is always counted, so the no-reference text always
        // names at least one frame when fr starts at 0 or more.
        if (!withRef) {
            fr++;
        }
        if (fr != 0) {
            // " plus " is only needed after the "processing delay" wording; the no-reference
            // prefix already ends in a space.
            if (withRef) {
                showText.append(" plus ");
            }
            showText.append(fr).append(" frame");
            if (fr > 1) {
                showText.append("s");
            }
        }

        // A timing string that does not parse leaves vt at 0, so the line part is left out rather
        // than the whole text failing.
        try {
            vt = Integer.parseInt(vTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vt != 0) {
            if (vt < 0) {
                // The sign becomes the word "minus" and only the magnitude is printed, so a value
                // of -3 reads "minus 3 lines".
                showText.append(" minus ").append(-vt).append(" line");
            } else {
                showText.append(" plus ").append(vt).append(" line");
            }

            if (Math.abs(vt) > 1) {
                showText.append("s");
            }
        }

        // A decimal comma is turned into a point before parsing, so "0,5" and "0.5" both give 0.5.
        // A null or unparsable value leaves ht at 0 and drops this part.
        try {
            hTiming = hTiming.replace(',', '.');
            ht = Double.parseDouble(hTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ht != 0) {
            if (ht < 0) {
                showText.append(" minus ").append(-ht).append(" ").append(LEX.GenericUnits[2]);
            } else {
                showText.append(" plus ").append(ht).append(" ").append(LEX.GenericUnits[2]);
            }
        }
        return showText.toString();
    }

    /**
     * Adds the "Meta" tab holding three sub-tabs in this order: Meta, Namedropper, Timecode.
     */
    private void addHDMetaPanel() throws Exception {
        {
            JPanel pnl = new JPanel();
            pnl.setLayout(new MTGridLayout(1, 1));
            pane_HD.addTab("Meta", pnl);

            metaPane_HD = new JTabbedPane();
            pnl.add(metaPane_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
            metaPane_HD.setFont(MTBeanConstants.fnt10);

            {
                JPanel pnlMeta = new JPanel();
                buildMetaPanel(pnlMeta);
                metaPane_HD.addTab("Meta", pnlMeta);
            }

            {
                JPanel pnlND = new JPanel();
                metaPane_HD.addTab("Namedropper", pnlND);
                pnlND.setLayout(new MTGridLayout(10, 5));
                JPanel ppane = createGroupPane(pnlND, "", 1, 1, 0, 0, 2, 2);
                insertItem(ppane, "vNameDropperPres", "vNameDropperPres_INFO", 0, 0, 1, 1, 0);
            }

            {
                JPanel pnlTimecode = new JPanel();
                buildMetaPanel_Timecode(pnlTimecode);
                metaPane_HD.addTab("Timecode", pnlTimecode);
            }
        }
    }

    private VChipPanel getXDSPanel() {
        return new VChipPanel(this, serviceVersion);
    }

    /**
     * XDS is offered only for service versions from 320 up to but not including 900.
     */
    protected boolean isValidXDSFeature() {
        return (serviceVersion >= 320 && serviceVersion < 900);
    }

    protected void buildMetaPanel(JPanel pnl) throws Exception {
        {
            pnl.setLayout(new MTGridLayout(20, 8));
            {
                JPanel ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_HD", "vCCInsert_HD_INFO", 3, 0, 3, 1, 7);
                    cmb.setFramed(false);
                }

            }
            {
                JPanel pnlSDInputConfig = createGroupPane(pnl, "SD Input / Output Config.", 10, 1, 8, 0, 4, 4);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank2", "vLine21Blank2_INFO", 1, 0, 9, 1, 7);
                    cmb.setFramed(false);
                    cmb.setUseInset(false, true);
                }
            }
            {
                JPanel blPanel = createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(blPanel, "vVBIInsert_HD", "vVBIInsert_HD_INFO", 1, 0, 9, 1, 7);
                    cmb.setFramed(false);
                    cmb.setUseInset(false, true);
                }
            }


        }
    }

    /**
     * Timecode 1 and Timecode 2 use the same layout in side-by-side columns, differing only in
     * their parameter names.
     */
    private void buildMetaPanel_Timecode(JPanel pnl) throws Exception {
        {
            pnl.setLayout(new MTGridLayout(20, 8));
            {
                JPanel tcPanel = createGroupPane(pnl, "Timecode 1", 17, 1, 0, 0, 10, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_HD", "vTcDetectLine_HD_INFO", 6, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_HD", "vTCInsert_HD_INFO", 12, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
            }
            {
                JPanel tcPanel = createGroupPane(pnl, "Timecode 2", 17, 1, 0, 4, 10, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(tcPanel, inset, onImageSt, "vSdiTimecode2", "vSdiTimecode2_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine2_HD", "vTcDetectLine2_HD_INFO", 6, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert2_HD", "vTCInsert2_HD_INFO", 12, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
            }
        }

    }

    /**
     * The player container uses a null layout, so anything placed in it needs explicit bounds. Any
     * exception stops the build at that point and is only printed, so the controls after it are
     * never created.
     */
    private void setupThumbail(JPanel pnl) {
        try {
            {
                JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);
                pnlPlayerContainer = new JPanel();
                pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
                pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));
                pnlPlayerContainer.setLayout(null);

                // Index 0 pairs with the "HD Output" checkbox and index 1 with "SD Output". Both
                // arrays must keep that order and length 2.
                thPlayer = new ThumbnailPlayer[2];
                for (int i = 0; i < 2; i++) {
                    thPlayer[i] = new ThumbnailPlayer("UDC3901_" + i);
                }

                JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11, 0, 3, 2);
                thChk = new CheckBox2[2];
                thChk[0] = new CheckBox2("HD Output", 1, 1, 0, 0, false, null);
                thChk[0].addSelectionListener(selListener);
                pnlPlayer.add(thChk[0], new MTGridLayoutConstraint(0, 0, 1, 1));

                thChk[1] = new CheckBox2("SD Output", 1, 1, 0, 0, false, null);
                thChk[1].addSelectionListener(selListener);
                pnlPlayer.add(thChk[1], new MTGridLayoutConstraint(0, 1, 1, 1));

                MTCheckBox ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
                ch.setFramed(false);
                chkThumbnail2 = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput2", "dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
                chkThumbnail2.setFramed(false);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO", 1, 0, 2, 1, 7);
                    cmb.setTitle("Mode");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO", 1, 1, 2, 1, 7);
                    cmb.setTitle("Format");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO", 1, 2, 2, 1, 7);
                    cmb.setTitle("Quality");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO", 1, 3, 2, 1, 7);
                    cmb.setTitle("Refresh Rate");
                    cmb.setCellsForComponents(0, 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
