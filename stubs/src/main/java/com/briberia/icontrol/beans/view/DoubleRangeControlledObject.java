// Stand-in for the iControl host class DoubleRangeControlledObject: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface DoubleRangeControlledObject {
}
