/*
 * Builds and updates the configuration panel for one card. initComponents lays out numbered tabs
 * and binds most controls to device parameters by key. Keys registered in setupProxyProcessors
 * arrive through Status_Choice_Adapter and invokeMethod, which calls, by reflection, a public
 * process_XXX(Object) handler; the handler caches the value in a field and refreshes the widgets
 * that show it. The tuner, conditional-access, baseband and some option tabs are built only in
 * notifyAllDataArrived, once card model and firmware version are known. Until flags such as
 * atscTunerCreated or camModuleCreated are set, their handlers only store values. User edits go
 * back as SET requests through setParameter, and removeConfigPanel detaches listeners and releases
 * helpers.
 */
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
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.module.basebandprobing.ui.VideoAudioProbingPanel;
import java.awt.Color;
import java.awt.Font;
import java.awt.MediaTracker;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.SwingConstants;
import com.briberia.icontrol.service.MTParamInfo;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicProgressBarUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import com.briberia.common.util.ThreadPool;
import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTSliderH;
import java.util.StringTokenizer;
import com.briberia.icontrol.beans.MTMultipleImageStatus;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MirandaProxy_I2;
import java.util.Hashtable;
import java.util.Iterator;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import java.lang.reflect.Method;
import com.briberia.icontrol.service.MTChoiceInfo;
import java.awt.BorderLayout;
import java.util.ArrayList;
import com.briberia.icontrol.asi.gui.mpegts.PATTreeNode;
import com.briberia.icontrol.asi.gui.mpegts.PMTTreeNode;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatusInfo;
import java.awt.RenderingHints;
import java.util.Calendar;
import java.util.TimeZone;
import javax.swing.JTree;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProvider;
import com.briberia.icontrol.common.gui.aspectratio.InputRatioImageProvider;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultCellEditor;
import java.awt.BasicStroke;
import java.awt.geom.Line2D;
import javax.swing.plaf.metal.MetalLookAndFeel;
import java.util.Arrays;
import javax.swing.JList;

/**
 * Besides building the UI, the panel is the callback target for its option panels, TextField2
 * fields, buttons, AFD dialog, millisecond timer and table-header checkboxes, so each of those
 * interfaces routes back into methods of this class. Constant arrays used unqualified, such as
 * TR101290Order and ALARMS_EN, are also referenced through IRD3801_0089Interface.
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
		 * Shows the unreferenced-PID array as a fixed grid of 32 rows by 4 columns, so at most 128
		 * entries are visible whatever the array length; every column header reads PID.
		 */
		public int getColumnCount() { return 4;  }
		public int getRowCount() { return 32; }
		public String getColumnName(int col) { return "PID"; }

		public Object getValueAt(int row, int col)
		{
			if( tr_Unrefstatus == null )
				return null;
			// Entries fill column by column: row 5 of column 2 reads index 2*32+5 = 69, and cells
			// past the array end stay empty.
			int idx = col*32 + row;
			if( idx >= tr_Unrefstatus.length )
				return null;
			int val = tr_Unrefstatus[ idx ];
			// 65535 and -2 mark empty slots
			if( val == 65535  || val == -2 )
				return null;
			// decAndHex with true gives the decimal and padded hex forms, e.g. 256 becomes "256
			// [0100H]".
			return decAndHex( val, true );
		}

	}
  private static final  long serialVersionUID = 1L;
  private static Logger log = Logger.getLogger( IRD3811_90_2.class );
  protected static final String TXT_TITLE_FS = "Frame Sync";
  private static final String TXT_ACTIVATION_FS = "Frame Sync activation";
  /**
   * Help texts for the option panels. Names ending in 2 hold the wording for the other card
   * family. Each text ends where the card serial number is to follow.
   */
  private static final String TXT_OPTION_FS = "IRD-38x1-OPT-FS (Frame Sync Option)."
    + "\nIRD-38x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-38x1."
    + "\nFor additional details, please consult our Web site at http://www.vendor.example."
    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: "; 
  private static final String TXT_OPTION_FS2 = "IRD-31x1-OPT-FS (Frame Sync Option)."
		    + "\nIRD-31x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-31x1."
		    + "\nFor additional details, please consult our Web site at http://www.vendor.example."
		    + "\n\nTo activate the option on this card, please contact Northwind Video Customer Service at +1-555-010-0199, and specify card serial number: ";
  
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
   * HTML-wrapped messages, so a JLabel renders them with markup and wraps the text.
   */
  private static final String LINE_WARNING_MESSSAGE1 = "<HTML>AFD/TC metadata line insertion conflict.  Refer to manual.</HTML>";
  private static final String LINE_WARNING_MESSSAGE2 = "<HTML>AFD insertion will overwrite incoming TC or VLI on insertion line.  Refer to manual.</HTML>";
  private static final String LINE_WARNING_MESSSAGE3 = "<HTML>VLI insertion will overwrite incoming VANC packets on insertion line.  Refer to manual.</HTML>";
  private static final String CAM_MESSAGE = "Note: Extent of Multi-Program Decryption is CAM Dependent.";
  private static final String TR290_EDIT_NOTE = "* Double click to change Timeout value.";
  
  /**
   * Tab indices. The same numbers are passed as literals to insertTab and used to index pnlTabs,
   * e.g. 4 for Decoder, 11 for Probing and 19 for Info. Index 18 is the alarm tab that
   * initComponents adds through addAlarmControl.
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
   * Monitor picture sizes in pixels. 120x90 and 160x90 are the widths and heights setupMonitors
   * passes to InputMonitor_AR.setDimensions for the 4:3 and 16:9 cases.
   */
  private static final int H43_MONITOR = 120;
  private static final int V43_MONITOR = 90;
  private static final int V43_MONITOR_LB = 67;
  private static final int H169_MONITOR = 160;
  private static final int V169_MONITOR = 90;
  private static final int H169_MONITOR_SP = 130;
  private static final int TOP_GAP = 5;
  private static final int LEFT_GAP = 10;
  private static final int MONITOR_TB_GAP = 23;
  private static final int MONITOR_LR_GAP = 9;
  /**
   * Equals the 112 that setupMonitors gives as the first two setDimensions arguments.
   */
  private static final int MAGIC_NUMBER = 112;
 
  /**
   * Indexed by gen1Profile for generator 1 and by gen2Profile + 2 for generator 2, so profile 0 of
   * generator 2 shows Profile 3.
   */
  private static final String[] GENERATORS = {"<HTML>Generator<BR>Profile 1</HTML>",
	  											"<HTML>Generator<BR>Profile 2</HTML>",
	  											"<HTML>Generator<BR>Profile 3</HTML>",
	  											"<HTML>Generator<BR>Profile 4</HTML>",
	  										};

  private static final String[] PROFILES = {"Profile 1", "Profile 2", "Profile 3", "Profile 4"};
	
  
  /**
   * One formatter shared by every instance. The static block gives it the pattern "#.###", which
   * prints integer values as plain digits with no grouping, the digit string getDec3 expects.
   */
  private static DecimalFormat DecimalFormatter = ((DecimalFormat) NumberFormat.getInstance());
  
  
  private static final String UNIT_MSYMB = " Msymbols/s";
  private static final String UNIT_MHZ = " MHz";
  private static final String UNIT_MBPS = " Mbits/s";
  private static final String MSG_422_WARNING = "<HTML><Font size = 5>WARNING! 4:2:2 Video Unsupported!</HTML>";
  
  /**
   * One image ID for each of the 18 NORMALIZED slots. getInImageID and getOutImageID index it with
   * the slot convertToAFDPanelIndex returns, e.g. slot 9 gives image 15.
   */
  private static final int [] IMAGE_PROVIDER = {6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 14, 14, 14, 16};
  /**
   * Bounds as {x, y, width, height}. The IN_ arrays place the picture inside the frame; the IMAGE_
   * arrays place the frame image that XPanelUI paints and anchor the monitor labels.
   */
  private static final int [] IN_MONITOR_169_BOUNDS = {19, 28, 160, 90};
  private static final int [] IN_MONITOR_43_BOUNDS = {19, 28, 120, 90};
  private static final int [] IMAGE_MONITOR_169_BOUNDS = {10, 5, 178, 136};
  private static final int [] IMAGE_MONITOR_43_BOUNDS = {10, 5, 138, 136};
  
  /**
   * Aspect codes as compared with inAspect. Code 2 makes convertToAFDPanelIndex search the first
   * half of NORMALIZED; any other value searches the second half.
   */
  private static final int ASPECT_RATIO_43 = 2;
  private static final int ASPECT_RATIO_169 = 1;
  

  static final String WAITING_MSG = "<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>";
  /**
   * Uses the default locale's symbols. The CNR readouts divide hundredths of a dB by 100, so 1234
   * prints as 12.34.
   */
  static NumberFormat bandwidthNumberFormat = new DecimalFormat("#,##0.00");
  /**
   * Scientific form with two decimals, e.g. 0.000123 prints as 1.23E-4.
   */
  static NumberFormat berNumberFormat = new DecimalFormat("0.00E0");
  
  
  
  	final static String MULTICAST_NOTE = "IP first number range [224 To 239]";

  	 /**
  	  * Shared with TSPanel and BWPieChart, which are built around it. init attaches the
  	  * ProxyConnector to it, and removeConfigPanel detaches the connector and closes it.
  	  */
  	 private CDMPController m_CDMPController;
  	
  private ProxyConnector pConnector;

  /**
   * Transport stream structure view on the Structure sub-tab of the probing pane; refreshTS_call
   * pushes table data into it from a pool thread.
   */
  private TSPanel tsPanel2;
  
  BWPieChart bwPieChart;
  
  /**
   * True only while super.notifyAllDataArrived replays the full parameter set. Handlers check it
   * to skip per-value refreshes, which notifyAllDataArrived then performs once.
   */
  boolean allDataInProgress = false;
  
  /**
   * Paint delegates for the two null-layout monitor panels. setupMonitors flips their is_169 flags
   * to choose which frame image is drawn.
   */
  private XPanelUI inMonitor_HD_Panel_UI;
  private XPanelUI outMonitor_HD_Panel_UI;
  private InputMonitor_AR inMonitor_HD;
  /**
   * Slot in NORMALIZED, and in AFD_NAME_NORMALIZED, for the output AFD; set in setupMonitors.
   */
  private int imgOutIndex;
  private InputMonitor_AR outMonitor_HD;
  private JPanel inMonitor_HD_Panel;
  private JPanel outMonitor_HD_Panel;
  private JPanel topMonitors_HD;
  private ImageIcon img43;
  private ImageIcon img169;
  private ImageIcon imgLock;
  private ImageIcon imgUnlock;
  /**
   * Latest input status, input aspect, forced AFD, mode and AFD status codes. processAfd and
   * setupMonitors derive both monitor pictures from them.
   */
  private int inStatus;
  private int inAspect;
  private int forceInAFD;
  private int arMode;
  private int afdInStatus;
  /**
   * afdOutStatus carries a 16:9 flag in bit 0x10 and the AFD code in its low four bits, which is
   * how setupMonitors and getOutImageID read it.
   */
  private int afdOutStatus;
  private int outFormat;
 
  private JLabel lblInAspect;
  private JLabel lblInFormat;
  private MTComboBox cmbOut_HD;
  private MTComboBox cmbOut_AR;
  private JLabel lblOutFormatLabel;
  
  /**
   * Card serial number. process_SERIAL_NUMBER applies it to the option panels once cName is also
   * known, and the late-built ETH and baseband panels take it directly when they are created.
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
  
  
  /**
   * Last TS probing option state from process_PROBE_STATUS; it also enables the Probing tab.
   */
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
   * Set while a TS-table or bandwidth fetch is outstanding. refreshTS and refreshBW drop new
   * requests until the pool thread clears the flag, so bursts of state changes cost one fetch
   * each.
   */
  private boolean refreshTSCalled;
  private boolean refreshBWCalled;
  
  private MTOneImageStatus asi1;
  /**
   * Slot in NORMALIZED for the input AFD. It stays -1 until processAfd first runs, and
   * setupMonitors returns at once while it is -1.
   */
  private int afdValue;
  private JTextField txtAFDValue;
  private JLabel lblAFD;
  private JButton btnAFDPreset;
  private JLabel lblAFdDetected;
  private JLabel lblAFdInserted;

  
  /**
   * Maps a parameter key to its handler Method. addProxyProcessor fills it; invokeMethod reads it
   * while holding the map's own lock.
   */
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
   * tr_Unrefstatus holds the unreferenced-PID list. Entries of 65535 and -2 count as empty in both
   * UnrefPIDTableModel and getUnrefPIDRate, and processTS_Dependents drops the list when the TS
   * goes away.
   */
  private int[] tr_status;
  private int[] tr_statusPID;
  
  private JTable p1Table;
  private JTable p2Table;
  private AlarmsTableModel p1Model;

  private AlarmsTableModel p2Model;
  /**
   * Chooses the five-column alarm tables with an editable timeout column. buildProbingPanel reads
   * it while it builds the tables and registers their keys, so it must hold its final value before
   * initComponents reaches that point.
   */
  protected boolean tr290ErrorTimeoutSupported;
 
  private JButton btnResetTR290;
  private JButton btnResetTR290Latch;
  private int[] tr_Unrefstatus;
  private UnrefPIDTableModel unrefPidModel;
  private JTable unrefTable;
  //Audio Stuff
  protected MTComboBox cmbDownMixModeAuxAudio;
  
  /**
   * audioPrograms1 and audioPrograms2 are the per-combo lists from processDecoded_Audio. Each
   * omits the stream chosen in the other combo, and only the second keeps the trailing None entry.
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
  /**
   * Program entries as "id:name", sorted by id in processDecodedInfo. The decoder combo, the CA
   * table, its renderer and ComboBoxRenderer all index into it by row.
   */
  protected String[] programs;
  
  private List vctList;
  
  /**
   * Set by process_CHANNEL_MAPS. pmtList holds one list per program: the first element is
   * "programID:PCR_PID" and the rest are "streamType:esPID". vctList and sdtNameList hold
   * "id:name" entries.
   */
  protected List pmtList;
  private List sdtNameList;
  
  /**
   * Decoded program and video PID, -1 until reported. A program of 0xffff selects the blank entry
   * after the listed programs; a video PID of 0xffff shows No Video.
   */
  private int decodedProgram;
  private int decodedVideo;
  
  /**
   * Decoded audio PIDs. -10 means not yet known, because -1 is the value sent for the None choice
   * of the auxiliary audio combo.
   */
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
  
  /**
   * Shows either the waiting text or the 4:2:2 warning; processWaitingMessage decides which, if
   * any, is visible.
   */
  protected JLabel lblWaitingMsg;
  
  /**
   * TS input status. processTS_Dependents treats 2 as a TS being present; any other value resets
   * the decoder and probing views.
   */
  private int ts_input;
  
  /**
   * True when no decoded TS data is available. process_RESET_TS and processDecodedSelection set
   * it; processDecodedInfo clears it.
   */
  protected boolean tsNull;
  
  /**
   * Set by processWaitingMessage while the waiting text shows, so displayBWSummary shows the same
   * text instead of rates.
   */
  private boolean warningMessageDisplayed ;
  /**
   * Rates from process_RATE_DATA_SUMMARY: [0] is the total and [1] the unreferenced-PID rate, both
   * labelled bps by displayBWSummary.
   */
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
  /**
   * Card model code from process_CARD_MODEL_VAL, -1 until received. Codes 0 and 4 count as XX11,
   * and codes 4 and 5 as 31XX.
   */
  protected int cardModel;
  protected int ethOptStatus;
  
  private boolean basebandOptStatus;
  
  
  /**
   * STT time in seconds since 1970 UTC, as processTimeSTT converts it; a value of -1 blanks the
   * STT field.
   */
  private long sttTime;
  private CheckboxTableHeaderRenderer chkHeader1;
  private CheckboxTableHeaderRenderer chkHeader2;

  static
  {
      // Gives the shared formatter its pattern before any instance can use it.
      DecimalFormatter.applyPattern("#.###");
  }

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

    /**
     * Colours the row whose program ID equals decodedProgram with serviceSelectedColor. The row
     * index maps straight into programs, matching ProgrmListingTableModel, which reports
     * programs.length rows only while the CA list is valid.
     */
    public java.awt.Component getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      setText((String) value);
      // Reset on every call, because this one label instance renders every cell of the column.
      setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
      if(isValidCAList() && programs!=null)
      {
        String[] id_name = programs[row].split(":");
        if(id_name!= null && id_name.length == 2)
        {
          int id = Integer.parseInt(id_name[0]);
          if(id == decodedProgram)
            setForeground(serviceSelectedColor);
        }
      }
      return this;
    }
}

  /**
   * Channel choices from process_AVAIL_CHANNELS and process_SELECT_CHANNEL; processChannel merges
   * both lists into one combo.
   */
  private MTChoice[] availChoices;

  private MTChoice[] selectedChoices;

  /**
   * Index within the selected-channels list, -1 until reported. processChannel shifts it past the
   * available section and the headings.
   */
  private int selectedChannelIndex;

  private ComboBox2 cmbSelectedChannels;

  /**
   * Items currently shown in cmbSelectedChannels. SelectionListenerImpl reads it to turn a combo
   * index back into a channel index.
   */
  private java.util.List cmbSelectedChannelsList;

  /**
   * Combo index of the first selected channel, just after the All Channels heading.
   */
  private int cmbSelectedChannelsStartAllIndex;

  protected JPanel pnlInputSelection;

  private ImageIcon imgGray, imgGreen;

  protected JTextField txtCurrentAUD1PID, txtCurrentAUD2PID;

  /**
   * Video MPEG type index, -1 until received. processWaitingMessage changes nothing while it is
   * -1, and value 2 raises the 4:2:2 warning on phase-3 firmware.
   */
  private int videoType;

  /**
   * True from firmware 3.00 on (serviceVersion >= 300). It enables sub-tabs 1 and 2 of the
   * metadata pane, the CVBS aspect combo and the 4:2:2 warning.
   */
  private boolean phase3;

  protected JTabbedPane paneVideoMetadata;

  private PanelGenGrapth panelGenGraph;

  private JLabel lblGen1Source;

  private JLabel lblGen2Source;

  /**
   * Metadata source per program. 0 takes the audio input; other values take a generator, as
   * refreshDolbyStatus and PanelGenGrapth render it.
   */
  private int program1Source;

  private int program2Source;

  private JLabel lblProg1Metadata;

  private JLabel lblProg2Metadata;

  private MTComboBox cmbCVBS;

  /**
   * Ethernet port direction, -1 until received. Value 1 enables the Ethernet entry of the input
   * radio in processInputEth.
   */
  protected int ethMode;

  /**
   * Program configuration. Values 1 and 3 mean a single program in both refreshDolbyStatus and
   * PanelGenGrapth.
   */
  private int mdProgConfig;

  /**
   * Metadata insertion. 0 shows Insertion OFF, and 1 draws the active metadata paths in green.
   */
  private int mdInsert;

  /**
   * Card model name read in notifyAllDataArrived. The model checks, Ethernet input support and the
   * serial-number texts depend on it.
   */
  protected String cName;

  protected JLabel tabName;

  /**
   * Set for one second after new channel maps arrive, so the waiting text stays up; timeout(1)
   * clears it.
   */
  private boolean waitMapTimeout;

  protected JPanel pnlNetwordSettings;

  /**
   * Rear module type, -1 until received. updateRearTypeLabel uses it as an index into
   * REAR_TYPES_IRD_31xx or REAR_TYPES_IRD_38xx.
   */
  protected int rearType;

  protected int gen1Profile;

  protected int gen2Profile;

  private JTextField lblMetaStatus;

  private JPanel pnlTuner;

  /**
   * Value 1 selects the ATSC tuner layout and refresh, and value 2 the DVB-S2 one.
   */
  private int tunerType;

  /**
   * mCA_DECRIPTION_LIST is the device's decryption list. The _tmp copy is what the CA table shows
   * and edits, trimmed by filterCAListToPrograms to programs present in the TS.
   */
  private int[] mCA_DECRIPTION_LIST;

  private int[] mCA_DECRIPTION_LIST_tmp;

  /**
   * Maps a program number to either a CA ID (Integer, -1 for none) or a List of CA IDs, as
   * findCAName reads it.
   */
  protected Map mPMT_CA_MAP;

  private ProgrmListingTableModel caListTableModel;

  private javax.swing.JTable caListTable;

  private ProgrmListingTableRenderer caListTableRenderer;

  private CamInterface camInterfacePanel;

  /**
   * atscTunerCreated and dvbs2TunerCreated are set at the end of the tuner builders. Until then
   * the tuner handlers only cache values in the fields that follow.
   */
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

  /**
   * Set once buildDVBCITab has built the CAM widgets. Until then the DVBCI handlers only cache
   * what arrives.
   */
  private boolean camModuleCreated;

  private int mDVBCI_CAM_ID;

  private JTextField txtDVBCI_CAM_ID;

  private int mDVBCI_CAM_MANUF_ID;

  private JTextField txtDVBCI_CAM_MANUF_ID;

  private JTextArea txtDVBCI_SUPPORTED_CA_SYSTEMS;

  private String[] mDVBCI_SUPPORTED_CA_SYSTEMS;

  private String[] mDVBCI_MMI_REPORT;

  /**
   * Milliseconds the CAM interface waits for a reply; send_DVBCI passes the same 10000 as a
   * literal.
   */
  private static final int TIMEOUT_DVBCI = 10000;

  private static final String DVBC_TIMEOUT = "CAM Timeout.";

  private static final String DVBC_WAIT = "Please wait!..";

  /**
   * CAM status code. Value 3 enables Activate, the CAM IDs, the supported CA systems list and the
   * CA listing.
   */
  private int mDVBCI_CAM_STATUS;

  private SaveTunerPresetPanel tunerPresetPanel;

  /**
   * Last PIN request from the CAM, an Object[] of field length, digit count and text bytes.
   */
  private Object mDVBCI_MMI_REPORT_PIN;

  /**
   * With value 0, a 16:9 input shown on a 4:3 output makes setupMonitors label the output with AFD
   * slot 8.
   */
  private int mASPECT_RATIO_169TO43;

  private Color serviceSelectedColor;

  protected JPanel pnlDebug;

  protected JPanel pnlRefInside;

  protected JPanel pnlBasebandProbing;

  protected boolean ethInputSupported_3811;

  /**
   * Alarm table headings; initSpecificData sets them before any table exists.
   */
  protected String[] COLUMN_TR290Probing;

  /**
   * Timeout parameter key per alarm index, null where an alarm has none.
   */
  protected String[] ALARMS_TIMEOUT;

  protected MTComboBox cmbVChipMode;

  /**
   * Builds the panel layout, its tabs and their controls.
   */
  protected void initComponents()
  {
    // Sentinels come first: -1 means not yet received. processInputEth, updateRearTypeLabel and
    // processWaitingMessage all wait until real values replace them.
    selectedChannelIndex = -1;
    selListener = new SelectionListenerImpl();
  
    videoType = -1;
    ethMode = -1;
    cardModel = -1;
    rearType = -1;
    // A look-and-feel entry may override the highlight colour of the decoded program; blue is the
    // default.
    serviceSelectedColor = loadColor("browser.deviceColor", Color.blue); //$NON-NLS-1$
    
    // One slot per alarm index 0 to 16, the indices the two TR 101 290 tables cover. Only five
    // alarms have a timeout key; null marks the rest, which addAlarm, isCellEditable and
    // StatusItem test.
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

    // Must run before buildProbingPanel, because the alarm tables take their column count and
    // headings from COLUMN_TR290Probing.
    initSpecificData();

    // load the necessary images
    try
    {
      // Starting values make the first real update differ from the cached one, since several
      // handlers react only to changes. They also keep setupMonitors idle until processAfd sets
      // afdValue.
      inStatus = -1;
      inAspect = -1;
      outFormat = -1;
      decodedProgram = -1;
      decodedVideo = -1;
      decodedAudio = -10;
      decodedAudio2 = -10;
      afdValue = -1;

      Class cls = this.getClass();
      // A look-and-feel entry may supply the frame image path; the bundled image is the fallback.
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

      // Shows the selected tab's text; tabSelected updates it.
      tabName = new JLabel();
      addInsideRightPanel(tabName, new MTGridLayoutConstraint(2, 0, 1, 1));
      tabName.setHorizontalAlignment(JLabel.CENTER);

      // build ui
      setupDB();
      
      // The controller must exist before buildProbingPanel, which adds tsPanel2 and builds
      // bwPieChart around it, and before init attaches the proxy connector.
      m_CDMPController = new CDMPController();
      tsPanel2 = new TSPanel(m_CDMPController);
      
      // Tabs are created by index, not in index order. Tabs 1, 2 and 7 are inserted later, in
      // notifyAllDataArrived, once tuner, CAM and baseband support are known.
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

      // Network tab 14. pnlNetwordSettings must exist before process_REAR_TYPE can add the
      // Ethernet-port status to it.
      buildNetworkSettingsPanel2();

      pnl = insertTab(15, "Factory / Presets", 15, 6);
      setupPresetsPanel(pnl);

      pnl = insertTab(16, "Options", 1, 1);
      buildOptionPanel(pnl);


      //Decoded Tab
      setupDecoder();
      buildAsiOutput();

      // Also builds pnlDebug, where notifyAllDataArrived later adds the reset button.
      setupInfoTab();

      //Alarm Tab
      addAlarmControl(
              tabsPanel, 18, 0, 1, 1, "IRD3811");

      // Registered last, after every widget the handlers touch exists. It also creates methodMap,
      // which invokeMethod locks on.
      setupProxyProcessors();

      // timeout handles slot indices 0, 1 and 2 for this client.
      MillisCountTimer.register(this, 3);
    }
    catch (Exception ex)
    {
      // A failure here stops the remaining tabs from being built; it is only logged.
      log.error("initComponents", ex);
    }

    this.setSize(530, 530);
  }

  /**
   * Hook run before any tab is built; here it only sets the alarm table headings.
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

  static final String[] MONTHS =
  {
      "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
  };

  protected JPanel pnlDecoder;

  protected JPanel pnlSelected;

  /**
   * AFD codes by panel slot. Slots 0-7 are searched when the aspect code is 2, and slots 8-17
   * otherwise. afdApply sends NORMALIZED[slot] as the forced code, and setupMonitors turns a slot
   * back into a code the same way.
   */
  private static final int[] NORMALIZED =
      {8, 10, 11, 13, 14, 4, 2, 3, 8, 9, 11, 14, 13, 15, 10, 4, 2, 3};

  /**
   * Builds the input tab and its TS status group.
   */
  protected void buildInputPanel() throws Exception
  {
    // Tab 0 holds the input choice, the resolved source label and the TS status group.
    JPanel pnl = insertTab(0, "Input", 20, 10);

    chInputs = (MTBChoice)insertItem(pnl, "vSelectTypeIn", "vSelectTypeIn_INFO", 0, 2, 6, 5, 4);
    try
    {
      // Built by hand and registered in components, as the TS input type label below is, instead
      // of going through insertItem.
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
    
    // Filled by process_TS_LIMIT_ERR with an HTML list of limit errors.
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

  /**
   * Thumbnail tab 13 stays disabled in this class, and notifyAllDataArrived hides it on 31XX
   * models.
   */
  protected void buildThumbnailTab(JPanel pnl)
  {
    //Thumbnails
    pnlTabs[13].setEnabled(false);
  }

  private void buildAsiOutput()
  {
    JPanel pnl = insertTab(3, "ASI Output", 14, 10);
  
    // Tab 3 starts hidden. notifyAllDataArrived shows it for XX11 models, or when the DVBCI option
    // reports 1.
    pnlTabs[3].setVisible(false);

    MTComboBox cmb = (MTComboBox) insertItem(pnl, "vAsiOutSel", "vAsiOutSel_INFO", 1,
                                             2, 1, 6, 7);
    cmb.setFramed(false);
    cmb.setUseInset(false, false);
  }

  /**
   * DVB-S2 widgets, created by build_DVBS2_Tuner. They stay null until then, which is why the DVB
   * handlers check dvbs2TunerCreated before touching them.
   */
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

  /**
   * Acquisition state, cached as an index into TUNER_AQUISITION_STATES_VAL.
   */
  private int mTUNER_AQUISITION_STATE;

  private JLabel txtTUNER_AQUISITION_STATE;

  private TextField2 txtTUNER_ChannelName;

  private JButton btnLoadTunetPreset;

  private JButton btnSaveTunetPreset;

 /**
  * Pushes every cached tuner value into the tab just built. tunerType values other than 1 and 2
  * show nothing.
  */
 private void refreshTunerData()
  {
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
    // The cached codes are used directly as indices into the lookup arrays, so they must be valid
    // indices when this runs.
    txtTuner_Type.setText(TUNER_TYPES_INSTALLED[txtTuner_Type_val]);
    txtTuner_ModType.setText(TUNER_CURRENT_MODULATIONS[txtTuner_ModType_val]);
    txtTuner_ErrorRate.setText(txtTuner_ErrorRate_val);
    refresh_ATSC_CNR_TUNER();
    refresh_SCAN_STATUS();
    refreshAtscCurrentFreq();
    // The button label follows btnScan_val: 0 reads Scan, and any other value reads Abort.
    btnScan.setText(btnScan_val == 0 ? "Scan" :"Abort");
    processScanProcess();
  }

  private void refreshAtscCurrentFreq()
  {
    // Dividing by 1000 gives MHz; e.g. a cached 573000 becomes 573 before frequencyNumberFormat
    // formats it.
    txtTuner_CurrentFreq.setText(frequencyNumberFormat.format(this.txtTuner_CurrentFreq_val/1000.0) + " MHz");
  }

  /**
   * Status codes index STATUS_COLORS: 0 gray, 1 black, 2 green, 3 red. StatusItem latches use only
   * 2 and 3.
   */
  public static final int STATUS_OK      = 2;

  static final Color[] STATUS_COLORS     = {Color.GRAY, Color.BLACK, MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED};

  public static final int  STATUS_ERROR  = 3;

  public static final int  STATUS_DISABLED  = 1;

  public static final int  STATUS_UNKNOWN  = 0;

  static final Font fntStatus = new Font("SansSerif", Font.PLAIN, 9);

  public static final BevelBorder ALARM_BORDER;

  static
  {
    // Built once and shared by every status label in the alarm tables.
    ALARM_BORDER = new _BevelBorder(new Color(204,204,204), new Color(153,153,153));
  }

  /**
   * Same thresholds the ATSC CNR readout uses: up to 1400 is red, up to 1600 yellow, above that
   * green.
   */
  static final int END_RED = 1400;

  static final int END_ORANGE = 1600;

  private CustomizedRadio chkRefAuto;

  protected CustomizedRadio refTypeRadio;

  protected JLabel[] lblRefUsedImage;

  /**
   * inputSelection is the desired input code reported by the device, and usedInput the input
   * actually in use. The inputStatus fields hold per-input presence, 0 meaning absent.
   */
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

  /**
   * Charset suffixes for text whose first byte is 0 to 5. Byte 2 selects ISO_CHARSET_ID[2] = 6,
   * i.e. ISO-8859-6, as toText and the PIN prompt build the name.
   */
  private static final int[] ISO_CHARSET_ID = {1, 5, 6, 7, 8, 9};

  /**
   * Six spaces, the same padding ComboBoxRenderer puts before entries without the lock icon.
   */
  static final String SPACES = "      ";

  /**
   * True after Activate is pressed, until the next CAM command. If the CAM does not answer in
   * time, reset_DVBCI_Set sends one follow-up command.
   */
  private boolean activateClicked;

    /**
     * Fills pnlTuner with the ATSC layout: read-only status fields, signal images bound to device
     * keys, the CNR bar, channel selection and scan controls. Rows step by three on the tuner
     * grid.
     */
    private void build_ATSC_Tuner() {
		JLabel lbl = createJLabel(" Tuner Type: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(3, 0, 3, 3));
		txtTuner_Type = createJTextField();
		pnlTuner.add(txtTuner_Type, new MTGridLayoutConstraint(3, 3, 3, 3));


		lbl = createJLabel(" Demodulation Type: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(6, 0, 3, 3));
		txtTuner_ModType = createJTextField();
		pnlTuner.add(txtTuner_ModType, new MTGridLayoutConstraint(6, 3, 3, 3));


		lbl = createJLabel(" RF Signal Presence: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(9, 0, 3, 3));
		MTOneImageStatus st = (MTOneImageStatus) insertItem_2(pnlTuner, "dTunerCH_SignalState", "dTunerCH_SignalState_INFO", 9, 3, 3, 1, 0);
		st.setShowImageOnly(true);

		lbl = createJLabel(" RF Signal Lock: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(12, 0, 3, 3));
		st = (MTOneImageStatus) insertItem_2(pnlTuner, "dTunerCH_LockState", "dTunerCH_LockState_INFO", 12, 3, 3, 1, 0);
		st.setShowImageOnly(true);


		lbl = createJLabel(" BER: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(15, 0, 3, 3));
		txtTuner_ErrorRate = createJTextField();
		pnlTuner.add(txtTuner_ErrorRate, new MTGridLayoutConstraint(15, 3, 3, 3));



		lbl = createJLabel(" CNR: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(18, 0, 3, 3));
		txtTuner_RF_IN_CNR = createJTextField();
		pnlTuner.add(txtTuner_RF_IN_CNR, new MTGridLayoutConstraint(18, 3, 3, 3));


		lbl = createJLabel(" Signal Status: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(21, 0, 3, 3));
		// CNR in hundredths of a dB. 4500 is the same cap refresh_ATSC_CNR_TUNER applies, and the
		// painted scale changes colour at 1400 and 1600.
		barTuner_RF_IN_CNR = new JProgressBar(0, 4500);
		barTuner_RF_IN_CNR.setUI(new SignalStrengthBarUI(1400, 1600));
		pnlTuner.add(barTuner_RF_IN_CNR, new MTGridLayoutConstraint(21, 3, 3, 3));

		lbl = createJLabel(" Select Channel: ");
		pnlTuner.add(lbl, new MTGridLayoutConstraint(29, 0, 3, 3));
		// Lists available and selected channels together. processChannel rebuilds its items, and
		// SelectionListenerImpl turns a choice back into a channel index.
		cmbSelectedChannels = new ComboBox2(false, 0, 1, null, null);
		cmbSelectedChannels.addSelectionListener(selListener);

		pnlTuner.add(cmbSelectedChannels, new MTGridLayoutConstraint(29, 3, 3, 3));

		lbl = createJLabel(" Frequency: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(32, 0, 3, 3));
		txtTuner_CurrentFreq = createJTextField();
		pnlTuner.add(txtTuner_CurrentFreq, new MTGridLayoutConstraint(32, 3, 3, 3));

		// The same value is sent whether the button reads Scan or Abort. process_TUNER_SCAN
		// relabels it from the device's answer.
		btnScan = new JButton("Scan");
		btnScan.setFont(MTBeanConstants.fnt10);
		btnScan.addActionListener(this);
		pnlTuner.add(btnScan, new MTGridLayoutConstraint(29, 6, 3, 2));

		// Hidden until refresh_SCAN_STATUS sees a scan start; processScanProcess sets its value
		// and text.
		scanPBar = new JProgressBar(0, 67);
		pnlTuner.add(scanPBar, new MTGridLayoutConstraint(32, 6, 3, 4));
		scanPBar.setStringPainted(true);
		scanPBar.setVisible(false);

		// Set last, so the ATSC handlers touch widgets only once all of them exist.
		atscTunerCreated = true;
    }

	/**
	 * Rebuilds every DVB-S2 field from the cached values. Values are in thousandths, and getDec3
	 * places the decimal point, e.g. 27500 becomes 27.500.
	 */
	private void refreshTunerData_DVBS2()
	{
		txtTuner_DVB_Freq.setText( getDec3_witoutZeros(DecimalFormatter.format(txtTuner_DVB_Freq_val)) );
		// Out-of-range frequencies get an Invalid! suffix from getDec3_Freq.
		txtTuner_DVB_Freq_Range_status.setText( getDec3_Freq(DecimalFormatter.format(txtTuner_DVB_Freq_Range_status_val)) );

		txtTuner_DVB_SYMBOL_RATE.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_val)) );

		txtTuner_DVB_SYMBOL_RATE_STATUS.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_STATUS_val)) + " Msymbols/s" );
		txtTuner_DVB_BIT_RATE_STATUS.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_BIT_RATE_STATUS_val)) + " Mbits/s" );

		txtTuner_DVB_CODE_RATE_STATUS.setText(DVB_CODE_RATE_STATUS_VALUES[txtTuner_DVB_CODE_RATE_STATUS_val]);
		txtTuner_DVB_CODE_RATE_STATUS.setEnabled(txtTuner_DVB_CODE_RATE_STATUS_enable);

		txtTuner_ErrorRate_dvb.setText(txtTuner_ErrorRate_dvb_val);

		refresh_DVB_CNR_TUNER();

  		process_TUNER_SIGNAL_STRENGTH();

		process_TUNER_AQUISITION_STATE();

		if (mDVB_S2_S_DTV_CURR_CH_NAME!=null)
		{
  			txtTUNER_ChannelName.setText(mDVB_S2_S_DTV_CURR_CH_NAME.trim());
  		}

	}

	// Parses a decimal string into thousandths (three fractional digits); returns -1 on failure.
	private static int getIntFromDouble(String in)
	{
		try
		{
			// Example: "1250.5" gives 1250*1000 plus "5"+"00" cut to "500", so 1250500. "12.34567"
			// keeps only "345" and gives 12345.
			int idxP = in.indexOf(".");
			String toConvert = in;
			int val = -1;
			if (idxP!=-1)
			{
				// A trailing point, as in "12.", counts as no fraction and gives 12000.
				if (idxP+1<in.length())
				{
					toConvert = in.substring(0, idxP);
					val = Integer.parseInt(toConvert) * 1000;

					toConvert = in.substring(idxP+1, in.length());
					toConvert += "00";
					toConvert = toConvert.substring(0, 3);
					int val2 = Integer.parseInt(toConvert);
					val += val2;
				}
				else
				{
					toConvert = in.substring(0, idxP);
					val = Integer.parseInt(toConvert) * 1000;
				}
			}
			else
			{
				// Convert to int
				val = Integer.parseInt(toConvert) * 1000;
			}

			return val;
		}
		catch (Exception ex)
		{
			// Any parse error, including null or non-numeric text, returns -1, which the callers
			// treat as input to ignore.
			log.error("getIntFromDouble",ex);
			return -1;
		}
	}

	/**
	 * Same as getDec3, but drops trailing fraction zeros and a bare point: "1200500" gives
	 * "1200.5", and "1200000" gives "1200".
	 */
	private static String getDec3_witoutZeros(String in)
	{

		String ret = getDec3(in);
		if (ret.indexOf(".")!=-1)
		{
			// Runs only when a point exists, so zeros in the integer digits are never stripped.
			while(ret.charAt(ret.length()-1)=='0')
			{
				ret = ret.substring(0, ret.length()-1);
			}
			if (ret.charAt(ret.length()-1)=='.')
			{
				ret = ret.substring(0, ret.length()-1);
			}
		}
		return ret;
	}

	// Inserts a decimal point before the last three digits.
	private static String getDec3(String in)
	{
		// Strings shorter than four characters come back unchanged, so "950" stays "950", while
		// "12345" becomes "12.345".
		if (in!=null && in.length()>=4)
		{
			String ret = in.substring(0, in.length()-3) + "." + in.substring(in.length()-3);
			return ret;
		}
		return in;
	}

	/**
	 * Checks the value as thousandths against 950000 to 2150000. "1200000" yields "1200.000",
	 * while "500000" yields "500.000 MHz Invalid!"; unparsable text yields N/A.
	 */
	private static String getDec3_Freq(String in)
	{
		String text = getDec3(in);

		int val = getIntFromDouble(text);
		if (val==-1) return "N/A";

		if (val<(950*1000) || val>(2150*1000))
		{
			text += " MHz" + " Invalid!";
		}

		return text;
	}

	private void refresh_DVB_CNR_TUNER()
	{
		// Capped at 4500, as the ATSC value is. -1 means no reading; otherwise hundredths of a dB,
		// e.g. 1234 gives 12.34 dB.
		vTUNER_DVB_IN_CNR = vTUNER_DVB_IN_CNR>4500?4500:vTUNER_DVB_IN_CNR;

		if (vTUNER_DVB_IN_CNR == -1)
		{
			if (txtTuner_DVB_IN_CNR != null)
				txtTuner_DVB_IN_CNR.setText("N/A");
		}
		else
		{
			txtTuner_DVB_IN_CNR.setText( bandwidthNumberFormat.format( vTUNER_DVB_IN_CNR / 100D ) + " dB");
		}
	}

	/**
	 * Signal strength goes straight onto the -70 to -25 bar; SignalStrength_DVB paints the text
	 * and edge markers.
	 */
	private void process_TUNER_SIGNAL_STRENGTH()
	{
		barTuner_DVB_Strength.setValue(vTUNER_SIGNAL_STRENGTH);
	}

	/**
	 * Caches the state and shows it only once the DVB-S2 widgets exist; the value must be an
	 * Integer.
	 */
	public void process_TUNER_AQUISITION_STATE(Object val)
	{
		mTUNER_AQUISITION_STATE = (Integer)val;

		if (dvbs2TunerCreated)
			process_TUNER_AQUISITION_STATE();
	}

	/**
	 * The text is cached untrimmed and trimmed only for display.
	 */
	public void process_DVB_S2_S_DTV_CURR_CH_NAME(Object val)
	{
		mDVB_S2_S_DTV_CURR_CH_NAME = val.toString();

		if (dvbs2TunerCreated)
		{
  			txtTUNER_ChannelName.setText(mDVB_S2_S_DTV_CURR_CH_NAME.trim());
  		}
	}

	private void process_TUNER_AQUISITION_STATE()
	{
		// The state index must lie within TUNER_AQUISITION_STATES_VAL. The text is wrapped in HTML
		// tags so the JLabel renders any markup in it.
		txtTUNER_AQUISITION_STATE.setText("<HTML>" + TUNER_AQUISITION_STATES_VAL[mTUNER_AQUISITION_STATE] + "<HTML>");
	}

	/**
	 * Paints the dBm reading over the bar. At the bar's limits it marks out-of-range: at -70 a
	 * dark red strip on the left edge, at -25 one on the right edge, and in both cases the text
	 * turns red.
	 */
	class SignalStrength_DVB extends BasicProgressBarUI
	{
		public void paint( Graphics g, JComponent c ) 
		{
			super.paint( g, c );
			int w = c.getWidth();
			int h = c.getHeight();            
			if( w != 0 && c instanceof JProgressBar ) 
			{
	    		JProgressBar pb = (JProgressBar)c;
	    		int v = pb.getValue();
	    		String s = v + " dBm";
	    		if( v == -70 ) // under min
	    		{
	        		g.setColor( Color.RED.darker() );
	        		g.fillRect( 0, 0, 2, h );
	        		g.setColor( Color.RED );
	    		}
	    		else if( v == -25 ) // over max
	    		{
	        		g.setColor( Color.RED.darker() );
	        		g.fillRect( w - 2, 0, 2, h );
	        		g.setColor( Color.RED );
	    		}
	    		else // in range
	    		{
	        		g.setColor(Color.BLACK);
	    		}
	    		( (Graphics2D)g ).drawString( s,40,11 );
			}
		}
	}

	/**
	 * Creates and inserts the DVB-S2 Tuner panel
	 */
	private void build_DVBS2_Tuner()
	{
		// Combo boxes bound by insertItem_2 hold the desired settings. The Actual fields beside
		// them are filled from status keys through the process_DVB_* handlers.
		MTComboBox cmb;
		JLabel lbl;

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_SIG", "dDVB_S2_S_DTV_TR_SIG_INFO", 0, 0, 4, 5, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_MOD", "dDVB_S2_S_DTV_TR_MOD_INFO", 4, 0, 4, 5, 7);
		cmb.setFramed(false);


        lbl = createJLabel(" BER: ");
		lbl.setHorizontalAlignment(4);
		pnlTuner.add(lbl , new MTGridLayoutConstraint(1,5,3,1));
		txtTuner_ErrorRate_dvb = createJTextField();
		pnlTuner.add(txtTuner_ErrorRate_dvb ,new MTGridLayoutConstraint(1,6,3,2));

      	lbl = createJLabel(" Es/No: ");
		lbl.setHorizontalAlignment(4);
		pnlTuner.add(lbl , new MTGridLayoutConstraint(5,5,3,1));
		txtTuner_DVB_IN_CNR = createJTextField();
        pnlTuner.add(txtTuner_DVB_IN_CNR, new MTGridLayoutConstraint(5,6,3,2));

        lbl = createJLabel(" Signal Strength:");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        pnlTuner.add(lbl , new MTGridLayoutConstraint(9,2,2,3));
        
        // This range matches the -70 and -25 edge cases that SignalStrength_DVB paints.
        barTuner_DVB_Strength = new JProgressBar(-70,-25);
        barTuner_DVB_Strength.setForeground(Color.green.darker());
        barTuner_DVB_Strength.setUI( new SignalStrength_DVB() );
		pnlTuner.add(barTuner_DVB_Strength, new MTGridLayoutConstraint(9,5,2,3));

		//**************************************************************************************************************************
		//Frequency Panel;

		JPanel pnlFreq = createGroupPane(pnlTuner, "Frequency", 10,11,11,0,9,11);
		// Edits reach selectText, which checks the MHz value against 950 to 2150 before sending it
		// in thousandths.
		txtTuner_DVB_Freq = new TextField2(false, 1, 1, null, "Selected", null);
		txtTuner_DVB_Freq.setListener(this);
		pnlFreq.add(txtTuner_DVB_Freq, new MTGridLayoutConstraint(0,0,5,4));
		txtTuner_DVB_Freq.setKeyTypeColor(Color.magenta);

		lbl = createJLabel(" MHz");
		lbl.setHorizontalAlignment(2);
		pnlFreq.add(lbl, new MTGridLayoutConstraint(0,4,5,1));

		cmb = (MTComboBox)insertItem_2(pnlFreq, "dDVB_S2_S_DTV_TR_FREQ_RANGE", "dDVB_S2_S_DTV_TR_FREQ_RANGE_INFO", 5, 0, 5, 4, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true);
	
        lbl = createJLabel("Actual");
		pnlFreq.add(lbl, new MTGridLayoutConstraint(0,6,5,1));

		txtTuner_DVB_Freq_Range_status = createJTextField();

		pnlFreq.add(txtTuner_DVB_Freq_Range_status,new MTGridLayoutConstraint(0,7,5,3));

		//**************************************************************************************************************************
		//Symbol Rate Panel

		JPanel pnlSymbRate = createGroupPane(pnlTuner, "Symbol Rate", 10,11,20,0,9,11);
		// selectText sends the symbol rate in thousandths through getIntFromDouble, without a
		// range check.
		txtTuner_DVB_SYMBOL_RATE = new TextField2(false, 1, 1, null, "Selected", null);
		txtTuner_DVB_SYMBOL_RATE.setListener(this);
		pnlSymbRate.add(txtTuner_DVB_SYMBOL_RATE, new MTGridLayoutConstraint(0,0,5,4));
		txtTuner_DVB_SYMBOL_RATE.setKeyTypeColor(Color.magenta);

		lbl = createJLabel(" Msymbols/s");
		lbl.setHorizontalAlignment(2);
		pnlSymbRate.add(lbl, new MTGridLayoutConstraint(0,4,5,2));

		lbl = createJLabel("Actual");
		pnlSymbRate.add(lbl, new MTGridLayoutConstraint(0,6,5,1));

		txtTuner_DVB_SYMBOL_RATE_STATUS = createJTextField();

		pnlSymbRate.add(txtTuner_DVB_SYMBOL_RATE_STATUS,new MTGridLayoutConstraint(0,7,5,3));

		//**************************************************************************************************************************
		//Bit Rate

		txtTuner_DVB_BIT_RATE_STATUS = createJTextField();

        //**************************************************************************************************************************
		//Code Rate / FEC

		JPanel pnlCodeRate = createGroupPane(pnlTuner, "Code Rate / FEC", 10,11,29,0,7,11);

	    cmb = (MTComboBox)insertItem_2(pnlCodeRate, "dDVB_CODE_RATE", "dDVB_CODE_RATE_INFO", 1, 0, 9, 4, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true);

        lbl = createJLabel("Actual");
		pnlCodeRate.add(lbl, new MTGridLayoutConstraint(1,6,9,1));

		txtTuner_DVB_CODE_RATE_STATUS = createJTextField();

		pnlCodeRate.add(txtTuner_DVB_CODE_RATE_STATUS,new MTGridLayoutConstraint(1,7,8,3));

		//**************************************************************************************************************************

        cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_ROLL_OFF_FACTOR", "dDVB_S2_S_DTV_TR_ROLL_OFF_FACTOR_INFO", 36, 0, 4, 4, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_SPCT_INV", "dDVB_S2_S_DTV_SPCT_INV_INFO", 36, 5, 4,6, 7);
		cmb.setFramed(false);

		insertItem_2(pnlTuner, "dDVB_S2_S_DTV_PILOT", "dDVB_S2_S_DTV_PILOT_INFO", 40, 0, 9, 3, 4);

		//**************************************************************************************************************************
    	// LNB Control Settings Panel

		JPanel pnlLNB = createGroupPane(pnlTuner, "LNB Control Settings",10,8,40,3,9,8);

        cmb = (MTComboBox)insertItem_2(pnlLNB, "dDVB_S2_S_DTV_LNB_VOLTAGE", "dDVB_S2_S_DTV_LNB_VOLTAGE_INFO", 1, 0, 5, 4, 7);
		cmb.setFramed(false);

		insertItem_2(pnlLNB, "dDVB_S2_S_DTV_LNB_TONE", "dDVB_S2_S_DTV_LNB_TONE_INFO", 0, 4, 10, 4, 4);

		insertItem_2(pnlLNB, "dTunerVoltageStatus", "dTunerVoltageStatus_INFO", 6, 0, 4, 4 , 0);

        //**************************************************************************************************************************
        // preset Panel

        JPanel pnlPresets = new JPanel();

        // Preset list. Load sends dTunerDVBS2LoadPreset after a confirmation; Save opens
        // SaveTunerPresetPanel.
        MTComboBox cmbUserConfig = (MTComboBox)insertItem_2( pnlPresets, "dTunerDVBS2Presets", "dTunerDVBS2Presets_INFO", 0, 0, 9, 8, 7 );
        cmbUserConfig.setUseInset( false );
        cmbUserConfig.setFramed( false );
        cmbUserConfig.setCellsForComponents( 0, 1 );

        btnLoadTunetPreset = new JButton( "Load..." );
        btnLoadTunetPreset.addActionListener( this );
        btnLoadTunetPreset.setFont( MTBeanConstants.fnt10 );
        btnLoadTunetPreset.setMargin(new Insets(0, 0, 0, 0));

        btnSaveTunetPreset = new JButton( "Save..." );
        btnSaveTunetPreset.addActionListener( this );
        btnSaveTunetPreset.setFont( MTBeanConstants.fnt10 );

        pnlPresets.add( btnLoadTunetPreset, new MTGridLayoutConstraint( 0, 8, 9, 2 ));
        pnlPresets.add( btnSaveTunetPreset, new MTGridLayoutConstraint( 20, 3, 9, 4 ));

        lbl = createJLabel( "Current Preset:" );
        lbl.setHorizontalAlignment( SwingConstants.CENTER );
        pnlPresets.add( lbl, new MTGridLayoutConstraint( 10,0,9,3 ));
        
        // Read-only here. Renaming happens through the save dialog, which sends the new name
        // before saving the preset.
        txtTUNER_ChannelName = new TextField2( false, 0, 1, null, null );
        txtTUNER_ChannelName.getTextField().setEditable( false );
        pnlPresets.add( txtTUNER_ChannelName, new MTGridLayoutConstraint( 10,3,9,7));
        
        //********************************************************************************
        // progress Panel
        
        lbl = createJLabel("Scanning / Tuning Progress");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(49,4,3,4));
		
        txtTUNER_AQUISITION_STATE = new JLabel();
        txtTUNER_AQUISITION_STATE.setBorder(BorderFactory.createLoweredBevelBorder());
        txtTUNER_AQUISITION_STATE.setHorizontalAlignment(SwingConstants.CENTER);	
        pnlTuner.add(txtTUNER_AQUISITION_STATE, new MTGridLayoutConstraint(52,4,6,4));
        txtTUNER_AQUISITION_STATE.setFont(MTBeanConstants.fnt10);
        
		MTOneImageStatus imgStatus = (MTOneImageStatus)insertItem_copy_after_init(pnlTuner, "dTunerAquisitionState", "dTunerAquisitionState_INFO", 49, 0, 3, 3, 0);        
        
        // Set last, so the DVB handlers write to the widgets only once all of them exist.
        dvbs2TunerCreated = true;

	}

