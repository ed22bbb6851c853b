/*
 * Phase 5 panel reporting version 3.20; it inherits all other behaviour from SCO1421_127_310.
 */
package com.briberia.densite.card.SCO1421.ui;

public class SCO1421_127_320 extends SCO1421_127_310 {
    private static final long serialVersionUID = 1L;

    protected void initPhaseNumber() {
        phaseNumber = 5;
        serviceIDProbeCount = 12;
    }

    @Override
    public String getPanelVersion() {
        return "3.20";
    }
}
