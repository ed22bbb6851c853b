// Stand-in for the iControl client's grid layout: a rows x columns grid where each component spans the cells of its constraint.
package com.briberia.icontrol.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class MTGridLayout implements LayoutManager2 {
	private static final int CELL_W = 20;
	private static final int CELL_H = 20;

	private int rows;
	private int cols;
	private final Map<Component, MTGridLayoutConstraint> constraints = new HashMap<>();

	public MTGridLayout(int rows, int cols) {
		this.rows = Math.max(1, rows);
		this.cols = Math.max(1, cols);
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return cols;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof MTGridLayoutConstraint) {
			constraints.put(comp, (MTGridLayoutConstraint) constraint);
		} else {
			constraints.put(comp, new MTGridLayoutConstraint(0, 0, rows, cols));
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, null);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	public MTGridLayoutConstraint getConstraint(Component comp) {
		return constraints.get(comp);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		return new Dimension(cols * CELL_W + in.left + in.right, rows * CELL_H + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		double cw = (parent.getWidth() - in.left - in.right) / (double) cols;
		double ch = (parent.getHeight() - in.top - in.bottom) / (double) rows;
		for (Component c : parent.getComponents()) {
			MTGridLayoutConstraint k = constraints.get(c);
			if (k == null) {
				continue;
			}
			c.setBounds(in.left + (int) (k.col * cw), in.top + (int) (k.row * ch), (int) (k.colSpan * cw), (int) (k.rowSpan * ch));
		}
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
