/*
 * Declares the commands a table grabber parameter can ask its owner to send: requests for all
 * tables, TR 290 data and bitrates, a TR 290 reset, and a burst-activation setting, each given the
 * requesting parameter.
 */
package com.briberia.module.mpegts.tables.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

public interface MpegTS_TableGrabberClassOwner extends GenericParamClassOwner {

    public void sendGetAllTablesCommand (GenericParamInterface parent);

    public void sendGetAllTR290DataCommand (GenericParamInterface parent);

    public void sendResetTR290DataCommand (GenericParamInterface parent);

    public void sendSetBurstActiveCommand (GenericParamInterface parent, int selectedIndex);

    public void sendGetBitratesCommand (GenericParamInterface pr);
}
