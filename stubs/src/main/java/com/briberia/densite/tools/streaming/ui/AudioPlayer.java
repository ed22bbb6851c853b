// Stand-in for the iControl host's streaming AudioPlayer: only the members the card code calls.
// It keeps the stream address it is given and never opens a connection.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AudioPlayer extends JPanel {
    private final JLabel label = new JLabel();
    private String url;
    private boolean playing;
    private int scaleIndex;

    public AudioPlayer(String name) {
        label.setText(name);
        add(label);
    }

    public void setPlayerSize(int w, int h) { setPreferredSize(new java.awt.Dimension(w, h)); }

    public void setHorizontalRendererAlignment(int alignment) { label.setHorizontalAlignment(alignment); }

    public void setURL(String url) { this.url = url; }

    public Object getAudioScale() { return scaleIndex; }

    public void setAudioScaleIndex(int idx) { scaleIndex = idx; }

    public void refreshScale() { repaint(); }

    public void setAudioMute(boolean mute) { label.setEnabled(!mute); }

    public void start() { playing = url != null; }

    public void stop() { playing = false; }

    public void cleanUp() { stop(); url = null; }
}
