package com.briberia.densite.card.HDA19X1.interfaces;

/**
 * Parameter keys shared by the HDA services and panels. Each key X has its description under
 * X + INFO.
 */
public interface HDA19X1_Interface {
	public static final String INFO = "_INFO";
	public static final String LOCAL_CONFIG = "dLocalConfig";
	public static final String REAR_TYPE = "dRearType";
	public static final String OPT_MODULE_TYPE = "dOptModuleType";
	public static final String OPERATING_MODE = "dOperatingMode";
	public static final String MSB_CONFIG = "dMsbConfig";
	public static final String LOAD_FACTORY = "dLoadFactory";
	public static final String USER_MODE = "dUserMode";
	public static final String LOAD_CONFIG = "dLoadConfig";
	public static final String SAVE_CONFIG = "dSaveConfig";
	/** Per channel, index 0 is channel A and 1 channel B. */
	public static final String[] PRESENCE = { "vPresIn1", "vPresIn2" };
	public static final String[] INPUT_STATUS = { "avStatusIn1", "avStatusIn2" };
	public static final String[] INPUT_CONFIG = { "vInputConfig_1", "vInputConfig_2" };
	public static final String[] OPTICAL_CONFIG = { "vOpticalConfig_1", "vOpticalConfig_2" };
	public static final String[] RECLOCKER = { "vReclockerEnabled_1", "vReclockerEnabled_2" };
	public static final String[] NO_SIGNAL = { "dNoSignalChA", "dNoSignalChB" };
	public static final String[] NO_LOCK = { "dNoLockChA", "dNoLockChB" };
}
