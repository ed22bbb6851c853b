/*
 * Tracks the configuration and status of 39 monitoring alarms for each of two inputs of a card. It
 * turns incoming hardware config and status messages into parameter entries in a caller-supplied
 * map, and turns user parameter changes back into byte commands sent through an owner callback.
 * SCO1421Probe builds the alarms, each a BasicAlarm subclass that parses its own message layout;
 * alarm 0 is the root, and its error makes every other alarm report unknown. A status change flows
 * from processStatus into updateStatus, which publishes the new status, dispatches the owner alarm
 * and recomputes dependents and, in mirror mode, input 1. Commands are built by copying the last
 * config message received for that input, so a config message must arrive before a parameter can
 * be set.
 */
package com.briberia.densite.card.SCO1421.service;

import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.icontrol.asi.RateData;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/*****************************************************************************
 * SCO1421Probe holds information and performs operations related to the card
 * probes and alarms
 * 
 * 
 *****************************************************************************/
public class SCO1421Probe implements SCO1421_Interface
{
	/** Log4j output logger */
	private static Logger logger = Logger.getLogger(SCO1421Probe.class);

   public static final int PHASE1 = 100;
   /**
    * Starting value for every per-input cached field, so the first message received always differs
    * from the cache and gets published to the map.
    */
   private static final int NOT_INITIALIZED = -10;
   /**
    * Factor between the bits-per-second values the card sends and the kilobits-per-second values
    * shown to the user; for example 1,234,567 bps is shown as 1234 kbps.
    */
   private static final double BIT_RATE_DIVIDER_KBPS = 1000.0;
	/**
	 * Maps the first value key of alarms 1 and 4 to 15 to a flag; setProbeParameter sends these
	 * values as two bytes, and when the flag is TRUE it also sends an MPEG_PID_STATUS command for
	 * that alarm.
	 */
	static HashMap FastAccessValueParam16Bits = new HashMap();
   /**
    * First value keys of alarms 17, 21, 25, 26, 28 and 33; setProbeParameter sends these values as
    * a single byte at command byte 8.
    */
   static HashMap FastAccessValueParam8Bits = new HashMap();
	/**
	 * Maps every parameter key name (enable, level, duration and value keys) to the index of the
	 * alarm that owns it, so setParameter can route a key in one lookup.
	 */
	static HashMap FastAccessAlarmMap = new HashMap();
   
   /**
    * UI descriptors for both inputs, built once by initStaticInfoMap and copied into callers' maps
    * by initInfo.
    */
   static Map staticMap;

   /**
    * Status codes published to the map, produced from the internal log status by
    * convertLogToStatus.
    */
   private static final int STATUS_OK = 0;
   private static final int STATUS_ERROR = 1;
   private static final int STATUS_DISABLED = 2;
   private static final int STATUS_UNKNOWN = 3;
   private static final String VID_MANUAL_SWITCH_RCP = "vManualSwitchRCP";
   private static final String SWITCHER_NAME = "rSwitcherName";

	/**
	* Static initializer
	*/
	static
	{
		// Each alarm index i registers all of its key names against i; duration and value keys are
		// optional per alarm, hence the null checks.
		for( int i = 0; i < MPEG_PROBE_CONFIG_E.length; i++ ) { 
         Integer tmp = new Integer(i);
		   FastAccessAlarmMap.put( MPEG_PROBE_CONFIG_E[i], tmp );
		   FastAccessAlarmMap.put( MPEG_PROBE_CONFIG_LEVEL[i], tmp );
         if( MPEG_PROBE_CONFIG_DURATION[i] != null )
		      FastAccessAlarmMap.put( MPEG_PROBE_CONFIG_DURATION[i], tmp );
         // An alarm may own several value keys, such as max and min, and all of them route to the
         // same alarm.
         String[] keyVal = MPEG_PROBE_CONFIG_VALUE[i];
		   if( keyVal != null )
			   for( int j = 0; j < keyVal.length; j++ )
				   FastAccessAlarmMap.put( keyVal[j], tmp );
		}
      
      // Alarm 1 gets FALSE so its 16-bit value is sent without the extra PID status command, while
      // alarms 4 to 15 get TRUE.
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[1][0], Boolean.FALSE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[4][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[5][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[6][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[7][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[8][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[9][0], Boolean.TRUE  ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[10][0], Boolean.TRUE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[11][0], Boolean.TRUE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[12][0], Boolean.TRUE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[13][0], Boolean.TRUE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[14][0], Boolean.TRUE ); 
      FastAccessValueParam16Bits.put( MPEG_PROBE_CONFIG_VALUE[15][0], Boolean.TRUE ); 

      // Indices 17, 21, 25, 26 and 28 are the TR101 tolerance alarms and 33 is the SI alarm; each
      // is written as a single byte.
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[17][0], Boolean.TRUE ); 
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[21][0], Boolean.TRUE ); 
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[25][0], Boolean.TRUE ); 
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[26][0], Boolean.TRUE );
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[28][0], Boolean.TRUE ); 
      FastAccessValueParam8Bits.put( MPEG_PROBE_CONFIG_VALUE[33][0], Boolean.TRUE ); 
      
