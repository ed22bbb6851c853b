// Stand-in for the iControl client's tree popup menu provider: only the members the card code calls.
package com.briberia.icontrol.beans.tree;

public interface GenericTreePopupMenuProvider {
	/** Indexes of the popup menu entries disabled for the node, or null. */
	int[] getDisabledPPMenu(GenericTreeNode source);
}
