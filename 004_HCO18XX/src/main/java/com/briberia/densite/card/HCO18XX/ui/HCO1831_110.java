/*
 * Builds a multi-tab Swing panel that configures and monitors a two-input video switching card,
 * covering switching, alarms, timing, lip-sync, processing, slate, thumbnails, audio meters and
 * options. initComponents creates the tabs and registers proxy processors in the inherited
 * components list. Card values then reach Status_Choice_Adapter, Status_Choice_AdapterLipsync and
 * the alarm table models, which store them in fields and call process or refresh methods. While
 * the base class loads the initial data, allDataInProgress is true and most refreshers return
 * early, so notifyAllDataArrived runs them once afterwards. User actions go back through
 * sendProxyMessage or setParameter with SET.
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
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import java.awt.Graphics;
import java.awt.font.TextAttribute;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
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
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import javax.swing.JOptionPane;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.view.Slider3;
import com.briberia.icontrol.panel.MTGenericPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.DefaultTableCellRenderer;
import com.briberia.icontrol.beans.InsetPanel;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import java.awt.geom.Line2D;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLabelUI;
import java.util.Iterator;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
		ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener,
		YCbCrPaletteListener, SlateOverlayPanel.Listener {

	private static final long serialVersionUID = -2945899210446723464L;
	/**
	 * Tab titles of the four audio processing tabs, one per group of four channels;
	 * setupAudioProcPanel reads them by loop index 0 to 3.
	 */
	private static final String CH_PAIRS[];

	static {
		CH_PAIRS = new String[] { "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16" };
	}

	/**
	 * Expander ratios indexed by the value of the expander ratio parameter in refreshAP; for
	 * example a parameter value of 2 gives a ratio of 1.25.
	 */
	private static double EXP_RATIOS[] = { 1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2 };

	/**
	 * Compressor ratios indexed by the compressor ratio parameter in refreshAP; for example a
	 * value of 6 gives 4 and 8 gives 16.
	 */
	private static double COMP_RATIOS[] = { 1, 1.25, 1.5, 1.75, 2, 3, 4, 8, 16 };

	/**
	 * Titles of the two channel-pair group panes inside each audio processing tab; tab i uses
	 * entries 2*i and 2*i+1, so tab 1 shows "CH 5-6" and "CH 7-8".
	 */
	private static final String CH_PAIRS2[];

	static {
		CH_PAIRS2 = new String[] { "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8", "CH 9-10", "CH 11-12", "CH 13-14",
				"CH 15-16" };
	}

	/**
	 * Single-channel tab titles for the dynamic processing panes: entries 0 to 7 title the first
	 * pane and entries 8 to 15 the second.
	 */
	private static final String CH_FIX_DLY[];

	static {
		CH_FIX_DLY = new String[] { "CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8", "CH 9", "CH 10",
				"CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16" };
	}

	private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when "
			+ "the reference is configured to lock on the current video input. <br>To enable "
			+ "the Clean Switch, you must first set the reference selection to Auto, "
			+ "External or URS in the Reference page</font></html>";
	/**
	 * Unit suffix appended to the input timing text built in processTiming, taken from the third
	 * generic unit string.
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
	 * Output timing offsets in lines, indexed by outTiming (the vVTiming value); for example
	 * outTiming 4 gives +0.5 line, which processTimingInput and TimingDiaplyUI both read.
	 */
	static final double[] TIMING_OUT = { -2.0, -1.0, -0.5, 0.0, 0.5, 1.0, 2.0 };
	/**
	 * Status colours picked by getColor: 0 green, 1 red, 2 black, 3 gray. processTiming treats
	 * gray, value 3, as a timing alarm that makes the timing text "Not applicable".
	 */
	static final Color[] STATUS_COLORS = { MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK,
			Color.GRAY };

	/**
	 * Card names of the two CardLayout alarm control containers; setupAlarmsPanel and the
	 * refreshAlarmControl methods use the same text as literals, so any rename must be made in all
	 * three places.
	 */
	static final String BASIC_PANEL = "BASIC_PANEL";
	static final String LEVEL_PANEL = "LEVEL_PANEL";
	static final String FORMAT_PANEL = "FORMAT_PANEL";
	static final String DURATION_PANEL = "DURATION_PANEL";
	static final String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";
	static final String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";

	/**
	 * Attributed texts and font attribute maps are built once in the static block below and reused
	 * by the table header and the switch and timing painters.
	 */
	static AttributedString atProbing;
	static AttributedString atLevel;
	static AttributedString atStatus;
	static AttributedString atRef;
	static Map mapText12;
	static Map mapText15;

	/**
	 * DISPLAY_LINES is the number of lines shown on each side of the reference in the timing
	 * display; the drawing scale is width / (DISPLAY_LINES * 2) pixels per line.
	 */
	private static final int DISPLAY_LINE_WIDTH = 6;
	private static final int DISPLAY_LINE_CORNER = 3;
    private final static Color DIAPLY_REF=new Color(130,100,20);
	private int DISPLAY_LINES = 6;
	private static final int LINE_TEXT_W = 10;

    /**
     * Texts for alarm level values 0 to 2; getLevelText returns null for any value outside that
     * range, leaving the level cell blank.
     */
    private static String LEVEL_VALUES[]=new String[]{"  OFF","  1" ,"  2"};
    final static  Font fntStatus=new Font("SansSerif", Font.PLAIN, 9);
    /**
     * The two options of each meter radio: index 0 stops the matching AlmPlayer and index 1 starts
     * it (see processAlmMMClick).
     */
    private static String ALM_PLAYER_TXT[]=new String[]{"OFF","RALM"};
    /**
     * Column headers of the global alarms table; their count also sets the table's column count.
     */
    private static final String GLOBAL_ALARMS_TABLE_NAME[]=new String[]{"Parameter","Enable","LED Color","Status"};

    /**
     * Parallel to INPUT_TGL_TO_PARAM_CONV: video alarm row j is named INPUT_NAMES_VID[j] and uses
     * alarm parameter index INPUT_TGL_TO_PARAM_CONV[j]; for example "Black Detect" (j = 4) uses
     * parameter 5, so parameter 4 is skipped.
     */
    final static String INPUT_NAMES_VID[]=new String[]{"Carrier Detect","Video Error","Format Mismatch","Timing Error","Black Detect","Freeze Detect"};
    final static int INPUT_TGL_TO_PARAM_CONV[]=new int[]{0,1,2,3,5,6};

    //=================== The names of non changing toggles table =======================
    final static String GLOBAL_NAMES[]=new String[]{"Ref. Presence","Backup Input","Bypass Mode","GPI Power Box"};
    /**
     * Alarm parameter indexes of the global alarms; GlobalAlarmsPanel adds one row per
     * GLOBAL_NAMES entry, so rows 0 to 3 use parameters 27 to 30.
     */
    final static int GLOBAL_TGL_TO_PARAM_CONV[]=new int[]{27,28,29,30,31,32};

    /**
     * Names of the 20 audio alarm rows; setupAlarmsPanel pairs entry j with alarm id 7 + j, so
     * "Silence CH1" is id 11.
     */
    static  final String INPUT_NAMES_AUD[]=new String[]{"Audio Grp1","Audio Grp2","Audio Grp3","Audio Grp4","Silence CH1","Silence CH2","Silence CH3","Silence CH4","Silence CH5","Silence CH6","Silence CH7","Silence CH8","Silence CH9","Silence CH10","Silence CH11","Silence CH12","Silence CH13","Silence CH14","Silence CH15","Silence CH16"};

    /**
     * Shared formatter for line timings, set to at most three decimals in the static block.
     */
    static DecimalFormat decimalTimingFormat=(DecimalFormat)NumberFormat.getInstance();


    /**
     * Texts for duration values 0 to 8; getDurationSecValue turns values above 8 into whole
     * seconds (value - 8).
     */
    private static final String[] DURATION_CONST =new String[]{"0","0.050","0.100","0.150","0.200","0.250","0.300","0.500","0.750"};

	/**
	 * Tab indexes of the collapsable layout; they match the first argument of the insertTab calls
	 * and the pnlTabs indexes, which the code writes as literals.
	 */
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

	/**
	 * Thumbnail size column (0 to 2) into the player size tables, set from vThumb_F; -1 until that
	 * value arrives.
	 */
	int thumbSize = -1;
	JLabel tabName;
	int selectedTab;
	int displayedMode;
	/**
	 * Choice processor kept so the take-control checkbox can send its selection through
	 * setServiceParam.
	 */
	ChoiceProxyProcessor chProxyProcessorTake;
	CheckBox2 chkTakeControl;

	AudioScaleControl asc;
	AlmPlayer vuMeters[];
	CustomizedRadio mmAlmRadio[];
	JLabel mmAlmRadioLabels[];
	int mmAlmDisplay[];
	JButton btnReset[];
	/**
	 * Enable state of the 16 remote meters, indexed like METER_ENABLED; -1 until each value
	 * arrives, and processRTSPStrings waits until none is -1.
	 */
	int[] meterStatus;
	JButton btnProfiles;
	ProfileTransferPanel profiler;
	JPanel pnlPresets;

	/********************* ALARM PANEL *******************************************/
	private JPanel pnlDB;

	/**
	 * Alarm tab widgets. Each *1 panel edits input 1 and each *2 panel edits input 2; the
	 * CardLayout containers hold one panel per alarm kind and show the one matching the selected
	 * table row.
	 */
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
	/**
	 * Last selected row of the video and audio alarm tables, -1 before any selection; restored
	 * when the alarm tabs are switched.
	 */
	private int selectedAlarmVideo, selectedAlarmAudio;
	private GlobalAlarmsPanel globalAlarms;

    /**
     * This interface is used by the alarms panels to notify of mouse click
     * events so that any appropriate panel can be shown.
     */
    public interface AlarmSelectListener {

        /**
         * This method is called when the mouse click event occurs on and alarm
         * panel. This is used to allow other panels to respond (ie show some
         * other panel or something).
         * 
         * @param source the source of the event.
         * @param row the row(alarm) that was clicked.
         */
        public void alarmSelected(AlarmsPanel source, int row);
    }

    /**
     * Raised bevel used around the status colour cell of the alarm tables.
     */
    final public static BevelBorder ALARM_BORDER= new _BevelBorder(new Color(204,204,204),new Color(153,153,153));

	/********************** SWITCH PANEL *******************************************/
	private int lines[], pixels[], outTiming;
	/**
	 * Format index per input from vFormatInCh1/2, -1 while unknown; lastWorkingFormat keeps the
	 * format seen before the input switched to the ASI index, so player sizes and colour
	 * conversion still have a video format.
	 */
	private int[] workingFormat, lastWorkingFormat;
	/**
	 * Results of processTimingInput per input: whole lines, the remaining fraction as time, and
	 * the full value in lines used by the timing display.
	 */
	private int[] inToRefTiming_Lines;
	private double[] inToRefTiming_Microsec;
	private double[] inToRefTiming;
	private JLabel lblTIming1, lblTIming2;
	private JPanel pnlDisplay;
	/**
	 * True while the base class delivers the initial data set; painters and refresh methods return
	 * early so the UI is rebuilt once in notifyAllDataArrived.
	 */
	private boolean allDataInProgress;
	private OptionPanel csOptionPanel, // Clean Switch
			oppIAP,
			oppAV; // Audio/Video Option

	/********************* TAKE PANEL & DISPLAY PANEL ***********************************************/

	class ControlButton extends JButton {

		/**
		 * Button state: 0 ready (gray), 1 on air (green), 2 armed (blue), 3 armed while on air
		 * (green with a blue square drawn by ControlBasicPanelUI); BTN_* mirror these values.
		 */
		int state;
		/**
		 * While the slate is on, input buttons are in this mode and show blue when armed and gray
		 * otherwise.
		 */
		boolean unselectableState;
		/**
		 * Colours are applied only while this is true; activeControlButton clears it when the
		 * payload does not allow manual control.
		 */
		boolean focrceEn;

		ControlButton(String txt) {
			super(txt);
		}

		/**
		 * Reapplies the current state so the colour matches the new mode at once.
		 */
		void setUnselectableState(boolean b) {
			unselectableState = b;
			setState(state);
		}

		/**
		 * Stores the state even when colours are disabled, so forceEnable(true) can restore the
		 * matching colour later.
		 */
		void setState(int val) {
			state = val;
			if (focrceEn) {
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
		 * Disabling paints gray but keeps state, so re-enabling redraws the colour for the stored
		 * state.
		 */
		void forceEnable(boolean x) {
			focrceEn = x;
			if (!x)
				setBackground(Color.GRAY);
			else
				setState(state);
		}
	}

	/**
	 * Level alarm panel with an extra combo for the per-input format type parameter, used for the
	 * "Format Mismatch" row.
	 */
	class FormatSelectionParameterPanel extends LevelAlarmPanel {
		MTComboBox cmb;

		FormatSelectionParameterPanel(int input) {
			super();
			try {
				// The key is the input prefix plus vFormatTypeIn, so panel 0 and panel 1 edit
				// different parameters; creation errors are swallowed.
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

		/**
		 * Extends enabling to the format combo so alarm mode changes cover it too.
		 */
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			cmb.setBeanEnabled(b);
		}
	}
    
    /**
     * Supplies a title and message pair to ask before the operation mode choice or the alarm mode
     * checkbox sends a value; any other source gets null.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if( source == chOpMode ) {
				return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };						
	        } else if( source == chkAlarmMode ) {
				return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
	        }
	        return null;
        } 
    }

	/**
	 * Meter size in pixels; setupALM passes the same 98 x 220 as literals.
	 */
	static final int METER_W = 98;
	static final int METER_H = 220;

	/**
	 * Values of ControlButton.state, named for the switch state machine.
	 */
	static final int BTN_READY = 0;
	static final int BTN_SELECTED = 1;
	static final int BTN_ARMED = 2;
	static final int BTN_ARMED_SELECTED = 3;
	/**
	 * payLoad is the vPayLoad value; 0 enables the manual control buttons in activeControlButton.
	 */
	private int takeStatus, payLoad;
	private JButton btnTake;
	private JPanelSwitch pnlSwitch;
	private ToggleGroup tglSwitch;
	/**
	 * Input routed to the output (0 or 1) from vOutput1; also used as an index into workingFormat,
	 * so it must stay 0 or 1.
	 */
	private int inToOut;
	private JLabel lblTake;
	private BeanConfirmationListenerImpl confirmationListener;
	private MTBChoice chOpMode;
	private int takeCounter;
	private SelectionListenerImpl selListener;
	/**
	 * RTSP audio URLs from rtspURL_Audio, two per meter group: group g uses entries 2*g and 2*g+1.
	 */
	private String rtspStrings[];

	/**
	 * Meter group shown by each of the two meter pairs, or -1 when the pair is free; maintained by
	 * processRTSPStrings.
	 */
	private int almPairToGroups[] = { -1, -1 };
	private JLabel[] lblPairs;

	private JLabel lblStatus;

	/**
	 * dAlarmMode value, -1 until received; 0 means each input has its own alarm settings, other
	 * values share input 1's settings.
	 */
	private int alarmMode;
	private MTCheckBox chkAlarmMode;

	/**
	 * Timing alarm status per input, read through getColor; gray means the input's timing is not
	 * shown.
	 */
	private int timingAlarm1;
	private int timingAlarm2;

	private Slider2 spin1Interval;
	/**
	 * Last dSwitchToRet_D value; returned by RangeListenerImpl.getLastReceivedValue and reapplied
	 * when the slider info arrives later.
	 */
	private int spin1IntervalValue;

	private ThumbnailPlayer[] thPlayer;
	private CheckBox2 thChk[];
	private JPanel pnlPlayerContainer;
	/**
	 * Number of checked thumbnails at the last layout (-1 before any) and, when one is checked,
	 * which player is shown.
	 */
	int activeThCount, activeThIndex;
	/**
	 * User check state of each thumbnail player (1 shown); four entries, of which the two
	 * checkboxes write entries 0 and 1.
	 */
	private int[] thChkVal;
	/**
	 * Last state vector from thDynaState; players are resized only while their entry is 1.
	 */
	private int[] thBusyState;

	/**
	 * Player sizes by row (from WORKING_FORMAT_TO_PLAYER_SIZE) and column (thumbSize). Large
	 * widths are capped at MAX_W * 2 = 390 with heights scaled to match, for example 270 * 390 /
	 * 480 = 219.
	 */
	static int MAX_W = 195;
	static final int WIDTH_PLAYER_1[][] = { { 80, 160, 320 },
			{ 80, 160, 320 },
			{ 120, 240, MAX_W * 2 },
			{ 106, 213, MAX_W * 2 } };
	static final int HEIGHT_PLAYER_1[][] = { { 60, 120, 240 },
			{ 60, 120, 240 },
			{ 67, 135, 270 * MAX_W * 2 / 480 },
			{ 60, 120, 240 * MAX_W * 2 / 426 } };

	/**
	 * Two-player variant capped at MAX_W = 195 wide; heights keep the aspect, for example 240 *
	 * 195 / 320 = 146 and 135 * 195 / 240 = 109 after integer division.
	 */
	static final int[][] WIDTH_PLAYER_2 = {
			{ WIDTH_PLAYER_1[0][0], WIDTH_PLAYER_1[0][1], MAX_W },
			{ WIDTH_PLAYER_1[1][0], WIDTH_PLAYER_1[1][1], MAX_W },
			{ WIDTH_PLAYER_1[2][0], MAX_W, MAX_W },
			{ WIDTH_PLAYER_1[3][0], MAX_W, MAX_W } };
	static final int[][] HEIGHT_PLAYER_2 = {
			{ HEIGHT_PLAYER_1[0][0], HEIGHT_PLAYER_1[0][1], 240 * MAX_W / 320 },
			{ HEIGHT_PLAYER_1[1][0], HEIGHT_PLAYER_1[1][1], 240 * MAX_W / 320 },
			{ HEIGHT_PLAYER_1[2][0], 135 * MAX_W / 240, 270 * MAX_W / 480 },
			{ HEIGHT_PLAYER_1[3][0], 120 * MAX_W / 213, 240 * MAX_W / 426 } };
	/**
	 * Maps a working format index to a size table row; for example format 4 uses row 3. Formats at
	 * or beyond its length leave the player size unchanged.
	 */
	static final int WORKING_FORMAT_TO_PLAYER_SIZE[] = { 0, 1, 2, 2, 3, 3, 2,
			2, 2, 3, 3, 2, 3 };

	static final int TH_WINDOW_MAX_W = 400;
	static final int TH_WINDOW_MAX_H = 320;
	static final int TH_NAME_GAP = 12;

	/**
	 * vPresIn1/2 status per input, -1 until received; indexes below VALID_FORMATS.length are
	 * format names and NO_SIGNAL or above count as an error.
	 */
	private int[] inputStatus;
	/**
	 * Option activation states (1 activated); they gate tab enabling for firmware 200 and above.
	 */
	private int csOption, iapOption, procOption;

	/**
	 * Queue and worker thread that move thDynaState vectors off the proxy callback; running ends
	 * the worker loop when cleared in removeConfigPanel.
	 */
	private MTQueue playerStateQueue;
	private PlayerStateUpdaterThread playerStateThread;
	private boolean running;

    /**
     * Takes state vectors from the queue and applies them in processThumbnailBusyState until
     * running turns false; any exception, including queue close or interrupt, is logged and the
     * loop rechecks running.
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

	/********************* VIDEO PROCESSING ****************************************************/
	private JTabbedPane videoProcPane;
	/**
	 * Basic and advanced slider tabs; their contents are rebuilt by updateVideoProc for the
	 * current rgbMode.
	 */
	private JPanel vProcBasicPanel, vProcAdvPanel;

	/**
	 * vVideoMode value, -1 until received; 0 and other values select different slider sets.
	 */
	private int rgbMode;
	private JPanel pnlVideoProc;
	/**
	 * Sliders are created once and moved between the two tabs; several appear in both layouts.
	 */
	private MTSliderH sliderAllGain, sliderChroma, sliderLuma_G,
			sliderLuma_Copy; // basic panel
	private MTSliderH sliderB, sliderR, sliderBlack_Offset_G, slider_Offset_B,
			slider_Offset_R, sliderHue; // advanced panel

	/**
	 * Dynamic processing panes for channels 1-8 and 9-16, with one tab panel per channel.
	 */
	private JTabbedPane dynaPane18, dynaPane916;
	private JPanel[] pnls18, pnls916;
	/**
	 * Compressor/limiter curve views, one per pane, moved to the selected channel tab.
	 */
	private AudioCompressorLimiter audioPresicion1, audioPresicion2;
	private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
	private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
	private JButton btnStartAlm18, btnStartAlm916;

	private SlateOverlayPanel slate, overlay, fail;

    /**
     * Screen sizes per format index used by getDim to get the preview aspect ratio; getFormatIdx
     * returns 0, so 725 x 487 is used.
     */
    private static final int[] WIDTH_SCREEN= new int[]{725, 725 , 955 , 1437 };
    private static final int[] HEIGHT_SCREEN= new int[]{487 , 575 , 720 , 1080 };
	private static final int WIDTH_PANEL = 395;
    /**
     * Proportions passed to SlateOverlayPanel: GAP for dialogs and previews, GAPIN for the panels
     * in the Slate / Overlay tab.
     */
    private static final double[] GAP = new double[]{ 0.23,0.2};
    private static final double[] GAPIN = new double[]{ 0.242,0.2};
    private static final Font FDiaolg= new Font("Arial",5, 20);
    private static final Font FInside= new Font("Arial",5, 9);

	// for slate
	private JButton btnBg_Slate;
	private JLabel lblSampleBg_Slate;

	private JButton btnBg_Fail;
	private JLabel lblSampleBg_Fail;

	private YCbCrPaletteBasic yCbCrSelector_Slate;
	private YCbCrPaletteBasic yCbCrSelector_Fail;

	/**
	 * Returns 0, so getDim uses the first screen size.
	 */
	private int getFormatIdx() {

		return 0;
	}

	/**
	 * Slate and failure slate background colours as Y, Cb, Cr from vBG_COLOR and vBG_COLOR_Fail.
	 */
	private int[] yCbCrColor_Slate = { 16, 0, 0 };
	private int[] yCbCrColor_Fail = { 16, 0, 0 };
	/**
	 * vOverlayPosition value; panels get 0 when it is 1 and 1 otherwise.
	 */
	private int overlayPosition;
	private JButton btnShowSlate;
	private JButton btnShowFail;
	private JButton btnShowOveraly;

	private String slateText;
	private String overlayText;
	private String failText;
	/**
	 * Set only while the matching edit dialog is open; setText uses identity against them to pick
	 * the parameter key, and the refresh methods update the open dialog.
	 */
	private SlateOverlayPanel.SlateOverlayDialog slateDialog;
	private SlateOverlayPanel.SlateOverlayDialog overlayDialog;
	private SlateOverlayPanel.SlateOverlayDialog failDialog;

	private JButton btnCancel;
	private TakeTimer takeTimer;
    /**
     * Maps a working format to a colour conversion class; getWorkingFormat returns this, and
     * values up to 1 select conversion mode 3 and others mode 2. For example format 4 maps to 2.
     */
    public static final int[] BASIC_FORMATS=new int[]{0,1,3,3,2,2,3,3,3,2,2,3, 2};

	private static final String NO_RGB_EQUIV = "Invalid RGB";

	// Counts down ten one-second ticks, refreshing the display on each tick
	class TakeTimer implements MillisCountTimerClient {

		/**
		 * Checked by timeout so a tick that arrives after stopCount does nothing.
		 */
		volatile boolean stopped = false;

		/**
		 * Seconds left; display shows it while above 0 and cancels the armed buttons when it
		 * reaches 0.
		 */
		int counter = 10;

		/**
		 * Registers with the shared timer service; stop() must unregister it when the panel goes
		 * away.
		 */
		TakeTimer() {
			MillisCountTimer.register(this, 1);
		}

		/**
		 * Each one-second tick lowers the counter and restarts a one-shot 1000 ms count, so
		 * startCount from 10 shows 9 down to 1 and the tenth tick stops the count and lets
		 * display() cancel the armed buttons.
		 */
		public void timeout(int nr) {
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
		 * Restarts the full ten seconds, so each new arm gives a fresh countdown.
		 */
		synchronized void startCount() {
			counter = 10;
			stopped = false;
			MillisCountTimer.startCount(this, 0, 1000);
		}

		/**
		 * Sets the counter to 0 so the following display() clears the label and calls cancel().
		 */
		synchronized void stopCount() {
			if (!stopped) {
				stopped = true;
				counter = 0;
				MillisCountTimer.stopCount(this, 0);
			}
		}

		void stop() {
			MillisCountTimer.unregister(this);
			stopped = true;
		}
	}

	/**
	 * vCSOEnabled and vFormatTypeIn values, -1 until received; panelOpMode 0 enables most tabs in
	 * setTabsEnabled.
	 */
	int panelCsEnabled = -1, panelOpMode = -1;

	private ControlButton tglIn1, tglIn2, tglSlate, tglOverlay;
	/**
	 * Card state of the overlay and the slate (1 on); the buttons show these through
	 * processOverlayButton and processSlateButton.
	 */
	private int overlayEnable;
	private int slateEnable;
	private JPanel so_previewPanel;
	private JLabel so_lblPreview;

	/**
	 * Lock shared by take() and the callbacks that redraw the control buttons, so a card update
	 * cannot change button states halfway through a take.
	 */
	private Object TAKE_OBJ;

	/**
	 * dRearType value used as an index into the rear type name table chosen by firmware version.
	 */
	private int rearVal;
	private int refStatus;
	/**
	 * Firmware version as major*100 + middle*10 + minor; 200 and above enable single-input mode
	 * handling and option-gated tabs.
	 */
	private int serviceVersion;
	/**
	 * vSingleInputMode value; 0 uses both inputs, other values hide input 2's controls when the
	 * firmware is 200 or above.
	 */
	private int singleModeInput;
	private JPanel pnlManual, pnlOpMode, pnlInfoTab;
	private JTextField lblRearType;

	/**
	 * Computed from VALID_FORMATS through overridable methods while the instance fields are
	 * initialised: ASI is the last format index and no-signal is one past it.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();
	protected final int NO_SIGNAL = getNoSignalIndex();

	JLabel lblDelayVideo;
    /**
     * Builds the shared text attributes: 10 pt Dialog for the alarm header, 12 and 15 pt bold for
     * the timing and switch displays, and the three-decimal timing pattern.
     */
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
 
    
    /**
     * Colour square for lip-sync quality: 0 gray, 1 green, 2 yellow, 3 red; any other value fills
     * with the black used for the frame.
     */
    class JLabelQuality extends JLabel {
        int status;
        void setStatus(int s) {
            status = s;
            repaint();
        }

        @Override
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            if ( !(w==0 || h==0 ) ) {
                g.setColor(Color.BLACK);
                g.drawRect(0,0,w-1,h-1);
                if (status == 0) {
                    g.setColor(Color.GRAY);
                } else if (status == 1) {
                    g.setColor(MTBeanConstants.ALARM_GREEN);
                } else if (status == 2) {
                    g.setColor(Color.YELLOW);
                } else if (status == 3) {
                    g.setColor(MTBeanConstants.ALARM_RED);
                }
                g.fillRect(1,1,w-2,h-2);
            }
        }
    }

    /**
     * Shows one of the three status icons, with status used directly as the index into
     * imagesStatusPresence.
     */
    class JLabelAlarm extends JLabel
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
            if(w!=0 && h!=0)
            {
                // status icon centered, 15x15
                g.drawImage(imagesStatusPresence[status].getImage(),(w-15)/2,(h-15)/2,15,15,null);
            }
        }
    }

    /**
     * Lip-sync state. vidParams and each audParams entry hold the delay in entry 0 and the quality
     * in entry 5; alarmGrp value 2 hides a channel's delay.
     */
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
    /**
     * Labels for debug lines, picked by the position of each vector in the dLipsyncAVStatus list.
     */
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

    static
    {
        lipsyncMsecFormat.applyPattern("#.##");
        lipsyncFrameFormat.applyPattern("#.#");
    }

    /**
     * Builds the whole panel. Shared state is reset first, because the setup methods and callbacks
     * read it, and the dynamics views are created before setupDynaProcPanel adds them. An
     * exception in any setup step skips the remaining steps and the worker thread, and is logged.
     */
    protected void initComponents()
    {
        TAKE_OBJ=new Object();
        refStatus=-10;
        initCollapseableLayout(21,21,1,3,0,20,new double[]{15,20,5,80},new boolean[]{true,false,true,false});

        // -1 forces layoutThumbnailWindows to treat the first check as a layout change.
        activeThCount=-1;
        spin1IntervalValue=0;
        confirmationListener = new BeanConfirmationListenerImpl();
        selListener =  new SelectionListenerImpl();

        alarmMode=-1;
        useProgressBar=true;

        tabName= new JLabel();
        addInsideRightPanel(tabName,new MTGridLayoutConstraint(2,0,1,1));
        tabName.setHorizontalAlignment(JLabel.CENTER);

        // Timing display half-width in lines, used by TimingDiaplyUI.
        DISPLAY_LINES=6;
        selectedAlarmVideo=-1;
        selectedAlarmAudio=-1;

        // Initial values match "unknown": -1 formats and status skip timing and player sizing
        // until real values arrive.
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
        // All four remote meter rows of both displays start active.
        for (int i = 0; i < 4; i++)
        {
            dynaRalmDisplay1.setRalmActive(i,true);
            dynaRalmDisplay2.setRalmActive(i,true);
        }

        try
        {
            // Proxy processors are registered first so their keys are in components when the data
            // load starts.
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
            // The thumbnail state thread is started only outside solo mode, matching the stop in
            // removeConfigPanel; in solo mode thDynaState values are dropped because the queue
            // stays null.
            if(!isSolo)
            {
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

    /**
     * Info tab with a read-only rear type field filled by refreshRear; addInfoTab places extra
     * panels below it.
     */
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

    /**
     * Chooses the rear name table by firmware: below 200 entry 2 is drawn red, otherwise entry 3
     * is. An index past the table leaves the text unchanged.
     */
    private void refreshRear(   )
    {
        if(serviceVersion<200)
        {
            if(rearVal<HCO_REARS_100.length)
            {
                lblRearType.setText(HCO_REARS_100[rearVal]);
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
     * Adds a caller's panel under the rear type row of the Info tab.
     */
    public void addInfoTab(JPanel pnl ,String tabName)
    {
        pnlInfoTab.add(pnl,new MTGridLayoutConstraint(3,0,12,36));
    }

    /**
     * Creates the two slider tabs and all sliders. Sliders are registered in components so they
     * get data, but are placed later by updateVideoProc; switching tabs rebuilds the visible tab.
     */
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

        // A slider can have one parent, so sliders used on both tabs are re-added whenever the tab
        // changes.
        videoProcPane.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent ce)
            {
                updateVideoProc();
            }
        });
    }

	/**
	 * Sends the switch return duration chosen on spin1Interval and gives the slider the last value
	 * received from the card.
	 */
	class RangeListenerImpl implements RangeControlledListener {
		public void valueSelected(RangeControlledObject source, int value) {
			if (source == spin1Interval) {
				sendProxyMessage("dSwitchToRet_D", new Integer(value));
			}
		}

		public int getLastReceivedValue(RangeControlledObject source) {
			if (source == spin1Interval) {
				return spin1IntervalValue;
			} else {
				return -1;
			}
		}

	}

	/**
	 * LCD look for the switch display; painting is skipped during the initial data load.
	 */
	class LCDPanelUI extends PanelUI {

		LCDUI lcdUI = new LCDUI();

		public void paint(Graphics g, JComponent c) {
			if (allDataInProgress)
			{
				return;
			}
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	/**
	 * Draws a raised blue square over the middle three fifths of a button in state 3 before the
	 * normal button paint; for a 50 x 30 button the square is 30 x 18 at (10, 6), and buttons
	 * under 5 pixels get none.
	 */
	class ControlBasicPanelUI extends MetalButtonUI {

		public void paint(Graphics g, JComponent c) {

			int x, y, w, h;

			ControlButton btn = (ControlButton) c;
			if (btn.state == 3) {
				x = 0;
				y = 0;
				w = btn.getWidth() / 5;
				h = btn.getHeight() / 5;
				if (w != 0 && h != 0) {
					g.setColor(Color.BLUE);
					g.fill3DRect(x + w, y + h, w * 3, h * 3, true);
				}
			}

			super.paint(g, c);
		}

	}

	/**
	 * Rebuilds the selected slider tab for the current rgbMode, after data is loaded and a mode is
	 * known. Mode 0 shows all gain, luma, chroma, black offset and hue on Basic; other modes show
	 * all gain, luma and B and R gains.
	 */
	private void updateVideoProc() {

		if (allDataInProgress || videoProcPane == null || rgbMode == -1)
			return;

		int idx = videoProcPane.getSelectedIndex();

		if (idx == 0) {
			// Emptying the panel first lets the shared sliders be moved here from the other tab.
			vProcBasicPanel.removeAll();
			if (rgbMode == 0) {
				vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3,
						0, 2, 4));
				vProcBasicPanel.add(sliderChroma, new MTGridLayoutConstraint(5,
						0, 2, 4));
				vProcBasicPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(8, 0, 2, 4));
				vProcBasicPanel.add(sliderHue, new MTGridLayoutConstraint(11, 0,
						2, 4));

				// Each re-added slider reloads its value, since it may have missed updates while
				// detached.
				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderChroma);
				refresh(sliderBlack_Offset_G);
				refresh(sliderHue);

			} else {
				vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3,
						0, 2, 4));
				vProcBasicPanel.add(sliderB, new MTGridLayoutConstraint(5, 0, 2,
						4));
				vProcBasicPanel.add(sliderR, new MTGridLayoutConstraint(7, 0, 2,
						4));

				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderB);
				refresh(sliderR);

			}

			vProcBasicPanel.validate();
			vProcBasicPanel.invalidate();
			vProcBasicPanel.repaint();
		} else if (idx == 1) {
			// Advanced tab: mode 0 leads with the Y gain slider, other modes with the luma slider,
			// followed by the B/R gains and the three offsets.
			vProcAdvPanel.removeAll();
			if (rgbMode == 0) {
				vProcAdvPanel.add(sliderLuma_Copy, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
				vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
				vProcAdvPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(7, 0, 2, 4));
				vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9,
						0, 2, 4));
				vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(
						11, 0, 2, 4));


				refresh(sliderLuma_Copy);
				refresh(sliderB);
				refresh(sliderR);
				refresh(sliderBlack_Offset_G);
				refresh(slider_Offset_B);
				refresh(slider_Offset_R);

			} else {
				vProcAdvPanel.add(sliderLuma_G, new MTGridLayoutConstraint(0,
						0, 2, 4));
				vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
				vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
				vProcAdvPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(7, 0, 2, 4));
				vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9,
						0, 2, 4));
				vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(
						11, 0, 2, 4));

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
	 * Makes a slider pull its current value from the proxy and relayout.
	 */
	private void refresh(MTSliderH bean) {
		bean.processAllData();
		bean.validate();
		bean.invalidate();
	}

	/**
	 * Four channel group tabs, each with a Levels tab holding two channel pairs. Tab i covers
	 * pairs 2i and 2i+1 and channels 2*pair and 2*pair+1; for example tab 1 holds channels 4, 5, 6
	 * and 7 plus one lock checkbox per pair.
	 */
	private void setupAudioProcPanel() {

		JPanel pnl = insertTab(7, "Audio Processing", 10, 4);

		JTabbedPane audioProcPane = new JTabbedPane();
		audioProcPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioProcPane, new MTGridLayoutConstraint(0, 0, 9, 4));

		JPanel[] audioProcTabs = new JPanel[4];

		JPanel pnlAudioLevels, pnlA;
		MTCheckBox chkBox;
		int pair, ch;

		for (int i = 0; i < 4; i++) {

			audioProcTabs[i] = createTab(audioProcPane, CH_PAIRS[i], 1, 1);
			JTabbedPane ainput1 = new JTabbedPane();
			ainput1.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(ainput1, new MTGridLayoutConstraint(0, 0, 1,
					1));
			pnlAudioLevels = createTab(ainput1, "Levels", 8, 4);

			pair = i * 2;
			pnlA = createGroupPane(pnlAudioLevels, CH_PAIRS2[pair], 3, 4, 0, 0,
					4, 4);
			ch = pair * 2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 0, 0, 1,
					4, 5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 1, 0, 1,
					4, 5);
			try {
				chkBox = (MTCheckBox) (Object) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],
						AUDIO_LOCK_KEYS_I[pair], 2, 0, 1, 1, 2);
				chkBox.setFramed(false);
			} catch (Exception e) {
				log.error("fillAudioLevelPanel", e);
			}

			pair = i * 2 + 1;
			pnlA = createGroupPane(pnlAudioLevels, CH_PAIRS2[pair], 3, 4, 4, 0,
					4, 4);
			ch = pair * 2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 0, 0, 1,
					4, 5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 1, 0, 1,
					4, 5);
			try {
				chkBox = (MTCheckBox) (Object) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],
						AUDIO_LOCK_KEYS_I[pair], 2, 0, 1, 1, 2);
				chkBox.setFramed(false);
			} catch (Exception e) {
				log.error("fillAudioLevelPanel", e);
			}

		}

		// Audio Embed tab with the two output word length choices.
		try {
			JPanel pnlAudioEmbed = createTab(audioProcPane, "Audio Embed", 9,
					5);
			insertItem(pnlAudioEmbed, "aWordLenOut1L", "aWordLenOut1L_INFO", 1,
					1, 1, 3, 7);
			insertItem(pnlAudioEmbed, "aWordLenOut2L", "aWordLenOut2L_INFO", 2,
					1, 1, 3, 7);
		} catch (Exception ex) {
		}

	}

	/**
	 * Thumbnail tab: two players share a container with no layout manager, placed by
	 * layoutThumbnailWindows. Per-input checkboxes show or hide players, and card-side combos set
	 * mode, format, quality and refresh rate. In solo mode the tab is disabled.
	 */
	private void setupThumbail() {
		try {
			JPanel pnl = insertTab(12, "Thumbnail", 14, 2);
			
		if (isSolo)
			pnlTabs[12].setEnabled(false);
		
			JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10,
					0, 1, 2);
				pnlPlayerContainer = new JPanel();
				pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
				pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0,
						10, 2));
				
				pnlPlayerContainer.setLayout(null);
				
				thPlayer = new ThumbnailPlayer[2];
				
				for( int i=0; i<2; i++) {
				
					thPlayer[ i] = new ThumbnailPlayer( "HCO1821_"+i);
				
				}
				
				JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11,
						0, 3, 2);
				
				thChk = new CheckBox2[2];
				
				for( int i=0; i<2; i++) {
				
					// These checkboxes only show or hide the local players; the card-side enables
					// are the dThumbnailInput items below.
					thChk[ i] = new CheckBox2( TH_GRP[ i], 1, 1, 0, 0, false, null);
					
					thChk[ i].addSelectionListener( selListener);
					
					pnlPlayer.add( thChk[ i], new MTGridLayoutConstraint( 0, i, 1, 1));
				
				}

				MTCheckBox ch = (MTCheckBox) (Object) insertItem(pnlControl,
						"dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
				ch.setFramed(false);
				ch = (MTCheckBox) (Object) insertItem(pnlControl, "dThumbnailInput2",
						"dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
				ch.setFramed(false);

				MTComboBox cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_Type",
						"vThumb_Type_INFO", 1, 0, 2, 1, 7);
				cmb.setTitle( "Mode");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_F",
						"vThumb_F_INFO", 1, 1, 2, 1, 7);
				cmb.setTitle( "Format");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_Q",
						"vThumb_Q_INFO", 1, 2, 2, 1, 7);
				cmb.setTitle( "Quality");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_R",
						"vThumb_R_INFO", 1, 3, 2, 1, 7);
				cmb.setTitle( "Refresh Rate");
				cmb.setCellsForComponents( 0,1);
				
				
				// Its text is replaced when dTakeStreamCtrlSlot arrives to name the slot holding
				// control.
				chkTakeControl = new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]",
						1, 1, 0, 0, false, null);
				chkTakeControl.addSelectionListener(selListener);
				
				pnlControl.add(chkTakeControl, new MTGridLayoutConstraint(3, 0, 1, 4));

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	

	/**
	 * Factory load, user preset choice with load and save, and a Profiles button that opens the
	 * profile transfer window.
	 */
	private void setupPresetsPanel() {
		JPanel pnl = insertTab(17, "Factory / Presets", 10, 6);

		insertItem(pnl, "dLoadFactory", "dLoadFactory_INFO", 1, 2, 1, 2, 18);

		JPanel x = new JPanel();
		x.setLayout(new MTGridLayout(4, 2));
		pnl.add(x, new MTGridLayoutConstraint(2, 2, 2, 2));

		JLabel lbl = new JLabel("User Presets");
        lbl.setFont( MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));
		MTComboBox cmb = (MTComboBox) (Object) insertItem(x, "dUserMode",
				"dUserMode_INFO", 1, 0, 1, 2, 7);
		try {
			cmb.setFramed(false);
			cmb.setCellsForComponents( 0,1);
			cmb.setUseInset(false);
		} catch (Exception e) {
		}

		insertItem(x, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 1, 18);
		insertItem(x, "dSaveConfig", "dSaveConfig_INFO", 2, 1, 1, 1, 18);

		btnProfiles = new JButton("Profiles");
        btnProfiles.setFont( MTBeanConstants.fnt10);
        btnProfiles.addActionListener( this);
	    x.add(btnProfiles, new MTGridLayoutConstraint( 3, 0, 1, 2));

	}

	/**
	 * Operation mode choice; the shared confirmation listener asks before sending.
	 */
	private void setupOpModePanel() {

		pnlOpMode = insertTab(3, "Operation Mode", 12, 8);

		chOpMode = (MTBChoice) (Object) insertItem(pnlOpMode, "vFormatTypeIn",
				"vFormatTypeIn_INFO", 2, 2, 2, 4, 4);
		chOpMode.setBeanConfirmationListener(confirmationListener);

	}

	/**
	 * Switch tab: a painted input/output diagram on the left and a tabbed area with program output
	 * selection, manual switch buttons, auto switch setup and preview output. The take timer is
	 * created here because take, arm and display rely on it.
	 */
	private void setupSwitchPanel() {
		JPanel pnl = insertTab(0, "Switch", 12, 20);

		try {

			takeTimer = new TakeTimer();

			pnlSwitch = new JPanelSwitch();
			pnlSwitch.setUI(new LCDPanelUI());
			pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));
			
			JTabbedPane pane = new JTabbedPane();

			pane.setFont( MTBeanConstants.fnt10);

			pnl.add(pane, new MTGridLayoutConstraint(5, 0, 7, 20));

			JPanel pnlSelect, pnlAuto;

			pane.addTab("Select", pnlSelect = new JPanel());
			pnlSelect.setLayout(new MTGridLayout(16, 6));

			// panel for PROGRAM OUT & PREVIEW OUT
			JPanel pnlProgOut = MultiMenuCollapsablePanel.createGroupPane(pnlSelect,
					"Program Output", 18, 6, 0, 0, 11, 6);
			

			// Program output source toggles; select() confirms before sending vPayLoad.
			tglSwitch = new ToggleGroup(null, 3, false, true);
			 tglSwitch.addSelectionListener(this);
			

			pnlProgOut
					.add(tglSwitch, new MTGridLayoutConstraint(0, 0, 5, 3));

			// PANEL FOR MANUAL SWITCH
			pnlManual = MultiMenuCollapsablePanel.createGroupPane(pnlProgOut, 
					"Manual switch", 11, 6, 5, 0, 13, 3);


			
			// buttons
			tglIn1 = createButton( "1");
			
			tglIn2 = createButton( "2");
			
			tglSlate = createButton("<html>&nbsp;&nbsp;&nbsp;Service &nbsp;&nbsp;&nbsp;Slate</html>");

			tglOverlay = createButton("Overlay");
			
			
			
			ControlBasicPanelUI btnUI = new ControlBasicPanelUI();
			
			tglIn1.setUI(btnUI);
			
			
			
			tglIn2.setUI(btnUI);
			
			tglSlate.setUI(btnUI);
			
			tglOverlay.setUI(btnUI);

			// Same placements as the dual-input branch of processSingleModeInput; keep them in
			// sync.
			pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 3, 2));

			pnlManual.add(tglIn2, new MTGridLayoutConstraint(3, 0, 3, 2));

			pnlManual
					.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));

			pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));

			btnTake = new JButton("Take");
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());

			btnTake.setMargin(new Insets(btnTake.getMargin().top, 0, btnTake
					.getMargin().bottom, 0));
			btnTake.addActionListener(this);
			pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));

			lblTake = new JLabel();
			pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));

			// label for Preview Output
			so_lblPreview = new JLabel();
			so_lblPreview.setFont( MTBeanConstants.fnt10);
			so_lblPreview.setHorizontalAlignment( JLabel.CENTER);
			pnlProgOut.add(so_lblPreview, new MTGridLayoutConstraint(0, 3, 2, 3));

			// Null layout: showPreview positions the slate or overlay preview itself.
			so_previewPanel = new JPanel();
			pnlProgOut.add(so_previewPanel,
					new MTGridLayoutConstraint(2, 3, 16, 3));
			so_previewPanel.setLayout(null);

			pane.addTab("Config Auto", pnlAuto = new JPanel());
			pnlAuto.setLayout(new MTGridLayout(10, 4));

			insertItem(pnlAuto, "vSwitchMode", "vSwitchMode_INFO", 0, 1, 3,
					2, 4);
			
			// Send-only slider whose text comes from getCustomizedText, so values read as seconds
			// or minutes.
			spin1Interval = new Slider2(true,
					"Switch Return Duration (0 sec - 10 mn)",
					true, false, 1, 1, 0, 0, 1, 1);
			pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3, 0, 2, 4));
			spin1Interval.setSendModeOnly(true);
			spin1Interval.showMinMax(false);
			spin1Interval.getTextField().setEditable(false);

			RangeListenerImpl rangeListsner = new RangeListenerImpl();
			spin1Interval.addRangeControlledListener(rangeListsner);
			spin1Interval.setCustomizedTextProvider(this);

			JPanel pnlPreview;

			pane.addTab("Preview Output", pnlPreview = new JPanel());
			pnlPreview.setLayout(new MTGridLayout(10, 4));

			insertItem(pnlPreview, "vPreviewOutput", "vPreviewOutput_INFO", 0,
					1, 5, 2, 4);
		} catch (Exception e) {
		}

	}

	/**
	 * Routes alarm table clicks to the refresh method for the clicked table.
	 */
	class AlarmSelectListenerImpl implements AlarmSelectListener {
		public void alarmSelected(AlarmsPanel source, int row) {
			if (source == pnlVideo) {
				refreshAlarmControl_V(row);
			} else if (source == pnlAudio) {
				refreshAlarmControl_A(row);
			}
		}
	}

	/**
	 * Control button with a small font, no side margins and this panel as action listener.
	 */
	private ControlButton createButton(String x) {
		ControlButton btn = new ControlButton(x);
		btn.setFont(MTBeanConstants.fnt10);
		btn.setMargin(new Insets(btn.getMargin().top, 0, btn.getMargin().bottom, 0));
		btn.addActionListener(this);
		return btn;
	}

	/**
	 * Reference origin choice and URS type choice.
	 */
	private void setupReferencePanel() {
		try {
			JPanel pnl = insertTab(4, "Reference", 10, 6);
			insertItem(pnl, "avRefOrigin", "avRefOrigin" + "_INFO", 1, 1, 3, 4, 4);
			insertItem(pnl, "dUrsType", "dUrsType" + "_INFO", 4, 1, 2, 4, 4);
		} catch (Exception ex) {
		}
	}

	/**
	 * Timing tab: a text line per input, the output timing combo, and the graphic drawn by
	 * TimingDiaplyUI.
	 */
	private void setupTimingPanel() {
		JPanel pnl = insertTab(2, "Timing", 10, 8);
		JLabel lblT1 = new JLabel("Input 1 timing:");
		lblTIming1 = new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1, 2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1, 3));

		JLabel lblT2 = new JLabel("Input 2 timing:");
		lblTIming2 = new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1, 2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1, 3));

		MTComboBox cmb = (MTComboBox) insertItem(pnl, "vVTiming", "vVTiming" + "_INFO", 8, 2, 1, 4, 7);
		cmb.setCellsForComponents(2, 2);
		try {
			cmb.setTitle("Output Timing");
		} catch (Exception ex) {
			log.error("setupTimingPanel", ex);
		}
		pnlDisplay = new JPanel();
		pnl.add(pnlDisplay, new MTGridLayoutConstraint(2, 1, 5, 6));
		pnlDisplay.setUI(new TimingDiaplyUI());
	}

	/**
	 * One OptionPanel per licensed option; this panel is the listener and tells the sources apart
	 * by identity.
	 */
	private void setupOptionPanel() {
		JPanel pnlOptions = insertTab(16, "Options", 1, 1);
		JTabbedPane pane = new JTabbedPane();
		pnlOptions.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
		pane.setFont(MTBeanConstants.fnt10);

		JPanel option1 = createTab(pane, "Clean Switch", 13, 1);
		csOptionPanel = new OptionPanel(10, 4, "Clean Switch activation", "HCO-1831-OPT-CS(Clean Switch Option).\n" + "HCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions " + "between two video sources of the same format.\n"
				+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n" + "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.", "Clean Switch is Activated", "Clean Switch is not Activated");
		csOptionPanel.setOptionPanelListener(this);
		option1.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));

		JPanel option2 = createTab(pane, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4, "Dynamic Processing activation", "HCO-1831-OPT-DP ( Dynamic Processing Option ).\n" + "HCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card.\n"
				+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n" + "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the DYNAMICS PROCESSING option, you will need to enter the license key again to reactivate it.", "DYNAMICS PROCESSING is Activated", "DYNAMICS PROCESSING is not Activated");
		oppIAP.setOptionPanelListener(this);
		option2.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));

		JPanel option3 = createTab(pane, "Audio/Video Proc", 13, 1);
		oppAV = new OptionPanel(10, 4, "Audio/Video proc-amp activation", "HCO-1831-OPT-PROC (Audio/Video proc-amp option).\n" + "HCO-1831-OPT-PROC is a software option that enables the audio and "
				+ "video proc-amp functions on the HCO-1831 card.\n" + "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
				+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Audio/Video option, you will need to enter the license key again to reactivate it.", "Audio/Video proc amp is Activated", "Audio/Video proc amp is not Activated");
		oppAV.setOptionPanelListener(this);
		option3.add(oppAV, new MTGridLayoutConstraint(0, 0, 8, 1));
	}

	/**
	 * Sends the entered key to the parameter of the option panel that asked.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		if (source == csOptionPanel) {
			sendProxyMessage("dCleanSwitchKeys", key);
		} else if (source == oppAV) {
			sendProxyMessage("dVidOptionKeys", key);
		} else if (source == oppIAP) {
			sendProxyMessage("dIAPKeys", key);
		}
	}

	/**
	 * Only the clean switch option sends a cancel.
	 */
	public void cancelOption(OptionPanel source) {
		if (source == csOptionPanel) {
			sendProxyMessage("dCleanSwitchCancel", new Integer(1));
		}
	}

	/**
	 * Alarms tab with Video, Audio, Global and "IN1 -> IN2" tabs. Both alarm tables share one pair
	 * of CardLayout containers, which the tab listener moves into the visible table's border
	 * panels. Audio ids 7 to 26 map to the 20 audio names.
	 */
	private void setupAlarmsPanel() {
		JPanel pnl = insertTab(1, "Alarms", 1, 1);

		paneAlarms = new JTabbedPane();
		pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneAlarms.setFont(MTBeanConstants.fnt10);

		alarmClickListener = new AlarmSelectListenerImpl();

		pnlAlarmControlContainer1 = new JPanel();
		pnlAlarmControlContainer2 = new JPanel();
		pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
		pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());

		pnlVideo = new AlarmsPanel(alarmClickListener);
		pnlAudio = new AlarmsPanel(alarmClickListener);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0], INPUT_NAMES_VID[0], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1], INPUT_NAMES_VID[1], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2], INPUT_NAMES_VID[2], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3], INPUT_NAMES_VID[3], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4], INPUT_NAMES_VID[4], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5], INPUT_NAMES_VID[5], true, true);

		// Audio alarm ids 0x07 to 0x1a map in order onto INPUT_NAMES_AUD
		for (int i = 0x07, j = 0; i < 0x1b; i++, j++) {
			pnlAudio.model.addAlarm(i, INPUT_NAMES_AUD[j], true, true);
		}

		paneAlarms.addTab("Video", pnlVideo);
		paneAlarms.addTab("Audio", pnlAudio);
		paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());

		try {
			JPanel pnlMode = new JPanel();
			pnlMode.setLayout(new MTGridLayout(10, 6));
			paneAlarms.addTab("IN1 -> IN2", pnlMode);

			chkAlarmMode = (MTCheckBox) insertItem(pnlMode, "dAlarmMode", "dAlarmMode" + "_INFO", 1, 1, 1, 4, 2);
			chkAlarmMode.setBeanConfirmationListener(confirmationListener);
		} catch (Exception ex) {
		}

		// Moves the shared containers to the selected table and reselects its last row. The video
		// row is clamped to the list size because rows can be removed.
		paneAlarms.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ch) {
				int idx = paneAlarms.getSelectedIndex();
				if (idx == 0) {
					pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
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

		// The basic panels are display-only; their controls are disabled.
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

		pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
	}

	/**
	 * Lets the base class deliver all parameters with refreshing suppressed, then rebuilds state
	 * once. The first video row is removed so the table starts at "Video Error", and
	 * refreshAlarmControl_V shifts indexes for this. serviceVersion is computed before
	 * updateFWrelatedParameters and the calls that test it.
	 */
	protected void notifyAllDataArrived() {
		allDataInProgress = true;

		super.notifyAllDataArrived();

		allDataInProgress = false;

		pnlVideo.model.list.remove(0);
		pnlVideo.table.setRowSelectionInterval(0, 0);
		refreshAlarmControl_V(0);

		processTiming();
		processAlarmLevel();

		refreshAlmMMRadio(0);
		refreshAlmMMRadio(1);

		lblStatus.setText(null);

		updateVideoProc();

		// Moves the shared curve views into the selected channel tabs; the 9-16 pane adds 8 to get
		// the channel index.
		JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
		if (pnl != null) {
			pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
			refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
		}

		pnl = pnls916[dynaPane916.getSelectedIndex()];
		if (pnl != null) {
			pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
			refreshAP(audioPresicion2, dynaPane916.getSelectedIndex() + 8);
		}

		// Empty texts replace null so the text refreshers have something to show.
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

		try {
			MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if (fwCard != null) {
				// Firmware version encoded as major*100 + middle*10 + minor
				serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
			} else {
				// No firmware data counts as version 100, which keeps the pre-200 behaviour.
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
	 * Below 200 both option panels are shown enabled. From 200 a single-input mode choice is
	 * created at run time, registered in beansCloned under its key and info key, connected to the
	 * proxy and loaded.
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
				ch.setParamIDInfo("vSingleInputMode" + "_INFO");
			} catch (Exception ex) {
				log.error("updateFWrelatedParameters", ex);
			}
			beansCloned.put("vSingleInputMode", ch);
			beansCloned.put("vSingleInputMode" + "_INFO", ch);
			ch.setProxy(proxy);
			pnlOpMode.add(ch, new MTGridLayoutConstraint(5, 2, 2, 4));
			ch.processAllData();
			pnlOpMode.validate();
			pnlOpMode.invalidate();
			pnlOpMode.repaint();
		}
	}




    /**
     * Re-lays the manual switch buttons. Mode 0 shows both input buttons; other modes show input 1
     * across six columns and hide input 2 and its level circles. Returns without change when the
     * mode is -1.
     */
    private void processSingleModeInput() {
        if(singleModeInput==-1) return ;
        pnlSwitch.lvlPanel2.showLevels	= singleModeInput==0 ;
        pnlManual.removeAll();
        if(singleModeInput==0) {
            pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,3,2));
            pnlManual.add(tglIn2, new MTGridLayoutConstraint(3,0,3,2));
            pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
            pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));
            pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));
            pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
            tglIn1.validate();
            tglIn1.invalidate();
            tglIn2.validate();
            tglIn2.invalidate();
        }
        else {
            pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,6,2));
            pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
            pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));
            pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));
            pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
            tglIn1.validate();
            tglIn1.invalidate();
        }
        pnlManual.validate();
        pnlManual.invalidate();
        pnlManual.repaint();
        pnlSwitch.repaint();
    }


    /**
     * Recomputes both inputs' timing, then writes each label with the sign flipped. For example 2
     * lines and 1.5 time units give "-2 line and -1.5 <unit>". Timing shows only when the timing
     * alarm is not gray and the reference status is 1.
     */
    private void processTiming() {
        if(allDataInProgress) return ;
        processTimingInput(0);
        processTimingInput(1);
        String text;
        if(getColor(timingAlarm1)!=Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[0]==0 ? "0" : String.valueOf(-inToRefTiming_Lines[0]) )+" line and "+(inToRefTiming_Microsec[0]==0 ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[0]))+" "+msec;
        }
        else {
            text = "Not applicable" ;
        }
        lblTIming1.setText(text);
        if(getColor(timingAlarm2)!=Color.GRAY && refStatus == 1) {
            text = (inToRefTiming_Lines[1]==0 ? "0" : String.valueOf(-inToRefTiming_Lines[1]) )+" line and "+(inToRefTiming_Microsec[1]==0 ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[1]))+" "+msec;
        }
        else {
            text = "Not applicable" ;
        }
        lblTIming2.setText(text);
        pnlDisplay.repaint();
    }


    // Input-to-reference timing, wrapped into +/- half a frame of lines
    private void processTimingInput(int input) {
        if(workingFormat[input]==-1) return ;
        if(workingFormat[input] >=ASI_SIGNAL || workingFormat[inToOut] >=ASI_SIGNAL) return ;
        double count	= lines[input]*NB_PIXELS_MAX[workingFormat[input]]+pixels[input];
        double corr		= TIMING_OUT[outTiming] * NB_PIXELS_MAX[workingFormat[inToOut]] * SAMPLING_FREQ[workingFormat[input]] / SAMPLING_FREQ[workingFormat[inToOut]];
        double tmp		= (count-corr) / NB_PIXELS_MAX[workingFormat[input]];
        if(tmp	<0) tmp	+= NB_LINES_MAX[workingFormat[input]];
        if(tmp >NB_LINES_MAX[workingFormat[input]]/2.0) {
            tmp -= NB_LINES_MAX[workingFormat[input]];
        }
        inToRefTiming_Lines[input]		= (int)tmp;
        inToRefTiming_Microsec[input]	= (tmp-inToRefTiming_Lines[input])* NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]];
        inToRefTiming[input]			= tmp ;
    }



    /**
     * Repaints the switch diagram after level or routing changes, once data is loaded.
     */
    private void processAlarmLevel() {
        if(allDataInProgress) return ;
        pnlSwitch.repaint();
    }


    /**
     * Dashboard with local config, reference, input 1 and 2 presence, bypass status and card
     * health. It is registered in components for data and hosted in pnlDB, which showProgressBar
     * swaps with the progress bar.
     */
    private MTDashBoard3 createDashboard() {
        MTDashBoard3 board	= new MTDashBoard3();
        DashItemStatus lc	= new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
        int[] cats	= {6,7,66,66,66,66,66,66,66,66,66,66,66,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        DashItemInfo		inVideo1		= new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats);
        DashItemInfo		inVideo2		= new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats);
        DashItemStatus	diRef	= new DashItemStatus("avRefStatus", "avRefStatus_INFO", 13);
        int[] catOpMode	= new int[] {25,25,24,0};
        DashItemInfo		dOpMode	= new DashItemInfo("vBckBypassStatus", "vBckBypassStatus_INFO", catOpMode);
        DashItemStatus	dFan		= new DashItemStatus("vCardHealth", "vCardHealth_INFO", 76);
        board.setCategories(new DashItemInterface[]{lc,diRef, inVideo1, inVideo2, dOpMode,dFan} );
        components.add(board);
        pnlDB	= new JPanel();
        pnlDB.setLayout(new MTGridLayout(1,1));
        addInsideRightPanel(pnlDB, new MTGridLayoutConstraint(0,0,2,1));
        return board;
    }

    /**
     * Swaps pnlDB between the progress bar and the dashboard under a lock on pnlDB. Hiding the bar
     * reloads the dashboard data.
     */
    protected void showProgressBar(boolean b) {
        synchronized(pnlDB) {
            if(b) {
                pnlDB.removeAll();
                pnlDB.add(pb, new MTGridLayoutConstraint(0,0,1,1));
                pnlDB.validate();
                pnlDB.invalidate();
                pb.invalidate();
            }
            else {
                pnlDB.removeAll();
                if(pb!=null) pb.setVisible(false);
                pnlDB.add(dBoard, new MTGridLayoutConstraint(0,0,1,1));
                dBoard.setVisible(true);
                dBoard.processAllData();
                pnlDB.validate();
                pnlDB.invalidate();
                dBoard.validate();
                dBoard.invalidate();
            }
        }
    }


