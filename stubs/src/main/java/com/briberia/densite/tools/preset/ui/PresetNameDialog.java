// Stand-in for the iControl host's PresetNameDialog: only the members the card code calls.
package com.briberia.densite.tools.preset.ui;

public class PresetNameDialog {
    public interface PresetNameDialogParent {
        void panelClosed(PresetNameDialog panel);
    }
    public void setData(java.lang.String[] a0) { }
    public PresetNameDialog(Object a0, boolean a1, int a2, int a3) { }
    public void setPresetNameDialogParent(Object a0) { }
    public void setVisible(boolean a0) { }
}
