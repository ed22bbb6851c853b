// Stand-in for the iControl host's dashboard widgets: only the members the card code calls.
package com.briberia.densite.ui.widgets;

/** One item of a {@link Dashboard}: follows one parameter key. */
public class DashboardItem {
    protected final String key;
    protected final String infoKey;
    protected String stateText;
    protected Object value;

    public DashboardItem(String key, String infoKey) {
        this.key = key;
        this.infoKey = infoKey;
    }

    public String getKey() {
        return key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setAllStateText(String text) {
        this.stateText = text;
    }

    public String getStateText() {
        return stateText;
    }
}
