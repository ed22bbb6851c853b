// Stand-in for the iControl client's tree selection listener: told the node a user selects.
package com.briberia.icontrol.beans.tree;

public interface GenericTreeSelectionNodeListener {
	void nodeSelected(GenericTreeNode node);
}
