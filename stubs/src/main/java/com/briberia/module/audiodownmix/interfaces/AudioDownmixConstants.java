// Stand-in for the maker's card module (AudioDownmixConstants): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audiodownmix.interfaces;

public interface AudioDownmixConstants {
}
