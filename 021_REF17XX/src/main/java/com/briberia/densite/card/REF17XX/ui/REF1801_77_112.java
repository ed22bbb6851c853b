/*
 * Variant of REF1801_77_110 that, once the inherited layout is built, listens for the rear-type
 * value. It turns the SPG Option tab and the URS logging checkbox off for one rear type and back
 * on for any other.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;

public class REF1801_77_112 extends REF1801_77_110
{
	@Override
	protected void initComponents()
	{
		super.initComponents();
		// Registered after super.initComponents, by which point tabPanel and ursCheckBox have been
		// assigned, provided the layout did not fail.
		registerRearTypeListener();
	}
    
	private void registerRearTypeListener()
    {
    	RearType_Adapter adapter = new RearType_Adapter();
    	GenericProxyProcessor rearTypePP = new GenericProxyProcessor(REAR_TYPE, adapter);
    	components.add(rearTypePP);
    }
    
    class RearType_Adapter implements ProxyProcessorListener
    {
    	public void newVal(String key, Object val)
    	{
    		if(key == null)
    			return;
    		if(key.equals(REAR_TYPE))
    		{
    			// Values must be Integers. For example, 1 (REF_1801_RP_FR1_REAR_TYPE_ID) disables
    			// both controls, while 0 or 2 enables them.
    			int rearVal = ((Integer) val).intValue();
				if(rearVal == REF_1801_RP_FR1_REAR_TYPE_ID)
				{
					setSPGPanelEnabled(false);
					setUrsCheckBoxEnabled(false);
				}
				else
				{
					setSPGPanelEnabled(true);
					setUrsCheckBoxEnabled(true);
				}
    		}
    	}
    	public void newInfo(String key, Object val) {}
    };

	
    @Override
    public String getPanelVersion() { return "1.12"; }  
    
    
    
}
