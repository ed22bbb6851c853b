// Stand-in for the iControl host's parameter tolerance tree group (ServiceParameterToleranceGroup): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceParameterToleranceGroup implements java.io.Serializable {
	private final String name;
	private final String key;
	private final Map<String, MTSliderInfo> leaves = new LinkedHashMap<String, MTSliderInfo>();
	private final List<ServiceParameterToleranceGroup> groups = new ArrayList<ServiceParameterToleranceGroup>();

	public ServiceParameterToleranceGroup() {
		this(null, null);
	}

	public ServiceParameterToleranceGroup(String name, String key) {
		this.name = name;
		this.key = key;
	}

	public void addLeafParameterTolerance(String paramKey, MTSliderInfo info) {
		leaves.put(paramKey, info);
	}

	public void addServiceParameterToleranceGroup(ServiceParameterToleranceGroup g) {
		groups.add(g);
	}
}
