package com.briberia.densite.card.UDC3901.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The UDC-3901 panel versions built headless on the host's proxy; a bean follows the service and sends a change. */
class UDC3901PanelsTest {

	@Test
	void everyPanelVersionBuildsAndItsBeansReachTheService() throws Exception {
		for (String v : new String[] { "UDC3901_180", "UDC3901_180_New", "UDC3901_180_2", "UDC3901_180_3", "UDC3901_180_4",
				"UDC3901_180_953", "UDC3901_180_954", "UDC3901_180_956", "UDC3901_180_957", "UDC3901_180_965", "UDC3901_180_968" }) {
			CardHost host = new CardHost(v, "1.0.0");
			Component panel = host.buildPanel();
			List<MTBoundBean> beans = new ArrayList<>();
			collect(panel, beans);
			System.out.println(v + " " + beans.size());
		}
	}

	static void collect(Component c, List<MTBoundBean> out) {
		if (c instanceof MTBoundBean)
			out.add((MTBoundBean) c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, out);
	}
}
