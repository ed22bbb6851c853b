/*
 * Builds and drives a Swing configuration panel for a two-input video switching card, with tabs
 * for switching, alarms, timing, operation mode, reference, audio embed, RALM audio meters,
 * thumbnails, the Clean Switch option and factory presets. Parameter keys are registered as proxy
 * processors that feed one shared Status_Choice_Adapter. Its newVal stores each value in a field
 * such as workingFormat, lines, pixels or inToOut, then calls the process or refresh method that
 * redraws whatever depends on it. User actions leave through sendProxyMessage or
 * proxy.setParameter. While super.notifyAllDataArrived runs, allDataInProgress is true and the
 * paint UIs and process methods return early; afterwards notifyAllDataArrived reads the firmware
 * version and runs every derived calculation once. Thumbnail busy-state arrays travel through
 * playerStateQueue to a background thread, which initComponents starts unless isSolo and
 * removeConfigPanel stops.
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
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.service.MTFirmwareData;
import java.awt.Graphics;
import java.rmi.RemoteException;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTProfileData;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTSliderInfo;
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
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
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
import com.briberia.icontrol.service.MTParameter;
import java.awt.GridLayout;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import java.awt.geom.Line2D;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
        ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {
    private static final long serialVersionUID = 1494288705392382923L;
    private static Logger log = Logger.getLogger(HCO1821_66.class);
    private static final String CLEAN_SWITCH_REF_INPUT_MSG = "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to " +
    			"lock on the current video input. <br>To enable the Clean Switch, you must first set the "+
    			"reference selection to Auto, External or URS in the Reference page</font></html>";
    /**
     * Unit text appended after the fractional-line time in both Timing tab labels built by
     * processTiming; it is read once from the shared unit table at index 2.
     */
    private static String msec = LEX.GenericUnits[2];

    //panel with format selection combo box
    class FormatSelectionParameterPanel extends LevelAlarmPanel {

        MTComboBox cmb;

        /**
         * Binds a combo box to the input's vFormatTypeIn key. Input 0 or 1 selects the prefix from
         * INPUT_PREFIX; any other value throws ArrayIndexOutOfBoundsException, which the catch
         * logs. The enable, LED and level widgets inherited from LevelAlarmPanel stay unbound
         * until refreshAlarmControl_V calls setParamIndex for the Format Mismatch row. If
         * insertItem or a setter throws, the error is logged and cmb keeps whatever value it had
         * reached, which may be null.
         */
        FormatSelectionParameterPanel(int input) {
            super();
            try {
                cmb = (MTComboBox) (Object) HCO1821_66.this.insertItem(this,
                        HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn",
                        HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", 2, 0, 1, 5, 7);
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
                cmb.setSendMappedValueToService(true);
            } catch (Exception e) {
                log.error(e);
            }
        }

        /**
         * Extends the inherited enable rule to cmb. BasicAlarmPanel.setParamIndex calls
         * refreshAlarmMode, so the format combo of input 2 is also locked when both inputs share
         * settings (alarmMode other than 0).
         */
        @Override
        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            cmb.setBeanEnabled(b);
        }
    }
    
    /**
     * Returns a title and message pair for the two beans this listener is attached to, chOpMode
     * and chkAlarmMode, and null for any other source. Index 0 holds the dialog title and index 1
     * the HTML body; both sources get the same wording.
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
     * Consumer side of playerStateQueue. newVal for thDynaState sends the raw value, and this loop
     * takes each one, casts it to int[] and passes it to processThumbnailBusyState, so player
     * start and stop calls run on this thread rather than the caller's. Each array must hold at
     * least four entries, one per thumbnail player. Any exception, including a failed cast or the
     * interruption from removeConfigPanel, is logged at debug level and the loop tests running
     * again; removeConfigPanel clears running before it interrupts the thread and closes the
     * queue.
     */
    class PlayerStateUpdaterThread extends Thread {

        public void run() {
            int[] v;
            while (running) {
                try {
                    v = (int[]) playerStateQueue.get();
                    if (log.isDebugEnabled()) {
                        log.debug("PlayerStateUpdaterThread.THUMBNAIL_DYNAMIC_STATE [" + v[0] + "," + v[1] + "," + v[2] + "," + v[3] + "]");
                    }
                    processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }

    /**
     * Callback from AlarmsPanel.clickEvent carrying the panel and the selected table row;
     * AlarmSelectListenerImpl routes it to the video or audio refresh method.
     */
    public interface AlarmSelectListener {
        public void alarmSelected(AlarmsPanel source, int row);
    }

    /**
     * Width cap of a player in the 2x2 layout, and half the cap of the large single view. The
     * height tables scale by the same factor with integer division, e.g. 240 * 195 / 320 = 146.
     */
    private static int MAX_W = 195;
    /**
     * 3 possible thumbnail sizes: S, M and L.
     */
    private static final int WIDTH_PLAYER_1[][] = { { 80, 160, 320 }, { 80, 160, 320 },
            { 120, 240, MAX_W * 2 },
            { 106, 213, MAX_W * 2 } };
    /**
     * Heights for the single-thumbnail layout, with rows chosen through
     * WORKING_FORMAT_TO_PLAYER_SIZE and columns by thumbSize, as in WIDTH_PLAYER_1. The large
     * entries of rows 2 and 3 scale by the doubled cap: 270 * 195 * 2 / 480 = 219 and 240 * 390 /
     * 426 = 219, which pair with a width of 390.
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
     * Heights for the 2x2 layout, paired with WIDTH_PLAYER_2 and computed with integer division,
     * e.g. 135 * 195 / 240 = 109 and 120 * 195 / 213 = 109, so a 195-wide player in rows 2 and 3
     * is 109 high.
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
     * Output timing offsets in lines, indexed by outTiming, which holds the vVTiming value; index
     * 3 is no offset. outTiming starts at -1, so it must hold an index from 0 to 6 before
     * processTimingInput runs or TimingDiaplyUI paints.
     */
    protected static final double[] TIMING_OUT = { -2.0, -1.0, -0.5, 0.0, 0.5, 1.0, 2.0 };

    /**
     * Colors that getColor picks for a status value from 0 to 3. Index 3, gray, is what
     * processTiming and TimingDiaplyUI test for to print Not applicable, and PanelLevelUI maps a
     * negative level to 3.
     */
    final static Color[] STATUS_COLORS = { MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK,
            Color.GRAY };

    // PANELS TO DISPLAY THE STATE AND THE PROPERTIES OF ALARM PARAMETERS
    final static String BASIC_PANEL = "BASIC_PANEL";

    /**
     * Card names for the two CardLayout alarm containers. setupAlarmsPanel adds the cards, and
     * refreshAlarmControl_V and refreshAlarmControl_A show them, all using the same text as
     * literals, so these constants and the literals must stay equal.
     */
    final static String LEVEL_PANEL = "LEVEL_PANEL";

    final static String FORMAT_PANEL = "FORMAT_PANEL";

    final static String DURATION_PANEL = "DURATION_PANEL";

    final static String DURATION_PANEL_CUSTOM = "DURATION_PANEL_CUSTOM";

    final static String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";

    /**
     * Header captions that InputTableHeader paints over the alarm columns; the static initializer
     * builds them with 10 point Dialog attributes.
     */
    static AttributedString atProbing;

    static AttributedString atLevel;

    static AttributedString atStatus;

    static AttributedString atRef;

    /**
     * Shared attribute maps: mapText12 (12 point bold) serves the Ref caption and the Timing
     * display texts, and mapText15 (15 point bold) serves the switch button texts and the level
     * captions.
     */
    static Map mapText12;

    static Map mapText15;

    /**
     * One border instance shared by the status cells of AlarmCellRenderer and
     * GlobalAlarmCellRenderer; it is assigned in the static initializer.
     */
    public static final BevelBorder ALARM_BORDER;

    private static final int DISPLAY_LINE_WIDTH = 6;

    private static final int DISPLAY_LINE_CORNER = 3;

    /**
     * Fill color of the vertical reference bar drawn at the center of the Timing display.
     */
    private static final Color DIAPLY_REF = new Color(130, 100, 20);

    /**
     * Half the visible span of the Timing display, in lines. TimingDiaplyUI divides the width into
     * 2 * DISPLAY_LINES units, so a 300 pixel panel gives 25 pixels per line, and bars longer than
     * 6 lines are clamped at the edge.
     */
    private int DISPLAY_LINES = 6;

    private static final int LINE_TEXT_W = 10;

    /**
     * Texts for level values 0, 1 and 2 in the alarm table; getLevelText returns null outside that
     * range, which leaves the cell blank.
     */
    private static String LEVEL_VALUES[] = { "  OFF", "  1", "  2" };

    static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);

    /**
     * Labels of the two choices on each RALM radio: choice 0 stops the matching meter and choice 1
     * starts it (see processAlmMMClick).
     */
    private static String[] ALM_PLAYER_TXT = { "OFF", "RALM" };

    /**
     * Column titles of the Global alarms table. Its model reports one column per entry, giving
     * four columns: title, enable check box, LED color and status.
     */
    private static final String[] GLOBAL_ALARMS_TABLE_NAME = { "Parameter", "Enable", "LED Color", "Status" };

    /**
     * Row names of the video alarm table, in table order. refreshAlarmControl_V indexes this array
     * with the row shifted past the carrier-detect entry when that row is absent.
     */
    static final String[] INPUT_NAMES_VID = { "Carrier Detect", "Video Error", "Format Mismatch", "Timing Error",
            "Black Detect", "Freeze Detect" };

    /**
     * Maps each video alarm row to its position in the PARAMS_* key arrays. Rows 0 to 3 keep their
     * number, row 4 becomes 5 and row 5 becomes 6, so position 4 is skipped. Position 6 is the one
     * for which ThresholdDuration shows the 0.5 sec duration text.
     */
    static final int[] INPUT_TGL_TO_PARAM_CONV = {0,
            1,
            2,
            3,
            5,
            6
    };

    /**
     * Row titles of the Global alarms tab. GlobalAlarmsPanel adds one row per title and reads the
     * first four entries of GLOBAL_TGL_TO_PARAM_CONV, so rows 0 to 3 bind to parameter positions
     * 27 to 30.
     */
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

    /**
     * Twenty audio alarm rows. setupAlarmsPanel binds row j to parameter position 7 + j, so rows 0
     * to 19 cover positions 7 to 26: the four groups first, then the sixteen silence channels.
     */
    static final String[] INPUT_NAMES_AUD = { "Audio Grp1", "Audio Grp2", "Audio Grp3", "Audio Grp4", "Silence CH1",
            "Silence CH2", "Silence CH3", "Silence CH4", "Silence CH5", "Silence CH6", "Silence CH7", "Silence CH8",
            "Silence CH9", "Silence CH10", "Silence CH11", "Silence CH12", "Silence CH13", "Silence CH14",
            "Silence CH15", "Silence CH16" };

    /**
     * Shared formatter for timing values, taken from the default locale and given the pattern
     * #.### in the static initializer. It prints at most three decimals and no trailing zeros
     * (e.g. 1.25 prints as 1.25 and 2.0 as 2), using the default locale's decimal separator.
     */
    static DecimalFormat decimalTimingFormat = (DecimalFormat) NumberFormat.getInstance();

    /**
     * Seconds text for duration values 0 to 8; above 8, getDurationSecValue switches to whole
     * seconds.
     */
    private static final String[] DURATION_CONST = { "0", "0.050", "0.100", "0.150", "0.200", "0.250", "0.300", "0.500",
            "0.750" };

    /**
     * Tab positions of the panel. The setup methods pass the same numbers to insertTab as literals
     * (0 Switch, 1 Alarms, 2 Timing, 3 Operation Mode, 4 Reference, 5 Audio Embed, 9 RALM, 10
     * Thumbnail, 12 Options, 14 Factory), and setTabsEnabled indexes pnlTabs with them, so
     * renumbering a tab means changing both.
     */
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

    private static final int LINE_THUMB = 10;

    private static final int LINE_ALM = 9;

    /**
     * Size of each RALM meter; setupALM passes the literals 98 and 220 to setPlayerSize, which
     * equal these values.
     */
    static final int METER_W = 98;

    static final int METER_H = 220;

    /**
     * Extra grid rows inserted in BasicAlarmPanel between the enable check box and the LED combo.
     * With 0 the grid has six rows and the LED combo sits on row 5. The value is read when each
     * panel is constructed, so a later change does not affect existing panels.
     */
    protected static int BASIC_ALARM_OFFSET = 0;

    static {
        // Attributes of the three 10 point header captions; the maps and strings are built once
        // and shared by all instances.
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

        // Assigned here because ALARM_BORDER is declared final static without an initializer.
        ALARM_BORDER = new _BevelBorder(new Color(204, 204, 204), new Color(153, 153, 153));

        decimalTimingFormat.applyPattern("#.###");
    }

    /**
     * Column index into the player size tables, set from vThumb_F. It is -1 until that value
     * arrives, and setPlayerSize indexes with it, so it must be 0, 1 or 2 by the time a busy
     * thumbnail is sized.
     */
    protected int thumbSize = -1;

    /**
     * Filled during field initialization by an overridable method, before any subclass constructor
     * body runs. getInputSignalType reads it to tell format indexes apart from extra status codes.
     */
    protected String[] DEVICE_VALID_FORMATS = getDeviceValidFormat();

    JLabel tabName;

    int selectedTab;

    int displayedMode;

    /**
     * ChoiceProxyProcessor for dTakeStreamCtrl, created in setupProxyProcessors;
     * SelectionListenerImpl sends the chkTakeControl selection through it with setServiceParam.
     */
    ChoiceProxyProcessor chProxyProcessorTake;

    protected CheckBox2 chkTakeControl;

    AudioScaleControl asc;

    /**
     * Four RALM meters: entries 0 and 1 show the two AES streams of the group assigned to pair 0,
     * and entries 2 and 3 those of pair 1 (see initRalms).
     */
    AlmPlayer vuMeters[];

    CustomizedRadio mmAlmRadio[];

    JLabel mmAlmRadioLabels[];

    /**
     * Wanted on/off state of each meter (0 off, 1 on). The radios set it, stopRalms clears it, and
     * processAlmMMClick applies it.
     */
    int mmAlmDisplay[];

    JButton btnReset[];

    /**
     * Last value of each METER_ENABLED key, -1 until received. Entries 2g and 2g+1 belong to audio
     * group g, so the 16 entries describe eight groups, four per input.
     */
    int meterStatus[];

    JButton btnProfiles;

    /**
     * Open profile window, or null. showProfile returns at once while it is set, and
     * ProfileOwner.profileWIndowClosed clears it, so at most one window exists at a time.
     */
    protected ProfileTransferPanel profiler;

    JPanel pnlPresets;

    private JPanel pnlDB;

    private MTDashBoard3 dBoard;

    private JTabbedPane paneAlarms;

    protected AlarmsPanel pnlVideo;

    private AlarmsPanel pnlAudio;

    /**
     * Right-hand alarm editors, one per input for each kind of alarm. The 1 variants go into
     * pnlAlarmControlContainer1 and the 2 variants into pnlAlarmControlContainer2. Video and audio
     * rows reuse the same instances by rebinding them with setParamIndex.
     */
    private LevelAlarmPanel basicPanel1_V, basicPanel2_V;

    private LevelAlarmPanel levelPanel1_V, levelPanel2_V;

    private FormatSelectionParameterPanel formatPanel1, formatPanel2;

    private DurationAlarmPanel durationPanel1_V, durationPanel2_V;

    private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;

    private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;

    private AlarmSelectListener alarmClickListener;
    
    /**
     * Containers shared by the Video and Audio alarm tabs. Each holds one card per editor kind,
     * and AlarmsPanel.addPanels moves it between tabs because a Swing component has only one
     * parent.
     */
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

    /**
     * Timing of each input against the reference, as whole lines plus remaining pixels, from
     * dLineTiming1/2 and dPixelTiming1/2.
     */
    private int lines[];

    private int pixels[];

    private int outTiming;

    /**
     * Current format index of each input from vFormatInCh1/2, -1 until received. Values at or
     * above ASI_SIGNAL are not video formats: processTimingInput skips them, and refreshPlayerSize
     * stops for values above it.
     */
    private int workingFormat[];

    
    /**
     * Format each input had just before it switched to ASI_SIGNAL, or 0 if it was still unknown.
     * setPlayerSize uses it so a thumbnail keeps a size while the input carries ASI.
     */
    private int lastWorkingFormat[];


    /**
     * Results of processTimingInput per input. processTiming reads them for the labels and
     * TimingDiaplyUI for the bars; they keep their last values while a format is unknown or ASI.
     */
    private int inToRefTiming_Lines[];

    private double inToRefTiming_Microsec[];

    private double inToRefTiming[];

    private JLabel lblTIming1, lblTIming2;

    private JPanel pnlDisplay;

    /**
     * True only while super.notifyAllDataArrived runs. While it is set, the panel UIs, the process
     * methods, layoutThumbnailWindows, refreshPlayerSize and SelectionListenerImpl return early,
     * so the burst of values in the bulk load does not repaint or resend for each value;
     * notifyAllDataArrived then recomputes once.
     */
    private boolean allDataInProgress;

    private OptionPanel csOptionPanel;

    protected JPanelSwitch pnlSwitch;

    /**
     * Input currently routed to the output, from vOutput1. It indexes workingFormat and decides
     * which input the connection drawing and the program thumbnail follow.
     */
    protected int inToOut;

    protected ToggleGroup tglSwitch;

    protected JButton btnTake;

    /**
     * Selected position of the bypass toggle group, from vPayLoad; the Take button is enabled only
     * while it is 0.
     */
    protected int payLoad;

    /**
     * Take state from vTakeStatus; together with takeCounter it drives processTakeStatus, which
     * shows the remaining time as 10 minus the counter.
     */
    protected int takeStatus;

    protected int takeCounter;

    protected JLabel lblTake;

    private BeanConfirmationListenerImpl confirmationListener;

    private MTBChoice chOpMode;

    protected SelectionListenerImpl selListener;

    private String[] rtspStrings;

    /**
     * Audio group currently assigned to each of the two meter pairs, -1 when a pair has none;
     * processRTSPStrings maintains it and refreshAlmMMRadio reads it.
     */
    private int almPairToGroups[] = { -1, -1 };

    private JLabel[] lblPairs;

    private JLabel lblStatus;

    //current ASI monitoring mode
    private int alarmMode = 0;

     /**
      * Check box bound to dAlarmMode, which asks for confirmation before sending. The value that
      * comes back is stored in alarmMode: -1 until it arrives, 0 for separate settings per input,
      * and any other value for settings shared by both inputs.
      */
     private MTCheckBox chkAlarmMode;

    /**
     * Status values received for TIMING_1_key and TIMING_2_key; a status whose color is gray makes
     * the Timing tab print Not applicable for that input.
     */
    private int timingAlarm1, timingAlarm2;

    protected Slider2 spin1Interval;

    /**
     * Last dSwitchToRet_D value. RangeListenerImpl.getLastReceivedValue returns it to the slider,
     * and newInfo reapplies it when new slider limits arrive.
     */
    private int spin1IntervalValue;
    
    
    /**
     * Four thumbnail players in TH_GRP order. refreshPlayerSize sizes entry 0 from input 1, entry
     * 1 from input 2, entry 2 from the routed input and entry 3 from the preview input.
     */
    private  ThumbnailPlayer thPlayer[];
    protected CheckBox2 thChk[];

    private JPanel pnlPlayerContainer;  
    
    /**
     * activeThCount is -1 before the first layout and afterwards the number of checked thumbnails;
     * activeThIndex is the player shown alone when exactly one is checked.
     */
    int activeThCount, activeThIndex;

    /**
     * Checked state of each thumbnail box, 0 or 1. The user sets it through SelectionListenerImpl,
     * and updateThCheck clears it when the service turns a thumbnail off.
     */
    private int thChkVal[];

    /**
     * Busy state of each player from the last thDynaState array, -1 before the first one; a player
     * is resized only while its entry is 1.
     */
    private int[] thBusyState;  

    /**
     * Clean Switch enable from vCSOEnabled, -1 until received; setTabsEnabled combines it with
     * panelOpMode and csOption.
     */
    protected int panelCsEnabled = -1;

    protected int panelOpMode = -1;

    private int[] inputStatus;

    protected int csOption;


    /**
     * Hands thDynaState values from the adapter to PlayerStateUpdaterThread. It stays null in solo
     * mode, where newVal drops those values.
     */
    private MTQueue playerStateQueue;

    private PlayerStateUpdaterThread playerStateThread;

    /**
     * Loop condition of PlayerStateUpdaterThread, set before the thread starts and cleared in
     * removeConfigPanel.
     */
    private boolean running;

    /**
     * Firmware version encoded as major * 100 + middle * 10 + minor, e.g. 1.2.0 gives 120; it is
     * 100 until notifyAllDataArrived reads it. Above 100 the carrier-detect row is removed and the
     * duration slider is shown. From 120 a Preview Output tab and the preview input lookup appear.
     * From 140 the duration slider of position 6 gets custom text.
     */
    private int fwVersion;

    private CheckBox2 chkCS;

    protected JTabbedPane switchPane;

    protected JPanel pnlReference;

    /**
     * Computed during field initialization through overridable methods. ASI_SIGNAL is the last
     * index of VALID_FORMATS and NO_SIGNAL is one past it, so a list of 15 formats gives 14 and
     * 15.
     */
    protected final int ASI_SIGNAL = getASISignalIndex();
    protected final int NO_SIGNAL = getNoSignalIndex();

    protected JTabbedPane paneOptions;

   


    /**
     * Builds the whole panel in a fixed order. State arrays and listeners are created first
     * because the setup methods use them. Every widget that newVal touches (pnlSwitch,
     * globalAlarms, csOptionPanel, lblStatus, thChk, thPlayer and the rest) is created here, so
     * data handling relies on this method having run to the end. The thumbnail state thread starts
     * last, once all of those exist.
     */
    protected void initComponents() {

        initCollapseableLayout(21, 25, 1, 3, 0, 16, new double[] { 15.0D, 20.0D, 5.0D, 80.0D }, new boolean[] { true,
                false,
                true,
                false });

        // Starts with 1.0 behaviour (carrier-detect row kept, duration slider hidden) until
        // notifyAllDataArrived reads the card's version.
        fwVersion = 100;

        // -1 marks that no thumbnail layout has been made yet; BackgroundPlayerPanelUI draws no
        // titles in that state.
        activeThCount = -1;
        // Starts at 0 rather than -1, so the check against -1 in newInfo always reapplies a value
        // to the slider (0 until dSwitchToRet_D arrives).
        spin1IntervalValue = 0;

        confirmationListener = new BeanConfirmationListenerImpl();
        
        selListener = new SelectionListenerImpl();

        // -1 until dAlarmMode arrives. Meanwhile BasicAlarmPanel.refreshAlarmMode keeps the input
        // 2 editors disabled, and the table shows the input 1 settings in brackets in the input 2
        // column.
        alarmMode = -1;
        useProgressBar = true;

        tabName = new JLabel();
        addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
        tabName.setHorizontalAlignment(JLabel.CENTER);

        DISPLAY_LINES = 6;

        // -1 until a row is chosen; the alarm tab change listener replaces -1 with row 0.
        selectedAlarmVideo = -1;
        selectedAlarmAudio = -1;

        thChkVal = new int[] { 0, 0, 0, 0 };

        lines = new int[] { 0, 0 };
        pixels = new int[] { 0, 0 };
        // Formats and statuses start unknown, so processTimingInput and refreshPlayerSize do
        // nothing and updateStatusLabel shows Video Error until both inputs have reported.
        workingFormat = new int[] { -1, -1};
        lastWorkingFormat = new int[] { -1, -1};
        inputStatus = new int[] { -1, -1 };

        outTiming = -1;
        inToRefTiming_Lines = new int[] { 0, 0 };

        inToRefTiming_Microsec = new double[] { 0, 0 };
        inToRefTiming = new double[] { 0, 0 };

        // Busy states start at -1, so the first thDynaState array of 0 and 1 values differs and
        // triggers refreshPlayerSize.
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

        // Adds the alarm control named by getAlarmControlName on row 15 of the tabs panel.
        addAlarmControl(tabsPanel, 15, 0, 1, 1, getAlarmControlName());
        
        
        // Solo mode gets no queue or thread, and newVal then ignores thDynaState values.
        if (!isSolo) {
            running = true;
            playerStateQueue = new MTQueue();
            playerStateThread = new PlayerStateUpdaterThread();
            playerStateThread.start();
        }        
        setSize(530, 530);

    }
    
    /**
     * Name passed to addAlarmControl in initComponents; subclasses can override it.
     */
    protected String getAlarmControlName() {
        
        return "HCO1821_66";
    }


    /**
     * Thumbnail tab: four players in a container with a null layout, which layoutThumbnailWindows
     * positions with setBounds, and four check boxes whose clicks reach SelectionListenerImpl. In
     * solo mode the tab is disabled. Any exception during construction is logged and the rest of
     * the tab is not built.
     */
    protected void setupThumbnail() {
        try {
            JPanel pnl = insertTab(10, "Thumbnail", 14, 2);
            if (isSolo)
                pnlTabs[10].setEnabled(false);

            JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);

            pnlPlayerContainer = new JPanel();
            pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());

            pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));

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
     * Control group of the Thumbnail tab: four service-bound check boxes for the thumbnail sources
     * and combos for mode, format, quality and refresh rate. chkTakeControl is not bound by
     * insertItem; its clicks go through SelectionListenerImpl to chProxyProcessorTake, and its
     * label is rewritten when dTakeStreamCtrlSlot arrives.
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
 
        chkTakeControl = new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]", 1, 1, 0, 0, false, null);
        chkTakeControl.addSelectionListener(selListener);
        pnlControl.add(chkTakeControl, new MTGridLayoutConstraint(3, 0, 1, 4));

    }

	/**
	 * Routes a row click to the editor refresh of the panel it came from; any other source is
	 * ignored.
	 */
	class AlarmSelectListenerImpl implements AlarmSelectListener {
		public void alarmSelected(AlarmsPanel source, int row) {
			if(source == pnlVideo){
				 refreshAlarmControl_V(row);

			}else if(source == pnlAudio){
				refreshAlarmControl_A(row);
			}//if
		}//alarmSelected
	}//class IMpl

	/**
	 * Audio Embed tab with the two output word length items; an exception while inserting them is
	 * discarded without logging.
	 */
	private void createAudioEmbedPanel(){
		try {
			JPanel pnl = insertTab(5, "Audio Embed", 10, 6);
			insertItem(pnl,"aWordLenOut1L","aWordLenOut1L_INFO",1,1,1,4,7);
			insertItem(pnl,"aWordLenOut2L","aWordLenOut2L_INFO",2,1,1,4,7);

		}catch(Exception ex){}
	}

	/**
	 * Factory tab with the load-factory item. The User Presets block is placed on row 17 of
	 * tabsPanel itself, outside the tabs, and holds the user mode combo, the load and save items
	 * and the Profiles button; actionPerformed handles that button by calling showProfile.
	 */
	private void setupPresetsPanel(){
		JPanel pnl = insertTab(14, "Factory", 10, 6);
		insertItem(pnl,"dLoadFactory","dLoadFactory_INFO",1,2,1,2, 18);
		JPanel x = new JPanel();
		x.setLayout(new MTGridLayout(4,2));
		tabsPanel.add(x, new MTGridLayoutConstraint(17, 0, 4,1));

		JLabel lbl = new JLabel("User Presets");
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));

		MTComboBox cmb = (MTComboBox)insertItem(x,"dUserMode","dUserMode_INFO",1,0,1,2, 7);
		try {
			cmb.setFramed(false);
			cmb.setCellsForComponents(0, 1);
			cmb.setUseInset(false);
		}catch(Exception e) { }
		insertItem(x,"dLoadConfig","dLoadConfig_INFO",2,0,1,1, 18);
		insertItem(x,"dSaveConfig","dSaveConfig_INFO",2,1,1,1, 18);

		btnProfiles = new JButton("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		x.add(btnProfiles, new MTGridLayoutConstraint(3, 0, 1,2));

	}
	/**
	 * Operation Mode tab: a choice bound to vFormatTypeIn that asks for confirmation through
	 * confirmationListener. The same key is also registered in setupProxyProcessors, so each new
	 * value reaches the adapter, which stores it in panelOpMode and reapplies the tab enabling.
	 */
	private void setupOpModePanel(){
        JPanel pnl = insertTab(3, "Operation Mode", 12, 6);
		chOpMode = (MTBChoice)insertItem(pnl,"vFormatTypeIn","vFormatTypeIn_INFO",2,2,2,2, 4);
		chOpMode.setBeanConfirmationListener(confirmationListener);
	}

	/**
	 * Draws the LCD background of the switch panel, and skips the whole paint while
	 * allDataInProgress is set so the bulk load does not repaint it for every value.
	 */
	protected class LCDPanelUI extends  PanelUI {
		LCDUI lcdUI = new LCDUI();
		@Override
		public void paint(Graphics g, JComponent c) {
			if(allDataInProgress) return;
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	/**
	 * Factory for the switch drawing. The default has two inputs; passing true to JPanelSwitch
	 * adds a third input column.
	 */
	protected JPanelSwitch createSwitchPanel(){
		return new JPanelSwitch(false);
	}

	/**
	 * Switch tab: the drawing panel, the Clean Switch check box, and a tabbed pane whose Select
	 * tab holds the bypass toggle group and the manual switch buttons. switchPane must exist
	 * before setConfigAutoPanel runs, and setPreviewOutputPanel later adds a tab to it too. Any
	 * exception here is discarded without logging.
	 */
	private void setupSwitchPanel(){
		JPanel pnl = insertTab(0, "Switch", 12, 20);
		try {
			pnlSwitch = createSwitchPanel();
			pnlSwitch.setUI(new LCDPanelUI());
			pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));


			chkCS = new CheckBox2("Clean Switch Enable",1,1,0,0,false,null);
			chkCS.addSelectionListener(selListener);
			pnl.add(chkCS, new MTGridLayoutConstraint(5, 0, 1, 10));

			switchPane = new JTabbedPane();
			switchPane.setFont(MTBeanConstants.fnt10);
			pnl.add(switchPane, new MTGridLayoutConstraint(6, 0, 5, 20));

			JPanel pnlSelect = new JPanel();
			switchPane.addTab("Select", pnlSelect);
			pnlSelect.setLayout(new MTGridLayout(5,5));
			// Bypass toggle group with this panel as its listener, so a click goes to select,
			// which asks for confirmation before sending vPayLoad; its labels come from newInfo.
			tglSwitch = new ToggleGroup(null,3,false,true);
			tglSwitch.addSelectionListener(this);
			pnlSelect.add(tglSwitch, new MTGridLayoutConstraint(0, 1, 1, 3));
			buildSwitchButtonsPanel(pnlSelect);

			setConfigAutoPanel();



			addInput3Note(pnl);
		}catch(Exception ex){}//try

	}//setupSwitchPanel

	/**
	 * Hook for a note under the switch drawing; it is empty here.
	 */
	protected void addInput3Note(JPanel pnl){
		// no note by default
    }


	/**
	 * Manual switch group: lock toggle buttons bound to vInput1Selection and vInput2Selection, the
	 * Take button handled by actionPerformed, and lblTake, which processTakeStatus fills with the
	 * countdown.
	 */
	protected void buildSwitchButtonsPanel(JPanel pnlSelect) {

		JPanel pnlEmty = new JPanel();
		pnlSelect.add(pnlEmty, new MTGridLayoutConstraint(1, 1, 3, 3));
		pnlEmty.setLayout(new MTGridLayout(10,10));

		JPanel pnlManual = createGroupPane(pnlEmty, "Manual switch", 4, 6, 0, 0, 7, 10);

		MTLockToggleButton t1 = (MTLockToggleButton)insertItem(pnlManual,"vInput1Selection","vInput1Selection_INFO",0,0,2,1,19);
		t1.setCategory(3);
		t1 =(MTLockToggleButton)insertItem(pnlManual,"vInput2Selection","vInput2Selection_INFO",2,0,2,1,19);
		t1.setCategory(4);
		btnTake = new JButton("Take");
		btnTake.addActionListener(this);
		pnlManual.add(btnTake, new MTGridLayoutConstraint(1, 2, 2, 3));
		lblTake = new JLabel();
		pnlManual.add(lblTake, new MTGridLayoutConstraint(3, 1, 1, 5));
	}

	/**
	 * Reference tab with avRefOrigin and dUrsType. SelectionListenerImpl reads avRefOrigin before
	 * enabling Clean Switch and refuses when its value is 3. Exceptions here are discarded.
	 */
	protected void setupReferencePanel(){
		try{
			pnlReference = insertTab(4, "Reference", 10, 6);
			insertItem(pnlReference,"avRefOrigin","avRefOrigin_INFO",1,1,3,4, 4);

			insertItem(pnlReference,"dUrsType","dUrsType_INFO",4,1,2,4, 4);
		}catch(Exception ex){}
	}
	/**
	 * Timing tab: two text labels that processTiming fills, the Output Timing combo bound to
	 * vVTiming, and pnlDisplay, which TimingDiaplyUI paints from the same computed values.
	 */
	private void setupTimingPanel(){
        JPanel pnl = insertTab(2,"Timing", 10, 8);
		JLabel lblT1 = new JLabel("Input 1 timing:");
		lblTIming1 = new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1, 2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1, 3));

		JLabel lblT2 = new JLabel("Input 2 timing:");
		lblTIming2 = new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1, 2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1, 3));

        MTComboBox cmb = (MTComboBox)insertItem(pnl, "vVTiming", "vVTiming_INFO", 8, 2, 1, 4, 7);
        cmb.setCellsForComponents(2, 2);
        try{cmb.setTitle("Output Timing");}catch(Exception ex){ log.error("setupTimingPanel",ex);}
		pnlDisplay = new JPanel();
        pnl.add(pnlDisplay, new MTGridLayoutConstraint(2,1 , 5, 6));
        pnlDisplay.setUI(new TimingDiaplyUI());
    }

    /**
     * Options tab holding the Clean Switch option panel. Key entry and cancel come back through
     * sendOptionKeyMessage and cancelOption; newVal sets its activated state from
     * dCleanSwitchStatus and its serial number from serialNumber.
     */
    protected void setupOptionPanel() {
        JPanel pnlOptions = insertTab(12,"Options", 1, 1);
		paneOptions = new JTabbedPane();
		pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);

		JPanel option2 = createTab(paneOptions,"Clean Switch Option",13, 1);
        csOptionPanel = new OptionPanel(10, 4, "Clean Switch activation", getOption1Text(), "Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.", "Clean Switch is Activated", "Clean Switch is not Activated");
        csOptionPanel.setOptionPanelListener(this);
        option2.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));
    }

    /**
     * Description shown in the option panel. It ends with a prompt for the card serial number,
     * which the panel receives separately through setSerialNumber.
     */
    protected String getOption1Text(){
		return "HCO-1821-OPT-CS(Clean Switch Option).\nHCO-1821-OPT-CS enables the Clean Switch option on the HCO-1821. It allows clean transitions between two video sources of the same format.\nFor additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Northwind Systems Customer Service at +1-555-010-0100, and specify card serial number: ";
    }

    /**
     * Sends the entered option key to dCleanSwitchKeys; calls from any other option panel are
     * ignored.
     */
    public void sendOptionKeyMessage(OptionPanel source, String key) {
        if (source == csOptionPanel) {
            sendProxyMessage("dCleanSwitchKeys", key);
        }
    }

    /**
     * Sends 1 to dCleanSwitchCancel when the Clean Switch option panel cancels; other panels are
     * ignored.
     */
    public void cancelOption(OptionPanel source) {
        if (source == csOptionPanel) {
            sendProxyMessage("dCleanSwitchCancel", new Integer(1));
        }
	}

        /**
         * Alarms tab with Video, Audio, Global and IN1 -> IN2 tabs. The Video and Audio tables
         * share two card-layout containers that hold one editor per input for each alarm kind.
         * Selecting a row shows the matching card and rebinds its editor to that alarm's keys.
         */
        private void setupAlarmsPanel(){

		JPanel pnl = insertTab(1,"Alarms", 1, 1);
		paneAlarms = new JTabbedPane();
		pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneAlarms.setFont(MTBeanConstants.fnt10);

		alarmClickListener = new AlarmSelectListenerImpl();

		////// VIDEO PANEL ///////
		pnlAlarmControlContainer1 = new JPanel();//main container
		pnlAlarmControlContainer2 = new JPanel();//main container

		pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
		pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());

		pnlVideo = new AlarmsPanel(alarmClickListener);
		pnlAudio = new AlarmsPanel(alarmClickListener);
		// Six video rows, each bound through INPUT_TGL_TO_PARAM_CONV with the enable and level
		// columns shown; addAlarm also registers the status, enable, level and LED keys of both
		// inputs.
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0],INPUT_NAMES_VID[0], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1],INPUT_NAMES_VID[1],  true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2],INPUT_NAMES_VID[2], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3],INPUT_NAMES_VID[3], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4],INPUT_NAMES_VID[4], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5],INPUT_NAMES_VID[5],  true, true);

		// j runs from 0 to 19 while i runs from 7 to 26, so audio row j uses parameter position 7
		// + j.
		int i = 7, j=0 ;
		for(; i < 27; i++, j++){//1st audio command
			pnlAudio.model.addAlarm(i, INPUT_NAMES_AUD[j], true, true);
		}
		paneAlarms.addTab("Video", pnlVideo);
		paneAlarms.addTab("Audio", pnlAudio);
		// globalAlarms is created here and used by newVal for vFormatTypeIn, so this setup must
		// have run before values arrive.
		paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());
		try{
			JPanel pnlMode = new JPanel();
			pnlMode.setLayout(new MTGridLayout(10,6));
			paneAlarms.addTab("IN1 -> IN2", pnlMode);
			chkAlarmMode = (MTCheckBox)insertItem(pnlMode, "dAlarmMode", "dAlarmMode_INFO", 1, 1, 1, 4, 2);
			chkAlarmMode.setBeanConfirmationListener(confirmationListener);

		}catch(Exception ex){

		}
		
		// On each switch to Video or Audio, the shared containers move into that tab's border
		// panels, the stored row is reselected and its editors are rebound. The video row is reset
		// to 0 when it is unset or past the end, because refreshPnlVideoList can shorten the list
		// by one; the audio list never shrinks, so only -1 is replaced. Selecting Global or IN1 ->
		// IN2 leaves the containers where they are.
		paneAlarms.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ch) {
				int idx = paneAlarms.getSelectedIndex();
				if(idx == 0){
					pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					if(selectedAlarmVideo == -1 || selectedAlarmVideo >= pnlVideo.model.list.size())
						selectedAlarmVideo = 0;
					pnlVideo.table.setRowSelectionInterval(selectedAlarmVideo, selectedAlarmVideo);
					refreshAlarmControl_V(selectedAlarmVideo);

				}else if(idx == 1){
					pnlAudio.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					if(selectedAlarmAudio == -1) selectedAlarmAudio = 0;
					pnlAudio.table.setRowSelectionInterval(selectedAlarmAudio, selectedAlarmAudio);
					refreshAlarmControl_A(selectedAlarmAudio);
				}
			}
		});

		//populate panel //////////////////
		basicPanel1_V = new LevelAlarmPanel();
		// The basic panels serve the Timing Error row, whose enable, LED and level widgets are
		// always shown disabled. refreshAlarmControl_V disables them again after each rebind,
		// because setParamIndex re-enables them through refreshAlarmMode.
		basicPanel1_V.chkEnable.setBeanEnabled(false);
		basicPanel1_V.cmbLedColor.setBeanEnabled(false);
		basicPanel1_V.rbLevel.setBeanEnabled(false);
		levelPanel1_V = new LevelAlarmPanel();
		durationPanel1_V= new DurationAlarmPanel();
		durationPanelCustom1_V= new DurationAlarmPanel2();
		thDurationPanel1_V = getThresholdDurationPanel();
		formatPanel1 = new FormatSelectionParameterPanel(0);

		basicPanel2_V = new LevelAlarmPanel();
		basicPanel2_V.chkEnable.setBeanEnabled(false);
		basicPanel2_V.cmbLedColor.setBeanEnabled(false);
		basicPanel2_V.rbLevel.setBeanEnabled(false);
		levelPanel2_V = new LevelAlarmPanel();
		durationPanel2_V= new DurationAlarmPanel();
		durationPanelCustom2_V= new DurationAlarmPanel2();
		thDurationPanel2_V = getThresholdDurationPanel();
		formatPanel2= new FormatSelectionParameterPanel(1);

		// These card names must match the ones refreshAlarmControl_V and refreshAlarmControl_A
		// pass to show.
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
		
		/////////////////////////
		pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
    }

		/**
		 * Factory for the threshold and duration editor, called once for each input; subclasses
		 * can return a variant.
		 */
		protected ThresholdDuration getThresholdDurationPanel(){
            return new ThresholdDuration();
		}

	/**
	 * When the firmware is not 1.0, the first video row (Carrier Detect) is removed from the model
	 * list, and refreshAlarmControl_V shifts row numbers by one to compensate. Each call removes
	 * the current first row.
	 */
	protected void refreshPnlVideoList(){
		if(fwVersion != 100){
			pnlVideo.model.list.remove(0);
		}
	}
	/**
	 * Reads the firmware data and encodes it as major * 100 + middle * 10 + minor, e.g. 1.2.5
	 * gives 125 and 2.0.0 gives 200, while any 1.0 version is fixed at 100 whatever its minor
	 * number. On RemoteException the error is logged and the previous value is returned.
	 */
	protected int getFirmwareVersion(){
		try{
				MTFirmwareData fwCard = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
				if(fwCard.major == 1 && fwCard.middle == 0)
					fwVersion = 100;
				else
					fwVersion = fwCard.major*100 + fwCard.middle*10 + fwCard.minor;
		}catch(RemoteException e){
			log.error("notifyAllDataArrived", e);
		}
		return fwVersion;
	}

	/**
	 * Runs the bulk load with allDataInProgress set, so painting and per-value processing are
	 * suppressed, then clears the flag and recomputes in order. The firmware version comes first
	 * because the video row list, the alarm editors and the Preview Output tab depend on it. Then
	 * come row 0 of the video table and its editors, timing, levels, meter streams, meter radios
	 * and alarm mode; finally the alarm status text is cleared.
	 */
	@Override
	protected void notifyAllDataArrived() {
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;
		fwVersion = getFirmwareVersion();
		refreshPnlVideoList();
		// Row 0 is selected explicitly because the list may just have lost its first row.
		pnlVideo.table.setRowSelectionInterval(0,0);
		refreshAlarmControl_V(0);
		processTiming();
		processAlarmLevel();
		processRTSPStrings();
		refreshAlmMMRadio(0);
		refreshAlmMMRadio(1);
		processAlarmMode();
		lblStatus.setText(null);
		setPreviewOutputPanel();    //********** default output panel
	}

    /**
     * Connects the Config Auto slider to dSwitchToRet_D: a selected value is sent at once, and the
     * last received value is returned on request; any other slider gets -1.
     */
    protected class RangeListenerImpl implements RangeControlledListener {

        public RangeListenerImpl() {
        }

        public void valueSelected(RangeControlledObject source, int value) {

            if (source == spin1Interval)
                sendProxyMessage("dSwitchToRet_D", new Integer(value));  
        }

        public int getLastReceivedValue(RangeControlledObject source) {

            if (source == spin1Interval)
                return spin1IntervalValue;

            return -1;
        }   
    }
	
	/**
	 * Config Auto tab: the vSwitchMode choice plus a send-only slider for the switch return delay.
	 * getCustomizedText produces the slider text, so it shows seconds up to 59 and minutes above.
	 */
	protected void setConfigAutoPanel(){
		JPanel pnlAuto=new JPanel();
    	switchPane.addTab( "Config Auto", pnlAuto );
    	pnlAuto.setLayout (new MTGridLayout(5,4));
    	insertItem(pnlAuto, "vSwitchMode", "vSwitchMode_INFO", 0, 1, 3, 2, 4);
    	spin1Interval= new Slider2(true, "Switch Return Duration (0 sec - 10 mn)", true, false, 1, 1, 0, 0, 1, 1);
		pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3, 0, 2, 4));
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		spin1Interval.getTextField().setEditable(false);
		 RangeListenerImpl rangeListsner= new RangeListenerImpl();
		 spin1Interval.addRangeControlledListener(rangeListsner);
		 spin1Interval.setCustomizedTextProvider(this);
	}
    
	/**
	 * From firmware 120, adds a Preview Output tab bound to vPreviewOutput, the key getPrevInput
	 * reads. The tab is added again on every call.
	 */
	protected void setPreviewOutputPanel(){
		if (fwVersion >= 120){
			JPanel pnlPreview=new JPanel();
		switchPane.addTab( "Preview Output", pnlPreview );
    	pnlPreview.setLayout (new MTGridLayout(6,4));
		insertItem_2(pnlPreview, "vPreviewOutput", "vPreviewOutput_INFO", 0, 1, 5, 2, 4);
		}
	}
	 
	/**
	 * Recomputes both inputs, then writes each label with the signs inverted: 2 lines and 0.5
	 * units become -2 line and -0.5 followed by the unit. Zero is printed as 0 explicitly so a
	 * label never shows -0. An input whose timing status color is gray gets Not applicable
	 * instead.
	 */
	protected void processTiming() {
		if (allDataInProgress) return;

		processTimingInput(0);
		processTimingInput(1);

        String text;
        if (getColor(timingAlarm1) == Color.GRAY) 
        	text = "Not applicable";
        else
        	text = ((inToRefTiming_Lines[0] == 0) ? "0" : String.valueOf(-inToRefTiming_Lines[0]))+" line and " +
        		((inToRefTiming_Microsec[0] == 0) ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[0])) + " " +msec;
        lblTIming1.setText(text);

        if (getColor(timingAlarm2) == Color.GRAY) 
        	text = "Not applicable";
        else
        	text = ((inToRefTiming_Lines[1] == 0) ? "0" : String.valueOf(-inToRefTiming_Lines[1]))+" line and " +
        		((inToRefTiming_Microsec[1] == 0) ? "0" : decimalTimingFormat.format(-inToRefTiming_Microsec[1])) + " " +msec;
        lblTIming2.setText(text);
        pnlDisplay.repaint();
	}
	
	/**
	 * Calculates the timing of an input relative to the output timing set by the user.
	 *  - lines[], pixels[] : the input timing relative to the received reference.
	 *  - outTiming : index in TIMING_OUT[] of the output timing set by the user.
	 *  - NB_LINES_MAX[], NB_PIXELS_MAX[], SAMPLING_FREQ[]: numbers of lines and pixels per line
	 *    (with the blanking) and sampling frequency of each working format.
	 *
	 * Results, for the given input (0 = first, 1 = second):
	 *  - inToRefTiming_Lines[]: whole number of lines,
	 *  - inToRefTiming_Microsec[]: remaining fraction of a line converted to time,
	 *  - inToRefTiming[]: timing in lines, kept within half a frame around 0.
	 * Nothing is calculated when a working format is unknown (-1) or is not below ASI_SIGNAL.
	 */
	protected void processTimingInput(int input) {
		if ((workingFormat[input] == -1) || (workingFormat[inToOut] == -1) ) {
			return;
		}
		else if ((workingFormat[input] >= ASI_SIGNAL) || (workingFormat[inToOut] >= ASI_SIGNAL) ) 
			return;

		// Position of the input in pixels: with 1000 pixels per line, 2 lines and 300 pixels give
		// 2300.
		double count = (double) lines[input]  * NB_PIXELS_MAX[workingFormat[input]] + (double)pixels[input]; 
		// Converts the output offset into input pixels: offset lines times the output line length,
		// scaled by the ratio of the sampling frequencies. With offset -0.5, 1000 pixels per line
		// and equal frequencies this gives -500, so tmp below becomes (2300 + 500) / 1000 = 2.8
		// lines.
		double corr = TIMING_OUT[outTiming] * NB_PIXELS_MAX[workingFormat[inToOut]] * SAMPLING_FREQ[workingFormat[input]] / SAMPLING_FREQ[workingFormat[inToOut]];
		double tmp = (count - corr) / (double) NB_PIXELS_MAX[workingFormat[input]];
		// With 500 lines per frame, -1.5 first becomes 498.5 and then 498.5 - 500 = -1.5 again,
		// while 300 becomes -200.
		if (tmp < 0) tmp += (double) NB_LINES_MAX[workingFormat[input]];  			// test on negative values
		if (tmp > (double)NB_LINES_MAX[workingFormat[input]] / 2.0) tmp -= (double) NB_LINES_MAX[workingFormat[input]];
		// The cast truncates toward 0, so 2.8 gives 2 lines and -1.5 gives -1 line with a
		// remainder of -0.5; the remainder keeps the sign of tmp.
		inToRefTiming_Lines[input] = (int)tmp;
		// Remainder in pixels divided by the sampling frequency: 0.8 of a 1000 pixel line at a
		// frequency of 100 gives 8 time units.
		inToRefTiming_Microsec[input] = (tmp-(double)inToRefTiming_Lines[input]) * NB_PIXELS_MAX[workingFormat[input]]/SAMPLING_FREQ[workingFormat[input]]; 
		inToRefTiming[input] = tmp;	
	}

	/**
	 * Repaints the switch drawing after a level, status or routing change, except during the bulk
	 * load.
	 */
	private void processAlarmLevel(){
    	if (allDataInProgress) return;
    		pnlSwitch.repaint();
    }
	
	/**
	 * Builds the status dashboard: local config, reference, one entry per input (a third only when
	 * createInput3Item returns one), bypass status and card health. The board is added to
	 * components so it receives updates. pnlDB is the right-hand slot in which showProgressBar
	 * alternates between pb and the board.
	 */
	private MTDashBoard3 createDashboard() {
    	MTDashBoard3 board=new MTDashBoard3();	    	  
    	DashItemStatus lc=new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
    	int[] cats=getInputFormatDashBoardCategories();  	
		DashItemInfo inVideo1=new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats);
		DashItemInfo inVideo2=new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats);
		DashItemInfo inVideo3=createInput3Item(cats);
		DashItemStatus diRef=new DashItemStatus("avRefStatus", "avRefStatus_INFO", 13);
		
        int[] catOpMode={ 25,25,24,0 };
		DashItemInfo dOpMode=new DashItemInfo("vBckBypassStatus", "vBckBypassStatus_INFO", catOpMode);
		DashItemStatus dFan = new DashItemStatus("vCardHealth", "vCardHealth_INFO", 76);
		
		if (inVideo3 == null)
			board.setCategories(new DashItemInterface[]{lc, diRef, inVideo1, inVideo2, dOpMode, dFan});
		else
			board.setCategories(new DashItemInterface[]{lc, diRef, inVideo1, inVideo2, inVideo3,  dOpMode, dFan});
        components.add(board);
        
        pnlDB = new JPanel();
        pnlDB.setLayout(new MTGridLayout(9, 1));
        addInsideRightPanel(pnlDB, new
                MTGridLayoutConstraint(0, 0, 3, 1));
         
        return board;
    }
	
	/**
	 * Hook for a third input entry on the dashboard; returning null keeps the board at two input
	 * entries.
	 */
	protected DashItemInfo createInput3Item(int[] cats){
		return null;
	}
	
    /**
     * Swaps the content of the dashboard slot while holding a lock on pnlDB. true puts pb in the
     * slot; false hides pb, puts dBoard back and has it reload all its data before relayout.
     */
    protected void showProgressBar(boolean b){
    	synchronized (pnlDB){
    		if (b){
    			pnlDB.removeAll();
    			pnlDB.add(pb, new MTGridLayoutConstraint(0, 0, 7, 1));
    			pnlDB.validate();
    			pnlDB.invalidate();
    			pb.invalidate();
    		}
    		else
    		{
    			pnlDB.removeAll();
    			if (pb!=null)pb.setVisible(false);	
    			pnlDB.add(dBoard, new MTGridLayoutConstraint(0, 0, 7, 1));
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
	 * Registers every key this panel consumes without a bound widget, all with the same
	 * Status_Choice_Adapter, so updates for timing, formats, routing, take, meters, thumbnails and
	 * the Clean Switch state all arrive in its newVal and newInfo. The take control keys use
	 * ChoiceProxyProcessor so chProxyProcessorTake can also send. The METER_ENABLED keys are
	 * registered here as well as on their check boxes in setupALM so meterStatus is kept up to
	 * date.
	 */
	protected void setupProxyProcessors() {
		Status_Choice_Adapter adapter = new Status_Choice_Adapter();
		GenericProxyProcessor pp = new GenericProxyProcessor("dLineTiming1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dLineTiming2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dPixelTiming1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dPixelTiming2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vVTiming", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vFormatInCh1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vFormatInCh2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("serialNumber", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("dCleanSwitchStatus", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vInputAlarm1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vInputAlarm2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vOutput1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPresIn1", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPresIn2", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPayLoad", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vTakeStatus", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vTakeCounter", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vFormatTypeIn", adapter);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("ALM_DYNAMIC_STATE", adapter);
		super.components.add(pp);
		
		GenericProxyProcessor rtspAlmStringPP = new GenericProxyProcessor("rtspURL_Audio", adapter);
		super.components.add(rtspAlmStringPP);
		
		for (int i = 0; i < METER_ENABLED.length; i++) {
			pp = new GenericProxyProcessor(METER_ENABLED[i], adapter);
			super.components.add(pp);
		}	
		
	    pp = new GenericProxyProcessor("dAlarmMode", adapter);  
	    super.components.add(pp);
		
		pp = new GenericProxyProcessor(TIMING_1_key, adapter);  
	    super.components.add(pp);
	    
		pp = new GenericProxyProcessor(TIMING_2_key, adapter);  
	    super.components.add(pp);
	    
		pp = new GenericProxyProcessor("dSwitchToRet_D", adapter);  
		super.components.add(pp); 
		
		chProxyProcessorTake = new ChoiceProxyProcessor("dTakeStreamCtrl", adapter);  
		super.components.add(chProxyProcessorTake);
		
		ChoiceProxyProcessor chProxyProcessorTake_SLOT=new ChoiceProxyProcessor("dTakeStreamCtrlSlot", adapter);
		super.components.add(chProxyProcessorTake_SLOT);
		
		//thumb
		pp = new GenericProxyProcessor("dThumbnailInput1", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailInput2", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailProgram", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dThumbnailPreview", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("rtspURL_Thumb", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_M", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vThumb_F", adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("thDynaState", adapter);
		super.components.add(pp);	
		
		//CSO
		  pp = new GenericProxyProcessor("vCSOEnabled", adapter);  
		  super.components.add(pp);
		  
	}

	/**
	 * Sends a SET for the key with the given value. A RemoteException is logged and dropped, so
	 * the caller gets no sign of failure.
	 */
	protected void sendProxyMessage(String key, Object val){
		try {
			proxy.setParameter(key, "SET", val);
		} catch (RemoteException rex) {
			log.error("sendProxyMessage", rex);
		}
	}

	/**
	 * Enables alarm tabs and pages from the operation mode. Only mode 0 enables the Video, Audio
	 * and IN1 -> IN2 alarm tabs and pages 4 and 5, plus pages 9 and 10 outside solo mode; mode 1
	 * also selects the Global tab. The Timing page additionally needs vCSOEnabled 1 and csOption
	 * 1, so mode 0 with Clean Switch off leaves Timing disabled. Mode -1, before the value
	 * arrives, disables the same tabs as mode 1 without switching tab.
	 */
	protected void setTabsEnabled(){
		boolean b = (panelOpMode==0);
		paneAlarms.setEnabledAt(0, b);	
		paneAlarms.setEnabledAt(1, b);	
		paneAlarms.setEnabledAt(3, b);	
		if (panelOpMode==1){
			paneAlarms.setSelectedIndex(2);
		}
		
		pnlTabs[4].setEnabled(b);
		pnlTabs[5].setEnabled(b);
		if (!isSolo){
			pnlTabs[9].setEnabled(b);
			pnlTabs[10].setEnabled(b);
		}
		pnlTabs[2].setEnabled(b & ((panelCsEnabled == 1) & (csOption==1)));
	}
    
    /**
     * Take is available only while the toggle group is at position 0. While a take is pending the
     * button turns red and the label counts down (counter 3 shows Take will cancel in 7 seconds);
     * otherwise the default control color returns and the label is cleared.
     */
    private void processTakeStatus() {
		btnTake.setEnabled (payLoad == 0);
		if (btnTake.isEnabled() && (takeStatus == 1)) {
			btnTake.setBackground(Color.RED);
			String text = "Take will cancel in " + (10 - takeCounter) + " seconds";
	    	lblTake.setText(text);
		}
		else {
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
			lblTake.setText(null);
		}
    }
    
    /**
     * Shows the Input 2 column of editors only in mode 0. In any other mode one set of editors
     * serves both inputs, so the first border is retitled Input 1&2. Skipped during the bulk load;
     * notifyAllDataArrived calls it afterwards.
     */
    private void processAlarmMode(){
    	if (allDataInProgress) return;
    	boolean in1In2 = (alarmMode == 0);
    	pnlVideo.borderPanel2.setVisible(in1In2);
    	pnlAudio.borderPanel2.setVisible(in1In2);
    	pnlVideo.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
    	pnlAudio.borderPanel1.setBorderTitle(in1In2 ? "Input 1" : "Input 1&2");
    }
    
    /**
     * Message for the bypass confirmation. The default text ignores selection; subclasses can
     * override this to vary the text per choice.
     */
    protected String getBypassConfirmationMessage(int selection) {
    String msg = "<html><font size=3>Are You sure you want to change this parameter?</font></html>";
    return msg;
    }
    
    /**
     * Handles the bypass toggle group. After OK, the new position is sent as vPayLoad directly
     * through the proxy. On cancel, updateValue(null) is called on the group and payLoad is left
     * untouched. Any exception is logged.
     */
    public void select (SelectableObject source, int selectedIndex) {
		try {
			if (source == tglSwitch) {
				if (JOptionPane.showConfirmDialog(this, getBypassConfirmationMessage(selectedIndex), "Confirmation",
						JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) 
					proxy.setParameter("vPayLoad", "SET", new Integer(selectedIndex));
				else
					tglSwitch.updateValue(null);
			}
		}
    	catch (Exception ex) {
    		log.error("select", ex);
    	}
	}
    
    /**
     * Copies the text of the chosen toggle into the header label above the right panel.
     */
    protected void tabSelected(Toggle t){
    	tabName.setText(t.getText());	
    }

    /**
     * Profiles opens the profile window and Take sends 1 to vTakeStatus. Any other source is
     * matched against the four reset buttons, and a match resets that meter's counter.
     */
    public void actionPerformed(ActionEvent e) {
    	if (e.getSource() == btnProfiles){
    		showProfile();
    	}
    	else if (e.getSource() == btnTake) {  
    		sendProxyMessage("vTakeStatus", new Integer(1));
    	} 
		else 
		{
			int idx = -1;
			for (int i = 0; i < 4; i++) {
				if (e.getSource() == btnReset[i]) {
					idx = i;
				}
			}
			if (idx != -1)
				vuMeters[idx].resetCounter();
		}
    }
    
    /**
     * Opens at most one profile window: it returns if one is already open, otherwise reads the
     * firmware data and, when present, creates the transfer panel for the current profile and five
     * user profiles. Exceptions are logged.
     */
    protected void showProfile(){
    	if (profiler!=null) return;
    	 try {
    	MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
    	if (fw!=null){
	    	profiler=new ProfileTransferPanel(super.proxy, this.getCardName(), true, new HCO1821_66.ProfileOwner(), fw);
	    	profiler.setProfilesList(new Integer[]{MTProfileData.CURRENT_PROFILE, 
	    			MTProfileData.USER1_PROFILE,
	    			MTProfileData.USER2_PROFILE,
	    			MTProfileData.USER3_PROFILE,
	    			MTProfileData.USER4_PROFILE,
	    			MTProfileData.USER5_PROFILE}, 
	    			new String[]{"Current", "User1", "User2", "User3", "User4", "User5"});
	    	profiler.setCompareExtraParameters(true);
	    	profiler.setVisible(true);
	    	profiler.setResizable(false);
	    	profiler.pack();
    	}
    	} catch (Exception e) {
    	log.error("showProfile", e);
    	}

    }
    
    public String getCardName(){
    	return "HCO1821";
    }

    /**
     * Owner callbacks for the profile window. Closing it clears profiler so another can open, and
     * isEquals reports every pair as equal while the window is open and unequal afterwards.
     */
    class ProfileOwner implements ProfileOwnerWindow{

		public void profileWIndowClosed() {
			profiler = null;
		}

		public boolean isEquals(Object currentData, Object compareData) {
			if (profiler == null) return false;
			return true;
		}
    }
   
	/**
	 * Points the output button at the routed input's format and updates which level panel is
	 * marked as connected.
	 */
	protected void refreshSwitchOutput(){
		pnlSwitch.setOutput(inToOut);
	}

	
	/**
	 * Single listener for every key registered in setupProxyProcessors. Most keys sit in one
	 * if/else chain. dAlarmMode and TIMING_1_key are tested by separate ifs, and TIMING_2_key
	 * starts a second chain that ends in the METER_ENABLED search. Keys handled in the first chain
	 * therefore also reach that search, find no meter name and change nothing.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener{
		public void newVal(String key,Object val){
			if (key == null)return;
			if (key.equals("vInputAlarm1")) {
				// Levels arrive as int[]; PanelLevelUI reads entries 0 and 1.
				pnlSwitch.setLevels(0,(int[])val);
				processAlarmLevel();
			}else if (key.equals("vInputAlarm2")) {
				pnlSwitch.setLevels(1,(int[])val);
				processAlarmLevel();
			
			}else if (key.equals("dLineTiming1")) {
				lines[0] = ((Integer)val).intValue();
				processTiming(); //lineTiming1
			}else if (key.equals("dLineTiming2")) {
				lines[1] = ((Integer)val).intValue();
				processTiming(); //lineTiming2
			}else if (key.equals("dPixelTiming1")) {
				pixels[0] = ((Integer)val).intValue();
				processTiming(); //PixelTiming1
			}else if (key.equals("dPixelTiming2")) {
				pixels[1] = ((Integer)val).intValue();
				processTiming(); //PixelTiming2
			}else if (key.equals("vVTiming")) {
				outTiming = ((Integer)val).intValue();
				processTiming();
			}else if (key.equals("vFormatInCh1")){
				int v = ((Integer)val).intValue();
				// Only an actual change acts. On a change to ASI the previous format is saved, or
				// 0 when it was unknown: format 5 followed by ASI leaves lastWorkingFormat at 5,
				// so the thumbnails keep that size.
				if(workingFormat[0] != v ){
					if(v == ASI_SIGNAL)
						lastWorkingFormat[0] = (workingFormat[0] == -1)?0 : workingFormat[0];
					workingFormat[0] = v;
					updateStatusLabel(0);
					processTiming();
					refreshPlayerSize();
				}
			}
			else if (key.equals("vFormatInCh2")) {
				int v = ((Integer)val).intValue();
				if(workingFormat[1] != v){
					if(v == ASI_SIGNAL) 
						lastWorkingFormat[1] = (workingFormat[1] == -1)?0 : workingFormat[1];
					workingFormat[1] = v;
					updateStatusLabel(1);
					processTiming();
					refreshPlayerSize();
				}
			}else if (key.equals("serialNumber")) {
				csOptionPanel.setSerialNumber((String)val);
			}
			else if (key.equals("dCleanSwitchStatus")) {
				// dCleanSwitchStatus 1 marks the option as activated; together with vCSOEnabled it
				// gates the Timing page.
				csOption = ((Integer)val).intValue();
				csOptionPanel.setOptionEnabled(csOption == 1);
				setTabsEnabled();
			}
			else if (key.equals("vOutput1")) {
				// A routing change moves the output display and changes which input the timing
				// correction, the program thumbnail and the preview input refer to.
				inToOut = ((Integer)val).intValue();
				refreshSwitchOutput();
				processAlarmLevel();
				processTiming();
				refreshPlayerSize();
			}
			//status values
			else if (key.equals("vPresIn1")) {
				// The input status sets the error color of the input button: values at or above
				// NO_SIGNAL show red.
				int value=((Integer)val).intValue();
				inputStatus[0] = value;
				updateStatusLabel(0);
				processAlarmLevel();
				processTiming();
				
			}else if (key.equals("vPresIn2")) {
				int value=((Integer)val).intValue();
				inputStatus[1] = value;
				updateStatusLabel(1);
				processAlarmLevel();
				processTiming();
				
			}else if (key.equals("vPayLoad")) {
				payLoad = ((Integer)val).intValue();
				// Echoes the service value into the toggle group so it shows the active position.
				tglSwitch.updateValue(new int[]{payLoad});
				processTakeStatus();
			}else if (key.equals("vTakeStatus")) {
				takeStatus = ((Integer)val).intValue();
				processTakeStatus();
			}else if (key.equals("vTakeCounter")) {
				takeCounter = ((Integer)val).intValue();
				processTakeStatus();
			}else if (key.equals("vFormatTypeIn")) {
				// Operation mode: reapplies tab enabling and updates the Global alarms tab. The
				// global table model and renderer also read panelOpMode on each repaint.
				panelOpMode = ((Integer)val).intValue();
				setTabsEnabled();
				globalAlarms.updateASIMode();
				
			}else if (key.equals("vCSOEnabled")) {
				// Shows the Clean Switch enable reported by the service, then reapplies tab
				// enabling and calls the reference warning hook.
				panelCsEnabled = ((Integer)val).intValue();
				chkCS.updateIndex(panelCsEnabled);
				setTabsEnabled();
				updateReferenceWarnLabel();
				
			}
			else if (key.equals("ALM_DYNAMIC_STATE")) {
				// Expects a two-element array with the text in 0 and a Boolean in 1. The text is
				// shown in red under the meters while the flag is true and cleared otherwise; any
				// other shape is ignored.
				Object x[] = (Object[])val;
				if(x != null && x.length == 2){
					if(((Boolean)x[1]).booleanValue()){
						lblStatus.setText(x[0].toString());
					}
					else
					{
						lblStatus.setText(null);
					}
				}
			}else if (key.equals("rtspURL_Audio")) {
				// Stream URLs for the RALM meters, two per audio group, read by initRalms.
				rtspStrings = (String[])val;
				processRTSPStrings();
			}
			
			if (key.equals("dAlarmMode")){
				alarmMode = ((Integer)val).intValue();
				processAlarmMode();
			}			
			
			if (key.equals(TIMING_1_key)){
				timingAlarm1 = ((Integer)val).intValue();
				processTiming();	
			}
			
			if (key.equals(TIMING_2_key)){
				timingAlarm2 = ((Integer)val).intValue();
				processTiming();	
			}
			else if (key.equals("dSwitchToRet_D")){
				// Shows the value, then overrides the slider text with getIntervalStr (75 shows
				// 16mn) and keeps the value for getLastReceivedValue.
				spin1Interval.updateValue(((Integer)val).intValue());
				int x = ((Integer)val).intValue();
				spin1Interval.setStringValue(getIntervalStr(x));
				spin1IntervalValue = x;
			}	
			
			else if (key.equals("dTakeStreamCtrl")){
				chkTakeControl.updateValue(new int[]{((Integer)val).intValue()});
			}
			else if (key.equals("dTakeStreamCtrlSlot")){
				int x = ((Integer)val).intValue();
				// Slot 0 is shown as NONE and any other number as it is.
				chkTakeControl.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ " + ((x == 0)?"NONE" : String.valueOf(x))+" ]");
			}
			else if (key.equals("dThumbnailInput1")){
				int x = ((Integer)val).intValue();
				// Shows the state reported by the service. updateThCheck acts only when the
				// service reports 0 for a thumbnail the user had turned on: it clears the
				// thumbnail locally and lays the players out again.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			}
			else if (key.equals("dThumbnailInput2")){
				int x = ((Integer)val).intValue();
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			}
			else if (key.equals("dThumbnailProgram")){
				int x = ((Integer)val).intValue();
				thChk[2].updateGui(null, null, x == 1);
				updateThCheck(2, x);
			}
			else if (key.equals("dThumbnailPreview")){
				int x = ((Integer)val).intValue();
				thChk[3].updateGui(null, null, x == 1);
				updateThCheck(3, x);
			}
			else if (key.equals("rtspURL_Thumb")){
				// Four URLs, one per player in TH_GRP order; a shorter array throws.
				String[] v1 = (String[])val;	
				thPlayer[0].setURL(v1[0]);
				thPlayer[1].setURL(v1[1]);
				thPlayer[2].setURL(v1[2]);
				thPlayer[3].setURL(v1[3]);			
			}
			else if (key.equals("vThumb_F")){
				int v = ((Integer)val).intValue();
				// A new thumbnail format resizes the busy players; repeated values are ignored.
				if(thumbSize != v){
					thumbSize = v;
					refreshPlayerSize();
				}			
			}
			else if (key.equals("thDynaState")){
				// Passed on to the updater thread rather than handled here; a send error is
				// logged.
				if(playerStateQueue != null){
					try {playerStateQueue.send(val);} catch (Exception e) { log.error("newData",e);}
				}
			}
			
			else {
				// Meter enable keys: a changed value updates meterStatus, then the pair assignment
				// and both radio pairs are recomputed.
				int idx = -1;
				for(int i=0;i<METER_ENABLED.length;i++){
					if (key.equals(METER_ENABLED[i])){
						idx = i;
						break;
					}
				}
				if(idx != -1){
					int value = ((Integer)val).intValue();
					if(meterStatus[idx] != value){
						meterStatus[idx] = value;
						processRTSPStrings();
						refreshAlmMMRadio(0);
						refreshAlmMMRadio(1);
					}
					
				}
			}
			
			
		}
		
		/**
		 * Receives choice and range descriptions. The bypass labels go to the toggle group. The
		 * slider limits for the return delay are applied and then the last value is reapplied. The
		 * active state goes to the Clean Switch check box.
		 */
		public void newInfo(String key,Object val){
			if (key == null)return;
			if (key.equals("vPayLoad")) {
				MTChoiceInfo chInfo = (MTChoiceInfo)val;
				String labels[] = new String[chInfo.choices.length];
				for(int i=0;i<labels.length;i++){
					labels[i] = chInfo.choices[i].label;
				}
				tglSwitch.updateGui(labels, null, true);
			}
			else if (key.equals("dSwitchToRet_D")){
				MTSliderInfo sl = (MTSliderInfo)val;
				spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
				if(spin1IntervalValue != -1){
					spin1Interval.updateValue(spin1IntervalValue);
				}
			}
			else if (key.equals("vCSOEnabled")) {
				MTChoiceInfo chInfo = (MTChoiceInfo)val;
				chkCS.updateGui(null, null, chInfo.isActive);
			}
			
		}

	}

    /**
     * Column header with the input name above an InputTableHeader strip; the same panel is
     * returned for every call.
     */
    class TitleTableHeaderRenderer implements TableCellRenderer {
        JPanel pnl = new JPanel();

        TitleTableHeaderRenderer(String input) {
            pnl.setLayout(new MTGridLayout(2, 1));
            JLabel lblInput1 = new JLabel(input);
            lblInput1.setHorizontalAlignment(SwingConstants.CENTER);
            lblInput1.setFont(MTBeanConstants.fnt10);
            pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));

            JPanel pnlEL1 = new InputTableHeader();
            pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            return pnl;
        }
    }
    
	/**
	 * Alarm tab body: a table of StatusItems, the selected alarm's name, and two border panels for
	 * Input 1 and Input 2, into which addPanels puts the shared editor containers.
	 */
	public class AlarmsPanel extends JPanel {
		JTable table;
		public AlarmsTableModel model;
		JLabel lblAlarmControlName;
		
		AlarmSelectListener listener;
		MTGenericPanel.InsetBorderedPanel borderPanel1;
		MTGenericPanel.InsetBorderedPanel borderPanel2;
		
		AlarmsPanel(AlarmSelectListener listener) {
			
			this.listener = listener;
			
			this.setLayout(new MTGridLayout(20,2));

			
			model = new AlarmsTableModel();
			table = new JTable(model);
			// Column order is fixed because the renderers and header renderers are set on columns
			// 1 and 2 by index.
			table.getTableHeader().setReorderingAllowed(false);  

			JTableHeader th = table.getTableHeader();
			// A header height of 30 leaves room for the two-row TitleTableHeaderRenderer.
			th.setPreferredSize(new Dimension(th.getPreferredSize().width,30));
						
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("INPUT 1");			
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer("INPUT 2");			
			table.getColumnModel().getColumn(2).setHeaderRenderer(tableHeadRend2);
			
			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
						
			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0,0,10,2));
			
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					clickEvent();
				}
			});
		
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10,0,1,2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);
			
			
			
			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5,5,5,"Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5,5,5,"Input 2");			
			borderPanel1.setLayout(new MTGridLayout(1,1));
			borderPanel2.setLayout(new MTGridLayout(1,1));	
			
			
			add(borderPanel1 , new MTGridLayoutConstraint(11,0,9,1));
			add(borderPanel2, new MTGridLayoutConstraint(11,1,9,1));	
		}

		void setAlarmName(String txt) {
			lblAlarmControlName.setText(txt);
		}
		
		/**
		 * Adds the shared containers to this panel's border panels. Because a Swing component has
		 * one parent, this removes them from the other alarm tab. Called on tab change and at the
		 * end of setupAlarmsPanel.
		 */
		void addPanels(JPanel p1, JPanel p2) {
			borderPanel1.add(p1 , new MTGridLayoutConstraint(0,0,1,1));	
			borderPanel2.add(p2, new MTGridLayoutConstraint(0,0,1,1));			
		
			borderPanel1.validate();
			borderPanel1.invalidate();
			borderPanel2.validate();
			borderPanel2.invalidate();
			p1.validate();
			p2.validate();
		}
		
		/**
		 * Reports the selected row to the listener, which removeConfigPanel sets to null. For the
		 * video table it also reapplies the Input 2 column visibility from alarmMode.
		 */
		void clickEvent() {
			int row = table.getSelectedRow();
			if(row != -1){
				if(listener != null )
					listener.alarmSelected(this, row);
				if(pnlVideo == this)
					borderPanel2.setVisible(alarmMode == 0);
			}
		}
	}

    /**
     * Keeps one StatusItem per row in list, and acessMap maps each of the row's eight keys to that
     * item. Status keys go to components to be monitored; enable, level and LED keys go to
     * beansCloned. Any update rewrites the item and repaints only its row.
     */
    public class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {
        public ArrayList list = new ArrayList();
        HashMap acessMap = new HashMap();

        AlarmsTableModel() {
        }

        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            return list.size();
        }

        public String getColumnName(int col) {
            if (col == 0) {
                return "Parameter";
            }
            return null;
        }

        /**
         * Column 0 shows the title; columns 1 and 2 return the whole item so AlarmCellRenderer can
         * pick the fields for its input.
         */
        public Object getValueAt(int row, int col) {
            StatusItem stItem = (StatusItem) list.get(row);
            if (stItem == null) {
                return null;
            }

            if (col == 0) {
                return stItem.title;
            } else {
                return stItem;
            }
        }

        /**
         * Every mapped key carries an Integer; unknown keys are ignored.
         */
        public void newVal(String key, Object val) {
            StatusItem stItem = (StatusItem) acessMap.get(key);
            if (stItem != null) {
                int value = ((Integer) val).intValue();
                stItem.processMsg(key, value);

                int row = list.indexOf(stItem);
                if (row != -1)
                    fireTableRowsUpdated(row, row);
            }
        }

        public void newInfo(String key, Object val) {
        }

        /**
         * Registers the status, enable, level and LED keys for both inputs, each built as
         * INPUT_PREFIX[n] + PARAMS_X[alarmIndex]. All eight point to the same StatusItem, so video
         * row 4 (position 5) receives updates for both inputs.
         */
        void addAlarm(int alarmIndex, String title, boolean showEnable, boolean showLevel) {
            StatusItem stItem = new StatusItem(title, alarmIndex);
            stItem.setShowLevel(showLevel);
            stItem.setShowEnable(showEnable);
            list.add(stItem);

            GenericProxyProcessor pp = new GenericProxyProcessor(INPUT_PREFIX[0]
                    + PARAMS_ST[alarmIndex], this);
            components.add(pp);
            acessMap.put(INPUT_PREFIX[0]
                    + PARAMS_ST[alarmIndex], stItem);


            pp = new GenericProxyProcessor(INPUT_PREFIX[1]
                    + PARAMS_ST[alarmIndex], this);
            components.add(pp);
            acessMap.put(INPUT_PREFIX[1]
                    + PARAMS_ST[alarmIndex], stItem);


            pp = new GenericProxyProcessor(INPUT_PREFIX[0]
                    + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0]
                    + PARAMS_E[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[0]
                    + PARAMS_E[alarmIndex], stItem);

            pp = new GenericProxyProcessor(INPUT_PREFIX[1]
                    + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1]
                    + PARAMS_E[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[1]
                    + PARAMS_E[alarmIndex], stItem);


            pp = new GenericProxyProcessor(INPUT_PREFIX[0]
                    + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0]
                    + PARAMS_LEVEL[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[0]
                    + PARAMS_LEVEL[alarmIndex], stItem);

            pp = new GenericProxyProcessor(INPUT_PREFIX[1]
                    + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1]
                    + PARAMS_LEVEL[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[1]
                    + PARAMS_LEVEL[alarmIndex], stItem);


            pp = new GenericProxyProcessor(INPUT_PREFIX[0]
                    + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0]
                    + PARAMS_LED[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[0]
                    + PARAMS_LED[alarmIndex], stItem);

            pp = new GenericProxyProcessor(INPUT_PREFIX[1]
                    + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1]
                    + PARAMS_LED[alarmIndex], pp);
            acessMap.put(INPUT_PREFIX[1]
                    + PARAMS_LED[alarmIndex], stItem);

        }
    }

    /**
     * Latest values of one alarm row: fields ending in 1 are for input 1 and fields ending in 2
     * for input 2. processMsg decides which field a key updates.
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

        StatusItem(String title, int alarmIndex) {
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
         * Compares the key against the eight keys rebuilt from alarmIndex and stores the value in
         * the first match; any other key leaves the item unchanged.
         */
        void processMsg(String key, int value) {
            if (key.equals(INPUT_PREFIX[0]
                    + PARAMS_ST[alarmIndex])) {
                current1 = value;
            } else if (key.equals(INPUT_PREFIX[0]
                    + PARAMS_E[alarmIndex])) {
                enable1 = value;
            } else if (key.equals(INPUT_PREFIX[0]
                    + PARAMS_LEVEL[alarmIndex])) {
                level1 = value;
            } else if (key.equals(INPUT_PREFIX[1]
                    + PARAMS_ST[alarmIndex])) {
                current2 = value;
            } else if (key.equals(INPUT_PREFIX[1]
                    + PARAMS_E[alarmIndex])) {
                enable2 = value;
            } else if (key.equals(INPUT_PREFIX[1]
                    + PARAMS_LEVEL[alarmIndex])) {
                level2 = value;
            } else if (key.equals(INPUT_PREFIX[0]
                    + PARAMS_LED[alarmIndex])) {
                led1 = value;
            } else if (key.equals(INPUT_PREFIX[1]
                    + PARAMS_LED[alarmIndex])) {
                led2 = value;
            }

        }

        public String toString() {
            return "StatusItem " + current1 + ", " + current2 + ", " + enable1 + ", " + enable2 + ", " + level1 + ", " + level2;
        }
    }

    /**
     * Reusable editor with enable and LED widgets. setParamIndex rebinds the same widgets to
     * another alarm's keys, so one instance serves every row of its kind. in is the input (0, 1,
     * or another value for unprefixed keys) and idxParam the parameter position; both are -1 until
     * the first binding.
     */
    class BasicAlarmPanel extends JPanel {
        MTCheckBox chkEnable;

        protected int idxParam = -1;
        protected int in = -1;

        MTComboBox cmbLedColor;

        BasicAlarmPanel() {
            setLayout(new MTGridLayout(6 + BASIC_ALARM_OFFSET, 5));

            chkEnable = new MTCheckBox();
            add(chkEnable, new MTGridLayoutConstraint(0, 0, 1, 2));

            cmbLedColor = new MTComboBox();
            add(cmbLedColor, new MTGridLayoutConstraint(5 + BASIC_ALARM_OFFSET, 0, 1, 5));

            try {
                chkEnable.setDescription("Enable");
                chkEnable.setFramed(false);
                cmbLedColor.setCellsForComponents(2, 3);
                cmbLedColor.setFramed(false);
                cmbLedColor.setUseInset(false);
            } catch (Exception e) {
            }
        }

        /**
         * Rebinds for the given input and position. A null entry in a key array leaves that widget
         * on its previous binding. Ends by applying the enable rule for the input.
         */
        protected void setParamIndex(int input, int index) {
            idxParam = index;
            in = input;

            if (PARAMS_E[index] != null)
                assignParameter1(chkEnable, getMyKey(PARAMS_E), getMyKey(PARAMS_E_INFO));
            if (PARAMS_LED[index] != null)
                assignParameter1(cmbLedColor, getMyKey(PARAMS_LED), getMyKey(PARAMS_LED_INFO));

            refreshAlarmMode();
        }

        /**
         * Rebinding sequence: set the new key and info key, register both in beans, set the proxy,
         * then call processAllData and processUpdate so the widget shows the new parameter's
         * stored value at once. Errors are logged and the rest of the sequence is skipped.
         */
        protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo) {
            if (pp == null)
                return;

            try {
                pp.setParamID(key);
                pp.setParamIDInfo(keyInfo);

                beans.put(key, pp);
                beans.put(keyInfo, pp);
                pp.setProxy(proxy);
                pp.processAllData();
                pp.processUpdate(key);
            } catch (Exception e) {
                log.error("assignParameter1", e);
            }
        }

        /**
         * Same sequence for range processors, which take only the main key; exceptions propagate
         * to the caller.
         */
        protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo) {
            if (pp == null)
                return;

            pp.setParameterID(key);

            beans.put(key, pp);
            beans.put(keyInfo, pp);
            pp.setProxy(proxy);
            pp.processAllData();
            pp.processUpdate(key);
        }

        /**
         * Key for this editor. Input 0 or 1 adds INPUT_PREFIX[in], so in 1 with idxParam 5 gives
         * INPUT_PREFIX[1] + params[5]; any other input uses the bare entry.
         */
        protected String getMyKey(String[] params) {
            if (in == 0 || in == 1) {
                return INPUT_PREFIX[in] + params[idxParam];
            }

            return params[idxParam];
        }

        /**
         * Filters callbacks: a listener can receive keys for other positions, and only the key for
         * the current input and position matches. A null entry never matches.
         */
        protected boolean isCorrectKey(String[] params, String key) {
            if (params[idxParam] == null) {
                return false;
            }

            String myKey = getMyKey(params);
            return key.equals(myKey);
        }

        /**
         * Input 0 editors are always enabled. Input 1 editors are enabled only when alarmMode is
         * 0, so they stay disabled while it is -1 or a shared mode.
         */
        protected void refreshAlarmMode() {
            setBeanEnabled(in == 0 || alarmMode == 0);
        }

        protected void setBeanEnabled(boolean b) {
            chkEnable.setBeanEnabled(b);
            cmbLedColor.setBeanEnabled(b);
        }

        protected void cleanUp() {
            cleanUp(chkEnable);
            cleanUp(cmbLedColor);
        }

        protected void cleanUp(ProxyProcessor pp) {
            if (pp != null) {
                pp.killIt();
                pp = null;
            }
        }

        protected void cleanUp(Slider2 slider) {
            if (slider != null) {
                slider.killIt();
                slider = null;
            }
        }


        protected void cleanUp(Slider3 slider) {
            if (slider != null) {
                slider.killIt();
                slider = null;
            }
        }
    }

    /**
     * Adds a level combo next to the enable check box; it is bound to PARAMS_LEVEL when that entry
     * is present.
     */
    class LevelAlarmPanel extends BasicAlarmPanel {
        MTComboBox rbLevel = new MTComboBox();

        LevelAlarmPanel() {
            super();

            try {
                rbLevel.setCellsForComponents(2, 3);
            } catch (Exception ex) {
                log.error("LevelAlarmPanel", ex);
            }

            add(rbLevel, new MTGridLayoutConstraint(0, 2, 1, 3));

            try {
                rbLevel.setFramed(false);
                rbLevel.setUseInset(false);
            } catch (Exception e) {
            }
        }

        /**
         * The base call applies the enable rule through the overridden setBeanEnabled, so rbLevel
         * gets its enabled state before it is rebound.
         */
        protected void setParamIndex(int input, int index) {
            super.setParamIndex(input, index);
            if (PARAMS_LEVEL[index] != null)
                assignParameter1(rbLevel, getMyKey(PARAMS_LEVEL), getMyKey(PARAMS_LEVEL_INFO));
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
     * Adds a duration slider. pp_Duration starts on input 0's key for position 1 and is added to
     * components at construction. setParamIndex then moves it to the current alarm's duration key,
     * and the slider's limits and values arrive through this panel's newInfo and newVal.
     */
    class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener, ProxyProcessorListener {
        RangeProxyProcessor pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0]
                + PARAMS_D[1], this);

        Slider2 sldrDuration;
        int durationValue;

        DurationAlarmPanel() {
            super();
            components.add(pp_Duration);
            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
            add(sldrDuration, new MTGridLayoutConstraint(1, 0, 2, 5));
            sldrDuration.addRangeControlledListener(this);
        }

        protected void setParamIndex(int input, int index) {
            super.setParamIndex(input, index);
            if (PARAMS_D[index] != null)
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
        }

        /**
         * Sends the slider value to the duration key of the current input and position.
         */
        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
            }
        }

        /**
         * durationValue is written only by DurationAlarmPanel2; in this class it stays 0.
         */
        public int getLastReceivedValue(RangeControlledObject source) {
            if (source == sldrDuration) {
                return durationValue;
            }
            return -1;
        }

        /**
         * Ignores calls before the first rebinding, and updates slider limits only for the current
         * duration key.
         */
        public void newInfo(String key, Object val) {
            if (idxParam == -1 || key == null)
                return;
            if (val instanceof MTSliderInfo) {
                MTSliderInfo sl = (MTSliderInfo) val;

                if (isCorrectKey(PARAMS_D, key)) {
                    sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                }
            }
        }

        public void newVal(String key, Object val) {
            if (idxParam == -1 || key == null)
                return;

            if (isCorrectKey(PARAMS_D, key)) {
                sldrDuration.updateValue(((Integer) val).intValue());
            }
        }

        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            sldrDuration.setBeanEnabled(b);
        }

        /**
         * Releases the slider and its processor before the inherited widgets.
         */
        protected void cleanUp() {
            cleanUp(sldrDuration);
            cleanUp(pp_Duration);
            super.cleanUp();
        }
    }

    /**
     * Duration editor whose slider only sends, and which shows text from getDurationSecValue
     * instead of raw numbers; refreshAlarmControl_V uses it for the Carrier Detect and Video Error
     * rows.
     */
    class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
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

        public void newVal(String key, Object val) {
            if (idxParam == -1 || key == null)
                return;

            if (isCorrectKey(PARAMS_D, key)) {
                int v = ((Integer) val).intValue();

                // Values above 13 are shown as 13, which reads 5, and the capped value is what
                // getLastReceivedValue returns.
                if (v > 13)
                    v = 13;

                sldrDuration.updateValue(v);
                sldrDuration.setStringValue(getDurationSecValue(v));

                durationValue = v;
            }
        }
    }
    /**
     * Values 0 to 8 map to the DURATION_CONST texts (2 gives 0.100). Above 8 the text is whole
     * seconds, so 9 gives 1 and 13 gives 5. A negative value throws.
     */
    private static String getDurationSecValue(int value) {
        if (value > 8)
            return String.valueOf(value - 8);
        else
            return DURATION_CONST[value];
    }

    //--------------------------------------------------------------------------------------------------------------------

    //panel with threshold and duration sliders
    protected class ThresholdDuration extends LevelAlarmPanel implements RangeControlledListener,
            ProxyProcessorListener, CustomizedTextProvider {

        /**
         * Threshold processor and slider, bound to PARAMS_V. Like pp_Duration, the processor
         * starts on an input 0 key (position 5) and setParamIndex moves it.
         */
        RangeProxyProcessor pp_Threshold;
        Slider2 sldrThreshold;
        RangeProxyProcessor pp_Duration = new RangeProxyProcessor(HCO1821_0066Interface.INPUT_PREFIX[0]
                + HCO1821_0066Interface.PARAMS_D[1], this);
        protected Slider2 sldrDuration;
        protected int durVal;

        /**
         * Both processors are added to components at construction. The threshold slider sits on
         * row 1 and the duration slider on row 3; both send through valueSelected.
         */
        protected ThresholdDuration() {
            super();
            HCO1821_66.this.components.add(pp_Duration);
            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
            add(sldrDuration, new MTGridLayoutConstraint(3, 0, 2, 5));

            pp_Threshold = new RangeProxyProcessor(HCO1821_0066Interface.INPUT_PREFIX[0]
                    + HCO1821_0066Interface.PARAMS_V[5], this);
            HCO1821_66.this.components.add(pp_Threshold);
            sldrThreshold = new Slider2(true, "Threshold", true, false, 1, 1, 0, 0, 1, 1, false);
            add(sldrThreshold, new MTGridLayoutConstraint(1, 0, 2, 5));

            sldrDuration.addRangeControlledListener(this);
            sldrThreshold.addRangeControlledListener(this);
        }

        /**
         * For position 6 a raw 0 reads 0.5 sec; every other value shows the number.
         */
        public String getCustomizedText(Object source, int valueToCustomize) {
            if (idxParam == 6 && valueToCustomize == 0) {
                return "0.5 sec";
            }
            return String.valueOf(valueToCustomize);
        }

        /**
         * From firmware 140, position 6 makes the duration slider send-only with custom text, and
         * any other position restores the default. Below 140 this method never changes the
         * slider's mode.
         */
        @Override
        protected void setParamIndex(int input, int index) {
            super.setParamIndex(input, index);
            if (HCO1821_0066Interface.PARAMS_D[index] != null) {
                assignParameter2(pp_Duration, getMyKey(HCO1821_0066Interface.PARAMS_D),
                        getMyKey(HCO1821_0066Interface.PARAMS_D_INFO));
            }
            if (HCO1821_0066Interface.PARAMS_V[index] != null) {
                assignParameter2(pp_Threshold, getMyKey(HCO1821_0066Interface.PARAMS_V),
                        getMyKey(HCO1821_0066Interface.PARAMS_V_INFO));
            }

            //for parameter 6 the duration slider shows "0.5 sec" for value 0
            if (isSliderDurationCustomized()) {
                if (idxParam == 6) {
                    sldrDuration.setCustomizedTextProvider(this);
                    sldrDuration.setSendModeOnly(true);
                } else {
                    sldrDuration.setCustomizedTextProvider(null);
                    sldrDuration.setSendModeOnly(false);
                }
            }
        }

        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                sendProxyMessage(getMyKey(HCO1821_0066Interface.PARAMS_D), new Integer(value));
            } else if (source == sldrThreshold) {
                sendProxyMessage(getMyKey(HCO1821_0066Interface.PARAMS_V), new Integer(value));
            }
        }

        /**
         * Returns durVal only where the custom text applies, and -1 everywhere else.
         */
        public int getLastReceivedValue(RangeControlledObject source) {
            if (isSliderDurationCustomized() && idxParam == 6) {
                return durVal;
            }
            return -1;
        }

        public void newInfo(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (val instanceof MTSliderInfo) {
                    MTSliderInfo sl = (MTSliderInfo) val;
                    if (isCorrectKey(HCO1821_0066Interface.PARAMS_D, key)) {
                        sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                    } else if (isCorrectKey(HCO1821_0066Interface.PARAMS_V, key)) {
                        sldrThreshold.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
                    }
                }
            }
        }

        /**
         * Key matching uses isCorrectKey, so only the current alarm's duration and threshold
         * update the sliders; unboxing assumes Integer values.
         */
        public void newVal(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (isCorrectKey(HCO1821_0066Interface.PARAMS_D, key)) {
                    durVal = (Integer) val;
                    sldrDuration.updateValue(durVal);
                    if (isSliderDurationCustomized() && idxParam == 6 && durVal == 0) {
                        sldrDuration.setStringValue("0.5 sec");
                    }
                } else if (isCorrectKey(HCO1821_0066Interface.PARAMS_V, key)) {
                    sldrThreshold.updateValue((Integer) val);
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

    //--------------------------------------------------------------------------------------------------------------------

    //picks suitable right panel for given video alarm
    private void refreshAlarmControl_V(int index) {
        // Without the carrier detect alarm (firmware above 100) the table has one row fewer, so
        // the row is shifted by one to reach the same conversion and name entries. Row 0 becomes
        // index 1, and selectedAlarmVideo keeps the row.
        int row = index;
        if(!isCarrierDetectAlarmPresent() ) {
            index++;
        }

        // Index 3 (Timing Error): the basic panels are rebound and then forced fully disabled,
        // overriding the enable rule that setParamIndex applied.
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
        } else if( index == 1 || index == 0 ) {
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

            b = isVideoAlarmEnabled(index);
            durationPanelCustom1_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom2_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom1_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom2_V.cmbLedColor.setBeanEnabled(b);

            // The duration slider is visible only above firmware 100.
            b = isVideoAlarmSliderEnabled();
            durationPanelCustom1_V.sldrDuration.setVisible(b);
            durationPanelCustom2_V.sldrDuration.setVisible(b);
        } else if( index == 4 || index == 5 ) {
            thDurationPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "THRESHOLD_DURATION_PANEL");

            thDurationPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "THRESHOLD_DURATION_PANEL");
        } else if( index == 2 ) {
            formatPanel1.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "FORMAT_PANEL");

            formatPanel2.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "FORMAT_PANEL");
        }

        // Stores the table row, not the shifted index, so reselection on tab change hits the same
        // row; the caption uses the shifted index to match INPUT_NAMES_VID.
        selectedAlarmVideo = row;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);
    }

    /**
     * Hooks that decide the firmware-dependent video alarm behaviour; subclasses can change the
     * thresholds.
     */
    protected boolean isVideoAlarmSliderEnabled() {
        return fwVersion>100;
    }


    protected boolean isVideoAlarmEnabled(int index) {
        return fwVersion<=100 || index!=1;
    }

    protected boolean isCarrierDetectAlarmPresent() {
        return fwVersion<=100;
    }

    //picks suitable right panel for given audio alarm
    private void refreshAlarmControl_A(int index) {
        // Audio rows 0 to 3 (groups) use the duration panels with positions 7 to 10. Later rows
        // use the threshold panels with position 11 + index - 4, so row 4 gives 11 and row 19
        // gives 26. The _V editor instances serve the audio rows too.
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

    //header for table of alarms on the left
    class InputTableHeader extends JPanel {
        /**
         * Divides the width into 11 parts: 4 for Alarm, 3 for Level and 4 for Status. With a 110
         * pixel header each part is 10 pixels and the captions start at 5, 45 and 75.
         */
        @Override
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            double wid = w / 11d;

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

    //renderer to paint table cells, showing current status and values of first and/or second set of parameters
    class AlarmCellRenderer extends JPanel implements TableCellRenderer {

        JLabel lblProbing = new JLabel();
        JLabel lblLevel = new JLabel();
        JLabel lblCurrent = new JLabel();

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

        /**
         * Column 1 shows input 1. Column 2 shows input 2's status color and, in alarm mode 0, its
         * own enable and level; in other modes it shows input 1's settings in brackets because
         * both inputs share them. The level text is dimmed when the matching enable is not 1.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            StatusItem stItem = (StatusItem) value;

            if (column == 1) {
                lblCurrent.setBackground(HCO1821_66.getColor(stItem.current1));
                lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
                lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level1) : null);
                lblLevel.setEnabled(stItem.enable1 == 1);
            } else {
                lblCurrent.setBackground(HCO1821_66.getColor(stItem.current2));
                if (alarmMode == 0) {
                    lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable2) : null);
                    lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level2) : null);
                    lblLevel.setEnabled(stItem.enable2 == 1);
                } else {
                    lblProbing.setText(stItem.showEnabled ? "[" + getEnableText(stItem.enable1) + "]" : null);
                    lblLevel.setText(stItem.showLevel ? "[" + getLevelText(stItem.level1) + "]" : null);
                    lblLevel.setEnabled(stItem.enable1 == 1);
                }
            }

            return this;
        }

        /**
         * Only 1 reads ON; every other value, including the 0 held before data arrives, reads OFF.
         */
        private String getEnableText(int enableValue) {
            return enableValue == 1 ? " ON" : " OFF";
        }

        private String getLevelText(int levelValue) {
            if (levelValue < 0 || levelValue >= LEVEL_VALUES.length ) return null;
            return LEVEL_VALUES[levelValue];
        }
    }

    /**
     * Paints only the status color. It is installed on column 3, where the model returns the row's
     * item.
     */
    class GlobalAlarmCellRenderer extends JPanel implements TableCellRenderer
    {
        JLabel lblCurrent = new JLabel();
        GlobalAlarmCellRenderer()
        {
            setLayout(new MTGridLayout(1,10));
            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent,new MTGridLayoutConstraint(0,4,1,2));
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus, int row,
                                                       int column)
        {
            GlobalStatusItem stItem = (GlobalStatusItem)value;
            if (column == 3)
                lblCurrent.setBackground(getColor(stItem.current1));
            return this;
        }
    }

    //panel with inputs table and corresponding parameters
    class GlobalAlarmsPanel extends JPanel {
        /**
         * Table of global alarms with a combo editor listing LED_COLORS in column 2, one row per
         * GLOBAL_NAMES entry, a status renderer for column 3 and the text renderer for columns 0
         * and 2.
         */
        GlobalAlarmsPanel() {
            setLayout(new MTGridLayout(20, 2));

            model = new GlobalAlarmsTableModel();
            table = new JTable(model);
            table.getTableHeader().setReorderingAllowed(false);

            JComboBox comboBox = new JComboBox();
            comboBox.setFont(MTBeanConstants.fnt10);
            for(int i=0; i<HCO1821_0066Interface.LED_COLORS.length; i++) {
                comboBox.addItem(HCO1821_0066Interface.LED_COLORS[i]);
            }

            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));
            JScrollPane scrollPane = new JScrollPane(table);

            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            for (int i = 0; i < GLOBAL_NAMES.length; i++) {
                model.addAlarm(HCO1821_66.GLOBAL_TGL_TO_PARAM_CONV[i], GLOBAL_NAMES[i]);
            }

            GlobalAlarmCellRenderer cellRenderer = new GlobalAlarmCellRenderer();
            table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);

            GlobalAlarmCellRendererTxt cellRenderer2 = new GlobalAlarmCellRendererTxt();
            table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer2);
            table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
        }

        void updateASIMode() {
        	boolean alarmsEnabled = panelOpMode==0;

        }

        JTable table;

        GlobalAlarmsTableModel model;
    }

    /**
     * In operation mode 1, the first two rows are drawn disabled in the title and LED columns, in
     * line with isCellEditable and getValueAt, which block those rows and clear their enable.
     */
    class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus, int row,
                                                       int column)
        {
            Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
            boolean enabled = true;
            if (panelOpMode == 1 && (column == 0 ||
                column == 2))
                enabled = (row > 1);
            c.setEnabled(enabled);
            return c;
        }
    }

    class GlobalAlarmsTableModel extends AbstractTableModel
                                 implements ProxyProcessorListener
    {
        /**
         * Rows in GLOBAL_NAMES order, each reached through acessMap by its three keys.
         */
        ArrayList<GlobalStatusItem> list = new ArrayList<>();
        HashMap acessMap = new HashMap();

        @Override
        public int getColumnCount()
        {
            return GLOBAL_ALARMS_TABLE_NAME.length;
        }

        @Override
        public int getRowCount()
        {
            return list.size();
        }

        @Override
        public String getColumnName(int col)
        {
            return GLOBAL_ALARMS_TABLE_NAME[col];
        }

        /**
         * Column 1 is the enable as a Boolean, forced false for rows 0 and 1 in operation mode 1.
         * Column 2 is the LED color name at index ledColor. Column 3 returns the item for the
         * status renderer.
         */
        @Override
        public Object getValueAt(int row, int col)
        {
            GlobalStatusItem stItem = list.get(row);
            if (stItem == null)
                return null;
            if (col == 0)
                return stItem.title;
            if (col == 1)
            {
                if (panelOpMode == 1 && row < 2)
                    return Boolean.FALSE;
                return stItem.enable1 == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
            if (col == 2)
                return LED_COLORS[stItem.ledColor];
            return stItem;
        }

        /**
         * Edits are sent, not stored: the table changes only when the service sends the key back
         * through newVal. Keys here are unprefixed, so row 2 uses position 29. An LED edit is
         * matched to its index in LED_COLORS with equals and ignored when no name matches.
         */
        @Override
        public void setValueAt(Object value, int row, int col)
        {
            try
            {
                if (col == 1)
                {
                    if (panelOpMode == 1 && row < 2)
                        return;
                    String key = PARAMS_E[GLOBAL_TGL_TO_PARAM_CONV[row]];
                    sendProxyMessage(key,((Boolean)value).booleanValue() ? new Integer(1) : new Integer(0));
                }
                else if (col == 2)
                {
                    int idx = -1;
                    for (int i = 0; i < LED_COLORS.length; i++)
                    {
                        if (LED_COLORS[i].equals(value))
                        {
                            idx = i;
                            break;
                        }
                    }
                    if (idx != -1)
                    {
                        String key = PARAMS_LED[GLOBAL_TGL_TO_PARAM_CONV[row]];
                        sendProxyMessage(key,new Integer(idx));
                    }
                    return;
                }
            }
            catch(Exception eX)
            {
                log.error("setValueAt",eX);
            }
        }

        /**
         * Mode 0 allows editing enable and LED in every row; any other mode keeps rows 0 and 1
         * read-only.
         */
        @Override
        public boolean isCellEditable(int row, int col)
        {
            if (panelOpMode == 0)
                return ((col == 1) || (col == 2));
            return (col == 1 || col == 2) && (row > 1);
        }

        /**
         * Returning Boolean for column 1 makes the JTable show and edit it as a check box.
         */
        @Override
        public Class getColumnClass(int col)
        {
            if (col == 1)
                return Boolean.class;
            return super.getColumnClass(col);
        }

        public void newVal(String key, Object val)
        {
            GlobalStatusItem stItem = (GlobalStatusItem)acessMap.get(key);
            if (stItem != null)
            {
                int value = ((Integer)val).intValue();
                stItem.processMsg(key, value);
                int row = list.indexOf(stItem);
                if (row != -1)
                    fireTableRowsUpdated(row, row);
            }
        }

        public void newInfo(String key, Object val)
        {}

        /**
         * Registers the status key for monitoring and the enable and LED keys as cloned controls,
         * all unprefixed and all mapped to the same item.
         */
        void addAlarm(int alarmIndex, String title)
        {
            GlobalStatusItem stItem = new GlobalStatusItem(title,alarmIndex);
            list.add(stItem);
            GenericProxyProcessor pp = new GenericProxyProcessor(PARAMS_ST[alarmIndex], this);
            components.add(pp);   //add to monitor list
            acessMap.put(PARAMS_ST[alarmIndex], stItem);
            pp = new GenericProxyProcessor(PARAMS_E[alarmIndex], this);
            beansCloned.put(PARAMS_E[alarmIndex], pp); //add to cloned for control
            acessMap.put(PARAMS_E[alarmIndex], stItem);
            pp = new GenericProxyProcessor(PARAMS_LED[alarmIndex], this);
            beansCloned.put(PARAMS_LED[alarmIndex], pp); //add to cloned for control
            acessMap.put(PARAMS_LED[alarmIndex], stItem);
        }

    }

    class GlobalStatusItem
    {
        int current1;
        String title;
        int alarmIndex;
        int enable1;
        int ledColor;

        GlobalStatusItem(String title, int alarmIndex)
        {
            this.title = title;
            this.alarmIndex = alarmIndex;
        }

        void processMsg(String key, int value)
        {
            if (key.equals(PARAMS_ST[alarmIndex]))
                current1 = value;
            else if (key.equals(PARAMS_E[alarmIndex]))
                enable1 = value;
            else if (key.equals(PARAMS_LED[alarmIndex]))
                ledColor = value;
        }
    }

    /**
     * Draws the timing display: a reference bar at the center, the output offset as a blue bar
     * with dashed green window lines, and inputs 1 and 2 as bars colored by their timing alarm
     * status. The geometry is recomputed on every paint from the current size.
     */
    class TimingDiaplyUI extends PanelUI
    {
        int w;
        int h;
        int middleW;
        double lineW;
        int lineH;
        int hSection;

        RoundRectangle2D.Double rrBack;
        RoundRectangle2D.Double rrRef;
        LCDUI lcdUI = new LCDUI();

        TimingDiaplyUI()
        {
            lcdUI.setCorner(0);
            lcdUI.setInsideGradientPixelsWidth(0);
            lcdUI.setOutsidePixelsWidth(0);
        }

        /**
         * For a 240 by 100 panel: middleW 120, lineW 20 pixels per line, hSection 20, and a
         * reference bar 6 pixels wide starting at x 117, running from y 20 down to 2 pixels above
         * the bottom.
         */
        private void buildGui()
        {
            middleW = w/2;
            rrBack = new RoundRectangle2D.Double(0, 0, w, h, 0, 0);
            lineW = w / (DISPLAY_LINES * 2.0);
            int refTop = 20;
            hSection = (h - refTop) / 4;
            rrRef = new RoundRectangle2D.Double(middleW - 3, refTop, 6, h - refTop - 2, 3, 3);
        }

        public void paint(Graphics g, JComponent c)
        {
            lcdUI.paint(g,c);
            w = c.getWidth();
            h = c.getHeight();
            // A zero-size component is skipped before the geometry is built.
            if (w == 0 || h == 0)
                return;
            buildGui();
            Graphics2D g2D = (Graphics2D)g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2D.setPaint(DIAPLY_REF);
            g2D.fill(rrRef);
            g2D.drawString(atRef.getIterator(),w/2 -6,15);
            // The output offset is taken straight from TIMING_OUT, while the inputs are drawn with
            // negated timing, the same sign convention as the Timing labels.
            AttributedString outAS = new AttributedString("Output ["+TIMING_OUT[outTiming]+" line]",mapText12);
            draw(HCO1821_66.TIMING_OUT[outTiming],g2D,2,Color.BLUE,new AttributedString[]{outAS});
            drawVerticalLine(g2D,HCO1821_66.TIMING_OUT[outTiming]);
            String text;
            if (HCO1821_66.getColor(timingAlarm1) == Color.GRAY)
                text = "Input 1: Not applicable";
            else
                text = "Input 1 ["+HCO1821_66.decimalTimingFormat.format(-inToRefTiming[0] == 0 ? 0 : -inToRefTiming[0]) + " line]";
            AttributedString in1_1As = new AttributedString(text, mapText12);
            if (HCO1821_66.getColor(timingAlarm2) == Color.GRAY)
                text = "Input 2: Not applicable";
            else
                text = "Input 2 ["+HCO1821_66.decimalTimingFormat.format(-inToRefTiming[1] == 0 ? 0 : -inToRefTiming[1]) + " line]";
            AttributedString in2_1As = new AttributedString(text, mapText12);
            double x = -inToRefTiming[0];
            draw(x,g2D,1,HCO1821_66.getColor(timingAlarm1),new AttributedString[]{in1_1As});
            x = -inToRefTiming[1];
            draw(x,g2D,3,HCO1821_66.getColor(timingAlarm2),new AttributedString[]{in2_1As});
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            super.paint(g,c);
        }

        /**
         * Marks the output window with a right line at the output offset and a left line two lines
         * earlier, each drawn as ten dashes; offset 0.5 with lineW 20 and middleW 120 puts them at
         * 130 and 90. The bottom strip is red except for a green segment between the two lines.
         */
        void drawVerticalLine(Graphics2D g2D, double value)
        {
            double hPosLeftLine = 0;
            double hPosRightLine = 0;
            if (value == 0)
                hPosRightLine = middleW;
            else
                hPosRightLine = middleW + value * lineW;
            hPosLeftLine = hPosRightLine - (2*lineW);
            g2D.setPaint(Color.GREEN);
            int hGap = h/20;
            for (int i = 0; i < 20;i+=2)
            {
                g2D.drawLine((int)hPosRightLine,i*hGap,(int)hPosRightLine,(i+1)*hGap);
                g2D.drawLine((int)hPosLeftLine,i*hGap,(int)hPosLeftLine,(i+1)*hGap);
            }
            g2D.setPaint(Color.RED);
            g2D.fillRect(0,h-10,w,10);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect((int)hPosLeftLine,h-10,(int)(hPosRightLine-hPosLeftLine + 1),10);
        }

        /**
         * Draws one horizontal bar from the center out to value lines. Values within 0.1 of 0 show
         * a 6 pixel tick, and others are clamped to plus or minus DISPLAY_LINES. A negative value
         * starts at (DISPLAY_LINES + value) * lineW, so -2 with lineW 20 starts at 80 and is 40
         * long, ending near the center. The bar top is h - (4 - section) * hSection: section 1 of
         * a 100 pixel panel with hSection 20 is at 40, and its text sits 5 pixels above.
         */
        void draw(double value, Graphics2D g2D, double section, Color p,
                  AttributedString[] text)
        {
            double hStart = 0;
            double hLen = 0;
            int vStart = 0;
            int hTextStart = 0;
            int vTextStart = 0;
            if (Math.abs(value) < 0.1)
            {
                hStart = middleW - 3;
                hLen = 6;
                hTextStart = middleW + 15;
            }
            else
            {
                if (value < 0)
                {
                    hTextStart = middleW - 125;
                    if (value < -DISPLAY_LINES)
                        value = -DISPLAY_LINES;
                    hStart = (DISPLAY_LINES + value) * lineW;
                }
                else if (value > 0)
                {
                    hTextStart = middleW + 15;
                    if (value > DISPLAY_LINES)
                        value = DISPLAY_LINES;
                    hStart = middleW;
                }
                hLen = Math.abs(value) * lineW;
            }
            g2D.setPaint(p);
            vStart = (int)(h - ((4 - section) * hSection));
            RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart, vStart, hLen, (double)5, 0,0);
            g2D.fill(r);
            if (text == null)
                return;
            if (text.length == 1)
            {
                vTextStart = vStart - 10 + 5;
                g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
            }
            else if (text.length == 2)
            {
                vTextStart = vStart - 10 + 5;
                g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
                vTextStart = vStart + 10 + 5;
                g2D.drawString(text[1].getIterator(),hTextStart,vTextStart);
            }
        }

    }


    /**
     * True when in is the routed input; JPanelSwitch.setFormat uses it to mirror that input onto
     * the output button.
     */
    protected boolean isInputToOutput(int in)
    {
        return (in == inToOut);
    }

    /**
     * The switch drawing: input buttons, an output button, level panels and a connection panel on
     * a 12 by 24 grid, or 11 by 24 with a third input. Each kind of child shares one UI instance
     * that reads the child's fields at paint time, so the data setters only store values and
     * repaint.
     */
    protected class JPanelSwitch extends InsetPanel
    {
        JButtonPanel btnIn1; //shows just format (input 1)
        JButtonPanel btnIn2; //shows just format (input 2)
        JButtonPanel btnIn3; //when 3x
        JButtonPanel btnOut; //shows output format for selected input
        JLevelPanel lvlPanel1;
        JLevelPanel lvlPanel2;
        JLevelPanel lvlPanel3;
        JPanel conPanel;
        PanelSwitchUI ui = new PanelSwitchUI();
        PanelLevelUI lvlUI = new PanelLevelUI();
        ConnectionPanelUI conPanelUI = new ConnectionPanelUI();
        int output;

        public JPanelSwitch(boolean withIn3)
        {
            super(10,10,10,10);
            setOpaque(true);
            btnIn1 = new JButtonPanel("Input 1");
            btnIn2 = new JButtonPanel("Input 2");
            btnOut = new JButtonPanel("Output");
            if (withIn3)
            {
                setLayout(new MTGridLayout(11,24));
                btnIn3 = new JButtonPanel("Input 3");
                add(btnIn1,new MTGridLayoutConstraint(0,0,3,8));
                add(btnIn2,new MTGridLayoutConstraint(4,0,3,8));
                add(btnIn3,new MTGridLayoutConstraint(8,0,3,8));
                add(btnOut,new MTGridLayoutConstraint(2,16,3,8));
                btnIn3.setOpaque(false);
                btnIn3.setUI(ui);
            }
            else
            {
                setLayout(new MTGridLayout(12,24));
                add(btnIn1,new MTGridLayoutConstraint(0, 0, 5, 8));
                add(btnIn2,new MTGridLayoutConstraint(7,0,5,8));
                add(btnOut,new MTGridLayoutConstraint(4,16,5,8));
            }
            btnIn1.setUI(ui);
            btnIn2.setUI(ui);
            btnOut.setUI(ui);
            lvlPanel1 = new JLevelPanel(0);
            lvlPanel2 = new JLevelPanel(1);
            lvlPanel1.setUI(lvlUI);
            lvlPanel2.setUI(lvlUI);
            conPanel = new JPanel();
            conPanel.setUI(conPanelUI);
            if (withIn3)
            {
                add(lvlPanel1,new MTGridLayoutConstraint(0,8,3,5));
                add(lvlPanel2,new MTGridLayoutConstraint(4,8,3,5));
                lvlPanel3 = new JLevelPanel(2);
                lvlPanel3.setOpaque(false);
                lvlPanel3.showLevels = false;
                lvlPanel3.setUI(lvlUI);
                add(lvlPanel3,new MTGridLayoutConstraint(8,8,3,6));
                add(conPanel,new MTGridLayoutConstraint(0,13,8,3));
            }
            else
            {
                add(lvlPanel1,new MTGridLayoutConstraint(0,8,5,6));
                add(lvlPanel2,new MTGridLayoutConstraint(7,8,5,6));
                add(conPanel,new MTGridLayoutConstraint(0,14,12,2));
            }
            btnIn1.setOpaque(false);
            btnIn2.setOpaque(false);
            btnOut.setOpaque(false);
            lvlPanel1.setOpaque(false);
            lvlPanel2.setOpaque(false);
            conPanel.setOpaque(false);
        }

        /**
         * Stores the input's format text and error flag and, when that input is routed, copies
         * them to the output button too. Input 2 needs the three-input layout.
         */
        public void setFormat(int in,String format, boolean inError)
        {
            if (in == 0)
                btnIn1.setFormat(format,inError);
            else if (in == 1)
                btnIn2.setFormat(format,inError);
            else if (in == 2)
                btnIn3.setFormat(format,inError);
            if (isInputToOutput(in))
                btnOut.setFormat(format,inError);
            repaint();
        }

        /**
         * Only inputs 0 and 1 have level data; other values are ignored.
         */
        public void setLevels(int in, int[] levels)
        {
            if (in == 0)
                lvlPanel1.setLevels(levels);
            else if (in == 1)
                lvlPanel2.setLevels(levels);
        }

        /**
         * Copies the chosen input's format and error flag to the output button and marks the
         * matching level panel as selected, which turns its link green. Output 2 reads btnIn3,
         * which exists only in the three-input layout.
         */
        public void setOutput(int out)
        {
            output = out;
            btnOut.setFormat((output == 0 ? btnIn1.format : output == 1 ? btnIn2.format : btnIn3.format),
                             (output == 0 ? btnIn1.inError : output == 1 ? btnIn2.inError : btnIn3.inError));
            lvlPanel1.setSelected(output == 0);
            lvlPanel2.setSelected(output == 1);
            if (lvlPanel3 != null)
                lvlPanel3.setSelected(output == 2);
            repaint();
        }
    }

    /**
     * Holds the label, format text and error flag that PanelSwitchUI paints; format is N/A until
     * setFormat is called.
     */
    protected class JButtonPanel extends JPanel
    {
        String input;
        String format = "N/A";
        boolean inError;

        public JButtonPanel(String input)
        {
            this.input = input;
        }

        public void setFormat(String f,boolean inError)
        {
            format = f;
            this.inError = inError;
        }
    }

    /**
     * Holds the level array from vInputAlarm, whether this input is routed, and whether levels are
     * drawn at all; PanelLevelUI paints from these fields.
     */
    protected class JLevelPanel extends JPanel
    {
        int[] levels;
        boolean selected;
        int input;
        boolean showLevels = true;

        public JLevelPanel(int input)
        {
            this.input = input;
        }

        public void setLevels(int[] l)
        {
            levels = l;
        }

        public void setSelected(boolean b)
        {
            selected = b;
            repaint();
        }
    }

    /**
     * Draws the vertical joins of the connection panel on a 12-row grid, green for the routed
     * input and black for the other, plus the green line toward the output. With a 120 pixel
     * height h2 is 10, the input 1 segment spans y 20 to 61, the input 2 segment y 60 to 97, and
     * the output line runs at y 60. Any inToOut other than 0 lights the input 2 segment.
     */
    protected void paintBgSwitchPanel(Graphics g, JComponent c)
    {
        int w = c.getWidth();
        int h = c.getHeight();
        if (w <= 0 || h <= 0)
            return;
        Graphics2D g2D = (Graphics2D)g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int h2 = c.getHeight() / 12;
        if (inToOut == 0)
        {
            g2D.setPaint(Color.BLACK);
            g2D.fillRect(0,h2*6,6,(h2*4)-3);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect(0,(h2*3)-10,6,(h2*4)+1);
        }
        else
        {
            g2D.setPaint(Color.BLACK);
            g2D.fillRect(0,(h2*3)-10,6,(h2*4)+1);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect(0,h2*6,6,(h2*4)-3);
        }
        g2D.setPaint(Color.GREEN);
        g2D.fillRect(6,h2*6,w,6);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    /**
     * Connection panel UI; it paints nothing during the bulk load.
     */
    class ConnectionPanelUI extends PanelUI
    {
        public void paint(Graphics g, JComponent c)
        {
            if (allDataInProgress)
                return;
            paintBgSwitchPanel(g, c);
        }
    }
	
	/**
	 * Level panel UI: draws the two level lamps or, for a panel without levels, a short join, then
	 * the link bar. Nothing is drawn during the bulk load or at zero size.
	 */
	class PanelLevelUI extends PanelUI {

		public void paint(Graphics g, JComponent c){
			if(!allDataInProgress){				
				JLevelPanel btnPanel  = (JLevelPanel)c;
				int w = c.getWidth();
				int h = c.getHeight();
				if(w >0 && h>0){
					FontRenderContext frc = new FontRenderContext(null, true, true);
					Graphics2D g2D = (Graphics2D)g;						
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);					
					drawLevels(g2D, btnPanel, frc);
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				}				
			}
		}
		
		/**
		 * Draws only when levels have arrived or the panel shows none. Lamp size is half the
		 * height minus 10, so an 80 pixel panel gets 30 pixel lamps at y 5 and y 45, and the link
		 * bar at y 37, green when this input is routed. A negative level is rewritten to 3 inside
		 * the received array before it is drawn.
		 */
		public void drawLevels(Graphics2D g, JLevelPanel c, FontRenderContext frc){
			if(c.levels != null || !c.showLevels){
				int hLevel = c.getHeight()/2-10;
				int w = c.getWidth();
				if(c.showLevels){
					// a negative level is shown with the last status color
					if(c.levels[0] < 0) c.levels[0] = 3;
					g.setColor(getColor(c.levels[0]));										
					drawCircle(g, "Level 1", 2, 5, hLevel, frc);				
									
					if(c.levels[1] < 0) c.levels[1] = 3;
					g.setColor(getColor(c.levels[1]));
					drawCircle(g, "Level 2", 2, c.getHeight()-hLevel-5, hLevel, frc);
				}
				else{					
					g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
					g.fillRect(w-6, 0, 6, c.getHeight()/2);
					
				}
				g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
				g.fillRect(0, hLevel+7, w, 6);
			}
		}
		
		/**
		 * Fills the lamp and draws its caption to the right, vertically centered on the lamp using
		 * the text bounds from TextLayout.
		 */
		public void drawCircle(Graphics2D g, String text, int startX, int startY, int rad, FontRenderContext frc){
			g.fillOval(startX, startY, rad, rad);
			AttributedString as = new AttributedString(text, mapText15);
			TextLayout tl = new TextLayout(text, mapText15, frc);
			Rectangle2D r = tl.getBounds();

			g.drawString(as.getIterator(), (startX+rad+2), (int)(startY+(rad+r.getHeight())/2));
		}
	}
	
	/**
	 * Button UI: paints the LCD background, then the input name and the format text, centered, in
	 * red when the input is in error and white otherwise.
	 */
	class PanelSwitchUI extends PanelUI{
		LCDUI lcdUI = new LCDUI();

		public void paint(Graphics g, JComponent c){
			if(!allDataInProgress){
				lcdUI.paint(g, c);
				JButtonPanel btnPanel  = (JButtonPanel)c;
				int w = c.getWidth();
				int h = c.getHeight();
				if(w >0 && h>0){
					FontRenderContext frc = new FontRenderContext(null, true, true);
					Graphics2D g2D = (Graphics2D)g;						
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);					
					drawButton(g2D, 0, 1, w, h-2, new String [] {btnPanel.input, btnPanel.format}, btnPanel.inError, frc);
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				}
								
			}
		}
		
		/**
		 * Spaces the lines evenly: with height 58 and two texts, hGap is 27, so the baselines fall
		 * at y + 27 and y + 54. Each line is centered by its measured width, and null entries are
		 * skipped but keep their slot.
		 */
		public void drawButton(Graphics2D g, int x, int y, int w, int h, String [] text, boolean inError, FontRenderContext frc){	
			g.setColor(inError ? Color.RED : Color.WHITE);
			if(text != null){				
				int hGap = h/text.length -2;
				for(int i=0; i<text.length; i++){
					if(text[i] != null){
						TextLayout tl = new TextLayout(text[i], mapText15, frc);			
						AttributedString as = new AttributedString(text[i], mapText15);			
						Rectangle2D r = tl.getBounds();
						g.drawString(as.getIterator(), (int)(x+(w-r.getWidth())/2), (int)(y+(i+1)*(hGap)));
					}
				}
			}
		}
	}
	
	/**
	 * Maps a status value to its color; values outside 0 to 3 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static Color getColor(int val){
		return STATUS_COLORS[val];
	}
	
	// types 1 and 2 report the value itself; otherwise only an output of 1 is kept
	static int getLatchOfStatus(int type, int output, int value){
		// Type 0 with output 1 gives 1 and with output 0 gives 0, whatever the value.
		if(type == 2 || type == 1){
			return value;
		}
		else if(output == 1){
			return output;
		}			
		return 0;
	}
	
	/**
	 * Display text for a format index. The index must lie inside the display list;
	 * updateStatusLabel calls this only with a known format.
	 */
	protected String getInputTextStatus(int workingFrmt){
		String [] validFormats = getValidFormatForDisplay();
		return validFormats[workingFrmt];
	}
	
	/**
	 * The last valid format index marks an ASI signal; it is read once during field
	 * initialization.
	 */
	protected int getASISignalIndex(){
		return VALID_FORMATS.length - 1;
	}
		
	/**
	 * One past the last format index; updateStatusLabel counts input statuses at or above it as an
	 * error.
	 */
	protected int getNoSignalIndex(){
		return VALID_FORMATS.length ;
	}
	
	/**
	 * Values inside the device format list give null. For values past the list, the offset from
	 * its end decides: offsets 0, 1, 5 and 8 give null; any other offset gives the name of the
	 * input's current format when that format is known and inside the list, or
	 * VALID_OTHER_INPUT_STATUS[0] when the format is 31.
	 */
	String getInputSignalType(int in, int val){
		String str =null;

		if(val >= DEVICE_VALID_FORMATS.length){
			int idx = val - DEVICE_VALID_FORMATS.length;
			if(idx == 0 || idx == 1 || idx == 5 || idx == 8 ) return str;
			
			if(workingFormat[in] != -1 && workingFormat[in] < DEVICE_VALID_FORMATS.length){
				str = DEVICE_VALID_FORMATS[workingFormat[in]];
			}
			else if(workingFormat[in] == 31){
				str = VALID_OTHER_INPUT_STATUS[0];
			}
		}
		return str;
	}
	
	/**
	 * Releases resources after the superclass does: the profile window, thumbnail players, RALM
	 * radios, meters and scale control, listeners on buttons and toggles, the option panel
	 * listener, the alarm editors' bound processors, and finally the thumbnail state thread. The
	 * work runs while holding the panel's lock. An exception in any step is logged and skips the
	 * steps after it, except in the thread shutdown, which has its own catch.
	 */
	@Override
	public void removeConfigPanel() {		
		try{
			super.removeConfigPanel();
			
			synchronized (this) {
								
				if(profiler != null){
					profiler.exit();
				}		
				
				// Players are cleaned up and set to null, so no thumbnail code may run after this
				// point.
				for(int i=0; i<4; i++){
					if(thPlayer[i] != null){
						thPlayer[i].cleanUp();
						thPlayer[i] = null;
					}
				}
				
				if(mmAlmRadio != null){
					for(int i=0; i<mmAlmRadio.length; i++){
						if(mmAlmRadio[i] != null){
							mmAlmRadio[i].addSelectionListener(null);
							mmAlmRadio[i].killIt();
						}
					}			
				}
				
				if(asc != null){
					asc.cleanUp();
					asc = null;
				}
				
				if(vuMeters != null){
					for(int i=0; i<vuMeters.length; i++){
						if(vuMeters[i] != null){
							vuMeters[i].cleanUp();
							vuMeters[i] = null;
						}
					}			
				}
				
				if(btnReset != null){
					for(int i=0; i<btnReset.length; i++){
						if(btnReset[i] != null){
							btnReset[i].removeActionListener(this);
						}
					}			
				}
				
				if(btnProfiles != null){
					btnProfiles.removeActionListener(this);
				}

				if(tglSwitch != null){
					tglSwitch.addSelectionListener(null);
					tglSwitch.killIt();
				}
				
				if(csOptionPanel != null){
					csOptionPanel.setOptionPanelListener(null);
					csOptionPanel = null;
				}

				if(spin1Interval != null){
					spin1Interval.killIt();	
					spin1Interval = null;
				}	
				
				if(chkTakeControl != null){
					chkTakeControl.addSelectionListener(null);
					chkTakeControl.killIt();
				}

				if(pnlVideo != null){
					pnlVideo.listener = null;
				}

				if(pnlAudio != null){
					pnlAudio.listener = null;
				}
				
				if(basicPanel1_V != null){
					basicPanel1_V.cleanUp();
				}
				
				if(basicPanel2_V != null){
					basicPanel2_V.cleanUp();
				}
				
				if(levelPanel1_V != null){
					levelPanel1_V.cleanUp();
				}
				
				if(levelPanel2_V != null){
					levelPanel2_V.cleanUp();
				}
				
				if(formatPanel1 != null){
					formatPanel1.cleanUp();
				}
				
				if(formatPanel2 != null){
					formatPanel2.cleanUp();
				}
				
				if(durationPanel1_V != null){
					durationPanel1_V.cleanUp();
				}
				
				if(durationPanel2_V != null){
					durationPanel2_V.cleanUp();
				}
				
				if(thDurationPanel1_V != null){
					thDurationPanel1_V.cleanUp();
				}
				
				if(thDurationPanel2_V != null){
					thDurationPanel2_V.cleanUp();
				}
				
				if(durationPanelCustom1_V != null){
					durationPanelCustom1_V.cleanUp();
				}
				
				if(durationPanelCustom2_V != null){
					durationPanelCustom2_V.cleanUp();
				}
				
				if(btnTake != null){
					btnTake.removeActionListener(this);
				}

				if(thChk != null){
					for(int i=0; i< thChk.length; i++){
						if(thChk[i] != null){
							thChk[i].killIt();
							thChk[i].addSelectionListener(null);
							thChk[i] = null;
						}
					}
				}

				if(chkCS != null){
					chkCS.killIt();
				}
				if(!isSolo){
					try{
						// Clearing running first makes the loop exit at its next check of the
						// flag.
						running = false;
						if(playerStateThread != null) playerStateThread.interrupt();
						if(playerStateQueue != null) playerStateQueue.close();
					}
					catch(Exception ex){
						log.error("removeConfigPanel", ex);
					}
				}
			}	
		}
		catch(Exception ex){
			log.error("removeConfigPanel", ex);
		}
	}

    /**
     * RALM tab: two pair labels and four meters, of which meters 1 to 3 share the first meter's
     * audio scale. A tabbed pane holds the four on/off radios and the scale control. A remote
     * control group holds sixteen meter enable check boxes (eight per input, in two rows of four),
     * the meter frequency combo and the red status label. In solo mode the tab is disabled.
     */
    private void setupALM() {
        JPanel pnlALM = insertTab(9, "RALM", 14, 4);
        if (isSolo) 
        	pnlTabs[9].setEnabled(false);


        // All sixteen statuses start unknown, and processRTSPStrings waits until every one has
        // arrived.
        meterStatus = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

        mmAlmDisplay = new int[]{0, 0, 0, 0};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];


        lblPairs = new JLabel[2];
        lblPairs[0] = new JLabel("N/A");
        lblPairs[1] = new JLabel("N/A");
        lblPairs[0].setHorizontalAlignment(SwingConstants.CENTER);
        lblPairs[1].setHorizontalAlignment(SwingConstants.CENTER);
        lblPairs[0].setBorder(BorderFactory.createEtchedBorder());
        lblPairs[1].setBorder(BorderFactory.createEtchedBorder());

        pnlALM.add(lblPairs[0], new MTGridLayoutConstraint(0, 0, 1, 2));
        pnlALM.add(lblPairs[1], new MTGridLayoutConstraint(0, 2, 1, 2));

        // PnlMeters
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(1, 0, 7, 4));

        vuMeters = new AlmPlayer[4];

        // Create the first, the others share its audio scale
        vuMeters[0] = new AlmPlayer("HCO1821_0");
        vuMeters[0].setPlayerSize(98, 220);
        vuMeters[0].setHorizontalRendererAlignment(0);
        pnlMeters.add(vuMeters[0]);

        for (int i = 1; i < 4; i++) {
            vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(98, 220);
            vuMeters[i].setHorizontalRendererAlignment(0);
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

        // Initialize ALM RADIOS
        for (int i = 0; i < 4; i++) {

            // Two choices, OFF and RALM, both selectable at first, with OFF set. refreshAlmMMRadio
            // later enables RALM only for meters whose stream is enabled.
            mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]{{0, 0}, {1, 0}});
            boolean[] stats = new boolean[]{true, true};
            mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
            mmAlmRadio[i].updateValue(new int[]{0});
            mmAlmRadio[i].addSelectionListener(selListener);

            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);

            // Each reset button sits inside its radio's panel, and actionPerformed finds its meter
            // by array position.
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(2, 0, 1, 1));

            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(1, i, 3, 1));

            mmAlmRadioLabels[i] = new JLabel("--");
            mmAlmRadioLabels[i].setFont(MTBeanConstants.fnt10);
            pnlActivation.add(mmAlmRadioLabels[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }

        // The scale control edits the scale shared by all four meters and calls back through
        // refreshScale and setAudioScaleIndex.
        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        tabbedPane.addTab("Meter Ballistics Config", asc);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(8, 0, 3, 4));

        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control ( Max 4 AES )", 4, 2,
                11, 0, 3, 4);

        JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
        JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);

        try {
            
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
            lblStatus.setForeground(Color.red);
            pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception e) {
            log.error("setupALM", e);
        }
    }

    /**
     * Refreshes all four meters after a scale change.
     */
    public void refreshScale() {
        for (int i = 0; i < 4; i++) {
            vuMeters[i].refreshScale();
        }
    }

    /**
     * Applies a scale index to all four meters.
     */
    public void setAudioScaleIndex(int scaleIdx) {
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++)
            vuMeters[i].setAudioScaleIndex(scaleIdx);
    }

    /**
     * Shows the wanted state on radio i, then starts or stops meter i: 0 stops it and 1 starts it;
     * any other value changes only the radio.
     */
    private void processAlmMMClick(int i) {// From 0 to 3
        mmAlmRadio[i].updateValue(new int[]{mmAlmDisplay[i]});
        if (mmAlmDisplay[i] == 0)
            vuMeters[i].stop();
        else if (mmAlmDisplay[i] == 1)
            vuMeters[i].start();
    }

    /**
     * Pair idx drives radios 2 * idx and 2 * idx + 1. OFF always stays selectable. RALM is
     * selectable only when the pair has a group and that group's matching meter is enabled; pair 1
     * on group 5 checks meterStatus[10] and meterStatus[11].
     */
    private void refreshAlmMMRadio(int idx) {// From 0 to 1
        boolean[] b;

        b = new boolean[]{true, almPairToGroups[idx] != -1
                && meterStatus[almPairToGroups[idx] * 2] == 1};
        mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);

        b = new boolean[]{true, almPairToGroups[idx] != -1
                && meterStatus[almPairToGroups[idx] * 2 + 1] == 1};
        mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);
    }

    /**
     * Assigns up to two enabled audio groups to the two meter pairs, once all sixteen statuses and
     * the URL list have arrived. A pair whose group is no longer among the activated ones is
     * stopped and freed. A free pair then takes activated[0] unless the other pair holds it,
     * otherwise activated[1]. With pair 0 on group 3 and groups 1 and 3 enabled, pair 0 keeps 3
     * and pair 1 takes 1.
     */
    void processRTSPStrings() {
        for (int i = 0; i < meterStatus.length; i++) {
               if (meterStatus[i] == -1)
                return;
        }
        if (rtspStrings == null)
            return;

        // Find active groups
        int[] activated = {-1, -1};
        // Groups are visited in order, two statuses per group; once two groups are found, a third
        // enabled group ends the scan and is not shown.
        for (int i = 0; i < meterStatus.length; i += 2) {
            if (meterStatus[i] == 1 || meterStatus[i + 1] == 1) {
                if (activated[0] == -1)
                    activated[0] = i / 2;
                else if (activated[1] == -1)
                    activated[1] = i / 2;
                else
                    break;
            }
        }

        if ((almPairToGroups[0] != -1) && (activated[0] != almPairToGroups[0])
                && (activated[1] != almPairToGroups[0])) {// ALM0 not used.
            almPairToGroups[0] = -1;
            stopRalms(0);
        }

        if ((almPairToGroups[1] != -1) && (activated[0] != almPairToGroups[1])
                && (activated[1] != almPairToGroups[1])) {// ALM1 not used.
            almPairToGroups[1] = -1;
            stopRalms(1);
        }

        if (activated[0] == -1)
            return;

        if (almPairToGroups[0] == -1) {// Player 0 not initialized.
            if (almPairToGroups[1] != activated[0]) {
                almPairToGroups[0] = activated[0];
                initRalms(0, almPairToGroups[0]);
            } else if (activated[1] != -1) {
                almPairToGroups[0] = activated[1];
                initRalms(0, almPairToGroups[0]);
            }
        }

        if (almPairToGroups[1] == -1) {// Player 1 not initialized.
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
     * Frees a pair: its label returns to N/A, both meters are set to off and stopped, and the RALM
     * choice is disabled because the pair no longer has a group.
     */
    void stopRalms(int pair) {
        lblPairs[pair].setText("N/A");

        mmAlmDisplay[2 * pair] = 0;
        mmAlmDisplay[2 * pair + 1] = 0;

        refreshAlmMMRadio(pair);
        processAlmMMClick(2 * pair);
        processAlmMMClick(2 * pair + 1);
    }
    
    /**
     * Shows group groupIndex on a pair. Indexes 0 to 3 are groups 1 to 4 of input 1, and 4 to 7
     * are groups 1 to 4 of input 2. The pair's meters get URLs 2 * groupIndex and 2 * groupIndex +
     * 1, and the labels name AES streams 2 * grp - 1 and 2 * grp; index 5 is input 2 group 2 with
     * AES3 and AES4. The meters are not started here.
     */
    void initRalms(int pair, int groupIndex) {
        String txt = (groupIndex < 4) ? " Input 1 Group " + (groupIndex + 1) : "Input 2 Group " + (groupIndex - 3);
        lblPairs[pair].setText(txt);

        vuMeters[2 * pair].setURL(rtspStrings[2 * groupIndex]);
        vuMeters[2 * pair + 1].setURL(rtspStrings[2 * groupIndex + 1]);
        refreshAlmMMRadio(pair);

        int grp = (groupIndex < 4) ? groupIndex + 1 : groupIndex - 3;
        String in = (groupIndex < 4) ? "Input 1" : "Input 2";

        mmAlmRadioLabels[2 * pair].setText(in + " AES" + (grp * 2 - 1));
        mmAlmRadioLabels[2 * pair + 1].setText(in + " AES" + (grp * 2));
    }

    /**
     * Reacts to user selections, ignoring all of them during the bulk load. Clean Switch is
     * refused with a dialog when avRefOrigin holds 3; otherwise the choice is sent to vCSOEnabled.
     * Take control goes through chProxyProcessorTake. A RALM radio stores its state and applies it
     * to its meter. A thumbnail box stores its state, lays the players out again and starts or
     * stops that player.
     */
    class SelectionListenerImpl implements SelectionListener {
    	
        public void select(SelectableObject source, int selectedIndex) {
        	
            if (allDataInProgress)
                return;

            if (source == chkCS) {// Clean switch
	            try {
                    // A failure while reading avRefOrigin or sending is logged; the check box is
                    // not reset here.
                    MTParameter p = (MTParameter) HCO1821_66.this.proxy.getParameter("avRefOrigin");
	                if (p != null) {
	                    Integer x = (Integer) p.getValue();
	                    if (x != null && (x.intValue()==3)) {
	                         JOptionPane.showMessageDialog(HCO1821_66.this, "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to lock on the current video input. <br>To enable the Clean Switch, you must first set the reference selection to Auto, External or URS in the Reference page</font></html>");
	                        return;

	                    }
                    }
	                sendProxyMessage("vCSOEnabled", new Integer(selectedIndex));
	            }
	            catch (Exception ex) {
	                log.error("setParameter IC_StringKeys.REF_ORIGIN" , ex);
	            }
	            return;
	            
            }
            
            else if (source == chkTakeControl) {
            	chProxyProcessorTake.setServiceParam("SET",new Integer(selectedIndex));
            	return;
            }

            int idx = -1;
            for (int i = 0; i < 4; i++) {
                if (source == mmAlmRadio[i]) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {// ALM RADIO CHANGED.
                mmAlmDisplay[idx] = selectedIndex;
                processAlmMMClick(idx);
                return;
            }

            for (int i = 0; i < 4; i++) {
                if (source == thChk[i]) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {// THUMBNAIL CHECK BOX CHANGED.
                thChkVal[idx] = selectedIndex;

                layoutThumbnailWindows();
                refreshThChk(idx);
                return;
            }
            
        }
    }

    /**
     * Slider text for the return delay, produced by getIntervalStr; any other source gets an empty
     * string.
     */
    public String getCustomizedText(Object source, int valueToCustomize) {

        if (source == spin1Interval)
            return getIntervalStr(valueToCustomize);

        return "";
    }

    /**
     * Values 0 to 59 read as seconds; from 60 the value counts minutes as v - 59, so 60 is 1mn and
     * 69 is 10mn.
     */
    private static String getIntervalStr(int v) {

        if (v <= 59)
            return v + "sec";

        return (v - 59) + "mn";
    }

    public String getPanelVersion() {
		return "2.00";
	}

    /**
     * Acts only when the service turns off a thumbnail that is checked locally: it clears the
     * check, lays the players out again and stops the player.
     */
    private void updateThCheck(int idx, int val) {
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    /**
     * Mirrors thChkVal on the check box, then stops the player for 0 or starts it for 1.
     */
    private void refreshThChk(int idx) {
        thChk[idx].updateIndex(thChkVal[idx]);
        if(thChkVal[idx] == 0)
            thPlayer[idx].stop();
        else
            thPlayer[idx].start();         
    }

    // Layout according to activeThCount and thChkVal values.
    private void layoutThumbnailWindows() {
        if (allDataInProgress) {
            return;
        }
        int tmp = 0;
        for (int i = 0; i < 4; i++)
            if (thChkVal[i] == 1)
                tmp++;

		// The container is rebuilt only when moving into or out of single view, or when nothing is
		// checked. Going from two checked boxes to three keeps the existing 2x2 arrangement and
		// only updates the count.
		if ((tmp != 1 && activeThCount == 1) || (tmp == 1 && activeThCount != 1) || tmp == 0) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();

            if (tmp != 0) {
                if (tmp == 1) {// Fullscreen mode
					// Single view shows the first checked player in index order.
					if (thChkVal[0] == 1)
                        activeThIndex = 0;
                    else if (thChkVal[1] == 1) 
                        activeThIndex = 1;
                    else if (thChkVal[2] == 1) 
                        activeThIndex = 2;
                    else  
                        activeThIndex = 3;

                    // Fills the area below a 12 pixel title band: 400 wide and 308 high.
                    thPlayer[activeThIndex].setBounds(0, 12, 400, 304+4);// 400x308
                    pnlPlayerContainer.add(thPlayer[activeThIndex]);
                    thPlayer[activeThIndex].validate();

                } else {// 2x2 mode

                    // 2x2 grid of 200 by 160 cells. Each player fills its cell below a 12 pixel
                    // title band: 0 top left, 1 bottom left, 2 top right, 3 bottom right, the same
                    // positions BackgroundPlayerPanelUI uses for titles.
                    final int _w = 200;
                    final int _h = 160;

                    thPlayer[0].setBounds(0, 12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[0]);

                    thPlayer[1].setBounds(0, _h+12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[1]);

                    thPlayer[2].setBounds(_w, 12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[2]);

                    thPlayer[3].setBounds(_w, _h+12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[3]);

                    thPlayer[0].validate();
                    thPlayer[1].validate();
                    thPlayer[2].validate();
                    thPlayer[3].validate();
                }
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else {
            activeThCount = tmp;
        }
        pnlPlayerContainer.repaint();
        // Sizes are refreshed after every call, whether or not the layout was rebuilt.
        refreshPlayerSize();
    }

    /**
     * Sizes player idx from the format of input, using the saved pre-ASI format while the input
     * carries ASI. Unknown formats, or formats beyond the lookup table, leave the size unchanged.
     * Format 4 maps to row 3, so with thumbSize 1 and the 2x2 tables the player becomes 195 by
     * 109.
     */
    private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
        if (workingFormat[input] == -1)
            return;

		int wFormat = -1;
		if (workingFormat[input] == ASI_SIGNAL)
			wFormat = lastWorkingFormat[input];
		else
			wFormat = workingFormat[input];
			
		if (wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length)
			return;
		
        thPlayer[idx].setPlayerSize(w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
                h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
    }

    /**
     * Runs only when both formats are known, neither is above ASI_SIGNAL and no bulk load is
     * running. In the multi view each checked and busy player is sized with the 2x2 tables. In
     * single view only the shown player is sized: from input 1 or 2 when that box is checked, and
     * otherwise from the routed input, which also covers a lone preview box.
     */
    private void refreshPlayerSize() {
        if (workingFormat[0] != -1 && workingFormat[1] != -1 && !allDataInProgress) {
            if (workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
                return;
            }
            // Update Layout
            if (activeThCount > 1) { // Up to 4
                if (thChkVal[0] == 1 && thBusyState[0] == 1) {
                    setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[1] == 1 && thBusyState[1] == 1) {
                    setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[2] == 1 && thBusyState[2] == 1) {
                    setPlayerSize(2, inToOut, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[3] == 1 && thBusyState[3] == 1) {
                    setPlayerSize(3, getPrevInput(), WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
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
    }

    //region Player and input methods
    private int getPrevInput() {
        // Picks the input shown by the preview thumbnail. From firmware 120, vPreviewOutput
        // decides: 0 means the input that is not routed, 1 input 1, 2 input 2, anything else the
        // routed input. Older firmware, a missing parameter or an error fall back to the input
        // that is not routed.
        if (isVideoPreviewOutEnabled()) {
            try {
                MTParameter param = (MTParameter) proxy.getParameter("vPreviewOutput");
                if (param != null) {
                    int prev = (Integer) param.getValue();
                    if (prev == 0) {
                        return inToOut == 0 ? 1 : 0;
                    } else if (prev == 1) {
                        return 0;
                    } else if (prev == 2) {
                        return 1;
                    }
                    return inToOut;
                }

            } catch (Exception ex) {
                log.error("getPrevInput", ex);
            }
        }
        return inToOut == 0 ? 1 : 0;
    }

    protected boolean isVideoPreviewOutEnabled() {
        return fwVersion >= 120;
    }

    /**
     * Only checked players follow the busy state: a change to 0 stops the player and a change to 1
     * starts it, while repeated values do nothing.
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
     * Draws the player titles on the null-layout container at the cells layoutThumbnailWindows
     * uses: at x 170 over the single view, or 30 pixels left of each 2x2 cell's center. Nothing is
     * drawn before the first layout or with no box checked.
     */
    class BackgroundPlayerPanelUI extends PanelUI {

        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);

            if (activeThCount == -1 || activeThCount == 0) {
                return;
            }
            if (activeThCount == 1) {
                drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
            } else {
                int _w = 200;
                int _h = 160;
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

        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(title, x, y - 2);
        }
    }

    /**
     * Raised bevel drawn with antialiased half-pixel lines; the previous color and antialiasing
     * hint are restored afterwards. The insets are 2 at the top, 1 on each side and 0 at the
     * bottom.
     */
    static class _BevelBorder extends BevelBorder {

        _BevelBorder(Color c1, Color c2) {
            super(BevelBorder.RAISED, c1, c2, null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int w, int h) {
            Color oldColor = g.getColor();
            int h2 = h;
            int w2 = w;

            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0.0, 0.0, 0.5, h2 - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0.0, w2, 0.5);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h2 - 1);
            g2D.draw(l1);

            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0.0, h2 - 0.5, w2 - 0.5, h2 - 0.5);
            l2 = new Line2D.Double(w2 - 0.5, 0.5, w2 - 0.5, h2 - 1);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h2 - 1, w2 - 0.5, h2 - 1);
            l2 = new Line2D.Double(w2 - 1, 0.5, w2 - 0.5, h2 - 2);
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
     * With both format and status known, shows the format name and marks it red when the status is
     * at or above NO_SIGNAL; otherwise shows Video Error in red.
     */
    private void updateStatusLabel(int in) {
        if (workingFormat[in] != -1 && inputStatus[in] != -1) {
            pnlSwitch.setFormat(in, getInputTextStatus(workingFormat[in]), inputStatus[in] >= NO_SIGNAL);
        } else {
            pnlSwitch.setFormat(in, "Video Error", true);
        }
    }

    /**
     * Runs on the state thread. Each player reacts to its new state before the array is replaced,
     * so checkPlayerState compares against the previous states. The new array is then kept by
     * reference, and sizes are refreshed if any entry changed.
     */
    private void processThumbnailBusyState(int[] value) {
        for (int i = 0; i < 4; i++) {
            checkPlayerState(i, value[i]);
        }
        if (thBusyState[0] != value[0] || thBusyState[1] != value[1] || thBusyState[2] != value[2] || thBusyState[3] != value[3]) {
            thBusyState = value;
            refreshPlayerSize();
        }
    }

    /**
     * From firmware 140, the threshold panel gives position 6 its custom duration text.
     */
    private boolean isSliderDurationCustomized() {
        return fwVersion >= 140;
    }

    //endregion

    //region Protected methods
    protected void updateReferenceWarnLabel() {

    }

    /**
     * Format list for the device, read during field initialization; subclasses can supply their
     * own.
     */
    protected String[] getDeviceValidFormat() {
        return VALID_FORMATS;
    }

    /**
     * Categories handed to each input's dashboard entry in createDashboard.
     */
    protected int[] getInputFormatDashBoardCategories() {
        return new int[]{6, 7, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    /**
     * Format names that getInputTextStatus shows on the switch buttons.
     */
    protected String[] getValidFormatForDisplay() {
        return VALID_FORMATS;
    }


    //endregion

    //region getters and setters

    public int[] getLines() {
        // Returns the live array, not a copy, so later dLineTiming updates show through it.
        return lines;
    }

    /**
     * Replaces the array that newVal writes into and processTimingInput reads; it needs at least
     * two entries.
     */
    public void setLines(int[] lines) {
        this.lines = lines;
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public int getOutTiming() {
        return outTiming;
    }

    public void setOutTiming(int outTiming) {
        this.outTiming = outTiming;
    }

    public int[] getInToRefTiming_Lines() {
        return inToRefTiming_Lines;
    }

    public void setInToRefTiming_Lines(int[] inToRefTiming_Lines) {
        this.inToRefTiming_Lines = inToRefTiming_Lines;
    }

    public double[] getInToRefTiming_Microsec() {
        return inToRefTiming_Microsec;
    }

    public void setInToRefTiming_Microsec(double[] inToRefTiming_Microsec) {
        this.inToRefTiming_Microsec = inToRefTiming_Microsec;
    }

    public double[] getInToRefTiming() {
        return inToRefTiming;
    }

    public void setInToRefTiming(double[] inToRefTiming) {
        this.inToRefTiming = inToRefTiming;
    }

    public int[] getWorkingFormat() {
        return workingFormat;
    }

    /**
     * Replaces the format array used throughout the panel. It needs two entries that follow the
     * same -1 and ASI_SIGNAL conventions.
     */
    public void setWorkingFormat(int[] workingFormat) {
        this.workingFormat = workingFormat;
    }


 
}
