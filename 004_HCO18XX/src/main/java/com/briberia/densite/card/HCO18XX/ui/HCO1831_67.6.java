package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Panel for a two-input card; device values arrive through Status_Choice_Adapter and are applied
 * to the controls by key.
 */
public class HCO1831_67 extends MultiMenuCollapsablePanel implements
		HCO1821_0066Interface, OptionPanelListener, ActionListener,
		SelectionListener, AudioScaleControlParent, CustomizedTextProvider,
		ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

	static Logger log = Logger.getLogger(HCO1821_66.class);

	// Thumbnail Size
	int thumbSize = -1;

	CheckBox2 chkTakeControl;

	int[] meterStatus;

	// VIDEO
	private AlarmsPanel pnlVideo;

	// DYNAMIC
	private GlobalAlarmsPanel globalAlarms;

	// GUI - PanelTiming
	private int[] lines;
	private int[] pixels;
	private int outTiming;
	private int[] workingFormat;
	/**
	 * Holds, per input, the format in use just before that input switched to ASI_SIGNAL.
	 */
	private int[] lastWorkingFormat;

	private boolean allDataInProgress;

	// Option Panel CS
	private OptionPanel csOptionPanel;

	// Option Panel IAP
	private OptionPanel oppIAP;

	// Option Panel VIDEO PROC
	private OptionPanel oppAV;

	// Outputs
	private JPanelSwitch pnlSwitch;
	private int inToOut;
	private ToggleGroup tglSwitch;
	private int payLoad;

	// Streams
	private String[] rtspStrings;

	// DYN Alarms Area
	private JLabel lblStatus;
	private int alarmMode;

	// Timing Alarms
	private int timingAlarm1, timingAlarm2;

	private Slider2 spin1Interval;
	private int spin1IntervalValue;

	// Thumbnails
	private ThumbnailPlayer thPlayer[];
	private CheckBox2 thChk[];

	int panelCsEnabled = -1;
	// Operational Mode
	int panelOpMode = -1;

	// Presence per input
	private int[] inputStatus;

	private int csOption, iapOption, procOption;

	private MTQueue playerStateQueue;

	// VIDEO mode
	private int rgbMode;

	// PREC
	private JTabbedPane dynaPane18;
	private JTabbedPane dynaPane916;

	private AudioCompressorLimiter audioPresicion1;
	private AudioCompressorLimiter audioPresicion2;

	private int overlayPosition;
	private String slateText;
	private String overlayText;
	private String failText;

	private int overlayEnable, slateEnable;

	// Lock for control buttons and overlay / slate state
	private Object TAKE_OBJ;
	private int refStatus;
	private int serviceVersion;

	private int singleModeInput;
	
	private int rearVal;

	class TitleTableHeaderRenderer implements TableCellRenderer {

		JPanel pnl;

		TitleTableHeaderRenderer(String input) {
			pnl = new JPanel();
			pnl.setLayout(new MTGridLayout(2, 1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(JLabel.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);
			pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
		}

		/**
		 * Returns the same prebuilt panel for every call and ignores the value, so each column
		 * needs its own renderer instance.
		 */
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			return pnl;
		}

	}

	public interface AlarmSelectListener extends EventListener {
		void alarmSelected(AlarmsPanel pn, int alarm);
	}

	@SuppressWarnings("serial")
	class AlarmsPanel extends JPanel {

		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;

		AlarmSelectListener listener;

		MTGenericPanel.InsetBorderedPanel borderPanel1, borderPanel2;

		AlarmsPanel(AlarmSelectListener listener) {
			this.listener = listener;
			// Twenty rows by two columns: the table takes rows 0 to 9, the alarm name row 10, and
			// the two input panels rows 11 to 19.
			setLayout(new MTGridLayout(20, 2));
			model = new AlarmsTableModel();
			table = new JTable(model);
			table.getTableHeader().setReorderingAllowed(false);
			JTableHeader th = table.getTableHeader();
			// The header is fixed at 30 pixels so both rows of TitleTableHeaderRenderer, the input
			// label and InputTableHeader, fit.
			th.setPreferredSize(new Dimension(th.getPreferredSize().width, 30));
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer(
					"INPUT 1");
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);

			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer(
					"INPUT 2");
			table.getColumnModel().getColumn(2).setHeaderRenderer(
					tableHeadRend2);

			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));
			table.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(MouseEvent me) {
					clickEvent();
				}

			});

			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10, 0, 1, 2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);

			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5,
					"Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5,
					"Input 2");

			borderPanel1.setLayout(new MTGridLayout(1, 1));
			borderPanel2.setLayout(new MTGridLayout(1, 1));

			add(borderPanel1, new MTGridLayoutConstraint(11, 0, 9, 1));
			add(borderPanel2, new MTGridLayoutConstraint(11, 1, 9, 1));
		}

		void setAlarmName(String txt) {
			lblAlarmControlName.setText(txt);
		}

		void addPanels(JPanel p1, JPanel p2) {
			borderPanel1.add(p1, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel2.add(p2, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel1.validate();
			borderPanel1.invalidate();
			borderPanel2.validate();
			borderPanel2.invalidate();
			p1.validate();
			p2.validate();
		}

		void clickEvent() {
			int row = table.getSelectedRow();
			// A row of -1 means nothing is selected, so the click is ignored.
			if (row != -1) {
				if (listener != null)
					listener.alarmSelected(AlarmsPanel.this, row);
				// Video
				if (pnlVideo == AlarmsPanel.this) {
					// Before service version 200 only the alarm mode decides whether input 2's
					// panel shows; from 200 on, single input mode must also be 0.
					if (serviceVersion < 200) {
						borderPanel2.setVisible(alarmMode == 0);
					}
					else {
						borderPanel2.setVisible(alarmMode == 0
								&& singleModeInput == 0);
					}
				}
			}
		}
	}

	/**
	 * Copies the bytes and appends one newline (10), e.g. {65, 66} becomes {65, 66, 10}; an empty
	 * array gives {10}.
	 */
	private byte[] convertEditor(byte[] x) {
		byte[] b = new byte[x.length + 1];
		for (int i = 0; i < x.length; i++) {
			if (x[i] == 10)
				b[i] = 10;
			else
				b[i] = x[i];
		}
		b[b.length - 1] = 10;
		return b;
	}

	/**
	 * Routes each device value by key; keys not matched first are looked up in METER_ENABLED, then
	 * checked against the slate, overlay and option keys, and are otherwise ignored.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener {

		public void newVal(String key, Object val) {

			// A null key is dropped before any key.equals call.
			if (key == null)
				return;

			if (key.equals("dInstantMeter")) {
				// Meter and limiter refreshes are skipped while a full data load is in progress.
				if (allDataInProgress)
					return;
				refreshMeter((byte[]) val);
			} else if (key.equals("dAudioLimiterUpdate")) {
				if (allDataInProgress)
					return;
				// The first pane's selected tab index is passed directly as the channel.
				refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());

				// Second pane starts at index 8
				int ch = 8 + dynaPane916.getSelectedIndex();

				refreshAP(audioPresicion2, ch);
			} else if (key.equals("dDynamicAlmEnabled")) {
				int value = ((Integer) val).intValue();
				processDynamicAlmEnabled(value);
			}

			else if (key.equals("vInputAlarm1")) {
				pnlSwitch.setLevels(0, (int[]) val);
				processAlarmLevel();
			} else if (key.equals("vInputAlarm2")) {
				pnlSwitch.setLevels(1, (int[]) val);
				processAlarmLevel();
			}

			else if (key.equals("dLineTiming1")) {
				lines[0] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dLineTiming2")) {
				lines[1] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dPixelTiming1")) {
				pixels[0] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("dPixelTiming2")) {
				pixels[1] = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("vVTiming")) {
				outTiming = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals("vFormatInCh1")) {
				int v = ((Integer) val).intValue();
				// Only a real change updates the label, timing and player size.
				if (workingFormat[0] != v) {
					// On a switch to ASI_SIGNAL, the previous format is kept, with an unset -1
					// stored as 0.
					if (v == ASI_SIGNAL)
						lastWorkingFormat[0] = workingFormat[0] == -1 ? 0
								: workingFormat[0];
					workingFormat[0] = v;
					updateStatusLabel(0);
					processTiming();
					refreshPlayerSize();
				}
			} else if (key.equals("vFormatInCh2")) {
				int v = ((Integer) val).intValue();
				if (workingFormat[1] != v) {
					if (v == ASI_SIGNAL)
						lastWorkingFormat[1] = workingFormat[1] == -1 ? 0
								: workingFormat[1];
					workingFormat[1] = v;
					updateStatusLabel(1);
					processTiming();
					refreshPlayerSize();
				}
			}

			else if (key.equals("serialNumber")) {
				csOptionPanel.setSerialNumber((String) val);
				oppAV.setSerialNumber((String) val);
				oppIAP.setSerialNumber((String) val);
			} else if (key.equals("dCleanSwitchStatus")) {
				csOption = ((Integer) val).intValue();
				// The option counts as enabled only for the value 1; every other value disables
				// it.
				csOptionPanel.setOptionEnabled(csOption == 1);
				setTabsEnabled();
			} else if (key.equals("vOutput1")) {
				inToOut = ((Integer) val).intValue();
				pnlSwitch.setOutput(inToOut);
				processAlarmLevel();
				processTiming();
				refreshPlayerSize();

				// Button processing shares the lock with the overlay and slate updates so their
				// state is never changed halfway through.
				synchronized (TAKE_OBJ) {
					// Processing Control Buttons
					processControlButtons();
				}

			} else if (key.equals("vOverlayEnabled")) {

				synchronized (TAKE_OBJ) {
					overlayEnable = (Integer) val;
					processOverlayButton();
				}

			} else if (key.equals("vSlateEnabled")) {

				synchronized (TAKE_OBJ) {
					slateEnable = (Integer) val;
					processSlateButton();
				}

			} else if (key.equals("vPresIn1")) {
				int value = ((Integer) val).intValue();
				inputStatus[0] = value;
				updateStatusLabel(0);
				processAlarmLevel();
				processTiming();
			} else if (key.equals("vPresIn2")) {
				int value = ((Integer) val).intValue();
				inputStatus[1] = value;
				updateStatusLabel(1);
				processAlarmLevel();
				processTiming();
			}

			else if (key.equals("vPayLoad")) {
				payLoad = ((Integer) val).intValue();
				tglSwitch.updateValue(new int[] { payLoad });
				activeControlButton();
			}

			else if (key.equals("vFormatTypeIn")) {
				panelOpMode = ((Integer) val).intValue();
				setTabsEnabled();
				globalAlarms.updateASIMode();
			} else if (key.equals("vCSOEnabled")) {
				panelCsEnabled = ((Integer) val).intValue();
				setTabsEnabled();
			}

			else if (key.equals("vVideoMode")) {
				// updateVideoProc runs only when the mode actually changes.
				if (rgbMode != ((Integer) val).intValue()) {
					rgbMode = ((Integer) val).intValue();
					updateVideoProc();
				}
			}

			else if (key.equals("ALM_DYNAMIC_STATE")) {
				// in: String, boolean
				Object[] x = (Object[]) val;
				// A null payload or one that is not exactly two elements is ignored; a false flag
				// clears the label.
				if (x != null && x.length == 2) {
					if (((Boolean) x[1]).booleanValue())
						lblStatus.setText(x[0].toString());
					else
						lblStatus.setText(null);
				}
			}

			else if (key.equals("rtspURL_Audio")) {
				rtspStrings = (String[]) val;
				processRTSPStrings();
			}

			else if (key.equals("dAlarmMode")) {
				alarmMode = ((Integer) val).intValue();
				processAlarmMode();
			}

			else if (key.equals(TIMING_1_key)) {
				timingAlarm1 = ((Integer) val).intValue();
				processTiming();
			} else if (key.equals(TIMING_2_key)) {
				timingAlarm2 = ((Integer) val).intValue();
				processTiming();
			}

			else if (key.equals("dSwitchToRet_D")) {
				spin1Interval.updateValue(((Integer) val).intValue());
				int x = ((Integer) val).intValue();
				spin1Interval.setStringValue(getIntervalStr(x));
				spin1IntervalValue = x;
			}

			else

			if (key.equals("dTakeStreamCtrl")) {
				chkTakeControl.updateValue(new int[] { ((Integer) val)
						.intValue() });
			} else if (key.equals("dTakeStreamCtrlSlot")) {
				int x = ((Integer) val).intValue();
				// A slot of 0 is shown as NONE, e.g. 5 gives "[ 5 ]".
				chkTakeControl
						.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ "
								+ (x == 0 ? "NONE" : String.valueOf(x)) + " ]");
			}

			else if (key.equals("dThumbnailInput1")) {
				int x = ((Integer) val).intValue();
				// The thumbnail box is checked only for the value 1.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			} else if (key.equals("dThumbnailInput2")) {
				int x = ((Integer) val).intValue();
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			}

			else if (key.equals("rtspURL_Thumb")) {
				// Expects at least two URLs, one per thumbnail player.
				String[] urls = (String[]) val;
				thPlayer[0].setURL(urls[0]);
				thPlayer[1].setURL(urls[1]);
			} else

			if (key.equals("vThumb_F")) {
				int v = ((Integer) val).intValue();
				// The player is resized only when the thumbnail size changes.
				if (thumbSize != v) {
					thumbSize = v;
					refreshPlayerSize();
				}
			}

			else if (key.equals("thDynaState")) {
				// Player state is queued rather than applied here; with no queue it is dropped,
				// and a send failure is only logged.
				if (playerStateQueue != null) {
					try {
						playerStateQueue.send(val);
					} catch (Exception e) {
						log.error("newData", e);
					}
				}
				return;
			}

			else {

				// METER INPUT 1 & INPUT 2
				int idx = -1;
				// The match index also indexes meterStatus, so meterStatus must be at least as
				// long as METER_ENABLED.
				for (int i = 0; i < METER_ENABLED.length; i++) {
					if (key.equals(METER_ENABLED[i])) {
						idx = i;
						break;
					}
				}

				if (idx != -1) {
					int value = ((Integer) val).intValue();
					// Streams and both alarm radios are refreshed only on a changed value.
					if (meterStatus[idx] != value) {
						meterStatus[idx] = value;
						processRTSPStrings();

						refreshAlmMMRadio(0);
						refreshAlmMMRadio(1);
					}
				} else {

					// Slate Color
					if (key.equals("vBG_COLOR")) {
						bgColorUpdate_Slate(val);
						return;
					}

					// Slate Text
					else if (key.equals("vSlateText")) {
						// new String uses the platform default charset.
						slateText = new String(convertEditor((byte[]) val));
						refreshSlateText();
						return;
					}

					// Overlay Text
					else if (key.equals("vOverlayText")) {
						overlayText = new String(convertEditor((byte[]) val));
						refreshOverlayText();
						return;
					}

					// Fail Text
					else if (key.equals("vFailText")) {
						failText = new String(convertEditor((byte[]) val));
						refreshFailText();
						return;
					}

					// Fail Color
					else if (key.equals("vBG_COLOR_Fail")) {
						bgColorUpdate_Fail(val);
						return;
					}
					// Overlay Position
					else if (key.equals("vOverlayPosition")) {
						overlayPosition = ((Integer) val).intValue();
						refreshOverlayPosition();
						return;
					}

					// OPTIONS
					else if (key.equals("dIAPStatus")) {
						iapOption = ((Integer) val).intValue();
						oppIAP.setOptionEnabled(iapOption == 1);
						setTabsEnabled();
						return;
					} else if (key.equals("dVidOptionStatus")) {
						procOption = ((Integer) val).intValue();
						oppAV.setOptionEnabled(procOption == 1);
						setTabsEnabled();
						return;
					}

					else if (key.equals("vSingleInputMode")) {
						singleModeInput = ((Integer) val).intValue();
						processSingleModeInput();
						// Only input 2's status label is refreshed, since single input mode
						// concerns the second input.
						updateStatusLabel(1);
						processAlarmMode();
						return;
					}
					
					else if (key.equals("dRearType")) {
						rearVal = ((Integer) val).intValue();
					}
				}
			}
		}

		public void newInfo(String key, Object val) {

			if (key == null)
				return;

			if (key.equals("vPayLoad")) {
				MTChoiceInfo chInfo = (MTChoiceInfo) val;
				// Labels and active states are copied one for one from the choices, in order.
				String[] labels = new String[chInfo.choices.length];
				boolean[] state = new boolean[chInfo.choices.length];
				for (int i = 0; i < labels.length; i++) {
					labels[i] = chInfo.choices[i].label;
					state[i] = chInfo.choices[i].active;
				}
				tglSwitch.updateGui(labels, state, true);
			} else if (key.equals("dSwitchToRet_D")) {
				MTSliderInfo sl = (MTSliderInfo) val;
				spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep,
						sl.nominal, sl.unit, sl.isActive);
				// Re-applies the last value received for dSwitchToRet_D after the range is
				// rebuilt, unless that value is -1.
				if (spin1IntervalValue != -1)
					spin1Interval.updateValue(spin1IntervalValue);
			} else if (key.equals("avRefStatus")) {
				MTStatusInfo stInfo = (MTStatusInfo) val;
				// Only the first status entry is read, and timing is recomputed only when it
				// changes.
				if (refStatus != stInfo.status[0].status) {
					refStatus = stInfo.status[0].status;
					processTiming();
				}
			}
		}
	}

	/**
	 * Instance initializers run after the superclass constructor has finished, so this field reads
	 * 0 until then.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();

}
