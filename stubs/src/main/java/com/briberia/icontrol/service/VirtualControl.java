// Stand-in for the iControl host's virtual control source (VirtualControl): only the members the card code calls.
package com.briberia.icontrol.service;

public interface VirtualControl {
	CompositeControl[] getControls();
}
