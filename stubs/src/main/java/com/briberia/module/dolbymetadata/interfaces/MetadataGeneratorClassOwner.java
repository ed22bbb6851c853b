// Stand-in for the iControl host's MetadataGeneratorClassOwner: only the members the card code calls.
package com.briberia.module.dolbymetadata.interfaces;

public interface MetadataGeneratorClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setMetadataGeneratorCommand_Config(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
    default void getMetadataGeneratorInputSeg3(com.briberia.module.api.GenericParamInterface src, int prog, int path, String key) { }
    default void getMetadataGeneratorCurrentSeg3(com.briberia.module.api.GenericParamInterface src, int prog, int path, String key) { }
    default void setMetadataGeneratorSEG1Config(com.briberia.module.api.GenericParamInterface src, int prog, int path, int rate, String key) { }
    default void setMetadataGeneratorSEG3Config(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
    default void setMetadataGeneratorLoadConfig(com.briberia.module.api.GenericParamInterface src, int path, int preset, String key) { }
    default void setMetadataGeneratorSaveConfig(com.briberia.module.api.GenericParamInterface src, int path, int preset, String key) { }
    default void setMetadataGeneratorSaveInput(com.briberia.module.api.GenericParamInterface src, int path, int preset, String key) { }
    default void setMetadataPath(com.briberia.module.api.GenericParamInterface src, int path, String key) { }
}
