/*
 * Keeps a per-program cache of a card's AGC settings, decodes the card's status messages into it,
 * and turns parameter writes into outgoing messages. Incoming bytes arrive through processMessage,
 * are stored in agcBytes and decoded by processAGC into one int array per setting; only changed
 * values are put in the caller's exMap, and related parameter info on the owner (enabled flags,
 * choice lists, names, slider bounds) is adjusted. Writes come through setParam, which calls a
 * setter found by reflection; each setter copies the cached program block, changes one byte and
 * sends it. The cache changes only when the card's reply is decoded, so a program's block must
 * have been received before a setter that sends settings runs for it.
 */
package com.briberia.densite.card.XVP3901.service;

import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCConstants;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Shares the owner's parameter table: choice lists, names and enabled flags are changed in place
 * on objects fetched from owner.getParameters(), then put in exMap so the change is published.
 */
public class  XVP3901_AGC
	extends GenericToolClass {
		
	private static Logger log = Logger.getLogger(XVP3901_AGC.class);
		
	/**
	 * Owning service: source of the parameter table, sender of card messages and receiver of
	 * update notifications; cleared by cleanUp.
	 */
	private MTDensiteService_102 owner = null;
		
	/**
	 * Maps each parameter ID to the setter Method registered for it in the constructor; setParam
	 * locks on it while dispatching.
	 */
	private HashMap serviceCommands = new HashMap();
		
	/**
	 * Selects the row of PGM_CH_MAX_INDEX used to build each program's channel-count choices; the
	 * default 6 keeps processPGM_Channels_I from doing anything until setOption gives another
	 * value.
	 */
	private int option = 6;
		
	/**
	 * One block per program, index 0 holding the program number and indices 1 to 19 the card's
	 * settings bytes; null for a program until a type 0 or type 1 message has filled it.
	 */
	private byte[][] agcBytes;

	/**
	 * Last decoded value of each setting, one slot per program; -1 means not yet decoded.
	 */
	private int[] loudnessMonitor;
	private int[] alcBypass;
	private int[] fastModeEn;
	private int[] transModeEn;
	private int[] ituFilterEn;
	private int[] outTarget;
	private int[] gateThreshold;
	private int[] preAmpLevel;
	private int[] alcRespTime;
	private int[] fastModeRespTime;
	private int[] fastModeRespThresold;
	private int[] transModeRespTime;
	private int[] transModeRespThresold;
	private int[] pgmChannels;
	/**
	 * Raw channel bytes 12 to 19 of each program block, eight per program, before they are laid
	 * out in channels.
	 */
	private int[][] channelsALL;
	/**
	 * The 16 global channel slots, filled program after program with as many entries as each
	 * program's AGC_PGM_CH_MAP count.
	 */
	private int[] channels;
	/**
	 * Preset slot chosen for each program, 0 to 7; kept here only and never decoded from the card.
	 */
	private int[] presets;
	private int[] limiterThreshold;
	
	/**
	 * Set by the first accepted type 0 message; the channel-list and channel-choice refreshes do
	 * nothing before then, since they need every program's block.
	 */
	private boolean agcDataInitialized = false;
		
	private int nrPrograms;

	/**
	 * Matched against the last character of a parameter ID to get its 1-based program number.
	 */
	public static final String PROGRAMS_REGEX = "[1-8]";

	/**
	 * Matched against the text that follows the first six characters of a channel parameter ID.
	 */
	public static final String CHANNELS_REGEX = "[0-9]{1,2}";

	/**
	 * Chooses between the one-bit and two-bit layout of the ITU filter setting; 0 until
	 * setServiceVersion is called.
	 */
	private int serviceVersion;
		
	/**
	 * Registers one setter per setting for each of the nrProgs programs plus a channel setter for
	 * each of the 16 slots, then sizes the state arrays by nrProgs. A failure during registration
	 * is logged and construction goes on, so the arrays always exist but some IDs may have no
	 * handler, and setParam returns false for those.
	 */
	public XVP3901_AGC(MTDensiteService_102 owner, int nrProgs) {
		this.owner = owner;
		this.nrPrograms = nrProgs;
				
		try {
			// Argument types of every setter, (String paramID, String type, Object val), matching
			// what setParam passes to invoke.
			Class [] params = new Class[] {
				Class.forName("java.lang.String"),
				Class.forName("java.lang.String"),
				Class.forName("java.lang.Object")
			};

			for (int i = 0; i < nrPrograms; ++i) {
				registerHandler2(serviceCommands, AGCConstants.AGC_LOUDNESS_MNTR[i], "setAGC_LOUDNESS_MNTR",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_ALC_BYPASS[i], "setAGC_ALC_BYPASS",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_FAST_MODE_ENABLED[i], "setAGC_FAST_MODE_ENABLED",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_TRANS_MODE_ENABLED[i], "setAGC_TRANS_MODE_ENABLED",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_ITU_FILER_ENABLED[i], "setAGC_ITU_FILER_ENABLED",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_TARGET_LOUDNESS[i], "setAGC_TARGET_LOUDNESS",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_GATE_THRESHOLD[i], "setAGC_GATE_THRESHOLD",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_PRE_AMP_LEVEL[i], "setAGC_PRE_AMP_LEVEL",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_ALC_RESPONSE_TIME[i], "setAGC_ALC_RESPONSE_TIME",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_FAST_MODE_RESPONSE[i], "setAGC_FAST_MODE_RESPONSE",params);
				
				registerHandler2(serviceCommands, AGCConstants.AGC_FAST_MODE_THRESHOLD[i], "setAGC_FAST_MODE_THRESHOLD",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_TRANS_MODE_RESPONSE[i], "setAGC_TRANS_MODE_RESPONSE",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_TRANS_MODE_THRESHOLD[i], "setAGC_TRANS_MODE_THRESHOLD",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_CHANNEL_PGM[i], "setAGC_CHANNEL_PGM",params);
				
				registerHandler2(serviceCommands, AGCConstants.AGC_PRESET_LOAD_SAVE[i], "setAGC_PRESETS",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_LOAD_PRESET[i], "setAGC_LOAD_PRESET",params);
				registerHandler2(serviceCommands, AGCConstants.AGC_SAVE_PRESET[i], "setAGC_SAVE_PRESET",params);
				
				registerHandler2(serviceCommands, AGCConstants.AGC_LIMITER_THRESHOLD[i], "setAGC_LIMITER_THRESHOLD",params);
			}
				
			// Channel setters are keyed by global slot rather than by program, so all 16 are
			// registered whatever nrPrograms is.
			for (int i = 0; i < 16; ++i) {
				registerHandler2(serviceCommands, AGCConstants.AGC_CHANNELS[i], "setAGC_CHANNELS",params);
			}
		} catch (Exception ex) {
			log.error("XVP3901_AGC.cinit",ex);
		}
		
		// Blocks stay null until a message fills them; a settings setter called earlier for that
		// program throws inside setAGC_Message and setParam returns false.
		agcBytes = new byte[nrPrograms][];
			
		loudnessMonitor = new int[nrPrograms];
		alcBypass = new int[nrPrograms];
		fastModeEn = new int[nrPrograms];
		ituFilterEn = new int[nrPrograms];
		transModeEn = new int[nrPrograms];
		outTarget = new int[nrPrograms];
		gateThreshold = new int[nrPrograms];
		preAmpLevel = new int[nrPrograms];
		alcRespTime = new int[nrPrograms];
		fastModeRespTime = new int[nrPrograms];
		fastModeRespThresold = new int[nrPrograms];
		transModeRespTime = new int[nrPrograms];
		transModeRespThresold = new int[nrPrograms];
		pgmChannels = new int[nrPrograms];
		
		channelsALL = new int[nrPrograms][8];
		channels = new int[16];
		presets = new int[nrPrograms];
		limiterThreshold = new int[nrPrograms];
			
		// -1 lies outside every decoded range, so processAGC treats the first value of each
		// setting as a change and publishes it.
		Arrays.fill(loudnessMonitor,-1);
		Arrays.fill(alcBypass,-1);
		Arrays.fill(fastModeEn,-1);
		Arrays.fill(ituFilterEn,-1);
		Arrays.fill(transModeEn,-1);
		Arrays.fill(outTarget,-1);
		Arrays.fill(gateThreshold,-1);
		Arrays.fill(preAmpLevel,-1);
		Arrays.fill(alcRespTime,-1);
		Arrays.fill(fastModeRespTime,-1);
		Arrays.fill(fastModeRespThresold,-1);
		Arrays.fill(transModeRespTime,-1);
		Arrays.fill(transModeRespThresold,-1);
		Arrays.fill(pgmChannels,-1);
		
		for (int k = 0; k < nrPrograms; ++k) {
			Arrays.fill(channelsALL[k], -1);
		}
		Arrays.fill(channels,-1);
		Arrays.fill(limiterThreshold,-1);
		// Presets start at slot 0 rather than -1 since they are never decoded and are read
		// directly by initInfo and the load and save setters.
		Arrays.fill(presets, 0);
	}
		
	/**
	 * Seeds the caller's map with each program's current preset slot, as an MTParameter built with
	 * the same arguments setAGC_PRESETS uses.
	 */
	public void initInfo(java.util.Map map) {
		for (int i = 0; i < presets.length; ++i) {
			map.put(AGCConstants.AGC_PRESET_LOAD_SAVE[i],new MTParameter(new Integer(presets[i]),1,true,2));
		}
	}

	public void cleanUp() {
		this.owner = null;
	}
		
	/**
	 * Looks up the setter registered for paramID and invokes it with (paramID, type, val). Returns
	 * false when no setter is registered or when the call throws, for example on an ID rejected by
	 * getProgramNumber, which arrives wrapped by Method.invoke; returns true even when the setter
	 * chose to send nothing.
	 */
	public boolean setParam(Object paramID,String type,Object val) {
		synchronized (serviceCommands) {
			Object x = serviceCommands.get(paramID);

			if (x != null) {
				Method m = (Method)x;
				try {
					m.invoke(this,new Object[]{paramID,type,val});
					return true;
				} catch (Exception e) {
					log.error("setParam",e);
					return false;
				}
			}
		}
		return false;
	}
		
	/**
	 * The option decides which channel counts each program may pick, so the choice lists are
	 * rebuilt right away.
	 */
	public void setOption(int v,java.util.Map map) {
		option = v;
		processPGM_Channels_I(map);
	}
		
	/**
	 * Type 0 carries the blocks of all programs, type 1 one program's block, type 2 a preset
	 * report; other types are ignored. Always returns true.
	 */
	public boolean processMessage(int msgType,byte[] m,java.util.Map exMap) {
		if (msgType == 0) {
			processMessage_ALL(m,exMap);
		}
		else if (msgType == 1) {
			processMessage_AGC(m,exMap);
		}
		else if (msgType == 2) {
			processMessage_Preset(m,exMap);
		}
		return true;
	}
		
	/**
	 * Byte 0 is the program index and byte 1 the preset code; codes 0 to 5 are reported as
	 * themselves and codes 11, 12 and 13 as 6, 7 and 8. Any other code, or a message shorter than
	 * two bytes, reports nothing.
	 */
	public void processMessage_Preset(byte[] m,Map exMap) {
		if (m.length < 2) {return;}

		if (m[0] >= 0 && m[0] <= nrPrograms) {
			if (m[1] >= 0 && m[1] <= 5) {
				exMap.put(AGCConstants.AGC_CURRENT_PRESET[m[0]],ServiceConstants.IntegerParams[m[1]]);
			} else if (m[1] == 11) {
				exMap.put(AGCConstants.AGC_CURRENT_PRESET[m[0]],ServiceConstants.IntegerParams[6]);
			} else if (m[1] == 12) {
				exMap.put(AGCConstants.AGC_CURRENT_PRESET[m[0]],ServiceConstants.IntegerParams[7]);
			} else if (m[1] == 13) {
				exMap.put(AGCConstants.AGC_CURRENT_PRESET[m[0]],ServiceConstants.IntegerParams[8]);
			}
		}
	}

	/**
	 * Splits the full message into per-program blocks and decodes each; only after all are decoded
	 * are the cross-program channel lists rebuilt. A message of any other length is ignored.
	 */
	public void processMessage_ALL(byte[] m,Map exMap) {
		// Each program takes 19 bytes, so with 8 programs bytes 0 to 151 of the 153 are read.
		int msgLen = nrPrograms == 8?153:77;
		if (m.length == msgLen) {
			for (int i = 0; i < nrPrograms; ++i) {
				agcBytes[i] = new byte[20];
				int idxStart = i * 19;
				// Program i's bytes start at i*19 and land at offset 1 of its block, so the layout
				// matches a type 1 message, whose byte 0 is the program index; program 2 takes
				// bytes 38 to 56.
				System.arraycopy(m,idxStart,agcBytes[i],1,19);
				agcBytes[i][0] = (byte)i;
				processAGC(i,exMap);
			}
			
			// Set before the two refreshes so that they run; on the first such message the
			// refreshes called inside processAGC were skipped because the flag was still false.
			agcDataInitialized = true;
			processPGM_Channels_I(exMap);
			processChannelList(exMap);
		}
	}

	/**
	 * Stores the message itself as the program's block, byte 0 being the program index; it must
	 * hold at least 20 bytes since processAGC reads up to index 19.
	 */
	public void processMessage_AGC(byte[] m,Map exMap) {
		agcBytes[m[0]] = m;
		processAGC(m[0],exMap);
	}

	/**
	 * Decodes each setting of program idx from its block, compares it with the cached value and,
	 * only on change, caches it and puts the new value in exMap; some changes also enable, disable
	 * or rebound related parameters on the owner.
	 */
	private void processAGC(int idx,Map exMap) {
		// Byte 1 is a bit field holding, from bit 0 up, the loudness monitor, ALC bypass, fast
		// mode and trans mode flags, then the ITU filter at bit 4 or bits 5 to 6.
		int tmp = agcBytes[idx][1] & 1;
		if (loudnessMonitor[idx] != tmp) {
			loudnessMonitor[idx] = tmp;
			exMap.put(AGCConstants.AGC_LOUDNESS_MNTR[idx],ServiceConstants.IntegerParams[tmp]);
			// The owner is told of a monitor change at once, besides the exMap entry.
			owner.processInstantLoudnessUpdate();
		}
			
		tmp = (agcBytes[idx][1] >> 1) & 1;
		if (alcBypass[idx] != tmp) {
			alcBypass[idx] = tmp;
			exMap.put(AGCConstants.AGC_ALC_BYPASS[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		tmp = (agcBytes[idx][1] >> 2) & 1;
		if (fastModeEn[idx] != tmp) {
			fastModeEn[idx] = tmp;
			exMap.put(AGCConstants.AGC_FAST_MODE_ENABLED[idx],ServiceConstants.IntegerParams[tmp]);
			
			// The fast mode threshold, and with 8 programs also the fast mode response, are
			// enabled only while fast mode is on.
			owner.changeParameterI(exMap,AGCConstants.AGC_FAST_MODE_THRESHOLD_INFO[idx],tmp == 1,null);
			
			if (nrPrograms == 8 ) {
				owner.changeParameterI(exMap,AGCConstants.AGC_FAST_MODE_RESPONSE_INFO[idx],tmp == 1,null);
			}
		}
			
		tmp = (agcBytes[idx][1] >> 3) & 1;
		if (transModeEn[idx] != tmp) {
			transModeEn[idx] = tmp;
			exMap.put(AGCConstants.AGC_TRANS_MODE_ENABLED[idx],ServiceConstants.IntegerParams[tmp]);
			// Both trans mode settings follow the trans mode flag in the same way.
			owner.changeParameterI(exMap,AGCConstants.AGC_TRANS_MODE_RESPONSE_INFO[idx],tmp == 1,null);
			owner.changeParameterI(exMap,AGCConstants.AGC_TRANS_MODE_THRESHOLD_INFO[idx],tmp == 1,null);
		}
			
		// Versions 320 to 899 and 0x3c9 carry the ITU filter as a two-bit value at bits 5 and 6,
		// giving 0 to 3; all other versions use the single bit 4.
		if ((serviceVersion >= 320 && serviceVersion < 900) || serviceVersion == 0x3c9) {
			tmp = (agcBytes[idx][1] >> 5) & 3;
		} else {
			tmp = (agcBytes[idx][1] >> 4) & 1;
		}
		if (ituFilterEn[idx] != tmp) {
			ituFilterEn[idx] = tmp;
			exMap.put(AGCConstants.AGC_ITU_FILER_ENABLED[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		// Byte 2 is stored offset by 10: a raw 25 gives 15, after the range check against 0 to 21;
		// setAGC_TARGET_LOUDNESS adds the 10 back.
		tmp = (int)(agcBytes[idx][2]) - 10;
		tmp = MTDensiteService_102.checkRange(tmp,0,21);
		if (outTarget[idx] != tmp) {
			outTarget[idx] = tmp;
			exMap.put(AGCConstants.AGC_TARGET_LOUDNESS[idx],ServiceConstants.IntegerParams[tmp]);
				
				
			// The limiter threshold slider's minimum follows the target: a target of 15 gives a
			// minimum of -25. The info object is changed in place in the owner's table.
			MTParameter param = (MTParameter)owner.getParameters().get(AGCConstants.AGC_LIMITER_THRESHOLD_INFO[idx]);
			if ( param != null ) {
				MTSliderInfo info = (MTSliderInfo) param.getValue();
				info.min = -tmp - 10;
				exMap.put(AGCConstants.AGC_LIMITER_THRESHOLD_INFO[idx],param);
			}
		}
			
		// Byte 3 is offset by 10 and reversed: raw 26 gives 16, then 21 - 16 = 5.
		// setAGC_GATE_THRESHOLD writes 31 - v, the inverse of this.
		tmp = (int)(agcBytes[idx][3]) - 10;
		tmp = MTDensiteService_102.checkRange(tmp,0,21);
		tmp = 21 - tmp;
		if (gateThreshold[idx] != tmp) {
			gateThreshold[idx] = tmp;
			exMap.put(AGCConstants.AGC_GATE_THRESHOLD[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		// Masked with 255 so the byte is read unsigned, 0 to 255, before the range check against 0
		// to 40.
		tmp = agcBytes[idx][4] & 255;
		tmp = MTDensiteService_102.checkRange(tmp,0,40);
		if (preAmpLevel[idx] != tmp) {
			preAmpLevel[idx] = tmp;
			exMap.put(AGCConstants.AGC_PRE_AMP_LEVEL[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		tmp = MTDensiteService_102.checkRange(agcBytes[idx][5],0,10);
		if (alcRespTime[idx] != tmp) {
			alcRespTime[idx] = tmp;
			exMap.put(AGCConstants.AGC_ALC_RESPONSE_TIME[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		// Bytes 6 and 8 hold thresholds offset by 2: raw 7 gives 5 after the check against 2 to
		// 12; the setters add 2 back.
		tmp = MTDensiteService_102.checkRange(agcBytes[idx][6],2,12) - 2;
		if (fastModeRespThresold[idx] != tmp) {
			fastModeRespThresold[idx] = tmp;
			exMap.put(AGCConstants.AGC_FAST_MODE_THRESHOLD[idx],ServiceConstants.IntegerParams[tmp]);
		}

		tmp = MTDensiteService_102.checkRange(agcBytes[idx][7],0,4);
		if (transModeRespTime[idx] != tmp) {
			transModeRespTime[idx] = tmp;
			exMap.put(AGCConstants.AGC_TRANS_MODE_RESPONSE[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		tmp = MTDensiteService_102.checkRange(agcBytes[idx][8],2,12) - 2;
		if (transModeRespThresold[idx] != tmp) {
			transModeRespThresold[idx] = tmp;
			exMap.put(AGCConstants.AGC_TRANS_MODE_THRESHOLD[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		// Byte 11 holds a value 0 to 8 that is folded onto the choice indices 0 to 6: 5 becomes 4,
		// 6 and 7 become 5, 8 becomes 6. setAGC_CHANNEL_PGM maps 5 and 6 back to 6 and 8, so this
		// class never writes 5 or 7.
		tmp = MTDensiteService_102.checkRange(agcBytes[idx][11],0,8);
		if (tmp == 5) {
			tmp = 4;
		} else if (tmp == 6) {
			tmp = 5;
		} else if (tmp == 7) {
			tmp = 5;
		} else if (tmp == 8) {
			tmp = 6;
		}
		if (pgmChannels[idx] != tmp) {
			pgmChannels[idx] = tmp;
			exMap.put(AGCConstants.AGC_CHANNEL_PGM[idx],ServiceConstants.IntegerParams[tmp]);
			// ALC bypass is enabled only for a program whose channel setting is not 0.
			owner.changeParameterI(exMap,AGCConstants.AGC_ALC_BYPASS_INFO[idx],pgmChannels[idx] != 0,null);
		}
			
		// Bytes 12 to 19 are the program's eight channel values; they are only cached here, and
		// processChannelList decides which reach the 16 global slots.
		for (int i = 0; i < 8; ++i) {
			tmp = MTDensiteService_102.checkRange(agcBytes[idx][i + 12],0,31);
			if (channelsALL[idx][i] != tmp) {
				channelsALL[idx][i] = tmp;
			}
		}
			
		// Run after every program decode because a change in one program's channel count shifts
		// the slots of all later programs. Both do nothing until agcDataInitialized is set.
		processChannelList(exMap);
		processPGM_Channels_I(exMap);
			
		// Byte 9 is measured down from target + 10, so the target must be decoded first: target 15
		// gives a bound of 25, and raw 20 gives 25 - 20 = 5. setAGC_LIMITER_THRESHOLD applies the
		// same subtraction.
		tmp = MTDensiteService_102.checkRange(agcBytes[idx][9],0,outTarget[idx] + 10);
		tmp = (outTarget[idx] + 10) - tmp;
		if (limiterThreshold[idx] != tmp) {
			limiterThreshold[idx] = tmp;
			exMap.put(AGCConstants.AGC_LIMITER_THRESHOLD[idx],ServiceConstants.IntegerParams[tmp]);
		}
			
		// Byte 10 is decoded only with 8 programs, matching the guard in its setter.
		if (nrPrograms == 8) {
			tmp = MTDensiteService_102.checkRange(agcBytes[idx][10],0,4);
			if (fastModeRespTime[idx] != tmp) {
				fastModeRespTime[idx] = tmp;
				exMap.put(AGCConstants.AGC_FAST_MODE_RESPONSE[idx],ServiceConstants.IntegerParams[tmp]);
			}
		}
	}

	/**
	 * Returns the 0-based program from the ID's last character, so an ID ending in 3 gives 2; an
	 * ID ending in anything but 1 to 8 throws IllegalArgumentException.
	 */
	private int getProgramNumber(String paramID) {
		int programNumber = -1;
		String sProgramNumber = paramID.substring(paramID.length() - 1);
		if (sProgramNumber.matches(PROGRAMS_REGEX)) {
			programNumber = Integer.parseInt(sProgramNumber) - 1;
		}
		if (programNumber < 0) {
			throw new IllegalArgumentException("Key " + paramID +
				" should have an 1-based indicator appended");
		}	
		return programNumber;
	}

	private int getChannelNumber(String paramID) {
		int channelNumber = -1;
		// Only the length of the prefix is used, not its text: a suffix of 12 gives 11, while 0,
		// 17 or a non-digit suffix throws IllegalArgumentException.
		String sChannelNumber = paramID.substring("aAgcCh".length());
		if (sChannelNumber.matches(CHANNELS_REGEX)) {
			channelNumber = Integer.parseInt(sChannelNumber) - 1;
		}
		if (channelNumber < 0 || channelNumber > 15) {
			throw new IllegalArgumentException("Key " + paramID +
				" should have an indicator appended in the range [1-16]");
		}
		return channelNumber;
	}

	/**
	 * Each setter follows one pattern: find the program, ask getNewIntVal for the new value from
	 * type, the requested value, the cached value and the allowed bounds, return without sending
	 * if it gives Integer.MAX_VALUE, and otherwise send the program block with one byte changed.
	 * The flag setters change only their bit of byte 1.
	 */
	public void setAGC_LOUDNESS_MNTR(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),loudnessMonitor[idx],0,1);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message_Ctrl(idx,0, v,AGCConstants.AGC_LOUDNESS_MNTR[idx]);
	}

	public void setAGC_ALC_BYPASS(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),alcBypass[idx],0,1);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message_Ctrl(idx,1,v,AGCConstants.AGC_ALC_BYPASS[idx]);
	}

	public void setAGC_FAST_MODE_ENABLED(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),fastModeEn[idx],0,1);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message_Ctrl(idx, 2,v,AGCConstants.AGC_FAST_MODE_ENABLED[idx]);
	}

	public void setAGC_TRANS_MODE_ENABLED(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),transModeEn[idx],0,1);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message_Ctrl(idx,3,v,AGCConstants.AGC_TRANS_MODE_ENABLED[idx]);
	}

	public void setAGC_ITU_FILER_ENABLED(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		// The upper bound is 2 for versions 320 to 899 and 1 otherwise.
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),ituFilterEn[idx],0,(serviceVersion >= 320  && serviceVersion < 900)?2:1);
		if (v == Integer.MAX_VALUE) {return;}

		int idxBit = 0;
		if ( ( ( serviceVersion >= 320  && serviceVersion < 900 ) ) || 
			serviceVersion == 0x3c9) {
			idxBit = 5;
			// Writes v into the two-bit field starting at bit 5, using mask 3, matching the decode
			// in processAGC.
			setAGC_Message_Ctrl(idx,idxBit, 3,v,AGCConstants.AGC_ITU_FILER_ENABLED[idx]);
		} else {
			idxBit = 4;
			setAGC_Message_Ctrl(idx,idxBit,v,AGCConstants.AGC_ITU_FILER_ENABLED[idx]);
		}
	}

	/**
	 * Sends the program block with byte 1 rebuilt by insertBitInByte from val and idxBit; message
	 * offset 3 is block byte 1.
	 */
	private void setAGC_Message_Ctrl(int idxProg,int idxBit, int val, String key) {
		byte b = agcBytes[idxProg][1];
		b = DensiteByteParser.insertBitInByte(b,val, idxBit);
		setAGC_Message(idxProg,3,b,key);
	}

	/**
	 * Same as the other overload but passes a mask so a multi-bit value is inserted at idxBit.
	 */
	private void setAGC_Message_Ctrl(int idxProg,int idxBit,int idxMask, int val, String key) {
		byte b = agcBytes[idxProg][1];
		b = DensiteByteParser.insertBitsInByte(b,val, idxMask,idxBit);
		setAGC_Message(idxProg,3,b,key);
	}

	public void setAGC_TARGET_LOUDNESS(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),outTarget[idx],0,21);
		if (v == Integer.MAX_VALUE) {return;}
		// Message offsets are block offsets plus 2, so offset 4 is block byte 2, the target,
		// stored as the choice index plus 10.
		setAGC_Message(idx,4,v + 10,AGCConstants.AGC_TARGET_LOUDNESS[idx]);
	}

	public void setAGC_GATE_THRESHOLD(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),gateThreshold[idx],0,21);
		// Offset 5 is block byte 3; v = 5 sends 26, which processAGC decodes back to 5.
		if (v == Integer.MAX_VALUE) {return;}
		/* reversed scale on the card */
		setAGC_Message(idx,5,31-v,AGCConstants.AGC_GATE_THRESHOLD[idx]);
	}

	public void setAGC_PRE_AMP_LEVEL(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),preAmpLevel[idx],0,40);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message(idx,6,v,AGCConstants.AGC_PRE_AMP_LEVEL[idx]);
	}

	public void setAGC_ALC_RESPONSE_TIME(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),alcRespTime[idx],0,10);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message(idx,7,v,AGCConstants.AGC_ALC_RESPONSE_TIME[idx]);
	}

	public void setAGC_FAST_MODE_RESPONSE(String paramID,String type,Object val) {
		if (nrPrograms != 8) {return;}// only supported with 8 programs

		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),fastModeRespTime[idx],0,4);
		if (v == Integer.MAX_VALUE) {return;}
		// Offset 12 is block byte 10.
		setAGC_Message(idx,12,v,AGCConstants.AGC_FAST_MODE_RESPONSE[idx]);
	}

	public void setAGC_FAST_MODE_THRESHOLD(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),fastModeRespThresold[idx],0,10);
		if (v == Integer.MAX_VALUE) {return;}
		// Offset 8 is block byte 6; the value 0 to 10 goes out as 2 to 12.
		setAGC_Message(idx,8,v+2,AGCConstants.AGC_FAST_MODE_THRESHOLD[idx]);
	}

	public void setAGC_TRANS_MODE_RESPONSE(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),transModeRespTime[idx],0,4);
		if (v == Integer.MAX_VALUE) {return;}
		setAGC_Message(idx,9,v,AGCConstants.AGC_TRANS_MODE_RESPONSE[idx]);
	}

	public void setAGC_TRANS_MODE_THRESHOLD(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),transModeRespThresold[idx],0,10);
		if (v == Integer.MAX_VALUE) {return;}
		// Offset 10 is block byte 8, with the same +2 offset as the fast mode threshold.
		setAGC_Message(idx,10,v+2,AGCConstants.AGC_TRANS_MODE_THRESHOLD[idx]);
	}

	public void setAGC_LIMITER_THRESHOLD(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),limiterThreshold[idx],0,31);
		if (v == Integer.MAX_VALUE) {return;}
		// Converts back to the card's measure down from target + 10: target 15 and v = 5 send 20.
		v = outTarget[idx] + 10 - v;
		setAGC_Message(idx,11,v,AGCConstants.AGC_LIMITER_THRESHOLD[idx]);
	}

	public void setAGC_CHANNEL_PGM(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),pgmChannels[idx],0,6);
		if (v == Integer.MAX_VALUE) {return;}
		// Choice indices 5 and 6 are sent as 6 and 8, the inverse of the folding in processAGC; 0
		// to 4 go out unchanged.
		if (v == 5) {
			v = 6;
		} else if (v == 6) {
			v = 8;
		}
		setAGC_Message(idx, 13,v,AGCConstants.AGC_CHANNEL_PGM[idx]);
	}

	/**
	 * Maps a global channel slot to the program that owns it and to its position within that
	 * program, then writes that program's block at byte 12 plus the position.
	 */
	public void setAGC_CHANNELS(String paramID,String type,Object val) {
		int idx = getChannelNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),channels[idx],0,31);
		if (v == Integer.MAX_VALUE) {return;}

		int pgm = -1;
		int idxPgm = 0;
		int sum = 0;
		// Walks the programs adding each one's channel count until the slot falls below the
		// running sum. With counts 2 and 6, slot 4 passes program 0 (4 >= 2) and lands in program
		// 1 (4 < 8).
		do {
			sum += AGCConstants.AGC_PGM_CH_MAP[pgmChannels[idxPgm]];

			if (idx < sum) {
				pgm = idxPgm;
			} else {
				idxPgm++;
			}
		} while (pgm == -1 && idxPgm != nrPrograms);
		// A slot beyond the total of all counts leaves pgm at -1 and nothing is sent. In the
		// example the preceding sum is 2, so position 2 of program 1 goes to message offset 16,
		// block byte 14.
		if (pgm != -1) {
			sum = 0;
			for (int i = 0; i < pgm; ++i) {
				sum += AGCConstants.AGC_PGM_CH_MAP[pgmChannels[i]];
			}
			// Channel index within the owning program
			int ch = idx - sum;
			setAGC_Message(pgm,14 + ch,v,AGCConstants.AGC_CHANNELS[idx]);
		}
	}

	/**
	 * Only records the chosen slot locally and in the owner's state table, then notifies the
	 * owner's proxy; nothing reaches the card until a load or save is requested.
	 */
	public void setAGC_PRESETS(String paramID,String type,Object val) {
		int idx = getProgramNumber(paramID);
		int v = DensiteByteParser.getNewIntVal(type,((Integer)val).intValue(),presets[idx],0,7);
		if (v == Integer.MAX_VALUE) {return;}
		presets[idx] = v;
		synchronized (owner.ServiceStateTable) {
			owner.ServiceStateTable.put(AGCConstants.AGC_PRESET_LOAD_SAVE[idx],new MTParameter(new Integer(v),1,true,2));
		}
		owner.notifyProxy();
	}

	/**
	 * Asks the card to load the program's chosen slot, sending slots 5 to 7 as the codes from
	 * getPreset.
	 */
	public void setAGC_LOAD_PRESET(String paramID,String type,Object val) {
		int idxProg = getProgramNumber(paramID);
		owner.sendMessageToCard(AGCConstants.AGC_LOAD_PRESET[idxProg],false,new byte[]{21,8,(byte)idxProg,(byte)getPreset(presets[idxProg])});
	}

	/**
	 * Slots up to 4 pass through; 5 and 6 become 0xFD and 0xFE, and anything above 6 becomes 0xFF.
	 */
	private int getPreset(int v) {
		if (v <= 4) {
			return v;
		} else if (v == 5) {
			return 0xFD;
		} else if (v == 6) {
			return 0xFE;
		} else {
			return 0xFF;
		}
	}

	public void setAGC_SAVE_PRESET(String paramID,String type,Object val) {
		int idxProg = getProgramNumber(paramID);
		// Only slots 0 to 4 can be saved; for any other slot no message is sent.
		if (presets[idxProg] >= 0 && presets[idxProg] <=4)
			owner.sendMessageToCard(AGCConstants.AGC_SAVE_PRESET[idxProg],false,new byte[]{21,9,(byte)idxProg,(byte)presets[idxProg]});
	}

	/**
	 * Builds a settings message: header bytes 21 and 7, then a copy of the whole cached block,
	 * with the byte at idxByte replaced by val. The cache is left unchanged, so the new value
	 * appears only once the card's reply is decoded. The block for idxProg must already exist.
	 */
	private void setAGC_Message(int idxProg,int idxByte,int val,String key) {
		byte [] msg = new byte[agcBytes[idxProg].length + 2];
		msg[0] = 21;
		msg[1] = 7;
		System.arraycopy(agcBytes[idxProg],0,msg,2,agcBytes[idxProg].length);
		msg[idxByte] = (byte)val;
		owner.sendMessageToCard(key,false,msg);
	}


	/**
	 * Rebuilds each program's channel-count choice list from the channels the other programs use,
	 * enables as many global slots as all programs use together (at most 16), and refreshes their
	 * choices and names. Runs only after all blocks are decoded and while option is not 6.
	 */
	private void processPGM_Channels_I(java.util.Map exMap) {
		if (option != 6 && agcDataInitialized ) {
			int [] usedByOther = new int[nrPrograms];
			for (int i = 0; i < nrPrograms; ++i) {
				// Channels used by every other program, which limits what program i may still
				// take.
				usedByOther[i] = getChMaxPossiblePerProgram(i);
			}
			for (int i = 0; i < nrPrograms; ++i) {
				MTParameter p = (MTParameter)owner.getParameters().get(AGCConstants.AGC_CHANNEL_PGM_INFO[i]);
				
				MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
				int [] maxCh = PGM_CH_MAX_INDEX[option];
				
				int chIndex;
				// The row gives, for each number of channels already taken, an index into CHOICES;
				// once the others use as many as the row's length or more, only CHOICES[0] is
				// left. With option 1, row {4,3,2,1,0}, and 2 channels taken elsewhere, index 2
				// gives choices 0, 1 and 2.
				if (usedByOther[i] >= maxCh.length) {
					chIndex = 0;
				}  else {
					chIndex = maxCh[usedByOther[i]];
				}
				// The list is replaced and published only when its length changes, so rows of
				// equal length count as the same.
				if (chInfo.choices.length != CHOICES[chIndex].length) {
					chInfo.choices = new MTChoice[CHOICES[chIndex].length];
					for (int j = 0; j < chInfo.choices.length; ++j) {
						chInfo.choices[j] = new MTChoice(CHOICES[chIndex][j],null,true);
					}
					exMap.put(AGCConstants.AGC_CHANNEL_PGM_INFO[i],p);
				}
			}
			
			
			int sumOfUsedChannels = 0;
			for (int i = 0; i < nrPrograms; ++i) {
				sumOfUsedChannels +=  AGCConstants.AGC_PGM_CH_MAP[pgmChannels[i]];
			}
			
			// Capped because there are only 16 channel slots.
			if (sumOfUsedChannels > 16) {
				sumOfUsedChannels = 16;
			}
			
			// Slots below the total are enabled and the rest disabled before availability is
			// recomputed, since that step looks only at enabled slots.
			for (int i = 0; i < sumOfUsedChannels; ++i) {
				owner.changeParameterI(exMap,AGCConstants.AGC_CHANNELS_INFO[i],true,null);
			}
			for (int i = sumOfUsedChannels; i < 16; ++i) {
				owner.changeParameterI(exMap,AGCConstants.AGC_CHANNELS_INFO[i],false,null);
			}

			refreshPgmChannelsAvailability(exMap);
			refreshPgmChannelsLabels(exMap);
		}
	}

	/**
	 * Lays each program's cached channels into consecutive global slots, taking as many from a
	 * program as its AGC_PGM_CH_MAP count, and publishes any slot that changed.
	 */
	private void processChannelList(Map exMap) {
		if (agcDataInitialized ) {
			int idxCh = 0;
			boolean refresh = false;
			for (int i = 0; i < nrPrograms; ++i) {
				for (int j = 0; j < AGCConstants.AGC_PGM_CH_MAP[pgmChannels[i]]; ++j) {
					// If the counts add up to more than 16 it stops here; slots filled so far keep
					// their new values but availability is not refreshed.
					if (idxCh >= 16) {
						log.warn("processChannelList: more than expected channels are to be configured, max is 15");
						return;
					}
					// Program i's j-th channel; with counts 2 and 6, program 1's channels land in
					// slots 2 to 7.
					int tmp = channelsALL[i][j];
					if (channels[idxCh] != tmp) {
						channels[idxCh] = tmp;
						exMap.put(AGCConstants.AGC_CHANNELS[idxCh],ServiceConstants.IntegerParams[tmp]);
						refresh = true;
					}
					++idxCh;
				}
			}

			if (refresh) {refreshPgmChannelsAvailability(exMap);}
		}
	}

	/**
	 * For every enabled slot, marks all 32 choices active and then deactivates each value held by
	 * another enabled slot that has a value, so one value cannot be picked in two slots. If slot 0
	 * holds 3, choice 3 becomes inactive in every other enabled slot's list.
	 */
	private void refreshPgmChannelsAvailability(Map exMap) {
		MTParameter [] params = new MTParameter[16];
		for (int i = 0; i < 16; ++i) {
			params[i] = (MTParameter)owner.getParameters().get(AGCConstants.AGC_CHANNELS_INFO[i]);
		}
		for (int i = 0; i < 16; ++i) {
			if (params[i].isEnabled()) {
				MTChoiceInfo info = (MTChoiceInfo)params[i].getValue();
				for (int j = 0; j < 32; ++j) {
					info.choices[j].active = true;
				}
				for (int j = 0; j < 16; ++j) {
					if (i != j && channels[j] != -1 && params[j].isEnabled()) {
						info.choices[channels[j]].active = false;
					}
				}
				exMap.put(AGCConstants.AGC_CHANNELS_INFO[i],params[i]);
			}
		}
	}

	/*
	 Per option: index into CHOICES, looked up by the number of channels
	 already used by the other programs.
	 */
	static int[][] PGM_CH_MAX_INDEX = new int[][] {
			{2, 1, 0},
			{4, 3, 2, 1, 0},
			{5, 4, 4, 3, 2, 1, 0},
			{8, 6, 6, 4, 4, 3, 2, 1, 0},
			{8, 8, 8, 8, 8, 8, 8, 8, 8, 6, 6, 4, 4, 3, 2, 1, 0},
			{8, 6, 6, 4, 4, 3, 2, 1, 0}
	};
	
	/**
	 * Choice labels offered for a program's channel setting, indexed by the values in
	 * PGM_CH_MAX_INDEX; rows 5 to 7 are equal.
	 */
	public static final String[][] CHOICES = new String [][] {
			new String[] {"0"},
			new String[] {"0","1"},
			new String[] {"0","1","2"},
			new String[] {"0","1","2","3"},
			new String[] {"0","1","2","3","4"},
			new String[] {"0","1","2","3","4","6"},
			new String[] {"0","1","2","3","4","6"},
			new String[] {"0","1","2","3","4","6"},
			new String[] {"0","1","2","3","4","6","8"},
	};

	
	/**
	 * Returns the sum of the AGC_PGM_CH_MAP counts of every program except pgm.
	 */
	private int getChMaxPossiblePerProgram(int pgm) {
		int sum = 0;
		for (int i = 0; i < nrPrograms; ++i) {
			if ( pgm != i ) {
				sum += AGCConstants.AGC_PGM_CH_MAP[pgmChannels[i]];
			}
		}
		return sum;
	}
	
	/**
	 * Cached flag for program idx, -1 before its first decode.
	 */
	public int getLoudnessMonitor(int idx) {
		int ret = -1;
		if ( loudnessMonitor != null ) {
			ret = loudnessMonitor[idx];
		}
		
		return ret;
	}
	
	/**
	 * Cached choice index 0 to 6 for program idx, -1 before its first decode.
	 */
	public int getPgmChannels(int idx) {
		int ret = -1;
		if ( pgmChannels != null ) {
			ret = pgmChannels[idx];
		}
		
		return ret;
	}

	/**
	 * Names each used channel slot after the program that owns it, "PGM 1" for the first program's
	 * slots and so on, and clears the names of unused slots. Any exception is logged and ends the
	 * relabelling.
	 */
	private void refreshPgmChannelsLabels(Map exMap) {
		try {
			int chIdx = 0;
			String labelPGM = "";
			String labelDOLBY = "";
			for (int i = 0; i < nrPrograms; ++i) {
				int usedChannels = AGCConstants.AGC_PGM_CH_MAP[pgmChannels[i]];
				for (int j = 0; j < usedChannels; ++j) {
					labelPGM = AGC_PGM_CHANNEL_LABELS[i];
					labelDOLBY = AGC_DOLBY_CHANNEL_LABELS[usedChannels][j];
					changeParameterInfoName(AGCConstants.AGC_CHANNELS_INFO[chIdx],labelPGM,exMap);
					chIdx++;
				}
			}
			for (int i = chIdx; i < 16; ++i) {
				changeParameterInfoName(AGCConstants.AGC_CHANNELS_INFO[i],"",exMap);
			}
		} catch (Exception e) {
			log.error("refreshPgmChannelsLabels -",e);
		}
	}

	/**
	 * Renames a channel-slot info and publishes it only if the name changed; an ID missing from
	 * the owner's table is ignored.
	 */
	private void changeParameterInfoName(String keyInfo, String title, Map exMap) {
		MTParameter p = (MTParameter)owner.getParameters().get(keyInfo);
		if (p != null) {
			MTChoiceInfo info = (MTChoiceInfo)p.getValue();
			if ( title != null && !info.name.equals(title) ) {
				info.name = title;
				exMap.put(keyInfo,p);
			}
		}
	}

	/**
	 * Indexed by 0-based program number, giving labels for up to 8 programs.
	 */
	private static final String[] AGC_PGM_CHANNEL_LABELS = new String[] {
		"PGM 1",
		"PGM 2",
		"PGM 3",
		"PGM 4",
		"PGM 5",
		"PGM 6",
		"PGM 7",
		"PGM 8"
	};

	private static final String [][] AGC_DOLBY_CHANNEL_LABELS = new String[][] { 
   		{""}, // 0 0 - no channels
   		{"C"}, // 1 1 - C
   		{"L", "R"}, // 2 1+1
   		{"L", "R", "C"}, // 3 2+1
   		{"L", "R", "C", "S"}, // 4 2+2
   		{""}, // 5 -
   		{"L", "R", "C", "LFE", "Ls", "Rs"}, // 6 5.1
   		{""}, // 7 -
   		{"L", "R", "C", "LFE", "Ls", "Rs", "Bsl", "Bsr"} // 8 7.1
   	};

	/**
	 * Must be set before decoding so the ITU filter field is read and written with the matching
	 * layout.
	 */
	public void setServiceVersion(int version) {
		serviceVersion = version;
	}	
}
