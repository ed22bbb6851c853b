// Stand-in for the iControl host's RangeControlledObject: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface RangeControlledObject {
}
