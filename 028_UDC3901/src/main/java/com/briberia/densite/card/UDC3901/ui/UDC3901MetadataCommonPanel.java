/*
 * Builds a Swing panel of metadata controls on a 21 by 8 MTGridLayout, grouped into panes for the
 * VANC extractor's two streams, the inserter's four output and stream combinations, the two ABUS
 * directions and the output serial stream. Each parameter control is created by the owner panel's
 * insertItem from a key and its _INFO key, then cast to MTComboBox where it needs restyling. Two
 * labels are kept in fields so that setSDIDWarningVisible and the two updateMetadataPath1_2
 * overloads can change them after construction.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class UDC3901MetadataCommonPanel extends JPanel {
    private static final Logger log = Logger.getLogger(UDC3901MetadataCommonPanel.class);
    private MTGenericPanelInterface owner;
    private JPanel pnlMdSource;
    private JLabel lblSDIDWarning;
    private JLabel lblWarningMessage;

    private static final String SDID_INSERTION_CONFLICT_MSG = "SDID insertion conflict! VANC Stream 2 will not be inserted";

    /**
     * Any exception thrown while building is caught and logged, not rethrown, so the panel can be
     * left only partly filled and later fields still null.
     */
    public UDC3901MetadataCommonPanel(MTGenericPanelInterface ownerPanel) {
        super();
        try {
            // The owner has to be stored before the first insertItem call, because every parameter
            // control below is created through it.
            owner = ownerPanel;
            this.setLayout(new MTGridLayout(21, 8));
            JPanel pnlIn = MTGenericPanel.createGroupPane(this, "VANC Metadata Extractor", 1, 2, 0, 0, 4, 8);

            // Input/Output Panel 1
            JPanel pnlIn1 = MTGenericPanel.createGroupPane(pnlIn, "VANC Stream 1", 20, 1, 0, 0, 1, 1);
            JPanel pnlIn2 = MTGenericPanel.createGroupPane(pnlIn, "VANC Stream 2", 20, 1, 0, 1, 1, 1);

            owner.insertItem(pnlIn1, "dMdPresenceEmbed1", "dMdPresenceEmbed1_INFO", 0, 0, 8, 1, 0);
            // The cast assumes insertItem returns an MTComboBox for this key; a ClassCastException
            // here would land in the catch block and stop the rest of the build.
            MTComboBox cmb = (MTComboBox) owner.insertItem(pnlIn1, "aDolbyDetect_SDID1_HD", "aDolbyDetect_SDID1_HD_INFO", 8, 0, 12, 1, 7);
            // The single cmb variable is reused for every combo box, so each styling call applies
            // to the control inserted just before it.
            cmb.setCellsForComponents(1, 1);
            cmb.setFramed(false);
            owner.insertItem(pnlIn2, "dMdPresenceEmbed2", "dMdPresenceEmbed2_INFO", 0, 0, 9, 1, 0);
            cmb = (MTComboBox) owner.insertItem(pnlIn2, "aDolbyDetect_SDID2_HD", "aDolbyDetect_SDID2_HD_INFO", 9, 0, 11, 1, 7);
            cmb.setCellsForComponents(1, 1);
            cmb.setFramed(false);

            // Input/Output Panel 2
            JPanel pnlOutput = MTGenericPanel.createGroupPane(this, "VANC Metadata Inserter", 11, 2, 4, 0, 11, 8);
            JPanel pnlOutput1Embed1 = MTGenericPanel.createGroupPane(pnlOutput, "3G / HD Output - VANC Stream 1", 3, 1, 0, 0, 5, 1);
            JPanel pnlOutput1Embed2 = MTGenericPanel.createGroupPane(pnlOutput, "3G / HD Output - VANC Stream 2", 3, 1, 5, 0, 5, 1);
            JPanel pnlOutput2Embed1 = MTGenericPanel.createGroupPane(pnlOutput, "SD Output - VANC Stream 1", 3, 1, 0, 1, 5, 1);
            JPanel pnlOutput2Embed2 = MTGenericPanel.createGroupPane(pnlOutput, "SD Output - VANC Stream 2", 3, 1, 5, 1, 5, 1);
            
            // Index 0 to 3 of the METADATA_CONFIG_EMBED and METADATA_CONFIG_SDID arrays map in
            // order to the 3G/HD stream 1, 3G/HD stream 2, SD stream 1 and SD stream 2 panes, so
            // each array needs at least four entries.
            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, DolbyMetadataConstants.METADATA_CONFIG_EMBED[0], DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[0], 0, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, "aDolbyLineInsert_HD", "aDolbyLineInsert_HD_INFO", 1, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed1, DolbyMetadataConstants.METADATA_CONFIG_SDID[0], DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[0], 2, 0, 1, 1, 7);
            cmb.setFramed(false);
            // setEnableDisableMode is applied only to the SDID combo of each of the four inserter
            // panes.
            cmb.setEnableDisableMode();

            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed2, DolbyMetadataConstants.METADATA_CONFIG_EMBED[1], DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[1], 0, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed2, "aDolbyLineInsert_HD2", "aDolbyLineInsert_HD2_INFO", 1, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput1Embed2, DolbyMetadataConstants.METADATA_CONFIG_SDID[1], DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[1], 2, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setEnableDisableMode();

            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed1, DolbyMetadataConstants.METADATA_CONFIG_EMBED[2], DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[2], 0, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed1, "aDolbyLineInsert_SD", "aDolbyLineInsert_SD_INFO", 1, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed1, DolbyMetadataConstants.METADATA_CONFIG_SDID[2], DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[2], 2, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setEnableDisableMode();

            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed2, DolbyMetadataConstants.METADATA_CONFIG_EMBED[3], DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[3], 0, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed2, "aDolbyLineInsert_SD2", "aDolbyLineInsert_SD2_INFO", 1, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlOutput2Embed2, DolbyMetadataConstants.METADATA_CONFIG_SDID[3], DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[3], 2, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setEnableDisableMode();

            // A JLabel is visible by default, so the conflict message shows until
            // setSDIDWarningVisible(false) is called.
            lblSDIDWarning = new JLabel(SDID_INSERTION_CONFLICT_MSG);
            lblSDIDWarning.setFont(MTBeanConstants.fnt10);
            lblSDIDWarning.setForeground(Color.RED);
            // Added straight to the inserter pane with a layout constraint, not through
            // insertItem, so it is bound to no parameter key.
            pnlOutput.add(lblSDIDWarning, new MTGridLayoutConstraint(10, 0, 1, 2));

            // VANC to ABUS panel
            JPanel pnlAbusIn = MTGenericPanel.createGroupPane(this, "ABUS (To Audio Cards)", 20, 1, 15, 0, 4, 4);
            JPanel pnlAbusOut = MTGenericPanel.createGroupPane(this, "ABUS (From Audio Cards)", 20, 1, 15, 4, 4, 4);

            // The presence indicators go into the "From Audio Cards" pane, while the dMDCfgAbusIn
            // and dMDCfgAbusOut combos below go into the "To Audio Cards" pane.
            owner.insertItem(pnlAbusOut, "dMdPresenceAbusA1", "dMdPresenceAbusA1_INFO", 0, 0, 8, 1, 0);
            owner.insertItem(pnlAbusOut, "dMdPresenceAbusA2", "dMdPresenceAbusA2_INFO", 10, 0, 8, 1, 0);

            cmb = (MTComboBox) owner.insertItem(pnlAbusIn, "dMDCfgAbusIn", "dMDCfgAbusIn_INFO", 0, 0, 8, 1, 7);
            cmb.setCellsForComponents(2, 3);
            cmb.setFramed(false);
            cmb = (MTComboBox) owner.insertItem(pnlAbusIn, "dMDCfgAbusOut", "dMDCfgAbusOut_INFO", 10, 0, 8, 1, 7);
            cmb.setCellsForComponents(2, 3);
            cmb.setFramed(false);

            // Output Serial Stream Panel
            pnlMdSource = MTGenericPanel.createGroupPane(this, "Output Serial Stream", 1, 1, 19, 0, 2, 4);
            cmb = (MTComboBox) owner.insertItem(pnlMdSource, "dMDCfgRS422", "dMDCfgRS422_INFO", 0, 0, 1, 1, 7);
            cmb.setFramed(false);

            // cmb was reassigned just above, so the inset setting applies to the RS422 combo only.
            cmb.setUseInset(false);

            // Starts with no text; its text and colour are set later by updateMetadataPath1_2.
            lblWarningMessage = new JLabel();
            lblWarningMessage.setFont(MTBeanConstants.fnt10);
            lblWarningMessage.setHorizontalAlignment(JLabel.CENTER);
            this.add(lblWarningMessage, new MTGridLayoutConstraint(19, 4, 2, 4));
        } catch (Exception ex) {
            log.error("UDC3901MetadataCommonPanel.cinit", ex);
        }
    }

    public void setSDIDWarningVisible(boolean visible) {
        lblSDIDWarning.setVisible(visible);
    }

    /**
     * Only the owner reference is dropped; the labels and inserted controls stay in the panel.
     */
    public void cleanUp() {
        owner = null;
    }

    /**
     * Ids 0, 3, 6, 7 and 10 clear the message; any other id shows msg in the given colour, for
     * example id 4 with red shows msg in red. The colour is left as it was when clearing.
     */
    public void updateMetadataPath1_2(String msg, Color color, int id) {
        if (id == 0 || id == 3 || id == 6 || id == 7 || id == 10) {
            lblWarningMessage.setText(null);
        } else {
            lblWarningMessage.setForeground(color);
            lblWarningMessage.setText(msg);
        }
    }
    /**
     * Same as the fixed-list overload, but the ids that clear the message come from the caller;
     * the scan stops at the first match. With {0, 3}, id 3 clears and id 5 shows msg; an empty
     * array always shows msg.
     */
    public void updateMetadataPath1_2(String msg, Color color, int id , int[] idExArray) {
		boolean isIdNoDisplay = false;
		for(int i = 0; i < idExArray.length;i++){
			if(id == idExArray[i]){
				isIdNoDisplay = true;
				break;
			}
		}
		
		if (isIdNoDisplay) {
			lblWarningMessage.setText(null);
		} else {
			lblWarningMessage.setForeground(color);
			lblWarningMessage.setText(msg);
		}
	}
    /**
     * Gives callers the "Output Serial Stream" pane built in the constructor; it stays null if
     * building stopped before that pane was created.
     */
    public JPanel getOutputSerialStreamPanel() {
        return pnlMdSource;
    }

}
