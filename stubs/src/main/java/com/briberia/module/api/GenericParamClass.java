// Stand-in for the iControl host's generic module base (GenericParamClass): only the members the card code calls.
package com.briberia.module.api;

import com.briberia.densite.core.common.MTDensiteCommand;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import org.apache.log4j.Logger;

/** Base of a card module: the owner sends its commands; the defaults handle nothing. */
public class GenericParamClass implements GenericParamInterface {
	private static final Logger log = Logger.getLogger(GenericParamClass.class);

	protected GenericParamClassOwner owner;

	public GenericParamClass() {
	}

	public GenericParamClass(GenericParamClassOwner owner) {
		this.owner = owner;
	}

	public void initParamInfo(Map param) {
	}

	public void getInitializationCommands(ArrayList<MTDensiteCommand> lst) {
	}

	public int getReceptionOpcode(int opc) {
		return -1;
	}

	public boolean messageReceived(MTDensiteCommand message, Map exMap) {
		return false;
	}

	public boolean setParam(Object paramID, String type, Object val) {
		return false;
	}

	/** Registers the public method methodName(parmTypes) of this module under messageType. */
	protected void registerHandler2(Map map, String messageType, String methodName, Class[] parmTypes) throws NoSuchMethodException {
		Method method = getClass().getMethod(methodName, parmTypes);
		map.put(messageType, method);
	}
}
