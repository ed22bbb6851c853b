// Stand-in for the iControl host class SCTE104Constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface SCTE104Constants {
    String[] SCTE104_MUX_MODES = StandInValues.keys("SCTE104_MUX_MODES", 16);
    String[] SCTE104_MUX_MODES_I = StandInValues.keys("SCTE104_MUX_MODES_I", 16);
}
