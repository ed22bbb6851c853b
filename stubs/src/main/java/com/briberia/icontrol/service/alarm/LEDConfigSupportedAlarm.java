// Stand-in for the iControl host's service alarms: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

/** An alarm the card shows on its status LED at a configurable level. */
public class LEDConfigSupportedAlarm extends ServiceAlarm2 {
    private static final long serialVersionUID = 1L;
    protected byte ledLevel;
    protected boolean ledLevelLocked;

    public LEDConfigSupportedAlarm(String key, String name, String device) {
        super(key, name, device);
    }

    public byte getLEDLevel() {
        return ledLevel;
    }

    public void setLEDLevel(byte level) {
        ledLevel = level;
    }

    public void setLEDLevelLocked(boolean locked) {
        ledLevelLocked = locked;
    }
}
