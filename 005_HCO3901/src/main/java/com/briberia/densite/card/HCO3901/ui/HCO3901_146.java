/*
 * Builds the card's control panel on top of the inherited one, adding preview output and
 * auto-switch tabs, a reduced thumbnail panel, an Info tab showing the rear module, a reference
 * warning and a profile window. Card-specific texts and format tables reach the superclass through
 * overridden getters. Firmware read through proxy sets how many rear types are valid and whether
 * the profile window opens. The vPayLoad parameter ties the bypass toggle to tab 2 of switchPane,
 * both when the user picks a value in select and when notifyAllDataArrived receives the first
 * data.
 */
package com.briberia.densite.card.HCO3901.ui;

import com.briberia.densite.card.HCO18XX.ui.HCO1821_66;
import com.briberia.densite.card.HCO18XX.ui.HCO1822_138;
import com.briberia.densite.card.HCO3901.interfaces.HCO3901_0146Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;

import java.awt.Color;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class HCO3901_146 extends HCO1822_138 implements HCO3901_0146Interface
{
    private static final long serialVersionUID = -3667923383751466561L;

    private static Logger log = Logger.getLogger(HCO3901_146.class);
    
    private JPanel 		pnlInfoTab;
    private JTextField 		lblRearType;
    /**
     * Created in setupReferencePanel and shown or hidden by updateReferenceWarnLabel, which checks
     * it for null in case the reference panel has not been built yet.
     */
    private JLabel referenceWarnLabel;
    
    //Text for Options
    private static final String TXT_OPTION_ALC = "HCO-3901-OPT-ALC-X (ALC Option)."+
    "\nHCO-3901-OPT-ALC-X is a software option that enables the on-board Automatic Loudness Control on HCO-3901"+
    "\nFor additional details, please consult our Web site at http://www.vendor.example."+
    "\n\nTo activate the option on this card, please contact Acme Broadcast"+
    " Customer Service at +1-555-010-0199, and specify card serial number: ";
    private static final String TXT_OPTION_1="HCO-3901-OPT-CS(Clean Switch Option)."+
	"\nHCO-3901-OPT-CS enables the Clean Switch option on the HCO-3901. It allows clean transitions between two video sources of the same format."+
    "\nFor additional details, please consult our Web site at http://www.vendor.example."+
    "\n\nTo activate the option on this card, please contact Acme Broadcast"+
    " Customer Service at +1-555-010-0199, and specify card serial number: ";
    /**
     * Option names for the ALC option; the last entry, at index 6, names the not-activated state.
     */
    private static final String [] TXT_OPT_ALC_NAMES = {
    	"HCO-3901-OPT-ALC-2","HCO-3901-OPT-ALC-4","HCO-3901-OPT-ALC-6",
    	"HCO-3901-OPT-ALC-8","HCO-3901-OPT-ALC-16","HCO-3901-OPT-ALC-32","Not Activated"};
	
	private static final String TXT_REFERENCE_WARNING=
			"<html>Warning:  Actual Reference Source is Input.<br> Enable Clean Switch to follow selected Reference Source.</html>";

    protected String getAlarmControlName()
    {
        return "HCO3901_146";
    }
    
    public String getCardName()
    {
        return "HCO3901";
    }
    
    protected void setPreviewOutputPanel()
    {
		final JPanel pnlPreview = new JPanel();       
        switchPane.addTab("Preview Output", pnlPreview);           
        pnlPreview.setLayout(new MTGridLayout(6,3));
       	    
		// Three preview outputs on rows 0 to 2, each taking its key and info key from the same
		// index of the paired arrays.
		insertItem_2(pnlPreview,VID_PREVIEW_OUT_HCO3901[0],
				VID_PREVIEW_OUT_HCO3901_INFO[0],0, 0, 6, 1, 4); 
		
		insertItem_2(pnlPreview,VID_PREVIEW_OUT_HCO3901[1],
				VID_PREVIEW_OUT_HCO3901_INFO[1],0, 1, 6, 1, 4); 
		
		insertItem_2(pnlPreview,VID_PREVIEW_OUT_HCO3901[2],
				VID_PREVIEW_OUT_HCO3901_INFO[2],0, 2, 6, 1, 4);          
    }
   
    protected void setConfigAutoPanel()
    {
        final JPanel pnlAuto = new JPanel();              
        switchPane.addTab("Config Auto", pnlAuto);                
        pnlAuto.setLayout(new MTGridLayout(5,4));      
        
        insertItem(pnlAuto,"vSwitchMode",
				"vSwitchMode"+INFO,0, 0, 3, 2, 4);  
        
        insertItem(pnlAuto,GPI_CONTROL_EVENT,
				GPI_CONTROL_EVENT_INFO,0, 2, 3, 2, 4);
	
		spin1Interval = new Slider2(true, "Switch Return Duration (0 sec - 10 mn)", true, false, 1,1,0,0,1,1);
		pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3,0,2,4));
		
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		// With the text field read-only, the value changes only through the slider, and the
		// displayed text is supplied by this panel through setCustomizedTextProvider.
		spin1Interval.getTextField().setEditable(false);
		HCO1821_66.RangeListenerImpl rangeListsner = new RangeListenerImpl();
		spin1Interval.addRangeControlledListener(rangeListsner);
		spin1Interval.setCustomizedTextProvider(this);
	
    }
    
    @Override
    protected void setupThumbnail()
    {
    	super.setupThumbnail();
    	// Removes the fourth thumbnail checkbox built by the superclass from its parent and
    	// disposes of it; the null check covers a superclass that did not create it.
    	if (thChk[3]!=null)
    	{
	    	thChk[3].getParent().remove(thChk[3]);
			thChk[3].killIt();
    	}
    }
    protected void setupThumbnailControlPanel(final JPanel parentPanel) throws Exception
    {
    	
        final JPanel pnlControl = createGroupPane(parentPanel, "Control", 10, 4, 11, 0, 3, 2);
        
        int x=0;
        int rows=2;
        
        {
        	final MTCheckBox ch = (MTCheckBox)insertItem(pnlControl, "dThumbnailInput1","dThumbnailInput1"+INFO,x, 0, rows, 1, 2);
	        ch.setFramed(false);
        }
        
        {
	    	final MTCheckBox ch = (MTCheckBox)insertItem(pnlControl, "dThumbnailInput2","dThumbnailInput2"+INFO,x, 1, rows, 1, 2);
	    	ch.setFramed(false);
        }

        {
	        final MTCheckBox ch = (MTCheckBox)insertItem(pnlControl, "dThumbnailProgram","dThumbnailProgram"+INFO,x, 2, rows, 1, 2);
	        ch.setFramed(false);
        }
        
        
		// Moves the start position past the checkbox span of 2, so the four combo boxes begin at 2
		// and span 5.
		x+=rows;
		
		rows=5;

		 MTComboBox cmb = (MTComboBox)insertItem(pnlControl,"vThumb_Type","vThumb_Type"+INFO,x, 0, rows, 1, 7);
	        cmb.setTitle("Mode");
	        cmb.setCellsForComponents(0, 1);

		cmb = (MTComboBox)insertItem(pnlControl,"vThumb_F","vThumb_F"+INFO,x, 1, rows, 1, 7);
        cmb.setTitle("Format");
        cmb.setCellsForComponents(0, 1);

		cmb = (MTComboBox)insertItem(pnlControl,"vThumb_Q","vThumb_Q"+INFO,x, 2, rows, 1, 7);
        cmb.setTitle("Quality");
        cmb.setCellsForComponents(0, 1);

		cmb = (MTComboBox)insertItem(pnlControl,"vThumb_R","vThumb_R"+INFO,x, 3, rows, 1, 7);
        cmb.setTitle("Refresh Rate");
        cmb.setCellsForComponents(0, 1);
    
    }
    
    protected void initComponents()
    {
    	super.initComponents();
    	// pnlInfoTab and lblRearType stay null until this runs, which is why refreshRear checks
    	// lblRearType and addInfoTab relies on initComponents having run.
    	setupInfoTab();
    }
    
    private void setupInfoTab()
    {
		pnlInfoTab = insertTab(16, "Info", 23, 36);
		pnlInfoTab.setLayout(new MTGridLayout(23,36));
		
		JLabel lbl = new JLabel("Rear Type:");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3,0,1,10));
		
		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(3,14,1,22));
    }
    
    public void addInfoTab(final JPanel panel, final String tabName)
    {
    	// Each added panel goes into the same area below the rear type row.
    	pnlInfoTab.add(panel, new MTGridLayoutConstraint(4,0,12,36));
    }
    
    public void showInfoTab()
    {
    	// Index 16 matches the position passed to insertTab in setupInfoTab.
    	pnlTabs[16].setSelected(true );
    }

    protected void refreshRear() 
    {
        // The length check limits rearVal to indices 0 to 8, and the text turns red when the index
        // exceeds the firmware's limit; for example, rear 3 on firmware 1.0 exceeds 2 and shows
        // red, and rear 7 exceeds every limit.
        if (lblRearType != null && rearVal < REAR_TYPES_HCO_3901_V100.length)
        {
            lblRearType.setText(REAR_TYPES_HCO_3901_V100[rearVal]);

            if (rearVal > getMaxRearDefined())
                lblRearType.setForeground(Color.RED);
            else
                lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
        }
    }

    private int getMaxRearDefined()
    {
    	try
		{
			// Maps firmware to a rear limit: 1.0.x gives 2, 1.1.x and 1.2.0 to 1.2.3 give 3, and
			// anything else gives 4; if the read throws, the lowest limit, 2, is used.
			MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));

			if (fw.major==1&&fw.middle==0)
				return MAX_REARS_V100;
			if (fw.major==1&&(fw.middle==1||(fw.middle==2&&fw.minor<4)))
				return MAX_REARS_V110;
			return MAX_REARS_V124;
		}catch(Exception e)
		{e.printStackTrace();}
        return MAX_REARS_V100;
    };
    protected String getTXT_OPTION_ALC()
    {
    	return TXT_OPTION_ALC;
    }
    
    protected String[] getTXT_OPT_ALC_NAMES() 
    {
		return TXT_OPT_ALC_NAMES;
	}
    protected String getOption1Text()
    {
    	return TXT_OPTION_1;
    }

	@Override
	protected void setupReferencePanel()
	{
		super.setupReferencePanel();
        referenceWarnLabel = new JLabel(TXT_REFERENCE_WARNING);
        referenceWarnLabel.setForeground(Color.BLUE);
      	referenceWarnLabel.setVisible(false );
      	pnlReference.add(referenceWarnLabel, new MTGridLayoutConstraint(7, 1,1,4));
        
	}
	@Override
	public void process_ALC_OPTION_STATUS(Object val) 
	{
		super.process_ALC_OPTION_STATUS(val);
		// Recomputes the warning after the superclass has handled the new status, so the label
		// follows each status change.
		updateReferenceWarnLabel();
	}
	
	protected void updateReferenceWarnLabel()
	{
		// ALC option activated and Clean Switch option or panel Clean Switch disabled
		boolean isActive=alcOptStatus != 6 && (csOption==0 || panelCsEnabled==0);
		
		if (referenceWarnLabel!=null)
		  referenceWarnLabel.setVisible(isActive );
	}
	
	protected void showProfile() 
	{
		// Only one profile window at a time: profiler stays set while the window is open, and
		// ProfileOwner clears it on close so the next call can open a new one.
		if (profiler!=null) return;
		
		try 
        {
            MTFirmwareData fw=(MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
            // Without firmware data no window is created and profiler stays null.
            if (fw==null) return;
            
            // Profile ids come from the card; if any step throws, profiler is reset to null so a
            // later call can try again.
            Integer[] ids = (Integer[])proxy.getParameter("get_profiles");
            profiler = new ProfileTransferPanel(HCO3901_146.super.proxy, getCardName(), true, new ProfileOwner(), fw);
            profiler.setProfilesList(ids,MTProfileData.getPresetTexts(ids));
            profiler.setCompareExtraParameters(false);
            profiler.setVisible(true);
            profiler.setResizable(false);
            profiler.setCompare(false);
            profiler.pack();
		} 
        catch (Exception e) { e.printStackTrace(); profiler = null; }
	}
    
    class ProfileOwner implements ProfileOwnerWindow
    {
    	public void profileWIndowClosed()
    	{
    		profiler=null;
    	}
    	
    	public boolean isEquals(Object outgoingData, Object incomingData)
    	{
    		// Once the window has closed, comparisons report unequal.
    		if (profiler==null) return false;
    		return ProfileTransferPanel.isContentEquals(outgoingData, incomingData);
    	}
    };
    
    
    public void select(SelectableObject source, int selectedIndex) {
        try {
            if (source == tglSwitch) {

                // The value is written only after the user confirms; on cancel the toggle is
                // updated with null instead, and vPayLoad is left unchanged.
                if (JOptionPane.showConfirmDialog(HCO3901_146.this, getBypassConfirmationMessage(selectedIndex),
                    "Confirmation", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                    proxy.setParameter("vPayLoad", "SET", new Integer(selectedIndex));

                    // Payload 2 disables tab 2 of switchPane and greys it; any other payload
                    // enables it again with the normal shade.
                    if (selectedIndex == 2)
                    {
                    	switchPane.setEnabledAt(2, false );
                        switchPane.setBackgroundAt(2, MetalLookAndFeel.getControlDisabled());
                    }
                    else
                    {
                    	switchPane.setEnabledAt(2, true );
                        switchPane.setBackgroundAt(2, MetalLookAndFeel.getControlShadow());
                    }
                } else {
                    tglSwitch.updateValue(null);
                }
            }
        } catch (Exception ex) {
            log.error("select", ex);
        }
    }
    
    protected void notifyAllDataArrived()
    {
    	super.notifyAllDataArrived();
    	try
    	{	
    		MTParameter i =(MTParameter)getProxy().getParameter("vPayLoad");
	    	// Applies the same tab rule to the value read at startup, but only ever disables; a
	    	// failure reading vPayLoad is ignored and the tab stays as built.
	    	if(((Integer)i.getValue()).intValue()==2)
	    	{
	    		switchPane.setEnabledAt(2, false );
                switchPane.setBackgroundAt(2, MetalLookAndFeel.getControlDisabled());
	    	}
    	}
    	catch(Exception e)
    	{        		
    		
    	}  	
    }
    
	protected String[] getDeviceValidFormat()
	{
    	return VALID_FORMATS_HCO3901;
	}
    
    protected int getASISignalIndex()
    {
    	return ASI_SIGNAL_HCO3901;
    }

	/**
	 * One past the last format index: VALID_FORMATS_HCO3901 has 19 entries, so this returns 19,
	 * which matches no format position.
	 */
	protected int getNoSignalIndex()
	{
		return VALID_FORMATS_HCO3901.length;
	}
    
    protected int[] getInputFormatDashBoardCategories()
    {
    	return new int[] { 6,7,66,66,66,66,66,66,66,66,66,66,66,66,66,0,66,0,66,0, 0,0,0,0,0,0,0,0,0,0,0 };
    }
    
    protected String[] getValidFormatForDisplay() 
    {		 
    	// Uses the same array as getDeviceValidFormat, so both lists share one ordering.
    	return VALID_FORMATS_HCO3901; 
    }
}
