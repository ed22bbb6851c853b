/*
 * Builds and maintains a card's configuration screen on top of its parent panel. It adds
 * Teletext/OP-47 tabs, an AFD configuration layout, a fingerprint tab, an SFP info tab and a
 * fiber-vendor row on the info tab. initComponents runs the parent build, registers extra proxy
 * processors, then adds the Teletext tabs and the fingerprint panel. Once all device data has
 * arrived, notifyAllDataArrived refreshes Teletext tab enablement, fingerprint feeds and AFD
 * field-extract visibility from the inherited videoFormat, model and serviceVersion. Widgets are
 * tied to device parameters by key through insertItem and bindItem, except for two keys that a
 * listener routes to the vendor field and the optical-power channel names.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.feature.fingerprint.common.VideoFormat;
import com.briberia.feature.fingerprint.ui.FingerprintPanel;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabel;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTStatusLabel;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Also acts as the FingerprintPanel container: it forwards the panel's messages as parameters and
 * fetches thumbnails from the proxy.
 */
public class UDC3901_180_3 extends UDC3901_180_2 implements FingerprintPanel.FingerprintPanelContainer {
	private static final long serialVersionUID = 903341611445184034L;
	private static Logger log = Logger.getLogger(UDC3901_180_3.class);

	/**
	 * Stays null until the Teletext tab is built; updateTeletext uses that as its guard.
	 */
	JPanel pnlTeletext_SD;
	JPanel pnlTeletext_HD;
	/**
	 * Used both to add the tab and to find it again with indexOfTab, so both uses must share this
	 * one constant.
	 */
	private static final String TELETEXT = "Teletext";

	/**
	 * One incoming-AFD group shared by the HD and SD config panels; tabSelected moves it between
	 * them.
	 */
	JPanel incomingPanel;
	JPanel configPanel_HD;
	JPanel configPanel_SD;
	int outAspectRatioMode;
	/**
	 * Group panes whose border titles updateTeletext rewrites; they are cast to InsetBorderedPanel
	 * there.
	 */
	JPanel presencePanel_SD;
	JPanel presencePanel_HD;
	/**
	 * Field-extract groups that are always built, then shown or hidden by updateAFDFieldSelect.
	 */
	private JPanel afdSDPanel;
	private JPanel afdHDPanel;
	private static final String FINGERPRINT_LABEL = "Fingerprint";
	/**
	 * Passed to the FingerprintPanel constructor and to insertButton when the fingerprint tab is
	 * set up.
	 */
	private static final int FINGERPRINT_PANEL_VERSION = 1;
	private static final int LINE_FINGERPRINT = 11;
	private FingerprintPanel fingerprint;
	private MultiMenuCollapsablePanel2.AccessButton fingerprintTab;
	private ProxyProcessorImpl proxyImpl;
    
    /**
     * SFP info tab; updateFiberPanels adds it to or removes it from paneInput.
     */
    JPanel pnlFiberInfo;
    /**
     * Read-only field that the proxy listener fills with the vendor name.
     */
    JTextField lblFiberVendor;
    
    /**
     * Channel name labels and their power readouts; updateFiberRxTxNames hides and shows them in
     * pairs.
     */
    JLabel opticalPowerName1;
    JLabel opticalPowerName2;
    MTLabelStatus opticalPowerLbl1;
    MTLabelStatus opticalPowerLbl2;
	
	@Override
	public void removeConfigPanel() {
		// Cleans the fingerprint panel before the parent tears down the rest. After this,
		// fingerprint is null, so updateFingerprint must not run until the panel is rebuilt.
		if (fingerprint != null) {
			fingerprint.clean();
			fingerprint = null;
		}

		super.removeConfigPanel();
	}
	@Override
	protected void initComponents() {
		// The parent build must come first, because metaPane_SD and metaPane_HD, which receive the
		// new tabs, come from it.
		super.initComponents();

		setupProxyProcessors();	
		// Any exception ends the remaining steps and is only logged. For example, a failure in the
		// SD Teletext build leaves pnlTeletext_HD null and the fingerprint panel unbuilt.
		try {
			pnlTeletext_SD = new JPanel();
			buildMetaPanel_TeletextSD(pnlTeletext_SD);
			metaPane_SD.addTab(TELETEXT, pnlTeletext_SD);
			
			pnlTeletext_HD = new JPanel();
			buildMetaPanel_TeletextHD(pnlTeletext_HD);
			metaPane_HD.addTab(TELETEXT, pnlTeletext_HD);
			
			setupFingerprintPanel();
		} catch (Exception e) {
			log.error("initComponents", e);
		}
	}

