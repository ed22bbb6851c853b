/*
 * Builds and runs a Swing control panel for a video and audio processing card, binding each
 * on-screen bean to a device parameter key. initComponents lays out every tab once. Device values
 * then arrive through three ProxyProcessorListener adapters, which update shared state such as
 * videoFormat, afdMode, typeConv, masks and thumbnail flags and redraw the aspect-ratio monitors.
 * User actions go back out through setParameter with SET, INC or DEC. While notifyAllDataArrived
 * replays every value, the allDataInProgress flag defers redraws to a single refresh afterwards;
 * thumbnail busy states pass through a queue to a worker thread, and removeConfigPanel undoes all
 * of this.
 */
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
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTFirmwareData;
import java.awt.MediaTracker;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProviderSMPTE2160;
import java.awt.Insets;
import javax.swing.BorderFactory;
import com.briberia.icontrol.service.LEX;
import java.awt.Graphics;
import java.awt.GridLayout;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.event.ChangeEvent;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.JOptionPane;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.view.DoubleRangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.PanelUI;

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

	private static final long serialVersionUID = 6180054140319830949L;
    private static Logger log = Logger.getLogger(UDC3901_180.class);
    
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
     * Body text of the upgrade option panel. checkModel prefixes it with the model name and
     * TXT_OPTION_3_Start[model] and appends the serial number, so the text deliberately ends just
     * before the number.
     */
    private String TXT_OPTION_3= 
	" is a software option that enables all options for the "
	+ "XVP-3901.\nFor additional details, please consult our Web site at "
	+ "http://www.vendor.example." 
	+ "\n\nTo activate the option on this card, please contact Example Systems Customer Service at"
	+ " +1-555-0100, and specify card serial number: ";    
	
    /**
     * One opening line per card model index, picked by checkModel as TXT_OPTION_3_Start[model].
     * There are five entries, so only model values 0 to 4 have a matching opening.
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

    

    private static final String DEGLITCHER_NOTE = "<html><font size=3>Note:</font>" +
            "<br><font size=2>To be glitchless, both inputs must be less than one line apart " +
            "<br>and synchronous to the reference. Refer to the manual for details.</font></HTML>";
    private static final String[] radioInputLabels =
    { "Input 1", "Input 2" };

    
    final static String PROCAMP_WARNING_MSG = "<HTML>You are about to change the proc-amp mode." +
    		"<BR>The current gain/offset values will be used. This may adversely affect the output picture. " +
    		"<BR><BR>Are you sure you want to proceed?" +
    		"<BR><BR> Click " +
    		"OK to change the proc-amp mode. <BR>" +
    		"Click Cancel to keep the current proc-amp mode.</HTML>";




    /**
     * Maps each of the 32 AFD codes (the index is afdValue) to a row of the AFD selection dialog;
     * showAFDDialog and the dAFDValue handler use it. For every row i,
     * AFD_TO_SUPPORTED_VALUES[AFD_TO_SUPPORTED_VALUES_SET[i]] equals i, so the two tables are
     * inverse on the 20 listed codes. Codes not listed there collapse: 0, 1, 5, 6, 7 and 12 fall
     * on row 0, and 16, 17, 21, 22, 23 and 28 fall on row 10.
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
     * Dialog row to AFD code, used by afdApply to turn the armed row into the dAFDValue sent to
     * the device; for example row 3 sends code 8 and row 19 sends code 31.
     */
    private  static final int[] AFD_TO_SUPPORTED_VALUES_SET =
        {2, 3,4,8,9,10,11,13,14,15,18,19,20,24,25,26,27,29,30,31};





    /**
     * Shared grid cell (row 1, column 0, one cell) for both the HD and SD preset toggles inside
     * their 2 x 3 ARC grids.
     */
    private static final MTGridLayoutConstraint PRESET_CONSTRAINT =
        new MTGridLayoutConstraint(1, 0, 1, 1);




    private static final int TOP_SIDE = 0;
    private static final int LEFT_SIDE = 1;
    private static final int RIGHT_SIDE = 3;
    private static final int BOTTOM_SIDE = 2;

    // Monitors sizes
    private static final int H43_MONITOR = 120;
    private static final int V43_MONITOR = 90;
    private static final int H169_MONITOR = 160;
    private static final int V169_MONITOR = 90;
    private static final int TOP_GAP = 5;
    private static final int LEFT_GAP = 10;
    private static final int MONITOR_TB_GAP = 23;
    private static final int MONITOR_LR_GAP = 9;

    private static final String NO_RGB_EQUIV = "Invalid RGB";

    private static final String SD_VID_OUT = "Video Output (SD)";
    private static final String HD_VID_OUT = "Video Output (HD)";

    


    /**
     * Label background per audio type code 0..4, indexed in step with PCM_STR by processPCMStatus;
     * codes outside that range leave a label unchanged.
     */
    static final private Color PCM_COLOR[] = {
        MTBeanConstants.PCM_NA,
        MTBeanConstants.PCM_PCM_COLOR,
        MTBeanConstants.PCM_NPCM_COLOR,
        MTBeanConstants.PCM_DOLBYE_COLOR,
        MTBeanConstants.PCM_AC3_COLOR
    };
    
    final private static int FULL_OPTION_TAB_NUMBER = 3;

    final private static String PCM_STR[] =
    { "N/A", "PCM", "NPCM", "DolbyE", "AC3" };

    // player position
    private final static int[] IN_MONITOR_169_BOUNDS = { 19, 28, 160, 90 };
    /**
     * x, y, width and height of a live monitor inside its panel. The 16:9 and 4:3 variants share
     * position and height and differ only in width, 160 against 120.
     */
    private final static int[] IN_MONITOR_43_BOUNDS = { 19, 28, 120, 90 };
    /**
     * Bounds of the frame image drawn by XPanelUI; labels and combos inside the monitor panels are
     * positioned as offsets from these values.
     */
    private final static int[] IMAGE_MONITOR_169_BOUNDS = { 10, 5, 178, 136 };
    private final static int[] IMAGE_MONITOR_43_BOUNDS = { 10, 5, 138, 136 };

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
     * Indexed by the dWarningLineInsert value minus 1 in showLineWarningMessage. Values 1 to 3
     * select the overwrite notes and use the device colour; values 4 to 6 select the conflict
     * notes and use the mismatch colour.
     */
    private static final String[] LINE_WARNING_MESSAGE = {
        "<HTML>Dolby metadata/AFD will overwrite incoming TC or VLI on insertion line. Refer to manual.</HTML>",
        "<HTML>Dolby metadata will overwrite incoming TC or VLI on insertion line. Refer to manual.</HTML>",
        "<HTML>AFD insertion will overwrite incoming TC or VLI on insertion line.  Refer to manual.</HTML>",
        "<HTML>Dolby metadata/AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",
        "<HTML>Dolby metadata/Timecode line insertion conflict.  Refer to manual.</HTML>",
        "<HTML>AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",};

	/**
	 * Label sets for the output Position combos: processOutPos picks the vertical set for
	 * letterbox (typeConv 2) and the horizontal set otherwise. POS_TOGGLE_STATES keeps all three
	 * entries selectable.
	 */
	private static final String[] POS_TOGGLE_H = {"Left","Center","Right"};
	private static final String[] POS_TOGGLE_V = {"Top","Center","Bottom"};
	private static final boolean[] POS_TOGGLE_STATES = {true, true, true};

    /**
     * Shared formatter for milliseconds in the alignment readout; the static block limits it to
     * three decimals, so 6.25 prints as 6.25 and one third prints as 0.333, with the default
     * locale's separators.
     */
    private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();

 /**
  * Audio channel group labels
  */
 public final static String[] CH_PAIRS = new String[] {
     "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16" };

 /**
  * Stereo pair labels: indices 0 to 7 are the embedded pairs used by the HD and SD mixer tabs and
  * by the alignment rows, indices 8 to 11 name the discrete AES tabs.
  */
 public final static String[] CH_PAIRS2 = new String[] {
     "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8",
     "CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16",
     "AES1", "AES2", "AES3", "AES4" };

 /**
  * Audio channel labels for the delay controls
  */
 public final static String[] CH_FIX_DLY = new String[] {
     "CH 1", "CH 2", "CH 3", "CH 4",
     "CH 5", "CH 6", "CH 7", "CH 8",
     "CH 9", "CH 10", "CH 11", "CH 12",
     "CH 13", "CH 14", "CH 15", "CH 16",
     "AES1 Left (CH 1)", "AES1 Right (CH 2)",
     "AES2 Left (CH 3)", "AES2 Right (CH 4)",
     "AES3 Left (CH 5)", "AES3 Right (CH 6)",
     "AES4 Left (CH 7)", "AES4 Right (CH 8)",

     // FIX
     "CH 1", "CH 2", "CH 3", "CH 4",
     "CH 5", "CH 6", "CH 7", "CH 8",
     "CH 9", "CH 10", "CH 11", "CH 12",
     "CH 13", "CH 14", "CH 15", "CH 16"};

 /**
  * Tab labels for the 16 dynamics channels: entries 0 to 7 go to the 1-8 pane and entries 8 to 15
  * to the 9-16 pane.
  */
 private static final String[] CH_FIX_DLY_DYNA = new String[] {
     "CH 1", "CH 2",
     "CH 3", "CH 4",
     "CH 5", "CH 6",
     "CH 7", "CH 8",
     "CH 9", "CH 10",
     "CH 11", "CH 12",
     "CH 13", "CH 14",
     "CH 15", "CH 16"};

  /**
   * Labels re-applied by refreshAlmMMRadio; the second choice is enabled only while the card
   * reports its meter as non-zero.
   */
  private static String[] ALM_PLAYER_TXT = new String[] {
      "OFF",
      "RALM",
  };

    // -------------------------------------------
    // VU METER
    // -------------------------------------------
    final static int METER_W = 90;
    final static int METER_H = 260;

  /** Maximum thumbnail width used to scale the player sizes */
  static int MAX_W = 195;

  /**
   * Player widths when one thumbnail is shown. The row is workingFormat (0 for the SD input slot,
   * 2 or 3 for the HD output slot depending on vOutFormat) and the column is the vThumb_F size
   * index. With MAX_W at 195 the largest width in rows 2 and 3 is 390.
   */
  static final int[][] WIDTH_PLAYER_1 = {
      { 80, 160, 320 },
      { 80, 160, 320 },
      { 120, 240, MAX_W * 2 },
      { 106, 213, MAX_W * 2 }
  };
  /**
   * Heights matching WIDTH_PLAYER_1, computed with integer division: 270 * 390 / 480 gives 219,
   * and 240 * 390 / 426 gives 219 as well (219.7 truncated).
   */
  static final int[][] HEIGHT_PLAYER_1 = {
      { 60, 120, 240 },
      { 60, 120, 240 },
      { 67, 135, 270 * MAX_W * 2 / 480 },
      { 60, 120, 240 * MAX_W * 2 / 426 }
  };

  /**
   * Widths used when both thumbnails are shown; entries are capped at MAX_W so two players fit the
   * 200-pixel slots made by layoutThumbnailWindows.
   */
  static final int[][] WIDTH_PLAYER_2 = {
      { 80, 160, MAX_W },
      { 80, 160, MAX_W },
      { 120, MAX_W, MAX_W },
      { 106, MAX_W, MAX_W }
  };

  /**
   * Heights scaled by the same factor as the capped width: 240 * 195 / 320 gives 146, and 135 *
   * 195 / 240, 270 * 195 / 480 and 120 * 195 / 213 all give 109.
   */
  static final int[][] HEIGHT_PLAYER_2 = {
      { 60, 120, 240 * MAX_W / 320 },
      { 60, 120, 240 * MAX_W / 320 },
      { 67, 135 * MAX_W / 240, 270 * MAX_W / 480 },
      { 60, 120 * MAX_W / 213, 240 * MAX_W / 426 }
  };
  static final String[] mmRadioLabels = {
      "OFF", "Thumbnail",
  };

  /**
   * Dashboard input status icons, loaded into imgInputStatus_DashBoard with the same shape. The
   * row is the number parsed from a status rcpVal; the four columns are the none, OK, warning and
   * error images handed to a DashItemStatus by updateInDB.
   */
  static final String[][] IMG_PATH = {
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"
          },
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"
          },
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"
          },
          {
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"
          }

  };

  /**
   * Audio dashboard icon rows used by updateInAudDB: the parsed status picks row 0 (card system
   * set) or row 1 (tone set); columns follow the same none, OK, warning, error order.
   */
  static final String[][] IMG_PATH_AUDIO = {
          {
              "/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_E.png"
          },
          {
                  "/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"
          }
  };
  /**
   * Single icon set for the hardware failure item; updateHardFailureDB always installs this set
   * whatever the status value is.
   */
  static final String[] IMG_PATH_HARDWARE_FAILURE = {
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_NONE.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_OK.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_WARNING.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_ERROR.png"
  };

  public static final String[] TH_GRP = new String[] {
      "HD Output", "SD Output"
  };

    static final int TH_WINDOW_MAX_W = 400;
    static final int TH_WINDOW_MAX_H = 320;
    static final int TH_NAME_GAP = 12;

  /** Expander and compressor ratio steps */
  public static double[] EXP_RATIOS = {
    1.0, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2.0
  };
  public static double[] COMP_RATIOS = {
    1.0, 1.25, 1.5, 1.75, 2.0, 3.0, 4.0, 8.0, 16.0
  }; 

    private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";

    // -------------------------------------------------
    
	private boolean allDataInProgress;

    /**
     * Last vFormatIn value, -1 until received. It drives the format switches in setupMonitors_SD
     * and setupMonitors_HD (cases 0 to 5), the model tab rules and the divisor used in the
     * alignment readout.
     */
    private int videoFormat;
    
    /**
     * True while avRefPres is 1; it changes the wording and the frame count of both total delay
     * labels.
     */
    private boolean refPresence;

    private ProxyProcessorImpl ppImpl;
    
    private BeanConfirmationListenerImpl confirmatonListener; 
    
	private JButton btnProfiles;

    private ProfileTransferPanel profiler;
    
    private MTComboBox cardSystemComboBox;

    private JTabbedPane videoProcPane;
    private JPanel vProcBasicPanel;
    private JPanel vProcAdvPanel;
    /**
     * vVideoMode value, -1 until received. updateVideoProc does nothing while it is -1; 0 shows
     * the chroma, black offset and hue sliders on the Basic sub-tab, any other value the B and R
     * gain sliders.
     */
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
    /**
     * Size table row per thumbnail slot: slot 0 follows vOutFormat (2 for format 0, otherwise 3),
     * slot 1 stays 0. While slot 0 is -1, refreshPlayerSize does nothing.
     */
    private int[] workingFormat;
    /**
     * Size table column from vThumb_F, -1 until the first value arrives.
     */
    private int thumbSize = -1;
    
    private SelectionListenerImpl selListener;

    private AudioScaleControl asc;

    private AlmPlayer[] vuMeters;

    private CustomizedRadio[] mmAlmRadio;

    /**
     * Radio selection per meter: 0 stops that meter's player, 1 starts it, -1 before any
     * selection.
     */
    private int[] mmAlmDisplay;

    private JButton[] btnReset;

    /**
     * Last METER_ENABLED value per meter, -1 until received; 0 forces the player off and greys the
     * RALM choice in processAudio.
     */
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
	 * HD masks in top, left, bottom, right order, each stored as twice the raw device value, and
	 * passed as a whole to outMonitor_HD.setMasks.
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
	 * SD masks with the same order and doubling as mask_HD, passed to outMonitor_SD.setMasks.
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

	/**
	 * Last vBG_COLOR triple; it is the starting colour of the palette dialog and is pushed into an
	 * open dialog whenever the device reports a new value.
	 */
	private int[] yCbCrColor_HD;

	private YCbCrPaletteBasic yCbCrSelector_HD;

	private JButton btnBg_SD;

	private JLabel lblSampleBg_SD;

	private int[] yCbCrColor_SD;

	private YCbCrPaletteBasic yCbCrSelector_SD;
	
	protected JButton btnAFDPreset;

	protected AFDSelectionPanelSMPTE afdSelPanel;

	/**
	 * Default AFD code from dAFDValue; it indexes AFD_TO_SUPPORTED_VALUES for the dialog row and
	 * AFD_NAME_SMPTE for the text field.
	 */
	protected int afdValue;

	protected JTextField txtAFDValue;

	protected JLabel lblAFD;

	/**
	 * dAFDMode value. 0 treats the input as not 16:9 and 1 as 16:9 (isInput169); 2 and above defer
	 * to the detected afdIn. Below 2 the manual ARC controls are enabled, and 3 shows "Forced"
	 * with the default editor always enabled.
	 */
	protected int afdMode;

	/**
	 * vOutFormat, -1 until received; 0 selects HD output indexes H 2 and V 3, any other value H 1
	 * and V 2, and it is also the column into the HD mask limit tables.
	 */
	private int outFormat;

	/**
	 * vAspectRatioOut: 1 gives the 16:9 SD output layout and frame, any other value the 4:3 one;
	 * it also decides the SD conversion type.
	 */
	private int outAspectRatio;

	/**
	 * Detected input AFD code from dAFDStatusValue; it decides the input ratio and image when
	 * afdMode is 2 or more, and processMask tests it.
	 */
	private int afdIn;

	/**
	 * HD conversion chosen in setupMonitors_HD: 0 for a 16:9 input, 1 otherwise. activateBeans
	 * enables crop and side panel controls from it, and processOutPos chooses the position labels
	 * from it.
	 */
	private int typeConv;

	/**
	 * SD conversion chosen in setupMonitors_SD: 0 crop, 1 side panels, 2 letterbox. It also
	 * decides whether the shared size spinner sends vHSize_SD or vVSize_SD.
	 */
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

    /**
     * vXVPModel, -1 until received. 0 shows both thumbnail boxes and keeps the upgrade option
     * enabled; other values hide the second thumbnail; processModel() derives the HD and SD tab
     * enabling from it.
     */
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

	/**
	 * Firmware version packed as major * 100 + middle * 10 + minor, so 9.0.5 gives 905;
	 * processPreset_HD acts only for values 900 to 909.
	 */
	private int serviceVersion;

    private JPanel[] audioTabs;

	private JPanel pnDnMix;

	private JTabbedPane metaPane;

	private JLabel[] lblGBandLines;

    private JButton[] btnAutoDelay;

  static {

    // "#.###" keeps at most three decimals and drops trailing zeros.
    dlbyDelayFormatter.applyPattern("#.###");
  }

  /** Release all resources */
  @Override
  public void removeConfigPanel() {
    // Calls the base teardown first, then detaches this panel from every widget that holds it as a
    // listener, disposes players, monitors, spinners and dialogs, and stops the thumbnail worker.
    // The buttons and arrays built in initComponents are dereferenced directly, so this expects
    // initComponents to have completed.
    super.removeConfigPanel();
    btnStartAlm18.removeActionListener(this);
    btnStartAlm916.removeActionListener(this);
    // Uses this panel's monitor, the same lock that afdApply and the dAFDValue handler take around
    // timer calls.
    synchronized(this) {
      if (profiler != null)
        profiler.exit();
      if (btnProfiles != null)
        btnProfiles.removeActionListener(this);
    }
    if (btnAutoDelay != null) {

      // btnAutoDelay holds eight buttons, one per alignment row built by createGBand.
      for (int i = 0; i < 8; i++) {
        btnAutoDelay[i].removeActionListener(this);
      }
    }
    btnFactory.removeActionListener(this);
    chkFactoryAlarms.removeItemListener(this);
    chkFactoryParameters.removeItemListener(this);
    int i;
    if (oppAudioProcamp != null) {
      oppAudioProcamp.setOptionPanelListener(null);
      oppAudioProcamp = null;
    }
    if (keyFillOption != null) {
      keyFillOption.setOptionPanelListener(null);
      keyFillOption = null;
    }
    if (oppFull != null) {
      oppFull.setOptionPanelListener(null);
      oppFull = null;
    }
    if (oppIAP != null) {
      oppIAP.setOptionPanelListener(null);
      oppIAP = null;
    }

    // Two thumbnail players are built in setupThumbail.
    for (i = 0; i < 2; i++) {

      if (thPlayer[i] != null) {

        thPlayer[i].cleanUp();
        thPlayer[i] = null;
      }
    }
    if (asc != null)
      asc.cleanUp();
    for (i = 0; i < vuMeters.length; i++) {

      if (vuMeters[i] != null) {
        vuMeters[i].cleanUp();
      }
      vuMeters[i] = null;
    }
    if (btnReset != null)
      for (i = 0; i < btnReset.length; i++) {
        btnReset[i].removeActionListener(this);
      }
    if (mmAlmRadio != null) {
      for (i = 0; i < mmAlmRadio.length; i++) {
        mmAlmRadio[i].killIt();
        mmAlmRadio[i] = null;
      }
    }
    if (radioInput != null)
      radioInput.killIt();
    if (afdSelPanel != null) {
      afdSelPanel.cleanUp();
      afdSelPanel = null;
    }
    if (yCbCrSelector_HD != null) {
      yCbCrSelector_HD.setYCbCrPaletteListener(null);
      yCbCrSelector_HD = null;
    }
    if (yCbCrSelector_SD != null) {
      yCbCrSelector_SD.setYCbCrPaletteListener(null);
      yCbCrSelector_SD = null;
    }
    if (imgInputStatus_DashBoard != null) {

      // Sizes match the arrays built in initComponents: 4 x 4 input icons, 2 x 4 audio icons and 4
      // hardware icons.
      for (int idx = 0; idx < 4; idx++) {

        for (int ir = 0; ir < 4; ir++) {

          imgInputStatus_DashBoard[idx][ir] = null;
        }
      }
    }
    if (imgAudio_DashBoard != null) {

      for (int idx = 0; idx < 2; idx++) {

        for (int ir = 0; ir < 4; ir++) {

          imgAudio_DashBoard[idx][ir] = null;
        }
      }
    }
    if (imgHardware_DashBoard != null) {

      for (int ir = 0; ir < 4; ir++) {

        imgHardware_DashBoard[ir] = null;
      }
    }

    removeSpin3(hd_spin_vcrop);
    removeSpin3(hd_spin_line);
    removeSpin3(hd_spin_hcrop);
    removeSpin3(hd_spin_col);
    removeSpin3(hd_spin_side_lbox);
    removeSpin3(hd_spin_ana);
    removeSpin(spin_maskRight_HD);
    removeSpin(spin_maskLeft_HD);
    removeSpin(spin_maskTop_HD);
    removeSpin(spin_maskBottom_HD);

    removeSpin3(sd_spin_vcrop);
    removeSpin3(sd_spin_line);
    removeSpin3(sd_spin_hcrop);
    removeSpin3(sd_spin_col);
    removeSpin3(sd_spin_side_lbox);
    removeSpin3(sd_spin_ana);
    removeSpin(spin_maskRight_SD);
    removeSpin(spin_maskLeft_SD);
    removeSpin(spin_maskTop_SD);
    removeSpin(spin_maskBottom_SD);
    if (inMonitor_HD != null) {

      inMonitor_HD.cleanUp();
      inMonitor_HD = null;
    }
    if (outMonitor_HD != null) {

      outMonitor_HD.cleanUp();
      outMonitor_HD = null;
    }

    if (inMonitor_SD != null) {

      inMonitor_SD.cleanUp();
      inMonitor_SD = null;
    }
    if (outMonitor_SD != null) {

      outMonitor_SD.cleanUp();
      outMonitor_SD = null;
    }

    btnBg_HD.removeActionListener(this);
    btnBg_SD.removeActionListener(this);
    btnAFDPreset.removeActionListener(this);
    if (presetsToggle_HD != null) {
      // Passing null removes this panel's listener before the toggle is disposed.
      presetsToggle_HD.addSelectionListener(null);
      presetsToggle_HD.killIt();
    }
    if (presetsToggle_SD != null) {
      presetsToggle_SD.addSelectionListener(null);
      presetsToggle_SD.killIt();
    }
    if (cmbDetEnhMode != null) {
      cmbDetEnhMode.killIt();
      cmbDetEnhMode = null;
    }
    if (cmbDetEnhModeV != null) {
      cmbDetEnhModeV.killIt();
      cmbDetEnhModeV = null;
    }
    if (cmbMPegProc != null) {
      cmbMPegProc.killIt();
      cmbMPegProc = null;
    }
    if (sldrDetEnhHD_SD != null) {
      sldrDetEnhHD_SD.killIt();
      sldrDetEnhHD_SD = null;
    }
    if (sldrDetEnhSD != null) {
      sldrDetEnhSD.killIt();
      sldrDetEnhSD = null;
    }

    for (i = 0; i < thChk.length; i++) {
      thChk[i].killIt();
      thChk[i].addSelectionListener(null);
      thChk[i] = null;
    }
    // running is cleared first so that, however the worker's pending get ends, the loop re-checks
    // the flag and exits instead of waiting again.
    try {

      running = false;

      if (playerStateThread != null) {

        playerStateThread.interrupt();
      }

      if (playerStateQueue != null) {
        playerStateQueue.close();
      }
    }
    catch (Exception ex) {
      log.error("removeConfigPanel", ex);
    }

    if (toggleOutPos != null) {
      toggleOutPos.killIt();
      toggleOutPos = null;
    }

    if (toggleOutPos_SD != null) {
      toggleOutPos_SD.killIt();
      toggleOutPos_SD = null;
    }
    if (dynaPane18 != null)
      dynaPane18.removeChangeListener(this);
    if (dynaPane916 != null)
      dynaPane916.removeChangeListener(this);

    // Stops the timer callbacks registered in initComponents.
    MillisCountTimer.unregister(this);
  }

    /**
     * Worker that takes each thumbnail busy-state array sent by the thDynaState handler and
     * applies it through processThumbnailBusyState, so player start and stop work happens on this
     * thread rather than in the sender.
     */
    class PlayerStateUpdaterThread extends Thread {
        @Override
        public void run() {
            int[] v;
            while (running) {
                try {
                    v = (int[]) playerStateQueue.get();
                    processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }

  private JPanel pnlAudioProcStatus;
  /**
   * Raw alignment offsets from dDolbyDelay, two bytes per embedded pair; processDolbyDelayValues
   * needs at least 16 of them.
   */
  private byte[] dolbyDelayBytes;

  /**
   * Last audio type code per embedded channel; processDolbyDelayValues reads the even entries, one
   * per pair.
   */
  private int[] pcmValues;

  private ComboBox2 toggleOutPos, toggleOutPos_SD;
  /**
   * Output positions held in toggle order (0 Left or Top, 1 Center, 2 Right or Bottom), converted
   * from the device value by the swap in Status_Choice_Adapter.
   */
  private int hPos_out, vPos_out, hPos_out_SD, vPos_out_SD;

  private JPanel pnlFib, pnlFibOut;
  private JTextField lblFiberModuleType;
  private JTextField txtFiberWarning;

  private JTabbedPane audioPaneMixerTab;
  private JTabbedPane audioPaneMixerTab_SD;
  private JTabbedPane audioPaneMixerTab_AES;
  /** Thumbnail busy states handled by playerStateThread */
  private MTQueue playerStateQueue;
  private PlayerStateUpdaterThread playerStateThread;
  /**
   * Loop flag for PlayerStateUpdaterThread; it is set before the thread starts and cleared in
   * removeConfigPanel before the thread is interrupted.
   */
  private boolean running;

  private JTabbedPane dynaPane18, dynaPane916;
  /**
   * Sub-tab panels indexed like their pane's tabs; stateChanged and notifyAllDataArrived use them
   * to re-home the shared compressor/limiter view.
   */
  private JPanel[] pnls18;
  private JPanel[] pnls916;
  private AudioCompressorLimiter audioPrecision1, audioPrecision2;
  private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
  private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
  private JButton btnStartAlm18, btnStartAlm916;

  /** AFD panels */
  private JPanel pnlAFD_SD, pnlAFD_HD, pnlAFD;

  /** AFD masking status */
  private boolean maskAFDEnabled;
  private MTCheckBox chkThumbnail2;

  /**
   * Set by processPreset_HD when preset 1 is active on firmware 900 to 909 with an HD-type or 16:9
   * input. While set, activateBeans disables every HD ARC control and update_HD_ARC pins the side
   * panel readout at 25.
   */
  private boolean hdSpecialCaseDisable = false;
  private int presetHD;
  /**
   * Output width index saved by setupMonitors_HD so that updateMonitorHD_Out can compute
   * quarter-width sides later.
   */
  private int idx_Hmax_OUT_HD;

	/**
	 * Builds the whole panel once: loads images, creates the listener helpers, registers the proxy
	 * processors, builds each tab in a fixed order, then registers the timer and starts the
	 * thumbnail worker. An exception during layout is logged and skips the remaining steps,
	 * including the worker start.
	 */
	protected void initComponents() {

		model = -1;
		Class cls = getClass();
		// Slot 0 stays -1 until vOutFormat arrives; slot 1, the SD input, always uses row 0 of the
		// size tables.
		workingFormat = new int[] { -1, 0 };
		thChkVal = new int[] { 0, 0 };
		thBusyState = new int[] { -1, -1 };
		activeThCount = -1;

		// load images
		String imagePathName = UIManager.getString("frame_43");
		// A UIManager entry can override the frame image path; without one the bundled image is
		// used.
		if (imagePathName == null)
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		// Every image is registered under tracker id 0, so waitForID(0) blocks until they are all
		// loaded before anything is laid out.
		MediaTracker tracker = new MediaTracker(this);
		img43 = new ImageIcon(cls.getResource(imagePathName));
		tracker.addImage(img43.getImage(), 0);

		imagePathName = UIManager.getString("frame_169");
		if (imagePathName == null)
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		img169 = new ImageIcon(cls.getResource(imagePathName));
		tracker.addImage(img169.getImage(), 0);

		imgInputStatus_DashBoard = new ImageIcon[4][4];

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cls.getResource(IMG_PATH[i][j]));

				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(), 0);
			}
		}

		// Audio
		imgAudio_DashBoard = new ImageIcon[2][4];

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				imgAudio_DashBoard[i][j] = new ImageIcon(cls.getResource(IMG_PATH_AUDIO[i][j]));

				tracker.addImage(imgAudio_DashBoard[i][j].getImage(), 0);
			}
		}

		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e);
		}

		// hardware failure
		imgHardware_DashBoard = new ImageIcon[4];
		
		for (int j = 0; j < 4; j++) {
			imgHardware_DashBoard[j] = new ImageIcon(cls.getResource(IMG_PATH_HARDWARE_FAILURE[j]));

			tracker.addImage(imgHardware_DashBoard[j].getImage(), 0);
		}

		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e);
		}
										   
		// These helpers must exist before the setup methods run, since each setup registers them
		// on the widgets it creates; ppImpl is also needed by setupProxyProcessors just below.
		selListener = new SelectionListenerImpl();
		ppImpl = new ProxyProcessorImpl();
		confirmatonListener = new BeanConfirmationListenerImpl();
		rcImpl = new RangeControlledImpl();

		
		thumbSize = -1;

		videoFormat = -1;

		outFormat = -1;
		outAspectRatio = -1;

		setupProxyProcessors();

		try {
			initCollapseableLayout(22, 25, 1,
					3, 0, 19,
					new double[] {15, 20, 5, 80 }, new boolean[] {
							true, false, true, false });

			pnlDB_Title = new JPanel();
			pnlDB_Title.setLayout(new MTGridLayout(9, 1));

			tabName = new JLabel();
			pnlDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
			tabName.setHorizontalAlignment(SwingConstants.CENTER);

			addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));

			// Two compressor/limiter views and their alarm displays serve channels 1-8 and 9-16;
			// they are created here so that setupDynaProcPanel can place them.
			audioPrecision1 = new AudioCompressorLimiter();
			audioPrecision2 = new AudioCompressorLimiter();
			dynaAlmDisplay1 = new DynamicALMDisplay(8, 15);
			dynaAlmDisplay2 = new DynamicALMDisplay(8, 15);
			dynaRalmDisplay1 = new DynamicRALMDisplay(4);
			dynaRalmDisplay2 = new DynamicRALMDisplay(4);

			// setupDB needs pnlDB_Title from above. The tab builders then run in order, and later
			// code relies on widgets they create, such as lblCardModel for checkModel and pnlFib
			// for updateRear.
			setupDB();

			setupInputPanel();

			setupVProcPanel();

			setupVideoOutput();

			setupVideoOutput_SD();

			setupAudioProcPanel();

			setupDynaProcPanel();
			
			setupAudioOutputPanel();

			setupAbusPanel();

			setupTestPanel();
			
			setupRefPanel();

			setupPresetsPanel();

			setupOptionPanel();

			setupThumbail();
			setupALM();

			setupInfoTab();

			addAlarmControl(tabsPanel, 18, 0, 1, 1, getBasicServiceType(), 10, true);

			setSize(530, 530);

			// Registers this panel for timeout callbacks; afdApply starts counts on it and the
			// dAFDValue handler stops them.
			MillisCountTimer.register(this, 1);

			// init thumbnail queue and thread
			running = true;
			// The flag was set before the thread starts, so the first loop test passes.
			playerStateQueue = new MTQueue();
			playerStateThread = new PlayerStateUpdaterThread();
			playerStateThread.start();
		} catch (Exception ex) {
			log.error("initComponents", ex);
		}
	}

	/**
	 * Service type string handed to the alarm control; a subclass can override it.
	 */
	protected String getBasicServiceType() {

		return "UDC3901_180";
	}

	/**
	 * Info tab with read-only fields: lblCardModel is filled by checkModel, lblRearType by
	 * updateRear and lblFiberModule by processFiberModel; addInfoTab can append one more panel
	 * below them.
	 */
	private void setupInfoTab() {

		pnlInfoTab = insertTab(19, "Info", 23, 36);

		JLabel lbl = new JLabel("Card Model");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 10));

		lblCardModel = new JTextField();
		lblCardModel.setFont(MTBeanConstants.fnt10);
		lblCardModel.setEditable(false);
		pnlInfoTab.add(lblCardModel, new MTGridLayoutConstraint(1, 13, 1, 23));

		lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 10));

		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 13, 1, 23));

		lbl = new JLabel("Optic Fiber Module");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3, 0, 1, 10));

		lblFiberModule = new JTextField();
		lblFiberModule.setFont(MTBeanConstants.fnt10);
		lblFiberModule.setEditable(false);
		pnlInfoTab.add(lblFiberModule, new MTGridLayoutConstraint(3, 13, 1, 23));
		
		

	}

	/**
	 * Shows the rear name XVP3901_REARS[x], in red for x of 6 or more, and shows the fiber input
	 * and output groups only for x in 1, 3, 5, 7, 8 and 9. For example x 4 gives the normal colour
	 * and hides both fiber groups.
	 */
	private void updateRear(int x) {

		lblRearType.setText(XVP3901_REARS[x]);
		
		if (x >= 6) {
			lblRearType.setForeground(Color.RED);
		} else {
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
		boolean fib = x == 1 || x == 3 || x == 5 || x == 7 || x == 8 || x == 9;
		pnlFib.setVisible(fib);
		pnlFibOut.setVisible(fib);

	}

	/**
	 * Places pnl under the three info rows, filling grid rows 4 to 15; the tabName argument is not
	 * used.
	 */
	public void addInfoTab(JPanel pnl, final String tabName) {

		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(4, 0, 12, 36));
	}

	/**
	 * Updates the title label and moves the single shared AFD defaults group (pnlAFD) into the AFD
	 * sub-tab of whichever output tab was chosen; a Swing component has only one parent, so it is
	 * removed from the other tab first.
	 */
	protected void tabSelected(MultiMenuCollapsablePanel.Toggle t) {

		String txt = t.getText();

		if (txt != null) {
			tabName.setText(txt);

			if (txt.equals("Video Output (HD)")) {

				pnlAFD_SD.remove(pnlAFD);
                pnlAFD_HD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
                pnlAFD_HD.validate();
                pnlAFD_HD.invalidate();
                pnlAFD.validate();
                pnlAFD.invalidate();
               
				
			} else if (txt.equals("Video Output (SD)")) {

                pnlAFD_HD.remove(pnlAFD);
                pnlAFD_SD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
                pnlAFD_SD.validate();
                pnlAFD_SD.validate();
                pnlAFD.validate();
                pnlAFD.invalidate();
                
				
			}

		}
	}

	/**
	 * Runs once the base class has delivered every parameter. The flag is held only around the
	 * replay and setupMonitors, so per-key handlers just store values; the steps after the finally
	 * block then refresh the dashboard, timing text, video proc sliders, model, factory button,
	 * alignment readout, masks, output position and dynamics views once.
	 */
	@Override
	protected void notifyAllDataArrived() {

		try {

			allDataInProgress = true;

			try {
				super.notifyAllDataArrived();

				setupMonitors();
			} finally {
				allDataInProgress = false;
			}
			
			
			// serviceVersion must be set here, before processPreset_HD runs at the end and tests
			// it.
			MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
			
			updateIn1DB();
			updateIn2DB();
			updateInAudDB();
			updateHardFailure();
			updateTimingDelayTotal_HD();
			updateTimingDelayTotal_SD();
			
			updateVideoProc();

			checkModel(true);

			processFactorySelection();

			processDolbyDelayValues();

			updateMask_HD();
			
			updateMask_SD();
			
			processOutPos_SD();
			
			// Adding audioPrecision1 to the selected 1-8 sub-tab moves it there; it is then loaded
			// from that channel's parameters, the same step stateChanged takes when the tab
			// changes.
			JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
			if (pnl != null) {
				pnl.add(audioPrecision1, new MTGridLayoutConstraint(0, 4, 15, 2));
				refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
			}

			// second compressor/limiter covers channels 9 to 16
			pnl = pnls916[dynaPane916.getSelectedIndex()];
			if (pnl != null) {
				pnl.add(audioPrecision2, new MTGridLayoutConstraint(0, 4, 15, 2));
				refreshAP(audioPrecision2, 8 + dynaPane916.getSelectedIndex());
			}

			// Runs last so serviceVersion, videoFormat, afdMode and presetHD are all current.
			processPreset_HD();

			

		} catch (Exception e) {
			log.error("notifyAllDataArrived", e);
		}
	}

	/**
	 * Wraps a listener in a GenericProxyProcessor for key and adds it to components, where the
	 * base class registers it like any other bean.
	 */
	private void addProxyProcessor(String key, ProxyProcessorListener l) {
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		components.add(pp);
	}

	/**
	 * Routes each device key to one of three listeners: dynamics keys to ProxyProcessorImpl_Dyna,
	 * general status keys to ProxyProcessorImpl, and AFD, ARC, mask, preset, dashboard, model and
	 * fiber keys to Status_Choice_Adapter. A key reaches its newVal branch only if it is listed
	 * here.
	 */
	private void setupProxyProcessors() {

		ProxyProcessorImpl_Dyna dynaAd = new ProxyProcessorImpl_Dyna();
		addProxyProcessor("dAudioLimiterUpdate", dynaAd);
		addProxyProcessor("dTimingValue", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled", dynaAd);
		addProxyProcessor("dInstantMeter", dynaAd);

		addProxyProcessor("vVideoMode", ppImpl);
		addProxyProcessor("serialNumber", ppImpl);
		addProxyProcessor("dRearType", ppImpl);
		addProxyProcessor("dFiberSelWarning", ppImpl);
		addProxyProcessor("dAudOptionStatus", ppImpl);
		addProxyProcessor("dKeyFillOptionStatus", ppImpl);
		addProxyProcessor("dIAPStatus", ppImpl);
		addProxyProcessor("dLoudOptStatus", ppImpl);
		addProxyProcessor("rtspURL_Thumb", ppImpl);
		addProxyProcessor("vThumb_F", ppImpl);
		addProxyProcessor("vFormatIn", ppImpl);
		addProxyProcessor("rtspURL_Audio", ppImpl);
		addProxyProcessor("avRefPres", ppImpl);
		addProxyProcessor("dWarningLineInsert", ppImpl);
		addProxyProcessor("vBG_COLOR_Mode", ppImpl);
		addProxyProcessor("vBG_COLOR", ppImpl);
		for (int i = 0; i < 4; i++) {
			addProxyProcessor(IC_StringKeys.METER_ENABLED[i], ppImpl);
		}
		addProxyProcessor("vBG_COLOR_SD", ppImpl);
		addProxyProcessor("dInputAFDDetected", ppImpl);
		addProxyProcessor("dOutputAFDInserted_SD", ppImpl);
		addProxyProcessor("dOutputAFDInserted_HD", ppImpl);
		addProxyProcessor("dCurrentPreset", ppImpl);
		addProxyProcessor("dSrcSelIn", ppImpl);
		addProxyProcessor("dInput2Mode", ppImpl);
		addProxyProcessor("dEmbedChPCMStatus", ppImpl);
		addProxyProcessor("avRefOrigin", ppImpl);

		Status_Choice_Adapter stChAdapter = new Status_Choice_Adapter();
		addProxyProcessor("dAFDMode", stChAdapter);
		addProxyProcessor("dAFDValue", stChAdapter);
		addProxyProcessor("dAFDKeepLast", stChAdapter);
		addProxyProcessor("dAFDStatusValue", stChAdapter);
		addProxyProcessor("vAspectRatioOut", stChAdapter);
		addProxyProcessor("ARC_UPDATE", stChAdapter);
		addProxyProcessor("vOutFormat", stChAdapter);
		addProxyProcessor("vPreset", stChAdapter);
		addProxyProcessor("vPreset_SD", stChAdapter);
		addProxyProcessor("vMaskT", stChAdapter);
		addProxyProcessor("vMaskL", stChAdapter);
		addProxyProcessor("vMaskB", stChAdapter);
		addProxyProcessor("vMaskR", stChAdapter);
		addProxyProcessor("vMaskT_SD", stChAdapter);
		addProxyProcessor("vMaskL_SD", stChAdapter);
		addProxyProcessor("vMaskB_SD", stChAdapter);
		addProxyProcessor("vMaskR_SD", stChAdapter);
		addProxyProcessor("dIn1St", stChAdapter);
		addProxyProcessor("dHardwareFailure", stChAdapter);
		addProxyProcessor("dIn2St", stChAdapter);
		addProxyProcessor("aAudioStatus", stChAdapter);
		addProxyProcessor("dCardSystemConfig", stChAdapter);
		addProxyProcessor("vXVPModel", stChAdapter);
		addProxyProcessor("dDolbyDelay", stChAdapter);
		addProxyProcessor("dDveV", stChAdapter);
		addProxyProcessor("dDveH", stChAdapter);
		addProxyProcessor("dDveV_SD", stChAdapter);
		addProxyProcessor("dDveH_SD", stChAdapter);
		addProxyProcessor("dOpticFiberModule", stChAdapter);

		addProxyProcessor("dThumbnailInput1", ppImpl);
		addProxyProcessor("dThumbnailInput2", ppImpl);
		addProxyProcessor("thDynaState", ppImpl);
	}

	/**
	 * Detaches this panel as listener and disposes the spinner; a null spinner is ignored.
	 */
	private void removeSpin3(SpinButton3 spin) {

		if (spin != null) {
			spin.addDoubleRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}

	/**
	 * Same as removeSpin3 for the single-value spinners used by the masks.
	 */
	private void removeSpin(SpinButton spin) {

		if (spin != null) {
			spin.addRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}

	/**
	 * Builds the dashboard strip. The input, audio and hardware items are kept in fields so
	 * updateInDB and its siblings can swap their icon sets later; the reference, local config and
	 * test items keep fixed icons. Errors are logged and leave the strip out.
	 */
	private void setupDB() {

		try {
			MTDashBoard3 db = new MTDashBoard3();

			// in 1 status
			in1StatusDbItem = new DashItemStatus("dIn1St", "dIn1St_INFO", -1);
			in2StatusDbItem = new DashItemStatus("dIn2St", "dIn2St_INFO", -1);
			audStatusDbItem = new DashItemStatus("aAudioStatus", "aAudioStatus_INFO", -1);
			hardwareFailureDbItem = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", -1);

			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);
			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);

			int[] icons = { 25, 26, 23 };
			DashItemInfo opMode = new DashItemInfo("avTestStatus", "avTestStatus_INFO", icons);

			db.setCategories(new DashItemInterface[] { lc, in1StatusDbItem, in2StatusDbItem, audStatusDbItem, refStatus, opMode, hardwareFailureDbItem });

			pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));
			super.components.add(db);

		} catch (Exception e) {
			log.error("setupDB", e);
		}

	}
	
	
	/**
	 * Builds the HD output tab: an ARC sub-tab with crop, tilt, pan, side panel and anamorphism
	 * spinners, each reporting to valueSelected, incValue and decValue, input and output monitors
	 * over XPanelUI frames, then masks, timing, advanced, meta, AFD and de-interlacer sub-tabs and
	 * the preset toggle.
	 */
	private void setupVideoOutput() throws Exception{
		JPanel pnlHD_ARC=insertTab(2,"Video Output (HD)",34,2);
		pane_HD = new JTabbedPane();	
		pnlHD_ARC.add(pane_HD,new MTGridLayoutConstraint(13,0,21,2));
		
		//ARC
		pane_HD.setFont(MTBeanConstants.fnt10);
		pnl_HD_ARC_1=new JPanel();
		pane_HD.addTab("ARC",pnl_HD_ARC_1);
		pnl_HD_ARC_1.setLayout(new MTGridLayout(2,3));
		
		//input
		JPanel inputGrp=createGroupPane(this.pnl_HD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
		JPanel outputGrp=createGroupPane(this.pnl_HD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);		
		
		
		
		hd_spin_vcrop=new SpinButton3(true, true, "V Crop (%)", true, false,1, 4, 0, 0,1,3);
		lockVcrop_HD=(MTLockToggleButton)insertItem(hd_spin_vcrop.getInsidePanel(), "vVcropLock", "vVcropLock_INFO", 0,3,1,1,19);
		lockVcrop_HD.setCategory(0);
		inputGrp.add(hd_spin_vcrop,new MTGridLayoutConstraint(0,0,7,6));	
		hd_spin_vcrop.addDoubleRangeControlledListener(this);


		hd_spin_line=new SpinButton3(true, true, "Tilt (Lines)", true, false,6, 4, 0, 0,3,3);
		centerVcrop_HD= (MTCheckBox)insertItem(hd_spin_line.getInsidePanel(), "vVcropCenter", "vVcropCenter_INFO", 3,1,3,2,2);
		centerVcrop_HD.setFramed(false);
		inputGrp.add(hd_spin_line,new MTGridLayoutConstraint(7,0,11,6));	
		hd_spin_line.addDoubleRangeControlledListener(this);


		hd_spin_hcrop=new SpinButton3(true, true, "H Crop (%)", true, false,1, 4, 0, 0,1,3);
		lockHcrop_HD=(MTLockToggleButton)insertItem(hd_spin_hcrop.getInsidePanel(), "vHcropLock", "vHcropLock_INFO", 0,3,1,1,19);
		lockHcrop_HD.setCategory(0);
		inputGrp.add(hd_spin_hcrop,new MTGridLayoutConstraint(0,6,7,6));	
		hd_spin_hcrop.addDoubleRangeControlledListener(this);


		hd_spin_col=new SpinButton3(true, true, "Pan (Pixels)", true, false,6, 4, 0, 0,3,3);
		centerHcrop_HD= (MTCheckBox)insertItem(hd_spin_col.getInsidePanel(), "vHcropCenter", "vHcropCenter_INFO", 3,1,3,2,2);
		centerHcrop_HD.setFramed(false);
		inputGrp.add(hd_spin_col,new MTGridLayoutConstraint(7,6,11,6));	
		hd_spin_col.addDoubleRangeControlledListener(this);


		hd_spin_side_lbox=new SpinButton3(true, true, "Side Panels (%)", true, false,1, 4, 0, 0,1,3);
		lockSideLbox_HD=(MTLockToggleButton)insertItem(hd_spin_side_lbox.getInsidePanel(), "vHVSizeLock", "vHVSizeLock_INFO", 0, 3,1,1,19);
		lockSideLbox_HD.setCategory(0);
		outputGrp.add(hd_spin_side_lbox,new MTGridLayoutConstraint(0,0,7,6));				
		hd_spin_side_lbox.addDoubleRangeControlledListener(this);

		hd_spin_ana=new SpinButton3(true, true, "Anamorphism (%)", true, false,1, 4, 0, 0,1,3);
		lockAna_HD=(MTLockToggleButton)insertItem(hd_spin_ana.getInsidePanel(), "vAnaLock", "vAnaLock_INFO", 0,3,1,1,19);
		lockAna_HD.setCategory(0);
		outputGrp.add(hd_spin_ana,new MTGridLayoutConstraint(7,0,7,6));				
		hd_spin_ana.addDoubleRangeControlledListener(this);
		
		toggleOutPos=new ComboBox2(false, 2, 3,null,  "Position");
		toggleOutPos.addSelectionListener(selListener);		
		outputGrp.add(toggleOutPos,new MTGridLayoutConstraint(14,0,4,6));				
		

		AFDInputRatioImageProviderSMPTE2160 imageProvider=new AFDInputRatioImageProviderSMPTE2160();
		
		inMonitor_HD=new InputMonitor_AR(imageProvider);
		inMonitor_HD.setPaint(Color.BLUE);
		outMonitor_HD=new OutputMonitor_AR();
		inMonitor_HD.setOutputMonitor(outMonitor_HD);
		

		topMonitors_HD=new JPanel(new MTGridLayout(1,2));
		pnlHD_ARC.add(topMonitors_HD,new MTGridLayoutConstraint(1,0,12,2));
		// The monitor panels use null layouts; setupMonitors_HD positions each child by hand with
		// setBounds.
		inMonitor_HD_Panel=new JPanel(null);
		outMonitor_HD_Panel=new JPanel(null);
		inMonitor_HD_Panel_UI=new XPanelUI();
		outMonitor_HD_Panel_UI=new XPanelUI();
		inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
		outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);
		topMonitors_HD.add(inMonitor_HD_Panel,new MTGridLayoutConstraint(0,0,1,1));
		topMonitors_HD.add(outMonitor_HD_Panel,new MTGridLayoutConstraint(0,1,1,1));

		JLabel lblAspect_HD=new JLabel("AFD mode");
		lblAspect_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblAspect_HD);
		lblAspect_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,50,18);
		cmbAFD_HD=new MTComboBox();
		cmbAFD_HD.setFramed(false);
		cmbAFD_HD.setUseInset(false);
		cmbAFD_HD.setCellsForComponents(0, 1);
		cmbAFD_HD.setParamID("dAFDMode2");
		cmbAFD_HD.setParamIDInfo("dAFDMode2_INFO");
		components.add(cmbAFD_HD);
		inMonitor_HD_Panel.add(cmbAFD_HD);
		// Positions are offsets from the 4:3 frame image bounds, so the AFD mode combo sits along
		// the frame's top edge.
		cmbAFD_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+60,IMAGE_MONITOR_43_BOUNDS[1]+3,IMAGE_MONITOR_43_BOUNDS[2]-65,18);
		cmbAFD_HD.setBeanConfirmationListener(confirmatonListener);
		
		outMonitor_HD_Panel.setOpaque(false);
		

		cmbOut_HD=new MTComboBox();
		cmbOut_HD.setOpaque(true);
		cmbOut_HD.setFramed(false);
		cmbOut_HD.setUseInset(false);
		cmbOut_HD.setCellsForComponents(0, 1);
		cmbOut_HD.setParamID("vOutFormat");
		cmbOut_HD.setParamIDInfo("vOutFormat_INFO");
		components.add(cmbOut_HD);
		outMonitor_HD_Panel.add(cmbOut_HD);

		lblOutFormat_HD=new JLabel("Format");
		lblOutFormat_HD.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutFormat_HD);
		
		lblOutAR_HD=new JLabel("16:9");
		lblOutAR_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblOutAR_HD.setFont(MTBeanConstants.fnt10);

		JLabel lblOutAR=new JLabel("Aspect ratio:");
		lblOutAR.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutAR);
		lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,70,18);
		
		lblInFormat_HD=new JLabel("Input");
		lblInFormat_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInFormat_HD);		
		
		setupMasksTab_HD();
		
		addHDTiming();
		
		setupAdvTab_HD();
		addHDMetaPanel();
		addAFDPanel();
		addDeinterlanerPanel();

		// Five preset choices; their labels arrive later through the vPreset info in
		// Status_Choice_Adapter.newInfo.
		presetsToggle_HD=new ToggleGroup("Presets", 5, true);
		presetsToggle_HD.setFramed(true);
		pnl_HD_ARC_1.add(presetsToggle_HD,PRESET_CONSTRAINT);
		presetsToggle_HD.addSelectionListener(selListener);
		
		JLabel lblIn=new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(SwingConstants.CENTER);
		pnlHD_ARC.add(lblIn,new MTGridLayoutConstraint(0,0,1,1));

		JLabel lblOut=new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(SwingConstants.CENTER);
		pnlHD_ARC.add(lblOut,new MTGridLayoutConstraint(0,1,1,1));

		
	}


	/**
	 * HD de-interlacer sub-tab; the SD tab builds beans for the same two keys, so both tabs show
	 * the same device values.
	 */
	private void addDeinterlanerPanel() throws Exception{
		JPanel pnl=new JPanel();
		pnl.setLayout(new MTGridLayout(9, 6));
		this.pane_HD.addTab("De-interlacer", pnl);
		//film mode
		MTComboBox cmb=(MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		//vof
		cmb=(MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
	}

	/**
	 * HD AFD sub-tab. The "Default settings" group pnlAFD built here is the one tabSelected moves
	 * between HD and SD, and its lblAFD, txtAFDValue and btnAFDPreset are updated by
	 * processAFDDependents.
	 */
	private void addAFDPanel() throws Exception{
		pnlAFD_HD=new JPanel();
		pnlAFD_HD.setLayout(new MTGridLayout(12,10));
		this.pane_HD.addTab("AFD", pnlAFD_HD);
		
		pnlAFD=this.createGroupPane(pnlAFD_HD, "Default settings",1,12,0,0,2,10);
		lblAFD=new JLabel(" Default");
		lblAFD.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(lblAFD,new MTGridLayoutConstraint(0,0,1,2));
		txtAFDValue=new JTextField();
		txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
		txtAFDValue.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(txtAFDValue,new MTGridLayoutConstraint(0,2,1,3));
		btnAFDPreset=new JButton("Change...");
		btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top,0,btnAFDPreset.getMargin().bottom,0));
		btnAFDPreset.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(btnAFDPreset,new MTGridLayoutConstraint(0,5,1,2));
		btnAFDPreset.addActionListener(this);
		MTCheckBox chk=(MTCheckBox)insertItem(pnlAFD, "dAFDKeepLast", "dAFDKeepLast_INFO", 0, 7, 1, 4, 2);
		chk.setFramed(false);
		
		JPanel afdPanel=this.createGroupPane(pnlAFD_HD, "Config", 5, 1, 2, 0, 8, 5);
		InsetPanel inset=new InsetPanel(0,2,0,2);
		MTOneImageStatus onImageSt=new MTOneImageStatus();		
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0,0,1,1));
		
		MTComboBox cmb=(MTComboBox)insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true,false);
		cmb.setCellsForComponents(2, 1);
		cmb=(MTComboBox)insertItem(afdPanel, "dAFDInsertionLine_HD", "dAFDInsertionLine_HD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true,false);
		cmb=(MTComboBox)insertItem(afdPanel, "dAFDInsertion_HD", "dAFDInsertion_HD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);		
		cmb.setUseInset(true,false);		
		
		JPanel afdFlagsPanel=this.createGroupPane(pnlAFD_HD, "Flags", 2, 2, 2, 5, 3, 5);
		JLabel lbl=new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		lblAFdDetected=new JLabel();
		lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected.setFont(MTBeanConstants.fnt10);
		lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected,new MTGridLayoutConstraint(0,1,1,1));
		lbl=new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1,0,1,1));
		lblAFdInserted=new JLabel();
		lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted.setFont(MTBeanConstants.fnt10);
		lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted,new MTGridLayoutConstraint(1,1,1,1));
	}
	
	
	
	
	/**
	 * Mask spinners report to rcImpl, which sends vMaskT, vMaskL, vMaskB and vMaskR;
	 * setupMonitors_HD later replaces these initial ranges with limits for the current output
	 * format.
	 */
	private void setupMasksTab_HD(){
	
		JPanel pnlMasks=createGroupPane(this.pnl_HD_ARC_1, "Masks", 1, 2, 1,1, 1, 2);
		
		JPanel horz=createGroupPane(pnlMasks,"Horizontal", 2, 1, 0, 0, 1, 1);
		JPanel vert=createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
		spin_maskLeft_HD = new SpinButton(true,  "Left (Pixels)", true, false,1, 1, 0, 0, 1, 1);
		horz.add(spin_maskLeft_HD,new MTGridLayoutConstraint(0,0,1,1));
		spin_maskLeft_HD.addRangeControlledListener(rcImpl);
		
		spin_maskRight_HD = new SpinButton(true,  "Right (Pixels)", true, false,1, 1, 0, 0, 1, 1);
		horz.add(spin_maskRight_HD,new MTGridLayoutConstraint(1,0,1,1));
		spin_maskRight_HD.addRangeControlledListener(rcImpl);
		
		spin_maskTop_HD = new SpinButton(true,  "Top (Lines)", true, false,1, 1, 0, 0, 1, 1);
		vert.add(spin_maskTop_HD,new MTGridLayoutConstraint(0,0,1,1));
		spin_maskTop_HD.addRangeControlledListener(rcImpl);
		
		spin_maskBottom_HD = new SpinButton(true,  "Bottom (Lines)", true, false,1, 1, 0, 0, 1, 1);
		vert.add(spin_maskBottom_HD,new MTGridLayoutConstraint(1,0,1,1));
		spin_maskBottom_HD.addRangeControlledListener(rcImpl);
		
		// horizontal masks range up to 256 pixels, vertical ones up to 150 lines
		spin_maskLeft_HD.updateGui(0,256,2,4,0,null,true);
		spin_maskTop_HD.updateGui(0,150,2,4,0,null,true);
		spin_maskRight_HD.updateGui(0,256,2,4,0,null,true);
		spin_maskBottom_HD.updateGui(0,150,2,4,0,null,true);
		
		
	}

	
	/**
	 * Pushes the doubled mask values to the output monitor and repaints the input monitor.
	 */
	private void updateMask_HD(){
		outMonitor_HD.setMasks(mask_HD);
		inMonitor_HD.repaint();
			
	}

	
	
	/**
	 * Has the combo reload its current value through processAllData, then revalidates its layout.
	 */
	private void refresh(MTComboBox bean){
		bean.processAllData();
		bean.validate();
		bean.invalidate();

	}
	/**
	 * Label UI that fills the label background before painting it
	 */
	@SuppressWarnings("javadoc")
	public class XLabelUI
			extends
			MetalLabelUI {
		@Override
		public void paint(Graphics g, JComponent c) {
			// Filling with the component background shows the colour that the vBG_COLOR handlers
			// set on the swatch label.
			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			super.paint(g, c);
		}
	}

    //
    //  ********************************** HD MODE *****************************************
    //
    //
    //  *************************** HD ADV ****************************************************
    //
    private void setupAdvTab_HD() throws Exception {
        // Advanced HD sub-tab: image processing beans and a background swatch whose colour comes
        // from vBG_COLOR; its button opens the palette in actionPerformed and is enabled only
        // while vBG_COLOR_Mode is 0.
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(7, 2));
        pane_HD.addTab("Advanced", pnl);
        // Image processing GROUP
        JPanel pnlImageProc = createGroupPane(pnl, "Image Processing", 6, 8, 0, 0, 5, 2);
        MTComboBox cmb = (MTComboBox) insertItem(pnlImageProc, "vMPEGProcMode", "vMPEGProcMode_INFO", 0, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);
   
        insertItem(pnlImageProc, "vHDetailEnhancerHD", "vHDetailEnhancerHD_INFO", 1, 0, 2, 8, 5);
        // BG color
        JPanel pnlBG = createGroupPane(pnl, "Background color", 10, 11, 5, 0, 2, 1);
        lblSampleBg_HD = new JLabel();
        lblSampleBg_HD.setOpaque(true);
        lblSampleBg_HD.setBorder(BorderFactory.createEtchedBorder());
        lblSampleBg_HD.setUI(new XLabelUI());
        lblSampleBg_HD.setFont(MTBeanConstants.fnt10);
        lblSampleBg_HD.setHorizontalAlignment(JLabel.CENTER);
        pnlBG.add(lblSampleBg_HD, new MTGridLayoutConstraint(0, 0, 10, 5));
        btnBg_HD = new JButton("Change...");
        btnBg_HD.setFont(MTBeanConstants.fnt10);
        btnBg_HD.addActionListener(this);
        pnlBG.add(btnBg_HD, new MTGridLayoutConstraint(2, 6, 6, 5));
    }
    //
    //  *************************** HD TIMING ****************************************************
    //
    private void addHDTiming() {
        // HD timing sub-tab; all three beans report changes to valueChanged, which rebuilds
        // lblTotalDelay_HD from their current values through getTotalDelay.
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(20, 4));
        pane_HD.addTab("Timing", pnl);
        lblTotalDelay_HD = new JLabel("Timing:");
        lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
        pnl.add(lblTotalDelay_HD, new MTGridLayoutConstraint(0, 0, 2, 4));
        int r = 2;
        sliderTimingV_HD = (MTSliderH)insertItem(pnl, "vVTiming_HD", "vVTiming_HD_INFO", r, 0, 4, 4, 5);
        sliderTimingV_HD.setBeanValueChangeListener(this);
        r += 4;
        sliderTimingH_HD = (MTSliderH)insertItem(pnl, "vHTiming_HD", "vHTiming_HD_INFO", r, 0, 4, 4, 5);
        sliderTimingH_HD.setBeanValueChangeListener(this);
        r += 4;
        hdFieldMode = (MTComboBox)insertItem(pnl, "dFieldMode", "dFieldMode_INFO", r, 0, 4, 3, 7);
        hdFieldMode.setBeanValueChangeListener(this);
        // A failure to set the cell split is ignored and the combo keeps its default layout.
        try {
            hdFieldMode.setCellsForComponents(1, 1);
        } catch (Exception x) {
        }
    }

    /**
     * Reference presence changes the wording of both total delay labels.
     */
    private void updateRefDependents() {
        updateTimingDelayTotal_HD();
        updateTimingDelayTotal_SD();
    }

    /**
     * Takes the leading number of the field mode text from its first two characters, trimmed: "1
     * frame" gives 1 and "12 lines" gives 12. null or empty text gives 0; text shorter than two
     * characters or not numeric is logged and also gives 0.
     */
    private int getFrameDelay(String f) {
        try {
            if (f == null || f.length() <= 0) return 0;
            return Integer.parseInt(f.substring(0, 2).trim());
        } catch (Exception ex) {
            log.error("getFrameDelay", ex);
        }
        return 0;
    }
    /**
     * Skipped during the replay; notifyAllDataArrived calls it afterwards.
     */
    private void updateTimingDelayTotal_HD() {
        if (allDataInProgress) return;
        String t = getTotalDelay(sliderTimingV_HD.getStringValue(), sliderTimingH_HD.getStringValue(), getFrameDelay(hdFieldMode.getStringValue()), refPresence);
        lblTotalDelay_HD.setText(t);
    }
    private void updateTimingDelayTotal_SD() {
        if (allDataInProgress) return;
        String t = getTotalDelay(sliderTimingV_SD.getStringValue(), sliderTimingH_SD.getStringValue(), getFrameDelay(hdFieldMode_SD.getStringValue()), refPresence);
        lblTotalDelay_SD.setText(t);
    }


    /**
     * Builds the total delay text. Without a reference the "processing delay" wording is dropped
     * and one extra frame is counted. Example: vTiming "-3", hTiming "1,5", fr 1 and no reference
     * give " Total Delay: 2 frames minus 3 lines plus 1.5 " followed by LEX.GenericUnits[2]. With
     * a reference and fr 0 the frame part is left out.
     */
    private String getTotalDelay(String vTiming, String hTiming, int fr, boolean withRef) {
        StringBuffer showText = new StringBuffer();
        if (withRef)showText.append(" Total Delay: processing delay ");
        else
            showText.append(" Total Delay: ");
// fr is the number of added frames. Not only the number of delay frames
        if (!withRef) fr++;
        if (fr != 0) {
            if (withRef) showText.append(" plus ");
            showText.append(fr).append(" frame");
            if (fr > 1) showText.append("s");
        }
        int vt = 0;
        try {
            // Unparsable text prints a stack trace and counts as 0, so no line part is added.
            vt = Integer.parseInt(vTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vt != 0) {
            if (vt < 0) {
                showText.append(" minus ").append(-vt).append(" line");
            } else {
                showText.append(" plus ").append(vt).append(" line");
            }
            if (Math.abs(vt) > 1)
                showText.append("s");
        }
        double ht = 0;
        try {
            // Accepts a comma decimal separator by turning it into a dot before parsing.
            hTiming = hTiming.replace(',', '.');
            ht = Double.parseDouble(hTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ht != 0) {
            if (ht < 0) {
                showText.append(" minus ").append(-ht).append(" ").append(LEX.GenericUnits[2]);
            } else {
                showText.append(" plus ").append(ht).append(" ").append(LEX.GenericUnits[2]);
            }
        }
         
        return showText.toString();
    }
    /**
     * Meta sub-tab holding a nested pane with the general metadata controls and the line-insert
     * controls.
     */
    private void addHDMetaPanel() throws Exception {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(1, 1));
        pane_HD.addTab("Meta",pnl);
        metaPane = new JTabbedPane();
        pnl.add(metaPane, new MTGridLayoutConstraint(0,0,1,1));
        metaPane.setFont(MTBeanConstants.fnt10);
        // standard Meta controls
        JPanel pnlMeta = new JPanel();
        buildMetaPanel(pnlMeta);
        metaPane.addTab("Meta", pnlMeta);
        // Dolby controls
        JPanel pnlDolby = new JPanel();
        buildDolbyPanel(pnlDolby);
        metaPane.addTab("Dolby", pnlDolby);
    }

    private void buildMetaPanel(JPanel pnl) throws Exception {
        pnl.setLayout(new MTGridLayout(20, 8));
        int r = 0;
        JPanel  ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, r, 0, 8, 4);
        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));
        MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_HD", "vCCInsert_HD_INFO", 3, 0, 3, 1, 7);
        cmb.setFramed(false);     
        //SD input
        JPanel pnlSDInputConfig = createGroupPane(pnl, "SD Input / Output Config.", 10, 1, r+8, 0, 4, 4);
        cmb = (MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank2", "vLine21Blank2_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);
        //Blanking
        JPanel  blPanel = createGroupPane(pnl, "Blanking", 10, 1, r+12, 0, 4, 4);
        cmb = (MTComboBox) insertItem(blPanel, "vVBIInsert_HD", "vVBIInsert_HD_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);
        //Timecode
        JPanel  tcPanel = createGroupPane(pnl, "Timecode", 17, 1, 0,  r+4, 10, 4);
        inset = new InsetPanel(0, 2, 0, 2);
        onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
        cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_HD", "vTcDetectLine_HD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2,1);
        cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_HD", "vTCInsert_HD_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2,1);
    }
    /**
     * Presence indicator plus line, metadata and dialnorm insertion choices for the HD output.
     */
    private void buildDolbyPanel(JPanel pnl) throws Exception {
        pnl.setLayout(new MTGridLayout(15, 8));   
        MTComboBox cmb;

        // Dolby GROUP
       JPanel  dlbyPanel = createGroupPane(pnl, "", 5, 1, 0, 0, 11, 4);
       InsetPanel inset = new InsetPanel(0, 2, 0, 2);
       MTOneImageStatus onImageSt = new MTOneImageStatus();
       addInInset(dlbyPanel, inset, onImageSt, "vDOLBYPres", "vDOLBYPres_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));      
       cmb = (MTComboBox)insertItem(dlbyPanel, "aDolbyLineInsert_HD", "aDolbyLineInsert_HD_INFO", 1,0,1,1,7);
       cmb.setFramed(false);
       cmb = (MTComboBox)insertItem(dlbyPanel, "dMetaDataInsert_HD", "dMetaDataInsert_HD_INFO", 2,0,1,1,7);
       cmb.setFramed(false);
       cmb = (MTComboBox)insertItem(dlbyPanel, "dDolbyDialNorm_HD", "dDolbyDialNorm_HD_INFO", 3,0,1,1,7);
       cmb.setFramed(false);
    }


    //
    //   *************************** THUMBNAL ****************************************************
    //
    private void setupThumbail() {
        // Thumbnail tab: two players in a null-layout container whose UI draws their titles, two
        // CheckBox2 toggles that drive layoutThumbnailWindows through selListener, and device
        // beans for the input enables and the thumbnail mode, format, quality and refresh rate.
        // The tab is disabled when isSolo is set.
        try {
            JPanel pnl = insertTab(13, "Thumbnail", 14, 2);
            if (isSolo) pnlTabs[13].setEnabled(false);
            JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);
            pnlPlayerContainer = new JPanel();
            // BackgroundPlayerPanelUI draws player titles at fixed positions that match the bounds
            // set by layoutThumbnailWindows.
            pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
            pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));
            pnlPlayerContainer.setLayout(null);
            
            thPlayer = new ThumbnailPlayer[2];
            for (int i = 0; i < 2; i++) {
                thPlayer[i] = new ThumbnailPlayer("XVP3901_" + i);
            }
            JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11, 0, 3, 2);
            thChk = new CheckBox2[2];
            thChk[0] = new CheckBox2("HD Output", 1, 1, 0, 0, false, null);
            thChk[0].addSelectionListener(selListener);
            pnlPlayer.add(thChk[0], new MTGridLayoutConstraint(0, 0, 1, 1));
            thChk[1] = new CheckBox2("SD Output", 1, 1, 0, 0, false, null);
            thChk[1].addSelectionListener(selListener);
            pnlPlayer.add(thChk[1], new MTGridLayoutConstraint(0, 1, 1, 1));
           
            MTCheckBox ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
            ch.setFramed(false);
            
            chkThumbnail2 = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput2", "dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
            chkThumbnail2.setFramed(false);

            MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO", 1, 0, 2, 1, 7);
            cmb.setTitle("Mode");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO", 1, 1, 2, 1, 7);
            cmb.setTitle("Format");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO", 1, 2, 2, 1, 7);
            cmb.setTitle("Quality");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO", 1, 3, 2, 1, 7);
            cmb.setTitle("Refresh Rate");
            cmb.setCellsForComponents(0, 1);
        } catch (Exception e) {
            e.printStackTrace(); 
        }


    }
    //
    //   *************************** ALM ****************************************************
    //
    private void setupALM() {
        // RALM tab: four meters that share the first meter's audio scale, each with an OFF/RALM
        // radio and a reset button, a ballistics tab that edits that shared scale, and device
        // combos that enable the card-side meters, whose state returns as METER_ENABLED updates.
        JPanel pnlALM = insertTab(14, "RALM", 12, 4);
        meterStatus = new int[]{-1, -1, -1, -1};
        mmAlmDisplay = new int[]{-1, -1, -1, -1};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(0, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        vuMeters[0] = new AlmPlayer("XVP3901_0");
        vuMeters[0].setPlayerSize(90,260);
        vuMeters[0].setHorizontalRendererAlignment(JLabel.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            // Handing every meter vuMeters[0]'s scale keeps all four on the same ballistics when
            // AudioScaleControl changes it.
            vuMeters[i] = new AlmPlayer("XVP3901_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(90,260);
            vuMeters[i].setHorizontalRendererAlignment(JLabel.CENTER);
            pnlMeters.add(vuMeters[i]);
        }
        String[] channels = {"CH 1&2","CH 3&4","CH 5&6","CH 7&8"};
        // Option pane control panel
        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);

        JPanel pnlActivation = new JPanel(); 
        tabbedPane.addTab("RALM Connections", pnlActivation );
        pnlActivation.setLayout( new MTGridLayout(1,4));  
        for (int i = 0; i < 4; i++) {
            mmAlmRadio[i] = new CustomizedRadio(channels[i], 4, 1, new int[][]{{0, 0}, {1, 0}});
            String[] lbls = {"OFF", "RALM"};
            boolean[] stats = {true, true};
            mmAlmRadio[i].updateGui(lbls, stats, true);
            mmAlmRadio[i].updateValue(new int[]{0});
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0,0,0,0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(3,0,1,1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(0,i,1,1));
        }
        
        // Audio host scale config
        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        JPanel ppnl = new JPanel();
        ppnl.setLayout(new MTGridLayout(6,1));
        ppnl.add(asc, new MTGridLayoutConstraint(0,0,5,1));
        tabbedPane.addTab("Meter Ballistics Config", ppnl);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(7, 0, 3, 4));
        // Card control panel
        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control", 3, 21, 10, 0, 2, 4);
        try {
            MTComboBox cmb;
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[0], IC_StringKeys.METER_ENABLED_INFO[0], 0, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Channels 3 &4
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[1], IC_StringKeys.METER_ENABLED_INFO[1], 1, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Channels 5 &6
            cmb = (MTComboBox)insertItem(pnlCardControl,  IC_StringKeys.METER_ENABLED[2], IC_StringKeys.METER_ENABLED_INFO[2], 0, 11, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Channels 7 &8
            cmb = (MTComboBox)insertItem(pnlCardControl,  IC_StringKeys.METER_ENABLED[3], IC_StringKeys.METER_ENABLED_INFO[3], 1, 11, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Frequency
            cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 2, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    // ***********************************  AUDIO SCALE CONTROL **************************
    public void refreshScale() {
        // AudioScaleControl callback: every meter redraws with the shared scale.
        for (int i = 0; i < 4; i++)  vuMeters[i].refreshScale();
    }
    /**
     * AudioScaleControl callback that applies the chosen scale index to all four meters.
     */
    public void setAudioScaleIndex(int scaleIdx) {
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++)
            vuMeters[i].setAudioScaleIndex(scaleIdx);
    }

	/**
	 * Mirrors mmAlmDisplay[i] on the radio, then starts the player for 1 or stops it for 0; other
	 * values only update the radio.
	 */
	private void processAlmMMClick(int i) {
		mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });

		if (mmAlmDisplay[i] == 0)
			vuMeters[i].stop();
		else if (mmAlmDisplay[i] == 1)
			vuMeters[i].start();
	}

	/**
	 * Rebuilds the radio so OFF is always selectable and RALM only when meterStatus is non-zero;
	 * note that -1 counts as non-zero here.
	 */
	private void refreshAlmMMRadio(int idx) {
		boolean[] b = new boolean[] { true, (meterStatus[idx] != 0) };
		mmAlmRadio[idx].updateGui(ALM_PLAYER_TXT, b, true);
	}

	/**
	 * Reacts to a new METER_ENABLED value: 0 forces the display off, stopping the player, before
	 * greying RALM; any other known value just refreshes the choices; -1 does nothing.
	 */
	private void processAudio(int idx) {
		if (meterStatus[idx] != -1)
			if (meterStatus[idx] == 0) {
				// stop playing
				mmAlmDisplay[idx] = 0;
				processAlmMMClick(idx);
				refreshAlmMMRadio(idx);
			} else {
				refreshAlmMMRadio(idx);
			}
	}

	/**
	 * Options tab with four license panels in a fixed tab order (Audio, Key/Fill, Dynamic
	 * Processing, upgrade); checkModel relies on that order when it removes tab index 3. Each
	 * panel reports entered keys to sendOptionKeyMessage and cancels to cancelOption.
	 */
	private void setupOptionPanel() {
		JPanel pnlOptions = insertTab(17, "Options", 1, 1);
		paneOptions = new JTabbedPane();
		paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);

		JPanel option3 = createTab(paneOptions, "Audio", 13, 1);

		oppAudioProcamp = new OptionPanel(10, 4,
				"Audio activation",
				"XVP-3901-OPT-AUD (Discrete AES and Internal Audio Processing Option)."
						+ "\nXVP-3901-OPT-AUD is a software option that enables the discrete AES I/Os and the 16 channel internal audio "
						+ "processing function for the XVP-3901. This option is required to use the discrete AES I/O, process the "
						+ "embedded audio and control the audio proc-amp and audio shuffler functions.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Audio option, you will need to enter the license key again to reactivate it.",
				"Discrete AES and Internal Audio Processing Option is Activated",
				"Discrete AES and Internal Audio Processing Option is not Activated");
		oppAudioProcamp.setOptionPanelListener(this);
		option3.add(oppAudioProcamp, new MTGridLayoutConstraint(0, 0, 8, 1));
		
		
		JPanel option4 = createTab(paneOptions, "Key/Fill", 13, 1);
		keyFillOption = new OptionPanel(10, 4,
				"XVP-3901-OPT-K",
				"XVP-3901-OPT-K (Key/Fill Option)."
						+ "\nXVP-3901-OPT-K is a software option that enables Key/Fill option for the XVP-3901.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Full option, you will need to enter the license key again to reactivate it.",
				"Key/Fill Option is Activated",
				"Key/Fill Option is not Activated");
		keyFillOption.setOptionPanelListener(this);
		option4.add(keyFillOption, new MTGridLayoutConstraint(0, 0, 8, 1));
		

		JPanel option = createTab(paneOptions, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4,
				"Dynamic Processing activation",
				"XVP-3901-OPT-DP (Dynamic Processing Option)."
						+ "\nXVP-3901-OPT-DP is a software option that enables the Audio Dynamic Processing function for the XVP-3901.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.",
				"Dynamic Processing Option is Activated",
				"Dynamic Processing Option is not Activated");
		oppIAP.setOptionPanelListener(this);
		option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));
		
		// full option
		JPanel panelOptionFull = createTab(paneOptions, "XVP Upgrade", 13, 1);
		oppFull = new OptionPanel(10, 4, "XVP Upgrade activation", TXT_OPTION_3,
				"Warning: If you disable the Audio option, you will need to enter the license key again to reactivate it.",
				"Full Option is Activated", "Full Option is not Activated");
		oppFull.setOptionPanelListener(this);
		panelOptionFull.add(oppFull, new MTGridLayoutConstraint(0, 0, 8, 1));
	}

	/**
	 * Sends the key to the parameter of the panel it came from. A send failure is only logged;
	 * each panel's activated state follows the status keys handled in ProxyProcessorImpl, not this
	 * call.
	 */
	public void sendOptionKeyMessage(OptionPanel source, final String key) {
		if (source == oppAudioProcamp) {
			try {
				setParameter("dAudOptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == oppFull)
		{
			try {
				setParameter("dFullptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == keyFillOption) {
			try {
				setParameter("dKeyFillOptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == oppIAP) {
			try {
				setParameter("dIAPKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
	}

	/**
	 * Only the Audio panel sends a cancel request, as the value 1 on dAudOptionCancel; cancels
	 * from the other panels are ignored.
	 */
	public void cancelOption(OptionPanel source) {
		if (source == oppAudioProcamp) {
			try {
				setParameter("dAudOptionCancel", "SET", (Integer) 1);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
	}

	/**
	 * Input / Output tab. The Input Select radio sends dSrcSelIn, and its second choice is greyed
	 * while dInput2Mode is 2. Sub-tabs hold source routing, the fiber groups shown by updateRear,
	 * input 2 modes, the deglitcher with timing readouts filled by updateTimingValue, and the
	 * freeze controls.
	 */
	private void setupInputPanel() throws Exception {
		JPanel pnl = insertTab(0, "Input / Output", 24, 14);

		// radio input select
		radioInputStates = new boolean[] { true, true };
		radioInput = new CustomizedRadio("Input Select", 2, 1, new int[][] {
				{ 0, 0 }, { 1, 0 } });
		radioInput.updateGui(radioInputLabels, radioInputStates, true);
		radioInput.addSelectionListener(selListener);
		pnl.add(radioInput, new MTGridLayoutConstraint(0, 1, 3, 4));

		JTabbedPane paneInput = new JTabbedPane();
		paneInput.setFont(MTBeanConstants.fnt10);
		pnl.add(paneInput, new MTGridLayoutConstraint(3, 0, 21, 14));

		// Input / Output Config tab
		JPanel pnlInOut = createTab(paneInput, "Input/Output Config.", 14, 4);
		JPanel pnlIn = createGroupPane(pnlInOut, "Input Config", 2, 8, 0, 0, 3,
				4);
		MTComboBox cmb = (MTComboBox) insertItem(pnlIn, "vInput1Source",
				"vInput1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();
		cmb = (MTComboBox) insertItem(pnlIn, "vInput2Source",
				"vInput2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();

		JPanel pnlBNC = createGroupPane(pnlInOut, "BNC Output Config", 2, 8, 3,
				0, 3, 4);
		cmb = (MTComboBox) insertItem(pnlBNC, "vOutput1Source",
				"vOutput1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb = (MTComboBox) insertItem(pnlBNC, "vOutput2Source",
				"vOutput2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);

		pnlFibOut = createGroupPane(pnlInOut, "Fiber Output Config", 2, 8, 6, 0, 3, 4);
		cmb = (MTComboBox) insertItem(pnlFibOut, "vFiber1Source",
				"vFiber1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();
		cmb = (MTComboBox) insertItem(pnlFibOut, "vFiber2Source",
				"vFiber2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();

		pnlFib = createGroupPane(pnlInOut, "Optic Fiber Module", 5, 10, 9, 0, 2, 4);
		JLabel lbl = new JLabel("Detected");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlFib.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 2));
		lblFiberModuleType = new JTextField();
		lblFiberModuleType.setFont(MTBeanConstants.fnt10);
		lblFiberModuleType.setEditable(false);
		pnlFib.add(lblFiberModuleType, new MTGridLayoutConstraint(1, 2, 4, 5));
		// Shown only while dFiberSelWarning is 1.
		txtFiberWarning = new JTextField(
				"Note: Selections in red are not valid according to the detected optic fiber module");
		txtFiberWarning.setFont(MTBeanConstants.fnt10);
		txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
		txtFiberWarning.setEditable(false);
		pnlInOut.add(txtFiberWarning, new MTGridLayoutConstraint(11, 0, 1, 4));
		// end Input / Output Config tab

		// Input2 tab
		JPanel pnlInput2 = createTab(paneInput, "Input 2", 12, 4);
		cmb = (MTComboBox) insertItem(pnlInput2, "dInput2Mode",
				"dInput2Mode_INFO", 1, 0, 1, 2, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlInput2, "dKeyFillOut",
				"dKeyFillOut_INFO", 2, 0, 1, 2, 7);
		cmb.setFramed(false);

		JPanel pnlFOM = createGroupPane(pnlInput2, "Input Failover Config", 1,
				1, 4, 0, 3, 4);
		insertItem(pnlFOM, "dAutoSwitchDelay", "dAutoSwitchDelay_INFO", 0, 0, 1, 1, 5);
		// end Input2 tab

		// Deglitcher tab
		JPanel pnlDeglitcher = createTab(paneInput, "Deglitcher", 12, 4);
		cmb = (MTComboBox) insertItem(pnlDeglitcher, "vDeglitcher",
				"vDeglitcher_INFO", 1, 0, 1, 2, 7);
		cmb.setFramed(false);
		JPanel pnlTimingValue = createGroupPane(pnlDeglitcher,
				"Input timing to reference", 11, 10, 3, 0, 3, 4);

		lbl = new JLabel("Input 1:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlTimingValue.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 3));
		lblTimingValue = new JLabel();
		lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlTimingValue.add(lblTimingValue, new MTGridLayoutConstraint(1, 3, 4,
				7));
		lblTimingValue.setHorizontalAlignment(JLabel.CENTER);
		
		
		lbl = new JLabel("Input 2:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlTimingValue.add(lbl, new MTGridLayoutConstraint(6, 0, 4, 3));
		lblTimingValue2 = new JLabel();
		lblTimingValue2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlTimingValue.add(lblTimingValue2, new MTGridLayoutConstraint(6, 3, 4,
				7));
		lblTimingValue2.setHorizontalAlignment(JLabel.CENTER);


		JLabel txt = new JLabel(
				"<html><font size=3>Note:</font><br>"
						+ "<font size=2>To be glitchless, both inputs must be less than one line apart <br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
		pnlDeglitcher.add(txt, new MTGridLayoutConstraint(6, 0, 2, 4));
		// end Deglitcher tab

		// Freeze tab
		JPanel pnlFreeze = createTab(paneInput, "Freeze", 12, 4);
		cmb = (MTComboBox) insertItem(pnlFreeze, "vFrzType", "vFrzType_INFO", 1,
				0, 1, 2, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlFreeze, "vFrzMode", "vFrzMode_INFO", 2,
				0, 1, 2, 7);
		cmb.setFramed(false);
		MTCheckBox chk = (MTCheckBox) insertItem(pnlFreeze, "vFrzManual",
				"vFrzManual_INFO", 3, 0, 1, 2, 2);
		chk.setFramed(false);

		// end Freeze tab
	}

	/**
	 * Video Processing tab. The mode choice asks for confirmation through confirmatonListener; the
	 * ten sliders are bound to their keys here but only placed later by updateVideoProc, which
	 * picks the set for the current mode and sub-tab.
	 */
	private void setupVProcPanel() {
		rgbMode = -1;

		pnlVideoProc = insertTab(1, "Video Processing", 18, 6);

		rgbChoice = (MTBChoice) insertItem(pnlVideoProc, "vVideoMode",
				"vVideoMode_INFO", 0, 1, 2, 2, 4);
		rgbChoice.setBeanConfirmationListener(confirmatonListener);
		insertItem(pnlVideoProc, "vRgbGammut", "vRgbGammut_INFO", 0, 3, 2, 2,
				4);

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
		try {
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

		} catch (Exception e) {
		}

		// Switching sub-tab re-lays out the sliders, since several of them (sliderB, sliderR and
		// others) appear on both sub-tabs and a component can sit in only one container.
		videoProcPane.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
				updateVideoProc();
			}
		});
	}	
	
	/**
	 * Removes everything from the selected sub-tab and re-adds only the sliders it needs. Basic
	 * shows gain and luma plus B and R gains when rgbMode is not 0, or plus chroma, black offset
	 * and hue when it is 0; Advanced shows B, R and the three offsets plus vYGain (mode 0) or
	 * luma. Does nothing during the replay or before rgbMode is known.
	 */
	private void updateVideoProc()
	{
		if(allDataInProgress || videoProcPane==null || rgbMode==-1)
			return;
		int idx = videoProcPane.getSelectedIndex();		
			
		if(idx==0)
		{
		
			vProcBasicPanel.removeAll();
			if(rgbMode!=0)			
			{				
				vProcBasicPanel.add(sliderAllGain,new MTGridLayoutConstraint(0,0,2,4));
				vProcBasicPanel.add(sliderLuma_G,new MTGridLayoutConstraint(3,0,2,4));
				vProcBasicPanel.add(sliderB,new MTGridLayoutConstraint(5,0,2,4));
				vProcBasicPanel.add(sliderR,new MTGridLayoutConstraint(7,0,2,4));								
				
				
				// processAllData reloads each moved slider's value before it is shown again.
				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderB);
				refresh(sliderR);
				
			}
			else
			{
				vProcBasicPanel.add(sliderAllGain,new MTGridLayoutConstraint(0,0,2,4));
				vProcBasicPanel.add(sliderLuma_G,new MTGridLayoutConstraint(3,0,2,4));
				vProcBasicPanel.add(sliderChroma,new MTGridLayoutConstraint(5,0,2,4));
				vProcBasicPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(8,0,2,4));
				vProcBasicPanel.add(sliderHue,new MTGridLayoutConstraint(11,0,2,4));
				
				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderChroma);
				refresh(sliderBlack_Offset_G);
				refresh(sliderHue);
				
			}
			vProcBasicPanel.validate();    
			vProcBasicPanel.invalidate();  
			vProcBasicPanel.repaint();  
		}
		else
		{
						
			
			if(idx == 1)
			{		
				vProcAdvPanel.removeAll();
				if(rgbMode==0)			
				{
					
					vProcAdvPanel.add(sliderLuma_Copy,new MTGridLayoutConstraint(0,0,2,4));
					vProcAdvPanel.add(sliderB,new MTGridLayoutConstraint(2,0,2,4));
					vProcAdvPanel.add(sliderR,new MTGridLayoutConstraint(4,0,2,4));																	
					vProcAdvPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(7,0,2,4));
					vProcAdvPanel.add(slider_Offset_B,new MTGridLayoutConstraint(9,0,2,4));
					vProcAdvPanel.add(slider_Offset_R,new MTGridLayoutConstraint(11,0,2,4));					
					
					
					
					refresh(sliderLuma_Copy);					
					refresh(sliderB);
					refresh(sliderR);					
					refresh(sliderBlack_Offset_G);					
					refresh(slider_Offset_B);
					refresh(slider_Offset_R);
					
				}
				else
				{
					
					vProcAdvPanel.add(sliderLuma_G,new MTGridLayoutConstraint(0,0,2,4));
					vProcAdvPanel.add(sliderB,new MTGridLayoutConstraint(2,0,2,4));
					vProcAdvPanel.add(sliderR,new MTGridLayoutConstraint(4,0,2,4));															
					vProcAdvPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(7,0,2,4));
					vProcAdvPanel.add(slider_Offset_B,new MTGridLayoutConstraint(9,0,2,4));
					vProcAdvPanel.add(slider_Offset_R,new MTGridLayoutConstraint(11,0,2,4));
					
					
					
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
				
		}
		videoProcPane.repaint();		
	}
	
	
	
	private void refresh(MTSliderH bean)
	{
		bean.processAllData();
		bean.validate();    
		bean.invalidate();  
	}		
	
	
	
	
	/**
	 * Factory / Presets tab. The two factory check boxes enable the load button and feed
	 * loadFactory; the user preset load and save buttons confirm through confirmatonListener using
	 * dUserMode; GPI enables and states are device beans; the current preset label goes into the
	 * side panel and follows dCurrentPreset.
	 */
	private void setupPresetsPanel() throws Exception
	{		
		JPanel presetsPanel = insertTab(16,"Factory / Presets",15,10);		
		JPanel frameFactory = createGroupPane(presetsPanel,"Factory",3,10,1,1,3,4);		
		JPanel framePresets = createGroupPane(presetsPanel,"User Presets",10,10,4,1,3,4);				
		JPanel frameGPIConfig = createGroupPane(presetsPanel,"GPI",7,12,1,5,6,4);
		
			
		chkFactoryParameters = new JCheckBox("Card Parameters");
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters,	new MTGridLayoutConstraint(0,0,1, 10));
		chkFactoryParameters.addItemListener(this);
		
		chkFactoryAlarms = new JCheckBox("Card Alarms");
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms,	new MTGridLayoutConstraint(1,0,1, 10));
		chkFactoryAlarms.addItemListener(this);
		
		btnFactory = new JButton("Load Factory...");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory,new MTGridLayoutConstraint(2,1,1,8));
		btnFactory.addActionListener(this);
		JLabel lblSelectGPI = new JLabel("     Enable");
		lblSelectGPI.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblSelectGPI,new MTGridLayoutConstraint(0,0,1,6));
		JLabel lblStatusGPI = new JLabel("   State");
		lblStatusGPI.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblStatusGPI,new MTGridLayoutConstraint(0,8,1,3));
		
		int cp1 = 1;
		int cl1 = 8;
		int cp2 = 9;
		int cl2 = 2;
		MTCheckBox chk;
		MTOneImageStatus imItem;
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigIn1", "dGpiConfigIn1_INFO",1,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusIn1", "dGpiStatusIn1_INFO",1,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigIn2", "dGpiConfigIn2_INFO",2,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusIn2", "dGpiStatusIn2_INFO",2,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser1", "dGpiConfigUser1_INFO",3,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser1", "dGpiStatusUser1_INFO",3,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser2", "dGpiConfigUser2_INFO",4,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser2", "dGpiStatusUser2_INFO",4,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser3", "dGpiConfigUser3_INFO",5,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser3", "dGpiStatusUser3_INFO",5,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser4", "dGpiConfigUser4_INFO",6,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser4", "dGpiStatusUser4_INFO",6,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
	
		MTComboBox cmbUserConfig = (MTComboBox)insertItem(framePresets,"dUserMode", "dUserMode_INFO",1,2,4,6,7 );		
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0, 1);
		
		btnUserLoad = (MTButtonChoice)insertItem(framePresets,"dLoadConfig","dLoadConfig_INFO",5,0,6,5,18);
		btnUserLoad.setOpaque(false);		
		btnUserLoad.setBeanConfirmationListener(confirmatonListener);
		
		
		btnUserSave = (MTButtonChoice)insertItem(framePresets,"dSaveConfig","dSaveConfig_INFO",5,5,6,5,18);
		btnUserSave.setOpaque(false);
		btnUserSave.setBeanConfirmationListener(confirmatonListener);

				
		insertItem(presetsPanel,"dGpiConfig", "dGpiConfig_INFO",9,1,2,8,4 );		
		btnProfiles = new JButton("Profiles...");
		
		
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		
		presetsPanel.add(btnProfiles,new MTGridLayoutConstraint(12,3,1,4));
		
		
		JPanel x = new JPanel();
		x.setBackground(Color.GRAY);
		x.setOpaque(false);
		x.setLayout(new MTGridLayout(2,1));
		tabsPanel.add(x,new MTGridLayoutConstraint(20,0,2,1));
		
		JLabel lbl = new JLabel("Current Preset");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		
		lblCurrentPreset = new JLabel();		                   
		lblCurrentPreset.setFont(MTBeanConstants.fnt12);
		lblCurrentPreset.setHorizontalAlignment(SwingConstants.CENTER);
		lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());	
		x.add(lblCurrentPreset,new MTGridLayoutConstraint(1,0,1,1));
		
	}

		


	

	private void loadFactory()
	{
		// bit 1: card alarms, bit 0: card parameters
		int factoryType = 0;
		if ( chkFactoryAlarms.isSelected())
			factoryType |= 2;
		if ( chkFactoryParameters.isSelected())
			factoryType  |= 1;
			
		// Example: both boxes checked give 3, alarms only gives 2; with neither checked nothing is
		// asked or sent. A return of 0 from showConfirmDialog is the OK button.
		if ( factoryType != 0 )
		{
			  if ( JOptionPane.showConfirmDialog
			    (
			    	 this,
			     	LEX.LOAD_FACTORY_WARNING_MSG_SEL,
					"Load Factory Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION ) == 0)
			{
				  try
				  {
				  	setParameter
						(
							"dLoadFactory",
							 SET_S,
						    new Integer(factoryType)
						);
				  }
				  catch ( Exception ex )
				  {
				  	log.error
						(
							 "loadFactory",
							 ex
						);
					 return;
				  }
			}
		}
	}

	/**
	 * The load button is usable only while at least one factory box is checked.
	 */
	private void processFactorySelection()
	{		
		btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
	}
	/**
	 * Only the two factory boxes are handled here; every other item event goes to the base class.
	 */
	public void itemStateChanged(ItemEvent itemEvent)
	{
	
		if (itemEvent.getSource() == chkFactoryParameters)
		{
			processFactorySelection();
		}
		else if (itemEvent.getSource() == chkFactoryAlarms)
		{
			processFactorySelection();
		}
		else
			super.itemStateChanged(itemEvent);
	}
	
	/**
	 * Switches every status box of the detector to its default colours; each value in getBeans is
	 * cast to MTColorBoxStatus.
	 */
	private void useAllColorInMTAESDetected(MTAESDetected aesD)
	{
		Hashtable table =aesD.getBeans();
		Iterator it =table.values().iterator();
		while(it.hasNext())
		{
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}		
	}
      
    
    /**
     * Audio Processing tab: three detection strips, one tab per four-channel group with levels,
     * fixed delay and silence sub-tabs, then Config, Downmix and Status tabs. createGBand must run
     * after pnlAudioProcStatus exists, since it builds the alignment rows inside it.
     */
    private void setupAudioProcPanel() throws Exception {
        JPanel pnl = insertTab(4, "Audio Processing",12, 4);
        
        MTAESDetected aesDet = (MTAESDetected) insertAESDetected(pnl, AUD_GRPS, AUD_GRPS_I, "Group Detected",
                0, 0, 1, 2);
        useAllColorInMTAESDetected(aesDet);
        
        // Only the first four AES presence keys are shown.
        String[] aes = new String[4];
        System.arraycopy(AUD_PRESENCE_AES, 0, aes, 0, 4);
        String[] aesI = new String[4];
        System.arraycopy(AUD_PRESENCE_AES_INFO, 0, aesI, 0, 4);
        
        aesDet = (MTAESDetected) insertAESDetected(pnl, aes, aesI, "Discrete AES Detected",
                0, 2, 1, 2);
        useAllColorInMTAESDetected(aesDet);
        
        String[] AUD_SILENCE = new String[16];
        String[] AUD_SILENCE_I = new String[16];
        
        
        System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, AUD_SILENCE, 0, 16);
        System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, AUD_SILENCE_I, 0, 16);
        aesDet = (MTAESDetected) insertAESDetected(pnl, AUD_SILENCE, AUD_SILENCE_I, "Signal Presence",
                1, 0, 1, 4);
        useAllColorInMTAESDetected(aesDet);
        
        JTabbedPane audioPane = new JTabbedPane( );
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        pnl.add(audioPane, new MTGridLayoutConstraint(2, 0, 10, 4));
        
        JPanel pnlAudioLevels, pnlAudioDelay, pnlAudioConfig;
        JTabbedPane tabPane;
        JPanel[] audioProcTabs = new JPanel[4];
        
        for(int i=0; i<4; i++)
        {
            audioProcTabs[i] = createTab(audioPane, CH_PAIRS[i], 1, 1);
            
            tabPane = new JTabbedPane( );
            tabPane.setFont(MTBeanConstants.fnt10);
            audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1, 1));
            
            pnlAudioLevels = createTab(tabPane, "Levels", 8, 4);
            pnlAudioDelay = createTab(tabPane, "Fixed Delay", 8, 4);
            pnlAudioConfig = createTab(tabPane, "Silence", 10, 6);
            
            fillAudioLevelPanel(pnlAudioLevels, i);
            fillAudioDelayPanel(pnlAudioDelay, i);
            fillAudioConfigPanel(pnlAudioConfig, i);
        }            
        
        JPanel pnlConfig = createTab(audioPane, "Config", 18, 10);
        JPanel pnlConf;
        pnlConf = createGroupPane(pnlConfig, "Audio Proc Input Selection", 2, 3, 1,2,4,6);
        
        JLabel lbl1 = new JLabel(" Channels 1-8");
        lbl1.setFont(MTBeanConstants.fnt10);
        pnlConf.add(lbl1, new MTGridLayoutConstraint(0, 0, 1, 1));
        
        JLabel lbl2 = new JLabel(" Embedded CH 1-8");
        lbl2.setFont(MTBeanConstants.fnt10);
        lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlConf.add(lbl2, new MTGridLayoutConstraint(0, 1, 1, 2));
        
        final MTComboBox cmb = (MTComboBox)insertItem(pnlConf, 
                "aIODemux", "aIODemux_INFO", 1, 0, 
                1, 3, 7);
        cmb.setCellsForComponents(1, 2);
        cmb.setFramed(false);
        
        
        
        
        pnDnMix = createTab(audioPane, "Downmix", 20, 8);
        
        JPanel pnlDownmixControls  = createGroupPane(pnDnMix,"Downmix",6,1,0,4,12,4);
        
        MTComboBox cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixMode", "dDnMixMode_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixLvl", "dDnMixLvl_INFO", 1, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixCenter", "dDnMixCenter_INFO", 2, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixSurround", "dDnMixSurround_INFO", 3, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixLFE", "dDnMixLFE_INFO", 4, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixControls,
            "dDnMixNormLevel", "dDnMixNormLevel_INFO", 5, 0, 1, 1, 7);
        cmb2.setFramed(false);
        cmb2.setCellsForComponents(2,1);
        
        JPanel pnlDownmixShuffler2  = createGroupPane(pnDnMix,"Input Channels",6,1,0,0,12,4);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLeft", "dDnMixInLeft_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInRight", "dDnMixInRight_INFO", 1, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInCenter", "dDnMixInCenter_INFO", 2, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLFE", "dDnMixInLFE_INFO", 3, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInLs", "dDnMixInLs_INFO", 4, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        cmb2 = (MTComboBox) insertItem(pnlDownmixShuffler2,
            "dDnMixInRs", "dDnMixInRs_INFO", 5, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        JPanel pnlMixOut  = createGroupPane(pnDnMix,"Output Channels",1,1,12,0,3,4);
        cmb2 = (MTComboBox) insertItem(pnlMixOut,
            "dDnMixOutCH", "dDnMixOutCH_INFO", 0, 0, 1, 1, 7);
        cmb2.setFramed(false);
        
        pnlAudioProcStatus = createTab(audioPane, "Status", 10, 8);
        fillPcmPanel(pnlAudioProcStatus);
        
        createGBand();
               
               
    }
    
    
    /**
     * Builds two stereo level controls for one four-channel group and puts a phase check box under
     * each slider. Group 2, for example, uses channel keys 8 to 11 and the pair labels
     * CH_PAIRS2[4] and [5], "CH 9-10" and "CH 11-12". If a phase box fails the error is printed
     * and the level controls remain.
     */
    private void fillAudioLevelPanel(JPanel pnl, int pair)
    {
        int p4 = pair * 4;
        int p2 = pair * 2;
        
        MTAES aes = (MTAES) insertAES(pnl, CH_PAIRS2[p2], 
                 AUDIO_LVL_KEYS[p4], AUDIO_LVL_KEYS_I[p4],  
                 AUDIO_MUTE_KEYS[p4], AUDIO_MUTE_KEYS_I[p4],
                 AUDIO_LVL_KEYS[p4+1], AUDIO_LVL_KEYS_I[p4+1], 
                 AUDIO_MUTE_KEYS[p4+1], AUDIO_MUTE_KEYS_I[p4+1], 
                 AUDIO_LOCK_KEYS[p2], AUDIO_LOCK_KEYS_I[p2], 
                 null, null, null, null,
                 0, 0, 3, 4);
        
        try{
        MTCheckBox chkBox = new MTCheckBox( );
        chkBox.setParamID(AUDIO_PHASE_KEYS[p4]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p4]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(0).getLayoutPanel().add(chkBox);
            
        int p5 = p4+1;
        chkBox = new MTCheckBox();
        chkBox.setParamID(AUDIO_PHASE_KEYS[p5]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p5]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(1).getLayoutPanel().add(chkBox);
        }catch(Exception e){ e.printStackTrace(); }
        
        aes = (MTAES) insertAES(pnl, CH_PAIRS2[p2+1], 
                 AUDIO_LVL_KEYS[p4+2], AUDIO_LVL_KEYS_I[p4+2],  
                 AUDIO_MUTE_KEYS[p4+2], AUDIO_MUTE_KEYS_I[p4+2],
                 AUDIO_LVL_KEYS[p4+3], AUDIO_LVL_KEYS_I[p4+3], 
                 AUDIO_MUTE_KEYS[p4+3], AUDIO_MUTE_KEYS_I[p4+3], 
                 AUDIO_LOCK_KEYS[p2+1], AUDIO_LOCK_KEYS_I[p2+1],
                 null, null, null, null,
                 3, 0, 3, 4);
                 
        try{
        int p6 = p4+2;
        MTCheckBox chkBox = new MTCheckBox( );
        chkBox.setParamID(AUDIO_PHASE_KEYS[p6]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p6]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(0).getLayoutPanel().add(chkBox);
            
        int p7 = p4+3;
        chkBox = new MTCheckBox();
        chkBox.setParamID(AUDIO_PHASE_KEYS[p7]);
        chkBox.setParamIDInfo(AUDIO_PHASE_KEYS_I[p7]);
        chkBox.setFramed(false);
        components.add(chkBox);
        aes.getSlider(1).getLayoutPanel().add(chkBox);
        }catch(Exception e){ e.printStackTrace(); }
    }
    
    
    
    /**
     * Sixteen audio type labels in two rows of eight, channels 1 to 8 on grid row 1 and 9 to 16 on
     * row 11, ten columns apart; processPCMStatus updates them by index.
     */
    private void fillPcmPanel(JPanel pnlStatus)
    {
        pcmLabels = new PcmChannelStatus[16];
        
        int idxPcm = 0;
        JPanel pcmPanel_InputExt = createGroupPane(pnlStatus,
                "Audio Type Status", 20, 81, 0, 0, 2, 8);
        for(int i=0; i<8; i++)
        {
            pcmLabels[idxPcm] = createMJLabel(i);
            pcmPanel_InputExt.add(pcmLabels[idxPcm], 
                    new MTGridLayoutConstraint(1, i*10+1, 8, 9));
            idxPcm++;
        }
        for(int i=0; i<8; i++)
        {
            pcmLabels[idxPcm] = createMJLabel(i+8);
            pcmPanel_InputExt.add(pcmLabels[idxPcm], 
                    new MTGridLayoutConstraint(11, i*10+1, 8, 9));
            idxPcm++;
        }
    }
    
    /**
     * Four groups, one per channel of the group, each with the two delay beans from
     * AUDIO_DLY_C_KEYS and AUDIO_DLY_F_KEYS; the channel index is pair * 4 plus 0 to 3.
     */
    private void fillAudioDelayPanel(JPanel pnl, int pair)
    {
        int p4 = pair * 4;
        
        JPanel pnl2 = createGroupPane(pnl, CH_FIX_DLY[p4], 1, 2, 0, 0, 2, 4);
        insertItem(pnl2, AUDIO_DLY_C_KEYS[p4], AUDIO_DLY_C_KEYS_I[p4], 0, 0, 1, 1, 5);
        insertItem(pnl2, AUDIO_DLY_F_KEYS[p4], AUDIO_DLY_F_KEYS_I[p4], 0, 1, 1, 1, 5);
                 
        JPanel pnl3 = createGroupPane(pnl, CH_FIX_DLY[p4+1], 1, 2, 2, 0, 2, 4);
        insertItem(pnl3, AUDIO_DLY_C_KEYS[p4+1], AUDIO_DLY_C_KEYS_I[p4+1], 0, 0, 1, 1, 5);
        insertItem(pnl3, AUDIO_DLY_F_KEYS[p4+1], AUDIO_DLY_F_KEYS_I[p4+1], 0, 1, 1, 1, 5);
        
        pnl2 = createGroupPane(pnl, CH_FIX_DLY[p4+2], 1, 2, 4, 0, 2, 4);
        insertItem(pnl2, AUDIO_DLY_C_KEYS[p4+2], AUDIO_DLY_C_KEYS_I[p4+2], 0, 0, 1, 1, 5);
        insertItem(pnl2, AUDIO_DLY_F_KEYS[p4+2], AUDIO_DLY_F_KEYS_I[p4+2], 0, 1, 1, 1, 5);
        
        pnl3 = createGroupPane(pnl, CH_FIX_DLY[p4+3], 1, 2, 6, 0, 2, 4);
        insertItem(pnl3, AUDIO_DLY_C_KEYS[p4+3], AUDIO_DLY_C_KEYS_I[p4+3], 0, 0, 1, 1, 5);
        insertItem(pnl3, AUDIO_DLY_F_KEYS[p4+3], AUDIO_DLY_F_KEYS_I[p4+3], 0, 1, 1, 1, 5);
        
               
    }
    
    /**
     * Per channel: alarm enable, no-signal threshold and no-signal delay, all looked up with
     * channel index pair * 4 + i; a failure ends the loop silently.
     */
    private void fillAudioConfigPanel(JPanel pnl, int pair)
    {
        try{
            for(int i=0; i<4; i++ )
            {
                final int _pair = (pair * 4) + i;
                
                JPanel pnlx = createGroupPane(pnl, CH_FIX_DLY[_pair], 1, 3, i*2, 0, 2, 6);
           
                MTComboBox cmb = (MTComboBox) insertItem(pnlx, AUD_NO_SIGNAL_THRESHOLDS[_pair],
                    AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
                cmb.setCellsForComponents(0, 1);
                cmb.setTitle("Threshold");
                
                cmb = (MTComboBox) insertItem(pnlx, AUD_NO_SIGNAL_ALARM_DELAYS[_pair],
                    AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
                cmb.setCellsForComponents(0, 1);
                cmb.setTitle("No Signal Delay");
                
                MTCheckBox chk = (MTCheckBox) insertItem(pnlx,
                    CHANNELS_ALARMS[_pair], CHANNELS_ALARMS_INFO[_pair],
                     0, 0, 1, 1, 2);
                chk.setFramed(false);
            }
        }catch(Exception ex){}
    }
    

    /**
     * Stores the codes and sets each label's text and colour from PCM_STR and PCM_COLOR, skipping
     * codes outside 0 to 4, then recomputes the alignment readout, which depends on them. The loop
     * reads one value per label, so val needs at least 16 entries.
     */
    private void processPCMStatus(int[] val)
    {
        pcmValues = val;
        for(int i=0; i<pcmLabels.length; i++)
        {
            if (val[i]<0 || val[i]>4) continue;
            pcmLabels[i].setText(PCM_STR[val[i]]);
            pcmLabels[i].setBackground(PCM_COLOR[val[i]]);
        }
        processDolbyDelayValues();
        
    }
    
    /**
     * Three mixer tabs share audioTabs: slots 0 to 7 hold the HD pairs on channel keys 0 to 15,
     * slots 8 to 11 the AES pairs on keys 16 to 23, and slots 12 to 19 the SD pairs on keys 24 to
     * 39. updateAudioControl toggles the first eight tabs of the HD and SD panes; their Config
     * tabs, index 8, stay usable.
     */
    private void setupAudioOutputPanel() throws Exception
    {
        JPanel pnlOutAudio = insertTab(7, "Audio Output (HD)", 1, 1);
        
        JPanel pnlOutAudio2 = insertTab(8, "Audio Output (SD)", 1, 1);
        
        JPanel pnlOutAudio3 = insertTab(9, "Audio Output (AES)", 1, 1);
        
        audioTabs = new JPanel[20];
        
        audioPaneMixerTab = new JTabbedPane();
        audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
        pnlOutAudio.add(audioPaneMixerTab, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        for(int i=0; i<8; i++) audioTabs[i] = createTab(audioPaneMixerTab, CH_PAIRS2[i], 21, 1);
        
        setupMixPanel(audioTabs[0], 0, 1);
        setupMixPanel(audioTabs[1], 2, 3);
        setupMixPanel(audioTabs[2], 4, 5);
        setupMixPanel(audioTabs[3], 6, 7);
        setupMixPanel(audioTabs[4], 8, 9);
        setupMixPanel(audioTabs[5], 10, 11);
        setupMixPanel(audioTabs[6], 12, 13);
        setupMixPanel(audioTabs[7], 14, 15);
        
        final JPanel pnlConfig = createTab(audioPaneMixerTab, "Config",18, 8);
        final MTComboBox cmb = (MTComboBox) insertItem(pnlConfig,
            "vAUDInsert_HD", "vAUDInsert_HD_INFO", 1, 2, 2, 4, 7);
        cmb.setTitle("Output");
        
        audioPaneMixerTab_SD = new JTabbedPane();
        audioPaneMixerTab_SD.setFont(MTBeanConstants.fnt10);
        pnlOutAudio2.add(audioPaneMixerTab_SD, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        for(int i=0; i<8; i++) audioTabs[12+i] = createTab(audioPaneMixerTab_SD, CH_PAIRS2[i], 21, 1);
        
        setupMixPanel(audioTabs[12], 24, 25);
        setupMixPanel(audioTabs[13], 26, 27);
        setupMixPanel(audioTabs[14], 28, 29);
        setupMixPanel(audioTabs[15], 30, 31);
        setupMixPanel(audioTabs[16], 32, 33);
        setupMixPanel(audioTabs[17], 34, 35);
        setupMixPanel(audioTabs[18], 36, 37);
        setupMixPanel(audioTabs[19], 38, 39);
        
        final JPanel pnlConfigSD = createTab(audioPaneMixerTab_SD, "Config",18, 8);
        final MTComboBox cmbSD = (MTComboBox) insertItem(pnlConfigSD,
            "vAUDInsert_SD", "vAUDInsert_SD_INFO", 1, 2, 2, 4, 7);
        cmbSD.setTitle("Output");
        
        
        
        audioPaneMixerTab_AES = new JTabbedPane();
        audioPaneMixerTab_AES.setFont(MTBeanConstants.fnt10);
        pnlOutAudio3.add(audioPaneMixerTab_AES, 
                    new MTGridLayoutConstraint(0, 0, 1, 1));
        
        for(int i=0; i<4; i++) audioTabs[8+i] = createTab(audioPaneMixerTab_AES, CH_PAIRS2[8+i], 21, 1);
        
        setupMixPanel(audioTabs[8], 16, 17);
        setupMixPanel(audioTabs[9], 18, 19);
        setupMixPanel(audioTabs[10], 20, 21);
        setupMixPanel(audioTabs[11], 22, 23);
        
        
        
       
    }
    
    /**
     * Two channel groups side by side plus a swap check box for the pair. The swap key index is
     * ch1 / 2, so channels 24 and 25 use swap key 12.
     */
    private void setupMixPanel(JPanel pnl, int ch1, int ch2)throws Exception
    {
        JPanel pnlCh1 = createGroupPane(pnl,  CH_FIX_DLY[ch1], 16, 8, 0,0,10,1);
        setupMixChannel_HD(pnlCh1, ch1);
        
        JPanel pnlCh2 = createGroupPane(pnl,  CH_FIX_DLY[ch2], 16, 8, 11,0,10,1);
        setupMixChannel_HD(pnlCh2, ch2);
        // swap checkbox index is per channel pair
        ch1 = ch1 / 2;
        MTCheckBox chk = (MTCheckBox) insertItem_2(pnl, IC_StringKeys.MIXER_SWAP_KEYS[ch1],
            IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1],10,0,1,1,2); 
        chk.setFramed(false);
    }

    /**
     * Mixer controls for one channel: operation mode, A+B sum level, mute, and for each of sources
     * A and B an ABUS select, channel select and level slider. ch1 indexes every key table, so the
     * SD and AES channels reuse this method.
     */
    private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception {
        MTComboBox cmb;
        MTCheckBox ch;
        cmb = (MTComboBox) insertItem(pnlCh1, AUD_OP_MODE_KEYS[ch1], AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Operation Mode");

        cmb = (MTComboBox) insertItem(pnlCh1, AUD_LEVEL_SUM_KEYS[ch1], AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("SUM (A+B) Level");
            
        ch = (MTCheckBox) insertItem(pnlCh1, AUD_MUTE_MIX_KEYS[ch1], AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
        ch.setFramed(false);
            
        JPanel pnlA = createGroupPane(pnlCh1, "Source A", 1, 9, 4, 0, 6, 8);

        cmb = (MTComboBox) insertItem(pnlA, AUD_ABUS_SEL_SRC_A_KEYS[ch1], AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("ABUS Select");

        cmb = (MTComboBox) insertItem(pnlA, AUD_CH_SEL_SRC_A_KEYS[ch1], AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Channel");
            
        addSlider(pnlA, AUD_LVL_SRC_A_KEYS[ch1], AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);
            
        JPanel pnlB = createGroupPane(pnlCh1, "Source B", 1, 9, 10, 0, 6, 8);
            
        cmb = (MTComboBox) insertItem(pnlB, AUD_ABUS_SEL_SRC_B_KEYS[ch1], AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("ABUS Select");

        cmb = (MTComboBox) insertItem(pnlB, AUD_CH_SEL_SRC_B_KEYS[ch1], AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true);
        cmb.setCellsForComponents(0, 1);
        cmb.setTitle("Channel");

        addSlider(pnlB, AUD_LVL_SRC_B_KEYS[ch1], AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
    }

    private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c) {
        insertItem(parent, key, Key_INFO, x, y, l, c, 5);
    }
        
    /**
     * ABUS tab: the card system choice, which confirms lowering through confirmatonListener and
     * feeds updateAudioControl via dCardSystemConfig, and four presence indicators.
     */
    private void setupAbusPanel() throws Exception {
        JPanel pnlAbus = insertTab(12, "ABUS", 18, 6);
        JPanel config;
        config = createGroupPane(pnlAbus, "Multiple Card Config", 11, 1, 2, 1, 7, 4);

        cardSystemComboBox = (MTComboBox) insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 9, 0, 2, 1, 7);
        cardSystemComboBox.setFramed(false);
        cardSystemComboBox.setUseInset(false);
        cardSystemComboBox.setBeanConfirmationListener(confirmatonListener);


        insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0);
        insertItem(config, "dAbusE1Pres", "dAbusE1Pres_INFO", 2, 0, 2, 1, 0);
        insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 4, 0, 2, 1, 0);
        insertItem(config, "dAbusE2Pres", "dAbusE2Pres_INFO", 6, 0, 2, 1, 0);
    }

    private void setupTestPanel() throws Exception {
        JPanel pnl = insertTab(15, "Test", 10, 4);
        MTCheckBox chk;

        chk = (MTCheckBox) insertItem(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
        chk.setFramed(false);
    }

    /**
     * Reference tab: external and URS presence indicators plus the origin and URS type choices.
     */
    private void setupRefPanel() throws Exception {
        JPanel pnl = insertTab(11, "Reference", 15, 4);

        JPanel refStatus = createGroupPane(pnl, "Reference Presence", 2, 1, 1, 1, 2, 2);

        insertItem(refStatus, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0);
        insertItem(refStatus, "dRefURSPres", "dRefURSPres_INFO", 1, 0, 1, 1, 0);

        insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 3, 1, 4, 2, 4);
        insertItem(pnl, "dUrsType", "dUrsType_INFO", 7, 1, 3, 2, 4);
    }

    /**
     * Current integer value of a parameter from the proxy; -1 when the parameter is missing, is
     * not an Integer, or on any other error. Callers compare it or use it as an array index.
     */
    private int getValue(String key) {
        try {
            MTParameter param = (MTParameter)proxy.getParameter(key);
            if(param == null) {
                return -1;
            }
            return(Integer)param.getValue();
            
        } catch(Exception eX) {
            return -1;
        }
    }

    /**
     * Audio tabs are usable when the audio option is active (1) or the card system value is above
     * 0; the RALM tab also needs a panel that is not solo, and the AES mixer tab needs the option
     * itself. With aud_option 0 and cardSystem 2, audio tabs are on and AES is off. When neither
     * holds, a selected audio or AES tab falls back to tab 0 and both mixer panes jump to Config
     * (index 8).
     */
    private void updateAudioControl() {
        boolean en = ((aud_option == 1) || cardSystem > 0);

        pnlTabs[4].setEnabled(en);
        pnlTabs[14].setEnabled(en && !isSolo);
        pnlTabs[9].setEnabled(aud_option == 1);

        if((aud_option == 0) && (cardSystem == 0)) {
            if(pnlTabs[4].isSelected() || pnlTabs[9].isSelected()) {
                pnlTabs[0].setSelected(true);
            }
        }

        for(int i=0; i < 8; i++) {
            audioPaneMixerTab.setEnabledAt(i, en);
            audioPaneMixerTab_SD.setEnabledAt(i, en);
        }

        if(!en) {
            audioPaneMixerTab.setSelectedIndex(8);
            audioPaneMixerTab_SD.setSelectedIndex(8);
        }
    }

    /**
     * Dispatches button clicks by source. Each palette dialog is built per click with the HD
     * (0x02) or SD (0x03) flag, and its field is set only until showDialog returns, which lets
     * updateYCbCr and the vBG_COLOR handlers tell which dialog is open. Unmatched sources are
     * tried against the eight Auto Align buttons, then the four meter reset buttons.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == btnProfiles) {
            showProfile();
        } else if(e.getSource() == btnFactory) {
            loadFactory();
        } else if(e.getSource() == btnBg_HD) {
            yCbCrSelector_HD =  new YCbCrPaletteBasic(new int[] {-16,239,-128,127,-128,127},new int[] {1,254,1,254,1,254}, 0x02);
            yCbCrSelector_HD.setStep(1);
            yCbCrSelector_HD.setYCbCrPaletteListener(this);
            yCbCrSelector_HD.showDialog(this, "Background Colors",yCbCrColor_HD, true);
            yCbCrSelector_HD = null;
        } else if(e.getSource() == btnBg_SD)  {
            yCbCrSelector_SD =  new YCbCrPaletteBasic(new int[] {-16,239,-128,127,-128,127},new int[] {1,254,1,254,1,254}, 0x03);
            yCbCrSelector_SD.setStep(1);
            yCbCrSelector_SD.setYCbCrPaletteListener(this);
            yCbCrSelector_SD.showDialog(this, "Background Colors",yCbCrColor_SD, true);
            yCbCrSelector_SD = null;
        } else if(e.getSource() == btnAFDPreset) {
            showAFDDialog();
        } else if((e.getSource() == btnStartAlm18) || (e.getSource() == btnStartAlm916)) {
            try {
                // Sends 1; the dDynamicAlmEnabled value coming back disables both start buttons.
                setParameter("dDynamicAlmEnabled","SET",new Integer(1));
            } catch(Exception ex) {}
        } else {
            // AutoDelay
            int idx = -1;
            
            // Auto Align buttons exist only once createGBand has run; a match sends that pair's
            // index and stops here.
            if(btnAutoDelay != null) {
                for(int i=0;i < 8; i++) {
                    if(e.getSource() == btnAutoDelay[i]) {
                        idx = i;
                    }
                }
                
                if(idx != -1) {
                    setAutoAdjust(idx);
                    return;
                }
            }
            
            // Reset each Meter channel
            idx = -1;
            
            for(int i=0;i < 4; i++) {
                if(e.getSource() == btnReset[i]) {
                    idx = i;
                }
            }
            
            if(idx != -1) {
                vuMeters[idx].resetCounter();
                return;
            }
        }
    }

    /**
     * Sends the colour to the HD or SD background parameter, depending on which selector is live;
     * failures are logged.
     */
    public void updateYCbCr(YCbCrPaletteSource src,int[] yCbCr) {
        if(src == yCbCrSelector_HD) {
            try {
                setParameter("vBG_COLOR",SET_S,yCbCr);
            } catch(Exception ex) {log.error("updateYCbCr", ex);}
        } else if(src == yCbCrSelector_SD) {
            try {
                setParameter("vBG_COLOR_SD",SET_S,yCbCr);
            } catch(Exception ex) {log.error("updateYCbCr", ex);}
        }
    }

    /**
     * Opens at most one profile window; profiler stays set until ProfileOwner.profileWIndowClosed
     * clears it. Without firmware data from the proxy nothing opens.
     */
    private void showProfile() {
        if(profiler != null) {
            return;
        }

        try {
            MTFirmwareData fw = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));

            if(fw != null) {
                profiler = new ProfileTransferPanel(super.proxy,"UDC3901",true,new ProfileOwner(),fw);

                Integer[] ids = PROFILES_XVP;
                profiler.setProfilesList(ids, MTProfileData.getPresetTexts(ids));
                profiler.setCompareExtraParameters(true);
                profiler.setVisible(true);
                profiler.setResizable(false);
                profiler.setCompare(false);
                profiler.pack();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the AFD chooser for the current input. Formats 0 and 1, and a missing vFormatIn read
     * as 0, get the 490-pixel variant with the constructor flag set; other formats get 300 pixels.
     * The dialog starts on the row that AFD_TO_SUPPORTED_VALUES gives for afdValue, and after
     * showDialog returns the panel is cleaned up unless processAFDDependents already did so.
     */
    private void showAFDDialog() {
        try {
            
            MTParameter param = (MTParameter)super.proxy.getParameter("vFormatIn");
            int inFormat = 0;
            
            if(param != null) {
                inFormat = (Integer)param.getValue();
            }
            
            afdSelPanel = new AFDSelectionPanelSMPTE(inFormat <= 1);
            afdSelPanel.setAFDSelectionListener(this);

            int w;
            
            if(inFormat <= 1) {
                w = 490;
            } else {
                w = 300;
            }

            afdSelPanel.showDialog(this,"Select AFD",AFD_TO_SUPPORTED_VALUES[afdValue],w,560);

            if(afdSelPanel != null) {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
        } catch(RemoteException rex) {
            log.error("processAFDDependents",rex);
        }
    }

    /**
     * Sends only when a row is armed and it differs from the row of the device's current value;
     * armed row 3, for example, sends code 8. It then starts a count on MillisCountTimer; the
     * dAFDValue handler stops counts, and timeout index 0 asks the dialog to refresh its
     * selection.
     */
    public void afdApply(AFDSelectionPanelSMPTE source) {
        int idx = source.getArmedPanelIndex();
                
        if(idx != source.getRealSelectedIndex() && idx != -1) {
            try {
                idx = AFD_TO_SUPPORTED_VALUES_SET[idx];
                setParameter("dAFDValue", "SET", new Integer(idx));
            } catch(Exception e) {
                log.error("afdApply", e);
                return;
            }
            
            synchronized(this) {
                MillisCountTimer.startCount(this, 1, 1000);
            }
        }
    }

    /**
     * Recomputes everything that depends on the AFD state. Forced mode (3) always enables the
     * default AFD editor; other modes enable it only when dAFDKeepLast is active and 0. The text
     * field shows the code's name or nothing, and a disabled editor closes any open dialog. It
     * then refreshes the HD position control, the mask flag and both sets of ARC enable states.
     */
    protected void processAFDDependents() {
        try {
            boolean enabled;

            // AFD Dependables
            if(afdMode == 3) {
                lblAFD.setText(" Forced");
                enabled = true;
            } else {
                lblAFD.setText(" Default");
                
                MTParameter pInfo = (MTParameter)proxy.getParameter("dAFDKeepLast_INFO");
                MTChoiceInfo chInfo = (MTChoiceInfo)pInfo.getValue();
                
                MTParameter pVal = (MTParameter)proxy.getParameter("dAFDKeepLast");
                int keepLast = (Integer)pVal.getValue();

                enabled = chInfo.isActive && (keepLast == 0);
            }
            
            btnAFDPreset.setEnabled(enabled);
            txtAFDValue.setEnabled(enabled);
            txtAFDValue.setText(enabled ? AFD_NAME_SMPTE[afdValue] : null);

            if(afdSelPanel != null) {
                if(!enabled) {
                    afdSelPanel.cleanUp();
                    afdSelPanel = null;
                }
            }

            processOutPos();
            processMask();
            activateBeans();
            activateBeans_SD();
        } catch(RemoteException rex) {
            log.error("processAFDDependents",rex);
        }
    }

    /**
     * Detected codes 2, 4, 8, 10, 24, 25, 26 and 31 keep the mask spinners usable even when
     * afdMode is 2 or more; see activateBeans and activateBeans_SD.
     */
    private void processMask() {
        maskAFDEnabled = ((afdIn == 8) || (afdIn == 10) ||(afdIn == 4) || (afdIn == 2) ||
                          (afdIn == 24) || (afdIn == 25) || (afdIn == 26) || (afdIn == 31));
    }

    /**
     * null means there is no reference, and both labels show "Missing Reference" in red. Otherwise
     * val is a String[] whose first two entries are the input 1 and input 2 timings.
     */
    private void updateTimingValue(Object val) {
        if(val == null) {
            lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue.setText("Missing Reference");
            lblTimingValue2.setForeground(MTBeanConstants.ALARM_RED);
            lblTimingValue2.setText("Missing Reference");
        } else {
            lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            lblTimingValue2.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
            String[] v = (String[])val;
            lblTimingValue.setText(v[0]);
            lblTimingValue2.setText(v[1]);
        }
    }

    class ProxyProcessorImpl_Dyna implements ProxyProcessorListener {
        /**
         * Meter data and limiter updates are dropped during the replay. A limiter update reloads
         * both compressor/limiter views for the channel of the selected sub-tab, 0 to 7 and 8 to
         * 15.
         */
        public void newVal(String key, Object val) {
            if(key != null) {
                if(key.equals("dInstantMeter")) {
                    if(allDataInProgress) {
                        return;
                    }

                    refreshMeter((byte[])val);
                } else if(key.equals("dAudioLimiterUpdate")) {
                    if(allDataInProgress) {
                        return;
                    }

                    refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
                    refreshAP(audioPrecision2, 8+dynaPane916.getSelectedIndex());
                    
                } else if(key.equals("dTimingValue")) {
                    updateTimingValue(val);
                } else if(key.equals("dDynamicAlmEnabled")) {
                    // 0 re-enables the start buttons; every value resets the alarm displays to
                    // idle.
                    int value = (Integer)val;
                    
                    processDynamicAlmEnabled(value);
                }
            }
        }

        public void newInfo(String key, Object val) {}
    }

    /**
     * Callbacks from the profile window: closing clears profiler so showProfile can open a new
     * one; isEquals returns true whenever a window is open and ignores both data arguments.
     */
    class ProfileOwner implements ProfileOwnerWindow 
    {
        public void profileWIndowClosed() {
            profiler = null;
        }

        public boolean isEquals(Object outgoingData, Object incomingData) 
        {
            if (profiler==null) 
            {
                return false;
            } else 
            {
                return true;
            }
        }
    }

	class BeanConfirmationListenerImpl implements BeanConfirmationListener {

		/**
		 * Returns a title and message for beans that need confirmation, or null so the value is
		 * sent without asking. The card system asks only when the new value is lower than the
		 * current one, for example 2 to 1; user load and save always ask, with text chosen by
		 * dUserMode; the video mode choice asks only if a gain or offset slider is non-zero.
		 */
		public String[] getConfirmationMessage(ProxyProcessor source,
				Object valueToSend) {

			int value = ((Integer) valueToSend).intValue();
			if (source == cardSystemComboBox) {

				if (getValue("dCardSystemConfig") > value) {
					return new String[] { "Card System Configuration Warning",
							LEX.CARD_SYSTEM_WARNING_MSG };
				}

			} else if (source == btnUserLoad) {

				int x = getValue("dUserMode");
				return new String[] {
						"Load User Settings Confirmation",
						LEX.LOAD_USERS_WARNING_MSG[x] };

			} else if (source == btnUserSave) {

				int x = getValue("dUserMode");
				return new String[] {
						"Save User Settings Confirmation",
						LEX.SAVE_USERS_WARNING_MSG[x] };

			} else if (source == rgbChoice) {

				if (isProcSlidersNotZero()) {

					return new String[] {"Please confirm your change",
							"<HTML>You are about to change the proc-amp mode.<BR>"
								+ "The current gain/offset values will be used. This may adversely affect the output picture. <BR><BR>"
								+ "Are you sure you want to proceed?<BR><BR> "
								+ "Click OK to change the proc-amp mode. <BR>"
								+ "Click Cancel to keep the current proc-amp mode.</HTML>"};
				}

			}

			return null;

		}
	}

	/**
	 * True as soon as one of six sliders reads non-zero, checking offsets G, B and R, then gains
	 * luma, B and R. If any checked value does not parse as an integer, the whole check returns
	 * false.
	 */
	private boolean isProcSlidersNotZero() {

		try {

			int tmp = Integer.parseInt(sliderBlack_Offset_G.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(slider_Offset_B.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(slider_Offset_R.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderLuma_G.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderB.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderR.getStringValue());
			if (tmp != 0) {
				return true;
			}

			return false;

		} catch (Exception ex) {
		}

		return false;
	}

	class SelectionListenerImpl implements SelectionListener {

		/**
		 * Routes selection events by source: preset toggles send vPreset or vPreset_SD, thumbnail
		 * boxes update thChkVal and re-lay out the players, the input radio sends dSrcSelIn, the
		 * position combos go through the SET helpers, and anything else is looked up among the
		 * four meter radios. Unknown sources are ignored.
		 */
		public void select(SelectableObject source, int selectedIndex) {

			if (source == presetsToggle_HD) {
				try {
					setParameter("vPreset", SET_S, new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select PRESETS", ex);
				}
				return;
			}
			if (source == presetsToggle_SD) {
				try {
					setParameter("vPreset_SD", SET_S, new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select PRESETS_SD", ex);
				}
				return;
			}

			int idx = -1;
			for (int i = 0; i < 2; i++) {
				if (source == thChk[i]) {
					idx = i;
					break;
				}
			}

			if (idx != -1) {

				thChkVal[idx] = selectedIndex;
				layoutThumbnailWindows();
				refreshThChk(idx);

				return;
			}

			if (source == radioInput) {
				try {
					setParameter("dSrcSelIn", "SET", new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select SOURCE_SEL_IN", ex);
				}

				return;
			}

			if (source == toggleOutPos) {

				processSetToggleOutPos(selectedIndex);

				return;
			}

			if (source == toggleOutPos_SD) {

				processSetToggleOutPos_SD(selectedIndex);

				return;
			}

			idx = -1;
			for (int i = 0; i < 4; i++) {
				if (source == mmAlmRadio[i]) {
					idx = i;
				}
			}
			if (idx == -1) {
				return;
			}
			mmAlmDisplay[idx] = selectedIndex;
			processAlmMMClick(idx);

		}

	}

	/**
	 * Sends a spinner's typed value. Percent spinners are divided by 100, so 12.5 sends 0.125 for
	 * vVcrop; tilt and pan send whole lines or pixels, truncated toward zero. The SD size spinner
	 * sends vHSize_SD for side panels (typeConv_SD 1) and vVSize_SD otherwise, matching what
	 * update_SD_ARC reads back.
	 */
	public void valueSelected(DoubleRangeControlledObject source, double value) {

		try {

			if (source == hd_spin_vcrop) {
				setParameter("vVcrop", SET_S, new Double(value / 100));

			} else if (source == hd_spin_line) {

				setParameter("vVpos_IC", SET_S, new Integer((int) value));

			} else if (source == hd_spin_hcrop) {
				setParameter("vHcrop", SET_S, new Double(value / 100));

			} else if (source == hd_spin_col) {

				setParameter("vHpos_IC", SET_S, new Integer((int) value));

			} else if (source == hd_spin_side_lbox) {
				setParameter("vHSize", SET_S, new Double(value / 100));

			} else if (source == hd_spin_ana) {
				setParameter("vAna", SET_S, new Double(value / 100));

			} else if (source == sd_spin_vcrop) {
				setParameter("vVcrop_SD", SET_S, new Double(value / 100));

			} else if (source == sd_spin_line) {

				setParameter("vVpos_IC_SD", SET_S, new Integer((int) value));

			} else if (source == sd_spin_hcrop) {
				setParameter("vHcrop_SD", SET_S, new Double(value / 100));

			} else if (source == sd_spin_col) {

				setParameter("vHpos_IC_SD", SET_S, new Integer((int) value));

			} else if (source == sd_spin_side_lbox) {
				setParameter( (typeConv_SD == 1 ? "vHSize_SD":"vVSize_SD"), SET_S, new Double(value / 100));

			} else if (source == sd_spin_ana) {
				setParameter("vAna_SD", SET_S, new Double(value / 100));
			}
		} catch (Exception ex) {
			log.error("valueSelected",ex);
		}
	}

	/**
	 * Listener for the general status keys: formats, video mode, presets, reference, AFD flags,
	 * input selection, warnings, thumbnails, background colours, meters, rear, fiber, serial
	 * number and option states.
	 */
	class ProxyProcessorImpl implements ProxyProcessorListener {

		public void newVal(String key, Object val) {

			if (key == null) {
				return;
			}

			if (key.equals("dEmbedChPCMStatus")) {

				int[] vals = (int[]) val;
				processPCMStatus(vals);

			} else if (key.equals("vFormatIn")) {

				// Only a real change of vFormatIn runs the redraw chain; during the replay the
				// value is stored and the chain waits for notifyAllDataArrived.
				int v = ((Integer) val).intValue();
				if (videoFormat != v) {

					videoFormat = v;
					if (allDataInProgress) {
						return;
					}

					processDolbyDelayValues();
					setupMonitors();
					updateTimingDelayTotal_HD();
					updateTimingDelayTotal_SD();

					processModel();

				}

			} else if (key.equals("vVideoMode")) {

				if (rgbMode != ((Integer) val).intValue()) {
					rgbMode = ((Integer) val).intValue();
					updateVideoProc();
				}

			} else if (key.equals("dCurrentPreset")) {

				// CURRENT_PRESETS_I is indexed directly by the device value.
				lblCurrentPreset.setText(CURRENT_PRESETS_I[((Integer) val)
						.intValue()]);

			} else if (key.equals("avRefPres")) {

				refPresence = ((Integer) val).intValue() == 1;

				if (allDataInProgress) {
					return;
				}

				updateRefDependents();

			} else if (key.equals("dInputAFDDetected")) {

				lblAFdDetected.setText(val.toString());
				lblAFdDetected_SD.setText(val.toString());

			} else if (key.equals("dOutputAFDInserted_HD")) {

				lblAFdInserted.setText(val.toString());

			} else if (key.equals("dOutputAFDInserted_SD")) {

				lblAFdInserted_SD.setText(val.toString());

			} else if (key.equals("dSrcSelIn")) {

				radioInput.updateIndex(((Integer) val).intValue());

			} else if (key.equals("dInput2Mode")) {

				// Input 2 mode 2 greys the second input choice; every other mode keeps it
				// selectable.
				radioInputStates[1] = ((Integer) val).intValue() != 2;
				radioInput.updateGui(radioInputLabels, radioInputStates, true);

			} else if (key.equals("dWarningLineInsert")) {

				showLineWarningMessage(((Integer)val).intValue());

			} else if (key.equals("vThumb_F")) {

				int v= ((Integer)val).intValue();
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}

			} else if (key.equals("dThumbnailInput1")) {

				int x= ((Integer)val).intValue();

				thChk[0].updateGui(null, null, x==1);
				updateThCheck(0, x);

			} else if (key.equals("dThumbnailInput2")) {

				int x= ((Integer)val).intValue();

				thChk[1].updateGui(null, null, x==1);
				updateThCheck(1, x);

			} else if (key.equals("thDynaState")) {

				// Busy states are queued for PlayerStateUpdaterThread rather than applied here.
				if (playerStateQueue != null) {
					try {
						playerStateQueue.send(val);
					}catch(Exception e) {
						log.error("newData", e);
					}
				}
				return;

			} else if (key.equals("vBG_COLOR_Mode")) {

				btnBg_HD.setEnabled(((Integer) val).intValue() == 0);

			} else if (key.equals("vBG_COLOR")) {

				yCbCrColor_HD = (int[]) val;

				// Device values are offset by 16 and 128 before conversion. rgb[3] equal to 1
				// marks an in-range result; otherwise each channel is clamped with checkRange and
				// the swatch reads "Invalid RGB".
				int[] rgb = YCbCrPaletteBasic.getRGB(
						yCbCrColor_HD[0] - 16,
						yCbCrColor_HD[1] - 128,
						yCbCrColor_HD[2] - 128,
						1, 2);

				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText(null);
				} else {
					Color c = new Color(YCbCrPaletteBasic
							.checkRange(rgb[0]), YCbCrPaletteBasic
							.checkRange(rgb[1]), YCbCrPaletteBasic
							.checkRange(rgb[2]));
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText("Invalid RGB");
				}

				inMonitor_HD.repaint();

				// An open palette dialog follows the device value.
				if (yCbCrSelector_HD != null) {
					yCbCrSelector_HD.setYCbCrColor(yCbCrColor_HD);
				}

			} else if (key.equals("vBG_COLOR_SD")) {

				yCbCrColor_SD = (int[]) val;

				int[] rgb = YCbCrPaletteBasic.getRGB(
						yCbCrColor_SD[0] - 16,
						yCbCrColor_SD[1] - 128,
						yCbCrColor_SD[2] - 128,
						1, 3);

				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText(null);
				} else {
					Color c = new Color(YCbCrPaletteBasic
							.checkRange(rgb[0]), YCbCrPaletteBasic
							.checkRange(rgb[1]), YCbCrPaletteBasic
							.checkRange(rgb[2]));
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText("Invalid RGB");
				}

				inMonitor_SD.repaint();

				if (yCbCrSelector_SD != null) {
					yCbCrSelector_SD.setYCbCrColor(yCbCrColor_SD);
				}

			} else {

				// Meter enable keys are matched by index, and only a changed value reaches
				// processAudio.
				for (int i = 0; i < 4; i++) {

					if (key.equals(IC_StringKeys.METER_ENABLED[i])) {

						int value = ((Integer) val).intValue();
						if (meterStatus[i] != value) {
							meterStatus[i] = value;
							processAudio(i);
						}
						return;
					}
				}

				if (key.equals("rtspURL_Audio")) {

					String[] v = (String[]) val;
					for (int i = 0; i < 4; i++) {
						vuMeters[i].setURL(v[i]);
					}

				} else if (key.equals("dRearType")) {

					updateRear(((Integer) val).intValue());

				} else if (key.equals("dFiberSelWarning")) {

					int v=((Integer)val).intValue();
					txtFiberWarning.setVisible(v==1);

				} else if (key.equals("serialNumber")) {

					oppAudioProcamp.setSerialNumber((String) val);
					keyFillOption.setSerialNumber((String) val);
					oppIAP.setSerialNumber((String) val);
					if (oppFull != null) {
						oppFull.setSerialNumber((String) val);
					}

				} else if (key.equals("rtspURL_Thumb")) {

					String[] urls = (String[]) val;

					thPlayer[0].setURL(urls[0]);
					thPlayer[1].setURL(urls[1]);

				} else if (key.equals("dAudOptionStatus")) {

					// The audio option also gates the dynamics tabs, so updateIAP runs for both
					// this key and dIAPStatus.
					aud_option = ((Integer) val).intValue();
					updateAudioControl();
					oppAudioProcamp.setOptionEnabled(aud_option == 1);

					updateIAP();

				} else if (key.equals("dKeyFillOptionStatus")) {

					int v = ((Integer) val).intValue();
					keyFillOption.setOptionEnabled(v == 1);

				} else if (key.equals("dIAPStatus")) {

					iapStatus = ((Integer) val).intValue();
					oppIAP.setOptionEnabled(iapStatus == 1);

					updateIAP();

				}

			}

		}

		public void newInfo(String key, Object val) {
		}

	}


    /**
     * Arrow step requests send INC with UPDATE_VAL_ONE to the same key valueSelected uses, leaving
     * the step size to the device; the SD size spinner picks its key from typeConv_SD in the same
     * way.
     */
    public void incValue(DoubleRangeControlledObject source) {
        try {
            if (source == hd_spin_vcrop) {
                setParameter("vVcrop", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_ana) {
                setParameter("vAna", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_side_lbox) {
                setParameter(typeConv_SD == 1 ? "vHSize_SD" : "vVSize_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", INC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("incValue", ex);
        }
    }

    /**
     * Mirror of incValue that sends DEC to the same keys.
     */
    public void decValue(DoubleRangeControlledObject source) {
        try {
            if (source == hd_spin_vcrop) {
                setParameter("vVcrop", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_ana) {
                setParameter("vAna", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_side_lbox) {
                setParameter(typeConv_SD == 1 ? "vHSize_SD" : "vVSize_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", DEC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("decValue", ex);
        }
    }

	// Draws the 16:9 or 4:3 monitor image behind the panel contents
	public class XPanelUI
		extends BasicPanelUI {

		/**
		 * Set by setupMonitors_SD and setupMonitors_HD; chooses the 16:9 or 4:3 frame image.
		 */
		boolean is_169;

		/**
		 * The frame image is drawn before super.paint so the monitors and labels inside the panel
		 * appear on top of it.
		 */
		@Override
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (is_169) {
				g2D.drawImage(img169.getImage(), IMAGE_MONITOR_169_BOUNDS[0], IMAGE_MONITOR_169_BOUNDS[1],
						IMAGE_MONITOR_169_BOUNDS[2], IMAGE_MONITOR_169_BOUNDS[3], null);
			} else {
				g2D.drawImage(img43.getImage(), IMAGE_MONITOR_43_BOUNDS[0], IMAGE_MONITOR_43_BOUNDS[1],
						IMAGE_MONITOR_43_BOUNDS[2], IMAGE_MONITOR_43_BOUNDS[3], null);
			}
			super.paint(g, c);
		}
	}

	class RangeControlledImpl
		implements RangeControlledListener {

		/**
		 * Sends a mask spinner's value unchanged; the monitors receive twice this value once the
		 * device echoes it back through the vMask handlers.
		 */
		public void valueSelected( RangeControlledObject source, int value) {
			try {
                if (source == spin_maskTop_HD) {
                    setParameter("vMaskT", SET_S, new Integer(value));
                } else if (source == spin_maskLeft_HD) {
                    setParameter("vMaskL", SET_S, new Integer(value));
                } else if (source == spin_maskBottom_HD) {
                    setParameter("vMaskB", SET_S, new Integer(value));
                } else if (source == spin_maskRight_HD) {
                    setParameter("vMaskR", SET_S, new Integer(value));
                } else if (source == spin_maskTop_SD) {
                    setParameter("vMaskT_SD", SET_S, new Integer(value));
                } else if (source == spin_maskLeft_SD) {
                    setParameter("vMaskL_SD", SET_S, new Integer(value));
                } else if (source == spin_maskBottom_SD) {
                    setParameter("vMaskB_SD", SET_S, new Integer(value));
                } else if (source == spin_maskRight_SD) {
                    setParameter("vMaskR_SD", SET_S, new Integer(value));
                }
			} catch (Exception ex) {
				log.error(
					"RangeControlledImpl.valueSelected",
					ex);
			}
		}

		/**
		 * Always -1.
		 */
		public int getLastReceivedValue( RangeControlledObject source) {
			return -1;
		}
	}

    /**
     * Any timing slider or field mode change rebuilds the total delay text of its own output.
     */
    public void valueChanged(ValueGetSupported source, int type) {
        if (source == sliderTimingH_HD || source == sliderTimingV_HD || source == hdFieldMode) {
            updateTimingDelayTotal_HD();
        } else if (source == sliderTimingH_SD || source == sliderTimingV_SD || source == hdFieldMode_SD) {
            updateTimingDelayTotal_SD();
        }
    }

	/**
	 * Listener for the keys that shape the ARC monitors and AFD state, plus presets, masks, output
	 * position, dashboard items, model and fiber module.
	 */
	class Status_Choice_Adapter
		implements ProxyProcessorListener {
		
		/**
		 * Most branches store the value first and return before redrawing during the replay, so
		 * the single refresh in notifyAllDataArrived sees every stored value. Exceptions are
		 * logged together with the key.
		 */
		public void newVal(String key, Object val) {
			try {
				if (key == null) {
					return;
				} else if (key.equals("ARC_UPDATE")) {
					if (allDataInProgress) {
						return;
					}
					update_ARC();
					return;
				} else if (key.equals("dDolbyDelay")) {
					dolbyDelayBytes = (byte[]) val;
					processDolbyDelayValues();
					return;
				} else if (key.equals("dAFDStatusValue")) {
					// processAFDDependents runs even during the replay; only the monitor rebuild
					// waits.
					afdIn = ((Integer) val).intValue();
					processAFDDependents();
                    if (allDataInProgress) {
						return;
					}
					setupMonitors();
					return;
				} else if (key.equals("dAFDMode")) {
                    afdMode = ((Integer) val).intValue();
					processAFDDependents();
                    if (allDataInProgress) {
						return;
					}
					setupMonitors();
                    return;
                } else if (key.equals("vOutFormat")) {
                        outFormat = ((Integer) val).intValue();
                        // Output format 0 selects player size row 2, any other value row 3.
                        workingFormat[0] = outFormat == 0 ? 2 : 3;
                        if (allDataInProgress) {
                            return;
                        }
                        setupMonitors();
                        refreshPlayerSize();
                        return;
                    } else if (key.equals("vAspectRatioOut")) {
                    outAspectRatio = ((Integer) val).intValue();
                    if (allDataInProgress) {
                        return;
                    }
                    setupMonitors();
                    return;
                } else if (key.equals("vPreset")) {
                    // processPreset_HD reads the stored presetHD.
                    presetHD = ((Integer) val).intValue();
                    presetsToggle_HD.updateValue(new int[]{presetHD});
                    processPreset_HD();
                    return;
                } else if (key.equals("vPreset_SD")) {
                    presetsToggle_SD.updateValue(new int[]{((Integer) val).intValue()});
                    return;
                } else if (key.equals("vMaskT")) {
                    // Example: vMaskT 10 shows 10 on the spinner and stores 20 for the monitor.
                    mask_HD[0] = ((Integer) val).intValue() * 2;
                    spin_maskTop_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskL")) {
                    mask_HD[1] = ((Integer) val).intValue() * 2;
                    spin_maskLeft_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskB")) {
                    mask_HD[2] = ((Integer) val).intValue() * 2;
                    spin_maskBottom_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskR")) {
                    mask_HD[3] = ((Integer) val).intValue() * 2;
                    spin_maskRight_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskT_SD")) {
                    mask_SD[0] = ((Integer) val).intValue() * 2;
                    spin_maskTop_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskL_SD")) {
                    mask_SD[1] = ((Integer) val).intValue() * 2;
                    spin_maskLeft_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskB_SD")) {
                    mask_SD[2] = ((Integer) val).intValue() * 2;
                    spin_maskBottom_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskR_SD")) {
                    mask_SD[3] = ((Integer) val).intValue() * 2;
                    spin_maskRight_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("dAFDKeepLast")) {
                    processAFDDependents();
                    return;
                } else if (key.equals("dCardSystemConfig")) {
                    cardSystem = ((Integer) val).intValue();
                    updateAudioControl();
                    return;
                } else if (key.equals("dAFDValue")) {
                    // Stops any pending count on this panel's timer, then moves an open dialog's
                    // real selection to the row of the new code.
                    synchronized (UDC3901_180.this) {
                        MillisCountTimer.stopCount(UDC3901_180.this, 0);
                    }
                    afdValue = ((Integer) val).intValue();
                    int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];
                    if (afdSelPanel != null) {
                        afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
                    }
                    processAFDDependents();
                    return;
                } else if (key.equals("vXVPModel")) {
                    processModel(((Integer) val).intValue());
                    return;
                } else if (key.equals("dDveH")) {
                        // swap 0 and 1, any other value becomes 2
                        hPos_out = ((Integer) val).intValue();
                        hPos_out = (hPos_out == 0 ? 1 : (hPos_out == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue();
                        return;
                    } else if (key.equals("dDveV")) {
                        vPos_out = ((Integer) val).intValue();
                        vPos_out = (vPos_out == 0 ? 1 : (vPos_out == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue();
                        return;
                    } else if (key.equals("dDveH_SD")) {
                        hPos_out_SD = ((Integer) val).intValue();
                        hPos_out_SD = (hPos_out_SD == 0 ? 1 : (hPos_out_SD == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue_SD();
                        return;
                    } else if (key.equals("dDveV_SD")) {
                        vPos_out_SD = ((Integer) val).intValue();
                        vPos_out_SD = (vPos_out_SD == 0 ? 1 : (vPos_out_SD == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue_SD();
                        return;
                    } else if (key.equals("dOpticFiberModule")) {
                        processFiberModel(val);
                    } else {
                        return;
                }
			} catch (Exception e) {
				log.error("Status_Choice_Adapter.newVal" + key, e);
				return;
			}
		}
		
		/**
		 * Info updates carry dashboard status objects and preset choice labels; the preset toggles
		 * are enabled while afdMode is not 2.
		 */
		public void newInfo(String key, Object val) {
			if (key == null) {
				return;
			} if (key.equals("dIn1St")) {
				in1StausValue = (MTStatusInfo) val;
				updateIn1DB();
				return;
			} else if (key.equals("dIn2St")) {
					in2StausValue = (MTStatusInfo) val;
					updateIn2DB();
					return;
			} else if (key.equals("aAudioStatus")) {
				audStatusValue = (MTStatusInfo) val;
				updateInAudDB();
				return;
			} else if (key.equals("vPreset")) {
                    // Copies the label of each choice into the toggle, in order.
                    MTChoiceInfo chInfo = (MTChoiceInfo) val;
                    String[] labels = new String[chInfo.choices.length];
                    for (int i = 0; i < labels.length; i++) {
                        labels[i] = chInfo.choices[i].label;
                    }
                    presetsToggle_HD.updateGui(labels, null, (afdMode != 2));
                return;
            } else if (key.equals("vPreset_SD")) {
                MTChoiceInfo chInfo = (MTChoiceInfo) val;
                String[] labels = new String[chInfo.choices.length];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = chInfo.choices[i].label;
                }
                presetsToggle_SD.updateGui(labels, null, (afdMode != 2));
				return;
			} else if (key.equals("dAFDKeepLast")) {
				processAFDDependents();
				return;
			} else if (key.equals("dHardwareFailure")) {
				hardFailStatusValue = (MTStatusInfo) val;
				updateHardFailure();
				return;
			}
		}
	}

	/**
	 * Applies a model change once. Model 0 shows both thumbnail boxes titled HD and SD plus the
	 * input 2 thumbnail enable; any other model hides the second box and retitles the first
	 * "Player". Outside the replay it also rebuilds the option panel and tab enabling; during the
	 * replay notifyAllDataArrived does that through checkModel(true).
	 */
	private void processModel(int mdl){
		if( model != mdl ) {
			model = mdl;
			if( model == 0 ) {
				thChk[1].setVisible(true);
				thChk[1].setCheckBoxText("SD Output" );
				thChk[0].setCheckBoxText("HD Output" );
				chkThumbnail2 .setVisible(true);
			}
			else {
				thChk[1].setVisible(false);
				thChk[0].setCheckBoxText("Player" );
				chkThumbnail2.setVisible(false);
			}
			if(allDataInProgress)
				return;
			checkModel(false);
			processModel();
		}
	}

	/**
	 * Only String values are shown; anything else leaves both fields as they were.
	 */
	private void processFiberModel(Object val) {
		if (val instanceof String) {
			this.lblFiberModuleType.setText(val.toString());
			this.lblFiberModule.setText(val.toString());
		}
	}

	/**
	 * On startup with model 0 the upgrade option tab, index 3, is removed. Otherwise its enabled
	 * flag follows model 0 and its text is rebuilt as "Current Card Model : ", the model name, a
	 * newline, TXT_OPTION_3_Start[model], TXT_OPTION_3 and the serial number. Last, the info field
	 * shows the model name and tab enabling is recomputed.
	 */
	private void checkModel(boolean startup) {
		if( oppFull != null  ) {
			if (startup && model == 0 ) {
				try {
					paneOptions.removeTabAt(3);
				} catch (RuntimeException re) {
					log.error("checkModel",re );
				}
			}
			else {
				oppFull.setOptionEnabled(model == 0);
				// Update the option text
				try {
					MTParameter param = (MTParameter) proxy.getParameter("serialNumber");
					if( param != null ) {
						String sn = (String) param.getValue();
						String txt = null;
						if( model < TEXT_MODELS_3901.length ) {
							txt = "Current Card Model : "
								+ TEXT_MODELS_3901[model]
								         + "\n"
								         + 	TXT_OPTION_3_Start[model]
								         				+ TXT_OPTION_3
								         				+ sn;
						}
						if( txt != null )
							oppFull.getOptionTextArea().setText( txt );
					}
				}
				catch( Exception eX ) {
					log.error( "checkModel",eX );
				}
			}
		}
		if( model < TEXT_MODELS_3901.length )
			lblCardModel.setText(TEXT_MODELS_3901 [model]);
		processModel();
	}


	/**
	 * Uses the first status entry's rcpVal as the icon row; see updateInDB.
	 */
	private void updateIn1DB() {
		if( in1StausValue.status != null )
			updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);
	}

	private void updateIn2DB() {
		if( in2StausValue.status != null )
			updateInDB(in2StausValue.status[0].rcpVal, in2StatusDbItem);

	}

	private void updateHardFailure(){
		if( hardFailStatusValue.status != null )
			updateHardFailureDB( );
	}

	/**
	 * Installs the single hardware icon set and lets the item redraw from its data; skipped during
	 * the replay.
	 */
	private void updateHardFailureDB(){
		if( allDataInProgress )
			return;
		if( hardwareFailureDbItem == null )
			return;
		try {
			hardwareFailureDbItem.setNone(0, imgHardware_DashBoard[0] );
			hardwareFailureDbItem.setOK(0, imgHardware_DashBoard[1] );
			hardwareFailureDbItem.setWarning(0, imgHardware_DashBoard[2] );
			hardwareFailureDbItem.setError(0, imgHardware_DashBoard[3] );
			hardwareFailureDbItem.processAllData();
		} catch ( Exception ex ) {
			log.error("updateInDB", ex );
		}
	}

	/**
	 * The parsed rcpVal picks the icon row, so "1" installs the tone status set; text that does
	 * not parse, or a row outside the table, is logged. Skipped during the replay.
	 */
	private void updateInAudDB() {
		if( allDataInProgress )
			return;

		if( audStatusValue.status != null && audStatusValue.status[0].rcpVal != null && audStatusDbItem != null )
			try {
				int icon = Integer.parseInt(audStatusValue.status[0].rcpVal );
				audStatusDbItem.setNone(0, imgAudio_DashBoard[icon][0] );
				audStatusDbItem.setOK(0, imgAudio_DashBoard[icon][1] );
				audStatusDbItem.setWarning(0, imgAudio_DashBoard[icon][2] );
				audStatusDbItem.setError(0, imgAudio_DashBoard[icon][3] );

				audStatusDbItem.processAllData();
			} catch ( Exception ex ) {
				log.error("updateInAudDB", ex );
			}
	}

	/**
	 * Parses the status text as a row of imgInputStatus_DashBoard (0 to 3) and installs that row's
	 * none, OK, warning and error images; "2", for example, selects the 625 set. Skipped during
	 * the replay, and unparsable text is logged.
	 */
	private void updateInDB(String value, DashItemStatus dbItem) {
		if( allDataInProgress )
			return;

		if( value != null && dbItem != null )
			try {
				int icon = Integer.parseInt(value );
				dbItem.setNone(0, imgInputStatus_DashBoard[icon][0] );
				dbItem.setOK(0, imgInputStatus_DashBoard[icon][1] );
				dbItem.setWarning(0, imgInputStatus_DashBoard[icon][2] );
				dbItem.setError(0, imgInputStatus_DashBoard[icon][3] );

				dbItem.processAllData();
			} catch ( Exception ex ) {
				log.error("updateInDB", ex );
			}
	}

	/**
	 * Binds comp to key and keyI, registers it as a bean and places it in inset, which lays its
	 * children out left to right; comp must also be a JPanel.
	 */
	private void addInInset(JPanel parent,
			InsetPanel inset,
			ProxyProcessor comp,
			String key,
			String keyI,
			MTGridLayoutConstraint cns) throws Exception {
		inset.setLayout( new BoxLayout(inset, BoxLayout.X_AXIS));
		comp.setParamID( key );
		comp.setParamIDInfo( keyI );
		super.components.add(comp);
		inset.add(((JPanel)comp));
		parent.add(inset, cns);
	}

	/**
	 * Timer callback: index 0 asks an open AFD dialog to re-read its selection; other indexes are
	 * ignored.
	 */
	public void timeout(int idx) {
		switch (idx) {
		case 0:
			if (afdSelPanel != null) {
				afdSelPanel.refreshSelectedIndex();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Rebuilds both monitor pairs from videoFormat, outFormat, outAspectRatio and the AFD state,
	 * then reloads the ARC values into the spinners and monitors. update_ARC runs last so it sees
	 * the new conversion types.
	 */
	private void setupMonitors() {
		setupMonitors_SD();
		setupMonitors_HD();
		update_ARC();
	}



	/**
	 * Picks table indexes for the input and SD output from videoFormat 0 to 5, chooses the
	 * conversion, sets mask limits and titles, then re-places monitors and labels in their
	 * null-layout panels. Example: videoFormat 3 gives input indexes H 2 and V 3, output V 1 and
	 * frequency index 2; with outAspectRatio 0 and a 16:9 input the conversion is letterbox (2).
	 */
	private void setupMonitors_SD() {
		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0, idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0, idx_Hmax_OUT = 0;
		inMonitor_SD.setStartCoordinates(0, 0);
		outMonitor_SD.setStartCoordinates(0, 0);
		switch (videoFormat) {
		case 0:
			idxFreq = 0;
			idx_Hmax_OUT = idx_Hmax_IN = idx_Vmax_OUT = idx_Vmax_IN = 0;
			input_169 = isInput169();
			break;
		case 1:
			idxFreq = 1;
			idx_Hmax_OUT = idx_Hmax_IN = 0;
			idx_Vmax_OUT = idx_Vmax_IN = 1;
			input_169 = isInput169();
			break;
		case 2:
		case 3:
			idx_Hmax_IN = 2;
			idx_Vmax_IN = 3;
			idx_Hmax_OUT = 0;
			if (videoFormat == 2) {
				idx_Vmax_OUT = 0;
				idxFreq = 0;
			} else {
				idx_Vmax_OUT = 1;
				idxFreq = 2;
			}
			break;
		case 4:
		case 5:
			idx_Hmax_IN = 1;
			idx_Vmax_IN = 2;
			idx_Hmax_OUT = 0;
			if (videoFormat == 4) {
				idx_Vmax_OUT = 0;
				idxFreq = 0;
			} else {
				idx_Vmax_OUT = 1;
				idxFreq = 1;
			}
			break;
		}
		///// Conversion
		if (outAspectRatio == 0) {
			// Only formats 0 and 1 consult isInput169; formats 2 to 5 keep input_169 true.
			if (input_169) {
				typeConv_SD = 2; // letterbox
			} else {
				typeConv_SD = 0; // crop
			}
		} else {
			// 1 -> 16:9
			if (input_169) {
				typeConv_SD = 0; // crop
			} else {
				typeConv_SD = 1;  // side panel
			}
		}
		//// Masks and crops
		int mxLR = MASK_LR_MAX[2] * 2;
		// SD limits always use column 2 of the mask tables, with the vertical row chosen by
		// frequency index (0 or not), and are doubled like the stored mask values.
		int mxTB = idxFreq == 0 ? MASK_TB_MAX[0][2]: MASK_TB_MAX[1][2] ;
		mxTB *= 2;
		spin_maskLeft_SD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskTop_SD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		spin_maskRight_SD.updateGui( 0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskBottom_SD.updateGui( 0.0, mxTB, 2.0, 4, 0.0, null, true);
		// Crop (0) keeps the spinner's previous title.
		if (typeConv_SD == 2) {
			sd_spin_side_lbox.setTitle("Letter Box (%)");
		} else {
			if (typeConv_SD == 1) {
				sd_spin_side_lbox.setTitle("Side Panels (%)");
			}
		}
		// During the replay notifyAllDataArrived calls processOutPos_SD itself afterwards.
		if (!allDataInProgress) {
			processOutPos_SD();
		}
		inMonitor_SD.setInputType( getImageProviderIndex() );

		outMonitor_SD.setDimensions(
			MAX_TABLE_Vmax[idx_Vmax_OUT],
			MAX_TABLE_Hmax[idx_Hmax_OUT],
			outAspectRatio == 1 ? 160 : 120, outAspectRatio == 1 ? 90 : 90
		);


		// The frame image and the monitor size follow the output ratio: 160 x 90 for 16:9, 120 x
		// 90 otherwise.
		outMonitor_SD_Panel_UI.is_169 = (outAspectRatio == 1);
		if (outAspectRatio == 1) {
			outMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1],
					IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			lblOutFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 40, IMAGE_MONITOR_169_BOUNDS[1]
					+ IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, IMAGE_MONITOR_169_BOUNDS[2] - 28, 18);

		} else {
			outMonitor_SD.setBounds( IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3] );
			lblOutFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 20, IMAGE_MONITOR_43_BOUNDS[1]
					+ IMAGE_MONITOR_43_BOUNDS[3] - 23 + 2, 140, 18);

		}
		////////////////////////////////////////////////////////
		/// Remove and add inset AR
		//////////////////////////////////////////////////////
		outMonitor_SD_Panel.add(outMonitor_SD);
		outMonitor_SD_Panel.remove( lblOutAR_SD );
		outMonitor_SD_Panel.validate();

		///// Out
		outMonitor_SD.invalidate();
		outMonitor_SD.validate();
		outMonitor_SD_Panel.repaint();
		lblOutAR_SD.invalidate();
		lblOutAR_SD.validate();
		///////
		///////////////////////////////////
		/// Add / Remove Insets
		///////////////////////////////////
		///// In
		inMonitor_SD_Panel.remove(outMonitor_SD);
		inMonitor_SD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_SD.setDimensions(
				MAX_TABLE_Vmax[idx_Vmax_IN],
				MAX_TABLE_Hmax[idx_Hmax_IN], 160, 90
			);
			inMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1],
					IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			lblInFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_169_BOUNDS[2] - 10,18);
		} else {
			inMonitor_SD.setDimensions(
				MAX_TABLE_Vmax[idx_Vmax_IN],
				MAX_TABLE_Hmax[idx_Hmax_IN], 120, 90
			);
			inMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);
			lblInFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);
		}

		inMonitor_SD_Panel.add(inMonitor_SD);
		inMonitor_SD_Panel.validate();
		inMonitor_SD.invalidate();
		inMonitor_SD.validate();
		inMonitor_SD_Panel.repaint();
		activateBeans_SD();
		///////////////////////////////////////////
		/// Display values.
		///////////////////////////////////////////
		outMonitor_SD.setSides(  0, 0 );
		// Crops and sides are cleared here; update_SD_ARC, run next by setupMonitors, fills them
		// from the device values.
		inMonitor_SD.setCrops(  0, 0, 0, 0 );
		lblInFormat_SD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_IN]
		                                          + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " "
		                                          + FREQ_TAB_STR[idxFreq]);
		lblOutFormat_SD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_OUT]
		                                           + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_OUT] + " "
		                                           + FREQ_TAB_STR[idxFreq]);
	}


	
	
	
/****************************            HD _ VIEW  PART DEFINITION                  ******************************************************/
	  
	/**
	 * lays out the HD input/output monitors for the current video and output formats
	 */
	private void setupMonitors_HD() {
		// HD output indexes depend only on outFormat: 0 gives H 2 and V 3, anything else H 1 and V
		// 2. The input side follows videoFormat as in the SD path, and unknown formats keep index
		// 0 and a 16:9 input.
		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0;
		int idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0;
		int idx_Hmax_OUT = 0;
		inMonitor_HD.setStartCoordinates(0, 0);
		outMonitor_HD.setStartCoordinates(0, 0);
		switch (videoFormat) {
			case 0:
				idxFreq = 0;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 0;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				input_169 = isInput169();
				break;
			case 1:
				idxFreq = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				input_169 = isInput169();
				break;
			case 2:
			case 3:
				if (videoFormat == 2) {
					idxFreq = 0;
				} else {
					idxFreq = 2;
				}
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				break;
			case 4:
			case 5:
				if (videoFormat == 4) {
					idxFreq = 0;
				} else {
					idxFreq = 1;
				}
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				break;
			default:
				break;
		}
		idx_Hmax_OUT_HD = idx_Hmax_OUT;
		// outFormat is used as a table column here, so it must already hold a device value.
		int mxLR = MASK_LR_MAX[outFormat] * 2;
		int mxTB = MASK_TB_MAX[0][outFormat] * 2;
		spin_maskLeft_HD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskTop_HD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		spin_maskRight_HD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskBottom_HD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		// For HD only 0 (16:9 input) and 1 (side panels) occur.
		if (input_169) {
			typeConv = 0;
		} else {
			typeConv = 1;
		}
		hd_spin_side_lbox.setTitle("Side Panels (%)");
		if (!allDataInProgress) {
			processOutPos();
		}
		inMonitor_HD_Panel.remove(inMonitor_HD);
		inMonitor_HD.setInputType(getImageProviderIndex());
		
		outMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT], 160, 90);
		outMonitor_HD_Panel.remove(outMonitor_HD);
		// The HD output is always drawn with the 16:9 frame and the fixed ratio label.
		outMonitor_HD_Panel_UI.is_169 = true;
		outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2],
				IN_MONITOR_169_BOUNDS[3]);
		outMonitor_HD_Panel.add(outMonitor_HD);
		outMonitor_HD_Panel.remove(cmbOut_AR);
		outMonitor_HD_Panel.add(lblOutAR_HD);
		lblOutAR_HD.setBounds(IN_MONITOR_43_BOUNDS[0] + 65, 8, IN_MONITOR_43_BOUNDS[2] - 75, 18);
		lblOutAR_HD.invalidate();
		lblOutAR_HD.validate();
		outMonitor_HD_Panel.validate();
		outMonitor_HD.invalidate();
		outMonitor_HD.validate();
		outMonitor_HD_Panel.repaint();
		
		inMonitor_HD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], 160, 90);
			inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2],
					IN_MONITOR_169_BOUNDS[3]);
			lblInFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
					IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);
		} else {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], 120, 90);
			inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2],
					IN_MONITOR_43_BOUNDS[3]);
			lblInFormat_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5,
					IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_43_BOUNDS[2] - 10,
					18);
		}
		lblOutFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
				IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, 50, 18);
		cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5 + 40,
				IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, IMAGE_MONITOR_169_BOUNDS[2] - 50,
				18);
		inMonitor_HD_Panel.add(inMonitor_HD);
		inMonitor_HD_Panel.validate();
		cmbOut_HD.invalidate();
		cmbOut_HD.validate();
		inMonitor_HD.invalidate();
		inMonitor_HD.validate();
		inMonitor_HD_Panel.repaint();
		pane_HD.repaint();
		activateBeans();
		lblInFormat_HD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_IN] + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " "
				+ FREQ_TAB_STR[idxFreq]);
	}
	
	/**
	 * shows side panels of a quarter of the output width on the HD output monitor
	 */
	private void updateMonitorHD_Out() {
		// Quarter of the output width per side; for example a width of 1920 gives sides of 480.
		int side = MAX_TABLE_Hmax[idx_Hmax_OUT_HD] / 4;
		outMonitor_HD.setSides(0, side);
	}

	/**
	 * processes HD preset values
	 */
    private void processPreset_HD(){
    	// Acts only on firmware 900 to 909 and for an input with videoFormat above 1 or a 16:9
    	// ratio. There, preset 1 sets hdSpecialCaseDisable and any other preset clears it, then
    	// the ARC enable states and values are refreshed; elsewhere the flag keeps its last value.
    	if ((serviceVersion >=900) && (serviceVersion<910)) {
			if ((videoFormat > 1 ) || (isInput169())) {
				hdSpecialCaseDisable = presetHD == 1;
				activateBeans();
	    		try{  
	    			update_HD_ARC();
	    		}catch (Exception ex) {log.error("processPreset_HD",ex); 	}
	    	}
		}
    } 
     
    
    
	/**
	 * Enables HD ARC controls from afdMode and typeConv. With afdMode below 2, horizontal crop
	 * needs typeConv other than 1, vertical crop other than 2, side panels other than 0, and
	 * anamorphism and presets are on; masks also stay on for the codes in processMask. For example
	 * afdMode 0 and typeConv 1 turn vertical crop and side panels on and horizontal crop off. The
	 * special case disables every ARC spinner and lock and returns, leaving masks and presets
	 * untouched.
	 */
	private void activateBeans() {
		if (hdSpecialCaseDisable) {
			hd_spin_hcrop.setEnabled(false);
			lockHcrop_HD.setEnabled(false);
			hd_spin_col.setEnabled(false);
			centerHcrop_HD.setBeanEnabled(false);
		
			hd_spin_vcrop.setEnabled(false);
			centerVcrop_HD.setBeanEnabled(false);
			lockVcrop_HD.setEnabled(false);
			hd_spin_line.setEnabled(false);
		
			hd_spin_side_lbox.setEnabled(false);
			lockSideLbox_HD.setEnabled(false);
			hd_spin_ana.setEnabled(false);
			lockAna_HD.setEnabled(false);
			return;
		}
		boolean md = afdMode < 2;
		 
		boolean x1 = md && (typeConv != 1);
		hd_spin_hcrop.setEnabled(x1);
		 lockHcrop_HD.setEnabled(x1);
		 hd_spin_col.setEnabled(x1);
		 centerHcrop_HD.setBeanEnabled(x1);
		
		x1 = md && (typeConv != 2);
		hd_spin_vcrop.setEnabled(x1);
		centerVcrop_HD.setBeanEnabled(x1);
		lockVcrop_HD.setEnabled(x1);	
		hd_spin_line.setEnabled(x1);
	
		x1 = md && (typeConv != 0);
		hd_spin_side_lbox.setEnabled(x1);
		lockSideLbox_HD.setEnabled(x1);
		
		hd_spin_ana.setEnabled(md);
		lockAna_HD.setEnabled(md);
		presetsToggle_HD.setEnabled(md);
		
		boolean masksEn =  md || maskAFDEnabled;
		spin_maskRight_HD.setBeanEnabled(masksEn);
		spin_maskLeft_HD.setBeanEnabled(masksEn);
		spin_maskTop_HD.setBeanEnabled(masksEn);
		spin_maskBottom_HD.setBeanEnabled(masksEn);
	}
	
	/**
	 * Same rules as activateBeans for the SD controls and typeConv_SD, without the special case;
	 * letterbox (2), for example, turns vertical crop off and the size spinner on.
	 */
	private void activateBeans_SD()
	{
		boolean md = afdMode < 2;
		 
		boolean x1 = md && (typeConv_SD != 1);
		sd_spin_hcrop.setEnabled(x1);
		 lockHcrop_SD.setEnabled(x1);
		 sd_spin_col.setEnabled(x1);
		 centerHcrop_SD.setBeanEnabled(x1);
		
		x1 = md && (typeConv_SD != 2);
		sd_spin_vcrop.setEnabled(x1);
		centerVcrop_SD.setBeanEnabled(x1);
		lockVcrop_SD.setEnabled(x1);	
		sd_spin_line.setEnabled(x1);
	
		x1 = md && (typeConv_SD != 0);
		sd_spin_side_lbox.setEnabled(x1);
		lockSideLbox_SD.setEnabled(x1);
		
		sd_spin_ana.setEnabled(md);
		lockAna_SD.setEnabled(md);
		presetsToggle_SD.setEnabled(md);
		
		boolean masksEn =  md || maskAFDEnabled;
		spin_maskRight_SD.setBeanEnabled(masksEn);
		spin_maskLeft_SD.setBeanEnabled(masksEn);
		spin_maskTop_SD.setBeanEnabled(masksEn);
		spin_maskBottom_SD.setBeanEnabled(masksEn);
	}
	
	/**
	 * Errors from either side are logged; an SD failure also skips the HD update.
	 */
	private void update_ARC(){
		try{  
			update_SD_ARC();
			update_HD_ARC();
		}catch (Exception ex) {
			log.error("update_ARC",ex); 	
		}
	} 
	
	/**
	 * Reads cached ARC values and pushes them to the SD spinners and monitors. Ratio parameters
	 * are multiplied by 100 for the spinners, so 0.125 shows 12.5; the Int variants feed the
	 * monitors in lines and pixels, with -1 for a value not received. The size source follows
	 * typeConv_SD: none for crop (spinner 0), horizontal for side panels, vertical for letterbox.
	 */
	private void update_SD_ARC() throws Exception{
		int _vcrop_lines = -1;
		int _vpos_lines = -1;
		int _hcrop_pixels = -1;
		int _hpos_pixels = -1;
		int _side_pixels = -1;
		int _lbox_lines = -1; 
		
		boolean updateIN = false;
		boolean updateOUT = false;
		
		MTParameter param;  
		Double d;
		param = (MTParameter)  proxy.getParameter("vHcropInt_SD");
		if (param!=null){
			_hcrop_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vHcrop_SD");
		if (param!=null){
			d = (Double) param.getValue();
			sd_spin_hcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vHpos_IC_SD");
		if (param!=null){
			_hpos_pixels = (Integer) param.getValue();		
			sd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		param = (MTParameter)  proxy.getParameter("vVcropInt_SD");
		if (param!=null){
			_vcrop_lines = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vVcrop_SD");
		if (param!=null){
			d = (Double) param.getValue();
				sd_spin_vcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vVpos_IC_SD");
		if (param!=null){
			_vpos_lines = (Integer) param.getValue();		
			sd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}  
		
		if(typeConv_SD== 0){
			sd_spin_side_lbox.updateValue(0.0);
		}else if(typeConv_SD == 1){
			param = (MTParameter)  proxy.getParameter("vHSizeInt_SD");
			if (param!=null){
				updateOUT = true;
				_side_pixels = (Integer) param.getValue();
				updateIN = true;
			}
			param = (MTParameter)  proxy.getParameter("vHSize_SD");
			if (param!=null){
				d = (Double) param.getValue();
				sd_spin_side_lbox.updateValue((d * 100));
			}
		}
		else{
			param = (MTParameter)  proxy.getParameter("vVSizeInt_SD");
			if (param!=null){
				updateOUT = true;
				_lbox_lines = (Integer) param.getValue();
				updateIN = true;
			}
			param = (MTParameter)  proxy.getParameter("vVSize_SD");
			if (param!=null){
				d = (Double) param.getValue();
				sd_spin_side_lbox.updateValue((d * 100));
			}
		}  
		param = (MTParameter)  proxy.getParameter("vAna_SD");
		if (param!=null){
			d = (Double) param.getValue();
			sd_spin_ana.updateValue((d * 100));
		}  		
		// setSides takes letterbox lines first, then side pixels; the one not read stays -1.
		if(updateOUT) outMonitor_SD.setSides(_lbox_lines, _side_pixels);
		if(updateIN) inMonitor_SD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		inMonitor_SD.repaint(); 
	}
	
/***********************************       HD SIDE      **************************************************************************************/
	
	private void update_HD_ARC() throws Exception{
		// HD counterpart of update_SD_ARC that always reads the horizontal size. In the special
		// case the size spinner is pinned at 25 and the output monitor gets quarter-width sides
		// from updateMonitorHD_Out.
		int _vcrop_lines = -1;
		int _vpos_lines = -1;
		int _hcrop_pixels = -1;
		int _hpos_pixels = -1;
		int _side_pixels = -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;

		MTParameter param;  
		Double d;
		param = (MTParameter)  proxy.getParameter("vHcropInt");
		if (param!=null){
			_hcrop_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vHcrop");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_hcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vHpos_IC");
		if (param!=null){
			_hpos_pixels = (Integer) param.getValue();		
			hd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		param = (MTParameter)  proxy.getParameter("vVcropInt");
		if (param!=null){
			_vcrop_lines = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vVcrop");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_vcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vVpos_IC");
		if (param!=null){
			_vpos_lines = (Integer) param.getValue();		
			hd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}  
		
		param = (MTParameter)  proxy.getParameter("vHSizeInt");
		if (param!=null){
			updateOUT = true;
			_side_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		if(hdSpecialCaseDisable) {
			hd_spin_side_lbox.updateValue(25.0);
		} else {
			param = (MTParameter)  proxy.getParameter("vHSize");
			if (param!=null){
				d = (Double) param.getValue();
				hd_spin_side_lbox.updateValue((d * 100));
			}
		}
		param = (MTParameter)  proxy.getParameter("vAna");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_ana.updateValue((d * 100));
		}  		
		if(updateOUT) {
			if (hdSpecialCaseDisable){
				updateMonitorHD_Out();
			} else {
				outMonitor_HD.setSides(0, _side_pixels);
			}
		}
		if(updateIN) inMonitor_HD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		inMonitor_HD.repaint(); 
	}
	
	/**
	 * afdMode 0 returns false and 1 returns true; otherwise the detected code decides, so afdIn 10
	 * is not 16:9 and afdIn 24 is.
	 */
	private boolean isInput169()
    {
		if(afdMode == 0) return false;
		else if(afdMode == 1) return true;
		return afdIn > 15;
    }
	  
	/**
	 * Image index for the input monitor: fixed 8 for mode 0 and 24 for mode 1, otherwise the
	 * detected code; each fixed value lies on the same side of 15 as isInput169's answer for that
	 * mode.
	 */
	private int getImageProviderIndex(){
		if(afdMode == 0) return 8;
		else if(afdMode == 1) return 24;
		return afdIn;
	}

    /**
     * 0 clears both warnings; 1 to 6 show LINE_WARNING_MESSAGE[x - 1] on the SD meta and AFD tabs.
     * Values 4 to 6 use the look and feel's mismatch colour (red if none), 1 to 3 its device
     * colour (blue if none).
     */
    private void showLineWarningMessage(int x) {
        if (x == 0) {
            lblWarningMessage1.setText(null);
            lblWarningMessage2.setText(null);
        } else {
            String msg1 = LINE_WARNING_MESSAGE[x - 1];
            String msg2 = LINE_WARNING_MESSAGE[x - 1];
            Color c;
            if (x > 3) {
                c = UIManager.getColor("browser.deviceMismatchColor");
                if (c == null)
                    c = Color.RED;
            } else {
                c = UIManager.getColor("browser.deviceColor");
                if (c == null)
                    c = Color.BLUE;
            }
            lblWarningMessage1.setForeground(c);
            lblWarningMessage2.setForeground(c);
            lblWarningMessage1.setText(msg1);
            lblWarningMessage2.setText(msg2);
        }
    }

    /**
     * Opaque so that the background colour set by processPCMStatus shows; labelled with the
     * channel number counted from 1.
     */
    private static PcmChannelStatus createMJLabel(int i) {
        PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(i + 1));
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setOpaque(true);
        return lbl;
    }

    /**
     * One row per embedded pair (CH_PAIRS2 0 to 7) every five grid rows, at rows 1, 6 and on to
     * 36, each with an offset readout and an Auto Align button; actionPerformed finds the button's
     * index and setAutoAdjust sends it.
     */
    private void createGBand() {
        lblGBandLines = new JLabel[8];
        btnAutoDelay = new JButton[8];
        JPanel pnlGB = createGroupPane(pnlAudioProcStatus, "Dolby E Alignment", 40, 10, 2, 0, 7, 8);

        for (int i = 0; i < 8; i++) {
            int l = i * 5 + 1;
            JLabel lbl = new JLabel(CH_PAIRS2[i] + " Offset");
            lbl.setFont(MTBeanConstants.fnt10);
            pnlGB.add(lbl, new MTGridLayoutConstraint(l, 0, 4, 2));

            lblGBandLines[i] = new JLabel();
            lblGBandLines[i].setFont(MTBeanConstants.fnt10);
            pnlGB.add(lblGBandLines[i], new MTGridLayoutConstraint(l, 2, 4, 5));
            lblGBandLines[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

            btnAutoDelay[i] = new JButton("Auto Align");
            btnAutoDelay[i].setFont(MTBeanConstants.fnt10);
            pnlGB.add(btnAutoDelay[i], new MTGridLayoutConstraint(l, 7, 4, 3));
            btnAutoDelay[i].addActionListener(this);
        }
    }

    /**
     * Runs only once videoFormat, at least 16 delay bytes and the type codes are all known. For
     * pair i it reads bytes 2i and 2i+1 when channel 2i has code 3 (the fourth PCM_STR label) and
     * shows lines and milliseconds; other pairs show N/A and lose their Auto Align button. Formats
     * 0, 2 and 4 divide by 3.051, the others by 3.072.
     */
    private void processDolbyDelayValues() {
        if (videoFormat != -1 && dolbyDelayBytes != null && dolbyDelayBytes.length >= 16 && pcmValues != null) {
            double sPerLine = 0;
            boolean is60Hz = videoFormat == 0 || videoFormat == 2 || videoFormat == 4;
            if (is60Hz) {
                sPerLine = 3.051;
            } else {
                sPerLine = 3.072;
            }
            for (int i = 0; i < 8; i++) {
                int idx = i * 2;
                if (pcmValues[idx] == 3) {
                    // two bytes per pair, high byte first; 48 samples per millisecond
                    int samples = dolbyDelayBytes[idx] << 8 | dolbyDelayBytes[idx + 1] & 0xFF;
                    int lines = (int) (samples / sPerLine);
                    double msec = samples / 48.0;
                    lblGBandLines[i].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");
                    btnAutoDelay[i].setEnabled(true);
                } else {
                    lblGBandLines[i].setText("N/A");
                    btnAutoDelay[i].setEnabled(false);
                }
            }
        }
    }

    /**
     * Sends the pair index 0 to 7 of the clicked Auto Align button.
     */
    private void setAutoAdjust(int idx) {
        try {
            setParameter("dDolbyDelayNow", "SET", new Integer(idx));
        } catch (Exception ex) {
            log.error("setAutoAdjust", ex);
        }
    }

    /**
     * Offers vertical positions for letterbox or horizontal ones for side panels, enabled only
     * while afdMode is 0 or 1; otherwise the horizontal labels are shown disabled. The stored
     * value is then re-applied.
     */
    private void processOutPos() {
        if (typeConv == 2 && afdMode <= 1) {
            toggleOutPos.updateGui(POS_TOGGLE_V, POS_TOGGLE_STATES, true);
        } else if (typeConv == 1 && afdMode <= 1) {
            toggleOutPos.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, true);
        } else {
            toggleOutPos.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, false);
        }
        processOutPosValue();
    }

    /**
     * SD counterpart of processOutPos, driven by typeConv_SD.
     */
    private void processOutPos_SD() {
        if (typeConv_SD == 2 && afdMode <= 1) {
            toggleOutPos_SD.updateGui(POS_TOGGLE_V, POS_TOGGLE_STATES, true);
        } else if (typeConv_SD == 1 && afdMode <= 1) {
            toggleOutPos_SD.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, true);
        } else {
            toggleOutPos_SD.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, false);
        }
        processOutPosValue_SD();
    }

    /**
     * Maps the toggle index to the monitor's position code (0 stays 0, 1 becomes 2, 2 becomes 1)
     * with 2 on the other axis. With the device swap in Status_Choice_Adapter, device value 1
     * shows Left or Top (monitor 0), 0 shows Center (monitor 2) and any other value Right or
     * Bottom (monitor 1). Crop only repaints.
     */
    private void processOutPosValue() {
        if (typeConv == 2) {
            outMonitor_HD.setOutPositions(2,
                    vPos_out == 0 ? 0
                            : vPos_out == 1 ? 2
                            : 1);
            toggleOutPos.updateValue(new int[]{vPos_out});
        } else if (typeConv == 1) {
            outMonitor_HD.setOutPositions(hPos_out == 0 ? 0
                            : hPos_out == 1 ? 2
                            : 1, 2);
            toggleOutPos.updateValue(new int[]{hPos_out});
        }
        inMonitor_HD.repaint();
    }

    /**
     * SD counterpart of processOutPosValue, using the SD positions and typeConv_SD.
     */
    private void processOutPosValue_SD() {
        if (typeConv_SD == 2) {
            outMonitor_SD.setOutPositions(2,
                    vPos_out_SD == 0 ? 0
                            : vPos_out_SD == 1 ? 2
                            : 1);
            toggleOutPos_SD.updateValue(new int[]{vPos_out_SD});
        } else if (typeConv_SD == 1) {
            outMonitor_SD.setOutPositions(hPos_out_SD == 0 ? 0
                            : hPos_out_SD == 1 ? 2
                            : 1,
                    2);
            toggleOutPos_SD.updateValue(new int[]{hPos_out_SD});
        }
        inMonitor_SD.repaint();
    }

    /**
     * Inverse of the device swap: toggle 0 sends 1, toggle 1 sends 0, anything else sends 2, to
     * dDveV for letterbox or dDveH for side panels; crop sends nothing.
     */
    private void processSetToggleOutPos(int selectedIndex) {
        if (typeConv == 2) {
            try {
                setParameter("dDveV", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        } else if (typeConv == 1) {
            try {
                setParameter("dDveH", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        }
    }

    /**
     * SD counterpart of processSetToggleOutPos, sending dDveV_SD or dDveH_SD.
     */
    private void processSetToggleOutPos_SD(int selectedIndex) {
        if (typeConv_SD == 2) {
            try {
                setParameter("dDveV_SD", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        } else if (typeConv_SD == 1) {
            try {
                setParameter("dDveH_SD", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        }
    }

    /**
     * SD counterpart of setupVideoOutput with its own spinners, monitors and sub-tabs. It adds the
     * output ratio combo on the output monitor and the alternate ARC choice and line warning on
     * its AFD tab, but builds no AFD defaults group; tabSelected moves the HD one in.
     */
    private void setupVideoOutput_SD() throws Exception {
        JPanel pnlSD_ARC = insertTab(3, "Video Output (SD)", 34, 2);

        pane_SD = new JTabbedPane();
        pnlSD_ARC.add(pane_SD, new MTGridLayoutConstraint(13, 0, 21, 2));
        pane_SD.setFont(MTBeanConstants.fnt10);

        pnl_SD_ARC_1 = new JPanel();
        pane_SD.addTab("ARC", pnl_SD_ARC_1);
        pnl_SD_ARC_1.setLayout(new MTGridLayout(2, 3));

        JPanel inputGrp = createGroupPane(pnl_SD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
        JPanel outputGrp = createGroupPane(pnl_SD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);

        sd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockVcrop_SD = (MTLockToggleButton) insertItem(sd_spin_vcrop.getInsidePanel(), "vVcropLock_SD", "vVcropLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockVcrop_SD.setCategory(0);
        inputGrp.add(sd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
        sd_spin_vcrop.addDoubleRangeControlledListener(this);

        sd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
        centerVcrop_SD = (MTCheckBox) insertItem(sd_spin_line.getInsidePanel(), "vVcropCenter_SD", "vVcropCenter_SD_INFO",
                3, 1,
                3, 2,
                2);
        centerVcrop_SD.setFramed(false);
        inputGrp.add(sd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
        sd_spin_line.addDoubleRangeControlledListener(this);

        sd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockHcrop_SD = (MTLockToggleButton) insertItem(sd_spin_hcrop.getInsidePanel(), "vHcropLock_SD", "vHcropLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockHcrop_SD.setCategory(0);
        inputGrp.add(sd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
        sd_spin_hcrop.addDoubleRangeControlledListener(this);

        sd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);
        centerHcrop_SD = (MTCheckBox) insertItem(sd_spin_col.getInsidePanel(), "vHcropCenter_SD", "vHcropCenter_SD_INFO",
                3, 1,
                3, 2,
                2);
        centerHcrop_SD.setFramed(false);
        inputGrp.add(sd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
        sd_spin_col.addDoubleRangeControlledListener(this);

        sd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockSideLbox_SD = (MTLockToggleButton) insertItem(sd_spin_side_lbox.getInsidePanel(), "vHVSizeLock_SD", "vHVSizeLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockSideLbox_SD.setCategory(0);
        outputGrp.add(sd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
        sd_spin_side_lbox.addDoubleRangeControlledListener(this);

        sd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockAna_SD = (MTLockToggleButton) insertItem(sd_spin_ana.getInsidePanel(), "vAnaLock_SD", "vAnaLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockAna_SD.setCategory(0);
        outputGrp.add(sd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
        sd_spin_ana.addDoubleRangeControlledListener(this);

        toggleOutPos_SD = new ComboBox2(false, 2, 3, null, "Position");
        toggleOutPos_SD.addSelectionListener(selListener);
        outputGrp.add(toggleOutPos_SD, new MTGridLayoutConstraint(14, 0, 4, 6));

        AFDInputRatioImageProviderSMPTE2160 imageProvider = new AFDInputRatioImageProviderSMPTE2160();
        inMonitor_SD = new InputMonitor_AR(imageProvider);
        inMonitor_SD.setPaint(Color.BLUE);
        outMonitor_SD = new OutputMonitor_AR();
        inMonitor_SD.setOutputMonitor(outMonitor_SD);

        topMonitors_SD = new JPanel();
        topMonitors_SD.setLayout(new MTGridLayout(1, 2));
        pnlSD_ARC.add(topMonitors_SD, new MTGridLayoutConstraint(1, 0, 12, 2));
        inMonitor_SD_Panel = new JPanel();
        outMonitor_SD_Panel = new JPanel();

        inMonitor_SD_Panel_UI = new XPanelUI();
        outMonitor_SD_Panel_UI = new XPanelUI();

        inMonitor_SD_Panel.setUI(inMonitor_SD_Panel_UI);
        outMonitor_SD_Panel.setUI(outMonitor_SD_Panel_UI);

        inMonitor_SD_Panel.setLayout(null);
        outMonitor_SD_Panel.setLayout(null);

        topMonitors_SD.add(inMonitor_SD_Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
        topMonitors_SD.add(outMonitor_SD_Panel, new MTGridLayoutConstraint(0, 1, 1, 1));

        JLabel lblAspect_SD = new JLabel("AFD mode");
        lblAspect_SD.setFont(MTBeanConstants.fnt10);
        inMonitor_SD_Panel.add(lblAspect_SD);
        lblAspect_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 50, 18);
        cmbAFD_SD = new MTComboBox();
        cmbAFD_SD.setFramed(false);
        cmbAFD_SD.setUseInset(false);
        cmbAFD_SD.setCellsForComponents(0, 1);
        cmbAFD_SD.setParamID("dAFDMode2");
        cmbAFD_SD.setParamIDInfo("dAFDMode2_INFO");
        components.add(cmbAFD_SD);
        inMonitor_SD_Panel.add(cmbAFD_SD);

        cmbAFD_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 60, IMAGE_MONITOR_43_BOUNDS[1] + 3,
                IMAGE_MONITOR_43_BOUNDS[2] - 65, 18);
        cmbAFD_SD.setBeanConfirmationListener(confirmatonListener);

        outMonitor_SD_Panel.setOpaque(false);

        lblOutFormat_SD = new JLabel("Format");
        lblOutFormat_SD.setFont(MTBeanConstants.fnt10);
        outMonitor_SD_Panel.add(lblOutFormat_SD);
        lblOutAR_SD = new JLabel("16:9");
        lblOutAR_SD.setHorizontalAlignment(SwingConstants.CENTER);
        lblOutAR_SD.setFont(MTBeanConstants.fnt10);
        JLabel lblOutAR = new JLabel("Aspect Ratio:");
        lblOutAR.setFont(MTBeanConstants.fnt10);
        outMonitor_SD_Panel.add(lblOutAR);
        lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 70, 18);
        cmbOut_AR = new MTComboBox();
        cmbOut_AR.setOpaque(true);
        cmbOut_AR.setFramed(false);
        cmbOut_AR.setUseInset(false);
        cmbOut_AR.setCellsForComponents(0, 1);
        cmbOut_AR.setParamID("vAspectRatioOut");
        cmbOut_AR.setParamIDInfo("vAspectRatioOut_INFO");
        components.add(cmbOut_AR);
        outMonitor_SD_Panel.add(cmbOut_AR);
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0] + 65, 8, IN_MONITOR_43_BOUNDS[2] - 60, 18);

        lblInFormat_SD = new JLabel("Input");
        lblInFormat_SD.setHorizontalAlignment(SwingConstants.CENTER);
        lblInFormat_SD.setFont(MTBeanConstants.fnt10);
        inMonitor_SD_Panel.add(lblInFormat_SD);

        setupMasksTab_SD();
        addHDTiming_SD();
        setupAdvTab_SD();
        addSDMetaPanel();
        addAFDPanel_SD();
        addDeinterlanerPanel_SD();

        presetsToggle_SD = new ToggleGroup("Presets", 5, true);
        presetsToggle_SD.setFramed(true);
        pnl_SD_ARC_1.add(presetsToggle_SD, PRESET_CONSTRAINT);
        presetsToggle_SD.addSelectionListener(selListener);

        JLabel lblIn = new JLabel("Input");
        lblIn.setFont(MTBeanConstants.fnt10);
        lblIn.setHorizontalAlignment(SwingConstants.CENTER);
        pnlSD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 1));
        JLabel lblOut = new JLabel("Output");
        lblOut.setFont(MTBeanConstants.fnt10);
        lblOut.setHorizontalAlignment(SwingConstants.CENTER);
        pnlSD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));
    }
    
    /**
     * SD de-interlacer sub-tab bound to the same two keys as the HD one.
     */
    private void addDeinterlanerPanel_SD()throws Exception{
    	final JPanel pnl = new JPanel();
    	pnl.setLayout(new MTGridLayout(9,6));
    	pane_SD.addTab("De-Interlacer",pnl);
		MTComboBox cmb = (MTComboBox) insertItem(pnl, "vFilmMode", "vFilmMode_INFO",  1, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
	
		cmb = (MTComboBox) insertItem(pnl, "vVOF", "vVOF_INFO",  2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		}
    /**
     *  create the AFD panel for SD */
    private void addAFDPanel_SD() throws Exception{
    	// The AFD config and flag groups mirror the HD tab but use the SD insertion keys and SD
    	// flag labels.
    	pnlAFD_SD = new JPanel();
    	pnlAFD_SD.setLayout(new MTGridLayout(12,10));
    	pane_SD.addTab("AFD",pnlAFD_SD);
    			
		JPanel afdPanel = createGroupPane(pnlAFD_SD, "Config", 5, 1, 2, 0, 8, 5);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0,0,1,1));
		MTComboBox cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO",  1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);
		
		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertionLine_SD", "dAFDInsertionLine_SD_INFO",  2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertion_SD", "dAFDInsertion_SD_INFO",  3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		JPanel afdFlagsPanel=createGroupPane(pnlAFD_SD,"Flags",2,2,2,5,3,5);
		
		JLabel lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		lblAFdDetected_SD = new JLabel();
		lblAFdDetected_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected_SD.setFont(MTBeanConstants.fnt10);
		lblAFdDetected_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected_SD, new MTGridLayoutConstraint(0,1,1,1));

		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1,0,1,1));
		lblAFdInserted_SD = new JLabel();
		lblAFdInserted_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted_SD.setFont(MTBeanConstants.fnt10);
		lblAFdInserted_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted_SD, new MTGridLayoutConstraint(1,1,1,1));	

		// The alternate ARC choice exists only on the SD AFD tab.
		JPanel afdAlternate=createGroupPane(pnlAFD_SD,"Alternate ARC",5,1,5,5,3,5);
		cmb = (MTComboBox) insertItem(afdAlternate, "aAfdAlternateARC", "aAfdAlternateARC_INFO", 1, 0, 4, 1,7);
		cmb.setFramed(false);
		
		// warning message
		lblWarningMessage2= new JLabel();
		lblWarningMessage2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlAFD_SD.add(lblWarningMessage2,new MTGridLayoutConstraint(10,0,2,10));
    }
    

    /**
     * Create the masks tab for the ARC */
    private void setupMasksTab_SD() {
        // Mask spinners report to rcImpl, which sends the _SD mask keys.
        JPanel pnlMasks = createGroupPane(pnl_SD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);
        JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
        JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
        spin_maskLeft_SD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskLeft_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskLeft_SD.addRangeControlledListener(rcImpl);
        spin_maskRight_SD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskRight_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskRight_SD.addRangeControlledListener(rcImpl);

        spin_maskTop_SD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskTop_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskTop_SD.addRangeControlledListener(rcImpl);
        spin_maskBottom_SD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskBottom_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskBottom_SD.addRangeControlledListener(rcImpl);

        // Initial ranges; setupMonitors_SD replaces them with limits for the current format.
        spin_maskLeft_SD.updateGui(0, 256, 2, 4, 0.0, null, true);
        spin_maskTop_SD.updateGui(0, 150, 2, 4, 0.0, null, true);

        spin_maskRight_SD.updateGui(0, 256, 2, 4, 0.0, null, true);
        spin_maskBottom_SD.updateGui(0, 150, 2, 4, 0.0, null, true);
    }

    /**
     * Pushes the doubled SD masks to the output monitor and repaints the input monitor.
     */
    private void updateMask_SD() {
    	outMonitor_SD.setMasks(mask_SD);
    	inMonitor_SD.repaint();
    }

    /**
     * setup the Advanced Tab */
    private void setupAdvTab_SD() throws Exception {
        // Advanced SD sub-tab: horizontal and vertical detail enhancer modes and levels plus the
        // SD background swatch and its palette button.
        final JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(7,2));
        pane_SD.addTab("Advanced",pnl);
        
		JPanel pnlImageProc=createGroupPane(pnl,"Image Processing",6,8,0,0,5,2);
		MTComboBox cmb=(MTComboBox) insertItem(pnlImageProc, "vHDetailEnhancerMODE", "vHDetailEnhancerMODE_INFO", 0, 0, 1, 5,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb=(MTComboBox) insertItem(pnlImageProc, "vVDetailEnhancerMODE", "vVDetailEnhancerMODE_INFO", 1, 0, 1, 5,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);

		insertItem(pnlImageProc, "vHDetailEnhancerSD", "vHDetailEnhancerSD_INFO", 2, 0, 2, 8,5);
		
		insertItem(pnlImageProc, "vVDetailEnhancer", "vVDetailEnhancer_INFO", 4, 0, 2, 8,5);

		JPanel pnlBG=createGroupPane(pnl,"Background color",10,11,5,0,2,1);
		lblSampleBg_SD = new JLabel();
		lblSampleBg_SD.setOpaque(true);
		lblSampleBg_SD.setBorder(BorderFactory.createEtchedBorder());
		lblSampleBg_SD.setUI(new XLabelUI());
		lblSampleBg_SD.setFont(MTBeanConstants.fnt10);
		lblSampleBg_SD.setHorizontalAlignment(SwingConstants.CENTER);
		pnlBG.add(lblSampleBg_SD, new MTGridLayoutConstraint(0,0,10,5));
		
		btnBg_SD=new JButton("Change...");
		btnBg_SD.setFont(MTBeanConstants.fnt10);
		btnBg_SD.addActionListener(this);
		pnlBG.add(btnBg_SD,new MTGridLayoutConstraint(2,6,6,5));
    }
    /**
     * Timing for SD */
    private void addHDTiming_SD(){
    	// SD timing sub-tab with its own H and V sliders; valueChanged rebuilds lblTotalDelay_SD
    	// from them.
    	final JPanel pnl = new JPanel();
    	pnl.setLayout(new MTGridLayout(20,4));
    	pane_SD.addTab("Timing",pnl);
    	
		lblTotalDelay_SD = new JLabel("Timing:");
		lblTotalDelay_SD.setFont(MTBeanConstants.fnt10);
		pnl.add(lblTotalDelay_SD,new MTGridLayoutConstraint(0,0,2,4));
		
		sliderTimingV_SD=(MTSliderH) insertItem(pnl, "vVTiming_SD", "vVTiming_SD_INFO", 2, 0, 4, 4, 5);
		sliderTimingV_SD.setBeanValueChangeListener(this);
		
		sliderTimingH_SD=(MTSliderH) insertItem(pnl, "vHTiming_SD", "vHTiming_SD_INFO", 6, 0, 4, 4, 5);
		sliderTimingH_SD.setBeanValueChangeListener(this);
		
		// The field mode uses the same dFieldMode key as the HD tab, so a change shows on both
		// tabs.
		hdFieldMode_SD=(MTComboBox) insertItem(pnl, "dFieldMode", "dFieldMode_INFO", 10, 0, 4, 3,7);
		hdFieldMode_SD.setBeanValueChangeListener(this);
		try { 
			hdFieldMode_SD.setCellsForComponents(1, 1);
		}
		catch(Exception e) {} 
    }

	/**
	 * Meta data, CC, Blanking */
	private void addSDMetaPanel() throws Exception{
		// SD meta sub-tab; its warning label and the one on the SD AFD tab both receive the text
		// from showLineWarningMessage.
		final JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(10, 1));
		pane_SD.addTab("Meta", pnl);
		final JTabbedPane metaPane = new JTabbedPane();
		pnl.add(metaPane, new MTGridLayoutConstraint(0, 0, 8, 1));
		metaPane.setFont(MTBeanConstants.fnt10);
		final JPanel pnlMeta = new JPanel();
		buildMetaPanel_SD(pnlMeta);
		metaPane.addTab("Meta", pnlMeta);
		final JPanel pnlDolby = new JPanel();
		buildDolbyPanel_SD(pnlDolby);
		metaPane.addTab("Dolby", pnlDolby);
		
		// warning message
		lblWarningMessage1= new JLabel();
		lblWarningMessage1.setHorizontalAlignment(SwingConstants.CENTER);
		pnl.add(lblWarningMessage1,new MTGridLayoutConstraint(8,0,2,1));	
	}

	private void buildMetaPanel_SD(JPanel pnl)throws Exception{
		// Like buildMetaPanel but with a taller timecode group that adds the insertion line and
		// duplicate choices.
		pnl.setLayout(new MTGridLayout(16,8));
		
		JPanel ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8, 4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0,0,3,1));
		MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_SD", "vCCInsert_SD_INFO", 3, 0, 3, 1, 7);
		cmb.setFramed(false);

		JPanel pnlSDInputConfig=createGroupPane(pnl, "SD Input / Output Config.", 10, 1, 8, 0, 4, 4);
		cmb=(MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank", "vLine21Blank_INFO", 1, 0, 9, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false, true);
		
		JPanel blPanel=createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);
		cmb=(MTComboBox) insertItem(blPanel, "vVBIInsert_SD", "vVBIInsert_SD_INFO", 1, 0, 9, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false, true);
		
		// Timecode
		JPanel tcPanel=createGroupPane(pnl, "Timecode", 30, 1, 0, 4, 16, 4);
		inset = new InsetPanel(0, 2, 0, 2);
		onImageSt = new MTOneImageStatus();
		addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0,0,5,1));

		cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_SD", "vTcDetectLine_SD_INFO", 6, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_SD", "vTCInsert_SD_INFO", 24, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(tcPanel, "vTCInsertLine", "vTCInsertLine_INFO", 12, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(tcPanel, "dTCDuplicate", "dTCDuplicate_INFO", 18, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
	}

	private void buildDolbyPanel_SD(JPanel pnl) throws Exception{
		// SD presence indicator and line, metadata and dialnorm insertion choices.
		pnl.setLayout(new MTGridLayout(12, 8));
		JPanel dlbyPanel=createGroupPane(pnl,"",5,1,0,0,11,4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(dlbyPanel, inset, onImageSt, "vDOLBYPres", "vDOLBYPres_INFO", new MTGridLayoutConstraint(0,0,1,1));
		MTComboBox cmb = (MTComboBox) insertItem(dlbyPanel, "aDolbyLineInsert_SD", "aDolbyLineInsert_SD_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(dlbyPanel, "dMetaDataInsert_SD", "dMetaDataInsert_SD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		
		cmb=(MTComboBox) insertItem(dlbyPanel, "dDolbyDialNorm_SD", "dDolbyDialNorm_SD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
	}
	/**
	 * When the device disables a thumbnail input (0) while its box is on, the box is turned off,
	 * the players are re-laid out and the player stops; enabling the input does not turn the box
	 * back on.
	 */
	private void updateThCheck(int idx,int val){
		if(val==0&&thChkVal[idx]==1){
			thChkVal[idx]=0;
			layoutThumbnailWindows();
			refreshThChk(idx);
		};
	}
	/**
	 * Shows the box state and starts or stops the matching player.
	 */
	private void refreshThChk(int idx){
		thChk[idx].updateIndex(thChkVal[idx]);
		if(thChkVal[idx]==0)thPlayer[idx].stop();
		else thPlayer[idx].start();
	}
	/**
	 * Counts the checked thumbnails and rebuilds the container only when the count moves into or
	 * out of exactly one, or is zero. One player gets 400 x 308 at y 12; two get 200 x 148 at y 12
	 * and y 172, leaving 12-pixel strips for the titles drawn by BackgroundPlayerPanelUI. Sizes
	 * are then refreshed. Skipped during the replay.
	 */
	private void layoutThumbnailWindows(){
		if(allDataInProgress)return;
		int _w,_h,tmp=0;
		for(int i=0;i<2;i++)if(thChkVal[i]==1)tmp++;
		if((tmp==1&&activeThCount!=1)||(tmp!=1&&activeThCount==1)||(tmp==0)){
			activeThCount=tmp;
			pnlPlayerContainer.removeAll();
			if(tmp!=0){
				if(tmp==1){
					if(thChkVal[0]==1)activeThIndex=0;
					else activeThIndex=1;
					thPlayer[activeThIndex].setBounds(0,12,400,308);
					pnlPlayerContainer.add(thPlayer[activeThIndex]);
					thPlayer[activeThIndex].validate();
				} else {
					_w=200;_h=160;
					thPlayer[0].setBounds(0,12,_w,_h-12);
					pnlPlayerContainer.add(thPlayer[0]);				
					thPlayer[1].setBounds(0,_h+12,_w,_h-12);
					pnlPlayerContainer.add(thPlayer[1]);
					thPlayer[0].validate();
					thPlayer[1].validate();
				}
			}
			pnlPlayerContainer.validate();
			pnlPlayerContainer.invalidate();
		} else activeThCount=tmp;
		pnlPlayerContainer.repaint();
		refreshPlayerSize();
	}
	/**
	 * Row from the slot's workingFormat, column from thumbSize; for example the HD slot with
	 * output format 0 (row 2) and size index 2 in single view gets 390 x 219.
	 */
	private void setPlayerSize(int idx,int input,int[][] w,int[][] h){
		if(workingFormat[input]==-1)return;
		int wFormat=workingFormat[input];
		thPlayer[idx].setPlayerSize(w[wFormat][thumbSize],h[wFormat][thumbSize]);
	}
	/**
	 * Resizes only players whose box is checked and whose busy state is 1, using the two-up tables
	 * when both are active. Waits until both workingFormat slots are set and the replay is over.
	 */
	private void refreshPlayerSize(){
		if(workingFormat[0]==-1||workingFormat[1]==-1||allDataInProgress)return;
		if(activeThCount>1){
			if(thChkVal[0]==1&&thBusyState[0]==1){
				setPlayerSize(0,0,WIDTH_PLAYER_2,HEIGHT_PLAYER_2);
			}
			if(thChkVal[1]==1&&thBusyState[1]==1){
				setPlayerSize(1,1,WIDTH_PLAYER_2,HEIGHT_PLAYER_2);
			}
		} else if(activeThCount==1){
			int input;
			if(thChkVal[0]==1)input=0;
			else input=1;
			if(thBusyState[input]==1){
				setPlayerSize(activeThIndex,input,WIDTH_PLAYER_1,HEIGHT_PLAYER_1);
			}
		}
	}
	/**
	 * Compares the new busy value with the stored one, so it must run before
	 * processThumbnailBusyState replaces thBusyState; a checked player stops on 0 and starts on 1
	 * only when the value changed.
	 */
	private void checkPlayerState(int idx,int val){
		if(thChkVal[idx]==1){
			if(val==0&&thBusyState[idx]!=0)thPlayer[idx].stop();
			else if(val==1&&thBusyState[idx]!=1)thPlayer[idx].start();
		}
	}

    /**
     * Draws player titles over the thumbnail container after the normal panel painting.
     */
    class BackgroundPlayerPanelUI extends PanelUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);

            // Nothing is drawn while no player is active (0, or -1 before the first layout). One
            // player gets its HD or SD title on model 0, or "Output" otherwise, at x 170; two
            // players get titles at x 70 above each slot.
            if (activeThCount == 0 || activeThCount == -1)
                return;
            if (activeThCount == 1) {
                if (model == 0)
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);

                else
                    drawPlayerTitle("Output", g, 170, 12);
            } else {
                int _w = 200;
                int _h = 160;

                // draw the titles of the checked players
                if (thChkVal[0] == 1)
                    drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                if (thChkVal[1] == 1)
                    drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);

            }
        }

        /**
         * Draws the title in the text field foreground colour at the given baseline.
         */
        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(title, x, y);
        }    }


    /**
     * Runs on PlayerStateUpdaterThread with one busy flag per thumbnail. Players are started or
     * stopped first, then the array replaces thBusyState and sizes are refreshed if either flag
     * changed.
     */
    private void processThumbnailBusyState(int[] value) {
        for (int t = 0; t < 2; t++) {
            checkPlayerState(t, value[t]);
        }

        if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
            thBusyState = value;
            refreshPlayerSize();
        }
    }

    /**
     * Two dynamics tabs for channels 1-8 and 9-16, each with eight channel sub-tabs. One
     * compressor/limiter view and one start button per tab are placed in sub-tab 0 here, then
     * moved to the selected sub-tab by stateChanged. The alarm and RALM displays sit below the
     * sub-tabs and are fed by refreshMeter.
     */
    private void setupDynaProcPanel() {
        try {
            JPanel pnl1 = insertTab(5, "Dynamic Proc. 1-8", 4, 2);
            JPanel pnl2 = insertTab(6, "Dynamic Proc. 9-16", 4, 2);

            btnStartAlm18 = new JButton("Dynamics for 1 min");
            btnStartAlm18.setFont(MTBeanConstants.fnt10);
            btnStartAlm18.addActionListener(this);

            btnStartAlm916 = new JButton("Dynamics for 1 min");
            btnStartAlm916.setFont(MTBeanConstants.fnt10);
            btnStartAlm916.addActionListener(this);

            // setup first tab
            dynaPane18 = new JTabbedPane();
            dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            dynaPane18.setFont(MTBeanConstants.fnt10);
            pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
            dynaPane18.addChangeListener(this);
            pnls18 = new JPanel[8];
            for (int i = 0; i < pnls18.length; i++) {
                // setup sub panels
                pnls18[i] = createTab(dynaPane18, CH_FIX_DLY_DYNA[i], 36, 6);
                fillDynaPanel(i, pnls18[i]);
            }
            // add GUI panel
            pnls18[0].add(audioPrecision1,
                          new MTGridLayoutConstraint(0, 4, 15, 2));

            // add alm start button
            pnls18[0].add(btnStartAlm18,
                          new MTGridLayoutConstraint(34, 2, 2, 2));

            // setup second tab
            dynaPane916 = new JTabbedPane();
            dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            dynaPane916.setFont(MTBeanConstants.fnt10);
            pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
            dynaPane916.addChangeListener(this);
            pnls916 = new JPanel[8];
            for (int i = 0; i < 8; i++) {
                // Channels 9 to 16 use key and label index 8 + i.
                int x = 8 + i;
                // setup sub panels
                pnls916[i] = createTab(dynaPane916, CH_FIX_DLY_DYNA[x], 36, 6);
                fillDynaPanel(x, pnls916[i]);
            }
            // add GUI panel
            pnls916[0].add(audioPrecision2,
                           new MTGridLayoutConstraint(0, 4, 15, 2));

            // add alm start button
            pnls916[0].add(btnStartAlm916,
                           new MTGridLayoutConstraint(34, 2, 2, 2));

            // setup out of range display
            pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3, 0, 1, 1));
            pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3, 0, 1, 1));
            pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3, 1, 1, 1));
            pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception ex) {
            log.error("setupDynaProcPanel", ex);
        }
    }

    /**
     * Dynamics controls for channel ch (0 to 15): mode, bypass, gain and limiter sliders,
     * compressor attack, release, ratio and threshold, and expander ratio and threshold. refreshAP
     * reads the same keys to draw the shared view.
     */
    private void fillDynaPanel(int ch, JPanel pnl) throws Exception {
        MTComboBox cmb = (MTComboBox) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_MODE[ch],
                IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch], 0, 0, 3, 2,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 4);

        MTCheckBox chk = (MTCheckBox) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_BYPASS[ch],
                IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch], 0, 2, 3, 2,
                2);
        chk.setFramed(false);

        // gain slider
        MTSliderH sldr = (MTSliderH) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_GAIN[ch],
                IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch], 3, 0, 6, 4,
                5);
        sldr.showNominal(false);

        // limiter slider
        sldr = (MTSliderH) (Object) insertItem(pnl,
                IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch], 9, 0, 6,
                4, 5);
        sldr.showNominal(false);

        // compressor panel
        JPanel pnlCompressor = createGroupPane(pnl, "Compressor", 15, 10, 15,
                0, 11, 6);
        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch], 0, 0, 6,
                4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch], 0, 5, 6,
                4, 7);
        cmb.setFramed(false);

        cmb = (MTComboBox) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch], 8, 0, 6, 4,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        sldr = (MTSliderH) (Object) insertItem(pnlCompressor,
                IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch], 6, 4, 9, 6,
                5);
        sldr.showNominal(false);

        // expander panel
        JPanel pnlExp = createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8, 6);
        cmb = (MTComboBox) (Object) insertItem(pnlExp,
                IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch],
                IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch], 2, 0, 6, 4,
                7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 4);

        sldr = (MTSliderH) (Object) insertItem(pnlExp,
                IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch],
                IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch], 0, 4, 9, 6,
                5);
        sldr.showNominal(false);
    }

    /**
     * Moves the shared compressor/limiter view and start button into the newly selected sub-tab
     * and reloads the view for that channel; the 9-16 pane uses channel 8 plus the tab index.
     * Ignored before both panes exist and during the replay.
     */
    public void stateChanged(ChangeEvent ce) {
        if (dynaPane18 == null || dynaPane916 == null)
            return;
        if (allDataInProgress)
            return;
        if (ce.getSource() == dynaPane18) {
            JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
            if (pnl != null) {
                pnl.add(audioPrecision1, new MTGridLayoutConstraint(0, 4, 15, 2));
                refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
                // add alm start button
                pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
            }
        } else if (ce.getSource() == dynaPane916) {
            JPanel pnl = pnls916[dynaPane916.getSelectedIndex()];
            if (pnl != null) {
                pnl.add(audioPrecision2, new MTGridLayoutConstraint(0, 4, 15, 2));
                refreshAP(audioPrecision2, 8 + dynaPane916.getSelectedIndex());
                // add alm start button
                pnl.add(btnStartAlm916,
                        new MTGridLayoutConstraint(34, 2, 2, 2));
            }
        }
    }

    /**
     * Loads one channel's dynamics values into a view; a missing expander ratio (-1) leaves the
     * view unchanged. Thresholds are offsets from fixed floors, expander -80, compressor -60 and
     * limiter -20, so a compressor threshold of 40 shows -20, and ratio index 5 shows 3.0 from
     * COMP_RATIOS.
     */
    private void refreshAP(AudioCompressorLimiter ap, int idx) {
        int tmpExpRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
        if (tmpExpRatio == -1)
            // panel not active
            return;
        int tmpBypass = getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
        int tmpGain = getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
        int tmpLimiter = getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
        int tmpCompRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
        int tmpCompThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
        int tmpExpThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

        // setup controls
        ap.setBypass(tmpBypass == 1);
        ap.setExpanderRatio(UDC3901_180.EXP_RATIOS[tmpExpRatio]);
        ap.setExpanderValue(-80 + tmpExpThreshold);
        ap.setCompressorValue(-60 + tmpCompThreshold);
        ap.setCompressorRatio(UDC3901_180.COMP_RATIOS[tmpCompRatio]);
        ap.setLimiterValue(-20 + tmpLimiter);
        ap.setGainValue(tmpGain);
        ap.repaint();
    }

    /**
     * Like getValue: -1 when the parameter is missing or on any failure.
     */
    private int getParameter(String key) {
        try {
            MTParameter p = (MTParameter) proxy.getParameter(key);
            if (p == null)
                // panel not active or unrecognized component
                return -1;
            Integer val = (Integer)p.getValue();
            return val;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Expects exactly 32 bytes; any other length is logged at debug level and ignored. The alarm
     * displays read from offsets 16 and 24; bytes 0 to 7 fill the four rows of the first RALM
     * display and bytes 8 to 15 those of the second, two bytes per row.
     */
    private void refreshMeter(byte[] d) {
        if (d.length != 32) {
            log.debug("refreshMeter - array length: " + d.length);
            return;
        }

        // setup ALM displays
        dynaAlmDisplay1.setData(d, 16);
        // Second alarm display reads from byte 24 on.
        dynaAlmDisplay2.setData(d, 24);

        // setup RALM displays
        byte[][] contents = new byte[4][9];
        int msgIdx = 0;
        // fill contents for each of the 4 panels
        for (int i = 0; i < 4; i++) {
            // Each row starts with the same three fixed bytes. Bytes 4 and 5 keep the low six bits
            // of the pair; byte 8 moves the top two bits of the first byte into bits 3-2 and those
            // of the second into bits 1-0, so 0xC5 and 0x83 give 0x05, 0x03 and 0x0E.
            contents[i][0] = (byte) 0x89;
            contents[i][1] = (byte) 0x01;
            contents[i][2] = (byte) 0x98;
            contents[i][3] = 0;
            contents[i][4] = (byte)(d[msgIdx] & 0x3f);
            contents[i][5] = (byte)(d[msgIdx + 1] & 0x3f);
            contents[i][6] = 0;
            contents[i][7] = 0;
            contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx + 1] >> 6) & 0x3));
            msgIdx +=2;
        }
        dynaRalmDisplay1.setData(contents);
        // now setup the second ralm
        contents = new byte[4][9];
        // fill contents for each of the 4 panels
        for (int i = 0; i < 4; i++) {
            contents[i][0] = (byte) 0x89;
            contents[i][1] = (byte) 0x01;
            contents[i][2] = (byte) 0x98;
            contents[i][3] = 0;
            contents[i][4] = (byte)(d[msgIdx] & 0x3f);
            contents[i][5] = (byte)(d[msgIdx + 1] & 0x3f);
            contents[i][6] = 0;
            contents[i][7] = 0;
            contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx + 1] >> 6) & 0x3));
            msgIdx +=2;
        }
        dynaRalmDisplay2.setData(contents);
    }

    /**
     * 0 re-enables both start buttons; every value resets all four alarm displays to idle.
     */
    private void processDynamicAlmEnabled(int en) {
        // enable/disable alm buttons
        btnStartAlm18.setEnabled(en == 0);
        btnStartAlm916.setEnabled(en == 0);

        // block updates of displays
        dynaAlmDisplay1.setIdle();
        dynaAlmDisplay2.setIdle();
        dynaRalmDisplay1.setIdle();
        dynaRalmDisplay2.setIdle();
    }


    /**
     * The dynamics tabs (5 and 6) need both the dynamics option and the audio option; iapStatus 1
     * with aud_option 0 keeps them disabled.
     */
    private void updateIAP() {

        boolean b = (iapStatus == 1) && (aud_option == 1);
        pnlTabs[5].setEnabled(b);
        pnlTabs[6].setEnabled(b);
    }

    /**
     * Enables the HD and SD tabs from model and videoFormat: models 1 and 3 disable SD, model 4
     * disables HD, model 2 keeps only the side matching the input (SD for formats 0 and 1, HD
     * above 1), and other values, including -1, enable both. For model 2 a selected tab on the
     * disabled side moves to its counterpart; model 2 with videoFormat 3 gives HD on and SD off.
     */
    private void processModel() {

        boolean sdEnabled = ((model != 1)
                && (model != 3) && (model != 2 || videoFormat <= 1));

        boolean hdEnabled = ((model != 4)
                && (model != 2 || videoFormat > 1));

        pnlTabs[2].setEnabled(hdEnabled); //HD AudioSettings
        pnlTabs[7].setEnabled(hdEnabled); //HD AudioMixer

        pnlTabs[3].setEnabled(sdEnabled); //SD AudioSettings
        pnlTabs[8].setEnabled(sdEnabled); //SD AudioMixer

        if (model == 2) {
            if (hdEnabled) {
                if (pnlTabs[3].isSelected())
                    pnlTabs[2].setSelected(true);
                if (pnlTabs[8].isSelected())
                    pnlTabs[7].setSelected(true);
            } else if (sdEnabled) {
                if (pnlTabs[2].isSelected())
                    pnlTabs[3].setSelected(true);
                if (pnlTabs[7].isSelected())
                    pnlTabs[8].setSelected(true);
            }
        }
    }
    
}
