/*
 * Keeps eight channel volumes and three pairing locks in step with a device. parseAll reads every
 * value from a full status message at fixed offsets, while parseParam reads one value at offset 2
 * for ids 172 to 182. Each volume byte passes through its own GenericControlParameterClass, which
 * calls back setParameterValue so the owner can write one byte with id 172 plus the channel index.
 * Lock values are cached, and only changes are published; when a lock reads 0, the controls of its
 * pair are resynchronized. setParam takes UI values, negating volumes and sending lock requests
 * straight to the owner, and init must have built the controls before any parse or set.
 */
package com.briberia.module.audiovolumes;

import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiovolumes.interfaces.AudioVolumesInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class AudioVolumes extends GenericParamClass implements GenericControlParameterListener,AudioVolumesInterface {
	
	private static final Logger log = Logger.getLogger(AudioVolumes.class);
	
	/**
	 * Owner callback that writes one byte for a named parameter and its device id; the casts of
	 * owner below refer to this nested type.
	 */
	public interface AudioVolumesOwner extends GenericParamClassOwner {
		public void setParameterOneByte(String paramName, int paramId, int value); 
	}
	

	/**
	 * Byte offsets into the full message read by parseAll; the volumes sit at consecutive offsets
	 * in the same order as audioLevels indexes 0 to 7, followed by the three locks.
	 */
	private static final int I_AUDIO_LEFT = 0x5D9;			// Left Volume
	private static final int I_AUDIO_RIGHT = 0x5da;			// Right Volume
	private static final int I_AUDIO_CENTER = 0x5db;		// Center Volume
	private static final int I_AUDIO_LFE = 0x5dc;			// Low frequency Volume
	private static final int I_AUDIO_LS = 0x5dd;			// Left Surround Volume
	private static final int I_AUDIO_RS = 0x5de;			// Right Surround Volume
	private static final int I_AUDIO_AUX_LEFT = 0x5df;		// Aux left
	private static final int I_AUDIO_AUX_RIGHT = 0x5e0;		// Aux right
	private static final int I_AUDIO_LOCK_RL = 0x5e1;		// Lock right and left
	private static final int I_AUDIO_LOCK_LSRS = 0x5e2;		// Lock left and right surround
	private static final int I_AUDIO_LOCK_AUX_RL = 0x5e3;	// Lock aux channels
	
	/**
	 * One control per channel, indexed like AUD_VOLUME; the index also fixes the device id as 172
	 * plus the index.
	 */
	private GenericControlParameterClass audioLevels[];
	
	// 0 - r and l can change
	// 1 - they are locked
	private int audioLockLR;
	//0 - ls and rs can change
	//1 - they are locked
	private int audioLockLsRs;
	//0 - aux l and aux r can change
	//1 - they are locked
	private int audioLockAuxLR;
	
	/**
	 * Device ids of the LR, LsRs and aux locks, in that order, following the volume ids 172 to
	 * 179.
	 */
	private int[] AUDIO_LOCK_PARAM = new int[] {180, 181, 182}; 
	
	/**
	 * Two-entry choice list shared by all three lock parameters; entries 0 and 1 line up with lock
	 * values 0 and 1.
	 */
	static MTChoice[] offOnChoice = new MTChoice[2];
	static {
		offOnChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
		offOnChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);
	}
	
	public AudioVolumes(AudioVolumesOwner owner) {
		super(owner);
		init();
	}
	
	@Override
	public void reinit() {
		init();
	}
	
	private void init() {
		// -1 never equals a parsed bit, so the first parse of each lock always publishes it.
		audioLockLR = -1;
		audioLockLsRs = -1;
		audioLockAuxLR = -1;
		
		// New controls are built on every call, so reinit drops whatever the previous controls
		// held.
		audioLevels = new GenericControlParameterClass[8];
		for(int i=0; i<8; i++) {
			// new GenericControl(min,max,stepInVisual)
			audioLevels[i] = new GenericControlParameterClass(0, 96, 10);
			audioLevels[i].setListener(this); // The AudioLevels will call back setParameterValue method
		}		
	}
	
	/**
	 * After this, parse and set calls would reach null entries until reinit rebuilds the controls.
	 */
	@Override
	public void clean() {
		for(int i=0; i<8; i++) {
			audioLevels[i].setListener(null);
			audioLevels[i] = null;
		}
	}
	
	@Override
	public void initParamInfo(HashMap pInfo) {
		//audio volumes
		for(int i=0;i<8;i++) {
			// UI sliders span -96 to 0 in steps of 1, the negation of the 0 to 96 control range.
			MTSliderInfo sldrInfo = new MTSliderInfo(AUDIO_VOLUME_NAMES[i],-96.0,0.0,1.0,10,0.0,"");
			pInfo.put(AUD_VOLUME[i]+"_INFO",new MTParameter(sldrInfo,21,true,2));
		}
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = "Lock";
		chInf.choices = offOnChoice;
		// Each lock gets its own MTChoiceInfo but shares offOnChoice; the _INFO keys are the ones
		// the group-dependency methods enable or disable.
		pInfo.put("aAudioLockLR_INFO",new MTParameter(chInf,22,true,2));
		chInf = new MTChoiceInfo();
		chInf.name = "Lock";
		chInf.choices = offOnChoice;
		pInfo.put("aAudioLockLsRs_INFO",new MTParameter(chInf,22,true,2));
		chInf = new MTChoiceInfo();
		chInf.name = "Lock";
		chInf.choices = offOnChoice;
		pInfo.put("aAudioLockAuxLR_INFO",new MTParameter(chInf,22,true,2));
	}
	
	@Override
	public void parseAll(byte[] msg, Map exMap) {
		this.parse_I_AUDIO_VOLUMES(msg, 0, I_AUDIO_LEFT, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 1, I_AUDIO_RIGHT, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 2, I_AUDIO_CENTER, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 3, I_AUDIO_LFE, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 4, I_AUDIO_LS, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 5, I_AUDIO_RS, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 6, I_AUDIO_AUX_LEFT, exMap);
		this.parse_I_AUDIO_VOLUMES(msg, 7, I_AUDIO_AUX_RIGHT, exMap);
		
		this.parse_I_AUDIO_LOCK_LR(msg,I_AUDIO_LOCK_RL, exMap);
		this.parse_I_AUDIO_LOCK_LS_RS(msg,I_AUDIO_LOCK_LSRS, exMap);
		this.parse_I_AUDIO_LOCK_AUX_LR(msg,I_AUDIO_LOCK_AUX_RL, exMap);


	}
	
	@Override
	public boolean parseParam(byte[] msg, int paramId, Map exMap) {
		boolean bRet = false;
		// Single-parameter messages carry the value at offset 2
		switch (paramId) {
			case 172: 			this.parse_I_AUDIO_VOLUMES(msg, 0,2, exMap); bRet = true;break;
			case 173:			this.parse_I_AUDIO_VOLUMES(msg, 1,2, exMap); bRet = true;break;
			case 174:			this.parse_I_AUDIO_VOLUMES(msg, 2,2, exMap); bRet = true;break;
			case 175:			this.parse_I_AUDIO_VOLUMES(msg, 3,2, exMap); bRet = true;break;
			case 176:			this.parse_I_AUDIO_VOLUMES(msg, 4,2, exMap); bRet = true;break;
			case 177:			this.parse_I_AUDIO_VOLUMES(msg, 5,2, exMap); bRet = true;break;
			case 178:			this.parse_I_AUDIO_VOLUMES(msg, 6,2, exMap); bRet = true;break;
			case 179:			this.parse_I_AUDIO_VOLUMES(msg, 7,2, exMap); bRet = true;break;
			case 180:			this.parse_I_AUDIO_LOCK_LR(msg, 2, exMap); bRet = true;break;
			case 181:			this.parse_I_AUDIO_LOCK_LS_RS(msg, 2,exMap); bRet = true;break;
			case 182:			this.parse_I_AUDIO_LOCK_AUX_LR(msg,2, exMap); bRet = true;break;
		}
		return bRet;
	}
	
	private void parse_I_AUDIO_VOLUMES(byte msg[], int idx, int offset, Map exMap) {
		// Reads one byte as unsigned 0 to 255; the control may return Integer.MAX_VALUE, and in
		// that case nothing is published.
		int val = msg[offset] & 0xff;
		
		val = audioLevels[idx].getParameterValue(val);
		if(val != Integer.MAX_VALUE)
		{
			// Turns the device byte into the displayed level, e.g. a device byte of 10 shows -10;
			// setParam applies the reverse mapping.
			val = -val;
			
			exMap.put(AUD_VOLUME[idx],new MTParameter(val));
		}
	}
	
	/**
	 * Only bit 0 counts, so a byte of 0x03 reads as 1; repeated equal values publish nothing.
	 */
	private void parse_I_AUDIO_LOCK_LR(byte msg[], int offset, Map exMap) {
		int val = msg[offset] & 0xff;
		val &=0x1;
		if(audioLockLR != val) {
			audioLockLR = val;
			exMap.put(AUDIO_LOCK_LR,new MTParameter(val));
			if(audioLockLR == 0) {
				audioLevels[0].reSynchronize();
				audioLevels[1].reSynchronize();
			}
		}
	}
	/**
	 * Same rule as the LR lock, applied to the left and right surround pair at indexes 4 and 5.
	 */
	private void parse_I_AUDIO_LOCK_LS_RS(byte msg[], int offset, Map exMap) {
		int val = msg[offset] & 0xff;
		val &=0x1;
		if(audioLockLsRs != val) {
			audioLockLsRs = val;
			exMap.put(AUDIO_LOCK_LS_RS,new MTParameter(val));
			if(audioLockLsRs == 0) {
				audioLevels[4].reSynchronize();
				audioLevels[5].reSynchronize();
			}
		}
	}
	/**
	 * Same rule again, for the aux pair at indexes 6 and 7.
	 */
	private void parse_I_AUDIO_LOCK_AUX_LR(byte msg[], int offset, Map exMap) {
		int val = msg[offset] & 0xff;
		val &=0x1;
		if(audioLockAuxLR != val) {
			audioLockAuxLR = val;
			exMap.put(AUDIO_LOCK_AUX_LR,new MTParameter(val));
			if(audioLockAuxLR == 0) {
				audioLevels[6].reSynchronize();
				audioLevels[7].reSynchronize();
			}
		}
	}
	
	@Override
	public void setParameterValue(GenericControlParameterClass source, int val) {
		// Finds the channel by its position in audioLevels, and a source not found there is
		// ignored; channel 7, for example, is written as id 179, the id parseParam reads back.
		int idx = Arrays.asList(audioLevels).indexOf(source);
		if(idx != -1) {
			int paramId = 172 + idx;
			((AudioVolumesOwner)this.owner).setParameterOneByte(AUD_VOLUME[idx], paramId, val);
		}
	}
	
	@Override
	public boolean setParam(Object varname, String type, Object intval) {
		try {
			if(!(varname instanceof String))
				return false;
			
			String name = (String)varname;
			
			int idx = Arrays.asList(AUD_VOLUME).indexOf(name);
			if(idx >= 0) {
				int newVal = 0;
				int val = ((Integer)intval).intValue();
				// Reverses the display mapping, so a slider value of -20 is passed to the control
				// as 20 together with type.
				newVal = -val;
				audioLevels[idx].setParameterValue(type,newVal);
				return true;
			}
			else if(name.equals(AUDIO_LOCK_LR)) {
				set_AUDIO_LOCK_LR(type, intval);
				return true;
			} 
			else if(name.equals(AUDIO_LOCK_LS_RS)) {
				set_AUDIO_LOCK_LS_RS(type, intval);
				return true;
			}
			else if(name.equals(AUDIO_LOCK_AUX_LR)) {
				set_AUDIO_LOCK_AUX_LR(type, intval);
				return true;
			}
			else {
				return false;
			}
			
		} catch (Exception e) {
			log.error("setParam - " ,e);
			return false;
		}
	}
	
	private void set_AUDIO_LOCK_LR(String type, Object intval) {
		int val = ((Integer)intval).intValue();
		// The cached lock and the limits 0 and 1 go into the computation; a result of
		// Integer.MAX_VALUE sends nothing, and the cache itself changes only when the device
		// reports back through a parse.
		val = DensiteByteParser.getNewIntVal(type,val,audioLockLR, 0, 1);
		if(val == Integer.MAX_VALUE)
			return;
		((AudioVolumesOwner)owner).setParameterOneByte(AUDIO_LOCK_LR, AUDIO_LOCK_PARAM[0],val);			
	}
	
	private void set_AUDIO_LOCK_LS_RS(String type, Object intval) {
		int val = ((Integer)intval).intValue();
		val = DensiteByteParser.getNewIntVal(type,val,audioLockLsRs, 0, 1);
		if(val == Integer.MAX_VALUE)
			return;
		((AudioVolumesOwner)owner).setParameterOneByte(AUDIO_LOCK_LS_RS,AUDIO_LOCK_PARAM[1], val);
	}
	
	private void set_AUDIO_LOCK_AUX_LR(String type, Object intval) {
		int val = ((Integer)intval).intValue();
		val = DensiteByteParser.getNewIntVal(type,val,audioLockAuxLR, 0, 1);
		if(val == Integer.MAX_VALUE)
			return;
		((AudioVolumesOwner)owner).setParameterOneByte(AUDIO_LOCK_AUX_LR,AUDIO_LOCK_PARAM[2],val);
	}
	
