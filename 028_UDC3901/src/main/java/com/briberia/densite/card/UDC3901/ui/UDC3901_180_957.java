/*
 * Follows the "vOutFormatLvLBStatusHD" parameter through a proxy processor. When a value arrives
 * it is stored, processModel re-evaluates video tab access, and the HD ARC and Advanced tabs are
 * enabled only when the value is 0. The input format label is then redrawn, with two format
 * indices remapped while the value is 1.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;

public class UDC3901_180_957 extends UDC3901_180_953
{

    private static final long serialVersionUID = 1L;

    /**
     * Stays -1 until the first value arrives. Processing and label display then take their non-1
     * paths, and tab access is not touched until a value arrives.
     */
    private int outFormatLvLBStatusHD = -1;

    @Override
    public String getPanelVersion()
    {
        return "9.57";
    }
    
    @Override
    protected String getBasicServiceType()
    {
        return "UDC3901_180_957";
    }
    
    @Override
    protected void processModel()
    {
        // Both branches call the parent. Only a value of 1 disables the second video tab and moves
        // the selection off it to the first tab.
        if (outFormatLvLBStatusHD == 1)
        {
            super.processModel();
            
            abVideo.pane.setEnabledAt(1, false);
            if (abVideo.pane.getSelectedIndex() == 1) abVideo.pane.setSelectedIndex(0);
        }
        else
        {
            super.processModel();
        }
    }
    
    @Override
    protected void setupProxyProcessors()
    {
        super.setupProxyProcessors();
        ProxyProcessorImpl_ANC957 proxyImpl = new ProxyProcessorImpl_ANC957();
        GenericProxyProcessor pp;
        
        // Values for this parameter reach ProxyProcessorImpl_ANC957.newVal.
        pp = new GenericProxyProcessor("vOutFormatLvLBStatusHD", proxyImpl);
        super.components.add(pp);
    }
    
    class ProxyProcessorImpl_ANC957 implements ProxyProcessorListener
    {
        public void newInfo(String paramName, Object info)
        {
        }

        public void newVal(String paramName, Object value)
        {
            if (paramName.equals("vOutFormatLvLBStatusHD"))
            {
                // The value is assumed to be an Integer; the processModel and label updates follow
                // the store.
                outFormatLvLBStatusHD = ((Integer) value).intValue();
                updateVideoOutputsAccess();
                displayInputFormat();
            }
        }
    }
    
    private void updateVideoOutputsAccess()
    {
        
        processModel();

        // Only exactly 0 enables the two tabs, so 1 and any other value disable them.
        boolean enabled = (outFormatLvLBStatusHD == 0);
        
        int idx = pane_HD.indexOfComponent(pnl_HD_ARC_1);
        pane_HD.setEnabledAt(idx, enabled);
        // If the tab being disabled is selected, the selection moves to index 1.
        if (pane_HD.getSelectedIndex() == idx && !enabled) pane_HD.setSelectedIndex(1);

        idx = pane_HD.indexOfComponent(pnlAdvanced_HD);
        pane_HD.setEnabledAt(idx, enabled);
        if (pane_HD.getSelectedIndex() == idx && !enabled) pane_HD.setSelectedIndex(1);
    }
    
    @Override
    protected void displayInputFormat()
    {
        int inFormat = selectedInputFormat;
        
        // Example: with the value 1 and selectedInputFormat 12, the label shows
        // MSG_FORMATS_OK[14]; with 13 it shows entry 15. Any other value leaves the index
        // unchanged.
        if (outFormatLvLBStatusHD == 1)
        {
            if (selectedInputFormat == 12)
            {
                inFormat = 14;
            }
            else if (selectedInputFormat == 13)
            {
                inFormat = 15;                    
            }
        }
        
        // An index past the end of MSG_FORMATS_OK shows lblInFormat_HD_Val on both the HD and SD
        // labels.
        if (inFormat < MSG_FORMATS_OK.length)
        {
            lblInFormat_HD.setText(MSG_FORMATS_OK[inFormat]);
            lblInFormat_SD.setText(MSG_FORMATS_OK[inFormat]);
        }
        else
        {
            lblInFormat_HD.setText(lblInFormat_HD_Val);
            lblInFormat_SD.setText(lblInFormat_HD_Val);
        }
    }    
        
    protected void updateAudioModulesAccess()
    {
        
    }
    
    
}
