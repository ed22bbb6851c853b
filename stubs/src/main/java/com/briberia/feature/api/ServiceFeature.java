// Stand-in for the iControl host's service feature base: a part of a card service with its own card opcodes, settings and alarms.
package com.briberia.feature.api;

import com.briberia.densite.core.services.LatchUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/** The owner hands the feature the client changes meant for it (setParameter) and the card messages it owns. */
public class ServiceFeature {
	private static final Logger log = Logger.getLogger(ServiceFeature.class);

	protected final int version;
	protected ServiceFeaturesCommunicationHandler owner;
	protected final String vendor;
	/** The name the feature's alarms and settings go under. */
	protected final String cardName;
	/** The card opcodes the owner gives the feature, by the feature's opcode names. */
	protected Map opcodes;

	public ServiceFeature(int version, ServiceFeaturesCommunicationHandler owner, String vendor, String customAlarmName, int neededOpcodes) {
		this.version = version;
		this.owner = owner;
		this.vendor = vendor;
		this.cardName = customAlarmName != null ? customAlarmName : vendor;
		this.opcodes = owner.getOpcodes();
	}

	/** A client's change; false when the key is not the feature's. */
	public boolean setParameter(Object paramID, String type, Object val) {
		return false;
	}

	protected String getName() {
		return getClass().getSimpleName();
	}

	public void clean() {
	}

	/** The feature's settings, kept with LatchUtilities under the feature's card name and name. */
	public static class SettingsHandler {
		private final ServiceFeature feature;

		public SettingsHandler(ServiceFeature feature) {
			this.feature = feature;
		}

		private File file() {
			LatchUtilities.createDirectoryForCard(feature.cardName);
			return new File(LatchUtilities.getCardDirectory(feature.cardName), feature.getName() + ".settings");
		}

		/** The saved settings, or null when none were saved. */
		@SuppressWarnings("unchecked")
		public Map<String, Object> loadSettings() {
			File f = file();
			if (!f.isFile()) {
				return null;
			}
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
				return (Map<String, Object>) in.readObject();
			} catch (Exception e) {
				log.error("loadSettings " + f, e);
				return null;
			}
		}

		public void saveSettings(Map<String, Object> settings) {
			File f = file();
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
				out.writeObject(new HashMap<String, Object>(settings));
			} catch (Exception e) {
				log.error("saveSettings " + f, e);
			}
		}
	}
}
