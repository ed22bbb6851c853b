package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Each process_ method receives one card parameter value as an Object and casts it to the type it
 * expects, so a value of another type throws ClassCastException.
 */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel
implements IRD3801_0089Interface,OptionPanelListener,TextField2.Listener, ActionListener, AFDSelectionListener,MillisCountTimerClient,CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface{

	boolean allDataInProgress;

	
	private String serialNumber;

	
	// Option panels
	protected JTabbedPane paneOptions;
	protected OptionPanel optionFS;
	private OptionPanel optionBB;
	private OptionPanel optionUDC;
	protected OptionPanel optionANA;
	private OptionPanel optionTS;
	private OptionPanel optionETH;
	private OptionPanel optionDolbyE;
	
	private MTOneImageStatus asi1;  
	
	protected String  txtMulticastIP;
	protected TextField2 txtMulticastIPAddress;
	private int[] tr_Unrefstatus;

	
	// Decoder
	protected ComboBox2 cmbDec_Program,cmbDec_ProgramAudio1,cmbDec_ProgramAudio2;

	private List vctList;
	protected List pmtList;
	
	private List sdtNameList;
	protected JTextField txtCurrentServiceProgram, txtCurrentServiceAdvisory;
	private JTextField txtCurrentServiceVideoType;
	private JTextField txtVCTChannel;
	private JTextField txtVCTChannelMajor;
	private JTextField txtVCTChannelMinor;
	private JTextField txtVCTModulationMode;
	private JTextField txtVCTServiceMode;
	private JTextField txtPSIP_ServiceName,txtPSIP_TSID,txtPSIP_ChNumber,
	txtPSIP_ModMode,txtPSIP_ChETT,txtPSIP_ExtendedChName,txtPSIP_StreamType1;
	protected JLabel txtTsLimitErrors, lblWaitingMsg;
	private int ts_input;
	protected boolean tsNull;
	private boolean warningMessageDisplayed;
	private int[] summaryRate;
	private JLabel lblSummary , lblTsLimitWarning;
	protected JTextField txtCurrentAUD1PID, txtCurrentAUD2PID;
	private int videoType;
	private boolean phase3;
	protected String cName;
	private boolean waitMapTimeout; 
	private MTBChoice chInputs;

	static final String[] NULL_LABEL;

	protected int inputSelection;
	protected int inputStatusASI1;
	protected int inputStatusASI2;

	protected int inputStatusASIETH;

	protected int inputStatusASITuner;
	protected int usedInput;

	/**
	 * Does nothing until both the serial number and the card name are known. A 31XX model also
	 * gets its option dialog texts replaced. BB and ETH panels may be absent and are null-checked;
	 * the other option panels must exist.
	 */
	void process_SERIAL_NUMBER() {
		if (serialNumber != null && cName != null) {

			if(isModel_31XX(cName)){
				//FS
				optionFS.setTexts(new String[]{
						"IRD-31x1-OPT-FS (Frame Sync Option).\n"
							+"IRD-31x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the Frame Sync option, you will need to enter the license key again to reactivate it.",
							"Frame Sync is Activated",
							"Frame Sync is not Activated",});
				optionFS.setSerialNumber(serialNumber);

				//BB
				if (optionBB != null) {
					optionBB.setTexts(new String[]{
							"IRD-31x1-OPT-BB (Baseband Probing Option).\n"
								+"IRD-31x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-31x1.\n"
								+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
								+"To activate the option on this card, please contact Vendor Customer Service at "
								+"+1-555-0100, and specify card serial number: ",
								"Warning: If you disable the Baseband Probing option, you will need to enter the license key again to reactivate it.",
								"Baseband Probing is Activated",
								"Baseband Probing is not Activated",});
					optionBB.setSerialNumber(serialNumber);
				}
				// UDC

				optionUDC.setTexts(new String[]{
						"IRD-31x1-OPT-UC (Up Conversion Option).\n"
						+"IRD-31x1-OPT-UC is a software option that enables the Up Conversion function on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the UP Conversion option, you will need to enter the license key again to reactivate it.",
						"Up Conversion is Activated",
						"Up Conversion is not Activated",});
				optionUDC.setSerialNumber(serialNumber);

				// Renames only the first tab titled "Up/Down/Cross". If no tab has that title,
				// nothing changes.
				int tc = paneOptions.getTabCount();
				for (int i = 0; i < tc; i++) {
					if (paneOptions.getTitleAt(i).equals("Up/Down/Cross")) {
						paneOptions.setTitleAt(i, "Up Conversion");
						break;
					}
				}

				// ANA
				optionANA.setTexts(new String[]{
						"IRD-31x1-OPT-ANA (Analog Output Option).\n"
						+"IRD-31x1-OPT-ANA is a software option that enables the Analog Output on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the Analog Output option, you will need to enter the license key again to reactivate it.",
						"Analog Output is Activated",
						"Analog Output is not Activated",});

				optionANA.setSerialNumber(serialNumber);
				// TS
				optionTS.setTexts(new String[]{
						"IRD-31x1-OPT-TS (TS Probing Option).\n"
						+"IRD-31x1-OPT-TS is a software option that enables the TS Probing function on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the TS Probing option, you will need to enter the license key again to reactivate it.",
						"TS Probing is Activated",
						"TS Probing is not Activated",});
				optionTS.setSerialNumber(serialNumber);

				//ETH
				if (optionETH != null) {
					optionETH.setTexts(new String[]{
							"IRD-31x1-OPT-ETH (TS Probing Option).\n"
							+"IRD-31x1-OPT-ETH is a software option that enables the ETH on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
							"ETH is Activated",
							"ETH is not Activated",});
					optionETH.setSerialNumber(serialNumber);
				}
				
				//Dolby-5.1
				optionDolbyE.setTexts(new String[]{
						"IRD-31x1-OPT-DOLBY (Dolby-5.1 Option).\n"
							+"IRD-31x1-OPT-DOLBY is a software option that enables the Dolby-5.1 on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the Dolby-5.1 option, you will need to enter the license key again to reactivate it.",
							"Dolby-5.1 is Activated",
							"Dolby-5.1 is not Activated",});
				optionDolbyE.setSerialNumber(serialNumber);
				
			}else{
				optionFS.setSerialNumber(serialNumber);

				if (optionBB != null) {
					optionBB.setSerialNumber(serialNumber);
				}
				optionUDC.setSerialNumber(serialNumber);
				optionANA.setSerialNumber(serialNumber);

				//TS
				optionTS.setSerialNumber(serialNumber);

				if (optionETH != null) {
					optionETH.setSerialNumber(serialNumber);
				}
				
				optionDolbyE.setSerialNumber(serialNumber);		 
			}
		}
	}

	public void process_INPUT_SIGNAL_ASI1(Object val) {
		inputStatusASI1 = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_ASI2(Object val) {
		inputStatusASI2 = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_ETH(Object val) {
		inputStatusASIETH = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_TUNER(Object val) {
		inputStatusASITuner = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_SOURCE_SEL_IN(Object val) {
		usedInput = ((Integer) val).intValue();
		processInputOrigin();
	}

	public void process_VID_SELECT_TYPE_INPUT(Object val) {
		// A non-Integer value does not change the selection. It only puts the ASI status indicator
		// back on the first input panel, which must exist.
		if (val instanceof Integer) {
			inputSelection = ((Integer) val).intValue();
			refreshInputSelection();
		} else if(chInputs != null){
			// re-attach the ASI status indicator to the first input panel
			JPanel[] pnl = chInputs.getContents();
			pnl[0].add(asi1, "East");
			asi1.validate();
			asi1.invalidate();		
			pnl[0].validate();
			pnl[0].invalidate();
			pnl[0].repaint();		
		}
	}
	

	public void process_CHANNEL_MAPS(Object val) {
		Object[] maps = (Object[]) val;
		// The array length decides the layout: 3 means maps[1] holds SDT names and the VCT list is
		// kept; 2 means maps[1] holds the VCT list and SDT names are kept. Any other length uses
		// maps[0] alone, clears both lists and the program name, and needs at least one element.
		if (maps.length == 3) {
			sdtNameList = (List) maps[1];
			pmtList = (List) maps[0];
		} else if (maps.length == 2) {
			vctList = (List) maps[1];
			pmtList = (List) maps[0];
		} else {
			pmtList = (List) maps[0];
			vctList = null;
			sdtNameList = null;
			txtCurrentServiceProgram.setText(null);
		}
		processDecodedInfo();
		processTimeSTT();
		// While this is true, processWaitingMessage keeps showing the "please wait" text even with
		// a valid TS.
		waitMapTimeout = true;
		MillisCountTimer.startCount(this, 1, 1000);
	}

	public void process_ADVISORY_VCHIP(Object val) {
		txtCurrentServiceAdvisory.setText((String) val);
	}
	
	// Skips the two leading bytes before decoding the text
	static String convertText(Object val) {
		byte[] b = (byte[]) val;
		// Needs more than the two skipped bytes. A 2-byte or shorter value returns null, and a
		// 5-byte value decodes 3 bytes.
		if (b.length > 2){
			byte[] d = new byte[b.length -2];
			System.arraycopy(b, 2, d, 0, d.length);
			return toText(d);
		}
		return null;  	  
	}

	public void process_VIDEO_MPEG_TYPE(Object val) {
		videoType = ((Integer) val).intValue();
		// videoType must be a valid index into VIDEO_MPEG_TYPES.
		txtCurrentServiceVideoType.setText(VIDEO_MPEG_TYPES[videoType]);
		txtPSIP_StreamType1.setText(txtCurrentServiceVideoType.getText());
		
		processWaitingMessage();
	}

	public void process_DECODED_PROG_NAME(Object val) {
		String txt = (String) val;
		txtCurrentServiceProgram.setText(txt);
		txtPSIP_ExtendedChName.setText(txt);
	}

	public void process_VCT_CHANNEL_NAME(Object val) {
		String t = convertText(val);
		txtVCTChannel.setText(t);
		txtPSIP_ServiceName.setText(t);
	}

	public void process_VCT_CHANNEL_MAJOR_NUM(Object val) {
		String txt = (String) val;
		txtVCTChannelMajor.setText(txt);
		updatePSIPChannelNumber();
	}

	public void process_VCT_CHANNEL_MINOR_NUM(Object val) {
		String txt = (String) val;
		txtVCTChannelMinor.setText(txt);
		updatePSIPChannelNumber();
	}

	private void updatePSIPChannelNumber(){
		String mj = txtVCTChannelMajor.getText();
		String mn = txtVCTChannelMinor.getText();
		// "N/A" for the major number wins whatever the minor is. Otherwise major 7 and minor 2
		// give "7.2". If either is null, the field keeps its previous text.
		if(mj != null && mj.equals("N/A")) txtPSIP_ChNumber.setText("N/A");
		else if(mj != null && mn != null) txtPSIP_ChNumber.setText(mj + "." + mn);
	}

	public void process_VCT_MODULATION_MODE(Object val) {
		txtVCTModulationMode.setText(VCT_MODULATION_MODES[((Integer) val).intValue()]);
		txtPSIP_ModMode.setText(txtVCTModulationMode.getText());
	}

	public void process_VCT_SERVICE_TYPE(Object val) {
		txtVCTServiceMode.setText(VCT_SERVICE_TYPES[((Integer) val).intValue()]);
	}

	public void process_RESET_TS(Object val) {
		// Resets are ignored while allDataInProgress is true.
		if (allDataInProgress) return;
		cmbDec_Program.updateGui(NULL_LABEL, null, true);
		cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
		txtCurrentAUD1PID.setText(null);
		processAud1Prog(null);
		// The second audio decoder is optional, so its combo and PID field are only cleared when
		// present.
		if (cmbDec_ProgramAudio2 != null) {
			cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
			txtCurrentAUD2PID.setText(null);
			processAud2Prog(null);
		}
		updateTxtPsipAud(-1);
		updateTxtPsip(-1);
		// The lists are cleared before showServiceInfo and processTimeSTT run. The SDT name list
		// is left as it was.
		pmtList = null;
		vctList = null;
		showServiceInfo();
		processTimeSTT();
		// Set before processWaitingMessage so that, with video type known and input at 2, the
		// "please wait" text is shown.
		tsNull = true;
		processWaitingMessage();
		processCAList();
		processDialnormList();
	}

	public void process_TS_INPUT_STATUS(Object val) {
		ts_input = ((Integer) val).intValue();
		processTS_Dependents();
	}

	private void processTS_Dependents() {
		// Any input status other than 2 resets the decoded TS data, zeroes both summary rates and
		// drops the unreferenced PID status.
		if (ts_input != 2) {
			process_RESET_TS(null);
			if (summaryRate != null) summaryRate[0] = summaryRate[1] = 0;
			tr_Unrefstatus = null;
		}
		// This runs before processWaitingMessage, so it reads the warning flag from the previous
		// evaluation.
		displayBWSummary();
		processTimeSTT();
		processWaitingMessage();
	}
  
	private void processWaitingMessage(){
		// Only the "please wait" branch sets this again, and displayBWSummary reads it.
		warningMessageDisplayed = false;
		
		// A video type of -1 leaves the label exactly as it was.
		if (videoType != -1 ) {
			if (ts_input != 2) lblWaitingMsg.setVisible(false);
			else if (!tsNull && !waitMapTimeout) {
				lblWaitingMsg.setVisible(false);
				if (phase3) { 
					if (videoType == 2){ //422 profiles are not supported
						lblWaitingMsg.setText("<HTML><Font size = 5>WARNING! 4:2:2 Video Unsupported!</HTML>");
						lblWaitingMsg.setVisible(true);
					}
				}
			}
			else {
				lblWaitingMsg.setText("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
				lblWaitingMsg.setVisible(true);
				warningMessageDisplayed = true;
			}
		} 		
	}
	   
	public void process_CARD_IP_MULTICAST_ADDR(Object val) {
		// val must not be null. The address is stored even when the text field does not exist yet.
		txtMulticastIP = val.toString();
		if (txtMulticastIPAddress!= null) txtMulticastIPAddress.setText(txtMulticastIP);
	}
      
    public void process_TR290_UNREF_STATUS(Object val) {
    	tr_Unrefstatus = (int[]) val;
    	refreshUnrefPID();
    }	
    
	public void process_PSIP_TSID(Object val) {
		int v = ((Integer)val).intValue();
		// -1 is shown as "N/A" instead of a number.
		if (v == -1) txtPSIP_TSID.setText("N/A");
		else txtPSIP_TSID.setText(decAndHex(v, true));
	}

	public void process_PSIP_CH_ETT(Object val) {
		String t = convertText(val);
		txtPSIP_ChETT.setText(t);
	}
	
	public void process_RATE_DATA_SUMMARY(Object val) {
    	summaryRate = (int[]) val;
    	displayBWSummary();
    }

	private void displayBWSummary() {
		// While the wait message is up, the summary repeats it instead of showing rates.
		if (warningMessageDisplayed) lblSummary.setText("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
		else if (summaryRate != null && ts_input == 2) {
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>Total:&nbsp;");
			// summaryRate[0] is the total and summaryRate[1] the unreferenced rate, so at least
			// two entries are needed.
			sb.append(formatValue(summaryRate[0]));
			sb.append(" bps");
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;Unreferenced PIDs:&nbsp;");
			sb.append(formatValue(getUnrefPIDRate()));
			sb.append(" bps");
			sb.append("</HTML>");
			lblSummary.setText(sb.toString());
		} 
		else lblSummary.setText(null);
	}
	
	// The unreferenced rate counts only if some status entry is neither 65535 nor -2
	private int getUnrefPIDRate(){
		// Null or empty status gives 0, and so does an array made only of 65535 and -2 entries.
		if(tr_Unrefstatus == null || tr_Unrefstatus.length == 0) return 0;
		for(int i=0;i<tr_Unrefstatus.length;i++){
			if(tr_Unrefstatus[i] != 65535 && tr_Unrefstatus[i] != -2){
				return summaryRate[1];
			}
		}
		return 0;	
	}

	private String formatValue(int v) {
		// Uses the default locale, so 1234567 is shown as "1,234,567" in an English locale.
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(v);  
	}

	public void process_TS_LIMIT_ERR(Object val) {
		int v = ((Integer)val).intValue();
		StringBuffer sb  = new StringBuffer();
		// -1 means no transport stream, 0 means no errors, and any other value is read as bit
		// flags.
		if (v == -1) {
			sb.append("<HTML>No Transport Stream</HTML>");
			lblTsLimitWarning.setVisible(false);
		} else {
			if (v == 0) {
				sb.append("<HTML>No Errors</HTML>");
				lblTsLimitWarning.setVisible(false);
			}
			else {
				// each of the low four bits flags one limit error
				sb.append("<HTML>");
				// Example: v = 5 sets bits 0 and 2 and lists the program count and PID slot
				// errors. Bits above 3 are ignored, so a value with only higher bits yields empty
				// HTML.
				int b0 = (v & 0x01);
				int b1 = (v >> 1 & 0x01);
				int b2 = (v >> 2 & 0x01);
				int b3 = (v >> 3 & 0x01);
				if (b0 == 1)
					sb.append("More than 64 programs in TS<BR>");
				if (b1 == 1)
					sb.append("Too many MPEG tables in TS<BR>");
				if (b2 == 1)
					sb.append("No more PID slots<BR>");
				if (b3 == 1)
					sb.append("Too many PID per program");
				// The warning label follows only the PID slot bit.
				lblTsLimitWarning.setVisible(b2 == 1);
			}
			sb.append("</HTML>");
		}
		txtTsLimitErrors.setText(sb.toString());
	}
}
