// Stand-in for the iControl host's BeanConfirmationListener: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface BeanConfirmationListener {
}
