/*
 * Decodes a card's downmix configuration and status byte messages into named parameter values, and
 * turns named service commands back into configuration bytes. processMessage keeps a config or
 * status array and decodes it, putting into the caller's map only those values that differ from
 * the cached fields. The operating mode also depends on the metadata path, and the status view
 * also depends on the enabled flag and metadata presence; the owner supplies these through their
 * setters, and each setter re-runs the affected decode. Service commands, registered by name in
 * initialize, send the owner a changed copy of the last config bytes and leave the cached fields
 * unchanged. initInfo builds choice lists whose indexes match the decoded values.
 */
package com.briberia.densite.card.SME1901.service;

import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;

import java.util.Map;

import org.apache.log4j.Logger;

public class AudioDownmixSMEClass
extends GenericParamClass
implements AudioDownmixInterface, AudioDownmixConstants {

	private static final Logger log = Logger.getLogger(AudioDownmixSMEClass.class);
	
	//------------------------------------------
	//                Member variables                                 
	//------------------------------------------
	protected int channelCount;
	/**
	 * Last config message. Byte 0 packs the mode, output pair, level, enable and dialnorm-apply
	 * bits, and bytes 1 to 11 hold one value each. setDnMix copies this array, so a config message
	 * must have been processed before any command is sent.
	 */
	protected byte[] dnMixBytes;
	/**
	 * Cached decoded values start at -1, so the first decode reports each one; later decodes put a
	 * key into the map only when its value changes.
	 */
	protected int dnmix_Mode = -1;
	protected int dnmix_OutCh = -1;
	protected int dnmix_ApplyDN = -1;
	/**
	 * Operating mode index as listed in dDnMixLvl_INFO: 0 when the enable bit is clear, 1 when the
	 * level bit is set, otherwise 2 for a single path or 2 plus the metadata path index.
	 */
	protected int dnmix_LvlMode = -1;
	protected int dnmix_CenterLevel = -1;
	protected int dnmix_SurrLevel = -1;
    protected int dnmix_LFELevel = -1;
    protected int dnmix_InLeft = -1;
    protected int dnmix_InRight = -1;
    protected int dnmix_InCenter = -1;
    protected int dnmix_InLFE = -1;
    protected int dnmix_InLs = -1;
    protected int dnmix_InRs = -1;
    protected int dnmix_NormLevel = -1;
    protected int dialnormLevel = -1;
    
    /**
     * Metadata path index from setMetadataPath; while it is -1 the operating mode is not decoded.
     */
    protected int mDOWNMIX_MUX = -1;
    /**
     * Enabled flag from setDownmixEnabled; 1 means enabled, and -1 suppresses both the parameter
     * enables and the status decode.
     */
    protected int downMixEnabled = 1;
    
    /**
     * Last status message, decoded only once the enabled flag and the metadata presence are both
     * known.
     */
    protected byte[] downmixStatusBytes;
    /**
     * Cached status values, also starting at -1 so that their first decode is reported.
     */
    protected int meta_dnmixMode = -1;
    protected int meta_dnmixLtRtCenter = -1;
    protected int meta_dnmixLtRtSurr = -1;
    protected int meta_dnmixDialnorm = -1;
    
    /**
     * Presence flag from setMetadataPresence; 0 forces every status value to its absent value, and
     * -1 blocks the status decode.
     */
    protected int mdPresence = -1;

    /**
     * True when there is one metadata path. It shortens the operating mode list to 3 entries
     * instead of 4 and maps following metadata to index 2 whatever the path.
     */
    protected boolean singlePath;
    
	
	//------------------------------------------
	//                   Statics                                 
	//------------------------------------------
    static MTChoice[] onOffChoice = new MTChoice[2];
    static {
    	// Shared two-entry list used as the Apply Dialnorm choices, so its index is the
    	// dnmix_ApplyDN value.
    	onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
    	onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);
    }
		
	//------------------------------------------
	//               Constructor                                 
	//------------------------------------------
	public AudioDownmixSMEClass() {
		// Leaves channelCount at 0 and does not call initialize, so no service handlers are
		// registered by this constructor.
		super();
	}
		
	/**
	 * Stores the channel count and path mode before initialize registers the handlers; initInfo is
	 * a separate call.
	 */
	public AudioDownmixSMEClass(AudioDownmixClassOwner owner, int channelCount, boolean singleMetadataPath) {
		super(owner);
		this.channelCount = channelCount;
		this.singlePath = singleMetadataPath;
		initialize();
	}
	
	//------------------------------------------
	//           AudioDownmixInterface              
	//------------------------------------------

	public void setChannelCount(int channelCount) {
		// Only stored. It affects later initInfo calls and the channel range of later decodes and
		// commands, and does not rebuild existing choice lists.
		this.channelCount = channelCount;
	}

	public void setMetadataPathCount(int metadataPathCount) {
		// Any count other than 1 selects the two-path layout.
		this.singlePath = metadataPathCount == 1;
	}

	public void initialize() {
		// Each registration maps a command key to the handler of that name taking (String,
		// Object), the signature that every service command below uses. An exception stops the
		// remaining registrations and is only logged.
		try {
			final Class[] params = new Class[] {
			        Class.forName("java.lang.String"),
			        Class.forName("java.lang.Object")
			};
			registerHandler2(serviceCommands, "dDnMixMode", "setDnMix_MODE", params);
			registerHandler2(serviceCommands, "dDnMixOutCH", "setDnMix_OU_CH", params);
			registerHandler2(serviceCommands, "dDnMixLvl", "setDnMix_LEVEL", params);
			registerHandler2(serviceCommands, "dDnMixCenter", "setDnMix_CENTER", params);
			registerHandler2(serviceCommands, "dDnMixSurround", "setDnMix_SURROUND", params);
			registerHandler2(serviceCommands, "dDnMixLFE", "setDnMix_LFE", params);
			registerHandler2(serviceCommands, "dDnMixInLeft", "setDnMix_IN_LEFT", params);
			registerHandler2(serviceCommands, "dDnMixInRight", "setDnMix_IN_RIGHT", params);
			registerHandler2(serviceCommands, "dDnMixInCenter", "setDnMix_IN_CENTER", params);
			registerHandler2(serviceCommands, "dDnMixInLFE", "setDnMix_IN_LFE", params);
			registerHandler2(serviceCommands, "dDnMixInLs", "setDnMix_IN_Ls", params);
			registerHandler2(serviceCommands, "dDnMixInRs", "setDnMix_IN_Rs", params);
			registerHandler2(serviceCommands, "dDnMixNormLevel", "setDnMix_NORM_LEVEL", params);
			registerHandler2(serviceCommands, "dDnMixDialnormMode", "stDMIX_DIALNORM_MODE", params);
			registerHandler2(serviceCommands, "dDnMixApplyDn", "stDMIX_APPLY_DN", params);
		} catch (Exception ex) {
			log.error("cinit", ex);
		}
	}

	public void initInfo(Map x) {
		MTParameter param;
	    MTChoiceInfo chInf;
	    
		// One array is shared by all six input selectors, so index i names channel i and matches
		// input bytes checked to 0..channelCount-1; channelCount must not exceed the length of
		// LEX.CHANNEL_NAMES.
		MTChoice[] dnMixChChoices = new MTChoice[channelCount];
	    for (int i = 0; i < channelCount; i++) {
	        dnMixChChoices[i] = new MTChoice(LEX.CHANNEL_NAMES[i], null, true); 
	    }

	    chInf = new MTChoiceInfo();
	    chInf.name = "Left";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInLeft_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Right";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInRight_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Center";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInCenter_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "LFE";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInLFE_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Ls";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInLs_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Rs";
	    chInf.choices = dnMixChChoices;
	    x.put("dDnMixInRs_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Oper. Mode";
	    // Indexes match dnmix_LvlMode. With one path, 2 means follow metadata; with two paths, 2
	    // and 3 are paths 1 and 2, that is mDOWNMIX_MUX 0 and 1 plus 2.
	    chInf.choices = new MTChoice[singlePath ? 3 : 4];
	    chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], null, true);
	    chInf.choices[1] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], null, true);
	    if (singlePath)
		    chInf.choices[2] = new MTChoice("Follow Metadata", "FOL", "Path", true);
	    else {
		    chInf.choices[2] = new MTChoice("Follow Metadata Path1", "FOL1", "Path 1", true);
		    chInf.choices[3] = new MTChoice("Follow Metadata Path2", "FOL2", "Path 2", true);
	    }
	    x.put("dDnMixLvl_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Output Channels";
	    // The index equals the two-bit output pair value taken from bits 2 and 5 of config byte 0.
	    chInf.choices = new MTChoice[4];    
	    chInf.choices[0] = new MTChoice("CH 7&8","7&8", true);
	    chInf.choices[1] = new MTChoice("CH 15&16", "1516", true);
	    chInf.choices[2] = new MTChoice("CH 23&24", "2324", true);
	    chInf.choices[3] = new MTChoice("CH 31&32", "3132", true);
	    x.put("dDnMixOutCH_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Dialnorm";
	    // 32 entries match config byte 11, checked to 0..31. Index 0 uses the generic key, and
	    // index 12, for example, reads -12 dBFS.
	    chInf.choices = new MTChoice[32];
	    chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
	    for (int i = 1; i < chInf.choices.length; i++)
	    	chInf.choices[i] = new MTChoice(-i + " dBFS", String.valueOf(-i), true);
	    param = new MTParameter(chInf, 22, true, 2);
	    x.put("dDnMixDialnormMode_INFO", param);

	    final String[] MIX_MODE = new String[] { "LtRt", "LoRo" };
	    chInf = new MTChoiceInfo();
	    chInf.name = LEX.GenericTitles[264];
	    chInf.choices = new MTChoice[2];
	    chInf.choices[0] = new MTChoice(MIX_MODE[0], null, true);
	    chInf.choices[1] = new MTChoice(MIX_MODE[1], null, true);
	    x.put("dDnMixMode_INFO", new MTParameter(chInf, 22, true, 2));

	    chInf = new MTChoiceInfo();
	    chInf.name = "Center Mix Level";
	    // Filled from the top so that the index is the stored byte value: byte 0 is Mute, 5 is 0
	    // dB and 7 is +3.0 dB.
	    chInf.choices = new MTChoice[8];
	    chInf.choices[7] = new MTChoice("+3.0 dB", null, true);
	    chInf.choices[6] = new MTChoice("+1.5 dB", null, true);
	    chInf.choices[5] = new MTChoice("0 dB", null, true);
	    chInf.choices[4] = new MTChoice("-1.5 dB", null, true);
	    chInf.choices[3] = new MTChoice("-3.0 dB", null, true);
	    chInf.choices[2] = new MTChoice("-4.5 dB", null, true);
	    chInf.choices[1] = new MTChoice("-6.0 dB", null, true);
	    chInf.choices[0] = new MTChoice("Mute", "MUTE", true);
	    x.put("dDnMixCenter_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Surround Mix Level";
	    chInf.choices = new MTChoice[8];
	    chInf.choices[7] = new MTChoice("+3.0 dB", null, true);
	    chInf.choices[6] = new MTChoice("+1.5 dB", null, true);
	    chInf.choices[5] = new MTChoice("0 dB", null, true);
	    chInf.choices[4] = new MTChoice("-1.5 dB", null, true);
	    chInf.choices[3] = new MTChoice("-3.0 dB", null, true);
	    chInf.choices[2] = new MTChoice("-4.5 dB", null, true);
	    chInf.choices[1] = new MTChoice("-6.0 dB", null, true);
	    chInf.choices[0] = new MTChoice("Mute", "MUTE", true);
	    x.put("dDnMixSurround_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "LFE Mix Level";
	    // 13 entries match the LFE byte range 0..12; for example, byte 9 shows +6.0 dB.
	    chInf.choices = new MTChoice[13];
	    chInf.choices[12] = new MTChoice("+10.0 dB", null, true);
	    chInf.choices[11] = new MTChoice("+9.0 dB", null, true);
	    chInf.choices[10] = new MTChoice("+7.5 dB", null, true);
	    chInf.choices[9] = new MTChoice("+6.0 dB", null, true);
	    chInf.choices[8] = new MTChoice("+4.5 dB", null, true);
	    chInf.choices[7] = new MTChoice("+3.0 dB", null, true);
	    chInf.choices[6] = new MTChoice("+1.5 dB", null, true);
	    chInf.choices[5] = new MTChoice("0 dB", null, true);
	    chInf.choices[4] = new MTChoice("-1.5 dB", null, true);
	    chInf.choices[3] = new MTChoice("-3.0 dB", null, true);
	    chInf.choices[2] = new MTChoice("-4.5 dB", null, true);
	    chInf.choices[1] = new MTChoice("-6.0 dB", null, true);
	    chInf.choices[0] = new MTChoice("Mute", "MUTE", true);
	    x.put("dDnMixLFE_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Apply Dialnorm";
	    chInf.choices = onOffChoice;
	    x.put("dDnMixApplyDn_INFO", new MTParameter(chInf, 22, true, 2));
	    
	    chInf = new MTChoiceInfo();
	    chInf.name = "Normalization";
	    // Index is config byte 10, checked to 0..2.
	    chInf.choices = new MTChoice[3];
	    chInf.choices[0] = new MTChoice("OFF", null, true);
	    chInf.choices[1] = new MTChoice("Level A", null, true);
	    chInf.choices[2] = new MTChoice("Level B", null, true);
	    x.put("dDnMixNormLevel_INFO", new MTParameter(chInf, 22, true, 2));

	}

	public void setMetadataPath(int path, Map exMap) {
	    // Recomputes the operating mode, which reports the mode and refreshes enables and status
	    // only when the decoded mode changes.
	    mDOWNMIX_MUX = path;
	    processDownMixOperMode(exMap);
	}
	
	public void setDownmixEnabled(int downMixEnabled, Map exMap) {
		this.downMixEnabled = downMixEnabled;
		// Enables are refreshed before status; both read the new flag.
		checkAudioDownMixParameterInfo(exMap);
		processMessage_Status(exMap);
		
	}

	public void setMetadataPresence(int presence, Map exMap) {
		mdPresence = presence;
		// Presence affects only the status decode.
		processMessage_Status(exMap);
	}

	public boolean processMessage(int msgType, byte[] m, Map exMap) {
		// Type 0 is a config message and type 1 a status message; the array is kept by reference
		// and decoded at once. Any other type leaves all state untouched and returns false.
		if (msgType == 0) {
			dnMixBytes = m;
			processMessage_Config(exMap);
			return true;
		} else if (msgType == 1) {
			downmixStatusBytes = m;
			processMessage_Status(exMap);
			return true;
		} else {
			return false;
		}
	}

	@Deprecated
	protected void processMessage_Config(Map exMap) {
	    int val = 0;
	    
	    // DOWNMIX_Set_B0
	    val = checkRange(dnMixBytes[0] & 3, 0, 2);
        // Raw mode 1 becomes 0 (LtRt) and 2 becomes 1 (LoRo), the inverse of mode+1 in setDnMixB2;
        // raw 0 is floored to 0 as well.
        if (--val < 0) val = 0;
	    if (dnmix_Mode != val) {
	        dnmix_Mode = val;
	        exMap.put("dDnMixMode", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B0 
	    int b1 = (dnMixBytes[0] >> 5) & 1;
	    // Bit 5, read above, is the high bit and bit 2 the low bit of the output pair; for
	    // example, byte 0x24 gives 3, which is CH 31&32.
	    int b0 = (dnMixBytes[0] >> 2) & 1;
	    val = ((b1 << 1) | b0) & 3;
	    if (dnmix_OutCh != val) {
	        dnmix_OutCh = val;
	        exMap.put("dDnMixOutCH", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B0
	    val = ((dnMixBytes[0] >> 6) & 1) == 0 ? 1 : 0;
	    // Bit 6 is inverted: clear means dialnorm applied (1), set means 0. The encoders write it
	    // back inverted.
	    if (dnmix_ApplyDN != val) {
	        dnmix_ApplyDN = val;
	        exMap.put("dDnMixApplyDn", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B0
	    processDownMixOperMode(exMap);
	    
	    // DOWNMIX_Set_B1
	    val = checkRange(dnMixBytes[1], 0, 7);
	    if (dnmix_CenterLevel != val) {
	        dnmix_CenterLevel = val;
	        exMap.put("dDnMixCenter", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B2
	    val = checkRange(dnMixBytes[2], 0, 7);
	    if (dnmix_SurrLevel != val) {
	        dnmix_SurrLevel = val;
	        exMap.put("dDnMixSurround", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B3
	    val = checkRange(dnMixBytes[3], 0, 12);
	    if (dnmix_LFELevel != val) {
	        dnmix_LFELevel = val;
	        exMap.put("dDnMixLFE", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B4
	    int chMax = channelCount - 1;
	    // Input channel bytes 4 to 9 are checked against 0..channelCount-1, the range of the
	    // shared channel choice list.
	    val = checkRange(dnMixBytes[4], 0, chMax);
	    if (dnmix_InLeft != val) {
	        dnmix_InLeft = val;
	        exMap.put("dDnMixInLeft", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B5
	    val = checkRange(dnMixBytes[5], 0, chMax);
	    if (dnmix_InRight != val) {
	        dnmix_InRight = val;
	        exMap.put("dDnMixInRight", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B6
	    val = checkRange(dnMixBytes[6], 0, chMax);
	    if (dnmix_InCenter != val) {
	        dnmix_InCenter = val;
	        exMap.put("dDnMixInCenter", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B7
	    val = checkRange(dnMixBytes[7], 0, chMax);
	    if (dnmix_InLFE != val) {
	        dnmix_InLFE = val;
	        exMap.put("dDnMixInLFE", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B8
	    val = checkRange(dnMixBytes[8], 0, chMax);
	    if (dnmix_InLs != val) {
	        dnmix_InLs = val;
	        exMap.put("dDnMixInLs", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B9
	    val = checkRange(dnMixBytes[9], 0, chMax);
	    if (dnmix_InRs != val) {
	        dnmix_InRs = val;
	        exMap.put("dDnMixInRs", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B10
	    val = checkRange(dnMixBytes[10], 0, 2);
	    if (dnmix_NormLevel != val) {
	        dnmix_NormLevel = val;
	        exMap.put("dDnMixNormLevel", ServiceConstants.IntegerParams[val]);
	    }
	    
	    // DOWNMIX_Set_B11
	    val = checkRange(dnMixBytes[11], 0, 31);
	    if (dialnormLevel != val) {
	        dialnormLevel = val;
	        exMap.put("dDnMixDialnormMode", ServiceConstants.IntegerParams[val]);
	    }
	    
	}
	
	protected void processDownMixOperMode(Map exMap) {
	    // Needs both a config message and a known metadata path; until both exist the operating
	    // mode stays unreported.
	    if (dnMixBytes != null && mDOWNMIX_MUX != -1) {
	        int val = 0;
	        
	        // DOWNMIX_Set_B0
	        int level = (dnMixBytes[0] >> 3) & 1;

	        // DOWNMIX_Set_B0
	        int en = (dnMixBytes[0] >> 7) & 1;
	        
	        // Example: bit 7 set, bit 3 clear, two paths and mux 1 give 3 (Follow Metadata Path2);
	        // bit 7 clear gives 0 whatever bit 3 holds.
	        if (en == 0) {
	            val = 0;
	        } else {
	            if (level == 0) {
	            	if (singlePath) {
	            		val = 2;
	            	} else {
	            		val = (int)mDOWNMIX_MUX + 2;
	            	}
	            } else {
	                val = 1;
	            }
	        }
	        
	        // Enables and status both read dnmix_LvlMode, so they are refreshed after it is
	        // updated and only when it changes.
	        if (dnmix_LvlMode != val) {
	            dnmix_LvlMode = val;
		        exMap.put("dDnMixLvl", ServiceConstants.IntegerParams[val]);
		        checkAudioDownMixParameterInfo(exMap);
		        processMessage_Status(exMap);
	        }
	    }
	}

	protected void checkAudioDownMixParameterInfo(Map exMap) {
		// While the flag is unknown nothing is toggled. The oper-mode selector follows the flag
		// alone, the other controls also need a non-zero mode, and Apply Dialnorm further needs a
		// follow-metadata mode (2 or 3).
		if (downMixEnabled != -1) {
		    boolean mix_opt = downMixEnabled == 1;
			owner.changeParameterI(exMap, "dDnMixLvl_INFO", mix_opt, null);
	
		    mix_opt = mix_opt && dnmix_LvlMode != 0;
			owner.changeParameterI(exMap, "dDnMixMode_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixCenter_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixSurround_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixLFE_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixNormLevel_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixDialnormMode_INFO", mix_opt, null);

			owner.changeParameterI(exMap, "dDnMixInLeft_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixInRight_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixInCenter_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixInLFE_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixInLs_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixInRs_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixOutCH_INFO", mix_opt, null);

			// dMDCfgDnMix_INFO is not built by initInfo; dMDCfgDnMix is the key that
			// setDnMix_LEVEL passes with path changes.
			owner.changeParameterI(exMap, "dMDCfgDnMix_INFO", mix_opt, null);
			owner.changeParameterI(exMap, "dDnMixApplyDn_INFO", mix_opt && dnmix_LvlMode > 1, null);
		}
	}
	
	protected void processMessage_Status(Map exMap) {
	    
	    int tmp, pres, center, surr;
	    
	    // The three inputs arrive separately, through processMessage, setDownmixEnabled and
	    // setMetadataPresence, and each of these calls this method, so the decode runs once the
	    // last one is known.
	    if (downmixStatusBytes != null &&
	            downMixEnabled != -1 &&
	            mdPresence != -1) {
	        
	        // DOWNMIX_STATUS_B0
	        boolean mix_opt = downMixEnabled == 1;
	        mix_opt = mix_opt && dnmix_LvlMode != 0;
	        if (mix_opt) {
	            pres = downmixStatusBytes[0] & 1;
	            // Metadata counts as present only when status bit 0 is set and the presence flag
	            // is non-zero; otherwise each value takes its absent value.
	            pres =  (pres != 0 && mdPresence != 0) ? 1 : 0;
	            
	            // DOWNMIX_STATUS_B1
	            tmp = pres == 0 ? 0 : checkRange(downmixStatusBytes[1], 0, 2);
	            if (meta_dnmixMode != tmp) {
	                meta_dnmixMode = tmp;
				    exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
	            }
	            
	            center = 0;
	            surr = 0;
	            // Status mode 2 reads the levels from byte 3, and other modes read them from byte
	            // 2. The low three bits are center and bits 4 to 6 are surround; for example, 0x53
	            // gives center 3 and surround 5. The value 8 marks absent metadata.
	            if (meta_dnmixMode == 2) {
	                center = pres == 0 ? 8 : downmixStatusBytes[3] & 7;
	                surr = pres == 0 ? 8 : (downmixStatusBytes[3] >> 4) & 7;
	            } else {
	                center = pres == 0 ? 8 : downmixStatusBytes[2] & 7;
	                surr = pres == 0 ? 8 : (downmixStatusBytes[2] >> 4) & 7;
	            }
	            
	            if (meta_dnmixLtRtCenter != center) {
	                meta_dnmixLtRtCenter = center;
				    exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[center]);
	            }
	            
	            if (meta_dnmixLtRtSurr != surr) {
	                meta_dnmixLtRtSurr = surr;
				    exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[surr]);
	            }
	            
	            // DOWNMIX_STATUS_B4
	            tmp = pres == 0 ? 0 : checkRange(downmixStatusBytes[4], 1, 31);
	            // Dialnorm is checked to 1..31 when present and is 0 when absent.
	            if (meta_dnmixDialnorm != tmp) {
	                meta_dnmixDialnorm = tmp;
				    exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
	            }
	        } else {
	        	// With downmix disabled or the mode 0, each status shows the last entry of its
	        	// status list. These _INFO entries are not built in initInfo, so the owner's
	        	// parameter map must hold them as MTParameter values wrapping MTStatusInfo.
	        	tmp = ((MTStatusInfo)((MTParameter)owner.getParameters().get("dAuxChModeStatus_INFO")).getValue()).status.length-1;
	        	if (meta_dnmixMode != tmp) {
	        		meta_dnmixMode = tmp;
	        		exMap.put("dAuxChModeStatus", ServiceConstants.IntegerParams[tmp]);
	        	}
	        	
	        	tmp = ((MTStatusInfo)((MTParameter)owner.getParameters().get("aDnMixCenterLevelStatus_INFO")).getValue()).status.length-1;
	        	if (meta_dnmixLtRtCenter != tmp) {
	        		meta_dnmixLtRtCenter = tmp;
	        		exMap.put("aDnMixCenterLevelStatus", ServiceConstants.IntegerParams[tmp]);
	        	}

	        	tmp = ((MTStatusInfo)((MTParameter)owner.getParameters().get("aDnMixSurrLevelStatus_INFO")).getValue()).status.length-1;
	        	if (meta_dnmixLtRtSurr != tmp) {
	        		meta_dnmixLtRtSurr = tmp;
	        		exMap.put("aDnMixSurrLevelStatus", ServiceConstants.IntegerParams[tmp]);
	        	}

	        	tmp = ((MTStatusInfo)((MTParameter)owner.getParameters().get("aDnMixDialnorm_INFO")).getValue()).status.length-1;
	        	if (meta_dnmixDialnorm != tmp) {
	        		meta_dnmixDialnorm = tmp;
				    exMap.put("aDnMixDialnorm", ServiceConstants.IntegerParams[tmp]);
	        	}

	        }
	    }
	}

	//------------------------------------------
	//                Service Commands                                 
	//------------------------------------------
    

	/**
	 * Service command set DownMix Mixing Format (LtRt/ LoRo)
	 */
	public void setDnMix_MODE(String type, Object val) {
		// A result of Integer.MAX_VALUE means there is no new value, and nothing is sent.
		// Otherwise byte 0 is rebuilt with the cached output pair and operating mode.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_Mode, 0, 1);
		if (v == Integer.MAX_VALUE) return;
		setDnMixB2(v, dnmix_OutCh, dnmix_LvlMode, "dDnMixMode");
	}
	
	/**
	 * Service command set Output Channel Pair
	 */
    public void setDnMix_OU_CH(String type, Object val) {
		// Byte 0 is rebuilt with the cached mode and operating mode; only the two output bits
		// change.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_OutCh, 0, 3);
		if (v == Integer.MAX_VALUE) return;
		setDnMixB2(dnmix_Mode, v, dnmix_LvlMode, "dDnMixOutCH");
	}

    /**
     * Service command set Dialnorm Application
     */
    public void stDMIX_APPLY_DN(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_ApplyDN, 0, 1);
		if (v == Integer.MAX_VALUE) return;
		// Goes through setDnMixB210 because setDnMixB2 would take bit 6 from the cached
		// dnmix_ApplyDN. The request is inverted to match the decode, so 1 (applied) clears bit 6.
		setDnMixB210(dnmix_Mode, dnmix_OutCh, dnmix_LvlMode, v == 0 ? 1 : 0, "dDnMixApplyDn");
		
	}
    
    /**
     * Rebuilds config byte 0 from mode, output channels and level,
     * keeping the current dialnorm application bit.
     */
    protected void setDnMixB2(int mode, int ch, int lvl, String key) {
    	// Operating mode to bits: 0 clears the enable bit 7; 1 sets enable and level bit 3; 2 or
    	// more sets enable with bit 3 clear. For example, mode 1, pair 2 and level 1 give 2 | 32 |
    	// 8 | 128 = 170.
    	boolean apply = true;
    	if (lvl == 0) {
    		lvl = 0;
    		apply = false;
    	} else if (lvl == 1){
    		lvl = 1;
    	} else {
    		lvl = 0;
    	}
		    	
		int bit0 = ch == 1 || ch == 3 ? 1 : 0;
		int bit1 = ch == 2 || ch == 3 ? 1 : 0;
		int b2 =   (mode + 1)
				 | (bit0 << 2)
				 | (bit1 << 5)
				 | (lvl << 3)
				 | ((apply ? 1 : 0) << 7)
				 ;
	    
		// Bit 6 is set when the cached dnmix_ApplyDN is 0, so 170 becomes 234 when dialnorm is not
		// applied.
		int app = dnmix_ApplyDN == 0 ? 1 : 0;
		b2 |= app << 6;
		
    	setDnMix(0, b2, key);
    }
    
    /**
     * Same packing as setDnMixB2, but bit 6 is the apply argument taken as the raw bit value.
     */
    protected void setDnMixB210(int mode, int ch, int lvl, int apply, String key) {
    	boolean applyBit = true;
    	if (lvl == 0) {
    		lvl = 0;
    		applyBit = false;
    	} else if (lvl == 1){
    		lvl = 1;
    	} else {
    		lvl = 0;
    	}
		    	
		int bit0 = ch == 1 || ch == 3 ? 1 : 0;
		int bit1 = ch == 2 || ch == 3 ? 1 : 0;
		int b2 =   (mode + 1)
				 | (bit0 << 2)
				 | (bit1 << 5)
				 | (lvl << 3)
				 | ((applyBit ? 1 : 0) << 7)
				 ;
	    
		// The apply argument must be 0 or 1, or it would spill into bit 7 and above.
		b2 |= apply << 6;
		
    	setDnMix(0, b2, key);
    }		

	
	/**
	 * Service command set Down Mixing Level
	 */
    public void setDnMix_LEVEL(String type, Object val) {
		// Uses the raw value without getNewIntVal. Values 0 and 1 write byte 0 directly. A follow
		// index (2 or 3) sets enable with bit 3 clear when not already following, and asks the
		// owner to switch to path nVal-2 if that differs. When already following, byte 0 already
		// holds those bits, so only the path request is sent.
		int nVal = ((Integer)val).intValue();
    	if (nVal == 0) {
    		setDnMixB2(dnmix_Mode, dnmix_OutCh, 0, "dDnMixLvl");
		} else if (nVal == 1) {
    		setDnMixB2(dnmix_Mode, dnmix_OutCh, 1, "dDnMixLvl");
		} else if (dnmix_LvlMode == 0) {
	    	setDnMixB2(dnmix_Mode, dnmix_OutCh, nVal, "dDnMixLvl");
	    	if (mDOWNMIX_MUX != nVal - 2)
	    		((AudioDownmixClassOwner)owner).setMetadataPath(this, nVal - 2, "dMDCfgDnMix");
		} else if (dnmix_LvlMode == 1) {
	    	// Passing 2 encodes the same bits as any follow index.
	    	setDnMixB2(dnmix_Mode, dnmix_OutCh, 2, "dDnMixLvl");
	    	if (mDOWNMIX_MUX != nVal - 2)
	    		((AudioDownmixClassOwner)owner).setMetadataPath(this, nVal - 2, "dMDCfgDnMix");
		} else {
			((AudioDownmixClassOwner)owner).setMetadataPath(this, nVal - 2, "dMDCfgDnMix");
    	}
	}
    
    
    
	/**
	 * Service command set Center Downmix Level
	 */
	public void setDnMix_CENTER(String type, Object val) {
		// Each of these commands changes one config byte: center 1, surround 2, LFE 3, inputs 4 to
		// 9, normalization 10 and dialnorm 11, the same indexes that processMessage_Config
		// decodes.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_CenterLevel, 0, 7);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(1, v, "dDnMixCenter");
	}

	/**
	 * Service command set Surround Downmix Level
	 */
	public void setDnMix_SURROUND(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_SurrLevel, 0, 7);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(2, v, "dDnMixSurround");
	}

	/**
	 * Service command set LFE Downmix Level
	 */
	public void setDnMix_LFE(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_LFELevel, 0, 12);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(3, v, "dDnMixLFE");
	}

	/**
	 * Service command set Left Channel
	 */
	public void setDnMix_IN_LEFT(String type, Object val) {
		// The range 0..channelCount-1 matches the shared channel choice list.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InLeft, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(4, v, "dDnMixInLeft");
	}

	/**
	 * Service command set Right Channel
	 */
	public void setDnMix_IN_RIGHT(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InRight, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(5, v, "dDnMixInRight");
	}

	/**
	 * Service command set Center Channel
	 */
	public void setDnMix_IN_CENTER(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InCenter, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(6, v, "dDnMixInCenter");
	}

	/**
	 * Service command set LFE Channel
	 */
	public void setDnMix_IN_LFE(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InLFE, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(7, v, "dDnMixInLFE");
	}

	/**
	 * Service command set Left Surround Channel
	 */
	public void setDnMix_IN_Ls(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InLs, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(8, v, "dDnMixInLs");
	}

	/**
	 * Service command set Right Surround Channel
	 */
	public void setDnMix_IN_Rs(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_InRs, 0, channelCount-1);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(9, v, "dDnMixInRs");
	}

	/**
	 * Service command set Normalization Level
	 */
	public void setDnMix_NORM_LEVEL(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dnmix_NormLevel, 0, 2);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(10, v, "dDnMixNormLevel");
	}

	/**
	 * Service command set Dialnorm Mode
	 */
	public void stDMIX_DIALNORM_MODE(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), dialnormLevel, 0, 31);
		if (v == Integer.MAX_VALUE) return;
		setDnMix(11, v, "dDnMixDialnormMode");
	}

	//------------------------------------------
	//                   Internal                                 
	//------------------------------------------
	protected void setDnMix(int idx, int val, String key) {
		// Works on a copy, so dnMixBytes and the cached values stay as last received. The owner
		// gets the whole array with one byte changed, the value cast to byte, together with the
		// command's key.
		byte[] m = new byte[dnMixBytes.length];
		System.arraycopy(dnMixBytes, 0, m, 0, dnMixBytes.length);
		m[idx] = (byte) val;
		((AudioDownmixClassOwner)owner).setDownmixCommand(this, m, key);
	}

	@Override
	public void cleanUp() {
		// After this, methods that reach the owner can no longer be used.
		owner = null;
	}

	@Override
	public Class<?>[] getSpecificCodebaseClasses() {
		// Reports AudioDownmixInterface as the only class.
		return new Class[] {AudioDownmixInterface.class};
	}

}
