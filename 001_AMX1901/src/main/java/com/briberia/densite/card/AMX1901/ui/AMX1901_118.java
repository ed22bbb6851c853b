/*
 * Builds the configuration and monitoring panel of a card as rows of a collapsible menu, one
 * access button per section (input, metadata, audio, dynamic processing, ALC, loudness, alarms,
 * reference, monitoring, test, presets, options, info), all created from initComponents. Parameter
 * values reach the panel through GenericProxyProcessor instances that share one
 * Status_Choice_Adapter. The adapter handles meter keys itself and hands every other key to a
 * public process_ method looked up by reflection in methodMap. Those handlers keep AFD,
 * coding-mode, option and dashboard state in fields and redraw the AFD monitors, the audio-program
 * image strip and the dashboard icons from it. The test panel, the ALC tab and the dynamic
 * processing content are filled only in notifyAllDataArrived, after the base class has delivered
 * the first full data set. Buttons, checkboxes and dialogs send changes back through setParameter,
 * with a shared confirmation listener for the settings that ask before sending.
 */
package com.briberia.densite.card.AMX1901.ui;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.ui.LoudnessSimpleControlPanel;
import com.briberia.icontrol.beans.BChoice;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.CompactTabbedPaneUI;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.TextAttribute;
import java.beans.PropertyVetoException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.text.AttributedString;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for buttons, checkboxes, AFD dialogs, bean value changes, option keys
 * and audio-scale changes, so most callbacks compare the event source with their own fields to
 * pick the action, and a source they do not recognise is ignored.
 */