//implementation of AudioVolumes dependencies	
	
	public void updateAudio1GroupDependency(int mode, Map exMap) {
		// Mode 0 enables, and any other mode disables, the LR and LsRs locks and the first six
		// sliders; the aux items are left to updateAudio2GroupDependency.
		boolean status = false;
		if (mode == 0)
			status = true;
		owner.changeParameterI(exMap, "aAudioLockLR_INFO", status, null);
		owner.changeParameterI(exMap, "aAudioLockLsRs_INFO", status, null);
		for(int i=0; i<6; i++)
		{
			owner.changeParameterI(exMap, AUD_VOLUME[i]+"_INFO", status, null);
		}
	}
	
	public void updateAudio2GroupDependency(int mode, int mode2, int mode3, Map exMap)
	{
		// An early return leaves the aux lock and aux sliders in whatever enable state they
		// already had.
		if(mode == -1 || mode2 == -10 || mode3 == -10)
			return;
		
		boolean status = true;
		
		// For example, mode 0 with mode2 2 and mode3 3 enables the aux items, while mode2 3 with
		// mode3 3 disables them.
		if(mode == 1 || (mode2 == mode3) || mode3 == 0xFFFF)
			status = false;
		owner.changeParameterI(exMap, "aAudioLockAuxLR_INFO", status, null);
		
		for(int i=6; i<8; i++)
		{
			owner.changeParameterI(exMap, AUD_VOLUME[i]+"_INFO", status,null);
		}
		
	}

}
