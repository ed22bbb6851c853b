/*
 * Inherits everything from HDA1941_210 and only overrides getPanelVersion to return the fixed
 * string "1.00".
 */
package com.briberia.densite.card.HDA3941.ui;

import com.briberia.densite.card.HDA1941.ui.HDA1941_210;

public class HDA3941_212 extends HDA1941_210
{
    private static final long serialVersionUID = 1L;

    @Override
    public String getPanelVersion()
    {
        return "1.00";
    }
}
