// Stand-in for the iControl client's dashboard: a row of the items the panel names (plain Swing labels).
package com.briberia.icontrol.beans;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MTDashBoard3 extends JPanel {
	private static final long serialVersionUID = 1L;
	private DashItemInterface[] categories = new DashItemInterface[0];

	public MTDashBoard3() {
		super(new FlowLayout(FlowLayout.LEFT));
	}

	public void setCategories(DashItemInterface[] items) {
		categories = items;
		removeAll();
		for (DashItemInterface item : items)
			add(new JLabel(item.getParamID()));
	}

	/** Items that follow the proxy read their data now. */
	public void processAllData() {
		for (DashItemInterface item : categories)
			if (item instanceof ProxyProcessor)
				((ProxyProcessor) item).processAllData();
	}

	public DashItemInterface[] getCategories() {
		return categories;
	}

}
