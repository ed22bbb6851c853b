/*
 * Builds this card's three-tab presets section (factory and user presets, GPI setup, automatic
 * preset recall), adds SCTE-104 metadata controls to the HD and SD metadata panels, and hides or
 * disables controls according to the rear module type. setupPresetsPanel creates the tab set and
 * fills each tab's panel in tab order. All eight GPI checkboxes share one confirmation listener,
 * which asks the automatic preset recall panel before a GPI is switched on. updateRear works on
 * the fields built during setup and on fixed child positions inside inherited panels.
 * removeConfigPanel runs the superclass teardown first, then releases the help button and the
 * automatic recall panel.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class UDC3901_180_4 extends UDC3901_180_3
{
	private static final long serialVersionUID = -5490662027346830246L;
	private static Logger log = Logger.getLogger(UDC3901_180_4.class);

	/**
	 * Title and body returned as a pair by BeanConfirmationListenerImpl when enabling a GPI would
	 * conflict with automatic preset recall.
	 */
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE = "Warning";
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG   =
		"<html><font size=3>" +
		"You are about to enable User Presets recall using the GPIs.<br>" +
		"This mode is incompatible with Automatic Preset Recall using the audio channel presence and type.<br><br>" +
		"If you accept this change, the Automatic Preset Recall will be disabled and you<br> will have to re-enable them later if needed.<br><br>" +
		"Click <B>OK</B> to enable GPIs and disble Automatic Preset Recall.<br>" +
		"Click <B>Cancel</B> to abort the current operation.</font></html>";

	/**
	 * Tab titles in display order; the automatic-recall title is also the key updateAudioControl
	 * passes to indexOfTab, so that tab is found by this text rather than by position.
	 */
	private static final String TITLE_FACTORY = "Factory/Presets";
	private static final String TITLE_GPI = "GPI";
	private static final String TITLE_AUTOMATIC_PRESET_RECALL = "Automatic Preset Recall";

	JButton helpButton;
	ImageIcon questionIcon;

	/**
	 * Created in setupAutoPresetRecallPanel and null before that, which is why the confirmation
	 * listener and removeConfigPanel both test it.
	 */
	AutomaticPresetRecallPanel pnlAutomaticPreset;
	/**
	 * Returned by insertButton: panels holds one panel per tab in the order of the tabs array, and
	 * pane is the tabbed pane whose tabs updateAudioControl enables.
	 */
	MultiMenuCollapsablePanel2.AccessButton ab;
	JPanel pnlAutoPreset;

	/**
	 * Indexes 0 to 5 are the activation checkboxes for the six GPIs and 6 and 7 are the two
	 * release checkboxes; the confirmation listener treats an event as a GPI change only if its
	 * source is in this array.
	 */
	MTCheckBox[] chkGPI;

	/**
	 * One instance is shared by every checkbox in chkGPI.
	 */
	private BeanConfirmationListenerImpl confirmationListener;


	@Override
	public void removeConfigPanel()
	{
		super.removeConfigPanel();

		if (helpButton != null) {
			helpButton.removeActionListener(this);
		}

		if (pnlAutomaticPreset != null) {
			pnlAutomaticPreset.removeConfigPanel();
		}
	}

	@Override
	protected String getBasicServiceType()
	{
		return "UDC3901_180_4";
	}

	@Override
	public String getPanelVersion()
	{
		return "3.10";
	}

	@Override
	protected void setupPresetsPanel() throws Exception
	{
		try
		{
			String[] tabs= {TITLE_FACTORY, TITLE_GPI, TITLE_AUTOMATIC_PRESET_RECALL};
			ab = insertButton(16, TITLE_FACTORY, tabs);
			
			JPanel pnlFactory = ab.panels[0];
			pnlFactory.setLayout(new MTGridLayout(46, 10));
			setupFactoryPanel(pnlFactory);

			JPanel pnlGPI = ab.panels[1];
			pnlGPI.setLayout(new MTGridLayout(45, 10));
			setupGPIPanel(pnlGPI);

			pnlAutoPreset = ab.panels[2];
			// A single-cell grid, so the embedded recall panel takes the whole tab.
			pnlAutoPreset.setLayout(new MTGridLayout(1, 1));
			setupAutoPresetRecallPanel(pnlAutoPreset);

		} catch (Exception e) {
			log.error("setupPresetsPanel - ", e);
		}
	}

	/**
	 * The checkboxes and buttons are stored in inherited fields, and this panel registers itself
	 * as their item and action listener, so the inherited listener methods handle their events.
	 */
	private void setupFactoryPanel(JPanel parent)
	{
		try
		{
			JPanel frameFactory = createGroupPane(parent, "Factory",    3, 10, 1, 0, 10, 4);

			chkFactoryParameters = new JCheckBox("Card Parameters");
			chkFactoryParameters.setFont(MTBeanConstants.fnt10);
			frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
			chkFactoryParameters.addItemListener(this);

			chkFactoryAlarms = new JCheckBox("Card Alarms");
			chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
			frameFactory.add(chkFactoryAlarms,  new MTGridLayoutConstraint(1, 0, 1, 10));
			chkFactoryAlarms.addItemListener(this);

			btnFactory = new JButton("Load Factory...");
			btnFactory.setFont(MTBeanConstants.fnt10);			
			frameFactory.add(btnFactory,        new MTGridLayoutConstraint(2, 1, 1, 8));
			btnFactory.addActionListener(this);

			JPanel framePresets   = createGroupPane(parent, "User Presets", 6, 10, 1, 4, 10, 6);
			MTComboBox cmbUserConfig = (MTComboBox)insertItem(framePresets,  "dUserMode",         "dUserMode_INFO",        1, 0, 2, 10, 7);
			cmbUserConfig.setUseInset(false);
			cmbUserConfig.setFramed(false);
			cmbUserConfig.setCellsForComponents(0, 1);
			
			btnLoadUser = new JButton("Load...");
			btnLoadUser.setFont(MTBeanConstants.fnt10);
			framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
			btnLoadUser.addActionListener(this);

			btnSaveUser = new JButton("Save...");
			btnSaveUser.setFont(MTBeanConstants.fnt10);
			framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
			btnSaveUser.addActionListener(this);
			
			// Passes a fixed type string rather than the value of getBasicServiceType().
			insertUserDefaults(parent, 11, 0, 7, 4, "UDC3901_180_2");
			insertItem(parent,       "dGpiConfig",       "dGpiConfig_INFO",      11, 4, 7, 6, 4);
			
			JPanel frameProfiles   = createGroupPane(parent, null, 2, 1, 19, 3, 5, 4, false);
			btnProfiles = new JButton("Profiles...");
			btnProfiles.setFont(MTBeanConstants.fnt10);			
			btnProfiles.addActionListener(this);
			frameProfiles.add(btnProfiles, new MTGridLayoutConstraint(0,0,1,1));
			
			btnPresetEdit = new JButton("Edit Presets Label...");
			btnPresetEdit.setFont(MTBeanConstants.fnt10);			
			btnPresetEdit.addActionListener(this);
			frameProfiles.add(btnPresetEdit, new MTGridLayoutConstraint(1,0,1,1));
		} catch (Exception e) {
			log.error("setupFactoryPanel - ", e);
		}
	}

	/**
	 * For GPI n, every item (number label, status icon, activation checkbox, preset label) is
	 * placed at first grid coordinate 10*n. For example, GPI 3 sits at 30. The second coordinate
	 * sets the item's position along that line.
	 */
	private void setupGPIPanel(JPanel parent)
	{
		try
		{
			JPanel frameGPIConfig = createGroupPane(parent, "GPI", 70, 36, 1, 0, 19, 10);
			frameGPIConfig.setUI(new UDC3901_180_New.GPIPanelUI());

			JLabel lbl = new JLabel("# State");
			lbl.setHorizontalAlignment(SwingConstants.LEFT);
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));

			for(int i=1;i<=6;i++)
			{
				lbl = new JLabel(String.valueOf(i));
				lbl.setFont(MTBeanConstants.fnt10);
				lbl.setHorizontalAlignment(SwingConstants.LEFT);	
				lbl.setOpaque(false);
				frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i*10, 0, 10, 1));
			}

			lbl = new JLabel("Action on Activation, Load...");
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));
			
			confirmationListener = new BeanConfirmationListenerImpl();
			
			// Indexes 0 to 5 are filled at coordinates 10 to 60. Index 6 (the release action of
			// User 5) is placed at 10 and index 7 at 50, both in the release area starting at
			// coordinate 19.
			chkGPI = new MTCheckBox[8];
			chkGPI[0] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1",  "dGpiConfigUser1_INFO", 10,  3, 10, 6, 2);
			chkGPI[0].setFramed(false);
			chkGPI[0].setCheckOpaque(false);
			chkGPI[0].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[1] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2",  "dGpiConfigUser2_INFO", 20,  3, 10, 6, 2);
			chkGPI[1].setFramed(false);
			chkGPI[1].setCheckOpaque(false);
			chkGPI[1].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[2] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3",  "dGpiConfigUser3_INFO", 30,  3, 10, 6, 2);
			chkGPI[2].setFramed(false);
			chkGPI[2].setCheckOpaque(false);
			chkGPI[2].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[3] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4",  "dGpiConfigUser4_INFO", 40,  3, 9, 6, 2);
			chkGPI[3].setFramed(false);
			chkGPI[3].setCheckOpaque(false);
			chkGPI[3].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[4] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1",    "dGpiConfigIn1_INFO",   50,  3, 10, 10, 2);
			chkGPI[4].setFramed(false);
			chkGPI[4].setCheckOpaque(false);
			chkGPI[4].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[5] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2",    "dGpiConfigIn2_INFO",   60,  3, 10, 2,  2);
			chkGPI[5].setFramed(false);
			chkGPI[5].setCheckOpaque(false);
			chkGPI[5].setBeanConfirmationListener(confirmationListener);
			
			// Placed next to chkGPI[5] at coordinate 60. This is the MTComboBox that updateRear
			// removes for rear type 9.
			MTComboBox combo = (MTComboBox) super.insertItem(frameGPIConfig, "dGpiConfig6In2", "dGpiConfig6In2_INFO", 60,  6, 10, 10, 7);
			combo.setCellsForComponents(0,1);
			combo.setFramed(false);
			combo.setUseInset(false);

			// Sized for five labels: indexes 0 to 3 sit beside the first four GPIs at 10*(i+1),
			// and index 4 is added later beside the release checkbox at 10. All start with empty
			// text.
			lblUserPresets = new JLabel[5];
			for(int i=0; i<4; i++) {
				lblUserPresets[i] = new JLabel();
				lblUserPresets[i].setFont(MTBeanConstants.fnt10);
				lblUserPresets[i].setOpaque(false);
				frameGPIConfig.add(lblUserPresets[i], new MTGridLayoutConstraint(10*(i+1), 9, 10, 11));
			}
			
			lbl = new JLabel("Action on Release, Load...");
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));

			chkGPI[6] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5",      "dGpiConfigUser5_INFO", 10,  19,  10, 6, 2);
			chkGPI[6].setFramed(false);
			chkGPI[6].setCheckOpaque(false);
			chkGPI[6].setBeanConfirmationListener(confirmationListener);
			
			lblUserPresets[4] = new JLabel();
			lblUserPresets[4].setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lblUserPresets[4], new MTGridLayoutConstraint(10, 25,  10, 11));

			chkGPI[7] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2",     "dGpiConfigIn2_2_INFO", 50,  19,  10, 10, 2);
			chkGPI[7].setFramed(false);
			chkGPI[7].setCheckOpaque(false);
			chkGPI[7].setBeanConfirmationListener(confirmationListener);
			
			// Each GPI's status icon sits at its 10*n coordinate and shows only the image.
			MTOneImageStatus imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1",  "dGpiStatusUser1_INFO", 10, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);
			imItem = (MTOneImageStatus) insertItem(frameGPIConfig,                  "dGpiStatusUser2",  "dGpiStatusUser2_INFO", 20, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);
			imItem = (MTOneImageStatus) insertItem(frameGPIConfig,                  "dGpiStatusUser3",  "dGpiStatusUser3_INFO", 30, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);
			imItem = (MTOneImageStatus) insertItem(frameGPIConfig,                  "dGpiStatusUser4",  "dGpiStatusUser4_INFO", 40, 1, 9, 2, 0);
			imItem.setShowImageOnly(true);    	    	 
			imItem = (MTOneImageStatus) insertItem(frameGPIConfig,                  "dGpiStatusIn1",    "dGpiStatusIn1_INFO",   50, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);
			imItem = (MTOneImageStatus) insertItem(frameGPIConfig,                  "dGpiStatusIn2",    "dGpiStatusIn2_INFO",   60, 1, 10, 2, 0);  	    	                 
			imItem.setShowImageOnly(true);
		} catch (Exception e) {
			log.error("setupGPIPanel - ", e);
		}
	}

	private void setupAutoPresetRecallPanel(JPanel parent)
	{
		try
		{
			// init() runs before the panel is added to the tab. The panel receives this card panel
			// as its first argument.
			pnlAutomaticPreset = new AutomaticPresetRecallPanel(this, 2);
			pnlAutomaticPreset.init();
			parent.add(pnlAutomaticPreset, new MTGridLayoutConstraint(0, 0, 1, 1));
		} catch (Exception e) {
			log.error("setupAutoPresetPanel", e);
		}
	}
	
	// Asks for confirmation before a GPI preset recall is enabled while automatic preset recall is active
	class BeanConfirmationListenerImpl implements BeanConfirmationListener
	{
		/**
		 * valueToSend is unboxed as an Integer before any check, so it must be a non-null Integer.
		 * A title and message come back only when the source is one of the GPI checkboxes, the
		 * recall panel exists, the value is 1 and some automatic recall is enabled; in every other
		 * case the result is null. For example, unchecking a GPI sends 0 and produces no message.
		 */
		@Override
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend)
		{
			int value = (Integer) valueToSend;
			if (Arrays.asList(UDC3901_180_4.this.chkGPI).contains(source) && UDC3901_180_4.this.pnlAutomaticPreset != null) {
				if (value == 1 && UDC3901_180_4.this.pnlAutomaticPreset.isAnyAutoPresetRecallEnabled()) {
					return new String[] {
							AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE,
							AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG};
				}
			}
			return null;
		}
	}
	
	/**
	 * The superclass update always runs. The tab is re-enabled only when no full data load is in
	 * progress and the tab is found (indexOfTab gives -1 when it is missing).
	 */
	@Override
	protected void updateAudioControl()
	{
		super.updateAudioControl();
		try
		{
			if (allDataInProgress) return;
			
			if (ab != null) {
				int tabIdx = ab.pane.indexOfTab(TITLE_AUTOMATIC_PRESET_RECALL);
				if (tabIdx != -1) {
					ab.pane.setEnabledAt(tabIdx, true);
				}
			}
		} catch (Exception e) {
			log.error("updateAudioControl - ", e);
		}
	}

	/**
	 * Adds an SCTE-104 group with a status icon and two combos bound to the HD insertion keys. The
	 * SD variant below is the same except for its Sd keys.
	 */
	@Override
	protected void buildMetaPanel(JPanel pnl) throws Exception
	{
		super.buildMetaPanel(pnl);
		JPanel ccPanel = createGroupPane(pnl, "SCTE-104",  10, 1, 0, 4, 11, 4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);

		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(ccPanel, inset, onImageSt, "vSCTE104Status", "vSCTE104Status_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));

		MTComboBox insertion = (MTComboBox) super.insertItem(ccPanel, "vSCTE104InsertionHd", "vSCTE104InsertionHd_INFO", 3, 0, 3, 1, 7);
		insertion.setFramed(false);

		MTComboBox insertionLine = (MTComboBox) super.insertItem(ccPanel, "vSCTE104InsertionLineHd", "vSCTE104InsertionLineHd_INFO", 6, 0, 3, 1, 7);
		insertionLine.setFramed(false);
	}

	@Override
	protected void buildMetaPanel_SD(JPanel pnl) throws Exception
	{
		super.buildMetaPanel_SD(pnl);
		JPanel ccPanel = createGroupPane(pnl, "SCTE-104",  10, 1, 0, 4, 11, 4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);

		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(ccPanel, inset, onImageSt, "vSCTE104Status", "vSCTE104Status_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));

		MTComboBox insertion = (MTComboBox) super.insertItem(ccPanel, "vSCTE104InsertionSd", "vSCTE104InsertionSd_INFO", 3, 0, 3, 1, 7);
		insertion.setFramed(false);

		MTComboBox insertionLine = (MTComboBox) super.insertItem(ccPanel, "vSCTE104InsertionLineSd", "vSCTE104InsertionLineSd_INFO", 6, 0, 3, 1, 7);
		insertionLine.setFramed(false);
	}

	/**
	 * rearType is read after super.updateRear(x). For rear type 9, GPI checkboxes 1 to 3 are
	 * disabled and the other three steps in the block run; for any other type those checkboxes are
	 * enabled. The final four lines run for every rear type.
	 */
	@Override
	protected void updateRear(int x)
	{
		super.updateRear(x);

		chkGPI[1].setBeanEnabled((rearType != 9));
		chkGPI[2].setBeanEnabled((rearType != 9));
		chkGPI[3].setBeanEnabled((rearType != 9));

		if(rearType == 9)
		{
			// The casts and index lookups rely on the current child order of the GPI tab and of
			// the inherited metadata panels. If that order changes, a ClassCastException or an
			// IndexOutOfBoundsException can follow.
			Component[] comps = ((MTGenericPanel.InsetBorderedPanel) ab.panels[1].getComponent(0)).getComponents();
			for(Component c: comps) {
				if(c instanceof MTComboBox)	{
					((MTGenericPanel.InsetBorderedPanel) ab.panels[1].getComponent(0)).remove(c);
					// Only the first MTComboBox found among those children is removed.
					break;
				}
			}

			((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_1.getComponent(0)).getComponent(0)).getComponent(2)).setVisible(false);
			((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_2.getComponent(0)).getComponent(0)).getComponent(2)).setVisible(false);
			
			mdPanelCommon.getOutputSerialStreamPanel().setVisible(false);
		}

		((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_1.getComponent(0)).getComponent(0)).getComponent(3)).setVisible(false);
		((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_2.getComponent(0)).getComponent(0)).getComponent(3)).setVisible(false);

		((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_1.getComponent(0)).getComponent(0)).getComponent(4)).setVisible(false);
		((MTOneImageStatus) ((MTGenericPanel.InsetBorderedPanel) ((JPanel)mdPanel_2.getComponent(0)).getComponent(0)).getComponent(4)).setVisible(false);
	}
}
