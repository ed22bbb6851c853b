// Stand-in for the maker's audio downmix keys: only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

public interface AudioDownmixConstants {
}
