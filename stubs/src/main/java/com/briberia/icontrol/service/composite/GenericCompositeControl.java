// Stand-in for the iControl host's generic virtual composite control (GenericCompositeControl): only the members the card code calls.
package com.briberia.icontrol.service.composite;

import com.briberia.icontrol.service.CompositeControl;
import java.util.Map;

public class GenericCompositeControl implements CompositeControl {
	private final String token;
	private final String name;
	private final String builder;
	private final Map params;
	private String deviceName;

	public GenericCompositeControl(String token, String name, String builder, Map params) {
		this.token = token;
		this.name = name;
		this.builder = builder;
		this.params = params;
	}

	public void setDeviceName(String n) {
		deviceName = n;
	}
}
