/*
 * Builds a Swing panel for editing a device's alarms, grouped into a Video tab, a Metadata tab and
 * an Audio tab with five sub-tabs, each an AlarmsPanel whose table lists alarms with their enable
 * state and a status colour. Clicking a row goes through AlarmSelectListenerImpl to a
 * refreshAlarmControl_* method, which points the one shared DurationAlarmPanel or
 * ThresholdDurationAlarmPanel at that alarm's ALARM_KEYS entry and shows it through a CardLayout.
 * Those editors live in two shared containers that TabChangeListener moves into whichever tab
 * becomes selected, because a Swing component can have only one parent. Device values arrive
 * through the owner's proxy processors in newVal/newInfo, and user edits leave through the owner's
 * proxy setParameter calls.
 */
package com.briberia.densite.card.AMX1901.ui;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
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
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.SpinButton2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.service.MTSliderInfo;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.awt.geom.Line2D;
import java.beans.PropertyVetoException;
import java.rmi.RemoteException;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class AMX1901ProbeAlarmsPanel extends JPanel implements AMX1901_Interface {
	
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(AMX1901ProbeAlarmsPanel.class);
	
	/**
	 * Header captions drawn by InputTableHeader; the static block below builds them once with a
	 * 10-point Dialog family.
	 */
	private static AttributedString atProbing, atStatus;
	/**
	 * fntStatus and ALARM_BORDER are shared by every AlarmCellRenderer for its status swatch.
	 */
	private static final Font fntStatus;
	private static final BevelBorder ALARM_BORDER;
	
	
	/**
	 * Host panel that supplies the component list, the bean maps and the remote proxy; every proxy
	 * processor created here registers with it, and every outgoing value goes through its
	 * getProxy().
	 */
	private MTGenericPanelInterface owner;
	
	private JTabbedPane topTabPane;
	private JPanel audioTab;
	private JTabbedPane audioTabPane;

	/** alarm row click listener */
	private AlarmSelectListener alarmClickListener;
	
	/**
	 * Container 1 switches by CardLayout between the duration-only editor and the
	 * threshold-plus-duration editor. Container 2 holds only the zone editor. Each is a single
	 * instance that is moved from tab to tab.
	 */
	private JPanel pnlAlarmControlContainer1;
	private JPanel pnlAlarmControlContainer2;
	private CardLayout cardLayoutAlarmConfig1;
	private CardLayout cardLayoutAlarmConfig2;
	
	/** general tab */
	private AlarmsPanel pnlVideo;
	/** general tab */
	private AlarmsPanel pnlMetadata;
	/** general tab */
	private AlarmsPanel pnlAudioOverload;
	/** general tab */
	private AlarmsPanel pnlAudioMaxLevel;
	/** general tab */
	private AlarmsPanel pnlAudioMinLevel;
	/** general tab */
	private AlarmsPanel pnlAudioSilence;
	/** general tab */
	private AlarmsPanel pnlAudioPhase;
	
	/** zone settings panel */
	private ZoneSettingsPanel zoneSettingsPanel;
	/** slot name on CardLayout */
	static final String DURATION_PANEL = "DURATION_PANEL";
	/** slot name on CardLayout */
	static final String THRESHOLD_DURATION_PANEL = "THRESHOLD_DURATION_PANEL";
	/**
	 * Only card in container 2, so refreshAlarmControl_Video's show call always lands on the zone
	 * editor.
	 */
	static final String ZONE_PANEL = "ZONE_PANEL";
	/** duration & enable */
	private DurationAlarmPanel durationPanel;
	/** threshold, duration and enable */
	private ThresholdDurationAlarmPanel thresholdDurationPanel;

	/**
	 * Row last chosen in each tab's table, or -1 until a refresh sets it. TabChangeListener resets
	 * the field for the tab being entered to 0 and uses it to select that table row.
	 */
	private int selectedAlarmVideo;
	private int selectedAlarmMetadata;
	private int selectedAlarmOverload;
	private int selectedAlarmMaxLevel;
	private int selectedAlarmMinLevel;
	private int selectedAlarmSilence;
	private int selectedAlarmPhase;

	/**
	 * These must match the order of the addTab calls in initComponents (Video, Metadata, Audio).
	 * As final fields with constant initialisers they are constant expressions, which lets
	 * stateChanged use them as case labels.
	 */
	private final int VIDEO_TAB_INDEX = 0;
	private final int METADATA_TAB_INDEX = 1;
	private final int AUDIO_TAB_INDEX = 2;
	
	/**
	 * Positions of the Audio sub-tabs in the order initAudioTab adds them; reordering those calls
	 * means renumbering these.
	 */
	private final int OVERLOAD_TAB_INDEX = 0;
	private final int MAXLEVEL_TAB_INDEX = 1;
	private final int MINLEVEL_TAB_INDEX = 2;
	private final int SILENCE_TAB_INDEX = 3;
	private final int PHASE_TAB_INDEX = 4;

	// change listener
	// ---------------
	private TabChangeListener tabChangeListener;


	// border panel titles
	// -------------------
	private static final String TITLE_OUTPUT = "Output";
	/**
	 * Border titles for the edit panels: each refreshAlarmControl_* picks Output or Input for its
	 * alarm, and the zone editor always uses Zone Settings.
	 */
	private static final String TITLE_INPUT = "Input";
	private static final String TITLE_ZONE_SETTINGS = "Zone Settings";
	
	
	/** metadata table row to alarm index */
	private static final int[] ALARM_META_ROW_TO_INDEX = new int[] {
		16, 14,
		15, 18,
		17,
	};
	
	
	static {
		// Builds the shared captions and the status font once per class load; ALARM_BORDER gets a
		// light and a darker grey as its two highlight colours.
		Map<TextAttribute,Object> mapText1 = new HashMap<TextAttribute,Object>();
		mapText1.put(TextAttribute.FAMILY,"Dialog");
		mapText1.put(TextAttribute.SIZE,new Float(10));
		
		atStatus = new AttributedString("Status",mapText1);
		atProbing = new AttributedString("Alarm",mapText1);
		fntStatus = new Font("SansSerif",Font.PLAIN,9);
		ALARM_BORDER = new _BevelBorder(new Color(204,204,204), new Color(153,153,153));
	} // static
	
	
	public AMX1901ProbeAlarmsPanel(MTGenericPanelInterface owner)
		throws Exception {
		
		this.owner = owner;
		// -1 marks that no row has been chosen yet in any table; initComponents later loads row 0
		// of the Video table into the editor.
		this.selectedAlarmVideo = -1;
		this.selectedAlarmMetadata = -1;
		this.selectedAlarmOverload = -1;
		this.selectedAlarmMaxLevel = -1;
		this.selectedAlarmMinLevel = -1;
		this.selectedAlarmSilence = -1;
		this.selectedAlarmPhase = -1;
		// All tabs and editors are built here, so the owner must already hand out its component
		// list and bean maps.
		initComponents();
	} // constructor


	private void initComponents() throws Exception {
		this.setLayout(new MTGridLayout(1,1));
		
		this.topTabPane = new JTabbedPane();
		this.topTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		this.topTabPane.setUI(new CompactTabbedPaneUI(4,4));
		this.topTabPane.setFont(MTBeanConstants.fnt10);
		this.add(this.topTabPane,new MTGridLayoutConstraint(0,0,1,1));
		
		// create common objects
		this.alarmClickListener = new AlarmSelectListenerImpl();
		
		// alarm controls
		// --------------
		this.pnlAlarmControlContainer1 = new JPanel();
		// Both editors must exist before any tab is built. Inserting the first Audio sub-tab
		// selects it and runs refreshAudioTabs, which drives thresholdDurationPanel.
		this.pnlAlarmControlContainer1.setLayout(this.cardLayoutAlarmConfig1 = new CardLayout());
		this.durationPanel = new DurationAlarmPanel();
		thresholdDurationPanel = new ThresholdDurationAlarmPanel();
		this.pnlAlarmControlContainer1.add(this.durationPanel, DURATION_PANEL);
		this.pnlAlarmControlContainer1.add(this.thresholdDurationPanel, THRESHOLD_DURATION_PANEL);

		this.pnlAlarmControlContainer2 = new JPanel();
		this.pnlAlarmControlContainer2.setLayout(this.cardLayoutAlarmConfig2 = new CardLayout());
		this.zoneSettingsPanel = new ZoneSettingsPanel();
		this.pnlAlarmControlContainer2.add(this.zoneSettingsPanel, ZONE_PANEL);

		// Bound to the dApplyToAll parameter and registered with the owner, but not placed in any
		// panel here; refreshApplyAll later adds it to whichever Audio sub-tab is shown.
		this.chkApplyAll = new MTCheckBox();
		this.chkApplyAll.setParamID("dApplyToAll");
		this.chkApplyAll.setParamIDInfo("dApplyToAll_INFO");
		this.owner.getComponentsList().add(this.chkApplyAll);
		this.chkApplyAll.setFramed(false);
		
		// different tabs
		this.initVideoTab(this.topTabPane);
		this.initMetadataTab(this.topTabPane);
		this.initAudioTab(this.topTabPane);
		// The top-level listener is attached only after all three tabs exist, so inserting them
		// fires no handler here. That is why the next two statements set up the initial Video
		// state directly.
		this.topTabPane.addChangeListener(getTabChangeListener());
		
		// configure VIDEO tab
		this.pnlVideo.addPanels(this.pnlAlarmControlContainer1, this.pnlAlarmControlContainer2);
		
		// Loads alarm 13 into the threshold editor and shows the zone card, matching the Video tab
		// that is selected at start.
		this.refreshAlarmControl_Video(0);
	} // initComponents
	
	/**
	 * Releases the proxy processors and range controls held by the three shared editors.
	 */
	public void cleanUp() {
		this.durationPanel.cleanUp();
		this.thresholdDurationPanel.cleanUp();
		this.zoneSettingsPanel.cleanUp();
	} // cleanUp


    /**
     * Creates one TabChangeListener on first use; both tab panes share it, and stateChanged tells
     * them apart by event source.
     */
    private TabChangeListener getTabChangeListener() {
        if (this.tabChangeListener == null) {
            this.tabChangeListener = new TabChangeListener();
        }// if
        return tabChangeListener;
    }// getTabChangeListener
    

    /**
     * Deferred with invokeLater so the check box is added after the current tab-change handling
     * has finished. A Swing component has one parent, so adding it to p takes it from the Audio
     * sub-tab that showed it before.
     */
    private void refreshApplyAll(final JPanel p) {
    	SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
		    	p.add(chkApplyAll, new MTGridLayoutConstraint(19, 3, 2, 2));
		    	chkApplyAll.validate();
		    	p.validate();
		    	p.invalidate();
		    	p.repaint();
			} // run
		});
    }// refreshApplyAll
    
    
    
    
    //
    // Alarms handling
	// --------------------------------------------------------------------------
    
	class AlarmSelectListenerImpl implements AlarmSelectListener {
		
		/**
		 * Dispatches by identity of the source AlarmsPanel to the refresh method for that tab; a
		 * source that matches none of the seven fields is ignored.
		 */
		public void alarmSelected(AlarmsPanel source, int row) {
			if (source == pnlVideo) {
				refreshAlarmControl_Video(row);
			}
			else if (source == pnlMetadata) {
				refreshAlarmControl_Metadata(row);
			}
			else if (source == pnlAudioOverload) {
				refreshAlarmControl_Overload(row);
			}
			else if (source == pnlAudioMaxLevel) {
				refreshAlarmControl_Maxlevel(row);
			}
			else if (source == pnlAudioMinLevel) {
				refreshAlarmControl_Minlevel(row);
			}
			else if (source == pnlAudioSilence) {
				refreshAlarmControl_Silence(row);
			}
			else if (source == pnlAudioPhase) {
				refreshAlarmControl_Phase(row);
			}
		}// alarmSelected
	} // AlarmSelectListenerImpl
	
	
	/**
	 * The Video table has a single row, so only row 0 does anything. It binds the threshold
	 * editor, with a non-reversed range, to alarm 13. It also shows the zone card in container 2,
	 * which only the Video tab hosts.
	 */
	private void refreshAlarmControl_Video(int row) {
		if (row == 0) {
			int alarmIndex = 13;
			
			this.thresholdDurationPanel.setThresholdMinMaxReversed(false);
			this.thresholdDurationPanel.setParamIndex(alarmIndex);
			this.thresholdDurationPanel.setBorderPanelTitle(TITLE_OUTPUT);
			this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
			this.pnlVideo.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
			
			this.cardLayoutAlarmConfig2.show(this.pnlAlarmControlContainer2, ZONE_PANEL);
			this.zoneSettingsPanel.setBorderPanelTitle(TITLE_ZONE_SETTINGS);
			
			this.selectedAlarmVideo = row;
		}
	} // refreshAlarmControl_Video

	private void refreshAlarmControl_Metadata(int row) {
		// Rows 0..4 map through ALARM_META_ROW_TO_INDEX: row 0 gives alarm 16, titled Output, and
		// row 2 gives alarm 15, titled Input. Rows outside 0..4 return early, so the array access
		// stays in range. These alarms use the editor without a threshold slider.
		if (row < 0 || row > 4) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = ALARM_META_ROW_TO_INDEX[row];
		this.durationPanel.setParamIndex(alarmIndex);
		this.durationPanel.setBorderPanelTitle(alarmIndex == 16 ? TITLE_OUTPUT:TITLE_INPUT);
		
		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, DURATION_PANEL);
		this.pnlMetadata.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmMetadata = row;
	} // refreshAlarmControl_Metadata


	// Audio Overload
	// --------------------------------------------------------------------------
	
	private void refreshAlarmControl_Overload(int row) {
		// Overload rows 0..7 map to alarms 31..38, the range initAudioOverloadTab adds; row 3, for
		// example, edits alarm 34. The threshold slider range is reversed for this group.
		if (row < 0 || row > 7) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = row + 31;
		
		this.thresholdDurationPanel.setThresholdMinMaxReversed(true);
		this.thresholdDurationPanel.setParamIndex(alarmIndex);
		this.thresholdDurationPanel.setBorderPanelTitle(TITLE_OUTPUT);
		
		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
		this.pnlAudioOverload.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmOverload = row;
	} // refreshAlarmControl_Overload
	
	
	// Audio Max Level
	// --------------------------------------------------------------------------
	
	private void refreshAlarmControl_Maxlevel(int row) {
		// Max Level rows 0..7 become alarms 55..62 (row + 55), matching initAudioMaxLevelTab.
		// Threshold reversed, title Output.
		if (row < 0 || row > 7) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = row + 55;

		this.thresholdDurationPanel.setThresholdMinMaxReversed(true);
		
		this.thresholdDurationPanel.setParamIndex(alarmIndex);
		this.thresholdDurationPanel.setBorderPanelTitle(TITLE_OUTPUT);

		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
		this.pnlAudioMaxLevel.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmMaxLevel = row;
	} // refreshAlarmControl_Maxlevel


	
	// Audio Min Level
	// --------------------------------------------------------------------------
	
	private void refreshAlarmControl_Minlevel(int row) {
		// Min Level rows 0..7 become alarms 47..54 (row + 47), matching initAudioMinLevelTab.
		if (row < 0 || row > 7) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = row + 47;
		
		this.thresholdDurationPanel.setThresholdMinMaxReversed(true);
		this.thresholdDurationPanel.setParamIndex(alarmIndex);
		this.thresholdDurationPanel.setBorderPanelTitle(TITLE_OUTPUT);
		
		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
		this.pnlAudioMinLevel.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmMinLevel = row;
	} // refreshAlarmControl_Minlevel


	// Audio Silence
	// --------------------------------------------------------------------------
	
	private void refreshAlarmControl_Silence(int row) {
		// Silence rows 0..7 become alarms 39..46 (row + 39), matching initAudioSilenceTab.
		if (row < 0 || row > 7) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = row + 39;
		
		this.thresholdDurationPanel.setThresholdMinMaxReversed(true);
		this.thresholdDurationPanel.setParamIndex(alarmIndex);
		this.thresholdDurationPanel.setBorderPanelTitle(TITLE_OUTPUT);
		
		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
		this.pnlAudioSilence.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmSilence = row;
	} // refreshAlarmControl_Silence


	// Audio Phase
	// --------------------------------------------------------------------------
	
	private void refreshAlarmControl_Phase(int row) {
		// Phase has four rows, 0..3, which become alarms 63..66. Unlike the other audio groups,
		// the threshold is not reversed and the border reads Input.
		if (row < 0 || row > 3) {
			// nothing to do 
			return;
		}
		
		int alarmIndex = row + 63;
		this.thresholdDurationPanel.setThresholdMinMaxReversed(false);
		this.thresholdDurationPanel.setParamIndex(alarmIndex);
		this.thresholdDurationPanel.setBorderPanelTitle(TITLE_INPUT);
		
		this.cardLayoutAlarmConfig1.show(this.pnlAlarmControlContainer1, THRESHOLD_DURATION_PANEL);
		this.pnlAudioPhase.setAlarmName(AMX1901_Interface.ALARM_NAMES[alarmIndex]);
		
		this.selectedAlarmPhase = row;
	} // refreshAlarmControl_Phase


	// Initialisations
	// --------------------------------------------------------------------------
	
	private void initVideoTab(JTabbedPane parent) {
		// One-row table holding alarm 13, the same alarm whose key ZoneSettingsPanel uses for its
		// zone parameters.
		this.pnlVideo = new AlarmsPanel(this.alarmClickListener);
		this.pnlVideo.model.addAlarm(13, ALARM_NAMES[13], true);
		
		parent.addTab("Video", this.pnlVideo);
	} // initVideoTab
	
	
	private void initMetadataTab(JTabbedPane parent) {
		this.pnlMetadata = new AlarmsPanel(this.alarmClickListener);
		// Rows are added in array order, so table row r is alarm ALARM_META_ROW_TO_INDEX[r], the
		// same lookup refreshAlarmControl_Metadata makes on a click.
		for (final int alarmIdx : ALARM_META_ROW_TO_INDEX) {
			this.pnlMetadata.model.addAlarm(alarmIdx, AMX1901_Interface.ALARM_NAMES[alarmIdx], true);
		}// for
		
		parent.addTab("Metadata", this.pnlMetadata);
	} // initMetadataTab
	
	
	// Audio Init
	// --------------------------------------------------------------------------
	
	private void initAudioTab(JTabbedPane parent) {
		this.audioTab = MTGenericPanel.createTab(parent, "Audio", 100, 100);
		this.audioTab.setLayout(new MTGridLayout(1,1));
		
		this.audioTabPane = new JTabbedPane();
		this.audioTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		this.audioTabPane.setUI(new CompactTabbedPaneUI(4,4));
		this.audioTabPane.setFont(MTBeanConstants.fnt10);
		// Attached before the sub-tabs are added, so inserting the first one fires it and
		// refreshAudioTabs runs for Overload during construction.
		this.audioTabPane.addChangeListener(getTabChangeListener());
		this.audioTab.add(this.audioTabPane,new MTGridLayoutConstraint(0,0,1,1));
		
		this.initAudioOverloadTab(this.audioTabPane);
		this.initAudioMaxLevelTab(this.audioTabPane);
		this.initAudioMinLevelTab(this.audioTabPane);
		this.initAudioSilenceTab(this.audioTabPane);
		this.initAudioPhaseTab(this.audioTabPane);
	} // initAudioTab
	
	private void initAudioOverloadTab(JTabbedPane parent) {
		// Assigned before addTab because that addTab triggers refreshAudioTabs, which reads this
		// field. The loop bound 39 gives eight rows, 31..38, matching the 0..7 check in
		// refreshAlarmControl_Overload.
		pnlAudioOverload = new AlarmsPanel(this.alarmClickListener);	
		for (int i = 31; i < 39; i++) {
			pnlAudioOverload.model.addAlarm(i, ALARM_NAMES[i], true);
		}
		
		parent.addTab("Overload", pnlAudioOverload);
	} // initAudioOverloadTab
	
	
	private void initAudioMaxLevelTab(JTabbedPane parent) {
		pnlAudioMaxLevel = new AlarmsPanel(this.alarmClickListener);
	
		// Eight rows, alarms 55..62, matching the 0..7 check in refreshAlarmControl_Maxlevel.
		for (int i = 55; i < 63; i++) {
			pnlAudioMaxLevel.model.addAlarm(i, ALARM_NAMES[i], true);
		}
		
		parent.addTab("Max Level", pnlAudioMaxLevel);
	} // initAudioMaxLevelTab
	
	
	private void initAudioMinLevelTab(JTabbedPane parent) {
		pnlAudioMinLevel = new AlarmsPanel(this.alarmClickListener);
		// Eight rows, alarms 47..54.
		for (int i = 47; i < 55; i++) {
			pnlAudioMinLevel.model.addAlarm(i, ALARM_NAMES[i], true);
		}
		
		parent.addTab("Min Level", pnlAudioMinLevel);
	} // initAudioMinLevelTab
	
	
	private void initAudioSilenceTab(JTabbedPane parent) {
		pnlAudioSilence = new AlarmsPanel(this.alarmClickListener);
		// Eight rows, alarms 39..46.
		for (int i = 39; i < 47; i++) {
			pnlAudioSilence.model.addAlarm(i, ALARM_NAMES[i], true);
		}
		
		parent.addTab("Silence", pnlAudioSilence);
	} // initAudioSilenceTab
	
	
	private void initAudioPhaseTab(JTabbedPane parent) {
		pnlAudioPhase = new AlarmsPanel(this.alarmClickListener);
		// Four rows, alarms 63..66, matching the 0..3 check in refreshAlarmControl_Phase.
		for (int i = 63; i < 67; i++) {
			pnlAudioPhase.model.addAlarm(i, ALARM_NAMES[i], true);
		}
		
		parent.addTab("Phase", pnlAudioPhase);
	} // initAudioPhaseTab

	
	
	// --------------------------------------------------------------------------
	class AlarmsPanel extends JPanel {
		/**
		 * One tab's view: an alarm table, a label naming the chosen alarm, and two host panels,
		 * panel1 and panel2, into which addPanels moves the shared edit containers. Each instance
		 * has its own model and renderers.
		 */
		private static final long serialVersionUID = 1L;
		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;
		AlarmSelectListener listener;
		JPanel panel1;
		JPanel panel2;
		
		/** constructor */
		AlarmsPanel(AlarmSelectListener listener) {
			this.listener = listener;
			setLayout(new MTGridLayout(40,6));
			
			model = new AlarmsTableModel();
			table = new JTable(model);
			
			table.getTableHeader().setReorderingAllowed(false);
			JTableHeader th = table.getTableHeader();
			// The header is raised to 30 pixels so the two stacked rows of
			// TitleTableHeaderRenderer fit. Only column 1 gets the custom header and cell
			// renderers; column 0 shows the plain title.
			th.setPreferredSize(new Dimension(th.getPreferredSize().width,30));
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("");
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			
			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			
			// alarm table
			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0,0,18,4));
			
			// TabChangeListener's own setRowSelectionInterval calls do not come through here,
			// which is why it calls the refresh methods itself.
			table.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent me) {
					clickEvent();
				}
			});
			
			// JLabel
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(19,0,2,3));
			lblAlarmControlName.setHorizontalAlignment(SwingConstants.CENTER);
			
			panel1 = new JPanel();
			panel1.setLayout(new MTGridLayout(1,1));
			add(panel1, new MTGridLayoutConstraint(21,0,19,3));
			
			// Control panel
			panel2 = new JPanel();
			panel2.setLayout(new MTGridLayout(1,1));
			add(panel2, new MTGridLayoutConstraint(21,3,19,3));
		} // constructor AlarmsPanel
		
		
		void setAlarmName(String txt) {
			lblAlarmControlName.setText(txt);
		} // setAlarmName
		
		/**
		 * Adding p1 here removes it from whichever AlarmsPanel held it before; the validate calls
		 * lay out panel1 and the moved container again.
		 */
		void addPanels(JPanel p1) {
			panel1.add(p1, new MTGridLayoutConstraint(0,0,1,1));
			panel1.validate();
			panel1.invalidate();
			p1.validate();
		} // addPanels
		
		/**
		 * Only the Video tab calls this two-container form, so container 2 stays in the Video
		 * tab's panel2.
		 */
		void addPanels(JPanel p1, JPanel p2) {
			addPanels(p1);
			
			panel2.add(p2, new MTGridLayoutConstraint(0,0,1,1));
			panel2.validate();
			panel2.invalidate();
			p2.validate();
		} // addPanels
		

		void clickEvent() {
			// getSelectedRow returns -1 when no row is selected; that case, and a null listener,
			// are skipped.
			int row = table.getSelectedRow();
			if (row != -1 && listener != null) {
				listener.alarmSelected(this, row);
			}
		} // clickEvent
		

	} // AlarmsPanel


	// ----------------------------------------------------------------------------------------------------
	
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener {
		/**
		 * Rows are StatusItems in insertion order. acessMap points each of an alarm's three
		 * parameter keys at its row item, so an incoming value can find its row.
		 */
		private static final long serialVersionUID = 1L;
		List<StatusItem> list;
		Map<String,StatusItem> acessMap;
		
		AlarmsTableModel() {
			super();
			list = new ArrayList<StatusItem>();
			acessMap = new HashMap<String,StatusItem>();
		} // AlarmsTableModel
		
		public int getColumnCount() {
			return 2;
		}
		public int getRowCount() {
			return list.size();
		}
		
		/**
		 * Column 1 has no name; TitleTableHeaderRenderer draws its whole header.
		 */
		public String getColumnName(int col) {
			if (col == 0) return "Parameter";
			return null;
		} // getColumnName
		
		public Object getValueAt(int row, int col) {
			// Column 0 yields the title string. Column 1 yields the StatusItem itself, so
			// AlarmCellRenderer can read its status and enable fields.
			StatusItem stItem = list.get(row);
			if(stItem == null) return null;
			if(col == 0) return stItem.title;
			return stItem;
		} // getValueAt
		
		public void newVal(String key, Object val) {
			// Keys not in acessMap are ignored, and val must be an Integer. The row is found by a
			// linear indexOf and only that row repaints; for example, an _E value for the third
			// alarm added updates its enable1 and fires an update for row 2.
			StatusItem stItem = acessMap.get(key);
			if(stItem != null) {
				int value = ((Integer) val).intValue();
				stItem.processMsg(key, value);
				
				int row = list.indexOf(stItem);
				if (row != -1) {
					fireTableRowsUpdated(row, row);
				}
			} // if
		} // newVal
		
		/**
		 * Range and info updates play no part in the status table.
		 */
		public void newInfo(String key, Object val) {
		} // newInfo
		
		void addAlarm(int alarmIndex, String title, boolean showEnable) {
			// Registers three processors per alarm, all listened to by this model: the _ST one
			// goes into the owner's component list, and the _E and _LED ones go into
			// getBeansCloned under their keys. All three keys point at the same StatusItem.
			// ALARM_KEYS[alarmIndex] must be non-null for concat to succeed.
			StatusItem stItem = new StatusItem(title, alarmIndex);
			stItem.setShowEnable(showEnable);
			list.add(stItem);
			
			// status (mandatory)
			String paramKey =AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_ST");
			GenericProxyProcessor pp = new GenericProxyProcessor(paramKey,this);
			owner.getComponentsList().add(pp);
			acessMap.put(paramKey, stItem);
			
			// enable (mandatory)
			paramKey = AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_E");
			pp = new GenericProxyProcessor(paramKey,this);
			owner.getBeansCloned().put(paramKey, pp);
			acessMap.put(paramKey, stItem);
			
			// led (mandatory)
			paramKey = AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_LED");
			pp = new GenericProxyProcessor(paramKey,this);
			owner.getBeansCloned().put(paramKey, pp);
			acessMap.put(paramKey, stItem);
		} // addAlarm
	} // AlarmsTableModel

	// ----------------------------------------------------------------------------------------------------
	class StatusItem {
		/**
		 * Cached state for one table row: current1 holds the last _ST value and picks the status
		 * colour, enable1 the last _E value shown as ON or OFF, and led1 the last _LED value.
		 */
		int current1;
		String title;
		@SuppressWarnings("unused")
		int alarmIndex;
		int enable1;
		boolean showEnabled;
		@SuppressWarnings("unused")
		int led1;
		
		StatusItem(String title, int alarmIndex) {
			this.title = title;
			this.alarmIndex = alarmIndex;
		} // StatusItem
		
		void setShowEnable(boolean showEnabled) {
			this.showEnabled = showEnabled;
		} // setShowEnable
		
		void processMsg(String key,int value) {
			// The three keys are rebuilt from ALARM_KEYS and compared exactly; a key that matches
			// none leaves the item unchanged.
			if(key.equals(AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_ST"))) {
				current1 = value;
			}
			else if(key.equals(AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_E"))) {
				enable1 = value;
			} else if(key.equals(AMX1901_Interface.ALARM_KEYS[alarmIndex].concat("_LED"))) {
				led1 = value;
			} // else if
		} // processMsg
		
		public String toString() {
			return "StatusItem "+current1+", "+enable1;
		}
	} // StatusItem

	// ----------------------------------------------------------------------------------------------------
	class TitleTableHeaderRenderer implements TableCellRenderer {
		/**
		 * One panel is built at construction and returned for every call, whatever the value: a
		 * caption label on top and an InputTableHeader below.
		 */
		JPanel pnl = new JPanel();
		TitleTableHeaderRenderer(String input) {
			pnl.setLayout(new MTGridLayout(2,1));
			
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(SwingConstants.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);
			pnl.add(lblInput1, new MTGridLayoutConstraint(0,0,1,1));
			
			// InputTableHeader
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1,0,1,1));
		} // TitleTableHeaderRenderer
		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			return pnl;
		} // getTableCellRendererComponent
	} // TitleTableHeaderRenderer

	// ----------------------------------------------------------------------------------------------------
	class InputTableHeader extends JPanel {
		private static final long serialVersionUID = 1L;
		
		/* (non-Javadoc)
		 * @see java.awt.Container#paint(java.awt.Graphics)
		 */
		public void paint(Graphics g) {
			// Splits the width into 11 units and draws three raised boxes of 4, 3 and 4 units,
			// writing the Alarm caption in the first and Status in the third. At width 110 a unit
			// is 10, giving boxes at x=2 (38 wide), x=42 (28 wide) and x=72 (38 wide), with text
			// at x=5 and x=75 on baseline h-2.
			int w = getWidth();
			int h = getHeight();
			double wid = w/11.0;
			g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
			g.fill3DRect(2,0,(int)(wid*4.0-2),h,true);
			g.fill3DRect((int)(wid*4.0+2),0,(int)(wid*3.0-2),h,true);
			g.fill3DRect((int)(wid*7.0+2),0,(int)(wid*4.0-2),h,true);
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(AMX1901ProbeAlarmsPanel.atProbing.getIterator(), 5, h-2);
			g.drawString(AMX1901ProbeAlarmsPanel.atStatus.getIterator(), (int)(wid*7.0+5), h-2);
		} // paint
	} // InputTableHeader

	// ----------------------------------------------------------------------------------------------------
	/*
	 * Renderer for alarm table cell
	 */
	class AlarmCellRenderer extends JPanel implements TableCellRenderer {
		/**
		 * A single instance paints column 1 of every row: a left label with " ON" or " OFF", and
		 * an opaque bordered label whose background is the status colour.
		 */
		private static final long serialVersionUID = 1L;
		private JLabel lblProbing= new JLabel();
		private JLabel lblCurrent;
		
		AlarmCellRenderer() {
			setLayout(new MTGridLayout(1,10));
			
			// probing
			lblProbing.setFont(MTBeanConstants.fnt10);
			add(lblProbing,new MTGridLayoutConstraint(0,0,1,4));
			
			// current
			lblCurrent = new JLabel();
			lblCurrent.setFont(AMX1901ProbeAlarmsPanel.fntStatus);
			lblCurrent.setBorder(AMX1901ProbeAlarmsPanel.ALARM_BORDER);
			lblCurrent.setOpaque(true);
			add(lblCurrent,new MTGridLayoutConstraint(0,7,1,2));
		} // AlarmCellRenderer
		
		public Component getTableCellRendererComponent(JTable table,Object value,
				boolean isSelected,boolean hasFocus,int row,int column) {
			// value is the StatusItem returned by getValueAt for column 1. An enable1 of exactly 1
			// reads ON and any other value OFF; when showEnabled is false the text is cleared.
			// isSelected is not used, so selected rows look the same as others.
			StatusItem stItem = (StatusItem) value;
			if (column == 1) {
				lblCurrent.setBackground(AMX1901ProbeAlarmsPanel.getColor(stItem.current1));
				lblProbing.setText(stItem.showEnabled ? getEnableText(stItem.enable1) : null);
			} // if
			return this;
		} // getTableCellRendererComponent
		
		private String getEnableText(int enableValue) {
			return (enableValue == 1? " ON" : " OFF");
			
		}// getEnableText
	} // AlarmCellRenderer

	// ----------------------------------------------------------------------------------------------------
	/**
	 * Regular Java bevel border drawn with antialiased lines
	 */
	static class _BevelBorder extends BevelBorder {
		/**
		 * Raised bevel drawn with antialiased lines at half-pixel coordinates. Only the two
		 * highlight colours are given, so BevelBorder derives the shadow colours from the
		 * component's background.
		 */
		private static final long serialVersionUID = 1L;
		
		_BevelBorder(Color c1,Color c2) {
			super(BevelBorder.RAISED,c1,c2,null,null);
		} // _BevelBorder
		
		/**
		 * Translates to (x, y) so the lines use relative coordinates. Draws the outer then inner
		 * highlight on the top and left, and the outer then inner shadow on the bottom and right,
		 * then undoes the translation and restores the colour. The antialias hint is reset to the
		 * default value, not to its earlier setting.
		 */
		protected void paintRaisedBevel(Component c, Graphics g,
				int x, int y, int width, int height) {
			
			Color oldColor = g.getColor();
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			
			int h = height;
			int w = width;
			g.translate(x,y);
			
			// outer top left highlight
			g.setColor(getHighlightOuterColor(c));
			Line2D.Double l1 = new Line2D.Double(0.0,0.0,0.5,h-1);
			Line2D.Double l2 = new Line2D.Double(0.5,0.0,w,0.5);
			g2D.draw(l1);
			g2D.draw(l2);
			
			// inner top left highlight
			g.setColor(getHighlightInnerColor(c));
			l1 = new Line2D.Double(0.5,0.5,0.5,h-1);
			g2D.draw(l1);
			
			// outer bottom right shadow
			g.setColor(getShadowOuterColor(c));
			l1 = new Line2D.Double(0.0,h-0.5,w-0.5,h-0.5);
			l2 = new Line2D.Double(w-0.5,0.5,w-0.5,h-1);
			g2D.draw(l1);
			g2D.draw(l2);
			
			// inner bottom right shadow
			g.setColor(getShadowInnerColor(c));
			l1 = new Line2D.Double(0.5,h-1,w-0.5,h-1);
			l2 = new Line2D.Double(w-1,0.5,w-0.5,h-2);
			g2D.draw(l1);
			g2D.draw(l2);
			
			g.translate(-x,-y);
			g.setColor(oldColor);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		} // paintRaisedBevel
		
		/* (non-Javadoc)
		 * @see javax.swing.border.BevelBorder#getBorderInsets(java.awt.Component)
		 */
		public Insets getBorderInsets(Component c) {
			// Fixed insets of top 2, left 1, bottom 0 and right 1 replace the even two-pixel
			// insets BevelBorder itself reports.
			return new Insets(2,1,0,1);
		} // getBorderInsets
	} // _BevelBorder

	
	/**
	 * Status colours indexed by the _ST value: 0 green, 1 red, 2 black, 3 grey.
	 */
	private static final Color STATUS_COLORS[] = new Color[] {
		MTBeanConstants.ALARM_GREEN,
		MTBeanConstants.ALARM_RED, Color.BLACK,
		Color.GRAY};
	
	
	static Color getColor(int val) {
		// Indexes directly, so a status value outside 0..3 throws ArrayIndexOutOfBoundsException
		// while the cell is painted.
		return STATUS_COLORS[val];
	}

	/**
	 * This panels contains all controls to edit alarm parameter 
	 */
	class DurationAlarmPanel extends JPanel implements RangeControlledListener, ProxyProcessorListener {
		
		/**
		 * Editor bound to one alarm at a time through idxParam: an enable check box, an LED colour
		 * combo, and duration and clear-duration sliders, each slider mirrored by a
		 * RangeProxyProcessor. setParamIndex rebinds them all to an alarm's keys, slider moves go
		 * out through sendProxyMessage, and incoming values arrive in newVal and newInfo.
		 */
		private static final long serialVersionUID = 1L;
		
		/** current alarm index */
		protected int idxParam = -1;
		/** enable/disable */
		private MTCheckBox chkEnable;
	     /** LED color */
		private MTComboBox cmbLedColor;
		/** Duration */
		private Slider2 sldrDuration;
		/** Duration */
		private RangeProxyProcessor pp_Duration;
		/** Clear Duration */
		private Slider2 sldrClearDuration;
		/** Clear Duration */
		private RangeProxyProcessor pp_ClearDuration;
		
		/** bordered panel (title changes) */
		protected MTGenericPanel.InsetBorderedPanel borderPanel;
		
		/** constructor */
		DurationAlarmPanel() {
			// The enable and LED controls get no parameter IDs here; setParamIndex assigns them
			// through assignParameter1. The duration processors start with the ID "Generic",
			// report to this panel, and get their alarm keys from assignParameter2.
			setLayout(new MTGridLayout(1,1));
			
			borderPanel = new MTGenericPanel.InsetBorderedPanel(15,5,5,5, "");
			borderPanel.setLayout(new MTGridLayout(8,5));	
			add(borderPanel,new MTGridLayoutConstraint(0,0,1,1));
			
			this.chkEnable = new MTCheckBox();
			try {
				this.chkEnable.setDescription("Enable");
				this.chkEnable.setFramed(false);
			} catch (PropertyVetoException e) {
				// A vetoed description is only logged, and construction goes on.
				log.error("[DurationAlarmPanel init", e);
			}// try
			borderPanel.add(this.chkEnable, new MTGridLayoutConstraint(0,0,1,2));
			
			this.cmbLedColor = new MTComboBox();
			this.cmbLedColor.setCellsForComponents(2,3);
			this.cmbLedColor.setFramed(false);
			this.cmbLedColor.setUseInset(false);
			borderPanel.add(this.cmbLedColor, new MTGridLayoutConstraint(7,0,1,5));
			
			this.pp_Duration = new RangeProxyProcessor("Generic",this);
			owner.getComponentsList().add(this.pp_Duration);
			this.sldrDuration = new Slider2(true,"Set Duration",true,false,1,1,0,0,1,1,false);
			sldrDuration.addRangeControlledListener(this);
			
			borderPanel.add(sldrDuration, new MTGridLayoutConstraint(3,0,2,5));

			this.pp_ClearDuration = new RangeProxyProcessor("Generic",this);
			owner.getComponentsList().add(this.pp_ClearDuration);
			this.sldrClearDuration = new Slider2(true,"Clear Duration",true,false,1,1,0,0,1,1,false);
			sldrClearDuration.addRangeControlledListener(this);
			
			borderPanel.add(sldrClearDuration, new MTGridLayoutConstraint(5,0,2,5));
			
		} // constructor DurationAlarmPanel

		/**
		 * update the title of bordered panel
		 */
		public void setBorderPanelTitle(final String title){
			borderPanel.setBorderTitle(title);
			repaint();
		} // setBorderPanelTitle
		

		/**
		 * 
		 * {@inheritDoc}
		 */
		public int getLastReceivedValue(RangeControlledObject source) {
			return -1;
		} // getLastReceivedValue
		
		
		/**
		 * 
		 * {@inheritDoc}
		 */
		public void valueSelected(RangeControlledObject source, int value) {
			// Maps the moved slider to its suffix: sldrDuration sends ALARM_KEYS[idxParam]+"_D"
			// and sldrClearDuration sends +"_CD". Other sources are left to the subclass.
			if (source == sldrDuration) {
				sendProxyMessage(getMyKey("_D"), new Integer(value));
			}
			else if (source == sldrClearDuration) {
				sendProxyMessage(getMyKey("_CD"), new Integer(value));
			}
	    } // valueSelected
		

		/**
		 * {@inheritDoc}
		 */
		public void newInfo(String key, Object val) {
			// Updates are ignored until an alarm is bound. Slider info carries range, step,
			// nominal value and unit, and is applied to the slider whose suffix matches. A "_CD"
			// key does not end in "_D", because the character before D is C, so the two suffixes
			// never collide.
			if(idxParam == -1 || key == null) return;
			if(val instanceof MTSliderInfo) {
				MTSliderInfo sl = (MTSliderInfo) val;
				if(key.endsWith("_D")) {
					sldrDuration.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
				else if(key.endsWith("_CD")) {
					sldrClearDuration.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
			} // if
		} // newInfo

		
		/**
		 * {@inheritDoc}
		 */
		public void newVal(String key, Object val) {
			// Same suffix dispatch for values once an alarm is bound; val must be an Integer.
			if (log.isDebugEnabled()) log.debug("[newVal] key="+key+" val="+ val);
			
			if(idxParam == -1 || key == null) return;
			if(key.endsWith("_D")) {
				sldrDuration.updateValue(((Integer) val).intValue());
			} else if(key.endsWith("_CD")) {
				sldrClearDuration.updateValue(((Integer) val).intValue());
			}
		} // newVal


		/**
		 * call this method to force the component to get its UI updated by the all parameter list given by
		 * device panel
		 * for RangeProxyProcessor device beans
		 */
		protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo) {
			// Sets the control's value and info IDs and registers it under both keys in the
			// owner's bean map, so updates for either key reach it. It then hands over the proxy
			// and has the control process the full data set and the update for key. Any exception
			// is logged and not rethrown.
			if(pp != null) {
				try {
					pp.setParamID(key);
					pp.setParamIDInfo(keyInfo);	
					AMX1901ProbeAlarmsPanel.this.owner.getBeans().put(key, pp);
					AMX1901ProbeAlarmsPanel.this.owner.getBeans().put(keyInfo, pp);
					pp.setProxy(AMX1901ProbeAlarmsPanel.this.owner.getProxy());
					pp.processAllData();
					pp.processUpdate(key);
				} catch(Exception e) {
					AMX1901ProbeAlarmsPanel.log.error("assignParameter1",e);
				}
			}
		} // assignParameter1


		/**
		 * call this method to force the component to get its UI updated by the all parameter list given by
		 * device panel
		 * for RangeProxyProcessor device beans
		 */
		protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo) {
			// Processor counterpart of assignParameter1: a single setParameterID call instead of
			// separate ID and info setters. A null keyInfo skips the info registration, and
			// exceptions are not caught here.
			if(pp != null) {
		    	pp.setParameterID(key);
		    	AMX1901ProbeAlarmsPanel.this.owner.getBeans().put(key, pp);
				if(keyInfo != null) {
					AMX1901ProbeAlarmsPanel.this.owner.getBeans().put(keyInfo, pp);
				}
		    	pp.setProxy(AMX1901ProbeAlarmsPanel.this.owner.getProxy());
		    	pp.processAllData();
		    	pp.processUpdate(key);		
			}
		} // assignParameter2

		
		/**
		 * 
		 *
		 * @param paramType
		 * @return the current key
		 */
		protected String getMyKey(String paramType) {
			// Gives the bound alarm's key plus the suffix; idxParam 34 with "_D" gives
			// ALARM_KEYS[34]+"_D". For an index past the array or a null entry it returns an empty
			// string rather than throwing.
			if (this.idxParam < AMX1901_Interface.ALARM_KEYS.length && ALARM_KEYS[this.idxParam] != null) {
				return ALARM_KEYS[this.idxParam].concat(paramType);
			}// if
			else {
				return "";
			}// else
		} // getMyKey

		
		/**
		 * set the param index and send all parameter IDs
		 *
		 * @param index
		 */
		protected void setParamIndex(final int index) {
			// idxParam is stored before the key check, so newVal and newInfo stop ignoring input
			// from now on. When the key exists, the four controls move to the new alarm's _E,
			// _LED, _D and _CD keys, each paired with its _INFO key.
			this.idxParam = index;
			
			if (idxParam < AMX1901_Interface.ALARM_KEYS.length && ALARM_KEYS[idxParam] != null) {
				// send messages
				final String myKey = AMX1901_Interface.ALARM_KEYS[idxParam];
				assignParameter1(chkEnable,		myKey.concat("_E"), myKey.concat("_E_INFO"));
				assignParameter1(cmbLedColor,	myKey.concat("_LED"), myKey.concat("_LED_INFO"));
				assignParameter2(pp_Duration,			myKey.concat("_D"), myKey.concat("_D_INFO"));
				assignParameter2(pp_ClearDuration,		myKey.concat("_CD"), myKey.concat("_CD_INFO"));
			}// if
		} // setParamIndex

		
		/**
		 * Calls killIt on each control and processor this panel created.
		 */
		protected void cleanUp() {
			cleanUp(this.chkEnable);
			cleanUp(this.cmbLedColor);
			cleanUp(this.sldrDuration);
			cleanUp(this.pp_Duration);
			cleanUp(this.sldrClearDuration);
			cleanUp(this.pp_ClearDuration);
		}
		protected void cleanUp(ProxyProcessor pp) {
			if(pp != null) {
				pp.killIt();
				pp = null;
			}
		} // cleanUp
		protected void cleanUp(Slider2 slider) {
			if(slider != null) {
				slider.killIt();
				slider = null;
			}
		}
		
		/**
		 * send a proxy message
		 *
		 * @param key
		 * @param val
		 */
		protected void sendProxyMessage(final String key, final Object val) {
			// Uses the owner's proxy with the "SET" command; a RemoteException is logged and the
			// value is not resent.
			try {
				AMX1901ProbeAlarmsPanel.this.owner.getProxy().setParameter(key, "SET", val);
			} catch (RemoteException rex) {
				log.error("sendProxyMessage key="+key+" val="+val, rex);
			} // try
		} // sendProxyMessage

		
	} // DurationAlarmPanel


	/**
	 * Adds a threshold slider bound to the _V key. Video and all Audio alarms use this editor;
	 * Metadata uses the base class.
	 */
	class ThresholdDurationAlarmPanel extends DurationAlarmPanel {
		private static final long serialVersionUID = 1026021134250873558L;
		Slider2 sldrThreshold;
		/**
		 * Created when the field initialisers run, after the base constructor and before the body
		 * below, with this panel as listener.
		 */
		RangeProxyProcessor pp_Threshold = new RangeProxyProcessor("Generic",this);		
		
		/** constructor */
		ThresholdDurationAlarmPanel() {
			super();
			
			owner.getComponentsList().add(pp_Threshold);
			sldrThreshold = new Slider2(true, "Threshold",true, false, 1, 1, 0, 0, 1, 1, false);
			sldrThreshold.setMinMaxInversed(false);
			this.borderPanel.add(sldrThreshold, new MTGridLayoutConstraint(1, 0, 2, 5));
			sldrThreshold.addRangeControlledListener(this);
		}
		
		
		/**
		 * Invert the threshold slider range order (min/max).
		 * 
		 * @param b
		 */
		protected void setThresholdMinMaxReversed(final boolean b) {
			// Set by each refreshAlarmControl_* before setParamIndex: reversed for Overload, Max
			// Level, Min Level and Silence, not for Video or Phase.
			sldrThreshold.setMinMaxInversed(b);
		} // setThresholdMinMaxReversed

		
		/**
		 * set the param index and the threshold parameter id
		 */
		protected void setParamIndex(final int index) {
			// Base binding first, which sets idxParam, then the threshold processor moves to _V
			// and _V_INFO behind the same bounds check.
			super.setParamIndex(index);
			
			if (index < AMX1901_Interface.ALARM_KEYS.length && ALARM_KEYS[index] != null) {
				final String myKey = AMX1901_Interface.ALARM_KEYS[index];
				assignParameter2(pp_Threshold,	myKey.concat("_V"), myKey.concat("_V_INFO"));
			}// if
		} // setParamIndex

		
		/**
		 * {@inheritDoc}
		 */
		public void valueSelected(RangeControlledObject source, int value) {
			// The base class handles the duration sliders; this adds the threshold slider, which
			// sends the _V key.
			super.valueSelected(source, value);
			if (source == sldrThreshold) {
				sendProxyMessage(getMyKey("_V"), new Integer(value));
			}
			
	    } // valueSelected
		
		
		/**
		 * {@inheritDoc}
		 */
		public void newInfo(final String key, final Object val) {
			// Checks idxParam before delegating, so unbound updates are dropped at once even
			// though the base class repeats the check. Info for _V sets the threshold slider's
			// range.
			if (idxParam == -1 || key == null) return;
			
			super.newInfo(key, val);
			
			if (val instanceof MTSliderInfo) {
				final MTSliderInfo sl = (MTSliderInfo) val;
				if (key.endsWith("_V")) {
					sldrThreshold.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}// if
			}// if
		} // newInfo

		
		/**
		 * {@inheritDoc}
		 */
		public void newVal(final String key, final Object val) {
			// The base class dispatches _D and _CD first, then this checks for _V.
			super.newVal(key, val);
			
			if (idxParam == -1 || key == null) return;
			
			if (key.endsWith("_V")) {
				sldrThreshold.updateValue(((Integer) val).intValue());
			}// if
		} // newVal


		/**
		 * Base cleanup first, then the threshold slider and its processor.
		 */
		protected void cleanUp() {
			super.cleanUp();
			cleanUp(sldrThreshold);
			cleanUp(pp_Threshold);
		}
	} // ThresholdDurationAlarmPanel

	
	/**
	 * A simple interface to communicate between alarm panel & AlarmPanels
	 * Passed from AlarmPanels to AlarmPanel
	 */
	public interface AlarmSelectListener {
		/**
		 * Receives the clicked panel and the table row, which clickEvent has already checked is
		 * not -1.
		 */
		void alarmSelected(AlarmsPanel source, int row);
	} // AlarmSelectListener



	/**
	 * Shared by both tab panes. Entering a tab always resets its selection to row 0, moves the
	 * shared container or containers into it and reloads the editor, so the previous selection is
	 * not kept across tab switches.
	 */
	private class TabChangeListener implements ChangeListener {

		
		/**
		 * {@inheritDoc}
		 */
		public void stateChanged(final ChangeEvent ch) {
			// Top-level indexes go to the Video, Metadata or Audio refresh. Entering Audio, or
			// switching audio sub-tabs, refreshes the sub-tab selected in audioTabPane. An index
			// of -1 matches no case and does nothing.
			final Object source = ch.getSource();
			if(source == AMX1901ProbeAlarmsPanel.this.topTabPane) {
				switch(AMX1901ProbeAlarmsPanel.this.topTabPane.getSelectedIndex()) {
					case VIDEO_TAB_INDEX:
						refreshVideoTab();
						break;
					case METADATA_TAB_INDEX:
						refrestMetadataTab();
						break;	
					case AUDIO_TAB_INDEX:
						refreshAudioTabs();
						break;
				} // switch
			}// if
			else if (source == AMX1901ProbeAlarmsPanel.this.audioTabPane) {
				refreshAudioTabs();
			}// else if
		}// stateChanged


		/**
		 * Moves both containers back into the Video tab, since other tabs may hold container 1,
		 * then selects and loads row 0 (alarm 13).
		 */
		private void refreshVideoTab() {
			final int selectedRow = 0;
			
			AMX1901ProbeAlarmsPanel.this.pnlVideo.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1, AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer2);
			AMX1901ProbeAlarmsPanel.this.selectedAlarmVideo = selectedRow;
			AMX1901ProbeAlarmsPanel.this.pnlVideo.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmVideo, AMX1901ProbeAlarmsPanel.this.selectedAlarmVideo);
			refreshAlarmControl_Video(AMX1901ProbeAlarmsPanel.this.selectedAlarmVideo);
		} // refreshVideoTab
	

		/**
		 * Only container 1 moves here; container 2 stays in the Video tab. Row 0 loads alarm 16.
		 */
		private void refrestMetadataTab() {
			final int selectedRow = 0;
			
			AMX1901ProbeAlarmsPanel.this.pnlMetadata.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
			AMX1901ProbeAlarmsPanel.this.selectedAlarmMetadata = selectedRow;
			AMX1901ProbeAlarmsPanel.this.pnlMetadata.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmMetadata, AMX1901ProbeAlarmsPanel.this.selectedAlarmMetadata);
			refreshAlarmControl_Metadata(AMX1901ProbeAlarmsPanel.this.selectedAlarmMetadata);
		} // refrestMetadataTab


		/**
		 * Each case follows the same order: move container 1 into the sub-tab, select row 0, load
		 * that alarm into the threshold editor, then queue the apply-to-all check box into the
		 * same sub-tab. Row 0 loads alarm 31 for Overload, 55 for Max Level, 47 for Min Level, 39
		 * for Silence and 63 for Phase.
		 */
		private void refreshAudioTabs() {
			switch(AMX1901ProbeAlarmsPanel.this.audioTabPane.getSelectedIndex()) {
				case OVERLOAD_TAB_INDEX: {
					AMX1901ProbeAlarmsPanel.this.pnlAudioOverload.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
					AMX1901ProbeAlarmsPanel.this.selectedAlarmOverload = 0;
					AMX1901ProbeAlarmsPanel.this.pnlAudioOverload.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmOverload, AMX1901ProbeAlarmsPanel.this.selectedAlarmOverload);
					AMX1901ProbeAlarmsPanel.this.refreshAlarmControl_Overload(AMX1901ProbeAlarmsPanel.this.selectedAlarmOverload);
					refreshApplyAll(AMX1901ProbeAlarmsPanel.this.pnlAudioOverload);
					break;
				}
				case MAXLEVEL_TAB_INDEX:{
					AMX1901ProbeAlarmsPanel.this.pnlAudioMaxLevel.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
					AMX1901ProbeAlarmsPanel.this.selectedAlarmMaxLevel = 0;
					AMX1901ProbeAlarmsPanel.this.pnlAudioMaxLevel.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmMaxLevel, AMX1901ProbeAlarmsPanel.this.selectedAlarmMaxLevel);
					AMX1901ProbeAlarmsPanel.this.refreshAlarmControl_Maxlevel(AMX1901ProbeAlarmsPanel.this.selectedAlarmMaxLevel);
					refreshApplyAll(AMX1901ProbeAlarmsPanel.this.pnlAudioMaxLevel);
					break;
				}
				case MINLEVEL_TAB_INDEX:
					AMX1901ProbeAlarmsPanel.this.pnlAudioMinLevel.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
					AMX1901ProbeAlarmsPanel.this.selectedAlarmMinLevel = 0;
					AMX1901ProbeAlarmsPanel.this.pnlAudioMinLevel.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmMinLevel, AMX1901ProbeAlarmsPanel.this.selectedAlarmMinLevel);
					AMX1901ProbeAlarmsPanel.this.refreshAlarmControl_Minlevel(AMX1901ProbeAlarmsPanel.this.selectedAlarmMinLevel);
					refreshApplyAll(AMX1901ProbeAlarmsPanel.this.pnlAudioMinLevel);
					break;
				case SILENCE_TAB_INDEX:
					AMX1901ProbeAlarmsPanel.this.pnlAudioSilence.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
					AMX1901ProbeAlarmsPanel.this.selectedAlarmSilence = 0;
					AMX1901ProbeAlarmsPanel.this.pnlAudioSilence.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmSilence, AMX1901ProbeAlarmsPanel.this.selectedAlarmSilence);
					AMX1901ProbeAlarmsPanel.this.refreshAlarmControl_Silence(AMX1901ProbeAlarmsPanel.this.selectedAlarmSilence);
					refreshApplyAll(AMX1901ProbeAlarmsPanel.this.pnlAudioSilence);
					break;
				case PHASE_TAB_INDEX:
					AMX1901ProbeAlarmsPanel.this.pnlAudioPhase.addPanels(AMX1901ProbeAlarmsPanel.this.pnlAlarmControlContainer1);
					AMX1901ProbeAlarmsPanel.this.selectedAlarmPhase = 0;
					AMX1901ProbeAlarmsPanel.this.pnlAudioPhase.table.setRowSelectionInterval(AMX1901ProbeAlarmsPanel.this.selectedAlarmPhase, AMX1901ProbeAlarmsPanel.this.selectedAlarmPhase);
					AMX1901ProbeAlarmsPanel.this.refreshAlarmControl_Phase(AMX1901ProbeAlarmsPanel.this.selectedAlarmPhase);
					refreshApplyAll(AMX1901ProbeAlarmsPanel.this.pnlAudioPhase);
					break;
			}// switch
		} // refreshAudioTabs
		
	} // TabChangeListener
	
	/**
	 * Created in initComponents and registered with the owner; only the Audio sub-tabs ever
	 * display it.
	 */
	private MTCheckBox chkApplyAll;

	
	/**
	 * Edits the zone for alarm 13 with four spinners (start and stop line, start and stop pixel),
	 * each paired with a RangeProxyProcessor, plus a processor for alarmInputFormat. Received
	 * values are cached and passed to BlackDetectionZone, which draws the zone.
	 */
	class ZoneSettingsPanel extends JPanel implements RangeControlledListener, ProxyProcessorListener {
		private static final long serialVersionUID = 1L;
		
		/** bordered panel (title changes) */
		protected MTGenericPanel.InsetBorderedPanel borderPanel;
		private SpinButton2 spinStartLines;
		private RangeProxyProcessor pp_StartLines;
		private SpinButton2 spinStartPixels;
		private RangeProxyProcessor pp_StartPixels;
		private SpinButton2 spinStopLines;
		private RangeProxyProcessor pp_StopLines;
		private SpinButton2 spinStopPixels;
		private RangeProxyProcessor pp_StopPixels;
		
		/** input format */
		private GenericProxyProcessor pp_InputFormat;
		
		private BlackDetectionZone blackDetectionZone;
		
		
		/**
		 * Field initialisers run before the constructor body, so myKey is set before the processor
		 * keys are built. The key suffixes carry no underscore, as in ALARM_KEYS[13]+"LineStart".
		 */
		private String myKey = AMX1901_Interface.ALARM_KEYS[13];
		/**
		 * Last values received, starting at 0. All five go to BlackDetectionZone on every update,
		 * so a change to one keeps the others.
		 */
		private int inputVideoFormat;
		private int lineStart;
		private int lineStop;
		private int pixelStart;
		private int pixelStop;
		
		
		ZoneSettingsPanel(){
			setFont(MTBeanConstants.fnt10);
			this.setLayout(new MTGridLayout(1,1));
			
			this.borderPanel = new MTGenericPanel.InsetBorderedPanel(20, 15,5,15, "");
			this.borderPanel.setLayout(new MTGridLayout(15, 6)); 
			this.add(this.borderPanel, new MTGridLayoutConstraint(0, 0, 1, 1));			

			int lineImage = 0; 
			this.blackDetectionZone = new BlackDetectionZone();
			this.borderPanel.add(this.blackDetectionZone, new MTGridLayoutConstraint(lineImage, 1, 4, 4));
			
			int lineTopLabels = lineImage + 5; 
			JLabel startLabel = new JLabel("Start");
			startLabel.setFont(this.getFont());
			startLabel.setHorizontalTextPosition(JLabel.CENTER);
			this.borderPanel.add(startLabel, new MTGridLayoutConstraint(lineTopLabels, 1, 1, 2));
			JLabel stopLabel = new JLabel("Stop");
			stopLabel.setFont(this.getFont());
			stopLabel.setHorizontalTextPosition(JLabel.CENTER);
			this.borderPanel.add(stopLabel, new MTGridLayoutConstraint(lineTopLabels, 4, 1, 2));
			
			int lineLeftLabels = lineTopLabels + 1; 
			JLabel lineLabel = new JLabel("Line");
			lineLabel.setFont(this.getFont());
			lineLabel.setHorizontalTextPosition(JLabel.LEFT);
			JLabel pixelLabel = new JLabel("Pixel");
			pixelLabel.setFont(this.getFont());
			pixelLabel.setHorizontalTextPosition(JLabel.LEFT);
			this.borderPanel.add(lineLabel, new MTGridLayoutConstraint(lineLeftLabels, 0, 2, 1));
			this.borderPanel.add(pixelLabel, new MTGridLayoutConstraint(lineLeftLabels + 4, 0, 2, 1));
			
			
			// input video format
			this.pp_InputFormat = new GenericProxyProcessor("alarmInputFormat", this);
			// This processor has no spinner; its value only feeds inputVideoFormat, which picks
			// the frame size in BlackDetectionZone.
			owner.getComponentsList().add(this.pp_InputFormat);

			// line start
			this.pp_StartLines = new RangeProxyProcessor(this.myKey.concat("LineStart"),this);
			owner.getComponentsList().add(this.pp_StartLines);
			spinStartLines = new SpinButton2(false, null, false, false, 1, 1, 0, 0, 1, 1);
			spinStartLines.addRangeControlledListener(this);
			this.borderPanel.add(spinStartLines, new MTGridLayoutConstraint(lineLeftLabels, 1 , 2, 2));

			// pixel start
			this.pp_StartPixels = new RangeProxyProcessor(this.myKey.concat("PixelStart"),this);
			owner.getComponentsList().add(this.pp_StartPixels);
			spinStartPixels = new SpinButton2(false, null, false, false, 1, 1, 0, 0, 1, 1);
			spinStartPixels.addRangeControlledListener(this);
			this.borderPanel.add(spinStartPixels, new MTGridLayoutConstraint(lineLeftLabels + 4, 1, 2, 2));
			
			// line stop
			this.pp_StopLines = new RangeProxyProcessor(this.myKey.concat("LineStop"),this);
			owner.getComponentsList().add(this.pp_StopLines);
			spinStopLines = new SpinButton2(false, null, false, false, 1, 1, 0, 0, 1, 1);
			spinStopLines.addRangeControlledListener(this);
			this.borderPanel.add(spinStopLines, new MTGridLayoutConstraint(lineLeftLabels, 4 , 2, 2));

			// pixel stop
			this.pp_StopPixels = new RangeProxyProcessor(this.myKey.concat("PixelStop"),this);
			owner.getComponentsList().add(this.pp_StopPixels);
			spinStopPixels = new SpinButton2(false, null, false, false, 1, 1, 0, 0, 1, 1);
			spinStopPixels.addRangeControlledListener(this);
			this.borderPanel.add(spinStopPixels, new MTGridLayoutConstraint(lineLeftLabels + 4, 4, 2, 2));
			
			
		}// constructor
		

		/**
		 * Kills the four spinners, then the five processors.
		 */
		protected void cleanUp() {
			spinStartLines.killIt();
			spinStopLines.killIt();
			spinStartPixels.killIt();
			spinStopPixels.killIt();
			cleanUp(pp_StartLines);
			cleanUp(pp_StopLines);
			cleanUp(pp_StartPixels);
			cleanUp(pp_StopPixels);
			cleanUp(pp_InputFormat);
		} // cleanUp
		protected void cleanUp(ProxyProcessor pp) {
			if(pp != null) {
				pp.killIt();
				pp = null;
			}
		} // cleanUp
		
		

		/**
		 * update the title of bordered panel
		 */
		protected void setBorderPanelTitle(final String title){
			borderPanel.setBorderTitle(title);
			this.repaint();
		} // setBorderPanelTitle
		

		/**
		 * {@inheritDoc}
		 */
		public int getLastReceivedValue(final RangeControlledObject source) {
			return -1;
		} // getLastReceivedValue
		
		
		/**
		 * {@inheritDoc}
		 */
		public void valueSelected(final RangeControlledObject source, final int value) {
			// Each spinner sends its value under the matching fixed key.
			if (source == spinStartLines) {
				sendProxyMessage(this.myKey.concat("LineStart"), new Integer(value));
			}// if
			else if (source == spinStopLines) {
				sendProxyMessage(this.myKey.concat("LineStop"), new Integer(value));
			}// if
			else if (source == spinStartPixels) {
				sendProxyMessage(this.myKey.concat("PixelStart"), new Integer(value));
			}// if
			else if (source == spinStopPixels) {
				sendProxyMessage(this.myKey.concat("PixelStop"), new Integer(value));
			}// if
	    } // valueSelected
		

		/**
		 * send a proxy message
		 *
		 * @param key
		 * @param val
		 */
		protected void sendProxyMessage(final String key, final Object val) {
			try {
				AMX1901ProbeAlarmsPanel.this.owner.getProxy().setParameter(key, "SET", val);
			} catch (RemoteException rex) {
				log.error("sendProxyMessage key="+key+" val="+val, rex);
			} // try
		} // sendProxyMessage

		
		/**
		 * {@inheritDoc}
		 */
		public void newInfo(final String key, final Object val) {
			// No binding check is needed because these keys are fixed at construction. Range info
			// resizes the matching spinner; info for alarmInputFormat is ignored.
			if(key == null) return;

			if(val instanceof MTSliderInfo) {
				MTSliderInfo sl = (MTSliderInfo) val;
				if(key.endsWith("LineStart")) {
					spinStartLines.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
				else if(key.endsWith("LineStop")) {
					spinStopLines.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
				else if(key.endsWith("PixelStart")) {
					spinStartPixels.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
				else if(key.endsWith("PixelStop")) {
					spinStopPixels.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
				}
			} // if
		} // newInfo

		
		/**
		 * {@inheritDoc}
		 */
		public void newVal(final String key, final Object val) {
			// val must be an Integer. Suffix matches update both the cache and the spinner, and
			// alarmInputFormat is matched by exact equality. Every call ends with a redraw, even
			// for an unmatched key; PixelStop 700, for example, sets pixelStop to 700, moves its
			// spinner and redraws with the cached line and start values.
			if(log.isDebugEnabled()) log.debug("[newVal] key="+key+" val ="+ val);
			if(key == null) return;
			final int newValue = ((Integer) val).intValue();
			
			if(key.endsWith("LineStart")) {
				this.lineStart = newValue;
				spinStartLines.updateValue(newValue);
			} 
			else if(key.endsWith("LineStop")) {
				this.lineStop = newValue;
				spinStopLines.updateValue(newValue);
			}
			else if(key.endsWith("PixelStart")) {
				this.pixelStart = newValue;
				spinStartPixels.updateValue(newValue);
			} 
			else if(key.endsWith("PixelStop")) {
				this.pixelStop = newValue;
				spinStopPixels.updateValue(newValue);
			}
			else if(key.equals("alarmInputFormat")) {
				this.inputVideoFormat = newValue;
			}
			
			this.updateBlackDetectionZone();
		} // newVal

		
		/**
		 * redraw zone on screen
		 */
		private void updateBlackDetectionZone() {
			// Passes all five cached values in one call, so the zone view always draws a
			// consistent set.
			if (this.blackDetectionZone != null) {
				this.blackDetectionZone.setData(this.inputVideoFormat, this.lineStart, this.lineStop, this.pixelStart, this.pixelStop);
			}// if
		} // updateBlackDetectionZone
		
	} // ZoneSettingsPanel

	
	/**
	 * Draws a grey frame in the current video format's aspect ratio, sized to the panel height and
	 * centred horizontally, with a black outline marking the zone in video pixel and line
	 * coordinates.
	 */
	public class BlackDetectionZone extends JPanel {
		private static final long serialVersionUID = 1L;

		private final Color colorZoneBackground = new Color(140, 140, 140);
		private final Color colorZoneForeground = Color.BLACK;
		
		private int width_panel;
		private int height_panel;
		
		private int currentVideoFormat = -1;
		private int yMin = 1;
		private int yMax = 243;
		private int xMin = 1;
		private int xMax = 719;
		
		/**
		 * Width over height for each format; 720/486 is about 1.48 and 1920/1080 about 1.78.
		 */
		private double ratio_525 = (double)720/486;
		private double ratio_625 = (double)720/576;
		private double ratio_720 = (double)1280/720;
		private double ratio_1080 = (double)1920/1080;
		
		private int width_525 = 720;
		private int heigh_525 = 486;
		private int width_625 = 720;
		private int heigh_625 = 576;

		private int width_720 = 1280;
		private int heigh_720 = 720;
		private int width_1080 = 1920;
		private int heigh_1080 = 1080;
		
		private int maxVideoWidth = width_1080;
		private int maxVideoHeight = heigh_1080;
		private double videoAspectRatio = ratio_1080;

		
		public void paint(final Graphics g) {
			super.paint(g);
			
			// Caches the panel size for drawZone on every paint, after super.paint has painted the
			// background.
			this.width_panel = getWidth();
			this.height_panel = getHeight();
			
			final Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			this.drawZone(g2D);
		} // paint

		
		/**
		 * draw configured alarm zone
		 *
		 * @param g2D 
		 */
		private void drawZone(final Graphics2D g2D) {

			// The frame is as tall as the panel and as wide as ratio times height, centred by
			// x_format. With a 300x100 panel at 1920x1080, w_format is 177 and x_format is 61. A
			// panel narrower than w_format gives a negative x_format, and the frame is clipped on
			// both sides.
			final int w_format = (int) (this.videoAspectRatio * this.height_panel);
			final int h_format = this.height_panel;
			final int x_format = (this.width_panel - w_format) / 2;
			final int y_format = 0;
			
			// draw video frame area
			g2D.setColor(this.colorZoneBackground);
			g2D.fillRect(x_format, y_format, w_format, h_format);
			
			final double x_scale = (double) w_format / this.maxVideoWidth;
			final int x_zone_min = (int) (x_scale * this.xMin);
			final int x_zone_max = (int) (x_scale * this.xMax);
			final double y_scale = (double) h_format / this.maxVideoHeight;
			final int y_zone_min = (int) (y_scale * this.yMin);
			final int y_zone_max = (int) (y_scale * this.yMax);

			// draw zone 
			g2D.setColor(this.colorZoneForeground);
			// The outline's size is the difference of the scaled bounds, offset by the frame
			// origin.
			g2D.drawRect(x_zone_min + x_format, y_zone_min + y_format, (x_zone_max - x_zone_min), (y_zone_max - y_zone_min));
		}


		/**
		 *
		 * @param videoFormat
		 * @param lineMin
		 * @param lineMax
		 * @param pixelMin
		 * @param pixelMax
		 */
		public void setData(final int videoFormat, final int lineMin, final int lineMax, final int pixelMin, final int pixelMax) {
			
			// The zone bounds are taken on every call, but the format sizes are looked up only
			// when the format differs from the stored one: 0 gives 720x486, 1 gives 720x576, 2 to
			// 5 give 1280x720, and any other value gives 1920x1080.
			this.yMin = lineMin;
			this.yMax = lineMax;
			this.xMin = pixelMin;
			this.xMax = pixelMax;
			
			if (videoFormat != this.currentVideoFormat) {
				// set new video format
				this.currentVideoFormat = videoFormat;
				switch (this.currentVideoFormat) {
					case 0:
						this.maxVideoWidth = this.width_525;
						this.maxVideoHeight = this.heigh_525;
						this.videoAspectRatio = this.ratio_525;
						break;
					case 1: 
						this.maxVideoWidth = this.width_625;
						this.maxVideoHeight = this.heigh_625;
						this.videoAspectRatio = this.ratio_625;
						break;
					case 2: 
					case 3: 
					case 4: 
					case 5:
						this.maxVideoWidth = this.width_720;
						this.maxVideoHeight = this.heigh_720;
						this.videoAspectRatio = this.ratio_720;
						break;
					default:
						this.maxVideoWidth = this.width_1080;
						this.maxVideoHeight = this.heigh_1080;
						this.videoAspectRatio = this.ratio_1080;
						break;
				}
			}// if
			
			// Queues a repaint, so paint recomputes the frame from the new values.
			this.repaint();
		} // setData

	} // BlackDetectionZone
	
	
}// AMX1901ProbeAlarmsPanel
