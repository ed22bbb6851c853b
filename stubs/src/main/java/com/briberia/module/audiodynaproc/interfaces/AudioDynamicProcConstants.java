// Stand-in for the iControl host's audio dynamics keys (AudioDynamicProcConstants): only the members the card code calls.
package com.briberia.module.audiodynaproc.interfaces;

public interface AudioDynamicProcConstants {
}
