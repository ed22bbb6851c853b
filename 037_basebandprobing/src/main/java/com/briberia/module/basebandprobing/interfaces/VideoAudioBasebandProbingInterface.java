/*
 * Declares what a baseband probing component offers on top of the generic parameter contract:
 * taking raw probing bytes with a byte-order flag, handling probe options, messages, working
 * format and input-signal presence against a caller-supplied Map, and reading or replacing its
 * alarms.
 */
package com.briberia.module.basebandprobing.interfaces;

import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface VideoAudioBasebandProbingInterface extends GenericParamInterface
{
    void setProbingBytes (byte[] bytes, Map map, boolean isBigEndian);
    void processProbeOption(int probeOption, Map map);
    void initInfo (Map map);

    ServiceAlarm2[] getAlarms();
    void setAlarms(ServiceAlarm2[] alarms);
    void setMessage (int msgID, byte[] param, Map map);
    void setWorkingFormat (int format, Map map);
    void setInputSignalPresence(int isActive, Map map);
    void setProbingFormatsMapping(int[] sdIdx);
    void setParseLittleEndian(boolean isLittleEndian);
}
