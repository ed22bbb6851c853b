// Stand-in for the iControl host's AudioProcClass: only the members the card code calls.
package com.briberia.module.audioproc;

public class AudioProcClass implements com.briberia.module.audioproc.interfaces.AudioProcInterface {
}
