// Stand-in for the iControl host's service alarms: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

/** A card alarm that counts in the card's overall status. */
public class OverallStatusSupportedAlarm extends LEDConfigSupportedAlarm {
    private static final long serialVersionUID = 1L;

    public OverallStatusSupportedAlarm(String key, String name, String device) {
        super(key, name, device);
    }
}
