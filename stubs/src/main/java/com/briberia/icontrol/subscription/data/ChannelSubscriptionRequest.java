// Stand-in for the iControl host's ChannelSubscriptionRequest: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public class ChannelSubscriptionRequest<T> implements java.io.Serializable {
}
