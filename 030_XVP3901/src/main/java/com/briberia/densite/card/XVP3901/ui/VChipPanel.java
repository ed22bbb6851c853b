/*
 * Builds the V-Chip tab as two group panes whose controls are bound by parameter name through the
 * owner panel. The rating pane holds a presence status, three combos and four advisory check
 * boxes. The copy-control pane holds a presence status, two combos and a descriptor check box. Row
 * heights depend on isCondensed. Calling isCondensed(boolean) unbinds every bound bean, clears the
 * panel and rebuilds it, so a new height takes effect.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * 
 * This class represents the V-Chip tab
 * 
 */
public class VChipPanel extends JPanel implements BeanValueChangeListener, ActionListener {

	private static final long serialVersionUID = 201212031242001L;
	private static final Logger log = Logger.getLogger(VChipPanel.class);
	/**
	 * Each MTGridLayout here is 100 by 100 cells; the row, column, height and width values below
	 * count in these cells.
	 */
	private static final int LINES = 100;
	private static final int COLUMNS = 100;

	private MTGenericPanelInterface owner;
	/**
	 * Read only while components are built, so a change needs the rebuild that
	 * isCondensed(boolean) performs.
	 */
	private boolean isCondensed = false;
	
	private int serviceVersion;

	/**
	 * VChipPanel
	 * @param owner
	 * The MTGenericPanelInterface object associated with this panel.
	 * @param serviceVersion
	 * The service version of the device.
	 */
	public VChipPanel(MTGenericPanelInterface owner, int serviceVersion) {
		log.debug("Constructing an 'V-Chip Panel' instance");
		this.owner = owner;
		this.serviceVersion = serviceVersion;
		initComponents();
	}

	private void initComponents() {
		setLayout(new MTGridLayout(LINES, COLUMNS));
		JPanel grp1 = MTGenericPanel.createGroupPane("V-Chip Program Rating", 1, 1);
		JPanel grp2 = MTGenericPanel.createGroupPane("Copy & Redistribution Control", 1, 1);
		JComponent x1 = getVChipProgramSettingPanel();
		JComponent x2 = getCopyAndRedistributionControlPanel();
		grp1.add(x1, new MTGridLayoutConstraint(0, 0, 1, 1));
		grp2.add(x2, new MTGridLayoutConstraint(0, 0, 1, 1));
		// Each pane is 100 cells high and 50 wide, the second starting at column 50, going by the
		// row, column, height, width order used in the builders below.
		add(grp1, new MTGridLayoutConstraint(0, 0, 100, 50));
		add(grp2, new MTGridLayoutConstraint(0, 50, 100, 50));
	}

