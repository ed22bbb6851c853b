/*
 * Builds and drives a two-input Swing control panel for a transport-stream switch card, with tabs
 * for switching, preview output, alarms, probing (TS tables and PID presence), factory and
 * presets, options and info. Device values reach it through GenericProxyProcessor beans registered
 * with the base panel. StatusChoiceAdapter routes most keys through one if-chain, and
 * StatusChoiceAdapter2 dispatches by reflection through methodMap to public process_* methods.
 * Program lists, PMT name lists, alarm mode, TS presence and per-service PID presence maps are
 * shared state; they meet in processChannelMaps, which debounces the rebuild of the PID presence
 * tables on the event thread. initComponents must run before init, which wires connectors into
 * controllers built there, and removeConfigPanel later unhooks listeners and releases those
 * controllers and connectors.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.SCO1421.controller.ManualSwitchConfigController;
import com.briberia.densite.card.SCO1421.controller.SwitchOperationModeController;
import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigModelInterface;
import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeControllerInterface;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeModelInterface;
import com.briberia.densite.card.SCO1421.model.ManualSwitchConfigModel;
import com.briberia.densite.card.SCO1421.model.SwitchOperationModeModel;
import com.briberia.densite.coreconstants.MpegTS_TableKeys;
import com.briberia.icontrol.asi.client.ProxyConnector;
import com.briberia.icontrol.asi.gui.BWPieChart;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import com.briberia.icontrol.asi.mpegts.MPEGTSTypes;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemMultiStatus;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MirandaProxy_I2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * 
 * User interface panel for SCO-1421
 *
 */
