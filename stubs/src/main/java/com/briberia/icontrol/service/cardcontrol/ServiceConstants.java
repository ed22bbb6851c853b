// Stand-in for the iControl host's ServiceConstants: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public interface ServiceConstants {
    String[] IntegerParams = new String[64];
}
