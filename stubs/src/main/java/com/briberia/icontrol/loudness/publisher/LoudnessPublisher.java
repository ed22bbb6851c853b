// Stand-in for the iControl host's loudness publisher interface: only the members the card code calls.
package com.briberia.icontrol.loudness.publisher;

import com.briberia.icontrol.subscription.data.ChannelInfo;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest;
import com.briberia.icontrol.subscription.data.ChannelSubscriptionResponse;

import java.util.List;

public interface LoudnessPublisher<T> {
    String getId();

    List<ChannelInfo> getAvailableChannels();

    ChannelSubscriptionResponse<T> subscribe(ChannelSubscriptionRequest<T> info);

    ChannelSubscriptionResponse<T> unsubscribe(ChannelSubscriptionRequest<T> info);
}