	/**
	 * Row 0 of each group holds a caption, so the 4×4 grid of lines starts at row 1. Presence
	 * indicators are one cell wide; each insertion checkbox spans two columns, so column j*2 keeps
	 * them from overlapping.
	 */
	private void buildMetaPanel_TeletextSD(JPanel pnl) throws Exception {

		java.awt.Font levelFnt = MTBeanConstants.fnt10;
		final int x = 0;
		MTGridLayout layout = new MTGridLayout(20,2);
		pnl.setLayout(layout);
		presencePanel_SD = createGroupPane(pnl, "Teletext / OP-47", 5, 4, x, 0, 15, 1);
		JLabel lblPresence = new JLabel("Presence");
		lblPresence.setFont(levelFnt);		
		
		presencePanel_SD.add(lblPresence, new MTGridLayoutConstraint(0, 0, 1, 1));	
		
		MTOneImageStatus imItem;
		MTCheckBox ch;
		JPanel insertPanel = createGroupPane(pnl, "SD Output Teletext Insertion",5 , 8, x, 1, 15, 1);
		JLabel lblLines = new JLabel("Lines");
		lblLines.setFont(levelFnt);		
		
		insertPanel.add(lblLines, new MTGridLayoutConstraint(0, 0, 1, 2));
		for(int i = 0; i < 4; i++) {
			for(int j=0; j < 4; j++) {
				// Maps grid cell to line number 7..22. For example, i=2, j=1 gives 2*4+1+7 = 16,
				// so the keys are dTeletextPresence16 and dTeletextInsertOnLineSD16.
				int idx = i * 4 + j + 7;
				// The presence keys carry no SD/HD suffix, so the HD tab binds the same
				// parameters; only the insertion keys differ per output.
				imItem = (MTOneImageStatus) insertItem(presencePanel_SD, "dTeletextPresence"+idx, "dTeletextPresence"+idx+"_INFO", i+1, j, 1, 1, 0);
				imItem.setCellsForComponents(1, 1, 4, 0);
				ch = (MTCheckBox) insertItem(insertPanel, "dTeletextInsertOnLineSD"+idx, "dTeletextInsertOnLineSD"+idx+"_INFO", i+1, j*2, 1, 2, 2);
				ch.setFramed(false);
			}
		}

		MTComboBox cmb = (MTComboBox) insertItem(pnl, "dTeletextInsertionModeSD", "dTeletextInsertionModeSD_INFO", 15, 1, 2, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(1, 1);		

		MTStatusLabel stLbl = (MTStatusLabel) insertItem(pnl, "dTeletextStatusSD", "dTeletextStatusSD_INFO", 17, 1, 2, 1, 11);
		stLbl.setCellsForComponents(2, 2);		
	}

	/**
	 * Same grid as the SD builder, with HD insertion keys and an extra combo for the HD insertion
	 * line.
	 */
	private void buildMetaPanel_TeletextHD(JPanel pnl) throws Exception {

		MTGridLayout layout = new MTGridLayout(20,2);
		pnl.setLayout(layout);		
		java.awt.Font levelFnt = MTBeanConstants.fnt10;
		final int x = 0;
		presencePanel_HD = createGroupPane(pnl, "Teletext / OP-47", 5, 4, x, 0, 12, 1);
		MTOneImageStatus imItem;
		MTCheckBox ch;
		
		JLabel lblPresence = new JLabel("Presence");
		lblPresence.setFont(levelFnt);		
		
		presencePanel_HD.add(lblPresence, new MTGridLayoutConstraint(0, 0, 1, 1));	
		JPanel insertPanel = createGroupPane(pnl, "Teletext to OP-47 Selection", 5, 8, x, 1, 12, 1);
		JLabel lblLines = new JLabel("Lines");
		lblLines.setFont(levelFnt);	
		insertPanel.add(lblLines, new MTGridLayoutConstraint(0, 0, 1, 2));	
		for(int i = 0; i < 4; i++) {
			for(int j=0; j < 4; j++) {
				int idx = i * 4 + j + 7;
				imItem = (MTOneImageStatus) insertItem(presencePanel_HD, "dTeletextPresence"+idx, "dTeletextPresence"+idx+"_INFO", i+1, j, 1, 1, 0);
				imItem.setCellsForComponents(1, 1, 4, 0);
				ch = (MTCheckBox) insertItem(insertPanel, "dTeletextInsertOnLineHD"+idx, "dTeletextInsertOnLineHD"+idx+"_INFO", i+1, j*2, 1, 2, 2);
				ch.setFramed(false);
			}
		}
		

		MTComboBox cmb = (MTComboBox) insertItem(pnl, "dTeletextInsertionModeHD", "dTeletextInsertionModeHD_INFO", 12, 1, 2, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);

		cmb = (MTComboBox) insertItem(pnl, "dTeletextInsertionLineHD", "dTeletextInsertionLineHD_INFO", 14, 1, 2, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);		

		MTStatusLabel stLbl = (MTStatusLabel) insertItem(pnl, "dTeletextStatusHD", "dTeletextStatusHD_INFO", 16, 1, 2, 1, 11);
		stLbl.setCellsForComponents(2, 2);		

	}

	@Override
	protected void updateTeletext() {
		int idx;

		// Odd test: videoFormat 3 gives true and keeps the tab enabled; 2 gives false.
		boolean is50Hz = videoFormat % 2 == 1;

		if (pnlTeletext_SD != null) {
			idx = metaPane_SD.indexOfTab(TELETEXT);
			metaPane_SD.setEnabledAt(idx, is50Hz);
			if (metaPane_SD.getSelectedIndex() == idx && !is50Hz)
				metaPane_SD.setSelectedIndex(0);
		}
		if (pnlTeletext_HD != null) {
			idx = metaPane_HD.indexOfTab(TELETEXT);
			metaPane_HD.setEnabledAt(idx, is50Hz);
			if (metaPane_HD.getSelectedIndex() == idx && !is50Hz)
				metaPane_HD.setSelectedIndex(0);
		}
		// Formats 0 and 1 show "Incoming Teletext"; any higher value shows "Incoming OP-47".
		String title = videoFormat <= 1 ? "Incoming Teletext" : "Incoming OP-47";
		((MTGenericPanel.InsetBorderedPanel)presencePanel_SD).setBorderTitle(title);
		((MTGenericPanel.InsetBorderedPanel)presencePanel_HD).setBorderTitle(title);
			
		presencePanel_SD.repaint();
		presencePanel_HD.repaint();
	}
	
	@Override
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();

		if (pnlDspJA_1 != null) {
			pnlDspJA_1.setUseS_atCH5(true);
		}

		if (pnlDspJA_2 != null) {
			pnlDspJA_2.setUseS_atCH5(true);
		}
		
		updateTeletext();
		updateFingerprint();
		
		updateAFDFieldSelect();
	}
	
