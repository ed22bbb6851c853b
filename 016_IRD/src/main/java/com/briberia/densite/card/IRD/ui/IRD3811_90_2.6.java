package com.briberia.densite.card.IRD.ui;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Card panel that acts as listener for its own text fields, option panels and service-state
 * updates, and turns user edits into SET requests.
 */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel
		implements IRD3801_0089Interface, OptionPanelListener, TextField2.Listener, ActionListener,
		AFDSelectionListener, MillisCountTimerClient, CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {
	private static Logger log = Logger.getLogger(IRD3811_90_2.class);

	private TSPanel tsPanel2;
	private boolean refreshTSCalled;
	private boolean refreshBWCalled;
	/**
	 * Last multicast address text, used to restore txtMulticastIPAddress after a rejected entry.
	 */
	protected String txtMulticastIP;
	protected TextField2 txtMulticastIPAddress;

	private TextField2 txtIPAddress;

	protected JTextField usedIPAddress;
	private void buildReferencePanel(JPanel pnl) {
		//avRefOrigin
		insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 1, 2, 5, 6, 4);

		// Used Reference
		JLabel lbl = new JLabel("Used Reference");
		lbl.setFont(MTBeanConstants.fnt10);
		pnl.add(lbl, new MTGridLayoutConstraint(6, 1, 1, 4));
		txtUsedRef = new JTextField();
		txtUsedRef.setEditable(false);
		txtUsedRef.setFont(MTBeanConstants.fnt10);
		txtUsedRef.setHorizontalAlignment(JTextField.CENTER);
		pnl.add(txtUsedRef, new MTGridLayoutConstraint(7, 1, 1, 8));

		MTSliderH sldr = (MTSliderH)insertItem(pnl, "vVTiming", "vVTiming_INFO", 9, 0, 2, 12, 5);
		sldr = (MTSliderH)insertItem(pnl, "vHTiming", "vHTiming_INFO", 11, 0, 2, 12, 5);
		MTComboBox cmbFld = (MTComboBox)insertItem(pnl, "dFieldMode", "dFieldMode_INFO", 13, 0, 1, 7, 7);
		// Exceptions from the combo styling are swallowed, so the reference panel still finishes
		// building.
		try{
			cmbFld.setCellsForComponents(3, 2);
			cmbFld.setFramed(false);
			cmbFld.setUseInset(false);
		}catch(Exception e){}
	}
	protected void buildNetworkSettingsPanel2()
		throws Exception{
		// The tab must exist before buildNetworkSettingsPanel runs, since every item there is
		// placed into pnlNetwordSettings.
		pnlNetwordSettings = insertTab(14, "Network Settings", 20, 10);
		buildNetworkSettingsPanel();
	}
	protected void buildNetworkSettingsPanel()
		throws Exception{

		// The read-only "Current" fields show the values in use. The TextField2 fields next to
		// them send new values through selectText.
		insertItem(pnlNetwordSettings, "dEthPortStatus2", "dEthPortStatus2_INFO", 0, 2, 3, 4, 1);

		MTComboBox cmbo = (MTComboBox)insertItem(pnlNetwordSettings, "dEthMode", "dEthMode_INFO", 0, 6, 2, 3, 7);
		cmbo.setCellsForComponents(0, 1);
		cmbo.setTitle("ETH Port Direction");

		//IP In
		JPanel pnlIPIn = createGroupPane(pnlNetwordSettings, "IP Config", 20, 12, 3, 0, 6, 10);

		JLabel	lbl = new JLabel("Current IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPAddress =  new JTextField();
		usedIPAddress.setFont(MTBeanConstants.fnt10);
		usedIPAddress.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(5, 6, 4, 3));
		pnlIPIn.add(usedIPAddress, new MTGridLayoutConstraint(5, 9, 4, 3));

		txtIPAddress = new TextField2(false, 2, 3, null, "IP Address", null);
		txtIPAddress.setListener(this);
		pnlIPIn.add(txtIPAddress,  new MTGridLayoutConstraint(5, 0, 4, 5));
		txtIPAddress.setKeyTypeColor(Color.MAGENTA);

		lbl = new JLabel("Current Mask");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPMask =  new JTextField();
		usedIPMask.setFont(MTBeanConstants.fnt10);
		usedIPMask.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(10, 6, 4, 3));
		pnlIPIn.add(usedIPMask, new MTGridLayoutConstraint(10, 9, 4, 3));

		txtIPMask = new TextField2(false, 2, 3, null, "Mask", null);
		txtIPMask.setListener(this);
		pnlIPIn.add(txtIPMask, new MTGridLayoutConstraint(10, 0, 4, 5));
		txtIPMask.setKeyTypeColor(Color.MAGENTA);

		lbl = new JLabel("Current Gateway");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPGateway =  new JTextField();
		usedIPGateway.setFont(MTBeanConstants.fnt10);
		usedIPGateway.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(15, 6, 4, 3));
		pnlIPIn.add(usedIPGateway, new MTGridLayoutConstraint(15, 9, 4, 3));

		txtIPGateway = new TextField2(false, 2, 3, null, "Gateway", null);
		txtIPGateway.setListener(this);
		pnlIPIn.add(txtIPGateway, new MTGridLayoutConstraint(15, 0, 4, 5));
		txtIPGateway.setKeyTypeColor(Color.MAGENTA);

		// Output
		JPanel pnlIPOut = createGroupPane(pnlNetwordSettings, "Streaming Configuration", 25, 12, 9, 0, 7, 10);
		txtIPDestAddress = new TextField2(false, 1, 1, null, "Unicast Address", null);
		txtIPDestAddress.setListener(this);
		pnlIPOut.add(txtIPDestAddress, new MTGridLayoutConstraint(0, 0, 4, 6));
		txtIPDestAddress.setKeyTypeColor(Color.MAGENTA);

		txtIPStreamPort = new TextField2(false, 1, 1, null, "Port Number", null);
		txtIPStreamPort.setListener(this);
		pnlIPOut.add(txtIPStreamPort, new MTGridLayoutConstraint(5, 0, 4, 6));
		txtIPStreamPort.setKeyTypeColor(Color.MAGENTA);

		cmbo = (MTComboBox)insertItem(pnlIPOut, "dProtocolRTP_UDP", "dProtocolRTP_UDP_INFO", 10, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		cmbo = (MTComboBox)insertItem(pnlIPOut, "vUnicastMlticast", "vUnicastMlticast_INFO", 15, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		txtMulticastIPAddress = new TextField2(false, 1, 1, null, "Multicast Address", null);
		txtMulticastIPAddress.setListener(this);
		pnlIPOut.add(txtMulticastIPAddress, new MTGridLayoutConstraint(20, 0, 4, 6));
		txtMulticastIPAddress.setKeyTypeColor(Color.MAGENTA);

		// This note matches the first-octet check that verifyIPAddress applies to multicast
		// addresses.
		JLabel lblNotes = new JLabel("IP first number range [224 To 239]");
		lblNotes.setFont(MTBeanConstants.fnt10);
		pnlIPOut.add(lblNotes, new MTGridLayoutConstraint(20, 6, 4, 6));

		JPanel pnlFEC = createGroupPane(pnlNetwordSettings, "Forward Error Correction (FEC)", 10, 12, 16, 0, 3, 10);
		cmbo = (MTComboBox)insertItem(pnlFEC, "dFecModeD", "dFecModeD_INFO", 0, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5, 3);

		cmbo = (MTComboBox)insertItem(pnlFEC, "dFecModeL", "dFecModeL_INFO", 5, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5, 3);
	}
	private TextField2 txtIPStreamPort;

	/**
	 * Dispatches on which field fired. Each branch checks its input and sends at most one
	 * parameter. Invalid input is dropped without a send.
	 */
	public void selectText(TextField2 source, String text) {
     	 if(source == txtIPAddress) {
     		//dIPAddress
     		sendIP(text, "dIPAddress", false);
     	 } else if(source == txtIPMask) {
     		//dIPMask
     		sendIP(text, "dIPMask", false);
     	 } else if(source == txtIPGateway) {
     		//dIPGateway
     		sendIP(text, "dIPGateway", false);
     	 } else if(source == txtIPDestAddress) {
     		//dIPDestAddress
     	    sendIP(text, "dIPDestAddress", false);
     	 } else if(source == txtIPStreamPort) {
      		//dIPDestPort
    		  try{
    			// Non-numeric text throws here and is logged. A number outside 1 to 65535 returns
    			// quietly, with no message and no send.
    			int port = Integer.parseInt(text);
    			if(port < 1 || port > 65535)
    				return;
      		   	setParameter("dIPDestPort", "SET", new Integer(port));
    		  }catch(Exception ex){
    			  log.error("selectText StreamingPortNumber ", ex);
    		  }
     	 } else if(source == txtMulticastIPAddress) {
     		//vMulticastAddress
     		if(!sendIP(text, "vMulticastAddress", true))
     			txtMulticastIPAddress.setText(txtMulticastIP);
     	 } else if(source == txtTuner_DVB_Freq) {
     		try{
   				int val = getIntFromDouble(text);
   				// A result of -1 stops here without sending or a dialog.
   				if(val == -1){
   					return;
   				}
   				// The bounds are the message's MHz range times 1000, so 950.000 MHz becomes
   				// 950000. A value outside the range is reported in a dialog and not sent.
   				if(val < 950000 || val > 2150000){
   	  		      JOptionPane.showMessageDialog(this, "Frequency range is [950.000 to 2150.000] MHz");
   	  		      txtTuner_DVB_Freq.timeout(0);
   					return;
   				}
   			    setParameter("dDVB_S2_S_DTV_TR_FREQ", "SET", new Integer(val));
     		}catch (Exception ex){
     			log.error("selectText.txtTuner_DVB_Freq ", ex);
     		}
     	 } else if(source == txtTuner_DVB_SYMBOL_RATE) {
      		try{
    				int val = getIntFromDouble(text);
    				if(val == -1){
    					return;
    				}

    			    // Unlike the frequency, the symbol rate is sent with no range check.
    			    setParameter("dDVB_SYMBOL_RATE", "SET", new Integer(val));
      		}catch (Exception ex){
      			log.error("selectText.txtTuner_DVB_SYMBOL_RATE ", ex);
      		}
     	 } else if(source == txtTUNER_ChannelName) {
     	  	try{
     	  	// Null text and names longer than 16 characters are dropped without a message.
     	  	if(text == null || text.length() > 16)
     	  		return;
     	  	setParameter("dDVB_S2_S_DTV_CURR_CH_NAME", "SET", text);
    		}catch (Exception ex){
    			log.error("selectText.txtTUNER_ChannelName ", ex);
    		}
     	 }
	}

	private void buildStreamingConfigurationPanel(JPanel pnlIPOut){

	}
	/**
	 * Returns true only after the address bytes have been sent under key. Bad text and thrown
	 * exceptions both return false and send nothing.
	 */
	protected boolean sendIP(String text, String key, boolean isMulticast){
			try{
				byte xx[] = verifyIPAddress(text, isMulticast);
				if(xx == null)
					return false;
				setParameter(key, "SET", xx);
				return true;
			}catch (Exception ex){
				log.error("sendIP", ex);
				return false;
			}
	}
	// Parses a dotted-quad address; multicast addresses must start in [224, 239]
	protected byte[] verifyIPAddress(String text, boolean isMulticast) throws Exception{
		// The word-boundary pattern must cover the whole text, so only four dot-separated groups
		// of one to three digits pass. Null text throws here; sendIP catches it and returns false.
		if(! text.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b"))
			return null;

		StringTokenizer stToken = new StringTokenizer(text, ".");
		if(stToken.countTokens() != 4)
			return null;

		int[] toSend = new int[4];
		int i = 0;
		while(stToken.hasMoreTokens()){
			toSend[i++] = Integer.parseInt(stToken.nextToken());
		}
		for(int j = 0; j < 4; j++){
			// Groups up to 999 pass the pattern, so octets above 255 are rejected here. Negative
			// values cannot occur because the pattern admits no sign.
			if(toSend[j] > 255)
				return null;
		}
		if(isMulticast){
			if(toSend[0] < 224 || toSend[0] > 239)
				return null;
		}
		byte x[] = new byte[4];
		x[0] = (byte)toSend[0];
		x[1] = (byte)toSend[1];
		x[2] = (byte)toSend[2];
		x[3] = (byte)toSend[3];
		return x;
	}
	protected JTabbedPane paneOptions;
	protected OptionPanel optionFS;
	private OptionPanel optionUDC;
	protected OptionPanel optionANA;
	private OptionPanel optionTS,
						optionDolbyE;
	private void buildOptionPanel(JPanel pnl){
		paneOptions = new JTabbedPane();
		// Scroll layout keeps all option tabs on one row instead of wrapping them.
		paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		pnl.add(paneOptions,  new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);
		//Frame Sync
		JPanel optPnl = createTab(paneOptions, "Frame Sync", 13, 1);
		optionFS = new OptionPanel(10, 4, "Frame Sync activation",
									"IRD-38x1-OPT-FS (Frame Sync Option).\nIRD-38x1-OPT-FS is a software option " +
									"that enables the Frame Sync function on the IRD-38x1.\nFor additional details, " +
									"please consult our Web site at http://www.vendor.example.\n\n" +
									"To activate the option on this card, please contact Vendor Support " +
									"Customer Service at +1-555-0100, and specify card serial number: ",
									"Warning: If you disable the Frame Sync option, you will need to enter the " +
									"license key again to reactivate it.",
									"Frame Sync is Activated",
									"Frame Sync is not Activated");
		// Each option panel reports back to this class through the OptionPanelListener interface.
		optionFS.setOptionPanelListener(this);
		optPnl.add(optionFS, new MTGridLayoutConstraint(0, 0, 8, 1));

		//Up/Down/Cross
		optPnl = createTab(paneOptions, "Up/Down/Cross", 13, 1);

		optionUDC = new OptionPanel(10, 4, "Up/Down/Cross Conversion activation",
				"IRD-38x1-OPT-UDC (Up/Down/Cross Conversion Option).\nIRD-38x1-OPT-UDC is a software option " +
				"that enables the Up/Down/Cross Conversion function on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the UP/DOWN Conversion option, you will need to enter the " +
				"license key again to reactivate it.",
				"Up/Down/Cross Conversion is Activated",
				"Up/Down/Cross Conversion is not Activated");
		optionUDC.setOptionPanelListener(this);
		optPnl.add(optionUDC, new MTGridLayoutConstraint(0, 0, 8, 1));


		//Analog Output
		optPnl = createTab(paneOptions, "Analog Output", 13, 1);
		optionANA = new OptionPanel(10, 4, "Analog Output activation",
				"IRD-38x1-OPT-ANA (Analog Output Option).\nIRD-38x1-OPT-ANA is a software option " +
				"that enables the Analog Output on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Analog Output option, you will need to enter the " +
				"license key again to reactivate it.",
				"Analog Output is Activated",
				"Analog Output is not Activated");
		optionANA.setOptionPanelListener(this);
		optPnl.add(optionANA, new MTGridLayoutConstraint(0, 0, 8, 1));

		//TS Probing
		optPnl = createTab(paneOptions, "TS Probing", 13, 1);
		optionTS = new OptionPanel(10, 4, "TS Probing activation",
				"IRD-38x1-OPT-TS (TS Probing Option).\nIRD-38x1-OPT-TS is a software option " +
				"that enables the TS Probing function on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the TS Probing option, you will need to enter the " +
				"license key again to reactivate it.",
				"TS Probing is Activated",
				"TS Probing is not Activated");
		optionTS.setOptionPanelListener(this);
		optPnl.add(optionTS, new MTGridLayoutConstraint(0, 0, 8, 1));
		//Dolby-5.1
		optPnl = createTab(paneOptions, "Dolby-5.1", 13, 1);
		optionDolbyE = new OptionPanel(10, 4, "Dolby-5.1 activation",
				"IRD-38x1-OPT-DOLBY (Dolby-5.1 Option).\nIRD-38x1-OPT-DOLBY is a software option " +
				"that enables the Dolby-5.1 on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Dolby-5.1 option, you will need to enter the " +
				"license key again to reactivate it.",
				"Dolby-5.1 is Activated",
				"Dolby-5.1 is not Activated");
		optionDolbyE.setOptionPanelListener(this);
		optPnl.add(optionDolbyE, new MTGridLayoutConstraint(0, 0, 8, 1));
	}
	protected void setupVideoProc(){
		insertTab(6, "Video Processing", 8, 6);

		// Reads pnlTabs[6] only after insertTab(6, ...) has run, so keep this order.
		pnlTabs[6].setEnabled(false);
	}

	private MTLabelStatus createLabelStatus(String paramID, String paramIDInfo){
		MTLabelStatus lbl = new MTLabelStatus(true, 1, 1);
		// The label is returned even if setup throws; the error is only logged.
		try{
			lbl.setParamID(paramID);
			lbl.setParamIDInfo(paramIDInfo);
			super.components.add(lbl);
		}catch(Exception ex){
			log.error("createLabelStatus", ex);
		}
		return lbl;
	}
	public String getPanelVersion(){
		return "2.00";
	}

	protected JLabel tabName;
	/**
	 * tabName must be assigned before any tab is selected, or this throws.
	 */
	protected void tabSelected(Toggle t){
		tabName.setText(t.getText());
	}
	protected JPanel pnlNetwordSettings;
	protected JTextField usedIPMask;
	private TextField2 txtIPMask;
	protected JTextField usedIPGateway;
	private TextField2 txtIPGateway;
	private TextField2 txtIPDestAddress;
	protected void setupDB() {
		try{
			MTDashBoard3 db = new MTDashBoard3();
			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
			DashItemStatus inTSStatus = new DashItemStatus("tsInputStatus", "tsInputStatus_INFO", 0);
			int icons[] = new int[]{0, 66,
									  66,
									  7,
									  66,
					                  66,
					                  66,
					                  6,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
									  0,0,0,0,0};
			DashItemInfo inStatusDB = new DashItemInfo("avStatusIn", "avStatusIn_INFO", icons);
			DashItemStatus inStatusAud = new DashItemStatus("aAudStatus", "aAudStatus_INFO", 27);
			DashItemStatus inStatusAud2 = new DashItemStatus("aSecAudStatus", "aSecAudStatus_INFO", 27);


			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);
			DashItemStatus vidSyncStatus = new DashItemStatus("vSyncStatus", "vSyncStatus_INFO", 85);
			DashItemStatus tsLimit = new DashItemStatus("dTSLimitErr2", "dTSLimitErr2_INFO", 83);
			DashItemStatus inStatusAudSync = new DashItemStatus("aSyncStatus", "aSyncStatus_INFO", 82);
			icons = new int[]{14,
					          14};
			DashItemInfo infoTest = new DashItemInfo("vTest", "vTest_INFO", icons);
			// Limits the test item's status choices to 1 and 2.
			infoTest.setChoicesStatus(new int[]{1,2});
			// The array order here is the order in which the categories are handed to the
			// dashboard.
			db.setCategories(new DashItemInterface[]{lc, inTSStatus, inStatusDB, vidSyncStatus, inStatusAud, inStatusAud2, inStatusAudSync, tsLimit, refStatus, infoTest});

			addInsideRightPanel(db,  new MTGridLayoutConstraint(0, 0, 2, 1));
			super.components.add(db);
		}catch(Exception e){
			log.error("setupDB", e);
		}
	}
	public void serviceStateChanged(Object[] states){
		if(states.length == 0)
			return;

		// A single int[] state refreshes both the table view and the bandwidth. Otherwise each
		// string state picks its own refresh. An empty array returns before reaching super.
		if(states.length == 1 && (states[0] instanceof int[])){
			refreshTS();
			refreshBW();
		}else{
			for(int i = 0; i < states.length; i++){
				if(states[i] instanceof String ){
					if("0:MPEG:Tables".equals(states[i])){
						refreshTS();
					}else if("0:tsStats".equals(states[i])){
						refreshBW();
					}
				}
			}
	    }
		super.serviceStateChanged(states);
    }

	// Skips the request while a previous refresh is still pending
	private void refreshTS() {
		if(refreshTSCalled)
			return;

		refreshTSCalled = true;
		refreshTS_call();
	}
	private void refreshBW() {
		// Same single-pending guard as refreshTS, using its own flag.
		if(refreshBWCalled)
			return;

		refreshBWCalled = true;
		refreshBW_call();
	}

	private void refreshTS_call(){
		ThreadPool.start(new Runnable(){
			public void run(){
				try{
				   Object[] x = (Object[])proxy.getParameter("0:MPEG:Tables");
				   if(x != null){
				       // Each element must be a BitStreamReader, or the cast throws and is logged.
				       BitStreamReader[] bs = new BitStreamReader[x.length];
				       for(int i = 0; i < bs.length; i++){
				    	   bs[i] = (BitStreamReader)x[i];
				       }
				       tsPanel2.setTableData("0:MPEG:Tables", bs);
				       tsPanel2.doRefresh();
				   }else{
					   // A missing parameter clears the table rather than keeping the old rows.
					   tsPanel2.setTableData("0:MPEG:Tables", null);
					   tsPanel2.doRefresh();
				   }
				   // The pending flag is cleared only after the table data has been pushed, so
				   // requests that arrive while the fetch runs are dropped rather than queued.
				   refreshTSCalled = false;
				}catch(Exception ex){
					log.error("serviceStateChanged", ex);
				}
			    }
			}, "refreshTS_call");
	}
	private JTextField txtUsedRef;
	private TextField2 txtTuner_DVB_Freq;

	private TextField2 txtTuner_DVB_SYMBOL_RATE;

	private TextField2 txtTUNER_ChannelName;
}
