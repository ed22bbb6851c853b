/*
 * Keeps a byte-level copy of a card's audio mixer settings and translates between those bytes and
 * keyed parameters in both directions. The copy is 20 records of 14 bytes, each record carrying
 * two mixer channels. Card reports enter through the processMessage variants, which copy records
 * into the cache; processAudioMixer then decodes them against per-channel cache arrays and puts
 * changed values into the caller's exMap, also switching which dependent parameters apply.
 * Parameter writes enter through setParam, which reflectively calls the setMix*_n handlers
 * registered in the constructor; these patch the cached record, and sendAudMixerCommand sends the
 * whole record to the card through the owner. processCardSystemDep must succeed once the owner's
 * cardSystem is known, because source and channel decoding is skipped until it sets srcType.
 * cleanUp detaches everything and must be the last call.
 */
package com.briberia.densite.card.UDC3901.service;

import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Extends GenericToolClass, which supplies registerHandler2, and listens to its 80 level parameter
 * objects (40 for A, 40 for B) so that level changes come back through setParameterValue.
 */
public class UDC3901_MixerClass extends GenericToolClass implements GenericControlParameterListener{
	
	/**
	 * Used only by setParam, to log exceptions thrown by a reflectively invoked handler.
	 */
	private static final Logger log = Logger.getLogger(UDC3901_MixerClass.class);
 	
