// Stand-in for the iControl host class ServiceConstants: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.densite.coreconstants.StandInValues;
import com.briberia.icontrol.service.MTParameter;
public interface ServiceConstants {
    public static class IntegerParams {
    }
    MTParameter[] IntegerParams = StandInValues.integerParams(256);
}
