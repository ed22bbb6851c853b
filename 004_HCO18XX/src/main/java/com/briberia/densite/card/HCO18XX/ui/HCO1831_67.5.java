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
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_67 extends  MultiMenuCollapsablePanel  implements HCO1821_0066Interface,OptionPanelListener, ActionListener,SelectionListener,AudioScaleControlParent ,CustomizedTextProvider,ChangeListener,YCbCrPaletteListener ,SlateOverlayPanel.Listener{

	
	static Logger log = Logger.getLogger(HCO1821_66.class);
	/**
	 * Line offsets indexed by outTiming, so outTiming must stay within 0..6. Index 3 means no
	 * offset.
	 */
	static final double[] TIMING_OUT={-2,-1,-0.5,0.0,+0.5,+1.0,+2.0};
	JLabel tabName;
	ChoiceProxyProcessor chProxyProcessorTake;
	AlmPlayer[] vuMeters;
	JButton[] btnReset;
	JButton btnProfiles;
	ProfileTransferPanel profiler;
	private JPanel pnlDB;
	private MTDashBoard3 dBoard;
	private JTabbedPane paneAlarms ;
	private AlarmsPanel pnlVideo;
	private AlarmsPanel pnlAudio;
	private int[] lines;
	private int[] pixels;
	private int outTiming;
	private int[] workingFormat;
	private int[] inToRefTiming_Lines;
	private double[] inToRefTiming_Microsec;
	private double[] inToRefTiming;
	private boolean allDataInProgress;
	private JPanelSwitch pnlSwitch;
	private int inToOut;
	private ToggleGroup tglSwitch;
	private JButton btnTake;
	private int alarmMode;
	int panelCsEnabled=-1;
	int panelOpMode=-1;
	private int csOption;
	private int iapOption;
	private int procOption;
	private JButton btnStartAlm18;
	private JButton btnStartAlm916;
	private JButton btnBg_Slate;
	private JButton btnBg_Fail;
	private JButton btnShowSlate;
	private JButton btnShowFail;
	private JButton btnShowOveraly;
	private JButton btnCancel;
	private ControlButton tglIn1;
	private ControlButton tglIn2;
	private ControlButton tglSlate;
	private ControlButton tglOverlay;
	private int serviceVersion;
	private int singleModeInput;
	/**
	 * Format indexes at or above this value are ASI and get no timing computation.
	 */
	protected  final int ASI_SIGNAL = getASISignalIndex();

	/**
	 * Derives the input-to-reference offset from the raw line/pixel counters, keeping the result
	 * in the range of minus half a frame to plus half a frame. A format of -1 means no signal, and
	 * the previous results are kept.
	 */
	private void processTimingInput(int input)
	{
		if(workingFormat[input] ==-1)return;
		// timing is only computed when neither input nor output is ASI
		if(workingFormat[input]<ASI_SIGNAL && workingFormat[inToOut]<ASI_SIGNAL)
		{
			// line/pixel
			double count = (lines[input]*NB_PIXELS_MAX[workingFormat[input]] + pixels[input]);
			// The correction converts the TIMING_OUT line offset into input pixels, scaled by the
			// sampling rate ratio of input to output formats.
			double corr = TIMING_OUT[outTiming]*NB_PIXELS_MAX[workingFormat[inToOut]]*SAMPLING_FREQ[workingFormat[input]]/SAMPLING_FREQ[workingFormat[inToOut]];
			double tmp = (count-corr)/NB_PIXELS_MAX[workingFormat[input]];
			// roll over
			if(tmp <0)	{
				tmp+=NB_LINES_MAX[workingFormat[input]];
			}
			if(tmp >NB_LINES_MAX[workingFormat[input]]/2.0)	{
				tmp-=NB_LINES_MAX[workingFormat[input]];
			}
			// The cast truncates toward zero, so the leftover fraction has the same sign as tmp,
			// and so does the microsecond part below.
			inToRefTiming_Lines[input]   = (int) tmp;
			// The fractional line is turned back into pixels, then divided by the sampling
			// frequency of the input format.
			inToRefTiming_Microsec[input] = (tmp- inToRefTiming_Lines[input])*NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]];
			inToRefTiming[input] = tmp;
		}
	}
	

	private void processAlarmLevel()
	{
		if (allDataInProgress) return;
		pnlSwitch.repaint();

	}	
	private MTDashBoard3 createDashboard()
	{
		MTDashBoard3 board = new MTDashBoard3();
		DashItemStatus lc = new DashItemStatus ("dLocalConfig","dLocalConfig_INFO",69); 
		int[] cats= {6,7,66,66,66,66,66,66,66,66,66,66,66,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		DashItemInfo inVideo1 = new DashItemInfo ("vPresIn1","vPresIn1_INFO",cats);
		DashItemInfo inVideo2 = new DashItemInfo ("vPresIn2","vPresIn2_INFO",cats);
		DashItemStatus  diRef = new DashItemStatus ("avRefStatus","avRefStatus_INFO",13); 
		int[] catOpMode= {25,25,24,0};
		DashItemInfo dOpMode = new DashItemInfo ("vBckBypassStatus","vBckBypassStatus_INFO",catOpMode);
		DashItemStatus  dFan = new DashItemStatus ("vCardHealth","vCardHealth_INFO",76);
		board.setCategories(new DashItemInterface[] {lc,diRef,inVideo1,inVideo2,dOpMode,dFan});
		// Registering the board in components lets it receive parameter updates like the proxy
		// processors.
		components.add(board);

		pnlDB = new JPanel ();
		pnlDB.setLayout(new MTGridLayout(1,1));
		addInsideRightPanel(pnlDB,new MTGridLayoutConstraint(0,0,2,1));
		
		return board;
	
	}
	protected void showProgressBar(boolean b)
	{
		// Locks on pnlDB, which createDashboard sets, so this must not run before createDashboard.
		synchronized(pnlDB)
		{
			if (b)
			{
				// The true branch uses pb without a null check, unlike the false branch.
				pnlDB.removeAll();
				pnlDB.add(pb, new MTGridLayoutConstraint(0,0,1,1));
				pnlDB.validate();
				pnlDB.invalidate();
				pb.invalidate();
			}
			else
			{	
				pnlDB.removeAll();
				if (pb!= null) pb.setVisible(false);
				pnlDB.add(dBoard,new MTGridLayoutConstraint(0,0,1,1));
				dBoard.setVisible(true);
				// The dashboard is refreshed each time it replaces the progress bar.
				dBoard.processAllData();
				pnlDB.validate();
				pnlDB.invalidate();
				dBoard.validate();
				dBoard.invalidate();
			}
		}
	}	

	
	private void setupProxyProcessors()
	{
		GenericProxyProcessor pp;
		// One adapter is shared by every processor registered below.
		Status_Choice_Adapter adapter = new Status_Choice_Adapter();
		
		pp =  new GenericProxyProcessor("dLineTiming1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("dRearType",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("avRefStatus",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("dLineTiming2",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("dPixelTiming1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("dPixelTiming2",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vVTiming",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vFormatInCh1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vFormatInCh2",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("serialNumber",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("dCleanSwitchStatus",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vInputAlarm1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vInputAlarm2",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vOutput1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vPresIn1",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vPresIn2",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vPayLoad",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("vFormatTypeIn",adapter);
		super.components.add(pp);
		pp =  new GenericProxyProcessor("ALM_DYNAMIC_STATE",adapter);
		super.components.add(pp);
		
		GenericProxyProcessor rtspAlmStringPP =  new GenericProxyProcessor("rtspURL_Audio",adapter);	
		super.components.add(rtspAlmStringPP);	
		// One processor per entry of METER_ENABLED.
		for (int i=0; i < METER_ENABLED.length; i++)
		{
			pp =  new GenericProxyProcessor(METER_ENABLED[i],adapter);
			super.components.add(pp);
		}
		
		pp =  new GenericProxyProcessor("dAlarmMode",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor(TIMING_1_key,adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor(TIMING_2_key,adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("dSwitchToRet_D",adapter);
		super.components.add(pp);
		
		chProxyProcessorTake =  new ChoiceProxyProcessor("dTakeStreamCtrl",adapter);
		super.components.add(chProxyProcessorTake);

		ChoiceProxyProcessor chProxyProcessorTake_SLOT =  new ChoiceProxyProcessor("dTakeStreamCtrlSlot",adapter);
		super.components.add(chProxyProcessorTake_SLOT);
		pp = new GenericProxyProcessor("dThumbnailInput1",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailInput2",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailProgram",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailPreview",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("rtspURL_Thumb",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_M",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_F",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("thDynaState",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vCSOEnabled",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vVideoMode",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dAudioLimiterUpdate",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("dInstantMeter",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("dDynamicAlmEnabled",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("vOverlayText",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vSlateText",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vFailText",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vBG_COLOR",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vBG_COLOR_Fail",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vOverlayPosition",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("vOverlayEnabled",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vSlateEnabled",adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("dIAPStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dVidOptionStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vSingleInputMode",adapter);
		super.components.add(pp);
	}
	
	private void sendProxyMessage(String key, Object val)
	{
		// A RemoteException is only logged, so callers get no sign that the set failed.
		try
		{
  			proxy.setParameter(key,"SET",val);
		}
		catch(RemoteException rex)
		{
  		    log.error("sendProxyMessage", rex); 
		}
	}
	private void setTabsEnabled()
	{
    // Tabs start disabled, because panelOpMode is -1 until a value arrives. Only mode 0 enables
    // them.
    boolean b= panelOpMode==0;
  	paneAlarms.setEnabledAt(0,b);
  	paneAlarms.setEnabledAt(1,b);
  	paneAlarms.setEnabledAt(3,b);
  	// Mode 1 disables tabs 0, 1 and 3, so tab 2 is selected to keep the selection on an enabled
  	// tab.
  	if(panelOpMode==1) paneAlarms.setSelectedIndex(2);
  	pnlTabs[4].setEnabled(b);
  	// Tabs 12 and 13 are left untouched in solo mode.
  	if(!isSolo)
  	{
    	pnlTabs[13].setEnabled(b);
    	pnlTabs[12].setEnabled(b);
    }
  	// & on booleans evaluates every operand, but the result matches &&.
  	pnlTabs[2].setEnabled(b&panelCsEnabled==1&csOption==1);
  	// Below service version 200 the option flags are ignored. From 200 on, tabs 6 and 7 follow
  	// procOption, and tabs 8 and 9 follow iapOption.
  	if(serviceVersion<200)
  	{
    	pnlTabs[6].setEnabled(b);
    	pnlTabs[8].setEnabled(b);
    	pnlTabs[9].setEnabled(b);
    	pnlTabs[7].setEnabled(b);
    } 
    else
    {
      pnlTabs[6].setEnabled(b&procOption==1);
    	pnlTabs[8].setEnabled(b&iapOption==1);
    	pnlTabs[9].setEnabled(b&iapOption==1);
    	pnlTabs[7].setEnabled(b&procOption==1);    
    } 
  	pnlTabs[10].setEnabled(b);
	}
	private void processAlarmMode()
	{
		if (allDataInProgress) return;
		
		// Mode 0 shows Input 2 in its own panel. Any other mode merges both inputs under one
		// border.
		boolean in1In2 = alarmMode==0?true:false;
		pnlVideo.borderPanel2.setVisible(in1In2);
		pnlAudio.borderPanel2.setVisible(in1In2);
		
		pnlVideo.borderPanel1.setBorderTitle(in1In2?"Input 1":"Input 1&2");
		pnlAudio.borderPanel1.setBorderTitle(in1In2?"Input 1":"Input 1&2");
		// From service version 200 on, this overrides the visibility set above, also hiding Input
		// 2 when single input mode is nonzero.
		if(serviceVersion>=200)
		{
	    pnlVideo.borderPanel2.setVisible(singleModeInput==0&&in1In2);
	    pnlAudio.borderPanel2.setVisible(singleModeInput==0&&in1In2);	  
    }  
	}
	
	public void select(SelectableObject source,int selectedIndex)
	{
		try
		{
      if (source == tglSwitch)
      {
	        // OK_OPTION and YES_OPTION share the same value, so this comparison detects OK.
	        boolean res= (javax.swing.JOptionPane.showConfirmDialog(HCO1831_67.this,"<html><font size=3>Are You sure you want to change this parameter?</font></html>","Confirmation", javax.swing.JOptionPane.OK_CANCEL_OPTION) == javax.swing.JOptionPane.YES_OPTION);	      
            if(res)
              proxy.setParameter("vPayLoad","SET",new Integer(selectedIndex));            
            else 
            tglSwitch.updateValue(null);
      }
		}
    catch(Exception ex) {
      log.error("select",ex ); 
      }
	}
	
	protected void tabSelected (Toggle t){
		 tabName.setText(t.getText());
	}

	public void actionPerformed (ActionEvent e)
	{
		
		if (e.getSource() == btnProfiles)
		{
			showProfile();
		}
		else
		  if(e.getSource() == btnTake)
		  {
		    take();
		  }
		 else
		  if(e.getSource() == btnCancel)
		  {
		    cancel();
		  }
		 else
  		  if(e.getSource() == btnBg_Slate)
  		  {
  		    openBGDialog_Slate();
  		  }
		  else
  		  if(e.getSource() == btnShowSlate)
  		  {
  		    showSlate();
  		  } 
  		  else
    		  if(e.getSource() == btnBg_Fail)
    		  {
    		    openBGDialog_Fail();
    		  }
        else
      		  if(e.getSource() == btnShowFail)
      		  {
      		    showFail();
      		  } 
      		  
          else
        		  if(e.getSource() == btnShowOveraly)
        		  {
        		    showOverlay();
        		  }   	
      		  else
         		  if(e.getSource() == tglIn1)
         		  {
         		    ap_tglIn1();
         		  }
        		 else
           		  if(e.getSource() == tglIn2)
           		  {
           		    ap_tglIn2();
           		  } 
           		  else
           		  if(e.getSource() == tglSlate)
           		  {
           		    ap_tglSlate();
           		  }
           		  else
             		  if(e.getSource() == tglOverlay)
             		  {
             		    ap_tglOverlay();
             		  } 
		
		else 
			if(e.getSource() == btnStartAlm18 || e.getSource()==btnStartAlm916)
			{
				// Both start buttons send the same value. A failure here is not logged.
				try
				{
					setParameter("dDynamicAlmEnabled","SET",new Integer (1));
				}
				catch(Exception ex){
					
				}
			}
		else
		  { 
			     // Any other source is checked against the four reset buttons. A match resets the
			     // meter with the same index, and no match does nothing.
			     int idx =-1;
			     for(int i=0;i<4;i++)
			       if(e.getSource() == btnReset[i]) idx=i;
			     if(idx!=-1)vuMeters[idx].resetCounter();
      }  
		
	}
	
	private void showProfile ()
	{
		// Only one profile window at a time. ProfileOwner clears profiler when the window closes.
		if (profiler != null) return;
		try
		{
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter (new MTFirmwareData(100));
			// With no firmware data, no window opens and profiler stays null, so a later click
			// tries again.
			if (fw != null)
			{
				profiler = new ProfileTransferPanel(super.proxy,"HCO1831",true,new ProfileOwner(),fw);	
			    // Profile ids and display names are paired by position.
			    profiler.setProfilesList (new Integer[] {new Integer(MTProfileData.CURRENT_PROFILE),new Integer(MTProfileData.USER1_PROFILE),new Integer(MTProfileData.USER2_PROFILE),new Integer(MTProfileData.USER3_PROFILE),new Integer(MTProfileData.USER4_PROFILE),new Integer(MTProfileData.USER5_PROFILE)},new String[] {"Current","User1","User2","User3","User4","User5"});
				profiler.setCompareExtraParameters (true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.pack ();
			}
		}
		catch (Exception e)
		{
		   log.error ("showProfile", e); 
            
		}
	}
	
	//Profile Owner implementation
	class ProfileOwner implements ProfileOwnerWindow
	{
		public void profileWIndowClosed ()
		{
			profiler = null;
		}
		
		public boolean isEquals (Object outgoingData, Object incomingData)
		{
			// Reports true whenever the window is open, whatever the data.
			if (profiler == null) return false;
			return true;
		}
		
		
	}

	

}
