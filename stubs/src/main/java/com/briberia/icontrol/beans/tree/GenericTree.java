// Stand-in for the iControl client's tree bean: a Swing tree whose selected node goes to a listener.
package com.briberia.icontrol.beans.tree;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class GenericTree extends JPanel {
	private static final long serialVersionUID = 1L;

	private final GenericTreeNode root;
	private final DefaultTreeModel model;
	private final JTree tree;
	private GenericTreeSelectionNodeListener selectionListener;

	public GenericTree(String rootName, String[] icons, String[] selectedIcons, GenericTreePopupMenuProvider popupProvider,
			GenericTreeSelectionNodeListener selectionListener) {
		super(new BorderLayout());
		this.selectionListener = selectionListener;
		root = new GenericTreeNode(rootName);
		model = new DefaultTreeModel(root);
		tree = new JTree(model);
		tree.addTreeSelectionListener(e -> {
			Object n = e.getPath().getLastPathComponent();
			if (n instanceof GenericTreeNode && this.selectionListener != null) {
				this.selectionListener.nodeSelected((GenericTreeNode) n);
			}
		});
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	public GenericTreeNode getRoot() {
		return root;
	}

	public GenericTreeNode addNode(String name, int icon, int selectedIcon, GenericTreeNode parent) {
		GenericTreeNode n = new GenericTreeNode(name);
		model.insertNodeInto(n, parent, parent.getChildCount());
		tree.expandPath(new TreePath(parent.getPath()));
		return n;
	}

	/** A user's selection of the node. */
	public void selectNode(GenericTreeNode node) {
		tree.setSelectionPath(new TreePath(node.getPath()));
	}

	public JTree getTree() {
		return tree;
	}

	public void cleanUp() {
		selectionListener = null;
		root.cleanUp();
	}
}