	// Audio mixer values
  private int [] mix_mode_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
  																				-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * Like the mode array above, this array holds one A-bus source per channel, two channels per
   * record, 40 in all, with -1 until a card report sets it. Only checkMixerSrcChannel_A and
   * processCardSystemDep write it.
   */
  private int [] mix_aBus_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
      																		 -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * A channel number per channel, stored after checkRange with the bound of its source, or -1
   * until reported; setMixAbusA copies it into the outgoing record beside a new source.
   */
  private int [] mix_aCh_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
				      														    -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * B-bus source per channel, the B counterpart of mix_aBus_HD, written by checkMixerSrcChannel_B
   * and processCardSystemDep.
   */
  private int [] mix_bBus_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
  																				 -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * B channel number per channel, copied by setMixAbusB into the outgoing record beside a new B
   * source.
   */
  private int [] mix_bCh_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
  																				 -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * Mute bit (0 or 1) per channel, decoded from bit 3 of the half's control byte; setMixMode
   * reuses it when it rebuilds that byte.
   */
  private int [] mix_mute_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
																					 -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * Sum class 0, 1 or 2 per channel, derived by computeMixVal from the A level; setMixSum hands it
   * to getNewIntVal as the current value.
   */
  private int [] mix_mixLvl_HD = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
  																					-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  /**
   * Swap bit per record, 20 entries, read only from bit 4 of the record's first byte; setMixMode
   * and setMixMute put it back into byte 0 when they rebuild that byte.
   */
  private int [] mix_Swap = new int [] {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
  
  // mixer messages from card
  private byte [][] audMixer_Bytes = new byte[20][14];
  
  // level parameters
  private GenericControlParameterClass [] mix_aLevelParameters = new GenericControlParameterClass [40];
  /**
   * Level parameter objects, one per channel for source A (array above) and for source B (this
   * array). The constructor creates them with this instance as listener, and cleanUp nulls them.
   * processAudioMixer passes raw level bytes through them, and setMixLevelA_n and setMixLevelB_n
   * hand requested values to them.
   */
  private GenericControlParameterClass [] mix_bLevelParameters = new GenericControlParameterClass [40];
  /**
   * The service that owns the parameter map and the link to the card; every info change and every
   * outgoing message goes through it. It is null after cleanUp.
   */
  private MTDensiteService_180 owner;
  
  /**
   * Picks the source and channel rule set used in refreshMixerSrcChannels_A and _B: -1 until
   * processCardSystemDep runs, then 0, 1 or 3. While it is -1 those methods return at once.
   */
  private int srcType = -1;
  /**
   * Upper bound for A and B source requests in setMixAbusA and setMixAbusB; it stays 0 until
   * processCardSystemDep sets 0, 1 or 2 from the card system.
   */
  private int maxAbusValue;
  
  /**
   * Maps each parameter key to the handler method registered for it in the constructor; setParam
   * looks keys up while holding a lock on this map.
   */
  private HashMap serviceCommands = new HashMap ();
	/**
	 * Highest channel allowed for bus source 0 and for setMixChA and setMixChB requests; it is
	 * public, so the owner can change it. With the default 15, source 0 gets the 16-entry channel
	 * choice list in checkMixerSrcChannel_A and _B.
	 */
	public int vidChnMax = 15;
  
	/**
	 * Registers nine handler families of 40 channels each, plus 20 swap handlers, then creates the
	 * level parameter objects. owner must be non-null, since later methods dereference it without
	 * a check.
	 */
	public UDC3901_MixerClass (MTDensiteService_180 owner) {
	  this.owner = owner;
	  
	  // Any exception thrown by a lookup lands in the empty catch and ends registration at that
	  // point, so keys after it get no handler and setParam returns false for them.
	  try {
	    // Every handler has the (String, Object) signature that setParam supplies in its invoke
	    // call; these forName calls resolve to String.class and Object.class.
	    Class [] params = {Class.forName("java.lang.String"), Class.forName("java.lang.Object")};
	    
	    // For channel i each key array entry is bound to the method with suffix i, for example
	    // AUD_OP_MODE_KEYS[7] to setMixMode_7, so each of these key arrays needs at least 40
	    // entries.
	    for (int i = 0; i < 40; i++) {
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_OP_MODE_KEYS[i], "setMixMode_"+i, params);
	      registerHandler2(serviceCommands, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[i],"setMixAbusA_"+i, params);
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[i],"setMixAbusB_"+i, params);
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS[i], "setMixChA_"+i, params);
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS[i], "setMixChB_"+i, params);
	      registerHandler2(serviceCommands, AudioMixerConstants.AUD_LVL_SRC_A_KEYS[i],"setMixLevelA_"+i, params);
	      registerHandler2(serviceCommands, AudioMixerConstants.AUD_LVL_SRC_B_KEYS[i],"setMixLevelB_"+i, params);
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_MUTE_MIX_KEYS[i], "setMixMute_"+i, params);
				registerHandler2(serviceCommands, AudioMixerConstants.AUD_LEVEL_SUM_KEYS[i], "setMixSum_"+i, params);
	    }
      // Swap works per record rather than per channel, so there are only 20 keys:
      // MIXER_SWAP_KEYS[p] goes to setMixSwap_p.
      for (int i = 0; i < 20; i++) {
        registerHandler2 (serviceCommands, IC_StringKeys.MIXER_SWAP_KEYS[i], "setMixSwap_"+i, params);
      }
	  }	catch (Exception ex) {}
	  
	  // Both arrays have 40 entries, so one loop fills A and B at the same index; each object
	  // reports back to this instance through setParameterValue.
	  for (int i = 0; i < mix_aLevelParameters.length; i++) {
	    mix_aLevelParameters[i] = new GenericControlParameterClass (0, 216, 15);
	    mix_aLevelParameters[i].setListener(this);
	    
	    mix_bLevelParameters[i] = new GenericControlParameterClass (0, 216, 15);
	    mix_bLevelParameters[i].setListener(this);
	  }
	}
  
	/**
	 * Breaks the listener links and drops the owner. Afterwards the process methods and the
	 * setters dereference the nulled owner or the nulled parameter slots and throw
	 * NullPointerException, so nothing else may be called on this instance.
	 */
	public void cleanUp () {
	  for (int i = 0; i < mix_aLevelParameters.length; i++) {
	    mix_aLevelParameters[i].setListener(null);
	    mix_bLevelParameters[i].setListener(null);
	    mix_aLevelParameters[i] = null;
	    mix_bLevelParameters[i] = null;
	  }
		owner = null;
	}
	
	/**
	 * Bulk report for the eight records of one bank: 8 × 14 record bytes followed by one bank
	 * flag. A wrong length returns false and changes nothing. Otherwise it copies all eight
	 * records first, then decodes them in order, and returns true.
	 */
	public boolean processMessage_all (byte [] m, Map exMap) {
		// 14 * 8 + 1 = 113; indexes 0 to 111 hold the records and index 112 holds the bank flag.
		int len = 14*8+1;
		
		// The length must match exactly; a longer or shorter array is rejected rather than partly
		// used.
		if (m.length != len) return false;
		
		// A flag of 0 selects records 0 to 7, and any other value selects records 12 to 19;
		// records 8 to 11 are filled only by the AES methods. Example: message record 3 is
		// m[42..55] and lands in record 3 or in record 15.
		if (m[len-1] == 0) {
			for (int i = 0; i < 8; i++) {
				int stIdx = i*14;
				System.arraycopy(m, stIdx, audMixer_Bytes[i], 0, 14);
			}
			
			for (int i = 0; i < 8; i++) {
				processAudioMixer(i, exMap);
			}
		} else {
			// For the second bank, message record i goes to record 12 + i, the same offset that
			// sendAudMixerCommand subtracts when it sends.
			for (int i = 0; i < 8; i++) {
				int stIdx = i*14;
				System.arraycopy(m, stIdx, audMixer_Bytes[i+12], 0, 14);
			}
			
			for (int i = 0; i < 8; i++) {
				processAudioMixer(12+i, exMap);
			}
		}
		
		return true;
	}
	
	/**
	 * Single-record report: m[0] is the record number within the bank, m[1..14] the record and
	 * m[15] the bank flag. The array needs at least 16 bytes, or Java throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean processMessage (byte [] m, Map exMap) {		
		// m[0] is a signed byte, so raw values 128 to 255 arrive negative and fail this test along
		// with 8 to 127; a rejected report returns false with the cache untouched.
		if (m[0] < 0 || m[0] > 7) return false;
		
		// Example: m[0] = 5 with m[15] = 0 updates record 5; with any nonzero flag it updates
		// record 17.
		if (m[15] == 0) {
			System.arraycopy(m, 1, audMixer_Bytes[m[0]], 0, 14);
			processAudioMixer(m[0], exMap);			
		} else {
			System.arraycopy(m, 1, audMixer_Bytes[12+m[0]], 0, 14);
			processAudioMixer(12+m[0], exMap);
		}
		
		return true;
	}
	
	/**
	 * AES bulk report: exactly four 14-byte records (56 bytes) with no bank flag, stored as
	 * records 8 to 11 and then decoded; any other length returns false.
	 */
	public boolean processMessage_all_AES (byte [] m, Map exMap) {
		if (m.length != 4*14) return false;
		
		for (int i = 0; i < 4; i++) {
			int stIdx = i*14;
			// Message record i occupies m[i*14 .. i*14+13]; for example record 2 is m[28..41] and
			// lands in record 10.
			System.arraycopy(m, stIdx, audMixer_Bytes[8+i], 0, 14);
		}
		
		for (int i = 0; i < 4; i++) {
			processAudioMixer(8+i, exMap);
		}
		
		return true;
	}
	
	/**
	 * Single AES report: m[0] selects record 8 + m[0], and m[1..14] is copied in; the array needs
	 * at least 15 bytes.
	 */
	public boolean processMessage_AES (byte [] m, Map exMap) {
		// Only AES numbers 0 to 3 exist, which matches the four records 8 to 11.
		if (m[0] < 0 || m[0] > 3) return false;
		
		System.arraycopy(m, 1, audMixer_Bytes[8+m[0]], 0, 14);
		processAudioMixer(8+m[0], exMap);
		
		return true;
	}
	
	/**
	 * Record layout is two 7-byte halves at offsets 0 and 7. Within a half, byte 0 is the control
	 * byte (bits 0 to 2 go to mix_mode_HD, bit 3 to mix_mute_HD, and bit 4, read in the first half
	 * only, to mix_Swap); byte 1 is the A source, 2 the A channel, 3 the A level, 4 the B source,
	 * 5 the B channel and 6 the B level. Channel pair*2 uses the first half and pair*2+1 the
	 * second. The method decodes both halves into the caches and exMap and always returns true.
	 */
	private boolean processAudioMixer (int pair, Map exMap) {
		// Channel numbers of the two halves; for example record 5 holds channels 10 and 11.
		int [] idx = new int [] {pair*2, pair*2+1};
		byte [] m = audMixer_Bytes[pair];
		// Offsets of the two control bytes; all other fields are found by adding to these.
		int [] IDX = new int [] {0, 7};
		int idxByte;
		int val;
		
		for (int i = 0; i < 2; i++) {
			idxByte = IDX[i];
			
			// The low three bits can be 0 to 7. updateMixDependents acts only on 0 to 4; other
			// values are still stored and published.
			val = (m[idxByte] & 0x07);
			// The dependent updates below run only when this value changes, so a repeated
			// identical report sends no info updates.
			if (mix_mode_HD[idx[i]] != val) {
				mix_mode_HD[idx[i]] = val;
				exMap.put(AudioMixerConstants.AUD_OP_MODE_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
				
				updateMixDependents (idx[i], exMap);
				
				// The info entry for the even channel's mode gets true unless the value is 4, and
				// the record's swap info entry gets true only for 4. idx[1]/2 equals pair; for
				// example pair 3 gives idx[1] = 7 and 7/2 = 3.
				owner.changeParameterI(exMap, AudioMixerConstants.AUD_OP_MODE_KEYS_I[idx[0]], val != 0x04, null);
				owner.changeParameterI(exMap, IC_StringKeys.MIXER_SWAP_KEYS_INFO[idx[1]/2], val == 0x04, null); // Swap
			}			
			
			// Bit 3 becomes 0 or 1 per half and is published only on change.
			val = (m[idxByte] & 0x08) == 0?0:1;
			if (mix_mute_HD[idx[i]] != val) {
				mix_mute_HD[idx[i]] = val;
				exMap.put(AudioMixerConstants.AUD_MUTE_MIX_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
			}
			
      // Bit 4 is read only from byte 0, so the swap state exists once per record; idx[0]/2 equals
      // pair.
      if (i == 0) {
        int idxSwap = idx[i]/2;
        val = (m[idxByte] & 0x10) == 0 ? 0 : 1;
        if (mix_Swap[idxSwap] != val) {
          mix_Swap[idxSwap] = val;
          exMap.put (IC_StringKeys.MIXER_SWAP_KEYS[idxSwap], ServiceConstants.IntegerParams[val]);
        }
      }
      
			// Each call handles both halves of the record, so with the loop they run twice per
			// decode. They do nothing until mode entry 0 and srcType are known.
			refreshMixerSrcChannels_A (exMap, pair);
			refreshMixerSrcChannels_B (exMap, pair);
			
			// Offset 3 in the first half and 10 in the second hold the A level byte.
			idxByte = idxByte + 3;
			// Java bytes are signed, so adding 256 gives the unsigned value; for example byte -76
			// becomes 180.
			val = m[idxByte] < 0 ? m[idxByte]+256 : m[idxByte];
			// The level object decides whether the raw value gives a reportable value.
			// Integer.MAX_VALUE from it means nothing is published for this level, and the sum
			// class is not recomputed either.
			val = mix_aLevelParameters[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AudioMixerConstants.AUD_LVL_SRC_A_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
				
				// The sum class comes only from the A level; for example a level of 184 gives
				// class 1, which is published only if it differs from the cache.
				val = computeMixVal (val);
				if (mix_mixLvl_HD[idx[i]] != val) {
					mix_mixLvl_HD[idx[i]] = val;
					exMap.put(AudioMixerConstants.AUD_LEVEL_SUM_KEYS[idx[i]], ServiceConstants.IntegerParams[val]);
				}
			}
			// Offset 6 or 13 holds the B level byte; B has no sum class.
			idxByte = idxByte + 3;
			val = m[idxByte];
			val = val < 0 ? val+256 : val;
			// Same unsigned conversion and the same Integer.MAX_VALUE sentinel as the A level,
			// through the B level object of this channel.
			val = mix_bLevelParameters[idx[i]].getParameterValue(val);
			if (val != Integer.MAX_VALUE) {
				exMap.put(AudioMixerConstants.AUD_LVL_SRC_B_KEYS[idx[i]], new MTParameter(new Integer(val), 1, true, 1));
			}
		}
		
		return true;
	}
	
	/**
	 * Sets the flags that owner.changeParameterI applies to the info entries of the eight
	 * parameters of channel ch, chosen from its cached mode. Mode 0 passes false to all eight.
	 * Mode 1 passes true for the A source, A channel, A level and mute only. Mode 2 passes true
	 * for both sources, both channels, mute and sum, and false for both levels. Other mode values,
	 * including -1, change nothing.
	 */
	protected void updateMixDependents (int ch, Map exMap) {
		switch (mix_mode_HD[ch]) {			
			case 0:
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch], false, null);
				
				break;
				
			case 1:
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch], false, null);
				
				break;
				
			case 2:
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch], false, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch], true, null);
				
				break;
				
			// Modes 3 and 4 share this case: true for every entry except the sum. Mode 4 differs
			// from 3 only in the mode and swap info entries set in processAudioMixer.
			case 3:
			case 4:
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_A_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LVL_SRC_B_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_MUTE_MIX_KEYS_I[ch], true, null);
		    owner.changeParameterI(exMap, AudioMixerConstants.AUD_LEVEL_SUM_KEYS_I[ch], false, null);
				
				break;
		}
	}
	
	/**
	 * Decodes the A source and channel of both halves of a record under the rule set picked by
	 * srcType. srcType 0 allows source 0 only, 1 allows sources 0 and 1, and 3 allows 0 to 2.
	 * Source 0 is bounded by vidChnMax and the other sources by 15. Example: with srcType 1 and
	 * byte 1 = 0x02, source 2 is not allowed, so the first half's cache stays as it was.
	 */
	private void refreshMixerSrcChannels_A (Map exMap, int pair) {
		// Only entry 0 of the mode cache is checked, which tells whether record 0 has been decoded
		// yet; srcType stays -1 until processCardSystemDep succeeds.
		if (mix_mode_HD[0] == -1 || srcType == -1) return;
			
		byte [] m = audMixer_Bytes[pair];
		int [] idx = new int [] {pair*2, pair*2+1};
		// The A source bytes sit at offsets 1 and 8, and each channel byte follows right after at
		// 2 and 9.
		int [] idxByte = new int [] {1, 8};
		int src;
		int ch;
		
		for (int i = 0; i < 2; i++) {
			// Only the low two bits count as the source, so a raw 0x05 reads as 1.
			src = m[idxByte[i]] & 0x03;
			// The channel byte is taken signed; checkRange in checkMixerSrcChannel_A bounds it to
			// 0..chMax before it is cached.
			ch = m[idxByte[i]+1];
			
			// srcType 2 and values above 3 have no branch here, so with them nothing is decoded.
			if (srcType == 0) {
				checkMixerSrcChannel_A (idx[i], src, ch, new int[] {0}, new int[] {vidChnMax}, exMap);
			} else if (srcType == 1) {
				checkMixerSrcChannel_A (idx[i], src, ch, new int[] {0, 1}, new int[] {vidChnMax, 15}, exMap);
			} else if (srcType == 3) {
				checkMixerSrcChannel_A (idx[i], src, ch, new int[] {0, 1, 2}, new int[] {vidChnMax, 15, 15}, exMap);
			}
		}
	}
	
	/**
	 * Looks up srcVal in srcVals and uses the chMax entry at the same position. If srcVal is
	 * missing, the loop ends and nothing changes. On a source change it swaps the channel choice
	 * list before publishing the source; then it stores and publishes the bounded channel if that
	 * changed.
	 */
	private void checkMixerSrcChannel_A (int idxCh, int srcVal, int chVal, int [] srcVals, int [] chMax, Map exMap) {
		for (int i = 0; i < srcVals.length; i++) {
			if (srcVal != srcVals[i]) continue;
			
			if (mix_aBus_HD[idxCh] != srcVal) {
        mix_aBus_HD[idxCh] = srcVal;
				
				// A bound of 15 means 16 channels (0 to 15) and selects channelSel_16; any other
				// bound, such as a raised vidChnMax, selects channelSel_32.
				checkForChannelInfo_A (idxCh, chMax[i] == 15?UDC3901_ToolClass.channelSel_16:UDC3901_ToolClass.channelSel_32, exMap);
				
				exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[idxCh], ServiceConstants.IntegerParams[srcVal]);
			}
			
			// This runs even when the source did not change, so a changed channel alone is still
			// picked up.
			chVal = MTDensiteService_180.checkRange(chVal, 0, chMax[i]);
			if (mix_aCh_HD[idxCh] != chVal) {
				mix_aCh_HD[idxCh] = chVal;
				exMap.put(AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS[idxCh], ServiceConstants.IntegerParams[chVal]);
			}
			// The source values in each rule set are distinct, so the first match ends the search.
			return;
		}
	}
	
	/**
	 * Replaces the choice list of channel ch's A channel parameter in the owner's map and
	 * publishes that parameter under its info key. Only lengths are compared, so a different list
	 * of the same length is kept. The parameter must exist and hold an MTChoiceInfo, or the cast
	 * or the dereference throws.
	 */
	private void checkForChannelInfo_A (int ch, MTChoice [] nChoices, Map exMap) {
		MTParameter param = (MTParameter) (owner.getParameters ()).get(AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch]);
		MTChoiceInfo chInfo = (MTChoiceInfo)param.getValue ();
		
		if (chInfo.choices.length != nChoices.length) {
			chInfo.choices = nChoices;
			exMap.put(AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS_I[ch], param);
		}
	}
	
	/**
	 * B counterpart of refreshMixerSrcChannels_A: source bytes at offsets 4 and 11, channel bytes
	 * at 5 and 12, same srcType rules and the same early return.
	 */
	private void refreshMixerSrcChannels_B (Map exMap, int pair) {
		if (mix_mode_HD[0] == -1 || srcType == -1) return;
			
		byte [] m = audMixer_Bytes[pair];
		int [] idx = new int [] {pair*2, pair*2+1};
		int [] idxByte = new int [] {4, 11};
		int src;
		int ch;
		
		for (int i = 0; i < 2; i++) {
			src = m[idxByte[i]] & 0x03;
			ch = m[idxByte[i]+1];
			
			if (srcType == 0) {
				checkMixerSrcChannel_B (idx[i], src, ch, new int[] {0}, new int[] {vidChnMax}, exMap);
			} else if (srcType == 1) {
				checkMixerSrcChannel_B (idx[i], src, ch, new int[] {0, 1}, new int[] {vidChnMax, 15}, exMap);
			} else if (srcType == 3) {
				checkMixerSrcChannel_B (idx[i], src, ch, new int[] {0, 1, 2}, new int[] {vidChnMax, 15, 15}, exMap);
			}
		}
	}
	
	/**
	 * B counterpart of checkMixerSrcChannel_A: updates mix_bBus_HD, mix_bCh_HD and the B channel
	 * choice list in the same order and with the same bounds.
	 */
	private void checkMixerSrcChannel_B (int idxCh, int srcVal, int chVal, int [] srcVals, int [] chMax, Map exMap) {
		for (int i = 0; i < srcVals.length; i++) {
			if (srcVal != srcVals[i]) continue;
			
			if (mix_bBus_HD[idxCh] != srcVal) {
				mix_bBus_HD[idxCh] = srcVal;
				
				checkForChannelInfo_B (idxCh, chMax[i] == 15?UDC3901_ToolClass.channelSel_16:UDC3901_ToolClass.channelSel_32, exMap);
				
				exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[idxCh], ServiceConstants.IntegerParams[srcVal]);
			}
			
			chVal = MTDensiteService_180.checkRange(chVal, 0, chMax[i]);
			if (mix_bCh_HD[idxCh] != chVal) {
				mix_bCh_HD[idxCh] = chVal;
				exMap.put(AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS[idxCh], ServiceConstants.IntegerParams[chVal]);
			}
			return;
		}
	}
	
	/**
	 * B counterpart of checkForChannelInfo_A, with the same length-only comparison and the same
	 * need for an existing MTChoiceInfo parameter.
	 */
	private void checkForChannelInfo_B (int ch, MTChoice [] nChoices, Map exMap) {
		MTParameter param = (MTParameter) (owner.getParameters ()).get(AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch]);
		MTChoiceInfo chInfo = (MTChoiceInfo)param.getValue ();
		
		if (chInfo.choices.length != nChoices.length) {
			chInfo.choices = nChoices;
			exMap.put(AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS_I[ch], param);
		}
	}
  
	/**
	 * Maps a level to a sum class: up to 180 gives 0, 181 to 186 gives 1, and above 186 gives 2.
	 * setMixSum writes 180, 186 and 192, which map back to 0, 1 and 2.
	 */
	static int computeMixVal (int v) {
		return v <= 180 ? 0 : v <= 186 ? 1 : 2;
	}
	
	/**
	 * Sets the bus rules from the owner's cardSystem and returns false while it is -1. A value of
	 * 0 gives abusSel_V, srcType 0 and maximum 0; 1 gives abusSel_V_A1, srcType 1 and maximum 1;
	 * any other value gives abusSel_V_A1_A2, srcType 3 and maximum 2. It then updates the choice
	 * lists if needed and re-decodes sources and channels of all 20 records, so calling it again
	 * after a system change refreshes everything.
	 */
	public boolean processCardSystemDep (Map exMap) {
		if (owner.cardSystem == -1) return false;
		
		MTChoice [] abusSel;
		
		if (owner.cardSystem == 0) {
			abusSel = UDC3901_ToolClass.abusSel_V;
			srcType = 0;
			maxAbusValue = 0;
		} else if (owner.cardSystem == 1) {
			abusSel = UDC3901_ToolClass.abusSel_V_A1;
			srcType = 1;
			maxAbusValue = 1;
		} else {
			abusSel = UDC3901_ToolClass.abusSel_V_A1_A2;
			srcType = 3;
			maxAbusValue = 2;
		}
		
		// Only channel 0's A source list is compared with the chosen list, first by length and
		// then label by label. Any difference rewrites every A and B source list.
		boolean updateChoices = false;
		MTParameter param = (MTParameter) (owner.getParameters ()).get(AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[0]);
		MTChoiceInfo chInfo = (MTChoiceInfo)param.getValue ();
		
		if (chInfo.choices.length == abusSel.length) {
			for (int i = 0; i < chInfo.choices.length; i++) {
				if (!chInfo.choices[i].label.equals(abusSel[i].label)) {
					updateChoices = true;
					break;
				}
			}
			
		} else {
			updateChoices = true;
		}
		
		if (updateChoices) {
			// The loop count follows the length of the info key array while it indexes the
			// 40-entry caches, so that array must not have more than 40 entries.
			for (int i = 0; i < AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I.length; i++) {
				param = (MTParameter) (owner.getParameters ()).get(AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[i]);
				chInfo = (MTChoiceInfo)param.getValue ();
				chInfo.choices = abusSel;
				exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS_I[i], param);
				
				// A cached source outside the new list, such as 2 when the list shrinks to two
				// entries, is reset to 0 and republished; -1 (never reported) is not reset.
				if (mix_aBus_HD[i] >= chInfo.choices.length) {
					mix_aBus_HD[i] = 0;
					exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[i], ServiceConstants.IntegerParams[0]);
				}
				
				param = (MTParameter) (owner.getParameters ()).get(AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[i]);
				chInfo = (MTChoiceInfo)param.getValue ();
				chInfo.choices = abusSel;
				exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS_I[i], param);
				
				if (mix_bBus_HD[i] >= chInfo.choices.length) {
					mix_bBus_HD[i] = 0;
					exMap.put(AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[i], ServiceConstants.IntegerParams[0]);
				}
			}
		}
		
		// This runs even when no list changed. With srcType now set, it decodes the records
		// against the new rules, provided mode entry 0 is known.
		for (int pair = 0; pair < 20; pair++) {
			refreshMixerSrcChannels_A (exMap, pair);
			refreshMixerSrcChannels_B (exMap, pair);
		}
		
		return true;
	}
	
	/**
	 * Entry point for parameter writes: finds the handler registered for paramID and invokes it on
	 * this instance with (type, val). Returns true if the handler returned normally. Returns false
	 * if no handler is registered, or if the handler threw, in which case the exception is logged.
	 */
	public boolean setParam (Object paramID, String type, Object val) {
	  // The lock covers both the lookup and the invoke, so writes made through setParam run one at
	  // a time.
	  synchronized (serviceCommands) {
  		Object x = serviceCommands.get(paramID);
  		if (x!= null) {
  			Method m = (Method)x;
  			try {
  				m.invoke(this, new Object[] {type, val});
  				
  				return true;
  			} catch (Exception e) {
  			  log.error ("setParam", e);
  			}
  		} else return false;
	  }
		return false;
	}

  
	/**
	 * Listener callback from the level objects: finds source by identity, first among the A
	 * objects and then among the B objects, and writes val into the matching level byte. An
	 * unknown source, including any call after cleanUp, does nothing.
	 */
	public  void setParameterValue(GenericControlParameterClass source,int val) {
	  int idx = -1;
	  
	  for (int i = 0; i < mix_aLevelParameters.length; i++) {
	    if (mix_aLevelParameters[i] == source) {
	      idx = i;
	      break;
	    }
	  }
	  
	  if (idx != -1) {
	    setAudioMixerLevelA (idx, val);
	    return;
	  }
    
    for (int i = 0; i < mix_bLevelParameters.length; i++) {
      if (mix_bLevelParameters[i] == source) {
        idx = i;
        break;
      }
    }
    
    if (idx != -1) {
      setAudioMixerLevelB (idx, val);
      return;
    }	
  }
	

	/**
	 * Mode handlers 0 to 39, reached reflectively from setParam. Each unboxes val, so a value that
	 * is not an Integer throws ClassCastException, which setParam logs.
	 */
	public void setMixMode_0 (String type, Object val) {setMixMode (0, type, ((Integer) val).intValue());}
	public void setMixMode_1 (String type, Object val) {setMixMode (1, type, ((Integer) val).intValue());}
	public void setMixMode_2 (String type, Object val) {setMixMode (2, type, ((Integer) val).intValue());}
	public void setMixMode_3 (String type, Object val) {setMixMode (3, type, ((Integer) val).intValue());}
	public void setMixMode_4 (String type, Object val) {setMixMode (4, type, ((Integer) val).intValue());}
	public void setMixMode_5 (String type, Object val) {setMixMode (5, type, ((Integer) val).intValue());}
	public void setMixMode_6 (String type, Object val) {setMixMode (6, type, ((Integer) val).intValue());}
	public void setMixMode_7 (String type, Object val) {setMixMode (7, type, ((Integer) val).intValue());}
	public void setMixMode_8 (String type, Object val) {setMixMode (8, type, ((Integer) val).intValue());}
	public void setMixMode_9 (String type, Object val) {setMixMode (9, type, ((Integer) val).intValue());}
	public void setMixMode_10 (String type, Object val) {setMixMode (10, type, ((Integer) val).intValue());}
	public void setMixMode_11 (String type, Object val) {setMixMode (11, type, ((Integer) val).intValue());}
	public void setMixMode_12 (String type, Object val) {setMixMode (12, type, ((Integer) val).intValue());}
	public void setMixMode_13 (String type, Object val) {setMixMode (13, type, ((Integer) val).intValue());}
	public void setMixMode_14 (String type, Object val) {setMixMode (14, type, ((Integer) val).intValue());}
	public void setMixMode_15 (String type, Object val) {setMixMode (15, type, ((Integer) val).intValue());}
	public void setMixMode_16 (String type, Object val) {setMixMode (16, type, ((Integer) val).intValue());}
	public void setMixMode_17 (String type, Object val) {setMixMode (17, type, ((Integer) val).intValue());}
	public void setMixMode_18 (String type, Object val) {setMixMode (18, type, ((Integer) val).intValue());}
	public void setMixMode_19 (String type, Object val) {setMixMode (19, type, ((Integer) val).intValue());}
	public void setMixMode_20 (String type, Object val) {setMixMode (20, type, ((Integer) val).intValue());}
	public void setMixMode_21 (String type, Object val) {setMixMode (21, type, ((Integer) val).intValue());}
	public void setMixMode_22 (String type, Object val) {setMixMode (22, type, ((Integer) val).intValue());}
	public void setMixMode_23 (String type, Object val) {setMixMode (23, type, ((Integer) val).intValue());}
	public void setMixMode_24 (String type, Object val) {setMixMode (24, type, ((Integer) val).intValue());}
	public void setMixMode_25 (String type, Object val) {setMixMode (25, type, ((Integer) val).intValue());}
	public void setMixMode_26 (String type, Object val) {setMixMode (26, type, ((Integer) val).intValue());}
	public void setMixMode_27 (String type, Object val) {setMixMode (27, type, ((Integer) val).intValue());}
	public void setMixMode_28 (String type, Object val) {setMixMode (28, type, ((Integer) val).intValue());}
	public void setMixMode_29 (String type, Object val) {setMixMode (29, type, ((Integer) val).intValue());}
	public void setMixMode_30 (String type, Object val) {setMixMode (30, type, ((Integer) val).intValue());}
	public void setMixMode_31 (String type, Object val) {setMixMode (31, type, ((Integer) val).intValue());}
	public void setMixMode_32 (String type, Object val) {setMixMode (32, type, ((Integer) val).intValue());}
	public void setMixMode_33 (String type, Object val) {setMixMode (33, type, ((Integer) val).intValue());}
	public void setMixMode_34 (String type, Object val) {setMixMode (34, type, ((Integer) val).intValue());}
	public void setMixMode_35 (String type, Object val) {setMixMode (35, type, ((Integer) val).intValue());}
	public void setMixMode_36 (String type, Object val) {setMixMode (36, type, ((Integer) val).intValue());}
	public void setMixMode_37 (String type, Object val) {setMixMode (37, type, ((Integer) val).intValue());}
	public void setMixMode_38 (String type, Object val) {setMixMode (38, type, ((Integer) val).intValue());}
	public void setMixMode_39 (String type, Object val) {setMixMode (39, type, ((Integer) val).intValue());}
	
	/**
	 * Handles a request for the control-byte value cached in mix_mode_HD (bounds 0 to 4) of
	 * channel idx and resends the record.
	 */
	private void setMixMode (int idx, String type, int val) {
		// getNewIntVal receives the request type, the requested value, the cached value and the
		// bounds; an Integer.MAX_VALUE result ends the call with nothing sent.
		val = DensiteByteParser.getNewIntVal(type, val, mix_mode_HD[idx], 0, 0x04);
		
		if (val == Integer.MAX_VALUE) return;

		// Channel idx lives in record idx/2; even channels use the first half and odd channels the
		// second.
		int pair = (int)(idx/2);
		
		// Choosing 4 on an odd channel also rewrites the even partner's control byte to 3, keeping
		// the partner's cached mute bit and the record's swap bit, unless the partner is already
		// cached at 3.
		if (val == 0x04) {
			if ((idx % 2) == 1 && mix_mode_HD[idx-1] != 0x03) {
				audMixer_Bytes[pair][0] = (byte)(((mix_Swap[(int)(idx/2)] << 4)) | (mix_mute_HD[idx-1] << 3) | 0x03);
			}
		} else if (val == 0x02) {
			int v = mix_aLevelParameters[idx].getValue();
			v = v <= 180 ? 180 : v <= 186 ? 186 : 192;
			audMixer_Bytes[pair][(idx%2)==0?3:10] = (byte)v;
			audMixer_Bytes[pair][(idx%2)==0?6:13] = (byte)v;
		}
		
		// The whole control byte is rebuilt from cached bits, so mute and swap come from the last
		// card report. The mode cache is not updated here; it changes only when the card reports
		// back.
		int idxByte = (idx % 2) == 0 ? 0 : 7;
		
		if (idxByte == 0) {
		  audMixer_Bytes[pair][idxByte] = (byte)(((mix_Swap[(int)(idx/2)] << 4)) | (mix_mute_HD[idx] << 3) | val);
		} else audMixer_Bytes[pair][idxByte] = (byte)((mix_mute_HD[idx] << 3) | val);
		
		// The record carries both halves, so the other half's bytes go out with it as they are
		// cached.
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_OP_MODE_KEYS[idx]);
	}
	
	/**
	 * Mute handlers 0 to 39, with the same reflective dispatch and Integer unboxing as the mode
	 * handlers.
	 */
	public void setMixMute_0 (String type, Object val) {setMixMute (0, type, ((Integer) val).intValue ());}
	public void setMixMute_1 (String type, Object val) {setMixMute (1, type, ((Integer) val).intValue ());}
	public void setMixMute_2 (String type, Object val) {setMixMute (2, type, ((Integer) val).intValue ());}
	public void setMixMute_3 (String type, Object val) {setMixMute (3, type, ((Integer) val).intValue ());}
	public void setMixMute_4 (String type, Object val) {setMixMute (4, type, ((Integer) val).intValue ());}
	public void setMixMute_5 (String type, Object val) {setMixMute (5, type, ((Integer) val).intValue ());}
	public void setMixMute_6 (String type, Object val) {setMixMute (6, type, ((Integer) val).intValue ());}
	public void setMixMute_7 (String type, Object val) {setMixMute (7, type, ((Integer) val).intValue ());}
	public void setMixMute_8 (String type, Object val) {setMixMute (8, type, ((Integer) val).intValue ());}
	public void setMixMute_9 (String type, Object val) {setMixMute (9, type, ((Integer) val).intValue ());}
	public void setMixMute_10 (String type, Object val) {setMixMute (10, type, ((Integer) val).intValue ());}
	public void setMixMute_11 (String type, Object val) {setMixMute (11, type, ((Integer) val).intValue ());}
	public void setMixMute_12 (String type, Object val) {setMixMute (12, type, ((Integer) val).intValue ());}
	public void setMixMute_13 (String type, Object val) {setMixMute (13, type, ((Integer) val).intValue ());}
	public void setMixMute_14 (String type, Object val) {setMixMute (14, type, ((Integer) val).intValue ());}
	public void setMixMute_15 (String type, Object val) {setMixMute (15, type, ((Integer) val).intValue ());}
	public void setMixMute_16 (String type, Object val) {setMixMute (16, type, ((Integer) val).intValue ());}
	public void setMixMute_17 (String type, Object val) {setMixMute (17, type, ((Integer) val).intValue ());}
	public void setMixMute_18 (String type, Object val) {setMixMute (18, type, ((Integer) val).intValue ());}
	public void setMixMute_19 (String type, Object val) {setMixMute (19, type, ((Integer) val).intValue ());}
	public void setMixMute_20 (String type, Object val) {setMixMute (20, type, ((Integer) val).intValue ());}
	public void setMixMute_21 (String type, Object val) {setMixMute (21, type, ((Integer) val).intValue ());}
	public void setMixMute_22 (String type, Object val) {setMixMute (22, type, ((Integer) val).intValue ());}
	public void setMixMute_23 (String type, Object val) {setMixMute (23, type, ((Integer) val).intValue ());}
	public void setMixMute_24 (String type, Object val) {setMixMute (24, type, ((Integer) val).intValue ());}
	public void setMixMute_25 (String type, Object val) {setMixMute (25, type, ((Integer) val).intValue ());}
	public void setMixMute_26 (String type, Object val) {setMixMute (26, type, ((Integer) val).intValue ());}
	public void setMixMute_27 (String type, Object val) {setMixMute (27, type, ((Integer) val).intValue ());}
	public void setMixMute_28 (String type, Object val) {setMixMute (28, type, ((Integer) val).intValue ());}
	public void setMixMute_29 (String type, Object val) {setMixMute (29, type, ((Integer) val).intValue ());}
	public void setMixMute_30 (String type, Object val) {setMixMute (30, type, ((Integer) val).intValue ());}
	public void setMixMute_31 (String type, Object val) {setMixMute (31, type, ((Integer) val).intValue ());}
	public void setMixMute_32 (String type, Object val) {setMixMute (32, type, ((Integer) val).intValue ());}
	public void setMixMute_33 (String type, Object val) {setMixMute (33, type, ((Integer) val).intValue ());}
	public void setMixMute_34 (String type, Object val) {setMixMute (34, type, ((Integer) val).intValue ());}
	public void setMixMute_35 (String type, Object val) {setMixMute (35, type, ((Integer) val).intValue ());}
	public void setMixMute_36 (String type, Object val) {setMixMute (36, type, ((Integer) val).intValue ());}
	public void setMixMute_37 (String type, Object val) {setMixMute (37, type, ((Integer) val).intValue ());}
	public void setMixMute_38 (String type, Object val) {setMixMute (38, type, ((Integer) val).intValue ());}
	public void setMixMute_39 (String type, Object val) {setMixMute (39, type, ((Integer) val).intValue ());}
	
	/**
	 * Sets bit 3 of channel idx's control byte (bounds 0 to 1). It rebuilds the byte from the
	 * cached mode and, for even channels, the record's cached swap bit. mix_mute_HD changes only
	 * when the card reports back.
	 */
	private void setMixMute (int idx, String type, int val) {
		val = DensiteByteParser.getNewIntVal(type, val, mix_mute_HD[idx], 0, 0x01);
		
		if (val == Integer.MAX_VALUE) return;

		int pair = (int)(idx/2);
		int idxByte = (idx % 2) == 0 ? 0 : 7;
		
		if (idxByte == 0) {
		  audMixer_Bytes[pair][idxByte] = (byte)(((mix_Swap[(int)(idx/2)] << 4)) | (val << 3) | mix_mode_HD[idx]);
		} else audMixer_Bytes[pair][idxByte] = (byte)((val << 3) | mix_mode_HD[idx]);
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_MUTE_MIX_KEYS[idx]);
	}
	
	/**
	 * Sum handlers 0 to 39, same dispatch and unboxing.
	 */
	public void setMixSum_0 (String type, Object val) {setMixSum (0, type, ((Integer) val).intValue ());}
	public void setMixSum_1 (String type, Object val) {setMixSum (1, type, ((Integer) val).intValue ());}
	public void setMixSum_2 (String type, Object val) {setMixSum (2, type, ((Integer) val).intValue ());}
	public void setMixSum_3 (String type, Object val) {setMixSum (3, type, ((Integer) val).intValue ());}
	public void setMixSum_4 (String type, Object val) {setMixSum (4, type, ((Integer) val).intValue ());}
	public void setMixSum_5 (String type, Object val) {setMixSum (5, type, ((Integer) val).intValue ());}
	public void setMixSum_6 (String type, Object val) {setMixSum (6, type, ((Integer) val).intValue ());}
	public void setMixSum_7 (String type, Object val) {setMixSum (7, type, ((Integer) val).intValue ());}
	public void setMixSum_8 (String type, Object val) {setMixSum (8, type, ((Integer) val).intValue ());}
	public void setMixSum_9 (String type, Object val) {setMixSum (9, type, ((Integer) val).intValue ());}
	public void setMixSum_10 (String type, Object val) {setMixSum (10, type, ((Integer) val).intValue ());}
	public void setMixSum_11 (String type, Object val) {setMixSum (11, type, ((Integer) val).intValue ());}
	public void setMixSum_12 (String type, Object val) {setMixSum (12, type, ((Integer) val).intValue ());}
	public void setMixSum_13 (String type, Object val) {setMixSum (13, type, ((Integer) val).intValue ());}
	public void setMixSum_14 (String type, Object val) {setMixSum (14, type, ((Integer) val).intValue ());}
	public void setMixSum_15 (String type, Object val) {setMixSum (15, type, ((Integer) val).intValue ());}
	public void setMixSum_16 (String type, Object val) {setMixSum (16, type, ((Integer) val).intValue ());}
	public void setMixSum_17 (String type, Object val) {setMixSum (17, type, ((Integer) val).intValue ());}
	public void setMixSum_18 (String type, Object val) {setMixSum (18, type, ((Integer) val).intValue ());}
	public void setMixSum_19 (String type, Object val) {setMixSum (19, type, ((Integer) val).intValue ());}
	public void setMixSum_20 (String type, Object val) {setMixSum (20, type, ((Integer) val).intValue ());}
	public void setMixSum_21 (String type, Object val) {setMixSum (21, type, ((Integer) val).intValue ());}
	public void setMixSum_22 (String type, Object val) {setMixSum (22, type, ((Integer) val).intValue ());}
	public void setMixSum_23 (String type, Object val) {setMixSum (23, type, ((Integer) val).intValue ());}
	public void setMixSum_24 (String type, Object val) {setMixSum (24, type, ((Integer) val).intValue ());}
	public void setMixSum_25 (String type, Object val) {setMixSum (25, type, ((Integer) val).intValue ());}
	public void setMixSum_26 (String type, Object val) {setMixSum (26, type, ((Integer) val).intValue ());}
	public void setMixSum_27 (String type, Object val) {setMixSum (27, type, ((Integer) val).intValue ());}
	public void setMixSum_28 (String type, Object val) {setMixSum (28, type, ((Integer) val).intValue ());}
	public void setMixSum_29 (String type, Object val) {setMixSum (29, type, ((Integer) val).intValue ());}
	public void setMixSum_30 (String type, Object val) {setMixSum (30, type, ((Integer) val).intValue ());}
	public void setMixSum_31 (String type, Object val) {setMixSum (31, type, ((Integer) val).intValue ());}
	public void setMixSum_32 (String type, Object val) {setMixSum (32, type, ((Integer) val).intValue ());}
	public void setMixSum_33 (String type, Object val) {setMixSum (33, type, ((Integer) val).intValue ());}
	public void setMixSum_34 (String type, Object val) {setMixSum (34, type, ((Integer) val).intValue ());}
	public void setMixSum_35 (String type, Object val) {setMixSum (35, type, ((Integer) val).intValue ());}
	public void setMixSum_36 (String type, Object val) {setMixSum (36, type, ((Integer) val).intValue ());}
	public void setMixSum_37 (String type, Object val) {setMixSum (37, type, ((Integer) val).intValue ());}
	public void setMixSum_38 (String type, Object val) {setMixSum (38, type, ((Integer) val).intValue ());}
	public void setMixSum_39 (String type, Object val) {setMixSum (39, type, ((Integer) val).intValue ());}
	
	/**
	 * Turns sum class 0, 1 or 2 into A level byte 180, 186 or 192 for channel ch. The B level byte
	 * is left alone, unlike mode 2 in setMixMode.
	 */
	private void setMixSum (int ch, String type, int val) {
		val = DensiteByteParser.getNewIntVal(type, val, mix_mixLvl_HD[ch], 0, 0x02);
		
		if (val == Integer.MAX_VALUE) return;
		
		// Any result other than 0 or 1 maps to 192, the highest step.
		if (val == 0x00) val = 180;
		else if (val == 0x01) val = 186;
		else val = 192;

		int pair = (int)(ch/2);
		
		// The A level sits at offset 3 for even channels and 10 for odd ones; 192 does not fit a
		// signed byte and is stored as -64, which processAudioMixer reads back as 192.
		if ((ch%2) == 0) audMixer_Bytes[pair][3] = (byte)val;
		else audMixer_Bytes[pair][10] = (byte)val;
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_LEVEL_SUM_KEYS[ch]);
	}
	
	/**
	 * A source handlers 0 to 39; they pass the boxed value on, and setMixAbusA unboxes it.
	 */
	public void setMixAbusA_0 (String type, Object val) {setMixAbusA (0, type, val);}
	public void setMixAbusA_1 (String type, Object val) {setMixAbusA (1, type, val);}
	public void setMixAbusA_2 (String type, Object val) {setMixAbusA (2, type, val);}
	public void setMixAbusA_3 (String type, Object val) {setMixAbusA (3, type, val);}
	public void setMixAbusA_4 (String type, Object val) {setMixAbusA (4, type, val);}
	public void setMixAbusA_5 (String type, Object val) {setMixAbusA (5, type, val);}
	public void setMixAbusA_6 (String type, Object val) {setMixAbusA (6, type, val);}
	public void setMixAbusA_7 (String type, Object val) {setMixAbusA (7, type, val);}
	public void setMixAbusA_8 (String type, Object val) {setMixAbusA (8, type, val);}
	public void setMixAbusA_9 (String type, Object val) {setMixAbusA (9, type, val);}
	public void setMixAbusA_10 (String type, Object val) {setMixAbusA (10, type, val);}
	public void setMixAbusA_11 (String type, Object val) {setMixAbusA (11, type, val);}
	public void setMixAbusA_12 (String type, Object val) {setMixAbusA (12, type, val);}
	public void setMixAbusA_13 (String type, Object val) {setMixAbusA (13, type, val);}
	public void setMixAbusA_14 (String type, Object val) {setMixAbusA (14, type, val);}
	public void setMixAbusA_15 (String type, Object val) {setMixAbusA (15, type, val);}
	public void setMixAbusA_16 (String type, Object val) {setMixAbusA (16, type, val);}
	public void setMixAbusA_17 (String type, Object val) {setMixAbusA (17, type, val);}
	public void setMixAbusA_18 (String type, Object val) {setMixAbusA (18, type, val);}
	public void setMixAbusA_19 (String type, Object val) {setMixAbusA (19, type, val);}
	public void setMixAbusA_20 (String type, Object val) {setMixAbusA (20, type, val);}
	public void setMixAbusA_21 (String type, Object val) {setMixAbusA (21, type, val);}
	public void setMixAbusA_22 (String type, Object val) {setMixAbusA (22, type, val);}
	public void setMixAbusA_23 (String type, Object val) {setMixAbusA (23, type, val);}
	public void setMixAbusA_24 (String type, Object val) {setMixAbusA (24, type, val);}
	public void setMixAbusA_25 (String type, Object val) {setMixAbusA (25, type, val);}
	public void setMixAbusA_26 (String type, Object val) {setMixAbusA (26, type, val);}
	public void setMixAbusA_27 (String type, Object val) {setMixAbusA (27, type, val);}
	public void setMixAbusA_28 (String type, Object val) {setMixAbusA (28, type, val);}
	public void setMixAbusA_29 (String type, Object val) {setMixAbusA (29, type, val);}
	public void setMixAbusA_30 (String type, Object val) {setMixAbusA (30, type, val);}
	public void setMixAbusA_31 (String type, Object val) {setMixAbusA (31, type, val);}
	public void setMixAbusA_32 (String type, Object val) {setMixAbusA (32, type, val);}
	public void setMixAbusA_33 (String type, Object val) {setMixAbusA (33, type, val);}
	public void setMixAbusA_34 (String type, Object val) {setMixAbusA (34, type, val);}
	public void setMixAbusA_35 (String type, Object val) {setMixAbusA (35, type, val);}
	public void setMixAbusA_36 (String type, Object val) {setMixAbusA (36, type, val);}
	public void setMixAbusA_37 (String type, Object val) {setMixAbusA (37, type, val);}
	public void setMixAbusA_38 (String type, Object val) {setMixAbusA (38, type, val);}
	public void setMixAbusA_39 (String type, Object val) {setMixAbusA (39, type, val);}
	
	/**
	 * Writes the A source byte (offset 1 or 8) for channel ch, bounded 0..maxAbusValue. It
	 * rewrites the channel byte after it with the cached A channel, then resends the record.
	 */
	private void setMixAbusA (int ch, String type, Object v) {
		int val = ((Integer)v).intValue();
		val = DensiteByteParser.getNewIntVal(type, val, mix_aBus_HD[ch], 0, maxAbusValue);
	  
		if (val == Integer.MAX_VALUE) return;

		int pair = (int)(ch/2);
		int idxByte = (ch % 2) == 0 ? 1 : 8;
		
		audMixer_Bytes[pair][idxByte] = (byte)val;
		// Sending the cached channel beside the new source keeps the channel byte equal to what
		// was last decoded.
		audMixer_Bytes[pair][idxByte+1] = (byte)mix_aCh_HD[ch];
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_ABUS_SEL_SRC_A_KEYS[ch]);
	}
	
	/**
	 * B source handlers 0 to 39.
	 */
	public void setMixAbusB_0 (String type, Object val) {setMixAbusB (0, type, val);}
	public void setMixAbusB_1 (String type, Object val) {setMixAbusB (1, type, val);}
	public void setMixAbusB_2 (String type, Object val) {setMixAbusB (2, type, val);}
	public void setMixAbusB_3 (String type, Object val) {setMixAbusB (3, type, val);}
	public void setMixAbusB_4 (String type, Object val) {setMixAbusB (4, type, val);}
	public void setMixAbusB_5 (String type, Object val) {setMixAbusB (5, type, val);}
	public void setMixAbusB_6 (String type, Object val) {setMixAbusB (6, type, val);}
	public void setMixAbusB_7 (String type, Object val) {setMixAbusB (7, type, val);}
	public void setMixAbusB_8 (String type, Object val) {setMixAbusB (8, type, val);}
	public void setMixAbusB_9 (String type, Object val) {setMixAbusB (9, type, val);}
	public void setMixAbusB_10 (String type, Object val) {setMixAbusB (10, type, val);}
	public void setMixAbusB_11 (String type, Object val) {setMixAbusB (11, type, val);}
	public void setMixAbusB_12 (String type, Object val) {setMixAbusB (12, type, val);}
	public void setMixAbusB_13 (String type, Object val) {setMixAbusB (13, type, val);}
	public void setMixAbusB_14 (String type, Object val) {setMixAbusB (14, type, val);}
	public void setMixAbusB_15 (String type, Object val) {setMixAbusB (15, type, val);}
	public void setMixAbusB_16 (String type, Object val) {setMixAbusB (16, type, val);}
	public void setMixAbusB_17 (String type, Object val) {setMixAbusB (17, type, val);}
	public void setMixAbusB_18 (String type, Object val) {setMixAbusB (18, type, val);}
	public void setMixAbusB_19 (String type, Object val) {setMixAbusB (19, type, val);}
	public void setMixAbusB_20 (String type, Object val) {setMixAbusB (20, type, val);}
	public void setMixAbusB_21 (String type, Object val) {setMixAbusB (21, type, val);}
	public void setMixAbusB_22 (String type, Object val) {setMixAbusB (22, type, val);}
	public void setMixAbusB_23 (String type, Object val) {setMixAbusB (23, type, val);}
	public void setMixAbusB_24 (String type, Object val) {setMixAbusB (24, type, val);}
	public void setMixAbusB_25 (String type, Object val) {setMixAbusB (25, type, val);}
	public void setMixAbusB_26 (String type, Object val) {setMixAbusB (26, type, val);}
	public void setMixAbusB_27 (String type, Object val) {setMixAbusB (27, type, val);}
	public void setMixAbusB_28 (String type, Object val) {setMixAbusB (28, type, val);}
	public void setMixAbusB_29 (String type, Object val) {setMixAbusB (29, type, val);}
	public void setMixAbusB_30 (String type, Object val) {setMixAbusB (30, type, val);}
	public void setMixAbusB_31 (String type, Object val) {setMixAbusB (31, type, val);}
	public void setMixAbusB_32 (String type, Object val) {setMixAbusB (32, type, val);}
	public void setMixAbusB_33 (String type, Object val) {setMixAbusB (33, type, val);}
	public void setMixAbusB_34 (String type, Object val) {setMixAbusB (34, type, val);}
	public void setMixAbusB_35 (String type, Object val) {setMixAbusB (35, type, val);}
	public void setMixAbusB_36 (String type, Object val) {setMixAbusB (36, type, val);}
	public void setMixAbusB_37 (String type, Object val) {setMixAbusB (37, type, val);}
	public void setMixAbusB_38 (String type, Object val) {setMixAbusB (38, type, val);}
	public void setMixAbusB_39 (String type, Object val) {setMixAbusB (39, type, val);}
	
	/**
	 * B counterpart of setMixAbusA: source byte at offset 4 or 11, channel byte at 5 or 12 taken
	 * from the B channel cache, bounded by the same maxAbusValue.
	 */
	private void setMixAbusB (int ch, String type, Object v) {
		int val = ((Integer)v).intValue();
		val = DensiteByteParser.getNewIntVal(type, val, mix_bBus_HD[ch], 0, maxAbusValue);
		
		if (val == Integer.MAX_VALUE) return;

		int pair = (int)(ch/2);
		int idxByte= (ch % 2) == 0 ? 4 : 11;
		
		audMixer_Bytes[pair][idxByte] = (byte)val;
		audMixer_Bytes[pair][idxByte+1] = (byte)mix_bCh_HD[ch];
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_ABUS_SEL_SRC_B_KEYS[ch]);
	}
	
	/**
	 * A channel handlers, dispatched by setParam for the 40 registered keys.
	 */
	public void setMixChA_0 (String type, Object val) {setMixChA (0, type, val);}
	public void setMixChA_1 (String type, Object val) {setMixChA (1, type, val);}
	public void setMixChA_2 (String type, Object val) {setMixChA (2, type, val);}
	public void setMixChA_3 (String type, Object val) {setMixChA (3, type, val);}
	public void setMixChA_4 (String type, Object val) {setMixChA (4, type, val);}
	public void setMixChA_5 (String type, Object val) {setMixChA (5, type, val);}
	public void setMixChA_6 (String type, Object val) {setMixChA (6, type, val);}
	public void setMixChA_7 (String type, Object val) {setMixChA (7, type, val);}
	public void setMixChA_8 (String type, Object val) {setMixChA (8, type, val);}
	public void setMixChA_9 (String type, Object val) {setMixChA (9, type, val);}
	public void setMixChA_10 (String type, Object val) {setMixChA (10, type, val);}
	public void setMixChA_11 (String type, Object val) {setMixChA (11, type, val);}
	public void setMixChA_12 (String type, Object val) {setMixChA (12, type, val);}
	public void setMixChA_13 (String type, Object val) {setMixChA (13, type, val);}
	public void setMixChA_14 (String type, Object val) {setMixChA (14, type, val);}
	public void setMixChA_15 (String type, Object val) {setMixChA (15, type, val);}
	public void setMixChA_16 (String type, Object val) {setMixChA (16, type, val);}
	public void setMixChA_17 (String type, Object val) {setMixChA (17, type, val);}
	public void setMixChA_18 (String type, Object val) {setMixChA (18, type, val);}
	public void setMixChA_19 (String type, Object val) {setMixChA (19, type, val);}
	public void setMixChA_20 (String type, Object val) {setMixChA (20, type, val);}
	public void setMixChA_21 (String type, Object val) {setMixChA (21, type, val);}
	public void setMixChA_22 (String type, Object val) {setMixChA (22, type, val);}
	public void setMixChA_23 (String type, Object val) {setMixChA (23, type, val);}
	public void setMixChA_24 (String type, Object val) {setMixChA (24, type, val);}
	public void setMixChA_25 (String type, Object val) {setMixChA (25, type, val);}
	public void setMixChA_26 (String type, Object val) {setMixChA (26, type, val);}
	public void setMixChA_27 (String type, Object val) {setMixChA (27, type, val);}
	public void setMixChA_28 (String type, Object val) {setMixChA (28, type, val);}
	public void setMixChA_29 (String type, Object val) {setMixChA (29, type, val);}
	public void setMixChA_30 (String type, Object val) {setMixChA (30, type, val);}
	public void setMixChA_31 (String type, Object val) {setMixChA (31, type, val);}
	public void setMixChA_32 (String type, Object val) {setMixChA (32, type, val);}
	public void setMixChA_33 (String type, Object val) {setMixChA (33, type, val);}
	public void setMixChA_34 (String type, Object val) {setMixChA (34, type, val);}
	public void setMixChA_35 (String type, Object val) {setMixChA (35, type, val);}
	public void setMixChA_36 (String type, Object val) {setMixChA (36, type, val);}
	public void setMixChA_37 (String type, Object val) {setMixChA (37, type, val);}
	public void setMixChA_38 (String type, Object val) {setMixChA (38, type, val);}
	public void setMixChA_39 (String type, Object val) {setMixChA (39, type, val);}
	public void setMixChA_40 (String type, Object val) {setMixChA (40, type, val);}
	
	/**
	 * Writes the A channel byte (offset 2 or 9) bounded 0..vidChnMax, whatever the current source
	 * is, and resends the record. mix_aCh_HD changes only when the card reports back.
	 */
	private void setMixChA (int ch, String type, Object v) {
		int val = ((Integer)v).intValue();
		val = DensiteByteParser.getNewIntVal(type, val, mix_aCh_HD[ch], 0, vidChnMax);
		
		if (val == Integer.MAX_VALUE) return;

		int pair = (int)(ch/2);
		int idxByte = (ch % 2) == 0 ? 2 : 9;
		
		audMixer_Bytes[pair][idxByte] = (byte)val;
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_CH_SEL_SRC_A_KEYS[ch]);
	}
	
	/**
	 * B channel handlers 0 to 39.
	 */
	public void setMixChB_0 (String type, Object val) {setMixChB (0, type, val);}
	public void setMixChB_1 (String type, Object val) {setMixChB (1, type, val);}
	public void setMixChB_2 (String type, Object val) {setMixChB (2, type, val);}
	public void setMixChB_3 (String type, Object val) {setMixChB (3, type, val);}
	public void setMixChB_4 (String type, Object val) {setMixChB (4, type, val);}
	public void setMixChB_5 (String type, Object val) {setMixChB (5, type, val);}
	public void setMixChB_6 (String type, Object val) {setMixChB (6, type, val);}
	public void setMixChB_7 (String type, Object val) {setMixChB (7, type, val);}
	public void setMixChB_8 (String type, Object val) {setMixChB (8, type, val);}
	public void setMixChB_9 (String type, Object val) {setMixChB (9, type, val);}
	public void setMixChB_10 (String type, Object val) {setMixChB (10, type, val);}
	public void setMixChB_11 (String type, Object val) {setMixChB (11, type, val);}
	public void setMixChB_12 (String type, Object val) {setMixChB (12, type, val);}
	public void setMixChB_13 (String type, Object val) {setMixChB (13, type, val);}
	public void setMixChB_14 (String type, Object val) {setMixChB (14, type, val);}
	public void setMixChB_15 (String type, Object val) {setMixChB (15, type, val);}
	public void setMixChB_16 (String type, Object val) {setMixChB (16, type, val);}
	public void setMixChB_17 (String type, Object val) {setMixChB (17, type, val);}
	public void setMixChB_18 (String type, Object val) {setMixChB (18, type, val);}
	public void setMixChB_19 (String type, Object val) {setMixChB (19, type, val);}
	public void setMixChB_20 (String type, Object val) {setMixChB (20, type, val);}
	public void setMixChB_21 (String type, Object val) {setMixChB (21, type, val);}
	public void setMixChB_22 (String type, Object val) {setMixChB (22, type, val);}
	public void setMixChB_23 (String type, Object val) {setMixChB (23, type, val);}
	public void setMixChB_24 (String type, Object val) {setMixChB (24, type, val);}
	public void setMixChB_25 (String type, Object val) {setMixChB (25, type, val);}
	public void setMixChB_26 (String type, Object val) {setMixChB (26, type, val);}
	public void setMixChB_27 (String type, Object val) {setMixChB (27, type, val);}
	public void setMixChB_28 (String type, Object val) {setMixChB (28, type, val);}
	public void setMixChB_29 (String type, Object val) {setMixChB (29, type, val);}
	public void setMixChB_30 (String type, Object val) {setMixChB (30, type, val);}
	public void setMixChB_31 (String type, Object val) {setMixChB (31, type, val);}
	public void setMixChB_32 (String type, Object val) {setMixChB (32, type, val);}
	public void setMixChB_33 (String type, Object val) {setMixChB (33, type, val);}
	public void setMixChB_34 (String type, Object val) {setMixChB (34, type, val);}
	public void setMixChB_35 (String type, Object val) {setMixChB (35, type, val);}
	public void setMixChB_36 (String type, Object val) {setMixChB (36, type, val);}
	public void setMixChB_37 (String type, Object val) {setMixChB (37, type, val);}
	public void setMixChB_38 (String type, Object val) {setMixChB (38, type, val);}
	public void setMixChB_39 (String type, Object val) {setMixChB (39, type, val);}
	
	/**
	 * B counterpart of setMixChA: channel byte at offset 5 or 12, same bound vidChnMax.
	 */
	private void setMixChB (int ch, String type, Object v) {
		int val = ((Integer)v).intValue();
		val = DensiteByteParser.getNewIntVal(type, val, mix_bCh_HD[ch], 0, vidChnMax);
		
		if (val == Integer.MAX_VALUE) return;

		int pair = (int)(ch/2);
		int idxByte = (ch % 2) == 0 ? 5 : 12;
		
		audMixer_Bytes[pair][idxByte] = (byte)val;
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_CH_SEL_SRC_B_KEYS[ch]);
	}
	
	private byte [] getMixerSrcHardValue (int src, int ch) {
		int retSrc = 0;
		int retCH = ch;
		
		if (srcType == 1) {
			retSrc = src == 0 ? 0 : 1;
		} else  if (srcType == 2) {
			retSrc = src == 0 ? 0 : 1;
			
			if (src == 1 && ch > 7) retCH = ch - 8;
			if (src == 2 && ch < 8) retCH = ch + 8;
		} else if (srcType == 3) {
		  retSrc = owner.checkRange(src, 0, 2);
			
	    if (src != 0 && ch > 8) retCH = ch - 8;

		} else if (srcType == 4) {
			if (src == 0) retSrc = 0;
			else if (src == 1 || src == 2) retSrc = 1;
			else if (src > 2) retSrc = 2;
			
			if ((src == 1 || src == 3) && ch > 7) retCH = ch - 8;
			if (src == 2 && ch < 8) retCH = ch + 8;
		} else if (srcType == 5) {
			if (src > 1) retSrc = 2;
			
			if ((src == 1 || src == 2) && ch > 7) retCH = ch - 8;
			if (src == 3 && ch < 8) retCH = ch + 8;
		} else if (srcType == 6) {
			if (src > 2) retSrc = 2;
			else if (src > 0) retSrc = 1;
			
			if ((src == 1 || src == 3) && ch > 7) retCH = ch - 8;
			if ((src == 2 || src == 4) && ch < 8) retCH = ch + 8;
		}
		
		return new byte [] {(byte)retSrc, (byte)retCH};
	}
	
	/**
	 * A level handlers: they pass the request to channel n's level object instead of writing
	 * bytes. The byte is written in setAudioMixerLevelA when that object reports a value through
	 * setParameterValue.
	 */
	public void setMixLevelA_0 (String type, Object val) {mix_aLevelParameters[0].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_1 (String type, Object val) {mix_aLevelParameters[1].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_2 (String type, Object val) {mix_aLevelParameters[2].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_3 (String type, Object val) {mix_aLevelParameters[3].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_4 (String type, Object val) {mix_aLevelParameters[4].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_5 (String type, Object val) {mix_aLevelParameters[5].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_6 (String type, Object val) {mix_aLevelParameters[6].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_7 (String type, Object val) {mix_aLevelParameters[7].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_8 (String type, Object val) {mix_aLevelParameters[8].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_9 (String type, Object val) {mix_aLevelParameters[9].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_10 (String type, Object val) {mix_aLevelParameters[10].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_11 (String type, Object val) {mix_aLevelParameters[11].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_12 (String type, Object val) {mix_aLevelParameters[12].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_13 (String type, Object val) {mix_aLevelParameters[13].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_14 (String type, Object val) {mix_aLevelParameters[14].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_15 (String type, Object val) {mix_aLevelParameters[15].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_16 (String type, Object val) {mix_aLevelParameters[16].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_17 (String type, Object val) {mix_aLevelParameters[17].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_18 (String type, Object val) {mix_aLevelParameters[18].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_19 (String type, Object val) {mix_aLevelParameters[19].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_20 (String type, Object val) {mix_aLevelParameters[20].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_21 (String type, Object val) {mix_aLevelParameters[21].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_22 (String type, Object val) {mix_aLevelParameters[22].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_23 (String type, Object val) {mix_aLevelParameters[23].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_24 (String type, Object val) {mix_aLevelParameters[24].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_25 (String type, Object val) {mix_aLevelParameters[25].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_26 (String type, Object val) {mix_aLevelParameters[26].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_27 (String type, Object val) {mix_aLevelParameters[27].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_28 (String type, Object val) {mix_aLevelParameters[28].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_29 (String type, Object val) {mix_aLevelParameters[29].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_30 (String type, Object val) {mix_aLevelParameters[30].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_31 (String type, Object val) {mix_aLevelParameters[31].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_32 (String type, Object val) {mix_aLevelParameters[32].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_33 (String type, Object val) {mix_aLevelParameters[33].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_34 (String type, Object val) {mix_aLevelParameters[34].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_35 (String type, Object val) {mix_aLevelParameters[35].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_36 (String type, Object val) {mix_aLevelParameters[36].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_37 (String type, Object val) {mix_aLevelParameters[37].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_38 (String type, Object val) {mix_aLevelParameters[38].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelA_39 (String type, Object val) {mix_aLevelParameters[39].setParameterValue(type, ((Integer) val).intValue ());}
  
	/**
	 * Writes the value reported by the level object into A level byte 3 or 10, cut to a byte, and
	 * resends the record. Example: 200 is stored as -56 and read back as 200 by processAudioMixer.
	 */
	private void setAudioMixerLevelA (int ch, int val) {
    int pair = (int)(ch/2);
	  
		if ((ch % 2) == 0) audMixer_Bytes[pair][3] = (byte)val;
		else audMixer_Bytes[pair][10] = (byte)val;
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_LVL_SRC_A_KEYS[ch]);
	}
	
	/**
	 * B level handlers, following the same route through the B level objects and
	 * setAudioMixerLevelB.
	 */
	public void setMixLevelB_0 (String type, Object val) {mix_bLevelParameters[0].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_1 (String type, Object val) {mix_bLevelParameters[1].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_2 (String type, Object val) {mix_bLevelParameters[2].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_3 (String type, Object val) {mix_bLevelParameters[3].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_4 (String type, Object val) {mix_bLevelParameters[4].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_5 (String type, Object val) {mix_bLevelParameters[5].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_6 (String type, Object val) {mix_bLevelParameters[6].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_7 (String type, Object val) {mix_bLevelParameters[7].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_8 (String type, Object val) {mix_bLevelParameters[8].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_9 (String type, Object val) {mix_bLevelParameters[9].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_10 (String type, Object val) {mix_bLevelParameters[10].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_11 (String type, Object val) {mix_bLevelParameters[11].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_12 (String type, Object val) {mix_bLevelParameters[12].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_13 (String type, Object val) {mix_bLevelParameters[13].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_14 (String type, Object val) {mix_bLevelParameters[14].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_15 (String type, Object val) {mix_bLevelParameters[15].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_16 (String type, Object val) {mix_bLevelParameters[16].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_17 (String type, Object val) {mix_bLevelParameters[17].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_18 (String type, Object val) {mix_bLevelParameters[18].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_19 (String type, Object val) {mix_bLevelParameters[19].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_20 (String type, Object val) {mix_bLevelParameters[20].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_21 (String type, Object val) {mix_bLevelParameters[21].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_22 (String type, Object val) {mix_bLevelParameters[22].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_23 (String type, Object val) {mix_bLevelParameters[23].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_24 (String type, Object val) {mix_bLevelParameters[24].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_25 (String type, Object val) {mix_bLevelParameters[25].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_26 (String type, Object val) {mix_bLevelParameters[26].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_27 (String type, Object val) {mix_bLevelParameters[27].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_28 (String type, Object val) {mix_bLevelParameters[28].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_29 (String type, Object val) {mix_bLevelParameters[29].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_30 (String type, Object val) {mix_bLevelParameters[30].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_31 (String type, Object val) {mix_bLevelParameters[31].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_32 (String type, Object val) {mix_bLevelParameters[32].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_33 (String type, Object val) {mix_bLevelParameters[33].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_34 (String type, Object val) {mix_bLevelParameters[34].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_35 (String type, Object val) {mix_bLevelParameters[35].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_36 (String type, Object val) {mix_bLevelParameters[36].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_37 (String type, Object val) {mix_bLevelParameters[37].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_38 (String type, Object val) {mix_bLevelParameters[38].setParameterValue(type, ((Integer) val).intValue ());}
	public void setMixLevelB_39 (String type, Object val) {mix_bLevelParameters[39].setParameterValue(type, ((Integer) val).intValue ());}
	
	/**
	 * B counterpart of setAudioMixerLevelA, writing level byte 6 or 13.
	 */
	private void setAudioMixerLevelB (int ch, int val) {
    int pair = (int)(ch/2);
    
		if ((ch % 2) == 0) audMixer_Bytes[pair][6] = (byte)val;
		else audMixer_Bytes[pair][13] = (byte)val;
		
		sendAudMixerCommand (pair, AudioMixerConstants.AUD_LVL_SRC_B_KEYS[ch]);
	}
	
	/**
	 * Swap handlers 0 to 19, indexed by record, not by channel.
	 */
	public void setMixSwap_0 (String type, Object val) {setMixSwap (0, type, ((Integer) val).intValue ());}
	public void setMixSwap_1 (String type, Object val) {setMixSwap (1, type, ((Integer) val).intValue ());}
	public void setMixSwap_2 (String type, Object val) {setMixSwap (2, type, ((Integer) val).intValue ());}
	public void setMixSwap_3 (String type, Object val) {setMixSwap (3, type, ((Integer) val).intValue ());}
	public void setMixSwap_4 (String type, Object val) {setMixSwap (4, type, ((Integer) val).intValue ());}
	public void setMixSwap_5 (String type, Object val) {setMixSwap (5, type, ((Integer) val).intValue ());}
	public void setMixSwap_6 (String type, Object val) {setMixSwap (6, type, ((Integer) val).intValue ());}
	public void setMixSwap_7 (String type, Object val) {setMixSwap (7, type, ((Integer) val).intValue ());}
	public void setMixSwap_8 (String type, Object val) {setMixSwap (8, type, ((Integer) val).intValue ());}
	public void setMixSwap_9 (String type, Object val) {setMixSwap (9, type, ((Integer) val).intValue ());}
	public void setMixSwap_10 (String type, Object val) {setMixSwap (10, type, ((Integer) val).intValue ());}
	public void setMixSwap_11 (String type, Object val) {setMixSwap (11, type, ((Integer) val).intValue ());}
	public void setMixSwap_12 (String type, Object val) {setMixSwap (12, type, ((Integer) val).intValue ());}
	public void setMixSwap_13 (String type, Object val) {setMixSwap (13, type, ((Integer) val).intValue ());}
	public void setMixSwap_14 (String type, Object val) {setMixSwap (14, type, ((Integer) val).intValue ());}
	public void setMixSwap_15 (String type, Object val) {setMixSwap (15, type, ((Integer) val).intValue ());}
	public void setMixSwap_16 (String type, Object val) {setMixSwap (16, type, ((Integer) val).intValue ());}
	public void setMixSwap_17 (String type, Object val) {setMixSwap (17, type, ((Integer) val).intValue ());}
	public void setMixSwap_18 (String type, Object val) {setMixSwap (18, type, ((Integer) val).intValue ());}
	public void setMixSwap_19 (String type, Object val) {setMixSwap (19, type, ((Integer) val).intValue ());}
  
	/**
	 * Sets the swap state of record idx (bounds 0 to 1) and resends it. mix_Swap changes only when
	 * the card reports back.
	 */
	private void setMixSwap (int idx, String type, int val) {
		val = DensiteByteParser.getNewIntVal(type, val, mix_Swap[idx], 0, 0x01);
		
		if (val == Integer.MAX_VALUE) return;
		
		// insertBitInByte places the value at bit position 4 of the record's first control byte,
		// the same bit processAudioMixer reads.
		audMixer_Bytes[idx][0] = DensiteByteParser.insertBitInByte(audMixer_Bytes[idx][0], val, 4);
		
		sendAudMixerCommand (idx, IC_StringKeys.MIXER_SWAP_KEYS[idx]);
	}
	
  /**
   * Builds the outgoing message: two fixed header bytes, the record number within its bank, then
   * the 14 record bytes. Records 8 to 11 give 17 bytes with number 0 to 3. All other records give
   * 18 bytes with number 0 to 7 and a trailing bank flag, matching the layout processMessage
   * reads. Example: record 14 gives number 2 and flag 1.
   */
  private void sendAudMixerCommand (int pair, String key) {
  	byte [] msg;
  	
    // pairs 8 to 11 are the AES mixers
  	if (pair >= 8 && pair <= 11) {
  		// AES records use their own second header byte and carry no bank flag, so the length is 3
  		// + 14 = 17.
  		msg = new byte [17];
  		msg[0] = 0x10;
  		msg[1] = (byte)0x8D;
  		msg[2] = (byte)(pair-8);
  	} else {
  		msg = new byte [18];
  		msg[0] = 0x10;
  		msg[1] = (byte)0x8A;
  		msg[2] = (byte)(pair < 8 ? pair : pair - 12);
  		// Bank flag 0 for records 0 to 7 and 1 for records 12 to 19, so a report echoing this
  		// layout goes back into the same record.
  		msg[17] = (byte)(pair < 8 ? 0 : 1);
  	}
  	
  	// Copies the cached record as it stands after the caller's edit, including both halves.
  	for (int i = 0; i < 14; i++) msg[3+i] = audMixer_Bytes[pair][i];
  	
  	// Callers pass the key of the field they changed, and it is handed to the owner together with
  	// the message.
  	owner.sendMessageToCard(key, false, msg);
  }
	
}
