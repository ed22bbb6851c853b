// Stand-in for the iControl host's ASI TSPanel: only the members the card code calls.
package com.briberia.icontrol.asi.gui;

import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** The transport-stream structure view: a tree with one node per table section received. */
public class TSPanel extends JPanel {
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Transport Stream");
    private final JTree tree = new JTree(new DefaultTreeModel(root));
    private BitStreamReader[] tables;

    public TSPanel(CDMPController controller) {
        super(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public void setTableData(String key, BitStreamReader[] data) { tables = data; }

    public void doRefresh() {
        root.removeAllChildren();
        if (tables != null)
            for (int i = 0; i < tables.length; i++)
                root.add(new DefaultMutableTreeNode("Section " + i));
        ((DefaultTreeModel) tree.getModel()).reload();
    }

    public JTree getJTree() { return tree; }
}
