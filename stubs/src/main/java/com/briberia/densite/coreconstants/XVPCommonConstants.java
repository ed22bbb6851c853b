// Stand-in for the Densite core's XVP constants interface: the cards only name the class.
package com.briberia.densite.coreconstants;

public interface XVPCommonConstants {
}
