package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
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
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel implements
		XVPCommonConstants, UDC3901_0180Interface, ActionListener,
		OptionPanelListener, AudioScaleControlParent,
		DoubleRangeControlledListener, BeanValueChangeListener,
		YCbCrPaletteListener, MillisCountTimerClient,
		AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener,
		AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants,
		AudioDownmixConstants {

	private static Logger log = Logger.getLogger(UDC3901_180.class);

	private static final String[] radioInputLabels = { "Input 1", "Input 2" };

	private static String SET_S = "SET";

	private boolean allDataInProgress;

	private int videoFormat;
	private boolean refPresence;

	private MTComboBox cardSystemComboBox;

	private int rgbMode;

	private MTSliderH sliderLuma_G;

	private MTSliderH sliderB;

	private MTSliderH sliderR;

	private MTBChoice rgbChoice;

	private MTSliderH sliderBlack_Offset_G;

	private MTSliderH slider_Offset_B;

	private MTSliderH slider_Offset_R;

	private OptionPanel oppAudioProcamp;

	private OptionPanel keyFillOption;

	private OptionPanel oppIAP;

	private OptionPanel oppFull;

	private ThumbnailPlayer[] thPlayer;

	private CheckBox2[] thChk;

	private int[] thChkVal;

	private int thumbSize = -1;

	private AlmPlayer[] vuMeters;

	private CustomizedRadio[] mmAlmRadio;

	private int[] mmAlmDisplay;

	private int[] meterStatus;

	private InputMonitor_AR inMonitor_HD;

	private OutputMonitor_AR outMonitor_HD;

	private SpinButton3 hd_spin_vcrop;

	private SpinButton3 hd_spin_line;

	private SpinButton3 hd_spin_hcrop;

	private SpinButton3 hd_spin_col;

	private SpinButton3 hd_spin_side_lbox;

	private SpinButton3 hd_spin_ana;

	private InputMonitor_AR inMonitor_SD;

	private OutputMonitor_AR outMonitor_SD;

	private SpinButton3 sd_spin_vcrop;

	private SpinButton3 sd_spin_line;

	private SpinButton3 sd_spin_hcrop;

	private SpinButton3 sd_spin_col;

	private SpinButton3 sd_spin_side_lbox;

	private SpinButton3 sd_spin_ana;

	private ToggleGroup presetsToggle_HD;

	private ToggleGroup presetsToggle_SD;

	private JButton btnBg_HD;

	private JLabel lblSampleBg_HD;

	private int[] yCbCrColor_HD;

	private YCbCrPaletteBasic yCbCrSelector_HD;

	private JLabel lblSampleBg_SD;

	private int[] yCbCrColor_SD;

	private YCbCrPaletteBasic yCbCrSelector_SD;

	private int typeConv_SD;

	private JLabel lblAFdInserted;

	private JLabel lblAFdInserted_SD;

	private JLabel lblAFdDetected;

	private JLabel lblAFdDetected_SD;

	private JLabel lblCurrentPreset;

	private MTButtonChoice btnUserLoad;

	private MTButtonChoice btnUserSave;

	private int aud_option;

	private int iapStatus;

	private CustomizedRadio radioInput;

	private boolean[] radioInputStates;

	private ComboBox2 toggleOutPos;

	private ComboBox2 toggleOutPos_SD;

	private JTextField txtFiberWarning;

	private MTQueue playerStateQueue;

	/**
	 * Supplies the title and message of a confirmation dialog for a pending send. Returning null
	 * means the value is sent with no dialog.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {

		public String[] getConfirmationMessage(ProxyProcessor source,
				Object valueToSend) {

			int value = ((Integer) valueToSend).intValue();
			if (source == cardSystemComboBox) {

				// Only lowering the card system configuration asks for confirmation; raising it,
				// or keeping it the same, returns null and the value is sent without a prompt.
				if (getValue("dCardSystemConfig") > value) {
					return new String[] { "Card System Configuration Warning",
							LEX.CARD_SYSTEM_WARNING_MSG };
				}

			} else if (source == btnUserLoad) {

				// dUserMode is used directly as an index into the message table, so a mode outside
				// that table's range throws.
				int x = getValue("dUserMode");
				return new String[] {
						"Load User Settings Confirmation",
						LEX.LOAD_USERS_WARNING_MSG[x] };

			} else if (source == btnUserSave) {

				int x = getValue("dUserMode");
				return new String[] {
						"Save User Settings Confirmation",
						LEX.SAVE_USERS_WARNING_MSG[x] };

			} else if (source == rgbChoice) {

				// The mode-change warning appears only when at least one gain or offset slider is
				// nonzero. With all six at zero the change goes through silently.
				if (isProcSlidersNotZero()) {

					return new String[] {"Please confirm your change",
							"<HTML>You are about to change the proc-amp mode.<BR>"
								+ "The current gain/offset values will be used. This may adversely affect the output picture. <BR><BR>"
								+ "Are you sure you want to proceed?<BR><BR> "
								+ "Click OK to change the proc-amp mode. <BR>"
								+ "Click Cancel to keep the current proc-amp mode.</HTML>"};
				}

			}

			return null;

		}
	}

	/**
	 * Any slider whose text does not parse as an integer makes this return false, so no warning is
	 * shown. A slider checked earlier that is nonzero still returns true before a later unparsable
	 * one is reached.
	 */
	private boolean isProcSlidersNotZero() {

		try {

			int tmp = Integer.parseInt(sliderBlack_Offset_G.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(slider_Offset_B.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(slider_Offset_R.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderLuma_G.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderB.getStringValue());
			if (tmp != 0) {
				return true;
			}

			tmp = Integer.parseInt(sliderR.getStringValue());
			if (tmp != 0) {
				return true;
			}

			return false;

		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * Sends or applies the choice made in each selection control. Every branch returns once its
	 * source is handled.
	 */
	class SelectionListenerImpl implements SelectionListener {

		public void select(SelectableObject source, int selectedIndex) {

			if (source == presetsToggle_HD) {
				try {
					setParameter("vPreset", SET_S, new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select PRESETS", ex);
				}
				return;
			}
			if (source == presetsToggle_SD) {
				try {
					setParameter("vPreset_SD", SET_S, new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select PRESETS_SD", ex);
				}
				return;
			}

			// Thumbnail checkboxes are matched before the other sources. A match stores the
			// choice, re-lays out the windows, then refreshes that checkbox.
			int idx = -1;
			for (int i = 0; i < 2; i++) {
				if (source == thChk[i]) {
					idx = i;
					break;
				}
			}

			if (idx != -1) {

				thChkVal[idx] = selectedIndex;
				layoutThumbnailWindows();
				refreshThChk(idx);

				return;
			}

			if (source == radioInput) {
				try {
					setParameter("dSrcSelIn", "SET", new Integer(selectedIndex));
				} catch (Exception ex) {
					log.error("SelectionListenerImpl.select SOURCE_SEL_IN", ex);
				}

				return;
			}

			if (source == toggleOutPos) {

				processSetToggleOutPos(selectedIndex);

				return;
			}

			if (source == toggleOutPos_SD) {

				processSetToggleOutPos_SD(selectedIndex);

				return;
			}

			// This loop has no break, so the last matching radio wins. A source matching nothing
			// is ignored.
			idx = -1;
			for (int i = 0; i < 4; i++) {
				if (source == mmAlmRadio[i]) {
					idx = i;
				}
			}
			if (idx == -1) {
				return;
			}
			mmAlmDisplay[idx] = selectedIndex;
			processAlmMMClick(idx);

		}

	}

	/**
	 * Percentage spinners are divided by 100 before sending, so 12.5 becomes 0.125. Line and
	 * column spinners are truncated to int, so 3.7 becomes 3.
	 */
	public void valueSelected(DoubleRangeControlledObject source, double value) {

		try {

			if (source == hd_spin_vcrop) {
				setParameter("vVcrop", SET_S, new Double(value / 100));

			} else if (source == hd_spin_line) {

				setParameter("vVpos_IC", SET_S, new Integer((int) value));

			} else if (source == hd_spin_hcrop) {
				setParameter("vHcrop", SET_S, new Double(value / 100));

			} else if (source == hd_spin_col) {

				setParameter("vHpos_IC", SET_S, new Integer((int) value));

			} else if (source == hd_spin_side_lbox) {
				setParameter("vHSize", SET_S, new Double(value / 100));

			} else if (source == hd_spin_ana) {
				setParameter("vAna", SET_S, new Double(value / 100));

			} else if (source == sd_spin_vcrop) {
				setParameter("vVcrop_SD", SET_S, new Double(value / 100));

			} else if (source == sd_spin_line) {

				setParameter("vVpos_IC_SD", SET_S, new Integer((int) value));

			} else if (source == sd_spin_hcrop) {
				setParameter("vHcrop_SD", SET_S, new Double(value / 100));

			} else if (source == sd_spin_col) {

				setParameter("vHpos_IC_SD", SET_S, new Integer((int) value));

			} else if (source == sd_spin_side_lbox) {
				// The same spinner sets the horizontal size when typeConv_SD is 1 and the vertical
				// size otherwise.
				setParameter( (typeConv_SD == 1 ? "vHSize_SD":"vVSize_SD"), SET_S, new Double(value / 100));

			} else if (source == sd_spin_ana) {
				setParameter("vAna_SD", SET_S, new Double(value / 100));
			}
		} catch (Exception ex) {
			log.error("valueSelected",ex);
		}
	}

	/**
	 * Applies each value pushed for a key to the matching field or control. Most branches cast val
	 * to Integer, int[] or String[], so a value of another type throws.
	 */
	class ProxyProcessorImpl implements ProxyProcessorListener {

		public void newVal(String key, Object val) {

			// A null key is ignored.
			if (key == null) {
				return;
			}

			if (key.equals("dEmbedChPCMStatus")) {

				int[] vals = (int[]) val;
				processPCMStatus(vals);

			} else if (key.equals("vFormatIn")) {

				int v = ((Integer) val).intValue();
				// The format is stored even during a bulk load, but the dependent refresh is
				// skipped then. Dolby delays are recomputed before the monitors and delay totals,
				// and processModel runs last.
				if (videoFormat != v) {

					videoFormat = v;
					if (allDataInProgress) {
						return;
					}

					processDolbyDelayValues();
					setupMonitors();
					updateTimingDelayTotal_HD();
					updateTimingDelayTotal_SD();

					processModel();

				}

			} else if (key.equals("vVideoMode")) {

				if (rgbMode != ((Integer) val).intValue()) {
					rgbMode = ((Integer) val).intValue();
					updateVideoProc();
				}

			} else if (key.equals("dCurrentPreset")) {

				// The preset value is used directly as an index into CURRENT_PRESETS_I.
				lblCurrentPreset.setText(CURRENT_PRESETS_I[((Integer) val)
						.intValue()]);

			} else if (key.equals("avRefPres")) {

				refPresence = ((Integer) val).intValue() == 1;

				// refPresence is always stored; its dependents are refreshed only outside a bulk
				// load.
				if (allDataInProgress) {
					return;
				}

				updateRefDependents();

			} else if (key.equals("dInputAFDDetected")) {

				lblAFdDetected.setText(val.toString());
				lblAFdDetected_SD.setText(val.toString());

			} else if (key.equals("dOutputAFDInserted_HD")) {

				lblAFdInserted.setText(val.toString());

			} else if (key.equals("dOutputAFDInserted_SD")) {

				lblAFdInserted_SD.setText(val.toString());

			} else if (key.equals("dSrcSelIn")) {

				radioInput.updateIndex(((Integer) val).intValue());

			} else if (key.equals("dInput2Mode")) {

				// Input 2 stays selectable for every mode except 2.
				radioInputStates[1] = ((Integer) val).intValue() != 2;
				radioInput.updateGui(radioInputLabels, radioInputStates, true);

			} else if (key.equals("dWarningLineInsert")) {

				showLineWarningMessage(((Integer)val).intValue());

			} else if (key.equals("vThumb_F")) {

				int v= ((Integer)val).intValue();
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}

			} else if (key.equals("dThumbnailInput1")) {

				int x= ((Integer)val).intValue();

				// A value of 1 means the thumbnail for this input is checked.
				thChk[0].updateGui(null, null, x==1);
				updateThCheck(0, x);

			} else if (key.equals("dThumbnailInput2")) {

				int x= ((Integer)val).intValue();

				thChk[1].updateGui(null, null, x==1);
				updateThCheck(1, x);

			} else if (key.equals("thDynaState")) {

				// Player state goes to the queue only once the queue exists. A failed send is
				// logged and not retried.
				if (playerStateQueue != null) {
					try {
						playerStateQueue.send(val);
					}catch(Exception e) {
						log.error("newData", e);
					}
				}
				return;

			} else if (key.equals("vBG_COLOR_Mode")) {

				btnBg_HD.setEnabled(((Integer) val).intValue() == 0);

			} else if (key.equals("vBG_COLOR")) {

				yCbCrColor_HD = (int[]) val;

				// Removes the video offsets before conversion, so Y 16, Cb 128, Cr 128 becomes 0,
				// 0, 0. rgb[3] equal to 1 marks an in-range result.
				int[] rgb = YCbCrPaletteBasic.getRGB(
						yCbCrColor_HD[0] - 16,
						yCbCrColor_HD[1] - 128,
						yCbCrColor_HD[2] - 128,
						1, 2);

				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText(null);
				} else {
					// Out-of-range components are clamped so that Color accepts them, and the
					// label tells the user the colour cannot be shown exactly.
					Color c = new Color(YCbCrPaletteBasic
							.checkRange(rgb[0]), YCbCrPaletteBasic
							.checkRange(rgb[1]), YCbCrPaletteBasic
							.checkRange(rgb[2]));
					lblSampleBg_HD.setBackground(c);
					outMonitor_HD.setBackColor(c);
					lblSampleBg_HD.setText("Invalid RGB");
				}

				inMonitor_HD.repaint();

				if (yCbCrSelector_HD != null) {
					yCbCrSelector_HD.setYCbCrColor(yCbCrColor_HD);
				}

			} else if (key.equals("vBG_COLOR_SD")) {

				yCbCrColor_SD = (int[]) val;

				int[] rgb = YCbCrPaletteBasic.getRGB(
						yCbCrColor_SD[0] - 16,
						yCbCrColor_SD[1] - 128,
						yCbCrColor_SD[2] - 128,
						1, 3);

				if (rgb[3] == 1) {
					Color c = new Color(rgb[0], rgb[1], rgb[2]);
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText(null);
				} else {
					Color c = new Color(YCbCrPaletteBasic
							.checkRange(rgb[0]), YCbCrPaletteBasic
							.checkRange(rgb[1]), YCbCrPaletteBasic
							.checkRange(rgb[2]));
					lblSampleBg_SD.setBackground(c);
					outMonitor_SD.setBackColor(c);
					lblSampleBg_SD.setText("Invalid RGB");
				}

				inMonitor_SD.repaint();

				if (yCbCrSelector_SD != null) {
					yCbCrSelector_SD.setYCbCrColor(yCbCrColor_SD);
				}

			} else {

				// Meter-enable keys are matched first, and a match returns at once. processAudio
				// runs only when that meter's status actually changes.
				for (int i = 0; i < 4; i++) {

					if (key.equals(IC_StringKeys.METER_ENABLED[i])) {

						int value = ((Integer) val).intValue();
						if (meterStatus[i] != value) {
							meterStatus[i] = value;
							processAudio(i);
						}
						return;
					}
				}

				if (key.equals("rtspURL_Audio")) {

					String[] v = (String[]) val;
					for (int i = 0; i < 4; i++) {
						// Four URLs are expected, one for each meter. A shorter array throws.
						vuMeters[i].setURL(v[i]);
					}

				} else if (key.equals("dRearType")) {

					updateRear(((Integer) val).intValue());

				} else if (key.equals("dFiberSelWarning")) {

					int v=((Integer)val).intValue();
					txtFiberWarning.setVisible(v==1);

				} else if (key.equals("serialNumber")) {

					oppAudioProcamp.setSerialNumber((String) val);
					keyFillOption.setSerialNumber((String) val);
					oppIAP.setSerialNumber((String) val);
					// oppFull may be absent, unlike the other three option panels.
					if (oppFull != null) {
						oppFull.setSerialNumber((String) val);
					}

				} else if (key.equals("rtspURL_Thumb")) {

					String[] urls = (String[]) val;

					thPlayer[0].setURL(urls[0]);
					thPlayer[1].setURL(urls[1]);

				} else if (key.equals("dAudOptionStatus")) {

					// updateIAP reads both aud_option and iapStatus, so each status change stores
					// its value before calling it.
					aud_option = ((Integer) val).intValue();
					updateAudioControl();
					oppAudioProcamp.setOptionEnabled(aud_option == 1);

					updateIAP();

				} else if (key.equals("dKeyFillOptionStatus")) {

					int v = ((Integer) val).intValue();
					keyFillOption.setOptionEnabled(v == 1);

				} else if (key.equals("dIAPStatus")) {

					iapStatus = ((Integer) val).intValue();
					oppIAP.setOptionEnabled(iapStatus == 1);

					updateIAP();

				}

			}

		}

		/**
		 * Info messages are ignored.
		 */
		public void newInfo(String key, Object val) {
		}

	}

}
