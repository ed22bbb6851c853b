package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedString;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {
	private static Logger log = Logger.getLogger(HCO1821_66.class);
		
	protected class JButtonPanel extends JPanel{		
		String input;
		String format = "N/A";
		boolean inError;
	
		public JButtonPanel(String input){		
			this.input = input;			
		}
		
		public void setFormat(String f, boolean inError){
			this.format = f;			
			this.inError = inError;
		}
	}

	protected class JLevelPanel extends JPanel{		
		int [] levels;
		boolean selected;
		int input;
		boolean showLevels = true;

		public JLevelPanel(int input){					
			this.input = input;
		}
		
		public void setLevels(int [] l){
			this.levels = l;
		}
		
		public void setSelected(boolean b){
			this.selected = b;

			repaint();
		}		
	}
	
	class PanelLevelUI extends PanelUI {

		public void paint(Graphics g, JComponent c){
			// Nothing is painted while a full data refresh is in progress.
			if(!allDataInProgress){				
				JLevelPanel btnPanel  = (JLevelPanel)c;
				int w = c.getWidth();
				int h = c.getHeight();
				if(w >0 && h>0){
					FontRenderContext frc = new FontRenderContext(null, true, true);
					Graphics2D g2D = (Graphics2D)g;						
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);					
					drawLevels(g2D, btnPanel, frc);
					// The hint is set back after drawing so that later painting with the same
					// Graphics does not inherit it.
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				}				
			}
		}
		
		public void drawLevels(Graphics2D g, JLevelPanel c, FontRenderContext frc){
			// When levels are hidden, a null levels array is allowed because only the bars are
			// drawn. When levels are shown, the array needs at least two entries.
			if(c.levels != null || !c.showLevels){
				// For a height of 60, hLevel is 20. The first circle is at y 5, the second at y
				// 35, and the bar fills y 27 to 33 between them.
				int hLevel = c.getHeight()/2-10;
				int w = c.getWidth();
				if(c.showLevels){
					// a negative level is shown with the last status color
					if(c.levels[0] < 0) c.levels[0] = 3;
					g.setColor(getColor(c.levels[0]));										
					drawCircle(g, "Level 1", 2, 5, hLevel, frc);				
									
					if(c.levels[1] < 0) c.levels[1] = 3;
					g.setColor(getColor(c.levels[1]));
					drawCircle(g, "Level 2", 2, c.getHeight()-hLevel-5, hLevel, frc);
				}
				else{					
					g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
					g.fillRect(w-6, 0, 6, c.getHeight()/2);
					
				}
				g.setPaint(c.selected ? Color.GREEN : Color.BLACK);
				g.fillRect(0, hLevel+7, w, 6);
			}
		}
		
		public void drawCircle(Graphics2D g, String text, int startX, int startY, int rad, FontRenderContext frc){
			g.fillOval(startX, startY, rad, rad);
			AttributedString as = new AttributedString(text, mapText15);
			TextLayout tl = new TextLayout(text, mapText15, frc);
			Rectangle2D r = tl.getBounds();

			// The text sits just right of the circle, with its baseline centred on it. For rad 20
			// and text height 10, the baseline is 15 below startY.
			g.drawString(as.getIterator(), (startX+rad+2), (int)(startY+(rad+r.getHeight())/2));
		}
	}
	
	class PanelSwitchUI extends PanelUI{
		LCDUI lcdUI = new LCDUI();

		public void paint(Graphics g, JComponent c){
			if(!allDataInProgress){
				lcdUI.paint(g, c);
				JButtonPanel btnPanel  = (JButtonPanel)c;
				int w = c.getWidth();
				int h = c.getHeight();
				if(w >0 && h>0){
					FontRenderContext frc = new FontRenderContext(null, true, true);
					Graphics2D g2D = (Graphics2D)g;						
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);					
					drawButton(g2D, 0, 1, w, h-2, new String [] {btnPanel.input, btnPanel.format}, btnPanel.inError, frc);
					g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
				}
								
			}
		}
		
		public void drawButton(Graphics2D g, int x, int y, int w, int h, String [] text, boolean inError, FontRenderContext frc){	
			g.setColor(inError ? Color.RED : Color.WHITE);
			if(text != null){				
				// Each string gets one equal band, and its baseline is at the bottom of that band.
				// For h 38 and two strings, hGap is 17, giving baselines at y 18 and 35. An empty
				// array divides by zero.
				int hGap = h/text.length -2;
				for(int i=0; i<text.length; i++){
					if(text[i] != null){
						TextLayout tl = new TextLayout(text[i], mapText15, frc);			
						AttributedString as = new AttributedString(text[i], mapText15);			
						Rectangle2D r = tl.getBounds();
						// Each string is centred horizontally from its measured width.
						g.drawString(as.getIterator(), (int)(x+(w-r.getWidth())/2), (int)(y+(i+1)*(hGap)));
					}
				}
			}
		}
	}
	
	protected class LCDPanelUI extends PanelUI {
		LCDUI lcdUI = new LCDUI();

		public void paint(Graphics g, JComponent c){
			if(!allDataInProgress){
				lcdUI.paint(g, c);
				super.paint(g, c);
			}
		}
	}

	static Map mapText15;
	
	static final Color [] STATUS_COLORS = {MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK, Color.GRAY};
	
	/**
	 * Only indices 0 to 3 are valid, and any other value throws. drawLevels maps negative levels
	 * to 3 before calling this.
	 */
	static Color getColor(int val){
		return STATUS_COLORS[val];
	}
	protected String [] DEVICE_VALID_FORMATS = getDeviceValidFormat();
	
	protected CheckBox2 chkTakeControl;
	AudioScaleControl asc;
	AlmPlayer [] vuMeters;
	CustomizedRadio [] mmAlmRadio;
	JButton [] btnReset;
	JButton btnProfiles;
	protected ProfileTransferPanel profiler;
	
	protected AlarmsPanel pnlVideo;
	private AlarmsPanel pnlAudio;
	
	private LevelAlarmPanel basicPanel1_V;
	private LevelAlarmPanel basicPanel2_V;
	private LevelAlarmPanel levelPanel1_V;
	private LevelAlarmPanel levelPanel2_V;
	private FormatSelectionParameterPanel formatPanel1;
	private FormatSelectionParameterPanel formatPanel2;
	private DurationAlarmPanel durationPanel1_V;
	private DurationAlarmPanel durationPanel2_V;
	private DurationAlarmPanel2 durationPanelCustom1_V;
	private DurationAlarmPanel2 durationPanelCustom2_V;
	private ThresholdDuration thDurationPanel1_V;
	private ThresholdDuration thDurationPanel2_V;

	private int [] workingFormat;
	
	private boolean allDataInProgress;
	
	private OptionPanel csOptionPanel;
	
	protected ToggleGroup tglSwitch;

	protected JButton btnTake;
		
	private MTBChoice chOpMode;
	private MTCheckBox chkAlarmMode;	

	protected Slider2 spin1Interval;
	
	private ThumbnailPlayer [] thPlayer;
	
	protected CheckBox2 [] thChk;
	
	private MTQueue playerStateQueue;
	private PlayerStateUpdaterThread playerStateThread;
	private boolean running;
	
	private CheckBox2 chkCS;
				
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		/**
		 * Only the operation mode choice and the alarm mode check box get a title and message
		 * pair. Every other source gets null.
		 */
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
			if(source == chOpMode){
				return new String [] {
						"Confirmation",
						"<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
			}
			else if(source == chkAlarmMode){
				return new String [] {
						"Confirmation",
						"<html><font size=3>Are You sure you want to change this parameter?</font></html>"};

			}
			return null;
		}
	}
	
	// types 1 and 2 report the value itself; otherwise only an output of 1 is kept
	static int getLatchOfStatus(int type, int output, int value){
		if(type == 2 || type == 1){
			return value;
		}
		else if(output == 1){
			return output;
		}			
		return 0;
	}
	
	/**
	 * workingFrmt must be a valid index into the display list.
	 */
	protected String getInputTextStatus(int workingFrmt){
		String [] validFormats = getValidFormatForDisplay();
		return validFormats[workingFrmt];
	}
	
	protected int getASISignalIndex(){
		return VALID_FORMATS.length - 1;
	}
		
	/**
	 * This is one past the last index of VALID_FORMATS, not an entry in it.
	 */
	protected int getNoSignalIndex(){
		return VALID_FORMATS.length ;
	}
	
	/**
	 * Values below DEVICE_VALID_FORMATS.length return null. Above it, offsets 0, 1, 5 and 8 also
	 * return null, and the others report the input's working format. For example, with 10 device
	 * formats, val 12 is offset 2. A working format of -1 gives null, and 31 gives the first entry
	 * of VALID_OTHER_INPUT_STATUS.
	 */
	String getInputSignalType(int in, int val){
		String str =null;

		if(val >= DEVICE_VALID_FORMATS.length){
			int idx = val - DEVICE_VALID_FORMATS.length;
			if(idx == 0 || idx == 1 || idx == 5 || idx == 8 ) return str;
			
			if(workingFormat[in] != -1 && workingFormat[in] < DEVICE_VALID_FORMATS.length){
				str = DEVICE_VALID_FORMATS[workingFormat[in]];
			}
			else if(workingFormat[in] == 31){
				str = VALID_OTHER_INPUT_STATUS[0];
			}
		}
		return str;
	}
	
	@Override
	public void removeConfigPanel() {		
		// Any exception here is logged and ends the cleanup, so the steps after the failing one
		// are skipped.
		try{
			super.removeConfigPanel();
			
			// The teardown runs while holding this panel's lock.
			synchronized (this) {
								
				if(profiler != null){
					profiler.exit();
				}		
				
				// This assumes thPlayer exists and has at least four entries. If not, the
				// exception stops the rest of the cleanup.
				for(int i=0; i<4; i++){
					if(thPlayer[i] != null){
						thPlayer[i].cleanUp();
						thPlayer[i] = null;
					}
				}
				
				if(mmAlmRadio != null){
					for(int i=0; i<mmAlmRadio.length; i++){
						if(mmAlmRadio[i] != null){
							// The listener is cleared before killIt so that the disposed control
							// does not call back into this panel.
							mmAlmRadio[i].addSelectionListener(null);
							mmAlmRadio[i].killIt();
						}
					}			
				}
				
				if(asc != null){
					asc.cleanUp();
					asc = null;
				}
				
				if(vuMeters != null){
					for(int i=0; i<vuMeters.length; i++){
						if(vuMeters[i] != null){
							vuMeters[i].cleanUp();
							vuMeters[i] = null;
						}
					}			
				}
				
				if(btnReset != null){
					for(int i=0; i<btnReset.length; i++){
						if(btnReset[i] != null){
							btnReset[i].removeActionListener(this);
						}
					}			
				}
				
				if(btnProfiles != null){
					btnProfiles.removeActionListener(this);
				}

				if(tglSwitch != null){
					tglSwitch.addSelectionListener(null);
					tglSwitch.killIt();
				}
				
				if(csOptionPanel != null){
					csOptionPanel.setOptionPanelListener(null);
					csOptionPanel = null;
				}

				if(spin1Interval != null){
					spin1Interval.killIt();	
					spin1Interval = null;
				}	
				
				if(chkTakeControl != null){
					chkTakeControl.addSelectionListener(null);
					chkTakeControl.killIt();
				}

				if(pnlVideo != null){
					pnlVideo.listener = null;
				}

				if(pnlAudio != null){
					pnlAudio.listener = null;
				}
				
				if(basicPanel1_V != null){
					basicPanel1_V.cleanUp();
				}
				
				if(basicPanel2_V != null){
					basicPanel2_V.cleanUp();
				}
				
				if(levelPanel1_V != null){
					levelPanel1_V.cleanUp();
				}
				
				if(levelPanel2_V != null){
					levelPanel2_V.cleanUp();
				}
				
				if(formatPanel1 != null){
					formatPanel1.cleanUp();
				}
				
				if(formatPanel2 != null){
					formatPanel2.cleanUp();
				}
				
				if(durationPanel1_V != null){
					durationPanel1_V.cleanUp();
				}
				
				if(durationPanel2_V != null){
					durationPanel2_V.cleanUp();
				}
				
				if(thDurationPanel1_V != null){
					thDurationPanel1_V.cleanUp();
				}
				
				if(thDurationPanel2_V != null){
					thDurationPanel2_V.cleanUp();
				}
				
				if(durationPanelCustom1_V != null){
					durationPanelCustom1_V.cleanUp();
				}
				
				if(durationPanelCustom2_V != null){
					durationPanelCustom2_V.cleanUp();
				}
				
				if(btnTake != null){
					btnTake.removeActionListener(this);
				}

				if(thChk != null){
					for(int i=0; i< thChk.length; i++){
						if(thChk[i] != null){
							thChk[i].killIt();
							thChk[i].addSelectionListener(null);
							thChk[i] = null;
						}
					}
				}

				if(chkCS != null){
					chkCS.killIt();
				}
				if(!isSolo){
					// A failure while stopping the thread is logged on its own.
					try{
						// The flag is cleared before the interrupt so that the player state thread
						// sees it when it wakes. The queue is then closed.
						running = false;
						if(playerStateThread != null) playerStateThread.interrupt();
						if(playerStateQueue != null) playerStateQueue.close();
					}
					catch(Exception ex){
						log.error("removeConfigPanel", ex);
					}
				}
			}	
		}
		catch(Exception ex){
			log.error("removeConfigPanel", ex);
		}
	}	
}
