package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, 
                                                                      SelectionListener, AudioScaleControlParent, CustomizedTextProvider  {

    private static Logger log = Logger.getLogger(HCO1821_66.class);

    static AttributedString atProbing;
    static AttributedString atLevel;
    static AttributedString atStatus;

    public static final BevelBorder ALARM_BORDER;

    private static String[] LEVEL_VALUES;

    static final Font fntStatus;

    static final String[] INPUT_NAMES_VID;

    public interface AlarmSelectListener {
        public void alarmSelected(AlarmsPanel source, int row);
    }


    //conversion between left panel alarms and physical parameters
    static final int[] INPUT_TGL_TO_PARAM_CONV;

    static final String[] GLOBAL_NAMES;
    static final int[] GLOBAL_TGL_TO_PARAM_CONV;

    static final String[] INPUT_NAMES_AUD;

    //collapsable panels for video inputs
    protected AlarmsPanel pnlVideo;

    //collapsable panels for audio inputs
    private AlarmsPanel pnlAudio;

    //collapsable panels for video alarms in the right panel
    private LevelAlarmPanel basicPanel1_V, basicPanel2_V;
    private FormatSelectionParameterPanel formatPanel1, formatPanel2;
    private DurationAlarmPanel durationPanel1_V, durationPanel2_V;
    private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;
    private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;

    //card layouts for video alarms
    private JPanel pnlAlarmControlContainer1;
    private JPanel pnlAlarmControlContainer2;
    private CardLayout cl_AlarmConfig1;
    private CardLayout cl_AlarmConfig2;

    //indexes of currently selected video and audio alarms
    private int selectedAlarmVideo, selectedAlarmAudio;

    //current ASI monitoring mode
    private int alarmMode = 0;

    /**
     * -1 until a mode is set; the global renderers treat only 1 specially.
     */
    protected int panelOpMode = -1;

    //card firmware version
    private int fwVersion;

    //--------------------------------------------------------------------------------------------------------------------

    //panel with threshold and duration sliders
    protected class ThresholdDuration extends LevelAlarmPanel implements RangeControlledListener,
            ProxyProcessorListener, CustomizedTextProvider {

        /**
         * Both proxies start out bound to input 0's key and are rebound by setParamIndex. They are
         * added to the outer panel's components list when built.
         */
        RangeProxyProcessor pp_Threshold;
        Slider2 sldrThreshold;
        RangeProxyProcessor pp_Duration = new RangeProxyProcessor(HCO1821_0066Interface.INPUT_PREFIX[0]
                + HCO1821_0066Interface.PARAMS_D[1], this);
        protected Slider2 sldrDuration;
        protected int durVal;

        protected ThresholdDuration() {
            super();
            HCO1821_66.this.components.add(pp_Duration);
            // The threshold slider sits in column 1 and the duration slider in column 3 of the
            // same row.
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
         * Used only while parameter 6 is selected: value 0 shows "0.5 sec", any other value shows
         * its plain number.
         */
        public String getCustomizedText(Object source, int valueToCustomize) {
            if (idxParam == 6 && valueToCustomize == 0) {
                return "0.5 sec";
            }
            return String.valueOf(valueToCustomize);
        }

        @Override
        protected void setParamIndex(int input, int index) {
            // Runs first, because the checks below read idxParam.
            super.setParamIndex(input, index);
            // A null entry means the alarm has no such parameter, so that proxy keeps its previous
            // binding.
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

        /**
         * The slider value goes out boxed under the key of the currently selected parameter.
         */
        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                sendProxyMessage(getMyKey(HCO1821_0066Interface.PARAMS_D), new Integer(value));
            } else if (source == sldrThreshold) {
                sendProxyMessage(getMyKey(HCO1821_0066Interface.PARAMS_V), new Integer(value));
            }
        }

        public int getLastReceivedValue(RangeControlledObject source) {
            // Gives the slider the cached duration only in the "0.5 sec" case; -1 otherwise.
            if (isSliderDurationCustomized() && idxParam == 6) {
                return durVal;
            }
            return -1;
        }

        public void newInfo(String key, Object val) {
            // Updates are ignored until a parameter index is assigned (idxParam -1) and when the
            // key is null. Only MTSliderInfo values reshape a slider.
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

        public void newVal(String key, Object val) {
            if (idxParam != -1 && key != null) {
                if (isCorrectKey(HCO1821_0066Interface.PARAMS_D, key)) {
                    // Cached so getLastReceivedValue can report it for parameter 6.
                    durVal = (Integer) val;
                    sldrDuration.updateValue(durVal);
                    if (isSliderDurationCustomized() && idxParam == 6 && durVal == 0) {
                        // Runs after updateValue so this text replaces the number the update
                        // showed.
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
            // This panel's proxies and sliders are released before the base class cleans up.
            cleanUp(pp_Threshold);
            cleanUp(sldrThreshold);
            cleanUp(pp_Duration);
            cleanUp(sldrDuration);
            super.cleanUp();
        }
    }

    //panel with format selection combo box
    class FormatSelectionParameterPanel extends LevelAlarmPanel {

        MTComboBox cmb;

        FormatSelectionParameterPanel(int input) {
            super();
            try {
                // The value key is the input prefix plus "vFormatTypeIn"; the info key adds
                // "_INFO". Failures are only logged.
                cmb = (MTComboBox) (Object) HCO1821_66.this.insertItem(this,
                        HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn",
                        HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", 2, 0, 1, 5, 7);
                cmb.setCellsForComponents(3, 3);
                cmb.setFramed(false);
                cmb.setUseInset(false);
                // The combo box sends the mapped value to the service rather than its index.
                cmb.setSendMappedValueToService(true);
            } catch (Exception e) {
                log.error(e);
            }
        }

        @Override
        protected void setBeanEnabled(boolean b) {
            super.setBeanEnabled(b);
            cmb.setBeanEnabled(b);
        }
    }

    //--------------------------------------------------------------------------------------------------------------------

    class AlarmSelectListenerImpl implements AlarmSelectListener {
        public void alarmSelected(AlarmsPanel source, int row) {
            // Dispatch goes by object identity, so only the two panels held in pnlVideo and
            // pnlAudio are answered.
            if (source == pnlVideo) {
                refreshAlarmControl_V(row);
            } else if (source == pnlAudio) {
                refreshAlarmControl_A(row);
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------

    //picks suitable right panel for given video alarm
    private void refreshAlarmControl_V(int index) {
        // Without the carrier detect alarm (firmware above 100) the table has one row fewer, so
        // the row is shifted by one to reach the same conversion and name entries. Row 0 becomes
        // index 1, and selectedAlarmVideo keeps the shifted value.
        if(!isCarrierDetectAlarmPresent() ) {
            index++;
        }

        // Both right-hand containers always switch together: container 1 is bound to input 0 and
        // container 2 to input 1. Indexes outside 0 to 5 leave the shown cards unchanged.
        if (index == 3) {
            basicPanel1_V.setParamIndex(0, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig1.show(pnlAlarmControlContainer1, "BASIC_PANEL");

            basicPanel2_V.setParamIndex(1, INPUT_TGL_TO_PARAM_CONV[index]);
            cl_AlarmConfig2.show(pnlAlarmControlContainer2, "BASIC_PANEL");

            // For this alarm, enable, LED colour and level are display-only on both inputs.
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

            // Order matters. This first pass sets all three controls from the index, and the next
            // pass overrides only enable and LED colour. rbLevel keeps this pass's value: enabled
            // for index 1, disabled for index 0.
            boolean b = (index == 1);
            durationPanelCustom1_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom1_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom1_V.rbLevel.setBeanEnabled(b);

            durationPanelCustom2_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom2_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom2_V.rbLevel.setBeanEnabled(b);

            // With firmware above 100, index 1 ends with enable and LED colour disabled. With
            // firmware 100 or below they stay enabled.
            b = isVideoAlarmEnabled(index);
            durationPanelCustom1_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom2_V.chkEnable.setBeanEnabled(b);
            durationPanelCustom1_V.cmbLedColor.setBeanEnabled(b);
            durationPanelCustom2_V.cmbLedColor.setBeanEnabled(b);

            // The duration slider is hidden rather than disabled on firmware 100 or below.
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

        selectedAlarmVideo = index;
        pnlVideo.setAlarmName(INPUT_NAMES_VID[index]);
    }

    protected boolean isVideoAlarmSliderEnabled() {
        // All three firmware checks split at the same boundary: 100 counts as old firmware, 101 as
        // new.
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
        // Audio rows 0 to 3 map to parameters 7 to 10. Later rows map from 11 upward, for example
        // row 4 to 11 and row 5 to 12. Audio uses the same two containers as video, so whichever
        // alarm was selected last decides what they show.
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
        @Override
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            // The width is split into 11 units, 4 for Probing, 3 for Level and 4 for Status. For
            // width 220, wid is 20, so the boxes cover 2-80, 82-140 and 142-220. Each label starts
            // 5 pixels into its box on baseline h - 2.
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
            // The 10 grid columns are split as 0-3 probing, 4-6 level, 7-8 status; column 9 stays
            // empty.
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
         * One renderer instance paints every cell, so each call sets every label. Hidden values
         * are set to null so text from the previous cell doesn't stay.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            StatusItem stItem = (StatusItem) value;

            if (column == 1) {
                lblCurrent.setBackground(HCO1821_66.getColor(stItem.current1));
                lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
                lblLevel.setText(stItem.showLevel ? getLevelText(stItem.level1) : null);
                // The level text is greyed out unless probing is ON (1).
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

        private String getEnableText(int enableValue) {
            return enableValue == 1 ? " ON" : " OFF";
        }

        private String getLevelText(int levelValue) {
            // Out-of-range levels give null, so the cell shows nothing instead of throwing.
            if (levelValue < 0 || levelValue >= LEVEL_VALUES.length ) return null;
            return LEVEL_VALUES[levelValue];
        }
    }

    //renderer to paint table cells, showing current status and values of global parameters
    class GlobalAlarmCellRenderer extends JPanel implements TableCellRenderer {

        JLabel lblCurrent = new JLabel();

        GlobalAlarmCellRenderer() {
            setLayout(new MTGridLayout(1, 10));

            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent, new MTGridLayoutConstraint(0, 4, 1, 2));
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            GlobalStatusItem stItem = (GlobalStatusItem) value;

            // This renderer is installed on column 3 only, and only that column gets a status
            // colour.
            if (column == 3) {
                lblCurrent.setBackground(HCO1821_66.getColor(stItem.current1));
            }

            return this;
        }
    }

    //panel with inputs table and corresponding parameters
    class GlobalAlarmsPanel extends JPanel {
        GlobalAlarmsPanel() {
            setLayout(new MTGridLayout(20, 2));

            model = new GlobalAlarmsTableModel();
            table = new JTable(model);
            // Reordering is disabled because the editors and renderers, and the checks inside
            // them, go by column index. A moved column would get the wrong behaviour.
            table.getTableHeader().setReorderingAllowed(false);

            JComboBox comboBox = new JComboBox();
            comboBox.setFont(MTBeanConstants.fnt10);
            for(int i=0; i<HCO1821_0066Interface.LED_COLORS.length; i++) {
                comboBox.addItem(HCO1821_0066Interface.LED_COLORS[i]);
            }

            // Column 2 edits the LED colour through a combo box filled from LED_COLORS in order.
            table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(comboBox));
            JScrollPane scrollPane = new JScrollPane(table);

            add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));

            for (int i = 0; i < GLOBAL_NAMES.length; i++) {
                // GLOBAL_TGL_TO_PARAM_CONV must have at least as many entries as GLOBAL_NAMES; row
                // i uses entry i of both.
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


    //in operation mode 1 the first two rows of the enable and led columns are shown disabled
    class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // Set on every call because the component is reused. Modes other than 1, including the
            // initial -1, leave every cell enabled.
            boolean enabled = true;
            if (panelOpMode == 1) {
                if (column == 0 || column == 2) {
                    // row > 1 disables rows 0 and 1 only.
                    enabled = row > 1;
                }
            }
            c.setEnabled(enabled);
            return c;
        }
    }
}
