/*
 * Checks that CommonUtils finds a ui-model XML resource beside a class, returning it both as plain
 * bytes and as gzip bytes that unpack to the same content. A class without such a resource gives
 * false and two nulls.
 */
package com.briberia.densite.feature.legacycommons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;

class CommonUtilsTest {

	@Test
	void loadsTheUiModelBesideAClassPlainAndZipped() throws Exception {
		assertTrue(CommonUtils.hasUiModelXml(CommonUtilsTest.class));
		byte[] plain = CommonUtils.loadUiModelXml(CommonUtilsTest.class);
		assertTrue(new String(plain, "UTF-8").startsWith("<ui-model"));

		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(CommonUtils.loadUiModelXmlZipped(CommonUtilsTest.class)));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads one byte at a time until read returns -1 at the end of the stream.
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		assertArrayEquals(plain, out.toByteArray());
	}

	@Test
	void aClassWithoutOneGivesFalseAndNull() {
		// String has no ui-model resource beside it.
		assertFalse(CommonUtils.hasUiModelXml(String.class));
		assertNull(CommonUtils.loadUiModelXml(String.class));
		assertNull(CommonUtils.loadUiModelXmlZipped(String.class));
	}
}
