// Stand-in for the maker's Dolby metadata generator module: takes the calls; its metadata tables stay empty.
package com.briberia.module.dolbymetadata;

import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;
import com.briberia.module.api.GenericParamClass;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface;

public class MetadataGeneratorClass extends GenericParamClass implements MetadataGeneratorInterface {
	/** Segment 3 metadata of the inputs and of the generator, by path and program. */
	public DolbyMetaSeg3Interface[][] mDolbyMetaInputSeg3 = new DolbyMetaSeg3Interface[0][0];
	public DolbyMetaSeg3Interface[][] mDolbyMetaCurSeg3 = new DolbyMetaSeg3Interface[0][0];
	/** Segment 1 program configuration of the generator and of the inputs, by path. */
	public int[] mdCurrSEG1_Prog = new int[0];
	public int[] mdInputSEG1_Prog = new int[0];
}
