/*
 * Lays out a grid of VANC metadata extractor, inserter and serial output settings by asking the
 * owner panel to create each control from a parameter name and position, then adjusting the combo
 * boxes it returns. The optional ABUS section adds two groups and pushes the serial stream group
 * further down. Any exception during layout is logged and ends the remaining inserts, but the
 * warning label is still added. Because of that, setWarningMessage works even after a partial
 * layout. cleanUp releases only the owner reference.
 */
package com.briberia.densite.card.MuxDemux3XX1.ui;

import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AMX_MetadataCommonPanel extends JPanel implements DolbyMetadataConstants, DolbyMetadataCommonConstants {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(AMX_MetadataCommonPanel.class);

	/**
	 * Used only while the constructor builds the controls; cleared by cleanUp.
	 */
	private MTGenericPanelInterface owner;

	// Warning label
	private JLabel lblWarning_MD;

	public AMX_MetadataCommonPanel(MTGenericPanelInterface ownerPanel, boolean includeABusSupport) {
		super();
		try {
			this.owner = ownerPanel;
			// 21 rows by 8 columns; the warning label takes rows 19 and 20.
			setLayout(new MTGridLayout(21, 8));
			JPanel pnlIn = MTGenericPanel.createGroupPane(this, "VANC Metadata Extractor", 1, 1, 0, 0, 4, 4);
			JPanel pnlIn1 = MTGenericPanel.createGroupPane(pnlIn, "VANC Stream", 20, 1, 0, 0, 1, 1);
			owner.insertItem(pnlIn1, "dMdPresenceEmbed1", "dMdPresenceEmbed1_INFO", 0, 0, 8, 1, 0);
			// The cast expects the owner to return an MTComboBox here. A ClassCastException is
			// caught below and skips every later control.
			MTComboBox cmb = (MTComboBox) owner.insertItem(pnlIn1, "aDolbyDetect_SDID1", "aDolbyDetect_SDID1_INFO", 8, 0, 12, 1, 7);
			cmb.setCellsForComponents(1, 1);
			cmb.setFramed(false);

			JPanel pnlOutput = MTGenericPanel.createGroupPane(this, "VANC Metadata Inserter", 1, 1, 4, 0, 5, 4);

			// VANC output: embedding, insertion line and SDID
			JPanel pnlOutput1Embed1 = MTGenericPanel.createGroupPane(pnlOutput, "Output - VANC Stream", 3, 1, 0, 0, 1, 1);
			// The inserter has a single output stream, so only index 0 of each constant array is
			// used.
			cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, METADATA_CONFIG_EMBED[0], METADATA_CONFIG_EMBED_INFO[0], 0, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, "aDolbyLineInsert", "aDolbyLineInsert_INFO", 1, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, METADATA_CONFIG_SDID[0], METADATA_CONFIG_SDID_INFO[0], 2, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();

			// Without ABUS the serial group sits at position 10. With ABUS the two ABUS groups
			// take position 10 side by side (columns 0 and 4, each 4 wide), so the serial group
			// moves to 14.
			int lineRs422 = 10;
			if (includeABusSupport) {
				lineRs422 = 14;
				JPanel pnlAbusIn = MTGenericPanel.createGroupPane(this, "ABUS (To Audio Cards)", 20, 1, 10, 0, 4, 4);
				JPanel pnlAbusOut = MTGenericPanel.createGroupPane(this, "ABUS (From Audio Cards)", 20, 1, 10, 4, 4, 4);

				// ABUS MD presence
				owner.insertItem(pnlAbusOut, "dMdPresenceAbusA1", "dMdPresenceAbusA1_INFO", 0, 0, 8, 1, 0);
				owner.insertItem(pnlAbusOut, "dMdPresenceAbusA2", "dMdPresenceAbusA2_INFO", 10, 0, 8, 1, 0);
				// ABUS MD configuration
				cmb = (MTComboBox) owner.insertItem(pnlAbusIn, "dMDCfgAbusIn", "dMDCfgAbusIn_INFO", 0, 0, 8, 1, 7);
				cmb.setCellsForComponents(2, 3);
				cmb.setFramed(false);
				cmb = (MTComboBox) owner.insertItem(pnlAbusIn, "dMDCfgAbusOut", "dMDCfgAbusOut_INFO", 10, 0, 8, 1, 7);
				cmb.setCellsForComponents(2, 3);
				cmb.setFramed(false);
			}

			JPanel pnlMdSource = MTGenericPanel.createGroupPane(this, "Output Serial Stream", 1, 1, lineRs422, 0, 2, 4);
			cmb = (MTComboBox) owner.insertItem(pnlMdSource, "dMDCfgRS422", "dMDCfgRS422_INFO", 0, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb.setUseInset(false);
		} catch (Exception ex) {
			log.error("AMX_MetadataCommonPanel.cinit", ex);
		}

		// Outside the try, so the label exists even if layout failed.
		lblWarning_MD = new JLabel();
		add(lblWarning_MD, new MTGridLayoutConstraint(19, 0, 2, 8));
	}

	/**
	 * A null colour keeps the label's current foreground.
	 */
	public void setWarningMessage(String text, Color c) {
		lblWarning_MD.setText(text);
		if (c != null)
			lblWarning_MD.setForeground(c);
	}

	public void cleanUp() {
		// Only the owner link is dropped; the child components stay in the panel.
		owner = null;
	}
}
