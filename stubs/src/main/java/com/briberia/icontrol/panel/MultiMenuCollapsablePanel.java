// Stand-in for the iControl client's collapsible multi-menu panel: a column of access buttons opening sections, a right-hand panel.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;

/**
 * initCollapseableLayout sets a left column of lines (tabsPanel) and a right panel; insertButton and
 * insertTab put a section at a line: a button that shows its panels when selected.
 */
public class MultiMenuCollapsablePanel extends MTGenericPanel {
	private static final long serialVersionUID = 1L;

	protected JPanel tabsPanel = new JPanel(new MTGridLayout(1, 1));
	protected JPanel rightPanel = new JPanel(new MTGridLayout(1, 1));
	protected AccessButton[] pnlTabs = new AccessButton[0];
	/** The section buttons by line (the same array as pnlTabs). */
	protected AccessButton[] buttons = pnlTabs;

	/** A section button. */
	public class Toggle extends JToggleButton {
		private static final long serialVersionUID = 1L;

		public Toggle(String title) {
			super(title);
		}
	}

	/** A section: its button, its panels (one per tab name) and the tabbed pane holding them. */
	public class AccessButton extends Toggle {
		private static final long serialVersionUID = 1L;

		public JPanel[] panels;
		public JTabbedPane pane;
		private final JPanel content = new JPanel(new BorderLayout());

		public AccessButton(String title, String[] tabNames, int rows, int cols) {
			super(title);
			int n = tabNames == null || tabNames.length == 0 ? 1 : tabNames.length;
			panels = new JPanel[n];
			for (int i = 0; i < n; i++) {
				panels[i] = new JPanel(new MTGridLayout(rows, cols));
			}
			if (tabNames != null && tabNames.length > 0) {
				pane = new JTabbedPane();
				for (int i = 0; i < n; i++) {
					pane.addTab(tabNames[i], panels[i]);
				}
				content.add(pane, BorderLayout.CENTER);
			} else {
				content.add(panels[0], BorderLayout.CENTER);
			}
			content.setVisible(false);
			addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					content.setVisible(isSelected());
					tabSelected(AccessButton.this);
				}
			});
		}

		/** The title of the shown tab, or of the section. */
		public String getSelectedText() {
			return pane != null && pane.getSelectedIndex() >= 0 ? pane.getTitleAt(pane.getSelectedIndex()) : getText();
		}

		public void setMenuEnable(int index, boolean enabled) {
			if (pane != null && index < pane.getTabCount()) {
				pane.setEnabledAt(index, enabled);
			}
		}

		public JPanel getContent() {
			return content;
		}
		/** Takes the tab of that title out of the section. */
		public void removeMenuTab(String title) {
			if (pane != null && pane.indexOfTab(title) >= 0) {
				pane.removeTabAt(pane.indexOfTab(title));
			}
		}

		/** Enables or disables the tab of that title. */
		public void setMenuEnable(String title, boolean enabled) {
			if (pane != null && pane.indexOfTab(title) >= 0) {
				pane.setEnabledAt(pane.indexOfTab(title), enabled);
			}
		}

		/** The section's toggle button (the access button itself). */
		public final Toggle tglButton = this;
	}

	public MultiMenuCollapsablePanel() {
		super();
	}

	/** Lays out lines rows of sections on the left and the right-hand panel (first arguments: sizes, last: column widths and flags). */
	protected void initCollapseableLayout(int width, int lines, int cols, int rightLines, Object... more) {
		setLayout(new BorderLayout());
		tabsPanel = new JPanel(new MTGridLayout(Math.max(1, lines), 1));
		rightPanel = new JPanel(new MTGridLayout(Math.max(1, rightLines), Math.max(1, cols)));
		pnlTabs = new AccessButton[Math.max(1, lines)];
		buttons = pnlTabs;
		add(tabsPanel, BorderLayout.CENTER);
		add(rightPanel, BorderLayout.EAST);
	}

	public void addInsideRightPanel(Component c, MTGridLayoutConstraint k) {
		addTo(rightPanel, c, k);
	}

	/** A section at line, whose panels are named by tabNames (null: one panel). */
	public AccessButton insertButton(int line, String title, String[] tabNames) {
		return insertButton(line, title, tabNames, 20, 10);
	}

	public AccessButton insertButton(int line, String title, String[] tabNames, int rows, int cols) {
		AccessButton ab = new AccessButton(title, tabNames, rows, cols);
		JPanel holder = new JPanel(new BorderLayout());
		holder.add(ab, BorderLayout.NORTH);
		holder.add(ab.getContent(), BorderLayout.CENTER);
		addTo(tabsPanel, holder, new MTGridLayoutConstraint(line, 0, 1, 1));
		if (line >= pnlTabs.length) {
			pnlTabs = java.util.Arrays.copyOf(pnlTabs, line + 1);
		}
		pnlTabs[line] = ab;
		buttons = pnlTabs;
		return ab;
	}

	/** A one-panel section at line; returns its panel of rows x cols cells. */
	public JPanel insertTab(int line, String title, int rows, int cols) {
		return insertButton(line, title, null, rows, cols).panels[0];
	}

	/** The host's card information panel goes in through here; the stand-in shows it nowhere. */
	public void addInfoTab(JPanel pnl, String tabName) {
	}

	/** Called when a section button is selected or unselected. */
	protected void tabSelected(AccessButton button) {
		tabSelected((Toggle) button);
	}

	protected void tabSelected(Toggle t) {
	}

	/** Item events the card panels pass on; section buttons already report through tabSelected. */
	public void itemStateChanged(ItemEvent e) {
	}

	/** A section at line showing the given panel. */
	public JPanel insertTab(int line, String title, JPanel panel, boolean selected) {
		AccessButton ab = insertButton(line, title, null, 1, 1);
		ab.panels[0].add(panel, new MTGridLayoutConstraint(0, 0, 1, 1));
		ab.setSelected(selected);
		return panel;
	}

	/** Takes the section at line away. */
	public void removeTab(int line) {
		if (line < pnlTabs.length && pnlTabs[line] != null) {
			tabsPanel.remove(pnlTabs[line].getParent());
			pnlTabs[line] = null;
			tabsPanel.revalidate();
		}
	}
}
