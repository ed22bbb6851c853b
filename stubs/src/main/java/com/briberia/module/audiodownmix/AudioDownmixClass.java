// Stand-in for the iControl host's AudioDownmixClass: only the members the card code calls.
package com.briberia.module.audiodownmix;

public class AudioDownmixClass implements com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface {
}
