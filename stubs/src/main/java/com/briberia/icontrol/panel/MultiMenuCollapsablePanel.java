// Stand-in for the iControl client's collapsible multi-menu panel: a column of access buttons opening sections, a right-hand panel.
package com.briberia.icontrol.panel;

import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * initCollapseableLayout sets a left column of lines (tabsPanel) and, on the right, the right-hand
 * panel (dashboard, tab name) above the room where the opened section shows its content; insertButton
 * and insertTab put a section's button at a line. Opening a section closes the one open before.
 */
public class MultiMenuCollapsablePanel extends MTGenericPanel {
	private static final long serialVersionUID = 1L;

	protected JPanel tabsPanel = new JPanel(new MTGridLayout(1, 1));
	protected JPanel rightPanel = new JPanel(new MTGridLayout(1, 1));
	protected AccessButton[] pnlTabs = new AccessButton[0];
	/** The section buttons by line (the same array as pnlTabs). */
	protected AccessButton[] buttons = pnlTabs;
	/** The contents of the sections, the opened one shown (the first, empty card when none is). */
	private final JPanel sections = new JPanel(new CardLayout());
	private int sectionCount;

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
		private final String card = String.valueOf(++sectionCount);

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
				pane.addChangeListener(new ChangeListener() {
					public void stateChanged(ChangeEvent e) {
						if (isSelected()) {
							tabSelected(AccessButton.this);
						}
					}
				});
				content.add(pane, BorderLayout.CENTER);
			} else {
				content.add(panels[0], BorderLayout.CENTER);
			}
			sections.add(content, card);
			addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					showSection(AccessButton.this);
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
		sections.add(new JPanel(), "");
	}

	/**
	 * Lays out lines rows of sections in the left quarter and, in the rest, the right-hand panel of
	 * rightLines rows above the opened section (first arguments: sizes, last: column widths and flags).
	 */
	protected void initCollapseableLayout(int width, int lines, int cols, int rightLines, Object... more) {
		setLayout(new MTGridLayout(1, 4));
		setPreferredSize(new Dimension(840, 640));
		tabsPanel = new JPanel(new MTGridLayout(Math.max(1, lines), 1));
		rightPanel = new JPanel(new MTGridLayout(Math.max(1, rightLines), Math.max(1, cols)));
		rightPanel.setPreferredSize(new Dimension(0, 25 * Math.max(1, rightLines)));
		pnlTabs = new AccessButton[Math.max(1, lines)];
		buttons = pnlTabs;
		JPanel right = new JPanel(new BorderLayout());
		right.add(rightPanel, BorderLayout.NORTH);
		right.add(sections, BorderLayout.CENTER);
		add(tabsPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		add(right, new MTGridLayoutConstraint(0, 1, 1, 3));
	}

	/** Shows the content of the section just opened (closing the others), or none when it closed. */
	private void showSection(AccessButton ab) {
		if (!ab.isSelected()) {
			((CardLayout) sections.getLayout()).first(sections);
			return;
		}
		for (AccessButton other : pnlTabs) {
			if (other != null && other != ab) {
				other.setSelected(false);
			}
		}
		((CardLayout) sections.getLayout()).show(sections, ab.card);
		tabSelected(ab);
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
		addTo(tabsPanel, ab, new MTGridLayoutConstraint(line, 0, 1, 1));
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

	/** Called when a section is opened, and when the tab shown in the open section changes. */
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
			pnlTabs[line].setSelected(false);
			sections.remove(pnlTabs[line].content);
			tabsPanel.remove(pnlTabs[line]);
			pnlTabs[line] = null;
			tabsPanel.revalidate();
		}
	}
}
