package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Aspect-ratio panel with an SD and an HD pair of input/output monitors, their crop, side-panel
 * and mask controls.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2
		implements XVPCommonConstants, UDC3901_0180Interface,
		ActionListener, AudioScaleControlParent, DoubleRangeControlledListener, BeanValueChangeListener,
		YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
		ItemListener, PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants, AudioMixerConstants,
		DolbyMetadataCommonConstants {

	/**
	 * Bounds are {x, y, width, height}; both share height 90, so the width sets the shape: 160/90
	 * is 16:9, 120/90 is 4:3.
	 */
	private static final int[] IN_MONITOR_169_BOUNDS = new int[]{19, 28, 160, 90};
	private static final int[] IN_MONITOR_43_BOUNDS = new int[]{19, 28, 120, 90};

	/**
	 * The 4:3 frame is 40 narrower (178 vs 138) at the same height 136; labels are placed from
	 * these values.
	 */
	private static final int[] IMAGE_MONITOR_169_BOUNDS = new int[]{10, 5, 178, 136};
	private static final int[] IMAGE_MONITOR_43_BOUNDS = new int[]{10, 5, 138, 136};

	protected boolean allDataInProgress;
	protected int videoFormat;
	private JPanel inMonitor_HD_Panel;
	private JPanel outMonitor_HD_Panel;
	private XPanelUI inMonitor_HD_Panel_UI;
	private XPanelUI outMonitor_HD_Panel_UI;
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;

	private SpinButton3 hd_spin_vcrop;
	private SpinButton3 hd_spin_line;
	private SpinButton3 hd_spin_hcrop;
	private SpinButton3 hd_spin_col;
	private SpinButton3 hd_spin_side_lbox;
	private SpinButton3 hd_spin_ana;
	private MTLockToggleButton lockVcrop_HD;
	private MTLockToggleButton lockHcrop_HD;
	private MTLockToggleButton lockAna_HD;
	private MTLockToggleButton lockSideLbox_HD;
	private MTCheckBox centerVcrop_HD;
	private MTCheckBox centerHcrop_HD;
	private SpinButton spin_maskRight_HD;
	private SpinButton spin_maskLeft_HD;
	private SpinButton spin_maskTop_HD;
	private SpinButton spin_maskBottom_HD;
	private JPanel inMonitor_SD_Panel;
	private JPanel outMonitor_SD_Panel;
	private XPanelUI inMonitor_SD_Panel_UI;
	private XPanelUI outMonitor_SD_Panel_UI;
	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;

	private SpinButton3 sd_spin_side_lbox;
	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;
	private MTComboBox cmbOut_HD;
	private MTComboBox cmbOut_AR;
	private JLabel lblOutAR_HD;
	private JLabel lblOutAR_SD;
	protected JLabel lblInFormat_HD;
	protected JLabel lblInFormat_SD;
	private ToggleGroup presetsToggle_HD;
	protected JTabbedPane pane_HD;
	protected int afdMode;
	private int outFormat;
	private int outAspectRatio;
	private int typeConv;
	private int typeConv_SD;
	private JLabel lblOutFormat_HD;
	private JLabel lblOutFormat_SD;
	private boolean maskAFDEnabled;
	protected String lblInFormat_HD_Val;
	private String outFormat_SD = "";

	/**
	 * Rebuilds the SD monitors from videoFormat and outAspectRatio, then resets sides and crops to
	 * zero.
	 */
	private void setupMonitors_SD() {

		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0;
		int idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0;
		int idx_Hmax_OUT = 0;

		inMonitor_SD.setStartCoordinates(0, 0);
		outMonitor_SD.setStartCoordinates(0, 0);
		// An unlisted videoFormat keeps every index at 0 and treats the input as 16:9.
		switch (videoFormat) {
			case 0:
				idxFreq = 0;
				idx_Hmax_OUT = idx_Hmax_IN = 0;
				idx_Vmax_OUT = idx_Vmax_IN = 0;
				input_169 = isInput169();
				break;
			case 1:
				idxFreq = 1;
				idx_Hmax_OUT = idx_Hmax_IN = 0;
				idx_Vmax_OUT = idx_Vmax_IN = 1;
				input_169 = isInput169();
				break;
			case 2:
			case 3:
			case 6:
			case 7:
				// ignore the declared input format
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = 0;
				if ((videoFormat == 2) || (videoFormat == 6)) {
					idx_Vmax_OUT = 0;
					idxFreq = 0;
				} else {
					idx_Vmax_OUT = 1;
					idxFreq = 2;
				}
				break;
			case 4:
			case 5:
				// ignore the declared input format
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = 0;
				if (videoFormat == 4) {
					idx_Vmax_OUT = 0;
					idxFreq = 0;
				} else {
					idx_Vmax_OUT = 1;
					idxFreq = 1;
				}
				break;
		}

		// A 16:9 input into a 4:3 output (outAspectRatio 0) gives 2, a 4:3 input into a 16:9
		// output gives 1, and matching ratios give 0.
		if (outAspectRatio == 0) {
			if (input_169) {
				typeConv_SD = 2;
			} else {
				typeConv_SD = 0;
			}
		} else {
			if (input_169) {
				typeConv_SD = 0;
			} else {
				typeConv_SD = 1;
			}
		}

		// Limits are doubled and stepped by 2, so a table value of N gives a 0..2N range. Only
		// idxFreq 0 uses row 0 of MASK_TB_MAX; 1 and 2 use row 1.
		int mxLR = MASK_LR_MAX[2] * 2;
		int mxTB = (idxFreq == 0) ? MASK_TB_MAX[0][2] : MASK_TB_MAX[1][2];
		mxTB *= 2;
		spin_maskLeft_SD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskTop_SD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);
		spin_maskRight_SD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskBottom_SD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);

		// When typeConv_SD is 0 the title is left as it was.
		if (typeConv_SD == 2) {
			sd_spin_side_lbox.setTitle("Letter Box (%)");
		} else if (typeConv_SD == 1) {
			sd_spin_side_lbox.setTitle("Side Panels (%)");
		}
		// Skipped while allDataInProgress is set.
		if (!allDataInProgress) {
			processOutPos_SD();
		}

		inMonitor_SD.setInputType(getImageProviderIndex());

		// outAspectRatio 1 means a 16:9 output; it picks the monitor size, the panel flag and the
		// bounds below.
		outMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT],
				outAspectRatio == 1 ? IN_MONITOR_169_BOUNDS[2] : IN_MONITOR_43_BOUNDS[2],
				outAspectRatio == 1 ? IN_MONITOR_169_BOUNDS[3] : IN_MONITOR_43_BOUNDS[3]
		);

		outMonitor_SD_Panel_UI.is_169 = outAspectRatio == 1;

		if (outAspectRatio == 1) {
			outMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			// Label y is 5 + 136 - 23 + 2 = 120, just above the bottom edge of the monitor frame.
			lblOutFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 40, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, 150, 18);// output format label
		} else {
			outMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblOutFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 20, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 2, 140, 18);// output format label
		}
		outMonitor_SD_Panel.add(outMonitor_SD);
		// The SD output panel shows no aspect-ratio label.
		outMonitor_SD_Panel.remove(lblOutAR_SD);
		outMonitor_SD_Panel.validate();

		outMonitor_SD.invalidate();
		outMonitor_SD.validate();

		outMonitor_SD_Panel.repaint();

		lblOutAR_SD.invalidate();
		lblOutAR_SD.validate();

		// Takes outMonitor_SD off the input panel in case it was placed there; AWT ignores the
		// call if it is not a child.
		inMonitor_SD_Panel.remove(outMonitor_SD);
		inMonitor_SD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			inMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			lblInFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);// input resolution label
		} else {
			inMonitor_SD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_43_BOUNDS[2],
					IN_MONITOR_43_BOUNDS[3]);

			inMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblInFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);// input resolution label
		}
		inMonitor_SD_Panel.add(inMonitor_SD);
		inMonitor_SD_Panel.validate();
		inMonitor_SD.invalidate();
		inMonitor_SD.validate();
		inMonitor_SD_Panel.repaint();

		// Enables controls for the new conversion type before sides and crops go back to zero.
		activateBeans_SD();
		outMonitor_SD.setSides(0, 0);
		inMonitor_SD.setCrops(0, 0, 0, 0);

		lblOutFormat_SD.setText(outFormat_SD);
	}

	/**
	 * outFormat 1 selects indices 1/2, as the input does for formats 4 and 5. Any other value
	 * selects 2/3, as for formats 2, 3, 6 and 7.
	 */
	private int getHMaxOut() {
		return (outFormat == 1) ? 1 : 2;
	}

	private int getVMaxOut() {
		return (outFormat == 1) ? 2 : 3;
	}

	/**
	 * Rebuilds the HD monitors. The HD output is always drawn 16:9, and the input label is
	 * refreshed at the end.
	 */
	private void setupMonitors_HD() {

		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0;
		int idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0;
		int idx_Hmax_OUT = 0;

		inMonitor_HD.setStartCoordinates(0, 0);
		outMonitor_HD.setStartCoordinates(0, 0);
		switch (videoFormat) {
			case 0:
				idxFreq = 0;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 0;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();

				input_169 = isInput169();
				break;
			case 1:
				idxFreq = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				input_169 = isInput169();
				break;
			case 2:
			case 3:
			case 6:
			case 7:
				// ignore the declared input format
				if ((videoFormat == 2) || (videoFormat == 6)) {
					idxFreq = 0;
				} else {
					idxFreq = 2;
				}
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				break;
			case 4:
			case 5:
				// ignore the declared input format
				if (videoFormat == 4) {
					idxFreq = 0;
				} else {
					idxFreq = 1;
				}
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = getHMaxOut();
				idx_Vmax_OUT = getVMaxOut();
				break;
		}

		// HD mask limits depend only on outFormat; top/bottom always use row 0, whatever the frame
		// rate.
		int of = (outFormat == 1) ? 1 : 0;
		int mxLR = MASK_LR_MAX[of] * 2;
		int mxTB = MASK_TB_MAX[0][of] * 2;
		spin_maskLeft_HD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskTop_HD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);
		spin_maskRight_HD.updateGui(0d, mxLR, 2d, 4, 0d, null, true);
		spin_maskBottom_HD.updateGui(0d, mxTB, 2d, 4, 0d, null, true);

		// The output is always 16:9 here, so typeConv is 0 for a 16:9 input and 1 for 4:3. This
		// method never sets 2.
		if (input_169) {
			typeConv = 0;
		} else {
			typeConv = 1;
		}
		hd_spin_side_lbox.setTitle("Side Panels (%)");
		if (!allDataInProgress) {
			processOutPos();
		}

		inMonitor_HD_Panel.remove(inMonitor_HD);
		inMonitor_HD.setInputType(getImageProviderIndex());
		outMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
		outMonitor_HD_Panel.remove(outMonitor_HD);
		outMonitor_HD_Panel_UI.is_169 = true;
		outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
		outMonitor_HD_Panel.add(outMonitor_HD);

		// The output is fixed at 16:9, so the aspect-ratio combo is replaced by a plain label.
		outMonitor_HD_Panel.remove(cmbOut_AR);
		outMonitor_HD_Panel.add(lblOutAR_HD);
		lblOutAR_HD.setBounds(IN_MONITOR_43_BOUNDS[0] + 65, 8, IN_MONITOR_43_BOUNDS[2] - 75, 18);

		lblOutAR_HD.invalidate();
		lblOutAR_HD.validate();

		outMonitor_HD_Panel.validate();
		outMonitor_HD.invalidate();
		outMonitor_HD.validate();

		outMonitor_HD_Panel.repaint();

		inMonitor_HD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);

			lblInFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);// input resolution label

		} else {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);
			inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);

			lblInFormat_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1,
					IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);// input resolution label
		}

		lblOutFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
				50, 18);// output format label
		// Starts 40 right of the output format label (x = 55), width 178 - 50 = 128.
		cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5 + 40, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
				IMAGE_MONITOR_169_BOUNDS[2] - 50, 18);

		inMonitor_HD_Panel.add(inMonitor_HD);
		inMonitor_HD_Panel.validate();


		cmbOut_HD.invalidate();
		cmbOut_HD.validate();

		inMonitor_HD.invalidate();
		inMonitor_HD.validate();
		inMonitor_HD_Panel.repaint();

		pane_HD.repaint();

		activateBeans();
		// Built as width x height and frequency from the same index tables that sized the input
		// monitor.
		lblInFormat_HD_Val = MAX_TABLE_Hmax_STR[idx_Hmax_IN] + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " " + FREQ_TAB_STR[idxFreq];
		displayInputFormat();
	}

	/**
	 * Enables HD controls only when afdMode is below 2. typeConv 1 disables the horizontal crop
	 * group, 2 the vertical crop group, 0 the side panel group. Masks stay enabled in AFD modes if
	 * maskAFDEnabled is set.
	 */
	private void activateBeans() {
		boolean md = afdMode < 2;

		boolean x1 = md && typeConv != 1;
		hd_spin_hcrop.setEnabled(x1);
		lockHcrop_HD.setEnabled(x1);
		hd_spin_col.setEnabled(x1);
		centerHcrop_HD.setBeanEnabled(x1);

		boolean x2 = md && typeConv != 2;
		hd_spin_vcrop.setEnabled(x2);
		centerVcrop_HD.setBeanEnabled(x2);
		lockVcrop_HD.setEnabled(x2);
		hd_spin_line.setEnabled(x2);

		boolean x3 = md && typeConv != 0;
		hd_spin_side_lbox.setEnabled(x3);
		lockSideLbox_HD.setEnabled(x3);

		hd_spin_ana.setEnabled(md);
		lockAna_HD.setEnabled(md);

		presetsToggle_HD.setEnabled(md);

		boolean masksEn = md || maskAFDEnabled;
		spin_maskRight_HD.setBeanEnabled(masksEn);
		spin_maskLeft_HD.setBeanEnabled(masksEn);
		spin_maskTop_HD.setBeanEnabled(masksEn);
		spin_maskBottom_HD.setBeanEnabled(masksEn);
	}
}
