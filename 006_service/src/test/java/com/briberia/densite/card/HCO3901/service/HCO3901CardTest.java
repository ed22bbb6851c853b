/*
 * Drives the card-146 service through CardHost with firmware 1.2.4 and 1.0.0, feeding card
 * messages and checking the parameter changes and frames it reports. Panel tests check the class
 * name chosen from the rear answer, the proxy type, and that a panel control both follows card
 * messages and sends changes. The service's ui-model parameter must equal the packaged
 * ui-model.xml byte for byte, and its gzip form must decompress to the same bytes. find matches by
 * parameter id or button text, and layOut stands in for showing a panel.
 */
package com.briberia.densite.card.HCO3901.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.card.HCO3901.proxy.HCO3901Proxy;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

/** HCO-3901 (card 146) through CardHost: service on the HCO1822 base, ui-model descriptor, panels on HCO3901Proxy. */
class HCO3901CardTest {

	@Test
	void serviceDecodesInputsAndAnswersTheUiModel() throws Exception {
		CardHost host = new CardHost("MTDensiteService_146", "1.2.4");
		// The four start-up frames must appear in this order, as one substring.
		assertTrue(host.getStartOutput().contains("sent 1040 10 40 02\nsent 1353 13 53\nsent 1356 13 56\nsent 1310 13 10 02\n"));
		host.handle("msg 0009 00");
		// input 3 status is kept until its monitoring bytes arrive too; inputs 1 and 2 go to the HCO1822 base
		assertEquals("no change\n", host.handle("msg 1311 02 00 03 03"));
		assertTrue(host.handle("msg 1331 02 00").contains("changed vPresIn3 = 3\n"));
		assertTrue(host.handle("msg 1311 00 00 0E 1C").contains("changed input1:vFormatTypeIn = 15\n"));
		assertTrue(host.handle("msg 1314 02 03 01 ff").contains("changed vOutputExt = 2\n"));
		// vManualSwitchRCP 2 and vInput3Selection 1 must both produce the same frame.
		assertEquals("sent 1316 13 16 02\n", host.handle("set vManualSwitchRCP 2"));
		assertEquals("sent 1316 13 16 02\n", host.handle("set vInput3Selection 1"));
		assertEquals("sent 1355 13 55 01\n", host.handle("set dGPIControlEvent 1"));

		MTDensiteService_146 s = (MTDensiteService_146) host.getService();
		assertEquals(Boolean.TRUE, s.getParameter("dIsRCP200UiModelSupported"));
		byte[] plain = (byte[]) s.getParameter("ui-model/plain");
		// The resource is looked up next to MTDensiteService_146's class, and try-with-resources
		// closes the stream.
		try (InputStream in = MTDensiteService_146.class.getResourceAsStream("ui-model.xml")) {
			assertArrayEquals(readAll(in), plain);
		}
		// The gzip-compressed "ui-model" must decompress to exactly the plain bytes.
		assertArrayEquals(plain, readAll(new GZIPInputStream(new ByteArrayInputStream((byte[]) s.getParameter("ui-model")))));
	}

	@Test
	void panelsFollowTheRearAndSendChanges() throws Exception {
		CardHost host = new CardHost("MTDensiteService_146", "1.2.4");
		Component panel = host.buildPanel();
		assertEquals("HCO3901_146_3Inputs", panel.getClass().getSimpleName());
		assertTrue(((MTGenericPanel) panel).getProxy() instanceof HCO3901Proxy);
		// The choice is found before any message arrives, so the later 1354 message must update
		// the existing control.
		MTBChoice gpi = find(panel, MTBChoice.class, "dGPIControlEvent");
		host.handle("msg 0009 00");
		host.handle("msg 1354 01");
		assertTrue(gpi.getButton(1).isSelected());
		// This take collects the frames already queued, so the next take is checked against the
		// click's frame.
		host.getService().getFrameLink().take();
		gpi.getButton(0).doClick();
		assertEquals("1355 13 55 00", host.getService().getFrameLink().take().get(0).toString());
	}

	@Test
	void anAnswerBeforePostInitDecidesThePanel() throws Exception {
		// rear type 1 (no third input), the card's answer at start-up: a 2-input switcher, its entries name HCO3901_146
		CardHost host = new CardHost("MTDensiteService_146", "1.2.4", true);
		host.handle("msg 0009 01");
		Component panel = host.buildPanel();
		assertEquals("HCO3901_146", panel.getClass().getSimpleName());
		// A matrix layout of 2 and the vPreviewOutput2 choice both follow from the 2-input
		// switcher chosen by rear type 1.
		assertEquals(2, ((HCO3901Proxy) host.getService().getProxy()).getMatrixLayout()[0][0]);
		assertTrue(find(panel, MTBChoice.class, "vPreviewOutput2") != null);
	}

	@Test
	void anOpenedSectionGivesItsControlsRoom() throws Exception {
		Container panel = (Container) new CardHost("MTDensiteService_146", "1.2.4").buildPanel();
		// The panel is never shown, so it is sized by hand and laid out by layOut. Otherwise every
		// bound would stay zero.
		panel.setSize(840, 640);
		// The section button is found by its text, "Switch".
		find(panel, AbstractButton.class, "Switch").doClick();
		layOut(panel);
		Component input1 = find(panel, MTBoundBean.class, "vInput1Selection");
		assertTrue(input1.getWidth() > 20 && input1.getHeight() > 10, input1.getBounds().toString());
		// Each ancestor up to the panel must be visible, not only the control itself.
		for (Component c = input1; c != panel; c = c.getParent())
			assertTrue(c.isVisible(), c.toString());
	}

	@Test
	void aRearAboveTheFirmwareLimitIsUnsupported() throws Exception {
		// firmware 1.0 knows 2 rears: rear 3 shows input 3 as unsupported (NO_SIGNAL + 4)
		CardHost host = new CardHost("MTDensiteService_146", "1.0.0");
		host.handle("msg 0009 03");
		host.handle("msg 1311 02 00 03 03");
		assertTrue(host.handle("msg 1331 02 00").contains("changed vPresIn3 = 23\n"));
	}

	/** Lays out c and all inside it, as showing it would. */
	static void layOut(Component c) {
		// Each container is laid out before its children, so the children already have their sizes
		// when their own contents are laid out. Other components are skipped.
		if (c instanceof Container) {
			((Container) c).doLayout();
			for (Component k : ((Container) c).getComponents())
				layOut(k);
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Reads in chunks of 4096 bytes and stops when read returns 0 or -1.
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		return out.toByteArray();
	}

	static <T extends Component> T find(Component c, Class<T> type, String key) {
		// The parameter id is tried before the button text, so a component that is both uses its
		// id. A component of any other kind never matches a non-null key.
		if (type.isInstance(c) && (key == null || key.equals(c instanceof MTBoundBean ? ((MTBoundBean) c).getParamID()
				: c instanceof AbstractButton ? ((AbstractButton) c).getText() : null)))
			return type.cast(c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				T t = find(k, type, key);
				if (t != null)
					return t;
			}
		return null;
	}
}
