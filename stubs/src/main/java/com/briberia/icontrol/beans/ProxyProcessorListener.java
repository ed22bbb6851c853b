// Stand-in for the iControl client's listener of a GenericProxyProcessor: told a key's new value or new _INFO.
package com.briberia.icontrol.beans;

public interface ProxyProcessorListener {

	void newVal(String key, Object val);

	void newInfo(String key, Object val);
}
