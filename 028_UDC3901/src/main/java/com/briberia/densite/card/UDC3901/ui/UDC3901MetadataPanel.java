/*
 * Builds and drives a Swing panel for one metadata path: a painted source-routing diagram, a
 * read-only probe view, an editable generator view, and preset and profile controls. The
 * constructor registers proxy processors for each per-path key with one Status_Choice_Adapter2.
 * Its newVal stores program configs, rates, preset indices and per-program byte arrays, then calls
 * the matching refresh method to redraw labels, combos or the diagram. Generator edits flow back
 * through SelectionListenerImpl, which patches the selected program's cached byte array and sends
 * the whole array through the owner's proxy. Buttons go through actionPerformed, and cleanUp must
 * run last because it drops the owner.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

/**
 * Serves as the action listener for all five preset and profile buttons, and as the parent the
 * preset-name dialog calls back into through setPresetName and panelClosed.
 */
public class UDC3901MetadataPanel extends JPanel implements ActionListener,
		PresetNameDialog.PresetNameDialogParent {

	private static final Logger log = Logger
			.getLogger(UDC3901MetadataPanel.class);

	/**
	 * Text shown wherever a value is absent, out of range or disabled; setCompText falls back to
	 * it for any index outside its table.
	 */
	private static final String NA_STR = "N/A";

	/**
	 * Made visible by processWarningMessage only when the chosen backup choice reports itself
	 * inactive.
	 */
	private static final String TXT_SEL_WARNING="Note: Selections in red are not valid according to the detected audio modules";
	/**
	 * Index of the generator tab inside metaDataPane, matching the order setupConfig creates tabs:
	 * Delay, probe, generator, Presets; refreshCurrentPresetGenStatus retitles this tab.
	 */
	private static final int GEN_TAB_IDX = 2;
	private static final int INPUT_TAB_IDX = 1;

	private MTGenericPanelInterface owner;
	/**
	 * Selects this panel's entry in every per-path key array of DolbyMetadataConstants, and in
	 * dual mode gives the 1-based number in labels (path 0 shows as "Generator 1").
	 */
	private int path;

	// fields
	private JTabbedPane metaDataPane;
	/**
	 * Routing diagram whose paint reads mdConfig_Generator_Value, genDisable and backupMetadata,
	 * so the adapter repaints it whenever one of them changes.
	 */
	private MetaDataSwitchPanel pnlMetaDataUI;
	/**
	 * A value of 1 makes the diagram draw the generator route as active, taking priority over the
	 * backup state.
	 */
	private int mdConfig_Generator_Value;

	private JLabel lblMD_Input_ProgConfig;
	private JLabel lblMD_Input_FrameRate;
	/**
	 * Eight exclusive program buttons for the probe view; only the first
	 * DE_ACTIVE_PROGRAMS[config] of them are enabled at a time.
	 */
	private JToggleButton[] btnMD_Input_Programs;

	private JLabel lblMD_Input_DataRate;
	private JLabel lblMD_Input_CodingMode;
	private JLabel lblMD_Input_DialogLevel;
	private JLabel lblMD_Input_HPFON;
	private JLabel lblMD_Input_BWLPFON;
	private JLabel lblMD_Input_LFELPFON;
	private JLabel lblMD_Input_SUR90ON;
	private JLabel lblMD_Input_SURATTON;
	private JLabel lblMD_Input_DYNRNG1;
	private JLabel lblMD_Input_COMPR1;
	private JLabel lblMD_Input_RFPREMHON;
	private JLabel lblMD_Input_BSMOD;
	private JLabel lblMD_Input_CMIXLEV;
	private JLabel lblMD_Input_SURMIXLEV;
	private JLabel lblMD_Input_DSURMOD;
	private JLabel lblMD_Input_COPYRIGHTB;
	private JLabel lblMD_Input_ORIGBS;
	private JLabel lblMD_Input_AUDPRODIE;
	private JLabel lblMD_Input_MIXLEVEL;
	private JLabel lblMD_Input_ROOMTYP;
	private JLabel lblMD_Input_DMIXMOD;
	private JLabel lblMD_Input_LTRTCMIXLV;
	private JLabel lblMD_Input_LTRTSURMIXLEV;
	private JLabel lblMD_Input_LOROCMIXLEV;
	private JLabel lblMD_Input_LOROSURMIXLEV;
	private JLabel lblMD_Input_DSUREXMOD;
	private JLabel lblMD_Input_ADCONVTYPE;
	/**
	 * One listener shared by the probe and generator button arrays; it tells them apart by
	 * searching each array for the event source.
	 */
	private ProgrameSelectedItemListener btnItemListImpl;
	/**
	 * Zero draws the first input route as active in the diagram; any other value draws the second.
	 */
	private int backupMetadata;
	/**
	 * Index 0 to 7 of the probe program whose bytes are displayed, set by the button listener.
	 */
	private int md_Input_SelectedProgram;
	private int md_Input_ProgConfig;
	private int md_Input_FrameRate;
	/**
	 * One slot per program for the probe's raw metadata bytes; a slot stays null until its status
	 * key first reports, and refresh then skips displaying it.
	 */
	private byte[][] metadataSeg3;
	private JButton btnLoadMDPreset;
	private JButton btnSaveMDPreset;
	private JButton btnSaveInMDPreset;
	private JButton btnProfilesMeta;
	private ProfileTransferPanel profiler_meta;
	private JLabel lblCurrentPreset;
	/**
	 * Zero means custom, 11 and 12 mean the two factory presets, and other values are 1-based
	 * positions in presetLabels.
	 */
	private int currentPresetIndex;
	/**
	 * Kept so that when the generator is custom or factory, saveMetadataPreset and
	 * getSelectedSavePreset can fall back to the last user preset.
	 */
	private int oldPresetIndex;
	private String[] presetLabels;
	/**
	 * A value of 1 makes the diagram show the generator route, the same as
	 * mdConfig_Generator_Value being 1.
	 */
	private int genDisable;
	private JButton btnPresetEdit;
	private PresetNameDialog presetDialog;
	/**
	 * A value of 10 blanks the whole probe view to N/A and disables its program buttons; any other
	 * value shows live data.
	 */
	private int enableProbing;
	private int backupSelected;
	/**
	 * Choice descriptions for the backup combo; until it arrives via newInfo, no warning is ever
	 * shown.
	 */
	private MTChoiceInfo backupSelected_Info;

	private JTextField msgWarningTxt;
	/**
	 * The Save button stays enabled only while this value is below 10.
	 */
	private int loadPreset;
	/**
	 * Together with useDefault decides preset numbering: when useDefault is false and the version
	 * is below 230 or at least 900 (but not 957), factory entries sit at 10 and 11 and ten labels
	 * are edited; otherwise at 5 and 6 with five labels.
	 */
	private int version;


	// single/dual
	private boolean useDefault;
	/**
	 * Single-path mode drops numbers from titles and hides the second embed and decoder presence
	 * rows.
	 */
	private boolean singlePath;
	private String pathStr;
	private String genStr;
	private String probeStr;
	private String presetStr;



	// profiling panel
	private String profileCardName;
	/**
	 * Profile ids and their display names, used only by showProfileMeta2; they are expected in the
	 * same order.
	 */
	private Integer[] profiles;
	private String[] profileNames;

	// generator
	private JLabel lblMD_CURR_SEG1_RATE;
	/**
	 * Eight exclusive program buttons for the generator view, managed the same way as the probe
	 * buttons.
	 */
	private JToggleButton[] btnMD_Gen_Programs;
	private ComboBox2 cmbMD_Gen_CodingMode;
	private ComboBox2 cmbMD_Gen_DialogLevel;
	private ComboBox2 cmbMD_Gen_XBSI1E;
	private ComboBox2 cmbMD_Gen_XBSI2E;
	private ComboBox2 cmbMD_Gen_HPFON;
	private ComboBox2 cmbMD_Gen_BWLPFON;
	private ComboBox2 cmbMD_Gen_LFELPFON;
	private ComboBox2 cmbMD_Gen_SUR90ON;
	private ComboBox2 cmbMD_Gen_SURATTON;
	private ComboBox2 cmbMD_Gen_DYNRNG1;
	private ComboBox2 cmbMD_Gen_COMPR1;
	private ComboBox2 cmbMD_Gen_RFPREMHON;
	private ComboBox2 cmbMD_Gen_BSMOD;
	private ComboBox2 cmbMD_Gen_CMIXLEV;
	private ComboBox2 cmbMD_Gen_SURMIXLEV;
	private ComboBox2 cmbMD_Gen_DSURMOD;
	private ComboBox2 cmbMD_Gen_COPYRIGHTB;
	private ComboBox2 cmbMD_Gen_ORIGBS;
	private ComboBox2 cmbMD_Gen_AUDPRODIE;
	private ComboBox2 cmbMD_Gen_MIXLEVEL;
	private ComboBox2 cmbMD_Gen_ROOMTYP;
	private ComboBox2 cmbMD_Gen_DMIXMOD;
	private ComboBox2 cmbMD_Gen_LTRTCMIXLV;
	private ComboBox2 cmbMD_Gen_LTRTSURMIXLEV;
	private ComboBox2 cmbMD_Gen_LOROCMIXLEV;
	private ComboBox2 cmbMD_Gen_LOROSURMIXLEV;
	private ComboBox2 cmbMD_Gen_DSUREXMOD;
	private ComboBox2 cmbMD_Gen_ADCONVTYPE;
	/**
	 * Eight-entry private copy of the bitstream mode names; entry 7 is swapped per program in
	 * displayGenSeg3 so the shared constant array is never modified.
	 */
	private String[] BIT_STREAM_MODE_VALS_TMP;
	/**
	 * Cached generator bytes per program; SelectionListenerImpl and setMDGenVal edit these arrays
	 * in place before sending them, so a later status update replaces the edited copy.
	 */
	private byte[][] metadataGenSeg3;
	private int md_Gen_SelectedProgram;
	private int md_Gen_ProgConfig;
	/**
	 * One listener for all generator combos; it routes by source identity to the byte offset each
	 * combo controls.
	 */
	private SelectionListenerImpl selListener;

	/**
	 * Constructor
	 */

	public UDC3901MetadataPanel(MTGenericPanelInterface ownerPanel, int path, boolean useDefault, boolean singlePath) {
		// Any failure during construction is logged and swallowed, so callers always receive an
		// instance, possibly only partly built.
		try {

			this.useDefault = useDefault;
			this.singlePath = singlePath;
			// Title strings are fixed here and reused by setupSource and setupConfig, so they must
			// be set before those calls.
			if(singlePath) {
				pathStr = "Path";
				genStr = "Generator";
				probeStr = "Probe";
				presetStr = "Current Generator Preset: ";
			} else {
				pathStr = "Path " + (path +1);
				genStr = "Generator " + (path +1);
				probeStr = "Probe " + (path +1);
				presetStr = "Current Generator "+ (path +1) +" Preset: ";
			}

			loadPreset = 0;
			// Both eight-slot arrays exist before any processor is registered, because adapter
			// callbacks write into them by program index.
			metadataSeg3 = new byte[8][];
			metadataGenSeg3 = new byte[8][];
			selListener = new SelectionListenerImpl();
			btnItemListImpl = new ProgrameSelectedItemListener();
			this.owner = ownerPanel;
			// owner and path are assigned before setupProxyProcessor since every key there is
			// looked up by path and added to the owner's list.
			this.path = path;
			setupProxyProcessor();
			// The top area takes the first three of ten rows and the tabbed pane from setupConfig
			// takes the remaining seven.
			setLayout(new MTGridLayout(10, 1));
			JPanel pnlTop = new JPanel();
			add(pnlTop, new MTGridLayoutConstraint(0, 0, 3, 1));
			pnlTop.setLayout(new MTGridLayout(5, 20));

			setupInputStatus(pnlTop);
			setupSource(pnlTop);
			msgWarningTxt = new JTextField(TXT_SEL_WARNING);
			msgWarningTxt.setFont(MTBeanConstants.fnt10);
			msgWarningTxt.setForeground(MTBeanConstants.ALARM_RED);
			msgWarningTxt.setEditable(false);
			// The warning field starts visible; processWarningMessage hides it once backup info
			// and a valid selection have arrived.
			pnlTop.add(msgWarningTxt, new MTGridLayoutConstraint(4, 0, 1, 20));

			setupConfig();

		} catch (Exception ex) {
			log.error("DUP701Panel.cinit", ex);
		}
	}

	/**
	 * Defaults to dual-path titles and the fixed profile list.
	 */
	public UDC3901MetadataPanel(MTGenericPanelInterface ownerPanel, int path) {
		this(ownerPanel, path, false, false);
	}

	/**
	 * Only showProfileMeta2 reads these, which runs when useDefault is true, so this must be
	 * called before the profiles button is used in that mode.
	 */
	public void setProfileParameters(String name, Integer[] profiles, String[] profileNames) {
		this.profileCardName = name;
		this.profiles = profiles;
		this.profileNames = profileNames;
	}
	
	/**
	 * Read at click time by the preset editor, name lookup and save-in naming, so changing it
	 * takes effect on the next action.
	 */
	public void setVersion(int v) {
		this.version = v;		
	}
	
	/**
	 * Set up all proxy processors for this panel
	 */
	private void setupProxyProcessor() {

		// One adapter instance serves every key below; its newVal dispatches by comparing the
		// incoming key with the per-path constants.
		Status_Choice_Adapter2 adapter2 = new Status_Choice_Adapter2();
		GenericProxyProcessor pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_CONFIG_GENERATORS[path],
				adapter2);
		owner.getComponentsList().add(pp);
		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS[path],
				adapter2);
		owner.getComponentsList().add(pp);
		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES[path],
				adapter2);
		owner.getComponentsList().add(pp);
		// Eight probe status keys, one per program; the adapter matches an incoming key to its
		// position here to pick the metadataSeg3 slot.
		for (int i = 0; i < 8; i++) {
			pp = new GenericProxyProcessor(
					DolbyMetadataConstants.METADATA_INPUT_SEG1_STATUS[path][i],
					adapter2);
			owner.getComponentsList().add(pp);
		}
		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_STATUS_BACKUPS[path], adapter2);
		owner.getComponentsList().add(pp);
		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF[path],
				adapter2);
		owner.getComponentsList().add(pp);

		// Eight generator status keys, one per program, matched the same way to fill
		// metadataGenSeg3.
		for (int i = 0; i < 8; i++) {
			pp = new GenericProxyProcessor(
					DolbyMetadataConstants.METADATA_CURR_SEG1_STATUS[path][i],
					adapter2);
			owner.getComponentsList().add(pp);
		}

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_CURR_SEG1_RATE[path], adapter2);
		owner.getComponentsList().add(pp);

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.CURRENT_METADATA_PRESETS[path], adapter2);
		owner.getComponentsList().add(pp);

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.GENERATOR_PCM_DECODER_STATE[path],
				adapter2);
		owner.getComponentsList().add(pp);

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_INPUT_SOURCE[path], adapter2);
		owner.getComponentsList().add(pp);
		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path],
				adapter2);
		owner.getComponentsList().add(pp);

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.METADATA_CONFIG_BACKUP[path], adapter2);
		owner.getComponentsList().add(pp);

		pp = new GenericProxyProcessor(
				DolbyMetadataConstants.CURRENT_METADATA_PRESETS_OLD[path],
				adapter2);
		owner.getComponentsList().add(pp);

	}

	/**
	 * Set up the panel for audio input status
	 * 
	 * @param panel
	 */
	private void setupInputStatus(JPanel panel) {
		JPanel pnlStatus = MTGenericPanel.createGroupPane(panel,
				"Input Presence", 5, 1, 0, 0, 4, 6);
		// The row counter advances only for rows actually added, so dual mode fills five rows and
		// single mode three without gaps.
		int line = 0;

		owner.insertItem(pnlStatus, "dMDStatusEmbed1", "dMDStatusEmbed1_INFO",
				line++, 0, 1, 1, 0);
		if (!singlePath)
			owner.insertItem(pnlStatus, "dMDStatusEmbed2",
					"dMDStatusEmbed2_INFO", line++, 0, 1, 1, 0);
		owner.insertItem(pnlStatus, "dMDStatusRS422", "dMDStatusRS422_INFO",
				line++, 0, 1, 1, 0);
		owner.insertItem(pnlStatus, "dMDStatusDecoder",
				"dMDStatusDecoder_INFO", line++, 0, 1, 1, 0);
		if (!singlePath)
			owner.insertItem(pnlStatus, "dMDStatusDecoder2",
					"dMDStatusDecoder2_INFO", line++, 0, 1, 1, 0);

	}

	/**
	 * Set up the panel for metadata source selection
	 * 
	 * @param panel
	 */
	private void setupSource(JPanel panel) {

		// The switch panel holds the source combos, and MetaDataSwitchPanel paints the routing
		// lines over them.
		JPanel pnlSwitch = MTGenericPanel.createGroupPane(panel, "Source", 1,
				1, 0, 6, 4, 14);

		pnlMetaDataUI = new MetaDataSwitchPanel();
		pnlSwitch.add(pnlMetaDataUI, new MTGridLayoutConstraint(0, 0, 1, 1));
		// A grid of 9 rows by 24 columns matches the divisions paint uses to scale its lines, so
		// drawn routes line up with the combos.
		pnlMetaDataUI.setLayout(new MTGridLayout(9, 24));

		pnlMetaDataUI
				.add(createSmallLabel("Primary", JLabel.CENTER),
						new MTGridLayoutConstraint(0, 0, 1, 10));

		MTComboBox cmb = (MTComboBox) owner.insertItem(pnlMetaDataUI,
				DolbyMetadataConstants.METADATA_CONFIG_INPUTS[path],
				DolbyMetadataConstants.METADATA_CONFIG_INPUTS_I[path], 1, 0, 3,
				10, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(true, false);
		// The enable/disable mode is set only on the primary and backup combos, not on the
		// generator or hold combos.
		cmb.setEnableDisableMode();
		pnlMetaDataUI.add(createSmallLabel("Backup", JLabel.CENTER),
				new MTGridLayoutConstraint(5, 0, 1, 10));
		cmb = (MTComboBox) owner.insertItem(pnlMetaDataUI,
				DolbyMetadataConstants.METADATA_CONFIG_BACKUP[path],
				DolbyMetadataConstants.METADATA_CONFIG_BACKUP_I[path], 6, 0, 3,
				10, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(true, false);
		cmb.setEnableDisableMode();
		pnlMetaDataUI.add(createSmallLabel("Generator", JLabel.CENTER),
				new MTGridLayoutConstraint(5, 12, 1, 5));
		cmb = (MTComboBox) owner.insertItem(pnlMetaDataUI,
				DolbyMetadataConstants.METADATA_CONFIG_GENERATORS[path],
				DolbyMetadataConstants.METADATA_CONFIG_GENERATORS_I[path], 6,
				12, 3, 5, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(true, false);

		pnlMetaDataUI.add(createSmallLabel("Hold", JLabel.CENTER),
				new MTGridLayoutConstraint(2, 19, 1, 5));
		cmb = (MTComboBox) owner.insertItem(pnlMetaDataUI,
				DolbyMetadataConstants.METADATA_CONFIG_HOLDS[path],
				DolbyMetadataConstants.METADATA_CONFIG_HOLDS_I[path], 3, 19, 3,
				5, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(true, false);

		// The probe caption is a read-only text field rather than a combo; drawProbing draws its
		// vertical link below it.
		JTextField txt = new JTextField(probeStr);
		txt.setHorizontalAlignment(JTextField.CENTER);
		txt.setFont(MTBeanConstants.fnt10);
		txt.setEditable(false);
		pnlMetaDataUI.add(txt, new MTGridLayoutConstraint(0, 12, 2, 5));

	}

	/**
	 * Set up the delay, probe, generator and presets tabs
	 */
	private void setupConfig() {

		// Tabs are created in a fixed order that GEN_TAB_IDX relies on; inserting a tab before the
		// generator tab would retitle the wrong one.
		metaDataPane = new JTabbedPane();

		add(metaDataPane, new MTGridLayoutConstraint(3, 0, 7, 1));
		metaDataPane.setFont(MTBeanConstants.fnt10);

		JPanel pnlMetaControl = MTGenericPanel
				.createTab(metaDataPane, "Delay", 10, 4);
		owner.insertItem(pnlMetaControl,
				DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS[path],
				DolbyMetadataConstants.METADATA_CONFIG_DELAY_MSECS_I[path], 0,
				0, 2, 4, 5);
		owner.insertItem(pnlMetaControl,
				DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES[path],
				DolbyMetadataConstants.METADATA_CONFIG_DELAY_SAMPLES_I[path],
				2, 0, 2, 4, 5);

		JPanel pnlMetaInput = MTGenericPanel.createTab(metaDataPane, probeStr,
				1, 4);
		buildMetaInputPanel(pnlMetaInput);

		JPanel pnlMetaGen = MTGenericPanel.createTab(metaDataPane, genStr, 1, 4);
		buildMetaGenPanel(pnlMetaGen);

		JPanel pnlPresets2 = MTGenericPanel.createTab(metaDataPane, "Presets",
				14, 10);

		JLabel lbl = new JLabel(presetStr);
		lbl.setHorizontalAlignment(JLabel.LEFT);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlPresets2.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 4));

		lblCurrentPreset = new JLabel();
		lblCurrentPreset.setFont(MTBeanConstants.fnt10);
		lblCurrentPreset.setHorizontalAlignment(JLabel.CENTER);
		lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlPresets2.add(lblCurrentPreset, new MTGridLayoutConstraint(1, 4, 1, 4));

		JPanel pnlGenPreset = MTGenericPanel.createGroupPane(pnlPresets2,
				genStr +" Presets", 1, 7, 3, 0, 2, 7);

		// This combo is bound to the load-preset key; actionPerformed reads the same key back
		// through getValue to name the preset in its confirmation dialogs.
		MTComboBox cmb = (MTComboBox) owner.insertItem(pnlGenPreset,
				DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path],
				DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET_INFO[path],
				0, 0, 1, 5, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(0, 1);

		// One zero-margin Insets instance is shared by the three preset buttons.
		Insets insets = new Insets(0, 0, 0, 0);

		btnLoadMDPreset = new JButton("Load");
		btnLoadMDPreset.setFont(MTBeanConstants.fnt10);
		btnLoadMDPreset.setMargin(insets);
		pnlGenPreset.add(btnLoadMDPreset, new MTGridLayoutConstraint(0, 5, 1, 1));
		btnLoadMDPreset.addActionListener(this);

		btnSaveMDPreset = new JButton("Save");
		btnSaveMDPreset.setFont(MTBeanConstants.fnt10);
		btnSaveMDPreset.setMargin(insets);
		pnlGenPreset.add(btnSaveMDPreset, new MTGridLayoutConstraint(0, 6, 1, 1));
		btnSaveMDPreset.addActionListener(this);

		JPanel pnlProbingPreset = MTGenericPanel.createGroupPane(pnlPresets2,
				"Save "+probeStr+" To", 1, 7, 5, 0, 2, 7);

		// Chooses the destination for saving probe metadata; btnSaveInMDPreset reads this key to
		// name it before confirming.
		cmb = (MTComboBox) owner.insertItem(pnlProbingPreset,
				DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET[path],
				DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET_INFO[path],
				0, 0, 1, 5, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(0, 1);


		btnSaveInMDPreset = new JButton("Save");
		btnSaveInMDPreset.setMargin(insets);
		btnSaveInMDPreset.setFont(MTBeanConstants.fnt10);
		pnlProbingPreset.add(btnSaveInMDPreset,
				new MTGridLayoutConstraint(0, 5, 1, 1));
		btnSaveInMDPreset.addActionListener(this);

		btnProfilesMeta = new JButton("Metadata Profiles...");
		btnProfilesMeta.setFont(MTBeanConstants.fnt10);
		btnProfilesMeta.addActionListener(this);
		pnlPresets2.add(btnProfilesMeta, new MTGridLayoutConstraint(9, 3, 1, 4));

		btnPresetEdit = new JButton("Edit Presets Labels...");
		btnPresetEdit.setFont(MTBeanConstants.fnt10);
		btnPresetEdit.addActionListener(this);
		pnlPresets2.add(btnPresetEdit, new MTGridLayoutConstraint(11, 3, 1, 4));

	}

	/**
	 * Set up the panel for audio input metadata
	 * 
	 * @param pnl
	 */
	private void buildMetaInputPanel(JPanel pnl) {

		JPanel pnlLeft = MTGenericPanel.createGroupPane(pnl, probeStr,
				12, 1, 0 , 0, 1, 1);


		lblMD_Input_ProgConfig = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_Input_ProgConfig, new MTGridLayoutConstraint(0, 0, 1, 1));

		lblMD_Input_FrameRate = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_Input_FrameRate, new MTGridLayoutConstraint(1, 0, 1, 1));


		JPanel pnlProgSelect = MTGenericPanel.createGroupPane(pnlLeft,
				"Program Select", 2, 4, 2, 0, 3, 1);

		// Buttons 1 to 4 go in the first grid row and 5 to 8 in the second; the ButtonGroup keeps
		// exactly one selected, and each selection triggers refreshMetadataInputStatus through
		// btnItemListImpl.
		btnMD_Input_Programs = new JToggleButton[8];

		ButtonGroup grp = new ButtonGroup();

		for (int i = 0; i < 4; i++) {
			btnMD_Input_Programs[i] = createJButton(String.valueOf(i + 1));
			pnlProgSelect.add(btnMD_Input_Programs[i],
					new MTGridLayoutConstraint(0, i, 1, 1));
			grp.add(btnMD_Input_Programs[i]);
		}
		for (int i = 4; i < 8; i++) {
			btnMD_Input_Programs[i] = createJButton(String.valueOf(i + 1));
			pnlProgSelect.add(btnMD_Input_Programs[i],
					new MTGridLayoutConstraint(1, i - 4, 1, 1));
			grp.add(btnMD_Input_Programs[i]);
		}

		pnlLeft.add(createSmallLabel("Data rate", JLabel.CENTER), new MTGridLayoutConstraint(5, 0, 1, 1));
		lblMD_Input_DataRate = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_Input_DataRate, new MTGridLayoutConstraint(6, 0, 1, 1));


		pnlLeft.add(createSmallLabel("Coding Mode", JLabel.CENTER), new MTGridLayoutConstraint(7, 0, 1, 1));

		lblMD_Input_CodingMode = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_Input_CodingMode, new MTGridLayoutConstraint(8, 0, 1, 1));


		pnlLeft.add(createSmallLabel("Dialnorm", JLabel.CENTER), new MTGridLayoutConstraint(9, 0, 1, 1));

		lblMD_Input_DialogLevel = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_Input_DialogLevel, new MTGridLayoutConstraint(10, 0, 1, 1));


		// The probe view's sub-tabs hold only labels; nothing here writes back to the card.
		JTabbedPane md_InputTabbedPane = new JTabbedPane();
		md_InputTabbedPane.setFont(MTBeanConstants.fnt10);
		pnl.add(md_InputTabbedPane, new MTGridLayoutConstraint(0, 1, 1, 3));

		// Audio Processing
		JPanel pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Audio<BR>Processing</HTML>", 10, 8);

		pnlTab.add(createSmallLabel("DC Highpass Filter", JLabel.LEFT),
				new MTGridLayoutConstraint(1, 1, 1, 4));
		lblMD_Input_HPFON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_HPFON, new MTGridLayoutConstraint(1, 5, 1, 2));

		pnlTab.add(createSmallLabel("Bandwidth Lowpass Filter", JLabel.LEFT),
				new MTGridLayoutConstraint(2, 1, 1, 4));
		lblMD_Input_BWLPFON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_BWLPFON, new MTGridLayoutConstraint(2, 5, 1, 2));

		pnlTab.add(createSmallLabel("LFE Lowpass Filter", JLabel.LEFT), new MTGridLayoutConstraint(3, 1, 1, 4));
		lblMD_Input_LFELPFON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_LFELPFON, new MTGridLayoutConstraint(3, 5, 1, 2));

		pnlTab.add(createSmallLabel("Surround 90\u00B0 Phase Shift", JLabel.LEFT), new MTGridLayoutConstraint(4, 1,
				1, 4));
		lblMD_Input_SUR90ON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_SUR90ON, new MTGridLayoutConstraint(4, 5, 1, 2));

		pnlTab.add(createSmallLabel("Surround Channel Attenuator",
				JLabel.LEFT), new MTGridLayoutConstraint(5, 1, 1, 4));
		lblMD_Input_SURATTON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_SURATTON, new MTGridLayoutConstraint(5, 5, 1, 2));

		// Dynamic Range
		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Dynamic<BR>Range</HTML>", 10, 10);

		pnlTab.add(createSmallLabel("Line Mode Profile", JLabel.LEFT), new MTGridLayoutConstraint(1, 1, 1, 4));
		lblMD_Input_DYNRNG1 = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_DYNRNG1, new MTGridLayoutConstraint(1, 5, 1, 4));

		pnlTab.add(createSmallLabel("RF Mode Profile", JLabel.LEFT), new MTGridLayoutConstraint(2, 1, 1, 4));
		lblMD_Input_COMPR1 = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_COMPR1, new MTGridLayoutConstraint(2, 5, 1, 4));

		pnlTab.add(createSmallLabel("RF Overmod. Protection", JLabel.LEFT), new MTGridLayoutConstraint(3, 1, 1, 4));
		lblMD_Input_RFPREMHON = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_RFPREMHON, new MTGridLayoutConstraint(3, 5, 1, 4));

		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Bitstream<BR>Info</HTML>", 10, 20);

		pnlTab.add(createSmallLabel("Bitstream Mode", JLabel.LEFT), new MTGridLayoutConstraint(0, 1, 1, 7));
		lblMD_Input_BSMOD = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);

		pnlTab.add(lblMD_Input_BSMOD, new MTGridLayoutConstraint(0, 8, 1, 11));

		pnlTab.add(createSmallLabel("Center Downmix Level", JLabel.LEFT), new MTGridLayoutConstraint(1, 1, 1, 7));
		lblMD_Input_CMIXLEV = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_CMIXLEV, new MTGridLayoutConstraint(1, 8, 1, 11));


		pnlTab.add(createSmallLabel("Surr. Downmix Level", JLabel.LEFT), new MTGridLayoutConstraint(2, 1, 1, 7));
		lblMD_Input_SURMIXLEV = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_SURMIXLEV, new MTGridLayoutConstraint(2, 8, 1, 11));

		pnlTab.add(createSmallLabel("Dolby Surr. Mode", JLabel.LEFT), new MTGridLayoutConstraint(3, 1, 1, 7));
		lblMD_Input_DSURMOD = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_DSURMOD, new MTGridLayoutConstraint(3, 8, 1, 11));

		pnlTab.add(createSmallLabel("Copyright Bit", JLabel.LEFT), new MTGridLayoutConstraint(4, 1, 1, 7));

		lblMD_Input_COPYRIGHTB = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_COPYRIGHTB, new MTGridLayoutConstraint(4, 8, 1, 11));

		pnlTab.add(createSmallLabel("Original Bitstream", JLabel.LEFT),
				new MTGridLayoutConstraint(5, 1, 1, 7));
		lblMD_Input_ORIGBS = createLabel(BevelBorder.LOWERED, JLabel.CENTER);
		pnlTab.add(lblMD_Input_ORIGBS, new MTGridLayoutConstraint(5, 8, 1, 11));

		pnlTab.add(createSmallLabel("Audio Production Info", JLabel.LEFT), new MTGridLayoutConstraint(6, 1, 1, 7));
		lblMD_Input_AUDPRODIE = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_AUDPRODIE, new MTGridLayoutConstraint(6, 8, 1, 11));

		pnlTab.add(createSmallLabel("Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(7,
				1, 1, 7));
		lblMD_Input_MIXLEVEL = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_MIXLEVEL, new MTGridLayoutConstraint(7, 8, 1, 11));


		pnlTab.add(createSmallLabel("Room Type", JLabel.LEFT), new MTGridLayoutConstraint(8, 1, 1, 7));
		lblMD_Input_ROOMTYP = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_ROOMTYP, new MTGridLayoutConstraint(8, 8, 1, 11));

		// Extended Bitstream Info
		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Extended<BR>BSI</HTML>", 10, 20);
		pnlTab.add(createSmallLabel("Preferred Stereo Downmix", JLabel.LEFT), new MTGridLayoutConstraint(0, 1, 1, 8));

		lblMD_Input_DMIXMOD = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_DMIXMOD, new MTGridLayoutConstraint(0, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lt/Rt Center Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(1, 1, 1, 8));
		lblMD_Input_LTRTCMIXLV = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_LTRTCMIXLV, new MTGridLayoutConstraint(1, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lt/Rt Surround Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(2, 1, 1, 8));
		lblMD_Input_LTRTSURMIXLEV = createLabel(
				BevelBorder.LOWERED, JLabel.CENTER);
		pnlTab.add(lblMD_Input_LTRTSURMIXLEV, new MTGridLayoutConstraint(2, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lo/Ro Center Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(3, 1, 1, 8));
		lblMD_Input_LOROCMIXLEV = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_LOROCMIXLEV, new MTGridLayoutConstraint(3, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lo/Ro Surround Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(4, 1, 1, 8));
		lblMD_Input_LOROSURMIXLEV = createLabel(
				BevelBorder.LOWERED, JLabel.CENTER);
		pnlTab.add(lblMD_Input_LOROSURMIXLEV, new MTGridLayoutConstraint(4, 9, 1, 10));

		pnlTab.add(createSmallLabel("Surround EX Mode", JLabel.LEFT), new MTGridLayoutConstraint(5, 1, 1, 8));
		lblMD_Input_DSUREXMOD = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_DSUREXMOD, new MTGridLayoutConstraint(5, 9, 1, 10));

		pnlTab.add(createSmallLabel("Converter Type", JLabel.LEFT), new MTGridLayoutConstraint(6, 1, 1, 8));
		lblMD_Input_ADCONVTYPE = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlTab.add(lblMD_Input_ADCONVTYPE, new MTGridLayoutConstraint(6, 9, 1, 10));


	}

	/**
	 * Refresh the panel for audio input metadata
	 */
	private void refreshMetadataInputStatus() {
		// The value 10 of the input source blanks everything; any other value shows the current
		// program configuration and bytes.
		if (enableProbing!=10) {
			// Configuration 24 prints N/A, but it still indexes DE_ACTIVE_PROGRAMS below to decide
			// how many buttons stay enabled.
			if (md_Input_ProgConfig == 24) {
				lblMD_Input_ProgConfig.setText(NA_STR);
			} else {
				setCompText(lblMD_Input_ProgConfig,
						LEX.DOLBY_PROGRAM_NAMES2, md_Input_ProgConfig);
			}
			setCompText(lblMD_Input_FrameRate,
					DolbyMetadataConstants.FRAME_RATE_VALUES3,
					md_Input_FrameRate);

			// Number of programs the configuration carries; buttons past it are disabled so a
			// stale selection can't be made there.
			int btns = DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[md_Input_ProgConfig];

			for (int i = 0; i < btns; i++) {
				btnMD_Input_Programs[i].setEnabled(true);
			}
			for (int i = btns; i < 8; i++) {
				btnMD_Input_Programs[i].setEnabled(false);
			}

			// Selecting a button fires the item listener, which stores the new index and calls
			// this method again; only the pass where the button is already selected reaches
			// displaySeg3. For example, with 2 active programs and program 5 selected, button 1 is
			// selected and the next pass shows slot 0.
			if (md_Input_SelectedProgram > btns - 1) {
				btnMD_Input_Programs[0].setSelected(true);
			} else if (!btnMD_Input_Programs[md_Input_SelectedProgram]
					.isSelected()) {
				btnMD_Input_Programs[md_Input_SelectedProgram]
						.setSelected(true);
			} else {
				byte[] b = metadataSeg3[md_Input_SelectedProgram];
				// Arrays of 20 bytes or fewer are skipped, leaving the labels from the previous
				// display in place.
				if (b != null && b.length > 20) {
					displaySeg3(b);
				}
			}
		} else {
			lblMD_Input_ProgConfig.setText(NA_STR);
			lblMD_Input_FrameRate.setText(NA_STR);

			for (int i = 0; i < 8; i++) {
				btnMD_Input_Programs[i].setEnabled(false);
			}

			lblMD_Input_DataRate.setText(NA_STR);
			lblMD_Input_CodingMode.setText(NA_STR);
			lblMD_Input_DialogLevel.setText(NA_STR);
			lblMD_Input_HPFON.setText(NA_STR);
			lblMD_Input_BWLPFON.setText(NA_STR);
			lblMD_Input_LFELPFON.setText(NA_STR);
			lblMD_Input_SUR90ON.setText(NA_STR);
			lblMD_Input_SURATTON.setText(NA_STR);
			lblMD_Input_DYNRNG1.setText(NA_STR);
			lblMD_Input_COMPR1.setText(NA_STR);
			lblMD_Input_RFPREMHON.setText(NA_STR);
			lblMD_Input_BSMOD.setText(NA_STR);
			lblMD_Input_CMIXLEV.setText(NA_STR);
			lblMD_Input_SURMIXLEV.setText(NA_STR);
			lblMD_Input_DSURMOD.setText(NA_STR);
			lblMD_Input_COPYRIGHTB.setText(NA_STR);
			lblMD_Input_ORIGBS.setText(NA_STR);
			lblMD_Input_AUDPRODIE.setText(NA_STR);
			lblMD_Input_MIXLEVEL.setText(NA_STR);
			lblMD_Input_ROOMTYP.setText(NA_STR);
			lblMD_Input_LTRTCMIXLV.setText(NA_STR);
			lblMD_Input_LTRTSURMIXLEV.setText(NA_STR);
			lblMD_Input_LOROCMIXLEV.setText(NA_STR);
			lblMD_Input_LOROSURMIXLEV.setText(NA_STR);
			lblMD_Input_DSUREXMOD.setText(NA_STR);
			lblMD_Input_ADCONVTYPE.setText(NA_STR);
			lblMD_Input_DMIXMOD.setText(NA_STR);
		}
	}

	/**
	 * @param b
	 *            display input metadata content for selected program
	 */
	private void displaySeg3(byte[] b) {

		// Data-rate codes above 18 are clamped to entry 19; for example a byte of 25 shows
		// FRAME_RATE_VALUES[19].
		setCompText(lblMD_Input_DataRate,
				DolbyMetadataConstants.FRAME_RATE_VALUES, b[1] > 18 ? 19 : b[1]);

		// Byte 3 is 1-based; modes 0 and 1 map straight across, while from 2 upward each mode
		// takes two table entries and byte 7 equal to 1 picks the second. For example b[3]=4 and
		// b[7]=1 give 3, then 2+1*2=4, then 5.
		int cMode = b[3] - 1;

		if (cMode >= 2) {
			cMode = 2 + (cMode - 2) * 2;
			if (b[7] == 1) {
				cMode++;
			}
		}

		setCompText(lblMD_Input_CodingMode,
				DolbyMetadataConstants.CODING_MODE_LFE, cMode);
		// Byte 8 is 1-based; a zero byte gives -1, which setCompText turns into N/A.
		setCompText(lblMD_Input_DialogLevel, DolbyMetadataConstants.DIALNORM,
				b[8] - 1);
		setCompText(lblMD_Input_HPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[28] & 1));
		setCompText(lblMD_Input_BWLPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[29] & 1));
		setCompText(lblMD_Input_LFELPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[30] & 1));
		setCompText(lblMD_Input_SUR90ON, DolbyMetadataConstants.OFF_ON,
				(int) (b[31] & 1));
		setCompText(lblMD_Input_SURATTON, DolbyMetadataConstants.OFF_ON,
				(int) (b[32] & 1));
		// A value of 1 in byte 36 shows "Custom" instead of looking up byte 37; bytes 34 and 35
		// work the same way for the RF profile.
		if (b[36] == 1) {
			lblMD_Input_DYNRNG1.setText("Custom");
		} else {
			setCompText(lblMD_Input_DYNRNG1,
					DolbyMetadataConstants.RF_MODE_COMPR_VALS, b[37]);
		}
		if (b[34] == 1) {
			lblMD_Input_COMPR1.setText("Custom");
		} else {
			setCompText(lblMD_Input_COMPR1,
					DolbyMetadataConstants.RF_MODE_COMPR_VALS, b[35]);
		}

		setCompText(lblMD_Input_RFPREMHON, DolbyMetadataConstants.OFF_ON,
				(int) (b[33] & 1));

		// bitstream mode 7 has three names, chosen by byte 3
		int tmp = b[2] & 7;
		// Only the low three bits are used, so for example b[2]=0x0F with b[3]=2 gives 7 and then
		// name 8.
		if (tmp == 7) {
			if (b[3] == 1) {
				tmp = 7;
			} else if (b[3] == 2) {
				tmp = 8;
			} else {
				tmp = 9;
			}
		}
		lblMD_Input_BSMOD.setText(DolbyMetadataConstants.BIT_STREAM_MODE_VALS[tmp]);

		setCompText(lblMD_Input_CMIXLEV, DolbyMetadataConstants.CMIXLEV,
				(int) b[4]);
		setCompText(lblMD_Input_SURMIXLEV, DolbyMetadataConstants.SURMIXLEV,
				(int) b[5]);
		setCompText(lblMD_Input_DSURMOD, DolbyMetadataConstants.DSURMOD,
				(int) b[6]);
		setCompText(lblMD_Input_COPYRIGHTB, DolbyMetadataConstants.COPYRIGHTB,
				(int) (b[14] & 1));
		setCompText(lblMD_Input_ORIGBS, DolbyMetadataConstants.ORIGBS,
				(int) (b[15] & 1));
		setCompText(lblMD_Input_AUDPRODIE, DolbyMetadataConstants.AUDPRODIE,
				(int) (b[11] & 1));
		setCompText(lblMD_Input_MIXLEVEL, DolbyMetadataConstants.MIXLEVEL,
				(int) b[12]);
		setCompText(lblMD_Input_ROOMTYP, DolbyMetadataConstants.ROOMTYP,
				(int) b[13]);

		setCompText(lblMD_Input_DMIXMOD, DolbyMetadataConstants.DMIXMOD,
				(int) (b[17]));
		setCompText(lblMD_Input_LTRTCMIXLV, DolbyMetadataConstants.RANGE_DB1,
				(int) b[18]);
		setCompText(lblMD_Input_LTRTSURMIXLEV,
				DolbyMetadataConstants.RANGE_DB1, (int) b[19]);
		setCompText(lblMD_Input_LOROCMIXLEV, DolbyMetadataConstants.RANGE_DB1,
				(int) b[20]);
		setCompText(lblMD_Input_LOROSURMIXLEV, DolbyMetadataConstants.RANGE_DB1,
				(int) b[21]);
		setCompText(lblMD_Input_DSUREXMOD, DolbyMetadataConstants.DSUREXMOD,
				(int) b[23]);
		setCompText(lblMD_Input_ADCONVTYPE, DolbyMetadataConstants.ADCONVTYP,
				(int) (b[25] & 1));		
		
		// Byte 16 is the first extended-info flag; when zero, the five downmix labels are
		// overwritten with N/A and disabled, which is why this runs after they were filled above.
		boolean en = b[16] != 0;
		
		if(!en) {
			lblMD_Input_DMIXMOD.setText(NA_STR);
			lblMD_Input_LTRTCMIXLV.setText(NA_STR);
			lblMD_Input_LTRTSURMIXLEV.setText(NA_STR);
			lblMD_Input_LOROCMIXLEV.setText(NA_STR);
			lblMD_Input_LOROSURMIXLEV.setText(NA_STR);
		}
		
		lblMD_Input_DMIXMOD.setEnabled(en);
		lblMD_Input_LTRTCMIXLV.setEnabled(en);
		lblMD_Input_LTRTSURMIXLEV.setEnabled(en);
		lblMD_Input_LOROCMIXLEV.setEnabled(en);
		lblMD_Input_LOROSURMIXLEV.setEnabled(en);
		// Byte 22 gates the surround EX and converter labels in the same way.
		en = b[22] != 0;
		
		if(!en){
			lblMD_Input_DSUREXMOD.setText(NA_STR);
			lblMD_Input_ADCONVTYPE.setText(NA_STR);
		}
		
		lblMD_Input_DSUREXMOD.setEnabled(en);
		lblMD_Input_ADCONVTYPE.setEnabled(en);

	}

	/**
	 * Set up the panel for generator metadata
	 * 
	 * @param pnl
	 */
	private void buildMetaGenPanel(JPanel pnl) {

		JPanel pnlLeft = MTGenericPanel.createGroupPane(pnl, genStr,
				12, 1, 0 , 0, 1, 1);

		// Unlike the probe view, the generator program configuration is a live combo bound to its
		// key; its value also reaches the adapter, which stores md_Gen_ProgConfig.
		MTComboBox cmb = (MTComboBox) owner.insertItem(pnlLeft,
				DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF[path],
				DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[path],
				0, 0, 1, 1, 7);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(true);
		cmb.setFramed(false);


		lblMD_CURR_SEG1_RATE = createLabel(BevelBorder.LOWERED,
				JLabel.CENTER);
		pnlLeft.add(lblMD_CURR_SEG1_RATE, new MTGridLayoutConstraint(1, 0, 1, 1));

		JPanel pnlProgSelect = MTGenericPanel.createGroupPane(pnlLeft,
				"Program Select", 2, 4, 2, 0, 3, 1);

		btnMD_Gen_Programs = new JToggleButton[8];
		ButtonGroup grp = new ButtonGroup();

		for (int i = 0; i < 4; i++) {
			btnMD_Gen_Programs[i] = createJButton(String.valueOf(i + 1));
			pnlProgSelect.add(btnMD_Gen_Programs[i],
					new MTGridLayoutConstraint(0, i, 1, 1));
			grp.add(btnMD_Gen_Programs[i]);
		}

		for (int i = 4; i < 8; i++) {
			btnMD_Gen_Programs[i] = createJButton(String.valueOf(i + 1));
			pnlProgSelect.add(btnMD_Gen_Programs[i],
					new MTGridLayoutConstraint(1, i - 4, 1, 1));
			grp.add(btnMD_Gen_Programs[i]);
		}

		pnlLeft.add(createSmallLabel("Coding Mode", JLabel.CENTER), new MTGridLayoutConstraint(7, 0, 1, 1));
		// Generator combos are not bound to proxy keys; every selection is routed through
		// selListener, which writes the byte and sends the array.
		cmbMD_Gen_CodingMode = new ComboBox2(false, JLabel.CENTER,
				1, null, null);
		cmbMD_Gen_CodingMode.updateGui(DolbyMetadataConstants.CODING_MODE_LFE,
				null, true);
		cmbMD_Gen_CodingMode.addSelectionListener(selListener);
		pnlLeft.add(cmbMD_Gen_CodingMode, new MTGridLayoutConstraint(8, 0, 1, 1));


		pnlLeft.add(createSmallLabel("Dialnorm", JLabel.CENTER),
				new MTGridLayoutConstraint(9, 0, 1, 1));

		cmbMD_Gen_DialogLevel = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_DialogLevel.updateGui(DolbyMetadataConstants.DIALNORM, null,
				true);
		cmbMD_Gen_DialogLevel.addSelectionListener(selListener);
		pnlLeft.add(cmbMD_Gen_DialogLevel, new MTGridLayoutConstraint(10, 0, 1, 1));

		JTabbedPane md_InputTabbedPane = new JTabbedPane();
		md_InputTabbedPane.setFont(MTBeanConstants.fnt10);
		pnl.add(md_InputTabbedPane, new MTGridLayoutConstraint(0, 1, 1, 3));

		// Audio Processing
		JPanel pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Audio<BR>Processing</HTML>", 10, 8);
		pnlTab.add(createSmallLabel("Extended Bitstream Info1", JLabel.LEFT),
				new MTGridLayoutConstraint(0, 1, 1, 4));

		// These two combos write bytes 16 and 22, the flags that displayGenSeg3 uses to gate the
		// extended fields.
		cmbMD_Gen_XBSI1E = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_XBSI1E.updateGui(DolbyMetadataConstants.XBSI, null, true);
		cmbMD_Gen_XBSI1E.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_XBSI1E,
				new MTGridLayoutConstraint(0, 4, 1, 3));

		pnlTab.add(createSmallLabel("Extended Bitstream Info2", JLabel.LEFT),
				new MTGridLayoutConstraint(1, 1, 1, 4));

		cmbMD_Gen_XBSI2E = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_XBSI2E.updateGui(DolbyMetadataConstants.XBSI, null, true);
		cmbMD_Gen_XBSI2E.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_XBSI2E,
				new MTGridLayoutConstraint(1, 4, 1, 3));

		pnlTab.add(createSmallLabel("DC Highpass Filter", JLabel.LEFT),
				new MTGridLayoutConstraint(3, 1, 1, 4));
		cmbMD_Gen_HPFON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_HPFON.updateGui(DolbyMetadataConstants.OFF_ON, null, true);
		cmbMD_Gen_HPFON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_HPFON,
				new MTGridLayoutConstraint(3, 5, 1, 2));

		pnlTab.add(createSmallLabel("Bandwidth Lowpass Filter", JLabel.LEFT),
				new MTGridLayoutConstraint(4, 1, 1, 4));

		cmbMD_Gen_BWLPFON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_BWLPFON.updateGui(DolbyMetadataConstants.OFF_ON, null, true);
		cmbMD_Gen_BWLPFON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_BWLPFON, new MTGridLayoutConstraint(4, 5, 1, 2));

		pnlTab.add(createSmallLabel("LFE Lowpass Filter", JLabel.LEFT),
				new MTGridLayoutConstraint(5, 1, 1, 4));

		cmbMD_Gen_LFELPFON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_LFELPFON.updateGui(DolbyMetadataConstants.OFF_ON, null, true);
		cmbMD_Gen_LFELPFON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_LFELPFON, new MTGridLayoutConstraint(5, 5, 1, 2));

		pnlTab.add(createSmallLabel("Surround 90\u00B0 Phase Shift", JLabel.LEFT),
				new MTGridLayoutConstraint(6, 1, 1, 4));

		cmbMD_Gen_SUR90ON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_SUR90ON.updateGui(DolbyMetadataConstants.OFF_ON, null, true);
		cmbMD_Gen_SUR90ON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_SUR90ON, new MTGridLayoutConstraint(6, 5, 1, 2));

		pnlTab.add(createSmallLabel("Surround Channel Attenuator",
				JLabel.LEFT), new MTGridLayoutConstraint(7, 1, 1, 4));

		cmbMD_Gen_SURATTON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_SURATTON.updateGui(DolbyMetadataConstants.OFF_ON, null, true);
		cmbMD_Gen_SURATTON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_SURATTON, new MTGridLayoutConstraint(7, 5, 1, 2));

		// Dynamic Range
		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Dynamic<BR>Range</HTML>", 10, 10);

		pnlTab.add(createSmallLabel("Line Mode Profile", JLabel.LEFT),
				new MTGridLayoutConstraint(1, 1, 1, 4));

		cmbMD_Gen_DYNRNG1 = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_DYNRNG1.updateGui(
				DolbyMetadataConstants.RF_MODE_COMPR_VALS, null, true);
		cmbMD_Gen_DYNRNG1.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_DYNRNG1, new MTGridLayoutConstraint(1, 5, 1, 4));

		pnlTab.add(createSmallLabel("RF Mode Profile", JLabel.LEFT),
				new MTGridLayoutConstraint(2, 1, 1, 4));

		cmbMD_Gen_COMPR1 = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_COMPR1.updateGui(
				DolbyMetadataConstants.RF_MODE_COMPR_VALS, null, true);
		cmbMD_Gen_COMPR1.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_COMPR1, new MTGridLayoutConstraint(2, 5, 1, 4));

		pnlTab.add(createSmallLabel("RF Overmod. Protection", JLabel.LEFT),
				new MTGridLayoutConstraint(3, 1, 1, 4));

		cmbMD_Gen_RFPREMHON = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_RFPREMHON.updateGui(DolbyMetadataConstants.OFF_ON, null,
				true);
		cmbMD_Gen_RFPREMHON.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_RFPREMHON, new MTGridLayoutConstraint(3, 5, 1, 4));

		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Bitstream<BR>Info</HTML>", 10, 20);

		// Only the first eight mode names are copied, because the bitstream mode uses three bits;
		// entry 7 is replaced per program later.
		BIT_STREAM_MODE_VALS_TMP = new String[8];
		System.arraycopy(DolbyMetadataConstants.BIT_STREAM_MODE_VALS, 0,
				BIT_STREAM_MODE_VALS_TMP, 0, BIT_STREAM_MODE_VALS_TMP.length);

		pnlTab.add(createSmallLabel("Bitstream Mode", JLabel.LEFT),
				new MTGridLayoutConstraint(0, 1, 1, 7));

		cmbMD_Gen_BSMOD = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_BSMOD.updateGui(BIT_STREAM_MODE_VALS_TMP, null, true);
		cmbMD_Gen_BSMOD.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_BSMOD, new MTGridLayoutConstraint(0, 8, 1, 11));

		pnlTab.add(createSmallLabel("Center Downmix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(1, 1, 1, 7));

		cmbMD_Gen_CMIXLEV = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_CMIXLEV
				.updateGui(DolbyMetadataConstants.CMIXLEV, null, true);
		cmbMD_Gen_CMIXLEV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_CMIXLEV, new MTGridLayoutConstraint(1, 8, 1, 11));

		pnlTab.add(createSmallLabel("Surr. Downmix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(2, 1, 1, 7));
		cmbMD_Gen_SURMIXLEV = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_SURMIXLEV.updateGui(DolbyMetadataConstants.SURMIXLEV, null,
				true);
		cmbMD_Gen_SURMIXLEV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_SURMIXLEV, new MTGridLayoutConstraint(2, 8, 1, 11));

		pnlTab.add(createSmallLabel("Dolby Surr. Mode", JLabel.LEFT),
				new MTGridLayoutConstraint(3, 1, 1, 7));

		cmbMD_Gen_DSURMOD = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_DSURMOD
				.updateGui(DolbyMetadataConstants.DSURMOD, null, true);
		cmbMD_Gen_DSURMOD.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_DSURMOD, new MTGridLayoutConstraint(3, 8, 1, 11));

		pnlTab.add(createSmallLabel("Copyright Bit", JLabel.LEFT),
				new MTGridLayoutConstraint(4, 1, 1, 7));
		cmbMD_Gen_COPYRIGHTB = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_COPYRIGHTB.updateGui(DolbyMetadataConstants.COPYRIGHTB,
				null, true);
		cmbMD_Gen_COPYRIGHTB.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_COPYRIGHTB,
				new MTGridLayoutConstraint(4, 8, 1, 11));
		pnlTab.add(createSmallLabel("Original Bitstream", JLabel.LEFT),
				new MTGridLayoutConstraint(5, 1, 1, 7));

		cmbMD_Gen_ORIGBS = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_ORIGBS.updateGui(DolbyMetadataConstants.ORIGBS, null, true);
		cmbMD_Gen_ORIGBS.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_ORIGBS, new MTGridLayoutConstraint(5, 8, 1, 11));

		pnlTab.add(createSmallLabel("Audio Production Info", JLabel.LEFT),
				new MTGridLayoutConstraint(6, 1, 1, 7));

		cmbMD_Gen_AUDPRODIE = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_AUDPRODIE.updateGui(DolbyMetadataConstants.AUDPRODIE, null,
				true);
		cmbMD_Gen_AUDPRODIE.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_AUDPRODIE,
				new MTGridLayoutConstraint(6, 8, 1, 11));

		pnlTab.add(createSmallLabel("Mix Level", JLabel.LEFT), new MTGridLayoutConstraint(
				7, 1, 1, 7));

		cmbMD_Gen_MIXLEVEL = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_MIXLEVEL.updateGui(DolbyMetadataConstants.MIXLEVEL, null,
				true);
		cmbMD_Gen_MIXLEVEL.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_MIXLEVEL,
				new MTGridLayoutConstraint(7, 8, 1, 11));

		pnlTab.add(createSmallLabel("Room Type", JLabel.LEFT),
				new MTGridLayoutConstraint(8, 1, 1, 7));
		cmbMD_Gen_ROOMTYP = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);

		cmbMD_Gen_ROOMTYP.updateGui(DolbyMetadataConstants.ROOMTYP, null, true);
		cmbMD_Gen_ROOMTYP.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_ROOMTYP,
				new MTGridLayoutConstraint(8, 8, 1, 11));

		// Extended Bitstream Info
		pnlTab = MTGenericPanel.createTab(md_InputTabbedPane,
				"<HTML>Extended<BR>BSI</HTML>", 10, 20);

		pnlTab.add(createSmallLabel("Preferred Stereo Downmix",
				JLabel.LEFT), new MTGridLayoutConstraint(0, 1, 1, 8));

		cmbMD_Gen_DMIXMOD = new ComboBox2(false, JLabel.CENTER, 1,
				null, null);
		cmbMD_Gen_DMIXMOD
				.updateGui(DolbyMetadataConstants.DMIXMOD, null, true);
		cmbMD_Gen_DMIXMOD.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_DMIXMOD, new MTGridLayoutConstraint(0, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lt/Rt Center Mix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(1, 1, 1, 8));

		cmbMD_Gen_LTRTCMIXLV = new ComboBox2(false, JLabel.CENTER,
				1, null, null);

		cmbMD_Gen_LTRTCMIXLV.updateGui(DolbyMetadataConstants.RANGE_DB1, null,
				true);
		cmbMD_Gen_LTRTCMIXLV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_LTRTCMIXLV,
				new MTGridLayoutConstraint(1, 9, 1, 10));

		pnlTab.add(
				createSmallLabel("Lt/Rt Surround Mix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(2, 1, 1, 8));

		cmbMD_Gen_LTRTSURMIXLEV = new ComboBox2(false, JLabel.CENTER,
				1, null, null);

		cmbMD_Gen_LTRTSURMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1,
				null, true);
		cmbMD_Gen_LTRTSURMIXLEV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_LTRTSURMIXLEV, new MTGridLayoutConstraint(2, 9, 1, 10));

		pnlTab.add(createSmallLabel("Lo/Ro Center Mix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(3, 1, 1, 8));
		cmbMD_Gen_LOROCMIXLEV = new ComboBox2(false,
				JLabel.CENTER, 1, null, null);
		cmbMD_Gen_LOROCMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1, null,
				true);
		cmbMD_Gen_LOROCMIXLEV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_LOROCMIXLEV, new MTGridLayoutConstraint(3, 9, 1, 10));

		pnlTab.add(
				createSmallLabel("Lo/Ro Surround Mix Level", JLabel.LEFT),
				new MTGridLayoutConstraint(4, 1, 1, 8));

		cmbMD_Gen_LOROSURMIXLEV = new ComboBox2(false, JLabel.CENTER,
				1, null, null);

		cmbMD_Gen_LOROSURMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1,
				null, true);
		cmbMD_Gen_LOROSURMIXLEV.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_LOROSURMIXLEV, new MTGridLayoutConstraint(4, 9, 1, 10));

		pnlTab.add(createSmallLabel("Surround EX Mode", JLabel.LEFT), new MTGridLayoutConstraint(5, 1, 1, 8));
		cmbMD_Gen_DSUREXMOD = new ComboBox2(false, JLabel.CENTER,
				1, null, null);

		cmbMD_Gen_DSUREXMOD.updateGui(DolbyMetadataConstants.DSUREXMOD, null,
				true);
		cmbMD_Gen_DSUREXMOD.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_DSUREXMOD, new MTGridLayoutConstraint(5, 9, 1, 10));

		pnlTab.add(createSmallLabel("Converter Type", JLabel.LEFT), new MTGridLayoutConstraint(6, 1, 1, 8));
		cmbMD_Gen_ADCONVTYPE = new ComboBox2(false, JLabel.CENTER,
				1, null, null);
		cmbMD_Gen_ADCONVTYPE.updateGui(DolbyMetadataConstants.ADCONVTYP, null,
				true);
		cmbMD_Gen_ADCONVTYPE.addSelectionListener(selListener);
		pnlTab.add(cmbMD_Gen_ADCONVTYPE, new MTGridLayoutConstraint(6, 9, 1, 10));

	}

	/**
	 * Same selection logic as the probe refresh, written with early returns: a bad or unselected
	 * index is corrected by selecting a button, which re-enters this method through the item
	 * listener.
	 */
	private void refreshMetadataGenStatus() {
		int btns = DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[md_Gen_ProgConfig];
		for (int i = 0; i < btns; i++) {
			btnMD_Gen_Programs[i].setEnabled(true);
		}
		for (int i = btns; i < 8; i++) {
			btnMD_Gen_Programs[i].setEnabled(false);
		}

		if (md_Gen_SelectedProgram > btns - 1) {
			btnMD_Gen_Programs[0].setSelected(true);
			return;
		}

		if (!btnMD_Gen_Programs[md_Gen_SelectedProgram].isSelected()) {
			btnMD_Gen_Programs[md_Gen_SelectedProgram].setSelected(true);
			return;
		}

		byte[] b = metadataGenSeg3[md_Gen_SelectedProgram];

		// Arrays of 20 bytes or fewer are ignored, so combos keep the previous program's values.
		if (b != null && b.length > 20) {
			displayGenSeg3(b);
		}

	}

	private void displayGenSeg3(byte[] b) {

		// Chooses which of the three names occupies slot 7 from byte 3: 1 gives name 7, 2 gives
		// name 8, anything else name 9; the list is refreshed before the index is set below.
		int x = b[3] - 1;

		BIT_STREAM_MODE_VALS_TMP[7] = x == 0 ? DolbyMetadataConstants.BIT_STREAM_MODE_VALS[7]
				: x == 1 ? DolbyMetadataConstants.BIT_STREAM_MODE_VALS[8]
						: DolbyMetadataConstants.BIT_STREAM_MODE_VALS[9];

		cmbMD_Gen_BSMOD.updateGui(BIT_STREAM_MODE_VALS_TMP, null, true);

		// Same coding-mode mapping as displaySeg3, and the inverse of the one in
		// SelectionListenerImpl.
		int cMode = b[3] - 1;

		if (cMode >= 2) {
			cMode = 2 + (cMode - 2) * 2;
			if (b[7] == 1) {
				cMode++;
			}
		}

		setComboText(cmbMD_Gen_CodingMode,
				DolbyMetadataConstants.CODING_MODE_LFE, cMode);

		setComboText(cmbMD_Gen_DialogLevel, DolbyMetadataConstants.DIALNORM,
				b[8] - 1);

		// The XBSI combos show only the low bit of bytes 16 and 22.
		setComboText(cmbMD_Gen_XBSI1E, DolbyMetadataConstants.XBSI,
				(int) (b[16] & 1));
		setComboText(cmbMD_Gen_XBSI2E, DolbyMetadataConstants.XBSI,
				(int) (b[22] & 1));

		setComboText(cmbMD_Gen_HPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[28] & 1));
		setComboText(cmbMD_Gen_BWLPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[29] & 1));
		setComboText(cmbMD_Gen_LFELPFON, DolbyMetadataConstants.OFF_ON,
				(int) (b[30] & 1));
		setComboText(cmbMD_Gen_SUR90ON, DolbyMetadataConstants.OFF_ON,
				(int) (b[31] & 1));
		setComboText(cmbMD_Gen_SURATTON, DolbyMetadataConstants.OFF_ON,
				(int) (b[32] & 1));

		// Unlike the probe view, the generator shows bytes 37 and 35 directly; the custom flags in
		// bytes 36 and 34 are not consulted here.
		setComboText(cmbMD_Gen_DYNRNG1,
				DolbyMetadataConstants.RF_MODE_COMPR_VALS, b[37]);

		setComboText(cmbMD_Gen_COMPR1,
				DolbyMetadataConstants.RF_MODE_COMPR_VALS, b[35] );


		setComboText(cmbMD_Gen_RFPREMHON, DolbyMetadataConstants.OFF_ON,
				(int) (b[33] & 1));

		setComboText(cmbMD_Gen_BSMOD, BIT_STREAM_MODE_VALS_TMP, b[2] & 7);

		setComboText(cmbMD_Gen_CMIXLEV, DolbyMetadataConstants.CMIXLEV,
				(int) b[4]);
		setComboText(cmbMD_Gen_SURMIXLEV, DolbyMetadataConstants.SURMIXLEV,
				(int) b[5]);
		setComboText(cmbMD_Gen_DSURMOD, DolbyMetadataConstants.DSURMOD,
				(int) b[6]);
		setComboText(cmbMD_Gen_COPYRIGHTB, DolbyMetadataConstants.COPYRIGHTB,
				(int) (b[14] & 1));
		setComboText(cmbMD_Gen_ORIGBS, DolbyMetadataConstants.ORIGBS,
				(int) (b[15] & 1));

		// Mix level and room type are only meaningful when the audio production info bit is set,
		// so their inner combos are enabled only when byte 11's low bit is 1.
		int tmp = (int) (b[11] & 1);

		setComboText(cmbMD_Gen_AUDPRODIE, DolbyMetadataConstants.AUDPRODIE, tmp);

		cmbMD_Gen_MIXLEVEL.getComboBox().setEnabled(tmp == 1);
		cmbMD_Gen_ROOMTYP.getComboBox().setEnabled(tmp == 1);


		setComboText(cmbMD_Gen_MIXLEVEL, DolbyMetadataConstants.MIXLEVEL, b[12]);
		setComboText(cmbMD_Gen_ROOMTYP, DolbyMetadataConstants.ROOMTYP, b[13]);
		setComboText(cmbMD_Gen_DMIXMOD, DolbyMetadataConstants.DMIXMOD, b[17]);
		setComboText(cmbMD_Gen_LTRTCMIXLV, DolbyMetadataConstants.RANGE_DB1,
				b[18]);
		setComboText(cmbMD_Gen_LTRTSURMIXLEV, DolbyMetadataConstants.RANGE_DB1,
				b[19]);
		setComboText(cmbMD_Gen_LOROCMIXLEV, DolbyMetadataConstants.RANGE_DB1,
				b[20]);
		setComboText(cmbMD_Gen_LOROSURMIXLEV, DolbyMetadataConstants.RANGE_DB1,
				b[21]);
		setComboText(cmbMD_Gen_DSUREXMOD, DolbyMetadataConstants.DSUREXMOD,
				b[23]);
		setComboText(cmbMD_Gen_ADCONVTYPE, DolbyMetadataConstants.ADCONVTYP,
				(int) (b[25] & 1));

		// Byte 16 nonzero is passed as updateGui's last argument for the five downmix combos, and
		// byte 22 for the EX and converter combos, mirroring how displaySeg3 gates the probe
		// labels.
		boolean en = b[16] != 0;
		cmbMD_Gen_DMIXMOD.updateGui(DolbyMetadataConstants.DMIXMOD, null, en);

		cmbMD_Gen_LTRTCMIXLV.updateGui(DolbyMetadataConstants.RANGE_DB1, null,
				en);
		cmbMD_Gen_LTRTSURMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1,
				null, en);
		cmbMD_Gen_LOROCMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1, null,
				en);
		cmbMD_Gen_LOROSURMIXLEV.updateGui(DolbyMetadataConstants.RANGE_DB1,
				null, en);

		en = b[22] != 0;

		cmbMD_Gen_DSUREXMOD.updateGui(DolbyMetadataConstants.DSUREXMOD, null,
				en);
		cmbMD_Gen_ADCONVTYPE.updateGui(DolbyMetadataConstants.ADCONVTYP, null,
				en);

	}

	/**
	 * @param idxByte
	 * @param val
	 *            update local copy and send MDGen val
	 */
	private void setMDGenVal(int idxByte, int val) {
		// Edits the selected program's cached array in place and sends the whole array; nothing is
		// sent when that slot is still null or too short for the offset. Values are narrowed to a
		// byte, so for example setMDGenVal(8, 5) stores 5, which displays as dialnorm index 4.
		byte[] b = metadataGenSeg3[md_Gen_SelectedProgram];

		if (b != null && b.length > idxByte) {
			b[idxByte] = (byte) val;
			try {
				// The array is always sent under the first generator status key, whichever program
				// is selected.
				owner.getProxy().setParameter(
						DolbyMetadataConstants.METADATA_CURR_SEG1_STATUS[path][0],
						"SET", b);
			} catch (Exception ex) {
				log.error("setMDGenVal", ex);
			}
		}

	}

	/**
	 * Update JLabel from selected array value
	 * 
	 * @param c
	 *            JLabel
	 * @param ar
	 *            array of values
	 * @param val
	 *            selected val
	 */
	private void setCompText(JLabel c, String[] ar, int val) {

		// A negative or too-large index, such as -1 from a zero 1-based byte, shows N/A instead of
		// throwing.
		if (val >= 0 && val < ar.length) {
			c.setText(ar[val]);
		}
		else {
			c.setText(NA_STR);
		}
	}

	/**
	 * Update combo from selected array value
	 * 
	 * @param c
	 * @param ar
	 * @param val
	 */
	private void setComboText(ComboBox2 c, String[] ar, int val) {

		// An out-of-range index leaves the combo as it was, so a value from an earlier program can
		// remain visible.
		if (val >= 0 && val < ar.length) {
			c.updateIndex(val);
		}
	}

	public void setModuleVersion(String moduleVersion) {

	}

	/**
	 * Returns -1 on any failure, including a missing parameter or a value that is not an Integer,
	 * after logging it.
	 */
	private int getProxyParam(String key) {

		try {
			MTParameter p = (MTParameter) owner.getProxy().getParameter(key);
			return (Integer) p.getValue();
		} catch (Exception ex) {
			log.error("getProxyParam", ex);
		}
		return -1;
	}

	/**
	 * Registers one processor in the owner's cloned-bean map under the key and, when given, the
	 * info key too, so both names lead to the same processor.
	 */
	private void addPP(String key, String keyI, Adapter deAdapter)
			throws Exception {

		GenericProxyProcessor pp = new GenericProxyProcessor(key, deAdapter);
		pp.setParameterID(key);
		pp.setProxy(owner.getProxy());
		owner.getBeansCloned().put(key, pp);

		if (keyI != null) {
			owner.getBeansCloned().put(keyI, pp);
		}

	}

	/**
	 * Creates short label that appears in groups
	 */
	private JLabel createLabel(int bevelBorder, int align) {
		// Bevelled read-only value box used for every probe field and the generator rate.
		JLabel lbl = new JLabel();
		lbl.setBorder(BorderFactory.createBevelBorder(bevelBorder));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(align);
		return lbl;
	}

	/**
	 * Creates short label
	 */
	private JLabel createSmallLabel(String txt, int align) {
		JLabel lbl = new JLabel(txt);
		lbl.setHorizontalAlignment(align);
		lbl.setFont(MTBeanConstants.fnt9);
		return lbl;
	}

	/**
	 * Create program toggle button
	 * 
	 * @return
	 */
	private JToggleButton createJButton(String txt) {
		// Every program button shares btnItemListImpl; horizontal margins are zeroed, keeping the
		// look-and-feel's vertical ones, so the narrow grid cells fit the digits.
		JToggleButton b = new JToggleButton(txt);
		b.setFont(MTBeanConstants.fnt10);
		b.addItemListener(btnItemListImpl);
		b.setMargin(new Insets(b.getMargin().top, 0, b.getMargin().bottom, 0));
		return b;
	}

	private void processInputSelection() {

	}

	/**
	 * Proxy Processor adapter for components
	 */
	class Adapter implements ProxyProcessorListener {

		/**
		 * Both callbacks leave the panel unchanged whatever key arrives.
		 */
		public void newVal(String key, Object val) {

			if (key.equals("")) {

			}
		}

		public void newInfo(String key, Object val) {

		}

	}

	class MetaDataSwitchPanel extends JPanel {

		/**
		 * Line thickness in pixels for every route drawn in paint.
		 */
		int thick = 4;

		@Override
		public void paint(Graphics g) {

			// Children paint first, so the route lines are drawn on top of the combos and labels.
			super.paint(g);

			// Scales to a 24 by 9 grid; for example a 240 by 90 panel gives wS and hS of 10, so
			// drawGen's horizontal bar lands at x=168, y=70, 16 wide.
			double wS = getWidth() / (double) 24;
			int h = getHeight();
			double hS = h / (double) 9;

			// The generator route wins whenever it is selected or the decoder state forces it;
			// otherwise backupMetadata decides between the two inputs.
			if (mdConfig_Generator_Value == 1 || genDisable == 1) {
				g.setColor(Color.BLACK);
				drawIn1(wS, hS, g, false);
				drawIn2(wS, hS, g, false);
				drawProbing(wS, hS, g, false);
				g.setColor(Color.GREEN);
				drawGen(wS, hS, g, true);
			} else {
				if (backupMetadata == 0) {
					// Inactive routes are drawn in black first and the active one in green last,
					// because both input routes share the horizontal segment at row 4 and the last
					// colour drawn shows there.
					g.setColor(Color.BLACK);
					drawIn2(wS, hS, g, false);
					drawGen(wS, hS, g, false);
					g.setColor(Color.GREEN);
					drawIn1(wS, hS, g, true);
					drawProbing(wS, hS, g, false);
				} else {
					g.setColor(Color.BLACK);
					drawIn1(wS, hS, g, false);
					drawGen(wS, hS, g, false);
					g.setColor(Color.GREEN);
					drawIn2(wS, hS, g, true);
					drawProbing(wS, hS, g, false);
				}
			}

		}

		void drawGen(double wS, double hS, Graphics g, boolean drawHold) {

			// Short horizontal stub at row 7 near column 17, then a vertical from row 7 up to row
			// 4 at column 18; the hold segment continues right from there.
			g.fillRect((int) (17 * wS) - thick + 2, (int) (hS * 7), (int) wS + 6,
					thick);
			g.fillRect((int) (18 * wS), (int) (hS * 4), thick,
					(int) (hS * 3) + 3);
			if (drawHold) {
				g.fillRect((int) (18 * wS), (int) (hS * 4), (int) wS + 3, thick);
			}

		}

		void drawIn1(double wS, double hS, Graphics g, boolean drawHold) {

			// Stub at row 2 around column 10, vertical down to row 4 at column 11, then a
			// horizontal eight columns long toward the hold combo.
			g.fillRect((int) (10 * wS) - 1, (int) (hS * 2), (int) wS + thick,
					thick);
			g.fillRect((int) (11 * wS), (int) (hS * 2), thick,
					(int) (hS * 2) + thick);

			if (drawHold) {
				g.fillRect((int) (11 * wS), (int) (hS * 4), (int) (8 * wS) + 3,
						thick);
			} else {
				g.fillRect((int) (11 * wS), (int) (hS * 4), (int) (8 * wS) + 3,
						thick);
			}

		}

		void drawIn2(double wS, double hS, Graphics g, boolean drawHold) {

			// Mirror of drawIn1 from row 7: stub at row 7, vertical up to row 4, then the same
			// shared horizontal.
			g.fillRect((int) (10 * wS) - 1, (int) (hS * 7), (int) wS + thick,
					thick);
			g.fillRect((int) (11 * wS), (int) (hS * 4), thick,
					(int) (hS * 3) + thick);

			if (drawHold) {
				g.fillRect((int) (11 * wS), (int) (hS * 4), (int) (8 * wS) + 3,
						thick);
			} else {
				g.fillRect((int) (11 * wS), (int) (hS * 4), (int) (8 * wS) + 3,
						thick);
			}

		}

		void drawProbing(double wS, double hS, Graphics g, boolean drawHold) {

			// Vertical from row 2 to row 4 at column 14, linking the probe caption to the shared
			// route.
			g.fillRect((int) (14 * wS), (int) (hS * 2), thick,
					(int) (hS * 2) + thick);

		}

	}

	/**
	 * Listener for Program selection
	 */
	class ProgrameSelectedItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent evt) {

			// Only SELECTED events act; the DESELECTED event the ButtonGroup fires for the
			// previously selected button is ignored.
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				Object x = evt.getSource();
				int idx = -1;

				// The probe array is searched first and returns on a match, so a button is never
				// processed as both kinds.
				for (int i = 0; i < 8; i++) {
					if (x == btnMD_Input_Programs[i]) {
						idx = i;
						break;
					}
				}

				if (idx != -1) {
					md_Input_SelectedProgram = idx;
					refreshMetadataInputStatus();
					return;
				}

				for (int i = 0; i < 8; i++) {
					if (x == btnMD_Gen_Programs[i]) {
						idx = i;
						break;
					}
				}

				if (idx != -1) {
					md_Gen_SelectedProgram = idx;
					refreshMetadataGenStatus();
					return;
				}

			}
		}

	}

	class Status_Choice_Adapter2 implements ProxyProcessorListener {

		/**
		 * Dispatches each incoming value by key; all keys except the per-program status keys carry
		 * an Integer, while status keys carry a byte array.
		 */
		public void newVal(String key, Object val) {

			if (key == null) {

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_STATUS_BACKUPS[path])) {

				// The backup state only changes the diagram, so a repaint is enough.
				backupMetadata = (Integer) val;
				pnlMetaDataUI.repaint();

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_CONFIG_GENERATORS[path])) {

				mdConfig_Generator_Value = (Integer) val;
				pnlMetaDataUI.repaint();

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS[path])) {

				md_Input_ProgConfig = (Integer) val;
				refreshMetadataInputStatus();

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES[path])) {

				md_Input_FrameRate = (Integer) val;
				refreshMetadataInputStatus();

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_CURR_SEG1_RATE[path])) {

				// The rate value is used directly as an index into FRAME_RATE_VALUES2.
				lblMD_CURR_SEG1_RATE
						.setText(DolbyMetadataConstants.FRAME_RATE_VALUES2[(Integer) val]);

			} else if (key
					.equals(DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF[path])) {

				md_Gen_ProgConfig = (Integer) val;
				refreshMetadataGenStatus();

			} else if (key
					.equals(DolbyMetadataConstants.CURRENT_METADATA_PRESETS[path])) {

				// Drives the Presets label and the generator tab title through
				// refreshCurrentPresetGenStatus.
				currentPresetIndex = (Integer) val;

				refreshCurrentPresetGenStatus();

			} else if (key
					.equals(DolbyMetadataConstants.CURRENT_METADATA_PRESETS_OLD[path])) {

				// Only stored; it is read later by getOldPreset, getSelectedSavePreset and
				// saveMetadataPreset.
				oldPresetIndex = (Integer) val;

			} else if (key
					.equals(DolbyMetadataConstants.GENERATOR_PCM_DECODER_STATE[path])) {

				genDisable = (Integer) val;
				pnlMetaDataUI.repaint();
			} else if (key
					.equals(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path])) {

				loadPreset = (Integer) val;
				// Save is allowed only while the selected load entry is below 10.
				btnSaveMDPreset.setEnabled(loadPreset < 10);
			} else if (key
					.equals(DolbyMetadataConstants.METADATA_INPUT_SOURCE[path])) {

				enableProbing = (Integer) val;
				refreshMetadataInputStatus();
			} else if (key
					.equals(DolbyMetadataConstants.METADATA_CONFIG_BACKUP[path])) {

				// The selection and its choice info arrive by separate callbacks, so the warning
				// is recomputed from both places.
				backupSelected = (Integer) val;
				processWarningMessage();
			} else {
				// Remaining keys are the per-program status keys; the matching position picks the
				// program slot whose array is replaced.
				int idx = -1;

				for (int i = 0; i < 8; i++) {
					if (key.equals(DolbyMetadataConstants.METADATA_INPUT_SEG1_STATUS[path][i])) {
						idx = i;
						break;
					}
				}

				// Probe keys return here so the generator search below runs only for keys that
				// matched no probe key.
				if (idx != -1) {
					metadataSeg3[idx] = (byte[]) val;
					refreshMetadataInputStatus();
					return;
				}

				for (int i = 0; i < 8; i++) {
					if (key.equals(DolbyMetadataConstants.METADATA_CURR_SEG1_STATUS[path][i])) {
						idx = i;
						break;
					}
				}

				if (idx != -1) {
					metadataGenSeg3[idx] = (byte[]) val;
					refreshMetadataGenStatus();
				}

			}
		}

		/**
		 * Only the backup key's info is kept; info for other keys is ignored.
		 */
		public void newInfo(String key, Object val) {

			if (key.equals(DolbyMetadataConstants.METADATA_CONFIG_BACKUP[path])) {
				backupSelected_Info = (MTChoiceInfo) val;
				processWarningMessage();
			}

		}
	}

	/**
	 * Does nothing until choice info arrives or while the selection is past the known choices;
	 * otherwise shows the warning exactly when the chosen choice is inactive.
	 */
	private void processWarningMessage() {
		if (backupSelected_Info != null && backupSelected < backupSelected_Info.choices.length)
			msgWarningTxt.setVisible(!backupSelected_Info.choices[backupSelected].active);
	}

	/**
	 * Single listener for all combos selections.
	 */
	class SelectionListenerImpl implements SelectionListener {

		/**
		 * Translates each generator combo selection into a byte offset and value; offsets match
		 * the ones displayGenSeg3 reads.
		 */
		public void select(SelectableObject source, int index) {

			if (source == cmbMD_Gen_CodingMode) {
				byte[] b = metadataGenSeg3[md_Gen_SelectedProgram];
				if (b == null || b.length <= 7) {
					return;
				}
				// Inverse of the display mapping: index 5 is odd so byte 7 becomes 1, then
				// 2+(5-2)/2 = 3, and byte 3 becomes 4, which displays back as 5.
				if (index >= 2) {
					if ((index % 2 == 1)) {
						b[7] = 1;
					} else {
						b[7] = 0;
					}
					index = 2 + (index - 2) / 2;

				} else {
					// Modes 0 and 1 have no LFE variant, so byte 7 is cleared and byte 3 becomes
					// index plus 1.
					b[7] = 0;
				}
				b[3] = (byte) (index + 1);
				try {
					// Coding mode writes two bytes, so it sends the array itself instead of going
					// through setMDGenVal.
					owner.getProxy().setParameter(
							DolbyMetadataConstants.METADATA_CURR_SEG1_STATUS[path][0],
							"SET", b);
				} catch (Exception ex) {
					log.error("setMDGenVal", ex);
				}

			} else if (source == cmbMD_Gen_DialogLevel) {
				// Dialnorm bytes are 1-based, matching the minus one in displayGenSeg3.
				setMDGenVal(8, index + 1);
			} else if (source == cmbMD_Gen_XBSI1E) {
				setMDGenVal(16, index);
			} else if (source == cmbMD_Gen_XBSI2E) {
				setMDGenVal(22, index);
			} else if (source == cmbMD_Gen_HPFON) {
				setMDGenVal(28, index);
			} else if (source == cmbMD_Gen_BWLPFON) {
				setMDGenVal(29, index);
			} else if (source == cmbMD_Gen_LFELPFON) {
				setMDGenVal(30, index);
			} else if (source == cmbMD_Gen_SUR90ON) {
				setMDGenVal(31, index);
			} else if (source == cmbMD_Gen_SURATTON) {
				setMDGenVal(32, index);
			} else if (source == cmbMD_Gen_DYNRNG1) {
				setMDGenVal(37, index);
			} else if (source == cmbMD_Gen_COMPR1) {
				setMDGenVal(35, index);
			} else if (source == cmbMD_Gen_RFPREMHON) {
				setMDGenVal(33, index);
			} else if (source == cmbMD_Gen_BSMOD) {
				setMDGenVal(2, index);
			} else if (source == cmbMD_Gen_CMIXLEV) {
				setMDGenVal(4, index);
			} else if (source == cmbMD_Gen_SURMIXLEV) {
				setMDGenVal(5, index);
			} else if (source == cmbMD_Gen_DSURMOD) {
				setMDGenVal(6, index);
			} else if (source == cmbMD_Gen_COPYRIGHTB) {
				setMDGenVal(14, index);
			} else if (source == cmbMD_Gen_ORIGBS) {
				setMDGenVal(15, index);
			} else if (source == cmbMD_Gen_AUDPRODIE) {
				setMDGenVal(11, index);
			} else if (source == cmbMD_Gen_MIXLEVEL) {
				setMDGenVal(12, index);
			} else if (source == cmbMD_Gen_ROOMTYP) {
				setMDGenVal(13, index);
			} else if (source == cmbMD_Gen_DMIXMOD) {
				setMDGenVal(17, index);
			} else if (source == cmbMD_Gen_LTRTCMIXLV) {
				setMDGenVal(18, index);
			} else if (source == cmbMD_Gen_LTRTSURMIXLEV) {
				setMDGenVal(19, index);
			} else if (source == cmbMD_Gen_LOROCMIXLEV) {
				setMDGenVal(20, index);
			} else if (source == cmbMD_Gen_LOROSURMIXLEV) {
				setMDGenVal(21, index);
			} else if (source == cmbMD_Gen_DSUREXMOD) {
				setMDGenVal(23, index);
			} else if (source == cmbMD_Gen_ADCONVTYPE) {
				setMDGenVal(25, index);
			}

		}

	}

	/**
	 * to be called when panel is not needed
	 */
	public void cleanUp() {

		// The owner is dropped first, so after this no proxy call from this panel can succeed; it
		// must be the last call made on the panel.
		owner = null;

		if (btnMD_Gen_Programs != null) {
			for (int i = 0; i < btnMD_Gen_Programs.length; i++) {
				btnMD_Gen_Programs[i].removeItemListener(btnItemListImpl);
			}
		}

		cleanUpCombo(cmbMD_Gen_CodingMode);
		cleanUpCombo(cmbMD_Gen_DialogLevel);
		cleanUpCombo(cmbMD_Gen_XBSI1E);
		cleanUpCombo(cmbMD_Gen_XBSI2E);
		cleanUpCombo(cmbMD_Gen_HPFON);
		cleanUpCombo(cmbMD_Gen_BWLPFON);
		cleanUpCombo(cmbMD_Gen_LFELPFON);
		cleanUpCombo(cmbMD_Gen_SUR90ON);
		cleanUpCombo(cmbMD_Gen_SURATTON);
		cleanUpCombo(cmbMD_Gen_DYNRNG1);
		cleanUpCombo(cmbMD_Gen_COMPR1);
		cleanUpCombo(cmbMD_Gen_RFPREMHON);
		cleanUpCombo(cmbMD_Gen_BSMOD);
		cleanUpCombo(cmbMD_Gen_CMIXLEV);
		cleanUpCombo(cmbMD_Gen_SURMIXLEV);
		cleanUpCombo(cmbMD_Gen_DSURMOD);
		cleanUpCombo(cmbMD_Gen_COPYRIGHTB);
		cleanUpCombo(cmbMD_Gen_ORIGBS);
		cleanUpCombo(cmbMD_Gen_AUDPRODIE);
		cleanUpCombo(cmbMD_Gen_MIXLEVEL);
		cleanUpCombo(cmbMD_Gen_ROOMTYP);
		cleanUpCombo(cmbMD_Gen_DMIXMOD);
		cleanUpCombo(cmbMD_Gen_LTRTCMIXLV);
		cleanUpCombo(cmbMD_Gen_LTRTSURMIXLEV);
		cleanUpCombo(cmbMD_Gen_LOROCMIXLEV);
		cleanUpCombo(cmbMD_Gen_LOROSURMIXLEV);
		cleanUpCombo(cmbMD_Gen_DSUREXMOD);
		cleanUpCombo(cmbMD_Gen_ADCONVTYPE);

		if (btnProfilesMeta != null) {
			btnProfilesMeta.removeActionListener(this);
		}

		// An open profiles window is told to exit so it does not outlive the panel.
		if (profiler_meta != null) {
			profiler_meta.exit();
		}

		if (btnPresetEdit != null) {
			btnPresetEdit.removeActionListener(this);
		}

		if (btnSaveInMDPreset != null) {
			btnSaveInMDPreset.removeActionListener(this);
		}

		if (btnLoadMDPreset != null) {
			btnLoadMDPreset.removeActionListener(this);
		}

		if (btnSaveMDPreset != null) {
			btnSaveMDPreset.removeActionListener(this);
		}

	}

	/**
	 * Releases the given combo, if any
	 * 
	 * @param c
	 */
	void cleanUpCombo(ComboBox2 c) {
		// Calls killIt on the combo; the null assignment only affects the local parameter, not the
		// field.
		if (c != null) {
			c.killIt();
			c = null;
		}

	}

	/**
	 * @param user
	 * @return Load message
	 */
	private String buildLoadMessage(String user) {
		// The HTML wrapper sets a small font size in the confirmation dialog text.
		return "<html><font size=3>Are you sure you want to load metadata preset "
				+ user + " settings?</font></html>";
	}

	/**
	 * @param user
	 * @return Save message
	 */
	private String buildSaveMessage(String user) {
		return "<html><font size=3>Are you sure you want to save current metadata configuration in preset "
				+ user + " settings?</font></html>";
	}

	/**
	 * @param user
	 * @return Save in message
	 */

	private String buildSaveInMessage(String user) {
		return "<html><font size=3>Are you sure you want to save current metadata probe in preset "
				+ user + " settings?</font></html>";
	}

	/**
	 * @param key
	 * @return
	 */
	private int getValue(String key) {
		// Unlike getProxyParam, failures are silent and a missing parameter also gives -1.
		try {
			MTParameter param = (MTParameter) owner.getProxy().getParameter(key);
			if (param == null)
				return -1;
			return (Integer) param.getValue();
		} catch (Exception eX) {
		}

		return -1;
	}

	private String getSelectedPresetName(int x) {
		// An unknown value of -1 falls back to the first preset.
		if (x == -1)
			x = 0;
		
		// Two numberings exist: in ten-preset mode, 10 and 11 are the factory entries, otherwise 5
		// and 6; any other value indexes presetLabels directly from 0. For example with version
		// 100, 10 gives "Factory 2.0"; with version 500, 5 does.
		if(!useDefault && (version < 230 || version >= 900) && version != 957) {
		return x == 10 ? "Factory 2.0" : x == 11 ? "Factory 5.1" : presetLabels[x];
		}
		
		return x == 5 ? "Factory 2.0" : x == 6 ? "Factory 5.1" : presetLabels[x];
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnLoadMDPreset) {
			int x = getValue(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path]);
			String p = getSelectedPresetName(x);

			// Any answer other than OK, including closing the dialog, cancels the action.
			if (JOptionPane.showConfirmDialog(this, buildLoadMessage(p),
					"Load Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				return;
			}

			// The load command carries no payload; the preset it applies is the one held by the
			// load-preset parameter, whose name the dialog showed.
			loadMDPreset();

		} else if (e.getSource() == btnSaveMDPreset) {
			int x = getValue(DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path]);
			String p = getSelectedPresetName(x);
			if (JOptionPane.showConfirmDialog(this, buildSaveMessage(p),
					"Save Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				return;
			}
			saveMDPreset();
		} else if (e.getSource() == btnSaveInMDPreset) {
			// Save-in destinations use the same two numberings, but the two special entries are
			// named after the generators instead of the factory presets.
			int x = getValue(DolbyMetadataConstants.METADATA_CONFIG_INPUT_PRESET[path]);

			if (x == -1)
				x = 0;
			
			String p;
			if(!useDefault && (version < 230 || version >= 900) && version != 957) {
			p = x == 10 ? "Generator 1" : x == 11 ? "Generator 2" : presetLabels[x];
			} else {
			p = x == 5 ? "Generator 1" : x == 6 ? "Generator 2" : presetLabels[x];
			}
			
			if (JOptionPane.showConfirmDialog(this, buildSaveInMessage(p),
					"Save Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
				return;
			}
			saveInMDPreset();

		} else if (e.getSource() == btnProfilesMeta) {
			showProfileMeta();
		} else if (e.getSource() == btnPresetEdit) {
			showPresetEditor();
		}
	}

	/**
	 * Each of the three preset commands sends SET with a null value on its own per-path key;
	 * failures are only logged.
	 */
	private void loadMDPreset() {
		try {
			owner.getProxy().setParameter(
					DolbyMetadataConstants.METADATA_CONFIG_LOAD[path], "SET",
					null);
		} catch (Exception ex) {
			log.error("loadMDPreset", ex);
		}
	}

	private void saveMDPreset() {

		try {

			owner.getProxy().setParameter(
					DolbyMetadataConstants.METADATA_CONFIG_SAVE[path], "SET",
					null);

		} catch (Exception ex) {
			log.error("loadMDPreset", ex);
		}

	}

	private void saveInMDPreset() {
		try {

			owner.getProxy().setParameter(
					DolbyMetadataConstants.METADATA_CONFIG_SAVEIN[path], "SET",
					null);

		} catch (Exception ex) {
			log.error("loadMDPreset", ex);
		}

	}

	/**
	 * @param presetLabels
	 */
	public void setPresetLabels(String[] presetLabels) {
		// Refreshes the current-preset label right away and pushes the new labels into an open
		// editor dialog.
		this.presetLabels = presetLabels;
		refreshCurrentPresetGenStatus();
		if (presetDialog != null)
			presetDialog.setData(presetLabels);
	}

	private void refreshCurrentPresetGenStatus() {
		// Nothing is shown until labels are known, since user presets are named from them.
		if (presetLabels != null) {
			if (currentPresetIndex == 0) {
				lblCurrentPreset.setText("Custom");
				metaDataPane.setTitleAt(GEN_TAB_IDX, genStr +" ( Custom )");
			} else if (currentPresetIndex == 11) {
				lblCurrentPreset.setText("Factory 2.0");
				metaDataPane.setTitleAt(GEN_TAB_IDX, genStr + " ( Factory 2.0 )");
			} else if (currentPresetIndex == 12) {
				lblCurrentPreset.setText("Factory 5.1");
				metaDataPane.setTitleAt(GEN_TAB_IDX, genStr + " ( Factory 5.1 )");
			} else {
				// User values are 1-based: for example an index of 3 shows presetLabels[2]; an
				// index past the label count leaves the label and title unchanged.
				if (presetLabels.length >= currentPresetIndex) {
					lblCurrentPreset
							.setText(presetLabels[currentPresetIndex-1]);
					metaDataPane.setTitleAt(
							GEN_TAB_IDX,
							genStr +" ("
									+ " " 
									+ presetLabels[currentPresetIndex-1] 
									+ " )");
				}
			}
		}
	}

	private String getTruncatedPesetName(String name) {
		return name;
	}

	/**
	 * Used by profiling panel to determine if actual transfer is needed.
	 * 
	 */
	class ProfileOwnerMeta implements ProfileOwnerWindow {

		/**
		 * Clearing the reference lets the profiles button open a new window.
		 */
		public void profileWIndowClosed() {

			profiler_meta = null;
		}

		/**
		 * Once the window has closed, every comparison reports not equal.
		 */
		public boolean isEquals(Object outgoingData, Object incomingData) {
			if (profiler_meta == null)
				return false;

			return ProfileTransferPanel.isContentEquals(outgoingData,
					incomingData);

		}

	}

	private void showProfileMeta() {

		// Only one profiles window at a time; further clicks are ignored while one is open.
		if (profiler_meta != null)
			return;

		if (!useDefault) {

			try {
				// No window opens unless the firmware data is returned.
				MTFirmwareData fw = (MTFirmwareData) owner.getProxy()
						.getParameter(new MTFirmwareData(100));
				if (fw != null) {

					profiler_meta = new ProfileTransferPanel(
							owner.getProxy(), "UDC3901", true,
							new ProfileOwnerMeta(), fw);

					// Two generator entries come first, then the user labels, so with ten labels
					// there are twelve names for twelve ids.
					String[] names = new String[presetLabels.length + 2];
					names[0] = "Generator 1";
					names[1] = "Generator 2";
					System.arraycopy(presetLabels, 0, names, 2,
							presetLabels.length);

					// Ten labels list ten user profiles; any other count lists five.
					if (presetLabels.length == 10) {
						profiler_meta.setProfilesList(
								new Integer[] {
										DolbyMetadataConstants.GENERATOR_PROFILE_META,
										DolbyMetadataConstants.GENERATOR_PROFILE_META2,
										DolbyMetadataConstants.USER1_PROFILE_META,
										DolbyMetadataConstants.USER2_PROFILE_META,
										DolbyMetadataConstants.USER3_PROFILE_META,
										DolbyMetadataConstants.USER4_PROFILE_META,
										DolbyMetadataConstants.USER5_PROFILE_META,
										DolbyMetadataConstants.USER6_PROFILE_META,
										DolbyMetadataConstants.USER7_PROFILE_META,
										DolbyMetadataConstants.USER8_PROFILE_META,
										DolbyMetadataConstants.USER9_PROFILE_META,
										DolbyMetadataConstants.USER10_PROFILE_META }, names);
					} else {
						profiler_meta.setProfilesList(new Integer[] {
								DolbyMetadataConstants.GENERATOR_PROFILE_META,
								DolbyMetadataConstants.GENERATOR_PROFILE_META2,
								DolbyMetadataConstants.USER1_PROFILE_META,
								DolbyMetadataConstants.USER2_PROFILE_META,
								DolbyMetadataConstants.USER3_PROFILE_META,
								DolbyMetadataConstants.USER4_PROFILE_META,
								DolbyMetadataConstants.USER5_PROFILE_META },
								names);
					}
					// Order matters only in that pack runs last, sizing the window after all
					// settings are applied.
					profiler_meta
							.setTitle("Metadata Profile Copy for Card [UDC-3901]");
					profiler_meta.setVisible(true);
					profiler_meta.setResizable(false);
					profiler_meta.setCompare(false);
					profiler_meta.setChangeDestinationAllowed(true);
					profiler_meta.pack();
				}
			} catch (Exception e) {
				log.error("showProfileMeta", e);
			}

		} else {
			showProfileMeta2();
		}

	}

	/**
	 * Uses the card name and profile lists from setProfileParameters instead of the fixed
	 * generator and user profile ids.
	 */
	private void showProfileMeta2() {

		try {
			MTFirmwareData fw = (MTFirmwareData) owner.getProxy().getParameter(
					new MTFirmwareData(100));

			if (fw != null) {

				profiler_meta = new ProfileTransferPanel(owner.getProxy(),
						profileCardName, true, new ProfileOwnerMeta(), fw);

				profiler_meta.setProfilesList(profiles, profileNames);

				profiler_meta.setTitle("Metadata Profile Copy for Card ["
						+ profileCardName + "]");

				profiler_meta.setVisible(true);
				profiler_meta.setResizable(false);
				profiler_meta.setCompare(false);
				profiler_meta.setChangeDestinationAllowed(true);
				profiler_meta.pack();

			}

		} catch (Exception e) {
			log.error("showProfileMeta", e);
		}

	}

	/**
	 * Raw current preset value with the 0, 11 and 12 special cases still encoded.
	 */
	public int getCurrentPreset() {
		return currentPresetIndex;
	}

	public int getOldPreset() {
		return oldPresetIndex;
	}

	// //////////////////////////////////////////////////////////////////////
	// /////////// PRESETS CODE //////////////
	// //////////////////////////////////////////////////////////////////////

	/**
	 * popups preset name dialog
	 */
	private void showPresetEditor() {
		
		// Ten label slots in ten-preset mode, otherwise five; a new dialog replaces any earlier
		// reference on each click.
		int mx = (!useDefault && (version < 230 || version >= 900) && version != 957) ? 10 : 5;
		presetDialog = new PresetNameDialog(this, true, mx, 16);
		presetDialog.setPresetNameDialogParent(this);
		if (presetLabels != null)
			presetDialog.setData(presetLabels);
		presetDialog.setVisible(true);

	}

	/**
	 * called by preset editor dialog
	 */
	public void setPresetName(int preset, String name) {
		try {
			// The preset number is offset by 5 before sending, so editing the first label sends 5.
			owner.getProxy().setParameter("dPresetsName", "SET",
					new Object[] { new Integer(preset + 5), name });
		} catch (Exception ex) {
			log.error("setPresetName", ex);
		}
	}

	@Override
	public void panelClosed(PresetNameDialog panel) {
		// Clearing the reference stops setPresetLabels from pushing data into a closed dialog.
		presetDialog = null;
	}

	public String getSelectedSavePreset() {
		// Only a custom or factory generator state has something to name; a user preset returns
		// null.
		if(currentPresetIndex == 0 || currentPresetIndex == 11 || currentPresetIndex == 12) {
			// A previous user preset wins: for example current 0 with old 3 returns
			// presetLabels[2], or "NA" when fewer labels are known.
			if(oldPresetIndex>0  && oldPresetIndex<=10) {
				if(presetLabels.length>=oldPresetIndex) {
					return presetLabels[oldPresetIndex-1];
				} else {
					return "NA";
				}
			} else {
				// With no previous user preset, the factory state is named and marked as not
				// saved; current 0 with old 0 falls through to null.
				if(currentPresetIndex == 11) {
					return "Factory 2.0 (Will not be saved)";
				} else if(currentPresetIndex == 12) {
					return "Factory 5.1 (Will not be saved)";
				} else if(oldPresetIndex == 11) {
					return "Factory 2.0 (Will not be saved)";
				} else if(oldPresetIndex == 12) {
					return "Factory 5.1 (Will not be saved)";
				}
			}
		}
		return null;
	}

	public void saveMetadataPreset() {
		// Mirrors getSelectedSavePreset: the previous user preset becomes a 0-based load index
		// (old 4 gives 3), otherwise the factory value 11 or 12 is used as is.
		if(currentPresetIndex == 0 || currentPresetIndex == 11 || currentPresetIndex == 12) {
			int preset = -1;
			if(oldPresetIndex>0  && oldPresetIndex<=10) {
				preset = oldPresetIndex-1;
			} else {
				if(currentPresetIndex == 11) 
					preset = 11;
				else if(currentPresetIndex == 12) 
					preset = 12;
			}
			
			// The load-preset parameter is set before the save command because the save uses
			// whichever preset that parameter holds; with no target, nothing is sent.
			if(preset != -1) {
				try {
					owner.getProxy().setParameter(
							DolbyMetadataConstants.METADATA_CONFIG_LOAD_PRESET[path],
					"SET", new Integer(preset) );
				} catch (Exception ex) {
					log.error("saveMetadataPreset", ex);
				}
				saveMDPreset();
			}
		}		
	}
	
	
}
