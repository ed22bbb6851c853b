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
import com.briberia.icontrol.service.LEX;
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
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel	implements	HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener
{
    private static String msec = LEX.GenericUnits[2];
    static Logger log	= Logger.getLogger(HCO1831_110.class);

    /**
     * Output timing offsets in lines, indexed by outTiming. outTiming must be 0..6, and index 3
     * means no offset.
     */
    static final double[] TIMING_OUT = {-2.0,-1.0,-0.5,0.0,0.5,1.0,2.0};

    static DecimalFormat decimalTimingFormat;



    JLabel tabName;
ChoiceProxyProcessor chProxyProcessorTake;

    AlmPlayer[] vuMeters;
    JButton[] btnReset;
    JButton btnProfiles;

    private JPanel pnlDB;
    private	MTDashBoard3 dBoard;
    private JTabbedPane paneAlarms;
    private AlarmsPanel pnlVideo;
    private AlarmsPanel pnlAudio;
    private int[] lines;
    private int[] pixels;
    private int outTiming;
    private int[] workingFormat;
    private int[] inToRefTiming_Lines;
    private double[] inToRefTiming_Microsec;
    private double[] inToRefTiming;
    private JLabel lblTIming1;
    private JLabel lblTIming2;
    private JPanel pnlDisplay;
    private boolean allDataInProgress;
    private JPanelSwitch pnlSwitch;
    private int inToOut;
    private ToggleGroup tglSwitch;
    private JButton btnTake;
    private JLabel lblTake;
    private int alarmMode;
    private int timingAlarm1;
    private int timingAlarm2;
    /**
     * Both stay -1 until a value arrives. While panelOpMode is -1, setTabsEnabled disables every
     * tab that depends on it.
     */
    int panelCsEnabled	= -1;
    int panelOpMode		= -1;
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
    private int refStatus;
    private int serviceVersion;
    private int singleModeInput;
    private JPanel pnlManual;
    /**
     * Set while the instance is being built. Format indexes at or above it are left out of
     * line/pixel timing.
     */
    protected final int ASI_SIGNAL = getASISignalIndex();




    private void processSingleModeInput() {
        // -1 means the mode has not been received yet, so the current layout is left as it is.
        if(singleModeInput==-1) return ;
        pnlSwitch.lvlPanel2.showLevels	= singleModeInput==0 ;
        // The panel is cleared first so that switching modes drops tglIn2 instead of leaving it in
        // its old cell.
        pnlManual.removeAll();
        if(singleModeInput==0) {
            pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,3,2));
            pnlManual.add(tglIn2, new MTGridLayoutConstraint(3,0,3,2));
            pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
            pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));
            pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));
            pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
            tglIn1.validate();
            tglIn1.invalidate();
            tglIn2.validate();
            tglIn2.invalidate();
        }
        else {
            // With only one input, In1 takes the full six columns that In1 and In2 share in dual
            // mode.
            pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,6,2));
            pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
            pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));
            pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));
            pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
            tglIn1.validate();
            tglIn1.invalidate();
        }
        pnlManual.validate();
        pnlManual.invalidate();
        pnlManual.repaint();
        pnlSwitch.repaint();
    }


    private void processTiming() {
        // Skipped while a full data load is in progress, so labels are not built from half-updated
        // arrays.
        if(allDataInProgress) return ;
        processTimingInput(0);
        processTimingInput(1);
        String text;
        // Timing is shown only when this input's alarm is not grey and the reference status is 1.
        // Otherwise the label says not applicable.
        if(getColor(timingAlarm1)!=Color.GRAY && refStatus == 1) {
            // Values are negated for display. Zero is written out as "0" so that a negated 0.0
            // does not print as "-0".
            text = (inToRefTiming_Lines[0]==0 ? "0" : String.valueOf(-inToRefTiming_Lines[0]) )+" line and "+(inToRefTiming_Microsec[0]==0 ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[0]))+" "+msec;
        }
        else {
            text = "Not applicable" ;
        }
        lblTIming1.setText(text);
        if(getColor(timingAlarm2)!=Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[1]==0 ? "0" : String.valueOf(-inToRefTiming_Lines[1]) )+" line and "+(inToRefTiming_Microsec[1]==0 ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[1]))+" "+msec;
        }
        else {
            text = "Not applicable" ;
        }
        lblTIming2.setText(text);
        pnlDisplay.repaint();
    }


    // Input-to-reference timing, wrapped into +/- half a frame of lines
    private void processTimingInput(int input) {
        // -1 means the input format is not known yet. The previous results are kept.
        if(workingFormat[input]==-1) return ;
        // Formats at or beyond the ASI index are skipped, for the input and for the output it is
        // compared against. inToOut is used as a workingFormat index, so it must be 0 or 1.
        if(workingFormat[input] >=ASI_SIGNAL || workingFormat[inToOut] >=ASI_SIGNAL) return ;
        // Position of the input relative to reference, counted in input pixels: whole lines times
        // pixels per line, plus the pixel remainder.
        double count	= lines[input]*NB_PIXELS_MAX[workingFormat[input]]+pixels[input];
        // Output timing offset (in lines, from TIMING_OUT) turned into input pixels. It uses the
        // output format's line length, rescaled by the input/output sampling-frequency ratio.
        double corr		= TIMING_OUT[outTiming] * NB_PIXELS_MAX[workingFormat[inToOut]] * SAMPLING_FREQ[workingFormat[input]] / SAMPLING_FREQ[workingFormat[inToOut]];
        double tmp		= (count-corr) / NB_PIXELS_MAX[workingFormat[input]];
        // A single wrap only. The result lands in the half-frame window only when the raw offset
        // is within one frame.
        if(tmp	<0) tmp	+= NB_LINES_MAX[workingFormat[input]];
        // Offsets past half a frame are shown as negative. With 1000 lines per frame, a raw -0.25
        // becomes 999.75 and then -0.25 again, so the result stays in (-500, 500].
        if(tmp >NB_LINES_MAX[workingFormat[input]]/2.0) {
            tmp -= NB_LINES_MAX[workingFormat[input]];
        }
        // The cast truncates toward zero, so -0.25 line gives 0 lines and leaves -0.25 as the
        // fraction converted below.
        inToRefTiming_Lines[input]		= (int)tmp;
        // The fractional line is turned into time: fraction times pixels per line, divided by the
        // sampling frequency of the same input format.
        inToRefTiming_Microsec[input]	= (tmp-inToRefTiming_Lines[input])* NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]];
        inToRefTiming[input]			= tmp ;
    }



    private void processAlarmLevel() {
        if(allDataInProgress) return ;
        pnlSwitch.repaint();
    }


    private MTDashBoard3 createDashboard() {
        MTDashBoard3 board	= new MTDashBoard3();
        DashItemStatus lc	= new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
        // inVideo1 and inVideo2 share this one array instance.
        int[] cats	= {6,7,66,66,66,66,66,66,66,66,66,66,66,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        DashItemInfo		inVideo1		= new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats);
        DashItemInfo		inVideo2		= new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats);
        DashItemStatus	diRef	= new DashItemStatus("avRefStatus", "avRefStatus_INFO", 13);
        int[] catOpMode	= new int[] {25,25,24,0};
        DashItemInfo		dOpMode	= new DashItemInfo("vBckBypassStatus", "vBckBypassStatus_INFO", catOpMode);
        DashItemStatus	dFan		= new DashItemStatus("vCardHealth", "vCardHealth_INFO", 76);
        board.setCategories(new DashItemInterface[]{lc,diRef, inVideo1, inVideo2, dOpMode,dFan} );
        components.add(board);
        pnlDB	= new JPanel();
        pnlDB.setLayout(new MTGridLayout(1,1));
        // pnlDB is added empty. showProgressBar fills it.
        addInsideRightPanel(pnlDB, new MTGridLayoutConstraint(0,0,2,1));
        return board;
    }

    protected void showProgressBar(boolean b) {
        // pnlDB is created in createDashboard, which must run before this or the lock is taken on
        // null.
        synchronized(pnlDB) {
            if(b) {
                // The dashboard and the progress bar take turns in the same single cell. pb must
                // not be null on this branch.
                pnlDB.removeAll();
                pnlDB.add(pb, new MTGridLayoutConstraint(0,0,1,1));
                pnlDB.validate();
                pnlDB.invalidate();
                pb.invalidate();
            }
            else {
                pnlDB.removeAll();
                if(pb!=null) pb.setVisible(false);
                pnlDB.add(dBoard, new MTGridLayoutConstraint(0,0,1,1));
                dBoard.setVisible(true);
                // The dashboard is refreshed when it comes back, so it shows the data received
                // while it was hidden.
                dBoard.processAllData();
                pnlDB.validate();
                pnlDB.invalidate();
                dBoard.validate();
                dBoard.invalidate();
            }
        }
    }


