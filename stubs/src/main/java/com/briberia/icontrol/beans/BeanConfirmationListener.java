// Stand-in for the iControl host's BeanConfirmationListener: only the members the card code calls.
package com.briberia.icontrol.beans;

/** Gives the confirmation (title, message) a bean asks before it sends a value; null: no question. */
public interface BeanConfirmationListener {
    String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend);
}
