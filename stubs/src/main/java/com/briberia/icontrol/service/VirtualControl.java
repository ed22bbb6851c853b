// Stand-in for the iControl host's virtual control interface: a proxy that hands out composite controls.
package com.briberia.icontrol.service;

public interface VirtualControl {
	CompositeControl[] getControls();
}
