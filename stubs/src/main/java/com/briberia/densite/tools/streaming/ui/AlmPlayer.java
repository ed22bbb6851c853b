// Stand-in for the iControl client's audio level meter stream player: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JPanel;

/** Keeps the stream URL and size it is given; it opens no stream. */
public class AlmPlayer extends JPanel {
	private static final long serialVersionUID = 1L;
	private final Object audioScale;
	private String url;
	private boolean running;
	private int scaleIndex;

	public AlmPlayer(String name) {
		this(name, new Object());
	}

	public AlmPlayer(String name, Object audioScale) {
		setName(name);
		this.audioScale = audioScale;
	}

	/** The scale shared by the meters of a panel. */
	public Object getAudioScale() {
		return audioScale;
	}

	public void setAudioScaleIndex(int i) {
		scaleIndex = i;
	}

	public void refreshScale() {
		repaint();
	}

	public void setURL(String u) {
		url = u;
	}

	public void setPlayerSize(int w, int h) {
		setPreferredSize(new java.awt.Dimension(w, h));
	}

	public void setHorizontalRendererAlignment(int a) {
	}

	public void start() {
		running = url != null;
	}

	public void stop() {
		running = false;
	}

	public void resetCounter() {
	}

	public void cleanUp() {
		stop();
	}
}
