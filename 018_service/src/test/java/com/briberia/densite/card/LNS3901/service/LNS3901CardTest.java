/*
 * Runs the LNS-3901 service and its panel through CardHost, keeping persisted data in a JUnit
 * temporary folder. The first test checks start-up messages, replies becoming parameter changes,
 * settings becoming sent messages, the line delayer fields and the panel's reference origin
 * choice. The second test checks the input status under rear type 3.
 */
package com.briberia.densite.card.LNS3901.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.standin.CardHost;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.Collections;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The LNS-3901 line synchronizer through CardHost: start-up, replies, settings, line delayer, panel. */
class LNS3901CardTest {
	/**
	 * LatchUtilities stores this card's persistent data under this key. The first test writes
	 * vThumb_Q = 2 here before the host starts, then reads 2 back through the service.
	 */
	static final String TOKEN = "Frame1_Slot1_MTDensiteService_142";

	@Test
	void serviceAndPanelRunThroughTheHost(@TempDir Path dir) throws Exception {
		// This is set before anything is written or the host is made, so both use the temporary
		// folder.
		System.setProperty(LatchUtilities.DIR_PROPERTY, dir.toString());
		LatchUtilities.writePersistentData(TOKEN, Collections.singletonMap("vThumb_Q", 2));
		CardHost host = new CardHost("MTDensiteService_142", null);
		// Eleven messages, each sent as its four digit code split into two bytes, as 1030 becomes
		// 10 30.
		assertTrue(host.getStartOutput().contains("sent 0008 00 08\nsent 1030 10 30\nsent 1124 11 24\nsent 1126 11 26\nsent 1056 10 56\n"
				+ "sent 112D 11 2D\nsent 1100 11 00\nsent 112B 11 2B\nsent 10A0 10 A0\nsent 1060 10 60\nsent 1000 10 00\n"), host.getStartOutput());
		assertEquals("dServiceVersion = 110\n", host.handle("get dServiceVersion"));
		assertEquals("vThumb_Q = 2\n", host.handle("get vThumb_Q"));

		assertTrue(host.handle("msg 0009 00 01").contains("changed dRearType = 3"));
		assertTrue(host.handle("msg 1057 01 00").contains("changed avRefOrigin = 1"));
		assertEquals("sent 1058 10 58 21\n", host.handle("set dUrsType 2"));
		assertEquals("sent 001C 00 1C 01\n", host.handle("set dLoadFactory 1"));
		assertEquals("sent 1102 11 02 01\n", host.handle("set dBypassRealy 1"));
		assertTrue(host.handle("msg 1101 01").contains("changed dBypassRealy = 1"));
		// the line delayer sees its messages and turns its settings into its set message
		String out = host.handle("msg 1061 35 01 F4");
		assertTrue(out.contains("changed VLD_INPUT_WINDOW = 2") && out.contains("changed VLD_OUTPUT_OFFSET = 500"), out);
		assertTrue(host.handle("msg 1125 08").contains("changed VLD_INPUT_TIMING_RANGE_ALARM = 1"));
		assertEquals("sent 1062 10 62 41 01 F4 00 00\n", host.handle("set VLD_INPUT_WINDOW 3"));

		Component panel = host.buildPanel();
		assertEquals("LNS3901_142", panel.getClass().getSimpleName());
		assertTrue(hasButton(panel, "Monitoring"));
		MTBChoice origin = find(panel, MTBChoice.class, "avRefOrigin");
		assertTrue(origin.getButton(1).isSelected());
		host.handle("msg 1057 00 00");
		assertTrue(origin.getButton(0).isSelected());
		origin.getButton(1).doClick();
		// Clicking the choice queues a message on the frame link; take() returns the queue, and
		// its first message must be 1058 with value 01.
		assertEquals("1058 10 58 01", host.getService().getFrameLink().take().get(0).toString());
	}

	@Test
	void undefinedRearShowsAsTheInputStatus(@TempDir Path dir) throws Exception {
		System.setProperty(LatchUtilities.DIR_PROPERTY, dir.toString());
		CardHost host = new CardHost("MTDensiteService_142", null);
		assertTrue(host.handle("msg 0009 00 01").contains("changed dRearType = 3"));
		String out = host.handle("msg 1031 02 00 02 00 00");
		assertTrue(out.contains("changed vStatus = 19\n"), out);
	}

	private static boolean hasButton(Component c, String text) {
		// Depth-first search for any AbstractButton whose text equals text exactly.
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			return true;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (hasButton(child, text))
					return true;
		return false;
	}

	private static <T> T find(Component c, Class<T> type, String key) {
		// A non-null key casts the match to MTBoundBean to compare parameter IDs, so a key only
		// suits bound bean types. With null, the first component of the type wins.
		if (type.isInstance(c) && (key == null || key.equals(((MTBoundBean) c).getParamID())))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type, key);
				if (t != null)
					return t;
			}
		return null;
	}
}
