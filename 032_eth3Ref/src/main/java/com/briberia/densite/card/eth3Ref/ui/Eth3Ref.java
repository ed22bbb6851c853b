/*
 * Builds the Swing control panel for a card's reference and PTP settings: a status dashboard plus
 * tabs for URS source with timecode, PTP network settings, mode, licensed options and alarms, each
 * control bound to a parameter key. Incoming values for a fixed set of keys pass from
 * GenericProxyProcessor objects to Status_Choice_Adapter, which looks the key up in methodMap and
 * calls the matching public process_ method by reflection. Those handlers share refStatus,
 * ptpStatus and cardType, which together decide which tabs are enabled and which second-channel
 * timecode controls are visible. Outgoing changes flow from OptionPanel callbacks and the PTP
 * Apply buttons to setParameter. initComponents must run before any handler, since the handlers
 * use the components it creates.
 */
package com.briberia.densite.card.eth3Ref.ui;

import com.briberia.densite.card.eth3Ref.interfaces.Eth3RefInterface;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTText;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * Acts as its own OptionPanelListener for both option panels and as ActionListener for the four
 * PTP buttons; in each callback, the identity of the event source decides which branch runs.
 */
public class Eth3Ref extends MTGenericPanel implements Eth3RefInterface, OptionPanelListener, ActionListener {

	private static final long serialVersionUID = 1L;
	
	private static final Logger log = Logger.getLogger(Eth3Ref.class);

	/**
	 * Shared tail appended to both TXT_OPTION_REF and TXT_OPTION_PTP.
	 */
	private static final String ACTIVATION_MESSAGE = 
    	"For additional details, please consult our Web site at " +
    	"http://www.vendor.example. \n \n" +
    	" To activate the option on this card, please contact Example Video Systems Customer Service" +
    	" at +1-555-010-0199, and specify card serial number: ";

	private static final String TXT_OPTION_REF = "REF Option is a software option that enables the use of external reference signal to genlock the frame using the internal URS signal.\n" + ACTIVATION_MESSAGE;
	private static final String BE_CAREFUL_REF = "Warning: If you disable the Reference option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_REF = "Reference Option is Activated";
	private static final String OPTION_NACT_REF = "Reference Option is not Activated";

	private static final String TXT_OPTION_PTP = "PTP Option is a software option that enables the use of PTP (IEEE 1588) present on the control network to genlock the frame using the internal URS signal.\n" + ACTIVATION_MESSAGE;
	private static final String BE_CAREFUL_PTP = "Warning: If you disable the PTP option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_PTP = "PTP Option is Activated";
	private static final String OPTION_NACT_PTP = "PTP Option is not Activated";

	private OptionPanel oppRef;
	private OptionPanel oppPtp;
	/**
	 * Kept as fields so that process_CARD_TYPE can hide or show these second-channel timecode
	 * controls after they are built.
	 */
	private MTComboBox ltc2ProcessingCmb;
	private JComponent pnlLtc2Status;
	private JComponent pnlVitc2Status;
	private MTCheckBox ltc2LoggingEnabled;
	private MTCheckBox vitc2LoggingEnabled;
	private JPanel pnlInput;
	/**
	 * Maps each registered parameter key to its process_ handler Method; it is created in
	 * setupProxyProcessors, so it is null until then.
	 */
	private HashMap<String, Object> methodMap;
	private Status_Choice_Adapter adapter;
	
	/**
	 * Last received option states, where 1 means active; both start at 0.
	 */
	private int refStatus;
	private int ptpStatus;
	
	private JTabbedPane tabPanel;
	/**
	 * Positions of the PTP and Options tabs; they match the order in which initComponents calls
	 * the tab builders (URS Source 0, PTP 1, Mode 2, Options 3, Alarms 4), so reordering those
	 * calls requires changing these values.
	 */
	private int ptpTabIndex = 1;
	private int optionsTabIndex = 3;
	
	private MTComboBox referenceSourceCombo;
	/**
	 * 0 hides the second-channel controls and disables the PTP and Options tabs; 1 is the only
	 * value enablePtpTab accepts for enabling the PTP tab.
	 */
	private int cardType;

	/**
	 * Last IP address strings received for each port, written back into the fields by
	 * refreshIPAddresses after the bulk data delivery.
	 */
	private String txtPtpIP1;
	private String txtPtpIP2;
	
