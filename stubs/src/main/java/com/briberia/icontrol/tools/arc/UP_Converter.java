// Stand-in for the iControl host's up-converting aspect-ratio converter (UP_Converter): only the members the card code calls.
package com.briberia.icontrol.tools.arc;

public class UP_Converter extends AR_Converter {
}
