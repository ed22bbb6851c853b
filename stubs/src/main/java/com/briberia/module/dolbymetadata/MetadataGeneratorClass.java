// Stand-in for the maker's card module (MetadataGeneratorClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.dolbymetadata;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;
import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;

public class MetadataGeneratorClass extends GenericParamClass implements MetadataGeneratorInterface {
	public MetadataGeneratorClass() {
		super(null);
	}

	public void setMetadataPathCount(int n) {
	}

	public void setAbusSupported(boolean supported) {
	}
    public DolbyMetaSeg3Interface[][] mDolbyMetaInputSeg3 = new DolbyMetaSeg3Interface[0][0];
    public DolbyMetaSeg3Interface[][] mDolbyMetaCurSeg3 = new DolbyMetaSeg3Interface[0][0];
    public int[] mdCurrSEG1_Prog = new int[0];
    public int[] mdInputSEG1_Prog = new int[0];
}
