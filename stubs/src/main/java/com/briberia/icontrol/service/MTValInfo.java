// Stand-in for the iControl host's value description (MTValInfo, a key's _INFO of type 3): only the members the card code calls.
package com.briberia.icontrol.service;

public class MTValInfo implements java.io.Serializable {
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
