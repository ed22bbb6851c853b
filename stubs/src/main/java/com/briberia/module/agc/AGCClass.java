// Stand-in for the iControl host's AGCClass: only the members the card code calls.
package com.briberia.module.agc;

public class AGCClass implements com.briberia.module.agc.interfaces.AGCInterface {
}
