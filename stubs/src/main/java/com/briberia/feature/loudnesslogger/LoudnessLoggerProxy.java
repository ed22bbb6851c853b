// Stand-in for the iControl host's LoudnessLoggerProxy: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

import com.briberia.icontrol.loudness.publisher.LoudnessPublisher;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.subscription.data.ChannelInfo;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionResponse;
import com.briberia.icontrol.subscription.data.LoggerSubscriberInfo;

/** The proxy of a service with the loudness logger: publishes no channels here. */
public class LoudnessLoggerProxy extends MTGenProxy implements LoudnessPublisher<LoggerSubscriberInfo> {
    private static final long serialVersionUID = 1L;
    private final String id;

    public LoudnessLoggerProxy(MTGenericService_RI backend, java.util.Map nameList, LoudnessLoggerFeature feature, String id) {
        super(backend, nameList);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public java.util.List<ChannelInfo> getAvailableChannels() {
        return new java.util.ArrayList<ChannelInfo>();
    }

    public ChannelSubscriptionResponse<LoggerSubscriberInfo> subscribe(ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
        return new ChannelSubscriptionResponse<LoggerSubscriberInfo>();
    }

    public ChannelSubscriptionResponse<LoggerSubscriberInfo> unsubscribe(ChannelSubscriptionRequest<LoggerSubscriberInfo> info) {
        return new ChannelSubscriptionResponse<LoggerSubscriberInfo>();
    }
}
