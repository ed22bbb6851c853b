// Stand-in for the maker's MSB (multi-service bus) adapter of an SDI card: takes the calls, does nothing visible.
package com.briberia.module.msb;

public class SDI_MSBAdapter {
	public SDI_MSBAdapter(Object parent) {
	}

	public void setData(Object cardData) {
	}

	public void initializeParameters(String name, String shortName, String label) {
	}

	public void setSDISignals(String[] signals) {
	}
}
