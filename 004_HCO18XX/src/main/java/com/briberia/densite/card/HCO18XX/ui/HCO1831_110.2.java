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
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_110  extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener,SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener
{
    static Logger log=Logger.getLogger(HCO1831_110.class);

    static AttributedString atProbing;
    static AttributedString atLevel;
    static AttributedString atStatus;
    static AttributedString atRef;
    static Map mapText12;
    static Map mapText15;

    final public static BevelBorder ALARM_BORDER= new _BevelBorder(new Color(204,204,204),new Color(153,153,153));
    private final static Color DIAPLY_REF=new Color(130,100,20);

    private int DISPLAY_LINES=6;

    private static String LEVEL_VALUES[]=new String[]{"  OFF","  1" ,"  2"};
    final static  Font fntStatus=new Font("SansSerif", Font.PLAIN, 9);
    private static String ALM_PLAYER_TXT[]=new String[]{"OFF","RALM"};
    private static final String GLOBAL_ALARMS_TABLE_NAME[]=new String[]{"Parameter","Enable","LED Color","Status"};

    final static String INPUT_NAMES_VID[]=new String[]{"Carrier Detect","Video Error","Format Mismatch","Timing Error","Black Detect","Freeze Detect"};
    /**
     * Maps a row in INPUT_NAMES_VID to its parameter index. Parameter 4 is skipped, so row 4
     * "Black Detect" reads parameter 5. Keep both arrays the same length.
     */
    final static int INPUT_TGL_TO_PARAM_CONV[]=new int[]{0,1,2,3,5,6};

    //=================== The names of non changing toggles table =======================
    final static String GLOBAL_NAMES[]=new String[]{"Ref. Presence","Backup Input","Bypass Mode","GPI Power Box"};
    /**
     * Global toggle row i maps to parameter 27+i, e.g. "Ref. Presence" is 27 and "GPI Power Box"
     * is 30.
     */
    final static int GLOBAL_TGL_TO_PARAM_CONV[]=new int[]{27,28,29,30,31,32};

    static  final String INPUT_NAMES_AUD[]=new String[]{"Audio Grp1","Audio Grp2","Audio Grp3","Audio Grp4","Silence CH1","Silence CH2","Silence CH3","Silence CH4","Silence CH5","Silence CH6","Silence CH7","Silence CH8","Silence CH9","Silence CH10","Silence CH11","Silence CH12","Silence CH13","Silence CH14","Silence CH15","Silence CH16"};

    /**
     * The cast relies on getInstance() returning a DecimalFormat for the default locale, which
     * also sets the decimal separator. "#.###" keeps up to three fraction digits, e.g. 1.23456
     * becomes "1.235".
     */
    static DecimalFormat decimalTimingFormat=(DecimalFormat)NumberFormat.getInstance();
    static
    {
        Map mapText1=new HashMap();
        mapText1.put(TextAttribute.FAMILY , "Dialog");
        mapText1.put(TextAttribute.SIZE,  new Float(10.0f));
        atStatus= new AttributedString("Status",mapText1);
        atProbing= new AttributedString("Alarm",mapText1);
        atLevel= new AttributedString("Level",mapText1);

        mapText12=new HashMap();
        mapText12.put(TextAttribute.FAMILY , "Dialog");
        mapText12.put(TextAttribute.SIZE,  new Float(12.0f));
        mapText12.put(TextAttribute.WEIGHT,TextAttribute.WEIGHT_BOLD);

        mapText15=new HashMap();
        mapText15.put(TextAttribute.FAMILY , "Dialog");
        mapText15.put(TextAttribute.SIZE,  new Float(15.0f));
        mapText15.put(TextAttribute.WEIGHT,TextAttribute.WEIGHT_BOLD);

        atRef=new AttributedString("Ref",mapText12);

        decimalTimingFormat.applyPattern("#.###");
    }


    private static final String[] DURATION_CONST =new String[]{"0","0.050","0.100","0.150","0.200","0.250","0.300","0.500","0.750"};

    JLabel tabName;

    private MTDashBoard3 dBoard;

    private int selectedAlarmVideo;
    private int selectedAlarmAudio;

    private int[] lines;
    private int[] pixels;

    private int outTiming;
    private int[] workingFormat;
    private int[] lastWorkingFormat;
    private int[]   inToRefTiming_Lines;
    private double[]   inToRefTiming_Microsec;
    private double[]   inToRefTiming;
    private BeanConfirmationListenerImpl confirmationListener;
    private SelectionListenerImpl  selListener;
    private int alarmMode;
    private int spin1IntervalValue;
    int activeThCount;
    private int[] thChkVal;
    private int[]      thBusyState;

    private int[]  inputStatus;
    private MTQueue playerStateQueue;
    private PlayerStateUpdaterThread playerStateThread;

    private boolean running;

    private JTabbedPane videoProcPane;

    private JPanel vProcBasicPanel;

    private int rgbMode;

    private AudioCompressorLimiter audioPresicion1;
    private AudioCompressorLimiter audioPresicion2;

    private DynamicALMDisplay dynaAlmDisplay1;
    private DynamicALMDisplay dynaAlmDisplay2;
    private DynamicRALMDisplay dynaRalmDisplay1;
    private DynamicRALMDisplay dynaRalmDisplay2;

    /**
     * Width and height are paired by index, e.g. index 3 is 1437 by 1080.
     */
    private static final int[] WIDTH_SCREEN= new int[]{725, 725 , 955 , 1437 };
    private static final int[] HEIGHT_SCREEN= new int[]{487 , 575 , 720 , 1080 };
    private static final double[] GAP = new double[]{ 0.23,0.2};
    private static final double[] GAPIN = new double[]{ 0.242,0.2};
    private static final Font FDiaolg= new Font("Arial",5, 20);
    private static final Font FInside= new Font("Arial",5, 9);
    /**
     * Indexed by format number (13 entries). Every value is between 0 and 3.
     */
    public static final int[] BASIC_FORMATS=new int[]{0,1,3,3,2,2,3,3,3,2,2,3, 2};

    private Object TAKE_OBJ;

    private int refStatus;
    private int serviceVersion;
    private JPanel pnlInfoTab;
    private JTextField lblRearType;
    private  int rearVal;

    class BeanConfirmationListenerImpl implements BeanConfirmationListener
    {
        /**
         * Returns a title and an HTML message for chOpMode and chkAlarmMode. For every other
         * source it returns null.
         */
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend)
        {
            if(source==chOpMode)
            {
                return new String[]{"Confirmation","<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
            }
            if(source==chkAlarmMode)
            {
                return new String[]{"Confirmation","<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
            }
            return null;
        }
    }

    /**
     * Worker that drains playerStateQueue and passes each int[] to processThumbnailBusyState. It
     * exits once running is false; any exception is logged at debug level and the loop carries on
     * with the next item.
     */
    class PlayerStateUpdaterThread extends Thread
    {
        @Override
        public void run()
        {
            while(running)
            {
                try
                {
                    int[] v=(int[])playerStateQueue.get();
                    processThumbnailBusyState(v);
                }
                catch (Exception e)
                {
                    log.debug("PlayerStateUpdaterThread.run ",e);
                }
            }
        }
    }

    class JLabelQuality extends JLabel
    {
        int status;

        void setStatus(int s)
        {
            status=s;
            repaint();
        }

        @Override
        public void paint(Graphics g)
        {
            int w=getWidth();
            int h=getHeight();
            // A zero-sized label paints nothing, which also keeps w-2 and h-2 from going negative.
            if(w!=0 && h!=0)
            {
                g.setColor(Color.BLACK);
                g.drawRect(0,0,w-1,h-1);
                // The rectangle colour stays black here, so any status other than 0 to 3 fills the
                // label black.
                if(status==0)
                    g.setColor(Color.GRAY);
                else if(status==1)
                    g.setColor(MTBeanConstants.ALARM_GREEN);
                else if(status==2)
                    g.setColor(Color.YELLOW);
                else if(status==3)
                    g.setColor(MTBeanConstants.ALARM_RED);
                g.fillRect(1,1,w-2,h-2);
            }
        }
    }

    class JLabelAlarm extends JLabel
    {
        int status;

        /**
         * s is used directly as an index into imagesStatusPresence, so it must be a valid index
         * into that array.
         */
        void setStatus(int s)
        {
            status=s;
            repaint();
        }

        @Override
        public void paint(Graphics g)
        {
            int w=getWidth();
            int h=getHeight();
            if(w!=0 && h!=0)
            {
                // status icon centered, 15x15
                g.drawImage(imagesStatusPresence[status].getImage(),(w-15)/2,(h-15)/2,15,15,null);
            }
        }
    }

    JLabelQuality lblVideoQuality;
    int globalLipsyncStatus;
    int[] vidParams;
    BGPanel bgPanel;
    JLabel[] lblDelayAudio;
    JLabel[] lblDelayAudioFrm;
    JLabelQuality[] lblAudioQuality;
    JLabelAlarm[] lblAlarms;
    JLabelAlarm lblAlarmGrp1;
    JLabelAlarm lblAlarmGrp2;
    int[][] audParams;
    int[] audAlarmStatus;
    JTextArea txtDebug;
    static final String[] DEBUG_CH=new String[]{"V","A1","A2","A3","A4","A5","A6","A7","A8"};
    static DecimalFormat lipsyncMsecFormat=(DecimalFormat)NumberFormat.getInstance();
    static DecimalFormat lipsyncFrameFormat=(DecimalFormat)NumberFormat.getInstance();
    static final String UNLOCKED="Unlocked";
    ImageIcon[] imagesStatusPresence;
    private int[] alarmGrp;
    private JLabelAlarm lblGroupA;
    private JLabelAlarm lblGroupB;
    private JLabel lblMinMaxGrpA;
    private JLabel lblMinMaxGrpB;

    /**
     * This block comes after the lipsync format fields in the source, so both formats already
     * exist when their patterns are applied. "#.##" turns 3.14159 into "3.14", and "#.#" turns
     * 2.76 into "2.8".
     */
    static
    {
        lipsyncMsecFormat.applyPattern("#.##");
        lipsyncFrameFormat.applyPattern("#.#");
    }

    protected void initComponents()
    {
        TAKE_OBJ=new Object();
        refStatus=-10;
        initCollapseableLayout(21,21,1,3,0,20,new double[]{15,20,5,80},new boolean[]{true,false,true,false});

        activeThCount=-1;
        spin1IntervalValue=0;
        confirmationListener = new BeanConfirmationListenerImpl();
        selListener =  new SelectionListenerImpl();

        alarmMode=-1;
        useProgressBar=true;

        tabName= new JLabel();
        addInsideRightPanel(tabName,new MTGridLayoutConstraint(2,0,1,1));
        tabName.setHorizontalAlignment(JLabel.CENTER);

        DISPLAY_LINES=6;
        selectedAlarmVideo=-1;
        selectedAlarmAudio=-1;

        // The fixed-size arrays are created here. Code that indexes them, such as the four
        // thumbnail slots in thBusyState, relies on these lengths.
        thChkVal=new int[]{0,0,0,0};
        lines=new int[]{0,0};
        pixels=new int[]{0,0};
        workingFormat=new int[]{-1,-1};
        lastWorkingFormat=new int[]{-1,-1};
        inputStatus=new int[]{-1,-1};
        outTiming=-1;
        inToRefTiming_Lines=new int[]{0,0};
        inToRefTiming_Microsec=new double[]{0.0,0.0};
        inToRefTiming=new double[]{0.0,0.0};
        thBusyState=new int[]{-1,-1,-1,-1};
        audioPresicion1= new AudioCompressorLimiter();
        audioPresicion2= new AudioCompressorLimiter();


        //===================== Dynamic Alarms ====================================
        dynaAlmDisplay1=new DynamicALMDisplay(8,15);
        dynaAlmDisplay2=new DynamicALMDisplay(8,15);
        dynaRalmDisplay1 =new DynamicRALMDisplay(4);

        dynaRalmDisplay2 =new DynamicRALMDisplay(4);
        // Four RALM entries, matching the size passed to both DynamicRALMDisplay constructors, are
        // switched on for each display.
        for (int i = 0; i < 4; i++)
        {
            dynaRalmDisplay1.setRalmActive(i,true);
            dynaRalmDisplay2.setRalmActive(i,true);
        }

        // The setup calls run in this order inside one try block. If one throws, the remaining
        // setups and the player-state thread are skipped. The error is only logged, and setSize
        // still runs.
        try
        {
            setupProxyProcessors();
            dBoard= createDashboard();
            setupSwitchPanel();
            setupAlarmsPanel();
            setupTimingPanel();
            setupOpModePanel();
            setupReferencePanel();
            setupLipsyncPanel();
            setupVProcPanel();
            setupAudioProcPanel();
            setupDynaProcPanel();
            setupOptionPanel();
            setupPresetsPanel();
            setupInfoTab();
            setupSlateOverlay();
            setupALM();
            setupThumbail();
            addAlarmControl( tabsPanel ,15, 0,1,1, "HCO1831_110");
            if(!isSolo)
            {
                // running must be true before start(), or the loop would end at once. In solo mode
                // no queue or thread is created, so playerStateQueue stays null.
                running=true;
                playerStateQueue= new MTQueue();
                playerStateThread= new PlayerStateUpdaterThread();
                playerStateThread.start();
            }
        }
        catch (Exception ex)
        {
            log.error("initComponents" ,  ex);
        }
        setSize(530,530);
    }

    private void setupInfoTab()
    {
        pnlInfoTab = insertTab(20,"Info",23, 36);

        final JLabel s=new JLabel("Rear Type");

        s.setHorizontalAlignment(JLabel.LEADING);
        s.setFont(MTBeanConstants.fnt10);
        pnlInfoTab.add(s, new MTGridLayoutConstraint(2,0,1,10));

        lblRearType = new JTextField();
        lblRearType.setFont(MTBeanConstants.fnt10);
        lblRearType.setEditable(false);
        pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2,13,1,23));


    }

    private void refreshRear(   )
    {
        // Service versions below 200 read rear names from HCO_REARS_100, all later ones from
        // HCO_REARS_200. A rearVal at or past the table length leaves the field's text and colour
        // as they were.
        if(serviceVersion<200)
        {
            if(rearVal<HCO_REARS_100.length)
            {
                lblRearType.setText(HCO_REARS_100[rearVal]);
                // The highlighted entry differs by table: index 2 for the older table, index 3 for
                // the newer one.
                if (rearVal == 2)
                    lblRearType.setForeground(Color.RED);
                else
                    lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            }
        }
        else
        {
            if(rearVal<HCO_REARS_200.length)
            {
                lblRearType.setText(HCO_REARS_200[rearVal]);
                if(rearVal==3)
                    lblRearType.setForeground(Color.RED);
                else
                    lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            }
        }
    }

    /**
     * setupInfoTab must have run first, since pnlInfoTab is created there.
     */
    public void addInfoTab(JPanel pnl ,String tabName)
    {
        pnlInfoTab.add(pnl,new MTGridLayoutConstraint(3,0,12,36));
    }

    private void setupVProcPanel()
    {
        rgbMode=-1;
        pnlVideoProc=insertTab(6,"Video Processing",18,6);
        insertItem(pnlVideoProc,"vVideoMode","vVideoMode_INFO",0,1,2,2,4);
        insertItem(pnlVideoProc,"vRgbGammut","vRgbGammut_INFO",0,3,2,2,4);

        videoProcPane = new JTabbedPane();
        videoProcPane.setFont(MTBeanConstants.fnt10);
        pnlVideoProc.add(videoProcPane,new MTGridLayoutConstraint(2,0,16,6));

        vProcBasicPanel=createTab(videoProcPane,"Basic",16,4);
        vProcAdvPanel=createTab(videoProcPane,"Advanced",16 ,4 );


        // The sliders are built outside the try block, so the fields are never null even if
        // registering one of them throws. Such an exception is swallowed, and the sliders after it
        // are not added to components.
        sliderAllGain= new MTSliderH();
        sliderChroma= new MTSliderH();
        sliderLuma_G= new MTSliderH(); //Luma Gain
        sliderLuma_Copy= new MTSliderH();//Y Gain
        sliderB= new MTSliderH();
        sliderR= new MTSliderH();
        sliderBlack_Offset_G= new MTSliderH();
        slider_Offset_B= new MTSliderH();
        slider_Offset_R= new MTSliderH();
        sliderHue= new MTSliderH();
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
        catch (Exception ex){
        }

        // Switching between the Basic and Advanced tabs triggers updateVideoProc.
        videoProcPane.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent ce)
            {
                updateVideoProc();
            }
        });
    }
}
