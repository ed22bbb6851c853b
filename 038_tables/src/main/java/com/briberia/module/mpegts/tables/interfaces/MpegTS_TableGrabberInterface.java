/*
 * Declares what a table grabber parameter accepts from its owner: mode and flags, alarm setup,
 * table clearing, total bitrate, input status, alarm values, PCR and PTS durations, plus a bitrate
 * map accessor. Most update methods also take a raw Map of generator destination properties, so
 * its key and value types are not fixed here.
 */
package com.briberia.module.mpegts.tables.interfaces;

import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface MpegTS_TableGrabberInterface extends GenericParamInterface {
    
    public void setParameters (int mode, boolean tsMpegtsDecapsulator, boolean autoUpdate, boolean tr290Enabled);
    public void setOtherPidsName (String text);
    
    public void initAlarms (String upperCase, ServiceAlarmGroup moduleAlarms, Map generatorDestinationProperties);

    public void clearAllTables (Map generatorDestinationProperties);
    
    public void setTotalBitrate (long bitrate, Map generatorDestinationProperties);

    public void setInputStatus (int inputStatus, Map generatorDestinationProperties);

    public void setTR290ProbingEnabled (boolean tr290ProbingEnabled);

    public void init ();

    public void setAlarmValue (int alarmIndex, int presentAlarmValue, Map generatorDestinationProperties);

    public void setPcrAccDuration (int duration, Map generatorDestinationProperties);

    public void setPTSDuration (int duration, Map generatorDestinationProperties);

    /**
     * Returns a raw Map, so callers must cast its keys and values themselves.
     */
    public Map getBitrateMap ();
    
}
