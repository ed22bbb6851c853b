package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel implements XVPCommonConstants,
		UDC3901_0180Interface,
		ActionListener,
		OptionPanelListener,
		AudioScaleControlParent,
		DoubleRangeControlledListener,
		BeanValueChangeListener,
		YCbCrPaletteListener,
		MillisCountTimerClient,
		AFDSelectionPanelSMPTE.Listener,
		ItemListener,
		ChangeListener,
		AudioMixerConstants,
		AudioProcConstants, DolbyMetadataConstants, AudioDownmixConstants {
	private static Logger log = Logger.getLogger(UDC3901_180.class);
	/**
	 * This text is placed after the model-specific start text and followed directly by the serial
	 * number.
	 */
	private String TXT_OPTION_3 = " is a software option that enables all options for the XVP-3901.\n"
			+ "For additional details, please consult our Web site at http://www.vendor.example.\n"
			+ "\n"
			+ "To activate the option on this card, please contact "
			+ "Vendor Customer Service at +1-555-010-0100, and specify card serial number: ";

	/**
	 * The bounds are {x, y, width, height}. A height of 90 with a width of 160 gives 16:9, and
	 * with 120 gives 4:3.
	 */
	private static final int[] IN_MONITOR_169_BOUNDS = {19, 28, 160, 90};
	private static final int[] IN_MONITOR_43_BOUNDS = {19, 28, 120, 90};
	private static final int[] IMAGE_MONITOR_169_BOUNDS = {10, 5, 178, 136};
	private static final int[] IMAGE_MONITOR_43_BOUNDS = {10, 5, 138, 136};

	/**
	 * While true, dashboard icon updates and several refreshes are skipped.
	 */
	private boolean allDataInProgress;
	private int videoFormat;

	private OptionPanel oppFull;
	private JTabbedPane paneOptions;
	private CheckBox2 thChk[];

	private JPanel inMonitor_SD_Panel;
	private JPanel outMonitor_SD_Panel;

	//// Extended Panels and monitors.
	private XPanelUI inMonitor_SD_Panel_UI;
	private XPanelUI outMonitor_SD_Panel_UI;
	///// SD Panel

	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;

	private SpinButton3 sd_spin_side_lbox;

	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;

	private JLabel lblOutAR_SD, lblInFormat_SD;

	protected AFDSelectionPanelSMPTE afdSelPanel;
	///// Conversion
	private int outAspectRatio; // 0 -> 4:3 // 1 -> 16:9
	private int typeConv_SD; // 0 -> crop, 1 -> side panels, 2-> letter box
	private JLabel lblOutFormat_SD;
	private ImageIcon imgInputStatus_DashBoard[][];
	private ImageIcon imgAudio_DashBoard[][];
	private ImageIcon imgHardware_DashBoard[];
	private DashItemStatus in1StatusDbItem;
	private DashItemStatus in2StatusDbItem;
    private DashItemStatus audStatusDbItem;
    private DashItemStatus hardwareFailureDbItem;
	private MTStatusInfo in1StausValue;
	private MTStatusInfo in2StausValue;
	private MTStatusInfo audStatusValue;
	private MTStatusInfo hardFailStatusValue;
	private int model;

	private JTextField lblCardModel;
	private JTextField lblFiberModule;
	private JTextField lblFiberModuleType;
	private MTCheckBox chkThumbnail2;

	/**
	 * Nothing happens unless the model actually changes. Model 0 shows both thumbnail choices as
	 * HD/SD; any other model shows only the first one, relabelled "Player".
	 */
	private void processModel(int mdl){
		if( model != mdl ) {
			model = mdl;
			if( model == 0 ) {
				thChk[1].setVisible(true);
				thChk[1].setCheckBoxText("SD Output" );
				thChk[0].setCheckBoxText("HD Output" );
				chkThumbnail2 .setVisible(true);
			}
			else {
				thChk[1].setVisible(false);
				thChk[0].setCheckBoxText("Player" );
				chkThumbnail2.setVisible(false);
			}
			// While all data is loading, only the checkbox visibility changes here; the option
			// text, model label and processModel() are skipped.
			if(allDataInProgress)
				return;
			checkModel(false);
			processModel();
		}
	}

	private void processFiberModel(Object val) {
		if (val instanceof String) {
			this.lblFiberModuleType.setText(val.toString());
			this.lblFiberModule.setText(val.toString());
		}
	}

	private void checkModel(boolean startup) {
		if( oppFull != null  ) {
			if (startup && model == 0 ) {
				try {
					// This runs only at startup for model 0. If there is no tab at index 3, the
					// resulting runtime exception is logged and the pane is left unchanged.
					paneOptions.removeTabAt(3);
				} catch (RuntimeException re) {
					log.error("checkModel",re );
				}
			}
			else {
				oppFull.setOptionEnabled(model == 0);
				// Update the option text
				try {
					MTParameter param = (MTParameter) proxy.getParameter("serialNumber");
					if( param != null ) {
						String sn = (String) param.getValue();
						String txt = null;
						// TXT_OPTION_3_Start is indexed by the same model, so it must be at least
						// as long as TEXT_MODELS_3901. A failed cast or index is caught below, and
						// the old text stays.
						if( model < TEXT_MODELS_3901.length ) {
							txt = "Current Card Model : "
								+ TEXT_MODELS_3901[model]
								         + "\n"
								         + 	TXT_OPTION_3_Start[model]
								         				+ TXT_OPTION_3
								         				+ sn;
						}
						if( txt != null )
							oppFull.getOptionTextArea().setText( txt );
					}
				}
				catch( Exception eX ) {
					log.error( "checkModel",eX );
				}
			}
		}
		if( model < TEXT_MODELS_3901.length )
			lblCardModel.setText(TEXT_MODELS_3901 [model]);
		// This runs even when the option panel is absent.
		processModel();
	}


	private void updateIn1DB() {
		// Only the first status entry is used.
		if( in1StausValue.status != null )
			updateInDB(in1StausValue.status[0].rcpVal, in1StatusDbItem);
	}

	private void updateIn2DB() {
		if( in2StausValue.status != null )
			updateInDB(in2StausValue.status[0].rcpVal, in2StatusDbItem);

	}

	private void updateHardFailure(){
		if( hardFailStatusValue.status != null )
			updateHardFailureDB( );
	}

	/**
	 * The hardware item always takes the same four icons; only processAllData() reflects the
	 * current state.
	 */
	private void updateHardFailureDB(){
		if( allDataInProgress )
			return;
		if( hardwareFailureDbItem == null )
			return;
		try {
			hardwareFailureDbItem.setNone(0, imgHardware_DashBoard[0] );
			hardwareFailureDbItem.setOK(0, imgHardware_DashBoard[1] );
			hardwareFailureDbItem.setWarning(0, imgHardware_DashBoard[2] );
			hardwareFailureDbItem.setError(0, imgHardware_DashBoard[3] );
			hardwareFailureDbItem.processAllData();
		} catch ( Exception ex ) {
			log.error("updateInDB", ex );
		}
	}

	private void updateInAudDB() {
		if( allDataInProgress )
			return;

		if( audStatusValue.status != null && audStatusValue.status[0].rcpVal != null && audStatusDbItem != null )
			try {
				// This follows the same rules as updateInDB, but uses the audio icon table.
				int icon = Integer.parseInt(audStatusValue.status[0].rcpVal );
				audStatusDbItem.setNone(0, imgAudio_DashBoard[icon][0] );
				audStatusDbItem.setOK(0, imgAudio_DashBoard[icon][1] );
				audStatusDbItem.setWarning(0, imgAudio_DashBoard[icon][2] );
				audStatusDbItem.setError(0, imgAudio_DashBoard[icon][3] );

				audStatusDbItem.processAllData();
			} catch ( Exception ex ) {
				log.error("updateInAudDB", ex );
			}
	}

	/**
	 * The value must parse to a row of imgInputStatus_DashBoard, and each row holds the
	 * none/OK/warning/error icons. A non-numeric or out-of-range value throws before any icon is
	 * set, so the item stays as it was.
	 */
	private void updateInDB(String value, DashItemStatus dbItem) {
		if( allDataInProgress )
			return;

		if( value != null && dbItem != null )
			try {
				int icon = Integer.parseInt(value );
				dbItem.setNone(0, imgInputStatus_DashBoard[icon][0] );
				dbItem.setOK(0, imgInputStatus_DashBoard[icon][1] );
				dbItem.setWarning(0, imgInputStatus_DashBoard[icon][2] );
				dbItem.setError(0, imgInputStatus_DashBoard[icon][3] );

				dbItem.processAllData();
			} catch ( Exception ex ) {
				log.error("updateInDB", ex );
			}
	}

	/**
	 * comp must be a JPanel, or the cast throws. Its parameter IDs are set before it joins the
	 * panel's component list.
	 */
	private void addInInset(JPanel parent,
			InsetPanel inset,
			ProxyProcessor comp,
			String key,
			String keyI,
			MTGridLayoutConstraint cns) throws Exception {
		inset.setLayout( new BoxLayout(inset, BoxLayout.X_AXIS));
		comp.setParamID( key );
		comp.setParamIDInfo( keyI );
		super.components.add(comp);
		inset.add(((JPanel)comp));
		parent.add(inset, cns);
	}



	public class XLabelUI extends MetalLabelUI {
		@Override
		public void paint(Graphics g, JComponent c) {
			// Fill the background before painting the label.
			g.setColor(c.getBackground() );
			// BasicLabelUI.paint draws only text and icon, so without this fill the label does not
			// clear its area when painted.
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight() );
			super.paint(g, c );
		}
	}

	/**
	 * Only timer index 0, the AFD selection refresh, is handled; all others are ignored.
	 */
	public void timeout(int idx) {
		switch (idx) {
		case 0:
			if (afdSelPanel != null) {
				afdSelPanel.refreshSelectedIndex();
			}
			break;

		default:
			break;
		}
	}

	private void setupMonitors() {
		// SD is set up before HD, and update_ARC() runs after both.
		setupMonitors_SD();
		setupMonitors_HD();
		update_ARC();
	}



	private void setupMonitors_SD() {
		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0, idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0, idx_Hmax_OUT = 0;
		inMonitor_SD.setStartCoordinates(0, 0);
		outMonitor_SD.setStartCoordinates(0, 0);
		// An unlisted videoFormat keeps every index at 0 and treats the input as 16:9. Only
		// formats 0 and 1 ask isInput169(); formats 2 to 5 are always handled as 16:9 input.
		switch (videoFormat) {
		case 0:
			idxFreq = 0;
			idx_Hmax_OUT = idx_Hmax_IN = idx_Vmax_OUT = idx_Vmax_IN = 0;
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
			idx_Hmax_IN = 2;
			idx_Vmax_IN = 3;
			idx_Hmax_OUT = 0;
			if (videoFormat == 2) {
				idx_Vmax_OUT = 0;
				idxFreq = 0;
			} else {
				idx_Vmax_OUT = 1;
				idxFreq = 2;
			}
			break;
		case 4:
		case 5:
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
		///// Conversion
		if (outAspectRatio == 0) {
			if (input_169) {
				typeConv_SD = 2; // letterbox
			} else {
				typeConv_SD = 0; // crop
			}
		} else {
			// 1 -> 16:9
			if (input_169) {
				typeConv_SD = 0; // crop
			} else {
				typeConv_SD = 1;  // side panel
			}
		}
		//// Masks and crops
		int mxLR = MASK_LR_MAX[2] * 2;
		int mxTB = idxFreq == 0 ? MASK_TB_MAX[0][2]: MASK_TB_MAX[1][2] ;
		mxTB *= 2;
		spin_maskLeft_SD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskTop_SD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		spin_maskRight_SD.updateGui( 0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskBottom_SD.updateGui( 0.0, mxTB, 2.0, 4, 0.0, null, true);
		// For crop (0) the spinner title is not changed and keeps whatever title was set before.
		if (typeConv_SD == 2) {
			sd_spin_side_lbox.setTitle("Letter Box (%)");
		} else {
			if (typeConv_SD == 1) {
				sd_spin_side_lbox.setTitle("Side Panels (%)");
			}
		}
		// Output positions are not recomputed while all data is loading.
		if (!allDataInProgress) {
			processOutPos_SD();
		}
		inMonitor_SD.setInputType( getImageProviderIndex() );

		// Height stays at 90 while width follows the output aspect ratio.
		outMonitor_SD.setDimensions(
			MAX_TABLE_Vmax[idx_Vmax_OUT],
			MAX_TABLE_Hmax[idx_Hmax_OUT],
			outAspectRatio == 1 ? 160 : 120, outAspectRatio == 1 ? 90 : 90
		);


		outMonitor_SD_Panel_UI.is_169 = (outAspectRatio == 1);
		if (outAspectRatio == 1) {
			// The output monitor reuses the input monitor bounds, so both monitors sit at the same
			// spot in their panels.
			outMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1],
					IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			// With the 16:9 image bounds this gives x = 50, y = 5 + 136 - 23 + 2 = 120 and width
			// 150.
			lblOutFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 40, IMAGE_MONITOR_169_BOUNDS[1]
					+ IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, IMAGE_MONITOR_169_BOUNDS[2] - 28, 18);

		} else {
			outMonitor_SD.setBounds( IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3] );
			lblOutFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 20, IMAGE_MONITOR_43_BOUNDS[1]
					+ IMAGE_MONITOR_43_BOUNDS[3] - 23 + 2, 140, 18);

		}
		////////////////////////////////////////////////////////
		/// Remove and add inset AR
		//////////////////////////////////////////////////////
		outMonitor_SD_Panel.add(outMonitor_SD);
		outMonitor_SD_Panel.remove( lblOutAR_SD );
		outMonitor_SD_Panel.validate();

		///// Out
		outMonitor_SD.invalidate();
		outMonitor_SD.validate();
		outMonitor_SD_Panel.repaint();
		lblOutAR_SD.invalidate();
		lblOutAR_SD.validate();
		///////
		///////////////////////////////////
		/// Add / Remove Insets
		///////////////////////////////////
		///// In
		inMonitor_SD_Panel.remove(outMonitor_SD);
		inMonitor_SD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_SD.setDimensions(
				MAX_TABLE_Vmax[idx_Vmax_IN],
				MAX_TABLE_Hmax[idx_Hmax_IN], 160, 90
			);
			inMonitor_SD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1],
					IN_MONITOR_169_BOUNDS[2], IN_MONITOR_169_BOUNDS[3]);
			// The input label sits one pixel above the output label: y = 5 + 136 - 23 + 1 = 119,
			// with width 168 for 16:9 or 128 for 4:3.
			lblInFormat_SD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5, IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_169_BOUNDS[2] - 10,18);
		} else {
			inMonitor_SD.setDimensions(
				MAX_TABLE_Vmax[idx_Vmax_IN],
				MAX_TABLE_Hmax[idx_Hmax_IN], 120, 90
			);
			inMonitor_SD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2], IN_MONITOR_43_BOUNDS[3]);
			lblInFormat_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_43_BOUNDS[2] - 10, 18);
		}

		inMonitor_SD_Panel.add(inMonitor_SD);
		inMonitor_SD_Panel.validate();
		inMonitor_SD.invalidate();
		inMonitor_SD.validate();
		inMonitor_SD_Panel.repaint();
		activateBeans_SD();
		///////////////////////////////////////////
		/// Display values.
		///////////////////////////////////////////
		outMonitor_SD.setSides(  0, 0 );
		inMonitor_SD.setCrops(  0, 0, 0, 0 );
		// Input and output labels both use idxFreq, so they always show the same rate text.
		lblInFormat_SD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_IN]
		                                          + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " "
		                                          + FREQ_TAB_STR[idxFreq]);
		lblOutFormat_SD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_OUT]
		                                           + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_OUT] + " "
		                                           + FREQ_TAB_STR[idxFreq]);
	}
}
