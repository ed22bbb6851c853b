/*
 * Builds a Swing panel that configures and monitors baseband video and audio probing alarms
 * through the owner's parameter proxy. A tree picks SD, 1080, 720 or Audio, a toggle column picks
 * the alarm kind, and the matching alarm card rebinds its checkboxes, sliders and
 * RangeProxyProcessors to parameter keys derived from those two choices. Values and slider ranges
 * from the proxy come back through Range_Adapter, which hands the status array to the status
 * renderers and any other key to the card that has it bound, while slider edits go out through
 * RangeListenerImpl to the card processors. Status entries 0 to 39 drive current and latched
 * indicators; a latch sticks at 1 until reset and is stored under a key built from the local host
 * address. Status handling and rebinding wait for setAllDataReady and an enabled probe option.
 */
package com.briberia.module.basebandprobing.ui;

import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.tree.GenericTree;
import com.briberia.icontrol.beans.tree.GenericTreeNode;
import com.briberia.icontrol.beans.tree.GenericTreePopupMenuProvider;
import com.briberia.icontrol.beans.tree.GenericTreeSelectionNodeListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.Slider3;
import com.briberia.icontrol.panel.MTGenericPanelInterface;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.module.basebandprobing.interfaces.VideoAudioProbingInterface;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.TextAttribute;
import java.net.InetAddress;
import java.text.AttributedString;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

/**
 * The panel is its own tree popup provider, tree selection listener and reset button listener.
 * Layout from top to bottom: status indicators, probed format label, then the tree, the toggle
 * cards and the alarm configuration cards.
 */
public class VideoAudioProbingPanel extends JPanel implements VideoAudioProbingInterface,GenericTreePopupMenuProvider,GenericTreeSelectionNodeListener,ActionListener{

	private static final long						serialVersionUID				= 1L;
	private static final Logger						log								= Logger.getLogger(VideoAudioProbingPanel.class);

	// CardLayout Video Toggle
	private static final String						TOGGLE_VIDEO					= "TOGGLE_VIDEO";
	private static final String						TOGGLE_VIDEO_SD					= "TOGGLE_VIDEO_SD";
	private static final String						TOGGLE_VIDEO_1080				= "TOGGLE_VIDEO_1080";
	private static final String						TOGGLE_VIDEO_720				= "TOGGLE_VIDEO_720";
	private static final String						TOGGLE_AUDIO					= "TOGGLE_AUDIO";

	/**
	 * Card names in pnlConfig, which shows either the video alarm card or the audio alarm card.
	 */
	private static final String						VIDEO_PARAM						= "VIDEO_PARAM";
	private static final String						AUDIO_PARAM						= "AUDIO_PARAM";
	/**
	 * Card names inside the video alarm card; the freeze alarm shows a combo box in the threshold
	 * slot, every other video alarm shows a slider.
	 */
	private static String							CARD_LAYOUT_SLIDER				= "SLIDER";
	private static String							CARD_LAYOUT_COMBO				= "COMBO";

	/**
	 * Shared base of both alarm cards, holding the two ways a bean is bound to a parameter key and
	 * registered in the owner's bean map.
	 */
	class AlarmConfig extends JPanel {

		void setParameterIndex(int format, int[] mapping) {
		}

		/**
		 * Binds a checkbox or combo bean: it is stored under both the value key and the info key,
		 * so either kind of update from the proxy finds it, and then it pulls its data. Any
		 * exception is logged and swallowed, so a failed binding leaves the previous key in place
		 * on the bean.
		 */
		protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo) {
			if (pp != null) {
				try {
					pp.setParamID(key);
					pp.setParamIDInfo(keyInfo);
					owner.getBeans().put(key, pp);
					owner.getBeans().put(keyInfo, pp);
					// The full data pull comes first, then an update for the value key alone, so
					// the bean shows the current value once the new key is set.
					pp.processAllData();
					pp.processUpdate(key);
				} catch (Exception e) {
					log.error("assignParameter" , e);
				}
			}
		}

