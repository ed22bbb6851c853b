// Stand-in for the iControl host class MTQueue: only the members the card code calls.
package com.briberia.icontrol.tools;

public class MTQueue {
    public boolean close() {
        return false;
    }
    public int[] get() {
        return null;
    }
    public void send(Object a0) {
        
    }
}
