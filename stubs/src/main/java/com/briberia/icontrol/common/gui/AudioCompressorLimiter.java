// Stand-in for the iControl host class AudioCompressorLimiter: only the members the card code calls.
package com.briberia.icontrol.common.gui;

public class AudioCompressorLimiter extends javax.swing.JPanel {
    public void setBypass(boolean a0) {
        
    }
    public void setExpanderRatio(double a0) {
        
    }
    public void setExpanderValue(int a0) {
        
    }
    public void setCompressorValue(int a0) {
        
    }
    public void setCompressorRatio(double a0) {
        
    }
    public void setLimiterValue(int a0) {
        
    }
    public void setGainValue(int a0) {
        
    }
}
