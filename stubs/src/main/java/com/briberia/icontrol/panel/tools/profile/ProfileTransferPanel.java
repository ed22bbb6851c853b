// Stand-in for the iControl host's ProfileTransferPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenProxy;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import javax.swing.JComboBox;
import javax.swing.JDialog;

/** The window listing a card's profiles; closing it tells its owner. */
public class ProfileTransferPanel extends JDialog {
    private final ProfileOwnerWindow owner;
    private final JComboBox<String> profiles = new JComboBox<>();

    public ProfileTransferPanel(MTGenProxy proxy, String cardName, boolean modal,
                                ProfileOwnerWindow owner, MTFirmwareData firmware) {
        setTitle(cardName);
        this.owner = owner;
        getContentPane().add(profiles);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) { exit(); }
        });
    }

    public void setProfilesList(Integer[] ids, String[] names) {
        profiles.removeAllItems();
        for (String n : names)
            profiles.addItem(n);
    }

    public void setCompare(boolean compare) { }

    public void setCompareExtraParameters(boolean extra) { }

    public void exit() {
        dispose();
        if (owner != null)
            owner.profileWIndowClosed();
    }

    public static boolean isContentEquals(Object a, Object b) {
        return Arrays.deepEquals(new Object[]{a}, new Object[]{b});
    }
}
