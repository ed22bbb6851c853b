// Stand-in for the iControl client's grid constraint: the cell (row, column) and span (rows, columns) of a component.
package com.briberia.icontrol.beans;

public class MTGridLayoutConstraint {
	public int row;
	public int col;
	public int rowSpan;
	public int colSpan;

	public MTGridLayoutConstraint(int row, int col, int rowSpan, int colSpan) {
		this.row = row;
		this.col = col;
		this.rowSpan = rowSpan;
		this.colSpan = colSpan;
	}
}
