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
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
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
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface,
		OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent,
		CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

	static Logger log = Logger.getLogger(HCO1821_66.class);

	static AttributedString atRef;
	static Map mapText12,mapText15;

	public static final Border ALARM_BORDER;

	private static final Color DIAPLY_REF;

	private int DISPLAY_LINES = 6;
	static final Font fntStatus;

	private static final String [] GLOBAL_ALARMS_TABLE_NAME;

	static final int GLOBAL_TGL_TO_PARAM_CONV [];

	static DecimalFormat decimalTimingFormat;

	static final double TIMING_OUT [] = {-2.0,-1.0,-0.5,0.0,0.5,1.0,2.0};

	private int outTiming;
	private double[] inToRefTiming;
	private boolean allDataInProgress;
	private int inToOut;
	private int timingAlarm1;
	private int timingAlarm2;

	int panelOpMode = -1;

	private int refStatus;

	class GlobalAlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {

		ArrayList list = new ArrayList();
		HashMap acessMap  = new HashMap();

		public int getColumnCount() { return GLOBAL_ALARMS_TABLE_NAME.length; }

		public int getRowCount() { return list.size(); }

		public String getColumnName(int col) { return GLOBAL_ALARMS_TABLE_NAME[col]; }

		public Object getValueAt(int row, int col){
			GlobalStatusItem stItem = (GlobalStatusItem)list.get(row);
			if (stItem == null) return null;
			if (col == 0) return stItem.title;
			else if (col == 1) {
				// In any mode other than 0, including the initial -1, the first two rows are
				// locked. Mode 1 shows their enable box as unchecked whatever the device reports.
				if (panelOpMode == 1 && row < 2) return Boolean.FALSE;
				return stItem.enable1 == 1 ? Boolean.TRUE : Boolean.FALSE;
			}
			else if (col == 2) return HCO1821_0066Interface.LED_COLORS[stItem.ledColor];
			else return stItem;
		}

		public void setValueAt(Object value, int row, int col){
			try{
				if (col == 1) {
					// Locked rows in mode 1 are ignored here too, so a stale edit cannot reach the
					// device.
					if (panelOpMode == 1 && row < 2) return;
					// The row is mapped through GLOBAL_TGL_TO_PARAM_CONV, so that table must list,
					// row by row, the same alarm indexes that were passed to addAlarm, in the same
					// order.
					String key = HCO1821_0066Interface.PARAMS_E[GLOBAL_TGL_TO_PARAM_CONV[row]];
					sendProxyMessage(key,((Boolean)value).booleanValue() ? new Integer(1):new Integer(0));
				} else if (col == 2) {
					// The chosen colour is sent as its index in LED_COLORS. A value not found
					// there sends nothing.
					int idx = -1;
					for (int i = 0; i < HCO1821_0066Interface.LED_COLORS.length; i++) {
						if (HCO1821_0066Interface.LED_COLORS[i].equals(value)) {
							idx = i;
							break;
						}
					}
					if (idx != -1) {
						String key = HCO1821_0066Interface.PARAMS_LED[GLOBAL_TGL_TO_PARAM_CONV[row]];
						sendProxyMessage(key,new Integer(idx));
					}
				}
			} catch (Exception eX) { log.error("setValueAt",eX); }
		}

		/**
		 * Columns 0 and 3 are never editable. Rows 0 and 1 are editable only in mode 0.
		 */
		public boolean isCellEditable(int row, int col) {
			if (panelOpMode == 0) {
				return col == 1 || col == 2;
			} else return (col == 1 || col == 2) && row > 1;
		}

		public Class getColumnClass(int col) {
			if (col == 1) return Boolean.class;
			return super.getColumnClass(col);
		}

		public void newVal(String key,Object val) {
			GlobalStatusItem stItem = (GlobalStatusItem)acessMap.get(key);
			if (stItem != null) {
				// Every value routed here must be an Integer, or the cast throws.
				int value = ((Integer)val).intValue();
				stItem.processMsg(key,value);
				int row = list.indexOf(stItem);
				// Only the one row holding the changed item is repainted.
				if (row != -1) fireTableRowsUpdated(row,row);
			}
		}

		public void newInfo(String key, Object val) {}
		
		/**
		 * The status key goes into components, while the enable and LED keys go into beansCloned.
		 * All three keys map to the same item, so newVal can route any of them. Adding an alarm
		 * index twice leaves the earlier row without updates.
		 */
		void addAlarm(int alarmIndex,String title) {
			GlobalStatusItem stItem = new GlobalStatusItem(title,alarmIndex);
			list.add(stItem);
			GenericProxyProcessor pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(HCO1821_0066Interface.PARAMS_ST[alarmIndex],stItem);

			pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_E[alarmIndex],this);
			beansCloned.put(HCO1821_0066Interface.PARAMS_E[alarmIndex],pp);
			acessMap.put(HCO1821_0066Interface.PARAMS_E[alarmIndex],stItem);

			pp = new GenericProxyProcessor(HCO1821_0066Interface.PARAMS_LED[alarmIndex],this);
			beansCloned.put(HCO1821_0066Interface.PARAMS_LED[alarmIndex],pp);
            acessMap.put(HCO1821_0066Interface.PARAMS_LED[alarmIndex],stItem);
        }
	}

	class GlobalAlarmCellRendererTxt extends DefaultTableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			boolean enabled = true;
			if (panelOpMode == 1 && (column == 0 || column == 2)) enabled = row > 1;
			c.setEnabled(enabled);
			return c;
		}
	}

	class GlobalStatusItem {
		int  current1;
		String title;
		int alarmIndex;
		int enable1;
		int ledColor;

		GlobalStatusItem(String title,int alarmIndex) {
			this.title = title;
			this.alarmIndex = alarmIndex;
		}

		/**
		 * A key matching none of this item's three parameters changes nothing.
		 */
		void processMsg(String key,int value) {
			if (key.equals(HCO1821_0066Interface.PARAMS_ST[alarmIndex])) current1 = value;
			else if (key.equals(HCO1821_0066Interface.PARAMS_E[alarmIndex])) enable1 = value;
			else if (key.equals(HCO1821_0066Interface.PARAMS_LED[alarmIndex])) ledColor = value;
		}
	}

	class GlobalAlarmCellRenderer extends JPanel implements TableCellRenderer {

		JLabel lblCurrent = new JLabel();
		GlobalAlarmCellRenderer () {
			setLayout(new MTGridLayout(1,10));
			lblCurrent.setFont(fntStatus);
			lblCurrent.setBorder(ALARM_BORDER);
			lblCurrent.setOpaque(true);
			add(lblCurrent,new MTGridLayoutConstraint(0,4,1,2));
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			GlobalStatusItem stItem = (GlobalStatusItem)value;
			// The renderer is shared by every cell and only column 3 sets the label colour.
			if (column == 3) {
				lblCurrent.setBackground(getColor(stItem.current1));
			}
			return this;
		}

	}

	class TimingDiaplyUI extends PanelUI {

		int w,h;
		int middleW;
		double lineW;
		int lineH;
		int hSection ;
		RoundRectangle2D.Double rrBack;
		RoundRectangle2D.Double rrRef;
		LCDUI lcdUI = new LCDUI();

		TimingDiaplyUI() {
			lcdUI.setCorner(0);
			lcdUI.setInsideGradientPixelsWidth(0);
			lcdUI.setOutsidePixelsWidth(0);
		}

		/**
		 * Sizes are recomputed on each paint so the display follows resizing. With w=600 and
		 * DISPLAY_LINES=6, lineW=50 and middleW=300, so ±6 lines fill the full width. With h=220,
		 * hSection=(220-20)/4=50.
		 */
		private void buildGui() {
			middleW = w/2;
			rrBack = new RoundRectangle2D.Double(0.0,0.0,w,h,0,0);
			lineW = w/(DISPLAY_LINES * 2.0);

			int refTop = 20;
			hSection = (h - refTop)/4;
			rrRef = new RoundRectangle2D.Double(middleW-3,refTop,6,h-refTop-2,3,3);
		}

		public void paint(Graphics g, JComponent c) {
			lcdUI.paint(g,c);
			w = c.getWidth();
			h = c.getHeight();
			// A zero-sized component gets only the LCD background.
			if (w == 0 || h == 0) return;
			buildGui();
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

			// Ref
			g2D.setPaint(DIAPLY_REF);
			g2D.fill(rrRef);
			// atRef must be set before the first paint.
			g2D.drawString(atRef.getIterator(),w/2-6,15);

			// Draw out
			AttributedString outAS = new AttributedString("Output ["+TIMING_OUT[outTiming]+" line]", HCO1831_67.mapText12);
			draw(TIMING_OUT[outTiming],g2D,2,Color.BLUE,new AttributedString[]{outAS});
			drawVerticalLine(g2D, TIMING_OUT[outTiming]);

			String text1,text2;
			// Timing is shown negated. Zero is tested first so it prints as 0 rather than as
			// negative zero. The value is printed only when the reference is present and the alarm
			// colour is not gray.
			if (getColor(timingAlarm1) != Color.GRAY && refStatus == 1) text1= "Input 1 ["+decimalTimingFormat.format(inToRefTiming[0] == 0.0 ? 0.0 : -inToRefTiming[0])+" line]";
			else text1 = "Input 1: Not applicable";

			AttributedString in1_1As = new AttributedString(text1, HCO1831_67.mapText12);

			if (getColor(timingAlarm2) != Color.GRAY && refStatus == 1) text2= "Input 2 ["+decimalTimingFormat.format(-inToRefTiming[1] == 0.0 ? 0.0 : -inToRefTiming[1])+" line]";
			else text2 = "Input 2: Not applicable";
			AttributedString in2_1As = new AttributedString(text2, HCO1831_67.mapText12);

			// Draw in 1
			double x = -inToRefTiming[0];
			// Without a reference both input bars are gray, whatever the alarm state.
			Color color = refStatus != 1 ? Color.GRAY: getColor(timingAlarm1);
			draw(x,g2D,1,color,new AttributedString[]{in1_1As});

			// Draw in 2
			x = -inToRefTiming[1];
			color = refStatus != 1 ? Color.GRAY: getColor(timingAlarm2);
			draw(x,g2D,3,color,new AttributedString[]{in2_1As});
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			super.paint(g,c);
		}

		void drawVerticalLine(Graphics2D g2D,double value) {

			double hPosLeftLine = 0, hPosRightLine = 0;
			if (value == 0.0) hPosRightLine = middleW;
			else hPosRightLine = middleW + value*lineW;
			// The window is two lines wide and ends at the output position. For value 1.0,
			// lineW=50 and middleW=300, the right line falls at 350 and the left at 250.
			hPosLeftLine = hPosRightLine - 2.0*lineW;
			g2D.setPaint(Color.GREEN);

			int hGap = h/20;
			// Ten dashes of h/20 each, with gaps of the same size.
			for (int i = 0; i < 20; i+=2) {
				g2D.drawLine((int)hPosRightLine,i*hGap,(int)hPosRightLine,(i+1)*hGap);
				g2D.drawLine((int)hPosLeftLine,i*hGap,(int)hPosLeftLine,(i+1)*hGap);
			}
			g2D.setPaint(Color.RED);
			// The bottom band is red except for the green span between the two lines.
			g2D.fillRect(0,h-10,w,10);
			g2D.setPaint(Color.GREEN);
			g2D.fillRect((int)hPosLeftLine,h-10,(int)(hPosRightLine-hPosLeftLine+1),10);
		}

		void draw(double value,Graphics2D g2D,double section,Color p,AttributedString[] text) {
			double hStart = 0,hLen = 0;
			int vStart = 0,hTextStart = 0,vTextStart = 0;

			// Offsets under 0.1 line are drawn as a 6-pixel marker on the reference instead of a
			// bar of near-zero width.
			if (Math.abs(value) < 0.1) {
				hStart = middleW-3;
				hLen = 6;
				hTextStart = middleW + 15;
			} else {
				if (value < 0) {
					hTextStart = middleW - 125;
					// Values are clamped to ±DISPLAY_LINES so the bar stays inside the panel. For
					// -2 with lineW=50, the bar runs from 200 to the middle at 300.
					if (value < -DISPLAY_LINES) value = -DISPLAY_LINES;
					hStart = (DISPLAY_LINES+value)*lineW;
				} else if (value > 0) {
					hTextStart = middleW + 15;
					if (value > DISPLAY_LINES) value = DISPLAY_LINES;
					hStart = middleW;
				}
				hLen = Math.abs(value)*lineW;
			}

			g2D.setPaint(p);
			// Sections count down from the bottom. With h=220 and hSection=50, section 1 sits at
			// y=70 and section 3 at y=170.
			vStart = (int)(h-(4.0 - section)*hSection);

			RoundRectangle2D.Double r = new RoundRectangle2D.Double(hStart,vStart,hLen,5,0,0);
			g2D.fill(r);

			if (text != null) {
				// Only one or two labels are drawn. Other lengths draw the bar alone.
				if (text.length == 1) {
					vTextStart=vStart-10+5;
					g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
				} else if (text.length == 2) {
					vTextStart=vStart-10+5;
					g2D.drawString(text[0].getIterator(),hTextStart,vTextStart);
					vTextStart=vStart+10+5;
					g2D.drawString(text[1].getIterator(),hTextStart,vTextStart);
				}
			}
		}
	}

	class JPanelSwitch extends InsetPanel {

		JButtonPanel btnIn1,btnIn2,btnOut;
		JLevelPanel lvlPanel1,lvlPanel2;
		JPanel conPanel;
		PanelSwitchUI ui = new PanelSwitchUI();
		PanelLevelUI lvlUI = new PanelLevelUI();
		ConnectionPanelUI conPanelUI = new ConnectionPanelUI();
		int output;

		JPanelSwitch() {
			super(10,10,10,10);
			setOpaque(true);
			setLayout(new MTGridLayout(3,3));
			btnIn1 = new JButtonPanel("Input 1");
			btnIn2 = new JButtonPanel("Input 2");
			btnOut = new JButtonPanel("Output");
			add(btnIn1,new MTGridLayoutConstraint(0,0,1,1));
			add(btnIn2,new MTGridLayoutConstraint(2,0,1,1));
			add(btnOut,new MTGridLayoutConstraint(1,2,1,1));
			btnIn1.setUI(ui);
			btnIn2.setUI(ui);
			btnOut.setUI(ui);
			lvlPanel1 = new JLevelPanel(0);
			lvlPanel2 = new JLevelPanel(1);
			lvlPanel1.setUI(lvlUI);
			lvlPanel2.setUI(lvlUI);
			add(lvlPanel1,new MTGridLayoutConstraint(0,1,1,1));
			add(lvlPanel2,new MTGridLayoutConstraint(2,1,1,1));
			conPanel = new JPanel();
			conPanel.setUI(conPanelUI);
			add(conPanel,new MTGridLayoutConstraint(1,1,1,1));

			btnIn1.setOpaque(false);
			btnIn2.setOpaque(false);
			btnOut.setOpaque(false);
			lvlPanel1.setOpaque(false);
			lvlPanel2.setOpaque(false);
			conPanel.setOpaque(false);
		}

		void setFormat(int in,String format,boolean inError) {
			if (in == 0) btnIn1.setFormat(format,inError);
			else if (in == 1) btnIn2.setFormat(format,inError);
			// The output mirrors this input only while it is the routed one (inToOut).
			if (inToOut == in) btnOut.setFormat(format,inError);
		}

		void setLevels(int in,int[] levels) {
			// Any index other than 0 goes to the second panel.
			if (in == 0) lvlPanel1.setLevels(levels);
			else lvlPanel2.setLevels(levels);
		}

		void setOutput(int out) {
			output = out;
			// This uses the given out, not inToOut, to pick which input's format to show.
			btnOut.setFormat(output == 0 ? btnIn1.format:btnIn2.format,output == 0 ? btnIn1.inError:btnIn2.inError);
			lvlPanel1.setSelected(output == 0);
			lvlPanel2.setSelected(output == 1);
		}
	}

	class JButtonPanel extends JPanel {
		String input, format = "N/A";
		boolean inError;

		JButtonPanel(String input) {
			this.input = input;
		}

		void setFormat(String f,boolean inError) {
			format = f;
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
			// The caller's array is kept without copying, and drawLevels may write into it.
			levels = l;
		}

		void setSelected(boolean b) {
			selected = b;
		}
	}

	class ConnectionPanelUI extends PanelUI {
		public void paint(Graphics g, JComponent c) {
			// Nothing is drawn while all data is still loading.
			if (allDataInProgress) return;
			int w = c.getWidth();
			int h = c.getHeight();
			if (w <= 0 || h <= 0) return;

			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			// The vertical bus sits at two thirds of the width. The half belonging to the routed
			// input is green and the other half black.
			int w2 = 2*c.getWidth()/3;
			int h2 = c.getHeight()/2;
			if (inToOut == 0) {
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(w2,h2,6,h2+10);
				g2D.setPaint(Color.GREEN);
				g2D.fillRect(w2,0,6,h2);
				g2D.fillRect(w2,h2,w2,6);
			} else {
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(w2,0,6,h2);
				g2D.setPaint(Color.GREEN);
				g2D.fillRect(w2,h2,6,h2+10);
				g2D.fillRect(w2,h2,w2,6);
			}
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	class PanelLevelUI extends PanelUI {

		public void paint(Graphics g, JComponent c) {
			if (allDataInProgress) return;
			JLevelPanel btnPanel = (JLevelPanel)c;
			int w = c.getWidth();
			int h = c.getHeight();
			if (w <= 0 || h <= 0) return;

			FontRenderContext frc = new FontRenderContext(null,true,true);
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			drawLevels(g2D,btnPanel,frc);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}

		void drawLevels(Graphics2D g,JLevelPanel c,FontRenderContext frc) {
			if (c.levels == null) return;
			// hLevel is the circle diameter. Two circles plus margins fill the panel height.
			int hLevel = c.getHeight()/2-10;

			if (c.showLevels) {
				// Negative levels are overwritten with 3 in the shared array, before the colour
				// lookup. At least two entries are required.
				if (c.levels[0] < 0) c.levels[0] = 3;
				g.setColor(getColor(c.levels[0]));
				drawCircle(g,"Level 1",2,5,hLevel,frc);

				if (c.levels[1] < 0) c.levels[1] = 3;
				g.setColor(getColor(c.levels[1]));
				int vstart = c.getHeight()-hLevel-5;
				drawCircle(g,"Level 2",2,vstart,hLevel,frc);
			}

			g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
			int w2= 2*c.getWidth()/3;
			g.fillRect(0,hLevel+7,w2,6);
			// The connector runs down for input 0 and up for input 1, toward the middle connection
			// panel.
			if (c.input == 0) g.fillRect(w2,hLevel+7,6,c.getHeight());
			else g.fillRect(w2,0,6,hLevel+7+6);
		}

		void drawCircle(Graphics2D g,String text,int startX,int startY,int rad,FontRenderContext frc) {
			g.fillOval(startX,startY,rad,rad);
			AttributedString as = new AttributedString(text, HCO1831_67.mapText15);
			// The TextLayout is used only to measure text height.
			TextLayout tl = new TextLayout(text, HCO1831_67.mapText15, frc);
			Rectangle2D r = tl.getBounds();
			// The baseline centres the text on the circle. With rad=30 and a text height of 10, it
			// sits at startY+20.
			g.drawString(as.getIterator(),startX+rad+2,(int)(startY+(rad+r.getHeight())/2.0));
		}

	}

}
