// Stand-in for the iControl host's AudioDynamicProcClassOwner: only the members the card code calls.
package com.briberia.module.audiodynaproc.interfaces;

public interface AudioDynamicProcClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
