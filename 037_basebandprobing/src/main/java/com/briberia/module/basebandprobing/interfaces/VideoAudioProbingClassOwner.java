package com.briberia.module.basebandprobing.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

/**
 * Responsible for process the messages and parameters dispatched by the VideoAudio Probing object
 */
public interface VideoAudioProbingClassOwner extends GenericParamClassOwner
{
    /**
     * Takes raw command bytes from the calling probing object together with the name of the
     * parameter they target.
     */
    void setVideoAudioProbingCommand(GenericParamInterface caller, byte[] data, String paramName);
    void sendGetProbingStatusCommand(GenericParamInterface caller);
}