	private JComponent getVChipProgramSettingPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new MTGridLayout(LINES, COLUMNS));

		// ----------------------------------------------------------------
		int ic = 1; // row
		int jc = 0; // col
		int wc = 100; // width for COLUMNS
		// With gap 2, each new row moves ic by 12 normally and by 15 when condensed.
		int hc = (isCondensed ? 13 : 10); // height for LINES
		final int gap = 2;

		final MTOneImageStatus status = new MTOneImageStatus();
		status.setCellsForComponents(8, 2);
		status.setImageAlignment(0);
		owner.bindItem(status, "VChipProgramRatingPresence");
		panel.add(status, new MTGridLayoutConstraint(ic, jc, hc, wc)); // 1 line : presence status

		// ----------------------------------------------------------------
		final MTComboBox[] combo = new MTComboBox[3];
		// Combo i binds to the name at index i, so both arrays must keep the same length and
		// order.
		final String[] MAPPED = { "VChipProgramRatingInsertionMode",
				"VChipRatingSystem", "VChipRatingList" };
		for (int i = 0; i < combo.length; i++) {
			// Traced with hc 10, the combos land on rows 13, 25 and 37 and the label on row 49;
			// condensed, they land on rows 16, 31 and 46 and the label on row 61.
			ic += hc + gap;
			combo[i] = new MTComboBox();
			owner.bindItem(combo[i], MAPPED[i]);
			combo[i].setCellsForComponents(1, 1);
			combo[i].setFramed(false);
			combo[i].setUseInset(false);
			panel.add(combo[i], new MTGridLayoutConstraint(ic, jc, hc, wc)); // 3 * 1 line : rating combos
		}

		// ----------------------------------------------------------------
		final JLabel label = new JLabel("Advisories");
		ic += hc + gap;
		wc = 33;
		label.setFont(MTBeanConstants.fnt10);
		panel.add(label, new MTGridLayoutConstraint(ic, jc, hc, wc)); // 1 line : "Advisories" label


		final MTCheckBox[] check = new MTCheckBox[4];
		final JPanel advisoryPanel = new JPanel();
		// Four rows for four check boxes, bound below to VChipAdvisoryFlag0 to VChipAdvisoryFlag3.
		advisoryPanel.setLayout(new GridLayout(4, 0));
		for (int i = 0; i < check.length; i++) {
			check[i] = new MTCheckBox();
			try {
				check[i].setFramed(false);
			} catch (PropertyVetoException e) { }
			owner.bindItem(check[i], "VChipAdvisoryFlag" + i);
			advisoryPanel.add(check[i]);
		}

		// ----------------------------------------------------------------
		jc = 50;
		wc = 26;
		if (isCondensed) {
				// When condensed, the panel runs from the label's row to the bottom: 100 - 61 = 39
				// rows. Otherwise 20 rows are held back: 100 - 49 - 20 = 31 rows.
				panel.add(advisoryPanel, new MTGridLayoutConstraint(ic, jc, LINES - ic, wc)); // 4 lines : Advisories
		}
		else {
				panel.add(advisoryPanel, new MTGridLayoutConstraint(ic, jc, LINES - ic - 20, wc)); // 4 lines : Advisories
		}

		panel.setBorder(new EmptyBorder(2, 3, 2, 3));

		return panel;
	}

	private JComponent getCopyAndRedistributionControlPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new MTGridLayout(LINES, COLUMNS));

		// ----------------------------------------------------------------
		int ic = 1; // row
		int jc = 0; // col
		int wc = 100; // width for COLUMNS
		// Same row heights as the rating pane, so both panes follow the condensed flag alike.
		int hc = (isCondensed ? 13 : 10); // height for LINES
		final int gap = 2;

		final MTOneImageStatus status = new MTOneImageStatus();
		status.setCellsForComponents(8, 2);
		status.setImageAlignment(0);
		owner.bindItem(status, "VChipCopyAndControlPresence");
		panel.add(status, new MTGridLayoutConstraint(ic, jc, hc, wc)); // 1 line : presence status

		// ----------------------------------------------------------------
		final MTComboBox[] combo = new MTComboBox[2];
		final String[] MAPPED = { "VChipCopyAndControlInsertionMode",
				"VChipCopyAndControlCGMSA" };
		for (int i = 0; i < combo.length; i++) {
			// Normally the combos sit on rows 13 and 25; condensed, on rows 16 and 31.
			ic += hc + gap;
			combo[i] = new MTComboBox();
			owner.bindItem(combo[i], MAPPED[i]);
			combo[i].setCellsForComponents(1, 2);
			combo[i].setFramed(false);
			combo[i].setUseInset(false);
			panel.add(combo[i], new MTGridLayoutConstraint(ic, jc, hc, wc)); // 2 * 1 line : copy control combos
		}

		final MTCheckBox check = new MTCheckBox();
		// The descriptor row is counted up from the bottom, not down from the combos: 100 - 10 - 4
		// = 86 normally, and 100 - 13 - 4 = 83 condensed.
		ic = LINES - hc - 2 * gap;
		try {
			check.setFramed(false, SwingConstants.CENTER);
		} catch (PropertyVetoException e) { }
		owner.bindItem(check, "VChipCopyAndControlDescriptor");
		panel.add(check, new MTGridLayoutConstraint(ic, jc, hc, wc)); // 1 line : descriptor check box

		panel.setBorder(new EmptyBorder(2, 3, 2, 3));

		return panel;
	}

	/**
	 * The flag must be set before the rebuild, because initComponents reads it to size every row.
	 * The components the constructor built and bound are unbound and removed first.
	 */
	public void isCondensed(boolean b) {
		isCondensed = b;
		// Must run before removeAll, because it walks the current children; once they are removed,
		// the old beans could not be found and would stay in the owner's components list.
		unbind(this);
		removeAll();
		initComponents();
	}

	private void unbind(Container c) {
		for (Component x : c.getComponents()) {
			// A bound bean is killed and dropped from the owner's list without searching inside
			// it; other containers are walked recursively, so beans nested in group panes and
			// sub-panels are reached.
			if (x instanceof MTBoundBean) {
				((MTBoundBean) x).killIt();
				owner.getComponentsList().remove(x);
			} else if (x instanceof Container) {
				unbind((Container) x);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
	}

	@Override
	public void valueChanged(ValueGetSupported source, int type) {
	}
}
