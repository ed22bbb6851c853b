/*
 * Binds message type strings to public methods of the runtime subclass by reflection, so handlers
 * can be looked up later.
 */
package com.briberia.densite.card.UDC3901.service;

import java.lang.reflect.Method;
import java.util.Map;

import org.apache.log4j.Logger;

public class GenericToolClass {
	 private final static Logger log = Logger.getLogger(GenericToolClass.class);


	    protected void registerHandler2( Map map, String messageType, String methodName, Class [] parmTypes) throws NoSuchMethodException{
	    	if (log.isDebugEnabled()) log.debug( "registerHandler2 - methodName: " + methodName);
	    	// Only public methods match, and an unknown name or signature throws; a repeated
	    	// message type replaces the earlier entry.
	    	Method method = this.getClass().getMethod(methodName, parmTypes);
	        map.put(messageType, method);
	    }

}
