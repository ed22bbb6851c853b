// Stand-in for the iControl host's Densite card service base: start-up, card messages, proxies, commands to the card.
package com.briberia.densite.core.services;

import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceParameterToleranceGroup;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.standin.PanelEntry;
import com.briberia.icontrol.standin.FrameLink;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.ServiceParameterToleranceHandler;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import net.jini.lookup.JoinManager;

/**
 * The host runs {@link #startUp(MTCardData)}: doExtraInit (where the services build entries, alarms and
 * call init), the initialisation commands on the frame link; the card's answers come in through
 * {@link #receive(MTDensiteCommand)}; then {@link #initialAnswersIn()}: processPostInit, allDataReady,
 * registration. A client's change comes in through setParameter.
 */
public class MTDensiteCardService2 implements MTGenericService_RI {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(MTDensiteCardService2.class);

	/** Every parameter of the service: values and their _INFO descriptions. */
	protected HashMap parameters = new HashMap();
	/** Changes waiting to be pushed to the proxies by notifyProxy. */
	/** Changes waiting to go to the proxies (the card's tool classes put theirs here too). */
	public HashMap ServiceStateTable = new HashMap();
	protected MTCardData data = new MTCardData();
	protected MTGenProxy proxy;
	protected HashMap nameList = new HashMap();
	protected Entry[] entrys;
	protected String deviceName;
	protected String firmware_version = "";
	protected int majorVersion;
	protected int middleVersion;
	protected int minorVersion;
	/** Milliseconds the host waits for a card answer. */
	protected int TIMEOUT_ON_RECEIVE = 5000;
	protected ServiceAlarmGroup alarmGrp;
	protected HashMap mapAccessAlarms = new HashMap();
	protected ServiceAlarm2 cardLedAlarm;
	/** Alarm commands of the last message, waiting for allDataReady. */
	protected List alarmCommandList = new ArrayList();
	/** Set once the card's initial answers are in. */
	protected boolean allDataReady;
	/** Setters of the service by parameter key (see registerHandler); setParam calls them. */
	protected Map<String, Method> serviceCommands = new HashMap<String, Method>();
	/** The service's version number for its clients (e.g. 120 for 1.2.0), set by the service. */
	protected int serviceVersion = -1;
	/** Time of the last load or save of a configuration. */
	protected long lastLoadTime;

	private final FrameLink frameLink = new FrameLink();
	private final List<MTGenProxy> proxies = new ArrayList<>();
	private boolean registeredBeforeInit;

	public MTDensiteCardService2() throws RemoteException {
	}

	// ---- start-up ----

	/** The host's start with no card answers: {@link #startUp(MTCardData)} then {@link #initialAnswersIn()}. */
	public void start(MTCardData cardData) {
		startUp(cardData);
		initialAnswersIn();
	}

	/** The start of the service for a card: slot data, start-up, initial commands (registered first when registerBeforeInit says so). */
	public void startUp(MTCardData cardData) {
		data = cardData;
		deviceName = cardData.token;
		firmware_version = cardData.firmware_version == null ? "" : cardData.firmware_version;
		doExtraInit();
		registeredBeforeInit = registerBeforeInit();
		if (registeredBeforeInit) {
			registerProxy();
		}
		for (MTDensiteCommand cmd : nonNull(getInitializationCommands())) {
			sendCommand(cmd);
		}
	}

	/** The card's initial answers are in: post-init, allDataReady, registration. A service registered before init stays up when its post-init fails (logged). */
	public void initialAnswersIn() {
		try {
			processPostInit();
			allDataReady = true;
		} catch (RuntimeException e) {
			if (!registeredBeforeInit) {
				throw e;
			}
			log.error("post-init of " + deviceName + " failed", e);
		}
		registerProxy();
	}

	/** True: the service registers before the card is polled (the services say so for a firmware they do not support). */
	protected boolean registerBeforeInit() {
		return false;
	}

	private static MTDensiteCommand[] nonNull(MTDensiteCommand[] cmds) {
		return cmds == null ? new MTDensiteCommand[0] : cmds;
	}

	/** Services build their entries, alarms and call init() here. */
	protected void doExtraInit() {
		init();
	}

	/** Takes the parameter descriptions the service gives into the parameter table. */
	protected void init() {
		Map infos = getParamInfos();
		if (infos != null) {
			parameters.putAll(infos);
		}
	}

	protected Map getParamInfos() {
		return new HashMap();
	}

