// Stand-in for the maker's feature module (LoudnessLoggerFeature): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

import com.briberia.icontrol.subscription.data.DeviceMetadata;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoudnessLoggerFeature {
	/** What the logger asks of the service about the device. */
	public interface ServiceInfoProvider {
		DeviceMetadata getDeviceMetadata();

		Map<Integer, String> getSources();
	}

	/** Decodes the card messages the logger takes. */
	public interface LoudnessMessagesHandler {
		default boolean shouldHandle(int opcode) {
			return false;
		}

		default boolean decode(int opcode, byte[] msg) {
			return false;
		}
	}

	private final String token;

	public LoudnessLoggerFeature(String token) {
		this.token = token;
	}

	/** The card reads the logger needs at start-up; the stand-in logger needs none. */
	public List<byte[]> getInitializationCommands() {
		return new ArrayList<byte[]>();
	}

	public String getServiceToken() {
		return token;
	}

	public void clean() {
	}
}