public class AMX1901_118 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, AMX1901_Interface, ActionListener,
		AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener, DolbyMetadataCommonConstants, DolbyMetadataConstants, ItemListener,
		XVPCommonConstants, BeanValueChangeListener, AudioScaleControlParent, OptionPanelListener {
    	  
	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(AMX1901_118.class);

	/**
	 * Dashboard icon paths for the audio status item: two rows of four, each row ordered none, OK,
	 * warning, error. updateAudioDashBoard uses the parsed status value as the row, so only the
	 * values 0 and 1 have icons; anything else throws inside its try and is logged.
	 */
	final static String IMG_PATH_AUDIO [][] = {
		{"/com/briberia/icontrol/images/png/status/Cardsystem_D.png",
	     "/com/briberia/icontrol/images/png/status/Cardsystem_G.png",
	     "/com/briberia/icontrol/images/png/status/Cardsystem_Y.png",
	     "/com/briberia/icontrol/images/png/status/Cardsystem_E.png"},
		{"/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png",
	     "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png",
	     "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png",
	     "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"}};

	/**
	 * Dashboard icon paths for the input status item: four rows (generic, 525, 625 and HD by file
	 * name) in the same none, OK, warning, error column order. updateInputDashBoard picks the row
	 * from the parsed status string, so it accepts 0 to 3.
	 */
	final static String IMG_PATH [][] = {
        {"/com/briberia/icontrol/images/png/status/InputStatus_NONE.png"  ,
         "/com/briberia/icontrol/images/png/status/InputStatus_OK.png"    ,
         "/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png",
         "/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"  },
        {"/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png"  ,
         "/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png"    ,
         "/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png",
         "/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"  },
        {"/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png"  ,
         "/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png"    ,
         "/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png",
         "/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"  },
        {"/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png"   ,
         "/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png"     ,
         "/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png" ,
         "/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"   }};

	/**
	 * Bold SansSerif text attributes shared by every instance for the program labels and the title
	 * of the audio-program image strip; the static block below fills the map once when the class
	 * loads.
	 */
	static HashMap<TextAttribute, Object> mapText = new HashMap<TextAttribute, Object>();
	/**
	 * Point size copied into mapText when the class loads; changing the field later does not
	 * change the Float already stored in the map.
	 */
	static float SIZE_TITLE = 12;
	static {
		mapText.put(TextAttribute.FAMILY, "SansSerif");
		mapText.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
		mapText.put(TextAttribute.SIZE, new Float(SIZE_TITLE));
	}

    // ---------------------------------------------------------
    // Audio Proc Panel
    //
    private MTComboBox cmbChannels[];
    	// combo box representing the input channels (dynamic list)
    private JLabel lblChanels[];
    	// labels representing the channels
    private String lblChanelsContent[];
    	// values of the above labels (in their string format)

    private JPanel pnlImage;
    	// panel in charge of painting the images of the audio programs
    private int idxIMG[];
    	// array of indexes containing the index of the image to paint 
    private int inputChannelImagesPosition[];
    	// array of indexes specifying the external position of the images to paint in the hashMap inputChannels
    private AttributedString pgmText[];
    	// array of  pgm text
    private AttributedString optText;
    	// title drawn above the program images

    // ---------------------------------------------------------
    // ALC Panel
    //
    private AccessButton agcTab;
    	// tab contening the ALC panel
    private AGCPanel agcPanel;
    	// the ALC panel
    
    // ---------------------------------------------------------
    // Images and Characteristics For Audio Proc Panel
    //
    private static final String inputChannelsImageNames[]  = new String[] {
    			"1_channel.PNG",  "2_channel.PNG",    "3_channel.PNG",    "4_channel.PNG", 
    			"5_channel.PNG",  "6_channel.PNG",    "7_channel.PNG",    "8_channel.PNG",
    			"9_channel.PNG", "10_channel.PNG",   "11_channel.PNG",   "12_channel.PNG"};

    /**
     * Pixel height of the channel image for each channel-count value, 22 pixels per channel,
     * indexed by that value minus one. ImagePanelUI stacks programs with these heights, so a
     * program whose mapped value is 3 takes 66 pixels, and the value has to lie between 1 and 8.
     */
    private static final int IMG_H[] = {22, 44, 66, 88, 110, 132, 154, 176};
    
    /**
     * Top margin left for the title text; both passes of ImagePanelUI.paint start stacking images
     * here.
     */
    private static final int START_Y = 22;
    
    private static final int TEXT_Y[] = new int[8];
    static {
    	// Baseline of a program label measured from the top of its image: half the image height
    	// plus 6, so the label of a 44-pixel image sits 28 pixels down.
    	for (int i=0; i<8; i++) TEXT_Y[i] = IMG_H[i]/2 + 6;
    }
    
    /**
     * Fill for the area below the stacked program images; BG_COLOR_D is the grey painted behind
     * them.
     */
    static final Color  BG_COLOR = MTBeanConstants.TEXTFIELD_BACKCOLOR;
    static final Color  BG_COLOR_D = new Color(150, 150, 150);;
    

    /**
     * Number of coding-mode keys registered in setupProxyProcessors; each needs a matching public
     * process_CODING_MODE_CHANGE_n method. If no such method exists getMethod throws, and since a
     * single try wraps all registrations, the keys after it are not registered.
     */
    private final int nrPrograms = 8;

    /**
     * Row count of the collapsible menu handed to initCollapseableLayout; every LINE_ value below
     * is a row index and has to stay under it.
     */
    private static final int LINES_COUNT = 25;

    private static final int LINES_RESERVED_FOR_DASHBOARD = 3;
    
    /* input */
    private static final int LINE_IN  = 0;
    /* meta data */
    private static final int LINE_MD = 1;
    /* audio */
    private static final int LINE_AUD = 3;
    /* audio out */
    private static final int LINE_AUD_OUT = 4;
    
    private static final int LINE_AUD_DYN = 5;
    /* audio program filter */
    private static final int LINE_AUD_PROG = 6;
    /* alc */
    private static final int LINE_ALC = 8;

    /* loudness */
    private static final int LINE_LOUDNESS = 9;
    /* modules' alarms */
    private static final int LINE_PROBE_ALARMS = 10;
    /* reference */
    private static final int LINE_REF = 12;
    /* monitoring */
    private static final int LINE_MONITORING = 14;
    /* test */
    private static final int LINE_TEST = 15;
    /* preset */
    private static final int LINE_FACTORY = 16;
    /* opt panel */
    private static final int LINE_OPT = 17;
    /* alarms details */
    private static final int LINE_ALARMS = 19;
    /* about */
    private static final int LINE_INFO = 20;

    /**
     * Right-hand header holding the dashboard and, under it, the title of the selected section.
     */
    private JPanel panelDB_Title;
    private JLabel tabName;

    /**
     * True only while super.notifyAllDataArrived is delivering the first full data set.
     * processALCStatus returns early while it is set, and notifyAllDataArrived calls it again
     * afterwards, so the ALC option state is applied once from the final value.
     */
    private boolean allDataInProgress;

    /**
     * Maps a parameter key to the public one-argument handler that invokeMethod calls; filled by
     * addProxyProcessor and locked on itself while read.
     */
    private Map<String, Method> methodMap;

	/**
	 * Last dRearType value; it chooses the rear label text and whether the fiber and SFP panels
	 * show.
	 */
	private int rearType;
	private JTextField lblRearType;
	
	// ---------------------------------------------------------
    // Info Panel
    //
	private JPanel pnlInfoTab;
	private AccessButton accessButtonInfo;
	private ProfileTransferPanel profiler;
	private String serialNumber;
	
    // ---------------------------------------------------------
    // Dashboard Items
    //
    private ImageIcon[][] imgAudio_DashBoard;
    /**
     * Input status icons indexed [row][state], loaded and waited for in initComponents before the
     * dashboard is built.
     */
    private ImageIcon[][] imgInputStatus_DashBoard;
    private DashItemStatus in1StatusDbItem;
    private DashItemStatus audStatusDbItem;
    /**
     * Last input status info; only the rcpVal of its first status entry drives the dashboard icon
     * row.
     */
    private MTStatusInfo in1StausValue;
    private MTStatusInfo audStatusValue;
    
    /**
     * Single listener shared by every proxy processor registered in setupProxyProcessors.
     */
    private Status_Choice_Adapter adapter;
	
    /**
     * Test section button; its panel stays empty until buildTestPanel runs after all data has
     * arrived.
     */
    private AccessButton abTest;
    
    private static final String TXT_ACTIVATION_IAP = "Dynamic Processing activation";
    /**
     * Option description passed to the Dynamic Processing OptionPanel; it ends with a
     * serial-number label, and process_SERIAL_NUMBER gives the panel the card's serial number.
     */
    private static final String TXT_OPTION_IAP = 
    	"AMX-1901-OPT-DP (Dynamic Processing Option).\n" +
    	"AMX-1901-OPT-DP is a software option that enables the Audio Dynamic Processing function for the AMX-1901.\n" +
    	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+ 
    	"To activate the option on this card, please contact Example Broadcast Customer Service at +1-555-0100, and specify card " +
    	"serial number: ";


	private static final String BE_CAREFUL_IAP = "Warning: If you disable the Dynamic Processing option, you " +
			"will need to enter the license key again to reactivate it.";
	
	private static final String OPTION_ACT_IAP = "Dynamic Processing Option is Activated";
	private static final String OPTION_NACT_IAP = "Dynamic Processing Option is not Activated";
	
    private static final String TXT_ACTIVATION_ALC = "Dynamic Processing activation";
    private static final String TXT_OPTION_ALC = 
    	"AMX-1901-OPT-ALC (ALC Option).\n" +
    	"AMX-1901-OPT-ALC is a software option that enables the on-board Automatic Loudness Control on AMX-1901.\n" +
    	"For additional details, please consult our Web site at http://www.vendor.example.\n\n"+ 
    	"To activate the option on this card, please contact Example Broadcast Customer Service at +1-555-0100, and specify card " +
    	"serial number: ";


	private static final String BE_CAREFUL_ALC = "Warning: If you disable the Dynamic Processing option, you " +
			"will need to enter the license key again to reactivate it.";
	
	private static final String OPTION_ACT_ALC = "ALC Option is Activated";
	private static final String OPTION_NACT_ALC = "ALC Option is not Activated";
    
	/**
	 * Shown only while dFiberSelWarning equals 1, see process_FIBER_SELECTION_WARNING.
	 */
	private static final String TXT_FIBER_WARNING = "Note: Selections in red are not valid according to the detected optic fiber module";
	private static final String MIN_DELAY_WARN_TITLE = "Minimum Delay Warning Message";
	/**
	 * Returned by the confirmation listener only when the minimum-delay checkbox is about to send
	 * 1, so enabling the mode asks first and disabling it does not.
	 */
	private static final String MIN_DELAY_WARN_MSG =
		"<HTML>Warning!<br> You are about to enable the \"Minimum Delay\" processing mode.<BR>" +
		"This will keep the processing delay of the video smaller than a 1/4 of a video line " +
		"(except for 3G-B)<UL>"+
		"<LI>In this mode, blanking is not possible for AFD and Audio Metadatas.</LI>" +
		"<LI>The \"Pass\",\"Insert\", \"Auto\" & \"Blank\" modes will be disabled and they " +
		"will be forced in \"Add\" mode.</LI></UL>" +
		"Click OK to enable the Minimum Processing Delay mode or Cancel to abort the current operation.</HTML>";
	
	private JTabbedPane paneOptions;
    private OptionPanel oppAlc;
    /**
     * Last dALCOptStatus; the value 6 disables the ALC option panel and the ALC tab, and any other
     * value enables them.
     */
    private int alcOptStatus;
    private OptionPanel oppIAP;
    /**
     * Last dIAPStatus; only the value 1 enables the Dynamic Processing option panel and its
     * section button.
     */
    private int iapStatus;

    /**
     * Dynamic processing panel created in setupAudioDyna but filled by its init call in
     * notifyAllDataArrived; tabSelected refreshes its graph.
     */
    protected AudioDynamicProcPanel dynaProc;
    private AccessButton abAudioDyna;

	private AccessButton abInput;
	private JPanel panelSfpInfo;
	private JPanel panelSfpMismatch;
    private JTextField txtFiberWarning;
    /**
     * Fiber output selection group; process_REAR_TYPE shows it only for rear types 0 and 1.
     */
    private JPanel fiberOutConfigPanel;

    private final String BUTTON_VIDEO_IN = "Video Input / Output";
	private final String FIBER_OUT_CONFIG = "Fiber Output Config";
	private final String VIDEO_RECOVERY_STR = "Recovery";
	private final String VIDEO_OUT_STATUS_STR = "Output Status";
	private final String VIDEO_IN_STR = "Input Select";
	private final String SFP_MISMATCH_STR = " SFP Mismatch";

	private static final String TXT_FACTORY = "Factory/Presets";
	private MTCheckBox chkMinDelay;
	private AccessButton abAudio;
	private JPanel pnlAudioProc;
	private JPanel audioPresencePanel;
	/**
	 * Titles of the two fixed-delay tabs; fillAudioDelayPanel turns the tab index into channels
	 * 4*index to 4*index+3.
	 */
	private static final String CH_PAIRS[] = new String[] {"Analog 1-4", "Analog 5-8"};
    /**
     * Group titles for channels 0 to 7, indexed by the channel number computed in
     * fillAudioDelayPanel.
     */
    private static final String  CH_FIX_DLY_DYNA[] = new String[] {"Analog 1 Fixed Delay", "Analog 2 Fixed Delay","Analog 3 Fixed Delay","Analog 4 Fixed Delay","Analog 5 Fixed Delay", "Analog 6 Fixed Delay","Analog 7 Fixed Delay","Analog 8 Fixed Delay"};

	private static final String AUDIO_OUTPUT_TAB_TITLE = "Embedded Output";
	private AccessButton abAudioMix;
	private JPanel pnlHDAudioOut;
	/**
	 * setupAudioOutputPanel fills slots 0 to 3, one per channel-pair tab.
	 */
	private JPanel[] audioTabs;
	private JTabbedPane audioPaneMixerTab;
	/* tabs */
	private final String BUTTON_METADATA_STR = 	"Metadata";
	private final String AUDIO_TAB_STR = "AUDIO";
	private final String AFD_TAB_STR = "AFD";
	private final String TC_GPI_TAB_STR = "TC-GPI";
	
	/* monitors */
	private static final int MONITOR_TB_GAP = 23;
	private static final int MONITOR_LR_GAP = 9;
	private static final int MONITOR_HEIGHT = 90;
	private static final int TEXT_BOTTOM = 130;
	/**
	 * Text attributes for ImagePanel: this 10-point black set is used by setText, and the 12-point
	 * set below by setTextTail and the monitor titles; both are filled by the static block further
	 * down.
	 */
	private static Map<TextAttribute, Object> attStringMapProperty = new HashMap<TextAttribute, Object>();
	private static Map<TextAttribute, Object> attStringMapProperty_2 = new HashMap<TextAttribute, Object>();
	
	/**
	 * AFD images loaded by loadImages into mapImages under their array index; the first ten are
	 * drawn in the 4:3 frame and the last ten in the 16:9 frame, because showImage treats any
	 * index above 9 as 16:9.
	 */
	private static final String[] imageNames = new String[] {
		"4_3_2.gif"  , "4_3_3.gif",  "4_3_4.gif",  "4_3_8.gif",  "4_3_9.gif",
		"4_3_10.gif" , "4_3_11.gif", "4_3_13.gif", "4_3_14.gif", "4_3_15.gif",
		"16_9_2.gif" , "16_9_3.gif", "16_9_4.gif", "16_9_8.gif", "16_9_9.gif",
		"16_9_10.gif", "16_9_11.gif","16_9_13.gif","16_9_14.gif","16_9_15.gif"
	};
	private JPanel audioProgramsPanel;
	private AccessButton abAudioProg;
	private AccessButton abFactoryPresets;
	private JPanel pnlFactory;
	private JCheckBox chkFactoryParameters;
	private JCheckBox chkFactoryAlarms;
	private JButton btnFactory;
	private JLabel lblCurrentPreset;
	private JButton btnProfiles;
	private MTButtonChoice btnUserLoad;
	private MTButtonChoice btnUserSave;
    private BeanConfirmationListenerImpl confirmationListener;

    /**
     * Line-insertion warnings indexed directly by the dWarningLineInsert value; entry 0 is empty,
     * so the value 0 clears the label, values 1 to 4 are shown in red and 5 and up in blue.
     */
    private static final String AMX_WARNING_MSGS[] =  {
    	"",
    	"<HTML>TC/AFD line insertion conflict. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata/TC line insertion conflict. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata/VLI line insertion conflict. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata/AFD/TC line insertion conflict. Refer to manual.</HTML>",
    	"<HTML>AFD insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata insertion may overwrite incoming TC/VLI on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata/AFD insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>VLI insertion may overwrite incoming Dolby Metadata on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>Dolby Metadata insertion may overwrite incoming TC on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>TC insertion may overwrite incoming Dolby Metadata/AFD on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>TC insertion may overwrite incoming AFD on insertion line. Refer to the user manual.</HTML>",
    	"<HTML>TC insertion may overwrite incoming Dolby Metadata on insertion line. Refer to the user manual.</HTML>"
    };

    /**
     * Start label and tab title handed to dynaProc.init; DYNA_PROC_Title also gives abAudioDyna
     * its single tab, so its panels array has one entry.
     */
    private static final String[] DYNA_PROC_Start = new String[] {"Dynamic for 1 minute "};
    private static final String[] DYNA_PROC_Title = new String[] {"Channels 1-8"};


    /**
     * Name used as the alarm-control identifier in initComponents.
     */
    protected String getCardName() {
        return "AMX1901_118";
    }

    /**
     * Short name handed to the profile transfer window.
     */
    protected String getShortName() {
        return "AMX1901";
    }

	/**
	 * Called when a section button is selected: copies the button's selected text into the header
	 * label, and for the dynamic processing section also redraws its graph so it shows current
	 * values. A null button or null text leaves the header unchanged.
	 */
	protected void tabSelected(AccessButton accessButton) {
		if(accessButton != null) {
			String txt = accessButton.getSelectedText();
			if(txt != null) {
				tabName.setText(txt);
				if(accessButton == abAudioDyna) { 
					dynaProc.refreshAudioProcessingGraph();
				}
			}
		}
	}

    /**
     * Builds the panel. The dashboard icons are loaded and waited for first, then
     * setupProxyProcessors creates methodMap and the adapter before any section, and each setup
     * method runs in its own try so one failing section is logged while the rest are still built.
     */
    protected void initComponents() { 
        initCollapseableLayout(23, LINES_COUNT, 1, LINES_RESERVED_FOR_DASHBOARD, LINE_INFO,
        		new double[]{15, 20, 5, 80}, new boolean[]{true, false, true, false});

        // Nine-row header: rows 0 to 6 receive the dashboard in setupDashBord, rows 7 and 8 the
        // section title.
        panelDB_Title = new JPanel();
		panelDB_Title.setLayout(new MTGridLayout(9, 1));
	    tabName = new JLabel();
	    panelDB_Title.add(tabName, new MTGridLayoutConstraint(7, 0, 2, 1));
	    tabName.setHorizontalAlignment(SwingConstants.CENTER);

	    addInsideRightPanel(panelDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));
        
        // Created before the sections because setupInput and setupFactoryPanel attach it to the
        // minimum-delay checkbox and to the user load and save buttons.
        confirmationListener = new BeanConfirmationListenerImpl();

        // Created before setupMonitoring, which adds it to each RALM radio.
        selListener = new SelectionListenerImpl();
        
        // All dashboard icons are registered under tracker id 0, so the single waitForID(0) below
        // blocks until every one of them has loaded.
        MediaTracker tracker = new MediaTracker(this);
		Class<?> clazz = this.getClass();
        
        // input status
        imgInputStatus_DashBoard= new ImageIcon[4][4];
        
        // Fills imgInputStatus_DashBoard row by row from IMG_PATH, registering each image with the
        // tracker.
        for(int i = 0; i < 4; i++) {
        	for(int j = 0; j < 4; j++) {
        		imgInputStatus_DashBoard[i][j] = new ImageIcon(clazz.getResource(IMG_PATH[i][j]));
        		tracker.addImage( imgInputStatus_DashBoard[i][j].getImage(), 0);
        	}
        }

        // audio status
        imgAudio_DashBoard= new ImageIcon[2][4];
        
        for(int i = 0; i < 2; i++) {
        	for(int j = 0; j < 4; j++) {
        		imgAudio_DashBoard[i][j] = new ImageIcon(clazz.getResource(IMG_PATH_AUDIO[i][j]));
        		tracker.addImage( imgAudio_DashBoard[i][j].getImage(), 0);
        	}
        }

		// An interruption is logged and construction carries on, with some icons possibly still
		// loading.
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			log.error("initComponents.loadImages", e);
		}

        // Runs before the sections and the dashboard so that methodMap and the adapter exist
        // before any value is routed to a handler.
        try {
        	setupProxyProcessors();
        } catch(Exception ex)  {
        	log.error("initComponents.setupProxyProcessors", ex);
        }
        
        // Not wrapped here because setupDashBord catches and logs its own failures.
        setupDashBord();

        try {
        	setupInput();
        } catch(Exception ex)  {
        	log.error("initComponents.setupInput", ex);
        }

        try {
        	setupMonitoring();
        } catch(Exception ex)  {
        	log.error("initComponents.setupMonitoring", ex);
        }
        
        try {
        	setupAudioOut();
        } catch(Exception ex)  {
        	log.error("initComponents.setupAudioOut", ex);
        }
        
        try {
        	setupAudioProgram();
        } catch(Exception ex)  {
        	log.error("initComponents.setupAudioProgram", ex);
        }
        
        try {
        	setupAudio();
        } catch(Exception ex)  {
        	log.error("initComponents.setupAudio", ex);
        }
        
        try {
        	setupMetadata();
        } catch(Exception ex)  {
        	log.error("initComponents.setupMetadata", ex);
        }
        
        
        try {
        	setupRefPanel();
        } catch(Exception ex)  {
        	log.error("initComponents.setupRefPanel", ex);
        }

        try {
        	setupTestPanel();
        } catch(Exception ex)  {
        	log.error("initComponents.setupTestPanel", ex);
        }

        try {
        	setupInfoTab();
        } catch(Exception ex)  {
        	log.error("initComponents.setupInfoTab", ex);
        }

        try {
        	setupAudioDyna();
        } catch(Exception ex)  {
        	log.error("initComponents.setupAudioDyna", ex);
        }

        try {
        	setupOptionPanel();
        } catch(Exception ex)  {
        	log.error("initComponents.setupOptionPanel", ex);
        }
        
        try {
        	setupPresetsPanel();
        } catch(Exception ex)  {
        	log.error("initComponents.setupPresetsPanel", ex);
        }
        
        // The loudness and probe alarm panels built here are released again in removeConfigPanel.
        try { setupProbeAlarmsPanel(); } catch(Exception ex){ 
        	log.error("initComponents.setupProbeAlarmsPanel", ex);
        }
        
        try { setupLoudnessPanel(); } catch(Exception ex){ 
        	log.error("initComponents.setupLoudnessPanel", ex);
        }
        
        // Alarm details go straight into tabsPanel at LINE_ALARMS, identified by getCardName.
        try { addAlarmControl(tabsPanel, LINE_ALARMS, 0, 1, 1, getCardName(), 10, true); } catch(Exception ex){ 
        	log.error("initComponents.setupLoudnessPanel", ex);
        }

        
        setSize(530, 560);
    }
    
	/**
	 * Tears down after the base class: closes an open profile window, drops the references in the
	 * audio dashboard icon array, and cleans up the loudness and probe alarm panels. Setting those
	 * two fields to null makes a second call skip them.
	 */
	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();		
		if(profiler != null) {
			profiler.exit();
		}

        if(imgAudio_DashBoard != null) {
            for(int i = 0; i < 2; i++) {
            	for(int j = 0; j < 4; j++) {
            		imgAudio_DashBoard[i][j] = null;
            	}
            }
        }
        
        if(loudnessPanel != null)
        {
			loudnessPanel.cleanUp();
			loudnessPanel = null;
        }

        if(probeAlarmsPanel != null){
			probeAlarmsPanel.cleanUp();
			probeAlarmsPanel = null;
		}
	}
	
	/**
	 * Adds a GenericProxyProcessor for one key, built with the given listener, to
	 * super.components, then records the public handler found by name in methodMap. getMethod
	 * finds public methods only, so every handler named here has to be public; the processor is
	 * added before the lookup, so when the lookup throws the processor stays in place with no
	 * handler for invokeMethod to dispatch to.
	 */
	private void addProxyProcessor(final String key,
            					   final ProxyProcessorListener listener,
	   		                       @SuppressWarnings("rawtypes")
	                               final Class[]            params,
	                               final String             mthdName) throws NoSuchMethodException
	{
		GenericProxyProcessor pp = new GenericProxyProcessor(key, listener);
		super.components.add(pp);

		Method method = this.getClass().getMethod(mthdName, params);
		methodMap.put(key, method);
	}

	
	/**
	 * Receives the values of every registered key. Meter-enable keys and the RTSP URL key are
	 * handled inline and return before reflection; every other key goes to invokeMethod, which
	 * finds its process_ method in methodMap. A null key is ignored.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener {

		public void newVal(String key, Object val) {
			if (key != null) {
				for (int i = 0; i < 4; i++) {
					if (key.equals(IC_StringKeys.METER_ENABLED[i])) {
						// Meter-enable values must be Integers; processAudio runs only when the
						// value differs from the stored one, so repeated identical values neither
						// restart nor stop a meter.
						int value = (Integer) val;
						if (meterStatus[i] != value) {
							meterStatus[i] = value;
							processAudio(i);
						}
						return;
					}
				}
				if(key.equals("rtspURL_Audio")) {
					// The URL value is an array read at indexes 0 to 3, one URL per meter in
					// order.
					String[] urls = (String[]) val;
					for(int i = 0 ; i < 4 ; i ++){
						vuMeters[i].setURL(urls[i]);
					}				
					return;
				}
				
				// invokeMethod returns false when the key has no handler or the handler fails; the
				// value is then dropped.
				if(invokeMethod(key, val)) { return; }				

			}
		}
		/**
		 * Info notifications are not acted on by this panel.
		 */
		public void newInfo(String key, Object val) {
			
		}
	}
		

	/**
	 * Calls the handler mapped to the key on this panel with the value as its only argument.
	 * Returns true when it ran, false when the key is unmapped or the call threw; reflection wraps
	 * a handler's own exception, which is logged with the key. Holding the methodMap lock means
	 * two threads never run handlers through this method at the same time.
	 */
	private boolean invokeMethod(final String key, final Object val)
    {
        synchronized (methodMap)
        {
            final Object theObject = methodMap.get(key);
            if (theObject != null)
            {
                final Method method = (Method) theObject;
                try { method.invoke(this, new Object[] {val}); return true; } catch (Exception e) {
                    log.error("invokeMethod " + key, e);
                    return false;
                }
            }
        }
        return false;
    }
    

	/**
	 * Creates the adapter and methodMap, then maps each parameter key to its handler. Every
	 * handler is looked up with a single Object parameter, so each one must take exactly one
	 * Object. All registrations share one try, so the first failing lookup stops the ones after
	 * it.
	 */
	@SuppressWarnings({ "rawtypes" })
	private void setupProxyProcessors() throws Exception {
		adapter = new Status_Choice_Adapter();
		// Same class as Object.class.
		Class[] params = new Class[] {Class.forName("java.lang.Object")};
		methodMap = new HashMap<String,Method>();
		try {
			addProxyProcessor("dFiberSelWarning", adapter, params,  "process_FIBER_SELECTION_WARNING");
			addProxyProcessor("dRearType" , adapter, params, "process_REAR_TYPE");
			addProxyProcessor("serialNumber" , adapter, params, "process_SERIAL_NUMBER");
			addProxyProcessor("dIn1St_INFO", adapter, params, "process_IN1_STATUS_I");
			addProxyProcessor("aAudioStatus_INFO", adapter, params, "process_AUDIO_STATUS");
			
			addProxyProcessor("dAFDValue", adapter, params, "process_AFD_VALUE");
			addProxyProcessor("dAFDMode", adapter, params, "process_AFD_MODE");
			addProxyProcessor("dAFDKeepLast", adapter, params, "process_AFD_KEEP_LAST");
			addProxyProcessor("dAFDStatusValue", adapter, params, "process_AFD_STATUS_VALUE");
			addProxyProcessor("dOutputAFDInserted", adapter, params, "process_OUTPUT_INSERTED_AFD");
			addProxyProcessor("dAFDReplaceEnable", adapter, params, "process_AFD_REPLACE_ENABLE");
			addProxyProcessor("dAFDReplace", adapter, params, "process_AFD_REPLACE");
			addProxyProcessor("dWarningLineInsert", adapter, params, "process_WARNING_LINE_INSERT");
			
			
			for(int i = 0; i < this.nrPrograms; i++) {
				// Keys are PROGRAM_SETTING_KEY[1] followed by the 0-based program index, the same
				// keys the coding-mode combos use in setupAudioProgram, while the handler suffix
				// is 1-based: program 0 goes to process_CODING_MODE_CHANGE_1.
				addProxyProcessor(LoudnessControlConstants.PROGRAM_SETTING_KEY[1] + i, adapter, params, "process_CODING_MODE_CHANGE_" + (i+1));
			}
			
			// The current preset value updates the label built in setupFactoryPanel.
			addProxyProcessor("dCurrentPreset", adapter, params, "processCurrentPreset");
			for(int i = 0; i < 4; i++) {
				// All four meter keys map to the same handler, but the adapter intercepts them
				// before reflection.
				addProxyProcessor(IC_StringKeys.METER_ENABLED[i], adapter, params, "process_RALM_ENABLE");
			}
			addProxyProcessor("rtspURL_Audio", adapter, params, "process_RTSP_STRING_AUDIO");
			addProxyProcessor("dALCOptStatus", adapter, params, "process_ALC_OPTION_STATUS");
			addProxyProcessor("dIAPStatus", adapter, params, "process_IAP_STATUS");
			
			
		} catch(Exception ex) {
			log.error("setupProxyProcessors", ex);
		}
		
	}

	/**
	 * Gives the same URL to all four meters.
	 */
	public void process_RTSP_STRING_AUDIO(Object val) {
		for(int i = 0 ; i < 4 ; i ++){
			vuMeters[i].setURL((String) val);
		}	
	}

	/**
	 * Shows the fiber warning only for the value 1; any other Integer hides it.
	 */
	public void process_FIBER_SELECTION_WARNING(final Object val)
	{
		int tmp = (Integer)val;
		txtFiberWarning.setVisible(tmp == 1);
	}
	
	/**
	 * Maps a raw coding mode to the program's channel-count value through
	 * AGC_PGM_CODING_MODE_CH_MAP. For a positive value the image position becomes the coding mode
	 * minus one and the label is rebuilt, so mode 2 selects image 1, loaded from 2_channel.PNG; a
	 * zero or negative value keeps the old position and text, and the painter skips the program.
	 * Output labels and the strip are refreshed in both cases.
	 */
	private void process_CODING_MODE_CHANGE(Object codingModeValue, int index) {
		this.idxIMG[index] = AGCConstants.AGC_PGM_CODING_MODE_CH_MAP[((Integer)codingModeValue).intValue()];
		if (idxIMG[index] > 0) {
			this.inputChannelImagesPosition[index] = ((Integer)codingModeValue).intValue()-1;
			this.refreshTextChannel( ((Integer)codingModeValue).intValue(), index);
		}
		this.updateOutputChannelsLabels();
		pnlImage.repaint();
	}

	/**
	 * Builds the program label from the 1-based program number and MANUAL_CODING_MODES indexed by
	 * the raw coding mode, so program index 0 gives PGM 1 followed by the mode name in
	 * parentheses.
	 */
	private void refreshTextChannel(int codingModeValue, int progIndex) {
		String type = " ( " + MANUAL_CODING_MODES[codingModeValue] + " )";
		String str = "PGM "+ (progIndex+1) + type;
		pgmText[progIndex] = new AttributedString(str, mapText);
	}
	
	/**
	 * Clears all eight channel labels, adds up the channel-count values of all programs, and
	 * refills that many labels from the input channel combos in order. Unset programs still hold
	 * -1 and lower the total: one program at 2 with seven unset gives 2 - 7 = -5, so no label is
	 * filled, while programs at 2 and 6 with the rest at 0 give 8 and fill every label. The total
	 * has to stay within the eight combos.
	 */
	private void updateOutputChannelsLabels() {

		int totaloutputChannelsUsed = 0;
		for (int i = 0; i < this.idxIMG.length; i++) {
			totaloutputChannelsUsed += this.idxIMG[i];
			lblChanels[i].setText("");
		}

		for (int i = 0; i < totaloutputChannelsUsed; i++) {
			lblChanelsContent[i] = cmbChannels[i].getStringValue();
			lblChanels[i].setText(lblChanelsContent[i]);
		}
	}

	/**
	 * Reflection needs one public method per key, so each wrapper fixes the 0-based program index.
	 */
	public void process_CODING_MODE_CHANGE_1(Object val) {
		process_CODING_MODE_CHANGE(val, 0);
	}
	
	public void process_CODING_MODE_CHANGE_2(Object val) {
		process_CODING_MODE_CHANGE(val, 1);
	}
	
	public void process_CODING_MODE_CHANGE_3(Object val) {
		process_CODING_MODE_CHANGE(val, 2);
	}
	
	public void process_CODING_MODE_CHANGE_4(Object val) {
		process_CODING_MODE_CHANGE(val, 3);
	}
	
	public void process_CODING_MODE_CHANGE_5(Object val) {
		process_CODING_MODE_CHANGE(val, 4);
	}
	
	public void process_CODING_MODE_CHANGE_6(Object val) {
		process_CODING_MODE_CHANGE(val, 5);
	}
	
	public void process_CODING_MODE_CHANGE_7(Object val) {
		process_CODING_MODE_CHANGE(val, 6);
	}
	
	public void process_CODING_MODE_CHANGE_8(Object val) {
		process_CODING_MODE_CHANGE(val, 7);
	}
	

	/**
	 * Picks the rear label: values up to 3 index AMX1901_REARS directly, 4 to 14 share entry 4,
	 * and 15 uses a generic text shown in red; values above 15 keep the previous text. The SFP
	 * info, SFP mismatch and fiber output panels show only for values 0 and 1.
	 */
	public void process_REAR_TYPE(final Object val)
	{
		rearType = (Integer) val;

		if (rearType <= 3) { lblRearType.setText(AMX1901_REARS[rearType]); }
		else if (rearType >= 4 &&
				 rearType < 15) { lblRearType.setText(AMX1901_REARS[4]); }
		else if (rearType == 15) { lblRearType.setText(LEX.GenericKeys[46]); }
		
		if (rearType == 15) { lblRearType.setForeground(Color.RED);  }
		else { lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);  }

		if (rearType > 1)  {
			panelSfpInfo.setVisible(false);
			fiberOutConfigPanel.setVisible(false);
			panelSfpMismatch.setVisible(false);
		}
		else {
			panelSfpInfo.setVisible(true);
			fiberOutConfigPanel.setVisible(true);
			panelSfpMismatch.setVisible(true);
		}
		
	}

	/**
	 * Stores the input status and refreshes the dashboard icon row from it.
	 */
	public void process_IN1_STATUS_I(Object val) {
		in1StausValue = (MTStatusInfo) val;
		updateIn1DB();
	}
	
	/**
	 * Stores the audio status and refreshes the audio dashboard icon row from it.
	 */
	public void process_AUDIO_STATUS(Object val) {
		audStatusValue = (MTStatusInfo) val;
		updateInAudDB();
	}

	/**
	 * Stores the serial number and passes it on to both option panels.
	 */
	public void process_SERIAL_NUMBER(Object val) {
		setSerialNumber((String)val);
		oppIAP.setSerialNumber(getSerialNumber());
		oppAlc.setSerialNumber(getSerialNumber());		
	}
	
	/**
	 * Stores the ALC option status; applying it is deferred while the first data set is still
	 * being delivered.
	 */
	public void process_ALC_OPTION_STATUS(Object val) {
		alcOptStatus = (Integer) val;
		processALCStatus ();
	}
	
	/**
	 * Enables the ALC option panel and the ALC tab for any status except 6. agcTab is only created
	 * afterwards, in setupALCPanel, and notifyAllDataArrived calls this method once it exists,
	 * which is why the bulk-delivery phase returns early.
	 */
	private void processALCStatus () {
		if(allDataInProgress) { return; }
		oppAlc.setOptionEnabled(alcOptStatus != 6);
		agcTab.setEnabled(alcOptStatus != 6);
	}
	
	/**
	 * Only status 1 enables the Dynamic Processing option panel and the dynamic processing section
	 * button; no deferral is applied here.
	 */
	public void process_IAP_STATUS(Object val) {
		iapStatus = (Integer) val;
		oppIAP.setOptionEnabled(iapStatus == 1);
		abAudioDyna.setEnabled(iapStatus == 1);
	}
	
	/**
	 * Reserves the Test button now; its content waits for buildTestPanel.
	 */
	private void setupTestPanel() throws Exception {
		abTest = insertButton(LINE_TEST, "Test", null);
	}
	
	/**
	 * Fills the Test panel with the vTest combo in a 14 by 6 grid; called from
	 * notifyAllDataArrived.
	 */
	private void buildTestPanel() throws Exception {
		JPanel pnl = abTest.panels[0];
		pnl.setLayout(new MTGridLayout(14, 6));
		MTComboBox cmb = (MTComboBox)(Object)super.insertItem_2(pnl, "vTest", "vTest_INFO", 1, 1, 1, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 3);
	}
	
	/**
	 * Does nothing until a status with a status array has arrived; then the rcpVal of the first
	 * entry chooses the icon row.
	 */
	private void updateIn1DB() {
		if(in1StausValue.status == null) { return; }
		updateInputDashBoard(in1StausValue.status[0].rcpVal, in1StatusDbItem);
	}
	
	private void updateInAudDB() {
		if(audStatusValue.status == null) { return; }
		updateAudioDashBoard(audStatusValue.status[0].rcpVal, audStatusDbItem);
	}

	
	
	/**
	 * Parses the status string as a row of imgInputStatus_DashBoard, installs that row's four
	 * state icons and calls processAllData to redraw. A string such as 3 selects the HD row; a
	 * non-number or a row outside 0 to 3 throws before any icon is set, is logged, and leaves the
	 * icons as they were.
	 */
	private void updateInputDashBoard(String value, DashItemStatus dbItem) {
		if(value == null || dbItem == null) { return; }
		
		try {
			int icon = Integer.parseInt(value);
			dbItem.setNone (0, imgInputStatus_DashBoard[icon][0]);
			dbItem.setOK (0, imgInputStatus_DashBoard[icon][1]);
			dbItem.setWarning (0, imgInputStatus_DashBoard[icon][2]);
			dbItem.setError (0, imgInputStatus_DashBoard[icon][3]);
			dbItem.processAllData();
		} catch (Exception ex) {
			log.error("updateInputDashBoard", ex);
		}
	
	}
	
	/**
	 * Same as updateInputDashBoard for the audio item, whose table has only rows 0 and 1.
	 */
	private void updateAudioDashBoard(String value, DashItemStatus dbItem) {
		if(value == null || dbItem == null) { return; }
		
		try {
			int icon = Integer.parseInt(value);
			dbItem.setNone (0, imgAudio_DashBoard[icon][0]);
			dbItem.setOK (0, imgAudio_DashBoard[icon][1]);
			dbItem.setWarning (0, imgAudio_DashBoard[icon][2]);
			dbItem.setError (0, imgAudio_DashBoard[icon][3]);
			dbItem.processAllData();
		} catch (Exception ex) {
			log.error("updateAudioDashBoard", ex);
		}
	
	}
	
	/**
	 * Builds the six-item dashboard in display order. The input and audio items are created with
	 * -1 and receive their icons later from updateInputDashBoard and updateAudioDashBoard; the
	 * other items get the fixed icon numbers passed here.
	 */
	private void setupDashBord() {
		try {
			MTDashBoard3 dashBord = new MTDashBoard3();

			in1StatusDbItem  = new DashItemStatus("dIn1St", "dIn1St_INFO", -1);
			
			DashItemStatus localConfig = new DashItemStatus( "dLocalConfig", "dLocalConfig_INFO", 69 );
			DashItemStatus referenceStatus = new DashItemStatus( "avRefFormat","avRefFormat_INFO", 13 );
			audStatusDbItem  = new DashItemStatus("aAudioStatus", "aAudioStatus_INFO",  -1);
			// Icon numbers for the test-status item, passed as they are.
			int[] icons = new int[] {25,26,26,23};
			DashItemInfo opMode  = new DashItemInfo("avTestStatus", "avTestStatus_INFO", icons);
			DashItemStatus healtMonitoring = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", 76 );

			
			dashBord.setCategories( new DashItemInterface[] {
					localConfig,
					in1StatusDbItem,
					opMode,
					audStatusDbItem,
					referenceStatus,
					healtMonitoring
			});
			// Placed in header rows 0 to 6 and added to the component list next to the proxy
			// processors.
			panelDB_Title.add(dashBord, new MTGridLayoutConstraint(0, 0, 7, 1));
			super.components.add(dashBord);
					
		} catch (Exception e) {
			log.error("setupDashBord", e);
		}
	}
	
	/**
	 * Owner callback for GenericParamGui; it ignores the source and delegates to the base
	 * insertItem with the same placement.
	 */
	@Override
	public JComponent insertItem(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style) {
		return insertItem(owner, paramId, paramInfoId, i, j, rowCnt, colCnt, style);
	}
	
	@Override
	public JComponent insertItem_2(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style) {
		return insertItem_2(owner, paramId, paramInfoId, i, j, rowCnt, colCnt, style);
	}

	
	
	public boolean isAllDataInProgress() {
		return allDataInProgress;
	}
	
	/**
	 * Called when the base class has delivered all values. The flag around
	 * super.notifyAllDataArrived defers ALC handling; then the dynamic processing panel, the test
	 * panel and the dashboard icons are built from the received data. setupALCPanel sits outside
	 * that try so the ALC tab is created even if an earlier step failed, and processALCStatus
	 * follows it so the stored status reaches the new tab.
	 */
	@Override
	protected void notifyAllDataArrived() {
		try {
			allDataInProgress = true;
			super.notifyAllDataArrived();
			allDataInProgress = false;
			dynaProc.init(abAudioDyna.panels, DYNA_PROC_Title, DYNA_PROC_Start);
			buildTestPanel();
			updateIn1DB();
			updateInAudDB();
		} catch(Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
		setupALCPanel ();
		processALCStatus ();
        try {
    		tabsPanel.validate();
    		tabsPanel.invalidate();
        	// Sets the header title from the first section button; the validate calls around it
        	// re-lay out the tabs panel.
        	tabSelected(buttons[0]);
    		tabsPanel.validate();
    		tabsPanel.invalidate();

        } catch(Exception ex) {
        	log.error("notifyAllDataArrived", ex);
        }

	}
	
	/**
	 * Opens the Info section by selecting its toggle button.
	 */
	public void showInfoTab() {
		this.accessButtonInfo.tglButton.setSelected(true);
	}
	
	/**
	 * Places the given panel in the Info tab grid at row 4, below the rear type field; each call
	 * uses the same cell.
	 */
	public void addInfoTab(JPanel pnl, String theTabName) { 
		pnlInfoTab.add(pnl, new MTGridLayoutConstraint(4, 0, 12, 36));
	}
	
	/**
	 * Builds the Info section: a 23 by 36 grid with the read-only rear type field on row 3, filled
	 * by process_REAR_TYPE.
	 */
	private void setupInfoTab() {
		accessButtonInfo= insertButton(LINE_INFO, "Info", null);
		pnlInfoTab = accessButtonInfo.panels[0];
		pnlInfoTab.setLayout(new MTGridLayout(23, 36));
		JLabel lbl = new JLabel("Rear Type");
		lbl.setHorizontalAlignment(SwingConstants.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(3, 0, 1, 11));
		lblRearType = new JTextField();
		lblRearType.setFont(MTBeanConstants.fnt10);
		lblRearType.setEditable(false);
		pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(3, 14, 1, 22));
	}

	// ---------------------------------------------------------
    // Reference Panel
    //
    private void setupRefPanel() throws Exception {
		// Reference section: a presence group and a four-item source group, all shown as status
		// items.
		AccessButton accessButton = insertButton(LINE_REF, "Reference", null);

		JPanel mainReferencePanel = accessButton.panels[0];
		mainReferencePanel.setLayout(new MTGridLayout(15, 4));

		JPanel refPresencePanel = createGroupPane(mainReferencePanel, "Reference Presence", 2, 1, 1, 1, 2, 2);

		insertItem( refPresencePanel, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0 );
		insertItem( refPresencePanel, "vRefUrsNoFreqPresence", "vRefUrsNoFreqPresence_INFO", 1, 0, 1, 1, 0 );

		JPanel refSourcePanel = createGroupPane(mainReferencePanel, "Reference Source", 4, 1, 4, 1, 4, 2);

	    insertItem(refSourcePanel,     "vRefInputSrcPres", "vRefInputSrcPres_INFO", 0, 0, 1, 1,0);
		insertItem( refSourcePanel, "vRefExtSrcPres", "vRefExtSrcPres_INFO", 1, 0, 1, 1, 0 );
		insertItem( refSourcePanel, "vRefUrsSrcPres", "vRefUrsSrcPres_INFO", 2, 0, 1, 1, 0 );
	    insertItem( refSourcePanel, "vRefFreeRunSrcPres", "vRefFreeRunSrcPres_INFO", 3, 0, 1, 1, 0 );
	}

	/**
	 * Options section with one tab per option; both OptionPanels report keys to
	 * sendOptionKeyMessage, which tells them apart by identity.
	 */
	public void setupOptionPanel() {
		AccessButton ab = insertButton(LINE_OPT, "Options", null);
		JPanel pnlOptions = ab.panels[0];
		pnlOptions.setLayout(new MTGridLayout(1, 1));
		paneOptions = new JTabbedPane();
		paneOptions.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		pnlOptions.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneOptions.setFont(MTBeanConstants.fnt10);
		
		// Each option tab gets a 13-row grid with its OptionPanel in the top 8 rows.
		JPanel option = createTab(paneOptions, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4, TXT_ACTIVATION_IAP, TXT_OPTION_IAP, BE_CAREFUL_IAP, OPTION_ACT_IAP, OPTION_NACT_IAP);
		oppIAP.setOptionPanelListener(this);
		option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));

		JPanel optionAlc = createTab(paneOptions, "ALC", 13, 1);
		oppAlc = new OptionPanel(10, 4, TXT_ACTIVATION_ALC, TXT_OPTION_ALC, BE_CAREFUL_ALC, OPTION_ACT_ALC, OPTION_NACT_ALC);
		oppAlc.setOptionPanelListener(this);
		optionAlc.add(oppAlc, new MTGridLayoutConstraint(0, 0, 8, 1));

	}
	
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * Channel images keyed by index i, holding (i+1)_channel.PNG, filled by ImageLoader when the
	 * class loads. A key whose image did not load stays absent, and ImagePanelUI.drawImage then
	 * draws nothing for it.
	 */
	private static Map<Integer, Image> inputChannelMapImages = new HashMap<Integer, Image>();
	
	/**
	 * Builds the video input section on a 75 by 10 grid; the group panes take their positions from
	 * the add calls at the end of the method.
	 */
	private void setupInput() throws Exception {
    	abInput = insertButton(LINE_IN, BUTTON_VIDEO_IN, null);

    	JPanel mainVideoPanel = abInput.panels[0];
		mainVideoPanel.setLayout(new MTGridLayout(75, 10));


		// ---------------------------------------------------------
		// input select panel
		//
		int grpRows = 1;
		int grpCols = 1;
		int rowPos  = 0;
		int colPos  = 0;
		int rowSpan = 1;
		int colSpan = 0;

        JPanel inputSelectPanel = createGroupPane(mainVideoPanel, VIDEO_IN_STR , grpRows, grpCols, rowPos, colPos, rowSpan, colSpan);

        MTComboBox cmb  = (MTComboBox) (Object) insertItem(inputSelectPanel, "vInput1Source", "vInput1Source_INFO", 0, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setEnableDisableMode();


		// ---------------------------------------------------------
		// Timing and Delay
		//
		JPanel TimingDelayPanel = createGroupPane(mainVideoPanel, "Timing", grpRows, grpCols, rowPos, colPos, rowSpan, colSpan);

		// The checkbox reports changes to valueChanged and asks confirmationListener before
		// sending, which prompts only when the new value is 1.
		chkMinDelay = (MTCheckBox) (Object)  insertItem(TimingDelayPanel, "vMinDelayMode" , "vMinDelayMode_INFO" 	, 0, 0, 1, 1, 2);
		 chkMinDelay.setFramed(false);
		 chkMinDelay.setBeanValueChangeListener(this);
	     chkMinDelay.setBeanConfirmationListener(confirmationListener);
        
               
		// ---------------------------------------------------------
		// fiber output config
		//
		grpRows = 2;
		// The panes created from here on hold two rows each.
		rowSpan = 2;
        fiberOutConfigPanel = createGroupPane(mainVideoPanel, FIBER_OUT_CONFIG, grpRows, grpCols, rowPos, colPos, rowSpan, colSpan);
        
        cmb = (MTComboBox) (Object) insertItem(fiberOutConfigPanel, "vFiber1Source", "vFiber1Source_INFO", 0, 0, 1, 1, 7);
    	cmb.setFramed(false);
    	cmb.setEnableDisableMode();

    	cmb = (MTComboBox) (Object) insertItem(fiberOutConfigPanel, "vFiber2Source", "vFiber2Source_INFO", 1, 0, 1, 1, 7);
    	cmb.setFramed(false);
    	cmb.setEnableDisableMode();
    
		// ---------------------------------------------------------
		// recovery
		//
        JPanel recoveryPanel = createGroupPane(mainVideoPanel, VIDEO_RECOVERY_STR, grpRows, grpCols, rowPos, colPos, rowSpan, colSpan);
        
        cmb = (MTComboBox) (Object) insertItem(recoveryPanel, "vRecoveryFormat", "vRecoveryFormat_INFO", 0, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setEnableDisableMode();

        cmb = (MTComboBox) (Object) insertItem(recoveryPanel, "vRecoverySignal", "vRecoverySignal_INFO", 1, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setEnableDisableMode();
    
		// ---------------------------------------------------------
		// output status
		//
        JPanel outPutStatusPanel = createGroupPane(mainVideoPanel, VIDEO_OUT_STATUS_STR, grpRows, grpCols, rowPos, colPos, rowSpan, colSpan);
        
        MTLabelStatus lblStatus = (MTLabelStatus) (Object) insertItem(outPutStatusPanel, "vOutPutFormat", "vOutPutFormat_INFO", 0, 0, 1, 1, 16);
        lblStatus.setCellsForComponents(40, 60);

        insertItem(outPutStatusPanel, "vOutPutFreeRun", "vOutPutFreeRun_INFO", 1, 0, 1, 1, 0);

		// ---------------------------------------------------------
		// fiber selection warning
		//
        txtFiberWarning = new JTextField(TXT_FIBER_WARNING);
        txtFiberWarning.setFont(MTBeanConstants.fnt10);
        txtFiberWarning.setForeground(MTBeanConstants.ALARM_RED);
        txtFiberWarning.setEditable(false);

		// ---------------------------------------------------------
		// sfp panel info
		//
		panelSfpInfo=new SFPInfoPanel(this, SFPInfoPanel.ChannelCapacity.DualChannel_type_A_B);

		// ---------------------------------------------------------
		// sfp mismatch
		//
        panelSfpMismatch = createGroupPane(mainVideoPanel, SFP_MISMATCH_STR, grpRows, grpCols, rowPos, colPos, rowSpan, colSpan, false);
		MTOneImageStatus lblSftMismatch = (MTOneImageStatus) (Object) insertItem(panelSfpMismatch, "vSfpMismatch", "vSfpMismatch_INFO", 1, 0, 1, 1, 0);
		lblSftMismatch.setCellsForComponents(50, 50);

		// ---------------------------------------------------------
		// main grid layout
		//        
        //                  |1| 2| 3| 4| 5| 6| 7| 8| 9|10|              
		mainVideoPanel.add(inputSelectPanel,                new MTGridLayoutConstraint( 0, 0, 7, 4)); 
        
						
		mainVideoPanel.add(TimingDelayPanel,  				new MTGridLayoutConstraint( 9, 5, 8, 5));
		
		mainVideoPanel.add(fiberOutConfigPanel,             new MTGridLayoutConstraint( 7, 0,10, 4)); 

		mainVideoPanel.add(recoveryPanel,               	new MTGridLayoutConstraint(18, 0,10, 5)); 
		mainVideoPanel.add(outPutStatusPanel,               new MTGridLayoutConstraint(18, 5,10, 5)); 
        mainVideoPanel.add(txtFiberWarning,				    new MTGridLayoutConstraint(29, 0, 3,10)); 
                // SFP mismatch and SFP info both start at row 32; process_REAR_TYPE toggles their
                // visibility together with the fiber output pane.
                mainVideoPanel.add(panelSfpMismatch,                new MTGridLayoutConstraint(32, 1, 5, 4)); 
        mainVideoPanel.add(panelSfpInfo, 		            new MTGridLayoutConstraint(32, 0,50,10)); 
				
					
	}

	/**
	 * Metadata section with three tabs; panels[0] to panels[2] follow the order of the title
	 * array, so the TC-GPI, AFD and AUDIO builders are called with the matching indexes.
	 */
	public void setupMetadata() {
		AccessButton ab = insertButton(LINE_MD, BUTTON_METADATA_STR , new String[]{TC_GPI_TAB_STR, AFD_TAB_STR, AUDIO_TAB_STR});
		JPanel pnl0 = ab.panels[0];
		buildGPI(pnl0);

		JPanel pnl1 = ab.panels[1];
		buildAfd(pnl1);

		JPanel pnl2 = ab.panels[2];
		buildAudio(pnl2);
		
	}

	/**
	 * Builds the timecode and GPI tab on a 75 by 10 grid: insertion mode, timecode presence, GPI
	 * status, timecode embedding and per-GPI embedding settings.
	 */
	public void buildGPI(JPanel panelGpi) {

		panelGpi.setLayout(new MTGridLayout(75, 10));


		// ---------------------------------------------------------
		// Timecode Insertion
		//
		JPanel timecodeInsertionPanel = createGroupPane(panelGpi, "Insertion" , 1, 2, 3, 0, 3, 10);

		MTComboBox cmb = (MTComboBox) (Object) insertItem(timecodeInsertionPanel, "dGPITimecodeInsertion", "dGPITimecodeInsertion_INFO", 0, 0, 1, 2, 7);
		cmb.setFramed(false);
		cmb.setEnableDisableMode();
		cmb.setCellsForComponents(7, 3);

		// ---------------------------------------------------------
		// Timecode Presence
		//
		JPanel timeCodePresPanel = createGroupPane(panelGpi, "Timecode Presence" , 4, 1, 0, 0, 4, 7);

		insertItem( timeCodePresPanel, "dLTCMonitoring" 	 , "dLTCMonitoring_INFO" 	   , 0, 0, 1, 1, 0 );
		insertItem( timeCodePresPanel, "dDVITCMonitoring" 	 , "dDVITCMonitoring_INFO" 	   , 1, 0, 1, 1, 0 );
		insertItem( timeCodePresPanel, "dTCPresAtcLtc" 		 , "dTCPresAtcLtc_INFO" 	   , 2, 0, 1, 1, 0 );
		insertItem( timeCodePresPanel, "dTCPresAtcVitc" 	 , "dTCPresAtcVitc_INFO" 	   , 3, 0, 1, 1, 0 );

		// ---------------------------------------------------------
		// GPI Status
		//
    	JPanel gpiStatusPanel = createGroupPane(panelGpi, "GPI Status" , 2, 1, 4, 1, 2, 2);
    	// One status item per GPI, indexes 0 and 1 of GPI_STATUS.
    	for(int i = 0; i < 2; i++) {
    		insertItem(gpiStatusPanel, VideoMetadataConstants.GPI_STATUS[i]  , VideoMetadataConstants.GPI_STATUS_I[i]  , i, 0, 1, 1, 0);
    	}

		// ---------------------------------------------------------
		// Timecode Embedding
		//
		JPanel timeCodeEmbeddingPanel = createGroupPane(panelGpi, "Timecode Embedding" , 3, 1, 4, 0, 5, 5);

		cmb = (MTComboBox) (Object) insertItem(timeCodeEmbeddingPanel, "dLtcAtcDelay" , "dLtcAtcDelay_INFO" , 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) (Object) insertItem(timeCodeEmbeddingPanel, "vTCLine" , "vTCLine_INFO" , 1, 0, 1, 1, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) (Object) insertItem(timeCodeEmbeddingPanel, "dTCDuplicate" , "dTCDuplicate_INFO" , 2, 0, 1, 1, 7);
		cmb.setFramed(false);

		// ---------------------------------------------------------
		// GPI Embedding
		//
		JPanel gpiEmbeddingPanel = createGroupPane(panelGpi, "GPI Embedding" , 30, 1, 15, 0, 2, 5);

		for(int i = 0; i < 2; i++) {
			// Each GPI pane spans nine rows starting at 3 + 9*i, so GPI 1 starts at row 3 and GPI
			// 2 at row 12.
			JPanel pnlGpi = createGroupPane(gpiEmbeddingPanel, "GPI " + (i+1) , 2, 1, 3+(i*9), 0, 9, 1);

			MTComboBox comboGpi = (MTComboBox) (Object) insertItem(pnlGpi, VideoMetadataConstants.GPI_MODE[i]	, VideoMetadataConstants.GPI_MODE_I[i]	, 0, 0, 1, 1, 7);
			comboGpi.setFramed(false);

			comboGpi = (MTComboBox) (Object) insertItem(pnlGpi, VideoMetadataConstants.GPI_TC_BIT[i], VideoMetadataConstants.GPI_TC_BIT_I[i]	, 1, 0, 1, 1, 7);
			comboGpi.setFramed(false);
		}

		// ---------------------------------------------------------
		// main grid layout
		//
		//                |1|2|3|4|5|6|7|8|9|10|
		panelGpi.add(timecodeInsertionPanel,      new MTGridLayoutConstraint(  0,   0,  8, 10));

		panelGpi.add(timeCodePresPanel,        	  new MTGridLayoutConstraint( 10,   0, 20, 5 ));
		panelGpi.add(timeCodeEmbeddingPanel,      new MTGridLayoutConstraint( 10,   5, 15, 5 ));
		panelGpi.add(gpiEmbeddingPanel,           new MTGridLayoutConstraint( 30,   5, 40, 5 ));
		panelGpi.add(gpiStatusPanel,              new MTGridLayoutConstraint( 30,   0, 10, 5 ));


	}

    /**
     * Input AFD monitor showing the detected value and output AFD monitor showing the inserted
     * value, both drawn by ImagePanel.
     */
    private ImagePanel pnlMonitorContainer1;
    private ImagePanel pnlMonitorContainer2;
    
    /**
     * Monitor frames for 4:3 and 16:9 images, loaded in buildAfd and used by ImagePanel.paint.
     */
    private ImageIcon img43;
    private ImageIcon img169;
    private JButton btnEdit;
	private AFD_ReplacementPanel afdRepPanel;
	private AFDSelectionPanelSMPTE afdSelPanel;
	private JButton btnAFDPreset;
	protected JTextField txtAFDValue;
	protected JLabel lblAFD;
	protected JLabel lblImg1;
	protected JLabel lblWarning_AFD;
	/**
	 * Last dAFDMode value: 1 labels the default value Forced and unlocks its field, 2 enables the
	 * substitution table editor, 3 makes the output monitor read None.
	 */
	private int afdMode;
	/**
	 * Last substitution table received; handed to the editor when it opens and pushed to one that
	 * is already open.
	 */
	protected int[] afdReplacements;
	protected int afdReplaceEnable;
	protected int afdValue;

	protected int afdStatus;
	/**
	 * Last detected AFD index; 20 clears the input monitor image.
	 */
	protected int afdStatusValue;
	/**
	 * Last inserted AFD index shown on the output monitor.
	 */
	protected int afdOut;

	/**
	 * Indexes of the images now on each monitor; a new value replaces the image only when it
	 * differs.
	 */
	protected int idxImage1;
	protected int idxImage2;

	protected AccessButton monitoringAccessBtn;

	/**
	 * Per-meter remote meter-enable value, -1 until the first value arrives; processAudio ignores
	 * -1.
	 */
	private int[] meterStatus;

	private CustomizedRadio[] mmAlmRadio;

	/**
	 * Per-meter radio selection: 0 stops the meter and 1 starts it; -1 before any selection.
	 */
	private int[] mmAlmDisplay;

	private JButton btnReset[];

	private AudioScaleControl asc;

	private AlmPlayer vuMeters[];

	/**
	 * Size of each of the four AlmPlayer meters.
	 */
	static final int METER_W = 90;
	static final int METER_H = 260;
	
	/**
	 * Labels of the two radio positions, in the order of their enable flags in refreshAlmMMRadio.
	 */
	private static String ALM_PLAYER_TXT[] = {"OFF", "RALM"};

	private SelectionListenerImpl selListener;

	private AccessButton abLoudness;

	private LoudnessSimpleControlPanel loudnessPanel;

	/**
	 * Program count passed to the loudness panel.
	 */
	private static final int LOUDNESS_PROGRAMS = 8;

	private AccessButton abProbeAlarms;
	private AMX1901ProbeAlarmsPanel probeAlarmsPanel;

	/**
	 * Monitor-style panel for the AFD images. With drawFrame it draws a 4:3 or 16:9 frame image
	 * and places the AFD image inside it; without it, it fills a bg rectangle inset by gap and
	 * draws the image there. Title and tail text are drawn on top in both cases.
	 */
	class ImagePanel extends JPanel {
		
		private static final long serialVersionUID = 1L;

		Image img;
		boolean is169;
		boolean drawFrame = false;
		AttributedString attrStr;
		AttributedString attrStrTitle;
		AttributedString attrStrTail;
		int gap = 0;

		boolean active = true;

		/**
		 * Framed panel with no gap, the form used by buildAfd.
		 */
		ImagePanel() {
			this(true, 0);
		}
		
		/**
		 * Stores the frame flag and the gap used to offset the image and text.
		 */
		ImagePanel(boolean drawFrame, int gap){
			this.drawFrame = drawFrame;
			this.gap = gap;
			if(!drawFrame) { gap += 3; }
		}

		boolean isActive() {
			return active;
		}

		void setImage(Image img, boolean is169) {
			this.img = img;
			this.is169 = is169;
		}

		/**
		 * Joins the first two entries with a space; the array needs at least two elements.
		 */
		void setText(String[] desc) {
			attrStr = new AttributedString(desc[0] + " " + desc[1], attStringMapProperty);
		}

		/**
		 * Tail text drawn under the monitor, such as the detected or inserted AFD name.
		 */
		void setTextTail(String desc) {
			attrStrTail = new AttributedString(desc, attStringMapProperty_2);
		}

		/**
		 * Paints the background through super.paint, then either the frame and image or, without
		 * an image, the frame with its screen area cleared, then the title and tail text with
		 * antialiasing on. The hint is reset to default at the end so later painting with the same
		 * Graphics is not antialiased.
		 */
		public void paint(Graphics g) {

			super.paint(g);
			
			if(!drawFrame) {
				g.setColor(bg);
				g.fillRect(gap, gap, getWidth()-2*gap, getHeight()-2*gap);
			}
			
			if(img != null) {
				if(drawFrame) {
					// The frame follows is169, which showImage sets from the image index.
					if(is169) {
						g.drawImage(img169.getImage(), 0, 0, null);
					} else {
						g.drawImage(img43.getImage(), 0, 0, null);
					}
				}
				
				// With a frame and zero gap the image's top-left corner lands at (9, 23), inside
				// the frame's screen area.
				g.drawImage(img, (drawFrame ? MONITOR_LR_GAP : gap)+gap, (drawFrame ? MONITOR_TB_GAP : gap)+gap, null);
				
				if(attrStr != null) {
					
					// Main text goes near the bottom edge, 2*gap above it.
					g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
					((Graphics2D)g).drawString(attrStr.getIterator(), gap, (int)getHeight()-2*gap );

				}
			} else {
				
				if(drawFrame) {
					
					// No image: the frame is still drawn and its screen area, 160 by 90 for 16:9
					// or 120 by 90 for 4:3, is painted with the panel background.
					if(is169) {
						g.drawImage(img169.getImage(), 0, 0, null);
						g.setColor(getBackground());
						g.fillRect(MONITOR_LR_GAP, MONITOR_TB_GAP, 160, MONITOR_HEIGHT);
					} else {
						g.drawImage(img43.getImage(), 0, 0, null);
						g.setColor(getBackground());
						g.fillRect(MONITOR_LR_GAP, MONITOR_TB_GAP, 120, MONITOR_HEIGHT);
					}

					
				}
				
			}
			
			Graphics2D g2D = (Graphics2D) g;
			
			g2D.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// The title sits further right on a 16:9 frame (x 55) than on a 4:3 frame (x 45), on
			// baseline 17.
			if(attrStrTitle != null) { 
				((Graphics2D)g).drawString(attrStrTitle.getIterator(), (is169 ? 55 : 45), 17 );
			}
			
			
			if(attrStrTail != null) {
				
				// Tail text at TEXT_BOTTOM, x 45 for 16:9 and 35 for 4:3.
				g2D.drawString(attrStrTail.getIterator(), (is169 ? 45 : 35), TEXT_BOTTOM);
			}
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	/**
	 * Builds the AUDIO metadata tab: VANC extractor presence, the metadata status group with
	 * coarse delay in milliseconds and samples, and the VANC inserter settings.
	 */
	public void buildAudio(JPanel panelAudio) {

		panelAudio.setLayout(new MTGridLayout(75, 10));

		// ---------------------------------------------------------
		//
		// VANC IN: STREAM 1 ANCILLARY DATA
		//
		// ---------------------------------------------------------
		JPanel panelMetadataExtractor = MTGenericPanel.createGroupPane(panelAudio, "VANC Metadata Extractor" , 1, 1, 0, 0, 2, 4);
		insertItem( panelMetadataExtractor, "dMdPresenceEmbed1" , "dMdPresenceEmbed1_INFO" , 0, 0, 1, 1, 0 );

		// ---------------------------------------------------------
		//
		// DOLBY METADATA: DOLBY-E
		//
		// ---------------------------------------------------------
		JPanel panelDolbyMetadata = MTGenericPanel.createGroupPane(panelAudio, "DOLBY-E Metadata" , 3, 2, 0, 0, 3, 5);
		MTOneImageStatus rs422Status = (MTOneImageStatus) (Object) insertItem(panelDolbyMetadata, "dMDStatusRS422"    , "dMDStatusRS422_INFO"    , 0, 0, 1, 1, 0);
		rs422Status.setCellsForComponents(7, 3);


		// Index of the metadata path whose delay keys are shown; 0 selects the first entry of the
		// METADATA_CONFIG_DELAY arrays.
		int path = 0;
		JPanel panelCoarseSamples = createGroupPane(panelDolbyMetadata, "SampleCoarse", 1, 2, 1, 0, 2, 2, false);
		insertItem( panelCoarseSamples, METADATA_CONFIG_DELAY_MSECS[path]	 , METADATA_CONFIG_DELAY_MSECS_I[path]	 , 0, 0, 1, 1, 5);
		insertItem( panelCoarseSamples, METADATA_CONFIG_DELAY_SAMPLES[path]	 , METADATA_CONFIG_DELAY_SAMPLES_I[path]	 , 0, 1, 1, 1, 5);

		// ---------------------------------------------------------
		//
		// VANC OUT: STREAM 1 ANCILLARY DATA
		//
		// ---------------------------------------------------------
		JPanel panelMetadataInserter = MTGenericPanel.createGroupPane(this, "VANC Metadata Inserter" , 1, 1, 4, 0, 5, 4);

		JPanel panelOutputVancStream = MTGenericPanel.createGroupPane(panelMetadataInserter, "Output - VANC Stream" , 3, 1, 0, 0, 1, 1);
		// Embedding mode, insertion line and SDID combos for the first metadata path.
		MTComboBox cmb = (MTComboBox) (Object) insertItem(panelOutputVancStream, METADATA_CONFIG_EMBED[0] , METADATA_CONFIG_EMBED_INFO[0] , 0, 0, 1, 1, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) (Object) insertItem(panelOutputVancStream, "aDolbyLineInsert" , "aDolbyLineInsert_INFO" , 1, 0, 1, 1, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) (Object) insertItem(panelOutputVancStream, METADATA_CONFIG_SDID[0] , METADATA_CONFIG_SDID_INFO[0] , 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setEnableDisableMode();

		// ---------------------------------------------------------
		// main grid layout
		//
		//                |1|2|3|4|5|6|7|8|9|10|
		panelAudio.add(panelMetadataExtractor,      new MTGridLayoutConstraint( 3, 0,10, 5));
		
		
		panelAudio.add(panelDolbyMetadata,      new MTGridLayoutConstraint(15, 0,20, 10));

		panelAudio.add(panelMetadataInserter,      new MTGridLayoutConstraint(36, 0,20, 5));


	}

	/**
	 * Adds the AFD substitution group: an Edit Table button handled in actionPerformed and the
	 * dAFDReplaceEnable checkbox. processAFDMode enables the button only when afdMode is 2.
	 */
	protected void buildSpecificAFD(JPanel pnlAFD) {

        JPanel pnlConfig = createGroupPane(pnlAFD, "AFD Substitution Table", 10,5, 15,0,3,15);
		
        btnEdit = new JButton("Edit Table...");
        
        btnEdit.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(btnEdit, new MTGridLayoutConstraint(5, 0, 5, 3));
        btnEdit.addActionListener(this);

	    MTCheckBox chk = (MTCheckBox) (Object) insertItem(pnlConfig, "dAFDReplaceEnable", "dAFDReplaceEnable_INFO", 0, 0, 4, 5, 2);
	    try     { chk.setFramed (false); }
	    catch (Exception ex) { log.error("buildSpecificAFD", ex); }
	}
	
	/**
	 * Builds the AFD tab: two monitors side by side, a config group with mode, field extraction,
	 * type, line and insertion combos, the default AFD value row, and a warning label at the
	 * bottom. The frame images come from UIManager keys when set, otherwise from the bundled
	 * paths.
	 */
	public void buildAfd(JPanel pnlAFD) {

		Class<?> clazz = this.getClass();
		
		String imagePathName = UIManager.getString("frame_43");
		if(imagePathName == null) { imagePathName = "/com/briberia/icontrol/images/frame_43.png"; }
		img43 = new ImageIcon(clazz.getResource(imagePathName));

		imagePathName = UIManager.getString("frame_169");
		if(imagePathName == null) { imagePathName = "/com/briberia/icontrol/images/frame_169.png"; }
		img169 = new ImageIcon(clazz.getResource(imagePathName));
		
		pnlAFD.setLayout(new MTGridLayout(20, 30));

		pnlMonitorContainer1 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer1, new MTGridLayoutConstraint(0, 0, 7, 14));
        // Monitor titles share the static attributed strings built in the class static block.
        pnlMonitorContainer1.attrStrTitle = attrString_IN;

		pnlMonitorContainer2 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer2, new MTGridLayoutConstraint(0, 16, 7, 14));
        pnlMonitorContainer2.attrStrTitle = attrString_OUT;

        
        
        JPanel pnlConfig = createGroupPane(pnlAFD, "Config", 60,10, 7, 0, 8, 30);

        insertItem(pnlConfig, "dAFDStatus", "dAFDStatus_INFO", 0, 0, 9, 4, 0);
        
        MTComboBox cmbo = (MTComboBox) (Object) insertItem(pnlConfig, "dAFDMode", "dAFDMode_INFO", 10, 0, 9, 4, 7);
        cmbo.setFramed(false);
        cmbo.setUseInset(false);

		// Field extraction combo is framed with its own title; a failure to set the title is
		// ignored.
		cmbo = (MTComboBox) (Object) insertItem(pnlConfig, "dAFDFieldExtraction", "dAFDFieldExtraction_INFO", 10, 5, 16, 4, 7);
        cmbo.setCellsForComponents(0, 1);
        cmbo.setFramed(true);
        cmbo.setUseInset(true);
        try { cmbo.setTitle("Field extract AFD & VLI");
        } catch(Exception e) {}

        cmbo = (MTComboBox) (Object) insertItem(pnlConfig, "dAFDType", "dAFDType_INFO", 20, 0, 9, 4, 7);
        cmbo.setFramed(false);
        cmbo.setUseInset(false);

        cmbo = (MTComboBox) (Object) insertItem(pnlConfig, "dAFDInsertionLine", "dAFDInsertionLine_INFO", 30, 0, 9, 4, 7);
        cmbo.setFramed(false);
        cmbo.setUseInset(false);

        cmbo = (MTComboBox) (Object) insertItem(pnlConfig, "dAFDInsertion", "dAFDInsertion_INFO", 40, 0, 9, 4, 7);
        cmbo.setFramed(false);
        cmbo.setUseInset(false);
        
		
        // Label switched between Default and Forced by processAFDDependents.
        lblAFD = new JLabel(" Default");
        lblAFD.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(lblAFD, new MTGridLayoutConstraint(50, 0, 9, 2));

        // Shows the AFD name for afdValue while editing is enabled and is emptied otherwise; set
        // only by processAFDDependents.
        txtAFDValue = new JTextField();
        txtAFDValue.setHorizontalAlignment(JTextField.LEADING);
        txtAFDValue.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(txtAFDValue, new MTGridLayoutConstraint(50, 2, 9, 3));

        // Opens the AFD selection dialog through actionPerformed; enabled together with
        // txtAFDValue.
        btnAFDPreset = new JButton("Change...");
        btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
        btnAFDPreset.setFont(MTBeanConstants.fnt10);
        pnlConfig.add(btnAFDPreset, new MTGridLayoutConstraint(50, 5, 9, 2));
        btnAFDPreset.addActionListener(this);

	    MTCheckBox chk = (MTCheckBox) (Object) insertItem(pnlConfig, "dAFDKeepLast", "dAFDKeepLast_INFO", 50, 7, 9, 2, 2);
	    try { chk.setFramed(false); }
	    catch (Exception ex) { log.error(ex); }
	    
		buildSpecificAFD( pnlAFD);

	    
        
        // Filled by process_WARNING_LINE_INSERT.
        lblWarning_AFD = new JLabel();
		pnlAFD.add(lblWarning_AFD, new MTGridLayoutConstraint(18, 0, 2, 30));		
	}
	
	
	

	/**
	 * Creates the dynamic processing button with one tab and an eight-channel panel; the panel
	 * receives the tab panels later in dynaProc.init.
	 */
	private void setupAudioDyna() throws Exception {
    	abAudioDyna = insertButton(LINE_AUD_DYN, "Dynamic Proc.", DYNA_PROC_Title);
		dynaProc = new AudioDynamicProcPanel(this, AudioDynamicProcPanel.numberOfChannels.eight_channels);
	}
	

	/**
	 * Audio Inputs section: the fixed-delay tabs and the presence groups share one 36 by 4 grid,
	 * and each part is built in its own try.
	 */
	private void setupAudio() {
		abAudio = insertButton(LINE_AUD, "Audio Inputs", new String[]{"Audio Proc."}); 
		pnlAudioProc = abAudio.panels[0];
		pnlAudioProc.setLayout(new MTGridLayout(36, 4));		
        try { setupAudioProcPanel_1_8(); } catch (Exception ex) { log.error("setupAudio.setupAudioProcPanel_1_8", ex); }		
        try { setupAudioStatus(); } catch (Exception ex) { log.error("setupAudio.setupAudioStatus", ex); }
	}

	/**
	 * Audio Outputs section holding the embedded output tab pane.
	 */
	private void setupAudioOut() throws Exception {
		abAudioMix = insertButton(LINE_AUD_OUT, "Audio Outputs", new String[]{AUDIO_OUTPUT_TAB_TITLE});
		pnlHDAudioOut = abAudioMix.panels[0];
		pnlHDAudioOut.setLayout(new MTGridLayout(20, 1));
		setupAudioOutputPanel(pnlHDAudioOut);
	}
	
	

	/**
	 * Builds four channel-pair tabs, each with two mixer channels, so tab k covers channels 2k and
	 * 2k+1, plus a Config tab with the four insert-group sources and the word length combo.
	 * CH_PAIRS2 supplies the pair tab titles.
	 */
	private void setupAudioOutputPanel(JPanel pnlOutAudio) throws Exception {

		audioTabs = new JPanel[20];

		audioPaneMixerTab = new JTabbedPane();
		audioPaneMixerTab.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPaneMixerTab.setFont(MTBeanConstants.fnt10);
		audioPaneMixerTab.setUI(new CompactTabbedPaneUI(2, 2));
		pnlOutAudio.add(audioPaneMixerTab, new MTGridLayoutConstraint(0, 0, 19, 1));		

		for(int i = 0; i < 4; i++) {
			audioTabs[i] = createTab(audioPaneMixerTab, CH_PAIRS2[i], 21, 1);
		}
		
		setupMixPanel(audioTabs[0], 0, 1);
		setupMixPanel(audioTabs[1], 2, 3);
		setupMixPanel(audioTabs[2], 4, 5);
		setupMixPanel(audioTabs[3], 6, 7);
		
		JPanel pnlConfig = createTab(audioPaneMixerTab, "Config", 18, 8);

		JPanel audioInsertPanel = MTGenericPanel.createGroupPane(pnlConfig, "Audio Insert", 4, 8, 1, 1, 6, 6);
		for(int i = 0; i < 4;  i++) {
			MTComboBox cmb = (MTComboBox) (Object) insertItem(audioInsertPanel, AUD_INSERT_GROUP_SRC[i], AUD_INSERT_GROUP_SRC_I[i], i, 1, 1, 6, 7);
			cmb.setFramed(false);
		}

		JPanel audioWordLengthPanel = MTGenericPanel.createGroupPane(pnlConfig, "Audio Word Length", 1, 8, 14, 2, 2, 4);
		MTComboBox cmb = (MTComboBox) (Object) insertItem(audioWordLengthPanel, "aWordLength", "aWordLength_INFO", 0, 3, 1, 3, 7);
		cmb.setCellsForComponents(0, 1);
		cmb.setFramed(false);
	}
	


	/**
	 * Stacks the two channels of a pair: ch1 in rows 0 to 9, ch2 from row 11.
	 */
	private void setupMixPanel(JPanel pnl, int ch1, int ch2) throws Exception {
		JPanel pnlCh1 = createGroupPane(pnl, MIXER_CH[ch1], 16, 18, 0, 0, 10, 1);

		setupMixChannel_HD(pnlCh1, ch1);

		JPanel pnlCh2 = createGroupPane(pnl, MIXER_CH[ch2], 16, 18, 11, 0, 10, 1);

		setupMixChannel_HD(pnlCh2, ch2);
		
	}

	/**
	 * Lays out one mixer channel from per-channel key arrays indexed by ch1: operation mode, A+B
	 * sum level, mute, clipping status, and for sources A and B a channel selector and a level
	 * slider.
	 */
	private void setupMixChannel_HD(JPanel pnlCh, int ch1) throws Exception {

		MTComboBox cmb = (MTComboBox) (Object)insertItem(pnlCh, AUD_OP_MODE_KEYS[ch1], AUD_OP_MODE_KEYS_I[ch1], 0, 0, 4, 6, 7);
		cmb.setFramed(true);
		cmb.setCellsForComponents(0, 1);
		cmb.setTitle("Operation Mode");

		cmb = (MTComboBox) (Object)insertItem(pnlCh, AUD_LEVEL_SUM_KEYS[ch1], AUD_LEVEL_SUM_KEYS_I[ch1], 0, 6, 4, 5, 7);
		cmb.setFramed(true);
		cmb.setCellsForComponents(0, 1);
		cmb.setTitle("SUM (A+B) Level");

		MTCheckBox chkMute = (MTCheckBox) (Object) insertItem(pnlCh, AUD_MUTE_MIX_KEYS[ch1], AUD_MUTE_MIX_KEYS_I[ch1], 2, 11, 2, 3, 2);
		chkMute.setFramed(false);

		 // Clipping indicator draws its image before its text.
		 MTOneImageStatus lblClipping = (MTOneImageStatus) (Object) insertItem(pnlCh, AUD_CLIPPING_ERROR_KEYS[ch1], AUD_CLIPPING_ERROR_KEYS_I[ch1], 2, 14, 2, 4, 0);
		 lblClipping.setShowImageFirst(true);
		 lblClipping.setCellsForComponents(3, 1, 2, 2);

		
		// source A
		JPanel pnlA = createGroupPane(pnlCh, "Source A", 1,  9, 4, 0, 6, 18);

		cmb = (MTComboBox) (Object)insertItem(pnlA, AUD_CH_SEL_SRC_A_KEYS[ch1], AUD_CH_SEL_SRC_A_KEYS_I[ch1], 0, 0, 1, 3, 7);
		cmb.setFramed(true);
		cmb.setCellsForComponents(0, 1);
		cmb.setTitle("Channel");

		addSlider(pnlA, AUD_LVL_SRC_A_KEYS[ch1], AUD_LVL_SRC_A_KEYS_I[ch1], 0, 3, 1, 6);

		// source B
		JPanel pnlB = createGroupPane(pnlCh, "Source B", 1,  9, 10, 0, 6, 18);

		cmb = (MTComboBox) (Object) insertItem(pnlB, AUD_CH_SEL_SRC_B_KEYS[ch1], AUD_CH_SEL_SRC_B_KEYS_I[ch1], 0, 0, 1, 3, 7);
		cmb.setFramed(true);
		cmb.setCellsForComponents(0, 1);
		cmb.setTitle("Channel");

		addSlider(pnlB, AUD_LVL_SRC_B_KEYS[ch1], AUD_LVL_SRC_B_KEYS_I[ch1], 0, 3, 1, 6);

	}

	/**
	 * Inserts the level control with style 5, the same style used for the delay fields and the
	 * metadata delay values.
	 */
	private void addSlider(JPanel parent, String key, String Key_INFO, int x1, int y, int l, int c) {
		insertItem(parent, key, Key_INFO, x1, y, l, c, 5);
	}


	/**
	 * Builds the Audio Programs tab: global config combos, one coding-mode combo per program,
	 * eight input channel combos with labels that mirror their text, and the image strip painted
	 * by ImagePanelUI. Coding-mode changes reach process_CODING_MODE_CHANGE through the keys
	 * registered in setupProxyProcessors.
	 */
	private void setupAudioProgram() {
		
		abAudioProg = insertButton(LINE_AUD_PROG, "Audio Programs", new String[]{"Config"});
		
		audioProgramsPanel = abAudioProg.panels[0];
		audioProgramsPanel.setLayout(new MTGridLayout(21, 100));		
		
		JPanel globalConfigPanel = MTGenericPanel.createGroupPane(audioProgramsPanel, "Global Config", 4, 8, 0, 0, 60, 11);
		for(int i = 0; i < 4; i++) {
			// Info keys are the parameter key with _INFO appended.
			MTComboBox cmb = (MTComboBox) (Object)insertItem(globalConfigPanel, LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[i],
					LoudnessControlConstants.GLOBAL_CONFIG_PARAM_KEY[i] + "_INFO", i, 0, 1, 8, 7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();
			cmb.setCellsForComponents(40, 60);
		}
		
		JPanel codingModePanel = MTGenericPanel.createGroupPane(audioProgramsPanel, "Coding Mode", 8, 1, 0, 0, 40, 3);
		
		for(int i = 0; i < 8; i++) {
			MTComboBox cmb = (MTComboBox) (Object)insertItem(codingModePanel, LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+i,
					LoudnessControlConstants.PROGRAM_SETTING_KEY[1]+i + "_INFO", i, 0, 1, 1, 7);
			cmb.setFramed(false);
			cmb.setEnableDisableMode();
			cmb.setCellsForComponents(60, 40);
		}
		
		JPanel inputChannelsPanel = MTGenericPanel.createGroupPane(audioProgramsPanel, "Input Channels", 8, 6, 9, 0, 37, 14, false);		

		cmbChannels = new MTComboBox[8];

		lblChanels = new JLabel[8];
		lblChanelsContent = new String[8];
		
		for(int i = 0; i < 8; i++) {

			// A bare combo is created first so the slot is not null if insertItem throws; normally
			// it is replaced by the inserted bean, and the label below reads whichever one is
			// left.
			cmbChannels[i] = new MTComboBox();

			try {
				cmbChannels[i].setParamID(AGCConstants.AGC_CHANNELS[i]);
				cmbChannels[i].setParamIDInfo(AGCConstants.AGC_CHANNELS_INFO[i]);
				cmbChannels[i] = (MTComboBox) (Object)insertItem(inputChannelsPanel, AGCConstants.AGC_CHANNELS[i], AGCConstants.AGC_CHANNELS_INFO[i], i, 0, 1, 1, 7);
				cmbChannels[i].setCellsForComponents(0, 1);
				cmbChannels[i].setFramed(false);
				cmbChannels[i].setUseInset(false);
				// Value changes update the matching label in valueChanged.
				cmbChannels[i].setBeanValueChangeListener(this);
				cmbChannels[i].setEnableDisableMode();
				
				// Loads the combo's data before its text is copied into the label below.
				cmbChannels[i].processAllData();

			} catch (Exception ex) {
				log.error("SetAudioProgram - Input channels", ex);
			}
			
			lblChanelsContent[i] = cmbChannels[i].getStringValue();
			lblChanels[i] = new JLabel(lblChanelsContent[i]);
			lblChanels[i].setFont(MTBeanConstants.fnt10);
			lblChanels[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			lblChanels[i].setHorizontalAlignment(SwingConstants.CENTER);
			
			inputChannelsPanel.add(lblChanels[i], new MTGridLayoutConstraint(i, 5,  1, 1));
		}

		// Channel-count values start at -1, which the painter skips and updateOutputChannelsLabels
		// counts as -1 per unset program.
		idxIMG = new int[8];
		inputChannelImagesPosition = new int[8];
		Arrays.fill(idxIMG, -1);
		
        optText = new AttributedString("   8-Channels", mapText);

		pgmText = new AttributedString[8];

		
		pnlImage = new JPanel();
        // A custom PanelUI paints the strip from idxIMG, inputChannelImagesPosition and pgmText.
        pnlImage.setUI(new ImagePanelUI());

        audioProgramsPanel.add(pnlImage,         new MTGridLayoutConstraint(10, 19, 9, 63));
        audioProgramsPanel.add(codingModePanel,          new MTGridLayoutConstraint(0,  0,  9, 36));
        audioProgramsPanel.add(globalConfigPanel,        new MTGridLayoutConstraint(0,  45, 7, 55));
        audioProgramsPanel.add(inputChannelsPanel,        new MTGridLayoutConstraint(11, 0,  8, 100));
	}
	
    /**
     * Factory/Presets section; any failure is logged here, so the caller's try does not see it.
     */
    protected void setupPresetsPanel() throws Exception {
        try {
            String tabs[] = new String[] {TXT_FACTORY};
            abFactoryPresets = insertButton(LINE_FACTORY, TXT_FACTORY, tabs);
            pnlFactory = abFactoryPresets.panels[0];
            pnlFactory.setLayout(new MTGridLayout(45, 10));

            setupFactoryPanel(pnlFactory);
        } catch(Exception e) {
            log.error("setupPresetsPanel - ", e);
        }
    }
    

    /**
     * Factory group with two checkboxes and a Load Factory button that starts disabled; user
     * presets group with a mode combo and load and save buttons that ask for confirmation; a
     * Profiles button; and the current-preset label placed on tabsPanel itself at row 21.
     */
    private void setupFactoryPanel(JPanel parent) throws Exception {
        //FACTORY        
    	JPanel frameFactory = createGroupPane(parent, "Factory", 3,10, 1,0,9,4);
        
    	JPanel framePresets = createGroupPane(parent, "User Presets", 6,10, 10,0,9,6);
    	
        // FACTORY
        chkFactoryParameters = new JCheckBox("Card Parameters");
        chkFactoryParameters.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
        chkFactoryParameters.addItemListener(this);
        
        chkFactoryAlarms = new JCheckBox("Card Alarms");
        chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
        chkFactoryAlarms.addItemListener(this);

        btnFactory = new JButton("Load Factory...");
        btnFactory.setFont(MTBeanConstants.fnt10);
        frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
        btnFactory.addActionListener(this);
        // Enabled by processFactorySelection once at least one checkbox is ticked.
        btnFactory.setEnabled(false);
        
        // USER PRESET        
        MTComboBox cmbUserConfig = (MTComboBox) (Object) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);        
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);
        
    	btnUserLoad = (MTButtonChoice) (Object) insertItem(framePresets, "dLoadConfig", "dLoadConfig_INFO", 4, 0, 2, 5, 18);
    	btnUserLoad.setOpaque(false);
    	// Load and save confirmation text depends on the dUserMode value at the time of the click.
    	btnUserLoad.setBeanConfirmationListener(confirmationListener);

    	btnUserSave = (MTButtonChoice) (Object) insertItem(framePresets, "dSaveConfig", "dSaveConfig_INFO", 4, 5, 2, 5, 18);
    	btnUserSave.setOpaque(false);
    	btnUserSave.setBeanConfirmationListener(confirmationListener);
  
    	// PROFILES
    	btnProfiles = new JButton("Profiles...");
    	btnProfiles.setFont(MTBeanConstants.fnt10);
    	btnProfiles.addActionListener(this);        	
        parent.add(btnProfiles, new MTGridLayoutConstraint(37, 3, 2, 4));
        
        JPanel currentPresetPanel = new JPanel();
        currentPresetPanel.setBackground(Color.GRAY);
        currentPresetPanel.setOpaque(false);
        currentPresetPanel.setLayout(new MTGridLayout(2,1));   
        tabsPanel.add(currentPresetPanel, new MTGridLayoutConstraint(21, 0,2, 1));       
        JLabel lbl = new JLabel("Current Preset");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        currentPresetPanel.add(lbl, new MTGridLayoutConstraint(0, 0,1, 1));

        lblCurrentPreset = new JLabel();
        lblCurrentPreset.setFont(MTBeanConstants.fnt12);
        lblCurrentPreset.setHorizontalAlignment(SwingConstants.CENTER);
        lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());
        currentPresetPanel.add(lblCurrentPreset, new MTGridLayoutConstraint(1, 0, 1, 1));
    }
    
    /**
     * Enables Load Factory when either checkbox is ticked.
     */
    private void processFactorySelection() {
    	btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected() );
    }
    
    /**
     * Builds a bit mask from the checkboxes, alarms 0x2 and parameters 0x1, so both ticked sends
     * 3, and sends it as dLoadFactory only after the user confirms. With neither ticked nothing
     * happens.
     */
    private void loadFactory() {
		int factoryType = 0;
		if (chkFactoryAlarms.isSelected()) factoryType |= 0x2;
		if (chkFactoryParameters.isSelected()) factoryType |= 0x1;
        if(factoryType != 0 ) {
		    int ok = JOptionPane.showConfirmDialog(this, LEX.LOAD_FACTORY_WARNING_MSG_SEL,
			       "Load Factory Settings Confirmation",
			       JOptionPane.OK_CANCEL_OPTION);
		    if ( ok == JOptionPane.OK_OPTION) { 
		    	try { setParameter("dLoadFactory", "SET", new Integer(factoryType));
    			} catch (Exception ex) { log.error("loadFactory", ex); }
    		}	
		}
    }

	/**
	 * Opens at most one profile transfer window: it returns if one is open, and ProfileOwner
	 * clears profiler when the window closes. The window needs firmware data from the proxy; if
	 * none comes back, nothing opens. Errors are logged.
	 */
	private void showProfile() {
		if(profiler != null) { return; }
		try {
			final MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			if(fw != null) {
				profiler = new ProfileTransferPanel(super.proxy, getShortName(), true, new ProfileOwner(), fw);
				Integer ids[] = XVPCommonConstants.PROFILES_XVP;
				profiler.setProfilesList(ids, MTProfileData.getPresetTexts(ids));
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		} catch(Exception e) {
			log.error("showProfile - ", e);
		}
	}

	/**
	 * Callbacks from the profile window: closing clears profiler so the next click opens a new
	 * one, and isEquals reports true whenever a window is open, whatever data it is given.
	 */
	class ProfileOwner implements ProfileOwnerWindow {
		public void profileWIndowClosed() { profiler = null; }
		
		public boolean isEquals(Object outgoingData, Object incomingData) {
			if(profiler == null) { return false; }
			return true;
		}
		 
	}

    
    /**
     * Paints the audio-program strip in two passes over idxIMG. The first adds the heights of
     * programs with a positive value to find where the stack ends and paints grey above that line
     * and the background colour below; the second draws each program's channel image and white
     * label at the running y. Programs with values 2 and 6 end the stack at y = 22 + 44 + 132 =
     * 198.
     */
    class ImagePanelUI extends PanelUI {
 
        public void paint(Graphics g, JComponent c) {

        	// Nothing to paint before the panel has a size.
        	if(c.getWidth() == 0 || c. getHeight() == 0) { return; }
        	
    		int y = START_Y;
    		
    		for(int i=0; i<idxIMG.length; i++) {
    			if (idxIMG[i] > 0) {
    				int idxIm = idxIMG[i]-1;
    				y += IMG_H[idxIm];   				
    			}
    		}

    		g.setColor(BG_COLOR_D );
    		// Leaves a one-pixel column at each side of the grey area.
    		g.fillRect(1, 0, c.getWidth()-2, y);
    		
    		g.setColor(BG_COLOR );
    		g.fillRect(0, y, c.getWidth(), c.getHeight()-y);
    		
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            
            if (optText != null ) {
            	// title above the program images
                g2D.setColor(Color.BLACK);
                // Title at x 80 on baseline 15, inside the START_Y margin.
                g2D.drawString(optText.getIterator(), 80, 15);
            }
            
    		y = START_Y;
    		
    		for(int i=0; i<idxIMG.length; i++) {
    			if (idxIMG[i] > 0) {
    				int idxIm = idxIMG[i]-1;
    				// Images are drawn at x 0 from inputChannelImagesPosition; the label goes at x
    				// 90, TEXT_Y below the image top.
    				drawImage  (inputChannelImagesPosition[i], 0, y, g);
    				
    				if (pgmText[i] != null ) {
    					int yText =  y + TEXT_Y[idxIm];
                        g2D.setColor(Color.WHITE);
        	            g2D.drawString(pgmText[i].getIterator(), 90, yText);
        	        }
    				y += IMG_H[idxIm];   				
    			}
    		}

            
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);

        }

		/**
		 * Looks up the channel image by position and skips drawing if it did not load.
		 */
		void drawImage(int idx, int x, int y, Graphics g) {
			Image image = (Image) inputChannelMapImages.get(new Integer(idx));
            if(image != null) {
            	g.drawImage(image, x, y, null);
            }
		}
    }
    
    /**
     * Component subclass so MediaTracker has a component to attach to; it loads the channel images
     * from the images folder next to this class. Each image is waited for before the next; an
     * interruption stops the loop, while any other failure is logged and the loop moves on to the
     * next file.
     */
    static class ImageLoader extends Component {
        
        private static final long serialVersionUID = 2152627356433955803L;
        
        void loadImages() {

            MediaTracker tracker = new MediaTracker(this);

            for(int i = 0; i < inputChannelsImageNames.length; i++) {
                Integer index = new Integer(i);
                try {
                    ImageIcon img = new ImageIcon(AMX1901_118.class.getResource("images/" + inputChannelsImageNames[i]));
                    tracker.addImage(img.getImage(), 0);
                    try {
                        tracker.waitForID(0);
                    } catch (InterruptedException e) {
                    	log.error("ImageLoader.loadImages", e);
                    	return;
                    }
                    inputChannelMapImages.put(index, img.getImage());
                } catch(Exception e) {
                    log.error("Can't load image - Audio Programs", e);
                }
            }
        }
    }
        

	/**
	 * Builds the two channel-pair fixed-delay tabs and a Config tab with the input 0 dBFS scaling
	 * combo.
	 */
	private void setupAudioProcPanel_1_8() throws Exception {

		JTabbedPane audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		audioPane.setUI(new CompactTabbedPaneUI(2, 3));
		pnlAudioProc.add(audioPane, new MTGridLayoutConstraint(3, 0, 32, 4));		
		
		JPanel audioProcTabs[] = new JPanel[3];
		
		for(int i = 0; i < 2; i++) {
			
			audioProcTabs[i] = createTab(audioPane, CH_PAIRS[i], 10, 1);

			JPanel panelAudioFixedDelay = new JPanel();

			// Group for the four channels of this pair, filled by fillAudioDelayPanel.
			panelAudioFixedDelay = createGroupPane(audioProcTabs[i], "FixedDelay", 20 , 4 ,0, 0, 1, 1,false);
			panelAudioFixedDelay.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(panelAudioFixedDelay, new MTGridLayoutConstraint(0, 0, 14, 1));
			
			//fill the panel
			
			fillAudioDelayPanel(panelAudioFixedDelay, i);

		}
		audioProcTabs[2] = createTab(audioPane, "Config", 10, 1);

		JPanel configPanel = new JPanel();

		configPanel = createGroupPane(audioProcTabs[2], "Input 0 dBFS" , 3 , 1 , 0, 0, 1, 1);
		configPanel.setFont(MTBeanConstants.fnt10);
		audioProcTabs[2].add(configPanel, new MTGridLayoutConstraint(0, 0, 3, 1));

		MTComboBox cmb = (MTComboBox) (Object) insertItem( configPanel, "a0dBFSScaling"  , "a0dBFSScaling_INFO"  , 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(7,3);
	}

	/**
	 * Adds, for the four channels of a pair, a coarse and fine delay group at rows 2, 5, 8 and 11
	 * and a phase-invert checkbox in columns 0 to 3 of a shared row. Pair 1 gives channel indexes
	 * 4 to 7, titled from CH_FIX_DLY_DYNA entries 4 to 7.
	 */
	private void fillAudioDelayPanel(JPanel pnl, int pair) {

		JPanel PhaseInvertPanel = createGroupPane(pnl, "Phase Invert", 1, 4, 0, 0, 2, 4);

		int p4 = pair * 4;

		JPanel pnl2  = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4] , 1, 2, 2, 0, 3, 4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4]  , AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4]  , 0, 0, 1, 1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4]  , AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4]  , 0, 1, 1, 1, 5);
		MTCheckBox phaseInvertChckBox = (MTCheckBox) (Object) insertItem(PhaseInvertPanel, AudioProcConstants.AUDIO_PHASE_KEYS[p4],
				AudioProcConstants.AUDIO_PHASE_KEYS_I[p4], 0, 0, 1, 1, 2);
		// If the frame cannot be turned off, the checkbox keeps its frame.
		try { phaseInvertChckBox.setFramed(false); } catch (PropertyVetoException e) {}

		JPanel pnl3  = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4+1] , 1, 2, 5, 0, 3, 4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+1]  , AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+1]  , 0, 0, 1, 1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+1]  , AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+1]  , 0, 1, 1, 1, 5);
		phaseInvertChckBox = (MTCheckBox) (Object) insertItem(PhaseInvertPanel, AudioProcConstants.AUDIO_PHASE_KEYS[p4+1],
				AudioProcConstants.AUDIO_PHASE_KEYS_I[p4+1], 0, 1, 1, 1, 2);
		try { phaseInvertChckBox.setFramed(false); } catch (PropertyVetoException e) {}
		
		pnl2  = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4+2] , 1, 2, 8, 0, 3, 4);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+2]  , AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+2]  , 0, 0, 1, 1, 5);
		insertItem( pnl2, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+2]  , AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+2]  , 0, 1, 1, 1, 5);
		phaseInvertChckBox = (MTCheckBox) (Object) insertItem(PhaseInvertPanel, AudioProcConstants.AUDIO_PHASE_KEYS[p4+2],
				AudioProcConstants.AUDIO_PHASE_KEYS_I[p4+2], 0, 2, 1, 1, 2);
		try { phaseInvertChckBox.setFramed(false); } catch (PropertyVetoException e) {}
		
		pnl3  = createGroupPane(pnl, CH_FIX_DLY_DYNA[p4+3] , 1, 2, 11, 0, 3, 4);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_C_KEYS[p4+3]  , AudioProcConstants.AUDIO_DLY_C_KEYS_I[p4+3]  , 0, 0, 1, 1, 5);
		insertItem( pnl3, AudioProcConstants.AUDIO_DLY_F_KEYS[p4+3]  , AudioProcConstants.AUDIO_DLY_F_KEYS_I[p4+3]  , 0, 1, 1, 1, 5);
		phaseInvertChckBox = (MTCheckBox) (Object) insertItem(PhaseInvertPanel, AudioProcConstants.AUDIO_PHASE_KEYS[p4+3],
				AudioProcConstants.AUDIO_PHASE_KEYS_I[p4+3], 0, 3, 1, 1, 2);
		try { phaseInvertChckBox.setFramed(false); } catch (PropertyVetoException e) {}
		
	}

	/**
	 * Presence group with two detectors side by side: embedded groups from AUD_GRPS and discrete
	 * inputs from the first eight AUD_SILENCE keys, both switched to default colours.
	 */
	private void setupAudioStatus() throws Exception {

		audioPresencePanel = new JPanel();
		audioPresencePanel.setLayout(new MTGridLayout(8, 4));		

		MTAESDetected aesDet  = (MTAESDetected) (Object) insertAESDetected(
				audioPresencePanel, AUD_GRPS, AUD_GRPS_I,
				"Embedded Group Detected", 0, 0, 3, 2 );
		
		useAllColorInMTAESDetected(aesDet);

		String[] aes = new String[8];
		String[] aesI = new String[8];
		// Copies exactly eight keys; the source arrays must hold at least eight.
		System.arraycopy(IC_StringKeys.AUD_SILENCE, 0, aes, 0, 8);
		System.arraycopy(IC_StringKeys.AUD_SILENCE_I, 0, aesI, 0, 8);
		
		aesDet  = (MTAESDetected) (Object) insertAESDetected(
				audioPresencePanel, aes, aesI,
				"Discrete Analog Inputs", 0, 2, 3, 2 );
		
		useAllColorInMTAESDetected(aesDet);
		
		pnlAudioProc.add(audioPresencePanel, new MTGridLayoutConstraint(0,0, 8, 4));

	}
	
	/**
	 * Sets default colours on every bean of the detector; each bean must be an MTColorBoxStatus or
	 * the cast fails.
	 */
	private void useAllColorInMTAESDetected(MTAESDetected aesD) {
		Hashtable table = aesD.getBeans();
		Iterator it = table.values().iterator();
		while(it.hasNext()) {
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}
	}

	
	/**
	 * Creates the ALC button and its eight-channel AGCPanel; called from notifyAllDataArrived,
	 * after the first full data set.
	 */
	private void setupALCPanel () {
		agcTab = insertButton(LINE_ALC, "ALC", null); 
		agcPanel = new AGCPanel(this, 8, true, false, true);
		agcPanel.setOptionText("8-Channel ALC");
		
		JPanel pnl = agcTab.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1));
		pnl.add(agcPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnl.validate();
		pnl.invalidate();
	}


	/**
	 * Works out whether the default AFD value can be edited. Mode 1 allows it and labels it
	 * Forced; any other mode labels it Default and allows it only when the keep-last info is
	 * active and keep-last is 0, both read fresh from the proxy. When editing is off the field is
	 * emptied and an open selection dialog is closed. It then refreshes the monitors through
	 * processImage1.
	 */
	protected void processAFDDependents() {
		try {
  			 boolean enabled;
			 if(afdMode == 1) {
				lblAFD.setText(" Forced");
				enabled = true;
			 } else {
				lblAFD.setText(" Default");
				MTParameter pInfo = (MTParameter) proxy.getParameter("dAFDKeepLast_INFO");
				MTChoiceInfo chInfo = (MTChoiceInfo ) pInfo.getValue();
				MTParameter pVal = (MTParameter) proxy.getParameter("dAFDKeepLast");
				int keepLast = ((Integer) pVal.getValue()).intValue();
				
				enabled =  chInfo.isActive && keepLast == 0;
			 }
			 txtAFDValue.setEnabled(enabled);
			 // AFD_NAME_SMPTE is indexed by the raw afdValue.
			 txtAFDValue.setText(enabled ? VideoMetadataConstants.AFD_NAME_SMPTE[afdValue] : null);

			 btnAFDPreset.setEnabled(enabled);
			 
			 if(afdSelPanel != null && !enabled) {
					afdSelPanel.cleanUp();
					afdSelPanel = null;
			 }

			 processImage1();
		}catch(RemoteException rex) {
			log.error("processAFDDependents", rex);
		 }
	}

	private void processImage1() {
		int tmp;
		// Status 20 means no input image and maps to -1.
		if(afdStatusValue == 20) { tmp = -1; }
		else { tmp = afdStatusValue; }

		// Image and detected text change only when the index changes; processImage2 runs either
		// way.
		if(idxImage1 != tmp) {
			idxImage1 = tmp;
			showImage(idxImage1, pnlMonitorContainer1);
			
			refreshAfdIn();
		}
		processImage2();
	}

	/**
	 * Swaps the output image only when afdOut changes, but always rebuilds the tail text and
	 * repaints, since afdMode can change the text without changing the image.
	 */
	protected void processImage2() {
		if(idxImage2 != afdOut) {
			idxImage2 = afdOut;
			showImage(idxImage2, pnlMonitorContainer2);
		}
		refreshAfdOut();
		pnlMonitorContainer2.repaint();
	}
	
	private void refreshAfdIn() {
		if(pnlMonitorContainer1 == null) { return; }
		// Only indexes 0 to 19 have names; any other index, including -1, reads N/A.
		if (idxImage1 >= 0 && idxImage1 < 20) {
			pnlMonitorContainer1.setTextTail("Detected:" + VideoMetadataConstants.AFD_VALUES[idxImage1]);
		} else {
			pnlMonitorContainer1.setTextTail("Detected:N/A");
		}
	}

	protected void refreshAfdOut() {
		if(pnlMonitorContainer2 == null) { return; }
		int tmp = idxImage2;
		if(idxImage2 < 0 || idxImage2 >= 20) {
			tmp = -1;
		}
		
		// Mode 3 or an index outside 0 to 19 reads None; otherwise the inserted AFD name is shown.
		if(afdMode == 3 || tmp == -1) {
			pnlMonitorContainer2.setTextTail("Inserted: None");
		} else {
			pnlMonitorContainer2.setTextTail("Inserted:" + VideoMetadataConstants.AFD_VALUES[tmp]);
		}
	}

	/**
	 * Opens the AFD selection dialog sized for the input format: vFormatIn 0 or 1, or an absent
	 * value which counts as 0, gives the 490-pixel SD layout, anything else 300; height is 560.
	 * The initial selection is afdValue mapped through AFD_TO_SUPPORTED_VALUES. When showDialog
	 * returns, the panel is cleaned up and released.
	 */
	private void showAFDDialog() {
		try {
			MTParameter param = (MTParameter) super.proxy.getParameter("vFormatIn");
			int inFormat = 0;
			if(param != null) { inFormat = ((Integer) param.getValue()).intValue(); }
			boolean isSD = inFormat == 0 || inFormat == 1; 
			afdSelPanel = new AFDSelectionPanelSMPTE(isSD);
			afdSelPanel.setAFDSelectionListener(this);
			int w;
			if(isSD)  { w = 490; }
			else { w = 300; }
			afdSelPanel.showDialog(this, "Select AFD", AFD_TO_SUPPORTED_VALUES[afdValue], w, 560);
			if(afdSelPanel != null) {
				afdSelPanel.cleanUp();
				afdSelPanel = null;
			}
		}catch(RemoteException rex) {
			log.error("showAFDDialog", rex);
		}
	}
	 

	/**
	 * Edit Table is enabled only in mode 2.
	 */
	protected void processAFDMode() {
		btnEdit.setEnabled(afdMode == 2);
	}

	/**
	 * Keeps the table for the next editor and pushes it to one that is open, then refreshes the
	 * output monitor.
	 */
	public void process_AFD_REPLACE(Object val) {
		 afdReplacements = (int[]) val;
		 if(afdRepPanel != null) { afdRepPanel.setReplacement(afdReplacements); }
		 processImage2(); 
	}

	public void process_AFD_REPLACE_ENABLE(Object val) {
		afdReplaceEnable = ((Integer) val).intValue();
		processImage2();
	}

	/**
	 * Inserted AFD index; refreshes the output monitor.
	 */
	public void process_OUTPUT_INSERTED_AFD(Object val) {
		afdOut = ((Integer) val).intValue();
		processImage2();
	}
	
	
	
	/**
	 * Detected AFD index; refreshes both monitors, input first.
	 */
	public void process_AFD_STATUS_VALUE(Object val) {
		afdStatusValue = ((Integer) val).intValue();
		processImage1();
	}

	/**
	 * processAFDDependents reads the keep-last value from the proxy itself.
	 */
	public void process_AFD_KEEP_LAST(Object val) {
		processAFDDependents();
	}

	public void process_AFD_MODE(Object val) {
		this.afdMode = ((Integer) val).intValue();
		processAFDDependents();
	}

	/**
	 * Stores the value, moves an open selection dialog to the matching index, and refreshes the
	 * dependent controls.
	 */
	public void process_AFD_VALUE(Object val) {
		afdValue = ((Integer) val).intValue();
		// afdValue must be an index of AFD_TO_SUPPORTED_VALUES, 0 to 31.
		int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];
		if(afdSelPanel != null) { afdSelPanel.setRealSelectedIndex(afdSelPanelIndex); }

		processAFDDependents(); 
	}


	
	/**
	 * Shows the warning for the value, blue from 5 up and red below; the value must index
	 * AMX_WARNING_MSGS, 0 to 12.
	 */
	public void process_WARNING_LINE_INSERT(Object val) {
		int tmp = ((Integer) val).intValue();
		String text = AMX_WARNING_MSGS[tmp];
		Color c = tmp >= 5 ? Color.BLUE : Color.RED;
		lblWarning_AFD.setText(text);
		lblWarning_AFD.setForeground(c);
	}

	
	
	/**
	 * Puts the AFD image for idx on a monitor: -1 clears it, otherwise the image comes from
	 * mapImages with a 16:9 frame above index 9. Index 12 shows 16_9_4.gif in the 16:9 frame.
	 */
	protected void showImage(int idx, ImagePanel pnl) {
			if(idx == -1) {
				pnl.setImage(null, true);
			} else {
				pnl.setImage(mapImages.get(new Integer(idx)), idx > 9);
			}
		pnl.repaint();
	}
	
	/**
	 * Sends the dialog's armed choice as dAFDValue when it differs from the current selection and
	 * is not -1, converting the dialog index back to an AFD value through
	 * AFD_TO_SUPPORTED_VALUES_SET; armed index 3 sends 8, which AFD_TO_SUPPORTED_VALUES maps back
	 * to 3.
	 */
	public void afdApply(AFDSelectionPanelSMPTE source) {
		int idx = source.getArmedPanelIndex();
		if(idx != source.getRealSelectedIndex() && idx != -1) {
            try {
            	idx = AFD_TO_SUPPORTED_VALUES_SET[idx];
        		setParameter("dAFDValue", "SET", new Integer(idx)); 
    		} catch (Exception e) {
    			log.error("afdApply", e);
    		}
		}
	}


	/**
	 * Sends the edited substitution table as dAFDReplace; failures are logged.
	 */
	public void replacementApply(AFD_ReplacementPanel source, byte[] replacements) {
		try { setParameter("dAFDReplace", "SET", replacements); 
		} catch (Exception e) {
			log.error("replacementApply", e);
		}
	}
	
	/**
	 * Table sent as is by replacementDefault when the editor asks for defaults.
	 */
	private static final byte[] AFD_DEFAULTS = new byte[] {0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09,
		0x0A, 0x0B, 0x0C, 0x0D, 0x0E, 0X0F, 0x10, 0x11, 0x12, 0x13};

		

	public void replacementDefault(AFD_ReplacementPanel source) {
		try { 
			byte[] defaultValues = AFD_DEFAULTS;
			setParameter("dAFDReplace", "SET", defaultValues); 
		} catch (Exception e) {
			log.error("replacementApply", e);
		}
	}

	/**
	 * Forgets the editor once it closes, so a later table update only touches afdReplacements.
	 */
	public void replacementPanelClosed(AFD_ReplacementPanel source) { afdRepPanel = null; }
    
    /**
     * Dialog index to AFD value, used by afdApply: twenty entries, so index 7 gives 13.
     */
    private static final int AFD_TO_SUPPORTED_VALUES_SET[] = new int[] {
		2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31	
    };
    
    /**
     * AFD value 0 to 31 to dialog index, used for the initial and synced selection. It is the
     * inverse of AFD_TO_SUPPORTED_VALUES_SET for the values listed there, so 13 maps to 7; values
     * not listed map to 0 or 10.
     */
    private static final int AFD_TO_SUPPORTED_VALUES[] = new int[] {
    	0, 0, 0, 1, 2, 0, 0, 0, 3, 4,    	
    	5, 6, 0, 7, 8, 9, 10, 10, 10, 11,
    	12, 10, 10, 10, 13, 14, 15, 16, 10, 17,
    	18, 19
    };     

	/**
	 * AFD images keyed by imageNames index, filled by loadImages in the static block.
	 */
	private static Map<Integer, Image> mapImages = new HashMap<Integer, Image>();
	
	/**
	 * Instance created at class load to run loadImages for the channel images.
	 */
	private static ImageLoader loader = new ImageLoader();

	/**
	 * Fill colour used by ImagePanel when it draws no frame.
	 */
	private static Color bg = new Color(175, 139, 189);
	
	/**
	 * Monitor titles Input AFD and Output AFD, built in the static block below.
	 */
	private static AttributedString attrString_IN;
	private static AttributedString attrString_OUT;
	
	static {
		
		// Static initializers run in source order, so this block relies on the image name arrays,
		// the two image maps and the attribute maps all being declared above it. It loads both
		// image sets once per class load, before any panel exists, then builds the attributes and
		// titles.
		loader.loadImages();
		loadImages();
		
		attStringMapProperty.put(TextAttribute.FAMILY, "SansSerif");
		attStringMapProperty.put(TextAttribute.SIZE, new Float(10));
		attStringMapProperty.put(TextAttribute.FOREGROUND, Color.BLACK);
		
		attStringMapProperty_2.put(TextAttribute.FAMILY, "SansSerif");
		attStringMapProperty_2.put(TextAttribute.SIZE, new Float(12));

		attrString_IN = new AttributedString("Input AFD", attStringMapProperty_2);
		attrString_OUT = new AttributedString("Output AFD", attStringMapProperty_2);

	}
	
    /**
     * Load images in the hashMap
     */
    static void loadImages() {
        
    	// Stores each AFD image under its imageNames index, read through BChoice's class
    	// resources.
    	for(int i = 0; i < imageNames.length; i++) {
            Integer index = new Integer(i);
            ImageIcon img = new ImageIcon(BChoice.class.getResource("/com/briberia/icontrol/images/afd/" + imageNames[i]));
            mapImages.put(index, img.getImage());
        }
    }
	
	private void setupMonitoring() {
		// Monitoring section with one RALM tab; disabled when the base class reports isSolo.
		monitoringAccessBtn = insertButton(LINE_MONITORING, "Monitoring", new String[]{"RALM"});

		JPanel pnl0 = monitoringAccessBtn.panels[0];
		pnl0.setLayout(new MTGridLayout(12, 4));

		setupALM(pnl0);
		
		if(isSolo) { monitoringAccessBtn.setEnabled(false); }

	}

	/**
	 * Meter-enable keys are handled in the adapter before reflection, so this handler has nothing
	 * to do.
	 */
	public void process_RALM_ENABLE(Object val) {}

	
	/**
	 * Applies a new meter-enable value: -1 is ignored; 0 forces the radio to OFF, stops the meter
	 * and disables the RALM choice; any other value keeps the current selection and enables the
	 * RALM choice.
	 */
	private void processAudio(int idx) {
		if(meterStatus[idx] != -1) {

			if(meterStatus[idx] == 0) {
				mmAlmDisplay[idx] = 0;
				processAlmMMClick(idx);
				refreshAlmMMRadio(idx);
			} else {
				refreshAlmMMRadio(idx);
			}
		}
	}

	private void refreshAlmMMRadio(int idx) {
		// OFF stays selectable; RALM is selectable only while the meter-enable value is non-zero.
		boolean[] flags = {true, meterStatus[idx] != 0};
		mmAlmRadio[idx].updateGui(ALM_PLAYER_TXT, flags, true);
	}

	/**
	 * Finds which meter's radio was clicked by identity; a click from any other source is ignored.
	 */
	class SelectionListenerImpl implements SelectionListener {

		public void select(SelectableObject source, int selectedIndex) {
			int idx = -1;
			for(int i = 0; i < 4; i++) {
				if(source == mmAlmRadio[i]) { idx = i; }
			}
			if(idx == -1) { return; }

			mmAlmDisplay[idx] = selectedIndex;
			processAlmMMClick(idx);
		}

	}

	/**
	 * Shows the selection on the radio, then stops the meter for 0 or starts it for 1.
	 */
	private void processAlmMMClick(int i) {
		mmAlmRadio[i].updateValue(new int[]{mmAlmDisplay[i]});

		if(mmAlmDisplay[i] == 0) { vuMeters[i].stop(); }
		else if(mmAlmDisplay[i]  == 1) {  vuMeters[i].start(); }

	}
	
	/**
	 * Builds the RALM monitoring tab: four AlmPlayer meters in one row, a radio and a reset button
	 * per meter, a scale control, and the remote control combos for the four meter-enable keys and
	 * the meter frequency. Meter and display state start at -1 until values or clicks arrive.
	 */
	private void setupALM(JPanel pnlALM) {
		this.meterStatus = new int[] {-1, -1, -1, -1};
		mmAlmDisplay = new int[] {-1, -1, -1, -1};
		mmAlmRadio = new CustomizedRadio[4];
		btnReset = new JButton[4];
		JPanel pnlMeters = new JPanel();
		pnlMeters.setLayout(new GridLayout(1, 4));

		pnlALM.add(pnlMeters, new MTGridLayoutConstraint(0, 0, 7, 4));

		vuMeters = new AlmPlayer[4];
		vuMeters[0] = new AlmPlayer("AMX1901");
		vuMeters[0].setPlayerSize(METER_W, METER_H);
		vuMeters[0].setHorizontalRendererAlignment(SwingConstants.CENTER);
		pnlMeters.add(vuMeters[0]);

		for(int i = 1; i < 4; i++) {
			// Meters 1 to 3 are given meter 0's audio scale object.
			vuMeters[i] = new AlmPlayer("AMX1901_" + i, vuMeters[0].getAudioScale());
			vuMeters[i].setPlayerSize(METER_W, METER_H);
			vuMeters[i].setHorizontalRendererAlignment(SwingConstants.CENTER);
			pnlMeters.add(vuMeters[i]);
		}

		String[] channels = {"RALM 1",  "RALM 2",  "RALM 3",  "RALM 4"};

		JPanel pnlClient = new JPanel();
		pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setFont(MTBeanConstants.fnt10);
		pnlClient.add(tabbedPane);

		JPanel pnlActivation = new JPanel();
		tabbedPane.addTab("RALM Connections", pnlActivation);


		pnlActivation.setLayout(new MTGridLayout(1, 4));

		for(int i = 0; i < 4; i++) {
			// Two radio positions in rows 0 and 1, starting at OFF with both choices enabled.
			mmAlmRadio[i] = new CustomizedRadio(channels[i], 4, 1, new int[][]{{0, 0},{1, 0}});

            String[] lbls = {"OFF", "RALM"};
            boolean[] stats = {true, true};
            mmAlmRadio[i].updateGui(lbls, stats, true);
            mmAlmRadio[i].updateValue(new int[] {0});
            mmAlmRadio[i].addSelectionListener(selListener);
			
			btnReset[i] = new JButton("Reset counter");
			btnReset[i].setMargin(new Insets(0, 0, 0, 0));
			btnReset[i].setFont(MTBeanConstants.fnt10);
			btnReset[i].addActionListener(this);
			// The reset button sits in row 3 of the radio's own panel; actionPerformed matches it
			// by index to its meter.
			mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(3, 0, 1, 1));

			pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(0, i, 1, 1));

		}

		// The scale control works on meter 0's scale and reports to this panel as its
		// AudioScaleControlParent.
		asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this);

		JPanel ppnl = new JPanel();
		ppnl.setLayout(new MTGridLayout(6, 1));
		ppnl.add(asc, new MTGridLayoutConstraint(0, 0, 5, 1));

		tabbedPane.addTab("Meter Ballistics Config", ppnl);


		pnlALM.add(pnlClient, new MTGridLayoutConstraint(7, 0, 3, 4));

		JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control", 3,21, 10, 0, 2, 4);

		try {
			MTComboBox cmb  = (MTComboBox) (Object) insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[0], IC_StringKeys.METER_ENABLED_INFO[0], 0, 0, 1, 10, 7);
	        cmb.setFramed(false);
	        cmb.setUseInset(false);
	        cmb.setCellsForComponents(1, 3);
	        // Each meter-enable combo has its timeout set to 4000 ms.
	        cmb.setTimeoutMillis(4000);

			cmb = (MTComboBox) (Object) insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[1], IC_StringKeys.METER_ENABLED_INFO[1], 1, 0, 1, 10, 7);
	        cmb.setFramed(false);
	        cmb.setUseInset(false);
	        cmb.setCellsForComponents(1, 3);
	        cmb.setTimeoutMillis(4000);

			cmb = (MTComboBox) (Object) insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[2], IC_StringKeys.METER_ENABLED_INFO[2], 0, 11, 1, 10, 7);
	        cmb.setFramed(false);
	        cmb.setUseInset(false);
	        cmb.setCellsForComponents(1, 3);
	        cmb.setTimeoutMillis(4000);

			cmb = (MTComboBox) (Object) insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[3], IC_StringKeys.METER_ENABLED_INFO[3], 1, 11, 1, 10, 7);
	        cmb.setFramed(false);
	        cmb.setUseInset(false);
	        cmb.setCellsForComponents(1, 3);
	        cmb.setTimeoutMillis(4000);

			cmb = (MTComboBox) (Object) insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 2, 0, 1, 10, 7);
	        cmb.setFramed(false);
	        cmb.setUseInset(false);
	        cmb.setCellsForComponents(1, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Decides the confirmation for bean sends: load and save return a title and a message chosen
	 * by the current dUserMode, the minimum-delay checkbox returns the warning only when sending
	 * 1, and every other case returns null.
	 */
	private class BeanConfirmationListenerImpl implements BeanConfirmationListener
	{
		public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) 
		{
			// The value is unboxed before the source is checked, so every bean using this listener
			// has to send an Integer.
			int value = ((Integer)valueToSend).intValue();
			if  (source == btnUserLoad) {
				int temp = getValue("dUserMode");
				return new String[] {"Load User Settings Confirmation" , LEX.LOAD_USERS_WARNING_MSG[temp]};
			}				
			else if 
				(source == btnUserSave) {
				int temp = getValue("dUserMode");
				return new String[] {"Save User Settings Confirmation" , LEX.SAVE_USERS_WARNING_MSG[temp]};
			}else if (source == chkMinDelay && value == 1){
				return new String[]{MIN_DELAY_WARN_TITLE,MIN_DELAY_WARN_MSG};
			}
			return null;
		}
	}
	
	/**
	 * Reads an Integer parameter from the proxy; returns -1 when it is absent or cannot be read.
	 */
	private int getValue(String key) {
		try {
	        MTParameter param = (MTParameter) proxy.getParameter(key);
	        if (param==null) return -1;
	        return ((Integer)param.getValue()).intValue();
		}
		catch (Exception eX) {
			return -1;
		}
	}
	
	/**
	 * Redraws the scale on all four meters.
	 */
	public void refreshScale() { for(int i = 0; i < 4; i++) { vuMeters[i].refreshScale(); }}
	
	/**
	 * Applies the chosen scale index to all four meters, meter 0 first.
	 */
	public void setAudioScaleIndex(int scaleIdx) {
		vuMeters[0].setAudioScaleIndex(scaleIdx);
		for(int i = 1; i < 4; i++) { vuMeters[i].setAudioScaleIndex(scaleIdx); }
	}

	/**
	 * Shows the preset name for an Integer value; other values are ignored.
	 */
	public void processCurrentPreset(Object val) {
		if(val instanceof Integer) {
			lblCurrentPreset.setText(CURRENT_PRESETS_I[((Integer)val).intValue()]);
		}
	}

	/**
	 * Mirrors an input channel combo into its label when its value changes; other sources, such as
	 * the minimum-delay checkbox, match no combo and change nothing.
	 */
	public void valueChanged(ValueGetSupported source, int type) {
		
		for(int i=0; i<8; i++) {
			if(source == cmbChannels[i]) {
				// Get the string value from the combo box. 
				lblChanelsContent[i] = source.getStringValue(); 
				lblChanels[i].setText(lblChanelsContent[i]);
			}
		}
	}
	
	/**
	 * Factory checkbox changes re-evaluate the Load Factory button.
	 */
	public void itemStateChanged(ItemEvent itemEvent) {
		Object source = itemEvent.getSource();
		if (source == chkFactoryParameters ||
			source == chkFactoryAlarms)	{
			processFactorySelection();
		}
	}
	
	/**
	 * Dispatches button clicks by source. The reset buttons are checked after the chain for every
	 * event, and a match resets that meter's counter.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() == btnProfiles) {
			showProfile();
		}else if(e.getSource() == btnFactory) {
			loadFactory();
		}
		else if (e.getSource() == btnAFDPreset) {
			showAFDDialog();

		} else if(e.getSource() == btnEdit) {
			// A new substitution editor per click, with SD/HD substitution off and seeded with the
			// last received table.
			afdRepPanel = new AFD_ReplacementPanel();
			afdRepPanel.setSubstituteSDHDSupported(false);
			afdRepPanel.initialize();
			afdRepPanel.setListener(this);
			afdRepPanel.setReplacement(afdReplacements);
			afdRepPanel.showDialog(this, "AFD Substitution Table", 420, 320);
		}

		int idx = -1;
		for(int i = 0; i < 4; i++) { if(e.getSource() == btnReset[i]) { idx = i; } }
		if(idx != -1) { vuMeters[idx].resetCounter(); return; }
	}

	/**
	 * Sends an entered key to the card: dIAPKeys for the Dynamic Processing panel, dALCOptKeys for
	 * the ALC panel; failures are logged.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		if(source == oppIAP) {
			try
			{
				setParameter("dIAPKeys", "SET", key);
			}
			catch(Exception ex)
			{
				log.error("sendOptionKeyMessage", ex);
			}			
		} else if(source == oppAlc) {
			try
			{
				setParameter("dALCOptKeys", "SET", key);
			}
			catch(Exception ex)
			{
				log.error("sendOptionKeyMessage", ex);
			}			
		}
	}

	/**
	 * Cancelling an option entry needs no action here.
	 */
	public void cancelOption(OptionPanel source) {
		
	}
	
	/**
	 * Loudness section holding an eight-program LoudnessSimpleControlPanel that fills the tab.
	 */
	private void setupLoudnessPanel() { 
		if(log.isDebugEnabled()) {
			log.debug("Setting up loudness panel...");
		}
		
		abLoudness = insertButton(LINE_LOUDNESS, "Loudness", null);

		loudnessPanel = new LoudnessSimpleControlPanel(this, LOUDNESS_PROGRAMS);

		final JPanel pnl = abLoudness.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1));
		pnl.add(loudnessPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnl.validate();
		pnl.invalidate();

	}

	/**
	 * Builds the probe alarms panel
	 */
	private void setupProbeAlarmsPanel() throws Exception
	{
		// Alarms section holding the probe alarms panel for this card; this panel and the loudness
		// panel are both cleaned up in removeConfigPanel.
		if(log.isDebugEnabled()) {
			log.debug("Setting up probe alarms panel...");
		}
		
		this.abProbeAlarms = insertButton(LINE_PROBE_ALARMS, "Alarms", null);
		this.probeAlarmsPanel = new AMX1901ProbeAlarmsPanel(this);
		final JPanel pnl = abProbeAlarms.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1));
		pnl.add(this.probeAlarmsPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnl.validate();
		pnl.invalidate();
	}
	
}
