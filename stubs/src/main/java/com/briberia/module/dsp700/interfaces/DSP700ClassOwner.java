// Stand-in for the iControl host's DSP700ClassOwner: only the members the card code calls.
package com.briberia.module.dsp700.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DSP700ClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
