package com.briberia.densite.card.IRD.ui;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.client.ProxyConnector;
import com.briberia.icontrol.asi.gui.BWPieChart;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTMultiMultipleImageStatus;
import com.briberia.icontrol.beans.MTMultipleImageStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MirandaProxy_I2;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.basebandprobing.ui.VideoAudioProbingPanel;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface, OptionPanelListener, 
												TextField2.Listener,	ActionListener,
												AFDSelectionListener, MillisCountTimerClient,
												CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {
	
	private static Logger log = Logger.getLogger(IRD3811_90_2.class);
	
	private CDMPController m_CDMPController;
	private ProxyConnector pConnector;
	private TSPanel tsPanel2;
	
	BWPieChart 		bwPieChart;
	boolean allDataInProgress;
	
	private InputMonitor_AR inMonitor_HD;
	private InputMonitor_AR outMonitor_HD;
	
 	private String serialNumber;
 	protected JTabbedPane	paneOptions;
 	protected OptionPanel	optionFS;
 	private OptionPanel	optionBB;
 	private OptionPanel optionUDC;
	protected OptionPanel	optionANA; 	
 	private OptionPanel	optionTS;
	private OptionPanel optionETH;
 	private OptionPanel	optionDolbyE;
 	
 	private TextField2 txtIPAddress;
 	private TextField2 txtIPMask;
 	private TextField2 txtIPGateway;
 	private TextField2 txtIPDestAddress;
 	private TextField2 txtIPStreamPort;
 	
 	private JButton btnReboot;
 	private JButton btnProfiles;
 	private ProfileTransferPanel profiler;
	
	private boolean		refreshBWCalled;
	
	private JButton	btnAFDPreset;
	
	protected MTMultiMultipleImageStatus audioTypes;
	protected JLabel lblAudio2;
	protected MTLabelStatus lblSecAudAC3Service;
	protected MTLabelStatus lblSecAudAC3CH;
	protected MTLabelStatus lblSecAudAC3SampleRate;
	protected MTLabelStatus lblSecAudAC3BitRate;
	protected MTOneImageStatus lblSecAudLFE;
	private JLabel lblAudio2Dec;
	private JLabel lblAudio2PID;
	
	protected TextField2 txtMulticastIPAddress;
	
 	private AlarmsTableModel p1Model;
	private AlarmsTableModel p2Model;
	private JButton btnResetTR290;
	private JButton btnResetTR290Latch;
	
	protected MTComboBox cmbDownMixModeAuxAudio;
	protected JLabel lblDecodeAud2;
	protected ComboBox2 cmbDec_Program;
	protected ComboBox2 cmbDec_ProgramAudio1;
	protected ComboBox2 cmbDec_ProgramAudio2;
	
	private AFDSelectionPanel afdSelPanel;
	private JButton btnScan;
	
	protected JTabbedPane paneProbingPanel;
		
	protected int	serviceVersion;
	protected int cardModel;
	
	private CheckboxTableHeaderRenderer chkHeader1;
	private CheckboxTableHeaderRenderer chkHeader2;
	private ComboBox2 cmbSelectedChannels;
	
	private ImageIcon imgGray;
	
	protected JTextField txtCurrentAUD2PID;
	private boolean phase3;
	protected JTabbedPane paneVideoMetadata;
	private MTComboBox cmbCVBS;

	protected String cName;
	
	private JPanel		pnlTuner;
	private int 		tunerType;
	private CamInterface camInterfacePanel;
	private int txtTuner_Type_val;
	private TextField2 txtTuner_DVB_Freq;
	private TextField2 txtTuner_DVB_SYMBOL_RATE;
	private JButton btnLoadTunetPreset;
	private JButton btnSaveTunetPreset;
	private TextField2 txtTUNER_ChannelName;
	
	protected JPanel pnlDebug;
	protected JPanel pnlRefInside;
	protected JPanel pnlBasebandProbing;
	
	protected boolean ethInputSupported_3811;
	
	VideoAudioProbingPanel basebandProbingPanel;
	
	private CustomizedRadio chkRefAuto;
	protected CustomizedRadio refTypeRadio;
	protected JLabel lblETH;
	
	
	private void refreshBW_call() {
		ThreadPool.start( new Runnable()
		{
			public void run()
			{
				try {
					// Runs on a pool thread. A null statistics array empties the chart instead of
					// leaving stale data.
					Object[] x = (Object[])proxy.getParameter("0:tsStats");
					if (x != null)
						bwPieChart.setRateData2("0:tsStats", x, true);
					else
						bwPieChart.clearAllPieChartData();
					// Cleared only when the fetch and the chart update finish without an
					// exception.
					refreshBWCalled = false;
				}
				catch (Exception ex) {
					log.error("refreshBW_call", ex);
				}
			}
		 
		},"refreshBW_call");
	}
		
	
	public void init(Object obj) {
		// obj must implement both MTGenericAccess and MirandaProxy_I2, or these casts throw.
		proxy = (MTGenericAccess)obj;
		proxyI = (MirandaProxy_I2)obj;	
		
		pConnector = new ProxyConnector(proxy);
		m_CDMPController.setProxyConnector(pConnector);

		try {
			// A failed listener registration is logged, and initialisation carries on.
			proxyI.addServiceStateListener(this);
		}
		catch (Exception e) {
			log.error("init", e);
		} 	
		
		m_CDMPController.initListeners();
		m_CDMPController.setSelectedInput(0);
		if (obj instanceof MTGenericAccess) {
			proxy = (MTGenericAccess)obj;
			processProxyToAllBeans();
		}
	}
	
	
	/**
	 * Pushes the current proxy into both the original and the cloned bean maps. It must run after
	 * proxy is assigned.
	 */
	private void processProxyToAllBeans() {
		ProxyProcessor bean;
		Iterator it = beans.values().iterator();
		while(it.hasNext())
		{
			bean = (ProxyProcessor) it.next();
			bean.setProxy(proxy);
		}
		it = beansCloned.values().iterator();
		while(it.hasNext()){
			bean = (ProxyProcessor) it.next();
			bean.setProxy(proxy);
		}
	}

	/**
	 * Matches the names at CARD_MODELS index 0 or 4.
	 */
	boolean isModel_XX11(String name) {
		return (name.equals(CARD_MODELS[0]) || name.equals(CARD_MODELS[4]));
	}
	
	/**
	 * Matches the names at CARD_MODELS index 4 or 5. Index 4 is shared with isModel_XX11.
	 */
	boolean isModel_31XX(String name) {
		return (name.equals(CARD_MODELS[5]) || name.equals(CARD_MODELS[4]));
	}
	/**
	 * Index-based form of the name check, driven by cardModel.
	 */
	boolean isModel_31XX() {
		return (cardModel == 5 || cardModel == 4);
	}
	
	
	@Override
	protected void notifyAllDataArrived() {
		// The flag is raised only around the superclass call, so the per-card steps that follow
		// run with it cleared.
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;
		processAfd();
		setupMonitors();
		processDebugMessages();
		refreshIPAddress();
		boolean addEthOption = false;
		boolean addBasebandOption = false;
		
		try {	
			// customisation of the panel
			// first finds the card name
			cName = (String)proxy.getParameter("dIrdCardModel");
			if (cName != null) {
				// This model has no secondary audio, so every secondary-audio widget is hidden.
				if (cName.equals("IRD-3801")) {
					if (audioTypes != null) {
						Hashtable hashT = audioTypes.getBeans();
						MTMultipleImageStatus st = (MTMultipleImageStatus)hashT.get("aSecAudType");
						st.setVisible(false);
					}
					// The secondary-audio status labels are touched only when lblAudio2 exists.
					if (lblAudio2 != null) 	{
						lblAudio2.setVisible(false);
						lblSecAudLFE.setVisible(false);

						lblSecAudAC3Service.setVisible(false);
						lblSecAudAC3CH.setVisible(false);
						lblSecAudAC3SampleRate.setVisible(false);
						lblSecAudAC3BitRate.setVisible(false);
					}	
					lblAudio2Dec.setVisible(false);
					lblAudio2PID.setVisible(false);
					cmbDec_ProgramAudio2.setVisible(false);
					cmbDownMixModeAuxAudio.setVisible(false);
					lblDecodeAud2.setVisible(false);
					txtCurrentAUD2PID.setVisible(false);
					
				} else if (isModel_XX11(cName)) {
					// Models 0 and 4 get the ETH option tab and show tab 3.
					addEthOption = true;
					pnlTabs[3].setVisible(true);
					
				} else if (cName.equals("IRD-3802")) {
					
				}
			}
		}
		catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
		
		//For the card Info
		try {
			// get service version 
			MTFirmwareData fwCard = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
			// Packs the firmware version into one integer, e.g. 3.1.0 gives 3*100 + 1*10 + 0 =
			// 310. The thresholds below (200, 210, 300, 310, 330, 400) compare against this value.
			// Ordering holds only while middle and minor stay below 10.
			serviceVersion  = fwCard.major*100 + fwCard.middle * 10 + fwCard.minor;
			// Probing tab 1 is enabled only from service version 210.
			if (serviceVersion >= 210)
				paneProbingPanel.setEnabledAt(1, true);
			else
				paneProbingPanel.setEnabledAt(1, false);
				
			// Phase 3 starts at service version 300. It gates metadata tabs 1 and 2 and the CVBS
			// combo.
			phase3 = serviceVersion >= 300;
			
			processWaitingMessage();
			
			if (paneVideoMetadata != null) {
				paneVideoMetadata.setEnabledAt(1, phase3);
				paneVideoMetadata.setEnabledAt(2, phase3);
			}
		}
		catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
				
		// Build up the tuner menu here because it needs the service version
		ethInputSupported_3811 = isEthInputSupported_3811();
		buildInputSelection();

		if (cmbCVBS != null)
			cmbCVBS.setVisible(phase3);
		
		processCardName();
		
		if (cName != null && isModel_XX11(cName)) {
			// From 310 the card reports its installed tuner. Below that, an ATSC tuner is assumed.
			if (serviceVersion >= 310) {
				try {
					MTParameter p = (MTParameter)proxy.getParameter("dTunerTypeInstalled");
					if (p != null) {
						tunerType = ((Integer)p.getValue()).intValue();
						pnlTuner = insertTab(1,"Tuner "+ TUNER_TYPES_INSTALLED[txtTuner_Type_val], 60, 11);
						pnlTabs[1].validate();
						pnlTabs[1].invalidate();
						pnlTabs[1].repaint();
						// A tuner type of 0 leaves the Tuner tab disabled.
						pnlTabs[1].setEnabled(tunerType != 0);
						// Type 1 builds the ATSC tuner. Any other value builds the DVB-S2 tuner.
						if (tunerType == 1)
							build_ATSC_Tuner();
						else
							build_DVBS2_Tuner();
						refreshTunerData();
					}
				}
				catch (Exception ex) {
					log.error("notifyAllDataArrived", ex);
				}
			}
			else { // ATSC tuner by default
				txtTuner_Type_val = 1;
				tunerType = 1;
				// build the ATSC tuner.
				pnlTuner = insertTab(1,"Tuner " + TUNER_TYPES_INSTALLED[txtTuner_Type_val], 60, 11);
				pnlTabs[1].validate();
				pnlTabs[1].invalidate();
				pnlTabs[1].repaint();
				pnlTabs[1].setEnabled(tunerType != 0);
				if (tunerType == 1)
					build_ATSC_Tuner();
		
				refreshTunerData();
			}
		}
		// post 3.1.0 card
		if (serviceVersion >= 310) {
			if (pnlRefInside != null)
			{
				// The ETH label is created only once, so repeated notifications do not add
				// another.
				if (lblETH == null) {	
					lblETH =new JLabel();
					lblETH.setHorizontalAlignment(SwingConstants.CENTER);
					pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2,1,1,1));
					lblETH.setIcon(imgGray);
					pnlRefInside.validate();
					pnlRefInside.invalidate();
					lblETH.invalidate();
					lblETH.validate();
					lblETH.repaint();
				}
			}
			try {
				MTParameter p = (MTParameter)proxy.getParameter("dDVBCIOptStatus");
				if (p != null) {
					int ci = ((Integer)p.getValue()).intValue();
					// The DVB-CI tab and tab 3 appear only when the option status is exactly 1.
					if (ci == 1) {
						buildDVBCITab();
						pnlTabs[3].setVisible(true);
					}
				}
				cmbDec_Program.getComboBox().setRenderer(new ComboBoxRenderer());
			}
			catch (Exception ex) {
				// Only the message is logged here, without the exception.
				log.error("notifyAllDataArrived.Getting DVBCI Option Status");
			}
		}
		
		// finally, decoded format information
		processDecodedInfo();
		
		processSpecific_ALLData();
		
		// The card reset button is offered only from service version 200.
		if (serviceVersion >= 200) {
			btnReboot = new JButton("Reset Card...");
		    btnReboot.setFont(MTBeanConstants.fnt10);
			pnlDebug.add(btnReboot,
					new MTGridLayoutConstraint(19,3,1,4));
			btnReboot.addActionListener(this);
		}
		
		// baseband probing support
		if (serviceVersion >= 330 && serviceVersion < 400) {
			// The tab must exist before initBasebandProbing, which adds its panel to
			// pnlBasebandProbing.
			pnlBasebandProbing = insertTab(7, "Baseband Probing", 1, 1);
			pnlTabs[7].validate();
			pnlTabs[7].invalidate();
			pnlTabs[7].repaint();
			initBasebandProbing();
			addBasebandOption = true;
		}
		
		// The locals are reassigned above, so the Runnable can only capture these final copies.
		final boolean  addEthOptionf = addEthOption;
		final boolean  addBasebandOptionf = addBasebandOption;
		// processing options
		if (addEthOption || addBasebandOption)
		SwingUtilities.invokeLater(new Runnable() {
	      	public void run() {
		    	if(addEthOptionf) 
				// ETH option
				{
					JPanel optPnl = MTGenericPanel.createTab(paneOptions, "ETH", 13,1);

					// The 31XX models get their own option text. All other models get the 38x1
					// text.
					if (isModel_31XX(cName)) 
					{
						optionETH= new OptionPanel(10, 4,
								"ETH activation",
								"IRD-31x1-OPT-ETH (TS Probing Option).\n" +
								"IRD-31x1-OPT-ETH is a software option that enables the ETH on the IRD-31x1.\n" +
								"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
								"To activate the option on this card, please contact Vendor Corp Customer Service " +
								"at +1-555-010-0100, and specify card serial number: ",
								"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
								"ETH is Activated",      
								"ETH is not Activated");
					}
					else
					{
						optionETH = new OptionPanel(10, 4,
								"ETH activation",
								"IRD-38x1-OPT-ETH (TS Probing Option).\n" +
								"IRD-38x1-OPT-ETH is a software option that enables the ETH on the IRD-38x1.\n"+
								"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
								"To activate the option on this card, please contact Vendor Corp Customer Service " +
								"at +1-555-010-0100, and specify card serial number: ",
								"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
								"ETH is Activated",      
								"ETH is not Activated");
					}

					// Listeners set here are detached again in removeConfigPanel.
					optionETH.setOptionPanelListener(IRD3811_90_2.this);
					optPnl.add(optionETH, new MTGridLayoutConstraint(0, 0, 8, 1));
					//set card S/N inside the panel
					if (serialNumber != null)
						optionETH.setSerialNumber(serialNumber);
					// Runs after the option panel is added and given the serial number.
					processEthOption();
				}

				if(addBasebandOptionf)
				{
					JPanel optPnl =
						MTGenericPanel.createTab(paneOptions, "Baseband", 13,1);
					optionBB = new OptionPanel(10, 4,
							"Baseband Probing activation",
							"IRD-38x1-OPT-BB (Baseband Probing Option).\n" +
							"IRD-38x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-38x1.\n"+
							"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
							"To activate the option on this card, please contact Vendor Corp Customer Service " +
							"at +1-555-010-0100, and specify card serial number: ",
							"Warning: If you disable the Baseband Probing option, you will need to enter the license key again to reactivate it.",
							"Baseband Probing is Activated",      
							"Baseband Probing is not Activated");
					optionBB.setOptionPanelListener(IRD3811_90_2.this);
					optPnl.add(optionBB, new MTGridLayoutConstraint(0, 0, 8, 1));
					
					//set card S/N inside the panel
					if (serialNumber != null)
						optionBB.setSerialNumber(serialNumber);
					
					// Runs after the option panel is added and given the serial number.
					processBasebandOption();
				}
			}
	    });

		buildInputSelection2();
		
		// handle serial number
		process_SERIAL_NUMBER();
		
		// hide tab 13 for 31XX models
		if (cName != null && isModel_31XX(cName))
			pnlTabs[13].setVisible(false);
		
	}
	
	/**
	 * Requires pnlBasebandProbing to have been created by insertTab first.
	 */
	protected void initBasebandProbing() {
		// Builds the probing panel, adds it and marks its data as ready, in that order.
		basebandProbingPanel = new VideoAudioProbingPanel(this, new int[] {4, 2, 3});
		pnlBasebandProbing.add(basebandProbingPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		basebandProbingPanel.setAllDataReady();
	}
	
	/**
	 * Hook for subclasses that runs near the end of notifyAllDataArrived. It is empty here.
	 */
	protected void processSpecific_ALLData() {
		
	}
	
	/**
	 * Hook for subclasses that runs after the input selection is built. It is empty here.
	 */
	protected void processCardName() {
		
	}
	
	protected String getAlarmCardName() {
		return "IRD3811_90_2";
	}
	
	
	/**
	 * Detaches this panel from every listener and widget it registered with, and releases the
	 * monitors and controllers. btnAFDPreset, p1Model and p2Model are used without null checks, so
	 * they must exist by the time this runs.
	 */
	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();
		
		if( btnProfiles != null)
			btnProfiles.removeActionListener(this);

		if (profiler != null)
		{
			profiler.exit();
		}
		
		btnAFDPreset.removeActionListener(this);
		
		MillisCountTimer.unregister(this);
		
		if( afdSelPanel != null ){
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
		
		p1Model.cleanUp();
		p2Model.cleanUp();
		
		if(cmbSelectedChannels != null){
			cmbSelectedChannels.killIt();
        }
		if(cmbDec_Program != null)
			cmbDec_Program.killIt();
		if(cmbDec_ProgramAudio1 != null)
			cmbDec_ProgramAudio1.killIt();
		if(cmbDec_ProgramAudio2 != null)
			cmbDec_ProgramAudio2.killIt();

		try {
			if(m_CDMPController != null){
				// The connector is detached before the controller is closed. The controller is
				// nulled so it is not closed twice.
				m_CDMPController.setProxyConnector(null);
				m_CDMPController.close();
	        	m_CDMPController = null;				
			}
		}
		catch(Exception ex) {
			log.error("removeConfigPanel", ex);
		}	
		
		bwPieChart = null;
		tsPanel2 = null;
		
		if(inMonitor_HD != null){
			inMonitor_HD.cleanUp();
			inMonitor_HD = null;
		}

		if(outMonitor_HD != null){
			outMonitor_HD.cleanUp();
			outMonitor_HD = null;
		}

		// Each option panel may never have been built, so each one is checked before its listener
		// is cleared.
		if (optionFS != null)
			optionFS.setOptionPanelListener(null);
		if (optionBB != null)
			optionBB.setOptionPanelListener(null);
		if (optionUDC != null)
			optionUDC.setOptionPanelListener(null);
		if (optionANA != null)
			optionANA.setOptionPanelListener(null);	

		if (optionTS != null)
			optionTS.setOptionPanelListener(null);

		if (optionETH != null)
			optionETH.setOptionPanelListener(null);
		
		if (optionDolbyE != null)
			optionDolbyE.setOptionPanelListener(null);
		
		if (txtIPAddress != null) {
			txtIPAddress.killIt();
			txtIPAddress = null;
		}
		if (txtIPMask != null) {
			txtIPMask.killIt();
			txtIPMask = null;
		}
		if (txtIPGateway != null) {
			txtIPGateway.killIt();
			txtIPGateway = null;
		}
		if (txtIPDestAddress != null) {
			txtIPDestAddress.killIt();
			txtIPDestAddress = null;
		}
		if(txtIPStreamPort != null) {
			txtIPStreamPort.killIt();
			txtIPStreamPort = null;
		}

		if(txtMulticastIPAddress != null){
			txtMulticastIPAddress.killIt();
			txtMulticastIPAddress = null;
		}

		if (btnResetTR290 != null)
			btnResetTR290.removeActionListener(this);
		if (btnResetTR290Latch != null)
			btnResetTR290Latch.removeActionListener(this);
		
		if(btnScan != null)
		{
			btnScan.removeActionListener(this);
			btnScan = null;
		}
		
		
		removeTextField2(txtTUNER_ChannelName);
		removeTextField2(txtTuner_DVB_Freq);
		removeTextField2(txtTuner_DVB_SYMBOL_RATE);
		
		if(btnLoadTunetPreset != null)
		{
			btnLoadTunetPreset.removeActionListener(this);
			btnLoadTunetPreset = null;
		}
		if(btnSaveTunetPreset != null)
		{
			btnSaveTunetPreset.removeActionListener(this);
			btnSaveTunetPreset = null;
		}		
		
		if(btnReboot != null)
		{
			btnReboot.removeActionListener(this);
			btnReboot = null;
		}
		
		if(chkHeader1 != null)
	    {
	    	chkHeader1.cleanUp();
	    	chkHeader1 = null;
	    }
		if(chkHeader2 != null)
	    {
	    	chkHeader2.cleanUp();
	    	chkHeader2 = null;
	    }		
		
		if (camInterfacePanel != null) {
			camInterfacePanel.cleanUp();
			camInterfacePanel = null;
		}
			
		// The connector is cleaned up but kept, because it was created in init.
		if (pConnector != null) {
			pConnector.cleanUp();
		}
		
		if (chkRefAuto!=null)
		{
		  chkRefAuto.killIt();
		  chkRefAuto = null;
		}
		if (refTypeRadio != null) {
			refTypeRadio.killIt();
			refTypeRadio = null;
		}
		
		if (basebandProbingPanel != null) {
			basebandProbingPanel.cleanUp();
			basebandProbingPanel = null;
		}
		
	}
	
	private void removeTextField2(TextField2 txtField)
	{
		if(txtField != null)
		{
			txtField.killIt();
			txtField = null;
		}
	}
	
	private void removePP() {
	}
	
}
