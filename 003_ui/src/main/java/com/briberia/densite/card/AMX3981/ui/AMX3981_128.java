/*
 * Builds and updates the Swing control panel for a 32-channel audio card on top of a shared base
 * panel. initComponents fills the channel name tables and then hands off to the base class. The
 * overridden layout methods (setupAudio, setupAudioOut, buildAtcLtc) create the subtabs, status
 * grids and Dolby-E alignment controls. The process_* methods cast raw values to Integer and write
 * them into labels made during layout, so layout must run before any of them. One group and
 * signal-presence status panel is shared by the Audio Processing subtabs, and tabSelected moves it
 * from one subtab to another.
 */
package com.briberia.densite.card.AMX3981.ui;

import com.briberia.densite.card.MuxDemux3XX1.ui.GenericPanel3981;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.module.audiodownmix.ui.AudioDownmixPanel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;

public class AMX3981_128 extends GenericPanel3981 {

	private static final long serialVersionUID = 1L;

	private static final String TXT_OPTION_LOUDNESS	= "AMX-3981-OPT-LM (Loudness Measurement Option).\nAMX-3981-OPT-LM is a software option that enables Loudness Measurement function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Broadcast Systems Customer Service at +1-555-010-0100, and specify card serial number: ";
	private static final String TXT_OPTION_1 = "AMX-3981-OPT-DP (Dynamic Processing Option).\nAMX-3981-OPT-DP is a software option that enables the Audio Dynamic Processing function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Broadcast Systems Customer Service at +1-555-010-0100, and specify card serial number: ";
	private static final String TXT_OPTION_LIPSYNC = "AMX-3981-OPT-LP (Remote Lipsync Option).\nAMX-3981-OPT-LP is a software option that enables Remote Lipsync function for the AMX-3981.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Broadcast Systems Customer Service at +1-555-010-0100, and specify card serial number: ";
	
	protected String getTXT_OPTION_DYNAPROC() {
		return TXT_OPTION_1;
	}

	protected String getTXT_OPTION_LOUDNESS() {
		return TXT_OPTION_LOUDNESS;
	}

	@Override
	protected void initComponents(){

		// Sixteen pair names and 32 single-channel names, assigned before super.initComponents()
		// so that anything reading them during that call sees the 32-channel tables. CH_PAIRS2
		// also titles the 16 Dolby-E offset slots built in setupAudioStatus.
		CH_PAIRS2 = new String[] {  "CH 1-2",  "CH 3-4",  "CH 5-6",  "CH 7-8",
				"CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16",
				"CH 17-18", "CH 19-20", "CH 21-22", "CH 23-24",
				"CH 25-26", "CH 27-28", "CH 29-30", "CH 31-32" };

		CHANNEL_NUMBER = new String[] { "CH 1",    "CH 2",    "CH 3",    "CH 4",     "CH 5",
				"CH 6",    "CH 7",    "CH 8",
				"CH 9",    "CH 10",   "CH 11",   "CH 12",
				"CH 13",   "CH 14",   "CH 15",   "CH 16",
				"CH 17",   "CH 18",   "CH 19",   "CH 20",
				"CH 21",   "CH 22",   "CH 23",   "CH 24",
				"CH 25",   "CH 26",   "CH 27",   "CH 28",
				"CH 29",   "CH 30",   "CH 31",   "CH 32"};

		// Seven option names, the last being the label for an option that is not activated.
		TXT_OPT_ALC_NAMES = new String[] { "AMX-3981-OPT-ALC-2", "AMX-3981-OPT-ALC-4", "AMX-3981-OPT-ALC-6",
				"AMX-3981-OPT-ALC-8", "AMX-3981-OPT-ALC-16", "AMX-3981-OPT-ALC-32", "Not Activated" };

		cardName = "AMX-3981";

		super.initComponents();
	}

