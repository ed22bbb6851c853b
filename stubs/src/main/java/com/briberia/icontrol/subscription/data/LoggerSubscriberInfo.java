// Stand-in for the iControl host's LoggerSubscriberInfo: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public interface LoggerSubscriberInfo {
}