	private TextField2 txtPtpEth1IPAddress;
	private TextField2 txtPtpEth1IPMask;
	private TextField2 txtPtpEth1IPGateway;

	private TextField2 txtPtpEth2IPAddress;
	private TextField2 txtPtpEth2IPMask;
	private TextField2 txtPtpEth2IPGateway;
	
	private JButton btnApplyPtpETH1;
	private JButton btnApplyPtpETH2;
	private JButton btnCancelPtpETH1;
	private JButton btnCancelPtpETH2;
	
	/**
	 * True only while super.notifyAllDataArrived runs, which makes refreshIPAddresses return early
	 * during that time.
	 */
	private boolean allDataInProgress;
	
	private void initDashboard() {
    	// Five status items in this order; the reference, external-reference and PTP items each
    	// get their own icon for the none, OK, warning and error states.
    	MTDashBoard3 board = addDashBoard();
	 
    	DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
    	DashItemStatus dRef1 = new DashItemStatus("avRefPres","avRefPres_INFO");
    	// For a missing image, getResource returns null and the ImageIcon URL constructor then
    	// throws; initComponents swallows that exception, so no tabs get built.
    	dRef1.setNone(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_NONE_LOCK.png")));
    	dRef1.setOK(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_OK_LOCK.png")));
    	dRef1.setWarning(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_WARNING_LOCK.png")));
    	dRef1.setError(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_ERROR_LOCK.png")));

    	DashItemStatus dExtRef = new DashItemStatus("avExt_Ref_presence","avExt_Ref_presence_INFO");
    	dExtRef.setNone(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_NONE_IN.png")));
    	dExtRef.setOK(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_OK_IN.png")));
    	dExtRef.setWarning(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_WARNING_IN.png")));
    	dExtRef.setError(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/ReferenceStatus_ERROR_IN.png")));

    	// The PTP icon set is attached to the dRebootStatus key.
    	DashItemStatus dPtpStatus = new DashItemStatus("dRebootStatus", "dRebootStatus_INFO");
    	dPtpStatus.setNone(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/PTP-Gray.png")));
    	dPtpStatus.setOK(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/PTP-Green.png")));
    	dPtpStatus.setWarning(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/PTP-Yellow.png")));
    	dPtpStatus.setError(-1,new ImageIcon(getClass().getResource("/com/briberia/icontrol/images/png/status/PTP-Red.png")));
    	
    	DashItemStatus cardStatus = new DashItemStatus("dCardSystemStatus", "dCardSystemStatus_INFO", 76);
    	
    	board.setCategories(new DashItemInterface[]
                {lc, dRef1, dExtRef, dPtpStatus, cardStatus});
 	}
	
	private void initUrsSourcePanel() {
		// pnlInput must be assigned before initTimecodePane runs, because that method builds its
		// group inside pnlInput.
		pnlInput = createTab(tabPanel, "URS Source", 22, 12);
   	
    	referenceSourceCombo = (MTComboBox) insertItem(pnlInput, "avRefOrigin", "avRefOrigin_INFO", 1, 2, 2, 8, 7);
    	referenceSourceCombo.setFramed(false);
    	referenceSourceCombo.setUseInset(false);

    	initTimecodePane();
	}
	
	private void initModePanel() {
    	JPanel pnlMode = createTab(tabPanel, "Mode", 12, 10);
    	// Reuses the referenceSourceCombo field, so after initialization the field holds this mode
    	// combo rather than the URS source combo.
    	referenceSourceCombo = (MTComboBox) insertItem(pnlMode, "vRefMode", "vRefMode_INFO", 1, 2, 1, 6, 7);
    	referenceSourceCombo.setFramed(false);
    	referenceSourceCombo.setUseInset(false);
    	referenceSourceCombo.setCellsForComponents(3, 2);
	}

	private void initAlarmsPanel() {
		JPanel alarms = createTab(tabPanel, "Alarms", 22, 7);
		addAlarmControl(alarms, 2, 2, 2, 3, "Frame Reference", 0);

    	JPanel protoPanel = createGroupPane(alarms, "Timecode logging", 8, 7, 6, 1, 7, 5);
		MTCheckBox chk = (MTCheckBox) insertItem(protoPanel, "dTimecodeLTC1Enabled", "dTimecodeLTC1Enabled_INFO", 1, 1, 3, 2, 2);
		// setFramed can throw PropertyVetoException; the exception is ignored and the check box
		// stays as inserted.
		try {chk.setFramed(false);} catch(PropertyVetoException e) {}
		ltc2LoggingEnabled = (MTCheckBox) insertItem(protoPanel, "dTimecodeLTC2Enabled", "dTimecodeLTC2Enabled_INFO", 1, 4, 3, 2, 2);
		try {ltc2LoggingEnabled.setFramed(false);} catch(PropertyVetoException e) {}
		chk = (MTCheckBox) insertItem(protoPanel, "dTimecodeVITC1Enabled", "dTimecodeVITC1Enabled_INFO", 4, 1, 3, 2, 2);
		try {chk.setFramed(false);} catch(PropertyVetoException e) {}
		vitc2LoggingEnabled = (MTCheckBox) insertItem(protoPanel, "dTimecodeVITC2Enabled", "dTimecodeVITC2Enabled_INFO", 4, 4, 3, 2, 2);
		try {vitc2LoggingEnabled.setFramed(false);} catch(PropertyVetoException e) {}
		
		// Added to the outer panel itself, not to the Alarms tab.
		insertItem(this, "dLoadFactory", "dLoadFactory_INFO", 12, 0, 1, 1, 18);
	}

	
	protected void initComponents() {
    	setSize(400, 500);

		setLayout(new MTGridLayout(13,1));
		tabPanel = createTabbedPane(2, 0, 10, 1);

		// Any exception in these steps silently skips the steps that follow it; the call order
		// also fixes the tab positions held in ptpTabIndex and optionsTabIndex.
		try {
    		initDashboard();
    		initUrsSourcePanel();
    		setupPtpPanel();
    		initModePanel();
    		setupOptionsPanel();
    		initAlarmsPanel();

    		// Runs last because the handlers reach into components built above; a failure here is
    		// logged, and the tabs already built remain.
    		try {
    			setupProxyProcessors();
    		}catch(Exception ex) {
    			log.error("[nitComponents] setupProxyProcessors", ex);
    		}
		}catch(Exception e) { }
	}

	private void setupOptionsPanel() {
	    JPanel pnlOptions = createTab(tabPanel, "Options", 1, 1);
	    optionsTabIndex = 3;
	    pnlOptions.setLayout(new MTGridLayout(1, 1));		
		
	    // The nested tabs hold one OptionPanel per license, REF first and PTP second.
	    JTabbedPane paneOptions = new JTabbedPane();
	    paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
	    pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
	    paneOptions.setFont(MTBeanConstants.fnt10);
	    
	    JPanel option = createTab(paneOptions, "REF Option", 13, 1);
		// The panel reports entered license keys through sendOptionKeyMessage and cancels through
		// cancelOption.
		oppRef = new OptionPanel(10, 4, "Basic REF enabling", TXT_OPTION_REF, BE_CAREFUL_REF, OPTION_ACT_REF, OPTION_NACT_REF);
		oppRef.setOptionPanelListener(this);
		option.add(oppRef, new MTGridLayoutConstraint(0, 0, 10, 1));

		JPanel optionPtp = new JPanel();
	    optionPtp.setLayout(new MTGridLayout(13, 1));
	    paneOptions.addTab("PTP Option", optionPtp);
		oppPtp = new OptionPanel(10, 4, "PTP activation", TXT_OPTION_PTP, BE_CAREFUL_PTP, OPTION_ACT_PTP, OPTION_NACT_PTP);
		oppPtp.setOptionPanelListener(this);
		optionPtp.add(oppPtp, new MTGridLayoutConstraint(0, 0, 10, 1));
	}

	private void setupPtpPanel() {
		JPanel pnlPtp = createTab(tabPanel, "PTP", 1, 1);
		ptpTabIndex = 1; 
	    
	    JPanel panel = new JPanel();
	    panel.setLayout(new MTGridLayout(17, 1));
	    pnlPtp.add(panel, new MTGridLayoutConstraint(0, 0, 1, 1));
      
	    JPanel configPanel = createGroupPane(panel, "Config", 10, 10, 0, 0, 12, 1);
		JPanel eth1ConfigPanel = createGroupPane(configPanel, "ETH1", 4, 2, 0, 0, 5, 5);
		
		txtPtpEth1IPAddress = new TextField2(false, 2, 3, null, "IP Address", null);
		// Values typed into the six address fields are sent only from actionPerformed when an
		// Apply button is pressed.
		txtPtpEth1IPAddress.setTextFocusLostEnabled(false);
		eth1ConfigPanel.add(txtPtpEth1IPAddress, new MTGridLayoutConstraint(0, 0, 1, 2));
		txtPtpEth1IPAddress.setKeyTypeColor(Color.MAGENTA); 
		
		txtPtpEth1IPMask = new TextField2(false, 2, 3, null, "Network Mask", null);
		txtPtpEth1IPMask.setTextFocusLostEnabled(false);
		eth1ConfigPanel.add(txtPtpEth1IPMask, new MTGridLayoutConstraint(1, 0, 1, 2));
		txtPtpEth1IPMask.setKeyTypeColor(Color.MAGENTA);

		txtPtpEth1IPGateway = new TextField2(false, 2, 3, null, "Gateway", null);
		txtPtpEth1IPGateway.setTextFocusLostEnabled(false);
		eth1ConfigPanel.add(txtPtpEth1IPGateway, new MTGridLayoutConstraint(2, 0, 1, 2));
		txtPtpEth1IPGateway.setKeyTypeColor(Color.MAGENTA);

		// Apply and Cancel for each port share actionPerformed, which tells the buttons apart by
		// event source.
		btnApplyPtpETH1 = new JButton("Apply");
		btnApplyPtpETH1.setFont(MTBeanConstants.fnt10);
		btnApplyPtpETH1.addActionListener(this);
		eth1ConfigPanel.add(btnApplyPtpETH1, new MTGridLayoutConstraint(3, 0, 1, 1));

		btnCancelPtpETH1 = new JButton("Cancel");
		btnCancelPtpETH1.setFont(MTBeanConstants.fnt10);
		btnCancelPtpETH1.addActionListener(this);
		eth1ConfigPanel.add(btnCancelPtpETH1, new MTGridLayoutConstraint(3, 1, 1, 1));

		
		JPanel eth2ConfigPanel = createGroupPane(configPanel, "ETH2", 4, 2, 0, 5, 5, 5);
		
		txtPtpEth2IPAddress = new TextField2(false, 2, 3, null, "IP Address", null);
		txtPtpEth2IPAddress.setTextFocusLostEnabled(false);
		eth2ConfigPanel.add(txtPtpEth2IPAddress, new MTGridLayoutConstraint(0, 0, 1, 2));
		txtPtpEth2IPAddress.setKeyTypeColor(Color.MAGENTA); 
		
		txtPtpEth2IPMask = new TextField2(false, 2, 3, null, "Network Mask", null);
		txtPtpEth2IPMask.setTextFocusLostEnabled(false);
		eth2ConfigPanel.add(txtPtpEth2IPMask, new MTGridLayoutConstraint(1, 0, 1, 2));
		txtPtpEth2IPMask.setKeyTypeColor(Color.MAGENTA);

		txtPtpEth2IPGateway = new TextField2(false, 2, 3, null, "Gateway", null);
		txtPtpEth2IPGateway.setTextFocusLostEnabled(false);
		eth2ConfigPanel.add(txtPtpEth2IPGateway, new MTGridLayoutConstraint(2, 0, 1, 2));
		txtPtpEth2IPGateway.setKeyTypeColor(Color.MAGENTA);

		btnApplyPtpETH2 = new JButton("Apply");
		btnApplyPtpETH2.setFont(MTBeanConstants.fnt10);
		btnApplyPtpETH2.addActionListener(this);
		eth2ConfigPanel.add(btnApplyPtpETH2, new MTGridLayoutConstraint(3, 0, 1, 1));

		btnCancelPtpETH2 = new JButton("Cancel");
		btnCancelPtpETH2.setFont(MTBeanConstants.fnt10);
		btnCancelPtpETH2.addActionListener(this);
		eth2ConfigPanel.add(btnCancelPtpETH2, new MTGridLayoutConstraint(3, 1, 1, 1));


	    MTComboBox source = (MTComboBox) insertItem(configPanel, "dptpSource", "dptpSource_INFO", 5, 1, 1, 8, 7);
	    source.setFramed(false);
	    source.setUseInset(false);

	    MTComboBox announceInterval = (MTComboBox) insertItem(configPanel, "dptpAnnounceInterval", "dptpAnnounceInterval_INFO", 6, 1, 1, 8, 7);
	    announceInterval.setFramed(false);
	    announceInterval.setUseInset(false);

	    MTComboBox announceTimeout = (MTComboBox) insertItem(configPanel, "dptpAnnounceTimeout", "dptpAnnounceTimeout_INFO", 7, 1, 1, 8, 7);
	    announceTimeout.setFramed(false);
	    announceTimeout.setUseInset(false);

	    MTText domainNumber = (MTText) insertItem(configPanel, "dptpDomainNumber", "dptpDomainNumber_INFO", 8, 1, 1, 8, 9);
	    domainNumber.setCharNumber(3);

	    MTText owdOffset = (MTText) insertItem(configPanel, "dptpOwdOffset", "dptpOwdOffset_INFO", 9, 1, 1, 8, 9);
	    owdOffset.setCharNumber(7);
	    
	    JPanel statusPanel = createGroupPane(panel, "Status", 9, 20, 12, 0, 5, 1);

	    JLabel locklabel = new JLabel("Lock");
	    locklabel.setFont(MTBeanConstants.fnt10);
	    JLabel inUseLabel = new JLabel("In Use");
	    inUseLabel.setFont(MTBeanConstants.fnt10);
	    
	    statusPanel.add(locklabel, new MTGridLayoutConstraint(0, 10, 1, 2));
	    statusPanel.add(inUseLabel, new MTGridLayoutConstraint(0, 13, 1, 2));
	    
	    insertItem(statusPanel, "dptpEth1Status", "dptpEth1Status_INFO", 1, 2, 2, 10, 0);
	    insertItem(statusPanel, "dptpEth2Status", "dptpEth2Status_INFO", 3, 2, 2, 10, 0);
	    insertItem(statusPanel, "dptpEth1Selected", "dptpEth1Selected_INFO",1, 10, 2, 4, 0);
	    insertItem(statusPanel, "dptpEth2Selected", "dptpEth2Selected_INFO", 3, 10, 2, 4, 0);

	    insertItem(statusPanel, "dptpGMasterIpAddress", "dptpGMasterIpAddress_INFO", 5, 2, 2, 16, 10);
	    insertItem(statusPanel, "dptpGMasterUidIpAddress", "dptpGMasterUidIpAddress_INFO", 7, 2, 2, 16, 10);
	}

	/**
	 * Protected and called from initUrsSourcePanel after pnlInput exists; the second-channel LTC
	 * and VITC components are stored in fields so that process_CARD_TYPE can toggle them.
	 */
	protected void initTimecodePane() {
		JPanel pnlTimecode = createGroupPane(pnlInput, "Timecode", 18, 40, 3, 0, 19, 12);
		
		MTComboBox cmb = (MTComboBox) insertItem(pnlTimecode,"dTimecodeSrc", "dTimecodeSrc_INFO", 0,6,2,28,7);
	    cmb.setFramed(false);
	    cmb.setUseInset(false);

	    MTComboBox ltc1ProcessingCmb = (MTComboBox) insertItem(pnlTimecode, "dLtc1Processing", "dLtc1Processing_INFO", 3, 1 ,2, 19, 7);
	    ltc1ProcessingCmb.setFramed(false);
	    ltc1ProcessingCmb.setUseInset(false);
	    
	    ltc2ProcessingCmb = (MTComboBox) insertItem(pnlTimecode, "dLtc2Processing", "dLtc2Processing_INFO", 3, 21, 2, 19, 7);
	    ltc2ProcessingCmb.setFramed(false);
	    ltc2ProcessingCmb.setUseInset(false);

	    insertItem(pnlTimecode, "dLTC1Monitoring", "dLTC1Monitoring_INFO", 6, 0, 8, 20, 1);
	    insertItem(pnlTimecode, "dDVITC1Monitoring","dDVITC1Monitoring_INFO", 14, 0, 4, 20, 1);
	    
	    pnlLtc2Status = insertItem(pnlTimecode, "dLTC2Monitoring", "dLTC2Monitoring_INFO", 6, 20, 8, 20, 1);
	    pnlVitc2Status = insertItem(pnlTimecode, "dDVITC2Monitoring", "dDVITC2Monitoring_INFO", 14, 20, 4, 20, 1);
	}

	/**
	 * Failures are printed to standard error rather than logged, and the caller never sees the
	 * exception.
	 */
	void sendMessageToService(String key, String type, Object val) {
		try {
			setParameter(key,type, val) ;
		}catch(Exception e) {
				e.printStackTrace();
		}
	}

	public String getPanelVersion() {
		return "2.0";
	}

	/**
	 * Forwards the entered key with SET to the parameter of whichever panel raised the callback; a
	 * source other than oppRef or oppPtp is ignored, and errors are only logged.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		if (source == oppRef) {
			try {
				setParameter("dRefOptionKey", "SET", key);
			}catch(Exception ex) {
				log.error("sendOptionKeyMessage basic ref ", ex);
			}
		}else if(source == oppPtp) {
			try {
				setParameter("dPtpRefOptionKey", "SET", key);
			}catch(Exception ex) {
				log.error("sendOptionKeyMessage ptp ",ex);
			}
		}
	}
	/**
	 * Cancelling an option entry sends nothing.
	 */
	public void cancelOption(OptionPanel source) {};
	
	/**
	 * Returns true only when a handler exists for the key and runs without throwing; an unknown
	 * key gives false. Handler exceptions, such as a failed cast that Method.invoke wraps, are
	 * logged. It synchronizes on methodMap, so setupProxyProcessors must have created the map
	 * first.
	 */
	private boolean invokeMethod(String key, Object val) {

		synchronized(methodMap) {
			 Object x = methodMap.get(key);
			 if (x != null) {
				 Method m = (Method) x;
				 try {
					 m.invoke(this, new Object[] { val });
					 return true;
				 } catch(Exception e) {
					 log.error("invokeMethod "+key, e);
					 return false;
				 }
			 }
		 }
		 return false;
	 }
	
	/**
	 * Creates the adapter and the key-to-method map before registering any processor, so every
	 * value a processor delivers finds the map in place; params holds the single-Object signature
	 * that each handler must have.
	 */
	private void setupProxyProcessors() throws Exception {
		adapter = new Status_Choice_Adapter();

		Class[] params = new Class[] { Class.forName("java.lang.Object") };

		methodMap = new HashMap<String, Object>();
		// A missing handler name throws NoSuchMethodException and skips every registration after
		// it, while the processor for that key has already been added to components.
		try {
			addProxyProcessor("dRefOptionStatus", adapter, params, "process_REF_OPTION_STATUS");
			addProxyProcessor("dPtpOptionStatus",adapter, params,"process_PTP_OPTION_STATUS");
			addProxyProcessor("serialNumber",adapter, params,"process_SERIAL_NUMBER");
			addProxyProcessor("dptpConfigEth1IpAddress",adapter, params,"process_PTP_ETH1_IP_ADDR");
			addProxyProcessor("dptpConfigEth2IpAddress",adapter, params,"process_PTP_ETH2_IP_ADDR");
			addProxyProcessor("dptpEth1NetworkMask",adapter, params,"process_PTP_ETH1_IP_MASK");
			addProxyProcessor("dptpEth2NetworkMask",adapter, params,"process_PTP_ETH2_IP_MASK");
			addProxyProcessor("dptpEth1Gateway",adapter, params,"process_PTP_ETH1_IP_GATEWAY");
			addProxyProcessor("dptpEth2Gateway",adapter, params,"process_PTP_ETH2_IP_GATEWAY");
			addProxyProcessor("dCardType", adapter, params,"process_CARD_TYPE");
		}catch(Exception ex) {
			log.error("setupProxyProcessors",ex);
		}
	}
	/**
	 * Both option panels show the same serial number; a non-String value fails the cast, and
	 * invokeMethod logs the error.
	 */
	public void process_SERIAL_NUMBER(Object val) {
		oppRef.setSerialNumber((String)val);
		oppPtp.setSerialNumber((String)val);
	}
	/**
	 * Sets every tab except Options from the REF state, while the PTP tab goes through
	 * enablePtpTab instead. Example: refStatus 0 disables URS Source, PTP, Mode and Alarms and
	 * selects Options so that a key can be entered; refStatus 1 re-enables them, with PTP enabled
	 * only if ptpStatus and cardType are also 1.
	 */
	public void process_REF_OPTION_STATUS(Object val) {
		refStatus = ((Integer)val).intValue();
		oppRef.setOptionEnabled(refStatus==1);
		
		for(int i=0;i<tabPanel.getTabCount();i++) {
			if(i!=optionsTabIndex) {
				if(i==ptpTabIndex)
					enablePtpTab();
				else
					tabPanel.setEnabledAt(i, refStatus==1);
			}
		}
		if(refStatus==0)
			tabPanel.setSelectedIndex(optionsTabIndex);
	}

	/**
	 * All three states must be 1; because they default to 0, the PTP tab stays disabled here until
	 * all three status values have arrived as 1.
	 */
	private void enablePtpTab() {
		tabPanel.setEnabledAt(ptpTabIndex, ptpStatus==1 && refStatus==1 && cardType==1);		
	}

	/**
	 * Leaves the other tabs alone; REF still gates the PTP tab through enablePtpTab.
	 */
	public void process_PTP_OPTION_STATUS(Object val) {
		ptpStatus = ((Integer)val).intValue();
		oppPtp.setOptionEnabled(ptpStatus==1);
		enablePtpTab();
	}
	

	 // Registers a proxy processor for the key and maps the key to the handler method called by reflection
	 private void addProxyProcessor(String key, ProxyProcessorListener l, Class[] params, String mthdName) throws NoSuchMethodException {
		 GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		 super.components.add(pp);

		 // getMethod finds only public methods, so each handler named in setupProxyProcessors must
		 // stay public and take a single Object parameter.
		 Method method = getClass().getMethod(mthdName, params);
		 methodMap.put(key, method);
	 }

	 class Status_Choice_Adapter implements ProxyProcessorListener {
		 public void newVal(String key, Object val) {
			 // Null keys are skipped, and a key without a handler is dropped without notice.
			 if ((key != null) && invokeMethod(key, val)) {
				 return;
			 }
		 }
		 /**
		  * Info updates are ignored.
		  */
		 public void newInfo(String key, Object val) {
		 }
	 }
	 

	 /**
	  * Caches the string so that refreshIPAddresses can restore it after bulk delivery; a null
	  * value throws at toString, and invokeMethod logs the error.
	  */
	 public void process_PTP_ETH1_IP_ADDR(Object val) {
			txtPtpIP1 = val.toString();
			txtPtpEth1IPAddress.setText(txtPtpIP1);
	}

 
	public void process_PTP_ETH2_IP_ADDR(Object val) {
	   	txtPtpIP2 = val.toString();
		txtPtpEth2IPAddress.setText(txtPtpIP2);
	}

	/**
	 * Masks and gateways are not cached; refreshIPAddresses restores only the addresses.
	 */
	public void process_PTP_ETH1_IP_MASK(Object val) {
		txtPtpEth1IPMask.setText(val.toString());
	}

	public void process_PTP_ETH2_IP_MASK(Object val) {
		txtPtpEth2IPMask.setText(val.toString());
	}

	public void process_PTP_ETH1_IP_GATEWAY(Object val) {
		txtPtpEth1IPGateway.setText(val.toString());
	}

	public void process_PTP_ETH2_IP_GATEWAY(Object val) {
		txtPtpEth2IPGateway.setText(val.toString());
	}


	/**
	 * Sets the PTP and Options tabs directly, without checking ptpStatus or refStatus; the next
	 * REF or PTP status update recomputes the PTP tab through enablePtpTab. Any value other than
	 * 0, for example 2, takes the enabling branch. This needs the tab pane, the timecode fields
	 * and the alarm check boxes to be built already.
	 */
	public void process_CARD_TYPE(Object val) {
		cardType = ((Integer)val).intValue();
		if(cardType==0) {
			tabPanel.setEnabledAt(optionsTabIndex, false);
			tabPanel.setEnabledAt(ptpTabIndex, false);
		    // With PTP and Options now disabled, the selection moves to the first tab.
		    tabPanel.setSelectedIndex(0);
		    pnlLtc2Status.setVisible(false);
		    pnlVitc2Status.setVisible(false);
		    ltc2ProcessingCmb.setVisible(false);
		    ltc2LoggingEnabled.setVisible(false);
		    vitc2LoggingEnabled.setVisible(false);
		}else {
			tabPanel.setEnabledAt(optionsTabIndex, true);
			tabPanel.setEnabledAt(ptpTabIndex, true);
		    pnlLtc2Status.setVisible(true);
		    pnlVitc2Status.setVisible(true);
		    ltc2ProcessingCmb.setVisible(true);
		    ltc2LoggingEnabled.setVisible(true);
		    vitc2LoggingEnabled.setVisible(true);
		}
	}
	
    @Override
    protected void notifyAllDataArrived() {
        // The flag brackets the superclass delivery so that refreshIPAddresses, if reached during
        // it, returns early; one refresh then runs after the delivery.
        allDataInProgress = true;
        super.notifyAllDataArrived();
        allDataInProgress = false;
        
        refreshIPAddresses();
    }
    
    // Restores the last received IP addresses once all cached data has been delivered
    protected void refreshIPAddresses() {
        if (allDataInProgress) {
            return;
        }

		// Either cached string can still be null if no address value has arrived.
		txtPtpEth1IPAddress.setText(txtPtpIP1);
		txtPtpEth2IPAddress.setText(txtPtpIP2);
    }

    public void actionPerformed(ActionEvent ae) {
	   	// Port index 0 is ETH1 and 1 is ETH2; the index selects the entry of PTP_CONFIG_ETH used
	   	// as the parameter key.
	   	if(ae.getSource() == btnApplyPtpETH1) {
			try {
				sendEthData(0, txtPtpEth1IPAddress.getTextField().getText(), txtPtpEth1IPMask.getTextField().getText(), txtPtpEth1IPGateway.getTextField().getText());
			} catch (Exception e) {
				e.printStackTrace();
			}
	        
		} else if(ae.getSource() == btnApplyPtpETH2) {
			try {
				sendEthData(1, txtPtpEth2IPAddress.getTextField().getText(), txtPtpEth2IPMask.getTextField().getText(), txtPtpEth2IPGateway.getTextField().getText());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if(ae.getSource() == btnCancelPtpETH1) {
        	// Cancel calls timeout(0) on the three fields of that port and sends nothing.
        	txtPtpEth1IPAddress.timeout(0);
        	txtPtpEth1IPMask.timeout(0);
        	txtPtpEth1IPGateway.timeout(0);
        } else if(ae.getSource() == btnCancelPtpETH2) {
        	txtPtpEth2IPAddress.timeout(0);
        	txtPtpEth2IPMask.timeout(0);
        	txtPtpEth2IPGateway.timeout(0);
        }
    }

    // Sends the address, mask and gateway only when all three are valid IPv4 addresses
    private void sendEthData(int i, String ip, String mask, String gateway) throws Exception {
    	// Checks the address, then the mask, then the gateway, and stops at the first invalid one
    	// without any message to the user.
    	byte[] ipBytes = verifyIPAddress(ip, false);
    	if (ipBytes != null) {
        	byte[] ipMask = verifyIPAddress(mask, false);
        	if (ipMask != null) {
        		byte[] ipGateway = verifyIPAddress(gateway, false);
        		if (ipGateway != null) {
        			try {
        				// Sends one value made of three 4-byte arrays, in address, mask, gateway
        				// order.
        				setParameter(PTP_CONFIG_ETH[i], "SET", new byte[][] { ipBytes, ipMask, ipGateway });
        			}catch(Exception ex) {
        				log.error("actionPerformed",ex);
        			}
        		}
        	}
    	}
    }

    private byte[] verifyIPAddress(String text, boolean isMulticast) {
    	// matches requires the whole string to be four dot-separated groups of 1 to 3 digits, so
    	// spaces, empty text or a fifth group return null.
    	if (text.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b")) {
    		StringTokenizer stToken = new StringTokenizer(text,".");
    		// This holds for any string that passed the regex, so the writes to toSend stay within
    		// its four slots.
    		if (stToken.countTokens() == 4) {
	    		int[] toSend = new int[4];
	    		
	    		int i = 0;
	    		while (stToken.hasMoreTokens()) {
	    			toSend[i] = Integer.parseInt(stToken.nextToken());
	    			if (toSend[i++] > 255) {
	    				return null;
	    			}
	    		}
	    		// In multicast mode the first octet must also lie between 224 and 239; sendEthData
	    		// always passes false.
	    		if (isMulticast) {
	    			if (toSend[0] < 224 || toSend[0] > 239) {
	    				return null;
	    			}
		        }
	    		byte[] x = new byte[4];
	    		// Octets above 127 become negative bytes with the same bit pattern; for example,
	    		// 255 becomes -1 and 192 becomes -64.
	    		x[0]=(byte) toSend[0]; x[1]= (byte) toSend[1]; x[2]=(byte) toSend[2]; x[3]=(byte) toSend[3];
	    		return x;
	    	}
    	}
    	return null;
    }

}
