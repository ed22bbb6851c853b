// Stand-in for the iControl host class LoggerSubscriberInfo: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public interface LoggerSubscriberInfo {
}
