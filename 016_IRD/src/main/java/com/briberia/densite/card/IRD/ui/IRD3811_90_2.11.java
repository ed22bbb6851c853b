package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.asi.gui.mpegts.PATTreeNode;
import com.briberia.icontrol.asi.gui.mpegts.PMTTreeNode;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * IRD3811 - model 31XX ; 38XX
 *
 */
@SuppressWarnings("serial")
public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface,
		OptionPanelListener,
		TextField2.Listener,
		ActionListener,
		AFDSelectionListener,
		MillisCountTimerClient,
		CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {

	private static Logger log = Logger.getLogger(IRD3811_90_2.class);
	
	private JTextField   lblRearType;
	
	private static final int[] IMAGE_MONITOR_169_BOUNDS;
	private static final int[] IMAGE_MONITOR_43_BOUNDS;
	
	static NumberFormat bandwidthNumberFormat;
	static NumberFormat berNumberFormat;
	
	private TSPanel tsPanel2;
	
	/**
	 * 4:3 image to show on FS GPI key panels
	 */
	private ImageIcon img43;
	
	/**
	 * 16:9 image to show on FS GPI key panels
	 */
	private ImageIcon img169;

	/* GPI keys */
	/**
	 * Frame Sync GPI keys
	 */
	protected OptionPanel optionFS;
	
	/**
	 * BB GPI keys
	 */
	private OptionPanel optionBB;
	
	/**
	 * UDC GPI keys
	 */
	private OptionPanel optionUDC;
	
	/**
	 * Analog GPI keys
	 */
	protected OptionPanel optionANA;
	
	/**
	 * TS GPI keys
	 */
	private OptionPanel optionTS;
	
	/**
	 * ETH-PORT GPI keys
	 */
	private OptionPanel optionETH;
	
	/**
	 * DolbyE GPI keys.
	 */
	private OptionPanel optionDolbyE;	
	
	private ProfileTransferPanel profiler;
	
	private MTOneImageStatus asi1;
	
	private HashMap methodMap;
	
	protected ComboBox2 cmbDec_Program;
	
	protected String[] programs;
	
	private List vctList;
	
	/**
	 * list of the list of program_number + description.
	 */
	protected List pmtList;
	
	private List sdtNameList;
	
	private JTextField txtPSIP_STT;
	
	private JTextField txtUsedRef;
	
	private int ts_input;
	
	protected boolean tsNull;

	private JTextField txtTuner_Type;
	
	private JTextField txtTuner_ErrorRate;
	
	private JTextField txtTuner_RF_IN_CNR;
	
	private JProgressBar barTuner_RF_IN_CNR;
	
	private JTextField txtTuner_RF_CH_NAME;
	
	private JTextField txtTuner_ModType;
	
	private JButton btnScan;
	
	private JProgressBar scanPBar;
	
	protected int cardModel;
	
	private long sttTime;
	
	protected int rearType;
	
	private boolean atscTunerCreated;
	
	private int txtTuner_Type_val;
	
	private int txtTuner_ModType_val;
	
	private String txtTuner_ErrorRate_val;
	
	private int vTUNER_RF_IN_CNR;
	
	private int vSCAN_STATUS;
	
	private int txtTuner_CurrentFreq_val;
	
	private int btnScan_val;
	
	private int vSCAN_PROGRESS;
	
	private MTBChoice chInputs;
	
	static final String[] MONTHS;
	
	/**
	 * update the rear type label according to the card model
	 */
	private void updateRearTypeLabel() {
		// -1 means the model or rear type is not known yet. rearType is an index into the table
		// chosen by model.
		if((cardModel != -1) && (rearType != -1) && (lblRearType != null)) {
			if(isModel_31XX()){
				lblRearType.setText(REAR_TYPES_IRD_31xx[rearType]);
			} else {
				lblRearType.setText(REAR_TYPES_IRD_38xx[rearType]);
			}
		}
	}
	
	/**
	 * update button text for scan/abort
	 */
	public void process_TUNER_SCAN(Object val) throws Exception{
		// Each tuner value is stored before the UI check so the latest value is kept while the
		// ATSC tuner controls do not exist yet.
		btnScan_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			// A value of 0 shows Scan, and any other value shows Abort.
			btnScan.setText(btnScan_val == 0 ? "Scan" : "Abort");
		}
	}
	
	public void process_SCAN_PROGRESS(Object val) throws Exception{
		vSCAN_PROGRESS = ((Integer)val).intValue();
		if(atscTunerCreated){
			processScanProcess();
		}
	}
	
	private void processScanProcess(){
		// Only progress values 0..68 are shown, and any others leave the bar as it is. The channel
		// label is progress + 2, so 0 reads "Scanning Channel 2" and 68 reads "Scanning Channel
		// 70".
		if((vSCAN_PROGRESS >= 0) && (vSCAN_PROGRESS <= 68)){
			scanPBar.setValue(vSCAN_PROGRESS);
			scanPBar.setString("Scanning Channel "+(vSCAN_PROGRESS + 2));
		}
	}
	
	/**
	 * process scan status value. Update progress bar accordingly
	 */
	public void process_SCAN_STATUS(Object val) throws Exception{
		vSCAN_STATUS = ((Integer)val).intValue();
		if(atscTunerCreated){
			refresh_SCAN_STATUS();
		}
	}
	
	private void refresh_SCAN_STATUS(){
		// Status 1 resets the bar to 0. Status 2 only shows the bar, and 0 hides it. Other values
		// keep the current visibility, and processChannel runs in every case.
		if(vSCAN_STATUS == 1){ // start scan
			scanPBar.setValue(0);
			scanPBar.setVisible(true);
		} else if(vSCAN_STATUS == 2){ // scan progress
			if(!scanPBar.isVisible()){
				scanPBar.setVisible(true);
			}
		} else if(vSCAN_STATUS == 0){ // main
			scanPBar.setVisible(false);
		}
		processChannel();
	}
	
	public void process_TUNER_INPUT_STRENGTH(Object val) throws Exception{
		
	}
	
	public void process_TUNER_CURRENT_MODULATION(Object val) throws Exception{
		txtTuner_ModType_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			// The received value is used directly as an index into TUNER_CURRENT_MODULATIONS.
			txtTuner_ModType.setText(TUNER_CURRENT_MODULATIONS[txtTuner_ModType_val]);
		}
	}
	
	public void process_TUNER_CURRENT_FREQ(Object val) throws Exception{
		txtTuner_CurrentFreq_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			refreshAtscCurrentFreq();
		}
	}
	
	
	public void process_TUNER_TYPE_INSTALLED(Object val) throws Exception{
		txtTuner_Type_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			txtTuner_Type.setText(TUNER_TYPES_INSTALLED[txtTuner_Type_val]);
		}
	}
	
	public void process_TUNER_BIT_ERROR_RATE(Object val) throws Exception{
		int ibber = ((Integer)val).intValue();
		// The int carries raw float bits. Any negative float is shown as N/A.
		float f = Float.intBitsToFloat(ibber);
		String value;
		if(f < 0){
			value = "N/A";
		}else{
			value = berNumberFormat.format(f);
		}
		txtTuner_ErrorRate_val = value;
		if(atscTunerCreated){
			txtTuner_ErrorRate.setText(value);
		}
	}
	
	public void process_TUNER_RF_IN_CNR(Object val) throws Exception{
		vTUNER_RF_IN_CNR = ((Integer)val).intValue();
		if(atscTunerCreated){
			refresh_ATSC_CNR_TUNER();
		}
	}
	
	private void refresh_ATSC_CNR_TUNER(){
		// The clamp runs before the -1 test so -1 still means N/A. The value is in hundredths of a
		// dB and is also the bar position, so 1550 shows as 15.5 dB in yellow. Up to 1400 is red,
		// up to 1600 yellow, and above that green.
		vTUNER_RF_IN_CNR = vTUNER_RF_IN_CNR > 4500 ? 4500 : vTUNER_RF_IN_CNR; // keep the value within the expected range
		if(vTUNER_RF_IN_CNR == -1){
			if(txtTuner_RF_IN_CNR != null){
				txtTuner_RF_IN_CNR.setText("N/A");
				barTuner_RF_IN_CNR.setValue(0);
			}
		}else{
			txtTuner_RF_IN_CNR.setText(bandwidthNumberFormat.format(vTUNER_RF_IN_CNR/100.0)+" dB");
			barTuner_RF_IN_CNR.setValue(vTUNER_RF_IN_CNR);
			// refresh progress bar color
			if(vTUNER_RF_IN_CNR <= 1400){
				barTuner_RF_IN_CNR.setForeground(Color.red);
			}else if(vTUNER_RF_IN_CNR <= 1600){
				barTuner_RF_IN_CNR.setForeground(Color.yellow);
			}else{
				barTuner_RF_IN_CNR.setForeground(Color.green);
			}
		}
	}
	
	public void process_TUNER_RF_CH_NAME(Object val) throws Exception{
		String t = convertText(val);
		if(txtTuner_RF_CH_NAME != null){
			txtTuner_RF_CH_NAME.setText(t);
		}
	}
	
	/**
	 * process UTC value to create date text. This method calls processTimeSTT().
	 */
	public void process_PSIP_STT(Object val) throws Exception{
		sttTime = ((Integer)val).intValue();
		processTimeSTT();
	}

	private void processTimeSTT(){
		if((sttTime != -1) && (ts_input == 2) && (pmtList != null)){
			// sttTime is in seconds. The -1 value and a missing program list clear the field
			// instead.
			long t = sttTime*1000L;
			// create date and time
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0:0"));
			cal.setTimeInMillis(t);
			int yr = cal.get(Calendar.YEAR);
			int mn = cal.get(Calendar.MONTH);
			int da = cal.get(Calendar.DATE);
			int ho = cal.get(Calendar.HOUR_OF_DAY);
			int mi = cal.get(Calendar.MINUTE);
			int sec = cal.get(Calendar.SECOND);
			StringBuffer sb = new StringBuffer();
			sb.append(" ");
			sb.append(MONTHS[mn]);
			sb.append(" ");
			sb.append(da);
			sb.append(" ");
			sb.append(yr);
			sb.append(" ");
			sb.append(ho);
			sb.append(":");
			if(mi < 10){
				sb.append("0");
			}
			sb.append(mi);
			sb.append(":");
			if(sec < 10){
				sb.append("0");
			}
			sb.append(sec);
			sb.append(" UTC");
			
			txtPSIP_STT.setText(sb.toString());
		}else{
			txtPSIP_STT.setText(null);
		}
	}
	
	/**
	 * listener for reponse to inform that the reference used was changed
	 */
	public void process_REF_FORMAT(Object val)throws Exception{
		// Only the first status message is shown, and a null value leaves the field unchanged.
		if(val != null){
			MTStatusInfo stInfo = (MTStatusInfo)val;
			txtUsedRef.setText(stInfo.status[0].message);
		}
	}
	
	private void processSelection() throws Exception{
		if(tsPanel2 != null){
			JTree tree = tsPanel2.getJTree();
			if(tree != null){
				TreePath path = tree.getSelectionPath();
				if(path != null){
					Object last = path.getLastPathComponent();
					if(last != null){
						// ESTreeNode and ProgramTreeNode are tested first because they are also
						// DefaultMutableTreeNode. The generic branch has to stay last or it would
						// catch them.
						if(last instanceof PMTTreeNode.ESTreeNode){//inherit from DefaultMutableTreeNode
							PMTTreeNode.ESTreeNode node = (PMTTreeNode.ESTreeNode)last;
							int type = getType(node);
							if(type != -1){
								int pid = getPID(node);
								if(pid != -1){
									if(type == 0){
										// video
										setParameter("dDecodedVidPID", "SET", new Integer(pid));
									}else if(type == 1){
										// audio
										setParameter("dDecodedAudPID", "SET", new Integer(pid));
									}
								}
							}
						}else if(last instanceof PATTreeNode.ProgramTreeNode){//PAT
							PATTreeNode.ProgramTreeNode node = (PATTreeNode.ProgramTreeNode)last;
							String val = (String)node.getUserObject();
							if(val != null){
								try{
									// The user object is expected to look like "5 [0005H]", and
									// the text before the first "[" is the program number. With no
									// "[", substring throws, and the error is caught and logged
									// here.
									String pid_str = val.substring(0,val.indexOf("["));
									if(pid_str != null){
										int pid = Integer.parseInt(pid_str.trim());
										// set program number to service
										setParameter("dPognumberToDec", "SET", new Integer(pid));
									}
								}catch(Exception ex){
									log.error("processSelection",ex);
								}
							}
						}else if(last instanceof DefaultMutableTreeNode){
							DefaultMutableTreeNode node = (DefaultMutableTreeNode)last;
							String uo = (String)node.getUserObject();
							if(uo != null){
								int idxPr = uo.indexOf("Program");
								int idxEnd = uo.indexOf("[");
								if((idxPr != -1) && (idxEnd != -1) && (idxEnd > idxPr)){
									// The +8 skips "Program" and the character after it, so
									// "Program 3 [0003H]" gives 3. A parse failure here is not
									// caught and propagates out of this method.
									String valPID = uo.substring(idxPr + 8, idxEnd).trim();
									int pid = Integer.parseInt(valPID);
									// set program number to service
									setParameter("dPognumberToDec", "SET", new Integer(pid));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * process key response by sending proper paramIDs
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		// Sources are matched by identity, and an unknown panel sends nothing.
		if(source == optionFS){
			sendMessageToService("dFrameSyncKeys","SET",key);
		}else if(source == optionBB){
			sendMessageToService("dBBKeys","SET",key);
		}else if(source == optionUDC){
			sendMessageToService("dUDCKeys","SET",key);
		}else if(source == optionANA){
			sendMessageToService("dANALOGKeys","SET",key);
		}else if(source == optionTS){
			sendMessageToService("dProbeKeys","SET",key);
		}else if(source == optionETH){ // Ethernet
			sendMessageToService("dETH_PORTKeys","SET",key);
		}else if(source == optionDolbyE){
			sendMessageToService("dDolbyOptKeys","SET",key);
		}
	}
	
	public void cancelOption(OptionPanel source) {
	}
	
	/**
	 * @return true is the message was sent otherwise false
	 */
	public boolean sendMessageToService(String key, String type, Object val){
		try{
			setParameter(key,type,val);
			
			log.debug("[sendMessageToService] - key: "+key+" value: "+val);
			
			return true;
		}catch(Exception e){
			log.error("sendMessageToService", e);
		}
		return false;
	}
	
	/**
	 * @param num decimal number to convert into hexadecimal
	 * @param addNum
	 * @return the formatted string
	 */
	static String decAndHex(int num, boolean addNum) {
		// The hex is padded to at least 4 digits and never cut. 257 gives "257 [0101H]", or "
		// [0101H]" without the number, and -1 gives "FFFFFFFF".
		String x = Integer.toHexString(num).toUpperCase();
		int len = x.length();
		if (len == 1) {
			x = "000" + x;
		} else if (len == 2) {
			x = "00" + x;
		} else if (len == 3) {
			x = "0" + x;
		}
		if(addNum)
			return num + " [" + x + "H]";
		else
			return " [" + x + "H]";
	}
	
	private void invokeMethod(String key, Object val){
		// A key with no mapped handler is ignored. A handler exception is printed and swallowed,
		// so one bad value does not stop later updates.
		synchronized(methodMap){
			Object x = methodMap.get(key);
			if(x != null){
				Method m = (Method)x;
				try {
					m.invoke(this, new Object[]{val});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Adapter to process statuses and alarms received from service
	 *
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener{

		public void newVal(String key, Object val) {			
			if(key != null){
				invokeMethod(key,val);
			}
		}
		
		public void newInfo(String key, Object val) {		
		
			// When input-type info arrives, asi1 is added again to the EAST side of the first
			// choice panel and the panel is repainted.
			if (key.equals("vSelectTypeIn") && chInputs != null) {				
				JPanel[] pnl = chInputs.getContents();
				pnl[0].add(asi1, BorderLayout.EAST);
				asi1.validate();
				asi1.invalidate();
				pnl[0].validate();
				pnl[0].invalidate();
				pnl[0].repaint();
			}
		}
	}
	
	/**
	 * Inner class paint selected image inside frame
	 *
	 */
	public class XPanelUI extends BasicPanelUI {		
		boolean is_169;
		
		public void paint(Graphics g, JComponent component) {
			Graphics2D g2D = (Graphics2D) g; 
			g2D.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON
			);
			if(is_169){
				// draw 16:9 image
				g2D.drawImage(img169.getImage(), IMAGE_MONITOR_169_BOUNDS[0], IMAGE_MONITOR_169_BOUNDS[1], IMAGE_MONITOR_169_BOUNDS[2], IMAGE_MONITOR_169_BOUNDS[3], null);
			}else{
				// draw 4:3 image
				g2D.drawImage(img43.getImage(), IMAGE_MONITOR_43_BOUNDS[0], IMAGE_MONITOR_43_BOUNDS[1], IMAGE_MONITOR_43_BOUNDS[2], IMAGE_MONITOR_43_BOUNDS[3], null);
			}
			// The monitor image is drawn first so anything the base UI paints appears on top. The
			// bounds are x, y, width and height.
			super.paint(g,component);
		}		
	}
	
	/**
	 * show the profile transfer window
	 */
	private void showProfile(){
		// Only one profile window is open at a time. ProfileOwner clears the field when it closes,
		// which allows a new one.
		if(profiler != null){
			return;
		}
		try{
			MTFirmwareData fw = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));			
			// Without firmware data no window is created and profiler stays null, so the next call
			// tries again.
			if(fw != null){
				profiler = new ProfileTransferPanel(super.proxy, getAlarmCardName(),true, new ProfileOwner(), fw);
				// The profile IDs and the labels are matched by position and must stay in the same
				// order.
				profiler.setProfilesList(new Integer[]{MTProfileData.ALL_PROFILE,
						MTProfileData.CURRENT_PROFILE,
						MTProfileData.USER1_PROFILE,
						MTProfileData.USER2_PROFILE,
						MTProfileData.USER3_PROFILE,
						MTProfileData.USER4_PROFILE,
						MTProfileData.USER5_PROFILE},
						new String[]{"ALL","Current","User1","User2","User3","User4","User5"});
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}catch(Exception e){
			log.error("showProfile",e);
			
		}
	}
	
	/**
	 * Call back interface to <code>ProfileTransferPanel</code>
	 *
	 */
	class ProfileOwner implements ProfileOwnerWindow{
		
		public void profileWIndowClosed(){
			profiler = null;
		}
		
		/**
		 * compare content of the profile file with the content of previous profile file, non-volatile memory or current configuration
		 */
		public boolean isEquals(Object outgoingData, Object incomingData){
			// Once the window has closed, contents are never reported as equal.
			if(profiler == null){
				return false;
			}
			return ProfileTransferPanel.isContentEquals(outgoingData, incomingData);
		}
	}
	
	/**
	 * Return the type of ES
	 *
	 * @param n			The node
	 * @return			The type: 0 for video, 1 for audio, -1 otherwise
	 */
	static int getType(PMTTreeNode.ESTreeNode n) {
		String uo = (String) n.getUserObject();
		//Video PID [0x0101H] 
		if(uo.indexOf("Video") != -1) {
			return 0;
		}else if(uo.indexOf("Audio") != -1) {
			return 1;
		} else {
			return -1;
		}
	}
	
	static int getPID(PMTTreeNode.ESTreeNode n) {
		//PID[0x0101H]
		DefaultMutableTreeNode node = n.getFirstLeaf();
		if(node != null) {
			String uo = (String) node.getUserObject();
			int idxPID = uo.indexOf("PID");
			int idxEnd = uo.indexOf("[");
			
			if((idxPID != -1) && (idxEnd != -1) && (idxEnd > idxPID)) {
				// The +4 skips "PID" and one separator, so "PID 257 [0101H]" gives 257. The PID
				// comes from the first leaf, not from the ES node itself.
				String valPID = uo.substring(idxPID + 4, idxEnd).trim();
				return Integer.parseInt(valPID);
			}
		}
		return -1;
	}
	
	protected MTLabelStatus createLabelStatus(String paramID, String paramIDInfo, int cellsForLabel, int cellsForValue) throws Exception {
		MTLabelStatus lblStatus = new MTLabelStatus(true, cellsForLabel, cellsForValue, 0);
        lblStatus.setParamID(paramID);
        lblStatus.setParamIDInfo(paramIDInfo);

        // The status label is registered in components along with the other managed controls.
        super.components.add(lblStatus);

        return lblStatus;
    }
	
	private void processDecodedInfo(){
		if(pmtList != null){
			boolean useSDT = false;
			// SDT names are used only when the first entry has the form "number:name" with a
			// non-empty name. VCT has priority over SDT, and SDT over the PMT fallback.
			if((sdtNameList != null) && (sdtNameList.size() > 0)){
				String x = (String)sdtNameList.get(0);
				if((x != null) && (x.trim().length() > 0)){
					String[] xx = x.split(":");
					if((xx.length == 2) && (xx[1] != null) && (xx[1].length() > 0)){
						useSDT = true;
					}
				}
			}
			
			String[] tmpPrograms;
			if(vctList != null){
				// process VCT
				tmpPrograms = new String[vctList.size()];
				vctList.toArray(tmpPrograms);
			}else if(useSDT){
				tmpPrograms = new String[sdtNameList.size()];
				sdtNameList.toArray(tmpPrograms);
			}else{
				// process SPTS/MPTS
				tmpPrograms = new String[pmtList.size()];
				Iterator it = pmtList.iterator();
				int idx = 0;
				while (it.hasNext()) {
					List l = (List) it.next();
					// Only the number before ":" in the first element of each PMT entry is kept,
					// and the name is replaced by a placeholder.
					String firstPMTElt = (String) l.get(0);
					String[] split = firstPMTElt.split(":");
					tmpPrograms[idx] = split[0]+":"+"Channel name not available";
					idx++;
				}
			}
			
			// sort list
			for(int i = 0; i < tmpPrograms.length - 1; i++){
				String min = tmpPrograms[i];
				int idxMin = i;
				for(int j = i + 1; j < tmpPrograms.length; j++){
					if(lessThan(tmpPrograms[j],min)){
						min = tmpPrograms[j];
						idxMin = j;
					}
				}
				
				String tmp = tmpPrograms[i];
				tmpPrograms[i] = min;
				tmpPrograms[idxMin] = tmp;
			}
			
			programs = new String[tmpPrograms.length];
			System.arraycopy(tmpPrograms, 0, programs, 0, tmpPrograms.length);
			
			filterCAListToPrograms();
			
			//clone list to String[]
			String[] programs2 = new String[programs.length + 1];;//one element for processValue			
			System.arraycopy(programs, 0, programs2, 0, programs.length);
			programs2[programs2.length - 1] = " ";
			
			cmbDec_Program.updateGui(programs2, null, true);
			
			// tsNull is cleared before the dependent refreshes below, which run after the combo
			// box holds the new list.
			tsNull = false;
			
			processTS_Dependents();
			processDecodedSelection();
            processCAList();
            
			processDialnormList();
		}
	}
	/**
	 * return true if st1 < st2 otherwise false
	 * @param st1
	 * @param st2
	 * @return
	 */
	private boolean lessThan(String st1,String st2){
		int st1Number = Integer.MAX_VALUE;
		int st2Number = Integer.MAX_VALUE;
		int idx = st1.indexOf(":");
		if(idx != -1){
			try{
				// Integer.decode reads a leading 0 as octal and 0x or # as hex, so "010:x" sorts
				// as 8 and "0x1F:x" as 31. A prefix that is missing or fails to parse counts as
				// Integer.MAX_VALUE, which places it last.
				st1Number = Integer.decode(st1.substring(0,idx));
			}catch(Exception ex){
				log.error("lessThan",ex);
			}
		}
		
		idx = st2.indexOf(":");
		if(idx != -1){
			try{
				st2Number = Integer.decode(st2.substring(0,idx));
			}catch(Exception ex){
				log.error("lessThan",ex);
			}
		}
		
		return st1Number < st2Number;
	}
}
