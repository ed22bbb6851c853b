// Stand-in for the iControl host's generic control parameter listener (GenericControlParameterListener): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public interface GenericControlParameterListener {
	void setParameterValue(GenericControlParameterClass source, int val);
}
