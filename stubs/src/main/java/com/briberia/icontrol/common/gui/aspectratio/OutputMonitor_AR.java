// Stand-in for the iControl host class OutputMonitor_AR: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

public class OutputMonitor_AR extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setMasks(int[] a0) {
        
    }
    public void setBackColor(Object a0) {
        
    }
    public void setStartCoordinates(int a0, int a1) {
        
    }
    public void setSides(int a0, int a1) {
        
    }
    public Object setOutPositions(int a0, int a1) {
        return null;
    }
    public Object setDimensions(int a0, int a1, int a2, int a3) {
        return null;
    }
}
