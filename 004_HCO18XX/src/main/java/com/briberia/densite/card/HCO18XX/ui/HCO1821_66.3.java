package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.ChoiceProxyProcessor;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, 
		ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {

    private static Logger log = Logger.getLogger(HCO1821_66.class);
    private static String msec = LEX.GenericUnits[2];
    protected static final double TIMING_OUT[] = {-2, -1, -0.5, 0, 0.5, 1, 2};
    static DecimalFormat decimalTimingFormat;

	JLabel tabName;
	ChoiceProxyProcessor chProxyProcessorTake;
	AlmPlayer vuMeters[];
    JButton btnReset[];
	JButton btnProfiles;
	protected ProfileTransferPanel profiler;
	
    private JPanel pnlDB;
    private MTDashBoard3 dBoard;
    private JTabbedPane paneAlarms;
    protected AlarmsPanel pnlVideo;
    private AlarmsPanel pnlAudio;
    private int lines[];
    private int pixels[];
    private int outTiming;
    private int workingFormat[];
	private int[] inToRefTiming_Lines;
	private double inToRefTiming_Microsec[];
	private double[] inToRefTiming;
    private JLabel lblTIming1;
    private JLabel lblTIming2;
    private JPanel pnlDisplay;
    private boolean allDataInProgress;
   
    protected JPanelSwitch pnlSwitch;
    protected int inToOut;
    protected ToggleGroup tglSwitch;
    protected JButton btnTake;
    protected int payLoad;
    protected int takeStatus;
    protected int takeCounter;
    protected JLabel lblTake;
	private int alarmMode;
	private int timingAlarm1;
	private int timingAlarm2;
	protected Slider2 spin1Interval;
	protected int panelCsEnabled = -1;
	protected int panelOpMode = -1;
	protected int csOption;
	private int fwVersion;
	protected JTabbedPane switchPane;
	
	/**
	 * Forwards slider selections to the card. Only spin1Interval is handled, and any other owner
	 * reads -1.
	 */
	protected class RangeListenerImpl implements RangeControlledListener{
		public RangeListenerImpl(){
			
		}
		
		public void valueSelected(RangeControlledObject owner, int value) {
			 if (owner==spin1Interval){
				 sendProxyMessage("dSwitchToRet_D", new Integer(value));			
			 }
		}
		
		public int getLastReceivedValue(RangeControlledObject owner) {
			if (owner==spin1Interval){
				 return  spin1IntervalValue;
			 }
			 return -1;
		}
	}
	
	protected void setConfigAutoPanel(){
		JPanel pnlAuto=new JPanel();
    	switchPane.addTab( "Config Auto", pnlAuto );
    	pnlAuto.setLayout (new MTGridLayout(5,4));
    	insertItem(pnlAuto, "vSwitchMode", "vSwitchMode_INFO", 0, 1, 3, 2, 4);
    	spin1Interval= new Slider2(true, "Switch Return Duration (0 sec - 10 mn)", true, false, 1, 1, 0, 0, 1, 1);
		pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3, 0, 2, 4));
		// The text field is read-only, so the duration is changed through the slider only.
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		spin1Interval.getTextField().setEditable(false);
		 RangeListenerImpl rangeListsner= new RangeListenerImpl();
		 spin1Interval.addRangeControlledListener(rangeListsner);
		 // Slider text comes from this panel's CustomizedTextProvider implementation.
		 spin1Interval.setCustomizedTextProvider(this);
	}
    
	protected void setPreviewOutputPanel(){
		// Below firmware 120 the Preview Output tab is not added at all.
		if (fwVersion >= 120){
			JPanel pnlPreview=new JPanel();
		switchPane.addTab( "Preview Output", pnlPreview );
    	pnlPreview.setLayout (new MTGridLayout(6,4));
		insertItem_2(pnlPreview, "vPreviewOutput", "vPreviewOutput_INFO", 0, 1, 5, 2, 4);
		}
	}
	 
	protected void processTiming() {
		// Nothing is recomputed or shown while allDataInProgress is set.
		if (allDataInProgress) return;

		processTimingInput(0);
		processTimingInput(1);

        String text;
        // A gray alarm color means the timing has no meaning for that input.
        if (getColor(timingAlarm1) == Color.GRAY) 
        	text = "Not applicable";
        else
        	text = ((inToRefTiming_Lines[0] == 0) ? "0" : String.valueOf(-inToRefTiming_Lines[0]))+" line and " +
        		((inToRefTiming_Microsec[0] == 0) ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[0])) + " " +msec;
        lblTIming1.setText(text);

        if (getColor(timingAlarm2) == Color.GRAY) 
        	text = "Not applicable";
        else
        	text = ((inToRefTiming_Lines[1] == 0) ? "0" : String.valueOf(-inToRefTiming_Lines[1]))+" line and " +
        		((inToRefTiming_Microsec[1] == 0) ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[1])) + " " +msec;
        lblTIming2.setText(text);
        pnlDisplay.repaint();
	}
	
	/**
	 * Calculates the timing of an input relative to the output timing set by the user.
	 *  - lines[], pixels[] : the input timing relative to the received reference.
	 *  - outTiming : index in TIMING_OUT[] of the output timing set by the user.
	 *  - NB_LINES_MAX[], NB_PIXELS_MAX[], SAMPLING_FREQ[]: numbers of lines and pixels per line
	 *    (with the blanking) and sampling frequency of each working format.
	 *
	 * Results, for the given input (0 = first, 1 = second):
	 *  - inToRefTiming_Lines[]: whole number of lines,
	 *  - inToRefTiming_Microsec[]: remaining fraction of a line converted to time,
	 *  - inToRefTiming[]: timing in lines, kept within half a frame around 0.
	 * Nothing is calculated when a working format is unknown (-1) or is not below ASI_SIGNAL.
	 */
	protected void processTimingInput(int input) {
		// When either format is unknown or not below ASI_SIGNAL, the three result arrays keep
		// their previous values, and processTiming still prints them.
		if ((workingFormat[input] == -1) || (workingFormat[inToOut] == -1) ) {
			return;
		}
		else if ((workingFormat[input] >= ASI_SIGNAL) || (workingFormat[inToOut] >= ASI_SIGNAL) ) 
			return;

		// Input offset in pixels from the reference, e.g. lines=10 and pixels=1100 with 2200
		// pixels per line give 23100.
		double count = (double) lines[input]  * NB_PIXELS_MAX[workingFormat[input]] + (double)pixels[input]; 
		// Output offset (a number of output lines) converted to input pixels through the sampling
		// frequency ratio. E.g. outTiming=6 gives 2 lines, and with 2200 pixels per line and equal
		// frequencies that is 4400.
		double corr = TIMING_OUT[outTiming] * NB_PIXELS_MAX[workingFormat[inToOut]] * SAMPLING_FREQ[workingFormat[input]] / SAMPLING_FREQ[workingFormat[inToOut]];
		double tmp = (count - corr) / (double) NB_PIXELS_MAX[workingFormat[input]];
		// A negative result is moved forward by one frame. With 1125 lines, -3 becomes 1122, and
		// the next step brings it back to -3.
		if (tmp < 0) tmp += (double) NB_LINES_MAX[workingFormat[input]];  			// test on negative values
		// Keeps the value within half a frame around 0, but only when tmp was within one frame
		// either side, because each correction is applied once.
		if (tmp > (double)NB_LINES_MAX[workingFormat[input]] / 2.0) tmp -= (double) NB_LINES_MAX[workingFormat[input]];
		// The cast truncates toward zero, so for tmp=-3.25 this gives -3 and the remaining
		// fraction -0.25 is also negative: both parts carry the same sign.
		inToRefTiming_Lines[input] = (int)tmp;
		// The fraction of a line in pixels divided by the input sampling frequency. E.g. 0.5 line
		// of 2200 pixels gives 1100 / SAMPLING_FREQ.
		inToRefTiming_Microsec[input] = (tmp-(double)inToRefTiming_Lines[input]) * NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]]; 
		inToRefTiming[input] = tmp;	
	}

	private void processAlarmLevel(){
    	if (allDataInProgress) return;
    		pnlSwitch.repaint();
    }
	
	private MTDashBoard3 createDashboard() {
    	MTDashBoard3 board=new MTDashBoard3();	    	  
    	DashItemStatus lc=new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
    	int[] cats=getInputFormatDashBoardCategories();  	
		DashItemInfo inVideo1=new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats);
		DashItemInfo inVideo2=new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats);
		// This returns null here, so the board shows two inputs unless a subclass supplies a
		// third.
		DashItemInfo inVideo3=createInput3Item(cats);
		DashItemStatus diRef=new DashItemStatus("avRefStatus", "avRefStatus_INFO", 13);
		
        int[] catOpMode={ 25,25,24,0 };
		DashItemInfo dOpMode=new DashItemInfo("vBckBypassStatus", "vBckBypassStatus_INFO", catOpMode);
		DashItemStatus dFan = new DashItemStatus("vCardHealth", "vCardHealth_INFO", 76);
		
		if (inVideo3 == null)
			board.setCategories(new DashItemInterface[]{lc, diRef, inVideo1, inVideo2, dOpMode, dFan});
		else
			board.setCategories(new DashItemInterface[]{lc, diRef, inVideo1, inVideo2, inVideo3,  dOpMode, dFan});
        components.add(board);
        
        // pnlDB is created here, and showProgressBar synchronizes on it. Calling showProgressBar
        // before createDashboard throws NullPointerException.
        pnlDB = new JPanel();
        pnlDB.setLayout(new MTGridLayout(9, 1));
        addInsideRightPanel(pnlDB, new
                MTGridLayoutConstraint(0, 0, 3, 1));
         
        return board;
    }
	
	protected DashItemInfo createInput3Item(int[] cats){
		return null;
	}
	
    /**
     * Swaps the dashboard area between the progress bar (true) and the dashboard (false). On false
     * the board also reprocesses all its data.
     */
    protected void showProgressBar(boolean b){
    	synchronized (pnlDB){
    		if (b){
    			pnlDB.removeAll();
    			pnlDB.add(pb, new MTGridLayoutConstraint(0, 0, 7, 1));
    			pnlDB.validate();
    			pnlDB.invalidate();
    			pb.invalidate();
    		}
    		else
    		{
    			pnlDB.removeAll();
    			if (pb!=null)pb.setVisible(false);	
    			pnlDB.add(dBoard, new MTGridLayoutConstraint(0, 0, 7, 1));
    			dBoard.setVisible(true);
    			dBoard.processAllData();
    			pnlDB.validate();
    			pnlDB.invalidate();
    			dBoard.validate();
    			dBoard.invalidate();
    		}
    	}
    }
    
	protected void setupProxyProcessors() {
		// A single adapter receives the updates for every key registered below.
		Status_Choice_Adapter adapter = new Status_Choice_Adapter();
		GenericProxyProcessor pp = new GenericProxyProcessor("dLineTiming1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dLineTiming2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dPixelTiming1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dPixelTiming2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vVTiming", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vFormatInCh1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vFormatInCh2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("serialNumber", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("dCleanSwitchStatus", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vInputAlarm1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vInputAlarm2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vOutput1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPresIn1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPresIn2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPayLoad", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vTakeStatus", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vTakeCounter", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vFormatTypeIn", adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("ALM_DYNAMIC_STATE", adapter);
		super.components.add(pp);
		
		GenericProxyProcessor rtspAlmStringPP = new GenericProxyProcessor("rtspURL_Audio", adapter);
		super.components.add(rtspAlmStringPP);
		
		for (int i = 0; i < METER_ENABLED.length; i++) {
			pp = new GenericProxyProcessor(METER_ENABLED[i], adapter);
			super.components.add(pp);
		}	
		
	    pp = new GenericProxyProcessor("dAlarmMode", adapter);  
	    super.components.add(pp);
		
		pp = new GenericProxyProcessor(TIMING_1_key, adapter);  
	    super.components.add(pp);
	    
		pp = new GenericProxyProcessor(TIMING_2_key, adapter);  
	    super.components.add(pp);
	    
		pp = new GenericProxyProcessor("dSwitchToRet_D", adapter);  
		super.components.add(pp); 
		
		chProxyProcessorTake = new ChoiceProxyProcessor("dTakeStreamCtrl", adapter);  
		super.components.add(chProxyProcessorTake);
		
		ChoiceProxyProcessor chProxyProcessorTake_SLOT=new ChoiceProxyProcessor("dTakeStreamCtrlSlot", adapter);
		super.components.add(chProxyProcessorTake_SLOT);
		
		//thumb
		pp = new GenericProxyProcessor("dThumbnailInput1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailInput2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailProgram", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailPreview", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("rtspURL_Thumb", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_M", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_F", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("thDynaState", adapter);
		super.components.add(pp);	
		
		//CSO
		  pp = new GenericProxyProcessor("vCSOEnabled", adapter);  
		  super.components.add(pp);
		  
	}

	/**
	 * A RemoteException is only logged, so the caller is never told that the value was not sent.
	 */
	protected void sendProxyMessage(String key, Object val){
		try {
			proxy.setParameter(key, "SET", val);
		} catch (RemoteException rex) {
			log.error("sendProxyMessage", rex);
		}
	}

	protected void setTabsEnabled(){
		// Tabs 0, 1, 3, 4 and 5 are usable only in mode 0. Tab 2 stays enabled, so mode 1 switches
		// the selection to it.
		boolean b = (panelOpMode==0);
		paneAlarms.setEnabledAt(0, b);	
		paneAlarms.setEnabledAt(1, b);	
		paneAlarms.setEnabledAt(3, b);	
		if (panelOpMode==1){
			paneAlarms.setSelectedIndex(2);
		}
		
		pnlTabs[4].setEnabled(b);
		pnlTabs[5].setEnabled(b);
		// Tabs 9 and 10 are only handled when the card is not solo.
		if (!isSolo){
			pnlTabs[9].setEnabled(b);
			pnlTabs[10].setEnabled(b);
		}
		// Tab 2 also needs both panelCsEnabled and csOption set to 1.
		pnlTabs[2].setEnabled(b & ((panelCsEnabled == 1) & (csOption==1)));
	}
    
    private void processTakeStatus() {
		// Take is only available when payLoad is 0.
		btnTake.setEnabled (payLoad == 0);
		if (btnTake.isEnabled() && (takeStatus == 1)) {
			btnTake.setBackground(Color.RED);
			// The countdown runs from 10, e.g. takeCounter=3 shows "7 seconds".
			String text = "Take will cancel in " + (10 - takeCounter) + " seconds";
	    	lblTake.setText(text);
		}
		else {
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
			lblTake.setText(null);
		}
    }
    
    private void processAlarmMode(){
    	if (allDataInProgress) return;
    	// Mode 0 shows input 1 and input 2 separately. Any other mode hides the second panel and
    	// titles the first "Input 1&2".
    	boolean in1In2 = (alarmMode == 0);
    	pnlVideo.borderPanel2.setVisible(in1In2);
    	pnlAudio.borderPanel2.setVisible(in1In2);
    	pnlVideo.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
    	pnlAudio.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
    }
    
    protected String getBypassConfirmationMessage(int selection) {
    String msg = "<html><font size=3>Are You sure you want to change this parameter?</font></html>";
    return msg;
    }
    
    public void select (SelectableObject source, int selectedIndex) {
		try {
			if (source == tglSwitch) {
				// The payload is only sent after OK. On cancel nothing is sent and the toggle is
				// refreshed instead.
				if (JOptionPane.showConfirmDialog(this, getBypassConfirmationMessage(selectedIndex), "Confirmation",
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) 
					proxy.setParameter("vPayLoad", "SET", new Integer(selectedIndex));
				else
					tglSwitch.updateValue(null);
			}
		}
    	catch (Exception ex) {
    		log.error("select", ex);
    	}
	}
    
    protected void tabSelected(Toggle t){
    	tabName.setText(t.getText());	
    }

    public void actionPerformed(ActionEvent e) {
    	if (e.getSource() == btnProfiles){
    		showProfile();
    	}
    	else if (e.getSource() == btnTake) {  
    		sendProxyMessage("vTakeStatus", new Integer(1));
    	} 
		else 
		{
			int idx = -1;
			// btnReset must hold at least 4 buttons, and vuMeters must match it index for index. A
			// source that matches no button does nothing.
			for (int i = 0; i < 4; i++) {
				if (e.getSource() == btnReset[i]) {
					idx = i;
				}
			}
			if (idx != -1)
				vuMeters[idx].resetCounter();
		}
    }
    
    protected void showProfile(){
    	// Only one profile window is open at a time. ProfileOwner clears the field when the window
    	// closes.
    	if (profiler!=null) return;
    	 try {
    	MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
    	// If no firmware data is returned, no window opens and profiler stays null, so a later
    	// click tries again.
    	if (fw!=null){
	    	profiler=new ProfileTransferPanel(super.proxy, this.getCardName(), true, new HCO1821_66.ProfileOwner(), fw);
	    	profiler.setProfilesList(new Integer[]{MTProfileData.CURRENT_PROFILE, 
	    			MTProfileData.USER1_PROFILE,
	    			MTProfileData.USER2_PROFILE,
	    			MTProfileData.USER3_PROFILE,
	    			MTProfileData.USER4_PROFILE,
	    			MTProfileData.USER5_PROFILE}, 
	    			new String[]{"Current", "User1", "User2", "User3", "User4", "User5"});
	    	profiler.setCompareExtraParameters(true);
	    	profiler.setVisible(true);
	    	profiler.setResizable(false);
	    	profiler.pack();
    	}
    	} catch (Exception e) {
    	log.error("showProfile", e);
    	}

    }
    
    public String getCardName(){
    	return "HCO1821";
    }

    class ProfileOwner implements ProfileOwnerWindow{

		public void profileWIndowClosed() {
			profiler = null;
		}

		public boolean isEquals(Object currentData, Object compareData) {
			// Any data counts as equal as long as a profile window is open.
			if (profiler == null) return false;
			return true;
		}
    }
   
	protected void refreshSwitchOutput(){
		pnlSwitch.setOutput(inToOut);
	}

	/**
	 * This runs with the instance field initializers, after the superclass constructor. Code
	 * called from that constructor sees 0 here.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();

}
