// Stand-in for the iControl client's audio scale owner: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public interface AudioScaleControlParent {
	void refreshScale();

	void setAudioScaleIndex(int index);
}
