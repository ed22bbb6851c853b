package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.MTStatusLabel;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants, UDC3901_0180Interface, ActionListener, AudioScaleControlParent, DoubleRangeControlledListener, BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants 
{
	private static Logger log = Logger.getLogger(UDC3901_180_New.class);
	
	/**
	 * Built from the default locale, so the decimal separator follows that locale. The pattern
	 * "#.###" keeps at most three fraction digits, so 0.1234 is shown as 0.123 and 2.0 as 2.
	 */
	private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();
	static
	{
		dlbyDelayFormatter.applyPattern("#.###");
	}
	
	/** Thumbnails array */
	private ThumbnailPlayer[] thPlayer;

	/** Thumbnail checkboxes */
	private CheckBox2[] thChk;
	
	/**
	 * Profile transfer panel
	 */
	private ProfileTransferPanel profiler;
	protected JButton btnProfiles;
	
	/*
	* Audio scales
	*/
	private AudioScaleControl asc;

	/** meters arrays */
	private AlmPlayer[] vuMeters;

	// Alarm registrations
	private CustomizedRadio[] mmAlmRadio;
	private JButton[] btnReset;
	
	/** HD monitors force aspect ration */
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;
	
	/** HD Input/Output Settings **/
	// HD Spinbuttons
	private SpinButton3 hd_spin_vcrop;
	private SpinButton3 hd_spin_line;
	private SpinButton3 hd_spin_hcrop;
	private SpinButton3 hd_spin_col;
	private SpinButton3 hd_spin_side_lbox;
	private SpinButton3 hd_spin_ana;
	private SpinButton spin_maskRight_HD;
	private SpinButton spin_maskLeft_HD;
	private SpinButton spin_maskTop_HD;
	private SpinButton spin_maskBottom_HD;

	/** SD monitors force aspect ration */
	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;

	/** SD Input/Output Settings **/
	// SD Spinbuttons
	private SpinButton3 sd_spin_vcrop;
	private SpinButton3 sd_spin_line;
	private SpinButton3 sd_spin_hcrop;
	private SpinButton3 sd_spin_col;
	private SpinButton3 sd_spin_side_lbox;
	private SpinButton3 sd_spin_ana;
	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;
	
	// color presets
	private ToggleGroup presetsToggle_HD;
	private ToggleGroup presetsToggle_SD;
	protected JButton btnBg_HD;
	private YCbCrPaletteBasic yCbCrSelector_HD;
	private JButton btnBg_SD;
	private YCbCrPaletteBasic yCbCrSelector_SD; // Y,Cb,Cr
	
	// afd
	protected JButton btnAFDPreset;
	protected AFDSelectionPanelSMPTE afdSelPanel;
	
	// detail enhancer
	private MTComboBox cmbDetEnhMode;
	private MTComboBox cmbDetEnhModeV;
	private MTComboBox cmbMPegProc;
	private MTSliderH sldrDetEnhHD_SD;
	private MTSliderH sldrDetEnhSD;
	
	// Dashboard issues
	private ImageIcon[][] imgInputStatus_DashBoard;
	private ImageIcon[][] imgAudio_DashBoard;
	private ImageIcon[] imgHardware_DashBoard;

	// Input Format
	private CustomizedRadio radioInput;
	// Factory, Load, Store Settings
	protected JCheckBox chkFactoryParameters;
	protected JCheckBox chkFactoryAlarms;
	protected JButton btnFactory;
	protected JButton btnLoadUser;
	protected JButton btnSaveUser;
	private JButton[] btnAutoDelay;
	
	/** ASM Toggle */
	private ComboBox2 toggleOutPos;
	/** SD ASM Toggle */
	private ComboBox2 toggleOutPos_SD;
	
	
	/**
	   Call removeConfigPanel to shut down the panel when leaving the menu.
	   <b>If you override this method make sure to add a call to
	   super.removeConfigPanel().
	  */
	 public void removeConfigPanel()
	 {
		// Per the contract above, the superclass teardown runs before this panel releases its own
		// components.
		super.removeConfigPanel();
		 
		// Only these three members are released while holding this panel's monitor. The rest of
		// the teardown runs unsynchronised.
		synchronized (this) {
			
			if (profiler != null) {
				profiler.exit();
			}

			if (btnProfiles != null) {
				btnProfiles.removeActionListener(this);
			}
			
			if (btnPresetEdit != null) {
				btnPresetEdit.removeActionListener(this);
			}
		}

		if (btnAutoDelay != null) {
			// Only the first 8 buttons are detached. btnAutoDelay must hold at least 8 non-null
			// entries, or this throws.
			for (int i = 0; i < 8; i++) {
				btnAutoDelay[i].removeActionListener(this);
			}
		}
		
		if (btnFactory != null) {
			btnFactory.removeActionListener(this);
		}
		
		if (btnLoadUser != null) {
			btnLoadUser.removeActionListener(this);
		}

		if (btnSaveUser != null) {
			btnSaveUser.removeActionListener(this);
		}
		
		if (chkFactoryAlarms != null) {
			chkFactoryAlarms.removeItemListener(this);
		}
		
		if (chkFactoryParameters != null) {
			chkFactoryParameters.removeItemListener(this);
		}
		
		// remove thumbnails
		for (int i = 0; i < 2; i++) {
			// thPlayer must be non-null and hold at least two slots. Each player is cleaned up and
			// its slot cleared.
			if (thPlayer[i] != null) {
				thPlayer[i].cleanUp();
				thPlayer[i] = null;
			}
		}

		// remove audio scales
		if (asc != null) {
			asc.cleanUp();
			asc = null;
		}
		// remove alarms
		for (int i = 0; i < vuMeters.length; i++) {
			// vuMeters must be non-null. Every slot is cleared, including ones that were already
			// empty.
			if (vuMeters[i] != null) {
				vuMeters[i].cleanUp();
			}
			vuMeters[i] = null;
		}
		
		if (btnReset != null) {
			for (int i = 0; i < btnReset.length; i++) {
				// Every btnReset entry must be non-null.
				btnReset[i].removeActionListener(this);
			}
		}

		if (mmAlmRadio != null) {
			for (int i = 0; i < mmAlmRadio.length; i++) {
				// Every mmAlmRadio entry must be non-null. Each slot is cleared after it is
				// killed.
				mmAlmRadio[i].killIt();
				mmAlmRadio[i] = null;
			}
		}
		
		if (radioInput != null) {
			radioInput.killIt();
		}
		
		if (afdSelPanel != null) {
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
		
		if (yCbCrSelector_HD != null) {
			yCbCrSelector_HD.setYCbCrPaletteListener(null);
			yCbCrSelector_HD = null;
	    }
		
		if (yCbCrSelector_SD != null) {
			yCbCrSelector_SD.setYCbCrPaletteListener(null);
			yCbCrSelector_SD = null;
	    }
		
		// remove dashboard images
		if (imgInputStatus_DashBoard != null) {
			// The loop bounds come from IMG_PATH, so imgInputStatus_DashBoard must be at least as
			// large in both dimensions (4 x 4). Only the references are dropped.
			for (int i = 0; i < IMG_PATH.length; i++) {
				for (int j = 0; j < IMG_PATH[i].length; j++) {
					imgInputStatus_DashBoard[i][j] = null;
				}
			}
		}

		if (imgAudio_DashBoard != null) {
			// The bounds come from IMG_PATH_AUDIO, so imgAudio_DashBoard must be at least 2 x 4.
			for (int i = 0; i < IMG_PATH_AUDIO.length; i++) {
				for (int j = 0; j < IMG_PATH_AUDIO[i].length; j++) {
					imgAudio_DashBoard[i][j] = null;
				}
			}
		}

		if(imgHardware_DashBoard != null) {
			// The bound comes from IMG_PATH_HARDWARE_FAILURE, so imgHardware_DashBoard must hold
			// at least 4 entries.
			for (int j = 0; j < IMG_PATH_HARDWARE_FAILURE.length; j++) {
					imgHardware_DashBoard[j] = null;
				}
		}
		
		// Monitor
		removeSpin3(hd_spin_vcrop);
		removeSpin3(hd_spin_line);
		removeSpin3(hd_spin_hcrop);
		removeSpin3(hd_spin_col);
		removeSpin3(hd_spin_side_lbox);
		removeSpin3(hd_spin_ana);
		removeSpin( spin_maskRight_HD );
		removeSpin( spin_maskLeft_HD );
		removeSpin( spin_maskTop_HD );
		removeSpin( spin_maskBottom_HD );
		removeSpin3(sd_spin_vcrop);
		removeSpin3(sd_spin_line);
		removeSpin3(sd_spin_hcrop);
		removeSpin3(sd_spin_col);
		removeSpin3(sd_spin_side_lbox);
		removeSpin3(sd_spin_ana);
		removeSpin( spin_maskRight_SD );
		removeSpin( spin_maskLeft_SD );
		removeSpin( spin_maskTop_SD );
		removeSpin( spin_maskBottom_SD );
		

		// clean up the aspect ratio monitors
		if (inMonitor_HD != null) {
			inMonitor_HD.cleanUp();
			inMonitor_HD = null;
		}

		if (outMonitor_HD != null) {
			outMonitor_HD.cleanUp();
			outMonitor_HD = null;
		}

		if (inMonitor_SD != null) {
			inMonitor_SD.cleanUp();
			inMonitor_SD = null;
		}

		if (outMonitor_SD != null) {
			outMonitor_SD.cleanUp();
			outMonitor_SD = null;
		}
		
		
		// These three buttons are not null-checked, so they must exist by the time the panel is
		// removed.
		btnBg_HD.removeActionListener(this);
		btnBg_SD.removeActionListener(this);
		btnAFDPreset.removeActionListener(this);
		
		if (presetsToggle_HD != null) {
			presetsToggle_HD.addSelectionListener(null);
			presetsToggle_HD.killIt();
		}
			
		if (presetsToggle_SD != null) {
			presetsToggle_SD.addSelectionListener(null);
			presetsToggle_SD.killIt();	    
		}
		
		if (cmbDetEnhMode != null) {
			cmbDetEnhMode.killIt();
			cmbDetEnhMode = null;
		}
		
		if (cmbDetEnhModeV != null) {
			cmbDetEnhModeV.killIt();
			cmbDetEnhModeV = null;
		}
		if (cmbMPegProc != null) {
			cmbMPegProc.killIt();
			cmbMPegProc = null;
		}

		if (sldrDetEnhHD_SD != null) {
			sldrDetEnhHD_SD.killIt();
			sldrDetEnhHD_SD = null;
		}

		if (sldrDetEnhSD != null) {
			sldrDetEnhSD.killIt();
			sldrDetEnhSD = null;
		}
		
		// thChk and every entry in it must be non-null. Each box is killed before its listener is
		// cleared.
		for (int i = 0; i < thChk.length; i++) {
			thChk[i].killIt();
			thChk[i].addSelectionListener( null );
			thChk[i] = null;
		}

		try {
			// Clearing running first lets PlayerStateUpdaterThread leave its loop at the next
			// check. Interrupt and close then release it if it is waiting in
			// playerStateQueue.get(). An exception that this raises inside run is logged there,
			// and the loop then sees running is false.
			running = false;
			if (playerStateThread != null) playerStateThread.interrupt();
			if (playerStateQueue != null) playerStateQueue.close();
		} catch (Exception ex) {
			log.error("removeConfigPanel", ex);
		}
		
		if (toggleOutPos != null) {
			toggleOutPos.killIt();
			toggleOutPos = null;
		}

		if (toggleOutPos_SD != null) {
			toggleOutPos_SD.killIt();
			toggleOutPos_SD = null;
		}
		
		// Unregistering from MillisCountTimer is the final step of teardown.
		MillisCountTimer.unregister(this);
	}

	/**
	 * state matrix and processing thread for thumbnails
	 */
	private MTQueue playerStateQueue;
	/**
	 * Drains playerStateQueue for as long as running is true, passing each item to
	 * processThumbnailBusyState. Any exception is logged at debug level and the loop continues, so
	 * one bad item never stops the thread.
	 */
	class PlayerStateUpdaterThread extends Thread 
	{
		public void run() {
			while(running) {
				try {
					// Every queued item must be an int[]. Any other type throws
					// ClassCastException, which is logged and skipped.
					int[] v = (int[])playerStateQueue.get();
					processThumbnailBusyState(v);
				} catch (Exception e) {
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	};
	private PlayerStateUpdaterThread playerStateThread;
	private boolean running;
	
	/**
	 * Groups of four over 32 channels give 8 entries. CH_PAIRS2 splits the same 32 channels into
	 * 16 pairs.
	 */
	public static final String[] CH_PAIRS =
	{ "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16", "CH 17-20", "CH 21-24", "CH 25-28", "CH 29-32" };
	public static final String[] CH_PAIRS2 =
	{ "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8", "CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16", "CH 17-18",
	  "CH 19-20", "CH 21-22", "CH 23-24", "CH 25-26", "CH 27-28", "CH 29-30", "CH 31-32" };
	
	// AES pairs (only 4)
	public static final String[] CH_PAIRS2_AES =
	{ "AES1", "AES2", "AES3", "AES4" };
	
	// Mixer channels
	public static final String[] MIXER_CH =
	{
		// SRC pairs
		"CH 1",
		"CH 2",
		"CH 3",
		"CH 4",
		"CH 5",
		"CH 6",
		"CH 7",
		"CH 8",
		"CH 9",
		"CH 10",
		"CH 11",
		"CH 12",
		"CH 13",
		"CH 14",
		"CH 15",
		"CH 16",
		// AES1 mixer channels
		"AES1 Left (CH 1)",
		"AES1 Right (CH 2)",
		// AES2 mixer channels
		"AES2 Left (CH 3)",
		"AES2 Right (CH 4)",
		// AES3 mixer channels
		"AES3 Left (CH 5)",
		"AES3 Right (CH 6)",
		// AES4 mixer channels
		"AES4 Left (CH 7)",
		"AES4 Right (CH 8)",
		// SRC pairs
		"CH 1",
		"CH 2",
		"CH 3",
		"CH 4",
		"CH 5",
		"CH 6",
		"CH 7",
		"CH 8",
		"CH 9",
		"CH 10",
		"CH 11",
		"CH 12",
		"CH 13",
		"CH 14",
		"CH 15",
		"CH 16",
	};
	
	/**
	 * Index i is labelled "CH i+1", for 32 entries in all.
	 */
	private static final String[] CH_FIX_DLY_DYNA = 
	{ "CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8", 
		"CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16",
		"CH 17", "CH 18", "CH 19", "CH 20", "CH 21", "CH 22", "CH 23", "CH 24",
		"CH 25", "CH 26", "CH 27", "CH 28", "CH 29", "CH 30", "CH 31", "CH 32" };
	
	private static String[] ALM_PLAYER_TXT =
	{ "OFF", "RALM" };
	
	/**
	 * Not final, but the player size tables below are computed once at class initialisation.
	 * Changing MAX_W afterwards does not resize them.
	 */
	static int MAX_W = 195;
	/**
	 * Four rows of three sizes each. The largest size in rows 2 and 3 is MAX_W * 2 = 390 pixels
	 * wide.
	 */
	static final int[][] WIDTH_PLAYER_1 =
	{ { 80, 160, 320 }, { 80, 160, 320 }, { 120, 240, MAX_W * 2 }, { 106, 213, MAX_W * 2 } };
	/**
	 * Heights keep each row's aspect ratio using integer division, which truncates. For example,
	 * (270 * 390) / 480 = 219.375 gives 219, and (240 * 390) / 426 = 219.7 gives 219.
	 */
	static final  int[][] HEIGHT_PLAYER_1 =
	{ { 60, 120, 240 }, { 60, 120, 240 }, { 67, 135, (270 * MAX_W * 2) / 480 }, { 60, 120, (240 * MAX_W * 2) / 426 } };
	
	/**
	 * Same layout as WIDTH_PLAYER_1, but no width exceeds MAX_W (195).
	 */
	static final int[][] WIDTH_PLAYER_2 =
	{ { 80, 160, MAX_W }, { 80, 160, MAX_W }, { 120, MAX_W, MAX_W }, { 106, MAX_W, MAX_W } };
	/**
	 * Truncated as well. For example, (240 * 195) / 320 = 146.25 gives 146, and (135 * 195) / 240
	 * = 109.69 gives 109.
	 */
	static final int[][] HEIGHT_PLAYER_2 =
	{ { 60, 120, (240 * MAX_W) / 320 }, { 60, 120, (240 * MAX_W) / 320 }, { 67, (135 * MAX_W) / 240, (270 * MAX_W) / 480 }, { 60, (120 * MAX_W) / 213, (240 * MAX_W) / 426 } };

	// mm Radio Labels
	static final String[] mmRadioLabels =
	{ "OFF", "Thumbnail" };
	
	/**
	 * Each row holds four icons in the order NONE, OK, WARNING, ERROR, so the column index is the
	 * status level.
	 */
	static final String[][] IMG_PATH =
	{
		{ "/com/briberia/icontrol/images/png/status/InputStatus_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png" },
		{ "/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png",
		"/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png" } };

	/**
	 * Uses the same NONE, OK, WARNING, ERROR column order as IMG_PATH.
	 */
	static final String[][] IMG_PATH_AUDIO =
	{
		{ "/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
		"/com/briberia/icontrol/images/png/status/Cardsystem_E.png" },
		{ "/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",	// silence detection status
		"/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
		"/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
		"/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png" } };

	/**
	 * Uses the same NONE, OK, WARNING, ERROR order as the other status tables.
	 */
	static final String[] IMG_PATH_HARDWARE_FAILURE = 
	{	"/com/briberia/icontrol/images/png/status/Health_Monitoring_NONE.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_OK.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_WARNING.png",
					"/com/briberia/icontrol/images/png/status/Health_Monitoring_ERROR.png" };
	
	public static final String[] TH_GRP = new String[] { "HD Output", "SD Output" };
	
	/**
	 * Nine ratios in steps of 0.125, from 1.0 to 2.0. COMP_RATIOS also has nine entries, but its
	 * steps are not uniform.
	 */
	private static double[] EXP_RATIOS =
	{ 1.0, 1.125, 1.250, 1.375, 1.500, 1.625, 1.750, 1.875, 2.000 };
	private static double[] COMP_RATIOS =
	{ 1, 1.25, 1.5, 1.75, 2, 3, 4, 8, 16 };
	
	private static final String[] TABLE_TITLES =
	{ "#", "Label" };

	protected JPanel pnlAFD_SD;
	protected JPanel pnlAFD_HD;
	protected JPanel pnlAFD;

    private boolean maskAFDEnabled;
    
    private MTCheckBox chkThumbnail2;
    
    protected int serviceVersion;
	
	protected MultiMenuCollapsablePanel2.AccessButton abAudioMix;
    protected MultiMenuCollapsablePanel2.AccessButton abVideo;
    protected MultiMenuCollapsablePanel2.AccessButton abInput;
    protected MultiMenuCollapsablePanel2.AccessButton abAudio;

    private JPanel audSilencePanel;
    
	private JPanel pnlAudioDowmix;
    private JPanel pnlAudioStatus;
    private JPanel pnlAudioProc;
    
    protected JPanel pnlHDAudioOut;
    protected JPanel pnlSDAudioOut;
    
	/** presets labels array */
	protected String[] presetLabels;
	protected String[] presetLabels_Meta;
    
    // AUDIO DOWNMIX ===========================================
    private int currentPreset;
    protected int selectedInputFormat;
    protected String lblInFormat_HD_Val;
   
    private MTStatusLabel auxChModeStatLabel;
    
    private MTStatusLabel audDmixCLvlStatLabel;
    private MTStatusLabel audDmixSLvlStatLabel;
    private MTStatusLabel audDmixDialnormLabel;
    
    // FACTORY - METADATA ====================
    private MTGenericPanel.InsetBorderedPanel pnlDownmixManual;
   
    private PresetNameDialog presetDialog;
	protected JButton btnPresetEdit;
    private JPanel pnlDownmixFollow;
    
	protected MultiMenuCollapsablePanel2.AccessButton monitoringAccessBtn;
	
    protected JPanel pnlAdvanced_SD;
    
    private String outFormat_SD = "";

	protected MultiMenuCollapsablePanel2.AccessButton abInfo;

	JTabbedPane paneInput;
	protected JPanel pnlAdvanced_HD;
	
	protected JPanel pnlHDTiming_HD;
	protected JPanel pnlHDTiming_SD;
	
	JButton btnUserDefaultsConfig;
	JButton btnUserDefaultsLoad;
	
	MTCheckBox[] chkGPI;



}
