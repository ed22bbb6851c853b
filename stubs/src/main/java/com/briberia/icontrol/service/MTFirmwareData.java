// Stand-in for the iControl host's MTFirmwareData: only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;

/** A firmware request or answer between panel and service; actionType tells which. */
public class MTFirmwareData implements Serializable {
    public int major, middle, minor;
    public int actionType;

    public MTFirmwareData(int actionType) { this.actionType = actionType; }

    public MTFirmwareData(int major, int middle, int minor, int actionType) {
        this(actionType);
        this.major = major;
        this.middle = middle;
        this.minor = minor;
    }
}
