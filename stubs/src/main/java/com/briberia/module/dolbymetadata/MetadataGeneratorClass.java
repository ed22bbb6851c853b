// Stand-in for the maker's card module (MetadataGeneratorClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.dolbymetadata;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;

public class MetadataGeneratorClass extends GenericParamClass implements MetadataGeneratorInterface {
	public MetadataGeneratorClass() {
		super(null);
	}

	public void setMetadataPathCount(int n) {
	}

	public void setAbusSupported(boolean supported) {
	}
    public Object mDolbyMetaInputSeg3;
    public Object mDolbyMetaCurSeg3;
    public Object mdCurrSEG1_Prog;
    public Object mdInputSEG1_Prog;
}
