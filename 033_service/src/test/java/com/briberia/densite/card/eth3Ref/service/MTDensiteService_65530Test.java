package com.briberia.densite.card.eth3Ref.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briberia.icontrol.standin.CardHost;
import org.junit.jupiter.api.Test;

/** The eth3Ref service job, through CardHost as the iControl host runs it. */
class MTDensiteService_65530Test {

	@Test
	void startUpMessageInAndSetOut() throws Exception {
		CardHost host = new CardHost("MTDensiteService_65530", null);
		String start = host.getStartOutput();
		// The card type request goes first, the option read last.
		String[] lines = start.split("\n");
		assertTrue(lines[1].startsWith("sent 0008"), start);
		assertTrue(lines[lines.length - 1].startsWith("sent 10B0"), start);

		// Reference mode message in: the parameter follows the card.
		assertTrue(host.handle("msg 112B 00").contains("changed vRefMode"));
		// A client change sends the set bytes its setter builds.
		assertTrue(host.handle("set vRefMode 1").contains("sent 112C 11 2C 01"));
	}

	@Test
	void settingsOutOfRangeSendNothing() throws Exception {
		CardHost host = new CardHost("MTDensiteService_65530", null);
		host.handle("msg 112B 01");
		// Out of 0..1: nothing goes to the card.
		assertEquals("nothing sent\n", host.handle("set vRefMode 2"));
		// The PTP domain number arrives as text: a non-number is dropped by setParam's catch.
		assertEquals("nothing sent\n", host.handle("set dptpDomainNumber abc"));
	}
}
