// Stand-in for the iControl host's aspect-ratio converter listener (AR_ConverterListener): only the members the card code calls.
package com.briberia.icontrol.tools.arc;

import java.util.Map;

public interface AR_ConverterListener {
	void updateParameters(AR_Converter source, Map data);
}
