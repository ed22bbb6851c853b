/*
 * Keeps a host-side mirror of a card's SCTE 104 settings and turns card replies into parameter
 * updates, alarms and a readable log. The owner first sends the commands from
 * getInitializationCommands, and getReceptionOpcode pairs each request with its reply. Replies
 * come back through messageReceived, which caches the raw mode and per-GPI config bytes and
 * publishes each changed value into the exchange map. setParam routes a user change to a setter,
 * which patches the cached bytes and sends them back as a set command, so no setter can act before
 * the matching reply has been cached. Log messages are decoded operation by operation into one log
 * text and one text alarm per operation.
 */
package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.SCTE104Constants;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.api.GenericParamClassOwner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Per-GPI state sits in parallel arrays indexed by GPI number minus one, each starting at -1 so
 * the first card reply always differs and gets published.
 */
public class SCTE104 extends GenericParamClass implements SCTE104Constants
{
	/**
	 * Array sizes and the highest GPI index the setters accept both come from this count, but the
	 * arrays are only rebuilt in initialize, so a new count from setNumberOfGPI only reaches the
	 * arrays on the next initialize or reinit.
	 */
	private int MAX_NUM_GPI = 6; 

	/**
	 * Decoded from bit 7 of the first mode byte; -1 until the first mode reply arrives.
	 */
	private int operatingMode;// 0-insert 1-extract
	/**
	 * Raw card line number from the low 7 bits of the first mode byte, before any SD/HD or 50/60
	 * Hz adjustment.
	 */
	private int insertLine;
	
	/**
	 * Last mode reply, kept whole because the mode, insert-line and mux-mode setters resend it
	 * with one byte replaced.
	 */
	private byte[] scteModeMsg;
	/**
	 * One cached 16-byte config reply per GPI, slot fixed at six regardless of MAX_NUM_GPI;
	 * setters patch these arrays in place and resend them.
	 */
	private byte[][] scteConfigMsg;
	private int[] status;
	private int[] insertType;
	private int[] eventID;
	private int[] progID;
	private int[] preRollTime;
	private int[] breakDuration;// 1/10 s  0-FFFF
	private int[] availNum;
	private int[] availsExpected;
	private int[] autoRetFlag;// 0- no auto return  >0- auto return
	private int[] enableProgID;// 0-disable 1-enable
	private int[] enableEventID;// 0-disable 1-enable
	private int[] enableInsertType;
	/**
	 * Allocated and reset with the other arrays but not read or written anywhere else here.
	 */
	private int[] logStatusGSM;
	/**
	 * One entry per GPI pair (1&2, 3&4, 5&6), taken from bits 0 to 2 of the second mode byte;
	 * initialize does not reset it.
	 */
	private int[] muxMode = {-1, -1, -1};// 0-local 1-automation

	private ServiceAlarm2 alarmsSCTE104_SpliceRequest;
	private ServiceAlarm2 alarmsSCTE104_SegmentationDescriptor;
	private ServiceAlarm2 alarmsSCTE104_TimeSignal;
	private ServiceAlarm2 alarmsSCTE104_NullRequest;
	private ServiceAlarm2 alarmsSCTE104_AvailDescriptor;
	private ServiceAlarm2 alarmsSCTE104_UnknownMessage;
	protected ServiceAlarm2 alarmSCTE104_AutomationPresence;
	protected ServiceAlarm2 alarmSCTE104_PacketsPresence;
	
	/**
	 * The last values dispatched for the two presence alarms; they start at -10, outside the range
	 * 1, 0, -1 that updateSCTEAlarmInsertExtract computes, so its first call always dispatches
	 * both.
	 */
	private int alarmAutoVal;
	private int alarmPacketVal;

	private static final Logger log = Logger.getLogger(SCTE104.class);

	private int version;

	/**
	 * Bit 0 of the last alarm reply; -1 until one arrives.
	 */
	private int scteAlarm_hard;// bit0 - card level alarm
	/**
	 * Value last published as dSCTE104AlarmInsertExtract, so the key is only put into the map when
	 * it changes.
	 */
	private int scteAlarmInsertExtract;

	/**
	 * The alarm text carries the time only, while the log text carries the full date and time of
	 * the same moment.
	 */
	SimpleDateFormat dateFormatAlarm = new SimpleDateFormat("HH:mm:ss.SSS");
	SimpleDateFormat dateFormatLog = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Pads each field label to 26 characters after two spaces so log values line up in one column.
	 */
	static final String LOG_NAME_FORMAT 	= "  %-26s";
	static final String ALARM_NAME_FORMAT	= ", %s=";
	/**
	 * Nibble-to-character table used by getHexDump.
	 */
	static char[] hexChars = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

	/**
	 * The owner is cast to this interface whenever the insert-line range has to follow the input
	 * format.
	 */
	public interface SCTE104Owner extends GenericParamClassOwner
	{
		boolean is60HzIn();
		boolean isSDIn();
	}

	/**
	 * Calls initialize itself, so a new instance already holds the -1 sentinels before any reply
	 * arrives.
	 */
	public SCTE104(SCTE104Owner owner, int version)
	{
		super(owner);
		this.version = version;
		initialize();
	}
	
	/**
	 * Resets the cached values without touching the alarms, so the next replies republish every
	 * field.
	 */
	public void reinit()
	{
		initialize();
	}

	/**
	 * Reallocates every per-GPI array at the current MAX_NUM_GPI, clears the six cached config
	 * slots and puts all sentinels back; scteModeMsg and muxMode are left as they were.
	 */
	public void initialize()
	{
		operatingMode = -1;
		insertLine = -1;
		status = new int[MAX_NUM_GPI];
	    Arrays.fill( status, -1 );
		insertType = new int[MAX_NUM_GPI];
	    Arrays.fill( insertType, -1 );
		eventID = new int[MAX_NUM_GPI];
	    Arrays.fill( eventID, -1 );
		progID = new int[MAX_NUM_GPI];
	    Arrays.fill( progID, -1 );
		preRollTime = new int[MAX_NUM_GPI];
	    Arrays.fill( preRollTime, -1 );
		breakDuration = new int[MAX_NUM_GPI];
	    Arrays.fill( breakDuration, -1 );
		availNum = new int[MAX_NUM_GPI];
	    Arrays.fill( availNum, -1 );
		availsExpected = new int[MAX_NUM_GPI];
	    Arrays.fill( availsExpected, -1 );
		autoRetFlag = new int[MAX_NUM_GPI];
	    Arrays.fill( autoRetFlag, -1 );
		enableProgID = new int[MAX_NUM_GPI];
	    Arrays.fill( enableProgID, -1 );
		enableEventID = new int[MAX_NUM_GPI];
	    Arrays.fill( enableEventID, -1 );
		enableInsertType = new int[MAX_NUM_GPI];
	    Arrays.fill( enableInsertType, -1 );
		logStatusGSM = new int[MAX_NUM_GPI];
	    Arrays.fill( logStatusGSM, -1 );
		
		// Slots stay null until a config reply fills them; a setter called before that fails
		// inside its try and only logs.
		scteConfigMsg = new byte[6][];

		scteAlarm_hard = -1;
		scteAlarmInsertExtract = -1;

		// Set outside the range the alarm update computes so both presence alarms are dispatched
		// the first time.
		alarmAutoVal = -10;
		alarmPacketVal = -10;
	}
	
	/**
	 * Zero or negative counts are refused and logged, leaving the previous count in place.
	 */
	public void setNumberOfGPI(int nrGPI)
	{
		if (nrGPI > 0)
		{
			MAX_NUM_GPI = nrGPI;
		}
		else
		{
			log.error("setNumberOfGPI - out of range number of GPI:" +nrGPI);
		}
	}

