// Stand-in for the maker's MSB (multi-service bus) adapter of a service: only the members the card code calls.
package com.briberia.module.msb;

import com.briberia.densite.core.services.MTCardData;

/** Keeps the card data and names it is given; it talks to no bus. */
public class SDI_MSBAdapter {
	private final Object parent;
	private MTCardData data;
	private String[] names;

	public SDI_MSBAdapter(Object parent) {
		this.parent = parent;
	}

	public void setData(MTCardData data) {
		this.data = data;
	}

	public void initializeParameters(String deviceType, String deviceName, String label) {
		names = new String[] { deviceType, deviceName, label };
	}
}
