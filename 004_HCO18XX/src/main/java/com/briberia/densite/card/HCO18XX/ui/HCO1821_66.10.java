package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider {

    private static Logger log = Logger.getLogger(HCO1821_66.class);

    //region PRIVATE FINAL STATIC VARIABLE
    private static final int[][] WIDTH_PLAYER_1 = new int[][]{{80, 160, 320}, {80, 160, 320}, {120, 240, HCO1821_66.MAX_W * 2}, {106, 213, HCO1821_66.MAX_W * 2}};
    /**
     * The third column keeps a 480:270 ratio (16:9) for a width of MAX_W * 2; integer division
     * truncates, so a 960 wide player gets a height of 540.
     */
    private static final int[][] HEIGHT_PLAYER_1 = new int[][]{{60, 120, 240}, {60, 120, 240}, {67, 135, (270 * HCO1821_66.MAX_W * 2) / 480}, {60, 120, (240 * HCO1821_66.MAX_W * 2) / 426}};
    private static final int[][] WIDTH_PLAYER_2 = new int[][]{{80, 160, HCO1821_66.MAX_W}, {80, 160, HCO1821_66.MAX_W}, {120, HCO1821_66.MAX_W, HCO1821_66.MAX_W}, {106, HCO1821_66.MAX_W, HCO1821_66.MAX_W}};

    //endregion

    //region PRIVATE VARIABLE

    private int[] lines;
    private int[] pixels;
    private int outTiming;
    private int[] workingFormat;

    private int[] inToRefTiming_Lines;
    private double[] inToRefTiming_Microsec;
    private double[] inToRefTiming;

    private boolean allDataInProgress;
    protected JPanelSwitch pnlSwitch;
    protected int inToOut;
    //endregion

    //region Thumbnail region
    /**
     * PRIVATE VARIABLE - Thumbnails management
     */
    private ThumbnailPlayer[] thPlayer;
    int activeThCount;
    int activeThIndex;

    private int[] thChkVal;

    private int[] thBusyState;

    private int[] inputStatus;

    private MTQueue playerStateQueue;
    private boolean running;
    private int fwVersion;
    //endregion

    protected final int ASI_SIGNAL = getASISignalIndex();
    protected final int NO_SIGNAL = getNoSignalIndex();

    private void refreshPlayerSize() {
        // -1 in either working format means it is not known yet, so nothing is resized until both
        // are set and the bulk data load has finished.
        if (workingFormat[0] != -1 && workingFormat[1] != -1 && !allDataInProgress) {
            // Format indexes above ASI_SIGNAL leave the current player sizes unchanged.
            if (workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
                return;
            }
            // Update Layout
            if (activeThCount > 1) { // Up to 4
                if (thChkVal[0] == 1 && thBusyState[0] == 1) {
                    setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[1] == 1 && thBusyState[1] == 1) {
                    setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[2] == 1 && thBusyState[2] == 1) {
                    setPlayerSize(2, inToOut, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
                if (thChkVal[3] == 1 && thBusyState[3] == 1) {
                    setPlayerSize(3, getPrevInput(), WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
                }
            } else if (activeThCount == 1) {
                // A single thumbnail shows the first checked input of 0 and 1, or else the input
                // routed to the output.
                int input;
                if (thChkVal[0] == 1) {
                    input = 0;
                } else if (thChkVal[1] == 1) {
                    input = 1;
                } else {
                    input = inToOut;
                }
                if (thBusyState[0] == 1) {
                    setPlayerSize(activeThIndex, input, WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
                }
            }
        }
    }

    //region Player and input methods
    private int getPrevInput() {
        // Before firmware 120, or when the parameter is missing or cannot be read, the preview is
        // taken to be the input not routed to the output.
        if (isVideoPreviewOutEnabled()) {
            try {
                MTParameter param = (MTParameter) proxy.getParameter("vPreviewOutput");
                if (param != null) {
                    // Unboxing a null or non-Integer value throws here; the catch logs it and the
                    // fallback below is used.
                    int prev = (Integer) param.getValue();
                    // Preview value 0 picks the input not routed to the output, 1 and 2 pick
                    // inputs 0 and 1, and any other value picks the routed input.
                    if (prev == 0) {
                        return inToOut == 0 ? 1 : 0;
                    } else if (prev == 1) {
                        return 0;
                    } else if (prev == 2) {
                        return 1;
                    }
                    return inToOut;
                }

            } catch (Exception ex) {
                log.error("getPrevInput", ex);
            }
        }
        return inToOut == 0 ? 1 : 0;
    }

    protected boolean isVideoPreviewOutEnabled() {
        return fwVersion >= 120;
    }

    private void checkPlayerState(int idx, int val) {
        // Unchecked thumbnails are never started or stopped. For checked ones, a player is touched
        // only when the new state differs from the stored one.
        if (thChkVal[idx] == 1) {
            if (val == 0 && thBusyState[idx] != 0) {
                thPlayer[idx].stop();
            } else if (val == 1 && thBusyState[idx] != 1) {
                thPlayer[idx].start();
            }
        }
    }

    class BackgroundPlayerPanelUI extends PanelUI {

        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);

            // -1 and 0 both mean no thumbnail is active, so no titles are drawn.
            if (activeThCount == -1 || activeThCount == 0) {
                return;
            }
            if (activeThCount == 1) {
                drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
            } else {
                // Titles sit in a 2x2 grid of 200x160 cells, 30 px left of the cell centre. For
                // example, slot 3 is drawn at x = 200 + 100 - 30 = 270 with baseline y = 160 + 12
                // = 172.
                int _w = 200;
                int _h = 160;
                if (thChkVal[0] == 1) {
                    drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                }
                if (thChkVal[1] == 1) {
                    drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);
                }
                if (thChkVal[2] == 1) {
                    drawPlayerTitle(TH_GRP[2], g, _w + _w / 2 - 30, 12);
                }
                if (thChkVal[3] == 1) {
                    drawPlayerTitle(TH_GRP[3], g, _w + _w / 2 - 30, _h + 12);
                }
            }
        }

        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            // The baseline is raised 2 px above the requested y.
            g.drawString(title, x, y - 2);
        }
    }

    static class _BevelBorder extends BevelBorder {

        _BevelBorder(Color c1, Color c2) {
            super(BevelBorder.RAISED, c1, c2, null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int w, int h) {
            Color oldColor = g.getColor();
            int h2 = h;
            int w2 = w;

            Graphics2D g2D = (Graphics2D) g;
            // The half-pixel offsets below assume antialiasing, which is reset to the default at
            // the end rather than to its earlier value.
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // The drawing uses origin-relative coordinates; the translation is undone before
            // returning.
            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0.0, 0.0, 0.5, h2 - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0.0, w2, 0.5);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h2 - 1);
            g2D.draw(l1);

            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0.0, h2 - 0.5, w2 - 0.5, h2 - 0.5);
            l2 = new Line2D.Double(w2 - 0.5, 0.5, w2 - 0.5, h2 - 1);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h2 - 1, w2 - 0.5, h2 - 1);
            l2 = new Line2D.Double(w2 - 1, 0.5, w2 - 0.5, h2 - 2);
            g2D.draw(l1);
            g2D.draw(l2);

            g.translate(-x, -y);
            g.setColor(oldColor);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }


        public Insets getBorderInsets(Component c) {
            // Top 2, left 1, bottom 0, right 1 must match the lines painted above.
            return new Insets(2, 1, 0, 1);
        }
    }

    private void updateStatusLabel(int in) {
        if (workingFormat[in] != -1 && inputStatus[in] != -1) {
            pnlSwitch.setFormat(in, getInputTextStatus(workingFormat[in]), inputStatus[in] >= NO_SIGNAL);
        } else {
            pnlSwitch.setFormat(in, "Video Error", true);
        }
    }

    private void processThumbnailBusyState(int[] value) {
        // value must hold at least 4 entries. Players are started or stopped while thBusyState
        // still holds the previous states, so this loop must run before the assignment below.
        for (int i = 0; i < 4; i++) {
            checkPlayerState(i, value[i]);
        }
        if (thBusyState[0] != value[0] || thBusyState[1] != value[1] || thBusyState[2] != value[2] || thBusyState[3] != value[3]) {
            // The array is stored as it is, without a copy. The layout is only refreshed when a
            // state actually changed.
            thBusyState = value;
            refreshPlayerSize();
        }
    }

    private boolean isSliderDurationCustomized() {
        return fwVersion >= 140;
    }

    class PlayerStateUpdaterThread extends Thread {

        public void run() {
            int[] v;
            // The loop ends once running is false. Any failure in one update is logged at debug
            // level and the loop carries on. Updates are applied on this thread.
            while (running) {
                try {
                    v = (int[]) playerStateQueue.get();
                    if (log.isDebugEnabled()) {
                        log.debug("PlayerStateUpdaterThread.THUMBNAIL_DYNAMIC_STATE [" + v[0] + "," + v[1] + "," + v[2] + "," + v[3] + "]");
                    }
                    processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }

    //endregion

    //region Protected methods
    protected void updateReferenceWarnLabel() {

    }

    protected String[] getDeviceValidFormat() {
        return VALID_FORMATS;
    }

    protected int[] getInputFormatDashBoardCategories() {
        return new int[]{6, 7, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 66, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    protected String[] getValidFormatForDisplay() {
        return VALID_FORMATS;
    }


    //endregion

    //region getters and setters

    public int[] getLines() {
        return lines;
    }

    public void setLines(int[] lines) {
        this.lines = lines;
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public int getOutTiming() {
        return outTiming;
    }

    public void setOutTiming(int outTiming) {
        this.outTiming = outTiming;
    }

    public int[] getInToRefTiming_Lines() {
        return inToRefTiming_Lines;
    }

    public void setInToRefTiming_Lines(int[] inToRefTiming_Lines) {
        this.inToRefTiming_Lines = inToRefTiming_Lines;
    }

    public double[] getInToRefTiming_Microsec() {
        return inToRefTiming_Microsec;
    }

    public void setInToRefTiming_Microsec(double[] inToRefTiming_Microsec) {
        this.inToRefTiming_Microsec = inToRefTiming_Microsec;
    }

    public double[] getInToRefTiming() {
        return inToRefTiming;
    }

    public void setInToRefTiming(double[] inToRefTiming) {
        this.inToRefTiming = inToRefTiming;
    }

    public int[] getWorkingFormat() {
        return workingFormat;
    }

    public void setWorkingFormat(int[] workingFormat) {
        this.workingFormat = workingFormat;
    }

    //endregion

    public interface AlarmSelectListener {
        void alarmSelected(AlarmsPanel panel, int index);
    }

}
