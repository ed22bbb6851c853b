// Stand-in for the iControl host's aspect-ratio InputMonitor_AR: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JPanel;

/** A small monitor: a frame of the given size, cropped as set, for the input type shown. */
public class InputMonitor_AR extends JPanel {
    private InputRatioImageProvider provider;
    private int inputType;
    private int w, h;
    private final int[] crops = new int[4];
    private OutputMonitor_AR output;

    public InputMonitor_AR(InputRatioImageProvider provider) { this.provider = provider; }

    public void setInputType(int type) { inputType = type; repaint(); }

    public void setDimensions(int imgW, int imgH, int w, int h) { this.w = w; this.h = h; }

    public void setCrops(int top, int left, int bottom, int right) {
        crops[0] = top; crops[1] = left; crops[2] = bottom; crops[3] = right;
    }

    public void setOutputMonitor(OutputMonitor_AR out) { output = out; }

    public void cleanUp() { provider = null; output = null; }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.GRAY);
        g.drawRect(crops[1], crops[0], Math.max(w - crops[1] - crops[3], 1) - 1, Math.max(h - crops[0] - crops[2], 1) - 1);
    }

    public void setPaint(Object paint) {
        
    }
    public void setStartCoordinates(int x, int y) {
        
    }
}
