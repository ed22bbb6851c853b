// Stand-in for the iControl host's MTValInfo: only the members the card code calls.
package com.briberia.icontrol.service;

public class MTValInfo {
	public String name;
	public int max;
	public int factor;

	public MTValInfo() {
	}

	public MTValInfo(String name, int max, int factor) {
		this.name = name;
		this.max = max;
		this.factor = factor;
	}

	@Override
	public String toString() {
		return name;
	}
}
