package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.ChoiceProxyProcessor;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.MTQueue;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
        ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {
    private static final long serialVersionUID = 1494288705392382923L;
    private static Logger log = Logger.getLogger(HCO1821_66.class);
    private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to " +
    			"lock on the current video input. <br>To enable the Clean Switch, you must first set the "+
    			"reference selection to Auto, External or URS in the Reference page</font></html>";
    private static String msec = LEX.GenericUnits[2];
    
    /**
     * Puts a single combo for the given input's format parameter into the panel. input indexes
     * INPUT_PREFIX. The mapped value, not the raw index, is sent to the service.
     */
    class FormatSelectionParameterPanel extends LevelAlarmPanel {
        MTComboBox cmb;

        FormatSelectionParameterPanel(int input) {
            super();
            try {
                cmb = (MTComboBox) insertItem(this, INPUT_PREFIX[input] + "vFormatTypeIn", INPUT_PREFIX[input]
                        + "vFormatTypeIn" + "_INFO", 2, 0, 1, 5, 7);
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
                cmb.setSendMappedValueToService(true);
            } catch (Exception e) {
                log.error(e);
            }
        }

        /**
         * The combo's enabled state is kept in step with the panel's.
         */
        protected void setBeanEnabled(boolean beanEnable) {
            super.setBeanEnabled(beanEnable);
            cmb.setBeanEnabled(beanEnable);
        }

    }
    
    /**
     * Supplies a {title, message} pair only for chOpMode and chkAlarmMode, compared by reference.
     * Every other source gets null.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            String[] ret = null;
            if (source == chOpMode) {
                ret = new String[2];
                ret[0] = "Confirmation";
                ret[1] = "<html><font size=3>Are You sure you want to change this parameter?</font></html>";

                return ret;
            }
            if (source == chkAlarmMode) {
                ret = new String[2];
                ret[0] = "Confirmation";
                ret[1] = "<html><font size=3>Are You sure you want to change this parameter?</font></html>";
                return ret;
            }
            return null;
        }
    }

    
    /**
     * Runs only while running is true, so running must be set before start(). Each state is read
     * as four ints, state[0]..state[3]. Any exception, including a short array, is logged at debug
     * level and the loop continues.
     */
    class PlayerStateUpdaterThread extends Thread {

        public void run() {

            while (running) {
                try {
                    int[] state = (int[]) playerStateQueue.get();
                    if (log.isDebugEnabled())
                        log.debug("PlayerStateUpdaterThread.THUMBNAIL_DYNAMIC_STATE [" + state[0] + "," + state[1] + ","
                                + state[2] + "," + state[3] + "]");
                    processThumbnailBusyState(state);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }    

    
    public interface AlarmSelectListener {
        public void alarmSelected(AlarmsPanel panel, int idx);
    }

    private static int MAX_W = 195;
    /**
     * 3 possible thumbnail sizes: S, M and L.
     */
    private static final int WIDTH_PLAYER_1[][] = { { 80, 160, 320 }, { 80, 160, 320 },
            { 120, 240, MAX_W * 2 },
            { 106, 213, MAX_W * 2 } };
    /**
     * Heights use integer math from left to right, so each value is rounded down. Row 2, L: 270 *
     * 195 * 2 / 480 = 105300 / 480 = 219. Row 3, L: 240 * 390 / 426 = 219.
     */
    private static final int HEIGHT_PLAYER_1[][] = { { 60, 120, 240 },
            { 60, 120, 240 },
            { 67, 135, 270 * MAX_W * 2 / 480 }, { 60, 120, 240 * MAX_W * 2 / 426 } };

    /**
     * 3 possible thumbnail sizes: S, M and L.
     */
    private static final int WIDTH_PLAYER_2[][] = { { 80, 160, MAX_W },
            { 80, 160, MAX_W },
            { 120, MAX_W, MAX_W },
            { 106, MAX_W, MAX_W }
    };

    /**
     * Sizes wider than MAX_W are scaled to MAX_W with integer truncation. For example, 240 * 195 /
     * 320 = 146, and 135 * 195 / 240 = 109. Rows 2 and 3 therefore end up 195 x 109 in both M and
     * L.
     */
    private static final int HEIGHT_PLAYER_2[][] = { { 60, 120, 240 * MAX_W / 320 }, // conserve aspect ratio
            { 60, 120, 240 * MAX_W / 320 },
            { 67, 135 * MAX_W / 240, 270 * MAX_W / 480 },
            { 60, 120 * MAX_W / 213, 240 * MAX_W / 426 }
    };

    /**
     * Maps a working format to a row of the player size tables.
     */
    private static final int WORKING_FORMAT_TO_PLAYER_SIZE[] = { 0,1,2,2,3,3,2,2,2,3,3,2,3,2,2 };
    
    private static final int TH_WINDOW_MAX_W = 400;
    private static final int TH_WINDOW_MAX_H = 320;
    private static final int TH_NAME_GAP = 12;

    private static final String[] mmRadioLabels = { "OFF", "Thumbnail" };

    private static final String TXT_ACTIVATION_1 = "Clean Switch activation";

    private static final String TXT_OPTION_1 = "HCO-1821-OPT-CS(Clean Switch Option).\nHCO-1821-OPT-CS enables the Clean Switch option on the HCO-1821. It allows clean transitions between two video sources of the same format.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Vendor Customer Service at +1-555-0100, and specify card serial number: ";

    private static final String BE_CAREFUL_1 = "Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.";

    private static final String OPTION_ACT_1 = "Clean Switch is Activated";

    private static final String OPTION_NACT_1 = "Clean Switch is not Activated";

    /**
     * Seven output timing steps in ascending order, symmetric around 0.0.
     */
    protected static final double[] TIMING_OUT = { -2.0, -1.0, -0.5, 0.0, 0.5, 1.0, 2.0 };

    final static Color[] STATUS_COLORS = { MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK,
            Color.GRAY };

    // PANELS TO DISPLAY THE STATE AND THE PROPERTIES OF ALARM PARAMETERS
    final static String BASIC_PANEL = "BASIC_PANEL";

    final static String LEVEL_PANEL = "LEVEL_PANEL";

    final static String FORMAT_PANEL = "FORMAT_PANEL";

    final static String DURATION_PANEL = "DURATION_PANEL";

    final static String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";

    final static String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";

    static AttributedString atProbing;

    static AttributedString atLevel;

    static AttributedString atStatus;

    static AttributedString atRef;

    static Map mapText12;

    static Map mapText15;

    public static final BevelBorder ALARM_BORDER;

    private static final int DISPLAY_LINE_WIDTH = 6;

    private static final int DISPLAY_LINE_CORNER = 3;

    private static final Color DIAPLY_REF = new Color(130, 100, 20);

    private int DISPLAY_LINES = 6;

    private static final int LINE_TEXT_W = 10;

    private static String LEVEL_VALUES[] = { "  OFF", "  1", "  2" };

    static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);

    private static String[] ALM_PLAYER_TXT = { "OFF", "RALM" };

    private static final String[] GLOBAL_ALARMS_TABLE_NAME = { "Parameter", "Enable", "LED Color", "Status" };

    static final String[] INPUT_NAMES_VID = { "Carrier Detect", "Video Error", "Format Mismatch", "Timing Error",
            "Black Detect", "Freeze Detect" };

    /**
     * Maps each row of INPUT_NAMES_VID to its parameter index. Index 4 is skipped, so "Black
     * Detect" maps to 5 and "Freeze Detect" maps to 6. Both arrays must keep the same length and
     * order.
     */
    static final int[] INPUT_TGL_TO_PARAM_CONV = {0,
            1,
            2,
            3,
            5,
            6
    };

    static final String[] GLOBAL_NAMES = {
            "Ref. Presence",
            "Backup Input",
            "Bypass Mode",
            "GPI Power Box"
    };

    /**
     * Position of the status or properties in the array.
     */
    static final int[] GLOBAL_TGL_TO_PARAM_CONV = { 27, 28, 29, 30, 31, 32 };

    static final String[] INPUT_NAMES_AUD = { "Audio Grp1", "Audio Grp2", "Audio Grp3", "Audio Grp4", "Silence CH1",
            "Silence CH2", "Silence CH3", "Silence CH4", "Silence CH5", "Silence CH6", "Silence CH7", "Silence CH8",
            "Silence CH9", "Silence CH10", "Silence CH11", "Silence CH12", "Silence CH13", "Silence CH14",
            "Silence CH15", "Silence CH16" };

    /**
     * NumberFormat.getInstance() uses the default locale, so the decimal separator follows that
     * locale. With the pattern "#.###" set in the static block, 2.0 prints as "2" and 1.5 prints
     * as "1.5", with at most three fractional digits.
     */
    static DecimalFormat decimalTimingFormat = (DecimalFormat) NumberFormat.getInstance();

    private static final String[] DURATION_CONST = { "0", "0.050", "0.100", "0.150", "0.200", "0.250", "0.300", "0.500",
            "0.750" };

    private static final int LINE_SWITCH = 0;

    private static final int LINE_ALARMS = 1;

    private static final int LINE_TIMING = 2;

    private static final int LINE_OP_MODE = 3;

    private static final int LINE_REF = 4;

    private static final int LINE_AUD_EMBED = 5;

    private static final int LINE_OPTIONS = 12;

    private static final int LINE_FACTORY = 14;

    protected static final int LINE_INFO = 16;

    private static final int LINE_PRESET_MODE = 17;

    /**
     * Matches the tab index passed to insertTab and pnlTabs in setupThumbnail.
     */
    private static final int LINE_THUMB = 10;

    private static final int LINE_ALM = 9;

    static final int METER_W = 98;

    static final int METER_H = 220;

    protected static int BASIC_ALARM_OFFSET = 0;

    static {
        Map mapText1 = new HashMap();
        mapText1.put(TextAttribute.FAMILY, "Dialog");
        mapText1.put(TextAttribute.SIZE, new Float(10.0F));
        atStatus = new AttributedString("Status", mapText1);
        atProbing = new AttributedString("Alarm", mapText1);
        atLevel = new AttributedString("Level", mapText1);

        mapText12 = new HashMap();
        mapText12.put(TextAttribute.FAMILY, "Dialog");
        mapText12.put(TextAttribute.SIZE, new Float(12.0F));
        mapText12.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

        mapText15 = new HashMap();
        mapText15.put(TextAttribute.FAMILY, "Dialog");
        mapText15.put(TextAttribute.SIZE, new Float(15.0F));
        mapText15.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

        atRef = new AttributedString("Ref", mapText12);

        ALARM_BORDER = new _BevelBorder(new Color(204, 204, 204), new Color(153, 153, 153));

        decimalTimingFormat.applyPattern("#.###");
    }

    protected int thumbSize = -1;

    /**
     * Instance initializers like this one, and ASI_SIGNAL and NO_SIGNAL below, run during
     * construction. Their getter methods are therefore called before initComponents.
     */
    protected String[] DEVICE_VALID_FORMATS = getDeviceValidFormat();

    JLabel tabName;

    int selectedTab;

    int displayedMode;

    ChoiceProxyProcessor chProxyProcessorTake;

    protected CheckBox2 chkTakeControl;

    AudioScaleControl asc;

    AlmPlayer vuMeters[];

    CustomizedRadio mmAlmRadio[];

    JLabel mmAlmRadioLabels[];

    int mmAlmDisplay[];

    JButton btnReset[];

    int meterStatus[];

    JButton btnProfiles;

    protected ProfileTransferPanel profiler;

    JPanel pnlPresets;

    private JPanel pnlDB;

    private MTDashBoard3 dBoard;

    private JTabbedPane paneAlarms;

    protected AlarmsPanel pnlVideo;

    private AlarmsPanel pnlAudio;

    private LevelAlarmPanel basicPanel1_V, basicPanel2_V;

    private LevelAlarmPanel levelPanel1_V, levelPanel2_V;

    private FormatSelectionParameterPanel formatPanel1, formatPanel2;

    private DurationAlarmPanel durationPanel1_V, durationPanel2_V;

    private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;

    private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;

    private AlarmSelectListener alarmClickListener;
    
    private JPanel pnlAlarmControlContainer1;

    private JPanel pnlAlarmControlContainer2;

    private CardLayout cl_AlarmConfig1;

    private CardLayout cl_AlarmConfig2;

    /**
     * 0 based index of the selected alarm , in the video tab.
     */
    private int selectedAlarmVideo;

    /**
     * 0 based index of the selected alarm at the audio tab.
     */
    private int selectedAlarmAudio;

    private GlobalAlarmsPanel globalAlarms;

    private int lines[];

    private int pixels[];

    private int outTiming;

    private int workingFormat[];

    
    private int lastWorkingFormat[];


    private int inToRefTiming_Lines[];

    private double inToRefTiming_Microsec[];

    private double inToRefTiming[];

    private JLabel lblTIming1, lblTIming2;

    private JPanel pnlDisplay;

    private boolean allDataInProgress;

    private OptionPanel csOptionPanel;

    protected JPanelSwitch pnlSwitch;

    protected int inToOut;

    protected ToggleGroup tglSwitch;

    protected JButton btnTake;

    protected int payLoad;

    protected int takeStatus;

    protected int takeCounter;

    protected JLabel lblTake;

    private BeanConfirmationListenerImpl confirmationListener;

    private MTBChoice chOpMode;

    protected SelectionListenerImpl selListener;

    private String[] rtspStrings;

    /**
     * One group index per alarm pair; both start at -1.
     */
    private int almPairToGroups[] = { -1, -1 };

    private JLabel[] lblPairs;

    private JLabel lblStatus;

    private int alarmMode;

     private MTCheckBox chkAlarmMode;

    private int timingAlarm1, timingAlarm2;

    protected Slider2 spin1Interval;

    private int spin1IntervalValue;
    
    
    private  ThumbnailPlayer thPlayer[];
    protected CheckBox2 thChk[];

    private JPanel pnlPlayerContainer;  
    
    int activeThCount, activeThIndex;

    private int thChkVal[];

    private int[] thBusyState;  

    protected int panelCsEnabled = -1;

    protected int panelOpMode = -1;

    private int[] inputStatus;

    protected int csOption;


    private MTQueue playerStateQueue;

    private PlayerStateUpdaterThread playerStateThread;

    private boolean running;

    private int fwVersion;

    private CheckBox2 chkCS;

    protected JTabbedPane switchPane;

    protected JPanel pnlReference;

    protected final int ASI_SIGNAL = getASISignalIndex();
    protected final int NO_SIGNAL = getNoSignalIndex();

    protected JTabbedPane paneOptions;

   


    /**
     * Builds the whole panel. The state arrays are created before any setup method so that the
     * builders find them already allocated.
     */
    protected void initComponents() {

        initCollapseableLayout(21, 25, 1, 3, 0, 16, new double[] { 15.0D, 20.0D, 5.0D, 80.0D }, new boolean[] { true,
                false,
                true,
                false });

        fwVersion = 100;

        activeThCount = -1;
        spin1IntervalValue = 0;

        confirmationListener = new BeanConfirmationListenerImpl();
        
        selListener = new SelectionListenerImpl();

        alarmMode = -1;
        useProgressBar = true;

        tabName = new JLabel();
        addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
        tabName.setHorizontalAlignment(JLabel.CENTER);

        DISPLAY_LINES = 6;

        selectedAlarmVideo = -1;
        selectedAlarmAudio = -1;

        // One entry per thumbnail checkbox, matching the four players built in setupThumbnail.
        thChkVal = new int[] { 0, 0, 0, 0 };

        lines = new int[] { 0, 0 };
        pixels = new int[] { 0, 0 };
        // A -1 working format is not a valid index into WORKING_FORMAT_TO_PLAYER_SIZE.
        workingFormat = new int[] { -1, -1};
        lastWorkingFormat = new int[] { -1, -1};
        inputStatus = new int[] { -1, -1 };

        outTiming = -1;
        inToRefTiming_Lines = new int[] { 0, 0 };

        inToRefTiming_Microsec = new double[] { 0, 0 };
        inToRefTiming = new double[] { 0, 0 };

        // Four entries, one per ThumbnailPlayer.
        thBusyState = new int[] { -1, -1, -1, -1 };  

        setupProxyProcessors();
        dBoard = createDashboard();

        setupSwitchPanel();

        setupAlarmsPanel();

        setupTimingPanel();
        setupOpModePanel();

        setupReferencePanel();

        setupOptionPanel();

        setupPresetsPanel();

        createAudioEmbedPanel();

        setupALM();

        setupThumbnail();

        addAlarmControl(tabsPanel, 15, 0, 1, 1, getAlarmControlName());
        
        
        // The updater thread and its queue exist only when not solo. Otherwise playerStateQueue
        // stays null and running stays false. The queue must exist and running must be true before
        // start(), or run() would exit at once or fail on the first get().
        if (!isSolo) {
            running = true;
            playerStateQueue = new MTQueue();
            playerStateThread = new PlayerStateUpdaterThread();
            playerStateThread.start();
        }        
        setSize(530, 530);

    }
    
    protected String getAlarmControlName() {
        
        return "HCO1821_66";
    }


    /**
     * Creates four players and four checkboxes; TH_GRP needs at least four entries. Any exception
     * is logged, and the tab may then be left partly built.
     */
    protected void setupThumbnail() {
        try {
            JPanel pnl = insertTab(10, "Thumbnail", 14, 2);
            // In solo mode no player-state thread runs, so the tab is disabled.
            if (isSolo)
                pnlTabs[10].setEnabled(false);

            JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);

            pnlPlayerContainer = new JPanel();
            pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());

            pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));

            // With a null layout, the players added here must be positioned by explicit bounds.
            pnlPlayerContainer.setLayout(null);

            thPlayer = new ThumbnailPlayer[4];            
            
            for (int i = 0; i < 4; i++) {
                thPlayer[i] = new ThumbnailPlayer("HCO1821_" + i);
            }
            thChk = new CheckBox2[4];
            for (int i = 0; i < 4; i++) {                
                thChk[i] = new CheckBox2(TH_GRP[i], 1, 1, 0, 0, false, null);
                thChk[i].addSelectionListener(selListener);
                pnlPlayer.add(thChk[i], new MTGridLayoutConstraint(0, i, 1, 1));
            }

            setupThumbnailControlPanel(pnl);
        } catch (Exception e) {
            log.error("setupThumbail - Error building Thumbnail panel", e);
        }
    }

    /**
     * Exceptions propagate to setupThumbnail, which logs them.
     */
    protected void setupThumbnailControlPanel(JPanel parentPanel) throws Exception {

        JPanel pnlControl = createGroupPane(parentPanel, "Control", 4, 4, 11, 0, 3, 2);
        MTCheckBox ch;
        ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0,
                1,
                1,
                JLabel.LEFT);
        ch.setFramed(false);
        ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput2", "dThumbnailInput2_INFO", 0, 1,
                1,
                1,
                JLabel.LEFT);
        ch.setFramed(false);
        
        ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailProgram", "dThumbnailProgram_INFO", 0, 2,
                1,
                1,
                JLabel.LEFT);
        ch.setFramed(false);
        ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailPreview", "dThumbnailPreview_INFO", 0, 3,
                1,
                1,
                JLabel.LEFT);
        ch.setFramed(false);
        
        MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO", 1, 0,
                2,
                1,
                7);
        cmb.setTitle("Mode");
        cmb.setCellsForComponents(0, 1);

        cmb = (MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO", 1, 1, 2, 1,
                7);
        cmb.setTitle("Format");
        cmb.setCellsForComponents(0, 1);

        cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO", 1, 2, 2, 1,
                7);
        cmb.setTitle("Quality");
        cmb.setCellsForComponents(0, 1);

        cmb = (MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO", 1, 3, 2, 1,
                7);
        cmb.setTitle("Refresh Rate");
        cmb.setCellsForComponents(0, 1);
 
        // The label says "[N/A]" until a slot is known; the listener reacts to user toggles.
        chkTakeControl = new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]", 1, 1, 0, 0, false, null);
        chkTakeControl.addSelectionListener(selListener);
        pnlControl.add(chkTakeControl, new MTGridLayoutConstraint(3, 0, 1, 4));

    }


 
}
