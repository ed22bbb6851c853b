// Stand-in for the iControl host's audio metadata key constants (DolbyMetadataConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface DolbyMetadataConstants {
	String[] METADATA_CONFIG_EMBED = Keys.of("METADATA_CONFIG_EMBED", "", 4);
	String[] METADATA_CONFIG_EMBED_INFO = Keys.of("METADATA_CONFIG_EMBED", "_INFO", 4);
	String[] METADATA_CONFIG_SDID = Keys.of("METADATA_CONFIG_SDID", "", 4);
	String[] METADATA_CONFIG_SDID_INFO = Keys.of("METADATA_CONFIG_SDID", "_INFO", 4);
	String[] METADATA_CONFIG_DELAY_MSECS = Keys.of("METADATA_CONFIG_DELAY_MSECS", "", 4);
	String[] METADATA_CONFIG_DELAY_MSECS_I = Keys.of("METADATA_CONFIG_DELAY_MSECS", "_INFO", 4);
	String[] METADATA_CONFIG_DELAY_SAMPLES = Keys.of("METADATA_CONFIG_DELAY_SAMPLES", "", 4);
	String[] METADATA_CONFIG_DELAY_SAMPLES_I = Keys.of("METADATA_CONFIG_DELAY_SAMPLES", "_INFO", 4);
}
