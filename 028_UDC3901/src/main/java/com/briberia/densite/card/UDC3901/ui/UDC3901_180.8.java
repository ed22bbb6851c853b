package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * Builds the Audio Processing tab and the HD, SD and AES audio output tabs, and shows the audio
 * type of 16 channels.
 */
public class UDC3901_180 extends 
MultiMenuCollapsablePanel
implements XVPCommonConstants,
 UDC3901_0180Interface, ActionListener,
    OptionPanelListener, AudioScaleControlParent, 
    DoubleRangeControlledListener, BeanValueChangeListener, 
    YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
    ItemListener, ChangeListener, AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants, AudioDownmixConstants
{

    /**
     * Indexed by the audio type code 0..4. It must stay parallel to PCM_STR, so that code 3 gives
     * both "DolbyE" and its color.
     */
    private final static Color[] PCM_COLOR = {MTBeanConstants.PCM_NA,
                 MTBeanConstants.PCM_PCM_COLOR,
                 MTBeanConstants.PCM_NPCM_COLOR,
                 MTBeanConstants.PCM_DOLBYE_COLOR,
                 MTBeanConstants.PCM_AC3_COLOR
                };
    
    private final static String[] PCM_STR = {"N/A", "PCM", "NPCM", "DolbyE", "AC3"};


           
    /**
     * The indexing below needs at least 4 entries in CH_PAIRS, 12 in CH_PAIRS2 and 40 in
     * CH_FIX_DLY. CH_FIX_DLY covers HD channels 0-15, AES 16-23 and SD 24-39.
     */
    public static final String[] CH_PAIRS;
    public static final String[] CH_PAIRS2;
    public static final String[] CH_FIX_DLY;
           
    
    /**
     * Built by fillPcmPanel. processPCMStatus dereferences it, so the panel must be set up before
     * the first status arrives.
     */
    private PcmChannelStatus[] pcmLabels;
    private JPanel[] audioTabs;
    private JPanel pnDnMix;
    private JPanel pnlAudioProcStatus;
    /**
     * Holds the last array passed to processPCMStatus by reference, not a copy.
     */
    private int[] pcmValues;
    
    private JTabbedPane audioPaneMixerTab, audioPaneMixerTab_SD,audioPaneMixerTab_AES;
      
    
    private void setupAudioProcPanel() throws Exception {
        JPanel pnl = insertTab(4, "Audio Processing",12, 4);
        
        MTAESDetected aesDet = (MTAESDetected) insertAESDetected(pnl, AUD_GRPS, AUD_GRPS_I, "Group Detected",
                0, 0, 1, 2);
        useAllColorInMTAESDetected(aesDet);
        
        String[] aes = new String[4];
        // Only the first 4 discrete AES entries are shown. arraycopy throws if the source holds
        // fewer than 4.
        System.arraycopy(AUD_PRESENCE_AES, 0, aes, 0, 4);
        String[] aesI = new String[4];
        System.arraycopy(AUD_PRESENCE_AES_INFO, 0, aesI, 0, 4);
        
        aesDet = (MTAESDetected) insertAESDetected(pnl, aes, aesI, "Discrete AES Detected",
                0, 2, 1, 2);
        useAllColorInMTAESDetected(aesDet);
        
        String[] AUD_SILENCE = new String[16];
        String[] AUD_SILENCE_I = new String[16];
        
        
        // The first 16 silence keys are used, one per embedded channel.
        System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, AUD_SILENCE, 0, 16);
        System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, AUD_SILENCE_I, 0, 16);
        aesDet = (MTAESDetected) insertAESDetected(pnl, AUD_SILENCE, AUD_SILENCE_I, "Signal Presence",
                1, 0, 1, 4);
        useAllColorInMTAESDetected(aesDet);
        
        JTabbedPane audioPane = new JTabbedPane( );
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        pnl.add(audioPane, new MTGridLayoutConstraint(2, 0, 10, 4));
        
        JPanel pnlAudioLevels, pnlAudioDelay, pnlAudioConfig;
        JTabbedPane tabPane;
        JPanel[] audioProcTabs = new JPanel[4];
        
        // Each of the 4 tabs covers four channels. Tab i uses channel keys 4i..4i+3 and CH_PAIRS2
        // entries 2i and 2i+1.
        for(int i=0; i<4; i++)
        {
            audioProcTabs[i] = createTab(audioPane, CH_PAIRS[i], 1, 1);
            
            tabPane = new JTabbedPane( );
            tabPane.setFont(MTBeanConstants.fnt10);
            audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1, 1));
            
            pnlAudioLevels = createTab(tabPane, "Levels", 8, 4);
            pnlAudioDelay = createTab(tabPane, "Fixed Delay", 8, 4);
            pnlAudioConfig = createTab(tabPane, "Silence", 10, 6);
            
            fillAudioLevelPanel(pnlAudioLevels, i);
            fillAudioDelayPanel(pnlAudioDelay, i);
            fillAudioConfigPanel(pnlAudioConfig, i);
        }            
        
        JPanel pnlConfig = createTab(audioPane, "Config", 18, 10);
        JPanel pnlConf;
        pnlConf = createGroupPane(pnlConfig, "Audio Proc Input Selection", 2, 3, 1,2,4,6);
        
        JLabel lbl1 = new JLabel(" Channels 1-8");
        lbl1.setFont(MTBeanConstants.fnt10);
        pnlConf.add(lbl1, new MTGridLayoutConstraint(0, 0, 1, 1));
        
        JLabel lbl2 = new JLabel(" Embedded CH 1-8");
        lbl2.setFont(MTBeanConstants.fnt10);
        lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlConf.add(lbl2, new MTGridLayoutConstraint(0, 1, 1, 2));
        
        final MTComboBox cmb = (MTComboBox)insertItem(pnlConf, 
                "aIODemux", "aIODemux_INFO", 1, 0, 
                1, 3, 7);
        cmb.setCellsForComponents(1, 2);
        cmb.setFramed(false);
        
        
        
        
        // Inside the 20 by 8 grid, input channels take cells 0-11 by 0-3, controls take 0-11 by
        // 4-7, and output takes 12-14 by 0-3.
        pnDnMix = createTab(audioPane, "Downmix", 20, 8);
        
        JPanel pnlDownmixControls  = createGroupPane(pnDnMix,"Downmix",6,1,0,4,12,4);
        
        MTComboBox cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixMode", "dDnMixMode_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixLvl", "dDnMixLvl_INFO", 1, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixCenter", "dDnMixCenter_INFO", 2, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixSurround", "dDnMixSurround_INFO", 3, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixLFE", "dDnMixLFE_INFO", 4, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixNormLevel", "dDnMixNormLevel_INFO", 5, 0, 1, 1, 7);
        cmb2.setFramed(false);
        cmb2.setCellsForComponents(2,1);
        
        JPanel pnlDownmixShuffler2  = createGroupPane(pnDnMix,"Input Channels",6,1,0,0,12,4);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLeft", "dDnMixInLeft_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInRight", "dDnMixInRight_INFO", 1, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInCenter", "dDnMixInCenter_INFO", 2, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLFE", "dDnMixInLFE_INFO", 3, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLs", "dDnMixInLs_INFO", 4, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInRs", "dDnMixInRs_INFO", 5, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        JPanel pnlMixOut  = createGroupPane(pnDnMix,"Output Channels",1,1,12,0,3,4);
        cmb2 = (MTComboBox) insertItem(pnlMixOut,
            "dDnMixOutCH", "dDnMixOutCH_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        pnlAudioProcStatus = createTab(audioPane, "Status", 10, 8);
        fillPcmPanel(pnlAudioProcStatus);
        
        createGBand();
               
               
    }
    
    
    /**
     * pair is the tab index 0..3. For pair 2, p4 = 8 gives channel keys 8..11 and p2 = 4 gives
     * CH_PAIRS2[4] and [5] and lock keys 4 and 5.
     */
    private void fillAudioLevelPanel(JPanel pnl, int pair)
    {
        int p4 = pair * 4;
        int p2 = pair * 2;
        
        MTAES aes = (MTAES) insertAES(pnl, CH_PAIRS2[p2], 
                 AUDIO_LVL_KEYS[p4], AUDIO_LVL_KEYS_I[p4],  
                 AUDIO_MUTE_KEYS[p4], AUDIO_MUTE_KEYS_I[p4],
                 AUDIO_LVL_KEYS[p4+1], AUDIO_LVL_KEYS_I[p4+1], 
                 AUDIO_MUTE_KEYS[p4+1], AUDIO_MUTE_KEYS_I[p4+1], 
                 AUDIO_LOCK_KEYS[p2], AUDIO_LOCK_KEYS_I[p2], 
                 null, null, null, null,
                 0, 0, 3, 4);
        
        // Each phase checkbox sits inside its channel's slider panel. Slider 0 is the first
        // channel of the pair and slider 1 the second. A failure is printed and skips any
        // remaining checkbox of this pair, but the second AES below is still built.
        try{
        MTCheckBox chkBox = new MTCheckBox( );
        chkBox.setParamID(AUDIO_PHASE_KEYS[p4]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p4]);
        chkBox.setFramed(false);
        // Added to components like the other parameter beans built here.
        components.add(chkBox);
        aes.getSlider(0).getLayoutPanel().add(chkBox);
            
        int p5 = p4+1;
        chkBox = new MTCheckBox();
        chkBox.setParamID(AUDIO_PHASE_KEYS[p5]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p5]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(1).getLayoutPanel().add(chkBox);
        }catch(Exception e){ e.printStackTrace(); }
        
        aes = (MTAES) insertAES(pnl, CH_PAIRS2[p2+1], 
                 AUDIO_LVL_KEYS[p4+2], AUDIO_LVL_KEYS_I[p4+2],  
                 AUDIO_MUTE_KEYS[p4+2], AUDIO_MUTE_KEYS_I[p4+2],
                 AUDIO_LVL_KEYS[p4+3], AUDIO_LVL_KEYS_I[p4+3], 
                 AUDIO_MUTE_KEYS[p4+3], AUDIO_MUTE_KEYS_I[p4+3], 
                 AUDIO_LOCK_KEYS[p2+1], AUDIO_LOCK_KEYS_I[p2+1],
                 null, null, null, null,
                 3, 0, 3, 4);
                 
        try{
        int p6 = p4+2;
        MTCheckBox chkBox = new MTCheckBox( );
        chkBox.setParamID(AUDIO_PHASE_KEYS[p6]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p6]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(0).getLayoutPanel().add(chkBox);
            
        int p7 = p4+3;
        chkBox = new MTCheckBox();
        chkBox.setParamID(AUDIO_PHASE_KEYS[p7]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p7]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(1).getLayoutPanel().add(chkBox);
        }catch(Exception e){ e.printStackTrace(); }
    }
    
    
    
    private void fillPcmPanel(JPanel pnlStatus)
    {
        pcmLabels = new PcmChannelStatus[16];
        
        int idxPcm = 0;
        JPanel pcmPanel_InputExt = createGroupPane(pnlStatus,
                "Audio Type Status", 20, 81, 0, 0, 2, 8);
        // Channels 0-7 go at first-axis position 1 and channels 8-15 at position 11, each 8 cells
        // wide. On the second axis, channel i starts at i*10+1 and spans 9. For i = 7 it starts at
        // 71 and ends at 79, inside the 81 cells.
        for(int i=0; i<8; i++)
        {
            pcmLabels[idxPcm] = createMJLabel(i);
            pcmPanel_InputExt.add(pcmLabels[idxPcm], 
                    new MTGridLayoutConstraint(1, i*10+1, 8, 9));
            idxPcm++;
        }
        for(int i=0; i<8; i++)
        {
            pcmLabels[idxPcm] = createMJLabel(i+8);
            pcmPanel_InputExt.add(pcmLabels[idxPcm], 
                    new MTGridLayoutConstraint(11, i*10+1, 8, 9));
            idxPcm++;
        }
    }
    
    /**
     * Four group panes at positions 0, 2, 4 and 6, each 2 wide, fill the 8-cell tab. Each pane
     * holds the AUDIO_DLY_C and AUDIO_DLY_F items for one channel, 4*pair..4*pair+3.
     */
    private void fillAudioDelayPanel(JPanel pnl, int pair)
    {
        int p4 = pair * 4;
        
        JPanel pnl2 = createGroupPane(pnl, CH_FIX_DLY[p4], 1, 2, 0, 0, 2, 4);
        insertItem(pnl2, AUDIO_DLY_C_KEYS[p4], AUDIO_DLY_C_KEYS_I[p4], 0, 0, 1, 1, 5);
        insertItem(pnl2, AUDIO_DLY_F_KEYS[p4], AUDIO_DLY_F_KEYS_I[p4], 0, 1, 1, 1, 5);
                 
        JPanel pnl3 = createGroupPane(pnl, CH_FIX_DLY[p4+1], 1, 2, 2, 0, 2, 4);
        insertItem(pnl3, AUDIO_DLY_C_KEYS[p4+1], AUDIO_DLY_C_KEYS_I[p4+1], 0, 0, 1, 1, 5);
        insertItem(pnl3, AUDIO_DLY_F_KEYS[p4+1], AUDIO_DLY_F_KEYS_I[p4+1], 0, 1, 1, 1, 5);
        
        pnl2 = createGroupPane(pnl, CH_FIX_DLY[p4+2], 1, 2, 4, 0, 2, 4);
        insertItem(pnl2, AUDIO_DLY_C_KEYS[p4+2], AUDIO_DLY_C_KEYS_I[p4+2], 0, 0, 1, 1, 5);
        insertItem(pnl2, AUDIO_DLY_F_KEYS[p4+2], AUDIO_DLY_F_KEYS_I[p4+2], 0, 1, 1, 1, 5);
        
        pnl3 = createGroupPane(pnl, CH_FIX_DLY[p4+3], 1, 2, 6, 0, 2, 4);
        insertItem(pnl3, AUDIO_DLY_C_KEYS[p4+3], AUDIO_DLY_C_KEYS_I[p4+3], 0, 0, 1, 1, 5);
        insertItem(pnl3, AUDIO_DLY_F_KEYS[p4+3], AUDIO_DLY_F_KEYS_I[p4+3], 0, 1, 1, 1, 5);
        
               
    }
    
    private void fillAudioConfigPanel(JPanel pnl, int pair)
    {
        // Any exception is swallowed silently. The channels after the failing one are then left
        // without controls.
        try{
            for(int i=0; i<4; i++ )
            {
                // Despite its name, _pair is a channel index 0..15. For pair 3 and i = 1 it is 13.
                final int _pair = (pair * 4) + i;
                
                JPanel pnlx = createGroupPane(pnl, CH_FIX_DLY[_pair], 1, 3, i*2, 0, 2, 6);
           
                MTComboBox cmb = (MTComboBox) insertItem(pnlx, AUD_NO_SIGNAL_THRESHOLDS[_pair],
                    AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
                cmb.setCellsForComponents(0, 1);
                cmb.setTitle("Threshold");
                
                cmb = (MTComboBox) insertItem(pnlx, AUD_NO_SIGNAL_ALARM_DELAYS[_pair],
                    AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
                cmb.setCellsForComponents(0, 1);
                cmb.setTitle("No Signal Delay");
                
                MTCheckBox chk = (MTCheckBox) insertItem(pnlx,
                    CHANNELS_ALARMS[_pair], CHANNELS_ALARMS_INFO[_pair],
                     0, 0, 1, 1, 2);
                chk.setFramed(false);
            }
        }catch(Exception ex){}
    }
    

    /**
     * val needs at least 16 entries, one per label. A code outside 0..4 leaves that label's
     * previous text and color unchanged.
     */
    private void processPCMStatus(int[] val)
    {
        pcmValues = val;
        for(int i=0; i<pcmLabels.length; i++)
        {
            if (val[i]<0 || val[i]>4) continue;
            pcmLabels[i].setText(PCM_STR[val[i]]);
            pcmLabels[i].setBackground(PCM_COLOR[val[i]]);
        }
        processDolbyDelayValues();
        
    }
    
    private void setupAudioOutputPanel() throws Exception
    {
        JPanel pnlOutAudio = insertTab(7, "Audio Output (HD)", 1, 1);
        
        JPanel pnlOutAudio2 = insertTab(8, "Audio Output (SD)", 1, 1);
        
        JPanel pnlOutAudio3 = insertTab(9, "Audio Output (AES)", 1, 1);
        
        // Slots 0-7 hold HD pairs, 8-11 AES pairs and 12-19 SD pairs. The slot index equals the
        // mixer swap key index that setupMixPanel derives from ch1.
        audioTabs = new JPanel[20];
        
        audioPaneMixerTab = new JTabbedPane();
        audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
        pnlOutAudio.add(audioPaneMixerTab, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        for(int i=0; i<8; i++) audioTabs[i] = createTab(audioPaneMixerTab, CH_PAIRS2[i], 21, 1);
        
        setupMixPanel(audioTabs[0], 0, 1);
        setupMixPanel(audioTabs[1], 2, 3);
        setupMixPanel(audioTabs[2], 4, 5);
        setupMixPanel(audioTabs[3], 6, 7);
        setupMixPanel(audioTabs[4], 8, 9);
        setupMixPanel(audioTabs[5], 10, 11);
        setupMixPanel(audioTabs[6], 12, 13);
        setupMixPanel(audioTabs[7], 14, 15);
        
        final JPanel pnlConfig = createTab(audioPaneMixerTab, "Config",18, 8);
        final MTComboBox cmb = (MTComboBox) insertItem(pnlConfig,
            "vAUDInsert_HD", "vAUDInsert_HD_INFO", 1, 2, 2, 4, 7);
        cmb.setTitle("Output");
        
        audioPaneMixerTab_SD = new JTabbedPane();
        audioPaneMixerTab_SD.setFont(MTBeanConstants.fnt10);
        pnlOutAudio2.add(audioPaneMixerTab_SD, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        // SD reuses the HD pair names CH_PAIRS2[0..7], but its mixer channels are 24-39.
        for(int i=0; i<8; i++) audioTabs[12+i] = createTab(audioPaneMixerTab_SD, CH_PAIRS2[i], 21, 1);
        
        setupMixPanel(audioTabs[12], 24, 25);
        setupMixPanel(audioTabs[13], 26, 27);
        setupMixPanel(audioTabs[14], 28, 29);
        setupMixPanel(audioTabs[15], 30, 31);
        setupMixPanel(audioTabs[16], 32, 33);
        setupMixPanel(audioTabs[17], 34, 35);
        setupMixPanel(audioTabs[18], 36, 37);
        setupMixPanel(audioTabs[19], 38, 39);
        
        final JPanel pnlConfigSD = createTab(audioPaneMixerTab_SD, "Config",18, 8);
        final MTComboBox cmbSD = (MTComboBox) insertItem(pnlConfigSD,
            "vAUDInsert_SD", "vAUDInsert_SD_INFO", 1, 2, 2, 4, 7);
        cmbSD.setTitle("Output");
        
        
        
        audioPaneMixerTab_AES = new JTabbedPane();
        audioPaneMixerTab_AES.setFont(MTBeanConstants.fnt10);
        pnlOutAudio3.add(audioPaneMixerTab_AES, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        // AES tabs take their names from CH_PAIRS2[8..11] and use mixer channels 16-23.
        for(int i=0; i<4; i++) audioTabs[8+i] = createTab(audioPaneMixerTab_AES, CH_PAIRS2[8+i], 21, 1);
        
        setupMixPanel(audioTabs[8], 16, 17);
        setupMixPanel(audioTabs[9], 18, 19);
        setupMixPanel(audioTabs[10], 20, 21);
        setupMixPanel(audioTabs[11], 22, 23);
        
        
        
       
    }
    
    /**
     * ch1 must be even and ch2 = ch1 + 1. The two channel panes take positions 0-9 and 11-20 of
     * the 21-cell tab, with the swap checkbox at position 10 between them.
     */
    private void setupMixPanel(JPanel pnl, int ch1, int ch2)throws Exception
    {
        JPanel pnlCh1 = createGroupPane(pnl,  CH_FIX_DLY[ch1], 16, 8, 0,0,10,1);
        setupMixChannel_HD(pnlCh1, ch1);
        
        JPanel pnlCh2 = createGroupPane(pnl,  CH_FIX_DLY[ch2], 16, 8, 11,0,10,1);
        setupMixChannel_HD(pnlCh2, ch2);
        // swap checkbox index is per channel pair
        ch1 = ch1 / 2;
        // For ch1 = 24 (SD slot 12) the index is 12. MIXER_SWAP_KEYS needs at least 20 entries.
        MTCheckBox chk = (MTCheckBox) insertItem_2(pnl, IC_StringKeys.MIXER_SWAP_KEYS[ch1],
            IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1],10,0,1,1,2); 
        chk.setFramed(false);
    }
}
