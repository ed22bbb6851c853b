/*
 * Card variant that passes SCTE service version 2 to the SCTE-104 panel. Once all data has
 * arrived, it hides the menu access button and the bypass relay checkbox, then disables GPO
 * statuses 4 and 5 and splice group 2.
 */
package com.briberia.densite.card.UDC3901.ui;

public class UDC3901_180_956 extends UDC3901_180_954
{

    private static final long serialVersionUID = 1L;

    private static final String CARD_MODEL_NAME  = "UDC-3901-DPI";
    

    /**
     * Return the SCTE services version.
     * 
     * @return the SCTE version.
     */
    @Override
    protected int getSCTEVersion()
    {
        return 2;
    }
    
    @Override
    protected void notifyAllDataArrived()
    {
        // The parent's handling runs first so that the hiding and disabling below take precedence
        // over it.
        super.notifyAllDataArrived();
        
        mAccessButton.setVisible(false);
        mAccessButton.setEnabled(true);
        
        if (chBoxBypassRelay != null)
        {
           	chBoxBypassRelay.setVisible(false);
            chBoxBypassRelay.setEnable(false);	
        }
        
        // disable some SCTE 104 GPO controls
        scte104Panel.disableGPOStatus(4);
        // scte104Panel is not null-checked; it is built during initComponents, before any data
        // arrives.
        scte104Panel.disableGPOStatus(5);
        
        scte104Panel.setEnableGPOSpliceGroup(2, false);
        
    }

    @Override
    protected boolean checkMetadataPresets() 
    {
        return true;
    }
}
