// Stand-in for the iControl host's MSB SDI adapter (SDI_MSBAdapter): only the members the card code calls.
package com.briberia.module.msb;

import com.briberia.icontrol.service.PersistentData;
import com.briberia.module.msb.relation.MSBRelationListener;
import java.util.HashMap;
import java.util.Map;

public class SDI_MSBAdapter {
	private final Object parent;
	private MSBRelationListener listener;
	private Object data;
	private boolean signal;

	public SDI_MSBAdapter(Object parent) {
		this.parent = parent;
	}

	public void setSDISignals(String[] signals) {
	}

	public void initAdapter() {
	}

	public void initializeParameters(String a, String b, String c) {
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setRelationListener(MSBRelationListener l) {
		listener = l;
	}

	public void signalStatusChanged(boolean ok) {
		signal = ok;
	}

	public MSBRelationData getMSBRelationData() {
		return new MSBRelationData();
	}

	public MSBRelationCommand getMSBRelationCommand(Map map) {
		return new MSBRelationCommand();
	}

	public Map setMSBRelationCommand(MSBRelationCommand c) {
		return new HashMap();
	}

	public boolean isPersistenceRequired() {
		return false;
	}

	public boolean writeServiceAttributes(PersistentData state) {
		return false;
	}

	public String getToken() {
		return null;
	}

	public void cleanUp() {
		listener = null;
	}
}
