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
import com.briberia.icontrol.beans.MTStatusLabel;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.service.IC_StringKeys;
import java.awt.MediaTracker;
import javax.swing.BorderFactory;
import javax.swing.UIManager;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProviderSMPTE2160;
import java.awt.Insets;
import javax.swing.SwingConstants;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalLabelUI;
import java.awt.GridLayout;
import javax.swing.BoxLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.JOptionPane;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.beans.view.DoubleRangeControlledObject;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.PanelUI;
import com.briberia.icontrol.beans.MTLabelStatus;

// UI panel for the UDC3901 card.
public class UDC3901_180_New extends MultiMenuCollapsablePanel2
        implements XVPCommonConstants, UDC3901_0180Interface, ActionListener, AudioScaleControlParent,
        DoubleRangeControlledListener, BeanValueChangeListener, YCbCrPaletteListener,
        MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent, 
        AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants {

  private static final long serialVersionUID = 6180054140319830949L;

  private static Logger log = Logger.getLogger(UDC3901_180_New.class);
    
  /**
   * Indexed directly by the dRearType value in updateRear, so the card must report 0 to 11. Index
   * 10 comes from LEX.GenericKeys[46] and index 11 is the undefined entry, and updateRear paints
   * both of these in red. The odd indexes 1, 3, 5 and 7 are the entries ending in -F, which
   * updateFiberPanels treats as the fiber rears.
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
   * Maps an AFD code 0 to 31 (afdValue) to the index of that code in the AFD selection panel; it
   * is the inverse of AFD_TO_SUPPORTED_VALUES_SET for the 20 codes listed there. For example code
   * 8 maps to index 3 and code 13 to index 7, while codes missing from the set fall back to index
   * 0 in the lower half of the table and index 10 in the upper half.
   */
  private static final int[] AFD_TO_SUPPORTED_VALUES = { 0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 
                                                         0, 7, 8, 9, 
                                                         10, 10, 10, 11, 12, 10, 10, 10,
                                                         13, 14, 15, 16, 10, 17, 18, 19                                                               
                                                       };
  
  /**
   * Maps a selection panel index back to the AFD code sent as dAFDValue in afdApply; index 5 gives
   * code 10, and looking 10 up in AFD_TO_SUPPORTED_VALUES gives 5 again. The two tables must be
   * edited together, with entries kept in the same order, or the dialog opens on a different code
   * than the one it sends.
   */
  private static final int[] AFD_TO_SUPPORTED_VALUES_SET = { 2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31 };
  
  /**
   * One constraint object used for both presetsToggle_HD and presetsToggle_SD, each placed in its
   * own ARC panel at row 1, column 0 of the two-by-three grid.
   */
  private static final MTGridLayoutConstraint PRESET_CONSTRAINT = new MTGridLayoutConstraint(1, 0, 1, 1);
  
  //UI CONSTANTS FOR HD TAB INTERFACE
  private static final int TOP_SIDE = 0;      //CONSTANT TO DEFINE THE TOP SIDE OF IMAGEMONITOR PANEL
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
   * Background colours for the audio type labels, indexed by the status value 0 to 4 exactly as
   * PCM_STR; processPCMStatus sets both from the same value, so the two arrays must keep the same
   * length and order.
   */
  private static final Color[] PCM_COLOR = {   MTBeanConstants.PCM_NA, MTBeanConstants.PCM_PCM_COLOR, MTBeanConstants.PCM_NPCM_COLOR, 
                                               MTBeanConstants.PCM_DOLBYE_COLOR, MTBeanConstants.PCM_AC3_COLOR }; 
  
  private static final int FULL_OPTION_TAB_NUMBER = 3;
  
  /**
   * Text for each audio type status value; value 3 is also the one processDolbyDelayValues treats
   * as a bit stream whose delay is shown and can be aligned.
   */
  private static final String[] PCM_STR = { "N/A", "PCM", "NPCM", "DolbyE", "AC3" };
  
  //IN MONITOR SMALL SLIDER BOUNDINGS  
  private static final int[] IN_MONITOR_169_BOUNDS = { 19, 28, H169_MONITOR, V169_MONITOR };
  /**
   * Position and size {x, y, width, height} of the input and output monitor components inside
   * their absolute-layout panels; the 16:9 monitor is 160 by 90 and the 4:3 one 120 by 90, both
   * placed at (19, 28).
   */
  private static final int[] IN_MONITOR_43_BOUNDS = { 19, 28, H43_MONITOR, V43_MONITOR }; 
  /**
   * Position and size of the frame image XPanelUI paints behind a monitor, 18 wider and 46 taller
   * than the monitor: {10, 5, 178, 136} for 16:9 and {10, 5, 138, 136} for 4:3. Captions and combo
   * boxes in the monitor panels are positioned as offsets from these values.
   */
  private static final int[] IMAGE_MONITOR_169_BOUNDS = { 10, 5, (H169_MONITOR + 18), (V169_MONITOR + 46) };
  private static final int[] IMAGE_MONITOR_43_BOUNDS = { 10, 5, (H43_MONITOR + 18), (V43_MONITOR + 46) };
  
  /**
   * Row indexes of the collapsible menu sections. The setup methods pass the same numbers as
   * literals to insertButton and addAlarmControl (0 input, 1 video processing, 2 video outputs, 4
   * audio, 6 audio outputs, 12 reference, 13 ABUS, 14 monitoring, 15 test, 16 presets, 19 alarms,
   * 20 info), so a change here has to be mirrored there.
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
  
  /**
   * Title of the first audio output tab; initSpecificVars sets it before setupAudioOut reads it,
   * and a subclass can override that method to rename it.
   */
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
   * Step argument sent with every INC and DEC request from the crop, position, size and
   * anamorphism spinners in incValue and decValue; one shared instance is reused for all of them.
   */
  private static MTParameter UPDATE_VAL_ONE = new MTParameter(new Integer(1), 1, true, 1);
  
  /**
   * Action verbs passed to setParameter: SET sends an absolute value, while INC and DEC send
   * UPDATE_VAL_ONE as the step.
   */
  protected static String SET_S = "SET";
  protected static String INC_S = "INC";
  protected static String DEC_S = "DEC";

  /**
   * Warning texts for dWarningLineInsert, read at index value minus one, so values 1 to 10 select
   * a message and 0 clears the labels. showLineWarningMessage colours values 4 to 8 with the
   * mismatch colour and the others with the device colour.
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
   * Shared formatter for the millisecond part of the alignment labels. The static block below
   * applies the pattern "#.###", so 1234 samples / 48 = 25.708333 shows as 25.708, with the
   * default locale's decimal separator.
   */
  private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();
	
	/**
	 * Titles of the eight audio processing tabs, each covering four channels;
	 * setupAudioProcPanel_1_32 indexes it by tab number, so tab 2 is titled "CH 9-12".
	 */
	public static final String[] CH_PAIRS =
	{ "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16", "CH 17-20", "CH 21-24", "CH 25-28", "CH 29-32" };
	/**
	 * Labels for the sixteen channel pairs. The audio level panels use index pair * 2 and pair * 2
	 * + 1, while the output mixer tabs and the alignment rows in setupAudioStatus use only the
	 * first eight.
	 */
	public static final String[] CH_PAIRS2 =
	{ "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8", "CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16", "CH 17-18",
	  "CH 19-20", "CH 21-22", "CH 23-24", "CH 25-26", "CH 27-28", "CH 29-30", "CH 31-32" };
	
	// AES pairs (only 4)
	public static final String[] CH_PAIRS2_AES =
	{ "AES1", "AES2", "AES3", "AES4" };
	
	// Mixer channels
	public static final String[] MIXER_CH =
	{
		// SRC pairs
		"CH 1",
		"CH 2",
		"CH 3",
		"CH 4",
		"CH 5",
		"CH 6",
		"CH 7",
		"CH 8",
		"CH 9",
		"CH 10",
		"CH 11",
		"CH 12",
		"CH 13",
		"CH 14",
		"CH 15",
		"CH 16",
		// AES1 mixer channels
		"AES1 Left (CH 1)",
		"AES1 Right (CH 2)",
		// AES2 mixer channels
		"AES2 Left (CH 3)",
		"AES2 Right (CH 4)",
		// AES3 mixer channels
		"AES3 Left (CH 5)",
		"AES3 Right (CH 6)",
		// AES4 mixer channels
		"AES4 Left (CH 7)",
		"AES4 Right (CH 8)",
		// SRC pairs
		"CH 1",
		"CH 2",
		"CH 3",
		"CH 4",
		"CH 5",
		"CH 6",
		"CH 7",
		"CH 8",
		"CH 9",
		"CH 10",
		"CH 11",
		"CH 12",
		"CH 13",
		"CH 14",
		"CH 15",
		"CH 16",
	};
	
	/**
	 * Group titles for each of the 32 audio channels, indexed by pair * 4 + channel in the delay
	 * and silence panels, so pair 7 channel 3 reads "CH 32".
	 */
	private static final String[] CH_FIX_DLY_DYNA = 
	{ "CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8", 
		"CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16",
		"CH 17", "CH 18", "CH 19", "CH 20", "CH 21", "CH 22", "CH 23", "CH 24",
		"CH 25", "CH 26", "CH 27", "CH 28", "CH 29", "CH 30", "CH 31", "CH 32" };
	
	/**
	 * Labels for the two options of each RALM radio; index 0 stops the meter and index 1 starts
	 * it, as processAlmMMClick shows.
	 */
	private static String[] ALM_PLAYER_TXT =
	{ "OFF", "RALM" };

  /**
   * Meter size constants; setupALM passes the same 90 by 260 size as literals to each AlmPlayer.
   */
  static final int METER_W = 90;
  static final int METER_H = 260;
	
	/**
	 * Base player width, read while the static player size tables below are initialised; those
	 * tables keep the values computed at class load.
	 */
	static int MAX_W = 195;
	/**
	 * Width of a thumbnail player shown alone: the row is the workingFormat of its output (0 to 3)
	 * and the column is thumbSize from vThumb_F (0 to 2). Rows 2 and 3 end in MAX_W * 2 = 390.
	 */
	static final int[][] WIDTH_PLAYER_1 =
	{ { 80, 160, 320 }, { 80, 160, 320 }, { 120, 240, MAX_W * 2 }, { 106, 213, MAX_W * 2 } };
	/**
	 * Heights matching WIDTH_PLAYER_1 cell by cell. The computed cells use integer division, so
	 * row 2 ends in (270 * 390) / 480 = 219 and row 3 in (240 * 390) / 426 = 219.
	 */
	static final  int[][] HEIGHT_PLAYER_1 =
	{ { 60, 120, 240 }, { 60, 120, 240 }, { 67, 135, (270 * MAX_W * 2) / 480 }, { 60, 120, (240 * MAX_W * 2) / 426 } };
	
	/**
	 * Width of each player when both thumbnails are shown; sizes are capped at MAX_W = 195 so that
	 * two players fit the split container.
	 */
	static final int[][] WIDTH_PLAYER_2 =
	{ { 80, 160, MAX_W }, { 80, 160, MAX_W }, { 120, MAX_W, MAX_W }, { 106, MAX_W, MAX_W } };
	/**
	 * Heights for WIDTH_PLAYER_2 scaled to the 195 cap with integer division; for example row 0
	 * column 2 is (240 * 195) / 320 = 146 and row 2 column 1 is (135 * 195) / 240 = 109.
	 */
	static final int[][] HEIGHT_PLAYER_2 =
	{ { 60, 120, (240 * MAX_W) / 320 }, { 60, 120, (240 * MAX_W) / 320 }, { 67, (135 * MAX_W) / 240, (270 * MAX_W) / 480 }, { 60, (120 * MAX_W) / 213, (240 * MAX_W) / 426 } };

	// mm Radio Labels
	static final String[] mmRadioLabels =
	{ "OFF", "Thumbnail" };
	
	/**
	 * Dashboard icon paths for the two input status items: updateInDB picks the row from the
	 * numeric status text (0 to 3) and installs the four columns as the none, OK, warning and
	 * error icons.
	 */
	static final String[][] IMG_PATH =
	{
		{ "/com/briberia/icontrol/images/png/status/InputStatus_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png" } };

	/**
	 * Icon paths for the audio status item; updateInAudDB picks row 0 or 1 from the status text
	 * and uses the columns in none, OK, warning, error order.
	 */
	static final String[][] IMG_PATH_AUDIO =
	{
		{ "/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_E.png" },
		{ "/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",	// silence detection status
		"/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
		"/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
		"/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png" } };

	/**
	 * Icons for the hardware failure item in none, OK, warning, error order; updateHardFailureDB
	 * installs all four each time.
	 */
	static final String[] IMG_PATH_HARDWARE_FAILURE = 
	{	"/com/briberia/icontrol/images/png/status/Health_Monitoring_NONE.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_OK.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_WARNING.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_ERROR.png" };
	
	/**
	 * Titles drawn above the thumbnail players by BackgroundPlayerPanelUI, indexed by player 0 or
	 * 1.
	 */
	public static final String[] TH_GRP = new String[] { "HD Output", "SD Output" };

  static final int TH_WINDOW_MAX_W = 400;
  static final int TH_WINDOW_MAX_H = 320;
  static final int TH_NAME_GAP = 12;
	
	private static double[] EXP_RATIOS =
	{ 1.0, 1.125, 1.250, 1.375, 1.500, 1.625, 1.750, 1.875, 2.000 };
	private static double[] COMP_RATIOS =
	{ 1, 1.25, 1.5, 1.75, 2, 3, 4, 8, 16 };
  
  private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";
	
	private static final String[] TABLE_TITLES =
	{ "#", "Label" };
  
  /**
   * Last vFormatIn value; -1 until the first value arrives, which makes processDolbyDelayValues
   * return early and leaves the monitor switch statements on their initial indexes. Values 0 to 7
   * are handled by setupMonitors_SD and setupMonitors_HD.
   */
  protected int videoFormat;
  
  /**
   * Listeners created in initComponents before setupProxyProcessors registers them; the
   * confirmation listener is shared by the card system combo, the proc-amp mode choice and both
   * AFD mode combos.
   */
  private ProxyProcessorImpl ppImpl;
  private BeanConfirmationListenerImpl confirmatonListener;
  
  //PROFILE TOOL STUFF
  protected JButton btnProfiles;
  /**
   * Non-null only while the profile window is open: showProfile returns early when it is set, and
   * ProfileOwner.profileWIndowClosed clears it.
   */
  private ProfileTransferPanel profiler;
  /**
   * True when avRefPres equals 1; getTotalDelay then labels the total as processing delay and does
   * not add the extra frame it adds without a reference.
   */
  private boolean refPresence;

  //CARD SYSTEM
  private MTComboBox cardSystemComboBox;

    /**
     * Set for the duration of the superclass full data load in notifyAllDataArrived. Handlers that
     * test it only store the incoming value and skip redraws, meter frames and dashboard updates,
     * because notifyAllDataArrived rebuilds those once the load is over.
     */
    protected boolean allDataInProgress = false;
	/**
	 * Supplies a confirmation dialog title and message before a bean sends a value; returning null
	 * lets the value go without asking.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
			int value = ((Integer)valueToSend).intValue();
			if (source == cardSystemComboBox) {
				// Only a lower card system value asks for confirmation: with dCardSystemConfig at
				// 3, choosing 1 shows the warning and choosing 4 does not. If the parameter is
				// missing getValue returns -1 and no choice counts as lower.
				if (getValue("dCardSystemConfig") > value) {
					return new String[] {"Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG};
				}
			} else if ((source == rgbChoice)) {

				// A proc-amp mode change is confirmed only while one of the checked gain or offset
				// sliders holds a non-zero value.
				if (isProcSlidersNotZero()) {
					return new String[] {
						  "Please confirm your change",
						  "<HTML>You are about to change the proc-amp mode.<BR>"+
						  "The current gain/offset values will be used."+
						  " This may adversely affect the output picture. <BR><BR>" +
						  "Are you sure you want to proceed?<BR><BR> Click OK to change the proc-amp mode. <BR>"+
						  "Click Cancel to keep the current proc-amp mode.</HTML>"
					};
				}
			}
			// Any other source, including the two AFD mode combos that share this listener, sends
			// without a dialog.
			return null;
		}
	}

  //Proc Amp
  private JTabbedPane videoProcPane;
  private JPanel vProcBasicPanel;
  private JPanel pnlVideoProc;
  private JPanel vProcAdvPanel;
  /**
   * Last vVideoMode value; -1 until received, and updateVideoProc does nothing while it is -1.
   * Value 0 selects the Basic layout with chroma and hue, any other value the one with separate B
   * and R gains.
   */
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
  /**
   * Local check boxes over the two thumbnail players; their clicks reach SelectionListenerImpl,
   * which stores the state in thChkVal.
   */
  private CheckBox2[] thChk;  
  private JPanel pnlPlayerContainer;  
  private int activeThCount;// No of active videos at a thumbnail request from the user..
  private int activeThIndex;// Index of the active video...
  /**
   * Checked state of each thumbnail check box, 1 when the player should run; it is set from user
   * clicks and cleared when dThumbnailInput1 or 2 drops to 0.
   */
  private int[] thChkVal;

  // To know the Status of the ThumbNail Checkbox
  private int[] thBusyState;
  /**
   * Row index into the player size tables for [HD output, SD output]. The HD entry is -1 until
   * vOutFormat arrives and then 2 or 3, and refreshPlayerSize does nothing while either entry is
   * -1.
   */
  private int[] workingFormat;
  /**
   * Column index into the player size tables from vThumb_F; -1 until the first value, and the
   * vThumb_F handler calls refreshPlayerSize only when it changes.
   */
  protected int thumbSize = -1;

  //----------------------------------- SPLITTER PANE
  private SelectionListenerImpl selListener;

  //------------------------------------------------ AUDIO SCALE
  private AudioScaleControl asc;

  //Audio tabs.
  private JPanel[] audioTabs;  
  
  /**
   * Last vXVPModel value, -1 until known; processModel enables the HD and SD tabs from it and
   * processModel(int) shows or hides the second thumbnail's controls.
   */
  protected int model;
  /**
   * Last dRearType value, passed on to updateFiberPanels.
   */
  protected int rearType;
  
  //AUDIO MIXER METER DATA
  private AlmPlayer[] vuMeters;  
  private CustomizedRadio[] mmAlmRadio;  
  /**
   * Selected option of each RALM radio (0 off, 1 meter on), -1 before any selection;
   * processAlmMMClick applies it.
   */
  private int[] mmAlmDisplay;
  private JButton[] btnReset;
  /**
   * Last value of each METER_ENABLED parameter, -1 until received; 0 forces the matching radio to
   * OFF and disables its RALM option.
   */
  private int[] meterStatus;  
  
  private JPanel pnlDB_Title;
  private JLabel tabName;
  protected JPanel pnl_HD_ARC_1; 
  private JPanel topMonitors_HD; 
  private JPanel inMonitor_HD_Panel; 
  private JPanel outMonitor_HD_Panel; 
  /**
   * Painters for the four monitor panels; setupMonitors_HD and setupMonitors_SD set their is_169
   * flags so the matching frame image is drawn behind each monitor.
   */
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
    /**
     * HD mask sizes in the order top, left, bottom, right, each holding twice the parameter value;
     * the vMask handlers fill it and updateMask_HD hands it to the output monitor.
     */
    private int[] mask_HD = new int[]{0, 0, 0, 0};
    
  {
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
  /**
   * SD mask sizes in the same top, left, bottom, right order and doubled units as mask_HD.
   */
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
  /**
   * Last vBG_COLOR triple; it seeds the palette dialog opened from btnBg_HD.
   */
  private int[] yCbCrColor_HD;
  /**
   * Non-null only while actionPerformed shows the HD palette dialog; updateYCbCr compares the
   * event source with it to choose vBG_COLOR, and the vBG_COLOR handler pushes new values into it.
   */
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
  /**
   * Last dAFDMode value: 3 labels the default field as forced, values below 2 enable the crop and
   * preset controls, 0 and 1 fix the input aspect in isInput169, and 2 disables the preset toggles
   * through the vPreset info.
   */
  protected int afdMode;
  private int outFormat;
  /**
   * Last vAspectRatioOut value, -1 until received; 1 draws the SD output monitor as 16:9, any
   * other value as 4:3, and 0 also selects the letterbox conversion for a 16:9 input in
   * setupMonitors_SD.
   */
  private int outAspectRatio;
  /**
   * Last dAFDStatusValue; it selects the input picture when afdMode is 2 or more and decides
   * maskAFDEnabled.
   */
  private int afdIn;
  /**
   * HD conversion type set by setupMonitors_HD: 0 for a 16:9 input, 1 for a 4:3 input; it decides
   * which HD crop, position and side-panel controls are enabled and which dDve key the position
   * toggle sends.
   */
  private int typeConv;
  /**
   * SD conversion type set by setupMonitors_SD from the input and output aspect: 0 none, 1 side
   * panels, 2 letterbox; it also chooses between the vHSize_SD and vVSize_SD keys.
   */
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
  
  /**
   * Last dCardSystemConfig value as received by Status_Choice_Adapter.
   */
  protected int cardSystem;
    
  //Radio button controlling channel level displays.
  private CustomizedRadio radioInput;
  /**
   * Enabled state of the two input select options; dInput2Mode equal to 2 disables the second one.
   */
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
  /**
   * Last dEmbedChPCMStatus array; processDolbyDelayValues reads the first channel of each pair
   * from it.
   */
  private int[] pcmValues;  
  
  private ComboBox2 toggleOutPos, toggleOutPos_SD;
  /**
   * Output position toggle indexes, remapped from the dDve parameters by Status_Choice_Adapter:
   * parameter 0 becomes toggle 1, parameter 1 becomes toggle 0, and anything else becomes 2.
   */
  private int hPos_out, vPos_out, hPos_out_SD, vPos_out_SD;
  
  //Optical Fiber Module.
  private JPanel pnlFib;    
  protected JPanel pnlFibOut;
  private JTextField txtFiberWarning;    
  protected JTabbedPane audioPaneMixerTab;
  protected JTabbedPane audioPaneMixerTab_SD;
  
  /**
   * Queue carrying thDynaState arrays from the parameter handler to PlayerStateUpdaterThread.
   */
  private MTQueue playerStateQueue;
	static
	{
		// Up to three fraction digits with no forced trailing zeros, so 25.5 shows as 25.5 and
		// 25.70833 as 25.708.
		dlbyDelayFormatter.applyPattern("#.###");
	}
	
	
	/**
	   Call removeConfigPanel to shut down the panel when leaving the menu.
	   <b>If you override this method make sure to add a call to
	   super.removeConfigPanel().
	  */
	 public void removeConfigPanel()
	 {
		// The superclass shutdown runs first, then this panel's own listeners, players, meters,
		// monitors and thread are released.
		super.removeConfigPanel();
		 
		// Same monitor as the timer calls in afdApply and the dAFDValue handler; the profile
		// window is closed and both button listeners removed while holding it.
		synchronized (this) {
			
			if (profiler != null) {
				profiler.exit();
			}

			if (btnProfiles != null) {
				btnProfiles.removeActionListener(this);
			}
			
			if (btnPresetEdit != null) {
				btnPresetEdit.removeActionListener(this);
			}
		}

		// The loop bound matches the eight alignment buttons created in setupAudioStatus.
		if (btnAutoDelay != null) {
			for (int i = 0; i < 8; i++) {
				btnAutoDelay[i].removeActionListener(this);
			}
		}
		
		if (btnFactory != null) {
			btnFactory.removeActionListener(this);
		}
		
		if (btnLoadUser != null) {
			btnLoadUser.removeActionListener(this);
		}

		if (btnSaveUser != null) {
			btnSaveUser.removeActionListener(this);
		}
		
		if (chkFactoryAlarms != null) {
			chkFactoryAlarms.removeItemListener(this);
		}
		
		if (chkFactoryParameters != null) {
			chkFactoryParameters.removeItemListener(this);
		}
		
		// remove thumbnails
		for (int i = 0; i < 2; i++) {
			// Each player is cleaned up and its slot cleared; a slot that is already null is
			// skipped.
			if (thPlayer[i] != null) {
				thPlayer[i].cleanUp();
				thPlayer[i] = null;
			}
		}

		// remove audio scales
		if (asc != null) {
			asc.cleanUp();
			asc = null;
		}
		// remove alarms
		for (int i = 0; i < vuMeters.length; i++) {
			// Each meter is cleaned up when present and its slot cleared; the array itself comes
			// from setupALM.
			if (vuMeters[i] != null) {
				vuMeters[i].cleanUp();
			}
			vuMeters[i] = null;
		}
		
		if (btnReset != null) {
			for (int i = 0; i < btnReset.length; i++) {
				btnReset[i].removeActionListener(this);
			}
		}

		if (mmAlmRadio != null) {
			for (int i = 0; i < mmAlmRadio.length; i++) {
				// killIt releases each radio before its slot is cleared.
				mmAlmRadio[i].killIt();
				mmAlmRadio[i] = null;
			}
		}
		
		if (radioInput != null) {
			radioInput.killIt();
		}
		
		if (afdSelPanel != null) {
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
		
		// The palette listener is detached so an open palette cannot reach updateYCbCr after
		// shutdown.
		if (yCbCrSelector_HD != null) {
			yCbCrSelector_HD.setYCbCrPaletteListener(null);
			yCbCrSelector_HD = null;
	    }
		
		if (yCbCrSelector_SD != null) {
			yCbCrSelector_SD.setYCbCrPaletteListener(null);
			yCbCrSelector_SD = null;
	    }
		
		// remove dashboard images
		if (imgInputStatus_DashBoard != null) {
			// The icon arrays are walked with the path table sizes, which are the sizes they were
			// allocated with in initComponents.
			for (int i = 0; i < IMG_PATH.length; i++) {
				for (int j = 0; j < IMG_PATH[i].length; j++) {
					imgInputStatus_DashBoard[i][j] = null;
				}
			}
		}

		if (imgAudio_DashBoard != null) {
			for (int i = 0; i < IMG_PATH_AUDIO.length; i++) {
				for (int j = 0; j < IMG_PATH_AUDIO[i].length; j++) {
					imgAudio_DashBoard[i][j] = null;
				}
			}
		}

		if(imgHardware_DashBoard != null) {
			for (int j = 0; j < IMG_PATH_HARDWARE_FAILURE.length; j++) {
					imgHardware_DashBoard[j] = null;
				}
		}
		
		// Monitor
		removeSpin3(hd_spin_vcrop);
		// Each spinner loses its listener and is killed; the helpers skip fields that are null.
		removeSpin3(hd_spin_line);
		removeSpin3(hd_spin_hcrop);
		removeSpin3(hd_spin_col);
		removeSpin3(hd_spin_side_lbox);
		removeSpin3(hd_spin_ana);
		removeSpin( spin_maskRight_HD );
		removeSpin( spin_maskLeft_HD );
		removeSpin( spin_maskTop_HD );
		removeSpin( spin_maskBottom_HD );
		removeSpin3(sd_spin_vcrop);
		removeSpin3(sd_spin_line);
		removeSpin3(sd_spin_hcrop);
		removeSpin3(sd_spin_col);
		removeSpin3(sd_spin_side_lbox);
		removeSpin3(sd_spin_ana);
		removeSpin( spin_maskRight_SD );
		removeSpin( spin_maskLeft_SD );
		removeSpin( spin_maskTop_SD );
		removeSpin( spin_maskBottom_SD );
		

		// clean up the aspect ratio monitors
		if (inMonitor_HD != null) {
			// The input and output aspect ratio monitors of both outputs are cleaned up and their
			// fields cleared.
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
		
		
		// These three buttons are used without a null check; they are created in setupAdvTab_HD,
		// setupAdvTab_SD and addAFDPanel_HD.
		btnBg_HD.removeActionListener(this);
		btnBg_SD.removeActionListener(this);
		btnAFDPreset.removeActionListener(this);
		
		if (presetsToggle_HD != null) {
			// The selection listener is replaced with null before killIt so no selection event
			// reaches SelectionListenerImpl during teardown.
			presetsToggle_HD.addSelectionListener(null);
			presetsToggle_HD.killIt();
		}
			
		if (presetsToggle_SD != null) {
			presetsToggle_SD.addSelectionListener(null);
			presetsToggle_SD.killIt();	    
		}
		
		// The detail enhancer and MPEG processing beans are released only when present.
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
		
		// Each thumbnail check box is killed, detached from SelectionListenerImpl and cleared.
		for (int i = 0; i < thChk.length; i++) {
			thChk[i].killIt();
			thChk[i].addSelectionListener( null );
			thChk[i] = null;
		}

		try {
			// Clearing running ends the updater loop, interrupt wakes it if it is blocked in
			// playerStateQueue.get, and closing the queue releases it; failures here are only
			// logged.
			running = false;
			if (playerStateThread != null) playerStateThread.interrupt();
			if (playerStateQueue != null) playerStateQueue.close();
		} catch (Exception ex) {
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
		
		// Undoes the MillisCountTimer.register call made in initComponents.
		MillisCountTimer.unregister(this);
	}

	/**
	 * Drains playerStateQueue on its own thread so that thumbnail busy states are applied outside
	 * the parameter callback; each item is the int array received as thDynaState.
	 */
	class PlayerStateUpdaterThread extends Thread {

		@Override
		public void run() {
			while (running) {
				try {
					// Blocks until an item arrives; the wait ends when removeConfigPanel
					// interrupts the thread or closes the queue.
					int[] v = (int[]) playerStateQueue.get();
					processThumbnailBusyState(v);
				} catch (Exception e) {
					// Any failure, including the interrupt at shutdown, is logged at debug level
					// and the loop re-checks running.
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	}
	private PlayerStateUpdaterThread playerStateThread;
	/**
	 * Loop flag for PlayerStateUpdaterThread, set in initComponents before the thread starts and
	 * cleared in removeConfigPanel.
	 */
	private boolean running;

	protected JPanel pnlAFD_SD;
	protected JPanel pnlAFD_HD;
	protected JPanel pnlAFD;

    /**
     * True when the input AFD code in afdIn is one of the codes listed in processMask; it keeps
     * the mask spinners enabled even when afdMode is 2 or more.
     */
    private boolean maskAFDEnabled;
    
    /**
     * Check box for dThumbnailInput2, hidden by processModel(int) on models other than 0.
     */
    private MTCheckBox chkThumbnail2;
    
    /**
     * Card service version, 200 when unknown; notifyAllDataArrived refreshes it and uses it to add
     * the dDnMixApplyDn item (versions 210 to 899) and the XDS tabs (320 to 899).
     */
    protected int serviceVersion;
	
	protected MultiMenuCollapsablePanel2.AccessButton abAudioMix;
    protected MultiMenuCollapsablePanel2.AccessButton abVideo;
    protected MultiMenuCollapsablePanel2.AccessButton abInput;
    protected MultiMenuCollapsablePanel2.AccessButton abAudio;

    /**
     * Signal presence panel shared by the three audio tabs; tabSelected re-adds it to whichever
     * tab is shown.
     */
    private JPanel audSilencePanel;
    
	private JPanel pnlAudioDowmix;
    private JPanel pnlAudioStatus;
    private JPanel pnlAudioProc;
    
    protected JPanel pnlHDAudioOut;
    protected JPanel pnlSDAudioOut;
    
	/** presets labels array */
	protected String[] presetLabels;
	/**
	 * presetLabels holds the five user preset names from dPresetsNames; presetLabels_Meta holds
	 * the dPresetsNamesMeta array for updateMetadataPresetNames.
	 */
	protected String[] presetLabels_Meta;
    
    // AUDIO DOWNMIX ===========================================
    private int currentPreset;
    /**
     * Last vDetectedInputFormat; displayInputFormat shows MSG_FORMATS_OK[value] when it is in
     * range and lblInFormat_HD_Val otherwise.
     */
    protected int selectedInputFormat;
    /**
     * Input resolution text computed by setupMonitors_HD, used as the fallback in
     * displayInputFormat.
     */
    protected String lblInFormat_HD_Val;
   
    private MTStatusLabel auxChModeStatLabel;
    
    private MTStatusLabel audDmixCLvlStatLabel;
    private MTStatusLabel audDmixSLvlStatLabel;
    private MTStatusLabel audDmixDialnormLabel;
    
    // FACTORY - METADATA ====================
    private MTGenericPanel.InsetBorderedPanel pnlDownmixManual;
   
    /**
     * Open preset name dialog, or null; dPresetsNames updates refresh it while it is set and
     * panelClosed clears it.
     */
    private PresetNameDialog presetDialog;
	protected JButton btnPresetEdit;
    private JPanel pnlDownmixFollow;
    
	protected MultiMenuCollapsablePanel2.AccessButton monitoringAccessBtn;
	
    protected JPanel pnlAdvanced_SD;
    
    /**
     * Last vOutFormatSD text, written to lblOutFormat_SD on arrival and on each SD monitor
     * rebuild.
     */
    private String outFormat_SD = "";

	protected MultiMenuCollapsablePanel2.AccessButton abInfo;

	JTabbedPane paneInput;
	protected JPanel pnlAdvanced_HD;
	
	protected JPanel pnlHDTiming_HD;
	protected JPanel pnlHDTiming_SD;
	
	JButton btnUserDefaultsConfig;
	JButton btnUserDefaultsLoad;
	
	/**
	 * GPI check boxes kept by setupGPIPanel in slot order User1 to User4, In1, In2, User5 and
	 * In2_2.
	 */
	MTCheckBox[] chkGPI;
	/**
	 * Sets the texts used as tab titles by setupVideo and setupAudioOut; initComponents calls it
	 * first, and a subclass can override it to change the titles.
	 */
	protected void initSpecificVars() {
		HD_VID_OUT = "3G/HD Output";
		LINE_MIXER_TEXT = "HD Output";
	}
	/**
	 * Loads the status images, creates the helper listeners, registers the parameter listeners and
	 * builds every menu section. The timer and the thumbnail updater thread start only after the
	 * layout succeeds; a failure in the layout is logged and leaves them unstarted.
	 */
	protected void initComponents() {
		initSpecificVars();
		// Read before building so version checks made during setup see the card's value, or 200
		// without a proxy.
		serviceVersion = getServiceVersion();
		model = -1;
		Class cl = getClass();
		// HD output row is unknown (-1) until vOutFormat arrives; the SD output uses row 0 of the
		// player tables.
		workingFormat = new int[] {-1, 0};
		thChkVal = new int[] {0, 0};
		thBusyState = new int[] {-1, -1};
		activeThCount = -1;
		// The look-and-feel can supply another frame image path; the bundled image is used when it
		// does not.
		String imagePathName = (String)UIManager.getString("frame_43");
		if (imagePathName == null) {
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		}
		// All images are added to tracker group 0 so that waitForID blocks until they have loaded,
		// before the dashboard and monitors use them.
		MediaTracker tracker = new MediaTracker(this);
		img43 = new ImageIcon(cl.getResource(imagePathName));
		tracker.addImage(img43.getImage(), 0);
		imagePathName = (String)UIManager.getString("frame_169");
		if (imagePathName == null) {
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		}
		img169 = new ImageIcon(cl.getResource(imagePathName));
		tracker.addImage(img169.getImage(), 0);

		imgInputStatus_DashBoard = new ImageIcon[4][4];

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH[i][j]));
				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(), 0);
			}
		}
		imgAudio_DashBoard = new ImageIcon[2][4];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				imgAudio_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH_AUDIO[i][j]));
				tracker.addImage(imgAudio_DashBoard[i][j].getImage(), 0);
			}
		}
		// An interrupt only logs and continues, so the images may still be loading afterwards.
		try {tracker.waitForID(0);} catch (InterruptedException e1) {log.error("initComponents.loadImages", e1);}
		imgHardware_DashBoard = new ImageIcon[4];
		for (int j = 0; j < 4; j++) {
			imgHardware_DashBoard[j] = new ImageIcon(cl.getResource(IMG_PATH_HARDWARE_FAILURE[j]));
			tracker.addImage(imgHardware_DashBoard[j].getImage(), 0);
		}
		// The hardware images join the same tracker group, so this second wait covers them as
		// well.
		try {tracker.waitForID(0);} catch (InterruptedException e1) {log.error("initComponents.loadImages", e1);}
		// These helpers must exist before setupProxyProcessors, which registers ppImpl, and before
		// the setup methods, which attach selListener, confirmatonListener and rcImpl to their
		// beans.
		selListener = new SelectionListenerImpl();
		ppImpl = new ProxyProcessorImpl();
		confirmatonListener = new BeanConfirmationListenerImpl();
		rcImpl = new RangeControlledImpl();
		thumbSize = -1;
		videoFormat = -1;
		outFormat = -1;
		outAspectRatio = -1;
		// Registers the key listeners before the layout adds its own beans to components.
		setupProxyProcessors();
		try {
			initCollapseableLayout(23, 24, 1, 3, 20, new double[] {15D, 20D, 5D, 80D}, new boolean[] {true, false, true, false});
			pnlDB_Title = new JPanel();
			pnlDB_Title.setLayout(new MTGridLayout(9, 1));
			tabName = new JLabel();
			pnlDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
			tabName.setHorizontalAlignment(JLabel.CENTER);
			addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));
			// setupAudio assigns pnlAudioStatus and then calls setupAudioStatus itself.
			setupDB();
			// setupVideo reads HD_VID_OUT and setupAudioOut reads LINE_MIXER_TEXT, both set by
			// initSpecificVars at the start of this method.
			setupInputPanel();
			setupVideoProc();
			setupVideo();
			setupAudio();
			setupAudioOut();
			setupRefPanel();
			setupAbusPanel();
			setupMonitoring();
			setupTestPanel();
			setupPresetsPanel();
			setupCurrentPresetPanel(tabsPanel);
			setupInfoTab();
			// Alarm section at row 19, using the service type from getBasicServiceType.
			addAlarmControl(tabsPanel, 19, 0, 1, 1, getBasicServiceType(), 10, true);
			this.setSize(530, 560);
			// Registers this panel with the millisecond timer so that timeout can be called back;
			// removeConfigPanel unregisters it.
			MillisCountTimer.register(this, 1);
			// running must be true before the thread starts, or its loop would end at once.
			running = true;
			playerStateQueue = new MTQueue();
			playerStateThread = new PlayerStateUpdaterThread();
			playerStateThread.start();
		} catch (Exception e) {
			log.error("initComponents", e);
		}
	}
	/**
	 * Service type passed to the alarm control; setupPresetsPanel passes the same text to
	 * insertUserDefaults as a literal.
	 */
	protected String getBasicServiceType() {
		return "UDC3901_180_2";
	}
	private void setupVideo() throws Exception {
		// Two tabs whose panels[0] and panels[1] receive the HD and SD output layouts;
		// processModel enables them by model.
		abVideo = insertButton(2, "Video Outputs", new String[] {HD_VID_OUT, "SD Output"});
		JPanel pnlHD_ARC = abVideo.panels[0];
		pnlHD_ARC.setLayout(new MTGridLayout(34, 2));
		setupVideoOutput(pnlHD_ARC);

		JPanel pnlSD_ARC = abVideo.panels[1];
		pnlSD_ARC.setLayout(new MTGridLayout(34, 2));
		setupVideoOutput_SD(pnlSD_ARC);
	}
	private void setupVideoProc() throws Exception {
		// Single-panel section holding the proc-amp controls built by setupVProcPanel.
		AccessButton ab = insertButton(1, "Video Processing", null);
		pnlVideoProc = ab.panels[0];
		pnlVideoProc.setLayout(new MTGridLayout(18, 6));
		setupVProcPanel();
	}
	private void setupAudio() throws Exception {
		// Three tabs; the shared signal presence panel built in setupAudioStatus is moved between
		// them by tabSelected.
		abAudio = insertButton(4, "Audio Processing", new String[] {"Audio Proc.", "Downmix", "Status"});
		pnlAudioProc = abAudio.panels[0];
		pnlAudioProc.setLayout(new MTGridLayout(36, 4));
		setupAudioProcPanel_1_32();

		pnlAudioDowmix = abAudio.panels[1];
		seupDownMixPanel();

		pnlAudioStatus = abAudio.panels[2];
		setupAudioStatus();
	}
	/**
	 * Builds the group and signal presence grid, sixteen audio type labels and eight alignment
	 * rows; it must run before processPCMStatus or processDolbyDelayValues, which write into
	 * pcmLabels, lblGBandLines and btnAutoDelay.
	 */
	private void setupAudioStatus() throws Exception {
		pnlAudioStatus.setLayout(new MTGridLayout(36, 4));
		audSilencePanel = new JPanel();
		audSilencePanel.setLayout(new MTGridLayout(8, 4));
		MTAESDetected aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, AUD_GRPS, AUD_GRPS_I,
			  "Group Detected", 0, 0, 3, 2);
		useAllColorInMTAESDetected(aesDet);
		// Only the first 32 silence keys and labels are copied into the presence grid.
		int maxLen = 32;
		String[] AUD_SILENCE = new String[maxLen];
		String[] AUD_SILENCE_I = new String[maxLen];
		System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, AUD_SILENCE, 0, maxLen);
		System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, AUD_SILENCE_I, 0, maxLen);
		aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, AUD_SILENCE, AUD_SILENCE_I,
			  "Signal Presence", 3, 0, 5, 4);
		useAllColorInMTAESDetected(aesDet);
		pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
		// Sixteen labels: the first loop fills a column at grid column 1 for channels 1 to 8, the
		// second a column at 11 for channels 9 to 16, each row 10 cells apart.
		pcmLabels = new PcmChannelStatus[16];
		int idxPcm = 0;
		JPanel pcmPanel_InputExt = createGroupPane(pnlAudioStatus, "Audio Type Status", 20, 81, 8, 0, 6, 4);
		for (int i = 0; i < 8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(1, i * 10 + 1, 8, 9));
			idxPcm++;
		}
		for (int i = 0; i < 8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i + 8);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(11, i * 10 + 1, 8, 9));
			idxPcm++;
		}

		// One alignment row per pair for the first eight pairs; processDolbyDelayValues writes the
		// label and enables the button with the same index.
		lblGBandLines = new JLabel[8];
		btnAutoDelay = new JButton[8];

		JPanel pnlGB = createGroupPane(pnlAudioStatus, "Dolby E Alignment", 40, 10, 14, 0, 20, 4);
		for (int i = 0; i < 8; i++) {
			// Row offset for pair i: 1, 6, 11 and so on up to 36 inside the 40-row group.
			int l = i * 5 + 1;
			JLabel lbl = new JLabel(CH_PAIRS2[i] + " Offset");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlGB.add(lbl, new MTGridLayoutConstraint(l, 0, 4, 2));
			lblGBandLines[i] = new JLabel();
			lblGBandLines[i].setFont(MTBeanConstants.fnt10);
			pnlGB.add(lblGBandLines[i], new MTGridLayoutConstraint(l, 2, 4, 5));
			lblGBandLines[i].setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
			btnAutoDelay[i] = new JButton("Auto Align");
			btnAutoDelay[i].setFont(MTBeanConstants.fnt10);
			pnlGB.add(btnAutoDelay[i], new MTGridLayoutConstraint(l, 7, 4, 3));
			// The click is matched by index in actionPerformed and sent through setAutoAdjust.
			btnAutoDelay[i].addActionListener(this);
		}
	}
	/**
	 * Builds a panel with the demux selector and four sample rate converter selectors, one per
	 * entry of AUD_SAMPLE_RATE_CONV_AES.
	 */
	private void setupAudioInput() throws Exception {
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(14, 10));
		JPanel pnlConf = createGroupPane(pnl,
			  "Audio Proc Input Selection", 2, 3, 1, 2, 3, 6);
		JLabel lbl1 = new JLabel(" Channels 1-8");
		lbl1.setFont(MTBeanConstants.fnt10);
		pnlConf.add(lbl1, new MTGridLayoutConstraint(0, 0, 1, 1));
		JLabel lbl2 = new JLabel(" Embedded CH 1-8");
		lbl2.setFont(MTBeanConstants.fnt10);
		lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlConf.add(lbl2, new MTGridLayoutConstraint(0, 1, 1, 2));
		MTComboBox cmb = (MTComboBox) insertItem(pnlConf,
			  "aIODemux", "aIODemux_INFO", 1, 0, 1, 3, 7);
		cmb.setCellsForComponents(1, 2);
		cmb.setFramed(false);

		JPanel pnlAES = createGroupPane(pnl,
			  "Sample Rate Converter", 2, 11, 4, 2, 3, 6);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[0],
			  AUD_SAMPLE_RATE_CONV_AES_I[0], 0, 0, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[1],
			  AUD_SAMPLE_RATE_CONV_AES_I[1], 0, 6, 1, 5, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[2],
			  AUD_SAMPLE_RATE_CONV_AES_I[2], 1, 0, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[3],
			  AUD_SAMPLE_RATE_CONV_AES_I[3], 1, 6, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);
	}

	/**
	 * Two tabs for the HD and SD outputs, both filled by setupAudioOutputPanel; processModel
	 * enables them by model.
	 */
	private void setupAudioOut() throws Exception {
		abAudioMix = insertButton(6, "Audio Outputs", new String[] {LINE_MIXER_TEXT, "SD Output"});

		pnlHDAudioOut = abAudioMix.panels[0];
		pnlHDAudioOut.setLayout(new MTGridLayout(20, 1));

		pnlSDAudioOut = abAudioMix.panels[1];
		pnlSDAudioOut.setLayout(new MTGridLayout(20, 1));

		setupAudioOutputPanel(pnlHDAudioOut, pnlSDAudioOut);
	}
	/**
	 * Reads dServiceVersion from the proxy; returns 200 when there is no proxy, the parameter is
	 * missing or the read fails.
	 */
	protected int getServiceVersion() {
		if (proxy != null) {
			try {
				MTParameter p = (MTParameter)proxy.getParameter("dServiceVersion");
				if (p == null) return 200;
				return ((Integer)p.getValue()).intValue();
			} catch (Exception ex) {
				log.error("getServiceVersion", ex);
				return 200;
			}
		}
		return 200;
	}

	/**
	 * Handles the fast-changing keys: dInstantMeter frames go to refreshMeter and dTimingValue to
	 * updateTimingValue; the other keys registered with it are not acted on.
	 */
	class ProxyProcessorImpl_Dyna implements ProxyProcessorListener {
		public void newVal(String key, Object val) {
			if (key == null)
				return;
			if (key.equals("dInstantMeter")) {
				// Meter frames that arrive during the full data load are dropped.
				if (allDataInProgress)
					return;
				refreshMeter((byte[]) val);
			} else if (key.equals("dTimingValue")) {
				updateTimingValue(val);
			}
		}

		public void newInfo(String key, Object val) {
		}
	}

	
	/**
	 * Lays out the downmix tab: six input channel selectors, the downmix level, normalisation and
	 * output selectors, a status group for the follow-metadata case and a group of manual downmix
	 * settings whose title is set by the dDnMixLvl handler.
	 */
	private void seupDownMixPanel() throws Exception{
		
		pnlAudioDowmix.setLayout(new MTGridLayout(36, 4));
		
		JPanel pnDnMix = new JPanel();
		pnDnMix.setLayout(new MTGridLayout(24, 16));
		pnlAudioDowmix.add(pnDnMix, new MTGridLayoutConstraint(8, 0, 28, 4));
		
		JPanel pnlDownmixShuffler = createGroupPane(pnDnMix, "Input Channels",  6, 1, 0, 0, 12, 7);
		MTComboBox cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLeft",
				"dDnMixInLeft_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRight",
				"dDnMixInRight_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInCenter",
				"dDnMixInCenter_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLFE",
				"dDnMixInLFE_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLs",
				"dDnMixInLs_INFO", 4, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRs",
				"dDnMixInRs_INFO", 5, 0, 1, 1, 7);
		cmb.setFramed(false);
		
		JPanel pnlLevelConf = createGroupPane(pnDnMix, "Downmix", 6, 8, 0, 7, 7, 9);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixLvl",
				"dDnMixLvl_INFO", 0, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(5, 11);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixNormLevel",
				"dDnMixNormLevel_INFO", 2, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		cmb = (MTComboBox) insertItem(pnlLevelConf, "dDnMixOutCH",
				"dDnMixOutCH_INFO", 4, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		
		// Status items sit at rows 0, 12, 22, 32 and 42 of this 60-row group; notifyAllDataArrived
		// adds dDnMixApplyDn at row 52 on service versions 210 to 899.
		pnlDownmixFollow = createGroupPane(pnDnMix, "Follow Metadata Config",  60, 1, 12, 0, 12, 7);
		
		insertItem(pnlDownmixFollow, "dMdPresenceDownmix",
				"dMdPresenceDownmix_INFO", 0, 0, 10, 1, 0);
		
		auxChModeStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "dAuxChModeStatus",
				"dAuxChModeStatus_INFO", 12, 0, 8, 1, 11);
		
		auxChModeStatLabel.setFramed(false);
		auxChModeStatLabel.setCellsForComponents(3, 2);
		
		audDmixDialnormLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixDialnorm",
				"aDnMixDialnorm_INFO", 22, 0, 8, 1, 11);
		audDmixDialnormLabel.setFramed(false);
		audDmixDialnormLabel.setCellsForComponents(3, 2);
		
		audDmixCLvlStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixCenterLevelStatus",
				"aDnMixCenterLevelStatus_INFO", 32, 0, 8, 1, 11);
		audDmixCLvlStatLabel.setFramed(false);
		audDmixCLvlStatLabel.setCellsForComponents(3, 2);
		
		audDmixSLvlStatLabel = (MTStatusLabel) insertItem(pnlDownmixFollow, "aDnMixSurrLevelStatus",
				"aDnMixSurrLevelStatus_INFO", 42, 0, 8, 1, 11);
		audDmixSLvlStatLabel.setFramed(false);
		audDmixSLvlStatLabel.setCellsForComponents(3, 2);
		
		// Created with an empty title; the dDnMixLvl handler names it as manual or default
		// metadata configuration.
		pnlDownmixManual = createGroupPane(pnDnMix, "",  6, 1, 12, 7, 12, 9);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixDialnormMode",
				"dDnMixDialnormMode_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixMode",
				"dDnMixMode_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixCenter",
				"dDnMixCenter_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixSurround",
				"dDnMixSurround_INFO", 4, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixLFE",
				"dDnMixLFE_INFO", 5, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
	}
	
	/**
	 * Thumbnail and RALM tabs; the whole section is disabled when isSolo is set.
	 */
	private void setupMonitoring() {
		
		monitoringAccessBtn = insertButton(14, "Monitoring", new String[] {"Thumbnails", "RALM"});
		
		JPanel pnl0 = monitoringAccessBtn.panels[0];
		pnl0.setLayout(new MTGridLayout(14, 2));
		
		setupThumbail(pnl0);

		JPanel pnl1 = monitoringAccessBtn.panels[1];
		pnl1.setLayout(new MTGridLayout(12, 4));
		
		setupALM(pnl1);
				
		// The section is built in full before being disabled, so its fields exist for the handlers
		// either way.
		if (isSolo) {
			monitoringAccessBtn.setEnabled(false);
		}
	}

	/**
	 * Rows used by setupInfoTab; only entries 1 and 2 are read there, and a subclass can move them
	 * by overriding.
	 */
	protected int[] getLinePosInInfoTab() {
		return new int[] {1, 2, 3, 4, 5, 6};
	}
	/**
	 * Info section with read-only rear type and fiber module fields; addInfoTab places further
	 * panels below them at row 7.
	 */
	protected void setupInfoTab() {
		abInfo = insertButton(20, "Info", null);
		pnlInfoTab = abInfo.panels[0];
		pnlInfoTab.setLayout(new MTGridLayout(23, 36));
		
		int[] linePos = getLinePosInInfoTab();
		
		JLabel lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(linePos[1], 0, 1, 11));
		
		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(linePos[1], 14, 1, 22));
		
		lbl = new JLabel("Optical Fiber Module");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(linePos[2], 0, 1, 11));
		
		lblFiberModule = new JTextField();
		lblFiberModule.setFont(MTBeanConstants.fnt10);
		lblFiberModule.setEditable(false);
		pnlInfoTab.add(lblFiberModule, new MTGridLayoutConstraint(linePos[2], 14, 1, 22));
		
	}
	/**
	 * Shows UDC3901_REARS[x] and colours index 10 and above red; x must be within the array, 0 to
	 * 11.
	 */
	protected void updateRear(int x) {
		rearType = x;
		lblRearType.setText(UDC3901_REARS[x]);
		if (x >= 10) {
			lblRearType.setForeground(Color.RED);
		} else {
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
		
		updateFiberPanels(rearType);
	}

	/**
	 * Shows the fiber panels only for rear types 1, 3, 5 and 7, the -F entries of UDC3901_REARS;
	 * either panel may still be null if its setup has not run.
	 */
	protected void updateFiberPanels(int rearType) {
		boolean fib = rearType == 1 || rearType == 3 || rearType == 5 || rearType == 7;
		
		if (pnlFib != null) {
			pnlFib.setVisible(fib);
		}
		
		if (pnlFibOut != null) {
			pnlFibOut.setVisible(fib);
		}	
	}

	/**
	 * Places the given panel at row 7 of the info grid, spanning 12 rows and all 36 columns; the
	 * tab name argument plays no part in placement.
	 */
	public void addInfoTab(JPanel pnl, String tabName) {
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(7, 0, 12, 36));
	}
	
	
	/**
	 * Shows the selected tab's text in the title and moves shared panels into the visible tab,
	 * since a Swing component can have only one parent.
	 */
	protected void tabSelected(AccessButton t) {
		String txt = t.getSelectedText();
		if (txt != null) {
			tabName.setText(txt);
			
			// the shared AFD and audio silence panels move to the tab being shown
			if (t == abVideo) {
				// Video tab 0 is HD: pnlAFD leaves the SD AFD tab and joins the HD one; tab 1 does
				// the reverse.
				if (t.pane.getSelectedIndex() == 0) {
					pnlAFD_SD.remove(pnlAFD);
					pnlAFD_HD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
					pnlAFD_HD.validate();
					pnlAFD_HD.invalidate();
					pnlAFD.validate();
					pnlAFD.invalidate();
				} else if (t.pane.getSelectedIndex() == 1) {
					pnlAFD_HD.remove(pnlAFD);
					pnlAFD_SD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
					pnlAFD_SD.validate();
					pnlAFD_SD.validate();
					pnlAFD.validate();
					pnlAFD.invalidate();
				}
			} else if (t == abAudio) {
				// Container.add moves audSilencePanel from whichever audio tab held it, so no
				// explicit remove is needed here.
				if (t.pane.getSelectedIndex() == 0) {
					pnlAudioProc.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} else if (t.pane.getSelectedIndex() == 1) {
					pnlAudioDowmix.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				} else if (t.pane.getSelectedIndex() == 2) {
					pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
				}
			}
		}
	}
	/**
	 * Full refresh after every parameter has arrived: the superclass pushes all values with
	 * allDataInProgress set, then this method rebuilds the monitors, dashboard, timing texts,
	 * proc-amp layout, model tabs, factory button, alignment labels, masks and position toggles
	 * once.
	 */
	protected void notifyAllDataArrived()  {
		try {
			// Set before the superclass processes the full data set so that meter frames arriving
			// meanwhile are dropped. It is cleared after the monitors are set up, or when that fails.
			allDataInProgress = true;
			
			// Refreshed first because the version gates below depend on it.
			serviceVersion = getServiceVersion();

			try {
				// Runs inside try/finally so allDataInProgress is cleared even when the superclass
				// or setupMonitors throws.
				super.notifyAllDataArrived();
				
				setupMonitors();
			} finally {
				allDataInProgress = false;
			}
			
			// These update methods return early while allDataInProgress is set, so they must run
			// after the finally block.
			updateIn1DB();
			updateIn2DB();
			updateInAudDB();
			updateHardFailure();
			
			updateTimingDelayTotal_HD();
			updateTimingDelayTotal_SD();

			updateVideoProc();
			processModel();
			processFactorySelection();
			processDolbyDelayValues();
			updateMask_HD();
			updateMask_SD();
			processOutPos();
			processOutPos_SD();
			
			// The apply-downmix selector is offered only on service versions 210 to 899 and goes
			// into the follow-metadata group at row 52.
			if (serviceVersion >= 210 && serviceVersion < 900) {
				MTComboBox cmb = (MTComboBox) insertItem_2(pnlDownmixFollow, "dDnMixApplyDn",
						"dDnMixApplyDn_INFO", 52, 0, 8, 1, 7);
				cmb.setFramed(false);
				cmb.setCellsForComponents(10, 7);
				cmb.setUseInset(false, true);
				pnlDownmixFollow.validate();
				pnlDownmixFollow.invalidate();
			}	
			// XDS tabs are inserted at index 3 of both meta panes, after Meta, Namedropper and
			// Timecode; the SD pane gets the condensed layout.
			if (isValidXDSFeature()) {
				VChipPanel xds = getXDSPanel();
				xds.isCondensed(true);
				metaPane_SD.insertTab("XDS", null, xds, null, 3);
		
				VChipPanel xds1 = getXDSPanel();
				xds1.isCondensed(false);
				metaPane_HD.insertTab("XDS", null, xds1, null, 3);					
			}
		} catch (Exception e) {
			log.error("notifyAllDataArrived", e);
		}
	}
	
	/**
	 * Wraps a key and a listener in a GenericProxyProcessor and adds it to components, so the base
	 * panel delivers that key's values and infos to the listener.
	 */
	protected void addProxyProcessor(String  key, ProxyProcessorListener l) {
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		super.components.add(pp);
	}
	/**
	 * Registers the keys this panel reacts to with one of three listeners: ProxyProcessorImpl_Dyna
	 * for meter and timing data, ppImpl for the keys handled in ProxyProcessorImpl, and
	 * Status_Choice_Adapter for AFD, aspect ratio, preset, mask, dashboard status, position and
	 * fiber keys.
	 */
	protected void setupProxyProcessors() {
		ProxyProcessorImpl_Dyna dynaAd = new ProxyProcessorImpl_Dyna();
		addProxyProcessor("dAudioLimiterUpdate", dynaAd);
		addProxyProcessor("dTimingValue", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled2", dynaAd);
		addProxyProcessor("dInstantMeter", dynaAd);
		
		addProxyProcessor("vVideoMode", ppImpl);
		addProxyProcessor("serialNumber", ppImpl);
		addProxyProcessor("dRearType", ppImpl);
		addProxyProcessor("dFiberSelWarning", ppImpl);
		
		addProxyProcessor("dAudOptionStatus", ppImpl);
		addProxyProcessor("dKeyFillOptionStatus", ppImpl);
		
		addProxyProcessor("dIAPStatus", ppImpl);
		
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
		
		// Keys registered with this adapter are handled in Status_Choice_Adapter.newVal and, for
		// the status and choice keys, in its newInfo.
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
		addProxyProcessor("dPresetsNames", ppImpl);
		addProxyProcessor("dPresetsNamesMeta", ppImpl);
		
		addProxyProcessor("vDetectedInputFormat", ppImpl);
		addProxyProcessor("dDnMixLvl", ppImpl);
		
		addProxyProcessor("vOutFormatSD", stChAdapter);
		
	}
	
	/**
	 * Detaches the spinner's listener and kills it; a null field is skipped.
	 */
	private void removeSpin3(SpinButton3 spin) {
		if (spin != null) {
			spin.addDoubleRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}
	private void removeSpin(SpinButton spin) {
		if (spin != null) {
			spin.addRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}

	/**
	 * Setup the dashboard.
	 */
	private void setupDB()
	{
		try
		{
			// Builds the dashboard of seven items and adds it to the title panel; a failure is
			// logged and leaves the dashboard out.
			MTDashBoard3 db = new MTDashBoard3();
			// The two input items, the audio item and the hardware item are created with -1 here
			// and receive their icons later from updateInDB, updateInAudDB and
			// updateHardFailureDB.
			in1StatusDbItem = new DashItemStatus("dIn1St", "dIn1St_INFO", -1);

			in2StatusDbItem = new DashItemStatus("dIn2St", "dIn2St_INFO", -1);

			audStatusDbItem = new DashItemStatus("aAudioStatus", "aAudioStatus_INFO", -1);

			hardwareFailureDbItem = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", -1);

			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);

			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
			int[] icons = {25, 26, 23};
			DashItemInfo opMode = new DashItemInfo("avTestStatus", "avTestStatus_INFO", icons);

			// Order of the items on the dashboard: local config first, then the two inputs, audio,
			// reference, test status and hardware.
			db.setCategories(new DashItemInterface[] {lc, in1StatusDbItem, in2StatusDbItem, audStatusDbItem, refStatus,
														opMode, hardwareFailureDbItem});
			pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));

			// Added to components so the base panel feeds it the values of its keys.
			super.components.add(db);
		}
		catch(Exception e) { log.error("setupDB", e); }
	}

	//
	// HD Video components setup
	//

	/**
	 * Setup the HD video UI: the ARC tab, the monitors and the other tabs.
	 *
	 * @param pnlHD_ARC
	 * 		The HD panel .
	 *
	 * @throws Exception
	 * 		If an error occurs
	 */
	private void setupVideoOutput(JPanel pnlHD_ARC) throws Exception
	{
		// Tabs occupy rows 13 to 33 of the section grid, the monitors rows 1 to 12 and their
		// captions row 0.
		pane_HD = new JTabbedPane();

		pnlHD_ARC.add(pane_HD, new MTGridLayoutConstraint(13, 0, 21, 2));
		pane_HD.setFont(MTBeanConstants.fnt10);

		pnl_HD_ARC_1 = new JPanel();
		pane_HD.addTab("ARC", pnl_HD_ARC_1);

		pnl_HD_ARC_1.setLayout(new MTGridLayout(2, 3));

		JPanel inputGrp  = createGroupPane(pnl_HD_ARC_1, "Input",  18, 12, 0, 0, 1, 2);
		JPanel outputGrp = createGroupPane(pnl_HD_ARC_1, "Output", 18,  6, 0, 2, 1, 1);

		//
		// vertical crop
		//
		hd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);

		// The lock button sits inside the spinner's own panel; category 0 is set on each of the
		// four HD lock buttons.
		lockVcrop_HD = (MTLockToggleButton)insertItem(hd_spin_vcrop.getInsidePanel(), "vVcropLock", "vVcropLock_INFO", 0, 3, 1, 1, 19);
		lockVcrop_HD.setCategory(0);

		inputGrp.add(hd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
		// This panel is the listener, so valueSelected, incValue and decValue turn the spinner's
		// actions into vVcrop requests.
		hd_spin_vcrop.addDoubleRangeControlledListener(this);

		//
		// vertical pan (tilt)
		//
		hd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
		centerVcrop_HD  = (MTCheckBox)insertItem(hd_spin_line.getInsidePanel(), "vVcropCenter", "vVcropCenter_INFO", 3, 1, 3, 2, 2);
		centerVcrop_HD.setFramed(false);

		inputGrp.add(hd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
		hd_spin_line.addDoubleRangeControlledListener(this);

		//
		// horizontal crop
		//
		hd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockHcrop_HD = (MTLockToggleButton)insertItem(hd_spin_hcrop.getInsidePanel(), "vHcropLock", "vHcropLock_INFO", 0, 3, 1, 1, 19);
		lockHcrop_HD.setCategory(0);

		inputGrp.add(hd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
		hd_spin_hcrop.addDoubleRangeControlledListener(this);

		//
		// horizontal pan
		//
		hd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);

		centerHcrop_HD  = (MTCheckBox)insertItem(hd_spin_col.getInsidePanel(), "vHcropCenter", "vHcropCenter_INFO", 3, 1, 3, 2, 2);
		centerHcrop_HD.setFramed(false);

		inputGrp.add(hd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
		hd_spin_col.addDoubleRangeControlledListener(this);

		//
		// side panels
		//
		hd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockSideLbox_HD = (MTLockToggleButton)insertItem(hd_spin_side_lbox.getInsidePanel(), "vHVSizeLock", "vHVSizeLock_INFO", 0, 3, 1, 1, 19);
		lockSideLbox_HD.setCategory(0);

		outputGrp.add(hd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
		hd_spin_side_lbox.addDoubleRangeControlledListener(this);

		//
		// anamorphism
		//
		hd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockAna_HD = (MTLockToggleButton)insertItem(hd_spin_ana.getInsidePanel(), "vAnaLock", "vAnaLock_INFO", 0, 3, 1, 1, 19);
		lockAna_HD.setCategory(0);

		outputGrp.add(hd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
		hd_spin_ana.addDoubleRangeControlledListener(this);

		//
		// Output position
		//
		toggleOutPos = new ComboBox2(false, 2, 3, null, "Position");
		toggleOutPos.addSelectionListener(selListener);

		outputGrp.add(toggleOutPos, new MTGridLayoutConstraint(14, 0, 4, 6));


		//
		// create the image provider, then create and link the input and the output monitors;
		// the monitors are plain Components, not parameter components
		//
		AFDInputRatioImageProviderSMPTE2160 imageProvider = new AFDInputRatioImageProviderSMPTE2160();

		// The input monitor gets the image provider for the source picture and is linked to the
		// output monitor below.
		inMonitor_HD = new InputMonitor_AR(imageProvider);
		inMonitor_HD.setPaint(Color.BLUE); // blue for input

		outMonitor_HD = new OutputMonitor_AR();

		inMonitor_HD.setOutputMonitor(outMonitor_HD);

		topMonitors_HD  = new JPanel(new MTGridLayout(1,2));

		pnlHD_ARC.add(topMonitors_HD, new MTGridLayoutConstraint(1, 0, 12, 2));

		// Absolute layout: setupMonitors_HD sets the bounds of the monitors and labels each time
		// the format changes.
		inMonitor_HD_Panel  = new JPanel(null);
		outMonitor_HD_Panel = new JPanel(null);

		inMonitor_HD_Panel_UI  = new XPanelUI();
		outMonitor_HD_Panel_UI = new XPanelUI();

		inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
		outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);

		topMonitors_HD.add(inMonitor_HD_Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
		topMonitors_HD.add(outMonitor_HD_Panel, new MTGridLayoutConstraint(0, 1, 1, 1));

		JLabel lblAspect_HD = new JLabel("AFD Mode");
		lblAspect_HD.setFont(MTBeanConstants.fnt10);

		inMonitor_HD_Panel.add(lblAspect_HD);
		// Positions are offsets from the 4:3 frame bounds: x = 10 + 5 = 15, y = 5 + 3 = 8.
		lblAspect_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 50, 18);

		cmbAFD_HD = new MTComboBox();

		cmbAFD_HD.setFramed(false);
		cmbAFD_HD.setUseInset(false);
		cmbAFD_HD.setCellsForComponents(0, 1);
		// Bound to dAFDMode2, the same key as cmbAFD_SD, so both combos show one setting.
		cmbAFD_HD.setParamID("dAFDMode2");
		cmbAFD_HD.setParamIDInfo("dAFDMode2_INFO");

		components.add(cmbAFD_HD);
		inMonitor_HD_Panel.add(cmbAFD_HD);

		// Starts 60 pixels right of the frame edge and fills the rest of the 138-pixel frame less
		// 5: 138 - 65 = 73 pixels wide.
		cmbAFD_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 60, IMAGE_MONITOR_43_BOUNDS[1] + 3, IMAGE_MONITOR_43_BOUNDS[2] - 5 - 60, 18);
		cmbAFD_HD.setBeanConfirmationListener(confirmatonListener);

		outMonitor_HD_Panel.setOpaque(false);

		// Output format combo bound to vOutFormat; setupMonitors_HD places it under the output
		// frame.
		cmbOut_HD  = new MTComboBox(); cmbOut_HD.setOpaque(true);  cmbOut_HD.setFramed(false); cmbOut_HD.setUseInset(false);  cmbOut_HD.setCellsForComponents(0, 1);   cmbOut_HD.setParamID("vOutFormat"); cmbOut_HD.setParamIDInfo("vOutFormat_INFO"); components.add(cmbOut_HD);

		outMonitor_HD_Panel.add(cmbOut_HD);

        lblOutFormat_HD = new JLabel("Format");
        lblOutFormat_HD.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutFormat_HD);

        // Fixed 16:9 caption; setupMonitors_HD adds it to the HD output panel, since the HD output
        // monitor is drawn as 16:9 in every case.
        lblOutAR_HD  = new JLabel("16:9"); lblOutAR_HD.setHorizontalAlignment(SwingConstants.CENTER);  lblOutAR_HD.setFont(MTBeanConstants.fnt10);

        JLabel lblOutAR = new JLabel("Aspect ratio:");
        lblOutAR.setFont(MTBeanConstants.fnt10);
			outMonitor_HD_Panel.add(lblOutAR);
		lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 70, 18);

        lblInFormat_HD = new JLabel("Input");
		lblInFormat_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInFormat_HD);

		setupMasksTab_HD();
		addHDTiming();

		//
		// advanced HD parameters
		//
		setupAdvTab_HD();
		addHDMetaPanel();
		addAFDPanel_HD();
		addDeinterlanerPanel();

		// Five-option ARC preset toggle; its selection is sent as vPreset by
		// SelectionListenerImpl, and its labels come from the vPreset info.
		presetsToggle_HD = new ToggleGroup("ARC Presets", 5, true);
		presetsToggle_HD.setFramed(true);
		pnl_HD_ARC_1.add(presetsToggle_HD, PRESET_CONSTRAINT);
		presetsToggle_HD.addSelectionListener(selListener);

		JLabel lblIn = new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(JLabel.CENTER);

		pnlHD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 1));

		JLabel lblOut = new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(JLabel.CENTER);
		pnlHD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));
	}

	/**
	 * Add the HD de-interlacer
	 */
	private void addDeinterlanerPanel() throws Exception
	{
		// Adds the HD de-interlacer tab with film mode and vVOF selectors.
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(9,6));
		pane_HD.addTab("De-interlacer", pnl);

		MTComboBox cmb;

		cmb = (MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1,1,1,3,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,2);

		cmb = (MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2,1,1,3,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,2);
	}

	/**
	 * Adds the HD AFD tab; pnlAFD (default value, Change button and keep-last box) is created here
	 * but tabSelected moves it between this tab and the SD AFD tab.
	 */
	protected void addAFDPanel_HD() throws Exception
	{
		pnlAFD_HD = new JPanel();
        pnlAFD_HD.setLayout(new MTGridLayout(12,10));
        pane_HD.addTab("AFD", pnlAFD_HD);

        pnlAFD = createGroupPane(pnlAFD_HD, "Default settings", 1, 12, 0, 0, 2, 10);

        lblAFD = new JLabel(" Default");
        lblAFD.setFont(MTBeanConstants.fnt10);
        pnlAFD.add(lblAFD,new MTGridLayoutConstraint(0, 0, 1, 2));

        txtAFDValue = new JTextField();
		txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
        txtAFDValue.setFont(MTBeanConstants.fnt10);
        pnlAFD.add(txtAFDValue,new MTGridLayoutConstraint(0, 2, 1, 3));

        btnAFDPreset = new JButton("Change...");
        btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
        btnAFDPreset.setFont(MTBeanConstants.fnt10);
        pnlAFD.add(btnAFDPreset,new MTGridLayoutConstraint(0, 5, 1, 2));
        btnAFDPreset.addActionListener(this);

        // The keep-last value feeds processAFDDependents, which disables the default value
        // controls while it is non-zero unless afdMode is 3.
        MTCheckBox chk = (MTCheckBox) insertItem(pnlAFD, "dAFDKeepLast", "dAFDKeepLast_INFO", 0,7,1,4,2);
		chk.setFramed(false);

        JPanel afdPanel = createGroupPane(pnlAFD_HD, "Config", 5, 1, 2, 0, 8, 5);

        InsetPanel inset = new InsetPanel(0,2,0,2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));

     	MTComboBox cmb;

     	cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1,0,1,1,7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertionLine_HD", "dAFDInsertionLine_HD_INFO", 2,0,1,1,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);

		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertion_HD", "dAFDInsertion_HD_INFO", 3,0,1,1,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);

		JPanel afdFlagsPanel = createGroupPane(pnlAFD_HD, "Flags", 2, 2, 2, 5, 3, 5);
		JLabel lbl;
		lbl = new JLabel(" Detected");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0, 0, 1, 1));

		lblAFdDetected = new JLabel();
		lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected.setFont(MTBeanConstants.fnt10);
		lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected, new MTGridLayoutConstraint(0, 1, 1, 1));

		lbl = new JLabel(" Inserted");
	    lbl.setFont(MTBeanConstants.fnt10);
	    afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1, 0, 1, 1));
		lblAFdInserted = new JLabel();
		lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted.setFont(MTBeanConstants.fnt10);
		lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted, new MTGridLayoutConstraint(1, 1, 1, 1));
	}

	/**
	 * Label painter that fills the component's background colour before drawing the text, so the
	 * sample labels show the colour set from vBG_COLOR.
	 */
	public class XLabelUI extends MetalLabelUI {
		@Override
		public void paint(Graphics g, JComponent c) {

			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());

			super.paint(g, c);
		}
	}

    /**
     * Adds the four HD mask spinners with a starting range of 0 to 256 and 0 to 150 in steps of 2;
     * setupMonitors_HD replaces the ranges from the mask tables.
     */
    private void setupMasksTab_HD() {
        JPanel pnlMasks = createGroupPane(pnl_HD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);
        JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
        JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);

        spin_maskLeft_HD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskLeft_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskLeft_HD.addRangeControlledListener(rcImpl);

        spin_maskRight_HD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskRight_HD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskRight_HD.addRangeControlledListener(rcImpl);

        spin_maskTop_HD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskTop_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskTop_HD.addRangeControlledListener(rcImpl);

        spin_maskBottom_HD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskBottom_HD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskBottom_HD.addRangeControlledListener(rcImpl);

        spin_maskLeft_HD.updateGui(0, 256, 2, 4, 0, null, true);
        spin_maskTop_HD.updateGui(0, 150, 2, 4, 0, null, true);
        spin_maskRight_HD.updateGui(0, 256, 2, 4, 0, null, true);
        spin_maskBottom_HD.updateGui(0, 150, 2, 4, 0, null, true);
    }

    /**
     * Pushes mask_HD to the output monitor and repaints the input monitor.
     */
    private void updateMask_HD() {
        outMonitor_HD.setMasks(mask_HD);
        inMonitor_HD.repaint();
    }

    /**
     * Re-reads the bean's value from its parameter and relays it out after it has been re-added to
     * a panel.
     */
    private void refresh(MTComboBox bean) {
        bean.processAllData();
        bean.validate();
        bean.invalidate();
    }

    /**
     * Adds the HD Advanced tab: MPEG processing mode, the HD detail enhancer and the background
     * colour sample with its Change button.
     */
    protected void setupAdvTab_HD() throws Exception {
        {
            pnlAdvanced_HD = new JPanel();
            pnlAdvanced_HD.setLayout(new MTGridLayout(7, 2));
            pane_HD.addTab("Advanced", pnlAdvanced_HD);

            {
                JPanel pnlImageProc = createGroupPane(pnlAdvanced_HD, "Image Processing", 6, 8, 0, 0, 5, 2);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlImageProc, "vMPEGProcMode", "vMPEGProcMode_INFO", 0, 0, 1, 5, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(3, 2);
                }
                insertItem(pnlImageProc, "vHDetailEnhancerHD", "vHDetailEnhancerHD_INFO", 1, 0, 2, 8, 5);
            }
            {
                // The sample label's colour and Invalid RGB text are set by the vBG_COLOR handler;
                // the button opens the palette in actionPerformed.
                JPanel pnlBG = createGroupPane(pnlAdvanced_HD, "Background color", 10, 11, 5, 0, 2, 1);

                // Sample of the current background color
                lblSampleBg_HD = new JLabel();
                lblSampleBg_HD.setOpaque(true);
                lblSampleBg_HD.setBorder(BorderFactory.createEtchedBorder());
                lblSampleBg_HD.setUI(new XLabelUI());
                lblSampleBg_HD.setFont(MTBeanConstants.fnt10);
                lblSampleBg_HD.setHorizontalAlignment(SwingConstants.CENTER);
                pnlBG.add(lblSampleBg_HD, new MTGridLayoutConstraint(0, 0, 10, 5));

                btnBg_HD = new JButton("Change...");
                btnBg_HD.setFont(MTBeanConstants.fnt10);
                btnBg_HD.addActionListener(this);
                pnlBG.add(btnBg_HD, new MTGridLayoutConstraint(2, 6, 6, 5));
            }
        }
    }

    /**
     * Adds the HD timing tab; the two sliders and the field mode combo report changes to
     * valueChanged, which recomputes lblTotalDelay_HD.
     */
    protected void addHDTiming() {
        pnlHDTiming_HD = new JPanel();
        pnlHDTiming_HD.setLayout(new MTGridLayout(20, 4));
        pane_HD.addTab("Timing", pnlHDTiming_HD);

        lblTotalDelay_HD = new JLabel("Timing:");
        lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
        pnlHDTiming_HD.add(lblTotalDelay_HD, new MTGridLayoutConstraint(0, 0, 2, 4));

        sliderTimingV_HD = (MTSliderH) insertItem(pnlHDTiming_HD, "vVTiming_HD", "vVTiming_HD_INFO", 2, 0, 4, 4, 5);
        sliderTimingV_HD.setBeanValueChangeListener(this);
        sliderTimingH_HD = (MTSliderH) insertItem(pnlHDTiming_HD, "vHTiming_HD", "vHTiming_HD_INFO", 6, 0, 4, 4, 5);
        sliderTimingH_HD.setBeanValueChangeListener(this);
        try {
            // Horizontal timing is shown with three decimals; getTotalDelay parses that text as a
            // double.
            sliderTimingH_HD.setDecimalLength(3);
        } catch (Exception ex) {
            log.error("addHDTiming", ex);
        }

        // The field mode text starts with the frame count that getFrameDelay extracts.
        hdFieldMode = (MTComboBox) insertItem(pnlHDTiming_HD, "dFieldMode", "dFieldMode_INFO", 10, 0, 4, 3, 7);
        hdFieldMode.setBeanValueChangeListener(this);
        try {
            hdFieldMode.setCellsForComponents(4, 5);
        } catch (Exception e) {
        }
    }

    private void updateRefDependents() {
        updateTimingDelayTotal_HD();
        updateTimingDelayTotal_SD();
    }

    /**
     * Parses the leading frame count from the field mode text: the first two characters, trimmed,
     * so "2 frames" gives 2 and "1 frame" gives 1. Null or empty text gives 0, and text that is
     * shorter or not numeric is logged and also gives 0.
     */
    private int getFrameDelay(String f) {
        try {
            if (f == null || f.length() <= 0) {
                return 0;
            }
            return Integer.parseInt(f.substring(0, 2).trim());
        } catch (Exception ex) {
            log.error("getFrameDelay", ex);
        }
        return 0;
    }

    /**
     * Rebuilds the HD total delay text from the two timing sliders, the field mode frames and
     * refPresence; skipped during the full data load.
     */
    private void updateTimingDelayTotal_HD() {
        if (allDataInProgress) {
            return;
        }
        String t = getTotalDelay(sliderTimingV_HD.getStringValue(), sliderTimingH_HD.getStringValue(), getFrameDelay(hdFieldMode.getStringValue()), refPresence);
        lblTotalDelay_HD.setText(t);
    }

    private void updateTimingDelayTotal_SD() {
        if (allDataInProgress) {
            return;
        }
        String t = getTotalDelay(sliderTimingV_SD.getStringValue(), sliderTimingH_SD.getStringValue(), getFrameDelay(hdFieldMode_SD.getStringValue()), refPresence);
        lblTotalDelay_SD.setText(t);
    }

    /**
     * Builds the total delay sentence. With a reference, 0 frames, vTiming "-3" and hTiming "1,5"
     * it gives " Total Delay: processing delay  minus 3 lines plus 1.5 " followed by the unit.
     * Without a reference one frame is added, so 0 frames and zero timings give " Total Delay: 1
     * frame".
     */
    private String getTotalDelay(String vTiming, String hTiming, int fr, boolean withRef) {
        int vt = 0;
        double ht = 0;
        StringBuffer showText = new StringBuffer();

        if (withRef) {
            showText.append(" Total Delay: processing delay ");
        } else {
            showText.append(" Total Delay: ");
        }

        // Without a reference the delay is counted from one extra frame.
        if (!withRef) {
            fr++;
        }
        // Frame text is added only for a non-zero count, with "plus" only when a reference is
        // present and a plural s above one frame.
        if (fr != 0) {
            if (withRef) {
                showText.append(" plus ");
            }
            showText.append(fr).append(" frame");
            if (fr > 1) {
                showText.append("s");
            }
        }

        // A value that does not parse keeps vt at 0, so the line part is left out.
        try {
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

            if (Math.abs(vt) > 1) {
                showText.append("s");
            }
        }

        try {
            // A comma decimal separator from the slider text is turned into a point before
            // parsing.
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
     * Adds the HD Meta tab with an inner pane of Meta, Namedropper and Timecode tabs;
     * notifyAllDataArrived may add XDS as a fourth.
     */
    private void addHDMetaPanel() throws Exception {
        {
            JPanel pnl = new JPanel();
            pnl.setLayout(new MTGridLayout(1, 1));
            pane_HD.addTab("Meta", pnl);

            metaPane_HD = new JTabbedPane();
            pnl.add(metaPane_HD, new MTGridLayoutConstraint(0, 0, 1, 1));
            metaPane_HD.setFont(MTBeanConstants.fnt10);

            {
                JPanel pnlMeta = new JPanel();
                buildMetaPanel(pnlMeta);
                metaPane_HD.addTab("Meta", pnlMeta);
            }

            {
                JPanel pnlND = new JPanel();
                metaPane_HD.addTab("Namedropper", pnlND);
                pnlND.setLayout(new MTGridLayout(10, 5));
                JPanel ppane = createGroupPane(pnlND, "", 1, 1, 0, 0, 2, 2);
                insertItem(ppane, "vNameDropperPres", "vNameDropperPres_INFO", 0, 0, 1, 1, 0);
            }

            {
                JPanel pnlTimecode = new JPanel();
                buildMetaPanel_Timecode(pnlTimecode);
                metaPane_HD.addTab("Timecode", pnlTimecode);
            }
        }
    }

    /**
     * Creates a new XDS panel on each call, bound to this panel and the current service version.
     */
    private VChipPanel getXDSPanel() {
        return new VChipPanel(this, serviceVersion);
    }

    /**
     * XDS tabs are offered only on service versions 320 to 899.
     */
    protected boolean isValidXDSFeature() {
        return (serviceVersion >= 320 && serviceVersion < 900);
    }

    protected void buildMetaPanel(JPanel pnl) throws Exception {
        {
            pnl.setLayout(new MTGridLayout(20, 8));
            {
                JPanel ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_HD", "vCCInsert_HD_INFO", 3, 0, 3, 1, 7);
                    cmb.setFramed(false);
                }

            }
            {
                JPanel pnlSDInputConfig = createGroupPane(pnl, "SD Input / Output Config.", 10, 1, 8, 0, 4, 4);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank2", "vLine21Blank2_INFO", 1, 0, 9, 1, 7);
                    cmb.setFramed(false);
                    cmb.setUseInset(false, true);
                }
            }
            {
                JPanel blPanel = createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(blPanel, "vVBIInsert_HD", "vVBIInsert_HD_INFO", 1, 0, 9, 1, 7);
                    cmb.setFramed(false);
                    cmb.setUseInset(false, true);
                }
            }


        }
    }

    /**
     * Fills the HD Timecode tab with two groups of the same shape, one per timecode, each with
     * presence, detect line and insertion controls.
     */
    private void buildMetaPanel_Timecode(JPanel pnl) throws Exception {
        {
            pnl.setLayout(new MTGridLayout(20, 8));
            {
                JPanel tcPanel = createGroupPane(pnl, "Timecode 1", 17, 1, 0, 0, 10, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_HD", "vTcDetectLine_HD_INFO", 6, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_HD", "vTCInsert_HD_INFO", 12, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
            }
            {
                JPanel tcPanel = createGroupPane(pnl, "Timecode 2", 17, 1, 0, 4, 10, 4);

                {
                    InsetPanel inset = new InsetPanel(0, 2, 0, 2);
                    MTOneImageStatus onImageSt = new MTOneImageStatus();
                    addInInset(tcPanel, inset, onImageSt, "vSdiTimecode2", "vSdiTimecode2_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine2_HD", "vTcDetectLine2_HD_INFO", 6, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
                {
                    MTComboBox cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert2_HD", "vTCInsert2_HD_INFO", 12, 0, 5, 1, 7);
                    cmb.setFramed(false);
                    cmb.setCellsForComponents(2, 1);
                }
            }
        }

    }

    /**
     * Builds the thumbnail tab: the two players are created here but placed later by
     * layoutThumbnailWindows, and the control group holds the two input check boxes and the mode,
     * format, quality and refresh selectors.
     */
    private void setupThumbail(JPanel pnl) {
        try {
            {
                JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);
                pnlPlayerContainer = new JPanel();
                // Draws the player titles behind the players according to activeThCount.
                pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
                pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));
                // Absolute layout because layoutThumbnailWindows sets the players' bounds itself.
                pnlPlayerContainer.setLayout(null);

                thPlayer = new ThumbnailPlayer[2];
                for (int i = 0; i < 2; i++) {
                    thPlayer[i] = new ThumbnailPlayer("UDC3901_" + i);
                }

                JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11, 0, 3, 2);
                thChk = new CheckBox2[2];
                // Local view check boxes; their clicks are handled by SelectionListenerImpl and do
                // not send a parameter.
                thChk[0] = new CheckBox2("HD Output", 1, 1, 0, 0, false, null);
                thChk[0].addSelectionListener(selListener);
                pnlPlayer.add(thChk[0], new MTGridLayoutConstraint(0, 0, 1, 1));

                thChk[1] = new CheckBox2("SD Output", 1, 1, 0, 0, false, null);
                thChk[1].addSelectionListener(selListener);
                pnlPlayer.add(thChk[1], new MTGridLayoutConstraint(0, 1, 1, 1));

                // Card-side thumbnail enable boxes; their values arrive through ppImpl and can
                // clear thChkVal.
                MTCheckBox ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
                ch.setFramed(false);
                chkThumbnail2 = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput2", "dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
                chkThumbnail2.setFramed(false);
                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO", 1, 0, 2, 1, 7);
                    cmb.setTitle("Mode");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO", 1, 1, 2, 1, 7);
                    cmb.setTitle("Format");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO", 1, 2, 2, 1, 7);
                    cmb.setTitle("Quality");
                    cmb.setCellsForComponents(0, 1);
                }

                {
                    MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO", 1, 3, 2, 1, 7);
                    cmb.setTitle("Refresh Rate");
                    cmb.setCellsForComponents(0, 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the RALM tab: four meters side by side, a tabbed area with a connection radio and
     * reset button per meter plus the ballistics control, and the remote control group with the
     * four METER_ENABLED selectors and the meter frequency.
     */
    private void setupALM(JPanel pnlALM) {
        meterStatus = new int[] { -1, -1, -1, -1 };
        mmAlmDisplay = new int[] { -1, -1, -1, -1 };
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(0, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        // The first meter is created with its own audio scale; the other three are created sharing
        // it, and the AudioScaleControl below edits it.
        vuMeters[0] = new AlmPlayer("UDC3901_0");
        vuMeters[0].setPlayerSize(90, 260);
        vuMeters[0].setHorizontalRendererAlignment(SwingConstants.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            vuMeters[i] = new AlmPlayer("UDC3901_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(90, 260);
            vuMeters[i].setHorizontalRendererAlignment(SwingConstants.CENTER);
            pnlMeters.add(vuMeters[i]);
        }
        String[] channels = { "RALM 1", "RALM 2", "RALM 3", "RALM 4" };
        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);
        JPanel pnlActivation = new JPanel();
        tabbedPane.addTab("RALM Connections", pnlActivation);
        pnlActivation.setLayout(new MTGridLayout(1, 4));
        for (int i = 0; i < 4; i++) {
            //creates the multi-meter radio button for ALM
            mmAlmRadio[i] = new CustomizedRadio(channels[i], 4, 1, new int[][] { { 0, 0 }, { 1, 0 } });
            // Both options start enabled; refreshAlmMMRadio later disables RALM when the matching
            // meterStatus is 0.
            String[] lbls = { "OFF", "RALM" };
            boolean[] stats = { true, true };
            mmAlmRadio[i].updateGui(lbls, stats, true);
            // Each radio starts on OFF.
            mmAlmRadio[i].updateValue(new int[] { 0 });
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);
            // The reset button is placed inside the radio's panel; actionPerformed finds it by
            // index and calls resetCounter on that meter, sending no parameter.
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(3, 0, 1, 1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }
        // This panel is passed as the parent, so scale changes call back refreshScale and
        // setAudioScaleIndex.
        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        JPanel ppnl = new JPanel();
        ppnl.setLayout(new MTGridLayout(6, 1));
        ppnl.add(asc, new MTGridLayoutConstraint(0, 0, 5, 1));
        tabbedPane.addTab("Meter Ballistics Config", ppnl);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(7, 0, 3, 4));
        //meter configuration
        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control", 3, 21, 10, 0, 2, 4);
        try {
            MTComboBox cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[0], IC_StringKeys.METER_ENABLED_INFO[0], 0, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            // Each meter enable selector gets a 4000 ms timeout through setTimeoutMillis.
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[1], IC_StringKeys.METER_ENABLED_INFO[1], 1, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[2], IC_StringKeys.METER_ENABLED_INFO[2], 0, 11, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[3], IC_StringKeys.METER_ENABLED_INFO[3], 1, 11, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
            cmb.setTimeoutMillis(4000);
            cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 2, 0, 1, 10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from AudioScaleControl: every meter redraws its scale.
     */
    public void refreshScale() {
        for (int i = 0; i < 4; i++) {
            vuMeters[i].refreshScale();
        }
    }

    /**
     * Applies the chosen scale index to all four meters.
     */
    public void setAudioScaleIndex(int scaleIdx) {
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++) {
            vuMeters[i].setAudioScaleIndex(scaleIdx);
        }
    }

    /**
     * Applies the displayed ALM multimeter selection and starts or stops the meter.
     */
    private void processAlmMMClick(int i) {
        // Shows mmAlmDisplay[i] on the radio, then 0 stops and 1 starts meter i; other values only
        // update the radio.
        mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });
        if (mmAlmDisplay[i] == 0) {
            vuMeters[i].stop();
        } else if (mmAlmDisplay[i] == 1) {
            vuMeters[i].start();
        }
    }

    /**
     * RALM stays selectable unless meterStatus is 0; OFF is enabled in every case.
     */
    private void refreshAlmMMRadio(int idx) {
        boolean[] b = { true, meterStatus[idx] != 0 };
        mmAlmRadio[idx].updateGui(ALM_PLAYER_TXT, b, true);
    }

    /**
     * Enable or disable ALM Multimeter options accordingly
     */
    private void processAudio(int idx) {
        // Nothing is done until a status has arrived (-1); status 0 forces the display to OFF and
        // stops the meter before greying RALM, while any other status just re-enables it.
        if (meterStatus[idx] != -1) {
            if (meterStatus[idx] == 0) {
                mmAlmDisplay[idx] = 0;
                processAlmMMClick(idx);
                refreshAlmMMRadio(idx);
            } else {
                refreshAlmMMRadio(idx);
            }
        }
    }

    /**
     *
     * @throws Exception
     */
    protected void setupInputPanel() throws Exception {
        // Builds the input section: the input select radio and tabs for routing, Input 2 mode and
        // failover, deglitcher timing and freeze settings.
        abInput = insertButton(0, "Video Input / Output", null);
        JPanel pnl = abInput.panels[0];
        pnl.setLayout(new MTGridLayout(24, 14));
        //add top panel elements
        radioInputStates = new boolean[] { true, true };
        // The radio's selection is sent as dSrcSelIn by SelectionListenerImpl; dSrcSelIn and
        // dInput2Mode updates drive its index and enabled options.
        radioInput = new CustomizedRadio("Input Select", 2, 1, new int[][] { { 0, 0 }, { 1, 0 } });
        radioInput.updateGui(radioInputLabels, radioInputStates, true);
        radioInput.addSelectionListener(selListener);
        pnl.add(radioInput, new MTGridLayoutConstraint(0, 1, 3, 4));
        //add tabpane
        paneInput = new JTabbedPane();
        paneInput.setFont(MTBeanConstants.fnt10);
        pnl.add(paneInput, new MTGridLayoutConstraint(3, 0, 21, 14));
        //tab 0, input/output config
        JPanel pnlInOut = createTab(paneInput, "Input/Output Config.", 14, 4);
        JPanel pnlIn = createGroupPane(pnlInOut, "Input Config", 2, 8, 0, 0, 3, 4);
        MTComboBox cmb = (MTComboBox)insertItem(pnlIn, "vInput1Source", "vInput1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        cmb = (MTComboBox)insertItem(pnlIn, "vInput2Source", "vInput2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        JPanel pnlBNC = createGroupPane(pnlInOut, "BNC Output Config", 2, 8, 3, 0, 3, 4);
        cmb = (MTComboBox)insertItem(pnlBNC, "vOutput1Source", "vOutput1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb = (MTComboBox)insertItem(pnlBNC, "vOutput2Source", "vOutput2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        // Fiber routing group; updateFiberPanels shows it only for the fiber rear types.
        pnlFibOut = createGroupPane(pnlInOut, "Fiber Output Config", 2, 8, 6, 0, 3, 4);
        cmb = (MTComboBox)insertItem(pnlFibOut, "vFiber1Source", "vFiber1Source_INFO", 0, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        cmb = (MTComboBox)insertItem(pnlFibOut, "vFiber2Source", "vFiber2Source_INFO", 1, 0, 1, 4, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);
        cmb.setEnableDisableMode();
        //add optic fiber module info in the panel
        setupOpticFiberModulePane(pnlInOut);
        //add fiber warning for invalid output routing
        txtFiberWarning = new JTextField(
            "Note: Selections in red are not valid according to the detected optic fiber module");
        // Visible only while dFiberSelWarning is 1.
        txtFiberWarning.setFont(MTBeanConstants.fnt10);
        txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
        txtFiberWarning.setEditable(false);
        pnlInOut.add(txtFiberWarning, new MTGridLayoutConstraint(13, 0, 1, 4));
        //tab 1, input 2 mode
        JPanel pnlInput2 = createTab(paneInput, "Input 2", 12, 4);
        // A value of 2 for this key disables the second input in the select radio.
        cmb = (MTComboBox)insertItem(pnlInput2, "dInput2Mode", "dInput2Mode_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        JPanel pnlFOM = createGroupPane(pnlInput2, "Input Failover Config", 1, 1, 4, 0, 3, 4);
        insertItem(pnlFOM, "dAutoSwitchDelay", "dAutoSwitchDelay_INFO", 0, 0, 1, 1, 5);
        //tab 2, deglitcher
        JPanel pnlDeglitcher = createTab(paneInput, "Deglitcher", 12, 4);
        cmb = (MTComboBox)insertItem(pnlDeglitcher, "vDeglitcher", "vDeglitcher_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        JPanel pnlTimingValue = createGroupPane(
            pnlDeglitcher,
            "Input timing to reference",
            11,
            10,
            3,
            0,
            3,
            4);
        JLabel lbl = new JLabel("Input 1:");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlTimingValue.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 3));
        // Filled by updateTimingValue from dTimingValue, or set to Missing Reference in red when
        // the value is null.
        lblTimingValue = new JLabel();
        lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlTimingValue.add(lblTimingValue, new MTGridLayoutConstraint(1, 3, 4, 7));
        lblTimingValue.setHorizontalAlignment(SwingConstants.CENTER);
        lbl = new JLabel("Input 2:");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlTimingValue.add(lbl, new MTGridLayoutConstraint(6, 0, 4, 3));
        lblTimingValue2 = new JLabel();
        lblTimingValue2.setBorder(BorderFactory.createLoweredBevelBorder());
        pnlTimingValue.add(lblTimingValue2, new MTGridLayoutConstraint(6, 3, 4, 7));
        lblTimingValue2.setHorizontalAlignment(SwingConstants.CENTER);
        JLabel txt = new JLabel(
            "<html><font size=3>Note:</font><br><font size=2>To be glitchless, both inputs must be less than one line apart <br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
        pnlDeglitcher.add(txt, new MTGridLayoutConstraint(6, 0, 2, 4));
        //tab 3, freeze
        JPanel pnlFreeze = createTab(paneInput, "Freeze", 12, 4);
        cmb = (MTComboBox)insertItem(pnlFreeze, "vFrzType", "vFrzType_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb = (MTComboBox)insertItem(pnlFreeze, "vFrzMode", "vFrzMode_INFO", 2, 0, 1, 2, 7);
        cmb.setFramed(false);
        MTCheckBox chk = (MTCheckBox)insertItem(pnlFreeze, "vFrzManual", "vFrzManual_INFO", 3, 0, 1, 2, 2);
        chk.setFramed(false);
    }

    /**
     * Creates the proc-amp mode choice and nine sliders bound to their keys and registered in
     * components, but leaves their placement to updateVideoProc, which depends on rgbMode and the
     * visible tab.
     */
    private void setupVProcPanel() {
        rgbMode = -1;
        // Mode changes pass through confirmatonListener, which asks before a change while gains or
        // offsets are non-zero.
        rgbChoice = (MTBChoice)insertItem(pnlVideoProc, "vVideoMode", "vVideoMode_INFO", 0, 1, 2, 2, 4);
        rgbChoice.setBeanConfirmationListener(confirmatonListener);
        insertItem(pnlVideoProc, "vRgbGammut", "vRgbGammut_INFO", 0, 3, 2, 2, 4);
        videoProcPane = new JTabbedPane();
        videoProcPane.setFont(MTBeanConstants.fnt10);
        pnlVideoProc.add(videoProcPane, new MTGridLayoutConstraint(2, 0, 16, 6));
        vProcBasicPanel = createTab(videoProcPane, "Basic", 16, 4);
        vProcAdvPanel = createTab(videoProcPane, "Advanced", 16, 4);
        sliderAllGain = new MTSliderH();
        sliderChroma = new MTSliderH();
        sliderLuma_G = new MTSliderH();
        sliderB = new MTSliderH();
        sliderR = new MTSliderH();
        sliderBlack_Offset_G = new MTSliderH();
        slider_Offset_B = new MTSliderH();
        slider_Offset_R = new MTSliderH();
        sliderHue = new MTSliderH();
        // A failure while binding is ignored, leaving the sliders after it unbound.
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
        } catch (Exception e) {}
        // Switching between the Basic and Advanced tabs moves the shared sliders into the visible
        // tab.
        videoProcPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ce) {
                updateVideoProc();
            }
        });
    }

	private void updateVideoProc() {
		// Skipped during the full data load, before the mode is known and before the pane exists.
		if (!allDataInProgress && videoProcPane != null && rgbMode != -1) {
			int idx = videoProcPane.getSelectedIndex();
			if (idx == 0) {
				// Each visit empties the tab and re-adds sliders, because a slider can belong to
				// only one panel at a time; mode 0 shows gain, luma, chroma, black offset and hue
				// on Basic, other modes gain, luma, B and R gains.
				vProcBasicPanel.removeAll();
				if (rgbMode == 0) {
					vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));
					vProcBasicPanel.add(sliderChroma, new MTGridLayoutConstraint(5, 0, 2, 4));
					vProcBasicPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(8, 0, 2, 4));
					vProcBasicPanel.add(sliderHue, new MTGridLayoutConstraint(11, 0, 2, 4));
					// Re-reads each slider's value after it is re-added.
					refresh(sliderAllGain);
					refresh(sliderLuma_G);
					refresh(sliderChroma);
					refresh(sliderBlack_Offset_G);
					refresh(sliderHue);
				} else {
					vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));
					vProcBasicPanel.add(sliderB, new MTGridLayoutConstraint(5, 0, 2, 4));
					vProcBasicPanel.add(sliderR, new MTGridLayoutConstraint(7, 0, 2, 4));
					refresh(sliderAllGain);
					refresh(sliderLuma_G);
					refresh(sliderB);
					refresh(sliderR);
				}
				vProcBasicPanel.validate();
				vProcBasicPanel.invalidate();
				vProcBasicPanel.repaint();
			} else if (idx == 1) {
				// The Advanced tab shows the same six gain and offset sliders in both modes.
				vProcAdvPanel.removeAll();
				if (rgbMode == 0) {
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
				} else {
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
	}

	/**
	 * Same as the combo box overload: re-reads the parameter value and relays out the slider.
	 */
	private void refresh(MTSliderH bean) {
		bean.processAllData();
		bean.validate();
		bean.invalidate();
	}

	/**
	 * Sends dLoadFactory with a bit mask built from the two check boxes: 1 for parameters, 2 for
	 * alarms, so both checked sends 3. Nothing is sent when neither is checked or the user
	 * cancels.
	 */
	private void loadFactory() {
		// bit 1: parameters, bit 2: alarms
		int factoryType  = 0;
		if (chkFactoryAlarms.isSelected()) {
			factoryType |= 2;
		}
		if (chkFactoryParameters.isSelected()) {
			factoryType |= 1;
		}
		// OK_OPTION and YES_OPTION share the same value, so comparing with YES_OPTION detects OK.
		if (factoryType == 0 || JOptionPane.showConfirmDialog(
			this, LEX.LOAD_FACTORY_WARNING_MSG_SEL, "Load Factory Settings Confirmation",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			setParameter("dLoadFactory", SET_S, new Integer(factoryType));
		} catch (Exception e) {
			log.error("loadFactory", e);
		}
	}

	private void saveUser() {
		// checkMetadataPresets returns true in this class; a subclass can refuse the save and show
		// its warning instead.
		if (checkMetadataPresets()) {
			// The selected user slot names the preset in the confirmation text; the save itself
			// sends dSaveConfig with value 1.
			int x = getValue("dUserMode");
			if (JOptionPane.showConfirmDialog(this, 
				buildSaveMessage(presetLabels[x]),
						"Save User Settings Confirmation",
						JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			try {
				setParameter("dSaveConfig", SET_S, new Integer(1));
			} catch (Exception e) {
				log.error("loadUser " + x, e);
			}
		} else {
			showMetadataWarning();
		}

	}

	private void loadUser() {
		// Confirms with the selected slot's name, then sends dLoadConfig with value 1.
		int x = getValue("dUserMode");
		if (JOptionPane.showConfirmDialog(this, 
			buildLoadMessage(presetLabels[x]),
					"Load User Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			setParameter("dLoadConfig", SET_S, new Integer(1));
		} catch (Exception e) {
			log.error("loadUser " + x, e);
		}
	}

	private void processFactorySelection() {
		// The Load Factory button is enabled only while at least one of the two boxes is checked.
		if (btnFactory != null) {
			btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
		}
	}

	/**
	 * Both factory check boxes only re-evaluate the button state.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getSource() == chkFactoryParameters) {
			processFactorySelection();
		} else if (itemEvent.getSource() == chkFactoryAlarms) {
			processFactorySelection();
		}
	}

	private void useAllColorInMTAESDetected(MTAESDetected aesD) {
		// Switches every colour box in the detection grid to its default colours; the table values
		// are cast to MTColorBoxStatus.
		Hashtable table = aesD.getBeans();
		for (Iterator it = table.values().iterator(); it.hasNext();) {
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}

	private void setupAudioProcPanel_1_32() throws Exception {
		// Eight scrolling tabs of four channels each, every tab holding Levels, Fixed Delay and
		// Silence sub-tabs for its channels.
		JTabbedPane audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		audioPane.setUI(new CompactTabbedPaneUI(2, 3));
		pnlAudioProc.add(audioPane, new MTGridLayoutConstraint(8, 0, 28, 4));

		JPanel[] audioProcTabs = new JPanel[8];
		for (int i = 0; i < audioProcTabs.length; i++) {
			audioProcTabs[i] = createTab(audioPane, CH_PAIRS[i], 1, 1);

			JTabbedPane tabPane = new JTabbedPane();
			
			tabPane.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1, 1));

			JPanel pnlAudioLevels = createTab(tabPane, "Levels", 8, 4);
			JPanel pnlAudioDelay = createTab(tabPane, "Fixed Delay", 8, 4);
			JPanel pnlAudioConfig = createTab(tabPane, "Silence", 10, 6);
			
			fillAudioLevelPanel(pnlAudioLevels, i);
			fillAudioDelayPanel(pnlAudioDelay, i);
			fillAudioConfigPanel(pnlAudioConfig, i);
		}
	}

	private void fillAudioLevelPanel(JPanel pnl, int pair) {
		// Channel and pair offsets for this tab: pair 1 gives channels 4 to 7 (p4 = 4) and pairs 2
		// and 3 (p2 = 2), labelled "CH 5-6" and "CH 7-8".
		int p4 = pair * 4;
		int p2 = pair * 2;

		MTAES aes = (MTAES) insertAES(pnl, 
				CH_PAIRS2[p2],
				AudioProcConstants.AUDIO_LVL_KEYS[p4], AudioProcConstants.AUDIO_LVL_KEYS_I[p4],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 1], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 1],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 1], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 1],
				AudioProcConstants.AUDIO_LOCK_KEYS[p2], AudioProcConstants.AUDIO_LOCK_KEYS_I[p2],
				null, null, null, null,
				0, 0, 3, 4);
		// A phase check box is added to each slider's layout panel and registered in components so
		// it follows its AUDIO_PHASE_KEYS entry.
		try {
			MTCheckBox chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(0).getLayoutPanel().add(chkBox);

			chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 1]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 1]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(1).getLayoutPanel().add(chkBox);
		} catch (Exception e) {e.printStackTrace();}

		aes = (MTAES) insertAES(pnl, 
				CH_PAIRS2[p2 + 1],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 2], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 2],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 2], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 2],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 3], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 3],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 3], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 3],
				AudioProcConstants.AUDIO_LOCK_KEYS[p2 + 1], AudioProcConstants.AUDIO_LOCK_KEYS_I[p2 + 1],
				null, null, null, null,
				3, 0, 3, 4);
		try {
			MTCheckBox chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 2]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 2]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(0).getLayoutPanel().add(chkBox);

			chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 3]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 3]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(1).getLayoutPanel().add(chkBox);
		} catch (Exception e) {e.printStackTrace();}
	}
	private void fillPcmPanel(JPanel pnlStatus) {}

	private void fillAudioDelayPanel(JPanel pnl, int pair) {
		// One group per channel at rows 0, 2, 4 and 6, each with the channel's AUDIO_DLY_C and
		// AUDIO_DLY_F items.
		int p4 = pair * 4;
		JPanel pnl2 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4], 1, 2, 0, 0, 2, 4);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4], 0, 0, 1, 1, 5);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4], 0, 1, 1, 1, 5);

		JPanel pnl3 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 1], 1, 2, 2, 0, 2, 4);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 1], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 1], 0, 0, 1, 1, 5);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 1], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 1], 0, 1, 1, 1, 5);

		pnl2 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 2], 1, 2, 4, 0, 2, 4);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 2], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 2], 0, 0, 1, 1, 5);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 2], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 2], 0, 1, 1, 1, 5);

		pnl3 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 3], 1, 2, 6, 0, 2, 4);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 3], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 3], 0, 0, 1, 1, 5);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 3], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 3], 0, 1, 1, 1, 5);
	}

	private void fillAudioConfigPanel(JPanel pnl, int pair) {
		// A failure ends the loop silently, leaving the later channel groups of this tab out.
		try {
		for (int i = 0; i < 4; i++) {
			// Channel index across all 32: pair 7 and i = 3 give 31, titled "CH 32".
			int _pair = pair * 4 + i;
			JPanel pnlx = createGroupPane(pnl, CH_FIX_DLY_DYNA[_pair], 1, 3, i * 2, 0, 2, 6);
			MTComboBox cmb = (MTComboBox)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS[_pair],
					AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
			cmb.setCellsForComponents(0, 1);
			cmb.setTitle("Threshold");
			cmb = (MTComboBox) insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS[_pair],
					AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
			cmb.setCellsForComponents(0, 1);
			cmb.setTitle("No Signal Delay");
			MTCheckBox chk = (MTCheckBox) insertItem(pnlx, AudioProcConstants.CHANNELS_ALARMS[_pair],
					AudioProcConstants.CHANNELS_ALARMS_INFO[_pair], 0, 0, 1, 1, 2);
			chk.setFramed(false);
		}
		} catch (Exception ex) {}
	}

	/**
	 * Stores the array for the alignment labels and updates each of the sixteen audio type labels;
	 * val must have at least sixteen entries.
	 */
	private void processPCMStatus(int val[]) {
		// save pcm values
		pcmValues = val;

		for (int i = 0; i < pcmLabels.length; i++) {
			// A value outside 0 to 4 leaves that label as it was.
			if (val[i] >= 0 && val[i] <=  4) {
				pcmLabels[i].setText(PCM_STR[val[i]]);
				pcmLabels[i].setBackground(PCM_COLOR[val[i]]);
			}
		}

		// display the Dolby delay values after the PCM status
		processDolbyDelayValues();
	}
    
    /**
     * Callback object for the profile window: it reports data as equal whenever the window is open
     * and clears profiler when the window closes.
     */
    class ProfileOwner implements ProfileOwnerWindow
    {    
        @Override
        public boolean isEquals(Object outgoingData, Object incomingData)
        {
            if ( profiler == null )
            {
                return false;
            }
            return true;
        }
        @Override
        public void profileWIndowClosed()
        {
            profiler = null;
        }        
    }    
    
    private void setupAudioOutputPanel(JPanel pnlOutAudio, JPanel pnlOutAudio2) throws Exception
    {
        // Slots 0 to 7 hold the HD pair tabs and 12 to 19 the SD ones; slots 8 to 11 stay empty.
        audioTabs = new JPanel[20];
        audioPaneMixerTab = new JTabbedPane();
        audioPaneMixerTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
        audioPaneMixerTab.setUI( new CompactTabbedPaneUI(2, 2) );
        pnlOutAudio.add(audioPaneMixerTab, new MTGridLayoutConstraint(0, 0, 19, 1));
        
        for(int i=0; i<8; i++ )
        {
            audioTabs[i] = this.createTab(audioPaneMixerTab, CH_PAIRS2[i], 21, 1);
        }

        // HD tab i uses mixer channels 2i and 2i + 1 (0 to 15); the SD tabs below use 24 to 39,
        // whose MIXER_CH labels are CH 1 to CH 16 again.
        setupMixPanel(audioTabs[0], 0, 1);
        setupMixPanel(audioTabs[1], 2, 3);
        setupMixPanel(audioTabs[2], 4, 5);
        setupMixPanel(audioTabs[3], 6, 7);
        setupMixPanel(audioTabs[4], 8, 9);
        setupMixPanel(audioTabs[5], 10, 11);
        setupMixPanel(audioTabs[6], 12, 13);
        setupMixPanel(audioTabs[7], 14, 15);
        // The Config tab after the pairs selects the HD audio insertion.
        JPanel pnlConfig = createTab(audioPaneMixerTab, "Config", 18, 8);
        MTComboBox cmb = (MTComboBox) insertItem(pnlConfig, "vAUDInsert_HD", "vAUDInsert_HD_INFO", 1, 2, 2, 4, 7);
        cmb.setTitle("Output");
        
/*HD - SD divide */    
        
        audioPaneMixerTab_SD = new JTabbedPane();
        audioPaneMixerTab_SD.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPaneMixerTab_SD.setFont(MTBeanConstants.fnt10);
        audioPaneMixerTab_SD.setUI( new CompactTabbedPaneUI(2, 2) );
        pnlOutAudio2.add(this.audioPaneMixerTab_SD, new MTGridLayoutConstraint(0, 0, 19, 1));
        
        for(int i=0; i<8; i++ )
        {
            audioTabs[12+i] = this.createTab(audioPaneMixerTab_SD, CH_PAIRS2[i], 21, 1);
        }        
//Set SD Audio Pairs
        this.setupMixPanel(this.audioTabs[12], 24, 25);
        this.setupMixPanel(this.audioTabs[13], 26, 27);
        this.setupMixPanel(this.audioTabs[14], 28, 29);
        this.setupMixPanel(this.audioTabs[15], 30, 31);
        this.setupMixPanel(this.audioTabs[16], 32, 33);
        this.setupMixPanel(this.audioTabs[17], 34, 35);
        this.setupMixPanel(this.audioTabs[18], 36, 37);
        this.setupMixPanel(this.audioTabs[19], 38, 39);
        JPanel pnlConfigSD = this.createTab(audioPaneMixerTab_SD, "Config", 18, 8);
        MTComboBox cmbSD = (MTComboBox) insertItem(pnlConfigSD, "vAUDInsert_SD", "vAUDInsert_SD_INFO", 1, 2, 2, 4, 7);
        cmbSD.setTitle("Output");    
              
    }


    private void setupMixPanel(JPanel pnl, int ch1, int ch2) throws Exception
    {    
        // Two channel groups at rows 0 and 11, with the swap box on row 10 between them.
        JPanel pnlCh1 = createGroupPane(pnl, MIXER_CH[ch1], 16, 8, 0, 0, 10, 1); 
        setupMixChannel_HD(pnlCh1, ch1);
        JPanel pnlCh2 = createGroupPane(pnl, MIXER_CH[ch2], 16, 8, 11, 0, 10, 1);
        setupMixChannel_HD(pnlCh2, ch2);
        // The swap key is indexed per pair: channels 6 and 7 use swap key 3, and SD channels 24
        // and 25 use 12.
        ch1 /= 2;
        MTCheckBox chk = (MTCheckBox) insertItem(pnl, IC_StringKeys.MIXER_SWAP_KEYS[ch1], IC_StringKeys.MIXER_SWAP_KEYS_INFO[ch1], 10, 0, 1, 1, 2);
        chk.setFramed(false);
    }
    
    private void setupMixChannel_HD(JPanel pnlCh1, int ch1) throws Exception
    {
        // Builds one mixer channel: operation mode, sum level and mute on top, then Source A and
        // Source B groups each with ABUS, channel and level; called for both HD and SD channel
        // indexes.
        MTComboBox cmb = (MTComboBox)insertItem(pnlCh1, AUD_OP_MODE_KEYS[ch1], AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 3, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Operation Mode");
        
        cmb = (MTComboBox)insertItem(pnlCh1, AUD_LEVEL_SUM_KEYS[ch1], AUD_LEVEL_SUM_KEYS_I[ch1], 0, 3, 4, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("SUM (A+B) Level");
        
        MTCheckBox ch = (MTCheckBox)insertItem(pnlCh1, AUD_MUTE_MIX_KEYS[ch1], AUD_MUTE_MIX_KEYS_I[ch1], 0, 5, 4, 2, 2);
        ch.setFramed(false);

        JPanel pnlA = createGroupPane(pnlCh1, "Source A", 1, 9, 4, 0, 6, 8); 
        cmb = (MTComboBox)insertItem(pnlA, AUD_ABUS_SEL_SRC_A_KEYS[ch1], AUD_ABUS_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("ABUS Select");
        
        cmb = (MTComboBox)insertItem(pnlA, AUD_CH_SEL_SRC_A_KEYS[ch1], AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Channel");      
        addSlider(pnlA, AUD_LVL_SRC_A_KEYS[ch1], AUD_LVL_SRC_A_KEYS_I[ch1], 0, 4, 1, 5);

        JPanel pnlB = createGroupPane(pnlCh1, "Source B", 1, 9, 10, 0, 6, 8); 
        cmb = (MTComboBox)insertItem(pnlB, AUD_ABUS_SEL_SRC_B_KEYS[ch1], AUD_ABUS_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("ABUS Select");
        
        cmb = (MTComboBox)insertItem(pnlB, AUD_CH_SEL_SRC_B_KEYS[ch1], AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 2, 1, 2, 7);
        cmb.setFramed(true); cmb.setCellsForComponents(0, 1); cmb.setTitle("Channel");      
        addSlider(pnlB, AUD_LVL_SRC_B_KEYS[ch1], AUD_LVL_SRC_B_KEYS_I[ch1], 0, 4, 1, 5);
    }

    /**
     * Inserts the key with item type 5, the type cast to MTSliderH in the timing tabs.
     */
    private void addSlider(JPanel parent, String key, String Key_INFO, int x, int y, int l, int c)
    {
        insertItem(parent, key, Key_INFO, x, y, l, c, 5);
    }

    
    private void setupAbusPanel() throws Exception
    {
        // ABUS section with the two presence indicators and the card system selector.
        AccessButton ab = insertButton(13, "ABUS", null);
        JPanel pnlAbus = ab.panels[0];
        pnlAbus.setLayout(new MTGridLayout(18, 12));
        JPanel config = createGroupPane(pnlAbus, "Multiple Card Config", 8, 1, 2, 2, 4, 8 ); 
        insertItem(config, "dAbusA1Pres", "dAbusA1Pres_INFO", 0, 0, 2, 1, 0);
        insertItem(config, "dAbusA2Pres", "dAbusA2Pres_INFO", 2, 0, 2, 1, 0);
        cardSystemComboBox = (MTComboBox)insertItem(config, "dCardSystemConfig", "dCardSystemConfig_INFO", 5, 0, 3, 1, 7);
        cardSystemComboBox.setFramed(false);
        cardSystemComboBox.setUseInset(true,false);
        cardSystemComboBox.setCellsForComponents(5, 4);
        // Lowering the card system setting asks for confirmation through confirmatonListener.
        cardSystemComboBox.setBeanConfirmationListener( confirmatonListener );
    }
    
    private void setupTestPanel() throws Exception
    {
        // Test section with one check box for vTest.
        AccessButton ab = insertButton(15, "Test", null);
        JPanel pnl = ab.panels[0];
        pnl.setLayout( new MTGridLayout(10, 4) );
        MTCheckBox chk = (MTCheckBox)insertItem(pnl, "vTest", "vTest_INFO", 1, 1, 1, 2, 2);
        chk.setFramed(false);
    }
    
    
    
    private void setupRefPanel() throws Exception
    {
        // Reference section: three presence indicators, the reference origin and the URS type.
        AccessButton ab = insertButton(12, "Reference", null);
        JPanel pnl = ab.panels[0];
        pnl.setLayout(new MTGridLayout(15, 4));
        JPanel refStatus = createGroupPane(pnl, "Reference Presence", 3, 1, 1, 1, 3, 2); 
        insertItem(refStatus, "dRefExtPres",     "dRefExtPres_INFO", 0, 0, 1, 1, 0);
        insertItem(refStatus, "vRefURS2997Presence",   "vRefURS2997Presence_INFO", 1, 0, 1, 1, 0);
        insertItem(refStatus, "vRefURS25Presence",   "vRefURS25Presence_INFO", 2, 0, 1, 1, 0);
        insertItem(pnl, "avRefOrigin",   "avRefOrigin_INFO", 4, 1, 4, 2, 4);
        insertItem(pnl, "dUrsType",   "dUrsType_INFO", 8, 1, 3, 2, 4);
    }
    
    
    /**
     * Reads an Integer parameter; returns -1 when it is missing or the read or cast fails.
     */
    private int getValue( String key)
    {
        try
        {
            MTParameter param = (MTParameter) proxy.getParameter(key);
            if( param == null )
            {
                return -1;
            }
            return ((Integer)param.getValue()).intValue();
        }
        catch( Exception eX )
        {
            return -1;
        }
    }
    

    /**
     * Dispatches button clicks by source: profiles, preset labels, factory, user load and save,
     * the two background palettes and the AFD dialog, then the indexed alignment and meter reset
     * buttons.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if ( e.getSource() == btnProfiles )
        {
            showProfile();                                
        }
        else if(e.getSource() == btnPresetEdit)
        {
            showPresetEditor();
        }        
        else if(e.getSource() == btnFactory)
        {
            loadFactory();
        }
        else if(e.getSource() == btnLoadUser)
        {
            loadUser();
        }        
        else if(e.getSource() == btnSaveUser)
        {
            saveUser();
        }
//HD call palette        
        else if(e.getSource() == btnBg_HD)
        {
            // The palette is built with the range and step arrays shown; the last argument is 2
            // for HD and 3 for SD, the same values the vBG_COLOR handlers pass to getRGB.
            yCbCrSelector_HD = new YCbCrPaletteBasic( new int[]{ -16, 238, -128, 126, -128, 126 }, new int[]{ 1, 254, 1, 254, 1, 254 }, 2 );
            yCbCrSelector_HD.setStep(1);
            yCbCrSelector_HD.setYCbCrPaletteListener( this );
            yCbCrSelector_HD.showDialog(this, "Background Colors", this.yCbCrColor_HD, true );
            // The field is set only for the span of showDialog, during which updateYCbCr matches
            // events against it.
            yCbCrSelector_HD = null;      
            
        }
//SD call palette        
        else if(e.getSource() == btnBg_SD)
        {
            yCbCrSelector_SD = new YCbCrPaletteBasic( new int[]{ -16, 238, -128, 126, -128, 126 }, new int[]{ 1, 254, 1, 254, 1, 254 }, 3 );
            yCbCrSelector_SD.setStep(1);
            yCbCrSelector_SD.setYCbCrPaletteListener( this );
            yCbCrSelector_SD.showDialog(this, "Background Colors", this.yCbCrColor_SD, true );
            yCbCrSelector_SD = null;             
        }
//AFD Dialog        
        else if(e.getSource() == btnAFDPreset)
        {                                        
            this.showAFDDialog();
        }
        else
        {
            // auto delay buttons
            int idx = -1;
            // Alignment buttons exist only after setupAudioStatus; a match sends the request for
            // that pair index through setAutoAdjust.
            if ( this.btnAutoDelay != null )
            {
                for ( int i = 0; i < 8; i++ )
                {
                    if ( e.getSource() == this.btnAutoDelay[i] )
                    {
                        idx = i;
                    }
                }
                if ( idx != -1 )
                {
                    this.setAutoAdjust(idx);
                    return;
                }
            }
            
            // VU meter reset buttons
            idx = -1;
            // A match on a meter reset button calls resetCounter on that meter and sends no
            // parameter.
            for ( int i = 0; i < 4; i++ )
            {
                if ( e.getSource() == btnReset[i] )
                {
                    idx = i;
                }
            }
            if ( idx != -1 )
            {
                vuMeters[idx].resetCounter();
                return;
            }
        }
    }

//Callbacks for the palette
    @Override
    public void updateYCbCr( YCbCrPaletteSource src, int[] yCbCr )
    {
        // Routes the palette's colour to vBG_COLOR or vBG_COLOR_SD by which selector sent it; an
        // event from neither is ignored.
        if ( src == this.yCbCrSelector_HD )
        {
            try
            {
                setParameter( "vBG_COLOR", SET_S, yCbCr );
            }
            catch( Exception ex )
            {
                log.error("updateYCbCr", ex);
            }
        }
        else if( src == this.yCbCrSelector_SD )
        {
            try
            {
                setParameter( "vBG_COLOR_SD", SET_S, yCbCr );
            }
            catch( Exception ex )
            {
                log.error("updateYCbCr", ex);
            }
                                
        }                
    }
        
// Preset Editor method    
    private void showPresetEditor()
    {
        // Opens the preset name dialog with the arguments 5 and 16 and fills it with the names
        // already received; a later dPresetsNames update refreshes it while open.
        presetDialog = new PresetNameDialog(this, true, 5, 16);
        presetDialog.setPresetNameDialogParent( this );
        if ( presetLabels != null )
        {
            presetDialog.setData(presetLabels);
        }
        presetDialog.setVisible(true);
    }
    /**
     * Callback from the dialog: sends dPresetsName with the preset number and new name as an
     * object pair; failures are logged.
     */
    public void setPresetName(int preset, String name)
    {
        try
        {
            getProxy().setParameter("dPresetsName", "SET", new Object[] { new Integer(preset), name });
        }
        catch(Exception ex)
        {
            log.error("setPresetName", ex);
        }
    }
    /**
     * Dialog closed: the reference is dropped so dPresetsNames updates stop refreshing it.
     */
    public void panelClosed(PresetNameDialog panel)
    {
        presetDialog = null;
    }
    
    /**
     * Opens the profile transfer window once; a second click while it is open does nothing.
     */
    private void showProfile()
    {
        if ( profiler != null )
        {
            return;
        }
        try
        {
            // The window is opened only when the firmware data can be read.
            MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100) );
            if ( fw != null )
            {
                profiler = new ProfileTransferPanel( super.proxy, "UDC3901", true, new ProfileOwner(), fw );
                Integer[] ids = PROFILES_XVP;
                profiler.setProfilesList( ids, MTProfileData.getPresetTexts( ids ) );
                profiler.setCompareExtraParameters( true );
                profiler.setVisible( true );
                profiler.setResizable( false );
                profiler.setCompare(false);
                profiler.pack();
            }
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the AFD selection dialog on the current code; vFormatIn 0 or 1 gives the wider
     * 490-pixel panel and sets the constructor flag, other formats a 300-pixel one.
     */
    private void showAFDDialog()
    {
        try
        {
            MTParameter param = (MTParameter) super.proxy.getParameter( "vFormatIn" );
            int inFormat = 0;
            if ( param != null )
            {
                inFormat = ((Integer) param.getValue()).intValue();
            }
            // Kept in a field so dAFDValue updates can move its selection and processAFDDependents
            // can close it when editing becomes disabled.
            afdSelPanel = new AFDSelectionPanelSMPTE( (inFormat <= 1) );
            afdSelPanel.setAFDSelectionListener(this);
            int w;
            if(inFormat <= 1)
            {
                w = 490;
            }
            else
            {
                w = 300;
            }
            // Initial selection comes from the table: afdValue 9 opens on panel index 4.
            afdSelPanel.showDialog(this, "Select AFD", AFD_TO_SUPPORTED_VALUES[afdValue], w, 560);
            // processAFDDependents may already have cleaned up and cleared the panel, hence the
            // check.
            if (afdSelPanel != null)
            {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
        }
        catch(RemoteException rex)
        {
            log.error("processAFDDependents", rex);
        }
    }
    
    /**
     * Called by the dialog's apply action: converts the armed panel index to an AFD code and sends
     * it as dAFDValue, then starts the timer count for this panel.
     */
    public void afdApply(AFDSelectionPanelSMPTE source)
    {
        int newIndx = source.getArmedPanelIndex();
        // Nothing is sent when the armed index is the one already selected or none is armed (-1).
        if( newIndx == source.getRealSelectedIndex() ||
            newIndx == -1 )
        {
            return;
        }
        
        try
        {
            // Example: armed index 5 becomes code 10.
            newIndx = AFD_TO_SUPPORTED_VALUES_SET[newIndx];
            // The panel index is converted to an AFD code before sending. A failed send is
            // logged, and the timer below is not started.
            setParameter("dAFDValue", "SET", new Integer(newIndx));
        }
        catch(Exception ex)
        {
            log.error("afdApply", ex);
            return;
        }
        
        // Timer calls are made under this panel's monitor, like the stopCount in the dAFDValue
        // handler.
        synchronized(this)
        {
            MillisCountTimer.startCount(this, 1, 1000);
        }
    }
    
    /**
     * Recomputes whether the default AFD value can be edited, then refreshes what depends on the
     * AFD state: the HD position toggle, the mask flag and the enabled HD and SD controls.
     */
    protected void processAFDDependents()
    {
        try
        {
            boolean enabled;
            // Mode 3 labels the field as forced and keeps it editable.
            if(afdMode == 3)    // Always forced
            {
                this.lblAFD.setText(" Forced");
                enabled = true;
            }
            else
            {
                this.lblAFD.setText(" Default");

                // Otherwise editing is allowed only while the keep-last item is active and its
                // value is 0; any other value clears and disables the field.
                MTParameter pInfo = (MTParameter) proxy.getParameter("dAFDKeepLast_INFO");
                MTChoiceInfo chInfo = (MTChoiceInfo) pInfo.getValue();
        
                MTParameter pVal = (MTParameter) proxy.getParameter("dAFDKeepLast");
                int keepLast = ((Integer)pVal.getValue()).intValue();
        
                enabled = chInfo.isActive && (keepLast == 0);
            }
            
            this.btnAFDPreset.setEnabled(enabled);
            this.txtAFDValue.setEnabled(enabled);
            
            // The code's name is shown only when editable; afdValue must be in range for
            // AFD_NAME_SMPTE.
            this.txtAFDValue.setText( enabled ? AFD_NAME_SMPTE[afdValue] : null );
            
            // An open AFD dialog is closed when editing becomes disabled.
            if( (afdSelPanel != null) && (!enabled) )
            {
                afdSelPanel.cleanUp();
                afdSelPanel = null;
            }
            
            // processMask runs before the two activate calls because they read maskAFDEnabled.
            processOutPos();
            processMask();
            activateBeans();
            activateBeans_SD();
            
        }
        catch(RemoteException rex)
        {
            log.error("processAFDDependents", rex);
        }
    }
    
    /**
     * Sets maskAFDEnabled for the input AFD codes 2, 4, 8, 9, 10, 18, 24, 25, 26 and 31; for
     * example afdIn 9 enables the masks and 13 does not.
     */
    private void processMask()
    {
        this.maskAFDEnabled = (afdIn == 8) || (afdIn == 9) || (afdIn == 10) ||
                                 (afdIn == 4) || (afdIn == 2) || (afdIn == 18) ||
                                 (afdIn == 24) || (afdIn == 25) || (afdIn == 26) ||
                                 (afdIn == 31);
    }

	/**
	 * Confirmation text for loading a user slot, named by its preset label; buildSaveMessage below
	 * does the same for saving.
	 */
	private String buildLoadMessage(String user) {
		return "<html><font size=3>" +
				"Are you sure you want to load " + user + " settings?" +
				"</font></html>";
	}

	private String buildSaveMessage(String user) {
		return "<html><font size=3>" +
				"Are you sure you want to save current configuration in " +
				user + " settings?" +
				"</font></html>";
	}

	/**
	 * Handles the keys registered with ppImpl: input format, video mode, presets, reference, AFD
	 * flags, input selection, warnings, downmix level, thumbnails, background colours, meter
	 * enables, stream URLs, rear type, fiber warning and preset names.
	 */
	class ProxyProcessorImpl implements ProxyProcessorListener {
		public void newVal(String key, Object val) {
			if (key == null)
				return;
			// The audio type array arrives as int[] and drives both the audio type labels and the
			// alignment labels.
			if (key.equals("dEmbedChPCMStatus")) {
				int[] vals = (int[]) val;
				processPCMStatus(vals);
			} else if (key.equals("vFormatIn")) {
				int v = (Integer) val;
				// Only a change of format triggers work; during the full data load the new value
				// is just stored, since notifyAllDataArrived rebuilds afterwards.
				if (videoFormat != v) {
					videoFormat = v;

					if (allDataInProgress)
						return;

					processDolbyDelayValues();
					setupMonitors();

					updateTimingDelayTotal_HD();
					updateTimingDelayTotal_SD();

					processModel();
					updateTeletext();
				}
			} else if (key.equals("vDetectedInputFormat")) {
				// Stored and shown at once, even during the load.
				selectedInputFormat = (Integer) val;
				displayInputFormat();
			} else if (key.equals("vVideoMode")) {
				// A new mode rebuilds the proc-amp slider layout.
				if (rgbMode != ((Integer) val)) {
					rgbMode = (Integer) val;
					updateVideoProc();
				}
			} else if (key.equals("dCurrentPreset")) {
				// Current preset number; the title label is refreshed from presetLabels.
				currentPreset = (Integer) val;
				updatePresetName();
			} else if (key.equals("avRefPres")) {
				// Reference presence is stored first so the later full refresh sees it, then the
				// two delay totals are redrawn outside the load.
				refPresence = ((Integer) val) == 1;
				if (allDataInProgress)
					return;

				updateRefDependents();
			} else if (key.equals("dInputAFDDetected")) {
				// Both AFD tabs show the same detected value, and only once both labels exist.
				if (lblAFdDetected != null && lblAFdDetected_SD != null) {
					lblAFdDetected.setText(val.toString());
					lblAFdDetected_SD.setText(val.toString());
				}
			} else if (key.equals("dOutputAFDInserted_HD")) {
				if (lblAFdInserted != null)
					lblAFdInserted.setText(val.toString());
			} else if (key.equals("dOutputAFDInserted_SD")) {
				if (lblAFdInserted_SD != null)
					lblAFdInserted_SD.setText(val.toString());
			} else if (key.equals("dSrcSelIn")) {
				radioInput.updateIndex((Integer) val);
			} else if (key.equals("dInput2Mode")) {
				// Input 2 is disabled when its mode is 2
				radioInputStates[1] = (((Integer) val).intValue() != 2);
				// The radio is rebuilt with the new enabled states.
				radioInput.updateGui(radioInputLabels, radioInputStates, true);
			} else if (key.equals("dWarningLineInsert")) {
				// Value 0 clears the warnings, others pick a message from LINE_WARNING_MESSAGE.
				showLineWarningMessage((Integer) val);
			} else if (key.equals("dDnMixLvl")) {
				// The manual group is titled as default metadata configuration for levels 2 and 3
				// and as manual configuration for every other value.
				int tmp = (Integer) val;
				if (tmp == 0)
					pnlDownmixManual.setBorderTitle("Manual Downmix Config");
				else if (tmp == 2 || tmp == 3)
					pnlDownmixManual.setBorderTitle("Default Metadata Config");
				else
					pnlDownmixManual.setBorderTitle("Manual Downmix Config");

				pnlDownmixManual.repaint();
			} else if (key.equals("vThumb_F")) {
				int v = (Integer) val;
				// A new thumbnail size resizes the visible players.
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}
			} else if (key.equals("dThumbnailInput1")) {
				int x = (Integer) val;
				// The check box is updated with x == 1 as its flag, and updateThCheck stops a
				// shown player when the card reports 0.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			} else if (key.equals("dThumbnailInput2")) {
				int x = (Integer) val;
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			} else if (key.equals("thDynaState")) {
				// Busy states are queued for PlayerStateUpdaterThread instead of being applied on
				// this callback.
				if (playerStateQueue != null)
					try {
						playerStateQueue.send(val);
					} catch (Exception e) {
						log.error("newData", e);
					}
			} else if (key.equals("vBG_COLOR_Mode")) {
				// The palette button works only while vBG_COLOR_Mode is 0.
				btnBg_HD.setEnabled(((Integer) val).intValue() == 0);
			} else if (key.equals("vBG_COLOR")) {
				// The stored YCbCr triple is converted after removing offsets of 16 and 128, so
				// {16, 128, 128} is passed as (0, 0, 0); the fourth entry of the result says
				// whether the RGB is valid.
				yCbCrColor_HD = ((int[]) val);

				// rgb[3] == 1 means the YCbCr value maps to a valid RGB colour
				int[] rgb = YCbCrPaletteBasic.getRGB(yCbCrColor_HD[0] - 16, yCbCrColor_HD[1] - 128,
						yCbCrColor_HD[2] - 128, 1, 2);
				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText(null);
				} else {
					// Out-of-range components are clamped with checkRange and the sample is
					// labelled Invalid RGB.
					Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
							YCbCrPaletteBasic.checkRange(rgb[2]));
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText("Invalid RGB");
				}
				inMonitor_HD.repaint();
				// Keeps an open palette dialog in step with the card's value.
				if (yCbCrSelector_HD != null)
					yCbCrSelector_HD.setYCbCrColor(yCbCrColor_HD);
			} else if (key.equals("vBG_COLOR_SD")) {
				yCbCrColor_SD = ((int[]) val);

				// Same conversion for SD with mode argument 3.
				int[] rgb = YCbCrPaletteBasic.getRGB(yCbCrColor_SD[0] - 16, yCbCrColor_SD[1] - 128,
						yCbCrColor_SD[2] - 128, 1, 3);
				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText(null);
				} else {
					Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
							YCbCrPaletteBasic.checkRange(rgb[2]));
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText("Invalid RGB");
				}
				inMonitor_SD.repaint();
				if (yCbCrSelector_SD != null)
					yCbCrSelector_SD.setYCbCrColor(yCbCrColor_SD);
			} else {
				// Meter enable keys are matched by index; a changed status updates that meter's
				// radio, and a matched key ends the method.
				for (int i = 0; i < 4; i++) {
					if (key.equals(IC_StringKeys.METER_ENABLED[i])) {
						int value = (Integer) val;
						if (meterStatus[i] != value) {
							meterStatus[i] = value;

							processAudio(i);
						}
						return;
					}
				}

				if (key.equals("rtspURL_Audio")) {
					String v[] = (String[]) val;
					// Four stream URLs, one per meter.
					for (int i = 0; i < 4; i++)
						vuMeters[i].setURL(v[i]);
				} else if (key.equals("dRearType")) {
					updateRear((Integer) val);
				} else if (key.equals("dFiberSelWarning")) {
					int v = (Integer) val;
					// Fiber routing note visible only when the warning value is 1.
					txtFiberWarning.setVisible(v == 1);
				} else if (key.equals("serialNumber")) {
					serialNumber = (String) val;
				} else if (key.equals("rtspURL_Thumb")) {
					String urls[] = (String[]) val;
					thPlayer[0].setURL(urls[0]);
					thPlayer[1].setURL(urls[1]);
				} else if (key.equals("dPresetsNames")) {
					String pl[] = (String[]) val;
					// Only the first five names are kept; the array must hold at least five for
					// the copy.
					presetLabels = new String[5];
					System.arraycopy(pl, 0, presetLabels, 0, 5);
					if (presetDialog != null)
						presetDialog.setData(presetLabels);

					// Only custom preset names are shown next to the preset buttons
					for (int i = 0; i < 5; i++) {
						if (lblUserPresets != null) {
							// A name equal to the default "USER n" (any case, trimmed) shows
							// nothing: "user 3" at index 2 is blank, while "Studio A" shows as
							// "(Studio A)".
							if (presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase("USER " + (i + 1)))
								lblUserPresets[i].setText("");
							else lblUserPresets[i].setText("(" + presetLabels[i] + ")");
						}
					}

					// The current preset title may need the new name.
					updatePresetName();
				} else if (key.equals("dPresetsNamesMeta")) {
					// Meta preset names are stored and handed to updateMetadataPresetNames, which
					// does nothing in this class.
					presetLabels_Meta = (String[]) val;
					updateMetadataPresetNames();
				}
			}
		}

		/**
		 * Info messages for ppImpl keys are not acted on.
		 */
		public void newInfo(String key, Object val) {

		}
	}

	/**
	 * Shows the two input timing strings from dTimingValue, or Missing Reference in red on both
	 * labels when the value is null.
	 */
	private void updateTimingValue(Object val) {
		if (val == null) {
			lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
			lblTimingValue.setText("Missing Reference");

			lblTimingValue2.setForeground(MTBeanConstants.ALARM_RED);
			lblTimingValue2.setText("Missing Reference");
		} else {
			lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
			lblTimingValue2.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);

			// The array must hold at least two strings, for input 1 and input 2.
			String[] v = (String[]) val;
			lblTimingValue.setText(v[0]);
			lblTimingValue2.setText(v[1]);
		}
	}

	// True when any proc-amp offset or gain slider is away from zero
	private boolean isProcSlidersNotZero() {
		// Checks the green, blue and red offsets and the luma, blue and red gains in that order
		// and returns true at the first non-zero one; the overall gain, chroma and hue sliders are
		// not checked.
		try {
			int tmp = Integer.parseInt(sliderBlack_Offset_G.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(slider_Offset_B.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(slider_Offset_R.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderLuma_G.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderB.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderR.getStringValue());
			if (tmp == 0)
				return false;
		} catch (Exception ex) {
			// Text that does not parse as an integer makes the answer false, so the mode change
			// goes without confirmation.
			return false;
		}
		return true;
	}

    /**
     * Dispatches selections from toggles, check boxes and radios by source, returning after the
     * first match; only the preset toggles, the input radio and the position toggles send
     * parameters.
     */
    class SelectionListenerImpl implements SelectionListener {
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
                // Thumbnail box: store the state, rebuild the player layout, then start or stop
                // that player.
                thChkVal[idx] = selectedIndex;
                layoutThumbnailWindows();
                refreshThChk(idx);
                return;
            }

            // Input radio selection goes straight to dSrcSelIn.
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
            // Finally the four RALM radios; selections from any other source are ignored.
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
     * Sends a typed spinner value: percentage spinners are divided by 100, so 12.5 is sent as
     * 0.125, and position spinners are truncated to an int, so 3.7 is sent as 3.
     */
    public void valueSelected(DoubleRangeControlledObject source, double value) {
        try {
            if (source == hd_spin_vcrop) {
                setParameter("vVcrop", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", SET_S, new Integer((int) value));
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", SET_S, new Integer((int) value));
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_ana) {
                setParameter("vAna", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", SET_S, new Integer((int) value));
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", SET_S, new Integer((int) value));
            } else if (source == sd_spin_side_lbox) {
                // The SD size spinner drives vHSize_SD when typeConv_SD is 1 and vVSize_SD
                // otherwise.
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", SET_S,
                        new Double(value / 100D));
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", SET_S, new Double(value / 100D));
            }
        } catch (Exception ex) {
            log.error("valueSelected", ex);
        }
    }

    /**
     * Sends a step up of UPDATE_VAL_ONE to the spinner's key, with the same key choice as
     * valueSelected.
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
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", INC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("incValue", ex);
        }
    }

    /**
     * Sends a step down of UPDATE_VAL_ONE, with the same key choice as valueSelected.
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
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", DEC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("decValue", ex);
        }
    }

    /**
     * Panel painter for the monitor panels: draws the 16:9 or 4:3 frame image at its fixed bounds,
     * then lets the base UI paint.
     */
    public class XPanelUI extends BasicPanelUI {
        /**
         * Set by setupMonitors_HD and setupMonitors_SD before the panel repaints.
         */
        boolean is_169;

        public void paint(Graphics g, JComponent c) {
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            if (is_169) {
                g2D.drawImage(img169.getImage(),
                        IMAGE_MONITOR_169_BOUNDS[0],
                        IMAGE_MONITOR_169_BOUNDS[1],
                        IMAGE_MONITOR_169_BOUNDS[2],
                        IMAGE_MONITOR_169_BOUNDS[3], null);
            } else {
                g2D.drawImage(img43.getImage(),
                        IMAGE_MONITOR_43_BOUNDS[0],
                        IMAGE_MONITOR_43_BOUNDS[1],
                        IMAGE_MONITOR_43_BOUNDS[2],
                        IMAGE_MONITOR_43_BOUNDS[3], null);
            }
            super.paint(g, c);
        }
    }

    /**
     * Sends the eight mask spinners' values to their vMask keys; the SD keys carry an _SD suffix.
     */
    class RangeControlledImpl implements RangeControlledListener {
        public void valueSelected(RangeControlledObject source, int value) {
            try {
                if (source == spin_maskTop_HD) {
                    setParameter( "vMaskT", SET_S, new Integer(value));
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
                log.error("RangeControlledImpl.valueSelected", ex);
            }
        }

        /**
         * No last value is kept for the mask spinners.
         */
        public int getLastReceivedValue(RangeControlledObject source) {
            return -1;
        }
    }

    /**
     * A change to an HD timing slider or the HD field mode recomputes lblTotalDelay_HD, and the SD
     * ones lblTotalDelay_SD.
     */
    public void valueChanged(ValueGetSupported source, int type) {
        if (source == sliderTimingH_HD || source == sliderTimingV_HD || source == hdFieldMode) {
            updateTimingDelayTotal_HD();
        } else if (source == sliderTimingH_SD || source == sliderTimingV_SD || source == hdFieldMode_SD) {
            updateTimingDelayTotal_SD();
        }
    }

	/**
	 * Handles the value and info messages received for this panel's
	 * parameters.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener {

		/**
		 * Called when a new value is received for a parameter.
		 * 
		 * @param key
		 *            the parameter key
		 * @param val
		 *            the new value
		 */
		public void newVal(String key, Object val) {
			// Failures in any branch are logged with the key and the rest of that update is
			// skipped.
			try {
				if (key == null) {
					return;
				}

				// Crop and size refresh request; skipped during the load since
				// notifyAllDataArrived reaches update_ARC through setupMonitors.
				if (key.equals("ARC_UPDATE")) {

					if (allDataInProgress) {
						return;
					}
					update_ARC();

				} else if (key.equals("dDolbyDelay")) {
					// New delay bytes redraw the alignment labels once the format and audio type
					// status are known.
					dolbyDelayBytes = (byte[]) val;
					processDolbyDelayValues();

				} else if (key.equals("dAFDStatusValue")) {
					// AFD state changes update the enables right away but rebuild the monitors
					// only outside the load.
					afdIn = (Integer) val;
					processAFDDependents();

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("dAFDMode")) {
					afdMode = (Integer) val;
					processAFDDependents();

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("vOutFormat")) {
					outFormat = (Integer) val;
					// outFormat 0 selects player table row 2 for the HD output, anything else row
					// 3.
					workingFormat[0] = (outFormat == 0) ? 2 : 3;

					if (allDataInProgress) {
						return;
					}
					setupMonitors();
					refreshPlayerSize();

				} else if (key.equals("vOutFormatSD")) {

					// The SD output format arrives as text and is shown as is.
					outFormat_SD = val.toString();
					if (lblOutFormat_SD != null) {
						lblOutFormat_SD.setText(outFormat_SD);
					}

				} else if (key.equals("vAspectRatioOut")) {
					// Output aspect changes rebuild both monitors outside the load.
					outAspectRatio = (Integer) val;

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("vPreset")) {
					// The toggles follow the card's preset value.
					presetsToggle_HD.updateValue(new int[] { (Integer) val });

				} else if (key.equals("vPreset_SD")) {
					presetsToggle_SD.updateValue(new int[] { (Integer) val });

				} else if (key.equals("vMaskT")) {
					// The mask array holds twice the parameter while the spinner shows the value
					// itself: 5 is stored as 10 and shown as 5.
					mask_HD[0] = 2 * ((Integer) val).intValue();
					spin_maskTop_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskL")) {
					mask_HD[1] = 2 * ((Integer) val).intValue();
					spin_maskLeft_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskB")) {
					mask_HD[2] = 2 * ((Integer) val).intValue();
					spin_maskBottom_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskR")) {
					mask_HD[3] = 2 * ((Integer) val).intValue();
					spin_maskRight_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskT_SD")) {
					// SD masks follow the same doubling as the HD ones.
					mask_SD[0] = 2 * ((Integer) val).intValue();
					spin_maskTop_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskL_SD")) {
					mask_SD[1] = 2 * ((Integer) val).intValue();
					spin_maskLeft_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskB_SD")) {
					mask_SD[2] = 2 * ((Integer) val).intValue();
					spin_maskBottom_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskR_SD")) {
					mask_SD[3] = 2 * ((Integer) val).intValue();
					spin_maskRight_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("dAFDKeepLast")) {
					// Keep-last changes re-evaluate whether the default AFD value can be edited.
					processAFDDependents();

				}
				// Card info
				else if (key.equals("dCardSystemConfig")) {

					// Stored card system value; the confirmation listener reads the live parameter
					// instead.
					cardSystem = (Integer) val;

				} else if (key.equals("dAFDValue")) {
					// The timer count started in afdApply is stopped before the new value is
					// applied.
					synchronized (UDC3901_180_New.this) {
						MillisCountTimer.stopCount(UDC3901_180_New.this, 0);
					}

					afdValue = (Integer) val;

					// Example: code 13 selects panel index 7 in an open dialog.
					int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];

					if (afdSelPanel != null) {
						afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
					}
					processAFDDependents();

				} else if (key.equals("vXVPModel")) {
					// Model changes switch the thumbnail controls and then the HD and SD tab
					// states.
					processModel(((Integer) val).intValue());

				} else if (key.equals("dDveH")) {
					hPos_out = ((Integer) val).intValue();
					// The parameter is remapped to the toggle index: 0 becomes 1, 1 becomes 0,
					// anything else 2; processSetToggleOutPos applies the inverse when sending.
					hPos_out = ((hPos_out == 0) ? 1
							: ((hPos_out == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue();

				} else if (key.equals("dDveV")) {
					vPos_out = ((Integer) val).intValue();
					vPos_out = ((vPos_out == 0) ? 1
							: ((vPos_out == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue();

				} else if (key.equals("dDveH_SD")) {
					hPos_out_SD = ((Integer) val).intValue();
					hPos_out_SD = ((hPos_out_SD == 0) ? 1
							: ((hPos_out_SD == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}

					processOutPosValue_SD();

				} else if (key.equals("dDveV_SD")) {
					vPos_out_SD = ((Integer) val).intValue();
					vPos_out_SD = ((vPos_out_SD == 0) ? 1
							: ((vPos_out_SD == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue_SD();
				} else if (key.equals("dOpticFiberModule")) {

					// Only String values are shown in the fiber module field.
					processFiberModel(val);
				}

			} catch (Exception e) {
				log.error("Status_Choice_Adapter.newVal" + key, e);
			}
		}

		/**
		 * Called when new status or choice information is received for a
		 * parameter.
		 * 
		 * @param key
		 *            the parameter key
		 * @param val
		 *            the new information
		 */
		public void newInfo(String key, Object val) {
			// Receives status and choice info: input, audio and hardware statuses feed the
			// dashboard, preset choices relabel the ARC toggles, and keep-last info re-evaluates
			// the AFD enables.
			if (key == null) {
				return;
			}

			if (key.equals("dIn1St")) {

				in1StausValue = (MTStatusInfo) val;
				updateIn1DB();

			} else if (key.equals("dIn2St")) {

				in2StausValue = (MTStatusInfo) val;
				updateIn2DB();

			} else if (key.equals("aAudioStatus")) {

				audStatusValue = (MTStatusInfo) val;
				updateInAudDB();

			} else if (key.equals("vPreset")) {

				MTChoiceInfo chInfo = (MTChoiceInfo) val;

				String[] labels = new String[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
				}
				// The toggles take the choice labels and are enabled unless afdMode is 2.
				presetsToggle_HD.updateGui(labels, null, afdMode != 2);

			} else if (key.equals("vPreset_SD")) {

				MTChoiceInfo chInfo = (MTChoiceInfo) val;

				String[] labels = new String[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
				}
				presetsToggle_SD.updateGui(labels, null, afdMode != 2);

			} else if (key.equals("dAFDKeepLast")) {

				processAFDDependents();

			} else if (key.equals("dHardwareFailure")) {

				hardFailStatusValue = (MTStatusInfo) val;
				updateHardFailure();
			}
		}
	}

	/**
	 * Applies a new model: model 0 shows the HD and SD thumbnail controls, any other model hides
	 * the second player's boxes and renames the first to Player; the tab states follow outside the
	 * load.
	 */
	private void processModel(int mdl) {
		if (model != mdl) {
			model = mdl;

			if (model == 0) {

				thChk[1].setVisible(true);
				thChk[1].setCheckBoxText("SD Output");
				thChk[0].setCheckBoxText("HD Output");

				chkThumbnail2.setVisible(true);

			} else {

				thChk[1].setVisible(false);
				thChk[0].setCheckBoxText("Player");

				chkThumbnail2.setVisible(false);
			}

			if (allDataInProgress) {
				return;
			}
			processModel();
		}
	}

	/**
	 * Shows the fiber module name; non-string or null values are ignored.
	 */
	private void processFiberModel(Object val) {
		if ((val != null) && (val instanceof String)) {
			lblFiberModule.setText(val.toString());
		}
	}

	/**
	 * Dashboard update for input 1 from the first status entry's value; in1StausValue must have
	 * arrived before this is called.
	 */
	private void updateIn1DB() {
		if ((in1StausValue.status != null)) {

			updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);

		}
	}

	private void updateIn2DB() {
		if ((in2StausValue.status != null)) {

			updateInDB(in2StausValue.status[0].rcpVal, in2StatusDbItem);

		}
	}

	/**
	 * Hardware status must have arrived before this is called; with no status array the icons are
	 * left alone.
	 */
	private void updateHardFailure() {
		if (hardFailStatusValue.status != null) {
			updateHardFailureDB();
		}
	}

	/**
	 * Installs the four fixed hardware icons and lets the item re-read its status; skipped during
	 * the load or before setupDB has run.
	 */
	private void updateHardFailureDB() {
		if (allDataInProgress || hardwareFailureDbItem == null) {
			return;
		}

		try {
			hardwareFailureDbItem.setNone(0, imgHardware_DashBoard[0]);
			hardwareFailureDbItem.setOK(0, imgHardware_DashBoard[1]);
			hardwareFailureDbItem.setWarning(0, imgHardware_DashBoard[2]);
			hardwareFailureDbItem.setError(0, imgHardware_DashBoard[3]);

			hardwareFailureDbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInDB", ex);
		}
	}

	/**
	 * Selects the audio icon row from the status text (0 or 1 for IMG_PATH_AUDIO) and installs the
	 * four icons; skipped during the load or when the status or item is missing.
	 */
	private void updateInAudDB() {
		if (allDataInProgress || audStatusValue.status == null
				|| audStatusValue.status[0].rcpVal == null
				|| audStatusDbItem == null) {
			return;
		}

		try {

			// Text that does not parse, or a row outside the table, is caught and logged.
			int icon = Integer.parseInt(audStatusValue.status[0].rcpVal);

			audStatusDbItem.setNone(0, imgAudio_DashBoard[icon][0]);
			audStatusDbItem.setOK(0, imgAudio_DashBoard[icon][1]);
			audStatusDbItem.setWarning(0, imgAudio_DashBoard[icon][2]);
			audStatusDbItem.setError(0, imgAudio_DashBoard[icon][3]);

			audStatusDbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInAudDB", ex);
		}
	}

	/**
	 * Same pattern for the input items: the status text picks one of the four IMG_PATH rows, for
	 * example "3" installs the InputStatus_hd images.
	 */
	private void updateInDB(String value, DashItemStatus dbItem) {
		if (allDataInProgress || value == null || dbItem == null) {
			return;
		}

		try {
			int icon = Integer.parseInt(value);

			dbItem.setNone(0, imgInputStatus_DashBoard[icon][0]);
			dbItem.setOK(0, imgInputStatus_DashBoard[icon][1]);
			dbItem.setWarning(0, imgInputStatus_DashBoard[icon][2]);
			dbItem.setError(0, imgInputStatus_DashBoard[icon][3]);

			dbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInDB", ex);
		}
	}

	/**
	 * Wraps a parameter bean in a horizontal inset panel, binds it to its keys, registers it in
	 * components and adds the inset to the parent; the bean must be a JPanel.
	 */
	protected void addInInset(JPanel parent, InsetPanel inset,
			ProxyProcessor comp, String key, String keyI, MTGridLayoutConstraint cns)
			throws Exception {
		inset.setLayout(new BoxLayout(inset, BoxLayout.X_AXIS));
		comp.setParamID(key);
		comp.setParamIDInfo(keyI);
		components.add(comp);
		inset.add((JPanel) comp);
		parent.add(inset, cns);
	}

	/**
	 * Timer callback: index 0 makes an open AFD dialog re-read its selected index.
	 */
	public void timeout(int idx) {
		if (idx == 0 && afdSelPanel != null) {

			afdSelPanel.refreshSelectedIndex();
		}
	}

	/**
	 * Rebuilds the SD monitors, then the HD ones, then reloads the crop and size values with
	 * update_ARC; update_ARC must come last because setupMonitors_SD zeroes the SD sides and
	 * crops.
	 */
	private void setupMonitors() {
		setupMonitors_SD();
		setupMonitors_HD();
		update_ARC();
	}

	/**
	 * Sizes the SD monitors for the current input format, AFD state and output aspect and derives
	 * typeConv_SD. Example: videoFormat 1 gives frequency index 1 and table rows H 0, V 1 for
	 * input and output, with the input aspect from isInput169; videoFormat 3 gives input rows H 2,
	 * V 3, output rows H 0, V 1 and frequency index 2.
	 */
	private void setupMonitors_SD() {

		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0;
		int idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0;
		int idx_Hmax_OUT = 0;

		inMonitor_SD.setStartCoordinates(0, 0);
		outMonitor_SD.setStartCoordinates(0, 0);
		// Formats 0 and 1 take the aspect from isInput169; the others keep input_169 true.
		switch (videoFormat) {
			case 0:
				idxFreq = 0;
				idx_Hmax_OUT = idx_Hmax_IN = 0;
				idx_Vmax_OUT = idx_Vmax_IN = 0;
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
			case 6:
			case 7:
				// ignore the declared input format
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = 0;
				if ((videoFormat == 2) || (videoFormat == 6)) {
					idx_Vmax_OUT = 0;
					idxFreq = 0;
				} else {
					idx_Vmax_OUT = 1;
					idxFreq = 2;
				}
				break;
			case 4:
			case 5:
				// ignore the declared input format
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

		// Conversion type: a 4:3 output with a 16:9 input letterboxes (2), a 16:9 output with a
		// 4:3 input adds side panels (1), and matching aspects need none (0).
		if (outAspectRatio == 0) {
			if (input_169) {
				typeConv_SD = 2;
			} else {
				typeConv_SD = 0;
			}
		} else {
			if (input_169) {
				typeConv_SD = 0;
			} else {
				typeConv_SD = 1;
			}
		}

		// Mask limits come from column 2 of the mask tables, doubled like mask_SD, with the top
		// and bottom limit row chosen by whether idxFreq is 0.
		int mxLR = MASK_LR_MAX[2] * 2;
		int mxTB = (idxFreq == 0) ? MASK_TB_MAX[0][2] : MASK_TB_MAX[1][2];
		mxTB *= 2;
		spin_maskLeft_SD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskTop_SD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);
		spin_maskRight_SD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskBottom_SD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);

		// The size spinner is retitled for letterbox or side panels; with type 0 it keeps its
		// previous title.
		if (typeConv_SD == 2) {
			sd_spin_side_lbox.setTitle("Letter Box (%)");
		} else if (typeConv_SD == 1) {
			sd_spin_side_lbox.setTitle("Side Panels (%)");
		}
		// The position toggle is refreshed now only outside the load; notifyAllDataArrived calls
		// processOutPos_SD afterwards.
		if (!allDataInProgress) {
			processOutPos_SD();
		}

		// Input picture chosen from the AFD state by getImageProviderIndex.
		inMonitor_SD.setInputType(getImageProviderIndex());

		outMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT],
				outAspectRatio == 1 ? IN_MONITOR_169_BOUNDS[2] : IN_MONITOR_43_BOUNDS[2],
				outAspectRatio == 1 ? IN_MONITOR_169_BOUNDS[3] : IN_MONITOR_43_BOUNDS[3]
		);

		outMonitor_SD_Panel_UI.is_169 = outAspectRatio == 1;

		if (outAspectRatio == 1) {
			outMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			lblOutFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 40, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, 150, 18);// output format label
		} else {
			outMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblOutFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 20, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 2, 140, 18);// output format label
		}
		outMonitor_SD_Panel.add(outMonitor_SD);
		outMonitor_SD_Panel.remove(lblOutAR_SD);
		outMonitor_SD_Panel.validate();

		outMonitor_SD.invalidate();
		outMonitor_SD.validate();

		outMonitor_SD_Panel.repaint();

		lblOutAR_SD.invalidate();
		lblOutAR_SD.validate();

		inMonitor_SD_Panel.remove(outMonitor_SD);
		inMonitor_SD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			inMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			lblInFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);// input resolution label
		} else {
			inMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_43_BOUNDS[2],
					IN_MONITOR_43_BOUNDS[3]);

			inMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblInFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);// input resolution label
		}
		inMonitor_SD_Panel.add(inMonitor_SD);
		inMonitor_SD_Panel.validate();
		inMonitor_SD.invalidate();
		inMonitor_SD.validate();
		inMonitor_SD_Panel.repaint();

		activateBeans_SD();
		outMonitor_SD.setSides(0, 0);
		inMonitor_SD.setCrops(0, 0, 0, 0);

		lblOutFormat_SD.setText(outFormat_SD);
	}

	private int getHMaxOut() {
		return (outFormat == 1) ? 1 : 2;
	}

	private int getVMaxOut() {
		return (outFormat == 1) ? 2 : 3;
	}

	private void setupMonitors_HD() {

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
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();

				input_169 = isInput169();
				break;
			case 1:
				idxFreq = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				input_169 = isInput169();
				break;
			case 2:
			case 3:
			case 6:
			case 7:
				// ignore the declared input format
				if ((videoFormat == 2) || (videoFormat == 6)) {
					idxFreq = 0;
				} else {
					idxFreq = 2;
				}
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				break;
			case 4:
			case 5:
				// ignore the declared input format
				if (videoFormat == 4) {
					idxFreq = 0;
				} else {
					idxFreq = 1;
				}
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				break;
		}

		int of = (outFormat == 1) ? 1 : 0;
		int mxLR = MASK_LR_MAX[of] * 2;
		int mxTB = MASK_TB_MAX[0][of] * 2;
		spin_maskLeft_HD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskTop_HD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);
		spin_maskRight_HD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskBottom_HD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);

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
		outMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
		outMonitor_HD_Panel.remove(outMonitor_HD);
		outMonitor_HD_Panel_UI.is_169 = true;
		outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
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
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			lblInFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);// input resolution label

		} else {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);
			inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblInFormat_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);// input resolution label
		}

		lblOutFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
				50, 18);// output format label
		cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5 + 40, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
				IMAGE_MONITOR_169_BOUNDS[2] - 50, 18);

		inMonitor_HD_Panel.add(inMonitor_HD);
		inMonitor_HD_Panel.validate();


		cmbOut_HD.invalidate();
		cmbOut_HD.validate();

		inMonitor_HD.invalidate();
		inMonitor_HD.validate();
		inMonitor_HD_Panel.repaint();

		pane_HD.repaint();

		activateBeans();
		lblInFormat_HD_Val = MAX_TABLE_Hmax_STR[idx_Hmax_IN] + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " " + FREQ_TAB_STR[idxFreq];
		displayInputFormat();
	}

	private void activateBeans() {
		boolean md = afdMode < 2;

		boolean x1 = md && typeConv != 1;
		hd_spin_hcrop.setEnabled(x1);
		lockHcrop_HD.setEnabled(x1);
		hd_spin_col.setEnabled(x1);
		centerHcrop_HD.setBeanEnabled(x1);

		boolean x2 = md && typeConv != 2;
		hd_spin_vcrop.setEnabled(x2);
		centerVcrop_HD.setBeanEnabled(x2);
		lockVcrop_HD.setEnabled(x2);
		hd_spin_line.setEnabled(x2);

		boolean x3 = md && typeConv != 0;
		hd_spin_side_lbox.setEnabled(x3);
		lockSideLbox_HD.setEnabled(x3);

		hd_spin_ana.setEnabled(md);
		lockAna_HD.setEnabled(md);

		presetsToggle_HD.setEnabled(md);

		boolean masksEn = md || maskAFDEnabled;
		spin_maskRight_HD.setBeanEnabled(masksEn);
		spin_maskLeft_HD.setBeanEnabled(masksEn);
		spin_maskTop_HD.setBeanEnabled(masksEn);
		spin_maskBottom_HD.setBeanEnabled(masksEn);
	}
	
	
	
	private void activateBeans_SD() {
		
		boolean shouldEnableCrops = (afdMode < 2);
		
		boolean bHCropPositionEnabled = shouldEnableCrops && (typeConv_SD != 1);
		sd_spin_hcrop.setEnabled(bHCropPositionEnabled);
		lockHcrop_SD.setEnabled(bHCropPositionEnabled);
		sd_spin_col.setEnabled(bHCropPositionEnabled);
		centerHcrop_SD.setBeanEnabled(bHCropPositionEnabled);			

		boolean bVCropPositionEnabled = shouldEnableCrops  && (typeConv_SD != 2);
		sd_spin_vcrop.setEnabled(bVCropPositionEnabled);
		centerVcrop_SD.setBeanEnabled(bVCropPositionEnabled);
		lockVcrop_SD.setEnabled(bVCropPositionEnabled);
		sd_spin_line.setEnabled(bVCropPositionEnabled);
		
		// Side Letter Box
		boolean bLetterBoxEnabled = shouldEnableCrops && (typeConv_SD != 0);
		sd_spin_side_lbox.setEnabled(bLetterBoxEnabled);		
		lockSideLbox_SD.setEnabled(bLetterBoxEnabled);
		
		sd_spin_ana.setEnabled(shouldEnableCrops);
		lockAna_SD.setEnabled(shouldEnableCrops);
		
		presetsToggle_SD.setEnabled(shouldEnableCrops);
		
		boolean bMaskEnabled = shouldEnableCrops || maskAFDEnabled;
		spin_maskRight_SD.setBeanEnabled(bMaskEnabled);
		spin_maskLeft_SD.setBeanEnabled(bMaskEnabled);
		spin_maskTop_SD.setBeanEnabled(bMaskEnabled);
		spin_maskBottom_SD.setBeanEnabled(bMaskEnabled);

	}
	
	
	// ==========================================================================
	// update_ARC
	// ==========================================================================
	private void update_ARC() {
		try {
			update_SD_ARC();
			update_HD_ARC();
		} catch (Exception ex) {
			log.error("update_ARC", ex);
		}
	}
	
	
	// ==========================================================================
	// update_SD_ARC
	// ==========================================================================
	private void update_SD_ARC() 
	throws Exception {
		
		int _vcrop_lines		= -1;
		int _vpos_lines  	= -1;
		int _hcrop_pixels		= -1;
		int _hpos_pixels 	= -1;
		int _side_pixels 	= -1;
		int _lbox_lines  	= -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;

		//
		// hCROP
		//
		MTParameter param = (MTParameter) super.proxy.getParameter("vHcropInt_SD");
		if (param != null) {
			_hcrop_pixels = ((Integer)param.getValue()).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vHcrop_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			sd_spin_hcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// hCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vHpos_IC_SD");
		if (param != null) {
			_hpos_pixels = ((Integer)param.getValue()).intValue();
			sd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		//
		// vCROP
		//
		param = (MTParameter) super.proxy.getParameter("vVcropInt_SD");
		if (param != null) {
			_vcrop_lines = ((Integer)param.getValue()).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vVcrop_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			sd_spin_vcrop.updateValue(d.doubleValue() * 100.0);

		}

		//
		// vCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vVpos_IC_SD");
		if (param != null) {
			_vpos_lines = ((Integer)param.getValue()).intValue();
			sd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}
		
		//
		// side ratio
		//		
		if (this.typeConv_SD == 0) {
			sd_spin_side_lbox.updateValue(0.0);
		} else if (this.typeConv_SD == 1) {
				
			param = (MTParameter) super.proxy.getParameter("vHSizeInt_SD");
			if (param != null) {
				updateOUT = true;
				_side_pixels = ((Integer)param.getValue()).intValue();
				updateIN = true;
			}			
			param = (MTParameter) super.proxy.getParameter("vHSize_SD");
			if (param != null) {
				Double d = (Double)param.getValue() ;
				sd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
			}
		} else {
			param = (MTParameter) super.proxy.getParameter("vVSizeInt_SD");
			if (param != null) {
				updateOUT = true;
				_lbox_lines = ((Integer)param.getValue()).intValue();
				updateIN = true;
			}			
						
			param = (MTParameter) super.proxy.getParameter("vVSize_SD");
			if (param != null) {
				Double d = (Double)param.getValue() ;
				sd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
			}
		}

		//
		// ANA
		//
		param = (MTParameter) super.proxy.getParameter("vAna_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			sd_spin_ana.updateValue(d.doubleValue() * 100.0);
			
		}	
		
		if (updateOUT) {
			outMonitor_SD.setSides(_lbox_lines, _side_pixels);
		}
		
		if (updateIN) {
			inMonitor_SD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		}
		
	inMonitor_SD.repaint();

	}
	
	
	
	// ==========================================================================
	// update_HD_ARC
	// ==========================================================================
	private void update_HD_ARC() 
	throws Exception {
		
		int _vcrop_lines		= -1;
		int _vpos_lines  	= -1;
		int _hcrop_pixels		= -1;
		int _hpos_pixels 	= -1;
		int _side_pixels 	= -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;
		
		//
		// hCROP
		//
		MTParameter param = (MTParameter) super.proxy.getParameter("vHcropInt");
		if (param != null) {
			_hcrop_pixels = ((Integer)param.getValue()).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vHcrop");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			
			hd_spin_hcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// hCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vHpos_IC");
		if (param != null) {
			_hpos_pixels = ((Integer)param.getValue()).intValue();
			hd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		//
		// vCROP
		//
		param = (MTParameter) super.proxy.getParameter("vVcropInt");
		if (param != null) {
			_vcrop_lines = ((Integer)param.getValue()).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vVcrop");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_vcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// vCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vVpos_IC");
		if (param != null) {
			_vpos_lines = ((Integer)param.getValue()).intValue();
			hd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}
		
		//
		// side ratio
		//
			
		param = (MTParameter) super.proxy.getParameter("vHSizeInt");
		if (param != null) {
			updateOUT = true;
			_side_pixels = ((Integer)param.getValue()).intValue();
			updateIN = true;
		}			
		param = (MTParameter) super.proxy.getParameter("vHSize");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
		}


		//
		// ANA
		//
		param = (MTParameter) super.proxy.getParameter("vAna");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_ana.updateValue(d.doubleValue() * 100.0);
			
		}	
		
		if (updateOUT) {
			outMonitor_HD.setSides(0, _side_pixels);
		}

		if (updateIN) {
			inMonitor_HD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		}

	inMonitor_HD.repaint();

	}

	
	private boolean isInput169() {
		
		if (afdMode == 0) {
			return false;
		} else if (afdMode == 1) {
			return true;
		} else {
			return afdIn > 0x0F;
		}
	}
	
	private int getImageProviderIndex() {
		
		if (afdMode == 0) {
			return 8;
		} else if (afdMode == 1) {
			return 24;
		} else {
			return afdIn;
		}
	}

	protected void showLineWarningMessage(int warningIndex) {
		
		if (warningIndex == 0) {
			this.lblWarningMessage1.setText(null);
			this.lblWarningMessage2.setText(null);
			
			updateMetadataPath1_2(null, null, warningIndex);
		}
		else {
			String msg1 	= UDC3901_180_New.LINE_WARNING_MESSAGE[warningIndex - 1];
			String msg2 	= UDC3901_180_New.LINE_WARNING_MESSAGE[warningIndex - 1];
			
			Color c;
			
			if ((warningIndex > 3) && (warningIndex < 9)) {
				c = UIManager.getColor("browser.deviceMismatchColor");
				if (c == null) {
					c = Color.RED;
				}
			} else {
				c = UIManager.getColor("browser.deviceColor");
				if (c == null) {
					c = Color.BLUE;
				}
			}
			
			this.lblWarningMessage1.setForeground(c);
			this.lblWarningMessage2.setForeground(c);
			
			this.lblWarningMessage1.setText(msg1);
			this.lblWarningMessage2.setText(msg2);
			
			updateMetadataPath1_2(msg1, c, warningIndex);
		}
	}

	protected void updateMetadataPath1_2(String msg, Color c, int id) {
	
	}


	// ==========================================================================
	// createMJLabel
	// ==========================================================================
	private static PcmChannelStatus createMJLabel(int channel) {
		PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(channel + 1));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setOpaque(true);
		return lbl;
	}
	
	
	private void createGBand() {
	}

	
	private void processDolbyDelayValues() {
		
		if (this.videoFormat == -1) {
			return;
		}
		
		if (this.dolbyDelayBytes == null || this.dolbyDelayBytes.length < 16) {
			return;
		}
		
		if (pcmValues == null)
			return;

		double sPerLine = 0.0;
		boolean is60Hz = (videoFormat == 0 || videoFormat == 2 || videoFormat == 4 || videoFormat == 6);
		if (is60Hz) {
			sPerLine = 3.051;
		} else {
			sPerLine = 3.072;
		}

    	int idx;
    	int samples;
    	int lines;
    	double msec;
		for (int i = 0; i < 8; i++) {
		    
			idx = i * 2;
			if (pcmValues[idx] == 3) { // Bit Stream
				samples = (this.dolbyDelayBytes[idx] << 8) | (((int) this.dolbyDelayBytes[idx + 1]) & 0xFF);
				lines = (int) ((double) samples / sPerLine);
				msec = (double) samples / 48.0;
				lblGBandLines[i].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");				
				btnAutoDelay[i].setEnabled(true);
			} else {
				lblGBandLines[i].setText("N/A");
				btnAutoDelay[i].setEnabled(false);
			}
		}
	}
	
	//
	//  Manual Auto Adjust of Dolby Delay
	//
	private void setAutoAdjust(int idx) {
		
		try {
			setParameter("dDolbyDelayNow", "SET", new Integer(idx));
		} catch (Exception ex) {
			log.error("setAutoAdjust", ex);
		}
	}
	
	
	
	private void processOutPos() {
				
		if ((typeConv == 2) && (afdMode <= 1)) {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, true);
		} else if ((typeConv == 1) && (afdMode <= 1)) {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, true);
		} else {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, false);
		}
		
		processOutPosValue();
	}
	

	private void processOutPos_SD() {
				
		if ((typeConv_SD == 2) && (afdMode <= 1)) {
			this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, true);			
		} else if ((typeConv_SD == 1) && (afdMode <= 1)) {
			this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, true);
		} else {
			boolean isOut4_3 = (this.outAspectRatio == 0);
			if (isOut4_3) {
				this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, false);
			} else {
				this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, false);
			}
		}
			
		processOutPosValue_SD();
	}
	

	// Toggle index 0/1/other maps to monitor position 0/2/1
	private void processOutPosValue() {
				
		if (typeConv == 2) {
			this.outMonitor_HD.setOutPositions(2, 
					(vPos_out == 0) ? 0
						: ((vPos_out == 1) ? 2 : 1)
					);
			this.toggleOutPos.updateValue(new int[] { vPos_out });
			
		} else if (typeConv == 1) {
			this.outMonitor_HD.setOutPositions(
					(hPos_out == 0) ? 0
						: ((hPos_out == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos.updateValue(new int[] { hPos_out });
		} else {
			this.outMonitor_HD.setOutPositions(
					(hPos_out == 0) ? 0
						: ((hPos_out == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos.updateValue(new int[] { hPos_out });
		}
		
		this.inMonitor_HD.repaint();
	}


	private void processOutPosValue_SD() {
				
		
		if (typeConv_SD == 2) {
			this.outMonitor_SD.setOutPositions(2, 
					(vPos_out_SD == 0) ? 0
						: ((vPos_out_SD == 1) ? 2 : 1));
			this.toggleOutPos_SD.updateValue(new int[] { vPos_out_SD });
			
		} else if (typeConv_SD == 1) {
			this.outMonitor_SD.setOutPositions(
					(hPos_out_SD == 0) ? 0
						: ((hPos_out_SD == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos_SD.updateValue(new int[] { hPos_out_SD });
		} else {			
			if (this.outAspectRatio == 0) {
				this.outMonitor_SD.setOutPositions(2, 
						(vPos_out_SD == 0) ? 0
								: ((vPos_out_SD == 1) ? 2 : 1));
				this.toggleOutPos_SD.updateValue(new int[] { vPos_out_SD });
			} else {
				this.outMonitor_SD.setOutPositions(
						(hPos_out_SD == 0) ? 0
								: ((hPos_out_SD == 1) ? 2 : 1),
						2
						);
				this.toggleOutPos_SD.updateValue(new int[] { hPos_out_SD });
			}
		}
		
		this.inMonitor_SD.repaint();
	}

	private void processSetToggleOutPos(int selectedIndex) {
				
		if (typeConv == 2) {
			
			// update parameter
			try {
				setParameter("dDveV", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
			
		} else if (typeConv == 1) {
			
			// update parameter
			try {
				setParameter("dDveH", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
		}
	}
	
	private void processSetToggleOutPos_SD(int selectedIndex) {
				
		if (typeConv_SD == 2) {
			
			// update parameter
			try {
				setParameter("dDveV_SD", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
			
		} else if (typeConv_SD == 1) {
			
			// update parameter
			try {
				setParameter("dDveH_SD", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
		}
	}

	private void setupVideoOutput_SD(JPanel pnlSD_ARC) throws Exception
	{
		JLabel lblIn ;		
		JLabel lblOut;		
		
		pane_SD = new JTabbedPane();
		pnlSD_ARC.add(pane_SD, new MTGridLayoutConstraint(13, 0, 21, 2));
		pane_SD.setFont(MTBeanConstants.fnt10);
		
		// Labels In and Out
		lblIn= new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(SwingConstants.CENTER);
		pnlSD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1 , 1));
		
		lblOut = new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(SwingConstants.CENTER);
		pnlSD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));

		// Monitors
		AFDInputRatioImageProviderSMPTE2160 imageProvider =  new AFDInputRatioImageProviderSMPTE2160();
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
		
		// Input Panel
		JLabel lblAspect_SD = new JLabel("AFD Mode");
		lblAspect_SD.setFont(MTBeanConstants.fnt10);
		inMonitor_SD_Panel.add(lblAspect_SD);
		lblAspect_SD.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 5,
			IMAGE_MONITOR_43_BOUNDS[1]+3,
			50,
			18);

		cmbAFD_SD = new MTComboBox();
		
		cmbAFD_SD.setFramed(false);
		cmbAFD_SD.setUseInset(false);
		cmbAFD_SD.setCellsForComponents(0, 1);
		cmbAFD_SD.setParamID("dAFDMode2");
		cmbAFD_SD.setParamIDInfo("dAFDMode2_INFO");
		components.add(cmbAFD_SD);
		inMonitor_SD_Panel.add(cmbAFD_SD);
		cmbAFD_SD.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 60,
			IMAGE_MONITOR_43_BOUNDS[1] + 3,
			IMAGE_MONITOR_43_BOUNDS[2] - 65,
			18
		);
	cmbAFD_SD.setBeanConfirmationListener(confirmatonListener);
	
		lblInFormat_SD = new JLabel("Input");
		lblInFormat_SD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_SD.setFont(MTBeanConstants.fnt10);
		inMonitor_SD_Panel.add(lblInFormat_SD);

		
		// Ouptut Panel
		outMonitor_SD_Panel.setOpaque(false);

		lblOutFormat_SD = new JLabel("Format");
		lblOutFormat_SD.setFont(MTBeanConstants.fnt10);
		outMonitor_SD_Panel.add(lblOutFormat_SD);
		JLabel lblOutAR = new JLabel("Aspect Ratio:");
		lblOutAR.setFont(MTBeanConstants.fnt10);
		outMonitor_SD_Panel.add(lblOutAR);
		lblOutAR.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 5,
			IMAGE_MONITOR_43_BOUNDS[1]+3,
			70,
			18);

		cmbOut_AR = new MTComboBox();
		cmbOut_AR.setOpaque(true);
		cmbOut_AR.setFramed(false);
		cmbOut_AR.setUseInset(false);
		cmbOut_AR.setCellsForComponents(0, 1);
		cmbOut_AR.setParamID(getOutputARParamID_SD());
		cmbOut_AR.setParamIDInfo(getOutputARParamIDInfo_SD());
		components.add(cmbOut_AR);
		outMonitor_SD_Panel.add(cmbOut_AR);
		cmbOut_AR.setBounds(
			IN_MONITOR_43_BOUNDS[0] + 65,
			8,
			IN_MONITOR_43_BOUNDS[2] - 60,
			18
		);
		
		lblOutAR_SD = new JLabel("16:9");
		lblOutAR_SD.setHorizontalAlignment(SwingConstants.CENTER);
		lblOutAR_SD.setFont(MTBeanConstants.fnt10);
		
		// Main ARC Panels
		addARCTab_SD();
		addHDTiming_SD();
		setupAdvTab_SD();
		
		addSDMetaPanel();
		addAFDPanel_SD();
		addDeinterlanerPanel_SD();
	}
	
	private void addARCTab_SD() throws Exception
	{
		JPanel inputGrp;
		JPanel outputGrp;
			
		pnl_SD_ARC_1 = new JPanel();
		pane_SD.addTab("ARC", pnl_SD_ARC_1);
		
		pnl_SD_ARC_1.setLayout(new MTGridLayout(2, 3));

	// Input ARC
		inputGrp = createGroupPane(pnl_SD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
		
                //Spin_Button 3 created
		sd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockVcrop_SD = (MTLockToggleButton)insertItem(sd_spin_vcrop.getInsidePanel(), "vVcropLock_SD", "vVcropLock_SD_INFO", 0, 3, 1, 1, 19);
		lockVcrop_SD.setCategory(0);
		
                //Inserted Spin_Button 
		inputGrp.add(sd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
		sd_spin_vcrop.addDoubleRangeControlledListener(this);
		
		sd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
		centerVcrop_SD = (MTCheckBox)insertItem(sd_spin_line.getInsidePanel(), "vVcropCenter_SD", "vVcropCenter_SD_INFO", 3, 1, 3, 2, 2);
		centerVcrop_SD.setFramed(false);
		inputGrp.add(sd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
		sd_spin_line.addDoubleRangeControlledListener(this);

		sd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockHcrop_SD = (MTLockToggleButton)insertItem(sd_spin_hcrop.getInsidePanel(), "vHcropLock_SD", "vHcropLock_SD_INFO", 0, 3, 1, 1, 19);
		lockHcrop_SD.setCategory(0);
                //Inserted Spin_Button 
		inputGrp.add(sd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
		sd_spin_hcrop.addDoubleRangeControlledListener(this);
		
		sd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);
		centerHcrop_SD = (MTCheckBox)insertItem(sd_spin_col.getInsidePanel(), "vHcropCenter_SD", "vHcropCenter_SD_INFO", 3, 1, 3, 2, 2);
		centerHcrop_SD.setFramed(false);
		inputGrp.add(sd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
		sd_spin_col.addDoubleRangeControlledListener(this);

	// Output ARC
		outputGrp = createGroupPane(pnl_SD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);

		sd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockSideLbox_SD = (MTLockToggleButton)insertItem(sd_spin_side_lbox.getInsidePanel(), "vHVSizeLock_SD", "vHVSizeLock_SD_INFO", 0, 3, 1, 1, 19);
		lockSideLbox_SD.setCategory(0);
                //Inserted Spin_Button 
		outputGrp.add(sd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
		sd_spin_side_lbox.addDoubleRangeControlledListener(this);

		sd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockAna_SD = (MTLockToggleButton)insertItem(sd_spin_ana.getInsidePanel(), "vAnaLock_SD", "vAnaLock_SD_INFO", 0, 3, 1, 1, 19);
		lockAna_SD.setCategory(0);
                //Inserted Spin_Button 
		outputGrp.add(sd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
		sd_spin_ana.addDoubleRangeControlledListener(this);

		toggleOutPos_SD = new ComboBox2(false, 2, 3, null, "Position");
		toggleOutPos_SD.addSelectionListener(selListener);
		outputGrp.add(toggleOutPos_SD, new MTGridLayoutConstraint(14, 0, 4, 6));

		presetsToggle_SD = new ToggleGroup("ARC Presets", 5, true);
		presetsToggle_SD.setFramed(true);
		pnl_SD_ARC_1.add(presetsToggle_SD, PRESET_CONSTRAINT);
		presetsToggle_SD.addSelectionListener(selListener);
	
		setupMasksTab_SD();
	}
	
	protected String getOutputARParamID_SD() throws Exception
	{
		return "vAspectRatioOut";		
	}	
	
	protected String getOutputARParamIDInfo_SD() throws Exception
	{
		return "vAspectRatioOut_INFO";		
	}
	
	private void addDeinterlanerPanel_SD() throws Exception
	{			
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(9, 6));
		pane_SD.addTab("De-Interlacer", pnl);
		
		MTComboBox cmb;

		cmb = (MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1, 1, 1, 3, 7);	
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);		
	}
	
	protected void addAFDPanel_SD() throws Exception
	{
		JPanel afdPanel;
		JPanel afdFlagsPanel;
		JPanel afdAlternate;
		
		JLabel lbl;
		
		pnlAFD_SD = new JPanel();
		pnlAFD_SD.setLayout(new MTGridLayout(12, 10));
		pane_SD.addTab("AFD", pnlAFD_SD);
			
	// AFD
		afdPanel = createGroupPane(pnlAFD_SD, "Config", 5, 1, 2, 0, 8, 5);
		
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));

		MTComboBox cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);		
		
		cmb = (MTComboBox)insertItem(afdPanel, "dAFDInsertionLine_SD", "dAFDInsertionLine_SD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb.setUseInset(true, false);		
		
		cmb = (MTComboBox)insertItem(afdPanel, "dAFDInsertion_SD", "dAFDInsertion_SD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);		
		cmb.setCellsForComponents(2, 1);

		cmb.setUseInset(true, false);
		

	// Flags
		afdFlagsPanel = createGroupPane(pnlAFD_SD, "Flags", 2, 2, 2, 5, 3, 5);
		lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl, new MTGridLayoutConstraint( 0, 0, 1, 1));
		
		lblAFdDetected_SD = new JLabel();
		lblAFdDetected_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected_SD.setFont(MTBeanConstants.fnt10);
		lblAFdDetected_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected_SD, new MTGridLayoutConstraint( 0, 1, 1, 1));

		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl, new MTGridLayoutConstraint( 1, 0, 1, 1));
		
		lblAFdInserted_SD = new JLabel();
		lblAFdInserted_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted_SD.setFont(MTBeanConstants.fnt10);
		lblAFdInserted_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted_SD, new MTGridLayoutConstraint( 1, 1, 1, 1));

	// Alternate ARC
		afdAlternate = createGroupPane(pnlAFD_SD, "Alternate ARC", 5, 1, 5, 5, 3, 5);
		
		cmb = (MTComboBox)insertItem(afdAlternate, "aAfdAlternateARC", "aAfdAlternateARC_INFO", 1, 0, 4, 1, 7);
		cmb.setFramed(false);
		
		lblWarningMessage2 = new JLabel();
		lblWarningMessage2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlAFD_SD.add(lblWarningMessage2, new MTGridLayoutConstraint(10, 0, 2, 10));
	}
	
	private void setupMasksTab_SD()
	{
		JPanel pnlMasks = createGroupPane(pnl_SD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);		

		JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
		JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
		
                //SpinButton created
		spin_maskLeft_SD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		horz.add(spin_maskLeft_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
		spin_maskLeft_SD.addRangeControlledListener(rcImpl);

		spin_maskRight_SD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		horz.add(spin_maskRight_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
		spin_maskRight_SD.addRangeControlledListener(rcImpl);
		
		spin_maskTop_SD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		vert.add(spin_maskTop_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
		spin_maskTop_SD.addRangeControlledListener(rcImpl);
		
		spin_maskBottom_SD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		vert.add(spin_maskBottom_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
		spin_maskBottom_SD.addRangeControlledListener(rcImpl);
		
		spin_maskLeft_SD.updateGui(0, 256, 2, 4, 0, null, true);
		spin_maskTop_SD.updateGui(0, 150, 2, 4, 0, null, true);
		
		spin_maskRight_SD.updateGui(0, 256, 2, 4, 0, null, true);
		spin_maskBottom_SD.updateGui(0, 150, 2, 4, 0, null, true);		
	}
	
	private void updateMask_SD()
	{
		outMonitor_SD.setMasks(mask_SD);
		inMonitor_SD.repaint();
	}

    protected void setupAdvTab_SD() throws Exception
    {
        pnlAdvanced_SD = new JPanel();
        pnlAdvanced_SD.setLayout(new MTGridLayout(7, 2));
        pane_SD.addTab("Advanced", pnlAdvanced_SD);

        JPanel pnlImageProc =
            createGroupPane(pnlAdvanced_SD, "Image Processing", 6, 8, 0, 0, 5, 2);
        MTComboBox cmb =
            (MTComboBox)insertItem(pnlImageProc, "vHDetailEnhancerMODE",
                                   "vHDetailEnhancerMODE_INFO", 0, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);
        cmb =
            (MTComboBox)insertItem(pnlImageProc, "vVDetailEnhancerMODE",
                                   "vVDetailEnhancerMODE_INFO", 1, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        insertItem(pnlImageProc, "vHDetailEnhancerSD", "vHDetailEnhancerSD_INFO",
                   2, 0, 2, 8, 5);
        insertItem(pnlImageProc, "vVDetailEnhancer", "vVDetailEnhancer_INFO", 4,
                   0, 2, 8, 5);

        JPanel pnlBG =
            createGroupPane(pnlAdvanced_SD, "Background color", 10, 11, 5, 0, 2, 1);
        lblSampleBg_SD = new JLabel();
        lblSampleBg_SD.setOpaque(true);
        lblSampleBg_SD.setBorder(BorderFactory.createEtchedBorder());
        lblSampleBg_SD.setUI(new XLabelUI());
        lblSampleBg_SD.setFont(MTBeanConstants.fnt10);
        lblSampleBg_SD.setHorizontalAlignment(JLabel.CENTER);
        pnlBG.add(lblSampleBg_SD, new MTGridLayoutConstraint(0, 0, 10, 5));

        btnBg_SD = new JButton("Change...");
        btnBg_SD.setFont(MTBeanConstants.fnt10);
        btnBg_SD.addActionListener(this);
        pnlBG.add(btnBg_SD, new MTGridLayoutConstraint(2, 6, 6, 5));
    }

    protected void addHDTiming_SD() {
        pnlHDTiming_SD = new JPanel();
        pnlHDTiming_SD.setLayout(new MTGridLayout(20, 4));
        pane_SD.addTab("Timing", pnlHDTiming_SD);

        lblTotalDelay_SD = new JLabel("Timing:");

        lblTotalDelay_SD.setFont(MTBeanConstants.fnt10);

        pnlHDTiming_SD.add(lblTotalDelay_SD,
                        new MTGridLayoutConstraint(0, 0, 2, 4));

        sliderTimingV_SD =
                (MTSliderH)insertItem(pnlHDTiming_SD, "vVTiming_SD", "vVTiming_SD_INFO",
                                   2, 0, 4, 4, 5);
        sliderTimingV_SD.setBeanValueChangeListener(this);

        sliderTimingH_SD =
                (MTSliderH)insertItem(pnlHDTiming_SD, "vHTiming_SD", "vHTiming_SD_INFO",
                                   6, 0, 4, 4, 5);
        sliderTimingH_SD.setBeanValueChangeListener(this);

        hdFieldMode_SD =
            (MTComboBox)insertItem(pnlHDTiming_SD, "dFieldMode", "dFieldMode_INFO",
                           10, 0, 4, 3, 7);
        hdFieldMode_SD.setBeanValueChangeListener(this);

        try {
            hdFieldMode_SD.setCellsForComponents(4, 5);
        } catch (Exception ex) {
        }
    }

	private void addSDMetaPanel() throws Exception {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(12, 1));
        pane_SD.addTab("Meta", pnl);

        metaPane_SD = new JTabbedPane();
        pnl.add(metaPane_SD,
                        new MTGridLayoutConstraint(0, 0, 10, 1));

        metaPane_SD.setFont(MTBeanConstants.fnt10);
        JPanel pnlMeta = new JPanel();
        buildMetaPanel_SD(pnlMeta);
        metaPane_SD.addTab("Meta", pnlMeta);

        JPanel pnlND = new JPanel();
        metaPane_SD.addTab("Namedropper", pnlND);
        pnlND.setLayout(new MTGridLayout(10, 5));

        JPanel ppane =
                createGroupPane(pnlND, "", 1, 1, 0, 0, 2,
                                2);

        insertItem(ppane, "vNameDropperPres", "vNameDropperPres_INFO", 0, 0,
                   1, 1, 0);

        lblWarningMessage1 = new JLabel();

        lblWarningMessage1.setHorizontalAlignment(JLabel.CENTER);
        pnl.add(lblWarningMessage1,
                        new MTGridLayoutConstraint(10, 0, 2, 1));

        JPanel pnlTimecode = new JPanel();
        buildMetaPanel_Timecode_SD (pnlTimecode);
        metaPane_SD.addTab("Timecode", pnlTimecode);
    }

    protected void buildMetaPanel_SD(JPanel pnl) throws
        Exception {
        pnl.setLayout(new MTGridLayout(16, 8));

        JPanel ccPanel =
                createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8,
                                4);

        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(ccPanel, inset, onImageSt, "dCCPresence",
                   "dCCPresence_INFO",
                   new MTGridLayoutConstraint(0, 0, 3, 1));
        MTComboBox cmb =
            (MTComboBox)insertItem(ccPanel, "vCCInsert_SD", "vCCInsert_SD_INFO",
                           3, 0, 3, 1, 7);
        cmb.setFramed(false);

        JPanel pnlSDInputConfig =
                createGroupPane(pnl, "SD Input / Output Config.", 10, 1,
                                8, 0, 4, 4);


        cmb =
            (MTComboBox)insertItem(pnlSDInputConfig, "vLine21Blank",
                           "vLine21Blank_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);

        JPanel blPanel = createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);

        cmb =
            (MTComboBox)insertItem(blPanel, "vVBIInsert_SD", "vVBIInsert_SD_INFO",
                           1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);

    }

    private void buildMetaPanel_Timecode_SD(JPanel pnl) throws Exception
    {
        pnl.setLayout(new MTGridLayout(16, 8));

        JPanel tcPanel =
                createGroupPane(pnl, "Timecode 1", 30, 1, 0, 0, 16, 4);

        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO",
                   new MTGridLayoutConstraint(0, 0, 5, 1));

        MTComboBox cmb = (MTComboBox) insertItem(tcPanel,
            "vTcDetectLine_SD",
            "vTcDetectLine_SD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
                "vTCInsert_SD",
               "vTCInsert_SD_INFO", 24, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
            "vTCInsertLine",
           "vTCInsertLine_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
            "dTCDuplicate",
           "dTCDuplicate_INFO", 18, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        tcPanel = createGroupPane(pnl, "Timecode 2", 30, 1, 0, 4, 16, 4);

        inset = new InsetPanel(0, 2, 0, 2);
        onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode2", "vSdiTimecode2_INFO",
                   new MTGridLayoutConstraint(0, 0, 5, 1));

        cmb = (MTComboBox)insertItem(tcPanel, "vTcDetectLine2_SD",
                "vTcDetectLine2_SD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "vTCInsert2_SD",
                "vTCInsert2_SD_INFO", 24, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "vTCInsertLine2",
                "vTCInsertLine2_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "dTCDuplicate2",
                "dTCDuplicate2_INFO", 18, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

    }

    private void updateThCheck(int idx, int val) {
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    private void refreshThChk(int idx) {
        thChk[idx].updateIndex(thChkVal[idx]);
        if (thChkVal[idx] == 0) {
            thPlayer[idx].stop();
        } else {
            thPlayer[idx].start();
        }
    }

    // Rebuilds the player container when the number of checked thumbnails changes
    private void layoutThumbnailWindows() {
        if (allDataInProgress)
            return;
        int tmp = 0;
        for (int i=0;i<2;i++) {
            if (thChkVal[i] == 1)
                tmp++;
        }
        if (tmp != 1 && activeThCount == 1 || tmp == 1 && activeThCount != 1 || tmp == 0) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();

            if (tmp == 0) {;} //Nothing to do
            else if (tmp == 1) {
                if (thChkVal[0] == 1) {
                    activeThIndex = 0;
                } else {
                    activeThIndex = 1;
                }
                thPlayer[activeThIndex].setBounds(0, 12, 400, 308);
                pnlPlayerContainer.add(thPlayer[activeThIndex]);
                thPlayer[activeThIndex].validate();

            } else {
                int _w = 200;
                int _h = 160;

                thPlayer[0].setBounds(0, 12, _w, _h - 12);
                pnlPlayerContainer.add(thPlayer[0]);
                thPlayer[1].setBounds(0, _h + 12, _w, _h - 12);
                pnlPlayerContainer.add(thPlayer[1]);
                thPlayer[0].validate();
                thPlayer[1].validate();
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else  activeThCount = tmp;
        pnlPlayerContainer.repaint();
        refreshPlayerSize();
    }

    private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
        if (workingFormat[input] == -1) { return; }
        int wFormat = workingFormat[input];

        thPlayer[idx].setPlayerSize(w[wFormat][thumbSize],
                                    h[wFormat][thumbSize]);
    }

    private void refreshPlayerSize() {
        if (workingFormat[0] == -1 || workingFormat[1] == -1 || allDataInProgress)
            return;
        if (activeThCount > 1) {
            if (thChkVal[0] == 1 && thBusyState[0] == 1)
                setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            if (thChkVal[1] == 1 && thBusyState[1] == 1)
                setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);

        } else if (activeThCount == 1) {
            int input;
            if (thChkVal[0] == 1)
                input = 0;
            else input = 1;

            if (thBusyState[input] == 1)
                setPlayerSize(activeThIndex, input,
                              WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
        }
    }

    private void checkPlayerState(int idx, int val) {
        if (thChkVal[idx] == 1) {
            if (val == 0 && thBusyState[idx] != 0)
                thPlayer[idx].stop();
            else if (val == 1 && thBusyState[idx] != 1)
                thPlayer[idx].start();
        }
    }

    class BackgroundPlayerPanelUI
        extends PanelUI {
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            if (activeThCount == -1 || activeThCount == 0) {
                return;
            } else if (activeThCount == 1) {
                if (model == 0)
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
                else
                    drawPlayerTitle("Output", g, 170, 12);
            } else {
                int _w = 200;
                int _h = 160;
                if (thChkVal[0] == 1) {
                    drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                }
                if (thChkVal[1] == 1) {
                    drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);
                }
            }
        }

        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(title, x, y);
        }
    }

    private void processThumbnailBusyState(int[] value) {
        for (int i = 0; i < 2; i++) {
            checkPlayerState(i, value[i]);
        }

        if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
            thBusyState = value;
            refreshPlayerSize();
        }
    }

	private int getParameter(String key) {
        try {
        	MTParameter p = (MTParameter) proxy.getParameter(key);
            if (p == null)
            	return -1;
            Integer val = (Integer)p.getValue();
            return val.intValue();
        } catch (Exception ex) {
           	return -1;
        }
    }

    private void refreshMeter(byte[] d) {
        if (d.length != 32)
            return;

        byte[] bComp = new byte[16];
        System.arraycopy(d, 16, bComp, 0, 16);

        byte[] d1 = new byte[8];
        System.arraycopy(bComp, 0, d1, 0, 8);
        byte[] d2 = new byte[8];
        System.arraycopy(bComp, 8, d2, 0, 8);

        byte[][] contents = new byte[4][9];
        int msgIdx = 0;
        for (int i=0; i<4; i++) {
        	contents[i][0] = (byte)0x89;
        	contents[i][1] = (byte)0x01;
        	contents[i][2] = (byte)0x98;
        	contents[i][3] = (byte)0x00;
        	contents[i][4] = (byte)(d[msgIdx] & 0x3f);
        	contents[i][5] = (byte)(d[msgIdx+1] & 0x3f);
        	contents[i][6] = (byte)0x00;
        	contents[i][7] = (byte)0x00;
        	contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx+1] >> 6) & 0x3));
        	msgIdx += 2;
        }

        contents = new byte[4][9];
        for (int i=0; i<4; i++) {
        	contents[i][0] = (byte)0x89;
        	contents[i][1] = (byte)0x01;
        	contents[i][2] = (byte)0x98;
        	contents[i][3] = (byte)0x00;
        	contents[i][4] = (byte)(d[msgIdx] & 0x3f);
        	contents[i][5] = (byte)(d[msgIdx+1] & 0x3f);
        	contents[i][6] = (byte)0x00;
        	contents[i][7] = (byte)0x00;
        	contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx+1] >> 6) & 0x3));
        	msgIdx += 2;
        }
    }

    protected void processModel() {
        boolean sd = model != 1 && model != 3
                && !(model == 2 && videoFormat > 1);
        // Audio/Video tabs: tab 0 is HD, tab 1 is SD
        boolean hd = model != 4
                && !(model == 2 && videoFormat <= 1);
        abAudioMix.pane.setEnabledAt(0, hd);
        abAudioMix.pane.setEnabledAt(1, sd);
        abVideo.pane.setEnabledAt(0, hd);
        abVideo.pane.setEnabledAt(1, sd);
        if (model == 2) {
            if (hd) {
                if (abVideo.pane.getSelectedIndex() == 1)
                    abVideo.pane.setSelectedIndex(0);
                if (abAudioMix.pane.getSelectedIndex() == 1)
                    abAudioMix.pane.setSelectedIndex(0);
            } else if (sd) {
                if (abVideo.pane.getSelectedIndex() == 0)
                    abVideo.pane.setSelectedIndex(1);
                if (abAudioMix.pane.getSelectedIndex() == 0)
                    abAudioMix.pane.setSelectedIndex(1);
            }
        } else if (model == 4) {
            if (abVideo.pane.getSelectedIndex() == 0)
                abVideo.pane.setSelectedIndex(1);
            if (abAudioMix.pane.getSelectedIndex() == 0)
                abAudioMix.pane.setSelectedIndex(1);
        }
    }

    protected void setupPresetsPanel() throws Exception {
        JPanel temp = null;
        AccessButton ab;
        ab = insertButton(16, "Factory / Presets", null);
        temp = ab.panels[0];
        temp.setLayout(new MTGridLayout(45, 10));

        JPanel frameFactory = createGroupPane(temp, "Factory", 3, 10, 1, 0, 9,
                4);
        JPanel framePresets = createGroupPane(temp, "User Presets", 6, 10, 1, 4,
                9, 6);
        JPanel frameGPIConfig = createGroupPane(temp, "GPI", 70, 36, 18, 0, 18,
                10);
        frameGPIConfig.setUI(new GPIPanelUI());
        JLabel lbl;

        chkFactoryParameters = new JCheckBox("Card Parameters");
        chkFactoryParameters.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryParameters,
                new MTGridLayoutConstraint(0, 0, 1, 10));
        chkFactoryParameters.addItemListener(this);

        chkFactoryAlarms = new JCheckBox("Card Alarms");
        chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1,
                10));
        chkFactoryAlarms.addItemListener(this);

        btnFactory = new JButton("Load Factory...");
        btnFactory.setFont(MTBeanConstants.fnt10);
        frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
        btnFactory.addActionListener(this);

        insertUserDefaults(temp, 10, 0, 6, 4, "UDC3901_180_2");

        insertItem(temp, "dGpiConfig", "dGpiConfig_INFO", 10, 4, 6, 6, 4);

        // GPI

        lbl = new JLabel("# State");
        lbl.setHorizontalAlignment(JLabel.LEFT);
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));

        for (int i = 1; i <= 6; i++) {
            lbl = new JLabel(String.valueOf(i));
            lbl.setFont(MTBeanConstants.fnt10);
            lbl.setHorizontalAlignment(JLabel.LEFT);
            lbl.setOpaque(false);
            frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i * 10, 0, 10, 1));
        }

        lbl = new JLabel("Action on Activation, Load...");
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig
                .add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));

        MTCheckBox chk;
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1",
                "dGpiConfigUser1_INFO", 10, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2",
                "dGpiConfigUser2_INFO", 20, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3",
                "dGpiConfigUser3_INFO", 30, 3, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4",
                "dGpiConfigUser4_INFO", 40, 3, 9, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1",
                "dGpiConfigIn1_INFO", 50, 3, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2",
                "dGpiConfigIn2_INFO", 60, 3, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);

        lblUserPresets = new JLabel[5];
        for (int i = 0; i < 4; i++) {
            lblUserPresets[i] = new JLabel();
            lblUserPresets[i].setFont(MTBeanConstants.fnt10);
            lblUserPresets[i].setOpaque(false);
            frameGPIConfig.add(lblUserPresets[i],
                    new MTGridLayoutConstraint(10 * (i + 1),
                            9, 10, 11));
        }

        lbl = new JLabel("Action on Release, Load...");
        lbl.setFont(MTBeanConstants.fnt10);
        frameGPIConfig
                .add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));

        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5",
                "dGpiConfigUser5_INFO", 10, 19, 10, 6, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);
        lblUserPresets[4] = new JLabel();
        lblUserPresets[4].setFont(MTBeanConstants.fnt10);
        frameGPIConfig.add(lblUserPresets[4],
                new MTGridLayoutConstraint(10, 25, 10,
                        11));
        chk = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2",
                "dGpiConfigIn2_2_INFO", 50, 19, 10, 10, 2);
        chk.setFramed(false);
        chk.setCheckOpaque(false);

        MTOneImageStatus im;

        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1",
                "dGpiStatusUser1_INFO", 10, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser2",
                "dGpiStatusUser2_INFO", 20, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser3",
                "dGpiStatusUser3_INFO", 30, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser4",
                "dGpiStatusUser4_INFO", 40, 1, 9, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn1",
                "dGpiStatusIn1_INFO", 50, 1, 10, 2, 0);
        im.setShowImageOnly(true);
        im = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn2",
                "dGpiStatusIn2_INFO", 60, 1, 10, 2, 0);
        im.setShowImageOnly(true);

        // User presets

        MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets,
                "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);

        btnLoadUser = new JButton("Load...");
        btnLoadUser.setFont(MTBeanConstants.fnt10);
        framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
        btnLoadUser.addActionListener(this);

        btnSaveUser = new JButton("Save...");
        btnSaveUser.setFont(MTBeanConstants.fnt10);
        framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
        btnSaveUser.addActionListener(this);

        btnProfiles = new JButton("Profiles...");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        temp.add(btnProfiles, new MTGridLayoutConstraint(37, 3, 2, 4));

        btnPresetEdit = new JButton("Edit Presets Label...");
        btnPresetEdit.setFont(MTBeanConstants.fnt10);
        btnPresetEdit.addActionListener(this);
        temp.add(btnPresetEdit, new MTGridLayoutConstraint(39, 3, 2, 4));
    }

    protected void setupCurrentPresetPanel(JPanel parent) {
        JPanel x = new JPanel();
        x.setBackground(Color.GRAY);
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2, 1));
        parent.add(x, new MTGridLayoutConstraint(21, 0, 2, 1));
        JLabel lbl = new JLabel("Current Preset");
        lbl.setHorizontalAlignment(JLabel.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 1));
        lblCurrentPreset = new JLabel();
        lblCurrentPreset.setFont(MTBeanConstants.fnt12);
        lblCurrentPreset.setHorizontalAlignment(JLabel.CENTER);
        lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());
        x.add(lblCurrentPreset, new MTGridLayoutConstraint(1, 0, 1, 1));
    }

    private void updatePresetName() {
        if ((presetLabels != null) & (lblCurrentPreset != null)) {
            if (currentPreset == 0)
                lblCurrentPreset.setText("Custom");
            else if (currentPreset == 1)
                lblCurrentPreset.setText("Factory");
            else
                lblCurrentPreset.setText(presetLabels[currentPreset - 2]);
        }
    }


    protected void updateMetadataPresetNames() {
    }

    protected boolean checkMetadataPresets() {
        return true;
    }

    protected void displayInputFormat() {
        if (selectedInputFormat < MSG_FORMATS_OK.length) {
            lblInFormat_HD.setText(MSG_FORMATS_OK[selectedInputFormat]);
            lblInFormat_SD.setText(MSG_FORMATS_OK[selectedInputFormat]);
        } else {
            lblInFormat_HD.setText(lblInFormat_HD_Val);
            lblInFormat_SD.setText(lblInFormat_HD_Val);
        }
    }

    public class GPIPanelUI extends BasicPanelUI {
        int w;

        @Override
        public void paint(Graphics g, JComponent c) {
            if (c.getWidth() > 0) {
                w = c.getWidth();
                int y, h = c.getHeight();
                int zH = h / 7;
                y = zH + 10;

                g.setColor(getBackground().brighter());
                g.drawLine(5, y, w - 7, y);
                y++;
                g.setColor(getBackground().darker());
                g.drawLine(5, y, w - 7, y);

                y = 5 * zH + 2;
                g.setColor(getBackground().brighter());
                g.drawLine(5, y, w - 7, y);
                y++;
                g.setColor(getBackground().darker());
                g.drawLine(5, y, w - 7, y);

                int x;
                int zW = w / 36;
                x = zW + 2;

                g.setColor(getBackground().brighter());
                g.drawLine(x, 15, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 15, x, h - 5);

                x = 3 * zW + 8;
                g.setColor(getBackground().brighter());
                g.drawLine(x, 7, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 7, x, h - 5);

                x = 19 * zW + 6;
                g.setColor(getBackground().brighter());
                g.drawLine(x, 7, x, h - 5);
                x = x + 1;
                g.setColor(getBackground().darker());
                g.drawLine(x, 7, x, h - 5);

            }
        }

    }

    protected void showMetadataWarning() {
    }

    protected void updateTeletext() {

    }

    public void showInfoTab() {
        abInfo.tglButton.setSelected(true);
    }


    protected void setupOpticFiberModulePane(JComponent parent) {
        pnlFib = createGroupPane(parent, "Optic Fiber Module", 5, 10, 9, 0, 2, 4);
        MTLabelStatus moduleLbl = (MTLabelStatus) insertItem(pnlFib, "dOpticFiberModule", "dOpticFiberModule_INFO", 1, 0, 4, 7, 16);
        moduleLbl.setCellsForComponents(2, 5);
        moduleLbl.setHPosition(2);
    }

	
	private void setupGPIPanel (JPanel parent) {
		try {
		JPanel frameGPIConfig = createGroupPane(parent, "GPI", 70, 36, 1, 0, 19, 10);
		frameGPIConfig.setUI(new GPIPanelUI());
		
		JLabel lbl = new JLabel("# State");
		lbl.setHorizontalAlignment(JLabel.LEFT);
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));


		for (int i=1; i<=6; i++) {
			lbl = new JLabel(String.valueOf(i));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.LEFT);
			lbl.setOpaque(false);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i*10, 0, 10, 1));
		}
		
		lbl = new JLabel("Action on Activation, Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));

		
		chkGPI = new MTCheckBox[8];
		chkGPI[0] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1", "dGpiConfigUser1_INFO", 10, 3, 10, 6, 2);
		chkGPI[0].setFramed(false);
		chkGPI[0].setCheckOpaque(false);
		
		chkGPI[1] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2", "dGpiConfigUser2_INFO", 20, 3, 10, 6, 2);
		chkGPI[1].setFramed(false);
		chkGPI[1].setCheckOpaque(false);
		
		chkGPI[2] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3", "dGpiConfigUser3_INFO", 30, 3, 10, 6, 2);
		chkGPI[2].setFramed(false);
		chkGPI[2].setCheckOpaque(false);
		
		chkGPI[3] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4", "dGpiConfigUser4_INFO", 40, 3, 9, 6, 2);
		chkGPI[3].setFramed(false);
		chkGPI[3].setCheckOpaque(false);
		
		chkGPI[4] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1", "dGpiConfigIn1_INFO", 50, 3, 10, 10, 2);
		chkGPI[4].setFramed(false);
		chkGPI[4].setCheckOpaque(false);
		
		chkGPI[5] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2", "dGpiConfigIn2_INFO", 60, 3, 10, 10, 2);
		chkGPI[5].setFramed(false);
		chkGPI[5].setCheckOpaque(false);
		
		
		lblUserPresets = new JLabel[5];
		for (int i=0; i<4; i++) {
			lblUserPresets[i] = new JLabel();
			lblUserPresets[i].setFont(MTBeanConstants.fnt10);
			lblUserPresets[i].setOpaque(false);
			frameGPIConfig.add(lblUserPresets[i], new MTGridLayoutConstraint(10*(i+1), 9, 10, 11));
			
		}
		
		lbl = new JLabel("Action on Release, Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));
		
		chkGPI[6] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5", "dGpiConfigUser5_INFO", 10, 19, 10, 6, 2);
		chkGPI[6].setFramed(false);
		chkGPI[6].setCheckOpaque(false);
		
		lblUserPresets[4] = new JLabel();
		lblUserPresets[4].setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblUserPresets[4], new MTGridLayoutConstraint(10, 25, 10, 11));


		chkGPI[7] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2", "dGpiConfigIn2_2_INFO", 50, 19, 10, 10, 2);
		chkGPI[7].setFramed(false);
		chkGPI[7].setCheckOpaque(false);

		
        MTOneImageStatus imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1", "dGpiStatusUser1_INFO",
        									10, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);
		
        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser2", "dGpiStatusUser2_INFO",
									20, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser3", "dGpiStatusUser3_INFO",
									30, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser4", "dGpiStatusUser4_INFO",
									40, 1, 9, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn1", "dGpiStatusIn1_INFO",
									50, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn2", "dGpiStatusIn2_INFO",
									60, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);



		} catch (Exception e) {
			log.error("setupGPIPanel - ", e);
		}
	}

	private void setupFactoryPanel (JPanel parent) {
		try {
		JPanel frameFactory = createGroupPane(parent, "Factory", 3, 10, 1, 0, 10, 4);
		chkFactoryParameters = new JCheckBox("Card Parameters");
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
		chkFactoryParameters.addItemListener(this);

		chkFactoryAlarms = new JCheckBox("Card Alarms");
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
		chkFactoryAlarms.addItemListener(this);

		btnFactory = new JButton("Load Factory...");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
		btnFactory.addActionListener(this);

				
		JPanel framePresets = createGroupPane(parent, "User Presets", 6, 10, 1, 4, 10, 6);

		MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0, 1);

		
		
		btnLoadUser = new JButton("Load...");
		btnLoadUser.setFont(MTBeanConstants.fnt10);
		framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
		btnLoadUser.addActionListener(this);

		btnSaveUser = new JButton("Save...");
		btnSaveUser.setFont(MTBeanConstants.fnt10);
		framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
		btnSaveUser.addActionListener(this);

		
		insertUserDefaults(parent, 11, 0, 7, 4, "UDC3901_180_2");
		
 		insertItem(parent, "dGpiConfig", "dGpiConfig_INFO", 11, 4, 7, 6,
 		 	    4);
		
		
// Profile (Preset) frame
		JPanel frameProfiles = createGroupPane(parent, null, 2, 1, 19, 3, 5, 4, false);

		btnProfiles = new JButton("Profiles...");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		frameProfiles.add(btnProfiles, new MTGridLayoutConstraint(0, 0, 1, 1));

		btnPresetEdit = new JButton("Edit Presets Label...");
		btnPresetEdit.setFont(MTBeanConstants.fnt10);
		btnPresetEdit.addActionListener(this);
		frameProfiles.add(btnPresetEdit, new MTGridLayoutConstraint(1, 0, 1, 1));

		} catch (Exception e) {
			log.error("setupFactoryPanel - ", e);
		}
	}  
  
}
