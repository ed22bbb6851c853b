package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider,ChangeListener,YCbCrPaletteListener, SlateOverlayPanel.Listener
{
    static Logger log = Logger.getLogger(HCO1821_66.class);
    
    static AttributedString atStatus;
    static AttributedString atProbing;
    static AttributedString atLevel;
    static AttributedString atRef;
    
    static Map mapText12;
    static Map mapText15;
    public static final Border ALARM_BORDER = new _BevelBorder(new Color(204, 204, 204), new Color(153, 153, 153));
    
    
    static{

        // The 10-point map is local because it is only needed for the three labels built here. The
        // 12 and 15-point bold maps stay in static fields.
        Map mapText1 = new HashMap();
        mapText1.put(TextAttribute.FAMILY, "Dialog");
        mapText1.put(TextAttribute.SIZE, new Float(10));
        
        atStatus = new AttributedString("Status", mapText1);
        atProbing = new AttributedString("Alarm", mapText1);
        atLevel = new AttributedString("Level", mapText1);
        
        mapText12 = new HashMap();
        mapText12.put(TextAttribute.FAMILY, "Dialog");
        mapText12.put(TextAttribute.SIZE, new Float(12));
        mapText12.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
        
        
        mapText15 = new HashMap();
        mapText15.put(TextAttribute.FAMILY, "Dialog");
        mapText15.put(TextAttribute.SIZE, new Float(15));
        mapText15.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

        atRef = new AttributedString("Ref", mapText12);

           
    }

    private static final Color DIAPLY_REF = new Color(130, 100, 20);
    
    private int DISPLAY_LINES = 6;
    
  
    private static String [] LEVEL_VALUES = {"  OFF","  1","  2"};


    static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);
    
    
    private static String [] ALM_PLAYER_TXT = {"OFF","RALM"};
    
    private static final String [] GLOBAL_ALARMS_TABLE_NAME = 
           { "Parameter", "Enable", "LED Color", "Status"};

   static final String [] INPUT_NAMES_VID = { "Carrier Detect",    "Video Error",  "Format Mismatch",   "Timing Error", 
                                              "Black Detect",         "Freeze Detect" };
   
   /**
    * Row i of INPUT_NAMES_VID maps to parameter index INPUT_TGL_TO_PARAM_CONV[i]. Index 4 is
    * skipped, so "Black Detect", row 4, maps to 5. Both arrays must keep the same order and
    * length.
    */
   static final int [] INPUT_TGL_TO_PARAM_CONV = { 0,    1,   2, 
                                                   3,    5,   6 };

   static final String [] GLOBAL_NAMES = { "Ref. Presence", "Backup Input",   "Bypass Mode",  "GPI Power Box" };
   /**
    * Row i maps to parameter 27 + i, e.g. "Bypass Mode" (row 2) maps to 29.
    */
   static final int [] GLOBAL_TGL_TO_PARAM_CONV = { 27,    28,   29, 
                                                   30,    31,   32 };

   static 
   final String [] INPUT_NAMES_AUD = { "Audio Grp1", "Audio Grp2", "Audio Grp3",  "Audio Grp4", 
                                       "Silence CH1","Silence CH2", "Silence CH3","Silence CH4", 
                                       "Silence CH5","Silence CH6", "Silence CH7","Silence CH8", 
                                       "Silence CH9","Silence CH10","Silence CH11","Silence CH12",
                                       "Silence CH13","Silence CH14","Silence CH15","Silence CH16"};
   
   
   /**
    * The cast relies on the default-locale NumberFormat being a DecimalFormat. The "#.###" pattern
    * keeps up to three fraction digits and drops trailing zeros, so 0.250 formats as 0.25 with the
    * locale's decimal separator.
    */
   static DecimalFormat decimalTimingFormat = (DecimalFormat)NumberFormat.getInstance();
   static{
       decimalTimingFormat.applyPattern("#.###");
   }
   
    /**
     * Values are listed in increasing order, with wider steps after "0.300"; a position indexes
     * one entry.
     */
    private static final String [] DURATION_CONST = {
            "0", "0.050", "0.100", "0.150", "0.200", "0.250", "0.300", "0.500", "0.750"
    };

   JLabel tabName;
    
    private MTDashBoard3 dBoard;
    

    private int selectedAlarmVideo;
    private int selectedAlarmAudio;
    
    private int [] lines;
    private int [] pixels;
    
    
    private int outTiming;
    private int [] workingFormat;
    private int [] lastWorkingFormat;
    
    private int [] inToRefTiming_Lines;
    private double [] inToRefTiming_Microsec;
    private double [] inToRefTiming;
    
    private boolean allDataInProgress;
    private BeanConfirmationListenerImpl confirmationListener;
    
    /**
     * Returns a title and message pair for the operating mode and alarm mode beans, and null for
     * any other source.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener
    {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend)
        {


            if (source == chOpMode)
            {
                return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
            }
            if (source == chkAlarmMode)
            {
                return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
            }
            
            
            return null;
        }
    }
    
    private SelectionListenerImpl selListener;
    
    private int alarmMode;
   
    private int spin1IntervalValue;

    
    protected void initComponents()
    {
        TAKE_OBJ = new Object();
        refStatus = -10;
        initCollapseableLayout(21, 21, 1, 3, 0, 20, 
                new double[] { 15.0, 20.0, 5.0, 80.0 }, new boolean[] { true, false, true, false});
        activeThCount = -1;
        spin1IntervalValue = 0;
        
        

        // Both listeners are created before the setup calls so any of those calls that read these
        // fields find them non-null.
        confirmationListener = new BeanConfirmationListenerImpl();
        selListener = new SelectionListenerImpl();
        
        alarmMode = -1;
        

        
        useProgressBar = true;
        
        tabName = new JLabel();
        addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
        tabName.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Every state array gets its size and starting value here. Two entries for the format,
        // timing and input fields, four for the thumbnail fields, and -1 as the starting marker
        // wherever one is used.
        DISPLAY_LINES = 6;
        selectedAlarmVideo = -1;
        selectedAlarmAudio = -1;
        
        thChkVal = new int[] {0,0,0,0};
        lines = new int[] {0,0};
        pixels = new int[] {0,0};
        workingFormat = new int[] {-1,-1};
        lastWorkingFormat = new int[] {-1,-1};
        inputStatus = new int [] {-1,-1};

        
        outTiming = -1;
        
        inToRefTiming_Lines = new int[] {0,0};
        inToRefTiming_Microsec = new double[] {0,0};
        inToRefTiming = new double[] {0,0};
        
        
        thBusyState = new int[] {-1,-1,-1,-1};
                
        audioPresicion1 = new AudioCompressorLimiter();
        audioPresicion2 = new AudioCompressorLimiter();
        dynaAlmDisplay1 = new DynamicALMDisplay( 8, 15);
        dynaAlmDisplay2 = new DynamicALMDisplay( 8, 15);
        dynaRalmDisplay1 = new DynamicRALMDisplay(4);
        dynaRalmDisplay2 = new DynamicRALMDisplay(4);
        
        // Marks all four entries active on both RALM displays, matching the count of 4 passed to
        // their constructors.
        for (int i = 0; i < 4; i++)
        {
            dynaRalmDisplay1.setRalmActive(i, true);
            dynaRalmDisplay2.setRalmActive(i, true);
        }
      
 
        
        // An exception in any setup step skips every later step. The error is logged and setSize
        // still runs, so the panel can be left partly built.
        try
        {

            setupProxyProcessors();
            
            
            dBoard = createDashboard();
            
            setupSwitchPanel();
            
            
            setupAlarmsPanel();

            
            setupTimingPanel();
            
            setupOpModePanel();
            
            setupReferencePanel();
            
            setupVProcPanel();
            
            setupAudioProcPanel();
            
            setupDynaProcPanel();

            setupOptionPanel();

            setupPresetsPanel();
            
            setupInfoTab();
            
            setupSlateOverlay();
            
            setupALM();
            
            setupThumbail();

            
            addAlarmControl(tabsPanel, 15, 0, 1, 1, "HCO1831_67");
            
           
            
            // Only non-solo panels get the state thread. running is set and the queue is created
            // before start so the loop neither exits at once nor reads a null queue.
            if (isSolo == false)
            {
                running = true;
                
                // Player states are handled on a background thread fed through this queue.
                playerStateQueue = new MTQueue();
                
                playerStateThread = new PlayerStateUpdaterThread();
                playerStateThread.start();
            }
            
            
        }
        catch (Exception ex)
        {
            log.error("initComponents", ex);

        }

        setSize(530, 530);

    }
    
    int activeThCount;

    private int [] thChkVal;
    
    private int [] thBusyState;
    
    private int[] inputStatus;

    
    /**
     * serviceVersion below 200 selects HCO_REARS_100, otherwise HCO_REARS_200. A rearVal past the
     * end of the table leaves the field unchanged. Only the upper bound is checked, so rearVal is
     * expected to be non-negative. The red entry is index 2 in the first table and index 3 in the
     * second.
     */
    private void refreshRear()
    {
        
     
        if (serviceVersion < 200)
        {
            if (rearVal < HCO_REARS_100.length)
            {
                lblRearType.setText(HCO_REARS_100[rearVal]);
                
                if (rearVal == 2)
                {
                    lblRearType.setForeground(Color.RED);
                }
                else
                {
                    lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
                }
            }
        }
        else
        {
            if (rearVal < HCO_REARS_200.length)
            {
                lblRearType.setText(HCO_REARS_200[rearVal]);
                
                if (rearVal == 3)
                {
                    lblRearType.setForeground(Color.RED);
                }
                else
                {
                    lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
                }
            }
        }
    }
    
    
    /**
     * WIDTH_SCREEN and HEIGHT_SCREEN pair by index (725x487, 725x575, 955x720, 1437x1080) and must
     * stay the same length.
     */
    private static final int[] WIDTH_SCREEN = new int[] { 725 , 725, 955, 1437 };
    private static final int[] HEIGHT_SCREEN = new int[] { 487 , 575, 720, 1080 };

    private static final double  [] GAP = new double [] {0.230, 0.200};

    private static final double  [] GAPIN = new double [] {0.242, 0.200};
    
    private static final Font FDiaolg = new Font("Arial", 5, (int)(20));
    private static final Font FInside = new Font("Arial", 5, (int)(9));
    
    public static final int[] BASIC_FORMATS = new int[] { 0, 1, 3, 3, 2, 2, 3, 3, 3, 2, 2, 3, 2 };
    
    private Object TAKE_OBJ;
    private int refStatus;
    private int serviceVersion;
    
    
    private MTQueue playerStateQueue;
    private PlayerStateUpdaterThread playerStateThread;
    private boolean running;
    

    /**
     * Runs until running is cleared; the flag is checked only after each queued item is processed.
     * Any exception, including a queued item that is not an int[], is logged at debug level and
     * the loop continues.
     */
    class PlayerStateUpdaterThread extends Thread
    {
        @Override
        public void run()
        {
            while (running)
            {
                try
                {
                    int [] v = (int [])playerStateQueue.get();
                    processThumbnailBusyState(v);
                }
                catch (Exception e)
                {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }
    

    private JPanel pnlInfoTab;
    private JTextField lblRearType;
    private int rearVal;
             
    /**
     * Must run before addInfoTab and refreshRear, which use pnlInfoTab and lblRearType.
     */
    private void setupInfoTab()
    {
        
        pnlInfoTab = insertTab(20, "Info", 23, 36);
        
        JLabel lbl = new JLabel("Rear Type");
        lbl.setHorizontalAlignment(SwingConstants.LEADING);
        lbl.setFont(MTBeanConstants.fnt10);
        pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 10));
        
        
        lblRearType = new JTextField();
        lblRearType.setFont(MTBeanConstants.fnt10);
        lblRearType.setEditable(false);
        pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 13, 1, 23));
        
    }
    
    /**
     * Places the panel from row 3, below the Rear Type row, across the full 36-column width.
     */
    public void addInfoTab(JPanel pnl, String tabName)
    {

        pnlInfoTab.add(pnl, new MTGridLayoutConstraint(3, 0, 12, 36));
   
    }


    
    private JTabbedPane videoProcPane;
    private JPanel vProcBasicPanel;
    private JPanel vProcAdvPanel;

    
    private int rgbMode;

    
    private JPanel pnlVideoProc;

    private MTSliderH sliderAllGain ;
    private MTSliderH sliderChroma ;
    private MTSliderH sliderLuma_G ;
    
    private MTSliderH sliderLuma_Copy;
    
    private MTSliderH sliderB ;
    private MTSliderH sliderR ;
    private MTSliderH sliderBlack_Offset_G ;
    private MTSliderH slider_Offset_B ;
    private MTSliderH slider_Offset_R ;

    private MTSliderH sliderHue;
    
    private AudioCompressorLimiter audioPresicion1;
    private AudioCompressorLimiter audioPresicion2;
    private DynamicALMDisplay dynaAlmDisplay1;
    private DynamicALMDisplay dynaAlmDisplay2;
    private DynamicRALMDisplay dynaRalmDisplay1;
    private DynamicRALMDisplay dynaRalmDisplay2;
        

    
    /**
     * Sliders are created and registered in components here but not placed on any panel;
     * updateVideoProc places them once rgbMode is known. Resetting rgbMode to -1 holds off that
     * layout until then.
     */
    private void setupVProcPanel()
    {
        rgbMode = -1;
                
        
        pnlVideoProc = insertTab(6, "Video Processing", 18, 6);
        
        insertItem(pnlVideoProc, "vVideoMode", "vVideoMode_INFO", 0, 1, 2, 2, 4);
        insertItem(pnlVideoProc, "vRgbGammut", "vRgbGammut_INFO", 0, 3, 2, 2, 4);



        
        videoProcPane = new JTabbedPane();
        videoProcPane.setFont(MTBeanConstants.fnt10);
        
        pnlVideoProc.add(videoProcPane, new MTGridLayoutConstraint(2, 0, 16, 6));
                
        vProcBasicPanel = createTab(videoProcPane, "Basic", 16, 4);
        vProcAdvPanel = createTab(videoProcPane, "Advanced", 16, 4);
                
        
        sliderAllGain = new MTSliderH();
        sliderChroma = new MTSliderH();
        sliderLuma_G = new MTSliderH();
        sliderLuma_Copy = new MTSliderH();
        
        sliderB = new MTSliderH();
        sliderR = new MTSliderH();
        sliderBlack_Offset_G = new MTSliderH();
        slider_Offset_B = new MTSliderH();
        slider_Offset_R = new MTSliderH();
        
        sliderHue = new MTSliderH();
        
        try
        {
                        
            sliderAllGain.setParamID("vAllGain");
            sliderAllGain.setParamIDInfo("vAllGain_INFO");
            components.add(sliderAllGain);

            sliderChroma.setParamID("vChroma");
            sliderChroma.setParamIDInfo("vChroma_INFO");
            components.add(sliderChroma);

            sliderLuma_G.setParamID("vLuma");
            sliderLuma_G.setParamIDInfo("vLuma_INFO");
            components.add(sliderLuma_G);
            
            
            sliderLuma_Copy.setParamID("vYGain");
            sliderLuma_Copy.setParamIDInfo("vYGain_INFO");
            components.add(sliderLuma_Copy);
            
            sliderB.setParamID("vBGain");
            sliderB.setParamIDInfo("vBGain_INFO");
            components.add(sliderB);
            
            sliderR.setParamID("vRGain");
            sliderR.setParamIDInfo("vRGain_INFO");
            components.add(sliderR);
            
            sliderBlack_Offset_G.setParamID("vOffsetG");
            sliderBlack_Offset_G.setParamIDInfo("vOffsetG_INFO");
            components.add(sliderBlack_Offset_G);
            
            slider_Offset_B.setParamID("vOffsetB");
            slider_Offset_B.setParamIDInfo("vOffsetB_INFO");
            components.add(slider_Offset_B);

            slider_Offset_R.setParamID("vOffsetR");
            slider_Offset_R.setParamIDInfo("vOffsetR_INFO");
            components.add(slider_Offset_R);
            
            sliderHue.setParamID("vHue");
            sliderHue.setParamIDInfo("vHue_INFO");
            
            components.add(sliderHue);

            
           }
           catch (Exception e)
           {
           }

       
        // Switching sub-tabs rebuilds only the newly selected tab, taking back the sliders the
        // other tab had claimed.
        videoProcPane.addChangeListener( new ChangeListener(){
                @Override
                public void stateChanged(ChangeEvent ce)
                {
                    updateVideoProc();
                }}
        );
        
        
    }
 
    /**
     * Swing lets a component have only one parent, so adding a shared slider such as sliderB here
     * removes it from the other tab. That is why the selected tab is rebuilt on every tab switch.
     * Nothing is done while allDataInProgress is set, before the pane exists, or while rgbMode is
     * still -1.
     */
    private void updateVideoProc()
    {
        if (allDataInProgress==true || videoProcPane == null || rgbMode == -1)
        {
           return; 
        }
        
        int idx = videoProcPane.getSelectedIndex();
                
        if (idx == 0)
        {
            // The tab is cleared first so sliders from the previous rgbMode layout do not stay
            // alongside the new set.
            vProcBasicPanel.removeAll();
            
            // rgbMode 0 shows chroma, black offset and hue; any other known mode shows B and R
            // gains in their place.
            if (rgbMode == 0)
            {                
                
                vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
                
                vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));

                vProcBasicPanel.add(sliderChroma, new MTGridLayoutConstraint(5, 0, 2, 4));

                vProcBasicPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(8, 0, 2, 4));
                
                vProcBasicPanel.add(sliderHue, new MTGridLayoutConstraint(11, 0, 2, 4)); 
                
                refresh(sliderAllGain);

                refresh(sliderLuma_G);
                refresh(sliderChroma);
                refresh(sliderBlack_Offset_G);
                refresh(sliderHue);
            }
            else
            {
                
                
                vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
                
                vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));

                vProcBasicPanel.add(sliderB, new MTGridLayoutConstraint(5, 0, 2, 4));

                vProcBasicPanel.add(sliderR, new MTGridLayoutConstraint(7, 0, 2, 4)); 
                
                refresh(sliderAllGain);

                refresh(sliderLuma_G);
                refresh(sliderB);
                refresh(sliderR);

            }
            
            // Re-layout and repaint are needed because children were removed and added after the
            // panel was already shown.
            vProcBasicPanel.validate();
            vProcBasicPanel.invalidate();
            vProcBasicPanel.repaint();
        }
        else if (idx == 1)
        {
            vProcAdvPanel.removeAll();
            
            
                if (rgbMode == 0)
                {
                    // In mode 0 the advanced tab uses the vYGain slider where other modes reuse
                    // the vLuma slider.
                    vProcAdvPanel.add(sliderLuma_Copy, new MTGridLayoutConstraint(0, 0, 2, 4));
                    vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
                    vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
                    
               
                    
                    
                    vProcAdvPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(7, 0, 2, 4));
                    vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9, 0, 2, 4));
                    vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(11, 0, 2, 4));
                    
                    
                    refresh(sliderLuma_Copy);
                    refresh(sliderB);
                    refresh(sliderR);
                    refresh(sliderBlack_Offset_G);
                    refresh(slider_Offset_B);
                    refresh(slider_Offset_R);
                }
                else
                {
                    vProcAdvPanel.add(sliderLuma_G, new MTGridLayoutConstraint(0, 0, 2, 4));

                    vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
                    vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
                    
               
                    
                    
                    vProcAdvPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(7, 0, 2, 4));
                    vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9, 0, 2, 4));
                    vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(11, 0, 2, 4));
                    
                    
                    refresh(sliderLuma_G);
                    refresh(sliderB);
                    refresh(sliderR);
                    refresh(sliderBlack_Offset_G);
                    refresh(slider_Offset_B);
                    refresh(slider_Offset_R);
                    
                }
  
            
            
            vProcAdvPanel.validate();
            vProcAdvPanel.invalidate();
            vProcAdvPanel.repaint();
        }
        
        videoProcPane.repaint();
    }
    
    /**
     * Each slider placed on a tab is refreshed after being re-parented, so it shows current data
     * rather than what it held in the other tab.
     */
    private void refresh(MTSliderH bean)
    {
        bean.processAllData();
        bean.validate();
        bean.invalidate();
   
    }
    
    
   
}
