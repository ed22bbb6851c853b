package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.basebandprobing.ui.VideoAudioProbingPanel;
import java.awt.Color;
import java.awt.Font;
import java.awt.MediaTracker;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel
  implements IRD3801_0089Interface,
             OptionPanelListener,
             TextField2.Listener,
             java.awt.event.ActionListener,
             AFDSelectionListener,
             MillisCountTimerClient,
             CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{

  private static Logger log = Logger.getLogger(IRD3811_90_2.class);
  
  /**
   * NumberFormat.getInstance() follows the default locale, so the decimal separator depends on it.
   * With "#.###", at most three fraction digits are kept and trailing zeros are dropped: 1.23456
   * gives "1.235" and 2.5 gives "2.5". DecimalFormat is not synchronized, and this one instance is
   * shared by every panel.
   */
  private static DecimalFormat DecimalFormatter=(DecimalFormat) NumberFormat.getInstance();
  static
  {
      DecimalFormatter.applyPattern("#.###");
  }

  private static final int[] IMAGE_PROVIDER =
  {
    6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 14};
    
  /**
   * The width follows a height of 90 and the aspect ratio: 90 * 16 / 9 = 160 and 90 * 4 / 3 = 120.
   * Keep the four values of each pair in step.
   */
  private static final int[] IN_MONITOR_169_BOUNDS =
      {19, 28, 160, 90};
  private static final int[] IN_MONITOR_43_BOUNDS =
      {19, 28, 120, 90};

  /**
   * These frames are 40 wider for 16:9 (178 against 138), the same 40 that separates the two
   * inside widths above.
   */
  private static final int[] IMAGE_MONITOR_169_BOUNDS =
      {10, 5, 178, 136};
  private static final int[] IMAGE_MONITOR_43_BOUNDS =
      {10, 5, 138, 136};

  /**
   * For example, 1234.5 gives "1,234.50".
   */
  static NumberFormat bandwidthNumberFormat = new DecimalFormat("#,##0.00");
  /**
   * For example, 0.000123 gives "1.23E-4".
   */
  static NumberFormat berNumberFormat = new DecimalFormat("0.00E0");

  private CDMPController m_CDMPController;
  private TSPanel tsPanel2;

  private ImageIcon img43, img169, imgLock, imgUnlock;

  private int inStatus, inAspect, outFormat;

  private MTOneImageStatus asi1;

  private int afdValue;
  
  protected SelectionListenerImpl selListener;

  private int decodedProgram, decodedVideo;
  protected int decodedAudio, decodedAudio2;

  protected JLabel txtTsLimitErrors;
  private JTextField txtTuner_CurrentFreq;
  private JTextField txtTuner_Type;
  private JTextField txtTuner_ErrorRate;
  private JTextField txtTuner_ModType;
  private JButton btnScan;  

  
  protected int cardModel;
  

  /**
   * Renders program entries, highlighting the one being decoded.
   */
  class ProgrmListingTableRenderer
      extends JLabel
      implements javax.swing.table.TableCellRenderer
  {
    ProgrmListingTableRenderer()
    {
      setFont(MTBeanConstants.fnt10);
    }

    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      setText((String) value);
      // The renderer is reused for every cell, so the colour is reset before each one is painted.
      setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
      if(isValidCAList() && programs!=null)
      {
        // Rows are matched to programs by index, so the table's row order must follow the programs
        // array. Entries are "id:name". A name that holds another colon gives more than two parts
        // and is never highlighted.
        String[] id_name = programs[row].split(":");
        if(id_name!= null && id_name.length == 2)
        {
          // A non-numeric id throws NumberFormatException out of the renderer.
          int id = Integer.parseInt(id_name[0]);
          if(id == decodedProgram)
            setForeground(serviceSelectedColor);
        }
      }
      return this;
    }
  }
  
  private MTChoice[] availChoices;
  private MTChoice[] selectedChoices;  
  private int selectedChannelIndex;
  private ComboBox2 cmbSelectedChannels;
  private java.util.List cmbSelectedChannelsList;
  private int cmbSelectedChannelsStartAllIndex;
  protected JPanel pnlInputSelection;
  
  private ImageIcon imgGray, imgGreen;
  protected JTextField txtCurrentAUD1PID, txtCurrentAUD2PID;

  private int videoType;
  private boolean phase3;
  protected JTabbedPane paneVideoMetadata;
  private PanelGenGrapth panelGenGraph;
  private JLabel lblGen1Source;
  private JLabel lblGen2Source;
  private int program1Source;
  private int program2Source;
  private JLabel lblProg1Metadata;
  private JLabel lblProg2Metadata;
  private MTComboBox cmbCVBS;
  protected int ethMode;
  private int mdProgConfig;
  private int mdInsert;
  protected String cName;
  protected JLabel tabName;
  private boolean waitMapTimeout;
  protected JPanel pnlNetwordSettings;
  protected int rearType;
  protected int gen1Profile;
  protected int gen2Profile;
  private JTextField lblMetaStatus;
  private JPanel pnlTuner;
  private int tunerType;
  private int[] mCA_DECRIPTION_LIST;
  private int[] mCA_DECRIPTION_LIST_tmp;
  protected Map mPMT_CA_MAP;
  private ProgrmListingTableModel caListTableModel;
  private javax.swing.JTable caListTable;
  private ProgrmListingTableRenderer caListTableRenderer;
  private CamInterface camInterfacePanel;
  private boolean atscTunerCreated;
  private int txtTuner_Type_val;
  private int txtTuner_ModType_val;
  private String txtTuner_ErrorRate_val;
  private int vTUNER_RF_IN_CNR;
  private int vSCAN_STATUS;
  private int txtTuner_CurrentFreq_val;
  private int btnScan_val;
  private int vSCAN_PROGRESS;
  private boolean dvbs2TunerCreated;
  private int txtTuner_DVB_Freq_val;
  private int txtTuner_DVB_Freq_Range_status_val;
  private int txtTuner_DVB_SYMBOL_RATE_val;
  private int txtTuner_DVB_SYMBOL_RATE_STATUS_val;
  private int txtTuner_DVB_BIT_RATE_STATUS_val;
  private int txtTuner_DVB_CODE_RATE_STATUS_val;
  private boolean txtTuner_DVB_CODE_RATE_STATUS_enable;
  private String txtTuner_ErrorRate_dvb_val;
  private int vTUNER_DVB_IN_CNR;
  private String txtTuner_RF_IN_CNR_dvb_val;
  private int vTUNER_SIGNAL_STRENGTH;
  private String mDVB_S2_S_DTV_CURR_CH_NAME;
  private boolean camModuleCreated;
  private int mDVBCI_CAM_ID;
  private JTextField txtDVBCI_CAM_ID;
  private int mDVBCI_CAM_MANUF_ID;
  private JTextField txtDVBCI_CAM_MANUF_ID;
  private JTextArea txtDVBCI_SUPPORTED_CA_SYSTEMS;
  private String[] mDVBCI_SUPPORTED_CA_SYSTEMS;
  private String[] mDVBCI_MMI_REPORT;
  private static final int TIMEOUT_DVBCI = 10000;
  private static final String DVBC_TIMEOUT = "CAM Timeout.";
  private static final String DVBC_WAIT = "Please wait!..";
  private int mDVBCI_CAM_STATUS;
  private SaveTunerPresetPanel tunerPresetPanel;
  private Object mDVBCI_MMI_REPORT_PIN;
  private int mASPECT_RATIO_169TO43;
  private Color serviceSelectedColor;
  protected JPanel pnlDebug;
  protected JPanel pnlRefInside;
  protected JPanel pnlBasebandProbing;
  protected boolean ethInputSupported_3811;
  protected String[] COLUMN_TR290Probing;
  protected String[] ALARMS_TIMEOUT;
  protected MTComboBox cmbVChipMode;

  /**
   * Builds the panel layout, its tabs and their controls.
   */
  protected void initComponents()
  {
    selectedChannelIndex = -1;
    selListener = new SelectionListenerImpl();
  
    videoType = -1;
    ethMode = -1;
    cardModel = -1;
    rearType = -1;
    serviceSelectedColor = loadColor("browser.deviceColor", Color.blue); //$NON-NLS-1$
    
    // Looked up by position, so the 17 slots must keep their order. A null entry means that index
    // has no timeout parameter. For example, index 5 is "dPATTimeout" and index 6 is
    // "dPMTTimeout".
    ALARMS_TIMEOUT = new String[] {
      null,
      null,
      null,
      null,
      null,
      "dPATTimeout",
      "dPMTTimeout",
      null,
      "dPIDErrorTimeout",
      null,
      null,
      "dPCRErrorTimeout",
      null,
      null,
      "dPTSErrorTimeout",
      null,
      null
    };

    // Runs before any tab is built, so a subclass override sets the TR 290 column titles before
    // the probing tab is created.
    initSpecificData();

    // load the necessary images
    try
    {
      // -1 marks a value that has not been received yet. The two audio fields start at -10
      // instead, so a test for "unset" on them must compare with -10.
      inStatus = -1;
      inAspect = -1;
      outFormat = -1;
      decodedProgram = -1;
      decodedVideo = -1;
      decodedAudio = -10;
      decodedAudio2 = -10;
      afdValue = -1;

      Class cls = this.getClass();
      // A UIManager entry overrides the bundled frame image; when it is absent, the default path
      // is used.
      String imagePathName = UIManager.getString("frame_43");
      if(imagePathName == null)
      {
        imagePathName = "/com/briberia/icontrol/images/frame_43.png";
      }

      imgGray = new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/gray.gif"));
      imgGreen = new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/green.gif"));

      MediaTracker tracker = new MediaTracker(this);

      img43 = new ImageIcon(cls.getResource(imagePathName));
      tracker.addImage(img43.getImage(), 0);

      imagePathName = UIManager.getString("frame_169");
      if(imagePathName == null)
      {
        imagePathName = "/com/briberia/icontrol/images/frame_169.png";
      }

      img169 = new ImageIcon(cls.getResource(imagePathName));
      tracker.addImage(img169.getImage(), 0);

      imagePathName = "/com/briberia/icontrol/images/lock_locked.gif";
      imgLock = new ImageIcon(cls.getResource(imagePathName));
      tracker.addImage(imgLock.getImage(), 0);
      
      imagePathName = "/com/briberia/icontrol/images/lock_unlocked.gif";
      imgUnlock = new ImageIcon(cls.getResource(imagePathName));
      tracker.addImage(imgUnlock.getImage(), 0);

      initCollapseableLayout(20, 21, 1, 3, 0, 19,
              new double[]{15, 20, 5, 80}, new boolean[]
                      {true, false, true, false});

      tabName = new JLabel();
      addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
      tabName.setHorizontalAlignment(JLabel.CENTER);

      // build ui
      setupDB();
      
      // The controller must exist before the TSPanel, which is built around it.
      m_CDMPController = new CDMPController();
      tsPanel2 = new TSPanel(m_CDMPController);
      
      buildInputPanel();
      setupVideoProc();

      setupVideoOutput();

      JPanel pnl;
      MTCheckBox cmb;

      pnl = insertTab(8, "Audio Config", 10, 10);
      buildAudioOut(pnl);

      pnl = insertTab(9, "Audio Processing", 10, 10);
      buildAudioProc(pnl);

      // Test mode parameters
      pnl = insertTab(12, "Test", 15, 9);
      cmb = (MTCheckBox) insertItem(pnl, "vTest", "vTest_INFO", 1, 2, 1, 3, 2);
      cmb.setFramed(false);

      pnl = insertTab(10, "Reference", 20, 12);
      buildReferencePanel(pnl);

      pnl = insertTab(11, "Probing", 1, 1);
      buildProbingPanel(pnl);

      pnl = insertTab(13, "Video / Audio Proxy", 36, 30);
      buildThumbnailTab(pnl);

      buildNetworkSettingsPanel2();

      pnl = insertTab(15, "Factory / Presets", 15, 6);
      setupPresetsPanel(pnl);

      pnl = insertTab(16, "Options", 1, 1);
      buildOptionPanel(pnl);


      //Decoded Tab
      setupDecoder();
      buildAsiOutput();

      setupInfoTab();

      //Alarm Tab
      addAlarmControl(
              tabsPanel, 18, 0, 1, 1, "IRD3811");

      setupProxyProcessors();

      // Registered last, so the timer only starts once every tab is built. If an earlier step
      // throws, the rest of the build is skipped and the timer is never registered.
      MillisCountTimer.register(this, 3);
    }
    catch (Exception ex)
    {
      log.error("initComponents", ex);
    }

    // Runs even when the build above failed, so the panel always gets its size.
    this.setSize(530, 530);
  }

  /**
   * Overridable hook. It runs before the tabs are built, so it may only set data, not touch
   * controls.
   */
  protected void initSpecificData()
  {
    COLUMN_TR290Probing = new String[]{"Name", "Enable", "Count", "<HTML>Status/<BR>Latch</HTML>"};
  }


  protected JPanel timecodeGroupPanel;

  protected JPanel pnlAFD, pnlCVBS;
  protected static final String TXT_TITLE_AFD = "AFD";
  protected static final String TXT_TITLE_METADATA = "Metadata";
  protected static final String TXT_TITLE_CVBS = "CVBS";
  protected static final String TXT_TITLE_DOLBY = "Dolby";
  protected static final String TXT_TITLE_DOLBY_STATUS = "Dolby Status";
  private MTBChoice chInputs;
  VideoAudioProbingPanel basebandProbingPanel;

  static final String[] NULL_LABEL =
  {
      ""
  };
  /**
   * Index 0 is January.
   */
  static final String[] MONTHS =
  {
      "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
  };
  protected JPanel pnlDecoder;
  protected JPanel pnlSelected;
  private static final int[] NORMALIZED =
      {8, 10, 11, 13, 14, 4, 2, 3, 8, 9, 11, 14, 13, 15, 10, 4, 2, 3};

  /**
   * Builds the input tab and its TS status group.
   */
  protected void buildInputPanel() throws Exception
  {
    JPanel pnl = insertTab(0, "Input", 20, 10);

    chInputs = (MTBChoice)insertItem(pnl, "vSelectTypeIn", "vSelectTypeIn_INFO", 0, 2, 6, 5, 4);
    // A failure here is only logged; the rest of the input tab is still built.
    try
    {
      MTLabelStatus lbl = new MTLabelStatus(true, 2, 3);
      lbl.setParamID("dSrcSelIn");
      lbl.setParamIDInfo("dSrcSelIn_INFO");
      pnl.add(lbl, new MTGridLayoutConstraint(6, 2, 1, 5));
      components.add(lbl);
    }
    catch (Exception ex)
    {
      log.error("insertItem_Label", ex);
    }
    
    insertItem(pnl, "dFailOver", "dFailOver_INFO", 7, 2, 2, 6, 5);
    insertItem(pnl, "vFrzType", "vFrzType_INFO", 10, 2, 3, 4, 4);
    JPanel pnlTSStatus = createGroupPane(pnl, "TS Status" , 5, 1,
            13,
            2, 5, 6);

    // The label is added to the TS status group below even if setting its parameters threw.
    MTLabelStatus stLbl = new MTLabelStatus(true, 2, 3);
    try
    {
      stLbl.setParamID("dTSInputType");
      stLbl.setParamIDInfo("dTSInputType_INFO");
      components.add(stLbl);
    }
    catch (Exception ex)
    {
      log.error("buildInputPanel", ex);
    }
    pnlTSStatus.add(stLbl, new MTGridLayoutConstraint(0, 0, 1, 1));
    
    JLabel lbl = new JLabel("TS Limit Errors");
    lbl.setHorizontalAlignment(JLabel.LEFT);
    lbl.setFont(MTBeanConstants.fnt10);
    pnlTSStatus.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 1));
    
    txtTsLimitErrors = new JLabel();
    txtTsLimitErrors.setFont(MTBeanConstants.fnt10);
    pnlTSStatus.add(txtTsLimitErrors, new MTGridLayoutConstraint(2, 0, 3, 1));
    txtTsLimitErrors.setBorder(BorderFactory.createLoweredBevelBorder());
    
    // ASI1 connector status image
    asi1 = new MTOneImageStatus();
    asi1.setParamID("dInputStatusASI1");
    asi1.setParamIDInfo("dInputStatusASI1_INFO");
    components.add(asi1);
    asi1.setShowImageOnly(true);
  }

  protected void buildThumbnailTab(JPanel pnl)
  {
    //Thumbnails
    pnlTabs[13].setEnabled(false);
  }
 
  private void buildAsiOutput()
  {
    JPanel pnl = insertTab(3, "ASI Output", 14, 10);
  
    // The tab is hidden, but its combo box is still created and registered below.
    pnlTabs[3].setVisible(false);

    MTComboBox cmb = (MTComboBox) insertItem(pnl, "vAsiOutSel", "vAsiOutSel_INFO", 1,
                                             2, 1, 6, 7);
    cmb.setFramed(false);
    cmb.setUseInset(false, false);
  }


  private JTextField txtTuner_DVB_Freq_Range_status;
  private TextField2 txtTuner_DVB_SYMBOL_RATE;
  private JTextField txtTuner_DVB_BIT_RATE_STATUS;
  private JTextField txtTuner_DVB_CODE_RATE_STATUS;
  private JTextField txtTuner_DVB_SYMBOL_RATE_STATUS;
  private TextField2 txtTuner_DVB_Freq;
  private JTextField txtTuner_ErrorRate_dvb;
  protected JPanel pnlCamStatus;
  private JProgressBar barTuner_DVB_Strength;
  private JTextField txtTuner_DVB_IN_CNR;
  private int mTUNER_AQUISITION_STATE;
  private JLabel txtTUNER_AQUISITION_STATE;
  private TextField2 txtTUNER_ChannelName;
  private JButton btnLoadTunetPreset;
  private JButton btnSaveTunetPreset;

  
  
 private void refreshTunerData()
  {
    // Only 1 (ATSC) and 2 (DVB-S2) refresh anything; any other tuner type leaves the fields as
    // they are.
    if(tunerType == 1)
    {
      refreshTunerData_ATSC();
    }
    else if(tunerType == 2)
    {
      refreshTunerData_DVBS2();
    }
  }
  
  private void refreshTunerData_ATSC()
  {
    // Both stored codes index the label arrays directly. A code outside an array's range throws
    // ArrayIndexOutOfBoundsException.
    txtTuner_Type.setText(TUNER_TYPES_INSTALLED[txtTuner_Type_val]);
    txtTuner_ModType.setText(TUNER_CURRENT_MODULATIONS[txtTuner_ModType_val]);
    txtTuner_ErrorRate.setText(txtTuner_ErrorRate_val);
    refresh_ATSC_CNR_TUNER();
    refresh_SCAN_STATUS();
    refreshAtscCurrentFreq();
    // Only 0 shows "Scan"; any other value shows "Abort".
    btnScan.setText(btnScan_val == 0 ? "Scan" :"Abort");
    processScanProcess();
  }
  
  
  private void refreshAtscCurrentFreq()
  {
    // The stored value is divided by 1000 to show MHz. For example, 473000 becomes 473.0 before
    // formatting.
    txtTuner_CurrentFreq.setText(frequencyNumberFormat.format(this.txtTuner_CurrentFreq_val/1000.0) + " MHz");
  }
  public static final int STATUS_OK      = 2;
  /**
   * Indexed by the STATUS_* values below: 0 unknown is gray, 1 disabled is black, 2 ok is green
   * and 3 error is red. Reordering this array or renumbering a constant changes which colour a
   * status shows.
   */
  static final Color[] STATUS_COLORS     = {Color.GRAY, Color.BLACK, MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED};
  public static final int  STATUS_ERROR  = 3;
  public static final int  STATUS_DISABLED  = 1;
  public static final int  STATUS_UNKNOWN  = 0;
  static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);
  public static final BevelBorder ALARM_BORDER;
  static
  {
    ALARM_BORDER = new _BevelBorder(new Color(204,204,204), new Color(153,153,153));
  }
  static final int END_RED = 1400;
  static final int END_ORANGE = 1600;
  private CustomizedRadio chkRefAuto;
  protected CustomizedRadio refTypeRadio;
  protected JLabel[] lblRefUsedImage;
  protected int inputSelection;
  protected int inputStatusASI1;
  protected int inputStatusASI2;
  protected int inputStatusASIETH;
  protected int inputStatusASITuner;
  protected int usedInput;
  private JLabel lblASI1;
  private JLabel lblASI2;
  protected JLabel lblETH;
  private JLabel lblTuner;
  protected JLabel lblEthernet;
  private static final String[] COLUMN_DVBCI = {"En.", "Program Numbers", "CA Systems"};
  private static final int[] ISO_CHARSET_ID = {1, 5, 6, 7, 8, 9};
  static final String SPACES = "      ";
  
  private boolean activateClicked;
  

}
