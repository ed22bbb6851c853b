// Stand-in for the iControl host class Metadata_Interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface Metadata_Interface {
    String[] PROG_STR = StandInValues.keys("PROG_STR", 16);
}
