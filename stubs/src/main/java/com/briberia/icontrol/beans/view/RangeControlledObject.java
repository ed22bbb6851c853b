// Stand-in for the iControl client's range control (slider) type: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface RangeControlledObject {
}