// END build_DVBS2_Tuner

    
    /**
     * Update the Frequency value
     * @param val
     */    
    public void process_DVB_S2_S_DTV_TR_FREQ(Object val) 
    {
    	// Every DVB handler caches first, so refreshTunerData_DVBS2 can still show the value if
    	// the tab is built after it arrived.
    	txtTuner_DVB_Freq_val = ((Integer)val).intValue();
    	if(dvbs2TunerCreated)
    	{
    		txtTuner_DVB_Freq.setText(getDec3_witoutZeros(DecimalFormatter.format(txtTuner_DVB_Freq_val)));
    	}
    }

	public void process_DVB_S2_S_DTV_TR_FREQ_STATUS(Object val) 
	{
		txtTuner_DVB_Freq_Range_status_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
		{
			txtTuner_DVB_Freq_Range_status.setText(getDec3_Freq(DecimalFormatter.format(txtTuner_DVB_Freq_Range_status_val)));
		}
	}

    public void process_DVB_SYMBOL_RATE(Object val) 
    {
    	txtTuner_DVB_SYMBOL_RATE_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_SYMBOL_RATE.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_val)));
        }
    }

    public void process_DVB_SYMBOL_RATE_STATUS(Object val)
	{
		txtTuner_DVB_SYMBOL_RATE_STATUS_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_SYMBOL_RATE_STATUS.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_STATUS_val)) + " Msymbols/s" );
        }
	}

	public void process_DVB_BIT_RATE_STATUS(Object val)
	{
		txtTuner_DVB_BIT_RATE_STATUS_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_BIT_RATE_STATUS.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_BIT_RATE_STATUS_val)) + " Mbits/s");
        }
	}

    public void process_DVB_CODE_RATE_STATUS(Object val) 
    {
    	// Two keys map here. The _INFO key delivers an MTParamInfo whose isActive enables the
    	// field; the plain key delivers an Integer index into DVB_CODE_RATE_STATUS_VALUES.
    	if( val instanceof MTParamInfo )
    	{
    		txtTuner_DVB_CODE_RATE_STATUS_enable = ((MTParamInfo)val).isActive;
    	}
    	else
    	{
    		txtTuner_DVB_CODE_RATE_STATUS_val = ((Integer)val).intValue();
    	}
                
    	if(dvbs2TunerCreated)
    	{
    		txtTuner_DVB_CODE_RATE_STATUS.setEnabled( txtTuner_DVB_CODE_RATE_STATUS_enable );
    		txtTuner_DVB_CODE_RATE_STATUS.setText(DVB_CODE_RATE_STATUS_VALUES[txtTuner_DVB_CODE_RATE_STATUS_val]);
    	}
    }

	public void process_TUNER_BIT_ERROR_RATE_DVB(Object val) throws Exception 
	{
	    // The int carries float bits: an int whose bits encode 0.001f shows as 1.00E-3. NaN and
	    // negative values show N/A.
	    float f = Float.intBitsToFloat 
	    	(((Integer)val).intValue());
	    
		String value = "N/A";

		if ( !Float.isNaN(f) && !(f<0))
	        value = berNumberFormat.format(f);
		
		txtTuner_ErrorRate_dvb_val = value;
    	
        if(dvbs2TunerCreated)
        {
        	txtTuner_ErrorRate_dvb.setText(txtTuner_ErrorRate_dvb_val);
        }
	}

	public void process_TUNER_DVB_IN_CNR(Object val) throws Exception 
	{
		vTUNER_DVB_IN_CNR = ((Integer)val).intValue();

        if(dvbs2TunerCreated)
        {
        	refresh_DVB_CNR_TUNER();
        }
	}

	public void process_TUNER_SIGNAL_STRENGTH(Object val) throws Exception 
	{
		vTUNER_SIGNAL_STRENGTH = ((Integer)val).intValue();

        if(dvbs2TunerCreated)
        {
        	process_TUNER_SIGNAL_STRENGTH();
        }
	}

    //**********************************************************************************************************************************
    //************************************************************************************************************************
	//***************************************************************************************


    protected void buildDVBCITab()
    {
        // Tab 2 is built only when notifyAllDataArrived finds firmware 3.10 or later with
        // dDVBCIOptStatus equal to 1.
        JPanel pnl = insertTab(2, "Conditional Access", 60, 22);

        JLabel lblCAM = new JLabel("Note: Extent of Multi-Program Decryption is CAM Dependent.");
        lblCAM.setFont(MTBeanConstants.fnt10);
        pnl.add(lblCAM, new MTGridLayoutConstraint(13, 0, 2, 22));
        
        MTComboBox cmb;
        JLabel lbl;
        pnlCamStatus = createGroupPane(pnl, "CAM Status", 40, 10, 0, 0, 13, 22);
        insertItem_copy_after_init(pnlCamStatus, "dDVBCICamStatus", "dDVBCICamStatus_INFO", 0, 0, 9, 4, 0);

        lbl = createJLabel("CAM ID");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(10, 0, 9, 2));
        txtDVBCI_CAM_ID = createJTextField();
        pnlCamStatus.add(txtDVBCI_CAM_ID, new MTGridLayoutConstraint(10, 2, 9, 2));

        lbl = createJLabel("Manufacturer ID");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(20, 0, 9, 2));
        txtDVBCI_CAM_MANUF_ID = createJTextField();
        pnlCamStatus.add(txtDVBCI_CAM_MANUF_ID, new MTGridLayoutConstraint(20, 2, 9, 2));

        lbl = createJLabel("Supported CA Systems");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(0, 5, 5, 5));
        lbl.setHorizontalAlignment(SwingConstants.LEFT);

        txtDVBCI_SUPPORTED_CA_SYSTEMS = new JTextArea();
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setEditable(false);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setFont(MTBeanConstants.fnt10);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setWrapStyleWord(true);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setLineWrap(true);
        JScrollPane areaScrollPane = new JScrollPane(txtDVBCI_SUPPORTED_CA_SYSTEMS);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pnlCamStatus.add(areaScrollPane, new MTGridLayoutConstraint(5, 5, 35, 5));
        // Force layout
        pnlTabs[2].validate();
        pnlTabs[2].invalidate();
        pnlTabs[2].repaint();
        // From here on the DVBCI handlers update widgets directly instead of only caching.
        camModuleCreated = true;

/*****************************************************************************************************/
/* add Ca Listing                                                                                    */

        // Table model
        caListTableModel = new ProgrmListingTableModel();
        caListTable = new JTable(caListTableModel);
        caListTable.setOpaque(false);
        caListTable.setFont(MTBeanConstants.fnt10);
        caListTable.setDragEnabled(false);
        TableColumnModel columnModel = caListTable.getColumnModel();

        caListTableRenderer = new ProgrmListingTableRenderer();
        // Column 1 uses the renderer that highlights the decoded program; the overridden
        // fireTableStructureChanged applies it again after each rebuild.
        columnModel.getColumn(1).setCellRenderer(caListTableRenderer);
        
        JScrollPane scrollPane = new JScrollPane(caListTable);
        pnl.add(scrollPane, new MTGridLayoutConstraint(15, 0, 20, 22));

        // Narrows the checkbox column to 20 pixels.
        resizeJTable();

        caListTable.setShowVerticalLines(false);
