/*
 * Builds a panel of metadata controls on a 21-row by 8-column grid. It holds an extractor section
 * for two VANC streams, an inserter section with three combos for each of four output and stream
 * pairs, two ABUS sections, a serial-stream selector and a message label. The owner's insertItem
 * creates and binds each control by parameter name; this panel only adjusts how they look. Two
 * labels are kept in fields so callers can later show the SDID conflict warning and a
 * metadata-path message. Any exception during construction is logged and not rethrown.
 */
package com.briberia.densite.card.XVP3901.ui;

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
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class XVP3901MetadataCommonPanel extends JPanel
{
	private static final Logger log = Logger.getLogger (XVP3901MetadataCommonPanel.class);

	private MTGenericPanelInterface owner;
	private JLabel lblSDIDWarning;
	private JLabel lblWarningMessage;
	private static final String SDID_INSERTION_CONFLICT_MSG = "SDID insertion conflict! VANC Stream 2 will not be inserted";


	public XVP3901MetadataCommonPanel (MTGenericPanelInterface ownerPanel)
	{
		super();

		try
		{
			int x, y;

			owner = ownerPanel;

			// The grid's rows are shared out as 0-3 extractor, 4-14 inserter, 15-18 for the two
			// ABUS panes (4 columns each), and 19-20 for the serial stream and the message label.
			setLayout(new MTGridLayout(21,8));

			JPanel pnlIn = MTGenericPanel.createGroupPane (this,"VANC Metadata Extractor",1,2,0,0,4,8);

			JPanel pnlIn1 = MTGenericPanel.createGroupPane (pnlIn,"VANC Stream 1",20,1,0,0,1,1);
			JPanel pnlIn2 = MTGenericPanel.createGroupPane (pnlIn,"VANC Stream 2",20,1,0,1,1,1);

			// The row spans add up to the 20 rows given to each stream pane: 8 + 12 here and 9 +
			// 11 for stream 2.
			owner.insertItem (pnlIn1, "dMdPresenceEmbed1", "dMdPresenceEmbed1_INFO",0,0,8,1,0);
			// insertItem's result is cast to a combo box; a ClassCastException here would land in
			// the catch below and end construction.
			MTComboBox cmb = (MTComboBox) owner.insertItem (pnlIn1, "aDolbyDetect_SDID1_HD", "aDolbyDetect_SDID1_HD_INFO",8,0,12,1,7);
			cmb.setCellsForComponents(1, 1);
			cmb.setFramed(false);

			owner.insertItem (pnlIn2, "dMdPresenceEmbed2", "dMdPresenceEmbed2_INFO",0,0,9,1,0);
			cmb = (MTComboBox) owner.insertItem (pnlIn2, "aDolbyDetect_SDID2_HD", "aDolbyDetect_SDID2_HD_INFO",9,0,11,1,7);
			cmb.setCellsForComponents(1, 1);
			cmb.setFramed(false);

			JPanel pnlOutput = MTGenericPanel.createGroupPane (this,"VANC Metadata Inserter",11, 2, 4, 0, 11,8);

			JPanel pnlOutput1Embed1 = MTGenericPanel.createGroupPane (pnlOutput,"3G / HD Output - VANC Stream 1",3,1,0,0,5,1);
			JPanel pnlOutput1Embed2 = MTGenericPanel.createGroupPane (pnlOutput,"3G / HD Output - VANC Stream 2",3,1,5,0,5,1);
			JPanel pnlOutput2Embed1 = MTGenericPanel.createGroupPane (pnlOutput,"SD Output - VANC Stream 1",3,1,0,1,5,1);
			JPanel pnlOutput2Embed2 = MTGenericPanel.createGroupPane (pnlOutput,"SD Output - VANC Stream 2",3,1,5,1,5,1);

			// x++ puts the three combos at positions 0, 1 and 2 of the sub-pane's 3-by-1 grid; x
			// and y are reset before each sub-pane.
			x = 0; y = 0;

			// Indexes 0 to 3 of the constants' embed and SDID arrays match the four sub-panes in
			// order: HD stream 1, HD stream 2, SD stream 1, SD stream 2. Line-insert names are
			// given directly.
			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed1,DolbyMetadataConstants.METADATA_CONFIG_EMBED[0],DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[0],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed1,"aDolbyLineInsert_HD","aDolbyLineInsert_HD_INFO",x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed1,DolbyMetadataConstants.METADATA_CONFIG_SDID[0],DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[0],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();

			x = 0; y = 0;

			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed2,DolbyMetadataConstants.METADATA_CONFIG_EMBED[1],DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[1],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed2,"aDolbyLineInsert_HD2","aDolbyLineInsert_HD2_INFO",x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput1Embed2,DolbyMetadataConstants.METADATA_CONFIG_SDID[1],DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[1],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();

			x = 0; y = 0;

			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed1,DolbyMetadataConstants.METADATA_CONFIG_EMBED[2],DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[2],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed1,"aDolbyLineInsert_SD","aDolbyLineInsert_SD_INFO",x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed1,DolbyMetadataConstants.METADATA_CONFIG_SDID[2],DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[2],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();

			x = 0; y = 0;

			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed2,DolbyMetadataConstants.METADATA_CONFIG_EMBED[3],DolbyMetadataConstants.METADATA_CONFIG_EMBED_INFO[3],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed2,"aDolbyLineInsert_SD2","aDolbyLineInsert_SD2_INFO",x++,y,1,1,7);
			cmb.setFramed(false);
			cmb = (MTComboBox) owner.insertItem (pnlOutput2Embed2,DolbyMetadataConstants.METADATA_CONFIG_SDID[3],DolbyMetadataConstants.METADATA_CONFIG_SDID_INFO[3],x++,y,1,1,7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();

			lblSDIDWarning = new JLabel(SDID_INSERTION_CONFLICT_MSG);
			lblSDIDWarning.setFont(MTBeanConstants.fnt10);
			lblSDIDWarning.setForeground(Color.RED);
			// Row 10 of the inserter's 11-row grid, under the sub-panes that fill rows 0-9,
			// spanning both columns. setSDIDWarningVisible shows or hides it.
			pnlOutput.add(lblSDIDWarning, new MTGridLayoutConstraint(10, 0, 1, 2));

			JPanel pnlAbusIn = MTGenericPanel.createGroupPane (this, "ABUS (To Audio Cards)",20, 1,15, 0,4,4);
			JPanel pnlAbusOut = MTGenericPanel.createGroupPane (this, "ABUS (From Audio Cards)",20, 1,15, 4,4,4);

			// The A1 and A2 presence items each span 8 rows, starting at rows 0 and 10 of the
			// pane.
			owner.insertItem (pnlAbusOut, "dMdPresenceAbusA1", "dMdPresenceAbusA1_INFO", 0, 0,  8, 1, 0);
			owner.insertItem (pnlAbusOut, "dMdPresenceAbusA2", "dMdPresenceAbusA2_INFO", 10, 0,  8, 1, 0);

			cmb = (MTComboBox) owner.insertItem (pnlAbusIn, "dMDCfgAbusIn","dMDCfgAbusIn_INFO",0, 0,  8,   1, 7);
			cmb.setCellsForComponents(2, 3);
			cmb.setFramed(false);

			cmb = (MTComboBox) owner.insertItem (pnlAbusIn, "dMDCfgAbusOut","dMDCfgAbusOut_INFO",10, 0,  8,   1, 7);
			cmb.setCellsForComponents(2, 3);
			cmb.setFramed(false);

			JPanel pnlMdSource = MTGenericPanel.createGroupPane (this, "Output Serial Stream",1, 1, 19, 0,2,4);
			cmb = (MTComboBox) owner.insertItem (pnlMdSource, "dMDCfgRS422","dMDCfgRS422_INFO", 0, 0,  1, 1, 7);
			cmb.setFramed (false);
			cmb.setUseInset (false);

			// Starts empty; only the updateMetadataPath1_2 overloads set its text and color.
			lblWarningMessage = new JLabel();
			lblWarningMessage.setFont(MTBeanConstants.fnt10);
			lblWarningMessage.setHorizontalAlignment(SwingConstants.CENTER);
			add(lblWarningMessage, new MTGridLayoutConstraint(19,4,2,4));
		}
		catch (Exception ex)
		{
			log.error ("XVP3901MetadataCommonPanel.cinit",ex);
		}
	}



	public void setSDIDWarningVisible(boolean b)
	{
		lblSDIDWarning.setVisible(b);
	}


	public void cleanUp ()
	{
		// Only drops the owner reference; the components stay in the panel.
		owner = null;
	}

	public void updateMetadataPath1_2(String msg, Color c, int id)
	{
		// No warning is displayed for these ids
		if( (id == 0) || (id == 3) || (id == 6) || (id == 7) || (id == 10) )
		{
			// A null text empties the label; the color stays until the next message sets it.
			lblWarningMessage.setText(null);
		}
		else
		{
			lblWarningMessage.setForeground(c);
			lblWarningMessage.setText(msg);
		}
	}

	public void updateMetadataPath1_2(String msg, Color c, int id, int[] excluded)
	{
		// No warning is displayed when the id is one of the excluded ones
		boolean noDisplay = false;
		// With excluded {0, 3}, id 3 clears the label and id 5 shows msg. An empty array shows the
		// message for every id, and a null array throws NullPointerException here.
		for (int i = 0; i < excluded.length; i++)
		{
			if (id == excluded[i])
			{
				noDisplay = true;
				// Stops at the first match, so repeated ids in excluded change nothing.
				break;
			}
		}

		if (noDisplay)
		{
			lblWarningMessage.setText(null);
		}
		else
		{
			lblWarningMessage.setForeground(c);
			lblWarningMessage.setText(msg);
		}
	}
}
