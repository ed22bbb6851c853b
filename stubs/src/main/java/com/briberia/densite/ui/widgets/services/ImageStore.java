// Stand-in for the iControl host's dashboard image store: only the members the card code calls.
package com.briberia.densite.ui.widgets.services;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/** Status images by name, from the host's image folder; a blank image when the host has none. */
public class ImageStore {
    private static final ImageStore INSTANCE = new ImageStore();

    public static ImageStore getInstance() {
        return INSTANCE;
    }

    public ImageIcon getImage(String name) {
        URL url = ImageStore.class.getResource("/com/briberia/icontrol/images/png/status/" + name + ".png");
        return url != null ? new ImageIcon(url) : new ImageIcon(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
    }
}
