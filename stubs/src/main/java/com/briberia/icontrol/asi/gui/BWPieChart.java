// Stand-in for the iControl host's ASI BWPieChart: only the members the card code calls.
package com.briberia.icontrol.asi.gui;

import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JPanel;

/** Bandwidth chart: one slice per rate entry received. */
public class BWPieChart extends JPanel {
    private Object[] rates;

    public BWPieChart(CDMPController controller, int input, int rows, int cols) { }

    public void setRateData2(String key, Object[] data, boolean refresh) {
        rates = data;
        if (refresh)
            repaint();
    }

    public void clearAllPieChartData() { rates = null; repaint(); }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int n = rates == null ? 0 : rates.length;
        int d = Math.min(getWidth(), getHeight());
        for (int i = 0; i < n; i++) {
            g.setColor(Color.getHSBColor(i / (float) n, 0.6f, 0.9f));
            g.fillArc(0, 0, d, d, i * 360 / n, 360 / n + 1);
        }
    }
}
