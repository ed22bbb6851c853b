// Stand-in for the iControl host's MetadataGeneratorClass: only the members the card code calls.
package com.briberia.module.dolbymetadata;

public class MetadataGeneratorClass implements com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorInterface {
    public Object mDolbyMetaInputSeg3;
    public Object mDolbyMetaCurSeg3;
    public Object mdCurrSEG1_Prog;
    public Object mdInputSEG1_Prog;
}
