// Stand-in for the maker's audio mixer module (MixerParamClass): it takes the card code's calls (the interface's defaults) without a visible change.
package com.briberia.module.audiomixer;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;

public class MixerParamClass extends GenericParamClass implements MixerParamInterface {
}
