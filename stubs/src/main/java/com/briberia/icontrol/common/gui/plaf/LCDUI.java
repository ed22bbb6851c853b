// Stand-in for the iControl host's LCDUI look: only the members the card code calls.
package com.briberia.icontrol.common.gui.plaf;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JComponent;
import javax.swing.plaf.PanelUI;

/** Paints a component's background as a dark LCD face. */
public class LCDUI extends PanelUI {
    private int corner, insideGradient, outside;

    public void setCorner(int corner) { this.corner = corner; }

    public void setInsideGradientPixelsWidth(int w) { insideGradient = w; }

    public void setOutsidePixelsWidth(int w) { outside = w; }

    public void paint(Graphics g, JComponent c) {
        g.setColor(new Color(20, 40, 30));
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
