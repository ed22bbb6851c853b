package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel implements
        XVPCommonConstants, UDC3901_0180Interface, ActionListener,
        OptionPanelListener, AudioScaleControlParent,
        DoubleRangeControlledListener, BeanValueChangeListener,
        YCbCrPaletteListener, MillisCountTimerClient,
        AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener,
        AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants,
        AudioDownmixConstants {
    private static Logger log = Logger.getLogger(UDC3901_180.class);

    private static final String[] CH_FIX_DLY_DYNA;

    public static final String[] TH_GRP;

    public static double[] EXP_RATIOS;

    public static double[] COMP_RATIOS;

    private boolean allDataInProgress;

    private int model;

    private JTabbedPane dynaPane18, dynaPane916;
    private JPanel[] pnls18;
    private JPanel[] pnls916;

    private AudioCompressorLimiter audioPrecision1, audioPrecision2;
    private DynamicALMDisplay dynaAlmDisplay1;
    private DynamicALMDisplay dynaAlmDisplay2;
    private DynamicRALMDisplay dynaRalmDisplay1;
    private DynamicRALMDisplay dynaRalmDisplay2;
    private JButton btnStartAlm18, btnStartAlm916;

    class BackgroundPlayerPanelUI extends PanelUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);

            // Nothing is drawn when no thumbnail is on or the count is -1.
            if (activeThCount == 0 || activeThCount == -1)
                return;
            if (activeThCount == 1) {
                // Model 0 labels the single player with its group name; other models show a fixed
                // title.
                if (model == 0)
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);

                else
                    drawPlayerTitle("Output", g, 170, 12);
            } else {
                int _w = 200;
                int _h = 160;

                // draw the titles of the checked players
                if (thChkVal[0] == 1)
                    drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                // The second title sits one player height (160) further down.
                if (thChkVal[1] == 1)
                    drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);

            }
        }

        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(title, x, y);
        }    }

    // active number of thumbnails, 0 - all OFF
    private int activeThCount;
    // the only ON thumbnail index
    private int activeThIndex;
    // checked state of each thumbnail
    private int[] thChkVal;
    // player busy state
    private int[] thBusyState;


    /**
     * Expects at least two entries, one per player. The player check runs on every update, but
     * resizing happens only when either state changed.
     */
    private void processThumbnailBusyState(int[] value) {
        for (int t = 0; t < 2; t++) {
            checkPlayerState(t, value[t]);
        }

        if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
            thBusyState = value;
            refreshPlayerSize();
        }
    }

    private boolean running;

    class PlayerStateUpdaterThread extends Thread {
        @Override
        public void run() {
            int[] v;
            // Errors are logged and the loop keeps going, so one bad entry does not end the
            // updates.
            while (running) {
                try {
                    v = (int[]) playerStateQueue.get();
                    processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }

    private MTQueue playerStateQueue;

    /**
     * Channels 0-7 go in tab 5 and channels 8-15 in tab 6, so CH_FIX_DLY_DYNA needs at least 16
     * entries. The shared compressor view and button start on each pane's first sub-tab. Any
     * failure is logged and leaves the panel partly built.
     */
    private void setupDynaProcPanel() {
        try {
            JPanel pnl1 = insertTab(5, "Dynamic Proc. 1-8", 4, 2);
            JPanel pnl2 = insertTab(6, "Dynamic Proc. 9-16", 4, 2);

            btnStartAlm18 = new JButton("Dynamics for 1 min");
            btnStartAlm18.setFont(MTBeanConstants.fnt10);
            btnStartAlm18.addActionListener(this);

            btnStartAlm916 = new JButton("Dynamics for 1 min");
            btnStartAlm916.setFont(MTBeanConstants.fnt10);
            btnStartAlm916.addActionListener(this);

            // setup first tab
            dynaPane18 = new JTabbedPane();
            dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            dynaPane18.setFont(MTBeanConstants.fnt10);
            pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
            dynaPane18.addChangeListener(this);
            pnls18 = new JPanel[8];
            for (int i = 0; i < pnls18.length; i++) {
                // setup sub panels
                pnls18[i] = createTab(dynaPane18, CH_FIX_DLY_DYNA[i], 36, 6);
                fillDynaPanel(i, pnls18[i]);
            }
            // add GUI panel
            pnls18[0].add(audioPrecision1,
                          new MTGridLayoutConstraint(0, 4, 15, 2));

            // add alm start button
            pnls18[0].add(btnStartAlm18,
                          new MTGridLayoutConstraint(34, 2, 2, 2));

            // setup second tab
            dynaPane916 = new JTabbedPane();
            dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            dynaPane916.setFont(MTBeanConstants.fnt10);
            pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
            dynaPane916.addChangeListener(this);
            pnls916 = new JPanel[8];
            for (int i = 0; i < 8; i++) {
                int x = 8 + i;
                // setup sub panels
                pnls916[i] = createTab(dynaPane916, CH_FIX_DLY_DYNA[x], 36, 6);
                fillDynaPanel(x, pnls916[i]);
            }
            // add GUI panel
            pnls916[0].add(audioPrecision2,
                           new MTGridLayoutConstraint(0, 4, 15, 2));

            // add alm start button
            pnls916[0].add(btnStartAlm916,
                           new MTGridLayoutConstraint(34, 2, 2, 2));

            // setup out of range display
            pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3, 0, 1, 1));
            pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3, 0, 1, 1));
            pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3, 1, 1, 1));
            pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception ex) {
            log.error("setupDynaProcPanel", ex);
        }
    }

    /**
     * ch indexes every per-channel key array, so each must have an entry for it.
     */
    private void fillDynaPanel(int ch, JPanel pnl) throws Exception {
        MTComboBox cmb = (MTComboBox) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_MODE[ch],
                IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch], 0, 0, 3, 2,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 4);

        MTCheckBox chk = (MTCheckBox) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_BYPASS[ch],
                IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch], 0, 2, 3, 2,
                2);
        chk.setFramed(false);

        // gain slider
        MTSliderH sldr = (MTSliderH) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_GAIN[ch],
                IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch], 3, 0, 6, 4,
                5);
        sldr.showNominal(false);

        // limiter slider
        sldr = (MTSliderH) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch], 9, 0, 6,
                4, 5);
        sldr.showNominal(false);

        // compressor panel
        JPanel pnlCompressor = createGroupPane(pnl, "Compressor", 15, 10, 15,
                0, 11, 6);
        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch], 0, 0, 6,
                4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch], 0, 5, 6,
                4, 7);
        cmb.setFramed(false);

        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch], 8, 0, 6, 4,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        sldr = (MTSliderH) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch], 6, 4, 9, 6,
                5);
        sldr.showNominal(false);

        // expander panel
        JPanel pnlExp = createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8, 6);
        cmb = (MTComboBox) (Object) insertItem(pnlExp,
                IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch],
                IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch], 2, 0, 6, 4,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        sldr = (MTSliderH) (Object) insertItem(pnlExp,
                IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch], 0, 4, 9, 6,
                5);
        sldr.showNominal(false);
    }

    public void stateChanged(ChangeEvent ce) {
        // Change events can arrive while the panes are still being built; until both exist there
        // is nothing to move.
        if (dynaPane18 == null || dynaPane916 == null)
            return;
        // Skips moving and refreshing while a full data load is in progress.
        if (allDataInProgress)
            return;
        if (ce.getSource() == dynaPane18) {
            JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
            if (pnl != null) {
                // A Swing component has only one parent, so this add moves the shared compressor
                // view and button from the previous tab onto the one just selected.
                pnl.add(audioPrecision1, new MTGridLayoutConstraint(0, 4, 15, 2));
                refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
                // add alm start button
                pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
            }
        } else if (ce.getSource() == dynaPane916) {
            JPanel pnl = pnls916[dynaPane916.getSelectedIndex()];
            if (pnl != null) {
                pnl.add(audioPrecision2, new MTGridLayoutConstraint(0, 4, 15, 2));
                // The second pane covers channels 8-15, so its tab index is offset by 8.
                refreshAP(audioPrecision2, 8 + dynaPane916.getSelectedIndex());
                // add alm start button
                pnl.add(btnStartAlm916,
                        new MTGridLayoutConstraint(34, 2, 2, 2));
            }
        }
    }

    /**
     * The expander ratio stands in for the whole channel: -1 means the parameter is absent, and
     * nothing is drawn.
     */
    private void refreshAP(AudioCompressorLimiter ap, int idx) {
        int tmpExpRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
        if (tmpExpRatio == -1)
            // panel not active
            return;
        int tmpBypass = getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
        int tmpGain = getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
        int tmpLimiter = getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
        int tmpCompRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
        int tmpCompThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
        int tmpExpThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

        // setup controls
        ap.setBypass(tmpBypass == 1);
        // The ratio parameter is an index into the static ratio table, not the ratio itself.
        ap.setExpanderRatio(UDC3901_180.EXP_RATIOS[tmpExpRatio]);
        // Thresholds are stored as non-negative steps and shifted by a fixed base, e.g. expander
        // step 30 gives -50 and compressor step 30 gives -30.
        ap.setExpanderValue(-80 + tmpExpThreshold);
        ap.setCompressorValue(-60 + tmpCompThreshold);
        ap.setCompressorRatio(UDC3901_180.COMP_RATIOS[tmpCompRatio]);
        ap.setLimiterValue(-20 + tmpLimiter);
        ap.setGainValue(tmpGain);
        ap.repaint();
    }

    /**
     * Returns -1 both when the parameter is missing and on any failure, including a non-Integer or
     * null value.
     */
    private int getParameter(String key) {
        try {
            MTParameter p = (MTParameter) proxy.getParameter(key);
            if (p == null)
                // panel not active or unrecognized component
                return -1;
            Integer val = (Integer)p.getValue();
            return val;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Expects exactly 32 bytes and drops any other length. Bytes 0-15 feed the two RALM displays,
     * two bytes per panel, and 16 and 24 are the start offsets passed to the two ALM displays.
     */
    private void refreshMeter(byte[] d) {
        if (d.length != 32) {
            log.debug("refreshMeter - array length: " + d.length);
            return;
        }

        // setup ALM displays
        dynaAlmDisplay1.setData(d, 16);
        dynaAlmDisplay2.setData(d, 24);

        // setup RALM displays
        byte[][] contents = new byte[4][9];
        int msgIdx = 0;
        // fill contents for each of the 4 panels
        for (int i = 0; i < 4; i++) {
            contents[i][0] = (byte) 0x89;
            contents[i][1] = (byte) 0x01;
            contents[i][2] = (byte) 0x98;
            contents[i][3] = 0;
            // Only the low six bits of each source byte are kept here; the upper bits are carried
            // in byte 8.
            contents[i][4] = (byte)(d[msgIdx] & 0x3f);
            contents[i][5] = (byte)(d[msgIdx + 1] & 0x3f);
            contents[i][6] = 0;
            contents[i][7] = 0;
            // Packs the top bits of the two source bytes into one byte: bits 4-5 of the first land
            // in bits 2-3, bits 6-7 of the second in bits 0-1. Sign extension on the shift is
            // masked away; e.g. 0x70 and 0xC5 give 0x04 | 0x03 = 0x07.
            contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx + 1] >> 6) & 0x3));
            msgIdx +=2;
        }
        dynaRalmDisplay1.setData(contents);
        // now setup the second ralm
        contents = new byte[4][9];
        // fill contents for each of the 4 panels
        for (int i = 0; i < 4; i++) {
            contents[i][0] = (byte) 0x89;
            contents[i][1] = (byte) 0x01;
            contents[i][2] = (byte) 0x98;
            contents[i][3] = 0;
            contents[i][4] = (byte)(d[msgIdx] & 0x3f);
            contents[i][5] = (byte)(d[msgIdx + 1] & 0x3f);
            contents[i][6] = 0;
            contents[i][7] = 0;
            contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx + 1] >> 6) & 0x3));
            msgIdx +=2;
        }
        dynaRalmDisplay2.setData(contents);
    }

    /**
     * Buttons are enabled only when en is 0; the displays go idle whatever the value.
     */
    private void processDynamicAlmEnabled(int en) {
        // enable/disable alm buttons
        btnStartAlm18.setEnabled(en == 0);
        btnStartAlm916.setEnabled(en == 0);

        // block updates of displays
        dynaAlmDisplay1.setIdle();
        dynaAlmDisplay2.setIdle();
        dynaRalmDisplay1.setIdle();
        dynaRalmDisplay2.setIdle();
    }


    private void updateIAP() {

        // Both dynamic tabs are enabled only when both flags are 1.
        boolean b = (iapStatus == 1) && (aud_option == 1);
        pnlTabs[5].setEnabled(b);
        pnlTabs[6].setEnabled(b);
    }

    private int videoFormat;
    private int aud_option;
    private int iapStatus;

    private void processModel() {

        // Models 1 and 3 have no SD and model 4 has no HD. Model 2 picks one by video format: 0-1
        // gives SD, above 1 gives HD.
        boolean sdEnabled = ((model != 1)
                && (model != 3) && (model != 2 || videoFormat <= 1));

        boolean hdEnabled = ((model != 4)
                && (model != 2 || videoFormat > 1));

        pnlTabs[2].setEnabled(hdEnabled); //HD AudioSettings
        pnlTabs[7].setEnabled(hdEnabled); //HD AudioMixer

        pnlTabs[3].setEnabled(sdEnabled); //SD AudioSettings
        pnlTabs[8].setEnabled(sdEnabled); //SD AudioMixer

        // Only model 2 can switch between SD and HD, so a selected tab that just got disabled is
        // moved to its counterpart; e.g. format 3 moves a selected SD mixer tab to the HD mixer.
        if (model == 2) {
            if (hdEnabled) {
                if (pnlTabs[3].isSelected())
                    pnlTabs[2].setSelected(true);
                if (pnlTabs[8].isSelected())
                    pnlTabs[7].setSelected(true);
            } else if (sdEnabled) {
                if (pnlTabs[2].isSelected())
                    pnlTabs[3].setSelected(true);
                if (pnlTabs[7].isSelected())
                    pnlTabs[8].setSelected(true);
            }
        }
    }

}
