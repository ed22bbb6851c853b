// Stand-in for the iControl module API base: a part of a card service (its parameters, messages and settings), run by its owner.
package com.briberia.module.api;

import com.briberia.densite.core.common.MTDensiteCommand;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/** The owner calls these as a card service does; the parts override those they use. */
public class GenericParamClass implements GenericParamInterface {
	private static final Logger log = Logger.getLogger(GenericParamClass.class);

	protected GenericParamClassOwner owner;
	/** The part's setters (String type, Object value) by parameter key. */
	protected HashMap<String, Method> serviceCommands = new HashMap<String, Method>();

	public GenericParamClass() {
	}

	public GenericParamClass(GenericParamClassOwner owner) {
		this.owner = owner;
	}

	public void setGenericParamOwner(GenericParamClassOwner owner) {
		this.owner = owner;
	}

	public void initialize() {
	}

	public void cleanUp() {
		owner = null;
	}

	public boolean processMessage(int methodCode, byte[] m, Map exMap) {
		return false;
	}

	public Class<?>[] getSpecificCodebaseClasses() {
		return new Class<?>[0];
	}

	/** Binds key to this part's method methodName(params). */
	protected void registerHandler2(Map<String, Method> handlers, String key, String methodName, Class[] params) throws NoSuchMethodException {
		handlers.put(key, getClass().getMethod(methodName, params));
	}

	protected void dispatchAlarm(com.briberia.icontrol.service.ServiceAlarm2 alarm, int nativeValue, long timecode) {
		owner.dispatchServiceAlarm(alarm, nativeValue, timecode);
	}

	/** The value when it lies in [min, max], else the nearest bound. */
	protected static int checkRange(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}

	public void reinit() {
	}

	public void clean() {
	}

	private boolean inParamInfo;

	/** The parts override one of the two forms; each form reaches the other. */
	public void initParamInfo(HashMap pInfo) {
		initParamInfo((Map) pInfo);
	}

	public void initParamInfo(Map pInfo) {
		if (pInfo instanceof HashMap && !inParamInfo) {
			inParamInfo = true;
			try {
				initParamInfo((HashMap) pInfo);
			} finally {
				inParamInfo = false;
			}
		}
	}

	public void parseAll(byte[] msg, Map exMap) {
	}

	public boolean parseParam(byte[] msg, int paramId, Map exMap) {
		return false;
	}

	public boolean messageReceived(MTDensiteCommand message, Map exMap) {
		return false;
	}

	public int getReceptionOpcode(int opc) {
		return -1;
	}

	public void getInitializationCommands(java.util.List<MTDensiteCommand> lst) {
	}

	/** A client's change: the setter registered for the key runs; false when none is. */
	public boolean setParam(Object paramID, String type, Object val) {
		Method m = serviceCommands.get(paramID);
		if (m == null) {
			return false;
		}
		try {
			m.invoke(this, type, val);
		} catch (Exception e) {
			log.error("setParam " + paramID, e);
		}
		return true;
	}

	/** Hands the list on to the List form, which the modules override. */
	public void getInitializationCommands(ArrayList<MTDensiteCommand> lst) {
		getInitializationCommands((java.util.List<MTDensiteCommand>) lst);
	}
}
