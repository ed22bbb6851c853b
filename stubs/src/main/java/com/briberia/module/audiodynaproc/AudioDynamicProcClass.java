// Stand-in for the iControl host's AudioDynamicProcClass: only the members the card code calls.
package com.briberia.module.audiodynaproc;

public class AudioDynamicProcClass implements com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface {
}
