/*
 * Phase 4 panel reporting version 3.10; it keeps the parent's tables, and switching the optional
 * probes on or off also sets bit-rate probing on alarmPanel when that panel exists.
 */
package com.briberia.densite.card.SCO1421.ui;

public class SCO1421_127_310 extends SCO1421_127_3 {
    private static final long serialVersionUID = 1L;

    protected void initPhaseNumber() {
        phaseNumber = 4;
        serviceIDProbeCount = 12;
    }

    @Override
    public String getPanelVersion() {
        return "3.10";
    }

    @Override
    protected void processSpecificProbeParameters(boolean enabled) {
        super.processSpecificProbeParameters(enabled);
        if (alarmPanel != null) {
            alarmPanel.setBitRateProbingEnabled(enabled);
        }
    }
}
