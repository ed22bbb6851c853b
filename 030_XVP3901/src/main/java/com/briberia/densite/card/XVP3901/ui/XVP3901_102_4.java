/*
 * Replaces the parent's presets section with one menu entry of three tabs. The first tab holds
 * factory and user-preset controls, the second a GPI grid of check boxes and status images, and
 * the third an automatic preset recall panel. Every GPI check box shares one confirmation
 * listener. That listener returns a warning title and message when a GPI is being switched on
 * while the recall panel reports any recall enabled. updateAudioControl enables the recall tab
 * from aud_option and cardSystem. removeConfigPanel detaches the help button listener and tears
 * down the recall panel after the parent's cleanup.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;

import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class XVP3901_102_4 extends XVP3901_102_3 {
	private static final long serialVersionUID = -5490662027346830246L;
	private static Logger log = Logger.getLogger(XVP3901_102_4.class);
	
	/**
	 * Title and HTML body are returned together as a two-element array by the confirmation
	 * listener.
	 */
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE = "Warning";
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG = "<html><font size=3>"+
			"You are about to enable User Presets recall using the GPIs.<br>" +
			"This mode is incompatible with Automatic Preset Recall using the audio channel presence and type.<br><br>" +
			"If you accept this change, the Automatic Preset Recall will be disabled and you<br> will have to re-enable them later if needed.<br><br>" +
			"Click <B>OK</B> to enable GPIs and disble Automatic Preset Recall.<br>" +
			"Click <B>Cancel</B> to abort the current operation.</font></html>"; 
	
	/**
	 * The tab titles are passed in this order, and the code below reads panels[0..2] in the same
	 * order.
	 */
	private static final String TITLE_FACTORY = "Factory/Presets";
	private static final String TITLE_GPI = "GPI";
	/**
	 * This title is also the key for indexOfTab in updateAudioControl, so the enable logic finds
	 * the tab by name rather than by position.
	 */
	private static final String TITLE_AUTOMATIC_PRESET_RECALL = "Automatic Preset Recall";
	
	JButton helpButton;
	ImageIcon questionIcon;
	AutomaticPresetRecallPanel pnlAutomaticPreset;
	/**
	 * Kept so updateAudioControl can reach the tabbed pane. It stays null until setupPresetsPanel
	 * assigns it.
	 */
	MultiMenuCollapsablePanel2.AccessButton ab;
	JPanel pnlAutoPreset;
	/**
	 * Eight GPI check boxes. The confirmation listener decides whether to warn by checking whether
	 * the source is one of these.
	 */
	MTCheckBox[] chkGPI;
	private BeanConfirmationListenerImpl confirmationListener;

	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();
		if (helpButton != null)
			helpButton.removeActionListener(this);
		// Null when setupAutoPresetRecallPanel failed before constructing the panel, or never ran.
		if (this.pnlAutomaticPreset != null) {
			this.pnlAutomaticPreset.removeConfigPanel();
		}
	}

	@Override
	protected String getBasicServiceType() {
		return "XVP3901_102_4";
	}

	@Override
	public String getPanelVersion() {
		return "3.10";
	}

	@Override
	protected void setupPresetsPanel() throws Exception {
		try {
			String[] tabs = new String[] {
				TITLE_FACTORY, TITLE_GPI, TITLE_AUTOMATIC_PRESET_RECALL
			};
			ab = insertButton(16, TITLE_FACTORY, tabs);
			
			JPanel pnlFactory = ab.panels[0];
			// Each tab gets its own grid. The recall tab uses a single-cell grid that holds only
			// the recall panel.
			pnlFactory.setLayout(new MTGridLayout(46, 10));
			setupFactoryPanel(pnlFactory);
			
			JPanel pnlGPI = ab.panels[1];
			pnlGPI.setLayout(new MTGridLayout(45, 10));
			setupGPIPanel(pnlGPI);
			
			pnlAutoPreset = ab.panels[2];
			pnlAutoPreset.setLayout(new MTGridLayout(1, 1));
			setupAutoPresetRecallPanel(pnlAutoPreset);
		} catch (Exception e) {
			log.error("setupPresetsPanel - ", e);
		}
	}

	/**
	 * Assigns the inherited fields chkFactoryParameters, chkFactoryAlarms, btnFactory,
	 * btnLoadUser, btnSaveUser, btnProfiles and btnPresetEdit. It registers this object as their
	 * item or action listener, so their handling happens in this class hierarchy.
	 */
	private void setupFactoryPanel(JPanel parent) {
		try {
			JPanel frameFactory = createGroupPane(parent, "Factory", 3, 10, 1, 0, 10, 4);
			chkFactoryParameters   = new JCheckBox("Card Parameters");
			chkFactoryParameters.setFont(MTBeanConstants.fnt10);
			frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
			chkFactoryParameters.addItemListener(this);

			chkFactoryAlarms   = new JCheckBox("Card Alarms");
			chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
			frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
			chkFactoryAlarms.addItemListener(this);

			btnFactory = new JButton("Load Factory...");
			btnFactory.setFont(MTBeanConstants.fnt10);
			frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
			btnFactory.addActionListener(this);

			JPanel framePresets = createGroupPane(parent, "User Presets", 6, 10, 1, 4, 10, 6);
			MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
			cmbUserConfig.setUseInset(false);
			cmbUserConfig.setFramed(false);
			cmbUserConfig.setCellsForComponents(0, 1);
			
			btnLoadUser   = new JButton("Load...");
			btnLoadUser.setFont(MTBeanConstants.fnt10);
			framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
			btnLoadUser.addActionListener(this);

			btnSaveUser   = new JButton("Save...");
			btnSaveUser.setFont(MTBeanConstants.fnt10);
			framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
			btnSaveUser.addActionListener(this);

			insertUserDefaults(parent, 11, 0, 7, 4, "XVP3901_102_2");
			insertItem(parent, "dGpiConfig", "dGpiConfig_INFO", 11, 4, 7, 6, 4);
			
			JPanel frameProfiles = createGroupPane(parent, null, 2, 1, 19, 3, 5, 4, false);
			btnProfiles   = new JButton("Profiles...");
			btnProfiles.setFont(MTBeanConstants.fnt10);
			btnProfiles.addActionListener(this);
			frameProfiles.add(btnProfiles, new MTGridLayoutConstraint(0, 0, 1, 1));

			btnPresetEdit = new JButton("Edit Presets Label...");
			btnPresetEdit.setFont(MTBeanConstants.fnt10);
			btnPresetEdit.addActionListener(this);
			frameProfiles.add(btnPresetEdit, new MTGridLayoutConstraint(1, 0, 1, 1));
		} catch (Exception e) {
			log.error("setupFactoryPanel - ", e);
		}
	}

	/**
	 * Grid placement keys on the first coordinate, with GPI n (1 to 6) at 10*n; for example, GPI 4
	 * is at 40. That GPI's number label, status image, activation check box and, for GPIs 1 to 4,
	 * preset label all share that coordinate. Release entries go further down, at second
	 * coordinate 19 and beyond.
	 */
	private void setupGPIPanel(JPanel parent) {
		try {
			JPanel frameGPIConfig = createGroupPane(parent, "GPI", 70, 36, 1, 0, 19, 10);
			frameGPIConfig.setUI(new XVP3901_102_New.GPIPanelUI());
			
			JLabel lbl = new JLabel("# State");
			lbl.setHorizontalAlignment(JLabel.LEFT);
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));
			for (int i = 1; i <=6; i++) {
				lbl = new JLabel(String.valueOf(i));
				lbl.setFont(MTBeanConstants.fnt10);
				lbl.setHorizontalAlignment(JLabel.LEFT);
				lbl.setOpaque(false);
				frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i*10, 0, 10, 1));
			}

			lbl = new JLabel("Action on Activation, Load...");
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));
			
			confirmationListener = new BeanConfirmationListenerImpl();
			// Slots 0 to 5 are the activation check boxes for GPIs 1 to 6. Slot 6 is the release
			// entry at coordinate 10 and slot 7 the release entry at 50.
			chkGPI = new MTCheckBox[8];
			
			chkGPI[0] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1", "dGpiConfigUser1_INFO", 10, 3, 10, 6, 2);
			chkGPI[0].setFramed(false);
			chkGPI[0].setCheckOpaque(false);
			chkGPI[0].setBeanConfirmationListener(confirmationListener);

			chkGPI[1] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2", "dGpiConfigUser2_INFO", 20, 3, 10, 6, 2);
			chkGPI[1].setFramed(false);
			chkGPI[1].setCheckOpaque(false);
			chkGPI[1].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[2] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3", "dGpiConfigUser3_INFO", 30, 3, 10, 6, 2);
			chkGPI[2].setFramed(false);
			chkGPI[2].setCheckOpaque(false);
			chkGPI[2].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[3] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4", "dGpiConfigUser4_INFO", 40, 3, 9, 6, 2);
			chkGPI[3].setFramed(false);
			chkGPI[3].setCheckOpaque(false);
			chkGPI[3].setBeanConfirmationListener(confirmationListener);
			
			chkGPI[4] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1", "dGpiConfigIn1_INFO", 50, 3, 10, 10, 2);
			chkGPI[4].setFramed(false);
			chkGPI[4].setCheckOpaque(false);
			chkGPI[4].setBeanConfirmationListener(confirmationListener);
			
			// The narrow span leaves room for the dGpiConfig6In2 combo placed at the same first
			// coordinate, 60, further along.
			chkGPI[5] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2", "dGpiConfigIn2_INFO", 60, 3, 10, 2, 2);
			chkGPI[5].setFramed(false);
			chkGPI[5].setCheckOpaque(false);
			chkGPI[5].setBeanConfirmationListener(confirmationListener);
			
			MTComboBox combo = (MTComboBox) insertItem(frameGPIConfig, "dGpiConfig6In2", "dGpiConfig6In2_INFO", 60, 6, 10, 10, 7);
			combo.setCellsForComponents(0, 1);
			combo.setFramed(false);
			combo.setUseInset(false);
			
			// Five labels: indices 0 to 3 sit under GPIs 1 to 4 in the activation section, and
			// index 4 sits under the release entry at 10. This method creates and places them
			// only, leaving their text empty.
			lblUserPresets = new JLabel[5];
			for (int i = 0; i < 4; i++) {
				lblUserPresets[i] = new JLabel();
				lblUserPresets[i].setFont(MTBeanConstants.fnt10);
				lblUserPresets[i].setOpaque(false);
				frameGPIConfig.add(lblUserPresets[i], new MTGridLayoutConstraint(10 * (i+1), 9, 10, 11));
			}

			lbl = new JLabel("Action on Release, Load...");
			lbl.setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));

			chkGPI[6] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5", "dGpiConfigUser5_INFO", 10, 19, 10, 6, 2);
			chkGPI[6].setFramed(false);
			chkGPI[6].setCheckOpaque(false);
			chkGPI[6].setBeanConfirmationListener(confirmationListener);

			lblUserPresets[4] = new JLabel();
			lblUserPresets[4].setFont(MTBeanConstants.fnt10);
			frameGPIConfig.add(lblUserPresets[4], new MTGridLayoutConstraint(10, 25, 10, 11));

			chkGPI[7] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2", "dGpiConfigIn2_2_INFO", 50, 19, 10, 10, 2);
			chkGPI[7].setFramed(false);
			chkGPI[7].setCheckOpaque(false);
			chkGPI[7].setBeanConfirmationListener(confirmationListener);
			
			// Status images sit at second coordinate 1, above the check boxes at 3, and show only
			// their image.
			MTOneImageStatus imItem;

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1", "dGpiStatusUser1_INFO", 10, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser2", "dGpiStatusUser2_INFO", 20, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser3", "dGpiStatusUser3_INFO", 30, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser4", "dGpiStatusUser4_INFO", 40, 1, 9, 2, 0);
			imItem.setShowImageOnly(true);

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn1", "dGpiStatusIn1_INFO", 50, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);

			imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn2", "dGpiStatusIn2_INFO", 60, 1, 10, 2, 0);
			imItem.setShowImageOnly(true);
			
		} catch (Exception e) {
			log.error("setupGPIPanel - ", e);
		}
	}
	
	/**
	 * init runs before the panel is added. If the constructor throws, the field stays null and the
	 * listener never warns. If init throws, the field is set but the panel is never added.
	 */
	private void setupAutoPresetRecallPanel(JPanel parent) {
		try {
			pnlAutomaticPreset = new AutomaticPresetRecallPanel(this, 2);
			pnlAutomaticPreset.init();
			
			parent.add(pnlAutomaticPreset, new MTGridLayoutConstraint(0, 0, 1, 1));
			
		} catch (Exception e) {
			log.error("setupAutoPresetPanel", e);
		}
	}
	
	/**
	 * Warns only when all four conditions hold: the source is in chkGPI, the recall panel exists,
	 * the value is 1, and a recall is enabled. For example, ticking chkGPI[2] (value 1) with a
	 * recall enabled returns the pair. Unticking it (value 0) returns null.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {

		@Override
		public String[] getConfirmationMessage(ProxyProcessor source,
				Object valueToSend) {
			
			// Assumes an Integer. Any other type throws ClassCastException, and a null value
			// throws NullPointerException.
			int value = ((Integer) valueToSend).intValue();
			
			if ( (Arrays.asList(chkGPI).contains(source)) && (pnlAutomaticPreset != null) && (value == 1) && ( pnlAutomaticPreset.isAnyAutoPresetRecallEnabled() ) )
			{
				return new String[] {AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE, AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG};
			}
			
			return null;
		}
		
	}
	
	@Override
	protected void updateAudioControl() {
		super.updateAudioControl();
		try {
			// Skipped while the bulk data load is in progress, so the tab state is only changed
			// outside that load.
			if (allDataInProgress)
				return;
			
			// For example, aud_option 0 with cardSystem 0 disables the tab, while aud_option 1 or
			// any positive cardSystem enables it.
			boolean en = aud_option == 1 || cardSystem > 0;
			
			if (ab != null) {
				int tabIdx = ab.pane.indexOfTab(TITLE_AUTOMATIC_PRESET_RECALL);
				// indexOfTab returns -1 when the tab is absent, for example if setupPresetsPanel
				// failed before inserting the button.
				if (tabIdx != -1) {
					ab.pane.setEnabledAt(tabIdx, en);
					// A disabled tab cannot stay selected, so selection moves to the first tab,
					// Factory/Presets.
					if (ab.pane.getSelectedIndex() == tabIdx && !en)
						ab.pane.setSelectedIndex(0);
				}
			}
			
		} catch (Exception e) {
			log.error("updateAudioControl - ", e);
		}
	}
}
