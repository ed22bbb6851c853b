// Stand-in for the iControl host's module owner interface (DSP700ClassOwner): only the members the card code calls.
package com.briberia.module.dsp700.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DSP700ClassOwner extends GenericParamClassOwner {
}
