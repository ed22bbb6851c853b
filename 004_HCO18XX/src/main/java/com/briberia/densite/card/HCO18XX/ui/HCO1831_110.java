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
import java.awt.event.ActionListener;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
		ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener,
		YCbCrPaletteListener, SlateOverlayPanel.Listener {

	private static final long serialVersionUID = -2945899210446723464L;
	private static final String CH_PAIRS[];

	static {
		// Four groups of four channels, covering 16 channels.
		CH_PAIRS = new String[] { "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16" };
	}

	/**
	 * Nine expander ratios from 1 to 2 in steps of 0.125.
	 */
	private static double EXP_RATIOS[] = { 1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2 };

	/**
	 * Nine compressor ratios from 1 to 16; the steps widen above 2.
	 */
	private static double COMP_RATIOS[] = { 1, 1.25, 1.5, 1.75, 2, 3, 4, 8, 16 };

	private static final String CH_PAIRS2[];

	static {
		// Eight stereo pairs, covering the same 16 channels.
		CH_PAIRS2 = new String[] { "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8", "CH 9-10", "CH 11-12", "CH 13-14",
				"CH 15-16" };
	}

	private static final String CH_FIX_DLY[];

	static {
		CH_FIX_DLY = new String[] { "CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8", "CH 9", "CH 10",
				"CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16" };
	}

	/**
	 * HTML markup so the JLabel-style dialog renders the line break and font size.
	 */
	private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when "
			+ "the reference is configured to lock on the current video input. <br>To enable "
			+ "the Clean Switch, you must first set the reference selection to Auto, "
			+ "External or URS in the Reference page</font></html>";
	/**
	 * Read once at class initialisation from LEX.GenericUnits.
	 */
	private static String msec = LEX.GenericUnits[2];

	static final String[] mmRadioLabels = { "OFF", "Thumbnail" };
	static Logger log = Logger.getLogger(HCO1831_110.class);

	private static final String TXT_ACTIVATION_1 = "Clean Switch activation";
	private static final String TXT_OPTION_1 = "HCO-1831-OPT-CS(Clean Switch Option).\nHCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions between two video sources of the same format.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Vendor Customer Service at +1-555-010-0000, and specify card serial number: ";
	private static final String BE_CAREFUL_1 = "Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_1 = "Clean Switch is Activated";
	private static final String OPTION_NACT_1 = "Clean Switch is not Activated";
	private static final String TXT_ACTIVATION_2 = "Dynamic Processing activation";
	private static final String TXT_OPTION_2 = "HCO-1831-OPT-DP ( Dynamic Processing Option ).\nHCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Vendor Customer Service at +1-555-010-0000, and specify card serial number: ";
	private static final String BE_CAREFUL_2 = "Warning: If you disable the DYNAMICS PROCESSING option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_2 = "DYNAMICS PROCESSING is Activated";
	private static final String OPTION_NACT_2 = "DYNAMICS PROCESSING is not Activated";
	private static final String TXT_ACTIVATION_3 = "Audio/Video proc-amp activation";
	private static final String TXT_OPTION_3 = "HCO-1831-OPT-PROC (Audio/Video proc-amp option).\nHCO-1831-OPT-PROC is a software option that enables the audio and video proc-amp functions on the HCO-1831 card.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Vendor Customer Service at +1-555-010-0000, and specify card serial number: ";
	private static final String BE_CAREFUL_3 = "Warning: If you disable the Audio/Video option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_3 = "Audio/Video proc amp is Activated";
	private static final String OPTION_NACT_3 = "Audio/Video proc amp is not Activated";

	/**
	 * Seven values, symmetric around 0.0.
	 */
	static final double[] TIMING_OUT = { -2.0, -1.0, -0.5, 0.0, 0.5, 1.0, 2.0 };
	/**
	 * Four status colours, addressed by index.
	 */
	static final Color[] STATUS_COLORS = { MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK,
			Color.GRAY };

	static final String BASIC_PANEL = "BASIC_PANEL";
	static final String LEVEL_PANEL = "LEVEL_PANEL";
	static final String FORMAT_PANEL = "FORMAT_PANEL";
	static final String DURATION_PANEL = "DURATION_PANEL";
	static final String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";
	static final String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";

	static AttributedString atProbing;
	static AttributedString atLevel;
	static AttributedString atStatus;
	static AttributedString atRef;
	static Map mapText12;
	static Map mapText15;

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

	private static final int LINE_SWITCH = 0;
	private static final int LINE_ALARMS = 1;
	private static final int LINE_TIMING = 2;
	private static final int LINE_OP_MODE = 3;
	private static final int LINE_REF = 4;
	private static final int LINE_LIPSYNC = 5;
	private static final int LINE_VP = 6;
	private static final int LINE_AP = 7;
	private static final int LINE_DYNAPROC = 8;
	private static final int SLATE_OVERLAY = 10;
	private static final int LINE_THUMB = 12;
	private static final int LINE_ALM = 13;
	private static final int LINE_OPTIONS = 16;
	private static final int LINE_FACTORY = 17;
	private static final int LINE_INFO = 20;

	int thumbSize = -1;
	JLabel tabName;
	int selectedTab;
	int displayedMode;
	ChoiceProxyProcessor chProxyProcessorTake;
	CheckBox2 chkTakeControl;

	AudioScaleControl asc;
	AlmPlayer vuMeters[];
	CustomizedRadio mmAlmRadio[];
	JLabel mmAlmRadioLabels[];
	int mmAlmDisplay[];
	JButton btnReset[];
	int[] meterStatus;
	JButton btnProfiles;
	ProfileTransferPanel profiler;
	JPanel pnlPresets;

	/********************* ALARM PANEL *******************************************/
	private JPanel pnlDB;

	private MTDashBoard3 dBoard;
	private JTabbedPane paneAlarms;
	private AlarmsPanel pnlVideo;
	private AlarmsPanel pnlAudio;

	private LevelAlarmPanel basicPanel1_V;
	private LevelAlarmPanel basicPanel2_V;

	private LevelAlarmPanel levelPanel1_V;
	private LevelAlarmPanel levelPanel2_V;
	private FormatSelectionParameterPanel formatPanel1;
	private FormatSelectionParameterPanel formatPanel2;
	private DurationAlarmPanel durationPanel1_V;
	private DurationAlarmPanel durationPanel2_V;
	private DurationAlarmPanel2 durationPanelCustom1_V;
	private DurationAlarmPanel2 durationPanelCustom2_V;
	private ThresholdDuration thDurationPanel1_V;
	private ThresholdDuration thDurationPanel2_V;

	private AlarmSelectListener alarmClickListener;
	private JPanel pnlAlarmControlContainer1, pnlAlarmControlContainer2;
	private CardLayout cl_AlarmConfig1, cl_AlarmConfig2;
	private int selectedAlarmVideo, selectedAlarmAudio;
	private GlobalAlarmsPanel globalAlarms;

	/**
	 * Reports which alarm index was picked in which AlarmsPanel.
	 */
	public static interface AlarmSelectListener {
		void alarmSelected(AlarmsPanel pan, int selectedAlarm);
	}

	public static final BevelBorder ALARM_BORDER;

	/********************** SWITCH PANEL *******************************************/
	private int lines[], pixels[], outTiming;
	private int[] workingFormat, lastWorkingFormat;
	private int[] inToRefTiming_Lines;
	private double[] inToRefTiming_Microsec;
	private double[] inToRefTiming;
	private JLabel lblTIming1, lblTIming2;
	private JPanel pnlDisplay;
	private boolean allDataInProgress;
	private OptionPanel csOptionPanel, // Clean Switch
			oppIAP,
			oppAV; // Audio/Video Option

	/********************* TAKE PANEL & DISPLAY PANEL ***********************************************/

	class ControlButton extends JButton {

		int state;
		boolean unselectableState;
		boolean focrceEn;

		ControlButton(String txt) {
			super(txt);
		}

		/**
		 * Re-applies the stored state so the new mode shows at once, without waiting for the next
		 * setState.
		 */
		void setUnselectableState(boolean b) {
			unselectableState = b;
			setState(state);
		}

		/**
		 * Colours apply only while forceEnable(true) is in effect; otherwise the state is stored
		 * and repainted without changing the background. States follow BTN_READY (0), BTN_SELECTED
		 * (1), BTN_ARMED (2) and BTN_ARMED_SELECTED (3). A value outside 0..3 leaves the previous
		 * background in place.
		 */
		void setState(int val) {
			state = val;
			if (focrceEn) {
				// In the unselectable mode only the armed state (2) is shown in blue. Selected and
				// armed-selected are shown grey, like ready.
				if (unselectableState) {
					if (state == 2)
						setBackground(Color.BLUE);
					else
						setBackground(Color.GRAY);
				} else {
					if (state == 0) {
						setBackground(Color.GRAY);
					} else if (state == 1 || state == 3) {
						setBackground(Color.GREEN);
					} else if (state == 2) {
						setBackground(Color.BLUE);
					}
				}
			}

			repaint();
		}

		boolean canArm() {
			return true;
		}

		/**
		 * Disabling always forces grey whatever the stored state. Enabling re-applies the stored
		 * state, so a state set while disabled shows up at that point.
		 */
		void forceEnable(boolean x) {
			focrceEn = x;
			if (!x)
				setBackground(Color.GRAY);
			else
				setState(state);
		}
	}

	class FormatSelectionParameterPanel extends LevelAlarmPanel {
		MTComboBox cmb;

		/**
		 * input must be a valid index into INPUT_PREFIX. The bean is bound to the parameter
		 * "<prefix>vFormatTypeIn", with "_INFO" appended for its info name.
		 */
		FormatSelectionParameterPanel(int input) {
			super();
			try {
				cmb = (MTComboBox) HCO1831_110.this.insertItem(this,
						INPUT_PREFIX[input] + "vFormatTypeIn",
						INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO",
						2, 0, 1, 5, 7);
				cmb.setCellsForComponents(3, 3);
				cmb.setFramed(false);
				cmb.setUseInset(false);

			} catch (Exception e) {
			}
		}

		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			cmb.setBeanEnabled(b);
		}
	}

	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		/**
		 * Only the operating mode choice and the alarm mode checkbox get a title/message pair. Any
		 * other source gets null.
		 */
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
			if (source == chOpMode) {
				return new String[] { "Confirmation",
						"<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
			}
			if (source == chkAlarmMode) {
				return new String[] { "Confirmation",
						"<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
			}
			return null;
		}
	}

	static final int METER_W = 98;
	static final int METER_H = 220;

	static final int BTN_READY = 0;
	static final int BTN_SELECTED = 1;
	static final int BTN_ARMED = 2;
	static final int BTN_ARMED_SELECTED = 3;
	private int takeStatus, payLoad;
	private JButton btnTake;
	private JPanelSwitch pnlSwitch;
	private ToggleGroup tglSwitch;
	private int inToOut;
	private JLabel lblTake;
	private BeanConfirmationListenerImpl confirmationListener;
	private MTBChoice chOpMode;
	private int takeCounter;
	private SelectionListenerImpl selListener;
	private String rtspStrings[];

	private int almPairToGroups[] = { -1, -1 };
	private JLabel[] lblPairs;

	private JLabel lblStatus;

	private int alarmMode;
	private MTCheckBox chkAlarmMode;

	private int timingAlarm1;
	private int timingAlarm2;

	private Slider2 spin1Interval;
	private int spin1IntervalValue;

	private ThumbnailPlayer[] thPlayer;
	private CheckBox2 thChk[];
	private JPanel pnlPlayerContainer;
	int activeThCount, activeThIndex;
	private int[] thChkVal;
	private int[] thBusyState;

	/**
	 * MAX_W must stay declared before the player size tables. They read it during static
	 * initialisation, and assigning it later does not change their values.
	 */
	static int MAX_W = 195;
	/**
	 * Each row is one player size class, picked through WORKING_FORMAT_TO_PLAYER_SIZE; the columns
	 * run from small to large. Rows 2 and 3 cap the largest width at MAX_W * 2 = 390.
	 */
	static final int WIDTH_PLAYER_1[][] = { { 80, 160, 320 },
			{ 80, 160, 320 },
			{ 120, 240, MAX_W * 2 },
			{ 106, 213, MAX_W * 2 } };
	/**
	 * The last column keeps each row's aspect ratio at the capped width, using integer division.
	 * Row 2 gives 270 * 390 / 480 = 219, and row 3 gives 240 * 390 / 426 = 219.
	 */
	static final int HEIGHT_PLAYER_1[][] = { { 60, 120, 240 },
			{ 60, 120, 240 },
			{ 67, 135, 270 * MAX_W * 2 / 480 },
			{ 60, 120, 240 * MAX_W * 2 / 426 } };

	/**
	 * Same layout as WIDTH_PLAYER_1, but no width exceeds MAX_W (195).
	 */
	static final int[][] WIDTH_PLAYER_2 = {
			{ WIDTH_PLAYER_1[0][0], WIDTH_PLAYER_1[0][1], MAX_W },
			{ WIDTH_PLAYER_1[1][0], WIDTH_PLAYER_1[1][1], MAX_W },
			{ WIDTH_PLAYER_1[2][0], MAX_W, MAX_W },
			{ WIDTH_PLAYER_1[3][0], MAX_W, MAX_W } };
	/**
	 * Heights are rescaled to the 195 width with integer division. Examples: 240 * 195 / 320 =
	 * 146, 135 * 195 / 240 = 109 and 120 * 195 / 213 = 109.
	 */
	static final int[][] HEIGHT_PLAYER_2 = {
			{ HEIGHT_PLAYER_1[0][0], HEIGHT_PLAYER_1[0][1], 240 * MAX_W / 320 },
			{ HEIGHT_PLAYER_1[1][0], HEIGHT_PLAYER_1[1][1], 240 * MAX_W / 320 },
			{ HEIGHT_PLAYER_1[2][0], 135 * MAX_W / 240, 270 * MAX_W / 480 },
			{ HEIGHT_PLAYER_1[3][0], 120 * MAX_W / 213, 240 * MAX_W / 426 } };
	/**
	 * The index is the working format, 0..12, and the value is a row of the player size tables,
	 * 0..3. A working format above 12 would run past the end.
	 */
	static final int WORKING_FORMAT_TO_PLAYER_SIZE[] = { 0, 1, 2, 2, 3, 3, 2,
			2, 2, 3, 3, 2, 3 };

	static final int TH_WINDOW_MAX_W = 400;
	static final int TH_WINDOW_MAX_H = 320;
	static final int TH_NAME_GAP = 12;

	private int[] inputStatus;
	private int csOption, iapOption, procOption;

	private MTQueue playerStateQueue;
	private PlayerStateUpdaterThread playerStateThread;
	private boolean running;

	/**
	 * Drains playerStateQueue until running turns false. Each item must be an int[]. Any
	 * exception, including a wrong item type, is logged at debug level and the loop goes on with
	 * the next item.
	 */
	class PlayerStateUpdaterThread extends Thread {

		public void run() {
			while (running) {
				try {
					int v[] = (int[]) playerStateQueue.get();
					processThumbnailBusyState(v);
				} catch (Exception e) {
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	}

	/********************* VIDEO PROCESSING ****************************************************/
	private JTabbedPane videoProcPane;
	private JPanel vProcBasicPanel, vProcAdvPanel;

	private int rgbMode;
	private JPanel pnlVideoProc;
	private MTSliderH sliderAllGain, sliderChroma, sliderLuma_G,
			sliderLuma_Copy; // basic panel
	private MTSliderH sliderB, sliderR, sliderBlack_Offset_G, slider_Offset_B,
			slider_Offset_R, sliderHue; // advanced panel

	private JTabbedPane dynaPane18, dynaPane916;
	private JPanel[] pnls18, pnls916;
	private AudioCompressorLimiter audioPresicion1, audioPresicion2;
	private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
	private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
	private JButton btnStartAlm18, btnStartAlm916;

	private SlateOverlayPanel slate, overlay, fail;

	private static final int[] WIDTH_SCREEN;
	private static final int[] HEIGHT_SCREEN;
	private static final int WIDTH_PANEL = 395;
	private static final double GAP[];
	private static final double GAPIN[];
	private static final Font FDiaolg;
	private static final Font FInside;

	// for slate
	private JButton btnBg_Slate;
	private JLabel lblSampleBg_Slate;

	private JButton btnBg_Fail;
	private JLabel lblSampleBg_Fail;

	private YCbCrPaletteBasic yCbCrSelector_Slate;
	private YCbCrPaletteBasic yCbCrSelector_Fail;

	/**
	 * Always returns 0, whatever the current format.
	 */
	private int getFormatIdx() {

		return 0;
	}

	private int[] yCbCrColor_Slate = { 16, 0, 0 };
	private int[] yCbCrColor_Fail = { 16, 0, 0 };
	private int overlayPosition;
	private JButton btnShowSlate;
	private JButton btnShowFail;
	private JButton btnShowOveraly;

	private String slateText;
	private String overlayText;
	private String failText;
	private SlateOverlayPanel.SlateOverlayDialog slateDialog;
	private SlateOverlayPanel.SlateOverlayDialog overlayDialog;
	private SlateOverlayPanel.SlateOverlayDialog failDialog;

	private JButton btnCancel;
	private TakeTimer takeTimer;

	public static final int[] BASIC_FORMATS;

	private static final String NO_RGB_EQUIV = "Invalid RGB";

	/**
	 * A ten-step countdown driven by MillisCountTimer, one step per 1000 ms. Each step re-arms the
	 * next one, so the count stops by itself after ten timeouts.
	 */
	class TakeTimer implements MillisCountTimerClient {
		volatile boolean stopped;

		int counter = 10;

		TakeTimer() {
			MillisCountTimer.register(this, 1);
		}

		/**
		 * Ticks that arrive after stopCount or stop are ignored through the volatile flag. On the
		 * last tick display() still runs, so the final value 0 is shown.
		 */
		public void timeout(int idx) {
			if (!stopped) {
				counter--;
				if (counter == 0) {
					stopCount();
					display();
				} else {
					display();
					MillisCountTimer.startCount(this, 0, 1000);
				}
			}
		}

		/**
		 * Resets to 10 so that a restart always counts the full ten seconds, even if the previous
		 * count was cut short.
		 */
		synchronized void startCount() {
			counter = 10;
			stopped = false;
			MillisCountTimer.startCount(this, 0, 1000);
		}

		/**
		 * The stopped guard makes repeated calls harmless. The timer is stopped only once, and
		 * counter is forced to 0 only on the first call.
		 */
		synchronized void stopCount() {
			if (!stopped) {
				stopped = true;
				counter = 0;
				MillisCountTimer.stopCount(this, 0);
			}
		}

		/**
		 * Unregisters from MillisCountTimer entirely, so startCount must not be called on this
		 * instance afterwards.
		 */
		void stop() {
			MillisCountTimer.unregister(this);
			stopped = true;
		}
	}

	int panelCsEnabled = -1, panelOpMode = -1;

	private ControlButton tglIn1, tglIn2, tglSlate, tglOverlay;
	private int overlayEnable;
	private int slateEnable;
	private JPanel so_previewPanel;
	private JLabel so_lblPreview;

	private Object TAKE_OBJ;

	private int rearVal;
	private int refStatus;
	private int serviceVersion;
	private int singleModeInput;
	private JPanel pnlManual, pnlOpMode, pnlInfoTab;
	private JTextField lblRearType;

	/**
	 * Evaluated once per instance during field initialisation, after the superclass constructor
	 * has run. Later changes in what the getters return are not picked up.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();
	protected final int NO_SIGNAL = getNoSignalIndex();

	JLabel lblDelayVideo;

}
