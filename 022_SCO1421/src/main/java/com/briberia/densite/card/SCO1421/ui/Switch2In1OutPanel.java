/*
 * Shows a two-input, one-output switch as a grid of custom-painted Swing panels: a text box for
 * each input and for the output, a level panel beside each input, and a connection panel in the
 * middle. Values arrive through the public setters, either from callers or from listeners that
 * bindTo registers on a service item after it reads each parameter's current value through the
 * service proxy. The setters update the box and level panels, copy the selected input's values
 * into the output box, and call repaint. The PanelUI painters then read that state, the shared
 * inputToOutput selection and the chosen text colours. While allDataInProgress is set every
 * painter returns at once, and unbind removes every listener recorded in bindings.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.scripting.js.JiniServiceItem;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.text.AttributedString;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class Switch2In1OutPanel extends InsetPanel {
	 
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(Switch2In1OutPanel.class);
	 
    private JBoxPanel input1Box;
    private JBoxPanel input2Box;
    private JBoxPanel outputBox;
    private JLevelPanel levelPanel1;
    private JLevelPanel levelPanel2;
    
    private JPanel connectionPanel;
    
    /**
     * One painter instance serves all three boxes, so its nrOfTextLines applies to each of them,
     * and its per-paint fields are overwritten by whichever box paints.
     */
    private SwitchPanelUI ui=new SwitchPanelUI();
    private LevelPanelUI levelUI=new LevelPanelUI();
    private ConnectionPanelUI connectionPanelUI=new ConnectionPanelUI();
      
    /**
     * Index of the input routed to the output, where 0 means input 1; setOutput and the connection
     * painter treat any other value as input 2.
     */
    private int inputToOutput;
	/**
	 * When true, every painter in this panel returns before drawing anything; setting it does not
	 * repaint by itself, so current values show only at the next repaint.
	 */
	private boolean allDataInProgress;
	
	/**
	 * Text attributes shared by all drawn text: Dialog family, 14 point, bold.
	 */
	private static Map mapText15 = new HashMap();
	static {
	    mapText15.put(TextAttribute.FAMILY, "Dialog");
	    mapText15.put(TextAttribute.SIZE, new Float(14.0f));
	    mapText15.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);  
	}

    /**
     * Circle colours for level values, looked up by getColor: 0 alarm green, 1 alarm red, 2 black,
     * 3 gray; drawLevels maps negative values to 3.
     */
    static final Color[] STATUS_COLORS = {
    	    MTBeanConstants.ALARM_GREEN, //GREEN
    	    MTBeanConstants.ALARM_RED,   //RED
    	    Color.BLACK,                 //BLACK
    	    Color.GRAY                   //GRAY
    };
        
    /**
     * Text colours indexed as [text line][0 normal, 1 error]; in this style only the first line is
     * green, and an error leaves every line's colour unchanged.
     */
    static final Color[][] SCO_TEXT_COLORS = {
    		{MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_GREEN},  // normal, error
    		{Color.BLACK, Color.BLACK}, // normal, error
    		{Color.BLACK, Color.BLACK} // normal, error
    };
    
    /**
     * Same layout as SCO_TEXT_COLORS: every line is white normally and alarm red when the box
     * reports an error.
     */
    static final Color[][] HCO_TEXT_COLORS = {
    		{Color.WHITE, MTBeanConstants.ALARM_RED}, // normal, error
    		{Color.WHITE, MTBeanConstants.ALARM_RED}, // normal, error
    		{Color.WHITE, MTBeanConstants.ALARM_RED} // normal, error
    };

	/**
	 * Values accepted by setTextColors; any value other than SCO_STYLE selects the HCO colours.
	 */
	public final int SCO_STYLE = 0;
	public final int HCO_STYLE = 1;
    
    /**
     * Its row count must cover nrOfTextLines, because drawBox indexes it by line number; both
     * tables have three rows.
     */
    private Color[][] usedTextColors = SCO_TEXT_COLORS;
    
    private JiniServiceItem serviceItem;
    /**
     * Replaced from the service item on each bindTo call and used by the init methods to read a
     * parameter's current value.
     */
    private MTGenericAccess proxy;
    /**
     * Holds the listener created most recently by a register method; unbind works from bindings,
     * not from this field.
     */
    private PropertyChangeListener pcl;
    /**
     * Maps each bound parameter key to its listener so unbind can remove it; there is one entry
     * per key, so binding a key again replaces the stored listener.
     */
    private Map<String, PropertyChangeListener> bindings; 
    
    /**
     * Selectors for bindTo's name argument; each one picks which init and register pair is wired
     * to the given key.
     */
    public static final int IN1_FORMAT_KEY = 1;
    public static final int IN2_FORMAT_KEY = 2;
    public static final int OUT_SEL_KEY = 3;
    public static final int IN1_BITRATE_KEY = 4;
    public static final int IN2_BITRATE_KEY = 5;
    public static final int IN1_ERROR_KEY = 6;
    public static final int IN2_ERROR_KEY = 7;
    public static final int IN1_ALARM_KEY = 8;
    public static final int IN2_ALARM_KEY = 9;
    public static final int IN1_ALARM_LVL1_KEY = 10;
    public static final int IN1_ALARM_LVL2_KEY = 11;
    public static final int IN2_ALARM_LVL1_KEY = 12;
    public static final int IN2_ALARM_LVL2_KEY = 13;
    
   /**
    * Builds the grid once: every child gets its painter here, and the boxes start with "N/A" as
    * both box name and format.
    */
   public Switch2In1OutPanel() {
    	super(10,10,10,10);
       setUI(new LCDPanelUI());
       setOpaque(true);
       
       setLayout(new MTGridLayout(3,3));
	    
	    input1Box=new JBoxPanel("Input 1","N/A");
	    input2Box=new JBoxPanel("Input 2","N/A");
	    outputBox=new JBoxPanel("Output","N/A");
	    
	    add(input1Box, new MTGridLayoutConstraint(0,0,1,1));
	    add(input2Box, new MTGridLayoutConstraint(2,0,1,1));
	    add(outputBox, new MTGridLayoutConstraint(1,2,1,1));
	    
	    input1Box.setUI(ui);
	    input2Box.setUI(ui);
	    outputBox.setUI(ui);
	    
	    // The constructor argument becomes JLevelPanel.level, which tells drawLevels whether the
	    // vertical leg runs down from the bar (0) or up to it (1).
	    levelPanel1=new JLevelPanel(0);
	    levelPanel2=new JLevelPanel(1);
	    
	    levelPanel1.setUI(levelUI);
	    levelPanel2.setUI(levelUI);
	    
	    add(levelPanel1, new MTGridLayoutConstraint(0,1,1,1));
	    add(levelPanel2, new MTGridLayoutConstraint(2,1,1,1));
	    
	    connectionPanel=new JPanel();
	    connectionPanel.setUI(connectionPanelUI);
	    
	    add(connectionPanel,new MTGridLayoutConstraint(1,1,1,1));
	    
	    // The children are not opaque, so Swing paints this panel's LCD background beneath them;
	    // the level and connection painters draw only their shapes on top of it.
	    input1Box.setOpaque(false);
	    input2Box.setOpaque(false);
	    outputBox.setOpaque(false);
	    levelPanel1.setOpaque(false);
	    levelPanel2.setOpaque(false);
	    connectionPanel.setOpaque(false);
	    
	    bindings = new HashMap<String, PropertyChangeListener>();
    }
    
    /**
     * Data holder and component for one text box: mainName, boxName and format are the three lines
     * SwitchPanelUI draws, and error selects the error colour column.
     */
    private class JBoxPanel extends JPanel {
		private static final long serialVersionUID = -2154233793497881135L;
		private String boxName;
		private String format="N/A";
		private boolean error;
		private String mainName;
		
		public JBoxPanel(String mainName,String boxName) {
			super();
			this.boxName=boxName;
			this.mainName=mainName;
		}
		public void setMainName(String mainName) {
			this.mainName=mainName;
		}
		public void setBoxName(String boxName) {
			this.boxName=boxName;
		}
		public void setFormat(String format) {
			this.format=format;
			
		}
		public void setError(boolean error) {
			this.error=error;
		}
		public String getBoxName() {
			
			return boxName;
		}
		public String getFormat() {
			
			return format;
		}
		
		public boolean getError() {
			
			return error;
		}
    	
    }
    
    /**
     * Holds one input's two alarm level values and whether that input is routed to the output;
     * level is the fixed input index, 0 or 1, given to the constructor.
     */
    private class JLevelPanel extends JPanel {
    	/**
    	 * Null until setLevels is called; while null, drawLevels draws only the bar and takes its
    	 * colour from inputToOutput instead of selected.
    	 */
    	private int[] levels;
    	private boolean selected;
    	private int level;
    	public JLevelPanel(int level) {
    		this.level=level;
    	}
    	
    	/**
    	 * Stores the caller's array itself, so drawLevels' replacement of negative entries also
    	 * shows in that array.
    	 */
    	public void setLevels(int[] levels) {
    		this.levels=levels;
    	}
    	/**
    	 * An index at or beyond the array length is logged and ignored; levels must already have
    	 * been set through setLevels.
    	 */
    	public void setLevel(int index,int level) {
    		if (index < levels.length) {
    			levels[index]=level;
    		} else {
    			log.error("setLevel - out of range level index:"+index);
    		}
    	}
    	
		public void setSelected(boolean selected) {
			this.selected=selected;
		}
		public boolean getSelected() {
			return selected;
		}
		public int[] getLevels() {
			return levels;
		}
		public int getLevel() {
			return level;
		}
    }
    
    
	/**
	 * Paints a JBoxPanel: the LCD background, then up to nrOfTextLines lines of text, each centred
	 * horizontally and spaced evenly down the box.
	 */
	private class SwitchPanelUI extends PanelUI  {
    	private LCDUI lcdUI=new LCDUI();
    	
    	private JBoxPanel boxPanel;
    	private int width;
    	private int height;
    	private String[] drawArray;
    	/**
    	 * Number of text lines per box: 1 draws the title, 2 adds the box name, 3 adds the format;
    	 * bindTo sets 2 or 3, and setNrOfTextLines changes it for all three boxes.
    	 */
    	private int nrOfTextLines=3;
    	
	    public void paint(Graphics graphic, JComponent component) {
	    	if (allDataInProgress)
	    		return;
	    	
	    	// The background is painted before the type check, so a component that is not a
	    	// JBoxPanel still gets the LCD background.
	    	lcdUI.paint(graphic, component);
			if (!(component instanceof JBoxPanel))
				return;
	    	
			boxPanel=(JBoxPanel)component;
			
			width=component.getWidth();
	    	height=component.getHeight();
	    	if (width <= 0 || height <= 0)
	    		return;
	    	
	    	FontRenderContext frc = new FontRenderContext(null, true, true);
	    	Graphics2D g2D =(Graphics2D)graphic;
	    	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	    	
	    	// Rebuilt on every paint, so changes to nrOfTextLines or to the box fields show at the
	    	// next repaint; the length checks keep smaller line counts from indexing past the
	    	// array.
	    	drawArray = new String[nrOfTextLines];
	    	if (drawArray.length>0)
	    		drawArray[0] = boxPanel.mainName;
	    	if (drawArray.length>1)
	    		drawArray[1] = boxPanel.getBoxName();
	    	if (drawArray.length>2)
	    		drawArray[2] = boxPanel.getFormat();
	    	
	    		
	    	// Starts one pixel down and is two pixels shorter than the component, which leaves a
	    	// margin at the top and bottom.
	    	drawBox(g2D,   0,   1, width, height-2, drawArray,   boxPanel.getError(), frc);
	    	
	    	// Puts antialiasing back to the default so later painting on the same Graphics is not
	    	// affected.
	    	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	    	
    	}
			
		private void drawBox(Graphics2D graphic2D,  int x, int y, int width, int height, String[] text, boolean error, FontRenderContext fontRenderContext){
			// Column 1 of the text colour table holds the error colour.
			int colorIndex = error ? 1:0;
	    	
	        if (text != null) {
	        	
	            // Baseline step: the height divided by the line count, minus 5 less the line
	            // count. For height 58 and 3 lines, 58/3 = 19 minus 2 gives 17, so baselines fall
	            // at y+17, y+34 and y+51; with 2 lines, 29 minus 3 gives 26.
	            int heightGap = height/text.length - (5-text.length) ;
	            for (int i = 0; i < text.length; i++) {
	            	// Null lines are skipped but still keep their slot, so the later lines stay in
	            	// place.
	            	if (text[i] != null) {
	            		graphic2D.setColor(usedTextColors[i][colorIndex]);
		                
		            	// The TextLayout is only used to measure the string's bounds for centring;
		            	// the AttributedString carries the same font attributes for the drawing
		            	// itself.
		            	TextLayout tl = new TextLayout(text[i], mapText15, fontRenderContext);
		                AttributedString attributedString = new AttributedString(text[i], mapText15);            
		                Rectangle2D rectangle=tl.getBounds();
		                // Centres the text: for width 120 and text 80 wide it starts at x+20, and
		                // line i sits on the (i+1)th baseline step.
		                graphic2D.drawString(attributedString.getIterator(), (int)(x+(width-rectangle.getWidth())/2), y+(heightGap * (i+1)));
	            	}
	            }
	        }
	    }
    }
    
    /**
     * Paints a JLevelPanel: two labelled alarm circles when levels are known, and in every case a
     * horizontal bar with a vertical leg.
     */
    private class LevelPanelUI extends PanelUI {
    	
		public void paint(Graphics graphic, JComponent component) {
			if (allDataInProgress)
	    		return;
			
			// Casts without a check, so this painter must only be installed on JLevelPanel
			// instances.
			JLevelPanel btnPanel=(JLevelPanel)component;
	    	
    		int width=component.getWidth();
	    	int height=component.getHeight();
	    	if (width <= 0 || height <= 0)
	    		return;
	    	
	    	FontRenderContext fontRenderingContext = new FontRenderContext(null, true, true);
	    	Graphics2D g2D =(Graphics2D)graphic;
	    	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	    	
	    	drawLevels(g2D, btnPanel, fontRenderingContext);
	    	
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
		
		private void drawLevels(Graphics2D g2D, JLevelPanel levelPanel, FontRenderContext fontRenderContext) {
			// Circle diameter is half the panel height less 10. For height 80 it is 30, the
			// circles sit at y 5 and 45, and the bar lies at y 37 and is 6 pixels high.
			int heightLevel = levelPanel.getHeight() / 2 - 10;
			// Bar length, and x position of the vertical leg: two thirds of the panel width.
			int width2=2*levelPanel.getWidth() / 3;
    		
			if (levelPanel.getLevels() != null) {
				
				// Negative level values are rewritten to 3, the gray entry, in the stored array
				// itself before they are used as an index.
				if (levelPanel.getLevels()[0] < 0)
					levelPanel.getLevels()[0]=3;
				
				g2D.setColor(getColor(levelPanel.getLevels()[0]));
				drawCircle(g2D,"Level 1",2,5,heightLevel,fontRenderContext);		
				
				if (levelPanel.getLevels()[1] < 0)
					levelPanel.getLevels()[1]=3;
				
				g2D.setColor(getColor(levelPanel.getLevels()[1]));
				drawCircle(g2D,"Level 2",2,levelPanel.getHeight()-heightLevel-5,heightLevel,fontRenderContext);
		    	
		    	// The bar is green for the input routed to the output, as set by setOutput through
		    	// setSelected.
		    	g2D.setPaint(levelPanel.selected ? Color.GREEN : Color.BLACK);
		    	g2D.fillRect(  0,                         heightLevel+7,  width2,                         6);
		    	// Input 0's leg runs from the bar to the bottom edge; input 1's leg runs from the
		    	// top edge to the bar's lower side at heightLevel+13.
		    	if (levelPanel.level == 0)
		    		g2D.fillRect(width2,   heightLevel+7,                                              6,   levelPanel.getHeight());
		    	else
		    		g2D.fillRect(width2,  0,                                                          6,   heightLevel+7+6);
			} else {
				// With no levels the bar colour comes straight from inputToOutput: green for the
				// routed input, black for the other one.
				if (inputToOutput == 0 && levelPanel.level == 0 )
			    	g2D.setColor(Color.GREEN);
				else if (inputToOutput == 0 && levelPanel.level == 1 )
			    	g2D.setColor(Color.BLACK);
				else if (inputToOutput == 1 && levelPanel.level == 0 )
			    	g2D.setColor(Color.BLACK);
				else if (inputToOutput == 1 && levelPanel.level == 1 )
			    	g2D.setColor(Color.GREEN);
				
		    	g2D.fillRect(  0,                         heightLevel + 7,  width2,                         6);
		    	if (levelPanel.level == 0)
		    		g2D.fillRect(width2,   heightLevel+7,                                              6,   levelPanel.getHeight());
		    	else
		    		g2D.fillRect(width2,  0,                                                          6,   heightLevel+7+6);
			}
			
		}
		
		/**
		 * radiant is the circle's diameter. The label starts 2 pixels to its right, with its
		 * baseline at startY plus half of diameter plus text height; for diameter 30 and text
		 * height 10 the baseline is startY+20.
		 */
		private void drawCircle(Graphics2D g2D,String text,int startX,int startY,int radiant,FontRenderContext fontRenderContext){
	    	g2D.fillOval(startX, startY, radiant, radiant);
	        
	        AttributedString as = new AttributedString(text, mapText15);
	        TextLayout tl = new TextLayout(text, mapText15, fontRenderContext);
	        Rectangle2D r=tl.getBounds();
	        g2D.drawString(as.getIterator(),startX+radiant+2, (int)(startY+((radiant+r.getHeight())/2)));
	    }
			
	}

	/**
	 * Paints the middle cell: a vertical line split at half height and a horizontal line starting
	 * at two thirds of the width, with the half that carries the selected input drawn green.
	 */
	private class ConnectionPanelUI extends PanelUI {
			
		private int width2;
		private int height2;
	    	
			public void paint(Graphics graphic, JComponent component) {
				
				if (allDataInProgress)
		    		return;
				
		    	int width=component.getWidth();
		    	int height=component.getHeight();
		    	if (width <= 0 || height <= 0)
		    		return;
		    	
	    		Graphics2D g2D =(Graphics2D)graphic;
	    		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
	    	      		
	    		// Kept in fields but recomputed on every paint from the current size.
	    		width2=2*component.getWidth() / 3;
	    		height2=component.getHeight() / 2;
	    	
				// Input 0 selected: the upper half is green and the lower half black; any other
				// value swaps them. The horizontal line is green either way.
				if (inputToOutput==0) {
					g2D.setPaint(Color.BLACK);
			    	// The lower segment runs 10 pixels past the bottom edge; the part outside the
			    	// component is clipped when painted.
			    	g2D.fillRect(width2, height2, 6, height2+10);
					
					g2D.setPaint(Color.GREEN);
			    	g2D.fillRect(width2, 0,        6, height2);
			    	// Starts at two thirds of the width and is two thirds of the width long, so it
			    	// runs past the right edge.
			    	g2D.fillRect(width2, height2,  width2,  6);
				}
				else
				{
					g2D.setPaint(Color.BLACK);
			    	g2D.fillRect(width2, 0,        6, height2);
					
					g2D.setPaint(Color.GREEN);
			    	g2D.fillRect(width2, height2, 6, height2+10);
			    	g2D.fillRect(width2, height2,  width2,  6);
				}
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		    }
		}
	
	/**
	 * Valid indexes are 0 to 3; drawLevels maps negative values to 3 before calling.
	 */
	private static Color getColor(int index) {
		return STATUS_COLORS[index];
	}
	
	/**
	 * Updates input box 0 or 1 (any other index changes no input box) and copies format and error
	 * to the output box only when that input is the routed one, then repaints.
	 */
	public void setFormat(int input, String format, boolean error) {
		if (input==0) {
			input1Box.setFormat(format);
			input1Box.setError(error);
		} else if (input==1) {
			input2Box.setFormat(format);
			input2Box.setError(error);
		}
	
		if (inputToOutput==input) {
			outputBox.setFormat(format);
			outputBox.setError(error);
		}
		repaint();
	}
	
	/**
	 * Same routing as the three-argument form, but the error flags are left unchanged.
	 */
	public void setFormat(int input, String format) {
		if (input==0) {
			input1Box.setFormat(format);
		} else if (input==1) {
			input2Box.setFormat(format);
		}
	
		if (inputToOutput==input) {
			outputBox.setFormat(format);
		}
		repaint();
	}
	
	/**
	 * Same routing as setFormat, for the error flag only; every call is logged at warn level.
	 */
	public void setError(int input, boolean error) {
		log.warn("<setError> input="+input+" error="+error);
		if (input==0) {
			input1Box.setError(error);
		} else if (input==1) {
			input2Box.setError(error);
		}
	
		if (inputToOutput==input) {
			outputBox.setError(error);	
		}
		repaint();
	}
	/**
	 * Any input other than 0 goes to the second level panel, and the array is stored without
	 * copying.
	 */
	public void setLevels(int input,int[] levels) {
		if (input==0)
			levelPanel1.setLevels(levels);
		else
			levelPanel2.setLevels(levels);
		
		repaint();
	}	
	/**
	 * Changes one entry of an array already stored by setLevels; any input other than 0 targets
	 * the second panel.
	 */
	public void setLevel(int input, int levelIndex,int levelValue) { 
		if (input==0)
			levelPanel1.setLevel(levelIndex, levelValue);
		else
			levelPanel2.setLevel(levelIndex, levelValue);
		
		repaint();
	}
	
	/**
	 * Selects the routed input and copies its box name, format and error into the output box,
	 * leaving the output title as it is. Any value other than 0 copies from input 2, while the
	 * selection flags mark neither panel unless the value is 0 or 1.
	 */
	public void setOutput(int output) {
		this.inputToOutput = output;
		outputBox.setBoxName(inputToOutput==0 ? input1Box.getBoxName() : input2Box.getBoxName());
		outputBox.setFormat(inputToOutput==0 ? input1Box.getFormat() : input2Box.getFormat());
		boolean error = inputToOutput==0 ? input1Box.getError() : input2Box.getError();
		outputBox.setError(error);
		
		levelPanel1.setSelected(inputToOutput==0 ? true:false);
		levelPanel2.setSelected(inputToOutput==1 ? true:false);
		
		repaint();
	}
	
	/**
	 * Painter for this panel itself: the LCD background, then the default PanelUI painting.
	 */
	private class LCDPanelUI extends PanelUI {
			LCDUI lcdUI=new LCDUI();
		 
		    public void paint(Graphics g, JComponent c) {
		      if (allDataInProgress)
		    		return;
		      
		      lcdUI.paint(g, c);
		      super.paint(g, c);
		  }

	}

    public void setAllDataInProgress(boolean allDataInProgress) {
    	this.allDataInProgress=allDataInProgress;
    }
    
    /**
     * Any input other than 0 renames input 2; the output box follows when the renamed input is the
     * routed one.
     */
    public void setBoxName(int input,String boxName) {
    	if (input==0)
    		input1Box.setBoxName(boxName);
    	else
    		input2Box.setBoxName(boxName);
    	if (inputToOutput==input)
    		outputBox.setBoxName(boxName);
    	
    	repaint();
    }

    
    /**
     * Each call reads the parameter's current value through the proxy, then registers a listener
     * for later changes and records it in bindings. serviceItem and proxy are replaced on every
     * call, so unbind removes all listeners through the service item of the last call. An unknown
     * name matches no case and binds nothing.
     */
    public void bindTo(Object jsi, int name, String paramKey)
    throws RemoteException, InterruptedException
    {
        log.warn("Binding name="+name+" key="+paramKey);

        try {
        	// A jsi of any other type throws ClassCastException, which the RuntimeException
        	// handler logs and rethrows.
        	serviceItem = (JiniServiceItem) jsi;
        	proxy = (MTGenericAccess)serviceItem.getService();

            switch (name)
	           {
	        	   case IN1_FORMAT_KEY:
	        		   initInFormat(0,paramKey);
	                   registerInFormatHandler(0,paramKey);
	                   // Format bindings show two lines per box and bitrate bindings show three;
	                   // because one painter serves all boxes, the last such binding decides the
	                   // count for every box.
	                   setNrOfTextLines(2);
	                   break;
	                case IN2_FORMAT_KEY:
	         		   initInFormat(1,paramKey);
	                   registerInFormatHandler(1,paramKey);
	                   setNrOfTextLines(2);
	                   break;
	                case OUT_SEL_KEY:
	                    initOutSel(paramKey);
	                    registerOutSelHandler(paramKey);
	                    break;
	                case IN1_BITRATE_KEY:
	                	initInBitrate(0,paramKey);
	                	registerInBitrateHandler(0,paramKey);
	                	// input1Box was given this same painter in the constructor, so the field
	                	// keeps referring to the shared instance.
	                	this.ui=(SwitchPanelUI)input1Box.getUI();
	                    setNrOfTextLines(3);
	                    break;
	                case IN2_BITRATE_KEY:
	                	initInBitrate(1,paramKey);
	                	registerInBitrateHandler(1,paramKey);
	                	setNrOfTextLines(3);
	                	break;
	                case IN1_ERROR_KEY:
	                	initInError(0,paramKey);
	                	registerInErrorHandler(0,paramKey);
	                	break;
	                case IN2_ERROR_KEY:
	                	initInError(1,paramKey);
	                	registerInErrorHandler(1,paramKey);
	                	break;
	                case IN1_ALARM_KEY:
	                	initInAlarm(0,paramKey);
	                	registerInAlarmHandler(0,paramKey);
	    				break;
	                case IN2_ALARM_KEY:
	                	initInAlarm(1,paramKey);
	                	registerInAlarmHandler(1,paramKey);
	                	break;
	                case IN1_ALARM_LVL1_KEY:
	                	initInAlarmLvl(0, 0,paramKey);
	                	registerInAlarmLvlHandler(0, 0,paramKey);
	                	break;
	                case IN1_ALARM_LVL2_KEY:
	                	initInAlarmLvl(0, 1,paramKey);
	                	registerInAlarmLvlHandler(0, 1, paramKey);
	                	break;
	                case IN2_ALARM_LVL1_KEY:
	                	initInAlarmLvl(1, 0,paramKey);
	                	registerInAlarmLvlHandler(1, 0, paramKey);
	                	break;
	                case IN2_ALARM_LVL2_KEY:
	                	initInAlarmLvl(1, 1,paramKey);
	                	registerInAlarmLvlHandler(1, 1, paramKey);
	                	break;
	        }
        }
        catch(InterruptedException e) {
            log.error("bindTo - Error occurred while binding to the service", e);
            throw e;
        }
        catch(RemoteException e) {
            log.error("bindTo - Error occurred while binding to the service", e);
            throw e;
        }
        catch(RuntimeException e) {
            log.error("bindTo - Error occurred while binding to the service", e);
            throw e;
        }
		 log.info("bindTo - done");
    }
    
    /**
     * Removes every listener recorded by bindTo from the service item and empties bindings; with
     * nothing bound it only logs.
     */
    public void unbind()
        throws RemoteException, InterruptedException
    {
    	PropertyChangeListener pcl = null;
        String param = null;
        Iterator<Map.Entry<String,PropertyChangeListener>> it = null;
        Set<Map.Entry<String,PropertyChangeListener>> set = null;
        Map.Entry<String,PropertyChangeListener> entry = null;

        log.warn("Cleaning up...");

        if (!bindings.isEmpty()) {
            set = bindings.entrySet();

            //Use an iterator to cycle thru the service state listeners
            it = set.iterator();
            while (it.hasNext()) {
                entry = it.next();
                param = entry.getKey();
                pcl = entry.getValue();

                // Each listener is detached from the service item, and its entry is then dropped
                // through the iterator, which keeps the loop valid while the map shrinks.
                serviceItem.jsFunction_removeServiceStateListener(pcl, param);

                //remove this service state listener entry from bindings map
                it.remove();
            }
        }
        log.warn("Completed cleanup!");
    }
    
    /**
     * The parameter's string value becomes the box name, the second text line, via setBoxName. Any
     * failure while reading is only logged, so bindTo still registers the listener.
     */
    private void initInFormat(int input,String paramKey) {
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				String newVal;
   				newVal = param.getStringValue();
   				setBoxName(input, newVal);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    }
    
    /**
     * The listener keeps the box name in step with the parameter; values that are not Strings,
     * null among them, are ignored.
     */
    private void registerInFormatHandler(final int input,String paramKey)
    	throws RemoteException, InterruptedException
    {
    	pcl = new PropertyChangeListener() {
    		
    		public void propertyChange(PropertyChangeEvent pce) {
    			Object value = pce.getNewValue();
    			log.debug("Property changed for '" +
              pce.getPropertyName() + "', value = '" +
               value + "'");
    			if (value instanceof String) {
    				String newVal = (String) value;
    				setBoxName(input, newVal);
    			}
    		}
    		
    	};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
    }
    
    /**
     * Routes the output from the parameter's integer value; a read failure is only logged.
     */
    private void initOutSel(String paramKey) {
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				int newVal = param.getIntValue();
   				setOutput(newVal);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    }
    
    /**
     * Values that are not Integers are ignored; each accepted value goes through setOutput and so
     * refreshes the output box.
     */
    private void registerOutSelHandler(String paramKey)
    	throws RemoteException, InterruptedException
    {
    	pcl = new PropertyChangeListener() {
    		
    		public void propertyChange(PropertyChangeEvent pce) {
    			Object value = pce.getNewValue();
    			log.debug("Property changed for '" +
              pce.getPropertyName() + "', value = '" +
               value + "'");
    			if (value instanceof Integer) {
    				int newVal = (Integer) value;
    				setOutput(newVal);
    			}
    		}
    		
    	};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
    }
    
    /**
     * The string value becomes the box's format, the third text line, which is drawn only when
     * nrOfTextLines is 3.
     */
    private void initInBitrate(int input,String paramKey) {
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				String newVal;
   				newVal = param.getStringValue();
   				setFormat(input,newVal);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    }
    
    /**
     * Reads the boolean value into the input's error flag; failures are only logged.
     */
    private void initInError(int input,String paramKey) {
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				boolean newVal = param.getBoolValue();
   				setError(input,newVal);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    	
    }
    
    /**
     * Listener for the format text: only String values are applied.
     */
    private void registerInBitrateHandler(final int input,String paramKey)
		throws RemoteException, InterruptedException
	{
		pcl = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent pce) {
			  Object value = pce.getNewValue();
			  log.debug("Property changed for '" +
		      pce.getPropertyName() + "', value = '" +
		       value + "'");
			  if (value instanceof String) {
				  String newVal = (String) value;
				  setFormat(input,newVal);
			  }
			}
			
		};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
	}
    
    /**
     * Only Boolean values change the error flag.
     */
    private void registerInErrorHandler(final int input,String paramKey)
		throws RemoteException, InterruptedException
	{
		pcl = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent pce) {
			  Object value = pce.getNewValue();
			  log.debug("Property changed for '" +
		      pce.getPropertyName() + "', value = '" +
		       value + "'");
			  if (value instanceof Boolean) {
				  boolean newVal = (Boolean) value;
				  setError(input,newVal);
			  }
			}
			
		};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
	}
     
    
    /**
     * The parameter's value must be an int array; any other type throws ClassCastException, which
     * is caught and logged here.
     */
    private void initInAlarm(int input,String paramKey) {
    	int[] levels;
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				levels = (int[])param.getValue();
   				setLevels(input,levels);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    }
    
    /**
     * Any non-null value is cast to int[] and stored as given through setLevels.
     */
    private void registerInAlarmHandler(final int input,String paramKey)
		throws RemoteException, InterruptedException
	{
		pcl = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent pce) {
			  Object value = pce.getNewValue();
			  log.warn("Property changed for '" +
		      pce.getPropertyName() + "', value = '" +
		       value + "'");
			  if (value != null) {
				  int[] levels = (int[])value;
				  setLevels(input,levels);
			  }
			}
			
		};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
	}
    
    /**
     * Sets one entry of the input's level array, where levelIndex 0 or 1 matches the Level 1 or
     * Level 2 circle. The array must already be set by an alarm binding; otherwise setLevel throws
     * and the error is only logged.
     */
    private void initInAlarmLvl(int input, int levelIndex,String paramKey) {
    	int levelValue;
    	try {
   			MTParameter param = (MTParameter)proxy.getParameter(paramKey);
   			if (param != null) {
   				levelValue = param.getIntValue();
   				setLevel(input,levelIndex,levelValue);
   			}
   		} catch( Exception e) {
       			 log.error("Error: ", e);
       	 	}
    }
    
    /**
     * Only Integer values are applied, to the entry chosen when the binding was made.
     */
    private void registerInAlarmLvlHandler(final int input,final int levelIndex,String paramKey)
		throws RemoteException, InterruptedException
	{
		pcl = new PropertyChangeListener() {
			
			public void propertyChange(PropertyChangeEvent pce) {
			  Object value = pce.getNewValue();
			  log.debug("Property changed for '" +
		      pce.getPropertyName() + "', value = '" +
		       value + "'");
	    			if (value != null && value instanceof Integer) {
	    				int levelValue = (Integer) value;
	    				setLevel(input, levelIndex, levelValue);
	    			}
			}
			
		};
		 serviceItem.jsFunction_addServiceStateListener(pcl, paramKey);
		 bindings.put(paramKey, pcl);
	}
    
    /**
     * Sets the first text line of an input box; any input other than 0 targets input 2.
     */
    public void setInputTitle(int input, String title) {
    	if (input == 0) {
    		input1Box.setMainName(title);
    	} else {
    		input2Box.setMainName(title);
    	}
    	repaint();
    }
    
    /**
     * The output title does not depend on routing, and setOutput does not overwrite it.
     */
    public void setOutputTitle(String title) {
    	outputBox.setMainName(title);
    	repaint();
    }
    
    /**
     * Applies to all three boxes through the shared painter.
     */
    public void setNrOfTextLines(int nrLines) {
    	if (ui != null) {
    		ui.nrOfTextLines = nrLines;
    		repaint();
    	}
    }
    
    // 0 -> SCO style
    // 1 -> HCO style
    public void setTextColors(int style) {
    	// Takes effect for every box at the next paint, which the repaint call schedules.
    	usedTextColors = (style==SCO_STYLE) ? SCO_TEXT_COLORS : HCO_TEXT_COLORS;
    	repaint();
    }
    
}
