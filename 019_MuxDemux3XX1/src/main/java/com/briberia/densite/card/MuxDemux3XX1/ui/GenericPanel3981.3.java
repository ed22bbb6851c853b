package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.densite.tools.streaming.ui.SingleThumbnailPanel;
import com.briberia.feature.loudnesslogger.ui.LoudnessControlPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.audiodownmix.ui.AudioDownmixPanel;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel2;
import com.briberia.module.ralm.ui.RALMPanel;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner,
		BeanValueChangeListener, OptionPanelListener, ActionListener,
		ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener,
		AFDSelectionPanelSMPTE.Listener,
		DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner {

	private static final Logger log = Logger.getLogger(GenericPanel3981.class);

	/**
	 * Maps a proxy key to the Method invoked for its new values. invokeMethod reads it while
	 * holding its lock.
	 */
	private HashMap methodMap;
	protected AudioDownmixPanel audioDownmixPanel;
	// CHANNEL 1
	private MetadataPanel mdPanel_1;
	private AMX_MetadataCommonPanel mdPanelCommon;

	private DolbyDecoderPanel pnlDolbyDec_1;
	private DolbyDecoderPanel pnlDolbyDec_2;

	private DSP710DolbyDecoderPanel pnlDsp710_1;
	private DSP710DolbyDecoderPanel pnlDsp710_2;

	private DUP701Panel2 pnlDup_1;
	private DUP701Panel2 pnlDup_2;

	private DSP700Panel pnlDsp_1;
	private DSP700Panel pnlDsp_2;
	private DSP700_JAPanel pnlDspJA_1;
	private DSP700_JAPanel pnlDspJA_2;

	private DolbyE_EncoderPanel pnlDE_Enc_1;
	private DolbyE_EncoderPanel pnlDE_Enc_2;
	private DolbyD_EncoderPanel pnlDD_Enc_1;
	private DolbyD_EncoderPanel pnlDD_Enc_2;

	// common
	private AGCPanel agcPanel;
	private OptionPanel oppAlc;
	private OptionPanel oppIAP;

	private BeanConfirmationListenerImpl confirmatonListener;
	private JButton btnPresetEdit;

	private ProfileTransferPanel profiler;

	private SingleThumbnailPanel thPanel;
	private RALMPanel ralmPanel;

	private ImageIcon[][] imgAudio_DashBoard;

	private OptionPanel mOppLoudnessProcamp;

	private DolbyMetadataPresetConfirmationPanel metadataPresetWarningPanel;

	protected int module1;

	private int audioProcDisableSet1;
	protected boolean gpiLatchModeSupported;

	private LoudnessControlPanel loudnessPanel;

	AutomaticPresetRecallPanel pnlAutomaticPreset;

	MTComboBox[] cmbGPI;

	private JCheckBox chkFactoryParameters;
	private JCheckBox chkFactoryAlarms;
	private JButton btnFactory;
	private JButton btnProfiles;

	protected AudioDynamicProcPanel dynaProc;

	private SpinButton lipsync_spinStartLine;
	private SpinButton lipsync_spinStartPixel;
	private SpinButton lipsync_spinStopLine;
	private SpinButton lipsync_spinStopPixel;
	private JButton lipsync_btnFull;
	private JButton lipsync_btnFactory;

	protected void buildGPI(JPanel pnl) {
		pnl.setLayout(new MTGridLayout(20, 10));

		JPanel pnlGPIStatus = createGroupPane(pnl, "GPI Status", 4, 1, 0, 0, 4, 5);
		JPanel pnlTcPres = createGroupPane(pnl, "Timecode Presence", 4, 1, 0, 5, 4, 5);

		for (int i = 0; i < 3; i++) {
			insertItem(pnlGPIStatus, VideoMetadataConstants.GPI_STATUS[i], VideoMetadataConstants.GPI_STATUS_I[i], i, 0, 1, 1, 0);
		}

		boolean isSDOnly = isSDSupportOnly();

		// TC table
		insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[2], VideoMetadataConstants.GPI_STATUS_TC_I[2], 0, 0, 1, 1, 0);
		insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[3], VideoMetadataConstants.GPI_STATUS_TC_I[3], 1, 0, 1, 1, 0);

		if (!isSDOnly) {
			insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[0], VideoMetadataConstants.GPI_STATUS_TC_I[0], 2, 0, 1, 1,
					0);
			insertItem(pnlTcPres, VideoMetadataConstants.GPI_STATUS_TC[1], VideoMetadataConstants.GPI_STATUS_TC_I[1], 3, 0, 1, 1,
					0);
		}

		JPanel pnlGPIPresets = createGroupPane(pnl, "Load Presets", 4, 20, 4, 0, 5, 10);

		JLabel lbl = new JLabel("On Activation Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlGPIPresets.add(lbl, new MTGridLayoutConstraint(0, 2, 1, 9));

		lbl = new JLabel("On Release Load...");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlGPIPresets.add(lbl, new MTGridLayoutConstraint(0, 11, 1, 9));

		// Indexes 0 to 2 hold the "on activation" combos for GPI 1 to 3. Index i + 3 holds the "on
		// release" combo of the same GPI.
		cmbGPI = new MTComboBox[6];

		for (int i = 0; i < 3; i++) {
			// Rows start at 1 because row 0 holds the two heading labels. Activation combos span
			// columns 0 to 10, and release combos span 11 to 19, matching the labels at columns 2
			// and 11.
			cmbGPI[i] = (MTComboBox) insertItem(pnlGPIPresets, VideoMetadataConstants.GPI_ACTIVATION[i],
					VideoMetadataConstants.GPI_ACTIVATION_I[i], i + 1, 0, 1, 11, 7);
			cmbGPI[i].setFramed(false);
			cmbGPI[i].setCellsForComponents(1, 5);
			cmbGPI[i].setBeanConfirmationListener(this.confirmatonListener);

			cmbGPI[i + 3] = (MTComboBox) insertItem(pnlGPIPresets, VideoMetadataConstants.GPI_RELEASE[i],
					VideoMetadataConstants.GPI_RELEASE_I[i], i + 1, 11, 1, 9, 7);
			cmbGPI[i + 3].setFramed(false);
			cmbGPI[i + 3].setCellsForComponents(0, 1);
			cmbGPI[i + 3].setBeanConfirmationListener(this.confirmatonListener);
		}

		JPanel pblEmbDemb = createGroupPane(pnl, "GPI Embedding / De-embedding ", 30, 1, 9, 0, 11, 5);

		for (int i = 0; i < 3; i++) {

			// The offsets 3 + i * 9 give 3, 12 and 21. Each panel spans 9, so the last one ends at
			// 30, the group's first size argument.
			JPanel pnlGpi = createGroupPane(pblEmbDemb, "GPI " + (i + 1), 2, 1, 3 + i * 9, 0, 9, 1);

			MTComboBox cmb = (MTComboBox) insertItem(pnlGpi, VideoMetadataConstants.GPI_MODE[i], VideoMetadataConstants.GPI_MODE_I[i], 0, 0, 1, 1, 7);
			cmb.setFramed(false);

			cmb = (MTComboBox) insertItem(pnlGpi, VideoMetadataConstants.GPI_TC_BIT[i], VideoMetadataConstants.GPI_TC_BIT_I[i], 1, 0, 1, 1, 7);
			cmb.setFramed(false);

		}

		JPanel pnlEmbed = createGroupPane(pnl, "GPI Embedding Config ", 2, 1, 9, 5, 3, 5);
		if (!isSDOnly) {
			// On SD-only cards row 1 of this group stays empty. The line insert combo always sits
			// at row 0.
			MTComboBox cmb = (MTComboBox) insertItem(pnlEmbed, "dGPIInsertType", "dGPIInsertType_INFO", 1, 0, 1, 1, 7);
			cmb.setFramed(false);
		}

		MTComboBox cmb = (MTComboBox) insertItem(pnlEmbed, "dGpiLineInsert", "dGpiLineInsert_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		// The latch-mode group is one row taller to make room for dGpiSigInsert at row 2.
		JPanel pnlDeEmbed = gpiLatchModeSupported ? createGroupPane(pnl, "GPI De-embedding Config ", 3, 1, 12, 5, 4, 5)
				: createGroupPane(pnl, "GPI De-embedding Config ", 2, 1, 12, 5, 3, 5);

		if (!isSDOnly) {
			cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGPISourceType", "dGPISourceType_INFO", 1, 0, 1, 1, 7);
			cmb.setFramed(false);
		}

		cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGpiLineSource", "dGpiLineSource_INFO", 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		if (gpiLatchModeSupported) {
			cmb = (MTComboBox) insertItem(pnlDeEmbed, "dGpiSigInsert", "dGpiSigInsert_INFO", 2, 0, 1, 1, 7);
			cmb.setFramed(false);
		}
	}

	/**
	 * Default label for the timecode section. Subclasses may return a different one.
	 */
	protected String getAtlLtcLabel() {
		return "LTC";
	}

	/**
	 * Left empty here; subclasses may fill in the panel.
	 */
	protected void buildAtcLtc(JPanel pnl) {
	}

	private void setupMonitoring() {

		// panels[0] and panels[1] follow the order of the names: thumbnails, then RALM.
		MultiMenuCollapsablePanel2.AccessButton ab = insertButton(14, "Monitoring", new String[] { "Thumbnails", "RALM" });

		JPanel pnl0 = ab.panels[0];
		thPanel = new SingleThumbnailPanel(this);
		thPanel.init(pnl0);

		JPanel pnl1 = ab.panels[1];
		pnl1.setLayout(new MTGridLayout(12, 4));
		ralmPanel = new RALMPanel(this);
		ralmPanel.init(pnl1);

		// In solo mode the Monitoring button is disabled, but its panels are still built.
		if (isSolo)
			ab.setEnabled(false);

	}

	public void removeConfigPanel() {
		// The superclass teardown runs first. Each sub-panel below is cleaned up once and then
		// nulled, so a repeated call skips it.
		super.removeConfigPanel();

		if (audioDownmixPanel != null) {
			audioDownmixPanel.cleanUp();
			audioDownmixPanel = null;
		}

		if (pnlDolbyDec_1 != null) {
			pnlDolbyDec_1.cleanUp();
			pnlDolbyDec_1 = null;
		}

		if (pnlDolbyDec_2 != null) {
			pnlDolbyDec_2.cleanUp();
			pnlDolbyDec_2 = null;
		}

		if (pnlDsp710_1 != null) {
			pnlDsp710_1.cleanUp();
			pnlDsp710_1 = null;
		}

		if (pnlDsp710_2 != null) {
			pnlDsp710_2.cleanUp();
			pnlDsp710_2 = null;
		}

		if (pnlDup_1 != null) {
			pnlDup_1.cleanUp();
			pnlDup_1 = null;
		}

		if (pnlDup_2 != null) {
			pnlDup_2.cleanUp();
			pnlDup_2 = null;
		}

		if (pnlDE_Enc_1 != null) {
			pnlDE_Enc_1.cleanUp();
			pnlDE_Enc_1 = null;
		}

		if (pnlDE_Enc_2 != null) {
			pnlDE_Enc_2.cleanUp();
			pnlDE_Enc_2 = null;
		}

		if (pnlDsp_1 != null) {
			pnlDsp_1.cleanUp();
			pnlDsp_1 = null;
		}

		if (pnlDsp_2 != null) {
			pnlDsp_2.cleanUp();
			pnlDsp_2 = null;
		}

		if (mdPanel_1 != null) {
			mdPanel_1.cleanUp();
			mdPanel_1 = null;
		}

		if (pnlDD_Enc_1 != null) {
			pnlDD_Enc_1.cleanUp();
			pnlDD_Enc_1 = null;
		}

		if (pnlDD_Enc_2 != null) {
			pnlDD_Enc_2.cleanUp();
			pnlDD_Enc_2 = null;
		}

		if (pnlDspJA_1 != null) {
			pnlDspJA_1.cleanUp();
			pnlDspJA_1 = null;
		}

		if (pnlDspJA_2 != null) {
			pnlDspJA_2.cleanUp();
			pnlDspJA_2 = null;
		}

		if (mdPanelCommon != null) {
			mdPanelCommon.cleanUp();
			mdPanelCommon = null;
		}

		if (agcPanel != null) {
			agcPanel.cleanUp();
			agcPanel = null;
		}

		if (thPanel != null) {
			thPanel.cleanUp();
			thPanel = null;
		}

		if (ralmPanel != null) {
			ralmPanel.cleanUp();
			ralmPanel = null;
		}

		// These three controls are used without a null check, so they must have been created
		// before teardown.
		btnFactory.removeActionListener(this);
		chkFactoryAlarms.removeItemListener(this);
		chkFactoryParameters.removeItemListener(this);

		if (profiler != null)
			profiler.exit();

		if (btnProfiles != null)
			btnProfiles.removeActionListener(this);

		if (btnPresetEdit != null)
			btnPresetEdit.removeActionListener(this);

		// Only the first 2 x 4 icons are cleared, and the array itself is kept.
		if (imgAudio_DashBoard != null) {
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 4; j++) {
					imgAudio_DashBoard[i][j] = null;
				}
			}

		}

		// Listeners are detached before the fields are dropped, so option panels no longer call
		// back into this one.
		if (mOppLoudnessProcamp != null) {
			mOppLoudnessProcamp.setOptionPanelListener(null);
			mOppLoudnessProcamp = null;
		}

		if (metadataPresetWarningPanel != null)
			metadataPresetWarningPanel.cleanUp();

		if (oppAlc != null) {
			oppAlc.setOptionPanelListener(null);
			oppAlc = null;
		}

		if (oppIAP != null) {
			oppIAP.setOptionPanelListener(null);
			oppIAP = null;
		}

		if (lipsync_btnFactory != null) {
			lipsync_btnFactory.removeActionListener(this);
			lipsync_btnFactory = null;
		}

		if (lipsync_btnFull != null) {
			lipsync_btnFull.removeActionListener(this);
			lipsync_btnFull = null;
		}

		if (lipsync_spinStartLine != null) {
			// Spin buttons are released through killIt rather than cleanUp.
			lipsync_spinStartLine.killIt();
			lipsync_spinStartLine = null;
		}

		if (lipsync_spinStopLine != null) {
			lipsync_spinStopLine.killIt();
			lipsync_spinStopLine = null;
		}

		if (lipsync_spinStartPixel != null) {
			lipsync_spinStartPixel.killIt();
			lipsync_spinStartPixel = null;
		}

		if (lipsync_spinStopPixel != null) {
			lipsync_spinStopPixel.killIt();
			lipsync_spinStopPixel = null;
		}

		if (loudnessPanel != null) {
			loudnessPanel.cleanUp();
			loudnessPanel = null;
		}

		if (pnlAutomaticPreset != null) {
			// The automatic preset panel has its own removeConfigPanel, which is called instead of
			// cleanUp.
			pnlAutomaticPreset.removeConfigPanel();
			pnlAutomaticPreset = null;
		}

	}

	// Registers a proxy for the key and maps the key to the named method, called through reflection on new values
	private void addProxyProcessor(String key, ProxyProcessorListener l, Class[] params, String mthdName) throws NoSuchMethodException {
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		components.add(pp);
		// getMethod only finds public methods of the runtime class or its supertypes whose
		// parameter types exactly match params. Otherwise it throws NoSuchMethodException.
		Method method = this.getClass().getMethod(mthdName, params);
		methodMap.put(key, method);
	}

	class Status_Choice_Adapter implements ProxyProcessorListener {

		/**
		 * Handlers registered through addProxyProcessor take precedence; the checks below only see
		 * keys that have no handler or whose handler threw. Null keys are ignored.
		 */
		public void newVal(String key, Object val) {
			if (key != null) {
				if (invokeMethod(key, val))
					return;

				// This runs only when module1 is 3 or 2. Other module values leave the audio
				// processing tabs untouched.
				if (key.equals(IC_StringKeys.MODULES[0] + "dOutChannel") && (module1 == 3 || module1 == 2)) {
					// The value must be an Integer; any other type throws ClassCastException here.
					Integer tmp = (Integer) val;
					// The previously disabled tab is read before disableAudioProc runs, so it can
					// be re-enabled afterwards. A value of -1 skips the re-enable.
					int xx = audioProcDisableSet1;
					disableAudioProc(0, tmp.intValue());
					if (xx != -1)
						dynaProc.setAudioProcTabEnabled(xx, true);
					// This runs after the re-enable, so if the old and new channels are the same
					// tab, that tab ends up disabled.
					dynaProc.setAudioProcTabEnabled(tmp, false);
				}
			}
		}

		/**
		 * Info updates are ignored; only values are handled.
		 */
		public void newInfo(String key, Object val) {
		}
	}

	/**
	 * Runs the handler registered for key, passing val as its only argument, under the map's lock.
	 * Returns true only when a handler exists and returns normally. A throwing handler is logged
	 * and reported as false, so the caller then tries its built-in handling.
	 */
	private boolean invokeMethod(String key, Object val) {
		synchronized (methodMap) {
			Object x = methodMap.get(key);
			if (x != null) {
				Method m = (Method) x;
				try {
					m.invoke(this, new Object[] { val });
					return true;
				} catch (Exception e) {
					log.error("invokeMethod " + key, e);
					return false;
				}
			}
			return false;
		}
	}
}
