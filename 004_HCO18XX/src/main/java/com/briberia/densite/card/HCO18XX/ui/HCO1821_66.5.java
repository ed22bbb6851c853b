package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.Slider3;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.service.MTSliderInfo;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
        ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {
    private static Logger log = Logger.getLogger(HCO1821_66.class);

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

        /**
         * Only the first column has a name; the others return null.
         */
        public String getColumnName(int col) {
            if (col == 0) {
                return "Parameter";
            }
            return null;
        }

        /**
         * Column 0 shows the title. The other two columns get the whole StatusItem, so their
         * renderers can draw both inputs' state.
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
         * Values arrive as Integer; any other type throws ClassCastException. Keys not in acessMap
         * are ignored. Only the row holding the item is repainted, and only if it is still in the
         * list.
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
         * Registers all eight keys (status, enable, level and LED for both inputs) against one new
         * row. Status processors go to components; the others are stored in beansCloned by their
         * full key. Adding the same alarmIndex twice gives two rows, but acessMap then points at
         * the second, so only that row updates.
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

        /**
         * The same header panel is returned for every cell, whatever the value or column.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            return pnl;
        }
    }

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
         * Each key updates exactly one field, for input 0 or 1. Keys for other alarms are ignored,
         * and fields stay 0 until their first message.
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

    class BasicAlarmPanel extends JPanel {
        MTCheckBox chkEnable;

        protected int idxParam = -1;
        protected int in = -1;

        MTComboBox cmbLedColor;

        BasicAlarmPanel() {
            // BASIC_ALARM_OFFSET adds rows between the duration area and the LED combo, which
            // always takes the last row across all five columns.
            setLayout(new MTGridLayout(6 + BASIC_ALARM_OFFSET, 5));

            chkEnable = new MTCheckBox();
            add(chkEnable, new MTGridLayoutConstraint(0, 0, 1, 2));

            cmbLedColor = new MTComboBox();
            add(cmbLedColor, new MTGridLayoutConstraint(5 + BASIC_ALARM_OFFSET, 0, 1, 5));

            // Styling failures are ignored; the controls are still added and usable.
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
         * idxParam and in must be set before any getMyKey call, since both pick the key.
         * Subclasses call this first and then bind their own controls. Controls whose parameter
         * name is null stay unbound.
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
         * Both the value key and the info key map to the same processor in beans. The proxy is set
         * before the initial processAllData and processUpdate so they can read current data.
         * Failures are logged and not passed on.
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
         * Unlike assignParameter1, only the value ID is set on the processor and exceptions reach
         * the caller.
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
         * Only inputs 0 and 1 get a prefix; any other value, including the unset -1, uses the bare
         * parameter name. idxParam must be set first, or the array index -1 throws.
         */
        protected String getMyKey(String[] params) {
            if (in == 0 || in == 1) {
                return INPUT_PREFIX[in] + params[idxParam];
            }

            return params[idxParam];
        }

        /**
         * A null parameter entry for this alarm means no key can match.
         */
        protected boolean isCorrectKey(String[] params, String key) {
            if (params[idxParam] == null) {
                return false;
            }

            String myKey = getMyKey(params);
            return key.equals(myKey);
        }

        /**
         * Input 0 is always editable; other inputs only while alarmMode is 0.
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

    class LevelAlarmPanel extends BasicAlarmPanel {
        MTComboBox rbLevel = new MTComboBox();

        LevelAlarmPanel() {
            super();

            try {
                rbLevel.setCellsForComponents(2, 3);
            } catch (Exception ex) {
                log.error("LevelAlarmPanel", ex);
            }

            // Row 0, columns 2 to 4, beside the enable check box in columns 0 and 1.
            add(rbLevel, new MTGridLayoutConstraint(0, 2, 1, 3));

            try {
                rbLevel.setFramed(false);
                rbLevel.setUseInset(false);
            } catch (Exception e) {
            }
        }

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

    class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener, ProxyProcessorListener {
        /**
         * Starts bound to input 0's duration at index 1 and is listed in components from
         * construction; setParamIndex rebinds it to this panel's own key.
         */
        RangeProxyProcessor pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0]
                + PARAMS_D[1], this);

        Slider2 sldrDuration;
        int durationValue;

        DurationAlarmPanel() {
            super();
            components.add(pp_Duration);
            sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
            // Row 1 down two rows, across all five columns.
            add(sldrDuration, new MTGridLayoutConstraint(1, 0, 2, 5));
            sldrDuration.addRangeControlledListener(this);
        }

        protected void setParamIndex(int input, int index) {
            super.setParamIndex(input, index);
            if (PARAMS_D[index] != null)
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
        }

        public void valueSelected(RangeControlledObject source, int value) {
            if (source == sldrDuration) {
                // Sent under the key of this panel's input, so input 1 writes the prefixed key.
                sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
            }
        }

        /**
         * Sources other than the duration slider report -1.
         */
        public int getLastReceivedValue(RangeControlledObject source) {
            if (source == sldrDuration) {
                return durationValue;
            }
            return -1;
        }

        public void newInfo(String key, Object val) {
            // Messages before setParamIndex are dropped, because isCorrectKey would index the
            // array at -1.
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
         * The slider and its processor are killed before the controls held by the parent classes.
         */
        protected void cleanUp() {
            cleanUp(sldrDuration);
            cleanUp(pp_Duration);
            super.cleanUp();
        }
    }

    class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
        /**
         * Send-only slider without min/max labels. Its text comes from getCustomizedText, not from
         * typing.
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
            // Other sources get empty text.
            return "";
        }

        public void newVal(String key, Object val) {
            if (idxParam == -1 || key == null)
                return;

            if (isCorrectKey(PARAMS_D, key)) {
                int v = ((Integer) val).intValue();

                // Steps above 13 are shown as 13, which reads "5" after the offset of 8. The
                // clamped value is what the slider, its text and durationValue all receive.
                if (v > 13)
                    v = 13;

                sldrDuration.updateValue(v);
                sldrDuration.setStringValue(getDurationSecValue(v));

                durationValue = v;
            }
        }
    }

    private static final String[] DURATION_CONST;
    /**
     * Maps a raw duration step to its display text. Steps 0 to 8 are looked up in DURATION_CONST,
     * so that array needs at least nine entries; larger steps show as whole seconds, e.g. 11 gives
     * "3". A negative step fails the array lookup.
     */
    private static String getDurationSecValue(int value) {
        if (value > 8)
            return String.valueOf(value - 8);
        else
            return DURATION_CONST[value];
    }

    protected static int BASIC_ALARM_OFFSET;

    /**
     * 0 makes the controls of every input editable; any other value leaves only input 0 editable.
     */
    private int alarmMode;
}
