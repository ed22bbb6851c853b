// Stand-in for the iControl client's proxy processor: a panel part that follows parameters of the panel's proxy.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;

public interface ProxyProcessor {

	void setProxy(MTGenericAccess proxy);

	/** The key followed. */
	void setParamID(String key);

	/** The key of its description (usually key + "_INFO"). */
	void setParamIDInfo(String infoKey);

	/** Reads every parameter it follows from the proxy. */
	void processAllData();

	/** Called for each key the proxy was told of; reacts when it follows that key. */
	void processUpdate(Object key);

	/** Stops following the proxy. */
	void killIt();
}
