// Stand-in for the iControl host's LoudnessPublisher: only the members the card code calls.
package com.briberia.icontrol.loudness.publisher;

public interface LoudnessPublisher<T> {
    String getId();

    java.util.List<com.briberia.icontrol.subscription.data.ChannelInfo> getAvailableChannels();

    com.briberia.icontrol.subscription.data.ChannelSubscriptionResponse<T> subscribe(com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest<T> info);

    com.briberia.icontrol.subscription.data.ChannelSubscriptionResponse<T> unsubscribe(com.briberia.icontrol.subscription.data.ChannelSubscriptionRequest<T> info);
}
