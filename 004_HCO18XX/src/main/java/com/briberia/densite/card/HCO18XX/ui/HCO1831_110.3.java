package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements
		HCO1821_0066Interface, OptionPanelListener,
		java.awt.event.ActionListener, SelectionListener,
		AudioScaleControlParent, CustomizedTextProvider, ChangeListener,
		YCbCrPaletteListener, SlateOverlayPanel.Listener {

	/**
	 * Forwards values only from the switch-return slider, under "dSwitchToRet_D". Other sources
	 * are ignored and report -1 as their last value.
	 */
	class RangeListenerImpl implements RangeControlledListener {
		public void valueSelected(RangeControlledObject source, int value) {
			if (source == spin1Interval) {
				sendProxyMessage("dSwitchToRet_D", new Integer(value));
			}
		}

		public int getLastReceivedValue(RangeControlledObject source) {
			if (source == spin1Interval) {
				return spin1IntervalValue;
			} else {
				return -1;
			}
		}

	}

	// Counts down ten one-second ticks, refreshing the display on each tick
	class TakeTimer implements MillisCountTimerClient {

		/**
		 * Volatile because timeout() reads this flag without the lock that startCount() and
		 * stopCount() hold.
		 */
		volatile boolean stopped = false;

		int counter = 10;

		TakeTimer() {
			MillisCountTimer.register(this, 1);
		}

		/**
		 * Each count is one-shot, so every tick but the last re-arms a new 1000 ms count. Starting
		 * from 10, ticks one to nine refresh the display and re-arm. The tenth brings the counter
		 * to 0, stops the count and refreshes once more, for about ten seconds in total.
		 */
		public void timeout(int nr) {
			if (!stopped) {
				counter--;
				if (counter == 0) {
					stopCount();
					display();
				} else {
					display();
					MillisCountTimer.startCount(this, 0, 1000);
				}

			}
		}

		/**
		 * Restarting always begins a fresh ten-tick countdown, even if one is already running.
		 */
		synchronized void startCount() {
			counter = 10;
			stopped = false;
			MillisCountTimer.startCount(this, 0, 1000);
		}

		/**
		 * The flag guard means a second stop, or a stop after the countdown ended, does not call
		 * MillisCountTimer again.
		 */
		synchronized void stopCount() {
			if (!stopped) {
				stopped = true;
				counter = 0;
				MillisCountTimer.stopCount(this, 0);
			}
		}

		/**
		 * Unregisters from MillisCountTimer and sets the flag, so any later timeout does nothing.
		 */
		void stop() {
			MillisCountTimer.unregister(this);
			stopped = true;
		}
	}

	/**
	 * One entry per audio-processing tab; CH_PAIRS2 has two entries per tab.
	 */
	private static final String[] CH_PAIRS = new String[] { "CH 1-4",
			"CH 5-8", "CH 9-12", "CH 13-16" };

	private static final String[] CH_PAIRS2 = new String[] { "CH 1-2",
			"CH 3-4", "CH 5-6", "CH 7-8", "CH 9-10", "CH 11-12", "CH 13-14",
			"CH 15-16" };

	static Logger log = Logger.getLogger(HCO1831_110.class);

	private boolean allDataInProgress;

	private JPanelSwitch pnlSwitch;

	private ToggleGroup tglSwitch;

	private JLabel lblTake;

	private JButton btnTake;

	private BeanConfirmationListenerImpl confirmationListener;

	private MTBChoice chOpMode;

	private SelectionListenerImpl selListener;

	private Slider2 spin1Interval;

	private ThumbnailPlayer[] thPlayer;

	private CheckBox2[] thChk;

	CheckBox2 chkTakeControl;
	
	private JPanel pnlPlayerContainer;

	private JTabbedPane videoProcPane;

	private JPanel vProcBasicPanel;

	private JPanel vProcAdvPanel;

	/**
	 * -1 blocks updateVideoProc; 0 and other values choose different slider sets.
	 */
	private int rgbMode;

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

	JButton btnProfiles;

	private TakeTimer takeTimer;

	private ControlButton tglIn1, tglIn2, tglSlate, tglOverlay;

	private JPanel so_previewPanel;

	private JLabel so_lblPreview;

	class LCDPanelUI extends PanelUI {

		LCDUI lcdUI = new LCDUI();

		public void paint(Graphics g, JComponent c) {
			// While a full data load is in progress the panel paints nothing at all, not even its
			// background.
			if (allDataInProgress)
			{
				return;
			}
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	class ControlBasicPanelUI extends MetalButtonUI {

		public void paint(Graphics g, JComponent c) {

			int x, y, w, h;

			// Only valid on ControlButton instances; any other component fails this cast. One
			// instance is shared by all four manual-switch buttons, which works because state is
			// read from the button being painted.
			ControlButton btn = (ControlButton) c;
			// State 3 draws a blue raised square over the middle three fifths of the button. For a
			// 50x25 button, w=10 and h=5, giving a 30x15 rectangle at (10,5). Buttons under 5
			// pixels in either dimension get no square.
			if (btn.state == 3) {
				x = 0;
				y = 0;
				w = btn.getWidth() / 5;
				h = btn.getHeight() / 5;
				if (w != 0 && h != 0) {
					g.setColor(Color.BLUE);
					g.fill3DRect(x + w, y + h, w * 3, h * 3, true);
				}
			}

			super.paint(g, c);
		}

	}

	private void updateVideoProc() {

		// Does nothing until the tab pane exists and rgbMode is known (-1 means unknown), or while
		// a full data load is in progress.
		if (allDataInProgress || videoProcPane == null || rgbMode == -1)
			return;

		int idx = videoProcPane.getSelectedIndex();

		if (idx == 0) {
			// Sliders such as sliderB, sliderR, sliderLuma_G and sliderBlack_Offset_G are shared
			// by both tabs. A Swing component has only one parent, so adding one here takes it out
			// of the other panel. That is why only the selected tab is rebuilt on each call.
			vProcBasicPanel.removeAll();
			// rgbMode 0 lays out gain, luma, chroma, black offset and hue. Any other value shows
			// gain, luma, B and R instead.
			if (rgbMode == 0) {
				vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3,
						0, 2, 4));
				vProcBasicPanel.add(sliderChroma, new MTGridLayoutConstraint(5,
						0, 2, 4));
				vProcBasicPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(8, 0, 2, 4));
				vProcBasicPanel.add(sliderHue, new MTGridLayoutConstraint(11, 0,
						2, 4));

				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderChroma);
				refresh(sliderBlack_Offset_G);
				refresh(sliderHue);

			} else {
				vProcBasicPanel.add(sliderAllGain, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcBasicPanel.add(sliderLuma_G, new MTGridLayoutConstraint(3,
						0, 2, 4));
				vProcBasicPanel.add(sliderB, new MTGridLayoutConstraint(5, 0, 2,
						4));
				vProcBasicPanel.add(sliderR, new MTGridLayoutConstraint(7, 0, 2,
						4));

				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderB);
				refresh(sliderR);

			}

			vProcBasicPanel.validate();
			vProcBasicPanel.invalidate();
			vProcBasicPanel.repaint();
		} else if (idx == 1) {
			vProcAdvPanel.removeAll();
			if (rgbMode == 0) {
				vProcAdvPanel.add(sliderLuma_Copy, new MTGridLayoutConstraint(
						0, 0, 2, 4));
				vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
				vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
				vProcAdvPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(7, 0, 2, 4));
				vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9,
						0, 2, 4));
				vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(
						11, 0, 2, 4));


				refresh(sliderLuma_Copy);
				refresh(sliderB);
				refresh(sliderR);
				refresh(sliderBlack_Offset_G);
				refresh(slider_Offset_B);
				refresh(slider_Offset_R);

			} else {
				vProcAdvPanel.add(sliderLuma_G, new MTGridLayoutConstraint(0,
						0, 2, 4));
				vProcAdvPanel.add(sliderB, new MTGridLayoutConstraint(2, 0, 2, 4));
				vProcAdvPanel.add(sliderR, new MTGridLayoutConstraint(4, 0, 2, 4));
				vProcAdvPanel.add(sliderBlack_Offset_G,
						new MTGridLayoutConstraint(7, 0, 2, 4));
				vProcAdvPanel.add(slider_Offset_B, new MTGridLayoutConstraint(9,
						0, 2, 4));
				vProcAdvPanel.add(slider_Offset_R, new MTGridLayoutConstraint(
						11, 0, 2, 4));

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

	private void refresh(MTSliderH bean) {
		bean.processAllData();
		bean.validate();
		bean.invalidate();
	}

	private void setupAudioProcPanel() {

		JPanel pnl = insertTab(7, "Audio Processing", 10, 4);

		JTabbedPane audioProcPane = new JTabbedPane();
		audioProcPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioProcPane, new MTGridLayoutConstraint(0, 0, 9, 4));

		JPanel[] audioProcTabs = new JPanel[4];

		JPanel pnlAudioLevels, pnlA;
		MTCheckBox chkBox;
		int pair, ch;

		for (int i = 0; i < 4; i++) {

			audioProcTabs[i] = createTab(audioProcPane, CH_PAIRS[i], 1, 1);
			JTabbedPane ainput1 = new JTabbedPane();
			ainput1.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(ainput1, new MTGridLayoutConstraint(0, 0, 1,
					1));
			pnlAudioLevels = createTab(ainput1, "Levels", 8, 4);

			// Each tab holds two channel pairs and each pair holds two channels. For i=2, pairs 4
			// and 5 ("CH 9-10", "CH 11-12") use level keys 8-9 and 10-11. AUDIO_LVL_KEYS needs 16
			// entries and AUDIO_LOCK_KEYS needs 8.
			pair = i * 2;
			pnlA = createGroupPane(pnlAudioLevels, CH_PAIRS2[pair], 3, 4, 0, 0,
					4, 4);
			ch = pair * 2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 0, 0, 1,
					4, 5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 1, 0, 1,
					4, 5);
			// If the lock item is not an MTCheckBox, the failure is logged and the level items
			// already added stay in place.
			try {
				chkBox = (MTCheckBox) (Object) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],
						AUDIO_LOCK_KEYS_I[pair], 2, 0, 1, 1, 2);
				chkBox.setFramed(false);
			} catch (Exception e) {
				log.error("fillAudioLevelPanel", e);
			}

			pair = i * 2 + 1;
			pnlA = createGroupPane(pnlAudioLevels, CH_PAIRS2[pair], 3, 4, 4, 0,
					4, 4);
			ch = pair * 2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 0, 0, 1,
					4, 5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch], AUDIO_LVL_KEYS_I[ch], 1, 0, 1,
					4, 5);
			try {
				chkBox = (MTCheckBox) (Object) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],
						AUDIO_LOCK_KEYS_I[pair], 2, 0, 1, 1, 2);
				chkBox.setFramed(false);
			} catch (Exception e) {
				log.error("fillAudioLevelPanel", e);
			}

		}

		// Any failure building the embed tab is swallowed, leaving it partly filled.
		try {
			JPanel pnlAudioEmbed = createTab(audioProcPane, "Audio Embed", 9,
					5);
			insertItem(pnlAudioEmbed, "aWordLenOut1L", "aWordLenOut1L_INFO", 1,
					1, 1, 3, 7);
			insertItem(pnlAudioEmbed, "aWordLenOut2L", "aWordLenOut2L_INFO", 2,
					1, 1, 3, 7);
		} catch (Exception ex) {
		}

	}

	private void setupThumbail() {
		try {
			JPanel pnl = insertTab(12, "Thumbnail", 14, 2);
			
		// In solo mode the thumbnail tab is still built but disabled.
		if (isSolo)
			pnlTabs[12].setEnabled(false);
		
			JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10,
					0, 1, 2);
				pnlPlayerContainer = new JPanel();
				pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
				pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0,
						10, 2));
				
				// Null layout: anything placed in this container must be positioned and sized by
				// hand.
				pnlPlayerContainer.setLayout(null);
				
				thPlayer = new ThumbnailPlayer[2];
				
				for( int i=0; i<2; i++) {
				
					// Player ids are "HCO1821_0" and "HCO1821_1".
					thPlayer[ i] = new ThumbnailPlayer( "HCO1821_"+i);
				
				}
				
				JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11,
						0, 3, 2);
				
				thChk = new CheckBox2[2];
				
				for( int i=0; i<2; i++) {
				
					// TH_GRP must supply at least two labels, one per player check box.
					thChk[ i] = new CheckBox2( TH_GRP[ i], 1, 1, 0, 0, false, null);
					
					thChk[ i].addSelectionListener( selListener);
					
					pnlPlayer.add( thChk[ i], new MTGridLayoutConstraint( 0, i, 1, 1));
				
				}

				MTCheckBox ch = (MTCheckBox) (Object) insertItem(pnlControl,
						"dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
				ch.setFramed(false);
				ch = (MTCheckBox) (Object) insertItem(pnlControl, "dThumbnailInput2",
						"dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
				ch.setFramed(false);

				MTComboBox cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_Type",
						"vThumb_Type_INFO", 1, 0, 2, 1, 7);
				cmb.setTitle( "Mode");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_F",
						"vThumb_F_INFO", 1, 1, 2, 1, 7);
				cmb.setTitle( "Format");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_Q",
						"vThumb_Q_INFO", 1, 2, 2, 1, 7);
				cmb.setTitle( "Quality");
				cmb.setCellsForComponents( 0,1);

				cmb = (MTComboBox) (Object) insertItem(pnlControl, "vThumb_R",
						"vThumb_R_INFO", 1, 3, 2, 1, 7);
				cmb.setTitle( "Refresh Rate");
				cmb.setCellsForComponents( 0,1);
				
				
				chkTakeControl = new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]",
						1, 1, 0, 0, false, null);
				chkTakeControl.addSelectionListener(selListener);
				
				pnlControl.add(chkTakeControl, new MTGridLayoutConstraint(3, 0, 1, 4));

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	

	private void setupPresetsPanel() {
		JPanel pnl = insertTab(17, "Factory / Presets", 10, 6);

		insertItem(pnl, "dLoadFactory", "dLoadFactory_INFO", 1, 2, 1, 2, 18);

		JPanel x = new JPanel();
		x.setLayout(new MTGridLayout(4, 2));
		pnl.add(x, new MTGridLayoutConstraint(2, 2, 2, 2));

		JLabel lbl = new JLabel("User Presets");
        lbl.setFont( MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));
		MTComboBox cmb = (MTComboBox) (Object) insertItem(x, "dUserMode",
				"dUserMode_INFO", 1, 0, 1, 2, 7);
		// Only the styling calls are guarded; a failed cast on the line above still propagates.
		try {
			cmb.setFramed(false);
			cmb.setCellsForComponents( 0,1);
			cmb.setUseInset(false);
		} catch (Exception e) {
		}

		insertItem(x, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 1, 18);
		insertItem(x, "dSaveConfig", "dSaveConfig_INFO", 2, 1, 1, 1, 18);

		btnProfiles = new JButton("Profiles");
        btnProfiles.setFont( MTBeanConstants.fnt10);
        btnProfiles.addActionListener( this);
	    x.add(btnProfiles, new MTGridLayoutConstraint( 3, 0, 1, 2));

	}

	private JPanel pnlOpMode;

	private void setupOpModePanel() {

		pnlOpMode = insertTab(3, "Operation Mode", 12, 8);

		chOpMode = (MTBChoice) (Object) insertItem(pnlOpMode, "vFormatTypeIn",
				"vFormatTypeIn_INFO", 2, 2, 2, 4, 4);
		// Operation-mode changes go through confirmationListener, so it must be created before
		// this setup runs, or null is installed.
		chOpMode.setBeanConfirmationListener(confirmationListener);

	}

	private JPanel pnlManual;

	private void setupSwitchPanel() {
		JPanel pnl = insertTab(0, "Switch", 12, 20);

		try {

			// Created first because the constructor registers with MillisCountTimer, and the Take
			// button relies on the countdown.
			takeTimer = new TakeTimer();

			pnlSwitch = new JPanelSwitch();
			pnlSwitch.setUI(new LCDPanelUI());
			pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));
			
			JTabbedPane pane = new JTabbedPane();

			pane.setFont( MTBeanConstants.fnt10);

			pnl.add(pane, new MTGridLayoutConstraint(5, 0, 7, 20));

			JPanel pnlSelect, pnlAuto;

			pane.addTab("Select", pnlSelect = new JPanel());
			pnlSelect.setLayout(new MTGridLayout(16, 6));

			// panel for PROGRAM OUT & PREVIEW OUT
			JPanel pnlProgOut = MultiMenuCollapsablePanel.createGroupPane(pnlSelect,
					"Program Output", 18, 6, 0, 0, 11, 6);
			

			tglSwitch = new ToggleGroup(null, 3, false, true);
			 tglSwitch.addSelectionListener(this);
			

			pnlProgOut
					.add(tglSwitch, new MTGridLayoutConstraint(0, 0, 5, 3));

			// PANEL FOR MANUAL SWITCH
			pnlManual = MultiMenuCollapsablePanel.createGroupPane(pnlProgOut, 
					"Manual switch", 11, 6, 5, 0, 13, 3);


			
			// buttons
			tglIn1 = createButton( "1");
			
			tglIn2 = createButton( "2");
			
			tglSlate = createButton("<html>&nbsp;&nbsp;&nbsp;Service &nbsp;&nbsp;&nbsp;Slate</html>");

			tglOverlay = createButton("Overlay");
			
			
			
			ControlBasicPanelUI btnUI = new ControlBasicPanelUI();
			
			tglIn1.setUI(btnUI);
			
			
			
			tglIn2.setUI(btnUI);
			
			tglSlate.setUI(btnUI);
			
			tglOverlay.setUI(btnUI);

			pnlManual.add(tglIn1, new MTGridLayoutConstraint(0, 0, 3, 2));

			pnlManual.add(tglIn2, new MTGridLayoutConstraint(3, 0, 3, 2));

			pnlManual
					.add(tglSlate, new MTGridLayoutConstraint(6, 0, 5, 2));

			pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0, 2, 6, 2));

			btnTake = new JButton("Take");
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());

			// Clears only the left and right margins, keeping the look-and-feel top and bottom.
			btnTake.setMargin(new Insets(btnTake.getMargin().top, 0, btnTake
					.getMargin().bottom, 0));
			btnTake.addActionListener(this);
			pnlManual.add(btnTake, new MTGridLayoutConstraint(0, 4, 6, 2));

			lblTake = new JLabel();
			pnlManual.add(lblTake, new MTGridLayoutConstraint(6, 2, 5, 4));

			// label for Preview Output
			so_lblPreview = new JLabel();
			so_lblPreview.setFont( MTBeanConstants.fnt10);
			so_lblPreview.setHorizontalAlignment( JLabel.CENTER);
			pnlProgOut.add(so_lblPreview, new MTGridLayoutConstraint(0, 3, 2, 3));

			so_previewPanel = new JPanel();
			pnlProgOut.add(so_previewPanel,
					new MTGridLayoutConstraint(2, 3, 16, 3));
			so_previewPanel.setLayout(null);

			pane.addTab("Config Auto", pnlAuto = new JPanel());
			pnlAuto.setLayout(new MTGridLayout(10, 4));

			insertItem(pnlAuto, "vSwitchMode", "vSwitchMode_INFO", 0, 1, 3,
					2, 4);
			
			spin1Interval = new Slider2(true,
					"Switch Return Duration (0 sec - 10 mn)",
					true, false, 1, 1, 0, 0, 1, 1);
			pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3, 0, 2, 4));
			// The slider sends changes without echoing back its own value. The text field is
			// read-only, and the displayed text comes from this panel as CustomizedTextProvider.
			spin1Interval.setSendModeOnly(true);
			spin1Interval.showMinMax(false);
			spin1Interval.getTextField().setEditable(false);

			RangeListenerImpl rangeListsner = new RangeListenerImpl();
			spin1Interval.addRangeControlledListener(rangeListsner);
			spin1Interval.setCustomizedTextProvider(this);

			JPanel pnlPreview;

			pane.addTab("Preview Output", pnlPreview = new JPanel());
			pnlPreview.setLayout(new MTGridLayout(10, 4));

			insertItem(pnlPreview, "vPreviewOutput", "vPreviewOutput_INFO", 0,
					1, 5, 2, 4);
		} catch (Exception e) {
		}

	}
}
