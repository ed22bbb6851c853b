package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.ChangeListener;

public class HCO1831_110 extends MultiMenuCollapsablePanel
implements HCO1821_0066Interface,
    OptionPanelListener,
    ActionListener,
    SelectionListener, 
    AudioScaleControlParent, 
    CustomizedTextProvider,
    ChangeListener,
    YCbCrPaletteListener,
    SlateOverlayPanel.Listener
{

    private int[] inputStatus;
    int globalLipsyncStatus;
    int[] vidParams;
    int[][] audParams;
    
    int[] audAlarmStatus;

    JTextArea txtDebug;
    static final String[] DEBUG_CH;

    private int[] alarmGrp;
    private JLabelAlarm lblGroupA;
    private JLabelAlarm lblGroupB;
    private JLabel lblMinMaxGrpA;
    private JLabel lblMinMaxGrpB;

    /**
     * Example: x = 60 gives 60 / 25 = 2.4 at 25 Hz, or about 2.0 at 29.97. Zero gets a "+" too,
     * and negative values keep the formatter's own minus sign.
     */
    private String format_Frame(int x) {
        double d;        
        if (is60Hz())
            d = x / 29.97;
        else
            d = x / 25.;
        
        String ret = lipsyncFrameFormat.format(d);
        ret = ( d >= 0 ) ? ("+" + ret + " Frm") : (ret + " Frm");
        return ret;
    }
    
    private String format_MSec(int x) {
        // Zero prints as "+0 ms".
        return ( x >= 0 ) ? ("+" + x + " ms") : (x + " ms");
    }
    
    /**
     * Prints data[0] through data[length-2]; the final element is never shown. data needs at least
     * two entries, otherwise the index after the loop is negative.
     */
    private void displayDebug( int idx, int[] data) {
        StringBuffer sb = new StringBuffer();
        sb.append(DEBUG_CH[idx]);
        sb.append(" {");
        for (int i=0; i<data.length-2 ; i++) {
            sb.append(data[i]);
            sb.append(",  ");
        }
        sb.append(data[data.length-2]);
        sb.append(" }\n");
        
        txtDebug.append(sb.toString());
    }
 
    
    class JLabelQuality extends JLabel {
        int status;
        void setStatus(int s) {
            status = s;
            repaint();
        }

        @Override
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            if ( !(w==0 || h==0 ) ) {
                g.setColor(Color.BLACK);
                g.drawRect(0,0,w-1,h-1);
                // A status outside 0..3 sets no new colour, so the fill reuses the black border
                // colour.
                if (status == 0) {
                    g.setColor(Color.GRAY);
                } else if (status == 1) {
                    g.setColor(MTBeanConstants.ALARM_GREEN);
                } else if (status == 2) {
                    g.setColor(Color.YELLOW);
                } else if (status == 3) {
                    g.setColor(MTBeanConstants.ALARM_RED);
                }
                // The fill is inset by one pixel on each side so the border drawn above stays
                // visible.
                g.fillRect(1,1,w-2,h-2);
            }
        }
    }

    class JLabelAlarm extends JLabel {
        int status;
        void setStatus(int s) {
            status = s;
            repaint();
        }

        @Override
        public void paint(Graphics g) {
            int w = getWidth();
            int h = getHeight();
            if ( !(w==0 || h==0 ) ) {
                // status indexes imagesStatusPresence directly and must be within its bounds. The
                // 15x15 icon is centred; for example w = 25 gives x = 5.
                g.drawImage(imagesStatusPresence[status].getImage(), (w-15) / 2, (h-15) / 2, 15, 15, null);
            }
        }
    }
    
    static DecimalFormat lipsyncFrameFormat;
    ImageIcon[] imagesStatusPresence;
    
    class BGPanel extends JPanel {
        @Override
        public void paint(Graphics g) {
            super.paint(g);
            int w = getWidth();
            int h = getHeight();
            if (!( w==0 || h==0) ) {
                // The panel is split into a 15-column by 10-row grid; for example h = 200 gives
                // rows of 20 pixels.
                double hZ = h / 10.;
                double wZ = w / 15.;
                
                g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
                g.drawRect(0,0,w-1,h-1);
                
                // This short line spans columns 6 to 12 on row 1. The column-9 line below starts
                // at row 1 instead of the top, so columns 6 to 12 share one cell above that line.
                g.drawLine((int)(6* wZ),(int)hZ,(int)(12* wZ),(int)hZ);
                g.drawLine(0,(int)(hZ*2),w,(int)(hZ*2));
                for (int i=3;i<10;i++) {
                    g.drawLine(0,(int)(hZ*i),w,(int)(hZ*i));
                }
                    
                int x = ((int)(wZ*3));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*6));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*9));
                g.drawLine(x,(int)hZ,x,h);
                x = ((int)(wZ*12));
                g.drawLine(x,0,x,h);
                x = ((int)(wZ*13));
                g.drawLine(x,0,x,h);
                
            }
        }
        
    }

  
  class Status_Choice_AdapterLipsync implements ProxyProcessorListener {
          public void newVal(String key, final Object val) {
              if (key == null) {
                  return;
              }                                
              else if (key.equals("dGlobalLipsyncStatus")) {
                  globalLipsyncStatus = ((Integer)val).intValue();
                  updateGlobalStatus();
              }   
              else if (key.equals("dLipsyncAVStatus")) {
                  ArrayList l = (ArrayList)val;
                  Iterator it = l.iterator();
                  int i=0;
                  while (it.hasNext()) {
                      int[] v = (int[])it.next();
                      // i indexes DEBUG_CH, so the list must not hold more arrays than DEBUG_CH
                      // has entries.
                      displayDebug(i,v);
                      i++;
                  }
                  txtDebug.append("---------------------\n");
              }   
              else if (key.equals("dLipsyncVidStatus"))  {
                  vidParams =  (int[])val;
                  updateVideoStatus();
              }
              else {
                  // The three 8-entry key tables are searched in order and the first match wins.
                  // idx stays -1 after a failed search, so it can be reused by the next loop.
                  int idx = -1;
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_STATUS[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      // audParams, audAlarmStatus and alarmGrp are indexed 0..7 here and need at
                      // least eight entries each.
                      audParams[idx] =  (int[])val;
                      updateAudioStatus(idx);
                      return;
                  } 
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_ALARM_STATUS[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      audAlarmStatus[idx] =  ((Integer)val).intValue();
                      updateAudioStatus(idx);
                      return;
                  }
                  for (int i=0;i<8;i++) {
                      if (key.equals(HCO1821_0066Interface.LIPSYNC_AUD_STATUS_GRP[i])) {
                          idx = i;
                          break;
                      }
                  }
                  if (idx != -1) {
                      alarmGrp[idx] =  ((Integer)val).intValue();
                      updateAudioStatus(idx);
                      return;
                  }
                  
                  if (key.equals("dLipsyncAudioLGrpAAlarm")) {
                      lblGroupA.setStatus(((Integer)val).intValue());
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpBAlarm")) {
                      lblGroupB.setStatus(((Integer)val).intValue());
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpADelta")) {
                      int v = ((Integer)val).intValue();
                      // Integer.MAX_VALUE is shown as "---" rather than as a number of
                      // milliseconds.
                      if ( v== Integer.MAX_VALUE) {
                          lblMinMaxGrpA.setText("---");
                      } else {
                          lblMinMaxGrpA.setText(val.toString() + " ms");
                      }
                      return;
                  }
                  if (key.equals("dLipsyncAudioLGrpBDelta")) {
                      int v = ((Integer)val).intValue();
                      if ( v== Integer.MAX_VALUE) {
                          lblMinMaxGrpB.setText("---");
                      } else {
                          lblMinMaxGrpB.setText(val.toString() + " ms");
                      }
                      return;
                  }
              }          
          }
          
          public void newInfo(String key, Object val) {
          }    
  }
  
    /**
     * Only input codes 0, 2, 4, 6 and 10 select the 29.97 divisor in format_Frame; every other
     * code, including unknown ones, uses 25.
     */
    private boolean is60Hz() {
        return inputStatus[0] == 0 || 
                inputStatus[0] == 2 || 
                inputStatus[0] == 4 || 
                inputStatus[0] == 6 || 
                inputStatus[0] == 10;
    }

  protected int getASISignalIndex() {
      return VALID_FORMATS.length-1;
  }
  /**
   * This is one past the last valid index, so it must never be used to index VALID_FORMATS.
   */
  protected int getNoSignalIndex() {
      return VALID_FORMATS.length;
  }

    public static interface AlarmSelectListener  {
        public void alarmSelected(AlarmsPanel p, int id);
    }

}
