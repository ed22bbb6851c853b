// Stand-in for the maker's card module (VideoMetadataClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.videometadata;

import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import java.util.HashMap;
import java.util.Map;

public class VideoMetadataClass extends GenericParamClass implements VideoMetadataInterface {
	private final Map<String, ServiceAlarm2> alarms = new HashMap<String, ServiceAlarm2>();

	public VideoMetadataClass() {
		super(null);
	}

	public void setSimpleMetadataConfig(boolean simple) {
	}

	public void setAFDLineInsertRanges(int min525, int max525, int min625, int max625, int minHD, int maxHD) {
	}

	public void setVideoMetadataType(int type) {
	}

	public void setAFDFieldExtractionVLISupported(boolean supported) {
	}

	public boolean processMessage(int type, byte[] msg, Map exMap) {
		return false;
	}

	public boolean isTcInsertion() {
		return false;
	}

	public boolean isTcDuplicate() {
		return false;
	}

	public int getLineInsert_SD() {
		return -1;
	}

	public int getMetadataInsertionLine(int path) {
		return -1;
	}

	public boolean isAfdInsertion() {
		return false;
	}

	public int getAfdInsertionLine() {
		return -1;
	}

	public boolean isVLIInsertion() {
		return false;
	}

	public boolean isAfdPass() {
		return false;
	}

	public void initAlarms(ServiceAlarmGroup group, String device, Map mapAccessAlarms) {
	}

	public Map<String, ServiceAlarm2> getVideoMetadataAlarms() {
		return alarms;
	}
}
