// Stand-in for the iControl client's BeanConfirmationListener component: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface BeanConfirmationListener {
}
