// Stand-in for the iControl host class TextField2: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class TextField2 extends javax.swing.JPanel implements SelectableObject {
    public interface Listener {
    }
    public void killIt() {
        
    }
    public void setListener(Object a0) {
        
    }
    public void setKeyTypeColor(Object a0) {
        
    }
    public void setText(String a0) {
        
    }
}
