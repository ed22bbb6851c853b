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
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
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
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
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
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

/**
 * Configuration panel that registers itself as listener on many of its own controls;
 * removeConfigPanel detaches it again.
 */
public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener,
        SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {
   static Logger log = Logger.getLogger( HCO1831_110.class );
   /**
    * Indexed by status value 0 to 3; getColor throws ArrayIndexOutOfBoundsException for any other
    * value.
    */
   static final Color[] STATUS_COLORS = { MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK, Color.GRAY };  
   
   /**
    * Shared by every instance and used for all text painted here, so it must be set before the
    * first paint.
    */
   static Map mapText15;
   
   CheckBox2 chkTakeControl;
   AudioScaleControl asc;
   AlmPlayer[] vuMeters;
   CustomizedRadio mmAlmRadio[];
   JButton[] btnReset;
   JButton btnProfiles;
   ProfileTransferPanel profiler;
   
   private AlarmsPanel pnlVideo;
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
   private int[] workingFormat;
   private boolean allDataInProgress;
   private OptionPanel csOptionPanel;
   private ToggleGroup tglSwitch;
   private JButton btnTake;
   private MTBChoice chOpMode;
   private MTCheckBox chkAlarmMode;
   private Slider2 spin1Interval;
   private ThumbnailPlayer[] thPlayer;      
   private CheckBox2[] thChk;
   private MTQueue playerStateQueue;
   private PlayerStateUpdaterThread playerStateThread;
   private boolean running;
   private JTabbedPane dynaPane18;
   private JTabbedPane dynaPane916;
   private JButton btnStartAlm18;
   private JButton btnStartAlm916;
   private SlateOverlayPanel slate;
   private SlateOverlayPanel overlay;
   private SlateOverlayPanel fail;
   private JButton btnBg_Slate;
   private YCbCrPaletteBasic yCbCrSelector_Slate;
   private YCbCrPaletteBasic yCbCrSelector_Fail;
   private JButton btnShowSlate;
   private JButton btnShowOveraly;
   private TakeTimer takeTimer;   
   
   /**
    * Fixed once per instance during field initialization, which runs before any subclass fields
    * are set.
    */
   protected final int ASI_SIGNAL = getASISignalIndex();
   protected final int NO_SIGNAL = getNoSignalIndex();
   
   /**
    * Shows "N/A" as the format until setFormat is called; inError switches its text to red.
    */
   class JButtonPanel extends JPanel {
      String input;
      String format = "N/A";
      boolean inError;
      
      JButtonPanel( String input ) {
         this.input = input;         
      }
      
      void setFormat( String f, boolean inError ) {
         format = f;
         this.inError = inError;
      }
   }
   
   /**
    * When levels is set, it must hold at least two entries. input 0 draws the connector bar
    * downward; any other value draws it upward.
    */
   class JLevelPanel extends JPanel {
      int[] levels;
      boolean selected;
      int input;
      boolean showLevels = true;
      
      JLevelPanel( int input ) {
         this.input = input;         
      }
      
      void setLevels( int[] l ) {
         levels = l;
      }
      
      void setSelected( boolean b ) {
         selected = b;
      }
   }
   
   class PanelLevelUI extends PanelUI {
      public void paint( Graphics g, JComponent c ) {
         // Nothing is painted while allDataInProgress is set.
         if( allDataInProgress ) return;
         
         JLevelPanel btnPanel = ( JLevelPanel )c;
         int w = c.getWidth();
         int h = c.getHeight();
         
         if( w > 0 && h > 0 ) {
            FontRenderContext frc = new FontRenderContext( null, true, true );
            Graphics2D g2D = ( Graphics2D )g;           
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            drawLevels( g2D, btnPanel, frc );  
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );              
         }         
      }
      
      void drawLevels( Graphics2D g, JLevelPanel c, FontRenderContext frc ) {
         if( c.levels != null ) {
            // Height 60 gives hLevel 20: circle one at y 5, circle two at y 35, and the bar from y
            // 27 to 33 between them.
            int hLevel = c.getHeight()/2 - 10;
            
            if( c.showLevels ) {
               // negative levels are shown with the last status colour
               if( c.levels[0] < 0 ) { c.levels[0] = 3; }
               g.setColor( getColor( c.levels[0] ) );
               drawCircle( g, "Level 1", 2, 5, hLevel, frc );
               
               if( c.levels[1] < 0 ) { c.levels[1] = 3; }
               g.setColor( getColor( c.levels[1] ) );
               drawCircle( g, "Level 2", 2, c.getHeight() - hLevel - 5, hLevel, frc );
            }
            
            g.setPaint( c.selected ? Color.GREEN : Color.BLACK );
            // Width 90 puts the vertical bar at x 60.
            int w2 = 2*c.getWidth()/3;
            g.fillRect( 0, hLevel + 7, w2, 6 );
            
            if( c.input == 0 ) {
               g.fillRect( w2, hLevel + 7, 6, c.getHeight() );
            } else {
               g.fillRect( w2, 0, 6, hLevel + 7 + 6 );
            }
         }
      }

      void drawCircle( Graphics2D g, String text, int startX, int startY, int rad, FontRenderContext frc ) {
         // rad is used as the diameter.
         g.fillOval( startX, startY, rad,rad );         
         AttributedString as = new AttributedString( text, mapText15 );
         TextLayout tl = new TextLayout( text, mapText15, frc );
         Rectangle2D r = tl.getBounds();
         // The baseline centres the text on the circle: startY 5, rad 20 and text height 10 give y
         // 20.
         g.drawString( as.getIterator(), ( int )( startX + rad + 2 ), ( int )( startY + ( rad + r.getHeight() )/2.0 ) );         
      }
   }
   
   class PanelSwitchUI extends PanelUI {
      LCDUI lcdUI = new LCDUI();
      
      public void paint( Graphics g, JComponent c ) {
         // The LCD background is painted first so the text lands on top of it.
         if( allDataInProgress ) return;
         lcdUI.paint( g, c );
         
         JButtonPanel btnPanel = ( JButtonPanel )c;
         int w = c.getWidth();
         int h = c.getHeight();
         
         if( w > 0 && h > 0 ) {
            FontRenderContext frc = new FontRenderContext( null, true, true );
            Graphics2D g2D = ( Graphics2D )g;           
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            // Inset by one pixel at the top and bottom.
            drawButton( g2D, 0, 1, w, h - 2, new String[]{ btnPanel.input, btnPanel.format }, btnPanel.inError, frc );   
            g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT );  	            
         }         
      }

      void drawButton( Graphics2D g, int x, int y, int w, int h, String[] text, boolean inError, FontRenderContext frc ) {                 
         g.setColor( inError ? Color.RED : Color.WHITE );
         if( text != null ) {
            // text must hold at least one entry, or this divides by zero. With h 38 and two lines,
            // hGap is 17, giving baselines at y 18 and 35. A null entry still keeps its slot.
            int hGap = h/text.length - 2;
            for( int i = 0; i < text.length; i++ ) {               
               if( text[i] != null ) {
                  TextLayout tl = new TextLayout( text[i], mapText15, frc );
                  AttributedString as = new AttributedString( text[i], mapText15 );
                  Rectangle2D r = tl.getBounds();
                  g.drawString( as.getIterator(), ( int )( x + ( w - r.getWidth() )/2.0 ), y + ( i + 1 )*hGap );
               }               
            }
         }
      }
   }
   
   class LCDPanelUI extends PanelUI {
      LCDUI lcdUI = new LCDUI();

      public void paint( Graphics g, JComponent c ) {
         if( allDataInProgress ) return;
         lcdUI.paint( g, c );
         super.paint( g, c );
      }
   }
    
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        /**
         * Only the operating-mode choice and the alarm-mode checkbox get a title and message;
         * every other source gets null.
         */
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if( source == chOpMode ) {
				return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };						
	        } else if( source == chkAlarmMode ) {
				return new String[] { "Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>" };
	        }
	        return null;
        } 
    }
    
	static Color getColor( int val ) {
	   return STATUS_COLORS[val];
	}   
	
	// modes 1 and 2 keep the given value; otherwise only a latched status (1) is kept
	static int getLatchOfStatus( int c, int l, int value ) {
	   // Example: c 0 with l 1 returns 1 whatever value is; c 0 with l 0 returns 0.
	   if( c == 2 || c == 1 ) {
	      return value;
	   } else {
	      if( l == 1 ) {
	         return l;
	      }
	   }
	   
	   return 0;
	}	
	   
    /**
     * inStatus must not be negative. When the status is neither a format nor NO_SIGNAL,
     * workingFrmt must be ASI_SIGNAL or a valid VALID_FORMATS index.
     */
    protected String getInputTextStatus( int inStatus, int workingFrmt ) {        
        if( inStatus < VALID_FORMATS.length ) {
            return VALID_FORMATS[inStatus];            
        } else if ( inStatus == NO_SIGNAL ) {
            return VALID_OTHER_INPUT_STATUS[1];
        } else {
            if( workingFrmt == ASI_SIGNAL ) {
                return VALID_OTHER_INPUT_STATUS[0];
            } else {
                return VALID_FORMATS[workingFrmt];
            }
        }
    }  
    
    /**
     * Values below VALID_FORMATS.length give null. Higher values are offsets past the format list,
     * and offsets 0, 1, 5 and 8 also give null. A working format of -1, or any unmatched value,
     * gives null too.
     */
    String getInputSignalType( int in, int val ) {
        String str = null;
        if( val >= VALID_FORMATS.length ) {
            int idx = val - VALID_FORMATS.length;
            if( idx == 0 || idx == 1 || idx == 5 || idx == 8 ) {
                // no signal type for these statuses
            } else {
                if( workingFormat[in] != -1 && workingFormat[in] < VALID_FORMATS.length ) {
                   str = VALID_FORMATS[workingFormat[in]];
                } else if( workingFormat[in] == 31 ) {
                   str = VALID_OTHER_INPUT_STATUS[0];
                }
            }
        }
        return str;        
    } 
    
	public void removeConfigPanel() {
        // Everything below runs under this instance's lock. Each field is checked for null, so
        // references already cleared are skipped.
        super.removeConfigPanel();
        
		try {
			synchronized( this ) {
				if( takeTimer != null ) {
					takeTimer.stop();
					takeTimer = null;
				}
				
				if( profiler != null ) {
					profiler.exit();
				}				
				
				// thPlayer must exist with at least two entries; otherwise the exception reaches
				// the outer catch and every later step is skipped.
				for( int i = 0; i < 2; i++ ) {
					if( thPlayer[i] != null ) {
						thPlayer[i].cleanUp();
						thPlayer[i] = null;
					}
				}
				
		        if( mmAlmRadio != null ) {
					for( int i = 0; i < mmAlmRadio.length; i++ ) {
						if( mmAlmRadio[i] != null ) {
					      mmAlmRadio[i].addSelectionListener( null );
					      mmAlmRadio[i].killIt();
						}
					}
		        }
								
				if( asc != null ) {
					asc.cleanUp();
					asc = null;
				}

				if( vuMeters != null ) {
					for( int i = 0; i < vuMeters.length; i++ ) {
						if( vuMeters[i] != null ) {
							vuMeters[i].cleanUp();
							vuMeters[i] = null;
						}
					}
				}
				
				if( btnReset != null ) {
					for( int i = 0; i < btnReset.length; i++ ) {
						if( btnReset[i] != null ) {
							btnReset[i].removeActionListener( this );
						}
					}
				}								
				
				if( btnProfiles != null ) {
					btnProfiles.removeActionListener( this );
				}
				if( btnStartAlm18 != null ) {
				   btnStartAlm18.removeActionListener( this );
				}
				if( btnStartAlm916 != null ) {
	               btnStartAlm916.removeActionListener( this );
				}
				if( tglSwitch != null ) {
				   tglSwitch.addSelectionListener( null );
					tglSwitch.killIt();
				}
				if( csOptionPanel != null ) {
					csOptionPanel.setOptionPanelListener( null );
					csOptionPanel = null;
				}
	        	if( spin1Interval != null ) {
		        	spin1Interval.killIt();
		        	spin1Interval = null;
	        	}
				if( chkTakeControl != null ) {
					chkTakeControl.addSelectionListener( null );
					chkTakeControl.killIt();
				}
				if( slate != null ) {
		            slate.cleanUp();
		            slate = null;
				}
				if( overlay != null ) {
		            overlay.cleanUp();
		            overlay = null;
				}
				if( fail != null ) {
		            fail.cleanUp();
		            fail = null;
				}
				if( pnlVideo != null ) {
				   pnlVideo.listener = null;
				   pnlVideo = null;
				}
				if( pnlAudio != null ) {
				   pnlAudio.listener = null;
				   pnlAudio = null;
				}
				if( basicPanel1_V != null ) {
				   basicPanel1_V.cleanUp();
				}
				if( basicPanel2_V != null ) {
		           basicPanel2_V.cleanUp();
				}
				if( levelPanel1_V != null ) {
		           levelPanel1_V.cleanUp();
				}
				if( levelPanel2_V != null ) {
		           levelPanel2_V.cleanUp();						
				}
				if( formatPanel1 != null ) {
			       formatPanel1.cleanUp();
				}
				if( formatPanel2 != null ) {
			       formatPanel2.cleanUp();
				}
				if( durationPanel1_V != null ) {
				   durationPanel1_V.cleanUp();
				}
				if( durationPanel2_V != null ) {
		           durationPanel2_V.cleanUp();
				}				
				
				if( thDurationPanel1_V != null ) {
			     thDurationPanel1_V.cleanUp();
				}
				if( thDurationPanel2_V != null ) {
				   thDurationPanel2_V.cleanUp();
				}
				
				if( durationPanelCustom1_V != null ) {
		            durationPanelCustom1_V.cleanUp();
				}
				if( durationPanelCustom2_V != null ) {
		            durationPanelCustom2_V.cleanUp();            
				}		
				
				if( btnTake != null ) {
				   btnTake.removeActionListener( this );
				}
				if( btnBg_Slate != null ) {
				    btnBg_Slate.removeActionListener( this );
				}
				if( btnShowSlate != null ) {
		            btnShowSlate.removeActionListener( this );
				}
				if( btnShowOveraly != null ) {
		            btnShowOveraly.removeActionListener( this );
		        }
		        if( yCbCrSelector_Slate != null ) {
		        	yCbCrSelector_Slate.setYCbCrPaletteListener( null );
		        	yCbCrSelector_Slate = null;
		        }
		        if( yCbCrSelector_Fail != null ) {
		        	yCbCrSelector_Fail.setYCbCrPaletteListener( null );
		        	yCbCrSelector_Fail = null;
		        }
				if( thChk != null ) {
				   for( int i = 0; i < thChk.length; i++ ) {
				      if( thChk[i] != null ) {
				         thChk[i].killIt();
				         thChk[i].addSelectionListener( null );
				         thChk[i] = null;
				      }
				   }
				}				
				if( dynaPane18 != null ) {
				   dynaPane18.removeChangeListener( this );
				}
				
				if( dynaPane916 != null ) {
				   dynaPane916.removeChangeListener( this );
				}

	            // The updater thread and its queue are used only when not solo. The flag is
	            // cleared first, then the thread is interrupted and the queue closed. A failure
	            // here is logged on its own so that it does not reach the outer catch.
	            if( !isSolo ) {
	               try {
	                  running = false;
	                  if( playerStateThread != null ) {
	                     playerStateThread.interrupt();
	                  }
	                  if( playerStateQueue != null ) {
	                     playerStateQueue.close();
	                  }
	               } catch( Exception ex ) {
	                  log.error("removeConfigPanel", ex);
	               }
		       }
			}
		} catch( Exception ex ) {
			// Any exception above ends the teardown at that point; the remaining references stay
			// in place.
			log.error( "removeConfigPanel", ex );
		}
	}
}
