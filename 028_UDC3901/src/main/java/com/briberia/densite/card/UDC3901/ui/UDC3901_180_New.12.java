package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

/**
 * UDC3901_180_New
 *
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements
		XVPCommonConstants, UDC3901_0180Interface, ActionListener,
		AudioScaleControlParent, DoubleRangeControlledListener,
		BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient,
		AFDSelectionPanelSMPTE.Listener, ItemListener,
		PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants,
		AudioMixerConstants, DolbyMetadataCommonConstants {

	private static Logger log = Logger.getLogger(UDC3901_180_New.class);

	// Maps an AFD value to the index used by the AFD selection panel
	private static final int[] AFD_TO_SUPPORTED_VALUES = { 0,
			0,
			0,
			1,
			2,
			0,
			0,
			0,
			3,
			4,
			5,
			6,
			0,
			7,
			8,
			9,
			10,
			10,
			10,
			11,
			12,
			10,
			10,
			10,
			13,
			14,
			15,
			16,
			10,
			17,
			18,
			19,
	};

	protected boolean allDataInProgress;

	private CheckBox2[] thChk;

	private int[] workingFormat;

	private SpinButton spin_maskRight_HD;
	private SpinButton spin_maskLeft_HD;
	private SpinButton spin_maskTop_HD;
	private SpinButton spin_maskBottom_HD;
	private int[] mask_HD = { 0, 0, 0, 0 };

	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;
	private int[] mask_SD = { 0, 0, 0, 0 };

	private ToggleGroup presetsToggle_HD;
	private ToggleGroup presetsToggle_SD;

	protected AFDSelectionPanelSMPTE afdSelPanel;

	protected int afdValue;

	protected int afdMode;

	private int outFormat;

	private int outAspectRatio;

	private int afdIn;

	private JLabel lblOutFormat_SD;

	private ImageIcon[][] imgInputStatus_DashBoard;

	private ImageIcon[][] imgAudio_DashBoard;

	private ImageIcon[] imgHardware_DashBoard;

	private DashItemStatus in1StatusDbItem;

	private DashItemStatus in2StatusDbItem;

	private DashItemStatus audStatusDbItem;

	private DashItemStatus hardwareFailureDbItem;

	private MTStatusInfo in1StausValue;

	private MTStatusInfo in2StausValue;

	private MTStatusInfo audStatusValue;

	private MTStatusInfo hardFailStatusValue;

	protected int cardSystem;

	protected int model;

	protected JTextField lblFiberModule;

	private byte[] dolbyDelayBytes;

	private int hPos_out;

	private int vPos_out;

	private int hPos_out_SD;

	private int vPos_out_SD;

	private MTCheckBox chkThumbnail2;

	private String outFormat_SD = "";

	/**
	 * Handles the value and info messages received for this panel's
	 * parameters.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener {

		/**
		 * Called when a new value is received for a parameter.
		 * 
		 * @param key
		 *            the parameter key
		 * @param val
		 *            the new value
		 */
		public void newVal(String key, Object val) {
			// A null key is ignored. Any exception while handling a key is logged with that key
			// and not rethrown.
			try {
				if (key == null) {
					return;
				}

				if (key.equals("ARC_UPDATE")) {

					// While allDataInProgress is set, each value is still stored but the dependent
					// GUI refresh is skipped. Nothing here replays the skipped refreshes.
					if (allDataInProgress) {
						return;
					}
					update_ARC();

				} else if (key.equals("dDolbyDelay")) {
					dolbyDelayBytes = (byte[]) val;
					processDolbyDelayValues();

				} else if (key.equals("dAFDStatusValue")) {
					afdIn = (Integer) val;
					processAFDDependents();

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("dAFDMode")) {
					afdMode = (Integer) val;
					processAFDDependents();

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("vOutFormat")) {
					outFormat = (Integer) val;
					// workingFormat[0] is 2 only when outFormat is 0; every other format gives 3.
					workingFormat[0] = (outFormat == 0) ? 2 : 3;

					if (allDataInProgress) {
						return;
					}
					setupMonitors();
					refreshPlayerSize();

				} else if (key.equals("vOutFormatSD")) {

					// This key is not gated by allDataInProgress. The text is kept even when the
					// label does not exist yet.
					outFormat_SD = val.toString();
					if (lblOutFormat_SD != null) {
						lblOutFormat_SD.setText(outFormat_SD);
					}

				} else if (key.equals("vAspectRatioOut")) {
					outAspectRatio = (Integer) val;

					if (allDataInProgress) {
						return;
					}
					setupMonitors();

				} else if (key.equals("vPreset")) {
					presetsToggle_HD.updateValue(new int[] { (Integer) val });

				} else if (key.equals("vPreset_SD")) {
					presetsToggle_SD.updateValue(new int[] { (Integer) val });

				} else if (key.equals("vMaskT")) {
					// The spinner gets the raw value but mask_HD keeps it doubled, for example 5
					// becomes 10. The same holds for every mask key, HD and SD.
					mask_HD[0] = 2 * ((Integer) val).intValue();
					spin_maskTop_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskL")) {
					mask_HD[1] = 2 * ((Integer) val).intValue();
					spin_maskLeft_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskB")) {
					mask_HD[2] = 2 * ((Integer) val).intValue();
					spin_maskBottom_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskR")) {
					mask_HD[3] = 2 * ((Integer) val).intValue();
					spin_maskRight_HD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_HD();

				} else if (key.equals("vMaskT_SD")) {
					mask_SD[0] = 2 * ((Integer) val).intValue();
					spin_maskTop_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskL_SD")) {
					mask_SD[1] = 2 * ((Integer) val).intValue();
					spin_maskLeft_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskB_SD")) {
					mask_SD[2] = 2 * ((Integer) val).intValue();
					spin_maskBottom_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("vMaskR_SD")) {
					mask_SD[3] = 2 * ((Integer) val).intValue();
					spin_maskRight_SD.updateValue((Integer) val);

					if (allDataInProgress) {
						return;
					}
					updateMask_SD();

				} else if (key.equals("dAFDKeepLast")) {
					processAFDDependents();

				}
				// Card info
				else if (key.equals("dCardSystemConfig")) {

					cardSystem = (Integer) val;

				} else if (key.equals("dAFDValue")) {
					// A received AFD value stops pending timer 0 on the outer panel. Otherwise
					// timeout(0) could later call refreshSelectedIndex and override the index set
					// below.
					synchronized (UDC3901_180_New.this) {
						MillisCountTimer.stopCount(UDC3901_180_New.this, 0);
					}

					afdValue = (Integer) val;

					// AFD_TO_SUPPORTED_VALUES has 32 entries, so afdValue must be 0..31. Any other
					// value throws here, the outer catch logs it, and the selection panel and AFD
					// dependents are left unchanged.
					int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];

					if (afdSelPanel != null) {
						afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
					}
					processAFDDependents();

				} else if (key.equals("vXVPModel")) {
					processModel(((Integer) val).intValue());

				} else if (key.equals("dDveH")) {
					hPos_out = ((Integer) val).intValue();
					// The device code is remapped as 0 to 1, 1 to 0 and any other value to 2, so 3
					// and 7 both become 2. The same mapping is used for all four position keys.
					hPos_out = ((hPos_out == 0) ? 1
							: ((hPos_out == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue();

				} else if (key.equals("dDveV")) {
					vPos_out = ((Integer) val).intValue();
					vPos_out = ((vPos_out == 0) ? 1
							: ((vPos_out == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue();

				} else if (key.equals("dDveH_SD")) {
					hPos_out_SD = ((Integer) val).intValue();
					hPos_out_SD = ((hPos_out_SD == 0) ? 1
							: ((hPos_out_SD == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}

					processOutPosValue_SD();

				} else if (key.equals("dDveV_SD")) {
					vPos_out_SD = ((Integer) val).intValue();
					vPos_out_SD = ((vPos_out_SD == 0) ? 1
							: ((vPos_out_SD == 1) ? 0 : 2));

					if (allDataInProgress) {
						return;
					}
					processOutPosValue_SD();
				} else if (key.equals("dOpticFiberModule")) {

					processFiberModel(val);
				}

			} catch (Exception e) {
				log.error("Status_Choice_Adapter.newVal" + key, e);
			}
		}

		/**
		 * Called when new status or choice information is received for a
		 * parameter.
		 * 
		 * @param key
		 *            the parameter key
		 * @param val
		 *            the new information
		 */
		public void newInfo(String key, Object val) {
			// Unlike newVal, this method has no try/catch. A value of the wrong type throws a
			// ClassCastException out to the caller.
			if (key == null) {
				return;
			}

			if (key.equals("dIn1St")) {

				in1StausValue = (MTStatusInfo) val;
				updateIn1DB();

			} else if (key.equals("dIn2St")) {

				in2StausValue = (MTStatusInfo) val;
				updateIn2DB();

			} else if (key.equals("aAudioStatus")) {

				audStatusValue = (MTStatusInfo) val;
				updateInAudDB();

			} else if (key.equals("vPreset")) {

				MTChoiceInfo chInfo = (MTChoiceInfo) val;

				String[] labels = new String[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
				}
				// The third argument is false only when afdMode is 2. It uses whatever afdMode was
				// last received, and the labels are not rebuilt when afdMode changes later.
				presetsToggle_HD.updateGui(labels, null, afdMode != 2);

			} else if (key.equals("vPreset_SD")) {

				MTChoiceInfo chInfo = (MTChoiceInfo) val;

				String[] labels = new String[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
				}
				presetsToggle_SD.updateGui(labels, null, afdMode != 2);

			} else if (key.equals("dAFDKeepLast")) {

				processAFDDependents();

			} else if (key.equals("dHardwareFailure")) {

				hardFailStatusValue = (MTStatusInfo) val;
				updateHardFailure();
			}
		}
	}

	/**
	 * This runs only when the model actually changes, so repeating the same value does nothing.
	 * Model 0 shows two thumbnail choices labelled HD and SD output; any other model leaves one,
	 * labelled "Player".
	 */
	private void processModel(int mdl) {
		if (model != mdl) {
			model = mdl;

			if (model == 0) {

				thChk[1].setVisible(true);
				thChk[1].setCheckBoxText("SD Output");
				thChk[0].setCheckBoxText("HD Output");

				chkThumbnail2.setVisible(true);

			} else {

				thChk[1].setVisible(false);
				thChk[0].setCheckBoxText("Player");

				chkThumbnail2.setVisible(false);
			}

			// The no-argument processModel is deferred while all data is loading.
			if (allDataInProgress) {
				return;
			}
			processModel();
		}
	}

	private void processFiberModel(Object val) {
		// A null or non-String value leaves the fiber module text unchanged.
		if ((val != null) && (val instanceof String)) {
			lblFiberModule.setText(val.toString());
		}
	}

	private void updateIn1DB() {
		// This assumes a non-null status array has at least one entry. Only status[0] is read.
		if ((in1StausValue.status != null)) {

			updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);

		}
	}

	private void updateIn2DB() {
		if ((in2StausValue.status != null)) {

			updateInDB(in2StausValue.status[0].rcpVal, in2StatusDbItem);

		}
	}

	private void updateHardFailure() {
		if (hardFailStatusValue.status != null) {
			updateHardFailureDB();
		}
	}

	private void updateHardFailureDB() {
		if (allDataInProgress || hardwareFailureDbItem == null) {
			return;
		}

		try {
			// The same four icons are installed whatever the failure status value is.
			// hardFailStatusValue is only checked for a null status.
			hardwareFailureDbItem.setNone(0, imgHardware_DashBoard[0]);
			hardwareFailureDbItem.setOK(0, imgHardware_DashBoard[1]);
			hardwareFailureDbItem.setWarning(0, imgHardware_DashBoard[2]);
			hardwareFailureDbItem.setError(0, imgHardware_DashBoard[3]);

			hardwareFailureDbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInDB", ex);
		}
	}

	private void updateInAudDB() {
		if (allDataInProgress || audStatusValue.status == null
				|| audStatusValue.status[0].rcpVal == null
				|| audStatusDbItem == null) {
			return;
		}

		try {

			// rcpVal is used as a row index into imgAudio_DashBoard. A non-numeric or out-of-range
			// value is caught and logged, leaving the item unchanged.
			int icon = Integer.parseInt(audStatusValue.status[0].rcpVal);

			audStatusDbItem.setNone(0, imgAudio_DashBoard[icon][0]);
			audStatusDbItem.setOK(0, imgAudio_DashBoard[icon][1]);
			audStatusDbItem.setWarning(0, imgAudio_DashBoard[icon][2]);
			audStatusDbItem.setError(0, imgAudio_DashBoard[icon][3]);

			audStatusDbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInAudDB", ex);
		}
	}

	private void updateInDB(String value, DashItemStatus dbItem) {
		if (allDataInProgress || value == null || dbItem == null) {
			return;
		}

		try {
			// The status text selects a row of imgInputStatus_DashBoard. Each row holds the none,
			// OK, warning and error icons in that order.
			int icon = Integer.parseInt(value);

			dbItem.setNone(0, imgInputStatus_DashBoard[icon][0]);
			dbItem.setOK(0, imgInputStatus_DashBoard[icon][1]);
			dbItem.setWarning(0, imgInputStatus_DashBoard[icon][2]);
			dbItem.setError(0, imgInputStatus_DashBoard[icon][3]);

			dbItem.processAllData();

		} catch (Exception ex) {
			log.error("updateInDB", ex);
		}
	}

	protected void addInInset(JPanel parent, InsetPanel inset,
			ProxyProcessor comp, String key, String keyI, MTGridLayoutConstraint cns)
			throws Exception {
		// comp must also be a JPanel, or the cast below throws. It is added to components before
		// it is placed in the inset.
		inset.setLayout(new BoxLayout(inset, BoxLayout.X_AXIS));
		comp.setParamID(key);
		comp.setParamIDInfo(keyI);
		components.add(comp);
		inset.add((JPanel) comp);
		parent.add(inset, cns);
	}

	/**
	 * This label UI fills the label with its background colour before the Metal painting. The
	 * background therefore shows even when the label is not opaque.
	 */
	public class XLabelUI extends MetalLabelUI {
		@Override
		public void paint(Graphics g, JComponent c) {

			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());

			super.paint(g, c);
		}
	}

	/**
	 * Only timer index 0 is handled. It refreshes the AFD selection when no dAFDValue arrived in
	 * time to stop it.
	 */
	public void timeout(int idx) {
		if (idx == 0 && afdSelPanel != null) {

			afdSelPanel.refreshSelectedIndex();
		}
	}

	/**
	 * Both monitors are set up first, SD then HD, and only then is the ARC updated.
	 */
	private void setupMonitors() {
		setupMonitors_SD();
		setupMonitors_HD();
		update_ARC();
	}
}
