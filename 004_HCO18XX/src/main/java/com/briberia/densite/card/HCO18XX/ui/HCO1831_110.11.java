package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.ChoiceProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel
											  implements HCO1821_0066Interface,
											  			OptionPanelListener,
																			 ActionListener, SelectionListener,
																			 AudioScaleControlParent, CustomizedTextProvider,
																			 ChangeListener, YCbCrPaletteListener,
																			 SlateOverlayPanel.Listener {

	/**
	 * Rows are picked through WORKING_FORMAT_TO_PLAYER_SIZE and columns by thumbSize, which must
	 * be 0 to 2 by the time a size is applied.
	 */
	static final int WIDTH_PLAYER_1[][] = { { 80, 160, 320 }, { 80, 160, 320 }, { 120, 240, MAX_W * 2 }, { 106, 213, MAX_W * 2 } };
	/**
	 * The last two rows keep the 480x270 and 426x240 aspect ratios. For example, 120 * 270 / 480 =
	 * 67.5, truncated to 67. Multiplying before dividing keeps integer truncation to the final
	 * step.
	 */
	static final int HEIGHT_PLAYER_1[][] = { { 60, 120, 240 }, { 60, 120, 240 }, { 67, 135, 270 * MAX_W * 2 / 480 }, { 60,
			120, 240 * MAX_W * 2 / 426 } };

	static final int WIDTH_PLAYER_2[][] = { { 80, 160, MAX_W }, { 80, 160, MAX_W }, { 120, MAX_W, MAX_W },
			{ 106, MAX_W, MAX_W } };
	
	/**
	 * Turns a working format index into a row of the player size tables. Formats 13 and above have
	 * no row, and setPlayerSize leaves the size unchanged for them.
	 */
	static final int WORKING_FORMAT_TO_PLAYER_SIZE[] = { 0, 1, 2, 2, 3, 3, 2, 2, 2, 3, 3, 2, 3 };

	static Logger log = Logger.getLogger(HCO1831_110.class);
	private static String ALM_PLAYER_TXT[];

	/**
	 * -1 until a size is chosen.
	 */
	int thumbSize = -1;
	
// ALM
	ChoiceProxyProcessor chProxyProcessorTake;
	CheckBox2 chkTakeControl;
	AudioScaleControl asc;
	AlmPlayer vuMeters[];
	CustomizedRadio mmAlmRadio[]; // mute / MM
	JLabel mmAlmRadioLabels[];
	int mmAlmDisplay[]; // 0 : mute, 1 : mm
	JButton btnReset[];
	int meterStatus[];
	private int[] workingFormat, lastWorkingFormat;
	private boolean allDataInProgress;
	private int inToOut;
	private SelectionListenerImpl selListener;
	private String[] rtspStrings;
	/**
	 * Group index (0-7) shown by each display pair, or -1 when the pair is free.
	 */
	private int[] almPairToGroups = { -1, -1 };
	private JLabel[] lblPairs;
	private JLabel lblStatus;
	private Slider2 spin1Interval;
	private int spin1IntervalValue;
	protected final int ASI_SIGNAL = getASISignalIndex();
	private ThumbnailPlayer[] thPlayer;
	private CheckBox2[] thChk;
	private JPanel pnlPlayerContainer;
	int activeThCount, activeThIndex;
	private int[] thChkVal;
	private int[] thBusyState;

//	$Alm methods:

	private void setupALM() {
		// The tab index passed here must match the pnlTabs index used below.
		JPanel pnlALM = insertTab(13, "RALM", 14, 4);
		if (isSolo) {
			pnlTabs[13].setEnabled(false);

		}

		// One entry per meter, in group order: group g owns entries 2g and 2g+1. Groups 0-3 are
		// Input 1 and groups 4-7 are Input 2. -1 means not yet received.
		meterStatus = new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
		mmAlmDisplay = new int[] { 0, 0, 0, 0 };

		mmAlmRadio = new CustomizedRadio[4];
		btnReset = new JButton[4];
		lblPairs = new JLabel[2];

		lblPairs[0] = new JLabel("N/A");
		lblPairs[1] = new JLabel("N/A");
		lblPairs[0].setHorizontalAlignment(JLabel.CENTER);
		lblPairs[1].setHorizontalAlignment(JLabel.CENTER);
		lblPairs[0].setBorder(BorderFactory.createEtchedBorder());
		lblPairs[1].setBorder(BorderFactory.createEtchedBorder());

		pnlALM.add(lblPairs[0], new MTGridLayoutConstraint(0, 0, 1, 2));
		pnlALM.add(lblPairs[1], new MTGridLayoutConstraint(0, 2, 1, 2));

		JPanel pnlMeters = new JPanel();
		pnlMeters.setLayout(new GridLayout(1, 4));
		pnlALM.add(pnlMeters, new MTGridLayoutConstraint(1, 0, 7, 4));

		vuMeters = new AlmPlayer[4];
		vuMeters[0] = new AlmPlayer("HCO1821_0");
		vuMeters[0].setPlayerSize(98, 220);
		vuMeters[0].setHorizontalRendererAlignment(JLabel.CENTER);
		pnlMeters.add(vuMeters[0]);
		for (int i = 1; i < 4; i++) {
			// Meters 1-3 share meter 0's audio scale, so the AudioScaleControl built on it below
			// configures all four.
			vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
			vuMeters[i].setPlayerSize(98, 220);
			vuMeters[i].setHorizontalRendererAlignment(JLabel.CENTER);
			pnlMeters.add(vuMeters[i]);
		}

		JPanel pnlClient = new JPanel();
		pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setFont(MTBeanConstants.fnt10);
		pnlClient.add(tabbedPane);

		JPanel pnlActivation = new JPanel();
		tabbedPane.addTab("RALM Connections", pnlActivation);
		pnlActivation.setLayout(new MTGridLayout(4, 4));
		mmAlmRadioLabels = new JLabel[4];

		
		
		for (int i = 0; i < 4; i++) {
			// Two options in a three-column grid. Column 2 is left for the reset button added
			// below.
			mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]
			                                                 { { 0, 0 }, { 1, 0 } });
			boolean[] stats = { true, true };
			mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
			mmAlmRadio[i].updateValue(new int[] { 0 });
			mmAlmRadio[i].addSelectionListener(selListener);

			btnReset[i] = new JButton("Reset counter");
			btnReset[i].setMargin(new Insets(0, 0, 0, 0));
			btnReset[i].setFont(MTBeanConstants.fnt10);
			btnReset[i].addActionListener(this);

			mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(2, 0, 1, 1));

			pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(1, i, 3, 1));
			mmAlmRadioLabels[i] = new JLabel();
			mmAlmRadioLabels[i].setFont(MTBeanConstants.fnt10);
			pnlActivation.add(mmAlmRadioLabels[i], new MTGridLayoutConstraint(0, i, 1, 1));
		}

		asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
		tabbedPane.addTab("Meter Ballistics Config", asc);

		pnlALM.add(pnlClient, new MTGridLayoutConstraint(8, 0, 3, 4));

		// $Card Control:
		JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control ( Max 4 AES )", 4, 2, 11, 0, 3, 4);
		JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
		JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);
		try {
			MTCheckBox ch; 
			int i = 0;
			// Java evaluates arguments left to right, so METER_ENABLED[i] is read before i++ and
			// the row matches the index. Column 0 holds entries 0-3 and column 1 holds entries
			// 4-7.
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, i++, 1, 1, 2); ch.setFramed(false);
			i = 0;
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput1, METER_ENABLED[i + 4], METER_ENABLED_INFO[i + 4], 1, i++, 1, 1, 2); ch.setFramed(false);
			i = 8;
			int j = 0;
			// Input 2 holds entries 8-11 in column 0 and 12-15 in column 1.
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i++;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i], METER_ENABLED_INFO[i], 0, j++, 1, 1, 2); ch.setFramed(false);
			i = 0;
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			ch = (MTCheckBox)insertItem(pnlInput2, METER_ENABLED[i + 12], METER_ENABLED_INFO[i + 12], 1, i++, 1, 1, 2); ch.setFramed(false);
			MTComboBox cmb;
			cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 3, 0, 1, 1, 7);
			cmb.setFramed(false); cmb.setUseInset(false);
			lblStatus = new JLabel();
			lblStatus.setForeground(Color.RED);
			pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3,1,1,1));
		} catch (Exception e) {
			log.error("setupALM", e);
		}
		
	}

	public void refreshScale() {
		for (int i = 0; i < 4; i++) {
			vuMeters[i].refreshScale();
		}
	}

	public void setAudioScaleIndex(int scaleIdx) {
		vuMeters[0].setAudioScaleIndex(scaleIdx);
		for (int i = 1; i < 4; i++) {
			vuMeters[i].setAudioScaleIndex(scaleIdx);
		}
	}

	/**
	 * 0 stops the meter and 1 starts it. Any other value only updates the radio.
	 */
	private void processAlmMMClick(int i) {
		mmAlmRadio[i].updateValue(new int[] { mmAlmDisplay[i] });
		if (mmAlmDisplay[i] == 0) {
			vuMeters[i].stop();
		} else if (mmAlmDisplay[i] == 1) {
			vuMeters[i].start();
		}
	}

	private void refreshAlmMMRadio(int idx) {
		// The MM option (index 1) is enabled only when the pair has a group and that meter's
		// status is 1. Mute is always enabled.
		boolean[] b = { true, (almPairToGroups[idx] != -1 ? (meterStatus[almPairToGroups[idx] * 2] == 1) : false) };
		mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);
		b = new boolean[] { true,
				(almPairToGroups[idx] != -1 ? (meterStatus[almPairToGroups[idx] * 2 + 1] == 1) : false) };
		mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);
	}

	class SelectionListenerImpl implements SelectionListener {

		public void select(SelectableObject source, int selectedIndex) {
			// Selections are ignored while a bulk data update is in progress. Otherwise the source
			// is checked against the take control box, then the four ALM radios, then the two
			// thumbnail boxes.
			if (allDataInProgress) {
				return;
			}
			if (source == chkTakeControl) {
				chProxyProcessorTake.setServiceParam("SET", new Integer(selectedIndex));
				return;
			}
			int idx = -1;
			for (int i = 0; i < 4; i++) {
				if (source == mmAlmRadio[i]) {
					idx = i;
					break;
				}
			}
			if (idx != -1) {
				mmAlmDisplay[idx] = selectedIndex;
				processAlmMMClick(idx);
				return;
			}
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

		}

	}

	/**
	 * Maps up to two active audio groups onto the two display pairs, and only once all 16 meter
	 * states have arrived (none left at -1) and the stream URLs are known. A group counts as
	 * active when either of its two meters is enabled; only the first two active groups are kept
	 * and the rest are ignored.
	 */
	void processRTSPStrings() {
		for (int i = 0; i < meterStatus.length; i++) {
			if (meterStatus[i] == -1) {
				return;
			}
		}
		if (rtspStrings == null) {
			return;
		}
		int[] activated = { -1, -1 };
		for (int i = 0; i < meterStatus.length; i += 2) {
			if (meterStatus[i] == 1 || meterStatus[i + 1] == 1) {
				if (activated[0] == -1) {
					activated[0] = i / 2;
				} else if (activated[1] == -1) {
					activated[1] = i / 2;
				} else {
					break;
				}
			}
		}
		// Release a pair whose group is no longer among the active ones. The map entry is cleared
		// before stopRalms so that its refresh greys out the MM option.
		if (almPairToGroups[0] != -1 && activated[0] != almPairToGroups[0] && activated[1] != almPairToGroups[0]) {
			almPairToGroups[0] = -1;
			stopRalms(0);
		}
		if (almPairToGroups[1] != -1 && activated[0] != almPairToGroups[1] && activated[1] != almPairToGroups[1]) {
			almPairToGroups[1] = -1;
			stopRalms(1);
		}
		if (activated[0] == -1) {
			return;
		}
		// An empty pair takes an active group the other pair isn't already showing. For example,
		// with groups 1 and 5 active, pair 0 on 5 and pair 1 empty, pair 1 gets group 1.
		if (almPairToGroups[0] == -1) {
			if (almPairToGroups[1] != activated[0]) {
				almPairToGroups[0] = activated[0];
				initRalms(0, almPairToGroups[0]);
			} else if (activated[1] != -1) {
				almPairToGroups[0] = activated[1];
				initRalms(0, almPairToGroups[0]);
			}
		}
		if (almPairToGroups[1] == -1) {
			if (almPairToGroups[0] != activated[0]) {
				almPairToGroups[1] = activated[0];
				initRalms(1, almPairToGroups[1]);
			} else if (activated[1] != -1) {
				almPairToGroups[1] = activated[1];
				initRalms(1, almPairToGroups[1]);
			}
		}
	}

	/**
	 * Resets both radios of the pair to mute and stops both meters.
	 */
	void stopRalms(int pair) {
		lblPairs[pair].setText("N/A");
		mmAlmDisplay[2 * pair] = 0;
		mmAlmDisplay[2 * pair + 1] = 0;
		refreshAlmMMRadio(pair);
		processAlmMMClick(2 * pair);
		processAlmMMClick(2 * pair + 1); // Gives the player the command to close the session
	}

	/**
	 * groupIndex 0-3 maps to Input 1 Group 1-4 and 4-7 maps to Input 2 Group 1-4. Group n carries
	 * AES 2n-1 and 2n, so groupIndex 5 gives Input 2 AES3 and AES4. rtspStrings needs two URLs per
	 * group.
	 */
	void initRalms(int pair, int groupIndex) {
		String txt = (groupIndex < 4 ? (" Input 1 Group " + (groupIndex + 1)) : ("Input 2 Group " + (groupIndex - 3)));
		lblPairs[pair].setText(txt);

		vuMeters[2 * pair].setURL(rtspStrings[2 * groupIndex]);
		vuMeters[2 * pair + 1].setURL(rtspStrings[2 * groupIndex + 1]);
		refreshAlmMMRadio(pair);
		int grp = groupIndex < 4 ? groupIndex + 1 : groupIndex - 3;
		String in = groupIndex < 4 ? "Input 1" : "Input 2";
		mmAlmRadioLabels[2 * pair].setText(in + " AES" + (grp * 2 - 1));
		mmAlmRadioLabels[2 * pair + 1].setText(in + " AES" + (grp * 2));
	}

	class RangeListenerImpl implements RangeControlledListener {

		public void valueSelected(RangeControlledObject source, int value) {
			if (source == spin1Interval) {
				sendProxyMessage("dSwitchToRet_D", new Integer(value));
			}
		}

		public int getLastReceivedValue(RangeControlledObject source) {
			if (source == spin1Interval) {
				return spin1IntervalValue;
			}
			return -1;
		}

	}

	public String getCustomizedText(Object source, int valueToCustomize) {
		if (source == spin1Interval) {
			return getIntervalStr(valueToCustomize);
		} else {
			return "";
		}
	}

	/**
	 * 0-59 read as seconds. From 60 on, each step is one minute: 60 gives "1mn", 65 gives "6mn".
	 */
	private static String getIntervalStr(int v) {
		if (v <= 59) {
			return v + "sec";
		} else {
			return (v - 59) + "mn";
		}
	}


	public String getPanelVersion() {
		return "2.00";
	}

	private void updateThCheck(int idx, int val) {
		// Only a device report of 0 on a checked thumbnail changes anything. A report of 1 never
		// ticks the box.
		if (val == 0 && thChkVal[idx] == 1) {
			thChkVal[idx] = 0;
			layoutThumbnailWindows();
			refreshThChk(idx);
		}
		
	}

	private void refreshThChk(int idx) {
		thChk[idx].updateIndex(thChkVal[idx]);
		if (thChkVal[idx] == 0) {
			thPlayer[idx].stop();
		} else {
			thPlayer[idx].start();
		}
	}

	/**
	 * Does nothing during a bulk data update. A count of 0 always rebuilds, which empties the
	 * container.
	 */
	private void layoutThumbnailWindows() {
		if (allDataInProgress) {
			return;
		}
		int tmp = 0;
		for (int i = 0; i < 2; i++) {
			if (thChkVal[i] == 1) {
				tmp++;
			}
		}
		// Rebuild the container only when switching between single and dual player layouts
		if (tmp != 1 && activeThCount == 1 || tmp == 1 && activeThCount != 1 || tmp == 0) {
			activeThCount = tmp;
			pnlPlayerContainer.removeAll();

			if (tmp != 0) {
				if (tmp == 1) {
					if (thChkVal[0] == 1) {
						activeThIndex = 0;
					} else {
						activeThIndex = 1;
					}
					// Single layout: one 400x308 player below a 12 pixel top margin.
					thPlayer[activeThIndex].setBounds(0, 12, 400, 308);
					pnlPlayerContainer.add(thPlayer[activeThIndex]);
					thPlayer[activeThIndex].validate();
				} else {
					// Dual layout: two 200x148 players, stacked at y=12 and y=172 (160 + 12).
					int _w = 200;
					int _h = 160;
					thPlayer[0].setBounds(0, 12, _w, _h - 12);
					pnlPlayerContainer.add(thPlayer[0]);
					thPlayer[1].setBounds(0, _h + 12, _w, _h - 12);
					pnlPlayerContainer.add(thPlayer[1]);
					thPlayer[0].validate();
					thPlayer[1].validate();
				}
			}
			pnlPlayerContainer.validate();
			pnlPlayerContainer.invalidate();
		} else {
			activeThCount = tmp;
		}
		pnlPlayerContainer.repaint();
		refreshPlayerSize();
	}

	private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
		// A format equal to ASI_SIGNAL sizes the player from the last working format instead.
		if (workingFormat[input] == -1) {
			return;
		}
		int wFormat = -1;
		if (workingFormat[input] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[input];
		} else {
			wFormat = workingFormat[input];
		}
		if (wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length) {
			return;
		} 
		thPlayer[idx].setPlayerSize(w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
				h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
	}

	private void refreshPlayerSize() {
		if (workingFormat[0] == -1 || workingFormat[1] == -1 || allDataInProgress) {
			return;
		}
		// Formats beyond ASI_SIGNAL have no size entry, so no resize is done.
		if (workingFormat[0] > ASI_SIGNAL || workingFormat[1] > ASI_SIGNAL) {
			return;
		}
		if (activeThCount > 1) {
			if (thChkVal[0] == 1 && thBusyState[0] == 1) {
				setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
			}
			if (thChkVal[1] == 1 && thBusyState[1] == 1) {
				setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
			}
		} else if (activeThCount == 1) {
			int input;
			if (thChkVal[0] == 1) {
				input = 0;
			} else if (thChkVal[1] == 1) {
				input = 1;
			} else {
				input = inToOut;
			}
			if (thBusyState[0] == 1) {
				setPlayerSize(activeThIndex, input, WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
			}
		}
	}

	/**
	 * Acts only on checked thumbnails and only when val differs from the stored busy state. This
	 * method does not update thBusyState.
	 */
	private void checkPlayerState(int idx, int val) {
		if (thChkVal[idx] == 1) {
			if (val == 0 && thBusyState[idx] != 0) {
				thPlayer[idx].stop();
			} else if (val == 1 && thBusyState[idx] != 1) {
				thPlayer[idx].start();
			}
		}
	}

}
