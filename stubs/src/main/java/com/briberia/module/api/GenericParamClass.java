// Stand-in for the maker's module API: base of a parameter module (owner, setters by key).
package com.briberia.module.api;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class GenericParamClass implements GenericParamInterface {
	protected GenericParamClassOwner owner;
	/** The module's setters (String type, Object value) by parameter key. */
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

	public Class<?>[] getSpecificCodebaseClasses() {
		return new Class<?>[0];
	}

	/** Binds key to this module's method methodName(params). */
	protected void registerHandler2(Map<String, Method> handlers, String key, String methodName, Class[] params) throws NoSuchMethodException {
		handlers.put(key, getClass().getMethod(methodName, params));
	}

	/** The value when it lies in [min, max], else the nearest bound. */
	protected static int checkRange(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}
}
