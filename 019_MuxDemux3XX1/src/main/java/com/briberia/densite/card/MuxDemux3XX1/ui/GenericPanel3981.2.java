package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.core.services.ui.MultiZoneDisplay;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;

import java.awt.Color;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements
		GenericParamGuiOwner,
		BeanValueChangeListener,
		OptionPanelListener,
		ActionListener,
		ItemListener,
        PresetNameDialog.PresetNameDialogParent,
        AFD_ReplacementPanel.Listener,
        AFDSelectionPanelSMPTE.Listener,
		DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner
{
	private static final Logger log = Logger.getLogger(GenericPanel3981.class);

	private static DecimalFormat dlbyDelayFormatter = (DecimalFormat)NumberFormat.getInstance();
	static {
		// Prints at most three fraction digits and drops trailing zeros, so 2.12345 becomes
		// "2.123" and 1.500 becomes "1.5". The formatter is shared by all instances.
		dlbyDelayFormatter.applyPattern("#.###");
	}

	// SPECIALS
	private JPanel pnlDB_Title;
	protected JLabel tabName;

	protected JTabbedPane paneInput;
	private MTCheckBox chkMinDelay;

	private int alcOptStatus;

	private BeanConfirmationListenerImpl confirmatonListener;
	/**
	 * Index 6 holds "0-Channel ALC", after the counts 2 to 32.
	 */
	private static final String[] TXT_OPT_ALC_CHANNELS = new String[]{"2-Channel ALC", "4-Channel ALC", "6-Channel ALC", "8-Channel ALC", "16-Channel ALC", "32-Channel ALC", "0-Channel ALC"};

	// Feature support

	// Weither dolby metadata edtion is supported
	protected boolean mDolbyModulesSupported;
	// Weither loudness measure is supported
	protected boolean mLoudnessSupported;
	// Weither deglitcher is supported
	protected boolean mDeglitcherSupported;
	// Weither abus is supported
	protected boolean mAbusSupported;
	// Weither lipsync is supported
	protected boolean mLipsyncSupported;

	// -1 is not support, other int is index of tabbed pane
	private int freezeTabIndex;


	private int audioProcDisableSet1;
	private int audioProcDisableSet2;

	/*** Dynamic outputs ***/
    protected MultiMenuCollapsablePanel2.AccessButton abLipsync;
    protected boolean afdSubstiteSDHDSupported;

    MTComboBox[] cmbGPI;

    private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_TITLE = "Warning";
	private static final String AUTO_PRESETS_GPI_CONFLICT_WARNING_MSG =
		"<html><font size=3>You are about to enable User Presets recall using the GPIs."+
		"<br>This mode is incompatible with Automatic Preset Recall using the audio channel presence and type."+
		"<br><br>If you accept this change, the Automatic Preset Recall will be disabled and you"+
		"<br> will have to re-enable them later if needed.<br><br>Click <B>OK</B> to enable GPIs and disble Automatic Preset Recall."+
		"<br>Click <B>Cancel</B> to abort the current operation.</font></html>";
	private JCheckBox chkFactoryParameters;
	private JCheckBox chkFactoryAlarms;
	private JButton btnFactory;

	private JLabel lblCurrentPreset;
	private JButton btnProfiles;

    // popup menu
	private MTButtonChoice btnUserLoad;
    private MTButtonChoice btnUserSave;

	protected AudioDynamicProcPanel dynaProc;
	protected MultiMenuCollapsablePanel2.AccessButton abAudioDyna;

	//********** DYNAMIC IMAGES STATE
	private static final String[] DYNA_PROC_Title = new String[]{"Channels 1-8","Channels 9-16","Channels 17-24","Channels 25-32"};
	/**
	 * Pairs by index with DYNA_PROC_Title: titles 0 and 1 share the 1-16 label, and titles 2 and 3
	 * share the 17-32 label.
	 */
	private static final String[] DYNA_PROC_Start = new String[]{"Dynamic for 1 minute (Channels 1-16)", "Dynamic for 1 minute (Channels 1-16)","Dynamic for 1 minute (Channels 17-32)"	,"Dynamic for 1 minute (Channels 17-32)"};

	private static final int
		MONITOR_TB_GAP = 23,
		MONITOR_LR_GAP = 9,
		MONITOR_HEIGHT = 90;
	private static final int TEXT_BOTTOM = 130;

	protected void initComponents()
	{
		//init size
		initCollapseableLayout(23, 25, 1, 3, 20, new double[]{15, 20, 5, 80},new boolean[]{true, false, true, false});

		/****** DB TITLE PANEL ******/
		pnlDB_Title = new JPanel();
		pnlDB_Title.setLayout(new MTGridLayout(9,1));
		freezeTabIndex = -1;

		// The feature flags must be set before any setup below, because the Abus and lipsync
		// blocks are built only when their flags are true.
		initSupportedFeatures();

		//***** TITLE ****
		tabName = new JLabel();
		pnlDB_Title.add(tabName,   new MTGridLayoutConstraint(7, 0, 2, 1));
		tabName.setHorizontalAlignment(JLabel.CENTER);
		addInsideRightPanel(pnlDB_Title, new MTGridLayoutConstraint(0, 0, 3, 1));

		/*** Dynamic outputs ***/
		audioProcDisableSet1 = -1;
		audioProcDisableSet2 = -1;

		alcOptStatus = 6;

		confirmatonListener = new BeanConfirmationListenerImpl();

		MediaTracker tracker = new MediaTracker(this);
		Class cl = getClass();

		// Rows follow IMG_PATH (generic, 525, 625, hd) and columns follow NONE, OK, WARNING,
		// ERROR. The loop bounds must stay equal to the array sizes.
		imgInputStatus_DashBoard = new ImageIcon [4][4];
		for (int i=0;i<4;i++)
			for (int j=0;j<4;j++){
				imgInputStatus_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH[i][j]));
				tracker.addImage(imgInputStatus_DashBoard[i][j].getImage(),0);
			}

		imgAudio_DashBoard = new ImageIcon[2][4];
		for (int i=0;i<2;i++)
			for (int j=0;j<4;j++){
				imgAudio_DashBoard[i][j] = new ImageIcon(cl.getResource(IMG_PATH_AUDIO[i][j]));
				tracker.addImage(imgAudio_DashBoard[i][j].getImage(),0);
			}
		try {
			// Blocks until every image queued under ID 0 has loaded. If interrupted, the error is
			// logged and setup continues.
			tracker.waitForID(0);
		} catch (InterruptedException e) { log.error("initComponents.loadImages",e); }

		// Each setup step has its own try, so one failing section is logged and the remaining
		// sections are still built. setupDB is outside any try, so its exception leaves
		// initComponents.
		try{ setupProxyProcessors();		}catch(Exception ex){ log.error("initComponents.setupProxyProcessors", ex); }


		setupDB();

		try{ setupInput();			}catch(Exception ex){ log.error("initComponents.setupInput", ex); }
		try{ setupAudio();			}catch(Exception ex){ log.error("initComponents.setupAudio", ex); }
		try{ setupAudioDyna();		}catch(Exception ex){ log.error("initComponents.setupAudioDyna", ex); }
		try{ setupDolbyMetadata();	}catch(Exception ex){ log.error("initComponents.setupDolbyMetadata", ex); }
		try{ setupAudioOut();		}catch(Exception ex){ log.error("initComponents.setupAudioOut", ex); }

		if (mAbusSupported){
			try{ setupAbusPanel();		}catch(Exception ex){ log.error("initComponents.setupAbusPanel", ex); }
		}
		try{ setupOptionPanel();	}catch(Exception ex){ log.error("initComponents.setupOptionPanel", ex); }
		try{ setupInfoTab();		}catch(Exception ex){ log.error("initComponents.setupInfoTab", ex); }
		try{ setupPresetsPanel();	}catch(Exception ex){ log.error("initComponents.setupPresetsPanel", ex); }
		try{ setupRefPanel();		}catch(Exception ex){ log.error("initComponents.setupRefPanel", ex); }
        try{ setupTestPanel();		}catch(Exception ex){ log.error("initComponents.setupTestPanel", ex); }
		try{ setupMonitoring();		}catch(Exception ex){ log.error("initComponents.setupMonitoring", ex); }

		try{ setupMetadata();   }catch(Exception ex){ log.error("initComponents.setupMetadata", ex); }

        if (mLipsyncSupported){
        	try{
                // Inserted at position 11. Any failure in this block is logged, and the rest of
                // the panel stays usable.
                abLipsync = insertButton(11,"Fingerprint", null);
                JPanel pnl = abLipsync.panels[0];
                pnl.setLayout(new MTGridLayout(20,6));
                setupLipsync(pnl);
            	// disable in solo mode
                if(isSolo)
                	abLipsync.setEnabled(false);
        	}catch(Exception ex){ log.error("setupLipsync", ex); }

        }

		addAlarmControl(tabsPanel, 19, 0, 1, 1, getCardName(),10,true);

        setSize(530,	560);
    }

	/**
	 * These are the defaults for this class. mLipsyncSupported is not set here and keeps its
	 * default of false.
	 */
	protected void initSupportedFeatures() {
		mDolbyModulesSupported = false;
		mLoudnessSupported = false;
		mDeglitcherSupported = true;
		mAbusSupported = false;
	}

	/**
	 * mx is the tab count while the extra first tab is present: 4 with the deglitcher, 3 without.
	 * That tab is removed only when the count still equals mx, so repeated calls with fib false
	 * never remove a second tab.
	 */
	protected void processInputTabSubtabs(boolean fib)
	{
		int mx = 3;
		if (mDeglitcherSupported) mx = 4;

		if (!fib)
			if (paneInput.getTabCount()== mx){
					// Freeze input option is removed
					paneInput.removeTabAt(0);
					paneInput.setSelectedIndex(0);
			}
		// With the deglitcher, the freeze tab sits at 2 when fib is set and at 1 otherwise.
		// Without it, each position is one lower.
		int tmpFreezeTab=-1;
		if (fib){
			// Freeze input option is added
			if (mDeglitcherSupported)
				tmpFreezeTab = 2;
			else
				tmpFreezeTab = 1;

		} else
			if (mDeglitcherSupported)
				tmpFreezeTab = 1;
			else
				tmpFreezeTab = 0;

		// All tabs are re-enabled only when the index moves, so refreshFreezeTabState starts from
		// a fully enabled pane.
		if (freezeTabIndex != tmpFreezeTab){
			freezeTabIndex = tmpFreezeTab;

			// Force a refreash
			for (int i=0;i<paneInput.getTabCount();i++)
				paneInput.setEnabledAt(i, true);

			refreshFreezeTabState();
		}
	}

	 // Enable/Disable "Freeze Input" tab functions depending on min cdelay state
	 private void refreshFreezeTabState()
	 {
		 // The tab at freezeTabIndex and the one before it follow the min delay check box: enabled
		 // only when its value is 0. When they are disabled, selection moves to freezeTabIndex+1,
		 // so that tab must exist. For example, with the deglitcher and fib set, tabs 1 and 2 are
		 // toggled and tab 3 is selected.
		 if (freezeTabIndex != -1){
			 boolean b = (chkMinDelay.getIntValue() == 0);
			 paneInput.setEnabledAt(freezeTabIndex, b);
			 paneInput.setEnabledAt(freezeTabIndex-1, b);
			 if (!b)
				 paneInput.setSelectedIndex(freezeTabIndex+1);
		 }
	 }

	protected String getCardName() {
		return null;
	}

	protected String getShortName() {
		return null;
	}

	 protected void setupMetadata() {
		 // The label order must match panels 0, 1 and 2, which receive the ATC/LTC, GPI and AFD
		 // builders.
		 MultiMenuCollapsablePanel2.AccessButton ab = insertButton(1,"Metadata", new String[]{getAtlLtcLabel(), "GPI","AFD"});
	     	JPanel pnl0 = ab.panels[0];    	buildAtcLtc(pnl0);
	    	JPanel pnl1 = ab.panels[1];    	buildGPI(pnl1);
	    	JPanel pnl3 = ab.panels[2];    	setupAFD(pnl3,true);
	}

	protected boolean isSDSupportOnly() {
		return false;
	}

	static final String IMG_PATH_AUDIO[][] = new String[][]{
		{"/com/briberia/icontrol/images/png/status/Cardsystem_D.png","/com/briberia/icontrol/images/png/status/Cardsystem_G.png","/com/briberia/icontrol/images/png/status/Cardsystem_Y.png","/com/briberia/icontrol/images/png/status/Cardsystem_E.png"},
		{"/com/briberia/icontrol/images/png/status/ToneStatus_NONE.png", "/com/briberia/icontrol/images/png/status/ToneStatus_OK.png", "/com/briberia/icontrol/images/png/status/ToneStatus_WARNING.png", "/com/briberia/icontrol/images/png/status/ToneStatus_ERROR.png"}
	};


	static final String IMG_PATH[][] =
	{
		{"/com/briberia/icontrol/images/png/status/InputStatus_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_525_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_525_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_525_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_525_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_625_NONE.png","/com/briberia/icontrol/images/png/status/InputStatus_625_OK.png","/com/briberia/icontrol/images/png/status/InputStatus_625_WARNING.png","/com/briberia/icontrol/images/png/status/InputStatus_625_ERROR.png"},
		{"/com/briberia/icontrol/images/png/status/InputStatus_hd_none.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_ok.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_warning.png","/com/briberia/icontrol/images/png/status/InputStatus_hd_error.png"}
	};


	private ImageIcon[][] imgAudio_DashBoard;
	private ImageIcon[][] imgInputStatus_DashBoard;

