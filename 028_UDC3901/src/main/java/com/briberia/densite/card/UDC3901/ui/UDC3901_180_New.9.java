package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.IC_StringKeys;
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

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class UDC3901_180_New extends MultiMenuCollapsablePanel2  implements XVPCommonConstants, UDC3901_0180Interface,
                                                                            ActionListener,
                                                                            AudioScaleControlParent,
                                                                            DoubleRangeControlledListener,
                                                                            BeanValueChangeListener,
                                                                            YCbCrPaletteListener,
                                                                            MillisCountTimerClient,
                                                                            AFDSelectionPanelSMPTE.Listener,
                                                                            ItemListener,
                                                                            PresetNameDialog.PresetNameDialogParent,
                                                                            AudioDownmixConstants, AudioMixerConstants,
                                                                            DolbyMetadataCommonConstants
{
    private static Logger log = Logger.getLogger(UDC3901_180_New.class);
    
    // Maps an AFD code to its index in the AFD selection panel
    private static final int[] AFD_TO_SUPPORTED_VALUES = 
    { 0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 0, 7, 8, 9, 10, 10, 10, 11, 12, 10, 10, 10, 13, 14, 15, 16, 10, 17, 18, 19 };
    
    // Maps an AFD selection panel index back to the AFD code to send
    private static final int[] AFD_TO_SUPPORTED_VALUES_SET = 
    { 2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31 };

    protected static String SET_S     = "SET";

    public static final String[] CH_PAIRS2;
    
    public static final String[] MIXER_CH;

            
    private BeanConfirmationListenerImpl confirmatonListener;

    protected JButton btnProfiles;
    private ProfileTransferPanel profiler;
    private MTComboBox cardSystemComboBox;
    
    private AlmPlayer[] vuMeters;
    private JButton[] btnReset;
    
//HD background dialog
    protected JButton btnBg_HD;
    private int[] yCbCrColor_HD;
    private YCbCrPaletteBasic yCbCrSelector_HD;
    
//SD background dialog
    private JButton btnBg_SD;
    private int[] yCbCrColor_SD;
    private YCbCrPaletteBasic yCbCrSelector_SD;
    

//AFD
    protected JButton btnAFDPreset;
    protected AFDSelectionPanelSMPTE afdSelPanel;
    protected int afdValue;
    protected JTextField txtAFDValue;
    protected JLabel lblAFD;
    protected int afdMode;
    private int afdIn;
    
    protected JButton btnFactory, btnLoadUser, btnSaveUser;
    
//AUDIO pairs
    private JPanel[] audioTabs;
    
    
    private JButton[] btnAutoDelay;
    protected JTabbedPane audioPaneMixerTab;
    protected JTabbedPane audioPaneMixerTab_SD;
    
    private boolean maskAFDEnabled;
    
//Preset Editor
    protected String[] presetLabels;
    private PresetNameDialog presetDialog;
    protected JButton btnPresetEdit;
    
    class ProfileOwner implements ProfileOwnerWindow
    {    
        @Override
        public boolean isEquals(Object outgoingData, Object incomingData)
        {
            // Reports equality whenever a profile window is open, without looking at either data
            // object.
            if ( profiler == null )
            {
                return false;
            }
            return true;
        }
        @Override
        public void profileWIndowClosed()
        {
            profiler = null;
        }        
    }    
    
    private void setupAudioOutputPanel(JPanel pnlOutAudio, JPanel pnlOutAudio2) throws Exception
    {
        // Slots 0..7 hold the HD pair tabs and 12..19 the SD pair tabs. Slots 8..11 are never
        // filled here and stay null, so loops over audioTabs must skip nulls.
        audioTabs = new JPanel[20];
        audioPaneMixerTab = new JTabbedPane();
        audioPaneMixerTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
        audioPaneMixerTab.setUI( new CompactTabbedPaneUI(2, 2) );
        pnlOutAudio.add(audioPaneMixerTab, new MTGridLayoutConstraint(0, 0, 19, 1));
        
        for(int i=0; i<8; i++ )
        {
            // CH_PAIRS2 needs at least 8 entries. The SD loop below reuses the same eight pair
            // titles.
            audioTabs[i] = this.createTab(audioPaneMixerTab, CH_PAIRS2[i], 21, 1);
        }

        // HD mixer channels are 0..15, two per tab. MIXER_CH and every AUD_*_KEYS array are
        // indexed by these channel numbers.
        setupMixPanel(audioTabs[0], 0, 1);
        setupMixPanel(audioTabs[1], 2, 3);
        setupMixPanel(audioTabs[2], 4, 5);
        setupMixPanel(audioTabs[3], 6, 7);
        setupMixPanel(audioTabs[4], 8, 9);
        setupMixPanel(audioTabs[5], 10, 11);
        setupMixPanel(audioTabs[6], 12, 13);
        setupMixPanel(audioTabs[7], 14, 15);
        JPanel pnlConfig = createTab(audioPaneMixerTab, "Config", 18, 8);
        MTComboBox cmb = (MTComboBox) insertItem(pnlConfig, "vAUDInsert_HD", "vAUDInsert_HD_INFO", 1, 2, 2, 4, 7);
        cmb.setTitle("Output");
        
/*HD - SD divide */    
        
        audioPaneMixerTab_SD = new JTabbedPane();
        audioPaneMixerTab_SD.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPaneMixerTab_SD.setFont(MTBeanConstants.fnt10);
        audioPaneMixerTab_SD.setUI( new CompactTabbedPaneUI(2, 2) );
        pnlOutAudio2.add(this.audioPaneMixerTab_SD, new MTGridLayoutConstraint(0, 0, 19, 1));
        
        for(int i=0; i<8; i++ )
        {
            audioTabs[12+i] = this.createTab(audioPaneMixerTab_SD, CH_PAIRS2[i], 21, 1);
        }        
//Set SD Audio Pairs
        this.setupMixPanel(this.audioTabs[12], 24, 25);
        this.setupMixPanel(this.audioTabs[13], 26, 27);
        this.setupMixPanel(this.audioTabs[14], 28, 29);
        this.setupMixPanel(this.audioTabs[15], 30, 31);
        this.setupMixPanel(this.audioTabs[16], 32, 33);
        this.setupMixPanel(this.audioTabs[17], 34, 35);
        this.setupMixPanel(this.audioTabs[18], 36, 37);
        this.setupMixPanel(this.audioTabs[19], 38, 39);
        JPanel pnlConfigSD = this.createTab(audioPaneMixerTab_SD, "Config", 18, 8);
        MTComboBox cmbSD = (MTComboBox) insertItem(pnlConfigSD, "vAUDInsert_SD", "vAUDInsert_SD_INFO", 1, 2, 2, 4, 7);
        cmbSD.setTitle("Output");    
              
    }


    /**
     * ch1 must be even and ch2 = ch1 + 1. The swap checkbox is looked up by pair number, not by
     * channel number.
     */
    private void setupMixPanel(JPanel pnl, int ch1, int ch2) throws Exception
    {    
        JPanel pnlCh1 = createGroupPane(pnl, MIXER_CH[ch1], 16, 8, 0, 0, 10, 1); 
        setupMixChannel_HD(pnlCh1, ch1);
        JPanel pnlCh2 = createGroupPane(pnl, MIXER_CH[ch2], 16, 8, 11, 0, 10, 1);
        setupMixChannel_HD(pnlCh2, ch2);
        // Example: SD pair (24, 25) gives swap index 12, so MIXER_SWAP_KEYS and
        // MIXER_SWAP_KEYS_INFO need at least 20 entries.
        ch1 /= 2;
        MTCheckBox chk = (MTCheckBox) insertItem(pnl, IC_StringKeys.MIXER_SWAP_KEYS[ch1], IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1], 10, 0, 1, 1, 2);
        chk.setFramed(false);
    }
    
    /**
     * Used for both HD (0..15) and SD (24..39) channel indices despite the suffix.
     */
    private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception
    {
        MTComboBox cmb = (MTComboBox)insertItem(pnlCh1, AUD_OP_MODE_KEYS[ch1], AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Operation Mode");
        
        cmb = (MTComboBox)insertItem(pnlCh1, AUD_LEVEL_SUM_KEYS[ch1], AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("SUM (A+B) Level");
        
        MTCheckBox ch = (MTCheckBox)insertItem(pnlCh1, AUD_MUTE_MIX_KEYS[ch1], AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
        ch.setFramed(false);

        JPanel pnlA = createGroupPane(pnlCh1, "Source A", 1, 9, 4, 0, 6, 8); 
        cmb = (MTComboBox)insertItem(pnlA, AUD_ABUS_SEL_SRC_A_KEYS[ch1], AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("ABUS Select");
        
        cmb = (MTComboBox)insertItem(pnlA, AUD_CH_SEL_SRC_A_KEYS[ch1], AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Channel");      
        addSlider(pnlA, AUD_LVL_SRC_A_KEYS[ch1], AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);

        JPanel pnlB = createGroupPane(pnlCh1, "Source B", 1, 9, 10, 0, 6, 8); 
        cmb = (MTComboBox)insertItem(pnlB, AUD_ABUS_SEL_SRC_B_KEYS[ch1], AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("ABUS Select");
        
        cmb = (MTComboBox)insertItem(pnlB, AUD_CH_SEL_SRC_B_KEYS[ch1], AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Channel");      
        addSlider(pnlB, AUD_LVL_SRC_B_KEYS[ch1], AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
    }

    private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c)
    {
        // The last insertItem argument picks the control kind. The casts in this file pair 7 with
        // MTComboBox and 2 with MTCheckBox; 5 is used for level sliders.
        insertItem(parent, key, Key_INFO, x, y, l, c, 5);
    }

    
    private void setupAbusPanel() throws Exception
    {
        AccessButton ab = insertButton(13, "ABUS", null);
        JPanel pnlAbus = ab.panels[0];
        pnlAbus.setLayout(new MTGridLayout(18, 12));
        JPanel config = createGroupPane(pnlAbus, "Multiple Card Config", 8, 1, 2, 2, 4, 8 ); 
        insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0);
        insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 2, 0, 2, 1, 0);
        cardSystemComboBox = (MTComboBox)insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 5, 0, 3, 1, 7);
        cardSystemComboBox.setFramed(false);
        cardSystemComboBox.setUseInset(true,false);
        cardSystemComboBox.setCellsForComponents(5, 4);
        // confirmatonListener must already be assigned when this runs, or the combo box gets a
        // null confirmation listener.
        cardSystemComboBox.setBeanConfirmationListener( confirmatonListener );
    }
    
    private void setupTestPanel() throws Exception
    {
        AccessButton ab = insertButton(15, "Test", null);
        JPanel pnl = ab.panels[0];
        pnl.setLayout( new MTGridLayout(10, 4) );
        MTCheckBox chk = (MTCheckBox)insertItem(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
        chk.setFramed(false);
    }
    
    
    
    private void setupRefPanel() throws Exception
    {
        AccessButton ab = insertButton(12, "Reference", null);
        JPanel pnl = ab.panels[0];
        pnl.setLayout(new MTGridLayout(15, 4));
        JPanel refStatus = createGroupPane(pnl, "Reference Presence", 3, 1, 1, 1, 3, 2); 
        insertItem(refStatus, "dRefExtPres",     "dRefExtPres_INFO", 0, 0, 1, 1, 0);
        insertItem(refStatus, "vRefURS2997Presence",   "vRefURS2997Presence_INFO", 1, 0, 1, 1, 0);
        insertItem(refStatus, "vRefURS25Presence",   "vRefURS25Presence_INFO", 2, 0, 1, 1, 0);
        insertItem(pnl, "avRefOrigin",   "avRefOrigin_INFO", 4, 1, 4, 2, 4);
        insertItem(pnl, "dUrsType",   "dUrsType_INFO", 8, 1, 3, 2, 4);
    }
    
    
    /**
     * Returns -1 both when the parameter is missing and on any failure, including a value that is
     * not an Integer. A stored value of -1 cannot be told apart from these cases.
     */
    private int getValue( String key)
    {
        try
        {
            MTParameter param = (MTParameter) proxy.getParameter(key);
            if( param == null )
            {
                return -1;
            }
            return ((Integer)param.getValue()).intValue();
        }
        catch( Exception eX )
        {
            return -1;
        }
    }
    

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if ( e.getSource() == btnProfiles )
        {
            showProfile();                                
        }
        else if(e.getSource() == btnPresetEdit)
        {
            showPresetEditor();
        }        
        else if(e.getSource() == btnFactory)
        {
            loadFactory();
        }
        else if(e.getSource() == btnLoadUser)
        {
            loadUser();
        }        
        else if(e.getSource() == btnSaveUser)
        {
            saveUser();
        }
//HD call palette        
        else if(e.getSource() == btnBg_HD)
        {
            // The field is assigned before showDialog and cleared after it, because updateYCbCr
            // routes callbacks by identity against this field. A callback from a selector that is
            // no longer stored here is ignored.
            yCbCrSelector_HD = new YCbCrPaletteBasic( new int[]{ -16, 238, -128, 126, -128, 126 }, new int[]{ 1, 254, 1, 254, 1, 254 }, 2 );
            yCbCrSelector_HD.setStep(1);
            yCbCrSelector_HD.setYCbCrPaletteListener( this );
            yCbCrSelector_HD.showDialog(this, "Background Colors", this.yCbCrColor_HD, true );
            yCbCrSelector_HD = null;      
            
        }
//SD call palette        
        else if(e.getSource() == btnBg_SD)
        {
            // The same pattern as the HD case. Only the final constructor argument and the target
            // field differ.
            yCbCrSelector_SD = new YCbCrPaletteBasic( new int[]{ -16, 238, -128, 126, -128, 126 }, new int[]{ 1, 254, 1, 254, 1, 254 }, 3 );
            yCbCrSelector_SD.setStep(1);
            yCbCrSelector_SD.setYCbCrPaletteListener( this );
            yCbCrSelector_SD.showDialog(this, "Background Colors", this.yCbCrColor_SD, true );
            yCbCrSelector_SD = null;             
        }
//AFD Dialog        
        else if(e.getSource() == btnAFDPreset)
        {                                        
            this.showAFDDialog();
        }
        else
        {
            // auto delay buttons
            int idx = -1;
            // btnAutoDelay may never have been built, so it is null-checked before the scan.
            if ( this.btnAutoDelay != null )
            {
                for ( int i = 0; i < 8; i++ )
                {
                    if ( e.getSource() == this.btnAutoDelay[i] )
                    {
                        idx = i;
                    }
                }
                if ( idx != -1 )
                {
                    this.setAutoAdjust(idx);
                    return;
                }
            }
            
            // VU meter reset buttons
            idx = -1;
            // Any source not matched above reaches this loop, so btnReset and vuMeters must hold
            // at least four entries here. A source that matches nothing has no effect.
            for ( int i = 0; i < 4; i++ )
            {
                if ( e.getSource() == btnReset[i] )
                {
                    idx = i;
                }
            }
            if ( idx != -1 )
            {
                vuMeters[idx].resetCounter();
                return;
            }
        }
    }

//Callbacks for the palette
    @Override
    public void updateYCbCr( YCbCrPaletteSource src, int[] yCbCr )
    {
        if ( src == this.yCbCrSelector_HD )
        {
            try
            {
                setParameter( "vBG_COLOR", SET_S, yCbCr );
            }
            catch( Exception ex )
            {
                ;
            }
        }
        else if( src == this.yCbCrSelector_SD )
        {
            try
            {
                setParameter( "vBG_COLOR_SD", SET_S, yCbCr );
            }
            catch( Exception ex )
            {
                ;
            }
                                
        }                
    }
        
// Preset Editor method    
    private void showPresetEditor()
    {
        presetDialog = new PresetNameDialog(this, true, 5, 16);
        presetDialog.setPresetNameDialogParent( this );
        // Without stored labels the dialog opens with whatever it shows by default.
        if ( presetLabels != null )
        {
            presetDialog.setData(presetLabels);
        }
        presetDialog.setVisible(true);
    }
    public void setPresetName(int preset, String name)
    {
        try
        {
            // Preset index and name go out together in one SET. A failure is only logged and the
            // dialog is not told.
            getProxy().setParameter("dPresetsName", "SET", new Object[] { new Integer(preset), name });
        }
        catch(Exception ex)
        {
            log.error("setPresetName", ex);
        }
    }
    public void panelClosed(PresetNameDialog panel)
    {
        presetDialog = null;
    }
    
    private void showProfile()
    {
        // A non-null profiler means the window is already open. ProfileOwner.profileWIndowClosed
        // clears the field, which allows the next click to open a new one.
        if ( profiler != null )
        {
            return;
        }
        try
        {
            MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100) );
            // Without firmware data no window opens and profiler stays null, so the next click
            // tries again.
            if ( fw != null )
            {
                profiler = new ProfileTransferPanel( super.proxy, "UDC3901", true, new ProfileOwner(), fw );
                Integer[] ids = PROFILES_XVP;
                profiler.setProfilesList( ids, MTProfileData.getPresetTexts( ids ) );
                profiler.setCompareExtraParameters( true );
                profiler.setVisible( true );
                profiler.setResizable( false );
                profiler.setCompare(false);
                profiler.pack();
            }
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void showAFDDialog()
    {
        try
        {
            MTParameter param = (MTParameter) super.proxy.getParameter( "vFormatIn" );
            // If vFormatIn is missing, the format counts as 0 and takes the same path as formats
            // up to 1, including the 490-wide dialog.
            int inFormat = 0;
            if ( param != null )
            {
                inFormat = ((Integer) param.getValue()).intValue();
            }
            afdSelPanel = new AFDSelectionPanelSMPTE( (inFormat <= 1) );
            afdSelPanel.setAFDSelectionListener(this);
            int w;
            if(inFormat <= 1)
            {
                w = 490;
            }
            else
            {
                w = 300;
            }
            // afdValue indexes a 32-entry table, so it must be 0..31. An out-of-range value throws
            // here, and only RemoteException is caught.
            afdSelPanel.showDialog(this, "Select AFD", AFD_TO_SUPPORTED_VALUES[afdValue], w, 560);
            // processAFDDependents may already have cleaned up and cleared the panel while the
            // dialog was showing, so this check keeps the cleanup from running twice.
            if (afdSelPanel != null)
            {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
        }
        catch(RemoteException rex)
        {
            log.error("processAFDDependents", rex);
        }
    }
    
    public void afdApply(AFDSelectionPanelSMPTE source)
    {
        int newIndx = source.getArmedPanelIndex();
        // Nothing is sent when the armed entry is already the selected one, or when no entry is
        // armed (-1).
        if( newIndx == source.getRealSelectedIndex() ||
            newIndx == -1 )
        {
            return;
        }
        
        try
        {
            newIndx = AFD_TO_SUPPORTED_VALUES_SET[newIndx];
            // The panel index is converted to an AFD code before sending. A failed send is
            // ignored, and the timer below still starts.
            setParameter("dAFDValue", "SET", new Integer(newIndx));
        }
        catch(Exception ex)
        {
        }
        
        synchronized(this)
        {
            MillisCountTimer.startCount(this, 1, 1000);
        }
    }
    
    protected void processAFDDependents()
    {
        try
        {
            boolean enabled;
            // Mode 3 enables the AFD controls no matter what the keep-last setting is.
            if(afdMode == 3)    // Always forced
            {
                this.lblAFD.setText(" Forced");
                enabled = true;
            }
            else
            {
                this.lblAFD.setText(" Default");

                MTParameter pInfo = (MTParameter) proxy.getParameter("dAFDKeepLast_INFO");
                MTChoiceInfo chInfo = (MTChoiceInfo) pInfo.getValue();
        
                MTParameter pVal = (MTParameter) proxy.getParameter("dAFDKeepLast");
                int keepLast = ((Integer)pVal.getValue()).intValue();
        
                // Otherwise the controls are enabled only while dAFDKeepLast is active and set to
                // 0.
                enabled = chInfo.isActive && (keepLast == 0);
            }
            
            this.btnAFDPreset.setEnabled(enabled);
            this.txtAFDValue.setEnabled(enabled);
            
            // When disabled, the field is cleared instead of showing a stale AFD name.
            this.txtAFDValue.setText( enabled ? AFD_NAME_SMPTE[afdValue] : null );
            
            // Disabling also closes an open AFD dialog. showAFDDialog checks for this after
            // showDialog returns.
            if( (afdSelPanel != null) && (!enabled) )
            {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
            
            // processMask refreshes maskAFDEnabled before the bean activation calls that follow.
            processOutPos();
            processMask();
            activateBeans();
            activateBeans_SD();
            
        }
        catch(RemoteException rex)
        {
            log.error("processAFDDependents", rex);
        }
    }
    
    private void processMask()
    {
        // Decided from the incoming AFD (afdIn), not from the value being set. Codes 2, 4, 8, 9,
        // 10, 18, 24, 25, 26 and 31 turn the mask on; every other code turns it off.
        this.maskAFDEnabled = (afdIn == 8) || (afdIn == 9) || (afdIn == 10) ||
                                 (afdIn == 4) || (afdIn == 2) || (afdIn == 18) ||
                                 (afdIn == 24) || (afdIn == 25) || (afdIn == 26) ||
                                 (afdIn == 31);
    }
}
