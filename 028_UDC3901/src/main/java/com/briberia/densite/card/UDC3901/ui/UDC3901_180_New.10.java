package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Settings panel for the UDC3901 card. The device pushes values by key to the two
 * ProxyProcessorListener classes, and the panel updates its widgets from them.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants,
		UDC3901_0180Interface, ActionListener, AudioScaleControlParent, DoubleRangeControlledListener,
		BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
		ItemListener, PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants, AudioMixerConstants,
		DolbyMetadataCommonConstants {
	private static Logger log = Logger.getLogger(UDC3901_180_New.class);

	private static final String[] radioInputLabels = {"Input 1", "Input 2"};
	private int rgbMode;
	private MTBChoice rgbChoice;

	protected String serialNumber;

	private ThumbnailPlayer thPlayer[];
	private CheckBox2[] thChk;
	protected int thumbSize = -1;
	private MTQueue playerStateQueue;

	private AlmPlayer vuMeters[];
	private int[] meterStatus;

	private PresetNameDialog presetDialog;
	protected String presetLabels[];
	protected String presetLabels_Meta[];
	private int currentPreset;
	protected int selectedInputFormat;

	/**
	 * Handles fast-changing values: meter levels and the timing readout.
	 */
	class ProxyProcessorImpl_Dyna implements ProxyProcessorListener {
		public void newVal(String key, Object val) {
			if (key == null)
				return;
			if (key.equals("dInstantMeter")) {
				// Meter frames that arrive while a full data load is in progress are dropped.
				if (allDataInProgress)
					return;
				refreshMeter((byte[]) val);
			} else if (key.equals("dTimingValue")) {
				updateTimingValue(val);
			}
		}

		public void newInfo(String key, Object val) {
		}
	}

	/**
	 * Returns a title and message pair to ask the user to confirm a change. Null means the value
	 * is sent without asking.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
			int value = (Integer) valueToSend;
			if (source == cardSystemComboBox) {
				// Warns only when the new card system value is lower than the current one. Raising
				// it needs no confirmation.
				if (getValue("dCardSystemConfig") > value)
					return new String[]{"Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG};
			} else if (source == rgbChoice) {
				// A proc-amp mode change asks for confirmation only when some gain or offset
				// slider is not at zero.
				if (isProcSlidersNotZero())
					return new String[]{"Please confirm your change",
							"<HTML>You are about to change the proc-amp mode.<BR>" +
									"The current gain/offset values will be used. This may adversely affect the output picture. <BR><BR>" +
									"Are you sure you want to proceed?<BR><BR>" +
									" Click OK to change the proc-amp mode. <BR>" +
									"Click Cancel to keep the current proc-amp mode.</HTML>"};
			}
			return null;
		}
	}

	private ProfileTransferPanel profiler;

	class ProfileOwner implements ProfileOwnerWindow {
		public void profileWIndowClosed() {
			profiler = null;
		}

		/**
		 * Returns true whenever a profile window is open. Neither data argument is compared.
		 */
		public boolean isEquals(Object outgoingData, Object incomingData) {
			if (profiler == null)
				return false;
			else return true;
		}
	}

	private String buildLoadMessage(String user) {
		return "<html><font size=3>" +
				"Are you sure you want to load " + user + " settings?" +
				"</font></html>";
	}

	private String buildSaveMessage(String user) {
		return "<html><font size=3>" +
				"Are you sure you want to save current configuration in " +
				user + " settings?" +
				"</font></html>";
	}

	class ProxyProcessorImpl implements ProxyProcessorListener {
		public void newVal(String key, Object val) {
			if (key == null)
				return;
			if (key.equals("dEmbedChPCMStatus")) {
				int[] vals = (int[]) val;
				processPCMStatus(vals);
			} else if (key.equals("vFormatIn")) {
				int v = (Integer) val;
				// The handlers below run only when the format actually changes.
				if (videoFormat != v) {
					// The format is stored before the bulk-load check, so a later full refresh
					// still sees the new value.
					videoFormat = v;

					if (allDataInProgress)
						return;

					processDolbyDelayValues();
					setupMonitors();

					updateTimingDelayTotal_HD();
					updateTimingDelayTotal_SD();

					processModel();
					updateTeletext();
				}
			} else if (key.equals("vDetectedInputFormat")) {
				selectedInputFormat = (Integer) val;
				displayInputFormat();
			} else if (key.equals("vVideoMode")) {
				if (rgbMode != ((Integer) val)) {
					rgbMode = (Integer) val;
					updateVideoProc();
				}
			} else if (key.equals("dCurrentPreset")) {
				currentPreset = (Integer) val;
				updatePresetName();
			} else if (key.equals("avRefPres")) {
				// The flag is stored even during a bulk load. Only the dependent refresh is
				// skipped.
				refPresence = ((Integer) val) == 1;
				if (allDataInProgress)
					return;

				updateRefDependents();
			} else if (key.equals("dInputAFDDetected")) {
				// These labels may not exist yet, so updates that arrive before the GUI is built
				// are ignored.
				if (lblAFdDetected != null && lblAFdDetected_SD != null) {
					lblAFdDetected.setText(val.toString());
					lblAFdDetected_SD.setText(val.toString());
				}
			} else if (key.equals("dOutputAFDInserted_HD")) {
				if (lblAFdInserted != null)
					lblAFdInserted.setText(val.toString());
			} else if (key.equals("dOutputAFDInserted_SD")) {
				if (lblAFdInserted_SD != null)
					lblAFdInserted_SD.setText(val.toString());
			} else if (key.equals("dSrcSelIn")) {
				radioInput.updateIndex((Integer) val);
			} else if (key.equals("dInput2Mode")) {
				// Input 2 is disabled when its mode is 2
				radioInputStates[1] = (((Integer) val).intValue() != 2);
				radioInput.updateGui(radioInputLabels, radioInputStates, true);
			} else if (key.equals("dWarningLineInsert")) {
				showLineWarningMessage((Integer) val);
			} else if (key.equals("dDnMixLvl")) {
				int tmp = (Integer) val;
				// Values 2 and 3 get the metadata title. Every other value, including 0, keeps the
				// manual title.
				if (tmp == 0)
					pnlDownmixManual.setBorderTitle("Manual Downmix Config");
				else if (tmp == 2 || tmp == 3)
					pnlDownmixManual.setBorderTitle("Default Metadata Config");
				else
					pnlDownmixManual.setBorderTitle("Manual Downmix Config");

				pnlDownmixManual.repaint();
			} else if (key.equals("vThumb_F")) {
				int v = (Integer) val;
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}
			} else if (key.equals("dThumbnailInput1")) {
				int x = (Integer) val;
				// The box is ticked only for 1, but the raw value is still passed to
				// updateThCheck.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			} else if (key.equals("dThumbnailInput2")) {
				int x = (Integer) val;
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			} else if (key.equals("thDynaState")) {
				// The state is queued instead of applied here. A send failure is logged and not
				// rethrown.
				if (playerStateQueue != null)
					try {
						playerStateQueue.send(val);
					} catch (Exception e) {
						log.error("newData", e);
					}
			} else if (key.equals("vBG_COLOR_Mode")) {
				// The background colour button is usable only in mode 0.
				btnBg_HD.setEnabled(((Integer) val).intValue() == 0);
			} else if (key.equals("vBG_COLOR")) {
				yCbCrColor_HD = ((int[]) val);

				// rgb[3] == 1 means the YCbCr value maps to a valid RGB colour
				int[] rgb = YCbCrPaletteBasic.getRGB(yCbCrColor_HD[0] - 16, yCbCrColor_HD[1] - 128,
						yCbCrColor_HD[2] - 128, 1, 2);
				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText(null);
				} else {
					// Color throws IllegalArgumentException for components outside 0..255, so each
					// component goes through checkRange first.
					Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
							YCbCrPaletteBasic.checkRange(rgb[2]));
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText("Invalid RGB");
				}
				inMonitor_HD.repaint();
				if (yCbCrSelector_HD != null)
					yCbCrSelector_HD.setYCbCrColor(yCbCrColor_HD);
			} else if (key.equals("vBG_COLOR_SD")) {
				yCbCrColor_SD = ((int[]) val);

				int[] rgb = YCbCrPaletteBasic.getRGB(yCbCrColor_SD[0] - 16, yCbCrColor_SD[1] - 128,
						yCbCrColor_SD[2] - 128, 1, 3);
				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText(null);
				} else {
					Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
							YCbCrPaletteBasic.checkRange(rgb[2]));
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText("Invalid RGB");
				}
				inMonitor_SD.repaint();
				if (yCbCrSelector_SD != null)
					yCbCrSelector_SD.setYCbCrColor(yCbCrColor_SD);
			} else {
				// There are four meter-enable keys, one per meter. A match returns at once, and
				// processAudio runs only when the status changes.
				for (int i = 0; i < 4; i++) {
					if (key.equals(IC_StringKeys.METER_ENABLED[i])) {
						int value = (Integer) val;
						if (meterStatus[i] != value) {
							meterStatus[i] = value;

							processAudio(i);
						}
						return;
					}
				}

				if (key.equals("rtspURL_Audio")) {
					String v[] = (String[]) val;
					// Expects at least four URLs, one per VU meter.
					for (int i = 0; i < 4; i++)
						vuMeters[i].setURL(v[i]);
				} else if (key.equals("dRearType")) {
					updateRear((Integer) val);
				} else if (key.equals("dFiberSelWarning")) {
					int v = (Integer) val;
					txtFiberWarning.setVisible(v == 1);
				} else if (key.equals("serialNumber")) {
					serialNumber = (String) val;
				} else if (key.equals("rtspURL_Thumb")) {
					String urls[] = (String[]) val;
					thPlayer[0].setURL(urls[0]);
					thPlayer[1].setURL(urls[1]);
				} else if (key.equals("dPresetsNames")) {
					String pl[] = (String[]) val;
					// Only the first five names are kept. A shorter array makes arraycopy throw.
					presetLabels = new String[5];
					System.arraycopy(pl, 0, presetLabels, 0, 5);
					if (presetDialog != null)
						presetDialog.setData(presetLabels);

					// Only custom preset names are shown next to the preset buttons
					for (int i = 0; i < 5; i++) {
						if (lblUserPresets != null) {
							// A null name or the default "USER n" (n starting at 1, trimmed, any
							// case) leaves the label blank.
							if (presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase("USER " + (i + 1)))
								lblUserPresets[i].setText("");
							else lblUserPresets[i].setText("(" + presetLabels[i] + ")");
						}
					}

					updatePresetName();
				} else if (key.equals("dPresetsNamesMeta")) {
					presetLabels_Meta = (String[]) val;
					updateMetadataPresetNames();
				}
			}
		}

		public void newInfo(String key, Object val) {

		}
	}

	private void updateTimingValue(Object val) {
		// A null value means no reference is present. Otherwise it is a two-element array, one
		// entry per timing label.
		if (val == null) {
			lblTimingValue.setForeground(MTBeanConstants.ALARM_RED);
			lblTimingValue.setText("Missing Reference");

			lblTimingValue2.setForeground(MTBeanConstants.ALARM_RED);
			lblTimingValue2.setText("Missing Reference");
		} else {
			lblTimingValue.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
			lblTimingValue2.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);

			String[] v = (String[]) val;
			lblTimingValue.setText(v[0]);
			lblTimingValue2.setText(v[1]);
		}
	}

	/**
	 * While true, several handlers store the incoming value but skip the GUI refresh.
	 */
	protected boolean allDataInProgress;

	private MTComboBox cardSystemComboBox;

	protected int videoFormat;

	private boolean refPresence;

	private MTGenericPanel.InsetBorderedPanel pnlDownmixManual;

	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;

	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;

	protected JButton btnBg_HD;
	protected JLabel lblSampleBg_HD;
	private int[] yCbCrColor_HD;
	private YCbCrPaletteBasic yCbCrSelector_HD;

	private JLabel lblSampleBg_SD;
	private int yCbCrColor_SD[];
	private YCbCrPaletteBasic yCbCrSelector_SD;

	private JLabel lblTimingValue, lblTimingValue2;

	protected JLabel lblAFdInserted;
	private JLabel lblAFdInserted_SD;
	protected JLabel lblAFdDetected;
	private JLabel lblAFdDetected_SD;
	protected JLabel lblUserPresets[];

	private CustomizedRadio radioInput;
	private boolean radioInputStates[];

	private JTextField txtFiberWarning;

	private MTSliderH sliderBlack_Offset_G;
	private MTSliderH slider_Offset_B;
	private MTSliderH slider_Offset_R;

	private MTSliderH sliderLuma_G;
	private MTSliderH sliderB;
	private MTSliderH sliderR;

	// True when any proc-amp offset or gain slider is away from zero
	private boolean isProcSlidersNotZero() {
		// Returns at the first slider that is not zero. Text that does not parse makes the whole
		// check false.
		try {
			int tmp = Integer.parseInt(sliderBlack_Offset_G.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(slider_Offset_B.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(slider_Offset_R.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderLuma_G.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderB.getStringValue());
			if (tmp != 0)
				return true;
			tmp = Integer.parseInt(sliderR.getStringValue());
			if (tmp == 0)
				return false;
		} catch (Exception ex) {
			return false;
		}
		return true;
	}
}