private ImagePanel pnlMonitorContainer2;

    // AFD
    private static HashMap attStringMapProperty = new HashMap();
    private static HashMap attStringMapProperty_2 = new HashMap();
    private static AttributedString attrString_IN;
    private static AttributedString attrString_OUT;

    private static final String[] imageNames = new String[] {"4_3_2.gif", "4_3_3.gif", "4_3_4.gif", "4_3_8.gif", "4_3_9.gif",
    "4_3_10.gif", "4_3_11.gif", "4_3_13.gif", "4_3_14.gif", "4_3_15.gif",
    "16_9_2.gif", "16_9_3.gif", "16_9_4.gif", "16_9_8.gif", "16_9_9.gif",
    "16_9_10.gif", "16_9_11.gif", "16_9_13.gif", "16_9_14.gif", "16_9_15.gif",
   };

   private static HashMap mapImages = new HashMap();

    private static Color bg =  new Color(175, 139, 189);

    static {
        loadImages();
        attStringMapProperty.put(TextAttribute.FAMILY, "SansSerif");
        attStringMapProperty.put(TextAttribute.SIZE, new Float(10));
        attStringMapProperty.put(TextAttribute.FOREGROUND, Color.BLACK);

        attStringMapProperty_2.put(TextAttribute.FAMILY, "SansSerif");
        attStringMapProperty_2.put(TextAttribute.SIZE, new Float(12));
        attrString_IN   = new AttributedString("Input AFD",attStringMapProperty_2);
        attrString_OUT  = new AttributedString("Output AFD",attStringMapProperty_2);

    }

    private ImageIcon img43;
    private ImageIcon img169;

