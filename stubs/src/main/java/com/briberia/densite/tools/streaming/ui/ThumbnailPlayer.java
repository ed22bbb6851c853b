// Stand-in for the iControl host's streaming ThumbnailPlayer: only the members the card code calls.
// It keeps the stream address it is given and never opens a connection.
package com.briberia.densite.tools.streaming.ui;

import java.awt.Dimension;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ThumbnailPlayer extends JPanel {
    private String url;
    private boolean playing;

    public ThumbnailPlayer(String name) { add(new JLabel(name)); }

    public void setPlayerSize(int w, int h) { setPreferredSize(new Dimension(w, h)); }

    public void setNewPlayerSize(int w, int h) { setPlayerSize(w, h); revalidate(); }

    public void setURL(String url) { this.url = url; }

    public void start() { playing = url != null; }

    public void stop() { playing = false; }

    public void cleanUp() { stop(); url = null; }
}