public class SCO1421_127 extends
		MultiMenuCollapsablePanel implements SCO1421_Interface,
		CustomizedTextProvider, TextField2.Listener,
		SCO1421AlarmPanel.SCO1421AlarmPanelListener, OptionPanelListener {
	
	private static final long serialVersionUID = 7914259096923469404L;

	private static Logger logger = Logger.getLogger(SCO1421_127.class);
	
	/**
	 * Titles and messages for the Advanced Probing option panel, passed in this order to the
	 * OptionPanel constructor in setupOptionPanel.
	 */
	private	static final String TXT_ACTIVATION = "Advanced Probing activation";	
	private	static final String TXT_OPTION = "SCO-1421-OPT-ADVP (Advanced Probing Option).\nThis option is an add-on to the TS probing feature\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Vendor Customer Service at +1-555-010-0000, and specify card serial number: ";
	private static final String BE_CAREFUL = "Warning: If you disable the Advanced Probing option, you will need to enter the license key again to reactivate it.";
	private	static final String OPTION_ACT = "Advanced Probing is Activated";
	private	static final String OPTION_NACT = "Advanced Probing is not Activated";
	
	/**
	 * Row and column counts handed to initCollapseableLayout when the collapsible menu is built.
	 */
	private static final int	LINES	= 25;
	private static final int	COLUMNS	= 3;
	
	/**
	 * Row positions in the tab menu passed to insertTab; the list is not in row order, since
	 * Options sits at 12 between Probing at 3 and Factory at 14. LINE_ALARMS is protected and so
	 * visible to subclasses.
	 */
	private static final int	LINE_SWITCH				= 0;
	private static final int	LINE_PREVIEW_OUTPUT		= 1;
	protected static final int	LINE_ALARMS				= 2;
	private static final int	LINE_PROBING			= 3;
	private static final int	LINE_FACTORY			= 14;
	private static final int	LINE_ALARM				= 16;
	private static final int	LINE_INFO				= 17;
	private static final int	LINE_OPTIONS			= 12;
	
	/**
	 * Prefix for elementary-stream label text, which leaves room on the left for the tree
	 * connector that ServiceLabel2 draws at START_X.
	 */
	private static String SPACES = "     ";
	
	/**
	 * X position in pixels of the vertical connector line drawn by ServiceLabel2.paint.
	 */
	private static int START_X = 12;

	/**
	 * Indexed directly by the dRearType value in updateRear, so the received value must be 0 to 3;
	 * index 3 is shown in red.
	 */
	static final String[] SCO_REARS	= {"SCO-1421-DRP-R", "No Rear", "Single", "No Rear"};
	
	private JLabel 							tabName;
	private Switch2In1OutPanel				switch2In1OutPanel;
	
	private Switch2In1OutPanel				switch2In1OutPreviewPanel;
		
	/**
	 * levels[input][0] holds the level 1 global alarm and levels[input][1] the level 2 alarm; the
	 * whole row is pushed to switch2In1OutPanel each time either entry changes.
	 */
	int[][]									levels = new int[2][2];
	/**
	 * True only while super.notifyAllDataArrived replays stored values; during that time
	 * checkServicePresence returns at once and the alarm mode is not pushed to the alarm panel.
	 */
	private boolean							allDataInProgress;
	/**
	 * Zero-based input routed to the program output: an outputConfigInput value of 1 maps to 0,
	 * and any other value maps to 1.
	 */
	private int								inputToOutput;
	private SwitchOperationModeControllerInterface switchModeController;
	private ManualSwitchConfigController	manualSwitchcontroller;
	
	protected SCO1421AlarmPanel				alarmPanel;
	/**
	 * Last alarmModeConfig value. 0 keeps service selections per input; any other value makes both
	 * inputs use input 0's selection (usedInput), and mode 1 also mirrors input 0's service texts
	 * onto input 1.
	 */
	private int								alarmMode;
	
	private Slider2							spin1Interval;
	/**
	 * Last switchModeDuration value in seconds, starting at the int default 0; RangeListenerImpl
	 * reports it back to the slider.
	 */
	private int								spin1IntervalValue;
	
	/**
	 * Up to three decimals and no trailing zeros, e.g. 38785000 / BIT_RATE_DIVIDER = 38.785 gives
	 * "38.785", and 1000000 gives "1".
	 */
	private DecimalFormat 					decimalFormat = new DecimalFormat("#.###");
	private static final double				BIT_RATE_DIVIDER = 1000000;
	
	/**
	 * One controller per input; each backs the TSPanel of the same index and gets its own
	 * SCO_ProxyConnector in init.
	 */
	protected CDMPController[]				m_CDMPController;
	private SCO_ProxyConnector[]			pConnector;
	private TSPanel[]						tsPanel;
	
	// BW
	private JTabbedPane						paneProbingPanel;
	/**
	 * programs[input] is the latest PMT_PROGRAMS array, entries of the form "number:name"; it
	 * stays null until the first list for that input arrives.
	 */
	private String[][]						programs;
	/**
	 * Per-input in-flight flags: set when a background table or bandwidth fetch starts and cleared
	 * when it ends, so requests arriving meanwhile are dropped.
	 */
	private boolean[]						refreshTSCalled;
	private boolean[]						refreshBWCalled;
	
	/**
	 * Not assigned in this class; refreshBW returns early while bwPieChart or its entry is null,
	 * and removeConfigPanel clears its entries.
	 */
	protected BWPieChart[]					bwPieChart;
	protected JLabel[]						lblSummaryTotal;
	protected JLabel[]						lblSummaryOther;
	// PID
	private List[] 							pmtListNames;
	/**
	 * txtServiceID holds the editable service field per [input][slot], txtServiceID2 a read-only
	 * copy shown on the TS tab, and oldTextServiceID the last accepted text, used for reverting
	 * and for duplicate checks.
	 */
	private TextField2[][]					txtServiceID;
	private JTextField[][]					txtServiceID2;
	private String[][]						oldTextServiceID;
	private TsTable[]						tsTable;
	private TsTableModel[]					tsTableModel;
	/**
	 * Per input, maps service number to the TsTreeDataNode currently shown; rebuilt by
	 * processChannelMaps_DEBOUNCED and read by processSdidStatus.
	 */
	private Map[]							mapTsTable;
	/**
	 * Last status reported by the alarm panel per [input][slot]; consumed when processSdidStatus
	 * colours the rows.
	 */
	private int[][]							serviceIdStatus;
	// PID info
	private JTextField[]					tSPacketSize;
	private JTextField[]					tSTotalBitRate;
	private JTextField[]					systemType;
	static final String[]					TITLES = new String[] {"PID"};
	private JTextField[]					tID;
	private ServiceBrowseDialog 			serviceBrowseDialog;
	private JButton[][]						serviceBrowseButton;
	private MTButtonChoice  				btnUserLoad;
	private JButton 						btnProfiles;
	private ProfileTransferPanel 			profiler;
	private MTButtonChoice 					btnLoadFact;
	
	/**
	 * Last ProbeConfigTSPresence value per input, -1 until received; a value of 1 empties that
	 * input's PID presence table.
	 */
	private int[]							tsPresence = new int[] {-1, -1};
	/**
	 * Feature gate: 3 or more adds the Options tab, TR101 alarms and verifyStatus2; 4 or more
	 * builds the PID long name list.
	 */
	protected int							phaseNumber;
	protected int							serviceIDProbeCount;
	protected JPanel 						panelSwitch;
	private JPanel 							pnlInfoTab;
	private JTextField lblRearType;
	/**
	 * Latest RATE_DATA_SUMMARY array per input; displayBWSummary, which receives it, is empty in
	 * this class.
	 */
	protected int[][]						summaryRate;
	/**
	 * Last mpegProbeStatusASI value per input, -1 until received.
	 */
	protected int[]							inStatus;
	/**
	 * Proxy key to public Method, filled by addProxyProcessor and read by invokeMethod.
	 */
	private Map								methodMap;
	/**
	 * pidPresenceMaps[input][serviceSlot] is a Map from PID to Boolean presence; 12 slots per
	 * input, matching the 12 SERVICE_PID_STATUS keys per input.
	 */
	private Map[][]							pidPresenceMaps;
	private OptionPanel 					optionTS; 
	/**
	 * Debounce flags for processChannelMaps; set and cleared on the event thread, with the clear
	 * queued from a pool thread.
	 */
	private volatile boolean[]				isChannelMapsProcessing;
	/**
	 * Filled only when phaseNumber is 4 or more, then handed to the alarm panel.
	 */
	protected List<PidLongNameItem>[]		pidLongNameList;
	
	/** (non-Javadoc)
	 * @see com.briberia.icontrol.panel.MultiMenuCollapsablePanel#initComponents()
	 */
	@SuppressWarnings("unchecked")
	protected void initComponents(){
		try{
			
			// Must run first: serviceIDProbeCount sizes the arrays below and in
			// setupServiceSelPanel, and phaseNumber decides which tabs are built.
			initPhaseNumber();
			
			initCollapseableLayout(20, LINES, 1, COLUMNS,
				0, LINE_INFO, new double[] {15, 20, 5, 80}, 
				new boolean[] {true, false, true, false});

			// Per-input state for inputs 0 and 1; status values start at -1 meaning nothing
			// received yet.
			inStatus = new int[] {-1, -1};
			summaryRate = new int[2][2];
			m_CDMPController = new CDMPController[2];
			tsPanel = new TSPanel[2];
			isChannelMapsProcessing = new boolean[] {false, false};
			
			// Each TSPanel wraps its own controller; the proxy connectors are attached later in
			// init.
			m_CDMPController[0] = new CDMPController();
			tsPanel[0] = new TSPanel(m_CDMPController[0]);
			
			m_CDMPController[1] = new CDMPController();
			tsPanel[1] = new TSPanel(m_CDMPController[1]);
			
			refreshTSCalled = new boolean[] {false, false};
			refreshBWCalled = new boolean[] {false, false};
			
			programs = new String[2][];
			
			pmtListNames = new List[serviceIDProbeCount];
			serviceIdStatus = new int[2][serviceIDProbeCount];
			
			pidLongNameList = new ArrayList[2];
			pidLongNameList[0] = new ArrayList<PidLongNameItem>();
			pidLongNameList[1] = new ArrayList<PidLongNameItem>();
										
			tSPacketSize = new JTextField[2];
			tSTotalBitRate = new JTextField[2];
			systemType = new JTextField[2];
			tID = new JTextField[2];
			
			// The four status fields per input are display only and are written by
			// StatusChoiceAdapter.newVal.
			for(int index = 0; index < 2; ++index) {
				tSPacketSize[index] = new JTextField();
				tSTotalBitRate[index] = new JTextField();
				systemType[index] = new JTextField(); 
				tID[index] = new JTextField();
				tSPacketSize[index].setEditable(false);
				tSTotalBitRate[index].setEditable(false);
				systemType[index].setEditable(false);
				tID[index].setEditable(false);
			}
			
		// Registers every proxy-driven bean before the tabs exist; setupProxyProcessors2 also
		// fills methodMap by reflection.
		setupProxyProcessors();
		
		setupProxyProcessors2();
		pidPresenceMaps = new Map[2][12];
		setupDashBoard();
		
		addAlarmControl(tabsPanel, LINE_ALARM, 0, 1, 1, "SCO1421_127");
		
		setupSwitchPanel();
		setupPreviewOuputPanel();
		setupFactoryAndPresetsPanel();
		// With the phase set to 1 by initPhaseNumber here, the Options tab is not built and
		// optionTS stays null, so process_SERIAL_NUMBER and process_PROBE_STATUS have no effect.
		if (phaseNumber >= 3) {
			setupOptionPanel();
		}
		// Probing must be built before the alarm tab, because setupAlarmsPanel passes
		// serviceBrowseButton and txtServiceID, which setupServiceSelPanel creates inside
		// setupProbingPanel; reversing the order would hand it null arrays.
		JPanel configPanel = insertTab(LINE_PROBING, "Probing", 1, 1);
		setupProbingPanel(configPanel);
		setupAlarmsPanel();
		setupInfoTab();
		
		setSize(530, 530);
			
		} catch (Exception e) {
			logger.error("Failed, initiliaization of components.", e);
		}
	}
	
	/*
	 * in SCO1421_127: 
	 * 		phaseNumber = 1; 
	 * 		serviceIDProbeCount = 2;
	 */
	protected void initPhaseNumber() {
		// Base values for this card; subclasses override this method to raise the phase and the
		// number of probed services per input.
		phaseNumber = 1;
		serviceIDProbeCount = 2;
	}
	
	/** 
	 *  Setup option panel
	 */
	private void setupOptionPanel() {
		// The Options tab holds a nested tab pane with one Advanced Probing tab containing
		// optionTS, which reports key entry and cancel back to this panel.
		JPanel pnlOptions = insertTab(LINE_OPTIONS, "Options", 1, 1);
		
		JTabbedPane tabbedPane_options = new JTabbedPane ();
		pnlOptions.add(tabbedPane_options, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		JPanel option2 = createTab(tabbedPane_options, "Advanced Probing Option", 
				13, 1);
		optionTS 
			= new OptionPanel(10, 4, TXT_ACTIVATION, TXT_OPTION, BE_CAREFUL, 
					OPTION_ACT, OPTION_NACT);
		optionTS.setOptionPanelListener (this);
		option2.add(optionTS, new MTGridLayoutConstraint(0, 0, 8, 1));
		
		tabbedPane_options.setFont(MTBeanConstants.fnt10);
	}

	/**
	 * @see com.briberia.icontrol.panel.tools.OptionPanelListener#sendOptionKeyMessage(
	 * com.briberia.icontrol.panel.tools.OptionPanel, java.lang.String)
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		// Only the panel built in setupOptionPanel forwards its key, as a SET of dProbeKeys.
		if(source == optionTS) {
			sendMessageToService("dProbeKeys", "SET", key);
		}
	}
	
	/**
	 * @see com.briberia.icontrol.panel.tools.OptionPanelListener#cancelOption(
	 * com.briberia.icontrol.panel.tools.OptionPanel)
	 */
	public void cancelOption(OptionPanel source){
		if(source == optionTS) {
			// Cancelling is sent as dProbeCancel with value 1.
			sendMessageToService("dProbeCancel", "SET", new Integer (1));
		}
	}
	
	/**
	 * Failures are printed, and false tells the caller of one.
	 */
	public boolean sendMessageToService(String key, String type, Object val) {
		// Wraps setParameter so that callers get true on success and false on any exception
		// instead of handling errors.
		try {
			setParameter(key, type, val);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/*********************************************** Probing panel ***************/	
	
	private void setupProbingPanel(JPanel pnl) throws Exception {
		
		// Three sub-tabs: TS for service selection and input status, Tables for each input's
		// TSPanel, and PID for presence tables.
		paneProbingPanel = new JTabbedPane();
		paneProbingPanel.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		paneProbingPanel.setFont(MTBeanConstants.fnt10);
		pnl.add(paneProbingPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		JPanel pnlConfig = createTab(paneProbingPanel, "TS", 1, 2);
		JPanel pnlTS = createTab(paneProbingPanel, "Tables", 1, 1);
		JPanel pnlPID = createTab(paneProbingPanel, "PID", 1, 1);
		
		setupServiceSelPanel(pnlConfig);
		
		JTabbedPane pane = new JTabbedPane();
		pane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		pane.setFont(MTBeanConstants.fnt10);
		pnlTS.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		JPanel pnlStructure1 = createTab(pane, "Input 1", 1, 1);
		pnlStructure1.add(tsPanel[0], new MTGridLayoutConstraint(0, 0, 1, 1));
		JPanel pnlStructure2 = createTab(pane, "Input 2", 1, 1);
		pnlStructure2.add(tsPanel[1], new MTGridLayoutConstraint(0, 0, 1, 1));
		
		initPID(pnlPID);
		
		// Extension point for subclasses to add probing tabs; empty here.
		setupSpecificProbing(paneProbingPanel);
		
	}
	
	protected void setupSpecificProbing(JTabbedPane paneProbingPanel) {
		
	}
	
	private void setupServiceSelPanel(JPanel pnl) throws Exception {
		
		JPanel pnlInput1 = new JPanel();
		pnl.add(pnlInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
		JPanel pnlInput2 = new JPanel();
		pnl.add(pnlInput2, new MTGridLayoutConstraint(0, 1, 1, 1));
		
		pnlInput1.setLayout(new MTGridLayout(20, 10));
		pnlInput2.setLayout(new MTGridLayout(20, 10));
		// Allocated here rather than in initComponents, so these arrays exist only once the
		// probing tab has been built.
		txtServiceID = new TextField2[2][serviceIDProbeCount];	
		oldTextServiceID = new String[2][serviceIDProbeCount];
		serviceBrowseButton = new JButton[2][serviceIDProbeCount];
		txtServiceID2 = new JTextField[2][serviceIDProbeCount];
		
		createProbeConfigInput(pnlInput1, 0);
		createProbeConfigInput(pnlInput2, 1);
	}
	
	private void createProbeConfigInput(JPanel pnlInput, int input) {
		// Header label is one-based, e.g. input 0 shows "Input 1".
		String inputHeaderString = new String("Input " + (input+1));
		
		Font font = Font.decode(inputHeaderString);
		font = font.deriveFont(Font.BOLD, 16);
		
		JButton inputHeader = new JButton(inputHeaderString);
		inputHeader.setFont(font);
		
		pnlInput.add(inputHeader, new MTGridLayoutConstraint(0, 0, 2, 10));
		
		//Input status
		JPanel inputStatusGroup = createGroupPane(pnlInput, "Input Status", 5, 10, 2, 0, 6, 10);
		// Binds the TS presence parameter of this input into the status group through the base
		// insertItem.
		insertItem(inputStatusGroup, 
				INPUT_PREFIX[input] + "ProbeConfigTSPresence", 
				INPUT_PREFIX[input] + "ProbeConfigTSPresence_INFO", 0, 0, 1, 9, 0);
		
		JLabel labelTemp = new JLabel("TS Packet Size");
		labelTemp.setFont(MTBeanConstants.fnt10);
		inputStatusGroup.add(labelTemp, new MTGridLayoutConstraint(1, 0, 1, 5));
		inputStatusGroup.add(tSPacketSize[input], new MTGridLayoutConstraint(1, 5, 1, 5));
		
		labelTemp = new JLabel("TS Total Bit Rate");
		labelTemp.setFont(MTBeanConstants.fnt10);
		inputStatusGroup.add(labelTemp, new MTGridLayoutConstraint(2, 0, 1, 5));
		inputStatusGroup.add(tSTotalBitRate[input], new MTGridLayoutConstraint(2, 5, 1, 5));
		
		labelTemp = new JLabel("System Type");
		labelTemp.setFont(MTBeanConstants.fnt10);
		inputStatusGroup.add(labelTemp, new MTGridLayoutConstraint(3, 0, 1, 4));
		inputStatusGroup.add(systemType[input], new MTGridLayoutConstraint(3, 5, 1, 5));
		
		labelTemp = new JLabel("Transport ID");
		labelTemp.setFont(MTBeanConstants.fnt10);
		inputStatusGroup.add(labelTemp, new MTGridLayoutConstraint(4, 0, 1, 4));
		inputStatusGroup.add(tID[input], new MTGridLayoutConstraint(4, 5, 1, 5));
		
		JPanel serviceToProbe = createGroupPane(pnlInput, "Probed Services", 12, 10, 8, 0, 12, 10);
		
		// Per service slot this builds an editable TextField2 whose edits reach selectText, a
		// read-only copy, and a Browse button. The editable field is not placed on this tab; it is
		// handed to the alarm panel with the browse buttons.
		for (int index = 0; index < serviceIDProbeCount; index++) {
			oldTextServiceID[input][index] = new String();
			txtServiceID[input][index] = new TextField2(false, 0, 1, null, null, null);
			txtServiceID[input][index].setListener(this);
			txtServiceID[input][index].setKeyTypeColor(Color.MAGENTA);
			
			labelTemp = new JLabel("Service " + (index+1) + ":");
			labelTemp.setFont(MTBeanConstants.fnt10);
			serviceToProbe.add(labelTemp, 
					new MTGridLayoutConstraint(0+index, 0, 1, 3));
			
			txtServiceID2[input][index] = new JTextField();
			txtServiceID2[input][index].setFont(MTBeanConstants.fnt10);
			txtServiceID2[input][index].setEditable(false);
			serviceToProbe.add(txtServiceID2[input][index], new MTGridLayoutConstraint(0+index, 3, 1, 7));
			
			serviceBrowseButton[input][index] = new JButton("Browse");
			serviceBrowseButton[input][index].setFont(MTBeanConstants.fnt10);
			// The listener recovers (input, slot) by comparing the event source against every
			// browse button rather than capturing the loop indices.
			serviceBrowseButton[input][index].addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					for (int input = 0; input < 2; ++input) {
						for (int index = 0; index < serviceIDProbeCount; index++) {
							if (e.getSource().equals(serviceBrowseButton[input][index])) {
								// Opens the picker for the matching slot at 320 by 200 pixels.
								showServiceBrowseDialog(input, index, 320, 200);
							}
						}
					}
				}
			});
			serviceToProbe.add(serviceBrowseButton[input][index], new MTGridLayoutConstraint(0+index, 6, 1, 4));
		}
	}
	
	public void showServiceBrowseDialog(int input, int index, int w, int h){
		// The dialog is modal, so setVisible blocks until it is disposed; the field keeps the open
		// instance so cleanUp can dispose it and clear it.
		serviceBrowseDialog = new ServiceBrowseDialog(this, input, index, true);
		serviceBrowseDialog.setSize(w, h);
		serviceBrowseDialog.setResizable(false);
		serviceBrowseDialog.setVisible(true);
	}
	
	private class ServiceBrowseDialog extends JDialog{
		
		private static final long serialVersionUID = 1L;
		
		private JButton okButton;
		private JButton cancelButton;
		private JButton applyButton;
		private int	index = 0;
		private int	input = 0;
		/**
		 * List row picked by the user, -1 for none; row 0 is "Clear", and row k stands for
		 * progs[k-1].
		 */
		private int selectedService = -1;
		private JList dataList;
		private String[] progs;
		
		ServiceBrowseDialog(Component c, int in, int index, boolean	modal) {
			super(JOptionPane.getFrameForComponent (c), 
				"Select Service " + (index+1) + " for Input " + (in+1), modal);

			this.index = index;
			this.input = in;
			
			Container contentPane = getContentPane();
			contentPane.setLayout(new MTGridLayout(6, 9));
			// Closing the window is routed through cleanUp so the outer serviceBrowseDialog field
			// is cleared as well as the dialog disposed.
			this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			this.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					cleanUp();
				}
			});
			
			// The program list for this input is null until the first PMT program list arrives;
			// until then only "Clear" is offered.
			progs = (programs[in] != null) ? programs[in] : new String[0];
			// Rows are "Clear" followed by the programs, e.g. {"1:News", "2:Sports"} gives
			// {"Clear", "1:News", "2:Sports"}.
			String[] p = new String[1 + progs.length];
			System.arraycopy(progs, 0, p, 1, progs.length);
			p[0] = "Clear";
			
			this.dataList = new JList<Object>(p);
			dataList.setBorder(BorderFactory.createLineBorder(Color.WHITE));
			dataList.setLayoutOrientation(JList.VERTICAL);
			dataList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			ListSelectionModel listSelectionModel = dataList.getSelectionModel();
			// The model is set to single selection, so the loop below finds exactly one selected
			// row.
			listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listSelectionModel.addListSelectionListener(
				new ListSelectionListener() {
		            public void valueChanged(ListSelectionEvent e) {
                        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                        int minIndex = lsm.getMinSelectionIndex();
                        int maxIndex = lsm.getMaxSelectionIndex();
                        // Keeps the highest selected row between the bounds of the change.
                        for (int i = minIndex; i <= maxIndex; i++) {
                            if (lsm.isSelectedIndex(i)) 
                            {
                            	selectedService = i;
                            }
                        }
		            }
		        }
			);
			
			JScrollPane scrollPane = new JScrollPane(dataList);
			contentPane.add(scrollPane,	new MTGridLayoutConstraint(0, 0, 5, 9));
			
			okButton = new JButton("Ok");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Ok applies the choice and closes, Apply applies and keeps the dialog open,
					// and Cancel only closes.
					changeSelection();
					cleanUp();
				}
			});
			contentPane.add(okButton, new MTGridLayoutConstraint(5, 0, 1, 3));
			
			cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cleanUp();
				}
			});
			contentPane.add(cancelButton, new MTGridLayoutConstraint(5, 3, 1, 3));
			
			applyButton = new JButton("Apply");
			applyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					changeSelection();
				}
			});
			contentPane.add(applyButton, new MTGridLayoutConstraint(5, 6, 1, 3));
			
			setLocationRelativeTo(c);
			pack();
		}
		
		void changeSelection() {
			// Nothing is sent when no row has been picked since the last applied change.
			if (selectedService < 0) return;
			if (selectedService == 0) { 
				//Clear
				 try {
					 // Clear stores service ID 0, which checkServicePresence later shows as an
					 // empty field.
					 alarmPanel.setServiceID(input, index, 0);
				} catch (Exception ex) {
					logger.error("changeSelection", ex);
				}
				return;
			}
			// Converts the list row to an index into progs, e.g. row 2 becomes progs[1].
			selectedService--;
			
			 if (progs.length >= selectedService && selectedService != -1) {
				 // An entry equal to the slot's current text is ignored; otherwise the text goes
				 // through selectText exactly like typed input, including its duplicate check.
				 String currentText = txtServiceID[input][index].getTextField().getText();
				 if (currentText != null && currentText.equals(progs[selectedService])) {
					 selectedService = -1;
				 } else {
					 selectText(txtServiceID[input][index], progs[selectedService]);
					 selectedService = -1;
					 // Clearing the list selection forces a new pick before Apply sends again.
					 ListSelectionModel listSelectionModel = (ListSelectionModel) dataList.getSelectionModel();
					 listSelectionModel.clearSelection();
				 }
			}
		}
		
		void cleanUp(){
			// Disposes whichever dialog the outer field holds and clears the field so a new dialog
			// can be created.
			if (serviceBrowseDialog != null) {
				serviceBrowseDialog.dispose();
				serviceBrowseDialog = null;
			}
		}
	}

	/**
	 * Returns false for -1 or when any slot of the same input, the edited slot included, already
	 * holds that number, warning the user in the latter case. Stored texts parse as "3:News" to 3,
	 * "7" to 7 and "" to -1; other text throws NumberFormatException to the caller.
	 */
	boolean validateServiceAlreadySelected(Component parentComponent, int input, int selectedService) {
		if (selectedService == -1)
			return	false;
		for (int validateIndex = 0; validateIndex < txtServiceID[input].length; validateIndex ++) {
			String[] split = oldTextServiceID[input][validateIndex].split(":");
			int pgm;
			if (split.length == 2)
				pgm	= Integer.parseInt(split[0]);
			else
			{
				if (!oldTextServiceID[input][validateIndex].equals(""))
					pgm	= Integer.parseInt(oldTextServiceID[input][validateIndex]);
				else
					pgm	= -1;
			}
			if (pgm == selectedService) {
				JOptionPane.showMessageDialog(parentComponent, "The Service number [" + pgm + "] is already selected in \"Service " + (validateIndex + 1) + " Presence\"", "Selection Error", JOptionPane.WARNING_MESSAGE);
				return	false;
			}
		}
		return	true;
	}
	
	// TF2 listener
	public void selectText (TextField2 source, String text) {

		// Null or empty text is ignored, so clearing a field does not change the selection.
		if  ((text == null) || (text.length () <= 0))
		{
			return;
		}
		int input = -1;
		int sdid = -1;
		int pgm	= -1;
		// Finds the slot owning the source field; setting inputIndex to 2 together with break
		// leaves both loops.
		for (int inputIndex = 0; inputIndex < 2; ++inputIndex) {
			for (int serviceIndex = 0; serviceIndex < serviceIDProbeCount; serviceIndex++) {
				if (source.equals(txtServiceID[inputIndex][serviceIndex])) {
					input = inputIndex;
					sdid = serviceIndex;
					inputIndex = 2;
					break;
				}
			}
		}
		try {
			// Accepts "12:Sports" or plain "12", both giving 12; non-numeric text throws and is
			// handled below.
			String[] split = text.split(":");
			if (split.length == 2)
				pgm	= Integer.parseInt(split[0]);
			else
				pgm	= Integer.parseInt(text);
			if (validateServiceAlreadySelected(this, input, pgm))
			{
				// The text is recorded as accepted, but only numbers from 0 to 65535 are passed to
				// the alarm panel.
				oldTextServiceID[input][sdid]	= text;
				if ((pgm >= 0) && (pgm <= 65535))
				{
					alarmPanel.setServiceID(input, sdid, pgm);
				}
			}
			else
			{
					// A duplicate is rejected by restoring the slot's last accepted text.
					source.setText (oldTextServiceID[input][sdid]);
			}
		} catch (Exception ex) {
			logger.error("selectText", ex);
			// After a parse failure the fields of that input are rebuilt from the alarm panel's
			// stored service IDs.
			checkServicePresence(input, -1);
			return;
		}
	}
	
	private void checkServicePresence (int input, int sdid) {
		// Skipped during the bulk data replay; notifyAllDataArrived calls it for both inputs once
		// the replay ends.
		if (allDataInProgress)
		{
			return;
		}
		// Display text per slot, built from program labels first and from raw service IDs for
		// slots left unmatched.
		String[] xx	= new String[serviceIDProbeCount];
		if ((programs[input] != null) && (programs[input].length > 0)) {
			// For each "number:name" program, the alarm panel says which slot holds that number,
			// if any, and that slot shows the program label.
			for (int index = 0; index < programs[input].length; index ++) {
				String[] split = programs[input][index].split(":");
				if (split.length == 2)
				{
					int pgm	= Integer.parseInt(split[0]);
					int serviceIDFound = alarmPanel.containServiceID (input, pgm);
					if (serviceIDFound != -1)
					{
						if (programs[input][index] != null)
							xx[serviceIDFound]	= programs[input][index];
						else
							xx[serviceIDFound]	= String.valueOf(pgm);
					}
				}
			}
		}
		// Unmatched slots show "" for ID 0 and the bare number otherwise, e.g. a slot holding 5
		// with no program 5 in the list shows "5".
		for (int i = 0; i < serviceIDProbeCount; ++ i)
		{
			if (xx[i] == null)
			{
				int sID	= alarmPanel.getServiceID (input, i);
				if (sID == 0)
				{
					xx[i]	= "";
				}
				else
				{
					xx[i]	= String.valueOf(sID);
				}
			}
		}
		// In alarm mode 1 only a call for input 0 writes fields, and input 1's read-only copies
		// repeat input 0's text; a call for input 1 writes nothing but still schedules the table
		// rebuild.
		if (alarmMode == 1)
		{
			if (input == 0)
			{
				for (int i = 0; i < serviceIDProbeCount; ++ i)
				{
					txtServiceID[0][i].setText (xx[i]);
					oldTextServiceID[0][i]	= xx[i];
					txtServiceID2[0][i].setText(xx[i]);
					txtServiceID2[1][i].setText(txtServiceID2[0][i].getText());
				}
			}
		}
		else
		{
			for (int i = 0; i < serviceIDProbeCount; ++ i)
			{
				txtServiceID[input][i].setText (xx[i]);
				oldTextServiceID[input][i]	= xx[i];
				txtServiceID2[input][i].setText(xx[i]);
			}
		}
		// The presence table depends on the selected services, so it is rebuilt after every text
		// update.
		processChannelMaps(input);
	}
	
	/*************************************** ALARM LISTENER ************************/

	public void serviceIDSelectionChanged (SCO1421AlarmPanel source, int input, int sdid) {
		// Refreshes texts and row colours for the changed input; in alarm mode 1 a change on input
		// 0 also refreshes input 1's copies.
		checkServicePresence (input, sdid);
		processSdidStatus(input);
		if ((input == 0) && (alarmMode == 1))
		{
			checkServicePresence(1, sdid);
			processChannelMaps(input);
		}
	}
	
	public void serviceIDStatusChanged (SCO1421AlarmPanel source, int input, int sdid, int status) {
		// Stores the slot's status and schedules a rebuild, which ends by recolouring rows through
		// processSdidStatus.
		serviceIdStatus[input][sdid] = status;
		processChannelMaps(input);
	}
	
	/******************************** PROXY ***************************************/
	private String[] getProgramList (Object val) {
		return	((String[])val);
	}
	
	@SuppressWarnings("unchecked")
	public void serviceStateChanged(Object[] states) {
		// A single int[] state refreshes tables and bandwidth of both inputs; otherwise each
		// string state names one key, e.g. "1:tsStats" refreshes only input 1's bandwidth. The
		// base class is notified in every case.
		if ((states.length == 1) && (states[0] instanceof int[])) {
			refreshTS(0);
			refreshBW(0);
			refreshTS(1);
			refreshBW(1);
		} else {
			for (int i = 0; i < states.length; i++){
				if (states[i] instanceof String) {
					if ("0:MPEG:Tables".equals(states[i])) {
						refreshTS(0);
					} else if ("1:MPEG:Tables".equals(states[i])) {
						refreshTS(1);
					} else if ("0:tsStats".equals(states[i])) {
						refreshBW(0);
					} else if ("1:tsStats".equals(states[i])) {
						refreshBW(1);
					}
				}
			}
		}
		super.serviceStateChanged(states);
	}

	private void refreshTS(int input) {
		// Drops the request while a fetch for this input is running; the background task clears
		// the flag whether it succeeds or fails.
		if (refreshTSCalled[input])
			return;
		refreshTSCalled[input] = true;
		refreshTS_call(input);
	}
	
	private void refreshBW(int input) {
		// Does nothing while no pie chart exists for the input.
		if (bwPieChart == null || bwPieChart[input] == null || refreshBWCalled[input]) {
			return;
		}
		refreshBWCalled[input] = true;
		refreshBW_call(input);
	}
	
	@SuppressWarnings("unchecked")
	private void refreshTS_call(final int input) {
		// The proxy read runs on a pool thread so the remote call does not block the event thread.
		ThreadPool.start(new Runnable() {
			public void run() {
				// get data in the background and update
				try {
					// Key like "0:MPEG:Tables", matching the state string that triggered the
					// refresh.
					String tableKey = input + ":MPEG:Tables";
					Object[] x = (Object[]) proxy.getParameter	(tableKey);
					if (x != null) {
						// Copies the untyped array into BitStreamReader[] as setTableData expects.
						BitStreamReader[] bs = new BitStreamReader[x.length];
						for (int i = 0; i < bs.length; i++){
							bs[i] = (BitStreamReader) x[i];
						}
						tsPanel[input].setTableData(tableKey, bs);
						tsPanel[input].doRefresh();
					} else {
						// A null result clears the input's table view.
						tsPanel[input].setTableData(tableKey, null);
						tsPanel[input].doRefresh();
					}
					refreshTSCalled[input] = false;
				} catch (Exception ex) {
					logger.error("serviceStateChanged", ex);
					refreshTSCalled[input] = false;
				}
			}
		}, "refreshTS_call");
	}
	
	@SuppressWarnings("unchecked")
	private void refreshBW_call(final int input) {
		ThreadPool.start(
			new Runnable() {
				public void run()
				{
					// get data in the background and update
					try
					{
						// Non-null statistics are passed to the chart, and null clears it; any
						// exception only resets the in-flight flag.
						Object[] x = (Object[])proxy.getParameter(input + ":tsStats");
						if (x != null) 
						{
							bwPieChart[input].setRateData2(input + ":tsStats", x, true);
						}
						else {
							bwPieChart[input].clearAllPieChartData();
						}
						refreshBWCalled[input] = false;
					}
					catch (Exception ex)
					{
						refreshBWCalled[input] = false;
					}
				}
			}
		, "refreshBW_call");
	}
	
	public void init(Object obj) {
		// The same object must implement both MTGenericAccess and MirandaProxy_I2, otherwise the
		// casts throw.
		super.proxy = (MTGenericAccess)obj;
		super.proxyI = (MirandaProxy_I2)obj;
		// One connector per input; SCO_ProxyConnector reports two inputs.
		pConnector = new SCO_ProxyConnector[2];
		
		pConnector[0] = new SCO_ProxyConnector(proxy);		
		m_CDMPController[0].setProxyConnector(pConnector[0]);
		
		pConnector[1] = new SCO_ProxyConnector(proxy);
		m_CDMPController[1].setProxyConnector(pConnector[1]);
		
		// Listeners start after the connectors are attached, and each controller is fixed to its
		// own input index.
		m_CDMPController[0].initListeners();
		m_CDMPController[0].setSelectedInput(0);
		m_CDMPController[1].initListeners();
		m_CDMPController[1].setSelectedInput(1);
				
		// Registers this panel for serviceStateChanged; a failure is logged and initialisation
		// continues.
		try {proxyI.addServiceStateListener(this);} catch (Exception e) {
			logger.error("init", e);
		}

		if (obj instanceof MTGenericAccess) {
			proxy = (MTGenericAccess)obj;
			// Hands the proxy to every registered bean so they can start exchanging values.
			processProxyToAllBeans();
		}
		
	}

	private void processProxyToAllBeans(){
		Iterator	it;
		ProxyProcessor	bean;
		
		// Both base collections are covered; beansCloned holds the bit rate and TSID processors
		// added in setupProxyProcessors.
		it = beans.values().iterator();
		while (it.hasNext()){
			bean = (ProxyProcessor)it.next();
			
			bean.setProxy(proxy);
		}
		
		it = beansCloned.values().iterator();
		while (it.hasNext()){
			bean = (ProxyProcessor)it.next();
			
			bean.setProxy(proxy);
		}
	}
	
	/*****************************************************************************/
	private void setupAlarmsPanel() {
		JPanel configPanel = insertTab(LINE_ALARMS, "Alarms", 1, 1);
		// The alarm panel takes the service fields and browse buttons built on the probing tab and
		// reports changes back through this panel's listener methods.
		alarmPanel	= new SCO1421AlarmPanel(this, phaseNumber, serviceBrowseButton, txtServiceID);
		configPanel.add(alarmPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		alarmPanel.setSCO1421AlarmPanelListener(this);
		// TR101 alarms are offered only from phase 3.
		alarmPanel.setTR101Enabled(phaseNumber >= 3);
	}
		
	private void setupPreviewOuputPanel(){	
		// Mirrors the switch tab: a status graphic for the preview output plus its configuration
		// item.
		JPanel panel		 =	insertTab(LINE_PREVIEW_OUTPUT, "Preview Output", 12, 20);
		JPanel switch2In1OutGroupPanel = createGroupPane(panel, "Preview Output Status", 5, 20, 0, 0, 5, 20);
		switch2In1OutPreviewPanel = new Switch2In1OutPanel	();
		switch2In1OutGroupPanel.add(switch2In1OutPreviewPanel, new MTGridLayoutConstraint(0, 0, 5, 20));
		insertItem(panel, "outputConfigPreview", "outputConfigPreview_INFO", 6, 5, 2, 10, 4);
	}
	
	/**
	 * Extension point for subclasses to add items to the switch tab; empty here.
	 */
	protected void addSpecificElements(JPanel panelSwitch) {
		
	}
	
	/** Setup switch panel
	 */
	private void setupSwitchPanel() {
		// The switch tab combines the program output graphic, the operation mode and manual switch
		// controllers, the mode item, and the return duration slider.
		panelSwitch		 =	insertTab(LINE_SWITCH, "Switch", 12, 20);
		JPanel switch2In1OutGroupPanel = createGroupPane(panelSwitch, "Program Output Status", 5, 20, 0, 0, 5, 20);
		switch2In1OutPanel = new Switch2In1OutPanel();
		switch2In1OutGroupPanel.add(switch2In1OutPanel, new MTGridLayoutConstraint(0, 0, 5, 20));
		addSpecificElements(panelSwitch);
		// Each controller builds its own controls on panelSwitch; both receive the proxy only in
		// notifyAllDataArrived.
		SwitchOperationModeModelInterface	model	=	new SwitchOperationModeModel();
		switchModeController	=	new SwitchOperationModeController(panelSwitch, model);
		ManualSwitchConfigModelInterface	outputModel	=	new ManualSwitchConfigModel();
		manualSwitchcontroller	=	new ManualSwitchConfigController(panelSwitch, outputModel);
		insertItem(panelSwitch, "switchModeConfig", "switchModeConfig_INFO", 8, 12, 2, 8, 4);
		spin1Interval = new Slider2(true, "Switch Return Duration (0 sec - 10 mn)", true, false, 
				1, 1, 0, 0, 1, 1);
		panelSwitch.add(spin1Interval, new MTGridLayoutConstraint(10, 0, 2, 20));
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		// The slider's text is read-only; its label comes from getCustomizedText, e.g. 90 shows as
		// "1m30s".
		spin1Interval.getTextField().setEditable(false);

		RangeListenerImpl	rangeListsner	=	new RangeListenerImpl();
		spin1Interval.addRangeControlledListener(rangeListsner);
		spin1Interval.setCustomizedTextProvider(this);
		
	}

	/**
	 * Sends the selected switch return duration and reports the last 
	 * value received for it.
	 */
	class RangeListenerImpl implements RangeControlledListener{
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.view.RangeControlledListener#valueSelected(com.briberia.icontrol.beans.view.RangeControlledObject, int)
		 */
		public void valueSelected(RangeControlledObject source, int value){
			// Sends the chosen duration in seconds as switchModeDuration; a RemoteException is
			// only logged.
			if(source == spin1Interval){
				try{
					proxy.setParameter("switchModeDuration", "SET", new Integer(value));	
				} catch(RemoteException rex){
					logger.error("sendProxyMessage", rex);
				}
			}
			
		}
		
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.view.RangeControlledListener#getLastReceivedValue(com.briberia.icontrol.beans.view.RangeControlledObject)
		 */
		public int getLastReceivedValue(RangeControlledObject source){
			// Returns the last value received from the device for this slider, or -1 for any other
			// source.
			if(source == spin1Interval){
				return spin1IntervalValue;
			}
			
			return -1;
		}
	}
	
	// Interval is in seconds
	private static String getIntervalStr(int v) {
		// Seconds below one minute show as "45s"; longer values split into minutes and seconds,
		// e.g. 75 gives "1m15s" and 600 gives "10m0s".
		if (v <= 59) {
			return v + "s";
		}
		return (v / 60) + "m" + (v % 60) + "s";
	}
	
	/** (non-Javadoc)
	 * @see com.briberia.icontrol.beans.view.CustomizedTextProvider#getCustomizedText
	 * (java.lang.Object, int)
	 */		
	public String getCustomizedText(Object source, int valueToCustomize){
		// Used by the slider to label its value; the same formatting as the received duration.
		return getDurationSecValue(valueToCustomize);
	}
	
	private static String getDurationSecValue(int value) {
		return	 getIntervalStr(value);
	}
	
	private void setupFactoryAndPresetsPanel() throws Exception{
		JPanel pnl = insertTab(LINE_FACTORY, "Factory / Presets", 15, 6);		
		// The factory load button asks for confirmation with a fixed title and message; for any
		// other source the listener returns null.
		btnLoadFact = (MTButtonChoice)insertItem(pnl, "dLoadFactory", "dLoadFactory_INFO", 1, 2, 2, 2, 18);
		btnLoadFact.setBeanConfirmationListener(
			new BeanConfirmationListener(){
				public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
					if (source == btnLoadFact){
						return new String[]{"Load Factory Settings Confirmation", LEX.LOAD_FACTORY_WARNING_MSG};
					}else{
						return null;
					}
				}
			}
		);
		
		JPanel x = new JPanel();
		x.setLayout(new MTGridLayout(3, 2));
		pnl.add(x, new MTGridLayoutConstraint(3, 2, 3, 2));
		JLabel lbl = new JLabel("User Presets");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));
		
		MTComboBox cmbUserConfig = (MTComboBox) insertItem(x, "dUserMode", 
				"dUserMode_INFO", 1, 0, 1, 2, 7);
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0, 1);
		
		btnUserLoad = (MTButtonChoice) insertItem(x, "dLoadConfig", 
				"dLoadConfig_INFO", 2, 0, 1, 1, 18);
		btnUserLoad.setOpaque(false);
		btnUserLoad.setBeanConfirmationListener(
			new BeanConfirmationListener(){
				public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
					String[] msg = null;
					
					if(source == btnUserLoad){
						// Reads the user preset index live from the proxy; 0 to 5 selects the
						// matching warning, while -1 (missing or failed) or any other value gives
						// a null message.
						int x = getValue("dUserMode");
						if ((x >= 0) && (x <= 5))
						{
							msg = new String[]{"Load User Settings Confirmation", LEX.LOAD_USERS_WARNING_MSG[x]};
						}
					}
					
					return msg;
				}
			}
		);
		MTButtonChoice btnUserSave = (MTButtonChoice) insertItem(x, "dSaveConfig", 
				"dSaveConfig_INFO", 2, 1, 1, 1, 18);
		btnUserSave.setOpaque(false);
		
		// Opens the profile transfer window through showProfile.
		btnProfiles = new JButton ("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					showProfile();
				}
			}
		);
		pnl.add(btnProfiles, new MTGridLayoutConstraint(10, 2, 1, 2));
	}

	/**
	 * Returns the parameter's Integer value, or -1 when it is absent or any exception occurs,
	 * including a non-Integer value.
	 */
	private int getValue(String key){
		MTParameter param = null;
		try {
			param = (MTParameter)proxy.getParameter(key);
			if(param == null) {
				return -1;
			}
			return ((Integer) param.getValue()).intValue();
		} catch (Exception e) {
			return -1;
		}
	}

	/** Callback for profile owner
	 */
	class ProfileOwner implements ProfileOwnerWindow {
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow#
		 * profileWIndowClosed()
		 */
		public void profileWIndowClosed() {
    		// Clearing the field when the window closes lets showProfile open a new one.
    		profiler = null;        		
		}
        
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow#
		 * isEquals(java.lang.Object, java.lang.Object)
		 */
		public boolean isEquals(Object outgoingData, Object incomingData) {
			// Comparison is answered only while a profile window is open.
			if(profiler == null) {
				return false;
			}
        	return ProfileTransferPanel.isContentEquals(
    				outgoingData, incomingData); 
		}
	}

	/**
	 * User Profiles
	 */
	private void showProfile() {
		// At most one profile window is open at a time.
		if (profiler != null) {
			return;
		}
		try{
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(
					new MTFirmwareData(100));
			// Nothing opens when no firmware data is returned.
			if(fw != null) {
				profiler = new ProfileTransferPanel(super.proxy, 
						"SCO1421_127", true, new ProfileOwner(), fw);
				// Seven profile IDs with labels in the same order: the current one, all, and five
				// user presets.
				profiler.setProfilesList(new Integer[]{
					MTProfileData.CURRENT_PROFILE,
					MTProfileData.ALL_PROFILE,
					MTProfileData.USER1_PROFILE,
					MTProfileData.USER2_PROFILE,
					MTProfileData.USER3_PROFILE,
					MTProfileData.USER4_PROFILE,
					MTProfileData.USER5_PROFILE},
					new String[] {"Current", "ALL", "User1", "User2", 
							"User3", "User4", "User5"}); 
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}catch(Exception e){
			logger.error("showProfile", e);
		}
	}
	
	private void setupDashBoard() throws Exception{
        // The right-side panel stacks the dashboard above the tab name label that tabSelected
        // keeps current.
        JPanel pnlDB_Title = new JPanel();
        pnlDB_Title.setLayout(new MTGridLayout(9, 1));
        tabName = new JLabel();
        pnlDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
        tabName.setHorizontalAlignment(SwingConstants.CENTER);
        addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));
            
        MTDashBoard3 db = new MTDashBoard3();
        
        DashItemStatus lc			=	new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 
        		69);
        int[] catOpMode = new int[] {25, 25, 24, 0};
		DashItemInfo dOpMode = new DashItemInfo("vBckBypassStatus", "vBckBypassStatus_INFO", catOpMode);
        
        DashItemStatus aSI1			=	new DashItemStatus(INPUT_PREFIX[0] + "mpegProbeStatusASI", 
        		INPUT_PREFIX[0] + "mpegProbeStatusASI_INFO", 101);
        DashItemStatus aSI2			=	new DashItemStatus(INPUT_PREFIX[1] + "mpegProbeStatusASI", 
        		INPUT_PREFIX[1] + "mpegProbeStatusASI_INFO", 102);
        DashItemStatus aSIGA1		=	new DashItemStatus("mpegStatusGAASI1", 
        		"mpegStatusGAASI1_INFO", 103);
        DashItemStatus aSIGA2		=	new DashItemStatus("mpegStatusGAASI2", 
        		"mpegStatusGAASI2_INFO", 104);
        DashItemStatus backup		=	new DashItemStatus("mpegStatusBackup", "mpegStatusBackup_INFO", 
        		0);
        DashItemMultiStatus probeLimits =	new DashItemMultiStatus(MPEG_STATUS_PROBE_LIMITS_ALL, MPEG_STATUS_PROBE_LIMITS_ALL_I, 
        		83);
        probeLimits.setOKMessage("Limit Status: No Errors");
        DashItemStatus systemHealth	=	new DashItemStatus("healthStatus", "healthStatus_INFO", 76);
        db.setCategories(new DashItemInterface[]{lc, aSI1, aSI2, dOpMode, 
        		aSIGA1, aSIGA2, backup, probeLimits, systemHealth});
        pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));
        // Adding the dashboard to components lets the base panel feed it parameter values.
        super.components.add(db);
	}

    /** (non-Javadoc)
     * @see com.briberia.icontrol.panel.MultiMenuCollapsablePanel#
     * tabSelected(com.briberia.icontrol.panel.MultiMenuCollapsablePanel.Toggle)
     */
    protected void tabSelected(MultiMenuCollapsablePanel.Toggle t) {
        // Shows the selected tab's title under the dashboard.
        tabName.setText(t.getText());
    }	

	private void setupProxyProcessors(){
		// All keys share one adapter, whose newVal and newInfo select the action by key. Most
		// processors go into components, while the bit rate and TSID ones are stored in
		// beansCloned by key.
		StatusChoiceAdapter		adapter	=	new StatusChoiceAdapter();
		GenericProxyProcessor	proxyProcessor;
		
		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusGlobalLevel2Alarm", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusGlobalLevel1Alarm", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusGlobalLevel2Alarm", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusGlobalLevel1Alarm", adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusTsPacketSize", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusTsPacketSize", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusSystemType", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusSystemType", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusTotalBitRate", adapter);
		super.beansCloned.put(INPUT_PREFIX[0] + "mpegStatusTotalBitRate", proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusTotalBitRate", adapter);
		super.beansCloned.put(INPUT_PREFIX[1] + "mpegStatusTotalBitRate", proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusTSID", adapter);
		super.beansCloned.put(INPUT_PREFIX[0] + "mpegStatusTSID", proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusTSID", adapter);
		super.beansCloned.put(INPUT_PREFIX[1] + "mpegStatusTSID", proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[0] + "ProbeConfigTSPresence", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor(INPUT_PREFIX[1] + "ProbeConfigTSPresence", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("dGpiGlobal", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("mpegStatusPVWOutputStatus", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("mpegStatusPobeLimitsAlarms", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("outputCfgModeValue", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("outputConfigInput", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("alarmModeConfig", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("manualSwitchConfigInputSelected", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("switchModeDuration", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	=	new GenericProxyProcessor("mpegStatusPVWOutputStatus", adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.PMT_PROGRAMS[0], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.PMT_PROGRAMS[1], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.PMT_PROGRAMS_NAME[0], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.PMT_PROGRAMS_NAME[1], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor("dRearType", adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.RATE_DATA_SUMMARY[0], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	=	new GenericProxyProcessor(MpegTS_TableKeys.RATE_DATA_SUMMARY[1], adapter);
		super.components.add(proxyProcessor);
		
		proxyProcessor	= new GenericProxyProcessor(INPUT_PREFIX[0]	+	"mpegProbeStatusASI", adapter);
		super.components.add(proxyProcessor);

		proxyProcessor	= new GenericProxyProcessor(INPUT_PREFIX[1]	+	"mpegProbeStatusASI", adapter);
		super.components.add(proxyProcessor);

	}
	
	@SuppressWarnings("unchecked")
	protected void setupProxyProcessors2() throws Exception{

		// Keys here dispatch by name through methodMap instead of an if-chain.
		StatusChoiceAdapter2 adapter = new StatusChoiceAdapter2();
		
		// Every target method takes one Object parameter.
		Class[] params = new Class[]{Class.forName ("java.lang.Object")};
		
		methodMap = new HashMap();
		try {
			// For slot i of each input, SERVICE_PID_STATUS[input][i] maps to
			// process_SERVICE_PID_STATUS_<input>_<i>; probe status and serial number map to their
			// own handlers.
			for(int i = 0; i < 12; i++) {
				addProxyProcessor(SERVICE_PID_STATUS[0][i], adapter, 
						params, "process_SERVICE_PID_STATUS_0_" + i);
				addProxyProcessor(SERVICE_PID_STATUS[1][i], adapter, 
						params, "process_SERVICE_PID_STATUS_1_" + i);
				addProxyProcessor("dProbeStatus", adapter, params, "process_PROBE_STATUS");
				addProxyProcessor("serialNumber", adapter, params, "process_SERIAL_NUMBER");
			}
		} catch (Exception ex) {
			// A NoSuchMethodException stops the remaining registrations and is only logged.
			logger.error("initMethods", ex);
		}	
	}

	/**
	 * Public because addProxyProcessor finds handlers with getMethod, which sees only public
	 * methods.
	 */
	public void process_SERIAL_NUMBER(Object val){
		if (optionTS != null)
			optionTS.setSerialNumber((String)val);
	}
	
	public void process_PROBE_STATUS(Object val){
		if(optionTS != null) {
			// A value of 1 enables the option and TR101 probing; the value must be an Integer.
			boolean b = ((Integer)val).intValue() == 1;
			optionTS.setOptionEnabled(b);
			if (alarmPanel != null) {
				alarmPanel.setTr101ProbingEnabled(b);
			}
			processSpecificProbeParameters(b);
		}
	}

	/**
	 * Extension point called with the probing option state; empty here.
	 */
	protected void processSpecificProbeParameters(boolean b) {

		
	}

	/**
	 * One public wrapper per key, since reflection dispatch maps each key to a distinct method
	 * name; each forwards its input and slot.
	 */
	public void process_SERVICE_PID_STATUS_0_0(Object val){
		process_SERVICE_PID_STATUS(0, 0, val);
	}
	public void process_SERVICE_PID_STATUS_0_1(Object val){
		process_SERVICE_PID_STATUS(0, 1, val);
	}
	public void process_SERVICE_PID_STATUS_0_2(Object val){
		process_SERVICE_PID_STATUS(0, 2, val);
	}
	public void process_SERVICE_PID_STATUS_0_3(Object val){
		process_SERVICE_PID_STATUS(0, 3, val);
	}
	public void process_SERVICE_PID_STATUS_0_4(Object val){
		process_SERVICE_PID_STATUS(0, 4, val);
	}
	public void process_SERVICE_PID_STATUS_0_5(Object val){
		process_SERVICE_PID_STATUS(0, 5, val);
	}
	public void process_SERVICE_PID_STATUS_0_6(Object val){
		process_SERVICE_PID_STATUS(0, 6, val);
	}
	public void process_SERVICE_PID_STATUS_0_7(Object val){
		process_SERVICE_PID_STATUS(0, 7, val);
	}
	public void process_SERVICE_PID_STATUS_0_8(Object val){
		process_SERVICE_PID_STATUS(0, 8, val);
	}
	public void process_SERVICE_PID_STATUS_0_9(Object val){
		process_SERVICE_PID_STATUS(0, 9, val);
	}
	public void process_SERVICE_PID_STATUS_0_10(Object val){
		process_SERVICE_PID_STATUS(0, 10, val);
	}
	public void process_SERVICE_PID_STATUS_0_11(Object val){
		process_SERVICE_PID_STATUS(0, 11, val);
	}
	public void process_SERVICE_PID_STATUS_1_0(Object val){
		process_SERVICE_PID_STATUS(1, 0, val);
	}
	public void process_SERVICE_PID_STATUS_1_1(Object val){
		process_SERVICE_PID_STATUS(1, 1, val);
	}
	public void process_SERVICE_PID_STATUS_1_2(Object val){
		process_SERVICE_PID_STATUS(1, 2, val);
	}
	public void process_SERVICE_PID_STATUS_1_3(Object val){
		process_SERVICE_PID_STATUS(1, 3, val);
	}
	public void process_SERVICE_PID_STATUS_1_4(Object val){
		process_SERVICE_PID_STATUS(1, 4, val);
	}
	public void process_SERVICE_PID_STATUS_1_5(Object val){
		process_SERVICE_PID_STATUS(1, 5, val);
	}
	public void process_SERVICE_PID_STATUS_1_6(Object val){
		process_SERVICE_PID_STATUS(1, 6, val);
	}
	public void process_SERVICE_PID_STATUS_1_7(Object val){
		process_SERVICE_PID_STATUS(1, 7, val);
	}
	public void process_SERVICE_PID_STATUS_1_8(Object val){
		process_SERVICE_PID_STATUS(1, 8, val);
	}
	public void process_SERVICE_PID_STATUS_1_9(Object val){
		process_SERVICE_PID_STATUS(1, 9, val);
	}
	public void process_SERVICE_PID_STATUS_1_10(Object val){
		process_SERVICE_PID_STATUS(1, 10, val);
	}
	public void process_SERVICE_PID_STATUS_1_11(Object val){
		process_SERVICE_PID_STATUS(1, 11, val);
	}

	/**
	 * Processes ProxyProcessor values for SERVICE_PID_STATUS vars. 
	 * 
	 * @param input - input_index 
	 * @param serviceNumber 
	 * @param val - value received
	 */
	@SuppressWarnings("unchecked")
	private void process_SERVICE_PID_STATUS(int input, int serviceNumber,
			Object val){
		// Stores the PID-to-presence map of this slot and schedules a rebuild of the input's
		// table.
		pidPresenceMaps[input][serviceNumber] = (Map<Integer, Boolean>)val;
		processChannelMaps(input);
	}
	
	/**
	 * Adapter class for SERVICE_PID_STATUS proxy processors.
	 */
	class StatusChoiceAdapter2	implements ProxyProcessorListener{
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.ProxyProcessorListener#
		 * newVal(java.lang.String, java.lang.Object)
		 */
		public void newVal(String key, Object val){
			// Null keys are ignored; all others go to the method registered for them.
			if (key == null) {
				return;
			}
			invokeMethod(key, val);
		}
		
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.ProxyProcessorListener#
		 * newInfo(java.lang.String, java.lang.Object)
		 */
		public void newInfo(String key, Object val){}
	}
	
	private void invokeMethod(String key, Object val) {
		// Keys without a registered method are ignored, and exceptions from the handler are
		// printed, not rethrown.
		synchronized(methodMap) {
			Object x = methodMap.get(key);
			if (x != null) {
				Method m = (Method) x;
				try {
					// Runs on this instance; because the lookup used getClass(), a subclass
					// override of a handler is the one invoked.
					m.invoke(this, val);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			} 
		}
	}
	
	@SuppressWarnings("unchecked")
	private void addProxyProcessor(String key, ProxyProcessorListener l, 
			Class params[], String mthdName) 
			throws NoSuchMethodException{
		// The processor is added to components before the method lookup, so a missing method
		// leaves the processor registered without a methodMap entry.
		GenericProxyProcessor proxyProcessor = new GenericProxyProcessor(
				key, l);
		super.components.add(proxyProcessor);
		
		Method method = this.getClass().
				getMethod(mthdName, params);
		// A repeated key replaces the earlier Method in the map.
		methodMap.put(key, method);
	}

	/** GUI callback interface
	 */
	class StatusChoiceAdapter	implements ProxyProcessorListener{
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.ProxyProcessorListener#
		 * newInfo(java.lang.String, java.lang.Object)
		 */
		public void newInfo(String key, Object val){
			// Copies the choice labels of the output mode into the operation mode controller with
			// their active flag.
			if(key.equals("outputCfgModeValue")){
				if(val instanceof MTChoiceInfo){
					MTChoiceInfo	chInfo	=	(MTChoiceInfo)val;
					String[] labels	=	new String[chInfo.choices.length];
					for(int i = 0; i < labels.length; i++){
						labels[i]	=	chInfo.choices[i].label;
					}
					
					switchModeController.updateOutputCfgModeValueinfo(labels, chInfo.isActive);
				}
			}else if(key.equals("switchModeDuration")){
				MTSliderInfo	sl	=	(MTSliderInfo)val;
				// Applies the range from the device, then restores the last received value so the
				// range update does not leave the slider at another position.
				spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
				if (spin1IntervalValue != -1) {
					spin1Interval.updateValue(spin1IntervalValue);
				}
			}
		}
		
		/** (non-Javadoc)
		 * @see com.briberia.icontrol.beans.ProxyProcessorListener#
		 * newVal(java.lang.String, java.lang.Object)
		 */
		public void newVal(String key, Object val){
			// Integer values for alarm levels, packet size and similar keys are unboxed directly;
			// a value of another type would throw ClassCastException.
			if(key.equals(INPUT_PREFIX[0] + "mpegStatusGlobalLevel1Alarm")) {
				levels[0][0] = ((Integer) val).intValue();
				switch2In1OutPanel.setLevels(0, levels[0]);
			}
			else if(key.equals(INPUT_PREFIX[0] + "mpegStatusGlobalLevel2Alarm")) {
				levels[0][1] = ((Integer) val).intValue();
				switch2In1OutPanel.setLevels(0, levels[0]);
			}
			else if(key.equals(INPUT_PREFIX[1] + "mpegStatusGlobalLevel1Alarm")) {
				levels[1][0] = ((Integer) val).intValue();
				switch2In1OutPanel.setLevels(1, levels[1]);
			}
			else if(key.equals(INPUT_PREFIX[1] + "mpegStatusGlobalLevel2Alarm")) {
				levels[1][1] = ((Integer) val).intValue();
				switch2In1OutPanel.setLevels(1, levels[1]);
			}
			else if(key.equals(INPUT_PREFIX[0] + "mpegStatusTsPacketSize")){
				tSPacketSize[0].setText(String.valueOf(((Integer)val).intValue()));
			}
			else if(key.equals(INPUT_PREFIX[1] + "mpegStatusTsPacketSize")){
				tSPacketSize[1].setText(String.valueOf(((Integer)val).intValue()));
			}
			else if(key.equals(INPUT_PREFIX[0] + "mpegStatusSystemType")){
				// System type codes 0 to 4 map to ISO13818-1, ATSC, DVB, HDV and N/A on both
				// graphics and the status field; any other code leaves them unchanged.
				int value = ((Integer)val).intValue();
				if(value == 0){
					switch2In1OutPanel.setBoxName(0,"ISO13818-1");
					switch2In1OutPreviewPanel.setBoxName(0,"ISO13818-1");
					systemType[0].setText("ISO13818-1");
				}
				else if(value == 1){
					switch2In1OutPanel.setBoxName(0,"ATSC");
					switch2In1OutPreviewPanel.setBoxName(0,"ATSC");
					systemType[0].setText("ATSC");
				}
				else if(value == 2){
					switch2In1OutPanel.setBoxName(0,"DVB");
					switch2In1OutPreviewPanel.setBoxName(0,"DVB");
					systemType[0].setText("DVB");
				}
				else if(value == 3){
					switch2In1OutPanel.setBoxName(0,"HDV");
					switch2In1OutPreviewPanel.setBoxName(0,"HDV");
					systemType[0].setText("HDV");
				}
				else if(value == 4){
					switch2In1OutPanel.setBoxName(0,"N/A");
					switch2In1OutPreviewPanel.setBoxName(0,"N/A");
					systemType[0].setText("N/A");
				}	
			}
			else if(key.equals(INPUT_PREFIX[1] + "mpegStatusSystemType")){
				int value = ((Integer)val).intValue();
				if(value == 0){
					switch2In1OutPanel.setBoxName(1,"ISO13818-1");
					switch2In1OutPreviewPanel.setBoxName(1,"ISO13818-1");
					systemType[1].setText("ISO13818-1");
				}
				else if(value == 1){
					switch2In1OutPanel.setBoxName(1,"ATSC");
					switch2In1OutPreviewPanel.setBoxName(1,"ATSC");
					systemType[1].setText("ATSC");
				}
				else if(value == 2){
					switch2In1OutPanel.setBoxName(1,"DVB");
					switch2In1OutPreviewPanel.setBoxName(1,"DVB");
					systemType[1].setText("DVB");
				}
				else if(value == 3){
					switch2In1OutPanel.setBoxName(1,"HDV");
					switch2In1OutPreviewPanel.setBoxName(1,"HDV");
					systemType[1].setText("HDV");
				}
				else if(value == 4){
					switch2In1OutPanel.setBoxName(1,"N/A");
					switch2In1OutPreviewPanel.setBoxName(1,"N/A");
					systemType[1].setText("N/A");
				}	
			}
			else if(key.equals(INPUT_PREFIX[0] + "mpegStatusTotalBitRate")){
				int bitRate = ((Integer)val).intValue();
				// Bit/s to Mbps, e.g. 38785000 shows as "38.785Mbps".
				String bitRateFormat = decimalFormat.format(bitRate / BIT_RATE_DIVIDER);
				switch2In1OutPanel.setFormat(0, bitRateFormat + "Mbps", false);
				switch2In1OutPreviewPanel.setFormat(0, bitRateFormat + "Mbps", false);
				tSTotalBitRate[0].setText(bitRateFormat + "Mbps");
			}
			else if(key.equals(INPUT_PREFIX[1] + "mpegStatusTotalBitRate")){
				int bitRate = ((Integer)val).intValue();
				String bitRateFormat = decimalFormat.format(bitRate / BIT_RATE_DIVIDER);
				switch2In1OutPanel.setFormat(1, bitRateFormat + "Mbps", false);
				switch2In1OutPreviewPanel.setFormat(1, bitRateFormat + "Mbps", false);
				tSTotalBitRate[1].setText(bitRateFormat + "Mbps");
			}
			else if(key.equals("dGpiGlobal")){
				// GPI global 0 enables the manual switch configuration; any other value disables
				// it.
				manualSwitchcontroller.setConfigEnabled(((Integer)val).intValue() == 0);
			}
			else if(key.equals("mpegStatusPVWOutputStatus")){
				// Preview output value 1 highlights input box 0, any other value box 1.
				switch2In1OutPreviewPanel.setOutput(((Integer)val).intValue() == 1 ? 0 : 1);
			}
			else if(key.equals("outputCfgModeValue")){
				manualSwitchcontroller.updateOutputCfgModeValue(((Integer)val).intValue());
				switchModeController.updateOutputCfgModeValue(((Integer)val).intValue());
			}
			else if(key.equals("outputConfigInput")){
				inputToOutput = ((Integer)val).intValue() == 1 ? 0 : 1;
				manualSwitchcontroller.updateOutputConfigInput(inputToOutput);
				switch2In1OutPanel.setOutput(inputToOutput);
			}
			else if(key.equals("alarmModeConfig")){
				// Pushed to the alarm panel at once unless a replay is running, in which case
				// notifyAllDataArrived applies it afterwards; both inputs' service texts are then
				// recomputed.
				alarmMode = ((Integer)val).intValue();
				if (!allDataInProgress)
					alarmPanel.setAlarmMode(alarmMode);
				checkServicePresence(0, -1);
				checkServicePresence(1, -1);
			}
			else if(key.equals("manualSwitchConfigInputSelected")){
				manualSwitchcontroller.updateInputSelected(((Integer)val).intValue());
			}
			else if(key.equals("switchModeDuration")){
				// Shows the new duration and keeps it for getLastReceivedValue.
				int	valueUpdated	=	((Integer)val).intValue();
				spin1Interval.updateValue(valueUpdated);
				spin1Interval.setStringValue(getIntervalStr(valueUpdated));
				spin1IntervalValue = valueUpdated;
			}
			else if(key.equals(MpegTS_TableKeys.PMT_PROGRAMS[0])){
				// A new program list re-derives the slot texts, which also schedules the table
				// rebuild.
				programs[0] = getProgramList(val);
				checkServicePresence(0, -1);
			}
			else if(key.equals(MpegTS_TableKeys.PMT_PROGRAMS[1])){
				programs[1] = getProgramList(val);
				checkServicePresence(1, -1);
			}
			else if(key.equals(MpegTS_TableKeys.PMT_PROGRAMS_NAME[0])){
				pmtListNames[0] = (List)val;
				processChannelMaps(0);
			}
			else if(key.equals(MpegTS_TableKeys.PMT_PROGRAMS_NAME[1])){
				pmtListNames[1] = (List)val;
				processChannelMaps(1);
			}
			else if(key.equals (INPUT_PREFIX[0] + "mpegStatusTSID")){
				// Shown in decimal and as four hex digits, e.g. 4660 gives "4660 (1234H)" and 10
				// gives "10 (000AH)"; only the last four hex digits are kept.
				int v = ((Integer)val).intValue();
				String txt = "000" + Integer.toHexString(v);
				txt = txt.substring(txt.length()-4);
				tID[0].setText(v + " (" + txt.toUpperCase() + "H)");
			}
			else if(key.equals (INPUT_PREFIX[1] + "mpegStatusTSID")){
				int v 			= ((Integer)val).intValue();
				String txt 		= "000" + Integer.toHexString(v);
				txt 			= txt.substring(txt.length()-4);
				tID[1].setText(v + " (" + txt.toUpperCase() + "H)");
			}
			else if(key.equals (INPUT_PREFIX[0] + "ProbeConfigTSPresence")){
				// A presence value of 1 makes the next rebuild empty this input's table.
				tsPresence[0]	= ((Integer)val).intValue();
				processChannelMaps(0);
			}
			else if(key.equals (INPUT_PREFIX[1] + "ProbeConfigTSPresence")){
				tsPresence[1]	= ((Integer)val).intValue();
				processChannelMaps(1);
			} else if(key.equals (MpegTS_TableKeys.RATE_DATA_SUMMARY[0])){
				summaryRate[0] = (int[])val;
				displayBWSummary(0);
			} else if(key.equals (MpegTS_TableKeys.RATE_DATA_SUMMARY[1])){
				summaryRate[1] = (int[])val;
				displayBWSummary(1);
			} else if(key.equals ("dRearType")){
				// The rear type index must be 0 to 3 for SCO_REARS.
				updateRear(((Integer)val).intValue());
			} else if(key.equals (INPUT_PREFIX[0]	+	"mpegProbeStatusASI")){
				updateInputStatus(0, ((Integer)val).intValue());
			} else if(key.equals (INPUT_PREFIX[1]	+	"mpegProbeStatusASI")){
				updateInputStatus(1, ((Integer)val).intValue());
			}
		}
	}
	
	/** (non-Javadoc)
	 * @see com.briberia.icontrol.panel
	 * .MultiMenuCollapsablePanel#notifyAllDataArrived()
	 */
	protected void notifyAllDataArrived(){
		// The flag brackets the base replay so that per-value service updates are skipped; the
		// deferred work runs once below.
		allDataInProgress = true;
		switch2In1OutPanel.setAllDataInProgress(allDataInProgress);
		switch2In1OutPreviewPanel.setAllDataInProgress(allDataInProgress);
		super.notifyAllDataArrived();
		allDataInProgress = false;
		switch2In1OutPanel.setAllDataInProgress(allDataInProgress);
		switch2In1OutPreviewPanel.setAllDataInProgress(allDataInProgress);
		alarmPanel.allDataReady();
		alarmPanel.setAlarmMode(alarmMode);
		// The switch controllers receive the proxy only after all data has arrived.
		switchModeController.setProxy(proxy);
		manualSwitchcontroller.setProxy(proxy);
		// Rebuilds both inputs' service texts now that the replay is over.
		checkServicePresence(0, -1);
		checkServicePresence(1, -1);
	}	// END OF notifyAllDataArrived

	/**
	 * Extension point for the bandwidth summary; empty here.
	 */
	protected void displayBWSummary (int input) {
		
	}
	
	protected void updateInputStatus(int input, int val){
		// Stores the input status and refreshes the summary, which is a no-op in this class.
		inStatus[input] = val;
		displayBWSummary(input);
	}
	
	/** Connector class
	 */
	class SCO_ProxyConnector extends ProxyConnector {
		public SCO_ProxyConnector(MTGenericAccess obj)
		{
			super(obj);
		}
		public int getInputCount()
		{
			// Fixed at two, matching the two probed inputs.
			return 2;
		}
	}

	private void initPID(JPanel pnl) {
		JTabbedPane pane = new JTabbedPane();
		pane.setFont(MTBeanConstants.fnt10);
		pnl.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		JPanel pnlPresence = createTab(pane, "Presence", 20, 2);
		
		// One single-column table per input, each under a raised header label.
		tsTable = new TsTable[2];
		tsTableModel = new TsTableModel[2];
		JLabel lbl = new JLabel("Input 1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		pnlPresence.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 1));
		lbl.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		lbl = new JLabel("Input 2");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		pnlPresence.add(lbl, new MTGridLayoutConstraint(0, 1, 1, 1));
		lbl.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		tsTableModel[0] = new TsTableModel(0);
		tsTable[0] = new TsTable(tsTableModel[0]);
		pnlPresence.add(tsTable[0], new MTGridLayoutConstraint(1, 0, 19, 1));
		
		tsTableModel[1] = new TsTableModel(1);
		tsTable[1] = new TsTable(tsTableModel[1]);
		pnlPresence.add(tsTable[1], new MTGridLayoutConstraint(1, 1, 19, 1));
		
		// Service lookup maps are created here, so processSdidStatus returns early until the PID
		// tab exists.
		mapTsTable = new HashMap[2];
		mapTsTable[0] = new HashMap();
		mapTsTable[1] = new HashMap();

	}
	
	private void processChannelMaps(final int input) {
		// Must be called on the event thread.
		assert EventQueue.isDispatchThread();
		// Calls arriving while a rebuild is pending are dropped; the rebuild reads shared state
		// when it runs, so their changes are still picked up.
		if (isChannelMapsProcessing[input]) {
			// Debouncing
			return;
		}
		isChannelMapsProcessing[input] = true;
		ThreadPool.start(new Runnable() {
			public void run() {
				// The pause of about 250 ms lets bursts of updates collapse into one rebuild; an
				// interruption only shortens it.
				try { Thread.sleep(250); } catch (Exception e) {}
				// The rebuild itself runs back on the event thread, since it changes Swing tables.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						processChannelMaps_DEBOUNCED(input);
						processPIDLongNameList(input);
						// Cleared only after both rebuilds, so calls made during them are dropped
						// as well.
						isChannelMapsProcessing[input] = false;
					}
				});
			}
		}, "process_SERVICE_PID_STATUS debouncing thread");
	}
	
	/**
	 * Receives ProxyProcessor pmtListNames event when SDID Presence panel 
	 * should be updated. Discriminates by input. 
	 * @param input - int 0 or 1
	 */
	private void processChannelMaps_DEBOUNCED(int input) {
		assert EventQueue.isDispatchThread();
		// A TS presence value of 1 empties the table and stops there.
		if (tsPresence[input] == 1) {
			// Remove all nodes
			this.tsTableModel[input].setList(null);
			this.tsTableModel[input].fireTableRowsInserted(0, 10);
			return;
		}
		// Without the alarm panel or this input's PMT name list there is nothing to match.
		if ((alarmPanel == null) || (pmtListNames == null) || (pmtListNames[input] == null)) {
			return;
		}
		
		List l = new ArrayList();
		List pmtListName = pmtListNames[input];

		// In alarm mode 0 each input uses its own service selection; otherwise input 0's selection
		// is used for both.
		int usedInput = (alarmMode == 0) ? input : 0;
		mapTsTable[input].clear();
		int row = 0;
		// Pixel height per row, -1 where no row was built.
		int[] heights = new int[serviceIDProbeCount];
		Arrays.fill(heights, -1);
		
		for (Iterator it = pmtListName.iterator(); it.hasNext();) {
			int serviceIDFound = -1;
			List	lst = (List)it.next();
			// First element reads "name:number:...", e.g. "News:12:1:256"; fewer than three fields
			// means the service is skipped.
			String  name = lst.get(0).toString();
			String[] split = name.split(":");
			TsTreeDataNode node = null;
			if (split != null && split.length >= 3) {
				try {
					int	sn = Integer.parseInt(split[1]);
					// Only services selected in the alarm panel get a row; serviceIDFound is the
					// slot that holds the number.
					serviceIDFound = alarmPanel.containServiceID(usedInput, sn);
					if (serviceIDFound != -1)
					{
						node = new TsTreeDataNode();
						node.serviceNumber = sn;
						// Row title is the name with its number, e.g. "News (12)".
						node.serviceName = split[0]	+	" ("	+	split[1] + ")";
					}
	                
				} catch (Exception ex) {
					logger.error("processChannelMaps: Not a number " + split[1], ex);
				}
	            if (node == null) {
	            	continue;
	            }
	            
				List	esList = new ArrayList();
				List	esPIDList	=	new ArrayList();
				try{
					// The PMT PID is the fourth field when present, otherwise the third, e.g. 256
					// shows as " [0100H] (PMT)".
					int pmtPID 
						= Integer.parseInt(split.length > 3 ? 
								split[3] : split[2]);
					esList.add(decAndHex(pmtPID, false) + " (PMT)");
					esPIDList.add(new Integer(pmtPID));
				} catch (Exception ex) {
					logger.error("processChannelMaps: Not a number " + 
							split[2], ex);
				}
				// Each later element reads "streamType:pid", e.g. "2:481" gives " [01E1H]" plus
				// the type name; types rejected by isValidES are left out.
				for (int i = 1; i < lst.size(); i++) {
					String[] splitES = lst.get(i).toString().split(":");
					int esPid = Integer.parseInt(splitES[1]);
					int esType = Integer.parseInt(splitES[0]);
					if (isValidES(esType)) {
						esList.add(
							decAndHex(esPid, false) + 
							" (" + MPEGTSTypes.streamTypeToString(esType) + ")");
						esPIDList.add (new Integer(esPid));
					}
	            }
				if (esList.size() > 0) {
					node.elementryStreams 	= new String[esList.size()];
					esList.toArray(node.elementryStreams);
					// With a presence map for the slot, each listed PID is marked present only if
					// the map holds true for it; absent PIDs count as missing. The int status
					// array is allocated only in this case.
					if (pidPresenceMaps[input][serviceIDFound] != null) {
						node.elementryStreamsStatusBool	= new boolean[esList.size()];
						for(int i = 0; i < node.elementryStreamsStatusBool.length; i++){
							Integer	pid	= (Integer)esPIDList.get(i);
							Boolean b = 
								(Boolean)pidPresenceMaps[input][serviceIDFound].get(pid);
							node.elementryStreamsStatusBool[i] = (b != null && b.booleanValue());
						}
						node.elementryStreamsStatus = new int[esList.size()];
					}
				}
				l.add(node);
				// 17 pixels per text line, e.g. the PMT plus two streams gives 17 × 4 = 68.
				heights[row] = 17 * (esList.size() + 1);
				row++;
				node.initLabels();
				// Keyed by service number so processSdidStatus can find the row for each selected
				// service.
				mapTsTable[input].put(new Integer(node.serviceNumber), node);
			}
		}
		tsTableModel[input].setList(l);
		tsTableModel[input].fireTableRowsInserted(0, l.size());
		for (int i = 0; i < heights.length; i++) {
			// Rows that were never set keep the table's default height.
			if (heights[i] <= 1) {
				continue;
			}
			tsTable[input].table.setRowHeight(i, heights[i]);
		}
		// Rows are rebuilt with fresh nodes, so colours are reapplied from the stored statuses.
		processSdidStatus(input);
	}
	
	/**
	 * Receives ProxyProcessor pmtListNames event when UI Approved PID list 
	 * should be updated. Discriminates by input. 
	 * @param input - int 0 or 1
	 */
	@SuppressWarnings("unchecked")
	private void processPIDLongNameList(int input) {
		// Built only from phase 4.
		if(phaseNumber < 4)
			return;
		assert EventQueue.isDispatchThread();
		
		if ((alarmPanel == null) || (pmtListNames == null) || 
				(pmtListNames[input] == null)) {
			return;
		}
		pidLongNameList[input].clear();
		int usedInput = (alarmMode == 0) ? input : 0;
		List	pmtListName = pmtListNames[input];
		// An empty PMT list still clears the alarm panel's list for this input.
		if(pmtListName.size() == 0){
			alarmPanel.setPidLongNameList(input, pidLongNameList[input]);
			return;
		}

		Iterator it = pmtListName.iterator();
		while(it.hasNext()){
			List serviceList = (List)it.next();
			String pidItem_ServiceName = "";

			String serviceName 	= serviceList.get(0).toString();
			String[]	split 	= serviceName.split(":");
			if (split != null && split.length >= 3) {
				try {
					int serviceNumber 		= 
						Integer.parseInt(split[1]);
					// Finds the alarm panel slot holding this service; the slot's enable
					// parameter, read live from the proxy, must be 1 for the service to
					// contribute.
					int serviceIDParamIndex = alarmPanel.getServiceIdParamIndex(
							usedInput, serviceNumber);
					if(serviceIDParamIndex != -1){
						
						int	enable = 
							getIntProxyParam(INPUT_PREFIX[usedInput]
								+ MPEG_PROBE_CONFIG_E[serviceIDParamIndex]);
						if (enable == 1){
							// Label prefix without a space, e.g. "News(12)".
							pidItem_ServiceName = split[0] + "(" 
								+ split[1] + ")";
						}
					}
				} catch (Exception ex) {
					logger.error("processChannelMaps: Not a number " 
							+ split[1], ex);
				}
				
				if(pidItem_ServiceName.length() == 0){
					continue;
				}
				
				for (int i = 1; i < serviceList.size(); i++) {
					String[] splitES 	= serviceList.get(i).toString().split(":");
					int esType 			= Integer.parseInt(splitES[0]);
					int esPid			= Integer.parseInt(splitES[1]);
					// Only video and audio streams are listed, as e.g. "News(12)-[481] " followed
					// by the type name.
					if(MPEGTSTypes.isVideo(esType)||
							MPEGTSTypes.isAudio(esType)){
	
						String pidLongName 	= pidItem_ServiceName + "-" + 
							"[" + esPid + "] " + 
							MPEGTSTypes.streamTypeToStringAudioVideo(esType);
						PidLongNameItem pbItem = 
							new PidLongNameItem(esPid, pidLongName);
						pidLongNameList[input].add(pbItem);
					}
				}
			}
		}
		alarmPanel.setPidLongNameList(input, pidLongNameList[input]);
	}
	
	protected static boolean isValidES (int st) {
		// Stream types shown in the PID presence view; any other type is omitted from a service's
		// row.
		return ((st == 0x02) || (st == 0x03) || 
				(st == 0x04) || (st == 0x0f) || 
				(st == 0x10) || (st == 0x1b) || 
				(st == 0x81) || (st == 0x80) || 
				(st == 0x85) || (st == 0x100) ||
				(st == 0xf6));
	}
	
	private void processSdidStatus(int input) {
		// Returns until initPID has created the maps.
		if (mapTsTable[input] == null) {
			return;
		}
		Iterator	it;
	
		// Every row is reset to status 3 first, so rows whose slot has no status below keep that
		// colour.
		it = mapTsTable[input].values().iterator();
	
		while (it.hasNext()) {
			TsTreeDataNode n = (TsTreeDataNode)it.next();
			n.resetStatus();
		}
	
		int usedInput = (alarmMode == 0) ? input : 0;
		// Each slot of the selected input applies its stored status to the row of its service
		// number; an ID of -1 is skipped.
		for (int index = 0; index <	alarmPanel.getNumberOfServiceID (usedInput); index++) {
			int serviceId = alarmPanel.getServiceID (usedInput, index);
			if (serviceId == -1)
			{
				continue;
			}
			TsTreeDataNode node = (TsTreeDataNode) mapTsTable[input].get(new Integer (serviceId));
			if (node != null) {
				// From phase 3 the per-stream colours come from verifyStatus2; earlier phases
				// colour only the service square.
				if (phaseNumber >= 3)
					node.verifyStatus2 (serviceIdStatus[input][index]);
				else
					node.verifyStatus (serviceIdStatus[input][index]);
			}
		}	
		tsTableModel[input].fireTableCellUpdated (0, 2);
	}
	
	class TsTable extends JPanel {
		
		private static final long serialVersionUID = -3693000072702546580L;

		JTable				table;
		TsTableRenderer		cellRenderer;
		JScrollPane			sp;
	                
		TsTable (TsTableModel model) {
			table	= new JTable (model);
			table.setShowHorizontalLines(false);
			sp		= new JScrollPane(table);
			setLayout(new BorderLayout());
			add(sp, BorderLayout.CENTER);
			cellRenderer = new TsTableRenderer ();
			// The only column draws each row with the node's own ServiceEntry panel.
			table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer);
		}
	}

	class TsTableModel extends AbstractTableModel {
		
		private static final long serialVersionUID = 5899612367986329935L;
		int		input;
		int		rowCount;
		List	mylist;
	
		TsTableModel (int input) {
			this.input	= input;
		}
		
		void setList (List l) {
			mylist	= l;
		}
		
		public int getColumnCount () {
			return	1;
		}
		
		public String getColumnName (int column) {
			if (column >= TITLES.length) {
				return	null;
			}
			return	TITLES[column];
		}
		
		public int getRowCount () {
			// Zero rows while no list is set, e.g. after a TS presence value of 1.
			return	(mylist == null) ? 0 : mylist.size ();
		}
	
		public Object getValueAt (int row, int col) {
			return	(mylist == null) ? null : mylist.get (row);
		}
	}
	
	class TsTableRenderer extends JPanel implements TableCellRenderer {
		
		private static final long serialVersionUID = 5720785372693076418L;

		TsTableRenderer () {
			setLayout (new MTGridLayout (1, 1));
		}
	
		/**
		 * The renderer panel is shared by every row; for each node it swaps in that node's
		 * prebuilt ServiceEntry.
		 */
		public Component getTableCellRendererComponent (JTable table,
				Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			if (value != null)
			{
				if (value instanceof TsTreeDataNode) 
				{
					removeAll ();
					TsTreeDataNode node = (TsTreeDataNode) value;
					if (node.ui != null) {
						add (node.ui, new MTGridLayoutConstraint (0, 0, 1, 1));
					}
				}			
			}
			return this;
		}
	}

	class TsTreeDataNode {
		String			serviceName;
		int				serviceNumber;
		/**
		 * Index into SCO1421AlarmPanel.STATUS_COLORS for the service square.
		 */
		int				servicePresence;
		String[]		elementryStreams;
		boolean[]		elementryStreamsStatusBool;
		int[]			elementryStreamsStatus;
		ServiceEntry	ui;
	
		void initLabels () {
			ui = new ServiceEntry (this);
			ui.init ();
		}
		
		void resetStatus () {
			// Status 3 is the reset colour applied before each recolouring pass.
			checkStatus(0x03);
		}
		
		void verifyStatus (int st) {
			checkStatus(st);
		}
		
		void verifyStatus2 (int st) {
			if (elementryStreamsStatus != null)
			{
				servicePresence	= st;
				// A status above 1 paints every stream in that colour; 0 or 1 derives each stream
				// from the presence map, present giving 0 and absent giving 1. E.g. status 0 with
				// presence {true, false} gives {0, 1}.
				if (st > 1) {
					Arrays.fill(elementryStreamsStatus, st);
				} else {
					for(int i = 0; i < elementryStreamsStatus.length; i++) {
						elementryStreamsStatus[i] = 
							elementryStreamsStatusBool[i] ? 0 : 1;
					}
				}
				ui.lblMainStatus.setBackground	(SCO1421AlarmPanel.STATUS_COLORS[servicePresence]);
				if (ui.lblESStatus != null) {
					for(int i = 0; i < ui.lblESStatus.length; i++) {
						ui.lblESStatus[i].setBackground (SCO1421AlarmPanel.STATUS_COLORS[elementryStreamsStatus[i]]);
					}
				}
			}
			else
			{
				// Without per-stream data only the service square is coloured.
				checkStatus(st);
			}
		}
		
		private void checkStatus(int st){
			// Repaints only when the status actually changes.
			if(servicePresence != st) {
				servicePresence	= st;
				ui.lblMainStatus.setBackground(SCO1421AlarmPanel.STATUS_COLORS[servicePresence]);
				ui.repaint();
			}
		}
	}

	class ServiceEntry extends JPanel {
		private static final long serialVersionUID = -6548393419339220431L;
		
		TsTreeDataNode		node;
		ServiceLabel		lblMain;
		ServiceLabel2[]		lblES;
		ServiceLabel		lblMainStatus;
		ServiceLabel[]		lblESStatus;
	
		ServiceEntry (TsTreeDataNode node){
			this.node	= node;
		}
		
		void init () {
			lblMain =	new ServiceLabel(node.serviceName);
			lblMain.setOpaque (true);
			lblMain.setForeground	(Color.WHITE);
			lblMain.setBackground	(Color.BLACK);
			lblMain.setFont (MTBeanConstants.fnt11);
			
			if (node.elementryStreams != null) {
				// One grid row for the service plus one per stream, ten columns wide: nine for
				// text and the last one for the status square.
				setLayout(new MTGridLayout(1	+	node.elementryStreams.length, 10));
				lblES = new ServiceLabel2[node.elementryStreams.length];
				for(int i = 0; i < node.elementryStreams.length; i++){
					lblES[i] = new ServiceLabel2(node.elementryStreams[i]);
					lblES[i].setFont(MTBeanConstants.fnt11);
				}
			} else {
				setLayout(new MTGridLayout(1, 10));
			}
			add(lblMain, new MTGridLayoutConstraint(0, 0, 1, 9));
			
			// Status squares carry no text; only their background colour is set.
			lblMainStatus = new ServiceLabel(null);
			lblMainStatus.setOpaque (true);
			lblMainStatus.setForeground (Color.WHITE);
			add(lblMainStatus, new MTGridLayoutConstraint(0, 9, 1, 1));
			lblMainStatus.setBorder (BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.WHITE, Color.DARK_GRAY));
			
			if (node.elementryStreams != null) {
				lblESStatus = new ServiceLabel[node.elementryStreams.length];
				for(int i = 0; i < node.elementryStreams.length; i++) {
					add(lblES[i], new MTGridLayoutConstraint(i+1, 0, 1, 9));
					lblESStatus[i] = new ServiceLabel(null);
					lblESStatus[i].setOpaque (true);
					add(lblESStatus[i], new MTGridLayoutConstraint(i+1, 9, 1, 1));
					lblESStatus[i].setBorder (BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.WHITE, Color.DARK_GRAY));
				}
			}
		}
		void checkStatus() {
	
		}
	}

	class ServiceLabel extends JLabel {

		private static final long serialVersionUID = -4140391892980553864L;

		ServiceLabel (String text) {
			super(text);
		}
	
		public void paint (Graphics g) {
			// A line along the top edge separates stacked labels.
			super.paint (g);
			// draw line along the top edge
			g.drawLine(0, 0, getWidth(), 0);
		}
	}

	class ServiceLabel2 extends ServiceLabel {
		
		private static final long serialVersionUID = 687255142949070272L;

		ServiceLabel2 (String text) {
			super(SPACES + text);
		}
	
		public void paint (Graphics g) {
			super.paint (g);
			int h = getHeight ();
			// Tree connector: a vertical line from y = 2 to height - 2 and a 3-pixel tick at mid
			// height, e.g. height 17 puts the tick at y = 9.
			g.drawLine (START_X, 2, START_X, h - 2);
			int h2 = (h / 2) + 1;
			g.drawLine (START_X, h2, START_X + 3, h2);
		}
	}

	static String decAndHex (int num, boolean addNum)
	{
		// Upper-case hex padded to four digits, e.g. 481 gives "01E1" and 0 gives "0000"; five or
		// more digits are left as they are.
		String x = Integer.toHexString(num).toUpperCase();
		int len	= x.length();
		if (len == 1)
			x = "000" + x;
		else if (len == 2)
			x = "00" + x;
		else if (len == 3)
			x = "0" + x;
		// With addNum the decimal is prefixed, e.g. "481 [01E1H]"; otherwise the result starts
		// with a space, " [01E1H]".
		if (addNum)
		{
			return	num + " [" + x + "H]";
		}
		else
		{
			return	" [" + x + "H]";
		}
	}
	
	private void setupInfoTab()
	{
		pnlInfoTab	= insertTab(LINE_INFO, "Info", 23, 72);
		JLabel lbl = new JLabel("Card Model");
		lbl = new JLabel("Rear Type:");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 20));
		lblRearType	=	new JTextField();
		lblRearType.setEditable(false);
		// Read-only rear type field, written by updateRear.
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 28, 1, 44));
	}
	
	private void updateRear(int x)
	{
		lblRearType.setText(SCO_REARS[x]);
		// Index 3 is shown in red, every other rear in the normal text colour.
		if (x == 3)
		{
			lblRearType.setForeground(Color.RED);
		}
		else
		{
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
	}
	
	/** (non-Javadoc)
	 * @see com.briberia.icontrol.panel.MultiMenuCollapsablePanel
	 * #addInfoTab(javax.swing.JPanel, java.lang.String)
	 */
	public void addInfoTab(JPanel pnl, String tabName)
	{
		// The given panel is placed under the rear type row, and the Info tab as a whole goes to
		// the base class.
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(3, 0, 12, 72));
		super.addInfoTab(pnlInfoTab, tabName);
	}

	public void removeConfigPanel() {
		// Teardown order: option listener, service text fields, service-state listener, alarm
		// panel and slider, then TS views, controllers and connectors, and finally the base class.
		if(optionTS != null) {
			optionTS.setOptionPanelListener(null);
		}
		if (txtServiceID != null) {
			for (int i = 0; i < txtServiceID.length; i++) {
				if (txtServiceID[i] != null) {
					for (int j = 0; j < txtServiceID[i].length; j++) {
						if (txtServiceID[i][j] != null)
							txtServiceID[i][j].killIt();
					}
				}
			}	
		}
		if(proxyI != null) {
			try {
				proxyI.removeServiceStateListener();
			} catch (RemoteException e) {
				logger.error("removeConfigPanel - Unable to unregister proxyI listener", e);
			}
		}
		if (alarmPanel != null) {
			alarmPanel.cleanUp();
			alarmPanel = null;
		}

		if (spin1Interval != null) {
			spin1Interval.killIt();
		}
		
		if (bwPieChart != null) {
			for(int i = 0; i < bwPieChart.length; i++){
				bwPieChart[i] = null;
			}
		}
		
		tsPanel = null;
		
		if(m_CDMPController != null) {
			for(int i = 0; i < m_CDMPController.length; i++){
				if(m_CDMPController[i] != null) {
					// Each controller is detached from its connector before being closed.
					m_CDMPController[i].setProxyConnector(null);
					m_CDMPController[i].close();
					m_CDMPController[i] = null;
				}
			}
		}

		if(pConnector!= null) {
			for(int i = 0; i < pConnector.length; i++){
				if(pConnector[i] != null){
					pConnector[i].cleanUp();
					pConnector[i] = null;
				}
			}
		}
		
		switch2In1OutPanel = null;
		switchModeController.cleanup();
		switchModeController = null;
		manualSwitchcontroller = null;
		
		super.removeConfigPanel();
	}

	/**
	 * A class to wrap the pid and long name.
	 */
	public class PidLongNameItem{
		/**
		 * Elementary-stream PID paired with its display name, e.g. 481 with "News(12)-[481] ..."
		 * and a type name.
		 */
		public	int       	pid;
		public String 		longName = "";
		public PidLongNameItem(int esPid, String pidLongName){
			pid = esPid;
			longName = pidLongName;
		}
		@Override
		public String toString(){
			return "PID:" + pid + " name:" + longName;			
		}		
	}

	private int getIntProxyParam (String key) {
		// Same contract as getValue, but through getProxy() and with the failure logged: -1 when
		// absent or on any error.
		try {
			MTParameter p = (MTParameter) getProxy().getParameter(key);
			if (p == null) {
				return -1;
			}
			return ((Integer) p.getValue()).intValue();
		} catch (Exception ex) {
			logger.error("getIntProxyParam", ex);
			return -1;
		}
	}
	
}// SCO1421_127
