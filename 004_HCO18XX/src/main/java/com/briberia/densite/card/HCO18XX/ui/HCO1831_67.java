/*
 * Builds and drives a Swing configuration panel for a two-input video switching card: switch and
 * take controls, alarm tables, input timing, video and audio processing, dynamic processing, RALM
 * audio meters, thumbnail players, slate and overlay editing, options and presets. Values from the
 * card arrive through proxy processors, and most of them are routed to Status_Choice_Adapter. It
 * stores each value in a field and calls the process or refresh method that redraws whatever
 * depends on it. During the bulk load the allDataInProgress flag makes those methods return early,
 * and notifyAllDataArrived then runs them once, in order, after reading the firmware version. User
 * actions go the other way through sendProxyMessage or setParameter with the SET command, while a
 * background thread drains thumbnail player states from a queue until removeConfigPanel stops it
 * and releases players, timers and listeners.
 */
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
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.util.EventListener;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import java.awt.font.TextAttribute;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import javax.swing.JOptionPane;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.view.Slider3;
import java.util.ArrayList;
import javax.swing.table.AbstractTableModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableCellRenderer;
import com.briberia.icontrol.beans.InsetPanel;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import java.awt.geom.Line2D;
import javax.swing.border.BevelBorder;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import javax.swing.plaf.metal.MetalLabelUI;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel.SlateOverlayDialog;

/**
 * Card UI panel holding the alarm, take, thumbnail, video/audio processing
 * and slate/overlay controls.
 */
public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface,OptionPanelListener , ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider,ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {	

	/**
	 * Titles of the four Audio Processing tabs. Each tab holds two entries of CH_PAIRS2, so tab i
	 * covers pairs 2i and 2i+1: tab 1 (CH 5-8) holds CH 5-6 and CH 7-8.
	 */
	private static final String[] CH_PAIRS = {"CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16"};
	/**
	 * Expander ratios indexed by the raw expander ratio value in refreshAP; a raw 4 gives 1.5 and
	 * a raw 8 gives 2.
	 */
	private static double[] EXP_RATIOS = new double[] {1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2};
	/**
	 * Compressor ratios indexed by the raw compressor ratio value in refreshAP; a raw 5 gives 3
	 * and a raw 8 gives 16.
	 */
	private static double[] COMP_RATIOS = new double[] {1, 1.25, 1.5, 1.75, 2, 3, 4, 8,16};
	private static final String[] CH_PAIRS2 = {"CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8","CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16"};
	/**
	 * Per-channel tab titles for the dynamic processing panes: entries 0 to 7 title the 1-8 pane
	 * and entries 8 to 15 the 9-16 pane.
	 */
	private static final String[] CH_FIX_DLY = {"CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8","CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16" };
	private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to lock on the current video input. <br>To enable the Clean Switch, you must first set the reference selection to Auto, External or URS in the Reference page</font></html>";
	/**
	 * Unit suffix appended to the sub-line part of each input timing text in processTiming.
	 */
	private static String msec = LEX.GenericUnits[2];
	/**
	 * Width cap for the largest thumbnail sizes. Heights derived from it use integer division, so
	 * 270*195*2/480 gives 219, not 219.375.
	 */
	static int MAX_W = 195;
	/**
	 * Player widths when one thumbnail is shown: the row comes from WORKING_FORMAT_TO_PLAYER_SIZE
	 * and the column from thumbSize (0 to 2). Row 2, column 2 gives 390.
	 */
	final static int[][] WIDTH_PLAYER_1 = new int[][]{{80,160,320}, {80,160,320}, {120,240, MAX_W*2}, {106, 213, MAX_W*2}};
	/**
	 * Heights matching WIDTH_PLAYER_1. The last column keeps each row's aspect at width 390; for
	 * example, row 3 gives 240*390/426 = 219.
	 */
	final static int[][] HEIGHT_PLAYER_1 = new int[][]{{60,120,240}, {60,120,240}, {67,135,270*MAX_W*2/480}, {60,120,240*MAX_W*2/426}};
	/**
	 * Widths when two players share the panel, each capped at MAX_W so the column of stacked
	 * players stays 195 pixels wide.
	 */
	final static int[][] WIDTH_PLAYER_2 = new int[][]{{80,160,MAX_W}, {80,160,MAX_W}, {120,MAX_W, MAX_W}, {106, MAX_W, MAX_W}};
	/**
	 * Heights for the two-player layout, scaled by the same factor as the capped width:
	 * 240*195/320 = 146 and 135*195/240 = 109.
	 */
	final static int[][] HEIGHT_PLAYER_2 = new int[][]{{60,120,240*MAX_W/320}, {60,120,240*MAX_W/320}, {67,135*MAX_W/240,270*MAX_W/480}, {60,120*MAX_W/213,240*MAX_W/426}};
	
	/**
	 * Maps a working format index to a row of the player size tables. setPlayerSize ignores any
	 * format at or past its 13 entries.
	 */
	final static int[] WORKING_FORMAT_TO_PLAYER_SIZE = new int[]{0, 1,2,2,3,3,2,2,2,3,3,2,3};
	final static int TH_WINDOW_MAX_W = 400;
	final static int TH_WINDOW_MAX_H = 320;
	final static int TH_NAME_GAP = 12;
	final static String[] mmRadioLabels = {"OFF", "Thumbnail"};
    
    // -----------------------------------------------------------------
    //  Panel for showing the format in the Alarm configuration panel
    class FormatSelectionParameterPanel extends LevelAlarmPanel
    {
        /**
         * Format choice bound to the input-prefixed vFormatTypeIn key. It sits inside the level
         * alarm controls shown for the Format Mismatch row.
         */
        MTComboBox cmb;
        
        /**
         * The argument selects INPUT_PREFIX, so 0 and 1 build the Input 1 and Input 2 copies that
         * setupAlarmsPanel places in the two card containers.
         */
        FormatSelectionParameterPanel ( int inedx )
        {
            // put a format selector here also
            try {
                cmb = (MTComboBox) insertItem(this,
                        INPUT_PREFIX[inedx] + "vFormatTypeIn",
                        INPUT_PREFIX[inedx] + "vFormatTypeIn" + "_INFO",
                        2, 0, 1, 5, 7);
                
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
            } catch (Exception ex) {
            }
        }
        
        /**
         * Extends the base enabling so the extra format combo follows the same enabled state as
         * the enable, LED and level controls of this panel.
         */
        @Override
        protected void setBeanEnabled(boolean enable) {
            super.setBeanEnabled(enable);
            
            cmb.setBeanEnabled(enable);
        }
    }
	
	static Logger log = Logger.getLogger(HCO1821_66.class);
	private static final long serialVersionUID = -2945899210446723464L;
	private static final String TXT_ACTIVATION_1 = "Clean Switch activation";
	private static final String TXT_OPTION_1 = 
			"HCO-1831-OPT-CS(Clean Switch Option).\nHCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions between two video sources of the same format.\nFor additional details, please consult our Web site at http://www.northwind.example.\n\nTo activate the option on this card, please contact Northwind Broadcast Customer Service at +1-555-010-0199, and specify card serial number: ";
	private static final String BE_CAREFUL_1 = 
			"Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_1 = "Clean Switch is Activated";
	private static final String OPTION_NACT_1 = "Clean Switch is not Activated";
	private static final String TXT_ACTIVATION_2 = "Dynamic Processing activation";
	private static final String TXT_OPTION_2 = 
			"HCO-1831-OPT-DP ( Dynamic Processing Option ).\n" +
			"HCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card." +
			"\nFor additional details, please consult our Web site at http://www.northwind.example.\n\n" +
			"To activate the option on this card, please contact Northwind Broadcast Customer Service " +
			"at +1-555-010-0199, and specify card serial number: ";
			
	private static final String BE_CAREFUL_2 = 
			"Warning: If you disable the DYNAMICS PROCESSING option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_2 = "DYNAMICS PROCESSING is Activated";
	private static final String OPTION_NACT_2 = "DYNAMICS PROCESSING is not Activated";
	
	
	private static final String TXT_ACTIVATION_3 = "Audio/Video proc-amp activation";
	private static final String TXT_OPTION_3 = 
			"HCO-1831-OPT-PROC (Audio/Video proc-amp option).\n" +
			"HCO-1831-OPT-PROC is a software option that enables the audio and video proc-amp functions on the " +
			"HCO-1831 card.\nFor additional details, please consult our Web site at http://www.northwind.example.\n\n" +
			"To activate the option on this card, please contact Northwind Broadcast Customer Service " +
			"at +1-555-010-0199, and specify card serial number: ";
			
	private static final String BE_CAREFUL_3 = 
			"Warning: If you disable the Audio/Video option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_3 = "Audio/Video proc amp is Activated";
	private static final String OPTION_NACT_3 = "Audio/Video proc amp is not Activated";
	
	
	/**
	 * Output timing offsets in lines, indexed by the vVTiming value. Index 3 is zero, so
	 * processTimingInput subtracts no correction for it.
	 */
	static final double[] TIMING_OUT = new double[] {-2,-1,-0.5 , 0,0.5,1,2};
	/**
	 * Colours indexed by alarm status through getColor: 0 green, 1 red, 2 black, 3 gray.
	 * processTiming and the timing display treat gray as "not applicable".
	 */
	static final Color[] STATUS_COLORS = new Color[] {MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK, Color.GRAY};
	
	// Constants for the card layouts
	static final String BASIC_PANEL = "BASIC_PANEL";
	/**
	 * These names, together with BASIC_PANEL above, key the cards in the two alarm configuration
	 * containers. setupAlarmsPanel adds one panel per name, and the refreshAlarmControl methods
	 * show them by the same strings.
	 */
	static final String LEVEL_PANEL = "LEVEL_PANEL";
	static final String FORMAT_PANEL = "FORMAT_PANEL";
	static final String DURATION_PANEL = "DURATION_PANEL";
	static final String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";
	static final String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";
	// These string contain the displayed information for alarm when the corresponding property is set
	static AttributedString atProbing;
	/**
	 * Header texts painted by InputTableHeader and TimingDiaplyUI. The static block builds them
	 * once, at 10 and 12 points.
	 */
	static AttributedString atLevel;
	static AttributedString atStatus;
	static AttributedString atRef;	
	/**
	 * Attribute maps for bold Dialog text at 12 and 15 points, shared by the timing display and
	 * the switch diagram painters.
	 */
	static Map mapText12;
	static Map mapText15;
    /**
     * Border for the small status swatch in the alarm cells, drawn by _BevelBorder with light and
     * dark gray edges.
     */
    public static final Border ALARM_BORDER = new _BevelBorder(new Color(204, 204, 204), new Color(153, 153, 153));

  private static final int DISPLAY_LINE_WIDTH = 6;
  private static final int DISPLAY_LINE_CORNER = 3;

    private static final Color DIAPLY_REF = new Color(130, 100, 20);
  /**
   * Number of lines shown on each side of the reference in the timing display. lineW is width / (2
   * * DISPLAY_LINES), and bars longer than this are clamped to it.
   */
  private int DISPLAY_LINES = 6;
  private static final int LINE_TEXT_W = 10;
    
  
    /**
     * Level texts indexed by the level parameter value in AlarmCellRenderer; a value outside 0 to
     * 2 shows no level text.
     */
    private static String [] LEVEL_VALUES = {"  OFF","  1","  2"};


    static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);
    
    
    /**
     * The two choices of each meter radio: index 0 stops that meter and index 1 starts it, as
     * applied by processAlmMMClick.
     */
    private static String [] ALM_PLAYER_TXT = {"OFF","RALM"};
    
    /**
     * Column titles of the global alarms table; its length also sets the model's column count.
     */
    private static final String [] GLOBAL_ALARMS_TABLE_NAME = 
           { "Parameter", "Enable", "LED Color", "Status"};

   /**
    * Row titles of the video alarm table, in the same order as INPUT_TGL_TO_PARAM_CONV.
    */
   static final String [] INPUT_NAMES_VID = { "Carrier Detect",    "Video Error",  "Format Mismatch",   "Timing Error", 
                                              "Black Detect",         "Freeze Detect" };
   
   /**
    * Alarm parameter index for each video row. Index 4 is skipped, so Black Detect uses parameter
    * 5 and Freeze Detect uses parameter 6.
    */
   static final int [] INPUT_TGL_TO_PARAM_CONV = { 0,    1,   2, 
                                                   3,    5,   6 };

   /**
    * Row titles of the global alarms table. Only these four rows are built, so only the first four
    * entries of GLOBAL_TGL_TO_PARAM_CONV are read (parameters 27 to 30).
    */
   static final String [] GLOBAL_NAMES = { "Ref. Presence", "Backup Input",   "Bypass Mode",  "GPI Power Box" };
   static final int [] GLOBAL_TGL_TO_PARAM_CONV = { 27,    28,   29, 
                                                   30,    31,   32 };

   /**
    * Titles of the audio alarm rows. Row r binds alarm parameter 7 + r, the value setupAlarmsPanel
    * passes to addAlarm.
    */
   static 
   final String [] INPUT_NAMES_AUD = { "Audio Grp1", "Audio Grp2", "Audio Grp3",  "Audio Grp4", 
                                       "Silence CH1","Silence CH2", "Silence CH3","Silence CH4", 
                                       "Silence CH5","Silence CH6", "Silence CH7","Silence CH8", 
                                       "Silence CH9","Silence CH10","Silence CH11","Silence CH12",
                                       "Silence CH13","Silence CH14","Silence CH15","Silence CH16"};
   
   
   /**
    * Shared formatter for timing numbers. The static block sets the pattern #.###, so 1.23456
    * prints as 1.235 and 2.0 prints as 2; separators follow the default locale.
    */
   static DecimalFormat decimalTimingFormat = (DecimalFormat)NumberFormat.getInstance();
   
    /**
     * Texts for duration values 0 to 8 in getDurationSecValue; values above 8 are shown as whole
     * seconds instead.
     */
    private static final String [] DURATION_CONST = {
            "0", "0.050", "0.100", "0.150", "0.200", "0.250", "0.300", "0.500", "0.750"
    };
	
	  /**
	   * Tab positions matching the first argument of insertTab: 0 Switch, 1 Alarms, 2 Timing, 3
	   * Operation Mode, 4 Reference, 6 Video Processing, 7 Audio Processing, 10 Slate / Overlay,
	   * 12 Thumbnail, 13 RALM, 16 Options, 17 Presets, 20 Info.
	   */
	  private static final int LINE_SWITCH = 0;
	  private static final int LINE_ALARMS = 1;
	  private static final int LINE_TIMING = 2;
	  private static final int LINE_OP_MODE = 3;
	  private static final int LINE_REF = 4;
	  private static final int LINE_VP = 6;
	  private static final int LINE_AP = 7;
	  private static final int LINE_DYNAPROC = 8;
	  private static final int SLATE_OVERLAY = 10;
	  private static final int LINE_THUMB = 12;
	  private static final int LINE_ALM = 13;
	  private static final int LINE_OPTIONS = 16;
	  private static final int LINE_FACTORY = 17;
	  private static final int LINE_INFO = 20;
  
	/**
	 * Meter size matching the 98 by 220 passed to setPlayerSize in setupALM.
	 */
	static final int METER_W = 98;
	static final int METER_H = 220;

  
  /**
   * Thumbnail size index from vThumb_F, used as the column of the player size tables. It is -1
   * until the value arrives, and setPlayerSize needs it in 0 to 2.
   */
  int thumbSize = -1;
  
  
  /**
   * Shows the text of the selected tab; tabSelected sets it.
   */
  JLabel tabName;
  
	int selectedTab;  
	int displayedMode;  
	
  /**
   * Proxy processor for dTakeStreamCtrl. The take-control checkbox writes through it with
   * setServiceParam rather than through sendProxyMessage.
   */
  ChoiceProxyProcessor chProxyProcessorTake;
	CheckBox2 chkTakeControl;  
  /**
   * Ballistics control sharing the audio scale of vuMeters[0]. It calls back refreshScale and
   * setAudioScaleIndex on this panel.
   */
  AudioScaleControl asc;
	
  /**
   * The four RALM meters. Pair p uses entries 2p and 2p+1, which are fed the two streams of the
   * group assigned in almPairToGroups[p].
   */
  AlmPlayer[] vuMeters;
  // Video and audio selector
  CustomizedRadio[] mmAlmRadio;
  /**
   * Labels beside each meter radio that name the input and AES pair; initRalms sets them.
   */
  JLabel[] mmAlmRadioLabels;
  // Displayed "intelligent window" in Video / Audio level alarm
  int[] mmAlmDisplay;
  // Buttons for reseting the accumulated alarm states at video/audio level
  JButton[] btnReset;
  // Level alarm status in each 6-meter windows
	int[] meterStatus;
  // Profiles
  JButton btnProfiles;
  /**
   * The open profile window, or null. showProfile refuses to open a second one, and ProfileOwner
   * resets the field when the window closes.
   */
  ProfileTransferPanel profiler;
  
  JPanel pnlPresets;
  
  // Audio and video alarm lines
  // Video
  private AlarmsPanel pnlVideo;
  // Audio
  private AlarmsPanel pnlAudio;
  
  
  /**
   * Basic card panels for Input 1 and Input 2. They are used for the Timing Error row, which has
   * no settings, so all their controls stay disabled.
   */
  private LevelAlarmPanel basicPanel1_V;
  private LevelAlarmPanel basicPanel2_V;
  
  
  /**
   * Level-only panels, added to the containers as the LEVEL_PANEL cards.
   */
  private LevelAlarmPanel levelPanel1_V, levelPanel2_V;
  private FormatSelectionParameterPanel formatPanel1, formatPanel2;
  
  
  
  // Duration
  private DurationAlarmPanel durationPanel1_V, durationPanel2_V;
  
  // Custom duration
  
  private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;
  /**
   * Threshold and duration panels, used for Black and Freeze detect and for the audio silence
   * rows.
   */
  private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;
  
  private AlarmSelectListener alarmClickListener;
  /**
   * Card containers placed in the Input 1 and Input 2 slots of whichever alarms tab is selected.
   * Each holds one panel per card name.
   */
  private JPanel pnlAlarmControlContainer1;
  private JPanel pnlAlarmControlContainer2;
  private CardLayout cl_AlarmConfig1;
  private CardLayout cl_AlarmConfig2;
  /**
   * Last selected rows of the video and audio tables, -1 before any choice. The alarms tab
   * listener restores them when the tab is shown again.
   */
  private int selectedAlarmVideo;
  private int selectedAlarmAudio;
  
  // Global alarms
  private GlobalAlarmsPanel globalAlarms;
  
	/**
	 * Raw line and pixel timing of each input against the reference, from dLineTiming1/2 and
	 * dPixelTiming1/2.
	 */
	private int[] lines = null;
	private int[] pixels = null;
	/**
	 * Index into TIMING_OUT from vVTiming; it is -1 until that value is received.
	 */
	private int outTiming;
  
  // Timing Panel
  
  private int[] workingFormat;
  /**
   * Format in use before an input switched to ASI, or 0 if none was known. Player sizes and slate
   * colours use it while the input carries ASI.
   */
  private int[] lastWorkingFormat;
	
  /**
   * Per input, the computed offset split into whole lines (here), the sub-line remainder converted
   * through SAMPLING_FREQ, and the full fractional line offset; processTimingInput fills all
   * three.
   */
  private int[] inToRefTiming_Lines;
  private double[] inToRefTiming_Microsec;
  private double[] inToRefTiming;
  private JLabel lblTIming1, lblTIming2;
  private JPanel pnlDisplay;

    /**
     * True only while super.notifyAllDataArrived runs. Most process, refresh and paint methods
     * return at once while it is set, and notifyAllDataArrived calls them afterwards.
     */
    private boolean allDataInProgress = false;
  private JPanel pnlDB;
  private MTDashBoard3 dBoard;

    private OptionPanel csOptionPanel = null;
  private OptionPanel oppIAP;
  // Audio / video processing
  private OptionPanel oppAV;
  
  private JTabbedPane paneAlarms;
  
  // Switch panel
  private JPanelSwitch pnlSwitch;
  /**
   * Input routed to the program output, from vOutput1, 0 or 1. It selects the output format for
   * the timing correction, the slate colour conversion and the switch diagram.
   */
  private int inToOut;
  private ToggleGroup tglSwitch;
  private JButton btnTake;
  /**
   * Switch mode from vPayLoad. The manual take buttons are enabled only when it is 0.
   */
  private int payLoad;

  
  private int takeStatus;
  private int takeCounter;  
  private JLabel lblTake;
  private BeanConfirmationListenerImpl confirmationListener;  
  
  // Operating mode selector
  private MTBChoice chOpMode;
  /**
   * Handles the thumbnail, meter radio and take-control selections; the program output toggle
   * group uses this panel's own select instead.
   */
  private SelectionListenerImpl selListener;
  /**
   * Stream URLs from rtspURL_Audio, two per group: group g uses entries 2g and 2g+1.
   */
  private String[] rtspStrings;
	/**
	 * Group shown by each of the two meter pairs, or -1 while the pair is idle. processRTSPStrings
	 * maintains it.
	 */
	private int[] almPairToGroups = {-1,-1};
  private JLabel[] lblPairs;
  /**
   * Red status text, set from ALM_DYNAMIC_STATE while its flag is true and cleared during the
   * final step of the bulk load.
   */
  private JLabel lblStatus;
  
  /**
   * From dAlarmMode: 0 gives separate Input 1 and Input 2 alarm settings, and any other value
   * shares the Input 1 settings. It is -1 until received.
   */
  private int alarmMode;
  private MTCheckBox chkAlarmMode;
/**
 * Timing alarm status of each input. processTiming and the timing display show "Not applicable"
 * when getColor maps it to gray (3).
 */
