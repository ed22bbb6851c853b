// Stand-in for the iControl host's module class AudioDownmixConstants: only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

public interface AudioDownmixConstants {
}