	/**
	 * Returns the class name as an identifier, separate from the display cardName set above; each
	 * subclass overrides it with its own class name.
	 */
	protected String getCardName() {
		return "AMX3981_128";
	}

	protected String getShortName() {
		return "AMX3981";
	}

	/**
	 * val must be an Integer that is a valid index into both PCM_LABEL and PCM_COLOR_BOX, and ch
	 * must be 0 to 31 to fit the arrays built in setupAudioStatus. The Dolby delay refresh gets
	 * the pair index: ch 5 (CH 6) gives 5 / 2 = 2, the CH 5-6 pair.
	 */
	protected void process_AUD_CHANNEL_TYPE(int ch, Object val) {
		int type = (Integer)val;
		pcmLabels[ch].setText(XVPCommonConstants.PCM_LABEL[type]);
		pcmLabels[ch].setBackground(PCM_COLOR_BOX[type]);
		pcmValues[ch] = type;
		processDolbyDelayValues(ch / 2);
	}

	public void process_REAR_TYPE(Object val){
		rearType = (Integer)val;
		// rearType indexes AMX3891_REARS directly; codes 8 and above are still shown, but in red.
		lblRearType.setText(XVPCommonConstants.AMX3891_REARS[rearType]);
		if (rearType >= 8){
			lblRearType.setForeground(Color.RED);
		}else{
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}

		boolean fiberSupported = isRearSupportFiber();

		// pnlFib is null-checked, while fiberOutConfig is used directly and must already be built
		// when a rear type arrives.
		if(pnlFib != null) {
			pnlFib.setVisible(fiberSupported);
		}

		fiberOutConfig.setVisible(fiberSupported);

		processInputTabSubtabs(fiberSupported);
	}	

	/**
	 * Only one subtab is created, so panels[0] is its sole panel; setupAudioOutputPanel receives
	 * null as its first panel argument.
	 */
	protected void setupAudioOut() throws Exception {

		// Audio Mix
		abAudioMix = insertButton(9, "Audio Output",  new String[] { "Embedded Output" });
		JPanel pnlAdvanced = abAudioMix.panels[0];
		setupAudioOutputPanel(null, pnlAdvanced);
	}

