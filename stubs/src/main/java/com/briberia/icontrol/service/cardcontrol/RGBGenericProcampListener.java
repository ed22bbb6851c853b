// Stand-in for the iControl host's RGB procamp listener (RGBGenericProcampListener): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public interface RGBGenericProcampListener {
	void setGBRValues(int g, int b, int r);
}
