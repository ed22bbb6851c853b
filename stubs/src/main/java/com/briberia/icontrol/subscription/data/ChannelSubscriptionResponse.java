// Stand-in for the iControl host's ChannelSubscriptionResponse: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public class ChannelSubscriptionResponse<T> implements java.io.Serializable {
}
