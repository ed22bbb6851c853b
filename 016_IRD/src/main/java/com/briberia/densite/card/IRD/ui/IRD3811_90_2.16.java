package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.basic.BasicProgressBarUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class IRD3811_90_2
    extends MultiMenuCollapsablePanel
    implements IRD3801_0089Interface,OptionPanelListener, TextField2.Listener, ActionListener, AFDSelectionListener, MillisCountTimerClient,
    CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {
    private static Logger log = Logger.getLogger(IRD3811_90_2.class);
    static final Color[] STATUS_COLORS;

    public static final BevelBorder ALARM_BORDER;

    static final Font fntStatus;
    private boolean optProbingEnabled;
    protected boolean tr290ErrorTimeoutSupported;

    private void processTSProbingRefresh() {
        if (optProbingEnabled) {
        	
        }
    }
    
    private int tr_Unrefstatus[];
    
    /**
     * Shows a PID list as 4 columns of 32 rows, read column by column from tr_Unrefstatus, so up
     * to 128 entries fit.
     */
    class UnrefPIDTableModel extends AbstractTableModel {
        public int getColumnCount() {
            return 4;
        }

        public int getRowCount() {
            return 32;
        }

        public String getColumnName(int col) {
            return "PID";
        }

        public Object getValueAt(int row, int col) {
            if (tr_Unrefstatus == null) {
                return null;
            }
            // Column-major index: for example, col 1 and row 3 give 1 * 32 + 3 = 35. Cells past
            // the end of a shorter array stay blank.
            int idx = col * 32 + row;
            if (idx >= tr_Unrefstatus.length) {
                return null;
            }
            int val = tr_Unrefstatus[idx];
            // 0xFFFF and -2 are shown as empty cells rather than as PIDs.
            if (val == 0xFFFF || val == -2) {
                return null;
            }
            return decAndHex(val, true);
        }
    }

    class AlarmsTableModel
        extends AbstractTableModel
        implements
        ProxyProcessorListener {
        ArrayList list = new ArrayList();
        HashMap acessMap = new HashMap();
        private int startIndex = 0;
        CheckboxTableHeaderRenderer chkHeader;
        JTable table;

        AlarmsTableModel(int startIndex) {
            super();
            this.startIndex = startIndex;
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
         * Column meaning depends on tr290ErrorTimeoutSupported. With it, columns are title,
         * enable, timeout, count, status. Without it, they are title, enable, count, status.
         * COLUMN_TR290Probing must have the same length and order.
         */
        public Object getValueAt(int row, int col) {
            StatusItem stItem = (StatusItem) list.get(row);
            if (stItem == null) {
                return null;
            }
            if (col == 0) {
                return stItem.title;
            }
            if (col == 1) {
                // The header checkbox is recomputed each time an enable cell is read, so it
                // follows enable changes without a separate hook.
                processSelections();
                return stItem.enable == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
            if (tr290ErrorTimeoutSupported) {
                if (col == 2) {
                    // A timeout of -1 means no value has been received, and the cell shows "n/a".
                    if (stItem.timeoutVal != -1) {
                        return String.valueOf(stItem.timeoutVal);
                    }
                    else {
                        return "n/a";
                    }
                }
                else if (col == 3) {
                    return String.valueOf(stItem.count);
                }
                else if (col == 4) {
                    return stItem;
                }
            }
            else {
                if (col == 2) {
                    return String.valueOf(stItem.count);
                }
                else if (col == 3) {
                    return stItem;
                }
            }
            return null;
        }

        public void setValueAt(Object value, int row, int col) {
            try {
                if (col == 1) {
                    //enable
                    String key = IRD3801_0089Interface.ALARMS_EN[
                        IRD3801_0089Interface.TR101290Order[
                        startIndex + row]];
                    setParameter(key, "SET",
                                 ( ( (Boolean) value).booleanValue() ?
                                  new Integer(1) : new Integer(0)));
                }
                else if (col == 2) { 
                	//edit timeout
                    if (value != null && value.toString() != null &&
                        value.toString().length() > 0) {
                        // Stays -1 when parsing fails, so a non-numeric entry is logged and never
                        // sent.
                        int val = -1;
                        try {
                            val = Integer.parseInt(value.toString());
                        }
                        catch (Exception parseEx) {
                            log.error("Error parsing " + value + " to int.",
                                      parseEx);
                        }
                        // Values below 1 are ignored. Anything above the 2-byte limit is clamped,
                        // so 70000 is sent as 65535.
                        if (val >= 1) {
                            //max 65535 (2 bytes)
                            if (val > 65535) {
                                val = 65535;
                            }
                            String key = ALARMS_TIMEOUT[
                                IRD3801_0089Interface.TR101290Order[
                                startIndex + row]];
                            setParameter(key, "SET", new Integer(val));
                        }
                    }
                }
            }
            catch (Exception eX) {
                log.error("setValueAt", eX);
            }
        }

        /**
         * Every key registered in addAlarm maps to the same StatusItem, so one row is refreshed
         * whichever of its parameters changed. The value is cast to Integer.
         */
        public void newVal(String key, Object val) {
            StatusItem stItem = (StatusItem) acessMap.get(key);
            if (stItem != null) {
                int value = ( (Integer) val).intValue();
                stItem.processMsg(key, value);
                // Looked up by identity in the list, so a row that is no longer listed fires no
                // event.
                int row = list.indexOf(stItem);
                if (row != -1) {
                    fireTableRowsUpdated(row, row);
                }
            }
        }

        public void newInfo(String key, Object val) {
        }

        /**
         * Registers a proxy processor for the enable, status and count keys of the alarm. The PID
         * key is added only when idxPID is not -1. The timeout key is added only when timeouts are
         * supported and the alarm has a timeout key. All these keys feed the same row.
         */
        void addAlarm(int alarmIndex, int idxPID) {
            StatusItem stItem = new StatusItem(alarmIndex, idxPID);
            list.add(stItem);
            GenericProxyProcessor pp = new GenericProxyProcessor(
                IRD3801_0089Interface.ALARMS_EN[alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_EN[alarmIndex], stItem);
            pp = new GenericProxyProcessor(IRD3801_0089Interface.ALARMS_ST[
                                           alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_ST[alarmIndex], stItem);
            pp = new GenericProxyProcessor(IRD3801_0089Interface.ALARMS_COUNT[
                                           alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_COUNT[alarmIndex],
                         stItem);
            if (idxPID != -1) {
                pp = new GenericProxyProcessor(IRD3801_0089Interface.
                                               ALARMS_PID[alarmIndex],
                                               this);
                components.add(pp);
                acessMap.put(IRD3801_0089Interface.ALARMS_PID[alarmIndex],
                             stItem);
            }
            if (tr290ErrorTimeoutSupported && ALARMS_TIMEOUT[alarmIndex] != null) {
                pp = new GenericProxyProcessor(ALARMS_TIMEOUT[alarmIndex],
                                               this);
                components.add(pp);
                acessMap.put(ALARMS_TIMEOUT[alarmIndex], stItem);
            }
        }

        /**
         * Clears latched alarms that are no longer active. Rows whose current status is still 3
         * keep their latch.
         */
        void resetLatch() {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                StatusItem stItem = (StatusItem) it.next();
                stItem.resetLatch();
            }
            fireTableRowsUpdated(0, list.size());
        }

        public Class getColumnClass(int col) {
            if (col == 1) {
                return Boolean.class;
            }
            else {
                return super.getColumnClass(col);
            }
        }

        public boolean isCellEditable(int row, int col) {
            // The enable column is always editable. The timeout column is editable only when
            // timeouts are supported and this alarm has a timeout key, which keeps setValueAt from
            // building a null key.
            return col == 1 || (tr290ErrorTimeoutSupported && col == 2 &&
                                ALARMS_TIMEOUT[IRD3801_0089Interface.
                                TR101290Order[row + startIndex]] != null);
        }

        /**
         * The header is checked only when every row is enabled. An empty list leaves it checked.
         * When chkHeader is set, table must also be set, because the header is repainted through
         * it.
         */
        private void processSelections() {
            if (chkHeader != null) {
                boolean allStatus = true;
                for (int i = 0; i < list.size(); i++) {
                    StatusItem stItem = (StatusItem) list.get(i);
                    if (stItem.enable == 0) {
                        allStatus = false;
                        break;
                    }
                }
                chkHeader.setSelected(allStatus);
                table.getTableHeader().repaint();
            }
        }

        /**
         * After this runs, list and acessMap are null, so the model must not be queried or fed
         * values again.
         */
        void cleanUp() {
            if (chkHeader != null) {
                chkHeader.cleanUp();
                chkHeader = null;
            }
            table = null;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    StatusItem si = (StatusItem) it.next();
                    si = null;
                }
                list.clear();
                list = null;
            }
            if (acessMap != null) {
                acessMap.clear();
                acessMap = null;
            }
        }
    }

    class StatusItem {
        int current;
        int latch;
        String title;
        int alarmIndex;
        int pidIndex;
        int enable;
        int count;
        int pid = -1;
        int timeoutVal = -1;

        StatusItem(int alarmIndex, int pidIndex) {
            title = IRD3801_0089Interface.ALARM_NAMES[alarmIndex];
            this.alarmIndex = alarmIndex;
            this.pidIndex = pidIndex;
        }

        /**
         * Status 3 sets the latch to 3, and it stays there until resetLatch runs while the current
         * status is not 3. Any other status sets the latch to 2 unless it is already 3. Before the
         * first status message the latch is 0.
         */
        void processMsg(String key, int value) {
            if (key.equals(IRD3801_0089Interface.ALARMS_ST[alarmIndex])) {
                current = value;
                if (current == 3) {
                    latch = 3;
                }
                else {
                    if (latch != 3) {
                        latch = 2;
                    }
                }
            }
            else if (key.equals(IRD3801_0089Interface.ALARMS_EN[alarmIndex])) {
                enable = value;
            }
            else if (key.equals(IRD3801_0089Interface.ALARMS_COUNT[alarmIndex])) {
                count = value;
            }
            else if (pidIndex != -1 &&
                     key.equals(IRD3801_0089Interface.ALARMS_PID[pidIndex])) {
                pid = value;
            }
            else if (ALARMS_TIMEOUT[alarmIndex] != null && key.equals(
                ALARMS_TIMEOUT[alarmIndex])) {
                timeoutVal = value;
            }
        }

        /**
         * Same rule as the latched path in processMsg, applied on demand.
         */
        void resetLatch() {
            if (current != 3) {
                latch = 2;
            }
        }
    }

    class AlarmCellRenderer
        extends JPanel
        implements TableCellRenderer {
        JLabel lblCurrent = new JLabel();
        JLabel lblLatch = new JLabel();

        AlarmCellRenderer() {
            super();
            // A 1x10 grid with each label spanning 5 cells, so current and latch states each take
            // half the cell.
            setLayout(new MTGridLayout(1, 10));
            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent, new MTGridLayoutConstraint(0, 0, 1, 5));
            lblLatch.setFont(fntStatus);
            lblLatch.setBorder(ALARM_BORDER);
            lblLatch.setOpaque(true);
            add(lblLatch, new MTGridLayoutConstraint(0, 5, 1, 5));
        }

        public Component getTableCellRendererComponent(JTable table, Object
            value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The same renderer instance is reused for every row. Colours are set only for the
            // status column, whose index shifts when the timeout column is present.
            StatusItem stItem = (StatusItem) value;
            if (tr290ErrorTimeoutSupported) {
                if (column == 4) {
                    lblCurrent.setBackground(getColor(stItem.current));
                    lblLatch.setBackground(getColor(stItem.latch));
                }
            }
            else {
                if (column == 3) {
                    lblCurrent.setBackground(getColor(stItem.current));
                    lblLatch.setBackground(getColor(stItem.latch));
                }
            }
            return this;
        }
    }

    /**
     * val is used directly as an array index, so status and latch values must stay within
     * STATUS_COLORS.
     */
    static Color getColor(int val) {
        return STATUS_COLORS[val];
    }

    /**
     * Mirrors the latch rule in StatusItem: 3 latches as 3 and every other status becomes 2.
     */
    static int getLatchOfStatus(int c) {
        return (c == 3 ? 3 : 2);
    }

    static class _BevelBorder
        extends BevelBorder {
        _BevelBorder(Color c1, Color c2) {
            super(BevelBorder.RAISED, c1, c2,
                  null, null);
        }

        /**
         * Lines sit on half-pixel coordinates and antialiasing is turned on, giving a thin soft
         * bevel. The translation is undone and antialiasing is set back to default so later
         * painting on the same Graphics is not affected.
         */
        protected void paintRaisedBevel(Component c, Graphics g, int x, int y,
                                        int width, int height) {
            Color oldColor = g.getColor();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            int h = height;
            int w = width;
            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1);
            g2D.draw(l1);

            //bottom
            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5);
            l2 = new Line2D.Double(w - 0.5, 0.5, w - 0.5, h - 1);
            g2D.draw(l1);
            g2D.draw(l2);
            //shadow inner
            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1);
            l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2);
            g2D.draw(l1);
            g2D.draw(l2);

            g.translate(-x, -y);
            g.setColor(oldColor);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }

        public Insets getBorderInsets(Component c) {
            // No bottom inset: the shadow lines are drawn inside the label's own area.
            return new Insets(2, 1, 0, 1);
        }
    }

    class SignalStrengthBarUI
        extends BasicProgressBarUI {

        int endRed, endOrange;

        SignalStrengthBarUI(int endRed, int endOrange) {
            this.endRed = endRed;
            this.endOrange = endOrange;
        }

        BasicStroke bs = new BasicStroke(1);

        /**
         * Paints a coloured scale over the top fifth of the bar: red up to endRed, yellow up to
         * endOrange, green to the right edge.
         */
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            int w = c.getWidth();
            int h = c.getHeight();
            if (w != 0) {
                h /= 5;
                if (c instanceof JProgressBar) {
                    JProgressBar pb = (JProgressBar) c;
                    double diff = pb.getMaximum() - pb.getMinimum();
                    g.setColor(Color.RED.darker());
                    // Thresholds are treated as offsets from the bar's minimum and scaled to the
                    // width. For example, with a range of 0..100, a width of 200 and endRed 30,
                    // red ends at 60 px. With endOrange 70, yellow ends at 140 px.
                    int _endRed = (int) (endRed * w / diff);
                    g.fillRect(0, 0, _endRed, h);

                    g.setColor(Color.YELLOW);
                    int _endOrange = (int) (endOrange * w / diff);
                    g.fillRect(_endRed, 0, _endOrange - _endRed, h);

                    g.setColor(Color.GREEN.darker());
                    g.fillRect(_endOrange, 0, w - _endOrange, h);
                }
            }
        }
    }

    class SignalStrength_DVB
        extends BasicProgressBarUI {
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            int w = c.getWidth();
            int h = c.getHeight();
            if (w != 0) {

                if (c instanceof JProgressBar) {
                    JProgressBar pb = (JProgressBar) c;
                    int v = pb.getValue();
                    String s = v + " dBm";
                    // -70 and -25 draw an edge marker on the left or right and switch the text to
                    // red. Any other value draws black text only. The text position is fixed at
                    // (40, 11).
                    if (v == -70) { //draw min marker
                        g.setColor(Color.RED.darker());
                        g.fillRect(0, 0, 2, h);
                        g.setColor(Color.RED);
                    }
                    else if (v == -25) { //draw max marker
                        g.setColor(Color.RED.darker());
                        g.fillRect(w - 2, 0, 2, h);
                        g.setColor(Color.RED);
                    }
                    else {
                        g.setColor(Color.BLACK);
                    }
                    ( (Graphics2D) g).drawString(s, 40, 11);
                }
            }
        }
    }
    

    private JLabel createLabel(int bevelBorder, int align) {
        JLabel lbl = new JLabel();
        lbl.setBorder(BorderFactory.createBevelBorder(bevelBorder));
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(align);
        return lbl;
    }

    protected String[] COLUMN_TR290Probing;
    protected String[] ALARMS_TIMEOUT;

    protected int cardModel;

    /**
     * Only card models 0 and 4 count as XX11.
     */
    protected boolean isModel_XX11() {
       return cardModel == 0 ||
               cardModel == 4;
    }

    protected void buildInputSelection2() {
    	
    }


}
