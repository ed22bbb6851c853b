// Stand-in for the iControl host's RangeControlledListener: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface RangeControlledListener {
}
