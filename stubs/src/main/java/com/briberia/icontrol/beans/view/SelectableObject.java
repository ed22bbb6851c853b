// Stand-in for the iControl client's selectable control type: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface SelectableObject {
}
