// Stand-in for the maker's thumbnail module: takes the calls; gives back the saved settings it owns.
package com.briberia.module.thumbnail;

import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;

import java.util.Map;

public class ThumbnailClass extends GenericParamClass implements ThumbnailInterface {

    public ThumbnailClass(ThumbnailClassOwner owner) {
        super(owner);
    }

    public ThumbnailClass() {
    }

    /** The settings saved for the card: those of this module (keys vThumb_*, rtspURL_Thumb) go back to the clients. */
    public void processPostInit(Map saved) {
        if (owner == null) {
            return;
        }
        for (Object e : saved.entrySet()) {
            Object key = ((Map.Entry) e).getKey();
            Object value = ((Map.Entry) e).getValue();
            if (key instanceof String && (((String) key).startsWith("vThumb_") || "rtspURL_Thumb".equals(key))) {
                owner.sendToClients((String) key, value instanceof MTParameter ? (MTParameter) value : new MTParameter(value));
            }
        }
    }
}
