// Stand-in for the iControl client's tree node: a named node of a GenericTree.
package com.briberia.icontrol.beans.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class GenericTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	public GenericTreeNode(String name) {
		super(name);
	}

	public void cleanUp() {
		removeAllChildren();
	}
}