      // Must run after the key maps above are filled, because initStaticInfoMap reads the same
      // interface arrays to build keys.
      staticMap = new HashMap();
      initStaticInfoMap();
	}

   /**
    * Callbacks into the code that owns this probe: alarm dispatch on a status change, sending a
    * raw command to the card, and notice of a changed alarm parameter.
    */
   public interface SCO1421ProbeOwner
   {
      void dispatchSCO1421Alarm( ServiceAlarm2 alarm, int input, int idxAlarm, int val );
      void setCardCommand( byte[] msg, String name );
      /**
       * Called by BasicAlarm_TR101_Duration.setDuration with paramID 1 and the new stored duration
       * as an Integer.
       */
      void alarmParameterChanged( int input, int alarmID, int paramID, Object val );
   };
   
   /**
    * Set in the constructor and cleared by cleanUp; every command and alarm dispatch goes through
    * it.
    */
   private SCO1421ProbeOwner owner;
   /**
    * Indexed by software alarm index 0 to 38; hardware probe IDs are translated through
    * HARD_TO_SOFT_IDX or PID_BITRATE_HARD_TO_SOFT_IDX before indexing.
    */
   private BasicAlarm[] alarms;
   /**
    * Mirror mode: while true, input 1 takes its enabled flag and TR101 duration from input 0, but
    * keeps its own hardware status.
    */
   private boolean in1ApplyToIn2;
   /**
    * Only filled by processVideoBitrateProbeConfig; read when bitrates arrive so each PID probe's
    * current rate can be shown.
    */
   private Map<Integer, Integer>[] assignedPidsMap; /* [ alarm index -> PID ] map */
   /**
    * Replaced wholesale by updateBitrates with the caller's map for that input.
    */
   private Map<Integer, RateData>[] bitratesMap; /* [ PID -> BitRate Data ] map */
   /**
    * Card service version; from 320 up, the total bitrate alarm uses the 32-bit message format and
    * its config arrives only through processTotalBitrateProbeConfig.
    */
   private int serviceVersion;
   
   /**
    * Builds all 39 alarms with their type-specific parsers, then wires alarm 0 as the root of all
    * others in both directions: its dependency list drives recomputation, and each child's
    * rootAlarm gates its status.
    */
   public SCO1421Probe( SCO1421ProbeOwner owner, int version )
   {
      this.serviceVersion = version;
      this.owner = owner;
      assignedPidsMap = new HashMap[ 2 ];
      assignedPidsMap[ 0 ] = new HashMap(); /* Input 1 */
      assignedPidsMap[ 1 ] = new HashMap(); /* Input 2 */
      bitratesMap = new HashMap[ 2 ];
      bitratesMap[ 0 ] = new HashMap(); /* Input 1 */
      bitratesMap[ 1 ] = new HashMap(); /* Input 2 */
      
      // Array size fixes the valid software index range 0 to 38 that the bounds checks below
      // compare against.
      alarms = new BasicAlarm[39];

      alarms[0] = new BasicAlarm_Duration( 0, 0 );
      alarms[1] = new BasicAlarm_TransportStreamID( 1 );

      // Picks the total bitrate parser to match the message format of this card version; the two
      // formats place the limits at different bytes.
      if( serviceVersion >= 320 )
         alarms[2] = new BasicAlarm_ExtendedTotalBitRate( 2 );                 /* new total bitrate */
      else
         alarms[2] = new BasicAlarm_TotalBitRate( 2 );             /* old total bitrate */

      alarms[3] = new BasicAlarm_Duration( 3, 1 );
      alarms[4] = new BasicAlarm_ServicePresence( 4 );
      alarms[5] = new BasicAlarm_ServicePresence( 5 );
      alarms[6] = new BasicAlarm_ServicePresence( 6 );
      alarms[7] = new BasicAlarm_ServicePresence( 7 );
      alarms[8] = new BasicAlarm_ServicePresence( 8 );
      alarms[9] = new BasicAlarm_ServicePresence( 9 );
      alarms[10] = new BasicAlarm_ServicePresence( 10 );
      alarms[11] = new BasicAlarm_ServicePresence( 11 );
      alarms[12] = new BasicAlarm_ServicePresence( 12 );
      alarms[13] = new BasicAlarm_ServicePresence( 13 );
      alarms[14] = new BasicAlarm_ServicePresence( 14 );
      alarms[15] = new BasicAlarm_ServicePresence( 15 );

      // These arrays are shared by every alarm that receives them, so changing one in place would
      // change the range of several alarms.
      int[] minMaxDuration = { 1, 250 };
      int[] minMaxValue = { 0, 100 };

      // Indices 16, 18, 19, 23 and 32 use the plain BasicAlarm, which has enable and level but no
      // duration or value handling.
      alarms[16] = new BasicAlarm( 16 );
      alarms[17] = new BasicAlarm_TR101_Value( 17, minMaxValue );   /** TR 101 Error: Alarm Tolerance */
      alarms[21] = new BasicAlarm_TR101_Value( 21, new int[]{ 0, 100 } );   /** TR 101 Error: Alarm Tolerance */
      alarms[18] = new BasicAlarm(18);
      alarms[19] = new BasicAlarm(19);
      alarms[20] = new BasicAlarm_TR101_Duration( 20, minMaxDuration );  /** TR 101 Error: REPETITION RATE */
      alarms[22] = new BasicAlarm_TR101_Duration( 22, minMaxDuration ); /** TR 101 Error: REPETITION RATE */
      alarms[23] = new BasicAlarm(23);
      alarms[24] = new BasicAlarm_TR101_Duration( 24, minMaxDuration );
      alarms[25] = new BasicAlarm_TR101_Value( 25, minMaxValue );       /** TR 101 Error: Alarm Tolerance */
      alarms[26] = new BasicAlarm_TR101_Value( 26, minMaxValue );       /** TR 101 Error: Alarm Tolerance */
      alarms[27] = new BasicAlarm_TR101_Duration( 27, minMaxDuration ); /** TR 101 Error: REPETITION RATE */
      alarms[28] = new BasicAlarm_TR101_Value( 28, minMaxValue );       /** TR 101 Error: Alarm Tolerance */
      alarms[29] = new BasicAlarm_TR101_Duration( 29, new int[] { 1, 50 } );  /** TR 101 Error: PCR ACCURACY */
      alarms[30] = new BasicAlarm_TR101_Duration( 30, minMaxDuration ); /** TR 101 Error: REPETITION RATE */
      alarms[31] = new BasicAlarm_TR101_Duration( 31, minMaxDuration ); /** TR 101 Error: REPETITION RATE */
      alarms[32] = new BasicAlarm(32);
      // The SI alarm's hardware duration starts at 5, so the stored value 0 stands for hardware 5
      // and the settable range 0 to 55 maps back to 5 to 60.
      alarms[33] = new BasicAlarm_SI( 33, new int[] { 5, 60 } ); /** SI Error */
      ((BasicAlarm_SI)alarms[33]).minHardValDuration = 5;

      alarms[34] = new BasicAlarm_PidBitRate( 34 );
      alarms[35] = new BasicAlarm_PidBitRate( 35 );
      alarms[36] = new BasicAlarm_PidBitRate( 36 );
      alarms[37] = new BasicAlarm_PidBitRate( 37 );
      alarms[38] = new BasicAlarm_PidBitRate( 38 );
      
      
      /** assign dependencies */
      alarms[0].dependecies = new ArrayList();
      // When alarm 0 changes status, updateStatus walks this list so every other alarm
      // re-evaluates against the new root state.
      alarms[0].dependecies.add( alarms[1] );      
      alarms[0].dependecies.add( alarms[2] );
      alarms[0].dependecies.add( alarms[3] );
      alarms[0].dependecies.add( alarms[4] );
      alarms[0].dependecies.add( alarms[5] );
      alarms[0].dependecies.add( alarms[6] );
      alarms[0].dependecies.add( alarms[7] );
      alarms[0].dependecies.add( alarms[8] );
      alarms[0].dependecies.add( alarms[9] );
      alarms[0].dependecies.add( alarms[10] );
      alarms[0].dependecies.add( alarms[11] );
      alarms[0].dependecies.add( alarms[12] );
      alarms[0].dependecies.add( alarms[13] );
      alarms[0].dependecies.add( alarms[14] );
      alarms[0].dependecies.add( alarms[15] );
      alarms[0].dependecies.add( alarms[16] );
      alarms[0].dependecies.add( alarms[17] );
      alarms[0].dependecies.add( alarms[21] );
      alarms[0].dependecies.add( alarms[18] );
      alarms[0].dependecies.add( alarms[19] );
      alarms[0].dependecies.add( alarms[20] );
      alarms[0].dependecies.add( alarms[22] );
      alarms[0].dependecies.add( alarms[23] );
      alarms[0].dependecies.add( alarms[24] );
      alarms[0].dependecies.add( alarms[25] );
      alarms[0].dependecies.add( alarms[26] );
      alarms[0].dependecies.add( alarms[27] );
      alarms[0].dependecies.add( alarms[28] );
      alarms[0].dependecies.add( alarms[29] );
      alarms[0].dependecies.add( alarms[30] );
      alarms[0].dependecies.add( alarms[31] );
      alarms[0].dependecies.add( alarms[32] );
      alarms[0].dependecies.add( alarms[33] );
      alarms[0].dependecies.add( alarms[34] );
      alarms[0].dependecies.add( alarms[35] );
      alarms[0].dependecies.add( alarms[36] );
      alarms[0].dependecies.add( alarms[37] );
      alarms[0].dependecies.add( alarms[38] );

      /** assign root alarm */
      alarms[1].rootAlarm = alarms[0];
      // With rootAlarm set, a child reports unknown (or disabled) instead of its hardware status
      // while alarm 0 is in error.
      alarms[2].rootAlarm = alarms[0];
      alarms[3].rootAlarm = alarms[0];
      alarms[4].rootAlarm = alarms[0];
      alarms[5].rootAlarm = alarms[0];
      alarms[6].rootAlarm = alarms[0];
      alarms[7].rootAlarm = alarms[0];
      alarms[8].rootAlarm = alarms[0];
      alarms[9].rootAlarm = alarms[0];
      alarms[10].rootAlarm = alarms[0];
      alarms[11].rootAlarm = alarms[0];
      alarms[12].rootAlarm = alarms[0];
      alarms[13].rootAlarm = alarms[0];
      alarms[14].rootAlarm = alarms[0];
      alarms[15].rootAlarm = alarms[0];
      alarms[16].rootAlarm = alarms[0];
      alarms[17].rootAlarm = alarms[0];
      alarms[21].rootAlarm = alarms[0];
      alarms[18].rootAlarm = alarms[0];
      alarms[19].rootAlarm = alarms[0];
      alarms[20].rootAlarm = alarms[0];
      alarms[22].rootAlarm = alarms[0];
      alarms[23].rootAlarm = alarms[0];
      alarms[24].rootAlarm = alarms[0];
      alarms[25].rootAlarm = alarms[0];
      alarms[26].rootAlarm = alarms[0];
      alarms[27].rootAlarm = alarms[0];
      alarms[28].rootAlarm = alarms[0];
      alarms[29].rootAlarm = alarms[0];
      alarms[30].rootAlarm = alarms[0];
      alarms[31].rootAlarm = alarms[0];
      alarms[32].rootAlarm = alarms[0];
      alarms[33].rootAlarm = alarms[0];
      alarms[34].rootAlarm = alarms[0];
      alarms[35].rootAlarm = alarms[0];
      alarms[36].rootAlarm = alarms[0];
      alarms[37].rootAlarm = alarms[0];
      alarms[38].rootAlarm = alarms[0];
   }
   
   /**
    * Switches the TR101 alarms at indices 18 to 20, 22 to 24 and 26 to 33 on or off in software
    * and recomputes both inputs so the published status follows at once.
    */
   public void setTr101ProbingEnabled( boolean enable, Map exMap )
   {
      for( int i = 18; i <= 20; i++ )
      {
         alarms[i].alarmEnabled = enable;
         alarms[i].updateStatus(0, exMap, false);
         alarms[i].updateStatus(1, exMap, false);
      }
      for( int i = 22; i <= 24; i++ )
      {
         alarms[i].alarmEnabled = enable;
         alarms[i].updateStatus(0, exMap, false);
         alarms[i].updateStatus(1, exMap, false);
      }
      for( int i = 26; i <= 33; i++ )
      {
         alarms[i].alarmEnabled = enable;
         alarms[i].updateStatus(0, exMap, false);
         alarms[i].updateStatus(1, exMap, false);
      }
   }
   
   /**
    * Entry point for hardware status reports; alarmIndex is a hardware probe ID, and the bounds
    * check is made before translation to a software index.
    */
   public void setProbeStatus( byte input, int alarmIndex, int val, Map exMap )
   {
      if( alarmIndex > alarms.length-1 )
      {
         logger.error( "Probe ID not supported: " + alarmIndex );
         return;
      }
      
      // Stores the raw status and recomputes; a changed result is published, dispatched and
      // cascaded to dependents.
      alarms[HARD_TO_SOFT_IDX[alarmIndex]].processStatus( input, val, exMap );
   }
   
   /**
    * Byte 0 of the message is the input (0 or 1) and byte 1 the hardware probe ID; the rest is
    * parsed by the chosen alarm's subclass.
    */
   public void processMessageConfig( byte[] message, Map exMap )
   {
      int probeID = (message[1] & 0xFF);
      if( probeID > alarms.length-1 )
      {
         logger.error( "Probe ID not supported: " + probeID );
         return;
      }
      
      // From version 320 a config message for probe 2 would not fit the extended total bitrate
      // parser, so it is left to processTotalBitrateProbeConfig.
      if( serviceVersion >= 320 && probeID == 2 )
         return; // from version 320 the total bitrate config is not handled here
      
      alarms[HARD_TO_SOFT_IDX[message[1]]].processAlarmMessage( message[0], message, exMap, false );
   }

   /**
    * Handles config for the five PID bitrate probes: hardware IDs 0 to 4 translate to alarms 34 to
    * 38 through PID_BITRATE_HARD_TO_SOFT_IDX.
    */
   public void processVideoBitrateProbeConfig( byte[] message, Map exMap )
   {
      int inputID = (message[0] & 0xFF);
      int probeID = (message[1] & 0xFF);
      if( probeID > 4 )
      {
         logger.error( "Probe ID not supported: " + message[1] );
         return;
      }
      // translate to backend alarm index
      int alarmIDX = PID_BITRATE_HARD_TO_SOFT_IDX[ probeID ];
     
      // Bytes 5 and 6 carry the monitored PID, which is read the same way BasicAlarm_PidBitRate
      // reads it.
      int newPID = DensiteByteParser.twoBytesToInt(message[5], message[6]);
      
      // Parsing happens first so alarmMsgByte holds this message before any later command for the
      // probe is built from it.
      alarms[alarmIDX].processAlarmMessage( inputID, message, exMap, false );

      // update PID this probe is monitoring (if needed), for bitrate updates
      if( assignedPidsMap[ inputID ].get( alarmIDX ) == null ||
          assignedPidsMap[ inputID ].get( alarmIDX ) != newPID )
      {
         // Recorded only when the PID is new or changed, so repeated identical config messages do
         // not republish the current bitrate.
         assignedPidsMap[ inputID ].put( alarmIDX, newPID );        
         updateAssignedPIDBitrate( inputID, alarmIDX, newPID, exMap );
      }
   }

   /**
    * Each row of allAlarms holds the per-input ServiceAlarm2 objects for one software alarm index;
    * at least 39 rows are needed, and a null row or entry leaves that alarm undispatched.
    */
   public void setAlarms( ServiceAlarm2[][] allAlarms )
   {
      alarms[0].alarm = allAlarms[0];
      alarms[1].alarm = allAlarms[1];
      alarms[2].alarm = allAlarms[2];
      alarms[3].alarm = allAlarms[3];
      alarms[4].alarm = allAlarms[4];
      alarms[5].alarm = allAlarms[5];
      alarms[6].alarm = allAlarms[6];
      alarms[7].alarm = allAlarms[7];
      alarms[8].alarm = allAlarms[8];
      alarms[9].alarm = allAlarms[9];
      alarms[10].alarm = allAlarms[10];
      alarms[11].alarm = allAlarms[11];
      alarms[12].alarm = allAlarms[12];
      alarms[13].alarm = allAlarms[13];
      alarms[14].alarm = allAlarms[14];
      alarms[15].alarm = allAlarms[15];
      alarms[16].alarm = allAlarms[16];
      alarms[17].alarm = allAlarms[17];
      alarms[21].alarm = allAlarms[21];
      alarms[18].alarm = allAlarms[18];
      alarms[19].alarm = allAlarms[19];
      alarms[20].alarm = allAlarms[20];
      alarms[22].alarm = allAlarms[22];
      alarms[23].alarm = allAlarms[23];
      alarms[24].alarm = allAlarms[24];
      alarms[25].alarm = allAlarms[25];
      alarms[26].alarm = allAlarms[26];
      alarms[27].alarm = allAlarms[27];
      alarms[28].alarm = allAlarms[28];
      alarms[29].alarm = allAlarms[29];
      alarms[30].alarm = allAlarms[30];
      alarms[31].alarm = allAlarms[31];
      alarms[32].alarm = allAlarms[32];
      alarms[33].alarm = allAlarms[33];
      alarms[34].alarm = allAlarms[34];
      alarms[35].alarm = allAlarms[35];
      alarms[36].alarm = allAlarms[36];
      alarms[37].alarm = allAlarms[37];
      alarms[38].alarm = allAlarms[38];
   }
   
   /**
    * Returns at once when the mode is unchanged; otherwise input 1 of every alarm is recomputed so
    * its status now follows the new source.
    */
   public void setInput1ApplyToInput2Mode( boolean enable, Map exMap )
   {
      if( in1ApplyToIn2 == enable )
         return;
      in1ApplyToIn2 = enable;
      
      // Alarm 0 comes first, so a change in the root cascades to its dependents before the loop
      // visits them again.
      for( int i = 0; i < alarms.length; i++ )
         alarms[i].updateStatus(1, exMap, false );
   }
   
   /**
    * Keys look like an input prefix, a dash and a parameter name; the result is true when the name
    * is a known alarm key, even if no command ends up being sent.
    */
   public boolean setParameter( Object paramID, String type, Object val )
   {
      String key = paramID.toString();
      logger.info("[setParameter] "+ key +" val="+ val.toString() );
      
      // A name holding a dash would split into more than two parts, so such a key is rejected and
      // false is returned.
      String[] keys = key.split( "-" );
      if( keys != null && keys.length == 2 )
      {
         byte input = 0;
         // INPUT_PREFIX entries end in a dash, so the dash is added back before comparing; any
         // prefix other than input 2's is treated as input 1 (index 0).
         if( (keys[0]+"-").equals( INPUT_PREFIX[1] ) )
            input = 1;
      
         // The name is looked up without its prefix because FastAccessAlarmMap holds bare key
         // names.
         Integer tmp = (Integer) FastAccessAlarmMap.get(keys[1]);
         if( tmp != null )
         {
            setProbeParameter( input, tmp.intValue(), keys[1], type, val );
		      return true;
         }
      }
      return false;
   }

   /**
    * Checks the alarm index against the array bounds before delegating to the alarm, which decides
    * which of its keys is being set.
    */
   private void setProbeParameter( byte input, int idxAlarm, String paramKey, String type, Object val )
   {
	   logger.info("[setProbeParameter] "+ paramKey +" val="+ val.toString() );

      if( idxAlarm > alarms.length-1 )
      {
         logger.error( "Probe ID not supported: " + idxAlarm );
         return;
      }
      
      alarms[idxAlarm].setProbeParameter( input, paramKey, type, val );
   }

   /**
    * Base alarm keeping per-input enable, level, status and the last config message; subclasses
    * add the value fields of their own message layout and override parsing and value writes.
    */
   class BasicAlarm
   {
      /** parent alarm */
      BasicAlarm rootAlarm;

      int idxParam;
      /**
       * Bytes hold the -10 sentinel until the first config message arrives, then 0 or 1 for
       * enabled and 0 to 3 for level.
       */
      byte enabled[] = { NOT_INITIALIZED, NOT_INITIALIZED };
      byte level[] = { NOT_INITIALIZED, NOT_INITIALIZED };
      /**
       * Last config message per input, kept as the template that setProbeCommand copies into each
       * outgoing command.
       */
      byte[][] alarmMsgByte = new byte[2][];
      /** log res of status */
      int status[] = { NOT_INITIALIZED, NOT_INITIALIZED };
      /** hardware res of status */
      int hardStatus[] = { NOT_INITIALIZED, NOT_INITIALIZED };
      /**
       * Per-input ServiceAlarm2 targets set by setAlarms; a null array or null entry skips
       * dispatch but the status is still published.
       */
      ServiceAlarm2[] alarm;
      /** children list alarms */
      List dependecies;
      /**
       * Software switch set by the TR101 and bitrate enable methods; while false the base
       * isAlarmDisabled reports disabled whatever the hardware enable bit.
       */
      boolean alarmEnabled = true;
      
      BasicAlarm(int idxParam)
      {
         this.idxParam = idxParam;
      }

      void setAlarms( ServiceAlarm2[] alarm )
      {
         this.alarm = alarm;
      }
      
      /**
       * Parses the common part of a config message: bit 0 of byte 2 is enable and the low two bits
       * of byte 3 are level. forceUpdateStatus republishes enable and recomputes status even when
       * enable is unchanged.
       */
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         // Stored before any check so a later parameter write always starts from the most recent
         // message for this input.
         alarmMsgByte[in] = message;

         byte tmp = (byte)(message[2] & 1);
         if( enabled[in] != tmp || forceUpdateStatus )
         {
            enabled[in] = tmp;            
            // A change in enable can change the status, so it is republished and the status
            // recomputed; a level change only updates the map.
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_E[idxParam], ServiceConstants.IntegerParams[tmp] );
		      updateStatus( in, exMap, forceUpdateStatus );
         }

         // Masking with 3 keeps level within 0 to 3, a valid index into IntegerParams.
         tmp = (byte)(message[3] & 3);
         if( level[in] != tmp )
         {
            level[in] = tmp;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_LEVEL[idxParam], ServiceConstants.IntegerParams[tmp] );
         }
      }

      /** set only hardware status */
      boolean processStatus( int in, int statusValue, Map exMap )
      {
         // Any nonzero value counts as error in updateStatus; until the first report arrives
         // hardStatus is -10, so an enabled alarm whose root is not in error reports error.
         hardStatus[in] = statusValue;
         return updateStatus( in, exMap, false );
      }

      /**
       * Disabled when the hardware enable bit is 0 or software probing is off; the -10 starting
       * value counts as enabled.
       */
      boolean isAlarmDisabled( int in )
      {
		  return (enabled[in] == 0 || alarmEnabled == false);
      }
      
      /**
       * update log status from the hardware status
       * (log status: 0 = ok, 1 = error, -1 = disabled, -2 = unknown)
       * 
       * Valid hardStatus
       * 0 = hardware ok
       * 1 = hardware error
       */
      boolean updateStatus(int in, Map exMap, boolean forceUpdateStatus )
      {
         // Picks the log status in priority order: root in error beats disabled, which beats the
         // hardware status. For example, an enabled alarm under a root in error gets -2, which is
         // published as STATUS_UNKNOWN 3.
         int val;
         // Input 0, or input 1 outside mirror mode, uses only its own enable flag and root status.
         if( in == 0 || in1ApplyToIn2 == false )
         {
            /** check if rootAlarm exist and is in error */
            if( rootAlarm != null && (rootAlarm == null || rootAlarm.isInError(in) ) )
            {
               /** disabled, or unknown while root is in error */
               val = (isAlarmDisabled(in) ? -1 : -2 );
            }
            else if( isAlarmDisabled(in) )
            {
               /** alarm disabled In input */
               val = -1;
            }
            else
            {
               // Only an exact 0 from the hardware maps to OK; every other value, including the
               // -10 starting value, maps to error.
               if( hardStatus[in] == STATUS_OK )
                  val = STATUS_OK;
               else
                  val = STATUS_ERROR;
            }
         }
         else
         {
            /** check if rootAlarm exist and is in error */
            if( rootAlarm != null && (rootAlarm == null || rootAlarm.isInError(1) ) )
            {
               /** disabled, or unknown while root is in error */
               val = (isAlarmDisabled(0) ? -1 : -2 );
            }
            else if( isAlarmDisabled(0) )
            {
               /** alarm disabled In input */
               val = -1;
            }
            else
            {
               // In mirror mode the enable flag comes from input 0 but the hardware status is
               // still input 1's own.
               if( hardStatus[1] == STATUS_OK )
                  val = STATUS_OK;
               else
                  val = STATUS_ERROR;
            }
         }
         
            
         // Everything below runs only when the status really changes, which stops the dependency
         // cascade and the mirror update from looping.
         if( status[in] != val )
         {
            status[in] = val;
            // The log status (-2 to 1) is converted to a status code (0 to 3) before being used as
            // an index into IntegerParams.
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_STATUS_PARAMID[idxParam], ServiceConstants.IntegerParams[SCO1421Probe.convertLogToStatus(val)] );
            if( alarm != null && alarm[in] != null )
               owner.dispatchSCO1421Alarm( alarm[in], in, idxParam, val );
            // Dependents are recomputed for the same input; only alarm 0 has a list, so the
            // cascade is one level deep.
            if( dependecies != null )
            {
			      Iterator it = dependecies.iterator();
		         while( it.hasNext() )
			      {
				      BasicAlarm alarmItem = (BasicAlarm)it.next();
				      alarmItem.updateStatus( in, exMap, false );
			      }
            }
		      // update shadow
            if( in == 0 && in1ApplyToIn2 )
               updateStatus( 1, exMap, false );
            // True tells callers the published status changed.
            return true;
         }
         return false;
      }

      /** check if status is ERROR */
      boolean isInError( int in )
      {
         // Only STATUS_ERROR counts; disabled (-1) and unknown (-2) do not put children into the
         // unknown state.
         return (status[in] == STATUS_ERROR );
      }

      /**
       * Routes a user key to the right command. Enable, level and duration each set one byte of
       * the stored config message, and value keys are sent at 8 or 16 bits or handed to the
       * subclass's setAlarmValue. The key is tested against these kinds in that order.
       */
      private void setProbeParameter( byte input, String paramKey, String type, Object val )
      {
	      logger.info("[alarms setProbeParameter] "+ paramKey +" val="+ val.toString() );
         
         Boolean boolVal = null;
         // Enable, level and duration land at command bytes 4, 5 and 6 because the config message
         // is copied from command byte 2: config byte 2 (enable) becomes command byte 4, and so
         // on.
         if( paramKey.equals( MPEG_PROBE_CONFIG_E[idxParam] ) )
         {
            int tmp = setAlarmEnabled( input, val, type );
            if( tmp != Integer.MAX_VALUE )
               setProbeCommand( input, paramKey, new byte[]{ (byte)tmp }, 4 );
         }
         else
         if( paramKey.equals( MPEG_PROBE_CONFIG_LEVEL[idxParam] ) )
         {
            int tmp = setAlarmLevel( input, val, type );
            if( tmp != Integer.MAX_VALUE )
               setProbeCommand( input, paramKey, new byte[]{ (byte)tmp }, 5 );
         }
         else
         if( MPEG_PROBE_CONFIG_DURATION[idxParam] != null &&
             paramKey.equals( MPEG_PROBE_CONFIG_DURATION[idxParam] ) )
         {
            int tmp = setAlarmDuration( input, val, type );
            if( tmp != Integer.MAX_VALUE )
               setProbeCommand( input, paramKey, new byte[]{ (byte)tmp }, 6 );
         }
         else
         if( (boolVal = (Boolean)FastAccessValueParam16Bits.get( paramKey )) != null )
         {
            // The 16-bit value is written big-endian at command bytes 7 and 8, which are config
            // bytes 5 and 6; for example 4660 is sent as 0x12 then 0x34.
            int tmp = (Integer)val;
            // Keys in the 16-bit map are handled here and never reach the subclass setAlarmValue
            // in the branch below.
            setProbeCommand( input, paramKey, new byte[]{ (byte)((tmp>>8) & 0xFF), (byte)(tmp&0xFF) }, 7 );
            if( boolVal.booleanValue() )
            {
               // Follow-up command for alarms 4 to 15, whose index minus 4 gives 0 to 11; for
               // example alarm 9 sends 5 as byte 3.
               byte msg[] = new byte[4];
               msg[0] = 17;
               msg[1] = 75;
               msg[2] = input;
               msg[3] = (byte)(idxParam-4);

               owner.setCardCommand(msg, "MPEG_PID_STATUS");
            }
         }
         else
         if( FastAccessValueParam8Bits.get( paramKey ) != null )
         {
            // Single byte at command byte 8, which is config byte 6, the same byte
            // BasicAlarm_TR101_Value and BasicAlarm_SI read.
            int tmp = (Integer)val;
            setProbeCommand( input, paramKey, new byte[]{ (byte)tmp }, 8 );
         }
         else
         {
            // Remaining value keys go to the subclass; the last test lets a third value key, as
            // used by the PID bitrate probes, reach setAlarmValue.
            String[] keys = MPEG_PROBE_CONFIG_VALUE[idxParam];
            if( keys != null )
            {
		         if( keys.length >= 1 && keys[0].equals( paramKey ) )
               {
                  setAlarmValue( input, val, paramKey, type );
               }
               else
               if( keys.length >= 2 && keys[1].equals( paramKey ) )
               {
                  setAlarmValue( input, val, paramKey, type );
               }
               else
		         if( keys[0].equals( paramKey ) || keys[1].equals( paramKey ) ||
                   keys[2].equals( paramKey ) )
               {
                  setAlarmValue( input, val, paramKey, type );
               }
            }
         }
      }
      
      /**
       * Builds a 9-byte command of two header bytes plus the stored config message, then
       * overwrites one or two bytes with the new value. A config message for the input must
       * already be stored and must fit in 7 bytes.
       */
      void setProbeCommand( int input, String paramKey, byte[] val, int idxByte )
      { 
         byte[] msg = new byte[9];
         msg[0] = 18;
         msg[1] = 2;

         System.arraycopy( alarmMsgByte[input], 0, msg, 2, alarmMsgByte[input].length );
         msg[idxByte] = val[0];
         if( val.length > 1)
         	msg[idxByte+1] = val[1];

         owner.setCardCommand(msg, paramKey);
      }
   
      /**
       * Level is limited to 0 to 2; this code sends no command when DensiteByteParser.getNewIntVal
       * returns Integer.MAX_VALUE.
       */
      int setAlarmLevel( byte in, Object val, String type )
      {
         int nlevel = (Integer)val;
         return DensiteByteParser.getNewIntVal( type, nlevel, level[in], 0, 2 );
      }
 
      /**
       * Enable is limited to 0 and 1 and compared with the cached flag for this input.
       */
      int setAlarmEnabled( byte in, Object val, String type )
      {
         int en = (Integer)val;
         return DensiteByteParser.getNewIntVal( type, en, enabled[in], 0, 1 );
      }
   
      /**
       * Returning Integer.MAX_VALUE makes setProbeParameter send nothing for alarms without a
       * duration field.
       */
      int setAlarmDuration( byte in, Object val, String type )
      {
         return Integer.MAX_VALUE;
      }

      /**
       * No-op in the base class; subclasses that carry value fields override it to build their own
       * commands.
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
      }
   };

   /**
    * Maps log status to a status code: 0 to OK, 1 to ERROR, -1 to DISABLED, and any other value,
    * such as -2, to UNKNOWN.
    */
   private static int convertLogToStatus( int log )
   {
      if( log == 0 )
         return STATUS_OK;
      if( log == 1 )
         return STATUS_ERROR;
      if( log == -1 )
         return STATUS_DISABLED;
      return STATUS_UNKNOWN;
   }
   
   /**
    * Adds a duration read from config byte 4 and stored relative to minDuration, so the user sees
    * 0 for the hardware minimum.
    */
   class BasicAlarm_Duration extends BasicAlarm
   {
      /**
       * Stored durations start at 0; the hardware value equals the stored value plus minDuration.
       */
      int[] duration = { NOT_INITIALIZED, NOT_INITIALIZED };
      int minDuration;
      
      BasicAlarm_Duration( int idxParam, int minDuration )
      {
         super(idxParam);
         this.minDuration = minDuration;
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, forceUpdateStatus );

         // Byte 4 is read signed and then clamped at 0; for example, with minDuration 1 a byte of
         // 5 is stored as 4 and a byte of 0 as 0.
         int tmp = message[4] - minDuration;
         tmp = Math.max(tmp, 0);
         if( duration[in] != tmp )
         {
            duration[in] = tmp;

            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_DURATION[idxParam], ServiceConstants.IntegerParams[tmp] );
         }
      }

      /**
       * Accepts 0 to 60 and adds minDuration back before sending; for example, a user value of 4
       * with minDuration 1 sends 5.
       */
      int setAlarmDuration( byte in, Object val, String type )
      {
         int d = (Integer)val;
         int max = 60; // sec
         int tmp = DensiteByteParser.getNewIntVal( type, d, duration[in], 0, max );
         if( tmp !=Integer.MAX_VALUE )
            tmp += minDuration;
         return tmp;
      }
   }
   
   /**
    * Alarm 1's parser: besides enable and level it reads a 16-bit stream ID from config bytes 5
    * and 6.
    */
   class BasicAlarm_TransportStreamID extends BasicAlarm
   {
      int[] streamID = { NOT_INITIALIZED, NOT_INITIALIZED };

      BasicAlarm_TransportStreamID( int idxParam )
      {
         super(idxParam);
      }

      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, false );
            
         // Masking with 0xFFFF clears the sign extension of the high byte; for example bytes 0x80
         // and 0x01 give 32769.
         int tmp = message[5] << 8 | message[6] & 0xFF;
         tmp = ( tmp & 0xFFFF );
         if( streamID[in] != tmp )
         {
            streamID[in] = tmp;

            exMap.put( INPUT_PREFIX[in] +
               MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               new MTParameter( new Integer(tmp), 1, true, 1 ) );
         }
      }
      
      /**
       * Writes the new ID big-endian at command bytes 7 and 8, matching where it is parsed from.
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
         int tmp = (Integer)val;
         byte bytes[] = { (byte)(tmp>>8), (byte)(tmp) };
         setProbeCommand( in, key, bytes, 7 );
      }
   }
   
   /**
    * Older total bitrate parser: one-byte max at config byte 5 and one-byte min at byte 6, plus
    * the base duration with no offset.
    */
   class BasicAlarm_TotalBitRate extends BasicAlarm_Duration
   {
      int[] min = { NOT_INITIALIZED, NOT_INITIALIZED };
      int[] max = { NOT_INITIALIZED, NOT_INITIALIZED };

      BasicAlarm_TotalBitRate( int idxParam )
      {
         super(idxParam, 0);
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, false );

         // Each limit is compared and published separately, so only the value that changed is
         // written to the map.
         int tmp = message[5] & 0xFF;
         if( max[in] != tmp )
         {
            max[in] = tmp;

            exMap.put( INPUT_PREFIX[in] +
               MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               new MTParameter( new Integer(tmp), 1, true, 1 ) );
         }
         tmp = message[6] & 0xFF ;
         if( min[in] != tmp )
         {
            min[in] = tmp;

            exMap.put( INPUT_PREFIX[in] +
               MPEG_PROBE_CONFIG_VALUE[idxParam][1],
               new MTParameter( new Integer(tmp), 1, true, 1 ) );
         }
      }
      
      /**
       * Max and min share one command, so the limit not being changed is resent from its cached
       * value to keep it as it was.
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
         int tmp = (Integer)val;
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][0] ) )
         {
            byte bytes[] = { (byte)tmp, (byte)min[in] };
            setProbeCommand( in, key, bytes, 7 );
         }
         else
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][1] ) )
         {
            byte bytes[] = { (byte)max[in], (byte)tmp };
            setProbeCommand( in, key, bytes, 7 );
         }
      }
   }
   
   /**
    * Alarms 4 to 15: a 16-bit service ID at config bytes 5 and 6, with a duration offset by 1.
    */
   class BasicAlarm_ServicePresence extends BasicAlarm_Duration
   {
      int[] serviceID = { NOT_INITIALIZED, NOT_INITIALIZED };

      BasicAlarm_ServicePresence( int idxParam )
      {
         super(idxParam, 1);
      }
      
      /**
       * An ID of 0 counts as disabled, and this version ignores the software alarmEnabled switch.
       */
      boolean isAlarmDisabled( int in )
      {
		  return (enabled[in] == 0 || serviceID[in] == 0 );
      }

      /**
       * The ID is stored before the base parse so the forced status update below already sees the
       * new ID.
       */
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         // Same big-endian unsigned 16-bit read as the transport stream ID.
         int tmp = message[5] << 8 | message[6] & 0xFF;
         tmp = ( tmp & 0xFFFF );
         
         if( serviceID[in] != tmp )
         {
            serviceID[in] = tmp;
             
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
                        new MTParameter( new Integer(tmp), 1, true, 1 ) );
         }

         // Forcing the update means every config message recomputes status, since a changed ID can
         // enable or disable the alarm even when the enable bit is unchanged.
         super.processAlarmMessage( in, message, exMap, true );
      }
      
      /**
       * Sends the new ID, then an MPEG_PID_STATUS command naming this alarm's slot (index minus
       * 4).
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
         int tmp = (Integer)val;
         byte bytes[] = { (byte)(tmp>>8), (byte)(tmp) };
         setProbeCommand( in, key, bytes, 7 );

         byte msg[] = new byte[4];
         msg[0] = 17;
         msg[1] = 75;
         msg[2] = in;
         msg[3] = (byte)(idxParam-4);

         owner.setCardCommand(msg, "MPEG_PID_STATUS");
      }
   }

   /**
    * TR101 alarm with a duration or rate at config byte 4, read unsigned and offset by
    * minHardValDuration; changes are published and reported to the owner.
    */
   class BasicAlarm_TR101_Duration extends BasicAlarm
   {
      int[] duration = { NOT_INITIALIZED, NOT_INITIALIZED };
      int[] minMaxDuration;
      /**
       * Hardware value of stored duration 0; BasicAlarm_SI raises it to 5.
       */
      int minHardValDuration = 1;
      
      BasicAlarm_TR101_Duration( int idxParam, int[] minMaxDuration )
      {
         super(idxParam);
         this.minMaxDuration = minMaxDuration;
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         // Unlike BasicAlarm_Duration, byte 4 is masked to 0 to 255 before the offset; for example
         // 200 becomes 199 with the default offset of 1.
         super.processAlarmMessage( in, message, exMap, forceUpdateStatus );
        
		  	 /** hardware value starts at minHardValDuration, stored value starts at 0 */
         int tmp = (message[4] & 0xFF ) - minHardValDuration;
         tmp = Math.max(tmp, 0);
		
         setDuration( in, tmp, exMap );
      }
      
      /**
       * Publishes and reports only on change; IntegerParams is used below 100 and a new
       * MTParameter from 100 up.
       */
      private void setDuration( int in, int durationToSet, Map exMap )
      {
         if( duration[in] != durationToSet )
         {
            duration[in] = durationToSet;
            // The owner is checked for null here, so after cleanUp a duration change is still
            // stored and published but not reported.
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_DURATION[idxParam],
               durationToSet < 100 ? ServiceConstants.IntegerParams[durationToSet] :
                                    new MTParameter(new Integer( duration[in]), 1) );

            // notify the owner of the duration change
				if( owner != null )
				   owner.alarmParameterChanged( in, idxParam, 1, new Integer( durationToSet ) );
         }
      }

      /**
       * The settable range is the width of minMaxDuration; for example {1, 250} accepts 0 to 249
       * and sends 1 to 250 after the offset is added.
       */
      int setAlarmDuration( byte in, Object val, String type )
      {
         int d = (Integer)val;
         int tmp = DensiteByteParser.getNewIntVal( type, d, duration[in], 0, minMaxDuration[1]-minMaxDuration[0] );
         if( tmp !=Integer.MAX_VALUE )
            tmp += minHardValDuration;
         return tmp;
      }
      
      /**
       * Runs on every status recompute, so the duration shown for input 1 follows input 0 whenever
       * mirror mode is on.
       */
      boolean updateStatus(int in, Map exMap, boolean forceUpdateStatus )
      {
		/** in input 1 apply to input 2 mode, input 1 duration is used */
		int inDurationToUse = in1ApplyToIn2 ? 0 : in;
		// In mirror mode this also overwrites input 1's cached duration with input 0's, because
		// setDuration stores the value it is given.
		setDuration( in, duration[inDurationToUse], exMap );

         return super.updateStatus( in, exMap, forceUpdateStatus );
      }
   }
   
   /**
    * TR101 alarm with a tolerance value at config byte 6, shown to the user limited to 0 to 100.
    */
   class BasicAlarm_TR101_Value extends BasicAlarm
   {
      int[] value = { NOT_INITIALIZED, NOT_INITIALIZED };
      int[] minMaxValue;
      
      BasicAlarm_TR101_Value( int idxParam, int[] minMaxValue )
      {
         super(idxParam);
         this.minMaxValue = minMaxValue;
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, forceUpdateStatus );

         // The unsigned byte is capped at 100; for example 150 is published as 100.
         int tmp = (message[6] & 0xFF );
         if( tmp < 0 )
            tmp = 0;
         else
         if( tmp > 100 )
            tmp = 100;

         // Values below 100 reuse the shared IntegerParams entries, and 100 gets its own
         // MTParameter.
         if( value[in] != tmp )
         {
            value[in] = tmp;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               tmp < 100 ? ServiceConstants.IntegerParams[tmp] : new MTParameter(new Integer( tmp), 1) );
         }
      }
   }

   /**
    * SI alarm combining the TR101 duration (offset 5 in this instance) with a value at config byte
    * 6 limited to 0 to 100.
    */
   class BasicAlarm_SI extends BasicAlarm_TR101_Duration
   {
      int[] value = { NOT_INITIALIZED, NOT_INITIALIZED };
      int[] minMaxValue;
      
      BasicAlarm_SI( int idxParam, int[] minMaxValue )
      {
         super(idxParam, minMaxValue);
         this.minMaxValue = minMaxValue;
      }
      
      /**
       * The duration is parsed by the parent first; the value handling then matches
       * BasicAlarm_TR101_Value.
       */
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, forceUpdateStatus );

         int tmp = (message[6] & 0xFF );
         if( tmp < 0 )
            tmp = 0;
         else
         if( tmp > 100 )
            tmp = 100;

         if( value[in] != tmp )
         {
            value[in] = tmp;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               tmp < 100 ? ServiceConstants.IntegerParams[tmp] : new MTParameter(new Integer( tmp), 1) );
         }
      }
   }

   /**
    * Builds the enable, level, duration and value descriptors once for both inputs. Many keys
    * share one MTParameter object, so changing a descriptor in place changes it for every key that
    * uses it.
    */
   static void initStaticInfoMap()
   {
      // Two-entry on/off choice built from LEX.GenericKeys and reused by both enable descriptors
      // below.
      MTChoice[] onOffChoice = new MTChoice[2];
      onOffChoice[0] = new MTChoice( LEX.GenericKeys[19], null, true );
      onOffChoice[1] = new MTChoice( LEX.GenericKeys[18], null, true );
      MTChoiceInfo chInf = new MTChoiceInfo();
      chInf.name = "Enable";
      chInf.choices = onOffChoice;
      
      // Alarm 0's enable is created inactive and disabled, so the root alarm cannot be switched
      // from the UI.
      MTParameter p = new MTParameter( chInf, 22, true, 2 );
      p.setEnabled(false);
      chInf.isActive = false;
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E_INFO[0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E_INFO[0], p );

      chInf = new MTChoiceInfo();
      chInf.name = "Enable";
      chInf.choices = onOffChoice;
      p = new MTParameter( chInf, 22, true, 2 );

      // Every other alarm from index 1 up shares one active enable descriptor.
      for( int i = 1; i < MPEG_PROBE_CONFIG_IDX.length; i++ )
      {
         staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E_INFO[i], p );
         staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E_INFO[i], p );
      }

      // One three-choice level descriptor for every alarm; the later puts for 16 and 24 replace it
      // for those two.
      chInf = new MTChoiceInfo();
      chInf.name = "Level";
      chInf.choices = new MTChoice[3];
      chInf.choices[0] = new MTChoice( LEX.GenericKeys[19], null, true );
      chInf.choices[1] = new MTChoice( "1", null, true );
      chInf.choices[2] = new MTChoice( "2", null, true );
      p = new MTParameter( chInf, 22, true, 2 );
      for( int i = 0; i < MPEG_PROBE_CONFIG_IDX.length; i++ )
      {
         staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL_INFO[i], p );
         staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL_INFO[i], p );
      }

      // Inactive level descriptor for alarms 16 and 24; it is put after the loop so it replaces
      // the shared one.
      chInf = new MTChoiceInfo();
      chInf.name = "Level";
      chInf.choices = new MTChoice[3];
      chInf.choices[0] = new MTChoice( LEX.GenericKeys[19], null, true );
      chInf.choices[1] = new MTChoice( "1", null, true );
      chInf.choices[2] = new MTChoice( "2", null, true );
      chInf.isActive = false;
      p = new MTParameter( chInf, 22, false, 2 );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL_INFO[16], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL_INFO[16], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL_INFO[24], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL_INFO[24], p );

      // Duration sliders, each shared by both inputs; alarms 34 to 38 share one, and alarm 3
      // shares its slider with alarms 4 to 15.
      MTSliderInfo slInfo = new MTSliderInfo( "Duration", 0.0, 30.0, 1.0, 3, 0.0, "sec" );
      p = new MTParameter( slInfo, 21, true, 1 );
      
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[0], p );

      slInfo = new MTSliderInfo( "Duration", 0.0, 60.0, 1.0, 6, 30.0, "sec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[34], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[34], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[35], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[35], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[36], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[36], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[37], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[37], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[38], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[38], p );

      slInfo = new MTSliderInfo( "Duration", 0.0, 60.0, 1.0, 6, 10.0, "sec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[2], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[2], p );

      slInfo = new MTSliderInfo( "Duration", 1.0, 60.0, 1.0, 6, 1.0, "sec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[3], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[3], p );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[4], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[4], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[5], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[5], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[6], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[6], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[7], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[7], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[8], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[8], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[9], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[9], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[10], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[10], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[11], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[11], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[12], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[12], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[13], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[13], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[14], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[14], p );
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[15], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[15], p );

      // TR101 rate sliders are in msec, except the PCR accuracy slider, which is in ns.
      slInfo = new MTSliderInfo( "PAT Repetition Rate", 20.0, 5000.0, 20.0, 6, 500.0, "msec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[20], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[20], p );

      slInfo = new MTSliderInfo( "PMT Repetition Rate", 20.0, 5000.0, 20.0, 6, 500.0, "msec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[22], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[22], p );

      slInfo = new MTSliderInfo( "Repetition Rate", 20.0, 5000.0, 20.0, 6, 100.0, "msec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[27], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[27], p );

      slInfo = new MTSliderInfo( "Repetition Rate", 20.0, 5000.0, 20.0, 6, 1000.0, "msec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[30], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[30], p );

      slInfo = new MTSliderInfo( "PCR_ACC", 20.0, 1000.0, 20.0, 6, 600.0, "ns" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[29], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[29], p );

      slInfo = new MTSliderInfo( "Repetition Rate", 20.0, 5000.0, 20.0, 6, 1000.0, "msec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[31], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[31], p );

      // Tolerance slider shared by alarms 17, 21, 25 and 26; alarm 28 gets a narrower one below.
      slInfo = new MTSliderInfo( "Tolerance", 0.0, 100.0, 1.0, 6, 0.0, "error/sec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[17][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[17][0], p );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[25][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[25][0], p );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[26][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[26][0], p );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[21][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[21][0], p );

      slInfo = new MTSliderInfo( "Tolerance", 0.0, 10.0, 1.0, 1, 0.0, "error/sec" );
      p = new MTParameter( slInfo, 21, true, 1 );
      
      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[28][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[28][0], p );


      slInfo = new MTSliderInfo( "Duration", 5.0, 60.0, 1.0, 5, 30.0, "sec" );
      p = new MTParameter( slInfo, 21, true, 1 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_DURATION_INFO[33], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_DURATION_INFO[33], p );

      // SI stream-type choice with three entries, stored under alarm 33's first value key.
      chInf = new MTChoiceInfo();
      chInf.name = "Stream Type";
      chInf.choices = new MTChoice[3];
      chInf.choices[0] = new MTChoice( "ISO13818", null, true );
	  chInf.choices[1] = new MTChoice( "ATSC", null, true );
      chInf.choices[2] = new MTChoice( "DVB", null, true );
	  chInf.isActive = true;
      p = new MTParameter( chInf, 22, true, 2 );

      staticMap.put( INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE_INFO[33][0], p );
      staticMap.put( INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE_INFO[33][0], p );
   }
   
   /**
    * Copies the shared static descriptors into the caller's map; the descriptor objects themselves
    * are shared, not copied.
    */
   public void initInfo( Map x )
   {
      x.putAll( staticMap );
   }
   
   /**
    * Detaches the owner; TR101 duration changes check for this before notifying.
    */
   public void cleanUp()
   {
      owner = null;
   }
   
   /**
    * Alarms 34 to 38: a 16-bit monitored PID at config bytes 5 and 6, a max bitrate at bytes 7 to
    * 10 and a min at bytes 11 to 14, with a 17-byte command format.
    */
   class BasicAlarm_PidBitRate extends BasicAlarm_Duration
   {
      long[] min = { NOT_INITIALIZED, NOT_INITIALIZED };
      long[] max = { NOT_INITIALIZED, NOT_INITIALIZED };
      int[] pid = { NOT_INITIALIZED, NOT_INITIALIZED };

      BasicAlarm_PidBitRate( int idxParam )
      {
         super(idxParam, 0);
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, forceUpdateStatus );

         // The PID is cached per input here, separately from assignedPidsMap, which the outer
         // class keeps for bitrate display.
         int newPID = DensiteByteParser.twoBytesToInt( message[5], message[6] );
         if( pid[in] != newPID )
         {
            pid[in] = newPID;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               new MTParameter( newPID ) );
         }

         // The limits are read as unsigned 32-bit values into longs, so values above the int range
         // stay positive.
         long newMax = DensiteByteParser.fourBytesUnsignedIntToLong( message, 7 );
         if( max[in] != newMax )
         {
            max[in] = newMax;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][1],
               new MTParameter( newMax ) );
         }

         long newMin = DensiteByteParser.fourBytesUnsignedIntToLong( message, 11 );
         if( min[in] != newMin )
         {
            min[in] = newMin;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][2],
               new MTParameter( newMin ) );
         }
      }
      
      /**
       * Command byte offsets follow the config layout shifted by 2: the PID goes at 7 (config 5),
       * max at 9 (config 7) and min at 13 (config 11).
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
         int tmp = (Integer)val;
         byte bytes[];
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][0] ) )
         {
            bytes = DensiteByteParser.set2BytesVal( tmp );
            
            setProbeCommand( in, key, bytes, 7 );
         }
         else
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][1] ) )
         {
            bytes = DensiteByteParser.intToByteArray( tmp );

            setProbeCommand( in, key, bytes, 9 );
         }
         else
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][2] ) )
         {
            bytes = DensiteByteParser.intToByteArray( tmp );

            setProbeCommand( in, key, bytes, 13 );
         }
      }

      /**
       * Same template approach as the base, but with a 17-byte command; the stored config message
       * must fit in 15 bytes, and the range check only logs.
       */
      void setProbeCommand( int input, String paramKey, byte[] val, int idxByte )
      { 
         if( val.length + idxByte > 17 )
            logger.error("[setProbeCommand] out of range new value");

         byte[] msg = new byte[17];
         msg[0] = 18;
         msg[1] = 26;

         // The template is copied first and the new value second, so the value overwrites the old
         // bytes at idxByte.
         System.arraycopy( alarmMsgByte[input], 0, msg, 2, alarmMsgByte[input].length );
         System.arraycopy( val, 0, msg, idxByte, val.length);

         owner.setCardCommand(msg, paramKey);
      }
   }

   /**
    * Stores the caller's PID-to-rate map for the input by reference, then refreshes the current
    * bitrate shown for each assigned PID probe.
    */
   public void updateBitrates( int input, Map bitRateMap, Map exMap )
   {
		bitratesMap[input] = bitRateMap;

		updateAllAssignedPIDBitrates( input, exMap );
   }
     
   /**
    * Does nothing without assigned PIDs or bitrate data; otherwise publishes the current rate for
    * each probe whose PID is present in the data.
    */
   private void updateAllAssignedPIDBitrates( int input, Map exMap )
   {
	   if( assignedPidsMap[ input ].isEmpty() ||
	       bitratesMap == null ||
		   bitratesMap[ input ] == null ||
		   bitratesMap[ input ].isEmpty() )
	   {
		   return;
	   }
	   
	   /** iterate map of <alarm index, assigned PID> */
	   Set entrySet = assignedPidsMap[ input ].entrySet();
	   // The key is the software alarm index and the value the PID, and
	   // MAP_MPEG_CURRENT_BITRATE_PID turns the index into the display key.
	   Iterator iter = entrySet.iterator();
	   
	   while( iter.hasNext() )
	   {
		   final Map.Entry entry = (Map.Entry) iter.next();

		   final int pid = ((Integer)entry.getValue()).intValue();
		   final int alarmIdx = ((Integer)entry.getKey()).intValue();

		   if( bitratesMap[ input ].containsKey( pid ) )
		   {
			   final RateData x = bitratesMap[ input ].get( pid );
			   if( x != null )
			   {
				   // PID 0 is always shown as 0 even when the data has a rate for it.
				   int rate = pid == 0 ? 0 : x.current; // don't display invalid PID 0
				   exMap.put( INPUT_PREFIX[ input ] + MAP_MPEG_CURRENT_BITRATE_PID.get( alarmIdx ), new MTParameter(rate) );
			   }
		   }
	   }   
   }
      
   /** Need to update currently assigned PID bitrate, if it exists. */
   /** Updates one PID at a time. */
   private void updateAssignedPIDBitrate( int input, int alarmIdx, int newPID, Map exMap )
   {
	   if( bitratesMap == null || bitratesMap[ input ] == null )
	   {
		   return;
	   }
	   
	   // PID 0 clears the display even when there is no data for it; a non-zero PID missing from
	   // the data leaves the display as it was.
	   if( newPID == 0 )
	   {
		   /** Reset display for invalid PID 0 */
		   exMap.put( INPUT_PREFIX[ input ] + MAP_MPEG_CURRENT_BITRATE_PID.get( alarmIdx ), new MTParameter(0) );
	   }
	   else if( bitratesMap[ input ].containsKey(   newPID ) )
	   {
		   // Publishes the current rate at once, so a newly assigned PID shows its rate without
		   // waiting for the next updateBitrates.
		   final RateData x = bitratesMap[ input ].get( newPID );
		   if( x != null )
		   {
		       int rate = x.current;
			   exMap.put( INPUT_PREFIX[ input ] + MAP_MPEG_CURRENT_BITRATE_PID.get( alarmIdx ), new MTParameter(rate) );
		   }
	   }   
   }
   
   /**
    * Turns the software switch for all five PID bitrate alarms and recomputes both inputs.
    */
   public void setBitRateProbingEnabled( boolean enable, Map exMap )
   {
      for( int i = 34; i <= 38; i++ )
      {
         alarms[i].alarmEnabled = enable;
         alarms[i].updateStatus(0, exMap, false);
         alarms[i].updateStatus(1, exMap, false);
      }
   }
   
   /** Save Total BitRate status */
   public void processTotalBitrateProbeConfig( byte[] message, Map exMap )
   {
      // Byte 0 selects the input; the probe ID is fixed at hardware 2 because only the total
      // bitrate config arrives here.
      int inputID = (message[0] & 0xFF);
      int probeID = 2;
      
/** Translate. */      
      int alarmIDX = HARD_TO_SOFT_IDX[ probeID ];

      // From version 320 this is the only path that feeds the total bitrate alarm, since
      // processMessageConfig skips probe 2.
      alarms[alarmIDX].processAlarmMessage( inputID, message, exMap, false );
   }
      
   /**
    * Total bitrate parser for version 320 and up: max bps at config bytes 7 to 10 and min at 11 to
    * 14, cached in bps and published in kbps.
    */
   class BasicAlarm_ExtendedTotalBitRate extends BasicAlarm_Duration
   {
      long[] min = { NOT_INITIALIZED, NOT_INITIALIZED };
      long[] max = { NOT_INITIALIZED, NOT_INITIALIZED };
      

      BasicAlarm_ExtendedTotalBitRate( int idxParam )
      {
         super(idxParam, 0);
      }
      
      void processAlarmMessage( int in, byte message[], Map exMap, boolean forceUpdateStatus )
      {
         super.processAlarmMessage( in, message, exMap, false );

/** Converted to kilo-bps */       
         long newMax = DensiteByteParser.fourBytesUnsignedIntToLong( message, 7 );
         // Integer division truncates; for example 1,234,999 bps is shown as 1234 kbps.
         int newMax_kbps = (int)(newMax / BIT_RATE_DIVIDER_KBPS);
         
         // Compared in bps, so a change smaller than 1000 bps republishes the same kbps value.
         if( max[in] != newMax )
         {
            max[in] = newMax;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
               new MTParameter( newMax_kbps ) );
         }

         long newMin = DensiteByteParser.fourBytesUnsignedIntToLong( message, 11 );
         int newMin_kbps = (int)(newMin / BIT_RATE_DIVIDER_KBPS);
         
         if( min[in] != newMin )
         {
            min[in] = newMin;
            exMap.put( INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][1],
               new MTParameter( newMin_kbps ) );
         }         
      }
      
      /**
       * Converts the user's kbps to bps after rounding to a multiple of 10; only value key 0 (max)
       * and key 1 (min) send a command.
       */
      void setAlarmValue( byte in, Object val, String key, String type )
      {
         int rate_kbps   = (Integer)val;
         // For example 1234 kbps becomes 1230 and 1235 becomes 1240, which is then sent as
         // 1,240,000 bps.
         int adjust      = Math.round( rate_kbps / 10.0f ) * 10; // round to nearest 10 kbps
         int rate_bps    = (int)( adjust * BIT_RATE_DIVIDER_KBPS );
         
         byte bytes[] = DensiteByteParser.intToByteArray( rate_bps );
         
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][0] ) )
         {
            setProbeCommand( in, key, bytes, 9 );
         }
         else
         if( key.equals( MPEG_PROBE_CONFIG_VALUE[idxParam][1] ) )
         {
            setProbeCommand( in, key, bytes, 13 );
         }
      }

      /**
       * Same 17-byte layout as the PID bitrate command, with its own second header byte; the range
       * check only logs, and the stored message must fit in 15 bytes.
       */
      void setProbeCommand( int input, String paramKey, byte[] val, int idxByte )
      { 
         if( val.length + idxByte > 17 )
            logger.error("[setProbeCommand] out of range new value");

         byte[] msg = new byte[17];
         msg[0] = 18;
         msg[1] = 29;

         System.arraycopy( alarmMsgByte[input], 0, msg, 2, alarmMsgByte[input].length );
         System.arraycopy( val, 0, msg, idxByte, val.length);

         owner.setCardCommand(msg, paramKey);
      }
   }

}
