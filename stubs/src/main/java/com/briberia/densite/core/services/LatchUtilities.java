// Stand-in for the iControl host's latch utilities: a card service's persistent settings, one folder per card.
package com.briberia.densite.core.services;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Files live under the folder of the system property {@value #DIR_PROPERTY} (default java.io.tmpdir),
 * in a sub-folder per card token: "latch" (key=value), or a named file with its own separator.
 * Values read back as Integer where they are whole numbers, else as String.
 */
public final class LatchUtilities {
	public static final String DIR_PROPERTY = "icontrol.latch.dir";
	private static final String DEFAULT_FILE = "latch";
	private static final Logger log = Logger.getLogger(LatchUtilities.class);

	private LatchUtilities() {
	}

	public static File getBaseDirectory() {
		return new File(System.getProperty(DIR_PROPERTY, System.getProperty("java.io.tmpdir")), "icontrol-latch");
	}

	public static File getCardDirectory(String token) {
		return new File(getBaseDirectory(), String.valueOf(token).replaceAll("[^A-Za-z0-9_.-]", "_"));
	}

	public static boolean createDirectoryForCard(String token) {
		File dir = getCardDirectory(token);
		return dir.isDirectory() || dir.mkdirs();
	}

	public static HashMap readPersistentData(String token) {
		return readPersistentData(token, DEFAULT_FILE, '=');
	}

	/** The saved map, or null when nothing was saved. */
	public static HashMap readPersistentData(String token, String name, char separator) {
		File f = new File(getCardDirectory(token), name);
		if (!f.isFile()) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<>();
		try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
			String line;
			while ((line = r.readLine()) != null) {
				int i = line.indexOf(separator);
				if (i > 0) {
					String v = line.substring(i + 1);
					map.put(line.substring(0, i), v.matches("-?\\d{1,9}") ? (Object) Integer.valueOf(v) : v);
				}
			}
		} catch (IOException e) {
			log.error("readPersistentData " + f, e);
			return null;
		}
		return map;
	}

	public static boolean writePersistentData(String token, Map data) {
		return writePersistentData(token, data, DEFAULT_FILE, '=');
	}

	public static boolean writePersistentData(String token, Map data, String name, char separator) {
		createDirectoryForCard(token);
		File f = new File(getCardDirectory(token), name);
		try (BufferedWriter w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
			for (Object o : data.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				w.write(e.getKey() + String.valueOf(separator) + e.getValue());
				w.newLine();
			}
			return true;
		} catch (IOException e) {
			log.error("writePersistentData " + f, e);
			return false;
		}
	}
}
