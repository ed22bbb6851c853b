/*
 * Version 9.40 variant that turns Ethernet input, AFD and up/down/cross back on by flipping the
 * inherited flags. With these flags the 9.30 notifyAllDataArrived keeps those tabs and controls,
 * while probing stays off.
 */
package com.briberia.densite.card.IRD.ui;

import org.apache.log4j.Logger;

public class IRD3811_90_940 extends IRD3811_90_930 {
    private static final long serialVersionUID = 7490912345550204613L;
    private static Logger log = Logger.getLogger(IRD3811_90_940.class);

    protected String getAlarmCardName() {
        return "IRD3811_90_940";
    }

    public String getPanelVersion() {
        return "9.40";
    }

    /**
     * Left empty so tab 14 is not hidden before data arrives.
     */
    protected void process3811Eth() {
    }

    public boolean isEthInputSupported_3811() {
        return true;
    }

    protected boolean isAFDSupported() {
        return true;
    }

    protected boolean isUpDownCrossSupported() {
        return true;
    }

    protected void buildDVBCITab() {
        // Runs after the parent has built the DVBCI tab, because pnlCamStatus must exist before
        // the CAM encryption item is added to it.
        super.buildDVBCITab();
        insertItem_copy_after_init(pnlCamStatus, "dDVBCICamEncryption", "dDVBCICamEncryption_INFO", 30, 0, 9, 4, 0);
    }
}