/*****************************************************************************************************/
        processCAList();
        
        JPanel pnlCAM = createGroupPane(pnl, "CAM Interface", 1, 1, 35, 0, 22, 22);
        camInterfacePanel = new CamInterface();
        pnlCAM.add(camInterfacePanel, new MTGridLayoutConstraint(0,0,1,1));
        // Shows any MMI report cached before the tab existed.
        processMMI();
        
        // The descrambling method and CAM clock choices sit on the bottom row of the tab, below
        // the CAM interface.
        cmb = (MTComboBox)insertItem_2(pnl, "dDvciSelMethod", "dDvciSelMethod_INFO", 57, 0, 3, 13, 7);
        cmb.setFramed(false);
        cmb.setUseInset( false );
        cmb.setCellsForComponents( 6, 7 );

        cmb = (MTComboBox)insertItem_2(pnl, "dDVBCICamClock", "dDVBCICamClock_INFO", 57, 13, 3, 9 , 7);
        cmb.setFramed(false);
        cmb.setUseInset( false );

        // Applies the cached CAM status to the new widgets.
        processCamModuleStatus();
    }

    /**
     * Each CA ID becomes its name plus a 16-bit hex suffix, e.g. ID 256 gives the name followed by
     * " [0100H]". IDs that LEX does not know read "Invalid CA ID [....H]".
     */
    public void process_DVBCI_SUPPORTED_CA_SYSTEMS(Object val) throws Exception {
        int[] tmp = (int[]) val;

        mDVBCI_SUPPORTED_CA_SYSTEMS = new String[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            String s = LEX.getCA_Name(tmp[i]);
            if (s != null) {
                mDVBCI_SUPPORTED_CA_SYSTEMS[i] = s + decAndHex(tmp[i] & 0xffff, false);
            } else {
                mDVBCI_SUPPORTED_CA_SYSTEMS[i] = "Invalid CA ID " + decAndHex(tmp[i] & 0xffff, false);
            }
        }

        if (camModuleCreated) {
            showSupportedCA();
        }
    }

    /**
     * Cleared first; the list is shown only while the CAM status is 3.
     */
    private void showSupportedCA() {
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setText(null);
        if (mDVBCI_CAM_STATUS == 3 && mDVBCI_SUPPORTED_CA_SYSTEMS != null) {
            for (int i = 0; i < mDVBCI_SUPPORTED_CA_SYSTEMS.length; i++) {
                txtDVBCI_SUPPORTED_CA_SYSTEMS.append(mDVBCI_SUPPORTED_CA_SYSTEMS[i]);
                txtDVBCI_SUPPORTED_CA_SYSTEMS.append("\n");
            }
        }
    }

    public void process_DVBCI_CAM_MANUF_ID(Object val) throws Exception {
        mDVBCI_CAM_MANUF_ID = ((Integer) val).intValue();
        if (camModuleCreated) {
            // Masked to 16 bits, so the hex suffix stays at four digits even for negative values.
            txtDVBCI_CAM_MANUF_ID.setText(decAndHex(mDVBCI_CAM_MANUF_ID & 0xffff, false));
        }
    }

    public void process_DVBCI_CAM_ID(Object val) throws Exception {
        mDVBCI_CAM_ID = ((Integer) val).intValue();
        if (camModuleCreated) {
            txtDVBCI_CAM_ID.setText(decAndHex(mDVBCI_CAM_ID & 0xffff, false));
        }
    }

    /**
     * Tab 19 holds a nested tabbed pane with a card info sub-tab, showing the rear type, and the
     * message console.
     */
    private void setupInfoTab() {
        JPanel pnl = insertTab(19, "Info", 1, 1);

        infoTabbedPane = new JTabbedPane();
        infoTabbedPane.setFont(MTBeanConstants.fnt10);

        pnl.add(infoTabbedPane, new MTGridLayoutConstraint(0, 0, 1, 1));

        // Info Tab
        pnlInfoTab = createTab(infoTabbedPane, "Info", 23, 36);
        JLabel lbl = new JLabel("Rear Type");
        lbl.setHorizontalAlignment(SwingConstants.LEADING);
        lbl.setFont(MTBeanConstants.fnt10);
        pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 10));
        lblRearType = new JTextField();
        lblRearType.setFont(MTBeanConstants.fnt10);
        lblRearType.setEditable(false);
        pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 13, 1, 23));

        pnlDebug = createTab(infoTabbedPane, "Message Console", 20, 10);

        buildDebugPanel();
    }

    /**
     * Rear type 0 is shown in red. updateRearTypeLabel fills in the text only once cardModel is
     * also known.
     */
    public void process_REAR_TYPE(Object val) {

        rearType = ((Integer) val).intValue();
        updateRearTypeLabel();

        if (rearType == 0) {
            lblRearType.setForeground(Color.RED);
        } else {
            lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
        }

        // Rear type 3 also shows which Ethernet port is used
        if (rearType == 3) {
            // Queued on the event thread. It builds a status bean for dEthPortUsed on the network
            // tab, registers it under both keys in beans, gives it the proxy and asks it to show
            // the current value at once.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MTGenericPanel.InsetBorderedPanel pnl = new MTGenericPanel.InsetBorderedPanel(2, 5, 3, 2, "");
                    pnl.setLayout(new MTGridLayout(1, 1));
                    pnlNetwordSettings.add(pnl, new MTGridLayoutConstraint(2, 6, 1, 3));

                    MTLabelStatus lblStatus = new MTLabelStatus(true, 2, 1, 0);
                    try {
                        lblStatus.setParamID("dEthPortUsed");
                        lblStatus.setParamIDInfo("dEthPortUsed_INFO");
                        lblStatus.setProxy(getProxy());
                        beans.put("dEthPortUsed", lblStatus);
                        beans.put("dEthPortUsed_INFO", lblStatus);
                        pnl.add(lblStatus, new MTGridLayoutConstraint(0, 0, 1, 1));
                        lblStatus.processAllData();
                        lblStatus.processUpdate("dEthPortUsed");
                    } catch (Exception ex) {
                        log.error("process_REAR_TYPE", ex);
                    }
                }
            });
        }

    }

    /**
     * Places the caller's panel under the rear-type row of the Info sub-tab.
     */
    public void addInfoTab(JPanel pnl, String tabName) {
        pnlInfoTab.add(pnl, new MTGridLayoutConstraint(3, 0, 12, 36));
    }

    public void showInfoTab() {
        pnlTabs[19].setSelected(true);
    }

    /**
     * Supplies the confirmation dialog title and text for the factory and user preset buttons.
     * User messages are chosen by the current dUserMode value, which must lie in 0 to 5; any other
     * case returns null.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if (source == btnLoadFact) {
                return new String[] { "Load Factory Settings Confirmation", LEX.LOAD_FACTORY_WARNING_MSG };
            }

            else if (source == btnUserLoad) {
                int x = getValue("dUserMode");
                if (x >= 0 && x <= 5) {
                    return new String[] { "Load User Settings Confirmation",
                            LEX.LOAD_USERS_WARNING_MSG[x] };
                }
            }

            else if (source == btnUserSave) {
                int x = getValue("dUserMode");
                if (x >= 0 && x <= 5) {
                    return new String[] { "Save User Settings Confirmation",
                            LEX.SAVE_USERS_WARNING_MSG[x] };
                }
            }

            return null;
        }
    }

    /**
     * Reads an integer parameter from the proxy. Returns -1 when the parameter is missing or
     * reading it throws.
     */
    private int getValue(String key) {
        try {
            MTParameter param = (MTParameter) proxy.getParameter(key);
            if (param == null) {
                return -1;
            }

            return ((Integer) param.getValue()).intValue();
        } catch (Exception eX) {
            return -1;
        }

    }

    /**
     * Audio Processing tab 9 starts disabled; process_FRAME_SYNC_STATUS enables it together with
     * the frame sync option.
     */
    protected void buildAudioProc(JPanel pnl) throws Exception {
        pnlTabs[9].setEnabled(false);
    }

    /**
     * Audio Config tab with two sub-tabs: Config, for source, downmix and embedding choices, and
     * Status, for the per-stream audio readouts.
     */
    protected void buildAudioOut(JPanel pnl) throws Exception {
        JTabbedPane audioPane = new JTabbedPane();
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        pnl.add(audioPane, new MTGridLayoutConstraint(0, 0, 10, 10));

        // Config Tab
        JPanel pnlConfig = createTab(audioPane, "Config", 14, 8);

        // Analog group
        JPanel pnlAudAnalog = createGroupPane(pnlConfig, "Analog Audio Output", 30, 8, 0, 1, 4, 6);
        MTComboBox cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrc1", "aAudSrc1_INFO", 0, 0, 9, 6, 7);
        cmb.setFramed(false);

        cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrcL", "aAudSrcL_INFO", 10, 0, 9, 7, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(1, 2);
        cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrcR", "aAudSrcR_INFO", 20, 0, 9, 7, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(1, 2);

        // Audio Downmix Group
        JPanel pnlAudAC3 = createGroupPane(pnlConfig, "AC3 Downmix Mode", 10, 13, 4, 1, 2, 6);

        cmb = (MTComboBox) insertItem(pnlAudAC3, "aDnMixMode", "aDnMixMode_INFO", 1, 0, 8, 6, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);

        // Kept in a field so notifyAllDataArrived can hide it for the card name it tests first.
        cmbDownMixModeAuxAudio = (MTComboBox) insertItem(pnlAudAC3, "aAuxAc3Mode", "aAuxAc3Mode_INFO", 1, 7, 8, 6, 7);
        cmbDownMixModeAuxAudio.setFramed(false);
        cmbDownMixModeAuxAudio.setCellsForComponents(2, 3);

        // Audio Insert Group
        JPanel pnlAud = createGroupPane(pnlConfig, "Audio Insert", 10, 13, 6, 2, 2, 4);

        cmb = (MTComboBox) insertItem(pnlAud, "aEmbedType", "aEmbedType_INFO", 1, 0, 8, 13, 7);
        cmb.setFramed(false);

        // Status Tab
        JPanel pnlAudStatus = createTab(audioPane, "Status", 12, 8);

        String[] IDs = new String[] { "aSelSudType", "aSecAudType" };
        String[] IDsInfo = new String[] { "aSelSudType_INFO", "aSecAudType_INFO" };

        // Shows the type of both audio streams; notifyAllDataArrived hides the second part for the
        // card name it tests first.
        audioTypes = new MTMultiMultipleImageStatus();
        try {
            audioTypes.setParamsID(IDs);
            audioTypes.setParamsIDInfo(IDsInfo);
            audioTypes.setDescription("Audio Type");
            components.add(audioTypes);
        } catch (Exception e) {
        }
        pnlAudStatus.add(audioTypes, new MTGridLayoutConstraint(0, 1, 4, 6));

        JPanel pnlStatus = createGroupPane(pnlAudStatus, "Status", 8, 120, 4, 0, 6, 8);

        JLabel lbl = createJLabel("Audio 1");
        pnlStatus.add(lbl, new MTGridLayoutConstraint(0, 44, 1, 40));

        lblAudio2 = createJLabel("Audio 2");
        pnlStatus.add(lblAudio2, new MTGridLayoutConstraint(0, 84, 1, 40));

        MTOneImageStatus st = (MTOneImageStatus) insertItem(pnlStatus, "aLFEPresence", "aLFEPresence_INFO", 1, 0, 1, 55, 0);
        // Second-audio readouts are kept in fields so notifyAllDataArrived can hide them all for
        // one model.
        lblSecAudLFE = (MTOneImageStatus) insertItem(pnlStatus, "aSecAudAc3LFEPres", "aSecAudAc3LFEPres_INFO", 1, 70, 1, 35,
                0);
        lblSecAudLFE.setShowImageOnly(true);

        MTLabelStatus lblStatus = createLabelStatus("aAC3Service", "aAC3Service_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(2, 0, 1, 70));
        lblSecAudAC3Service = createLabelStatus("aSecAudAc3Service", "aSecAudAc3Service_INFO", 0, 2);
        pnlStatus.add(lblSecAudAC3Service, new MTGridLayoutConstraint(2, 70, 1, 40));

        lblStatus = createLabelStatus("aAC3SrcChannel", "aAC3SrcChannel_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(3, 0, 1, 70));
        lblSecAudAC3CH = createLabelStatus("aSecAudAc3SrcCH", "aSecAudAc3SrcCH_INFO", 0, 1);
        pnlStatus.add(lblSecAudAC3CH, new MTGridLayoutConstraint(3, 70, 1, 40));

        lblStatus = createLabelStatus("aSampleRateOutAES1", "aSampleRateOutAES1_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(4, 0, 1, 70));
        lblSecAudAC3SampleRate = createLabelStatus("aSecAudAc3SamplRate", "aSzqDalFm8XxeubIvay_IHNZ", 0, 1);
        pnlStatus.add(lblSecAudAC3SampleRate, new MTGridLayoutConstraint(4, 70, 1, 40));

        lblStatus = createLabelStatus("aBitRate", "aBitRate_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(5, 0, 1, 70));
        lblSecAudAC3BitRate = createLabelStatus("aSecAudAc3BitRate", "aSecAudAc3BitRate_INFO", 0, 1);
        pnlStatus.add(lblSecAudAC3BitRate, new MTGridLayoutConstraint(5, 70, 1, 40));

    }

    /**
     * Factory load, user preset load and user preset save share one confirmation listener. The
     * same tab also holds the profile transfer button.
     */
    private void setupPresetsPanel(JPanel pnl) throws Exception {
        confirmatonListener = new BeanConfirmationListenerImpl();

        btnLoadFact = (MTButtonChoice) insertItem(pnl, "dLoadFactory", "dLoadFactory_INFO", 1, 2, 2, 2, 18);
        btnLoadFact.setBeanConfirmationListener(confirmatonListener);

        JPanel x = new JPanel();
        x.setLayout(new MTGridLayout(4, 2));
        pnl.add(x, new MTGridLayoutConstraint(3, 2, 3, 2));

        JLabel lbl = new JLabel("User Presets");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));

        MTComboBox cmbUserConfig = (MTComboBox) insertItem(x, "dUserMode", "dUserMode_INFO", 1, 0, 1, 2, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);

        btnUserLoad = (MTButtonChoice) insertItem(x, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 1, 18);
        btnUserLoad.setOpaque(false);
        btnUserLoad.setBeanConfirmationListener(confirmatonListener);

        btnUserSave = (MTButtonChoice) insertItem(x, "dSaveConfig", "dSaveConfig_INFO", 2, 1, 1, 1, 18);
        btnUserSave.setOpaque(false);
        btnUserSave.setBeanConfirmationListener(confirmatonListener);

        btnProfiles = new JButton("Profiles");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        pnl.add(btnProfiles, new MTGridLayoutConstraint(10, 2, 1, 2));

        // Adds an empty, non-opaque panel under the tab list at grid row 20.
        x = new JPanel();
        x.setBackground(Color.GRAY);
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2, 1));
        tabsPanel.add(x, new MTGridLayoutConstraint(20, 0, 2, 1));
    }

    /**
     * Dispatches button clicks by source. Each device action becomes a SET request, and failures
     * are only logged.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnProfiles) {
            showProfile();
        } else if (e.getSource() == btnAFDPreset) {
            showAFDDialog();
        } else if (e.getSource() == btnResetTR290) {
            try {
                setParameter("vTS_TR290_RESET_ERRORS", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        } else if (e.getSource() == btnResetTR290Latch) {
            // Latches live in the table models, so resetting them sends nothing to the device.
            p1Model.resetLatch();
            p2Model.resetLatch();
        } else if (e.getSource() == btnScan) {
            try {
                setParameter("dTunerScan", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        } else if (e.getSource() == btnSaveTunetPreset) {

            showSaveTunerDialog();

        } else if (e.getSource() == btnLoadTunetPreset) {

            // Loading a preset and resetting the card both require OK in a confirmation dialog;
            // any other answer returns without sending.
            if (JOptionPane.showConfirmDialog(
                    this,
                    "<html><font size=3>Are you sure you want to load selected Tuner Preset?</font></html>",
                    "Load Tuner Preset Confirmation", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return;
            }

            try {
                setParameter("dTunerDVBS2LoadPreset", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }

        } else if (e.getSource() == btnReboot) {

            if (JOptionPane.showConfirmDialog(this, "<html><font size=3>Are you sure you want to reset the card?</font></html>",
                    "Reset Confirmation", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return;
            }

            try {
                setParameter("dCardReset", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        }
    }

    /**
     * Message console: a read-only wrapping text area with both scroll bars, and a button that
     * clears both the local text and the device's message store.
     */
    private void buildDebugPanel() {
        txtDebug = new JTextArea();
        txtDebug.setWrapStyleWord(true);
        txtDebug.setLineWrap(true);
        txtDebug.setEditable(false);

        JScrollPane areaScrollPane = new JScrollPane(txtDebug);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        pnlDebug.add(areaScrollPane, new MTGridLayoutConstraint(1, 0, 18, 10));

        JLabel lbl = new JLabel("Messages");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlDebug.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 4));
        lbl.setHorizontalAlignment(SwingConstants.CENTER);

        btnClearTxtDebug = new JButton("Clear messages");
        btnClearTxtDebug.setFont(MTBeanConstants.fnt10);
        pnlDebug.add(btnClearTxtDebug, new MTGridLayoutConstraint(0, 7, 1, 3));

        btnClearTxtDebug.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // Clears the local text first, then sends the clear request with a null value.
                    txtDebug.setText(null);
                    setParameter("dClearDebugMsg", "SET", null);
                } catch (Exception ex) {
                    log.error("btnClearTxtDebug.actionPerformed", ex);
                }
            }
        });
    }

    /**
     * Replays the device's message buffer once after bulk loading; process_MSG_DEBUG appends
     * single messages after that.
     */
    private void processDebugMessages() {

        try {
            String[] l = (String[]) proxy.getParameter("dALL_MSG_DEBUG");
            if (l != null) {
                // Messages are kept in a ring buffer; start after the last empty slot
                int idxStart = 0;
                // Trace with [c, null, a, b]: the last null is at index 1, so printing starts at 2
                // and gives a, b, c, then stops at the null. With no null it starts at index 1 and
                // wraps through all entries. An empty array fails on the modulo, and the exception
                // is logged.
                for (int i = 0; i < l.length; i++) {
                    if (l[i] == null) {
                        idxStart = i;
                    }
                }

                idxStart = idxStart + 1;
                idxStart = idxStart % l.length;

                for (int i = 0; i < l.length && l[idxStart] != null; i++) {
                    txtDebug.append(l[idxStart] + "\n");
                    idxStart = idxStart + 1;
                    idxStart = idxStart % l.length;
                }

            }
        } catch (Exception ex) {
            log.error("processDebugMessages", ex);
        }
    }

	/**
	 * Reference tab 10 holds the origin choice, the reference in use (filled by
	 * process_REF_FORMAT), the timing sliders and the field mode. process_FRAME_SYNC_STATUS
	 * enables the tab.
	 */
	private void buildReferencePanel(JPanel pnl) {
		//avRefOrigin
		insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 1, 2, 5, 6, 4);

		// Used Reference
		JLabel lbl = new JLabel("Used Reference");
		lbl.setFont(MTBeanConstants.fnt10);
		pnl.add(lbl, new MTGridLayoutConstraint(6, 1, 1, 4));
		txtUsedRef = new JTextField();
		txtUsedRef.setEditable(false);
		txtUsedRef.setFont(MTBeanConstants.fnt10);
		txtUsedRef.setHorizontalAlignment(JTextField.CENTER);
		pnl.add(txtUsedRef, new MTGridLayoutConstraint(7, 1, 1, 8));

		MTSliderH sldr = (MTSliderH)insertItem(pnl, "vVTiming", "vVTiming_INFO", 9, 0, 2, 12, 5);
		sldr = (MTSliderH)insertItem(pnl, "vHTiming", "vHTiming_INFO", 11, 0, 2, 12, 5);
		MTComboBox cmbFld = (MTComboBox)insertItem(pnl, "dFieldMode", "dFieldMode_INFO", 13, 0, 1, 7, 7);
		try{
			cmbFld.setCellsForComponents(3, 2);
			cmbFld.setFramed(false);
			cmbFld.setUseInset(false);
		}catch(Exception e){}
	}

	/**
	 * Creates tab 14 first, then fills it through the overridable buildNetworkSettingsPanel.
	 */
	protected void buildNetworkSettingsPanel2()
		throws Exception{
		pnlNetwordSettings = insertTab(14, "Network Settings", 20, 10);
		buildNetworkSettingsPanel();
	}

	/**
	 * Each editable TextField2 holds the desired value and reports edits to selectText. The
	 * read-only Current fields beside it are filled by refreshIPAddress.
	 */
	protected void buildNetworkSettingsPanel()
		throws Exception{

		insertItem(pnlNetwordSettings, "dEthPortStatus2", "dEthPortStatus2_INFO", 0, 2, 3, 4, 1);

		// Port direction combo; process_ETH_MODE receives the same key and uses it to gate the
		// Ethernet input choice.
		MTComboBox cmbo = (MTComboBox)insertItem(pnlNetwordSettings, "dEthMode", "dEthMode_INFO", 0, 6, 2, 3, 7);
		cmbo.setCellsForComponents(0, 1);
		cmbo.setTitle("ETH Port Direction");

		//IP In
		JPanel pnlIPIn = createGroupPane(pnlNetwordSettings, "IP Config", 20, 12, 3, 0, 6, 10);

		JLabel	lbl = new JLabel("Current IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPAddress =  new JTextField();
		usedIPAddress.setFont(MTBeanConstants.fnt10);
		usedIPAddress.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(5, 6, 4, 3));
		pnlIPIn.add(usedIPAddress, new MTGridLayoutConstraint(5, 9, 4, 3));

		txtIPAddress = new TextField2(false, 2, 3, null, "IP Address", null);
		txtIPAddress.setListener(this);
		pnlIPIn.add(txtIPAddress,  new MTGridLayoutConstraint(5, 0, 4, 5));
		txtIPAddress.setKeyTypeColor(Color.MAGENTA);

		lbl = new JLabel("Current Mask");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPMask =  new JTextField();
		usedIPMask.setFont(MTBeanConstants.fnt10);
		usedIPMask.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(10, 6, 4, 3));
		pnlIPIn.add(usedIPMask, new MTGridLayoutConstraint(10, 9, 4, 3));

		txtIPMask = new TextField2(false, 2, 3, null, "Mask", null);
		txtIPMask.setListener(this);
		pnlIPIn.add(txtIPMask, new MTGridLayoutConstraint(10, 0, 4, 5));
		txtIPMask.setKeyTypeColor(Color.MAGENTA);

		lbl = new JLabel("Current Gateway");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPGateway =  new JTextField();
		usedIPGateway.setFont(MTBeanConstants.fnt10);
		usedIPGateway.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(15, 6, 4, 3));
		pnlIPIn.add(usedIPGateway, new MTGridLayoutConstraint(15, 9, 4, 3));

		txtIPGateway = new TextField2(false, 2, 3, null, "Gateway", null);
		txtIPGateway.setListener(this);
		pnlIPIn.add(txtIPGateway, new MTGridLayoutConstraint(15, 0, 4, 5));
		txtIPGateway.setKeyTypeColor(Color.MAGENTA);

		// Output
		JPanel pnlIPOut = createGroupPane(pnlNetwordSettings, "Streaming Configuration", 25, 12, 9, 0, 7, 10);
		txtIPDestAddress = new TextField2(false, 1, 1, null, "Unicast Address", null);
		txtIPDestAddress.setListener(this);
		pnlIPOut.add(txtIPDestAddress, new MTGridLayoutConstraint(0, 0, 4, 6));
		txtIPDestAddress.setKeyTypeColor(Color.MAGENTA);

		txtIPStreamPort = new TextField2(false, 1, 1, null, "Port Number", null);
		txtIPStreamPort.setListener(this);
		pnlIPOut.add(txtIPStreamPort, new MTGridLayoutConstraint(5, 0, 4, 6));
		txtIPStreamPort.setKeyTypeColor(Color.MAGENTA);

		cmbo = (MTComboBox)insertItem(pnlIPOut, "dProtocolRTP_UDP", "dProtocolRTP_UDP_INFO", 10, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		cmbo = (MTComboBox)insertItem(pnlIPOut, "vUnicastMlticast", "vUnicastMlticast_INFO", 15, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		// Edits are checked against the 224 to 239 first-number range; on failure selectText
		// restores the last address the device reported.
		txtMulticastIPAddress = new TextField2(false, 1, 1, null, "Multicast Address", null);
		txtMulticastIPAddress.setListener(this);
		pnlIPOut.add(txtMulticastIPAddress, new MTGridLayoutConstraint(20, 0, 4, 6));
		txtMulticastIPAddress.setKeyTypeColor(Color.MAGENTA);

		JLabel lblNotes = new JLabel("IP first number range [224 To 239]");
		lblNotes.setFont(MTBeanConstants.fnt10);
		pnlIPOut.add(lblNotes, new MTGridLayoutConstraint(20, 6, 4, 6));

		JPanel pnlFEC = createGroupPane(pnlNetwordSettings, "Forward Error Correction (FEC)", 10, 12, 16, 0, 3, 10);
		cmbo = (MTComboBox)insertItem(pnlFEC, "dFecModeD", "dFecModeD_INFO", 0, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5, 3);

		cmbo = (MTComboBox)insertItem(pnlFEC, "dFecModeL", "dFecModeL_INFO", 5, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5, 3);
	}

	/**
	 * Checks each edited field before sending. Invalid input is dropped silently, except for the
	 * multicast address, which reverts to the last known value, and the frequency, which shows its
	 * allowed range.
	 */
	public void selectText(TextField2 source, String text) {
     	 if(source == txtIPAddress) {
     		//dIPAddress
     		sendIP(text, "dIPAddress", false);
     	 } else if(source == txtIPMask) {
     		//dIPMask
     		sendIP(text, "dIPMask", false);
     	 } else if(source == txtIPGateway) {
     		//dIPGateway
     		sendIP(text, "dIPGateway", false);
     	 } else if(source == txtIPDestAddress) {
     		//dIPDestAddress
     	    sendIP(text, "dIPDestAddress", false);
     	 } else if(source == txtIPStreamPort) {
      		//dIPDestPort
    		  try{
    			// Ports outside 1 to 65535 are ignored; non-numeric text throws and is logged.
    			int port = Integer.parseInt(text);
    			if(port < 1 || port > 65535)
    				return;
      		   	setParameter("dIPDestPort", "SET", new Integer(port));
    		  }catch(Exception ex){
    			  log.error("selectText StreamingPortNumber ", ex);
    		  }
     	 } else if(source == txtMulticastIPAddress) {
     		//vMulticastAddress
     		if(!sendIP(text, "vMulticastAddress", true))
     			txtMulticastIPAddress.setText(txtMulticastIP);
     	 } else if(source == txtTuner_DVB_Freq) {
     		try{
   				// Frequency text in MHz becomes thousandths, e.g. "1250.5" gives 1250500, and the
   				// range check uses the same units.
   				int val = getIntFromDouble(text);
   				if(val == -1){
   					return;
   				}
   				if(val < 950000 || val > 2150000){
   	  		      JOptionPane.showMessageDialog(this, "Frequency range is [950.000 to 2150.000] MHz");
   	  		      txtTuner_DVB_Freq.timeout(0);
   					return;
   				}
   			    setParameter("dDVB_S2_S_DTV_TR_FREQ", "SET", new Integer(val));
     		}catch (Exception ex){
     			log.error("selectText.txtTuner_DVB_Freq ", ex);
     		}
     	 } else if(source == txtTuner_DVB_SYMBOL_RATE) {
      		try{
    				int val = getIntFromDouble(text);
    				if(val == -1){
    					return;
    				}

    			    setParameter("dDVB_SYMBOL_RATE", "SET", new Integer(val));
      		}catch (Exception ex){
      			log.error("selectText.txtTuner_DVB_SYMBOL_RATE ", ex);
      		}
     	 } else if(source == txtTUNER_ChannelName) {
     	  	try{
     	  	// Names longer than 16 characters are ignored, the same limit the preset save dialog
     	  	// enforces.
     	  	if(text == null || text.length() > 16)
     	  		return;
     	  	setParameter("dDVB_S2_S_DTV_CURR_CH_NAME", "SET", text);
    		}catch (Exception ex){
    			log.error("selectText.txtTUNER_ChannelName ", ex);
    		}
     	 }
	}

	private void buildStreamingConfigurationPanel(JPanel pnlIPOut){

	}

	/**
	 * Returns false when the address fails verifyIPAddress or the send throws, and true once the
	 * four bytes have been sent.
	 */
	protected boolean sendIP(String text, String key, boolean isMulticast){
			try{
				byte xx[] = verifyIPAddress(text, isMulticast);
				if(xx == null)
					return false;
				setParameter(key, "SET", xx);
				return true;
			}catch (Exception ex){
				log.error("sendIP", ex);
				return false;
			}
	}

	// Parses a dotted-quad address; multicast addresses must start in [224, 239]
	protected byte[] verifyIPAddress(String text, boolean isMulticast) throws Exception{
		if(! text.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b"))
			return null;

		StringTokenizer stToken = new StringTokenizer(text, ".");
		if(stToken.countTokens() != 4)
			return null;

		int[] toSend = new int[4];
		int i = 0;
		while(stToken.hasMoreTokens()){
			toSend[i++] = Integer.parseInt(stToken.nextToken());
		}
		for(int j = 0; j < 4; j++){
			if(toSend[j] > 255)
				return null;
		}
		if(isMulticast){
			if(toSend[0] < 224 || toSend[0] > 239)
				return null;
		}
		// Values above 127 wrap into negative bytes with the same bits, e.g. 200 becomes -56.
		byte x[] = new byte[4];
		x[0] = (byte)toSend[0];
		x[1] = (byte)toSend[1];
		x[2] = (byte)toSend[2];
		x[3] = (byte)toSend[3];
		return x;
	}

	/**
	 * Builds the option sub-tabs for frame sync, up/down/cross, analog output, TS probing and
	 * optionDolbyE; notifyAllDataArrived adds the ETH and Baseband sub-tabs later. Each panel
	 * reports keys to sendOptionKeyMessage. The texts start in the default wording, and
	 * process_SERIAL_NUMBER replaces them on 31XX cards.
	 */
	private void buildOptionPanel(JPanel pnl){
		paneOptions = new JTabbedPane();
		paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		pnl.add(paneOptions,  new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);
		//Frame Sync
		JPanel optPnl = createTab(paneOptions, "Frame Sync", 13, 1);
		optionFS = new OptionPanel(10, 4, "Frame Sync activation",
									"IRD-38x1-OPT-FS (Frame Sync Option).\nIRD-38x1-OPT-FS is a software option " +
									"that enables the Frame Sync function on the IRD-38x1.\nFor additional details, " +
									"please consult our Web site at http://www.vendor.example.\n\n" +
									"To activate the option on this card, please contact Vendor Support " +
									"Customer Service at +1-555-0100, and specify card serial number: ",
									"Warning: If you disable the Frame Sync option, you will need to enter the " +
									"license key again to reactivate it.",
									"Frame Sync is Activated",
									"Frame Sync is not Activated");
		optionFS.setOptionPanelListener(this);
		optPnl.add(optionFS, new MTGridLayoutConstraint(0, 0, 8, 1));

		//Up/Down/Cross
		optPnl = createTab(paneOptions, "Up/Down/Cross", 13, 1);

		optionUDC = new OptionPanel(10, 4, "Up/Down/Cross Conversion activation",
				"IRD-38x1-OPT-UDC (Up/Down/Cross Conversion Option).\nIRD-38x1-OPT-UDC is a software option " +
				"that enables the Up/Down/Cross Conversion function on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the UP/DOWN Conversion option, you will need to enter the " +
				"license key again to reactivate it.",
				"Up/Down/Cross Conversion is Activated",
				"Up/Down/Cross Conversion is not Activated");
		optionUDC.setOptionPanelListener(this);
		optPnl.add(optionUDC, new MTGridLayoutConstraint(0, 0, 8, 1));


		//Analog Output
		optPnl = createTab(paneOptions, "Analog Output", 13, 1);
		optionANA = new OptionPanel(10, 4, "Analog Output activation",
				"IRD-38x1-OPT-ANA (Analog Output Option).\nIRD-38x1-OPT-ANA is a software option " +
				"that enables the Analog Output on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Analog Output option, you will need to enter the " +
				"license key again to reactivate it.",
				"Analog Output is Activated",
				"Analog Output is not Activated");
		optionANA.setOptionPanelListener(this);
		optPnl.add(optionANA, new MTGridLayoutConstraint(0, 0, 8, 1));

		//TS Probing
		optPnl = createTab(paneOptions, "TS Probing", 13, 1);
		optionTS = new OptionPanel(10, 4, "TS Probing activation",
				"IRD-38x1-OPT-TS (TS Probing Option).\nIRD-38x1-OPT-TS is a software option " +
				"that enables the TS Probing function on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the TS Probing option, you will need to enter the " +
				"license key again to reactivate it.",
				"TS Probing is Activated",
				"TS Probing is not Activated");
		optionTS.setOptionPanelListener(this);
		optPnl.add(optionTS, new MTGridLayoutConstraint(0, 0, 8, 1));
		//Dolby-5.1
		optPnl = createTab(paneOptions, "Dolby-5.1", 13, 1);
		optionDolbyE = new OptionPanel(10, 4, "Dolby-5.1 activation",
				"IRD-38x1-OPT-DOLBY (Dolby-5.1 Option).\nIRD-38x1-OPT-DOLBY is a software option " +
				"that enables the Dolby-5.1 on the IRD-38x1.\nFor additional details, " +
				"please consult our Web site at http://www.vendor.example.\n\n" +
				"To activate the option on this card, please contact Vendor Support " +
				"Customer Service at +1-555-0100, and specify card serial number: ",
				"Warning: If you disable the Dolby-5.1 option, you will need to enter the " +
				"license key again to reactivate it.",
				"Dolby-5.1 is Activated",
				"Dolby-5.1 is not Activated");
		optionDolbyE.setOptionPanelListener(this);
		optPnl.add(optionDolbyE, new MTGridLayoutConstraint(0, 0, 8, 1));
	}

	/**
	 * Video Processing tab 6 exists but stays disabled in this class.
	 */
	protected void setupVideoProc(){
		insertTab(6, "Video Processing", 8, 6);

		pnlTabs[6].setEnabled(false);
	}

	/**
	 * Registers a status label with one cell each for label and value in components. Setup errors
	 * are logged, and the label is still returned.
	 */
	private MTLabelStatus createLabelStatus(String paramID, String paramIDInfo){
		MTLabelStatus lbl = new MTLabelStatus(true, 1, 1);
		try{
			lbl.setParamID(paramID);
			lbl.setParamIDInfo(paramIDInfo);
			super.components.add(lbl);
		}catch(Exception ex){
			log.error("createLabelStatus", ex);
		}
		return lbl;
	}

	public String getPanelVersion(){
		return "2.00";
	}

	protected void tabSelected(Toggle t){
		tabName.setText(t.getText());
	}

	/**
	 * Puts the dashboard in the right-hand panel at row 0, above the tab name label; each item
	 * follows one status key.
	 */
	protected void setupDB() {
		try{
			MTDashBoard3 db = new MTDashBoard3();
			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
			DashItemStatus inTSStatus = new DashItemStatus("tsInputStatus", "tsInputStatus_INFO", 0);
			int icons[] = new int[]{0, 66,
									  66,
									  7,
									  66,
					                  66,
					                  66,
					                  6,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
					                  66,
									  0,0,0,0,0};
			DashItemInfo inStatusDB = new DashItemInfo("avStatusIn", "avStatusIn_INFO", icons);
			DashItemStatus inStatusAud = new DashItemStatus("aAudStatus", "aAudStatus_INFO", 27);
			DashItemStatus inStatusAud2 = new DashItemStatus("aSecAudStatus", "aSecAudStatus_INFO", 27);


			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);
			DashItemStatus vidSyncStatus = new DashItemStatus("vSyncStatus", "vSyncStatus_INFO", 85);
			DashItemStatus tsLimit = new DashItemStatus("dTSLimitErr2", "dTSLimitErr2_INFO", 83);
			DashItemStatus inStatusAudSync = new DashItemStatus("aSyncStatus", "aSyncStatus_INFO", 82);
			icons = new int[]{14,
					          14};
			DashItemInfo infoTest = new DashItemInfo("vTest", "vTest_INFO", icons);
			infoTest.setChoicesStatus(new int[]{1,2});
			// Fixes the display order of the dashboard items.
			db.setCategories(new DashItemInterface[]{lc, inTSStatus, inStatusDB, vidSyncStatus, inStatusAud, inStatusAud2, inStatusAudSync, tsLimit, refStatus, infoTest});

			addInsideRightPanel(db,  new MTGridLayoutConstraint(0, 0, 2, 1));
			super.components.add(db);
		}catch(Exception e){
			log.error("setupDB", e);
		}
	}

	/**
	 * A lone int[] state refreshes both the TS tables and the bandwidth chart; otherwise the
	 * string keys select which one. Every non-empty call is then passed on to the superclass.
	 */
	public void serviceStateChanged(Object[] states){
		if(states.length == 0)
			return;

		if(states.length == 1 && (states[0] instanceof int[])){
			refreshTS();
			refreshBW();
		}else{
			for(int i = 0; i < states.length; i++){
				if(states[i] instanceof String ){
					if("0:MPEG:Tables".equals(states[i])){
						refreshTS();
					}else if("0:tsStats".equals(states[i])){
						refreshBW();
					}
				}
			}
	    }
		super.serviceStateChanged(states);
    }

	// Skips the request while a previous refresh is still pending
	private void refreshTS() {
		if(refreshTSCalled)
			return;

		refreshTSCalled = true;
		refreshTS_call();
	}

	private void refreshBW() {
		if(refreshBWCalled)
			return;

		refreshBWCalled = true;
		refreshBW_call();
	}

	/**
	 * Fetches the MPEG tables on a pool thread and copies the Object[] into a BitStreamReader[]
	 * for TSPanel. A null result clears the view.
	 */
	private void refreshTS_call(){
		ThreadPool.start(new Runnable(){
			public void run(){
				try{
				   Object[] x = (Object[])proxy.getParameter("0:MPEG:Tables");
				   if(x != null){
				       BitStreamReader[] bs = new BitStreamReader[x.length];
				       for(int i = 0; i < bs.length; i++){
				    	   bs[i] = (BitStreamReader)x[i];
				       }
				       tsPanel2.setTableData("0:MPEG:Tables", bs);
				       tsPanel2.doRefresh();
				   }else{
					   tsPanel2.setTableData("0:MPEG:Tables", null);
					   tsPanel2.doRefresh();
				   }
				   // The pending flag is cleared once the table data has been pushed, or after a
				   // failure, so requests that arrive while the fetch runs are dropped rather than queued.
				   refreshTSCalled = false;
				}catch(Exception ex){
					log.error("serviceStateChanged", ex);
					refreshTSCalled = false;
				}
			    }
			}, "refreshTS_call");
	}

	/**
	 * Fetches the rate data on a pool thread; null clears every pie chart slice.
	 */
	private void refreshBW_call() {
		ThreadPool.start( new Runnable()
		{
			public void run()
			{
				try {
					Object[] x = (Object[])proxy.getParameter("0:tsStats");
					if (x != null)
						bwPieChart.setRateData2("0:tsStats", x, true);
					else
						bwPieChart.clearAllPieChartData();
					// Cleared when the fetch and the chart update finish, and also after an
					// exception.
					refreshBWCalled = false;
				}
				catch (Exception ex) {
					log.error("refreshBW_call", ex);
					refreshBWCalled = false;
				}
			}
		 
		},"refreshBW_call");
	}

	/**
	 * Receives the proxy. It stores it under both interfaces, wires the controller through a
	 * ProxyConnector, registers for service state changes and hands the proxy to every bean.
	 */
	public void init(Object obj) {
		proxy = (MTGenericAccess)obj;
		proxyI = (MirandaProxy_I2)obj;	
		
		pConnector = new ProxyConnector(proxy);
		m_CDMPController.setProxyConnector(pConnector);

		try {
			proxyI.addServiceStateListener(this);
		}
		catch (Exception e) {
			log.error("init", e);
		} 	
		
		// Listeners start only after the connector is set, and input 0 is selected by default.
		m_CDMPController.initListeners();
		m_CDMPController.setSelectedInput(0);
		if (obj instanceof MTGenericAccess) {
			proxy = (MTGenericAccess)obj;
			processProxyToAllBeans();
		}
	}

	/**
	 * Gives the proxy to every bean in both beans and beansCloned.
	 */
	private void processProxyToAllBeans() {
		ProxyProcessor bean;
		Iterator it = beans.values().iterator();
		while(it.hasNext())
		{
			bean = (ProxyProcessor) it.next();
			bean.setProxy(proxy);
		}
		it = beansCloned.values().iterator();
		while(it.hasNext()){
			bean = (ProxyProcessor) it.next();
			bean.setProxy(proxy);
		}
	}

	/**
	 * CARD_MODELS entry 4 matches both this test and isModel_31XX, so that model counts in both
	 * families. The int versions use the same split: codes 0 and 4, and codes 4 and 5.
	 */
	boolean isModel_XX11(String name) {
		return (name.equals(CARD_MODELS[0]) || name.equals(CARD_MODELS[4]));
	}

	boolean isModel_31XX(String name) {
		return (name.equals(CARD_MODELS[5]) || name.equals(CARD_MODELS[4]));
	}

	boolean isModel_31XX() {
		return (cardModel == 5 || cardModel == 4);
	}

	/**
	 * Runs once the full parameter set has arrived. It replays the set with allDataInProgress
	 * raised, refreshes what the handlers skipped, then customises the panel for the card model
	 * and firmware version and builds the tuner, CAM, reset, baseband and late option tabs.
	 */
	@Override
	protected void notifyAllDataArrived() {
		// While set, handlers store values but skip monitor, IP-address and debug refreshes; those
		// are done once below.
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;
		processAfd();
		setupMonitors();
		// No duplicates here, because process_MSG_DEBUG skipped its messages during the replay.
		processDebugMessages();
		refreshIPAddress();
		boolean addEthOption = false;
		boolean addBasebandOption = false;
		
		try {	
			// customisation of the panel
			// first finds the card name
			cName = (String)proxy.getParameter("dIrdCardModel");
			if (cName != null) {
				// For this card name every second-audio control is hidden, in the Audio and
				// Decoder tabs alike.
				if (cName.equals("IRD-3801")) {
					if (audioTypes != null) {
						Hashtable hashT = audioTypes.getBeans();
						MTMultipleImageStatus st = (MTMultipleImageStatus)hashT.get("aSecAudType");
						st.setVisible(false);
					}
					if (lblAudio2 != null) 	{
						lblAudio2.setVisible(false);
						lblSecAudLFE.setVisible(false);

						lblSecAudAC3Service.setVisible(false);
						lblSecAudAC3CH.setVisible(false);
						lblSecAudAC3SampleRate.setVisible(false);
						lblSecAudAC3BitRate.setVisible(false);
					}	
					lblAudio2Dec.setVisible(false);
					lblAudio2PID.setVisible(false);
					cmbDec_ProgramAudio2.setVisible(false);
					cmbDownMixModeAuxAudio.setVisible(false);
					lblDecodeAud2.setVisible(false);
					txtCurrentAUD2PID.setVisible(false);
					
				} else if (isModel_XX11(cName)) {
					// XX11 models get the ETH option sub-tab, added below on the event thread, and
					// the ASI Output tab.
					addEthOption = true;
					pnlTabs[3].setVisible(true);
					
				} else if (cName.equals("IRD-3802")) {
					
				}
			}
		}
		catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
		
		//For the card Info
		try {
			// get service version 
			MTFirmwareData fwCard = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));
			// E.g. firmware 3.2.3 gives 323. From 210 on, sub-tab 1 (TR 101 290) of the probing
			// pane is enabled.
			serviceVersion  = fwCard.major*100 + fwCard.middle * 10 + fwCard.minor;
			if (serviceVersion >= 210)
				paneProbingPanel.setEnabledAt(1, true);
			else
				paneProbingPanel.setEnabledAt(1, false);
				
			// Phase 3 enables sub-tabs 1 and 2 of the metadata pane and the CVBS aspect combo.
			phase3 = serviceVersion >= 300;
			
			processWaitingMessage();
			
			if (paneVideoMetadata != null) {
				paneVideoMetadata.setEnabledAt(1, phase3);
				paneVideoMetadata.setEnabledAt(2, phase3);
			}
		}
		catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
				
		// Build up the tuner menu here because it needs the service version
		ethInputSupported_3811 = isEthInputSupported_3811();
		buildInputSelection();

		if (cmbCVBS != null)
			cmbCVBS.setVisible(phase3);
		
		processCardName();
		
		if (cName != null && isModel_XX11(cName)) {
			if (serviceVersion >= 310) {
				try {
					MTParameter p = (MTParameter)proxy.getParameter("dTunerTypeInstalled");
					if (p != null) {
						tunerType = ((Integer)p.getValue()).intValue();
						// The tab title uses txtTuner_Type_val, cached from
						// process_TUNER_TYPE_INSTALLED during the replay. A tunerType of 0 leaves
						// the tab disabled, and any value other than 1 builds the DVB-S2 layout.
						pnlTuner = insertTab(1,"Tuner "+ TUNER_TYPES_INSTALLED[txtTuner_Type_val], 60, 11);
						pnlTabs[1].validate();
						pnlTabs[1].invalidate();
						pnlTabs[1].repaint();
						pnlTabs[1].setEnabled(tunerType != 0);
						if (tunerType == 1)
							build_ATSC_Tuner();
						else
							build_DVBS2_Tuner();
						refreshTunerData();
					}
				}
				catch (Exception ex) {
					log.error("notifyAllDataArrived", ex);
				}
			}
			else { // ATSC tuner by default
				// Before firmware 3.10 an ATSC tuner is assumed.
				txtTuner_Type_val = 1;
				tunerType = 1;
				// build the ATSC tuner.
				pnlTuner = insertTab(1,"Tuner " + TUNER_TYPES_INSTALLED[txtTuner_Type_val], 60, 11);
				pnlTabs[1].validate();
				pnlTabs[1].invalidate();
				pnlTabs[1].repaint();
				pnlTabs[1].setEnabled(tunerType != 0);
				if (tunerType == 1)
					build_ATSC_Tuner();
		
				refreshTunerData();
			}
		}
		// post 3.1.0 card
		if (serviceVersion >= 310) {
			if (pnlRefInside != null)
			{
				// Adds the Ethernet presence icon only if buildInputSelection did not already
				// create it.
				if (lblETH == null) {	
					lblETH =new JLabel();
					lblETH.setHorizontalAlignment(SwingConstants.CENTER);
					pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2,1,1,1));
					lblETH.setIcon(imgGray);
					pnlRefInside.validate();
					pnlRefInside.invalidate();
					lblETH.invalidate();
					lblETH.validate();
					lblETH.repaint();
				}
			}
			try {
				// The CAM tab is built only when the DVBCI option reports 1, and that also shows
				// the ASI Output tab.
				MTParameter p = (MTParameter)proxy.getParameter("dDVBCIOptStatus");
				if (p != null) {
					int ci = ((Integer)p.getValue()).intValue();
					if (ci == 1) {
						buildDVBCITab();
						pnlTabs[3].setVisible(true);
					}
				}
				// The program combo then shows a lock icon next to programs that have a CA system.
				cmbDec_Program.getComboBox().setRenderer(new ComboBoxRenderer());
			}
			catch (Exception ex) {
				log.error("notifyAllDataArrived.Getting DVBCI Option Status");
			}
		}
		
		// finally, decoded format information
		processDecodedInfo();
		
		processSpecific_ALLData();
		
		if (serviceVersion >= 200) {
			// The card reset button appears from firmware 2.00 on.
			btnReboot = new JButton("Reset Card...");
		    btnReboot.setFont(MTBeanConstants.fnt10);
			pnlDebug.add(btnReboot,
					new MTGridLayoutConstraint(19,3,1,4));
			btnReboot.addActionListener(this);
		}
		
		// baseband probing support
		if (serviceVersion >= 330 && serviceVersion < 400) {
			// Baseband probing is added for firmware 3.30 up to, but not including, 4.00.
			pnlBasebandProbing = insertTab(7, "Baseband Probing", 1, 1);
			pnlTabs[7].validate();
			pnlTabs[7].invalidate();
			pnlTabs[7].repaint();
			initBasebandProbing();
			addBasebandOption = true;
		}
		
		// Copied to final locals for the Runnable. The option tabs are created later on the event
		// thread, after process_SERIAL_NUMBER below has run, so each new panel is given the serial
		// number directly.
		final boolean  addEthOptionf = addEthOption;
		final boolean  addBasebandOptionf = addBasebandOption;
		// processing options
		if (addEthOption || addBasebandOption)
		SwingUtilities.invokeLater(new Runnable() {
	      	public void run() {
		    	if(addEthOptionf) 
				// ETH option
				{
					JPanel optPnl = MTGenericPanel.createTab(paneOptions, "ETH", 13,1);

					if (isModel_31XX(cName)) 
					{
						optionETH= new OptionPanel(10, 4,
								"ETH activation",
								"IRD-31x1-OPT-ETH (TS Probing Option).\n" +
								"IRD-31x1-OPT-ETH is a software option that enables the ETH on the IRD-31x1.\n" +
								"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
								"To activate the option on this card, please contact Vendor Corp Customer Service " +
								"at +1-555-010-0100, and specify card serial number: ",
								"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
								"ETH is Activated",      
								"ETH is not Activated");
					}
					else
					{
						optionETH = new OptionPanel(10, 4,
								"ETH activation",
								"IRD-38x1-OPT-ETH (TS Probing Option).\n" +
								"IRD-38x1-OPT-ETH is a software option that enables the ETH on the IRD-38x1.\n"+
								"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
								"To activate the option on this card, please contact Vendor Corp Customer Service " +
								"at +1-555-010-0100, and specify card serial number: ",
								"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
								"ETH is Activated",      
								"ETH is not Activated");
					}

					optionETH.setOptionPanelListener(IRD3811_90_2.this);
					optPnl.add(optionETH, new MTGridLayoutConstraint(0, 0, 8, 1));
					//set card S/N inside the panel
					if (serialNumber != null)
						optionETH.setSerialNumber(serialNumber);
					// Applies the cached ETH option status to the new panel.
					processEthOption();
				}

				if(addBasebandOptionf)
				{
					JPanel optPnl =
						MTGenericPanel.createTab(paneOptions, "Baseband", 13,1);
					optionBB = new OptionPanel(10, 4,
							"Baseband Probing activation",
							"IRD-38x1-OPT-BB (Baseband Probing Option).\n" +
							"IRD-38x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-38x1.\n"+
							"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
							"To activate the option on this card, please contact Vendor Corp Customer Service " +
							"at +1-555-010-0100, and specify card serial number: ",
							"Warning: If you disable the Baseband Probing option, you will need to enter the license key again to reactivate it.",
							"Baseband Probing is Activated",      
							"Baseband Probing is not Activated");
					optionBB.setOptionPanelListener(IRD3811_90_2.this);
					optPnl.add(optionBB, new MTGridLayoutConstraint(0, 0, 8, 1));
					
					//set card S/N inside the panel
					if (serialNumber != null)
						optionBB.setSerialNumber(serialNumber);
					
					processBasebandOption();
				}
			}
	    });

		// Hook for subclasses; empty here.
		buildInputSelection2();
		
		// handle serial number
		process_SERIAL_NUMBER();
		
		// hide tab 13 for 31XX models
		if (cName != null && isModel_31XX(cName))
			pnlTabs[13].setVisible(false);
		
	}

	/**
	 * Places the baseband probing panel in tab 7 and marks its data ready, since this runs only
	 * after the bulk replay in notifyAllDataArrived.
	 */
	protected void initBasebandProbing() {
		basebandProbingPanel = new VideoAudioProbingPanel(this, new int[] {4, 2, 3});
		pnlBasebandProbing.add(basebandProbingPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		basebandProbingPanel.setAllDataReady();
	}

	protected void processSpecific_ALLData() {
		
	}

	protected void processCardName() {
		
	}

	/**
	 * Name passed to ProfileTransferPanel in showProfile.
	 */
	protected String getAlarmCardName() {
		return "IRD3811_90_2";
	}

	/**
	 * Tears the panel down after the superclass has done so. It stops timers and dialogs, removes
	 * this panel as listener from buttons, fields and option panels, and releases the controller,
	 * monitors, CAM interface and baseband panel.
	 */
	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();
		
		if( btnProfiles != null)
			btnProfiles.removeActionListener(this);

		if (profiler != null)
		{
			profiler.exit();
		}
		
		// btnAFDPreset and the two alarm models are created during initComponents, so they are
		// used here without null checks.
		btnAFDPreset.removeActionListener(this);
		
		// Stops timeout callbacks to this panel.
		MillisCountTimer.unregister(this);
		
		if( afdSelPanel != null ){
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
		
		p1Model.cleanUp();
		p2Model.cleanUp();
		
		if(cmbSelectedChannels != null){
			cmbSelectedChannels.killIt();
        }
		if(cmbDec_Program != null)
			cmbDec_Program.killIt();
		if(cmbDec_ProgramAudio1 != null)
			cmbDec_ProgramAudio1.killIt();
		if(cmbDec_ProgramAudio2 != null)
			cmbDec_ProgramAudio2.killIt();

		try {
			// The connector is detached before the controller closes.
			if(m_CDMPController != null){
				m_CDMPController.setProxyConnector(null);
				m_CDMPController.close();
	        	m_CDMPController = null;				
			}
		}
		catch(Exception ex) {
			log.error("removeConfigPanel", ex);
		}	
		
		bwPieChart = null;
		tsPanel2 = null;
		
		if(inMonitor_HD != null){
			inMonitor_HD.cleanUp();
			inMonitor_HD = null;
		}

		if(outMonitor_HD != null){
			outMonitor_HD.cleanUp();
			outMonitor_HD = null;
		}

		if (optionFS != null)
			optionFS.setOptionPanelListener(null);
		if (optionBB != null)
			optionBB.setOptionPanelListener(null);
		if (optionUDC != null)
			optionUDC.setOptionPanelListener(null);
		if (optionANA != null)
			optionANA.setOptionPanelListener(null);	

		if (optionTS != null)
			optionTS.setOptionPanelListener(null);

		if (optionETH != null)
			optionETH.setOptionPanelListener(null);
		
		if (optionDolbyE != null)
			optionDolbyE.setOptionPanelListener(null);
		
		if (txtIPAddress != null) {
			txtIPAddress.killIt();
			txtIPAddress = null;
		}
		if (txtIPMask != null) {
			txtIPMask.killIt();
			txtIPMask = null;
		}
		if (txtIPGateway != null) {
			txtIPGateway.killIt();
			txtIPGateway = null;
		}
		if (txtIPDestAddress != null) {
			txtIPDestAddress.killIt();
			txtIPDestAddress = null;
		}
		if(txtIPStreamPort != null) {
			txtIPStreamPort.killIt();
			txtIPStreamPort = null;
		}

		if(txtMulticastIPAddress != null){
			txtMulticastIPAddress.killIt();
			txtMulticastIPAddress = null;
		}

		if (btnResetTR290 != null)
			btnResetTR290.removeActionListener(this);
		if (btnResetTR290Latch != null)
			btnResetTR290Latch.removeActionListener(this);
		
		if(btnScan != null)
		{
			btnScan.removeActionListener(this);
			btnScan = null;
		}
		
		
		removeTextField2(txtTUNER_ChannelName);
		removeTextField2(txtTuner_DVB_Freq);
		removeTextField2(txtTuner_DVB_SYMBOL_RATE);
		
		if(btnLoadTunetPreset != null)
		{
			btnLoadTunetPreset.removeActionListener(this);
			btnLoadTunetPreset = null;
		}
		if(btnSaveTunetPreset != null)
		{
			btnSaveTunetPreset.removeActionListener(this);
			btnSaveTunetPreset = null;
		}		
		
		if(btnReboot != null)
		{
			btnReboot.removeActionListener(this);
			btnReboot = null;
		}
		
		if(chkHeader1 != null)
	    {
	    	chkHeader1.cleanUp();
	    	chkHeader1 = null;
	    }
		if(chkHeader2 != null)
	    {
	    	chkHeader2.cleanUp();
	    	chkHeader2 = null;
	    }		
		
		if (camInterfacePanel != null) {
			camInterfacePanel.cleanUp();
			camInterfacePanel = null;
		}
			
		if (pConnector != null) {
			pConnector.cleanUp();
		}
		
		if (chkRefAuto!=null)
		{
		  chkRefAuto.killIt();
		  chkRefAuto = null;
		}
		if (refTypeRadio != null) {
			refTypeRadio.killIt();
			refTypeRadio = null;
		}
		
		if (basebandProbingPanel != null) {
			basebandProbingPanel.cleanUp();
			basebandProbingPanel = null;
		}
		
	}

	/**
	 * Calls killIt on the field when it is present.
	 */
	private void removeTextField2(TextField2 txtField)
	{
		if(txtField != null)
		{
			txtField.killIt();
			txtField = null;
		}
	}

	private void removePP() {
	}

    /**
     * Recomputes both monitor pictures, sizes and labels from the cached video state. Nothing
     * happens until processAfd has set afdValue.
     */
    private void setupMonitors(){
        if (afdValue == -1) return;

        boolean in169 = true;
        // The input counts as 4:3 only for input status 0, 3, 7 or 17 together with aspect code 2;
        // every other combination is drawn 16:9.
        if (((inStatus == 3) || (inStatus == 7)||(inStatus == 0) || (inStatus == 17)) && (inAspect == 2)) {
            in169 = false;
        }
        inMonitor_HD_Panel.remove(inMonitor_HD);
        outMonitor_HD_Panel.remove(cmbOut_AR);
        // NORMALIZED[afdValue] turns the slot back into its AFD code, and getInImageID maps it to
        // a slot again using inAspect.
        inMonitor_HD.setInputType(getInImageID(NORMALIZED[afdValue], in169));


        // Bit 0x10 flags a 16:9 output and the low nibble is the AFD code. E.g. 0x19 gives a 16:9
        // output with code 9, slot 9 and image 15.
        boolean out169 = (afdOutStatus & 0x10) != 0;
        imgOutIndex = convertToAFDPanelIndex(afdOutStatus & 0xf, out169 ? 1 : 2);
        // A 16:9 input on a 4:3 output, with dAspectConv169To43 at 0, labels the output with slot
        // 8.
        if (in169 && (mASPECT_RATIO_169TO43== 0) && !out169) {
            imgOutIndex = 8;
        }
        outMonitor_HD.setInputType(getOutImageID(afdOutStatus, out169));
        lblAFdInserted.setText(AFD_NAME_NORMALIZED[imgOutIndex]);

        if (!in169) {
            inMonitor_HD_Panel_UI.is_169 = false;
            // 4:3 layout: a 120x90 picture at (19, 28). The aspect label sits at (15, 8), 128
            // wide, and the format label at y = 5+136-23+1 = 119.
            inMonitor_HD.setDimensions( 112, 112, 120, 90);

            inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2],IN_MONITOR_43_BOUNDS[3]);
            lblInAspect.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,IMAGE_MONITOR_43_BOUNDS[2]-10,18);
            lblInFormat.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]-23+1,IMAGE_MONITOR_43_BOUNDS[2]-10,18);
        } else {
            inMonitor_HD_Panel_UI.is_169 = true;
            // 16:9 layout: a 160x90 picture, and the labels widen to 168.
            inMonitor_HD.setDimensions(112, 112, 160, 90);

            inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
            lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+3,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
            lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+1,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
        }
        inMonitor_HD_Panel.add(inMonitor_HD);
        outMonitor_HD_Panel.remove(outMonitor_HD);
        if (!out169) {
            outMonitor_HD_Panel_UI.is_169 = false;
            outMonitor_HD.setDimensions( 112, 112, 120, 90);

            outMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2]-1,IN_MONITOR_43_BOUNDS[3]-1);
            // The format combo starts 40 pixels right of its label, at x 55 and y 120, and is 88
            // wide for 4:3 or 128 for 16:9. The label keeps the same x and y in both branches;
            // only its width changes, 50 or 40.
            cmbOut_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5+40,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]
                                                                -23+2,IMAGE_MONITOR_43_BOUNDS[2]-50,18);
            lblOutFormatLabel.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]
                                                                -23+2,50,18);


        } else {
            outMonitor_HD_Panel_UI.is_169 = true;
            outMonitor_HD.setDimensions( 112, 112, 160, 90);

            outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
            cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5+40,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]
                                                               -23+2,IMAGE_MONITOR_169_BOUNDS[2]-50,18);
            lblOutFormatLabel.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]
                                                               -23+2,80-40,18);
        }
        outMonitor_HD_Panel.add(outMonitor_HD);

        outMonitor_HD.setCrops(0,0,0,0);
        inMonitor_HD.setCrops(0,0,0,0);

        // The output aspect combo is re-added after the monitor, at its fixed spot above the
        // picture.
        outMonitor_HD_Panel.add(cmbOut_AR);
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0]+5,8,IN_MONITOR_43_BOUNDS[2]-5,18);
        // Null-layout panels need explicit validation and repaints after their children move.
        outMonitor_HD_Panel.validate();
        cmbOut_HD.validate();
        cmbOut_HD.invalidate();
        outMonitor_HD.invalidate();
        outMonitor_HD.validate();
        outMonitor_HD_Panel.repaint();
        inMonitor_HD_Panel.repaint();
        outMonitor_HD.repaint();
        cmbOut_HD.validate();
        cmbOut_HD.invalidate();
        outMonitor_HD_Panel.validate();
        outMonitor_HD.invalidate();
        outMonitor_HD.validate();
        outMonitor_HD_Panel.repaint();
    }

    protected int getInImageID( int AFDValue,boolean in169) {

        // The in169 flag is not used here: the AFD code is looked up in the half of NORMALIZED
        // that inAspect selects, as processAfd does, and IMAGE_PROVIDER has one entry per index.
        return IMAGE_PROVIDER[convertToAFDPanelIndex(AFDValue, inAspect)];
    }

    /**
     * Same mapping as the input, but the 16:9 flag chooses the NORMALIZED half; e.g. code 13 gives
     * slot 12 for 16:9 and slot 3 for 4:3.
     */
    protected int getOutImageID( int AFDValue,boolean out169) {
        // use aspect ratio and AFD to select the image

        int pos= convertToAFDPanelIndex(AFDValue & 0xf,out169?1:2);
        return IMAGE_PROVIDER[pos];
    }

    protected void refreshIPAddress() {
        if (allDataInProgress) return;
        if (portStatus == 0) {
            usedIPAddress.setText("0.0.0.0");
            usedIPMask.setText("0.0.0.0");
            usedIPGateway.setText("0.0.0.0");
        } else {
            txtIPAddress.setText(txtIP);
            usedIPAddress.setText(txtIPStatus);
            usedIPMask.setText(txtIPMaskStatus);
            usedIPGateway.setText(txtIPGatewayStatus);

        }
    }

    /**
     * Binds a key to a GenericProxyProcessor that feeds the shared adapter, and records the public
     * method of that name taking one Object. getMethod works on getClass(), so a subclass's public
     * override is the one invoked. A missing method throws NoSuchMethodException, which ends the
     * registration in setupProxyProcessors at that key.
     */
    private void addProxyProcessor(String key,ProxyProcessorListener l,Class[]params,String mthdName) throws NoSuchMethodException {
        GenericProxyProcessor pp = new GenericProxyProcessor(key,l);
        components.add(pp);

        Method method =this.getClass().getMethod(mthdName, params);
        methodMap.put(key, method);
    }

    /* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ *
     * Handle passed key-value
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */

    public void process_OUT_LINE_LENGHT(Object val) {
        // Only a changed value triggers a monitor rebuild.
        int tmp = ((Integer) val).intValue();
        if (outFormat != tmp) {
            outFormat = tmp;
            if (allDataInProgress) return;
            setupMonitors();
        }
    }

    public void process_INPUT_STATUS(Object val) {
        int tmp = ((Integer) val).intValue();
        if (inStatus != tmp) {
            inStatus = tmp;
            // Both labels index SIGNAL_STATUS with the raw status code.
            lblInFormat.setText(SIGNAL_STATUS[tmp]);
            txtCurrentServiceFormat.setText(SIGNAL_STATUS[tmp]);

            if (allDataInProgress) return;
            setupMonitors();
        }
    }

    public void process_VID_ASPECT_RATIO_INPUT(Object val) {
        int tmp = ((Integer) val).intValue();
        if (inAspect != tmp) {
            inAspect = tmp;
            lblInAspect.setText(ASPECT_RATIO[tmp]);
            txtCurrentServiceAspectRatio.setText(ASPECT_RATIO[tmp]);

            if (allDataInProgress) return;
            // processAfd runs first, because the AFD slot depends on the new aspect and
            // setupMonitors reads it.
            processAfd();
            setupMonitors();
        }
    }

    public void process_FORCED_IN_AFD(Object val) {
        forceInAFD = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AR_MODE(Object val) {
        arMode = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AFD_IN_STATUS(Object val) {
        afdInStatus = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AFD_OUT_STATUS(Object val) {
        afdOutStatus = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_TS_SELECTED_MPEG_PROGRAM(Object val) {
        decodedProgram = ((Integer) val).intValue();

        processDecodedSelection();
    }

    public void process_TS_SELECTED_VID_PID(Object val) {
        decodedVideo = ((Integer) val).intValue();
        // 0xffff means no video; otherwise e.g. 256 shows "256 [0100H]" and "ESPID=256 [0100H]".
        String t = decodedVideo == 0xffff ? "No Video" : decAndHex(decodedVideo, true);
        txtCurrentServicePCR_PID_V.setText(t);
        t = decodedVideo == 0xffff ? "No Video" : "ESPID=" + decAndHex(decodedVideo, true);
        txtPSIP_StreamType11.setText(t);

        processDecodedSelection();
    }

    public void process_TS_SELECTED_AUD_PID(Object val) {
        decodedAudio = ((Integer) val).intValue();
        processDecodedSelection();
    }

    public void process_TS_SELECTED_AUD_AUX_PID(Object val) {
        decodedAudio2 = ((Integer) val).intValue();
        processDecodedSelection();
    }

    public void process_CARD_IP_ADDR(Object val) {
        // Updates only the desired address field; the current address comes from the status key.
        txtIP = val.toString();
        txtIPAddress.setText(txtIP);
    }

    public void process_ETH_PORT_STATUS2(Object val) {
        portStatus = ((Integer) val).intValue();
        refreshIPAddress();
    }

    public void process_CARD_IP_ADDR_STATUS(Object val) {
        txtIPStatus = val.toString();
        refreshIPAddress();
    }

    public void process_CARD_IP_MASK_STATUS(Object val) {
        txtIPMaskStatus = val.toString();
        refreshIPAddress();
    }

    public void process_CARD_IP_GATEWAY_STATUS(Object val) {
        txtIPGatewayStatus = val.toString();
        refreshIPAddress();
    }

    public void process_CARD_IP_MASK(Object val) {
        txtIPMask.setText(val.toString());
    }

    public void process_CARD_IP_GATEWAY(Object val) {
        txtIPGateway.setText(val.toString());
    }

    public void process_CARD_IP_DEST_ADDR(Object val) {
        txtIPDestAddress.setText(val.toString());
    }

    public void process_CARD_IP_DEST_PORT(Object val) {
        txtIPStreamPort.setText(val.toString());
    }

    public void process_ETH_DHCP(Object val) {
        dhcpEnabled = ((Integer) val).intValue() == 1;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Other
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void process_MSG_DEBUG(Object val) {
        // Skipped during the replay, because processDebugMessages prints the whole buffer
        // afterwards.
        if (!allDataInProgress) {
            txtDebug.append((String) val + "\n");
        }
    }

    public void process_BOARD_REV(Object val) {

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Logic to set the state of options based on status
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void process_FRAME_SYNC_STATUS(Object val) {
        // The frame sync option also gates Reference tab 10 and Audio Processing tab 9.
        boolean en = ((Integer) val).intValue() == 1;
        optionFS.setOptionEnabled(en);
        pnlTabs[10].setEnabled(en);
        pnlTabs[9].setEnabled(en);
    }

    public void process_Baseband_STATUS(Object val) {
        basebandOptStatus = ((Integer) val).intValue() ==1;
        processBasebandOption();
    }

    private void processBasebandOption() {
        // Each target may not exist yet: optionBB and the probing panel are built late, and tab 7
        // is touched only after the replay.
        if (optionBB!=null)optionBB.setOptionEnabled(basebandOptStatus);
        if (basebandProbingPanel != null) basebandProbingPanel.setProbeOptionEnabled(basebandOptStatus);
        if (!allDataInProgress) pnlTabs[7].setEnabled(basebandOptStatus);
    }

    public void process_UDC_STATUS(Object val) {
        optionUDC.setOptionEnabled(((Integer) val).intValue() == 1);
    }

    public void process_ANALOG_STATUS(Object val) {
        boolean en = ((Integer) val).intValue() == 1;
        optionANA.setOptionEnabled(en);
        // Sub-tab 2 of the video output pane is CVBS.
        if (paneVideoOutput != null) {
            paneVideoOutput.setEnabledAt(2, en);
        }
    }

    public void process_PROBE_STATUS(Object val) {
        optProbingEnabled = ((Integer) val).intValue() == 1;
        optionTS.setOptionEnabled(optProbingEnabled);
        pnlTabs[11].setEnabled(optProbingEnabled);
        processTSProbingRefresh();
    }

    public void process_ETH_PORT_STATUS(Object val) {
        ethOptStatus = ((Integer) val).intValue();
        processEthOption();
    }

    /**
     * Updates the late-built ETH option panel when it exists, then the network tab gating.
     */
    void processEthOption() {
        if (optionETH != null) {
            optionETH.setOptionEnabled(ethOptStatus == 1);
        }
        process3811Eth();
    }

    /**
     * On XX11 models the ETH option enables Network Settings tab 14 and the IGMP controls.
     */
    protected void process3811Eth() {
        if (isModel_XX11()) {
            pnlTabs[14].setEnabled(ethOptStatus == 1);
            setIGMPEnabled(ethOptStatus == 1);
        }
    }

    /**
     * Hook; empty here.
     */
    protected void setIGMPEnabled(boolean b) {

    }

    public void process_DOLBY_OPT_STATUS(Object val) {
        boolean b = (((Integer) val).intValue() == 1);
        optionDolbyE.setOptionEnabled(b);

    }

    public void process_SERIAL_NUMBER(Object val) {
        serialNumber = (String) val;
        process_SERIAL_NUMBER();
    }

	/**
	 * Needs both the serial number and cName, so it runs from the serial handler and again at the
	 * end of notifyAllDataArrived; whichever happens last applies it. 31XX cards get replacement
	 * texts before their serial number is set, and other cards keep the default texts.
	 */
	void process_SERIAL_NUMBER() {
		if (serialNumber != null && cName != null) {

			if(isModel_31XX(cName)){
				//FS
				optionFS.setTexts(new String[]{
						"IRD-31x1-OPT-FS (Frame Sync Option).\n"
							+"IRD-31x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the Frame Sync option, you will need to enter the license key again to reactivate it.",
							"Frame Sync is Activated",
							"Frame Sync is not Activated",});
				optionFS.setSerialNumber(serialNumber);

				//BB
				if (optionBB != null) {
					optionBB.setTexts(new String[]{
							"IRD-31x1-OPT-BB (Baseband Probing Option).\n"
								+"IRD-31x1-OPT-BB is a software option that enables the Baseband Probing function on the IRD-31x1.\n"
								+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
								+"To activate the option on this card, please contact Vendor Customer Service at "
								+"+1-555-0100, and specify card serial number: ",
								"Warning: If you disable the Baseband Probing option, you will need to enter the license key again to reactivate it.",
								"Baseband Probing is Activated",
								"Baseband Probing is not Activated",});
					optionBB.setSerialNumber(serialNumber);
				}
				// UDC

				optionUDC.setTexts(new String[]{
						"IRD-31x1-OPT-UC (Up Conversion Option).\n"
						+"IRD-31x1-OPT-UC is a software option that enables the Up Conversion function on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the UP Conversion option, you will need to enter the license key again to reactivate it.",
						"Up Conversion is Activated",
						"Up Conversion is not Activated",});
				optionUDC.setSerialNumber(serialNumber);

				// Renames the first Up/Down/Cross tab it finds; once renamed, later calls find
				// nothing to rename.
				int tc = paneOptions.getTabCount();
				for (int i = 0; i < tc; i++) {
					if (paneOptions.getTitleAt(i).equals("Up/Down/Cross")) {
						paneOptions.setTitleAt(i, "Up Conversion");
						break;
					}
				}

				// ANA
				optionANA.setTexts(new String[]{
						"IRD-31x1-OPT-ANA (Analog Output Option).\n"
						+"IRD-31x1-OPT-ANA is a software option that enables the Analog Output on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the Analog Output option, you will need to enter the license key again to reactivate it.",
						"Analog Output is Activated",
						"Analog Output is not Activated",});

				optionANA.setSerialNumber(serialNumber);
				// TS
				optionTS.setTexts(new String[]{
						"IRD-31x1-OPT-TS (TS Probing Option).\n"
						+"IRD-31x1-OPT-TS is a software option that enables the TS Probing function on the IRD-31x1.\n"
						+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
						+"To activate the option on this card, please contact Vendor Customer Service at "
						+"+1-555-0100, and specify card serial number: ",
						"Warning: If you disable the TS Probing option, you will need to enter the license key again to reactivate it.",
						"TS Probing is Activated",
						"TS Probing is not Activated",});
				optionTS.setSerialNumber(serialNumber);

				//ETH
				if (optionETH != null) {
					optionETH.setTexts(new String[]{
							"IRD-31x1-OPT-ETH (TS Probing Option).\n"
							+"IRD-31x1-OPT-ETH is a software option that enables the ETH on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.",
							"ETH is Activated",
							"ETH is not Activated",});
					optionETH.setSerialNumber(serialNumber);
				}
				
				//Dolby-5.1
				optionDolbyE.setTexts(new String[]{
						"IRD-31x1-OPT-DOLBY (Dolby-5.1 Option).\n"
							+"IRD-31x1-OPT-DOLBY is a software option that enables the Dolby-5.1 on the IRD-31x1.\n"
							+"For additional details, please consult our Web site at http://www.vendor.example.\n\n"
							+"To activate the option on this card, please contact Vendor Customer Service at "
							+"+1-555-0100, and specify card serial number: ",
							"Warning: If you disable the Dolby-5.1 option, you will need to enter the license key again to reactivate it.",
							"Dolby-5.1 is Activated",
							"Dolby-5.1 is not Activated",});
				optionDolbyE.setSerialNumber(serialNumber);
				
			}else{
				optionFS.setSerialNumber(serialNumber);

				if (optionBB != null) {
					optionBB.setSerialNumber(serialNumber);
				}
				optionUDC.setSerialNumber(serialNumber);
				optionANA.setSerialNumber(serialNumber);

				//TS
				optionTS.setSerialNumber(serialNumber);

				if (optionETH != null) {
					optionETH.setSerialNumber(serialNumber);
				}
				
				optionDolbyE.setSerialNumber(serialNumber);		 
			}
		}
	}

	public void process_INPUT_SIGNAL_ASI1(Object val) {
		inputStatusASI1 = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_ASI2(Object val) {
		inputStatusASI2 = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_ETH(Object val) {
		inputStatusASIETH = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_INPUT_SIGNAL_TUNER(Object val) {
		inputStatusASITuner = ((Integer) val).intValue();
		refreshInputStatus();
	}

	public void process_SOURCE_SEL_IN(Object val) {
		usedInput = ((Integer) val).intValue();
		processInputOrigin();
	}

	/**
	 * An Integer is the selected input. Any other value type re-attaches the ASI1 image, as
	 * Status_Choice_Adapter.newInfo does.
	 */
	public void process_VID_SELECT_TYPE_INPUT(Object val) {
		if (val instanceof Integer) {
			inputSelection = ((Integer) val).intValue();
			refreshInputSelection();
		} else if(chInputs != null){
			// re-attach the ASI status indicator to the first input panel
			JPanel[] pnl = chInputs.getContents();
			pnl[0].add(asi1, "East");
			asi1.validate();
			asi1.invalidate();		
			pnl[0].validate();
			pnl[0].invalidate();
			pnl[0].repaint();		
		}
	}

	public void process_CHANNEL_MAPS(Object val) {
		// Map layouts by length. Three elements give the PMT list and SDT names and leave the VCT
		// list as it was; two give PMT and VCT; anything else gives only the PMT list and clears
		// both name lists and the program field.
		Object[] maps = (Object[]) val;
		if (maps.length == 3) {
			sdtNameList = (List) maps[1];
			pmtList = (List) maps[0];
		} else if (maps.length == 2) {
			vctList = (List) maps[1];
			pmtList = (List) maps[0];
		} else {
			pmtList = (List) maps[0];
			vctList = null;
			sdtNameList = null;
			txtCurrentServiceProgram.setText(null);
		}
		processDecodedInfo();
		processTimeSTT();
		// Keeps the waiting text up for one second; timeout(1) then clears the flag and
		// re-evaluates it.
		waitMapTimeout = true;
		MillisCountTimer.startCount(this, 1, 1000);
	}

	public void process_ADVISORY_VCHIP(Object val) {
		txtCurrentServiceAdvisory.setText((String) val);
	}

	// Skips the two leading bytes before decoding the text
	static String convertText(Object val) {
		byte[] b = (byte[]) val;
		// Arrays of two bytes or fewer give null. E.g. two leading bytes followed by 'A', 'B', 0
		// decode as "AB".
		if (b.length > 2){
			byte[] d = new byte[b.length -2];
			System.arraycopy(b, 2, d, 0, d.length);
			return toText(d);
		}
		return null;  	  
	}

	public void process_VIDEO_MPEG_TYPE(Object val) {
		videoType = ((Integer) val).intValue();
		// The MPEG type indexes VIDEO_MPEG_TYPES and also feeds the PSIP stream type field and the
		// waiting-text check.
		txtCurrentServiceVideoType.setText(VIDEO_MPEG_TYPES[videoType]);
		txtPSIP_StreamType1.setText(txtCurrentServiceVideoType.getText());
		
		processWaitingMessage();
	}

	public void process_DECODED_PROG_NAME(Object val) {
		String txt = (String) val;
		txtCurrentServiceProgram.setText(txt);
		txtPSIP_ExtendedChName.setText(txt);
	}

	public void process_VCT_CHANNEL_NAME(Object val) {
		String t = convertText(val);
		txtVCTChannel.setText(t);
		txtPSIP_ServiceName.setText(t);
	}

	public void process_VCT_CHANNEL_MAJOR_NUM(Object val) {
		String txt = (String) val;
		txtVCTChannelMajor.setText(txt);
		updatePSIPChannelNumber();
	}

	public void process_VCT_CHANNEL_MINOR_NUM(Object val) {
		String txt = (String) val;
		txtVCTChannelMinor.setText(txt);
		updatePSIPChannelNumber();
	}

	/**
	 * Combines major and minor as "major.minor", e.g. 7 and 1 give 7.1; a major of N/A shows N/A.
	 */
	private void updatePSIPChannelNumber(){
		String mj = txtVCTChannelMajor.getText();
		String mn = txtVCTChannelMinor.getText();
		if(mj != null && mj.equals("N/A")) txtPSIP_ChNumber.setText("N/A");
		else if(mj != null && mn != null) txtPSIP_ChNumber.setText(mj + "." + mn);
	}

	public void process_VCT_MODULATION_MODE(Object val) {
		txtVCTModulationMode.setText(VCT_MODULATION_MODES[((Integer) val).intValue()]);
		txtPSIP_ModMode.setText(txtVCTModulationMode.getText());
	}

	public void process_VCT_SERVICE_TYPE(Object val) {
		txtVCTServiceMode.setText(VCT_SERVICE_TYPES[((Integer) val).intValue()]);
	}

	/**
	 * Clears every TS-derived view: decoder combos and PIDs, PSIP fields, program maps, STT and CA
	 * list. It is ignored during the replay.
	 */
	public void process_RESET_TS(Object val) {
		if (allDataInProgress) return;
		cmbDec_Program.updateGui(NULL_LABEL, null, true);
		cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
		txtCurrentAUD1PID.setText(null);
		processAud1Prog(null);
		if (cmbDec_ProgramAudio2 != null) {
			cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
			txtCurrentAUD2PID.setText(null);
			processAud2Prog(null);
		}
		updateTxtPsipAud(-1);
		updateTxtPsip(-1);
		pmtList = null;
		vctList = null;
		showServiceInfo();
		processTimeSTT();
		tsNull = true;
		processWaitingMessage();
		processCAList();
		processDialnormList();
	}

	public void process_TS_INPUT_STATUS(Object val) {
		ts_input = ((Integer) val).intValue();
		processTS_Dependents();
	}

	/**
	 * Any status other than 2 counts as no TS: decoder views reset, summary rates drop to zero and
	 * the unreferenced list is discarded.
	 */
	private void processTS_Dependents() {
		if (ts_input != 2) {
			process_RESET_TS(null);
			if (summaryRate != null) summaryRate[0] = summaryRate[1] = 0;
			tr_Unrefstatus = null;
		}
		displayBWSummary();
		processTimeSTT();
		processWaitingMessage();
	}

	/**
	 * Nothing changes until videoType is known. Without a TS the label hides. While TS data is
	 * missing or the one-second map wait runs, it shows the waiting text and sets
	 * warningMessageDisplayed. Otherwise it hides, except that phase-3 firmware shows the 4:2:2
	 * warning for video type 2.
	 */
	private void processWaitingMessage(){
		warningMessageDisplayed = false;
		
		if (videoType != -1 ) {
			if (ts_input != 2) lblWaitingMsg.setVisible(false);
			else if (!tsNull && !waitMapTimeout) {
				lblWaitingMsg.setVisible(false);
				if (phase3) { 
					if (videoType == 2){ //422 profiles are not supported
						lblWaitingMsg.setText("<HTML><Font size = 5>WARNING! 4:2:2 Video Unsupported!</HTML>");
						lblWaitingMsg.setVisible(true);
					}
				}
			}
			else {
				lblWaitingMsg.setText("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
				lblWaitingMsg.setVisible(true);
				warningMessageDisplayed = true;
			}
		} 		
	}

	public void process_CARD_IP_MULTICAST_ADDR(Object val) {
		txtMulticastIP = val.toString();
		if (txtMulticastIPAddress!= null) txtMulticastIPAddress.setText(txtMulticastIP);
	}

    public void process_TR290_UNREF_STATUS(Object val) {
    	tr_Unrefstatus = (int[]) val;
    	refreshUnrefPID();
    }

	/**
	 * -1 shows N/A; any other value shows decimal and hex, e.g. 1 gives "1 [0001H]".
	 */
	public void process_PSIP_TSID(Object val) {
		int v = ((Integer)val).intValue();
		if (v == -1) txtPSIP_TSID.setText("N/A");
		else txtPSIP_TSID.setText(decAndHex(v, true));
	}

	public void process_PSIP_CH_ETT(Object val) {
		String t = convertText(val);
		txtPSIP_ChETT.setText(t);
	}

	public void process_RATE_DATA_SUMMARY(Object val) {
    	summaryRate = (int[]) val;
    	displayBWSummary();
    }

	/**
	 * Example: rates {1500000, 20000} with at least one listed unreferenced PID show Total:
	 * 1,500,000 bps and Unreferenced PIDs: 20,000 bps, in a locale that groups with commas.
	 */
	private void displayBWSummary() {
		if (warningMessageDisplayed) lblSummary.setText("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
		else if (summaryRate != null && ts_input == 2) {
			StringBuffer sb = new StringBuffer();
			sb.append("<HTML>Total:&nbsp;");
			sb.append(formatValue(summaryRate[0]));
			sb.append(" bps");
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;Unreferenced PIDs:&nbsp;");
			sb.append(formatValue(getUnrefPIDRate()));
			sb.append(" bps");
			sb.append("</HTML>");
			lblSummary.setText(sb.toString());
		} 
		else lblSummary.setText(null);
	}

	// The unreferenced rate counts only if some status entry is neither 65535 nor -2
	private int getUnrefPIDRate(){
		if(tr_Unrefstatus == null || tr_Unrefstatus.length == 0) return 0;
		for(int i=0;i<tr_Unrefstatus.length;i++){
			if(tr_Unrefstatus[i] != 65535 && tr_Unrefstatus[i] != -2){
				return summaryRate[1];
			}
		}
		return 0;	
	}

	/**
	 * Uses the default locale's number format, so grouping follows the user's locale.
	 */
	private String formatValue(int v) {
		NumberFormat nf = NumberFormat.getInstance();
		return nf.format(v);  
	}

	/**
	 * -1 means no TS and 0 no errors. Otherwise each of the low bits adds a line; e.g. 5 lists the
	 * program limit and the PID-slot limit, and only the PID-slot bit shows the probing warning.
	 */
	public void process_TS_LIMIT_ERR(Object val) {
		int v = ((Integer)val).intValue();
		StringBuffer sb  = new StringBuffer();
		if (v == -1) {
			sb.append("<HTML>No Transport Stream</HTML>");
			lblTsLimitWarning.setVisible(false);
		} else {
			if (v == 0) {
				sb.append("<HTML>No Errors</HTML>");
				lblTsLimitWarning.setVisible(false);
			}
			else {
				// each of the low four bits flags one limit error
				sb.append("<HTML>");
				int b0 = (v & 0x01);
				int b1 = (v >> 1 & 0x01);
				int b2 = (v >> 2 & 0x01);
				int b3 = (v >> 3 & 0x01);
				if (b0 == 1)
					sb.append("More than 64 programs in TS<BR>");
				if (b1 == 1)
					sb.append("Too many MPEG tables in TS<BR>");
				if (b2 == 1)
					sb.append("No more PID slots<BR>");
				if (b3 == 1)
					sb.append("Too many PID per program");
				lblTsLimitWarning.setVisible(b2 == 1);
			}
			sb.append("</HTML>");
		}
		txtTsLimitErrors.setText(sb.toString());
	}

    /**
     * Shared listener for every key that addProxyProcessor registers. Values go to the reflected
     * handler; only the info for the input choice triggers extra work.
     */
    class Status_Choice_Adapter implements ProxyProcessorListener {
        public void newVal(String key, Object val) {
            if(key != null)
                invokeMethod(key,val);
        }


        public void newInfo(String key, Object val) {
            if (key.equals("vSelectTypeIn")){
                if (chInputs != null){
                    JPanel [] pnl = chInputs.getContents();
                    pnl[0].add(asi1, BorderLayout.EAST);
                    asi1.validate();
                    asi1.invalidate();
                    pnl[0].validate();
                    pnl[0].invalidate();
                    pnl[0].repaint();
                }
            }
        }
    }

    /**
     * Registers each key with the handler that processes it. A missing handler stops the remaining
     * registrations. Several keys share one handler, such as dSelectChannel with its _INFO key and
     * both code-rate keys.
     */
    private void setupProxyProcessors() throws Exception{
        Status_Choice_Adapter adapter = new Status_Choice_Adapter();
        // Equivalent to Object.class: every handler takes a single Object.
        Class [] params = {Class.forName("java.lang.Object")};
        methodMap = new HashMap();
        try {
            addProxyProcessor("avStatusIn", adapter, params, "process_INPUT_STATUS");
            addProxyProcessor("dOutLineLen", adapter, params, "process_OUT_LINE_LENGHT");
            addProxyProcessor("vAspectRatioIn", adapter, params, "process_VID_ASPECT_RATIO_INPUT");
            addProxyProcessor("vForcedInAFD", adapter, params, "process_FORCED_IN_AFD");
            addProxyProcessor("vArMode", adapter, params, "process_AR_MODE");
            addProxyProcessor("vAfdStatusIn", adapter, params, "process_AFD_IN_STATUS");
            addProxyProcessor("vAfdStatusOut", adapter, params, "process_AFD_OUT_STATUS");
            addProxyProcessor("tsSelectedMpegProgram", adapter, params, "process_TS_SELECTED_MPEG_PROGRAM");
            addProxyProcessor("tsSelectedVidPid", adapter, params, "process_TS_SELECTED_VID_PID");
            addProxyProcessor("tsSelectedAudPid", adapter, params, "process_TS_SELECTED_AUD_PID");
            addProxyProcessor("tsSelectedAudAuxPid", adapter, params, "process_TS_SELECTED_AUD_AUX_PID");
            addProxyProcessor("dIPAddress", adapter, params, "process_CARD_IP_ADDR");
            addProxyProcessor("dEthPortStatus2", adapter, params, "process_ETH_PORT_STATUS2");
            addProxyProcessor("dIPAddressStatus", adapter, params, "process_CARD_IP_ADDR_STATUS");
            addProxyProcessor("dIPMaskStatus", adapter, params, "process_CARD_IP_MASK_STATUS");
            addProxyProcessor("dIPGatewayStatus", adapter, params, "process_CARD_IP_GATEWAY_STATUS");
            addProxyProcessor("dIPMask", adapter, params, "process_CARD_IP_MASK");
            addProxyProcessor("dIPGateway", adapter, params, "process_CARD_IP_GATEWAY");
            addProxyProcessor("dIPDestAddress", adapter, params, "process_CARD_IP_DEST_ADDR");
            addProxyProcessor("dIPDestPort", adapter, params, "process_CARD_IP_DEST_PORT");
            addProxyProcessor("dDhcpMode", adapter, params, "process_ETH_DHCP");
            addProxyProcessor("dMSGDEBUG", adapter, params, "process_MSG_DEBUG");
            addProxyProcessor("dBoardRev", adapter, params, "process_BOARD_REV");
            addProxyProcessor("dFrameSyncStatus", adapter, params, "process_FRAME_SYNC_STATUS");
            addProxyProcessor("dBBStatus", adapter, params, "process_Baseband_STATUS");
            addProxyProcessor("dUDCStatus", adapter, params, "process_UDC_STATUS");
            addProxyProcessor("dANALOGStatus", adapter, params, "process_ANALOG_STATUS");
            addProxyProcessor("dProbeStatus", adapter, params, "process_PROBE_STATUS");
            addProxyProcessor("dETH_PORTStatus", adapter, params, "process_ETH_PORT_STATUS");
            addProxyProcessor("dDolbyOptStatus", adapter, params, "process_DOLBY_OPT_STATUS");
            addProxyProcessor("serialNumber", adapter, params, "process_SERIAL_NUMBER");
            addProxyProcessor("vSelectTypeIn", adapter, params, "process_VID_SELECT_TYPE_INPUT");
            addProxyProcessor("CHANNEL_MAPS", adapter, params, "process_CHANNEL_MAPS");
            addProxyProcessor("vAdvisoryVship", adapter, params, "process_ADVISORY_VCHIP");
            addProxyProcessor("vMpegType", adapter, params, "process_VIDEO_MPEG_TYPE");
            addProxyProcessor("dDecodedProgName", adapter, params, "process_DECODED_PROG_NAME");
            addProxyProcessor("dVctChannelName", adapter, params, "process_VCT_CHANNEL_NAME");
            addProxyProcessor("dVctChannelMajorNumber", adapter, params,
                "process_VCT_CHANNEL_MAJOR_NUM");
            addProxyProcessor("dVctChannelMinorNumber", adapter, params,
                "process_VCT_CHANNEL_MINOR_NUM");
            addProxyProcessor("dVctModulationMode", adapter, params, "process_VCT_MODULATION_MODE");
            addProxyProcessor("dVctServiceType", adapter, params, "process_VCT_SERVICE_TYPE");
            addProxyProcessor("dResetTS", adapter, params, "process_RESET_TS");
            addProxyProcessor("vMulticastAddress", adapter, params, "process_CARD_IP_MULTICAST_ADDR");
            addProxyProcessor("vTS_TR290_UNREF_STATUS", adapter, params, "process_TR290_UNREF_STATUS");
            addProxyProcessor("dPsipTsid", adapter, params, "process_PSIP_TSID");
            addProxyProcessor("dRearType", adapter, params, "process_REAR_TYPE");
            addProxyProcessor("dPSIP_CH_ETT", adapter, params, "process_PSIP_CH_ETT");
            addProxyProcessor("dTSLimitErr", adapter, params, "process_TS_LIMIT_ERR");
            addProxyProcessor("dPsipSTT", adapter, params, "process_PSIP_STT");

            addProxyProcessor("avRefFormat_INFO", adapter, params, "process_REF_FORMAT");
            addProxyProcessor("tsInputStatus", adapter, params, "process_TS_INPUT_STATUS");
            addProxyProcessor("dRateDateSummary", adapter, params, "process_RATE_DATA_SUMMARY");
            addProxyProcessor("dTunerBitErrorRate", adapter, params, "process_TUNER_BIT_ERROR_RATE");
            addProxyProcessor("dTunerRF_IN_SNR", adapter, params, "process_TUNER_RF_IN_CNR");
            addProxyProcessor("dTunerRF_CH_NAME", adapter, params, "process_TUNER_RF_CH_NAME");
            addProxyProcessor("dTunerTypeInstalled", adapter, params, "process_TUNER_TYPE_INSTALLED");
            addProxyProcessor("dTunerCurrentFreq", adapter, params, "process_TUNER_CURRENT_FREQ");
            addProxyProcessor("dTunerCurrentModulation", adapter, params,
                "process_TUNER_CURRENT_MODULATION");

            addProxyProcessor("dTunerInputStrenght", adapter, params, "process_TUNER_INPUT_STRENGTH");
            addProxyProcessor("dTunerScan", adapter, params, "process_TUNER_SCAN");
            addProxyProcessor("dScanProgress", adapter, params, "process_SCAN_PROGRESS");
            addProxyProcessor("dScanStatus", adapter, params, "process_SCAN_STATUS");

            addProxyProcessor("dCardModelVal", adapter, params, "process_CARD_MODEL_VAL");
            addProxyProcessor("dAvailChannels_INFO", adapter, params, "process_AVAIL_CHANNELS");
            addProxyProcessor("dSelectChannel_INFO", adapter, params, "process_SELECT_CHANNEL");
            addProxyProcessor("dSelectChannel", adapter, params, "process_SELECT_CHANNEL");
            addProxyProcessor("dInputStatusASI1", adapter, params, "process_INPUT_SIGNAL_ASI1");
            addProxyProcessor("dInputStatusASI2", adapter, params, "process_INPUT_SIGNAL_ASI2");
            addProxyProcessor("dInputStatusETH", adapter, params, "process_INPUT_SIGNAL_ETH");
            addProxyProcessor("dInputStatusTuner", adapter, params, "process_INPUT_SIGNAL_TUNER");
            addProxyProcessor("dSrcSelIn", adapter, params, "process_SOURCE_SEL_IN");
            addProxyProcessor(DOLBY_PRG_GEN[0], adapter, params, "process_DOLBY_PRG_GEN_0");
            addProxyProcessor(DOLBY_PRG_GEN[1], adapter, params, "process_DOLBY_PRG_GEN_1");
            addProxyProcessor("dEthMode", adapter, params, "process_ETH_MODE");
            addProxyProcessor("dGen1Profile", adapter, params, "process_DOLBY_GEN1PROFILE");
            addProxyProcessor("dGen2Profile", adapter, params, "process_DOLBY_GEN2PROFILE");		

            addProxyProcessor("dDolbyProgConfig", adapter, params, "process_DOLBY_PRG_CONFIG");		
            addProxyProcessor("dMetaDataInsert", adapter, params, "process_METADATA_INSERT");		
            addProxyProcessor("dProxyResolution", adapter, params, "process_PROXY_RESOLUTION");		

            addProxyProcessor("vThumb_M", adapter, params, "process_THUMBNAIL_E");		
            addProxyProcessor("rtspURL_Thumb", adapter, params, "process_RTSP_STRING_THUMBNAIL");		


            addProxyProcessor("dDVB_S2_S_DTV_TR_FREQ", adapter, params, "process_DVB_S2_S_DTV_TR_FREQ");		
            addProxyProcessor("dDVB_S2_S_DTV_TR_FREQ_STATUS", adapter, params, "process_DVB_S2_S_DTV_TR_FREQ_STATUS");		
            addProxyProcessor("dDVB_SYMBOL_RATE", adapter, params, "process_DVB_SYMBOL_RATE");		
            addProxyProcessor("dDVB_SYMBOL_RATE_STATUS", adapter, params, "process_DVB_SYMBOL_RATE_STATUS");		
            addProxyProcessor("dDVB_BIT_RATE_STATUS", adapter, params, "process_DVB_BIT_RATE_STATUS");		
            addProxyProcessor("dDVB_CODE_RATE_STATUS", adapter, params, "process_DVB_CODE_RATE_STATUS");		
            addProxyProcessor("dDVB_CODE_RATE_STATUS_INFO", adapter, params, "process_DVB_CODE_RATE_STATUS");		
            addProxyProcessor("dTunerBitErrorRate_DVB", adapter, params, "process_TUNER_BIT_ERROR_RATE_DVB");		
            addProxyProcessor("dTunerRF_IN_SNR_DVB", adapter, params, "process_TUNER_DVB_IN_CNR");		
            addProxyProcessor("dTunerSignalStrength", adapter, params, "process_TUNER_SIGNAL_STRENGTH");		
            addProxyProcessor("dTunerAquisitionState", adapter, params, "process_TUNER_AQUISITION_STATE");		
            addProxyProcessor("dDVB_S2_S_DTV_CURR_CH_NAME", adapter, params, "process_DVB_S2_S_DTV_CURR_CH_NAME");		
            addProxyProcessor("dDVBCICamID", adapter, params, "process_DVBCI_CAM_ID");		
            addProxyProcessor("dDVBCICamManufID", adapter, params, "process_DVBCI_CAM_MANUF_ID");		
            addProxyProcessor("dDVBCISuppCASystems", adapter, params, "process_DVBCI_SUPPORTED_CA_SYSTEMS");		

            addProxyProcessor("dCA_DECRIPTION_LIST", adapter, params, "process_CA_DECRIPTION_LIST");		
            addProxyProcessor("dPmtCaMap", adapter, params, "process_PMT_CA_MAP");		

            addProxyProcessor("dDvbciMmiReport", adapter, params, "process_DVBCI_MMI_REPORT");		
            addProxyProcessor("dDvbciMmiReportClose", adapter, params, "process_DVBCI_MMI_REPORT_CLOSE");		


            addProxyProcessor("rtspURL_Audio", adapter, params, "process_RTSP_STRING_AUDIO");		
            addProxyProcessor("dAudControl", adapter, params, "process_PROXY_AUD_CONTROL");		

            addProxyProcessor("dDVBCICamStatus", adapter, params, "process_DVBCI_CAM_STATUS");		
            addProxyProcessor("dDvbciMmiReportPIN", adapter, params, "process_DVBCI_MMI_REPORT_PIN");		

            addProxyProcessor("dAspectConv169To43", adapter, params, "process_ASPECT_RATIO_169TO43");
            addProxyProcessor("dTSInputType", adapter, params, "process_TS_INPUT_TYPE");
            addProxyProcessor("dIGMPAccessList", adapter, params, "process_IGMP_ACCESS_LIST");

            addProxyProcessor("dHardwareFailure", adapter, params, "process_HARDWARE_FAILURE_KEY");

            // AUD_SRC entries 0 to 3 map to process_AUD_SHUFFLERS_0 to _3, which forward their
            // index.
            for(int i=0;i<4;i++)
                addProxyProcessor(AUD_SRC[i], adapter, params, "process_AUD_SHUFFLERS_"+i);
            addProxyProcessor("aVSyncOffset", adapter, params, "process_AV_SYNC_OFFSET");
            addProxyProcessor("aVSyncOffset_INFO", adapter, params, "process_AV_SYNC_OFFSET");

            addProxyProcessor("aDialnormReplace", adapter, params, "process_DIALNORM_REPLACE");
            addProxyProcessor("aDialnormValue", adapter, params, "process_DIALNORM_VALUE");
            addProxyProcessor("dAutoSwitchMode", adapter, params, "process_AUTO_SWITCH_MODE");

            addProxyProcessor("dInputStatusASI1Ext", adapter, params, "process_INPUT_SIGNAL_ASI1_EXT");
            addProxyProcessor("dInputStatusASI2Ext", adapter, params, "process_INPUT_SIGNAL_ASI2_EXT");
            addProxyProcessor("dInputStatusETHExt", adapter, params, "process_INPUT_SIGNAL_ETH_EXT");
            addProxyProcessor("dInputStatusTunerExt", adapter, params, "process_INPUT_SIGNAL_TUNER_EXT");
            addProxyProcessor("dEthPortSpeedStatus", adapter, params, "process_ETH_PORT_SPEED_STATUS");
            addProxyProcessor("dEthAddressStatus", adapter, params, "process_ETH_ADDRESS_STATUS");


            addProxyProcessor("vOutputStatus", adapter, params, "process_OUTPUT_STATUS");
        } catch (Exception ex) {
            log.error("initMethods", ex);
        }
    }

	/**
	 * Handlers with empty bodies give their keys a target. A subclass that redefines one publicly
	 * receives the values, because methods are looked up on the runtime class.
	 */
	public void process_ETH_ADDRESS_STATUS(Object val) {}

	public void process_ETH_PORT_SPEED_STATUS(Object val) {}

	public void process_INPUT_SIGNAL_ASI1_EXT(Object val) {}

	public void process_INPUT_SIGNAL_ASI2_EXT(Object val) {}

	public void process_INPUT_SIGNAL_ETH_EXT(Object val) {}

	public void process_INPUT_SIGNAL_TUNER_EXT(Object val) {}

	public void process_AUTO_SWITCH_MODE(Object val) {    }

	public void process_DIALNORM_VALUE(Object val) {    }

	public void process_DIALNORM_REPLACE(Object val) {    }

	public void process_AV_SYNC_OFFSET(Object val) {    }

	public void process_AUD_SHUFFLERS_0(Object val) {    process_AUD_SHUFFLERS(0,val); }

	public void process_AUD_SHUFFLERS_1(Object val) {    process_AUD_SHUFFLERS(1,val); }

	public void process_AUD_SHUFFLERS_2(Object val) {    process_AUD_SHUFFLERS(2,val); }

	public void process_AUD_SHUFFLERS_3(Object val) {    process_AUD_SHUFFLERS(3,val); }

	/**
	 * Hook that receives the shuffler index and value; empty here.
	 */
	protected void process_AUD_SHUFFLERS(int idx,Object val) {    }

	public void process_HARDWARE_FAILURE_KEY(Object val) {    }

	public void process_IGMP_ACCESS_LIST(Object val) {    }

	/**
	 * Sub-tab 4 of the probing pane is PSIP, enabled only for input type 1.
	 */
	public void process_TS_INPUT_TYPE(Object val) {
		int v = ((Integer)val).intValue();
        paneProbingPanel.setEnabledAt(4,(v==1));
    }

	public void process_PROXY_RESOLUTION(Object val) {    }

	public void process_THUMBNAIL_E(Object val) {}

	public void process_RTSP_STRING_THUMBNAIL(Object val) {}

	public void process_RTSP_STRING_AUDIO(Object val) {}

	public void process_PROXY_AUD_CONTROL(Object val) {}

	/**
	 * Any metadata state change redraws the generator graph and rebuilds the status text.
	 */
	public void process_METADATA_INSERT(Object val) {
		mdInsert = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	public void process_DOLBY_PRG_CONFIG(Object val) {
		mdProgConfig = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	public void process_DOLBY_GEN1PROFILE(Object val) {
		gen1Profile = ((Integer)val).intValue();
		lblGen1Source.setText(GENERATORS[gen1Profile]);
		refreshDolbyStatus(); 
	}

	public void process_DOLBY_GEN2PROFILE(Object val) {
		gen2Profile = ((Integer)val).intValue();
		// generator 2 uses the last two profile labels
		lblGen2Source.setText(GENERATORS[gen2Profile+2]);
		refreshDolbyStatus(); 
	}

	public void process_ETH_MODE(Object val) {
		ethMode = ((Integer)val).intValue();		
		processInputEth();
	}

	/**
	 * Needs ethMode, cardModel and the radio. XX11 cards without Ethernet input have a two-entry
	 * radio and are skipped. The third entry is enabled only while ethMode is 1.
	 */
	protected void processInputEth() {
		if(ethMode!=-1 && cardModel!=-1 && refTypeRadio!=null)
			if(!isModel_XX11() || ethInputSupported_3811)
				refTypeRadio.updateGui(new String[]{"","","",}, new boolean[]{true,true,ethMode==1} , true);
	}

	public void process_DOLBY_PRG_GEN_0(Object val) {
		program1Source = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	public void process_DOLBY_PRG_GEN_1(Object val) {
		program2Source = ((Integer)val).intValue();
		panelGenGraph.repaint();
		refreshDolbyStatus(); 
	}

	/**
	 * An MTChoiceInfo replaces the available list; other value types leave it unchanged.
	 */
	public void process_AVAIL_CHANNELS(Object val) throws Exception {
        if (val instanceof MTChoiceInfo)
            availChoices = ((MTChoiceInfo) val).choices;
        if (atscTunerCreated)
        	processChannel();
    }

    /**
     * The _INFO key delivers the selected list, and the value key an index into it.
     */
    public void process_SELECT_CHANNEL(Object val) throws Exception {
        if (val instanceof MTChoiceInfo)
            selectedChoices = ((MTChoiceInfo) val).choices;
        else
        	selectedChannelIndex=((Integer) val).intValue();

        if (atscTunerCreated)
        	processChannel();
    }

    /**
     * Builds one list: the Available Channels heading, the available labels, the All Channels
     * heading, then the selected labels. With 3 available and 2 selected the list has 7 items, the
     * selected section starts at 5, and selectedChannelIndex 1 selects item 6. updateGui gets
     * false as its last argument while the scan bar is visible.
     */
    private void processChannel() {
    	cmbSelectedChannelsList = new ArrayList();
        cmbSelectedChannelsList.add("Available Channels");
        if (availChoices != null) {
        	 for (int i = 0; i < availChoices.length; i++) 
                    cmbSelectedChannelsList.add(availChoices[i].label);
        }
        cmbSelectedChannelsList.add("All Channels");
        cmbSelectedChannelsStartAllIndex = cmbSelectedChannelsList.size();
        if (selectedChoices != null) {
        		for (int i = 0; i < selectedChoices.length; i++) 
                    cmbSelectedChannelsList.add(selectedChoices[i].label);
        	}
        
        String [] xx = new String[cmbSelectedChannelsList.size()];
        cmbSelectedChannelsList.toArray(xx);
        cmbSelectedChannels.updateGui(xx, null, !scanPBar.isVisible());
        
        if(selectedChannelIndex!=-1){
        	int idx = selectedChannelIndex+cmbSelectedChannelsStartAllIndex;
        	if(idx != -1) 
        		cmbSelectedChannels.updateIndex(idx);        	
        }
        
    }

	/**
	 * The model code feeds the network gating, the input radio and the rear-type label, so all
	 * three refresh.
	 */
	public void process_CARD_MODEL_VAL(Object val) throws Exception {
		cardModel = ((Integer)val).intValue();
		process3811Eth();
		processInputEth();
		processOptions();
		updateRearTypeLabel();
	}

	private void processOptions() { 
	}

	/**
	 * update the rear type label according to the card model
	 */
	private void updateRearTypeLabel() {
		if((cardModel != -1) && (rearType != -1) && (lblRearType != null)) {
			if(isModel_31XX()){
				lblRearType.setText(REAR_TYPES_IRD_31xx[rearType]);
			} else {
				lblRearType.setText(REAR_TYPES_IRD_38xx[rearType]);
			}
		}
	}

	/**
	 * update button text for scan/abort
	 */
	public void process_TUNER_SCAN(Object val) throws Exception{
		btnScan_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			btnScan.setText(btnScan_val == 0 ? "Scan" : "Abort");
		}
	}

	public void process_SCAN_PROGRESS(Object val) throws Exception{
		vSCAN_PROGRESS = ((Integer)val).intValue();
		if(atscTunerCreated){
			processScanProcess();
		}
	}

	private void processScanProcess(){
		// Accepts 0 to 68 and labels the channel two above the value, e.g. 0 reads Scanning
		// Channel 2.
		if((vSCAN_PROGRESS >= 0) && (vSCAN_PROGRESS <= 68)){
			scanPBar.setValue(vSCAN_PROGRESS);
			scanPBar.setString("Scanning Channel "+(vSCAN_PROGRESS + 2));
		}
	}

	/**
	 * process scan status value. Update progress bar accordingly
	 */
	public void process_SCAN_STATUS(Object val) throws Exception{
		vSCAN_STATUS = ((Integer)val).intValue();
		if(atscTunerCreated){
			refresh_SCAN_STATUS();
		}
	}

	/**
	 * Status 1 restarts the bar at 0, 2 shows it, and 0 hides it; other values leave it as it is.
	 * The channel combo is rebuilt because its last updateGui argument follows the bar's
	 * visibility.
	 */
	private void refresh_SCAN_STATUS(){
		if(vSCAN_STATUS == 1){ // start scan
			scanPBar.setValue(0);
			scanPBar.setVisible(true);
		} else if(vSCAN_STATUS == 2){ // scan progress
			if(!scanPBar.isVisible()){
				scanPBar.setVisible(true);
			}
		} else if(vSCAN_STATUS == 0){ // main
			scanPBar.setVisible(false);
		}
		processChannel();
	}

	public void process_TUNER_INPUT_STRENGTH(Object val) throws Exception{
		
	}

	public void process_TUNER_CURRENT_MODULATION(Object val) throws Exception{
		txtTuner_ModType_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			txtTuner_ModType.setText(TUNER_CURRENT_MODULATIONS[txtTuner_ModType_val]);
		}
	}

	public void process_TUNER_CURRENT_FREQ(Object val) throws Exception{
		txtTuner_CurrentFreq_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			refreshAtscCurrentFreq();
		}
	}

	public void process_TUNER_TYPE_INSTALLED(Object val) throws Exception{
		txtTuner_Type_val = ((Integer)val).intValue();
		if(atscTunerCreated){
			txtTuner_Type.setText(TUNER_TYPES_INSTALLED[txtTuner_Type_val]);
		}
	}

	public void process_TUNER_BIT_ERROR_RATE(Object val) throws Exception{
		// The int carries float bits; negative values show N/A.
		int ibber = ((Integer)val).intValue();
		float f = Float.intBitsToFloat(ibber);
		String value;
		if(f < 0){
			value = "N/A";
		}else{
			value = berNumberFormat.format(f);
		}
		txtTuner_ErrorRate_val = value;
		if(atscTunerCreated){
			txtTuner_ErrorRate.setText(value);
		}
	}

	public void process_TUNER_RF_IN_CNR(Object val) throws Exception{
		vTUNER_RF_IN_CNR = ((Integer)val).intValue();
		if(atscTunerCreated){
			refresh_ATSC_CNR_TUNER();
		}
	}

	private void refresh_ATSC_CNR_TUNER(){
		vTUNER_RF_IN_CNR = vTUNER_RF_IN_CNR > 4500 ? 4500 : vTUNER_RF_IN_CNR; // keep the value within the expected range
		if(vTUNER_RF_IN_CNR == -1){
			if(txtTuner_RF_IN_CNR != null){
				txtTuner_RF_IN_CNR.setText("N/A");
				barTuner_RF_IN_CNR.setValue(0);
			}
		}else{
			// Hundredths of a dB, e.g. 1500 shows 15.00 dB and turns the bar yellow: up to 1400 is
			// red, up to 1600 yellow, and above that green.
			txtTuner_RF_IN_CNR.setText(bandwidthNumberFormat.format(vTUNER_RF_IN_CNR/100.0)+" dB");
			barTuner_RF_IN_CNR.setValue(vTUNER_RF_IN_CNR);
			// refresh progress bar color
			if(vTUNER_RF_IN_CNR <= 1400){
				barTuner_RF_IN_CNR.setForeground(Color.red);
			}else if(vTUNER_RF_IN_CNR <= 1600){
				barTuner_RF_IN_CNR.setForeground(Color.yellow);
			}else{
				barTuner_RF_IN_CNR.setForeground(Color.green);
			}
		}
	}

	public void process_TUNER_RF_CH_NAME(Object val) throws Exception{
		String t = convertText(val);
		if(txtTuner_RF_CH_NAME != null){
			txtTuner_RF_CH_NAME.setText(t);
		}
	}

	/**
	 * process UTC value to create date text. This method calls processTimeSTT().
	 */
	public void process_PSIP_STT(Object val) throws Exception{
		sttTime = ((Integer)val).intValue();
		processTimeSTT();
	}

	private void processTimeSTT(){
		// Shown only with a TS present and channel maps loaded. Seconds become milliseconds in a
		// GMT calendar; e.g. 0 prints " Jan 1 1970 0:00:00 UTC", with the hour unpadded and
		// minutes and seconds padded to two digits.
		if((sttTime != -1) && (ts_input == 2) && (pmtList != null)){
			long t = sttTime*1000L;
			// create date and time
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+0:0"));
			cal.setTimeInMillis(t);
			int yr = cal.get(Calendar.YEAR);
			int mn = cal.get(Calendar.MONTH);
			int da = cal.get(Calendar.DATE);
			int ho = cal.get(Calendar.HOUR_OF_DAY);
			int mi = cal.get(Calendar.MINUTE);
			int sec = cal.get(Calendar.SECOND);
			StringBuffer sb = new StringBuffer();
			sb.append(" ");
			sb.append(MONTHS[mn]);
			sb.append(" ");
			sb.append(da);
			sb.append(" ");
			sb.append(yr);
			sb.append(" ");
			sb.append(ho);
			sb.append(":");
			if(mi < 10){
				sb.append("0");
			}
			sb.append(mi);
			sb.append(":");
			if(sec < 10){
				sb.append("0");
			}
			sb.append(sec);
			sb.append(" UTC");
			
			txtPSIP_STT.setText(sb.toString());
		}else{
			txtPSIP_STT.setText(null);
		}
	}

	/**
	 * listener for reponse to inform that the reference used was changed
	 */
	public void process_REF_FORMAT(Object val)throws Exception{
		// Shows the first status message of the MTStatusInfo.
		if(val != null){
			MTStatusInfo stInfo = (MTStatusInfo)val;
			txtUsedRef.setText(stInfo.status[0].message);
		}
	}

	/**
	 * Turns the selected TS tree node into a decode request. An ES node sends its PID as video or
	 * audio; a PAT program node, or any node whose text contains Program, sends the program
	 * number.
	 */
	private void processSelection() throws Exception{
		if(tsPanel2 != null){
			JTree tree = tsPanel2.getJTree();
			if(tree != null){
				TreePath path = tree.getSelectionPath();
				if(path != null){
					Object last = path.getLastPathComponent();
					if(last != null){
						// The specific node classes are tested before DefaultMutableTreeNode
						// because they are also instances of it.
						if(last instanceof PMTTreeNode.ESTreeNode){//inherit from DefaultMutableTreeNode
							PMTTreeNode.ESTreeNode node = (PMTTreeNode.ESTreeNode)last;
							int type = getType(node);
							if(type != -1){
								int pid = getPID(node);
								if(pid != -1){
									if(type == 0){
										// video
										setParameter("dDecodedVidPID", "SET", new Integer(pid));
									}else if(type == 1){
										// audio
										setParameter("dDecodedAudPID", "SET", new Integer(pid));
									}
								}
							}
						}else if(last instanceof PATTreeNode.ProgramTreeNode){//PAT
							PATTreeNode.ProgramTreeNode node = (PATTreeNode.ProgramTreeNode)last;
							String val = (String)node.getUserObject();
							if(val != null){
								try{
									// The program number is the text before "[", e.g. "45 [...]"
									// gives 45.
									String pid_str = val.substring(0,val.indexOf("["));
									if(pid_str != null){
										int pid = Integer.parseInt(pid_str.trim());
										// set program number to service
										setParameter("dPognumberToDec", "SET", new Integer(pid));
									}
								}catch(Exception ex){
									log.error("processSelection",ex);
								}
							}
						}else if(last instanceof DefaultMutableTreeNode){
							DefaultMutableTreeNode node = (DefaultMutableTreeNode)last;
							String uo = (String)node.getUserObject();
							if(uo != null){
								int idxPr = uo.indexOf("Program");
								int idxEnd = uo.indexOf("[");
								if((idxPr != -1) && (idxEnd != -1) && (idxEnd > idxPr)){
									// Skips "Program" plus one separator character, so "Program 45
									// [...]" gives 45.
									String valPID = uo.substring(idxPr + 8, idxEnd).trim();
									int pid = Integer.parseInt(valPID);
									// set program number to service
									setParameter("dPognumberToDec", "SET", new Integer(pid));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * process key response by sending proper paramIDs
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		// Each option panel has its own key parameter; an unknown source sends nothing.
		if(source == optionFS){
			sendMessageToService("dFrameSyncKeys","SET",key);
		}else if(source == optionBB){
			sendMessageToService("dBBKeys","SET",key);
		}else if(source == optionUDC){
			sendMessageToService("dUDCKeys","SET",key);
		}else if(source == optionANA){
			sendMessageToService("dANALOGKeys","SET",key);
		}else if(source == optionTS){
			sendMessageToService("dProbeKeys","SET",key);
		}else if(source == optionETH){ // Ethernet
			sendMessageToService("dETH_PORTKeys","SET",key);
		}else if(source == optionDolbyE){
			sendMessageToService("dDolbyOptKeys","SET",key);
		}
	}

	public void cancelOption(OptionPanel source) {
	}

	/**
	 * @return true is the message was sent otherwise false
	 */
	public boolean sendMessageToService(String key, String type, Object val){
		// Returns false when setParameter throws, after logging the failure.
		try{
			setParameter(key,type,val);
			
			log.debug("[sendMessageToService] - key: "+key+" value: "+val);
			
			return true;
		}catch(Exception e){
			log.error("sendMessageToService", e);
		}
		return false;
	}

	/**
	 * @param num decimal number to convert into hexadecimal
	 * @param addNum
	 * @return the formatted string
	 */
	static String decAndHex(int num, boolean addNum) {
		// Pads the hex to four digits: 5 gives "5 [0005H]" and 8191 gives "8191 [1FFFH]". Longer
		// values keep all their digits, and negative ones print eight, e.g. -1 gives FFFFFFFF,
		// which is why callers mask with 0xffff or 0x1fff first.
		String x = Integer.toHexString(num).toUpperCase();
		int len = x.length();
		if (len == 1) {
			x = "000" + x;
		} else if (len == 2) {
			x = "00" + x;
		} else if (len == 3) {
			x = "0" + x;
		}
		if(addNum)
			return num + " [" + x + "H]";
		else
			return " [" + x + "H]";
	}

	/**
	 * Runs the handler registered for the key while holding the methodMap lock, so handlers never
	 * overlap through this path. Keys without a handler are ignored, and handler exceptions are
	 * printed to standard error.
	 */
	private void invokeMethod(String key, Object val){
		synchronized(methodMap){
			Object x = methodMap.get(key);
			if(x != null){
				Method m = (Method)x;
				try {
					m.invoke(this, new Object[]{val});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Inner class paint selected image inside frame
	 *
	 */
	public class XPanelUI extends BasicPanelUI {		
		/**
		 * Set by setupMonitors to choose between the 16:9 and 4:3 frame images.
		 */
		boolean is_169;
		
		/**
		 * Draws the frame image here; Swing paints the panel's children after its UI, so the
		 * monitor and labels appear over the frame.
		 */
		public void paint(Graphics g, JComponent component) {
			Graphics2D g2D = (Graphics2D) g; 
			g2D.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON
			);
			if(is_169){
				// draw 16:9 image
				g2D.drawImage(img169.getImage(), IMAGE_MONITOR_169_BOUNDS[0], IMAGE_MONITOR_169_BOUNDS[1], IMAGE_MONITOR_169_BOUNDS[2], IMAGE_MONITOR_169_BOUNDS[3], null);
			}else{
				// draw 4:3 image
				g2D.drawImage(img43.getImage(), IMAGE_MONITOR_43_BOUNDS[0], IMAGE_MONITOR_43_BOUNDS[1], IMAGE_MONITOR_43_BOUNDS[2], IMAGE_MONITOR_43_BOUNDS[3], null);
			}
			super.paint(g,component);
		}		
	}

	/**
	 * show the profile transfer window
	 */
	private void showProfile(){
		// One profile window at a time; ProfileOwner.profileWIndowClosed clears the field to allow
		// another.
		if(profiler != null){
			return;
		}
		try{
			MTFirmwareData fw = (MTFirmwareData)proxy.getParameter(new MTFirmwareData(100));			
			if(fw != null){
				// The window receives the firmware data read with the same MTFirmwareData(100)
				// request that notifyAllDataArrived uses for the version.
				profiler = new ProfileTransferPanel(super.proxy, getAlarmCardName(),true, new ProfileOwner(), fw);
				profiler.setProfilesList(new Integer[]{MTProfileData.ALL_PROFILE,
						MTProfileData.CURRENT_PROFILE,
						MTProfileData.USER1_PROFILE,
						MTProfileData.USER2_PROFILE,
						MTProfileData.USER3_PROFILE,
						MTProfileData.USER4_PROFILE,
						MTProfileData.USER5_PROFILE},
						new String[]{"ALL","Current","User1","User2","User3","User4","User5"});
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}catch(Exception e){
			log.error("showProfile",e);
			
		}
	}

	/**
	 * Call back interface to <code>ProfileTransferPanel</code>
	 *
	 */
	class ProfileOwner implements ProfileOwnerWindow{
		
		public void profileWIndowClosed(){
			profiler = null;
		}
		
		/**
		 * compare content of the profile file with the content of previous profile file, non-volatile memory or current configuration
		 */
		public boolean isEquals(Object outgoingData, Object incomingData){
			// Reports false once the window has closed.
			if(profiler == null){
				return false;
			}
			return ProfileTransferPanel.isContentEquals(outgoingData, incomingData);
		}
	}

	/**
	 * Return the type of ES
	 *
	 * @param n			The node
	 * @return			The type: 0 for video, 1 for audio, -1 otherwise
	 */
	static int getType(PMTTreeNode.ESTreeNode n) {
		// Classifies the node by substring, checking Video before Audio.
		String uo = (String) n.getUserObject();
		//Video PID [0x0101H] 
		if(uo.indexOf("Video") != -1) {
			return 0;
		}else if(uo.indexOf("Audio") != -1) {
			return 1;
		} else {
			return -1;
		}
	}

	static int getPID(PMTTreeNode.ESTreeNode n) {
		//PID[0x0101H]
		DefaultMutableTreeNode node = n.getFirstLeaf();
		if(node != null) {
			String uo = (String) node.getUserObject();
			int idxPID = uo.indexOf("PID");
			int idxEnd = uo.indexOf("[");
			
			if((idxPID != -1) && (idxEnd != -1) && (idxEnd > idxPID)) {
				String valPID = uo.substring(idxPID + 4, idxEnd).trim();
				return Integer.parseInt(valPID);
			}
		}
		return -1;
	}

	protected MTLabelStatus createLabelStatus(String paramID, String paramIDInfo, int cellsForLabel, int cellsForValue) throws Exception {
		MTLabelStatus lblStatus = new MTLabelStatus(true, cellsForLabel, cellsForValue, 0);
        lblStatus.setParamID(paramID);
        lblStatus.setParamIDInfo(paramIDInfo);

        super.components.add(lblStatus);

        return lblStatus;
    }

	/**
	 * Builds programs from the channel maps. VCT names come first; then SDT names, when the first
	 * entry has a non-empty name after its colon; otherwise PMT program numbers with a placeholder
	 * name.
	 */
	private void processDecodedInfo(){
		if(pmtList != null){
			boolean useSDT = false;
			if((sdtNameList != null) && (sdtNameList.size() > 0)){
				String x = (String)sdtNameList.get(0);
				if((x != null) && (x.trim().length() > 0)){
					String[] xx = x.split(":");
					if((xx.length == 2) && (xx[1] != null) && (xx[1].length() > 0)){
						useSDT = true;
					}
				}
			}
			
			String[] tmpPrograms;
			if(vctList != null){
				// process VCT
				tmpPrograms = new String[vctList.size()];
				vctList.toArray(tmpPrograms);
			}else if(useSDT){
				tmpPrograms = new String[sdtNameList.size()];
				sdtNameList.toArray(tmpPrograms);
			}else{
				// process SPTS/MPTS
				tmpPrograms = new String[pmtList.size()];
				Iterator it = pmtList.iterator();
				int idx = 0;
				while (it.hasNext()) {
					List l = (List) it.next();
					String firstPMTElt = (String) l.get(0);
					String[] split = firstPMTElt.split(":");
					tmpPrograms[idx] = split[0]+":"+"Channel name not available";
					idx++;
				}
			}
			
			// sort list
			for(int i = 0; i < tmpPrograms.length - 1; i++){
				// Selection sort by the number before the colon. Integer.decode also reads hex, so
				// "0x10:B" sorts after "3:A", and entries without a usable number go last.
				String min = tmpPrograms[i];
				int idxMin = i;
				for(int j = i + 1; j < tmpPrograms.length; j++){
					if(lessThan(tmpPrograms[j],min)){
						min = tmpPrograms[j];
						idxMin = j;
					}
				}
				
				String tmp = tmpPrograms[i];
				tmpPrograms[i] = min;
				tmpPrograms[idxMin] = tmp;
			}
			
			programs = new String[tmpPrograms.length];
			System.arraycopy(tmpPrograms, 0, programs, 0, tmpPrograms.length);
			
			filterCAListToPrograms();
			
			//clone list to String[]
			String[] programs2 = new String[programs.length + 1];;//one element for processValue			
			// The extra blank entry at the end is selected when the decoded program is 0xffff.
			System.arraycopy(programs, 0, programs2, 0, programs.length);
			programs2[programs2.length - 1] = " ";
			
			cmbDec_Program.updateGui(programs2, null, true);
			
			tsNull = false;
			
			// Re-evaluates the TS-dependent views now that programs exist.
			processTS_Dependents();
			processDecodedSelection();
            processCAList();
            
			processDialnormList();
		}
	}

	/**
	 * return true if st1 < st2 otherwise false
	 * @param st1
	 * @param st2
	 * @return
	 */
	private boolean lessThan(String st1,String st2){
		// Missing or unparsable numbers count as Integer.MAX_VALUE.
		int st1Number = Integer.MAX_VALUE;
		int st2Number = Integer.MAX_VALUE;
		int idx = st1.indexOf(":");
		if(idx != -1){
			try{
				st1Number = Integer.decode(st1.substring(0,idx));
			}catch(Exception ex){
				log.error("lessThan",ex);
			}
		}
		
		idx = st2.indexOf(":");
		if(idx != -1){
			try{
				st2Number = Integer.decode(st2.substring(0,idx));
			}catch(Exception ex){
				log.error("lessThan",ex);
			}
		}
		
		return st1Number < st2Number;
	}

	/**
	 * update the PSIP info based on the current program selected
	 */
	private void processDecodedSelection() {
		// Without maps or a decoded program every decoder view resets, and tsNull marks the data
		// as missing.
		if ((pmtList==null) || (decodedProgram==-1)) {
			cmbDec_Program.updateGui(NULL_LABEL, null, true);
			cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
			txtCurrentAUD1PID.setText(null);
            processAud1Prog(null);
            if (cmbDec_ProgramAudio2!=null) {
	            cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
	            txtCurrentAUD2PID.setText(null);
	            processAud2Prog(null);
			}
            tsNull = true;  // no decoded data
            processTS_Dependents();
            processCAList();
		} else {
			int idxProg = -1;
            //update program selection
            if (programs !=  null) {
                for(int i = 0; i < programs.length; i++) {
                    // Entries whose name contains a colon split into more than two parts and are
                    // skipped.
                    final String id_name[] = programs[i].split(":");
                    if ((id_name != null) && (id_name.length == 2)) {
                        final int id = Integer.parseInt(id_name[0]);
                        if (decodedProgram == id) {
                            idxProg = i;
                            break;
                        }                                    
                	}
            	} // for 
            } 
            if (idxProg != -1) {
                cmbDec_Program.updateIndex(idxProg);
                updateTxtPsip(idxProg);
                processDecoded_Audio_Info();
            } else if (decodedProgram == 0xffff) { // extra entry after the listed programs
            	cmbDec_Program.updateIndex(programs.length);
           	}
            showServiceInfo();
        }
	}

	/**
	 * update the audio stream list.
	 */
	private void processDecoded_Audio_Info() {
		// Finds the PMT list of the decoded program and keeps its audio streams as "PID [hex] -
		// type" plus a final None, e.g. "4:68" becomes "68 [0044H] - MPEG2".
		List l = null;
		Iterator it = pmtList.iterator();
		while (it.hasNext()) {
			final List tmp = (List) it.next();
			final String firstPMTElt = (String) tmp.get(0);
				
			final String split[] = firstPMTElt.split(":");
			final int id = Integer.parseInt(split[0]);
			if(id == decodedProgram) {
				l = tmp; // list that corresponds to the decoded program...
				break;
			}
		}

		if ((l != null)) {
			// extract the audio streams
			final List values = new ArrayList(); // will hold the audio streams
			
			it = l.iterator();
			String prog = null;
			if (it.hasNext()) {
				it.next(); /* skips the programID:PCR_PID element */				
			}

			while (it.hasNext()) {
				// streamType:esPID
				prog = (String) it.next();
				final String streamType_esPID[] = prog.split(":");
				if ((streamType_esPID != null) && (streamType_esPID.length == 2)) {
					final int streamType = Integer.parseInt(streamType_esPID[0]);
					if (isStreamTypeAudio(streamType)) {
						values.add(prog);
					}
				}
			} //while

			if (values.size()>0) {
				audioPrograms = new String[values.size() + 1]; //add none
				final Iterator itAudio = values.iterator();
				int idx = 0;
				while(itAudio.hasNext()) {
	                prog = (String) itAudio.next();
	                final String streamType_esPID[] = prog.split(":");
                    // format is ES PID - AudioType
    				audioPrograms[idx] = decAndHex(Integer.parseInt(streamType_esPID[1]), true) + " - " + getAudioType(Integer.parseInt(streamType_esPID[0]));
                    idx++;
				}
				audioPrograms[values.size()] = "None";
				processDecoded_Audio();
			} else {
				// no PMT audio streams
				cmbDec_ProgramAudio1.updateGui(NULL_LABEL, null, true);
				txtCurrentAUD1PID.setText(null);
	            processAud1Prog(null);
	            if (cmbDec_ProgramAudio2!=null) {
		            cmbDec_ProgramAudio2.updateGui(NULL_LABEL, null, true);
		            txtCurrentAUD2PID.setText(null);
		            processAud2Prog(null);
				}
           }
  		}
	}

	/**
	 * Update audio number by decoded
	 */
	protected void processDecoded_Audio() {
        // Waits until the list and both decoded PIDs are known.
        if ((decodedAudio == -10) || (audioPrograms == null) || (decodedAudio2 == -10)) {
                return;
		}

        int idxAud1 = -10;
        int idxAud2 = -10;
        
        // None parses as -1, so a decoded auxiliary PID of -1 selects it.
        for(int i = 0; i < audioPrograms.length; i++) {
            int intVal = -1;
            if (!audioPrograms[i].equals("None")) {
            	String s = audioPrograms[i].substring(0, audioPrograms[i].indexOf("["));
            	intVal = Integer.parseInt(s.trim());
            } 
            if (decodedAudio == intVal) {
            	idxAud1 = i;
            }
            else if (decodedAudio2 == intVal) {
            	idxAud2 = i;
           	}
        	if ((idxAud1 != -10) && (idxAud2 != -10)) {
        		break;
        	}
		}

		// audio streams1 shouldn't contain the audio selected for audio 2 stream...
		// audio streams2 shouldn't contain the audio selected for audio 1 stream...
		// the None element is only in audio streams2...
		final ArrayList al1 = new ArrayList();
		// Trace with [A(100), B(101), C(102), None], audio 1 = 101 and audio 2 = -1: idxAud1 is 1
		// and idxAud2 is 3. List 1 becomes [A, B, C] and list 2 [A, C, None]; idxAud2 then drops
		// to 2, which is None, while idxAud1 stays 1, which is B.
		for (int i=0; i<(audioPrograms.length-1); i++) {
			if (idxAud2 != i) {
				al1.add(audioPrograms[i]);
			}
		}
		final ArrayList al2 = new ArrayList();
		for (int i=0; i<(audioPrograms.length); i++) {
			if (idxAud1 != i) {
				al2.add(audioPrograms[i]);
			}
		}
		audioPrograms1 = new String[al1.size()];
		audioPrograms2 = new String[al2.size()];
		al1.toArray(audioPrograms1);
		al2.toArray(audioPrograms2);
		// Removing one entry from each list shifts the larger index down by one. If audio 1 was
		// never found, list 2 lost nothing and its index stays.
		if (idxAud2 != -10) {
			if (idxAud1 > idxAud2) {
				idxAud1--;
			}
			else if (idxAud1 != -10) {
				idxAud2--;
			}
		}
		// An index that was not found falls back to the first audio entry, or to the last
		// auxiliary entry, None.
		if ((idxAud1<0) || (idxAud1>= audioPrograms1.length)) {
			idxAud1 = 0;
		}		
		if ((idxAud2<0) || (idxAud2>= audioPrograms2.length)) {
			idxAud2 = audioPrograms2.length-1;
		}		
		
		cmbDec_ProgramAudio1.updateGui(audioPrograms1, null, true);
		cmbDec_ProgramAudio2.updateGui(audioPrograms2, null, true);
		cmbDec_ProgramAudio1.updateIndex(idxAud1);
		cmbDec_ProgramAudio2.updateIndex(idxAud2);
		txtCurrentAUD1PID.setText(audioPrograms1[idxAud1]);
		txtCurrentAUD2PID.setText(audioPrograms2[idxAud2]);
        processAud1Prog(audioPrograms1[idxAud1]);
        processAud2Prog(audioPrograms2[idxAud2]);
        updateTxtPsipAud(idxAud1);
      
	}

	/**
	 * Splits "68 [0044H] - MPEG2" into the type MPEG2 and ESPID=68 [0044H]. Entries without a
	 * dash, such as None, leave the fields as they were.
	 */
	protected void updateTxtPsipAud(int idxAud1) {
		if ((audioPrograms1!=null) && (audioPrograms1.length>0) && (idxAud1>=0) && (idxAud1<audioPrograms1.length)) {
			String x = audioPrograms1[idxAud1];
			if (x.indexOf("-")!= -1) {
				String[] xx = x.split("-");
				if (xx.length==2) {
					txtPSIP_StreamType2.setText(xx[1]==null ? null : xx[1].trim());
					txtPSIP_StreamType22.setText(xx[0]==null ? null : "ESPID=" + xx[0].trim());
				}	
			}
		} else {
			txtPSIP_StreamType2.setText(null);				
			txtPSIP_StreamType22.setText(null);			
		}
	}

	/**
	 * shows the source ID of the program at the given index
	 */
	private void updateTxtPsip(int idx) {
		if ((programs!=null) && (programs.length>0) && (idx>=0) && (idx<programs.length)) {
			String x = programs[idx];
			if (x.indexOf(":")!= -1) {
				String[] xx = x.split(":");
				if (xx.length==2) {
					txtPSIP_SourceID.setText(xx[0]);
				}	
			}
		} else {
			txtPSIP_SourceID.setText(null);				
		}
	}

	/**
	 * this method is used to display service info about the program selected
	 */
	private void showServiceInfo() {
		if ((pmtList==null) || (decodedProgram==-1) || (decodedVideo==-1) || (decodedAudio == -10) || (decodedAudio2 == -10)) {
			txtCurrentServicePCR_PID.setText(null);
			txtPSIP_PCR_PID.setText(null);
			return;
		}
		// the first element of the list holds the pcr pid. Get it and display in textfield.		
		final Iterator it = pmtList.iterator();
		while(it.hasNext()) {
			final List l = (List) it.next();
			final String firstPMTElt = (String) l.get(0);
			
			// programID:PCR_PID
			final String split[] = firstPMTElt.split(":");
			if (decodedProgram == Integer.parseInt(split[0])) {
				final String t = decAndHex(Integer.parseInt(split[1])&0x1fff, true);
				txtCurrentServicePCR_PID.setText(t);
				txtPSIP_PCR_PID.setText(t);
			}
		}
        	
	}

	protected void setupDecoder() throws Exception {

    	pnlDecoder = insertTab(4,"Decoder",17,10);
		setupDecoderConfigPanel(pnlDecoder, 0, 0, 5, 10);
        pnlSelected = createGroupPane(pnlDecoder,"Currently Selected Service",30,10,5,0,12,10);
        setupDecoderServicePanel(pnlSelected, 0, 0, 17, 10);
        setupDecoderVideoPanel(pnlSelected, 17, 0, 13, 5);
        setupDecoderAudioPanel(pnlSelected, 17, 5, 9, 5);
	}

	/** this method adds the panel with all selection parameters */
	protected void setupDecoderConfigPanel(JPanel parent,int line,int col,int nrLines, int nrCols) {

		JPanel pnlConfig = createGroupPane(parent,"Config",11,10,line,col,nrLines,nrCols);
    	
    	// insert message about long buffering from the decoder...
    	lblWaitingMsg = new JLabel("<HTML><Font size = 4>Getting TS data.. Please wait!</HTML>");
    	lblWaitingMsg.setForeground(Color.BLUE);
    	lblWaitingMsg.setHorizontalAlignment(JLabel.CENTER);
    	pnlConfig.add(lblWaitingMsg,new MTGridLayoutConstraint(0,0,2,10));
    	
		cmbDec_Program = new ComboBox2(false,1,3,null," Service Select");
        cmbDec_Program.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_Program,new MTGridLayoutConstraint(2,0,2,8));
        JLabel lbl = new JLabel("Audio 1");
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(JLabel.CENTER);
        pnlConfig.add(lbl, new MTGridLayoutConstraint(5,2,1,4));

        lblDecodeAud2 = new JLabel("Audio 2");
        lblDecodeAud2.setFont(MTBeanConstants.fnt10);
        lblDecodeAud2.setHorizontalAlignment(JLabel.CENTER);
        pnlConfig.add(lblDecodeAud2, new MTGridLayoutConstraint(5,6,1,4));

        lbl = new JLabel(" Audio Select");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(lbl, new MTGridLayoutConstraint(6,0,2,2));
        
		cmbDec_ProgramAudio1 = new ComboBox2(false,0,1,null,null);
        cmbDec_ProgramAudio1.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_ProgramAudio1,new MTGridLayoutConstraint(6,2,2,4));

        cmbDec_ProgramAudio2 = new ComboBox2(false,0,1,null,null);
        cmbDec_ProgramAudio2.addSelectionListener(selListener);
        pnlConfig.add(cmbDec_ProgramAudio2,new MTGridLayoutConstraint(6,6,2,4));
        
        addDecoderParameters(pnlConfig, 9,2);
  	}

	/** this method adds the components for service display */
	protected void setupDecoderServicePanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedS = createGroupPane(parent,"Service",44,48,line,col,nrLines,nrCols);
		        
		JLabel lbl = createJLabel("Current PCR PID:");
		pnlSelectedS.add(lbl,	  	new MTGridLayoutConstraint( 0, 0, 6,11));
		
		// 0a Current PCR PID
		txtCurrentServicePCR_PID = createJTextField();
		pnlSelectedS.add(txtCurrentServicePCR_PID,	new MTGridLayoutConstraint( 0, 11,6, 10));

		// 1 Program
		lblCurrentServiceProgram = createJLabel("Program:");
		pnlSelectedS.add(lblCurrentServiceProgram, 	new MTGridLayoutConstraint( 6, 0, 6, 6));
		
		txtCurrentServiceProgram = createJTextField();
		pnlSelectedS.add(txtCurrentServiceProgram,	new MTGridLayoutConstraint( 6, 6,6,42));
		
		// 2 Avisory
		lblCurrentServiceAdvisory = createJLabel("Advisory:");
		pnlSelectedS.add(lblCurrentServiceAdvisory, new MTGridLayoutConstraint( 12, 0,6, 6));
		
		txtCurrentServiceAdvisory = createJTextField();
		pnlSelectedS.add(txtCurrentServiceAdvisory,	new MTGridLayoutConstraint( 12, 6,6,18));
		
		insertDecoderServiceStatuses(pnlSelectedS);
		
		lbl = createJLabel(" Service Name:");
		pnlSelectedS.add(lbl, 	  	new MTGridLayoutConstraint( 0, 21, 6, 10));
		
		txtVCTChannel = createJTextField();
		pnlSelectedS.add(txtVCTChannel,	  			new MTGridLayoutConstraint( 0, 31, 6, 17));
		
      	lbl = createJLabel(" Modulation Type:");
        pnlSelectedS.add(lbl, 	  		new MTGridLayoutConstraint( 12, 24, 6, 12));
		
		txtVCTModulationMode = createJTextField();
		pnlSelectedS.add(txtVCTModulationMode,	  			new MTGridLayoutConstraint( 12, 36, 6, 12));

		JPanel pnlVCT = createGroupPane(pnlSelectedS,"ATSC VCT",18,8,18,24,22,24);
		
		lbl = createJLabel(" VCT Type:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 0, 0, 6, 3));
		
		txtVCTServiceMode = createJTextField();
		pnlVCT.add(txtVCTServiceMode,	  	new MTGridLayoutConstraint( 0, 3, 6, 5));
		
		lbl = createJLabel(" VCT Major Number:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 6, 0, 6, 5));
		
		txtVCTChannelMajor = createJTextField();
		pnlVCT.add(txtVCTChannelMajor,	  new MTGridLayoutConstraint( 6, 5, 6, 3));
		
		lbl = createJLabel(" VCT Minor Number:");
		pnlVCT.add(lbl, 	  	new MTGridLayoutConstraint( 12, 0, 6, 5));
		
		txtVCTChannelMinor = createJTextField();
		pnlVCT.add(txtVCTChannelMinor,	  	new MTGridLayoutConstraint( 12, 5, 6, 3));
	}

	/** this method adds the components for audio display */
	protected void setupDecoderAudioPanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedA = createGroupPane(parent,"Audio",3,7,line,col,nrLines,nrCols);
	
        insertItem(pnlSelectedA,"aSyncStatus","aSyncStatus_INFO",0,0,1,7,0);
		
        JLabel lbl = createJLabel("Aud1");
        pnlSelectedA.add(lbl,new MTGridLayoutConstraint(1,0,1,1));

        lbl = createJLabel("PID:");
        pnlSelectedA.add(lbl,new MTGridLayoutConstraint(1,1,1,1));
		
		txtCurrentAUD1PID = createJTextField();
		pnlSelectedA.add(txtCurrentAUD1PID,	  new MTGridLayoutConstraint(1,2,1,5));

        lblAudio2Dec = createJLabel("Aud2");
        pnlSelectedA.add(lblAudio2Dec,	  new MTGridLayoutConstraint(2,0,1,1));

        lblAudio2PID = createJLabel("PID:");
        pnlSelectedA.add(lblAudio2PID,	  	new MTGridLayoutConstraint(2,1,1,1));
				
		txtCurrentAUD2PID = createJTextField();
		pnlSelectedA.add(txtCurrentAUD2PID,	  new MTGridLayoutConstraint(2,2,1,5));
	}

	/** this method adds the components for video display */
	protected void setupDecoderVideoPanel(JPanel parent,int line, int col, int nrLines,int nrCols) {
		JPanel pnlSelectedV = createGroupPane(parent,"Video",5,6,line,col,nrLines,nrCols);
		
		JLabel lbl = createJLabel("Current Video PID:"      );
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(0, 0, 1,3));
		
		// 0b Current Video PCR PID
		txtCurrentServicePCR_PID_V = createJTextField();
		pnlSelectedV.add(txtCurrentServicePCR_PID_V,	new MTGridLayoutConstraint(0, 3, 1, 3));
        
        insertItem(pnlSelectedV,"vSyncStatus","vSyncStatus_INFO",1,0,1,6,0);

		// 1 Format
        lbl = createJLabel("Format:" );
        pnlSelectedV.add(lbl, 	  		new MTGridLayoutConstraint(2, 0, 1, 2));
		
		txtCurrentServiceFormat = createJTextField();
		pnlSelectedV.add(txtCurrentServiceFormat,	  	new MTGridLayoutConstraint(2, 2, 1, 4));
		
		// 2 Aspectratio
        lbl = createJLabel("Aspect:");
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(3, 0, 1, 2));
		
		txtCurrentServiceAspectRatio = createJTextField();
		pnlSelectedV.add(txtCurrentServiceAspectRatio,	  	new MTGridLayoutConstraint(3, 2, 1, 4));
		
		// 3 Video type 
        lbl = createJLabel("Video Type:");
        pnlSelectedV.add(lbl, 	  	new MTGridLayoutConstraint(4, 0, 1, 2));
		
		txtCurrentServiceVideoType = createJTextField();
		pnlSelectedV.add(txtCurrentServiceVideoType,	  	new MTGridLayoutConstraint(4, 2, 1, 4));		
	}

	/**
	 * Override to add config parameters into Decoder config panel.
	 * @param pnl
	 * @param row
	 * @param nrRows
	 */
	protected void addDecoderParameters(JPanel pnl, int row, int nrRows) {
		// nothing to do in base calss.
	}

	protected void insertDecoderServiceStatuses(JPanel pnlSelectedS) {
         // 3 display the TS encryption state
		insertItem(pnlSelectedS,"dTSEncryption","dTSEncryption_INFO",18,0,6,24,0);
        
		// 4 display the PCR recovery problem
		insertItem(pnlSelectedS,"dPCRRecoveryProblem","dPCRRecoveryProblem_INFO",24,0,6,24,0);
        
		// 5 display the CC presence
		insertItem(pnlSelectedS,"dCCPresence","dCCPresence_INFO",30,0,6,24,0);
	}

	protected static JLabel createJLabel(String txt) {
		JLabel lbl = new JLabel(txt);
		lbl.setFont(MTBeanConstants.fnt10);
		return lbl;
	}

	protected static JTextField createJTextField() {
		JTextField lbl = new JTextField();
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setEditable(false);
		return lbl;
	}

    class SelectionListenerImpl implements SelectionListener {

        public void select(SelectableObject source, int selectedIndex) {
            if (source == cmbDec_Program) {

                if (programs.length > selectedIndex) {
                    String[] id_name = programs[selectedIndex].split(":");
                    if (id_name != null && id_name.length == 2) {
                        int id = Integer.parseInt(id_name[0]);
                        try {
                            setParameter("dPognumberToDec", "SET",
                                    new Integer(id));
                        } catch (Exception ex) {
                            log.error("SelectionListenerImpl.select PROGNUMBER_TO_DEC", ex);
                        }
                    }
                }
            } else if (source == cmbDec_ProgramAudio1) {

                if (audioPrograms1.length > selectedIndex) {
                    String s = audioPrograms1[selectedIndex].substring(0,
                            audioPrograms1[selectedIndex].indexOf("["));
                    int id = Integer.parseInt(s.trim());
                    try {
                        setParameter("dDecodedAudPID", "SET", new Integer(id));
                    } catch (Exception ex) {
                        log.error("SelectionListenerImpl.select DECODED_AUD_PID", ex);
                    }
                }
            } else if (source == cmbDec_ProgramAudio2) {

                if (audioPrograms2.length > selectedIndex) {
		    		 int id;	  
		    		  if(audioPrograms2[selectedIndex].equals("None")){
		    			  id = -1;
		    		  } else {
	    		     String s = audioPrograms2[selectedIndex].substring(0,audioPrograms2[selectedIndex].indexOf("["));  
	    		     id = Integer.parseInt(s.trim());
		    		  }
                     try {
                          setParameter("dDecodedAudAuxPID", "SET", new Integer(id));
                     } catch (Exception ex) {
                         log.error("SelectionListenerImpl.select DECODED_AUD_AUX_PID", ex);
                     }
                }
            } else if (source == cmbSelectedChannels) {
                String selectedItem = (String) cmbSelectedChannelsList
                        .get(selectedIndex);
                if (selectedItem != null) {
                    if (selectedItem.equals("Available Channels")) {
                        return;
                    }

                    if (selectedItem.equals("All Channels")) {
                        return;
                    }

                    try {
                        if (selectedIndex < cmbSelectedChannelsStartAllIndex) {
                            // available channels
                            selectedIndex--;
                            setParameter("dAvailChannels", "SET", new Integer(
                                    selectedIndex));
                        } else {
                            // * then All Channels
                            selectedIndex -= cmbSelectedChannelsStartAllIndex;
                            setParameter("dSelectChannel", "SET", new Integer(
                                    selectedIndex));
                        }
                    } catch (Exception ex) {
                        log.error("SelectionListenerImpl.select SELECT_CHANNEL", ex);
                    }
                }
            } else if (source == chkRefAuto) {
                try {
                    if (isModel_XX11())
                        setParameter(
                                "vSelectTypeIn",
                                "SET",
                                new Integer(ethInputSupported_3811 ? 3
                                        : 2));
                    else
                        setParameter("vSelectTypeIn", "SET", new Integer(
                                3));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select REF_TYPE ", ex);
                }
            } else if (source == refTypeRadio) {
                try {
                    setParameter("vSelectTypeIn", "SET", new Integer(selectedIndex));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select REF_TYPE", ex);
                }
            } else {
                selectSpecific(source, selectedIndex);
            }
        }
    }

    String getAudioType(int type) {
        if (type == 3) {
            return "MPEG1";
        } else if (type == 4) {

            return "MPEG2";
        } else if (type == 129) {
            return "AC3";
        } else if (serviceVersion >= 220) {
            if (type == 15) {
                return "AAC";
            }
        }

        return "";
    }

    boolean isStreamTypeAudio(int streamType) {
        if (serviceVersion >= 220) {
            return (streamType == 3 || streamType == 4
                    || streamType == 129 || streamType == 15);
        }
        return (streamType == 3 || streamType == 4 || streamType == 129);
    }

    protected void setupVideoOutput() throws Exception {
  		   
        JPanel pnlVideoOut = insertTab(5,
                "Video Output", 34,
                24);

        setupTopMonitors(pnlVideoOut);
        
        // SubTabs
        paneVideoOutput = new JTabbedPane();
        paneVideoOutput.setFont(MTBeanConstants.fnt10);
        pnlVideoOut.add(paneVideoOutput, new MTGridLayoutConstraint(12, 0, 22,
                24));

        setupAFDPanel(paneVideoOutput);
        
        setupMetadataPanel(paneVideoOutput);

        setupCVBSPanel(paneVideoOutput);

    }

    protected void setupTopMonitors(JPanel parent) throws Exception {

        topMonitors_HD = new JPanel();
        topMonitors_HD.setLayout(new MTGridLayout(1, 2));
        parent.add(topMonitors_HD, new MTGridLayoutConstraint(1, 0, 11, 24));

        // Input+Output panels
        inMonitor_HD_Panel = new JPanel();
        outMonitor_HD_Panel = new JPanel();

        inMonitor_HD_Panel_UI = new XPanelUI();
        outMonitor_HD_Panel_UI = new XPanelUI();

        inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
        outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);

        inMonitor_HD_Panel.setLayout(null);
        outMonitor_HD_Panel.setLayout(null);

        topMonitors_HD.add(inMonitor_HD_Panel, new MTGridLayoutConstraint(0, 0,
                1, 1));
        topMonitors_HD.add(outMonitor_HD_Panel, new MTGridLayoutConstraint(0,
                1, 1, 1));

        JLabel lblIn = new JLabel("Input");
        lblIn.setFont(MTBeanConstants.fnt10);
        lblIn.setHorizontalAlignment(SwingConstants.CENTER);
        parent.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 12));

        JLabel lblOut = new JLabel("Output");
        lblOut.setFont(MTBeanConstants.fnt10);
        lblOut.setHorizontalAlignment(SwingConstants.CENTER);
        parent.add(lblOut, new MTGridLayoutConstraint(0, 12, 1, 12));

        // HD monitor labels
        lblInAspect = new JLabel("16:9");
        lblInAspect.setHorizontalAlignment(SwingConstants.CENTER);
        lblInAspect.setFont(MTBeanConstants.fnt10);
        inMonitor_HD_Panel.add(lblInAspect);
        lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
                IMAGE_MONITOR_169_BOUNDS[1] + 3,
                IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);

        lblInFormat = new JLabel("Input");
        lblInFormat.setHorizontalAlignment(SwingConstants.CENTER);
        lblInFormat.setFont(MTBeanConstants.fnt10);
        inMonitor_HD_Panel.add(lblInFormat);
        lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
                IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23
                        + 1, IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);

        lblOutFormatLabel = new JLabel("Format");
        lblOutFormatLabel.setFont(MTBeanConstants.fnt10);
        outMonitor_HD_Panel.add(lblOutFormatLabel);

        cmbOut_HD = new MTComboBox();
        cmbOut_HD.setOpaque(true);
        cmbOut_HD.setFramed(false);
        cmbOut_HD.setUseInset(false);
        cmbOut_HD.setCellsForComponents(0, 1);
        cmbOut_HD.setParamID("dOutLineLen");
        cmbOut_HD.setParamIDInfo("dOutLineLen_INFO");
        components.add(cmbOut_HD);
        outMonitor_HD_Panel.add(cmbOut_HD);

        // Output AR SD
        cmbOut_AR = new MTComboBox();
        cmbOut_AR.setOpaque(true);
        cmbOut_AR.setFramed(false);
        cmbOut_AR.setUseInset(false);
        cmbOut_AR.setParamID("vSDMonitorAR");
        cmbOut_AR.setParamIDInfo("vSDMonitorAR_INFO");
        components.add(cmbOut_AR);
        outMonitor_HD_Panel.add(cmbOut_AR);
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0] + 5, 8,
                IN_MONITOR_43_BOUNDS[2] - 5, 18);

        // Create image providers
        new AFDInputRatioImageProvider();
        inMonitor_HD = new InputMonitor_AR(getImageProvider());
        outMonitor_HD = new InputMonitor_AR(getImageProvider());

    }

    protected void setupAFDPanel(JTabbedPane parent) throws Exception {

        pnlAFD = createTab(parent, "AFD", 20, 10);

        MTComboBox cmb = (MTComboBox) insertItem(pnlAFD, "vArMode",
                "vArMode_INFO", 0, 0, 3, 4, 7);
        cmb.setTitle("Mode");

        JPanel pnlAFDSettings = createGroupPane(pnlAFD, "Default settings", 1,
                12, 0, 4, 3, 6);

        lblAFD = new JLabel(" Default");
        lblAFD.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(lblAFD, new MTGridLayoutConstraint(0, 0, 1, 3));

        txtAFDValue = new JTextField();
        txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
        txtAFDValue.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(txtAFDValue, new MTGridLayoutConstraint(0, 3, 1, 5));

        btnAFDPreset = new JButton("Change...");
        btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0,
                btnAFDPreset.getMargin().bottom, 0));
        btnAFDPreset.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(btnAFDPreset,
                new MTGridLayoutConstraint(0, 8, 1, 4));
        btnAFDPreset.addActionListener(this);

        JPanel pnlAFDConfig = createGroupPane(pnlAFD, "Config", 10, 1, 3, 0, 5,
                4);

        cmb = (MTComboBox) insertItem(pnlAFDConfig, "vAfdWssInsert",
                "vAfdWssInsert_INFO", 0, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmb = (MTComboBox) insertItem(pnlAFDConfig, "vAfdLineInsert",
                "vAfdLineInsert_INFO", 5, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(7, 4);

        JPanel afdFlagsPanel = createGroupPane(pnlAFD, "Flags", 3, 2, 3, 4, 6,
                6);
        insertItem(afdFlagsPanel, "vAfdPresence2222", "vAfdPresence2222_INFO", 0,
                0, 1, 2, 0);

        JLabel lbl = new JLabel(" Detected");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 1));
        lblAFdDetected = new JLabel();
        lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
        lblAFdDetected.setFont(MTBeanConstants.fnt10);
        lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
        afdFlagsPanel.add(lblAFdDetected, new MTGridLayoutConstraint(1, 1, 1, 1));

        lbl = new JLabel(" Inserted");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 1));
        lblAFdInserted = new JLabel();
        lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
        lblAFdInserted.setFont(MTBeanConstants.fnt10);
        lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
        afdFlagsPanel.add(lblAFdInserted, new MTGridLayoutConstraint(2, 1, 1, 1));

        cmb = (MTComboBox) insertItem(pnlAFD, "dAspectConv169To43",
                "dAspectConv169To43_INFO", 9, 4, 2, 6, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(10, 7);
    }

    protected void setupMetadataPanel(JTabbedPane parent) throws Exception {
        JPanel pnlMetadata = createTab(parent, "Metadata",
                1, 1);

        // Sub-panes
        paneVideoMetadata = new JTabbedPane();
        paneVideoMetadata.setFont(MTBeanConstants.fnt10);
        pnlMetadata.add(paneVideoMetadata, new MTGridLayoutConstraint(0, 0, 1,
                1));

        setupMetadataConfigPanel(paneVideoMetadata);

        setupDolbyConfigPanel(paneVideoMetadata);

        setupDolbyStatusPanel(paneVideoMetadata);

    }

    protected void setupMetadataConfigPanel(JTabbedPane parent)
            throws Exception {
        JPanel pnlMetadata1 = createTab(parent, "Metadata",
                10, 8);

        // CC group
        JPanel ccGroupPanel = createGroupPane(pnlMetadata1, "Closed Captions",
                3, 1, 0, 0, 4, 4);
        insertItem(ccGroupPanel, "dCCPresence", "dCCPresence_INFO", 0, 0, 1, 1,
                0);

        MTComboBox cmb = (MTComboBox) insertItem(ccGroupPanel, "vCCInsert",
                "vCCInsert_INFO", 1, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmbVChipMode = (MTComboBox) insertItem(ccGroupPanel,
                "vChipInsert", "vChipInsert_INFO", 2, 0,
                1, 1, 7);
        cmbVChipMode.setFramed(false);

        // Timecode group
        timecodeGroupPanel = createGroupPane(pnlMetadata1, "Timecode",
                4, 2, 4, 0, 5, 4);
        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCInsertLine",
                "vTCInsertLine_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "dVITCDoubleLine",
                "dVITCDoubleLine_INFO", 2, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCInsert",
                "vTCInsert_INFO", 0, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCOffset",
                "vTCOffset_INFO", 3, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        addTeletext(pnlMetadata1);
    }

    protected void setupCVBSPanel(JTabbedPane parent) throws Exception {
        pnlCVBS = createTab(parent, "CVBS", 18, 12);

        MTComboBox cmb = (MTComboBox) insertItem(pnlCVBS,
                "vCVBSBlankingMode", "vCVBSBlankingMode_INFO", 0, 0, 2, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmb = (MTComboBox) insertItem(pnlCVBS, "vCVBSLumaRange",
                "vCVBSLumaRange_INFO", 2, 0, 2, 9, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(30, 63);

        cmb = (MTComboBox) insertItem(pnlCVBS, "vNTSCSetup", "vNTSCSetup_INFO", 4,
                0, 2, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmbCVBS = (MTComboBox) insertItem(pnlCVBS, "dCVBSMonitorAR",
                "dCVBSMonitorAR_INFO", 6, 0, 2, 7, 7);
        cmbCVBS.setFramed(false);
        cmbCVBS.setCellsForComponents(5, 2);

    }

    protected void setupDolbyStatusPanel(JTabbedPane parent) throws Exception
        {
            JPanel pnlDolbyStatus = createTab(parent,"Dolby Status",12,8);
            JPanel pnlDolby_MetaStatus = createGroupPane(pnlDolbyStatus, "Dolby Metadata Status",140, 10,0,0,9,8);

            JLabel lbl = createJLabel("Metadata Source");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(20,0,18,3));

            lblMetaStatus = new JTextField();
            lblMetaStatus.setFont(MTBeanConstants.fnt10);
            lblMetaStatus.setHorizontalAlignment(SwingConstants.CENTER);
            lblMetaStatus.setEditable(false);
            pnlDolby_MetaStatus.add(lblMetaStatus,new MTGridLayoutConstraint(20,3,18,7));

            lbl = createJLabel("Coding Type");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(60,0,18,3));

            lbl = createJLabel("LFE On");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(80,0,18,3));

            lbl = createJLabel("Dialnorm");
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(100,0,18,3));


           MTLabelStatus lblStatus = createLabelStatus("dDolbyProgConfig","dDolbyProgConfig_INFO",2,3);
			pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(0,2,18,6));


            lbl = createJLabel("Program 1");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(40,3,18,3));

            lbl = createJLabel("Program 2");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_MetaStatus.add(lbl,new MTGridLayoutConstraint(40,7,18,3));


			lblStatus = createLabelStatus(DOLBY_PRG_CODING_MODE[0],DOLBY_PRG_CODING_MODE_INFO[0],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(60,3,18,3));

			lblStatus = createLabelStatus(DOLBY_PRG_CODING_MODE[1],DOLBY_PRG_CODING_MODE_INFO[1],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(60,7,18,3));


			MTOneImageStatus st = (MTOneImageStatus)insertItem(pnlDolby_MetaStatus,DOLBY_PRG_LFE[0],DOLBY_PRG_LFE_INFO[0],80,4,19,1,0);
			st.setShowImageOnly(true);

			st = (MTOneImageStatus)insertItem(pnlDolby_MetaStatus,DOLBY_PRG_LFE[1],DOLBY_PRG_LFE_INFO[1],80,8,19,1,0);
			st.setShowImageOnly(true);


			lblStatus = createLabelStatus(DOLBY_PRG_DIALNORM[0],DOLBY_PRG_DIALNORM_INFO[0],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(100,3,18,3));

			lblStatus = createLabelStatus(DOLBY_PRG_DIALNORM[1],DOLBY_PRG_DIALNORM_INFO[1],0,1);
            pnlDolby_MetaStatus.add(lblStatus,new MTGridLayoutConstraint(100,7,18,3));
        }

    protected void setupDolbyConfigPanel(JTabbedPane parent) throws Exception
        {
          JPanel pnlDolby = createTab(parent,"Dolby",20,8);

             //DOLBY INSERTER CONFIG
            JPanel pnlDolby_InsertConfig = createGroupPane(pnlDolby,"Inserter Config",5,1,0,0,13,3);

			MTComboBox cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dMetaDataInsert","dMetaDataInsert_INFO",0,0,1,1,7);
            cmb.setFramed(false);

			cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dSDIDLine","dSDIDLine_INFO",1,0,1,1,7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(3,2);

			cmb = (MTComboBox)insertItem(pnlDolby_InsertConfig,"dDolbyMdSource","dDolbyMdSource_INFO",2,0,1,1,7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(2,3);

            JPanel pnlDolby_Dialnorm = createGroupPane(pnlDolby_InsertConfig,"Dialnorm Override",2,1,3,0,2,1);

			MTCheckBox chk = (MTCheckBox)insertItem(pnlDolby_Dialnorm,DMIX_OU_CH[0],DMIX_OU_CH_INFO[0],0,0,1,1,2);
			chk.setFramed(false);

			chk = (MTCheckBox)insertItem(pnlDolby_Dialnorm,DMIX_OU_CH[1],DMIX_OU_CH_INFO[1],1,0,1,1,2);
			chk.setFramed(false);


            //DOLBY GENERATOR CONFIG
            JPanel pnlDolby_GenConfig = createGroupPane(pnlDolby,"Generator Config",5,10,13,0,7,8);

            JLabel lbl = createJLabel("Program 1");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);

            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(0,2,1,3));

            lbl = createJLabel("Program 2");
            lbl.setHorizontalAlignment(SwingConstants.CENTER);
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(0,6,1,3));


            lbl = createJLabel("Profile");
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(1,0,2,2));

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dGen1Profile","dGen1Profile_INFO",1,2,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dGen2Profile","dGen2Profile_INFO",1,6,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);


            lbl = createJLabel("Dialnorm");
            pnlDolby_GenConfig.add(lbl,new MTGridLayoutConstraint(3,0,2,2));

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dDialNorm","dDialNorm_INFO",3,2,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            cmb = (MTComboBox)insertItem(pnlDolby_GenConfig,"dDialNorm2","dDialNorm2_INFO",3,6,2,3,7);
            cmb.setFramed(false);
            cmb.setCellsForComponents(0,1);

            panelGenGraph = new PanelGenGrapth();
			panelGenGraph.setLayout(new MTGridLayout(14,10));

			pnlDolby.add(panelGenGraph,new MTGridLayoutConstraint(0,3,13,5));


			lbl = createLabel(0,SwingConstants.CENTER);
			lbl.setText("Audio 1");
			panelGenGraph.add(lbl,new MTGridLayoutConstraint(1,0,2,3));

			lblGen1Source = createLabel(0,SwingConstants.CENTER);
			lblGen1Source.setText("Audio 1");
			panelGenGraph.add(lblGen1Source,new MTGridLayoutConstraint(4,0,3,3));



			lbl = createLabel(0,SwingConstants.CENTER);
			lbl.setText("Audio 2");
			panelGenGraph.add(lbl,new MTGridLayoutConstraint(8,0,2,3));

			lblGen2Source = createLabel(0,SwingConstants.CENTER);
			lblGen2Source.setText("Audio 2");
			panelGenGraph.add(lblGen2Source,new MTGridLayoutConstraint(11,0,3,3));



			lblProg1Metadata = createLabel(0,SwingConstants.CENTER);
			lblProg1Metadata.setText("<HTML>Program1<br>Metadata</HTML>");
			panelGenGraph.add(lblProg1Metadata,new MTGridLayoutConstraint(2,5,3,3));

			lblProg2Metadata = createLabel(0,SwingConstants.CENTER);
			lblProg2Metadata.setText("<HTML>Program2<br>Metadata</HTML>");
			panelGenGraph.add(lblProg2Metadata,new MTGridLayoutConstraint(9,5,3,3));


        }

    protected InputRatioImageProvider getImageProvider()
        {
            return new AFDInputRatioImageProvider();

        }

	protected void addTeletext(JPanel pnlMetadata1) throws Exception {

	}

	protected void buildProbingPanel(JPanel pnl) throws Exception
	{
		
		paneProbingPanel = new JTabbedPane();

		paneProbingPanel.setTabLayoutPolicy(1);
		
		paneProbingPanel.setFont(MTBeanConstants.fnt10);
		
		pnl.add(paneProbingPanel, new MTGridLayoutConstraint(0, 0, 1, 1));

		JPanel pnlStructure = createTab(paneProbingPanel, "Structure", 1, 1);

		pnlStructure.add(tsPanel2, new MTGridLayoutConstraint(0, 0, 1, 1));

		JPanel pnlTR290 = createTab(paneProbingPanel, "TR 101 290", 22, 10);

		JLabel lbl = new JLabel("Priority1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 10));

		p1Model = new AlarmsTableModel(0);

		p1Table = new JTable(p1Model);

		if (tr290ErrorTimeoutSupported)
		{
			p1Table.getColumnModel().getColumn(0).setPreferredWidth(170);
			p1Table.getColumnModel().getColumn(1).setPreferredWidth(70);
			p1Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(3).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(4).setPreferredWidth(40);
		}
		else
		{
			p1Table.getColumnModel().getColumn(0).setPreferredWidth(190);
			p1Table.getColumnModel().getColumn(1).setPreferredWidth(60);
			p1Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(3).setPreferredWidth(70);
		}

		p1Model.addAlarm(TR101290Order[0], -1);
		p1Model.addAlarm(TR101290Order[1], -1);
		p1Model.addAlarm(TR101290Order[2], -1);
		p1Model.addAlarm(TR101290Order[3], -1);
		p1Model.addAlarm(TR101290Order[4], -1);
		p1Model.addAlarm(TR101290Order[5], 2);
		p1Model.addAlarm(TR101290Order[6], -1);
		p1Model.addAlarm(TR101290Order[7], -1);
		p1Model.addAlarm(TR101290Order[8], 8);

		p1Table.getTableHeader().setReorderingAllowed(false);
		p1Table.getTableHeader().setFont(MTBeanConstants.fnt10);

		JScrollPane scrollPane = new JScrollPane(p1Table);
		pnlTR290.add(scrollPane, new MTGridLayoutConstraint(1, 0, 9, 10));

		chkHeader1 = new CheckboxTableHeaderRenderer(this, "Enable All", null);
		chkHeader1.setFont(MTBeanConstants.fnt10);
		p1Table.getColumnModel().getColumn(1).setHeaderRenderer(chkHeader1);
		p1Model.chkHeader = chkHeader1;
		p1Model.table = p1Table;
		p1Table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				selectAllStatusChanged1(me);
			}
		});

		lbl = new JLabel("Priority2");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lbl, new MTGridLayoutConstraint(10, 0, 1, 10));

		p2Model = new AlarmsTableModel(9);

		p2Table = new JTable(p2Model);
		p2Table.getTableHeader().setFont(MTBeanConstants.fnt10);

		if (tr290ErrorTimeoutSupported)
		{
			p2Table.getColumnModel().getColumn(0).setPreferredWidth(170);
			p2Table.getColumnModel().getColumn(1).setPreferredWidth(70);
			p2Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(3).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(4).setPreferredWidth(40);
		}
		else
		{
			p2Table.getColumnModel().getColumn(0).setPreferredWidth(190);
			p2Table.getColumnModel().getColumn(1).setPreferredWidth(60);
			p2Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(3).setPreferredWidth(70);
		}

		p2Model.addAlarm(TR101290Order[9], 9);
		p2Model.addAlarm(TR101290Order[10], 10);
		p2Model.addAlarm(TR101290Order[11], -1);
		p2Model.addAlarm(TR101290Order[12], -1);
		p2Model.addAlarm(TR101290Order[13], -1);
		p2Model.addAlarm(TR101290Order[14], -1);
		p2Model.addAlarm(TR101290Order[15], -1);
		p2Model.addAlarm(TR101290Order[16], -1);

		p2Table.getTableHeader().setReorderingAllowed(false);

		scrollPane = new JScrollPane(p2Table);
		pnlTR290.add(scrollPane, new MTGridLayoutConstraint(11, 0, 8, 10));

		chkHeader2 = new CheckboxTableHeaderRenderer(this, "Enable All", null);
		chkHeader2.setFont(MTBeanConstants.fnt10);
		p2Table.getColumnModel().getColumn(1).setHeaderRenderer(chkHeader2);
		p2Model.chkHeader = chkHeader2;
		p2Model.table = p2Table;
		p2Table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				selectAllStatusChanged2(me);
			}
		});

		btnResetTR290 = new JButton("Reset Errors");
		btnResetTR290.setFont(MTBeanConstants.fnt10);

		btnResetTR290.addActionListener(this);
		pnlTR290.add(btnResetTR290, new MTGridLayoutConstraint(19, 2, 1, 3));

		btnResetTR290Latch = new JButton("Reset Latch");
		btnResetTR290Latch.setFont(MTBeanConstants.fnt10);
		btnResetTR290Latch.addActionListener(this);
		pnlTR290.add(btnResetTR290Latch, new MTGridLayoutConstraint(19, 5, 1, 3));

		lblTsLimitWarning = new JLabel("<HTML>Warning: Impossible to probe all PIDs.</HTML>");
		lblTsLimitWarning.setForeground(Color.red);
		lblTsLimitWarning.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lblTsLimitWarning, new MTGridLayoutConstraint(20, 0, 1, 10));
		lblTsLimitWarning.setVisible(false);

		MTCheckBox chk; 

		if (tr290ErrorTimeoutSupported)
		{
			chk = (MTCheckBox) insertItem(pnlTR290, "vTR290_BURST_ACTIVE", "vTR290_BURST_ACTIVE_INFO", 21, 0, 1, 5, 2);
			chk.setFramed(false);			

			JLabel lblNote = new JLabel("* Double click to change Timeout value.");
			lblNote.setForeground(MTBeanConstants.BLUE_COLOR);
			pnlTR290.add(lblNote, new MTGridLayoutConstraint(21, 5, 1, 5));
			lblNote.setFont(MTBeanConstants.fnt10);
		}
		else
		{
			chk = (MTCheckBox) insertItem(pnlTR290, "vTR290_BURST_ACTIVE", "vTR290_BURST_ACTIVE_INFO", 21, 3, 1, 6, 2);
			chk.setFramed(false);	
		}

		JPanel pnlUnrefPID = createTab(paneProbingPanel, "Unref_PID", 20, 10);

		unrefPidModel = new UnrefPIDTableModel();

		unrefTable = new JTable(unrefPidModel);
		unrefTable.getTableHeader().setReorderingAllowed(false);

		scrollPane = new JScrollPane(unrefTable);
		pnlUnrefPID.add(scrollPane, new MTGridLayoutConstraint(0, 0, 20, 10));

		JPanel pnlPieChart = createTab(paneProbingPanel, "Pie Chart", 20, 1);

		bwPieChart = new BWPieChart(m_CDMPController, 1, 5, 6);

		pnlPieChart.add(bwPieChart, new MTGridLayoutConstraint(0, 0, 19, 1));

		lblSummary = new JLabel();
		pnlPieChart.add(lblSummary, new MTGridLayoutConstraint(19, 0, 1, 1));

		JPanel pnlPSIP = createTab(paneProbingPanel, "PSIP", 20, 10);

		lbl = createJLabel(" Service Name:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 4));

		txtPSIP_ServiceName = createJTextField();
		pnlPSIP.add(txtPSIP_ServiceName, new MTGridLayoutConstraint(0, 4, 1, 6));

		lbl = createJLabel(" TSID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 4));

		txtPSIP_TSID = createJTextField();
		pnlPSIP.add(txtPSIP_TSID, new MTGridLayoutConstraint(1, 4, 1, 6));

		lbl = createJLabel(" Channel Number:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 4));

		txtPSIP_ChNumber = createJTextField();
		pnlPSIP.add(txtPSIP_ChNumber, new MTGridLayoutConstraint(2, 4, 1, 6));

		lbl = createJLabel(" Modulation Mode:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(4, 0, 1, 4));

		txtPSIP_ModMode = createJTextField();
		pnlPSIP.add(txtPSIP_ModMode, new MTGridLayoutConstraint(4, 4, 1, 6));

		lbl = createJLabel(" Source ID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(5, 0, 1, 4));

		txtPSIP_SourceID = createJTextField();
		pnlPSIP.add(txtPSIP_SourceID, new MTGridLayoutConstraint(5, 4, 1, 6));

		lbl = createJLabel(" Channel ETT:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(6, 0, 1, 4));

		txtPSIP_ChETT = createJTextField();
		pnlPSIP.add(txtPSIP_ChETT, new MTGridLayoutConstraint(6, 4, 1, 6));

		lbl = createJLabel(" Extended Channel Name:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(7, 0, 1, 4));

		txtPSIP_ExtendedChName = createJTextField();
		pnlPSIP.add(txtPSIP_ExtendedChName, new MTGridLayoutConstraint(7, 4, 1, 6));

		lbl = createJLabel(" Descriptor:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(8, 0, 1, 4));

		txtPSIP_Descriptor = createJTextField();
		pnlPSIP.add(txtPSIP_Descriptor, new MTGridLayoutConstraint(8, 4, 1, 6));

		lbl = createJLabel(" STT:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(9, 0, 1, 4));

		txtPSIP_STT = createJTextField();
		pnlPSIP.add(txtPSIP_STT, new MTGridLayoutConstraint(9, 4, 1, 6));

		lbl = createJLabel(" Service Location Descriptor:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(10, 0, 1, 4));

		lbl = createJLabel(" PCR PID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(11, 0, 1, 4));

		txtPSIP_PCR_PID = createJTextField();
		pnlPSIP.add(txtPSIP_PCR_PID, new MTGridLayoutConstraint(11, 4, 1, 6));

		lbl = createJLabel(" Stream Type:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(12, 0, 1, 4));

		txtPSIP_StreamType1 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType1, new MTGridLayoutConstraint(12, 4, 1, 5));

		txtPSIP_StreamType11 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType11, new MTGridLayoutConstraint(13, 4, 1, 5));

		lbl = createJLabel(" Stream Type:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(14, 0, 1, 4));

		txtPSIP_StreamType2 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType2, new MTGridLayoutConstraint(14, 4, 1, 5));

		txtPSIP_StreamType22 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType22, new MTGridLayoutConstraint(15, 4, 1, 5));

		AlarmCellRenderer cellRenderer = new AlarmCellRenderer();

		if (tr290ErrorTimeoutSupported)
		{
			p1Table.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
			p2Table.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);

			JTextField txtTr290Timeout = new JTextField();
			DefaultCellEditor edTr290Timeout_P1 = new DefaultCellEditor(txtTr290Timeout);
			p1Table.getColumnModel().getColumn(2).setCellEditor(edTr290Timeout_P1);
			p2Table.getColumnModel().getColumn(2).setCellEditor(edTr290Timeout_P1);
		}
		else
		{
			p1Table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
			p2Table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
		}
	}

	private void selectAllStatusChanged1(MouseEvent me)
	{
		int column = p1Table.getTableHeader().columnAtPoint(new Point(me.getX(), me.getY()));

		TableCellRenderer tcr = p1Table.getColumnModel().getColumn(column).getHeaderRenderer();

		if (tcr instanceof CheckboxTableHeaderRenderer)
			p1Model.chkHeader.toggleSelectAllStatus(me, p1Table.getTableHeader().getHeaderRect(column));
	}

	private void selectAllStatusChanged2(MouseEvent me)
	{
		int column = p2Table.getTableHeader().columnAtPoint(new Point(me.getX(), me.getY()));

		TableCellRenderer tcr = p2Table.getColumnModel().getColumn(column).getHeaderRenderer();

		if (tcr instanceof CheckboxTableHeaderRenderer)
			p2Model.chkHeader.toggleSelectAllStatus(me, p2Table.getTableHeader().getHeaderRect(column));
	}

	public void setSelectAll(CheckboxTableHeaderRenderer src, boolean isAll)
	{
		String key = (src == chkHeader1) ? "dSelectAllP1" : "dSelectAllP2";

		try
		{
			setParameter(key, "SET", isAll ? new Integer(1) : new Integer(0));
		}
		catch (Exception eX)
		{
			log.error("setValueAt", eX);
		}
	}

	private void refreshUnrefPID()
	{
		if (unrefPidModel != null)
			unrefPidModel.fireTableDataChanged();
	}

	private void processAfd()
	{

		int tmp;
		if (arMode == 0)
		{
			if (afdInStatus == -1)
				tmp = forceInAFD;
			else
				tmp = afdInStatus & 0x0F;
		}
		else
			tmp = forceInAFD;

		tmp = convertToAFDPanelIndex(tmp, inAspect);
		if (afdValue != tmp)
		{
			afdValue = tmp;
		}

		int xx = convertToAFDPanelIndex(forceInAFD, inAspect);
		txtAFDValue.setText(xx < AFD_NAME_NORMALIZED.length ? AFD_NAME_NORMALIZED[xx] : "");

		synchronized (this)
		{
			MillisCountTimer.stopCount(this, 0);
		}

		if (afdSelPanel != null)
			afdSelPanel.setRealSelectedIndex(xx);

		if (afdInStatus == -1 || afdInStatus == 0)
			lblAFdDetected.setText("N/A");
		else
		{
			tmp = convertToAFDPanelIndex(afdInStatus & 0x0F, inAspect);
			lblAFdDetected.setText(AFD_NAME_NORMALIZED[tmp]);
		}
	}

	private int convertToAFDPanelIndex(int idx, int aspect)
	{
		if (aspect == 2)
		{
			for (int i = 0; i < 8; i++)
			{
				if (NORMALIZED[i] == idx)
					return i;
			}
		}
		else
		{
			for (int i = 8; i < NORMALIZED.length; i++)
			{
				if (NORMALIZED[i] == idx)
					return i;
			}
		}

		log.warn("[convertToAFDPanelIndex] No AFD index found for value " + idx);

		return 0;
	}

	private void showAFDDialog()
	{
		afdSelPanel = new AFDSelectionPanel((inAspect == 2) ? 1 : 2, true);

		afdSelPanel.setAFDSelectionListener(this);
		afdSelPanel.showDialog(this, "Select AFD", afdValue, 300, 560);
		if (afdSelPanel != null)
		{
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
	}

	public void afdApply(AFDSelectionPanel source)
	{
		int idx = source.getArmedPanelIndex();
		if (idx != source.getRealSelectedIndex())
		{
			if (idx != -1 && idx < NORMALIZED.length)
			{
				try
				{
					// A failed send is logged, and the 1000 ms wait below is not started.
					setParameter("vForcedInAFD", "SET", new Integer(NORMALIZED[idx]));
				}
				catch (Exception e)
				{
					log.error("afdApply", e);
					return;
				}

				synchronized (this)
				{
					MillisCountTimer.startCount(this, 1, 1000);
				}
			}
		}
	}

	public void timeout(int idx)
	{
		if (idx == 0)
		{
			if (afdSelPanel != null)
				afdSelPanel.refreshSelectedIndex();
		}
		else if (idx == 1)
		{
			waitMapTimeout = false;

			processWaitingMessage();
		}
		else if (idx == 2)
		{
			reset_DVBCI_Set();
		}

	}

    private void processTSProbingRefresh() {
        if (optProbingEnabled) {
        	
        }
    }

    class AlarmsTableModel
        extends AbstractTableModel
        implements
        ProxyProcessorListener {
        ArrayList list = new ArrayList();
        HashMap acessMap = new HashMap();
        private int startIndex = 0;
        CheckboxTableHeaderRenderer chkHeader;
        JTable table;

        AlarmsTableModel(int startIndex) {
            super();
            this.startIndex = startIndex;
        }

        public int getColumnCount() {
            return COLUMN_TR290Probing.length;
        }

        public int getRowCount() {
            return list.size();
        }

        public String getColumnName(int col) {
            return COLUMN_TR290Probing[col];
        }

        public Object getValueAt(int row, int col) {
            StatusItem stItem = (StatusItem) list.get(row);
            if (stItem == null) {
                return null;
            }
            if (col == 0) {
                return stItem.title;
            }
            if (col == 1) {
                processSelections();
                return stItem.enable == 1 ? Boolean.TRUE : Boolean.FALSE;
            }
            if (tr290ErrorTimeoutSupported) {
                if (col == 2) {
                    if (stItem.timeoutVal != -1) {
                        return String.valueOf(stItem.timeoutVal);
                    }
                    else {
                        return "n/a";
                    }
                }
                else if (col == 3) {
                    return String.valueOf(stItem.count);
                }
                else if (col == 4) {
                    return stItem;
                }
            }
            else {
                if (col == 2) {
                    return String.valueOf(stItem.count);
                }
                else if (col == 3) {
                    return stItem;
                }
            }
            return null;
        }

        public void setValueAt(Object value, int row, int col) {
            try {
                if (col == 1) {
                    //enable
                    String key = IRD3801_0089Interface.ALARMS_EN[
                        IRD3801_0089Interface.TR101290Order[
                        startIndex + row]];
                    setParameter(key, "SET",
                                 ( ( (Boolean) value).booleanValue() ?
                                  new Integer(1) : new Integer(0)));
                }
                else if (col == 2) { 
                	//edit timeout
                    if (value != null && value.toString() != null &&
                        value.toString().length() > 0) {
                        int val = -1;
                        try {
                            val = Integer.parseInt(value.toString());
                        }
                        catch (Exception parseEx) {
                            log.error("Error parsing " + value + " to int.",
                                      parseEx);
                        }
                        if (val >= 1) {
                            //max 65535 (2 bytes)
                            if (val > 65535) {
                                val = 65535;
                            }
                            String key = ALARMS_TIMEOUT[
                                IRD3801_0089Interface.TR101290Order[
                                startIndex + row]];
                            setParameter(key, "SET", new Integer(val));
                        }
                    }
                }
            }
            catch (Exception eX) {
                log.error("setValueAt", eX);
            }
        }

        public void newVal(String key, Object val) {
            StatusItem stItem = (StatusItem) acessMap.get(key);
            if (stItem != null) {
                int value = ( (Integer) val).intValue();
                stItem.processMsg(key, value);
                int row = list.indexOf(stItem);
                if (row != -1) {
                    fireTableRowsUpdated(row, row);
                }
            }
        }

        public void newInfo(String key, Object val) {
        }

        void addAlarm(int alarmIndex, int idxPID) {
            StatusItem stItem = new StatusItem(alarmIndex, idxPID);
            list.add(stItem);
            GenericProxyProcessor pp = new GenericProxyProcessor(
                IRD3801_0089Interface.ALARMS_EN[alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_EN[alarmIndex], stItem);
            pp = new GenericProxyProcessor(IRD3801_0089Interface.ALARMS_ST[
                                           alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_ST[alarmIndex], stItem);
            pp = new GenericProxyProcessor(IRD3801_0089Interface.ALARMS_COUNT[
                                           alarmIndex], this);
            components.add(pp);
            acessMap.put(IRD3801_0089Interface.ALARMS_COUNT[alarmIndex],
                         stItem);
            if (idxPID != -1) {
                pp = new GenericProxyProcessor(IRD3801_0089Interface.
                                               ALARMS_PID[alarmIndex],
                                               this);
                components.add(pp);
                acessMap.put(IRD3801_0089Interface.ALARMS_PID[alarmIndex],
                             stItem);
            }
            if (tr290ErrorTimeoutSupported && ALARMS_TIMEOUT[alarmIndex] != null) {
                pp = new GenericProxyProcessor(ALARMS_TIMEOUT[alarmIndex],
                                               this);
                components.add(pp);
                acessMap.put(ALARMS_TIMEOUT[alarmIndex], stItem);
            }
        }

        void resetLatch() {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                StatusItem stItem = (StatusItem) it.next();
                stItem.resetLatch();
            }
            fireTableRowsUpdated(0, list.size());
        }

        public Class getColumnClass(int col) {
            if (col == 1) {
                return Boolean.class;
            }
            else {
                return super.getColumnClass(col);
            }
        }

        public boolean isCellEditable(int row, int col) {
            return col == 1 || (tr290ErrorTimeoutSupported && col == 2 &&
                                ALARMS_TIMEOUT[IRD3801_0089Interface.
                                TR101290Order[row + startIndex]] != null);
        }

        private void processSelections() {
            if (chkHeader != null) {
                boolean allStatus = true;
                for (int i = 0; i < list.size(); i++) {
                    StatusItem stItem = (StatusItem) list.get(i);
                    if (stItem.enable == 0) {
                        allStatus = false;
                        break;
                    }
                }
                chkHeader.setSelected(allStatus);
                table.getTableHeader().repaint();
            }
        }

        void cleanUp() {
            if (chkHeader != null) {
                chkHeader.cleanUp();
                chkHeader = null;
            }
            table = null;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    StatusItem si = (StatusItem) it.next();
                    si = null;
                }
                list.clear();
                list = null;
            }
            if (acessMap != null) {
                acessMap.clear();
                acessMap = null;
            }
        }
    }

    class StatusItem {
        int current;
        int latch;
        String title;
        int alarmIndex;
        int pidIndex;
        int enable;
        int count;
        int pid = -1;
        int timeoutVal = -1;

        StatusItem(int alarmIndex, int pidIndex) {
            title = IRD3801_0089Interface.ALARM_NAMES[alarmIndex];
            this.alarmIndex = alarmIndex;
            this.pidIndex = pidIndex;
        }

        void processMsg(String key, int value) {
            if (key.equals(IRD3801_0089Interface.ALARMS_ST[alarmIndex])) {
                current = value;
                if (current == 3) {
                    latch = 3;
                }
                else {
                    if (latch != 3) {
                        latch = 2;
                    }
                }
            }
            else if (key.equals(IRD3801_0089Interface.ALARMS_EN[alarmIndex])) {
                enable = value;
            }
            else if (key.equals(IRD3801_0089Interface.ALARMS_COUNT[alarmIndex])) {
                count = value;
            }
            else if (pidIndex != -1 &&
                     key.equals(IRD3801_0089Interface.ALARMS_PID[pidIndex])) {
                pid = value;
            }
            else if (ALARMS_TIMEOUT[alarmIndex] != null && key.equals(
                ALARMS_TIMEOUT[alarmIndex])) {
                timeoutVal = value;
            }
        }

        void resetLatch() {
            if (current != 3) {
                latch = 2;
            }
        }
    }

    class AlarmCellRenderer
        extends JPanel
        implements TableCellRenderer {
        JLabel lblCurrent = new JLabel();
        JLabel lblLatch = new JLabel();

        AlarmCellRenderer() {
            super();
            setLayout(new MTGridLayout(1, 10));
            lblCurrent.setFont(fntStatus);
            lblCurrent.setBorder(ALARM_BORDER);
            lblCurrent.setOpaque(true);
            add(lblCurrent, new MTGridLayoutConstraint(0, 0, 1, 5));
            lblLatch.setFont(fntStatus);
            lblLatch.setBorder(ALARM_BORDER);
            lblLatch.setOpaque(true);
            add(lblLatch, new MTGridLayoutConstraint(0, 5, 1, 5));
        }

        public Component getTableCellRendererComponent(JTable table, Object
            value, boolean isSelected, boolean hasFocus, int row, int column) {
            StatusItem stItem = (StatusItem) value;
            if (tr290ErrorTimeoutSupported) {
                if (column == 4) {
                    lblCurrent.setBackground(getColor(stItem.current));
                    lblLatch.setBackground(getColor(stItem.latch));
                }
            }
            else {
                if (column == 3) {
                    lblCurrent.setBackground(getColor(stItem.current));
                    lblLatch.setBackground(getColor(stItem.latch));
                }
            }
            return this;
        }
    }

    static Color getColor(int val) {
        return STATUS_COLORS[val];
    }

    static int getLatchOfStatus(int c) {
        return (c == 3 ? 3 : 2);
    }

    static class _BevelBorder
        extends BevelBorder {
        _BevelBorder(Color c1, Color c2) {
            super(BevelBorder.RAISED, c1, c2,
                  null, null);
        }

        protected void paintRaisedBevel(Component c, Graphics g, int x, int y,
                                        int width, int height) {
            Color oldColor = g.getColor();
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_ON);
            int h = height;
            int w = width;
            g.translate(x, y);

            g.setColor(getHighlightOuterColor(c));
            Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1);
            Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5);
            g2D.draw(l1);
            g2D.draw(l2);

            g.setColor(getHighlightInnerColor(c));
            l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1);
            g2D.draw(l1);

            //bottom
            g.setColor(getShadowOuterColor(c));
            l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5);
            l2 = new Line2D.Double(w - 0.5, 0.5, w - 0.5, h - 1);
            g2D.draw(l1);
            g2D.draw(l2);
            //shadow inner
            g.setColor(getShadowInnerColor(c));
            l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1);
            l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2);
            g2D.draw(l1);
            g2D.draw(l2);

            g.translate(-x, -y);
            g.setColor(oldColor);
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                 RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }

        public Insets getBorderInsets(Component c) {
            return new Insets(2, 1, 0, 1);
        }
    }

    class SignalStrengthBarUI
        extends BasicProgressBarUI {

        int endRed, endOrange;

        SignalStrengthBarUI(int endRed, int endOrange) {
            this.endRed = endRed;
            this.endOrange = endOrange;
        }

        BasicStroke bs = new BasicStroke(1);

        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            int w = c.getWidth();
            int h = c.getHeight();
            if (w != 0) {
                h /= 5;
                if (c instanceof JProgressBar) {
                    JProgressBar pb = (JProgressBar) c;
                    double diff = pb.getMaximum() - pb.getMinimum();
                    g.setColor(Color.RED.darker());
                    int _endRed = (int) (endRed * w / diff);
                    g.fillRect(0, 0, _endRed, h);

                    g.setColor(Color.YELLOW);
                    int _endOrange = (int) (endOrange * w / diff);
                    g.fillRect(_endRed, 0, _endOrange - _endRed, h);

                    g.setColor(Color.GREEN.darker());
                    g.fillRect(_endOrange, 0, w - _endOrange, h);
                }
            }
        }
    }

    private JLabel createLabel(int bevelBorder, int align) {
        JLabel lbl = new JLabel();
        lbl.setBorder(BorderFactory.createBevelBorder(bevelBorder));
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(align);
        return lbl;
    }

    protected boolean isModel_XX11() {
       return cardModel == 0 ||
               cardModel == 4;
    }

    protected void buildInputSelection2() {
    	
    }

	protected void buildInputSelection() {
		if (pnlInputSelection == null)
			return;
		pnlInputSelection.removeAll();
		// headers
		JLabel lbl = createLabel(JLabel.CENTER, JLabel.CENTER);
		lbl.setText("Selected");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(0, 2, 1, 1));
		lbl = createLabel(JLabel.CENTER, JLabel.CENTER);
		lbl.setText("Presence");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 1));
		JPanel pnlDesired = new JPanel();
		pnlDesired.setBorder(BorderFactory.createBevelBorder(0));
		pnlDesired.setLayout(new MTGridLayout(1, 2));
		lbl = new JLabel("Desired");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDesired.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnlInputSelection.add(pnlDesired, new MTGridLayoutConstraint(0, 4, 1, 2));
		chkRefAuto = new CustomizedRadio(1, 1, new int[][] { { 0, 0 } });
		chkRefAuto.addSelectionListener(selListener);
		pnlDesired.add(chkRefAuto, new MTGridLayoutConstraint(0, 1, 1, 1));
		chkRefAuto.updateGui(new String[] { "Auto" }, new boolean[] { true },
				true);
		// ASI1
		lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
		lbl.setText("ASI1");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 2));
		if (isModel_XX11()) {
			lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
			lbl.setText("Tuner");
			pnlInputSelection.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 2));
			if (ethInputSupported_3811) {
				refTypeRadio = new CustomizedRadio(3, 1, new int[][] {
						{ 0, 0 }, { 1, 0 }, { 2, 0 } });
			} else
				refTypeRadio = new CustomizedRadio(2, 1, new int[][] {
						{ 0, 0 }, { 1, 0 } });
			refTypeRadio.setOpaque(false);
			refTypeRadio.addSelectionListener(selListener);
			pnlRefInside = new JPanel();
			pnlRefInside.setLayout(new MTGridLayout(ethInputSupported_3811 ? 3
					: 2, 4));
			pnlRefInside.add(refTypeRadio, new MTGridLayoutConstraint(0, 3,
					ethInputSupported_3811 ? 3 : 2, 1));
			lblASI1 = new JLabel();
			lblASI1.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI1, new MTGridLayoutConstraint(0, 1, 1, 1));
			lblASI1.setIcon(imgGray);
			lblTuner = new JLabel();
			lblTuner.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblTuner, new MTGridLayoutConstraint(1, 1, 1, 1));
			lblTuner.setIcon(imgGray);
			if (ethInputSupported_3811) {
				lblEthernet = createLabel(JLabel.CENTER, JLabel.LEFT);
				lblEthernet.setText("Ethernet");
				pnlInputSelection.add(lblEthernet,
						new MTGridLayoutConstraint(3, 0, 1, 2));
				lblETH = new JLabel();
				lblETH.setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2, 1, 1, 1));
				lblETH.setIcon(imgGray);
				lblRefUsedImage = new JLabel[3];
			} else
				lblRefUsedImage = new JLabel[2];
			for (int i = 0; i < lblRefUsedImage.length; i++) {
				lblRefUsedImage[i] = new JLabel();
				lblRefUsedImage[i].setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblRefUsedImage[i],
						new MTGridLayoutConstraint(i, 0, 1, 1));
				lblRefUsedImage[i].setIcon(imgGray);
			}
			pnlInputSelection.add(pnlRefInside,
					new MTGridLayoutConstraint(1, 2,
							ethInputSupported_3811 ? 3 : 2, 4));
			pnlRefInside.setUI(new InputSelectionUI());
			pnlRefInside.validate();
			pnlRefInside.invalidate();
			pnlRefInside.repaint();
		} else {
			lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
			lbl.setText("ASI2");
			pnlInputSelection.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 2));
			lblEthernet = createLabel(JLabel.CENTER, JLabel.LEFT);
			lblEthernet.setText("Ethernet");
			pnlInputSelection.add(lblEthernet,
					new MTGridLayoutConstraint(3, 0, 1, 2));
			refTypeRadio = new CustomizedRadio(3, 1, new int[][] { { 0, 0 },
					{ 1, 0 }, { 2, 0 } });
			refTypeRadio.setOpaque(false);
			refTypeRadio.addSelectionListener(selListener);
			pnlRefInside = new JPanel();
			pnlRefInside.setLayout(new MTGridLayout(3, 4));
			pnlRefInside.add(refTypeRadio, new MTGridLayoutConstraint(0, 3, 3,
					1));
			lblASI1 = new JLabel();
			lblASI1.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI1, new MTGridLayoutConstraint(0, 1, 1, 1));
			lblASI1.setIcon(imgGray);
			lblASI2 = new JLabel();
			lblASI2.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI2, new MTGridLayoutConstraint(1, 1, 1, 1));
			lblASI2.setIcon(imgGray);
			if (serviceVersion >= 0x136) {
				lblETH = new JLabel();
				lblETH.setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2, 1, 1, 1));
				lblETH.setIcon(imgGray);
			}
			lblRefUsedImage = new JLabel[3];
			for (int i = 0; i < lblRefUsedImage.length; i++) {
				lblRefUsedImage[i] = new JLabel();
				lblRefUsedImage[i].setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblRefUsedImage[i],
						new MTGridLayoutConstraint(i, 0, 1, 1));
				lblRefUsedImage[i].setIcon(imgGray);
			}
			pnlInputSelection.add(pnlRefInside,
					new MTGridLayoutConstraint(1, 2, 3, 4));
			pnlRefInside.setUI(new InputSelectionUI());
			pnlRefInside.validate();
			pnlRefInside.invalidate();
			pnlRefInside.repaint();
		}
		pnlInputSelection.validate();
		pnlInputSelection.invalidate();
		pnlInputSelection.repaint();
		refreshInputSelection();
		refreshInputStatus();
		processInputOrigin();
		processInputEth();
	}

	protected void refreshInputSelection() {
		if (chkRefAuto != null) {
			if (isModel_XX11()) {
				if (ethInputSupported_3811) {
					if (inputSelection == 3) {
						chkRefAuto.updateIndex(0);
						refTypeRadio.updateIndex(-1);
					} else {
						chkRefAuto.updateIndex(-1);
						refTypeRadio.updateIndex(inputSelection);
					}
				} else {
					if(inputSelection == 2) {
						chkRefAuto.updateIndex(0);
						refTypeRadio.updateIndex(-1);
					} else {
						chkRefAuto.updateIndex(-1);
						refTypeRadio.updateIndex(inputSelection);
					}
				}
			} else {
				if (inputSelection == 3) {
					chkRefAuto.updateIndex(0);
					refTypeRadio.updateIndex(-1);
				} else {
					chkRefAuto.updateIndex(-1);
					refTypeRadio.updateIndex(inputSelection);
				}
			}
		}
	}

	protected void refreshInputStatus() {
		if (lblASI1 != null)
			lblASI1.setIcon(inputStatusASI1 == 0 ? imgGray : imgGreen);
		if (lblASI2 != null)
			lblASI2.setIcon(inputStatusASI2 == 0 ? imgGray : imgGreen);
		if (lblTuner != null)
			lblTuner.setIcon(inputStatusASITuner == 0 ? imgGray : imgGreen);
		if (lblETH != null)
			lblETH.setIcon(inputStatusASIETH == 0 ? imgGray : imgGreen);
	}

	protected void processInputOrigin() {
		if (lblRefUsedImage != null) {
			for (int i = 0; i < lblRefUsedImage.length; i++)
				lblRefUsedImage[i].setIcon(imgGray);
			int used = -1;
			if (isModel_XX11()) {
				if (usedInput == 1)
					used = 0;
				else if (usedInput == 4)
					used = 1;
				else if (usedInput == 3 && ethInputSupported_3811)
					used = 2;
			} else {
				if (usedInput == 1)
					used = 0;
				else if (usedInput == 2)
					used = 1;
				else if (usedInput == 3)
					used = 2;
			}
			if (used != -1)
				lblRefUsedImage[used].setIcon(imgGreen);
		}
	}

	// draws the separator lines between the input rows
	class InputSelectionUI extends BasicPanelUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			int w = c.getWidth();
			int h = c.getHeight();
			if (w != 0 && h != 0) {
				h /= isModel_XX11() && (!ethInputSupported_3811) ? 2 : 3;
				g2D.setPaint(MetalLookAndFeel.getControlTextColor());
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				g2D.drawLine(0, h, w, h);
				g2D.drawLine(0, h * 2 + 1, w, h * 2 + 1);
				if (!isModel_XX11() || ethInputSupported_3811)
					g2D.drawLine(0, h * 3 + 1, w, h * 3 + 1);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
			}
		}
	}

	private void refreshDolbyStatus() {
		StringBuffer sb = new StringBuffer();
		if (mdInsert == 0)
			sb.append("Insertion OFF");
		else {
			if (program1Source == 0)
				sb.append("Audio 1");
			else
				sb.append("Generator Profile " + (gen1Profile + 1));
			boolean is1Prog = mdProgConfig == 1 || mdProgConfig == 3;
			if (!is1Prog) {
				sb.append(" / ");
				if (program2Source == 0)
					sb.append("Audio 2");
				else
					sb.append("Generator Profile " + (gen2Profile + 3));
			}
		}
		if (lblMetaStatus != null)
			lblMetaStatus.setText(sb.toString());
	}

	class PanelGenGrapth extends JPanel {

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			int w = getWidth();
			int h = getHeight();
			double wZ = (double) w / (double) 10;
			double hZ = (double) h / (double) 14;
			boolean is1Prog = mdProgConfig == 1 || mdProgConfig == 3;
			// draw program 1
			if (program1Source == 0) {
				g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (2 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (2 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (5 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (3.5 * hZ), 5,
						(int) (1.5 * hZ) + 5);
			} else {
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (2 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (2 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (5 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (3.5 * hZ), 5,
						(int) (1.5 * hZ) + 6);
			}
			// draw the multiplex
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (4 * wZ), (int) (3.5 * hZ) - 2, (int) (1 * wZ), 5);
			// draw program 2
			if (program2Source == 0) {
				g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (9 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (9 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (12 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (10.5 * hZ), 5,
						(int) (1.5 * hZ) + 6);
			} else {
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (9 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (9 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (12 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (10.5 * hZ), 5,
						(int) (1.5 * hZ) + 5);
			}
			// draw the multiplex
			g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (4 * wZ), (int) (10.5 * hZ) - 2,
					(int) (1 * wZ), 5);
			// draw multiplex vs encoder
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (8 * wZ), (int) (3 * hZ) + 5, (int) (1 * wZ), 5);
			g.fillRect((int) (9 * wZ), (int) (3 * hZ) + 5, 5, (int) (4 * hZ));
			// Generator vs REmuxer
			g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (8 * wZ), (int) (10 * hZ) + 5, (int) (1 * wZ) + 5, 5);
			g.fillRect((int) (9 * wZ), (int) (7 * hZ) + 4, 5, (int) (3 * hZ) + 2);
			// GenEncoder to Mux
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (9 * wZ), (int) (6.5 * hZ) + 5, (int) (1 * wZ), 5);
		}
	}

	protected void buildAudStatusTab(JPanel pnlAudStatus) throws Exception {
		// Audio Type
		String[] IDs = { "aSelSudType", "aSecAudType" };
		String[] IDsInfo = { "aSelSudType_INFO", "aSecAudType_INFO" };
		audioTypes = new MTMultiMultipleImageStatus();
		try {
			audioTypes.setParamsID(IDs);
			audioTypes.setParamsIDInfo(IDsInfo);
			audioTypes.setDescription("Audio Type");
			components.add(audioTypes);
		} catch (Exception e) {
		}
		pnlAudStatus.add(audioTypes,
				new MTGridLayoutConstraint(0, 1, 4, 6));
		// Status
		JPanel pnlStatus = createGroupPane(pnlAudStatus, "Status",
				8, 120, 4, 0, 6, 8);
		JLabel lbl = createJLabel("Audio 1");
		pnlStatus.add(lbl, new MTGridLayoutConstraint(0, 44, 1, 40));
		lblAudio2 = createJLabel("Audio 2");
		pnlStatus.add(lblAudio2, new MTGridLayoutConstraint(0, 84, 1, 40));
		MTOneImageStatus st = (MTOneImageStatus) insertItem(pnlStatus, "aLFEPresence",
				"aLFEPresence_INFO", 1, 0, 1, 55, 0);
		lblSecAudLFE = (MTOneImageStatus) insertItem(pnlStatus,
				"aSecAudAc3LFEPres", "aSecAudAc3LFEPres_INFO", 1, 70, 1, 35, 0);
		lblSecAudLFE.setShowImageOnly(true);
		MTLabelStatus lblStatus = createLabelStatus("aAC3Service",
				"aAC3Service_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(2, 0, 1, 70));
		lblSecAudAC3Service = createLabelStatus("aSecAudAc3Service",
				"aSecAudAc3Service_INFO", 0, 2);
		pnlStatus.add(lblSecAudAC3Service, new MTGridLayoutConstraint(2, 70, 1,
				40));
		lblStatus = createLabelStatus("aAC3SrcChannel", "aAC3SrcChannel_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(3, 0, 1, 70));
		lblSecAudAC3CH = createLabelStatus("aSecAudAc3SrcCH", "aSecAudAc3SrcCH_INFO",
				0, 1);
		pnlStatus.add(lblSecAudAC3CH, new MTGridLayoutConstraint(3, 70, 1, 40));
		lblStatus = createLabelStatus("aSampleRateOutAES1",
				"aSampleRateOutAES1_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(4, 0, 1, 70));
		lblSecAudAC3SampleRate = createLabelStatus("aSecAudAc3SamplRate",
				"aSzqDalFm8XxeubIvay_IHNZ", 0, 1);
		pnlStatus.add(lblSecAudAC3SampleRate, new MTGridLayoutConstraint(4, 70,
				1, 40));
		lblStatus = createLabelStatus("aBitRate", "aBitRate_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(5, 0, 1, 70));
		lblSecAudAC3BitRate = createLabelStatus("aSecAudAc3BitRate",
				"aSecAudAc3BitRate_INFO", 0, 1);
		pnlStatus.add(lblSecAudAC3BitRate, new MTGridLayoutConstraint(5, 70, 1, 40));
	}

	protected void processAud1Prog(String prog) {
	}

	protected void processAud2Prog(String prog) {
	}

	protected void selectSpecific(SelectableObject source, int selectedIndex) {
	}

	public void process_CA_DECRIPTION_LIST(Object val) {
		mCA_DECRIPTION_LIST = (int[]) val;
		mCA_DECRIPTION_LIST_tmp = new int[mCA_DECRIPTION_LIST.length];
		System.arraycopy(mCA_DECRIPTION_LIST, 0, mCA_DECRIPTION_LIST_tmp, 0, mCA_DECRIPTION_LIST.length);

		filterCAListToPrograms();

		if (camModuleCreated) {
			processCAList();
		}
	}

	public void process_PMT_CA_MAP(Object val) {
		mPMT_CA_MAP = (Map) val;

		filterCAListToPrograms();
		processDecodedInfo();

		if (camModuleCreated) {
			processCAList();
		}
	}

	protected void processDialnormList() {
	}

	private void processCAList() {
		if (caListTableModel != null) {
			caListTableModel.fireTableStructureChanged();
		}
	}

	private boolean isValidCAList() {
		return !tsNull && (mDVBCI_CAM_STATUS == 0x03);
	}

	private boolean getCANameForRow(int row) {
		if (isValidCAList() && programs != null) {
			String id_name[] = programs[row].split(":");
			if (id_name != null && id_name.length == 2) {
				int id = Integer.parseInt(id_name[0]);
				return (findCAName(mPMT_CA_MAP, id) != null);
			}
		}
		return false;
	}

	// Keeps, in program order, only the decrypted entries that match a listed program (at most 24, rest -1)
	private void filterCAListToPrograms() {
		if (mCA_DECRIPTION_LIST != null && programs != null && mPMT_CA_MAP != null && isValidCAList()) {
			int list[] = new int[24];
			int idxList = 0;
			Arrays.fill(list, -1);
			for (int i=0; i<programs.length; i++) {
				String id_name[] = programs[i].split(":");
				if (id_name != null && id_name.length == 2) {
					int id = Integer.parseInt(id_name[0]);
					for (int j=0; j<mCA_DECRIPTION_LIST.length; j++) {
						if (mCA_DECRIPTION_LIST[j] == id) {
							list[idxList++] = id;
							if (idxList == 24) {
								break;
							}
						}
					}
				}
			}
			System.arraycopy(list, 0, mCA_DECRIPTION_LIST_tmp, 0, 24);
		}
	}

	class ProgrmListingTableModel extends AbstractTableModel {

		@Override
		public String getColumnName(int columns) {
			return COLUMN_DVBCI[columns];
		}

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			if (programs != null && isValidCAList()) {
				return programs.length;
			}
			return 0;
		}

		@Override
		public Class getColumnClass(int col) {
			if (col == 0) {
				return Boolean.class;
			} else {
				return super.getColumnClass(col);
			}
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return col == 0 && getCANameForRow(row);
		}

		public Object getValueAt(int row, int col) {
			if (isValidCAList()) {
				if (col == 1) {
					if (programs != null && programs.length > row) {
						return programs[row];
					}
				} else if (col == 0) {
					if (programs != null && programs.length > row && mCA_DECRIPTION_LIST_tmp != null && mPMT_CA_MAP != null) {
						String id_name[] = programs[row].split(":");
						if (id_name != null && id_name.length == 2) {
							int id = Integer.parseInt(id_name[0]);
							if (id == decodedProgram) {
								String caName = findCAName(mPMT_CA_MAP, id);
								return (caName == null) ? Boolean.FALSE : Boolean.TRUE;
							} else {
								for (int i=0; i<mCA_DECRIPTION_LIST_tmp.length; i++) {
									if (id == mCA_DECRIPTION_LIST_tmp[i]) {
										String caName = findCAName(mPMT_CA_MAP, id);
										return (caName == null) ? Boolean.FALSE : Boolean.TRUE;
									}
								}
							}
						}
					}

					return Boolean.FALSE;
				} else if (col == 2) {
					if (programs != null && programs.length > row && mCA_DECRIPTION_LIST_tmp != null && mPMT_CA_MAP != null) {
						String id_name[] = programs[row].split(":");
						if (id_name != null && id_name.length == 2) {
							int id = Integer.parseInt(id_name[0]);
							String caName = findCAName_ID(mPMT_CA_MAP, id);
							return (caName == null) ? "Clear" : caName;
						}
					}
				}
			}

			return null;
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			if (col == 0) {
				int list[] = new int[mCA_DECRIPTION_LIST_tmp.length];
				System.arraycopy(mCA_DECRIPTION_LIST_tmp, 0, list, 0, list.length);

				boolean b = ((Boolean) value).booleanValue();

				String id_name[] = programs[row].split(":");
				if (id_name != null && id_name.length == 2) {
					int id = Integer.parseInt(id_name[0]);
					if (id == decodedProgram) {
						return;
					} else {
						String caName = findCAName(mPMT_CA_MAP, id);
						if (caName != null) {
							boolean sendIt = false;
							if (b) {
								// fill the first free (0xFFFF) slot
								for (int i=0; i<list.length; i++) {
									if ((list[i]&0xFFFF) == 65535) {
										list[i] = id;
										sendIt = true;
										break;
									}
								}
							} else {
								Arrays.fill(list, -1);

								// add existing values
								for (int i=0; i<mCA_DECRIPTION_LIST_tmp.length; i++) {
									if (mCA_DECRIPTION_LIST_tmp[i] == id) {
										if (i<(mCA_DECRIPTION_LIST_tmp.length-1)) {
											System.arraycopy(mCA_DECRIPTION_LIST_tmp, i+1, list, i, (mCA_DECRIPTION_LIST_tmp.length-i-1));
										}

										sendIt=true;
										break;
									}

									list[i] = mCA_DECRIPTION_LIST_tmp[i];
								}
							}

							if (sendIt) {
								try{
									setParameter("dCA_DECRIPTION_LIST", "SET", list);
								}catch (Exception ex) { log.error("setValueAt CA_DECRIPTION_LIST ", ex); }
							}
						}
					}
				}
			}
		}

		@Override
		public void fireTableStructureChanged() {
			super.fireTableStructureChanged();

			resizeJTable();

			TableColumnModel columnModel = caListTable.getColumnModel();
			columnModel.getColumn(1).setCellRenderer(caListTableRenderer);
		}

	}

	private static Color loadColor(String mtName, Color normalColor) {
		Color c = UIManager.getColor(mtName);
		if (c == null) {
			return normalColor;
		} else {
			return c;
		}
	}

	class CamInterface extends JPanel implements ActionListener {
		JButton btnActivate;
		JButton btnBack;
		JButton btnExit;
		JLabel lblMainTitle;
		JLabel lblSubtitle;
		JTextArea lblBottom;
		JList lstCommands;
		JLabel lblWarning;

		void cleanUp() {
			if (btnActivate != null) {
				btnActivate.removeActionListener(this);
			}

			if (btnBack != null) {
				btnBack.removeActionListener(this);
			}

			if (btnExit != null) {
				btnExit.removeActionListener(this);
			}
		}

		CamInterface() {
			setLayout(new MTGridLayout(7, 13));

			btnActivate = new JButton("Activate");
			btnActivate.setFont(MTBeanConstants.fnt10);
			btnActivate.addActionListener(this);
			add(btnActivate, new MTGridLayoutConstraint(4, 0, 1, 3));

			btnBack = new JButton("Back");
			btnBack.setFont(MTBeanConstants.fnt10);
			btnBack.addActionListener(this);
			add(btnBack, new MTGridLayoutConstraint(4, 3, 1, 2));

			btnExit = new JButton("Exit");
			btnExit.setFont(MTBeanConstants.fnt10);
			btnExit.addActionListener(this);
			add(btnExit, new MTGridLayoutConstraint(5, 0, 1, 2));

			lblMainTitle = new JLabel("");
			lblMainTitle.setFont(MTBeanConstants.fnt12);
			add(lblMainTitle, new MTGridLayoutConstraint(0, 0, 1, 13));

			lblSubtitle = new JLabel("");
			lblSubtitle.setFont(MTBeanConstants.fnt12);
			add(lblSubtitle, new MTGridLayoutConstraint(1, 0, 1, 13));

			lblBottom = new JTextArea();
			lblBottom.setEditable(false);
			lblBottom.setWrapStyleWord(true);
			lblBottom.setLineWrap(true);
			lblBottom.setFont(MTBeanConstants.fnt10);
			JScrollPane bottomSB = new JScrollPane(lblBottom);
			bottomSB.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			add(bottomSB, new MTGridLayoutConstraint(2, 0, 2, 5));

			lblWarning = new JLabel("Please wait!..");
			lblWarning.setForeground(Color.BLUE);
			add(lblWarning, new MTGridLayoutConstraint(6, 0, 1, 4));
			lblWarning.setVisible(false);

			lstCommands = new JList();
			lstCommands.setFont(MTBeanConstants.fnt10);
			lstCommands.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					int idx = lstCommands.getSelectedIndex();
					if (idx >= 0) {
						activateClicked = false;
						send_DVBCI(new int[]{1, idx + 1});
					}
				}
			});
			JScrollPane areaScrollPane = new JScrollPane(lstCommands);
			areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			add(areaScrollPane, new MTGridLayoutConstraint(2, 5, 5, 8));
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == btnActivate) {
				activateClicked = true;
				send_DVBCI(new Integer(0));
			} else if (e.getSource() == btnBack) {
				activateClicked = false;
				send_DVBCI(new int[]{1, 0});
			} else if (e.getSource() == btnExit) {
				activateClicked = false;
				send_DVBCI(new Integer(2));
			}
		}

		private void send_DVBCI(Object val) {
			try {
				lblWarning.setText("Please wait!..");
				lblWarning.setVisible(true);
				setParameter("dDvbciMmiCmd", "SET", val);
				MillisCountTimer.startCount(IRD3811_90_2.this, 2, 10000);
			} catch (Exception ex) {
				log.error("send_DVBCI", ex);
			}
		}
	}

	public void process_ASPECT_RATIO_169TO43(Object val) {
		mASPECT_RATIO_169TO43 = ((Integer) val).intValue();
		setupMonitors();
	}

	public void process_DVBCI_MMI_REPORT_PIN(Object val) {
		mDVBCI_MMI_REPORT_PIN = val;

		if (camModuleCreated) {
			if (mDVBCI_MMI_REPORT_PIN != null && mDVBCI_MMI_REPORT_PIN instanceof Object[]) {
				try {
					Object obj[] = (Object[]) mDVBCI_MMI_REPORT_PIN;
					int length_of_field = ((Integer) obj[0]).intValue();
					int number_of_digits = ((Integer) obj[1]).intValue();
					byte data[] = (byte[]) obj[2];

					String msg=null;
					if (data[0]>=0 && data[0]<=5) {
						byte[] nb = new byte[data.length-1];
						System.arraycopy(data,1,nb,0,nb.length);
						msg = new String(nb, "ISO-8859-"+ISO_CHARSET_ID[data[0]]);
					} else {
						msg = new String(data,"ISO-8859-1");
					}

					msg += " ("+number_of_digits+" digits)";

					boolean isNotValid = false;

					do {
						String pin = (String) JOptionPane.showInputDialog(this, msg, "Enter PIN", JOptionPane.PLAIN_MESSAGE, null, null, "");
						if (pin != null) {
							if (pin.length() == number_of_digits) {
								isNotValid = false;
								if (JOptionPane.showConfirmDialog(this, "ARE YOU SURE THAT YOU WANT TO SEND THE PIN '"+pin+"' TO THE CAM?") == JOptionPane.OK_OPTION) {
									setParameter("dDvbciMmiReportPIN", "SET", pin);
								}
							} else {
								String errMsg = "<html>ERROR<br>The PIN must be a "+number_of_digits+" digit number. Please retry.</html>";
								JOptionPane.showMessageDialog(this, errMsg, "Enter PIN Error", JOptionPane.ERROR_MESSAGE);
								isNotValid = true;
							}
						} else {
							isNotValid = false;
						}
					} while (isNotValid);
				} catch (Exception ex) {
					log.error("processMMI", ex);
				}
			}

			MillisCountTimer.stopCount(this, 2);
			camInterfacePanel.lblWarning.setVisible(false);
		}
	}

	public void process_DVBCI_CAM_STATUS(Object val) {
		mDVBCI_CAM_STATUS = ((Integer) val).intValue();
		if (camModuleCreated) {
			processCamModuleStatus();
		}
	}

	private void processCamModuleStatus() {
		if ((mDVBCI_CAM_STATUS == 0x03)) {
			camInterfacePanel.btnActivate.setEnabled(true);
			txtDVBCI_CAM_ID.setText(decAndHex(mDVBCI_CAM_ID&0xFFFF,false));
			txtDVBCI_CAM_MANUF_ID.setText(decAndHex(mDVBCI_CAM_MANUF_ID&0xFFFF,false));
		} else {
			camInterfacePanel.btnActivate.setEnabled(false);	
			txtDVBCI_CAM_MANUF_ID.setText(null);
                        txtDVBCI_CAM_ID.setText(null);
		}
		showSupportedCA();
		caListTableModel.fireTableStructureChanged();
	}

	public void process_DVBCI_MMI_REPORT(Object val) {
		ArrayList list = parseNames((byte[]) val);
		mDVBCI_MMI_REPORT = new String[list.size()];
		list.toArray(mDVBCI_MMI_REPORT);

		if (camModuleCreated) {
			processMMI();
			MillisCountTimer.stopCount(this, 2);
			camInterfacePanel.lblWarning.setVisible(false);
		}
	}

	private ArrayList parseNames(byte x[]) {
		ArrayList lst = new ArrayList();
		byte b[];
		int st = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i] == 0) {
				if (i == st) {
					lst.add(new String()); // empty segment
				} else {
					b = new byte[i - st];
					System.arraycopy(x, st, b, 0, (i - st));
					lst.add(toText(b));
				}

				st = i + 1;
			}
		}

		return lst;
	}

	protected static String toText(byte[] b) {
		try {
			if (b[0]>=0 && b[0]<=5) {
				for (int i=1; i<b.length; i++) {
					if (b[i]==0) {
						if (i>1) {
							byte[] bb = new byte[i-1];
							System.arraycopy(b,1,bb,0,bb.length);
							return new String(bb, "ISO-8859-"+ISO_CHARSET_ID[b[0]]);
						} else {
							return "";
						}
					}
				}
				return "";
			} else if (b[0] == 17) {
				byte[] nb = new byte[b.length-1];
				System.arraycopy(b,1,nb,0,nb.length);
				return new String(nb,"UTF-16");
			} else {
				for (int i=0; i<b.length; i++) {
					if (b[i]==0) {
						if (i>0) {
							byte[] bb = new byte[i];
							System.arraycopy(b,0,bb,0,bb.length);
							return new String(bb, "ISO-8859-1");
						} else {
							return "";
						}
					}
				}
				return new String(b,"ISO-8859-1");
			}
		} catch (Exception ex) {
			log.error("[toText] ",ex);
		}
		return "";
	}

	public void process_DVBCI_MMI_REPORT_CLOSE(Object val) {
		if (((Integer) val).intValue() == 1) {
			mDVBCI_MMI_REPORT = null;
			mDVBCI_MMI_REPORT_PIN = null;
			if (camModuleCreated) {
				processMMI();
				MillisCountTimer.stopCount(this, 2);
				camInterfacePanel.lblWarning.setVisible(false);
			}
		}
	}

	private void processMMI() {
		if (mDVBCI_MMI_REPORT == null) {
			camInterfacePanel.lblMainTitle.setText("");
			camInterfacePanel.lblSubtitle.setText("");
			camInterfacePanel.lblBottom.setText("");
			camInterfacePanel.lstCommands.setListData(new String[]{});
			camInterfacePanel.btnBack.setEnabled(false);
			camInterfacePanel.btnExit.setEnabled(false);
		} else {
			camInterfacePanel.btnBack.setEnabled(true);
			camInterfacePanel.btnExit.setEnabled(true);

			if (mDVBCI_MMI_REPORT.length > 0) {
				camInterfacePanel.lblMainTitle.setText(mDVBCI_MMI_REPORT[0]);
			}

			if (mDVBCI_MMI_REPORT.length > 1) {
				camInterfacePanel.lblSubtitle.setText(mDVBCI_MMI_REPORT[1]);
			}

			if (mDVBCI_MMI_REPORT.length > 2) {
				camInterfacePanel.lblBottom.setText(mDVBCI_MMI_REPORT[2]);
			}

			int s = mDVBCI_MMI_REPORT.length - 3;
			if (s > 0) {
				String xx[] = new String[s];
				System.arraycopy(mDVBCI_MMI_REPORT, 3, xx, 0, xx.length);
				camInterfacePanel.lstCommands.setListData(xx);
			}
		}
	}

	private void resizeJTable() {		
		
		caListTable.getColumnModel().getColumn(0).setPreferredWidth(20);
		caListTable.getColumnModel().getColumn(0).setMaxWidth(20);
		
	}

	private void reset_DVBCI_Set() {
		if (camModuleCreated) {			
			camInterfacePanel.lblWarning.setText("CAM Timeout.");
			if (activateClicked) {
				activateClicked = false;				
				camInterfacePanel.send_DVBCI(new Integer(1));				
			}
		}
	}

	private void showSaveTunerDialog() {
		tunerPresetPanel = new SaveTunerPresetPanel();
		tunerPresetPanel.showDialog(this);
		if (tunerPresetPanel != null) {
			tunerPresetPanel.cleanUp();
			tunerPresetPanel = null;
		}
	}

	class SaveTunerPresetPanel extends javax.swing.JPanel implements ActionListener {
		
		javax.swing.JComboBox cmboPresets;
		javax.swing.JTextField txtPreset;
		javax.swing.JButton btnOK;
		javax.swing.JButton btnExit;
		
		SaveTunerPresetDialog dialog;
		
		SaveTunerPresetPanel() {
			
			setLayout(new MTGridLayout(11, 10));

			javax.swing.JLabel lbl = new javax.swing.JLabel("Preset to save to:");
			lbl.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
			lbl.setFont(MTBeanConstants.fnt10);
			add(lbl, new MTGridLayoutConstraint(2,0,2,3));
			
			cmboPresets = new javax.swing.JComboBox();
			cmboPresets.setFont(MTBeanConstants.fnt10);
			add(cmboPresets, new MTGridLayoutConstraint(2,3,2,7));

			lbl = new javax.swing.JLabel("New name:");
			lbl.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
			lbl.setFont(MTBeanConstants.fnt10);
			add(lbl, new MTGridLayoutConstraint(5,0,2,3));
			
			txtPreset = new javax.swing.JTextField(txtTUNER_ChannelName.getTextField().getText());
			txtPreset.setFont(MTBeanConstants.fnt10);
			add(txtPreset, new MTGridLayoutConstraint(5,3,2,7));
			
			btnOK = new javax.swing.JButton("OK");
			btnOK.setFont(MTBeanConstants.fnt10);			
			add(btnOK, new MTGridLayoutConstraint(8,2,2,3));
			btnOK.addActionListener(this);

			btnExit = new javax.swing.JButton("Cancel");
			btnExit.setFont(MTBeanConstants.fnt10);			
			add(btnExit, new MTGridLayoutConstraint(8,6,2,3));
			btnExit.addActionListener(this);
			
			try {				
				if (proxy != null) {
					
					MTParameter p = (MTParameter)proxy.getParameter("dTunerDVBS2Presets_INFO");
	
					if (p != null) {
	
						MTChoiceInfo info = (MTChoiceInfo)p.getValue();
						for(int i=0; i<info.choices.length; i++)
							cmboPresets.addItem(info.choices[i].label);
						
					}
				
				}
				
			} 
			catch (Exception ex) { 
				
				log.error("SaveTunerPresetPanel.cinit", ex);
			
			}
			
		}
		
		void showDialog(Component parent) {
			dialog = new SaveTunerPresetDialog(parent, "Tuner Preset Save", true, this);
			dialog.setSize(300, 150);
			dialog.setVisible(true);
			dialog.setResizable(false);
			parent = null;
			dialog = null;
		}
		
		public void cleanUp() {
			btnExit.removeActionListener(this);
			btnOK.removeActionListener(this);
			if (dialog != null) {
				dialog.dispose();
				dialog = null;
			}
		}
		
		public void actionPerformed(java.awt.event.ActionEvent ae) {
						
			if (ae.getSource() == btnExit) {
				
				cleanUp();
				
			}			
			else if (ae.getSource() == btnOK) {
				
				try {
									
					String txt = txtPreset.getText();
					if (txt != null) { txt = txt.trim(); }

					if ((txt != null) && (txt.length() > 0)) {

						String currentTxt = txtTUNER_ChannelName.getTextField().getText().trim();
						if (currentTxt != null) {
						
							if (!txt.equals(currentTxt)) {
								
								if (txt.length() <= 16)
								{
									setParameter("dDVB_S2_S_DTV_CURR_CH_NAME", "SET", txt);									
									setParameter("dTunerDVBS2Presets", "SET", new Integer(cmboPresets.getSelectedIndex()));
									setParameter("dTunerDVBS2SavePreset", "SET", new Integer(1));
								}
								else
								{
									showInfo("Preset name should not exceed 16 characters.");
								}

							}
							else {
								
								setParameter("dTunerDVBS2Presets", "SET", new Integer(cmboPresets.getSelectedIndex()));
								setParameter("dTunerDVBS2SavePreset", "SET", new Integer(1));
								
							}
							 							
						}
					}
					else {

						showInfo("Empty name is invalid.");

					}				
					
				}
				catch (Exception ex) {
					
					log.error("actionPerformed.OK", ex);
					
				}
				finally {
					
					cleanUp();				
					
				}				
				
			}			
		}
		
		void showInfo(String txt) {
			JOptionPane.showMessageDialog(this, txt);
		}
		
		
	}

	class SaveTunerPresetDialog extends javax.swing.JDialog {
		
		public SaveTunerPresetDialog(java.awt.Component c, String title, boolean modal, final SaveTunerPresetPanel chooserPane) {
			super(JOptionPane.getFrameForComponent(c), title, modal);
			
			// Add the preset panel
			java.awt.Container contentPane = getContentPane();
			contentPane.setLayout(new java.awt.BorderLayout());
			contentPane.add(chooserPane);
			
			applyComponentOrientation(((c == null) ? getRootPane() : c).getComponentOrientation());

			setLocationRelativeTo(c);

			pack();			
			
		}
	}

	class ComboBoxRenderer extends javax.swing.JLabel implements javax.swing.ListCellRenderer {

		public ComboBoxRenderer() {
			
			super();
			
			setOpaque(true);
			
		}

		public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {		
			if (value instanceof String) {
				
				String s = value.toString();
				if (s.length() == 0) {
					showText(this, null);
					return this;
				}
				else {
					Object xx[] = getDisplayText(value.toString());
					showText(this, xx);
				}

			}
			
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			if (value != null) {
				
				if (index >= 0) {
					
					if ((programs != null) && (programs.length > index) && (mCA_DECRIPTION_LIST_tmp != null) && (mPMT_CA_MAP != null)) {					

						Object xx[] = getDisplayText(programs[index]);
						showText(this, xx);
						
					}

				}

			}
			
			return this;
			
		}
		
		// Entries are "id:name"; programs with a CA system get the lock icon.
		Object[] getDisplayText(String text) {

			String id_name[] = text.split(":");				

			if ((id_name != null) && (id_name.length == 2) && (mPMT_CA_MAP != null)) {

				int id = Integer.parseInt(id_name[0]);
				
				String caName = findCAName(mPMT_CA_MAP, id);
										
				if (caName != null) {
					
					return new Object[] { text, imgLock };
					
				}
				else
				{
					return new Object[] { text, null };
				}

			}

			return null;
			
		}
		
		void showText(javax.swing.JLabel lbl, Object xx[]) {
			
			if (xx != null) {
				if (xx[1] == null) {
					// pad so the text lines up with entries showing the lock icon
					lbl.setText("      " + xx[0].toString());
					lbl.setIcon(null);
				}
				else {
					lbl.setText(xx[0].toString());
					lbl.setIcon((javax.swing.ImageIcon)xx[1]);
				}
			}
			else {
				lbl.setText(null);
				lbl.setIcon(null);
			}
					
		}
					
	}

	public boolean isEthInputSupported_3811()
	{
		boolean isSupported = false;
		if ( (serviceVersion >= 323) && isModel_XX11(cName) ) 
			isSupported = true;

			return isSupported;
	}

	static String findCAName(Map map, int id) {
				
		Object obj = map.get( new Integer(id));
				
		if (obj != null) {
			
			if (obj instanceof Integer) {
				
				int ca = ((Integer)obj).intValue();
				
				// -1 marks a program without CA
				if (ca == -1) return null;
				
				String caName = LEX.getCA_Name(ca);
				
				return (caName == null) ? "Unknown CA System" : caName;
				
			}
			else if (obj instanceof List) {

				List listOfCA = (List)obj;
				
				return findCAName(listOfCA);

			}
	
		}
		
		return null;
		
	}

	static String findCAName_ID(Map map, int id) {
				
		Object obj = map.get( new Integer(id));
		
		if (obj != null) {
			
			if (obj instanceof Integer) {
				
				int ca = ((Integer)obj).intValue();
				
				if (ca == -1) return null;
				
				String caName = LEX.getCA_Name(ca);
				
				if (caName != null)
					return caName + decAndHex(ca & 0x0000ffff, false);
				else
					return "Unknown CA System" + decAndHex(ca & 0x0000ffff, false);
					
			}
			else if (obj instanceof List) {

				List listOfCA = (List)obj;
				
				return findCAName_ID(listOfCA);

			}
	
		}
		
		return null;
		
	}

	@SuppressWarnings("all")
	static String findCAName(List<Integer> listOfCA) {
		
		Iterator it = listOfCA.iterator();
		
		while(it.hasNext()) {
			
			int ca = ((Integer)it.next()).intValue();
			
			String caName = LEX.getCA_Name(ca);
			
			if (caName != null)
				return caName;
			
		}

		return 	(listOfCA.size() == 0 ? null : "Unknown CA System");

	}

	@SuppressWarnings("all")
	static String findCAName_ID(List<Integer> listOfCA) {
		
		Iterator it = listOfCA.iterator();
		
		while(it.hasNext()) {
			
			int ca = ((Integer)it.next()).intValue();
			
			String caName = LEX.getCA_Name(ca);
			
			if (caName != null)
				return caName + decAndHex(ca & 0x0000ffff, false);
				
		}
		
		return 	(listOfCA.size() == 0 ? null : "Unknown CA System" + decAndHex(listOfCA.get(0).intValue() & 0x0000ffff, false));

	}

	public void process_OUTPUT_STATUS(Object val) {
		
	}
}