//Proxy Related
//----------------------------------------------------------------------
//----------------------------------------------------------------------
//----------------------------------------------------------------------
    private void setupProxyProcessors() {
        Status_Choice_Adapter adapter	= new Status_Choice_Adapter();
        GenericProxyProcessor pp		= new GenericProxyProcessor("dLineTiming1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dRearType", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("avRefStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLineTiming2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dPixelTiming1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dPixelTiming2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vVTiming", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatInCh1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatInCh2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("serialNumber", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dCleanSwitchStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vInputAlarm1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vInputAlarm2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOutput1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPresIn1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPresIn2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vPayLoad", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFormatTypeIn", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("ALM_DYNAMIC_STATE", adapter);
        components.add(pp);
        GenericProxyProcessor rtspAlmStringPP = new GenericProxyProcessor("rtspURL_Audio", adapter);
        components.add(rtspAlmStringPP);
        for(int i=0; i<METER_ENABLED.length; i++) {
            pp		= new GenericProxyProcessor(METER_ENABLED[i], adapter);
            components.add(pp);
        }
        pp		= new GenericProxyProcessor("dAlarmMode", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor(TIMING_1_key, adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor(TIMING_2_key, adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dSwitchToRet_D", adapter);
        components.add(pp);
// Kept in a field so the take-control checkbox can send through it.
chProxyProcessorTake = new ChoiceProxyProcessor("dTakeStreamCtrl",adapter);
        components.add(chProxyProcessorTake);

ChoiceProxyProcessor chProxyProcessorTake_SLOT = new ChoiceProxyProcessor("dTakeStreamCtrlSlot",adapter);
        components.add(chProxyProcessorTake_SLOT);


        pp		= new GenericProxyProcessor("dThumbnailInput1", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailInput2", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailProgram", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dThumbnailPreview", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("rtspURL_Thumb", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vThumb_M", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vThumb_F", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("thDynaState", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vCSOEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vVideoMode", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dAudioLimiterUpdate", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dInstantMeter", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dDynamicAlmEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSlateText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vFailText", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vBG_COLOR", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vBG_COLOR_Fail", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayPosition", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vOverlayEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSlateEnabled", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dIAPStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dVidOptionStatus", adapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("vSingleInputMode", adapter);
        components.add(pp);
        Status_Choice_AdapterLipsync lipsyncAdapter	= new Status_Choice_AdapterLipsync();
        pp		= new GenericProxyProcessor("dLipsyncVidStatus", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dGlobalLipsyncStatus", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAVStatus", lipsyncAdapter);
        components.add(pp);
        for(int i=0; i<8; i++) {
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_STATUS[i], lipsyncAdapter);
            components.add(pp);
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_ALARM_STATUS[i], lipsyncAdapter);
            components.add(pp);
            pp		= new GenericProxyProcessor(LIPSYNC_AUD_STATUS_GRP[i], lipsyncAdapter);
            components.add(pp);
        }
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpAAlarm", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpBAlarm", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpADelta", lipsyncAdapter);
        components.add(pp);
        pp		= new GenericProxyProcessor("dLipsyncAudioLGrpBDelta", lipsyncAdapter);
        components.add(pp);
    }

    /**
     * Sends a SET for the key. A RemoteException is logged and not passed on, so callers cannot
     * tell the send failed.
     */
    private void sendProxyMessage(String key, Object val) {
        try {
            proxy.setParameter(key, "SET", val);
        } catch(RemoteException rex) {
            log.error("sendProxyMessage",rex);
        }
    }
//----------------------------------------------------------------------
//----------------------------------------------------------------------
//----------------------------------------------------------------------

    private void setTabsEnabled() {
        boolean b = panelOpMode==0 ;
        paneAlarms.setEnabledAt(0,b);
        paneAlarms.setEnabledAt(1,b);
        paneAlarms.setEnabledAt(3,b);
        if(panelOpMode==1) paneAlarms.setSelectedIndex(2);
        pnlTabs[4].setEnabled(b);
        if(!isSolo) {
            pnlTabs[13].setEnabled(b);
            pnlTabs[12].setEnabled(b);
        }
        // Non-short-circuit & on booleans; all three conditions must hold.
        pnlTabs[2].setEnabled(b & panelCsEnabled ==1 & csOption==1);
        if(serviceVersion<200) {
            pnlTabs[6].setEnabled(b);
            pnlTabs[8].setEnabled(b);
            pnlTabs[9].setEnabled(b);
            pnlTabs[7].setEnabled(b);
        }
        else {
            pnlTabs[6].setEnabled(b && procOption==1);
            pnlTabs[8].setEnabled(b && iapOption==1);
            pnlTabs[9].setEnabled(b && iapOption==1);
            pnlTabs[7].setEnabled(b && procOption==1);
        }
        pnlTabs[10].setEnabled(b);
    }

    /**
     * Alarm mode 0 shows a separate Input 2 column; other modes merge it and retitle Input 1 as
     * "Input 1&2". From firmware 200 single-input mode also hides input 2.
     */
    private void processAlarmMode() {
        if(allDataInProgress) return ;
        boolean in1In2	= alarmMode ==0 ;
        pnlVideo.borderPanel2.setVisible(in1In2);
        pnlAudio.borderPanel2.setVisible(in1In2);
        pnlVideo.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
        pnlAudio.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
        if(serviceVersion>=200) {
            pnlVideo.borderPanel2.setVisible( singleModeInput==0 && in1In2 );
            pnlAudio.borderPanel2.setVisible( singleModeInput==0 && in1In2 );
        }
    }


    protected void tabSelected(Toggle t) {
        tabName.setText(t.getText());
    }

    /**
     * Asks before changing the program output payload. OK sends vPayLoad; cancel calls
     * updateValue(null) on the toggle group.
     */
    public void select(SelectableObject source, int selectedIndex) {
        try {
            if(source	==tglSwitch) {
                int option	= JOptionPane.showConfirmDialog(this, "<html><font size=3>Are You sure you want to change this parameter?</font></html>", "Confirmation", JOptionPane.OK_CANCEL_OPTION);
                if(option	==JOptionPane.OK_OPTION)	{
                    proxy.setParameter("vPayLoad", "SET", new Integer(selectedIndex));
                }
                else
                {
                    tglSwitch.updateValue(null);
                }
            }
        }
        catch (Exception ex)
        {
            log.error("select", ex);
        }
    }


    /**
     * Dispatches button clicks by source; an unmatched source is compared with the four meter
     * reset buttons and resets that meter's counter.
     */
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() ==btnProfiles) {
            showProfile();
        }
        else
        if( e.getSource() ==btnTake) {
            take();
        }
        else
        if(e.getSource() ==btnCancel)
        {
            cancel();
        }
        else
        if(e.getSource() ==btnBg_Slate)
        {
            openBGDialog_Slate();
        }

        else
        if(e.getSource() ==btnShowSlate)
        {
            showSlate();
        }

        else
        if(e.getSource() ==btnBg_Fail)
        {
            openBGDialog_Fail();
        }
        else
        if(e.getSource() ==btnShowFail)
        {
            showFail();
        }
        else
        if(e.getSource() ==btnShowOveraly)
        {
            showOverlay();
        }
        else
        if(e.getSource() ==tglIn1)
        {
            ap_tglIn1();
        }
        else
        if(e.getSource() ==tglIn2)
        {
            ap_tglIn2();
        }
        else
        if(e.getSource() ==tglSlate)
        {
            ap_tglSlate();
        }
        else
        if(e.getSource() ==tglOverlay)
        {
            ap_tglOverlay();
        }

        else
        if(e.getSource() ==btnStartAlm18 || e.getSource() ==btnStartAlm916) {
            // Starts the one-minute dynamics metering; errors are ignored, and the buttons are
            // disabled when dDynamicAlmEnabled comes back non-zero.
            try {
                setParameter("dDynamicAlmEnabled",  "SET",	new Integer(1));
            } catch(Exception ex) {}
        }
        else
        {
            int idx	= -1;
            for(int i =0; i<4; i++)
            if( e.getSource() ==btnReset[i]) {
                idx	= i;
            }
            if(idx!=-1) vuMeters[idx].resetCounter();
        }
    }

    /**
     * Opens one profile transfer window at a time; profiler stays set until ProfileOwner clears it
     * on close. Nothing opens when firmware data is missing.
     */
    private void showProfile() {
        if(profiler != null) return;
        try {
            MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
        
            if (fw != null){
                profiler=new ProfileTransferPanel(super.proxy, "HCO1831", true, new ProfileOwner(), fw);

                profiler.setProfilesList(
                        new Integer[] {MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE},
                        new String[] {"Current",        "User1", "User2", "User3", "User4", "User5"});
                profiler.setCompareExtraParameters(true);
                profiler.setVisible(true);
                profiler.setResizable(false);
                profiler.pack();
                
            }
            
            
       } catch(Exception e){
           log.error("showProfile", e);
       }
    }
    /**
     * Clears the window reference on close so Profiles can open a new one.
     */
    class ProfileOwner implements ProfileOwnerWindow {
        public void profileWIndowClosed() { profiler = null; }

        public boolean isEquals(Object outgoingData, Object incomingData) {return profiler==null?false:true;}
    }
    
    //value updates
    class Status_Choice_Adapter implements ProxyProcessorListener {
    /**
     * Stores each card value and calls the refreshers that depend on it. Keys not matched in the
     * first chain reach the fallback block, which checks meter enables and slate, overlay, option
     * and rear keys in turn.
     */
    public void newVal(String key, Object val) {
        if (key==null) return;
        
            if(key.equals("dInstantMeter")){
                // Live meter data is dropped during the initial load.
                if(allDataInProgress) return;
                refreshMeter((byte[])val);
            }else if(key.equals("dAudioLimiterUpdate")){
                if(allDataInProgress) return;
                refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
                refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
            }
            else if(key.equals("dDynamicAlmEnabled")){
               int value=((Integer)val).intValue();
               processDynamicAlmEnabled(value);
            }
            else if(key.equals("vInputAlarm1"))
            {
               pnlSwitch.setLevels(0, (int[])val);
               processAlarmLevel();
            }
            else if(key.equals("vInputAlarm2"))
            {
                pnlSwitch.setLevels(1, (int[])val);
                processAlarmLevel();
            }
            else if(key.equals("dLineTiming1"))
            {
                lines[0]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dLineTiming2"))
            {
                lines[1]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dPixelTiming1"))
            {
                pixels[0]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("dPixelTiming2"))
            {
                pixels[1]=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("vVTiming"))
            {
                outTiming=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals("vFormatInCh1"))
            {
                int v=((Integer)val).intValue();
                // Only a real change updates labels, timing and player size.
                if(workingFormat[0]!=v)
                {
                   // Entering the ASI index keeps the previous format, or 0 if none was known, for
                   // sizing and colour conversion.
                   if(v==ASI_SIGNAL) lastWorkingFormat[0]=workingFormat[0]==-1?0:workingFormat[0];
                   workingFormat[0]=v;
                   updateStatusLabel(0);
                   processTiming();
                   refreshPlayerSize();
                }
            }
            else if(key.equals("vFormatInCh2"))
            {
                int v=((Integer)val).intValue();
                if(workingFormat[1]!=v)
                {
                   if(v==ASI_SIGNAL) lastWorkingFormat[1]=workingFormat[1]==-1?0:workingFormat[1];
                   workingFormat[1]=v;
                   updateStatusLabel(1);
                   processTiming();
                   refreshPlayerSize();
                }
            }
            else if(key.equals("serialNumber")){
               csOptionPanel.setSerialNumber((String)val);
               oppAV.setSerialNumber((String)val);
               oppIAP.setSerialNumber((String)val);
            }
            else if(key.equals("dCleanSwitchStatus")){
               csOption=((Integer)val).intValue();
               csOptionPanel.setOptionEnabled(csOption==1);
               setTabsEnabled();
            }
            else if(key.equals("vOutput1")){
                inToOut=((Integer)val).intValue();
                pnlSwitch.setOutput(inToOut);
                processAlarmLevel();
                processTiming();
                refreshPlayerSize();
                // Same lock as take(), so buttons are not redrawn during a take.
                synchronized(TAKE_OBJ){
                   processControlButtons(); //take button update                   
                }
            }
            else if(key.equals("vOverlayEnabled")){
                synchronized(TAKE_OBJ){
                    overlayEnable=((Integer)val).intValue();
                    processOverlayButton();
                }
            }
            else if(key.equals("vSlateEnabled")){
                synchronized(TAKE_OBJ){
                    slateEnable=((Integer)val).intValue();
                    processSlateButton();
                }
            }
            else if(key.equals("vPresIn1")){
               int value=((Integer)val).intValue();
               inputStatus[0] = value;
               updateStatusLabel(0);
               processAlarmLevel();
               processTiming();
            }
            else if(key.equals("vPresIn2")){
                int value=((Integer)val).intValue();
                inputStatus[1] = value;
                updateStatusLabel(1);
                processAlarmLevel();
                processTiming();
            }
            else if(key.equals("vPayLoad")){
               payLoad=((Integer)val).intValue();
               tglSwitch.updateValue(new int[]{payLoad});
               activeControlButton();
            }
            else if(key.equals("vFormatTypeIn")){
              panelOpMode=((Integer)val).intValue();
              setTabsEnabled();
              globalAlarms.updateASIMode();
           }
            else if(key.equals("vCSOEnabled")){
               panelCsEnabled=((Integer)val).intValue();
               setTabsEnabled();
            }
            else if(key.equals("vVideoMode")){
                if(rgbMode!=((Integer)val).intValue())
                {
                 rgbMode=((Integer)val).intValue();
                 updateVideoProc();
                }
            }
            else if(key.equals("ALM_DYNAMIC_STATE"))
            {
               // Expects a two-element array of a message and a Boolean; when true the message is
               // shown in red, otherwise cleared.
               Object[] x=(Object[])val;
               if(x!=null && x.length==2)
                {
                   if(((Boolean)x[1]).booleanValue())
                    lblStatus.setText(x[0].toString());
                   else
                lblStatus.setText(null);
                }
            }
            else if(key.equals("rtspURL_Audio")){
               rtspStrings=(String[])val;
               processRTSPStrings();
            }
            else if(key.equals("dAlarmMode")){
                alarmMode=((Integer)val).intValue();
                processAlarmMode();
            }
            else if(key.equals(TIMING_1_key))
            {
                timingAlarm1=((Integer)val).intValue();
                processTiming();
            }
            else if(key.equals(TIMING_2_key))
            {
                timingAlarm2=((Integer)val).intValue();
                processTiming();
            }
            
            else if(key.equals("dSwitchToRet_D")){
                //paralel update, as value arrive when gui is nor ready
                spin1Interval.updateValue(((Integer)val).intValue());
                // Kept for later: the slider info may arrive after the value and reapplies it.
                int x=((Integer)val).intValue();
                spin1Interval.setStringValue(getIntervalStr(x));
                    spin1IntervalValue=x;
            }
            else if(key.equals("dTakeStreamCtrl")){
               chkTakeControl.updateValue(new int[]{((Integer)val).intValue()});
            }
            else if(key.equals("dTakeStreamCtrlSlot")){
                int x=((Integer)val).intValue();
                // Slot 0 is shown as NONE.
                chkTakeControl.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ "+(x==0?"NONE":String.valueOf(x))+" ]");
            }
            else if(key.equals("dThumbnailInput1"))
            {
                int x=((Integer)val).intValue();
                // A card-side disable of a shown thumbnail unchecks it locally through
                // updateThCheck.
                thChk[0].updateGui(null, null, x==1);
                updateThCheck(0, x);
            }
            else if(key.equals("dThumbnailInput2"))
            {
                int x=((Integer)val).intValue();
                thChk[1].updateGui(null, null, x==1);
                updateThCheck(1,x);
            }
            else if(key.equals("rtspURL_Thumb"))
            {
                String[] urls=(String[])val;
                thPlayer[0].setURL(urls[0]);
                thPlayer[1].setURL(urls[1]);
            }
            else if(key.equals("vThumb_F"))
            {
                int v=((Integer)val).intValue();
                if(thumbSize!=v){
                thumbSize=v;
                refreshPlayerSize();
                }
            }
            else if(key.equals("thDynaState"))
            {
                // State vectors are processed on the worker thread; without a queue (solo mode)
                // they are dropped.
                if(playerStateQueue!=null){
                    try{
                        playerStateQueue.send(val);
                    }catch(Exception e){
                        HCO1831_110.log.error("newData", e);
                    }
                }
                return;
            }
            else
            {
               // Meter enable keys: a change re-evaluates meter pair assignment and the radio
               // choices.
               int idx=-1;
               for(int i=0;i<HCO1821_0066Interface.METER_ENABLED.length;i++)
               {
                   if(key.equals(HCO1821_0066Interface.METER_ENABLED[i]))
                   {idx=i;break;}
               }
               if(idx!=-1)
               {
                   int value=((Integer)val).intValue();
                   if(meterStatus[idx]!=value)
                   {
                       meterStatus[idx] = value;
                       processRTSPStrings();
                       refreshAlmMMRadio(0);
                       refreshAlmMMRadio(1);
                   }
                   return;
               }
               if(key.equals("vBG_COLOR"))
               {
                    bgColorUpdate_Slate(val);
                    return;
               }
               if(key.equals("vSlateText"))
               {
                   // Text bytes get a trailing newline from convertEditor before display.
                   slateText=new String(convertEditor((byte[])val));
                   refreshSlateText();
                    return;
               }
               if(key.equals("vOverlayText"))
               {
                   overlayText=new String(convertEditor((byte[])val));
                   refreshOverlayText();
                    return;
               }
               if(key.equals("vFailText"))
               {
                   failText=new String(convertEditor((byte[])val));
                   refreshFailText();
                    return;
               }
               if(key.equals("vBG_COLOR_Fail"))
                {
                    bgColorUpdate_Fail(val);
                    return;
               }
               if(key.equals("vOverlayPosition"))
                {
                    overlayPosition=((Integer)val).intValue();
                    refreshOverlayPosition();
                    return;
               }
               if(key.equals("dIAPStatus")){
               iapOption=((Integer)val).intValue();
               oppIAP.setOptionEnabled(iapOption==1);
               setTabsEnabled();
               return;
               }
               if(key.equals("dVidOptionStatus"))
                {
                    procOption=((Integer)val).intValue();
                   oppAV.setOptionEnabled(procOption==1);
                   setTabsEnabled();
                   return;
                }
               if(key.equals("vSingleInputMode")){
                   singleModeInput=((Integer)val).intValue();
                   processSingleModeInput();
                   updateStatusLabel(1);
                   processAlarmMode();
                   return;
               }
               if(key.equals("dRearType"))
               {
                   // Stored only; refreshRear displays it after the initial load.
                   rearVal=((Integer)val).intValue();
               }
               
            }
         }
    //parameter info updates
        public void newInfo(String key, Object val) {
            if (key!=null){
            if(key.equals("vPayLoad")){
                MTChoiceInfo chInfo=(MTChoiceInfo)val;
                String[] labels=new String[chInfo.choices.length];
                boolean[] state=new boolean[chInfo.choices.length];
                for(int i=0;i<labels.length;i++)
                {labels[i]=chInfo.choices[i].label;
                state[i]=chInfo.choices[i].active;}
                tglSwitch.updateGui(labels, state, true);
            }
            else if(key.equals("dSwitchToRet_D")){
                //paralel update, as value arrive when gui is nor ready
                MTSliderInfo sl=(MTSliderInfo)val;
                spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
               
                    // Reapplies the value kept from newVal now that the slider has its range.
                    if(spin1IntervalValue!=-1)spin1Interval.updateValue(spin1IntervalValue);
            }
            else if(key.equals("avRefStatus")){
                MTStatusInfo stInfo=(MTStatusInfo)val;
                if(refStatus!=stInfo.status[0].status)
                {
                   refStatus = stInfo.status[0].status;
                   processTiming();
                }
            }
        }}
    }
    
    //copies the text bytes and appends a trailing newline
    private byte[] convertEditor(byte[] x)
        {
            byte[] b=new byte[x.length+1];
            for(int i=0;i<x.length;i++)
            {
                if(x[i]=='\n')
                    b[i]='\n';
                else
                b[i]=x[i];
            }
            b[b.length-1]='\n';
            return b;
        }
	
	/**
	 * Alarm table with one row per alarm. Column 1 renders input 1 and column 2 input 2, with two
	 * border panels below for the shared control containers. A row click notifies the listener,
	 * which shows the matching controls.
	 */
	class AlarmsPanel extends JPanel
	{
		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;
		AlarmSelectListener listener;
		MTGenericPanel.InsetBorderedPanel borderPanel1, borderPanel2;
		
		AlarmsPanel(AlarmSelectListener listener)
		{
			this.listener = listener;
			setLayout(new MTGridLayout(20, 2));
			
			model = new AlarmsTableModel();
			table = new JTable(model);
			table.getTableHeader().setReorderingAllowed(false);
			
			JTableHeader th = table.getTableHeader();
			th.setPreferredSize(new Dimension(th.getPreferredSize().width, 30));
			
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("INPUT 1");
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer("INPUT 2");
			table.getColumnModel().getColumn(2).setHeaderRenderer(tableHeadRend2);

			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);

			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));
			
			table.addMouseListener(new MouseAdapter()
            {
                @Override
				public void mouseClicked(MouseEvent me)
                {
                    clickEvent();
                }
            });
			
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10, 0, 1, 2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);
			
			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 2");
			borderPanel1.setLayout(new MTGridLayout(1, 1));
			borderPanel2.setLayout(new MTGridLayout(1, 1));
			add(borderPanel1, new MTGridLayoutConstraint(11, 0, 9, 1));
			add(borderPanel2, new MTGridLayoutConstraint(11, 1, 9, 1));
		}
		
		void setAlarmName(String txt)
		{
			lblAlarmControlName.setText(txt);
		}
				
		/**
		 * Adding to this panel's borders moves the shared containers out of the other alarm table.
		 */
		void addPanels(JPanel panel1, JPanel panel2) 
		{
			borderPanel1.add(panel1, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel2.add(panel2, new MTGridLayoutConstraint(0, 0, 1, 1));
			
			borderPanel1.validate();
			borderPanel1.invalidate();		
			borderPanel2.validate();
			borderPanel2.invalidate();		
			panel1.validate();
			panel2.validate();
		}
        
        /**
         * For the video table, input 2's controls show only in separate alarm mode, and from
         * firmware 200 only in dual-input mode too.
         */
        void clickEvent()
        {
            int row = table.getSelectedRow();
			if(row != -1)
            {
				if(listener != null)
					listener.alarmSelected(this, row);
					
				if(pnlVideo == this)
				{
					if(serviceVersion < 200)
						borderPanel2.setVisible(alarmMode == 0);
					else
						borderPanel2.setVisible(alarmMode == 0 && singleModeInput == 0);
				}
            }
        }
	}	
	
	/**
	 * Table model whose rows are StatusItem objects. acessMap maps each parameter key to its row
	 * so newVal can update one row.
	 */
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener
	{
		ArrayList list = new ArrayList();
		HashMap acessMap = new HashMap();
		
		public int getColumnCount()
		{
			return 3;
		}
		
		public int getRowCount()
		{
			return list.size();
		}
		
		public String getColumnName(int col)
		{
			if(col == 0)
				return "Parameter";
			return null;
		}
		
		/**
		 * Column 0 gives the title; columns 1 and 2 give the whole item for AlarmCellRenderer.
		 */
		public Object getValueAt(int row, int col)
		{
			StatusItem stItem = (StatusItem)list.get(row);
			if(stItem == null)
				return null;
				
			if(col == 0)
				return stItem.title;
			else
				return stItem;
		}

		/**
		 * Keys without a row are ignored; known keys update the item and repaint that row.
		 */
		public void newVal(String key, Object val)
		{
			StatusItem stItem = (StatusItem)acessMap.get(key);
			if(stItem != null)
			{
				int value = ((Integer)val).intValue();			
				stItem.processMsg(key, value);
				
				int row = list.indexOf(stItem);
				if(row != -1)
					fireTableRowsUpdated(row, row);
            }
		}
		
		public void newInfo(String key, Object val)
		{
		}
		
		/**
		 * Registers eight keys per alarm: status, enable, level and LED for each input prefix.
		 * Status keys go into components and the others into beansCloned; all point to the same
		 * row.
		 */
		void addAlarm(int alarmIndex, String title, boolean showEnable, boolean showLevel)
		{
			StatusItem stItem = new StatusItem(title, alarmIndex);
			stItem.setShowLevel(showLevel);
			stItem.setShowEnable(showEnable);
			
			list.add(stItem);
			
            GenericProxyProcessor pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], this);
            components.add(pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], stItem);
			
            pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], this);
            components.add(pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], stItem);

			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], stItem);

			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], stItem);
		}
	}
	
	/**
	 * Header with the input name over an InputTableHeader strip; the same panel is returned for
	 * every call.
	 */
	class TitleTableHeaderRenderer implements TableCellRenderer
	{
		JPanel pnl = new JPanel();
		
		TitleTableHeaderRenderer(String input)
		{
			pnl.setLayout(new MTGridLayout(2, 1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(JLabel.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);		
			pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
		}			
		
		public Component getTableCellRendererComponent(JTable table, 
						   Object value, boolean isSelected, boolean hasFocus, 	
							int row, int column)
		{
			return pnl;
		}
	}

	/**
	 * Per-alarm values for both inputs: current status, enable, level and LED colour.
	 */
	class StatusItem
	{
		int		current1, current2;
		String	title;
		int 	alarmIndex;
		int		enable1, level1, enable2, level2;
		boolean showLevel, showEnabled;	
		int led1, led2;
		
		StatusItem(String title, int alarmIndex)
		{
			this.title = title;
			this.alarmIndex = alarmIndex;
		}
		
		void setShowLevel(boolean showLevel)
		{
			this.showLevel = showLevel;		
		}

		void setShowEnable(boolean showEnabled)
		{
			this.showEnabled = showEnabled;		
		}
		
		/**
		 * Sets the field whose key matches; other keys are ignored.
		 */
		void processMsg(String key, int value)
		{
			if(key.equals(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex]))
                current1 = value;
            else if(key.equals(INPUT_PREFIX[0] + PARAMS_E[alarmIndex]))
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
		
		public String toString()
		{
			return "StatusItem " + current1 + ", " + current2 + ", " + enable1 + ", " + enable2 + ", " + level1 + ", " + level2;		
		}		
	}
	
		/**
		 * Base alarm control panel with enable and LED combos. setParamIndex rebinds the widgets
		 * to the selected alarm's keys, with input 0 or 1 adding the input prefix.
		 */
		class BasicAlarmPanel extends JPanel
		{
			MTCheckBox chkEnable;
			int idxParam = -1;
			int in = -1;
			MTComboBox cmbLedColor;
			
			BasicAlarmPanel()
			{
				setLayout(new MTGridLayout(6, 5));
				chkEnable = new MTCheckBox();
				add(chkEnable, new MTGridLayoutConstraint(0, 0, 1, 2));
                cmbLedColor = new MTComboBox();
                add(cmbLedColor, new MTGridLayoutConstraint(5, 0, 1, 5));
				try
				{
					chkEnable.setDescription("Enable");
					chkEnable.setFramed(false);

					cmbLedColor.setCellsForComponents(2, 3);
					cmbLedColor.setFramed(false);
					cmbLedColor.setUseInset(false);				
				}
				catch (Exception e) {}
            }
			
			void setParamIndex(int input, int index)
			{
				idxParam = index;
				in = input;
				
				// Alarms without an enable or LED key leave the widget bound as before.
				if(PARAMS_E[index] != null)
					assignParameter1(chkEnable, getMyKey(PARAMS_E), getMyKey(PARAMS_E_INFO));

				if(PARAMS_LED[index] != null)
                    assignParameter1(cmbLedColor, getMyKey(PARAMS_LED), getMyKey(PARAMS_LED_INFO));
				
				refreshAlarmMode();
			}

			/**
			 * Rebinds a bean: sets its key and info key, registers both in beans, attaches the
			 * proxy, loads data and applies the current value. Errors are logged.
			 */
			protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo)
			{
                if(pp != null)
                {
                    try
                    {
                        pp.setParamID(key);
                        pp.setParamIDInfo(keyInfo);
                        beans.put(key, pp);
                        beans.put(keyInfo, pp);
						pp.setProxy(proxy);
						pp.processAllData();
						pp.processUpdate(key);
					}
					catch(Exception e)
					{
						log.error("assignParameter1", e);
					}
                }
			}

			/**
			 * Same rebinding for range processors, which take one parameter id.
			 */
			protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo)
			{
                if(pp != null)
                {
					pp.setParameterID(key);
                    beans.put(key, pp);
                    beans.put(keyInfo, pp);
					pp.setProxy(proxy);
					pp.processAllData();
					pp.processUpdate(key);
				}
			}
			
			/**
			 * Adds the input prefix for inputs 0 and 1; other values use the bare key.
			 */
			protected String getMyKey(String[] params)
			{
				if(in == 0 || in == 1)
					return INPUT_PREFIX[in] + params[idxParam];
				else
					return params[idxParam];
			}
			
			/**
			 * False when the selected alarm has no key of this kind.
			 */
			protected boolean isCorrectKey(String[] params, String key)
			{
				if(params[idxParam] != null)
				{
					String myKey = getMyKey(params);
					return key.equals(myKey);
				}
				else
				{
					return false;
				}
			}
			
			/**
			 * Input 1 controls stay editable; input 2 controls are editable only in separate alarm
			 * mode 0.
			 */
			protected void refreshAlarmMode()
			{
				setBeanEnabled(in == 0 || alarmMode == 0);
			}
			
			protected void setBeanEnabled(boolean b)
			{
				chkEnable.setBeanEnabled(b);
                cmbLedColor.setBeanEnabled(b);
			}					
			
			protected void cleanUp()
			{
				cleanUp(chkEnable);
                cleanUp(cmbLedColor);
			}
			
			protected void cleanUp(ProxyProcessor pp)
			{
				if(pp != null)
				{
					pp.killIt();
					pp = null;
                }
			}

			protected void cleanUp(Slider2 slider)
			{
				if(slider != null)
				{
					slider.killIt();
					slider = null;
				}
			}
			
			protected void cleanUp(Slider3 slider)
			{
				if(slider != null)
				{
					slider.killIt();
					slider = null;
				}
			}
		}
	
	/**
	 * Adds the level combo, bound through setParamIndex when the alarm has a level key.
	 */
	class LevelAlarmPanel extends BasicAlarmPanel
	{
		MTComboBox rbLevel = new MTComboBox();
		
		LevelAlarmPanel()
		{
			super();
			try
			{
				rbLevel.setCellsForComponents(2, 3);
			}
            catch (Exception ex)
			{
                log.error("LevelAlarmPanel", ex);
			}
			add(rbLevel, new MTGridLayoutConstraint(0, 2, 1, 3));
			try
			{
				rbLevel.setFramed(false);
				rbLevel.setUseInset(false);				
			}
			catch (Exception e) {}
		}
		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			
			if(PARAMS_LEVEL[index] != null)
                assignParameter1(rbLevel, getMyKey(PARAMS_LEVEL), getMyKey(PARAMS_LEVEL_INFO));
		}
		
		protected void setBeanEnabled(boolean b)
		{
			super.setBeanEnabled(b);
			rbLevel.setBeanEnabled(b);
		}				
		protected void cleanUp()
		{
			super.cleanUp();
			cleanUp(rbLevel);
		}
	}
	
	/**
	 * Level panel with a duration slider. The range processor starts on an input 1 duration key
	 * and is rebound by setParamIndex. Slider choices are sent at once and values from the card
	 * move the slider.
	 */
	class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener, ProxyProcessorListener
	{			
		RangeProxyProcessor	pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + 
			PARAMS_D[1], this);
		Slider2				sldrDuration;
		
		int durationValue;
		
		DurationAlarmPanel()
		{
			super();
			components.add(pp_Duration);
			sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
			add(sldrDuration, new MTGridLayoutConstraint(1, 0, 2, 5));
			sldrDuration.addRangeControlledListener(this);
		}

		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			
			if(PARAMS_D[index] != null)
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
		}
		
		public void valueSelected(RangeControlledObject source, int value)
		{
			if(source == sldrDuration)
			{
				sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
			}
		}
		
		public int getLastReceivedValue(RangeControlledObject source)
		{
			if(source == sldrDuration)
			{
				return durationValue;
			}
			return -1;
		}			

		/**
		 * Ignores info until bound, and slider info for keys of other alarms.
		 */
		public void newInfo(String mk, Object info)
		{
			if(idxParam == -1)
				return;
				
			if(mk == null)
				return;
				
            if (info instanceof MTSliderInfo)
            {
				MTSliderInfo sl = (MTSliderInfo)info;				
				
				if(isCorrectKey(PARAMS_D, mk))
					sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
            }
		}

		public void newVal(String mk, Object param)
		{
			if(idxParam == -1)
				return;
				
			if(mk == null)
				return;
				
			if(isCorrectKey(PARAMS_D, mk))
				sldrDuration.updateValue(((Integer)param).intValue());
		}	
				
		protected void setBeanEnabled(boolean b)
		{
			super.setBeanEnabled(b);
			sldrDuration.setBeanEnabled(b);
		}
		
		protected void cleanUp()
		{
			cleanUp(sldrDuration);
			cleanUp(pp_Duration);
			super.cleanUp();
		}
	}

    
    /**
     * In operation mode 1, the name and LED columns of the first two rows are disabled.
     */
    class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            boolean enabled = true;

            if (panelOpMode == 1 && (column == 0 || column == 2)) {
                enabled = row > 1;
            }

            c.setEnabled(enabled);

            return c;

        }
    }
    
    /**
     * Draws the status column as a colour cell from the row's current status.
     */
    class GlobalAlarmCellRenderer extends JPanel implements TableCellRenderer {
        JLabel lblCurrent;

        GlobalAlarmCellRenderer() {
            lblCurrent = new JLabel();

            setLayout(new MTGridLayout(1, 10));
            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);

            add(lblCurrent, new MTGridLayoutConstraint(0, 4, 1, 2));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            GlobalStatusItem stItem = (GlobalStatusItem) value;

            if (column == 3) {
                lblCurrent.setBackground(getColor(stItem.current1));
            }

            return this;
        }
    }

    /**
     * A duration alarm panel whose slider shows customized duration texts.
     */
    class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
        /**
         * Constructor.
         */
        DurationAlarmPanel2() {
            super();
            sldrDuration.setSendModeOnly(true);
            sldrDuration.showMinMax(false);
            sldrDuration.getTextField().setEditable(false);
            sldrDuration.setCustomizedTextProvider(this);
        }

        public String getCustomizedText(Object source, int valueToCustomize) {
            if (source == sldrDuration) {
                return getDurationSecValue(valueToCustomize);
            }

            return "";
        }

        /**
         * Clamps values above 13 (shown as 5) and stores the value returned by
         * getLastReceivedValue.
         */
        public void newVal(String key, Object val) {
            if (idxParam == -1 || key == null) {
                return;
            }

            if (isCorrectKey(PARAMS_D, key)) {
                int v = ((Integer) val).intValue();

                if (v > 13) {
                    v = 13;
                }

                sldrDuration.updateValue(v);
                sldrDuration.setStringValue(getDurationSecValue(v));

                durationValue = v;

            }
        }
    }
    
    /**
     * Values up to 8 use DURATION_CONST and higher values are whole seconds; for example 3 gives
     * "0.150" and 11 gives "3".
     */
    private static String getDurationSecValue(int value) {

        if (value > 8) {
            return String.valueOf(value - 8);
        } else {
            return DURATION_CONST[value];
        }
    }
    
    /**
     * A simple panel that contains a set of components and label used to
     * control the threshold and duration of an alarm.
     */
    class ThresholdDuration extends LevelAlarmPanel implements RangeControlledListener, ProxyProcessorListener {

        /** Proxy processor assigned to this component used to handle the duration. */
        RangeProxyProcessor pp_Duration;

        /** Proxy processor assigned to this component used to handle the threshold. */
        RangeProxyProcessor pp_Threshold;

        /** Slider assigned to this component used to handle the duration. */
        Slider2 sldrDuration;

        /** Slider assigned to this component used to handle the threshold. */
        Slider2 sldrThreshold;

        /**
         * Constructor.
         */
        ThresholdDuration() {
            super();

            pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_D[1], this);
            HCO1831_110.this.components.add(pp_Duration);

            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0,
                    1, 1, false);

            add(sldrDuration, new MTGridLayoutConstraint(3, 0, 2, 5));

            pp_Threshold = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_V[5], this);
            HCO1831_110.this.components.add(pp_Threshold);

            sldrThreshold = new Slider2(true, "Threshold", true, false, 1, 1, 0, 0,
                    1, 1, false);
                    
            add(sldrThreshold, new MTGridLayoutConstraint(1, 0, 2, 5));
            
            sldrDuration.addRangeControlledListener(this);
            sldrThreshold.addRangeControlledListener(this);
        }

        /**
         * Method used to specified the parameter set for which the panel will be
         * associated.
         * 
         * @param input the index of the input.
         * @param index the index of the set of alarm parameter to be used.
         */
        void setParamIndex(int input, int index) {

            super.setParamIndex(input, index);

            if (PARAMS_D[index] != null) {
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
            }

            if (PARAMS_V[index] != null) {
                assignParameter2(pp_Threshold, getMyKey(PARAMS_V), getMyKey(PARAMS_V_INFO));
            }

        }

        /**
         * The key comes from the current binding, so changes go to the selected input and alarm.
         */
        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                HCO1831_110.this.sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
            } else if (source == sldrThreshold) {
                HCO1831_110.this.sendProxyMessage(getMyKey(PARAMS_V), new Integer(value));
            }
        }

        public int getLastReceivedValue(RangeControlledObject source) {
            return -1;
        }

        public void newInfo(String key, Object val) {
            if (idxParam == -1 || key == null) {
                return;
            }

            if (val instanceof MTSliderInfo) {
                MTSliderInfo sl = (MTSliderInfo) val;

                if (isCorrectKey(PARAMS_D, key)) {
                    sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                } else if (isCorrectKey(PARAMS_V, key)) {
                    sldrThreshold.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                }
            }
        }

        public void newVal(String key, Object val) {
            if (idxParam == -1 || key == null) {
                return;
            }

            if (isCorrectKey(PARAMS_D, key)) {
                sldrDuration.updateValue(((Integer) val).intValue());
            } else if (isCorrectKey(PARAMS_V, key)) {
                sldrThreshold.updateValue(((Integer) val).intValue());
            }
        }

        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            sldrDuration.setBeanEnabled(b);
            sldrThreshold.setBeanEnabled(b);
        }

        protected void cleanUp() {
            cleanUp(pp_Threshold);
            cleanUp(sldrThreshold);

            cleanUp(pp_Duration);
            cleanUp(sldrDuration);

            super.cleanUp();
        }
    }

    /**
     * Method that controls the display of the video alarms parameter controls.
     * It select the panel of parameters to show based on the row selected.
     * 
     * @param index the index of the alarm panel item to select.
     */
    private void refreshAlarmControl_V(int index) {
        // The row is shifted by the number of entries already removed from the list, so index is
        // the position in INPUT_NAMES_VID and INPUT_TGL_TO_PARAM_CONV. The row, not the shifted
        // value, is what gets stored in selectedAlarmVideo.
        int row = index;
        index += INPUT_NAMES_VID.length - pnlVideo.model.list.size();
        if (index == 3) {
            basicPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "BASIC_PANEL");
            
            basicPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "BASIC_PANEL");
            
            basicPanel1_V.chkEnable.setBeanEnabled(false);
            basicPanel1_V.cmbLedColor.setBeanEnabled(false);
            basicPanel1_V.rbLevel.setBeanEnabled(false);

            basicPanel2_V.chkEnable.setBeanEnabled(false);
            basicPanel2_V.cmbLedColor.setBeanEnabled(false);
            basicPanel2_V.rbLevel.setBeanEnabled(false);

        } else if (index == 1 || index == 0) {
            durationPanelCustom1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "DURATION_PANEL_CUSTOM");
            
            durationPanelCustom2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "DURATION_PANEL_CUSTOM");
            
            boolean b = (index == 1);
            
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
            
            // Black and freeze detect use threshold and duration.
            thDurationPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "THRESHOLD_DURATION_PANEL");
            
            thDurationPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "THRESHOLD_DURATION_PANEL");
            
        } else if (index == 2) {
            // Format mismatch uses the level panel with the format combo.
            formatPanel1.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "FORMAT_PANEL");
            
            formatPanel2.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "FORMAT_PANEL");
        }
        
        selectedAlarmVideo = row;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);
    }

    /**
     * Method that controls the display of the audio alarms parameter controls.
     * It select the panel of parameters to show based on the row selected.
     * 
     * @param index the index of the alarm panel item to select.
     */
    private void refreshAlarmControl_A(int index) {
        if (index >= 0 && index <= 3) {
            durationPanel1_V.setParamIndex(0, 7 + index);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "DURATION_PANEL");
            
            durationPanel2_V.setParamIndex(1, 7 + index);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "DURATION_PANEL");
        } else {
            thDurationPanel1_V.setParamIndex(0, 11 + index - 4);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "THRESHOLD_DURATION_PANEL");
            
            thDurationPanel2_V.setParamIndex(1, 11 + index - 4);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "THRESHOLD_DURATION_PANEL");
        }
        selectedAlarmAudio = index;
        pnlAudio.setAlarmName(INPUT_NAMES_AUD[index]);
    }

    /**
     * Paints three boxes across 11 units, 4 for the alarm column, 3 for level and 4 for status,
     * with their titles near the bottom.
     */
    class InputTableHeader extends JPanel {
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();

            double wid = w / 11.0;

            g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
            g.fill3DRect(2, 0, (int) (wid * 4 - 2), h, true);
            g.fill3DRect((int) (wid * 4 + 2), 0, (int) (wid * 3 - 2), h, true);
            g.fill3DRect((int) (wid * 7 + 2), 0, (int) (wid * 4 - 2), h, true);

            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            
            g.drawString(atProbing.getIterator(), 5, h - 2);
            g.drawString(atLevel.getIterator(), (int) (wid * 4 + 5), h - 2);
            g.drawString(atStatus.getIterator(), (int) (wid * 7 + 5), h - 2);
            
        }
    }

    /**
     * Renders one input's cell: enable text, level text and a status colour. In shared alarm mode
     * the input 2 column shows input 1's settings, since both use them.
     */
    class AlarmCellRenderer extends JPanel implements TableCellRenderer {
        JLabel lblProbing;
        JLabel lblLevel;
        JLabel lblCurrent;

        AlarmCellRenderer() {
            lblProbing = new JLabel();
            lblLevel = new JLabel();
            lblCurrent = new JLabel();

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

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            StatusItem stItem = (StatusItem) value;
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
                } else {
                    // Other modes show the values of the first input in brackets
                    lblProbing.setText(stItem.showEnabled ? "[" + getEnableText(stItem.enable1) + "]" : null);
                    lblLevel.setText(stItem.showLevel ? "[" + getLevelText(stItem.level1) + "]" : null);
                    lblLevel.setEnabled(stItem.enable1 == 1);
                }
            }

            return this;
        }

        /**
         * 1 reads " ON" and any other value " OFF".
         */
        private String getEnableText(int enableValue) {
            return enableValue == 1 ? " ON" : " OFF";
        }

        private String getLevelText(int levelValue) {
            return (levelValue >= 0 && levelValue < LEVEL_VALUES.length) ? LEVEL_VALUES[levelValue] : null;
        }
    }

    /**
     * Global alarms table with an editable enable checkbox, an LED colour combo over LED_COLORS
     * and a status colour column.
     */
    class GlobalAlarmsPanel extends JPanel {

        JTable table;
        GlobalAlarmsTableModel model;

        GlobalAlarmsPanel() {
            JComboBox comboBox;

            setLayout(new MTGridLayout(20, 2));
         
            model = new GlobalAlarmsTableModel();
            table = new JTable(model);
            table.getTableHeader().setReorderingAllowed(false);

            comboBox = new JComboBox<String>();
            comboBox.setFont(MTBeanConstants.fnt10);
            
            int i;
            for (i = 0; i < LED_COLORS.length; i++) {
                comboBox.addItem(LED_COLORS[i]);
            }

            
            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));

            JScrollPane scrollPane = new JScrollPane(table);

            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            for (i = 0; i < GLOBAL_NAMES.length; i++) {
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

    /**
     * Table model for global alarms with one GlobalStatusItem per row, found through acessMap like
     * AlarmsTableModel.
     */
    class GlobalAlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {
        ArrayList list = new ArrayList();
        HashMap acessMap = new HashMap();

        public int getColumnCount() {
            return GLOBAL_ALARMS_TABLE_NAME.length;
        }

        public int getRowCount() {
            return list.size();
        }

        @Override
        public String getColumnName(int col) {
            return GLOBAL_ALARMS_TABLE_NAME[col];
        }

        public Object getValueAt(int row, int col) {
            GlobalStatusItem stItem = (GlobalStatusItem) list.get(row);

            if (stItem == null) {
                return null;
            } else if (col == 0) {
                return stItem.title;
            } else if (col == 1) {
                // In operation mode 1 the first two rows show disabled.
                if ((panelOpMode == 1) && (row < 2)) {
                    return Boolean.FALSE;
                } else {
                    return (stItem.enable1 == 1) ? Boolean.TRUE : Boolean.FALSE;
                }
            } else if (col == 2) {
                return LED_COLORS[stItem.ledColor];
            } else {
                return stItem;
            }

        }

        /**
         * Sends edits straight to the card with no local copy, so the cell changes when newVal
         * echoes the value. Enable uses the bare key as 1 or 0; the LED name is matched to its
         * index, and unknown names send nothing.
         */
        @Override
        public void setValueAt(Object value, int row, int col) {
            try {
                if (col == 1) {
                    if ((panelOpMode == 1) && (row < 2)) {
                        // In operating mode 1, the first two rows are disabled
                        return;
                    }
                    String key = PARAMS_E[GLOBAL_TGL_TO_PARAM_CONV[row]];
                    HCO1831_110.this.sendProxyMessage(key, ((Boolean) value).booleanValue() ? new Integer(1) : new Integer(0));
                } else if (col == 2) {
                    int idx = -1;
                    for (int i = 0; i < LED_COLORS.length; i++) {
                        if (LED_COLORS[i].equals(value)) {
                            idx = i;
                            break;
                        }
                    }
                    if (idx != -1) {
                        String key = PARAMS_LED[GLOBAL_TGL_TO_PARAM_CONV[row]];
                        HCO1831_110.this.sendProxyMessage(key, new Integer(idx));
                    }
                    return;
                }
            } catch (Exception eX) {
                log.error("setValueAt", eX);
            }

        }

        /**
         * In mode 0 enable and LED columns are editable; otherwise rows 0 and 1 are locked.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            if (panelOpMode == 0) {
                return (col == 1) || (col == 2);
            } else {
                return ((col == 1) || (col == 2)) && (row > 1);
            }
        }

        /**
         * Boolean makes the table use its check box renderer and editor.
         */
        @Override
        public Class getColumnClass(int col) {
            if (col == 1) {
                return Boolean.class;
            } else {
                return super.getColumnClass(col);
            }
        }

        public void newVal(String key, Object val) {
            GlobalStatusItem stItem = (GlobalStatusItem) acessMap.get(key);
            if (stItem != null) {
                int value = ((Integer) val).intValue();
                stItem.processMsg(key, value);
                int row = list.indexOf(stItem);
                if (row != -1) {
                    fireTableRowsUpdated(row, row);
                }
            }
        }

        public void newInfo(String key, Object val) {
        }

        /**
         * Three keys per global alarm with no input prefix: status in components, enable and LED
         * in beansCloned.
         */
        void addAlarm(int alarmIndex, String title) {
            GlobalStatusItem stItem = new GlobalStatusItem(title, alarmIndex);
            list.add(stItem);

            GenericProxyProcessor pp = new GenericProxyProcessor(PARAMS_ST[alarmIndex], this);
            components.add(pp);
            acessMap.put(PARAMS_ST[alarmIndex], stItem);

            pp = new GenericProxyProcessor(PARAMS_E[alarmIndex], this);
            beansCloned.put(PARAMS_E[alarmIndex], pp);
            acessMap.put(PARAMS_E[alarmIndex], stItem);

            pp = new GenericProxyProcessor(PARAMS_LED[alarmIndex], this);
            beansCloned.put(PARAMS_LED[alarmIndex], pp);
            acessMap.put(PARAMS_LED[alarmIndex], stItem);
        }
    }

    class GlobalStatusItem {
        int current1;
        String title;
        int alarmIndex;
        int enable1;
        int ledColor;

        GlobalStatusItem(String title, int alarmIndex) {
            this.title = title;
            this.alarmIndex = alarmIndex;
        }

        void processMsg(String key, int value) {
            if (key.equals(PARAMS_ST[alarmIndex])) {
                current1 = value;
            } else if (key.equals(PARAMS_E[alarmIndex])) {
                enable1 = value;
            } else if (key.equals(PARAMS_LED[alarmIndex])) {
                ledColor = value;
            }
        }

    }

    /**
     * Timing graph: a reference bar in the centre and ±DISPLAY_LINES lines across the width, with
     * input 1, output and input 2 on rows 1, 2 and 3. Geometry is recomputed each paint.
     */
    class TimingDiaplyUI extends PanelUI {
        int w, h;
        int middleW;
        double lineW;
        int lineH;
        int hSection;
        RoundRectangle2D.Double rrBack;
        RoundRectangle2D.Double rrRef;

        LCDUI lcdUI;

        TimingDiaplyUI() {
            lcdUI = new LCDUI();
            lcdUI.setCorner(0);
            lcdUI.setInsideGradientPixelsWidth(0);
            lcdUI.setOutsidePixelsWidth(0);
        }

        /**
         * For a 300 x 120 panel: middleW 150, lineW 300 / 12 = 25, hSection (120 - 20) / 4 = 25,
         * and a reference bar at x 147 from y 20, 98 high.
         */
        private void buildGui() {
            middleW = w / 2;
            rrBack = new RoundRectangle2D.Double(0, 0, w, h, 0, 0);
            lineW = (w) / ((double) DISPLAY_LINES * 2);
            int refTop = 20;
            hSection = (h - refTop) / 4;
            rrRef = new RoundRectangle2D.Double(middleW - 3, refTop, 6, h - refTop - 2, 3, 3);
        }

        @Override
        public void paint(Graphics g, JComponent c) {
            lcdUI.paint(g, c);
            w = c.getWidth();
            h = c.getHeight();
            if ((w == 0) || (h == 0)) {
                return;
            }
            buildGui();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g2D.setPaint(DIAPLY_REF);
            g2D.fill(rrRef);

            g2D.drawString(atRef.getIterator(), (w / 2) - 6, 15);

            AttributedString as;

            as = new AttributedString("Output [" + TIMING_OUT[outTiming] + " line]", mapText12);
            draw(TIMING_OUT[outTiming], g2D, 2, Color.BLUE, new AttributedString[] { as });
            drawVerticalLine(g2D, TIMING_OUT[outTiming]);

            AttributedString as1_1;
            AttributedString as2_1;
            String text;

            // A zero timing is shown as 0 rather than -0
            if ((getColor(timingAlarm1) != Color.GRAY) && (refStatus == 1)) {
                // A zero timing is formatted as 0 rather than -0 before negation.
                text = "Input 1 [" + decimalTimingFormat.format((inToRefTiming[0] == 0) ? 0 : -inToRefTiming[0]) + " line]";
            } else {
                text = "Input 1: Not applicable";
            }
            as1_1 = new AttributedString(text, mapText12);

            if ((getColor(timingAlarm2) != Color.GRAY) && (refStatus == 1)) {
                text = "Input 2 [" + decimalTimingFormat.format((-inToRefTiming[1] == 0) ? 0 : -inToRefTiming[1]) + " line]";
            } else {
                text = "Input 2: Not applicable";
            }
            as2_1 = new AttributedString(text, mapText12);

            // Inputs are drawn at the negated timing to match the labels; without reference lock
            // they are gray.
            double x = -inToRefTiming[0];
            Color color = (refStatus != 1) ? Color.GRAY : getColor(timingAlarm1);
            draw(x, g2D, 1, color, new AttributedString[] { as1_1 });

            x = -inToRefTiming[1];
            color = (refStatus != 1) ? Color.GRAY : getColor(timingAlarm2);
            draw(x, g2D, 3, color, new AttributedString[] { as2_1 });

            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            super.paint(g, c);
        }

        /**
         * Right edge at middle + value * lineW; for value 0.5 and lineW 25 the edges are at 162.5
         * and 112.5. Ten dashes are drawn down each edge, and the bottom red bar has a green
         * window between them.
         */
        void drawVerticalLine(Graphics2D g2D, double value) {
            double hPosLeftLine = 0;
            double hPosRightLine = 0;
            // A line will be drawn middle + value and another at translated to left 2unit
            if (value == 0) {
                hPosRightLine = middleW;
            } else {
                hPosRightLine = middleW + (value * lineW);
            }
            hPosLeftLine = hPosRightLine - (2 * lineW);

            g2D.setPaint(Color.GREEN);

            // Draw vertical lines
            int hGap = h / 20;
            for (int i = 0; i < 20; i += 2) {
                g2D.drawLine((int) hPosRightLine, i * hGap, (int) hPosRightLine, (i + 1) * hGap);
                g2D.drawLine((int) hPosLeftLine, i * hGap, (int) hPosLeftLine, (i + 1) * hGap);
            }

            // RED bottom bar
            g2D.setPaint(Color.RED);
            g2D.fillRect(0, h - 10, w, 10);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect((int) hPosLeftLine, h - 10, (int) (hPosRightLine - hPosLeftLine + 1), 10);
        }

        /**
         * Values under 0.1 in magnitude draw a 6-pixel mark at the centre. Others draw a bar from
         * the centre clamped to ±DISPLAY_LINES, with negative labels 125 pixels left. Rows are at
         * h - (4 - section) * hSection, so with h 120 and hSection 25 they are at 45, 70 and 95.
         */
        void draw(double value, Graphics2D g2D, double section, Color p, AttributedString[] text) {
            double hStart = 0, hLen = 0;
            int vStart = 0, hTextStart = 0, vTextStart = 0;
            if (Math.abs(value) < 0.1) {
                hStart = middleW - 3;
                hLen = 6;
                hTextStart = middleW + 15;
            } else if (value < 0) {
                hTextStart = middleW - 125;
                if (value < (-DISPLAY_LINES)) {
                    value = -DISPLAY_LINES;
                }
                hStart = (double) (((double) DISPLAY_LINES + value) * lineW);
                hLen = (double) (Math.abs(value) * lineW);
            } else if (value > 0) {
                hTextStart = middleW + 15;
                if (value > DISPLAY_LINES) {
                    value = DISPLAY_LINES;
                }
                hStart = middleW;
                hLen = (double) (Math.abs(value) * lineW);
            }

            g2D.setPaint(p);

            vStart = (int) ((double) h - ((double) (4 - section) * (double) hSection));

            RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart, vStart, hLen, 5, 0, 0);
            g2D.fill(r);

            if (text != null) {
                if (text.length == 1) {
                    vTextStart = (vStart - 10) + 5;
                    g2D.drawString(text[0].getIterator(), hTextStart, vTextStart);
                } else if (text.length == 2) {
                    vTextStart = (vStart - 10) + 5;
                    g2D.drawString(text[0].getIterator(), hTextStart, vTextStart);
                    vTextStart = vStart + 10 + 5;
                    g2D.drawString(text[1].getIterator(), hTextStart, vTextStart);
                }
            }
        }
    }

    /**
     * Switch diagram on a 3 x 3 grid: input boxes top and bottom left, level panels, a connection
     * panel in the centre and the output box on the right.
     */
    class JPanelSwitch extends InsetPanel {
        JButtonPanel btnIn1, btnIn2, btnOut;
        JLevelPanel lvlPanel1, lvlPanel2;
        JPanel conPanel;
        PanelSwitchUI ui = new PanelSwitchUI();
        PanelLevelUI lvlUI = new PanelLevelUI();
        ConnectionPanelUI conPanelUI = new ConnectionPanelUI();

        int output;

        JPanelSwitch() {
            super(10, 10, 10, 10);
            setOpaque(true);
            setLayout(new MTGridLayout(3, 3));
            btnIn1 = new JButtonPanel("Input 1");
            btnIn2 = new JButtonPanel("Input 2");
            btnOut = new JButtonPanel("Output");

            add(btnIn1, new MTGridLayoutConstraint(0, 0, 1, 1));
            add(btnIn2, new MTGridLayoutConstraint(2, 0, 1, 1));
            add(btnOut, new MTGridLayoutConstraint(1, 2, 1, 1));

            btnIn1.setUI(ui);
            btnIn2.setUI(ui);
            btnOut.setUI(ui);

            lvlPanel1 = new JLevelPanel(0);
            lvlPanel2 = new JLevelPanel(1);

            lvlPanel1.setUI(lvlUI);
            lvlPanel2.setUI(lvlUI);

            add(lvlPanel1, new MTGridLayoutConstraint(0, 1, 1, 1));
            add(lvlPanel2, new MTGridLayoutConstraint(2, 1, 1, 1));

            conPanel = new JPanel();
            conPanel.setUI(conPanelUI);
            add(conPanel, new MTGridLayoutConstraint(1, 1, 1, 1));

            btnIn1.setOpaque(false);
            btnIn2.setOpaque(false);
            btnOut.setOpaque(false);
            lvlPanel1.setOpaque(false);
            lvlPanel2.setOpaque(false);
            conPanel.setOpaque(false);
        }

        /**
         * The output box copies the format of the routed input.
         */
        void setFormat(int in, String format, boolean inError) {
            if (in == 0) {
                btnIn1.setFormat(format, inError);
            } else if (in == 1) {
                btnIn2.setFormat(format, inError);
            }

            if (inToOut == in) {
                btnOut.setFormat(format, inError);
            }
        }

        void setLevels(int in, int[] levels) {
            if (in == 0) {
                lvlPanel1.setLevels(levels);
            } else {
                lvlPanel2.setLevels(levels);
            }
        }

        /**
         * The output box takes the stored format of the newly routed input, and that input's level
         * line is drawn green.
         */
        void setOutput(int out) {
            output = out;
            btnOut.setFormat(((output == 0)) ? btnIn1.format : btnIn2.format, ((output == 0)) ? btnIn1.inError : btnIn2.inError);
            lvlPanel1.setSelected(output == 0);
            lvlPanel2.setSelected(output == 1);
        }
    }

    /**
     * Data for one box painted by PanelSwitchUI: name, format text and error flag (red text).
     */
    class JButtonPanel extends JPanel {
        String input;
        String format = "N/A";
        boolean inError;

        JButtonPanel(String input) {
            this.input = input;
        }

        void setFormat(String f, boolean inError) {
            this.format = f;
            this.inError = inError;
        }

    }

    /**
     * Data for one level panel: alarm levels, whether it is routed, which input it is, and whether
     * circles are drawn.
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
            this.levels = l;
        }

        void setSelected(boolean b) {
            this.selected = b;
        }
    }

    /**
     * Draws a vertical line at two thirds of the width, green from the routed input's side to the
     * middle, and a green line from the middle to the right edge.
     */
    class ConnectionPanelUI extends PanelUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            if (allDataInProgress) {
                return;
            }

            int w = c.getWidth();
            int h = c.getHeight();

            if ((w <= 0) || (h <= 0)) {
                return;
            }
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            int w2 = (2 * c.getWidth()) / 3;
            int h2 = c.getHeight() / 2;

            if (inToOut == 0) { // Input 1 is out
                g2D.setPaint(Color.BLACK);
                g2D.fillRect(w2, h2, 6, h2 + 10);
                g2D.setPaint(Color.GREEN);
                g2D.fillRect(w2, 0, 6, h2);
                g2D.fillRect(w2, h2, w2, 6);
            } else {
                g2D.setPaint(Color.BLACK);
                g2D.fillRect(w2, 0, 6, h2);
                g2D.setPaint(Color.GREEN);
                g2D.fillRect(w2, h2, 6, h2 + 10);
                g2D.fillRect(w2, h2, w2, 6);
            }

            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }
    }
   
   /**
    * Draws the level circles and a line towards the connection panel, green when routed and black
    * otherwise.
    */
   class PanelLevelUI extends PanelUI {
      public void paint( Graphics g, JComponent c ) {
         if( allDataInProgress ) return;
         
         JLevelPanel btnPanel = ( JLevelPanel )c;
         int w = c.getWidth();
         int h = c.getHeight();
         
         if( w > 0 && h > 0 ) {
            FontRenderContext frc = new FontRenderContext( null, true, true );
            Graphics2D g2D = ( Graphics2D )g;           
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            drawLevels( g2D, btnPanel, frc );  
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );              
         }         
      }
      
      void drawLevels( Graphics2D g, JLevelPanel c, FontRenderContext frc ) {
         if( c.levels != null ) {
            int hLevel = c.getHeight()/2 - 10;
            
            if( c.showLevels ) {
               // negative levels are shown with the last status colour
               if( c.levels[0] < 0 ) { c.levels[0] = 3; }
               g.setColor( getColor( c.levels[0] ) );
               drawCircle( g, "Level 1", 2, 5, hLevel, frc );
               
               if( c.levels[1] < 0 ) { c.levels[1] = 3; }
               g.setColor( getColor( c.levels[1] ) );
               drawCircle( g, "Level 2", 2, c.getHeight() - hLevel - 5, hLevel, frc );
            }
            
            g.setPaint( c.selected ? Color.GREEN : Color.BLACK );
            int w2 = 2*c.getWidth()/3;
            g.fillRect( 0, hLevel + 7, w2, 6 );
            
            // Input 1's panel is on top, so its line goes down; input 2's goes up.
            if( c.input == 0 ) {
               g.fillRect( w2, hLevel + 7, 6, c.getHeight() );
            } else {
               g.fillRect( w2, 0, 6, hLevel + 7 + 6 );
            }
         }
      }

      /**
       * Fills a circle and draws the text to its right, centred on the circle's height.
       */
      void drawCircle( Graphics2D g, String text, int startX, int startY, int rad, FontRenderContext frc ) {
         g.fillOval( startX, startY, rad,rad );         
         AttributedString as = new AttributedString( text, mapText15 );
         TextLayout tl = new TextLayout( text, mapText15, frc );
         Rectangle2D r = tl.getBounds();
         g.drawString( as.getIterator(), ( int )( startX + rad + 2 ), ( int )( startY + ( rad + r.getHeight() )/2.0 ) );         
      }
   }
   
   /**
    * Paints a switch box: name and format on two lines, centred, white or red when in error.
    */
   class PanelSwitchUI extends PanelUI {
      LCDUI lcdUI = new LCDUI();
      
      public void paint( Graphics g, JComponent c ) {
         if( allDataInProgress ) return;
         lcdUI.paint( g, c );
         
         JButtonPanel btnPanel = ( JButtonPanel )c;
         int w = c.getWidth();
         int h = c.getHeight();
         
         if( w > 0 && h > 0 ) {
            FontRenderContext frc = new FontRenderContext( null, true, true );
            Graphics2D g2D = ( Graphics2D )g;           
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            drawButton( g2D, 0, 1, w, h - 2, new String[]{ btnPanel.input, btnPanel.format }, btnPanel.inError, frc );   
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );  	            
         }         
      }

      void drawButton( Graphics2D g, int x, int y, int w, int h, String[] text, boolean inError, FontRenderContext frc ) {                 
         g.setColor( inError ? Color.RED : Color.WHITE );
         if( text != null ) {
            // Baselines are spaced h / lines - 2; with h 60 and two lines that gives 28, so text
            // sits at y + 28 and y + 56.
            int hGap = h/text.length - 2;
            for( int i = 0; i < text.length; i++ ) {               
               if( text[i] != null ) {
                  TextLayout tl = new TextLayout( text[i], mapText15, frc );
                  AttributedString as = new AttributedString( text[i], mapText15 );
                  Rectangle2D r = tl.getBounds();
                  g.drawString( as.getIterator(), ( int )( x + ( w - r.getWidth() )/2.0 ), y + ( i + 1 )*hGap );
               }               
            }
         }
      }
   }
    
	/**
	 * Status values outside 0 to 3 throw ArrayIndexOutOfBoundsException.
	 */
	static Color getColor( int val ) {
	   return STATUS_COLORS[val];
	}   
	
	// modes 1 and 2 keep the given value; otherwise only a latched status (1) is kept
	static int getLatchOfStatus( int c, int l, int value ) {
	   if( c == 2 || c == 1 ) {
	      return value;
	   } else {
	      if( l == 1 ) {
	         return l;
	      }
	   }
	   
	   return 0;
	}	
	   
    /**
     * Text for an input box. A status below VALID_FORMATS.length names that format and NO_SIGNAL
     * gives the second other-status text. Any other status shows the working format's name, or the
     * first other-status text when it is the ASI index.
     */
    protected String getInputTextStatus( int inStatus, int workingFrmt ) {        
        if( inStatus < VALID_FORMATS.length ) {
            return VALID_FORMATS[inStatus];            
        } else if ( inStatus == NO_SIGNAL ) {
            return VALID_OTHER_INPUT_STATUS[1];
        } else {
            if( workingFrmt == ASI_SIGNAL ) {
                return VALID_OTHER_INPUT_STATUS[0];
            } else {
                return VALID_FORMATS[workingFrmt];
            }
        }
    }  
    
    /**
     * For statuses past the valid formats, offsets 0, 1, 5 and 8 give null. Other offsets give the
     * working format's name, or the first other-status text when the working format is 31.
     */
    String getInputSignalType( int in, int val ) {
        String str = null;
        if( val >= VALID_FORMATS.length ) {
            int idx = val - VALID_FORMATS.length;
            if( idx == 0 || idx == 1 || idx == 5 || idx == 8 ) {
                // no signal type for these statuses
            } else {
                if( workingFormat[in] != -1 && workingFormat[in] < VALID_FORMATS.length ) {
                   str = VALID_FORMATS[workingFormat[in]];
                } else if( workingFormat[in] == 31 ) {
                   str = VALID_OTHER_INPUT_STATUS[0];
                }
            }
        }
        return str;        
    } 
    
	/**
	 * Releases resources after the base class removes the panel: timers, the profile window,
	 * players, meter radios, listeners, alarm panel bindings and the thumbnail worker. All steps
	 * run under this object's lock, and an exception skips the rest of them.
	 */
	public void removeConfigPanel() {
        super.removeConfigPanel();
        
		try {
			synchronized( this ) {
				if( takeTimer != null ) {
					takeTimer.stop();
					takeTimer = null;
				}
				
				if( profiler != null ) {
					profiler.exit();
				}				
				
				for( int i = 0; i < 2; i++ ) {
					if( thPlayer[i] != null ) {
						thPlayer[i].cleanUp();
						thPlayer[i] = null;
					}
				}
				
		        if( mmAlmRadio != null ) {
					for( int i = 0; i < mmAlmRadio.length; i++ ) {
						if( mmAlmRadio[i] != null ) {
					      mmAlmRadio[i].addSelectionListener( null );
					      mmAlmRadio[i].killIt();
						}
					}
		        }
								
				if( asc != null ) {
					asc.cleanUp();
					asc = null;
				}

				if( vuMeters != null ) {
					for( int i = 0; i < vuMeters.length; i++ ) {
						if( vuMeters[i] != null ) {
							vuMeters[i].cleanUp();
							vuMeters[i] = null;
						}
					}
				}
				
				if( btnReset != null ) {
					for( int i = 0; i < btnReset.length; i++ ) {
						if( btnReset[i] != null ) {
							btnReset[i].removeActionListener( this );
						}
					}
				}								
				
				if( btnProfiles != null ) {
					btnProfiles.removeActionListener( this );
				}
				if( btnStartAlm18 != null ) {
				   btnStartAlm18.removeActionListener( this );
				}
				if( btnStartAlm916 != null ) {
	               btnStartAlm916.removeActionListener( this );
				}
				if( tglSwitch != null ) {
				   tglSwitch.addSelectionListener( null );
					tglSwitch.killIt();
				}
				if( csOptionPanel != null ) {
					csOptionPanel.setOptionPanelListener( null );
					csOptionPanel = null;
				}
	        	if( spin1Interval != null ) {
		        	spin1Interval.killIt();
		        	spin1Interval = null;
	        	}
				if( chkTakeControl != null ) {
					chkTakeControl.addSelectionListener( null );
					chkTakeControl.killIt();
				}
				if( slate != null ) {
		            slate.cleanUp();
		            slate = null;
				}
				if( overlay != null ) {
		            overlay.cleanUp();
		            overlay = null;
				}
				if( fail != null ) {
		            fail.cleanUp();
		            fail = null;
				}
				if( pnlVideo != null ) {
				   pnlVideo.listener = null;
				   pnlVideo = null;
				}
				if( pnlAudio != null ) {
				   pnlAudio.listener = null;
				   pnlAudio = null;
				}
				if( basicPanel1_V != null ) {
				   basicPanel1_V.cleanUp();
				}
				if( basicPanel2_V != null ) {
		           basicPanel2_V.cleanUp();
				}
				if( levelPanel1_V != null ) {
		           levelPanel1_V.cleanUp();
				}
				if( levelPanel2_V != null ) {
		           levelPanel2_V.cleanUp();						
				}
				if( formatPanel1 != null ) {
			       formatPanel1.cleanUp();
				}
				if( formatPanel2 != null ) {
			       formatPanel2.cleanUp();
				}
				if( durationPanel1_V != null ) {
				   durationPanel1_V.cleanUp();
				}
				if( durationPanel2_V != null ) {
		           durationPanel2_V.cleanUp();
				}				
				
				if( thDurationPanel1_V != null ) {
			     thDurationPanel1_V.cleanUp();
				}
				if( thDurationPanel2_V != null ) {
				   thDurationPanel2_V.cleanUp();
				}
				
				if( durationPanelCustom1_V != null ) {
		            durationPanelCustom1_V.cleanUp();
				}
				if( durationPanelCustom2_V != null ) {
		            durationPanelCustom2_V.cleanUp();            
				}		
				
				if( btnTake != null ) {
				   btnTake.removeActionListener( this );
				}
				if( btnBg_Slate != null ) {
				    btnBg_Slate.removeActionListener( this );
				}
				if( btnShowSlate != null ) {
		            btnShowSlate.removeActionListener( this );
				}
				if( btnShowOveraly != null ) {
		            btnShowOveraly.removeActionListener( this );
		        }
		        if( yCbCrSelector_Slate != null ) {
		        	yCbCrSelector_Slate.setYCbCrPaletteListener( null );
		        	yCbCrSelector_Slate = null;
		        }
		        if( yCbCrSelector_Fail != null ) {
		        	yCbCrSelector_Fail.setYCbCrPaletteListener( null );
		        	yCbCrSelector_Fail = null;
		        }
				if( thChk != null ) {
				   for( int i = 0; i < thChk.length; i++ ) {
				      if( thChk[i] != null ) {
				         thChk[i].killIt();
				         thChk[i].addSelectionListener( null );
				         thChk[i] = null;
				      }
				   }
				}				
				if( dynaPane18 != null ) {
				   dynaPane18.removeChangeListener( this );
				}
				
				if( dynaPane916 != null ) {
				   dynaPane916.removeChangeListener( this );
				}

	            // Clearing running then interrupting and closing the queue ends the worker loop,
	            // whether it is waiting or between items.
	            if( !isSolo ) {
	               try {
	                  running = false;
	                  if( playerStateThread != null ) {
	                     playerStateThread.interrupt();
	                  }
	                  if( playerStateQueue != null ) {
	                     playerStateQueue.close();
	                  }
	               } catch( Exception ex ) {
	                  log.error("removeConfigPanel", ex);
	               }
		       }
			}
		} catch( Exception ex ) {
			log.error( "removeConfigPanel", ex );
		}
	}