	protected MTDensiteCommand[] getInitializationCommands() {
		return new MTDensiteCommand[0];
	}

	protected void processPostInit() {
	}

	protected void initProxy() {
		proxy = new MTGenProxy(this, nameList);
	}

	public MTGenProxy getProxy() {
		if (proxy == null) {
			initProxy();
		}
		return proxy;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/** Reads firmware_version "major.middle.minor" into the version numbers (missing parts stay 0). */
	protected void parseVersion() {
		String[] parts = firmware_version.trim().split("\\.");
		int[] v = new int[3];
		for (int i = 0; i < 3 && i < parts.length; i++) {
			try {
				v[i] = Integer.parseInt(parts[i].replaceAll("[^0-9].*", ""));
			} catch (NumberFormatException e) {
				v[i] = 0;
			}
		}
		majorVersion = v[0];
		middleVersion = v[1];
		minorVersion = v[2];
	}

	// ---- card messages ----

	/** The host's delivery of a card message: decoded into exMap, which goes to the proxies when the service says so. */
	public HashMap receive(MTDensiteCommand message) {
		HashMap exMap = new HashMap();
		if (messageReceived(message, exMap) && !exMap.isEmpty()) {
			synchronized (ServiceStateTable) {
				ServiceStateTable.putAll(exMap);
			}
			notifyProxy();
		}
		return exMap;
	}

	/** Default: opcode 0xABCD goes to a method _ABCD(byte[], Map) where the service has one. */
	protected boolean messageReceived(MTDensiteCommand message, Map exMap) {
		String name = String.format("_%04X", message.opcode & 0xFFFF);
		for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			Method m;
			try {
				m = c.getDeclaredMethod(name, byte[].class, Map.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				m.setAccessible(true);
				Object r = m.invoke(this, message.message, exMap);
				return !(r instanceof Boolean) || (Boolean) r;
			} catch (InvocationTargetException e) {
				log.error("messageReceived " + name, e.getCause());
				return false;
			} catch (IllegalAccessException e) {
				log.error("messageReceived " + name, e);
				return false;
			}
		}
		return false;
	}

	/** The opcode of the card's answer to a request, -1 when none is handled. */
	protected int getReceptionOpcode(int opc) {
		return -1;
	}

	// ---- commands to the card ----

	/** A command to send: the bytes start with the two opcode bytes. */
	public static MTDensiteCommand createCommand(byte[] bytes, int commandType) {
		return MTDensiteCommand.fromBytes(bytes, commandType);
	}

	public static MTDensiteCommand createGetCommand(byte[] bytes) {
		return MTDensiteCommand.createGetCommand(bytes);
	}

	/** A get command of the opcode alone. */
	protected MTDensiteCommand createGetCommand(int opcode) {
		return createGetCommand(new byte[] { (byte) (opcode >> 8), (byte) opcode });
	}

	/** A get command of the opcode followed by the data bytes. */
	protected MTDensiteCommand createGetCommand(int opcode, byte[] data) {
		byte[] bytes = new byte[data.length + 2];
		bytes[0] = (byte) (opcode >> 8);
		bytes[1] = (byte) opcode;
		System.arraycopy(data, 0, bytes, 2, data.length);
		return createGetCommand(bytes);
	}

	/** Puts the command bytes (opcode first) on the frame link. */
	protected void setCommand(int opcode, byte[] msg, String key, boolean isGet) {
		sendCommand(new MTDensiteCommand(opcode, msg, 10));
	}

	protected void sendCommand(MTDensiteCommand cmd) {
		frameLink.send(cmd);
	}

	public FrameLink getFrameLink() {
		return frameLink;
	}

	// ---- parameters and proxies ----

	/** A client's change, routed to the service's setParam. */
	public void setParameter(Object paramID, String type, Object val) {
		setParam(paramID, type, val);
	}

	/** The service's handling of a client's change: the setter registered for the key, if any. */
	protected void setParam(Object paramID, String type, Object val) {
		Method m = serviceCommands.get(paramID);
		if (m == null) {
			return;
		}
		try {
			m.invoke(this, type, val);
		} catch (InvocationTargetException e) {
			log.error("setParam " + paramID, e.getCause());
		} catch (IllegalAccessException e) {
			log.error("setParam " + paramID, e);
		}
	}

	/** A parameter; a firmware request (MTFirmwareData action 100) is answered with the card's version (action 101). */
	public Object getParameter(Object paramID) {
		if (paramID instanceof MTFirmwareData && ((MTFirmwareData) paramID).actionType == 100) {
			return new MTFirmwareData(majorVersion, middleVersion, minorVersion, 101);
		}
		return parameters.get(paramID);
	}

	public Map getParameters() {
		return parameters;
	}

	public void notifyParameters(Map map) {
		synchronized (ServiceStateTable) {
			ServiceStateTable.putAll(map);
		}
		notifyProxy();
	}

	/** Pushes the waiting changes to every registered proxy as a HashMap of String keys. */
	public void notifyProxy() {
		HashMap changes;
		synchronized (ServiceStateTable) {
			changes = new HashMap(ServiceStateTable);
			ServiceStateTable.clear();
		}
		if (changes.isEmpty()) {
			return;
		}
		parameters.putAll(changes);
		List<MTGenProxy> targets;
		synchronized (proxies) {
			targets = new ArrayList<>(proxies);
		}
		for (MTGenProxy p : targets) {
			p.deliver(new HashMap(changes));
		}
	}

	public void notifyProxyListeners() {
		notifyProxy();
	}

	/** A proxy gets the whole map first (key int[]{1000}), then every change. */
	public void registerProxy(MTGenProxy p) {
		synchronized (proxies) {
			if (proxies.contains(p)) {
				return;
			}
			proxies.add(p);
		}
		HashMap full = new HashMap();
		full.put(new int[] { MTGenProxy.FULL_UPDATE }, new HashMap(parameters));
		p.deliver(full);
	}

	/** Registers the service's own proxy. */
	protected void registerProxy() {
		if (proxy == null) {
			initProxy();
		}
		registerProxy(proxy);
	}

	public void unregisterProxy(MTGenProxy p) {
		synchronized (proxies) {
			proxies.remove(p);
		}
	}

	/** Binds a key to a setter method(String type, Object value) of the service. */
	protected void registerHandler(Map<String, Method> handlers, String key, String methodName, Class[] params) throws NoSuchMethodException {
		Method m = findMethod(getClass(), methodName, params);
		m.setAccessible(true);
		handlers.put(key, m);
	}

	private static Method findMethod(Class<?> c, String name, Class[] params) throws NoSuchMethodException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				return k.getDeclaredMethod(name, params);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}

