package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.service.MTFirmwareData;

import java.awt.CardLayout;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

/**  Base User Interface for HCO-1821-66
 */
public class HCO1821_66 extends  MultiMenuCollapsablePanel implements HCO1821_0066Interface,
        OptionPanelListener, ActionListener,SelectionListener, AudioScaleControlParent,CustomizedTextProvider {
	private static Logger log = Logger.getLogger(HCO1821_66.class);

	// CONTAINERS
	private JTabbedPane paneAlarms;


	//#######################    Alarm Editor #########################
	static final String[]INPUT_NAMES_VID;
	static final int[]INPUT_TGL_TO_PARAM_CONV;

	static final String[]INPUT_NAMES_AUD;
	protected AlarmsPanel pnlVideo;
	private AlarmsPanel pnlAudio;
	private LevelAlarmPanel basicPanel1_V;//with Enable button
	private LevelAlarmPanel basicPanel2_V;//with Enable button
	private LevelAlarmPanel levelPanel1_V;// with LEVELs
	private LevelAlarmPanel levelPanel2_V;// with LEVELs
	private FormatSelectionParameterPanel formatPanel1;
	private FormatSelectionParameterPanel formatPanel2;
	private DurationAlarmPanel durationPanel1_V;
	private DurationAlarmPanel durationPanel2_V;
	private DurationAlarmPanel2 durationPanelCustom1_V;
	private DurationAlarmPanel2 durationPanelCustom2_V;
    private ThresholdDuration thDurationPanel1_V;
    private ThresholdDuration thDurationPanel2_V;
	private AlarmSelectListener alarmClickListener;

	private JPanel pnlAlarmControlContainer1;//card layout
	private JPanel pnlAlarmControlContainer2;//card layout

	private CardLayout cl_AlarmConfig1;//major layout
	private CardLayout cl_AlarmConfig2;//major layout

	// selected alarm panel index
	private int selectedAlarmVideo;
	private int selectedAlarmAudio;//0...

	private GlobalAlarmsPanel globalAlarms;


	class FormatSelectionParameterPanel extends LevelAlarmPanel{
		FormatSelectionParameterPanel(int input) {
			super();
			try {
				// The parameter name is built from INPUT_PREFIX, so each instance is bound to the
				// format parameter of its own input.
				cmb = (MTComboBox)insertItem(this, INPUT_PREFIX[input] + "vFormatTypeIn", INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO",2, 0, 1, 5, 7);
				cmb.setCellsForComponents(3, 3);
				cmb.setFramed(false);
				cmb.setUseInset(false);
				// The combo box sends the mapped value to the service instead of the plain list
				// index.
				cmb.setSendMappedValueToService(true);
			}catch(Exception e){log.error(e);}
		}

		@Override
		protected void setBeanEnabled(boolean b) {
			// The combo box follows the enabled state of the rest of the panel.
			super.setBeanEnabled(b);
			cmb.setBeanEnabled(b);
		}

		MTComboBox cmb;
	}

	class AlarmSelectListenerImpl implements AlarmSelectListener {
		public void alarmSelected(AlarmsPanel source, int row) {
			// Events are routed by the identity of the source panel; a source that is neither
			// panel is ignored.
			if(source == pnlVideo){
				 refreshAlarmControl_V(row);

			}else if(source == pnlAudio){
				refreshAlarmControl_A(row);
			}//if
		}//alarmSelected
	}//class IMpl

	private void createAudioEmbedPanel(){
		try {
			JPanel pnl = insertTab(5, "Audio Embed", 10, 6);
			insertItem(pnl,"aWordLenOut1L","aWordLenOut1L_INFO",1,1,1,4,7);
			insertItem(pnl,"aWordLenOut2L","aWordLenOut2L_INFO",2,1,1,4,7);

		}catch(Exception ex){}
	}

	JButton btnProfiles;

	private void setupPresetsPanel(){
		JPanel pnl = insertTab(14, "Factory", 10, 6);
		insertItem(pnl,"dLoadFactory","dLoadFactory_INFO",1,2,1,2, 18);
		JPanel x = new JPanel();
		x.setLayout(new MTGridLayout(4,2));
		// The presets block sits at row 17, below the factory reset item.
		tabsPanel.add(x, new MTGridLayoutConstraint(17, 0, 4,1));

		JLabel lbl = new JLabel("User Presets");
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));

		MTComboBox cmb = (MTComboBox)insertItem(x,"dUserMode","dUserMode_INFO",1,0,1,2, 7);
		try {
			cmb.setFramed(false);
			cmb.setCellsForComponents(0, 1);
			cmb.setUseInset(false);
		}catch(Exception e) { }
		insertItem(x,"dLoadConfig","dLoadConfig_INFO",2,0,1,1, 18);
		insertItem(x,"dSaveConfig","dSaveConfig_INFO",2,1,1,1, 18);

		// The button is handled by this class as its action listener.
		btnProfiles = new JButton("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		x.add(btnProfiles, new MTGridLayoutConstraint(3, 0, 1,2));

	}

	private MTBChoice chOpMode;
	private void setupOpModePanel(){
        JPanel pnl = insertTab(3, "Operation Mode", 12, 6);
		chOpMode = (MTBChoice)insertItem(pnl,"vFormatTypeIn","vFormatTypeIn_INFO",2,2,2,2, 4);
		chOpMode.setBeanConfirmationListener(confirmationListener);
	}

	private boolean allDataInProgress;

	protected class LCDPanelUI extends  PanelUI {
		LCDUI lcdUI = new LCDUI();
		@Override
		public void paint(Graphics g, JComponent c) {
			// Painting is skipped while all data is being applied, so the panel is never drawn in
			// a half-updated state.
			if(allDataInProgress) return;
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	protected ToggleGroup tglSwitch;
	protected JPanelSwitch pnlSwitch;
	protected JButton btnTake;
	protected JLabel lblTake;
	private BeanConfirmationListenerImpl confirmationListener;
	private OptionPanel csOptionPanel;
	protected SelectionListenerImpl selListener;
	private JLabel lblStatus;

	/**
	 * Subclasses can override this to supply a different switch panel; setupSwitchPanel installs
	 * the LCD look on whatever is returned.
	 */
	protected JPanelSwitch createSwitchPanel(){
		return new JPanelSwitch(false);
	}

	private void setupSwitchPanel(){
		JPanel pnl = insertTab(0, "Switch", 12, 20);
		try {
			pnlSwitch = createSwitchPanel();
			pnlSwitch.setUI(new LCDPanelUI());
			pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));


			chkCS = new CheckBox2("Clean Switch Enable",1,1,0,0,false,null);
			chkCS.addSelectionListener(selListener);
			pnl.add(chkCS, new MTGridLayoutConstraint(5, 0, 1, 10));

			switchPane = new JTabbedPane();
			switchPane.setFont(MTBeanConstants.fnt10);
			pnl.add(switchPane, new MTGridLayoutConstraint(6, 0, 5, 20));

			JPanel pnlSelect = new JPanel();
			switchPane.addTab("Select", pnlSelect);
			pnlSelect.setLayout(new MTGridLayout(5,5));
			tglSwitch = new ToggleGroup(null,3,false,true);
			tglSwitch.addSelectionListener(this);
			pnlSelect.add(tglSwitch, new MTGridLayoutConstraint(0, 1, 1, 3));
			buildSwitchButtonsPanel(pnlSelect);

			setConfigAutoPanel();



			addInput3Note(pnl);
		}catch(Exception ex){}//try

	}//setupSwitchPanel

	/**
	 * Hook for subclasses; the base panel adds nothing.
	 */
	protected void addInput3Note(JPanel pnl){
		// no note by default
    }


	protected void buildSwitchButtonsPanel(JPanel pnlSelect) {

		JPanel pnlEmty = new JPanel();
		pnlSelect.add(pnlEmty, new MTGridLayoutConstraint(1, 1, 3, 3));
		pnlEmty.setLayout(new MTGridLayout(10,10));

		JPanel pnlManual = createGroupPane(pnlEmty, "Manual switch", 4, 6, 0, 0, 7, 10);

		MTLockToggleButton t1 = (MTLockToggleButton)insertItem(pnlManual,"vInput1Selection","vInput1Selection_INFO",0,0,2,1,19);
		t1.setCategory(3);
		t1 =(MTLockToggleButton)insertItem(pnlManual,"vInput2Selection","vInput2Selection_INFO",2,0,2,1,19);
		t1.setCategory(4);
		// Take is handled by this class as its action listener, not by a bound parameter.
		btnTake = new JButton("Take");
		btnTake.addActionListener(this);
		pnlManual.add(btnTake, new MTGridLayoutConstraint(1, 2, 2, 3));
		lblTake = new JLabel();
		pnlManual.add(lblTake, new MTGridLayoutConstraint(3, 1, 1, 5));
	}

	protected JPanel pnlReference;

	protected void setupReferencePanel(){
		try{
			pnlReference = insertTab(4, "Reference", 10, 6);
			insertItem(pnlReference,"avRefOrigin","avRefOrigin_INFO",1,1,3,4, 4);

			insertItem(pnlReference,"dUrsType","dUrsType_INFO",4,1,2,4, 4);
		}catch(Exception ex){}
	}

	private CheckBox2 chkCS;
	protected JTabbedPane switchPane;
	private JLabel lblTIming1;
	private JLabel lblTIming2;
	private JPanel pnlDisplay;
	private void setupTimingPanel(){
        JPanel pnl = insertTab(2,"Timing", 10, 8);
		JLabel lblT1 = new JLabel("Input 1 timing:");
		lblTIming1 = new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1, 2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1, 3));

		JLabel lblT2 = new JLabel("Input 2 timing:");
		lblTIming2 = new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1, 2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1, 3));

        MTComboBox cmb = (MTComboBox)insertItem(pnl, "vVTiming", "vVTiming_INFO", 8, 2, 1, 4, 7);
        cmb.setCellsForComponents(2, 2);
        try{cmb.setTitle("Output Timing");}catch(Exception ex){ log.error("setupTimingPanel",ex);}
		pnlDisplay = new JPanel();
        pnl.add(pnlDisplay, new MTGridLayoutConstraint(2,1 , 5, 6));
        pnlDisplay.setUI(new TimingDiaplyUI());
    }

	protected JTabbedPane paneOptions;

    protected void setupOptionPanel() {
        JPanel pnlOptions = insertTab(12,"Options", 1, 1);
		paneOptions = new JTabbedPane();
		pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);

		JPanel option2 = createTab(paneOptions,"Clean Switch Option",13, 1);
        csOptionPanel = new OptionPanel(10, 4, "Clean Switch activation", getOption1Text(), "Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.", "Clean Switch is Activated", "Clean Switch is not Activated");
        csOptionPanel.setOptionPanelListener(this);
        option2.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));
    }

    protected String getOption1Text(){
		return "HCO-1821-OPT-CS(Clean Switch Option).\nHCO-1821-OPT-CS enables the Clean Switch option on the HCO-1821. It allows clean transitions between two video sources of the same format.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Northwind Systems Customer Service at +1-555-010-0100, and specify card serial number: ";
    }

    public void sendOptionKeyMessage(OptionPanel source, String key) {
        // Only the Clean Switch option panel sends a key; events from any other panel are ignored.
        if (source == csOptionPanel) {
            sendProxyMessage("dCleanSwitchKeys", key);
        }
    }

    public void cancelOption(OptionPanel source) {
        if (source == csOptionPanel) {
            // The cancel message always carries the value 1.
            sendProxyMessage("dCleanSwitchCancel", new Integer(1));
        }
	}

	private MTCheckBox chkAlarmMode;

        private void setupAlarmsPanel(){

		JPanel pnl = insertTab(1,"Alarms", 1, 1);
		paneAlarms = new JTabbedPane();
		pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneAlarms.setFont(MTBeanConstants.fnt10);

		alarmClickListener = new AlarmSelectListenerImpl();

		////// VIDEO PANEL ///////
		pnlAlarmControlContainer1 = new JPanel();//main container
		pnlAlarmControlContainer2 = new JPanel();//main container

		// Each input has its own CardLayout, so the two inputs can show different alarm cards at
		// the same time.
		pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
		pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());

		pnlVideo = new AlarmsPanel(alarmClickListener);
		pnlAudio = new AlarmsPanel(alarmClickListener);
		// Each video alarm id comes from INPUT_TGL_TO_PARAM_CONV at the same index as its name, so
		// both arrays need at least six entries.
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0],INPUT_NAMES_VID[0], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1],INPUT_NAMES_VID[1],  true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2],INPUT_NAMES_VID[2], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3],INPUT_NAMES_VID[3], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4],INPUT_NAMES_VID[4], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5],INPUT_NAMES_VID[5],  true, true);

		// Audio alarm ids 7 to 26 map to INPUT_NAMES_AUD entries 0 to 19, so that array needs at
		// least 20 names.
		int i = 7, j=0 ;
		for(; i < 27; i++, j++){//1st audio command
			pnlAudio.model.addAlarm(i, INPUT_NAMES_AUD[j], true, true);
		}
		paneAlarms.addTab("Video", pnlVideo);
		paneAlarms.addTab("Audio", pnlAudio);
		paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());
		try{
			JPanel pnlMode = new JPanel();
			pnlMode.setLayout(new MTGridLayout(10,6));
			paneAlarms.addTab("IN1 -> IN2", pnlMode);
			chkAlarmMode = (MTCheckBox)insertItem(pnlMode, "dAlarmMode", "dAlarmMode_INFO", 1, 1, 1, 4, 2);
			chkAlarmMode.setBeanConfirmationListener(confirmationListener);

		}catch(Exception ex){

		}
		
		paneAlarms.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ch) {
				int idx = paneAlarms.getSelectedIndex();
				// Both tabs share the two control containers, so they are handed to the selected
				// alarm panel before its row is selected again.
				if(idx == 0){
					pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					if(selectedAlarmVideo == -1 || pnlVideo.model.list.size() >= selectedAlarmVideo)
						selectedAlarmVideo = 0;
					pnlVideo.table.setRowSelectionInterval(selectedAlarmVideo, selectedAlarmVideo);
					refreshAlarmControl_V(selectedAlarmVideo);

				}else if(idx == 1){
					pnlAudio.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					// -1 means no row has been chosen yet; the first row is used instead.
					if(selectedAlarmAudio == -1) selectedAlarmAudio = 0;
					pnlAudio.table.setRowSelectionInterval(selectedAlarmAudio, selectedAlarmAudio);
					refreshAlarmControl_A(selectedAlarmAudio);
				}
			}
		});

		//populate panel //////////////////
		basicPanel1_V = new LevelAlarmPanel();
		// The basic panels keep enable, LED colour and level locked; they only show the alarm.
		basicPanel1_V.chkEnable.setBeanEnabled(false);
		basicPanel1_V.cmbLedColor.setBeanEnabled(false);
		basicPanel1_V.rbLevel.setBeanEnabled(false);
		levelPanel1_V = new LevelAlarmPanel();
		durationPanel1_V= new DurationAlarmPanel();
		durationPanelCustom1_V= new DurationAlarmPanel2();
		// Called once per input so that each container gets its own instance; a component can sit
		// in only one container.
		thDurationPanel1_V = getThresholdDurationPanel();
		formatPanel1 = new FormatSelectionParameterPanel(0);

		basicPanel2_V = new LevelAlarmPanel();
		basicPanel2_V.chkEnable.setBeanEnabled(false);
		basicPanel2_V.cmbLedColor.setBeanEnabled(false);
		basicPanel2_V.rbLevel.setBeanEnabled(false);
		levelPanel2_V = new LevelAlarmPanel();
		durationPanel2_V= new DurationAlarmPanel();
		durationPanelCustom2_V= new DurationAlarmPanel2();
		thDurationPanel2_V = getThresholdDurationPanel();
		formatPanel2= new FormatSelectionParameterPanel(1);

		// Both containers use the same card names, so one name can show the matching card for
		// input 1 and input 2.
		pnlAlarmControlContainer1.add(basicPanel1_V, "BASIC_PANEL");
		pnlAlarmControlContainer1.add(levelPanel1_V, "LEVEL_PANEL");
		pnlAlarmControlContainer1.add(durationPanel1_V, "DURATION_PANEL");
		pnlAlarmControlContainer1.add(durationPanelCustom1_V, "DURATION_PANEL_CUSTOM");
		pnlAlarmControlContainer1.add(thDurationPanel1_V, "THRESHOLD_DURATION_PANEL");
		pnlAlarmControlContainer1.add(formatPanel1, "FORMAT_PANEL");

		pnlAlarmControlContainer2.add(basicPanel2_V, "BASIC_PANEL");
		pnlAlarmControlContainer2.add(levelPanel2_V, "LEVEL_PANEL");
		pnlAlarmControlContainer2.add(durationPanel2_V, "DURATION_PANEL");
		pnlAlarmControlContainer2.add(durationPanelCustom2_V, "DURATION_PANEL_CUSTOM");
		pnlAlarmControlContainer2.add(thDurationPanel2_V, "THRESHOLD_DURATION_PANEL");
		pnlAlarmControlContainer2.add(formatPanel2, "FORMAT_PANEL");
		
		/////////////////////////
		pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
    }

		/**
		 * Subclasses can override this to use a different threshold panel for both inputs.
		 */
		protected ThresholdDuration getThresholdDurationPanel(){
            return new ThresholdDuration();
		}

	protected void refreshPnlVideoList(){
		// Only firmware that reads as 100 keeps the first video alarm; any other version drops
		// list entry 0.
		if(fwVersion != 100){
			pnlVideo.model.list.remove(0);
		}
	}

	private int fwVersion;
	protected int getFirmwareVersion(){
		try{
				MTFirmwareData fwCard = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
				// Any 1.0 firmware maps to 100 whatever its minor digit; other versions pack the
				// three digits, e.g. 2.1.3 gives 213.
				if(fwCard.major == 1 && fwCard.middle == 0)
					fwVersion = 100;
				else
					fwVersion = fwCard.major*100 + fwCard.middle*10 + fwCard.minor;
		}catch(RemoteException e){
			log.error("notifyAllDataArrived", e);
		}
		return fwVersion;
	}

	@Override
	protected void notifyAllDataArrived() {
		// The flag is raised only while the base class distributes the full data set, so
		// LCDPanelUI skips painting the switch panel until every value has arrived.
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;
		// The firmware version must be read before refreshPnlVideoList, which decides from it
		// whether the first video alarm row stays.
		fwVersion = getFirmwareVersion();
		refreshPnlVideoList();
		// Row 0 is selected before the controls are refreshed so that table selection and the
		// shown alarm cards agree; the video table must not be empty here.
		pnlVideo.table.setRowSelectionInterval(0,0);
		refreshAlarmControl_V(0);
		processTiming();
		processAlarmLevel();
		processRTSPStrings();
		refreshAlmMMRadio(0);
		refreshAlmMMRadio(1);
		processAlarmMode();
		// The status label is cleared once a full data set has been applied.
		lblStatus.setText(null);
		setPreviewOutputPanel();    //********** default output panel
	}


	
}
