package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Control panel for this card. It builds the "Input / Output", "Video Processing" and "Options"
 * tabs, and it is the listener for its own option panels, sliders and radios.
 */
public class UDC3901_180 extends MultiMenuCollapsablePanel implements
		XVPCommonConstants, UDC3901_0180Interface, ActionListener,
		OptionPanelListener, AudioScaleControlParent,
		DoubleRangeControlledListener, BeanValueChangeListener,
		YCbCrPaletteListener, MillisCountTimerClient,
		AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener,
		AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants,
		AudioDownmixConstants
{

	private static Logger log = Logger.getLogger(UDC3901_180.class);

	private int rgbMode;
	private JPanel pnlVideoProc;

	private MTSliderH sliderAllGain;
	private MTSliderH sliderChroma;
	private MTSliderH sliderLuma_G;
	private MTSliderH sliderLuma_Copy;
	private MTSliderH sliderB;
	private MTSliderH sliderR;
	private MTSliderH sliderBlack_Offset_G;
	private MTSliderH slider_Offset_B;
	private MTSliderH slider_Offset_R;
	private MTSliderH sliderHue;

	private MTBChoice rgbChoice;
	private BeanConfirmationListenerImpl confirmatonListener;
	private JTabbedPane videoProcPane;

	private JPanel vProcBasicPanel;
	private JPanel vProcAdvPanel;

	private OptionPanel oppAudioProcamp;
	private OptionPanel keyFillOption;
	private OptionPanel oppIAP;
	private OptionPanel oppFull;
	private String TXT_OPTION_3 = " is a software option that enables all options for the XVP-3901."
			+ "\nFor additional details, please consult our Web site at http://www.vendor.example.\n\n"
			+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
			+ "and specify card serial number: ";

	private static final String[] radioInputLabels = { "Input 1", "Input 2" };

	private JTabbedPane paneOptions;

	private SelectionListenerImpl selListener;

	private AlmPlayer[] vuMeters;
	private CustomizedRadio[] mmAlmRadio;
	private int[] mmAlmDisplay;
	private int[] meterStatus;
	private static String[] ALM_PLAYER_TXT;

	private JLabel lblTimingValue;
	private JLabel lblTimingValue2;

	// input panel objects
	private CustomizedRadio radioInput;
	private boolean[] radioInputStates;
	private JPanel pnlFib;
	private JPanel pnlFibOut;
	private JTextField lblFiberModuleType;
	private JTextField txtFiberWarning;

	/**
	 * Pushes the chosen display value back into the radio for meter i. A value of 0 stops that VU
	 * meter and 1 starts it. Any other value only updates the radio.
	 */
	private void processAlmMMClick(int i) {
		mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });

		if (mmAlmDisplay[i] == 0)
			vuMeters[i].stop();
		else if (mmAlmDisplay[i] == 1)
			vuMeters[i].start();
	}

	/**
	 * The first choice stays enabled. The second is enabled only while meterStatus[idx] is
	 * nonzero, so a meter with status 0 cannot be switched back on from the radio.
	 */
	private void refreshAlmMMRadio(int idx) {
		boolean[] b = new boolean[] { true, (meterStatus[idx] != 0) };
		mmAlmRadio[idx].updateGui(ALM_PLAYER_TXT, b, true);
	}

	/**
	 * A status of -1 skips the meter entirely. A status of 0 forces the display to 0 and stops the
	 * meter before its second choice is disabled, so the radio never holds a disabled selection.
	 * Any other status only refreshes which choices are enabled.
	 */
	private void processAudio(int idx) {
		if (meterStatus[idx] != -1)
			if (meterStatus[idx] == 0) {
				// stop playing
				mmAlmDisplay[idx] = 0;
				processAlmMMClick(idx);
				refreshAlmMMRadio(idx);
			} else {
				refreshAlmMMRadio(idx);
			}
	}

	/**
	 * Every OptionPanel built here reports back through this object. sendOptionKeyMessage and
	 * cancelOption tell them apart by reference, so each must be stored in its own field before
	 * the listener is set.
	 */
	private void setupOptionPanel() {
		JPanel pnlOptions = insertTab(17, "Options", 1, 1);
		paneOptions = new JTabbedPane();
		// Scrolling tabs keep the four option tabs on one row instead of wrapping.
		paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);

		JPanel option3 = createTab(paneOptions, "Audio", 13, 1);

		oppAudioProcamp = new OptionPanel(10, 4,
				"Audio activation",
				"XVP-3901-OPT-AUD (Discrete AES and Internal Audio Processing Option)."
						+ "\nXVP-3901-OPT-AUD is a software option that enables the discrete AES I/Os and the 16 channel internal audio "
						+ "processing function for the XVP-3901. This option is required to use the discrete AES I/O, process the "
						+ "embedded audio and control the audio proc-amp and audio shuffler functions.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Audio option, you will need to enter the license key again to reactivate it.",
				"Discrete AES and Internal Audio Processing Option is Activated",
				"Discrete AES and Internal Audio Processing Option is not Activated");
		oppAudioProcamp.setOptionPanelListener(this);
		option3.add(oppAudioProcamp, new MTGridLayoutConstraint(0, 0, 8, 1));
		
		
		JPanel option4 = createTab(paneOptions, "Key/Fill", 13, 1);
		keyFillOption = new OptionPanel(10, 4,
				"XVP-3901-OPT-K",
				"XVP-3901-OPT-K (Key/Fill Option)."
						+ "\nXVP-3901-OPT-K is a software option that enables Key/Fill option for the XVP-3901.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Full option, you will need to enter the license key again to reactivate it.",
				"Key/Fill Option is Activated",
				"Key/Fill Option is not Activated");
		keyFillOption.setOptionPanelListener(this);
		option4.add(keyFillOption, new MTGridLayoutConstraint(0, 0, 8, 1));
		

		JPanel option = createTab(paneOptions, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4,
				"Dynamic Processing activation",
				"XVP-3901-OPT-DP (Dynamic Processing Option)."
						+ "\nXVP-3901-OPT-DP is a software option that enables the Audio Dynamic Processing function for the XVP-3901.\n"
						+ "For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+ "To activate the option on this card, please contact Example Vendor Customer Service at +1-555-555-0100, "
						+ "and specify card serial number: ",
				"Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.",
				"Dynamic Processing Option is Activated",
				"Dynamic Processing Option is not Activated");
		oppIAP.setOptionPanelListener(this);
		option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));
		
		// full option
		JPanel panelOptionFull = createTab(paneOptions, "XVP Upgrade", 13, 1);
		oppFull = new OptionPanel(10, 4, "XVP Upgrade activation", TXT_OPTION_3,
				"Warning: If you disable the Audio option, you will need to enter the license key again to reactivate it.",
				"Full Option is Activated", "Full Option is not Activated");
		oppFull.setOptionPanelListener(this);
		panelOptionFull.add(oppFull, new MTGridLayoutConstraint(0, 0, 8, 1));
	}

	/**
	 * The parameter sent depends on which panel raised the key. A source that is none of the four
	 * panels sends nothing.
	 */
	public void sendOptionKeyMessage(OptionPanel source, final String key) {
		if (source == oppAudioProcamp) {
			try {
				// Failures are logged and swallowed, so the option panel gets no error signal from
				// here.
				setParameter("dAudOptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == oppFull)
		{
			try {
				setParameter("dFullptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == keyFillOption) {
			try {
				setParameter("dKeyFillOptionKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
		else if (source == oppIAP) {
			try {
				setParameter("dIAPKeys", "SET", key);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
	}

	/**
	 * Only the audio option can be cancelled from here. Cancel requests from any other option
	 * panel are ignored.
	 */
	public void cancelOption(OptionPanel source) {
		if (source == oppAudioProcamp) {
			try {
				// The value is boxed as an Integer so setParameter receives a number rather than a
				// key string.
				setParameter("dAudOptionCancel", "SET", (Integer) 1);
			} catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
	}

	/**
	 * selListener must already be assigned, because it is registered on the input radio here.
	 */
	private void setupInputPanel() throws Exception {
		JPanel pnl = insertTab(0, "Input / Output", 24, 14);

		// radio input select
		radioInputStates = new boolean[] { true, true };
		// The two cell positions stack the choices vertically, in the same order as
		// radioInputLabels.
		radioInput = new CustomizedRadio("Input Select", 2, 1, new int[][] {
				{ 0, 0 }, { 1, 0 } });
		radioInput.updateGui(radioInputLabels, radioInputStates, true);
		radioInput.addSelectionListener(selListener);
		pnl.add(radioInput, new MTGridLayoutConstraint(0, 1, 3, 4));

		JTabbedPane paneInput = new JTabbedPane();
		paneInput.setFont(MTBeanConstants.fnt10);
		pnl.add(paneInput, new MTGridLayoutConstraint(3, 0, 21, 14));

		// Input / Output Config tab
		JPanel pnlInOut = createTab(paneInput, "Input/Output Config.", 14, 4);
		JPanel pnlIn = createGroupPane(pnlInOut, "Input Config", 2, 8, 0, 0, 3,
				4);
		MTComboBox cmb = (MTComboBox) insertItem(pnlIn, "vInput1Source",
				"vInput1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		// The input and fiber source combos use enable/disable mode. The BNC output combos below
		// do not.
		cmb.setEnableDisableMode();
		cmb = (MTComboBox) insertItem(pnlIn, "vInput2Source",
				"vInput2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();

		JPanel pnlBNC = createGroupPane(pnlInOut, "BNC Output Config", 2, 8, 3,
				0, 3, 4);
		cmb = (MTComboBox) insertItem(pnlBNC, "vOutput1Source",
				"vOutput1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb = (MTComboBox) insertItem(pnlBNC, "vOutput2Source",
				"vOutput2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);

		// The fiber output group, the fiber module group and their text fields are kept in fields,
		// unlike the other group panes, so they stay reachable after setup.
		pnlFibOut = createGroupPane(pnlInOut, "Fiber Output Config", 2, 8, 6, 0, 3, 4);
		cmb = (MTComboBox) insertItem(pnlFibOut, "vFiber1Source",
				"vFiber1Source_INFO", 0, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();
		cmb = (MTComboBox) insertItem(pnlFibOut, "vFiber2Source",
				"vFiber2Source_INFO", 1, 0, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
		cmb.setEnableDisableMode();

		pnlFib = createGroupPane(pnlInOut, "Optic Fiber Module", 5, 10, 9, 0, 2, 4);
		JLabel lbl = new JLabel("Detected");
		lbl.setHorizontalAlignment(JLabel.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlFib.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 2));
		lblFiberModuleType = new JTextField();
		lblFiberModuleType.setFont(MTBeanConstants.fnt10);
		// Read-only: this shows the detected module type, it does not take input.
		lblFiberModuleType.setEditable(false);
		pnlFib.add(lblFiberModuleType, new MTGridLayoutConstraint(1, 2, 4, 5));
		txtFiberWarning = new JTextField(
				"Note: Selections in red are not valid according to the detected optic fiber module");
		txtFiberWarning.setFont(MTBeanConstants.fnt10);
		txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
		txtFiberWarning.setEditable(false);
		pnlInOut.add(txtFiberWarning, new MTGridLayoutConstraint(11, 0, 1, 4));
		// end Input / Output Config tab

		// Input2 tab
		JPanel pnlInput2 = createTab(paneInput, "Input 2", 12, 4);
		cmb = (MTComboBox) insertItem(pnlInput2, "dInput2Mode",
				"dInput2Mode_INFO", 1, 0, 1, 2, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlInput2, "dKeyFillOut",
				"dKeyFillOut_INFO", 2, 0, 1, 2, 7);
		cmb.setFramed(false);

		JPanel pnlFOM = createGroupPane(pnlInput2, "Input Failover Config", 1,
				1, 4, 0, 3, 4);
		insertItem(pnlFOM, "dAutoSwitchDelay", "dAutoSwitchDelay_INFO", 0, 0, 1, 1, 5);
		// end Input2 tab

		// Deglitcher tab
		JPanel pnlDeglitcher = createTab(paneInput, "Deglitcher", 12, 4);
		cmb = (MTComboBox) insertItem(pnlDeglitcher, "vDeglitcher",
				"vDeglitcher_INFO", 1, 0, 1, 2, 7);
		cmb.setFramed(false);
		JPanel pnlTimingValue = createGroupPane(pnlDeglitcher,
				"Input timing to reference", 11, 10, 3, 0, 3, 4);

		lbl = new JLabel("Input 1:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlTimingValue.add(lbl, new MTGridLayoutConstraint(1, 0, 4, 3));
		// Both timing labels start empty. They are fields so the input-to-reference timing can be
		// filled in after the tab is built.
		lblTimingValue = new JLabel();
		lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlTimingValue.add(lblTimingValue, new MTGridLayoutConstraint(1, 3, 4,
				7));
		lblTimingValue.setHorizontalAlignment(JLabel.CENTER);
		
		
		lbl = new JLabel("Input 2:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlTimingValue.add(lbl, new MTGridLayoutConstraint(6, 0, 4, 3));
		lblTimingValue2 = new JLabel();
		lblTimingValue2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlTimingValue.add(lblTimingValue2, new MTGridLayoutConstraint(6, 3, 4,
				7));
		lblTimingValue2.setHorizontalAlignment(JLabel.CENTER);


		JLabel txt = new JLabel(
				"<html><font size=3>Note:</font><br>"
						+ "<font size=2>To be glitchless, both inputs must be less than one line apart <br>and synchronous to the reference. Refer to the manual for details.</font></HTML>");
		pnlDeglitcher.add(txt, new MTGridLayoutConstraint(6, 0, 2, 4));
		// end Deglitcher tab

		// Freeze tab
		JPanel pnlFreeze = createTab(paneInput, "Freeze", 12, 4);
		cmb = (MTComboBox) insertItem(pnlFreeze, "vFrzType", "vFrzType_INFO", 1,
				0, 1, 2, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(pnlFreeze, "vFrzMode", "vFrzMode_INFO", 2,
				0, 1, 2, 7);
		cmb.setFramed(false);
		MTCheckBox chk = (MTCheckBox) insertItem(pnlFreeze, "vFrzManual",
				"vFrzManual_INFO", 3, 0, 1, 2, 2);
		chk.setFramed(false);

		// end Freeze tab
	}

	private void setupVProcPanel() {
		// rgbMode is reset each time this panel is built.
		rgbMode = -1;

		pnlVideoProc = insertTab(1, "Video Processing", 18, 6);

		rgbChoice = (MTBChoice) insertItem(pnlVideoProc, "vVideoMode",
				"vVideoMode_INFO", 0, 1, 2, 2, 4);
		// confirmatonListener must be created before this runs, because the video mode choice is
		// wired to it here.
		rgbChoice.setBeanConfirmationListener(confirmatonListener);
		insertItem(pnlVideoProc, "vRgbGammut", "vRgbGammut_INFO", 0, 3, 2, 2,
				4);

		videoProcPane = new JTabbedPane();
		videoProcPane.setFont(MTBeanConstants.fnt10);
		pnlVideoProc.add(videoProcPane, new MTGridLayoutConstraint(2, 0, 16, 6));

		// The Basic and Advanced tabs start empty in this method.
		vProcBasicPanel = createTab(videoProcPane, "Basic", 16, 4);
		vProcAdvPanel = createTab(videoProcPane, "Advanced", 16, 4);

		// None of these sliders is placed in a tab here. They are only bound to their parameter
		// IDs and registered in components.
		sliderAllGain = new MTSliderH();
		sliderChroma = new MTSliderH();
		sliderLuma_G = new MTSliderH();
		sliderLuma_Copy = new MTSliderH();
		sliderB = new MTSliderH();
		sliderR = new MTSliderH();
		sliderBlack_Offset_G = new MTSliderH();
		slider_Offset_B = new MTSliderH();
		slider_Offset_R = new MTSliderH();
		sliderHue = new MTSliderH();
		// All bindings share one try block. If any setParamID call throws, the sliders after it
		// stay unbound and are not added to components.
		try {
			sliderAllGain.setParamID("vAllGain");
			sliderAllGain.setParamIDInfo("vAllGain_INFO");
			components.add(sliderAllGain);
			sliderChroma.setParamID("vChroma");
			sliderChroma.setParamIDInfo("vChroma_INFO");
			components.add(sliderChroma);
			sliderLuma_G.setParamID("vLuma");
			sliderLuma_G.setParamIDInfo("vLuma_INFO");
			components.add(sliderLuma_G);
			// sliderLuma_Copy drives vYGain, while sliderLuma_G drives vLuma. The slider names do
			// not match the parameters one to one.
			sliderLuma_Copy.setParamID("vYGain");
			sliderLuma_Copy.setParamIDInfo("vYGain_INFO");
			components.add(sliderLuma_Copy);
			sliderB.setParamID("vBGain");
			sliderB.setParamIDInfo("vBGain_INFO");
			components.add(sliderB);
			sliderR.setParamID("vRGain");
			sliderR.setParamIDInfo("vRGain_INFO");
			components.add(sliderR);
			sliderBlack_Offset_G.setParamID("vOffsetG");
			sliderBlack_Offset_G.setParamIDInfo("vOffsetG_INFO");
			components.add(sliderBlack_Offset_G);
			slider_Offset_B.setParamID("vOffsetB");
			slider_Offset_B.setParamIDInfo("vOffsetB_INFO");
			components.add(slider_Offset_B);
			slider_Offset_R.setParamID("vOffsetR");
			slider_Offset_R.setParamIDInfo("vOffsetR_INFO");
			components.add(slider_Offset_R);
			sliderHue.setParamID("vHue");
			sliderHue.setParamIDInfo("vHue_INFO");
			components.add(sliderHue);

		} catch (Exception e) {
		}

		// Switching between Basic and Advanced calls updateVideoProc, so the tab content is
		// refreshed on every tab change.
		videoProcPane.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent ce) {
				updateVideoProc();
			}
		});
	}

};
