// Stand-in for the iControl host's aspect-ratio OutputMonitor_AR: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JPanel;

/** A monitor frame with side bars (letterbox, side panels). */
public class OutputMonitor_AR extends JPanel {
    private int w, h, letterbox, sidePanel;

    public void setDimensions(int imgW, int imgH, int w, int h) { this.w = w; this.h = h; }

    public void setSides(int letterbox, int sidePanel) {
        this.letterbox = letterbox;
        this.sidePanel = sidePanel;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, w, letterbox);
        g.fillRect(0, h - letterbox, w, letterbox);
        g.fillRect(0, 0, sidePanel, h);
        g.fillRect(w - sidePanel, 0, sidePanel, h);
    }

    public void cleanUp() {
        
    }
    public void setMasks(int[] masks) {
        
    }
    public void setBackColor(Object color) {
        
    }
    public void setStartCoordinates(int x, int y) {
        
    }
    public Object setOutPositions(int hPos, int vPos) {
        return null;
    }
}
