package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel 
    implements XVPCommonConstants,UDC3901_0180Interface, ActionListener, OptionPanelListener, AudioScaleControlParent,
    DoubleRangeControlledListener, BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient, 
    AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener, AudioMixerConstants, AudioProcConstants,
    DolbyMetadataConstants,AudioDownmixConstants {

	static private Logger log = Logger.getLogger(UDC3901_180.class);

    // Maps an AFD code to its index in the AFD selection panel
    private static final int[] AFD_TO_SUPPORTED_VALUES = {0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 0, 7, 8, 9, 10, 10, 10,
            11, 12, 10, 10, 10, 13, 14, 15, 16, 10, 17, 18, 19};
    // Maps an index of the AFD selection panel back to its AFD code
    private static final int[] AFD_TO_SUPPORTED_VALUES_SET = {2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26,
            27, 29, 30, 31};
    private static String SET_S = "SET";

    private boolean allDataInProgress;

    private BeanConfirmationListenerImpl confirmatonListener;

    private JButton	btnProfiles;

    private ProfileTransferPanel profiler;

    private MTComboBox	cardSystemComboBox;

    private AlmPlayer vuMeters[];
    private JButton btnReset[];

    private JButton btnBg_HD;
    private int yCbCrColor_HD[];
    private YCbCrPaletteBasic yCbCrSelector_HD;

    private JButton btnBg_SD;
    private int yCbCrColor_SD[];
    private YCbCrPaletteBasic yCbCrSelector_SD;

    protected JButton   btnAFDPreset;
    protected AFDSelectionPanelSMPTE afdSelPanel;

    protected int afdValue;
    protected JTextField txtAFDValue;
    protected JLabel lblAFD;
    protected int afdMode;
    private int afdIn;

    private JLabel lblTimingValue;
    private JLabel lblTimingValue2;

    private int aud_option;
    private int cardSystem;

    private JButton   btnFactory;

    private JButton btnAutoDelay[];
    private JTabbedPane audioPaneMixerTab;
    private JTabbedPane audioPaneMixerTab_SD;
    private JTabbedPane dynaPane18;
    private JTabbedPane dynaPane916;

    private AudioCompressorLimiter audioPrecision1;
    private AudioCompressorLimiter audioPrecision2;

    private JButton btnStartAlm18;
    private JButton btnStartAlm916;

    private boolean maskAFDEnabled;

    /**
     * Builds one mixer channel: mode, sum level, mute, then Source A and Source B groups, each
     * with ABUS select, channel and level. ch1 indexes every key array.
     */
    private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception {
        MTComboBox cmb;
        MTCheckBox ch;
        cmb = (MTComboBox) insertItem(pnlCh1, AUD_OP_MODE_KEYS[ch1], AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Operation Mode");

        cmb = (MTComboBox) insertItem(pnlCh1, AUD_LEVEL_SUM_KEYS[ch1], AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("SUM (A+B) Level");
            
        ch = (MTCheckBox) insertItem(pnlCh1, AUD_MUTE_MIX_KEYS[ch1], AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
        ch.setFramed(false);
            
        JPanel pnlA = createGroupPane(pnlCh1, "Source A", 1, 9, 4, 0, 6, 8);

        cmb = (MTComboBox) insertItem(pnlA, AUD_ABUS_SEL_SRC_A_KEYS[ch1], AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("ABUS Select");

        cmb = (MTComboBox) insertItem(pnlA, AUD_CH_SEL_SRC_A_KEYS[ch1], AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Channel");
            
        addSlider(pnlA, AUD_LVL_SRC_A_KEYS[ch1], AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);
            
        JPanel pnlB = createGroupPane(pnlCh1, "Source B", 1, 9, 10, 0, 6, 8);
            
        cmb = (MTComboBox) insertItem(pnlB, AUD_ABUS_SEL_SRC_B_KEYS[ch1], AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("ABUS Select");

        cmb = (MTComboBox) insertItem(pnlB, AUD_CH_SEL_SRC_B_KEYS[ch1], AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Channel");

        addSlider(pnlB, AUD_LVL_SRC_B_KEYS[ch1], AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
    }

    /**
     * Every slider uses item kind 5.
     */
    private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c) {
        insertItem(parent, key, Key_INFO, x, y, l, c, 5);
    }
        
    private void setupAbusPanel() throws Exception {
        JPanel pnlAbus = insertTab(12, "ABUS", 18, 6);
        JPanel config;
        config = createGroupPane(pnlAbus, "Multiple Card Config", 11, 1, 2, 1, 7, 4);

        // Changes to the card system go through confirmatonListener, so it must be assigned before
        // this runs or null is passed.
        cardSystemComboBox = (MTComboBox) insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 9, 0, 2, 1, 7);
        cardSystemComboBox.setFramed(false);
        cardSystemComboBox.setUseInset(false);
        cardSystemComboBox.setBeanConfirmationListener(confirmatonListener);


        insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0);
        insertItem(config, "dAbusE1Pres", "dAbusE1Pres_INFO", 2, 0, 2, 1, 0);
        insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 4, 0, 2, 1, 0);
        insertItem(config, "dAbusE2Pres", "dAbusE2Pres_INFO", 6, 0, 2, 1, 0);
    }

    private void setupTestPanel() throws Exception {
        JPanel pnl = insertTab(15, "Test", 10, 4);
        MTCheckBox chk;

        chk = (MTCheckBox) insertItem(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
        chk.setFramed(false);
    }

    private void setupRefPanel() throws Exception {
        JPanel pnl = insertTab(11, "Reference", 15, 4);

        JPanel refStatus = createGroupPane(pnl, "Reference Presence", 2, 1, 1, 1, 2, 2);

        insertItem(refStatus, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0);
        insertItem(refStatus, "dRefURSPres", "dRefURSPres_INFO", 1, 0, 1, 1, 0);

        insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 3, 1, 4, 2, 4);
        insertItem(pnl, "dUrsType", "dUrsType_INFO", 7, 1, 3, 2, 4);
    }

    /**
     * -1 stands for a missing parameter, a non-Integer value or any failure, and cannot be told
     * apart from a real -1.
     */
    private int getValue(String key) {
        try {
            MTParameter param = (MTParameter)proxy.getParameter(key);
            if(param == null) {
                return -1;
            }
            return(Integer)param.getValue();
            
        } catch(Exception eX) {
            return -1;
        }
    }

    private void updateAudioControl() {
        // Audio tabs open when aud_option is 1 or a multi-card system is set; tab 14 also needs
        // non-solo mode, tab 9 only aud_option.
        boolean en = ((aud_option == 1) || cardSystem > 0);

        pnlTabs[4].setEnabled(en);
        pnlTabs[14].setEnabled(en && !isSolo);
        pnlTabs[9].setEnabled(aud_option == 1);

        // With neither condition met, a selection left on tab 4 or 9 moves to tab 0.
        if((aud_option == 0) && (cardSystem == 0)) {
            if(pnlTabs[4].isSelected() || pnlTabs[9].isSelected()) {
                pnlTabs[0].setSelected(true);
            }
        }

        // The first eight mixer tabs follow the audio enable; tab index 8 stays available and is
        // selected when they are disabled.
        for(int i=0; i < 8; i++) {
            audioPaneMixerTab.setEnabledAt(i, en);
            audioPaneMixerTab_SD.setEnabledAt(i, en);
        }

        if(!en) {
            audioPaneMixerTab.setSelectedIndex(8);
            audioPaneMixerTab_SD.setSelectedIndex(8);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == btnProfiles) {
            showProfile();
        } else if(e.getSource() == btnFactory) {
            loadFactory();
        } else if(e.getSource() == btnBg_HD) {
            // Min/max pairs for Y, Cb and Cr, with matching step ranges; only the last argument
            // differs from the SD selector.
            yCbCrSelector_HD =  new YCbCrPaletteBasic(new int[] {-16,239,-128,127,-128,127},new int[] {1,254,1,254,1,254}, 0x02);
            yCbCrSelector_HD.setStep(1);
            yCbCrSelector_HD.setYCbCrPaletteListener(this);
            // The selector field is set only while showDialog runs. updateYCbCr matches callbacks
            // against it, so one arriving after it is cleared is ignored.
            yCbCrSelector_HD.showDialog(this, "Background Colors",yCbCrColor_HD, true);
            yCbCrSelector_HD = null;
        } else if(e.getSource() == btnBg_SD)  {
            yCbCrSelector_SD =  new YCbCrPaletteBasic(new int[] {-16,239,-128,127,-128,127},new int[] {1,254,1,254,1,254}, 0x03);
            yCbCrSelector_SD.setStep(1);
            yCbCrSelector_SD.setYCbCrPaletteListener(this);
            yCbCrSelector_SD.showDialog(this, "Background Colors",yCbCrColor_SD, true);
            yCbCrSelector_SD = null;
        } else if(e.getSource() == btnAFDPreset) {
            showAFDDialog();
        } else if((e.getSource() == btnStartAlm18) || (e.getSource() == btnStartAlm916)) {
            try {
                // Any failure to start the dynamic alarm is ignored.
                setParameter("dDynamicAlmEnabled","SET",new Integer(1));
            } catch(Exception ex) {}
        } else {
            // AutoDelay
            int idx = -1;
            
            if(btnAutoDelay != null) {
                for(int i=0;i < 8; i++) {
                    if(e.getSource() == btnAutoDelay[i]) {
                        idx = i;
                    }
                }
                
                if(idx != -1) {
                    setAutoAdjust(idx);
                    return;
                }
            }
            
            // Reset each Meter channel
            idx = -1;
            
            // Exactly four reset buttons and meters, matched by index.
            for(int i=0;i < 4; i++) {
                if(e.getSource() == btnReset[i]) {
                    idx = i;
                }
            }
            
            if(idx != -1) {
                vuMeters[idx].resetCounter();
                return;
            }
        }
    }

    /**
     * Sends the colour to the HD or SD background parameter, depending on which selector is live;
     * failures are dropped.
     */
    public void updateYCbCr(YCbCrPaletteSource src,int[] yCbCr) {
        if(src == yCbCrSelector_HD) {
            try {
                setParameter("vBG_COLOR",SET_S,yCbCr);
            } catch(Exception ex) {}
        } else if(src == yCbCrSelector_SD) {
            try {
                setParameter("vBG_COLOR_SD",SET_S,yCbCr);
            } catch(Exception ex) {}
        }
    }

    /**
     * One profile window at a time; ProfileOwner clears profiler when it closes. Without firmware
     * data nothing opens.
     */
    private void showProfile() {
        if(profiler != null) {
            return;
        }

        try {
            MTFirmwareData fw = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));

            if(fw != null) {
                profiler = new ProfileTransferPanel(super.proxy,"UDC3901",true,new ProfileOwner(),fw);

                Integer[] ids = PROFILES_XVP;
                profiler.setProfilesList(ids, MTProfileData.getPresetTexts(ids));
                profiler.setCompareExtraParameters(true);
                profiler.setVisible(true);
                profiler.setResizable(false);
                profiler.setCompare(false);
                profiler.pack();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void showAFDDialog() {
        try {
            
            MTParameter param = (MTParameter)super.proxy.getParameter("vFormatIn");
            int inFormat = 0;
            
            if(param != null) {
                inFormat = (Integer)param.getValue();
            }
            
            // A missing vFormatIn counts as format 0, so formats 0 and 1 get the wider 490-pixel
            // dialog and all others 300.
            afdSelPanel = new AFDSelectionPanelSMPTE(inFormat <= 1);
            afdSelPanel.setAFDSelectionListener(this);

            int w;
            
            if(inFormat <= 1) {
                w = 490;
            } else {
                w = 300;
            }

            // afdValue must be 0 to 31, the length of the lookup table; any other value throws,
            // and only RemoteException is caught here. For example, code 9 opens the dialog on
            // panel index 4.
            afdSelPanel.showDialog(this,"Select AFD",AFD_TO_SUPPORTED_VALUES[afdValue],w,560);

            // processAFDDependents can clean up and clear afdSelPanel while the dialog is open, so
            // it may already be null here.
            if(afdSelPanel != null) {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
        } catch(RemoteException rex) {
            log.error("processAFDDependents",rex);
        }
    }

    public void afdApply(AFDSelectionPanelSMPTE source) {
        int idx = source.getArmedPanelIndex();
                
        // -1 means nothing is armed; re-arming the entry already selected sends nothing.
        if(idx != source.getRealSelectedIndex() && idx != -1) {
            try {
                // Panel index back to AFD code, e.g. index 4 gives 9. Codes that read as 0 or 10
                // on the way in come back as 2 or 18.
                idx = AFD_TO_SUPPORTED_VALUES_SET[idx];
                setParameter("dAFDValue", "SET", new Integer(idx));
            } catch(Exception e) {
            }
            
            // The count is started while holding this panel's lock, with the panel as the timer
            // client.
            synchronized(this) {
                MillisCountTimer.startCount(this, 1, 1000);
            }
        }
    }

    protected void processAFDDependents() {
        try {
            boolean enabled;

            // AFD Dependables
            if(afdMode == 3) {
                lblAFD.setText(" Forced");
                enabled = true;
            } else {
                lblAFD.setText(" Default");
                
                MTParameter pInfo = (MTParameter)proxy.getParameter("dAFDKeepLast_INFO");
                MTChoiceInfo chInfo = (MTChoiceInfo)pInfo.getValue();
                
                MTParameter pVal = (MTParameter)proxy.getParameter("dAFDKeepLast");
                int keepLast = (Integer)pVal.getValue();

                // Outside forced mode the AFD value can be edited only while the keep-last choice
                // is active and set to 0.
                enabled = chInfo.isActive && (keepLast == 0);
            }
            
            btnAFDPreset.setEnabled(enabled);
            txtAFDValue.setEnabled(enabled);
            // afdValue also indexes AFD_NAME_SMPTE; when disabled the field is emptied.
            txtAFDValue.setText(enabled ? AFD_NAME_SMPTE[afdValue] : null);

            // A dialog left open while AFD selection becomes disabled is torn down here.
            if(afdSelPanel != null) {
                if(!enabled) {
                    afdSelPanel.cleanUp();
                    afdSelPanel = null;
                }
            }

            // processMask updates maskAFDEnabled before both bean sets are re-activated.
            processOutPos();
            processMask();
            activateBeans();
            activateBeans_SD();
        } catch(RemoteException rex) {
            log.error("processAFDDependents",rex);
        }
    }

    private void processMask() {
        // True for exactly eight incoming AFD codes: 2, 4, 8, 10, 24, 25, 26 and 31.
        maskAFDEnabled = ((afdIn == 8) || (afdIn == 10) ||(afdIn == 4) || (afdIn == 2) ||
                          (afdIn == 24) || (afdIn == 25) || (afdIn == 26) || (afdIn == 31));
    }

    private void updateTimingValue(Object val) {
        // null means no reference; otherwise val must be a String array with at least two entries,
        // one per label.
        if(val == null) {
            lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue.setText("Missing Reference");
            lblTimingValue2.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue2.setText("Missing Reference");
        } else {
            lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            lblTimingValue2.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            String[] v = (String[])val;
            lblTimingValue.setText(v[0]);
            lblTimingValue2.setText(v[1]);
        }
    }

    /**
     * Routes streamed values to the meters, limiter displays, timing labels and dynamic alarm
     * state.
     */
    class ProxyProcessorImpl_Dyna implements ProxyProcessorListener {
        public void newVal(String key, Object val) {
            if(key != null) {
                if(key.equals("dInstantMeter")) {
                    // Live meter and limiter updates are dropped while a full data load is in
                    // progress.
                    if(allDataInProgress) {
                        return;
                    }

                    refreshMeter((byte[])val);
                } else if(key.equals("dAudioLimiterUpdate")) {
                    if(allDataInProgress) {
                        return;
                    }

                    refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
                    // The second pane covers channels 9 to 16, so its tab index is offset by 8;
                    // for example tab 2 refreshes channel 10.
                    refreshAP(audioPrecision2, 8+dynaPane916.getSelectedIndex());
                    
                } else if(key.equals("dTimingValue")) {
                    updateTimingValue(val);
                } else if(key.equals("dDynamicAlmEnabled")) {
                    // Expects an Integer; a null value throws on unboxing.
                    int value = (Integer)val;
                    
                    processDynamicAlmEnabled(value);
                }
            }
        }

        public void newInfo(String key, Object val) {}
    }

    class ProfileOwner implements ProfileOwnerWindow 
    {
        public void profileWIndowClosed() {
            profiler = null;
        }

        /**
         * The data is not compared; the result is true whenever the profile window is open.
         */
        public boolean isEquals(Object outgoingData, Object incomingData) 
        {
            if (profiler==null) 
            {
                return false;
            } else 
            {
                return true;
            }
        }
    }
}