		/**
		 * Binds a range processor the same way as assignParameter1, but through setParameterID and
		 * without the extra processUpdate; exceptions here are not caught and reach the caller of
		 * assignKeys.
		 */
		protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo) {
			if (pp != null) {
				pp.setParameterID(key);
				owner.getBeans().put(key, pp);
				owner.getBeans().put(keyInfo, pp);
				pp.processAllData();
			}
		}

	}

	/**
	 * Alarm card for the selected video format and video alarm kind: an enable checkbox, a
	 * threshold slider or freeze combo, and set and clear duration sliders. assignKeys must run
	 * before newVal, newInfo or a slider edit has any effect, since the keys start as null.
	 */
	class AlarmConfig_Video extends AlarmConfig {

		MTComboBox					freeze_V;
		MTCheckBox					enable_V;
		Slider3						duration_V, clear_V;
		Slider2						threshold_V;

		CardLayout					cl_Video_V;
		JPanel						pnl_Video_V;
		String						cl_AlarmControlKey_V_V;

		/**
		 * Full parameter keys, the format prefix plus the base name; they stay null until the
		 * first assignKeys, and newVal and newInfo skip any null key.
		 */
		String						key_V_E, key_V_V, key_V_D, key_V_CL;
		/**
		 * One processor per slider, created once and only rebound to new keys later; each slider
		 * edit is sent through the matching processor.
		 */
		RangeProxyProcessor			pp_V_V, pp_D_V, pp_CL_V;

		/**
		 * Relies on the outer adapter, rangeListener and owner being set before this constructor
		 * runs, which initParams ensures.
		 */
		AlarmConfig_Video() {

			// initProxyProcessors
			pp_V_V = new RangeProxyProcessor(PARAMS_V[0], adapter);
			// Processors start on the first entry of each parameter table and are also added to
			// the owner's component list; assignKeys rebinds them to the keys actually in use.
			owner.getComponentsList().add(pp_V_V);

			pp_D_V = new RangeProxyProcessor(PARAMS_D[0], adapter);
			owner.getComponentsList().add(pp_D_V);

			pp_CL_V = new RangeProxyProcessor(PARAMS_CLEAR[0], adapter);
			owner.getComponentsList().add(pp_CL_V);

			setLayout(new MTGridLayout(12, 4));

			// source
			enable_V = new MTCheckBox();
			try {
				enable_V.setDescription("Enable");
				enable_V.setFramed(false);
			} catch (Exception e1) {
			}

			freeze_V = new MTComboBox();
			try {
				freeze_V.setDescription("Image Quality");
				freeze_V.setFramed(false);
			} catch (Exception e1) {
				log.error("initParams", e1);
			}

			// The sliders hold no parameter keys themselves; value changes reach the processors
			// through rangeListener and checkValueSelected.
			threshold_V = new Slider2(false, null, false, false, 1, 1, 0, 0, 1, 1, false);
			duration_V = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);
			clear_V = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);

			// All three sliders report to the outer RangeListenerImpl, which asks this card first
			// and then the audio card which slider fired.
			threshold_V.addRangeControlledListener(rangeListener);
			duration_V.addRangeControlledListener(rangeListener);
			clear_V.addRangeControlledListener(rangeListener);

			// video
			add(enable_V, new MTGridLayoutConstraint(1, 0, 2, 1));

			lblThreshold_video = new JLabel("Threshold (mV)");
			lblThreshold_video.setFont(MTBeanConstants.fnt10);
			add(lblThreshold_video, new MTGridLayoutConstraint(0, 1, 1, 2));
			pnl_Video_V = new JPanel();
			// Slider and combo share the same grid cell as two cards of one CardLayout; the slider
			// card is shown until refreshAlarmControl picks the combo for the freeze alarm.
			pnl_Video_V.setLayout(cl_Video_V = new CardLayout());
			add(pnl_Video_V, new MTGridLayoutConstraint(1, 1, 2, 3));

			pnl_Video_V.add(threshold_V, CARD_LAYOUT_SLIDER);
			pnl_Video_V.add(freeze_V, CARD_LAYOUT_COMBO);

			cl_Video_V.show(pnl_Video_V, CARD_LAYOUT_SLIDER);

			JLabel lblDuration = new JLabel("Set Duration");
			lblDuration.setFont(MTBeanConstants.fnt10);
			add(lblDuration, new MTGridLayoutConstraint(4, 1, 1, 2));
			add(duration_V, new MTGridLayoutConstraint(5, 1, 2, 3));

			JLabel lblOcc = new JLabel("Clear Duration");
			lblOcc.setFont(MTBeanConstants.fnt10);
			add(lblOcc, new MTGridLayoutConstraint(7, 1, 1, 2));
			add(clear_V, new MTGridLayoutConstraint(8, 1, 2, 3));

			// Only the enable box gets the proxy here; the other beans get it in setProxy, which
			// setAllDataReady calls.
			enable_V.setProxy(owner.getProxy());

		}

		/**
		 * Passes the proxy to every bean and processor of the card, so values can be read and set
		 * once all data is ready.
		 */
		void setProxy(MTGenericAccess proxy) {
			enable_V.setProxy(proxy);
			freeze_V.setProxy(proxy);
			pp_V_V.setProxy(proxy);
			pp_D_V.setProxy(proxy);
			pp_CL_V.setProxy(proxy);
		}

		/**
		 * Shows the card named in cl_AlarmControlKey_V_V; it does nothing until
		 * refreshAlarmControl has set that name.
		 */
		void updateCardLayout() {
			if (cl_AlarmControlKey_V_V != null) {
				cl_Video_V.show(pnl_Video_V, cl_AlarmControlKey_V_V);
			}
		}

		void setParameterIndex(int format, int[] mapping) {

		}

		void refreshParameter() {
		}

		/**
		 * Routes a value update to the slider bound to that key and returns true if one matched,
		 * so Range_Adapter stops looking. Values are cast to Integer, so a non-integer value for a
		 * bound key throws ClassCastException.
		 */
		boolean newVal(String key, Object val) {
			if (key_V_V != null && key.equals(key_V_V)) {
				threshold_V.updateValue(((Integer) val).intValue());
				return true;
			}

			if (key_V_D != null && key.equals(key_V_D)) {
				duration_V.updateValue(((Integer) val).intValue());
				return true;
			}

			if (key_V_CL != null && key.equals(key_V_CL)) {
				clear_V.updateValue(((Integer) val).intValue());
				return true;
			}
			return false;
		}

		/**
		 * Applies range information (min, max, step, nominal, unit, active flag) to the slider
		 * bound to the key. The cast runs before any key test, which is why Range_Adapter checks
		 * the MTSliderInfo type first.
		 */
		boolean newInfo(String key, Object val) {
			MTSliderInfo sl = (MTSliderInfo) val;
			double min = sl.min;
			double max = sl.max;
			double step = sl.step;
			int fstep = sl.fstep;
			double nominal = sl.nominal;
			String unit = sl.unit;
			boolean enabled = sl.isActive;

			if (key_V_V != null && key.equals(key_V_V)) {
				threshold_V.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_V_D != null && key.equals(key_V_D)) {
				duration_V.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_V_CL != null && key.equals(key_V_CL)) {
				clear_V.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			return false;
		}

		/**
		 * Stops each slider and the combo through killIt and drops the reference; the null checks
		 * let a second call pass without effect.
		 */
		private void cleanup() {
			if (duration_V != null) {
				duration_V.killIt();
				duration_V = null;
			}
			if (freeze_V != null) {
				freeze_V.killIt();
				freeze_V = null;
			}

			if (threshold_V != null) {
				threshold_V.killIt();
				threshold_V = null;
			}
			if (clear_V != null) {
				clear_V.killIt();
				clear_V = null;
			}
		}

		/**
		 * Sends a slider's new value to the processor paired with it as a SET request and returns
		 * true; false tells the caller the slider belongs to the audio card. Sources are compared
		 * by identity.
		 */
		boolean checkValueSelected(RangeControlledObject source, int value) {
			if (source == threshold_V) {
				pp_V_V.setServiceParam("SET", new Integer(value));
				return true;
			} else if (source == duration_V) {
				pp_D_V.setServiceParam("SET", new Integer(value));
				return true;
			} else if (source == clear_V) {
				pp_CL_V.setServiceParam("SET", new Integer(value));
				return true;
			} else return false;

		}

		/**
		 * Rebinds the card to the selected format and alarm kind. Example: freeze toggle (index 2)
		 * maps to parameter index 38, and with treeNodeFormatIndex 1 the prefix is
		 * FORMAT_PREFIX[probingFormatMapping[1]], so every key is that prefix joined to entry 38
		 * of its table. Needs treeNodeFormatIndex to be 0 or above, since it indexes
		 * probingFormatMapping directly.
		 */
		protected void assignKeys() {
			int idxParam = IDX_TO_VID_PARAM[selectedVideoParameter];

			key_V_E = FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_E[idxParam];
			key_V_V = FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_V[idxParam];
			key_V_D = FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_D[idxParam];
			key_V_CL = FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_CLEAR[idxParam];

			assignParameter1(enable_V, key_V_E, FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_E_INFO[idxParam]);
			// Index 38 is reached only from the freeze toggle, whose threshold is the combo; the
			// combo is bound as a bean instead of through pp_V_V, leaving pp_V_V on its previous
			// key.
			if (idxParam == 38) {
				assignParameter1(freeze_V, key_V_V, FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_V_INFO[idxParam]);
			} else {
				assignParameter2(pp_V_V, key_V_V, FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_V_INFO[idxParam]);
			}
			assignParameter2(pp_D_V, key_V_D, FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_D_INFO[idxParam]);
			assignParameter2(pp_CL_V, key_V_CL, FORMAT_PREFIX[probingFormatMapping[treeNodeFormatIndex]] + PARAMS_CLEAR_INFO[idxParam]);
			updateThresholdLabel_V();
		}

		/**
		 * Label follows the toggle: the freeze alarm has no unit, toggles 0, 1 and 3 show
		 * millivolts.
		 */
		private void updateThresholdLabel_V() {
			if (lblThreshold_video != null) {
				if (selectedVideoParameter == VIDEO_TOGGLE_IDX_FREEZE) {
					lblThreshold_video.setText("Threshold");
				} else if (selectedVideoParameter == 0 || selectedVideoParameter == 1 || selectedVideoParameter == 3) {
					lblThreshold_video.setText("Threshold ( mV )");
				}
			}
		}
	}

	/**
	 * Alarm card for audio: four channel-pair tabs share one probe panel with two channel columns,
	 * plus a Locks tab whose checkboxes tie the two columns of a pair together. Implements
	 * ChangeListener for tab changes and SelectionListener for the lock boxes.
	 */
	class AlarmConfig_Audio extends AlarmConfig implements ChangeListener,SelectionListener {

		String						cl_AlarmControlKey;
		CardLayout					cl_Audio;
		JTabbedPane					tabbedPane_Channels;
		JPanel[]					audioProbePanels;
		JPanel						pnlLocks, pnlProbe_A;
		JPanel						pnlCh1, pnlCh2;
		JLabel						lblThreshold, lblCH1, lblCH2;

		/**
		 * Keys for the left (A1) and right (A2) channel of the selected pair; null until
		 * assignKeys runs. For the phase alarm A2 keys keep whatever they held before.
		 */
		String						key_A1_E, key_A2_E, key_A1_V, key_A2_V, key_A1_D, key_A2_D, key_A1_CL, key_A2_CL;
		RangeProxyProcessor			pp_V_A1, pp_V_A2, pp_D_A1, pp_D_A2, pp_CL_A1, pp_CL_A2;

		MTCheckBox					enable_A1, enable_A2;
		Slider2						threshold_A1, threshold_A2;
		Slider3						duration_A1, duration_A2, clear_A1, clear_A2;

		CheckBox2[]					chkLockSilence;

		/**
		 * Tab index 0 to 3 of the selected channel pair; it is 0 until a tab change or assignKeys
		 * reads the tabbed pane.
		 */
		private int					selectedAudioChannel;
		/**
		 * Whether the two columns are locked; when true, an edit on one slider also sends the
		 * partner slider's value.
		 */
		boolean						audioLock;
		/**
		 * Last lock state received for each of the four pairs, indexed like AUDIO_LOCK_PROBING.
		 */
		private int[]				audioLockProbe	= new int[4];

		/**
		 * Builds processors, the lock processors, the tabs and the shared probe panel. The lock
		 * boxes are built before the lock values are pulled, so newVal can update them.
		 */
		AlarmConfig_Audio() {
			pp_V_A1 = new RangeProxyProcessor(PARAMS_V[0], adapter);
			owner.getComponentsList().add(pp_V_A1);
			pp_V_A2 = new RangeProxyProcessor(PARAMS_V[1], adapter);
			owner.getComponentsList().add(pp_V_A2);

			pp_D_A1 = new RangeProxyProcessor(PARAMS_D[0], adapter);
			owner.getComponentsList().add(pp_D_A1);
			pp_D_A2 = new RangeProxyProcessor(PARAMS_D[1], adapter);
			owner.getComponentsList().add(pp_D_A2);

			pp_CL_A1 = new RangeProxyProcessor(PARAMS_CLEAR[0], adapter);
			owner.getComponentsList().add(pp_CL_A1);
			pp_CL_A2 = new RangeProxyProcessor(PARAMS_CLEAR[1], adapter);
			owner.getComponentsList().add(pp_CL_A2);

			// One processor per channel pair lock parameter, registered in the owner's bean map
			// under its own key; they are not kept in fields.
			GenericProxyProcessor[] gPP = new GenericProxyProcessor[4];

			for (int i = 0; i < 4; i++) {
				gPP[i] = new GenericProxyProcessor(AUDIO_LOCK_PROBING[i], adapter);
				owner.getBeans().put(AUDIO_LOCK_PROBING[i], gPP[i]);
				gPP[i].setProxy(owner.getProxy());
			}

			setLayout(new MTGridLayout(1, 1));

			tabbedPane_Channels = new JTabbedPane();
			tabbedPane_Channels.addChangeListener(this);
			tabbedPane_Channels.setFont(MTBeanConstants.fnt10);
			add(tabbedPane_Channels, new MTGridLayoutConstraint(0, 0, 1, 1));

			// One empty tab per channel pair; the single probe panel moves to whichever tab is
			// selected.
			audioProbePanels = new JPanel[4];
			for (int i = 0; i < audioProbePanels.length; i++) {
				audioProbePanels[i] = new JPanel();
				audioProbePanels[i].setLayout(new BoxLayout(audioProbePanels[i], BoxLayout.X_AXIS));
				tabbedPane_Channels.addTab(CH_PAIRS2[i], audioProbePanels[i]);
			}

			pnlLocks = new JPanel();
			tabbedPane_Channels.addTab("Locks", pnlLocks);
			buildLockPanel();

			// Lock values are pulled only after buildLockPanel, so the lock boxes exist when
			// newVal updates them. The card is made known to the adapter first so they reach it.
			pnlCardAlarms_A = this;
			for (int i = 0; i < 4; i++) {
				gPP[i].processAllData();
			}

			pnlProbe_A = new JPanel();
			pnlProbe_A.setLayout(new MTGridLayout(1, 2));

			enable_A1 = new MTCheckBox();
			enable_A2 = new MTCheckBox();
			try {
				enable_A1.setDescription("Enable");
				enable_A2.setDescription("Enable");
				enable_A1.setFramed(false);
				enable_A2.setFramed(false);
			} catch (Exception e1) {
			}

			// Each slider of a pair names the other as lock source and destination, so
			// setLockEnabled can make them move together.
			threshold_A1 = new Slider2(false, null, false, false, 1, 1, 0, 0, 1, 1, false);
			threshold_A2 = new Slider2(false, null, false, false, 1, 1, 0, 0, 1, 1, false);
			threshold_A1.setValueLockDestination(threshold_A2);
			threshold_A2.setValueLockDestination(threshold_A1);
			threshold_A1.setValueLockSource(threshold_A2);
			threshold_A2.setValueLockSource(threshold_A1);

			duration_A1 = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);
			duration_A2 = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);
			clear_A1 = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);
			clear_A2 = new Slider3(false, null, false, false, 1, 1, 0, 0, 1, 1);

			threshold_A1.addRangeControlledListener(rangeListener);
			threshold_A2.addRangeControlledListener(rangeListener);
			duration_A1.addRangeControlledListener(rangeListener);
			duration_A2.addRangeControlledListener(rangeListener);
			clear_A1.addRangeControlledListener(rangeListener);
			clear_A2.addRangeControlledListener(rangeListener);

			threshold_A1.setValueLockDestination(threshold_A2);
			threshold_A2.setValueLockDestination(threshold_A1);
			threshold_A1.setValueLockSource(threshold_A2);
			threshold_A2.setValueLockSource(threshold_A1);

			duration_A1.setValueLockDestination(duration_A2);
			duration_A2.setValueLockDestination(duration_A1);
			duration_A1.setValueLockSource(duration_A2);
			duration_A2.setValueLockSource(duration_A1);

			clear_A1.setValueLockDestination(clear_A2);
			clear_A2.setValueLockDestination(clear_A1);
			clear_A1.setValueLockSource(clear_A2);
			clear_A2.setValueLockSource(clear_A1);

			JPanel pnlCh1 = new JPanel();
			pnlCh1.setBorder(BorderFactory.createEtchedBorder());
			pnlCh1.setLayout(new BoxLayout(pnlCh1, BoxLayout.X_AXIS));

			JPanel pnlCh1_1 = new JPanel();
			pnlCh1_1.setLayout(new MTGridLayout(10, 4));
			pnlCh1.add(pnlCh1_1);

			pnlCh2 = new JPanel();
			pnlCh2.setBorder(BorderFactory.createEtchedBorder());
			pnlCh2.setLayout(new BoxLayout(pnlCh2, BoxLayout.X_AXIS));

			JPanel pnlCh2_2 = new JPanel();
			pnlCh2_2.setLayout(new MTGridLayout(10, 4));
			pnlCh2.add(pnlCh2_2);

			// pnlCh1 and pnlCh2 are the left and right channel columns; pnlCh2 is hidden for the
			// phase alarm, which has one value per pair.
			pnlProbe_A.add(pnlCh1, new MTGridLayoutConstraint(0, 0, 1, 1));
			pnlProbe_A.add(pnlCh2, new MTGridLayoutConstraint(0, 1, 1, 1));

			// source

			pnlCh1_1.add(enable_A1, new MTGridLayoutConstraint(0, 0, 1, 2));
			pnlCh2_2.add(enable_A2, new MTGridLayoutConstraint(0, 0, 1, 2));

			lblThreshold = new JLabel("Threshold ( dB )");
			lblThreshold.setFont(MTBeanConstants.fnt10);
			pnlCh1_1.add(lblThreshold, new MTGridLayoutConstraint(1, 0, 1, 3));
			JLabel lblThreshold2 = new JLabel("Threshold ( dB )");
			lblThreshold2.setFont(MTBeanConstants.fnt10);
			pnlCh2_2.add(lblThreshold2, new MTGridLayoutConstraint(1, 0, 1, 2));

			pnlCh1_1.add(threshold_A1, new MTGridLayoutConstraint(2, 0, 2, 4));
			pnlCh2_2.add(threshold_A2, new MTGridLayoutConstraint(2, 0, 2, 4));

			JLabel lblDuration = new JLabel("Set Duration");
			lblDuration.setFont(MTBeanConstants.fnt10);
			pnlCh1_1.add(lblDuration, new MTGridLayoutConstraint(4, 0, 1, 2));
			JLabel lblDuration2 = new JLabel("Set Duration");
			lblDuration2.setFont(MTBeanConstants.fnt10);
			pnlCh2_2.add(lblDuration2, new MTGridLayoutConstraint(4, 0, 1, 2));

			pnlCh1_1.add(duration_A1, new MTGridLayoutConstraint(5, 0, 2, 4));
			pnlCh2_2.add(duration_A2, new MTGridLayoutConstraint(5, 0, 2, 4));

			JLabel lblOcc = new JLabel("Clear Duration");
			lblOcc.setFont(MTBeanConstants.fnt10);
			pnlCh1_1.add(lblOcc, new MTGridLayoutConstraint(7, 0, 1, 2));
			JLabel lblOcc2 = new JLabel("Clear Duration");
			lblOcc2.setFont(MTBeanConstants.fnt10);
			pnlCh2_2.add(lblOcc2, new MTGridLayoutConstraint(7, 0, 1, 2));

			pnlCh1_1.add(clear_A1, new MTGridLayoutConstraint(8, 0, 2, 4));
			pnlCh2_2.add(clear_A2, new MTGridLayoutConstraint(8, 0, 2, 4));

			lblCH1 = new JLabel("CH 1");
			lblCH1.setFont(MTBeanConstants.fnt10);
			pnlCh1_1.add(lblCH1, new MTGridLayoutConstraint(0, 2, 1, 2));
			lblCH1.setHorizontalAlignment(SwingConstants.RIGHT);
			lblCH2 = new JLabel("CH 2");
			lblCH2.setFont(MTBeanConstants.fnt10);
			pnlCh2_2.add(lblCH2, new MTGridLayoutConstraint(0, 2, 1, 2));
			lblCH2.setHorizontalAlignment(SwingConstants.RIGHT);

			// The probe panel starts in the first tab; trasferControlPanel_A moves it on each tab
			// change.
			audioProbePanels[0].add(pnlProbe_A);
		}

		/**
		 * Stops the lock boxes and the six sliders through killIt and clears the slider
		 * references.
		 */
		private void cleanup() {

			for (CheckBox2 cb : chkLockSilence) {
				if (cb != null) cb.killIt();
			}

			if (threshold_A1 != null) {
				threshold_A1.killIt();
				threshold_A1 = null;
			}
			if (threshold_A2 != null) {
				threshold_A2.killIt();
				threshold_A2 = null;
			}
			if (clear_A1 != null) {
				clear_A1.killIt();
				clear_A1 = null;
			}
			if (clear_A2 != null) {
				clear_A2.killIt();
				clear_A2 = null;
			}
			if (duration_A2 != null) {
				duration_A2.killIt();
				duration_A2 = null;
			}
			if (duration_A1 != null) {
				duration_A1.killIt();
				duration_A1 = null;
			}
		}

		/**
		 * Passes the proxy to both enable boxes and all six range processors.
		 */
		void setProxy(MTGenericAccess proxy) {
			enable_A1.setProxy(proxy);
			enable_A2.setProxy(proxy);
			pp_V_A1.setProxy(proxy);
			pp_V_A2.setProxy(proxy);
			pp_D_A1.setProxy(proxy);
			pp_D_A2.setProxy(proxy);
			pp_CL_A1.setProxy(proxy);
			pp_CL_A2.setProxy(proxy);
		}

		void updateCardLayout() {

		}

		void setParameterIndex(int format, int[] mapping) {

		}

		/**
		 * Reacts to tab changes: for a pair tab it updates the channel labels, moves the probe
		 * panel there and rebinds the keys. Example: tab 2 gives lblCH1 "CH 5" and lblCH2 "CH 6".
		 */
		public void stateChanged(ChangeEvent e) {
			if (e.getSource() == tabbedPane_Channels) {
				int tmp = tabbedPane_Channels.getSelectedIndex();
				// Index 4 is the Locks tab, which keeps the previous channel selection and
				// bindings.
				if (tmp < 4) {
					selectedAudioChannel = tmp;

					if (lblCH1 != null) {
						if (selectedAudioParameter == AUDIO_TOGGLE_IDX_PHASE) {
							// For the phase alarm the left label names both channels of the pair,
							// e.g. tab 1 gives "CH 3,CH 4".
							lblCH1.setText(CHANNEL_NAME[selectedAudioChannel * 2] + "," + CHANNEL_NAME[1 + selectedAudioChannel * 2]);
						} else lblCH1.setText(CHANNEL_NAME[selectedAudioChannel * 2]);
					}
					if (lblCH2 != null) {
						lblCH2.setText(CHANNEL_NAME[selectedAudioChannel * 2 + 1]);
					}
					trasferControlPanel_A();
					assignKeys();
				}
			}
		}

		/**
		 * One row of four lock boxes, one per channel pair, in the Locks tab.
		 */
		private void buildLockPanel() {
			pnlLocks.setLayout(new MTGridLayout(4, 5));
			chkLockSilence = new CheckBox2[4];
			addLockLine(chkLockSilence, "Locks", 0);
		}

		/**
		 * Each box is titled after its pair in CH_PAIRS2, placed in the given row after the label,
		 * and reports to select on this card.
		 */
		private void addLockLine(CheckBox2[] chks, String label, int line) {
			JLabel lbl = new JLabel(label);
			lbl.setFont(MTBeanConstants.fnt10);
			pnlLocks.add(lbl, new MTGridLayoutConstraint(line, 0, 1, 1));
			for (int i = 0; i < 4; i++) {
				chks[i] = new CheckBox2(CH_PAIRS2[i], 1, 1, 0, 0, false, null);
				pnlLocks.add(chks[i], new MTGridLayoutConstraint(line, 1 + i, 1, 1));
				chks[i].addSelectionListener(this);
			}
		}

		/**
		 * Adding pnlProbe_A to another tab panel takes it out of its old container, as Swing
		 * allows one parent per component. Skips the move while the panel or the tab array is not
		 * built yet.
		 */
		private void trasferControlPanel_A() {
			if (pnlProbe_A != null && audioProbePanels != null) {
				if (selectedAudioChannel != -1 && audioProbePanels[selectedAudioChannel] != null) {
					audioProbePanels[selectedAudioChannel].add(pnlProbe_A);
					pnlProbe_A.validate();
					pnlProbe_A.invalidate();
				}
			}
		}

		/**
		 * Binds both columns to the selected alarm and pair. Base offsets follow the status array
		 * layout: Overload 0, Silence 8, Min Level 16, Max Level 24, Phase 32. Any other selection
		 * returns without changing the bindings.
		 */
		protected void assignKeys() {
			int idxChannel_Left = -1;

			switch (selectedAudioParameter) {
				case 0:
					idxChannel_Left = 8;
					break;
				case 1:
					idxChannel_Left = 16;
					break;
				case 2:
					idxChannel_Left = 24;
					break;
				case 3:
					idxChannel_Left = 0;
					break;
				case AUDIO_TOGGLE_IDX_PHASE:
					idxChannel_Left = 32;
					break;
				default:
					return;
			}

			// Level alarms have two channels per pair, phase one value per pair. Example: Min
			// Level on tab 2 gives 16 + 2 * 2 = 20 for the left and 21 for the right; Phase on tab
			// 3 gives 32 + 3 = 35.
			if (idxChannel_Left < 32) {
				idxChannel_Left = idxChannel_Left + selectedAudioChannel * 2;
			} else {
				idxChannel_Left = idxChannel_Left + selectedAudioChannel;
			}

			// Indexes outside 0 to 35 would fall outside the audio part of the parameter tables,
			// so nothing is rebound.
			if (idxChannel_Left < 0 || idxChannel_Left > 35) return;

			key_A1_E = PARAMS_E[idxChannel_Left];
			key_A1_V = PARAMS_V[idxChannel_Left];
			key_A1_D = PARAMS_D[idxChannel_Left];
			key_A1_CL = PARAMS_CLEAR[idxChannel_Left];

			assignParameter1(enable_A1, key_A1_E, PARAMS_E_INFO[idxChannel_Left]);
			assignParameter2(pp_V_A1, key_A1_V, PARAMS_V_INFO[idxChannel_Left]);
			assignParameter2(pp_D_A1, key_A1_D, PARAMS_D_INFO[idxChannel_Left]);
			assignParameter2(pp_CL_A1, key_A1_CL, PARAMS_CLEAR_INFO[idxChannel_Left]);

			// Only level alarms have a right channel; its keys are the left index plus one.
			if (idxChannel_Left < 32) {
				key_A2_E = PARAMS_E[idxChannel_Left + 1];
				key_A2_V = PARAMS_V[idxChannel_Left + 1];
				key_A2_D = PARAMS_D[idxChannel_Left + 1];
				key_A2_CL = PARAMS_CLEAR[idxChannel_Left + 1];

				assignParameter1(enable_A2, key_A2_E, PARAMS_E_INFO[idxChannel_Left + 1]);
				assignParameter2(pp_V_A2, key_A2_V, PARAMS_V_INFO[idxChannel_Left + 1]);
				assignParameter2(pp_D_A2, key_A2_D, PARAMS_D_INFO[idxChannel_Left + 1]);
				assignParameter2(pp_CL_A2, key_A2_CL, PARAMS_CLEAR_INFO[idxChannel_Left + 1]);

				// lock assigning
				if (selectedAudioChannel >= 0 && selectedAudioChannel < 4 && chkLockSilence != null && chkLockSilence[selectedAudioChannel] != null) {
					// audioLock is read here from the lock box of the selected pair, so a tick in
					// the Locks tab only takes effect on the next call. Phase turns it off.
					audioLock = chkLockSilence[selectedAudioChannel].getIntValue() == 1;

					// All six sliders follow the same lock flag, so a lock covers threshold, set
					// and clear durations together.
					duration_A1.setLockEnabled(audioLock);
					duration_A2.setLockEnabled(audioLock);
					threshold_A1.setLockEnabled(audioLock);
					threshold_A2.setLockEnabled(audioLock);
					clear_A1.setLockEnabled(audioLock);
					clear_A2.setLockEnabled(audioLock);

				}
			} else {
				// Phase has no right column, so locking is turned off.
				audioLock = false;
				duration_A1.setLockEnabled(false);
				duration_A2.setLockEnabled(false);
				threshold_A1.setLockEnabled(false);
				threshold_A2.setLockEnabled(false);
				clear_A1.setLockEnabled(false);
				clear_A2.setLockEnabled(false);
			}
			// Hides the right column for the phase alarm.
			if (pnlCh2 != null) {
				pnlCh2.setVisible(idxChannel_Left < 32);
			}

			if (lblThreshold != null) {
				if (idxChannel_Left < 32) lblThreshold.setText("Threshold ( dB )");
				else lblThreshold.setText("Threshold ( degrees )");
			}

			// method used to update labels for channels
			int tmp = tabbedPane_Channels.getSelectedIndex();
			// Repeats the label update of stateChanged, so a change of alarm kind also refreshes
			// the labels; the Locks tab (index 4) keeps the old labels.
			if (tmp < 4) {
				selectedAudioChannel = tmp;

				if (lblCH1 != null) {
					if (selectedAudioParameter == AUDIO_TOGGLE_IDX_PHASE) {
						lblCH1.setText(CHANNEL_NAME[selectedAudioChannel * 2] + "," + CHANNEL_NAME[1 + selectedAudioChannel * 2]);
					} else lblCH1.setText(CHANNEL_NAME[selectedAudioChannel * 2]);
				}
				if (lblCH2 != null) {
					lblCH2.setText(CHANNEL_NAME[selectedAudioChannel * 2 + 1]);
				}
			}
		}

		/**
		 * Routes a value update to one of the six sliders, else to the lock boxes; true tells
		 * Range_Adapter the key was handled here, before the video card is asked.
		 */
		boolean newVal(String key, Object val) {

			if (key_A1_V != null && key.equals(key_A1_V)) {
				threshold_A1.updateValue(((Integer) val).intValue());
				return true;
			}
			if (key_A2_V != null && key.equals(key_A2_V)) {
				threshold_A2.updateValue(((Integer) val).intValue());
				return true;
			}
			if (key_A1_D != null && key.equals(key_A1_D)) {
				duration_A1.updateValue(((Integer) val).intValue());
				return true;
			}
			if (key_A2_D != null && key.equals(key_A2_D)) {
				duration_A2.updateValue(((Integer) val).intValue());
				return true;
			}
			if (key_A1_CL != null && key.equals(key_A1_CL)) {
				clear_A1.updateValue(((Integer) val).intValue());
				return true;
			}
			if (key_A2_CL != null && key.equals(key_A2_CL)) {
				clear_A2.updateValue(((Integer) val).intValue());
				return true;
			}

			// Searches the four lock keys; if several matched, the last one would win.
			int idxAudioLockProbe = -1;
			for (int i = 0; i < AUDIO_LOCK_PROBING.length; i++) {
				if (key.equals(AUDIO_LOCK_PROBING[i])) {
					idxAudioLockProbe = i;
				}
			}

			if (idxAudioLockProbe != -1) {
				// The stored state and the box both follow the proxy, so a lock change made
				// elsewhere appears here.
				audioLockProbe[idxAudioLockProbe] = ((Integer) val).intValue();
				if (chkLockSilence != null && chkLockSilence[idxAudioLockProbe] != null) chkLockSilence[idxAudioLockProbe].updateIndex(audioLockProbe[idxAudioLockProbe]);
				return true;
			}

			return false;
		}

		/**
		 * Same as the video card's newInfo, for the six audio sliders.
		 */
		boolean newInfo(String key, Object val) {
			MTSliderInfo sl = (MTSliderInfo) val;
			double min = sl.min;
			double max = sl.max;
			double step = sl.step;
			int fstep = sl.fstep;
			double nominal = sl.nominal;
			String unit = sl.unit;
			boolean enabled = sl.isActive;
			if (key_A1_V != null && key.equals(key_A1_V)) {
				threshold_A1.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_A2_V != null && key.equals(key_A2_V)) {
				threshold_A2.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_A1_D != null && key.equals(key_A1_D)) {
				duration_A1.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_A2_D != null && key.equals(key_A2_D)) {
				duration_A2.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_A1_CL != null && key.equals(key_A1_CL)) {
				clear_A1.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			if (key_A2_CL != null && key.equals(key_A2_CL)) {
				clear_A2.updateGui(min, max, step, fstep, nominal, unit, enabled);
				return true;
			}
			return false;
		}

		/**
		 * Sends the edited slider's value through its processor. With audioLock set, the partner's
		 * current value is sent too. Example: threshold_A1 set to 5 sends 5 through pp_V_A1 and
		 * then threshold_A2's value through pp_V_A2.
		 */
		boolean checkValueSelected(RangeControlledObject source, int value) {
			if (source == threshold_A1) {
				pp_V_A1.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_V_A2.setServiceParam("SET", new Integer(threshold_A2.getIntValue()));
				}
				return true;
			}
			if (source == threshold_A2) {
				pp_V_A2.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_V_A1.setServiceParam("SET", new Integer(threshold_A1.getIntValue()));
				}
				return true;
			}
			if (source == duration_A1) {
				pp_D_A1.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_D_A2.setServiceParam("SET", new Integer(duration_A2.getIntValue()));
				}
				return true;
			}
			if (source == duration_A2) {
				pp_D_A2.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_D_A1.setServiceParam("SET", new Integer(duration_A1.getIntValue()));
				}
				return true;
			}
			if (source == clear_A1) {
				pp_CL_A1.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_CL_A2.setServiceParam("SET", new Integer(clear_A2.getIntValue()));
				}
				return true;
			}
			if (source == clear_A2) {
				pp_CL_A2.setServiceParam("SET", new Integer(value));
				if (audioLock) {
					pp_CL_A1.setServiceParam("SET", new Integer(clear_A1.getIntValue()));
				}
				return true;
			}
			return false;
		}

		/**
		 * Writes a changed lock box straight to the proxy under that pair's lock key; audioLock
		 * itself is only read from the boxes in assignKeys.
		 */
		public void select(SelectableObject source, int selectedIndex) {
			if (chkLockSilence != null) {
				for (int i = 0; i < chkLockSilence.length; i++) {
					if (source == chkLockSilence[i]) {
						try {
							// The box's selected index is written as the lock value, the same
							// scale newVal reads back into updateIndex.
							owner.getProxy().setParameter(AUDIO_LOCK_PROBING[i], "SET", new Integer(selectedIndex));
						} catch (Exception e) {
							log.error("saveLatch", e);
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Positions in probingFormatMapping for the three video tree nodes; the mapped value then
	 * picks the entry of FORMAT_PREFIX.
	 */
	static final int				FORMAT_PREFIX_NODE_SD			= 0;
	static final int				FORMAT_PREFIX_NODE_1080			= 1;
	static final int				FORMAT_PREFIX_NODE_720			= 2;

	static final int				NODE_IDX_SD						= 0;
	static final int				NODE_IDX_1080i					= 1;
	static final int				NODE_IDX_720p					= 2;
	static final int				NODE_IDX_Audio					= 3;

	/**
	 * Maps the video toggle index to the parameter index: White Max 37, Black Min 36, Freeze 38,
	 * Black Detect 39, the same slots the status panel reads from the status array.
	 */
	static int[]					IDX_TO_VID_PARAM				= { 37, 36, 38, 39 };

	static final String				SET								= "SET";

	/**
	 * Channel label texts, indexed as pair index * 2 for the left and * 2 + 1 for the right
	 * channel.
	 */
	public static final String[]	CHANNEL_NAME					= { "CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8" };

	private static final MTGridLayout	TOGGLE_GRID_LAYOUT			= new MTGridLayout(6, 1);

	/**
	 * Order must stay aligned with IDX_TO_VID_PARAM and VIDEO_TOGGLE_IDX_FREEZE, since toggles are
	 * handled by position.
	 */
	private static final String[]	VIDEO_TOGGLE_NAMES				= { "White Max", "Black Min", "Freeze Det.", "Black Det." };
	private static final int		VIDEO_TOGGLE_IDX_FREEZE			= 2;

	/**
	 * Order must stay aligned with the switch in AlarmConfig_Audio.assignKeys and with
	 * AUDIO_TOGGLE_IDX_PHASE.
	 */
	private static final String[]	AUDIO_TOGGLE_NAMES				= { "Silence", "Min Level", "Max Level", "Overload", "Phase" };

	/**
	 * Font attributes for status titles: SansSerif at size SIZE_TITLE (11).
	 */
	static HashMap					mapStatus_1						= new HashMap();
	static float					SIZE_TITLE						= 11;

	static {
		mapStatus_1.put(TextAttribute.FAMILY, "SansSerif");
		mapStatus_1.put(TextAttribute.SIZE, new Float(SIZE_TITLE));
	}

	/**
	 * Font attributes for channel numbers and header texts: SansSerif at size SIZE_CHANNEL (11).
	 */
	static HashMap					mapStatus_2						= new HashMap();
	static int						SIZE_CHANNEL					= 11;

	static {
		mapStatus_2.put(TextAttribute.FAMILY, "SansSerif");
		mapStatus_2.put(TextAttribute.SIZE, new Float(SIZE_CHANNEL));
	}

	/**
	 * Horizontal space for the title in the audio status rows; the indicator boxes start right
	 * after it.
	 */
	static int						WIDTH_TITLE						= 55;
	/**
	 * Baselines of the two audio indicator rows: BOTTOM_C = 12 and BOTTOM_L = 12 + 12 = 24.
	 */
	static int						BOTTOM_C						= (int) SIZE_TITLE + 1;
	static int						BOTTOM_L						= BOTTOM_C + (int) SIZE_TITLE + 1;

	/**
	 * Channel numbers "1" to "8" drawn in the indicator boxes, built once and shared by all
	 * renderers.
	 */
	static AttributedString[]		as_Channels						= new AttributedString[8];
	static {
		for (int i = 0; i < 8; i++) {
			as_Channels[i] = new AttributedString(String.valueOf(i + 1), mapStatus_2);
		}
	}

	/**
	 * Indicator box size and gap in pixels for the audio rows and the audio header.
	 */
	static int						DIM_STATUS						= 12;
	static int						GAP_STATUS						= 1;
	static int						START_STATUS					= 25;

	/**
	 * Index of the Phase toggle, which switches audio keys to one value per pair.
	 */
	private static final int		AUDIO_TOGGLE_IDX_PHASE			= 4;

	/**
	 * Source of the proxy, the bean map and the component list; must be non-null from construction
	 * until cleanUp.
	 */
	private MTGenericPanelInterface	owner;

	private JPanel					pnlParams;

	// tree
	private GenericTree				tree;
	private GenericTreeNode			current;
	private String[]				menuCurrent;
	private GenericTreeNode			nodeUser1, nodeUser2, nodeUser3, nodeUser4, nodeUser5, nodeFactory;
	/**
	 * The four top-level nodes in creation order SD, 1080, 720, Audio; nodeSelected compares
	 * against them by identity.
	 */
	private GenericTreeNode[]		currentNodes;

	// layout construction
	private JComponent				pnlToggle, pnlConfig;
	private CardLayout				cl_Toggle, cl_AlarmConfig;

	// toggles
	private JToggleButton[]			tglVideo, tglAudio;
	/**
	 * Threshold label of the video card, kept here so the card's updateThresholdLabel_V can reach
	 * it.
	 */
	JLabel							lblThreshold_video;
	ItemListener					itemListener;
	/**
	 * Index into probingFormatMapping for the selected video node, -1 once Audio is selected;
	 * probingON skips the video card while it is negative.
	 */
	private int						treeNodeFormatIndex;

	// alarm config
	private String					cl_ToggleKey;

	/**
	 * Built in initParams; Range_Adapter and RangeListenerImpl call into both cards.
	 */
	AlarmConfig_Video				pnlCardAlarms_V;

	AlarmConfig_Audio				pnlCardAlarms_A;

	/**
	 * Position of the selected toggle in its column, read by the cards' assignKeys.
	 */
	int								selectedAudioParameter;
	int								selectedVideoParameter;
	/**
	 * Set once by setAllDataReady; until then probingON and status processing do nothing.
	 */
	boolean							allDataReady;

	RangeListenerImpl				rangeListener;
	Range_Adapter					adapter;

	/**
	 * Last status array from dCurrent_Status; audio uses indexes 0 to 35, video 36 to 39.
	 */
	int[]							cur_Status;
	/**
	 * Per-alarm slices of cur_Status, refilled in place by processCurrentStatus and shared by
	 * reference with the renderers.
	 */
	int[]							cur_Sil;
	int[]							cur_MnLvl;
	int[]							cur_MxLvl;
	int[]							cur_Ovld;
	int[]							cur_Phase;

	/**
	 * Latched status per index, 1 once an alarm was seen and 0 otherwise after normalization; null
	 * until processLatch loads or seeds it.
	 */
	int[]							latchVal;

	/**
	 * Per-alarm slices of latchVal, refilled in place by updateLatchPanel and given to the
	 * renderers.
	 */
	int[]							latch_Sil;
	int[]							latch_MnLvl;
	int[]							latch_MxLvl;
	int[]							latch_Ovld;
	int[]							latch_Phase;

	/**
	 * Probe option state from setProbeOptionEnabled; status updates are processed only while it is
	 * true.
	 */
	boolean							probingStatus;

	// panels for status
	private static final int		ST_DIS							= 2;
	/**
	 * Status codes used by the renderers: 0 OK, 1 error, 2 disabled, 3 unknown, mapped to colors
	 * by getStatusColor.
	 */
	private static final int		ST_UNK							= 3;
	private static final int		ST_OK							= 0;
	private static final int		ST_ER							= 1;

	/**
	 * Renderers for the four level alarms, indexed Silence, Min Level, Max Level, Overload; phase
	 * has its own renderer with four slots.
	 */
	PanelUI_A[]						pnlStatus_A_UI;
	PanelUI_A2						pnlStatus_Phase_UI;
	JPanel[]						pnlStatus_A;

	JButton							btnResetCurrent_A, btnResetCurrent_V;
	JButton							btnResetLatch_A, btnResetLatch_V;
	JPanel							pnlCh2;

	PanelUI_V[]						pnlStatus_V_UI;
	JPanel[]						pnlStatus_V;
	JPanel							pnlStatusContainer;

	/**
	 * Given by the owner; maps a video tree node index to an entry of FORMAT_PREFIX.
	 */
	int[]							probingFormatMapping;

	/**
	 * Processor for dCurrent_Status, kept so probingON can request a fresh status array.
	 */
	GenericProxyProcessor			currentSt;
	JLabel							lblProbeFormat;

	/**
	 * Tab and lock box titles, one per channel pair.
	 */
	public static final String[]	CH_PAIRS2						= new String[] { "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8" };

	/**
	 * Builds the whole panel at once, so ownerPanel must already provide its proxy, bean map and
	 * component list.
	 */
	public VideoAudioProbingPanel(MTGenericPanelInterface ownerPanel, int[] probingFormatMapping) {
		owner = ownerPanel;
		this.probingFormatMapping = probingFormatMapping;
		initParams();
	}

	/**
	 * Releases the tree, listeners, sliders and toggles; the panel is not meant to be used again
	 * afterwards.
	 */
	public void cleanUp() {
		owner = null;

		destroyTree();

		if (btnResetCurrent_V != null) btnResetCurrent_V.removeActionListener(this);
		if (btnResetLatch_V != null) btnResetLatch_V.removeActionListener(this);
		if (btnResetCurrent_A != null) btnResetCurrent_A.removeActionListener(this);
		if (btnResetLatch_A != null) btnResetLatch_A.removeActionListener(this);

		if (pnlCardAlarms_A != null) {
			pnlCardAlarms_A.cleanup();
		}
		if (pnlCardAlarms_V != null) {
			pnlCardAlarms_V.cleanup();
		}

		// Toggles lose the shared item listener and are dropped from the arrays; pnlToggle is
		// emptied at the end.
		for (int pos = 0; pos < tglVideo.length; pos++) {
			if (tglVideo[pos] != null) {
				tglVideo[pos].removeItemListener(itemListener);
				tglVideo[pos] = null;
			}
		}

		for (int pos = 0; pos < tglAudio.length; pos++) {
			if (tglAudio[pos] != null) {
				tglAudio[pos].removeItemListener(itemListener);
				tglAudio[pos] = null;
			}
		}

		pnlToggle.removeAll();
	}

	// **************************************************************************

	// GUI

	// **************************************************************************
	private void initParams() {
		// The order matters: listeners and adapter before the cards that use them, cards before
		// the status panel, and the status request last.
		setLayout(new MTGridLayout(21, 1));

		// layouts
		adapter = new Range_Adapter();
		// adapter, rangeListener and itemListener must exist before the toggles and cards are
		// built, as those constructors register with them.
		rangeListener = new RangeListenerImpl();
		itemListener = new ItemListenerImpl();

		pnlParams = new JPanel();
		pnlStatusContainer = new JPanel();

		// The top ten grid rows hold the status panel, one row the format label and the last ten
		// rows the tree, toggles and alarm cards.
		add(pnlStatusContainer, new MTGridLayoutConstraint(0, 0, 10, 1));
		lblProbeFormat = new JLabel("Probing Format : Unknown!");
		add(lblProbeFormat, new MTGridLayoutConstraint(10, 0, 1, 1));
		lblProbeFormat.setHorizontalAlignment(SwingConstants.CENTER);
		add(pnlParams, new MTGridLayoutConstraint(11, 0, 10, 1));

		pnlParams.setLayout(new MTGridLayout(14, 24));

		// tree
		createTree();
		pnlParams.add(tree, new MTGridLayoutConstraint(0, 0, 6, 5));

		// card layout stuff
		pnlToggle = new JPanel();
		pnlToggle.setLayout(cl_Toggle = new CardLayout());
		pnlParams.add(pnlToggle, new MTGridLayoutConstraint(6, 0, 8, 5));

		// video toggles
		JPanel pnlVideoToggle = new JPanel();
		JScrollPane scroll = new JScrollPane(pnlVideoToggle);
		pnlToggle.add(scroll, TOGGLE_VIDEO);

		// audio toggles
		JPanel pnlAudioToggle = new JPanel();
		scroll = new JScrollPane(pnlAudioToggle);
		pnlToggle.add(scroll, TOGGLE_AUDIO);

		// video toggles init
		pnlVideoToggle.setLayout(TOGGLE_GRID_LAYOUT);
		pnlAudioToggle.setLayout(TOGGLE_GRID_LAYOUT);
		ButtonGroup buttonGroupV = new ButtonGroup();
		tglVideo = new JToggleButton[VIDEO_TOGGLE_NAMES.length];
		for (int i = 0; i < VIDEO_TOGGLE_NAMES.length; i++) {
			tglVideo[i] = createToggle(VIDEO_TOGGLE_NAMES[i]);
			buttonGroupV.add(tglVideo[i]);
			pnlVideoToggle.add(tglVideo[i], new MTGridLayoutConstraint(i, 0, 1, 1));
		}
		// Selecting the first toggle fires the item listener, but refreshAlarmControl returns at
		// once because cl_ToggleKey is still null here.
		tglVideo[0].setSelected(true);

		// audio toggles
		ButtonGroup buttonGroupA = new ButtonGroup();
		tglAudio = new JToggleButton[AUDIO_TOGGLE_NAMES.length];
		for (int i = 0; i < tglAudio.length; i++) {
			tglAudio[i] = createToggle(AUDIO_TOGGLE_NAMES[i]);
			buttonGroupA.add(tglAudio[i]);
			pnlAudioToggle.add(tglAudio[i], new MTGridLayoutConstraint(i, 0, 1, 1));
		}
		tglAudio[0].setSelected(true);

		// The video toggle card shows first, matching cl_ToggleKey set to TOGGLE_VIDEO further
		// down.
		cl_Toggle.first(pnlToggle);

		// alarm control cards
		pnlConfig = new JPanel();
		pnlConfig.setLayout(cl_AlarmConfig = new CardLayout());
		pnlParams.add(pnlConfig, new MTGridLayoutConstraint(0, 5, 14, 19));

		// Each card constructor registers its processors with the owner, and the audio card also
		// pulls the lock values.
		pnlCardAlarms_V = new AlarmConfig_Video();
		pnlConfig.add(pnlCardAlarms_V, VIDEO_PARAM);
		pnlCardAlarms_A = new AlarmConfig_Audio();
		pnlConfig.add(pnlCardAlarms_A, AUDIO_PARAM);
		cl_AlarmConfig.show(pnlConfig, VIDEO_PARAM);

		// init status containers
		cur_Sil = new int[8];
		cur_MnLvl = new int[8];
		cur_MxLvl = new int[8];
		cur_Ovld = new int[8];
		// Phase has one slot per channel pair, the level alarms one per channel.
		cur_Phase = new int[4];

		latch_Sil = new int[8];
		latch_MnLvl = new int[8];
		latch_MxLvl = new int[8];
		latch_Ovld = new int[8];
		latch_Phase = new int[4];

		// The status processor and the probed format processor are registered in the owner's bean
		// map and report through adapter.
		currentSt = new GenericProxyProcessor("dCurrent_Status", adapter);
		owner.getBeans().put("dCurrent_Status", currentSt);
		currentSt.setProxy(owner.getProxy());

		GenericProxyProcessor pp = new GenericProxyProcessor("vProbedFormat", adapter);
		owner.getBeans().put("vProbedFormat", pp);
		pp.setProxy(owner.getProxy());

		// Reads the probed format once at start; later changes arrive through Range_Adapter under
		// vProbedFormat.
		try {
			MTParameter tmp = (MTParameter) owner.getProxy().getParameter("vProbedFormat");
			if (tmp != null) {
				displayProbingFormat(tmp.getValue());
			}
		} catch (Exception ex) {
			log.error("Init" , ex);
		}

		// Built before the first status request, so the renderers exist when updates arrive.
		initStatusPanel();
		// done

		// update config panel
		cl_ToggleKey = TOGGLE_VIDEO;

		// Requests the current status; adapter only stores it until probing is on and all data is
		// ready.
		currentSt.processUpdate("dCurrent_Status");
	}

	/**
	 * Lays out video status rows on the left and audio rows on the right, each with a header above
	 * and reset buttons below.
	 */
	private void initStatusPanel() {
		final int ROWS = 15;
		final int COLS = 30;

		pnlStatusContainer.setLayout(new MTGridLayout(ROWS, COLS));

		// create panels - video
		pnlStatus_V = new JPanel[4];
		pnlStatus_V_UI = new PanelUI_V[4];
		// Renderer order White Max, Black Min, Freeze, Black Detect, read from status indexes 37,
		// 36, 38 and 39.
		pnlStatus_V_UI[0] = new PanelUI_V("White Max");
		pnlStatus_V_UI[1] = new PanelUI_V("Black Min");
		pnlStatus_V_UI[2] = new PanelUI_V("Freeze Detect");
		pnlStatus_V_UI[3] = new PanelUI_V("Black Detect");

		for (int i = 0; i < pnlStatus_V.length; i++) {
			pnlStatus_V[i] = new JPanel();
			pnlStatus_V[i].setUI(pnlStatus_V_UI[i]);
		}

		JPanel pnlTop = new JPanel();
		pnlTop.setUI(new PanelUI_Top(false));

		// reset buttons - video
		btnResetCurrent_V = new JButton("Reset Current");
		btnResetLatch_V = new JButton("Reset Latch");

		btnResetCurrent_V.setFont(MTBeanConstants.fnt10);
		btnResetLatch_V.setFont(MTBeanConstants.fnt10);

		btnResetCurrent_V.setMargin(new Insets(btnResetCurrent_V.getMargin().top, 1, btnResetCurrent_V.getMargin().bottom, 1));
		btnResetLatch_V.setMargin(new Insets(btnResetLatch_V.getMargin().top, 1, btnResetLatch_V.getMargin().bottom, 1));

		btnResetCurrent_V.addActionListener(this);
		btnResetLatch_V.addActionListener(this);

		// pack panel - video
		pnlStatusContainer.add(pnlTop, new MTGridLayoutConstraint(0, 0, 2, 11));
		for (int i = 0; i < 4; i++) {
			pnlStatusContainer.add(pnlStatus_V[i], new MTGridLayoutConstraint(i + 2, 0, 1, 11));
		}
		pnlStatusContainer.add(btnResetCurrent_V, new MTGridLayoutConstraint(7, 0, 1, 6));
		pnlStatusContainer.add(btnResetLatch_V, new MTGridLayoutConstraint(7, 6, 1, 5));

		// create panels - audio
		pnlStatus_A = new JPanel[5];
		pnlStatus_A_UI = new PanelUI_A[5];
		pnlStatus_A_UI[0] = new PanelUI_A("Silence");
		pnlStatus_A_UI[1] = new PanelUI_A("Min Level");
		pnlStatus_A_UI[2] = new PanelUI_A("Max Level");
		pnlStatus_A_UI[3] = new PanelUI_A("Overload");

		pnlStatus_Phase_UI = new PanelUI_A2("Phase");

		// Each audio row spans two grid rows below the header; phase takes the fifth slot.
		for (int i = 0; i < 4; i++) {
			pnlStatus_A[i] = new JPanel();
			pnlStatus_A[i].setUI(pnlStatus_A_UI[i]);
			pnlStatusContainer.add(pnlStatus_A[i], new MTGridLayoutConstraint(i * 2 + 2, 12, 2, 18));
		}

		pnlStatus_A[4] = new JPanel();
		pnlStatus_A[4].setUI(pnlStatus_Phase_UI);
		pnlStatusContainer.add(pnlStatus_A[4], new MTGridLayoutConstraint(10, 12, 2, 18));

		JPanel pnlTop2 = new JPanel();
		pnlTop2.setUI(new PanelUI_Top(true));

		pnlStatusContainer.add(pnlTop2, new MTGridLayoutConstraint(0, 12, 2, 18));

		btnResetCurrent_A = new JButton("Reset Current");
		btnResetLatch_A = new JButton("Reset Latch");

		btnResetCurrent_A.setFont(MTBeanConstants.fnt10);
		btnResetLatch_A.setFont(MTBeanConstants.fnt10);

		btnResetCurrent_A.setMargin(new Insets(btnResetCurrent_A.getMargin().top, 1, btnResetCurrent_A.getMargin().bottom, 1));
		btnResetLatch_A.setMargin(new Insets(btnResetLatch_A.getMargin().top, 1, btnResetLatch_A.getMargin().bottom, 1));

		pnlStatusContainer.add(btnResetCurrent_A, new MTGridLayoutConstraint(12, 12, 1, 7));
		pnlStatusContainer.add(btnResetLatch_A, new MTGridLayoutConstraint(12, 21, 1, 7));

		btnResetCurrent_A.addActionListener(this);
		btnResetLatch_A.addActionListener(this);

	}

	
	/**
	 * Turning the option on rebinds the cards and refreshes status and latch; turning it off only
	 * stops later status updates from being processed.
	 */
	public void setProbeOptionEnabled(boolean optionEnabled) {
		probingStatus = optionEnabled;
		refreshProbeOption();
	}

	// **************************************************************************

	// LISTENERS

	// **************************************************************************
	public void actionPerformed(ActionEvent e) {
		// Reset Current asks the service to reset current status by sending 1; the new status
		// arrives later through Range_Adapter.
		if (e.getSource() == btnResetCurrent_A) {
			sendMessageToService("dReset_Current_A", SET, new Integer(1));
		} else if (e.getSource() == btnResetLatch_A) {

			// Clears the audio latches (0 to 35) that are not active now, redraws and stores the
			// whole latch array.
			resetLatch(0, 35);
			updateLatchPanel();
			saveLatch();
		} else if (e.getSource() == btnResetCurrent_V) {
			sendMessageToService("dReset_Current_V", SET, new Integer(1));
		} else if (e.getSource() == btnResetLatch_V) {
			// The whole array is saved, as for the audio latch reset.
			resetLatch(36, 39);
			// The video reset clears indexes 36 to 39 the same way before the same redraw and
			// save.
			updateLatchPanel();
			saveLatch();
		}
	}

	/**
	 * Clears latched entries in the inclusive range mn to mx unless the alarm is active right now.
	 * Example: if cur_Status[10] is 1, latchVal[10] stays 1 after an audio reset.
	 */
	private void resetLatch(int mn, int mx) {
		if (latchVal != null && cur_Status != null) {
			for (int i = mn; i <= mx; i++) {
				if (cur_Status[i] != 1) latchVal[i] = 0;
			}
		}
	}

	/**
	 * Latches are stored per client under a key built from "setLatch" and the local host address,
	 * the address processLatch reads back from with "getLatch".
	 */
	private void saveLatch() {
		try {
			String IP = InetAddress.getLocalHost().getHostAddress();
			sendMessageToService("setLatch" + IP, SET, latchVal);
		} catch (Exception e) {
			log.error("saveLatch", e);
		}
	}

	// service utilities
	void sendMessageToService(String key, String type, Object val) {
		// Failures are printed and not rethrown, so a failed request leaves the panel unchanged.
		try {
			owner.getProxy().setParameter(key, type, val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// **************************************************************************

	// LAYOUT

	// **************************************************************************

	// toggles
	private JToggleButton createToggle(String text) {
		// Toggles get the Metal control text color and zero side margins to fit the narrow column.
		JToggleButton tgl = new JToggleButton(text);
		tgl.setForeground(MetalLookAndFeel.getControlTextColor());
		tgl.setFont(MTBeanConstants.fnt10);
		tgl.setMargin(new Insets(tgl.getMargin().top, 0, tgl.getMargin().bottom, 0));
		// The shared item listener makes each selection in a toggle column call
		// refreshAlarmControl.
		tgl.addItemListener(itemListener);
		tgl.setHorizontalAlignment(SwingConstants.LEFT);
		tgl.updateUI();
		return tgl;
	}

	/**
	 * Builds the format tree with three bar icons and this panel as popup provider and selection
	 * listener.
	 */
	private void createTree() {

		tree = new GenericTree("Profiles", new String[] { "barGreen.png", "barGray.png", "barRed.png" }, new String[] { "barGreen.png", "barGray.png",
				"barRed.png" }, this, this);

		currentNodes = new GenericTreeNode[4];
		// Nodes are kept in currentNodes so nodeSelected can tell which one was clicked.
		currentNodes[0] = tree.addNode("SD", 1, 1, tree.getRoot());
		currentNodes[1] = tree.addNode("1080", 1, 1, tree.getRoot());
		currentNodes[2] = tree.addNode("720", 1, 1, tree.getRoot());
		currentNodes[3] = tree.addNode("Audio", 1, 1, tree.getRoot());

	}

	public int[] getDisabledPPMenu(GenericTreeNode source) {
		return null;

	}

	
	/**
	 * Maps a tree node to a toggle card and format index, then refreshes the alarm card. An
	 * unknown node sets treeNodeFormatIndex to -1 but keeps the previous toggle card.
	 */
	public void nodeSelected(GenericTreeNode node) {

		// Reset first so a node other than the three video nodes leaves no stale video format
		// index.
		treeNodeFormatIndex = -1;

		if (node == currentNodes[3]) {
			cl_ToggleKey = TOGGLE_AUDIO;
			treeNodeFormatIndex = -1;
		} else if (node == currentNodes[0]) {
			cl_ToggleKey = TOGGLE_VIDEO;
			treeNodeFormatIndex = FORMAT_PREFIX_NODE_SD;
		} else if (node == currentNodes[1]) {
			cl_ToggleKey = TOGGLE_VIDEO;
			treeNodeFormatIndex = FORMAT_PREFIX_NODE_1080;
		} else if (node == currentNodes[2]) {
			cl_ToggleKey = TOGGLE_VIDEO;
			treeNodeFormatIndex = FORMAT_PREFIX_NODE_720;
		}

		// cl_ToggleKey is set in initParams, so after construction this always refreshes.
		if (cl_ToggleKey != null) {
			cl_Toggle.show(pnlToggle, cl_ToggleKey);
			refreshAlarmControl();
		}

	}

	/**
	 * Reads the selected toggle of the shown column and shows and rebinds the matching card. For
	 * video, keys are bound before the threshold card is chosen.
	 */
	private void refreshAlarmControl() {
		if (cl_ToggleKey == null) return;
		if (cl_ToggleKey.equals(TOGGLE_AUDIO)) {
			// The ButtonGroup keeps one toggle selected per column, so the first selected one
			// found is the choice.
			for (int i = 0; i < tglAudio.length; i++) {
				if (tglAudio[i].isSelected()) {
					selectedAudioParameter = i;
					break;
				}
			}

			cl_AlarmConfig.show(pnlConfig, AUDIO_PARAM);
			pnlCardAlarms_A.updateCardLayout();
			pnlCardAlarms_A.assignKeys();

		} else if (cl_ToggleKey.equals(TOGGLE_VIDEO)) {

			for (int i = 0; i < tglVideo.length; i++) {
				if (tglVideo[i].isSelected()) {
					selectedVideoParameter = i;
					break;
				}
			}
			// assignKeys reads selectedVideoParameter and treeNodeFormatIndex, both set before
			// this call.
			pnlCardAlarms_V.assignKeys();
			if (tglVideo[VIDEO_TOGGLE_IDX_FREEZE].isSelected()) {
				pnlCardAlarms_V.cl_AlarmControlKey_V_V = CARD_LAYOUT_COMBO;
			} else {
				pnlCardAlarms_V.cl_AlarmControlKey_V_V = CARD_LAYOUT_SLIDER;
			}
			cl_AlarmConfig.show(pnlConfig, VIDEO_PARAM);
			pnlConfig.repaint();
			pnlCardAlarms_V.updateCardLayout();
		}

	}

	/**
	 * Cleans up whichever nodes are set and then the tree itself.
	 */
	private void destroyTree() {
		if (current != null) current.cleanUp();
		if (nodeUser1 != null) nodeUser1.cleanUp();
		if (nodeUser2 != null) nodeUser2.cleanUp();
		if (nodeUser3 != null) nodeUser3.cleanUp();
		if (nodeUser4 != null) nodeUser4.cleanUp();
		if (nodeUser5 != null) nodeUser5.cleanUp();
		if (nodeFactory != null) nodeFactory.cleanUp();
		if (tree != null) {
			tree.cleanUp();
			tree = null;
		}

	}

	// **************************************************************************

	// BEANS and UTILITIES

	// **************************************************************************

	class RangeListenerImpl implements RangeControlledListener {

		/**
		 * Offers the edit to the video card, then to the audio card; each answers by comparing the
		 * source with its own sliders.
		 */
		public void valueSelected(RangeControlledObject source, int value) {
			if (pnlCardAlarms_V.checkValueSelected(source, value)) return;
			if (pnlCardAlarms_A.checkValueSelected(source, value)) return;
		}

		public int getLastReceivedValue(RangeControlledObject source) {
			return -1;
		}

	}

	class ItemListenerImpl implements ItemListener {

		/**
		 * Switching within a ButtonGroup fires a DESELECTED event for the old toggle and a
		 * SELECTED one for the new toggle; acting only on SELECTED refreshes once per switch.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				refreshAlarmControl();
			}

		}

	}

	private int getSelectedToggleIndex(JToggleButton[] btns) {
		if (btns != null) {
			for (int i = 0; i < btns.length; i++) {
				if (btns[i].isSelected()) {
					return i;
				}
			}
		}
		return -1;
	}

	// **************************************************************************

	// STATUS METHODS

	// **************************************************************************

	/**
	 * Loads the latch values stored for this host, or seeds them from the current status, then refreshes the latch display.
	 */
	void processLatch() {
		try {
			String IP = InetAddress.getLocalHost().getHostAddress();
			// A null reply means nothing is stored for this host yet, so the latches are seeded
			// from the current status.
			Object latch = owner.getProxy().getParameter("getLatch" + IP);
			if (latch != null) {
				MTParameter p = (MTParameter) latch;
				latchVal = (int[]) p.getValue();
			} else if (cur_Status != null) {
				latchVal = new int[cur_Status.length];
				System.arraycopy(cur_Status, 0, latchVal, 0, cur_Status.length);
			}
			// Stored or seeded values may hold any status code; they are reduced to 1 or 0 before
			// display.
			checkLatchValues();
			updateLatchPanel();
		} catch (Exception e) {
			log.error("processLatch", e);
		}
	}

	/**
	 * Keeps 1 and turns every other value into 0, so a latch shows only error or OK.
	 */
	private void checkLatchValues() {
		if (latchVal != null) {
			for (int i = 0; i < latchVal.length; i++) {
				if (latchVal[i] != 1) latchVal[i] = 0;
			}
		}
	}

	/**
	 * Copies the latch slices (Overload 0-7, Silence 8-15, Min Level 16-23, Max Level 24-31, Phase
	 * 32-35) into the renderer arrays and repaints. It also reads cur_Status for the video rows,
	 * so a latch array without a status array would fail here.
	 */
	private void updateLatchPanel() {
		if (latchVal != null) {
			// audio
			System.arraycopy(latchVal, 8, latch_Sil, 0, 8);
			System.arraycopy(latchVal, 16, latch_MnLvl, 0, 8);
			System.arraycopy(latchVal, 24, latch_MxLvl, 0, 8);
			System.arraycopy(latchVal, 0, latch_Ovld, 0, 8);
			System.arraycopy(latchVal, 32, latch_Phase, 0, 4);

			pnlStatus_A_UI[0].setLatchState(latch_Sil);
			pnlStatus_A_UI[1].setLatchState(latch_MnLvl);
			pnlStatus_A_UI[2].setLatchState(latch_MxLvl);
			pnlStatus_A_UI[3].setLatchState(latch_Ovld);
			pnlStatus_Phase_UI.setLatchState(latch_Phase);
			// redraw
			for (int i = 0; i < pnlStatus_A.length; i++) {
				pnlStatus_A[i].repaint();
			}

			// video
			pnlStatus_V_UI[0].setCurrentState(cur_Status[37]);
			// Video renderers also get current state here, so a latch refresh also brings the
			// video rows up to date.
			pnlStatus_V_UI[1].setCurrentState(cur_Status[36]);
			pnlStatus_V_UI[2].setCurrentState(cur_Status[38]);
			pnlStatus_V_UI[3].setCurrentState(cur_Status[39]);

			// Video latch values 37, 36, 38 and 39 feed the same renderer order as the current
			// states.
			pnlStatus_V_UI[0].setLatchState(latchVal[37]);
			pnlStatus_V_UI[1].setLatchState(latchVal[36]);
			pnlStatus_V_UI[2].setLatchState(latchVal[38]);
			pnlStatus_V_UI[3].setLatchState(latchVal[39]);

			for (int i = 0; i < pnlStatus_V.length; i++) {
				if (pnlStatus_V[i] != null) {
					pnlStatus_V[i].repaint();
				}
			}

		}
	}

	/**
	 * Splits the status array into the audio slices, sets the video states, latches every active
	 * alarm and redraws. Requires cur_Status to cover indexes 0 to 39.
	 */
	protected void processCurrentStatus() {
		if (cur_Status != null) {
			// audio
			System.arraycopy(cur_Status, 8, cur_Sil, 0, 8);
			System.arraycopy(cur_Status, 16, cur_MnLvl, 0, 8);
			System.arraycopy(cur_Status, 24, cur_MxLvl, 0, 8);
			System.arraycopy(cur_Status, 0, cur_Ovld, 0, 8);
			System.arraycopy(cur_Status, 32, cur_Phase, 0, 4);

			pnlStatus_A_UI[0].setCurrentState(cur_Sil);
			pnlStatus_A_UI[1].setCurrentState(cur_MnLvl);
			pnlStatus_A_UI[2].setCurrentState(cur_MxLvl);
			pnlStatus_A_UI[3].setCurrentState(cur_Ovld);
			pnlStatus_Phase_UI.setCurrentState(cur_Phase);

			for (int i = 0; i < pnlStatus_A.length; i++) {
				pnlStatus_A[i].repaint();
			}

			// video
			pnlStatus_V_UI[0].setCurrentState(cur_Status[37]);
			pnlStatus_V_UI[1].setCurrentState(cur_Status[36]);
			pnlStatus_V_UI[2].setCurrentState(cur_Status[38]);
			pnlStatus_V_UI[3].setCurrentState(cur_Status[39]);

			// A latch becomes 1 whenever its status is 1 and stays so until a reset. Example:
			// cur_Status[20] = 1 sets latchVal[20] = 1, which remains after the status drops to 0.
			if (latchVal != null) {
				for (int i = 0; i < cur_Status.length; i++) {
					if (cur_Status[i] == 1) latchVal[i] = 1;
				}
			} else {
				// With no latch array yet this does nothing; Range_Adapter calls processLatch
				// first in that case.
				checkLatchValues();
			}
			updateLatchPanel();
		}
	}

	// **************************************************************************

	// accesories *************************************************************

	protected void refreshProbeOption() {
		// Only the switch to on does work; see probingON.
		if (probingStatus) probingON();
	}

	/**
	 * Does nothing until setAllDataReady has run. It rebinds the audio card, and the video card
	 * only while treeNodeFormatIndex holds a video format index.
	 */
	private void probingON() {
		if (!allDataReady) return;
		// Requests a fresh status array, then loads latches, then rebinds the cards.
		currentSt.processUpdate("dCurrent_Status");
		processLatch();
		// A negative index means Audio is selected, and the video card's assignKeys would index
		// probingFormatMapping with it.
		if (treeNodeFormatIndex >= 0) pnlCardAlarms_V.assignKeys();
		pnlCardAlarms_A.assignKeys();

	}

	private void probingOFF() {
	}

	// advanced status
	private void displayProbingFormat(Object val) {
		// The value is an index into PROBED_FORMATS; null leaves the label unchanged.
		if (val != null) {
			lblProbeFormat.setText("Probing Format : " + PROBED_FORMATS[((Integer) val).intValue()]);
		}
	}

	// all data ready stub
	public void setAllDataReady() {
		// The flag gates probingON and status processing; the proxy given to the cards lets their
		// beans read and send values.
		allDataReady = true;
		pnlCardAlarms_V.setProxy(owner.getProxy());
		pnlCardAlarms_A.setProxy(owner.getProxy());
	}

	/**
	 * Receives all proxy updates for the panel's processors and routes them by key: status and
	 * probed format here, everything else to the audio card first and then to the video card.
	 */
	class Range_Adapter implements ProxyProcessorListener {

		public void newVal(String key, Object val) {

			if (key == null) {
				return;
			}

			// The status array is always stored, but processed only with probing on and all data
			// ready.
			if (key.equals("dCurrent_Status")) {
				cur_Status = (int[]) val;
				if (probingStatus&&allDataReady) {
					// The first processed status loads or seeds the latches before they are
					// updated.
					if (latchVal==null) {processLatch();}
					processCurrentStatus();
				}
				return;
			}

			if (key.equals("vProbedFormat")) {
				displayProbingFormat(val);
				return;
			}

			// A key that no card has bound is dropped.
			if (pnlCardAlarms_A != null && pnlCardAlarms_A.newVal(key, val)) return;
			if (pnlCardAlarms_V != null && pnlCardAlarms_V.newVal(key, val)) return;

		}

		public void newInfo(String key, Object val) {
			// Only slider range information is handled; other info objects are ignored before any
			// cast.
			if (!(val instanceof MTSliderInfo)) return;

			if (key == null) {
				return;
			}

			if (pnlCardAlarms_A.newInfo(key, val)) return;
			if (pnlCardAlarms_V.newInfo(key, val)) return;
		}

	}

	// **************************************************************************

	// R E N D E R E R

	// **************************************************************************
	public class PanelUI_A extends BasicPanelUI {
		/**
		 * Renders one level alarm row: title, eight current boxes in two rows of four, a divider,
		 * then eight latch boxes in the same arrangement.
		 */
		AttributedString	as;
		/**
		 * Start at ST_UNK (gray) until the first status arrives.
		 */
		int[]				state	= new int[8];
		int[]				latch	= new int[8];

		public PanelUI_A(String str_Title) {
			super();
			as = new AttributedString(str_Title, mapStatus_1);
			for (int i = 0; i < state.length; i++) {
				state[i] = ST_UNK;
				latch[i] = ST_UNK;
			}
		}

		/**
		 * Keeps the caller's array, so later in-place copies into cur_Sil and similar arrays show
		 * on the next repaint.
		 */
		public void setCurrentState(int[] st) {
			state = st;
		}

		public void setLatchState(int[] st) {
			latch = st;
		}

		/**
		 * Draws the title centered vertically, then the boxes with channel numbers 1 to 4 in the
		 * top row and 5 to 8 below, current on the left and latch on the right.
		 */
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2D.setColor(c.getForeground());
			g2D.drawString(as.getIterator(), 2, (c.getHeight() - SIZE_TITLE) / 2);

			int idxCh, x = 0;
			int w = DIM_STATUS, h = DIM_STATUS - 1;
			// (12 - 11) / 2 in float is 0.5, truncated to 0, so digits sit on the row baseline.
			int y, add = (DIM_STATUS - SIZE_CHANNEL) / 2;

			for (int i = 0; i < 4; i++) {
				// current, first row
				idxCh = i;
				g2D.setColor(getStatusColor(state[idxCh]));
				// Example: i = 0 gives x = 55 + 1 + 0 = 56; i = 3 gives 55 + 4 + 36 = 95.
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS;
				y = BOTTOM_C - DIM_STATUS + 1;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_C - add);
				// current, second row
				idxCh = i + 4;
				g2D.setColor(getStatusColor(state[idxCh]));
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS;
				// Rows start at y = 12 - 12 + 1 = 1 and 24 - 12 + 2 = 14.
				y = BOTTOM_L - DIM_STATUS + 2;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_L - add);
			}
			g2D.setColor(Color.black);
			// After the loop x is 95, so the divider lies at 95 + 1 + 12 = 108, the same x as the
			// divider in the audio header.
			g2D.drawLine(x + 1 + DIM_STATUS, 0, x + 1 + DIM_STATUS, c.getHeight());
			for (int i = 4; i < 8; i++) {
				// latch, first row
				idxCh = i - 4;
				g2D.setColor(getStatusColor(latch[idxCh]));
				// Latch boxes shift right by 2 to clear the divider; i = 4 gives 55 + 5 + 48 + 2 =
				// 110.
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS + 2;
				y = BOTTOM_C - DIM_STATUS + 1;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_C - add);
				// latch, second row
				idxCh = i;
				g2D.setColor(getStatusColor(latch[idxCh]));
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS + 2;
				y = BOTTOM_L - DIM_STATUS + 2;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_L - add);
			}

			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			// The panel UI draws after the custom graphics.
			super.paint(g,c);
		}
	}

	/**
	 * Maps status codes to colors: OK dark green, error dark red, disabled black, any other value
	 * gray.
	 */
	static Color getStatusColor(int st) {
		if (st == ST_OK) {
			return Color.green.darker();
		} else if (st == ST_ER) {
			return Color.red.darker();
		} else if (st == ST_DIS) {
			return Color.BLACK;
		} else return Color.GRAY;
	}

	/**
	 * Renders the phase row: title, four current boxes, a divider and four latch boxes on a single
	 * row, numbered 1 to 4 by pair.
	 */
	public class PanelUI_A2 extends BasicPanelUI {
		AttributedString	as;
		int[]				state	= new int[4];
		int[]				latch	= new int[4];

		public PanelUI_A2(String str_Title) {
			super();
			as = new AttributedString(str_Title, mapStatus_1);
			for (int i = 0; i < state.length; i++) {
				state[i] = ST_UNK;
				latch[i] = ST_UNK;
			}
		}

		public void setCurrentState(int[] st) {
			state = st;
		}

		public void setLatchState(int[] st) {
			latch = st;
		}

		/**
		 * Same geometry as PanelUI_A, using only the top row.
		 */
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2D.setColor(c.getForeground());
			g2D.drawString(as.getIterator(), 2, (c.getHeight() - SIZE_TITLE) / 2);

			int x = 0;
			int w = DIM_STATUS, h = DIM_STATUS - 1;
			int y, idxCh;
			int add = (DIM_STATUS - SIZE_CHANNEL) / 2;

			for (int i = 0; i < 4; i++) {
				// current
				idxCh = i;
				g2D.setColor(getStatusColor(state[idxCh]));
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS;
				y = BOTTOM_C - DIM_STATUS + 1;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_C - add);
			}
			g2D.setColor(Color.black);
			g2D.drawLine(x + 1 + DIM_STATUS, 0, x + 1 + DIM_STATUS, c.getHeight());
			for (int i = 4; i < 8; i++) {
				// latch
				idxCh = i - 4;
				g2D.setColor(getStatusColor(latch[idxCh]));
				x = WIDTH_TITLE + (i + 1) * GAP_STATUS + i * DIM_STATUS + 2;
				y = BOTTOM_C - DIM_STATUS + 1;
				g2D.fill3DRect(x, y, w, h, true);
				g2D.setColor(Color.black);
				g2D.drawString(as_Channels[idxCh].getIterator(), x + DIM_STATUS / 2 - 2, BOTTOM_C - add);
			}

			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			super.paint(g,c);
		}
	}

	/**
	 * Renders one video alarm row: title on the left and two narrow boxes, current then latch, at
	 * the right edge.
	 */
	class PanelUI_V extends BasicPanelUI {

		AttributedString	as;
		/**
		 * Starts as disabled (black) until the status panel sets values.
		 */
		int					state	= ST_DIS, latch = ST_DIS;

		PanelUI_V(String str_Title) {
			as = new AttributedString(str_Title, mapStatus_1);
		}

		void setTitle(String str_Title) {
			as = new AttributedString(str_Title, mapStatus_1);
		}

		void setCurrentState(int st) {
			state = st;
		}

		int getCurrentState() {
			return state;
		}

		void setLatchState(int st) {
			latch = st;
		}

		/**
		 * Boxes are 8 pixels wide, with a 3 pixel margin at top and bottom.
		 */
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Inside this inner class getForeground resolves to the enclosing
			// VideoAudioProbingPanel, not to c.
			g2D.setColor(getForeground());
			g2D.drawString(as.getIterator(), 2, SIZE_TITLE);

			int x = 0;
			// current
			g2D.setColor(getStatusColor(state));
			int offset = 1;
			// Example: width 100 gives x = 100 - 16 - 1 = 83 for current and 83 + 8 + 1 = 92 for
			// latch.
			x = c.getWidth() - 8 * 2 - offset;
			int y = 3;
			int w = 8;
			int h = c.getHeight() - 6;
			g2D.fill3DRect(x, y, w, h, true);
			// latch
			g2D.setColor(getStatusColor(latch));
			x += w;
			x++;
			g2D.fill3DRect(x, y, w, h, true);

			super.paint(g,c);
		}
	}

	/**
	 * Header above the status rows with the texts "Current" and "Latch" on a darkened background;
	 * audio and video layouts differ.
	 */
	public class PanelUI_Top extends BasicPanelUI {

		AttributedString	as1	= new AttributedString("Current", mapStatus_2);
		AttributedString	as2	= new AttributedString("Latch", mapStatus_2);
		boolean				audio;

		public PanelUI_Top(boolean audio) {
			this.audio = audio;
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(c.getBackground().darker());
			g2D.fillRect(0, 0, c.getWidth(), c.getHeight());

			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2D.setColor(c.getForeground());

			if (audio) {
				// "Current" starts at 55 + 1 + 5 = 61; the divider at 55 + 4 + 48 + 1 = 108 lines
				// up with the divider of the audio rows, and "Latch" starts at 114.
				int x = WIDTH_TITLE + GAP_STATUS + 5;
				g2D.drawString(as1.getIterator(), x, SIZE_TITLE + 5);

				x = WIDTH_TITLE + 4 * GAP_STATUS + 4 * DIM_STATUS + 1;
				g.drawLine(x, 0, x, 40);

				x = x + 6;
				g2D.drawString(as2.getIterator(), x, SIZE_TITLE + 5);
			} else {

				// The video header places "Latch" right of the middle and draws a diagonal and a
				// vertical line that end near the latch column.
				g2D.drawString(as1.getIterator(), 20, 20);
				g2D.drawString(as2.getIterator(), 35 + c.getWidth() / 2, SIZE_TITLE);

				int x = 25 + c.getWidth() / 2;
				g.drawLine(x, 11, x + 38, 22);

				x = x + 38;
				g.drawLine(x, 22, x, 40);
			}

			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
			super.paint(g, c);

		}

	}

}
