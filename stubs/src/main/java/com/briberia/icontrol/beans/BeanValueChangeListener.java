// Stand-in for the iControl host's BeanValueChangeListener: only the members the card code calls.
package com.briberia.icontrol.beans;

public interface BeanValueChangeListener {
}
