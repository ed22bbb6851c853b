// Stand-in for the iControl host's streaming AudioScaleControlParent: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public interface AudioScaleControlParent {
    void refreshScale();

    void setAudioScaleIndex(int scaleIdx);
}
