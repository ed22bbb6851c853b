package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Control panel for this card. Parameter updates arrive through the proxy processors registered in
 * setupProxyProcessors, and the panel shows them in tabs, a dashboard and a thumbnail.
 */
public class UDC3901_180 extends MultiMenuCollapsablePanel implements XVPCommonConstants, UDC3901_0180Interface,
		ActionListener, OptionPanelListener, AudioScaleControlParent, DoubleRangeControlledListener,
		BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener, AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants, AudioDownmixConstants {

	/**
	 * True only while super.notifyAllDataArrived and setupMonitors run, so code reached from them
	 * can tell the initial bulk load from a live change.
	 */
	private boolean allDataInProgress;

	private static Logger log = Logger.getLogger(UDC3901_180.class);
	static final String[][] IMG_PATH;

	static final String[][] IMG_PATH_AUDIO;

	static final String IMG_PATH_HARDWARE_FAILURE[];

	private int videoFormat;

	private ProxyProcessorImpl ppImpl;
	private BeanConfirmationListenerImpl confirmatonListener;

	private int activeThCount;

	private int thChkVal[];
	private int thBusyState[];

	private int workingFormat[];

	private int thumbSize = -1;

	private SelectionListenerImpl selListener;

	private JPanel pnlDB_Title;
	private JLabel tabName;

	private RangeControlledImpl rcImpl;

	private ImageIcon img43, img169;

	private int outFormat, outAspectRatio;

	private ImageIcon[][] imgInputStatus_DashBoard;
	private ImageIcon[][] imgAudio_DashBoard;
	private ImageIcon[] imgHardware_DashBoard;
	
	// dashboard
	private DashItemStatus in1StatusDbItem, in2StatusDbItem, audStatusDbItem, hardwareFailureDbItem;

	private int model;

	// info
	private JTextField lblRearType;

	private JPanel pnlInfoTab;
	private JTextField lblCardModel;
	private JTextField lblFiberModule;
	private int serviceVersion;// 100 x major + 10 x middle + minor
	private JPanel pnlFib, pnlFibOut;
	// thumbnail
	private MTQueue playerStateQueue;
	private PlayerStateUpdaterThread playerStateThread;
	private boolean running;

	private JTabbedPane dynaPane18, dynaPane916;
	private JPanel[] pnls18, pnls916;
	private AudioCompressorLimiter audioPrecision1, audioPrecision2;
	private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
	private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
    private JPanel pnlAFD, pnlAFD_SD, pnlAFD_HD;

    
	/**
	 * Drains playerStateQueue while running is true. Each entry must be an int[]. Any exception,
	 * including a wrong entry type, is only logged, so one bad entry does not end the loop.
	 */
	class PlayerStateUpdaterThread extends Thread {

		public void run() {
			while (running) {

				try {
					int[] state = (int[]) playerStateQueue.get();
					processThumbnailBusyState(state);
				} catch( Exception e){
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	}

	/**
	 * Order matters here. The listener objects must exist before setupProxyProcessors registers
	 * them. pnlDB_Title must exist before setupDB adds the dashboard to it. running must be set
	 * before the thread starts, or its loop exits at once. Any exception inside the try skips
	 * every later step, including starting the thread.
	 */
	protected void initComponents() {

		model = -1;
		Class cls = getClass();
		// -1 entries mean "not known yet". The two-element arrays hold one slot per thumbnail.
		workingFormat = new int[] { -1, 0 };
		thChkVal = new int[] { 0, 0 };
		thBusyState = new int[] { -1, -1 };
		activeThCount = -1;

		// load images
		String imagePathName = UIManager.getString("frame_43");
		// A UIManager entry can override the bundled frame image. The default path is used only
		// when no entry exists.
		if (imagePathName == null)
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		// All images share tracker ID 0, so waitForID(0) returns only after every image added so
		// far has finished loading.
		MediaTracker tracker = new MediaTracker(this);
		img43 = new ImageIcon(cls.getResource(imagePathName));
		tracker.addImage(img43.getImage(), 0);

		imagePathName = UIManager.getString("frame_169");
		if (imagePathName == null)
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		img169 = new ImageIcon(cls.getResource(imagePathName));
		tracker.addImage(img169.getImage(), 0);

		// The loop bounds must not exceed the sizes of IMG_PATH (4x4) and IMG_PATH_AUDIO (2x4), or
		// indexing throws.
		imgInputStatus_DashBoard = new ImageIcon[4][4];

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cls.getResource(IMG_PATH[i][j]));

				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(), 0);
			}
		}

		// Audio
		imgAudio_DashBoard = new ImageIcon[2][4];

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				imgAudio_DashBoard[i][j] = new ImageIcon(cls.getResource(IMG_PATH_AUDIO[i][j]));

				tracker.addImage(imgAudio_DashBoard[i][j].getImage(), 0);
			}
		}

		// If interrupted, the wait is abandoned and setup continues with images that may still be
		// loading.
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e);
		}

		// hardware failure
		imgHardware_DashBoard = new ImageIcon[4];
		
		for (int j = 0; j < 4; j++) {
			imgHardware_DashBoard[j] = new ImageIcon(cls.getResource(IMG_PATH_HARDWARE_FAILURE[j]));

			tracker.addImage(imgHardware_DashBoard[j].getImage(), 0);
		}

		// This second wait also covers the hardware-failure icons added after the first wait.
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e);
		}
										   
		selListener = new SelectionListenerImpl();
		ppImpl = new ProxyProcessorImpl();
		confirmatonListener = new BeanConfirmationListenerImpl();
		rcImpl = new RangeControlledImpl();

		
		thumbSize = -1;

		videoFormat = -1;

		outFormat = -1;
		outAspectRatio = -1;

		setupProxyProcessors();

		try {
			initCollapseableLayout(22, 25, 1,
					3, 0, 19,
					new double[] {15, 20, 5, 80 }, new boolean[] {
							true, false, true, false });

			pnlDB_Title = new JPanel();
			pnlDB_Title.setLayout(new MTGridLayout(9, 1));

			tabName = new JLabel();
			pnlDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
			tabName.setHorizontalAlignment(SwingConstants.CENTER);

			addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));

			audioPrecision1 = new AudioCompressorLimiter();
			audioPrecision2 = new AudioCompressorLimiter();
			dynaAlmDisplay1 = new DynamicALMDisplay(8, 15);
			dynaAlmDisplay2 = new DynamicALMDisplay(8, 15);
			dynaRalmDisplay1 = new DynamicRALMDisplay(4);
			dynaRalmDisplay2 = new DynamicRALMDisplay(4);

			setupDB();

			setupInputPanel();

			setupVProcPanel();

			setupVideoOutput();

			setupVideoOutput_SD();

			setupAudioProcPanel();

			setupDynaProcPanel();
			
			setupAudioOutputPanel();

			setupAbusPanel();

			setupTestPanel();
			
			setupRefPanel();

			setupPresetsPanel();

			setupOptionPanel();

			setupThumbail();
			setupALM();

			setupInfoTab();

			// The alarm control is keyed by getBasicServiceType().
			addAlarmControl(tabsPanel, 18, 0, 1, 1, getBasicServiceType(), 10, true);

			setSize(530, 530);

			MillisCountTimer.register(this, 1);

			// init thumbnail queue and thread
			running = true;
			playerStateQueue = new MTQueue();
			playerStateThread = new PlayerStateUpdaterThread();
			playerStateThread.start();
		} catch (Exception ex) {
			log.error("initComponents", ex);
		}
	}

	/**
	 * Used as the service type when the alarm control is added.
	 */
	protected String getBasicServiceType() {

		return "UDC3901_180";
	}

	private void setupInfoTab() {

		pnlInfoTab = insertTab(19, "Info", 23, 36);

		JLabel lbl = new JLabel("Card Model");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 10));

		lblCardModel = new JTextField();
		lblCardModel.setFont(MTBeanConstants.fnt10);
		lblCardModel.setEditable(false);
		pnlInfoTab.add(lblCardModel, new MTGridLayoutConstraint(1, 13, 1, 23));

		lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 10));

		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 13, 1, 23));

		lbl = new JLabel("Optic Fiber Module");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3, 0, 1, 10));

		lblFiberModule = new JTextField();
		lblFiberModule.setFont(MTBeanConstants.fnt10);
		lblFiberModule.setEditable(false);
		pnlInfoTab.add(lblFiberModule, new MTGridLayoutConstraint(3, 13, 1, 23));
		
		

	}

	/**
	 * x indexes XVP3901_REARS, so a value outside that array throws. Rear types 6 and above are
	 * shown in red. The fiber panels are visible only for rear types 1, 3, 5, 7, 8 and 9.
	 */
	private void updateRear(int x) {

		lblRearType.setText(XVP3901_REARS[x]);
		
		if (x >= 6) {
			lblRearType.setForeground(Color.RED);
		} else {
			lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
		}
		boolean fib = x == 1 || x == 3 || x == 5 || x == 7 || x == 8 || x == 9;
		pnlFib.setVisible(fib);
		pnlFibOut.setVisible(fib);

	}

	/**
	 * Places the panel at row 4, below the three fixed info rows (rows 1 to 3). setupInfoTab must
	 * have run first, because pnlInfoTab is created there.
	 */
	public void addInfoTab(JPanel pnl, final String tabName) {

		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(4, 0, 12, 36));
	}

	/**
	 * A Swing component can have only one parent. The single AFD panel is therefore moved into
	 * whichever video output tab, HD or SD, was just selected. Other tabs only update the title
	 * label.
	 */
	protected void tabSelected(MultiMenuCollapsablePanel.Toggle t) {

		String txt = t.getText();

		if (txt != null) {
			tabName.setText(txt);

			if (txt.equals("Video Output (HD)")) {

				pnlAFD_SD.remove(pnlAFD);
                pnlAFD_HD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
                pnlAFD_HD.validate();
                pnlAFD_HD.invalidate();
                pnlAFD.validate();
                pnlAFD.invalidate();
               
				
			} else if (txt.equals("Video Output (SD)")) {

                pnlAFD_HD.remove(pnlAFD);
                pnlAFD_SD.add(pnlAFD, new MTGridLayoutConstraint(0, 0, 2, 10));
                pnlAFD_SD.validate();
                pnlAFD_SD.validate();
                pnlAFD.validate();
                pnlAFD.invalidate();
                
				
			}

		}
	}

	/**
	 * The flag is cleared before the dashboard and video updates below, so those run as normal
	 * changes.
	 */
	@Override
	protected void notifyAllDataArrived() {

		try {

			allDataInProgress = true;

			super.notifyAllDataArrived();

			setupMonitors();

			allDataInProgress = false;
			
			
			MTFirmwareData fwCard = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			// Packs the version into one number. For example, 2.3.4 gives 200 + 30 + 4 = 234.
			serviceVersion = fwCard.major * 100 + fwCard.middle * 10 + fwCard.minor;
			
			updateIn1DB();
			updateIn2DB();
			updateInAudDB();
			updateHardFailure();
			updateTimingDelayTotal_HD();
			updateTimingDelayTotal_SD();
			
			updateVideoProc();

			checkModel(true);

			processFactorySelection();

			processDolbyDelayValues();

			updateMask_HD();
			
			updateMask_SD();
			
			processOutPos_SD();
			
			// The audio display objects are shared, so each one is attached to the tab selected at
			// the moment. refreshAP then loads that tab's channel index.
			JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
			if (pnl != null) {
				pnl.add(audioPrecision1, new MTGridLayoutConstraint(0, 4, 15, 2));
				refreshAP(audioPrecision1, dynaPane18.getSelectedIndex());
			}

			// second compressor/limiter covers channels 9 to 16
			pnl = pnls916[dynaPane916.getSelectedIndex()];
			if (pnl != null) {
				pnl.add(audioPrecision2, new MTGridLayoutConstraint(0, 4, 15, 2));
				// The second display is offset by 8 channels. For example, selected tab 2
				// refreshes channel index 10.
				refreshAP(audioPrecision2, 8 + dynaPane916.getSelectedIndex());
			}

			processPreset_HD();

			

		} catch (Exception e) {
			log.error("notifyAllDataArrived", e);
		}
	}

	/**
	 * Adding the processor to components is what links the parameter key to the listener l.
	 */
	private void addProxyProcessor(String key, ProxyProcessorListener l) {
		GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
		components.add(pp);
	}

	/**
	 * ppImpl must already exist, since initComponents creates it before this call. A key
	 * registered more than once gets one processor per registration.
	 */
	private void setupProxyProcessors() {

		ProxyProcessorImpl_Dyna dynaAd = new ProxyProcessorImpl_Dyna();
		addProxyProcessor("dAudioLimiterUpdate", dynaAd);
		addProxyProcessor("dTimingValue", dynaAd);
		addProxyProcessor("dDynamicAlmEnabled", dynaAd);
		addProxyProcessor("dInstantMeter", dynaAd);

		addProxyProcessor("vVideoMode", ppImpl);
		addProxyProcessor("serialNumber", ppImpl);
		addProxyProcessor("dRearType", ppImpl);
		addProxyProcessor("dFiberSelWarning", ppImpl);
		addProxyProcessor("dAudOptionStatus", ppImpl);
		addProxyProcessor("dKeyFillOptionStatus", ppImpl);
		addProxyProcessor("dIAPStatus", ppImpl);
		addProxyProcessor("dLoudOptStatus", ppImpl);
		addProxyProcessor("rtspURL_Thumb", ppImpl);
		addProxyProcessor("vThumb_F", ppImpl);
		addProxyProcessor("vFormatIn", ppImpl);
		addProxyProcessor("rtspURL_Audio", ppImpl);
		addProxyProcessor("avRefPres", ppImpl);
		addProxyProcessor("dWarningLineInsert", ppImpl);
		addProxyProcessor("vBG_COLOR_Mode", ppImpl);
		addProxyProcessor("vBG_COLOR", ppImpl);
		// IC_StringKeys.METER_ENABLED must hold at least 4 keys.
		for (int i = 0; i < 4; i++) {
			addProxyProcessor(IC_StringKeys.METER_ENABLED[i], ppImpl);
		}
		addProxyProcessor("vBG_COLOR_SD", ppImpl);
		addProxyProcessor("dInputAFDDetected", ppImpl);
		addProxyProcessor("dOutputAFDInserted_SD", ppImpl);
		addProxyProcessor("dOutputAFDInserted_HD", ppImpl);
		addProxyProcessor("dCurrentPreset", ppImpl);
		addProxyProcessor("dSrcSelIn", ppImpl);
		addProxyProcessor("dInput2Mode", ppImpl);
		addProxyProcessor("dEmbedChPCMStatus", ppImpl);
		addProxyProcessor("avRefOrigin", ppImpl);

		Status_Choice_Adapter stChAdapter = new Status_Choice_Adapter();
		addProxyProcessor("dAFDMode", stChAdapter);
		addProxyProcessor("dAFDValue", stChAdapter);
		addProxyProcessor("dAFDKeepLast", stChAdapter);
		addProxyProcessor("dAFDStatusValue", stChAdapter);
		addProxyProcessor("vAspectRatioOut", stChAdapter);
		addProxyProcessor("ARC_UPDATE", stChAdapter);
		addProxyProcessor("vOutFormat", stChAdapter);
		addProxyProcessor("vPreset", stChAdapter);
		addProxyProcessor("vPreset_SD", stChAdapter);
		addProxyProcessor("vMaskT", stChAdapter);
		addProxyProcessor("vMaskL", stChAdapter);
		addProxyProcessor("vMaskB", stChAdapter);
		addProxyProcessor("vMaskR", stChAdapter);
		addProxyProcessor("vMaskT_SD", stChAdapter);
		addProxyProcessor("vMaskL_SD", stChAdapter);
		addProxyProcessor("vMaskB_SD", stChAdapter);
		addProxyProcessor("vMaskR_SD", stChAdapter);
		addProxyProcessor("dIn1St", stChAdapter);
		addProxyProcessor("dHardwareFailure", stChAdapter);
		addProxyProcessor("dIn2St", stChAdapter);
		addProxyProcessor("aAudioStatus", stChAdapter);
		addProxyProcessor("dCardSystemConfig", stChAdapter);
		addProxyProcessor("vXVPModel", stChAdapter);
		addProxyProcessor("dDolbyDelay", stChAdapter);
		addProxyProcessor("dDveV", stChAdapter);
		addProxyProcessor("dDveH", stChAdapter);
		addProxyProcessor("dDveV_SD", stChAdapter);
		addProxyProcessor("dDveH_SD", stChAdapter);
		addProxyProcessor("dOpticFiberModule", stChAdapter);

		addProxyProcessor("dThumbnailInput1", ppImpl);
		addProxyProcessor("dThumbnailInput2", ppImpl);
		addProxyProcessor("thDynaState", ppImpl);
	}

	/**
	 * A null spin is ignored. The range listener is detached before killIt. Assigning null clears
	 * only this method's parameter, not the caller's field.
	 */
	private void removeSpin3(SpinButton3 spin) {

		if (spin != null) {
			spin.addDoubleRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}

	/**
	 * Same steps as removeSpin3, for the older SpinButton type.
	 */
	private void removeSpin(SpinButton spin) {

		if (spin != null) {
			spin.addRangeControlledListener(null);
			spin.killIt();
			spin = null;
		}
	}

	/**
	 * The four status items are kept in fields so the update methods can change their state later.
	 * The order in setCategories is the order the dashboard shows them. Adding db to components
	 * lets it receive parameter updates. A failure here is only logged and leaves the dashboard
	 * out.
	 */
	private void setupDB() {

		try {
			MTDashBoard3 db = new MTDashBoard3();

			// in 1 status
			in1StatusDbItem = new DashItemStatus("dIn1St", "dIn1St_INFO", -1);
			in2StatusDbItem = new DashItemStatus("dIn2St", "dIn2St_INFO", -1);
			audStatusDbItem = new DashItemStatus("aAudioStatus", "aAudioStatus_INFO", -1);
			hardwareFailureDbItem = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", -1);

			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);
			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);

			int[] icons = { 25, 26, 23 };
			DashItemInfo opMode = new DashItemInfo("avTestStatus", "avTestStatus_INFO", icons);

			db.setCategories(new DashItemInterface[] { lc, in1StatusDbItem, in2StatusDbItem, audStatusDbItem, refStatus, opMode, hardwareFailureDbItem });

			pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));
			super.components.add(db);

		} catch (Exception e) {
			log.error("setupDB", e);
		}

	}

	
}
