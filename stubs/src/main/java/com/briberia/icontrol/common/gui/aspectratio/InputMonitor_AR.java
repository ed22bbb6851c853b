// Stand-in for the iControl host class InputMonitor_AR: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

public class InputMonitor_AR extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setPaint(Object a0) {
        
    }
    public void setOutputMonitor(Object a0) {
        
    }
    public void setStartCoordinates(int a0, int a1) {
        
    }
    public void setInputType(int a0) {
        
    }
    public void setCrops(int a0, int a1, int a2, int a3) {
        
    }
    public InputMonitor_AR(Object a0) {
    }
    public void setDimensions(int a0, int a1, int a2, int a3) {
        
    }
}
