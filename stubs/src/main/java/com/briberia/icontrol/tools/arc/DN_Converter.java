// Stand-in for the iControl host's down-converting aspect-ratio converter (DN_Converter): only the members the card code calls.
package com.briberia.icontrol.tools.arc;

public class DN_Converter extends AR_Converter {
}
