/*
 * Keeps a per-channel copy of the card's dynamics records and translates in both directions
 * between those records and keyed parameter values. Incoming records go through processMessage,
 * which decodes each byte into a value and puts any changed value into the caller's map. It then
 * may replay the record onto a paired channel or onto every channel sharing a group mode. Outgoing
 * changes arrive through setParam, which reflectively calls a per-channel setter. Each setter
 * patches one byte of the cached record and hands the whole record to the owner, or asks the card
 * for the record when none is cached yet. The owner has to be set before any record arrives, and
 * cleanUp ends the object's use.
 */
package com.briberia.densite.card.XVP3901.service;

import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class DynamicProcClass extends GenericToolClass implements GenericControlParameterListener {
	/**
	 * Callbacks into the object that owns this helper. isAllDataReady and the major-load window
	 * together decide whether an incoming record is replayed onto linked channels.
	 * setDynamicProcCommand carries every outgoing record or record request, with a command
	 * number, the bytes, the parameter key and whether a reply is wanted.
	 */
	public interface DynamicProcClassOwner {
		boolean isAllDataReady();
		void setStartDynamicALm(String confirmIdentifier);
		void setDynamicProcCommand(int cmdIdentifier, byte[] message, String confirmIdentifier, boolean requestNeeded);
	}

	private static final Logger log = Logger.getLogger(DynamicProcClass.class);
	/**
	 * Window in milliseconds after initMajorLoad during which records count as part of a bulk
	 * load. Inside the window no replay to linked channels happens, and a channel entering group
	 * mode 2 or 3 simply becomes that group's master. The field is static and not final, so
	 * changing it affects every instance.
	 */
	static int GAP_LOAD_TIME = 3000;

	/**
	 * Maps a parameter ID to the handler that setParam invokes with (type, val). setParam casts
	 * each value to java.lang.reflect.Method, so only Method objects may be stored here. The
	 * constructor fills it, and setParam locks on it while looking up and invoking.
	 */
	HashMap serviceCommands = new HashMap();

	/**
	 * Last record received or patched for each channel, stored in the layout processMessage
	 * decodes: [0] channel, [1] mode in bits 0-1 and bypass in bit 7, [2] limiter threshold, [3]
	 * attack, [4] release, [5] compressor threshold, [6] compressor ratio, [7] expander threshold,
	 * [8] expander ratio, [9] gain. A null entry means the record is unknown, and
	 * setDynaProcChannel then requests it instead of sending.
	 */
	private byte[][] dynaProcBytes;
	/**
	 * Decoded per-channel values used for change detection. processMessage only writes an entry to
	 * the map when the new value differs from the stored one. The setters read these as the
	 * current value and rebuild byte [1] from mode and bypass.
	 */
	private int[] dynaProcMode;
	private int[] dynaProcBypass;
	private int[] dynaProcCompAttackTime;
	private int[] dynaProcCompRelTime;
	private int[] dynaProcCompRatio;
	private int[] dynaProcExpRatio;
	/**
	 * One parameter object per channel for each threshold and the gain. processMessage asks them
	 * to translate raw values, and they report user changes back through setParameterValue(source,
	 * val) because this object is their listener.
	 */
	private GenericControlParameterClass[] dynaProcLimiterTh;
	private GenericControlParameterClass[] dynaProcCompTh;
	private GenericControlParameterClass[] dynaProcExpTh;
	private GenericControlParameterClass[] dynaProcDynaGain;
	/**
	 * Channel index whose settings other channels copy when they join group mode 2
	 * (idxMasterGroup1) or mode 3 (idxMasterGroup2), or -1 when that group has no master.
	 */
	private int idxMasterGroup1 = -1;
	private int idxMasterGroup2 = -1;
	/**
	 * Time of the last initMajorLoad call in milliseconds. A value of 0 gives a huge gap, so
	 * before the first call every record counts as outside the load window.
	 */
	private long lastMajorLoadTime;
	private int numberOfChannels;
	/**
	 * When this is in the range 210 to 899, attack and release times go through the conversion
	 * tables with 7 service steps (0..6). Outside that range they use the raw 2-bit value (0..3)
	 * both ways.
	 */
	public int sVersion;
	
	// index mappings between hardware (H) and service (S) values of attack/release times
	int [] ATTACK_CONVERSION_H_S =
		{0,2,4,6,1,3,5};
	/**
	 * Inverse of ATTACK_CONVERSION_H_S, used when sending. For example, service step 3 becomes
	 * hardware 5, and on receipt ATTACK_CONVERSION_H_S[5] gives back 3. The two tables must stay
	 * exact inverses of each other, or a value sent to the card would come back as a different
	 * step.
	 */
	int [] ATTACK_CONVERSION_S_H =
		{0,4,1,5,2,6,3};
	/**
	 * Has 8 hardware entries against 7 service steps. Hardware value 4 has no service step and
	 * maps to -1, and processMessage then reports it as 0. REL_CONVERSION_S_H never produces 4:
	 * for example, step 4 is sent as 2, and REL_CONVERSION_H_S[2] is 4 again.
	 */
	int [] REL_CONVERSION_H_S =
		{0,2,4,6,-1,1,3,5};
	int [] REL_CONVERSION_S_H =
		{0,5,1,6,2,7,3};
	
	/**
	 * Set once by the constructor and cleared by cleanUp. Every path that sends, requests or
	 * checks readiness goes through it.
	 */
	DynamicProcClassOwner owner;

	/**
	 * Sizes every per-channel array to numberOfChannels and registers one handler key per channel
	 * and parameter. The per-channel setter methods exist only for indices 0 to 31, so the key
	 * arrays in IC_StringKeys and these methods must cover every index below numberOfChannels.
	 */
	DynamicProcClass(DynamicProcClassOwner owner, int numberOfChannels) {
		super();
		this.owner = owner;
		this.numberOfChannels = numberOfChannels;
		dynaProcBytes = new byte[numberOfChannels][];
		dynaProcMode = new int[numberOfChannels];
		dynaProcBypass = new int[numberOfChannels];
		dynaProcCompAttackTime = new int[numberOfChannels];
		dynaProcCompRelTime = new int[numberOfChannels];
		dynaProcCompRatio = new int[numberOfChannels];
		dynaProcExpRatio = new int[numberOfChannels];

		// -1 is never a decoded value, so the first record for any channel always differs and
		// reports every field to the map.
		Arrays.fill(dynaProcMode, -1);
		Arrays.fill(dynaProcBypass, -1);
		Arrays.fill(dynaProcCompAttackTime, -1);
		Arrays.fill(dynaProcCompRelTime, -1);
		Arrays.fill(dynaProcCompRatio, -1);
		Arrays.fill(dynaProcExpRatio, -1);

		dynaProcLimiterTh = new GenericControlParameterClass[numberOfChannels];
		dynaProcCompTh = new GenericControlParameterClass[numberOfChannels];
		dynaProcExpTh = new GenericControlParameterClass[numberOfChannels];
		dynaProcDynaGain = new GenericControlParameterClass[numberOfChannels];
		// Any exception during registration is caught here without logging, and the registrations
		// that would have followed it are then skipped.
		try {
			// Every setter takes (String type, Object val), so one signature serves all handlers,
			// including the two alarm handlers below.
			Class[] paramFileTypes = { Class.forName("java.lang.String") , Class.forName("java.lang.Object") };
			for (int i = 0; i < numberOfChannels; i++) {
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_MODE[i], "setDynProcMode_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_BYPASS[i], "setDynProcBypass_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[i], "setDynProcLimiterTh_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[i], "setDynProcCompAttackTime_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[i], "setDynProcCompReleaseTime_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[i], "setDynProcCompTh_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[i], "setDynProcCompRatio_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[i], "setDynProcExpTh_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[i], "setDynProcExpRatio_" + (i), paramFileTypes);
				registerHandler2(serviceCommands, IC_StringKeys.AUD_DYN_PROC_GAIN[i], "setDynProcGain_"+(i), paramFileTypes);
			}
			// Two channel-independent keys: each maps to a handler that forwards a fixed key to
			// the owner.
			registerHandler2(serviceCommands, "dDynamicAlmEnabled", "setStartDynamicALm", paramFileTypes);
			registerHandler2(serviceCommands,"dDynamicAlmEnabled2","setStartDynamicALm2", paramFileTypes);
		} catch (Exception ex) {
		}

		// Each parameter object gets this object as its listener, so later changes come back
		// through setParameterValue(source, val). That method finds the channel by identity, which
		// is why every channel needs its own instance.
		for (int i = 0; i < numberOfChannels; i++) {
			dynaProcLimiterTh[i] = new GenericControlParameterClass(0, 20, 4);
			dynaProcLimiterTh[i].setListener(this);
			dynaProcCompTh[i] = new GenericControlParameterClass(0, 60, 5);
			dynaProcCompTh[i].setListener(this);
			dynaProcExpTh[i] = new GenericControlParameterClass(0, 40,5);
			dynaProcExpTh[i].setListener(this);
			dynaProcDynaGain[i] = new GenericControlParameterClass(0, 24, 4);
			dynaProcDynaGain[i].setListener(this);
		}
	}

	void processCommand(Object paramID, String type, Object val) {
		
	}

	/**
	 * Detaches the listener from every parameter object and drops all references so nothing calls
	 * back into this instance. It also nulls the owner, so it has to be the last call: later
	 * messages or setters reach owner methods.
	 */
	void cleanUp() {
		owner = null;
		for (int i = 0; i < numberOfChannels; i++) {
			dynaProcLimiterTh[i].setListener(null);
			dynaProcLimiterTh[i] = null;
			dynaProcCompTh[i].setListener(null);
			dynaProcCompTh[i] = null;
			dynaProcExpTh[i].setListener(null);
			dynaProcExpTh[i] = null;
			dynaProcDynaGain[i].setListener(null);
			dynaProcDynaGain[i] = null;
		}
	}

	/**
	 * Decodes one record, caches it, reports changed values into exMap, then may replay settings
	 * to linked channels. Only when cardMessage is true and the replay conditions hold can it
	 * recurse into itself with cardMessage false. A recursive call decodes and caches but never
	 * replays again, so the recursion depth stays at two. The method returns true even when it
	 * ignores the record.
	 */
	public boolean processMessage(byte[] message, Map exMap, boolean cardMessage) {
		int val;

		// The byte is signed, so channel values of 128 and above read as negative and fail the >=
		// 0 test just like indexes past the channel count. Such records are ignored completely.
		if (message[0] >= 0 && message[0] < numberOfChannels) {
			// Measured before any field is decoded, so every branch below uses the same gap.
			long timeGap = System.currentTimeMillis() - lastMajorLoadTime;
			// Stores the caller's array itself. Later steps that change message[0] or copy bytes
			// into it therefore also change what is cached for this channel.
			dynaProcBytes[message[0]] = message;
			boolean modeModified = false;

			// Only the low two bits carry the mode, so 0x83 decodes as mode 3 with bypass set.
			// Along with the keyed value, the RCP-style mode key is also updated through
			// rcp200_updateDynaProcMode.
			val = message[1] & 0x03;
			if (dynaProcMode[message[0]] != val) {
				dynaProcMode[message[0]] = val;
				modeModified = true;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_MODE[message[0]], ServiceConstants.IntegerParams[val]);
				rcp200_updateDynaProcMode(message[0], exMap);
				// During a bulk load or before the owner has all data, the latest channel seen
				// entering mode 2 or 3 becomes that group's master. The copy-from-master logic
				// further down never runs in that case.
				if (!owner.isAllDataReady() || timeGap < GAP_LOAD_TIME) {
					if (val == 0x02)
						idxMasterGroup1 = message[0];
					else if (val == 0x03)
						idxMasterGroup2 = message[0];
				}
			}
			// Bit 7 alone decides bypass. For example, 0x80 gives 1 and 0x03 gives 0.
			val = ((message[1] & 0x80) == 0) ? 0 : 1;
			if (dynaProcBypass[message[0]] != val) {
				dynaProcBypass[message[0]] = val;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// The card stores the limiter threshold inverted against 20, so a raw byte of 15 is
			// handed to the parameter object as 5. A result of Integer.MAX_VALUE means no value is
			// reported. Unlike the fields kept in int arrays, this one is written whenever a
			// usable value comes back, changed or not.
			val = dynaProcLimiterTh[message[0]].getParameterValue(20 - message[2]);
			if(val!=Integer.MAX_VALUE)
			exMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[message[0]], ServiceConstants.IntegerParams[val]);
			
			// For the table range the byte is indexed into the 7-entry table after checkRange with
			// bounds 0 and 6. For example, hardware 4 reports service step 1. Outside the range
			// the low two bits are taken as they are.
			if (sVersion >= 210 && sVersion < 900)
				val = ATTACK_CONVERSION_H_S[
				    MTDensiteService_102.checkRange(message[3], 0, 6)];
			else val = message[3] & 0x03;
			if (dynaProcCompAttackTime[message[0]] != val) {
				dynaProcCompAttackTime[message[0]] = val;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// Same scheme as attack, but the table has 8 entries, so checkRange uses bounds 0 and
			// 7.
			if (sVersion >= 210 && sVersion < 900){
				val = REL_CONVERSION_H_S[
				    MTDensiteService_102.checkRange(message[4], 0, 7)];
				// Hardware value 4 has no service step. Mapping it to 0 keeps -1 out of the
				// IntegerParams lookup and the change cache, where it would be an invalid index or
				// read as 'unknown'.
				if (val == -1) val = 0;
			}
			else val = message[4] & 0x03;
			if (dynaProcCompRelTime[message[0]] != val) {
				dynaProcCompRelTime[message[0]] = val;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// Inverted against 60 just like the limiter is against 20. For example, raw 35 gives
			// 25 before the parameter object converts it.
			val=MTDensiteService_102.checkRange(60-message[5],0,60);
			val = dynaProcCompTh[message[0]].getParameterValue(val);
			if(val!=Integer.MAX_VALUE){
				exMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// Both ratio bytes are used directly after checkRange with bounds 0 and 8, which is
			// the same span the ratio setters accept.
			val=MTDensiteService_102.checkRange(message[6],0,8);
			if (dynaProcCompRatio[message[0]] != val) {
				dynaProcCompRatio[message[0]] = val;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// Inverted against 80, while setParameterValue writes it back as 80 - val. The two
			// must use the same constant for a value to survive a round trip.
			val=MTDensiteService_102.checkRange(80-message[7],0,80);
			val = dynaProcExpTh[message[0]].getParameterValue(val);
			if(val!=Integer.MAX_VALUE){
				exMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[message[0]], ServiceConstants.IntegerParams[val]);
			}
			val=MTDensiteService_102.checkRange(message[8],0,8);
			if (dynaProcExpRatio[message[0]] != val) {
				dynaProcExpRatio[message[0]] = val;
				exMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[message[0]], ServiceConstants.IntegerParams[val]);
			}
			// Gain is not inverted. Besides the Integer.MAX_VALUE check, negative results are also
			// skipped here, so only non-negative values reach IntegerParams.
			val = dynaProcDynaGain[message[0]].getParameterValue(message[9]);
			if(val!=Integer.MAX_VALUE && val>=0){
				exMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN[message[0]], ServiceConstants.IntegerParams[val]);
			}

			// Added on every accepted record, including the recursive replays, whether or not any
			// field changed.
			exMap.put("dAudioLimiterUpdate", ServiceConstants.IntegerParams[1]);
			// Replay happens only for records that came from the card, once the owner has all data
			// and more than GAP_LOAD_TIME ms have passed since the last major load. A gap of
			// exactly GAP_LOAD_TIME counts neither as inside the load window above nor as after it
			// here.
			if (cardMessage && owner.isAllDataReady() && timeGap > GAP_LOAD_TIME) {
			// Pairs are 0/1, 2/3 and so on, with the partner found by flipping the lowest bit. For
			// example, channel 5 pairs with 4. A mode 0 channel passes its record on only when its
			// partner is in mode 1.
			if (dynaProcMode[message[0]] == 0) {
					int otherIndex = (message[0] % 2 == 0) ? message[0] + 1 : message[0] - 1;
					if (dynaProcMode[otherIndex] == 1) {
						// The same array is then decoded as the partner's record. After this both
						// channels' cache entries point to one array, whose byte [0] now holds the
						// partner index.
						message[0] = (byte) otherIndex;
						processMessage(message, exMap, false);
					}
					checkForGrpIndex();

				} else if (dynaProcMode[message[0]] == 1) {
					// A mode 1 channel always passes its record to its partner, including the mode
					// bits. The partner then reports mode 1 as well.
					int otherIndex = (message[0] % 2 == 0) ? message[0] + 1 : message[0] - 1;
					message[0] = (byte) otherIndex;
					processMessage(message, exMap, false);
					checkForGrpIndex();

				} else if (dynaProcMode[message[0]] == 0x02) {
					// This branch runs when a channel has just switched into group mode 2.
					if (modeModified) {
						int otherIndex = (message[0] % 2 == 0) ? message[0] + 1 : message[0] - 1;
						if (dynaProcMode[otherIndex] == 1) {
							// A partner left in mode 1 would keep mirroring this channel. Its
							// cached mode bits are cleared to mode 0 and the record is decoded
							// again, so the map reports the partner as unlinked. Nothing is sent
							// to the card from here.
							dynaProcBytes[otherIndex][1] = (byte) (dynaProcBytes[otherIndex][1] & 0xFC);
							processMessage(dynaProcBytes[otherIndex], exMap, false);
						}
						// The first channel to join becomes the group master. Later joiners take
						// the master's bytes 1 onward, which overwrites the record that just
						// arrived, and are decoded again so the map shows the group's settings.
						if (idxMasterGroup1 == -1)
							idxMasterGroup1 = message[0];
						else {
							// At this point the destination is the incoming message array itself,
							// because it was cached above. The master's record must be at least as
							// long as the message.
							System.arraycopy(dynaProcBytes[idxMasterGroup1], 1, dynaProcBytes[message[0]], 1, message.length - 1);
							processMessage(dynaProcBytes[message[0]], exMap, false);
						}
						// The channel may have just left mode 3. If it was group 2's master, that
						// master index is cleared here.
						checkForGrp2Index();

					} else {
						// An existing member changed a setting, so a copy of the record,
						// renumbered for each channel, is decoded for every channel currently in
						// mode 2, the sender included. Each copy becomes that channel's cached
						// record.
						for (int i = 0; i < numberOfChannels; i++) {
							if (dynaProcMode[i] == 0x02) {
								byte[] copy = new byte[message.length];
								System.arraycopy(message, 0, copy, 0, message.length);
								copy[0] = (byte) i;
								processMessage(copy, exMap, false);

							}
						}
					}
				} else if (dynaProcMode[message[0]] == 0x03) {
					// Mirror of the mode 2 branch for group mode 3, with idxMasterGroup2 as its
					// master.
					if (modeModified) {
						int otherIndex = (message[0] % 2 == 0) ? message[0] + 1 : message[0] - 1;
						if (dynaProcMode[otherIndex] == 1) {
							dynaProcBytes[otherIndex][1] = (byte) (dynaProcBytes[otherIndex][1] & 0xFC);
							processMessage(dynaProcBytes[otherIndex], exMap, false);
						}
						if (idxMasterGroup2 == -1)
							idxMasterGroup2 = message[0];
						else {
							System.arraycopy(dynaProcBytes[idxMasterGroup2], 1, dynaProcBytes[message[0]], 1, message.length - 1);
							processMessage(dynaProcBytes[message[0]], exMap, false);
						}
							// Checks the other group, because the channel may have left mode 2.
							checkForGrp1Index();
					} else {
						for (int i = 0; i < numberOfChannels; i++) {
							if (dynaProcMode[i] == 0x03) {
								byte[] copy = new byte[message.length];
								System.arraycopy(message, 0, copy, 0, message.length);
								copy[0] = (byte) i;
								processMessage(copy, exMap, false);
							}
						}
					}
				}
				// If a group has no master, the highest-numbered channel in that mode becomes
				// master, because the loop keeps overwriting. For example, with channels 1 and 4
				// in mode 2, channel 4 wins.
				if (idxMasterGroup1 == -1) {
					for (int i = 0; i < numberOfChannels; i++) {
						if (dynaProcMode[i] == 2) {
							idxMasterGroup1 = i;
						}
					}
				}
				if (idxMasterGroup2 == -1) {
					for (int i = 0; i < numberOfChannels; i++) {
						if (dynaProcMode[i] == 3) {
							idxMasterGroup2 = i;
						}
					}
				}
			}
		}
		return true;
	}
	/**
	 * Runs after a pair-mode record, because the channel may have left either group.
	 */
	private void checkForGrpIndex(){
		checkForGrp1Index();
		checkForGrp2Index();
	}
	/**
	 * Keeps idxMasterGroup1 only while that channel is still in mode 2, and otherwise resets it to
	 * -1 so a new master can be chosen. checkForGrp2Index does the same for mode 3 and
	 * idxMasterGroup2.
	 */
	private void checkForGrp1Index(){
		for (int i = 0; i < numberOfChannels; i++) {
			if (dynaProcMode[i] == 2 && idxMasterGroup1 == i)
				return;
		}
		idxMasterGroup1 = -1;
	}
	private void checkForGrp2Index(){
		for (int i = 0; i < numberOfChannels; i++) {
			if (dynaProcMode[i] == 3 && idxMasterGroup2 == i)
				return;
		}
		idxMasterGroup2 = -1;
	}

	/**
	 * Opens the GAP_LOAD_TIME window. Records arriving inside it are decoded and cached but not
	 * replayed to linked channels.
	 */
	public void initMajorLoad() {
		lastMajorLoadTime = System.currentTimeMillis();
	}

	// set Commands

	public void setDynProcMode_0(String type, Object val) {
		// Each numbered wrapper only fixes the channel index, so the constructor can register one
		// method name per channel and key. The other wrapper families in this class follow the
		// same pattern.
		setDynProcMode(0, type, val);
	}

	public void setDynProcMode_1(String type, Object val) {
		setDynProcMode(1, type, val);
	}

	public void setDynProcMode_2(String type, Object val) {
		setDynProcMode(2, type, val);
	}

	public void setDynProcMode_3(String type, Object val) {
		setDynProcMode(3, type, val);
	}

	public void setDynProcMode_4(String type, Object val) {
		setDynProcMode(4, type, val);
	}

	public void setDynProcMode_5(String type, Object val) {
		setDynProcMode(5, type, val);
	}

	public void setDynProcMode_6(String type, Object val) {
		setDynProcMode(6, type, val);
	}

	public void setDynProcMode_7(String type, Object val) {
		setDynProcMode(7, type, val);
	}

	public void setDynProcMode_8(String type, Object val) {
		setDynProcMode(8, type, val);
	}

	public void setDynProcMode_9(String type, Object val) {
		setDynProcMode(9, type, val);
	}

	public void setDynProcMode_10(String type, Object val) {
		setDynProcMode(10, type, val);

	}

	public void setDynProcMode_11(String type, Object val) {
		setDynProcMode(11, type, val);
	}

	public void setDynProcMode_12(String type, Object val) {
		setDynProcMode(12, type, val);
	}

	public void setDynProcMode_13(String type, Object val) {
		setDynProcMode(13, type, val);
	}

	public void setDynProcMode_14(String type, Object val) {
		setDynProcMode(14, type, val);
	}

	public void setDynProcMode_15(String type, Object val) {
		setDynProcMode(15, type, val);
	}

	public void setDynProcMode_16(String type, Object val) {
		setDynProcMode(16, type, val);
	}

	public void setDynProcMode_17(String type, Object val) {
		setDynProcMode(17, type, val);
	}

	public void setDynProcMode_18(String type, Object val) {
		setDynProcMode(18, type, val);
	}

	public void setDynProcMode_19(String type, Object val) {
		setDynProcMode(19, type, val);
	}

	public void setDynProcMode_20(String type, Object val) {
		setDynProcMode(20, type, val);
	}

	public void setDynProcMode_21(String type, Object val) {
		setDynProcMode(21, type, val);
	}

	public void setDynProcMode_22(String type, Object val) {
		setDynProcMode(22, type, val);
	}

	public void setDynProcMode_23(String type, Object val) {
		setDynProcMode(23, type, val);
	}

	public void setDynProcMode_24(String type, Object val) {
		setDynProcMode(24, type, val);
	}

	public void setDynProcMode_25(String type, Object val) {
		setDynProcMode(25, type, val);
	}

	public void setDynProcMode_26(String type, Object val) {
		setDynProcMode(26, type, val);
	}

	public void setDynProcMode_27(String type, Object val) {
		setDynProcMode(27, type, val);
	}

	public void setDynProcMode_28(String type, Object val) {
		setDynProcMode(28, type, val);
	}

	public void setDynProcMode_29(String type, Object val) {
		setDynProcMode(29, type, val);
	}

	public void setDynProcMode_30(String type, Object val) {
		setDynProcMode(30, type, val);
	}

	public void setDynProcMode_31(String type, Object val) {
		setDynProcMode(31, type, val);
	}

	/**
	 * getNewIntVal produces the new mode from the request type, the given value and the current
	 * mode within 0..3. A result of Integer.MAX_VALUE means nothing is applied.
	 */
	private void setDynProcMode(int ch, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcMode[ch], 0, 3);
		if (v == Integer.MAX_VALUE)
			return;
		// Rebuilds byte [1] from the stored bypass and the new mode. When no record is cached,
		// bypass may still be -1, but that byte is then thrown away and the record is requested
		// instead.
		setDynaProcChannel(ch, 1, (byte) (dynaProcBypass[ch] << 7 | v), IC_StringKeys.AUD_DYN_PROC_MODE[ch]);
	}

	public void setDynProcBypass_0(String type, Object val) {
		setDynProcBypass(0, type, val);
	}

	public void setDynProcBypass_1(String type, Object val) {
		setDynProcBypass(1, type, val);
	}

	public void setDynProcBypass_2(String type, Object val) {
		setDynProcBypass(2, type, val);
	}

	public void setDynProcBypass_3(String type, Object val) {
		setDynProcBypass(3, type, val);
	}

	public void setDynProcBypass_4(String type, Object val) {
		setDynProcBypass(4, type, val);
	}

	public void setDynProcBypass_5(String type, Object val) {
		setDynProcBypass(5, type, val);
	}

	public void setDynProcBypass_6(String type, Object val) {
		setDynProcBypass(6, type, val);
	}

	public void setDynProcBypass_7(String type, Object val) {
		setDynProcBypass(7, type, val);
	}

	public void setDynProcBypass_8(String type, Object val) {
		setDynProcBypass(8, type, val);
	}

	public void setDynProcBypass_9(String type, Object val) {
		setDynProcBypass(9, type, val);
	}

	public void setDynProcBypass_10(String type, Object val) {
		setDynProcBypass(10, type, val);
	}

	public void setDynProcBypass_11(String type, Object val) {
		setDynProcBypass(11, type, val);
	}

	public void setDynProcBypass_12(String type, Object val) {
		setDynProcBypass(12, type, val);
	}

	public void setDynProcBypass_13(String type, Object val) {
		setDynProcBypass(13, type, val);
	}

	public void setDynProcBypass_14(String type, Object val) {
		setDynProcBypass(14, type, val);
	}

	public void setDynProcBypass_15(String type, Object val) {
		setDynProcBypass(15, type, val);
	}

	public void setDynProcBypass_16(String type, Object val) {
		setDynProcBypass(16, type, val);
	}

	public void setDynProcBypass_17(String type, Object val) {
		setDynProcBypass(17, type, val);
	}

	public void setDynProcBypass_18(String type, Object val) {
		setDynProcBypass(18, type, val);
	}

	public void setDynProcBypass_19(String type, Object val) {
		setDynProcBypass(19, type, val);
	}

	public void setDynProcBypass_20(String type, Object val) {
		setDynProcBypass(20, type, val);
	}

	public void setDynProcBypass_21(String type, Object val) {
		setDynProcBypass(21, type, val);
	}

	public void setDynProcBypass_22(String type, Object val) {
		setDynProcBypass(22, type, val);
	}

	public void setDynProcBypass_23(String type, Object val) {
		setDynProcBypass(23, type, val);
	}

	public void setDynProcBypass_24(String type, Object val) {
		setDynProcBypass(24, type, val);
	}

	public void setDynProcBypass_25(String type, Object val) {
		setDynProcBypass(25, type, val);
	}

	public void setDynProcBypass_26(String type, Object val) {
		setDynProcBypass(26, type, val);
	}

	public void setDynProcBypass_27(String type, Object val) {
		setDynProcBypass(27, type, val);
	}

	public void setDynProcBypass_28(String type, Object val) {
		setDynProcBypass(28, type, val);
	}

	public void setDynProcBypass_29(String type, Object val) {
		setDynProcBypass(29, type, val);
	}

	public void setDynProcBypass_30(String type, Object val) {
		setDynProcBypass(30, type, val);
	}

	public void setDynProcBypass_31(String type, Object val) {
		setDynProcBypass(31, type, val);
	}

	private void setDynProcBypass(int ch, String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcBypass[ch], 0, 1);
		if (v == Integer.MAX_VALUE)
			return;
		// Bypass goes to bit 7 and the stored mode is kept in bits 0-1. For example, bypass 1 with
		// mode 2 gives 0x82.
		setDynaProcChannel(ch, 1, (byte) (v << 7 | dynaProcMode[ch]), IC_StringKeys.AUD_DYN_PROC_BYPASS[ch]);
	}

	public void setDynProcLimiterTh_0(String type, Object val) {
		// Threshold and gain changes go to the channel's parameter object. If it then notifies its
		// listener, setParameterValue(source, val) writes the byte.
		dynaProcLimiterTh[0].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_1(String type, Object val) {
		dynaProcLimiterTh[1].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_2(String type, Object val) {
		dynaProcLimiterTh[2].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_3(String type, Object val) {
		dynaProcLimiterTh[3].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_4(String type, Object val) {
		dynaProcLimiterTh[4].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_5(String type, Object val) {
		dynaProcLimiterTh[5].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_6(String type, Object val) {
		dynaProcLimiterTh[6].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_7(String type, Object val) {
		dynaProcLimiterTh[7].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_8(String type, Object val) {
		dynaProcLimiterTh[8].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_9(String type, Object val) {
		dynaProcLimiterTh[9].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_10(String type, Object val) {
		dynaProcLimiterTh[10].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_11(String type, Object val) {
		dynaProcLimiterTh[11].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_12(String type, Object val) {
		dynaProcLimiterTh[12].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_13(String type, Object val) {
		dynaProcLimiterTh[13].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_14(String type, Object val) {
		dynaProcLimiterTh[14].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_15(String type, Object val) {
		dynaProcLimiterTh[15].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_16(String type, Object val) {
		dynaProcLimiterTh[16].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_17(String type, Object val) {
		dynaProcLimiterTh[17].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_18(String type, Object val) {
		dynaProcLimiterTh[18].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_19(String type, Object val) {
		dynaProcLimiterTh[19].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_20(String type, Object val) {
		dynaProcLimiterTh[20].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_21(String type, Object val) {
		dynaProcLimiterTh[21].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_22(String type, Object val) {
		dynaProcLimiterTh[22].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_23(String type, Object val) {
		dynaProcLimiterTh[23].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_24(String type, Object val) {
		dynaProcLimiterTh[24].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_25(String type, Object val) {
		dynaProcLimiterTh[25].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_26(String type, Object val) {
		dynaProcLimiterTh[26].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_27(String type, Object val) {
		dynaProcLimiterTh[27].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_28(String type, Object val) {
		dynaProcLimiterTh[28].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_29(String type, Object val) {
		dynaProcLimiterTh[29].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_30(String type, Object val) {
		dynaProcLimiterTh[30].setParameterValue(type, (Integer) val);
	}

	public void setDynProcLimiterTh_31(String type, Object val) {
		dynaProcLimiterTh[31].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompAttackTime_0(String type, Object val) {
		setDynProcCompAttackTime(0, type, val);
	}

	public void setDynProcCompAttackTime_1(String type, Object val) {
		setDynProcCompAttackTime(1, type, val);
	}

	public void setDynProcCompAttackTime_2(String type, Object val) {
		setDynProcCompAttackTime(2, type, val);
	}

	public void setDynProcCompAttackTime_3(String type, Object val) {
		setDynProcCompAttackTime(3, type, val);
	}

	public void setDynProcCompAttackTime_4(String type, Object val) {
		setDynProcCompAttackTime(4, type, val);
	}

	public void setDynProcCompAttackTime_5(String type, Object val) {
		setDynProcCompAttackTime(5, type, val);
	}

	public void setDynProcCompAttackTime_6(String type, Object val) {
		setDynProcCompAttackTime(6, type, val);
	}

	public void setDynProcCompAttackTime_7(String type, Object val) {
		setDynProcCompAttackTime(7, type, val);
	}

	public void setDynProcCompAttackTime_8(String type, Object val) {
		setDynProcCompAttackTime(8, type, val);
	}

	public void setDynProcCompAttackTime_9(String type, Object val) {
		setDynProcCompAttackTime(9, type, val);
	}

	public void setDynProcCompAttackTime_10(String type, Object val) {
		setDynProcCompAttackTime(10, type, val);
	}

	public void setDynProcCompAttackTime_11(String type, Object val) {
		setDynProcCompAttackTime(11, type, val);
	}

	public void setDynProcCompAttackTime_12(String type, Object val) {
		setDynProcCompAttackTime(12, type, val);
	}

	public void setDynProcCompAttackTime_13(String type, Object val) {
		setDynProcCompAttackTime(13, type, val);
	}

	public void setDynProcCompAttackTime_14(String type, Object val) {
		setDynProcCompAttackTime(14, type, val);
	}

	public void setDynProcCompAttackTime_15(String type, Object val) {
		setDynProcCompAttackTime(15, type, val);
	}

	public void setDynProcCompAttackTime_16(String type, Object val) {
		setDynProcCompAttackTime(16, type, val);
	}

	public void setDynProcCompAttackTime_17(String type, Object val) {
		setDynProcCompAttackTime(17, type, val);
	}

	public void setDynProcCompAttackTime_18(String type, Object val) {
		setDynProcCompAttackTime(18, type, val);
	}

	public void setDynProcCompAttackTime_19(String type, Object val) {
		setDynProcCompAttackTime(19, type, val);
	}

	public void setDynProcCompAttackTime_20(String type, Object val) {
		setDynProcCompAttackTime(20, type, val);
	}

	public void setDynProcCompAttackTime_21(String type, Object val) {
		setDynProcCompAttackTime(21, type, val);
	}

	public void setDynProcCompAttackTime_22(String type, Object val) {
		setDynProcCompAttackTime(22, type, val);
	}

	public void setDynProcCompAttackTime_23(String type, Object val) {
		setDynProcCompAttackTime(23, type, val);
	}

	public void setDynProcCompAttackTime_24(String type, Object val) {
		setDynProcCompAttackTime(24, type, val);
	}

	public void setDynProcCompAttackTime_25(String type, Object val) {
		setDynProcCompAttackTime(25, type, val);
	}

	public void setDynProcCompAttackTime_26(String type, Object val) {
		setDynProcCompAttackTime(26, type, val);
	}

	public void setDynProcCompAttackTime_27(String type, Object val) {
		setDynProcCompAttackTime(27, type, val);
	}

	public void setDynProcCompAttackTime_28(String type, Object val) {
		setDynProcCompAttackTime(28, type, val);
	}

	public void setDynProcCompAttackTime_29(String type, Object val) {
		setDynProcCompAttackTime(29, type, val);
	}

	public void setDynProcCompAttackTime_30(String type, Object val) {
		setDynProcCompAttackTime(30, type, val);
	}

	public void setDynProcCompAttackTime_31(String type, Object val) {
		setDynProcCompAttackTime(31, type, val);
	}

	private void setDynProcCompAttackTime(int ch, String type, Object val) {
		// The allowed range depends on the firmware check: 0..6 for the table range, otherwise
		// 0..3.
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcCompAttackTime[ch], 0, 
				(sVersion >= 210 && sVersion < 900)?6:3);
		if (v == Integer.MAX_VALUE)
			return;
		// Converts the service step to the hardware value. For example, step 1 is sent as 4.
		if (sVersion >= 210 && sVersion < 900)
			v = ATTACK_CONVERSION_S_H[v];
		setDynaProcChannel(ch, 3, (byte) v, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch]);
	}

	public void setDynProcCompReleaseTime_0(String type, Object val) {
		setDynProcCompReleaseTime(0, type, val);
	}

	public void setDynProcCompReleaseTime_1(String type, Object val) {
		setDynProcCompReleaseTime(1, type, val);
	}

	public void setDynProcCompReleaseTime_2(String type, Object val) {
		setDynProcCompReleaseTime(2, type, val);
	}

	public void setDynProcCompReleaseTime_3(String type, Object val) {
		setDynProcCompReleaseTime(3, type, val);
	}

	public void setDynProcCompReleaseTime_4(String type, Object val) {
		setDynProcCompReleaseTime(4, type, val);
	}

	public void setDynProcCompReleaseTime_5(String type, Object val) {
		setDynProcCompReleaseTime(5, type, val);
	}

	public void setDynProcCompReleaseTime_6(String type, Object val) {
		setDynProcCompReleaseTime(6, type, val);
	}

	public void setDynProcCompReleaseTime_7(String type, Object val) {
		setDynProcCompReleaseTime(7, type, val);
	}

	public void setDynProcCompReleaseTime_8(String type, Object val) {
		setDynProcCompReleaseTime(8, type, val);
	}

	public void setDynProcCompReleaseTime_9(String type, Object val) {
		setDynProcCompReleaseTime(9, type, val);
	}

	public void setDynProcCompReleaseTime_10(String type, Object val) {
		setDynProcCompReleaseTime(10, type, val);
	}

	public void setDynProcCompReleaseTime_11(String type, Object val) {
		setDynProcCompReleaseTime(11, type, val);
	}

	public void setDynProcCompReleaseTime_12(String type, Object val) {
		setDynProcCompReleaseTime(12, type, val);
	}

	public void setDynProcCompReleaseTime_13(String type, Object val) {
		setDynProcCompReleaseTime(13, type, val);
	}

	public void setDynProcCompReleaseTime_14(String type, Object val) {
		setDynProcCompReleaseTime(14, type, val);
	}

	public void setDynProcCompReleaseTime_15(String type, Object val) {
		setDynProcCompReleaseTime(15, type, val);
	}

	public void setDynProcCompReleaseTime_16(String type, Object val) {
		setDynProcCompReleaseTime(16, type, val);
	}

	public void setDynProcCompReleaseTime_17(String type, Object val) {
		setDynProcCompReleaseTime(17, type, val);
	}

	public void setDynProcCompReleaseTime_18(String type, Object val) {
		setDynProcCompReleaseTime(18, type, val);
	}

	public void setDynProcCompReleaseTime_19(String type, Object val) {
		setDynProcCompReleaseTime(19, type, val);
	}

	public void setDynProcCompReleaseTime_20(String type, Object val) {
		setDynProcCompReleaseTime(20, type, val);
	}

	public void setDynProcCompReleaseTime_21(String type, Object val) {
		setDynProcCompReleaseTime(21, type, val);
	}

	public void setDynProcCompReleaseTime_22(String type, Object val) {
		setDynProcCompReleaseTime(22, type, val);
	}

	public void setDynProcCompReleaseTime_23(String type, Object val) {
		setDynProcCompReleaseTime(23, type, val);
	}

	public void setDynProcCompReleaseTime_24(String type, Object val) {
		setDynProcCompReleaseTime(24, type, val);
	}

	public void setDynProcCompReleaseTime_25(String type, Object val) {
		setDynProcCompReleaseTime(25, type, val);
	}

	public void setDynProcCompReleaseTime_26(String type, Object val) {
		setDynProcCompReleaseTime(26, type, val);
	}

	public void setDynProcCompReleaseTime_27(String type, Object val) {
		setDynProcCompReleaseTime(27, type, val);
	}

	public void setDynProcCompReleaseTime_28(String type, Object val) {
		setDynProcCompReleaseTime(28, type, val);
	}

	public void setDynProcCompReleaseTime_29(String type, Object val) {
		setDynProcCompReleaseTime(29, type, val);
	}

	public void setDynProcCompReleaseTime_30(String type, Object val) {
		setDynProcCompReleaseTime(30, type, val);
	}

	public void setDynProcCompReleaseTime_31(String type, Object val) {
		setDynProcCompReleaseTime(31, type, val);
	}

	private void setDynProcCompReleaseTime(int ch, String type, Object val) {

		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcCompRelTime[ch], 0,
				(sVersion >= 210 && sVersion < 900)?6:3);
		if (v == Integer.MAX_VALUE)
			return;
		if (sVersion >= 210 && sVersion < 900)
			v = REL_CONVERSION_S_H[v];
		// Byte [4] gets the hardware value. For example, service step 1 becomes 5 for the table
		// range, and on receipt REL_CONVERSION_H_S[5] gives back 1.
		setDynaProcChannel(ch, 4, (byte) v, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch]);
	}

	public void setDynProcCompTh_0(String type, Object val) {
		dynaProcCompTh[0].setParameterValue(type, (Integer) val);

	}

	public void setDynProcCompTh_1(String type, Object val) {
		dynaProcCompTh[1].setParameterValue(type, (Integer) val);

	}

	public void setDynProcCompTh_2(String type, Object val) {
		dynaProcCompTh[2].setParameterValue(type, (Integer) val);

	}

	public void setDynProcCompTh_3(String type, Object val) {
		dynaProcCompTh[3].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_4(String type, Object val) {
		dynaProcCompTh[4].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_5(String type, Object val) {
		dynaProcCompTh[5].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_6(String type, Object val) {
		dynaProcCompTh[6].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_7(String type, Object val) {
		dynaProcCompTh[7].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_8(String type, Object val) {
		dynaProcCompTh[8].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_9(String type, Object val) {
		dynaProcCompTh[9].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_10(String type, Object val) {
		dynaProcCompTh[10].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_11(String type, Object val) {
		dynaProcCompTh[11].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_12(String type, Object val) {
		dynaProcCompTh[12].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_13(String type, Object val) {
		dynaProcCompTh[13].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_14(String type, Object val) {
		dynaProcCompTh[14].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_15(String type, Object val) {
		dynaProcCompTh[15].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_16(String type, Object val) {
		dynaProcCompTh[16].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_17(String type, Object val) {
		dynaProcCompTh[17].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_18(String type, Object val) {
		dynaProcCompTh[18].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_19(String type, Object val) {
		dynaProcCompTh[19].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_20(String type, Object val) {
		dynaProcCompTh[20].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_21(String type, Object val) {
		dynaProcCompTh[21].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_22(String type, Object val) {
		dynaProcCompTh[22].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_23(String type, Object val) {
		dynaProcCompTh[23].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_24(String type, Object val) {
		dynaProcCompTh[24].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_25(String type, Object val) {
		dynaProcCompTh[25].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_26(String type, Object val) {
		dynaProcCompTh[26].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_27(String type, Object val) {
		dynaProcCompTh[27].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_28(String type, Object val) {
		dynaProcCompTh[28].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_29(String type, Object val) {
		dynaProcCompTh[29].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_30(String type, Object val) {
		dynaProcCompTh[30].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompTh_31(String type, Object val) {
		dynaProcCompTh[31].setParameterValue(type, (Integer) val);
	}

	public void setDynProcCompRatio_0(String type, Object val) {
		setDynProcCompRatio(0, type, val);
	}

	public void setDynProcCompRatio_1(String type, Object val) {
		setDynProcCompRatio(1, type, val);
	}

	public void setDynProcCompRatio_2(String type, Object val) {
		setDynProcCompRatio(2, type, val);
	}

	public void setDynProcCompRatio_3(String type, Object val) {
		setDynProcCompRatio(3, type, val);
	}

	public void setDynProcCompRatio_4(String type, Object val) {
		setDynProcCompRatio(4, type, val);
	}

	public void setDynProcCompRatio_5(String type, Object val) {
		setDynProcCompRatio(5, type, val);
	}

	public void setDynProcCompRatio_6(String type, Object val) {
		setDynProcCompRatio(6, type, val);
	}

	public void setDynProcCompRatio_7(String type, Object val) {
		setDynProcCompRatio(7, type, val);
	}

	public void setDynProcCompRatio_8(String type, Object val) {
		setDynProcCompRatio(8, type, val);
	}

	public void setDynProcCompRatio_9(String type, Object val) {
		setDynProcCompRatio(9, type, val);
	}

	public void setDynProcCompRatio_10(String type, Object val) {
		setDynProcCompRatio(10, type, val);
	}

	public void setDynProcCompRatio_11(String type, Object val) {
		setDynProcCompRatio(11, type, val);
	}

	public void setDynProcCompRatio_12(String type, Object val) {
		setDynProcCompRatio(12, type, val);
	}

	public void setDynProcCompRatio_13(String type, Object val) {
		setDynProcCompRatio(13, type, val);
	}

	public void setDynProcCompRatio_14(String type, Object val) {
		setDynProcCompRatio(14, type, val);
	}

	public void setDynProcCompRatio_15(String type, Object val) {
		setDynProcCompRatio(15, type, val);
	}

	public void setDynProcCompRatio_16(String type, Object val) {
		setDynProcCompRatio(16, type, val);
	}

	public void setDynProcCompRatio_17(String type, Object val) {
		setDynProcCompRatio(17, type, val);
	}

	public void setDynProcCompRatio_18(String type, Object val) {
		setDynProcCompRatio(18, type, val);
	}

	public void setDynProcCompRatio_19(String type, Object val) {
		setDynProcCompRatio(19, type, val);
	}

	public void setDynProcCompRatio_20(String type, Object val) {
		setDynProcCompRatio(20, type, val);
	}

	public void setDynProcCompRatio_21(String type, Object val) {
		setDynProcCompRatio(21, type, val);
	}

	public void setDynProcCompRatio_22(String type, Object val) {
		setDynProcCompRatio(22, type, val);
	}

	public void setDynProcCompRatio_23(String type, Object val) {
		setDynProcCompRatio(23, type, val);
	}

	public void setDynProcCompRatio_24(String type, Object val) {
		setDynProcCompRatio(24, type, val);
	}

	public void setDynProcCompRatio_25(String type, Object val) {
		setDynProcCompRatio(25, type, val);
	}

	public void setDynProcCompRatio_26(String type, Object val) {
		setDynProcCompRatio(26, type, val);
	}

	public void setDynProcCompRatio_27(String type, Object val) {
		setDynProcCompRatio(27, type, val);
	}

	public void setDynProcCompRatio_28(String type, Object val) {
		setDynProcCompRatio(28, type, val);
	}

	public void setDynProcCompRatio_29(String type, Object val) {
		setDynProcCompRatio(29, type, val);
	}

	public void setDynProcCompRatio_30(String type, Object val) {
		setDynProcCompRatio(30, type, val);
	}

	public void setDynProcCompRatio_31(String type, Object val) {
		setDynProcCompRatio(31, type, val);
	}

	private void setDynProcCompRatio(int ch, String type, Object val) {

		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcCompRatio[ch], 0, 8);
		if (v == Integer.MAX_VALUE)
			return;
		// Byte [6] is written as given. The 0..8 range matches the check processMessage applies
		// when reading it back.
		setDynaProcChannel(ch, 6, (byte) v, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch]);
	}

	public void setDynProcExpTh_0(String type, Object val) {
		dynaProcExpTh[0].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_1(String type, Object val) {
		dynaProcExpTh[1].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_2(String type, Object val) {
		dynaProcExpTh[2].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_3(String type, Object val) {
		dynaProcExpTh[3].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_4(String type, Object val) {
		dynaProcExpTh[4].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_5(String type, Object val) {
		dynaProcExpTh[5].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_6(String type, Object val) {
		dynaProcExpTh[6].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_7(String type, Object val) {
		dynaProcExpTh[7].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_8(String type, Object val) {
		dynaProcExpTh[8].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_9(String type, Object val) {
		dynaProcExpTh[9].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_10(String type, Object val) {
		dynaProcExpTh[10].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_11(String type, Object val) {
		dynaProcExpTh[11].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_12(String type, Object val) {
		dynaProcExpTh[12].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_13(String type, Object val) {
		dynaProcExpTh[13].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_14(String type, Object val) {
		dynaProcExpTh[14].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_15(String type, Object val) {
		dynaProcExpTh[15].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_16(String type, Object val) {
		dynaProcExpTh[16].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_17(String type, Object val) {
		dynaProcExpTh[17].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_18(String type, Object val) {
		dynaProcExpTh[18].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_19(String type, Object val) {
		dynaProcExpTh[19].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_20(String type, Object val) {
		dynaProcExpTh[20].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_21(String type, Object val) {
		dynaProcExpTh[21].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_22(String type, Object val) {
		dynaProcExpTh[22].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_23(String type, Object val) {
		dynaProcExpTh[23].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_24(String type, Object val) {
		dynaProcExpTh[24].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_25(String type, Object val) {
		dynaProcExpTh[25].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_26(String type, Object val) {
		dynaProcExpTh[26].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_27(String type, Object val) {
		dynaProcExpTh[27].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_28(String type, Object val) {
		dynaProcExpTh[28].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_29(String type, Object val) {
		dynaProcExpTh[29].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_30(String type, Object val) {
		dynaProcExpTh[30].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpTh_31(String type, Object val) {
		dynaProcExpTh[31].setParameterValue(type, (Integer) val);
	}

	public void setDynProcExpRatio_0(String type, Object val) {
		setDynProcExpRatio(0, type, val);
	}

	public void setDynProcExpRatio_1(String type, Object val) {
		setDynProcExpRatio(1, type, val);
	}

	public void setDynProcExpRatio_2(String type, Object val) {
		setDynProcExpRatio(2, type, val);
	}

	public void setDynProcExpRatio_3(String type, Object val) {
		setDynProcExpRatio(3, type, val);
	}

	public void setDynProcExpRatio_4(String type, Object val) {
		setDynProcExpRatio(4, type, val);
	}

	public void setDynProcExpRatio_5(String type, Object val) {
		setDynProcExpRatio(5, type, val);
	}

	public void setDynProcExpRatio_6(String type, Object val) {
		setDynProcExpRatio(6, type, val);
	}

	public void setDynProcExpRatio_7(String type, Object val) {
		setDynProcExpRatio(7, type, val);
	}

	public void setDynProcExpRatio_8(String type, Object val) {
		setDynProcExpRatio(8, type, val);
	}

	public void setDynProcExpRatio_9(String type, Object val) {
		setDynProcExpRatio(9, type, val);
	}

	public void setDynProcExpRatio_10(String type, Object val) {
		setDynProcExpRatio(10, type, val);
	}

	public void setDynProcExpRatio_11(String type, Object val) {
		setDynProcExpRatio(11, type, val);
	}

	public void setDynProcExpRatio_12(String type, Object val) {
		setDynProcExpRatio(12, type, val);
	}

	public void setDynProcExpRatio_13(String type, Object val) {
		setDynProcExpRatio(13, type, val);
	}

	public void setDynProcExpRatio_14(String type, Object val) {
		setDynProcExpRatio(14, type, val);
	}

	public void setDynProcExpRatio_15(String type, Object val) {
		setDynProcExpRatio(15, type, val);
	}

	public void setDynProcExpRatio_16(String type, Object val) {
		setDynProcExpRatio(16, type, val);
	}

	public void setDynProcExpRatio_17(String type, Object val) {
		setDynProcExpRatio(17, type, val);
	}

	public void setDynProcExpRatio_18(String type, Object val) {
		setDynProcExpRatio(18, type, val);
	}

	public void setDynProcExpRatio_19(String type, Object val) {
		setDynProcExpRatio(19, type, val);
	}

	public void setDynProcExpRatio_20(String type, Object val) {
		setDynProcExpRatio(20, type, val);
	}

	public void setDynProcExpRatio_21(String type, Object val) {
		setDynProcExpRatio(21, type, val);
	}

	public void setDynProcExpRatio_22(String type, Object val) {
		setDynProcExpRatio(22, type, val);
	}

	public void setDynProcExpRatio_23(String type, Object val) {
		setDynProcExpRatio(23, type, val);
	}

	public void setDynProcExpRatio_24(String type, Object val) {
		setDynProcExpRatio(24, type, val);
	}

	public void setDynProcExpRatio_25(String type, Object val) {
		setDynProcExpRatio(25, type, val);
	}

	public void setDynProcExpRatio_26(String type, Object val) {
		setDynProcExpRatio(26, type, val);
	}

	public void setDynProcExpRatio_27(String type, Object val) {
		setDynProcExpRatio(27, type, val);
	}

	public void setDynProcExpRatio_28(String type, Object val) {
		setDynProcExpRatio(28, type, val);
	}

	public void setDynProcExpRatio_29(String type, Object val) {
		setDynProcExpRatio(29, type, val);
	}

	public void setDynProcExpRatio_30(String type, Object val) {
		setDynProcExpRatio(30, type, val);
	}

	public void setDynProcExpRatio_31(String type, Object val) {
		setDynProcExpRatio(31, type, val);
	}

	private void setDynProcExpRatio(int ch, String type, Object val) {

		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dynaProcExpRatio[ch], 0, 8);
		if (v == Integer.MAX_VALUE)
			return;
		// The expander ratio goes to byte [8] with the same 0..8 range as the compressor ratio.
		setDynaProcChannel(ch, 8, (byte) v, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch]);
	}

	/**
	 * Patches one byte of the cached record and sends the whole record. Because the cache is
	 * changed before sending, the next incoming record compares against the new value. Without a
	 * cached record the change is not stored: only a request for the channel's record goes out,
	 * carrying the parameter key.
	 */
	public void setDynaProcChannel(int ch, int idxByte, byte val, String key) {
		if (dynaProcBytes[ch] != null) {
			dynaProcBytes[ch][idxByte] = val;
			sendDynaProcMsg(ch, key);
		} else {
			// channel data not known yet: request it from the card
			byte[] msg = new byte[3];
			// The request is three bytes: 0x15, 0x00 and the channel. 5376 equals 0x1500, the same
			// two bytes that open the message.
			msg[0] = (byte)0x15;
			msg[1] = 0x00;
			msg[2] = (byte) ch;
			owner.setDynamicProcCommand(5376, msg, key, true);
		}
	}

	public void setDynProcGain_0(String type, Object val) {
		dynaProcDynaGain[0].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_1(String type, Object val) {
		dynaProcDynaGain[1].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_2(String type, Object val) {
		dynaProcDynaGain[2].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_3(String type, Object val) {
		dynaProcDynaGain[3].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_4(String type, Object val) {
		dynaProcDynaGain[4].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_5(String type, Object val) {
		dynaProcDynaGain[5].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_6(String type, Object val) {
		dynaProcDynaGain[6].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_7(String type, Object val) {
		dynaProcDynaGain[7].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_8(String type, Object val) {
		dynaProcDynaGain[8].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_9(String type, Object val) {
		dynaProcDynaGain[9].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_10(String type, Object val) {
		dynaProcDynaGain[10].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_11(String type, Object val) {
		dynaProcDynaGain[11].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_12(String type, Object val) {
		dynaProcDynaGain[12].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_13(String type, Object val) {
		dynaProcDynaGain[13].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_14(String type, Object val) {
		dynaProcDynaGain[14].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_15(String type, Object val) {
		dynaProcDynaGain[15].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_16(String type, Object val) {
		dynaProcDynaGain[16].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_17(String type, Object val) {
		dynaProcDynaGain[17].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_18(String type, Object val) {
		dynaProcDynaGain[18].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_19(String type, Object val) {
		dynaProcDynaGain[19].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_20(String type, Object val) {
		dynaProcDynaGain[20].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_21(String type, Object val) {
		dynaProcDynaGain[21].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_22(String type, Object val) {
		dynaProcDynaGain[22].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_23(String type, Object val) {
		dynaProcDynaGain[23].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_24(String type, Object val) {
		dynaProcDynaGain[24].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_25(String type, Object val) {
		dynaProcDynaGain[25].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_26(String type, Object val) {
		dynaProcDynaGain[26].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_27(String type, Object val) {
		dynaProcDynaGain[27].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_28(String type, Object val) {
		dynaProcDynaGain[28].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_29(String type, Object val) {
		dynaProcDynaGain[29].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_30(String type, Object val) {
		dynaProcDynaGain[30].setParameterValue(type, (Integer) val);
	}

	public void setDynProcGain_31(String type, Object val) {
		dynaProcDynaGain[31].setParameterValue(type, (Integer) val);
	}

	/**
	 * Builds a 12-byte set message: 0x15, 0x02, the channel, then record bytes 1 onward. 5378
	 * equals 0x1502, matching the first two bytes.
	 */
	private void sendDynaProcMsg(int ch, String key) {
		byte[] msg = new byte[12];
		msg[0] = (byte)0x15;
		msg[1] = 0x02;
		msg[2] = (byte) ch;
		// A 10-byte record copies 9 bytes into indices 3 to 11, exactly filling the buffer. A
		// longer record would not fit, and arraycopy throws.
		System.arraycopy(dynaProcBytes[ch], 1, msg, 3, dynaProcBytes[ch].length - 1);
		owner.setDynamicProcCommand(5378, msg, key, false);
	}

	/**
	 * Both parameters are ignored. Each of the two alarm handlers only forwards its own fixed key
	 * to the owner.
	 */
	public void setStartDynamicALm (String key,Object val){
		owner.setStartDynamicALm("dDynamicAlmEnabled");
	}
	public void setStartDynamicALm2 (String key,Object val) {
		owner.setStartDynamicALm("dDynamicAlmEnabled2");
	}

	/**
	 * Finds which array and channel the notifying object belongs to by reference comparison, then
	 * writes the matching byte. The thresholds are re-inverted, so a compressor threshold of 25
	 * becomes byte 35, which processMessage reads as 60 - 35 = 25. The search stops at the first
	 * array that holds the object.
	 */
	public void setParameterValue(GenericControlParameterClass source, int val) {
		int idx = -1;
		for (int i = 0; i < dynaProcLimiterTh.length; i++) {
			if (dynaProcLimiterTh[i] == source) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			// The limiter threshold goes back into byte [2] as 20 - val, the inverse of what
			// processMessage does.
			setDynaProcChannel(idx, 2, (byte) (20 - val), IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
			return;
		}

		for (int i = 0; i < dynaProcCompTh.length; i++) {
			if (dynaProcCompTh[i] == source) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			setDynaProcChannel(idx, 5, (byte) (60 - val), IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
			return;
		}

		for (int i = 0; i < dynaProcExpTh.length; i++) {
			if (dynaProcExpTh[i] == source) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			setDynaProcChannel(idx, 7, (byte) (80 - val), IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);
			return;
		}

		for (int i = 0; i < dynaProcDynaGain.length; i++) {
			if (dynaProcDynaGain[i] == source) {
				idx = i;
				break;
			}
		}
		if (idx != -1) {
			// Gain goes into byte [9] without inversion.
			setDynaProcChannel(idx, 9, (byte) val, IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
			return;
		}
	}

	/**
	 * Dispatches a parameter change to its registered handler and returns true once the handler
	 * has run. If the handler throws, the error is logged and the prefix check below still gets a
	 * chance. IDs that are neither registered nor RCP mode keys return false.
	 */
	public boolean setParam(Object paramID, String type, Object val) {
		// The whole lookup and invocation run under the map's lock, so concurrent setParam calls
		// on one instance are serialized.
		synchronized (serviceCommands) {
			Object handler = serviceCommands.get(paramID);
			if (handler != null) {
				Method method = (Method) handler;
				try {
					method.invoke(this, new Object[] { type, val });
					return true;
				} catch (Exception e) {
					log.error("setParam", e);
				}
			}
			// RCP mode keys are not in the map. Each one carries a 1-based channel number after
			// the prefix.
			if (paramID instanceof String) {
				String key = (String) paramID;
				if (key.startsWith("aDynProcModeRcpCH")) {
					rcp200_setDynProcMode(key, type, val);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reports the mode under a 1-based RCP key: index 0 becomes "aDynProcModeRcpCH1". Mode 1, for
	 * example, is reported as 3. The mapping swaps 0 with 2 and 1 with 3, so applying it twice
	 * gives back the original mode.
	 */
	void rcp200_updateDynaProcMode(int idx, Map exMap) {
		try {
			// 0-->2 1-->3 2-->0 others-->1
			int mode = dynaProcMode[idx];
			if (mode == 0)
				mode = 2;
			else if (mode == 1)
				mode = 3;
			else if (mode == 2)
				mode = 0;
			else
				mode = 1;
			exMap.put("aDynProcModeRcpCH" + (idx + 1), ServiceConstants.IntegerParams[mode]);
		} catch (Exception e) {
			log.error("rcp200_updateDynaProcMode-",e);
		}
	}

	/**
	 * Applies an RCP mode value using the same swap, so an RCP value of 3 becomes mode 1. For
	 * example, key "aDynProcModeRcpCH4" with value 3 sets channel index 3 to mode 1 through
	 * setDynProcMode.
	 */
	void rcp200_setDynProcMode(String key, String type, Object rcpVal) {
		try {
			// A suffix that is not a number throws NumberFormatException. The catch below logs it,
			// and nothing is changed.
			String sch = key.substring("aDynProcModeRcpCH".length());
			int ch = Integer.parseInt(sch);
			// 0-->2 1-->3 2-->0 others-->1
			int val = ((Integer) rcpVal).intValue();
			if (val == 0)
				val = 2;
			else if (val == 1)
				val = 3;
			else if (val == 2)
				val = 0;
			else
				val = 1;
			// Channel numbers outside 1..numberOfChannels are silently ignored.
			if (ch > 0 && ch <= numberOfChannels) {
				setDynProcMode(ch - 1, type, new Integer(val));
			}
		} catch (Exception e) {
			log.error("rcp200_setDynProcMode-",e);
		}
	}
}
