/*
 * Builds the configuration panel for one card model: a dashboard status strip with a title label,
 * and sections opened from buttons for video input/output, reference, monitoring, factory reset,
 * info and alarms. initComponents creates the dashboard, then each section, then registers proxy
 * processors. Each processor's parameter key maps through methodMap to a public one-argument
 * handler found by reflection, and ProxyProcessorImpl.newVal calls that handler through
 * invokeMethod. notifyAllDataArrived finishes the layout once the first full data set has arrived,
 * adding the relay checkbox when the rear type allows it. removeConfigPanel releases the thumbnail
 * and RALM panels and the factory listeners.
 */
package com.briberia.densite.card.LNS3901.ui;

import com.briberia.common.util.Util;
import com.briberia.densite.card.LNS3901.interfaces.LNS3901_0142Interface;
import com.briberia.densite.tools.streaming.ui.SingleThumbnailPanel;
import com.briberia.densite.ui.widgets.Dashboard;
import com.briberia.densite.ui.widgets.DashboardItem;
import com.briberia.densite.ui.widgets.DashboardStatusItem;
import com.briberia.densite.ui.widgets.services.ImageStore;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.videolinedelayer.VideoLineDelayerFeature;
import com.briberia.feature.videolinedelayer.ui.VideoLineDelayerUIFeature;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.ralm.ui.RALMPanel;