protected JLabel lblImg1;

protected int idxImage1;
protected int afdStatus;
protected int afdStatusValue;
protected int afdOut;
protected int idxImage2;

private ImagePanel pnlMonitorContainer1;

protected int[] afdReplacements;
protected AFD_ReplacementPanel afdRepPanel;
protected int afdReplaceEnable;


	/**
	 * One identity entry per imageNames position, 0 to 19. The SDHD table repeats the same 20
	 * entries twice, 40 in all.
	 */
	private static final byte AFD_DEFAULTS[] = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
	private static final byte AFD_DEFAULTS_SDHD[] = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};

	/**
	 * The 20 codes that have an image, in imageNames order. The upper ten repeat the lower ten
	 * plus 16, matching the 4_3 and 16_9 halves of imageNames.
	 */
	private static final int AFD_TO_SUPPORTED_VALUES_SET[] = new int[]{2, 3, 4, 8, 9, 10, 11, 13, 14, 15, 18, 19, 20, 24, 25, 26, 27, 29, 30, 31};
	/**
	 * Indexed by AFD code 0 to 31, each entry gives the position of that code in
	 * AFD_TO_SUPPORTED_VALUES_SET and imageNames. Codes missing from the set fall back to 0 (the
	 * position of code 2) below 16 and to 10 (the position of code 18) from 16 up. For example,
	 * code 24 maps to 13, which is "16_9_8.gif".
	 */
	private static final int AFD_TO_SUPPORTED_VALUES[] = new int[]{0, 0, 0, 1, 2, 0, 0, 0, 3, 4, 5, 6, 0, 7, 8, 9, 10, 10, 10, 11, 12, 10, 10,
		10, 13, 14, 15, 16, 10, 17, 18, 19};

	protected AFDSelectionPanelSMPTE afdSelPanel;
	protected int afdValue;
	private int afdMode;
	protected JTextField txtAFDValue;
	protected JLabel lblAFD;

    JButton btnAFDPreset;

    private JButton btnEdit;

/*** Lipsync ***/
	private int[] zones;
	private int[] lipsync_zones;

	private SpinButton lipsync_spinStartLine, lipsync_spinStartPixel, lipsync_spinStopLine, lipsync_spinStopPixel;
	private JButton lipsync_btnFull, lipsync_btnFactory;

	RangeControlledListener rangeListener;

	private ZoneDisplayModelImpl_ls lipsync_zon1Model;
	private MultiZoneDisplay lipsync_pnlZon1;

	/**
	 * Rows match FORMAT_LINES and FORMAT_PIXELS by index. The third value equals the line count
	 * and the fourth is the pixel count minus one, so 1920 pixels gives 1919.
	 */
	static final int[][] ZONE_DIM_BY_FORMAT = new int[][]{
		new int[]{1,0,480,719},
			new int[]{1,0,576,719},
			new int[]{1,0,1080,1919},
		new int[]{1,0,720,1279}
	};
	static final int[] FORMAT_LINES = new int[]{480, 576, 1080, 720};
	static final int[] FORMAT_PIXELS = new int[]{720, 720, 1920, 1280};
}
