package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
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
import javax.swing.JTextField;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class UDC3901_180
    extends MultiMenuCollapsablePanel
    implements XVPCommonConstants, UDC3901_0180Interface, ActionListener,
    OptionPanelListener, AudioScaleControlParent, DoubleRangeControlledListener,
    BeanValueChangeListener, YCbCrPaletteListener, MillisCountTimerClient,
    AFDSelectionPanelSMPTE.Listener, ItemListener, ChangeListener, AudioMixerConstants,
    AudioProcConstants, DolbyMetadataConstants, AudioDownmixConstants {

  /** Log4j logger: category UDC3901_180 */
  private static Logger log = Logger.getLogger(UDC3901_180.class);

  /**
   * Formatter for Dolby delay values, shared by every panel instance. Its decimal separator
   * follows the default locale.
   */
  private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();

  static {

    // Shows up to three fraction digits and drops trailing zeros: 12.5 gives "12.5", 2.0 gives
    // "2", and 0.1234 rounds to "0.123".
    dlbyDelayFormatter.applyPattern("#.###");
  }

 /**
  * Audio channel group labels
  */
 public final static String[] CH_PAIRS = new String[] {
     "CH 1-4", "CH 5-8", "CH 9-12", "CH 13-16" };

 /**
  * Indexes 0 to 7 are the embedded channel pairs and 8 to 11 are the four AES inputs. There are 12
  * entries in all.
  */
 public final static String[] CH_PAIRS2 = new String[] {
     "CH 1-2", "CH 3-4", "CH 5-6", "CH 7-8",
     "CH 9-10", "CH 11-12", "CH 13-14", "CH 15-16",
     "AES1", "AES2", "AES3", "AES4" };

 /**
  * Audio channel labels for the delay controls
  */
 public final static String[] CH_FIX_DLY = new String[] {
     "CH 1", "CH 2", "CH 3", "CH 4",
     "CH 5", "CH 6", "CH 7", "CH 8",
     "CH 9", "CH 10", "CH 11", "CH 12",
     "CH 13", "CH 14", "CH 15", "CH 16",
     "AES1 Left (CH 1)", "AES1 Right (CH 2)",
     "AES2 Left (CH 3)", "AES2 Right (CH 4)",
     "AES3 Left (CH 5)", "AES3 Right (CH 6)",
     "AES4 Left (CH 7)", "AES4 Right (CH 8)",

     // FIX
     "CH 1", "CH 2", "CH 3", "CH 4",
     "CH 5", "CH 6", "CH 7", "CH 8",
     "CH 9", "CH 10", "CH 11", "CH 12",
     "CH 13", "CH 14", "CH 15", "CH 16"};

 /**
  * Sixteen single-channel labels, one per embedded channel, with no AES entries.
  */
 private static final String[] CH_FIX_DLY_DYNA = new String[] {
     "CH 1", "CH 2",
     "CH 3", "CH 4",
     "CH 5", "CH 6",
     "CH 7", "CH 8",
     "CH 9", "CH 10",
     "CH 11", "CH 12",
     "CH 13", "CH 14",
     "CH 15", "CH 16"};

  /**
   * Labels for the two meter modes, indexed by selection.
   */
  private static String[] ALM_PLAYER_TXT = new String[] {
      "OFF",
      "RALM",
  };

  /** Maximum thumbnail width used to scale the player sizes */
  static int MAX_W = 195;

  /**
   * Rows pair with HEIGHT_PLAYER_1. Rows 0 and 1 are 4:3 sizes and rows 2 and 3 are wide sizes.
   * The third column of the wide rows is twice MAX_W, so 390 for MAX_W = 195. These tables are
   * computed once at class load, so a later change to MAX_W does not resize them.
   */
  static final int[][] WIDTH_PLAYER_1 = {
      { 80, 160, 320 },
      { 80, 160, 320 },
      { 120, 240, MAX_W * 2 },
      { 106, 213, MAX_W * 2 }
  };
  /**
   * Wide heights keep the source aspect at width 2 * MAX_W. Integer math runs left to right: 270 *
   * 195 * 2 / 480 = 219 and 240 * 195 * 2 / 426 = 219. Dividing first would lose precision.
   */
  static final int[][] HEIGHT_PLAYER_1 = {
      { 60, 120, 240 },
      { 60, 120, 240 },
      { 67, 135, 270 * MAX_W * 2 / 480 },
      { 60, 120, 240 * MAX_W * 2 / 426 }
  };

  /**
   * Same layout as WIDTH_PLAYER_1, but no width exceeds MAX_W.
   */
  static final int[][] WIDTH_PLAYER_2 = {
      { 80, 160, MAX_W },
      { 80, 160, MAX_W },
      { 120, MAX_W, MAX_W },
      { 106, MAX_W, MAX_W }
  };

  /**
   * Each height is scaled from its source size to width MAX_W. For example, 240 * 195 / 320 = 146
   * and 135 * 195 / 240 = 109. Multiply before dividing to keep the truncation small.
   */
  static final int[][] HEIGHT_PLAYER_2 = {
      { 60, 120, 240 * MAX_W / 320 },
      { 60, 120, 240 * MAX_W / 320 },
      { 67, 135 * MAX_W / 240, 270 * MAX_W / 480 },
      { 60, 120 * MAX_W / 213, 240 * MAX_W / 426 }
  };
  /**
   * Two radio choices. Index 0 turns the thumbnail off.
   */
  static final String[] mmRadioLabels = {
      "OFF", "Thumbnail",
  };

  /**
   * Rows are the generic, 525, 625 and HD input icons. Columns are always NONE, OK, WARNING,
   * ERROR. The 4 x 4 shape must match the clearing loops in removeConfigPanel.
   */
  static final String[][] IMG_PATH = {
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"
          },
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"
          },
          {
              "/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
              "/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"
          },
          {
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png",
                  "/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"
          }

  };

  /**
   * Two rows of four, with the same NONE, OK, WARNING, ERROR column order. removeConfigPanel
   * clears imgAudio_DashBoard as 2 x 4.
   */
  static final String[][] IMG_PATH_AUDIO = {
          {
              "/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
              "/com/briberia/icontrol/images/png/status/Cardsystem_E.png"
          },
          {
                  "/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
                  "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"
          }
  };
  /**
   * One icon per state, in the same four-state order as IMG_PATH.
   */
  static final String[] IMG_PATH_HARDWARE_FAILURE = {
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_NONE.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_OK.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_WARNING.png",
          "/com/briberia/icontrol/images/png/status/Health_Monitoring_ERROR.png"
  };

  /**
   * One label per thumbnail player. removeConfigPanel cleans exactly two players.
   */
  public static final String[] TH_GRP = new String[] {
      "HD Output", "SD Output"
  };

  /** Expander and compressor ratio steps */
  public static double[] EXP_RATIOS = {
    1.0, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2.0
  };
  /**
   * Nine steps like EXP_RATIOS, but the spacing grows past 2:1, up to 16:1.
   */
  public static double[] COMP_RATIOS = {
    1.0, 1.25, 1.5, 1.75, 2.0, 3.0, 4.0, 8.0, 16.0
  };
  private JButton btnProfiles;
  private ProfileTransferPanel profiler;
  private OptionPanel oppAudioProcamp, keyFillOption, oppIAP, oppFull;
  private ThumbnailPlayer[] thPlayer;
  private CheckBox2[] thChk;
  private AudioScaleControl asc;
  private AlmPlayer[] vuMeters;

  // Radios for the meters
  private CustomizedRadio[] mmAlmRadio;
  private JButton[] btnReset;

  private InputMonitor_AR inMonitor_HD;
  private OutputMonitor_AR outMonitor_HD;
  private SpinButton3 hd_spin_vcrop;
  private SpinButton3 hd_spin_line;
  private SpinButton3 hd_spin_hcrop;
  private SpinButton3 hd_spin_col;
  private SpinButton3 hd_spin_side_lbox;
  private SpinButton3 hd_spin_ana;
  private SpinButton spin_maskRight_HD, spin_maskLeft_HD, spin_maskTop_HD,
      spin_maskBottom_HD;
  private InputMonitor_AR inMonitor_SD;
  private OutputMonitor_AR outMonitor_SD;
  private SpinButton3 sd_spin_vcrop;
  private SpinButton3 sd_spin_line;
  private SpinButton3 sd_spin_hcrop;
  private SpinButton3 sd_spin_col;
  private SpinButton3 sd_spin_side_lbox;
  private SpinButton3 sd_spin_ana;
  private SpinButton spin_maskRight_SD, spin_maskLeft_SD, spin_maskTop_SD,
      spin_maskBottom_SD;
  private ToggleGroup presetsToggle_HD, presetsToggle_SD;
  private JButton btnBg_HD;
  private YCbCrPaletteBasic yCbCrSelector_HD;
  private JButton btnBg_SD;
  private YCbCrPaletteBasic yCbCrSelector_SD;
  protected JButton btnAFDPreset;
  protected AFDSelectionPanelSMPTE afdSelPanel;
  private MTComboBox cmbDetEnhMode;
  private MTComboBox cmbDetEnhModeV;
  private MTComboBox cmbMPegProc;
  private MTSliderH sldrDetEnhHD_SD;
  private MTSliderH sldrDetEnhSD;
  private ImageIcon[][] imgInputStatus_DashBoard;
  private ImageIcon[][] imgAudio_DashBoard;
  private ImageIcon[] imgHardware_DashBoard;
  private CustomizedRadio radioInput;

  /** Factory reset controls */
  private JCheckBox chkFactoryParameters;
  private JCheckBox chkFactoryAlarms;
  private JButton btnFactory;

  /**
   * removeConfigPanel releases only the first eight entries. The array needs at least eight
   * buttons.
   */
  private JButton[] btnAutoDelay;

  /** Release all resources */
  @Override
  public void removeConfigPanel() {
    // Superclass teardown runs first. The listeners below are detached after it.
    super.removeConfigPanel();
    // Both start buttons must exist by now, since they are dereferenced without a check.
    btnStartAlm18.removeActionListener(this);
    btnStartAlm916.removeActionListener(this);
    // profiler and btnProfiles are read under this panel's monitor.
    synchronized(this) {
      if (profiler != null)
        profiler.exit();
      if (btnProfiles != null)
        btnProfiles.removeActionListener(this);
    }
    if (btnAutoDelay != null) {

      // Throws ArrayIndexOutOfBoundsException if fewer than eight buttons were created.
      for (int i = 0; i < 8; i++) {
        btnAutoDelay[i].removeActionListener(this);
      }
    }
    btnFactory.removeActionListener(this);
    chkFactoryAlarms.removeItemListener(this);
    chkFactoryParameters.removeItemListener(this);
    int i;
    if (oppAudioProcamp != null) {
      oppAudioProcamp.setOptionPanelListener(null);
      oppAudioProcamp = null;
    }
    if (keyFillOption != null) {
      keyFillOption.setOptionPanelListener(null);
      keyFillOption = null;
    }
    if (oppFull != null) {
      oppFull.setOptionPanelListener(null);
      oppFull = null;
    }
    if (oppIAP != null) {
      oppIAP.setOptionPanelListener(null);
      oppIAP = null;
    }

    // Expects thPlayer to hold at least two slots, one per TH_GRP label.
    for (i = 0; i < 2; i++) {

      if (thPlayer[i] != null) {

        thPlayer[i].cleanUp();
        thPlayer[i] = null;
      }
    }
    if (asc != null)
      asc.cleanUp();
    // Every slot is nulled, including ones that were already empty.
    for (i = 0; i < vuMeters.length; i++) {

      if (vuMeters[i] != null) {
        vuMeters[i].cleanUp();
      }
      vuMeters[i] = null;
    }
    if (btnReset != null)
      for (i = 0; i < btnReset.length; i++) {
        btnReset[i].removeActionListener(this);
      }
    if (mmAlmRadio != null) {
      for (i = 0; i < mmAlmRadio.length; i++) {
        mmAlmRadio[i].killIt();
        mmAlmRadio[i] = null;
      }
    }
    if (radioInput != null)
      radioInput.killIt();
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
    if (imgInputStatus_DashBoard != null) {

      // Bounds follow the 4 x 4 shape of IMG_PATH.
      for (int idx = 0; idx < 4; idx++) {

        for (int ir = 0; ir < 4; ir++) {

          imgInputStatus_DashBoard[idx][ir] = null;
        }
      }
    }
    if (imgAudio_DashBoard != null) {

      // Bounds follow the 2 x 4 shape of IMG_PATH_AUDIO.
      for (int idx = 0; idx < 2; idx++) {

        for (int ir = 0; ir < 4; ir++) {

          imgAudio_DashBoard[idx][ir] = null;
        }
      }
    }
    if (imgHardware_DashBoard != null) {

      for (int ir = 0; ir < 4; ir++) {

        imgHardware_DashBoard[ir] = null;
      }
    }

    removeSpin3(hd_spin_vcrop);
    removeSpin3(hd_spin_line);
    removeSpin3(hd_spin_hcrop);
    removeSpin3(hd_spin_col);
    removeSpin3(hd_spin_side_lbox);
    removeSpin3(hd_spin_ana);
    removeSpin(spin_maskRight_HD);
    removeSpin(spin_maskLeft_HD);
    removeSpin(spin_maskTop_HD);
    removeSpin(spin_maskBottom_HD);

    removeSpin3(sd_spin_vcrop);
    removeSpin3(sd_spin_line);
    removeSpin3(sd_spin_hcrop);
    removeSpin3(sd_spin_col);
    removeSpin3(sd_spin_side_lbox);
    removeSpin3(sd_spin_ana);
    removeSpin(spin_maskRight_SD);
    removeSpin(spin_maskLeft_SD);
    removeSpin(spin_maskTop_SD);
    removeSpin(spin_maskBottom_SD);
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

    // Every checkbox slot must be filled, because none is null-checked.
    for (i = 0; i < thChk.length; i++) {
      thChk[i].killIt();
      thChk[i].addSelectionListener(null);
      thChk[i] = null;
    }
    try {

      // Cleared before the interrupt so the updater loop sees false when its blocking get returns
      // or throws, then exits.
      running = false;

      if (playerStateThread != null) {

        // Wakes the updater thread if it is blocked waiting on the queue.
        playerStateThread.interrupt();
      }

      if (playerStateQueue != null) {
        playerStateQueue.close();
      }
    }
    catch (Exception ex) {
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
    if (dynaPane18 != null)
      dynaPane18.removeChangeListener(this);
    if (dynaPane916 != null)
      dynaPane916.removeChangeListener(this);

    // Unregistered last, after the players and threads are stopped.
    MillisCountTimer.unregister(this);
  }

  /** Takes thumbnail busy states from the queue until the panel is removed */
  class PlayerStateUpdaterThread extends Thread {

    /**
     * Any exception, including one from the interrupt or from closing the queue, is logged and the
     * loop retries. Only running = false ends the thread.
     */
    @Override
    public void run() {

      while (running) {

        try {
          // Blocks until a state arrives. Each queued item must be an int[]; any other type
          // throws, is logged, and is skipped.
          int[] v = (int[]) playerStateQueue.get();

          processThumbnailBusyState(v);
        }
        catch (Exception e) {

          log.debug("PlayerStateUpdaterThread.run ", e);
        }
      }
    }
  }

  private JPanel pnlAudioProcStatus;
  private byte[] dolbyDelayBytes;

  private int[] pcmValues;

  private ComboBox2 toggleOutPos, toggleOutPos_SD;
  private int hPos_out, vPos_out, hPos_out_SD, vPos_out_SD;

  private JPanel pnlFib, pnlFibOut;
  private JTextField lblFiberModuleType;
  private JTextField txtFiberWarning;

  private JTabbedPane audioPaneMixerTab;
  private JTabbedPane audioPaneMixerTab_SD;
  private JTabbedPane audioPaneMixerTab_AES;
  /** Thumbnail busy states handled by playerStateThread */
  private MTQueue playerStateQueue;
  private PlayerStateUpdaterThread playerStateThread;
  /**
   * Set to false by removeConfigPanel to stop PlayerStateUpdaterThread.
   */
  private boolean running;

  private JTabbedPane dynaPane18, dynaPane916;
  private JPanel[] pnls18;
  private JPanel[] pnls916;
  private AudioCompressorLimiter audioPrecision1, audioPrecision2;
  private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
  private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
  private JButton btnStartAlm18, btnStartAlm916;

  /** AFD panels */
  private JPanel pnlAFD_SD, pnlAFD_HD, pnlAFD;

  /** AFD masking status */
  private boolean maskAFDEnabled;
  private MTCheckBox chkThumbnail2;

  /**
   * Starts false for each new panel.
   */
  private boolean hdSpecialCaseDisable = false;
  private int presetHD;
  private int idx_Hmax_OUT_HD;
}
