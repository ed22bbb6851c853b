// Stand-in for the iControl host's PresetNameDialog: only the members the card code calls.
package com.briberia.densite.tools.preset.ui;

public class PresetNameDialog {
    public interface PresetNameDialogParent {
        void panelClosed(PresetNameDialog panel);
    }
    public void setData(java.lang.String[] names) { }
    public PresetNameDialog(Object owner, boolean modal, int max, int length) { }
    public void setPresetNameDialogParent(Object parent) { }
    public void setVisible(boolean visible) { }
}
