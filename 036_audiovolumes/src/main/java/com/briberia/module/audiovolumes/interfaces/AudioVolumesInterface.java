/*
 * Shared parameter names for the audio volume module. AUD_VOLUME and AUDIO_VOLUME_NAMES run in
 * parallel by channel index 0 to 7, matching the controls in AudioVolumes.
 */
package com.briberia.module.audiovolumes.interfaces;

public interface AudioVolumesInterface {
	public static final String[] AUD_VOLUME = {
		"aAudioLeft",
		"aAudioRight",
		"aAudioCenter",
		"aAudioLFE",
		"aAudioLeftSurround",
		"aAudioRightSuround",
		"aAudioAuxLeft",
		"aAudioAuxRight"
	};
	
	public static final String AUDIO_LOCK_LR = "aAudioLockLR";
	public static final String AUDIO_LOCK_LS_RS = "aAudioLockLsRs";
	public static final String AUDIO_LOCK_AUX_LR = "aAudioLockAuxLR";
	
	/**
	 * Display labels; the two aux channels reuse Left and Right.
	 */
	public static final String[] AUDIO_VOLUME_NAMES = new String[] {"Left","Right","Center","LFE","Left Surround","Right Surround","Left","Right"};
}
