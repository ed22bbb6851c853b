// Stand-in for the iControl host's ASI PMTTreeNode: only the members the card code calls.
package com.briberia.icontrol.asi.gui.mpegts;

import javax.swing.tree.DefaultMutableTreeNode;

/** Tree node of a PMT; its children are elementary streams. */
public class PMTTreeNode extends DefaultMutableTreeNode {
    public static class ESTreeNode extends DefaultMutableTreeNode {
        public ESTreeNode(Object userObject) { super(userObject); }
    }
}
