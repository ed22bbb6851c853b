// Stand-in for the iControl client's bean confirmation hook: asked before a bean sends a value.
package com.briberia.icontrol.beans;

public interface BeanConfirmationListener {
	/** {title, message} to confirm before sending, or null to send at once. */
	String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend);
}
