// Stand-in for the maker's card module (GenericParamClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.api;

import com.briberia.icontrol.service.ServiceAlarm2;

/** Base of a module owned by a card service: keeps the owner and hands commands and alarms to it. */
public class GenericParamClass implements GenericParamInterface {
	protected GenericParamClassOwner owner;

	public GenericParamClass(GenericParamClassOwner owner) {
		this.owner = owner;
	}

	public void setGenericParamOwner(GenericParamClassOwner owner) {
		this.owner = owner;
	}

	public void initialize() {
	}

	public void cleanUp() {
	}

	public boolean setParam(Object paramID, String type, Object val) {
		return false;
	}

	protected void dispatchAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode) {
		owner.dispatchServiceAlarm(alarm, nativeValue, timecode);
	}

	/** v held within min..max. */
	protected int checkRange(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}
}
