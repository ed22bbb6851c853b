// Stand-in for the iControl host's module panel (DUP701Panel): only the members the card code calls.
package com.briberia.module.dup701.ui;

import javax.swing.JPanel;

public class DUP701Panel extends JPanel {
}
