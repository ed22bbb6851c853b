// Stand-in for the iControl host class GenericControlParameterClass: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class GenericControlParameterClass {
    public void setListener(Object a0) {
        
    }
    public int getParameterValue(int a0) {
        return 0;
    }
    public int getParameterValue(byte a0) {
        return 0;
    }
    public void setParameterValue(String a0, Object a1) {
        
    }
    public GenericControlParameterClass(int a0, int a1, int a2) {
    }
}