	/**
	 * Registers the choice lists the UI shows; the current values are put into the exchange map
	 * later, by the reply handlers.
	 */
	@Override
	public void initParamInfo(Map param)
	{
		MTChoiceInfo chInfo;
		MTChoice onOffChoice[] = new MTChoice[2];
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);
		MTChoice muxModeChoices[] = new MTChoice[2];
		muxModeChoices[0] = new MTChoice("Local", null, true);
		muxModeChoices[1] = new MTChoice("Automation", null, true);
		// The insert-line choices are labelled 9 to 20, while the value exchanged is an offset
		// from getMinLine, so choice index 0 means the first line of the current range.
		int i;
		
		chInfo = new MTChoiceInfo();
		chInfo.name = "Operating Mode";
		chInfo.choices = new MTChoice[2];// insert/extract
		chInfo.choices[0] = new MTChoice("Insert", null, true);
		chInfo.choices[1] = new MTChoice("Extract", null, true);
		param.put("dSCTE104OperatingMode_INFO", new MTParameter(chInfo, 22, true,2));
		param.put("dSCTE104OperatingMode", ServiceConstants.IntegerParams[0]);

		chInfo = new MTChoiceInfo();
		chInfo.name = "Insert Line";
		chInfo.choices = new MTChoice[12];
		for(i=0;i<12;i++)
		{
			chInfo.choices[i] = new MTChoice( String.valueOf(i+9), null, true);
		}
		param.put("dSCTE104InsertLine_INFO", new MTParameter(chInfo, 22, true,2));

