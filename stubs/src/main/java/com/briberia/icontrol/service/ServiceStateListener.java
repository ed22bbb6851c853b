// Stand-in for the iControl client's listener of a proxy: told the keys that changed (or a lone int[] for the whole map).
package com.briberia.icontrol.service;

public interface ServiceStateListener {
	void serviceStateChanged(Object[] states);
}
