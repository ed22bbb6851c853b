// Stand-in for the iControl host's plug-in lookup: finds the project's classes on the class path by simple name.
package com.briberia.icontrol.standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

public final class ClassIndex {
	private static final String ROOT = "com/briberia/";
	private static Map<String, List<String>> index;

	private ClassIndex() {
	}

	/** Full (binary) names of the project classes with this simple name. */
	public static synchronized List<String> find(String simpleName) {
		if (index == null) {
			index = new HashMap<>();
			for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
				addEntry(new File(entry));
			}
		}
		List<String> found = index.get(simpleName);
		return found == null ? new ArrayList<String>() : found;
	}

	private static void addEntry(File f) {
		if (f.isDirectory()) {
			walk(new File(f, ROOT), ROOT);
		} else if (f.isFile() && f.getName().endsWith(".jar")) {
			readJar(f);
		}
	}

	private static void walk(File dir, String prefix) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				walk(f, prefix + f.getName() + "/");
			} else {
				add(prefix + f.getName());
			}
		}
	}

	private static void readJar(File jar) {
		try (JarFile z = new JarFile(jar)) {
			Manifest mf = z.getManifest();
			String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
			if (cp != null) {
				// a launcher jar (as the test runner's) names the real class path in its manifest
				for (String u : cp.trim().split("\\s+")) {
					try {
						addEntry(new File(new java.net.URI(new java.net.URL(jar.toURI().toURL(), u).toString())));
					} catch (Exception e) {
						// an entry that is no file: skipped
					}
				}
			}
			Enumeration<? extends ZipEntry> en = z.entries();
			while (en.hasMoreElements()) {
				String n = en.nextElement().getName();
				if (n.startsWith(ROOT)) {
					add(n);
				}
			}
		} catch (IOException e) {
			// not a readable jar: skipped
		}
	}

	private static void add(String path) {
		if (!path.endsWith(".class")) {
			return;
		}
		String full = path.substring(0, path.length() - 6).replace('/', '.');
		String simple = full.substring(Math.max(full.lastIndexOf('.'), full.lastIndexOf('$')) + 1);
		if (simple.isEmpty() || Character.isDigit(simple.charAt(0))) {
			return;
		}
		List<String> l = index.get(simple);
		if (l == null) {
			index.put(simple, l = new ArrayList<>());
		}
		if (!l.contains(full)) {
			l.add(full);
		}
	}
}