		// One splice-type list per GPI, keyed GPI1 up to GPI<MAX_NUM_GPI>, so the count in force
		// when this runs fixes how many keys exist.
		for(i=1;i<=MAX_NUM_GPI;i++)
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "GPI" +i +" Splice Type";
			chInfo.choices = new MTChoice[INSERT_TYPE_INFO.length];
			for(int j=0;j<INSERT_TYPE_INFO.length;j++)
			{
				chInfo.choices[j] = new MTChoice(INSERT_TYPE_INFO[j], null, true);
			}
			param.put("dSCTE104InsertTypeGPI" +i +"_INFO", new MTParameter(chInfo, 22, true,2));
		}
		
		// Steps by two, so the enable lists are only registered for GPI 1, 3 and 5 under an output
		// label, one per pair.
		for(i=1;i<=MAX_NUM_GPI;i+=2)
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "GPO " +i +" Event Enable";
			chInfo.choices = onOffChoice;
			param.put("dSCTE104EnableEventIdGPI" +i +"_INFO", new MTParameter(chInfo, 22, true,2));

			chInfo = new MTChoiceInfo();
			chInfo.name = "GPO " +i +" Pgm Enable";
			chInfo.choices = onOffChoice;
			param.put("dSCTE104EnableProgIdGPI" +i +"_INFO", new MTParameter(chInfo, 22, true,2));
		}

		// The three mux-mode keys line up with muxMode indexes 0 to 2 and with bits 0 to 2 of the
		// second mode byte.
		chInfo = new MTChoiceInfo();
		chInfo.name = "GPI 1&2";
		chInfo.choices = muxModeChoices;
		param.put(SCTE104_MUX_MODES_I[0], new MTParameter(chInfo, 22, true,2));

		chInfo = new MTChoiceInfo();
		chInfo.name = "GPI 3&4";
		chInfo.choices = muxModeChoices;
		param.put(SCTE104_MUX_MODES_I[1], new MTParameter(chInfo, 22, true,2));

		chInfo = new MTChoiceInfo();
		chInfo.name = "GPI 5&6";
		chInfo.choices = muxModeChoices;
		param.put(SCTE104_MUX_MODES_I[2], new MTParameter(chInfo, 22, true,2));

		// MTStatus alarm
		MTStatusInfo stInfo = new MTStatusInfo();
		// updateSCTEAlarmInsertExtract renames this status to "Automation Presence" in insert mode
		// and "SCTE 104 Presence" otherwise.
		stInfo.name = "SCTE 104 Presence";// "Automation Presence" - based on operating mode
		stInfo.status = new MTStatus[2];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
		param.put("dSCTE104AlarmInsertExtract_INFO", new MTParameter(stInfo, 23, true, 1));
	}

	/**
	 * Queues one mode request, then six config requests whose third byte is the GPI index 0 to 5,
	 * then the alarm request only for version 2 or later. A null list is ignored.
	 */
	@Override
	public void getInitializationCommands(ArrayList<MTDensiteCommand> lst)
	{
		if (lst != null)
		{
			lst.add( MTDensiteCardService2.createGetCommand(GET_SCTE_MODE_BYTE) );
			for (int i=0;i<6;i++)
				lst.add( MTDensiteCardService2.createGetCommand( new byte[] { GET_SCTE_CONFIG_BYTE[0], GET_SCTE_CONFIG_BYTE[1], (byte) i } ) );
			if (version >= 2)
			{
				lst.add( MTDensiteCardService2.createGetCommand(GET_SCTE_ALARM_BYTE) );
			}
		}
	}

	/**
	 * Maps each get request opcode to the opcode of its reply: mode 0x10C0 to 0x10C1, config
	 * 0x10C3 to 0x10C4, alarm 0x10C7 to 0x10C8; any other opcode gives -1.
	 */
	@Override
	public int getReceptionOpcode(int opc)
	{
		switch(opc)
		{
			case 0x10C0:
				return 0x10C1;
			case 0x10C3:
				return 0x10C4;
			case 0x10C7:
				return 0x10C8;
		}
		return -1;
	}

	/**
	 * Returns false only for opcodes not listed here; each handler returns its own result, mostly
	 * true even when decoding failed.
	 */
	@Override
	public boolean messageReceived(MTDensiteCommand message, Map exMap)
	{
		switch (message.opcode)
		{
			case 0x10C1:
			{
				return handleSCTEMode(message.message, exMap);
			}
			case 0x10C4:
			{
				return handleSCTEConfig(message.message, exMap);
			}
			case 0x10C6:
			{
				return handleSCTELogMsg(message.message, exMap);
			}
			case 0x10C7:
			{
				return handleSCTEReserved(message.message, exMap);
			}
			case 0x10C8:
			{
				return handleSCTEAlarm(message.message, exMap);
			}
		}
		return false;
	}

	/**
	 * Routes by exact key or by key prefix; every matched key returns true even when the setter
	 * rejects the value, and unmatched or non-String keys return false. The prefixes do not
	 * overlap, so the order of the startsWith tests does not change which setter runs.
	 */
	@Override
	public boolean setParam(Object paramID, String type, Object val)
	{
		try
		{
			if (paramID instanceof String)
			{
				String key = (String) paramID;
				
				if (key.equals("dSCTE104OperatingMode"))
				{
					setOperatingMode(key, type, val);
					return true;
				}
				else if (key.equals("dSCTE104InsertLine"))
				{
					setInsertLine(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104InsertTypeGPI"))
				{
					setGPIInsertType(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104EventIdGPI"))
				{
					setGPIEventID(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104EnableEventIdGPI"))
				{
					setEnableGPIEventID(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104EnableProgIdGPI"))
				{
					setEnableGPIProgID(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104EventIdGPI"))
				{
					setGPIEventID(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104ProgIdGPI"))
				{
					setGPIProgID(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104PreRollTimeGPI"))
				{
					setGPIPreRollTime(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104BreakDurationGPI"))
				{
					setGPIBreakDuration(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104AvailNumberGPI"))
				{	
					setGPIAvailNumber(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104AvailsExpectedGPI"))
				{
					setGPIAvailsExpected(key, type, val);
					return true;
				}
				else if (key.startsWith("dSCTE104AutoReturnFlagGPI"))
				{
					setGPIAutoRetFlag(key, type, val);
					return true;
				}
				else if (key.equals(SCTE104_MUX_MODES[0]))
				{
					setMuxMode(0, key, type, val);
					return true;
				}
				else if (key.equals(SCTE104_MUX_MODES[1]))
				{
					setMuxMode(1, key, type, val);
					return true;
				}
				else if (key.equals(SCTE104_MUX_MODES[2]))
				{
					setMuxMode(2, key, type, val);
					return true;
				}
			}
			return false;
		}
		catch (Exception e)
		{
			log.error("setParam - ", e);
		}
		return false;
	}
	
	/**
	 * Insert line as exchanged with the UI, that is the card line minus getMinLine.
	 */
	int insertLineAdjusted = -1;

	private boolean handleSCTEMode(byte[] msg, Map exMap)
	{
		try
		{
			// Cached before decoding so setters resend the latest bytes even if decoding below
			// throws.
			scteModeMsg = msg;
			boolean changed = false;
			
			int tmp = (msg[0] >> 7) & 0x01;
			if (operatingMode != tmp)
			{
				operatingMode = tmp;
				changed = true;
				exMap.put("dSCTE104OperatingMode", new MTParameter(operatingMode));
				
				// Mux-mode controls are enabled only in insert mode (bit value 0).
				for (int i = 0; i < 3; ++i)
				{
					owner.changeParameterI(exMap, SCTE104Constants.SCTE104_MUX_MODES_I[i], (tmp == 0), null);
				}
			}

			tmp = msg[0] & 0x7F;
			// An insert-line change alone does not set changed, since the presence alarm does not
			// depend on it.
			if (insertLine != tmp)
			{
				insertLine = tmp;
				// Depends on the owner's current input format, so the same card line publishes a
				// different offset after a format change.
				insertLineAdjusted = (int) (insertLine - getMinLine());
				exMap.put("dSCTE104InsertLine", new MTParameter(insertLineAdjusted));// already adjusted for SD/HD and NTSC/PAL
			}

			// Version 1 cards may send a single byte, in which case mux modes keep their previous
			// values.
			if (msg.length >= 2)
			{
				for (int i = 0; i < 3; ++i)
				{
					tmp = (msg[1] >> i) & 0x01;
					if (muxMode[i] != tmp)
					{
						muxMode[i] = tmp;
						changed = true;
						exMap.put(SCTE104Constants.SCTE104_MUX_MODES[i], new MTParameter(tmp));
					}
				}
			}

			// Presence alarms are recomputed only when mode or a mux mode changed.
			if (changed)
			{
				updateSCTEAlarmInsertExtract(exMap);
			}
		}
		catch (Exception e)
		{
			log.error("_10C1 SCTE_MODE", e);
		}
		return true;
	}
	
	/**
	 * Changes the mux mode of one GPI pair by flipping bit index (0 to 2) in the second mode byte
	 * and sending the mode bytes back. Version 1 cards do nothing here.
	 */
	public void setMuxMode(int index, String key, String type, Object val)
	{
		if (version == 1)
			return;

		try
		{
			// Only 0 or 1 is accepted; Integer.MAX_VALUE is the rejection marker returned by the
			// parser.
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), muxMode[index], 0, 1);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			// modify the status byte:
			byte[] msg = new byte[scteModeMsg.length + 2];
			System.arraycopy(scteModeMsg, 0, msg, 2, scteModeMsg.length);
			// Built from the cached byte; scteModeMsg itself is left unchanged and will be
			// replaced by the card's next mode reply.
			byte modeByte = DensiteByteParser.insertBitInByte(scteModeMsg[1], v, index);

			msg[0] = 0x10;
			msg[1] = (byte) 0xC2;
			msg[3] = modeByte;

			owner.setCardCommand(this, 0x10C2, msg, key, false);
		}
		catch (Exception e)
		{
			log.error("setOperatingMode - ", e);
		}
	}

	/**
	 * The first byte selects one GPI (0 to 5) or 0xFF for all six; a bulk reply must hold at least
	 * 96 bytes or it is dropped silently.
	 */
	private boolean handleSCTEConfig(byte[] msg, Map exMap)
	{
		try
		{
			int gpiNr = msg[0] & 0xFF;
			if (gpiNr >= 0 && gpiNr <= 5)
				return handleSCTEConfigOneGPI(msg, exMap);
			if (gpiNr == 0xFF)
			{
				// 6 configs - 96 bytes
				
				if (msg.length < 96)
					return true;// corrupted
				
				// Slices six 16-byte blocks starting at offset 0; each block is decoded by
				// handleSCTEConfigOneGPI, which reads the GPI number from that block's own first
				// byte.
				for (int i = 0; i < 6; ++i)
				{
					byte[] m = new byte[16];
					System.arraycopy(msg, i * 16, m, 0, 16);
					handleSCTEConfigOneGPI(m, exMap);
				}
			}
			else
				log.error("_10C4 SCTE_CONFIG - GPI ID out of range");
		}
		catch (Exception e)
		{
			log.error("_10C4 SCTE_CONFIG", e);
		}
		return true;
	}

	/**
	 * Decodes one 16-byte config block, publishing only the fields that changed. The raw block is
	 * cached before validation so later setters patch exactly what the card sent.
	 */
	private boolean handleSCTEConfigOneGPI(byte[] msg, Map exMap)
	{
		try
		{
			int gpiNr = msg[0] & 0xFF;
			if (gpiNr < 0 || gpiNr > 5)
				return false;

			scteConfigMsg[gpiNr] = msg;

			// Insert types above 5 stop decoding here, leaving the remaining fields at their
			// previous values while the raw block stays cached.
			int newVal = msg[1] & 0xFF;
			if (newVal > 5)
				return false;

			if (insertType[gpiNr] != newVal)
			{
				insertType[gpiNr] = newVal;
				exMap.put("dSCTE104InsertTypeGPI" + (gpiNr + 1), new MTParameter(insertType[gpiNr]));
			}

			// Big-endian 32-bit event ID from bytes 2 to 5, published as uppercase hex without
			// leading zeros; for example 00 00 AB CD becomes "ABCD". A value of 0xFFFFFFFF equals
			// the -1 sentinel and so is not published on the first reply.
			newVal = ((msg[2] & 0xFF) << 24) | ((msg[3] & 0xFF) << 16) | ((msg[4] & 0xFF) << 8)
					| (msg[5] & 0xFF);

			if (eventID[gpiNr] != newVal)
			{
				eventID[gpiNr] = newVal;
				String x = Integer.toHexString(newVal).toUpperCase();
				exMap.put("dSCTE104EventIdGPI" + (gpiNr + 1), new MTParameter(x));
			}

			// Bytes 6-7 program ID, 8-9 pre-roll, 10-11 break duration, all unsigned big-endian
			// 16-bit, range 0 to 65535.
			newVal = ((msg[6] & 0xFF) << 8) | (msg[7] & 0xFF);
			if (progID[gpiNr] != newVal)
			{
				progID[gpiNr] = newVal;
				exMap.put("dSCTE104ProgIdGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			newVal = ((msg[8] & 0xFF) << 8) | (msg[9] & 0xFF);
			if (preRollTime[gpiNr] != newVal)
			{
				preRollTime[gpiNr] = newVal;
				exMap.put("dSCTE104PreRollTimeGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			newVal = ((msg[10] & 0xFF) << 8) | (msg[11] & 0xFF);
			if (breakDuration[gpiNr] != newVal)
			{
				breakDuration[gpiNr] = newVal;
				exMap.put("dSCTE104BreakDurationGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			newVal = msg[12] & 0xFF;
			if (availNum[gpiNr] != newVal)
			{
				availNum[gpiNr] = newVal;
				exMap.put("dSCTE104AvailNumberGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			newVal = msg[13] & 0xFF;
			if (availsExpected[gpiNr] != newVal)
			{
				availsExpected[gpiNr] = newVal;
				exMap.put("dSCTE104AvailsExpectedGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			// Any non-zero auto-return byte is reported as 1, so 0x05 and 0x01 both publish 1.
			newVal = msg[14] & 0xFF;
			if (newVal > 0)
				newVal = 1;
			if (autoRetFlag[gpiNr] != newVal)
			{
				autoRetFlag[gpiNr] = newVal;
				exMap.put("dSCTE104AutoReturnFlagGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			// Bit 2 of byte 15 is stored in enableProgID and published under the EnableEventId
			// key, the same bit setEnableGPIEventID writes.
			newVal = ((msg[15] & 0xFF) >> 2) & 0x01;
			if (enableProgID[gpiNr] != newVal)
			{
				enableProgID[gpiNr] = newVal;
				exMap.put("dSCTE104EnableEventIdGPI" + (gpiNr + 1), new MTParameter(newVal));
			}

			// Bit 1 of byte 15 is stored in enableEventID and published under the EnableProgId
			// key, the same bit setEnableGPIProgID writes.
			newVal = ((msg[15] & 0xFF) >> 1) & 0x01;
			if (enableEventID[gpiNr] != newVal)
			{
				enableEventID[gpiNr] = newVal;
				exMap.put("dSCTE104EnableProgIdGPI" + (gpiNr + 1), new MTParameter(newVal));
			}
		}
		catch (Exception e)
		{
			log.error("_10C4 SCTE_CONFIG", e);
		}
		return true;
	}
	
	/**
	 * Decodes a batch of SCTE 104 operations: byte 0 is the count, then each operation is a 2-byte
	 * ID, a 2-byte payload size and the payload. For example 01 01 04 00 02 00 64 is one time
	 * signal request with pre-roll 100. Each operation dispatches its own alarm, and the shared
	 * log text is published once at the end.
	 */
	private boolean handleSCTELogMsg(byte[] msg, Map exMap)
	{
		try
		{
			// One timestamp is taken for the whole batch, so every alarm and the log header carry
			// the same time.
			Date timestamp = Calendar.getInstance().getTime();
			String timeStampLog = dateFormatLog.format(timestamp);
			String timeStampAlarm = dateFormatAlarm.format(timestamp);
			
			int numOps = msg[0] & 0xFF;
			// numOps is masked to 0 to 255, so the first test always holds and any message under
			// five bytes, one header at most, is rejected.
			if(numOps >= 0 && msg.length < 5)
			{
				log.error("received 10C6 SCTE_LOG_MSG with invalid length");
				return false;
			}
			
			int offset = 1;
			int opId = 0;
			int size = 0;
			
			StringBuilder loggingMessage = new StringBuilder();
			loggingMessage.append(timeStampLog);
			loggingMessage.append("------------------------\n");
			for (int i = 0; i < numOps; i++)
			{
				// The post-increments consume the four header bytes in order; offset then points
				// at the payload.
				opId = ((msg[offset++] & 0xFF) << 8) | (msg[offset++] & 0xFF);
				size = ((msg[offset++] & 0xFF) << 8) | (msg[offset++] & 0xFF);
				switch (opId)
				{
					case 0x0101:// Insert Splice Request
					{
						// A size running past the end of the message makes arraycopy throw, the
						// outer catch ends the batch, and the log is not published while alarms
						// from earlier operations have already gone out.
						byte[] data = new byte[size];
						System.arraycopy(msg, offset, data, 0, size);
						parseInsertSpliceRequest(data, loggingMessage, timeStampAlarm);
						break;
					}
					// Null requests carry no payload that is read here, but offset still advances
					// by the declared size.
					case 0x0102:// Insert Null Request
						parseInsertNullRequest(loggingMessage, timeStampAlarm);
						break;
						
					case 0x0104:// Time Signal Request
					{
						byte[] data = new byte[size];
						System.arraycopy(msg, offset, data, 0, size);
						parseTimeSignalRequest(data, loggingMessage, timeStampAlarm);
						break;
					}
					case 0x010A:// Insert Avail Descriptor Request
					{
						byte[] data = new byte[size];
						System.arraycopy(msg, offset, data, 0, size);
						parseAvailDescriptorRequest(data, loggingMessage, timeStampAlarm);
						break;
					}
					case 0x010B:// Insert Segmentation Descriptor Request
					{
						byte[] data = new byte[size];
						System.arraycopy(msg, offset, data, 0, size);
						parseSegRequest(data, loggingMessage, timeStampAlarm);
						break;
					}
					default:
					{
						byte[] data = new byte[size];
						System.arraycopy(msg, offset, data, 0, size);
						parseUnknownMessage(opId, data, loggingMessage, timeStampAlarm);
						break;
					}
				}
				
				// Skips the payload whether or not its parser used all of it, keeping the next
				// header aligned.
				offset += size;
				try
				{
					// Pauses 1 ms after each operation, so a batch of N operations takes at least
					// N ms on the caller's thread.
					Thread.sleep(1);// short pause between operations
				}
				catch (Exception ex)
				{
					log.error("Sleep 1 msec", ex);
				}
			}
			exMap.put("dSCTE104LogMsg", new MTParameter(loggingMessage.toString()));
		}
		catch(Exception e)
		{
			log.error("_10C6 SCTE_LOG_MSG", e);
		}

		return true;
	}
	
	// Splice Insert Request - function 0x0101
	private void parseInsertSpliceRequest(byte[] msg, StringBuilder sbLog, String timestamp)
	{
		sbLog.append("0x0101 Splice Request\n");
		
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append("Cue ");
		// The verb follows the card's operating mode, not anything in the message.
		sbAlarm.append((operatingMode == 1)?"extracted":"inserted");
		sbAlarm.append(" [Time=");
		sbAlarm.append(timestamp);
		
		int insertType = 0;
		if (msg.length < 14)
		{
			// error
			sbLog.append("  Error: message length   ");
			sbLog.append(msg.length);
			sbLog.append("\n");
			sbAlarm.append(", error");
		}
		else
		{
			int offset = 0;
			int tmpVal = msg[offset] & 0xFF;
			sbLog.append(String.format(LOG_NAME_FORMAT, "Splice Insert Type"));
			sbLog.append(INSERT_TYPE_INFO[tmpVal]);
			sbLog.append("\n");
			insertType = tmpVal;
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Direction"));
			// Types 1 and 2 read as OUT, 3 and 4 as IN, any other as N/A.
			sbAlarm.append((insertType == 1 || insertType == 2)?"OUT":((insertType == 3 || insertType == 4)?"IN":"N/A"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Insert Type"));				
			sbAlarm.append(INSERT_TYPE_INFO[insertType].toLowerCase());
			
			tmpVal = ((msg[offset + 1] & 0xFF) << 24) | ((msg[offset + 2] & 0xFF) << 16) | ((msg[offset + 3] & 0xFF) << 8) | (msg[offset + 4] & 0xFF);
			String x = "0x" + Integer.toHexString(tmpVal).toUpperCase();
			sbLog.append(String.format(LOG_NAME_FORMAT, "Splice event ID(hex)"));
			sbLog.append(x);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Event ID"));
			sbAlarm.append(x);
			
			tmpVal = ((msg[offset + 5] & 0xFF) << 8) | (msg[offset + 6] & 0xFF);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Unique Pgm ID(dec)"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Program ID"));
			// The program ID is shown in decimal in the log but in hex in the alarm, masked to 16
			// bits; 300 appears as 300 and 0x12C.
			x = "0x" + Integer.toHexString(tmpVal & 0xFFFF).toUpperCase();
			sbAlarm.append(x);
			
			
			tmpVal = ((msg[offset + 7] & 0xFF) << 8) | (msg[offset + 8] & 0xFF);				
			sbLog.append(String.format(LOG_NAME_FORMAT, "Pre-Roll Time(msec)"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Pre-Roll"));
			sbAlarm.append(tmpVal);

			tmpVal = ((msg[offset + 9] & 0xFF) << 8) | (msg[offset + 10] & 0xFF);				
			sbLog.append(String.format(LOG_NAME_FORMAT, "Break Duration(1/10 s)"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Break Duration"));
			sbAlarm.append(tmpVal);
					
			tmpVal = (msg[offset + 11] & 0xFF);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Avail Number"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Avail Number"));
			sbAlarm.append(tmpVal);
			
			tmpVal = (msg[offset + 12] & 0xFF);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Avails Expected"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Avails Expected"));
			sbAlarm.append(tmpVal);
			
			tmpVal = (msg[offset + 13] & 0xFF);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Auto Return Flag"));
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Auto Return Flag"));
			sbAlarm.append(tmpVal);
		}

		
		sbLog.append("\n");
		sbAlarm.append(']');
		
		// Dispatched even on a length error, so each splice request yields exactly one alarm.
		owner.dispatchServiceAlarm(alarmsSCTE104_SpliceRequest, sbAlarm.toString(), -1L);
	}


	//	Splice Null Request - function 0x0102
	private void parseInsertNullRequest(StringBuilder sbLog, String timestamp)
	{
		sbLog.append("0x0102 Splice Null Request\n\n");
		
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append(" Time=");
		sbAlarm.append(timestamp);
		owner.dispatchServiceAlarm(alarmsSCTE104_NullRequest, sbAlarm.toString(), -1L);
	}
	
	//	Time Signal Request - function 0x0104
	private void parseTimeSignalRequest(byte[] msg, StringBuilder sbLog, String timestamp)
	{
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append(" Time=");
		sbAlarm.append(timestamp);		
		sbLog.append("0x0104 Time Signal Request\n");
		sbLog.append("Pre-Roll Time(msec)");
		sbAlarm.append("Pre-Roll");
		if (msg.length >= 2)
		{
			int offset = 0;				

			int tmpVal = ((msg[offset] & 0xFF) << 8) | (msg[offset + 1] & 0xFF);
			sbLog.append(tmpVal);
			sbLog.append("\n");
			sbAlarm.append(tmpVal);
		}
		else
		{
			sbLog.append("error\n");
			sbAlarm.append("error");
		}
				
		sbLog.append("\n");
		owner.dispatchServiceAlarm(alarmsSCTE104_TimeSignal, sbAlarm.toString(), -1L);
	}
	
	//	Segmentation Descriptor Insert Request - function 0x010B
	private void parseSegRequest(byte[] msg, StringBuilder sbLog, String timestamp)
	{
		String segNum, segExpected;
		
		int msgVersion = 1;
		segNum = "Chapter Num";
		segExpected = "Chapter Expected";
		// Byte 8 is the UPID length; a payload longer than 12 plus that length switches labels to
		// segment wording. For example a UPID length of 4 and 20 bytes gives 20 > 16, so "Seg Num"
		// is used instead of "Chapter Num".
		if(msg.length > 8 && msg.length > 12 + (msg[8] & 0xFF))
		{
			// version 2
			msgVersion = 2;
			segNum = "Seg Num";
			segExpected = "Seg Expected";
		}
		
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append(" Time=");
		sbAlarm.append(timestamp);		
		sbLog.append("0x010B Insert Segmentation Descriptor Request\n");
		
		// Fewer than 11 bytes means no field is decoded, only the error marker.
		if (msg.length < 11)
		{
			// error
			sbLog.append("  Error: message length   ");
			sbLog.append(msg.length);
			sbLog.append("\n");
			sbAlarm.append(", error");
		}
		else
		{
			int offset = 0;
			int tmpVal = ((msg[offset++] & 0xFF) << 24) | ((msg[offset++] & 0xFF) << 16) | ((msg[offset++] & 0xFF) << 8) | (msg[offset++] & 0xFF);
			String hex = "0x" + Integer.toHexString(tmpVal).toUpperCase();
			sbLog.append(String.format(LOG_NAME_FORMAT, "Seg Event ID(hex)"));
			sbLog.append(hex);
			sbLog.append("\n");						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Event ID"));
			sbAlarm.append(hex);
			
			// Only bit 0 of the cancel byte is reported.
			tmpVal = (msg[offset++] & 0x01);				
			sbLog.append(String.format(LOG_NAME_FORMAT, "Seg Event Cancel Ind"));
			sbLog.append(tmpVal);
			sbLog.append("\n");						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Cancel Ind"));
			sbAlarm.append(tmpVal);
			
			tmpVal = ((msg[offset++] & 0xFF) << 8) | (msg[offset++] & 0xFF);				
			sbLog.append(String.format(LOG_NAME_FORMAT, "Duration(sec)"));
			sbLog.append(tmpVal);
			sbLog.append("\n");						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Duration"));
			sbAlarm.append(tmpVal);

			tmpVal = (msg[offset++] & 0xFF);
			hex = "0x" + Integer.toHexString(tmpVal).toUpperCase();
			sbLog.append(String.format(LOG_NAME_FORMAT, "Seg UPID Type(hex)"));
			sbLog.append(hex);
			sbLog.append("\n");						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID Type"));
			sbAlarm.append(hex);

			tmpVal = (msg[offset++] &0xFF);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Seg UPID Length"));
			sbLog.append(tmpVal);
			sbLog.append("\n");						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID Length"));
			sbAlarm.append(tmpVal);

			int upidMsgLength = tmpVal;
			if (upidMsgLength > 0)
			{
				// The UPID is decoded only when at least one byte follows it; otherwise both forms
				// show "error" and offset stays at the UPID start.
				if (msg.length > (offset + upidMsgLength))
				{
					StringBuffer sbSegHex = new StringBuffer();
					StringBuffer sbSegAscii = new StringBuffer();
					for (int i = 0; i < upidMsgLength; i++)
					{
						tmpVal = (msg[offset++] & 0xFF);
						// Each byte is printed without zero padding, so 0x05 shows as "5" and the
						// hex string is not fixed width.
						sbSegHex.append(Integer.toHexString(tmpVal).toUpperCase());
						// Each byte becomes the char with the same 0 to 255 code, with no
						// filtering of control characters, unlike getAsciiDump.
						sbSegAscii.append((char) tmpVal);
					}
					sbLog.append(String.format(LOG_NAME_FORMAT, "Seg UPID(hex)"));
					sbLog.append("0x");
					sbLog.append(sbSegHex.toString());
					sbLog.append("\n");
					sbLog.append(String.format(LOG_NAME_FORMAT, "Seg UPID(ASCII)"));
					sbLog.append(sbSegAscii.toString());
					sbLog.append("\n");						
					sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID(hex)"));
					sbAlarm.append("0x");
					sbAlarm.append(sbSegHex.toString());
					sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID(ASCII)"));
					sbAlarm.append(sbSegAscii.toString());
				}
				else
				{
					sbLog.append(String.format(LOG_NAME_FORMAT, "Seg UPID(hex)"));
					sbLog.append("error\n");
					sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID(hex)"));
					sbAlarm.append("error");
					sbAlarm.append(String.format(ALARM_NAME_FORMAT, "UPID(ASCII)"));					
					sbAlarm.append("error");
				}
			}
			sbLog.append(String.format(LOG_NAME_FORMAT, "Seg Type ID(hex)"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Type ID"));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);				
				hex = "0x" + Integer.toHexString(tmpVal).toUpperCase();
				sbLog.append(hex);
				sbLog.append("\n");						
				sbAlarm.append(hex);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}
			
			sbLog.append(String.format(LOG_NAME_FORMAT, segNum));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, segNum));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}
			
			sbLog.append(String.format(LOG_NAME_FORMAT, segExpected));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, segExpected));				
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");				
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}

			sbLog.append(String.format(LOG_NAME_FORMAT, "Duration Ext Frames"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Duration Ext"));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}

			sbLog.append(String.format(LOG_NAME_FORMAT, "Delivery Check Flag"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Delivery Check"));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}

			sbLog.append(String.format(LOG_NAME_FORMAT, "Web Delivery Allowed"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Web Delivery"));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}
			
			sbLog.append(String.format(LOG_NAME_FORMAT, "Regional Blackout Flag"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Regional Blackout"));				
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}

			sbLog.append(String.format(LOG_NAME_FORMAT, "Archive Flag"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Archive"));
			if (offset < msg.length)
			{
				tmpVal = (msg[offset++] & 0xFF);
				sbLog.append(tmpVal);
				sbLog.append("\n");						
				sbAlarm.append(tmpVal);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}

			sbLog.append(String.format(LOG_NAME_FORMAT, "Device Restrictions"));
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Device Restrictions"));
			if (offset < msg.length)
			{
				String devID = "";
				tmpVal = (msg[offset++] & 0xFF);
				// Values inside the DEVICES table are shown by name, larger ones as lowercase hex.
				if (tmpVal < DEVICES.length)
				{
					devID = DEVICES[tmpVal];
				}
				else
				{
					devID = "0x" + Integer.toHexString(tmpVal);
				}
				sbLog.append(devID);
				sbLog.append('\n');
				sbAlarm.append(devID);
			}
			else
			{
				sbLog.append("error\n");
				sbAlarm.append("error");
			}
		}
		sbLog.append("\n");
		owner.dispatchServiceAlarm(alarmsSCTE104_SegmentationDescriptor, sbAlarm.toString(), -1L);
	}
	//	Avail Descriptor Insert Request - function 0x010A
	private void parseAvailDescriptorRequest(byte[] msg, StringBuilder sbLog, String timestamp)
	{
		sbLog.append("0x010A Insert Avail Descriptor Request\n");
		
		int offset;
		int numProviders;
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append(" Time=");
		sbAlarm.append(timestamp);
		if (msg.length < 1)
		{
			// error
			sbLog.append("  Error: message length   ");
			sbLog.append(msg.length);
			sbLog.append('\n');
			sbAlarm.append(", error");
		}
		else
		{
			offset = 0;
			numProviders = msg[offset++] & 0xFF;						
			sbLog.append(String.format(LOG_NAME_FORMAT, "Num Provider Avails"));
			sbLog.append(numProviders);
			sbLog.append('\n');	
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Number Avails"));
			sbAlarm.append(numProviders);
						
			if(numProviders > 0)
			{
				// Whole 4-byte groups present after the count byte; leftover bytes under four are
				// ignored.
				int foudProviders = (msg.length - offset) / 4;
				if(foudProviders < numProviders)
				{
					// error
					log.error("<parseAvailDescriptorRequest> msg length smaller than declared number of providers");
				}
				int foundProviders = 0; 
				while ((msg.length - offset) >= 4)
				{
					// Read as unsigned into a long so IDs above 0x7FFFFFFF print as positive
					// decimals.
					long decId = DensiteByteParser.fourBytesUnsignedIntToLong(msg, offset);
					offset += 4;
					foundProviders++;
					String hexId = Long.toHexString(decId).toUpperCase();
					sbLog.append(String.format(LOG_NAME_FORMAT, "Provider Avail ID(hex)"));
					sbLog.append(String.format("0x%s\n", hexId));
					sbLog.append(String.format(LOG_NAME_FORMAT, "Provider Avail ID(dec)"));
					sbLog.append(decId);
					sbLog.append('\n');
					sbAlarm.append(", Provider Avail ");
					sbAlarm.append(foundProviders);
					sbAlarm.append("(hex)=");
					sbAlarm.append(hexId);
					sbAlarm.append(", Provider Avail ");
					sbAlarm.append(foundProviders);
					sbAlarm.append("(dec)=");
					sbAlarm.append(decId);
				}
				if(foudProviders < numProviders)
				{
					// error
					log.error("<parseAvailDescriptorRequest> msg length smaller than declared number of providers");
					sbLog.append(String.format(LOG_NAME_FORMAT, "Provider Avail ID(hex)"));
					sbLog.append("error\n");
					sbLog.append(String.format(LOG_NAME_FORMAT, "Provider Avail ID(dec)"));
					sbLog.append("error\n");
					sbAlarm.append(", Provider Avail ");
					sbAlarm.append(foundProviders + 1);
					sbAlarm.append("(hex)=error");
					sbAlarm.append(", Provider Avail ");
					sbAlarm.append(foundProviders + 1);
					sbAlarm.append("(dec)=error");
				}
			}
		}
		sbLog.append("\n");
		owner.dispatchServiceAlarm(alarmsSCTE104_AvailDescriptor, sbAlarm.toString(), -1L);
	}
	
	//		Unknown message
	private void parseUnknownMessage(int id, byte[] msg, StringBuilder sbLog, String timestamp)
	{
		String strId = "0x" + Integer.toHexString(id).toUpperCase();
		sbLog.append(strId);
		sbLog.append(" Unknown Message\n");
		
		StringBuilder sbAlarm = new StringBuilder();
		sbAlarm.append(" Time=");
		sbAlarm.append(timestamp);
		sbAlarm.append(", opID=");
		sbAlarm.append(strId);
		
		if(msg.length > 0)
		{
			String hexMsg = getHexDump(msg, 0, msg.length);
			String asciiMsg = getAsciiDump(msg, 0, msg.length);
			sbLog.append(String.format(LOG_NAME_FORMAT, "Message(hex)"));
			sbLog.append(hexMsg);
			sbLog.append('\n');
			sbLog.append(String.format(LOG_NAME_FORMAT, "Message(ASCII)"));
			sbLog.append(asciiMsg);
						
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Message(hex)"));
			sbAlarm.append(hexMsg);
			sbAlarm.append(String.format(ALARM_NAME_FORMAT, "Message(ASCII)"));
			sbAlarm.append(asciiMsg);
		}
		sbLog.append('\n');
		owner.dispatchServiceAlarm(alarmsSCTE104_UnknownMessage, sbAlarm.toString(), -1L);
	}


	private boolean handleSCTEReserved(byte[] msg, Map exMap)
	{
		return true;
	}
	
	/**
	 * Sends the whole cached 16-byte block for one GPI behind opcode 0x10C5, so every setter
	 * resends all fields, not just the one it changed.
	 */
	private void setScteConfig(String key, int idx)
	{
		try
		{
			byte[] msg = new byte[(scteConfigMsg[idx]).length + 2];

			msg[0] = 0x10;
			msg[1] = (byte) 0xC5;
			System.arraycopy(scteConfigMsg[idx], 0, msg, 2, scteConfigMsg[idx].length);

			owner.setCardCommand(this, 0x10C5, msg, key, false);
		}
		catch (Exception e)
		{
			log.error("setScteConfig - ", e);
		}
	}
	
	/**
	 * Parses the GPI number from the key suffix, e.g. "dSCTE104InsertTypeGPI3" gives index 2, and
	 * rejects indexes outside 0 to MAX_NUM_GPI - 1. The other per-GPI setters use the same scheme
	 * with their own prefix.
	 */
	public void setGPIInsertType(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104InsertTypeGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			// Allowed range is 0 to the last index of INSERT_TYPE_INFO.
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), insertType[idx], 0, INSERT_TYPE_INFO.length - 1);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			// Patches the cache before sending, so the cache shows the requested value until the
			// card's next config reply replaces the array.
			scteConfigMsg[idx][1] = (byte) v;
			
			setScteConfig(paramID, idx);
		}
		catch( NumberFormatException e )
		{
			log.error( "setGPIInsertType - ", e );
		}
		catch (Exception e)
		{
			log.error("setGPIInsertType - ", e);
		}
	}
	
	/**
	 * Accepts only a String of up to 8 hex digits, left-padded to 8; "ABC" becomes "00000ABC" and
	 * is stored big-endian in bytes 2 to 5. Longer or non-hex strings are ignored without a log
	 * entry.
	 */
	public void setGPIEventID(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104EventIdGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			if(val instanceof String)
			{
				String hexStr = ((String)val).trim();
				if(hexStr.length() < 8)
					hexStr = StringUtils.leftPad(hexStr, 8, '0');
				boolean isHex = hexStr.matches( "[0-9a-fA-F]{1,8}" );
				if( isHex )
				{
					long i = Long.parseLong(hexStr, 16);

					scteConfigMsg[idx][2] = (byte) ((i >> 24) & 0xFF);
					scteConfigMsg[idx][3] = (byte) ((i >> 16) & 0xFF);
					scteConfigMsg[idx][4] = (byte) ((i >> 8) & 0xFF);
					scteConfigMsg[idx][5] = (byte) (i & 0xFF);
	
					setScteConfig(paramID, idx);
				}
			}
			else
			{
				log.error("setGPIEventID - invalid set value type, accepts only String");
			}
		}
		catch (Exception e)
		{
			log.error("setGPIEventID - ", e);
		}
	}
	
	/**
	 * Accepts a decimal String or an Integer and keeps the result within 0 to 0xFFFF before
	 * writing bytes 6-7 big-endian; a non-numeric String throws and is only logged.
	 */
	public void setGPIProgID(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104ProgIdGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIProgID - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, progID[idx], 0, 0xFFFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][6] = (byte) ((v >>> 8) & 0xFF);
			scteConfigMsg[idx][7] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIProgID - ", e);
		}
	}
	
	/**
	 * Same parsing and 0 to 0xFFFF range as the program ID, written to bytes 8-9.
	 */
	public void setGPIPreRollTime(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104PreRollTimeGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIPreRollTime - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, preRollTime[idx], 0, 0xFFFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][8] = (byte) ((v >>> 8) & 0xFF);
			scteConfigMsg[idx][9] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIPreRollTime - ", e);
		}
	}
	
	/**
	 * Same parsing and 0 to 0xFFFF range, written to bytes 10-11; the unit is tenths of a second,
	 * so 300 means 30 s.
	 */
	public void setGPIBreakDuration(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104BreakDurationGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIBreakDuration - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, breakDuration[idx], 0, 0xFFFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][10] = (byte) ((v >>> 8) & 0xFF);
			scteConfigMsg[idx][11] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIBreakDuration - ", e);
		}
	}
	
	/**
	 * Single byte, 0 to 0xFF, written to byte 12.
	 */
	public void setGPIAvailNumber(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104AvailNumberGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIAvailNumber - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, availNum[idx], 0, 0xFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][12] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIAvailNumber - ", e);
		}
	}
	
	/**
	 * Single byte, 0 to 0xFF, written to byte 13.
	 */
	public void setGPIAvailsExpected(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104AvailsExpectedGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIAvailsExpected - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, availsExpected[idx], 0, 0xFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][13] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIAvailsExpected - ", e);
		}
	}
	
	/**
	 * Any byte value 0 to 0xFF is sent to byte 14, although replies report any non-zero value back
	 * as 1.
	 */
	public void setGPIAutoRetFlag(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104AutoReturnFlagGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int newValue;
			if (val instanceof String)
			{
				String str = ((String)val).trim();
				newValue = Integer.parseInt(str); 
			}
			else if (val instanceof Integer)
			{
				newValue = (Integer)val;
			}
			else
			{
				log.error("setGPIAutoRetFlag - invalid set value type, accepts only String, Integer");
				return;
			}
			
			int v = DensiteByteParser.getNewIntVal(type, newValue, autoRetFlag[idx], 0, 0xFF);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][14] = (byte) (v & 0xFF);
			
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setGPIAutoRetFlag - ", e);
		}
	}
	
	/**
	 * Writes bit 2 of byte 15, the bit published under this key. The value is cast to Integer
	 * without a type check, so any other type throws and is only logged.
	 */
	public void setEnableGPIEventID(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104EnableEventIdGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), enableProgID[idx], 0, 1);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][15] = DensiteByteParser.insertBitInByte(scteConfigMsg[idx][15], v, 2);
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setEnableGPIEventID - ", e);
		}
	}
	
	/**
	 * Writes bit 1 of byte 15; non-Integer values are ignored silently.
	 */
	public void setEnableGPIProgID(String paramID, String type, Object val)
	{
		try
		{
			String s = paramID.substring("dSCTE104EnableProgIdGPI".length());
			int idx = Integer.parseInt(s) - 1;
			int maxIdx = MAX_NUM_GPI - 1;
			if (idx < 0 || idx > maxIdx)
				return;
			
			if (!(val instanceof Integer))
				return;
			
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), enableEventID[idx], 0, 1);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			scteConfigMsg[idx][15] = DensiteByteParser.insertBitInByte(scteConfigMsg[idx][15], v, 1);
			setScteConfig(paramID, idx);
		}
		catch (Exception e)
		{
			log.error("setEnableGPIProgID - ", e);
		}
	}
	
	/**
	 * Sets bit 7 of the first mode byte. The cached byte is changed after the copy, so the send
	 * uses it through msg[2] and the cache shows the new mode until the next mode reply.
	 */
	public void setOperatingMode(String key, String type, Object val)
	{
		try
		{
			int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), operatingMode, 0, 1);
			if (v == Integer.MAX_VALUE)
				return;// invalid
			
			byte[] msg = new byte[scteModeMsg.length + 2];
			System.arraycopy(scteModeMsg, 0, msg, 2, scteModeMsg.length);
			scteModeMsg[0] = DensiteByteParser.insertBitInByte(scteModeMsg[0], v, 7);

			msg[0] = 0x10;
			msg[1] = (byte) 0xC2;
			msg[2] = scteModeMsg[0];

			owner.setCardCommand(this, 0x10C2, msg, key, false);
		}
		catch (Exception e)
		{
			log.error("setOperatingMode - ", e);
		}
	}

	/**
	 * First selectable card line: 12 for SD 60 Hz, 8 for SD 50 Hz, 9 for any non-SD input.
	 */
	private int getMinLine()
	{
		if(((SCTE104Owner)owner).isSDIn())
		{
			return ((SCTE104Owner)owner).is60HzIn() ? 12 : 8;
		}
		else
		{
			return 9;
		}
		
	}
	
	/**
	 * Last selectable card line: 19 for SD 60 Hz, 21 otherwise.
	 */
	private int getMaxLine()
	{
		if(((SCTE104Owner)owner).isSDIn())
		{
			return ((SCTE104Owner)owner).is60HzIn() ? 19 : 21;
		}
		else
		{
			return 21;
		}
		
	}
	
	public void setInsertLine(String key, String type, Object val)
	{
		try
		{
			int cardNewVal = ((Integer) val).intValue() + getMinLine();
			int v = DensiteByteParser.getNewIntVal(type, cardNewVal, insertLine, getMinLine(), getMaxLine());
			if (v == Integer.MAX_VALUE)
				return;

			byte[] msg = new byte[scteModeMsg.length + 2];
			System.arraycopy(scteModeMsg, 0, msg, 2, scteModeMsg.length);
			scteModeMsg[0] = (byte) v;
			scteModeMsg[0] = DensiteByteParser.insertBitInByte(scteModeMsg[0], (byte) operatingMode, 7);

			msg[0] = 0x10;
			msg[1] = (byte) 0xC2;
			msg[2] = scteModeMsg[0];

			owner.setCardCommand(this, 0x10C2, msg, key, false);
		}
		catch (Exception e)
		{
			log.error("setInsertLine - ", e);
		}
	}
	
	/**
	 * Only bit 0 of the alarm reply is used; the presence status is recomputed only when that bit
	 * changes.
	 */
	private boolean handleSCTEAlarm(byte[] msg, Map exMap)
	{
		try
		{
			int tmp = msg[0] & 0x01;
			if(scteAlarm_hard != tmp)
			{
				scteAlarm_hard = tmp;
				updateSCTEAlarmInsertExtract(exMap);
			}
		}
		catch(Exception e)
		{
			log.error("_10C8 SCTE_ALARM", e);
		}
		return true;
	}
	
	/**
	 * Works out the presence status and both presence alarms from the operating mode, the mux
	 * modes and the card alarm bit. Insert mode watches automation only when at least one GPI pair
	 * is set to automation, extract mode watches SCTE 104 packets, and each alarm is dispatched
	 * only when its value changes.
	 */
	private void updateSCTEAlarmInsertExtract(Map exMap)
	{
		// For version 1, nothing happens until a mode reply has set the mode or a mux mode.
		if(version < 2 && operatingMode == -1 && muxMode[0] == -1 && muxMode[1] == -1 && muxMode[2] == -1)
			return;

		String name = ((operatingMode == 0)?"Automation Presence":"SCTE 104 Presence");
		boolean isEnabled = true;
		
		// An unknown card alarm (-1) counts as 0.
		int hardVal = (scteAlarm_hard == 1)?1:0;
		
		int tmp = 0;
		int tmpAlarmAutoVal = -1;
		int tmpAlarmPacketVal = -1;
		
		if(operatingMode == 0)
		{
			if(muxMode[0] == 1 || muxMode[1] == 1 || muxMode[2] == 1)
			{
				tmp = hardVal;
				// Alarm value 0 when the card bit is set and 1 when it is clear; -1 marks an alarm
				// that does not apply in the current mode.
				tmpAlarmAutoVal = (hardVal == 1)?0:1;
			}
			else
			{
				tmp = 0;
				isEnabled = false;
				tmpAlarmAutoVal = -1;
			}
			tmpAlarmPacketVal = -1;
		}
		else if(operatingMode == 1)
		{
			tmp = hardVal;
			tmpAlarmPacketVal = (scteAlarm_hard == 1)?0:1;
			tmpAlarmAutoVal = -1;
		}
		
		// With operatingMode still -1 the status falls to 0 and both alarms to -1.
		if(scteAlarmInsertExtract != tmp)
		{
			scteAlarmInsertExtract = tmp;
			exMap.put("dSCTE104AlarmInsertExtract", new MTParameter(scteAlarmInsertExtract));
		}
		
		// Sent on every call so the status label and enabled flag follow the operating mode.
		owner.changeParameterI(exMap, "dSCTE104AlarmInsertExtract_INFO", isEnabled, name);

		if(alarmAutoVal != tmpAlarmAutoVal)
		{
			alarmAutoVal = tmpAlarmAutoVal;
			owner.dispatchServiceAlarm(alarmSCTE104_AutomationPresence, alarmAutoVal, -1L);
		}
		
		if(alarmPacketVal != tmpAlarmPacketVal)
		{
			alarmPacketVal = tmpAlarmPacketVal;
			owner.dispatchServiceAlarm(alarmSCTE104_PacketsPresence, alarmPacketVal, -1L);
		}
	}	
	
	/**
	 * Creates the six per-operation text alarms under the GPI group, and for version 2 or later
	 * the two presence alarms under the SCTE group. It must run before any log message is parsed
	 * so the dispatched alarm fields are set.
	 */
	@SuppressWarnings("unchecked")
	public void initAlarms(ServiceAlarmGroup grpSCTE, ServiceAlarmGroup grpGPI, String device, Map mapAccessAlarms)
	{		
		alarmsSCTE104_SpliceRequest = ServiceAlarmHandler.createTextAlarm("dCueTextMessage", "Splice Request", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_SpliceRequest );
		alarmsSCTE104_SegmentationDescriptor = ServiceAlarmHandler.createTextAlarm("dSCTE104AlarmSegDescriptor", "Segmentation Descriptor", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_SegmentationDescriptor );
		alarmsSCTE104_TimeSignal = ServiceAlarmHandler.createTextAlarm("dSCTE104AlarmTimeSignal", "Time Signal", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_TimeSignal );
		alarmsSCTE104_NullRequest = ServiceAlarmHandler.createTextAlarm("dSCTE104AlarmSpliceNullRequest", "Null Request", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_NullRequest );
		alarmsSCTE104_AvailDescriptor = ServiceAlarmHandler.createTextAlarm("dSCTE104AlarmAvailDescriptor", "Avail Descriptor", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_AvailDescriptor );
		alarmsSCTE104_UnknownMessage = ServiceAlarmHandler.createTextAlarm("dSCTE104AlarmUnknownMessage", "Unknown Message", device, mapAccessAlarms);
		grpGPI.addLeafAlarm( alarmsSCTE104_UnknownMessage );
		if(version >= 2)
		{
			alarmSCTE104_AutomationPresence = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("dSCTE104AlarmAutomationPresence", "Automation Presence", device, mapAccessAlarms);
			grpSCTE.addLeafAlarm( alarmSCTE104_AutomationPresence );
			alarmSCTE104_PacketsPresence = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("dSCTE104AlarmPacketPresence", "SCTE 104 Presence", device, mapAccessAlarms);
			grpSCTE.addLeafAlarm( alarmSCTE104_PacketsPresence );
		}		
	}	
		
	/**
	 * Three characters per byte, two hex digits and a space, so {0x1F, 0xA0} becomes "1F A0 " with
	 * a trailing space.
	 */
	private String getHexDump(byte[] data, int offset, int length)
	{
		char[] hexDump = new char[length * 3];
		int c = 0;
		for (int i = offset; i < offset + length; i++)
		{
			hexDump[c++] = hexChars[(data[i] >>> 4) & 0x000F]; // high order nibble
			hexDump[c++] = hexChars[data[i] & 0x0F];	   // low order nibble
			hexDump[c++] = ' ';					   // space
		}
		return String.valueOf(hexDump);
	}
		
	/**
	 * Replaces bytes below 0x20 or above 0x7E with '.'; Java bytes are signed, so 0x80 to 0xFF are
	 * negative and become '.' as well. An offset and length past the end log an error and return
	 * an empty string.
	 */
	private String getAsciiDump(byte[] data, int offset, int length)
	{
		String asciiDump = "";
		try
		{
			if ((offset + length) > data.length)
			{
				log.error("<getAsciiDump> out of range offset+length");
			}
			else
			{
				int c = 0;
				char[] charDump = new char[length];
				for (int i = offset; i < offset + length; i++)
				{
					if ((data[i] < 0x20) | (data[i] > 0x7E))
					{
						charDump[c] = '.';
					}
					else
					{
						charDump[c] = (char) (data[i]);
					}
					c++;
				}
				
				asciiDump = String.valueOf(charDump);
			}
		}
		catch (Exception e)
		{
			log.error("<getAsciiDump>", e);
		}
		return asciiDump;
	}
}
