// Stand-in for the iControl host's VideoMetadataClassOwner: only the members the card code calls.
package com.briberia.module.videometadata.interfaces;

public interface VideoMetadataClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
