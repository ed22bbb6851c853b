// Stand-in for the iControl host's virtual control factory (VirtualControlUtil): only the members the card code calls.
package com.briberia.icontrol.service.composite;

import com.briberia.icontrol.service.CompositeControl;
import com.briberia.icontrol.service.VirtualControlUtilproxy;
import java.util.HashMap;

public class VirtualControlUtil {
	private static CompositeControl control(String token, String name) {
		return new GenericCompositeControl(token, name, null, new HashMap());
	}

	public static VirtualControlUtilproxy initVirtualProxy() {
		return new VirtualControlUtilproxy();
	}

	public static CompositeControl initAudioProcessing(int pairs, String token, String[] silenceKeys, String device) {
		return control(token, "Audio Processing");
	}

	public static CompositeControl initAudioMixer(String token, String device, String name, String[][] channels, String[][] params) {
		return control(token, name);
	}

	public static CompositeControl initUserPresets(String token, String modeKey, String saveKey, String loadKey, String device) {
		return control(token, "User Presets");
	}

	public static CompositeControl initDashboardStatusParameter(String token, String[] titles, String[] keys, int[] types, String device) {
		return control(token, "Dashboard");
	}
}
