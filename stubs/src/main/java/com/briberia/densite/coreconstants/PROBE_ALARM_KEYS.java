// Stand-in for the iControl host's probe alarm key constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface PROBE_ALARM_KEYS {
	String[] AUDIO_GRP = { "aGrp1", "aGrp2", "aGrp3", "aGrp4" };
	String[] AUDIO_GRP_ST = { "aGrp1_ST", "aGrp2_ST", "aGrp3_ST", "aGrp4_ST" };
	String[] AUDIO_GRP_D = { "aGrp1_D", "aGrp2_D", "aGrp3_D", "aGrp4_D" };
	String[] AUDIO_GRP_D_INFO = { "aGrp1_D_INFO", "aGrp2_D_INFO", "aGrp3_D_INFO", "aGrp4_D_INFO" };
	String[] AUDIO_GRP_E = { "aGrp1_E", "aGrp2_E", "aGrp3_E", "aGrp4_E" };
	String[] AUDIO_GRP_E_INFO = { "aGrp1_E_INFO", "aGrp2_E_INFO", "aGrp3_E_INFO", "aGrp4_E_INFO" };
}