//Proxy Related
//----------------------------------------------------------------------
//----------------------------------------------------------------------
//----------------------------------------------------------------------
    private void setupProxyProcessors() {
        // One adapter serves all plain status keys. The lipsync keys further down get their own
        // adapter.
        Status_Choice_Adapter adapter	= new Status_Choice_Adapter();
        GenericProxyProcessor pp		= new GenericProxyProcessor("dLineTiming1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dRearType", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("avRefStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLineTiming2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dPixelTiming1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dPixelTiming2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vVTiming", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatInCh1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatInCh2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("serialNumber", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dCleanSwitchStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vInputAlarm1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vInputAlarm2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOutput1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPresIn1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPresIn2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPayLoad", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatTypeIn", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("ALM_DYNAMIC_STATE", adapter);
        components.add(pp);
        GenericProxyProcessor rtspAlmStringPP = new GenericProxyProcessor("rtspURL_Audio", adapter);
        components.add(rtspAlmStringPP);
        for(int i=0; i<METER_ENABLED.length; i++) {
            pp		= new GenericProxyProcessor(METER_ENABLED[i], adapter);
            components.add(pp);
        }
        pp		= new GenericProxyProcessor("dAlarmMode", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor(TIMING_1_key, adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor(TIMING_2_key, adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dSwitchToRet_D", adapter);
        components.add(pp);
// Kept in a field, unlike the slot variant below, which is only registered.
chProxyProcessorTake = new ChoiceProxyProcessor("dTakeStreamCtrl",adapter);
        components.add(chProxyProcessorTake);

ChoiceProxyProcessor chProxyProcessorTake_SLOT = new ChoiceProxyProcessor("dTakeStreamCtrlSlot",adapter);
        components.add(chProxyProcessorTake_SLOT);


        pp		= new GenericProxyProcessor("dThumbnailInput1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailInput2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailProgram", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailPreview", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("rtspURL_Thumb", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vThumb_M", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vThumb_F", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("thDynaState", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vCSOEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vVideoMode", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dAudioLimiterUpdate", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dInstantMeter", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dDynamicAlmEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSlateText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFailText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vBG_COLOR", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vBG_COLOR_Fail", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayPosition", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSlateEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dIAPStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dVidOptionStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSingleInputMode", adapter);
        components.add(pp);
        Status_Choice_AdapterLipsync lipsyncAdapter	= new Status_Choice_AdapterLipsync();
        pp		= new GenericProxyProcessor("dLipsyncVidStatus", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dGlobalLipsyncStatus", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAVStatus", lipsyncAdapter);
        components.add(pp);
        // The loop assumes each lipsync key array has at least 8 entries.
        for(int i=0; i<8; i++) {
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_STATUS[i], lipsyncAdapter);
            components.add(pp);
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_ALARM_STATUS[i], lipsyncAdapter);
            components.add(pp);
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_STATUS_GRP[i], lipsyncAdapter);
            components.add(pp);
        }
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpAAlarm", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpBAlarm", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpADelta", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpBDelta", lipsyncAdapter);
        components.add(pp);
    }

    private void sendProxyMessage(String key, Object val) {
        try {
            // A RemoteException is only logged. The caller gets no sign that the value was not
            // sent.
            proxy.setParameter(key, "SET", val);
        } catch(RemoteException rex) {
            log.error("sendProxyMessage",rex);
        }
    }
//----------------------------------------------------------------------
//----------------------------------------------------------------------
//----------------------------------------------------------------------

    private void setTabsEnabled() {
        // Only op mode 0 enables these tabs. The initial value -1 disables them as well.
        boolean b = panelOpMode==0 ;
        paneAlarms.setEnabledAt(0,b);
        paneAlarms.setEnabledAt(1,b);
        paneAlarms.setEnabledAt(3,b);
        // In op mode 1 the selection moves to tab 2, one of the alarm tabs that stays enabled.
        if(panelOpMode==1) paneAlarms.setSelectedIndex(2);
        pnlTabs[4].setEnabled(b);
        // Tabs 12 and 13 are left alone in solo mode.
        if(!isSolo) {
            pnlTabs[13].setEnabled(b);
            pnlTabs[12].setEnabled(b);
        }
        // Needs op mode 0, the panel CS flag at 1 and the CS option at 1.
        pnlTabs[2].setEnabled(b & panelCsEnabled ==1 & csOption==1);
        // Before service version 200 these tabs ignore the processing and IAP option flags.
        if(serviceVersion<200) {
            pnlTabs[6].setEnabled(b);
            pnlTabs[8].setEnabled(b);
            pnlTabs[9].setEnabled(b);
            pnlTabs[7].setEnabled(b);
        }
        else {
            pnlTabs[6].setEnabled(b && procOption==1);
            pnlTabs[8].setEnabled(b && iapOption==1);
            pnlTabs[9].setEnabled(b && iapOption==1);
            pnlTabs[7].setEnabled(b && procOption==1);
        }
        pnlTabs[10].setEnabled(b);
    }

    private void processAlarmMode() {
        if(allDataInProgress) return ;
        // Alarm mode 0 shows a separate panel per input. Any other value folds both into a single
        // "Input 1&2" panel.
        boolean in1In2	= alarmMode ==0 ;
        pnlVideo.borderPanel2.setVisible(in1In2);
        pnlAudio.borderPanel2.setVisible(in1In2);
        pnlVideo.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
        pnlAudio.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
        // From version 200 on, the second panel is also hidden unless dual-input mode (0) is
        // known. A -1 single-input mode hides it too.
        if(serviceVersion>=200) {
            pnlVideo.borderPanel2.setVisible( singleModeInput==0 && in1In2 );
            pnlAudio.borderPanel2.setVisible( singleModeInput==0 && in1In2 );
        }
    }


    protected void tabSelected(Toggle t) {
        tabName.setText(t.getText());
    }

    public void select(SelectableObject source, int selectedIndex) {
        try {
            if(source	==tglSwitch) {
                // vPayLoad is sent only after the user confirms.
                int option	= JOptionPane.showConfirmDialog(this, "<html><font size=3>Are You sure you want to change this parameter?</font></html>", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                if(option	==JOptionPane.OK_OPTION)	{
                    proxy.setParameter("vPayLoad", "SET", new Integer(selectedIndex));
                }
                else
                {
                    // On cancel nothing is sent, and the toggle group's value is reset.
                    tglSwitch.updateValue(null);
                }
            }
        }
        catch (Exception ex)
        {
            log.error("select", ex);
        }
    }


    public void actionPerformed(ActionEvent e) {
        if(e.getSource() ==btnProfiles) {
            showProfile();
        }
        else
        if( e.getSource() ==btnTake) {
            take();
        }
        else
        if(e.getSource() ==btnCancel)
        {
            cancel();
        }
        else
        if(e.getSource() ==btnBg_Slate)
        {
            openBGDialog_Slate();
        }

        else
        if(e.getSource() ==btnShowSlate)
        {
            showSlate();
        }

        else
        if(e.getSource() ==btnBg_Fail)
        {
            openBGDialog_Fail();
        }
        else
        if(e.getSource() ==btnShowFail)
        {
            showFail();
        }
        else
        if(e.getSource() ==btnShowOveraly)
        {
            showOverlay();
        }
        else
        if(e.getSource() ==tglIn1)
        {
            ap_tglIn1();
        }
        else
        if(e.getSource() ==tglIn2)
        {
            ap_tglIn2();
        }
        else
        if(e.getSource() ==tglSlate)
        {
            ap_tglSlate();
        }
        else
        if(e.getSource() ==tglOverlay)
        {
            ap_tglOverlay();
        }

        else
        if(e.getSource() ==btnStartAlm18 || e.getSource() ==btnStartAlm916) {
            try {
                setParameter("dDynamicAlmEnabled",  "SET",	new Integer(1));
            } catch(Exception ex) {}
        }
        else
        {
            int idx	= -1;
            // Reset buttons map by index to vuMeters, so both arrays need at least 4 entries in
            // the same order. An unmatched source does nothing.
            for(int i =0; i<4; i++)
            if( e.getSource() ==btnReset[i]) {
                idx	= i;
            }
            if(idx!=-1) vuMeters[idx].resetCounter();
        }
    }




}
