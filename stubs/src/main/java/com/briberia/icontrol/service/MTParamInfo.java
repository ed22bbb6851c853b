// Stand-in for the iControl host's text description (a key's _INFO of type 24): a title.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTParamInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public boolean isActive = true;

	public MTParamInfo() {
	}

	public MTParamInfo(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
