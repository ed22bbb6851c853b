/*
 * Stores, per event name, the matching public method of the runtime subclass.
 */
package com.briberia.densite.card.XVP3901.service;

import java.lang.reflect.Method;
import java.util.Map;

import org.apache.log4j.Logger;

public class GenericToolClass {
    private final static Logger log = Logger.getLogger(GenericToolClass.class);

    protected void registerHandler2(Map map, String event, String methodName, Class[] paramTypes) throws NoSuchMethodException {
        if (log.isDebugEnabled()) log.debug("registerHandler2 - methodName: "+methodName);
        // Runtime class, so subclass handlers are found; getMethod sees only public methods,
        // inherited ones included.
        final Class<? extends GenericToolClass> tClass = this.getClass();
        // A repeated event replaces its earlier entry.
        map.put(event, tClass.getMethod(methodName,paramTypes)); // Ensures the specified callback method exists
    }
}
