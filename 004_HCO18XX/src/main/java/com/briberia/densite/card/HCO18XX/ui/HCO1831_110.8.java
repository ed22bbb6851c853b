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
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Provides the Graphical User Interface of the card HCO-1831.
 */
public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, 
                                                                 OptionPanelListener, 
                                                                 ActionListener, 
                                                                 SelectionListener, 
                                                                 AudioScaleControlParent, 
                                                                 CustomizedTextProvider, 
                                                                 ChangeListener, 
                                                                 YCbCrPaletteListener, 
                                                                 SlateOverlayPanel.Listener {

    static AttributedString atProbing;
    static AttributedString atLevel;
    static AttributedString atStatus;

    /**
     * The border used in the alarms panel.
     */
    public static final BevelBorder ALARM_BORDER;

    /**
     * Texts of the alarm levels.
     */
    private static String[] LEVEL_VALUES;

    /**
     * Font used in status label.
     */
    static final Font fntStatus;

    /**
     * Names of the video alarms.
     */
    static final String[] INPUT_NAMES_VID;

    /**
     * Conversion from the video alarm index to the index of its parameter.
     */
    static final int[] INPUT_TGL_TO_PARAM_CONV;

    /**
     * Names of the global alarms.
     */
    static final String[] GLOBAL_NAMES;
    /**
     * Conversion from the global alarm index to the index of its parameter.
     */
    static final int[] GLOBAL_TGL_TO_PARAM_CONV;
    /**
     * Names of the audio alarms.
     */
    static final String[] INPUT_NAMES_AUD;
    /**
     * Texts of the duration values shown by the custom duration panel.
     */
    private static final String[] DURATION_CONST;
    
    /** Panel containing the collapsable panels for the video alarms control. */
    private AlarmsPanel pnlVideo;
    /** Panel containing the collapsable panels for the audio alarms control. */
    private AlarmsPanel pnlAudio;

    /** Instance of panel used to control the alarms. */
    private LevelAlarmPanel basicPanel1_V;
    /** Instance of panel used to control the alarms. */
    private LevelAlarmPanel basicPanel2_V;
    /** Instance of panel used to select the detected format. */
    private FormatSelectionParameterPanel formatPanel1;
    /** Instance of panel used to select the detected format. */
    private FormatSelectionParameterPanel formatPanel2;
    /** Instance of panel used to control the alarms. */
    private DurationAlarmPanel durationPanel1_V;
    /** Instance of panel used to control the alarms. */
    private DurationAlarmPanel durationPanel2_V;

    /** Instance of panel used to control the alarms. */
    private DurationAlarmPanel2 durationPanelCustom1_V;
    /** Instance of panel used to control the alarms. */
    private DurationAlarmPanel2 durationPanelCustom2_V;
    /** Instance of panel used to control the alarms. */
    private ThresholdDuration thDurationPanel1_V;
    /** Instance of panel used to control the alarms. */
    private ThresholdDuration thDurationPanel2_V;
    
    /** Container of the panels that is switch base on the alarm selected. */
    private JPanel pnlAlarmControlContainer1;
    /** Container of the panels that is switch base on the alarm selected. */
    private JPanel pnlAlarmControlContainer2;
    /** Layout manager for the panel switch. */
    private CardLayout cl_AlarmConfig1;
    /** Layout manager for the panel switch. */
    private CardLayout cl_AlarmConfig2;

    /** Index of the selected video alarm parameter. */
    private int selectedAlarmVideo;
    /** Index of the selected audio alarm parameter. */
    private int selectedAlarmAudio;

    /** Alarm mode of operation. */
    private int alarmMode;

    /**
     * -1 matches neither mode 0 nor mode 1, so no global rows are greyed until a mode is set.
     */
    int panelOpMode = -1;

    
    class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            boolean enabled = true;

            // In panelOpMode 1, columns 0 and 2 are drawn disabled for rows 0 and 1. Every other
            // cell is set back to enabled, because the renderer component is reused for every
            // cell.
            if (panelOpMode == 1 && (column == 0 || column == 2)) {
                enabled = row > 1;
            }

            c.setEnabled(enabled);

            return c;

        }
    }
    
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
            // value must be a GlobalStatusItem. Only column 3 updates the color, and this renderer
            // is installed only on that column.
            GlobalStatusItem stItem = (GlobalStatusItem) value;

            if (column == 3) {
                lblCurrent.setBackground(getColor(stItem.current1));
            }

            return this;
        }
    }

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
     * A duration alarm panel whose slider shows customized duration texts.
     */
    class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
        /**
         * Constructor.
         */
        DurationAlarmPanel2() {
            super();
            // The text field is made read-only, so the duration can only be changed through the
            // slider. The slider's text is then supplied by getCustomizedText below.
            sldrDuration.setSendModeOnly(true);
            sldrDuration.showMinMax(false);
            sldrDuration.getTextField().setEditable(false);
            sldrDuration.setCustomizedTextProvider(this);
        }

        public String getCustomizedText(Object source, int valueToCustomize) {
            if (source == sldrDuration) {
                return getDurationSecValue(valueToCustomize);
            }

            // Sliders other than sldrDuration get no duration text.
            return "";
        }

        public void newVal(String key, Object val) {
            // An idxParam of -1 means no parameter set is assigned yet, so updates are ignored. A
            // non-null val must be an Integer.
            if (idxParam == -1 || key == null) {
                return;
            }

            if (isCorrectKey(PARAMS_D, key)) {
                int v = ((Integer) val).intValue();

                // The value is capped at 13, which getDurationSecValue shows as "5". The text is
                // set explicitly because the slider's text field is read-only and shows customized
                // text.
                if (v > 13) {
                    v = 13;
                }

                sldrDuration.updateValue(v);
                sldrDuration.setStringValue(getDurationSecValue(v));

                // durationValue keeps the capped value, not the received one.
                durationValue = v;

            }
        }
    }
    
    /**
     * Values above 8 are shown as plain counts: 9 shows "1" and 13 shows "5". Values 0 to 8 must
     * be valid indexes into DURATION_CONST.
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

            // Both proxies start bound to input 0, with parameter set 1 for duration and set 5 for
            // threshold. setParamIndex later rebinds them to the selected input and set.
            pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_D[1], this);
            HCO1831_110.this.components.add(pp_Duration);

            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0,
                    1, 1, false);

            // In the grid, duration sits at row 3 and threshold at row 1, so threshold is shown
            // above duration.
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

            // If the set has a null entry in PARAMS_D or PARAMS_V, that proxy keeps its previous
            // binding.
            if (PARAMS_D[index] != null) {
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
            }

            if (PARAMS_V[index] != null) {
                assignParameter2(pp_Threshold, getMyKey(PARAMS_V), getMyKey(PARAMS_V_INFO));
            }

        }

        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                // The value is sent to the key of the currently assigned input and parameter set.
                HCO1831_110.this.sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
            } else if (source == sldrThreshold) {
                HCO1831_110.this.sendProxyMessage(getMyKey(PARAMS_V), new Integer(value));
            }
        }

        public int getLastReceivedValue(RangeControlledObject source) {
            // Always -1. The sliders are updated only through newVal.
            return -1;
        }

        public void newInfo(String key, Object val) {
            if (idxParam == -1 || key == null) {
                return;
            }

            // Only MTSliderInfo payloads change the slider ranges. Any other payload is ignored.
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

            // val must be an Integer. A key matching neither list leaves both sliders unchanged.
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
            // Each proxy is released before its slider, and the superclass is cleaned up last.
            cleanUp(pp_Threshold);
            cleanUp(sldrThreshold);

            cleanUp(pp_Duration);
            cleanUp(sldrDuration);

            super.cleanUp();
        }
    }

    /**
     * Panel used to host the combo box used to select the format type
     * detected on an input.
     */
    class FormatSelectionParameterPanel extends LevelAlarmPanel {

        /** The combo box assigned to this panel. */
        MTComboBox cmb;

        FormatSelectionParameterPanel(int input) {
            super();
            try {
                // The value key is INPUT_PREFIX[input] + "vFormatTypeIn", and its info key adds
                // the "_INFO" suffix. An exception from this setup is swallowed.
                cmb = (MTComboBox) HCO1831_110.this.insertItem(this, INPUT_PREFIX[input] + "vFormatTypeIn",
                        INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", 2, 0, 1, 5, 7);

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


    /**
     * Small listener implementation used to notify any appropriate panel of
     * alarm selection events. This class simply delegates all method calls to
     * the owner panel.
     */
    class AlarmSelectListenerImpl implements AlarmSelectListener {
        public void alarmSelected(AlarmsPanel source, int row) {
            // Selections from any other panel are ignored.
            if (source == pnlVideo) {
                refreshAlarmControl_V(row);
            } else if (source == pnlAudio) {
                refreshAlarmControl_A(row);
            }
        }
    }

    /**
     * Method that controls the display of the video alarms parameter controls.
     * It select the panel of parameters to show based on the row selected.
     * 
     * @param index the index of the alarm panel item to select.
     */
    private void refreshAlarmControl_V(int index) {
        // The row is shifted up by one before use, so row 0 selects index 1, row 1 index 2, row 2
        // index 3, and rows 3 and 4 select indexes 4 and 5. The shifted value, not the row, is
        // what gets stored in selectedAlarmVideo and used to look up INPUT_NAMES_VID and
        // INPUT_TGL_TO_PARAM_CONV.
        if (++index == 3) {
            basicPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "BASIC_PANEL");
            
            basicPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "BASIC_PANEL");
            
            // These are disabled after setParamIndex, so on the basic card these three controls
            // are left disabled for both inputs.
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
            
            // This overrides the settings just made for chkEnable and cmbLedColor. The net result
            // is that rbLevel is enabled only for index 1, while chkEnable and cmbLedColor are
            // enabled only for index 0.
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
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "THRESHOLD_DURATION_PANEL");
            
            thDurationPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "THRESHOLD_DURATION_PANEL");
            
        } else if (index == 2) {
            formatPanel1.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "FORMAT_PANEL");
            
            formatPanel2.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "FORMAT_PANEL");
        }
        
        // An index outside 0 to 5 switches no card, but it is still stored and still used to index
        // INPUT_NAMES_VID.
        selectedAlarmVideo = index;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);
    }

    /**
     * Method that controls the display of the audio alarms parameter controls.
     * It select the panel of parameters to show based on the row selected.
     * 
     * @param index the index of the alarm panel item to select.
     */
    private void refreshAlarmControl_A(int index) {
        // Audio rows 0 to 3 use parameter sets 7 to 10. Any other row uses 11 + (row - 4), so row
        // 4 gives set 11 and row 5 gives set 12. This method reuses the video panels and the same
        // card containers, so selecting a row in either list replaces the card the other list was
        // showing.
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

    class InputTableHeader extends JPanel {
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();

            // The width is split into 11 units: probing takes 4, level 3 and status 4. For
            // example, a width of 220 gives units of 20, so the boxes start at x = 2, 82 and 142,
            // with widths 78, 58 and 78.
            double wid = w / 11.0;

            g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
            g.fill3DRect(2, 0, (int) (wid * 4 - 2), h, true);
            g.fill3DRect((int) (wid * 4 + 2), 0, (int) (wid * 3 - 2), h, true);
            g.fill3DRect((int) (wid * 7 + 2), 0, (int) (wid * 4 - 2), h, true);

            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            
            // atProbing, atLevel and atStatus must be set before the first paint. Text is drawn 5
            // pixels into each box, on a baseline 2 pixels above the bottom.
            g.drawString(atProbing.getIterator(), 5, h - 2);
            g.drawString(atLevel.getIterator(), (int) (wid * 4 + 5), h - 2);
            g.drawString(atStatus.getIterator(), (int) (wid * 7 + 5), h - 2);
            
        }
    }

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
            // Column 1 shows input 1. Every other column shows input 2, except when alarmMode is
            // not 0; then it repeats input 1's values in brackets. Every label is set on each call
            // because the one renderer panel is reused for all rows.
            StatusItem stItem = (StatusItem) value;
            if (column == 1) {
                lblCurrent.setBackground(getColor(stItem.current1));
                lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
                lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level1) : null);
                // The level text is greyed unless probing is on, that is, when enable equals 1.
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

        private String getEnableText(int enableValue) {
            // Any value other than 1 reads as OFF.
            return enableValue == 1 ? " ON" : " OFF";
        }

        private String getLevelText(int levelValue) {
            // A level outside LEVEL_VALUES yields null, which leaves the label empty.
            return (levelValue >= 0 && levelValue < LEVEL_VALUES.length) ? LEVEL_VALUES[levelValue] : null;
        }
    }

    class GlobalAlarmsPanel extends JPanel {

        JTable table;
        GlobalAlarmsTableModel model;

        GlobalAlarmsPanel() {
            JComboBox comboBox;

            setLayout(new MTGridLayout(20, 2));
         
            model = new GlobalAlarmsTableModel();
            table = new JTable(model);
            // GlobalAlarmCellRendererTxt tests view column numbers, so column reordering is turned
            // off to keep columns 0 and 2 meaning the same thing.
            table.getTableHeader().setReorderingAllowed(false);

            comboBox = new JComboBox<String>();
            comboBox.setFont(MTBeanConstants.fnt10);
            
            int i;
            for (i = 0; i < LED_COLORS.length; i++) {
                comboBox.addItem(LED_COLORS[i]);
            }

            
            // Column 2 is edited with a combo box that lists LED_COLORS in array order.
            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));

            JScrollPane scrollPane = new JScrollPane(table);

            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            // Rows are added in GLOBAL_NAMES order, so GLOBAL_TGL_TO_PARAM_CONV needs at least as
            // many entries as GLOBAL_NAMES.
            for (i = 0; i < GLOBAL_NAMES.length; i++) {
                model.addAlarm(GLOBAL_TGL_TO_PARAM_CONV[i], GLOBAL_NAMES[i]);
            }

            GlobalAlarmCellRenderer cellRenderer = new GlobalAlarmCellRenderer();
            table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);

            // A single text renderer instance is shared by columns 0 and 2.
            GlobalAlarmCellRendererTxt cellRenderer2 = new GlobalAlarmCellRendererTxt();
            table.getColumnModel().getColumn(0).setCellRenderer(cellRenderer2);
            table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
        }

        void updateASIMode() {
            boolean alarmsEnabled = panelOpMode == 0;
        }
    }
    
    
}
