package com.briberia.densite.card.MuxDemux3XX1.ui;

import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.feature.loudnesslogger.ui.LoudnessControlPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.loudness.ui.LoudnessPanel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GenericPanel3981 extends MultiMenuCollapsablePanel2
								 implements 
								 			GenericParamGuiOwner,
								 			BeanValueChangeListener,
								 			OptionPanelListener,
								 				AFD_ReplacementPanel.Listener,
								 				AFDSelectionPanelSMPTE.Listener,
								 				DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner,
								 				ActionListener, 
								 				ItemListener,
								 				PresetNameDialog.PresetNameDialogParent {
	public static final String[] CH_PAIRS = {"CH 1-4","CH 5-8","CH 9-12","CH 13-16","CH 17-20","CH 21-24","CH 25-28","CH 29-32"};

    private boolean         allDataInProgress;

    // Timings
    private MTCheckBox      chkMinDelay;
    private MTSliderH       sliderTimingH;
    private MTSliderH       sliderTimingV;
    private MTSliderH       sliderTimingF;
    private JLabel          lblTotalDelay_HD;
    private boolean         refPresence;

    private void updateTimingDelayTotal_HD(boolean updateFreeze) {
    	// Skipped while a full data load is in progress, so the label is not rebuilt for every
    	// slider set during the load.
    	if(allDataInProgress) return;

    	String t = getTotalDelay(sliderTimingV.getStringValue(), sliderTimingH.getStringValue(), sliderTimingF.getStringValue(),
    			chkMinDelay.getIntValue(), refPresence);
    	lblTotalDelay_HD.setText(t);

    	if(updateFreeze) {
    		refreshFreezeTabState();
    	}
    }

    /**
     * Builds the delay text from three signed parts in the order frames, lines, then the unit in
     * LEX.GenericUnits[2]. A part that is zero is left out. For example, fr=1, vt=2, ht=0.5 and
     * pDelay=false give "1 frame plus 2 lines plus 0.5 " followed by that unit.
     */
    private void constructTotalDelay(int fr, int vt, double ht, boolean pDelay, StringBuffer showText) {
		// When pDelay is true, the first shown part is prefixed with "plus " so it reads as added
		// to the processing delay.
		if(fr != 0) {
		// if BOTH MINIMUM DELAY and REFERENCE
			if(pDelay) {
				showText.append("plus ");
			}
			showText.append(fr).append(" frame");
			if(fr > 1) {
				showText.append("s");
			}
			showText.append(" ");
		} if(vt != 0) {
			// A negative line count is printed as "minus" with its magnitude. The plural test uses
			// the absolute value, so -2 reads "minus 2 lines".
			if(vt < 0) {
				showText.append("minus ").append(-vt).append(" line");
			} else {
				if(pDelay || fr > 0) {
					showText.append("plus ");
				}
				showText.append(vt).append(" line");
			}
			if(Math.abs(vt) > 1) {
				showText.append("s");
			}
			showText.append(" ");
		} if(ht != 0) {
			if(ht < 0) {
				showText.append("minus ").append(-ht).append(" ").append(LEX.GenericUnits[2]);
			} else {
				showText.append(pDelay || fr > 0 || vt > 0 ? "plus " : "").append(ht).append(" ").append(LEX.GenericUnits[2]);
			}
		}
    }

    private String getTotalDelay(String vTiming, String hTiming, String fTiming, int minDelay, boolean withRef) {
    	StringBuffer showText = new StringBuffer();
    	// If any of the three slider strings is null, the result is an empty string rather than a
    	// partial label.
    	if(hTiming != null && fTiming != null && vTiming != null) {

    		// Integer.parseInt throws NumberFormatException if the frame or line string is not a
    		// whole number.
    		int fr = Integer.parseInt(fTiming);
    		int vt = Integer.parseInt(vTiming);
    		// Double.parseDouble accepts only '.' as the decimal separator, so a value such as
    		// "1,5" is turned into "1.5" first.
    		hTiming = hTiming.replace(',','.');
    		double ht = Double.parseDouble(hTiming);

    		// The "processing delay" wording is used only when the minimum-delay box is unchecked
    		// (value 0) and a reference is present. With all three parts zero, this case gives "
    		// Total Delay: processing delay ".
    		if(minDelay == 0 && withRef) {
    			showText.append(" Total Delay: processing delay ");
    			constructTotalDelay(fr, vt, ht, true, showText);
    		} else {
    			showText.append(" Total Delay: ");
    			constructTotalDelay(fr, vt, ht, false, showText);
    		}
    	}
    	return showText.toString();
    }

    //====================================================================================================================================================
    // METADATA
    private AccessButton            mAccessButtonMetaData;
    private MetadataPanel           mdPanel_1;							// Metadata Panel 1
    private AMX_MetadataCommonPanel mdPanelCommon;						// COMMON PANEL

    private void setupDolbyMetadata() throws Exception {
    	if(mLoudnessSupported) {
    		// The number of tab names decides how many entries panels holds. panels[2] is used
    		// below only when loudness is supported.
    		mAccessButtonMetaData = insertButton(8, "Dolby Metadata", new String[] { "Config","Input / Output","Loudness" });
    	} else {
    		mAccessButtonMetaData = insertButton(8, "Dolby Metadata", new String[] { "Config","Input / Output" });
    	}

		JPanel pnl1 = mAccessButtonMetaData.panels[0];
		pnl1.setLayout(new MTGridLayout(1,1));
		pnl1.add(mdPanel_1 = new MetadataPanel(this, 0, true, true), new MTGridLayoutConstraint(0,0,1,1));

		JPanel pnl2 = mAccessButtonMetaData.panels[1];
		pnl2.setLayout(new MTGridLayout(1,1));
		pnl2.add(mdPanelCommon = new AMX_MetadataCommonPanel(this,false), new MTGridLayoutConstraint(0,0,1,1));

		if(mLoudnessSupported) {
			LoudnessPanel loudnessPanel = new LoudnessPanel(this);
			loudnessPanel.init();
			JPanel pnl3 = mAccessButtonMetaData.panels[2];
			pnl3.setLayout(new MTGridLayout(1,1));
			pnl3.add(loudnessPanel, new MTGridLayoutConstraint(0,0,1,1));
			
		}
		
		// Runs after every metadata panel has been created.
		processMetadataProfile();
	}
	//====================================================================================================================================================
	// AUDIO PROC
	protected void setupAudio() throws Exception {
	}

	protected void useAllColorInMTAESDetected(MTAESDetected aesD) {
		Hashtable table = aesD.getBeans();
		Iterator it = table.values().iterator();
		while(it.hasNext()) {
			// Every bean in the table must be an MTColorBoxStatus, or this cast throws
			// ClassCastException.
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}

    protected String[] CHANNEL_NUMBER;

	protected static PcmChannelStatus createMJLabel(int i) {
		// The label shows i+1, so index 0 is displayed as channel 1.
		PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(i+1));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setOpaque(true);
		return lbl;
	}

	private int audioProcDisableSet1;

	private void disableAudioProc(int module, int set) {
		// Only module 0 is handled, and only one set is disabled at a time. A set disabled earlier
		// is re-enabled before the new one is disabled.
		if(module == 0) {

			// -1 marks that no set is currently disabled.
			if(audioProcDisableSet1 != -1) {
				enableAudioProc(module,audioProcDisableSet1);
			}

			audioProcDisableSet1 = set;

			// Each set covers two adjacent inner tab panes. For example, set 1 maps to panes 2 and
			// 3, which are "CH 9-12" and "CH 13-16".
			int idxPane1 = set * 2;
			int idxPane2 = idxPane1+1;
			disableAudioProc(idxPane1);
			disableAudioProc(idxPane2);
		}
	}

	private void enableAudioProc(int module, int set) {
		int idxPane1 = set * 2;
		int idxPane2 = idxPane1+1;
		enableAudioProc(idxPane1);
		enableAudioProc(idxPane2);
	}

	private void enableAudioProc(int idxTab) {
		// Four tabs means the note tab has been added. The count test makes a repeated enable do
		// nothing.
		if(audioProcConfigTabbedPanes[idxTab].getTabCount() == 4) {
			// Tab 0 is selected before tab 3 is removed, so the selection never points at the tab
			// being removed.
			audioProcConfigTabbedPanes[idxTab].setSelectedIndex(0);
			audioProcConfigTabbedPanes[idxTab].removeTabAt(3);
			for(int i = 0; i < 3; i++) {
				audioProcConfigTabbedPanes[idxTab].setEnabledAt(i,true);
			}
			audioProcConfigTabbedPanes[idxTab].validate();
			audioProcConfigTabbedPanes[idxTab].invalidate();
		}
	}
	private void disableAudioProc(int idxTab) {
		// Three tabs means the note has not been added yet. This keeps a repeated disable from
		// adding a second note.
		if(audioProcConfigTabbedPanes[idxTab].getTabCount() == 3) {
			for(int i = 0; i < 3; i++) {
				audioProcConfigTabbedPanes[idxTab].setEnabledAt(i,false);
			}
			audioProcConfigTabbedPanes[idxTab].addTab("Audio Proc Not Active",createDisableAudioProcNotePanel());
			audioProcConfigTabbedPanes[idxTab].validate();
			audioProcConfigTabbedPanes[idxTab].invalidate();
			// The note tab is selected only after it has been added at index 3.
			audioProcConfigTabbedPanes[idxTab].setSelectedIndex(3);
		}
	}

	/**
	 * A new panel is built on each call because a Swing component can have only one parent.
	 */
	private JPanel createDisableAudioProcNotePanel() {
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(1,1));
		JLabel lbl = new JLabel("<HTML>These Audio Proc channels were disabled because they are used by the Dolby Encoder module.  Corresponding audio input channels will not be processed.</HTML>");
		lbl.setFont(MTBeanConstants.fnt14);
		pnl.add(lbl, new MTGridLayoutConstraint(0,0,1,1));
		return pnl;
	}

	protected JPanel              pnlAudioProc;
	protected JTabbedPane[]       audioProcConfigTabbedPanes;

    protected void setupAudioProcPanel_1_32() throws Exception {                          // Input [1,32]
		JPanel[]                          audioProcTabs;
		
        JTabbedPane audioPane = new JTabbedPane();
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        audioPane.setUI(new  CompactTabbedPaneUI(2,3));
        // pnlAudioProc must already exist before this method runs.
        pnlAudioProc.add(audioPane, new MTGridLayoutConstraint(8,0,28,4));

        // Eight tabs of four channels each cover inputs 1 to 32. CH_PAIRS must hold at least eight
        // labels.
        audioProcTabs = new JPanel[8];                   // is for Inputs

        audioProcConfigTabbedPanes  = new JTabbedPane[8]; // is for Inputs

        for(int i = 0; i < audioProcTabs.length; i++) {
            audioProcTabs[i]                 = createTab(audioPane,CH_PAIRS[i], 1,1);
            audioProcConfigTabbedPanes[i]    = new JTabbedPane();
    		audioProcConfigTabbedPanes[i].setFont(MTBeanConstants.fnt10);
            audioProcTabs[i].add(audioProcConfigTabbedPanes[i],new MTGridLayoutConstraint(0,0,1,1));
            // Each inner pane gets exactly these three tabs, in this order. The enable and disable
            // code depends on a count of 3 and on the note tab landing at index 3.
            JPanel pnlAudioLevels = createTab(audioProcConfigTabbedPanes[i], "Levels", 8,4);
            JPanel pnlAudioDelay  = createTab(audioProcConfigTabbedPanes[i], "Fixed Delay" , 8,4);
            JPanel pnlAudioConfig = createTab(audioProcConfigTabbedPanes[i], "Silence" , 10,6);
            fillAudioLevelPanel(pnlAudioLevels,i);
            fillAudioDelayPanel(pnlAudioDelay,i);
            fillAudioConfigPanel(pnlAudioConfig,i);
        }
    }

    private void fillAudioLevelPanel(JPanel pnl, int pair) {
        MTAES              aes;
        MTCheckBox chkBox;
        // p4 is the first of the four channels in the tab and p2 is the first of its two stereo
        // pairs. For example, pair 2 gives channels 8 to 11 and pair labels CH_PAIRS2[4] and
        // CH_PAIRS2[5].
        int p4 = pair * 4;
		int p2 = pair * 2;

        // First channel pair of the group.
        aes = (MTAES)(Object)insertAES( pnl, CH_PAIRS2[p2]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4],AudioProcConstants.AUDIO_LVL_KEYS_I[p4], AudioProcConstants.AUDIO_MUTE_KEYS[p4],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+1],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+1], AudioProcConstants.AUDIO_MUTE_KEYS[p4+1],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+1]
        					, AudioProcConstants.AUDIO_LOCK_KEYS[p2],AudioProcConstants.AUDIO_LOCK_KEYS_I[p2]
        					, null
        					, null, null, null, null
        					, 0, 0, 3, 4
        				);

        // Each phase checkbox is placed in its own slider's layout panel, slider 0 for the first
        // channel and slider 1 for the second. Each checkbox is also added to components.
        try {
        	int p5 = p4;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p5]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p5]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(0).getLayoutPanel().add(chkBox);

            p5 = p4+1;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p5]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p5]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(1).getLayoutPanel().add(chkBox);

        } catch (Exception e) {
            // If this fails, the stack trace is printed and the level controls created above stay
            // in place.
            e.printStackTrace();
		}

        // Second channel pair of the group.
        aes = (MTAES)(Object)insertAES( pnl, CH_PAIRS2[p2+1]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+2],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+2], AudioProcConstants.AUDIO_MUTE_KEYS[p4+2],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+2]
        					, AudioProcConstants.AUDIO_LVL_KEYS[p4+3],AudioProcConstants.AUDIO_LVL_KEYS_I[p4+3], AudioProcConstants.AUDIO_MUTE_KEYS[p4+3],AudioProcConstants.AUDIO_MUTE_KEYS_I[p4+3]
        					, AudioProcConstants.AUDIO_LOCK_KEYS[p2+1],AudioProcConstants.AUDIO_LOCK_KEYS_I[p2+1]
        					, null
        					, null, null, null, null
        					, 3, 0, 3, 4
        				);

        try {
        	int p6 = p4+2;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p6]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p6]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(0).getLayoutPanel().add(chkBox);

            int p7 = p4+3;
        	chkBox = new MTCheckBox();
        	chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p7]);
        	chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p7]);
        	chkBox.setFramed(false);
        	components.add(chkBox);
        	aes.getSlider(1).getLayoutPanel().add(chkBox);

        } catch (Exception e) {
            e.printStackTrace();
		}
    }

	private void fillPcmPanel(JPanel pnlStatus) {
	}

    private void fillAudioDelayPanel(JPanel pnl, int pair) {
		int p4 = pair*4;
		JPanel pnl2;
		JPanel pnl3;

		// The four channel groups sit at columns 0, 2, 4 and 6, each 2 wide. The coarse and fine
		// delay items sit in rows 0 and 1 of each group.
		pnl2 = createGroupPane(pnl, CHANNEL_NUMBER[p4], 1,2,0,0,2,4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4],0,0,1,1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4],0,1,1,1, 5);

		pnl3 = createGroupPane(pnl, CHANNEL_NUMBER[p4+1], 1,2,2,0,2,4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+1],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+1],0,0,1,1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+1],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+1],0,1,1,1, 5);

		pnl2 = createGroupPane(pnl, CHANNEL_NUMBER[p4+2], 1,2,4,0,2,4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+2],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+2],0,0,1,1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+2],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+2],0,1,1,1, 5);

		pnl3 = createGroupPane(pnl, CHANNEL_NUMBER[p4+3], 1,2,6,0,2,4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+3],AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+3],0,0,1,1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+3],AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+3],0,1,1,1, 5);
	}

    private void fillAudioConfigPanel(JPanel pnl, int pair) {
        try {
        	MTComboBox cmb;
    		MTCheckBox chk;
    		for(int i = 0; i < 4; i++) {
    			int _pair = pair*4+i;
    			// The group for channel i starts at column i*2. Its alarm checkbox is in row 0,
    			// and its threshold and delay combos are in rows 1 and 2.
    			JPanel pnlx = createGroupPane(pnl, CHANNEL_NUMBER[_pair], 1, 3, i*2, 0, 2, 6);
    	
    		    cmb = (MTComboBox)(Object)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS[_pair], AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
    		    cmb.setCellsForComponents(0, 1);
    		    cmb.setTitle("Threshold");
    	
    		    cmb = (MTComboBox)(Object)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS[_pair], AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
    		    cmb.setCellsForComponents(0, 1);
    		    cmb.setTitle("No Signal Delay");
    		    
    			chk = (MTCheckBox)(Object)insertItem( pnlx, AudioProcConstants.CHANNELS_ALARMS[_pair] ,AudioProcConstants.CHANNELS_ALARMS_INFO[_pair], 0, 0, 1, 1, 2);
    			chk.setFramed(false);
    		}
        } catch (Exception ex) {
        }
    }
    
    protected String[] CH_PAIRS2;

    //====================================================================================================================================================
	// INFO
    protected JPanel                 pnlInfoTab;
    protected AccessButton           abInfo;

    public void showInfoTab() {
    	abInfo.tglButton.setSelected(true);
    }
    
    protected boolean isFiberSupported() {
    	return true;
    }
    
    protected JTextField         lblRearType;
    
    public void addInfoTab(JPanel pnl, String tabName) {
    	pnlInfoTab.add(pnl,new MTGridLayoutConstraint(6,0,12,36));
    }

    private void setupInfoTab() {
    	// pnlInfoTab is taken from panels[0], so that panel must exist.
    	abInfo = insertButton(20,"Info",null);
    	pnlInfoTab = abInfo.panels[0];
    	pnlInfoTab.setLayout(new MTGridLayout(23,36));


    	JLabel lbl = new JLabel("Rear Type");
    	lbl.setHorizontalAlignment(SwingConstants.LEADING);
    	pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3,0,1,11));

    	lblRearType = new JTextField();
    	lblRearType.setFont(MTBeanConstants.fnt10);
    	lblRearType.setEditable(false);
    	// The field starts at column 14 and is 22 wide, so it reaches the last of the 36 columns.
    	pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(3,14,1,22));


		lbl = new JLabel("Audio Module");
    	lbl.setHorizontalAlignment(SwingConstants.LEADING);
    	pnlInfoTab.add(lbl, new MTGridLayoutConstraint(4,0,1,11));

    	lblModule1 = new JTextField();
    	lblModule1.setFont(MTBeanConstants.fnt10);
    	lblModule1.setEditable(false);
    	pnlInfoTab.add(lblModule1, new MTGridLayoutConstraint(4,14,1,22));
    }

    private JTextField         lblModule1;

    protected boolean         mLoudnessSupported;					// Dolby Loudness tab in the MetaData Panel
    
    private LoudnessControlPanel loudnessPanel;
}
