// Stand-in for the iControl host's DolbyMetaSeg3Interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface DolbyMetaSeg3Interface {
}