	/**
	 * Both field-extract groups follow one flag taken from serviceVersion; missing panels are
	 * skipped.
	 */
	private void updateAFDFieldSelect() {
		boolean b = isValidAFDExtractFeature();
		
		log.debug("Service version: " + serviceVersion);
		
		if (afdSDPanel != null) {
			afdSDPanel.setVisible(b);
		}
		
		if (afdHDPanel != null) {
			afdHDPanel.setVisible(b);
		}
	}

	/**
	 * Picks which of the two fingerprint feeds are enabled from model and, for model 2, from
	 * videoFormat. Unlisted models leave the feeds as they were. It requires fingerprint to exist,
	 * so setupFingerprintPanel must have run and removeConfigPanel must not have. Called from
	 * notifyAllDataArrived and processModel.
	 */
	private void updateFingerprint() {
		switch (model) {
		case 0:
			fingerprint.enableFeed(0, true);
			fingerprint.enableFeed(1, true);
			break;
		case 1:
		case 3:
			fingerprint.enableFeed(0, true);
			fingerprint.enableFeed(1, false);
			break;
		case 2:
			// Model 2 example: videoFormat 0 or 1 enables only feed 1; videoFormat 2 or more
			// enables only feed 0.
			if (videoFormat > 1) {
				fingerprint.enableFeed(0, true);
				fingerprint.enableFeed(1, false);
			}
			else {
				fingerprint.enableFeed(1, true);
				fingerprint.enableFeed(0, false);
			}
			break;
		case 4:
			fingerprint.enableFeed(1, true);
			fingerprint.enableFeed(0, false);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void addAFDPanel_SD() throws Exception {
		
		pnlAFD_SD = new JPanel();	
		MTGridLayout layout = new MTGridLayout(12,10);		
		pnlAFD_SD.setLayout(layout);
		pane_SD.addTab( "AFD", pnlAFD_SD);
		
		
		configPanel_SD = createGroupPane(pnlAFD_SD, "Config", 60, 110, 2, 0, 10, 10);

		JPanel outgoingPanel = createGroupPane(configPanel_SD, "Outgoing", 4, 16, 30 , 0, 30, 70);
		
		JLabel lbl = new JLabel(" Insertion Control");
		lbl.setFont(MTBeanConstants.fnt10);
		outgoingPanel.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 6));
		
		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		outgoingPanel.add(lbl, new MTGridLayoutConstraint(0, 12, 1, 4));
				
		// Rows 1 to 3 pair each insertion checkbox with an "Inserted" status label in column 12 of
		// the same row.
		MTCheckBox chk = (MTCheckBox) insertItem(outgoingPanel, "dAFDInsertion_SD", "dAFDInsertion_SD_INFO", 1, 0, 1, 4, 2);
		chk.setFramed(false);

		chk = (MTCheckBox) insertItem(outgoingPanel, "dVLIInsertion_SD", "dVLIInsertion_SD_INFO", 2, 0, 1, 4, 2);
		chk.setFramed(false);

		chk = (MTCheckBox) insertItem(outgoingPanel, "dWSSInsertion_SD", "dWSSInsertion_SD_INFO", 3, 0, 1, 4, 2);
		chk.setFramed(false);		

		MTComboBox cmb = (MTComboBox) insertItem(outgoingPanel, "dAFDInsertionLine_SD", "dAFDInsertionLine_SD_INFO", 1, 4, 1, 8, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		cmb.setUseInset(false);

		MTLabel detLbl = (MTLabel) insertItem(outgoingPanel, "dOutputAFDInserted_SD", "dOutputAFDInserted_SD_INFO", 1, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);		

		detLbl = (MTLabel) insertItem(outgoingPanel, "dOutputVLIInsertedSD", "dOutputVLIInsertedSD_INFO", 2, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);		

		detLbl = (MTLabel) insertItem(outgoingPanel, "dOutputWSSInsertedSD", "dOutputWSSInsertedSD_INFO", 3, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);		

		
		JPanel afdAlternate = createGroupPane(configPanel_SD, "Alternate ARC", 10, 20, 14, 70, 18, 40);
		lbl = new JLabel("16:9_2/16:9_8 to 4:3", SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt10);
		afdAlternate.add(lbl, new MTGridLayoutConstraint(0, 0, 3, 20));
		
		cmb = (MTComboBox) insertItem(afdAlternate, "aAfdAlternateARC", "aAfdAlternateARC_INFO",  3, 2, 7, 16, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
        cmb.setCellsForComponents(0, 1);				
		
		// lblWarningMessage2 is created only here, so showLineWarningMessage relies on this method
		// having run.
		JPanel warn = createGroupPane(configPanel_SD,"", 1, 20, 31, 70, 30, 38, false);
		lblWarningMessage2 = new JLabel();
		lblWarningMessage2.setHorizontalAlignment(SwingConstants.CENTER);
		warn.add( lblWarningMessage2, new MTGridLayoutConstraint( 0, 1, 1, 18));

		// The version check will be performed after PROP_ALL_DATA_ARRIVED, so always add the panel
		afdSDPanel = getFieldExtractGroupPanel(configPanel_SD);
				
		configPanel_SD.add(afdSDPanel, new MTGridLayoutConstraint(0, 70, 14, 40));		

	}

	@Override
	protected void addAFDPanel_HD() throws Exception {

		pnlAFD_HD = new JPanel();	
		MTGridLayout layout = new MTGridLayout(12,10);		
		pnlAFD_HD.setLayout(layout);
		pane_HD.addTab( "AFD", pnlAFD_HD);

		pnlAFD = createGroupPane(pnlAFD_HD, "Default settings", 1, 12, 0, 0, 2, 10);
	

		lblAFD = new JLabel(" Default");
		lblAFD.setFont(MTBeanConstants.fnt10);
		pnlAFD.add( lblAFD, new MTGridLayoutConstraint( 0, 0, 1, 2));

		txtAFDValue = new JTextField();
		txtAFDValue.setHorizontalAlignment(JTextField.LEADING);
		txtAFDValue.setFont(MTBeanConstants.fnt10);
		pnlAFD.add( txtAFDValue, new MTGridLayoutConstraint( 0, 2, 1, 3));

		btnAFDPreset = new JButton("Change...");
		btnAFDPreset.setMargin( new Insets( btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
		btnAFDPreset.setFont(MTBeanConstants.fnt10);
		pnlAFD.add( btnAFDPreset, new MTGridLayoutConstraint( 0, 5, 1, 2));

		// This panel itself handles the Change... button's action.
		btnAFDPreset.addActionListener(this);
		
		MTCheckBox chk = (MTCheckBox) insertItem(pnlAFD, "dAFDKeepLast", "dAFDKeepLast_INFO", 0, 7, 1, 4, 2);
		chk.setFramed(false);
		
		configPanel_HD = createGroupPane(pnlAFD_HD, "Config", 60, 110, 2, 0, 10, 10);
		// Created only here, yet used from both config panels; tabSelected depends on this method
		// having run.
		incomingPanel = createGroupPane(configPanel_HD, "Incoming", 4, 16, 0 , 0, 30, 60);
		JLabel lbl = new JLabel(" Priority");
		lbl.setFont(MTBeanConstants.fnt10);
		incomingPanel.add(lbl, new MTGridLayoutConstraint(0, 7, 1, 5));
		
		lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		incomingPanel.add(lbl, new MTGridLayoutConstraint(0, 12, 1, 4));	
		

		// Rows 1 to 3 each hold a presence indicator, a priority combo in column 7 and a
		// detected-value label in column 12, for AFD, VLI and WSS.
		MTOneImageStatus imItem = (MTOneImageStatus) insertItem(incomingPanel, "dAFDStatus", "dAFDStatus_INFO", 1, 0, 1, 7, 0);
		imItem.setShowImageFirst(true);
		
		imItem = (MTOneImageStatus) insertItem(incomingPanel, "vVLIPres", "vVLIPres_INFO", 2, 0, 1, 7, 0);
		imItem.setShowImageFirst(true);

		imItem = (MTOneImageStatus) insertItem(incomingPanel, "vWSSPres", "vWSSPres_INFO", 3, 0, 1, 7, 0);
		imItem.setShowImageFirst(true);

		
		MTComboBox cmb = (MTComboBox) insertItem(incomingPanel, "vAFDPriority", "vAFDPriority_INFO", 1, 7, 1, 5, 7);
		cmb.setFramed(false);
        cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(false);

		cmb = (MTComboBox) insertItem(incomingPanel, "vVLIPriority", "vVLIPriority_INFO", 2, 7, 1, 5, 7);
		cmb.setFramed(false);
        cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(false);		

		cmb = (MTComboBox) insertItem(incomingPanel, "vWSSPriority", "vWSSPriority_INFO", 3, 7, 1, 5, 7);
		cmb.setFramed(false);
        cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(false);		
				
		MTLabel detLbl = (MTLabel) insertItem(incomingPanel, "dInputAFDDetected", "dInputAFDDetected_INFO", 1, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);

		detLbl = (MTLabel) insertItem(incomingPanel, "vInputVLIDetected", "vInputVLIDetected_INFO", 2, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);

		detLbl = (MTLabel) insertItem(incomingPanel, "vInputWSSDetected", "vInputWSSDetected_INFO", 3, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);
		

		JPanel outgoingPanel = createGroupPane(configPanel_HD, "Outgoing", 4, 16, 30 , 0, 30, 70);
		
		lbl = new JLabel(" Insertion Control");
		lbl.setFont(MTBeanConstants.fnt10);
		outgoingPanel.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 6));
		
		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		outgoingPanel.add(lbl, new MTGridLayoutConstraint(0, 12, 1, 4));
		
		chk = (MTCheckBox) insertItem(outgoingPanel, "dAFDInsertion_HD", "dAFDInsertion_HD_INFO", 1, 0, 1, 4, 2);
		chk.setFramed(false);


		cmb = (MTComboBox) insertItem(outgoingPanel, "dAFDInsertionLine_HD", "dAFDInsertionLine_HD_INFO", 1, 4, 1, 8, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		cmb.setUseInset(false);		

		detLbl = (MTLabel) insertItem(outgoingPanel, "dOutputAFDInserted_HD", "dOutputAFDInserted_HD_INFO", 1, 12, 1, 4, 10);
		detLbl.setCellsForComponents(0, 1);
		detLbl.setHPosition(0);
		
		// The version check will be performed after PROP_ALL_DATA_ARRIVED, so always add the panel
		afdHDPanel = getFieldExtractGroupPanel(configPanel_HD);
		
		configPanel_HD.add(afdHDPanel, new MTGridLayoutConstraint(0, 70, 14, 40));		
				
	}
	
	/**
	 * Builds a titled group holding one combo bound to "dAFDFieldExtract". The SD and HD calls
	 * each create their own combo, so two widgets show the same parameter.
	 */
	private JPanel getFieldExtractGroupPanel(JPanel parent) {
		JPanel group = MTGenericPanel.createGroupPane("Field Extract AFD & VLI", 10, 10);
		MTComboBox combo = new MTComboBox();
		combo.setCellsForComponents(0, 1);
		combo.setFramed(false);
		combo.setUseInset(false);
		
		group.add(combo, new MTGridLayoutConstraint( 1, 1, 8, 8));
		
		bindItem(combo, "dAFDFieldExtract");
		
		return group;
	}
	
	/**
	 * True only for serviceVersion from 320 up to 899. For example, 320 shows the field-extract
	 * groups, and 319 or 900 hides them.
	 */
	protected boolean isValidAFDExtractFeature() {
		return (serviceVersion >= 320 && serviceVersion < 900);
	}

	@Override
	protected void tabSelected(MultiMenuCollapsablePanel2.AccessButton t) {
		super.tabSelected(t);

		if (t == abVideo) {
			if (t.pane.getSelectedIndex() == 0) {
				configPanel_SD.remove(incomingPanel);
				configPanel_HD.add(incomingPanel, new MTGridLayoutConstraint(0, 0, 30, 70));
				configPanel_HD.validate();	
				configPanel_HD.invalidate();
				incomingPanel.validate();
				incomingPanel.invalidate();

			} else if (t.pane.getSelectedIndex() == 1) {
				configPanel_HD.remove(incomingPanel);
				configPanel_SD.add(incomingPanel, new MTGridLayoutConstraint(0, 0, 30, 70));
				
				configPanel_SD.validate();	
				configPanel_SD.validate();
				incomingPanel.validate();
				incomingPanel.invalidate();
			}
		}
	}
	

	
	@Override
	protected String getOutputARParamID_SD() throws Exception {	
		return "vAspectRatioOutMode";
	}

	@Override
	protected String getOutputARParamIDInfo_SD() throws Exception {
		return "vAspectRatioOutMode_INFO";
	}
	
    /**
     * The fingerprint tab's first panel gets a 1×1 grid, so the fingerprint view fills it. In solo
     * mode the tab button is disabled, but the panel is still built, so updateFingerprint can
     * still use it.
     */
    private void setupFingerprintPanel() {	  
    	fingerprint = new FingerprintPanel( FINGERPRINT_PANEL_VERSION, 2 , this, false);
		fingerprintTab = insertButton( LINE_FINGERPRINT, FINGERPRINT_LABEL, null);
		JPanel pnl = fingerprintTab.panels[0];		
		pnl.setLayout(new MTGridLayout(1,1));	
		
		pnl.add( (MTGenericPanel) fingerprint.getPanel()  , new MTGridLayoutConstraint( 0, 0, 1, 1));
		
		if (isSolo) {
			fingerprintTab.setEnabled(false);
		}
    }
	
	/**
	 * Forwards a fingerprint message as a parameter write. Returns true if setParameter completed;
	 * any exception is logged and reported as false.
	 */
	public boolean sendMessageToService(String key, String messageType, Object value) {
		try {
			setParameter(key, messageType,  value);
			log.debug("[sendMessageToService] - key: " + key + " value: " + value);
			return true;
		} catch (Exception exc) {
			log.error("[sendMessageToService] Problem sending message", exc);
		}
		return false;
	}

	public Image getThumbnail(int input) {
		try {
			// Inputs are 0-based, but the keys are 1-based: input 0 reads GET_THUMBNAIL1.
			byte[] thumb = (byte[]) proxy.getParameter("GET_THUMBNAIL" + (input + 1));
			if (thumb == null)
				return null;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(thumb);
			// ImageIO.read returns null when no reader recognises the bytes, so callers get null
			// for no thumbnail, unreadable data, or a logged remote or IO error.
			BufferedImage srcImage = ImageIO.read(inputStream);

			return srcImage;
		} catch (RemoteException exc) {
			log.error("[getThumbnail]" + exc.getMessage(), exc);
		} catch (IOException exc) {
			log.error("[getThumbnail]" + exc.getMessage(), exc);
		}
		return null;
		
	}

	/**
	 * Ignores input and gives the same size for every feed.
	 */
	public int getThumbnailSizeID(int input) {
		return thumbSize;
	}

	/**
	 * Reports no video format for any feed; callers receive null.
	 */
	public VideoFormat getVideoFormat(int feed) {
		return null;
	}

	/**
	 * Adds to the same inherited components list that setupProxyProcessors fills.
	 */
	public void registerComponent(ProxyProcessor component) {
		components.add(component);		
	}


	/**
	 * Indexed by the warning code given to showLineWarningMessage. Entry 0 is empty to match the
	 * clearing case. Codes 1 to 6 say one insertion will overwrite incoming data; codes 7 to 20
	 * report line conflicts.
	 */
	private static final String[] LINE_WARNING_MESSAGE_PHASE3 = new String[] {"",
		// Metadata: AFD / VLI / Teletext / Timecode
		"<HTML>Dolby metadata/AFD will overwrite incoming TC/Teletext on insertion line. Refer to manual.</HTML>",   //1
		"<HTML>Dolby metadata will overwrite incoming TC/Teletext on insertion line. Refer to manual.</HTML>", //2
		"<HTML>AFD insertion will overwrite incoming TC/Teletext on insertion line.  Refer to manual.</HTML>",	//3
		"<HTML>Dolby metadata/AFD will overwrite incoming TC on insertion line. Refer to manual.</HTML>", //4
		"<HTML>Dolby metadata will overwrite incoming TC on insertion line. Refer to manual.</HTML>", //5
		"<HTML>AFD insertion will overwrite incoming TC on insertion line.  Refer to manual.</HTML>", //6
		// Metadata vs other metadata
		"<HTML>Dolby metadata/ Teletext/ VLI/ Timecode line insertion conflict.  Refer to manual.</HTML>",   //7
		"<HTML>Dolby metadata/ Teletext/ VLI line insertion conflict.  Refer to manual.</HTML>",   //8
		"<HTML>Dolby metadata/ Teletext/ Timecode line insertion conflict.  Refer to manual.</HTML>",   //9
		"<HTML>Dolby metadata/ VLI/ Timecode line insertion conflict.  Refer to manual.</HTML>",   //10
		"<HTML>Dolby metadata/ Timecode line insertion conflict.  Refer to manual.</HTML>",   //11
		"<HTML>Dolby metadata/ VLI line insertion conflict.  Refer to manual.</HTML>",   //12
		"<HTML>Dolby metadata/ Teletext line insertion conflict.  Refer to manual.</HTML>",   //13
		// Metadata inter-conflict: Teletext/ AFD/ Timecode 
		"<HTML>Teletext/ AFD/ Timecode line insertion conflict.  Refer to manual.</HTML>",	//14
		"<HTML>Teletext/ AFD line insertion conflict.  Refer to manual.</HTML>",	//15
		"<HTML>Teletext/ Timecode line insertion conflict.  Refer to manual.</HTML>",	//16
		// Metadata inter-conflict: AFD/ VLI/ Timecode
		"<HTML>AFD/VLI/Timecode line insertion conflict.  Refer to manual.</HTML>",	//17
		"<HTML>AFD/VLI line insertion conflict.  Refer to manual.</HTML>",	//18
		"<HTML>AFD/Timecode line insertion conflict.  Refer to manual.</HTML>",	//19
		"<HTML>Timecode 2 will overwrite Timecode 1 insertion.  Refer to manual.</HTML>"//20
	};

	/**
	 * Warning codes handed to mdPanelCommon as its exclusion list with each non-zero message. Code
	 * 0 never reaches that call.
	 */
	private static final int[] excludedMetaLineWarningMessages = new int[] {
			0,
			3,
			6,
			14,
			15,16,
			17,
			18,19		
	};

	@Override
	protected void showLineWarningMessage(int x) {
		if( x == 0 ) {
			lblWarningMessage1.setText(null);
			lblWarningMessage2.setText(null);
			
			updateMetadataPath1_2(null,null, x);
		}
		else {

			String msg = LINE_WARNING_MESSAGE_PHASE3[x];
			Color c;
			// Conflict codes 7 to 20 use the look-and-feel mismatch colour, or red if it is
			// absent. Codes 1 to 6 use the device colour, or blue. For example, x=3 shows the AFD
			// overwrite notice in the device colour, and x=15 shows the Teletext/AFD conflict in
			// the mismatch colour.
			if( x > 6 && x < 21 ) {
				c = UIManager.getColor("browser.deviceMismatchColor");
				if (c == null) {
					c = Color.RED;
				}
			}
			else {
				c = UIManager.getColor("browser.deviceColor");
				if (c == null) {
					c = Color.BLUE;
				}
			}

			lblWarningMessage1.setForeground( c );
			lblWarningMessage2.setForeground( c );
			lblWarningMessage1.setText(msg);
			lblWarningMessage2.setText(msg);
			
			mdPanelCommon.updateMetadataPath1_2(msg, c, x, excludedMetaLineWarningMessages);
		}
	
	}
	
	@Override
	protected void processModel() {
		super.processModel();
		updateFingerprint();
	}
	@Override
	protected void setupAdvTab_SD() throws Exception {

		super.setupAdvTab_SD();
		
		JPanel pnl = createGroupPane( pnlAdvanced_SD, "HD to SD Output Resolution", 5, 10, 5, 1, 2, 1);
		MTComboBox cmb = (MTComboBox) insertItem_2( pnl, "vHSizeConversionOutSD", "vHSizeConversionOutSD_INFO", 1, 0, 3, 10, 7);
		cmb.setFramed(false);
        cmb.setCellsForComponents(3, 3);		
	
		pnlAdvanced_SD.validate();
		pnlAdvanced_SD.invalidate();
	}

	@Override
	protected void setupOpticFiberModulePane(JComponent parent) {
		// do nothing
	}

    /**
     * Builds the SFP info tab with vendor and module status rows and an optical-power row. The
     * power row has two channel columns, labelled A and B until updateFiberRxTxNames renames or
     * hides them.
     */
    private void createFiberModuleTab(JTabbedPane parent)
    {
        pnlFiberInfo = createTab(parent, "SFP Info", 14, 10);
        JPanel pnlFibGrp = createGroupPane(pnlFiberInfo, "SFP Info", 5, 40, 1, 1, 5, 8);

        // Vendor
        MTLabelStatus vendorLbl = (MTLabelStatus)insertItem(pnlFibGrp, "dFiberModuleVendorName", "dFiberModuleVendorName_INFO", 1, 1, 1, 38, 16);
        vendorLbl.setCellsForComponents(10, 30);
        
        // Module
        MTLabelStatus moduleLbl = (MTLabelStatus)insertItem(pnlFibGrp, "dOpticFiberModule", "dOpticFiberModule_INFO", 2, 1, 1, 38, 16);
        moduleLbl.setCellsForComponents(10, 30);
        
        
        // Optical Power
        JLabel label = new JLabel("Optical Power (dBm):");
        label.setFont(MTBeanConstants.fnt10);
        label.setHorizontalAlignment(SwingConstants.LEADING);
        pnlFibGrp.add(label, new MTGridLayoutConstraint(4, 1, 1, 20));
        
        
        opticalPowerName1 = new JLabel("A");
        opticalPowerName1.setFont(MTBeanConstants.fnt10);
        opticalPowerName1.setHorizontalAlignment(SwingConstants.CENTER);
        pnlFibGrp.add(opticalPowerName1, new MTGridLayoutConstraint(3, 21, 1, 9));
        opticalPowerLbl1  = (MTLabelStatus)insertItem(pnlFibGrp, "dFiberStatusCh1Power", "dFiberStatusCh1Power_INFO", 4, 21, 1, 9, 16);
        opticalPowerLbl1.setCellsForComponents(0, 1);
        
        opticalPowerName2 = new JLabel("B");
        opticalPowerName2.setFont(MTBeanConstants.fnt10);
        opticalPowerName2.setHorizontalAlignment(SwingConstants.CENTER);
        pnlFibGrp.add(opticalPowerName2, new MTGridLayoutConstraint(3, 30, 1, 9));
        opticalPowerLbl2  = (MTLabelStatus)insertItem(pnlFibGrp, "dFiberStatusCh2Power", "dFiberStatusCh2Power_INFO", 4, 30, 1, 9, 16);
        opticalPowerLbl2.setCellsForComponents(0, 1);
        
    }
    
    @Override
	protected void updateFiberPanels(int rearType) {
		boolean fib = rearType == 1 || rearType == 3 || rearType == 5 || rearType ==7 || rearType == 8 || rearType == 9;
        if (pnlFibOut != null)
        {
            pnlFibOut.setVisible(fib);
        }
        if(pnlFiberInfo != null) {
        	if (!fib) {
        		paneInput.remove(pnlFiberInfo);
        		paneInput.validate();
        		paneInput.invalidate();
        	}
        	else {
        		// Re-adds the tab only if it is missing, so repeated calls with a fiber rear type
        		// never add it twice.
        		if (paneInput.indexOfComponent(pnlFiberInfo) == -1) {
	        		paneInput.add(pnlFiberInfo);
	        		paneInput.validate();
	        		paneInput.invalidate();
        		}
        	}
        }
	}
	
    @Override
    protected void setupInputPanel() throws Exception{
        super.setupInputPanel();
        createFiberModuleTab(paneInput);
    }
    
	@Override
	protected int[] getLinePosInInfoTab(){
		return new int[]{1,2,3,5,6,4};
		}

	
	@Override
	protected void setupInfoTab() {
		super.setupInfoTab();

		int linePos[] = getLinePosInInfoTab();

        JLabel lbl = new JLabel("Fiber Module Vendor");
        lbl.setHorizontalAlignment(SwingConstants.LEADING);
        pnlInfoTab.add( lbl, new MTGridLayoutConstraint(linePos[5], 0, 1, 11));
        lblFiberVendor = new JTextField();
        lblFiberVendor.setFont(MTBeanConstants.fnt10);        
        lblFiberVendor.setEditable(false);
        pnlInfoTab.add( lblFiberVendor,  new MTGridLayoutConstraint(linePos[5], 14, 1, 22));    			
	}
	
	@Override
	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		
		MyProxyProcessorImpl proxyImpl = new MyProxyProcessorImpl();
		GenericProxyProcessor pp = new GenericProxyProcessor("dFiberModuleVendorName", proxyImpl);
		super.components.add(pp);	
		
	    pp = new GenericProxyProcessor("dFiberModuleRxTxNames", proxyImpl);
	    super.components.add(pp);
	}
	
	/**
	 * Sends vendor updates to the info-tab field once it exists, and channel-name updates to
	 * updateFiberRxTxNames. Any other key is ignored.
	 */
	class MyProxyProcessorImpl implements ProxyProcessorListener{

		public void newVal(String key, Object val) {
			if (key.equals("dFiberModuleVendorName")) {
				if (lblFiberVendor != null)
					lblFiberVendor.setText(val.toString());					
			}
			else if (key.equals("dFiberModuleRxTxNames")){
				updateFiberRxTxNames(val);
			}
			
		}

		public void newInfo(String key, Object val) {
			// do nothing now		
		}
		
	}
	
	/**
	 * Acts only on a two-element String[]; any other value leaves the labels unchanged. Each null
	 * entry hides that channel's name and power readout, and a non-null entry shows both and sets
	 * the name. For example, {"X", null} renames column A to X and hides column B.
	 */
	private void updateFiberRxTxNames(Object val){
		
		if (val instanceof String[]) {
			String names[] = (String[]) val;
			if (names.length == 2) {
				if (names[0] == null) {
					opticalPowerName1.setVisible(false);
					opticalPowerLbl1.setVisible(false);
				}
				else {
					opticalPowerName1.setVisible(true);
					opticalPowerLbl1.setVisible(true);
					opticalPowerName1.setText(names[0]);
				}
				
				if (names[1] == null) {
					opticalPowerName2.setVisible(false);
					opticalPowerLbl2.setVisible(false);
				}
				else {
					opticalPowerName2.setVisible(true);
					opticalPowerLbl2.setVisible(true);
					opticalPowerName2.setText(names[1]);
				}				
			}
				
		}
	}

	/**
	 * Version string reported for this panel.
	 */
	public String getPanelVersion() {		
		return "3.00";
	}

	
	@Override
	protected String getBasicServiceType() {
		return "UDC3901_180_3";
	}


}
