/*
 * Version 9.50 variant that turns probing on and adds an SCTE-35 cue tone tab to the probing
 * panel. The cue tone panel is created while the probing panel is built and cleaned when the
 * configuration panel is removed.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.cuetone.ui.CueTonesPanel;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;

import javax.swing.JPanel;

public class IRD3811_90_950 extends IRD3811_90_940
        implements PanelFeaturesContainer{
    private static final long serialVersionUID = 1L;
    private static final int CUE_TONE_VERSION = 1;
    private static final String CUE_TONE_LABEL = "SCTE-35";
    private CueTonesPanel cueTone;

    /**
     * True keeps tab 11 and the "TS Probing" tab, which the 9.30 notifyAllDataArrived would
     * otherwise drop.
     */
    @Override
    protected boolean isProbingSupported(){
        return true;
    }

    @Override
    protected String getAlarmCardName(){
        return "IRD3811_90_950";
    }

    @Override
    public String getPanelVersion(){
        return "9.50";
    }

    @Override
    protected void buildProbingPanel( JPanel pnl ) throws Exception{
        super.buildProbingPanel(pnl);
        // The cue tone panel is given this panel as its container. The tab is added after the
        // parent's probing tabs.
        cueTone = new CueTonesPanel(CUE_TONE_VERSION,this);
        // The cast assumes getPanel returns an MTGenericPanel.
        paneProbingPanel.addTab(CUE_TONE_LABEL, (MTGenericPanel) cueTone.getPanel());
    }

    public void registerComponent(ProxyProcessor component) {
        this.components.add(component);
    }

    @Override
    public void removeConfigPanel() {
        super.removeConfigPanel();
        // cueTone stays null if buildProbingPanel never ran, so the check avoids a
        // NullPointerException.
        if (cueTone != null) cueTone.clean();
    }
}
