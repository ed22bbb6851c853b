/*
 * Builds the tabbed control panel for one device card and keeps it in step with the device's
 * parameters. Widgets made by insertItem bind to their own keys. The keys registered in
 * setupProxyProcessors all go to ProxyProcessorImpl.newVal, which fills the network, streaming,
 * teletext, audio-type and info widgets and caches the preset, resolution and enable values. Edits
 * in IPTextField and IPComboBox are marked as changed and enable the matching Apply and Cancel
 * buttons; actionPerformed validates them, packs them into byte arrays and sends them with
 * setParameter. Before a streaming change that would resize the main output at 1080, the user is
 * warned.
 */
package com.briberia.densite.card.SME1901.ui;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.module.audiodownmix.ui.AudioDownmixPanel;
import com.briberia.module.fiber.ui.SFPInfoPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class SME1901_148  extends MultiMenuCollapsablePanel  implements SME1901_0148Interface, ActionListener, TextField2.Listener
{
	/**
	 * Single listener shared by every GenericProxyProcessor made in setupProxyProcessors; it must
	 * exist before those processors are created, which is why initComponents builds it first.
	 */
	private ProxyProcessorImpl ppImpl;

	/**
	 * Set by notifyAllDataArrived; until then AutoResizeWarner never asks for confirmation, so
	 * values arriving during the initial load cannot trigger warnings.
	 */
	boolean allDataArrived = false;

	// Config Settings panel
	protected JPanel panelNetworkSettings;
	/**
	 * Tab slot index passed to insertTab; each LINE_ constant picks a distinct slot in the
	 * collapsible tab list.
	 */
	private final int LINE_NETWORK_SETTINGS = 14;
	protected JPanel panelFactoryPresetSettings;
	
	private final int LINE_FACTORY_PRESET = 15;

	// general panel
	protected JPanel panelStatus;
	protected JTabbedPane tabsPanelStatus;
	JTextArea txtAreaIP;
	IPTextField ipTxtBox;
	IPTextField netmaskTxtBox;
	IPTextField gatewayTxtBox;

	Label currentIP;
	Label currentNetmask;
	Label currentGateway;
	Label currentMACAddress;

	JTextField currentIPField;
	JTextField currentNetmaskField;
	JTextField currentGatewayField;
	JTextField currentMACAddressField;

	JButton btnApplyNetworkSettings;
	JButton btnCancelNetworkSettings;

	
	/**
	 * Two page entry fields; index i pairs with VIDEO_METADATA_TELETEXT_PAGE[i] both when newVal
	 * fills the field and when selectText sends it.
	 */
	TextField2[ ] teletextPages;

	/**
	 * Indexed by the audio type value reported for a channel, the same index used for
	 * SME1901XVPCommonConstants.PCM_LABEL, so label text and background color always agree.
	 */
	protected static final Color[] PCM_COLOR_BOX = { MTBeanConstants.PCM_PCM_COLOR, MTBeanConstants.PCM_NPCM_COLOR,
		MTBeanConstants.PCM_DOLBYE_COLOR, MTBeanConstants.PCM_AC3_COLOR, MTBeanConstants.PCM_NA };
	/**
	 * Sixteen channel indicators; slot i is updated from the key
	 * AudioProcConstants.AUD_CHANNEL_TYPE[i], and pcmValues keeps the last reported type for the
	 * same slot.
	 */
	PcmChannelStatus[ ] pcmLabels;
	int[ ] pcmValues;
	
	AudioDownmixPanel audioDownmixPanel;
	
	/**
	 * Written by newVal each time the device reports a streaming IP, independently of what the
	 * user has typed into streamingIPs.
	 */
	String[ ] streamingOfficialIPs = new String[2]; 	// Main then proxy
	String[ ] streamingOfficialPorts = new String[2];	// Main then proxy
	/**
	 * Device-reported enable choices; isProxyStreamingEnabed and allStreamingEnabled read these
	 * instead of the combos, so unsent edits never affect the auto-resize checks.
	 */
	int[ ] streamingOfficialEnables = new int[2];	// Main then proxy
	int streamingOfficialProtocolIndex;
	private boolean mainWillAutoResize = false;
	/**
	 * The large start values keep isLimitedPresetRequired false until the device reports real
	 * preset indices.
	 */
	private int audioCodec1080Main = 999999;
	private int audioCodec1080Proxy = 999999;
	/**
	 * Video resolution reported under dVidFormatResolution; the auto-resize checks only run when
	 * it equals 1080.
	 */
	private int resolution = 0;
	IPTextField[ ] streamingIPs;
	IPTextField[ ] streamingPorts;
	JButton streamingApply;
	JButton streamingCancel;
	IPComboBox[ ] streamingEnables;
	IPComboBox streamingProtocols;
	Label mainModeLabel;
	Label proxyModeLabel;
	Label mainIPLabel;
	Label proxyIPLabel;
	Label mainPortLabel;
	Label proxyPortLabel;
	Label streamingProtocolLabel;
	MTComboBox audioChannelRight;
	MTComboBox audioChannelLeft;
	ButtonGroup bg;
	JButton btnRestarcCodec;
	/**
	 * Shown in the Yes/No dialog before dRESTART_CODEC is sent.
	 */
	String restartCodecWarning = "<html>Are you sure you want to restart the encoder? <br>It will take around 100 seconds for the streams to come back online.";
	private DashItemStatus in1StatusDbItem;
	private DashItemStatus in2StatusDbItem;
	private DashItemStatus out1StatusDbItem;
	private DashItemStatus out2StatusDbItem;

	private static final Logger log = Logger.getLogger(SME1901_148.class);
	private static final long serialVersionUID = 1L;

	JLabel tabName;

    private JButton btnFactory;

    private MTButtonChoice btnUserLoad;

    private MTButtonChoice btnUserSave;

    JButton btnResetIp;

	/**
	 * Text of the confirmation dialog shown before dRESET_IP is sent.
	 */
	String resetIPWarning = "<html>Are you sure you want to reset the IP configuration to: " +
			"<br>IP      : 192.168.3.31 " +
			"<br>Mask    : 255.255.255.0" +
			"<br>Gateway :192.168.3.1" +
			"<br><br>Streaming configuration will also be turned off and be set to: " +
			"<br>IP      : 239.1.1.1 (Main and Proxy)" +
			"<br>Port    : 1234/1236 (Main/Proxy)</html>";

	/**
	 * Shown instead of sending when both streams would share the same IP and port text.
	 */
	String equalStreamingErrorMessage = "Main and Proxy streaming configurations cannot be on the same IPs and ports.";
	/**
	 * Inclusive port range enforced by verifyPort and quoted in the streaming error messages.
	 */
	final int minPort = 1024;
	final int maxPort = 65535;

	private MTLabelStatus labelVideoInputFormat;

	private DashItemStatus hardwareFailureDbItem;

	private JButton btnProfiles;

	private ProfileTransferPanel profiler;

	private AutoResizeWarner autoResizeConfirmatinoListener;

	/**
	 * Tab slots used by the setup methods; LINE_STATUS also serves as a base row for several grid
	 * constraints.
	 */
	private static final int LINE_STATUS = 0;
	private static final int LINE_VIDEO_METADATA = 1;
	private static final int LINE_DOLBY_METADATA = 2;
	private static final int LINE_AUDIO_PROC = 3;
	private static final int LINE_CODEC_CONFIG = 4;
	private static final int LINE_STREAMING = 5;
	private static final int LINE_ALARMS = 18;
	private static final int LINE_INFO = 19;
	
	/**
	 * Prefix of every auto-resize message; getAutoResizeWarningMessage appends the from and to
	 * presets.
	 */
	private final String AUTO_RESIZE_WARNING = "Changing this parameter will change the resolution of the Main Output. Doing so will stop the main stream for a few seconds.";
	
	/**
	 * Receives every value pushed for the keys registered in setupProxyProcessors and routes it to
	 * the matching widget or cached field.
	 */
	private class ProxyProcessorImpl implements ProxyProcessorListener
	{

		/**
		 * Info updates for these keys are ignored; only values are shown.
		 */
		public void newInfo(String key, Object val)
		{
			
		}

		/**
		 * Fixed keys are tested first, then each helper, which returns true when it consumed the
		 * key; a key no branch recognises is ignored. Each cast assumes the value type the device
		 * sends for that key, so a different type raises ClassCastException.
		 */
		public void newVal(String key, Object val)
		{
			if (key != null)
			{
				if (key.equals("dIPAddress"))
				{
					setTxt(ipTxtBox, val);
				}
				else if (key.equals("dIPGateway"))
				{
					setTxt(gatewayTxtBox, val);
				}
				else if (key.equals("dIPConfigMACAddress"))
				{
					// The MAC field is read-only, so it is written directly and not through
					// setTxt.
					currentMACAddressField.setText((String) val);
				}
				else if (key.equals("dIPMask"))
				{
					setTxt(netmaskTxtBox, val);
				}
				else if (key.equals("dIPConfigUnlock"))
				{
					// Nothing to update for this key
				}
				else if (key.equals(VIDEO_METADATA_TELETEXT_PAGE[ 0 ]))
				{
					teletextPages[ 0 ].setText((String)val);
				}	
				else if (key.equals(VIDEO_METADATA_TELETEXT_PAGE[ 1 ]))
				{
					teletextPages[ 1 ].setText((String)val);
				}
				else if (!processAudioProcKey(key, val))
				{
					if (!processStreamingPortKey(key, val))
					{
						if (!processStreamingIPKey(key, val))
						{
							if (!processStreamingProtocolKey(key, val))
							{
								if (!processStreamingEnableKey(key, val))
								{
									if (key.equals("dSTREAMING_MAIN_AUTO_RESIZE"))
									{
										// Stored only; nothing in this class reads it.
										mainWillAutoResize = ((Boolean)val).booleanValue();
									}
									else if (key.equals("dAUDIO_CODEC_STREAMING_1080_MAIN"))
									{
										// Cached preset indices read by isLimitedPresetRequired,
										// getAutoResizeWarningMessage and AutoResizeWarner.
										audioCodec1080Main = ((Integer)val).intValue();
									}
									else if (key.equals("dAUDIO_CODEC_STREAMING_1080_PROXY"))
									{
										audioCodec1080Proxy = ((Integer)val).intValue();
									}
									else if (key.equals("dVidFormatResolution"))
									{
										resolution = ((Integer)val).intValue();
									}
									else if(key.equals("dRearType")){
										updateInfoRearType((Integer) val);
									}
								}
							}
						}
					}
				}
			}
		}
		/**
		 * REAR_TYPES is indexed directly by the reported value, so a value outside its range
		 * throws.
		 */
		private void updateInfoRearType(int val) {
			lblRear.setText(REAR_TYPES[val]);
		}
		/**
		 * setChoiceIndex also records lastIndex and clears the dirty flag, so a device update both
		 * shows the value and becomes the new reset target.
		 */
		private boolean processStreamingProtocolKey(String key, Object val)
		{
			boolean hasProcessed = false;
			if ("dSTREAMING_PROTOCOL".equals(key))
			{
				streamingProtocols.setChoiceIndex(((Integer)val).intValue());
				streamingOfficialProtocolIndex  = ((Integer)val).intValue();
				hasProcessed = true;
			}
			return hasProcessed;
		}

		private boolean processStreamingEnableKey(String key, Object val)
		{
			boolean hasProcessed = false;
			// Index i maps STREAMING_ENABLE[i] to both the combo and the cached slot (0 main, 1
			// proxy); the loop stops at the first match.
			for (int i = 0; i < STREAMING_ENABLE.length && !hasProcessed; i++)
			{
				if (STREAMING_ENABLE[ i ].equals(key))
				{
					streamingEnables[ i ].setChoiceIndex(((Integer)val).intValue());
					streamingOfficialEnables[i] = ((Integer)val).intValue();
					hasProcessed = true;
				}
			}
			return hasProcessed;
		}

		private boolean processStreamingPortKey(String key, Object val)
		{
			boolean hasProcessed = false;
			// check if one of the streaming Ports
			for (int i = 0; i < STREAMING_PORTS.length && !hasProcessed; i++)
			{
				if (STREAMING_PORTS[ i ].equals(key))
				{
					// setTxt clears the field's changed flag and makes this value its new lastVal,
					// so later edits are compared against it.
					setTxt(streamingPorts[ i ], val);
					streamingOfficialPorts[i] = (String)val;
					hasProcessed = true;
				}
			}
			return hasProcessed;
		}

		private boolean processStreamingIPKey(String key, Object val)
		{
			boolean hasProcessed = false;
			// check if one of the streaming IPs
			for (int i = 0; i < STREAMING_IPS.length && !hasProcessed; i++)
			{
				if (STREAMING_IPS[ i ].equals(key))
				{
					setTxt(streamingIPs[ i ], val);
					streamingOfficialIPs[i] = (String)val;
					hasProcessed = true;
				}
			}
			return hasProcessed;
		}

		/**
		 * Non-Integer values skip the search and return false, letting the chain try the streaming
		 * helpers. The limit of 16 matches the size of pcmLabels.
		 */
		private boolean processAudioProcKey(String key, Object val)
		{
			boolean keyWasAudioProc = false;
			if (val instanceof Integer)
			{
				for (int i = 0; i < 16 && !keyWasAudioProc; i++)
				{
					if (key.equals(AudioProcConstants.AUD_CHANNEL_TYPE[ i ]))
					{
						keyWasAudioProc = true;
						// v picks both the label text and the color; for example v = 3 gives the
						// fourth label and MTBeanConstants.PCM_AC3_COLOR, the fourth entry of
						// PCM_COLOR_BOX.
						int v = ((Integer)val).intValue();
						pcmLabels[ i ].setText(SME1901XVPCommonConstants.PCM_LABEL[ v ]);
						pcmLabels[ i ].setBackground(PCM_COLOR_BOX[ v ]);
						pcmValues[ i ] = v;
					}
				}
			}
			return keyWasAudioProc;
		}
		
		/**
		 * Goes through IPTextField.setText, so the field returns to the unchanged state and the
		 * Apply/Cancel buttons are recomputed.
		 */
		private void setTxt(IPTextField txtField, Object val)
		{ 
			txtField.setText((String) val); }
	}


	/**
	 * Detaches this panel from every button and field it registered with during setup, then calls
	 * exit on the profile panel if one is open.
	 */
	public void removeConfigPanel()
	{
		super.removeConfigPanel();
		btnFactory.removeActionListener(this);
		// Reset IP
		btnResetIp.removeActionListener(this);
		// Profiles
		btnProfiles.removeActionListener(this);

		ipTxtBox.removeActionListener(this);
		netmaskTxtBox.removeActionListener(this);
		gatewayTxtBox.removeActionListener(this);
		btnApplyNetworkSettings.removeActionListener(this);
		btnCancelNetworkSettings.removeActionListener(this);
		
		btnRestarcCodec.removeActionListener(this);
		
		for (int i = 0; i < streamingIPs.length; i++)
		{
			streamingIPs[ i ].removeActionListener(this);
		}	
		streamingApply.removeActionListener(this);
		streamingCancel.removeActionListener(this);
		
		for (int i = 0; i < streamingPorts.length; i++)
		{
			streamingPorts[ i ].removeActionListener(this);
		}	
		
		// Reads profiler under the panel's lock before calling exit on it.
		synchronized(this) 
		{
			if ( profiler != null ) 
			{
				profiler.exit();
			}
		}
			
		
	}

	/**
	 * Order matters: ppImpl and autoResizeConfirmatinoListener must exist before the setup methods
	 * that use them, and setupProxyProcessors runs last so every widget newVal writes into already
	 * exists. Any exception is logged and leaves the panel partly built.
	 */
	protected void initComponents()
	{
		try
		{
			ppImpl = new ProxyProcessorImpl();
			initCollapseableLayout(20, 21, 1, 3, LINE_STATUS, LINE_INFO, new double[] {15, 20, 5, 80}, new boolean[]{true, false, true, false});
			
			// Shows the title of the selected tab; tabSelected updates it.
			tabName = new JLabel();
			addInsideRightPanel(tabName, new MTGridLayoutConstraint(LINE_STATUS + 2, 0, 1, 1));
			tabName.setHorizontalAlignment(JLabel.CENTER);
			autoResizeConfirmatinoListener = new AutoResizeWarner();
			SetUpDashBoard();
			SetUpStatusPanel();
			SetUpVideoMetadataPanel();
			SetUpDolbyMetadataPanel();
			SetUpCodecConfigPanel();
			SetUpAudioProcessingPanel();
			SetUpEncoderPanel();
			SetUpStreamingPanel();
			SetUpAlarmConfigurationPanel();
			SetUpNetworkSettingsPanel();
			SetUpFactoryPresetPanel();
			setupInfoTab();
			setSize(530, 530);
			setupProxyProcessors();
		}
		catch (Exception ex)
		{
			log.error("initComponents", ex);
		}
	}
	private JPanel pnlInfoTab;
	private JTextField lblRear;
	/**
	 * Builds the Info tab holding a read-only Rear Type field that updateInfoRearType fills when
	 * dRearType arrives.
	 */
	private void setupInfoTab() {
		pnlInfoTab = insertTab(LINE_INFO, "Info", 23, 36);
		JLabel lbl = new JLabel("Rear Type:");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);

		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(LINE_STATUS + 2, 0, 1, 10));
		lblRear = new JTextField();
		lblRear.setFont(MTBeanConstants.fnt10);

		lblRear.setEditable(false);
		pnlInfoTab.add(lblRear, new MTGridLayoutConstraint(LINE_STATUS + 2, 14, 1, 22));
	}
	/**
	 * Places an extra panel below the Rear Type row; setupInfoTab must have run first, since
	 * pnlInfoTab is null until then. The tabName argument is not used.
	 */
	public void addInfoTab(JPanel pnl, String tabName) {
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(LINE_STATUS + 4, 0, 12, 36));
	}
	/**
	 * Builds the Dolby tab with a presence indicator and three frameless source combos, each bound
	 * to its own device key by insertItem.
	 */
	private void SetUpDolbyMetadataPanel()
	{
		JPanel pnlDolbyMetadata = super.insertTab(LINE_DOLBY_METADATA, "Dolby Metadata", 36, 4);	
		
		JPanel inputStatusPane = createGroupPane(pnlDolbyMetadata, "Input Status", 10, 3, 0, 0, 9, 1);
		MTOneImageStatus oSI = (MTOneImageStatus) insertItem(inputStatusPane, "vDOLBYPres", "vDOLBYPres_INFO", 0, 0, 3, 3, 0);
		
		JPanel sourcePane = createGroupPane(pnlDolbyMetadata, "Source", 9, 4, 0, 1, 9, 3);
		MTComboBox cmb = (MTComboBox) insertItem(sourcePane, "dDOLBY_METADATA_SOURCE", "dDOLBY_METADATA_SOURCE_INFO", 0, 0, 3, 4, 7);
		cmb.setFramed(false);
		
		cmb = (MTComboBox) insertItem(sourcePane, "dDOLBY_METADATA_SOURCE_LINE", "dDOLBY_METADATA_SOURCE_LINE_INFO", 3, 0, 3, 4, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(sourcePane, "dDOLBY_METADATA_SOURCE_INDEX", "dDOLBY_METADATA_SOURCE_INDEX_INFO", 6, 0, 3, 4, 7);
		cmb.setFramed(false);
	}
	
	/**
	 * Builds the audio tab: detected groups, a 16-channel type indicator grid and the downmix
	 * input and manual configuration combos.
	 */
	private void SetUpAudioProcessingPanel()
	{
		JPanel pnlAudioStatus = super.insertTab(LINE_AUDIO_PROC, "Audio Processing", 36, 4);	
		
		MTAESDetected aesDet = (MTAESDetected)insertAESDetected(pnlAudioStatus, SME1901XVPCommonConstants.AUD_GRPS, SME1901XVPCommonConstants.AUD_GRPS_I, "Group Detected", 0, 1, 3, 2);
		useAllColorInMTAESDetected(aesDet);
		
		JPanel pcmPanel_InputExt = createGroupPane(pnlAudioStatus, "Audio Type Status", 20, 81, 4, 0, 5, 4);
		pcmLabels = new PcmChannelStatus[ 16 ];
		// Same length as pcmLabels so processAudioProcKey can store each channel's type by index.
		pcmValues = new int[pcmLabels.length];
		int idxPcm = 0;
		// First row holds channels 1 to 8 at grid row 1; columns step by 10, so channel i starts
		// at column i * 10 + 1 (channel 1 at 1, channel 8 at 71).
		for (int i = 0; i < 8; i++)
		{
			pcmLabels[ idxPcm ] = createMJLabel(i);
			pcmPanel_InputExt.add(pcmLabels[ idxPcm ], new MTGridLayoutConstraint(1, i * 10 + 1, 8, 9));
			idxPcm++;
		}
		// Second row, grid row 11; createMJLabel(i + 8) numbers these channels 9 to 16 and idxPcm
		// continues from 8.
		for (int i = 0; i < 8; i++)
		{
			pcmLabels[ idxPcm ] = createMJLabel(i + 8);
			pcmPanel_InputExt.add(pcmLabels[ idxPcm ], new MTGridLayoutConstraint(11, i * 10 + 1, 8, 9));
			idxPcm++;
		}
		JPanel downmixPane = createGroupPane(pnlAudioStatus, "Downmix", 24, 16, 9, 0, 27, 4);
		audioDownmixPanel = new AudioDownmixPanel(this);
		JPanel pnlDownmixShuffler =  MTGenericPanel.createGroupPane(downmixPane, "Input Channels", 6, 1, 0, 0, 12, 7);
			MTComboBox cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLeft", "dDnMixInLeft_INFO", 0, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRight", "dDnMixInRight_INFO", 1, 0, 1, 1, 7);
		  	cmb.setFramed(false);
		  	cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInCenter", "dDnMixInCenter_INFO", 2, 0, 1, 1, 7);
		  	cmb.setFramed(false);
		  	cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLFE", "dDnMixInLFE_INFO", 3, 0, 1, 1, 7);
		  	cmb.setFramed(false);
		  	cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInLs", "dDnMixInLs_INFO", 4, 0, 1, 1, 7);
		  	cmb.setFramed(false);
		  	cmb = (MTComboBox) insertItem(pnlDownmixShuffler, "dDnMixInRs", "dDnMixInRs_INFO", 5, 0, 1, 1, 7);
		  	cmb.setFramed(false);
		
		MTGenericPanel.InsetBorderedPanel pnlDownmixManual = MTGenericPanel.createGroupPane(downmixPane, "Manual Downmix Config", 6, 1, 0, 7, 12, 9);
		cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixLvl", "dDnMixLvl_INFO", 0, 0, 1, 1, 7);
	  	cmb.setFramed(false);
	  	// Applied to each manual downmix combo so all five share the same internal split.
	  	cmb.setCellsForComponents(3, 2);
	  	cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixMode", "dDnMixMode_INFO", 1, 0, 1, 1, 7);
	  	cmb.setFramed(false);
	  	cmb.setCellsForComponents(3, 2);
	  	cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixCenter", "dDnMixCenter_INFO", 2, 0, 1, 1, 7);
	  	cmb.setFramed(false);
	  	cmb.setCellsForComponents(3, 2);
	  	cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixSurround", "dDnMixSurround_INFO", 3, 0, 1, 1, 7);
	  	cmb.setFramed(false);
	  	cmb.setCellsForComponents(3, 2);
	  	cmb = (MTComboBox) insertItem(pnlDownmixManual, "dDnMixLFE", "dDnMixLFE_INFO", 4, 0, 1, 1, 7);
	  	cmb.setFramed(false);
	  	cmb.setCellsForComponents(3, 2);
	}
	/**
	 * Switches every box of the detected-group item to its default colors; each entry of getBeans
	 * is cast to MTColorBoxStatus, so any other type there throws.
	 */
	protected void useAllColorInMTAESDetected(MTAESDetected aesD)
	{
		Hashtable table = aesD.getBeans();
		Iterator it = table.values().iterator();
		while (it.hasNext())
		{
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}
	/**
	 * Makes one channel indicator with the text PCM and the 1-based channel number; it is opaque
	 * so the background color set from PCM_COLOR_BOX shows.
	 */
	private static PcmChannelStatus createMJLabel(int i)
	{
		PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(i + 1));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setOpaque(true);
		return lbl;
	}
	/**
	 * Builds the video metadata tab. scaleCol multiplies spans to give a fine column grid, so 5 *
	 * scaleCol is 500 columns.
	 */
	private void SetUpVideoMetadataPanel()
	{
		JPanel panelVideoMetadata = super.insertTab(LINE_VIDEO_METADATA, "Video Metadata", 9, 4);
		int scaleCol = 100;
		// CC
		JPanel ccGroup = super.createGroupPane(panelVideoMetadata, "Closed Captionning", 1, 5 * scaleCol, 0, 0, 1, 4);
		MTOneImageStatus oSI = (MTOneImageStatus) insertItem(ccGroup, "dCCPresence", "dCCPresence_INFO", 0, 10, 1, 2 * scaleCol, 0);
		oSI.setCellsForComponents(2, 1, 2, 0);

		// Teletext
		JPanel teletextGroup = super.createGroupPane(panelVideoMetadata, "Teletext", 6, 20 * scaleCol, 6, 0, 3, 4);
		oSI = (MTOneImageStatus) insertItem(teletextGroup, "dTeletextPresence", "dVIDEO_METADATA_TELETEXT_PRESENCE_INFO", 0, 40, 1, 8 * scaleCol, 0);
		oSI.setCellsForComponents(8, 4, 2, 0);
		teletextPages = new TextField2[ 2 ];

		// Teletext pages sit at rows 2 and 4 (row = 2 + i * 2). Each page field reports entries to
		// this panel through selectText, followed by page and subtitle presence indicators.
		for (int i = 0; i < 2; i++)
		{
			int row = 2 + i * 2;
			JLabel lbl = new JLabel("Page " + (i + 1));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(SwingConstants.LEFT);
			teletextGroup.add(lbl, new MTGridLayoutConstraint(row, 40, 1, 3 * scaleCol));
			// Typed text turns magenta until sent; the listener is this panel, so selectText
			// receives the entry.
			teletextPages[ i ] = new TextField2(false, 0, 5, "Page " + (i + 1), null);
			teletextPages[ i ].setListener(this);
			teletextPages[ i ].setKeyTypeColor(Color.magenta);
			teletextPages[ i ].getTextField().setHorizontalAlignment(JTextField.CENTER);
			teletextGroup.add(teletextPages[ i ], new MTGridLayoutConstraint(row, 3 * scaleCol + 40, 1, 5 * scaleCol));
			oSI = (MTOneImageStatus) insertItem(teletextGroup, VIDEO_METADATA_TELETEXT_PAGE_PRESENCE[ i ], VIDEO_METADATA_TELETEXT_PAGE_PRESENCE_INFO[ i ], row, 9 * scaleCol + 40,
					1, 5 * scaleCol, 0);
			oSI.setCellsForComponents(1, 1, 0, 0); // set components to take
													// minimum space
			oSI = (MTOneImageStatus) insertItem(teletextGroup, VIDEO_METADATA_TELETEXT_SUB_PRESENCE[ i ], VIDEO_METADATA_TELETEXT_SUB_PRESENCE_INFO[ i ], row,
					14 * scaleCol + 80, 1, 5 * scaleCol, 0);
			oSI.setCellsForComponents(1, 1, 0, 0); // set components to take
													// minimum space
		}

		// Timecode
		JPanel timecodeGroup = super.createGroupPane(panelVideoMetadata, "Timecode", 2, 5 * scaleCol, 1, 0, 2, 4);
		// VITC
		oSI = (MTOneImageStatus) this.insertItem(timecodeGroup, "vVITCPres", "dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO", 0, 10, 1, 2 * scaleCol, 0);
		// The VITC indicator is shown but disabled.
		oSI.setEnabled(false);
		oSI.setCellsForComponents(2, 1, 2, 0);
		// LTC
		oSI = (MTOneImageStatus) this.insertItem(timecodeGroup, "dLtcEmbed", "dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO", 1, 10, 1, 2 * scaleCol, 0);
		oSI.setCellsForComponents(2, 1, 2, 0);
		// AFD
		JPanel afdGroup = super.createGroupPane(panelVideoMetadata, "AFD", 4, 20 * scaleCol, 3, 0, 3, 4);

		JLabel lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		afdGroup.add(lbl, new MTGridLayoutConstraint(0, 8 * scaleCol + 10, 1, 5 * scaleCol));
		MTOneImageStatus imItem = (MTOneImageStatus) this.insertItem(afdGroup, "dAFDStatus", "dVIDEO_METADATA_AFD_PRESENCE_INFO", 1, 40, 1, 8 * scaleCol, 0);
		imItem.setCellsForComponents(8, 4, 2, 0);
		imItem = (MTOneImageStatus) this.insertItem(afdGroup, "vVLIPres", "dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO", 2, 40, 1, 8 * scaleCol, 0);
		imItem.setCellsForComponents(8, 4, 2, 0);
		imItem = (MTOneImageStatus) this.insertItem(afdGroup, "vWSSPres", "dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO", 3, 40, 1, 8 * scaleCol, 0);
		imItem.setCellsForComponents(8, 4, 2, 0);
		
		// These AFD status labels are built by hand rather than with insertItem. Each is bound to
		// its key and then added to components like the other parameter widgets.
		MTLabelStatus lblStat = new MTLabelStatus(true, 0, 1);
		lblStat.setFollowingParamInfoEnable(true);
		// If binding fails, the error is logged at debug level and the label stays unbound but
		// still visible.
		try
		{
			lblStat.setParamID("dInputAFDDetected");
			lblStat.setParamIDInfo("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO");
			lblStat.getTextComponent().setHorizontalAlignment(SwingConstants.CENTER);
		}
		catch (Exception e)
		{
			log.debug(e.getMessage());
		}
		lblStat.setBorder(BorderFactory.createLoweredBevelBorder());
		super.components.add(lblStat);
		afdGroup.add(lblStat, new MTGridLayoutConstraint(1,  8 * scaleCol + 40, 1, 5 * scaleCol));

		lblStat = new MTLabelStatus(true, 0, 1);
		lblStat.setFollowingParamInfoEnable(true);
		lblStat.setBorder(BorderFactory.createLoweredBevelBorder());
		try
		{
			lblStat.setParamID("vInputVLIDetected");
			lblStat.setParamIDInfo("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO");
			lblStat.getTextComponent().setHorizontalAlignment(SwingConstants.CENTER);
		}
		catch (Exception e)
		{
			log.debug(e.getMessage());
		}
		super.components.add(lblStat);
		afdGroup.add(lblStat, new MTGridLayoutConstraint(2,  8 * scaleCol + 40, 1, 5 * scaleCol));

		lblStat = new MTLabelStatus(true, 0, 1);
		lblStat.setFollowingParamInfoEnable(true);
		lblStat.setBorder(BorderFactory.createLoweredBevelBorder());
		try
		{
			lblStat.setParamID("vInputWSSDetected");
			lblStat.setParamIDInfo("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO");
			lblStat.getTextComponent().setHorizontalAlignment(SwingConstants.CENTER);
		}
		catch (Exception e)
		{
			log.debug(e.getMessage());
		}
		super.components.add(lblStat);
		afdGroup.add(lblStat, new MTGridLayoutConstraint(3,  8 * scaleCol + 40, 1, 5 * scaleCol));


	}
	/**
	 * Creates one GenericProxyProcessor per key and points all of them at ppImpl. The keys here
	 * are exactly the ones newVal handles. The dAUDIO_CODEC_STREAMING_1080 keys also have combos
	 * in the codec tab; these processors add a second listener that only caches their indices.
	 */
	private void setupProxyProcessors()
	{
		//Network Settings
		GenericProxyProcessor pp = new GenericProxyProcessor("dIPAddress", ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dIPGateway", ppImpl);
      	components.add(pp);
      	pp = new GenericProxyProcessor("dIPConfigMACAddress", ppImpl);
      	components.add(pp);
      	pp = new GenericProxyProcessor("dIPMask", ppImpl);
      	components.add(pp);
      	pp = new GenericProxyProcessor("dIPConfigUnlock", ppImpl);
      	components.add(pp);

        //Video Metadata
		pp = new GenericProxyProcessor(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[0], ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor(SME1901_0148Interface.VIDEO_METADATA_TELETEXT_PAGE[1], ppImpl);
		components.add(pp);
		//Audio Mixer Setup
		for(int i = 0; i < 16; i ++){
			pp = new GenericProxyProcessor(AudioProcConstants.AUD_CHANNEL_TYPE[i], ppImpl);
		      components.add(pp);
		}
		for (int i = 0; i < STREAMING_IPS.length; i++)
		{
			pp = new GenericProxyProcessor(STREAMING_IPS[i], ppImpl);
			components.add(pp);
		}
		for (int i = 0; i < STREAMING_ENABLE.length; i++)
		{
			pp = new GenericProxyProcessor(STREAMING_ENABLE[i], ppImpl);
			components.add(pp);
		}
		pp = new GenericProxyProcessor("dSTREAMING_PROTOCOL", ppImpl);
		components.add(pp);
		for (int i = 0; i < STREAMING_PORTS.length; i++)
		{
			pp = new GenericProxyProcessor(STREAMING_PORTS[i], ppImpl);
			components.add(pp);
		}
		pp = new GenericProxyProcessor("dSTREAMING_MAIN_AUTO_RESIZE", ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dAUDIO_CODEC_STREAMING_1080_MAIN", ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dAUDIO_CODEC_STREAMING_1080_PROXY", ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dVidFormatResolution", ppImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dRearType", ppImpl);
		components.add(pp);
	}

	/**
	 * The flag is set before the superclass is notified, so any work that notification triggers
	 * already sees allDataArrived as true; failures are logged.
	 */
	protected void notifyAllDataArrived()
	{
		try
		{
			allDataArrived = true;
			super.notifyAllDataArrived();
		}
		catch (Exception e)
		{
			log.error("notifyAllDataArrived", e);
		}
	}

	/**
	 * Builds the Factory / Presets tab: load factory, user preset select/load/save, and the Reset
	 * IP, Profiles and Restart Codec buttons, each handled in actionPerformed.
	 */
	private void SetUpFactoryPresetPanel()
	{
		panelFactoryPresetSettings = super.insertTab(LINE_FACTORY_PRESET, "Factory / Presets", 15, 3);
		JPanel frameFactory = createGroupPane(panelFactoryPresetSettings, "Factory", 3, 1, 0, 0, 3, 1);  
		btnFactory = new JButton("Load Factory");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory, new MTGridLayoutConstraint(1, 0, 1, 1));
		btnFactory.addActionListener(this);
		
		JPanel framePresets = createGroupPane(panelFactoryPresetSettings, "User Presets", 6, 50, 0, 1, 3, 2);
		// The user preset combo and the load and save buttons are bound to device keys by
		// insertItem, so they act without going through actionPerformed.
		MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 10, 2, 30, 7);
		cmbUserConfig.setUseInset(false);	
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0,1);
		btnUserLoad = (MTButtonChoice) insertItem(framePresets, "dLoadConfig", "dLoadConfig_INFO", 4, 4, 2, 20, 18);
		btnUserLoad.setOpaque(false);
		btnUserSave = (MTButtonChoice) insertItem(framePresets, "dSaveConfig", "dSaveConfig_INFO", 4, 26, 2, 20, 18);
		btnUserSave.setOpaque(false);
		
        // Reset IP:
		btnResetIp = new JButton("Reset IP...");
		btnResetIp.setFont(MTBeanConstants.fnt10);
		btnResetIp.addActionListener(this);
		panelFactoryPresetSettings.add(btnResetIp, new MTGridLayoutConstraint(5, 1, 1, 1));
		btnResetIp.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		// Profiles:
		btnProfiles = new JButton("Profiles...");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		panelFactoryPresetSettings.add(btnProfiles, new MTGridLayoutConstraint(4, 1, 1, 1));
		btnProfiles.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		// Codec restart:
		btnRestarcCodec = new JButton("Restart Codec...");
		btnRestarcCodec.setFont(MTBeanConstants.fnt10);
		panelFactoryPresetSettings.add(btnRestarcCodec, new MTGridLayoutConstraint(6, 1, 1, 1));
		btnRestarcCodec.addActionListener(this);
		
	}

	/**
	 * Builds the Network Settings tab: IP, mask and gateway fields, read-only MAC field,
	 * Apply/Cancel, and Ethernet speed and status.
	 */
	private void SetUpNetworkSettingsPanel()
	{
		panelNetworkSettings = super.insertTab(LINE_NETWORK_SETTINGS, "Network Settings", 12, 15);

		JPanel paneIPConfig = createGroupPane(panelNetworkSettings, "IP Config", 133, 100, 1, 0, 4, 15);

		// Line 0
		Label lblTemp = new Label("IP Address");
		lblTemp.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(lblTemp, new MTGridLayoutConstraint(0, 0, 22, 25));
		ipTxtBox = new IPTextField();
		ipTxtBox.addActionListener(this);
		paneIPConfig.add(ipTxtBox, new MTGridLayoutConstraint(0, 25, 22, 25));

		// Line 1
		lblTemp = new Label("Mask");
		lblTemp.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(lblTemp, new MTGridLayoutConstraint(22, 0, 22, 25));
		netmaskTxtBox = new IPTextField();
		netmaskTxtBox.addActionListener(this);
		paneIPConfig.add(netmaskTxtBox, new MTGridLayoutConstraint(22, 25, 22, 25));

		// Line 2
		lblTemp = new Label("Gateway");
		lblTemp.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(lblTemp, new MTGridLayoutConstraint(44, 0, 22, 25));
		gatewayTxtBox = new IPTextField();
		gatewayTxtBox.addActionListener(this);
		paneIPConfig.add(gatewayTxtBox, new MTGridLayoutConstraint(44, 25, 22, 25));
		// Line 3
		currentMACAddress = new Label();
		currentMACAddress.setFont(MTBeanConstants.fnt10);
		currentMACAddress.setText("MAC Address ");
		paneIPConfig.add(currentMACAddress, new MTGridLayoutConstraint(66, 0, 22, 24));

		currentMACAddressField = new JTextField();
		currentMACAddressField.setEditable(false);
		currentMACAddressField.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(currentMACAddressField, new MTGridLayoutConstraint(66, 25, 22, 25));

		// Line 4
		btnApplyNetworkSettings = new JButton("Apply");
		btnApplyNetworkSettings.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(btnApplyNetworkSettings, new MTGridLayoutConstraint(92, 9, 22, 20));
		btnApplyNetworkSettings.addActionListener(this);

		btnCancelNetworkSettings = new JButton("Cancel");
		btnCancelNetworkSettings.setFont(MTBeanConstants.fnt10);
		paneIPConfig.add(btnCancelNetworkSettings, new MTGridLayoutConstraint(92, 30, 22, 20));
		btnCancelNetworkSettings.addActionListener(this);
		
		// Both buttons start disabled; processTxtChanged enables them once any of the three IP
		// fields is typed into.
		btnApplyNetworkSettings.setEnabled(false);
		btnCancelNetworkSettings.setEnabled(false);
		
		JPanel paneEthernet = createGroupPane(panelNetworkSettings, "Ethernet", 100, 100, 5, 0, 2, 15);
		
		// Speed and port status are bound to their own keys by insertItem and bypass ppImpl.
		MTComboBox cmb = (MTComboBox) insertItem(paneEthernet, "dEthPortSpeed", "dEthPortSpeed_INFO", 0, 10, 50, 80, 7);
		cmb.setFramed(false);
		cmb.setAlignmentX(JComboBox.CENTER_ALIGNMENT);
		MTOneImageStatus oSI = (MTOneImageStatus) insertItem(paneEthernet, "dEthPortStatus2", "dEthPortStatus2_INFO", 50, 11, 50, 76, 0);
		oSI.setCellsForComponents(8, 72); // set components to take
													// minimum space
	}

	
	
	/**
	 * Builds the Streaming tab. Every array has two slots, 0 for Main and 1 for Proxy; the same
	 * indexing is used by newVal, the apply logic and sendStreamingConfig.
	 */
	private void SetUpStreamingPanel() {
		streamingIPs = new IPTextField[2];
		streamingPorts = new IPTextField[2];
		// Editable copies of device values; newVal sets them, and user edits stay local until
		// Apply.
		streamingProtocols = new IPComboBox(STREAMING_PROTOCOLS);
		streamingEnables = new IPComboBox[2];
		
		JPanel panelStreaming = super.insertTab(LINE_STREAMING, "Streaming", 25, 15);
				
		streamingProtocolLabel = new Label("Streaming Protocol");
		streamingProtocolLabel.setFont(MTBeanConstants.fnt10);
		panelStreaming.add(streamingProtocolLabel, new MTGridLayoutConstraint(1, 1, 2, 4));
		panelStreaming.add(streamingProtocols, new MTGridLayoutConstraint(1, 6, 2, 6));
		
		
		JPanel panelMain = createGroupPane(panelStreaming, "Main", 16, 15, 4, 1, 8 , 13);
		streamingEnables[0] = new IPComboBox(STREAMING_ENABLE_CHOICES);
		panelMain.add(streamingEnables[0], new MTGridLayoutConstraint(1, 6, 3, 7));
		mainIPLabel = new Label("IP Adrdress");
		mainIPLabel.setFont(MTBeanConstants.fnt10);
		mainPortLabel = new Label("Port");
		mainPortLabel.setFont(MTBeanConstants.fnt10);

		panelMain.add(mainIPLabel, new MTGridLayoutConstraint(6, 0, 4, 5));
		panelMain.add(mainPortLabel, new MTGridLayoutConstraint(11, 0, 4, 5));
		streamingIPs[0] = new IPTextField();
		streamingIPs[0].addActionListener(this);
		panelMain.add(streamingIPs[0], new MTGridLayoutConstraint(6, 6, 3, 7));
		streamingPorts[0] = new IPTextField();
		streamingPorts[0].addActionListener(this);
		panelMain.add(streamingPorts[0], new MTGridLayoutConstraint(11, 6, 3, 7));
		
		JPanel panelProxy = createGroupPane(panelStreaming, "Proxy", 16, 15, 13, 1, 8, 13);
		streamingEnables[1] = new IPComboBox(STREAMING_ENABLE_CHOICES);
		panelProxy.add(streamingEnables[1], new MTGridLayoutConstraint(1, 6, 3, 7));
		// Only the proxy enable combo stores the auto-resize listener.
		streamingEnables[1].setBeanConfirmationListener(this.autoResizeConfirmatinoListener);
		proxyIPLabel = new Label("IP Adrdress");
		proxyIPLabel.setFont(MTBeanConstants.fnt10);
		proxyPortLabel = new Label("Port");
		proxyPortLabel.setFont(MTBeanConstants.fnt10);

		panelProxy.add(proxyIPLabel, new MTGridLayoutConstraint(6, 0, 4, 5));
		panelProxy.add(proxyPortLabel, new MTGridLayoutConstraint(11, 0, 4, 5));
		streamingIPs[1] = new IPTextField();
		streamingIPs[1].addActionListener(this);
		panelProxy.add(streamingIPs[1], new MTGridLayoutConstraint(6, 6, 3, 7));
		streamingPorts[1] = new IPTextField();
		streamingPorts[1].addActionListener(this);
		panelProxy.add(streamingPorts[1], new MTGridLayoutConstraint(11, 6, 3, 7));
	
		streamingApply = new JButton("Apply");
		streamingApply.setFont(MTBeanConstants.fnt10);
		panelStreaming.add(streamingApply, new MTGridLayoutConstraint(22, 5, 2, 4));
		streamingApply.addActionListener(this);
		streamingCancel = new JButton("Cancel");
		streamingCancel.setFont(MTBeanConstants.fnt10);
		panelStreaming.add(streamingCancel, new MTGridLayoutConstraint(22, 10, 2, 4));
		streamingCancel.addActionListener(this);
		
	}
	
	/**
	 * Adds alarm controls under LINE_ALARMS, identified by getPanelName.
	 */
	private void SetUpAlarmConfigurationPanel()
	{
		addAlarmControl(super.tabsPanel, LINE_ALARMS, 0, 1, 1, getPanelName(), 10, true);
	}

	protected String getPanelName() 
	{
		return "SME1901_148";
	}

	private void SetUpEncoderPanel()
	{	
	}

	
	/**
	 * Builds the Codec Config tab with audio codec, video codec, test pattern and preset groups.
	 */
	private void SetUpCodecConfigPanel()
	{
		int scaleYPreset = 5;
		int scaleControlePreset = 4;
		JPanel panelCodecConfig = super.insertTab(LINE_CODEC_CONFIG, "Codec Config", 16, 15);

		JPanel paneAudioCodec = createGroupPane(panelCodecConfig, "Audio Codec", 12, 12, 0, 0, 4, 15);
		JPanel paneVideoCodec = createGroupPane(panelCodecConfig, "Video Codec", 3, 3, 4, 0, 2,  15);
		JPanel paneTestPattern = createGroupPane(panelCodecConfig, "Test Pattern (Streaming Output Only)", 3, 3, 6, 0, 2, 15);
		// Each resolution's preset pair sits scaleYPreset rows apart, with proxy
		// scaleControlePreset rows below main: 1080 at rows 0 and 4, 720 at 10 and 14, SD at 20
		// and 24.
		JPanel panePresets = createGroupPane(panelCodecConfig, "Presets", 6 * scaleYPreset, 3, 8, 0, 7, 15);

		MTBChoice ch = (MTBChoice) this.insertItem(paneAudioCodec, "dAUDIO_CODEC_INPUT_TYPE", "dAUDIO_CODEC_INPUT_TYPE_INFO", 0, 0, 6, 3, 4);
		ch.setBorderVisible(false);
		
		MTComboBox cmb = (MTComboBox) this.insertItem(paneAudioCodec, "dAUDIO_CODEC_LEFT_CHANNEL_INPUT", "dAUDIO_CODEC_LEFT_CHANNEL_INPUT_INFO", 0, 3, 3, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,5);
		audioChannelLeft = cmb;
		
		cmb = (MTComboBox) this.insertItem(paneAudioCodec, "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT", "dAUDIO_CODEC_RIGHT_CHANNEL_INPUT_INFO", 0, 7, 3, 4, 7);
		audioChannelRight = cmb;
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,5);
		 cmb = (MTComboBox) this.insertItem(paneAudioCodec, "dAUDIO_CODEC_ENCODING", "dAUDIO_CODEC_ENCODING_INFO", 8, 0, 3, 7, 7);
		 cmb.setFramed(false);
		 cmb.setCellsForComponents(2,5);

		 // Added and bound like the others, then hidden below.
		 MTCheckBox ddPassthrough = (MTCheckBox) this.insertItem(paneAudioCodec, "dAUDIO_CODEC_DD_PASSTHROUGH", "dAUDIO_CODEC_DD_PASSTHROUGH_INFO", 8, 7, 3, 5, 2);
		try
		{
			ddPassthrough.setFramed(false);
		} catch (PropertyVetoException e)
		{
			log.error("Caught excetion while trying to remove the frame for Dolby Digital Passthrough checkbox in Codec Config panel", e);
		}
		
		//Hide
		ddPassthrough.setVisible(false);
		
		

		// Video Codec
		MTCheckBox forceProgressive = (MTCheckBox) this.insertItem(paneVideoCodec, "dVIDEO_CODEC_FORCE_PROGRESSIVE", "dVIDEO_CODEC_FORCE_PROGRESSIVE_INFO", 0, 0, 2, 3, 2);
		try
		{
			forceProgressive.setFramed(false);
		} catch (PropertyVetoException e)
		{
			log.error("Caught excetion while trying to remove the frame for Force Progressive checkbox in Codec Config panel", e);
		}
		
	

		// Test Pattern
		cmb = (MTComboBox) this.insertItem(paneTestPattern, "vTest", "vTest_INFO", 0, 0, 2, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,5);

		// Presets
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_1080_MAIN", "dAUDIO_CODEC_STREAMING_1080_MAIN_INFO",
				0 * scaleYPreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
		// The 1080 proxy combo carries AutoResizeWarner, so picking a proxy preset at 1080 may ask
		// for confirmation before the value is sent.
		cmb.setEnableDisableMode();
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_1080_PROXY", "dAUDIO_CODEC_STREAMING_1080_PROXY_INFO",
				0 * scaleYPreset + 1 * scaleControlePreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
		cmb.setBeanConfirmationListener(this.autoResizeConfirmatinoListener);
		
		
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_720_MAIN", "dAUDIO_CODEC_STREAMING_720_MAIN_INFO",
				2 * scaleYPreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_720_PROXY", "dAUDIO_CODEC_STREAMING_720_PROXY_INFO",
				2 * scaleYPreset + scaleControlePreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
	
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_SD_MAIN", "dAUDIO_CODEC_STREAMING_SD_MAIN_INFO",
				4 * scaleYPreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
		
		cmb = (MTComboBox) this.insertItem(panePresets, "dAUDIO_CODEC_STREAMING_SD_PROXY", "dAUDIO_CODEC_STREAMING_SD_PROXY_INFO",
				4 * scaleYPreset + scaleControlePreset, 0, 1 * scaleControlePreset, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);

	}

	/**
	 * Builds the dashboard with local config, two input and two output statuses, test pattern,
	 * Ethernet and hardware failure items; the numbers are icon arguments passed through to the
	 * dashboard classes.
	 */
	private void SetUpDashBoard()
	{
		MTDashBoard3 board = addDashBoard();
        DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
        in1StatusDbItem = new DashItemStatus("dIn1St", "dIn1St_INFO", 89);
        in2StatusDbItem = new DashItemStatus("dIn2St", "dIn2St_INFO", 90);
        out1StatusDbItem = new DashItemStatus("dIP_MAIN_OUTPUT", "dIP_MAIN_OUTPUT_INFO", 12);
        out2StatusDbItem = new DashItemStatus("dIP_PROXY_OUTPUT", "dIP_PROXY_OUTPUT_INFO", 12);
      int[] icons = {25, 26, 14};
      DashItemInfo testInfo  = new DashItemInfo("dTestPatternDashboard", "dTestPatternDashboardInfo", icons);
      
      DashItemStatus ethernetStatus = new DashItemStatus("dETHERNET_STATUS_DASHBOARD", "dETHERNET_STATUS_DASHBOARD_INFO", 22);
      
      hardwareFailureDbItem = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", 76);

      // The order of this array is the order the dashboard receives the items.
      board.setCategories(new DashItemInterface[] { lc,
				 						in1StatusDbItem, 
				 						in2StatusDbItem,
				 						out1StatusDbItem,
				 						out2StatusDbItem,
				 						testInfo,
                                        ethernetStatus,
		  								hardwareFailureDbItem
		  									});

		
		super.addInsideRightPanel(board, new MTGridLayoutConstraint(0, 0, 2, 1));
		components.add(board);
	}
	
	/**
	 * Called on tab change; copies the toggle's text into the header label.
	 */
	protected void tabSelected(Toggle t) 
	{
		tabName.setText(t.getText());
	}
	
    /**
     * Selects the Info tab toggle; LINE_INFO is the slot setupInfoTab used.
     */
    public void showInfoTab() {
    	pnlTabs[LINE_INFO].setSelected(true);
    }
	/**
	 * Builds the Status & Input tab: SFP information, video input format, electrical and optical
	 * signal status, bitrate, input and reclocker config.
	 */
	private void SetUpStatusPanel()
	{
		panelStatus = super.insertTab(LINE_STATUS, "Status & Input", 12, 6);
		SFPInfoPanel sIP = new SFPInfoPanel(this, SFPInfoPanel.ChannelCapacity.SingleChannel, LINE_STATUS, 0, 14, 20);
		super.components.add(sIP);
		panelStatus.add(sIP, new MTGridLayoutConstraint(LINE_STATUS + 6, 0, 6, 6));
		
		JPanel inputGroup = createGroupPane(panelStatus, "Input",  8, 9, LINE_STATUS + 0, 0, 6, 6);
		JPanel inputStatusGroup = createGroupPane(inputGroup, "Status",  4, 6, 0, 3, 4, 6);
		
		// Built by hand like the AFD labels; a binding failure is logged at debug level.
		labelVideoInputFormat = new MTLabelStatus(true, 1, 2);
		try
		{
			labelVideoInputFormat.setParamID("dVidFormatInput");
			labelVideoInputFormat.setParamIDInfo("dVidFormatInput_INFO");
		}
		catch (Exception e)
		{
			log.debug(e.getMessage());
		}
		super.components.add(labelVideoInputFormat);
		inputStatusGroup.add(labelVideoInputFormat, new MTGridLayoutConstraint(0, 0, 1, 5));
		
		insertItem(inputStatusGroup, "dSigStatInElect", "dSigStatInElect_INFO", 1, 0, 1, 5, 0);
		insertItem(inputStatusGroup, "dSIGNAL_STATUS_IN_OPTICAL", "dSIGNAL_STATUS_IN_OPTICAL_INFO", 2, 0, 1, 5, 0);
		insertItem(inputGroup, "dSIGNAL_STATUS_BITRATE", "dSIGNAL_STATUS_BITRATE_INFO", 4, 3, 4, 6, 1);
		insertItem(inputGroup, "dInputConfig1", "dInputConfig1_INFO", LINE_STATUS + 0, 0, 4, 3, 4);

		insertItem(inputGroup, "dReclockerConfig1", "dReclockerConfig1_INFO", 4, 0, 4, 3, 4);
		
		
	}	
	
    /**
     * Chooses the action by comparing the event source with each button; sources not listed here,
     * such as the IP fields' own actions, do nothing.
     */
    public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == btnApplyNetworkSettings)
		{
			try
			{
				// Only fields the user typed into are validated, in the order IP, gateway, mask.
				// The first invalid one shows a message and stops, so nothing is sent.
				if (ipTxtBox.txtChanged && verifyIPAddress(ipTxtBox.getText()) == null)
				{
					JOptionPane.showMessageDialog(this, "The IP address [" + ipTxtBox.getText() + "] is not valid ");
					return;
				}
				else if (gatewayTxtBox.txtChanged && verifyIPAddress(gatewayTxtBox.getText()) == null)
				{
					JOptionPane.showMessageDialog(this, "The Gateway address [" + gatewayTxtBox.getText() + "] is not valid ");
					return;
				}
				else if (netmaskTxtBox.txtChanged && verifyIPAddress(netmaskTxtBox.getText()) == null)
				{
					JOptionPane.showMessageDialog(this, "The Mask address [" + netmaskTxtBox.getText() + "] is not valid ");
					return;
				}
				else if (ipTxtBox.txtChanged || gatewayTxtBox.txtChanged || netmaskTxtBox.txtChanged)
				{
					// Sends all three fields, changed or not, using their current text.
					sendNetworkConfig();
				}
			}
			catch (Exception ex)
			{
				log.error("actionPerformed", ex);
			}
		}
		else if (e.getSource() == btnCancelNetworkSettings)
		{
			// Each field returns to its last device value and clears its changed flag, which also
			// disables these buttons again.
			ipTxtBox.resetChange();
			gatewayTxtBox.resetChange();
			netmaskTxtBox.resetChange();
		}
		else if (e.getSource() == streamingCancel)
		{
			// Restores every streaming field, port, enable and the protocol to the last value the
			// device reported.
			for (int i = 0; i < streamingIPs.length; i++)
			{
				streamingIPs[ i ].resetChange();
				streamingPorts[ i ].resetChange();
				streamingEnables[ i ].resetChange();
			}
			streamingProtocols.resetChange();
		}
		else if (e.getSource() == streamingApply)
		{
			boolean hasChanged = false;
			// Auto-resize check. It applies at 1080 when the main enable combo is on choice 1 and
			// the main and proxy presets force a resize of the main output. The user is asked only
			// if the proxy enable choice differs from the device value. Answering Cancel aborts
			// the whole apply and keeps the edits.
			if (resolution == 1080 && streamingEnables[0].getSelectedIndex() == 1)
			{
				if (isLimitedPresetRequired())
				{
					if (streamingEnables[1].lastIndex != streamingEnables[1].getSelectedIndex())
					{
						String[] msg = new String[2];
						msg[1] = getAutoResizeWarningMessage((streamingEnables[1].getSelectedIndex() == 0), audioCodec1080Proxy);
						msg[0] = "Auto-resize warning!";
						if ((JOptionPane.showConfirmDialog(this, msg[1], msg[0], JOptionPane.OK_CANCEL_OPTION)) != JOptionPane.OK_OPTION)
						{
							return;
						}
					}
				}
			}
			// Compared before the change checks, but only acted on if something changed; matching
			// IP text and matching port text both count.
			boolean isEqual = false;
			if (streamingIPs[0].getText().equals(streamingIPs[1].getText()) && streamingPorts[0].getText().equals(streamingPorts[1].getText()))
			{
				isEqual = true;
			}
			
			
			// A field whose text matches its device value is reset to clear its changed flag. For
			// example, if a port is retyped with the same number, it counts as unchanged and
			// nothing is sent.
			for (int i = 0; i < streamingIPs.length; i++)
			{
				if (streamingIPs[ i ].getText().equals(streamingIPs[ i ].lastVal))
				{
					streamingIPs[ i ].resetChange();
				}
				else
				{
					hasChanged = true;
				}
				if (streamingPorts[ i ].getText().equals(streamingPorts[ i ].lastVal))
				{
					streamingPorts[ i ].resetChange();
				}
				else
				{
					hasChanged = true;
				}
				if (streamingEnables[ i ].getSelectedIndex() == streamingEnables[ i ].lastIndex)
				{
					streamingEnables[ i ].resetChange();
				}
				else
				{
					hasChanged = true;
				}
			}
			if (streamingProtocols.getSelectedIndex() == streamingProtocols.lastIndex)
			{
				streamingProtocols.resetChange();
			}
			else
			{
				hasChanged = true;
			}
			// After sending, the fields stay marked changed until the device reports the new
			// values through newVal, which resets them.
			if (hasChanged)
			{
				if (isEqual)
				{
					Object[] options = {"OK"};
					JOptionPane.showOptionDialog(this,equalStreamingErrorMessage,"Streaming config error",
							JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE, 
							null, options, options[0]);
				}
				else
				{
					sendStreamingConfig();
				}
				
			}
			else
			{
				// Nothing differs from the device, so the buttons go back to disabled.
				streamingApply.setEnabled(false);
				streamingCancel.setEnabled(false);
			}
		}
		else if (e.getSource() == btnResetIp)
		{
			if (JOptionPane.showConfirmDialog(this, resetIPWarning, "Reset IP", 
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
			{
				sendResetIP();
			}
		}
		else if (e.getSource() == btnFactory)
		{
			// sendLoadFactory asks for its own confirmation.
			sendLoadFactory();
		}
		else if(e.getSource() == btnProfiles)
		{
			showProfile();
		}
		else if(e.getSource() == btnRestarcCodec)
		{
			if (JOptionPane.showConfirmDialog(this, restartCodecWarning, "Restart Codec", 
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
			{
				sendRestartCodecIP();

			}
		}
	}
	
	
	
	
	/**
	 * True when the 1080 main and proxy preset indices force a resize of the main output.
	 */
	private boolean isLimitedPresetRequired()
	{
		// For example, main 2 with proxy 1 returns true, main 3 with proxy 0 returns true, and
		// main 3 with proxy 1 returns false.
		return ((audioCodec1080Main == 1 || audioCodec1080Main == 2) && audioCodec1080Proxy < 3)
				|| (audioCodec1080Main == 3 && audioCodec1080Proxy == 0);
	}
	/**
	 * Sets dRESTART_CODEC to 1 after the caller's confirmation; failures are only logged.
	 */
	private void sendRestartCodecIP() 
	{
		try
		{
			setParameter("dRESTART_CODEC", "SET", 1);
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
		}
	}

	/**
	 * Opens at most one profile window: it returns at once while profiler is set, and ProfileOwner
	 * clears profiler when the window closes. If the firmware query returns null, no window is
	 * made.
	 */
	private void showProfile()
	{
		if (profiler != null)
		{
			return;
		}
		try
		{
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if (fw != null)
			{
				profiler = new ProfileTransferPanel(super.proxy, getShortName(), true, new ProfileOwner(), fw);
				// The six profile ids pair by position with the six names shown.
				profiler.setProfilesList(new Integer[] { MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE,
						MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE,
						MTProfileData.USER5_PROFILE },
						new String[] { "Current", "User1", "User2", "User3", "User4", "User5" });
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	protected String getShortName()
	{
		return "SME1901";
	}

	/**
	 * Callback from the profile window; clearing profiler on close allows a new window to open.
	 */
	class ProfileOwner implements ProfileOwnerWindow
	{
		public void profileWIndowClosed()
		{
			profiler = null;
		}

		/**
		 * Returns true whenever a profile window is open, whatever data is passed.
		 */
		public boolean isEquals(Object outgoingData, Object incomingData)
		{
			if (profiler == null)
			{
				return false;
			}
			return true;
		}
	}

	/**
	 * Factory settings.
	 */
	private void sendLoadFactory()
	{
		try
		{
			// The default dialog offers Yes, No and Cancel; only Yes sends dLoadFactory = 1.
			if (JOptionPane.showConfirmDialog(this, LEX.LOAD_FACTORY_WARNING_MSG) == JOptionPane.YES_OPTION)
			{
				setParameter("dLoadFactory", "SET", 1);
			}
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
		}
	
	}
	
	private void sendResetIP()
	{
		try
		{
			// Sent only after the Yes answer in actionPerformed; errors are logged.
			setParameter("dRESET_IP", "SET", 1);
		}
		catch (Exception e)
		{
			log.error(e.getMessage());
		}
	
	}
	
	// Order of message is Main IP + Main Port + Proxy IP + Proxy Port + Streaming Config {Main Enabled, Proxy Enable, protocol}
	private void sendStreamingConfig()
	{	
		try
		{
			// All four fields are validated before anything is sent, so the user sees every error
			// in one dialog.
			byte[ ] ipMain = verifyIPAddress(streamingIPs[0].getText());
			byte[ ] portMain = verifyPort(streamingPorts[0].getText());
			byte[ ] ipProxy = verifyIPAddress(streamingIPs[1].getText());
			byte[ ] portProxy = verifyPort(streamingPorts[1].getText());
			
			byte mode = 0;
			// Enable choice 0 is encoded as 1. The mode byte puts main in bit 1, proxy in bit 2
			// and the protocol index from bit 3; for example main choice 0, proxy choice 1 and
			// protocol 1 give 2 + 0 + 8 = 10.
			byte mainEnableMode = (byte)((streamingEnables[0].getSelectedIndex() == 0) ? 1: 0);
			byte proxyEnableMode = (byte)((streamingEnables[1].getSelectedIndex() == 0) ? 1: 0);
			mode |= mainEnableMode << 1;
			mode |= proxyEnableMode << 2;
			
			byte connectionProtocol = (byte)streamingProtocols.getSelectedIndex();
			mode |= connectionProtocol << 3;
			
			StringBuilder sB = new StringBuilder();
			
			if(ipMain == null) {
				sB.append("Main IP is invalid. Adress must be in format A.B.C.D. \n'A','B','C' and 'D' must be between 0 and 255.\n\n");
			}
			
			if(portMain == null) {
				sB.append("Main port is invalid. Port number must be between " + minPort + " and " + maxPort + ".\n\n");
			}

			if(ipProxy == null) {
				sB.append("Proxy IP is invalid. Adress must be in format A.B.C.D.\n'A','B','C' and 'D' must be between 0 and 255.\n\n");
			}
			
			if(portProxy == null) {
				sB.append("Proxy port is invalid. Port number must be between " + minPort + " and " + maxPort + ".\n\n");
			}
			
			String error = sB.toString();
			if(error.length() == 0) {
				// With every part valid the message is 4 + 2 + 4 + 2 + 1 = 13 bytes, in the order
				// given above.
				byte[ ] total = new byte[ ipMain.length + portMain.length + ipProxy.length + portProxy.length + 1];
				
				System.arraycopy(ipMain, 0, total, 0, ipMain.length);
				System.arraycopy(portMain, 0, total, ipMain.length, portMain.length);
				System.arraycopy(ipProxy, 0, total, ipMain.length + portMain.length, ipProxy.length);
				System.arraycopy(portProxy, 0, total, ipMain.length + portMain.length + ipProxy.length, portProxy.length);
				
				
				System.arraycopy(new byte[] { mode }, 0, total, ipMain.length + portMain.length + ipProxy.length + portProxy.length, 1);
				
				
				setParameter("dSTREAMING_CONFIG", "SET", total); 
			}
			else
			{
				
				JOptionPane.showMessageDialog(this, error, "Streaming Config Error", JOptionPane.WARNING_MESSAGE);
			}
		}
		catch (Exception ex)
		{
			log.error("sendNetworkConfig", ex);
		}
	
	}
	
	/**
	 * Returns the port as two big-endian bytes, or null when it is out of range or not a number.
	 * For example 1234 is 0x04D2, giving bytes 0x04 and 0xD2.
	 */
	private byte[] verifyPort(String text)
	{
		byte[] bytes = null;
		try
		{
			int portVal = Integer.parseInt(text);
			if(portVal >=minPort && portVal <= maxPort) {
				bytes = new byte[2];
				bytes[0] = (byte)((portVal & 0xFF00)>>8);
				bytes[1] = (byte)(portVal & 0x00FF);
			}
		}
		catch (NumberFormatException e)
		{
			log.error("Invalid port", e);
		}
		return bytes;
	}

	/**
	 * Packs IP, mask and gateway (four bytes each) plus one trailing zero byte into 13 bytes for
	 * dIPConfig. If any field is invalid, verifyIPAddress returns null and the length access
	 * throws; the exception is caught and logged, so nothing is sent.
	 */
	private void sendNetworkConfig()
	{	
		try
		{
			byte[ ] ip = verifyIPAddress(ipTxtBox.getText());
			byte[ ] mask = verifyIPAddress(netmaskTxtBox.getText());
			byte[ ] gateway = verifyIPAddress(gatewayTxtBox.getText());
			byte[ ] reboot = new byte[ ] { 0 };
			byte[ ] total = new byte[ ip.length + mask.length + gateway.length + reboot.length ];
			System.arraycopy(ip, 0, total, 0, ip.length);
			System.arraycopy(mask, 0, total, ip.length, mask.length);
			System.arraycopy(gateway, 0, total, ip.length + mask.length, mask.length);
			System.arraycopy(reboot, 0, total, ip.length + mask.length + gateway.length, reboot.length);
			setParameter("dIPConfig", "SET", total);
		}
		catch (Exception ex)
		{
			log.error("sendNetworkConfig", ex);
		}
	
	}
	
	
	/**
	 * Text field that tracks user edits against the last value set from code; txtChanged and
	 * lastVal drive the Apply/Cancel state and the change checks in actionPerformed.
	 */
	private class IPTextField extends JTextField
	{
		private static final long serialVersionUID = 1L;
		boolean txtChanged;
		String lastVal;

		IPTextField()
		{
			setFont(MTBeanConstants.fnt10);
			addKeyListener(new KeyAdapter()
			{
				// Any typed key, even one that leaves the text the same, marks the field changed
				// and turns it magenta.
				public void keyTyped(KeyEvent ke)
				{
					txtChanged = true;
					setForeground(Color.magenta);
					processTxtChanged(IPTextField.this);
				}
			});

		}

		/**
		 * Used for device updates and resets: the flag is cleared before processTxtChanged so the
		 * buttons are recomputed from the new state, then the text becomes the new reset target.
		 */
		public void setText(String txt)
		{
			super.setText(txt);
			txtChanged = false;
			setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
			processTxtChanged(this);
			lastVal = txt;
		}
		
		void resetChange()
		{
			setText(lastVal);
		}
	}
	
	/**
	 * Marks a combo dirty on every selection, including ones made from code, which is why
	 * setChoiceIndex clears the flag after selecting.
	 */
	class ItemChangeListener implements ItemListener 
	{
		public void itemStateChanged(ItemEvent event)
		{
			if (event.getStateChange() == ItemEvent.SELECTED)
			{
				IPComboBox ipCB = (IPComboBox)event.getSource();
				ipCB.setDirty(true);
			}
		}
	}	
	
	
	
	/**
	 * Combo that remembers the last device index (lastIndex) and whether the user changed the
	 * selection (isDirty).
	 */
	private class IPComboBox extends JComboBox
	{
		private static final long serialVersionUID = 1L;
		boolean isDirty;
		int lastIndex;
		BeanConfirmationListener confirmationListener;
		public IPComboBox(String[ ] choices)
		{
			super(choices);
			addItemListener(new ItemChangeListener());
			setFont(MTBeanConstants.fnt10);
		}
		
		public void setBeanConfirmationListener(BeanConfirmationListener listener)
		{
			confirmationListener = listener;
		}
		
		public void resetChange()
		{
			setChoiceIndex(lastIndex);
		}
		
		/**
		 * The order matters: setSelectedIndex fires ItemChangeListener, which sets dirty, so
		 * setDirty(false) must come after it for device updates to leave the combo clean.
		 */
		public void setChoiceIndex(int index)
		{
			lastIndex = index;
			this.setSelectedIndex(index);
			setDirty(false);
		}
		/**
		 * Sets the color for the new state and then recomputes the streaming Apply/Cancel buttons.
		 */
		public void setDirty(boolean newIsDirty)
		{
			this.isDirty = newIsDirty;
			if(isDirty) {
				setForeground(Color.magenta);
			} else {
				setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
			}
			processComboChanged(this);
		}
		public boolean getIsDirty()
		{
			return isDirty;
		}
	}	
	
	/**
	 * Network fields enable their buttons when any of the three is changed. Streaming fields
	 * enable theirs when either stream section or the protocol has changed; other fields do
	 * nothing.
	 */
	private void processTxtChanged(IPTextField txt)
	{
		if (txt == ipTxtBox || txt == gatewayTxtBox || txt == netmaskTxtBox)
		{
			boolean en = (ipTxtBox.txtChanged || gatewayTxtBox.txtChanged || netmaskTxtBox.txtChanged);
			btnApplyNetworkSettings.setEnabled(en );
			btnCancelNetworkSettings.setEnabled(en);
		}
		else if (txt == streamingIPs[0] || txt == streamingPorts[0]|| txt == streamingIPs[1] || txt == streamingPorts[1])
		{
			boolean en = (streamingSectionChanged(0) || streamingSectionChanged(1) || streamingProtocols.getIsDirty());
			streamingApply.setEnabled(en);
			streamingCancel.setEnabled(en);
		}
	}
	
	/**
	 * Same streaming button rule as processTxtChanged, triggered by enable or protocol combos.
	 */
	private void processComboChanged(IPComboBox ipCB)
	{
		if (ipCB == streamingEnables[0] || ipCB == streamingEnables[1] || ipCB == streamingProtocols)
		{
			boolean en = (streamingSectionChanged(0) || streamingSectionChanged(1) || streamingProtocols.getIsDirty());
			streamingApply.setEnabled(en);
			streamingCancel.setEnabled(en);
		}
	}
	
	/**
	 * True if the IP, port or enable combo of stream index has an unsent edit.
	 */
	private boolean streamingSectionChanged(int index)
	{
		return (streamingIPs[index].txtChanged ||
				streamingPorts[index].txtChanged ||
				streamingEnables[index].getIsDirty());
	}
	/**
	 * Pre-conditions:
	 * 1) the text argument must not be null.
	 * @param text
	 * @return a byte array representing the information appended in the text argument, or null if an error occurred.
	 * @throws Exception 
	 */
	protected byte[] verifyIPAddress(String text) throws Exception
	{
		// The pattern must match the whole text: four dot-separated groups of one to three digits.
		String strIP = "\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b";
		if (text.matches(strIP))
		{
			StringTokenizer stToken = new StringTokenizer(text, ".");
			// Each group is range checked; for example groups 12, 0, 7 and 256 pass the pattern
			// but return null at the fourth. Values above 127 become negative Java bytes but keep
			// their bit pattern.
			if (stToken.countTokens() == 4)
			{
				int[ ] toSend = new int[ 4 ];
				int i = 0;
				while (stToken.hasMoreTokens())
				{
					int octet = Integer.parseInt(stToken.nextToken());
					// each part of the address must fit in one byte
					if (octet > 255)
						return null;
					toSend[ i++ ] = octet;
				}
				byte[ ] x = new byte[ 4 ];
				x[ 0 ] = (byte) toSend[ 0 ];
				x[ 1 ] = (byte) toSend[ 1 ];
				x[ 2 ] = (byte) toSend[ 2 ];
				x[ 3 ] = (byte) toSend[ 3 ];
				return x;
			}
		}
		return null;
	}

	/**
	 * Called by a teletext field when the user commits an entry; sends it under the key for that
	 * field.
	 */
	public void selectText(TextField2 source, String text)
	{
		if (source == teletextPages[ 0 ])
		{
			sendTeletexPage(text, VIDEO_METADATA_TELETEXT_PAGE[ 0 ]);
		}
		else if (source == teletextPages[ 1 ])
		{
			sendTeletexPage(text, VIDEO_METADATA_TELETEXT_PAGE[ 1 ]);
		}
	}
	
	/**
	 * Returns false when the page is not valid or sending throws; the field keeps its text either
	 * way.
	 */
	protected  boolean sendTeletexPage(String text, String key)
	{
		try
		{
			byte[ ] page = verifyTeletextPage(text);
			if (page == null)
				return false;
			setParameter(key, "SET", page);
			return true;
		}
		catch (Exception ex)
		{
			log.error("sendIP", ex);
			return false;
		}
	}
	
	/**
	 * Accepts exactly three characters from 100 to 999. Byte 0 is the hundreds digit and byte 1
	 * holds the tens and units as two BCD nibbles; for example 123 gives 1 and 2 * 16 + 3 = 0x23,
	 * and 888 gives 8 and 0x88.
	 */
	private  byte[ ] verifyTeletextPage(String text)
	{

		byte [] data = null;
		if (text.length() == 3)
		{
			try
			{
				int pageNum = Integer.parseInt(text);
				if (pageNum >= 100 && pageNum <= 999)
				{
					data = new byte[ 2 ];
					int pageNumLSB = (byte) (pageNum %100);
					data[ 0 ] = (byte)(pageNum /100);
					data[ 1 ] = (byte)((byte)((pageNumLSB) /10) * 16 + (byte)(pageNumLSB % 10) );
				}
			}
			catch (Exception e)
			{
				data = null;
			}

		}
		return data;
	
	}
	
	/**
	 * Finds the preset the main output would move to. Proxy 0 moves main 1 to 3 to preset 4; proxy
	 * 1 or 2 moves main 1 or 2 to preset 3; otherwise main stays. For example main 2 with proxy 1
	 * reads from preset 2 to preset 3. Both callers only reach this with main between 1 and 3.
	 */
	protected String getAutoResizeWarningMessage(boolean resizingUp, int audioCoded1080ProxySelection)
	{
		int indexTo = audioCodec1080Main;
		switch (audioCoded1080ProxySelection)
		{
			case 0:
				if (audioCodec1080Main == 1 || audioCodec1080Main == 2 || audioCodec1080Main == 3)
				{
					indexTo = 4;
				}
				break;
			case 1:
			case 2:
				if (audioCodec1080Main == 1 || audioCodec1080Main == 2)
				{
					indexTo = 3;
				}
		}
		return AUTO_RESIZE_WARNING + "\nMain output will go from " + AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[ audioCodec1080Main ] + " to "
				+ AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[ indexTo ] + "."; 
	}
	
	/**
	 * Asked before the 1080 proxy preset combo sends a value. Returns null when no confirmation is
	 * needed, otherwise title and message. It checks only when all data has arrived, resolution is
	 * 1080 and both streams are enabled on the device.
	 */
	private class AutoResizeWarner implements BeanConfirmationListener
	{
		public String[ ] getConfirmationMessage(ProxyProcessor source, Object valueToSend)
		{
			String[ ] confirmation = null;
			int index = ((Integer)valueToSend).intValue();
			if (allDataArrived && resolution == 1080 && allStreamingEnabled())
			{
				boolean confimrationRequired = false;
				// valueToSend is the new proxy preset index; for example with main 2, choosing
				// index 1 requires confirmation and the message reads from preset 2 to preset 3.
				switch (index)
				{
					case 0:
						if (audioCodec1080Main == 1 || audioCodec1080Main == 2 || audioCodec1080Main == 3)
						{
							confimrationRequired = true;
						}
						break;
					case 1:
					case 2:
						if (audioCodec1080Main == 1 || audioCodec1080Main == 2)
						{
							confimrationRequired = true;
						}
				}
				if (isProxyStreamingEnabed() && confimrationRequired)
				{
					confirmation = new String[2];
					confirmation[1] = getAutoResizeWarningMessage((index == 3), index);
					confirmation[0] = "Auto-resize warning!";
				}
			}
			return confirmation;
		}
	}

	/**
	 * Reads the device-reported proxy enable, not the combo, so unsent edits do not count.
	 */
	private boolean isProxyStreamingEnabed()
	{
		return streamingOfficialEnables[1] != 0;
	}
	/**
	 * True only when the device reports both the main and proxy enable values as nonzero.
	 */
	private boolean allStreamingEnabled()
	{
		return streamingOfficialEnables[1] != 0 && streamingOfficialEnables[0] != 0;
	}
}