//	$Alm methods:

	private void setupALM() {
		JPanel pnlALM = insertTab(13, "RALM", 14, 4);
		if (isSolo) {
			pnlTabs[13].setEnabled(false);

		}

		meterStatus = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		mmAlmDisplay = new int[] { 0, 0, 0, 0 };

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
		vuMeters[0].setHorizontalRendererAlignment(JLabel.CENTER);
		pnlMeters.add(vuMeters[0]);
		for (int i = 1; i < 4; i++) {
			vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
			vuMeters[i].setPlayerSize(98, 220);
			vuMeters[i].setHorizontalRendererAlignment(JLabel.CENTER);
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
			mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]
			                                                 { { 0, 0 }, { 1, 0 } });
			boolean[] stats = { true, true };
			mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
			mmAlmRadio[i].updateValue(new int[] { 0 });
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

		// $Card Control:
		JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control ( Max 4 AES )", 4, 2, 11, 0, 3, 4);
		JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
		JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);
		try {
			MTCheckBox ch; 
			int i = 0;
			// Input 1 meters 0-3 go in row 0 and 4-7 in row 1; i++ steps the column.
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			i = 0;
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			i = 8;
			int j = 0;
			// Input 2 meters 8-11 go in row 0 and 12-15 in row 1.
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i = 0;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			MTComboBox cmb;
			cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 3, 0, 1, 1, 7);
			cmb.setFramed(false); cmb.setUseInset(false);
			lblStatus = new JLabel();
			lblStatus.setForeground(Color.RED);
			pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3,1,1,1));
		} catch (Exception e) {
			log.error("setupALM", e);
		}
		
	}

	public void refreshScale() {
		for (int i = 0; i < 4; i++) {
			vuMeters[i].refreshScale();
		}
	}

	/**
	 * All meters share the scale, so each gets the same index.
	 */
	public void setAudioScaleIndex(int scaleIdx) {
		vuMeters[0].setAudioScaleIndex(scaleIdx);
		for (int i = 1; i < 4; i++) {
			vuMeters[i].setAudioScaleIndex(scaleIdx);
		}
	}

	/**
	 * Shows the stored choice on the radio, then stops the player for 0 or starts it for 1.
	 */
	private void processAlmMMClick(int i) {
		mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });
		if (mmAlmDisplay[i] == 0) {
			vuMeters[i].stop();
		} else if (mmAlmDisplay[i] == 1) {
			vuMeters[i].start();
		}
	}

	/**
	 * Pair idx drives radios 2*idx and 2*idx+1; RALM is selectable when the assigned group's meter
	 * is enabled. For example group 5 reads meterStatus 10 and 11.
	 */
	private void refreshAlmMMRadio(int idx) {
		boolean[] b = { true, (almPairToGroups[idx] != -1 ? (meterStatus[almPairToGroups[idx] * 2] == 1) : false) };
		mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);
		b = new boolean[] { true,
				(almPairToGroups[idx] != -1 ? (meterStatus[almPairToGroups[idx] * 2 + 1] == 1) : false) };
		mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);
	}

	/**
	 * Handles the take-control checkbox, meter radios and thumbnail checkboxes; selections during
	 * the initial load are ignored.
	 */
	class SelectionListenerImpl implements SelectionListener {

		public void select(SelectableObject source, int selectedIndex) {
			if (allDataInProgress) {
				return;
			}
			if (source == chkTakeControl) {
				chProxyProcessorTake.setServiceParam("SET", new Integer(selectedIndex));
				return;
			}
			int idx = -1;
			for (int i = 0; i < 4; i++) {
				if (source == mmAlmRadio[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				mmAlmDisplay[idx] = selectedIndex;
				processAlmMMClick(idx);
				return;
			}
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

		}

	}

	/**
	 * Assigns up to two enabled meter groups to the two meter pairs once all enables and URLs are
	 * known. Groups scan in order and a third is ignored. For example enables at 2 and 9 give
	 * groups 1 and 4, so pair 0 shows 1 and pair 1 shows 4. Dropped groups free their pair first.
	 */
	void processRTSPStrings() {
		for (int i = 0; i < meterStatus.length; i++) {
			if (meterStatus[i] == -1) {
				return;
			}
		}
		if (rtspStrings == null) {
			return;
		}
		int[] activated = { -1, -1 };
		for (int i = 0; i < meterStatus.length; i += 2) {
			if (meterStatus[i] == 1 || meterStatus[i + 1] == 1) {
				if (activated[0] == -1) {
					activated[0] = i / 2;
				} else if (activated[1] == -1) {
					activated[1] = i / 2;
				} else {
					break;
				}
			}
		}
		if (almPairToGroups[0] != -1 && activated[0] != almPairToGroups[0] && activated[1] != almPairToGroups[0]) {
			almPairToGroups[0] = -1;
			stopRalms(0);
		}
		if (almPairToGroups[1] != -1 && activated[0] != almPairToGroups[1] && activated[1] != almPairToGroups[1]) {
			almPairToGroups[1] = -1;
			stopRalms(1);
		}
		if (activated[0] == -1) {
			return;
		}
		if (almPairToGroups[0] == -1) {
			if (almPairToGroups[1] != activated[0]) {
				almPairToGroups[0] = activated[0];
				initRalms(0, almPairToGroups[0]);
			} else if (activated[1] != -1) {
				almPairToGroups[0] = activated[1];
				initRalms(0, almPairToGroups[0]);
			}
		}
		if (almPairToGroups[1] == -1) {
			if (almPairToGroups[0] != activated[0]) {
				almPairToGroups[1] = activated[0];
				initRalms(1, almPairToGroups[1]);
			} else if (activated[1] != -1) {
				almPairToGroups[1] = activated[1];
				initRalms(1, almPairToGroups[1]);
			}
		}
	}

	/**
	 * Frees a pair: resets its label, sets both radios to OFF and stops both players.
	 */
	void stopRalms(int pair) {
		lblPairs[pair].setText("N/A");
		mmAlmDisplay[2 * pair] = 0;
		mmAlmDisplay[2 * pair + 1] = 0;
		refreshAlmMMRadio(pair);
		processAlmMMClick(2 * pair);
		processAlmMMClick(2 * pair + 1); // Gives the player the command to close the session
	}

	/**
	 * Groups 0-3 are input 1 and 4-7 input 2. For example group 5 gives "Input 2 Group 2", AES3
	 * and AES4, and URLs 10 and 11.
	 */
	void initRalms(int pair, int groupIndex) {
		String txt = (groupIndex < 4 ? (" Input 1 Group " + (groupIndex + 1)) : ("Input 2 Group " + (groupIndex - 3)));
		lblPairs[pair].setText(txt);

		vuMeters[2 * pair].setURL(rtspStrings[2 * groupIndex]);
		vuMeters[2 * pair + 1].setURL(rtspStrings[2 * groupIndex + 1]);
		refreshAlmMMRadio(pair);
		int grp = groupIndex < 4 ? groupIndex + 1 : groupIndex - 3;
		String in = groupIndex < 4 ? "Input 1" : "Input 2";
		mmAlmRadioLabels[2 * pair].setText(in + " AES" + (grp * 2 - 1));
		mmAlmRadioLabels[2 * pair + 1].setText(in + " AES" + (grp * 2));
	}

	public String getCustomizedText(Object source, int valueToCustomize) {
		if (source == spin1Interval) {
			return getIntervalStr(valueToCustomize);
		} else {
			return "";
		}
	}

	/**
	 * Up to 59 the value is seconds; above that it is minutes counted from 60, so 60 gives "1mn"
	 * and 69 gives "10mn".
	 */
	private static String getIntervalStr(int v) {
		if (v <= 59) {
			return v + "sec";
		} else {
			return (v - 59) + "mn";
		}
	}


	public String getPanelVersion() {
		return "2.00";
	}

	/**
	 * A card-side disable unchecks a shown player and relays out; enabling does not check it.
	 */
	private void updateThCheck(int idx, int val) {
		if (val == 0 && thChkVal[idx] == 1) {
			thChkVal[idx] = 0;
			layoutThumbnailWindows();
			refreshThChk(idx);
		}
		
	}

	/**
	 * Syncs the checkbox with thChkVal and starts or stops the player.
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
	 * Places the players after a check change. A single player is 400 x 308 at y 12; two stack as
	 * 200 x 148 at y 12 and y 172. The container is rebuilt when moving to or from one player or
	 * when none remain, and player sizes are refreshed.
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
		// Rebuild the container only when switching between single and dual player layouts
		if (tmp != 1 && activeThCount == 1 || tmp == 1 && activeThCount != 1 || tmp == 0) {
			activeThCount = tmp;
			pnlPlayerContainer.removeAll();

			if (tmp != 0) {
				if (tmp == 1) {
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
	 * Sizes a player from its input's format, or the format kept before ASI. Formats beyond the
	 * table leave it unchanged. For example format 4 with thumbSize 1 in the two-player table
	 * gives 195 x 109.
	 */
	private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
		if (workingFormat[input] == -1) {
			return;
		}
		int wFormat = -1;
		if (workingFormat[input] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[input];
		} else {
			wFormat = workingFormat[input];
		}
		if (wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length) {
			return;
		} 
		thPlayer[idx].setPlayerSize(w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
				h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
	}

	/**
	 * Resizes players once both formats are known and neither is above the ASI index. With two
	 * players each is sized by its own input; with one, its input is the checked one.
	 */
	private void refreshPlayerSize() {
		if (workingFormat[0] == -1 || workingFormat[1] == -1 || allDataInProgress) {
			return;
		}
		if (workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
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
			if (thBusyState[activeThIndex] == 1) {
				setPlayerSize(activeThIndex, input, WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
			}
		}
	}

	/**
	 * For a checked player, starts or stops it when the card's state differs from the stored busy
	 * state.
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
	 * Draws a title above each visible player at the places used by layoutThumbnailWindows.
	 */
	class BackgroundPlayerPanelUI extends PanelUI {

		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);

			if (activeThCount == -1 || activeThCount == 0)
				return;

			if (activeThCount == 1) {
				drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
			} else {
				int _w = 200, _h = 160;

				if (thChkVal[0] == 1)
					drawPlayerTitle(TH_GRP[0], g, (_w / 2) - 30, 12);
				if (thChkVal[1] == 1)
					drawPlayerTitle(TH_GRP[1], g, (_w / 2) - 30, _h + 12);
				if (thChkVal[2] == 1)
					drawPlayerTitle(TH_GRP[2], g, _w + (_w / 2) - 30, 12);
				if (thChkVal[3] == 1)
					drawPlayerTitle(TH_GRP[3], g, _w + (_w / 2) - 30, _h + 12);
			}
		}

		void drawPlayerTitle(String title, Graphics g, int x, int y) {
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(title, x, y);
		}
	}

	/**
	 * Raised bevel with antialiased half-pixel lines and insets of 2 top, 1 on each side and 0 at
	 * the bottom.
	 */
	static class _BevelBorder extends BevelBorder {
		_BevelBorder(Color color1, Color color2) {
			super(BevelBorder.RAISED, color1, color2, null, null);
		}
		protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height) {
			Color oldColor = g.getColor();
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int h = height;
			int w = width;
			g.translate(x, y);
			g.setColor(getHighlightOuterColor(c));
			Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1); // left
			Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5); // top
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getHighlightInnerColor(c));
			l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1); // left
			g2D.draw(l1);
			g.setColor(getShadowOuterColor(c));
			l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5); // bottom
			l2 = new Line2D.Double((double) w - 0.5, 0.5, (double) w - 0.5,
					(double) h - 1); // right
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getShadowInnerColor(c));
			l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1); // bottom
			l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2); // right
			g2D.draw(l1);
			g2D.draw(l2);
			g.translate(-x, -y);
			g.setColor(oldColor);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}

		public Insets getBorderInsets(Component c) {
			return new Insets(2, 1, 0, 1);
		}
	}

	/**
	 * Updates the status label of the given input.
	 * @param in
	 *            input index
	 */
	private void updateStatusLabel(int in) {
		if (!allDataInProgress && inputStatus[in] != -1) {
			if ((serviceVersion >= 200) && singleModeInput != 0 && in != 0) {
				pnlSwitch.setFormat(in, "Disabled", false);
			} else {
				pnlSwitch.setFormat(in,
						getInputTextStatus(inputStatus[in], workingFormat[in]),
						inputStatus[in] >= NO_SIGNAL);
			}
		}
	}


	/**
	 * Runs on the worker thread: starts or stops players, then keeps the vector and resizes when
	 * either of the first two states changed.
	 */
	private void processThumbnailBusyState(int[] v) {
		
		for(int i = 0; i < 4; i++)
			checkPlayerState(i, v[i]);
		
		if(thBusyState[0] != v[0] || thBusyState[1] != v[1]){
			thBusyState = v;
			refreshPlayerSize();
		}
	}

	/**
	 * Two dynamics tabs with eight channel tabs each. Each pane's curve view and start button are
	 * shared and moved to the selected channel tab by stateChanged.
	 */
	private void setupDynaProcPanel() {
		try {
			JPanel pnl1 = insertTab(8, "Dynamic Proc. 1-8", 4, 2);

			JPanel pnl2 = insertTab(9, "Dynamic Proc. 9-16", 4, 2);
			
			

			btnStartAlm18 = new JButton("Dynamics for 1 min");
			btnStartAlm18.setFont(MTBeanConstants.fnt10);
			btnStartAlm18.addActionListener(this);
			btnStartAlm916 = new JButton("Dynamics for 1 min");
			btnStartAlm916.setFont(MTBeanConstants.fnt10);
			btnStartAlm916.addActionListener(this);

			// 1-8 panel
			dynaPane18 = new JTabbedPane();
			dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			dynaPane18.setFont(MTBeanConstants.fnt10);
			pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
			dynaPane18.addChangeListener(this);
					
			pnls18 = new JPanel[8];
			for (int i = 0; i < pnls18.length; i++) {
				
				pnls18[i] = createTab(dynaPane18, CH_FIX_DLY[i], 36, 6);
				fillDynaPanel(i, pnls18[i]);
			}
			
			pnls18[0].add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
			pnls18[0].add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
			

			
			
			// 9-16 panel
			dynaPane916 = new JTabbedPane();
			dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			dynaPane916.setFont(MTBeanConstants.fnt10);
			pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
			dynaPane916.addChangeListener(this);
			
			pnls916 = new JPanel[8];
			for (int i = 0; i < 8; i++) {
				int x = 8 + i;
	
				pnls916[i] = createTab(dynaPane916, CH_FIX_DLY[x], 36, 6);
				fillDynaPanel(x, pnls916[i]);
			}
			
			pnls916[0].add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
			pnls916[0].add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));


			pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3, 0, 1, 1));
			pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3, 0, 1, 1));

			pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3, 1, 1, 1));
			pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3, 1, 1, 1));
			

		} catch (Exception ex) {
			log.error("setupDynaProcPanel", ex);
		}
	}

	/**
	 * Fills one channel tab: mode, bypass, gain, limiter, a compressor group and an expander
	 * group, keyed by the channel index into the key arrays.
	 */
	private void fillDynaPanel(int ch, JPanel pnl) throws Exception {

		
		MTComboBox cmb;
		MTCheckBox chk;
		MTSliderH sldr;
		
		cmb = (MTComboBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_MODE[ch], IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch], 0, 0, 3, 2, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 4);
		
		chk = (MTCheckBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_BYPASS[ch], IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch], 0, 2, 3, 2, 2);
		chk.setFramed(false);
		
		sldr = (MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_GAIN[ch], IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch], 3, 0, 6, 4, 5);
		sldr.showNominal(false);
		
		sldr = (MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch], 9, 0, 6, 4, 5);
		sldr.showNominal(false);
		
		
		
		
		
		
		
		JPanel pnlCompressor = createGroupPane(pnl, "Compressor", 15, 10, 15, 0, 11, 6);

		
		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch], IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch], 0, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);

		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch], IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch], 0, 5, 6, 4, 7);
		cmb.setFramed(false);
		
		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch], IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch], 8, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);
		
		sldr = (MTSliderH) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch], 6, 4, 9, 6, 5);
		sldr.showNominal(false);
		
		
		
		JPanel pnlExp = createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8, 6);
		
		cmb = (MTComboBox) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch], IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch], 2, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);

		
		sldr = (MTSliderH) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch], 0, 4, 9, 6, 5);
		sldr.showNominal(false);
	}
	
	



	/**
	 * On a dynamics tab change after loading, moves the shared view and button to the new tab and
	 * redraws the curve; the 9-16 pane adds 8 to the index.
	 */
	public void stateChanged(ChangeEvent ce) {
		// 1-8 dyna
		if (dynaPane18 != null && dynaPane916 != null) {
			if (!allDataInProgress) {

				if (ce.getSource() == dynaPane18) {
					JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
					if (pnl != null) {
						pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
						refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
						pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
					}
					
				} else if (ce.getSource() == dynaPane916) {

					JPanel pnl = pnls916[dynaPane916.getSelectedIndex()];
					if (pnl != null) {
						pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
						refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
						pnl.add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));

					}
				}
				return;
			}
		}
	}

	/**
	 * Reads the channel's parameters and draws its curve, returning when the expander ratio is
	 * unavailable. Thresholds are offset: expander -80 + v, compressor -60 + v, limiter -20 + v;
	 * for example 50 gives -30, 50 gives -10, and 15 gives -5.
	 */
	private void refreshAP(AudioCompressorLimiter ap, int idx) {
		
		int tmpBypass = getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
		int tmpGain = getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
		int tmpLimiter = getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
		int tmpCompRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
		int tmpCompThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
		int tmpExpRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
		int tmpExpThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

		
		// expander ratio parameter not available
		if(tmpExpRatio == -1)
			return;
		
		ap.setBypass(tmpBypass == 1);
		ap.setExpanderRatio(EXP_RATIOS[tmpExpRatio]);
		ap.setExpanderValue(-80 + tmpExpThreshold);
		ap.setCompressorValue(-60 + tmpCompThreshold);
		ap.setCompressorRatio(COMP_RATIOS[tmpCompRatio]);
		ap.setLimiterValue(-20 + tmpLimiter);
		ap.setGainValue(tmpGain);
		ap.repaint();
	}
	
	/**
	 * Returns -1 when the parameter is missing or reading it fails.
	 */
	private int getParameter(String key) {
		try {
			MTParameter p = (MTParameter)proxy.getParameter(key);
			if (p == null)
				return -1;
	
			int val = ((Integer) p.getValue()).intValue();
			return val;
		} catch(Exception ex){
			
		}
		return -1;
	}
	
	

	/**
	 * Expects 32 bytes: 16 to 31 feed the two meter displays 8 bytes each, and 0 to 15 form two
	 * sets of four remote meter messages. Each message takes a byte pair: levels are the low 6
	 * bits and byte 8 packs the top 2 bits of each. For example 0xC5 and 0x41 give levels 5 and 1
	 * and byte 8 of 0x0D.
	 */
	private void refreshMeter(byte[] d) {
		if (d.length != 32)
			return;

		byte[] bComp = new byte[16];
		System.arraycopy(d, 16, bComp, 0, 16);

		// alm
		byte[] d1 = new byte[8];
		System.arraycopy(bComp, 0, d1, 0, 8);
		byte[] d2 = new byte[8];
		System.arraycopy(bComp, 8, d2, 0, 8);

		dynaAlmDisplay1.setData(d1);
		dynaAlmDisplay2.setData(d2);

		// ralm 1-8
		byte[][] contents = new byte[4][9];
		int msgIdx = 0;
		for (int i = 0; i < 4; i++) {
			contents[i][0] = (byte) 0x89;
			contents[i][1] = 1;
			contents[i][2] = (byte) 0x98;
			contents[i][3] = 0;
			
			contents[i][4] =  (byte)(d[msgIdx] & 0x3F);     	//Level 1
			contents[i][5] =  (byte)(d[msgIdx + 1] & 0x3F);
			contents[i][6] = 0;
			contents[i][7] = 0;
			contents[i][8] = (byte)( ((d[msgIdx] >> 4) & 0x0C) | ((d[msgIdx + 1] >> 6) & 0x03) );  //bits for level 1
			
			msgIdx += 2;
		}
		dynaRalmDisplay1.setData(contents);

		// ralm 9-16
		contents = new byte[4][9];
		for (int i = 0; i < 4; i++) {
			contents[i][0] = (byte) 0x89;
			contents[i][1] = 1;
			contents[i][2] = (byte) 0x98;
			contents[i][3] = 0;

			contents[i][4] =  (byte)(d[msgIdx] & 0x3F);
			contents[i][5] =  (byte)(d[msgIdx + 1] & 0x3F);
			contents[i][6] = 0;
			contents[i][7] = 0;
			contents[i][8] = (byte)( ((d[msgIdx] >> 4) & 0x0C) | ((d[msgIdx + 1] >> 6) & 0x03) );
			
			msgIdx += 2;
		}
		dynaRalmDisplay2.setData(contents);
	
	}

	
	
	

	/**
	 * The start buttons are enabled when dynamics metering is off (0), and the displays are reset.
	 */
	private void processDynamicAlmEnabled(int en) {
		btnStartAlm18.setEnabled(en == 0);
		btnStartAlm916.setEnabled(en == 0);
		dynaAlmDisplay1.setIdle();
		dynaAlmDisplay2.setIdle();
		dynaRalmDisplay1.setIdle();
		dynaRalmDisplay2.setIdle();
	}
	
	/**
	 * Fills the label's background before normal painting so colour sample labels show their
	 * colour.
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
	 * Slate / Overlay tab with read-only panels for the service slate, failure slate and overlay.
	 * Backgrounds are changed through the colour dialogs and text through the edit dialogs.
	 */
	private void setupSlateOverlay() throws Exception {
		JPanel pnl = insertTab(10, "Slate / Overlay", 3, 1);
		JPanel pnlSSlate = createGroupPane(pnl, "Service Slate", 1, 2, 0, 0, 1, 1);
		JPanel pnlFSlate = createGroupPane(pnl, "Failure Slate", 1, 2, 1, 0, 1, 1);
		JPanel pnlOverlay = createGroupPane(pnl, "Overlay", 1, 2, 2, 0, 1, 1);
		
		slate = new SlateOverlayPanel(1, GAPIN, FInside);
		overlay = new SlateOverlayPanel(0, GAPIN, FInside);
		fail = new SlateOverlayPanel(1, GAPIN, FInside);
		slate.setSlateBackgroundColor(Color.BLUE);
		fail.setSlateBackgroundColor(Color.BLUE);
		pnlSSlate.add(slate, new MTGridLayoutConstraint(0, 1, 1, 1));
		pnlFSlate.add(fail, new MTGridLayoutConstraint(0, 1, 1, 1));
		pnlOverlay.add(overlay, new MTGridLayoutConstraint(0, 1, 1, 1));
		
		JPanel pnlSlateControls = new JPanel();
		pnlSlateControls.setLayout(new MTGridLayout(10, 10));
		pnlSSlate.add(pnlSlateControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		XLabelUI ui = new XLabelUI();
		JPanel pnlBG = createGroupPane(pnlSlateControls, "Background color", 10, 11, 0, 0, 4, 10);
		lblSampleBg_Slate = createColorLabel(ui);
		pnlBG.add(lblSampleBg_Slate, new MTGridLayoutConstraint(0, 0, 10, 5));
		btnBg_Slate = new JButton("Change...");
		btnBg_Slate.setFont(MTBeanConstants.fnt10);
		btnBg_Slate.addActionListener(this);
		pnlBG.add(btnBg_Slate, new MTGridLayoutConstraint(0, 6, 10, 5));
		
		btnShowSlate = new JButton("Edit Text..");
		btnShowSlate.setFont(MTBeanConstants.fnt10);
		btnShowSlate.addActionListener(this);
		pnlSlateControls.add(btnShowSlate, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		JPanel pnlFailControls = new JPanel();
		pnlFailControls.setLayout(new MTGridLayout(10, 10));
		pnlFSlate.add(pnlFailControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		MTComboBox cmb = (MTComboBox) insertItem(pnlFailControls, "vFailEnabled", "vFailEnabled_INFO", 7, 0, 2, 9, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		JPanel pnlBGFail = createGroupPane(pnlFailControls, "Background color", 10, 11, 0, 0, 4, 10);
		lblSampleBg_Fail = createColorLabel(ui);
		pnlBGFail.add(lblSampleBg_Fail, new MTGridLayoutConstraint(0, 0, 10, 5));
		btnBg_Fail = new JButton("Change...");
		btnBg_Fail.setFont(MTBeanConstants.fnt10);
		btnBg_Fail.addActionListener(this);
		pnlBGFail.add(btnBg_Fail, new MTGridLayoutConstraint(0, 6, 10, 5));
		
		btnShowFail = new JButton("Edit Text..");
		btnShowFail.setFont(MTBeanConstants.fnt10);
		btnShowFail.addActionListener(this);
		pnlFailControls.add(btnShowFail, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		JPanel pnlOverlayControls = new JPanel();
		pnlOverlayControls.setLayout(new MTGridLayout(10, 10));
		pnlOverlay.add(pnlOverlayControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		btnShowOveraly = new JButton("Edit Text..");
		btnShowOveraly.setFont(MTBeanConstants.fnt10);
		btnShowOveraly.addActionListener(this);
		pnlOverlayControls.add(btnShowOveraly, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		// The overlay position combo is built by hand and registered in components for data.
		cmb = new MTComboBox();
		cmb.setParamID("vOverlayPosition");
		cmb.setParamIDInfo("vOverlayPosition_INFO");
		cmb.setCellsForComponents(0, 1);
		cmb.setFramed(true);
		pnlOverlayControls.add(cmb, new MTGridLayoutConstraint(6, 2, 3, 6));
		cmb.setTitle("Overlay Position");
		components.add(cmb);
		
		overlay.init("");
		slate.init("");
		fail.init("");
		
		slate.getTextComponent().setEditable(false);
		fail.getTextComponent().setEditable(false);
		overlay.getTextComponent().setEditable(false);
	}
	
	private JLabel createColorLabel(XLabelUI ui) {
		JLabel lbl = new JLabel();
		lbl.setOpaque(true);
		lbl.setBorder(BorderFactory.createEtchedBorder());
		lbl.setUI(ui);
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		return lbl;
	}
	
	/**
	 * Height from the screen aspect ratio; for 395 wide, 725 / 487 = 1.4887 gives 265.
	 */
	private Dimension getDim(double initialWidth) {
		Dimension d = new Dimension();
		int idxFormat = getFormatIdx();
		double hvFactor = WIDTH_SCREEN[idxFormat] * 1.0  / HEIGHT_SCREEN[idxFormat];
		int w = (int) initialWidth;
		int h = (int) (w / hvFactor);
		d.width = w;
		d.height = h;
		return d;
	}
	
	/**
	 * Opens the YCbCr palette with the conversion mode for the routed format; updates reach the
	 * card through updateYCbCr. The reference is cleared when showDialog returns.
	 */
	private void openBGDialog_Slate() {
		int wFormat = getWorkingFormat();
		yCbCrSelector_Slate = new YCbCrPaletteBasic(new int[] { -16, 239, -128, 127, -128, 127 }, new int[] { 1, 254, 1, 254, 1, 254 }, wFormat <= 1 ? 3 : 2);
		yCbCrSelector_Slate.setStep(1);
		yCbCrSelector_Slate.setYCbCrPaletteListener(this);
		yCbCrSelector_Slate.showDialog(this, "Background Colors", yCbCrColor_Slate);
		yCbCrSelector_Slate = null;
	}
	
	/**
	 * Stores the colour during the load; the panel is updated after it.
	 */
	void bgColorUpdate_Slate(Object val) {
		yCbCrColor_Slate = (int[]) val;
		
		if (allDataInProgress) { return; }
		
		processBGColor_Slate();
	}
	
	/**
	 * A valid conversion sets the colour directly. Otherwise it is clamped by checkRange and
	 * marked "Invalid RGB". An open palette is updated too.
	 */
	void processBGColor_Slate() {
		int[] rgb = getSlateBGColor(yCbCrColor_Slate);
		
		if (rgb[3] == 1) {
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			slate.setSlateBackgroundColor(c);
			lblSampleBg_Slate.setBackground(c);
			lblSampleBg_Slate.setText(null);
		} else {
			Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]), YCbCrPaletteBasic.checkRange(rgb[2]));
			slate.setSlateBackgroundColor(c);
			lblSampleBg_Slate.setBackground(c);
			lblSampleBg_Slate.setText("Invalid RGB");
		}
		
		if (yCbCrSelector_Slate != null) { yCbCrSelector_Slate.setYCbCrColor(yCbCrColor_Slate); }
	}
	
	private void openBGDialog_Fail() {
		int wFormat = getWorkingFormat();
		yCbCrSelector_Fail = new YCbCrPaletteBasic(new int[] { -16, 239, -128, 127, -128, 127 }, new int[] { 1, 254, 1, 254, 1, 254 }, wFormat <= 1 ? 3 : 2);
		yCbCrSelector_Fail.setStep(1);
		yCbCrSelector_Fail.setYCbCrPaletteListener(this);
		yCbCrSelector_Fail.showDialog(this, "Background Colors", yCbCrColor_Fail);
		yCbCrSelector_Fail = null;
	}
	
	void bgColorUpdate_Fail(Object val) {
		yCbCrColor_Fail = (int[]) val;
		
		if (allDataInProgress) { return; }
		
		processBGColor_Fail();
	}
	
	void processBGColor_Fail() {
		int[] rgb = getSlateBGColor(yCbCrColor_Fail);
		
		if (rgb[3] == 1) {
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			fail.setSlateBackgroundColor(c);
			lblSampleBg_Fail.setBackground(c);
			lblSampleBg_Fail.setText(null);
		} else {
			Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]), YCbCrPaletteBasic.checkRange(rgb[2]));
			fail.setSlateBackgroundColor(c);
			lblSampleBg_Fail.setBackground(c);
			lblSampleBg_Fail.setText("Invalid RGB");
		}
		
		if (yCbCrSelector_Fail != null) { yCbCrSelector_Fail.setYCbCrColor(yCbCrColor_Fail); }
	}
	
	/**
	 * Returns R, G, B and a validity flag. Null gives valid blue; otherwise Y is offset by 16 and
	 * Cb and Cr by 128.
	 */
	private int[] getSlateBGColor(int[] yCbCr) {
		if (yCbCr == null) { return new int[]{0, 0, 255, 1}; }
		int wFormat = getWorkingFormat();
		int[] rgb = YCbCrPaletteBasic.getRGB(yCbCr[0] - 16, yCbCr[1] - 128, yCbCr[2] - 128, 1, wFormat <= 1 ? 3 : 2);
		return rgb;
	}
	
	/**
	 * Sends the new YCbCr color of the open palette to the matching
	 * background color parameter.
	 * 
	 * @param src
	 *            YCbCrPaletteSource The color palette.
	 * @param yCbCr
	 *            int[] The new YCbCr color.
	 */
	public void updateYCbCr(YCbCrPaletteSource src, int[] yCbCr) {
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
		// When the routed input currently reports the ASI signal index, the last stored working
		// format is used instead. The result is then mapped through BASIC_FORMATS, with an unset -1
		// counted as 0.
		if (workingFormat[inToOut] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[inToOut];
		} else {
			wFormat = workingFormat[inToOut];
		}
		wFormat = BASIC_FORMATS[wFormat == -1 ? 0 : wFormat];
		return wFormat;
	}
	
	
	/**
	 * Opens a slate text dialog with its own panel. slateDialog stays set while open so setText
	 * picks vSlateText and refreshSlateText updates it. The dialog is 30 pixels taller than panel
	 * plus frame.
	 */
	private void showSlate() {
		SlateOverlayPanel slate = new SlateOverlayPanel(1, GAP, FDiaolg);
		int[] x = getSlateBGColor(yCbCrColor_Slate);
		slate.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));
		Dimension d = getDim(395);
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		slate.init(slateText);
		slateDialog = new SlateOverlayPanel.SlateOverlayDialog(this, slate, "Slate", true, this);
		slate.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		slateDialog.setSize(w, h + 30);
		slateDialog.setVisible(true);
		slate.cleanUp();
		slateDialog = null;
	}
	
	private void showFail() {
		SlateOverlayPanel fail = new SlateOverlayPanel(1, GAP, FDiaolg);
		int[] x = getSlateBGColor(yCbCrColor_Fail);
		fail.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));
		Dimension d = getDim(395);
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		fail.init(failText);
		failDialog = new SlateOverlayPanel.SlateOverlayDialog(this, fail, "Failure slate", true, this);
		fail.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		failDialog.setSize(w, h + 30);
		failDialog.setVisible(true);
		fail.cleanUp();
		failDialog = null;
		fail.getTextComponent().repaint();
	}
	
	private void showOverlay() {
		SlateOverlayPanel overlay = new SlateOverlayPanel(0, GAP, FDiaolg);
		Dimension d = getDim(395);
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		overlay.init(overlayText);
		// The card's position 1 maps to panel position 0 and other values to 1.
		overlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		overlayDialog = new SlateOverlayPanel.SlateOverlayDialog(this, overlay, "Overlay", true, this);
		overlay.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		overlayDialog.setSize(w, h + 30);
		overlayDialog.setVisible(true);
		overlay.cleanUp();
		overlayDialog = null;
		overlay.getTextComponent().repaint();
	}
	
	/**
	 * Trims trailing CR/LF, removes CRs and appends a 0 byte, then sends to the open dialog's
	 * parameter. For example "AB\r\nC\r\n" becomes A, B, LF, C, 0; an unknown dialog sends
	 * nothing.
	 */
	public void setText(SlateOverlayPanel.SlateOverlayDialog source, String text) {
		byte[] b = text.getBytes();
		int count = 0;
		for (int i = b.length - 1; i >= 0; i--) {
			if (b[i] == 13 || b[i] == 10) {
				count++;
			} else {
				break;
			}
		}
		byte[] nb = new byte[b.length - count];
		System.arraycopy(b, 0, nb, 0, nb.length);
		
		count = 0;
		for (int i = 0; i < nb.length; i++) {
			if (nb[i] == 13) { count++; }
		}
		
		// carriage returns are dropped and a terminating zero is appended
		byte[] toSend = new byte[nb.length - count + 1];
		int idx = 0;
		
		for (int i = 0; i < nb.length; i++) {
			if (nb[i] != 13) {
				toSend[idx++] = nb[i];
			}
		}
		toSend[toSend.length - 1] = 0;
		
		String key = null;
		if (source == slateDialog) {
			key = "vSlateText";
		} else if (source == failDialog) {
			key = "vFailText";
		} else if (source == overlayDialog) {
			key = "vOverlayText";
		}
		
		if (key != null) {
			try {
				setParameter(key, "SET", toSend);
			} catch (Exception ex) {
				log.error("[setText]", ex);
			}
		}
	}
	
	/**
	 * Updates the tab panel and any open slate dialog.
	 */
	private void refreshSlateText() {
		if (allDataInProgress) {return;}
		
		slate.getTextComponent().setText(slateText);
		slate.refreshText();
		if (slateDialog != null) {
			slateDialog.getSlateOverlayPanel().getTextComponent().setText(slateText);
			slateDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	private void refreshFailText() {
		if (allDataInProgress) {return;}
		
		fail.getTextComponent().setText(failText);
		fail.refreshText();
		if (failDialog != null) {
			failDialog.getSlateOverlayPanel().getTextComponent().setText(failText);
			failDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	private void refreshOverlayPosition() {
		if (allDataInProgress) {return;}
		
		overlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		if (overlayDialog != null) {
			overlayDialog.getSlateOverlayPanel().setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		}
	}
	
	private void refreshOverlayText() {
		if (allDataInProgress) {return;}
		
		overlay.getTextComponent().setText(overlayText);
		overlay.refreshText();
		overlay.repaint();
		if (overlayDialog != null) {
			overlayDialog.getSlateOverlayPanel().getTextComponent().setText(overlayText);
			overlayDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	/**
	 * Input buttons show which input is routed (1) and drop armed states; the preview is
	 * refreshed.
	 */
	private void processControlButtons() {
		if (allDataInProgress) {return;}
		tglIn1.setState(inToOut == 0 ? 1 : 0);
		tglIn2.setState(inToOut == 1 ? 1 : 0);
		processPreview();
	}
	
	/**
	 * Payload 0 enables the manual controls and their colours; other payloads gray them and the
	 * slate text.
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
	
	private void processOverlayButton() {
		tglOverlay.setState(overlayEnable == 0 ? 0 : 1);
		tglOverlay.repaint();
		processPreview();
	}
	
	/**
	 * With the slate on, input buttons go gray unless armed, then reflect routing.
	 */
	private void processSlateButton() {
		boolean b = slateEnable == 1;
		
		tglSlate.setState(b ? 1 : 0);
		tglIn1.setUnselectableState(b);
		tglIn2.setUnselectableState(b);
		processControlButtons();
	}
	
	/**
	 * On air arms as 3 and ready or slate-locked arms as 2, disarming the slate and input 2.
	 * Pressing an armed button again keeps its state and restarts the countdown.
	 */
	private void ap_tglIn1() {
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
	 * The slate arms like an input and disarms overlay and both inputs, since the slate replaces
	 * them.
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
	
	/**
	 * The overlay needs an input on air or armed. Without an armed input it arms over the on-air
	 * input; otherwise ready becomes 2 and on goes to 3, disarming the slate.
	 */
	private void ap_tglOverlay() {
		if (tglIn1.state == 0 && tglIn2.state == 0) { return; }
		
		if (tglIn1.state != 2 && tglIn1.state != 3 && tglIn2.state != 2 && tglIn2.state != 3) {
			if (tglIn1.state == 1 || tglIn2.state == 1) {
				if (tglOverlay.state == 0) {
					tglOverlay.setState(2);
				} else if (tglOverlay.state == 1) {
					tglOverlay.setState(3);
				}
				disarmSlate();
			}
			
			arm();
			processPreview();
			return;
		}
		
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
	}
	
	/**
	 * On-air (1) is kept; armed states return to 0.
	 */
	private void disarmSlate() {
		if (tglSlate.state != 1) { tglSlate.setState(0); }
	}
	
	private void disarmInput2() {
		if (tglIn2.state != 1) {
			tglIn2.setState(0);
		}
	}
	
	private void disarmInput1()
	{
		if (tglIn1.state != 1) {
			tglIn1.setState(0);
		}
	}
	
	private void disarmOverlay()
	{
		if (tglOverlay.state != 1) {
			tglOverlay.setState(0);
		}
	}
	
	/**
	 * Sends the armed choices under the take lock. Armed inputs select and turn the slate off; an
	 * armed overlay turns on when off. An on overlay turns off when another change is taken, and
	 * an armed slate turns on. Without sends the buttons are restored; then the countdown stops.
	 */
	private void take()
	{
		synchronized(TAKE_OBJ)
		{
			try
			{
				boolean 	sent = false;
				int 	btn1_st = tglIn1.state, 
						btn2_st = tglIn2.state;
				
				if (tglIn1.state == 2) {
					if (tglSlate.state == 1)
						setParameter("vSlateEnabled", "SET", new Integer(0));
					
					sendProxyMessage("vInput1Selection", new Integer(1));
					sent = true;
				}
	
				if (tglIn2.state == 2) {
					if (tglSlate.state == 1) {
						setParameter("vSlateEnabled", "SET", new Integer(0));
					}
	
					sendProxyMessage("vInput2Selection", new Integer(1));
					sent = true;
				}

				if (tglOverlay.state == 2) {
					if (overlayEnable == 0) {
						sendProxyMessage("vOverlayEnabled", new Integer(1));
						sent = true;
					}
				} else if (tglOverlay.state == 1) {
					if (sent || tglSlate.state == 2 || 
						btn1_st == 3 ||
						btn2_st == 3) {
						if (overlayEnable == 1) {
							sendProxyMessage("vOverlayEnabled", new Integer(0));
							sent = true;
						}
					}
				}


				if (tglSlate.state == 2) {
					sendProxyMessage("vSlateEnabled", new Integer(1));
					sent = true;
				}
				if (!sent) processControlButtons();
			}
			catch(Exception ex) {
				log.error("take", ex);
			}
			
			disarm();
		}
	}
	
	/**
	 * Redraws all control buttons from the last card state, discarding armed states.
	 */
	private void cancel()
	{
		processSlateButton();
		processOverlayButton();
		processControlButtons();
	}
	
	/**
	 * Previews the armed overlay first, otherwise the armed slate with its colour, otherwise
	 * clears.
	 */
	private void processPreview()
	{
		SlateOverlayPanel slateOverlay = null;
		if (tglOverlay.state == 2) {
			slateOverlay = new SlateOverlayPanel(0, GAP, FInside);
			slateOverlay.init(overlayText);
			slateOverlay.refreshText();
			slateOverlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
			showPreview(slateOverlay);
			so_lblPreview.setText("Overlay Preview");
		}
		else if (tglSlate.state == 2) {
			slateOverlay = new SlateOverlayPanel(1, GAP, FInside);
			slateOverlay.init(slateText);
			int rgb[] = getSlateBGColor(yCbCrColor_Slate);
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			slateOverlay.setSlateBackgroundColor(c);
			slateOverlay.refreshText();
			showPreview(slateOverlay);
			so_lblPreview.setText("Service Slate Preview");
		}
		else {
			so_previewPanel.removeAll();
			so_previewPanel.validate();
			so_previewPanel.invalidate();
			so_previewPanel.repaint();
			so_lblPreview.setText("");
		}
	}
	
	/**
	 * Centres the preview; getDim(193.55) gives 193 x 129.
	 */
	private void showPreview(SlateOverlayPanel slateOv)
	{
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
	 * Any armed state restarts the ten-second countdown; with none, the countdown stops and the
	 * buttons reset.
	 */
	private void arm()
	{
		if (tglIn1.state == 2 || tglIn1.state == 3 ||
			tglIn2.state == 2 || tglIn2.state == 3 ||
			tglSlate.state == 2 ||
			tglOverlay.state == 2 || tglOverlay.state == 3)
		{
			// activate timer
			takeTimer.startCount();
			display();
		}
		else disarm();
	}
	
	private void disarm()
	{
		takeTimer.stopCount();
		display();
	}
	
	/**
	 * Shows the remaining seconds with a red Take button; at 0 it clears and cancels.
	 */
	private void display()
	{
		if (takeTimer.counter > 0) {
			lblTake.setText("<html>Take will cancel in " + takeTimer.counter + " seconds</html>");
			btnTake.setBackground(Color.red);
		}
		else {
			lblTake.setText("");
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
			cancel();
		}
	}
	
	/**
	 * Lip-Sync tab: status table with video delay and quality and eight audio rows, intra-group
	 * alarms, thresholds and debug. Status icons are loaded first because JLabelAlarm paints them.
	 * Exceptions during setup are swallowed.
	 */
	private void setupLipsyncPanel()
	{
		imagesStatusPresence = new ImageIcon[] {
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/gray.gif")),
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/green.gif")),
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/red.gif"))					
			};
		
		alarmGrp = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
		
		try {
			audParams = new int[8][];
			audAlarmStatus = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
			
			JPanel pnl = insertTab(5, "Lip-Sync", 1, 1);
			JTabbedPane pane = new JTabbedPane();
			pane.setFont(MTBeanConstants.fnt10);
			pnl.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlStatus = createTab(pane, "Status", 25, 8);
			JPanel pnlTreshold = createTab(pane, "Threshold", 10, 4);
			JPanel pnlDebug = createTab(pane, "Debug", 20, 10);
			
			buildDebugPanel(pnlDebug);
			JPanel pnlV = createGroupPane(pnlStatus, "Video Status", 3, 30, 0, 0, 3, 8);
			JLabel lbl = new JLabel("Video Program Delay:");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlV.add(lbl, new MTGridLayoutConstraint(0, 0, 3, 10));
			lblDelayVideo = new JLabel("---");
			lblDelayVideo.setFont(MTBeanConstants.fnt10);
			pnlV.add(lblDelayVideo, new MTGridLayoutConstraint(0, 10, 3, 8));
			lbl = new JLabel("Q");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlV.add(lbl, new MTGridLayoutConstraint(0, 19, 3, 1));
			lblVideoQuality = new JLabelQuality();
			pnlV.add(lblVideoQuality, new MTGridLayoutConstraint(1, 20, 1, 1));
			
			JPanel pnlA = createGroupPane(pnlStatus, "Audio Status", 1, 1, 3, 0, 18, 8);
			bgPanel = new BGPanel();
			pnlA.add(bgPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
			bgPanel.setLayout(new MTGridLayout(10, 15));
			lbl = new JLabel("<HTML>VIRTUAL<br>GROUP</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 3, 2, 3));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl = new JLabel("<HTML>AUDIO<br>CHANNEL</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 0, 2, 3));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl = new JLabel("<HTML>LIP-SYNC DELAY</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 6, 1, 6));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>TIME</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 6, 1, 3));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>FRAME</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 9, 1, 3));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>Q</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 12, 1, 1));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>LIP-SYNC<BR>ALARM</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 13, 2, 2));
			lbl.setFont(MTBeanConstants.fnt10);								
						
			lblDelayAudio = new JLabel[8];
			lblDelayAudioFrm = new JLabel[8];
			lblAudioQuality = new JLabelQuality[8];
			lblAlarms = new JLabelAlarm[8];
			JLabel lblNumber;
			for (int i = 0, line = 2; i < 8; i++, line++) {
				lblNumber = new JLabel(String.valueOf(i + 1));
				lblNumber.setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblNumber, new MTGridLayoutConstraint(line, 0, 1, 3));
				lblNumber.setFont(MTBeanConstants.fnt10);
				MTComboBox cmb = (MTComboBox)(Object)insertItem(bgPanel, LIPSYNC_AUD_STATUS_GRP[i], LIPSYNC_AUD_STATUS_GRP_INFO[i], line, 3, 1, 3, 7);
				cmb.setFramed(false);
				cmb.setCellsForComponents(0, 1);
				lblDelayAudio[i] = new JLabel("---");
				lblDelayAudio[i].setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblDelayAudio[i], new MTGridLayoutConstraint(line, 6, 1, 3));
				lblDelayAudio[i].setFont(MTBeanConstants.fnt10);				

				lblDelayAudioFrm[i] = new JLabel("---");
				lblDelayAudioFrm[i].setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblDelayAudioFrm[i], new MTGridLayoutConstraint(line, 9, 1, 3));
				lblDelayAudioFrm[i].setFont(MTBeanConstants.fnt10);				
				
				pnl = new JPanel();
				pnl.setLayout(new MTGridLayout(6, 6));
				lblAudioQuality[i] = new JLabelQuality();
				pnl.add(lblAudioQuality[i], new MTGridLayoutConstraint(2, 2, 2, 3));
				bgPanel.add(pnl, new MTGridLayoutConstraint(line, 12, 1, 1));
				
				lblAlarms[i] = new JLabelAlarm();
				bgPanel.add(lblAlarms[i], new MTGridLayoutConstraint(line, 13, 1, 2));
			}

			lbl = new JLabel("Intra Alarm Group A: ");
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.RIGHT);
			pnlStatus.add(lbl, new MTGridLayoutConstraint(22, 1, 1, 3));
			lblGroupA = new JLabelAlarm();
			pnlStatus.add(lblGroupA, new MTGridLayoutConstraint(22, 4, 1, 1));
			lblMinMaxGrpA = new JLabel();
			lblMinMaxGrpA.setFont(MTBeanConstants.fnt10);
			pnlStatus.add(lblMinMaxGrpA, new MTGridLayoutConstraint(22, 5, 1, 3));

			lbl = new JLabel("Intra Alarm Group B: ");
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.RIGHT);
			pnlStatus.add(lbl, new MTGridLayoutConstraint(23, 1, 1, 3));
			lblGroupB = new JLabelAlarm();
			pnlStatus.add(lblGroupB, new MTGridLayoutConstraint(23, 4, 1, 1));
			lblMinMaxGrpB = new JLabel();
			lblMinMaxGrpB.setFont(MTBeanConstants.fnt10);
			pnlStatus.add(lblMinMaxGrpB, new MTGridLayoutConstraint(23, 5, 1, 3));
			
			//
			// threshold panel configuration =============================================================
			//
			JPanel pnlDelay = createGroupPane(pnlTreshold, "A / V Delay Alarm Treshold", 10, 2, 0, 0, 5, 4);
			insertItem(pnlDelay, "dLipsyncAudioLead", "dLipsyncAudioLead_INFO", 0, 0, 3, 2, 5);
			insertItem(pnlDelay, "dLipsyncAudioLate", "dLipsyncAudioLate_INFO", 4, 0, 3, 2, 5);

			JPanel pnlDelayIntra = createGroupPane(pnlTreshold, "Intra Group Delay Alarm Treshold", 5, 2, 5, 0, 3, 4);
			insertItem(pnlDelayIntra, "dLipsyncIntraGroupDelay", "dLipsyncIntraGroupDelay_INFO", 0, 0, 3, 2, 5);
		} 
		catch(Exception ex) {}
	}
	
	/**
	 * Read-only debug log with a clear button; lines come from displayDebug.
	 */
	private void buildDebugPanel(JPanel pnl)
	{
		txtDebug = new JTextArea();
		txtDebug.setWrapStyleWord(true);
		txtDebug.setLineWrap(true);
		txtDebug.setEditable(false);
		
		JScrollPane areaScrollPane = new JScrollPane(txtDebug);
		areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		pnl.add(areaScrollPane, new MTGridLayoutConstraint(1, 0, 19, 10));			
		JLabel lbl = new JLabel("Messages");
		lbl.setFont(MTBeanConstants.fnt10);
		pnl.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 4));
		lbl.setHorizontalAlignment(JLabel.CENTER);
		JButton btnClearTxtDebug = new JButton("Clear messages");

		btnClearTxtDebug.setFont(MTBeanConstants.fnt10);
		pnl.add(btnClearTxtDebug, new MTGridLayoutConstraint(0, 7, 1, 3));
		btnClearTxtDebug.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try { txtDebug.setText(null); }
				catch(Exception ex) {
					log.error("btnClearTxtDebug.actionPerformed", ex);
				}
			}
		});
	}
	
	private void updateGlobalStatus()
	{
		updateVideoStatus();
		for (int i = 0; i < 8; i++)
			updateAudioStatus(i);
	}

	/**
	 * Shows video delay and quality when the global status is 1, otherwise dashes and gray.
	 */
	private void updateVideoStatus()
	{
		if (vidParams != null) {
			if (globalLipsyncStatus == 1) {
				lblDelayVideo.setText(format_MSec(vidParams[0]));
				// update the quality status
				lblVideoQuality.setStatus(vidParams[5]);
			} else {
				// update the status label
				lblDelayVideo.setText("---");
				// clear quality status
				lblVideoQuality.setStatus(0);
			}
		}
	}
	
	/**
	 * Blanks a channel when the global status is not 1 or its group is 2. Quality 3 shows
	 * "Unlocked"; otherwise delay and frames show and the alarm icon updates.
	 */
	private void updateAudioStatus(int idx)
	{
		if (globalLipsyncStatus != 1 || alarmGrp[idx] == 2) {
			lblDelayAudio[idx].setText("---");
			lblDelayAudioFrm[idx].setText("---");
			// quality
			lblAudioQuality[idx].setStatus(0);
			lblAlarms[idx].setStatus(0);
		} 
		else {
			int x[] = audParams[idx];
			if (x != null) {
				// quality
				lblAudioQuality[idx].setStatus(x[5]);
				// delay 
				if (x[5] == 3) {
					lblDelayAudio[idx].setText("Unlocked");
					lblDelayAudioFrm[idx].setText("Unlocked");
				}
				else {
					lblDelayAudio[idx].setText(format_MSec(x[0]));
					lblDelayAudioFrm[idx].setText(format_Frame(x[0]));
					lblAlarms[idx].setStatus(audAlarmStatus[idx]);
				}
			}
		}
	}

    /**
     * Divides by 29.97 for 60 Hz inputs and 25 otherwise; for example -60 at 60 Hz gives "-2 Frm"
     * and 100 otherwise gives "+4 Frm".
     */
    private String format_Frame(int x) {
        double d;        
        if (is60Hz())
            d = x / 29.97;
        else
            d = x / 25.;
        
        String ret = lipsyncFrameFormat.format(d);
        ret = ( d >= 0 ) ? ("+" + ret + " Frm") : (ret + " Frm");
        return ret;
    }
    
    private String format_MSec(int x) {
        return ( x >= 0 ) ? ("+" + x + " ms") : (x + " ms");
    }
    
    /**
     * Writes the label and all values but the last; for example {1,2,3,4} at index 0 gives "V {1,
     * 2,  3 }".
     */
    private void displayDebug( int idx, int[] data) {
        StringBuffer sb = new StringBuffer();
        sb.append(DEBUG_CH[idx]);
        sb.append(" {");
        for (int i=0; i<data.length-2 ; i++) {
            sb.append(data[i]);
            sb.append(",  ");
        }
        sb.append(data[data.length-2]);
        sb.append(" }\n");
        
        txtDebug.append(sb.toString());
    }
    
    /**
     * Grid lines over the 10 x 15 audio table: the header splits at row 1 under "LIP-SYNC DELAY",
     * and columns are divided at 3, 6, 9, 12 and 13.
     */
    class BGPanel extends JPanel {
        @Override
        public void paint(Graphics g) {
            super.paint(g);
            int w = getWidth();
            int h = getHeight();
            if (!( w==0 || h==0) ) {
                double hZ = h / 10.;
                double wZ = w / 15.;
                
                g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
                g.drawRect(0,0,w-1,h-1);
                
                g.drawLine((int)(6* wZ),(int)hZ,(int)(12* wZ),(int)hZ);
                g.drawLine(0,(int)(hZ*2),w,(int)(hZ*2));
                for (int i=3;i<10;i++) {
                    g.drawLine(0,(int)(hZ*i),w,(int)(hZ*i));
                }
                    
                int x = ((int)(wZ*3));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*6));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*9));
                g.drawLine(x,(int)hZ,x,h);
                x = ((int)(wZ*12));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*13));
                g.drawLine(x,0,x,h);
                
            }
        }
        
    }

  
  class Status_Choice_AdapterLipsync implements ProxyProcessorListener {
          /**
           * Dispatches lip-sync values: global status redraws everything, the list fills the debug
           * log, and per-channel keys are found by scanning the three key arrays.
           */
          public void newVal(String key, final Object val) {
              if (key == null) {
                  return;
              }                                
              else if (key.equals("dGlobalLipsyncStatus")) {
                  globalLipsyncStatus = ((Integer)val).intValue();
                  updateGlobalStatus();
              }   
              else if (key.equals("dLipsyncAVStatus")) {
                  ArrayList l = (ArrayList)val;
                  Iterator it = l.iterator();
                  int i=0;
                  while (it.hasNext()) {
                      int[] v = (int[])it.next();
                      displayDebug(i,v);
                      i++;
                  }
                  txtDebug.append("---------------------\n");
              }   
              else if (key.equals("dLipsyncVidStatus"))  {
                  vidParams =  (int[])val;
                  updateVideoStatus();
              }
              else {
                  int idx = -1;
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_STATUS[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      audParams[idx] =  (int[])val;
                      updateAudioStatus(idx);
                      return;
                  } 
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_ALARM_STATUS[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      audAlarmStatus[idx] =  ((Integer)val).intValue();
                      updateAudioStatus(idx);
                      return;
                  }
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_STATUS_GRP[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      alarmGrp[idx] =  ((Integer)val).intValue();
                      updateAudioStatus(idx);
                      return;
                  }
                  
                  if (key.equals("dLipsyncAudioLGrpAAlarm")) {
                      lblGroupA.setStatus(((Integer)val).intValue());
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpBAlarm")) {
                      lblGroupB.setStatus(((Integer)val).intValue());
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpADelta")) {
                      int v = ((Integer)val).intValue();
                      // Integer.MAX_VALUE means no delta and shows dashes.
                      if ( v== Integer.MAX_VALUE) {
                          lblMinMaxGrpA.setText("---");
                      } else {
                          lblMinMaxGrpA.setText(val.toString() + " ms");
                      }
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpBDelta")) {
                      int v = ((Integer)val).intValue();
                      if ( v== Integer.MAX_VALUE) {
                          lblMinMaxGrpB.setText("---");
                      } else {
                          lblMinMaxGrpB.setText(val.toString() + " ms");
                      }
                      return;
                  }
              }          
          }
          
          public void newInfo(String key, Object val) {
          }    
  }
  
    /**
     * 60 Hz timing applies when input 1's status is 0, 2, 4, 6 or 10.
     */
    private boolean is60Hz() {
        return inputStatus[0] == 0 || 
                inputStatus[0] == 2 || 
                inputStatus[0] == 4 || 
                inputStatus[0] == 6 || 
                inputStatus[0] == 10;
    }

  /**
   * The last valid format index is ASI; subclasses can override, and it runs during field
   * initialisation.
   */
  protected int getASISignalIndex() {
      return VALID_FORMATS.length-1;
  }
  protected int getNoSignalIndex() {
      return VALID_FORMATS.length;
  }

}