	// ---- entries and alarms ----

	protected ServiceInfo createServiceInfo(String name, String model, String version, String partNumber, String fwVersion) {
		return new ServiceInfo(name, "", "", version, model, partNumber);
	}

	/** The lookup entries of the service; the panel entry names the control panel the client opens. */
	protected Entry[] createEntries(String name, String description, String title, ServiceInfo info, String panelName, Class<?> type) {
		return new Entry[] { info, new PanelEntry(name, description, title, panelName, type) };
	}

	/** The panel the service's entries name, or null. */
	public PanelEntry getPanelEntry() {
		if (entrys != null) {
			for (Entry e : entrys) {
				if (e instanceof PanelEntry) {
					return (PanelEntry) e;
				}
			}
		}
		return null;
	}

	protected void dispatchAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		if (alarm != null) {
			alarm.dispatch(nativeValue, timecode);
		}
	}

	protected void dispatchAlarm(ServiceAlarm2 alarm, String text, long timecode) {
		if (alarm != null) {
			alarm.dispatch(text, timecode);
		}
	}

	/** Puts into exMap a copy of the _INFO parameter key, enabled or not, renamed when name is given. */
	protected void changeParameterInfo(Map exMap, String key, boolean isActive, String name) {
		Object cur = exMap.containsKey(key) ? exMap.get(key) : parameters.get(key);
		if (!(cur instanceof MTParameter)) {
			return;
		}
		MTParameter p = (MTParameter) cur;
		Object info = p.getValue();
		if (name != null) {
			info = renamed(info, name);
		}
		exMap.put(key, new MTParameter(info, p.getType(), isActive, p.getAccess()));
	}

	private static Object renamed(Object info, String name) {
		try {
			java.lang.reflect.Field f = info.getClass().getField("name");
			Object copy = info.getClass().getConstructor().newInstance();
			for (java.lang.reflect.Field g : info.getClass().getFields()) {
				if (!java.lang.reflect.Modifier.isStatic(g.getModifiers())) {
					g.set(copy, g.get(info));
				}
			}
			f.set(copy, name);
			return copy;
		} catch (ReflectiveOperationException | RuntimeException e) {
			return info;
		}
	}

	/** The card's LED colour (0..3) as the LED alarm's native value. */
	protected int getLedNativeValue(int cardValue) {
		return cardValue;
	}

	protected void checkLedAlarm(ServiceAlarm2 alarm, int nativeValue, Map exMap) {
		dispatchAlarm(alarm, nativeValue, System.currentTimeMillis());
	}

	protected ServiceAlarm2 createManualConfigAlarm(String device) {
		ServiceAlarm2 alarm = new ServiceAlarm2("dManualConfig", "Manual Config", device);
		mapAccessAlarms.put(alarm.getKey(), alarm);
		return alarm;
	}

	protected void createServiceAlarmHandler() {
	}

	protected void initServiceAlarmHandler(String token, ServiceAlarmGroup group) {
		parameters.put("dServiceAlarmGroup", group);
	}

	/** The value when it lies in [min, max], else the nearest bound. */
	public static int checkRange(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}

	protected void setThreadCodebase() {
	}

	protected String getStartMessage() {
		return getClass().getSimpleName() + " started";
	}
	protected void dispatchAlarm(ServiceAlarm2 alarm, int nativeValue) {
		dispatchAlarm(alarm, nativeValue, System.currentTimeMillis());
	}

	/** Classes the client loads from the service's codebase (panels, popups). */
	protected Class<?>[] getSpecificCodebaseClasses() {
		return new Class<?>[0];
	}


	protected void dispatchAlarm(ServiceAlarm2 alarm, String text) {
		dispatchAlarm(alarm, text, System.currentTimeMillis());
	}

	/** The card reports an alarm's LED level: the alarm keeps it. */
	/** The alarm configuration a card message reports; true: it is taken. */
	protected boolean checkAlarmConfig(DensiteGPISupportedAlarm alarm, int level, List commandList) {
		return checkAlarmConfig(alarm, level, commandList, true);
	}
	// ---- members the SME services call ----

	/** A setter registered for a key, with the extra argument it gets. */
	protected static class ParametizedMethod {
		public Method method;
		public Object parameters;
	}

	/** Binds a key to a setter method(String type, Object value, Object parameters) and its extra argument. */
	protected void registerHandler(Map handlers, String key, String methodName, Class[] params, Object parameters) throws NoSuchMethodException {
		ParametizedMethod pm = new ParametizedMethod();
		pm.method = getDeclaredMethod(getClass(), methodName, params);
		pm.parameters = parameters;
		handlers.put(key, pm);
	}

	/** The method of c or of a superclass, made accessible. */
	protected static Method getDeclaredMethod(Class<?> c, String name, Class<?>[] params) throws NoSuchMethodException {
		Method m = findMethod(c, name, params);
		m.setAccessible(true);
		return m;
	}

	/** Puts into map under keyInfo a status description of the given states. */
	protected static void createMTStatusInfo(MTStatus[] status, String name, String keyInfo, Map map) {
		MTStatusInfo info = new MTStatusInfo();
		info.name = name;
		info.status = status;
		map.put(keyInfo, new MTParameter(info, 23, true, 1));
	}

	/** Rebuilds the service state after a configuration load. */
	protected void reinit() {
	}

	/** The host's tolerance handler (none in the stand-in). */
	protected com.briberia.icontrol.service.ServiceParameterToleranceHandler tolerHandler;
	/** Set by a service when the card refused the last write. */
	protected boolean nack;
	/** Restore points of the last profile read. */
	protected List restorePointList = new ArrayList();

	/** The card's alarm configuration as the alarm's LED level; alarm commands go to cmdList once all data is in. */
	protected boolean checkAlarmConfig(DensiteGPISupportedAlarm alarm, int config, List cmdList, boolean fromCard) {
		if (alarm != null) {
			boolean changed = alarm.getLEDLevel() != (byte) config;
			alarm.setLEDLevel((byte) config);
			return changed;
		}
		return false;
	}

	/** Dispatches values[i] on alarms[i]. */
	protected void dispatchAlarms(ServiceAlarm2[] alarms, int[] values) {
		for (int i = 0; i < alarms.length && i < values.length; i++) {
			dispatchAlarm(alarms[i], values[i]);
		}
	}

	/** False while the card's firmware is one the service does not handle. */
	protected boolean canProcessUpdate = true;

	/** Logs a card message for debugging. */
	protected void showMessage(String title, byte[] message) {
		log.debug(title + " " + MTDensiteCommand.toString(0, message));
	}

	/** A profile's alarm group (the stand-in keeps the service's own). */
	protected void copyAlarmGroup(ServiceAlarmGroup group, Object source) {
	}

	/** A profile's tolerances (the stand-in has none). */
	protected void copyTolerance(ServiceParameterToleranceGroup group, Object source) {
	}

	/** A module's command to the card: the first two bytes are the opcode. */
	public void sendMessageToCard(String key, boolean isGet, byte[] msg) {
		setCommand(((msg[0] & 0xFF) << 8) | (msg[1] & 0xFF), msg, key, isGet);
	}

	/** A client's change of an alarm's LED level; services that drive the card LEDs override it. */
	public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level) {
	}

	public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled) {
	}


	// ---- members the AMX1901 service calls ----

	/** Nacks and retries the host allows before giving up a command. */
	protected int maxNackCounter_PROCESS = 3;
	protected int maxRetrySet = 3;

	/** The host stops the service: services release their modules here. */
	protected void stopCommand() {
	}

	/** The attributes the host stored for the service: its lookup entries. */
	protected com.briberia.icontrol.service.PersistentData readServiceAttributes() {
		com.briberia.icontrol.service.PersistentData d = new com.briberia.icontrol.service.PersistentData();
		if (entrys != null) {
			d.attrs = entrys;
		}
		return d;
	}

	/** Reads the card's restore points into restorePointList; the stand-in host has no card to read, so none is read. */
	protected boolean doGetRestorePoint() {
		return false;
	}

	/** Writes restore points to the card; the stand-in host has no card to write, so none is written. */
	protected boolean doSetRestorePoint(List points) {
		return false;

	}

	/** The host's handler of the service's alarms (features register theirs through it). */
	protected Object serviceAlarmHandler;

	/** The parameter descriptions a service gives for a firmware it does not support: a warning status. */
	protected Map getFirwareWarningInfos() {
		MTStatusInfo info = new MTStatusInfo();
		info.name = "Firmware";
		info.status = new MTStatus[] { new MTStatus("Firmware version not supported", null, 3) };
		HashMap x = new HashMap();
		x.put("dFirmwareWarning_INFO", new MTParameter(info, 23, true, 1));
		x.put("dFirmwareWarning", new MTParameter(Integer.valueOf(0)));
		return x;
	}


	/** Binds a key to a setter method(String type, Object value, Object parameters) and its extra argument. */
	protected void registerHandler(HashMap handlers, String key, String methodName, Class[] params, Object parameters) throws NoSuchMethodException {
		ParametizedMethod pm = new ParametizedMethod();
		pm.method = getDeclaredMethod(getClass(), methodName, params);
		pm.parameters = parameters;
		handlers.put(key, pm);
	}

	/** A command the card refused that no handler took; false: the host just drops it. */
	protected boolean processUnusedNack(MTDensiteCommand lastCommandSent) {
		return false;
	}

	// ---- members the UDC3901 service (029) calls ----

	protected JoinManager joinManager;
	protected boolean setTolerTargetInProgress;

	protected void setCommand(MTDensiteCommand cmd, String key) {
		sendCommand(cmd);
	}

	protected void setCommand(int opcode, byte[] msg, String key, boolean isGet, int retries) {
		setCommand(opcode, msg, key, isGet);
	}

	protected ServiceAlarmGroup createToleranceAlarmGroup() {
		return new ServiceAlarmGroup("dToleranceAlarmGroup", deviceName);
	}

	protected OverallStatusSupportedAlarm createToleranceAlarm(MTSliderInfo info, String device) {
		OverallStatusSupportedAlarm a = new OverallStatusSupportedAlarm("TOLERANCE_" + info.name, info.name, device);
		mapAccessAlarms.put(a.getKey(), a);
		return a;
	}

	protected void processToleranceValue(MTSliderInfo info, int value) {
	}

	protected void initToleranceRange() {
	}

	protected String getIPAddress() throws java.net.UnknownHostException {
		return java.net.InetAddress.getLocalHost().getHostAddress();
	}

	protected void modifyLookupAttributes(Entry[] templates, Entry[] attributes) {
	}

	protected void showDebugMessage(String msg) {
		log.debug(msg);
	}

	protected long calculateCodebaseKey(Class clazz, String className) {
		return className.hashCode();
	}

	protected String getCodebase() {
		return "";
	}

	public void joinJiniCommunity(Entry[] attributes, Object sp) {
	}

	protected void processSetTarget() {
	}

	protected boolean writeServiceAttributes(PersistentData state) {
		return false;
	}
}
