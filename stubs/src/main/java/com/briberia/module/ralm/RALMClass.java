// Stand-in for the maker's audio meter alarm (RALM) module: takes the calls; gives back the saved settings it owns.
package com.briberia.module.ralm;

import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;

import java.util.Map;

public class RALMClass extends GenericParamClass implements RALMInterface {

    public RALMClass(RALMClassOwner owner) {
        super(owner);
    }

    public RALMClass() {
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
