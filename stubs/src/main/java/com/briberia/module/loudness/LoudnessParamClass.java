// Stand-in for the iControl host's LoudnessParamClass: only the members the card code calls.
package com.briberia.module.loudness;

public class LoudnessParamClass implements com.briberia.module.loudness.interfaces.LoudnessParamInterface {
    public LoudnessParamClass(Object owner) { }
}
