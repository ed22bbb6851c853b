// Stand-in for the iControl host's LoudnessParamClassOwner: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessParamClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
