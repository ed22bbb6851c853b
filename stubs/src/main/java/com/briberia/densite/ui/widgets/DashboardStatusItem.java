// Stand-in for the iControl host's dashboard widgets: only the members the card code calls.
package com.briberia.densite.ui.widgets;

import java.util.List;

import javax.swing.ImageIcon;

/** A dashboard item showing a status with one image per state. */
public class DashboardStatusItem extends DashboardItem {

    public enum DashboardItemState {
        OK, WARNING, ERROR, NONE
    }

    public static class DashboardItemStateMetaData {
        public final DashboardItemState state;
        public final ImageIcon image;
        public final String text;

        public DashboardItemStateMetaData(DashboardItemState state, ImageIcon image) {
            this(state, image, null);
        }

        public DashboardItemStateMetaData(DashboardItemState state, ImageIcon image, String text) {
            this.state = state;
            this.image = image;
            this.text = text;
        }
    }

    private final List<DashboardItemStateMetaData> metaData;

    public DashboardStatusItem(String key, String infoKey, List<DashboardItemStateMetaData> metaData) {
        super(key, infoKey);
        this.metaData = metaData;
    }

    public List<DashboardItemStateMetaData> getMetaData() {
        return metaData;
    }
}