	/**
	 * Shows the selected subtab's text and, for Audio Processing, adds the shared audSilencePanel
	 * to the chosen subtab's panel. Swing removes a component from its old parent when it is added
	 * elsewhere, so one panel serves all four subtabs. Index 0 is Audio Proc., 1 Downmix, 2 AES
	 * Inputs and 3 Status, matching the order in setupAudio. setupAudioStatus must have run so
	 * that audSilencePanel exists.
	 */
	protected void tabSelected(MultiMenuCollapsablePanel2.AccessButton button){
		String txt = button.getSelectedText();
		if (txt != null){
			tabName.setText(txt);

			if (button == abAudio) {
				if (button.pane.getSelectedIndex() == 0) {						
					pnlAudioProc.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));	
				}
				else if (button.pane.getSelectedIndex() == 1) {
					pnlAudioDowmix.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				}
				else if (button.pane.getSelectedIndex() == 3) {					
					pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} 
				else if (button.pane.getSelectedIndex() == 2) {
					pnlAudioAESInputs.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} 
			}
			else if (button == abAudioDyna) {
				// The dynamic-processing graph is redrawn each time its access button is the one
				// selected.
				dynaProc.refreshAudioProcessingGraph();				
			}
		}
	}

	protected void setupAudio() throws Exception {

		// The order of these subtab names fixes the panel indexes that tabSelected tests.
		abAudio = insertButton(4, "Audio Processing",  new String[] { "Audio Proc.", "Downmix" , "AES Inputs", "Status" });
		pnlAudioProc = abAudio.panels[0];
		pnlAudioProc.setLayout(new MTGridLayout(36,4));
		setupAudioProcPanel_1_32();
		pnlAudioDowmix = abAudio.panels[1];
		audioDownmixPanel = new AudioDownmixPanel(this);
		audioDownmixPanel.seupDownMixPanel(pnlAudioDowmix);
		pnlAudioAESInputs = abAudio.panels[2];
		setupAudioInput();			
		pnlAudioStatus = abAudio.panels[3];
		// Status is built last; it creates audSilencePanel and gives it its first home in the
		// Status panel.
		setupAudioStatus();
	}

	protected void setupAudioStatus() throws Exception {

		pnlAudioStatus.setLayout(new MTGridLayout(36, 4));	

		// audio groups
		audSilencePanel = new JPanel();
		audSilencePanel.setLayout(new MTGridLayout(8,4));

		MTAESDetected aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, 
				XVPCommonConstants.AUD_GRPS, XVPCommonConstants.AUD_GRPS_I,
				"Group Detected", 0, 0, 3, 2);
		useAllColorInMTAESDetected(aesDet);

		aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, 
				XVPCommonConstants.AUD_PRESENCE_AES, XVPCommonConstants.AUD_PRESENCE_AES_INFO,
				"Discrete AES Detected", 0, 2, 3, 2);
		useAllColorInMTAESDetected(aesDet);

		// Only the first 32 signal-presence keys are copied, one per channel; arraycopy throws if
		// either source table has fewer than 32 entries.
		int maxLen= 32;
		String[] AUD_SILENCE = new String[maxLen];
		String[] AUD_SILENCE_I = new String[maxLen];
		System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, AUD_SILENCE, 0, maxLen);
		System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, AUD_SILENCE_I, 0, maxLen);
		aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, 
				AUD_SILENCE, AUD_SILENCE_I,
				"Signal Presence", 3, 0, 5, 4);
		useAllColorInMTAESDetected(aesDet);

		pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));	

		// One slot per channel, indexed by the ch argument of process_AUD_CHANNEL_TYPE.
		pcmValues = new int[32];
		pcmLabels = new PcmChannelStatus[32];
		int idxPcm = 0;

		JPanel pcmPanel_InputExt = createGroupPane(pnlAudioStatus, 
				"Audio Type Status", 40, 81, 8, 0, 10, 4);

		// Four blocks of eight labels, with first constraint value 1, 11, 21 or 31 and second
		// value i*10+1. Label k is createMJLabel(k); for example, k = 19 falls in the third block
		// with i = 3, placed at (21, 31).
		for(int i=0; i<8; i++) {		
			pcmLabels[idxPcm] = createMJLabel(i);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(1, i*10 + 1, 8, 9));
			idxPcm++;			
		}

		for(int i=0; i<8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i + 8);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(11, i*10 + 1, 8, 9));
			idxPcm++;
		}

		for(int i=0; i<8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i + 16);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(21, i*10 + 1, 8, 9));
			idxPcm++;
		}

		for(int i=0; i<8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i + 24);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(31, i*10 + 1, 8, 9));
			idxPcm++;
		}

		//// Dolby Bar

		JLabel lbl = new JLabel("Dolby-E Alignment");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlAudioStatus.add(lbl, new MTGridLayoutConstraint(19, 0, 1, 4));

		JTabbedPane pane = new JTabbedPane();
		pane.setFont(MTBeanConstants.fnt10);
		pnlAudioStatus.add(pane, new MTGridLayoutConstraint(20, 0, 10, 4));

		// Sixteen offset slots, one per channel pair in CH_PAIRS2.
		lblGBandLines = new JLabel[16];
		btnAutoDelay = new JButton[16];
		dolbyDelayLenByteLen = 32;
		JPanel[] tabAlign = new JPanel[4];

		// startIndex keeps counting across tabs from 0 to 15, so tab t, slot j holds pair 4t+j,
		// and col comes out as 1, 6, 11 or 16. ALIGN_CH needs at least four names.
		int startIndex = 0;
		for(int tabIndex=0; tabIndex<tabAlign.length; tabIndex++){

			tabAlign[tabIndex] = createTab(pane, 
					ALIGN_CH[tabIndex], 20, 10);

			for (int j = 0; j < 4; j++) {
				int col = (j * 5) + 1;				
				lbl = new JLabel(CH_PAIRS2[startIndex] + " Offset");
				lbl.setFont(MTBeanConstants.fnt10);
				tabAlign[tabIndex].add(lbl, new MTGridLayoutConstraint(col, 0, 4, 2));

				lblGBandLines[startIndex] = new JLabel();
				lblGBandLines[startIndex].setFont(MTBeanConstants.fnt10);
				tabAlign[tabIndex].add(lblGBandLines[startIndex], new MTGridLayoutConstraint(col, 2, 4, 5));
				lblGBandLines[startIndex].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

				btnAutoDelay[startIndex] = new JButton("Auto Align");
				btnAutoDelay[startIndex].setFont(MTBeanConstants.fnt10);
				tabAlign[tabIndex].add(btnAutoDelay[startIndex], new MTGridLayoutConstraint(col, 7, 4, 3));
				// btnAutoDelay keeps the buttons in pair order, and each one reports to this panel
				// as its ActionListener.
				btnAutoDelay[startIndex].addActionListener(this);
				startIndex++;
			}
		}
	}

	/**
	 * Builds the AES Inputs subtab: eight sample rate converter combos, one for each entry i of
	 * the AUD_SAMPLE_RATE_CONV_AES key tables. It also adds a description of which sources feed
	 * channels 1-16 and 17-32, made only of labels.
	 */
	private void setupAudioInput() throws Exception{

		pnlAudioAESInputs.setLayout(new MTGridLayout(36, 4));

		JPanel pnl = new JPanel();
		pnlAudioAESInputs.add(pnl, new MTGridLayoutConstraint(8, 0, 28, 4));
		pnl.setLayout(new MTGridLayout(14, 10));

		//Sample Rate Converter 
		JPanel pnlAES =  createGroupPane(pnl, "Sample Rate Converter", 8, 1, 0, 0, 10, 5);

		for(int i=0; i<8; i++) {		
			MTComboBox cmb = (MTComboBox) insertItem(pnlAES, XVPCommonConstants.AUD_SAMPLE_RATE_CONV_AES[i],
					XVPCommonConstants.AUD_SAMPLE_RATE_CONV_AES_I[i], i, 0, 1, 1, 7);
			cmb.setCellsForComponents(2, 3);
			cmb.setFramed(false);
		}

		//Audio Proc Input Selection
		JPanel pnlConf =  createGroupPane(pnl, "Audio Proc Input Selection", 2, 6, 10, 0, 3, 7);

		JLabel lbl1 = new JLabel(" Channels 1-16");
		lbl1.setFont(MTBeanConstants.fnt10);
		pnlConf.add(lbl1, new MTGridLayoutConstraint(0, 0, 1, 2));

		JLabel lbl2 = new JLabel(" Embedded CH 1-16");
		lbl2.setFont(MTBeanConstants.fnt10);
		lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlConf.add(lbl2, new MTGridLayoutConstraint(0, 2, 1, 4));

		lbl1 = new JLabel(" Channels 17-32");
		lbl1.setFont(MTBeanConstants.fnt10);
		pnlConf.add(lbl1, new MTGridLayoutConstraint(1, 0, 1, 2));

		lbl2 = new JLabel(" Discrete AES 1-8");
		lbl2.setFont(MTBeanConstants.fnt10);
		lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlConf.add(lbl2, new MTGridLayoutConstraint(1, 2, 1, 4));		
	}

	/**
	 * Lays out the timecode presence indicators and the LTC embedding combos, then creates
	 * lblWarning_TC, which process_WARNING_LINE_INSERT writes to, so this must run before any
	 * warning arrives.
	 */
	protected void buildAtcLtc(JPanel pnl) {
		pnl.setLayout(new MTGridLayout(20, 10));

		// Presence
		JPanel pnlPres =  createGroupPane(pnl, "Presence", 4, 1, 0, 0, 4, 7);
		insertItem(pnlPres, "dLTCMonitoring", "dLTCMonitoring_INFO", 0, 0, 1, 1, 0);
		insertItem(pnlPres, "dDVITCMonitoring", "dDVITCMonitoring_INFO", 1, 0, 1, 1, 0);
		insertItem(pnlPres, "dTCPresAtcLtc", "dTCPresAtcLtc_INFO", 2, 0, 1, 1, 0);
		insertItem(pnlPres, "dTCPresAtcVitc", "dTCPresAtcVitc_INFO", 3, 0, 1, 1, 0);

		// LTC Timecode Embedding
		JPanel pnlConfig =  createGroupPane(pnl, "LTC Timecode Embedding", 4, 1, 4, 0, 5, 5);
		MTComboBox cmb = (MTComboBox)insertItem(pnlConfig, "dLtcAtcDelay", "dLtcAtcDelay_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox)insertItem(pnlConfig, "vTCLine", "vTCLine_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox)insertItem(pnlConfig, "dTCDuplicate", "dTCDuplicate_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox)insertItem(pnlConfig, "vTCOp", "vTCOp_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);

		lblWarning_TC = new JLabel();
		pnl.add(lblWarning_TC, new MTGridLayoutConstraint(18, 0, 2, 10));
	}

	/**
	 * Indexed by the warning code, with 13 entries numbered 0 to 12; entries 1-4 describe
	 * insertion conflicts and 5-12 describe overwrite advisories.
	 */
	private static final String[] AMX_WARNING_MSGS = {"",

		"<HTML>TC/AFD line insertion conflict. Refer to the user manual.</HTML>", 
		"<HTML>Dolby Metadata/TC line insertion conflict. Refer to the user manual.</HTML>", 
		"<HTML>Dolby Metadata/VLI line insertion conflict. Refer to the user manual.</HTML>",
		"<HTML>Dolby Metadata/AFD/TC line insertion conflict. Refer to manual.</HTML>", 
		"<HTML>AFD insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>", 
		"<HTML>Dolby Metadata insertion may overwrite incoming TC/VLI on insertion line. Refer to the user manual.</HTML>", 
		"<HTML>Dolby Metadata/AFD insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>",
		"<HTML>VLI insertion may overwrite incoming Dolby Metadata on insertion line. Refer to the user manual.</HTML>",
		"<HTML>Dolby Metadata insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>",  
		"<HTML>TC insertion may overwrite incoming Dolby Metadata/AFD on insertion line. Refer to the user manual.</HTML>", 
		"<HTML>TC insertion may overwrite incoming AFD on insertion line. Refer to the user manual.</HTML>", 
		"<HTML>TC insertion may overwrite incoming Dolby Metadata on insertion line. Refer to the user manual.</HTML>",   	
	};

	/**
	 * The same text and color go to the TC label, the AFD label and the metadata warning, so
	 * lblWarning_AFD must exist as well. Code 3 shows the Dolby Metadata/VLI conflict in red and
	 * code 6 shows a Dolby Metadata overwrite advisory in blue; codes below 0 or above 12 throw an
	 * index exception.
	 */
	public void process_WARNING_LINE_INSERT(Object val){
		int tmp = (Integer)val;
		String text = AMX_WARNING_MSGS[tmp];
		// index 5 and above are advisories, below are conflicts
		Color color = tmp >= 5 ? Color.BLUE : Color.RED;

		lblWarning_TC.setText(text);
		lblWarning_TC.setForeground(color);

		lblWarning_AFD.setText(text);
		lblWarning_AFD.setForeground(color);

		setMetadataWarningMessage(text, color);
	}
}
