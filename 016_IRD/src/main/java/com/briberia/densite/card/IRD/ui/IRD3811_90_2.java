package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.client.ProxyConnector;
import com.briberia.icontrol.asi.gui.BWPieChart;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTMultiMultipleImageStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Control panel for the IRD card. It acts as its own listener for option panels, text fields,
 * buttons, AFD selection, millisecond timer ticks and checkbox table headers.
 */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements	IRD3801_0089Interface,
																	OptionPanelListener,
																    TextField2.Listener,
																    ActionListener,
																    AFDSelectionListener,
																    MillisCountTimerClient,
																	CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{
	//********************UnrefPIDTableModel********************
	class UnrefPIDTableModel extends AbstractTableModel
	{
		/**
		 * Shows a flat status array as a fixed 4 x 32 grid of 128 cells, filled column by column.
		 * Row 5 of column 2 reads element 2*32+5 = 69.
		 */
		public int getColumnCount() { return 4;  }
		/**
		 * The row count stays at 32 whatever the array length. Cells with no data come back null
		 * and show empty.
		 */
		public int getRowCount() { return 32; }
		/**
		 * Every column shares the same header.
		 */
		public String getColumnName(int col) { return "PID"; }

		public Object getValueAt(int row, int col)
		{
			// Before the first status array arrives, every cell is empty instead of failing.
			if( tr_Unrefstatus == null )
				return null;
			// Column-major index, so the first 32 entries fill column 0. Changing either 32 here
			// without the other breaks the mapping.
			int idx = col*32 + row;
			// A short array leaves the trailing cells blank instead of throwing
			// ArrayIndexOutOfBoundsException.
			if( idx >= tr_Unrefstatus.length )
				return null;
			int val = tr_Unrefstatus[ idx ];
			// 65535 and -2 mark empty slots
			if( val == 65535  || val == -2 )
				return null;
			return decAndHex( val, true );
		}

	}
  /**
   * Required because the Swing parent is Serializable.
   */
  private static final  long serialVersionUID = 1L;
  private static Logger log = Logger.getLogger( IRD3811_90_2.class );
  protected static final String TXT_TITLE_FS = "Frame Sync";
  private static final String TXT_ACTIVATION_FS = "Frame Sync activation";
  /**
   * Each option text ends open with "serial number: " so the card's serial number can be added
   * straight after it.
   */
  private static final String TXT_OPTION_FS = "IRD-38x1-OPT-FS (Frame Sync Option)."
    + "\nIRD-38x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-38x1."
    + "\nFor additional details, please consult our Web site at http://www.vendor.example."
    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  /**
   * Constants with a 2 suffix are the IRD-31x1 wording of the same option. The unsuffixed ones are
   * for the IRD-38x1.
   */
  private static final String TXT_OPTION_FS2 = "IRD-31x1-OPT-FS (Frame Sync Option)."
		    + "\nIRD-31x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-31x1."
		    + "\nFor additional details, please consult our Web site at http://www.vendor.example."
		    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  
  /**
   * Shown before the option is disabled. Turning it off means the license key must be entered
   * again.
   */
  private static final String BE_CAREFUL_FS = "Warning: If you disable the Frame Sync option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_FS = "Frame Sync is Activated";
  private static final String OPTION_NACT_FS = "Frame Sync is not Activated";
  
  private static final String TXT_TITLE_BB = "Baseband";

  private static final String TXT_ACTIVATION_BB = "Baseband Probing activation";
  
  private static final String TXT_OPTION_BB = "IRD-38x1-OPT-BB (Baseband Probing Option)."
	  + "\nIRD-38x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-38x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
    
  private static final String TXT_OPTION_BB2 = "IRD-31x1-OPT-BB (Baseband Probing Option)."
		  + "\nIRD-31x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-31x1."
		  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
		    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  
  
  private static final String BE_CAREFUL_BB = "Warning: If you disable the Baseband Probing option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_BB = "Baseband Probing is Activated";
  private static final String OPTION_NACT_BB = "Baseband Probing is not Activated";
  
  protected static final String TXT_TITLE_UDC = "Up/Down/Cross";
  private static final String TXT_ACTIVATION_UDC = "Up/Down/Cross Conversion activation";

  /**
   * On the 31x1 this option covers up conversion only, so its titles, texts and warnings differ
   * from the 38x1 Up/Down/Cross wording.
   */
  private static final String TXT_ACTIVATION_UDC2 = "Up Conversion activation";
  
  private static final String TXT_OPTION_UDC = "IRD-38x1-OPT-UDC (Up/Down/Cross Conversion Option)."
	  + "\nIRD-38x1-OPT-UDC is a software option that enables the Up/Down/Cross Conversion function on the IRD-38x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  
  private static final String TXT_OPTION_UDC2 = "IRD-31x1-OPT-UC (Up Conversion Option)."
		  + "\nIRD-31x1-OPT-UC is a software option that enables the Up Conversion function on the IRD-31x1."
		  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
		    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  

  private static final String BE_CAREFUL_UDC = "Warning: If you disable the UP/DOWN Conversion option, you will need to enter the license key again to reactivate it.";
  private static final String BE_CAREFUL_UDC2 = "Warning: If you disable the UP Conversion option, you will need to enter the license key again to reactivate it.";  
  
  private static final String OPTION_ACT_UDC = "Up/Down/Cross Conversion is Activated";
  
  private static final String OPTION_ACT_UDC2 = "Up Conversion is Activated";
  
  private static final String OPTION_NACT_UDC = "Up/Down/Cross Conversion is not Activated";

  private static final String OPTION_NACT_UDC2 = "Up Conversion is not Activated";
  
  
  protected static final String TXT_TITLE_ANA = "Analog Output";
  private static final String TXT_ACTIVATION_ANA = "Analog Output activation";
  
  private static final String TXT_OPTION_ANA = "IRD-38x1-OPT-ANA (Analog Output Option)."
	  + "\nIRD-38x1-OPT-ANA is a software option that enables the Analog Output on the IRD-38x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
	    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  private static final String TXT_OPTION_ANA2 = "IRD-31x1-OPT-ANA (Analog Output Option)."
		+ "\nIRD-31x1-OPT-ANA is a software option that enables the Analog Output on the IRD-31x1."
		+ "\nFor additional details, please consult our Web site at http://www.vendor.example."
	    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  private static final String BE_CAREFUL_ANA = "Warning: If you disable the Analog Output option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_ANA = "Analog Output is Activated";
  private static final String OPTION_NACT_ANA = "Analog Output is not Activated";  

  protected static final String TXT_TITLE_TS = "TS Probing";
  private static final String TXT_ACTIVATION_TS = "TS Probing activation";
  
  private static final String TXT_OPTION_TS = "IRD-38x1-OPT-TS (TS Probing Option)."
	  + "\nIRD-38x1-OPT-TS is a software option that enables the TS Probing function on the IRD-38x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
      + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  
  private static final String TXT_OPTION_TS2 = "IRD-31x1-OPT-TS (TS Probing Option)."
	  + "\nIRD-31x1-OPT-TS is a software option that enables the TS Probing function on the IRD-31x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
      + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  
  private static final String BE_CAREFUL_TS = "Warning: If you disable the TS Probing option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_TS = "TS Probing is Activated";
  private static final String OPTION_NACT_TS = "TS Probing is not Activated";
  
  private static final String TXT_TITLE_ETH = "ETH";
  private static final String TXT_ACTIVATION_ETH = "ETH activation";
  
  private static final String TXT_OPTION_ETH = "IRD-38x1-OPT-ETH (TS Probing Option)."
	  + "\nIRD-38x1-OPT-ETH is a software option that enables the ETH on the IRD-38x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
      + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 

  private static final String TXT_OPTION_ETH2 = "IRD-31x1-OPT-ETH (TS Probing Option)."
	  + "\nIRD-31x1-OPT-ETH is a software option that enables the ETH on the IRD-31x1."
	  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
      + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  
  private static final String BE_CAREFUL_ETH = "Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_ETH = "ETH is Activated";
  private static final String OPTION_NACT_ETH = "ETH is not Activated";

		
  private static final String TXT_TITLE_DE = "Dolby-5.1";
  private static final String TXT_ACTIVATION_DE = "Dolby-5.1 activation";
  private static final String TXT_OPTION_DE = "IRD-38x1-OPT-DOLBY (Dolby-5.1 Option)."
		  + "\nIRD-38x1-OPT-DOLBY is a software option that enables the Dolby-5.1 on the IRD-38x1."
		  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
	    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  private static final String TXT_OPTION_DE2 = "IRD-31x1-OPT-DOLBY (Dolby-5.1 Option)."
		+ "\nIRD-31x1-OPT-DOLBY is a software option that enables the Dolby-5.1 on the IRD-31x1."
		  + "\nFor additional details, please consult our Web site at http://www.vendor.example."
		  + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  
  private static final String BE_CAREFUL_DE = "Warning: If you disable the Dolby-5.1 option, you will need to enter the license key again to reactivate it.";
  private static final String OPTION_ACT_DE = "Dolby-5.1 is Activated";
  private static final String OPTION_NACT_DE = "Dolby-5.1 is not Activated";
  /**
   * The HTML wrapper lets a Swing JLabel render and wrap the message. Without the leading <HTML>
   * tag it shows as one plain line.
   */
  private static final String LINE_WARNING_MESSSAGE1 = "<HTML>AFD/TC metadata line insertion conflict.  Refer to manual.</HTML>";
  private static final String LINE_WARNING_MESSSAGE2 = "<HTML>AFD insertion will overwrite incoming TC or VLI on insertion line.  Refer to manual.</HTML>";
  private static final String LINE_WARNING_MESSSAGE3 = "<HTML>VLI insertion will overwrite incoming VANC packets on insertion line.  Refer to manual.</HTML>";
  private static final String CAM_MESSAGE = "Note: Extent of Multi-Program Decryption is CAM Dependent.";
  /**
   * The leading asterisk ties this note to a marked column or field.
   */
  private static final String TR290_EDIT_NOTE = "* Double click to change Timeout value.";
  
  /**
   * Line indices of the collapsible menu sections. Each value must stay unique. 17 and 18 are not
   * assigned here, so LINE_INFO sits at 19.
   */
  protected static final int  LINE_IN = 0;
  private static final int  LINE_TUNER = 1;
  private static final int  LINE_DVBCI = 2;
  private static final int  LINE_ASI_OUTPUT = 3;
  protected static final int  LINE_DEC = 4;
  protected static final int  LINE_VID_OUT = 5;
  protected static final int  LINE_VP = 6;
  protected static final int  LINE_BASEBAND = 7;
  private static final int  LINE_AUD_OUT = 8;
  protected static final int  LINE_AUD_PROC = 9;
  protected static final int  LINE_REF = 10;
  protected static final int  LINE_PROBE = 11;
  private static final int LINE_TEST  = 12;
  protected static final int LINE_THUMB = 13;
  protected static final int LINE_NET= 14; 
  private static final int LINE_FACT = 15 ;
  private static final int LINE_OPT = 16 ;
  private static final int LINE_INFO = 19;
 
  /**
   * 120 x 90 gives a 4:3 monitor box (120/90 = 4/3).
   */
  private static final int H43_MONITOR = 120;
  private static final int V43_MONITOR = 90;
  private static final int V43_MONITOR_LB = 67;
  /**
   * 160 x 90 gives a 16:9 monitor box (160/90 = 16/9). It shares its height with the 4:3 box, so
   * only the width changes between the two.
   */
  private static final int H169_MONITOR = 160;
  private static final int V169_MONITOR = 90;
  private static final int H169_MONITOR_SP = 130;
  /**
   * Pixel spacing used when laying out the monitor images.
   */
  private static final int TOP_GAP = 5;
  private static final int LEFT_GAP = 10;
  private static final int MONITOR_TB_GAP = 23;
  private static final int MONITOR_LR_GAP = 9;
  private static final int MAGIC_NUMBER = 112;
 
  /**
   * The <BR> splits each label over two lines. There are four entries, one per profile, in the
   * same order as PROFILES.
   */
  private static final String[] GENERATORS = {"<HTML>Generator<BR>Profile 1</HTML>",
	  											"<HTML>Generator<BR>Profile 2</HTML>",
	  											"<HTML>Generator<BR>Profile 3</HTML>",
	  											"<HTML>Generator<BR>Profile 4</HTML>",
	  										};

  /**
   * Same order and count as GENERATORS. Index n means profile n+1.
   */
  private static final String[] PROFILES = {"Profile 1", "Profile 2", "Profile 3", "Profile 4"};
	
  
  /**
   * The cast assumes the default-locale NumberFormat is a DecimalFormat. For a locale where it is
   * not, class initialization fails with ClassCastException. A single static instance is shared,
   * and DecimalFormat is not thread-safe, so use it only from one thread.
   */
  private static DecimalFormat DecimalFormatter = ((DecimalFormat) NumberFormat.getInstance());
  
  
  /**
   * Unit suffixes start with a space so they can be added directly after a formatted number.
   */
  private static final String UNIT_MSYMB = " Msymbols/s";
  private static final String UNIT_MHZ = " MHz";
  private static final String UNIT_MBPS = " Mbits/s";
  private static final String MSG_422_WARNING = "<HTML><Font size = 5>WARNING! 4:2:2 Video Unsupported!</HTML>";
  
  /**
   * Blank static finals must each be assigned exactly once in a static initializer, or the class
   * does not compile.
   */
  private static final int [] IMAGE_PROVIDER;
  private static final int [] IN_MONITOR_169_BOUNDS;
  private static final int [] IN_MONITOR_43_BOUNDS;
  private static final int [] IMAGE_MONITOR_169_BOUNDS;
  private static final int [] IMAGE_MONITOR_43_BOUNDS;
  
  /**
   * The codes do not follow reading order: 4:3 is 2 and 16:9 is 1. Do not swap them or derive them
   * from position.
   */
  private static final int ASPECT_RATIO_43 = 2;
  private static final int ASPECT_RATIO_169 = 1;
  

  /**
   * Placeholder text shown while transport stream data is being fetched.
   */
  static final String WAITING_MSG = "<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>";
  static NumberFormat bandwidthNumberFormat;
  static NumberFormat berNumberFormat;
  
  
  
  	/**
  	 * IPv4 multicast addresses have a first octet from 224 to 239.
  	 */
  	final static String MULTICAST_NOTE = "IP first number range [224 To 239]";

  	 private CDMPController m_CDMPController;
  	
  private ProxyConnector pConnector;

  private TSPanel tsPanel2;
  
  BWPieChart bwPieChart;
  
  /**
   * Set while a full data fetch is in progress.
   */
  boolean allDataInProgress = false;
  
  private XPanelUI inMonitor_HD_Panel_UI;
  private XPanelUI outMonitor_HD_Panel_UI;
  private InputMonitor_AR inMonitor_HD;
  private int imgOutIndex;
  private InputMonitor_AR outMonitor_HD;
  private JPanel inMonitor_HD_Panel;
  private JPanel outMonitor_HD_Panel;
  private JPanel topMonitors_HD;
  private ImageIcon img43;
  private ImageIcon img169;
  private ImageIcon imgLock;
  private ImageIcon imgUnlock;
  private int inStatus;
  private int inAspect;
  private int forceInAFD;
  private int arMode;
  private int afdInStatus;
  private int afdOutStatus;
  private int outFormat;
 
  private JLabel lblInAspect;
  private JLabel lblInFormat;
  private MTComboBox cmbOut_HD;
  private MTComboBox cmbOut_AR;
  private JLabel lblOutFormatLabel;
  
  /**
   * The card serial number, which is what gets added to the end of the option activation texts.
   */
  private String serialNumber;
  
  // Options Panel 
  protected JTabbedPane paneOptions;
  protected OptionPanel optionFS;
  private OptionPanel optionBB;
  private OptionPanel optionUDC;
  protected OptionPanel optionANA;
  private OptionPanel optionTS;
  private OptionPanel optionETH;
  private OptionPanel optionDolbyE;
  
  
  private boolean optProbingEnabled;
  
  // Read Settings 
  private TextField2 txtIPAddress;
  protected JTextField usedIPAddress;
  protected JTextField usedIPMask;
  protected JTextField usedIPGateway;
  private TextField2 txtIPMask;
  private TextField2 txtIPGateway;
  private TextField2 txtIPDestAddress;
  private TextField2 txtIPStreamPort;
  private JTextArea txtDebug;

  private JButton btnClearTxtDebug;
  private JButton btnReboot;
  
  
  private MTButtonChoice btnLoadFact;
  private MTButtonChoice btnUserLoad;
  private MTButtonChoice btnUserSave;
  private BeanConfirmationListenerImpl confirmatonListener; 

  
  private JButton btnProfiles;
  private ProfileTransferPanel profiler;  
  
  
  protected String txtIP;
  protected String txtIPStatus;
  protected String txtIPMaskStatus;
  protected String txtIPGatewayStatus;
  private boolean dhcpEnabled;
  protected int portStatus;
  
  
  /**
   * Flags recording whether the TS and bandwidth refreshes have been requested.
   */
  private boolean refreshTSCalled;
  private boolean refreshBWCalled;
  
  private MTOneImageStatus asi1;
  private int afdValue;
  private JTextField txtAFDValue;
  private JLabel lblAFD;
  private JButton btnAFDPreset;
  private JLabel lblAFdDetected;
  private JLabel lblAFdInserted;

  
  private HashMap methodMap;
  
  
  protected MTMultiMultipleImageStatus audioTypes;

//Auxiliary Audio Secondary
protected MTLabelStatus lblSecAudAC3Service;
protected MTLabelStatus lblSecAudAC3BitRate;
protected MTLabelStatus lblSecAudAC3CH;
protected MTLabelStatus lblSecAudAC3SampleRate;
protected MTOneImageStatus lblSecAudLFE;
  protected JLabel lblAudio2;
  private JLabel lblAudio2Dec;
  private JLabel lblAudio2PID;
  
  	protected String txtMulticastIP;
  
  protected TextField2 txtMulticastIPAddress;
  	
  /**
   * TR 290 status arrays as received. Either may be null until data arrives.
   */
  private int[] tr_status;
  private int[] tr_statusPID;
  
  private JTable p1Table;
  private JTable p2Table;
  private AlarmsTableModel p1Model;

  private AlarmsTableModel p2Model;
  protected boolean tr290ErrorTimeoutSupported;
 
  private JButton btnResetTR290;
  private JButton btnResetTR290Latch;
  /**
   * Flat array behind UnrefPIDTableModel. Its first 128 entries map to the 4 x 32 grid, and null
   * shows an empty table.
   */
  private int[] tr_Unrefstatus;
  private UnrefPIDTableModel unrefPidModel;
  private JTable unrefTable;
  //Audio Stuff
  protected MTComboBox cmbDownMixModeAuxAudio;
  
  /**
   * Audio program names for the first and second audio decoders.
   */
  protected String [] audioPrograms1;
  protected String [] audioPrograms2;
  
  protected JTabbedPane paneVideoOutput;
  
  protected JLabel lblDecodeAud2;
  protected ComboBox2 cmbDec_Program;
  protected ComboBox2 cmbDec_ProgramAudio1;
  protected ComboBox2 cmbDec_ProgramAudio2;
  
 
  protected SelectionListenerImpl selListener;
  
  protected String [] audioPrograms;
  protected String[] programs;
  
  /**
   * Raw List types. Element types are not checked at compile time.
   */
  private List vctList;
  
  protected List pmtList;
  private List sdtNameList;
  
  private int decodedProgram;
  private int decodedVideo;
  
  protected int decodedAudio;
  protected int decodedAudio2;
  
  //Info stuff

  private JTextField txtCurrentServicePCR_PID;
  protected JLabel lblCurrentServiceProgram;
  protected JTextField txtCurrentServiceProgram;
  protected JLabel lblCurrentServiceAdvisory;
  protected JTextField txtCurrentServiceAdvisory;
  private JTextField txtCurrentServicePCR_PID_V;
  private JTextField txtCurrentServiceFormat;
  private JTextField txtCurrentServiceAspectRatio;
  private JTextField txtCurrentServiceVideoType;
  
  private AFDSelectionPanel afdSelPanel;
  
  private JTextField txtVCTChannel;
  private JTextField txtVCTChannelMajor;
  private JTextField txtVCTChannelMinor;
  private JTextField txtVCTModulationMode;
  private JTextField txtVCTServiceMode;
  
  
  //PSIP Info
  private JTextField txtPSIP_ServiceName;
  private JTextField txtPSIP_TSID;
  private JTextField txtPSIP_ChNumber;
  private JTextField txtPSIP_ModMode;
  private JTextField txtPSIP_SourceID;
  private JTextField txtPSIP_ChETT;
  private JTextField txtPSIP_ExtendedChName;
  private JTextField txtPSIP_Descriptor;
  private JTextField txtPSIP_STT;
  private JTextField txtPSIP_PCR_PID;  
  private JTextField txtPSIP_StreamType1; 
  private JTextField txtPSIP_StreamType11;
  private JTextField txtPSIP_StreamType2;
  private JTextField txtPSIP_StreamType22;
  private JTextField lblRearType;
  
  private JPanel pnlInfoTab;
  private JTabbedPane infoTabbedPane;
  
  protected JLabel txtTsLimitErrors;

  // Reference timebase in use
  private JTextField txtUsedRef;
  
  protected JLabel lblWaitingMsg;
  
  private int ts_input;
  
  protected boolean tsNull;
  
  /**
   * Keeps the warning message from being shown more than once.
   */
  private boolean warningMessageDisplayed ;
  private int []summaryRate;
  private JLabel lblSummary;
  private JLabel lblTsLimitWarning; 
  //TUNER STUFF
  
  private JTextField txtTuner_CurrentFreq;
  private JTextField txtTuner_Type;
  
  //NEW TUNER SCAN INFO
  private JTextField txtTuner_ErrorRate;
  
  private JTextField txtTuner_RF_IN_CNR;
  private JProgressBar barTuner_RF_IN_CNR;
  private JTextField txtTuner_RF_CH_NAME;
  private JTextField txtTuner_ModType;
  private JButton btnScan;
  private JProgressBar scanPBar;
  
  //PROBING PANEL
  
  protected JTabbedPane paneProbingPanel;
  
  //SOFTWARE OPTIONS
  protected	int serviceVersion;
  protected int cardModel;
  protected int ethOptStatus;
  
  private boolean basebandOptStatus;
  
  
  /**
   * Raw time value from the STT table.
   */
  private long sttTime;
  /**
   * One checkbox header renderer per alarm table, for p1Table and p2Table.
   */
  private CheckboxTableHeaderRenderer chkHeader1;
  private CheckboxTableHeaderRenderer chkHeader2;
}
