/*
 * Keeps a cached copy of a card's video metadata block and turns it into named V-Chip program
 * rating and CGMS copy-control parameters and status alarms. initInfo fills the parameter map with
 * descriptors and defaults, and getInitializationCommands queues the two queries whose replies
 * processMessage sends to parseRatingMessage and parsePresenceMessage. Those parsers compare each
 * field with its cached value and write only changed ones back to the map, then refresh the text
 * alarms. Writes arrive through setParam, which uses reflection to call a setter registered by
 * parameter ID. Each setter edits a copy of the cached block and sends it back with opcode 0x104E,
 * so a rating reply must have been parsed before any setter runs.
 */
package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class VChipFeature extends GenericParamClass implements	GenericParamInterface
{
	
	// **************
	// Static data.
	// **************	
	private static final Logger log			    = Logger.getLogger(VChipFeature.class);
	
	/**
	 * Suffix that turns a parameter name into the map key of its descriptor entry, e.g.
	 * "VChipRatingSystem" becomes "VChipRatingSystem_INFO".
	 */
	private static final String INFO			= "_INFO";
	
	private static final boolean VALIDATION_ENABLED    = false;
	
	// V-Chip Program Rating.
	private static final String[] INSERTION_LIST     = {"Off","On"};
	/**
	 * Indexed by the rating-system nibble read from the card; the same index selects the row of
	 * RATING_LIST.
	 */
	private static final String[] RATING_SYSTEM      = {"MPA","U.S. TV","Cdn E","Cdn F"};
	
	/**
	 * One row of rating names per entry of RATING_SYSTEM, so the rating nibble is read against the
	 * row of the current system; rows have different lengths (8, 7, 7 and 6).
	 */
	private static final String[][] RATING_LIST  =
	{
		{"N/A","G","PG","PG-13","R","NC-17","X","Not Rated"},
		{"None","TV-Y","TV-Y7","TV-G","TV-PG","TV-14","TV-MA"},
		{"E","C","C8+","G","PG","14+","18+"},
		{"E","G","8 ans +","13 ans +","16 ans + ","18 ans +"},
	};
	
	/**
	 * Index i is advisory flag i; the parser and setVChipAdvisoryFlag both place flag i at bit (4
	 * - i) of the flags byte, so flag 0 is bit 4 and flag 3 is bit 1.
	 */
	private static final String[] ADVISORY_FLAGS     = {"(F)V","S","L","D"};
	
	// V-Chip CGMS.
	private static final String[] CGMS_ANALOG        =
	{
		"Copying Permitted",
		"No More Copies",
		"One Copy Permitted",
		"No Copy Permitted"
	};
	
	// **************
	// Instance data.
	// **************	
	private GenericParamClassOwner owner;
	
	/**
	 * Maps each writable parameter ID to the setter that setParam invokes; the four advisory IDs
	 * all map to setVChipAdvisoryFlag.
	 */
	private Map<String, Method> handlers;
	
	private int serviceVersion;
	
	
	
	// V-Chip Program Rating.
	private byte[] videoMetadata;
	/**
	 * Cached card values start at -1, a value no bit field can hold, so the first reply always
	 * counts as a change and writes every field to the map.
	 */
	private int prPresence		  = -1;
	private int prInsert		  = -1;
	private int prRatingSystem	  = -1;
	private int prRating    	  = -1;
	/**
	 * Last value read for each advisory flag, set to -1 in the constructor for the same
	 * first-reply reason.
	 */
	private int[]  prAdvisoryFlags	 = new int[ADVISORY_FLAGS.length];
	/**
	 * Which advisory flags apply to the current rating, as set by processAdvisoryFlags;
	 * updateVCHIPAlarms lists a flag only if it is both active here and set in prAdvisoryFlags.
	 */
	private boolean[]  isAdvisoryFlagActive = new boolean[ADVISORY_FLAGS.length];
	
	
	
	// V-Chip Copy & Control.
	private int cgmsPresence		  = -1;
	private int cgmsInsert    	    	  = -1;
	private int cgmsAnalog    	    	  = -1;
	private int cgmsRCD			  = -1;
		
	
	
	
	// **************
	// Alarm data.
	// **************      
	private OverallStatusSupportedAlarm alarmVchipPresence;
	/**
	 * Text alarms whose string is rebuilt by updateVCHIPAlarms and updateCGMSAlarms; HD and SD
	 * always receive the same text.
	 */
	private StatusLogAlarm alarmVChipInsertedOutHD;
	private StatusLogAlarm alarmVChipInsertedOutSD;
	
	private OverallStatusSupportedAlarm alarmCgmsPresence;
	private StatusLogAlarm alarmCgmsInsertedOutHD;
	private StatusLogAlarm alarmCgmsInsertedOutSD;
	
	
	// **************
	// Constructor.
	// **************
	public VChipFeature(MTDensiteService_180 service)
	{
		if(log.isDebugEnabled()) log.debug("Instantiating a 'LoudnessFeature' (" + Integer.toHexString(hashCode()) + ")");
		
		// Save owner reference.
		owner = service;
		
		// initialize reference to instances of setter methods.
		handlers     = new HashMap<String, Method>();
		
		// initialize.
		for(int i=0; i<prAdvisoryFlags.length; i++)
		{
			// Fills the advisory cache with -1 here because Java zero-fills new int arrays, and 0
			// is a real flag value.
			prAdvisoryFlags[i]    = -1;
		}
		
		// Initialize methods as handlers.
		registerHandlers();
		
	}
	
	// ********************
	// Parameter info.
	// ********************
	/**
	 * Initializes the default value for parameter info.
	 */
	public void initInfo(Map map)
	{
		// Program Rating.
		initVChipProgramRatingParams(map);
		
		// Copy and Redistribution Control.
		initVChipCopyAndRedistributionControlParams(map);
		
	}
	
	/**
	 * Queues the two queries whose replies (0x104D and 0x111D, see getReceptionOpcode) fill the
	 * cache and presence values.
	 */
	public void getInitializationCommands(List<MTDensiteCommand> lst)
	{
		if(log.isDebugEnabled()) log.debug("Sending initialization commands...");

		// Video Metadata.
		lst.add(createCommand(0x104C));

		// V-Chip / CGMS presence.
		lst.add(createCommand(0x111C));

		return;
	}

	/**
	 * Builds a command with only the two opcode bytes.
	 */
	protected static MTDensiteCommand createCommand(int cmd)
	{
		return createCommand(cmd, null);
	}

	/**
	 * The payload is the opcode in big-endian order followed by the low byte of each argument; for
	 * example 0x104C gives the bytes 0x10, 0x4C and a two-byte message when args is null.
	 */
	protected static MTDensiteCommand createCommand(int cmd, int... args)
	{
		//Allocate a new instance of the return value
		MTDensiteCommand command = new MTDensiteCommand();

		//Create the payload
		byte[] bytes = new byte[2 + (args != null ? args.length : 0)];
		// The byte cast keeps the low eight bits, so after the shift this is the high byte of the
		// opcode.
		bytes[0] = (byte)((cmd >> 8) & (byte)0xFF);
		bytes[1] = (byte)(cmd & (byte)0xFF);

		if (args != null)
		{
			for(int i=0;i<args.length;i++)
			{
				// Each argument is cut to its low byte, so an argument of 0x1FF is sent as 0xFF.
				bytes[i+2] = (byte)(args[i] & (byte)0xFF);
			}
		}

		command.message = bytes;
		command.opcode = cmd;
		command.commandType = 10;
		if(log.isDebugEnabled()) log.debug("Sending " + command);

		return command;
	}

	
	// **************
	// V-Chip Program Rating.
	// **************
	private void initVChipProgramRatingParams(Map map)
	{
		// Each parameter gets two map entries: "<name>_INFO" holding its descriptor and "<name>"
		// holding its current value, which starts at 0.
		MTParameter param	= null;
		MTChoiceInfo chInf	= null;
		MTStatusInfo stInfo = null;
		
		// V-Chip Presence.
		stInfo			= new MTStatusInfo();
		stInfo.name		= "Presence";
		stInfo.status   = new MTStatus[2];
		stInfo.status[0]= new MTStatus("OFF", null, 0);
		stInfo.status[1]= new MTStatus(  "ON", null, 1);
		// The presence entries are status parameters built from MTStatusInfo; the parameters after
		// them use MTChoiceInfo choice lists instead.
		param			= new MTParameter(stInfo, 23,true,
				1);	// Access read-only.
		map.put("VChipProgramRatingPresence"                    + INFO,param);
		map.put("VChipProgramRatingPresence"                          ,new MTParameter(0));
		
		// V-Chip Insertion.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Insertion";
		chInf.choices	   = new MTChoice[INSERTION_LIST.length];
		for(int i=0; i<INSERTION_LIST.length; i++)
		{
			chInf.choices[i] = new MTChoice(INSERTION_LIST[i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipProgramRatingInsertionMode"                    + INFO,param);
		map.put("VChipProgramRatingInsertionMode"                          ,new MTParameter(0));
		
		// V-Chip Rating System.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Rating System";
		chInf.choices	   = new MTChoice[RATING_SYSTEM.length];
		for(int i=0; i<RATING_SYSTEM.length; i++)
		{
			chInf.choices[i] = new MTChoice(RATING_SYSTEM[i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipRatingSystem"                    + INFO,param);
		map.put("VChipRatingSystem"                          ,new MTParameter(0));
		
		// V-Chip Rating List.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Rating";
		// The first rating system's names serve as placeholder choices; processRatingSystem
		// replaces this descriptor once a reply gives the real system.
		chInf.choices	   = new MTChoice[RATING_LIST[0].length];
		for(int i=0; i<RATING_LIST[0].length; i++)
		{
			chInf.choices[i] = new MTChoice(RATING_LIST[0][i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipRatingList"                    + INFO,param);
		map.put("VChipRatingList"                          ,new MTParameter(0));
		
		// V-Chip Advisory Flags.
		for(int i=0; i<ADVISORY_FLAGS.length; i++)
		{
			chInf			   = new MTChoiceInfo();
			chInf.name		   = ADVISORY_FLAGS[i];
			chInf.choices	   = new MTChoice[2];
			chInf.choices[0]   = new MTChoice("OFF");//OFF
			chInf.choices[1]   = new MTChoice("ON");//ON
			param			= new MTParameter(chInf, 22,true,
					2);	// Read & write.
			map.put("VChipAdvisoryFlag"+i + INFO, param);
			map.put("VChipAdvisoryFlag"+i	    , new MTParameter(0));
		}
		
	}
	
	/**
	 * Builds the copy-and-control parameters with the same two-entry layout as the program rating
	 * ones.
	 */
	private void initVChipCopyAndRedistributionControlParams(Map map)
	{
		MTParameter param	= null;
		MTChoiceInfo chInf	= null;
		MTStatusInfo stInfo = null;
		
		// Copy & Control Presence.
		stInfo			= new MTStatusInfo();
		stInfo.name		= "Presence";
		stInfo.status   = new MTStatus[2];
		stInfo.status[0]= new MTStatus("OFF", null, 0);
		stInfo.status[1]= new MTStatus(  "ON", null, 1);
		param			= new MTParameter(stInfo, 23,true,
				1);	// Access read-only.
		map.put("VChipCopyAndControlPresence"                    + INFO,param);
		map.put("VChipCopyAndControlPresence"                          ,new MTParameter(0));
		
		// Copy & Control Insertion.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Insertion";
		chInf.choices	   = new MTChoice[INSERTION_LIST.length];
		for(int i=0; i<INSERTION_LIST.length; i++)
		{
			chInf.choices[i] = new MTChoice(INSERTION_LIST[i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipCopyAndControlInsertionMode"                    + INFO,param);
		map.put("VChipCopyAndControlInsertionMode"                          ,new MTParameter(0));
		
		// V-Chip CGMS.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "CGMS-A";
		chInf.choices	   = new MTChoice[CGMS_ANALOG.length];
		for(int i=0; i<CGMS_ANALOG.length; i++)
		{
			chInf.choices[i] = new MTChoice(CGMS_ANALOG[i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipCopyAndControlCGMSA"                    + INFO,param);
		map.put("VChipCopyAndControlCGMSA"                          ,new MTParameter(0));
		
		// V-Chip RCD.
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Redistribution Control Descriptor";
		chInf.choices	   = new MTChoice[2];
		chInf.choices[0]   = new MTChoice("OFF");//OFF
		chInf.choices[1]   = new MTChoice("ON");//ON
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipCopyAndControlDescriptor"+ INFO, param);
		map.put("VChipCopyAndControlDescriptor"	     , new MTParameter(0));
		
	}
	
	// **************
	// Init Alarms.
	// **************
	public void initAlarms(ServiceAlarmGroup grp, String device, Map mapAccessAlarms)
	{
		// Both presence alarms are created and dispatched once with -2 right away, so they hold a
		// value before any presence reply arrives; parsePresenceMessage later dispatches 1 or 0.
		alarmVchipPresence    = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("VChipPresence",  "VCHIP Presence", device, mapAccessAlarms);
		owner.dispatchServiceAlarm(alarmVchipPresence, -2, -1L);
		alarmVChipInsertedOutHD  = ServiceAlarmHandler.createTextAlarm("VChipInsertedOutHD",    "HD Out VCHIP Inserted", device, mapAccessAlarms);
		alarmVChipInsertedOutSD  = ServiceAlarmHandler.createTextAlarm("VChipInsertedOutSD",    "SD Out VCHIP Inserted", device, mapAccessAlarms);
		
		alarmCgmsPresence	  = ServiceAlarmHandler.createOverallStatusAlarm_Disabled("CgmsPresence", "CGMS Presence",    device, mapAccessAlarms);
		owner.dispatchServiceAlarm(alarmCgmsPresence, -2, -1L);
		alarmCgmsInsertedOutHD	  = ServiceAlarmHandler.createTextAlarm("CgmsInsertedOutHD",   "HD Out CGMS Inserted",    device, mapAccessAlarms);
		alarmCgmsInsertedOutSD	  = ServiceAlarmHandler.createTextAlarm("CgmsInsertedOutSD",   "SD Out CGMS Inserted",    device, mapAccessAlarms);
		
		// All six alarms become leaf alarms of the given group; the presence alarms are added
		// first.
		grp.addLeafAlarm(alarmVchipPresence);
		grp.addLeafAlarm(alarmCgmsPresence);
		
		grp.addLeafAlarm(alarmVChipInsertedOutHD);
		grp.addLeafAlarm(alarmVChipInsertedOutSD);
		grp.addLeafAlarm(alarmCgmsInsertedOutHD);
		grp.addLeafAlarm(alarmCgmsInsertedOutSD);
	}
	
	// **************
	// Handlers.
	// **************
	private void registerHandlers()
	{
		try
		{
			// Each key must match both the parameter name used in initInfo and a public method
			// named "set" + key that takes (String, String, Object).
			registerMethodHandler("VChipProgramRatingInsertionMode");
			registerMethodHandler("VChipRatingSystem");
			registerMethodHandler("VChipRatingList");
			// Registers VChipAdvisoryFlag0 to VChipAdvisoryFlag3, all pointing at
			// setVChipAdvisoryFlag.
			registerMethodHandler("VChipAdvisoryFlag", ADVISORY_FLAGS.length);
			registerMethodHandler("VChipCopyAndControlInsertionMode");
			registerMethodHandler("VChipCopyAndControlCGMSA");
			registerMethodHandler("VChipCopyAndControlDescriptor");
			
		}
		catch(Exception e)
		{
			// Error
			log.error("Error: ", e);
		}
	}
	
	/**
	 * Registers the setter method of a property on this class.
	 */
	private void registerMethodHandler(String key)
	{
		// Setter signature shared by every handler: parameter ID, value type and raw value,
		// matching the arguments setParam passes to invoke.
		Class[] params = {String.class, String.class , Object.class};
		try {
			// A missing setter is only logged, so the key is left out of the map and setParam
			// returns false for it.
			registerHandler2(handlers,key,"set"+key, params);
		}
		catch(NoSuchMethodException e)
		{
			log.error("Error: ", e);
		}
	}
	
	/**
	 * Registers the setter methods of several properties on this class.
	 */
	private void registerMethodHandler(String[] keys)
	{
		// Same registration as the single-key form, applied to each name in turn; a failure on one
		// name does not stop the rest.
		Class[] params = {String.class, String.class , Object.class};
		String name = null;
		for (int i=0; i<keys.length; i++) {
			try {
				name=keys[i];
				registerHandler2(handlers,name,"set"+name, params);
			}
			catch(NoSuchMethodException e)
			{
				log.error("Error: ", e);
			}
		}
	}
	
	/**
	 * Registers one setter method for each indexed key (key0 .. key[size-1]).
	 */
	private void registerMethodHandler(String key, int size)
	{
		Class[] params = {String.class, String.class , Object.class};
		for (int i=0; i<size; i++) {
			try {
				// Every indexed key maps to the same unindexed method name, so the setter must
				// recover the index from the parameter ID itself.
				registerHandler2(handlers, key+i,"set"+key, params);
			}
			catch(NoSuchMethodException e)
			{
				log.error("Error: ", e);
			}
		}
	}
	
	public void cleanUp()
	{
		// After this the owner is gone, so any later parse, alarm or setter call that reaches
		// owner would fail with a NullPointerException.
		owner=null;
	}
	
	
	//
	// Service loading.
	//
	public boolean processMessage(MTDensiteCommand message, Map<String,MTParameter>  map)
	{
		boolean processed=false;
		// Every message except opcode 0x013F is logged before it is handled.
		if(message.opcode != 0x013F) log.debug("Processing: " + message);
		
		// Process replies.
		switch(message.opcode)
		{
		
		//V CHIP program rating
		case 0x104D:
			processed=parseRatingMessage(message,map);
			break;

		// V-Chip / CGMS presence
		case 0x111D: 
			processed=parsePresenceMessage(message,map);
			break;
		
		// Opcodes this feature does not own leave processed false, so the caller can offer the
		// message elsewhere.
		default:
			break;
		}
		
		return processed;
	}

	/**
	 * Maps each query opcode to the opcode of its reply, which is one higher; any other opcode
	 * yields -1.
	 */
	public int getReceptionOpcode(int i) 
	{
		int ret = -1;
		switch(i)
		{
		case 0x104C:
			ret = 0x104D;
			break;
		
		case 0x111C:
			ret = 0x111D;
		
		}
				
		return ret;
	}
	
	//**********************************************//
	//*											 *//
	//*	Handling of byte parsing and value setting*//
	//*											 *//
	//**********************************************//
	
	private void validateCardValue(String property, int value, int min, int max)
	{
		if(!VALIDATION_ENABLED) return;
		
		String message = null;
	}
	
	// **************
	// V-Chip Program Rating.
	// **************
	private synchronized boolean parseRatingMessage(MTDensiteCommand message, Map<String,MTParameter> map)
	{
		// A null message or an empty payload skips all parsing and returns false.
		byte[] data  = (message!=null?message.message:null);
		boolean result       = false;
		
		boolean processRating = false;
		
		boolean alarmCgmsChanged = false;
		boolean alarmVchipChanged = false;

		if(log.isDebugEnabled()) log.debug("Received " + message);
		if(data != null && data.length > 0)
		{
			// Backup data for later use.
			if(videoMetadata == null)
			{
				// The buffer is sized and given its 0x10 0x4E header only on the first reply;
				// later replies are copied into the same buffer, so they must not be longer than
				// the first.
				videoMetadata = new byte[data.length + 2];
				videoMetadata[0]	= (byte)0x10;
				videoMetadata[1]	= (byte)0x4E;
			}

			// Received byte i lands at videoMetadata[i + 2], so reply bytes 18, 19 and 20 are the
			// bytes 20, 21 and 22 that the setters edit.
			System.arraycopy(data,0,videoMetadata, 2, data.length);


			//VChipProgramRating
			int _ratingSystem = (int)(data[18] &  (byte)0x0F);
			if(_ratingSystem !=  prRatingSystem)
			{
				prRatingSystem = _ratingSystem;
				map.put("VChipRatingSystem",	new MTParameter(prRatingSystem));
				processRating = true;
				alarmVchipChanged = true;
			}
			
			int _rating = (int)((data[18] >> 4) &  (byte)0x0F);
			if(_rating !=  prRating)
			{
				prRating = _rating;
				processRating = true;
				alarmVchipChanged = true;
			}
			
			// A change of either nibble rebuilds the rating choices and the active-flag mask, and
			// this has to happen before updateVCHIPAlarms reads isAdvisoryFlagActive below; the
			// system must be 0 to 3 to index RATING_LIST.
			if(processRating)
			{
				processRatingSystem(prRatingSystem, prRating, map);
				processAdvisoryFlags(prRatingSystem, prRating, map);
			}
			
			// Byte 19 bit 0 is the rating insertion on/off value.
			int _vChipInsert  = data[19] &  (byte)0x01;
			if(_vChipInsert !=  prInsert)
			{
				prInsert = _vChipInsert;
				map.put("VChipProgramRatingInsertionMode",	new MTParameter(prInsert));
				alarmVchipChanged = true;
			}
			
			int _advisoryFlag; 
			int[]  _advisoryFlags = new int[ADVISORY_FLAGS.length];	
			log.debug("Advisory flags: " + Integer.toBinaryString((int)((data[19] >> 1) &  (byte)0x0F)));
			for(int i=0; i<_advisoryFlags.length; i++)
			{
				// Flag i is read from bit (4 - i); with byte 19 = 0x12, flag 0 (bit 4) is 1, flag
				// 3 (bit 1) is 1 and flags 1 and 2 are 0.
				int b = _advisoryFlags.length - i;
				_advisoryFlag    = (int)((data[19] >> b) &  (byte)0x01);

				if(_advisoryFlag !=  prAdvisoryFlags[i])
				{
					prAdvisoryFlags[i]= _advisoryFlag;
					map.put("VChipAdvisoryFlag"+i,	new MTParameter(prAdvisoryFlags[i]));
					alarmVchipChanged = true;
				}
			}
			
			// Copy & Control.
			int _cgmsInsert      =  data[20] &  (byte)0x01;
			if(_cgmsInsert   !=  cgmsInsert)
			{
				cgmsInsert    = _cgmsInsert;
				map.put("VChipCopyAndControlInsertionMode",	new MTParameter(cgmsInsert));
				alarmCgmsChanged = true;
			}
			
			int _cgmsSelect = (int)((data[20] >> 1) &  (byte)0x03);
			if(_cgmsSelect != cgmsAnalog)
			{
				cgmsAnalog= _cgmsSelect;
				map.put("VChipCopyAndControlCGMSA",	new MTParameter(cgmsAnalog));
				alarmCgmsChanged = true;
			}
			
			int _rcd = (int)((data[20] >> 3) &  (byte)0x01);
			if(_rcd != cgmsRCD)
			{
				cgmsRCD= _rcd;
				map.put("VChipCopyAndControlDescriptor",	new MTParameter(cgmsRCD));
				alarmCgmsChanged = true;
			}


			
			// update alarm
			if(alarmVchipChanged)
				updateVCHIPAlarms();
			
			if(alarmCgmsChanged)
				updateCGMSAlarms();
			
			if(log.isDebugEnabled())
			{
				log.debug(" + Program Rating Insertion  = " + prInsert      );
				log.debug(" + Program Rating System     = " + prRatingSystem);
				log.debug(" + Program Rating            = " + prRating      );
				StringBuilder buf = new StringBuilder();
				for(int i=0; i<ADVISORY_FLAGS.length; i++)
				{
					buf.append(ADVISORY_FLAGS[i] + "=" + prAdvisoryFlags[i] + " ");
				}
				log.debug(" + Program Rating Advisories = " + buf.toString());
				log.debug(" + Copy & Control Insertion  = " + cgmsInsert    );
				log.debug(" + Copy & Control System     = " + cgmsAnalog    );
				log.debug(" + Copy & Control            = " + cgmsRCD       );
			}
			
			// Any non-empty payload is reported as processed, whether or not a field changed.
			result = true;
		}
		
		
		return result;
	}

	/**
	 * Replaces the rating descriptor with the names of the given system and stores the rating as
	 * the selected index; for example system 2 gives seven choices from "E" to "18+".
	 */
	private void processRatingSystem(int ratingSystem, int rating, Map<String,MTParameter> map)
	{
		MTChoiceInfo chInf	= null;
		MTParameter param	= null;
		
		chInf			   = new MTChoiceInfo();
		chInf.name		   = "Rating";
		chInf.choices	   = new MTChoice[RATING_LIST[ratingSystem].length];
		for(int i=0; i<RATING_LIST[ratingSystem].length; i++)
		{
			chInf.choices[i] = new MTChoice(RATING_LIST[ratingSystem][i]);
		}
		param			= new MTParameter(chInf, 22,true,
				2);	// Read & write.
		map.put("VChipRatingList"+ INFO,  param);
		map.put("VChipRatingList",        new MTParameter(rating));
	}
		
	
	private void processAdvisoryFlags(int ratingSystem, int rating, Map<String,MTParameter> map)
	{
		// Every flag starts inactive, so any system other than 1, and any rating not listed below,
		// leaves all four flags inactive.
		boolean[] isActive = new boolean[ADVISORY_FLAGS.length];	
		
		if(ratingSystem == 1)
		{
			switch(rating)
			{
				// Under system 1, rating 2 enables flag 0 only, ratings 4 and 5 enable all four
				// flags, and rating 6 enables flags 0 to 2.
				case 2:	isActive[0] =  true;break;
				case 4:	isActive[3] =  true;isActive[2] =  true;isActive[1] =  true;isActive[0] =  true;break;
				case 5:	isActive[3] =  true;isActive[2] =  true;isActive[1] =  true;isActive[0] =  true;break;
				case 6:	isActive[2] =  true;isActive[1] =  true;isActive[0] =  true;break;
			}
		}
		
		// The mask is kept for updateVCHIPAlarms and also passed to the owner for each flag's
		// "_INFO" entry.
		isAdvisoryFlagActive = isActive;
		for(int i=0; i<isActive.length; i++)
		{
			owner.changeParameterI(map, "VChipAdvisoryFlag"+i + INFO, isActive[i], null);
		}
	}

	private synchronized boolean parsePresenceMessage(MTDensiteCommand message, Map<String,MTParameter> map)
	{
		byte[] data  = (message!=null?message.message:null);
		boolean result       = false;
		
		if(log.isDebugEnabled()) log.debug("Received " + message);
		
		if(data != null && data.length > 0)
		{
			// V-Chip Presence.
			int _prPresence =  (data[1] >> 2) & 1;
			int _cgmsPresence  =  (data[1] >> 3) & 1;
			if(_prPresence   != prPresence )
			{
				prPresence = _prPresence;
				map.put("VChipProgramRatingPresence",	new MTParameter(prPresence ));
				// The alarm receives 1 when the data is absent and 0 when it is present, and is
				// dispatched only when presence changes.
				owner.dispatchServiceAlarm(alarmVchipPresence, (prPresence==0?1:0), -1L);
			}
			
			if(_cgmsPresence  != cgmsPresence)
			{
				cgmsPresence  = _cgmsPresence;
				map.put("VChipCopyAndControlPresence",	new MTParameter(cgmsPresence));
				owner.dispatchServiceAlarm(alarmCgmsPresence, (cgmsPresence==0?1:0), -1L);
			}
			
			if(log.isDebugEnabled())
			{
				log.debug(" + V-Chip Presence  = " + prPresence );
				log.debug(" + CGMS Presence    = " + cgmsPresence );
			}
			
			result = true;
		}		
		
		return result;
	}

	//*****************************************//
	//* 										*//
	//* 				Setters					*//
	//* 										*//
	//*****************************************//
	
	public boolean setParam(Object paramID, String type, Object val)
	{
		boolean b = false;
		
		if(log.isDebugEnabled()) log.debug("Invoking method for: paramID = '" + paramID + "', type = '" + type + "', val = '" + val + "'");
		
		// Locking on the handler map serializes parameter writes; the setters themselves are also
		// synchronized on this object.
		synchronized(handlers)
		{
			Method handler = handlers.get(paramID);
			if(handler != null)
			{
				try
				{
					// The ID is passed on as the first argument, which lets setVChipAdvisoryFlag
					// tell its four keys apart; exceptions from the setter are logged and return
					// false.
					handler.invoke(this, paramID, type, val);
					b = true;
				}
				catch(Exception e)
				{
					log.error("Error: ", e);
				}
			}
		}
		return b;
	}
	
	//********************************
	//* Service version
	//********************************
	public void setServiceVersion(int version) 
	{
		serviceVersion = version;
	}
	
	
	// Parameter ID without its trailing index digit.
	private String getParamID(String paramID)
	{
		String param = null;
		if(paramID != null) param = paramID.trim();
		if(param.length() > 0)
		{
			param = param.replaceAll("[0-9]$", "");
		}
		return param;
	}
	
	// Trailing index of the parameter ID, or -1.
	private int getParamIndex(String paramID)
	{
		String base  = null;
		String trimmed = null;
		int    idx   = -1;
		
		base = getParamID(paramID);
		if((base != null) && (paramID != null)) trimmed = paramID.trim();
		// The index is whatever getParamID removed, so only a single trailing digit, 0 to 9, can
		// come back; an ID without one yields -1.
		if(trimmed != null && base.length() < trimmed.length())
		{
			String s = trimmed.substring(base.length());
			idx = toInt(s);
		}
		return idx;
	}	
	
	
	private int toInt(String value)
	{
		// Returns -1 when the text is not a valid integer instead of throwing.
		int v = -1;
		try
		{
			v = Integer.parseInt(value);
		}
		catch(Exception e){}
		return v;
	}
	
	
	//******************************************//
	//*											 *//
	//*	Setters					 				 *//
	//*											 *//
	//******************************************//
	
	private byte[] copyVideoMetadata()
	{
		// Setters edit a copy so the cached block keeps the card's last reported values until the
		// next reply arrives; a rating reply must have been parsed before this runs.
		byte[] data = new byte[videoMetadata.length];
		System.arraycopy(videoMetadata,0,data, 0, videoMetadata.length);
		return data;
	}
	
	// **************
	// V-Chip Program Rating.
	// **************
	public synchronized void setVChipProgramRatingInsertionMode(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			// getNewIntVal returns Integer.MAX_VALUE when no usable value comes from the input,
			// and the setter then sends nothing; valid values here are 0 and 1.
			int v=DensiteByteParser.getNewIntVal(type, val, prInsert, 0, 1);
			if (v == Integer.MAX_VALUE) return;
						
			byte[] data	= copyVideoMetadata();
			// reset rating insert
			data[21]   &= (byte)~0x01;				
			// Byte 21 of the buffer mirrors reply byte 19, so this sets the same insertion bit the
			// parser reads; the cached prInsert is not changed here but only when the next rating
			// reply is parsed.
			data[21]	= (byte)(data[21] | (v & 0x0001));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	public synchronized void setVChipRatingSystem(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			// The range 0 to 3 matches the four entries of RATING_SYSTEM.
			int v=DensiteByteParser.getNewIntVal(type, val, prRatingSystem, 0, 3);
			if (v == Integer.MAX_VALUE) return;
			
			byte[] data	= copyVideoMetadata();
			
			// reset rating system.
			data[20]   &= (byte)~0x0F;				
			// Writes the low nibble of byte 20, mirroring reply byte 18; the high nibble, which
			// holds the rating, is kept.
			data[20]	= (byte)(data[20] | (v & 0x000F));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	public synchronized void setVChipRatingList(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			// The upper bound follows the current system, so under system 3 the rating may be 0 to
			// 5; prRatingSystem has to be known before this works.
			int v=DensiteByteParser.getNewIntVal(type, val, prRating, 0, RATING_LIST[prRatingSystem].length-1);
			if (v == Integer.MAX_VALUE) return;
			
			byte[] data	= copyVideoMetadata();
			
			// reset rating.
			data[20] &= (byte)~0xF0;				
			// The rating goes to the high nibble: v = 5 gives 0x50, and the low nibble that holds
			// the system is kept.
			data[20]	= (byte)(data[20] | ((v<<4) & 0x00F0));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	public synchronized void setVChipAdvisoryFlag(String paramID, String type, Object val)
	{
		String pid = getParamID(paramID);
		// The flag index comes from the ID's last digit, so "VChipAdvisoryFlag1" gives index 1 and
		// bit 3.
		int idx = getParamIndex(paramID);
		log.debug("ParamID = '" + pid + "', val = '" + val + "', type = " + type + ", index = " + idx);
		
		int v=DensiteByteParser.getNewIntVal(type, val, prAdvisoryFlags[idx], 0, 1);
		if (v == Integer.MAX_VALUE) return;
		
		byte[] data	= copyVideoMetadata();
		
		// set or reset the advisory flag.
		int bit = (4-idx);
		log.debug("Bit index = " + idx + ", bit = " + bit + ", advisory = '" + ADVISORY_FLAGS[bit-1] + "'");
		log.debug("Bits (before)  : " + Integer.toBinaryString((int)((data[21] >> 1) &  (byte)0x0F)));
		if(v==0)
		{
			// Clears or sets just that bit, so the other flags and the insertion bit in byte 21
			// are sent back unchanged.
			data[21] &= (byte)~(1<<bit);
		}
		else
		{
			data[21] |= (byte) (1<<bit); 
		}
		log.debug("Bits (after)   : " + Integer.toBinaryString((int)((data[21] >> 1) &  (byte)0x0F)));

		
		if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
		owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	// **************
	// V-Chip Copy & Control.
	// **************
	public synchronized void setVChipCopyAndControlInsertionMode(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			int v=DensiteByteParser.getNewIntVal(type, val, cgmsInsert, 0, 1);
			if (v == Integer.MAX_VALUE) return;
			
			byte[] data	= copyVideoMetadata();
			// reset CGMS insert
			data[22]   &= (byte)~0x01;				
			// Byte 22 mirrors reply byte 20; this sets the CGMS insertion bit.
			data[22]	= (byte)(data[22] | (v & 0x0001));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	public synchronized void setVChipCopyAndControlCGMSA(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			// The range follows CGMS_ANALOG, so 0 to 3, which is what fits in the two bits written
			// below.
			int v=DensiteByteParser.getNewIntVal(type, val, cgmsAnalog, 0, CGMS_ANALOG.length-1);
			if (v == Integer.MAX_VALUE) return;
			
			byte[] data	= copyVideoMetadata();
			// reset CGMS-A
			data[22]   &= (byte)~0x06;				
			// CGMS-A sits in bits 1 to 2: v = 3 gives 0x06 and v = 1 gives 0x02, and bits 0 and 3
			// are kept.
			data[22]	= (byte)(data[22] | ((v<<1) & 0x0006));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}

	
	public synchronized void setVChipCopyAndControlDescriptor(String paramID, String type, Object val)
	{
			log.debug("ParamID = '" + paramID + "', val = '" + val + "', type = " + type); 
			
			int v=DensiteByteParser.getNewIntVal(type, val, cgmsRCD, 0, 1);
			if (v == Integer.MAX_VALUE) return;
			
			byte[] data	= copyVideoMetadata();
			// reset RCD
			data[22]   &= (byte)~0x08;				
			// RCD sits in bit 3, so v = 1 sets 0x08 and v = 0 clears it.
			data[22]	= (byte)(data[22] | ((v<<3) & 0x0008));
			
			if(log.isDebugEnabled()) log.debug("Sending " + MTDensiteCommand.toString(0x104E,data));
			owner.setCardCommand(this, 0x104E, data, paramID, false);
	}
	
	/**
	 * Builds the CGMS text from the cache, e.g. insertion 1, CGMS-A 2 and RCD 1 give "One Copy
	 * Permitted, RCD"; with insertion 0 the text is "N/A".
	 */
	private void updateCGMSAlarms()
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			
			// CGMS.
			if(cgmsInsert == 0) sb.append("N/A");
			else
			{
				sb.append(CGMS_ANALOG[cgmsAnalog]);
				if (cgmsRCD == 1)
				{
					sb.append(", ");
					sb.append("RCD");
				}
			}
			
			owner.dispatchServiceAlarm(alarmCgmsInsertedOutHD, sb.toString(), -1L);
			owner.dispatchServiceAlarm(alarmCgmsInsertedOutSD, sb.toString(), -1L);
		}
		catch(Exception e)
		{
			// Error.
			log.error("[updateCGMSAlarms]", e);
		}
	}
	
	/**
	 * Builds the rating text from the cache, e.g. system 1, rating 5, flags 1,0,1,0 all active
	 * give "U.S. TV, TV-14, (F)VL"; with insertion 0 the text is "N/A".
	 */
	private void updateVCHIPAlarms()
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			
			boolean hasAdvisorySeparator = false;
			
			// Program Rating.
			if(prInsert == 0) sb.append("N/A");
			else
			{			
				sb.append(RATING_SYSTEM[prRatingSystem]);
				sb.append(", ");
				sb.append(RATING_LIST[prRatingSystem][prRating]);
				for(int i=0; i<prAdvisoryFlags.length; i++)
				{
					// The comma is added once before the first listed flag, and later flag names
					// follow it with no separator.
					if(isAdvisoryFlagActive[i] && prAdvisoryFlags[i]==1)
					{
						if(!hasAdvisorySeparator)
						{
							sb.append(", ");
							hasAdvisorySeparator = true;
						}
						sb.append(ADVISORY_FLAGS[i]);
					}
				}
				
			}
			
			// Both outputs receive the same text on every update.
			owner.dispatchServiceAlarm(alarmVChipInsertedOutHD, sb.toString(), -1L);
			owner.dispatchServiceAlarm(alarmVChipInsertedOutSD, sb.toString(), -1L);
		}
		catch(Exception e)
		{
			// Error.
			log.error("[updateVCHIPAlarms]", e);
		}
	}
	
	
	
}
