// Stand-in for the iControl client's selection listener: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public interface SelectionListener {
	void select(SelectableObject source, int selectedIndex);
}
