// Stand-in for the iControl client's AlmPlayer component (audio meter stream player): only the members the card code calls.
// It plays nothing: no stream is opened.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JPanel;

public class AlmPlayer extends JPanel {
	private static final long serialVersionUID = 1L;
	private final Object audioScale;

	public AlmPlayer(String name) {
		this(name, new Object());
	}

	public AlmPlayer(String name, Object audioScale) {
		this.audioScale = audioScale;
	}

	public Object getAudioScale() {
		return audioScale;
	}

	public void setURL(String url) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void setPlayerSize(int w, int h) {
	}

	public void setHorizontalRendererAlignment(int alignment) {
	}

	public void refreshScale() {
	}

	public void setAudioScaleIndex(int index) {
	}

	public void resetCounter() {
	}

	public void cleanUp() {
	}
}
