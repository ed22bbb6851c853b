/*
 * Builds and drives a Swing control panel for one card, laying out tabs for input, decoding,
 * video, audio, reference, network, presets, options and card messages, with most widgets bound to
 * card parameters by ID string. initComponents must run before init, because init hands the proxy
 * to the CDMPController and to every bean that construction registered. Card values then arrive
 * through Status_Choice_Adapter.newVal, which caches them in fields (inStatus, inAspect,
 * outFormat, the IP strings) and calls setupMonitors or refreshIPAddress. During a full data load
 * the allDataInProgress flag holds those per-value redraws back, and notifyAllDataArrived then
 * refreshes everything once. Service state changes reload the MPEG table data on a worker thread,
 * and the Select Program button turns the selected tree node into a PID or program number sent
 * back to the card.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.client.ProxyConnector;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.asi.gui.mpegts.PATTreeNode;
import com.briberia.icontrol.asi.gui.mpegts.PMTTreeNode;
import com.briberia.icontrol.asi.mpegts.BitStreamReader;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.DynamicInputRatioImageProvider;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MirandaProxy_I2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class IRD3811_90 extends MultiMenuCollapsablePanel implements 
	IRD3801_0089Interface,
	OptionPanelListener,TextField2.Listener,ActionListener
{

	/**
	 * Class-wide logger; most failures in this panel are logged here and then the panel carries
	 * on.
	 */
	private static Logger log = Logger.getLogger(IRD3811_90.class);

	/**
	 * Texts for the Frame Sync option tab, handed to optionFS in buildOptionPanel; the description
	 * ends with a prompt for the card serial number, which the option panel receives later through
	 * setSerialNumber.
	 */
	private static final String TXT_ACTIVATION_FS="Frame Sync activation";
	private static final String TXT_OPTION_FS="IRD-38x1-OPT-FS (Frame Sync Option).\n"+
	"IRD-38x1-OPT-FS is a software option that enables the Frame Sync function on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";

	private static final String BE_CAREFUL_FS="Warning: If you disable the Frame Sync option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_FS="Frame Sync is Activated";
	private static final String OPTION_NACT_FS="Frame Sync is not Activated";
	/**
	 * The groups below follow the same five-string pattern as the Frame Sync texts: activation
	 * title, description ending in the serial number prompt, disable warning, and the activated
	 * and not-activated status lines.
	 */
	private static final String TXT_ACTIVATION_BB="Broadband Probing activation";
	private static final String TXT_OPTION_BB="IRD-38x1-OPT-BB (Broadband Probing Option).\n"+
	"IRD-38x1-OPT-BB is a software option that enables the Broadband Probing function on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_BB="Warning: If you disable the Broadband Probing option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_BB="Broadband Probing is Activated";
	private static final String OPTION_NACT_BB="Broadband Probing is not Activated";
	private static final String TXT_ACTIVATION_UDC="UP/DOWN Conversion activation";
	private static final String TXT_OPTION_UDC="IRD-38x1-OPT-UDC (UP/DOWN Conversion Option).\n"+
	"IRD-38x1-OPT-UDC is a software option that enables the UP/DOWN Conversion function on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_UDC="Warning: If you disable the UP/DOWN Conversion option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_UDC="UP/DOWN Conversion is Activated";
	private static final String OPTION_NACT_UDC="UP/DOWN Conversion is not Activated";
	private static final String TXT_ACTIVATION_ANA="Analog Output activation";
	private static final String TXT_OPTION_ANA="IRD-38x1-OPT-ANA (Analog Output Option).\n"+
	"IRD-38x1-OPT-ANA is a software option that enables the Analog Output on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_ANA="Warning: If you disable the Analog Output option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_ANA="Analog Output is Activated";
	private static final String OPTION_NACT_ANA="Analog Output is not Activated";
	private static final String TXT_ACTIVATION_TS="TS Probing activation";
	private static final String TXT_OPTION_TS="IRD-38x1-OPT-TS (TS Probing Option).\n"+
	"IRD-38x1-OPT-TS is a software option that enables the TS Probing function on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_TS="Warning: If you disable the TS Probing option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_TS="TS Probing is Activated";
	private static final String OPTION_NACT_TS="TS Probing is not Activated";
	private static final String TXT_ACTIVATION_ETH="ETH activation";
	private static final String TXT_OPTION_ETH="IRD-38x1-OPT-ETH (TS Probing Option).\n"+
	"IRD-38x1-OPT-ETH is a software option that enables the ETH on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_ETH="Warning: If you disable the ETH option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_ETH="ETH is Activated";
	private static final String OPTION_NACT_ETH="ETH is not Activated";

	private static final String TXT_ACTIVATION_DE="Dolby-E activation";
	private static final String TXT_OPTION_DE="IRD-38x1-OPT-DOLBY (Dolby-E Option).\n"+
	"IRD-38x1-OPT-DOLBY is a software option that enables the DOLBY on the IRD-38x1.\n"+
	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+
	"To activate the option on this card, please contact Example Corp Customer Service at +1-555-0100, "+
	"and specify card serial number: ";
	private static final String BE_CAREFUL_DE="Warning: If you disable the DOLBY option, you will need to enter the license key again to reactivate it.";
	private static final String OPTION_ACT_DE="DOLBY is Activated";
	private static final String OPTION_NACT_DE="DOLBY is not Activated";

	/**
	 * Row indices into pnlTabs, passed to insertTab and used with pnlTabs[...].setEnabled;
	 * LINE_INFO also sizes the collapsible layout in initComponents.
	 */
	private static final int LINE_IN = 0;
	private static final int LINE_TS = 1;
	private static final int LINE_DEC = 3;
	private static final int LINE_VP = 4 ;
	private static final int LINE_VID_OUT = 5;
	private static final int LINE_AUD_PROC = 6;
	private static final int LINE_AUD_OUT = 7;
	private static final int LINE_TS_OUT = 8;
	private static final int LINE_REF = 10;
	private static final int LINE_PROBE = 11;
	private static final int LINE_THUMB = 12;
	private static final int LINE_NET = 13;
	private static final int LINE_FACT = 14;
	private static final int LINE_OPT = 15;
	private static final int LINE_ALARMS = 16;
	private static final int LINE_INFO = 18;

	/**
	 * Monitor sizes in pixels: 120x90 is a 4:3 picture (120/90 = 4/3) and 160x90 is 16:9 (160/90 =
	 * 16/9); the gaps place the monitor inside its painted frame.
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
	 * Passed as the first two setDimensions arguments for every monitor and used as the base of
	 * the side-bar width in setupMonitors.
	 */
	private static final int MAGIC_NUMBER = 112;
	/**
	 * x, y, width, height of the live monitor inside its panel; x 19 is LEFT_GAP + MONITOR_LR_GAP
	 * (10 + 9) and y 28 is TOP_GAP + MONITOR_TB_GAP (5 + 23), so the monitor sits inside the frame
	 * image.
	 */
	private static final int[] IN_MONITOR_169_BOUNDS =
	{19,	28,	160,	90};
	private static final int[] IN_MONITOR_43_BOUNDS =
	{19,28,120,90};
	/**
	 * Bounds of the painted frame image: 16:9 gives {10, 5, 178, 136} (160 + 2*9 wide, 90 + 2*23
	 * high) and 4:3 gives {10, 5, 138, 136}; XPanelUI paints with these and the labels are placed
	 * relative to them.
	 */
	private static final int[] IMAGE_MONITOR_169_BOUNDS =
	{LEFT_GAP, TOP_GAP, H169_MONITOR+2*MONITOR_LR_GAP ,V169_MONITOR+2*MONITOR_TB_GAP };
	private static final int[] IMAGE_MONITOR_43_BOUNDS =
	{LEFT_GAP, TOP_GAP, H43_MONITOR+2*MONITOR_LR_GAP , V43_MONITOR+2*MONITOR_TB_GAP };

	/**
	 * Controller for the transport stream view; it receives its ProxyConnector in init and is
	 * shared with tsPanel2.
	 */
	private CDMPController m_CDMPController;
	private ProxyConnector pConnector;
	private TSPanel tsPanel2;
	/**
	 * True only while super.notifyAllDataArrived runs; the adapter and refreshIPAddress check it
	 * to skip per-value redraws that notifyAllDataArrived repeats once afterwards.
	 */
	boolean allDataInProgress;
	private XPanelUI inMonitor_HD_Panel_UI;
	private XPanelUI outMonitor_HD_Panel_UI;
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;
	private JPanel inMonitor_HD_Panel;
	private JPanel outMonitor_HD_Panel;
	private JPanel topMonitors_HD;
	private ImageIcon img43;
	private ImageIcon img169;
	/**
	 * Last values seen for avStatusIn, vAspectRatioIn and dOutLineLen; initComponents seeds them
	 * with -1 so the first real value always counts as a change and triggers a monitor rebuild.
	 */
	private int inStatus;
	private int inAspect;
	private int outFormat;

	private JLabel lblInAspect;
	private JLabel lblInFormat;
	private MTComboBox cmbOut_HD;
	private JLabel lblOutFormatLabel;
	private JLabel lblDecoded;
	private JLabel lblDecodedVID;
	private JLabel lblDecodedAUD;
	private JButton btnDecode;
	private ActionListenerImpl actionListener;
	private OptionPanel optionFS;
	private TextField2 txtIPAddress;
	private JTextField usedIPAddress;
	private JTextField usedIPMask;
	private JTextField usedIPGateway;
	private TextField2 txtIPMask;
	private TextField2 txtIPGateway;
	private TextField2 txtIPDestAddress;
	private TextField2 txtIPStreamPort;
	private JTextArea txtDebug;
	private	JButton btnClearTxtDebug;
	private MTButtonChoice btnLoadFact;
	private MTButtonChoice btnUserLoad;
	private BeanConfirmationListenerImpl confirmatonListener;
	private JButton btnProfiles;
	private ProfileTransferPanel profiler;
	private JTextField txtRevNumber;
	/**
	 * Cached IP strings from the card, kept so refreshIPAddress can redraw the fields whenever any
	 * one of them or the port status changes.
	 */
	private String txtIP;
	private String txtIPStatus;
	private String txtIPMaskStatus;
	private String txtIPGatewayStatus;
	private boolean dhcpEnabled;
	/**
	 * Last dEthPortStatus2 value; 0 makes refreshIPAddress show zero addresses in the
	 * current-value fields.
	 */
	private int portStatus;
	private JLabel lblAc3Service ;
	private JLabel lblAc3ChSrc;
	/**
	 * Set while a table reload is queued or running so further triggers are dropped; the worker
	 * clears it when it finishes or fails.
	 */
	private boolean refreshTSCalled;
	/**
	 * Construction order matters: the collapsible layout comes before any insertTab, the
	 * controller before tsPanel2, and tsPanel2 before setupDecoder, which adds it to the Decoding
	 * tab. Any exception stops the remaining steps, but the size is still set.
	 */
	protected void initComponents()
	{
		try {
			// Impossible starting values, so the adapter's change checks fire on the first update.
			inStatus = -1;
			inAspect = -1;
			outFormat = -1;
			actionListener = new ActionListenerImpl();
			Class panelClass = this.getClass();

			// Frame image paths come from UIManager when defined there; otherwise the packaged
			// default is loaded through this class's resources.
			String imagePathName = UIManager.getString("frame_43");
			if (imagePathName == null)
			{
				//this should at least get you the image to build (but not the icons !!!)
				imagePathName = "/com/briberia/icontrol/images/frame_43.png";
			}

			// Both frame images are registered with the tracker under ID 0.
			MediaTracker tracker = new MediaTracker(this);
			img43 = new ImageIcon(panelClass.getResource(imagePathName));
			tracker.addImage(img43.getImage(), 0);

			imagePathName = UIManager.getString("frame_169");
			if (imagePathName == null)
			{
				//this should at least get you the image to build (but not the icons !!!)
				imagePathName = "/com/briberia/icontrol/images/frame_169.png";
			}

			img169 = new ImageIcon(panelClass.getResource(imagePathName));
			tracker.addImage(img169.getImage(), 0);

			// Must precede every insertTab call below; the first two sizes derive from LINE_INFO
			// (20 and 21).
			initCollapseableLayout(LINE_INFO+2, LINE_INFO+3, 1, 2, 0, LINE_INFO, new double[]{15,20, 5 , 80} ,
					new boolean[]{true,false,true,false});
			// The status dashboard is built before the tabs.
			setupDB();

			// Created here so tsPanel2 (built below) and init can both use the same controller.
			m_CDMPController = new CDMPController();
			
			buildInputPanel();
		
			setupVideoProc();
			setupVideoOutput();
			// The Audio Output, TS Output, Probing and Thumbnail tabs are inserted but disabled at
			// once, and the returned panel is reused without content.
			JPanel pnl = insertTab(LINE_AUD_PROC,"Audio Processing",10,10);
			buildAudioProc(pnl);
			pnl = insertTab(LINE_AUD_OUT,"Audio Output",10,10);
			pnlTabs[LINE_AUD_OUT].setEnabled(false);
			pnl = insertTab(LINE_TS_OUT,"TS Output",10,10);
			pnlTabs[LINE_TS_OUT].setEnabled(false);
			pnl = insertTab(LINE_REF,"Reference",15,12);
			buildReferencePanel(pnl);
			pnl = insertTab(LINE_PROBE,"Probing",10,10);
			pnlTabs[LINE_PROBE].setEnabled(false);
			pnl = insertTab(LINE_THUMB,"Thumbnail",10,10);
			pnlTabs[LINE_THUMB].setEnabled(false);
			pnl = insertTab(LINE_NET,"Network Settings",20,10);
			buildNetworkSettingsPanel(pnl);
			pnl = insertTab(LINE_FACT,"Factory / Presets",15,6);
			setupPresetsPanel(pnl);
			pnl = insertTab(LINE_OPT,"Options",1,1);
			buildOptionPanel(pnl);

			// The ASI status icon is bound to its parameter here but only placed on screen when
			// newInfo for vSelectTypeIn arrives.
			asi1 = new MTOneImageStatus();
			asi1.setParamID("dInputStatusASI1");
			asi1.setParamIDInfo("dInputStatusASI1_INFO");
			super.components.add(asi1);
			asi1.setShowImageOnly(true);

			// Must exist before setupDecoder, which places it in the Decoding tab.
			tsPanel2 = new TSPanel(m_CDMPController);
			
			
			setupDecoder();

			pnl = insertTab(LINE_ALARMS,"Card Messages",20,10);
			buildDebugPanel(pnl);

			// The alarm control goes on row 19 of the tab strip, below the card messages row
			// (LINE_ALARMS 16).
			addAlarmControl(tabsPanel, 19, 0, 1,1,null);


			// Registered last; these processors feed the adapter that keeps the monitors, labels
			// and IP fields current.
			setupProxyProcessors();
		}catch(Exception ex)
		{
				// A failure here leaves the panel partly built; later tabs and the proxy
				// processors are then missing.
				log.error("initComponents",ex);
		}
		// Applied even when construction failed, so the panel keeps its 530x530 size.
		setSize(530,530);

	}

	
	/**
	 * Shared by the factory-load and user-load buttons; it tells them apart by object identity and
	 * returns a title and message pair, or null for any other source.
	 */
	class BeanConfirmationListenerImpl implements BeanConfirmationListener
	{


		/**
		 * The title and message pair is chosen from the source button alone; for user load the
		 * message also depends on the card's dUserMode value.
		 */
		public String [] getConfirmationMessage(ProxyProcessor source, Object valueToSend)
		{
			((Integer) valueToSend).intValue();
			if (source == btnLoadFact)
			{
				return new String[]{
						"Load Factory Settings Confirmation",
						LEX.LOAD_FACTORY_WARNING_MSG,

				};
			}else	if (source == btnUserLoad)
			{
				// dUserMode indexes LOAD_USERS_WARNING_MSG, so only 0 to 5 are accepted;
				// getValue's -1 for a missing or unreadable value fails this check and yields
				// null.
				int userMode = getValue("dUserMode");
				if (userMode<0||userMode>5) return null;

				return new String[]{
						"Load User Settings Confirmation",
						LEX.LOAD_USERS_WARNING_MSG[userMode]
				};
			}
			return null;
		}
	}

	/**
	 * Reads a parameter from the proxy as an int; a missing parameter, a non-Integer value or any
	 * exception all return -1, so callers cannot tell a real -1 from a failure.
	 */
	private int getValue(String s)
	{
		try
		{
			MTParameter x = (MTParameter)proxy.getParameter(s);
			if (x == null) return -1;
			// Throws ClassCastException if the stored value is not an Integer, which the catch
			// turns into -1.
			return  ((Integer)x.getValue()).intValue();
		}catch(Exception eX)
		{
			return -1;
		}
	}

	/**
	 * Builds the factory and user preset controls; only the two load buttons get the confirmation
	 * listener, so saving a user preset goes through without one.
	 */
	private void setupPresetsPanel(JPanel pnl) throws Exception
	{
		confirmatonListener = new BeanConfirmationListenerImpl();
		// The returned bean is cast to the class this method needs, so the type code passed to
		// insertItem must produce an MTButtonChoice.
		btnLoadFact = (MTButtonChoice) insertItem(pnl,"dLoadFactory","dLoadFactory_INFO",1,2,2,2,18);
		btnLoadFact.setBeanConfirmationListener(confirmatonListener);

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new MTGridLayout(3,2));
		pnl.add(subPanel,new MTGridLayoutConstraint(3,2,3,2));
		JLabel lbl = new JLabel("User Presets");
		lbl.setHorizontalAlignment(JLabel.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		subPanel.add(lbl,new MTGridLayoutConstraint(0,0,1,2));
		MTComboBox cmbUserConfig = (MTComboBox) insertItem(subPanel,"dUserMode","dUserMode_INFO",1,0,1,2,7);
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0,1);
		// Load and save both act on the preset chosen in the dUserMode combo above them; the load
		// confirmation reads that same parameter.
		btnUserLoad = (MTButtonChoice) insertItem(subPanel,"dLoadConfig","dLoadConfig_INFO",2,0,1,1,18);
		btnUserLoad.setOpaque(false);
		btnUserLoad.setBeanConfirmationListener(confirmatonListener);
		// No confirmation listener is set on save.
		MTButtonChoice btnUserSave = (MTButtonChoice) insertItem(subPanel,"dSaveConfig","dSaveConfig_INFO",2,1,1,1,18);
		btnUserSave.setOpaque(false);

		// Handled by this panel's actionPerformed and detached again in removeConfigPanel.
		btnProfiles = new JButton("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		pnl.add(btnProfiles,new MTGridLayoutConstraint(10,2,1,2));

		// An empty transparent panel placed on row 19 of the tab strip, next to the alarm control
		// added in initComponents.
		subPanel = new JPanel();
		subPanel.setBackground(Color.GRAY);
		subPanel.setOpaque(false);
		subPanel.setLayout(new MTGridLayout(2,1));
		tabsPanel.add(subPanel,new MTGridLayoutConstraint(19,0,2,1));
	}

	/**
	 * Only the Profiles button reaches this handler; the decode button has its own
	 * ActionListenerImpl.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnProfiles)
		{
			showProfile();
		}
	}

	/**
	 * Builds the read-only message area that processDebugMessages and dMSGDEBUG updates append to.
	 */
	private void buildDebugPanel(JPanel pnl)
	{
		txtDebug = new JTextArea();
		txtDebug.setWrapStyleWord(true);
		txtDebug.setLineWrap(true);
		txtDebug.setEditable(false);
		JScrollPane areaScrollPane = new JScrollPane(txtDebug);
		areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Both scroll bars always show, and words wrap, so long card messages stay readable.
		pnl.add(areaScrollPane,new MTGridLayoutConstraint(1,0,19,10));

		JLabel lbl = new JLabel("Messages");
		lbl.setFont(MTBeanConstants.fnt10);
		pnl.add(lbl,new MTGridLayoutConstraint(0,3,1,4));
		lbl.setHorizontalAlignment(JLabel.CENTER);

		btnClearTxtDebug = new JButton("Clear messages");
		btnClearTxtDebug.setFont(MTBeanConstants.fnt10);
		pnl.add(btnClearTxtDebug,new MTGridLayoutConstraint(0,7,1,3));
		btnClearTxtDebug.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				try
				{
					// Clears the local view first and then asks the card to clear its stored
					// messages; setText(null) leaves the area empty.
					txtDebug.setText(null);
					setParameter("dClearDebugMsg", "SET", null);
				}catch(Exception ex)
				{
					log.error("btnClearTxtDebug.actionPerformed",ex);
				}
			}
		});
	}

	/**
	 * Rebuilds the message view from the card's message buffer, appending each stored line in age
	 * order.
	 */
	private void processDebugMessages()
	{
		try
		{
			// An empty buffer (length 0) makes the modulo below throw ArithmeticException, which
			// the catch logs.
			String[] messages = (String[]) proxy.getParameter("dALL_MSG_DEBUG");
			if (messages != null)
			{
				// circular buffer: the oldest message follows the last empty slot
				int idxStart = 0;
				// Finds the last null slot; the oldest message starts just after it. Example:
				// ["c", null, "a", "b"] gives idxStart 1, then 2, so the loop appends a, b and c,
				// then stops at the null.
				for (int i = 0; i < messages.length; ++i)
				{
					if (messages[i] == null)
					{
						idxStart = i;
					}
				}
				// With no null at all idxStart stays 0 and becomes 1, so ["d", "a", "b", "c"] is
				// read as a, b, c, d.
				idxStart++;
				idxStart %= messages.length;
				int i = 0;
				// The count bound stops the loop after one full pass when every slot holds a
				// message.
				while (i < messages.length && messages[idxStart] != null)
				{
					txtDebug.append(messages[idxStart] + "\n");
					idxStart++;
					idxStart %= messages.length;
					i++;
				}
			}
		}catch(Exception ex)
		{
			log.error("processDebugMessages",ex);
		}
	}

	
	private MTOneImageStatus asi1;
	private MTBChoice chInputs;
	/**
	 * Builds the Input tab: input selector, source status, Ethernet direction, test and failover
	 * items, TS status and closed caption presence.
	 */
	private void buildInputPanel() throws Exception
	{
		JPanel pnl = insertTab(LINE_IN,"Input",20,10);
		// Kept in a field because newInfo later adds the ASI status icon to this chooser's first
		// content panel.
		chInputs = (MTBChoice) insertItem(pnl,"vSelectTypeIn","vSelectTypeIn_INFO",0,1,6,5,4);
		MTLabelStatus lbl;
		try
		{
			// Binding errors are logged and construction continues with the next item.
			lbl = new MTLabelStatus(true,2,3);
			lbl.setParamID("dSrcSelIn");
			lbl.setParamIDInfo("dSrcSelIn_INFO");
			pnl.add(lbl,new MTGridLayoutConstraint(6,1,1,5));
			super.components.add(lbl);

		}catch(Exception ex)
		{
			log.error("insertItem_Label",ex);
		}

		MTComboBox cmbo = (MTComboBox) insertItem(pnl,"dEthMode","dEthMode_INFO",3,6,2,3,7);
		cmbo.setCellsForComponents(0,1);
		cmbo.setTitle("ETH Port Direction");
		// The checkbox draws without its frame.
		MTCheckBox cmb  = (MTCheckBox) insertItem(pnl,"vTest","vTest_INFO",5,6, 1,3,2);		cmb.setFramed(false);
		insertItem(pnl,"dFailOver","dFailOver_INFO",8,0,2,10,5);
		insertItem(pnl,"vFrzType","vFrzType_INFO",10,2,3,4,4);
		// Each MTLabelStatus is bound to its parameter and added to the inherited components
		// collection like the other beans.
		MTLabelStatus stLbl = new MTLabelStatus(true,1,1);
		try
		{
			stLbl.setParamID("dTSInputType");
			stLbl.setParamIDInfo("dTSInputType_INFO");
			super.components.add(stLbl);
		}catch(Exception ex)
		{
				log.error("buildInputPanel",ex);
		}
		pnl.add(stLbl,new MTGridLayoutConstraint(13,2,1,4));

		stLbl = new MTLabelStatus(true,1,1);
		try
		{
			stLbl.setParamID("dTSLimitErr");
			stLbl.setParamIDInfo("dTSLimitErr_INFO");
			super.components.add(stLbl);
		}catch(Exception ex)
		{
				log.error("buildInputPanel",ex);
		}

		insertItem(pnl,"dTSEncryption","dTSEncryption_INFO",14,2,3,4,1);


		// The two closed caption indicators share one group pane.
		JPanel pnlIPIn = createGroupPane(pnl,"Closed Captions",2,1,17,2,3,4) ;
		insertItem(pnlIPIn,"dCCPresence1","dCCPresence1_INFO",0,0,1,1,0);
		insertItem(pnlIPIn,"dCCPresence2","dCCPresence2_INFO",1,0,1,1,0);

	}

	/**
	 * Builds the network tab; each of address, mask and gateway gets an editable field that sends
	 * on selection and a read-only "Current" field filled by refreshIPAddress.
	 */
	private void buildNetworkSettingsPanel(JPanel pnl) throws Exception
	{
		insertItem(pnl,"dEthPortStatus2","dEthPortStatus2_INFO",0,3,3,4,1);

		// The IP Config group holds only address, mask, gateway and the DHCP checkbox;
		// destination, port and protocol items go on the outer panel.
		JPanel pnlIPIn = createGroupPane(pnl,"IP Config",20,12,3,0,6,10) ;

		MTCheckBox chk = (MTCheckBox) insertItem(pnlIPIn,"dDhcpMode","dDhcpMode_INFO",0,0,4,2,2);
		chk.setFramed(false);
		JLabel lbl = new JLabel("Current IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPAddress = new JTextField();
		usedIPAddress.setFont(MTBeanConstants.fnt10);
		usedIPAddress.setEditable(false);
		pnlIPIn.add(lbl,new MTGridLayoutConstraint(5,6,4,3));
		pnlIPIn.add(usedIPAddress,new MTGridLayoutConstraint(5,9,4,3));

		// The listener is this panel, so selecting text calls selectText with this field as the
		// source.
		txtIPAddress = new TextField2(false,2,3,null,"IP Address",null);
		txtIPAddress.setListener(this);
		pnlIPIn.add(txtIPAddress,new MTGridLayoutConstraint(5,0,4,5));
		txtIPAddress.setKeyTypeColor(MTBeanConstants.TEXTFIELD_FORECOLOR);

		lbl = new JLabel("Current Mask");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPMask = new JTextField();
		usedIPMask.setFont(MTBeanConstants.fnt10);
		usedIPMask.setEditable(false);
		pnlIPIn.add(lbl,new MTGridLayoutConstraint(10,6,4,3));
		pnlIPIn.add(usedIPMask,new MTGridLayoutConstraint(10,9,4,3));

		txtIPMask = new TextField2(false,2,3,null,"Mask",null);
		txtIPMask.setListener(this);
		pnlIPIn.add(txtIPMask,new MTGridLayoutConstraint(10,0,4,5));
		txtIPMask.setKeyTypeColor(MTBeanConstants.TEXTFIELD_FORECOLOR);

		lbl = new JLabel("Current Gateway");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPGateway = new JTextField();
		usedIPGateway.setFont(MTBeanConstants.fnt10);
		usedIPGateway.setEditable(false);
		pnlIPIn.add(lbl,new MTGridLayoutConstraint(15,6,4,3));
		pnlIPIn.add(usedIPGateway,new MTGridLayoutConstraint(15,9,4,3));

		txtIPGateway = new TextField2(false,2,3,null,"Gateway",null);
		txtIPGateway.setListener(this);
		pnlIPIn.add(txtIPGateway,new MTGridLayoutConstraint(15,0,4,5));
		txtIPGateway.setKeyTypeColor(MTBeanConstants.TEXTFIELD_FORECOLOR);


		// Destination address and streaming port stay editable whatever the DHCP mode; dDhcpMode
		// toggles only the three config fields.
		txtIPDestAddress= new TextField2(false,1,1,null,"IP Dest. Address",null);
		txtIPDestAddress.setListener(this);

		pnl.add(txtIPDestAddress,new MTGridLayoutConstraint(9,3,1,5));
		txtIPDestAddress.setKeyTypeColor(MTBeanConstants.TEXTFIELD_FORECOLOR);

		txtIPStreamPort= new TextField2(false,1,1,null,"Streaming Port",null);
		txtIPStreamPort.setListener(this);
		pnl.add(txtIPStreamPort,new MTGridLayoutConstraint(10,3,1,5));
		txtIPStreamPort.setKeyTypeColor(MTBeanConstants.TEXTFIELD_FORECOLOR);

		// The three combos draw without frame or inset; the two FEC combos also set their own cell
		// split.
		MTComboBox cmbo = (MTComboBox) insertItem(pnl,"dProtocolRTP_UDP","dProtocolRTP_UDP_INFO",11,3
				,1,5,7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnl,"dFecModeD","dFecModeD_INFO",13,3
				,1,4,7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5,3);
		cmbo = (MTComboBox) insertItem(pnl,"dFecModeL","dFecModeL_INFO",14,3
				,1,4,7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5,3);
	}

	/**
	 * Dispatches by the identity of the field the user confirmed; address-type fields go through
	 * sendIP, and the port is parsed as an int.
	 */
	public void selectText(TextField2 source, String text)
	{
		if (source == txtIPAddress)
		{
			sendIP(text,"dIPAddress");
		}else if (source == txtIPMask)
		{
			sendIP(text,"dIPMask");
		}else if (source == txtIPGateway)
		{
			sendIP(text,"dIPGateway");
		}else if (source == txtIPDestAddress)
		{
			sendIP(text,"dIPDestAddress");
		}else if (source == txtIPStreamPort)
		{
			try
			{
				// Text such as "5000" is sent as Integer 5000; non-numeric text throws
				// NumberFormatException, which is logged and nothing is sent.
				int port = Integer.parseInt(text);
				setParameter("dIPDestPort", "SET", new Integer(port));
			}
			catch (Exception ex)
			{
				log.error("selectText StreamingPortNumber ", ex);
			}
		}
	}

	/**
	 * Sends a dotted IP address to the given parameter as four bytes.
	 *
	 * @param text the dotted IP address
	 * @param key the parameter to set
	 */
	private void sendIP(String text, String key)
	{
		// The whole text must be four dot-separated groups of one to three digits; anything else
		// is dropped silently. A group such as 300 passes this check and is stopped by the range
		// test below.
		if (text.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b") == false)
		{
			return;
		}
		// After the pattern check the tokenizer yields exactly four numeric tokens.
		StringTokenizer stToken = new StringTokenizer(text, ".");

		if (stToken.countTokens() == 4)
		{
			byte[] toSend = new byte[4];
			try
			{
				int i = 0; // counter
				while (stToken.hasMoreTokens())
				{
					// Any group above 255 abandons the whole address before anything is sent.
					int value = Integer.parseInt(stToken.nextToken());
					if (value > 255)
					{
						return;
					}
					// The cast keeps the low eight bits, so values 128 to 255 become negative
					// bytes; 200 is stored as -56, the same bit pattern.
					toSend[i++] = (byte) value;
				}
				// The four bytes go out in the order typed, first group first.
				setParameter(key, "SET", toSend);
			}
			catch (Exception ex)
			{
				log.error("[sendIP] ", ex);
			}
		}
	}
	/**
	 * Builds the Options tab, which holds only the Frame Sync option in its own sub-tab.
	 */
	private void buildOptionPanel(JPanel pnl)
	{
		JTabbedPane pane = new JTabbedPane();
		pane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		pnl.add(pane,new MTGridLayoutConstraint(0,0,1,1));
		pane.setFont(MTBeanConstants.fnt10);


		JPanel optPnl = createTab(pane,"Frame Sync",13,1);

		// This panel listens for the option's key entry and cancel events through
		// sendOptionKeyMessage and cancelOption.
		optionFS = new OptionPanel(10,4,TXT_ACTIVATION_FS,TXT_OPTION_FS,BE_CAREFUL_FS,OPTION_ACT_FS,OPTION_NACT_FS);
		optionFS.setOptionPanelListener(this);
		optPnl.add(optionFS, new MTGridLayoutConstraint(0,0,8,1));
	}
	/**
	 * Builds the Video Processing tab; notifyAllDataArrived disables it after every full load, and
	 * a dFrameSyncStatus value of 1 enables it again.
	 */
	private void setupVideoProc()
	{
		// The returned panel receives the seven video items in rows 0 to 6.
		JPanel pnlVideoProc = insertTab(LINE_VP,"Video Processing",8,6);

		insertItem(pnlVideoProc,"vAllGain","vAllGain_INFO",0,0,1,6,5);
		insertItem(pnlVideoProc,"vLuma","vLuma_INFO",1,0,1,6,5);
		insertItem(pnlVideoProc,"vChroma","vChroma_INFO",2,0,1,6,5);
		insertItem(pnlVideoProc,"vHue","vHue_INFO",3,0,1,6,5);
		insertItem(pnlVideoProc,"vSetup","vSetup_INFO",4,0,1,6,5);

		insertItem(pnlVideoProc,"vBGain","vBGain_INFO",5,0,1,6,5);
		insertItem(pnlVideoProc,"vRGain","vRGain_INFO",6,0,1,6,5);
	}
	/**
	 * Builds the tab at LINE_VID_OUT, titled Metadata, with six combos for caption, audio
	 * embedding and timecode items, each drawn without its frame.
	 */
	private void setupVideoOutput() throws Exception
	{
		JPanel pnl = insertTab(LINE_VID_OUT,"Metadata",15,12);

		MTComboBox cmb  = (MTComboBox)insertItem(pnl,"vCCInsert","vCCInsert_INFO",2,2,1,7,7);cmb.setFramed(false);

		cmb  = (MTComboBox)insertItem(pnl,"aEmbedType","aEmbedType_INFO",3,2,1,7,7);cmb.setFramed(false);
		cmb  = (MTComboBox)insertItem(pnl,"vTCInsertLine","vTCInsertLine_INFO",4,2,1,7,7);cmb.setFramed(false);
		cmb  = (MTComboBox)insertItem(pnl,"dVITCDoubleLine","dVITCDoubleLine_INFO",5,2,1,7,7);cmb.setFramed(false);

		cmb  = (MTComboBox)insertItem(pnl,"vTCInsert","vTCInsert_INFO",6,2,1,7,7);cmb.setFramed(false);
		cmb  = (MTComboBox)insertItem(pnl,"vTCOffset","vTCOffset_INFO",7,2,1,7,7);cmb.setFramed(false);
	}
	/**
	 * Builds the Reference tab, whose enabled state follows dFrameSyncStatus in the adapter.
	 */
	private void buildReferencePanel(JPanel pnl)
	{
		insertItem(pnl,"avRefOrigin","avRefOrigin_INFO",1,2,4,6,4);
		// Vertical and horizontal timing use the same slider type, each two rows high and twelve
		// columns wide.
		MTSliderH sldr = (MTSliderH) insertItem(pnl,"vVTiming","vVTiming_INFO",5,0,2,12,5);
		sldr = (MTSliderH) insertItem(pnl,"vHTiming","vHTiming_INFO",7,0,2,12,5);
		MTComboBox cmbFld = (MTComboBox) insertItem(pnl,"dFieldMode","dFieldMode_INFO",9,0,1,7,7);
		try {
			cmbFld.setCellsForComponents(3, 2);
			cmbFld.setFramed(false);
		}catch(Exception ex)
		{

		}
	}
	/**
	 * Builds the Decoding tab: input and output monitor panels on top, the transport stream tree
	 * below, and decoded PID labels with the Select Program button to its right.
	 */
	private void setupDecoder() throws Exception
	{
		JPanel pnlDecoder = insertTab(LINE_DEC,"Decoding",34,24);

		// A two-column grid: input monitor panel on the left, output monitor panel on the right.
		topMonitors_HD = new JPanel();
		topMonitors_HD.setLayout(new MTGridLayout(1,2));
		pnlDecoder.add(topMonitors_HD,new MTGridLayoutConstraint(1,0,11,24));

		inMonitor_HD_Panel = new JPanel();
		outMonitor_HD_Panel = new JPanel();
		inMonitor_HD_Panel_UI = new XPanelUI();
		outMonitor_HD_Panel_UI = new XPanelUI();
		inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
		outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);
		// No layout manager, so setupMonitors places the monitor, labels and combo by absolute
		// setBounds and XPanelUI paints the frame behind them.
		inMonitor_HD_Panel.setLayout(null);
		outMonitor_HD_Panel.setLayout(null);
		topMonitors_HD.add(inMonitor_HD_Panel,new MTGridLayoutConstraint(0,0,1,1));
		topMonitors_HD.add(outMonitor_HD_Panel,new MTGridLayoutConstraint(0,1,1,1));
		JLabel lblIn = new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(JLabel.CENTER);
		pnlDecoder.add(lblIn,new MTGridLayoutConstraint(0,0,1,12));
		JLabel lblOut = new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(JLabel.CENTER);
		pnlDecoder.add(lblOut,new MTGridLayoutConstraint(0,12,1,12));
		lblInAspect =  new JLabel("16:9");
		lblInAspect.setHorizontalAlignment(JLabel.CENTER);
		lblInAspect.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInAspect);
		// Starts at the 16:9 position until setupMonitors runs: x 15 (10 + 5), y 8 (5 + 3), width
		// 168 (178 - 10).
		lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+3,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
		lblInFormat = new JLabel("Input");
		lblInFormat.setHorizontalAlignment(JLabel.CENTER);
		lblInFormat.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInFormat);
		// Placed near the bottom of the frame: y 119 (5 + 136 - 23 + 1).
		lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+1,IMAGE_MONITOR_169_BOUNDS[2]-10,18);

		lblOutFormatLabel = new JLabel("Format");
		lblOutFormatLabel.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutFormatLabel);
		// Bound to dOutLineLen and registered in components; the same parameter also reaches the
		// adapter, where it sets outFormat and the output monitor shape.
		cmbOut_HD = new MTComboBox();
		cmbOut_HD.setOpaque(true);
		cmbOut_HD.setFramed(false);
		cmbOut_HD.setUseInset(false);
		cmbOut_HD.setCellsForComponents(0,1);
		cmbOut_HD.setParamID("dOutLineLen");
		cmbOut_HD.setParamIDInfo("dOutLineLen_INFO");
		components.add(cmbOut_HD);
		outMonitor_HD_Panel.add(cmbOut_HD);

		// The input monitor is linked to the output monitor.
		DynamicInputRatioImageProvider imageProvider = new DynamicInputRatioImageProvider();
		inMonitor_HD = new InputMonitor_AR(imageProvider);
		outMonitor_HD = new OutputMonitor_AR();
		inMonitor_HD.setOutputMonitor(outMonitor_HD);

		// The grid is 24 columns wide: 18 for the transport stream tree and the remaining 6 for
		// the PID labels and button.
		int maxWid = 18;
		int wid = 24 - maxWid;
		pnlDecoder.add(tsPanel2,new MTGridLayoutConstraint(12,0,22,maxWid));
		JLabel lbl = new JLabel("Decoded PID:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlDecoder.add(lbl,new MTGridLayoutConstraint(14,maxWid,1,wid));
		lblDecoded = new JLabel();
		lblDecoded.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlDecoder.add(lblDecoded,new MTGridLayoutConstraint(15,maxWid,2,wid));
		lbl = new JLabel("Decoded Video PID:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlDecoder.add(lbl,new MTGridLayoutConstraint(18,maxWid,1,wid));
		lblDecodedVID = new JLabel();
		lblDecodedVID.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlDecoder.add(lblDecodedVID,new MTGridLayoutConstraint(19,maxWid,2,wid));

		lbl = new JLabel("Decoded Audio PID:");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlDecoder.add(lbl,new MTGridLayoutConstraint(22,maxWid,1,wid));
		lblDecodedAUD = new JLabel();
		lblDecodedAUD.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlDecoder.add(lblDecodedAUD,new MTGridLayoutConstraint(23,maxWid,2,wid));

		// Uses the separate ActionListenerImpl, which calls processSelection when this button is
		// pressed.
		btnDecode = new JButton("<html>Select Program</html>");
		btnDecode.addActionListener(actionListener);
		pnlDecoder.add(btnDecode,new MTGridLayoutConstraint(26,maxWid,4,wid));
	}

	/**
	 * Binding errors are logged and the label is still returned, unlike the four-argument
	 * overload, which throws.
	 */
	private MTLabelStatus createLabelStatus(String paramID, String paramIDInfo)
	{
		MTLabelStatus lbl = new MTLabelStatus(true,1,1);
		try
		{
			lbl.setParamID(paramID);
			lbl.setParamIDInfo(paramIDInfo);
			super.components.add(lbl);
		}catch(Exception ex)
		{
				log.error("createLabelStatus",ex);
		}
		return lbl;
	}

	/**
	 * Builds the dashboard of five status categories in the right panel; a failure is logged and
	 * the panel is built without it.
	 */
	private void setupDB()
	{
		try
		{
			MTDashBoard3 db = new MTDashBoard3();

			DashItemStatus lc = new DashItemStatus("dLocalConfig","dLocalConfig_INFO",69); //4+64+1
			DashItemStatus inTSStatus = new DashItemStatus("tsInputStatus","tsInputStatus_INFO",0);
			DashItemStatus inStatusVid = new DashItemStatus("avStatusIn","avStatusIn_INFO",0);
			DashItemStatus inStatusAud = new DashItemStatus("aAudStatus","aAudStatus_INFO",27);
			DashItemStatus refStatus = new DashItemStatus("avRefFormat","avRefFormat_INFO",13);
			// The dashboard shows the categories in this order.
			db.setCategories(new DashItemInterface[]
			{
					lc,
					inTSStatus,
					inStatusVid,
					inStatusAud,
					refStatus,
			});
			addInsideRightPanel(db,new MTGridLayoutConstraint(0,0,2,1));
			super.components.add(db);
		}catch(Exception e)
		{
				log.error("setupDB",e);
		}
	}
	public String getPanelVersion()
	{
		return "1.00";
	}

	/**
	 * Forwards the states to the connector first, then reloads the table view if they concern MPEG
	 * tables, and finally lets the superclass handle them.
	 */
	@Override
	public synchronized void serviceStateChanged(Object[] states)
	{
		// The controller's connector sees every state change before this panel does.
		m_CDMPController.getProxyConnector().serviceStateChanged(states);
		// A single int[] state, or any String state equal to "0:MPEG:Tables", triggers a table
		// reload.
		if (states.length==1&&states[0] instanceof int[])
		{
			refreshTS();
		}else 
		{
			for (int i=0; i<states.length; ++i)
			{
				if (states[i] instanceof String)
				{
					if ("0:MPEG:Tables".equals(states[i]))
					{
						refreshTS();
					}
				}
			}
		}
		// The superclass is called after any reload has been queued, whatever the states were.
		super.serviceStateChanged(states);
	}
	/**
	 * Starts at most one reload at a time; triggers that arrive while one is running are dropped,
	 * not queued.
	 */
	private void refreshTS()
	{
		// The flag is cleared only by the worker in refreshTS_call.
		if (refreshTSCalled) return;
		refreshTSCalled = true;
		refreshTS_call();
	}
	
	/**
	 * Fetches the MPEG table data on a ThreadPool thread and pushes it into tsPanel2; a null
	 * result clears the view.
	 */
	private void refreshTS_call()
	{
		ThreadPool.start(new Runnable()
		{
			public void run()
			{
				try
				{
					// Every element must be a BitStreamReader; a ClassCastException reaches the
					// catch, which logs it and clears the flag.
					Object [] x = (Object[]) proxy.getParameter("0:MPEG:Tables");
					if (x!= null)
					{
						// The Object[] is copied into a typed array because setTableData takes
						// BitStreamReader[].
						BitStreamReader[] bs = new BitStreamReader[x.length];
						for (int i = 0 ; i < bs.length; ++i)
						{
							bs[i] = (BitStreamReader) x[i];
						}
						tsPanel2.setTableData("0:MPEG:Tables", bs);
						tsPanel2.doRefresh();
					}else {
						// No table data means the panel is refreshed with nothing to show.
						tsPanel2.setTableData("0:MPEG:Tables", null);
						tsPanel2.doRefresh();
					}
					// Cleared on both success and failure so the next state change can start a
					// reload.
					refreshTSCalled = false;
				}catch(Exception ex)
				{
					log.error("[refreshTS_call] serviceStateChanged",ex);
					refreshTSCalled = false;
				}
			}
		},"refreshTS");
	}
	/**
	 * The object must implement both MTGenericAccess and MirandaProxy_I2, since it is cast to
	 * each; the casts throw otherwise.
	 */
	public void init(Object obj)
	{
		// The same object serves as the generic parameter access and as the service-state source.
		proxy = (MTGenericAccess) obj;
		proxyI = (MirandaProxy_I2) obj;
		pConnector = new ProxyConnector(proxy);
		// The connector must be set before initListeners and setSelectedInput(0) below.
		m_CDMPController.setProxyConnector(pConnector);
		try
		{
			proxyI.addServiceStateListener(this);
		}
		catch (Exception e)
		{
			log.error("init",e);
		}
		// Listeners are set up after the connector exists, then input 0 is selected.
		m_CDMPController.initListeners();
		m_CDMPController.setSelectedInput(0);
		if (obj instanceof MTGenericAccess)
		{
			proxy = (MTGenericAccess) obj;
			// Every bean built in initComponents receives the proxy here.
			processProxyToAllBeans();
		}
	}
	/**
	 * Gives the proxy to every bean in both the beans and beansCloned maps; each value must be a
	 * ProxyProcessor.
	 */
	private void processProxyToAllBeans()
	{

		Iterator it = beans.values().iterator();
		while (it.hasNext())
		{
			ProxyProcessor bean = (ProxyProcessor) it.next();
			 bean.setProxy(proxy);
		}
		// Cloned beans need the proxy as well as the originals.
		it = beansCloned.values().iterator();
		while (it.hasNext())
		{
			ProxyProcessor bean = (ProxyProcessor) it.next();
			bean.setProxy(proxy);
		}
	}

	/**
	 * Runs the superclass with allDataInProgress set, so each value only updates its field, then
	 * rebuilds the monitors, reloads the message buffer and redraws the IP fields once.
	 */
	@Override
	protected void notifyAllDataArrived()
	{
		// refreshIPAddress and the adapter's monitor and message branches return early while this
		// is true.
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;
		// These three run once after the flag is cleared, from the values cached during the load.
		setupMonitors();
		processDebugMessages();
		refreshIPAddress();
		// The Video Processing tab ends disabled after every full load, even if dFrameSyncStatus 1
		// arrived during it; a later value of 1 enables it again.
		pnlTabs[LINE_VP].setEnabled(false);
	}

	/**
	 * Also used as the card name when the profile transfer window opens.
	 */
	protected String getAlarmCardName() {return "IRD3811_90";}

	/**
	 * Detaches the listeners this panel registered on its buttons; btnProfiles is null-checked
	 * before use.
	 */
	@Override
	public void removeConfigPanel()
    {
	    super.removeConfigPanel();
    	btnDecode.removeActionListener(actionListener);
    	if (btnProfiles != null)
    	{
    		btnProfiles.removeActionListener(this);
    	}
    }
	/**
	 * Picks 16:9 or 4:3 for each monitor, resizes the monitors, frames, labels and combo to match,
	 * and sets side bars when the two shapes differ.
	 */
	private void setupMonitors()
	{
		// The input counts as 4:3 only when inStatus is 3 or 7 and inAspect is not 1; every other
		// status is drawn as 16:9.
		boolean in169 = true;
		if (inStatus == 3 || inStatus == 7)
		{
			if (inAspect!=1) in169 = false;
		}
		// outFormat 0 follows the input shape, 3 forces 4:3 and any other value gives 16:9.
		// Example: inStatus 3, inAspect 0, outFormat 0 makes both 4:3.
		boolean out169 = true;
		if (outFormat == 0)
		{
			out169 = in169;
		} else if (outFormat == 3)
		{
			out169 = false;
		}
			
		// The monitor is removed and added back so it is placed again with its new bounds.
		inMonitor_HD_Panel.remove(inMonitor_HD);
		if (!in169)
		{
			inMonitor_HD_Panel_UI.is_169 = false;
			// 4:3 input: 120x90 monitor at (19, 28); the labels move to a width of 128 (138 - 10).
			inMonitor_HD.setDimensions(MAGIC_NUMBER, MAGIC_NUMBER, H43_MONITOR, V43_MONITOR);
			inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2],IN_MONITOR_43_BOUNDS[3]);
			lblInAspect.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,IMAGE_MONITOR_43_BOUNDS[2]-10,18);
			lblInFormat.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]-23+1,IMAGE_MONITOR_43_BOUNDS[2]-10,18);

		}else {
			inMonitor_HD_Panel_UI.is_169 = true;
			inMonitor_HD.setDimensions(MAGIC_NUMBER, MAGIC_NUMBER, H169_MONITOR, V169_MONITOR);
			inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
			lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+3,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
			lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+1,IMAGE_MONITOR_169_BOUNDS[2]-10,18);

		}
		// Re-added only after its bounds are set.
		inMonitor_HD_Panel.add(inMonitor_HD);


		outMonitor_HD_Panel.remove(outMonitor_HD);
		if (!out169)
		{
			outMonitor_HD_Panel_UI.is_169 = false;
			outMonitor_HD.setDimensions(MAGIC_NUMBER, MAGIC_NUMBER, H43_MONITOR, V43_MONITOR);
			// The 4:3 output monitor is one pixel smaller each way, 119x89 at (19, 28).
			outMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2]-1,IN_MONITOR_43_BOUNDS[3]-1);
			// Combo at x 55 (10 + 5 + 40), y 120 (5 + 136 - 23 + 2), width 88 (138 - 50); in the
			// 16:9 branch the width is 128 (178 - 50).
			cmbOut_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5+40,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]-23+2,IMAGE_MONITOR_43_BOUNDS[2]-50,18);
			// Both frame arrays share x, y and height, so the label lands at (15, 120) in either
			// branch; only its width differs (50 here, 40 below).
			lblOutFormatLabel.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+2,50,18);
		}else {
			outMonitor_HD_Panel_UI.is_169 = true;
			outMonitor_HD.setDimensions(MAGIC_NUMBER, MAGIC_NUMBER, H169_MONITOR, V169_MONITOR);
			outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
			cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5+40,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+2,IMAGE_MONITOR_169_BOUNDS[2]-50,18);
			lblOutFormatLabel.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]-23+2,40,18);
		}
		outMonitor_HD_Panel.add(outMonitor_HD);


		// Matching shapes need no side bars and no crops.
		if (in169 == out169)
		{
			outMonitor_HD.setSides(0,0);
			inMonitor_HD.setCrops(0,0,0,0);
		}else
		{
			// When the shapes differ, the bar width is 112 * 43 / 169 in integer arithmetic, 4816
			// / 169 = 28; a 16:9 input on a 4:3 output gets it as the first setSides argument, the
			// opposite case as the second.
			int lb = ((in169 && !out169 )?MAGIC_NUMBER * 43/169:0);
			int sp = (!in169 && out169)?MAGIC_NUMBER * 43/169:0;
			outMonitor_HD.setSides(lb, sp);
			inMonitor_HD.setCrops(0,0,0,0);
		}
		// Revalidates and repaints after the bounds change so the null-layout panels redraw at the
		// new positions.
		inMonitor_HD_Panel.repaint();
		cmbOut_HD.validate();
		cmbOut_HD.invalidate();
		outMonitor_HD_Panel.validate();
		outMonitor_HD.invalidate();
		outMonitor_HD.validate();

		outMonitor_HD_Panel.repaint();

	}

	/**
	 * Redraws the network fields from the cached strings; it does nothing during a full load,
	 * which calls it again at the end.
	 */
	private void refreshIPAddress()
	{
		if (allDataInProgress) return;
		// Port status 0 shows zero addresses in the current-value fields and leaves the editable
		// fields as they are.
		if (portStatus == 0)
		{
			usedIPAddress.setText("0.0.0.0");
			usedIPMask.setText("0.0.0.0");
			usedIPGateway.setText("0.0.0.0");
		}else
		{
			// Cached strings are null until their first value arrives, so fields can be emptied.
			txtIPAddress.setText(txtIP);
			usedIPAddress.setText(txtIPStatus);
			usedIPMask.setText(txtIPMaskStatus);
			usedIPGateway.setText(txtIPGatewayStatus);
		}

	}

	/**
	 * Registers one processor per watched parameter, all sharing one adapter that branches on the
	 * key string; a new watched parameter needs both a processor here and a branch in newVal.
	 */
	private void setupProxyProcessors()
	{
		// One adapter instance serves every key, so it keeps no per-key state besides the panel's
		// fields.
		Status_Choice_Adapter adapter = new Status_Choice_Adapter();
		GenericProxyProcessor pp = new GenericProxyProcessor("avStatusIn",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dOutLineLen",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("vAspectRatioIn",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("tsSelectedMpegProgram",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("tsSelectedVidPid",adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("tsSelectedAudPid",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPAddress",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dEthPortStatus2",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPAddressStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPMaskStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPGatewayStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPMask",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPGateway",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPDestAddress",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dIPDestPort",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dDhcpMode",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dMSGDEBUG",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dBoardRev",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dFrameSyncStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dBBStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dUDCStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dANALOGStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dProbeStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dETH_PORTStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("dDolbyOptStatus",adapter);
		super.components.add(pp);
		pp = new GenericProxyProcessor("serialNumber",adapter);
		super.components.add(pp);
		// vSelectTypeIn is watched so its newInfo event can place the ASI status icon in the input
		// chooser.
		pp = new GenericProxyProcessor("vSelectTypeIn",adapter);
		super.components.add(pp);

	}
	/**
	 * Reads the selected node of the transport stream tree and sends a video PID, an audio PID or
	 * a program number; any missing piece returns without sending.
	 */
	private void processSelection() throws Exception
	{
		if (tsPanel2 == null) return;
		JTree tree = tsPanel2.getJTree();
		if (tree == null) return;
		TreePath path = tree.getSelectionPath();
		if (path == null) return;
		Object last = path.getLastPathComponent();
		if (last == null) return;
		// The specific node classes are tested before the generic DefaultMutableTreeNode branch.
		if (last instanceof PMTTreeNode.ESTreeNode)
		{
			PMTTreeNode.ESTreeNode node = (PMTTreeNode.ESTreeNode) last;
			// The node's text decides video (0) or audio (1); anything else sends nothing.
			int type = getType(node);
			if (type == -1) return;
			// The PID is read from the node's first leaf.
			int pid = getPID(node);
			if (pid == -1) return;
			if (type == 0)
			{
				// decode video
				setParameter("dDecodedVidPID", "SET", new Integer(pid));
			}
			else if (type == 1)
			{
				// decode audio
				setParameter("dDecodedAudPID", "SET", new Integer(pid));
			}
		}
		else if (last instanceof PATTreeNode.ProgramTreeNode)
		{
			// A program node's text is read up to its first "[": "3 [0x3]" gives 3, sent as the
			// program number to decode.
			PATTreeNode.ProgramTreeNode node = (PATTreeNode.ProgramTreeNode) last;
			String val = (String) node.getUserObject();

			if (val != null)
			{
				try
				{
					// Text without "[" makes indexOf return -1, so substring throws and the catch
					// logs it; a non-numeric prefix is logged the same way.
					String pid_str = val.substring(0, val.indexOf("["));
					if (pid_str != null)
					{
						// we have a pid
						int pid = Integer.parseInt(pid_str.trim());
						setParameter("dPognumberToDec", "SET", new Integer(pid));
						return;
					}
				}
				catch (Exception ex)
				{
					log.error("processSelection",ex);
				}

			}
		} else if (last instanceof DefaultMutableTreeNode)
		{
			// Plain tree nodes are parsed as "Program <n> [...]"; a NumberFormatException here is
			// not caught locally and reaches ActionListenerImpl, which logs it.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) last;
			String uo = (String) node.getUserObject();

			if (uo != null)
			{
				// "Program" must come before "[", otherwise nothing is sent.
				int idxPr = uo.indexOf("Program");
				int idxEnd = uo.indexOf("[");
				if (idxPr != -1 && idxEnd != -1 && idxEnd > idxPr)
				{
					// idxPr + 8 skips "Program" plus one separator: "Program 3 [0x3]" gives "3".
					String valPID = uo.substring(idxPr + 8, idxEnd).trim();
					int pid = Integer.parseInt(valPID);
					setParameter("dPognumberToDec", "SET", new Integer(pid));
				}
			}

		}
	}
	/**
	 * Only the Frame Sync option sends a key, as dFrameSyncKeys; keys from any other source are
	 * ignored.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key)
    {
		if (source == optionFS)
		{
			sendMessageToService("dFrameSyncKeys", "SET", key);
		}
    }
	/**
	 * Cancelling an option needs no action in this panel.
	 */
	public void cancelOption(OptionPanel source)
	{

	}
	 /**
	  * Failures are printed and not rethrown, so the caller carries on; false tells of one.
	  */
	 public boolean sendMessageToService(String key, String type, Object val)
	{
		  try{
		    setParameter(key,type,val);
		    return true;
		  }catch(Exception e){
		    // The failure goes to standard error, not the class logger.
		    e.printStackTrace();
		  }
		  return false;
	}

	/**
	 * Formats a number as decimal plus upper-case hex: 256 gives "256 [0x100]"; negatives print
	 * their 32-bit two's complement, so -1 gives "-1 [0xFFFFFFFF]".
	 */
	static String decAndHex(int num)
	{
		return num + " [0x" + Integer.toHexString(num).toUpperCase() + "]";
	}

	/**
	 * Receives values from every GenericProxyProcessor in setupProxyProcessors and maps each key
	 * to the fields and widgets it affects.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener
	{
		/**
		 * A null key is ignored; keys with no branch here are ignored too.
		 */
		public void newVal(String key, Object val)
		{
			if (key != null)
			{
				if (key.equals("avStatusIn"))
				{
					// The value indexes SIGNAL_STATUS directly, so it must lie within that array;
					// the label updates even during a full load and only the monitor rebuild is
					// deferred.
					int tmp = ((Integer) val).intValue();
					if (inStatus != tmp)
					{
						inStatus = tmp;
						// Shown before the full-load check, so the format text stays current.
						lblInFormat.setText(SIGNAL_STATUS[tmp]);
						if (allDataInProgress) return;
						setupMonitors();
					}
				}else if (key.equals("dMSGDEBUG"))
				{
					// Skipped during a full load, since processDebugMessages appends the whole
					// buffer afterwards.
					if (!allDataInProgress)
					{
						txtDebug.append((String)val+"\n");
					}

				}else if (key.equals("dOutLineLen"))
				{
					// A changed output format rebuilds the monitors unless a full load is running.
					int tmp = (Integer) val;
					if (outFormat != tmp)
					{
						outFormat = tmp;
						if (allDataInProgress) return;
						setupMonitors();
					}
				}else if (key.equals("vAspectRatioIn"))
				{
					int tmp = (Integer) val;
					if (inAspect != tmp)
					{
						inAspect = tmp;
						lblInAspect.setText(ASPECT_RATIO[tmp]);
						if (allDataInProgress) return;
						setupMonitors();
					}

				}
				else if (key.equals("tsSelectedMpegProgram"))
				{
					// The three decoded labels show decimal and hex via decAndHex, updated on
					// every value with no change check.
					int tmp = (Integer) val;
					lblDecoded.setText(decAndHex(tmp));

				}else if (key.equals("tsSelectedVidPid"))
				{
					int tmp = (Integer) val;
					lblDecodedVID.setText(decAndHex(tmp));

				}else if (key.equals("tsSelectedAudPid"))
				{
					int tmp = (Integer) val;
					lblDecodedAUD.setText(decAndHex(tmp));
				}else if (key.equals("dIPAddress"))
				{
						// Cached for refreshIPAddress and written to the editable field at once.
						txtIP = val.toString();
						txtIPAddress.setText(txtIP);
				}else if (key.equals("dIPAddressStatus"))
				{
						// Each status string is cached, and the current-value fields are redrawn.
						txtIPStatus = val.toString();
						refreshIPAddress();
				}else if (key.equals("dIPMaskStatus"))
				{
						txtIPMaskStatus = val.toString();
						refreshIPAddress();
				}else if (key.equals("dIPGatewayStatus"))
				{
						txtIPGatewayStatus = val.toString();
						refreshIPAddress();
				}else if (key.equals("dEthPortStatus2"))
				{
					// Port status decides whether refreshIPAddress shows real addresses or zeros.
					portStatus = (Integer) val;
					refreshIPAddress();
				}else if (key.equals("dIPGateway"))
				{
					txtIPGateway.setText(val.toString());
				}
				else if (key.equals("dIPDestAddress"))
				{
					txtIPDestAddress.setText(val.toString());
				}
				else if (key.equals("dIPDestPort"))
				{
					txtIPStreamPort.setText(val.toString());
				}else if (key.equals("dIPMask"))
				{
					txtIPMask.setText(val.toString());
				}else if (key.equals("dDhcpMode"))
				{
					// DHCP value 1 makes the address, mask and gateway fields read-only; any other
					// value makes them editable.
					dhcpEnabled = ((Integer) val).intValue() == 1;
					txtIPAddress.getTextField().setEditable(!dhcpEnabled);
					txtIPMask.getTextField().setEditable(!dhcpEnabled);
					txtIPGateway.getTextField().setEditable(!dhcpEnabled);

				}else if (key.equals("serialNumber")) {
					// The serial number completes the prompt at the end of the Frame Sync option
					// text.
					optionFS.setSerialNumber((String) val);
				} else if (key.equals("dFrameSyncStatus")) {
					// Status 1 marks the option activated and enables the Video Processing and
					// Reference tabs; any other value disables both.
					boolean en = ((Integer) val).intValue() == 1;
					optionFS.setOptionEnabled(en);
					pnlTabs[LINE_VP].setEnabled(en);
					pnlTabs[LINE_REF].setEnabled(en);
				}
			}
		}
		/**
		 * Only vSelectTypeIn info is handled; it places the ASI status icon on the east side of
		 * the input chooser's first content panel.
		 */
		public void newInfo(String key, Object val) {

			if (key.equals("vSelectTypeIn")) {
				// Adding the same icon again moves it, because Swing removes a component from its
				// old parent before adding it.
				JPanel[] pnl = chInputs.getContents();
				pnl[0].add(asi1,BorderLayout.EAST);
				asi1.validate();
				asi1.invalidate();
				pnl[0].validate();
				pnl[0].invalidate();
				pnl[0].repaint();
			}
		}

	}
	/**
	 * Panel look that paints the monitor frame image before the panel's children are drawn, so the
	 * monitor and labels sit on top of it.
	 */
	public class XPanelUI extends BasicPanelUI
	{
		/**
		 * Set by setupMonitors to choose the 16:9 or the 4:3 frame image.
		 */
		boolean is_169;

		@Override
		public void paint(Graphics g, JComponent c)
		{
			// Antialiasing smooths the scaled frame image.
			Graphics2D g2D = (Graphics2D)g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING ,RenderingHints.VALUE_ANTIALIAS_ON);
			// The image is stretched to the frame bounds for the current shape.
			if (is_169)
			{
				g2D.drawImage(img169.getImage(), IMAGE_MONITOR_169_BOUNDS[0], IMAGE_MONITOR_169_BOUNDS[1],IMAGE_MONITOR_169_BOUNDS[2],IMAGE_MONITOR_169_BOUNDS[3],null);
			}else {
				g2D.drawImage(img43.getImage(), IMAGE_MONITOR_43_BOUNDS[0], IMAGE_MONITOR_43_BOUNDS[1],IMAGE_MONITOR_43_BOUNDS[2],IMAGE_MONITOR_43_BOUNDS[3],null);
			}
			// BasicPanelUI's own painting runs after the frame image.
			super.paint(g,c);
		}
	}
	/**
	 * Handles only btnDecode; exceptions from processSelection, including unparsed numbers, are
	 * logged here.
	 */
	class ActionListenerImpl implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == btnDecode) {
				try
				{
					processSelection();
				}catch(Exception ex)
				{
						log.error("actionPerformed",ex);
				}
			}

		}
	}
	/**
	 * Opens the profile transfer window for this card, at most one at a time.
	 */
	private void showProfile()
	{
	    // A window is already open; ProfileOwner clears this field when it closes.
	    if (profiler!=null) return;

		try
		{
			// Without firmware data no window opens and profiler stays null, so the next click
			// tries again.
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if (fw != null)
			{
				profiler = new ProfileTransferPanel(super.proxy,getAlarmCardName(),true,new ProfileOwner(),fw);
				// The seven profile IDs pair by position with the seven labels that follow.
				profiler.setProfilesList(new Integer[]{
						MTProfileData.ALL_PROFILE,
						MTProfileData.CURRENT_PROFILE,
						MTProfileData.USER1_PROFILE,
						MTProfileData.USER2_PROFILE,
						MTProfileData.USER3_PROFILE,
						MTProfileData.USER4_PROFILE,
						MTProfileData.USER5_PROFILE
				},new String[]{"ALL","Current","User1","User2","User3","User4","User5"});
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}catch(Exception e)
		{
			log.error("showProfile",e);
		}
	}
	/**
	 * Callbacks from the profile window; the close event releases the single-window guard in
	 * showProfile.
	 */
	class ProfileOwner implements ProfileOwnerWindow
	{

		/**
		 * Releases the profile window reference once it is closed.
		 */
		public void profileWIndowClosed()
		{
			// Lets showProfile open a new window on the next click.
			profiler = null;
		}

		/**
		 * Answers false while no window is open; otherwise compares through ProfileTransferPanel.
		 */
		public boolean isEquals(Object outgoingData,Object incomingData)
		{
			if (profiler == null) return false;
			return ProfileTransferPanel.isContentEquals(outgoingData,incomingData);
		}
	}

	/**
	 * Classifies a stream node by its text: 0 for video, 1 for audio, -1 for anything else.
	 */
	static int getType(PMTTreeNode.ESTreeNode n)
	{
		String uo = (String) n.getUserObject();
		// "Video" is tested first, so text containing both words counts as video.
		if (uo.indexOf("Video") != -1) return 0;
		if (uo.indexOf("Audio") != -1) return 1;
		return -1;
	}
	/**
	 * Reads the PID from the node's first leaf, whose text must contain "PID" before "[";
	 * otherwise -1.
	 */
	static int getPID(PMTTreeNode.ESTreeNode n)
	{
		// getFirstLeaf returns the node itself when it has no children, so its own text is parsed
		// then.
		DefaultMutableTreeNode node = n.getFirstLeaf();
		if (node != null)
		{
			String uo = (String) node.getUserObject();
			int idxPID = uo.indexOf("PID");
			int idxEnd = uo.indexOf("[");
			if (idxPID != -1 && idxEnd != -1 && idxEnd > idxPID)
			{
				// idxPID + 4 skips "PID" plus one separator: a leaf reading "PID 256 [0x100]"
				// gives 256; a non-numeric part throws NumberFormatException to the caller.
				String valPID = uo.substring(idxPID + 4, idxEnd).trim();
				return Integer.parseInt(valPID);
			}
		}
		return -1;
	}
	/**
	 * Same binding as the two-argument version with the label and value cell counts chosen by the
	 * caller; failures are thrown, not logged.
	 */
	private MTLabelStatus createLabelStatus(String paramID, String paramIDInfo, int cellsForLabel, int cellsForValue) throws Exception
	{
		MTLabelStatus lblStatus = new MTLabelStatus(true,cellsForLabel,cellsForValue);
		lblStatus.setParamID(paramID);
		lblStatus.setParamIDInfo(paramIDInfo);
		super.components.add(lblStatus);
		return lblStatus;
	}
	/**
	 * Builds the Audio Processing tab as a nested tab pane with a Downmix sub-tab holding the mode
	 * controls and an AC3 status group.
	 */
	private void buildAudioProc(JPanel pnl) throws Exception
	{
		JTabbedPane audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioPane, new MTGridLayoutConstraint(0,0,10,10));

		// The downmix mode combo is drawn without its frame.
		JPanel pnDnMix = createTab(audioPane, "Downmix", 12, 8);
		MTComboBox cmb = (MTComboBox)insertItem(pnDnMix, "aDnMixMode", "aDnMixMode_INFO", 0, 2, 1, 4, 7);
		cmb.setFramed(false);
		insertItem(pnDnMix, "aSelSudType","aSelSudType_INFO",1, 2, 3, 4,1);

			// The AC3 status group shows service, source channel, LFE presence, output sample rate
			// and bit rate, each bound to its own parameter.
			JPanel pnlStatus = createGroupPane(pnDnMix,"AC3 Status",8, 10,4,0,6, 8 );
			MTLabelStatus lblStatus = createLabelStatus("aAC3Service","aAC3Service_INFO",11, 29);
			pnlStatus.add(lblStatus,new MTGridLayoutConstraint(0,1,1,8));

			lblStatus = createLabelStatus("aAC3SrcChannel","aAC3SrcChannel_INFO",11, 29);
			pnlStatus.add(lblStatus,new MTGridLayoutConstraint(1,1,1,8));

			insertItem(pnlStatus,"aLFEPresence","aLFEPresence_INFO",2, 1, 1, 3, 0);
			insertItem(pnlStatus,"aSampleRateOutAES1","aSampleRateOutAES1_INFO",3,1, 4, 5,1);

			lblStatus = createLabelStatus("aBitRate","aBitRate_INFO",3, 6);
			pnlStatus.add(lblStatus,new MTGridLayoutConstraint(7,1,1,5));
	}
}
