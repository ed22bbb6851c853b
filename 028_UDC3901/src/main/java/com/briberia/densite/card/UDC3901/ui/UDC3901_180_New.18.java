package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Panel for GPI, factory-reset and user-preset controls. The buttons and check boxes built here
 * report back to this class through the listener interfaces it implements.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants, 
						UDC3901_0180Interface, ActionListener, AudioScaleControlParent, DoubleRangeControlledListener, 
					    BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient, 
					    AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent,
					    AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants {
	private static Logger log = Logger.getLogger(UDC3901_180_New.class);


	protected JButton btnProfiles;
	protected JLabel[] lblUserPresets;   
	protected JCheckBox chkFactoryParameters, chkFactoryAlarms;
	protected JButton btnFactory, btnLoadUser, btnSaveUser, btnPresetEdit;
	
	/**
	 * Filled by setupGPIPanel. Slots 0-5 are the activation row and slots 6-7 the release row. Any
	 * slot can stay null if setup stops early.
	 */
	MTCheckBox[] chkGPI;

	
	/**
	 * Builds the GPI grid. Row 0 holds the numbered headers, row 1 the status images, row 3 the
	 * activation check boxes, row 9 the preset labels, and row 19 the release check boxes. Column
	 * 10*i belongs to header i.
	 */
	private void setupGPIPanel (JPanel parent) {
		try {
		JPanel frameGPIConfig = createGroupPane(parent, "GPI", 70, 36, 1, 0, 19, 10);
		frameGPIConfig.setUI(new GPIPanelUI());
		
		JLabel lbl = new JLabel("# State");
		lbl.setHorizontalAlignment(JLabel.LEFT);
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 0, 10, 4));


		// Headers 1 to 6 sit at 10 to 60, the same first grid value used by the status images and
		// check boxes below, so each column lines up under its number.
		for (int i=1; i<=6; i++) {
			lbl = new JLabel(String.valueOf(i));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.LEFT);
			lbl.setOpaque(false);
			frameGPIConfig.add(lbl, new MTGridLayoutConstraint(i*10, 0, 10, 1));
		}
		
		lbl = new JLabel("Action on Activation, Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 4, 10, 14));

		
		// Sized for both rows: six activation entries plus the two release entries at indices 6
		// and 7.
		chkGPI = new MTCheckBox[8];
		chkGPI[0] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser1", "dGpiConfigUser1_INFO", 10, 3, 10, 6, 2);
		chkGPI[0].setFramed(false);
		chkGPI[0].setCheckOpaque(false);
		
		chkGPI[1] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser2", "dGpiConfigUser2_INFO", 20, 3, 10, 6, 2);
		chkGPI[1].setFramed(false);
		chkGPI[1].setCheckOpaque(false);
		
		chkGPI[2] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser3", "dGpiConfigUser3_INFO", 30, 3, 10, 6, 2);
		chkGPI[2].setFramed(false);
		chkGPI[2].setCheckOpaque(false);
		
		chkGPI[3] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser4", "dGpiConfigUser4_INFO", 40, 3, 9, 6, 2);
		chkGPI[3].setFramed(false);
		chkGPI[3].setCheckOpaque(false);
		
		chkGPI[4] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn1", "dGpiConfigIn1_INFO", 50, 3, 10, 10, 2);
		chkGPI[4].setFramed(false);
		chkGPI[4].setCheckOpaque(false);
		
		chkGPI[5] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2", "dGpiConfigIn2_INFO", 60, 3, 10, 10, 2);
		chkGPI[5].setFramed(false);
		chkGPI[5].setCheckOpaque(false);
		
		
		// Five labels: four for the activation columns 10 to 40 and one for the release row. They
		// are created with no text.
		lblUserPresets = new JLabel[5];
		// Only indices 0-3 are filled here. Index 4 is added later at row 25 under the release
		// check box.
		for (int i=0; i<4; i++) {
			lblUserPresets[i] = new JLabel();
			lblUserPresets[i].setFont(MTBeanConstants.fnt10);
			lblUserPresets[i].setOpaque(false);
			frameGPIConfig.add(lblUserPresets[i], new MTGridLayoutConstraint(10*(i+1), 9, 10, 11));
			
		}
		
		lbl = new JLabel("Action on Release, Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lbl, new MTGridLayoutConstraint(0, 20, 10, 14));
		
		chkGPI[6] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigUser5", "dGpiConfigUser5_INFO", 10, 19, 10, 6, 2);
		chkGPI[6].setFramed(false);
		chkGPI[6].setCheckOpaque(false);
		
		lblUserPresets[4] = new JLabel();
		lblUserPresets[4].setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblUserPresets[4], new MTGridLayoutConstraint(10, 25, 10, 11));


		chkGPI[7] = (MTCheckBox) insertItem(frameGPIConfig, "dGpiConfigIn2_2", "dGpiConfigIn2_2_INFO", 50, 19, 10, 10, 2);
		chkGPI[7].setFramed(false);
		chkGPI[7].setCheckOpaque(false);

		
        // These status images take the same columns as the check boxes in row 3, one per header.
        MTOneImageStatus imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser1", "dGpiStatusUser1_INFO",
        									10, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);
		
        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser2", "dGpiStatusUser2_INFO",
									20, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser3", "dGpiStatusUser3_INFO",
									30, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusUser4", "dGpiStatusUser4_INFO",
									40, 1, 9, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn1", "dGpiStatusIn1_INFO",
									50, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);

        imItem = (MTOneImageStatus) insertItem(frameGPIConfig, "dGpiStatusIn2", "dGpiStatusIn2_INFO",
									60, 1, 10, 2, 0);
        imItem.setShowImageOnly(true);



		} catch (Exception e) {
			// Any failure, including a failed cast of an insertItem result, is logged and dropped.
			// The rest of the panel is then not built, and later chkGPI or lblUserPresets entries
			// stay null.
			log.error("setupGPIPanel - ", e);
		}
	}

	/**
	 * Builds the factory, user-preset, defaults and profile frames on the same parent. As in
	 * setupGPIPanel, an exception stops the build part way.
	 */
	private void setupFactoryPanel (JPanel parent) {
		try {
		JPanel frameFactory = createGroupPane(parent, "Factory", 3, 10, 1, 0, 10, 4);
		chkFactoryParameters = new JCheckBox("Card Parameters");
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
		// This class is the item listener for both factory check boxes and the action listener for
		// every button here. Handlers must tell them apart by source.
		chkFactoryParameters.addItemListener(this);

		chkFactoryAlarms = new JCheckBox("Card Alarms");
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
		chkFactoryAlarms.addItemListener(this);

		btnFactory = new JButton("Load Factory...");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
		btnFactory.addActionListener(this);

				
		JPanel framePresets = createGroupPane(parent, "User Presets", 6, 10, 1, 4, 10, 6);

		// Built through insertItem like the GPI items, unlike the plain Swing buttons beside it.
		MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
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

		
		insertUserDefaults(parent, 11, 0, 7, 4, "UDC3901_180_2");
		
 		insertItem(parent, "dGpiConfig", "dGpiConfig_INFO", 11, 4, 7, 6,
 		 	    4);
		
		
// Profile (Preset) frame
		JPanel frameProfiles = createGroupPane(parent, null, 2, 1, 19, 3, 5, 4, false);

		btnProfiles = new JButton("Profiles...");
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


	
	}
