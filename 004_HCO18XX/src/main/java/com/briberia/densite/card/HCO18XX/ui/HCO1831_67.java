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

/**
 * Card UI panel holding the alarm, take, thumbnail, video/audio processing
 * and slate/overlay controls.
 */
public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface,OptionPanelListener , ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider,ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {	

	/**
	 * Each channel grouping covers the same 16 channels: four groups of four here, eight pairs in
	 * CH_PAIRS2, and single channels in CH_FIX_DLY.
	 */
	private static final String[] CH_PAIRS = {"CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16"};
	/**
	 * Nine ratios from 1 to 2 in steps of 0.125.
	 */
	private static double[] EXP_RATIOS = new double[] {1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2};
	/**
	 * Nine ratios rising from 1 to 16, with the spacing widening at the top.
	 */
	private static double[] COMP_RATIOS = new double[] {1, 1.25, 1.5, 1.75, 2, 3, 4, 8,16};
	private static final String[] CH_PAIRS2 = {"CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8","CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16"};
	private static final String[] CH_FIX_DLY = {"CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8","CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16" };
	private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to lock on the current video input. <br>To enable the Clean Switch, you must first set the reference selection to Auto, External or URS in the Reference page</font></html>";
	private static String msec = LEX.GenericUnits[2];
	static int MAX_W = 195;
	/**
	 * Rows are player size classes and columns are the three thumbnail sizes. MAX_W is read only
	 * while the class initializes, so changing it later does not resize these tables. For example,
	 * row 2, column 2 gives a width of 195*2 = 390.
	 */
	final static int[][] WIDTH_PLAYER_1 = new int[][]{{80,160,320}, {80,160,320}, {120,240, MAX_W*2}, {106, 213, MAX_W*2}};
	/**
	 * Heights are multiplied before they are divided, so the result is truncated to an int. For
	 * example, 270*195*2/480 = 219 (from 219.375), which keeps the row's aspect ratio at the
	 * capped width.
	 */
	final static int[][] HEIGHT_PLAYER_1 = new int[][]{{60,120,240}, {60,120,240}, {67,135,270*MAX_W*2/480}, {60,120,240*MAX_W*2/426}};
	final static int[][] WIDTH_PLAYER_2 = new int[][]{{80,160,MAX_W}, {80,160,MAX_W}, {120,MAX_W, MAX_W}, {106, MAX_W, MAX_W}};
	/**
	 * The capped entries are scaled the same way. For example, 240*195/320 = 146 and 135*195/240 =
	 * 109, both truncated.
	 */
	final static int[][] HEIGHT_PLAYER_2 = new int[][]{{60,120,240*MAX_W/320}, {60,120,240*MAX_W/320}, {67,135*MAX_W/240,270*MAX_W/480}, {60,120*MAX_W/213,240*MAX_W/426}};
	
	/**
	 * This maps a working format index (0 to 12) to a row of the player size tables. Any index
	 * outside that range throws. For example, format 4 maps to row 3, whose widths are {106, 213,
	 * 390}.
	 */
	final static int[] WORKING_FORMAT_TO_PLAYER_SIZE = new int[]{0, 1,2,2,3,3,2,2,2,3,3,2,3};
	final static int TH_WINDOW_MAX_W = 400;
	final static int TH_WINDOW_MAX_H = 320;
	final static int TH_NAME_GAP = 12;
	final static String[] mmRadioLabels = {"OFF", "Thumbnail"};
	class FormatSelectionParameterPanel extends LevelAlarmPanel {
		MTComboBox cmb;
		/**
		 * Property names are built from INPUT_PREFIX[input]. This binds each panel to its own
		 * input's format parameter and its matching _INFO entry.
		 */
		FormatSelectionParameterPanel(int input) {
			super();				  
			try {
				cmb	= (MTComboBox)insertItem(this,  INPUT_PREFIX[input] + "vFormatTypeIn", INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", GridBagConstraints.HORIZONTAL, 0, 1, 5, 7);
				cmb.setCellsForComponents(3, 3);
				cmb.setFramed(false);
				cmb.setUseInset(false);
			}
			catch (Exception e) {
			}
		}
		/**
		 * Enables the combo box together with the rest of the panel.
		 */
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			cmb.setBeanEnabled(b);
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
	 * Seven steps from -2 to 2, symmetric around 0.
	 */
	static final double[] TIMING_OUT = new double[] {-2,-1,-0.5 , 0,0.5,1,2};
	/**
	 * Four status colours, picked by position.
	 */
	static final Color[] STATUS_COLORS = new Color[] {MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK, Color.GRAY};
	
	// Constants for the card layouts
	static final String BASIC_PANEL = "BASIC_PANEL";
	static final String LEVEL_PANEL = "LEVEL_PANEL";
	static final String FORMAT_PANEL = "FORMAT_PANEL";
	static final String DURATION_PANEL = "DURATION_PANEL";
	static final String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";
	static final String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";
	// These string contain the displayed information for alarm when the corresponding property is set
	static AttributedString atProbing;
	static AttributedString atLevel;
	static AttributedString atStatus;
	static AttributedString atRef;	
	static Map mapText12;
	static Map mapText15;
	
	public static final Border ALARM_BORDER;

  private static final int DISPLAY_LINE_WIDTH = 6;
  private static final int DISPLAY_LINE_CORNER = 3;
  private static final Color DIAPLY_REF;
  private int DISPLAY_LINES = 6;
  private static final int LINE_TEXT_W = 10;
  private static String[] LEVEL_VALUES;
    
	static final Font fntStatus;
	
	
	private static String[] ALM_PLAYER_TXT;
	private static final String[] GLOBAL_ALARMS_TABLE_NAME;
	
	static final String[] INPUT_NAMES_VID;
	
	static final int[] INPUT_TGL_TO_PARAM_CONV;
	
	static final String[] GLOBAL_NAMES;
	static final int[] GLOBAL_TGL_TO_PARAM_CONV;
	static final String[] INPUT_NAMES_AUD;
	static DecimalFormat decimalTimingFormat;
	
	  private static final String[] DURATION_CONST;
	
	  /**
	   * These values are positions, not a contiguous range, so each one must keep its value.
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
  
	static final int METER_W = 98;
	static final int METER_H = 220;

  
  /**
   * Starts at -1 so that any real size index differs from it on the first update.
   */
  int thumbSize = -1;
  
  
  JLabel tabName;
  
	int selectedTab;  
	int displayedMode;  
	
  ChoiceProxyProcessor chProxyProcessorTake;
	CheckBox2 chkTakeControl;  
  AudioScaleControl asc;
	
  AlmPlayer[] vuMeters;
  // Video and audio selector
  CustomizedRadio[] mmAlmRadio;
  JLabel[] mmAlmRadioLabels;
  // Displayed "intelligent window" in Video / Audio level alarm
  int[] mmAlmDisplay;
  // Buttons for reseting the accumulated alarm states at video/audio level
  JButton[] btnReset;
  // Level alarm status in each 6-meter windows
	int[] meterStatus;
  // Profiles
  JButton btnProfiles;
  ProfileTransferPanel profiler;
  
  JPanel pnlPresets;
  
  // Audio and video alarm lines
  // Video
  private AlarmsPanel pnlVideo;
  // Audio
  private AlarmsPanel pnlAudio;
  
  
  private LevelAlarmPanel basicPanel1_V;
  private LevelAlarmPanel basicPanel2_V;
  
  
  private LevelAlarmPanel levelPanel1_V, levelPanel2_V;
  private FormatSelectionParameterPanel formatPanel1, formatPanel2;
  
  
  
  // Duration
  private DurationAlarmPanel durationPanel1_V, durationPanel2_V;
  
  // Custom duration
  
  private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;
  private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;
  
  private AlarmSelectListener alarmClickListener;
  private JPanel pnlAlarmControlContainer1;
  private JPanel pnlAlarmControlContainer2;
  private CardLayout cl_AlarmConfig1;
  private CardLayout cl_AlarmConfig2;
  private int selectedAlarmVideo;
  private int selectedAlarmAudio;
  
  // Global alarms
  private GlobalAlarmsPanel globalAlarms;
  
	private int[] lines = null;
	private int[] pixels = null;
	private int outTiming;
  
  // Timing Panel
  
  private int[] workingFormat;
  private int[] lastWorkingFormat;
	
  private int[] inToRefTiming_Lines;
  private double[] inToRefTiming_Microsec;
  private double[] inToRefTiming;
  private JLabel lblTIming1, lblTIming2;
  private JPanel pnlDisplay;
  
	private boolean allDataInProgress;
  private JPanel pnlDB;
  private MTDashBoard3 dBoard;
  
  
  // Option panels
  // Clean Switch
  private OptionPanel csOptionPanel;
  private OptionPanel oppIAP;
  // Audio / video processing
  private OptionPanel oppAV;
  
  private JTabbedPane paneAlarms;
  
  // Switch panel
  private JPanelSwitch pnlSwitch;
  private int inToOut;
  private ToggleGroup tglSwitch;
  private JButton btnTake;
  private int payLoad;

  
  private int takeStatus;
  private int takeCounter;  
  private JLabel lblTake;
  private BeanConfirmationListenerImpl confirmationListener;  
  
  // Operating mode selector
  private MTBChoice chOpMode;
  private SelectionListenerImpl selListener;
  private String[] rtspStrings;
	/**
	 * One slot per displayed pair, -1 until a group is assigned.
	 */
	private int[] almPairToGroups = {-1,-1};
  private JLabel[] lblPairs;
  private JLabel lblStatus;
  
  private int alarmMode;
  private MTCheckBox chkAlarmMode;
private int timingAlarm1, timingAlarm2;
	
  
  
  private Slider2 spin1Interval;
  private int spin1IntervalValue;
  
  
  // Thumbnail Panel - Internal Data
  // Thumbnail players
  private ThumbnailPlayer[] thPlayer;
  // Thumbnail Player checkboxes
  private CheckBox2[] thChk;
  // Panel with players for card layout
  private JPanel pnlPlayerContainer;
  int activeThCount;
  int activeThIndex;
  private int[] thChkVal;
  private int[] thBusyState;
  /**
   * Starts at -1 so that the first value received always differs from the cached one.
   */
  int panelCsEnabled = -1;
  int panelOpMode = -1;
  private int[] inputStatus;
  private int csOption;
  private int iapOption;
  private int procOption;
  // Thumbnail comm objects
  private MTQueue playerStateQueue;
  private PlayerStateUpdaterThread playerStateThread;
  private boolean running;
  // Video processing panels
  private JTabbedPane videoProcPane;
  private JPanel vProcBasicPanel;
  private JPanel vProcAdvPanel;
  private int rgbMode;
  
  /**
   * Runs until running becomes false. Each queued item is cast to int[] and handed to
   * processThumbnailBusyState.
   */
  class PlayerStateUpdaterThread extends Thread {
  	public void run() {
  		int[] v;
  		while(running) {
  			try {
  				v = (int[])playerStateQueue.get();
  				processThumbnailBusyState(v);
  			}
  			catch(Exception e) {
  				log.debug("PlayerStateUpdaterThread.run ", e);
  			}
  		}	
  	}
  }
  
  
  /**
   * A toggle button whose colour shows one of the BTN_* states, but only while it is
   * force-enabled.
   */
  class ControlButton extends JButton {
  	int state;
  	boolean unselectableState;
  	boolean focrceEn;
  	
  	ControlButton(String txt){
  		super(txt);
  	}
  	/**
  	 * Re-applies the current state so the colour reflects the new flag at once.
  	 */
  	void setUnselectableState(boolean b) {
  		unselectableState = b;
  		setState(state);
  	}
  	void setState(int val) {
  		state = val;
  		// Colors are only applied while the button is force-enabled
  		if(focrceEn) {
	  		// When unselectable, only BTN_ARMED gets a colour of its own. Every other state shows
	  		// grey.
	  		if (unselectableState) {
	  			if (state == BTN_ARMED) setBackground(Color.BLUE);
	  			else setBackground(Color.GRAY);
	  		}
	  		else if (state == BTN_READY) setBackground(Color.GRAY);
	  		else if (state == BTN_SELECTED || state ==BTN_ARMED_SELECTED) setBackground(Color.GREEN);
	  		else if (state == BTN_ARMED) setBackground(Color.BLUE);
  		}
  		repaint();
  	}
  	
  	boolean canArm() {
  		return true;
  	}
  	
  	/**
  	 * Disabling always paints grey. Enabling repaints from the stored state, which was kept up to
  	 * date while the button was disabled.
  	 */
  	void forceEnable(boolean x) {
  		focrceEn = x;
  		if(!x) setBackground(Color.GRAY);
  		else setState(state);
  	}
  }
  
  private int getFormatIdx() {
		return 0;	
  }
  // Video processing sliders
  
  private JPanel pnlVideoProc;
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
	
	private JTabbedPane dynaPane18;
	private JTabbedPane dynaPane916;
  // Audio panels - channels 1-8
  private JPanel[] pnls18;
  
  // Audio panels - channels 9-16
  private JPanel[] pnls916;
  
  
  // Audio Presision
  private AudioCompressorLimiter audioPresicion1;
  private AudioCompressorLimiter audioPresicion2;
  
  
  // Audio Dynamic ALM
  private DynamicALMDisplay dynaAlmDisplay1;
  private DynamicALMDisplay dynaAlmDisplay2;
  
  
  // Audio Dynamic RALM 
  private DynamicRALMDisplay dynaRalmDisplay1;
  private DynamicRALMDisplay dynaRalmDisplay2;
  
  private JButton btnStartAlm18;
  private JButton btnStartAlm916;
  
  // Slates and overlays
  private SlateOverlayPanel slate;
  private SlateOverlayPanel overlay;
  private SlateOverlayPanel fail;
 
  private static final int[] WIDTH_SCREEN; 
  private static final int[] HEIGHT_SCREEN;
  private static final int WIDTH_PANEL = 395;
  private static final double[] GAP;
	private static final double[] GAPIN;
  private static final Font FDiaolg;
  private static final Font FInside;
  
  // Button for bacground color
  private JButton btnBg_Slate, btnBg_Fail;
  //Ech JLabel will show a slate background sample or overlay yellow character
  private JLabel lblSampleBg_Slate, lblSampleBg_Fail;
  // Simplified color selector
  private YCbCrPaletteBasic yCbCrSelector_Slate;
  private YCbCrPaletteBasic yCbCrSelector_Fail;
  	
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
  private SlateOverlayPanel.SlateOverlayDialog slateDialog;
  private SlateOverlayPanel.SlateOverlayDialog overlayDialog;
  private SlateOverlayPanel.SlateOverlayDialog failDialog;
  // Take/Cancel
  private JButton btnCancel;
  private TakeTimer takeTimer;
  
  public static final int[] BASIC_FORMATS;
  private static final String NO_RGB_EQUIV = "Invalid RGB";
   private ControlButton tglIn1;
   private ControlButton tglIn2;
   private ControlButton tglSlate;
   private ControlButton tglOverlay;
   private int overlayEnable;
   private int slateEnable;
   private JPanel so_previewPanel;
	private JLabel so_lblPreview; 
	private Object TAKE_OBJ;
	private int refStatus;
	private int serviceVersion;
	private int singleModeInput;
	private JPanel pnlManual;
	private JPanel pnlOpMode;
	private JPanel pnlInfoTab;
	private JTextField lblRearType;
	private int rearVal;
	
	/**
	 * These are instance fields set as fields initialize, which happens after the superclass
	 * constructor has finished.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();
	protected final int NO_SIGNAL  = getNoSignalIndex();
	/**
	 * Button states used by ControlButton.setState. BTN_ARMED_SELECTED is painted the same as
	 * BTN_SELECTED.
	 */
	static final int BTN_READY=0;
	static final int BTN_SELECTED=1;
	static final int BTN_ARMED = 2;
	static final int BTN_ARMED_SELECTED = 3;
	
	
	/**
	 * Fired with the panel the alarm came from and the alarm's index in that panel.
	 */
	public static interface AlarmSelectListener  extends EventListener{
		public void alarmSelected(AlarmsPanel source, int alarmIndex);
	}
	
	/**
	 * This counts down ten seconds in one-second steps, using counter slot 0 of the registration.
	 */
	class TakeTimer implements MillisCountTimerClient {
		
		volatile boolean stopped;
		
		int counter = 10;
		
		TakeTimer() {
			MillisCountTimer.register(this, 1);
		}
		
		/**
		 * Each tick re-arms a single 1000 ms count, so ticks keep coming only while counter stays
		 * above zero. After startCount, display sees 9, 8, ... 1, and then 0 on the tenth tick,
		 * after the count has been stopped.
		 */
		public void timeout(int idx) {
			if (!stopped) {
				counter--;
				if (counter == 0) {
					stopCount();
					display();
				}
				else {
					display();
					MillisCountTimer.startCount(this, 0, 1000);
				}
			}						
		}
		
		/**
		 * This restarts from 10 every time, even if a count is already running.
		 */
		synchronized void startCount() {
			counter = 10;
			stopped = false;
			MillisCountTimer.startCount(this, 0, 1000);
		}
		
		/**
		 * Guarded by stopped, so repeated calls stop the underlying count only once.
		 */
		synchronized void stopCount() {
			if (!stopped) {
				stopped = true;
				counter = 0;
				MillisCountTimer.stopCount(this, 0);
			}
			
		}
		
		/**
		 * This unregisters from the timer. Setting stopped makes any tick that is still pending do
		 * nothing.
		 */
		void stop() {
			MillisCountTimer.unregister(this);
			stopped = true;
		}
	}
	
	/**
	 * Only the operating mode choice and the alarm mode checkbox ask for confirmation. Each
	 * returns a title followed by a message.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) 
		{
			if (source ==  chOpMode) {
				return new String[] {"Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
			}
			if (source ==  chkAlarmMode) {
				return new String[] {"Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
			}						
			// Every other source gets null.
			return null;
		}		
	}
	
}
