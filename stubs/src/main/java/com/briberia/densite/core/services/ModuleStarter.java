// Stand-in for the host's starter of a card's plug-in module (an OSGi bundle on the frame): no bundle can be had here.
package com.briberia.densite.core.services;

public class ModuleStarter {
	/** The module's driver and bundle, or null when the frame has no such bundle (always, here). */
	public static Object[] create(Object frameName, int slot, int cardId, String bundleName, int moduleSlot, String driverClass, String moduleVersion) {
		return null;
	}
}
