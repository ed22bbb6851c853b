package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.geom.RoundRectangle2D;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Panel for this card combining a global alarm table, a timing display that draws the output and
 * both inputs against a centred reference marker, and a switch diagram showing which input feeds
 * the output.
 */
public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {
    static Logger log = Logger.getLogger(HCO1831_110.class);

    /**
     * outTiming indexes this table, so it must stay within 0..6. For example, outTiming 5 is drawn
     * and labelled as 1 line.
     */
    static final double[] TIMING_OUT = { -2, -1, -0.5, 0, 0.5, 1, 2 };

    static AttributedString atRef;
    static Map mapText12;

    public static final BevelBorder ALARM_BORDER;

    private static final Color DIAPLY_REF;

    /**
     * Half-width of the timing display, in lines. Bars are clamped to plus or minus this value,
     * and each line is w / 12 pixels wide, so a 600 px display gives 50 px per line.
     */
    private int DISPLAY_LINES = 6;

    static final Font fntStatus;

    private static final String[] GLOBAL_ALARMS_TABLE_NAME;
    static final int[] GLOBAL_TGL_TO_PARAM_CONV;

    static DecimalFormat decimalTimingFormat;

    private int outTiming;

    private double[] inToRefTiming;

    private boolean allDataInProgress;
    private int inToOut; // 0 -> TGI1 to TOUT; 1 -> TGI2 to TOUT
    private int timingAlarm1;
    private int timingAlarm2;

    int panelOpMode = -1;

    private int refStatus;

    /**
     * Rows appear in the order addAlarm is called. setValueAt maps a row through
     * GLOBAL_TGL_TO_PARAM_CONV rather than the item's own alarmIndex, so that table must follow
     * the same row order.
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
                // In operating mode 1 the first two rows always read as unchecked, whatever enable
                // value was received. This matches isCellEditable and setValueAt, which lock those
                // rows.
                if ((panelOpMode == 1) && (row < 2)) {
                    return Boolean.FALSE;
                } else {
                    return (stItem.enable1 == 1) ? Boolean.TRUE : Boolean.FALSE;
                }
            } else if (col == 2) {
                // ledColor is used directly as an index, so a received value outside LED_COLORS
                // throws here.
                return LED_COLORS[stItem.ledColor];
            } else {
                return stItem;
            }

        }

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
                    // A value not found in LED_COLORS sends nothing, leaving the parameter
                    // unchanged.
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
         * Only mode 0 unlocks rows 0 and 1. Any other mode, including the initial -1, keeps them
         * read-only, while getValueAt forces them unchecked only in mode 1.
         */
        @Override
        public boolean isCellEditable(int row, int col) {
            if (panelOpMode == 0) {
                return (col == 1) || (col == 2);
            } else {
                return ((col == 1) || (col == 2)) && (row > 1);
            }
        }

        @Override
        public Class getColumnClass(int col) {
            if (col == 1) {
                return Boolean.class;
            } else {
                return super.getColumnClass(col);
            }
        }

        /**
         * The same item is registered under its status, enable and LED keys, so an update to any
         * of the three repaints that one row. val must be an Integer.
         */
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
         * The status processor goes into components, while the enable and LED processors go into
         * beansCloned. All three keys resolve to the same item. Adding the same alarmIndex twice
         * adds a second row but remaps the keys to the newer item only.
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

    class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            boolean enabled = true;
            // Greys the title and LED cells of the rows locked in mode 1, so they look as disabled
            // as their checkboxes.
            if ((HCO1831_110.this.panelOpMode == 1) && ((column == 0) || (column == 2))) {
                enabled = (row > 1);
            }
            c.setEnabled(enabled);
            return c;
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

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            GlobalStatusItem stItem = (GlobalStatusItem) value;

            // Only the value column gets a status colour; other columns render an empty panel.
            if (column == 3) { // value
                lblCurrent.setBackground(getColor(stItem.current1));
            }
            return this;
        }

    }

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
         * Geometry is rebuilt from the current size on every paint. With w = 600 and h = 220:
         * middleW = 300, lineW = 50, hSection = 50, and the reference bar spans x 297..303 from y
         * 20 down to h - 2.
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
            // A zero-size component skips buildGui and all drawing after the LCD background.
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
            // Sections place the bars vertically, with output in 2 and the inputs in 1 and 3. With
            // h = 220 and hSection = 50, the bars sit at y 70, 120 and 170.
            draw(TIMING_OUT[outTiming], g2D, 2, Color.BLUE, new AttributedString[] { as });
            drawVerticalLine(g2D, TIMING_OUT[outTiming]);

            AttributedString as1_1;
            AttributedString as2_1;
            String text;

            // A zero timing is shown as 0 rather than -0
            if ((getColor(timingAlarm1) != Color.GRAY) && (refStatus == 1)) {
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

            // Bars use the negated input timing, the same value shown in the text. When the
            // reference status is not 1, the bar is still drawn at that position but in grey.
            double x = -inToRefTiming[0];
            Color color = (refStatus != 1) ? Color.GRAY : getColor(timingAlarm1);
            draw(x, g2D, 1, color, new AttributedString[] { as1_1 });

            x = -inToRefTiming[1];
            color = (refStatus != 1) ? Color.GRAY : getColor(timingAlarm2);
            draw(x, g2D, 3, color, new AttributedString[] { as2_1 });

            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            super.paint(g, c);
        }

        void drawVerticalLine(Graphics2D g2D, double value) {
            double hPosLeftLine = 0;
            double hPosRightLine = 0;
            // A line will be drawn middle + value and another at translated to left 2unit
            if (value == 0) {
                hPosRightLine = middleW;
            } else {
                hPosRightLine = middleW + (value * lineW);
            }
            // The second line sits two lines to the left of the first. With middleW 300, lineW 50
            // and value 1, the lines fall at x 350 and 250.
            hPosLeftLine = hPosRightLine - (2 * lineW);

            g2D.setPaint(Color.GREEN);

            // Draw vertical lines
            int hGap = h / 20;
            // Twenty slots of h / 20 pixels, drawing every other one, give ten dashes. Integer
            // division can leave up to 19 px at the bottom undashed.
            for (int i = 0; i < 20; i += 2) {
                g2D.drawLine((int) hPosRightLine, i * hGap, (int) hPosRightLine, (i + 1) * hGap);
                g2D.drawLine((int) hPosLeftLine, i * hGap, (int) hPosLeftLine, (i + 1) * hGap);
            }

            // RED bottom bar
            g2D.setPaint(Color.RED);
            // The red bar is painted full width first and then overdrawn in green between the two
            // lines, so this order must be kept.
            g2D.fillRect(0, h - 10, w, 10);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect((int) hPosLeftLine, h - 10, (int) (hPosRightLine - hPosLeftLine + 1), 10);
        }

        void draw(double value, Graphics2D g2D, double section, Color p, AttributedString[] text) {
            double hStart = 0, hLen = 0;
            int vStart = 0, hTextStart = 0, vTextStart = 0;
            // Values within 0.1 of zero are drawn as a 6 px marker centred on the reference
            // instead of a bar.
            if (Math.abs(value) < 0.1) {
                hStart = middleW - 3;
                hLen = 6;
                hTextStart = middleW + 15;
            } else if (value < 0) {
                hTextStart = middleW - 125;
                if (value < (-DISPLAY_LINES)) {
                    value = -DISPLAY_LINES;
                }
                // A negative bar ends at the centre. For value -2 with lineW 50, it starts at x
                // 200 and is 100 px long.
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

            // Bars rise from the bottom by (4 - section) sections, so section 3 is the lowest.
            vStart = (int) ((double) h - ((double) (4 - section) * (double) hSection));

            RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart, vStart, hLen, 5, 0, 0);
            g2D.fill(r);

            // One label is drawn 5 px above the bar, and a second, if present, 15 px below it.
            // Arrays of any other length draw no text.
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

        void setFormat(int in, String format, boolean inError) {
            if (in == 0) {
                btnIn1.setFormat(format, inError);
            } else if (in == 1) {
                btnIn2.setFormat(format, inError);
            }

            // The output button mirrors whichever input is currently routed to it.
            if (inToOut == in) {
                btnOut.setFormat(format, inError);
            }
        }

        void setLevels(int in, int[] levels) {
            // Any value other than 0 goes to the second panel, whereas setFormat ignores values
            // other than 0 and 1.
            if (in == 0) {
                lvlPanel1.setLevels(levels);
            } else {
                lvlPanel2.setLevels(levels);
            }
        }

        /**
         * 0 copies Input 1's format and error state, and any other value copies Input 2's. A value
         * other than 0 or 1 selects neither level panel.
         */
        void setOutput(int out) {
            output = out;
            btnOut.setFormat(((output == 0)) ? btnIn1.format : btnIn2.format, ((output == 0)) ? btnIn1.inError : btnIn2.inError);
            lvlPanel1.setSelected(output == 0);
            lvlPanel2.setSelected(output == 1);
        }
    }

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

    class ConnectionPanelUI extends PanelUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            // Painting is skipped while all data is in progress, leaving the panel blank until the
            // next repaint.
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

            // The green path is a vertical stub plus a horizontal bar from two-thirds of the
            // width, both of which run past the component edge and are clipped. For a 90 x 60
            // panel, w2 = 60 and h2 = 30.
            int w2 = (2 * c.getWidth()) / 3;
            int h2 = c.getHeight() / 2;

            // Routing 0 lights the upper stub and blacks out the lower one. Any other value does
            // the reverse, and the horizontal bar is always green.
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
}
