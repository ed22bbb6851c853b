// Stand-in for the maker's card module (RALMClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.ralm;

import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import java.util.Map;

public class RALMClass extends GenericParamClass implements RALMInterface {
	public RALMClass() {
		super(null);
	}

	public void setSimpleRalmConfig(boolean simple) {
	}

	public void setRefreshRates(int a, int b, int c) {
	}

	public boolean processMessage(int type, byte[] msg, Map exMap) {
		return false;
	}

	public void almData(byte[] msg) {
	}

	public byte[] getMeterConfigBytes() {
		return null;
	}

	public void setAudioTokens(String[] tokens) {
	}

	public void setVideoFormat(int format) {
	}

    public RALMClass(RALMClassOwner owner) {
        super(owner);
    }

    /** The settings saved for the card: those of this module (keys aMeter_*) go back to the clients. */
    public void processPostInit(Map saved) {
        if (owner == null) {
            return;
        }
        for (Object e : saved.entrySet()) {
            Object key = ((Map.Entry) e).getKey();
            Object value = ((Map.Entry) e).getValue();
            if (key instanceof String && (((String) key).startsWith("aMeter_"))) {
                owner.sendToClients((String) key, value instanceof MTParameter ? (MTParameter) value : new MTParameter(value));
            }
        }
    }
}
