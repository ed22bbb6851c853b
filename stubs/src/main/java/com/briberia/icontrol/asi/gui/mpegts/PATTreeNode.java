// Stand-in for the iControl host's ASI PATTreeNode: only the members the card code calls.
package com.briberia.icontrol.asi.gui.mpegts;

import javax.swing.tree.DefaultMutableTreeNode;

/** Tree node of a PAT; its children are programs ("number:name"). */
public class PATTreeNode extends DefaultMutableTreeNode {
    public static class ProgramTreeNode extends DefaultMutableTreeNode {
        public ProgramTreeNode(Object userObject) { super(userObject); }
    }
}
