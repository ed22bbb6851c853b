package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTAES;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Iterator;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

/**
 * Control panel for this card: video processing sliders, per-pair audio levels, delays and silence
 * alarms, PCM status labels, and factory or user preset load/save.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants,
UDC3901_0180Interface, ActionListener, AudioScaleControlParent,
DoubleRangeControlledListener, BeanValueChangeListener,
YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
ItemListener, PresetNameDialog.PresetNameDialogParent,
AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants {

	private static Logger log = Logger.getLogger(UDC3901_180_New.class);

	/**
	 * Parallel to PCM_STR: both are indexed by the PCM status code 0..4 that processPCMStatus
	 * receives, so the two arrays must keep the same order and length.
	 */
	private static final Color[] PCM_COLOR =
		{MTBeanConstants.PCM_NA,
				MTBeanConstants.PCM_PCM_COLOR,
				MTBeanConstants.PCM_NPCM_COLOR,
				MTBeanConstants.PCM_DOLBYE_COLOR,
				MTBeanConstants.PCM_AC3_COLOR
		};
	
	private static final String[] PCM_STR = 
		{
			"N/A",
			"PCM",
			"NPCM",
			"DolbyE",
			"AC3"
			};

	protected static String SET_S = "SET";

	public final static String [] CH_PAIRS;
	
	public final static String [] CH_PAIRS2;

	private static final String [] CH_FIX_DLY_DYNA;

	protected boolean allDataInProgress;

	private JTabbedPane videoProcPane;
	private JPanel vProcBasicPanel;
	private JPanel vProcAdvPanel;

	private int rgbMode;

	private MTSliderH sliderAllGain, sliderChroma, sliderLuma_G, sliderB, sliderR;
	private MTSliderH sliderBlack_Offset_G, slider_Offset_B, slider_Offset_R, sliderHue;

	/**
	 * Rebuilds only the video processing tab that is selected. Each slider can have only one Swing
	 * parent, and adding it to one panel removes it from the other, so the shared sliders must be
	 * re-added whenever the visible tab or rgbMode changes. This is skipped while all data is
	 * loading, before the pane exists, or while rgbMode is still -1.
	 */
	private void updateVideoProc() {
		if (!allDataInProgress && videoProcPane != null && rgbMode != -1) {
			int idx = videoProcPane.getSelectedIndex();
			if (idx == 0) {
				vProcBasicPanel.removeAll();
				// With rgbMode 0 the basic tab shows chroma, black offset and hue; with any other
				// mode it shows the B and R gains in their place.
				if (rgbMode == 0) {
					vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));
					vProcBasicPanel.add(sliderChroma, new MTGridLayoutConstraint(5, 0, 2, 4));
					vProcBasicPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(8, 0, 2, 4));
					vProcBasicPanel.add(sliderHue, new MTGridLayoutConstraint(11, 0, 2, 4));
					refresh(sliderAllGain);
					refresh(sliderLuma_G);
					refresh(sliderChroma);
					refresh(sliderBlack_Offset_G);
					refresh(sliderHue);
				} else {
					vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3, 0, 2, 4));
					vProcBasicPanel.add(sliderB, new MTGridLayoutConstraint(5, 0, 2, 4));
					vProcBasicPanel.add(sliderR, new MTGridLayoutConstraint(7, 0, 2, 4));
					refresh(sliderAllGain);
					refresh(sliderLuma_G);
					refresh(sliderB);
					refresh(sliderR);
				}
				// The panel is laid out again after its children are swapped, so the new sliders
				// appear without waiting for another event.
				vProcBasicPanel.validate();
				vProcBasicPanel.invalidate();
				vProcBasicPanel.repaint();
			} else if (idx == 1) {
				vProcAdvPanel.removeAll();
				if (rgbMode == 0) {
					vProcAdvPanel.add(sliderLuma_G, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
					vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
					vProcAdvPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(7, 0, 2, 4));
					vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9, 0, 2, 4));
					vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(11, 0, 2, 4));
					refresh(sliderLuma_G);
					refresh(sliderB);
					refresh(sliderR);
					refresh(sliderBlack_Offset_G);
					refresh(slider_Offset_B);
					refresh(slider_Offset_R);
				} else {
					vProcAdvPanel.add(sliderLuma_G, new MTGridLayoutConstraint(0, 0, 2, 4));
					vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
					vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
					vProcAdvPanel.add(sliderBlack_Offset_G, new MTGridLayoutConstraint(7, 0, 2, 4));
					vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9, 0, 2, 4));
					vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(11, 0, 2, 4));
					refresh(sliderLuma_G);
					refresh(sliderB);
					refresh(sliderR);
					refresh(sliderBlack_Offset_G);
					refresh(slider_Offset_B);
					refresh(slider_Offset_R);
				}
				vProcAdvPanel.validate();
				vProcAdvPanel.invalidate();
				vProcAdvPanel.repaint();
			}
			videoProcPane.repaint();
		}
	}

	/**
	 * Reloads the slider's current value before re-laying it out, because it may have been hidden
	 * while its value changed.
	 */
	private void refresh(MTSliderH bean) {
		bean.processAllData();
		bean.validate();
		bean.invalidate();
	}

	private PcmChannelStatus [] pcmLabels;

	protected JCheckBox chkFactoryParameters;
	protected JCheckBox chkFactoryAlarms;

	protected JButton btnFactory;

	/**
	 * The factory type is a bit mask. For example, with both boxes checked it is 1 | 2 = 3.
	 * Nothing is sent when no box is checked or the user cancels.
	 */
	private void loadFactory() {
		// bit 1: parameters, bit 2: alarms
		int factoryType  = 0;
		if (chkFactoryAlarms.isSelected()) {
			factoryType |= 2;
		}
		if (chkFactoryParameters.isSelected()) {
			factoryType |= 1;
		}
		// OK_OPTION and YES_OPTION are both 0 in Swing, so comparing an OK/Cancel dialog with
		// YES_OPTION detects OK.
		if (factoryType == 0 || JOptionPane.showConfirmDialog(
			this, LEX.LOAD_FACTORY_WARNING_MSG_SEL, "Load Factory Settings Confirmation",
				JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			setParameter("dLoadFactory", SET_S, new Integer(factoryType));
		} catch (Exception e) {
			log.error("loadFactory", e);
		}
	}

	/**
	 * Saving is refused with a warning while checkMetadataPresets fails, and the confirmation
	 * dialog comes before any write. dUserMode must be a valid index into presetLabels.
	 */
	private void saveUser() {
		if (checkMetadataPresets()) {
			int x = getValue("dUserMode");
			if (JOptionPane.showConfirmDialog(this, 
				buildSaveMessage(presetLabels[x]),
						"Save User Settings Confirmation",
						JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
				return;
			}
			try {
				setParameter("dSaveConfig", SET_S, new Integer(1));
			} catch (Exception e) {
				log.error("loadUser " + x, e);
			}
		} else {
			showMetadataWarning();
		}

	}

	private void loadUser() {
		int x = getValue("dUserMode");
		if (JOptionPane.showConfirmDialog(this, 
			buildLoadMessage(presetLabels[x]),
					"Load User Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			setParameter("dLoadConfig", SET_S, new Integer(1));
		} catch (Exception e) {
			log.error("loadUser " + x, e);
		}
	}

	/**
	 * Keeps the factory button enabled exactly when loadFactory would produce a non-zero mask.
	 */
	private void processFactorySelection() {
		if (btnFactory != null) {
			btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
		}
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getSource() == chkFactoryParameters) {
			processFactorySelection();
		} else if (itemEvent.getSource() == chkFactoryAlarms) {
			processFactorySelection();
		}
	}

	/**
	 * Every bean in the table is cast to MTColorBoxStatus, so any other bean type throws
	 * ClassCastException.
	 */
	private void useAllColorInMTAESDetected(MTAESDetected aesD) {
		Hashtable table = aesD.getBeans();
		for (Iterator it = table.values().iterator(); it.hasNext();) {
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}

	/**
	 * Builds eight tabs, one for each pair index 0..7, covering channels 0..31. CH_PAIRS needs at
	 * least 8 entries, CH_PAIRS2 at least 16, and the per-channel key arrays at least 32.
	 */
	private void setupAudioProcPanel_1_32() throws Exception {
		JTabbedPane audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		audioPane.setUI(new CompactTabbedPaneUI(2, 3));
		pnlAudioProc.add(audioPane, new MTGridLayoutConstraint(8, 0, 28, 4));

		JPanel[] audioProcTabs = new JPanel[8];
		for (int i = 0; i < audioProcTabs.length; i++) {
			audioProcTabs[i] = createTab(audioPane, CH_PAIRS[i], 1, 1);

			JTabbedPane tabPane = new JTabbedPane();
			
			tabPane.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1, 1));

			JPanel pnlAudioLevels = createTab(tabPane, "Levels", 8, 4);
			JPanel pnlAudioDelay = createTab(tabPane, "Fixed Delay", 8, 4);
			JPanel pnlAudioConfig = createTab(tabPane, "Silence", 10, 6);
			
			fillAudioLevelPanel(pnlAudioLevels, i);
			fillAudioDelayPanel(pnlAudioDelay, i);
			fillAudioConfigPanel(pnlAudioConfig, i);
		}
	}

	/**
	 * Pair n covers channels 4n..4n+3 and the two AES labels 2n and 2n+1. For example, pair 2
	 * gives channels 8..11, labels 4 and 5, and lock keys 4 and 5.
	 */
	private void fillAudioLevelPanel(JPanel pnl, int pair) {
		int p4 = pair * 4;
		int p2 = pair * 2;

		MTAES aes = (MTAES) insertAES(pnl, 
				CH_PAIRS2[p2],
				AudioProcConstants.AUDIO_LVL_KEYS[p4], AudioProcConstants.AUDIO_LVL_KEYS_I[p4],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 1], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 1],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 1], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 1],
				AudioProcConstants.AUDIO_LOCK_KEYS[p2], AudioProcConstants.AUDIO_LOCK_KEYS_I[p2],
				null, null, null, null,
				0, 0, 3, 4);
		// The phase check boxes go inside the layout panel of each slider, so slider 0 holds
		// channel p4 and slider 1 holds p4 + 1. They are added to components as well, so they take
		// part in the shared parameter updates.
		try {
			MTCheckBox chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(0).getLayoutPanel().add(chkBox);

			chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 1]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 1]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(1).getLayoutPanel().add(chkBox);
		} catch (Exception e) {e.printStackTrace();}

		aes = (MTAES) insertAES(pnl, 
				CH_PAIRS2[p2 + 1],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 2], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 2],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 2], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 2],
				AudioProcConstants.AUDIO_LVL_KEYS[p4 + 3], AudioProcConstants.AUDIO_LVL_KEYS_I[p4 + 3],
				AudioProcConstants.AUDIO_MUTE_KEYS[p4 + 3], AudioProcConstants.AUDIO_MUTE_KEYS_I[p4 + 3],
				AudioProcConstants.AUDIO_LOCK_KEYS[p2 + 1], AudioProcConstants.AUDIO_LOCK_KEYS_I[p2 + 1],
				null, null, null, null,
				3, 0, 3, 4);
		try {
			MTCheckBox chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 2]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 2]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(0).getLayoutPanel().add(chkBox);

			chkBox = new MTCheckBox();
			chkBox.setParamID(AudioProcConstants.AUDIO_PHASE_KEYS[p4 + 3]);
			chkBox.setParamIDInfo(AudioProcConstants.AUDIO_PHASE_KEYS_I[p4 + 3]);
			chkBox.setFramed(false);
			components.add(chkBox);
			aes.getSlider(1).getLayoutPanel().add(chkBox);
		} catch (Exception e) {e.printStackTrace();}
	}
	private void fillPcmPanel(JPanel pnlStatus) {};

	/**
	 * The four channels of the pair go in columns 0, 2, 4 and 6, each two cells wide, with a
	 * coarse and a fine delay item stacked in each.
	 */
	private void fillAudioDelayPanel(JPanel pnl, int pair) {
		int p4 = pair * 4;
		JPanel pnl2 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4], 1, 2, 0, 0, 2, 4);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4], 0, 0, 1, 1, 5);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4], 0, 1, 1, 1, 5);

		JPanel pnl3 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 1], 1, 2, 2, 0, 2, 4);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 1], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 1], 0, 0, 1, 1, 5);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 1], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 1], 0, 1, 1, 1, 5);

		pnl2 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 2], 1, 2, 4, 0, 2, 4);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 2], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 2], 0, 0, 1, 1, 5);
		insertItem(pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 2], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 2], 0, 1, 1, 1, 5);

		pnl3 = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4 + 3], 1, 2, 6, 0, 2, 4);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4 + 3], AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4 + 3], 0, 0, 1, 1, 5);
		insertItem(pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4 + 3], AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4 + 3], 0, 1, 1, 1, 5);
	}

	/**
	 * Any exception, including a failed cast when insertItem returns another bean type, ends setup
	 * of the remaining channels of this pair with nothing logged.
	 */
	private void fillAudioConfigPanel(JPanel pnl, int pair) {
		try {
		for (int i = 0; i < 4; i++) {
			int _pair = pair * 4 + i;
			// Column i * 2 keeps each channel two cells wide, mirroring the delay tab.
			JPanel pnlx = createGroupPane(pnl, CH_FIX_DLY_DYNA[_pair], 1, 3, i * 2, 0, 2, 6);
			MTComboBox cmb = (MTComboBox)insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS[_pair],
					AudioProcConstants.AUD_NO_SIGNAL_THRESHOLDS_INFO[_pair], 0, 1, 1, 1, 7);
			cmb.setCellsForComponents(0, 1);
			cmb.setTitle("Threshold");
			cmb = (MTComboBox) insertItem(pnlx, AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS[_pair],
					AudioProcConstants.AUD_NO_SIGNAL_ALARM_DELAYS_INFO[_pair], 0, 2, 1, 1, 7);
			cmb.setCellsForComponents(0, 1);
			cmb.setTitle("No Signal Delay");
			MTCheckBox chk = (MTCheckBox) insertItem(pnlx, AudioProcConstants.CHANNELS_ALARMS[_pair],
					AudioProcConstants.CHANNELS_ALARMS_INFO[_pair], 0, 0, 1, 1, 2);
			chk.setFramed(false);
		}
		} catch (Exception ex) {}
	}

	private int [] pcmValues;

	protected String presetLabels[];

	private JPanel pnlAudioProc;

	/**
	 * val must hold at least pcmLabels.length entries. A code outside 0..4 leaves that label's
	 * text and colour unchanged. The array reference is stored as-is rather than copied.
	 */
	private void processPCMStatus(int val[]) {
		// save pcm values
		pcmValues = val;

		for (int i = 0; i < pcmLabels.length; i++) {
			if (val[i] >= 0 && val[i] <=  4) {
				pcmLabels[i].setText(PCM_STR[val[i]]);
				pcmLabels[i].setBackground(PCM_COLOR[val[i]]);
			}
		}

		// display the Dolby delay values after the PCM status
		processDolbyDelayValues();
	}

}
