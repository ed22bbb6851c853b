// Stand-in for the iControl host's service alarms: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

/** A card alarm that can also drive a GPI output. */
public class DensiteGPISupportedAlarm extends LEDConfigSupportedAlarm {
    private static final long serialVersionUID = 1L;

    public DensiteGPISupportedAlarm(String key, String name, String device) {
        super(key, name, device);
    }
}
