// Stand-in for the iControl host's ChannelInfo: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public class ChannelInfo {
}
