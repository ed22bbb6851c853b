// Stand-in for the iControl host's video line delayer feature: only the members the card code calls.
package com.briberia.feature.videolinedelayer;

import com.briberia.feature.api.Alarmable;
import com.briberia.feature.api.ServiceFeature;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarmGroup;

import java.util.List;
import java.util.Map;

/**
 * Service side of the video line delayer: keeps the card's delayer settings, publishes what the
 * card reports (through the communication handler) and turns a client change of one of its
 * {@link Params} into the message its handler builds.
 */
public class VideoLineDelayerFeature extends ServiceFeature implements Alarmable {

    /** The parameters of the feature; a parameter's key is its name. */
    public enum Params {
        VLD_INPUT_WINDOW, VLD_OUTPUT_OFFSET, VLD_INPUT_WINDOW_STATUS, VLD_INPUT_WINDOW_RANGE_MSG, VLD_INPUT_TIMING_RANGE_ALARM
    }

    /** Card side of the feature: the opcodes it uses and the message a change needs. */
    public interface VideoLineDelayerHandler<T> {
        Map<T, Integer> getOpcodes();

        byte[] getOutboundMessage(String paramID, Object val);
    }

    /** Pixel clock of the video line, in pixels per microsecond. */
    private static final int PIXELS_PER_USEC = 27;

    private final ServiceFeaturesCommunicationHandler comm;
    private final VideoLineDelayerHandler<?> handler;
    private VideoLineDelayer videoLineDelayer;
    private int videoFormat = -1;

    public VideoLineDelayerFeature(int version, ServiceFeaturesCommunicationHandler comm, VideoLineDelayerHandler<?> handler,
            String deviceName, String token) {
        super(version, comm, deviceName, token, 0);
        this.comm = comm;
        this.handler = handler;
    }

    public void initialize() {
        videoLineDelayer = new VideoLineDelayer();
    }

    public VideoLineDelayer getVideoLineDelayer() {
        return videoLineDelayer;
    }

    public void setVideoLineDelayer(VideoLineDelayer videoLineDelayer) {
        this.videoLineDelayer = videoLineDelayer;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int convertUsecOffsetToPixel(Integer usec) {
        return usec.intValue() * PIXELS_PER_USEC;
    }

    /** The card's input window (as it is sent: the parameter value + 1) and output offset. */
    public void processInputVideoSettings(int inputWindow, int outputOffset) {
        videoLineDelayer.setInputWindow(inputWindow);
        videoLineDelayer.setOutputOffset(outputOffset);
        comm.sendToClients(Params.VLD_INPUT_WINDOW.name(), new MTParameter(Integer.valueOf(inputWindow - 1)));
        comm.sendToClients(Params.VLD_OUTPUT_OFFSET.name(), new MTParameter(Integer.valueOf(outputOffset)));
        comm.sendToClients(Params.VLD_INPUT_WINDOW_STATUS.name(), new MTParameter(Integer.valueOf(inputWindow)));
    }

    public void processInputTimingRangeAlarm(int val) {
        comm.sendToClients(Params.VLD_INPUT_TIMING_RANGE_ALARM.name(), new MTParameter(Integer.valueOf(val)));
    }

    public boolean setParameter(Object paramID, String type, Object val) {
        for (Params p : Params.values()) {
            if (p.name().equals(paramID)) {
                byte[] msg = handler.getOutboundMessage(p.name(), val);
                if (msg != null) {
                    comm.sendMessageToCard(p.name(), false, msg);
                }
                return true;
            }
        }
        return false;
    }

    public void initAlarms(ServiceAlarmGroup group, Object alarmHandler, Map mapAccessAlarms, List alarmCommandList) {
    }
}
