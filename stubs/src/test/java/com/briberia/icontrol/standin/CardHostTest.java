package com.briberia.icontrol.standin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;

import java.rmi.RemoteException;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class CardHostTest {

	/** A card as the services are written: one choice key, polled by 0x1010, answered by 0x1011. */
	public static class MTDensiteService_9 extends MTDensiteCardService2 {
		public MTDensiteService_9() throws RemoteException {
		}

		@Override
		protected void doExtraInit() {
			entrys = createEntries("t", "test card", "t", createServiceInfo("t", "t", "1.00", "0", null), "TestPanel_9", Object.class);
			MTChoiceInfo ci = new MTChoiceInfo();
			ci.choices = new MTChoice[] { new MTChoice("A"), new MTChoice("B") };
			parameters.put("vSel_INFO", new MTParameter(ci, 22, true, 2));
			parameters.put("vSel", new MTParameter(0));
		}

		@Override
		protected com.briberia.densite.core.common.MTDensiteCommand[] getInitializationCommands() {
			return new com.briberia.densite.core.common.MTDensiteCommand[] { createCommand(new byte[] { 0x10, 0x10 }, 10) };
		}

		private boolean _1011(byte[] m, Map exMap) {
			exMap.put("vSel", new MTParameter(Integer.valueOf(m[0])));
			return true;
		}

		@Override
		protected void setParam(Object key, String type, Object val) {
			setCommand(0x1012, new byte[] { 0x10, 0x12, ((Integer) val).byteValue() }, (String) key, false);
		}
	}

	public static class TestPanel_9 extends MTGenericPanel {
		MTComboBox combo;

		@Override
		protected void initComponents() {
			combo = (MTComboBox) insertItem(new JPanel(), "vSel", "vSel_INFO", 0, 0, 1, 1, 7);
		}
	}

	@Test
	void cardRunsThroughTheHost() throws Exception {
		CardHost host = new CardHost("MTDensiteService_9", "1.2.3");
		assertTrue(host.getStartOutput().contains("sent 1010 10 10"));
		assertEquals("changed vSel = 1\n", host.handle("msg 1011 01"));
		assertEquals("sent 1012 10 12 00\n", host.handle("set vSel 0"));

		TestPanel_9 panel = (TestPanel_9) host.buildPanel();
		assertEquals(1, panel.combo.getSelectedIndex());
		host.handle("msg 1011 00");
		assertEquals(0, panel.combo.getSelectedIndex());
		panel.combo.setSelectedIndex(1);
		assertEquals("1012 10 12 01", host.getService().getFrameLink().take().get(0).toString());
	}

	@Test
	void wrongLinesGetAMessage() throws Exception {
		CardHost host = new CardHost("MTDensiteService_9", null);
		assertTrue(host.handle("foo").startsWith("unknown command: foo"));
		assertEquals("bad hex in: msg 10zz\n", host.handle("msg 10zz"));
		assertEquals("unknown key: nope\n", host.handle("get nope"));
		assertEquals("no change\n", host.handle("msg 7777"));
	}
}
