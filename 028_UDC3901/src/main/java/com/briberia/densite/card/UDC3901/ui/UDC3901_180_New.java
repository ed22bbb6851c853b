package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.MTQueue;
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

import org.apache.log4j.Logger;

// UI panel for the UDC3901 card.
public class UDC3901_180_New extends MultiMenuCollapsablePanel2
        implements XVPCommonConstants, UDC3901_0180Interface, ActionListener, AudioScaleControlParent,
        DoubleRangeControlledListener, BeanValueChangeListener, YCbCrPaletteListener,
        MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent, 
        AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants {

  /**
   * Keep this value fixed so that serialized instances stay readable across builds of this class.
   */
  private static final long serialVersionUID = 6180054140319830949L;

  private static Logger log = Logger.getLogger(UDC3901_180_New.class);
    
  /**
   * Order matters wherever a rear type is used as an index here; "Undefined Rear" stays last after
   * the generic entry.
   */
  public static final String[] UDC3901_REARS = { "XVP-3901-3DRP",
                                                 "XVP-3901-3DRP-F", 
                                                 "XVP-3901-3TRP", 
                                                 "XVP-3901-3TRP-F",
                                                 "XVP-3901-3DRP-4AESIN",
                                                 "XVP-3901-3DRP-4AESIN-F",
                                                 "XVP-3901-3DRP-R",
                                                 "XVP-3901-3DRP-R-F",
                                                 "UDC-3901-3DRP",
                                                 "UDC-3901-3+SRP",
                                                 LEX.GenericKeys[46],
                                                 "Undefined Rear"
                                                };
  private static final String DEGLITCHER_NOTE = "<html><font size=3>Note:</font><br><font size=2>To be glitchless, both inputs must be less than one line apart <br>and synchronous to the reference. Refer to the manual for details.</font></HTML>";
  private static final String[] radioInputLabels = {"Input 1","Input 2"};
  static final String PROCAMP_WARNING_MSG = "<HTML>You are about to change the proc-amp mode.<BR>The current gain/offset values will be used. This may adversely affect the output picture. <BR><BR>Are you sure you want to proceed?<BR><BR> Click OK to change the proc-amp mode. <BR>Click Cancel to keep the current proc-amp mode.</HTML>";
  private static final String FOLLOW_METADATA_TITLE = "Default Metadata Config";
  private static final String MANUAL_METADATA_TITLE = "Manual Downmix Config"; 
  private static final String METADATA_WARNING_MSG = "<HTML>To complete this operation, both metadata generators settings should be different than Custom or Factory.<br>Go to Metadata path1 and 2, select Presets tab and do \"Save Generator\".</HTML>";

  /**
   * Maps any 5-bit AFD code (0..31) to an index into AFD_TO_SUPPORTED_VALUES_SET, so the table
   * must keep 32 entries and every entry must stay within 0..19. For each code listed in the set,
   * the round trip returns the code itself: 13 maps to 7, and set[7] is 13. Codes outside the set
   * fall back to index 0 (code 2) when below 16, and to index 10 (code 18) from 16 upward. For
   * example, 21 maps to 10, which gives 18.
   */
  private static final int[] AFD_TO_SUPPORTED_VALUES = { 0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 
                                                         0, 7, 8, 9, 
                                                         10, 10, 10, 11, 12, 10, 10, 10,
                                                         13, 14, 15, 16, 10, 17, 18, 19                                                               
                                                       };
  
  /**
   * The 20 codes the AFD selection can show, in ascending order. Changing this order or its length
   * means rebuilding every index in AFD_TO_SUPPORTED_VALUES.
   */
  private static final int[] AFD_TO_SUPPORTED_VALUES_SET = { 2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31 };
  
  private static final MTGridLayoutConstraint PRESET_CONSTRAINT = new MTGridLayoutConstraint(1, 0, 1, 1);
  
  //UI CONSTANTS FOR HD TAB INTERFACE
  private static final int TOP_SIDE = 0;      //CONSTANT TO DEFINE THE TOP SIDE OF IMAGEMONITOR PANEL
  /**
   * The side values do not follow declaration order: bottom is 2 and right is 3. Keep the numbers
   * and do not renumber by position.
   */
  private static final int LEFT_SIDE = 1;     //CONSTANT TO DEFINE THE LEFT SIDE OF IMAGEMONITOR PANEL
  private static final int RIGHT_SIDE = 3;    //CONSTANT TO DEFINE THE RIGHT SIDE OF IMAGEMONITOR PANEL
  private static final int BOTTOM_SIDE = 2;   //CONSTANT TO DEFINE THE BOTTOM SIDE OF IMAGEMONITOR PANEL
  private static final int H43_MONITOR = 120; //CONSTANT TO DEFINE THE HORIZONTAL DIMENSION OF 4x3 ASPECT RATIO MONITOR
  private static final int V43_MONITOR = 90;  //CONSTANT TO DEFINE THE VERTICAL DIMENSION OF 4x3 ASPECT RATIO MONITOR
  private static final int H169_MONITOR = 160;//CONSTANT TO DEFINE THE HORIZONTAL DIMENSION OF 16x9 ASPECT RATIO MONITOR
  private static final int V169_MONITOR = 90; //CONSTANT TO DEFINE THE VERTICAL DIMENSION OF 16x9 ASPECT RATIO MONITOR
  private static final int TOP_GAP = 5;
  private static final int LEFT_GAP = 10;
  private static final int MONITOR_TB_GAP = 23;   //WITHIN THE THE TWO MONITORS IN OUT DISTANCE VERTICAL
  private static final int MONITOR_LR_GAP = 9;//WITHIN THE TWO MONITORS IN OUT DISTANCE HORIZONTAL
        
  private static final String NO_RGB_EQUIV = "Invalid RGB";
  
  private static final String SD_VID_OUT = "SD Output";
  protected String HD_VID_OUT;

  /**
   * Parallel to PCM_STR: the same index gives the colour and the label for one channel state. Both
   * arrays must keep five entries in the same order.
   */
  private static final Color[] PCM_COLOR = {   MTBeanConstants.PCM_NA, MTBeanConstants.PCM_PCM_COLOR, MTBeanConstants.PCM_NPCM_COLOR, 
                                               MTBeanConstants.PCM_DOLBYE_COLOR, MTBeanConstants.PCM_AC3_COLOR }; 
  
  private static final int FULL_OPTION_TAB_NUMBER = 3;
  
  /**
   * Same order as PCM_COLOR: index 0 "N/A" pairs with PCM_NA, and index 4 "AC3" pairs with
   * PCM_AC3_COLOR.
   */
  private static final String[] PCM_STR = { "N/A", "PCM", "NPCM", "DolbyE", "AC3" };
  
  //IN MONITOR SMALL SLIDER BOUNDINGS  
  private static final int[] IN_MONITOR_169_BOUNDS = { 19, 28, H169_MONITOR, V169_MONITOR };
  /**
   * The last two entries are the bare monitor size. For 4x3 this is 120 by 90, placed at 19, 28.
   */
  private static final int[] IN_MONITOR_43_BOUNDS = { 19, 28, H43_MONITOR, V43_MONITOR }; 
  /**
   * The outer panel is the monitor plus a fixed margin of 18 wide and 46 high. For 16x9 this gives
   * 160+18 = 178 by 90+46 = 136; for 4x3 it gives 138 by 136.
   */
  private static final int[] IMAGE_MONITOR_169_BOUNDS = { 10, 5, (H169_MONITOR + 18), (V169_MONITOR + 46) };
  private static final int[] IMAGE_MONITOR_43_BOUNDS = { 10, 5, (H43_MONITOR + 18), (V43_MONITOR + 46) };
  
  /**
   * Every LINE_ row named here is below LINES (24). The highest is LINE_INFO at 20. Gaps between
   * the named rows are left without names in this class.
   */
  private static final int LINES = 24;
  private static final int LINES_DB = 3;
  private static final int LINE_IN = 0;
  private static final int LINE_VP = 1;
  private static final int LINE_VID = 2;
  private static final int LINE_AUD = 4;
  private static final int LINE_AUD_OUT = 6;
  protected static final int LINE_AUD_META = 8;
  private static final int LINE_REF = 12;
  private static final int LINE_ABUS = 13;
  private static final int LINE_THUMB = 14;
  private static final int LINE_TEST = 15;
  protected static final int LINE_FACTORY = 16;
  protected static final int LINE_3D_OPERATING_MODE = 18;
  private static final int LINE_ALARMS = 19;
  private static final int LINE_INFO = 20;
  private static final int LINES_PANEL = 34;
  private static final int LINES_TOP_PANE = 13;
  
  protected String LINE_MIXER_TEXT;
  private static final String LINE_MIXER_TEXT2 = SD_VID_OUT;
  private static final String LINE_AUD_ABUS_TEXT = "ABUS";

  private static final String HCROP_STR = "H Crop (%)";
  private static final String VCROP_STR = "V Crop (%)";
  private static final String TILT_STR = "Tilt (Lines)";
  private static final String PAN_STR = "Pan (Pixels)";
  private static final String SIDE_STR = "Side Panels (%)";
  private static final String LBOX_STR = "Letter Box (%)";
  private static final String ANA_STR = "Anamorphism (%)";
  private static final String LEFT_STR = "Left (Pixels)";
  private static final String RIGHT_STR = "Right (Pixels)";
  private static final String TOP_STR = "Top (Lines)";
  private static final String BOTTOM_STR = "Bottom (Lines)";

  /**
   * One instance is shared by every panel of this class.
   */
  private static MTParameter UPDATE_VAL_ONE = new MTParameter(new Integer(1), 1, true, 1);
  
  protected static String SET_S = "SET";
  protected static String INC_S = "INC";
  protected static String DEC_S = "DEC";

  /**
   * Ten messages. Any index that selects one must stay in 0..9, and reordering the array changes
   * which warning appears for a given index.
   */
  private static final String[] LINE_WARNING_MESSAGE = {
    "<HTML>Dolby metadata/AFD will overwrite incoming TC on insertion line. Refer to manual.</HTML>", 
    "<HTML>Dolby metadata will overwrite incoming TC on insertion line. Refer to manual.</HTML>",
    "<HTML>AFD insertion will overwrite incoming TC on insertion line.  Refer to manual.</HTML>",
    "<HTML>Dolby metadata/AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",
    "<HTML>Dolby metadata/Timecode line insertion conflict.  Refer to manual.</HTML>",
    "<HTML>AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",
    "<HTML>Timecode 2 will overwrite Timecode 1 insertion.  Refer to manual.</HTML>",
    "<HTML>Dolby metadata/VLI line insertion conflict.  Refer to manual.</HTML>",
    "<HTML>Dolby metadata/VLI will overwrite incoming TC on insertion line. Refer to manual.</HTML>",
    "<HTML>VLI will overwrite incoming TC on insertion line. Refer to manual.</HTML>" };
  
  //Initial states of the position toggle groups.
  private static final boolean[] POS_TOGGLE_STATES = { true, true, true };
  
  /**
   * A single formatter is shared by every panel. DecimalFormat is not synchronized, so concurrent
   * use from several threads can garble output. It takes the default locale's format, so the
   * decimal separator follows that locale. The cast fails at class load if the locale's
   * NumberFormat is not a DecimalFormat.
   */
  private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();
  
  /**
   * These blank static finals get their values in a static initializer. Java requires each to be
   * assigned there exactly once, or the class does not compile.
   */
  public static final String[] CH_PAIRS;
  public static final String[] CH_PAIRS2;
  public static final String[] CH_PAIRS2_AES;
  public static final String[] MIXER_CH;

  private static final String[] CH_FIX_DLY_DYNA;

  private static String[] ALM_PLAYER_TXT;

  static final int METER_W = 90;
  static final int METER_H = 260;
  static int MAX_W;

  static final int[][] WIDTH_PLAYER_1;
  static final int[][] HEIGHT_PLAYER_1;
  
  static final int[][] WIDTH_PLAYER_2;
  static final int[][] HEIGHT_PLAYER_2;
  
  static final String[] mmRadioLabels;
  
  static final String[][] IMG_PATH;
  
  static final String[][] IMG_PATH_AUDIO;
  
  static final String[] IMG_PATH_HARDWARE_FAILURE;
  
  public static final String[] TH_GRP;

  static final int TH_WINDOW_MAX_W = 400;
  static final int TH_WINDOW_MAX_H = 320;
  static final int TH_NAME_GAP = 12;
  
  private static double[] EXP_RATIOS;
  private static double[] COMP_RATIOS;
  
  private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";  
  
  private static final String[] TABLE_TITLES;
  
  protected int videoFormat;
  
  private ProxyProcessorImpl ppImpl;
  private BeanConfirmationListenerImpl confirmatonListener;
  
  //PROFILE TOOL STUFF
  protected JButton btnProfiles;
  private ProfileTransferPanel profiler;
  private boolean refPresence;

  //CARD SYSTEM
  private MTComboBox cardSystemComboBox;
  protected boolean allDataInProgress;

  //********************************************************************
  class BeanConfirmationListenerImpl implements BeanConfirmationListener {
    //getConfirmationMessage()
    public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
      // Returns null when no prompt applies. Otherwise it returns a pair whose first element is
      // the heading and second is the message. Only the card system combo and the proc-amp mode
      // choice can produce a prompt.
      String[] messageArray = null;
      // The cast runs before the source is checked, so every source must send an Integer. A null
      // value throws NullPointerException and any other type throws ClassCastException, even from
      // sources that never prompt.
      int value = ((Integer) valueToSend).intValue();

      if (source == cardSystemComboBox ) {
        // Warns only when the new value is lower than the current "dCardSystemConfig". With a
        // current value of 2, choosing 1 prompts, while choosing 2 or 3 goes through silently.
        if (getValue("dCardSystemConfig") > value) {
          messageArray = new String[] { "Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG };
        }     
      } else if( source == rgbChoice ) {
    	  // When this check is false, the proc-amp mode changes with no prompt.
    	  if(isProcSlidersNotZero() ) {      
  	        messageArray = new String[] { "Please confirm your change", PROCAMP_WARNING_MSG };
    	  }
      } 
      return messageArray;
    }
  }

  //Proc Amp
  private JTabbedPane videoProcPane;
  private JPanel vProcBasicPanel;
  private JPanel pnlVideoProc;
  private JPanel vProcAdvPanel;
  private int rgbMode;
  private MTSliderH sliderAllGain;
  private MTSliderH sliderChroma;
  private MTSliderH sliderLuma_G;
  private MTSliderH sliderB;
  private MTSliderH sliderR;
  private MTBChoice rgbChoice;
  private MTSliderH sliderBlack_Offset_G;
  private MTSliderH slider_Offset_B;
  private MTSliderH slider_Offset_R;
  private MTSliderH sliderHue;
  
  protected String serialNumber;  
  boolean startupTh = true;

  //THUMBNAIL COMPONENTS  
  private ThumbnailPlayer[] thPlayer;
  private CheckBox2[] thChk;  
  private JPanel pnlPlayerContainer;  
  private int activeThCount;// No of active videos at a thumbnail request from the user..
  private int activeThIndex;// Index of the active video...
  private int[] thChkVal;

  // To know the Status of the ThumbNail Checkbox
  private int[] thBusyState;
  private int[] workingFormat;
  protected int thumbSize = -1;

  //----------------------------------- SPLITTER PANE
  private SelectionListenerImpl selListener;

  //------------------------------------------------ AUDIO SCALE
  private AudioScaleControl asc;

  //Audio tabs.
  private JPanel[] audioTabs;  
  
  protected int model;
  protected int rearType;
  
  //AUDIO MIXER METER DATA
  private AlmPlayer[] vuMeters;  
  private CustomizedRadio[] mmAlmRadio;  
  private int[] mmAlmDisplay;
  private JButton[] btnReset;
  private int[] meterStatus;  
  
  private JPanel pnlDB_Title;
  private JLabel tabName;
  protected JPanel pnl_HD_ARC_1; 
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
  private SpinButton spin_maskRight_HD;
  private SpinButton spin_maskLeft_HD;  
  private SpinButton spin_maskTop_HD;
  private SpinButton spin_maskBottom_HD;
  private int[] mask_HD;
    
  {
    // Each panel gets its own four zero entries. mask_SD gets the same through its field
    // initializer below.
    mask_HD = new int[] { 0, 0, 0, 0 };
  }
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
  private SpinButton spin_maskRight_SD;
  private SpinButton spin_maskLeft_SD;
  private SpinButton spin_maskTop_SD;
  private SpinButton spin_maskBottom_SD;
  private int[] mask_SD = { 0, 0, 0, 0 };
  
  protected MTComboBox cmbAFD_HD;
  private MTComboBox cmbAFD_SD;
  private MTComboBox cmbOut_HD;
  private MTComboBox cmbOut_AR;
  private JLabel lblOutAR_HD;
  private JLabel lblOutAR_SD;
  protected JLabel lblInFormat_HD;
  protected JLabel lblInFormat_SD;
  private RangeControlledImpl rcImpl;

  private ImageIcon img43;
  private ImageIcon img169;

  //FIELD MODE COMPONENTS
  private MTSliderH sliderTimingH_HD;
  private MTSliderH sliderTimingV_HD;
  private MTSliderH sliderTimingH_SD;
  private MTSliderH sliderTimingV_SD;
  private MTComboBox hdFieldMode, hdFieldMode_SD;
  private JLabel lblTotalDelay_HD, lblTotalDelay_SD;
       
  private ToggleGroup presetsToggle_HD, presetsToggle_SD;
  
  //Backgroud Color Chooser Button
  protected JTabbedPane pane_HD;
  protected JTabbedPane pane_SD;
  protected JButton btnBg_HD;
  protected JLabel lblSampleBg_HD;
  private int[] yCbCrColor_HD;
  private YCbCrPaletteBasic yCbCrSelector_HD;
  
  private JButton btnBg_SD;
  private JLabel lblSampleBg_SD;
  private int[] yCbCrColor_SD;
  private YCbCrPaletteBasic yCbCrSelector_SD;
  
  protected JButton btnAFDPreset;
  protected AFDSelectionPanelSMPTE afdSelPanel;

  //UI DATA VALUE FIELDS
  protected int afdValue;
  protected JTextField txtAFDValue;
  protected JLabel lblAFD;
  protected int afdMode;
  private int outFormat;
  private int outAspectRatio;
  private int afdIn;
  private int typeConv;
  private int typeConv_SD;
    
  private JLabel lblOutFormat_HD, lblOutFormat_SD, lblTimingValue, lblTimingValue2;
  private MTComboBox cmbDetEnhMode, cmbDetEnhModeV, cmbMPegProc;
  private MTSliderH sldrDetEnhHD_SD, sldrDetEnhSD;
  protected JLabel lblAFdInserted;
  private JLabel lblAFdInserted_SD;
  protected JLabel lblAFdDetected;
  private JLabel lblAFdDetected_SD, lblCurrentPreset;
  protected JLabel[] lblUserPresets;
   
  //DASHBOARD
  private ImageIcon[][] imgInputStatus_DashBoard;
  private ImageIcon[][] imgAudio_DashBoard;
  private ImageIcon[] imgHardware_DashBoard;
  
  // Colored Icons    
  private DashItemStatus in1StatusDbItem;
  private DashItemStatus in2StatusDbItem;
  private DashItemStatus audStatusDbItem;
  private DashItemStatus hardwareFailureDbItem;
  private MTStatusInfo in1StausValue;
  private MTStatusInfo in2StausValue;
  private MTStatusInfo audStatusValue;
  private MTStatusInfo hardFailStatusValue;
  
  protected int cardSystem;
    
  //Radio button controlling channel level displays.
  private CustomizedRadio radioInput;
  private boolean[] radioInputStates;
  //Audio Channel Status Indicators.
  private PcmChannelStatus[] pcmLabels;
  protected JCheckBox chkFactoryParameters;
  protected JCheckBox chkFactoryAlarms;
  protected JButton btnFactory;
  protected JButton btnLoadUser;
  protected JButton btnSaveUser;
    
  //Rear Type.
  private JTextField lblRearType;
    
  //Info Tab
  protected JPanel pnlInfoTab;
  protected JTextField lblFiberModule;
  protected JLabel lblWarningMessage1;
  protected JLabel lblWarningMessage2;
    
  //Metadata Input Tabs.
  protected JTabbedPane metaPane_HD, metaPane_SD;  
  
  private JLabel[] lblGBandLines;
  private JButton[] btnAutoDelay;  
  private JPanel pnlAudioProcStatus;
    
  //Dolby Metadata
  private byte[] dolbyDelayBytes;
  private int[] pcmValues;  
  
  private ComboBox2 toggleOutPos, toggleOutPos_SD;
  private int hPos_out, vPos_out, hPos_out_SD, vPos_out_SD;
  
  //Optical Fiber Module.
  private JPanel pnlFib;    
  protected JPanel pnlFibOut;
  private JTextField txtFiberWarning;    
  protected JTabbedPane audioPaneMixerTab;
  protected JTabbedPane audioPaneMixerTab_SD;
  
  private MTQueue playerStateQueue;  
  
}
