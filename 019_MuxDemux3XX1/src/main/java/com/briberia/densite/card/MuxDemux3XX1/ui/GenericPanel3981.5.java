package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.audiomixer.interfaces.AudioMixerConstants;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Control panel for the card. It builds the access buttons for video input/output, ABUS, test and
 * the audio mixer, and acts as the listener for its own beans and dialogs.
 */
public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, BeanValueChangeListener, OptionPanelListener, ActionListener, ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener, DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {

	// shows the text of the selected tab
	protected JLabel tabName;
	
	// tab specific panels
	protected JTabbedPane	paneInput;
	protected JPanel		pnlFib;
	
	private javax.swing.JTextField lblFiberModuleType;
	private javax.swing.JTextField txtFiberWarning;
	private JLabel lblTimingValue;
	private MTCheckBox chkMinDelay;
	private MTSliderH sliderTimingH;
	private MTSliderH sliderTimingV;
	private MTSliderH sliderTimingF;
	private JLabel lblTimingNote;
	private JLabel lblTotalDelay_HD;
	
	protected AccessButton	abAudio;
	protected JPanel audSilencePanel;

	protected javax.swing.JPanel	pnlAudioDowmix;
	protected javax.swing.JPanel	pnlAudioAESInputs;
	protected javax.swing.JPanel	pnlAudioStatus;
	protected javax.swing.JPanel	pnlAudioProc;
	
	private MTComboBox cardSystemComboBox;
	protected javax.swing.JPanel fiberOutConfig;
	/**
	 * Shared confirmation listener for beans that need a confirmation step before a change is
	 * applied.
	 */
	private BeanConfirmationListenerImpl confirmatonListener;
	protected String[] CH_PAIRS2;
	protected String[] CHANNEL_NUMBER;

	/**
	 * Read twice in setupInput, once to add the Deglitcher tab and once to fill it.
	 */
	protected boolean mDeglitcherSupported;

	protected AccessButton abInput;

	protected int serviceVersion;

	private AccessButton abTest;

	/**
	 * Decides between the inline fiber module display and the separate SFP Info tab. Its value is
	 * read while the input panel is built.
	 */
	protected boolean fiberModuleInfoSupported = false;

	protected javax.swing.JPanel tabFiberOutput;

	protected JPanel tabSFPInfo;

	protected AudioDynamicProcPanel dynaProc;

	protected AccessButton abAudioDyna;
	
	private void setupAbusPanel() throws Exception
	{
		JPanel config;
		AccessButton ab = insertButton(13, "ABUS", null);
		JPanel pnlAbus = ab.panels[0];
		pnlAbus.setLayout ( new MTGridLayout(18, 12));
		config = createGroupPane(pnlAbus,	"Multiple Card Config",		8,  1, 2, 2, 4, 8 );
		insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0 ); 
		insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 2, 0, 2, 1, 0 ); 
		// Kept in a field so the card system selection can be reached after setup.
		cardSystemComboBox = (MTComboBox)insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 5, 0, 3, 1, 7 );
		cardSystemComboBox.setFramed(false);
		cardSystemComboBox.setUseInset(true, false);
		cardSystemComboBox.setCellsForComponents(5, 4);
	}

	private void setupTestPanel() throws Exception 
	{
		abTest = insertButton(15, "Test", null);
	}
	private void buildTestPanel() throws Exception 
	{
		// abTest is only set by setupTestPanel, so that method must run before this one.
		JPanel pnl = abTest.panels[0];
		// Services below version 200 expose vTest as an on/off checkbox. Later ones use a combo
		// box on a wider grid for the same key.
		if ( serviceVersion < 200)
		{
			pnl.setLayout (new MTGridLayout(10, 4));
			MTCheckBox chk = (MTCheckBox)insertItem_2(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
			chk.setFramed(false);
		}
		else
		{
			pnl.setLayout (new MTGridLayout(14 , 6));
			MTComboBox cmb = (MTComboBox)insertItem_2(pnl, "vTest", "vTest_INFO", 1, 1, 1, 4, 7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(2, 3);
		}
	}

	protected void setupAudioOut() throws Exception
	{
	}

	protected void setupAudioOutputPanel( JPanel pnlBasic, JPanel pnlAdvanced )
		throws Exception 
	{

		// pnlBasic is optional. When it is null only the advanced mixer tabs are built.
		if ( pnlBasic != null )
		{
			pnlBasic.setLayout ( new MTGridLayout(4, 2) ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[0],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[0],	0, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[1],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[1],	0, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[2],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[2],	1, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[3],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[3],	1, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[4],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[4],	2, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[5],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[5],	2, 1, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[6],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[6],	3, 0, 1, 1, 4 ); 
			insertItem(pnlBasic,	AudioMixerConstants.AUD_MIXER_SHUFFLER[7],		AudioMixerConstants.AUD_MIXER_SHUFFLER_I[7],	3, 1, 1, 1, 4 ); 
		}

		// Unlike pnlBasic, pnlAdvanced is used without a null check, so callers must always pass
		// one.
		pnlAdvanced.setLayout ( new MTGridLayout(21 , 1) );
		JPanel[]			audioTabs = new JPanel[20];
		JTabbedPane			audioPaneMixerTab =	new JTabbedPane();
		audioPaneMixerTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
		audioPaneMixerTab.setUI(new CompactTabbedPaneUI(2, 2));
		pnlAdvanced.add( audioPaneMixerTab, new MTGridLayoutConstraint(0,0,20,1)); 
	
		// Fills tabs 0 to 7 from CH_PAIRS2, so CH_PAIRS2 needs at least 8 entries. The mix panels
		// below read CHANNEL_NUMBER up to index 15.
		for (int i=0; i < 8; i++)
		{
			audioTabs[i] = createTab(	audioPaneMixerTab, CH_PAIRS2[i], 21, 1	);
		}
		
			// Each tab holds one adjacent channel pair (2n, 2n+1), matching the pair label from
			// CH_PAIRS2[n].
			setupMixPanel( audioTabs[0], 0, 1 );
			setupMixPanel( audioTabs[1], 2, 3 );
			setupMixPanel( audioTabs[2], 4, 5 );
			setupMixPanel( audioTabs[3], 6, 7 );
			setupMixPanel( audioTabs[4], 8, 9 );
			setupMixPanel( audioTabs[5], 10, 11 );
			setupMixPanel( audioTabs[6], 12, 13 );
			setupMixPanel( audioTabs[7], 14, 15 );
		
		JPanel pnlConfig;
		MTComboBox cmbSD;
		pnlConfig = createTab(	audioPaneMixerTab, "Config",	18, 8	);
		cmbSD = (MTComboBox)insertItem(pnlConfig,	"vAUDInsert",					"vAUDInsert_INFO", 1, 2, 2, 4, 7 ); 
		cmbSD.setTitle("Audio Insert");
	}

	protected void setupMixPanel(JPanel pnl, int ch1, int ch2) throws Exception
	{
		javax.swing.JPanel	pnlCh1  = createGroupPane(	pnl, CHANNEL_NUMBER[ch1],	16,  8, 0,  0, 10, 1 );
		setupMixChannel_HD( pnlCh1, ch1 ); 
		javax.swing.JPanel	pnlCh2 = createGroupPane(	pnl, CHANNEL_NUMBER[ch2],	16,  8, 11,  0, 10, 1 );
		setupMixChannel_HD( pnlCh2, ch2 ); 
		MTCheckBox chk; 
		// Turns the channel index into a pair index for the swap keys, e.g. channels 14 and 15
		// give pair 7. It has to come after both setupMixChannel_HD calls, which still need the
		// per-channel index.
		ch1 /= 2;
		// The swap checkbox sits at 10, between the two channel groups placed at 0 and 11.
		chk = (MTCheckBox)insertItem( pnl,	IC_StringKeys.MIXER_SWAP_KEYS[ch1],		IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1], 10, 0, 1, 1, 2 ); 
		chk.setFramed(false);
	}

	private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception
	{
		JPanel pnl;
		MTComboBox ch;
		ch = (MTComboBox)insertItem(pnlCh1, AudioMixerConstants.AUD_OP_MODE_KEYS[ch1], AudioMixerConstants.AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1);
		ch.setTitle("Operation Mode");
		ch = (MTComboBox)insertItem(pnlCh1, AudioMixerConstants.AUD_LEVEL_SUM_KEYS[ch1], AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("SUM (A+B) Level");
		MTCheckBox chk = (MTCheckBox)insertItem(pnlCh1,	AudioMixerConstants.AUD_MUTE_MIX_KEYS[ch1], AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
		chk.setFramed(false);
		
		pnl = createGroupPane( pnlCh1, "Source A", 1,  9, 4,  0, 6, 8 ); 
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("ABUS Select");
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("Channel");
		// level slider
		addSlider(pnl,  AudioMixerConstants.AUD_LVL_SRC_A_KEYS[ch1], AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);

		pnl = createGroupPane( pnlCh1, "Source B", 1,  9, 10,  0, 6, 8 ); 
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("ABUS Select");
		ch = (MTComboBox)insertItem( pnl, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7 );
		ch.setFramed( true );
		ch.setCellsForComponents( 0, 1 );
		ch.setTitle("Channel");
		// level slider
		addSlider(pnl,  AudioMixerConstants.AUD_LVL_SRC_B_KEYS[ch1], AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
	}
	
	private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c) {
		// The last argument 5 is the same code that gives the MTSliderH items elsewhere, just as 7
		// gives combo boxes and 2 gives checkboxes.
		insertItem(parent, key, Key_INFO, x, y, l, c, 5 );
	}

	private void setupInput() throws Exception 
	{
		MTComboBox cmb;
		MTCheckBox chk;
		JPanel pnl = null;
		JLabel txt;

		abInput = insertButton( 0, "Video Input / Output", null ); 
		pnl = abInput.panels[0];
		pnl.setLayout ( new MTGridLayout(70,  10) );
		cmb = (MTComboBox)insertItem(pnl,	"vInput1Source",				"vInput1Source_INFO", 0, 0, 6, 5, 7 ); 
		cmb.setTitle("Input Select");
		cmb.setCellsForComponents(1, 2);
		cmb.setEnableDisableMode();
		paneInput = new JTabbedPane();
		paneInput.setFont(MTBeanConstants.fnt10);
		pnl.add(paneInput, new MTGridLayoutConstraint(15,0,55, 10)); 

		//Fiber output
		tabFiberOutput = new javax.swing.JPanel(); 
		paneInput.addTab("Fiber Output", tabFiberOutput);
		tabFiberOutput.setLayout (new MTGridLayout(15, 10));	

		//Fiber config
		int rowPos = 0;
		fiberOutConfig = createGroupPane(	tabFiberOutput,	"Fiber Output Config",			20,  1, rowPos, 0, 3, 5 );
		cmb = (MTComboBox)insertItem(fiberOutConfig,	"vFiber1Source",				"vFiber1Source_INFO", 0, 0, 10, 1, 7 ); 
		cmb.setFramed(false); 
		cmb.setEnableDisableMode();
		cmb = (MTComboBox)insertItem(fiberOutConfig,	"vFiber2Source",				"vFiber2Source_INFO", 10, 0, 10, 1, 7 ); 
		cmb.setFramed(false); 
		cmb.setEnableDisableMode();
		// Moves past the 3 rows given to the config group. The module group then takes 2 more, so
		// the warning lands on row 5 without module info support and on row 3 with it.
		rowPos += 3 ;
		
		//Fiber module 
		if (fiberModuleInfoSupported == false)
		{
			pnlFib = createGroupPane(	tabFiberOutput,	"Optic Fiber Module",			5,  14, rowPos, 0, 2, 7 );
			JLabel lbl = new JLabel("Detected");
			lbl.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
			lbl.setFont(MTBeanConstants.fnt10);
			pnlFib.add( lbl, new MTGridLayoutConstraint(1,0,4,3) );
	    	lblFiberModuleType = new javax.swing.JTextField();
	        lblFiberModuleType.setFont(MTBeanConstants.fnt10);
	        lblFiberModuleType.setEditable(false);
	        pnlFib.add( lblFiberModuleType, new MTGridLayoutConstraint(1,3,4,11) );
	    	rowPos += 2; 
		}        
			        
		//Fiber Warning
        txtFiberWarning = new javax.swing.JTextField("Note: Selections in red are not valid according to the detected optic fiber module");
        txtFiberWarning.setFont(MTBeanConstants.fnt10);
        txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
        txtFiberWarning.setEditable(false);
        tabFiberOutput.add( txtFiberWarning, new com.briberia.icontrol.beans.MTGridLayoutConstraint(rowPos,0,1, 10) );
		
        // Deglitcher
        javax.swing.JPanel tabDeglitcher =  null;
		// tabDeglitcher stays null when the deglitcher is not supported, so every use of it must
		// stay under this same flag. lblTimingValue is also only created in that case.
		if (mDeglitcherSupported)
        {
	        tabDeglitcher =  new javax.swing.JPanel(); 
	        paneInput.addTab("Deglitcher", tabDeglitcher);
        }
		if ( mDeglitcherSupported)
		{
			tabDeglitcher.setLayout (new MTGridLayout(25, 10));	
	
			cmb = (MTComboBox)insertItem( tabDeglitcher,	"vDeglitcher", 					"vDeglitcher_INFO",				1,  0, 2, 4, 7 );
			cmb.setFramed(false);
			
			//Input timing to reference
			JPanel pnlTimingValue = createGroupPane(	tabDeglitcher,	"Input timing to reference",			1,  10,  3, 0, 3, 7 );
			JLabel lbl = new JLabel("Timing");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlTimingValue.add( lbl, new MTGridLayoutConstraint(0, 0, 1, 3) );
	    	lblTimingValue = new JLabel();
	    	lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
			pnlTimingValue.add( lblTimingValue, new MTGridLayoutConstraint(0, 3, 1, 7) );
	    	lblTimingValue.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		
	    	
	    	txt =  new JLabel("<html><font size=3>Note:</font>" +
	    			"<br><font size=2>To be glitchless, input must be less than one line apart " +
	    			"<br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
	    	tabDeglitcher.add( txt, new MTGridLayoutConstraint(6,0, 8, 10) ); 
		}

		
		JPanel pnlFreeze = createTab(	paneInput, "Freeze",	25, 4	);
		cmb = (MTComboBox)insertItem( pnlFreeze,	"vFrzType",		 "vFrzType_INFO", 3, 0, 2, 2, 7 );
		cmb.setFramed( false );
		cmb.setCellsForComponents(1, 1);
		cmb = (MTComboBox)insertItem(pnlFreeze,	    "vFrzMode",			"vFrzMode_INFO", 6, 0, 2, 2, 7 );
		cmb.setFramed( false ); 
		cmb.setCellsForComponents(1, 1);
		chk = (MTCheckBox)insertItem(pnlFreeze,		"vFrzManual",				"vFrzManual_INFO",	9, 0, 2, 2, 2 );
		chk.setFramed( false ); 

		JPanel pnlTiming = createTab(	paneInput, "Timing",	25, 4 );

		lblTotalDelay_HD = new JLabel("Timing:");
		lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
		pnlTiming.add( lblTotalDelay_HD, new MTGridLayoutConstraint(0,0, 2, 4) );
		chkMinDelay = (MTCheckBox)insertItem( pnlTiming,	 "vMinDelayMode", 			"vMinDelayMode_INFO", 2, 0, 2, 2, 2 );
		chkMinDelay.setFramed( false ); 
		// The min-delay checkbox reports value changes to this panel and also passes through
		// confirmatonListener. That field is read here, so it has to be set before setupInput
		// runs.
		chkMinDelay.setBeanValueChangeListener( this );
		chkMinDelay.setBeanConfirmationListener(confirmatonListener);
		// The V, H and field sliders all report to this panel, so their values can be handled
		// together with the min-delay setting.
		sliderTimingV = (MTSliderH)insertItem( pnlTiming,	"vVTiming",			"vVTiming_INFO", 4, 0, 4, 4, 5 );
		sliderTimingV.setBeanValueChangeListener( this );
		sliderTimingH = (MTSliderH)insertItem( pnlTiming,	"vHTiming",			"vHTiming_INFO", 8, 0, 4, 4, 5 );
		sliderTimingH.setBeanValueChangeListener( this );
		lblTimingNote = new JLabel();
		pnlTiming.add( lblTimingNote, new MTGridLayoutConstraint(14,0, 2, 4) );
		lblTimingNote.setFont(MTBeanConstants.fnt10);
		sliderTimingF = (MTSliderH)insertItem( pnlTiming,	"dFieldMode",		"dFieldMode_INFO", 16, 0, 4, 4, 5 );
		sliderTimingF.setBeanValueChangeListener( this );
		// The SFP panel is added last, after the Freeze and Timing tabs.
		if (fiberModuleInfoSupported == true)
		{	
			tabSFPInfo = new SFPInfoPanel( this );
			paneInput.addTab("SFP Info", tabSFPInfo);
		}
	}
	
	/**
	 * Moves the one shared audSilencePanel into whichever audio tab is now shown. A Swing
	 * component can have only one parent, so adding it here takes it out of the previous tab.
	 */
	protected void tabSelected(AccessButton t) 
	{
		String txt = t.getSelectedText();
		// A null selection text leaves both the tab name and the shared panel unchanged.
		if ( txt != null )
		{ 
			tabName.setText( txt );
			if (t == abAudio)
			{
				// Index mapping: 0 processing, 1 downmix, 2 AES inputs, 3 status. Any other index
				// leaves the silence panel where it was.
				if ( t.pane.getSelectedIndex() == 0 )
				{
					pnlAudioProc.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 1 )
				{
					pnlAudioDowmix.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 3 )
				{
					pnlAudioStatus.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
				else if ( t.pane.getSelectedIndex() == 2 )
				{
					pnlAudioAESInputs.add( audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4)); 
				} 
			}
			else if ( t == abAudioDyna )
			{
				 // The dynamics graph is rebuilt each time its tab is selected.
				 dynaProc.refreshAudioProcessingGraph();
			}
		}
	}

}
