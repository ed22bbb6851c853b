/*
 * Builds the third-phase probing tabs of the card panel: a pie-chart tab with bit-rate summaries
 * for two inputs, and a TR 101 290 tab. For each input, that tab holds a Priority1 table of alarms
 * 0 to 8 and a Priority2 table of alarms 9 to 16. Each table row is a StatusItem fed by
 * AlarmsTableModel, which registers three proxy processors per alarm (status, count, error
 * message) in the inherited components list. The model routes each incoming value through
 * accessMap to that row's item, then repaints the row. The two renderers unpack the StatusItem
 * returned by getValueAt. processSpecificProbeParameters greys out the optional rows, and
 * removeConfigPanel releases the models before the superclass teardown.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.densite.coreconstants.MpegTS_TableKeys;
import com.briberia.icontrol.asi.gui.BWPieChart;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

public class SCO1421_127_3 extends SCO1421_127_2 implements MpegTS_TableKeys {
    private static final long serialVersionUID = 1L;
    /**
     * Column headers of the alarm tables; getColumnCount and getColumnName read from this array,
     * so its length fixes the tables at four columns.
     */
    static final String[] COLUMN_TR290Probing = {"Name", "Count", "Error Message", "Alarm"};
    private static Logger log = Logger.getLogger(SCO1421_127_3.class);

    /**
     * One model and one table per input, index 0 for Input 1 and 1 for Input 2; they stay null
     * until buildTRPanel runs from setupSpecificProbing, and processSpecificProbeParameters
     * dereferences them without checks.
     */
    protected AlarmsTableModel[] p1Model;
    protected JTable[] p1Table;
    protected AlarmsTableModel[] p2Model;
    protected JTable[] p2Table;

    /**
     * Overrides the superclass values; each subclass overrides again with its own phaseNumber.
     */
    protected void initPhaseNumber() {
        phaseNumber = 3;
        serviceIDProbeCount = 12;
    }

    protected void setupSpecificProbing(JTabbedPane paneProbingPanel) {
        JPanel pnlPies = createTab(paneProbingPanel, "Pie Chart", 20, 10);
        JLabel lbl = new JLabel("Input 1");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        pnlPies.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 5));
        lbl.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        lbl = new JLabel("Input 2");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        pnlPies.add(lbl, new MTGridLayoutConstraint(0, 5, 1, 5));
        lbl.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        // The chart and summary-label arrays for both inputs are created here, and
        // displayBWSummary writes into lblSummaryOther and lblSummaryTotal by input index, so it
        // relies on this method having run.
        bwPieChart = new BWPieChart[2];
        lblSummaryTotal = new JLabel[2];
        lblSummaryOther = new JLabel[2];

        int r2 = 6;

        lbl = new JLabel("Other PIDs:");
        pnlPies.add(lbl, new MTGridLayoutConstraint(18, 0, 1, 2));
        lbl = new JLabel("Total Bit Rate:");
        pnlPies.add(lbl, new MTGridLayoutConstraint(19, 0, 1, 2));

        lbl = new JLabel("Other PIDs:");
        pnlPies.add(lbl, new MTGridLayoutConstraint(18, 5, 1, 2));
        lbl = new JLabel("Total Bit Rate:");
        pnlPies.add(lbl, new MTGridLayoutConstraint(19, 5, 1, 2));

        bwPieChart[0] = new BWPieChart(m_CDMPController[0], 1, 3, r2);
        pnlPies.add(bwPieChart[0], new MTGridLayoutConstraint(1, 0, 17, 5));
        lblSummaryOther[0] = new JLabel();
        pnlPies.add(lblSummaryOther[0], new MTGridLayoutConstraint(18, 2, 1, 3));
        lblSummaryTotal[0] = new JLabel();
        pnlPies.add(lblSummaryTotal[0], new MTGridLayoutConstraint(19, 2, 1, 3));
        bwPieChart[1] = new BWPieChart(m_CDMPController[1], 1, 3, r2);

        pnlPies.add(bwPieChart[1], new MTGridLayoutConstraint(1, 5, 17, 5));
        lblSummaryTotal[1] = new JLabel();
        pnlPies.add(lblSummaryTotal[1], new MTGridLayoutConstraint(18, 5, 2, 5));
        lblSummaryOther[1] = new JLabel();
        pnlPies.add(lblSummaryOther[1], new MTGridLayoutConstraint(18, 7, 1, 3));
        lblSummaryTotal[1] = new JLabel();
        pnlPies.add(lblSummaryTotal[1], new MTGridLayoutConstraint(19, 7, 1, 3));

        lblSummaryOther[0].setHorizontalAlignment(SwingConstants.LEFT);
        lblSummaryOther[1].setHorizontalAlignment(SwingConstants.LEFT);
        lblSummaryTotal[0].setHorizontalAlignment(SwingConstants.LEFT);
        lblSummaryTotal[1].setHorizontalAlignment(SwingConstants.LEFT);

        // The TR tab is added after the pie tab, so it sits second in paneProbingPanel.
        JPanel pnlTr = createTab(paneProbingPanel, "TR 101 290", 1, 1);
        buildTRPanel(pnlTr);
    }


    /**
     * Creates the per-input sub-tabs and the four model and table arrays, then fills each input's
     * tab; one status renderer and one text renderer are shared by all four tables.
     */
    private void buildTRPanel(JPanel pnlTr) {
        JTabbedPane pane = new JTabbedPane();
        pane.setFont(MTBeanConstants.fnt10);
        pnlTr.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
        JPanel pnlIn1 = createTab(pane, "Input 1", 22, 10);
        JPanel pnlIn2 = createTab(pane, "Input 2", 22, 10);
        p1Model = new AlarmsTableModel[2];
        p2Model = new AlarmsTableModel[2];
        p1Table = new JTable[2];
        p2Table = new JTable[2];
        final AlarmCellRenderer_Status cellRendererStatus = new AlarmCellRenderer_Status();
        final AlarmCellRenderer_Text cellRendererText = new AlarmCellRenderer_Text();
        cellRendererText.setFont(MTBeanConstants.fnt10);
        buildTRPanel(0, pnlIn1, cellRendererStatus, cellRendererText);
        buildTRPanel(1, pnlIn2, cellRendererStatus, cellRendererText);
    }

    /**
     * Row positions inside the Priority1 list, where row r is alarm r, that
     * processSpecificProbeParameters toggles; each value must stay below 9, the row count of that
     * list.
     */
    static final int[] TR_IDX_OPT = {2, 3, 4, 6, 7, 8};
    /**
     * Row positions inside the Priority2 list, which holds alarms 9 to 16 at rows 0 to 7, so row 1
     * is alarm 10 and row 7 is alarm 16; each value must stay below 8.
     */
    static final int[] TR_IDX_OPT2 = {1, 2, 3, 4, 5, 6, 7};

    /**
     * Sets the enabled flag on the listed rows of both inputs' tables, then fires a full data
     * change on all four models so the text renderer redraws them greyed or normal; Priority1 rows
     * 0, 1 and 5 and Priority2 row 0 keep their flag.
     */
    protected void processSpecificProbeParameters(boolean enabled) {
        for (int i = 0; i < TR_IDX_OPT.length; i++) {
            StatusItem st = (StatusItem) p1Model[0].list.get(TR_IDX_OPT[i]);
            st.enabled = enabled;
            st = (StatusItem) p1Model[1].list.get(TR_IDX_OPT[i]);
            st.enabled = enabled;
        }

        for (int i = 0; i < TR_IDX_OPT2.length; i++) {
            StatusItem st = (StatusItem) p2Model[0].list.get(TR_IDX_OPT2[i]);
            st.enabled = enabled;
            st = (StatusItem) p2Model[1].list.get(TR_IDX_OPT2[i]);
            st.enabled = enabled;
        }
        p1Model[0].fireTableDataChanged();
        p1Model[1].fireTableDataChanged();
        p2Model[0].fireTableDataChanged();
        p2Model[1].fireTableDataChanged();
    }

    /**
     * Fills one input's tab: a Priority1 table over alarms 0 to 8, a Priority2 table over alarms 9
     * to 16, and a button that resets that input's counters.
     */
    private void buildTRPanel(final int input, JPanel pnl,
                              AlarmCellRenderer_Status cellRendererStatus,
                              AlarmCellRenderer_Text cellRendererText) {
        JLabel lbl = new JLabel("Priority1");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        pnl.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 10));
        p1Model[input] = new AlarmsTableModel(input);
        p1Table[input] = new JTable(p1Model[input]);
        p1Table[input].setFont(MTBeanConstants.fnt10);
        p1Table[input].getColumnModel().getColumn(0).setPreferredWidth(170);
        p1Table[input].getColumnModel().getColumn(1).setPreferredWidth(50);
        p1Table[input].getColumnModel().getColumn(2).setPreferredWidth(190);
        p1Table[input].getColumnModel().getColumn(3).setPreferredWidth(30);
        // Rows are appended in alarm order, so row r of this table is alarm r, and the alarm index
        // also picks the name and the per-input keys.
        for (int i = 0; i <= 8; i++) {
            p1Model[input].addAlarm(input, i);
        }

        p1Table[input].getTableHeader().setReorderingAllowed(false);
        p1Table[input].getTableHeader().setFont(MTBeanConstants.fnt10);
        JScrollPane scrollPane = new JScrollPane(p1Table[input]);
        pnl.add(scrollPane, new MTGridLayoutConstraint(1, 0, 9, 10));
        // Column 2 keeps the default renderer, which shows the errMsg string that getValueAt
        // returns for that column.
        p1Table[input].getColumnModel().getColumn(3).setCellRenderer(cellRendererStatus);
        p1Table[input].getColumnModel().getColumn(0).setCellRenderer(cellRendererText);
        p1Table[input].getColumnModel().getColumn(1).setCellRenderer(cellRendererText);

        lbl = new JLabel("Priority2");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        pnl.add(lbl, new MTGridLayoutConstraint(10, 0, 1, 10));
        p2Model[input] = new AlarmsTableModel(input);
        p2Table[input] = new JTable(p2Model[input]);
        p2Table[input].setFont(MTBeanConstants.fnt10);
        p2Table[input].getColumnModel().getColumn(0).setPreferredWidth(170);
        p2Table[input].getColumnModel().getColumn(1).setPreferredWidth(50);
        p2Table[input].getColumnModel().getColumn(2).setPreferredWidth(190);
        p2Table[input].getColumnModel().getColumn(3).setPreferredWidth(30);
        // Row r of this table is alarm r + 9, which is why TR_IDX_OPT2 holds row positions rather
        // than alarm indices.
        for (int i = 9; i <= 16; i++) {
            p2Model[input].addAlarm(input, i);
        }

        p2Table[input].getTableHeader().setReorderingAllowed(false);
        p2Table[input].getTableHeader().setFont(MTBeanConstants.fnt10);
        scrollPane = new JScrollPane(p2Table[input]);
        pnl.add(scrollPane, new MTGridLayoutConstraint(11, 0, 8, 10));
        p2Table[input].getColumnModel().getColumn(3).setCellRenderer(cellRendererStatus);
        p2Table[input].getColumnModel().getColumn(0).setCellRenderer(cellRendererText);
        p2Table[input].getColumnModel().getColumn(1).setCellRenderer(cellRendererText);

        JButton btnResetCounter = new JButton("Reset Counters");
        btnResetCounter.setFont(MTBeanConstants.fnt10);
        pnl.add(btnResetCounter, new MTGridLayoutConstraint(20, 3, 1, 3));

        // input is final so the anonymous listener can capture it; each button resets only its own
        // input.
        btnResetCounter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetCounters(input);
            }
        });
    }

    /**
     * Writes 0 with the SET command to the input's reset key; a failure is only logged, with the
     * input numbered from 1, so the user sees nothing.
     */
    private void resetCounters(int input) {
        try {
            setParameter(RESET_TR290_ERRORS[input], "SET", new Integer(0));
        } catch (Exception ex) {
            log.error("resetCounters for input " + (input + 1), ex);
        }
    }

    /**
     * Uses the default locale's number format, so 1234567 becomes 1,234,567 under a US English
     * locale.
     */
    private String formatValue(int v) {
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(v);
    }

    /**
     * Does nothing until summaryRate[input] is set; index 0 of that row is shown as the total rate
     * and index 1 as the other-PID rate, and any nonzero inStatus for the input forces both labels
     * to 0 bps.
     */
    protected void displayBWSummary(int input) {
        if (summaryRate[input] != null) {
            if (inStatus[input] == 0) {
                lblSummaryOther[input].setText(formatValue(summaryRate[input][1]) + " bps");
                lblSummaryTotal[input].setText(formatValue(summaryRate[input][0]) + " bps");
            } else {
                lblSummaryOther[input].setText("0 bps");
                lblSummaryTotal[input].setText("0 bps");
            }
        }
    }

    public String getPanelVersion() {
        return "3.00";
    }

    /**
     * Table model and proxy listener for one input's alarm rows; list gives the row order and
     * accessMap gives the key-to-row lookup, and addAlarm fills both together.
     */
    class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {
        private ArrayList list = new ArrayList();
        private HashMap accessMap = new HashMap();
        private JTable table;
        private int input;

        AlarmsTableModel(int input) {
            super();
            this.input = input;
        }

        public int getColumnCount() {
            return COLUMN_TR290Probing.length;
        }

        public int getRowCount() {
            return list.size();
        }

        public String getColumnName(int col) {
            return COLUMN_TR290Probing[col];
        }

        /**
         * Column 2 yields the error message; every other column yields the whole StatusItem, which
         * the column renderers unpack.
         */
        public Object getValueAt(int row, int col) {
            StatusItem stItem = (StatusItem) list.get(row);
            if (stItem == null) {
                return null;
            }

            if (col == 2) {
                return stItem.errMsg;
            }
            return stItem;
        }

        /**
         * Keys not registered through addAlarm are ignored; for a known key the item updates the
         * field that matches the key, and only its row is repainted.
         */
        public void newVal(String key, Object val) {
            StatusItem stItem = (StatusItem) accessMap.get(key);
            if (stItem != null) {
                stItem.processMsg(key, val, input);
                int row = list.indexOf(stItem);
                if (row != -1) {
                    fireTableRowsUpdated(row, row);
                }
            }
        }

        /**
         * Left empty: this model reacts only to newVal.
         */
        public void newInfo(String key, Object val) {
        }

        /**
         * Registers three keys for the alarm (status, count, error message), each with its own
         * proxy processor in the inherited components list, and maps all three to the same
         * StatusItem so every value lands on one row. The input argument shadows the field; the
         * caller passes the same value used to build the model.
         */
        void addAlarm(int input, int alarmIndex) {
            StatusItem stItem = new StatusItem(input, alarmIndex);
            list.add(stItem);
            GenericProxyProcessor pp = new GenericProxyProcessor(MpegTS_TableKeys.ALARMS_ST_INPUTS[input][alarmIndex], this);
            components.add(pp);
            accessMap.put(MpegTS_TableKeys.ALARMS_ST_INPUTS[input][alarmIndex], stItem);

            pp = new GenericProxyProcessor(MpegTS_TableKeys.ALARMS_COUNT_INPUTS[input][alarmIndex], this);
            components.add(pp);
            accessMap.put(MpegTS_TableKeys.ALARMS_COUNT_INPUTS[input][alarmIndex], stItem);

            pp = new GenericProxyProcessor(MpegTS_TableKeys.ERROR_MSG_INPUTS[input][alarmIndex], this);
            components.add(pp);
            accessMap.put(MpegTS_TableKeys.ERROR_MSG_INPUTS[input][alarmIndex], stItem);
        }

        public Class getColumnClass(int col) {
            return super.getColumnClass(col);
        }

        /**
         * Drops the row list and the key map, leaving the model unusable; a later getRowCount or
         * newVal would throw NullPointerException.
         */
        void cleanUp() {
            table = null;
            if (list != null) {
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    StatusItem si = (StatusItem) it.next();
                    si = null;
                }
                list.clear();
                list = null;
            }

            if (accessMap != null) {
                accessMap.clear();
                accessMap = null;
            }
        }
    }

    /**
     * Holds one alarm row's state: current status, latched status, count, last error message and
     * enabled flag; current and latch stay 0 until the first status message, and the status
     * renderer paints 0 gray.
     */
    class StatusItem {
        int current;    // 2=OK, 3=error
        int latch;      // 2=OK, 3=error
        String title;
        int alarmIndex;
        int count;
        String errMsg;
        boolean enabled = true;

        StatusItem(int input, int alarmIndex) {
            title = MpegTS_TableKeys.ALARM_NAMES[alarmIndex];
            this.alarmIndex = alarmIndex;
        }

        /**
         * Compares the key against this alarm's three keys for the given input; status and count
         * values must be Integer or the cast throws. A status of 3 sets latch to 3; any other
         * status sets latch to 2 only if it is not already 3, so statuses 2, 3, 2 leave current at
         * 2 and latch at 3.
         */
        void processMsg(String key, Object val, int input) {
            if (key.equals(MpegTS_TableKeys.ALARMS_ST_INPUTS[input][alarmIndex])) {
                int value = ((Integer) val).intValue();
                current = value;
                if (current == 3) {
                    latch = 3;
                } else {
                    if (latch != 3) {
                        latch = 2;
                    }
                }
            } else if (key.equals(MpegTS_TableKeys.ALARMS_COUNT_INPUTS[input][alarmIndex])) {
                int value = ((Integer) val).intValue();
                count = value;
            } else if (key.equals(MpegTS_TableKeys.ERROR_MSG_INPUTS[input][alarmIndex])) {
                errMsg = val.toString();
            }
        }

        /**
         * Puts the latch back to 2 only when the current status is not 3, so an active error stays
         * latched.
         */
        void resetLatch() {
            if (current != 3) {
                latch = 2;
            }
        }
    }

    /**
     * Shows no text, only a background taken from STATUS_COLORS by the item's current status;
     * setOpaque(true) makes that background get painted.
     */
    class AlarmCellRenderer_Status extends DefaultTableCellRenderer {
        AlarmCellRenderer_Status() {
            super();
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(final JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            StatusItem stItem = (StatusItem) value;
            if (stItem != null) {
                setBackground(getColor(stItem.current));
            }
            return this;
        }
    }

    /**
     * The superclass call first sets the selection colors and a text, and that text is then
     * replaced: column 0 shows the alarm title and other columns the count; rows whose item is not
     * enabled render disabled.
     */
    class AlarmCellRenderer_Text extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(final JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row,
                                                       int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            StatusItem stItem = (StatusItem) value;
            if (stItem != null) {
                setEnabled(stItem.enabled);
                if (column == 0) {
                    setText(stItem.title);
                } else {
                    setText(String.valueOf(stItem.count));
                }
            }
            return this;
        }
    }

    public static final BevelBorder ALARM_BORDER =
            new _BevelBorder(new Color(0xcccccc), new Color(0x999999));

    /**
     * val must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
     */
    static Color getColor(int val) {
        return STATUS_COLORS[val];
    }

    /**
     * The index matches the status codes: 2 is OK, 3 is error, and 0 is the status of an item that
     * has not yet received one.
     */
    static final Color STATUS_COLORS[] = {
            Color.GRAY,
            Color.BLACK,
            MTBeanConstants.ALARM_GREEN,    // ok
            MTBeanConstants.ALARM_RED,      // error
    };

    /**
     * Maps every status other than 3 to 2, the same rule StatusItem.processMsg uses for the latch.
     */
    static int getLatchOfStatus(int c) {
        if (c != 3) {
            return 2;
        } else
            return 3;
    }

    /**
     * Raised bevel drawn with antialiased half-pixel lines, used by ALARM_BORDER.
     */
    static class _BevelBorder extends javax.swing.border.BevelBorder {
        _BevelBorder(Color c1, Color c2) {
            super(BevelBorder.RAISED, c1, c2, null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height) {
            Color oldColor = g.getColor();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            int h = height;
            int w = width;
            // Lines are drawn relative to the border's origin; the translation is undone and the
            // color restored at the end, but the antialias hint is set to its default rather than
            // to its earlier value.
            g.translate(x, y);
            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0, 0, .5, h - 1);
            Line2D.Double l2 = new Line2D.Double(.5, 0, w, .5);
            g2D.draw(l1);
            g2D.draw(l2);
            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(.5, .5, .5, h - 1);
            g2D.draw(l1);
            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0, h - .5, w - .5, h - .5);
            l2 = new Line2D.Double(w - .5, .5, w - .5, h - 1);
            g2D.draw(l1);
            g2D.draw(l2);
            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(.5, h - 1, w - .5, h - 1);
            l2 = new Line2D.Double(w - 1, .5, w - .5, h - 2);
            g2D.draw(l1);
            g2D.draw(l2);
            g.translate(-x, -y);
            g.setColor(oldColor);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }

        /**
         * Two pixels on top, one on each side and none at the bottom.
         */
        public Insets getBorderInsets(Component c) {
            return new Insets(2, 1, 0, 1);
        }
    }

    /**
     * The models are released before the superclass teardown; the null checks let this run even if
     * buildTRPanel never ran or this method is called twice.
     */
    @Override
    public void removeConfigPanel() {
        if (p1Model != null) {
            int len = p1Model.length;
            for (int i = 0; i < len; i++) {
                if (p1Model[i] != null) {
                    p1Model[i].cleanUp();
                }
            }
            p1Model = null;
        }
        if (p2Model != null) {
            int len = p2Model.length;
            for (int i = 0; i < len; i++) {
                if (p2Model[i] != null) {
                    p2Model[i].cleanUp();
                }
            }
            p2Model = null;
        }

        super.removeConfigPanel();
    }
}
