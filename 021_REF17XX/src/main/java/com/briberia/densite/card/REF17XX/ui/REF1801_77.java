/*
 * Builds a card configuration panel with a four-item status dashboard, a load-factory control on
 * the panel itself, and five tabs created in the order Input, Mode, Output, SPG Option, Alarms.
 * Two proxy processors feed serialNumber and SPG option status values into Status_Choice_Adapter,
 * which pushes them into the OptionPanel held in optSPG. In the other direction, that OptionPanel
 * calls back sendOptionKeyMessage or cancelOption, which write the entered key or a cancel flag
 * through setParameter. Subclasses reshape the Timecode group by overriding initTimecodePane and
 * use the protected enable methods. removeConfigPanel detaches the option panel's listener at
 * teardown.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.densite.card.REF17XX.interfaces.REF1701_0028Interface;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;

import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This class defines the general layout of the REF1801-77 panel.
 */
public class REF1801_77 extends MTGenericPanel implements REF1701_0028Interface, OptionPanelListener {

	/**
	 * The five strings below are passed, in this order, to the OptionPanel constructor.
	 */
	public static final String TXT_ACTIVATION_1 = "SPG activation";
	public static final String TXT_OPTION_1 = "REF-1801-OPT-SPG(SPG Option).\n" +
												"REF-1801-OPT-SPG enables the SPG option on the REF-1801. It allows the generation of two independent reference outputs with adjustable timings.\n" + 
												"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
												"To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ";
	public static final String BE_CAREFUL_1 = "Warning: If you disable the SPG option, you will need to enter the license key again to reactivate it.";
	public static final String OPTION_ACT_1 = "SPG is Activated";
	public static final String OPTION_NACT_1 = "SPG is not Activated";
	