import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class LNS3901_142 extends MultiMenuCollapsablePanel2 implements LNS3901_0142Interface, ItemListener, ActionListener {
	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(LNS3901_142.class);

	/**
	 * Total rows given to initCollapseableLayout; the LINE_* constants below are the rows where
	 * each section button is inserted.
	 */
	private static final int LINES = 25;

	private static final int LINE_IN = 0;
	/**
	 * Height of the dashboard area. The title grid uses LINES_DB * 3 = 9 rows: the dashboard takes
	 * rows 0 to 6 and the tab title label takes the last 2.
	 */
	private static final int LINES_DB = 3;
	private static final int LINE_REF = 12;
	private static final int LINE_THUMB = 14;
	private static final int LINE_FACTORY = 16;
	private static final int LINE_ALARMS = 19;
	private static final int LINE_INFO = 20;

	private AccessButton abInfo, abInput;

	private JPanel pnlDB_Title;

	protected JLabel tabName;

	private Dashboard dashboard;
	private ImageIcon imgInputStatus_DashBoard[][], imgAudio_DashBoard[][];
	private JLabel lblTimingValue;

	// information tab
	private JPanel pnlInfoTab;
	private JTextField lblRearType;
	/**
	 * Defaults to 0 until process_REAR_TYPE runs, and isRearWithRelay treats 0 as a relay rear.
	 */
	private int rearType;

	private SingleThumbnailPanel thPanel;
	private int videoFormat;

	private RALMPanel ralmPanel;

	private JCheckBox chkFactoryParameters, chkFactoryAlarms;

	private JButton btnFactory;

	private VideoLineDelayerUIFeature videoLineDelayerFeature;

	private FeatureContainer featureContainer;

	private JLabel lblInputWindowRange;
	/**
	 * Maps each parameter key to its handler method; created only in setupProxyProcessors, and
	 * also the lock that invokeMethod holds while dispatching.
	 */
	private Map<String, Method> methodMap;
	/**
	 * Set true only for the duration of the superclass notifyAllDataArrived call.
	 */
	private boolean allDataInProgress;

	protected String getCardName() {
		return "LNS3901_142";  //$NON-NLS-1$
	}

	public String getPanelVersion() {
		return "1.10"; //$NON-NLS-1$
	}

	/**
	 * Nulling the thumbnail and RALM panels makes the later process_ handlers skip them through
	 * their null checks. Each listener removal has its own try, so a control that was never
	 * created because its setup failed does not stop the other removals.
	 */
	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();
		if (thPanel != null) {
			thPanel.cleanUp();
			thPanel = null;
		}
		if (ralmPanel != null) {
			ralmPanel.cleanUp();
			ralmPanel = null;
		}

		try {
			btnFactory.removeActionListener(this);
		} catch (Exception e) {
			log.error("removeConfigPanel-", e); //$NON-NLS-1$
		}

		try {
			chkFactoryAlarms.removeItemListener(this);
		} catch (Exception e) {
			log.error("removeConfigPanel-", e); //$NON-NLS-1$
		}

		try {
			chkFactoryParameters.removeItemListener(this);
		} catch (Exception e) {
			log.error("removeConfigPanel-", e); //$NON-NLS-1$
		}
	}

	/**
	 * Puts the selected button's text into the dashboard title label; null text leaves the
	 * previous title in place.
	 */
	protected void tabSelected(AccessButton button) {
		String txt = button.getSelectedText();
		if (txt != null) {
			tabName.setText(txt);
		}
	}

	@Override
	protected void initComponents() {
		initCollapseableLayout(23, LINES, 1, LINES_DB, 20, new double[] { 15, 20, 5, 80 }, new boolean[] { true,
		        false, true, false });

		// Dashboard
		pnlDB_Title = new JPanel();
		pnlDB_Title.setLayout(new MTGridLayout(LINES_DB * 3, 1));
		tabName = new JLabel();
		pnlDB_Title.add(tabName, new MTGridLayoutConstraint(LINES_DB * 3 - 2, 0, 2, 1));
		tabName.setHorizontalAlignment(SwingConstants.CENTER);

		addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, LINES_DB, 1));

		// load images
		MediaTracker tracker = new MediaTracker(this);
		Class cl = getClass();
		imgInputStatus_DashBoard = new ImageIcon[4][4];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH[i][j]));
				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(), 0);
			}
		}
		imgAudio_DashBoard = new ImageIcon[2][4];
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				imgAudio_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH_AUDIO[i][j]));
				tracker.addImage(imgAudio_DashBoard[i][j].getImage(), 0);
			}
		}
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e); //$NON-NLS-1$
		}

		// setupDB runs before setupInput because the video line delayer feature registers its
		// items into the same Dashboard instance. Each later section is wrapped in its own try, so
		// one failing section does not stop the rest from being built.
		setupDB();
		
		try {
			setupInput();
		} catch (Exception ex) {
			log.error("initComponents.setupInput", ex);
		}

		try {
			setupInfoTab();
		} catch (Exception ex) {
			log.error("initComponents.setupInfoTab", ex);
		}

		try {
			setupRefPanel();
		} catch (Exception ex) {
			log.error("initComponents.setupRefPanel", ex);
		}

		try {
			setupMonitoring();
		} catch (Exception ex) {
			log.error("initComponents.setupMonitoring", ex);
		}

		try {
			setupPresetsPanel();
		} catch (Exception ex) {
			log.error("initComponents.setupPresetsPanel", ex);
		}

		try {
			setupProxyProcessors();
		} catch (Exception ex) {
			log.error("initComponents.setupProxyProcessors", ex);
		}

		addAlarmControl(tabsPanel, LINE_ALARMS, 0, 1, 1, getCardName(), 10, true);


		setSize(530, 560);
	}

	/**
	 * Places the dashboard in rows 0 to 6 of the 9-row title grid (LINES_DB * 3 - 2 = 7 rows) and
	 * adds it to the superclass components list. A failure is logged and leaves the title panel
	 * without a dashboard.
	 */
	private void setupDB() {
		try {
			Dashboard db = getDashboard();
			db.addDashboardItem(getDashboardItems());
			pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, LINES_DB * 3 - 2, 1));
			super.components.add(db);
		} catch (Exception e) {
			log.error("setupDB", e);
		}
	}

	/**
	 * Builds four status items. Each one has a key, an info key and a list that maps every
	 * DashboardItemState to an image. The input item also gives the text "IN 1" to every state,
	 * which updateIn1DB later replaces through setAllStateText on "dIn1St".
	 */
	private List<DashboardItem> getDashboardItems() {
		ImageStore imgFactory = ImageStore.getInstance();

		List<DashboardItem> items = new ArrayList<DashboardItem>();
		List<DashboardStatusItem.DashboardItemStateMetaData> metaData = new ArrayList<DashboardStatusItem.DashboardItemStateMetaData>();

		// WS local configuration
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.OK, imgFactory
				.getImage("Remote_LocalStatus_ok-rem")));
		// For the local configuration item, WARNING, NONE and ERROR share one image; only OK has
		// its own.
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.WARNING, imgFactory
				.getImage("Remote_LocalStatus_warn-loc")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.NONE, imgFactory
				.getImage("Remote_LocalStatus_warn-loc")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.ERROR, imgFactory
				.getImage("Remote_LocalStatus_warn-loc")));
		items.add(new DashboardStatusItem("dLocalConfig", "dLocalConfig_INFO", metaData));

		// input status
		metaData = new ArrayList<DashboardStatusItem.DashboardItemStateMetaData>();
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.OK, imgFactory
				.getImage("InputStatus_OK"), "IN 1"));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.WARNING, imgFactory
				.getImage("InputStatus_WARNING"), "IN 1"));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.ERROR, imgFactory.getImage("InputStatus_ERROR"), "IN 1"));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.NONE, imgFactory.getImage("InputStatus_NONE"), "IN 1"));
		items.add(new DashboardStatusItem("dIn1St", "dIn1St_INFO", metaData));

		// reference
		metaData = new ArrayList<DashboardStatusItem.DashboardItemStateMetaData>();
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.OK, imgFactory
				.getImage("ReferenceStatus_OK")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.WARNING, imgFactory
				.getImage("ReferenceStatus_WARNING")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.ERROR, imgFactory
				.getImage("ReferenceStatus_ERROR")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.NONE, imgFactory
				.getImage("ReferenceStatus_NONE")));
		items.add(new DashboardStatusItem("avRefFormat", "avRefFormat_INFO", metaData));

		// card status
		metaData = new ArrayList<DashboardStatusItem.DashboardItemStateMetaData>();
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.OK, imgFactory
				.getImage("Health_Monitoring_OK")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.WARNING, imgFactory
				.getImage("Health_Monitoring_WARNING")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.ERROR, imgFactory
				.getImage("Health_Monitoring_ERROR")));
		metaData.add(new DashboardStatusItem.DashboardItemStateMetaData(DashboardStatusItem.DashboardItemState.NONE, imgFactory
				.getImage("Health_Monitoring_NONE")));
		items.add(new DashboardStatusItem("dHardwareFailure", "dHardwareFailure_INFO", metaData));

		return items;
	}

	/**
	 * The input panel is a 70 x 10 grid: the timing group starts at row 10, the window range group
	 * at row 18, and the tabbed pane fills rows 25 to 69. notifyAllDataArrived may later add the
	 * bypass relay checkbox at row 4. lblTimingValue is filled by process_TIMING_VALUE and
	 * lblInputWindowRange by processInputWindowRange.
	 */
	private void setupInput() throws Exception {
		abInput = insertButton(LINE_IN, "Video Input / Output", null); //$NON-NLS-1$

		JPanel pnl = abInput.panels[0];
		pnl.setLayout(new MTGridLayout(70, 10));

		JPanel pnlTimingValue = createGroupPane(pnl, "Input Timing to Reference", 1, 10, 10, 0, 6, 7);
		JLabel lbl = new JLabel("Timing"); //$NON-NLS-1$
		lbl.setFont(MTBeanConstants.fnt10);
		pnlTimingValue.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 3));

		lblTimingValue = new JLabel();
		lblTimingValue.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlTimingValue.add(lblTimingValue, new MTGridLayoutConstraint(0, 3, 1, 7));
		lblTimingValue.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel pnlInputWindowRange = createGroupPane(pnl, "Input Window Range", 1, 10, 18, 0, 6, 7);
		JLabel lblRange = new JLabel("Range");
		lblRange.setFont(MTBeanConstants.fnt10);
		pnlInputWindowRange.add(lblRange, new MTGridLayoutConstraint(0, 0, 1, 3));

		lblInputWindowRange = new JLabel();
		lblInputWindowRange.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlInputWindowRange.add(lblInputWindowRange, new MTGridLayoutConstraint(0, 3, 1, 7));
		lblInputWindowRange.setHorizontalAlignment(SwingConstants.CENTER);

		JTabbedPane videoDelayTabbedPanne = new JTabbedPane();
		videoDelayTabbedPanne.setFont(MTBeanConstants.fnt10);

		pnl.add(videoDelayTabbedPanne, new MTGridLayoutConstraint(25, 0, 45, 10));

		JPanel pnlTab = MTGenericPanel.createTab(videoDelayTabbedPanne, "Timing", 1, 1);
		VideoLineDelayerUIFeature feature = getVideoLineDelayerUIFeature();
		pnlTab.setLayout(new BoxLayout(pnlTab, BoxLayout.Y_AXIS));
		pnlTab.add(feature.getMainComponent());
		// The fixed 100-pixel strut sits below the feature component inside the vertical
		// BoxLayout.
		pnlTab.add(Box.createVerticalStrut(100));

		// getDashboard returns the instance that setupDB placed, so the feature's items appear in
		// the shown strip.
		feature.getUI().registerDashboardItems(getDashboard());
	}

	/**
	 * The info panel is a 23 x 36 grid (LINES_DB * 12 columns). The read-only rear type field sits
	 * on row 5 and is filled by process_REAR_TYPE.
	 */
	private void setupInfoTab() {
		abInfo = insertButton(LINE_INFO, "Info", null); //$NON-NLS-1$

		pnlInfoTab = abInfo.panels[0];
		pnlInfoTab.setLayout(new MTGridLayout(23, LINES_DB * 12));

		JLabel lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(5, 0, 1, 10));
		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(5, 14, 1, 22));
	}

	/**
	 * Places the given panel on rows 6 to 17 across the full width, under the rear type row;
	 * pnlInfoTab exists only after setupInfoTab has run.
	 */
	public void addInfoTab(JPanel pnl, String tabName) {
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(6, 0, 12, LINES_DB * 12));
	}

	public void showInfoTab() {
		abInfo.tglButton.setSelected(true);
	}

	/**
	 * insertItem binds each control to a parameter key and its info key at the given grid
	 * position. The three presence items share the framed group on rows 0 to 2.
	 */
	private void setupRefPanel() throws Exception {
		AccessButton ab = insertButton(LINE_REF, "Reference", null); //$NON-NLS-1$

		JPanel pnl = ab.panels[0];
		pnl.setLayout(new MTGridLayout(15, 4));

		// Reference Presence
		JPanel refStatus = createGroupPane(pnl, "Reference Presence", 3, 1, 1, 1, 3, 2);
		insertItem(refStatus, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0);
		insertItem(refStatus, "vRefURS2997Presence", "vRefURS2997Presence_INFO", 1, 0, 1, 1, 0);
		insertItem(refStatus, "vRefURS25Presence", "vRefURS25Presence_INFO", 2, 0, 1, 1, 0);

		// reference type
		insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 4, 1, 4, 2, 4);

		// URS
		insertItem(pnl, "dUrsType", "dUrsType_INFO", 8, 1, 3, 2, 4);
	}

	/**
	 * The Monitoring button has two sub-panels, thumbnails and RALM. Both child panels receive
	 * this panel and build themselves into the sub-panel they are given. In solo mode the whole
	 * button is disabled, but the panels are still created.
	 */
	private void setupMonitoring() {
		AccessButton ab = insertButton(LINE_THUMB, "Monitoring", new String[] { "Thumbnails", "RALM" });

		JPanel pnl0 = ab.panels[0];
		thPanel = new SingleThumbnailPanel(this);
		thPanel.init(pnl0);

		// ralm panel
		JPanel pnl1 = ab.panels[1];
		pnl1.setLayout(new MTGridLayout(12, 4));
		ralmPanel = new RALMPanel(this);
		ralmPanel.init(pnl1);

		if (isSolo) {
			ab.setEnabled(false);
		}
	}

	/**
	 * Two checkboxes choose what to reset, and the button sends the request. Both checkboxes and
	 * the button report back to this class through itemStateChanged and actionPerformed.
	 */
	private void setupPresetsPanel() throws Exception {
		AccessButton ab = insertButton(LINE_FACTORY, "Factory", null); //$NON-NLS-1$

		JPanel presetsPanel = ab.panels[0];
		presetsPanel.setLayout(new MTGridLayout(45, 10));

		JPanel frameFactory = createGroupPane(presetsPanel, "Factory", 3, 10, 3, 3, 9, 4);

		chkFactoryParameters = new JCheckBox("Card Parameters"); //$NON-NLS-1$
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
		chkFactoryParameters.addItemListener(this);

		chkFactoryAlarms = new JCheckBox("Card Alarms"); //$NON-NLS-1$
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
		chkFactoryAlarms.addItemListener(this);

		btnFactory = new JButton("Load Factory..."); //$NON-NLS-1$
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
		btnFactory.addActionListener(this);

	}

	/**
	 * The processor is added before the reflective lookup. If getMethod finds no public method
	 * with that name and signature, the processor stays registered without a map entry, so
	 * invokeMethod ignores its values. The NoSuchMethodException also aborts the remaining
	 * registrations in setupProxyProcessors.
	 */
	protected void addProxyProcessor(String key, ProxyProcessorListener l, Class<?>[] params, String mthdName) throws NoSuchMethodException {
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		super.components.add(pp);

		Method method = getClass().getMethod(mthdName, params);
		methodMap.put(key, method);
	}

	private void setupProxyProcessors() {
		try {
			// A single Object parameter matches the signature of every process_ handler that
			// getMethod must find.
			Class<?>[] params = new Class<?>[] { Class.forName("java.lang.Object") };
			methodMap = new HashMap<String, Method>();

			ProxyProcessorImpl ppImpl = new ProxyProcessorImpl();

			addProxyProcessor("dRearType", ppImpl, params, "process_REAR_TYPE"); //$NON-NLS-1$ //$NON-NLS-2$
			addProxyProcessor("vFormatIn", ppImpl, params, "process_VID_FORMAT_INPUT"); //$NON-NLS-1$ //$NON-NLS-2$

			// real thumbnails
			addProxyProcessor("rtspURL_Thumb", ppImpl, params, "process_RTSP_STRING_THUMBNAIL"); //$NON-NLS-1$ //$NON-NLS-2$
			// RALM data
			addProxyProcessor("rtspURL_Audio", ppImpl, params, "process_RTSP_STRING_AUDIO"); //$NON-NLS-1$ //$NON-NLS-2$
			// Two keys lead to process_TIMING_VALUE: this one and VLD_INPUT_WINDOW_STATUS below.
			// Because the map is keyed by string, registering a key twice would replace its
			// earlier method.
			addProxyProcessor("dTimingValue", ppImpl, params, "process_TIMING_VALUE");
			addProxyProcessor("dIn1St_INFO", ppImpl, params, "process_IN1_STATUS_I");
			addProxyProcessor(VideoLineDelayerFeature.Params.VLD_INPUT_WINDOW_STATUS.name(), ppImpl, params, "process_TIMING_VALUE");
			addProxyProcessor(VideoLineDelayerFeature.Params.VLD_INPUT_WINDOW_RANGE_MSG.name(), ppImpl, params, "processInputWindowRange");
		} catch (ClassNotFoundException e) {
			log.error("setupProxyProcessors - ", e); //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			log.error("setupProxyProcessors - ", e); //$NON-NLS-1$
		}
	}

	/**
	 * Only newVal dispatches; newInfo ignores every info update.
	 */
	class ProxyProcessorImpl implements ProxyProcessorListener {
		public void newInfo(String key, Object val) {
		}

		public void newVal(String key, Object val) {
			if (key != null) {
				invokeMethod(key, val);
			}
		}

	}

	/**
	 * Unknown keys are ignored. Any failure from the handler, including a ClassCastException on an
	 * unexpected value type, comes back from Method.invoke as an exception and is only logged. The
	 * lock makes handler calls run one at a time.
	 */
	private void invokeMethod(String key, Object val) {
		synchronized (methodMap) {
			Method m = methodMap.get(key);
			try {
				if (m != null) {
					m.invoke(this, val);
				}
			} catch (Exception e) {
				log.error("invokeMethod - ", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * rearType indexes LNS3901_REARS; values of 2 or more are shown in red. A non-Integer value
	 * throws, and invokeMethod logs it.
	 */
	public void process_REAR_TYPE(Object val) {
		rearType = (Integer) val;
		lblRearType.setText(LNS3901_REARS[rearType]);

		if (rearType >= 2) {
			lblRearType.setForeground(Color.RED);
		} else {
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
	}

	/**
	 * Stores the format and passes it to the thumbnail panel with -1 as the second argument.
	 */
	public void process_VID_FORMAT_INPUT(Object val) {
		videoFormat = (Integer) val;
		if (thPanel != null) {
			thPanel.setVideoFormat(videoFormat, -1);
		}
	}

	public void process_RTSP_STRING_THUMBNAIL(Object val) {
		if (thPanel != null) {
			thPanel.setURL(val.toString());
		}
	}

	public void process_RTSP_STRING_AUDIO(Object val) {
		if (ralmPanel != null) {
			ralmPanel.setURL(val);
		}
	}

	/**
	 * After the superclass has processed the full data set, the title is set from the first button
	 * and both child panels are told the data is ready. If rearType is still 0 or was received as
	 * 0, the bypass relay checkbox is inserted on the input panel at row 4, and the panel is laid
	 * out again.
	 */
	@Override
	protected void notifyAllDataArrived() {
		try {
			allDataInProgress = true;
			super.notifyAllDataArrived();
			allDataInProgress = false;

			tabSelected(buttons[0]);
			if (thPanel != null) {
				thPanel.setAllDataReady();
			}
			if (ralmPanel != null) {
				ralmPanel.setAllDataReady();
			}

			if (isRearWithRelay()) {
				MTCheckBox chBox = (MTCheckBox) insertItem_2(abInput.panels[0], "dBypassRealy", "dBypassRealy_INFO", 4, 0, 3, 5, 2);
				try {
					chBox.setFramed(false);
				} catch (PropertyVetoException e) {
					log.error("notifyAllDataArrived", e);
				}
				abInput.panels[0].validate();
				abInput.panels[0].invalidate();
			}
		} catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
	}

	/**
	 * Both factory checkboxes lead to the same enable check.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getSource() == chkFactoryParameters) {
			processFactorySelection();
		} else if (itemEvent.getSource() == chkFactoryAlarms) {
			processFactorySelection();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnFactory) {
			loadFactory();
		}
	}

	/**
	 * Builds a bit mask: alarms set 0x02 and parameters set 0x01, so both checked gives 3. With
	 * neither checked, no dialog appears and nothing is sent. The value goes to dLoadFactory only
	 * after the user confirms with OK.
	 */
	private void loadFactory() {
		int factoryType = 0;
		if (chkFactoryAlarms.isSelected()) {
			factoryType |= 0x02;
		}
		if (chkFactoryParameters.isSelected()) {
			factoryType |= 0x01;
		}
		if (factoryType != 0 && JOptionPane.showConfirmDialog(this, LEX.LOAD_FACTORY_WARNING_MSG_SEL,
		        "Load Factory Settings Confirmation", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			try {
				setParameter("dLoadFactory", "SET", new Integer(factoryType)); //$NON-NLS-1$
			} catch (Exception ex) {
				log.error("loadFactory", ex);
			}
		}
	}

	/**
	 * The button is enabled only while at least one checkbox is checked.
	 */
	private void processFactorySelection() {
		btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
	}

	protected boolean isRearWithRelay() {
		return rearType == 0;
	}

	/**
	 * An Integer changes only the colour: 1 shows red and any other value shows the normal colour,
	 * and the text stays as it was. Any other type is shown as text, and it turns red only when it
	 * is exactly "Missing Reference".
	 */
	public void process_TIMING_VALUE(Object val) {
		boolean alarmState = false;
		if (val instanceof Integer) {
			alarmState = ((Integer) val).intValue() == 1;
		} else {
			String txt = val.toString();
			alarmState = "Missing Reference".equals(txt);
			lblTimingValue.setText(txt);
		}

		Color fgdColor = alarmState ? MTBeanConstants.ALARM_RED : MTBeanConstants.TEXTFIELD_FORECOLOR;
		lblTimingValue.setForeground(fgdColor);
	}

	public void processInputWindowRange(Object val) {
		lblInputWindowRange.setText(val.toString());
	}

	public void process_IN1_STATUS_I(Object val) {
		MTStatusInfo statusInfo = (MTStatusInfo) val;
		updateIn1DB(statusInfo);
	}

	/**
	 * Reads only the first status entry. rcpVal 1 gives "525", 2 gives "625" and 3 gives "HD"; any
	 * other number sets null text on every state of "dIn1St". A non-numeric rcpVal throws
	 * NumberFormatException, which invokeMethod logs. A null status info, or one that Util.size
	 * reports as empty, changes nothing.
	 */
	private void updateIn1DB(MTStatusInfo statusInfo) {
		if (statusInfo == null || Util.size(statusInfo.status) == 0) {
			return;
		}
		int value = Integer.parseInt(statusInfo.status[0].rcpVal);
		String displayValue;
		switch (value) {
		case 1:
			displayValue = "525";
			break;
		case 2:
			displayValue = "625";
			break;
		case 3:
			displayValue = "HD";
			break;
		default:
			displayValue = null;
			break;
		}
		getDashboard().getDashboardItem("dIn1St").setAllStateText(displayValue);
	}

	/**
	 * Created on first use; the video line delayer feature holds this single instance.
	 */
	private FeatureContainer getFeatureContainer() {
		if (featureContainer == null) {
			featureContainer = new FeatureContainer();
		}
		return featureContainer;
	}

	/**
	 * Created on first use, first called from setupInput, and bound to the shared feature
	 * container.
	 */
	private VideoLineDelayerUIFeature getVideoLineDelayerUIFeature() {
		if (videoLineDelayerFeature == null) {
			videoLineDelayerFeature = new VideoLineDelayerUIFeature(getFeatureContainer());
		}
		return videoLineDelayerFeature;
	}

	/**
	 * Created on first use, so setupDB, the feature registration in setupInput and updateIn1DB all
	 * share one instance, whatever order they run in.
	 */
	protected Dashboard getDashboard() {
		if (dashboard == null) {
			dashboard = new Dashboard();
		}
		return dashboard;
	}

	/**
	 * Connects features to this panel. Outgoing messages go through setParameter, and any
	 * exception is logged and returned as false. Components a feature registers are added to the
	 * list from getComponentsList.
	 */
	private class FeatureContainer implements PanelFeaturesContainer {

		public boolean sendMessageToService(String key, String messageType, Object value) {
			try {
				setParameter(key, messageType, value);
				log.debug("[sendMessageToService] - key: "+key+" value: "+value);
				return true;
			} catch (Exception e) {
				log.error("sendMessageToService", e);
				return false;
			}
		}

		public void registerComponent(ProxyProcessor component) {
			getComponentsList().add(component);
		}
	}
}
