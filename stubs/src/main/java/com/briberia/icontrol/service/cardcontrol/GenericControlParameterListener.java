// Stand-in for the iControl host's listener of a GenericControlParameterClass: told the value to send to the card.
package com.briberia.icontrol.service.cardcontrol;

public interface GenericControlParameterListener {
	void setParameterValue(GenericControlParameterClass source, int val);
}
