// Stand-in for the iControl host's preset naming dialog: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

/** The dialog where a user names presets; this stand-in keeps the names it is given. */
public class PresetNameDialog extends javax.swing.JPanel {
    public interface PresetNameDialogParent {
        void panelClosed(PresetNameDialog panel);
    }

    private PresetNameDialogParent parent;
    private String[] names;

    public PresetNameDialog(Object owner, boolean modal, int max, int length) {
    }

    public void setPresetNameDialogParent(PresetNameDialogParent parent) {
        this.parent = parent;
    }

    public void setData(String[] names) {
        this.names = names;
    }
}
