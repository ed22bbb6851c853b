package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Panel for the UDC3901 card. All widgets, images and listeners are built in initComponents; the
 * player-state thread is started last.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements
	  XVPCommonConstants, UDC3901_0180Interface, ActionListener, AudioScaleControlParent,
	  DoubleRangeControlledListener, BeanValueChangeListener,
	  YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
	  ItemListener, PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants,
	  AudioMixerConstants, DolbyMetadataCommonConstants {

	private static Logger log = Logger.getLogger(UDC3901_180_New.class);
	protected String HD_VID_OUT;
	protected String LINE_MIXER_TEXT;
	public static final String[] CH_PAIRS2;
	static final String[][] IMG_PATH;
	static final String[][] IMG_PATH_AUDIO;
	static final String[] IMG_PATH_HARDWARE_FAILURE;
	protected int videoFormat;
	private ProxyProcessorImpl ppImpl;
	private BeanConfirmationListenerImpl confirmatonListener;
	private JPanel pnlVideoProc;
	private MTQueue playerStateQueue;
	private int[] workingFormat;
	protected int thumbSize = -1;
	private SelectionListenerImpl selListener;
	private JPanel pnlDB_Title;
	private JLabel tabName;
	private RangeControlledImpl rcImpl;
	private ImageIcon img43;
	private ImageIcon img169;
	private int outFormat;
	private int outAspectRatio;
	private ImageIcon[][] imgInputStatus_DashBoard;
	private ImageIcon[][] imgAudio_DashBoard;
	private ImageIcon[] imgHardware_DashBoard;
	protected int model;
	private PcmChannelStatus pcmLabels[];
	private JLabel lblGBandLines[];
	private JButton btnAutoDelay[];
	private PlayerStateUpdaterThread playerStateThread;
	private boolean			running;
	protected AccessButton abAudioMix;
	protected AccessButton abVideo;
	protected AccessButton abAudio;
	private JPanel audSilencePanel;
	private JPanel pnlAudioDowmix, pnlAudioStatus;
	private JPanel pnlAudioProc;
	protected JPanel pnlHDAudioOut;
	protected JPanel pnlSDAudioOut;
	class BeanConfirmationListenerImpl implements BeanConfirmationListener {
		/**
		 * Returns a title/message pair when the change needs confirming, otherwise null.
		 * valueToSend must be an Integer, or the cast throws ClassCastException.
		 */
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
			int value = ((Integer)valueToSend).intValue();
			if (source == cardSystemComboBox) {
				// Only a lower value than the current "dCardSystemConfig" triggers the warning;
				// equal or higher values pass without one.
				if (getValue("dCardSystemConfig") > value) {
					return new String[] {"Card System Configuration Warning", LEX.CARD_SYSTEM_WARNING_MSG};
				}
			} else if ((source == rgbChoice)) {

				// Switching the proc-amp mode asks for confirmation only while a gain/offset
				// slider is away from zero.
				if (isProcSlidersNotZero()) {
					return new String[] {
						  "Please confirm your change",
						  "<HTML>You are about to change the proc-amp mode.<BR>"+
						  "The current gain/offset values will be used."+
						  " This may adversely affect the output picture. <BR><BR>" +
						  "Are you sure you want to proceed?<BR><BR> Click OK to change the proc-amp mode. <BR>"+
						  "Click Cancel to keep the current proc-amp mode.</HTML>"
					};
				}
			}
			return null;
		}
	}
	protected void initSpecificVars() {
		HD_VID_OUT = "3G/HD Output";
		LINE_MIXER_TEXT = "HD Output";
	}
	protected void initComponents() {
		// Must run first: setupVideo and setupAudioOut read HD_VID_OUT and LINE_MIXER_TEXT for
		// their tab titles.
		initSpecificVars();
		serviceVersion = getServiceVersion();
		model = -1;
		Class cl = getClass();
		workingFormat = new int[] {-1, 0};
		thChkVal = new int[] {0, 0};
		thBusyState = new int[] {-1, -1};
		activeThCount = -1;
		// A UIManager entry overrides the bundled frame image path.
		String imagePathName = (String)UIManager.getString("frame_43");
		if (imagePathName == null) {
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		}
		MediaTracker tracker = new MediaTracker(this);
		img43 = new ImageIcon(cl.getResource(imagePathName));
		// Every image goes under tracker ID 0, so one waitForID(0) waits for the whole batch.
		tracker.addImage(img43.getImage(), 0);
		imagePathName = (String)UIManager.getString("frame_169");
		if (imagePathName == null) {
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		}
		img169 = new ImageIcon(cl.getResource(imagePathName));
		tracker.addImage(img169.getImage(), 0);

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
		// An interrupt is only logged; setup continues with images that may still be loading.
		try {tracker.waitForID(0);} catch (InterruptedException e1) {log.error("initComponents.loadImages", e1);}
		imgHardware_DashBoard = new ImageIcon[4];
		for (int j = 0; j < 4; j++) {
			imgHardware_DashBoard[j] = new ImageIcon(cl.getResource(IMG_PATH_HARDWARE_FAILURE[j]));
			tracker.addImage(imgHardware_DashBoard[j].getImage(), 0);
		}
		// Waits again so the hardware-failure images are also loaded. Images from the first batch
		// are already complete.
		try {tracker.waitForID(0);} catch (InterruptedException e1) {log.error("initComponents.loadImages", e1);}
		// Listeners are created before setupProxyProcessors and the panel setup, which may use
		// them.
		selListener = new SelectionListenerImpl();
		ppImpl = new ProxyProcessorImpl();
		confirmatonListener = new BeanConfirmationListenerImpl();
		rcImpl = new RangeControlledImpl();
		thumbSize = -1;
		videoFormat = -1;
		outFormat = -1;
		outAspectRatio = -1;
		setupProxyProcessors();
		// If any setup step throws, the remaining steps are skipped. That includes timer
		// registration and the player-state thread, and the exception is only logged.
		try {
			initCollapseableLayout(23, 24, 1, 3, 20, new double[] {15D, 20D, 5D, 80D}, new boolean[] {true, false, true, false});
			pnlDB_Title = new JPanel();
			pnlDB_Title.setLayout(new MTGridLayout(9, 1));
			tabName = new JLabel();
			pnlDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
			tabName.setHorizontalAlignment(JLabel.CENTER);
			addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));
			// setupAudioStatus depends on setupAudio having assigned pnlAudioStatus.
			setupDB();
			setupInputPanel();
			setupVideoProc();
			setupVideo();
			setupAudio();
			setupAudioStatus();
			setupAudioOut();
			setupRefPanel();
			setupAbusPanel();
			setupMonitoring();
			setupTestPanel();
			setupPresetsPanel();
			setupCurrentPresetPanel(tabsPanel);
			setupInfoTab();
			addAlarmControl(tabsPanel, 19, 0, 1, 1, getBasicServiceType(), 10, true);
			this.setSize(530, 560);
			MillisCountTimer.register(this, 1);
			// Must be true and the queue must exist before start(), or run() exits at once or
			// reads a null queue.
			running = true;
			playerStateQueue = new MTQueue();
			playerStateThread = new PlayerStateUpdaterThread();
			playerStateThread.start();
		} catch (Exception e) {
			log.error("initComponents", e);
		}
	}
	/**
	 * Service type passed to addAlarmControl.
	 */
	protected String getBasicServiceType() {
		return "UDC3901_180_2";
	}
	private void setupVideo() throws Exception {
		abVideo = insertButton(2, "Video Outputs", new String[] {HD_VID_OUT, "SD Output"});
		JPanel pnlHD_ARC = abVideo.panels[0];
		pnlHD_ARC.setLayout(new MTGridLayout(34, 2));
		setupVideoOutput(pnlHD_ARC);

		JPanel pnlSD_ARC = abVideo.panels[1];
		pnlSD_ARC.setLayout(new MTGridLayout(34, 2));
		setupVideoOutput_SD(pnlSD_ARC);
	}
	private void setupVideoProc() throws Exception {
		AccessButton ab = insertButton(1, "Video Processing", null);
		pnlVideoProc = ab.panels[0];
		pnlVideoProc.setLayout(new MTGridLayout(18, 6));
		setupVProcPanel();
	}
	private void setupAudio() throws Exception {
		abAudio = insertButton(4, "Audio Processing", new String[] {"Audio Proc.", "Downmix", "Status"});
		pnlAudioProc = abAudio.panels[0];
		pnlAudioProc.setLayout(new MTGridLayout(36, 4));
		setupAudioProcPanel_1_32();

		pnlAudioDowmix = abAudio.panels[1];
		seupDownMixPanel();

		pnlAudioStatus = abAudio.panels[2];
		setupAudioStatus();
	}
	private void setupAudioStatus() throws Exception {
		pnlAudioStatus.setLayout(new MTGridLayout(36, 4));
		audSilencePanel = new JPanel();
		audSilencePanel.setLayout(new MTGridLayout(8, 4));
		MTAESDetected aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, AUD_GRPS, AUD_GRPS_I,
			  "Group Detected", 0, 0, 3, 2);
		useAllColorInMTAESDetected(aesDet);
		// Keeps the first 32 silence keys. Both IC_StringKeys arrays must hold at least 32
		// entries, or arraycopy throws.
		int maxLen = 32;
		String[] AUD_SILENCE = new String[maxLen];
		String[] AUD_SILENCE_I = new String[maxLen];
		System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, AUD_SILENCE, 0, maxLen);
		System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, AUD_SILENCE_I, 0, maxLen);
		aesDet = (MTAESDetected) insertAESDetected(audSilencePanel, AUD_SILENCE, AUD_SILENCE_I,
			  "Signal Presence", 3, 0, 5, 4);
		useAllColorInMTAESDetected(aesDet);
		pnlAudioStatus.add(audSilencePanel, new MTGridLayoutConstraint(0, 0, 8, 4));
		pcmLabels = new PcmChannelStatus[16];
		int idxPcm = 0;
		JPanel pcmPanel_InputExt = createGroupPane(pnlAudioStatus, "Audio Type Status", 20, 81, 8, 0, 6, 4);
		// 16 PCM labels in two blocks of 8, at rows 1 and 11. Label i sits at column i*10+1,
		// spanning 9. For example, i=7 gives columns 71-79 inside the 81-column pane.
		for (int i = 0; i < 8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(1, i * 10 + 1, 8, 9));
			idxPcm++;
		}
		for (int i = 0; i < 8; i++) {
			pcmLabels[idxPcm] = createMJLabel(i + 8);
			pcmPanel_InputExt.add(pcmLabels[idxPcm], new MTGridLayoutConstraint(11, i * 10 + 1, 8, 9));
			idxPcm++;
		}

		lblGBandLines = new JLabel[8];
		btnAutoDelay = new JButton[8];

		JPanel pnlGB = createGroupPane(pnlAudioStatus, "Dolby E Alignment", 40, 10, 14, 0, 20, 4);
		for (int i = 0; i < 8; i++) {
			// Each channel pair uses a 4-row band starting at i*5+1, giving rows 1, 6, ... 36 in
			// the 40-row pane. The label, offset display and button span columns 0-1, 2-6 and 7-9.
			// CH_PAIRS2 needs at least 8 entries.
			int l = i * 5 + 1;
			JLabel lbl = new JLabel(CH_PAIRS2[i] + " Offset");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlGB.add(lbl, new MTGridLayoutConstraint(l, 0, 4, 2));
			lblGBandLines[i] = new JLabel();
			lblGBandLines[i].setFont(MTBeanConstants.fnt10);
			pnlGB.add(lblGBandLines[i], new MTGridLayoutConstraint(l, 2, 4, 5));
			lblGBandLines[i].setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
			btnAutoDelay[i] = new JButton("Auto Align");
			btnAutoDelay[i].setFont(MTBeanConstants.fnt10);
			pnlGB.add(btnAutoDelay[i], new MTGridLayoutConstraint(l, 7, 4, 3));
			// Array position i ties each Auto Align button to channel pair i.
			btnAutoDelay[i].addActionListener(this);
		}
	}
	private void setupAudioInput() throws Exception {
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(14, 10));
		JPanel pnlConf = createGroupPane(pnl,
			  "Audio Proc Input Selection", 2, 3, 1, 2, 3, 6);
		JLabel lbl1 = new JLabel(" Channels 1-8");
		lbl1.setFont(MTBeanConstants.fnt10);
		pnlConf.add(lbl1, new MTGridLayoutConstraint(0, 0, 1, 1));
		JLabel lbl2 = new JLabel(" Embedded CH 1-8");
		lbl2.setFont(MTBeanConstants.fnt10);
		lbl2.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlConf.add(lbl2, new MTGridLayoutConstraint(0, 1, 1, 2));
		MTComboBox cmb = (MTComboBox) insertItem(pnlConf,
			  "aIODemux", "aIODemux_INFO", 1, 0, 1, 3, 7);
		cmb.setCellsForComponents(1, 2);
		cmb.setFramed(false);

		JPanel pnlAES = createGroupPane(pnl,
			  "Sample Rate Converter", 2, 11, 4, 2, 3, 6);

		// The four sample-rate converter combos form a 2x2 grid: rows 0-1, columns 0 and 6.
		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[0],
			  AUD_SAMPLE_RATE_CONV_AES_I[0], 0, 0, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[1],
			  AUD_SAMPLE_RATE_CONV_AES_I[1], 0, 6, 1, 5, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[2],
			  AUD_SAMPLE_RATE_CONV_AES_I[2], 1, 0, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(pnlAES, AUD_SAMPLE_RATE_CONV_AES[3],
			  AUD_SAMPLE_RATE_CONV_AES_I[3], 1, 6, 1, 5, 7);
		cmb.setCellsForComponents(2, 3);
		cmb.setFramed(false);
	}

	private void setupAudioOut() throws Exception {
		abAudioMix = insertButton(6, "Audio Outputs", new String[] {LINE_MIXER_TEXT, "SD Output"});

		pnlHDAudioOut = abAudioMix.panels[0];
		pnlHDAudioOut.setLayout(new MTGridLayout(20, 1));

		pnlSDAudioOut = abAudioMix.panels[1];
		pnlSDAudioOut.setLayout(new MTGridLayout(20, 1));

		setupAudioOutputPanel(pnlHDAudioOut, pnlSDAudioOut);
	}

	private int activeThCount;
	private int[] thChkVal;
	private int[] thBusyState;

	class PlayerStateUpdaterThread extends Thread {

		@Override
		public void run() {
			// running is checked only between entries. Clearing it stops the loop once the current
			// entry is done.
			while (running) {
				try {
					// Entries must be int[]. Any other type, or a failure while processing, is
					// logged at debug level, and the loop moves on to the next entry.
					int[] v = (int[]) playerStateQueue.get();
					processThumbnailBusyState(v);
				} catch (Exception e) {
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	}
	protected int serviceVersion;
	/**
	 * Falls back to 200 when there is no proxy, the parameter is missing, or reading it fails. Its
	 * value must be an Integer.
	 */
	protected int getServiceVersion() {
		if (proxy != null) {
			try {
				MTParameter p = (MTParameter)proxy.getParameter("dServiceVersion");
				if (p == null) return 200;
				return ((Integer)p.getValue()).intValue();
			} catch (Exception ex) {
				log.error("getServiceVersion", ex);
				return 200;
			}
		}
		return 200;
	}
}
