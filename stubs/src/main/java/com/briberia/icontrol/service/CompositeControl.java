// Stand-in for the iControl host's composite control: a group of controls a virtual control offers (the cards only pass it on).
package com.briberia.icontrol.service;

public interface CompositeControl {
	void setDeviceName(String name);
}