private int timingAlarm1, timingAlarm2;
	
  
  
  /**
   * Switch return duration slider and its last value from dSwitchToRet_D; RangeListenerImpl reads
   * the value back.
   */
  private Slider2 spin1Interval;
  private int spin1IntervalValue;
  
  
  // Thumbnail Panel - Internal Data
  // Thumbnail players
  private ThumbnailPlayer[] thPlayer;
  // Thumbnail Player checkboxes
  private CheckBox2[] thChk;
  // Panel with players for card layout
  private JPanel pnlPlayerContainer;
  /**
   * Number of checked thumbnail players at the last layout, -1 before the first.
   * layoutThumbnailWindows rebuilds the container only when this count crosses 1 or becomes 0.
   */
  int activeThCount;
  /**
   * Index of the only player shown while activeThCount is 1.
   */
  int activeThIndex;
  /**
   * Checked state of each thumbnail box. It has four entries while only two boxes exist, and
   * entries 2 and 3 stay 0.
   */
  private int[] thChkVal;
  /**
   * Last player states received through thDynaState, replaced as a whole in
   * processThumbnailBusyState. A player is resized only while its entry is 1.
   */
  private int[] thBusyState;
  /**
   * Clean switch enable and operation mode as received, -1 until then; setTabsEnabled reads both.
   */
  int panelCsEnabled = -1;
  int panelOpMode = -1;
  /**
   * Presence code of each input from vPresIn1/2, -1 until received; updateStatusLabel skips an
   * input still at -1.
   */
  private int[] inputStatus;
  /**
   * Licence states from dCleanSwitchStatus, dIAPStatus and dVidOptionStatus. A value of 1 counts
   * as active for the option panels and for tab gating.
   */
  private int csOption;
  private int iapOption;
  private int procOption;
  // Thumbnail comm objects
  private MTQueue playerStateQueue;
  private PlayerStateUpdaterThread playerStateThread;
  /**
   * Loop flag of the player thread. removeConfigPanel clears it before interrupting the thread and
   * closing the queue.
   */
  private boolean running;
  // Video processing panels
  private JTabbedPane videoProcPane;
  private JPanel vProcBasicPanel;
  private JPanel vProcAdvPanel;
  /**
   * Value of vVideoMode. Mode 0 selects the gain, chroma and hue slider set, and other values the
   * per-colour gain set. It is -1 until received, which keeps updateVideoProc idle.
   */
  private int rgbMode;
    /**
     * Background consumer that takes each int array from playerStateQueue and applies it with
     * processThumbnailBusyState, off the event thread. Any exception is logged at debug level, and
     * the loop goes on for as long as running stays true.
     */
    class PlayerStateUpdaterThread extends Thread {
        public void run() {
            while (running) {
                try {
                    int[] v = (int[]) playerStateQueue.get();
					processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }
	/**
	 * Manual switch button with a state: 0 ready, 1 selected (on air), 2 armed, and 3 armed while
	 * selected, matching the BTN_ constants. Colours are applied only while forceEnable(true) is
	 * in effect.
	 */
	class ControlButton extends JButton
	{
		int state;
		/**
		 * Set on the input buttons while the service slate is on air. The armed state then shows
		 * blue and every other state shows gray.
		 */
		boolean unselectableState;
		boolean focrceEn;
		
		ControlButton(String txt)
		{
			super(txt);
		}
		
		/**
		 * Reapplies the colour for the current state after the flag changes.
		 */
		void setUnselectableState(boolean b)
		{
			unselectableState=b;
			setState(state);
		}
		// colours the button by state: 0 gray, 1 and 3 green, 2 blue
		void setState(int val)
		{
			state=val;
			// With colouring off, the background stays as forceEnable(false) left it.
			if(focrceEn)
			{
				if(unselectableState)
				{
					if(state==2)
						setBackground(Color.BLUE);
					else
						setBackground(Color.GRAY);
				}
				else
				{
					if(state==0)
					{
						setBackground(Color.GRAY);
					}
					else if(state==1 || state==3)
					{
						setBackground(Color.GREEN);
					}
					else if(state==2)
					{
						setBackground(Color.BLUE);
					}
				}
			}
			repaint();
		}
		boolean canArm()
		{
			return true;
		}
		/**
		 * false paints the button gray whatever its state; true restores the colour of the stored
		 * state.
		 */
		void forceEnable(boolean x)
		{
			focrceEn=x;
			if(!x)
				setBackground(Color.GRAY);
			else
				setState(state);
			
		}
		
	}
  
  /**
   * Always index 0, so getDim uses the first WIDTH_SCREEN/HEIGHT_SCREEN ratio, 725 by 487.
   */
  private int getFormatIdx() {
		return 0;	
  }
  // Video processing sliders
  
  private JPanel pnlVideoProc;
  /**
   * Video processing sliders. setupVProcPanel binds each to its key, and updateVideoProc places
   * them on the Basic or Advanced sub-tab depending on rgbMode.
   */
  private MTSliderH sliderAllGain;
  private MTSliderH sliderChroma;
  private MTSliderH sliderLuma_G;
  private MTSliderH sliderLuma_Copy;
  private MTSliderH sliderB;
  private MTSliderH sliderR;

  // Color Correction
  private MTSliderH sliderBlack_Offset_G;
  private MTSliderH slider_Offset_B;
  private MTSliderH slider_Offset_R;
  private MTSliderH sliderHue;
	
	/**
	 * Channel tab panes of the two dynamic processing tabs. stateChanged moves the shared widgets
	 * onto the selected channel.
	 */
	private JTabbedPane dynaPane18;
	private JTabbedPane dynaPane916;
  // Audio panels - channels 1-8
  private JPanel[] pnls18;
  
  // Audio panels - channels 9-16
  private JPanel[] pnls916;
  
  
  // Audio Presision
  private AudioCompressorLimiter audioPresicion1;
  /**
   * One compressor/limiter curve per pane. It is moved into whichever channel tab is selected and
   * redrawn there by refreshAP.
   */
  private AudioCompressorLimiter audioPresicion2;
  
  
  // Audio Dynamic ALM
  private DynamicALMDisplay dynaAlmDisplay1;
  /**
   * Dynamic ALM displays of eight bars each, fed bytes 16 to 23 and 24 to 31 of dInstantMeter by
   * refreshMeter.
   */
  private DynamicALMDisplay dynaAlmDisplay2;
  
  
  // Audio Dynamic RALM 
  private DynamicRALMDisplay dynaRalmDisplay1;
  /**
   * RALM displays, each fed four nine-byte messages built by refreshMeter from bytes 0 to 7 and 8
   * to 15.
   */
  private DynamicRALMDisplay dynaRalmDisplay2;
  
  /**
   * Both buttons send dDynamicAlmEnabled = 1. processDynamicAlmEnabled enables them only while the
   * received value is 0.
   */
  private JButton btnStartAlm18;
  private JButton btnStartAlm916;
  
  // Slates and overlays
  private SlateOverlayPanel slate;
  /**
   * Small read-only previews on the Slate / Overlay tab. Editing happens in the dialogs opened by
   * showSlate, showOverlay and showFail.
   */
  private SlateOverlayPanel overlay;
  private SlateOverlayPanel fail;
    
    
    /**
     * Screen sizes per format index. getDim uses only their ratio, which is 725/487 = 1.489 for
     * index 0.
     */
    private static final int[] WIDTH_SCREEN = new int[] { 725 , 725, 955, 1437 };
    private static final int[] HEIGHT_SCREEN = new int[] { 487 , 575, 720, 1080 };
  private static final int WIDTH_PANEL = 395;

    /**
     * Text gaps for the large dialog panels; GAPIN below serves the small embedded previews.
     */
    private static final double  [] GAP = new double [] {0.230, 0.200};

    private static final double  [] GAPIN = new double [] {0.242, 0.200};
    
    private static final Font FDiaolg = new Font("Arial", 5, 20);
    private static final Font FInside = new Font("Arial", 5, 9);
  
  // Button for bacground color
  private JButton btnBg_Slate, btnBg_Fail;
  //Ech JLabel will show a slate background sample or overlay yellow character
  private JLabel lblSampleBg_Slate, lblSampleBg_Fail;
  // Simplified color selector
  private YCbCrPaletteBasic yCbCrSelector_Slate;
  private YCbCrPaletteBasic yCbCrSelector_Fail;
  	
  /**
   * Last Y, Cb, Cr background triple of each slate, as received from the card. getSlateBGColor
   * subtracts 16 and 128 before converting it to RGB.
   */
  private int[] yCbCrColor_Slate = new int[]{16, 0, 0};
  private int[] yCbCrColor_Fail = new int[]{16, 0, 0};
  
  //Slate & overlay positions
  private int overlayPosition;
  // Update Apply setting buttons
  private JButton btnShowSlate;
  private JButton btnShowFail;
  private JButton btnShowOveraly;
  // Slate, overlay and fail texts
  private String slateText;
  private String overlayText;
  private String failText;
  /**
   * Editing dialogs while open, null otherwise. setText identifies the sending dialog by identity
   * to pick the key, and the refresh methods push incoming text into an open one.
   */
  private SlateOverlayPanel.SlateOverlayDialog slateDialog;
  private SlateOverlayPanel.SlateOverlayDialog overlayDialog;
  private SlateOverlayPanel.SlateOverlayDialog failDialog;
  // Take/Cancel
  private JButton btnCancel;
  private TakeTimer takeTimer;
    
    /**
     * Maps a working format to the format index used for colour conversion and for
     * getWorkingFormat; format 4 gives 2 and format 0 gives 0.
     */
    public static final int[] BASIC_FORMATS = new int[] { 0, 1, 3, 3, 2, 2, 3, 3, 3, 2, 2, 3, 2 };
  private static final String NO_RGB_EQUIV = "Invalid RGB";
   private ControlButton tglIn1;
   private ControlButton tglIn2;
   private ControlButton tglSlate;
   private ControlButton tglOverlay;

  /**
   * Overlay and slate on-air flags from vOverlayEnabled and vSlateEnabled. They are written under
   * TAKE_OBJ and read by take.
   */
  private int                           overlayEnable = 0;
  private int                           slateEnable = 0;
   private JPanel so_previewPanel;
	private JLabel so_lblPreview; 
	/**
	 * Lock shared by take and by the handlers of vOutput1, vOverlayEnabled and vSlateEnabled, so a
	 * take and a button update from the card never interleave.
	 */
	private Object TAKE_OBJ;
	/**
	 * Reference status from avRefStatus; timings are shown only when it is 1. It starts at -10 so
	 * that the first received status always differs and triggers processTiming.
	 */
	private int refStatus;
	/**
	 * Card firmware as major*100 + middle*10 + minor, or 100 when it cannot be read; firmware
	 * 2.1.3 gives 213. Values of 200 and above turn on single input mode, licence gating and the
	 * second rear table.
	 */
	private int serviceVersion;
	/**
	 * Value of vSingleInputMode. 0 shows both inputs, and other values hide Input 2 in the switch
	 * diagram, the manual buttons and the alarm panels.
	 */
	private int singleModeInput;
	private JPanel pnlManual;
	private JPanel pnlOpMode;
	private JPanel pnlInfoTab;
	private JTextField lblRearType;
	/**
	 * Rear type index from dRearType, shown by refreshRear.
	 */
	private int rearVal;
	
	/**
	 * Format indices run below VALID_FORMATS.length. The last one is ASI, and the length itself
	 * means no signal. Both values come from overridable methods run during field initialisation.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();
	protected final int NO_SIGNAL  = getNoSignalIndex();
	static final int BTN_READY=0;
	static final int BTN_SELECTED=1;
	static final int BTN_ARMED = 2;
	static final int BTN_ARMED_SELECTED = 3;

  /**
   * The listener interface for receiving alarm selection events.
   */
  public interface AlarmSelectListener extends EventListener {
    /**
     * Called when an alarm is selected.
     *
     * @param pnl the AlarmsPanel which is parent for the original alarm.
     * @param index the index of the selected alarm.
     */
    public void alarmSelected(AlarmsPanel pnl, int index);
  }

  // countdown before an armed take is cancelled
  class TakeTimer implements com.briberia.icontrol.tools.timer.MillisCountTimerClient {

    /**
     * Checked by timeout, so a tick that arrives after stopCount is ignored.
     */
    volatile boolean  stopped;

    /**
     * Seconds left before an armed take is cancelled. display shows it, and 0 means no countdown.
     */
    int               counter = 10;

    /**
     * Registers one timer slot with the shared millisecond timer; stop unregisters it.
     */
    TakeTimer() {
      com.briberia.icontrol.tools.timer.MillisCountTimer.register(this, 1);
    }

    /**
     * Called once per count. Starting from 10, the counter reaches 0 on the tenth tick; the count
     * then stops and display, seeing 0, calls cancel to drop the armed states. Otherwise the next
     * 1000 ms count is started from here.
     */
    public void timeout(int idx) {
      if (stopped)
        return;
      counter--;
      if (counter == 0) {
        stopCount();
        display();
      } else {
        display();
        com.briberia.icontrol.tools.timer.MillisCountTimer.startCount(this, 0, 1000);
      }
    }

    /**
     * Restarts from 10 seconds, so pressing another button while armed gives a fresh full count.
     */
    synchronized void startCount() {
      counter = 10;
      stopped = false;
      com.briberia.icontrol.tools.timer.MillisCountTimer.startCount(this, 0, 1000);
    }

    /**
     * Only the first call acts. Setting counter to 0 makes the next display clear the countdown
     * and restore the buttons.
     */
    synchronized void stopCount() {
      if (!stopped) {
        stopped = true;
        counter = 0;
        com.briberia.icontrol.tools.timer.MillisCountTimer.stopCount(this, 0);
      }
    }

    /**
     * Final release, used by removeConfigPanel.
     */
    void stop() {
      com.briberia.icontrol.tools.timer.MillisCountTimer.unregister(this);
      stopped = true;
    }
  }

    /**
     * Asks for confirmation before the operation mode choice or the alarm mode checkbox sends a
     * value. Any other source gets null.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if (source == chOpMode)
                return new String[]{
                        // Title
                        "Confirmation",
                        // Message
                        "<html>"+
                        "<font size=3>Are You sure you want to change this parameter?</font>"+
                        "</html>"};
            else if (source == chkAlarmMode)
                return new String[]{
                        // Title
                        "Confirmation",
                        // Message
                        "<html>"+
                                "<font size=3>Are You sure you want to change this parameter?</font>"+
                                "</html>"};
            return null;
        }
    }
    
    
    static{

        // Builds the shared text attributes once per class: 10-point Dialog for the table header
        // words, and bold 12- and 15-point maps for the painted displays.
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
   static{
       decimalTimingFormat.applyPattern("#.###");
   }

    
    /**
     * Builds every tab in a fixed order, with the proxy processors first, then the dashboard and
     * each tab. Fields read by the setup methods, such as the audioPresicion widgets used by
     * setupDynaProcPanel and selListener used by setupThumbail and setupALM, are created before
     * the try block. An exception in any setup step is logged and skips the remaining steps.
     */
    protected void initComponents()
    {
        // TAKE_OBJ must exist before any value handler synchronises on it.
        TAKE_OBJ = new Object();
        refStatus = -10;
        initCollapseableLayout(21, 21, 1, 3, 0, 20, 
                new double[] { 15.0, 20.0, 5.0, 80.0 }, new boolean[] { true, false, true, false});
        activeThCount = -1;
        spin1IntervalValue = 0;
        
        

        confirmationListener = new BeanConfirmationListenerImpl();
        selListener = new SelectionListenerImpl();
        
        alarmMode = -1;
        

        
        useProgressBar = true;
        
        tabName = new JLabel();
        addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
        tabName.setHorizontalAlignment(SwingConstants.CENTER);
        
        DISPLAY_LINES = 6;
        selectedAlarmVideo = -1;
        selectedAlarmAudio = -1;
        
        // Four entries although only two thumbnail boxes exist; BackgroundPlayerPanelUI also reads
        // entries 2 and 3.
        thChkVal = new int[] {0,0,0,0};
        lines = new int[] {0,0};
        pixels = new int[] {0,0};
        // -1 marks an unknown format. Timing, player size and status updates wait until a real
        // value arrives.
        workingFormat = new int[] {-1,-1};
        lastWorkingFormat = new int[] {-1,-1};
        inputStatus = new int [] {-1,-1};

        
        outTiming = -1;
        
        inToRefTiming_Lines = new int[] {0,0};
        inToRefTiming_Microsec = new double[] {0,0};
        inToRefTiming = new double[] {0,0};
        
        
        // -1 marks player states not yet received, so no player is resized before the first
        // thDynaState.
        thBusyState = new int[] {-1,-1,-1,-1};
                
        audioPresicion1 = new AudioCompressorLimiter();
        audioPresicion2 = new AudioCompressorLimiter();
        dynaAlmDisplay1 = new DynamicALMDisplay( 8, 15);
        dynaAlmDisplay2 = new DynamicALMDisplay( 8, 15);
        dynaRalmDisplay1 = new DynamicRALMDisplay(4);
        dynaRalmDisplay2 = new DynamicRALMDisplay(4);
        
        // All four RALM entries start active on both displays.
        for (int i = 0; i < 4; i++)
        {
            dynaRalmDisplay1.setRalmActive(i, true);
            dynaRalmDisplay2.setRalmActive(i, true);
        }
      
 
        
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
            
           
            
            // The thumbnail tab is disabled in solo mode, so the state queue and its thread are
            // created only otherwise; removeConfigPanel checks the same flag before stopping them.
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

    
    /**
     * Shows the rear panel name from the table matching the firmware generation: index 2 of the
     * older table and index 3 of the newer one are painted red. A value past the end of the table
     * leaves the field unchanged. It needs serviceVersion, so notifyAllDataArrived calls it after
     * reading the firmware.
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
     * Info tab with a read-only rear type field; addInfoTab can add more below it.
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
     * Adds a caller's panel below the rear type row. The Info tab must already exist, so this is
     * only usable after initComponents.
     */
    public void addInfoTab(JPanel pnl, String tabName)
    {

        pnlInfoTab.add(pnl, new MTGridLayoutConstraint(3, 0, 12, 36));
   
    }
        

    
    /**
     * Creates the video processing sliders and adds them to components so they receive values, but
     * does not place them. updateVideoProc adds the right set to the selected sub-tab once rgbMode
     * is known.
     */
    private void setupVProcPanel()
    {
        // -1 keeps updateVideoProc from laying anything out before vVideoMode arrives.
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

       
        // Switching between Basic and Advanced rebuilds the newly selected sub-tab.
        videoProcPane.addChangeListener( new ChangeListener(){
                @Override
                public void stateChanged(ChangeEvent ce)
                {
                    updateVideoProc();
                }}
        );
        
        
    }
 
    /**
     * Rebuilds only the visible sub-tab: its panel is emptied and refilled with the sliders for
     * the current mode. A Swing component has only one parent, so sliders used on both tabs move
     * to whichever tab was built last; this is why every tab switch rebuilds. Each added slider is
     * refreshed to show the current value.
     */
    private void updateVideoProc()
    {
        // Nothing is laid out during the bulk load, before the tab pane exists, or before the
        // video mode is known.
        if (allDataInProgress==true || videoProcPane == null || rgbMode == -1)
        {
           return; 
        }
        
        int idx = videoProcPane.getSelectedIndex();
                
        if (idx == 0)
        {
            vProcBasicPanel.removeAll();
            
            // Mode 0 shows overall gain, luma, chroma, black offset and hue. Other modes replace
            // chroma, offset and hue with the blue and red gains.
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
            
            vProcBasicPanel.validate();
            vProcBasicPanel.invalidate();
            vProcBasicPanel.repaint();
        }
        else if (idx == 1)
        {
            vProcAdvPanel.removeAll();
            
            
                // In mode 0 the Advanced tab starts with the Y gain slider, and other modes reuse
                // the luma slider. Both variants add the blue and red gains and the three offsets.
                if (rgbMode == 0)
                {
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
     * Reloads all data for a slider just re-added to a panel, then marks its layout for update.
     */
    private void refresh(MTSliderH bean)
    {
        bean.processAllData();
        bean.validate();
        bean.invalidate();
   
    }

	/**
	 * Paints the LCD background behind the switch diagram, skipping paints during the bulk load.
	 */
	class LCDPanelUI extends PanelUI
	{
		LCDUI lcdUI=new LCDUI();
		public void paint(Graphics g,JComponent c) 
		{ 
			if (allDataInProgress) return;
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	/**
	 * Sends each value picked on the return duration slider. The slider is in send-only mode and
	 * asks for the last received value through getLastReceivedValue.
	 */
	class RangeListenerImpl implements RangeControlledListener
	{
		public void valueSelected(RangeControlledObject source, int value) 
		{
			if(source==spin1Interval)
			{
				sendProxyMessage("dSwitchToRet_D", new Integer(value));
			}
		}

		public int getLastReceivedValue(RangeControlledObject source) 
		{
			if(source==spin1Interval) return spin1IntervalValue;
			return -1;
		}
	}
	/**
	 * For state 3, draws a raised blue square over the middle three fifths of the button before
	 * the normal button painting. A 50 by 25 button gets a 30 by 15 square at (10, 5); buttons
	 * under 5 pixels in either direction skip it.
	 */
	class ControlBasicPanelUI extends MetalButtonUI
	{
		public void paint(Graphics g, JComponent c)
		{
			ControlButton btn=(ControlButton)c;
			
			// state 3 draws a blue marker inside the button
			if(btn.state==3)
			{
				int w= btn.getWidth()/5;
				int h= btn.getHeight()/5;
				if(w!=0 && h!=0)
				{
					g.setColor(Color.BLUE);
					g.fill3DRect(w,h, w*3, h*3,true);
				}
			}
			super.paint(g, c);
			
			
		}
	}

	/**
	 * Builds four channel-pair tabs, each with a Levels sub-tab holding two pair groups of two
	 * level controls and a lock checkbox, plus an Audio Embed tab with two word length choices.
	 * For i = 1 the pairs are 2 and 3, titled CH 5-6 and CH 7-8, using level keys 4 to 7 and lock
	 * keys 2 and 3.
	 */
	private void setupAudioProcPanel()
	{
		JPanel pnl=insertTab(7, "Audio Processing", 10, 4);
		
		JTabbedPane audioProcPane=new JTabbedPane();
		audioProcPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioProcPane,new MTGridLayoutConstraint(0, 0, 9,4));
		
		JPanel[] audioProcTabs=new JPanel[4];

		int i;
		for(i=0; i<4; i++)
		{
			audioProcTabs[i]=createTab(audioProcPane, CH_PAIRS[i], 1, 1);
			JTabbedPane tabPane=new JTabbedPane();
			tabPane.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1,1));
			JPanel pnlAudioLevels=createTab(tabPane, "Levels",8,4);

			// Pair index first, then its first channel at pair*2; the second channel follows at ch
			// + 1.
			int pair=i*2;
			JPanel pnlA=createGroupPane(pnlAudioLevels,CH_PAIRS2[pair],3,4,0,0,4,4);
			int ch=pair*2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],0,0,1,4,5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],1,0,1,4,5);
			try
			{
				MTCheckBox chkBox=(MTCheckBox) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],AUDIO_LOCK_KEYS_I[pair],2,0,1,1,2);
				chkBox.setFramed(false);
			}
			catch(Exception e)
			{
				log.error("fillAudioLevelPanel", e);
			}

			pair=i*2+1;
			pnlA=createGroupPane(pnlAudioLevels,CH_PAIRS2[pair],3,4,4,0,4,4);
			ch=pair*2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],0,0,1,4,5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],1,0,1,4,5);
			try
			{
				MTCheckBox chkBox=(MTCheckBox) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],AUDIO_LOCK_KEYS_I[pair],2,0,1,1,2);
				chkBox.setFramed(false);
			}
			catch(Exception e)
			{
				log.error("fillAudioLevelPanel", e);
			}
		}

		
		try
		{
			JPanel pnlAudioEmbed=createTab(audioProcPane, "Audio Embed",9,5);
			insertItem(pnlAudioEmbed,"aWordLenOut1L","aWordLenOut1L_INFO", 1, 1, 1, 3,7);
			insertItem(pnlAudioEmbed,"aWordLenOut2L","aWordLenOut2L_INFO", 2, 1, 1, 3,7);
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * Builds two thumbnail players inside a container with no layout manager, with positions set
	 * by layoutThumbnailWindows, plus their checkboxes and the thumbnail settings. In solo mode
	 * the tab is disabled.
	 */
	private void setupThumbail()
	{
		try
		{
			JPanel pnl=insertTab(12, "Thumbnail",14, 2);
			if (isSolo)
			{
				pnlTabs[12].setEnabled(false);		
			}
			JPanel pnlPlayer=createGroupPane(pnl,"Player",1,4,10,0,1,2);
			pnlPlayerContainer=new JPanel();
			pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
			pnl.add(pnlPlayerContainer,new MTGridLayoutConstraint(0, 0, 10, 2));
			// Absolute positioning: layoutThumbnailWindows sets each player's bounds and
			// BackgroundPlayerPanelUI draws their titles at matching places.
			pnlPlayerContainer.setLayout(null);
			thPlayer=new ThumbnailPlayer[2];
			int i;
			for(i=0; i<2; i++)
			{
				thPlayer[i]=new ThumbnailPlayer("HCO1821_"+(i));
			}
			JPanel pnlControl=createGroupPane(pnl,"Control",4,4,11,0,3,2);
			thChk=new CheckBox2[2];
			for(i=0; i<2; i++)
			{
				// Each box reports to selListener, which stores the choice in thChkVal and starts
				// or stops the matching player.
				thChk[i]=new CheckBox2(TH_GRP[i], 1, 1, 0, 0,false,null);
				thChk[i].addSelectionListener(selListener);
				pnlPlayer.add(thChk[i],new MTGridLayoutConstraint(0, i, 1,1)); 
			} 
			MTCheckBox ch=(MTCheckBox) insertItem(pnlControl, "dThumbnailInput1","dThumbnailInput1_INFO",0,0,1,1,2);
			ch.setFramed(false);
			ch=(MTCheckBox) insertItem(pnlControl, "dThumbnailInput2","dThumbnailInput2_INFO",0,1,1,1,2);
			ch.setFramed(false);
			MTComboBox cmb=(MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO",1,0,2,1,7);
			cmb.setTitle("Mode");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO",1,1,2,1,7);
			cmb.setTitle("Format");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO",1,2,2,1,7);
			cmb.setTitle("Quality");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO",1,3,2,1,7);
			cmb.setTitle("Refresh Rate");
			cmb.setCellsForComponents(0, 1);
			
			// The slot part of this text is replaced when dTakeStreamCtrlSlot arrives.
			chkTakeControl=new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]",1,1,0,0,false,null);
			chkTakeControl.addSelectionListener(selListener);
			pnlControl.add(chkTakeControl,new MTGridLayoutConstraint(3, 0, 1,4)); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Factory and user preset controls. The Profiles button opens the profile transfer window
	 * through actionPerformed.
	 */
	private void setupPresetsPanel()
	{
		JPanel pnl=insertTab(17, "Factory / Presets", 10, 6);


		insertItem(pnl, "dLoadFactory","dLoadFactory_INFO",1,2,1,2,18);
		JPanel x=new JPanel();
		x.setLayout(new MTGridLayout(4,2));

		pnl.add(x, new MTGridLayoutConstraint(2,2,2,2));

		JLabel lbl=new JLabel("User Presets");
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0,0,1,2));

		MTComboBox cmb= (MTComboBox) insertItem(x, "dUserMode", "dUserMode_INFO",1,0,1,2,7);
		try
		{
			cmb.setFramed(false);
			cmb.setCellsForComponents(0,1);
			cmb.setUseInset(false);
		}
		catch(Exception e)
		{

		}
		insertItem(x, "dLoadConfig","dLoadConfig_INFO",2,0,1,1,18);
		insertItem(x, "dSaveConfig","dSaveConfig_INFO",2,1,1,1,18);
		
		btnProfiles=new JButton("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		x.add(btnProfiles, new MTGridLayoutConstraint(3,0,1,2));
	}
	
	/**
	 * The operation mode choice asks for confirmation first through confirmationListener. From
	 * firmware 200, updateFWrelatedParameters adds the single input choice below it.
	 */
	private void setupOpModePanel()
	{
		pnlOpMode=insertTab(3, "Operation Mode", 12, 8);
		chOpMode=(MTBChoice)insertItem(pnlOpMode, "vFormatTypeIn", "vFormatTypeIn_INFO", 2,2,2,4,4);
		chOpMode.setBeanConfirmationListener(confirmationListener);
	}


	/**
	 * Builds the switch tab: the painted switch diagram on the left and, on the right, tabs for
	 * manual take, automatic return and preview output. The four manual buttons share one
	 * ControlBasicPanelUI and report to actionPerformed; Take applies the armed buttons and
	 * lblTake shows the countdown.
	 */
	private void setupSwitchPanel()
	{
		JPanel pnl=insertTab(0, "Switch", 12, 20);
		
		try
		{
		// Created first because arm and display use it as soon as a button is pressed.
		takeTimer=new TakeTimer();

		pnlSwitch=new JPanelSwitch();
		pnlSwitch.setUI(new LCDPanelUI());
		pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));
		
		JTabbedPane pane=new JTabbedPane();
		pane.setFont(MTBeanConstants.fnt10);
		pnl.add(pane,new MTGridLayoutConstraint(5, 0, 7,20));
		
		JPanel pnlSelect=new JPanel();
		pane.addTab("Select", pnlSelect);
		pnlSelect.setLayout(new MTGridLayout(16, 6));
		
		JPanel pnlProgOut=createGroupPane(pnlSelect, "Program Output",18,6,0,0,11,6);
		// Program output toggle. A change goes through select, which asks for confirmation before
		// sending vPayLoad.
		tglSwitch=new ToggleGroup(null, 3,false, true);
		tglSwitch.addSelectionListener(this);
		pnlProgOut.add(tglSwitch, new MTGridLayoutConstraint(0,0,5,3));
		
		pnlManual=createGroupPane(pnlProgOut,"Manual switch",11,6,5,0,13,3);


		ControlBasicPanelUI btnUI=new ControlBasicPanelUI(); 
		
		tglIn1=createButton("1");
		tglIn1.setUI(btnUI);
		tglIn2=createButton("2");
		tglIn2.setUI(btnUI);
		tglSlate=createButton("<html>&nbsp;&nbsp;&nbsp;Service &nbsp;&nbsp;&nbsp;Slate</html>");
		tglSlate.setUI(btnUI);
		tglOverlay=createButton("Overlay");
		tglOverlay.setUI(btnUI);

		pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,3,2));
		pnlManual.add(tglIn2, new MTGridLayoutConstraint(3,0,3,2));
		pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
		pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));

		btnTake=new JButton("Take");
		btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
		btnTake.setMargin(new Insets(btnTake.getMargin().top, 0, btnTake.getMargin().bottom, 0));
		btnTake.addActionListener(this);

		pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));

		lblTake=new JLabel();
		pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
		

		so_lblPreview=new JLabel();
		so_lblPreview.setFont(MTBeanConstants.fnt10);
		so_lblPreview.setHorizontalAlignment(SwingConstants.CENTER);
		pnlProgOut.add(so_lblPreview, new MTGridLayoutConstraint(0, 3, 2, 3));

		so_previewPanel=new JPanel();
		pnlProgOut.add(so_previewPanel, new MTGridLayoutConstraint(2, 3, 16, 3));
		// Absolute positioning: showPreview centres the preview panel by setting its bounds.
		so_previewPanel.setLayout(null);

		JPanel pnlAuto=new JPanel();
		pane.addTab("Config Auto", pnlAuto);
		pnlAuto.setLayout(new MTGridLayout(10, 4));
		insertItem(pnlAuto, "vSwitchMode","vSwitchMode_INFO",0,1,3,2,4);
		// Send-only slider whose text comes from getCustomizedText, so a value of 75 shows as
		// 16mn.
		spin1Interval=new Slider2(true, "Switch Return Duration (0 sec - 10 mn)",true,false,1,1,0,0,1,1);
		pnlAuto.add(spin1Interval,new MTGridLayoutConstraint(3, 0, 2,4));
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		spin1Interval.getTextField().setEditable(false);
        RangeListenerImpl rangeListsner=new RangeListenerImpl();
		spin1Interval.addRangeControlledListener(rangeListsner);
		spin1Interval.setCustomizedTextProvider(this);
		
		
		JPanel pnlPreview=new JPanel();
		pane.addTab("Preview Output", pnlPreview);
		pnlPreview.setLayout(new MTGridLayout(10, 4));
		insertItem(pnlPreview, "vPreviewOutput","vPreviewOutput_INFO",0,1,5,2,4);
		}
		catch(Exception ex)
		{
			
		}
	}
	
	/**
	 * Narrow-margin button that reports to actionPerformed.
	 */
	private ControlButton createButton(String x)
	{
		ControlButton btn=new ControlButton(x); 
		btn.setFont(MTBeanConstants.fnt10);
		btn.setMargin(new Insets(btn.getMargin().top, 0, btn.getMargin().bottom, 0));
		btn.addActionListener(this);
		return btn;
	}
	
	private void setupReferencePanel()
	{
		try
		{
			JPanel pnl=insertTab(4, "Reference", 10, 6);
			insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 1,1,3,4,4);

			insertItem(pnl, "dUrsType", "dUrsType_INFO", 4,1,2,4,4);

		}
		catch(Exception ex)
		{
			
		}
	}
	/**
	 * Two text lines with each input's timing against the reference, the output timing choice, and
	 * a painted display drawn by TimingDiaplyUI from the values processTiming computes.
	 */
	private void setupTimingPanel()
	{
		JPanel pnl=insertTab(2, "Timing", 10, 8);
		JLabel lblT1=new JLabel("Input 1 timing:");
		lblTIming1=new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1,2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1,3));

		JLabel lblT2=new JLabel("Input 2 timing:");
		lblTIming2=new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1,2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1,3));
		
		MTComboBox cmb=(MTComboBox) insertItem(pnl, "vVTiming", "vVTiming_INFO", 8, 2, 1, 4,7);
		cmb.setCellsForComponents(2, 2);
		try
		{
			cmb.setTitle("Output Timing");
		}
		catch(Exception ex)
		{
			log.error("setupTimingPanel", ex);
		}
		
		pnlDisplay=new JPanel();
		pnl.add(pnlDisplay, new MTGridLayoutConstraint(2, 1, 5,6));

		pnlDisplay.setUI(new TimingDiaplyUI());
	}

    // event listener for alarm selection in audio / video panel list
    // called when a row is selected, reflects the change in the respective control panel
    class AlarmSelectListenerImpl
        implements AlarmSelectListener {
        public void alarmSelected(AlarmsPanel source, int row) {
            if (source == pnlVideo) {
                refreshAlarmControl_V(row);
            } else if (source == pnlAudio) {
                refreshAlarmControl_A(row);
            }
        }
    }
      
    // -----------------------------------------------------------------
    // Builds the Options tab with the Clean Switch, Dynamic Processing
    // and Audio/Video proc-amp option panels.
    private void setupOptionPanel()
    {
        // Each OptionPanel sends its key through sendOptionKeyMessage and reports cancel through
        // cancelOption. newVal feeds their serial number and enabled state.
        JPanel pnlOptions = insertTab(16, "Options", 1, 1);
        
        JTabbedPane pane = new JTabbedPane();
        pnlOptions.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
        pane.setFont(MTBeanConstants.fnt10);
        
        JPanel option1 = createTab(pane, "Clean Switch", 13, 1);        
        String warning =
				"Warning: If you disable the Clean Switch option, " +
				"you will need to enter the license key again to reactivate it.";      
      
		csOptionPanel = new OptionPanel(
                 10,
                 4,
                 "Clean Switch activation",
		"HCO-1831-OPT-CS(Clean Switch Option)." +
				"\nHCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions between two video sources of the same format." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "Clean Switch is Activated",
                 "Clean Switch is not Activated"                 
                );		
                 
       csOptionPanel.setOptionPanelListener(this);
		
       option1.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));       
       JPanel option2 = createTab(pane, "Dynamic Processing", 13, 1);       
       warning =
				"Warning: If you disable the DYNAMICS PROCESSING option, " +
				"you will need to enter the license key again to reactivate it.";      
      
	  oppIAP = new OptionPanel(
                 10,
                 4,
                 "Dynamic Processing activation",
		"HCO-1831-OPT-DP ( Dynamic Processing Option )." +
				"\nHCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "DYNAMICS PROCESSING is Activated",
                 "DYNAMICS PROCESSING is not Activated");
        oppIAP.setOptionPanelListener(this);
		
       option2.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));
       
       JPanel option3 = createTab(pane, "Audio/Video Proc", 13, 1);       
       warning =
				"Warning: If you disable the Audio/Video option, " +
				"you will need to enter the license key again to reactivate it.";      
      
	  oppAV = new OptionPanel(
                 10,
                 4,
                 "Audio/Video proc-amp activation",
		"HCO-1831-OPT-PROC (Audio/Video proc-amp option)." +
				"\nHCO-1831-OPT-PROC is a software option that enables the audio and video proc-amp functions on the HCO-1831 card." + 
                 "\nFor additional details, please consult our Web site at http://www.vendor-site.example."  + 
                 "\n\nTo activate the option on this card, please contact Northwind Devices Customer Service at +1-555-010-0142, and specify card serial number: ",
                 warning     ,              
                 "Audio/Video proc amp is Activated",
                 "Audio/Video proc amp is not Activated");
        oppAV.setOptionPanelListener(this);
		
       option3.add(oppAV, new MTGridLayoutConstraint(0, 0, 8, 1));
    }
    
    /**
     * Sends the option key entered in the given option panel to the card.
     */
    public void sendOptionKeyMessage(OptionPanel panel, String key) {
        // Picks the key by panel identity: clean switch, audio/video processing or dynamic
        // processing. A panel matching none is ignored.
        if (panel == csOptionPanel) {
            sendProxyMessage("dCleanSwitchKeys" , key);
        } else if (panel == oppAV) {
        	sendProxyMessage("dVidOptionKeys" , key);
        } else if (panel == oppIAP) {
            sendProxyMessage("dIAPKeys" , key);
        }
    }
    
   /**
    * Only the clean switch panel has a cancel command; a cancel from the other panels sends
    * nothing.
    */
   public void cancelOption(OptionPanel panel) {
        if (panel == csOptionPanel) {
            sendProxyMessage("dCleanSwitchCancel", new Integer(1));
        }      
    }      
  
    // -----------------------------------------------------------------
    // This panel populates with the sub panels for Video/Audio/etc alarms
    // and configures some of the components. 
    private void setupAlarmsPanel()
    {
        JPanel pnl = insertTab(1, "Alarms", 1, 1);
        
        paneAlarms = new JTabbedPane();
        pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
        paneAlarms.setFont(MTBeanConstants.fnt10);
        
        // One listener serves both tables; it tells them apart by the panel passed in.
        alarmClickListener = new AlarmSelectListenerImpl();
        pnlAlarmControlContainer1 = new JPanel();
        pnlAlarmControlContainer2 = new JPanel();
        pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
        pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());
        
        pnlVideo = new AlarmsPanel(alarmClickListener);
        pnlAudio = new AlarmsPanel(alarmClickListener);
        
        // Video rows use the parameter indices of INPUT_TGL_TO_PARAM_CONV, so the fifth row, Black
        // Detect, binds parameter 5.
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0],INPUT_NAMES_VID[0], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1],INPUT_NAMES_VID[1], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2],INPUT_NAMES_VID[2], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3],INPUT_NAMES_VID[3], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4],INPUT_NAMES_VID[4], true, true);
        pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5],INPUT_NAMES_VID[5], true, true);
        
        // Audio rows bind parameters 7 to 26, one per name in INPUT_NAMES_AUD: row 0 gets 7 and
        // row 19 gets 26.
        for (int x = 7, i = 0; x < 27; x++, i++) {
            pnlAudio.model.addAlarm(x, INPUT_NAMES_AUD[i], true, true);
        }
        
        paneAlarms.addTab("Video", pnlVideo);
        paneAlarms.addTab("Audio", pnlAudio);
        paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());
        
        try {
            JPanel pnlMode = new JPanel();
            pnlMode.setLayout(new MTGridLayout(10,6));
            paneAlarms.addTab("IN1 -> IN2", pnlMode);
            
            chkAlarmMode = (MTCheckBox) insertItem(pnlMode, "dAlarmMode", "dAlarmMode_INFO", 1, 1, 1, 4, 2);
            chkAlarmMode.setBeanConfirmationListener(confirmationListener);
        } catch (Exception e) {
            
        }
        
        // The two card containers can sit in only one tab at a time. Each switch to Video or Audio
        // therefore moves them into that tab's slots and reselects the remembered row, which also
        // shows the matching cards.
        paneAlarms.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent ch) {
                int idx = paneAlarms.getSelectedIndex();
                
                if (idx == 0) {
                    pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
                    
                    // The video list shrinks once the bulk load ends, so a remembered row past its
                    // end falls back to 0.
                    if (selectedAlarmVideo == -1 || selectedAlarmVideo >= pnlVideo.model.list.size()) {
                        selectedAlarmVideo = 0;
                    }
                    
                    pnlVideo.table.setRowSelectionInterval(selectedAlarmVideo, selectedAlarmVideo);
                    refreshAlarmControl_V(selectedAlarmVideo);
                } else if (idx == 1) {
                    pnlAudio.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
                    
                    if (selectedAlarmAudio == -1) {
                        selectedAlarmAudio = 0;
                    }
                    
                    pnlAudio.table.setRowSelectionInterval(selectedAlarmAudio, selectedAlarmAudio);
                    refreshAlarmControl_A(selectedAlarmAudio);
                }
            }
        });
        
        // Basic panels serve alarms without settings, so their controls start disabled.
        basicPanel1_V = new LevelAlarmPanel();
        basicPanel1_V.chkEnable.setBeanEnabled(false);
        basicPanel1_V.cmbLedColor.setBeanEnabled(false);
        basicPanel1_V.rbLevel.setBeanEnabled(false);
        levelPanel1_V = new LevelAlarmPanel();
        durationPanel1_V = new DurationAlarmPanel();
        durationPanelCustom1_V = new DurationAlarmPanel2();
        
        thDurationPanel1_V = new ThresholdDuration();
        formatPanel1 = new FormatSelectionParameterPanel(0);
        
        basicPanel2_V = new LevelAlarmPanel();
        basicPanel2_V.chkEnable.setBeanEnabled(false);
        basicPanel2_V.cmbLedColor.setBeanEnabled(false);
        basicPanel2_V.rbLevel.setBeanEnabled(false);
        levelPanel2_V = new LevelAlarmPanel();
        durationPanel2_V = new DurationAlarmPanel();
        durationPanelCustom2_V = new DurationAlarmPanel2();
        
        thDurationPanel2_V = new ThresholdDuration();
        formatPanel2 = new FormatSelectionParameterPanel(1);
        
        // These card names must match those passed to CardLayout.show in refreshAlarmControl_V and
        // refreshAlarmControl_A.
        pnlAlarmControlContainer1.add(basicPanel1_V, "BASIC_PANEL");
        pnlAlarmControlContainer1.add(levelPanel1_V, "LEVEL_PANEL");
        pnlAlarmControlContainer1.add(durationPanel1_V, "DURATION_PANEL");
        pnlAlarmControlContainer1.add(durationPanelCustom1_V, "DURATION_PANEL_CUSTOM");
        pnlAlarmControlContainer1.add(thDurationPanel1_V, "THRESHOLD_DURATION_PANEL");
        pnlAlarmControlContainer1.add(formatPanel1, "FORMAT_PANEL");
        
        pnlAlarmControlContainer2.add(basicPanel2_V, "BASIC_PANEL");
        pnlAlarmControlContainer2.add(levelPanel2_V, "LEVEL_PANEL");
        pnlAlarmControlContainer2.add(durationPanel2_V, "DURATION_PANEL");
        pnlAlarmControlContainer2.add(durationPanelCustom2_V, "DURATION_PANEL_CUSTOM");
        pnlAlarmControlContainer2.add(thDurationPanel2_V, "THRESHOLD_DURATION_PANEL");
        pnlAlarmControlContainer2.add(formatPanel2, "FORMAT_PANEL");
        
        // Video is the first tab, so it owns the containers at start.
        pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
    }
    
    // Prepare the Configuration panel for displaying information about the currently
    // selected alarm and pick the correct configuration window
    @Override
    protected void notifyAllDataArrived()
    {
        // While super delivers every stored value, the flag makes the handlers store values
        // without redrawing. The calls below then do each redraw once.
        allDataInProgress = true;
        
        super.notifyAllDataArrived();
        
        allDataInProgress = false;
        
        // The first video row is dropped here, so afterwards row 0 is Video Error and
        // refreshAlarmControl_V shifts every row by one.
        pnlVideo.model.list.remove(0);
        
        pnlVideo.table.setRowSelectionInterval(0,0);
        refreshAlarmControl_V(0);
        
        processTiming();
        processAlarmLevel();
        
        refreshAlmMMRadio(0);
        refreshAlmMMRadio(1);
        
        lblStatus.setText(null);
        
        updateVideoProc();
        
        // The shared compressor widget moves to the channel tab that is selected and is redrawn
        // for that channel; the 9-16 pane adds 8 to its tab index.
        JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
        
        if (pnl != null) {
            pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
            refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
        }
        
        pnl = pnls916[dynaPane916.getSelectedIndex()];
        
        if (pnl != null) {
            pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
            refreshAP(audioPresicion2, 8 + dynaPane916.getSelectedIndex());
        }
        
        // Null texts become empty, so the refresh methods below and the edit dialogs always get a
        // string.
        if (slateText == null) {
            slateText = "";
        }
        
        if (failText == null) {
            failText = "";
        }
        
        if (overlayText == null) {
            overlayText = "";
        }
        
        processBGColor_Slate();
        processBGColor_Fail();
        refreshSlateText();
        refreshFailText();
        refreshOverlayText();
        refreshOverlayPosition();
        
        processControlButtons();
        
        // The firmware version is read before the steps below, because each of them branches on
        // serviceVersion.
        try {
            MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
            
            if (fwCard != null) {
               // For example, major 2, middle 0, minor 5 gives 205.
               serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
            } else {
               serviceVersion = 100;
            }
            
            
        } catch (Exception ex) {
            log.error("notifyAllDataArrived", ex);
        }
        
        updateFWrelatedParameters();
            
        updateStatusLabel(0);
        updateStatusLabel(1);
        
        refreshRear();
        processAlarmMode();
        setTabsEnabled();
    }
      
    /**
     * Before firmware 200 both processing option panels are simply shown as enabled. From 200 the
     * single input layout is applied, and a vSingleInputMode choice is built at run time: it is
     * registered under both its keys in beansCloned, bound to the proxy, and filled by
     * processAllData.
     */
    private void updateFWrelatedParameters() {
        if (serviceVersion < 200) {
            oppAV.setOptionEnabled(true);
            oppIAP.setOptionEnabled(true);
            
        } else {
            processSingleModeInput();
            
            MTBChoice ch = new MTBChoice();
            
            try {
                ch.setParamID("vSingleInputMode");
                ch.setParamIDInfo("vSingleInputMode_INFO");
            } catch (Exception e) {
                log.error("updateFWrelatedParameters", e);
            }
            
            beansCloned.put("vSingleInputMode", ch);
            beansCloned.put("vSingleInputMode_INFO", ch);
            
            ch.setProxy(proxy);
            
            pnlOpMode.add(ch, new MTGridLayoutConstraint(5, 2, 2, 4));
            ch.processAllData();
            pnlOpMode.validate();
            pnlOpMode.invalidate();
            pnlOpMode.repaint();
        }
    }
    
    /**
     * Rebuilds the manual switch buttons. Mode 0 lays out both input buttons; any other mode shows
     * only Input 1 at double width and hides the Input 2 levels in the diagram. Nothing changes
     * while the value is -1.
     */
    private void processSingleModeInput() {
        if (singleModeInput != -1) {
            pnlSwitch.lvlPanel2.showLevels = singleModeInput == 0;
            
            pnlManual.removeAll();
            
            if (singleModeInput == 0) {
                pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 3, 2));
                pnlManual.add(tglIn2, new MTGridLayoutConstraint(3, 0, 3, 2));
                pnlManual.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));
                pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));
                pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));
                pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));
                
                tglIn1.validate();
                tglIn1.invalidate();
                tglIn2.validate();
                tglIn2.invalidate();
            } else {
                pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 6, 2));
                pnlManual.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));
                pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));
                pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));
                pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));
                
                tglIn1.validate();
                tglIn1.invalidate();
            }
            
            pnlManual.validate();
            pnlManual.invalidate();
            pnlManual.repaint();
            pnlSwitch.repaint();
        }
    }
    
    /**
     * Recomputes both input offsets, then writes each as whole lines and a sub-line remainder with
     * the sign flipped. An offset of 3 lines and 0.5 shows as "-3 line and -0.5" followed by the
     * unit. When the input's timing alarm is gray or the reference status is not 1, the text reads
     * Not applicable.
     */
    private void processTiming() {
        
        if (allDataInProgress) {
            return;
        }
        
        String text;
        
        processTimingInput(0);
        processTimingInput(1);
        
        if (getColor(timingAlarm1) != Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[0] == 0 ? "0" : String.valueOf(-inToRefTiming_Lines[0])) +
                    " line and " + (inToRefTiming_Microsec[0] == 0.0 ? "0" :
                    decimalTimingFormat.format(-inToRefTiming_Microsec[0])) + " " + msec;            
        } else {
             text = "Not applicable";
        }
        
        lblTIming1.setText(text);
        
        if (getColor(timingAlarm2) != Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[1] == 0 ? "0" : String.valueOf(-inToRefTiming_Lines[1])) +
                    " line and " + (inToRefTiming_Microsec[1] == 0.0 ? "0" :
                    decimalTimingFormat.format(-inToRefTiming_Microsec[1])) + " " + msec;            
        } else {
             text = "Not applicable";
        }
        
        lblTIming2.setText(text);
        
        pnlDisplay.repaint();
    }

	/**
	 * Skipped until the input's format is known. It is computed only when both the input format
	 * and the routed output format are below ASI_SIGNAL; otherwise the previous values stay.
	 */
	private void processTimingInput(int input)
	{
		if(workingFormat[input] ==-1)return;
		// timing is only computed when neither input nor output is ASI
		if(workingFormat[input]<ASI_SIGNAL && workingFormat[inToOut]<ASI_SIGNAL)
		{
			// line/pixel
			double count = (lines[input]*NB_PIXELS_MAX[workingFormat[input]] + pixels[input]);
			// corr is the output timing offset, TIMING_OUT[outTiming] lines, expressed in input
			// pixel units: output line length times the input/output sampling frequency ratio.
			// outTiming must already hold an index from vVTiming.
			double corr = TIMING_OUT[outTiming]*NB_PIXELS_MAX[workingFormat[inToOut]]*SAMPLING_FREQ[workingFormat[input]]/SAMPLING_FREQ[workingFormat[inToOut]];
			double tmp = (count-corr)/NB_PIXELS_MAX[workingFormat[input]];
			// roll over
			if(tmp <0)	{
				tmp+=NB_LINES_MAX[workingFormat[input]];
			}
			// Results are wrapped into (-N/2, N/2] for N lines per frame. With 525 lines, 1000
			// pixel units per line, a raw 524 lines and no correction, tmp = 524 is above 262.5
			// and becomes -1, one line early rather than 524 late.
			if(tmp >NB_LINES_MAX[workingFormat[input]]/2.0)	{
				tmp-=NB_LINES_MAX[workingFormat[input]];
			}
			// The int cast truncates toward zero, so -1.25 gives -1 line with a -0.25 line
			// remainder, which is turned into time as pixels per line over the sampling frequency.
			inToRefTiming_Lines[input]   = (int) tmp;
			inToRefTiming_Microsec[input] = (tmp- inToRefTiming_Lines[input])*NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]];
			inToRefTiming[input] = tmp;
		}
	}
	

	/**
	 * Only repaints the switch diagram, whose level circles read the levels stored by setLevels.
	 */
	private void processAlarmLevel()
	{
		if (allDataInProgress) return;
		pnlSwitch.repaint();

	}	
	/**
	 * Builds the six-item status dashboard and reserves pnlDB in the right panel, where
	 * showProgressBar later swaps the dashboard in and out. The integer arrays are category tables
	 * passed as given.
	 */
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
		components.add(board);

		pnlDB = new JPanel ();
		pnlDB.setLayout(new MTGridLayout(1,1));
		addInsideRightPanel(pnlDB,new MTGridLayoutConstraint(0,0,2,1));
		
		return board;
	
	}
	/**
	 * Swaps pnlDB between the progress bar and the dashboard. Synchronising on pnlDB keeps two
	 * calls from interleaving their removeAll and add, and on false the dashboard reloads all its
	 * data.
	 */
	protected void showProgressBar(boolean b)
	{
		synchronized(pnlDB)
		{
			if (b)
			{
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
				dBoard.processAllData();
				pnlDB.validate();
				pnlDB.invalidate();
				dBoard.validate();
				dBoard.invalidate();
			}
		}
	}	

	
	/**
	 * Registers a hidden listener for each card key that has no visible bean. All share one
	 * Status_Choice_Adapter, so each such value reaches its newVal or newInfo. The take-control
	 * choice processor is kept in a field so the checkbox can send through it.
	 */
	private void setupProxyProcessors()
	{
		GenericProxyProcessor pp;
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
	
	/**
	 * Sends a SET for one key. A RemoteException is logged and not passed on, so callers get no
	 * failure signal.
	 */
	private void sendProxyMessage(String key, Object val)
	{
		try
		{
  			proxy.setParameter(key,"SET",val);
		}
		catch(RemoteException rex)
		{
  		    log.error("sendProxyMessage", rex); 
		}
	}
	/**
	 * Enables tabs from the operation mode and the licences. Mode 0 enables the Video, Audio and
	 * IN1 -> IN2 alarm tabs, Reference, Slate and, when not solo, the thumbnail and RALM tabs;
	 * mode 1 also jumps to the Global alarm tab. Timing needs mode 0 plus an enabled, licensed
	 * clean switch. Before firmware 200 the processing tabs follow the mode alone; from 200, tabs
	 * 6 and 7 also need procOption 1 and tabs 8 and 9 need iapOption 1.
	 */
	private void setTabsEnabled()
	{
    boolean b= panelOpMode==0;
  	paneAlarms.setEnabledAt(0,b);
  	paneAlarms.setEnabledAt(1,b);
  	paneAlarms.setEnabledAt(3,b);
  	if(panelOpMode==1) paneAlarms.setSelectedIndex(2);
  	pnlTabs[4].setEnabled(b);
  	if(!isSolo)
  	{
    	pnlTabs[13].setEnabled(b);
    	pnlTabs[12].setEnabled(b);
    }
  	pnlTabs[2].setEnabled(b&panelCsEnabled==1&csOption==1);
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
	/**
	 * alarmMode 0 shows the Input 2 slots and titles the first one Input 1; other values hide them
	 * and title it Input 1&2. From firmware 200, Input 2 additionally needs singleModeInput 0.
	 */
	private void processAlarmMode()
	{
		if (allDataInProgress) return;
		
		boolean in1In2 = alarmMode==0?true:false;
		pnlVideo.borderPanel2.setVisible(in1In2);
		pnlAudio.borderPanel2.setVisible(in1In2);
		
		pnlVideo.borderPanel1.setBorderTitle(in1In2?"Input 1":"Input 1&2");
		pnlAudio.borderPanel1.setBorderTitle(in1In2?"Input 1":"Input 1&2");
		if(serviceVersion>=200)
		{
	    pnlVideo.borderPanel2.setVisible(singleModeInput==0&&in1In2);
	    pnlAudio.borderPanel2.setVisible(singleModeInput==0&&in1In2);	  
    }  
	}
	
	/**
	 * Handles the program output toggle. It asks for confirmation, sends vPayLoad on OK, and calls
	 * updateValue(null) on cancel instead of sending. Swing gives OK_OPTION and YES_OPTION the
	 * same value, so the comparison holds for OK.
	 */
	public void select(SelectableObject source,int selectedIndex)
	{
		try
		{
      if (source == tglSwitch)
      {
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
	
	/**
	 * Mirrors the selected tab's text in the header label.
	 */
	protected void tabSelected (Toggle t){
		 tabName.setText(t.getText());
	}

	/**
	 * Dispatches buttons by identity. A source matched by none of the named buttons is looked up
	 * among the four reset buttons, and the matching meter counter is reset.
	 */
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
				try
				{
					setParameter("dDynamicAlmEnabled","SET",new Integer (1));
				}
				catch(Exception ex){
					
				}
			}
		else
		  { 
			     int idx =-1;
			     for(int i=0;i<4;i++)
			       if(e.getSource() == btnReset[i]) idx=i;
			     if(idx!=-1)vuMeters[idx].resetCounter();
      }  
		
	}
	
	/**
	 * Opens one profile transfer window at a time, using the card's firmware data; nothing opens
	 * if the firmware cannot be read. The list offers the current profile and five user profiles.
	 */
	private void showProfile ()
	{
		if (profiler != null) return;
		try
		{
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter (new MTFirmwareData(100));
			if (fw != null)
			{
				profiler = new ProfileTransferPanel(super.proxy,"HCO1831",true,new ProfileOwner(),fw);	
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
		/**
		 * Called when the window closes, which lets showProfile open a new one.
		 */
		public void profileWIndowClosed ()
		{
			profiler = null;
		}
		
		/**
		 * Returns true whenever the window is open, so compared profiles are reported equal
		 * regardless of their data.
		 */
		public boolean isEquals (Object outgoingData, Object incomingData)
		{
			if (profiler == null) return false;
			return true;
		}
		
		
	}

	/**
	 * Header for an input column: the input name over the Alarm/Level/Status strip. The same panel
	 * is returned for every call.
	 */
	class TitleTableHeaderRenderer implements TableCellRenderer {

		JPanel pnl = new JPanel();

		TitleTableHeaderRenderer(String input) {
			pnl = new JPanel();
			pnl.setLayout(new MTGridLayout(2, 1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(JLabel.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);
			pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			return pnl;
		}

	}

	/**
	 * A table of alarms with a click handler, a name label and two bordered slots, Input 1 and
	 * Input 2, into which addPanels places the shared card containers.
	 */
	@SuppressWarnings("serial")
	class AlarmsPanel extends JPanel {

		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;

		AlarmSelectListener listener;

		MTGenericPanel.InsetBorderedPanel borderPanel1, borderPanel2;

		AlarmsPanel(AlarmSelectListener listener) {
			this.listener = listener;
			setLayout(new MTGridLayout(20, 2));
			model = new AlarmsTableModel();
			table = new JTable(model);
			table.getTableHeader().setReorderingAllowed(false);
			JTableHeader th = table.getTableHeader();
			// A 30-pixel header leaves room for the two rows of TitleTableHeaderRenderer.
			th.setPreferredSize(new Dimension(th.getPreferredSize().width, 30));
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer(
					"INPUT 1");
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);

			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer(
					"INPUT 2");
			table.getColumnModel().getColumn(2).setHeaderRenderer(
					tableHeadRend2);

			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));
			// Only mouse clicks drive the control panels here, so a selection changed by keyboard
			// does not switch the shown cards.
			table.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent me) {
					clickEvent();
				}

			});

			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10, 0, 1, 2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);

			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5,
					"Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5,
					"Input 2");

			borderPanel1.setLayout(new MTGridLayout(1, 1));
			borderPanel2.setLayout(new MTGridLayout(1, 1));

			add(borderPanel1, new MTGridLayoutConstraint(11, 0, 9, 1));
			add(borderPanel2, new MTGridLayoutConstraint(11, 1, 9, 1));
		}

		void setAlarmName(String txt) {
			lblAlarmControlName.setText(txt);
		}

		/**
		 * Adding the containers here removes them from the other alarms panel, because a Swing
		 * component has only one parent.
		 */
		void addPanels(JPanel p1, JPanel p2) {
			borderPanel1.add(p1, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel2.add(p2, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel1.validate();
			borderPanel1.invalidate();
			borderPanel2.validate();
			borderPanel2.invalidate();
			p1.validate();
			p2.validate();
		}

		/**
		 * Reports the selected row to the listener. For the video table it then shows the Input 2
		 * slot only in separate alarm mode, and from firmware 200 only while single input mode is
		 * 0.
		 */
		void clickEvent() {
			int row = table.getSelectedRow();
			if (row != -1) {
				if (listener != null)
					listener.alarmSelected(AlarmsPanel.this, row);
				// Video
				if (pnlVideo == AlarmsPanel.this) {
					if (serviceVersion < 200) {
						borderPanel2.setVisible(alarmMode == 0);
					}
					else {
						borderPanel2.setVisible(alarmMode == 0
								&& singleModeInput == 0);
					}
				}
			}
		}
	}

	/**
	 * Returns a copy one byte longer with a line feed (10) at the end; each original byte is
	 * copied unchanged, so [65, 66] becomes [65, 66, 10].
	 */
	private byte[] convertEditor(byte[] x) {
		byte[] b = new byte[x.length + 1];
		for (int i = 0; i < x.length; i++) {
			if (x[i] == 10)
				b[i] = 10;
			else
				b[i] = x[i];
		}
		b[b.length - 1] = 10;
		return b;
	}

	/**
	 * Central handler of card values: each key stores its value in a panel field and calls the
	 * method that redraws what depends on it. Keys are compared in a fixed chain; any key not
	 * matched by name is tested against METER_ENABLED and then against the slate, option, single
	 * input and rear keys.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener {

		public void newVal(String key, Object val) {

			if (key == null)
				return;

			// Meter data arrives often and is dropped during the bulk load.
			if (key.equals("dInstantMeter")) {
				if (allDataInProgress)
					return;
				refreshMeter((byte[]) val);
			} else if (key.equals("dAudioLimiterUpdate")) {
				if (allDataInProgress)
					return;
				// Both curve widgets are redrawn for their selected channel; the second pane's
				// tabs map to channels 8 to 15.
				refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());

				// Second pane starts at index 8
				int ch = 8 + dynaPane916.getSelectedIndex();

				refreshAP(audioPresicion2, ch);
			} else if (key.equals("dDynamicAlmEnabled")) {
				int value = ((Integer) val).intValue();
				processDynamicAlmEnabled(value);
			}

			else if (key.equals("vInputAlarm1")) {
				// The level array is stored in the diagram's level panel and painted on the next
				// repaint.
				pnlSwitch.setLevels(0, (int[]) val);
				processAlarmLevel();
			} else if (key.equals("vInputAlarm2")) {
				pnlSwitch.setLevels(1, (int[]) val);
				processAlarmLevel();
			}

			else if (key.equals("dLineTiming1")) {
				lines[0] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dLineTiming2")) {
				lines[1] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dPixelTiming1")) {
				pixels[0] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dPixelTiming2")) {
				pixels[1] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("vVTiming")) {
				outTiming = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("vFormatInCh1")) {
				// Only a changed format is processed. When the new format is ASI, the previous
				// one, or 0 if none was known, is kept in lastWorkingFormat for sizing and colour.
				int v = ((Integer) val).intValue();
				if (workingFormat[0] != v) {
					if (v == ASI_SIGNAL)
						lastWorkingFormat[0] = workingFormat[0] == -1 ? 0
								: workingFormat[0];
					workingFormat[0] = v;
					updateStatusLabel(0);
					processTiming();
					refreshPlayerSize();
				}
			} else if (key.equals("vFormatInCh2")) {
				int v = ((Integer) val).intValue();
				if (workingFormat[1] != v) {
					if (v == ASI_SIGNAL)
						lastWorkingFormat[1] = workingFormat[1] == -1 ? 0
								: workingFormat[1];
					workingFormat[1] = v;
					updateStatusLabel(1);
					processTiming();
					refreshPlayerSize();
				}
			}

			else if (key.equals("serialNumber")) {
				// The same serial number feeds all three option panels.
				csOptionPanel.setSerialNumber((String) val);
				oppAV.setSerialNumber((String) val);
				oppIAP.setSerialNumber((String) val);
			} else if (key.equals("dCleanSwitchStatus")) {
				csOption = ((Integer) val).intValue();
				csOptionPanel.setOptionEnabled(csOption == 1);
				setTabsEnabled();
			} else if (key.equals("vOutput1")) {
				// The routed input changes the output box, the timing correction and the player
				// size. Button states are refreshed under TAKE_OBJ, so a take in progress finishes
				// first.
				inToOut = ((Integer) val).intValue();
				pnlSwitch.setOutput(inToOut);
				processAlarmLevel();
				processTiming();
				refreshPlayerSize();

				synchronized (TAKE_OBJ) {
					// Processing Control Buttons
					processControlButtons();
				}

			} else if (key.equals("vOverlayEnabled")) {

				synchronized (TAKE_OBJ) {
					// The Integer is auto-unboxed; the lock pairs the write with take's reads.
					overlayEnable = (Integer) val;
					processOverlayButton();
				}

			} else if (key.equals("vSlateEnabled")) {

				synchronized (TAKE_OBJ) {
					slateEnable = (Integer) val;
					processSlateButton();
				}

			} else if (key.equals("vPresIn1")) {
				int value = ((Integer) val).intValue();
				inputStatus[0] = value;
				updateStatusLabel(0);
				processAlarmLevel();
				processTiming();
			} else if (key.equals("vPresIn2")) {
				int value = ((Integer) val).intValue();
				inputStatus[1] = value;
				updateStatusLabel(1);
				processAlarmLevel();
				processTiming();
			}

			else if (key.equals("vPayLoad")) {
				// Updates the toggle and enables the manual buttons only for payload 0.
				payLoad = ((Integer) val).intValue();
				tglSwitch.updateValue(new int[] { payLoad });
				activeControlButton();
			}

			else if (key.equals("vFormatTypeIn")) {
				// The operation mode regates the tabs and the global alarm table.
				panelOpMode = ((Integer) val).intValue();
				setTabsEnabled();
				globalAlarms.updateASIMode();
			} else if (key.equals("vCSOEnabled")) {
				panelCsEnabled = ((Integer) val).intValue();
				setTabsEnabled();
			}

			else if (key.equals("vVideoMode")) {
				// The sliders are relaid out only when the mode actually changes.
				if (rgbMode != ((Integer) val).intValue()) {
					rgbMode = ((Integer) val).intValue();
					updateVideoProc();
				}
			}

			else if (key.equals("ALM_DYNAMIC_STATE")) {
				// in: String, boolean
				Object[] x = (Object[]) val;
				// Expects a text and a flag. The text is shown while the flag is true, and values
				// of any other shape are ignored.
				if (x != null && x.length == 2) {
					if (((Boolean) x[1]).booleanValue())
						lblStatus.setText(x[0].toString());
					else
						lblStatus.setText(null);
				}
			}

			else if (key.equals("rtspURL_Audio")) {
				rtspStrings = (String[]) val;
				processRTSPStrings();
			}

			else if (key.equals("dAlarmMode")) {
				alarmMode = ((Integer) val).intValue();
				processAlarmMode();
			}

			else if (key.equals(TIMING_1_key)) {
				timingAlarm1 = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals(TIMING_2_key)) {
				timingAlarm2 = ((Integer) val).intValue();
				processTiming();
			}

			else if (key.equals("dSwitchToRet_D")) {
				// Sets both the numeric value and its text (61 shows as 2mn), and keeps the value
				// for getLastReceivedValue.
				spin1Interval.updateValue(((Integer) val).intValue());
				int x = ((Integer) val).intValue();
				spin1Interval.setStringValue(getIntervalStr(x));
				spin1IntervalValue = x;
			}

			else

			if (key.equals("dTakeStreamCtrl")) {
				chkTakeControl.updateValue(new int[] { ((Integer) val)
						.intValue() });
			} else if (key.equals("dTakeStreamCtrlSlot")) {
				int x = ((Integer) val).intValue();
				// Slot 0 is shown as NONE.
				chkTakeControl
						.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ "
								+ (x == 0 ? "NONE" : String.valueOf(x)) + " ]");
			}

			else if (key.equals("dThumbnailInput1")) {
				int x = ((Integer) val).intValue();
				// A card-side uncheck also unchecks the local box through updateThCheck.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			} else if (key.equals("dThumbnailInput2")) {
				int x = ((Integer) val).intValue();
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			}

			else if (key.equals("rtspURL_Thumb")) {
				// Expects at least two URLs, one per player.
				String[] urls = (String[]) val;
				thPlayer[0].setURL(urls[0]);
				thPlayer[1].setURL(urls[1]);
			} else

			if (key.equals("vThumb_F")) {
				int v = ((Integer) val).intValue();
				// A new size only triggers resizing when it differs from the stored one.
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}
			}

			else if (key.equals("thDynaState")) {
				// Player states are handed to the background thread through the queue. The return
				// skips the rest of the chain.
				if (playerStateQueue != null) {
					try {
						playerStateQueue.send(val);
					} catch (Exception e) {
						log.error("newData", e);
					}
				}
				return;
			}

			else {

				// METER INPUT 1 & INPUT 2
				int idx = -1;
				// The key's position in METER_ENABLED is its meter index, 0 to 15.
				for (int i = 0; i < METER_ENABLED.length; i++) {
					if (key.equals(METER_ENABLED[i])) {
						idx = i;
						break;
					}
				}

				if (idx != -1) {
					int value = ((Integer) val).intValue();
					// A changed meter status reruns the pair assignment and both pairs' radio
					// states.
					if (meterStatus[idx] != value) {
						meterStatus[idx] = value;
						processRTSPStrings();

						refreshAlmMMRadio(0);
						refreshAlmMMRadio(1);
					}
				} else {

					// Slate Color
					if (key.equals("vBG_COLOR")) {
						bgColorUpdate_Slate(val);
						return;
					}

					// Slate Text
					else if (key.equals("vSlateText")) {
						// The bytes get a trailing line feed from convertEditor and are decoded
						// with the platform charset.
						slateText = new String(convertEditor((byte[]) val));
						refreshSlateText();
						return;
					}

					// Overlay Text
					else if (key.equals("vOverlayText")) {
						overlayText = new String(convertEditor((byte[]) val));
						refreshOverlayText();
						return;
					}

					// Fail Text
					else if (key.equals("vFailText")) {
						failText = new String(convertEditor((byte[]) val));
						refreshFailText();
						return;
					}

					// Fail Color
					else if (key.equals("vBG_COLOR_Fail")) {
						bgColorUpdate_Fail(val);
						return;
					}
					// Overlay Position
					else if (key.equals("vOverlayPosition")) {
						overlayPosition = ((Integer) val).intValue();
						refreshOverlayPosition();
						return;
					}

					// OPTIONS
					else if (key.equals("dIAPStatus")) {
						iapOption = ((Integer) val).intValue();
						oppIAP.setOptionEnabled(iapOption == 1);
						setTabsEnabled();
						return;
					} else if (key.equals("dVidOptionStatus")) {
						procOption = ((Integer) val).intValue();
						oppAV.setOptionEnabled(procOption == 1);
						setTabsEnabled();
						return;
					}

					else if (key.equals("vSingleInputMode")) {
						// Single input mode relays out the buttons, the Input 2 status and the
						// alarm slots.
						singleModeInput = ((Integer) val).intValue();
						processSingleModeInput();
						updateStatusLabel(1);
						processAlarmMode();
						return;
					}
					
					else if (key.equals("dRearType")) {
						// Only stored here; notifyAllDataArrived shows it through refreshRear.
						rearVal = ((Integer) val).intValue();
					}
				}
			}
		}

		/**
		 * Handles range and choice descriptions. It sets the labels and active flags of the output
		 * toggle, the return duration range (reapplying the stored value once the range has
		 * changed), and the reference status, which reruns the timing only when it changes.
		 */
		public void newInfo(String key, Object val) {

			if (key == null)
				return;

			if (key.equals("vPayLoad")) {
				MTChoiceInfo chInfo = (MTChoiceInfo) val;
				String[] labels = new String[chInfo.choices.length];
				boolean[] state = new boolean[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
					state[i] = chInfo.choices[i].active;
				}
				tglSwitch.updateGui(labels, state, true);
			} else if (key.equals("dSwitchToRet_D")) {
				MTSliderInfo sl = (MTSliderInfo) val;
				spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep,
						sl.nominal, sl.unit, sl.isActive);
				if (spin1IntervalValue != -1)
					spin1Interval.updateValue(spin1IntervalValue);
			} else if (key.equals("avRefStatus")) {
				MTStatusInfo stInfo = (MTStatusInfo) val;
				if (refStatus != stInfo.status[0].status) {
					refStatus = stInfo.status[0].status;
					processTiming();
				}
			}
		}
	}
	
	
	// TABLES
	
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener{
		
		/**
		 * One StatusItem per row; the row index is the item's position in this list.
		 */
		ArrayList list = new ArrayList();
		
		
		/**
		 * Maps every key registered by addAlarm to its row's item, so newVal finds the item
		 * without a search.
		 */
		HashMap acessMap = new HashMap();
		
		
		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return list.size();
		}
		
		/**
		 * The input columns return null because TitleTableHeaderRenderer draws their headers.
		 */
		public String getColumnName(int col) {
			if(col == 0) return "Parameter";
			return null;
		}
		
		/**
		 * Column 0 is the title. Both input columns get the whole item, and AlarmCellRenderer
		 * picks the fields for its column.
		 */
		public Object getValueAt(int row,int col) {
			StatusItem stItem = (StatusItem)list.get(row);
			if(stItem == null) return null;
			if(col == 0) return stItem.title;
			return stItem;
		}

		/**
		 * Updates the item for the key and repaints only its row; keys of no registered row are
		 * ignored.
		 */
		public void newVal(String key, Object val) {
			StatusItem stItem = (StatusItem)acessMap.get(key);
			if(stItem != null) {
				int value = ((Integer)val).intValue();
				stItem.processMsg(key,value);
				int row = list.indexOf(stItem);
				if(row != -1) fireTableRowsUpdated(row,row);
			}
		}
		
		public void newInfo(String key, Object val) {
		}

		/**
		 * Adds a row with eight keys: status, enable, level and LED for each input prefix, all
		 * mapped to the same item. The status keys are added to components and the other six to
		 * beansCloned.
		 */
		void addAlarm(int alarmIndex,String title,boolean showEnable,boolean showLevel) {
			StatusItem stItem = new StatusItem(title,alarmIndex);
			stItem.setShowLevel(showLevel);
			stItem.setShowEnable(showEnable);
			list.add(stItem);
			
			GenericProxyProcessor pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_E[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_E[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], stItem);
		} 
		
		
		
	}
	
	
	/**
	 * Values of one alarm for both inputs: current status, enable, level and LED colour.
	 * processMsg writes the field whose key matches.
	 */
	class StatusItem {
		
		int current1;
		int current2;
		String title;
		int alarmIndex;
		
		int enable1;
		int level1;
		int enable2;
		int level2;
		boolean showLevel;
		boolean showEnabled;
		int led1;
		int led2;
		
		StatusItem(String title,int alarmIndex) {
			this.title = title;
			this.alarmIndex = alarmIndex;
		}
		
		void setShowLevel(boolean showLevel) {
			this.showLevel = showLevel;
		}
		void setShowEnable(boolean showEnabled) {
			this.showEnabled = showEnabled;
		}
		
		/**
		 * The keys are rebuilt and compared in turn; a key matching none leaves the item
		 * unchanged.
		 */
		void processMsg(String key,int value) {
			if(key.equals(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex])) {
				current1 = value;  
			} else if(key.equals(INPUT_PREFIX[0] + PARAMS_E[alarmIndex]))
				enable1 = value;
			else if(key.equals(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex]))
				level1 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex]))
				current2 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_E[alarmIndex]))
				enable2 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex]))
				level2 = value;
			else if(key.equals(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex]))
				led1 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex]))
				led2 = value;
		}
		
		

		@Override
		public String toString() {
			return "StatusItem " + current1 + ", " + current2 + ", " + enable1 + ", " + enable2 + ", " + level1 + ", " + level2;
		}
		
		
	}
	
	

	
	//------------ panel--------------
	
	class BasicAlarmPanel extends JPanel {
		
		/**
		 * Enable checkbox and LED colour combo. They carry no key until setParamIndex binds them.
		 */
		MTCheckBox chkEnable;
		
		/**
		 * Parameter index and input (0 or 1) currently bound, -1 before the first binding.
		 */
		int idxParam = -1;
		int in = -1;
		
		MTComboBox cmbLedColor;
		
		BasicAlarmPanel() {
			setLayout(new MTGridLayout(6,5));
			
			chkEnable = new MTCheckBox();
			add(chkEnable, new MTGridLayoutConstraint(0,0,1,2));
			
			
			cmbLedColor = new MTComboBox();
			add(cmbLedColor, new MTGridLayoutConstraint(5,0,1,5));
			
			try {
				chkEnable.setDescription("Enable");
				chkEnable.setFramed(false);
				
				cmbLedColor.setCellsForComponents(2,3);
				cmbLedColor.setFramed(false);
				cmbLedColor.setUseInset(false);
			} catch(Exception e) {
			}
			
		}
		
		/**
		 * Rebinds the controls to the keys of the given input and parameter. A control whose table
		 * entry is null keeps its previous binding, and the enabled state is then set from the
		 * alarm mode.
		 */
		void setParamIndex(int input,int index) {
			idxParam = index;
			in = input;
			if(PARAMS_E[index] != null)
					assignParameter1(chkEnable,getMyKey(PARAMS_E),getMyKey(PARAMS_E_INFO));
			if(PARAMS_LED[index] != null)
					assignParameter1(cmbLedColor,getMyKey(PARAMS_LED),getMyKey(PARAMS_LED_INFO));
			refreshAlarmMode();
		}
		
		/**
		 * Points the bean at a new key and info key, registers both in beans, attaches the proxy,
		 * and loads the current value and info. Any failure is logged.
		 */
		protected void assignParameter1(ProxyProcessor pp,String key,String keyInfo) {
			if(pp != null) {
				try {
					pp.setParamID(key);
					pp.setParamIDInfo(keyInfo);
					beans.put(key, pp);
					beans.put(keyInfo, pp);
					pp.setProxy(proxy);
					pp.processAllData();
					pp.processUpdate(key);
				} catch(Exception e) {
					log.error("assignParameter1",e);
				}
			}
		}
		
		/**
		 * Same rebinding for range processors, which take only the value key.
		 */
		protected void assignParameter2(AbstractProxyProcessor pp,String key,String keyInfo) {
			if(pp != null) {
				pp.setParameterID(key);
				beans.put(key, pp);
				beans.put(keyInfo, pp);
				pp.setProxy(proxy);
				pp.processAllData();
				pp.processUpdate(key);
			}
		}
		
		/**
		 * Prefixes the input's key prefix, so input 1 with index 5 gives INPUT_PREFIX[1] +
		 * params[5]; with no input bound, the bare entry is returned.
		 */
		protected String getMyKey(String [] params) {
			if(in == 0 || in == 1) return INPUT_PREFIX[in] + params[idxParam];
			return params[idxParam];
		} 
		
		/**
		 * True only when the table has an entry at the bound index and the key equals the prefixed
		 * name.
		 */
		protected boolean isCorrectKey(String [] params,String key) {
			if(params[idxParam] != null) {
				String myKey = getMyKey(params);
				return key.equals(myKey);
			}
			return false;
		}
		
		/**
		 * Input 1 is always editable, and Input 2 only in separate alarm mode (alarmMode 0).
		 */
		protected void refreshAlarmMode() {
			setBeanEnabled(in == 0 ? true : alarmMode == 0 ? true : false);
		}
		
		protected void setBeanEnabled(boolean b) {
			chkEnable.setBeanEnabled(b);
			cmbLedColor.setBeanEnabled(b);
		}
		
		protected void cleanUp() {
			cleanUp(chkEnable);
			cleanUp(cmbLedColor);
		}
		
		/**
		 * Releases a bean through killIt.
		 */
		protected void cleanUp(ProxyProcessor pp) {
			if(pp != null) {
				pp.killIt();
				pp = null;
			}
		}
		protected void cleanUp(Slider2 slider) {
			if(slider != null) {
				slider.killIt();
				slider = null;
			}
		}
		
		protected void cleanUp(Slider3 slider) {
			if(slider != null) {
				slider.killIt();
				slider = null;
			}
		}
		
	}
	
	/**
	 * Adds the level combo to the enable and LED controls.
	 */
	class LevelAlarmPanel extends BasicAlarmPanel{
		MTComboBox rbLevel = new MTComboBox();
		
		LevelAlarmPanel() {
			super();
			try {
				rbLevel.setCellsForComponents(2,3);
			} catch(Exception ex) {
				log.error("LevelAlarmPanel",ex);
			}
			add(rbLevel, new MTGridLayoutConstraint(0,2,1,3));
			
			
			try {
				rbLevel.setFramed(false);
				rbLevel.setUseInset(false);
			} catch (Exception e) {
			}
		}
		void setParamIndex(int input,int index) {
			super.setParamIndex(input,index);
			if(PARAMS_LEVEL[index] != null)
				assignParameter1(rbLevel,getMyKey(PARAMS_LEVEL),getMyKey(PARAMS_LEVEL_INFO));
		}
		
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			rbLevel.setBeanEnabled(b);
		}
		
		protected void cleanUp() {
			super.cleanUp();
			cleanUp(rbLevel);
		}
	}
	
	/**
	 * Adds a duration slider fed by its own range processor, which starts on the Input 1 key of
	 * parameter 1 and is rebound by setParamIndex. newInfo and newVal accept only the key
	 * currently bound, so values for other alarms do not move the slider.
	 */
	class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener,ProxyProcessorListener {
	
		RangeProxyProcessor pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_D[1],this); 
		
		Slider2 sldrDuration;
		int durationValue;
		
		DurationAlarmPanel() {
			super();
			components.add(pp_Duration);
			sldrDuration = new Slider2(true, "Duration", true, false,
			1,1, 0, 0, 1, 1,false);
			add(sldrDuration, new MTGridLayoutConstraint(1,0,2,5));
			
			sldrDuration.addRangeControlledListener(this);
		}
		
		void setParamIndex(int input,int index) {
			super.setParamIndex(input,index);
			if(PARAMS_D[index] != null)
				assignParameter2(pp_Duration,getMyKey(PARAMS_D),getMyKey(PARAMS_D_INFO));
		}
		
		/**
		 * Sends the picked duration to the currently bound key.
		 */
		public void valueSelected(RangeControlledObject source,
			int value) {
				if(source == sldrDuration) {
					sendProxyMessage(getMyKey(PARAMS_D),new Integer(value));
				}
				
			}
		/**
		 * Returns durationValue, which only DurationAlarmPanel2.newVal records.
		 */
		public int getLastReceivedValue(RangeControlledObject
		source) {
			if(source == sldrDuration) return durationValue;
			return -1;
		}
		
		public void newInfo(String key,Object val) {
			if(idxParam != -1 && key != null) {
				if(val instanceof MTSliderInfo) {
					MTSliderInfo sl = (MTSliderInfo)val;
					if(this.isCorrectKey(PARAMS_D,key)) {
						sldrDuration.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
					}
				}
			}
		}
		
		public void newVal(String key,Object val) {
			if(idxParam != -1 && key != null) {
				if(this.isCorrectKey(PARAMS_D,key)) {
					sldrDuration.updateValue(((Integer)val).intValue());
				}
			}
		}
		
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			sldrDuration.setBeanEnabled(b);
		}
		
		/**
		 * The slider and its processor are released before the inherited controls.
		 */
		protected void cleanUp() {	
			cleanUp(sldrDuration);
			cleanUp(pp_Duration);
			super.cleanUp();;
		}
	}
	
	
	/**
	 * Duration slider in send-only mode, with its text from getDurationSecValue, so raw steps are
	 * shown as seconds.
	 */
	class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
		
		DurationAlarmPanel2() {
			super();
			sldrDuration.setSendModeOnly(true);
			sldrDuration.showMinMax(false);
			sldrDuration.getTextField().setEditable(false);
			sldrDuration.setCustomizedTextProvider(this);
		}
		
		public String getCustomizedText(Object source,int valueToCustomize) {
			if(source == sldrDuration) {
				return getDurationSecValue(valueToCustomize);
			} else
				return "";
		}
		
		/**
		 * Values above 13 are shown as 13, that is 5 seconds; a value of 3 shows as 0.150.
		 */
		public void newVal(String key,Object val) {
			if(idxParam != -1 && key != null) {
				if(this.isCorrectKey(PARAMS_D,key)) {
					int v = ((Integer)val).intValue();
					if(v > 13) v = 13;
					sldrDuration.updateValue(v);
					sldrDuration.setStringValue(getDurationSecValue(v));
					durationValue = v;
				}
			}
		}
	}
	
	
	/**
	 * Values 0 to 8 use DURATION_CONST; higher values count whole seconds from 9, so 9 gives 1 and
	 * 13 gives 5.
	 */
	private static String getDurationSecValue(int value) {
		if(value > 8) return String.valueOf(value - 8);
		else
			return DURATION_CONST[value];
	}

    /**
     * In operation mode 1, the title and LED columns of the first two rows are drawn disabled,
     * matching isCellEditable.
     */
    class GlobalAlarmCellRendererTxt
        extends DefaultTableCellRenderer {

        public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
            boolean enabled = true;
            if (panelOpMode == 1) {
                if (column == 0 || column == 2) {
                    enabled = row > 1;
                }
                else {
                    enabled = true;
                }
            }
            else {
                enabled = true;
            }
            c.setEnabled(enabled);
            return c;
        }

    }

    /**
     * Colours the status swatch from the row's status. It acts only for column 3, where it is
     * installed.
     */
    class GlobalAlarmCellRenderer
        extends JPanel
        implements TableCellRenderer {

        JLabel lblCurrent = new JLabel();

        GlobalAlarmCellRenderer() {
            setLayout(new MTGridLayout(1, 10));

            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent, new MTGridLayoutConstraint(0, 4, 1, 2));

        }

        public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            GlobalStatusItem stItem = (GlobalStatusItem)value;
            if (column == 3) {
                lblCurrent.setBackground(getColor(stItem.current1));
            }

            return this;
        }

    }

    // alarm panel with a threshold slider and a duration slider
    class ThresholdDuration
        extends LevelAlarmPanel
        implements RangeControlledListener, ProxyProcessorListener {

        /**
         * The threshold processor starts on the Input 1 key of parameter 5 and the duration
         * processor on parameter 1; setParamIndex rebinds both.
         */
        RangeProxyProcessor pp_Threshold;
        Slider2 sldrThreshold;
        RangeProxyProcessor pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_D[1], this);
        Slider2 sldrDuration;

        ThresholdDuration() {
            super();
            components.add(pp_Duration);
            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
            add(sldrDuration, new MTGridLayoutConstraint(3, 0, 2, 5));

            pp_Threshold = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_V[5], this);
            components.add(pp_Threshold);
            sldrThreshold = new Slider2(true, "Threshold", true, false, 1, 1, 0, 0, 1, 1, false);
            add(sldrThreshold, new MTGridLayoutConstraint(1, 0, 2, 5));

            sldrDuration.addRangeControlledListener(this);
            sldrThreshold.addRangeControlledListener(this);
        }

        @Override
        void setParamIndex(int input, int index) {
            super.setParamIndex(input, index);
            if (PARAMS_D[index] != null) {
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
            }
            if (PARAMS_V[index] != null) {
                assignParameter2(pp_Threshold, getMyKey(PARAMS_V), getMyKey(PARAMS_V_INFO));
            }
        }

        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
            } else if (source == sldrThreshold) {
                sendProxyMessage(getMyKey(PARAMS_V), new Integer(value));
            }
        }

        public int getLastReceivedValue(RangeControlledObject source) {
            return -1;
        }

        /**
         * Ranges are matched to a slider by the bound key, so each slider receives only its own
         * range.
         */
        public void newInfo(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (val instanceof MTSliderInfo) {
                    MTSliderInfo sl = (MTSliderInfo)val;
                    if (isCorrectKey(PARAMS_D, key)) {
                        sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                    } else if (isCorrectKey(PARAMS_V, key)) {
                        sldrThreshold.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                    }
                }
            }
        }

        /**
         * The Integer is auto-unboxed for updateValue.
         */
        public void newVal(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (isCorrectKey(PARAMS_D, key)) {
                    sldrDuration.updateValue((Integer)val);
                } else if (isCorrectKey(PARAMS_V, key)) {
                    sldrThreshold.updateValue((Integer)val);
                }
            }
        }

        @Override
        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            sldrDuration.setBeanEnabled(b);
            sldrThreshold.setBeanEnabled(b);
        }

        @Override
        protected void cleanUp() {
            cleanUp(pp_Threshold);
            cleanUp(sldrThreshold);
            cleanUp(pp_Duration);
            cleanUp(sldrDuration);
            super.cleanUp();
        }
    }

    // updates of alarm control when an alarm is selected
    private void refreshAlarmControl_V(int index) {
        // shows the right alarm control according to selected alarm (i.e. depending on its type and parameter source)
        int row = index;
        // Before the bulk load ends the list has 6 rows and the shift is 0. After
        // notifyAllDataArrived drops one row the shift is 1, so row 0 gives index 1 (Video Error)
        // and row 2 gives index 3 (Timing Error).
        index += INPUT_NAMES_VID.length - pnlVideo.model.list.size();
        if (index == 3) {
            // index is now the position in INPUT_NAMES_VID: the table row plus the number of
            // entries already removed from the list.
            basicPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "BASIC_PANEL");
            basicPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "BASIC_PANEL");
            // disables monitors checkboxes
            basicPanel1_V.chkEnable.setBeanEnabled(false);
            basicPanel1_V.cmbLedColor.setBeanEnabled(false);
            basicPanel1_V.rbLevel.setBeanEnabled(false);
            basicPanel2_V.chkEnable.setBeanEnabled(false);
            basicPanel2_V.cmbLedColor.setBeanEnabled(false);
            basicPanel2_V.rbLevel.setBeanEnabled(false);
        } else if (index == 1
                       || index == 0) {
            durationPanelCustom1_V.setParamIndex(0,
                INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1,
                                 "DURATION_PANEL_CUSTOM");
            durationPanelCustom2_V.setParamIndex(1,
                INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2,
                                 "DURATION_PANEL_CUSTOM");
            // enables/disables the controls according to the selected alarm; the duration slider stays visible
            boolean b = (index == 1);
            // The two assignments below overlap. Index 1 ends with the level combo enabled and the
            // enable checkbox and LED combo disabled; index 0 ends the other way round.
            durationPanelCustom1_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom1_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom1_V.rbLevel.setBeanEnabled(b);
            durationPanelCustom2_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom2_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom2_V.rbLevel.setBeanEnabled(b);
            b = (index != 1);
            durationPanelCustom1_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom2_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom1_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom2_V.cmbLedColor.setBeanEnabled(b);
            b = true;
            durationPanelCustom1_V.sldrDuration.setVisible(b);
            durationPanelCustom2_V.sldrDuration.setVisible(b);
        } else if (index == 4 || index == 5) {
            // Black Detect and Freeze Detect (parameters 5 and 6) get threshold and duration
            // sliders.
            thDurationPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1,
                                 "THRESHOLD_DURATION_PANEL");
            thDurationPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2,
                                 "THRESHOLD_DURATION_PANEL");
        } else if (index == 2) {
            // Format Mismatch shows the format panel with the input's format choice.
            formatPanel1.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "FORMAT_PANEL");
            formatPanel2.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "FORMAT_PANEL");
        }

        // selectedAlarmVideo keeps the table row, while the INPUT_NAMES_VID lookup uses the
        // shifted index. An index with no matching branch leaves the shown cards
        // unchanged but still updates the name.
        selectedAlarmVideo = row;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);

    }

    // updates of alarm control when an alarm is selected
    private void refreshAlarmControl_A(int index) {
        // shows the right alarm control according to selected alarm (i.e. depending on its type and parameter source)
        if (index >= 0 && index <= 3) {
            // Audio group rows 0 to 3 use parameters 7 to 10 with a duration panel.
            durationPanel1_V.setParamIndex(0, 7 + index);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "DURATION_PANEL");
            durationPanel2_V.setParamIndex(1, 7 + index);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "DURATION_PANEL");
        } else {
            // Silence rows 4 to 19 map to 11 + (row - 4), which equals the 7 + row of the table:
            // row 4 gives 11 and row 19 gives 26.
            thDurationPanel1_V.setParamIndex(0, 11 + (index - 4));
            cl_AlarmConfig1.show(pnlAlarmControlContainer1,
                                 "THRESHOLD_DURATION_PANEL");
            thDurationPanel2_V.setParamIndex(1, 11 + (index - 4));
            cl_AlarmConfig2.show(pnlAlarmControlContainer2,
                                 "THRESHOLD_DURATION_PANEL");
        }
        selectedAlarmAudio = index;
        pnlAudio.setAlarmName(INPUT_NAMES_AUD[index]);
    }

    /**
     * Divides the width into 11 units, with Alarm over 4, Level over 3 and Status over 4, and a
     * 2-pixel gap between the boxes. The words sit 2 pixels above the bottom.
     */
    class InputTableHeader
        extends JPanel {
        @Override

        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            double wid = (double)w / 11d;
            g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
            g.fill3DRect(2, 0, (int)(wid * 4.0d - 2), h, true);
            g.fill3DRect( (int)(wid * 4.0d + 2), 0, (int) (wid * 3.0d - 2), h,
                         true);
            g.fill3DRect( (int)(wid * 7.0d + 2), 0, (int) (wid * 4.0d - 2), h,
                         true);
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(atProbing.getIterator(), 5,h -2);
            g.drawString(atLevel.getIterator(), (int) (wid * 4.0d + 5.0), h -2);
            g.drawString(atStatus.getIterator(), (int) (wid * 7.0d + 5.0), h -2);
        }

    }

    class AlarmCellRenderer
        extends JPanel
        implements TableCellRenderer {

        /**
         * One renderer panel is reused for every cell of both input columns.
         */
        JLabel lblProbing = new JLabel(),
            lblLevel = new JLabel(),
            lblCurrent = new JLabel();

        // Constructor for AlarmCellRenderer
        // Methodology: Sets layout, styles components, and adds them to the container
        AlarmCellRenderer() {
            setLayout(new MTGridLayout(1, 10));

            lblProbing.setFont(MTBeanConstants.fnt10);
            add(lblProbing, new MTGridLayoutConstraint(0, 0, 1, 4));

            lblLevel.setFont(MTBeanConstants.fnt10);
            add(lblLevel, new MTGridLayoutConstraint(0, 4, 1, 3));

            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent, new MTGridLayoutConstraint(0, 7, 1, 2));

        }

        // Method to set the content of a table cell
        // Methodology: Sets text for lblProbing, lblLevel, and background color for lblCurrent based on StatusItem
        public java.awt.Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean
            hasFocus,
            int row, int column) {

            StatusItem stItem = (StatusItem)value;

            // Column 1 shows Input 1. Column 2 shows Input 2's own settings in separate mode, and
            // otherwise Input 1's settings in brackets.
            if (column == 1) {
                lblCurrent.setBackground(getColor(stItem.current1));

                lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
                lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level1) : null);
                lblLevel.setEnabled(stItem.enable1 == 1);
            } else {

                lblCurrent.setBackground(getColor(stItem.current2));

                if (alarmMode == 0) {
                    lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable2) : null);
                    lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level2) : null);
                    lblLevel.setEnabled(stItem.enable2 == 1);

                } else { // otherwise shows the first setting in brackets
                    lblProbing.setText(stItem.showEnabled ? "[" + getEnableText(stItem.enable1) + "]" : null);
                    lblLevel.setText(stItem.showLevel ? "[" + getLevelText(stItem.level1) + "]" : null);
                    lblLevel.setEnabled(stItem.enable1 == 1);
                }

            }

            return this;
        }

        private String getEnableText(int enableValue) {
            return enableValue == 1 ? " ON" : " OFF";
        }

        // Methodology: Returns level text based on levelValue from LEVEL_VALUES array, or null if out of bounds
        private String getLevelText(int levelValue) {
            if (levelValue >= 0 && levelValue < LEVEL_VALUES.length) {
                return LEVEL_VALUES[levelValue];
            }
            return null;
        }
    }

    // panel with the table of global alarms
    class GlobalAlarmsPanel
        extends JPanel {

        JTable table;
        GlobalAlarmsTableModel model;

        GlobalAlarmsPanel() {
            setLayout(new MTGridLayout(20, 2));
            model = new GlobalAlarmsTableModel();
            table = new JTable(model);
            table.getTableHeader().setReorderingAllowed(false);

            // The LED column is edited with a plain combo of LED_COLORS; setValueAt maps the
            // chosen text back to its index.
            JComboBox comboBox = new JComboBox();
            comboBox.setFont(MTBeanConstants.fnt10);
            for (int i = 0; i < LED_COLORS.length; i++) {
                comboBox.addItem(LED_COLORS[i]);
            }
            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));

            JScrollPane scrollPane = new JScrollPane(table);
            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            for (int i = 0; i < GLOBAL_NAMES.length; i++) {
                model.addAlarm(GLOBAL_TGL_TO_PARAM_CONV[i], GLOBAL_NAMES[i]);
            }

            GlobalAlarmCellRenderer cellRenderer = new GlobalAlarmCellRenderer();
            table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
            GlobalAlarmCellRendererTxt cellRenderer2 = new GlobalAlarmCellRendererTxt();
            table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer2);
            table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
        }

        void updateASIMode() {
            boolean alarmsEnabled = panelOpMode == 0;
        }
    }

	class GlobalAlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {

		ArrayList list = new ArrayList();
		HashMap acessMap  = new HashMap();

		public int getColumnCount() { return GLOBAL_ALARMS_TABLE_NAME.length; }

		public int getRowCount() { return list.size(); }

		public String getColumnName(int col) { return GLOBAL_ALARMS_TABLE_NAME[col]; }

		/**
		 * Column 1 reads false for the first two rows in mode 1. Column 2 maps the LED index to
		 * its name, and column 3 returns the item for the swatch renderer.
		 */
		public Object getValueAt(int row, int col){
			GlobalStatusItem stItem = (GlobalStatusItem)list.get(row);
			if (stItem == null) return null;
			if (col == 0) return stItem.title;
			else if (col == 1) {
				if (panelOpMode == 1 && row < 2) return Boolean.FALSE;
				return stItem.enable1 == 1 ? Boolean.TRUE : Boolean.FALSE;
			}
			else if (col == 2) return HCO1821_0066Interface.LED_COLORS[stItem.ledColor];
			else return stItem;
		}

		/**
		 * Edits are sent to the card, not stored; the table changes when newVal brings the new
		 * value back. Row r uses parameter GLOBAL_TGL_TO_PARAM_CONV[r], so row 0 uses 27. A colour
		 * not found in LED_COLORS sends nothing.
		 */
		public void setValueAt(Object value, int row, int col){
			try{
				if (col == 1) {
					if (panelOpMode == 1 && row < 2) return;
					String key = HCO1821_0066Interface.PARAMS_E[GLOBAL_TGL_TO_PARAM_CONV[row]];
					sendProxyMessage(key,((Boolean)value).booleanValue() ? new Integer(1):new Integer(0));
				} else if (col == 2) {
					int idx = -1;
					for (int i = 0; i < HCO1821_0066Interface.LED_COLORS.length; i++) {
						if (HCO1821_0066Interface.LED_COLORS[i].equals(value)) {
							idx = i;
							break;
						}
					}
					if (idx != -1) {
						String key = HCO1821_0066Interface.PARAMS_LED[GLOBAL_TGL_TO_PARAM_CONV[row]];
						sendProxyMessage(key,new Integer(idx));
					}
				}
			} catch (Exception eX) { log.error("setValueAt",eX); }
		}

		/**
		 * The enable and LED columns are editable, except the first two rows in mode 1.
		 */
		public boolean isCellEditable(int row, int col) {
			if (panelOpMode == 0) {
				return col == 1 || col == 2;
			} else return (col == 1 || col == 2) && row > 1;
		}

		/**
		 * Boolean makes JTable draw and edit column 1 as a checkbox.
		 */
		public Class getColumnClass(int col) {
			if (col == 1) return Boolean.class;
			return super.getColumnClass(col);
		}

		public void newVal(String key,Object val) {
			GlobalStatusItem stItem = (GlobalStatusItem)acessMap.get(key);
			if (stItem != null) {
				int value = ((Integer)val).intValue();
				stItem.processMsg(key,value);
				int row = list.indexOf(stItem);
				if (row != -1) fireTableRowsUpdated(row,row);
			}
		}

		public void newInfo(String key, Object val) {}
		
		/**
		 * Global keys carry no input prefix. The status key is added to components and the enable
		 * and LED keys to beansCloned.
		 */
		void addAlarm(int alarmIndex,String title) {
			GlobalStatusItem stItem = new GlobalStatusItem(title,alarmIndex);
			list.add(stItem);
			GenericProxyProcessor pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(HCO1821_0066Interface.PARAMS_ST[alarmIndex],stItem);

			pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_E[alarmIndex],this);
			beansCloned.put(HCO1821_0066Interface.PARAMS_E[alarmIndex],pp);
			acessMap.put(HCO1821_0066Interface.PARAMS_E[alarmIndex],stItem);

			pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_LED[alarmIndex],this);
			beansCloned.put(HCO1821_0066Interface.PARAMS_LED[alarmIndex],pp);
            acessMap.put(HCO1821_0066Interface.PARAMS_LED[alarmIndex],stItem);
        }
	}

	/**
	 * Status, enable and LED colour of one global alarm.
	 */
	class GlobalStatusItem {
		int  current1;
		String title;
		int alarmIndex;
		int enable1;
		int ledColor;

		GlobalStatusItem(String title,int alarmIndex) {
			this.title = title;
			this.alarmIndex = alarmIndex;
		}

		void processMsg(String key,int value) {
			if (key.equals(HCO1821_0066Interface.PARAMS_ST[alarmIndex])) current1 = value;
			else if (key.equals(HCO1821_0066Interface.PARAMS_E[alarmIndex])) enable1 = value;
			else if (key.equals(HCO1821_0066Interface.PARAMS_LED[alarmIndex])) ledColor = value;
		}
	}

	/**
	 * Paints the timing display: a reference bar in the centre, the output offset and window in
	 * the middle, Input 1 above and Input 2 below. Positive offsets extend right of centre and
	 * negative ones left, with each line lineW pixels wide.
	 */
	class TimingDiaplyUI extends PanelUI {

		int w,h;
		int middleW;
		double lineW;
		int lineH;
		int hSection ;
		RoundRectangle2D.Double rrBack;
		RoundRectangle2D.Double rrRef;
		LCDUI lcdUI = new LCDUI();

		TimingDiaplyUI() {
			lcdUI.setCorner(0);
			lcdUI.setInsideGradientPixelsWidth(0);
			lcdUI.setOutsidePixelsWidth(0);
		}

		/**
		 * Recomputed on each paint from the current size. With width 240 and DISPLAY_LINES 6 each
		 * line is 20 pixels wide, and the area under the 20-pixel title is cut into four sections.
		 */
		private void buildGui() {
			middleW = w/2;
			rrBack = new RoundRectangle2D.Double(0.0,0.0,w,h,0,0);
			lineW = w/(DISPLAY_LINES * 2.0);

			int refTop = 20;
			hSection = (h - refTop)/4;
			rrRef = new RoundRectangle2D.Double(middleW-3,refTop,6,h-refTop-2,3,3);
		}

		public void paint(Graphics g, JComponent c) {
			lcdUI.paint(g,c);
			w = c.getWidth();
			h = c.getHeight();
			if (w == 0 || h == 0) return;
			buildGui();
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

			// Ref
			g2D.setPaint(DIAPLY_REF);
			g2D.fill(rrRef);
			g2D.drawString(atRef.getIterator(),w/2-6,15);

			// Draw out
			AttributedString outAS = new AttributedString("Output ["+TIMING_OUT[outTiming]+" line]", HCO1831_67.mapText12);
			draw(TIMING_OUT[outTiming],g2D,2,Color.BLUE,new AttributedString[]{outAS});
			drawVerticalLine(g2D, TIMING_OUT[outTiming]);

			String text1,text2;
			// Inputs are drawn with the sign flipped, matching the text lines written by
			// processTiming.
			if (getColor(timingAlarm1) != Color.GRAY && refStatus == 1) text1= "Input 1 ["+decimalTimingFormat.format(inToRefTiming[0] == 0.0 ? 0.0 : -inToRefTiming[0])+" line]";
			else text1 = "Input 1: Not applicable";

			AttributedString in1_1As = new AttributedString(text1, HCO1831_67.mapText12);

			if (getColor(timingAlarm2) != Color.GRAY && refStatus == 1) text2= "Input 2 ["+decimalTimingFormat.format(-inToRefTiming[1] == 0.0 ? 0.0 : -inToRefTiming[1])+" line]";
			else text2 = "Input 2: Not applicable";
			AttributedString in2_1As = new AttributedString(text2, HCO1831_67.mapText12);

			// Draw in 1
			double x = -inToRefTiming[0];
			// Gray whenever the reference status is not 1.
			Color color = refStatus != 1 ? Color.GRAY: getColor(timingAlarm1);
			draw(x,g2D,1,color,new AttributedString[]{in1_1As});

			// Draw in 2
			x = -inToRefTiming[1];
			color = refStatus != 1 ? Color.GRAY: getColor(timingAlarm2);
			draw(x,g2D,3,color,new AttributedString[]{in2_1As});
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			super.paint(g,c);
		}

		/**
		 * Marks the output timing window with dashed green lines at centre + value*lineW and two
		 * lines to the left of that, and with a red strip along the bottom whose window part is
		 * green. With width 240 and value 0.5 the lines fall at 130 and 90.
		 */
		void drawVerticalLine(Graphics2D g2D,double value) {

			double hPosLeftLine = 0, hPosRightLine = 0;
			if (value == 0.0) hPosRightLine = middleW;
			else hPosRightLine = middleW + value*lineW;
			hPosLeftLine = hPosRightLine - 2.0*lineW;
			g2D.setPaint(Color.GREEN);

			int hGap = h/20;
			// Ten dashes, each h/20 high, with equal gaps between them.
			for (int i = 0; i < 20; i+=2) {
				g2D.drawLine((int)hPosRightLine,i*hGap,(int)hPosRightLine,(i+1)*hGap);
				g2D.drawLine((int)hPosLeftLine,i*hGap,(int)hPosLeftLine,(i+1)*hGap);
			}
			g2D.setPaint(Color.RED);
			g2D.fillRect(0,h-10,w,10);
			g2D.setPaint(Color.GREEN);
			g2D.fillRect((int)hPosLeftLine,h-10,(int)(hPosRightLine-hPosLeftLine+1),10);
		}

		/**
		 * Draws one 5-pixel bar in a section. Under 0.1 line it draws a 6-pixel marker at the
		 * centre. Negative values end at the centre and positive ones start there, both clamped to
		 * DISPLAY_LINES; with width 240, -2.5 gives a bar from 70 to 120. The bar's top is h - (4
		 * - section) * hSection, and the text sits 5 pixels above it.
		 */
		void draw(double value,Graphics2D g2D,double section,Color p,AttributedString[] text) {
			double hStart = 0,hLen = 0;
			int vStart = 0,hTextStart = 0,vTextStart = 0;

			if (Math.abs(value) < 0.1) {
				hStart = middleW-3;
				hLen = 6;
				hTextStart = middleW + 15;
			} else {
				if (value < 0) {
					hTextStart = middleW - 125;
					if (value < -DISPLAY_LINES) value = -DISPLAY_LINES;
					hStart = (DISPLAY_LINES+value)*lineW;
				} else if (value > 0) {
					hTextStart = middleW + 15;
					if (value > DISPLAY_LINES) value = DISPLAY_LINES;
					hStart = middleW;
				}
				hLen = Math.abs(value)*lineW;
			}

			g2D.setPaint(p);
			vStart = (int)(h-(4.0 - section)*hSection);

			RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart,vStart,hLen,5,0,0);
			g2D.fill(r);

			if (text != null) {
				if (text.length == 1) {
					vTextStart=vStart-10+5;
					g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
				} else if (text.length == 2) {
					vTextStart=vStart-10+5;
					g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
					vTextStart=vStart+10+5;
					g2D.drawString(text[1].getIterator(),hTextStart,vTextStart);
				}
			}
		}
	}

	/**
	 * Switch diagram on a 3 by 3 grid: the input boxes at top and bottom left, their level panels
	 * beside them, the output box at the right middle, and the connection bars in the centre.
	 */
	class JPanelSwitch extends InsetPanel {

		JButtonPanel btnIn1,btnIn2,btnOut;
		JLevelPanel lvlPanel1,lvlPanel2;
		JPanel conPanel;
		PanelSwitchUI ui = new PanelSwitchUI();
		PanelLevelUI lvlUI = new PanelLevelUI();
		ConnectionPanelUI conPanelUI = new ConnectionPanelUI();
		int output;

		JPanelSwitch() {
			super(10,10,10,10);
			setOpaque(true);
			setLayout(new MTGridLayout(3,3));
			btnIn1 = new JButtonPanel("Input 1");
			btnIn2 = new JButtonPanel("Input 2");
			btnOut = new JButtonPanel("Output");
			add(btnIn1,new MTGridLayoutConstraint(0,0,1,1));
			add(btnIn2,new MTGridLayoutConstraint(2,0,1,1));
			add(btnOut,new MTGridLayoutConstraint(1,2,1,1));
			btnIn1.setUI(ui);
			btnIn2.setUI(ui);
			btnOut.setUI(ui);
			lvlPanel1 = new JLevelPanel(0);
			lvlPanel2 = new JLevelPanel(1);
			lvlPanel1.setUI(lvlUI);
			lvlPanel2.setUI(lvlUI);
			add(lvlPanel1,new MTGridLayoutConstraint(0,1,1,1));
			add(lvlPanel2,new MTGridLayoutConstraint(2,1,1,1));
			conPanel = new JPanel();
			conPanel.setUI(conPanelUI);
			add(conPanel,new MTGridLayoutConstraint(1,1,1,1));

			btnIn1.setOpaque(false);
			btnIn2.setOpaque(false);
			btnOut.setOpaque(false);
			lvlPanel1.setOpaque(false);
			lvlPanel2.setOpaque(false);
			conPanel.setOpaque(false);
		}

		/**
		 * The output box copies the input's text when that input is the routed one.
		 */
		void setFormat(int in,String format,boolean inError) {
			if (in == 0) btnIn1.setFormat(format,inError);
			else if (in == 1) btnIn2.setFormat(format,inError);
			if (inToOut == in) btnOut.setFormat(format,inError);
		}

		void setLevels(int in,int[] levels) {
			if (in == 0) lvlPanel1.setLevels(levels);
			else lvlPanel2.setLevels(levels);
		}

		/**
		 * Copies the routed input's format and error state to the output box and highlights that
		 * input's level bar.
		 */
		void setOutput(int out) {
			output = out;
			btnOut.setFormat(output == 0 ? btnIn1.format:btnIn2.format,output == 0 ? btnIn1.inError:btnIn2.inError);
			lvlPanel1.setSelected(output == 0);
			lvlPanel2.setSelected(output == 1);
		}
	}

    /**
     * Holds the texts painted by PanelSwitchUI, the input name and its format, which turn red when
     * the input is in error.
     */
    class JButtonPanel extends JPanel {
        String input;
        String format = "N/A";
        boolean inError;

        JButtonPanel(String input) {
            this.input = input;
        }

        void setFormat(String format, boolean inError) {
            this.format = format;
            this.inError = inError;
        }
    }

	/**
	 * Stores an input's two alarm levels and whether it is routed; PanelLevelUI draws them.
	 */
	class JLevelPanel extends JPanel {
		int[] levels;
		boolean selected;
		int input;
		boolean showLevels = true;

		JLevelPanel(int input) {
			this.input = input;
		}

		void setLevels(int[] l) {
			levels = l;
		}

		void setSelected(boolean b) {
			selected = b;
		}
	}

	/**
	 * Draws the join at two thirds of the width: a green bar from the routed input's half (top for
	 * input 0, bottom otherwise) with a green arm right to the output, and the other half in
	 * black.
	 */
	class ConnectionPanelUI extends PanelUI {
		public void paint(Graphics g, JComponent c) {
			if (allDataInProgress) return;
			int w = c.getWidth();
			int h = c.getHeight();
			if (w <= 0 || h <= 0) return;

			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			int w2 = 2*c.getWidth()/3;
			int h2 = c.getHeight()/2;
			if (inToOut == 0) {
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(w2,h2,6,h2+10);
				g2D.setPaint(Color.GREEN);
				g2D.fillRect(w2,0,6,h2);
				g2D.fillRect(w2,h2,w2,6);
			} else {
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(w2,0,6,h2);
				g2D.setPaint(Color.GREEN);
				g2D.fillRect(w2,h2,6,h2+10);
				g2D.fillRect(w2,h2,w2,6);
			}
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	class PanelLevelUI extends PanelUI {

		public void paint(Graphics g, JComponent c) {
			if (allDataInProgress) return;
			JLevelPanel btnPanel = (JLevelPanel)c;
			int w = c.getWidth();
			int h = c.getHeight();
			if (w <= 0 || h <= 0) return;

			FontRenderContext frc = new FontRenderContext(null,true,true);
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			drawLevels(g2D,btnPanel,frc);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}

		/**
		 * Draws two circles of diameter height/2 - 10 coloured by level status; a negative level
		 * is replaced by 3 (gray) in the stored array. It then draws a bar toward the connection,
		 * green when this input is routed, running down for input 0 and up for input 1.
		 */
		void drawLevels(Graphics2D g,JLevelPanel c,FontRenderContext frc) {
			if (c.levels == null) return;
			int hLevel = c.getHeight()/2-10;

			if (c.showLevels) {
				if (c.levels[0] < 0) c.levels[0] = 3;
				g.setColor(getColor(c.levels[0]));
				drawCircle(g,"Level 1",2,5,hLevel,frc);

				if (c.levels[1] < 0) c.levels[1] = 3;
				g.setColor(getColor(c.levels[1]));
				int vstart = c.getHeight()-hLevel-5;
				drawCircle(g,"Level 2",2,vstart,hLevel,frc);
			}

			g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
			int w2= 2*c.getWidth()/3;
			g.fillRect(0,hLevel+7,w2,6);
			if (c.input == 0) g.fillRect(w2,hLevel+7,6,c.getHeight());
			else g.fillRect(w2,0,6,hLevel+7+6);
		}

		/**
		 * The label is centred vertically on the circle using its layout bounds.
		 */
		void drawCircle(Graphics2D g,String text,int startX,int startY,int rad,FontRenderContext frc) {
			g.fillOval(startX,startY,rad,rad);
			AttributedString as = new AttributedString(text, HCO1831_67.mapText15);
			TextLayout tl = new TextLayout(text, HCO1831_67.mapText15, frc);
			Rectangle2D r = tl.getBounds();
			g.drawString(as.getIterator(),startX+rad+2,(int)(startY+(rad+r.getHeight())/2.0));
		}

	}

    class PanelSwitchUI extends PanelUI {
        LCDUI lcdUI = new LCDUI();

        public void paint(Graphics g, JComponent c) {
            if (allDataInProgress)
                return;
            lcdUI.paint(g, c);

            JButtonPanel btnPanel = (JButtonPanel) c;
            int w = c.getWidth();
            int h = c.getHeight();
            if (w > 0 && h > 0) {
                FontRenderContext frc = new FontRenderContext(null, true, true);
                Graphics2D g2D = (Graphics2D) g;
                g2D.setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                drawButton(g2D, 0, 1, w, h - 2, new String[]{btnPanel.input, btnPanel.format}, btnPanel.inError, frc);
                g2D.setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
        }

        /**
         * Each text line is centred horizontally, and baselines are spaced by h / lines - 2. With
         * h = 60 passed in and y = 1, two lines land at 29 and 57.
         */
        void drawButton(Graphics2D g, int x, int y, int w, int h, String[] text, boolean inError, FontRenderContext frc) {
            g.setColor(inError ? Color.RED : Color.WHITE);
            if (text != null) {
                int hGap = h / text.length - 2;
                for (int i = 0; i < text.length; i++) {
                    if (text[i] != null) {
                        TextLayout tl = new TextLayout(text[i], mapText15, frc);
                        AttributedString as = new AttributedString(text[i], mapText15);
                        Rectangle2D r = tl.getBounds();

                        g.drawString(
                                as.getIterator(),
                                (int) (x + (w - r.getWidth()) / 2),
                                y + (i + 1) * hGap);
                    }
                }
            }
        }
    }

    /**
     * Index into STATUS_COLORS; callers pass statuses 0 to 3.
     */
    static Color getColor(int val) {
        return STATUS_COLORS[val];
    }

    /**
     * With ctrl 1 or 2 the live value is returned; otherwise 1 when latched and 0 when not.
     */
    static int getLatchOfStatus(int ctrl, int latch, int value) {
        if (ctrl == 2 || ctrl == 1)
            return value;
        else if (latch == 1)
            return latch;
        else
            return 0;
    }

    /**
     * A status inside the format list names that format, and NO_SIGNAL maps to the second
     * other-status text. Higher codes describe the working format, using the first other-status
     * text when it is ASI.
     */
    protected String getInputTextStatus(int inStatus, int workingFrmt) {

        if (inStatus < VALID_FORMATS.length)
            return VALID_FORMATS[inStatus];
        else if (inStatus == NO_SIGNAL) {
            return VALID_OTHER_INPUT_STATUS[1];
        } else {
            if (workingFrmt == ASI_SIGNAL)
                return VALID_OTHER_INPUT_STATUS[0];
            else
                return VALID_FORMATS[workingFrmt];
        }

    }

    /**
     * Acts only for codes past the format list. Offsets 0, 1, 5 and 8 give null; other offsets
     * give the working format's name when it is known, the ASI text when the working format is 31,
     * and null otherwise.
     */
    String getInputSignalType( int inIndex, int value) {
        String signalType = null;
        if ( value >= VALID_FORMATS.length) {
            switch (value - VALID_FORMATS.length) {
                case 0:
                case 1:
                case 5:
                case 8:
                    break;
                default:
                    if ( workingFormat[inIndex] != -1 && workingFormat[inIndex] < VALID_FORMATS.length) {
                        signalType = VALID_FORMATS[workingFormat[inIndex]];
                    }
                    else if (workingFormat[inIndex] == 31) {
                        signalType = VALID_OTHER_INPUT_STATUS[0];
                    }
                    break;
            }
        }
        return signalType;
    }


    /**
     * Tears down after the base class. It stops the take timer, closes the profile window, and
     * releases players, meters, sliders, slates and alarm panels while detaching listeners.
     * Finally it ends the player thread by clearing running, interrupting the thread and closing
     * its queue. The whole body runs under this panel's monitor, and any exception is logged.
     */
    public void removeConfigPanel() {
        super.removeConfigPanel();

        try {
            synchronized (this) {
                if (takeTimer != null) {
                    takeTimer.stop();
                    takeTimer = null;
                }
                if (profiler != null) {
                    profiler.exit();
                }

                for (int i = 0; i < 2; i++) {
                    if (thPlayer[i] != null) {
                        thPlayer[i].cleanUp();
                        thPlayer[i] = null;
                    }
                }

                if (mmAlmRadio != null) {
                    for (int i = 0; i < mmAlmRadio.length; i++) {
                        if (mmAlmRadio[i] != null) {
                            mmAlmRadio[i].addSelectionListener(null);
                            mmAlmRadio[i].killIt();
                        }
                    }
                }

                if( asc != null) {
                    asc.cleanUp();
                    asc = null;
                }

                if (vuMeters != null) {
                    for (int i = 0; i < vuMeters.length; i++) {
                        if (vuMeters[i] != null) {
                            vuMeters[i].cleanUp();
                            vuMeters[i] = null;
                        }
                    }
                }

                if (btnReset != null) {
                    for (int i = 0; i < btnReset.length; i++) {
                        if (btnReset[i] != null) {
                            btnReset[i].removeActionListener(this);
                        }
                    }
                }

                if (btnProfiles != null) {
                    btnProfiles.removeActionListener(this);
                }

                if (btnStartAlm18 != null) {
                    btnStartAlm18.removeActionListener(this);
                }

                if (btnStartAlm916 != null) {
                    btnStartAlm916.removeActionListener(this);
                }

                if (tglSwitch != null) {
                    tglSwitch.addSelectionListener(null);
                    tglSwitch.killIt();
                }

                if (csOptionPanel != null) {
                    csOptionPanel.setOptionPanelListener(null);
                    csOptionPanel = null;
                }

                if (spin1Interval != null) {
                    spin1Interval.killIt();
                    spin1Interval = null;
                }

                if (chkTakeControl != null) {
                    chkTakeControl.addSelectionListener(null);
                    chkTakeControl.killIt();
                }

                if (slate != null) {
                    slate.cleanUp();
                    slate = null;
                }

                if (overlay != null) {
                    overlay.cleanUp();
                    overlay = null;
                }

                if (fail != null) {
                    fail.cleanUp();
                    fail = null;
                }

                if (pnlVideo != null) {
                    pnlVideo.listener = null;
                    pnlVideo = null;
                }
                if (pnlAudio != null) {
                    pnlAudio.listener = null;
                    pnlAudio = null;
                }

                if (basicPanel1_V != null) {
                    basicPanel1_V.cleanUp();
                }

                if (basicPanel2_V != null) {
                    basicPanel2_V.cleanUp();
                }

                if (levelPanel1_V != null) {
                    levelPanel1_V.cleanUp();
                }

                if (levelPanel2_V != null) {
                    levelPanel2_V.cleanUp();
                }

                if (formatPanel1 != null) {
                    formatPanel1.cleanUp();
                }

                if (formatPanel2 != null) {
                    formatPanel2.cleanUp();
                }

                if (durationPanel1_V != null) {
                    durationPanel1_V.cleanUp();
                }
                if (durationPanel2_V != null) {
                    durationPanel2_V.cleanUp();
                }

                if (thDurationPanel1_V != null) {
                    thDurationPanel1_V.cleanUp();
                }
                if (thDurationPanel2_V != null) {
                    thDurationPanel2_V.cleanUp();
                }

                if (durationPanelCustom1_V != null) {
                    durationPanelCustom1_V.cleanUp();
                }
                if (durationPanelCustom2_V != null) {
                    durationPanelCustom2_V.cleanUp();
                }

                if (btnTake != null) {
                    btnTake.removeActionListener(this);
                }

                if (btnBg_Slate != null) {
                    btnBg_Slate.removeActionListener(this);
                }

                if (btnShowSlate != null) {
                    btnShowSlate.removeActionListener(this);
                }
                if (btnShowOveraly != null) {
                    btnShowOveraly.removeActionListener(this);
                }

                if (yCbCrSelector_Slate != null) {
                    yCbCrSelector_Slate.setYCbCrPaletteListener(null);
                    yCbCrSelector_Slate = null;
                }
                if (yCbCrSelector_Fail != null) {
                    yCbCrSelector_Fail.setYCbCrPaletteListener(null);
                    yCbCrSelector_Fail = null;
                }

                if (thChk != null) {
                    for (int i = 0; i < thChk.length; i++) {
                        if (thChk[i] != null) {
                            thChk[i].killIt();
                            thChk[i].addSelectionListener(null);
                            thChk[i] = null;
                        }
                    }
                }

                if (dynaPane18 != null)
                    dynaPane18.removeChangeListener(this);

                if (dynaPane916 != null)
                    dynaPane916.removeChangeListener(this);

                // The thread and queue exist only outside solo mode.
                if (!isSolo) {
                    try {
                        running = false;
                        if (playerStateThread != null)
                            playerStateThread.interrupt();
                        if (playerStateQueue != null)
                            playerStateQueue.close();
                    } catch (Exception ex) {
                        log.error("removeConfigPanel", ex);
                    }
                }
            }
        } catch (Exception ex) {
            log.error("removeConfigPanel", ex);
        }
    }

    /**
     * Builds the RALM tab: two pair labels, four meters sharing the first meter's audio scale, a
     * radio and reset button per meter, the ballistics control, and sixteen meter enable
     * checkboxes, eight per input. meterStatus starts at -1 everywhere, so processRTSPStrings
     * waits until every enable value has arrived.
     */
    private void setupALM() {

        JPanel pnlALM = insertTab(13, "RALM", 14, 4);
        if (isSolo) {
            pnlTabs[13].setEnabled(false);
        }

        meterStatus =
                new int[]{
                        -1, -1, -1, -1,
                        -1, -1, -1, -1,
                        -1, -1, -1, -1,
                        -1, -1, -1, -1
                };
        mmAlmDisplay = new int[]{0, 0, 0, 0};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        lblPairs = new JLabel[2];

        lblPairs[0] = new JLabel("N/A");
        lblPairs[1] = new JLabel("N/A");
        lblPairs[0].setHorizontalAlignment(JLabel.CENTER);
        lblPairs[1].setHorizontalAlignment(JLabel.CENTER);
        lblPairs[0].setBorder(BorderFactory.createEtchedBorder());
        lblPairs[1].setBorder(BorderFactory.createEtchedBorder());

        pnlALM.add(lblPairs[0], new MTGridLayoutConstraint(0, 0, 1, 2));
        pnlALM.add(lblPairs[1], new MTGridLayoutConstraint(0, 2, 1, 2));

        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(1, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        vuMeters[0] = new AlmPlayer("HCO1821_0");
        vuMeters[0].setPlayerSize(98, 220);
        vuMeters[0].setHorizontalRendererAlignment(SwingConstants.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            // Meters 1 to 3 reuse meter 0's scale object, so a scale change affects all four.
            vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(98, 220);
            vuMeters[i].setHorizontalRendererAlignment(SwingConstants.CENTER);

            pnlMeters.add(vuMeters[i]);
        }

        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);

        JPanel pnlActivation = new JPanel();
        tabbedPane.addTab("RALM Connections", pnlActivation);
        pnlActivation.setLayout(new MTGridLayout(4, 4));

        mmAlmRadioLabels = new JLabel[4];
        for (int i = 0; i < 4; i++) {
            // Each radio starts at OFF with both choices enabled; refreshAlmMMRadio later
            // restricts the second choice.
            mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]{{0, 0}, {1, 0}});
            boolean stats[] = new boolean[]{true, true};
            mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
            mmAlmRadio[i].updateValue(new int[]{0});
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(2, 0, 1, 1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(1, i, 3, 1));
            mmAlmRadioLabels[i] = new JLabel();
            mmAlmRadioLabels[i].setFont(MTBeanConstants.fnt10);
            pnlActivation.add(mmAlmRadioLabels[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }

        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        tabbedPane.addTab("Meter Ballistics Config", asc);

        pnlALM.add(pnlClient, new MTGridLayoutConstraint(8, 0, 3, 4));

        JPanel pnlCardControl = createGroupPane(pnlALM,
                "RALM Remote Control ( Max 4 AES )", 4, 2, 11, 0, 3, 4);

        JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
        JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);

        try {
            // Checkbox k is meter enable k. Input 1 holds 0 to 7 (groups 0 to 3) and Input 2 holds
            // 8 to 15 (groups 4 to 7), two per group.
            MTCheckBox ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[0], METER_ENABLED_INFO[0], 0, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[1], METER_ENABLED_INFO[1], 0, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[2], METER_ENABLED_INFO[2], 0, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[3], METER_ENABLED_INFO[3], 0, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[4], METER_ENABLED_INFO[4], 1, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[5], METER_ENABLED_INFO[5], 1, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[6], METER_ENABLED_INFO[6], 1, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[7], METER_ENABLED_INFO[7], 1, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[8], METER_ENABLED_INFO[8], 0, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[9], METER_ENABLED_INFO[9], 0, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[10], METER_ENABLED_INFO[10], 0, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[11], METER_ENABLED_INFO[11], 0, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[12], METER_ENABLED_INFO[12], 1, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[13], METER_ENABLED_INFO[13], 1, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[14], METER_ENABLED_INFO[14], 1, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[15], METER_ENABLED_INFO[15], 1, 3, 1, 1, 2);
            ch.setFramed(false);

            MTComboBox cmb = (MTComboBox) insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 3, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);

            lblStatus = new JLabel();
            lblStatus.setForeground(Color.RED);
            pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception e) {
            log.error("setupALM", e);
        }
    }

	// Audio Scale Control Parent
	public void refreshScale() {
		for( int i = 0; i < 4; i++) vuMeters[i].refreshScale();
	}

	// Audio Scale Control Parent
	public void setAudioScaleIndex(int scaleIdx) {
		vuMeters[0].setAudioScaleIndex(scaleIdx);
		for( int i = 1; i < 4; i++) vuMeters[i].setAudioScaleIndex(scaleIdx);
	}

    /**
     * Shows the stored choice on the radio and stops the meter stream for 0 or starts it for 1.
     */
    private void processAlmMMClick(int i) {
        mmAlmRadio[i].updateValue(new int[]{ mmAlmDisplay[i]});
        if (mmAlmDisplay[i] == 0) {
            vuMeters[i].stop();
        } else if (mmAlmDisplay[i] == 1) {
            vuMeters[i].start();
        }
    }

    /**
     * Enables the RALM choice of each meter in pair idx only when the pair has a group and that
     * meter's enable is 1; for example, pair 0 on group 2 checks meterStatus[4] and
     * meterStatus[5].
     */
    private void refreshAlmMMRadio(int idx) {
        boolean[] b = new boolean[] {true,
            almPairToGroups[idx] != -1 &&
            meterStatus[almPairToGroups[idx] * 2] == 1};
        mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);
        b = new boolean[] { true,
            almPairToGroups[idx] != -1 &&
            meterStatus[almPairToGroups[idx] * 2 + 1] == 1};
        mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);

    }

    /**
     * Assigns the first two alarm groups with an active meter to the two
     * alarm player pairs, stopping the pairs whose group is no longer active.
     */
    void processRTSPStrings() {
        // Waits for all sixteen enable values and for the URL list.
        for (int i = 0; i < meterStatus.length; i++) {
            if (meterStatus[i] == -1) {
                return;
            }
        }
        if (rtspStrings == null) {
            return ;
        }
        // Group g is meters 2g and 2g+1. The first two groups with any enabled meter are taken,
        // scanning from group 0.
        int[] activated = new int[]{-1, -1};       // Max 2 players
        for (int i = 0; i < meterStatus.length; i += 2) {
            if (meterStatus[i] == 1 ||
                meterStatus[i + 1] == 1) {
                if (activated[0] == -1) {
                    activated[0] = i/2;
                } else if (activated[1] == -1) {
                    activated[1] = i/2;
                } else {
                    break;
                }
            }
        }
        // A pair whose group is no longer among the two active ones is stopped and freed.
        if (almPairToGroups[0] != -1 &&
            activated[0] != almPairToGroups[0] &&
            activated[1] != almPairToGroups[0]) {
            almPairToGroups[0] = -1;
            stopRalms(0);
        }
        if (almPairToGroups[1] != -1 &&
            activated[0] != almPairToGroups[1] &&
            activated[1] != almPairToGroups[1]) {
            almPairToGroups[1] = -1;
            stopRalms(1);
        }
        if (activated[0] == -1) {
            return;
        }
        // A free pair takes an active group that the other pair is not showing. For example, with
        // groups 2 and 5 active and both pairs free, pair 0 takes 2; pair 1 then sees pair 0 on
        // group 2 and takes 5.
        if (almPairToGroups[0] == -1) {
            if (almPairToGroups[1] != activated[0]) {
                almPairToGroups[0] = activated[0];
                initRalms(0, almPairToGroups[0]);
            } else if (activated[1] != -1){
                almPairToGroups[0] = activated[1];
                initRalms(0, almPairToGroups[0]);
            }
        }
        if (almPairToGroups[1] == -1) {
            if (almPairToGroups[0] != activated[0]) {
                almPairToGroups[1] = activated[0];
                initRalms(1, almPairToGroups[1]);
            } else if (activated[1] != -1){
                almPairToGroups[1] = activated[1];
                initRalms(1, almPairToGroups[1]);
            }
        }
    }

    /**
     * Resets the pair's label, sets both radios to OFF and stops both meters.
     */
    void stopRalms(int pair) {
        lblPairs[pair].setText("N/A");
        mmAlmDisplay[2*pair] = 0;
        mmAlmDisplay[2*pair + 1] = 0;
        refreshAlmMMRadio(pair);
        processAlmMMClick(2*pair);
        processAlmMMClick(2*pair + 1);
    }

    /**
     * Groups 0 to 3 are Input 1 groups 1 to 4, and groups 4 to 7 are Input 2 groups 1 to 4, with
     * two streams each. Group 5 gives "Input 2 Group 2", URLs 10 and 11, and the labels AES3 and
     * AES4.
     */
    void initRalms(int pair, int groupIndex) {
        String txt = groupIndex < 4 ?
            " Input 1 Group " +
            (groupIndex + 1) :
            "Input 2 Group " + (groupIndex - 3);
        lblPairs[pair].setText(txt);
        vuMeters[2*pair].setURL(rtspStrings[2*groupIndex]);
        vuMeters[2*pair + 1].setURL(rtspStrings[2*groupIndex + 1]);
        refreshAlmMMRadio(pair);
        int grp = groupIndex < 4 ? groupIndex + 1 : groupIndex - 3;
        String in = groupIndex < 4 ? "Input 1" : "Input 2";
        mmAlmRadioLabels[2*pair].setText(in + " AES" + (grp*2 -1));
        mmAlmRadioLabels[2*pair + 1].setText(in + " AES" + (grp*2));
   }

	/**
	 * Ignores selections during the bulk load. Sources are matched by identity in turn: the take
	 * control, the four meter radios, then the two thumbnail boxes.
	 */
	class SelectionListenerImpl implements SelectionListener
	{
		public void select(SelectableObject source, int selectedIndex)
		{
			if( allDataInProgress) return;
			// if source is take control
			if( source == chkTakeControl) {
				chProxyProcessorTake.setServiceParam(
				    "SET", new Integer(selectedIndex));
				return;
			}

			int idx = -1;
			for(int i = 0; i < 4; i++) {
				if( source == mmAlmRadio[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				mmAlmDisplay[idx] = selectedIndex;
				processAlmMMClick(idx);
				return;
			}

			for(int i = 0; i < 2; i++) {
				if( source == thChk[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				// The checked state is stored, the windows are laid out again, and the player is
				// started or stopped.
				thChkVal[idx] = selectedIndex;
				layoutThumbnailWindows();
				refreshThChk(idx);
				return;					// Exit
			}
		}
	}

    /**
     * Supplies the return duration text shown by the slider.
     */
    public String getCustomizedText(Object source, int valueToCustomize) {
        if (source == spin1Interval) {
            return getIntervalStr(valueToCustomize);
        }
        return "";
    }

    /**
     * Values up to 59 are seconds, and higher ones are minutes counted from 60: 45 gives 45sec, 60
     * gives 1mn and 69 gives 10mn.
     */
    private static String getIntervalStr(int v) {
        if (v <= 59) {
            return v + "sec";
        }
        return (v - 59) + "mn";
    }


    public String getPanelVersion() {
        return "2.00";
    }

    /**
     * Reacts only when the card clears an input that is checked here; a card-side check does not
     * start the player.
     */
    private void updateThCheck(int idx, int val) {
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    /**
     * Mirrors the stored choice on the box and starts or stops the player to match.
     */
    private void refreshThChk(int idx) {
    	thChk[idx].updateIndex(thChkVal[idx]);
        if (thChkVal[idx] == 0) {
            thPlayer[idx].stop();
        } else {
            thPlayer[idx].start();
        }
    }

    /**
     * Rebuilds the player container only when the number of checked players moves to or from one,
     * or is zero. One player fills 400 by 308 below the 12-pixel title band, and two players stack
     * at 200 by 148. Player sizes are recomputed afterwards.
     */
    private void layoutThumbnailWindows() {
        if (allDataInProgress) {
            return;
        }
        int tmp = 0;
        for (int i = 0; i < 2; i++) {
            if (thChkVal[i] == 1) {
                tmp++;
            }
        }
        if ((tmp != 1 && activeThCount == 1) ||
            (tmp == 1 && activeThCount != 1) || (tmp == 0)) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();
            if (tmp != 0) {
                if (tmp == 1) {
                    if (thChkVal[0] == 1) {
                        activeThIndex = 0;
                    } else {
                        activeThIndex = 1;
                    }
                    thPlayer[activeThIndex].setBounds(0, 12, 400, 276 + 32);
                    pnlPlayerContainer.add(thPlayer[activeThIndex]);
                    thPlayer[activeThIndex].validate();
                } else {
                    final int _w = 200;
                    final int _h = 160;
                    thPlayer[0].setBounds(0, 12, _w, _h - 12);
                    pnlPlayerContainer.add(thPlayer[0]);
                    thPlayer[1].setBounds(0, _h + 12, _w, _h - 12);
                    pnlPlayerContainer.add(thPlayer[1]);
                    thPlayer[0].validate();
                    thPlayer[1].validate();
                }
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else {
            activeThCount = tmp;
        }
        pnlPlayerContainer.repaint();
        refreshPlayerSize();
    }

	/**
	 * Sizes a player from the tables. The row comes from the input's format (its last real format
	 * while it carries ASI) and the column from thumbSize; format 2 with size 2 in the one-player
	 * tables gives 390 by 219.
	 */
	private void setPlayerSize(int idx, int input, int [][] w, int [][] h) {
		if( workingFormat[input] == -1) return;

		int wFormat = -1;
		if(workingFormat[input] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[input];
		} else {
			wFormat = workingFormat[input];
		}

		if( wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length) return;

		thPlayer[idx].setPlayerSize(
			w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
			h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
	}
    /**
     * Waits until both formats are known and neither is past ASI. With more than one player, each
     * busy one gets the two-player size; with one, the shown player gets the one-player size for
     * the checked input.
     */
    private void refreshPlayerSize() {
        if (workingFormat[0] == -1 || workingFormat[1] == -1 ||
        	allDataInProgress || workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
            return;
        }

        if (activeThCount > 1) {
            if (thChkVal[0] == 1 && thBusyState[0] == 1) {
                setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            }
            if (thChkVal[1] == 1 && thBusyState[1] == 1) {
                setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            }
        } else if (activeThCount == 1) {
            int input;
            if (thChkVal[0] == 1) {
                input = 0;
            } else if (thChkVal[1] == 1) {
                input = 1;
            } else {
                input = inToOut;
            }
			if( thBusyState[activeThIndex] == 1) {
				setPlayerSize( activeThIndex,
					input, WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
			}
        }
    }


  /**
   * Compares against the previous busy state, so it must run before thBusyState is replaced.
   * Unchecked players are left alone.
   */
  private void checkPlayerState(int idx, int val) {
        if (thChkVal[idx] == 1) {
            if (val == 0 && thBusyState[idx] != 0) {
                thPlayer[idx].stop();
            } else if (val == 1 && thBusyState[idx] != 1) {
                thPlayer[idx].start();
            }
        }
    }

    /**
     * Writes each shown player's title in the 12-pixel band above it, matching the bounds set by
     * layoutThumbnailWindows.
     */
    class BackgroundPlayerPanelUI extends PanelUI {
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            if (activeThCount != -1 &&
                activeThCount != 0) {
                if (activeThCount == 1) {
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 400/2 - 30, 12);
                } else {
                    final int _w = 200;
                    final int _h = 160;
                    if (thChkVal[0] == 1) {
                        drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                    }
                    if (thChkVal[1] == 1) {
                        drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);
                    }
                    if (thChkVal[2] == 1) {
                        drawPlayerTitle(TH_GRP[2], g, _w + _w / 2 - 30, 12);
                    }
                    if (thChkVal[3] == 1) {
                        drawPlayerTitle(TH_GRP[3], g, _w + _w / 2 - 30, _h + 12);
                    }
                }
            }
        }

		void drawPlayerTitle(String title, Graphics g, int x, int y) {
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(title, x, y);
		}
    }

    /**
     * Raised bevel drawn with anti-aliased half-pixel lines in two highlight and two shadow
     * colours. The insets leave 2 pixels at the top, 1 at each side and none at the bottom.
     */
    static class _BevelBorder extends BevelBorder {
        _BevelBorder(Color c1, Color c2) {
            super(0, c1, c2, null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y,
            int width, int height) {
            Color oldColor = g.getColor();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            int h = height;
            int w = width;
            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5);

            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1);
            g2D.draw(l1);

            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5);
            l2 = new Line2D.Double(w - 0.5, 0.5, w - 0.5, h - 1);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1);
            l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2);
            g2D.draw(l1);
            g2D.draw(l2);

            g.translate(-x, -y);
            g.setColor(oldColor);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);

        }

        public Insets getBorderInsets(Component c) {
            return new Insets(2, 1, 0, 1);
        }
    }

	/**
	 * Writes an input's format text into the diagram, in red when its status is NO_SIGNAL or
	 * above. From firmware 200 with single input mode not 0, Input 2 shows Disabled.
	 */
	private void updateStatusLabel( int in) {
		if( allDataInProgress || inputStatus[in] == -1) return;
		if( serviceVersion >= 200 && singleModeInput != 0 && in != 0) {
			pnlSwitch.setFormat( in, "Disabled", false);
		} else {
			pnlSwitch.setFormat( in,
				getInputTextStatus(inputStatus[in], workingFormat[in]),
			inputStatus[in] >= NO_SIGNAL);
		}
	}
	/**
	 * Runs on the player thread. Each entry starts or stops its player if that player is checked;
	 * the array is then stored, and sizes refreshed, only when entry 0 or 1 changed.
	 */
	private void processThumbnailBusyState(int[] value) {
		for(int i = 0; i < 4; i++) {
			checkPlayerState( i, value[i]);
		}
	    if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
    		thBusyState = value;		// Update
    		refreshPlayerSize();
		}
	}

  /**
   * Builds two tabs of eight channel sub-tabs each, with the shared curve widget and start button
   * on the first channel and the ALM and RALM displays below. This panel listens for sub-tab
   * changes through stateChanged.
   */
  private void setupDynaProcPanel() {

    try {
	    JPanel pnl1=insertTab(8, "Dynamic Proc. 1-8", 4, 2);
	    JPanel pnl2=insertTab(9, "Dynamic Proc. 9-16", 4, 2);

	    // start buttons

	    btnStartAlm18=new JButton("Dynamics for 1 min");
	    btnStartAlm18.setFont(MTBeanConstants.fnt10);
	    btnStartAlm18.addActionListener(this);

	    btnStartAlm916=new JButton("Dynamics for 1 min");
	    btnStartAlm916.setFont(MTBeanConstants.fnt10);
	    btnStartAlm916.addActionListener(this);

      dynaPane18=new JTabbedPane();
      dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      dynaPane18.setFont(MTBeanConstants.fnt10);
      pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
		  dynaPane18.addChangeListener(this);

		  pnls18=new JPanel[8];
		  for (int i=0; i<pnls18.length; i++) {
	      pnls18[i]=createTab(dynaPane18, CH_FIX_DLY[i], 36, 6);
	      fillDynaPanel(i,pnls18[i]);
		  }

      pnls18[0].add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
      pnls18[0].add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));

      dynaPane916=new JTabbedPane();
      dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      dynaPane916.setFont(MTBeanConstants.fnt10);
      pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
		  dynaPane916.addChangeListener(this);

		  pnls916=new JPanel[8];
		  for (int i=0; i<8; i++) {
		  	int x=8+i;
	      pnls916[i]=createTab(dynaPane916, CH_FIX_DLY[x], 36, 6);
	      fillDynaPanel(x, pnls916[i]);
		  }

      pnls916[0].add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
      pnls916[0].add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));

      // add displays

      pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3,0,1,1));
      pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3,0,1,1));
      pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3,1,1,1));
      pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3,1,1,1));

    }
    catch(Exception ex) {log.error("setupDynaProcPanel", ex);}
  }

  /** fills panel for one channel */
  private void fillDynaPanel(int ch, JPanel pnl) throws Exception {

    // Adds the mode, bypass, gain and limiter controls and the compressor and expander groups for
    // one channel, 0 to 15, using the per-channel keys of IC_StringKeys.
    MTComboBox cmb=(MTComboBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_MODE[ch],IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch],0, 0, 3, 2, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(2, 4);

    // bypass
    MTCheckBox chk=(MTCheckBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_BYPASS[ch],IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch],0, 2, 3, 2, 2);
    chk.setFramed(false);

    // gain
    MTSliderH sldr=(MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_GAIN[ch],IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch],3, 0, 6, 4, 5);
    sldr.showNominal(false);

    // limiter
    sldr=(MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch],9, 0, 6, 4, 5);
    sldr.showNominal(false);

    // group compressor
    JPanel pnlCompressor=createGroupPane(pnl, "Compressor", 15, 10, 15, 0, 11,6);
    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch],IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch],0, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);
    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch],IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch],0, 5, 6, 4, 7);
    cmb.setFramed(false);

    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch],IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch],8, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);

    sldr=(MTSliderH) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch],6, 4, 9, 6, 5);
    sldr.showNominal(false);

    JPanel pnlExp=createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8,6);
    cmb=(MTComboBox) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch],IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch],2, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);

    sldr=(MTSliderH) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch],0, 4, 9, 6, 5);
    sldr.showNominal(false);
  }

  /** tab listener */
  public void stateChanged(ChangeEvent ce) {
    // Moves the shared curve widget and start button into the newly selected channel tab, since
    // each can sit in only one panel, and redraws the curve for that channel; the second pane adds
    // 8 to the tab index.
    if(dynaPane18==null || dynaPane916==null || allDataInProgress) {
      return;
    }
    if(ce.getSource()==dynaPane18) {
    	JPanel pnl=pnls18[dynaPane18.getSelectedIndex()];
      if(pnl!=null) {
        pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
        refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
        pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
      }
    }
    else if(ce.getSource()==dynaPane916) {
    	JPanel pnl=pnls916[dynaPane916.getSelectedIndex()];
      if(pnl!=null) {
        pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
        refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
        pnl.add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));
      }
    }
  }

  /** refreshes audio panel with dynamic processing data */
  private void refreshAP(AudioCompressorLimiter ap,int idx) {
    // Reads the channel's raw values from the proxy and draws them: expander threshold -80 + raw,
    // compressor -60 + raw, limiter -20 + raw, with ratios looked up in EXP_RATIOS and
    // COMP_RATIOS. A raw limiter value of 14 gives -6. Nothing is drawn while the expander ratio
    // reads -1.
    int tmpBypass=getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
    int tmpGain=getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
    int tmpLimiter=getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
    int tmpCompRatio=getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
    int tmpCompThreshold=getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
    int tmpExpRatio=getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
    int tmpExpThreshold=getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

    if(tmpExpRatio==-1)
      return;

    ap.setBypass(tmpBypass==1);
    ap.setExpanderRatio(EXP_RATIOS[tmpExpRatio]);
    ap.setExpanderValue(-80+tmpExpThreshold);

    ap.setCompressorValue(-60+tmpCompThreshold);
    ap.setCompressorRatio(COMP_RATIOS[tmpCompRatio]);

    ap.setLimiterValue(-20+tmpLimiter);

    ap.setGainValue(tmpGain);
    ap.repaint();
  }

  /** returns parameter raw value */
  private int getParameter(String key) {
    // Returns -1 when the key has no parameter or reading it fails.
    try{
      MTParameter p=(MTParameter) proxy.getParameter(key);
      if(p==null)
        return -1;
      Integer val=(Integer) p.getValue();
      return val.intValue();
    }
    catch(Exception ex) {return -1;}
  }

  /** refreshes dynamic audio displays from the meter data */
  private void refreshMeter(byte[] d) {

    // Expects exactly 32 bytes. Bytes 0 to 7 hold four two-byte entries for the first RALM display
    // and 8 to 15 four for the second; bytes 16 to 23 and 24 to 31 feed the two ALM displays.
    if (d.length != 32)
      return;

    byte[] bComp = new byte[16];

    // decode ALM values
    System.arraycopy(d, 16, bComp, 0, 16);

    byte[] d1 = new byte[8];
    System.arraycopy(bComp, 0, d1, 0, 8);

    byte[] d2 = new byte[8];
    System.arraycopy(bComp, 8, d2, 0, 8);

    // show it to meters
    dynaAlmDisplay1.setData(d1);
    dynaAlmDisplay2.setData(d2);

    // decode RALM #1
    byte [][] contents = new byte [4][9];
    int msgIdx=0;
    for (int i=0; i<4; i++) {
      contents[i][0]=(byte) 0x89;
      contents[i][1]=0x01;
      contents[i][2]=(byte) 0x98;
      contents[i][3]=0x00;

      // Bytes 4 and 5 take the low six bits of the two input bytes. Byte 8 packs their top two
      // bits, the first byte's into bits 3 and 2 and the second's into bits 1 and 0, so inputs
      // 0xC5 and 0x80 give 0x05, 0x00 and 0x0E. The other bytes are constants.
      contents[i][4]=(byte) (d[msgIdx]&0x3f);
      contents[i][5]=(byte) (d[msgIdx+1]&0x3f);

      contents[i][6]=0x00;
      contents[i][7]=0x00;
      contents[i][8]=(byte) (((d[msgIdx]>>4)&0xc)|((d[msgIdx+1]>>6)&0x3));
      msgIdx+=2;
    }

    dynaRalmDisplay1.setData(contents);

    // decode RALM #2
    contents = new byte [4][9];
    for (int i=0; i<4; i++) {
        contents[i][0]=(byte) 0x89;
        contents[i][1]=0x01;
        contents[i][2]=(byte) 0x98;
        contents[i][3]=0x00;

        contents[i][4]=(byte) (d[msgIdx]&0x3f);
        contents[i][5]=(byte) (d[msgIdx+1]&0x3f);

        contents[i][6]=0x00;
        contents[i][7]=0x00;
        contents[i][8]=(byte) (((d[msgIdx]>>4)&0xc)|((d[msgIdx+1]>>6)&0x3));
        msgIdx+=2;
    }

    dynaRalmDisplay2.setData(contents);
  }

  /** processes dynamic ALM enable/disable */
  private void processDynamicAlmEnabled(int en) {
    // The start buttons are enabled only while the value is 0, and all four displays are reset to
    // idle on every change.
    btnStartAlm18.setEnabled(en==0);
    btnStartAlm916.setEnabled(en==0);

    dynaAlmDisplay1.setIdle();
    dynaAlmDisplay2.setIdle();
    dynaRalmDisplay1.setIdle();
    dynaRalmDisplay2.setIdle();
  }


  /**
   * Builds three groups with read-only previews and their controls: the edit buttons open the
   * dialogs, and the colour buttons open the YCbCr selector. The overlay position combo is created
   * here directly and added to components so it receives values.
   */
  private void setupSlateOverlay() throws Exception {

    JPanel pnl=insertTab(10, "Slate / Overlay", 3, 1);

    // create 3 panels

    JPanel pnlSSlate=createGroupPane(pnl, "Service Slate", 1, 2, 0, 0, 1,1);
    JPanel pnlFSlate=createGroupPane(pnl, "Failure Slate", 1, 2, 1, 0, 1,1);
    JPanel pnlOverlay=createGroupPane(pnl, "Overlay", 1, 2, 2, 0, 1,1);

    slate = new SlateOverlayPanel(1,GAPIN, FInside);
    overlay = new SlateOverlayPanel(0,GAPIN, FInside);
    fail = new SlateOverlayPanel(1,GAPIN, FInside);

    slate.setSlateBackgroundColor(Color.BLUE);
    fail.setSlateBackgroundColor(Color.BLUE);

    pnlSSlate.add(slate, new MTGridLayoutConstraint(0, 1, 1, 1));
    pnlFSlate.add(fail, new MTGridLayoutConstraint(0, 1, 1, 1));
    pnlOverlay.add(overlay, new MTGridLayoutConstraint(0, 1, 1, 1));

    JPanel pnlSlateControls=new JPanel();
    pnlSlateControls.setLayout(new MTGridLayout(10,10));

    // service slate controls
    pnlSSlate.add(pnlSlateControls, new MTGridLayoutConstraint(0, 0, 1,1));

    XLabelUI ui = new XLabelUI();

    // background color first
    JPanel pnlBG=createGroupPane(pnlSlateControls, "Background color", 10,11, 0, 0,4,10);
    lblSampleBg_Slate=createColorLabel(ui);
    pnlBG.add(lblSampleBg_Slate, new MTGridLayoutConstraint(0, 0, 10, 5));

    btnBg_Slate=new JButton("Change...");
    btnBg_Slate.setFont(MTBeanConstants.fnt10);
    btnBg_Slate.addActionListener(this);
    pnlBG.add(btnBg_Slate, new MTGridLayoutConstraint(0, 6, 10, 5));

    btnShowSlate=new JButton("Edit Text..");
    btnShowSlate.setFont(MTBeanConstants.fnt10);
    btnShowSlate.addActionListener(this);
    pnlSlateControls.add(btnShowSlate, new MTGridLayoutConstraint(4,2,2,6));

    // failure slate now
    JPanel pnlFailControls=new JPanel();
    pnlFailControls.setLayout(new MTGridLayout(10,10));

    pnlFSlate.add(pnlFailControls, new MTGridLayoutConstraint(0, 0, 1,1));
    MTComboBox cmb=(MTComboBox) insertItem(pnlFailControls, "vFailEnabled", "vFailEnabled_INFO", 7, 0, 2, 9, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 2);

    // background color
    JPanel pnlBGFail=createGroupPane(pnlFailControls, "Background color", 10,11, 0, 0,4,10);
    lblSampleBg_Fail=createColorLabel(ui);
    pnlBGFail.add(lblSampleBg_Fail, new MTGridLayoutConstraint(0, 0, 10, 5));

    btnBg_Fail=new JButton("Change...");
    btnBg_Fail.setFont(MTBeanConstants.fnt10);
    btnBg_Fail.addActionListener(this);
    pnlBGFail.add(btnBg_Fail, new MTGridLayoutConstraint(0, 6, 10, 5));

    btnShowFail=new JButton("Edit Text..");
    btnShowFail.setFont(MTBeanConstants.fnt10);
    btnShowFail.addActionListener(this);
    pnlFailControls.add(btnShowFail, new MTGridLayoutConstraint(4,2,2,6));

    // overlay
    JPanel pnlOverlayControls=new JPanel();
    pnlOverlayControls.setLayout(new MTGridLayout(10,10));

    pnlOverlay.add(pnlOverlayControls, new MTGridLayoutConstraint(0, 0, 1,1));

    btnShowOveraly=new JButton("Edit Text..");
    btnShowOveraly.setFont(MTBeanConstants.fnt10);
    btnShowOveraly.addActionListener(this);
    pnlOverlayControls.add(btnShowOveraly, new MTGridLayoutConstraint(4,2,2,6));

   cmb = new MTComboBox();
    cmb.setParamID("vOverlayPosition");
    cmb.setParamIDInfo("vOverlayPosition_INFO");
    cmb.setCellsForComponents(0, 1);
    cmb.setFramed(true);
    pnlOverlayControls.add(cmb, new MTGridLayoutConstraint(6,2,3,6));
    cmb.setTitle("Overlay Position");
    components.add(cmb);

    overlay.init("");
    slate.init("");
    fail.init("");

    slate.getTextComponent().setEditable(false);
    fail.getTextComponent().setEditable(false);
    overlay.getTextComponent().setEditable(false);
  }

  /** returns label for background color display */
  private JLabel createColorLabel(XLabelUI ui) {
    // Opaque etched label painted through XLabelUI, used as a colour sample.
    JLabel lbl=new JLabel();
    lbl.setOpaque(true);
    lbl.setBorder(BorderFactory.createEtchedBorder());
    lbl.setUI(ui);
    lbl.setFont(MTBeanConstants.fnt10);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    return lbl;
  }

  /** returns proper screen fit dimension for given card format */
  private Dimension getDim(double initialWidth) {
    // Returns a size with the given width and a height from the screen ratio of format index 0:
    // 395 gives 395 by 265, and 193.55 gives 193 by 129.
    Dimension d= new Dimension();
    int idxFormat=getFormatIdx();

    double hvFactor=WIDTH_SCREEN[idxFormat]*1.0d/HEIGHT_SCREEN[idxFormat];

    int w=(int) initialWidth;
    int h=(int) (w/hvFactor);

    d.width=w;
    d.height=h;
    return d;
  }

  /** dialog for slate background color editing */
  private void openBGDialog_Slate() {

    // Opens the colour selector on the current triple, with conversion mode 3 for basic formats 0
    // and 1 and 2 otherwise. While the field is set, updateYCbCr recognises the selector and
    // processBGColor_Slate pushes new values into it; the field is cleared when showDialog
    // returns.
    int wFormat=getWorkingFormat();

    yCbCrSelector_Slate=new YCbCrPaletteBasic(
         new int[]{-16, 239, -128,127,-128,127},
         new int[]{1,254,1,254,1,254}, (wFormat<=1)?3:2);

    yCbCrSelector_Slate.setStep(1);
    yCbCrSelector_Slate.setYCbCrPaletteListener(this);
    yCbCrSelector_Slate.showDialog(this, "Background Colors", yCbCrColor_Slate);
    yCbCrSelector_Slate = null;
  }

  /** updates slate background color */
  void bgColorUpdate_Slate(Object val) {
    // Stores the triple even during the bulk load; notifyAllDataArrived applies it afterwards.
    yCbCrColor_Slate=(int[]) val;
    if (allDataInProgress)
      return;

    processBGColor_Slate();
  }

  /** label UI that fills its background before painting */
  public class XLabelUI extends MetalLabelUI {

    /**
     * Fills the background with the label colour before the normal label painting.
     */
    @Override
    public void paint(Graphics g, final JComponent c) {
      g.setColor(c.getBackground());
      g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
      super.paint(g, c);
    }

  }
  

  // update the background color of the slate
  void processBGColor_Slate() {
    // rgb[3] is the validity flag set by getSlateBGColor. Out-of-range components are clamped and
    // marked with "Invalid RGB".
    int[] rgb = getSlateBGColor(yCbCrColor_Slate);
    if (rgb[3] == 1) {
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      slate.setSlateBackgroundColor(c);
      // display the valid background color in the label
      lblSampleBg_Slate.setBackground(c);
      lblSampleBg_Slate.setText(null);
    } else {
      // if the rgb value went out of the interval it is clamped
      Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
                          YCbCrPaletteBasic.checkRange(rgb[2]));
      slate.setSlateBackgroundColor(c);
      // display the invalid background color in the label
      lblSampleBg_Slate.setBackground(c);
      lblSampleBg_Slate.setText("Invalid RGB");
    }
    // in case the dialog for slate options is open force the next invocation of the details to get the last color
    if (yCbCrSelector_Slate != null) {
      yCbCrSelector_Slate.setYCbCrColor(yCbCrColor_Slate);
    }
  }

  // starting new dialog where the details for the background color are set
  private void openBGDialog_Fail() {
    // Same flow as openBGDialog_Slate, for the failure slate colour.
    int wFormat = getWorkingFormat();

    yCbCrSelector_Fail = new YCbCrPaletteBasic(
        new int[] { -16, 239, -128, 127, -128, 127 },
        new int[] { 1, 254, 1, 254, 1, 254 }, (wFormat <= 1) ? 3 : 2);
    yCbCrSelector_Fail.setStep(1);
    yCbCrSelector_Fail.setYCbCrPaletteListener(this);

    yCbCrSelector_Fail.showDialog(this, "Background Colors", yCbCrColor_Fail);
    yCbCrSelector_Fail = null;
  }
  
  // update the background color of the fail
  void bgColorUpdate_Fail(Object val) {
    // Stores the triple even during the bulk load; notifyAllDataArrived applies it afterwards.
    yCbCrColor_Fail = (int[])val;
    if (allDataInProgress)
      return;
    processBGColor_Fail();
  }
  
  // update the background color of the failure slate
  void processBGColor_Fail() {
    // Same as processBGColor_Slate, applied to the failure slate and its sample label.
    int[] rgb = getSlateBGColor(yCbCrColor_Fail);
    if (rgb[3] == 1) {
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      fail.setSlateBackgroundColor(c);
      // display the valid background color in the label
      lblSampleBg_Fail.setBackground(c);
      lblSampleBg_Fail.setText(null);
    } else {
      // if the rgb value went out of the interval it is clamped
      Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
                          YCbCrPaletteBasic.checkRange(rgb[2]));
      fail.setSlateBackgroundColor(c);
      // display the invalid background color in the label
      lblSampleBg_Fail.setBackground(c);
      lblSampleBg_Fail.setText("Invalid RGB");
    }
    // in case the dialog for slate options is open force the next invocation of the details to get the last color
    if (yCbCrSelector_Fail != null) {
      yCbCrSelector_Fail.setYCbCrColor(yCbCrColor_Fail);
    }
  }

  /**
   * A null triple gives blue marked valid. Otherwise Y is offset by 16 and Cb and Cr by 128 before
   * conversion, with mode 3 for basic formats 0 and 1 and mode 2 otherwise; the fourth entry of
   * the result is read as the validity flag.
   */
  private int[] getSlateBGColor(int[] yCbCr) {
    if (yCbCr == null)
      return new int[] { 0, 0, 255, 1 };
    int wFormat = getWorkingFormat();
    int[] rgb = YCbCrPaletteBasic.getRGB(yCbCr[0] - 16, yCbCr[1] - 128, yCbCr[2] - 128, 1,
                            wFormat <= 1 ? 3 : 2);
    return rgb;
  }

  public void updateYCbCr(YCbCrPaletteSource src, int[] yCbCr) {
    // Sources are matched by identity, and a failing set is logged.
    if (src == yCbCrSelector_Slate) {
      try {
        setParameter("vBG_COLOR", "SET", yCbCr);
      } catch (Exception ex) {
        log.error("updateYCbCr", ex);
      }
    } else if (src == yCbCrSelector_Fail) {
      try {
        setParameter("vBG_COLOR_Fail", "SET", yCbCr);
      } catch (Exception ex) {
        log.error("updateYCbCr", ex);
      }
    }
  }

  private int getWorkingFormat() {
    int wFormat = 0;
    // When the current format equals the ASI signal index, the last working format is used
    // instead; the result is then mapped through BASIC_FORMATS, with an unset -1 counted as 0.
    if (workingFormat[inToOut] == ASI_SIGNAL) {
      wFormat = lastWorkingFormat[inToOut];
    } else {
      wFormat = workingFormat[inToOut];
    }
    // For example, output on an input with format 6 gives BASIC_FORMATS[6] = 3.
    wFormat = BASIC_FORMATS[wFormat == -1 ? 0 : wFormat];
    return wFormat;
  }

  protected int getASISignalIndex() {
    return VALID_FORMATS.length - 1;
  }

  protected int getNoSignalIndex() {
    return VALID_FORMATS.length;
  }

  // dialog opening

  private void showSlate() {
    // Builds a fresh large panel with the current text and colour, sizes the dialog from
    // getDim(395) plus the frame and 30 pixels, and shows it. slateDialog is set while the dialog
    // is up so that setText and refreshSlateText can find it; after setVisible returns, the panel
    // is released and the field cleared.
    SlateOverlayPanel slate = new SlateOverlayPanel(1, GAP, FDiaolg);
    int[] x = getSlateBGColor(yCbCrColor_Slate);
    slate.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));

    Dimension d = getDim(395);
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
    slate.init(slateText);
    slateDialog = new SlateOverlayDialog(HCO1831_67.this, slate, "Slate", true, this);
    slate.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
    slateDialog.setSize(w, h + 30);
    slateDialog.setVisible(true);
    slate.cleanUp();
    slateDialog = null;
  }

  private void showFail() {
    // Same flow as showSlate for the failure slate text and colour.
    SlateOverlayPanel fail = new SlateOverlayPanel(1, GAP, FDiaolg);
    int[] x = getSlateBGColor(yCbCrColor_Fail);
    fail.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));

    Dimension d = getDim(395);
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;

    fail.init(failText);
    failDialog = new SlateOverlayDialog(HCO1831_67.this, fail, "Failure slate", true, this);
    fail.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
    failDialog.setSize(w, h + 30);

    failDialog.setVisible(true);
    fail.cleanUp();
    failDialog = null;
    
    fail.getTextComponent().repaint();
  }

  private void showOverlay() {
    // Same flow for the overlay text, using the inverted overlay position and no background
    // colour.
    SlateOverlayPanel overlay = new SlateOverlayPanel(0, GAP, FDiaolg);

    Dimension d = getDim(395);
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;

    overlay.init(overlayText);
    overlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
    overlayDialog = new SlateOverlayDialog(HCO1831_67.this, overlay, "Overlay", true, this);
    overlay.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
    overlayDialog.setSize(w, h + 30);

    overlayDialog.setVisible(true);
    overlay.cleanUp();
    overlayDialog = null;

    overlay.getTextComponent().repaint();
  }

  // overwritten from the interface
  // trailing line breaks and all carriage returns are removed and the text is null terminated before it is sent
  public void setText(SlateOverlayDialog source, String text) {
    // Uses the platform charset. For example, A B CR LF C CR LF becomes A B LF C plus a 0 byte,
    // five bytes in all.
    byte[] bytes = text.getBytes();
    int count = 0;
    for (int i = bytes.length - 1; i >= 0; i--) {
      if ((bytes[i] == 0x0D) || (bytes[i] == 0x0A))
        count++;
      else
        break;
    }
    byte[] trimmed = new byte[bytes.length - count];
    System.arraycopy(bytes, 0, trimmed, 0, trimmed.length);
    count = 0;
    for (int i = 0; i < trimmed.length; i++)
      if (trimmed[i] == 0x0D)
        count++;
    byte toSend[] = new byte[trimmed.length - count + 1];
    int idx = 0;
    for (int i = 0; i < trimmed.length; i++)
      if (trimmed[i] != 0xD)
        toSend[idx++] = trimmed[i];

    toSend[toSend.length - 1] = 0;
    String key = null;

    // The key is chosen by dialog identity; a source matching none sends nothing.
    if (source == slateDialog)
      key = "vSlateText";
    else if (source == failDialog)
      key = "vFailText";
    else if (source == overlayDialog)
      key = "vOverlayText";
    if (key != null)
      try {
        setParameter(key, "SET", toSend);
      } catch (Exception ex) {
        HCO1831_67.log.error("setText", ex);
      }
  }

  // refresh the slate, failure and overlay texts
  private void refreshSlateText() {
    // Updates the preview and, if it is open, the dialog; skipped during the bulk load.
    if (allDataInProgress)
      return;
    slate.getTextComponent().setText(slateText);
    slate.refreshText();
    if (slateDialog != null) {
      slateDialog.getSlateOverlayPanel().getTextComponent().setText(slateText);
      slateDialog.getSlateOverlayPanel().refreshText();
    }
  }

  private void refreshFailText() {
    if (allDataInProgress)
      return;
    fail.getTextComponent().setText(failText);
    fail.refreshText();
    if (failDialog != null) {
      failDialog.getSlateOverlayPanel().getTextComponent().setText(failText);
      failDialog.getSlateOverlayPanel().refreshText();
    }
  }

  private void refreshOverlayPosition() {
    if (allDataInProgress)
      return;
    overlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
    if (overlayDialog != null)
      overlayDialog.getSlateOverlayPanel().setOverlayPosition((overlayPosition == 1) ? 0 : 1);
  }

  private void refreshOverlayText() {
    if (allDataInProgress)
      return;
    overlay.getTextComponent().setText(overlayText);
    overlay.refreshText();
    overlay.repaint();
    if (overlayDialog != null) {
      overlayDialog.getSlateOverlayPanel().getTextComponent().setText(overlayText);
      overlayDialog.getSlateOverlayPanel().refreshText();
    }
  }

  /**
   * Marks the routed input's button as selected (1) and the other as ready (0), which drops any
   * armed state, then updates the preview.
   */
  private void processControlButtons() {
    if (allDataInProgress)
      return;
    tglIn1.setState((inToOut == 0) ? 1 : 0);
    tglIn2.setState((inToOut == 1) ? 1 : 0);
    processPreview();
  }

  /**
   * Payload 0 enables the manual buttons; any other value disables them, paints them gray and
   * greys the slate text.
   */
  private void activeControlButton() {
    boolean act = payLoad == 0;
    tglIn1.setEnabled(act);
    tglIn2.setEnabled(act);
    tglSlate.setEnabled(act);
    tglOverlay.setEnabled(act);
    btnTake.setEnabled(act);

    tglIn1.forceEnable(act);
    tglIn2.forceEnable(act);
    tglSlate.forceEnable(act);
    tglOverlay.forceEnable(act);
    tglSlate.setForeground(act ? MTBeanConstants.TEXTFIELD_FORECOLOR : Color.GRAY.brighter());
  }

  /**
   * On-air overlay shows as selected (1), otherwise ready (0); the preview follows.
   */
  private void processOverlayButton() {
    tglOverlay.setState(overlayEnable == 0 ? 0 : 1);
    tglOverlay.repaint();
    processPreview();
  }

  /**
   * While the slate is on air, the input buttons become unselectable, so only an armed input shows
   * blue.
   */
  private void processSlateButton() {
    boolean selected = slateEnable == 1;
    tglSlate.setState((selected) ? 1 : 0);
    tglIn1.setUnselectableState(selected);
    tglIn2.setUnselectableState(selected);
    processControlButtons();
  }

  // control button logic
  private void ap_tglIn1() {
    // An on-air input becomes 3 (take again) and a ready or unselectable one becomes 2 (armed).
    // Either way, the slate and Input 2 are disarmed unless on air, and the countdown starts if
    // anything is armed.
    if (tglIn1.state == 1 && !tglIn1.unselectableState) {
      tglIn1.setState(3);
      disarmSlate();
      disarmInput2();
    } else if (tglIn1.state == 0 || tglIn1.unselectableState) {
      tglIn1.setState(2);
      disarmSlate();
      disarmInput2();
    }
    arm();
    processPreview();
  }

  /**
   * Mirror of ap_tglIn1 for Input 2, disarming Input 1 instead.
   */
  private void ap_tglIn2() {
    if (tglIn2.state == 1 && !tglIn2.unselectableState) {
      tglIn2.setState(3);
      disarmSlate();
      disarmInput1();
    } else if (tglIn2.state == 0 || tglIn2.unselectableState) {
      tglIn2.setState(2);
      disarmSlate();
      disarmInput1();
    }
    arm();
    processPreview();
  }

  /**
   * Arms the slate (3 when on air, 2 otherwise) and disarms the overlay and both inputs unless on
   * air.
   */
  private void ap_tglSlate() {
    if (tglSlate.state == 1) {
      tglSlate.setState(3);
      disarmOverlay();
      disarmInput1();
      disarmInput2();
    } else if (tglSlate.state == 0) {
      tglSlate.setState(2);
      disarmOverlay();
      disarmInput1();
      disarmInput2();
    }
    arm();
    processPreview();
  }

  private void ap_tglOverlay() {
    // if both input buttons are inactive nothing is done
    if (tglIn1.state == 0 && tglIn2.state == 0)
      return;

    if (tglIn1.state == 2 || tglIn1.state == 3 || tglIn2.state == 2 || tglIn2.state == 3) {
      // an input is armed: the overlay is armed with it
      if (tglOverlay.state == 0) {
        tglOverlay.setState(2);
        disarmSlate();
      } else if (tglOverlay.state == 1) {
        tglOverlay.setState(3);
        disarmSlate();
      } else if (tglIn1.state == 1 || tglIn2.state == 1) {
        tglOverlay.setState(tglOverlay.state == 0 ? 2 : 3);
      }

      arm();
      processPreview();
      return;

    }

    if (tglIn1.state == 1 || tglIn2.state == 1) {
      // an input is active: the overlay button is armed and the slate disarmed
      if (tglOverlay.state == 0) {
        tglOverlay.setState(2);
      } else if (tglOverlay.state == 1) {
        tglOverlay.setState(3);
      }
      disarmSlate();
    }
    arm();
    processPreview();
  }

  private void disarmSlate() {
    if (tglSlate.state != 1)
      tglSlate.setState(0);
  }

  private void disarmInput2() {
    if (tglIn2.state != 1)
      tglIn2.setState(0);
  }

  private void disarmInput1() {
    if (tglIn1.state != 1)
      tglIn1.setState(0);
  }

  private void disarmOverlay() {
    if (tglOverlay.state != 1)
      tglOverlay.setState(0);
  }

  // perform action
  private void take() {
    // Applies every armed button under TAKE_OBJ. Armed inputs (2) are selected after turning off
    // an on-air slate, and an armed overlay is turned on if off. An on-air overlay that is not
    // re-armed is turned off when an input was sent, the slate is armed or an on-air input was
    // pressed again (3). An armed slate is turned on.
    synchronized (TAKE_OBJ) {
      try {
        boolean sent = false;
        // Snapshot of the input states before anything is sent, used by the overlay rule below.
        int btn1_st = tglIn1.state;
        int btn2_st = tglIn2.state;
        if (tglIn1.state == 2) {
          // the slate has to be disable if it is in enabled state
          if (tglSlate.state == 1)
            setParameter("vSlateEnabled", "SET", new Integer(0));
          sendProxyMessage("vInput1Selection", new Integer(1));
          sent = true;
        }
        if (tglIn2.state == 2) {
          // the slate has to be disable if it is in enabled state
          if (tglSlate.state == 1)
            setParameter("vSlateEnabled", "SET", new Integer(0));
          sendProxyMessage("vInput2Selection", new Integer(1));
          sent = true;
        }

        if (tglOverlay.state == 2) {
          if (overlayEnable == 0) {
            sendProxyMessage("vOverlayEnabled", new Integer(1));
            sent = true;
          }
        } else if (tglOverlay.state == 1) {
          // the overlay has to be disabled if any of the input buttons have to be enabled or the slate
          if ((sent || tglSlate.state == 2 || btn1_st == 3 || btn2_st == 3) && overlayEnable == 1) {
            sendProxyMessage("vOverlayEnabled", new Integer(0));
            sent = true;
          }

        }
        if (tglSlate.state == 2) {
          sendProxyMessage("vSlateEnabled", new Integer(1));
          sent = true;
        }

        // With nothing sent, the buttons are reset from the card state; disarm then stops the
        // countdown, and display calls cancel.
        if (!sent)
          processControlButtons();

      } catch (Exception ex) {
        HCO1831_67.log.error("take", ex);
      }

      disarm();
    }
  }

  /**
   * Redraws all four buttons from the last card values, dropping armed states.
   */
  private void cancel() {
    processSlateButton();
    processOverlayButton();
    processControlButtons();

  }

  // preview of each of the option - buttons
  private void processPreview() {
    // An armed overlay takes precedence over an armed slate; with neither armed the preview is
    // cleared.
    SlateOverlayPanel slateOverlay = null;
    if (tglOverlay.state == 2) {
      slateOverlay = new SlateOverlayPanel(0, GAP, FInside);
      slateOverlay.init(overlayText);
      slateOverlay.refreshText();
      slateOverlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
      showPreview(slateOverlay);
      so_lblPreview.setText("Overlay Preview");
    } else if (tglSlate.state == 2) {
      slateOverlay = new SlateOverlayPanel(1, GAP, FInside);
      slateOverlay.init(slateText);
      int[] rgb = getSlateBGColor(yCbCrColor_Slate);
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      slateOverlay.setSlateBackgroundColor(c);
      slateOverlay.refreshText();
      showPreview(slateOverlay);
      so_lblPreview.setText("Service Slate Preview");
    } else {
      so_previewPanel.removeAll();
      so_previewPanel.validate();
      so_previewPanel.invalidate();
      so_previewPanel.repaint();
      so_lblPreview.setText("");
    }

  }

  /**
   * 193.55 wide gives a 193 by 129 panel, centred horizontally in the preview area.
   */
  private void showPreview(SlateOverlayPanel slateOv) {
    so_previewPanel.removeAll();
    Dimension d = getDim(193.54999999999998);

    int x = (so_previewPanel.getWidth() - d.width) / 2;
    int y = 0;
    slateOv.setBounds(x, y, d.width, d.height);
    so_previewPanel.add(slateOv);
    so_previewPanel.validate();
    so_previewPanel.invalidate();
    slateOv.validate();
    slateOv.invalidate();
    slateOv.repaint();
  }

  /**
   * Any armed state starts a fresh 10-second countdown; otherwise the countdown is stopped.
   */
  private void arm() {
    if (tglIn1.state == 2 || tglIn1.state == 3 || tglIn2.state == 2 || tglIn2.state == 3 || tglSlate.state == 2
        || tglOverlay.state == 2 || tglOverlay.state == 3) {
      takeTimer.startCount();
      display();
    } else
      disarm();
  }

  /**
   * Stops the countdown; display then sees 0 and restores the buttons.
   */
  private void disarm() {
    takeTimer.stopCount();
    display();
  }

  // display the values in the labels and the buttons
  private void display() {
    // At 0 the countdown has ended or been stopped, so cancel restores the button states from the
    // card.
    if (takeTimer.counter > 0) {
      lblTake.setText("<html>Take will cancel in " + takeTimer.counter + " seconds</html>");
      btnTake.setBackground(Color.red);
    } else {
      lblTake.setText("");
      btnTake.setBackground(javax.swing.plaf.metal.MetalLookAndFeel.getPrimaryControl());
      cancel();
    }
  }
	
}
