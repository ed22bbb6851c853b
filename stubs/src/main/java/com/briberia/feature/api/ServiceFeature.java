// Stand-in for the iControl host's service feature: only the members the card code calls.
package com.briberia.feature.api;

/** A feature a card service registers: it takes the client changes meant for it. */
public interface ServiceFeature {
    void setParameter(Object paramID, String type, Object val);
}
