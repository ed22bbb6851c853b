// Stand-in for the iControl host's module panel (MetadataPanel): only the members the card code calls.
package com.briberia.module.dolbymetadata.ui;

import javax.swing.JPanel;

public class MetadataPanel extends JPanel {
}
