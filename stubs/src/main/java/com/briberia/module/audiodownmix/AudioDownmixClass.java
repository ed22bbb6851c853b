// Stand-in for the maker's audio downmix module: the cards name the class for their codebase.
package com.briberia.module.audiodownmix;

public class AudioDownmixClass {
}
