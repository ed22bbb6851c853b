// Stand-in for the iControl host class AudioScaleControlParent: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public interface AudioScaleControlParent {
}
