package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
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
import javax.swing.plaf.PanelUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel
    implements HCO1821_0066Interface,
               OptionPanelListener, ActionListener,
               SelectionListener, AudioScaleControlParent,
               CustomizedTextProvider
{
    private static Logger log = Logger.getLogger(HCO1821_66.class);
    protected static final double[] TIMING_OUT = { -2.0, -1.0, -0.5, 0.0, 0.5, 1.0, 2.0 };
    static AttributedString atRef;
    static Map mapText12;
    public static final BevelBorder ALARM_BORDER;
    private static final Color DIAPLY_REF;
    /**
     * This is half the display width, in lines. It is also the clamp for timing bars.
     */
    private int DISPLAY_LINES = 6;
    static final Font fntStatus;
    private static final String[] GLOBAL_ALARMS_TABLE_NAME;
    static final int[] GLOBAL_TGL_TO_PARAM_CONV;
    static DecimalFormat decimalTimingFormat;
    private int outTiming;
    private double[] inToRefTiming;
    private boolean allDataInProgress;
    protected int inToOut;
    private int timingAlarm1;
    private int timingAlarm2;
    protected int panelOpMode = -1;

    class GlobalAlarmsTableModel extends AbstractTableModel
                                 implements ProxyProcessorListener
    {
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
                // In mode 1 the first two rows always show unchecked, whatever the device reports.
                // setValueAt and isCellEditable block edits to these same rows.
                if (panelOpMode == 1 && row < 2)
                    return Boolean.FALSE;
                return stItem.enable1 == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
            if (col == 2)
                return LED_COLORS[stItem.ledColor];
            // Column 3 gets the whole item, and GlobalAlarmCellRenderer reads current1 from it.
            return stItem;
        }

        @Override
        public void setValueAt(Object value, int row, int col)
        {
            try
            {
                if (col == 1)
                {
                    if (panelOpMode == 1 && row < 2)
                        return;
                    // The table row goes through GLOBAL_TGL_TO_PARAM_CONV, but addAlarm keys rows
                    // by alarmIndex. Rows must therefore be added so that row i has alarmIndex
                    // GLOBAL_TGL_TO_PARAM_CONV[i], or the edit reaches another alarm's parameter.
                    String key = PARAMS_E[GLOBAL_TGL_TO_PARAM_CONV[row]];
                    // Only the request is sent here; enable1 is not touched. The checkbox changes
                    // only when the new value comes back through newVal, and until then the table
                    // repaints the old value.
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
                    // A value that matches no LED_COLORS entry is dropped without sending
                    // anything.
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

        @Override
        public boolean isCellEditable(int row, int col)
        {
            if (panelOpMode == 0)
                return ((col == 1) || (col == 2));
            // Any mode other than 0, including the initial -1, locks rows 0 and 1. getValueAt
            // forces FALSE only in mode 1.
            return (col == 1 || col == 2) && (row > 1);
        }

        @Override
        public Class getColumnClass(int col)
        {
            if (col == 1)
                return Boolean.class;
            return super.getColumnClass(col);
        }

        public void newVal(String key, Object val)
        {
            // Each item is reachable under all three of its parameter keys, so one lookup serves
            // status, enable and LED messages.
            GlobalStatusItem stItem = (GlobalStatusItem)acessMap.get(key);
            if (stItem != null)
            {
                // val must be an Integer. Any other type throws here and is not caught.
                int value = ((Integer)val).intValue();
                stItem.processMsg(key, value);
                int row = list.indexOf(stItem);
                if (row != -1)
                    fireTableRowsUpdated(row, row);
            }
        }

        public void newInfo(String key, Object val)
        {}

        void addAlarm(int alarmIndex, String title)
        {
            GlobalStatusItem stItem = new GlobalStatusItem(title,alarmIndex);
            list.add(stItem);
            // The status parameter is only monitored. The enable and LED parameters go into
            // beansCloned so they can be controlled.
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
            // In mode 1 the first two rows are greyed out in the title and LED columns, matching
            // their locked checkbox.
            if (panelOpMode == 1 && (column == 0 ||
                column == 2))
                enabled = (row > 1);
            c.setEnabled(enabled);
            return c;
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
            // Keys that match none of this alarm's three parameters are ignored.
            if (key.equals(PARAMS_ST[alarmIndex]))
                current1 = value;
            else if (key.equals(PARAMS_E[alarmIndex]))
                enable1 = value;
            else if (key.equals(PARAMS_LED[alarmIndex]))
                ledColor = value;
        }
    }

    class GlobalAlarmCellRenderer extends JPanel implements TableCellRenderer
    {
        JLabel lblCurrent = new JLabel();
        GlobalAlarmCellRenderer()
        {
            setLayout(new MTGridLayout(1,10));
            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            // The label fills columns 4 and 5 of the 10-column grid, so it is centred in the cell.
            add(lblCurrent,new MTGridLayoutConstraint(0,4,1,2));
        }

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus, int row,
                                                       int column)
        {
            GlobalStatusItem stItem = (GlobalStatusItem)value;
            // The status colour is set only for column 3. For other columns the label keeps its
            // last colour.
            if (column == 3)
                lblCurrent.setBackground(getColor(stItem.current1));
            return this;
        }
    }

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

        private void buildGui()
        {
            middleW = w/2;
            rrBack = new RoundRectangle2D.Double(0, 0, w, h, 0, 0);
            // Each half of the width covers DISPLAY_LINES lines. With w=600 this gives
            // lineW=600/12=50 px per line.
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
            // The LCD background is already painted, so a zero-sized component still gets it but
            // nothing else.
            if (w == 0 || h == 0)
                return;
            // Geometry is rebuilt on every paint because the component size can change between
            // paints.
            buildGui();
            Graphics2D g2D = (Graphics2D)g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2D.setPaint(DIAPLY_REF);
            g2D.fill(rrRef);
            g2D.drawString(atRef.getIterator(),w/2 -6,15);
            // outTiming indexes TIMING_OUT and must stay in 0..6.
            AttributedString outAS = new AttributedString("Output ["+TIMING_OUT[outTiming]+" line]",mapText12);
            draw(HCO1821_66.TIMING_OUT[outTiming],g2D,2,Color.BLUE,new AttributedString[]{outAS});
            drawVerticalLine(g2D,HCO1821_66.TIMING_OUT[outTiming]);
            String text;
            // This is a reference comparison, so getColor must return the Color.GRAY constant
            // itself for "Not applicable" to show.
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
            // Input bars are drawn at the negated input-to-reference timing, the same value shown
            // in the label.
            double x = -inToRefTiming[0];
            draw(x,g2D,1,HCO1821_66.getColor(timingAlarm1),new AttributedString[]{in1_1As});
            x = -inToRefTiming[1];
            draw(x,g2D,3,HCO1821_66.getColor(timingAlarm2),new AttributedString[]{in2_1As});
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            super.paint(g,c);
        }

        void drawVerticalLine(Graphics2D g2D, double value)
        {
            double hPosLeftLine = 0;
            double hPosRightLine = 0;
            if (value == 0)
                hPosRightLine = middleW;
            else
                hPosRightLine = middleW + value * lineW;
            // The window is two lines wide and ends at the output offset. With middleW=300,
            // lineW=50 and value 1.0, the right edge is at 350 and the left at 250.
            hPosLeftLine = hPosRightLine - (2*lineW);
            g2D.setPaint(Color.GREEN);
            int hGap = h/20;
            // This draws 10 dashes, each h/20 tall, on every other slot.
            for (int i = 0; i < 20;i+=2)
            {
                g2D.drawLine((int)hPosRightLine,i*hGap,(int)hPosRightLine,(i+1)*hGap);
                g2D.drawLine((int)hPosLeftLine,i*hGap,(int)hPosLeftLine,(i+1)*hGap);
            }
            g2D.setPaint(Color.RED);
            // The whole bottom strip is red, then the span between the two lines is painted green
            // over it.
            g2D.fillRect(0,h-10,w,10);
            g2D.setPaint(Color.GREEN);
            g2D.fillRect((int)hPosLeftLine,h-10,(int)(hPosRightLine-hPosLeftLine + 1),10);
        }

        void draw(double value, Graphics2D g2D, double section, Color p,
                  AttributedString[] text)
        {
            double hStart = 0;
            double hLen = 0;
            int vStart = 0;
            int hTextStart = 0;
            int vTextStart = 0;
            // Offsets under 0.1 line count as zero and draw a 6 px marker centred on the
            // reference.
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
                    // Clamping to ±DISPLAY_LINES keeps the bar inside the panel. hLen is taken
                    // after clamping.
                    if (value < -DISPLAY_LINES)
                        value = -DISPLAY_LINES;
                    // A negative bar ends at the centre. With lineW=50 and value -2,
                    // hStart=(6-2)*50=200 and hLen=100, ending at middleW=300.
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
            // Sections are counted from the top: 1 is input 1, 2 the output, 3 input 2. With
            // h=180, hSection=(180-20)/4=40, so section 1 sits at y=60, 2 at 100 and 3 at 140.
            vStart = (int)(h - ((4 - section) * hSection));
            RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart, vStart, hLen, (double)5, 0,0);
            g2D.fill(r);
            if (text == null)
                return;
            if (text.length == 1)
            {
                // The label baseline sits 5 px above the bar. A second label goes 15 px below it.
                // Arrays of any other length draw only the bar.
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


    protected boolean isInputToOutput(int in)
    {
        return (in == inToOut);
    }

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
                // The three-input layout uses 11 columns so three 3-wide buttons fit with gaps.
                // The two-input layout uses 12 columns for two 5-wide buttons.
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
                // The third input's level panel is used for selection only, not for levels.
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

        public void setFormat(int in,String format, boolean inError)
        {
            // in 2 needs a panel built with withIn3, because otherwise btnIn3 is null.
            if (in == 0)
                btnIn1.setFormat(format,inError);
            else if (in == 1)
                btnIn2.setFormat(format,inError);
            else if (in == 2)
                btnIn3.setFormat(format,inError);
            // The output button mirrors the format of whichever input is currently routed to it.
            if (isInputToOutput(in))
                btnOut.setFormat(format,inError);
            repaint();
        }

        public void setLevels(int in, int[] levels)
        {
            // Only inputs 0 and 1 show levels. Other inputs are ignored.
            if (in == 0)
                lvlPanel1.setLevels(levels);
            else if (in == 1)
                lvlPanel2.setLevels(levels);
        }

        public void setOutput(int out)
        {
            output = out;
            // Any output other than 0 or 1 reads btnIn3, so it needs withIn3.
            btnOut.setFormat((output == 0 ? btnIn1.format : output == 1 ? btnIn2.format : btnIn3.format),
                             (output == 0 ? btnIn1.inError : output == 1 ? btnIn2.inError : btnIn3.inError));
            lvlPanel1.setSelected(output == 0);
            lvlPanel2.setSelected(output == 1);
            if (lvlPanel3 != null)
                lvlPanel3.setSelected(output == 2);
            repaint();
        }
    }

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

    protected void paintBgSwitchPanel(Graphics g, JComponent c)
    {
        int w = c.getWidth();
        int h = c.getHeight();
        if (w <= 0 || h <= 0)
            return;
        Graphics2D g2D = (Graphics2D)g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int h2 = c.getHeight() / 12;
        // The input routed to the output gets the green connector and the other one black. Black
        // is drawn first so the green is never covered. With h=120, h2=10, the input 1 leg runs
        // from y=20 and the input 2 leg from y=60.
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
        // The trunk to the output starts at x=6, right of the vertical legs, at h2*6.
        g2D.fillRect(6,h2*6,w,6);
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

    class ConnectionPanelUI extends PanelUI
    {
        public void paint(Graphics g, JComponent c)
        {
            // Nothing is painted while a full data load is in progress.
            if (allDataInProgress)
                return;
            paintBgSwitchPanel(g, c);
        }
    }


}
