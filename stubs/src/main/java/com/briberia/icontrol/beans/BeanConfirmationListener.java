// Stand-in for the iControl host's BeanConfirmationListener: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface BeanConfirmationListener {
    /** Title and text of the question to ask before sending valueToSend, or null to send without asking. */
    String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend);
}
