// Stand-in for the maker's card module (MetadataGeneratorInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.dolbymetadata.interfaces;

import java.util.Map;

import com.briberia.module.api.GenericParamInterface;

public interface MetadataGeneratorInterface extends GenericParamInterface {
	void setMetadataPathCount(int n);

	void setAbusSupported(boolean supported);

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}
}
