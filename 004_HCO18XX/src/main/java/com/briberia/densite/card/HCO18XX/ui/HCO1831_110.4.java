package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.MTFirmwareData;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {
	static Logger log = Logger.getLogger(HCO1831_110.class);

	static final String[] INPUT_NAMES_VID;
	static final int[] INPUT_TGL_TO_PARAM_CONV;

	static final String[] INPUT_NAMES_AUD;

	/**
	 * Per-input panel adding a combo for that input's vFormatTypeIn parameter. It is built for
	 * inputs 0 and 1.
	 */
	class FormatSelectionParameterPanel extends LevelAlarmPanel {
		MTComboBox cmb;

		FormatSelectionParameterPanel(int input) {
			try {
				cmb = (MTComboBox) insertItem(this, HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn", HCO1821_0066Interface.INPUT_PREFIX[input] + "vFormatTypeIn" + "_INFO", 2,
						0, 1, 5, 7);
				cmb.setCellsForComponents(3, 3);
				cmb.setFramed(false);
				cmb.setUseInset(false);
			} catch (Exception ex) {}
		}

		/**
		 * Also enables or disables the format combo along with the inherited controls.
		 */
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			cmb.setBeanEnabled(b);
		}
	}

	private JTabbedPane paneAlarms;

	private AlarmsPanel pnlVideo;
	private AlarmsPanel pnlAudio;

	private LevelAlarmPanel basicPanel1_V;
	private LevelAlarmPanel basicPanel2_V;

	private LevelAlarmPanel levelPanel1_V;
	private LevelAlarmPanel levelPanel2_V;

	private FormatSelectionParameterPanel formatPanel1;
	private FormatSelectionParameterPanel formatPanel2;

	private DurationAlarmPanel durationPanel1_V;
	private DurationAlarmPanel durationPanel2_V;

	private DurationAlarmPanel2 durationPanelCustom1_V;
	private DurationAlarmPanel2 durationPanelCustom2_V;

	private ThresholdDuration thDurationPanel1_V;
	private ThresholdDuration thDurationPanel2_V;

	private AlarmSelectListener alarmClickListener;

	private JPanel pnlAlarmControlContainer1;
	private JPanel pnlAlarmControlContainer2;

	private CardLayout cl_AlarmConfig1;
	private CardLayout cl_AlarmConfig2;

	/**
	 * A value of -1 is treated as no remembered row, and the tab listener then falls back to row
	 * 0.
	 */
	private int selectedAlarmVideo;
	private int selectedAlarmAudio;

	private GlobalAlarmsPanel globalAlarms;

	private JLabel lblTIming1;
	private JLabel lblTIming2;

	private JPanel pnlDisplay;

	private boolean allDataInProgress;

	private OptionPanel csOptionPanel; // Clean switch panel ;
	private OptionPanel oppIAP; // IAP audio dynamics processing
	private OptionPanel oppAV; // Audio and video processing

	private BeanConfirmationListenerImpl confirmationListener;

	private JLabel lblStatus;

	private MTCheckBox chkAlarmMode;
	private JTabbedPane dynaPane18;
	private JTabbedPane dynaPane916;
	private JPanel[] pnls18;
	private JPanel[] pnls916;

	private AudioCompressorLimiter audioPresicion1;
	private AudioCompressorLimiter audioPresicion2;

	private String slateText;
	private String overlayText;
	private String failText;

	private int serviceVersion;

	private JPanel pnlOpMode;

	/**
	 * Button whose colour reflects a numeric state, but only while force-enabled. Otherwise it
	 * stays grey.
	 */
	class ControlButton extends JButton {
		int state;
		boolean unselectableState;
		boolean focrceEn;

		ControlButton(String txt) {
			super(txt);
		}

		/**
		 * Reapplies the stored state so the colour follows the new mode at once.
		 */
		void setUnselectableState(boolean b) {
			unselectableState = b;
			setState(state);
		}

		void setState(int val) {
			state = val;

			if (focrceEn) {
				// In unselectable mode only state 2 shows blue. Every other state is grey.
				if (unselectableState) {
					if (state == 2) {
						setBackground(Color.BLUE);
					} else {
						setBackground(Color.GRAY);
					}
				} else {
					// State 0 is grey, 1 and 3 are green and 2 is blue. Any other value leaves the
					// colour unchanged.
					if (state == 0) {
						setBackground(Color.GRAY);
					} else if (state == 1 || state == 3) {
						setBackground(Color.GREEN);
					} else if (state == 2) {
						setBackground(Color.BLUE);
					}
				}
			}
			repaint();
		}

		boolean canArm() {
			return true;
		}

		/**
		 * Disabling forces grey. Re-enabling restores the colour of the stored state.
		 */
		void forceEnable(boolean x) {
			focrceEn = x;

			if (!x) {
				setBackground(Color.GRAY);
			} else {
				setState(state);
			}
		}
	}

	/**
	 * Routes a row click to the video or audio refresh by which panel raised it.
	 */
	class AlarmSelectListenerImpl implements AlarmSelectListener {
		public void alarmSelected(AlarmsPanel source, int row) {
			if (source == pnlVideo) {
				refreshAlarmControl_V(row);
			} else if (source == pnlAudio) {
				refreshAlarmControl_A(row);
			}
		}
	}

	private ControlButton createButton(String x) {
		ControlButton btn = new ControlButton(x);
		btn.setFont(MTBeanConstants.fnt10);
		// Keeps the top and bottom margins but removes the side margins so short labels fit.
		btn.setMargin(new Insets(btn.getMargin().top, 0, btn.getMargin().bottom, 0));
		btn.addActionListener(this);
		return btn;
	}

	private void setupReferencePanel() {
		try {
			JPanel pnl = insertTab(4, "Reference", 10, 6);
			insertItem(pnl, "avRefOrigin", "avRefOrigin" + "_INFO", 1, 1, 3, 4, 4);
			insertItem(pnl, "dUrsType", "dUrsType" + "_INFO", 4, 1, 2, 4, 4);
		} catch (Exception ex) {
		}
	}

	private void setupTimingPanel() {
		JPanel pnl = insertTab(2, "Timing", 10, 8);
		JLabel lblT1 = new JLabel("Input 1 timing:");
		lblTIming1 = new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1, 2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1, 3));

		JLabel lblT2 = new JLabel("Input 2 timing:");
		lblTIming2 = new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1, 2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1, 3));

		MTComboBox cmb = (MTComboBox) insertItem(pnl, "vVTiming", "vVTiming" + "_INFO", 8, 2, 1, 4, 7);
		cmb.setCellsForComponents(2, 2);
		try {
			cmb.setTitle("Output Timing");
		} catch (Exception ex) {
			log.error("setupTimingPanel", ex);
		}
		pnlDisplay = new JPanel();
		pnl.add(pnlDisplay, new MTGridLayoutConstraint(2, 1, 5, 6));
		// The timing diagram in pnlDisplay is drawn by its UI delegate rather than by child
		// components.
		pnlDisplay.setUI(new TimingDiaplyUI());
	}

	private void setupOptionPanel() {
		JPanel pnlOptions = insertTab(16, "Options", 1, 1);
		JTabbedPane pane = new JTabbedPane();
		pnlOptions.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
		pane.setFont(MTBeanConstants.fnt10);

		JPanel option1 = createTab(pane, "Clean Switch", 13, 1);
		csOptionPanel = new OptionPanel(10, 4, "Clean Switch activation", "HCO-1831-OPT-CS(Clean Switch Option).\n" + "HCO-1831-OPT-CS enables the Clean Switch option on the HCO-1831. It allows clean transitions " + "between two video sources of the same format.\n"
				+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n" + "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Clean Switch option, you will need to enter the license key again to reactivate it.", "Clean Switch is Activated", "Clean Switch is not Activated");
		csOptionPanel.setOptionPanelListener(this);
		option1.add(csOptionPanel, new MTGridLayoutConstraint(0, 0, 8, 1));

		JPanel option2 = createTab(pane, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4, "Dynamic Processing activation", "HCO-1831-OPT-DP ( Dynamic Processing Option ).\n" + "HCO-1831-OPT-DP is optional software that adds Dynamics Processing functions to the HCO-1831 Card.\n"
				+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n" + "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the DYNAMICS PROCESSING option, you will need to enter the license key again to reactivate it.", "DYNAMICS PROCESSING is Activated", "DYNAMICS PROCESSING is not Activated");
		oppIAP.setOptionPanelListener(this);
		option2.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));

		JPanel option3 = createTab(pane, "Audio/Video Proc", 13, 1);
		oppAV = new OptionPanel(10, 4, "Audio/Video proc-amp activation", "HCO-1831-OPT-PROC (Audio/Video proc-amp option).\n" + "HCO-1831-OPT-PROC is a software option that enables the audio and "
				+ "video proc-amp functions on the HCO-1831 card.\n" + "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
				+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Audio/Video option, you will need to enter the license key again to reactivate it.", "Audio/Video proc amp is Activated", "Audio/Video proc amp is not Activated");
		oppAV.setOptionPanelListener(this);
		option3.add(oppAV, new MTGridLayoutConstraint(0, 0, 8, 1));
	}

	/**
	 * Each option panel sends its key to its own parameter. An unrecognised source sends nothing.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		if (source == csOptionPanel) {
			sendProxyMessage("dCleanSwitchKeys", key);
		} else if (source == oppAV) {
			sendProxyMessage("dVidOptionKeys", key);
		} else if (source == oppIAP) {
			sendProxyMessage("dIAPKeys", key);
		}
	}

	/**
	 * Only the clean switch option sends a cancel message.
	 */
	public void cancelOption(OptionPanel source) {
		if (source == csOptionPanel) {
			sendProxyMessage("dCleanSwitchCancel", new Integer(1));
		}
	}

	private void setupAlarmsPanel() {
		JPanel pnl = insertTab(1, "Alarms", 1, 1);

		paneAlarms = new JTabbedPane();
		pnl.add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneAlarms.setFont(MTBeanConstants.fnt10);

		alarmClickListener = new AlarmSelectListenerImpl();

		pnlAlarmControlContainer1 = new JPanel();
		pnlAlarmControlContainer2 = new JPanel();
		pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
		pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());

		pnlVideo = new AlarmsPanel(alarmClickListener);
		pnlAudio = new AlarmsPanel(alarmClickListener);
		// Video alarm ids come from INPUT_TGL_TO_PARAM_CONV. Index i pairs with INPUT_NAMES_VID[i]
		// across the six entries.
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[0], INPUT_NAMES_VID[0], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[1], INPUT_NAMES_VID[1], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[2], INPUT_NAMES_VID[2], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[3], INPUT_NAMES_VID[3], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[4], INPUT_NAMES_VID[4], true, true);
		pnlVideo.model.addAlarm(INPUT_TGL_TO_PARAM_CONV[5], INPUT_NAMES_VID[5], true, true);

		// Audio alarm ids 0x07 to 0x1a map in order onto INPUT_NAMES_AUD
		for (int i = 0x07, j = 0; i < 0x1b; i++, j++) {
			// Runs 20 times (0x1b - 0x07 = 20), so INPUT_NAMES_AUD must hold at least 20 names.
			pnlAudio.model.addAlarm(i, INPUT_NAMES_AUD[j], true, true);
		}

		paneAlarms.addTab("Video", pnlVideo);
		paneAlarms.addTab("Audio", pnlAudio);
		paneAlarms.addTab("Global", globalAlarms = new GlobalAlarmsPanel());

		try {
			JPanel pnlMode = new JPanel();
			pnlMode.setLayout(new MTGridLayout(10, 6));
			paneAlarms.addTab("IN1 -> IN2", pnlMode);

			chkAlarmMode = (MTCheckBox) insertItem(pnlMode, "dAlarmMode", "dAlarmMode" + "_INFO", 1, 1, 1, 4, 2);
			chkAlarmMode.setBeanConfirmationListener(confirmationListener);
		} catch (Exception ex) {
		}

		// The video and audio tabs share the same two control containers, so each switch
		// re-parents them with addPanels before reselecting the remembered row.
		paneAlarms.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ch) {
				int idx = paneAlarms.getSelectedIndex();
				if (idx == 0) {
					pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					if (selectedAlarmVideo == -1 || pnlVideo.model.list.size() >= selectedAlarmVideo) {
						selectedAlarmVideo = 0;
					}

					pnlVideo.table.setRowSelectionInterval(selectedAlarmVideo, selectedAlarmVideo);
					refreshAlarmControl_V(selectedAlarmVideo);
				} else if (idx == 1) {
					pnlAudio.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					// Audio only falls back to row 0 when no row was remembered.
					if (selectedAlarmAudio == -1) {
						selectedAlarmAudio = 0;
					}
					pnlAudio.table.setRowSelectionInterval(selectedAlarmAudio, selectedAlarmAudio);
					refreshAlarmControl_A(selectedAlarmAudio);
				}
			}
		});

		// For basic alarms the enable, LED colour and level controls are locked for both inputs.
		basicPanel1_V = new LevelAlarmPanel();
		basicPanel1_V.chkEnable.setBeanEnabled(false);
		basicPanel1_V.cmbLedColor.setBeanEnabled(false);
		basicPanel1_V.rbLevel.setBeanEnabled(false);

		levelPanel1_V = new LevelAlarmPanel();
		durationPanel1_V = new DurationAlarmPanel();
		durationPanelCustom1_V = new DurationAlarmPanel2();
		thDurationPanel1_V = new ThresholdDuration();
		formatPanel1 = new FormatSelectionParameterPanel(0);

		basicPanel2_V = new LevelAlarmPanel();
		basicPanel2_V.chkEnable.setBeanEnabled(false);
		basicPanel2_V.cmbLedColor.setBeanEnabled(false);
		basicPanel2_V.rbLevel.setBeanEnabled(false);

		levelPanel2_V = new LevelAlarmPanel();
		durationPanel2_V = new DurationAlarmPanel();
		durationPanelCustom2_V = new DurationAlarmPanel2();
		thDurationPanel2_V = new ThresholdDuration();
		formatPanel2 = new FormatSelectionParameterPanel(1);

		// Both containers use the same six card names, so one name selects the matching panel for
		// each input.
		pnlAlarmControlContainer1.add(basicPanel1_V, "BASIC_PANEL");
		pnlAlarmControlContainer1.add(levelPanel1_V, "LEVEL_PANEL");
		pnlAlarmControlContainer1.add(durationPanel1_V, "DURATION_PANEL");
		pnlAlarmControlContainer1.add(durationPanelCustom1_V, "DURATION_PANEL_CUSTOM");
		pnlAlarmControlContainer1.add(thDurationPanel1_V, "THRESHOLD_DURATION_PANEL");
		pnlAlarmControlContainer1.add(formatPanel1, "FORMAT_PANEL");

		pnlAlarmControlContainer2.add(basicPanel2_V, "BASIC_PANEL");
		pnlAlarmControlContainer2.add(levelPanel2_V, "LEVEL_PANEL");
		pnlAlarmControlContainer2.add(durationPanel2_V, "DURATION_PANEL");
		pnlAlarmControlContainer2.add(durationPanelCustom2_V, "DURATION_PANEL_CUSTOM");
		pnlAlarmControlContainer2.add(thDurationPanel2_V, "THRESHOLD_DURATION_PANEL");
		pnlAlarmControlContainer2.add(formatPanel2, "FORMAT_PANEL");

		// Video is the first tab, so its containers are attached before any tab change fires.
		pnlVideo.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
	}

	protected void notifyAllDataArrived() {
		// The flag is true only while the base class replays all data. It is cleared right after.
		allDataInProgress = true;

		super.notifyAllDataArrived();

		allDataInProgress = false;

		// Drops the first video alarm row once all data is in. Row 0 selected next is therefore
		// what used to be the second entry.
		pnlVideo.model.list.remove(0);
		pnlVideo.table.setRowSelectionInterval(0, 0);
		refreshAlarmControl_V(0);

		processTiming();
		processAlarmLevel();

		refreshAlmMMRadio(0);
		refreshAlmMMRadio(1);

		lblStatus.setText(null);

		updateVideoProc();

		// pnls18 is indexed by the selected tab. Only a non-null slot receives the shared
		// audioPresicion1 control.
		JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
		if (pnl != null) {
			pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
			refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
		}

		pnl = pnls916[dynaPane916.getSelectedIndex()];
		if (pnl != null) {
			pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
			// The second dynamics group is indexed from 8, so tab 0 of dynaPane916 refreshes
			// channel index 8 and tab 2 refreshes 10.
			refreshAP(audioPresicion2, dynaPane916.getSelectedIndex() + 8);
		}

		// Null texts are blanked here so the slate, fail and overlay refreshes below always get a
		// string.
		if (slateText == null) {
			slateText = "";
		}
		if (failText == null) {
			failText = "";
		}
		if (overlayText == null) {
			overlayText = "";
		}

		processBGColor_Slate();
		processBGColor_Fail();
		refreshSlateText();
		refreshFailText();
		refreshOverlayText();
		refreshOverlayPosition();
		processControlButtons();

		try {
			MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if (fwCard != null) {
				// Firmware version encoded as major*100 + middle*10 + minor
				serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
			} else {
				// No firmware data is treated as 100, which takes the pre-200 path. If the call
				// throws, serviceVersion keeps its previous value, 0 at first.
				serviceVersion = 100;
			}
		} catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}

		// Needs serviceVersion set just above, since it branches on it.
		updateFWrelatedParameters();

		updateStatusLabel(0);
		updateStatusLabel(1);
		refreshRear();
		processAlarmMode();
		setTabsEnabled();
	}

	/**
	 * Below 200 (for example firmware 1.5.0, giving 150) both options are enabled directly. From
	 * 200 on, a vSingleInputMode chooser is built instead.
	 */
	private void updateFWrelatedParameters() {
		if (serviceVersion < 200) {
			oppAV.setOptionEnabled(true);
			oppIAP.setOptionEnabled(true);
		} else {
			processSingleModeInput();
			MTBChoice ch = new MTBChoice();
			try {
				ch.setParamID("vSingleInputMode");
				ch.setParamIDInfo("vSingleInputMode" + "_INFO");
			} catch (Exception ex) {
				log.error("updateFWrelatedParameters", ex);
			}
			// Registered under both the parameter and its _INFO id, so updates for either reach
			// this chooser.
			beansCloned.put("vSingleInputMode", ch);
			beansCloned.put("vSingleInputMode" + "_INFO", ch);
			// The proxy must be set before processAllData so the chooser can read the current
			// value.
			ch.setProxy(proxy);
			pnlOpMode.add(ch, new MTGridLayoutConstraint(5, 2, 2, 4));
			ch.processAllData();
			pnlOpMode.validate();
			pnlOpMode.invalidate();
			pnlOpMode.repaint();
		}
	}

}