	/**
	 * This class's initTimecodePane leaves it unset because it uses a local variable of the same
	 * name. The REF1801_77_110 override assigns it.
	 */
	protected JPanel pnlTimecode;
	/**
	 * Assigned in initComponents before initTimecodePane runs; that method uses it as the parent
	 * of the Timecode group.
	 */
	protected JPanel pnlInput;
	private OptionPanel optSPG;
	/**
	 * Position of the SPG Option tab. Tabs are added as Input 0, Mode 1, Output 2, SPG Option 3,
	 * Alarms 4, so adding or reordering a tab ahead of it means changing this value here and where
	 * it is set again in initComponents.
	 */
	private int optionsTabIndex = 3;
	private JTabbedPane tabPanel;
	/**
	 * Kept so setUrsCheckBoxEnabled can reach the URS logging checkbox later. It stays null until
	 * initComponents reaches that checkbox.
	 */
	private MTCheckBox ursCheckBox;
	@Override
	protected void initComponents()
	{
		// Layout manager for the panel 
		this.setLayout(new MTGridLayout(13, 1));

		// Create the tabbed panel
		tabPanel = createTabbedPane(2, 0, 10, 1);
		
		// status update event processor
		Status_Choice_Adapter adapter = new Status_Choice_Adapter();
		// Both processors are registered before the try block, so they are in components even if
		// building the layout fails. The adapter they share reads optSPG, which is only set
		// further down.
		GenericProxyProcessor serialNumberPP = new GenericProxyProcessor("serialNumber", adapter);
		components.add(serialNumberPP);
		GenericProxyProcessor pp = new GenericProxyProcessor(SPG_OPTION_STATUS, adapter);
		components.add(pp);
		
		try 
		{
			// Status
			MTDashBoard3 board = addDashBoard();
			DashItemStatus lc = new DashItemStatus(LOCAL_CONFIG, LOCAL_CONFIG_INFO, 69);
			DashItemStatus dRef1 = new DashItemStatus(REF_PRESENCE, REF_PRESENCE_INFO, 13);
			DashItemStatus dout1 = new DashItemStatus(REF_MISMATCH1, REF_MISMATCH1_INFO, 12);
			DashItemStatus dout2 = new DashItemStatus(REF_MISMATCH2, REF_MISMATCH2_INFO, 12);
			
			board.setCategories(new DashItemInterface[] { lc, dRef1, dout1, dout2 });

			// Input tab.
			pnlInput = createTab(tabPanel, "Input", 10, 10);
			MTComboBox cmb = (MTComboBox)insertItem(pnlInput, "avRefOrigin", REF_ORIGIN_INFO, 1, 1, 1, 8, 7);
			cmb.setFramed(false);
			cmb.setUseInset(false);
			// Called after pnlInput is assigned, because the Timecode group is created inside it;
			// subclasses replace this step.
			initTimecodePane();

			// Mode
			JPanel pnlMode = createTab(tabPanel, "Mode", 10, 8);
			cmb = (MTComboBox)insertItem(pnlMode, REF_MODE, REF_MODE_INFO, 1, 1, 1, 6, 7);
			cmb.setFramed(false);
			cmb.setUseInset(false);
			cmb.setCellsForComponents(3, 2);
			
			//Output tab.
			JPanel pnlOutput = createTab(tabPanel, "Output", 10, 4);
			JPanel pnlOutput1 = createGroupPane(pnlOutput, "Output1", 5, 4, 0, 0, 5, 4);
			cmb = (MTComboBox)insertItem(pnlOutput1, OUT1Format, OUT1Format_INFO, 0, 0, 1, 3, 7);
			cmb.setFramed(false);
			cmb.setUseInset(false);
			cmb.setCellsForComponents(2, 5);
			// Index 0 of the timing key arrays belongs to Output1, and index 1 to Output2 below.
			insertItem(pnlOutput1, VID_VERT_TIMINGS[0], VID_VERT_TIMINGS_INFO[0], 1, 0, 2, 4, 5);
			insertItem(pnlOutput1, VID_HORIZ_TIMIGS[0], VID_HORIZ_TIMIGS_INFO[0], 3, 0, 2, 4, 5);
			JPanel pnlOutput2 = createGroupPane(pnlOutput, "Output2", 5, 4, 5, 0, 5, 4);
			cmb = (MTComboBox)insertItem(pnlOutput2, OUT2Format, OUT2Format_INFO, 0, 0, 1, 3, 7);
			cmb.setFramed(false);
			cmb.setUseInset(false);
			cmb.setCellsForComponents(2, 5);
			insertItem(pnlOutput2, VID_VERT_TIMINGS[1], VID_VERT_TIMINGS_INFO[1], 1, 0, 2, 4, 5);
			insertItem(pnlOutput2, VID_HORIZ_TIMIGS[1], VID_HORIZ_TIMIGS_INFO[1], 3, 0, 2, 4, 5);
			
			// SPG option
			JPanel optionPanel = createTab(tabPanel, "SPG Option", 13, 1);
			optSPG = new OptionPanel(10, 4,TXT_ACTIVATION_1, TXT_OPTION_1, BE_CAREFUL_1, OPTION_ACT_1, OPTION_NACT_1);
			optSPG.setOptionPanelListener(this);
			optionPanel.add(optSPG, new MTGridLayoutConstraint(0, 0, 13, 1));
			optionsTabIndex = 3;
			
            // Alarms
            //REF1801-77 ALarms
            JPanel alarms = createTab(tabPanel, "Alarms", 16, 5);
            addAlarmControl(alarms, 1, 1, 2, 3, "REF1801_77", 0);
            
            
            // Timecode logging
    		JPanel protoPanel = createGroupPane(alarms, "Timecode logging",
                    10, 5, 6, 1, 8, 3);
    		// The info keys are built by suffixing, since the interface has no constants for them.
    		MTCheckBox chk = (MTCheckBox)insertItem(protoPanel, TC_LTC_ENABLED, TC_LTC_ENABLED + INFO, 0, 1, 3, 2, 2);
    		// setFramed can throw the checked PropertyVetoException. Each call has its own catch,
    		// so a veto on one checkbox does not skip the later checkboxes or the load-factory
    		// control.
    		try { chk.setFramed(false); } catch (PropertyVetoException e) {}
    		chk = (MTCheckBox)insertItem(protoPanel, TC_VITC_ENABLED, TC_VITC_ENABLED + INFO, 3, 1, 3, 2, 2);
    		try { chk.setFramed(false); } catch (PropertyVetoException e) {}
    		ursCheckBox = (MTCheckBox)insertItem(protoPanel, TC_URS_ENABLED, TC_URS_ENABLED + INFO, 6, 1, 3, 2, 2);
    		try { ursCheckBox.setFramed(false); } catch (PropertyVetoException e) {}
			
			
			// Load Factory
			insertItem(this, LOAD_FACTORY, LOAD_FACTORY_INFO, 12, 0, 1, 1, 18);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Enables or disables the tab at optionsTabIndex; tabPanel must already have been created by
	 * initComponents.
	 */
	protected void setSPGPanelEnabled(boolean enabled) { tabPanel.setEnabledAt(optionsTabIndex, enabled); }
	protected void setUrsCheckBoxEnabled(boolean enabled) {ursCheckBox.setEnable(enabled);}

	protected void initTimecodePane()
	{
		JPanel pnlTimecode = createGroupPane(pnlInput, "Timecode", 8, 10, 2, 0, 8, 10);
		MTComboBox cmb = (MTComboBox)insertItem(pnlTimecode, TC_SOURCE, TC_SOURCE_INFO, 0, 1, 1, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		insertItem(pnlTimecode, "dLTCMonitoring", "dLTCMonitoring_INFO", 1, 1, 4, 8, 1);
		insertItem(pnlTimecode, "dDVITCMonitoring", "dDVITCMonitoring_INFO", 5, 1, 3, 8, 1);
	}

	/**
	 * Acts only when the callback comes from this panel's own optSPG, compared by reference. It
	 * forwards the entered key unchanged as a SET on SPG_OPTION_KEY.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key)
	{
		if(source == optSPG)
			sendMessageToService(SPG_OPTION_KEY, "SET", key);
	}

	public void cancelOption(OptionPanel source)
	{
		// A cancel is sent as the value 1 on SPG_OPTION_CANCEL.
		if(source == optSPG)
			sendMessageToService(SPG_OPTION_CANCEL, "SET", new Integer(1));
	}
	
	/**
	 * Failures from setParameter are printed and not rethrown, so the OptionPanel callbacks return
	 * normally either way.
	 */
	void sendMessageToService(String key, String type, Object val)
	{
		try 
		{
			setParameter(key, type, val);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

    public String getPanelVersion() { return "1.01"; }  

	@Override
	public void removeConfigPanel()
	{
		// Superclass teardown runs first. Then the listener and the reference are cleared, so
		// later OptionPanel callbacks no longer reach this panel.
		super.removeConfigPanel();
		optSPG.setOptionPanelListener(null);
		optSPG = null;
	}

	/**
	 * Receives values for the two keys registered in initComponents. newVal dereferences optSPG,
	 * so it relies on values arriving after optSPG is created and before removeConfigPanel clears
	 * it.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener
	{
		public void newVal(String key, Object val) {
			if(key == null)
				return;
			// Serial number values must be Strings. Option status values must be Integers, where 1
			// marks the option enabled and any other number, such as 0, marks it not enabled. Any
			// other key is ignored.
			if(key.equals("serialNumber"))
			{
				optSPG.setSerialNumber((String) val);
			}
			else if(key.equals(SPG_OPTION_STATUS))
				optSPG.setOptionEnabled((((Integer) val).intValue() == 1));
		}
		/**
		 * Info updates are ignored.
		 */
		public void newInfo(String key, Object val) {}
	};
}
