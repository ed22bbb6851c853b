/*
 * Watches a card for cue-tone events per program and raises a per-program alarm when none arrives
 * within the presence delay. buildProgramsTable builds the program map from "id:program" and
 * "id:name" lists and arms a repeating timer and an alarm for each enabled program.
 * processCueEvent decodes a raw message through the worker, stores it as the program's last event,
 * rearms the timer, forwards it to subscribed clients and turns the alarm green; if the timer
 * fires first, NoCuePresenceTask turns it red. The public entry points and the timer task lock the
 * feature instance, which guards the shared maps.
 */
package com.briberia.feature.cuetone.common;

import com.briberia.feature.api.ServiceFeature;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.icontrol.beans.LEDColour;
import com.briberia.icontrol.service.FeatureAlarmsHandler;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmCommand;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class CueTonesFeature extends ServiceFeature {

	public enum NeededOpcodes {
		SET_SYSTEM_TIME
	}

	public static final class ParamIDs {
		public static final String PRESENCE_DELAY = "dCueTonesPresenceDelay";
		public static final String PROGRAMS_TABLE = "dCueTonesProgramTable";
		public static final String SUBSCRIBE_PROGRAM = "dCueTonesSubscribeProgram";
		public static final String UNSUBSCRIBE_PROGRAM = "dCueTonesUnsubscribeProgram";
		public static final String CUE_EVENT = "dCueTonesEvent";
		public static final String PROGRAM_DATA = "dCueTonesProgramData";
		public static final String PROGRAM_ENABLE_STATUS = "dCueTonesProgramEnable";
		public static final String SYSTEM_TIME = "dCueTonesSystemTime";
		public static final String ALARM_GROUP = "dCueTonesAlarmGroup";
	}

	public static class CueTonesProgramInfo implements Serializable {

		private static final long serialVersionUID = 1682735915829297988L;

		private int ID = -1;

		private String service = "n/a";

		private int program = -1;

		private LEDColour presenceAlarm = LEDColour.GRAY;

		private boolean enabled;

		public int getID() {
			return ID;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		public String getService() {
			return service;
		}

		public void setService(String service) {
			this.service = service;
		}

		public int getProgram() {
			return program;
		}

		/**
		 * Pads the hex form to four digits, e.g. 255 gives "255 [00ffH]".
		 */
		public String getProgramWithHex() {
			String hex = Integer.toHexString(program);
			while (hex.length() < 4) hex = "0" + hex;
			return program + " [" + hex + "H]";
		}

		public void setProgram(int program) {
			this.program = program;
		}

		public LEDColour getPresenceAlarm() {
			return presenceAlarm;
		}

		public void setPresenceAlarm(LEDColour colour) {
			presenceAlarm = colour;
		}

		public String getFullService() {
			return ID + ":" + service;
		}

		/**
		 * "3:News" sets ID 3 and service News; input without exactly one colon and a non-empty
		 * name changes nothing, and a non-numeric ID throws NumberFormatException.
		 */
		public void setFullService(String fullService) {
			String[] tokens = fullService.split(":");
			if (tokens.length == 2 && tokens[1] != null && tokens[1].length() > 0) {
				ID = Integer.parseInt(tokens[0]);
				service = tokens[1];
			}
		}
	}

	private interface FunctionalityImplementer {
		public CueEvent buildCueEvent(byte[] msg);

		public byte[] createSetTimeMessage();
	}

	private class CommonMessageStructure implements FunctionalityImplementer {

		protected final int CUE_EVENT_LENGTH = 60;

		@Override
		public CueEvent buildCueEvent(byte[] msg) {
			// A wrong length is only logged; a message too short for the indexes read below is
			// caught and marked invalid.
			if (msg.length != CUE_EVENT_LENGTH) {
				log.warn("[buildCueEvent] Invalid message format");
			}

			CueEvent evnt = new CueEvent();
			try {
				// Bytes 10–11 give the upper 16 bits and bytes 8–9 the lower 16, each pair
				// combined by twoBytesToInt.
				int id = (DensiteByteParser.twoBytesToInt(msg[11], msg[10]) << 16) | DensiteByteParser.twoBytesToInt(msg[9], msg[8]);
				evnt.setEventID(id);
				// Byte 22 picks Type by ordinal, byte 20 is the source, byte 21 drives both Status
				// and Direction, and bytes 12–18 hold a two-byte year, then month, day, hour,
				// minute and second.
				evnt.setProgramID(msg[0]);
				evnt.setType(CueEvent.Type.values()[msg[22]]);
				evnt.setSource(CueEvent.EventSource.getFromInt(msg[20]));
				evnt.setStatus(CueEvent.Status.getFromEventDirection(msg[21]));
				evnt.setTime(getTime(DensiteByteParser.twoBytesToInt(msg[13], msg[12]), msg[14], msg[15], msg[16], msg[17], msg[18]));
				evnt.setPreRoll(msg[23]);
				evnt.setDirection(CueEvent.Direction.values()[msg[21]]);

			} catch (IndexOutOfBoundsException exc) {
				// ArrayIndexOutOfBoundsException from a short message lands here; resetting the
				// event ID makes isValid reject the event.
				log.error("[buildCueEvent] Cue Even format error", exc);
				evnt.setEventID(-1);
			}

			return evnt;
		}

		/**
		 * The month goes straight to GregorianCalendar, whose months count from 0, the same
		 * numbering createSetTimeMessage writes from Calendar.MONTH.
		 */
		private Calendar getTime(int year, int month, int day, int hour, int minute, int second) {
			Calendar newDate = new GregorianCalendar(year, month, day, hour, minute, second);
			return newDate;
		}

		@Override
		public byte[] createSetTimeMessage() {
			// Nine bytes: two opcode bytes, month, day, hour, minute and second of the local
			// clock, then the year in two bytes.
			byte[] msg = new byte[9];
			byte[] opcode = (byte[]) opcodes.get(NeededOpcodes.SET_SYSTEM_TIME);

			msg[0] = opcode[0];
			msg[1] = opcode[1];

			Calendar cal = Calendar.getInstance();

			msg[2] = (byte) cal.get(Calendar.MONTH);
			msg[3] = (byte) cal.get(Calendar.DAY_OF_MONTH);
			msg[4] = (byte) cal.get(Calendar.HOUR_OF_DAY);
			msg[5] = (byte) cal.get(Calendar.MINUTE);
			msg[6] = (byte) cal.get(Calendar.SECOND);

			byte[] year = DensiteByteParser.set2BytesVal(cal.get(Calendar.YEAR));
			msg[7] = year[0];
			msg[8] = year[1];

			return msg;
		}

	}

	/**
	 * setParameter adds this to the client's delay value and changeDelay subtracts it when echoing
	 * back.
	 */
	private static final int MIN_DELAY = 1;

	private static final int DEFAULT_DELAY = 60;

	private static final boolean DEFAULT_PROGRAM_STATE = false;

	private static final String CUE_TONE_ALARM_PREFIX = "cueToneAlarmID";

	private static final String UNKOWN_SERVICE_NAME = "Unkown Name";

	private static final String ALARM_TITLE = "SCTE-35";

	private static final int MAX_VERSION = 1;

	private static final Logger log = Logger.getLogger(CueTonesFeature.class);

	private FunctionalityImplementer worker;

	private int presenceDelay;

	/**
	 * Null until buildProgramsTable first runs; processCueEvent drops every event before then.
	 */
	private Map<Integer, CueTonesProgramInfo> programsInfos;

	/**
	 * One repeating NoCuePresenceTask per program ID; stopTimerTask cancels a task but leaves its
	 * entry.
	 */
	private Map<Integer, TimerTask> timerTasks;

	private Map<Integer, CueEvent> lastEvents;

	private Map<Integer, Integer> subscriptions;

	private Timer timer;

	/**
	 * Persisted settings: PRESENCE_DELAY holds the delay in minutes, and each program ID as a
	 * string holds its enabled flag.
	 */
	private Map<String, Object> programSettings;

	protected SettingsHandler settingsHandler;

	protected FeatureAlarmsHandler alarmsHandler;

	public CueTonesFeature(int version, ServiceFeaturesContainer owner, String vendor, String customAlarmName) {
		super(version, owner, vendor, customAlarmName, NeededOpcodes.values().length);

		// Only version 1 passes, so the switch below always installs CommonMessageStructure before
		// worker is used.
		if (version < 1 || version > MAX_VERSION)
			throw new IllegalArgumentException("Requested version: " + version + " Valid versions: 1-" + MAX_VERSION);

		lastEvents = new HashMap<Integer, CueEvent>();
		subscriptions = new HashMap<Integer, Integer>();
		timer = new Timer("SCTE-35 Timer", true);
		timerTasks = new HashMap<Integer, TimerTask>();

		settingsHandler = new SettingsHandler(this);
		alarmsHandler = new FeatureAlarmsHandler(cardName);
		// presenceDelay is still 0 when sent here; setSettings then sends the real value through
		// changeDelay.
		prepareClient();

		setSettings(settingsHandler.loadSettings());

		switch (version) {
		case 1:
			worker = new CommonMessageStructure();
			break;
		default:
			// nothing to do;
		}

		// set the card's system time to the current time
		byte[] timeMsg = worker.createSetTimeMessage();
		owner.sendMessageToCard(ParamIDs.SYSTEM_TIME, false, timeMsg);
	}

	public synchronized void processCueEvent(byte[] msg) {
		CueEvent event = worker.buildCueEvent(msg);

		if (programsInfos == null) return;

		if (log.isDebugEnabled()) log.debug("[processCueEvent] Event received: " + event);

		if (event.isValid()) {
			int id = event.getProgramID();
			CueTonesProgramInfo program = programsInfos.get(id);

			// Events for unknown or disabled programs are dropped without logging.
			if (program != null && program.isEnabled()) {
				lastEvents.put(id, event);

				// cancel timer and start a new one
				TimerTask toReset = timerTasks.get(id);
				// Restarting counts a full delay from this event, so red appears only after a
				// whole delay without cues.
				if (toReset != null) toReset.cancel();
				startTimerTask(id, false);

				// send to clients the packet only if anyone subscribed
				if (subscriptions.containsKey(id)) {
					owner.sendToClients(ParamIDs.CUE_EVENT, new MTParameter(event, -1));
				}
				// even if actually don't send the packet, we publish alarm
				// change
				publishAlarmChange(id, LEDColour.GREEN);
			}
		} else {
			log.error("[processCueEvent] Faulty event received: " + event);
		}
	}

	private void publishProgramInfo(CueTonesProgramInfo changedProgram) {
		if (changedProgram != null) {
			owner.sendToClients(ParamIDs.PROGRAM_DATA, new MTParameter(changedProgram, -1));
		} else {
			log.warn("[publishProgramInfo] Trying to publish unknown program");
		}

	}

	/**
	 * Only enabled programs change: RED dispatches an ERROR alarm, GREEN an OK alarm quoting the
	 * last event, and any other colour only updates the LED before republishing.
	 */
	private void publishAlarmChange(int id, LEDColour status) {

		CueTonesProgramInfo changedProgram = programsInfos.get(id);
		if (changedProgram == null) {
			log.error("[processCueEvent] Received event for unknown program: " + id);
		} else if (changedProgram.isEnabled()) {
			changedProgram.setPresenceAlarm(status);
			String msg = "";
			if (status == LEDColour.RED) {
				msg = "Cue Tone not detected";
				alarmsHandler.dispatchAlarm(CUE_TONE_ALARM_PREFIX + id, FeatureAlarmsHandler.AlarmStatus.ERROR, msg);
			} else if (status == LEDColour.GREEN) {
				msg = "Cue Tone received. [" + lastEvents.get(id) + "]";
				alarmsHandler.dispatchAlarm(CUE_TONE_ALARM_PREFIX + id, FeatureAlarmsHandler.AlarmStatus.OK, msg);
			}

			owner.sendToClients(ParamIDs.PROGRAM_DATA, new MTParameter(changedProgram, -1));
		}

	}

	/**
	 * Returns true for any recognised string key, even an enable key for an unknown program, and
	 * false otherwise.
	 */
	public synchronized boolean setParameter(Object paramID, String type, Object val) {

		if (paramID instanceof String) {

			String stringParamID = (String) paramID;

			if (ParamIDs.SUBSCRIBE_PROGRAM.equals(stringParamID)) {
				subscribeProgram((Integer) val, true);
			} else if (ParamIDs.UNSUBSCRIBE_PROGRAM.equals(stringParamID)) {
				subscribeProgram((Integer) val, false);
			} else if (ParamIDs.PRESENCE_DELAY.equals(stringParamID)) {
				// The client value is 0-based, so e.g. 59 becomes a 60-minute delay.
				changeDelay(((Integer) val) + MIN_DELAY);
			} else if (stringParamID.matches(ParamIDs.PROGRAM_ENABLE_STATUS + "[0-9]+")) {
				String residual = stringParamID.substring(ParamIDs.PROGRAM_ENABLE_STATUS.length());
				if (residual.length() > 0) {
					int id = Integer.parseInt(residual);
					changeProgramState(id, (Boolean) val);
				}
			} else return false;

			return true;
		}

		return false;
	}

	/**
	 * Disabling tears down timer and alarm and greys the LED; enabling creates the alarm and arms
	 * a full-delay timer. Clients get the program and settings are saved either way.
	 */
	private void changeProgramState(int id, boolean val) {
		CueTonesProgramInfo changed = programsInfos.get(id);
		if (changed != null) {
			changed.setEnabled(val);
			programSettings.put(Integer.toString(id), val);

			if (!val) { // disabling
				stopTimerTask(id);
				removeAlarm(id);
				changed.setPresenceAlarm(LEDColour.GRAY);
			} else { // enabling
				createAlarm(id, changed.getService());
				startTimerTask(id, false);
			}
			publishProgramInfo(changed);

			settingsHandler.saveSettings(programSettings);
		} else {
			log.warn("[changeProgramStatus] Unknown program: " + id);
		}

	}

	private void removeAlarm(int id) {
		alarmsHandler.removeLeafAlarm(CUE_TONE_ALARM_PREFIX + id);
	}

	/**
	 * Repeats every presenceDelay minutes, e.g. 60 gives 3,600,000 ms; the old task is cancelled
	 * only after the new one is scheduled, and the identity check in NoCuePresenceTask.run stops a
	 * superseded task from acting.
	 */
	private void startTimerTask(int id, boolean timeoutNow) {
		TimerTask task = new NoCuePresenceTask(id);
		long delayMilli = presenceDelay * 60 * 1000L;
		timer.scheduleAtFixedRate(task, timeoutNow ? 0 : delayMilli, delayMilli);
		if (timerTasks.containsKey(id)) timerTasks.get(id).cancel();
		timerTasks.put(id, task);
	}

	private void stopTimerTask(int id) {
		TimerTask toStop = timerTasks.get(id);
		if (toStop != null) toStop.cancel();
		// purge drops cancelled tasks from the timer queue.
		timer.purge();

	}

	/**
	 * Timers restart and LEDs go grey because running countdowns and colours reflect the old
	 * delay.
	 */
	private void changeDelay(int newDelay) {
		programSettings.put(ParamIDs.PRESENCE_DELAY, newDelay);
		presenceDelay = newDelay;
		owner.sendToClients(ParamIDs.PRESENCE_DELAY, new MTParameter(presenceDelay - 1));
		settingsHandler.saveSettings(programSettings);

		restartAllTimers();
		resetAllAlarmLEDs();
	}

	private void resetAllAlarmLEDs() {
		if (programsInfos != null) {
			for (CueTonesProgramInfo program : programsInfos.values()) {
				program.setPresenceAlarm(LEDColour.GRAY);
				publishProgramInfo(program);
			}
		}
	}

	private void restartAllTimers() {
		// Replacing an existing key's value is not a structural HashMap change, so startTimerTask
		// can put into timerTasks during this loop.
		for (Integer id : timerTasks.keySet()) {
			stopTimerTask(id);
			startTimerTask(id, false);
		}
	}

	private void prepareClient() {
		MTSliderInfo slInfo = new MTSliderInfo("Presence Delay", 1.0, 360.0, 1.0, 3, 60.0, LEX.GenericUnits[14]);
		owner.sendToClients(ParamIDs.PRESENCE_DELAY + "_INFO", new MTParameter(slInfo, 21, true, 2));
		owner.sendToClients(ParamIDs.PRESENCE_DELAY, new MTParameter(presenceDelay));
	}

	private void setSettings(Map<String, Object> settings) {
		if (settings == null) {
			programSettings = new HashMap<String, Object>();
			// With no saved settings the delay falls back to 60 minutes, which also saves the new
			// map.
			changeDelay(DEFAULT_DELAY);
		} else {
			programSettings = settings;
			Integer tmpDelay = (Integer) settings.get(ParamIDs.PRESENCE_DELAY);
			if (tmpDelay != null)
				changeDelay(tmpDelay);
			else
				changeDelay(DEFAULT_DELAY);
		}

	}

	/**
	 * Reference-counts subscriptions per program: the entry goes when the count reaches 0, and an
	 * unsubscribe with no entry is only logged. Each subscribe replays the last stored event so
	 * the new client sees current state.
	 */
	private void subscribeProgram(int ID, boolean subscribe) {
		Integer subsCount = subscriptions.get(ID);

		// we already subscribed
		if (subsCount != null) {
			if (subscribe) subsCount += 1;
			else subsCount -= 1;

			if (subsCount <= 0) {
				subscriptions.remove(ID);
			} else {
				subscriptions.put(ID, subsCount);
			}
		}
		// we are subscribing
		else if (subscribe) {
			subscriptions.put(ID, 1);
		}
		// we are unsubscribing but we've not subscribed!
		else {
			log.info("[subscribeProgram] Trying to unsubscribe from inexistent program: " + ID);
		}

		if (subscribe) {

			CueEvent last = lastEvents.get(ID);
			if (last != null) owner.sendToClients(ParamIDs.CUE_EVENT, new MTParameter(last, -1));

		}

	}

	private class NoCuePresenceTask extends TimerTask {

		private int id;

		public NoCuePresenceTask(int id) {
			this.id = id;
		}

		@Override
		public void run() {
			// The identity check skips a task whose entry was replaced or cleared after it was
			// queued.
			synchronized (CueTonesFeature.this) {
				if (timerTasks.get(id) == this) noCueDetected(id);
			}
		}

	}

	/**
	 * Runs each timer period without a cue, so the ERROR alarm is dispatched again every delay
	 * until a cue arrives.
	 */
	protected void noCueDetected(int id) {
		log.debug("[noCueDetected] No cue detected in program ID = " + id);
		publishAlarmChange(id, LEDColour.RED);
	}

	private void stopAllTimerTasks() {
		for (TimerTask timerTask : timerTasks.values()) {
			timerTask.cancel();
		}
		timerTasks.clear();
	}

	private CueTonesProgramInfo[] getProgramsTable() {
		if (programsInfos != null) {
			Collection<CueTonesProgramInfo> tmp = programsInfos.values();
			return tmp.toArray(new CueTonesProgramInfo[tmp.size()]);
		} else {
			log.warn("[getProgramsTable] null programs table");
			return null;
		}
	}

	/**
	 * Always 0, so every rebuilt program starts with LEDColour.fromInt(0).
	 */
	private int getPresenceAlarm(int ID) {
		return 0;
	}

	private boolean getProgramState(int ID) {
		// An unseen program defaults to disabled, and the default is stored so the next save
		// persists it.
		Boolean tmp = (Boolean) programSettings.get(Integer.toString(ID));
		if (tmp != null) return tmp;
		else {
			programSettings.put(Integer.toString(ID), DEFAULT_PROGRAM_STATE);
			return DEFAULT_PROGRAM_STATE;
		}
	}

	public synchronized void buildProgramsTable(List<String> programs, List<String> fullServiceName) {

		// Only logged: names are matched to programs by ID, not position.
		if (programs != null && fullServiceName != null && programs.size() != fullServiceName.size()) {
			log.warn("Programs list is not the same size as service names list");
		}

		if (programs != null) {
			Map<Integer, String> parsedNames = extractServiceNames(fullServiceName);
			int serviceCount = programs.size();
			stopAllTimerTasks();
			// Old alarms are removed through the previous map, so this must precede replacing
			// programsInfos; subscriptions survive the rebuild.
			removeAllAlarms();
			lastEvents.clear();
			programsInfos = new HashMap<Integer, CueTonesProgramInfo>(serviceCount);
			for (String program : programs) {
				// "5:1001" with name "5:News" gives program 5, number 1001, service News and, if
				// enabled, an alarm named "5:News"; malformed entries are skipped.
				String[] tokens = program.split(":");
				if (tokens.length == 2 && tokens[1] != null && tokens[1].length() > 0) {
					int id = Integer.parseInt(tokens[0]);
					int programNumber = Integer.parseInt(tokens[1]);

					CueTonesProgramInfo modified = null;
					modified = new CueTonesProgramInfo();

					modified.setID(id);
					modified.setProgram(programNumber);

					modified.setEnabled(getProgramState(id));
					modified.setPresenceAlarm(LEDColour.fromInt(getPresenceAlarm(id)));

					if (parsedNames != null && parsedNames.containsKey(id)) modified.setService(parsedNames.get(id));
					else modified.setService(UNKOWN_SERVICE_NAME);

					programsInfos.put(modified.getID(), modified);

					if (modified.isEnabled()) {
						startTimerTask(id, false);
						createAlarm(id, modified.getService());
					}
				}
			}
			settingsHandler.saveSettings(programSettings);
		}
		// With programs null this sends the previous table, or null if none was built.
		owner.sendToClients(ParamIDs.PROGRAMS_TABLE, new MTParameter(getProgramsTable(), -1));
	}

	private void removeAllAlarms() {
		if (programsInfos != null) {
			for (CueTonesProgramInfo program : programsInfos.values()) {
				if (program.isEnabled())
					removeAlarm(program.getID());
			}
		}
	}

	private Map<Integer, String> extractServiceNames(List<String> fullServiceName) {
		if (fullServiceName != null) {
			Map<Integer, String> ret = new HashMap<Integer, String>(fullServiceName.size());

			for (String program : fullServiceName) {
				String[] tokens = program.split(":");
				if (tokens.length == 2 && tokens[1] != null && tokens[1].length() > 0) {
					int id = Integer.parseInt(tokens[0]);
					ret.put(id, tokens[1]);
				}
			}
			return ret;
		}
		return null;
	}

	/**
	 * Negative IDs get no alarm; an existing alarm named "id:service" is kept, while one with
	 * another name is replaced.
	 */
	private void createAlarm(int iD, String service) {

		if (iD >= 0) {
			if (alarmsHandler.containsAlarm(CUE_TONE_ALARM_PREFIX + iD)) {
				if (!alarmsHandler.isAlarmNamed(CUE_TONE_ALARM_PREFIX + iD, iD + ":" + service)) {
					alarmsHandler.removeLeafAlarm(CUE_TONE_ALARM_PREFIX + iD);
				} else {
					log.debug("[createAlarm] Tried to create an alarm with same ID and name as an existing one. Using the old one instead");
					return;
				}
			}
			alarmsHandler.createLeafAlarm(CUE_TONE_ALARM_PREFIX + iD, iD + ":" + service, FeatureAlarmsHandler.AlarmType.STATUS_TEXT, true);

		}

	}

	protected String getName() {
		return "CueTones";
	}

	@Override
	public synchronized void clean() {

		// Timers stop first so no task fires against maps being cleared; a cancelled Timer cannot
		// schedule again.
		stopAllTimerTasks();

		if (programsInfos != null) programsInfos.clear();
		if (lastEvents != null) lastEvents.clear();
		if (programSettings != null) programSettings.clear();
		if (subscriptions != null) subscriptions.clear();

		if (timer != null) timer.cancel();

		super.clean();
	}

	public synchronized void loadFactory() {
		// Resets only the presence delay; enable flags are kept.
		changeDelay(DEFAULT_DELAY);
	}

	public void initAlarms(ServiceAlarmGroup serviceGroup, ServiceAlarmHandler handler, Map<String, ServiceAlarm2> alarms,
			List<ServiceAlarmCommand> alarmCommandList) {

		alarmsHandler.init(serviceGroup, ParamIDs.ALARM_GROUP, ALARM_TITLE, handler, alarms, alarmCommandList);

	}

}
