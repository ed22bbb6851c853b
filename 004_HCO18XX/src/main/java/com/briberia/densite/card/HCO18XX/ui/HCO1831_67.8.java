package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.MTSliderInfo;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.text.AttributedString;
import java.util.EventListener;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Alarm configuration panel. Selecting a video or audio alarm switches two CardLayout containers,
 * one for input 0 and one for input 1, to the control panel that matches the alarm.
 */
public class HCO1831_67
    extends MultiMenuCollapsablePanel
    implements
    HCO1821_0066Interface,
    OptionPanelListener,
    ActionListener,
    SelectionListener,
    AudioScaleControlParent,
    CustomizedTextProvider,
    ChangeListener,
    YCbCrPaletteListener,
    SlateOverlayPanel.Listener {

    static AttributedString
        atProbing,
        atLevel,
        atStatus;

    public static final Border ALARM_BORDER;

    private static String[] LEVEL_VALUES;

    static final Font fntStatus;

    static final String[] INPUT_NAMES_VID;
    static final int[] INPUT_TGL_TO_PARAM_CONV;
    static final String[] GLOBAL_NAMES;
    static final int[] GLOBAL_TGL_TO_PARAM_CONV;
    static final String[] INPUT_NAMES_AUD;

    class GlobalAlarmCellRendererTxt
        extends DefaultTableCellRenderer {

        public java.awt.Component getTableCellRendererComponent(JTable table,
                                                                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
            boolean enabled = true;
            // setEnabled is set on every call because one renderer component is reused for all
            // cells, so a disabled state would otherwise carry over. In mode 1, rows 0 and 1 of
            // columns 0 and 2 are greyed. Any other mode, including the initial -1, enables
            // everything.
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
            // Only column 3 gets a colour, and this renderer is installed only on that column. The
            // same panel is returned for every cell.
            if (column == 3) {
                lblCurrent.setBackground(getColor(stItem.current1));
            }

            return this;
        }

    }

    /**
     * This listener is receiving the alarm name on row selection.
     */
    public interface AlarmSelectListener
        extends EventListener {
        void alarmSelected(AlarmsPanel source, int row);
    }

    // alarm panel with a threshold slider and a duration slider
    class ThresholdDuration
        extends LevelAlarmPanel
        implements RangeControlledListener, ProxyProcessorListener {

        RangeProxyProcessor pp_Threshold;
        Slider2 sldrThreshold;
        /**
         * This initializer runs before the constructor body, so pp_Duration starts bound to input
         * 0 and PARAMS_D[1], and pp_Threshold to PARAMS_V[5]. Both are rebound in setParamIndex.
         */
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
            // A proxy is rebound only when the table has an entry for this index; with null it
            // keeps the key from the previous selection.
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

        public void newInfo(String key, Object val) {
            // Messages are dropped while idxParam is -1, when the key is null, or when the key
            // matches neither table.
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

        public void newVal(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (isCorrectKey(PARAMS_D, key)) {
                    // The value is cast to Integer, so any other type for these keys throws
                    // ClassCastException.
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
            // The panel's own proxies and sliders are released before the superclass cleanUp runs.
            cleanUp(pp_Threshold);
            cleanUp(sldrThreshold);
            cleanUp(pp_Duration);
            cleanUp(sldrDuration);
            super.cleanUp();
        }
    }

    // alarm panel with a combo box for the input format type
    class FormatSelectionParameterPanel
        extends LevelAlarmPanel {

        MTComboBox cmb;

        FormatSelectionParameterPanel(int input) {
            super();
            try {
                // The parameter key and its "_INFO" key are fixed here from the constructor's
                // input prefix.
                cmb = (MTComboBox)insertItem(this,
                    INPUT_PREFIX[input] + "vFormatTypeIn",
                    INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", 2, 0, 1, 5, 7);
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
            } catch (Exception e) {
                // the combo box is left out if it cannot be created
            }
        }

        @Override
        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            cmb.setBeanEnabled(b);
        }
    }

    // event listener for alarm selection in audio / video panel list
    // called when a row is selected, reflects the change in the respective control panel
    class AlarmSelectListenerImpl
        implements AlarmSelectListener {
        /**
         * Dispatch is by identity of the source panel; selections from any other AlarmsPanel are
         * ignored.
         */
        public void alarmSelected(AlarmsPanel source, int row) {
            if (source == pnlVideo) {
                refreshAlarmControl_V(row);
            } else if (source == pnlAudio) {
                refreshAlarmControl_A(row);
            }
        }
    }

    // updates of alarm control when an alarm is selected
    private void refreshAlarmControl_V(int index) {
        // shows the right alarm control according to selected alarm (i.e. depending on its type and parameter source)
        if (++index == 3) {
            // index was incremented in the test above, so from here on it is the table row plus
            // one: row 2 lands here, row 0 reaches the index 1 branch, row 1 the format branch,
            // and rows 3 and 4 the threshold branch.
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
            // The second group of calls below overrides this one for chkEnable and cmbLedColor. In
            // the end those two are enabled only when index is not 1, and rbLevel only when index
            // is 1.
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
            thDurationPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1,
                                 "THRESHOLD_DURATION_PANEL");
            thDurationPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2,
                                 "THRESHOLD_DURATION_PANEL");
        } else if (index == 2) {
            formatPanel1.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "FORMAT_PANEL");
            formatPanel2.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "FORMAT_PANEL");
        }

        // This stores the shifted index, so selectedAlarmVideo and the INPUT_NAMES_VID lookup are
        // one ahead of the table row. An index with no matching branch leaves the shown cards
        // unchanged but still updates the name.
        selectedAlarmVideo = index;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);

    }

    // updates of alarm control when an alarm is selected
    private void refreshAlarmControl_A(int index) {
        // shows the right alarm control according to selected alarm (i.e. depending on its type and parameter source)
        if (index >= 0 && index <= 3) {
            // Audio rows 0 to 3 map to parameter indexes 7 to 10, so row 2 gives 9.
            durationPanel1_V.setParamIndex(0, 7 + index);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "DURATION_PANEL");
            durationPanel2_V.setParamIndex(1, 7 + index);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "DURATION_PANEL");
        } else {
            // The remaining audio rows start at parameter index 11: row 4 gives 11 and row 5 gives
            // 12. These are the same threshold/duration panels used for video alarms, so they are
            // re-pointed to the audio parameter here.
            thDurationPanel1_V.setParamIndex(0, 11 + (index - 4));
            cl_AlarmConfig1.show(pnlAlarmControlContainer1,
                                 "THRESHOLD_DURATION_PANEL");
            thDurationPanel2_V.setParamIndex(1, 11 + (index - 4));
            cl_AlarmConfig2.show(pnlAlarmControlContainer2,
                                 "THRESHOLD_DURATION_PANEL");
        }
        // Unlike the video method, no shift is applied; row must be a valid index into
        // INPUT_NAMES_AUD.
        selectedAlarmAudio = index;
        pnlAudio.setAlarmName(INPUT_NAMES_AUD[index]);
    }

    class InputTableHeader
        extends JPanel {
        @Override

        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            // The header width is split into 11 equal units, and the boxes span 4, 3 and 4 units
            // for probing, level and status. With w = 220, wid = 20, so the boxes start at x = 2,
            // 82 and 142 with widths 78, 58 and 78.
            double wid = (double)w / 11d;
            g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
            g.fill3DRect(2, 0, (int)(wid * 4.0d - 2), h, true);
            g.fill3DRect( (int)(wid * 4.0d + 2), 0, (int) (wid * 3.0d - 2), h,
                         true);
            g.fill3DRect( (int)(wid * 7.0d + 2), 0, (int) (wid * 4.0d - 2), h,
                         true);
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            // Each label sits 5 px into its box, with the baseline 2 px above the bottom edge.
            g.drawString(atProbing.getIterator(), 5,h -2);
            g.drawString(atLevel.getIterator(), (int) (wid * 4.0d + 5.0), h -2);
            g.drawString(atStatus.getIterator(), (int) (wid * 7.0d + 5.0), h -2);
        }

    }

    class AlarmCellRenderer
        extends JPanel
        implements TableCellRenderer {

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

            // Column 1 shows the first setting set (the ...1 fields). Every other column shows the
            // status colour of the second set.
            if (column == 1) {
                lblCurrent.setBackground(getColor(stItem.current1));

                // When showEnabled or showLevel is false, the text is set to null so a previous
                // row's text does not remain on the shared label.
                lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
                lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level1) : null);
                // The level text is greyed whenever the enable value is not 1.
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
            // An out-of-range level yields null, which leaves the label empty instead of throwing.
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

            JComboBox comboBox = new JComboBox();
            comboBox.setFont(MTBeanConstants.fnt10);
            for (int i = 0; i < LED_COLORS.length; i++) {
                comboBox.addItem(LED_COLORS[i]);
            }
            // Column 2 is edited with a combo box listing LED_COLORS in array order.
            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));

            JScrollPane scrollPane = new JScrollPane(table);
            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            // Rows are added in GLOBAL_NAMES order. GLOBAL_TGL_TO_PARAM_CONV is read at the same
            // position, so it needs at least as many entries.
            for (int i = 0; i < GLOBAL_NAMES.length; i++) {
                model.addAlarm(GLOBAL_TGL_TO_PARAM_CONV[i], GLOBAL_NAMES[i]);
            }

            // Column 3 draws the status colour, while columns 0 and 2 use the text renderer that
            // greys rows 0 and 1 in operating mode 1.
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

    private AlarmsPanel pnlVideo;
    private AlarmsPanel pnlAudio;

    /**
     * Panel for configuring Audio alarms related to level and duration.
     */
    private DurationAlarmPanel durationPanel1_V;
    private DurationAlarmPanel durationPanel2_V;
    private LevelAlarmPanel basicPanel1_V;
    private LevelAlarmPanel basicPanel2_V;
    private FormatSelectionParameterPanel formatPanel1;
    private FormatSelectionParameterPanel formatPanel2;
    private DurationAlarmPanel2 durationPanelCustom1_V;
    private DurationAlarmPanel2 durationPanelCustom2_V;
    private ThresholdDuration thDurationPanel1_V;
    private ThresholdDuration thDurationPanel2_V;

    private JPanel pnlAlarmControlContainer1;
    private JPanel pnlAlarmControlContainer2;

    private CardLayout cl_AlarmConfig1;
    private CardLayout cl_AlarmConfig2;

    // index of selected video alarm
    private int selectedAlarmVideo;
    // index of selected audio alarm
    private int selectedAlarmAudio;

    /**
     * This stays -1 until a mode is set. The global table's text renderer treats any value other
     * than 1 as fully enabled.
     */
    int panelOpMode = -1;

    /**
     * A value of 0 makes the second column of the alarm table show the second setting; any other
     * value shows the first setting in brackets.
     */
    private int alarmMode;

}
