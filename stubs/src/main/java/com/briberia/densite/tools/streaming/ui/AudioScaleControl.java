// Stand-in for the iControl host's streaming AudioScaleControl: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/** Chooses the meter scale; a choice is handed to the parent. */
public class AudioScaleControl extends JPanel {
    private AudioScaleControlParent parent;

    public AudioScaleControl(Object scale, AudioScaleControlParent parent, boolean editable) {
        this.parent = parent;
        JComboBox<String> box = new JComboBox<>(new String[]{"Scale 1", "Scale 2", "Scale 3"});
        box.addActionListener(e -> {
            if (this.parent != null) {
                this.parent.setAudioScaleIndex(box.getSelectedIndex());
                this.parent.refreshScale();
            }
        });
        add(box);
    }

    public AudioScaleControl(Object scale, AudioScaleControlParent parent) {
        this(scale, parent, true);
    }

    public void cleanUp() { parent = null; }
}
