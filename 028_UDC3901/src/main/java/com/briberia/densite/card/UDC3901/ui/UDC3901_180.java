package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Swing panel for this card. It is itself the listener for its controls, timers and option panels,
 * so the callbacks for all of them arrive on this one object. The constant interfaces are
 * implemented so their constants can be used here without qualification.
 */
public class UDC3901_180 extends MultiMenuCollapsablePanel 
                         implements XVPCommonConstants, 
                                    UDC3901_0180Interface,
                                    ActionListener, 
                                    OptionPanelListener,
                                    AudioScaleControlParent,
                                    DoubleRangeControlledListener, 
                                    BeanValueChangeListener, 
                                    YCbCrPaletteListener, 
                                    MillisCountTimerClient,
                                    AFDSelectionPanelSMPTE.Listener, 
                                    ItemListener, 
                                    ChangeListener,
                                    AudioMixerConstants,
                                    AudioProcConstants,
                                    DolbyMetadataConstants,
                                    AudioDownmixConstants 
{

	/**
	 * Changing this value makes instances serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 6180054140319830949L;
    private static Logger log = Logger.getLogger(UDC3901_180.class);
    
    /**
     * Option texts end with "serial number: " so the card serial number can be appended straight
     * after the colon and space.
     */
    private static final String TXT_OPTION_2 = 
        "XVP-3901-OPT-AUD (Discrete AES and Internal Audio Processing Option)."
        + "\nXVP-3901-OPT-AUD is a software option that enables the discrete AES "
        + "I/Os and the 16 channel internal audio processing function for the "
        + "XVP-3901. This option is required to use the discrete AES I/O, process "
        + "the embedded audio and control the audio proc-amp and audio shuffler "
        + "functions.\nFor additional details, please consult our Web site at "
        + "http://www.vendor.example.\n\nTo activate the option on this card, please " 
        + "contact Example Systems Customer Service at +1-555-0100, and " 
        + "specify card serial number: "; 
    private static final String TXT_ACTIVATION_2 = "Audio activation";
    private static final String BE_CAREFUL_2 = 
        "Warning: If you disable the Audio option, you will need to enter the " +
        "license key again to reactivate it.";
    private static final String OPTION_ACT_2 = 
        "Discrete AES and Internal Audio Processing Option is Activated";
    private static final String OPTION_NACT_2 = 
        "Discrete AES and Internal Audio Processing Option is not Activated";
        
    private static final String TXT_ACTIVATION_1 = "Dynamic Processing activation";
    private static final String TXT_OPTION_1 = 
        "XVP-3901-OPT-DP (Dynamic Processing Option).\nXVP-3901-OPT-DP is a software option " +
        "that enables the Audio Dynamic Processing function for the " +
        "XVP-3901.\nFor additional details, please consult our Web site at " +
        "http://www.vendor.example." +
        "\n\nTo activate the option on this card, please contact Example Systems Customer Service at"
        + " +1-555-0100, and specify card serial number: ";
    private static final String BE_CAREFUL_1 =
        "Warning: If you disable the Dynamic Processing option, you will "
            + "need to enter the license key again to reactivate it.";
    private static final String OPTION_ACT_1 =
        "Dynamic Processing Option is Activated";
    private static final String OPTION_NACT_1 =
        "Dynamic Processing Option is not Activated";

	private static final String TXT_ACTIVATION_3 = "XVP Upgrade activation";
    /**
     * This text starts mid-sentence with " is a software option". It only reads correctly when
     * appended to one of the TXT_OPTION_3_Start entries, each of which ends with a product code.
     * It is neither static nor final, so each instance has its own copy.
     */
    private String TXT_OPTION_3= 
	" is a software option that enables all options for the "
	+ "XVP-3901.\nFor additional details, please consult our Web site at "
	+ "http://www.vendor.example." 
	+ "\n\nTo activate the option on this card, please contact Example Systems Customer Service at"
	+ " +1-555-0100, and specify card serial number: ";    
	
    /**
     * Each entry ends with the bare product code so that appending TXT_OPTION_3 completes the
     * sentence, e.g. "...XVP-3901-OPT-FULL is a software option...". Index order selects the
     * product, so keep entries aligned with whatever picks the index.
     */
    private static final String [] TXT_OPTION_3_Start = 
	    							{"XVP-3901-OPT-FULL (Full Option).\nXVP-3901-OPT-FULL",
	    							"XVP-3901-UG-XC2XVP (Upgrade from -XC to full XVP).\nXVP-3901-UG-XC2XVP",
	    							"XVP-3901-UG-UC2XVP (pgrade from -UC to full XVP).\nXVP-3901-UG-UC2XVP",
	    							"XVP-3901-UG-DC2XVP (Upgrade from -DC to full XVP).\nXVP-3901-UG-DC2XVP",
	    							"XVP-3901-UG-FS2XVP (Upgrade from -FS to full XVP).\nXVP-3901-UG-FS2XVP"
    };
    
    private static final String BE_CAREFUL_3 =
        "Warning: If you disable the Audio option, you will need to enter the " +
        "license key again to reactivate it.";
    private static final String OPTION_ACT_3 =
        "Full Option is Activated";
    private static final String OPTION_NACT_3 =
    	"Full Option is not Activated";

    
    private static final String TXT_ACTIVATION_4 = "XVP-3901-OPT-K";
    private static final String TXT_OPTION_4 =
        "XVP-3901-OPT-K (Key/Fill Option).\nXVP-3901-OPT-K is a software option " +
        "that enables Key/Fill option for the XVP-3901.\nFor additional details, " +
        "please consult our Web site at http://www.vendor.example." +
        "\n\nTo activate the option on this card, please contact Example Systems Customer Service at"
        + " +1-555-0100, and specify card serial number: ";
    private static final String BE_CAREFUL_4 =
        "Warning: If you disable the Full option, you will " 
            + "need to enter the license key again to reactivate it.";
    private static final String OPTION_ACT_4 =
        "Key/Fill Option is Activated";
    private static final String OPTION_NACT_4 =
        "Key/Fill Option is not Activated";

    

    /**
     * The text starts with an html tag so a Swing label renders it as HTML and honours the br line
     * breaks.
     */
    private static final String DEGLITCHER_NOTE = "<html><font size=3>Note:</font>" +
            "<br><font size=2>To be glitchless, both inputs must be less than one line apart " +
            "<br>and synchronous to the reference. Refer to the manual for details.</font></HTML>";
    private static final String[] radioInputLabels =
    { "Input 1", "Input 2" };

    
    /**
     * HTML text so the line breaks show in the confirmation dialog.
     */
    final static String PROCAMP_WARNING_MSG = "<HTML>You are about to change the proc-amp mode." +
    		"<BR>The current gain/offset values will be used. This may adversely affect the output picture. " +
    		"<BR><BR>Are you sure you want to proceed?" +
    		"<BR><BR> Click " +
    		"OK to change the proc-amp mode. <BR>" +
    		"Click Cancel to keep the current proc-amp mode.</HTML>";




    /**
     * Indexed by AFD code 0 to 31, so it must keep exactly 32 entries. Each value is a position in
     * AFD_TO_SUPPORTED_VALUES_SET. A supported code round-trips: 13 maps to 7, and SET[7] is 13.
     * Codes 0, 1, 5, 6, 7 and 12 map to 0, which is code 2. Codes 16, 17, 21, 22, 23 and 28 map to
     * 10, which is code 18.
     */
    private static final int[] AFD_TO_SUPPORTED_VALUES = {
        0,
        0,
        0,
        1,
        2,
        0,
        0,
        0,
        3,
        4,
        5,
        6,
        0,
        7,
        8,
        9,
        10,
        10,
        10,
        11,
        12,
        10,
        10,
        10,
        13,
        14,
        15,
        16,
        10,
        17,
        18,
        19
    };
    /**
     * The 20 AFD codes in list order. Position i is the code whose entry in
     * AFD_TO_SUPPORTED_VALUES is i. Adding or reordering codes here means renumbering that table
     * too.
     */
    private  static final int[] AFD_TO_SUPPORTED_VALUES_SET =
        {2, 3,4,8,9,10,11,13,14,15,18,19,20,24,25,26,27,29,30,31};





    /**
     * A single shared constraint instance, reused wherever the preset control is placed.
     */
    private static final MTGridLayoutConstraint PRESET_CONSTRAINT =
        new MTGridLayoutConstraint(1, 0, 1, 1);




    /**
     * The numbering is not in reading order: bottom is 2 and right is 3. Do not renumber on the
     * assumption that they run top, left, right, bottom.
     */
    private static final int TOP_SIDE = 0;
    private static final int LEFT_SIDE = 1;
    private static final int RIGHT_SIDE = 3;
    private static final int BOTTOM_SIDE = 2;

    // Monitors sizes
    private static final int H43_MONITOR = 120;
    /**
     * Both monitors are 90 high. The 4:3 width is 90 * 4 / 3 = 120.
     */
    private static final int V43_MONITOR = 90;
    /**
     * The 16:9 width is 90 * 16 / 9 = 160.
     */
    private static final int H169_MONITOR = 160;
    private static final int V169_MONITOR = 90;
    /**
     * The bounds arrays below are derived from these gaps, so changing a gap means recomputing
     * them.
     */
    private static final int TOP_GAP = 5;
    private static final int LEFT_GAP = 10;
    private static final int MONITOR_TB_GAP = 23;
    private static final int MONITOR_LR_GAP = 9;

    private static final String NO_RGB_EQUIV = "Invalid RGB";

    private static final String SD_VID_OUT = "Video Output (SD)";
    private static final String HD_VID_OUT = "Video Output (HD)";

    


    /**
     * Parallel to PCM_STR: the same index gives the color and the label of a channel type, so both
     * arrays must keep the same length and order.
     */
    static final private Color PCM_COLOR[] = {
        MTBeanConstants.PCM_NA,
        MTBeanConstants.PCM_PCM_COLOR,
        MTBeanConstants.PCM_NPCM_COLOR,
        MTBeanConstants.PCM_DOLBYE_COLOR,
        MTBeanConstants.PCM_AC3_COLOR
    };
    
    final private static int FULL_OPTION_TAB_NUMBER = 3;

    /**
     * Labels in the same order as PCM_COLOR.
     */
    final private static String PCM_STR[] =
    { "N/A", "PCM", "NPCM", "DolbyE", "AC3" };

    // player position
    private final static int[] IN_MONITOR_169_BOUNDS = { 19, 28, 160, 90 };
    /**
     * Laid out as x, y, width, height. x = LEFT_GAP + MONITOR_LR_GAP = 10 + 9 = 19, and y =
     * TOP_GAP + MONITOR_TB_GAP = 5 + 23 = 28. Width and height are the 4:3 monitor size.
     */
    private final static int[] IN_MONITOR_43_BOUNDS = { 19, 28, 120, 90 };
    /**
     * The image frame wraps the monitor with the gaps on both sides: width 160 + 2 * 9 = 178,
     * height 90 + 2 * 23 = 136, at position (LEFT_GAP, TOP_GAP).
     */
    private final static int[] IMAGE_MONITOR_169_BOUNDS = { 10, 5, 178, 136 };
    /**
     * Same as above for 4:3: width 120 + 2 * 9 = 138.
     */
    private final static int[] IMAGE_MONITOR_43_BOUNDS = { 10, 5, 138, 136 };

    /**
     * The row indices below stay under this count. Values between them that are not named (3, 6, 8
     * to 10) are left unused by this list.
     */
    private static final int LINES = 25;
    private static final int LINES_DB = 3;

    private static final int LINE_IN = 0; // (LINE_VP-1)
    private static final int LINE_VP = 1;
    private static final int LINE_ARC = 2;
    private static final int LINE_AP = 4;
    private static final int LINE_DYNAPROC = 5;
    private static final int LINE_MIXER = 7;
    private static final int LINE_REF = 11;
    private static final int LINE_ABUS = 12;
	private static final int LINE_THUMB = 13;
    private static final int LINE_ALM = 14;
    private static final int LINE_TEST = 15;
    private static final int LINE_FACTORY = 16;
    private static final int LINE_OPT = 17;
    private static final int LINE_ALARMS = 18;
    private static final int LINE_INFO = 19;
    
    private static final int LINES_PANEL = 34;
    private static final int LINES_TOP_PANE = 13;
    private static final String LINE_MIXER_TEXT = "Audio Output (HD)";
    private static final String LINE_MIXER_TEXT2 = "Audio Output (SD)";
    private static final String LINE_MIXER_TEXT3 = "Audio Output (AES)";
    private static final String LINE_AUD_ABUS_TEXT = "ABUS";

    // Video Processing
    private static final String HCROP_STR = "H Crop (%)";
    private static final String VCROP_STR = "V Crop (%)";
    private static final String TILT_STR = "Tilt (Lines)";
    private static final String PAN_STR = "Pan (Pixels)";
    private static final String SIDE_STR = "Side Panels (%)";
    private static final String LBOX_STR = "Letter Box (%)";
    private static final String ANA_STR = "Anamorphism (%)";
    private static final String LEFT_STR  = "Left (Pixels)";
	private static final String RIGHT_STR = "Right (Pixels)";
	private static final String TOP_STR = "Top (Lines)";
	private static final String BOTTOM_STR = "Bottom (Lines)";
    
    // Update Value
    private static MTParameter UPDATE_VAL_ONE = new MTParameter(new Integer(1), 1, true, 1);

    // Control State
    private static String SET_S = "SET";
    private static String INC_S = "INC";
    private static String DEC_S = "DEC";

    /**
     * The first three messages report that insertion overwrites incoming TC or VLI. The last three
     * report line insertion conflicts. Callers select one by index, so keep this order.
     */
    private static final String[] LINE_WARNING_MESSAGE = {
        "<HTML>Dolby metadata/AFD will overwrite incoming TC or VLI on insertion line. Refer to manual.</HTML>",
        "<HTML>Dolby metadata will overwrite incoming TC or VLI on insertion line. Refer to manual.</HTML>",
        "<HTML>AFD insertion will overwrite incoming TC or VLI on insertion line.  Refer to manual.</HTML>",
        "<HTML>Dolby metadata/AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",
        "<HTML>Dolby metadata/Timecode line insertion conflict.  Refer to manual.</HTML>",
        "<HTML>AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",};

	/**
	 * Three position labels per axis, with Center in the middle slot for both. POS_TOGGLE_STATES
	 * has one flag per label.
	 */
	private static final String[] POS_TOGGLE_H = {"Left","Center","Right"};
	private static final String[] POS_TOGGLE_V = {"Top","Center","Bottom"};
	private static final boolean[] POS_TOGGLE_STATES = {true, true, true};

    /**
     * Takes the default locale's number format, so the decimal separator shown follows that
     * locale. Being static, it is shared by all instances.
     */
    private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
    
    // Audio pair
    public static final String[] CH_PAIRS;
    /**
     * This and the other blank static finals below have no initializer here. Java requires each to
     * be assigned exactly once during class initialization.
     */
    public static final String[] CH_PAIRS2;
    public static final String[] CH_FIX_DLY;
    private static final String[] CH_FIX_DLY_DYNA;
            
    private static String[] ALM_PLAYER_TXT;

    // -------------------------------------------
    // VU METER
    // -------------------------------------------
    final static int METER_W = 90;
    final static int METER_H = 260;
    /**
     * Static and not final, so any instance that reassigns it changes the value for all of them.
     */
    static int MAX_W;

    final static int[][] WIDTH_PLAYER_1;

    final static int[][] HEIGHT_PLAYER_1;

    final static int[][] WIDTH_PLAYER_2;
    final static int[][] HEIGHT_PLAYER_2;

    static final String[] mmRadioLabels;

    // -----------------------------------
    // THUMBNAILS
    // -----------------------------------
    static final String[][] IMG_PATH;

    
    // LEDs for System Dashboard
    static final String[][] IMG_PATH_AUDIO;

    static final String[] IMG_PATH_HARDWARE_FAILURE;

    public static final String[] TH_GRP;

    static final int TH_WINDOW_MAX_W = 400;
    static final int TH_WINDOW_MAX_H = 320;
    static final int TH_NAME_GAP = 12;
    
    /**
     * Public, static and not final, so any class can replace these arrays.
     */
    public static double[] EXP_RATIOS; 
    public static double[] COMP_RATIOS; 

    private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";

    // -------------------------------------------------
    
	private boolean allDataInProgress;

    private int videoFormat;
    
    private boolean refPresence;

    private ProxyProcessorImpl ppImpl;
    
    private BeanConfirmationListenerImpl confirmatonListener; 
    
	private JButton btnProfiles;

    private ProfileTransferPanel profiler;
    
    private MTComboBox cardSystemComboBox;

    private JTabbedPane videoProcPane;
    private JPanel vProcBasicPanel;
    private JPanel vProcAdvPanel;
    private int rgbMode;

    private JPanel pnlVideoProc;

    private MTSliderH sliderAllGain;

    private MTSliderH sliderChroma;

    private MTSliderH sliderLuma_G;

    private MTSliderH sliderLuma_Copy;

    private MTSliderH sliderB;

    private MTSliderH sliderR;

    private MTBChoice rgbChoice;

    private MTSliderH sliderBlack_Offset_G;

    private MTSliderH slider_Offset_B;

    private MTSliderH slider_Offset_R;

    private MTSliderH sliderHue;

    private OptionPanel oppAudioProcamp;
    private OptionPanel keyFillOption;
    private OptionPanel oppIAP;
    private OptionPanel oppFull;

    private JTabbedPane paneOptions;

    boolean startupTh = true;

    private ThumbnailPlayer[] thPlayer;

    private CheckBox2[] thChk;

    /** Panel where all Thumbnails are embedded */
    private JPanel pnlPlayerContainer;

    /** Active thumbnails counter */
    private int activeThCount;
    
    /** Reference to the last ThumbnailPlayer instance 
     * activated by user. */
    private int activeThIndex; 

    /** Table of thumbnails checkbox states */
    private int[] thChkVal;    
    /** Table of thumbnails possible state, according to 
     * intersection between service option and card platform.*/
    private int[] thBusyState;
    private int[] workingFormat;
    private int thumbSize = -1;
    
    private SelectionListenerImpl selListener;

    private AudioScaleControl asc;

    private AlmPlayer[] vuMeters;

    private CustomizedRadio[] mmAlmRadio;

    private int[] mmAlmDisplay;

    private JButton[] btnReset;

    private int[] meterStatus;

	private JPanel pnlDB_Title;

	private JLabel tabName;

	private JPanel pnl_HD_ARC_1;
	private JPanel topMonitors_HD;

	private JPanel inMonitor_HD_Panel;
	private JPanel outMonitor_HD_Panel;

	private XPanelUI inMonitor_HD_Panel_UI;
	private XPanelUI outMonitor_HD_Panel_UI;
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;

	private SpinButton3 hd_spin_vcrop;

	private SpinButton3 hd_spin_line;

	private SpinButton3 hd_spin_hcrop;

	private SpinButton3 hd_spin_col;

	private SpinButton3 hd_spin_side_lbox;

	private SpinButton3 hd_spin_ana;

	private MTLockToggleButton lockVcrop_HD;

	private MTLockToggleButton lockHcrop_HD;

	private MTLockToggleButton lockAna_HD;

	private MTLockToggleButton lockSideLbox_HD;

	private MTCheckBox centerVcrop_HD;

	private MTCheckBox centerHcrop_HD;

	/** Masking: Right panel spinner */
	private SpinButton spin_maskRight_HD;
	/** Masking: Left panel spinner */
	private SpinButton spin_maskLeft_HD;
	/** Masking: Top panel spinner */
	private SpinButton spin_maskTop_HD;
	/** Masking: Bottom panel spinner */
	private SpinButton spin_maskBottom_HD;
	
	/**
	 * Four mask values, all starting at zero, for the HD tab.
	 */
	private int[] mask_HD  = {0, 0, 0, 0};

	// tab SD
	private JPanel pnl_SD_ARC_1;
	private JPanel topMonitors_SD;

	private JPanel inMonitor_SD_Panel;
	private JPanel outMonitor_SD_Panel;

	private XPanelUI inMonitor_SD_Panel_UI;
	private XPanelUI outMonitor_SD_Panel_UI;
	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;

	private SpinButton3 sd_spin_vcrop;

	private SpinButton3 sd_spin_line;

	private SpinButton3 sd_spin_hcrop;

	private SpinButton3 sd_spin_col;

	private SpinButton3 sd_spin_side_lbox;

	private SpinButton3 sd_spin_ana;

	private MTLockToggleButton lockVcrop_SD;

	private MTLockToggleButton lockHcrop_SD;

	private MTLockToggleButton lockAna_SD;

	private MTLockToggleButton lockSideLbox_SD;

	private MTCheckBox centerVcrop_SD;

	private MTCheckBox centerHcrop_SD;
	
	/** Masking: Right panel spinner */
	private SpinButton spin_maskRight_SD;
	/** Masking: Left panel spinner */
	private SpinButton spin_maskLeft_SD;
	/** Masking: Top panel spinner */
	private SpinButton spin_maskTop_SD;
	/** Masking: Bottom panel spinner */
	private SpinButton spin_maskBottom_SD;
	
	/**
	 * Four mask values, all starting at zero, for the SD tab, kept separate from mask_HD.
	 */
	private int[] mask_SD  = {0, 0, 0, 0};

	private MTComboBox cmbAFD_HD;

	private MTComboBox cmbAFD_SD;

	private MTComboBox cmbOut_HD;

	private MTComboBox cmbOut_AR;


	private JLabel lblOutAR_HD;

	private JLabel lblOutAR_SD;

	private JLabel lblInFormat_HD;

	private JLabel lblInFormat_SD;


	private RangeControlledImpl rcImpl;

	private ImageIcon img43;

	private ImageIcon img169;

	private MTSliderH sliderTimingH_HD;

	private MTSliderH sliderTimingV_HD;

	private MTSliderH sliderTimingH_SD;

	private MTSliderH sliderTimingV_SD;

	private MTComboBox hdFieldMode;
	private MTComboBox hdFieldMode_SD;

	private JLabel lblTotalDelay_HD;

	private JLabel lblTotalDelay_SD;

	private ToggleGroup presetsToggle_HD;

	private ToggleGroup presetsToggle_SD;

	private JTabbedPane pane_HD;

	private JTabbedPane pane_SD;

	private JButton btnBg_HD;

	private JLabel lblSampleBg_HD;

	private int[] yCbCrColor_HD;

	private YCbCrPaletteBasic yCbCrSelector_HD;

	private JButton btnBg_SD;

	private JLabel lblSampleBg_SD;

	private int[] yCbCrColor_SD;

	private YCbCrPaletteBasic yCbCrSelector_SD;
	
	protected JButton btnAFDPreset;

	protected AFDSelectionPanelSMPTE afdSelPanel;

	protected int afdValue;

	protected JTextField txtAFDValue;

	protected JLabel lblAFD;

	protected int afdMode;

	private int outFormat;

	private int outAspectRatio;

	private int afdIn;

	private int typeConv;

	private int typeConv_SD;

	private JLabel lblOutFormat_HD;

	private JLabel lblOutFormat_SD;

	private JLabel lblTimingValue;

	private JLabel lblTimingValue2;

	private MTComboBox cmbDetEnhMode;
	private MTComboBox cmbDetEnhModeV;
	private MTComboBox cmbMPegProc;
	
	private MTSliderH sldrDetEnhHD_SD;

	private MTSliderH sldrDetEnhSD;

	private JLabel lblAFdInserted;

	private JLabel lblAFdInserted_SD;

	private JLabel lblAFdDetected;

	private JLabel lblAFdDetected_SD;

	private JLabel lblCurrentPreset;

	private MTButtonChoice btnUserLoad;

	private MTButtonChoice btnUserSave;

    private ImageIcon[][] imgInputStatus_DashBoard;

    private ImageIcon[][] imgAudio_DashBoard;

    private ImageIcon[] imgHardware_DashBoard;

    private DashItemStatus in1StatusDbItem;

    private DashItemStatus in2StatusDbItem;

    private DashItemStatus audStatusDbItem;

    private DashItemStatus hardwareFailureDbItem;

    private MTStatusInfo in1StausValue;

    private MTStatusInfo in2StausValue;

    private MTStatusInfo audStatusValue;

    private MTStatusInfo hardFailStatusValue;

    private int aud_option;

    private int iapStatus;

    private int cardSystem;

    private int model; 
    
    private CustomizedRadio radioInput;

    private boolean[] radioInputStates; 

    private PcmChannelStatus[] pcmLabels;

    private JCheckBox chkFactoryParameters;

    private JCheckBox chkFactoryAlarms;

	private JButton btnFactory;

    private JTextField lblRearType;

    private JPanel pnlTake;

    private JTabbedPane audioPaneMixerAES;

    private JPanel pnlInfoTab;

	private JTextField lblCardModel;

	private JTextField lblFiberModule;

	private JLabel lblWarningMessage1;

	private JLabel lblWarningMessage2;

	private int serviceVersion;

    private JPanel[] audioTabs;

	private JPanel pnDnMix;

	private JTabbedPane metaPane;

	private JLabel[] lblGBandLines;

    private JButton[] btnAutoDelay;
    
}
