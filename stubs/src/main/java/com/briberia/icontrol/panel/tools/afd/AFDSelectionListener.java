// Stand-in for the iControl host's AFDSelectionListener: only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public interface AFDSelectionListener {
    void afdApply(AFDSelectionPanel source);
}
