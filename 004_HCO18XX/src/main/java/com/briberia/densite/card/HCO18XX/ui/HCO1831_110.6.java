package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.event.ActionListener;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Card panel that rebuilds its controls from keyed device values and parameter info passed to
 * Status_Choice_Adapter.
 */
public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener,SlateOverlayPanel.Listener {

    
    static Logger log = Logger.getLogger(HCO1831_110.class);
    

    /**
     * -1 until a vThumb_F value arrives.
     */
    int thumbSize = -1;
    
    //special parameters
    CheckBox2 chkTakeControl;
    int[] meterStatus;
    
    //Custom panel for profiler
    ProfileTransferPanel profiler;
    private GlobalAlarmsPanel globalAlarms;
    private int[] lines;
    private int[] pixels;
    private int outTiming;
    private int[] workingFormat;
    private int[] lastWorkingFormat;
    private boolean allDataInProgress;
    private OptionPanel csOptionPanel;
    private OptionPanel oppIAP;
    private OptionPanel oppAV;
    private JPanelSwitch pnlSwitch;
    private int inToOut;
    private ToggleGroup tglSwitch;
    private int payLoad;
    private String[] rtspStrings;
    private JLabel lblStatus;
    private int alarmMode;
    private int timingAlarm1;
    private int timingAlarm2;
    private Slider2 spin1Interval;
    private int spin1IntervalValue;
    private ThumbnailPlayer[] thPlayer;
    private CheckBox2[] thChk;

    private void showProfile() {
        // Only one profile window at a time; ProfileOwner clears profiler when the window closes.
        if(profiler != null) return;
        try {
            MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
        
            // With no firmware data, no window is built and profiler stays null, so the next call
            // tries again.
            if (fw != null){
                profiler=new ProfileTransferPanel(super.proxy, "HCO1831", true, new ProfileOwner(), fw);

                // Labels pair with profile ids by position, so both arrays must keep the same
                // order and length.
                profiler.setProfilesList(
                        new Integer[] {MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE},
                        new String[] {"Current",        "User1", "User2", "User3", "User4", "User5"});
                profiler.setCompareExtraParameters(true);
                profiler.setVisible(true);
                profiler.setResizable(false);
                profiler.pack();
                
            }
            
            
       } catch(Exception e){
           log.error("showProfile", e);
       }
    }
    /**
     * Tracks the profile window's life so that only one is open at a time.
     */
    class ProfileOwner implements ProfileOwnerWindow {
        /**
         * Clearing the reference lets showProfile open a new window. Until then, showProfile
         * returns at once.
         */
        public void profileWIndowClosed() { profiler = null; }

        /**
         * Reports true whenever a profile window is open and false once it is closed. Both data
         * arguments are ignored.
         */
        public boolean isEquals(Object outgoingData, Object incomingData) {return profiler==null?false:true;}
    }
    
    //value updates
    class Status_Choice_Adapter implements ProxyProcessorListener {
    /**
     * Sends each keyed value to the matching display update. A value whose type doesn't fit its
     * key fails on the cast.
     */
    public void newVal(String key, Object val) {
        // Updates without a key are ignored.
        if (key==null) return;
        
            if(key.equals("dInstantMeter")){
                // Live meter and limiter updates are skipped while a full data load is in
                // progress.
                if(allDataInProgress) return;
                refreshMeter((byte[])val);
            }else if(key.equals("dAudioLimiterUpdate")){
                if(allDataInProgress) return;
                refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
                // The second pane's tabs follow the first eight in the limiter numbering, so tab 3
                // of dynaPane916 refreshes index 11.
                refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
            }
            else if(key.equals("dDynamicAlmEnabled")){
               int value=((Integer)val).intValue();
               processDynamicAlmEnabled(value);
            }
            else if(key.equals("vInputAlarm1"))
            {
               // Index 0 holds the levels for input 1 and index 1 those for input 2.
               pnlSwitch.setLevels(0, (int[])val);
               processAlarmLevel();
            }
            else if(key.equals("vInputAlarm2"))
            {
                pnlSwitch.setLevels(1, (int[])val);
                processAlarmLevel();
            }
            else if(key.equals("dLineTiming1"))
            {
                // Index 0 holds input 1 and index 1 input 2. Every timing key goes through
                // processTiming, which combines them.
                lines[0]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dLineTiming2"))
            {
                lines[1]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dPixelTiming1"))
            {
                pixels[0]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dPixelTiming2"))
            {
                pixels[1]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("vVTiming"))
            {
                outTiming=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("vFormatInCh1"))
            {
                int v=((Integer)val).intValue();
                // Acts only on a real format change, so repeated values never redo timing or
                // resize players.
                if(workingFormat[0]!=v)
                {
                   // Switching to ASI remembers the format that was active before it, and an unset
                   // format (-1) is stored as 0. For example, workingFormat[0] = -1 and v =
                   // ASI_SIGNAL gives lastWorkingFormat[0] = 0.
                   if(v==ASI_SIGNAL) lastWorkingFormat[0]=workingFormat[0]==-1?0:workingFormat[0];
                   workingFormat[0]=v;
                   updateStatusLabel(0);
                   processTiming();
                   refreshPlayerSize();
                }
            }
            else if(key.equals("vFormatInCh2"))
            {
                int v=((Integer)val).intValue();
                if(workingFormat[1]!=v)
                {
                   if(v==ASI_SIGNAL) lastWorkingFormat[1]=workingFormat[1]==-1?0:workingFormat[1];
                   workingFormat[1]=v;
                   updateStatusLabel(1);
                   processTiming();
                   refreshPlayerSize();
                }
            }
            else if(key.equals("serialNumber")){
               csOptionPanel.setSerialNumber((String)val);
               oppAV.setSerialNumber((String)val);
               oppIAP.setSerialNumber((String)val);
            }
            else if(key.equals("dCleanSwitchStatus")){
               // The clean-switch option is enabled only when the status is exactly 1.
               csOption=((Integer)val).intValue();
               csOptionPanel.setOptionEnabled(csOption==1);
               setTabsEnabled();
            }
            else if(key.equals("vOutput1")){
                inToOut=((Integer)val).intValue();
                pnlSwitch.setOutput(inToOut);
                processAlarmLevel();
                processTiming();
                refreshPlayerSize();
                // Take, overlay and slate button updates all lock TAKE_OBJ, so they never run at
                // the same time within this listener.
                synchronized(TAKE_OBJ){
                   processControlButtons(); //take button update                   
                }
            }
            else if(key.equals("vOverlayEnabled")){
                synchronized(TAKE_OBJ){
                    overlayEnable=((Integer)val).intValue();
                    processOverlayButton();
                }
            }
            else if(key.equals("vSlateEnabled")){
                synchronized(TAKE_OBJ){
                    slateEnable=((Integer)val).intValue();
                    processSlateButton();
                }
            }
            else if(key.equals("vPresIn1")){
               int value=((Integer)val).intValue();
               inputStatus[0] = value;
               updateStatusLabel(0);
               processAlarmLevel();
               processTiming();
            }
            else if(key.equals("vPresIn2")){
                int value=((Integer)val).intValue();
                inputStatus[1] = value;
                updateStatusLabel(1);
                processAlarmLevel();
                processTiming();
            }
            else if(key.equals("vPayLoad")){
               payLoad=((Integer)val).intValue();
               tglSwitch.updateValue(new int[]{payLoad});
               activeControlButton();
            }
            else if(key.equals("vFormatTypeIn")){
              panelOpMode=((Integer)val).intValue();
              setTabsEnabled();
              globalAlarms.updateASIMode();
           }
            else if(key.equals("vCSOEnabled")){
               panelCsEnabled=((Integer)val).intValue();
               setTabsEnabled();
            }
            else if(key.equals("vVideoMode")){
                // updateVideoProc runs only when the video mode changes.
                if(rgbMode!=((Integer)val).intValue())
                {
                 rgbMode=((Integer)val).intValue();
                 updateVideoProc();
                }
            }
            else if(key.equals("ALM_DYNAMIC_STATE"))
            {
               Object[] x=(Object[])val;
               if(x!=null && x.length==2)
                {
                   // Expects a pair of [text, Boolean]. The text is shown when the flag is true
                   // and cleared otherwise; null or any other length is ignored.
                   if(((Boolean)x[1]).booleanValue())
                    lblStatus.setText(x[0].toString());
                   else
                lblStatus.setText(null);
                }
            }
            else if(key.equals("rtspURL_Audio")){
               rtspStrings=(String[])val;
               processRTSPStrings();
            }
            else if(key.equals("dAlarmMode")){
                alarmMode=((Integer)val).intValue();
                processAlarmMode();
            }
            else if(key.equals(TIMING_1_key))
            {
                timingAlarm1=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals(TIMING_2_key))
            {
                timingAlarm2=((Integer)val).intValue();
                processTiming();
            }
            
            else if(key.equals("dSwitchToRet_D")){
                //paralel update, as value arrive when gui is nor ready
                spin1Interval.updateValue(((Integer)val).intValue());
                // Kept so newInfo can restore the value after it rebuilds the slider.
                int x=((Integer)val).intValue();
                spin1Interval.setStringValue(getIntervalStr(x));
                    spin1IntervalValue=x;
            }
            else if(key.equals("dTakeStreamCtrl")){
               chkTakeControl.updateValue(new int[]{((Integer)val).intValue()});
            }
            else if(key.equals("dTakeStreamCtrlSlot")){
                int x=((Integer)val).intValue();
                // Slot 0 is shown as NONE; any other value is shown as the slot number.
                chkTakeControl.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ "+(x==0?"NONE":String.valueOf(x))+" ]");
            }
            else if(key.equals("dThumbnailInput1"))
            {
                int x=((Integer)val).intValue();
                // The box is checked only when the value is 1.
                thChk[0].updateGui(null, null, x==1);
                updateThCheck(0, x);
            }
            else if(key.equals("dThumbnailInput2"))
            {
                int x=((Integer)val).intValue();
                thChk[1].updateGui(null, null, x==1);
                updateThCheck(1,x);
            }
            else if(key.equals("rtspURL_Thumb"))
            {
                String[] urls=(String[])val;
                // Needs at least two URLs: index 0 feeds the input 1 player and index 1 the input
                // 2 player.
                thPlayer[0].setURL(urls[0]);
                thPlayer[1].setURL(urls[1]);
            }
            else if(key.equals("vThumb_F"))
            {
                int v=((Integer)val).intValue();
                // Players are resized only when the thumbnail size changes. The initial -1 makes
                // the first real size count as a change.
                if(thumbSize!=v){
                thumbSize=v;
                refreshPlayerSize();
                }
            }
            else if(key.equals("thDynaState"))
            {
                // Thumbnail player states go to the queue. With no queue they are dropped, and a
                // send failure is only logged.
                if(playerStateQueue!=null){
                    try{
                        playerStateQueue.send(val);
                    }catch(Exception e){
                        HCO1831_110.log.error("newData", e);
                    }
                }
                return;
            }
            else
            {
               int idx=-1;
               // Linear search for a meter-enable key. The index found is used directly in
               // meterStatus, so meterStatus must be at least as long as METER_ENABLED.
               for(int i=0;i<HCO1821_0066Interface.METER_ENABLED.length;i++)
               {
                   if(key.equals(HCO1821_0066Interface.METER_ENABLED[i]))
                   {idx=i;break;}
               }
               if(idx!=-1)
               {
                   int value=((Integer)val).intValue();
                   // Streams and alarm radios are refreshed only when the enable state really
                   // changes.
                   if(meterStatus[idx]!=value)
                   {
                       meterStatus[idx] = value;
                       processRTSPStrings();
                       refreshAlmMMRadio(0);
                       refreshAlmMMRadio(1);
                   }
                   // Returns so a meter key never reaches the remaining key checks.
                   return;
               }
               if(key.equals("vBG_COLOR"))
               {
                    bgColorUpdate_Slate(val);
                    return;
               }
               if(key.equals("vSlateText"))
               {
                   // The bytes are turned into text with the platform default charset.
                   slateText=new String(convertEditor((byte[])val));
                   refreshSlateText();
                    return;
               }
               if(key.equals("vOverlayText"))
               {
                   overlayText=new String(convertEditor((byte[])val));
                   refreshOverlayText();
                    return;
               }
               if(key.equals("vFailText"))
               {
                   failText=new String(convertEditor((byte[])val));
                   refreshFailText();
                    return;
               }
               if(key.equals("vBG_COLOR_Fail"))
                {
                    bgColorUpdate_Fail(val);
                    return;
               }
               if(key.equals("vOverlayPosition"))
                {
                    overlayPosition=((Integer)val).intValue();
                    refreshOverlayPosition();
                    return;
               }
               if(key.equals("dIAPStatus")){
               iapOption=((Integer)val).intValue();
               oppIAP.setOptionEnabled(iapOption==1);
               setTabsEnabled();
               return;
               }
               if(key.equals("dVidOptionStatus"))
                {
                    procOption=((Integer)val).intValue();
                   oppAV.setOptionEnabled(procOption==1);
                   setTabsEnabled();
                   return;
                }
               if(key.equals("vSingleInputMode")){
                   singleModeInput=((Integer)val).intValue();
                   processSingleModeInput();
                   // Single input mode affects only the second input's status label.
                   updateStatusLabel(1);
                   processAlarmMode();
                   return;
               }
               if(key.equals("dRearType"))
               {
                   // Only stored; no display is refreshed here.
                   rearVal=((Integer)val).intValue();
               }
               
            }
         }
    //parameter info updates
        public void newInfo(String key, Object val) {
            if (key!=null){
            if(key.equals("vPayLoad")){
                MTChoiceInfo chInfo=(MTChoiceInfo)val;
                // Labels and states run parallel to the choices, one entry each. No choices gives
                // empty arrays.
                String[] labels=new String[chInfo.choices.length];
                boolean[] state=new boolean[chInfo.choices.length];
                for(int i=0;i<labels.length;i++)
                {labels[i]=chInfo.choices[i].label;
                state[i]=chInfo.choices[i].active;}
                tglSwitch.updateGui(labels, state, true);
            }
            else if(key.equals("dSwitchToRet_D")){
                //paralel update, as value arrive when gui is nor ready
                MTSliderInfo sl=(MTSliderInfo)val;
                spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
               
                    // Reapplies the value stored by newVal after the slider range is set, since
                    // the value may have arrived first. A stored -1 is skipped.
                    if(spin1IntervalValue!=-1)spin1Interval.updateValue(spin1IntervalValue);
            }
            else if(key.equals("avRefStatus")){
                MTStatusInfo stInfo=(MTStatusInfo)val;
                // Only the first status entry is read, and timing is recomputed only when it
                // changes.
                if(refStatus!=stInfo.status[0].status)
                {
                   refStatus = stInfo.status[0].status;
                   processTiming();
                }
            }
        }}
    }
    //references for process flags
    int panelCsEnabled=-1, panelOpMode=-1;
    private int[] inputStatus;
    private int csOption,iapOption,procOption;
    private MTQueue playerStateQueue;
    
    //copies the text bytes and appends a trailing newline
    private byte[] convertEditor(byte[] x)
        {
            // Output is one byte longer than the input and always ends in '\n'. {'a','b'} becomes
            // {'a','b','\n'}, and an empty array becomes a single newline.
            byte[] b=new byte[x.length+1];
            for(int i=0;i<x.length;i++)
            {
                if(x[i]=='\n')
                    b[i]='\n';
                else
                b[i]=x[i];
            }
            b[b.length-1]='\n';
            return b;
        }  
    //-------------VIDEO PROCESING------------------------
    private int rgbMode;
    private JTabbedPane dynaPane18, dynaPane916;
    private AudioCompressorLimiter audioPresicion1,audioPresicion2;
    private int overlayPosition;
    private String slateText,overlayText,failText;
    private int overlayEnable,slateEnable;
    private Object TAKE_OBJ;
    private int refStatus;
    private int singleModeInput;
    private int rearVal;
    /**
     * Computed once per instance while the object is built. Being final, it never follows later
     * changes in what getASISignalIndex returns.
     */
    protected final int ASI_SIGNAL = getASISignalIndex();
}
