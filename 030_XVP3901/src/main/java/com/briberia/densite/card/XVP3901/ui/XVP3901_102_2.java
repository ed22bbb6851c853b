/*
 * Builds the configuration panel for a card with two audio module slots, Dolby metadata paths,
 * dialnorm and loudness measurement controls, ALC and loudness option activation, and a 3DX
 * operating-mode switch. initComponents lays out the fixed tabs and registers proxy processors.
 * notifyAllDataArrived then reads installed module codes, versions and the service version, and
 * builds the version-dependent panels. Parameter updates reach ProxyProcessorImpl and the notify
 * methods, which update shared fields (option status, dialnorm source, follow-input, accepted
 * flag) and repaint or enable widgets. User actions go back to the card through setParameter, and
 * removeConfigPanel releases every sub-panel.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.loudnesslogger.ui.LoudnessControlPanel;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButton;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabel;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.MTToggleButton;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.agc.ui.AGCPanel;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.ui.DUP701Panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class XVP3901_102_2 extends XVP3901_102_New implements ActionListener
{
	private static final long serialVersionUID = 8279317645444964387L;
	private static Logger log = Logger.getLogger(XVP3901_102_2.class);
	/**
	 * Number of programs handed to the LoudnessControlPanel; the ALC program count comes
	 * separately from getNrOfProgramsALC.
	 */
	private static final int LOUDNESS_PROGRAMS = 4;

	private JPanel			pnlModule1;
	private JPanel			pnlModule2;
	private DolbyDecoderPanel 	pnlDolbyDec_1;
	private DolbyDecoderPanel 	pnlDolbyDec_2;
	private DSP710DolbyDecoderPanel pnlDsp710_1;
	private DSP710DolbyDecoderPanel pnlDsp710_2;
	private DUP701Panel 	pnlDup_1;
	private DUP701Panel 	pnlDup_2;
	private DSP700Panel 	pnlDsp_1;
	private DSP700Panel 	pnlDsp_2;
	protected DSP700_JAPanel 	pnlDspJA_1;
	protected DSP700_JAPanel 	pnlDspJA_2;
	private DolbyE_EncoderPanel pnlDE_Enc_1;
	private DolbyE_EncoderPanel pnlDE_Enc_2;
	private DolbyD_EncoderPanel pnlDD_Enc_1;
	private DolbyD_EncoderPanel pnlDD_Enc_2;	
	protected MetadataPanel mdPanel_1;
	protected  MetadataPanel mdPanel_2;
	protected XVP3901MetadataCommonPanel mdPanelCommon;
	/**
	 * Indexed directly by the integer value of "aCfg-GenSel", so a value of 0 shows "Generator 1"
	 * and 1 shows "Generator 2".
	 */
	private static final String[] GENERATOR_STR = {"Generator 1", "Generator 2"};
	protected static final String TXT_TITLE_ALC = "ALC";
	
	private static final String OPTION_NACT_ALC		= "ALC Option is not Activated";
	protected static final String TXT_TITLE_LOUDNESS = "Loudness Measurement";
	private static final String TXT_ACTIVATION_LOUDNESS = "Loudness Measurement activation";
	private static final String TXT_OPTION_LOUDNESS = "XVP-3901-LM (Loudness Measurement Option).\n" +
			"XVP-3901-LM is a software option that enables Loudness Measurement function for the XVP-3901.\n" +
			"For additional details, please consult our Web site at http://www.vendor.example.\n\n" +
			"To activate the option on this card, please contact Example Corp Customer Service at +1-555-010-0199, and specify card serial number: ";
	private static final String BE_CAREFUL_LOUDNESS = "Warning: If you disable the Loudness option, you will need to enter the license key again to reactivate it.";	
	private static final String OPTION_ACT_LOUDNESS	= "Loudness Measurement Option is Activated";
	private static final String OPTION_NACT_LOUDNESS		= "Loudness Measurement Option is not Activated";
	
	private static final String LOUDNESS_TAB	= "Loudness";
	private JPanel 		mLoudnessConfig;
	private ProxyProcessorImpl mPPImpl;
	/**
	 * Holds the last "dLoudOptStatus" value. It stays -1 until the card reports, and only the
	 * value 1 enables the loudness tab and button.
	 */
	private int			mLoudnessOption = -1;
	protected MultiMenuCollapsablePanel2.AccessButton 			mAccessButton;
	protected MultiMenuCollapsablePanel2.AccessButton			modulesAccessButton;
	/**
	 * Dialnorm source last reported by "aCfg-DialNormVal": 1 is set by the upper ">>" button and 0
	 * by the measured ">>" button. DialnormPanel paints the matching path green.
	 */
	private int			mDialnormVal;
	private DialnormPanel	mDialnormPnl;
	/**
	 * This initial tabbed pane is replaced by a new one in setupDialnorm before any tab is added.
	 */
	private JTabbedPane	mLoudnessTab = new JTabbedPane();
	private JButton		mInValButton;
	private JButton		mMsrValButton;
	private InputSelectItemListener	mButtonListener;
	/**
	 * Follow-input flag from "aCfg-FollowIn". DialnormPanel highlights the output bar when it is 1
	 * and the dialnorm source is also 1.
	 */
	private int			mFollowInput;
	private MTSliderH mDurationSlider;
	/**
	 * Drops to false when the accept button is pressed, which lights the output bar, and returns
	 * to true on "aValAccepted" or when the one-second LoudnessValAccepted task runs.
	 */
	private boolean		mAccepted = true;
	private JLabel		mGeneratorLbl;
	
	private AGCPanel				agcPanel;
	protected MultiMenuCollapsablePanel2.AccessButton 				agcTab;
	private LoudnessControlPanel 	loudnessPanel;
	protected MultiMenuCollapsablePanel2.AccessButton			loudnessButton;
	private OptionPanel 	oppAlc;
	private JPanel 			optionAlc;
	/**
	 * Index into TXT_OPT_ALC_NAMES and TXT_OPT_ALC_CHANNELS, so it must stay in 0..6.
	 * initComponents starts it at 6, the "Not Activated" entry.
	 */
	private int		 alcOptStatus;
	private MultiMenuCollapsablePanel2.AccessButton m3DOperationModeButton;
	private JButton btn3DOperationMode;
	protected MTCheckBox chBoxBypassRelay;
	
	/**
	 * Overrides the output labels used by the inherited layout code, so they must be set before
	 * the parent builds its components.
	 */
	protected void initSpecificVars()
	{
		HD_VID_OUT = "3G/HD Output";
		LINE_MIXER_TEXT = "3G/HD Output";
	}
	
	protected void initComponents()
	{
		// The parent builds the base tabs first; insertButton and the setup helpers below rely on
		// its panes, such as paneOptions, already existing.
		super.initComponents();
		// Both helpers must exist before the setup calls: setupProxyProcessors passes mPPImpl to
		// each processor, and createJButton (called from setupDialnorm) attaches mButtonListener.
		mPPImpl = new ProxyProcessorImpl();
		mButtonListener = new InputSelectItemListener();
		// Start in the "Not Activated" slot until the card reports "dALCOptStatus".
		alcOptStatus = 6;
		// The four names become the sub-tabs of this access button, and panels[0..3] below follow
		// the same order. The last one, LOUDNESS_TAB, is removed again in notifyAllDataArrived
		// when the loudness feature is valid.
		mAccessButton = insertButton(8, "Dolby Metadata",
			new String[] {"Path #1", "Path #2", "Input / Output", LOUDNESS_TAB});
		JPanel pnl1 = mAccessButton.panels[0];
		pnl1.setLayout(new MTGridLayout(1,1));
		pnl1.add(mdPanel_1 =
			new MetadataPanel(this, 0), new MTGridLayoutConstraint(0,0,1,1));
		mdPanel_1.setVersion(serviceVersion);
		
		JPanel pnl2 = mAccessButton.panels[1];
		pnl2.setLayout(new MTGridLayout(1,1));
		pnl2.add(mdPanel_2 =
			new MetadataPanel(this, 1), new MTGridLayoutConstraint(0,0,1,1));
		mdPanel_2.setVersion(serviceVersion);
		
		JPanel pnl3 = mAccessButton.panels[2];
		pnl3.setLayout(new MTGridLayout(1,1));
		pnl3.add(mdPanelCommon =
			new XVP3901MetadataCommonPanel(this), new MTGridLayoutConstraint(0,0,1,1));
		
		// The loudness sub-tab must be assigned and laid out before setupProgAndInputSel and
		// setupDialnorm add their groups to it.
		mLoudnessConfig = mAccessButton.panels[3];
		mLoudnessConfig.setLayout(new MTGridLayout(36,30));
		mLoudnessConfig.setFont(MTBeanConstants.fnt10);
			
		//	Setup various parts
		//
		setupProxyProcessors();
		setupOptionPanel();
		setupProgAndInputSel();	
		setupDialnorm();	
		// Runs after setupDialnorm because it adds its "Internal" tab to the mLoudnessTab that
		// setupDialnorm creates.
		setupInternal();
		setup3DOperationMode();
	}


	/**
	 * Releases every sub-panel that may have been built. Each one is cleaned up and then nulled,
	 * so a second call skips it. Option panels only have their listener detached, and the two
	 * dialnorm buttons drop the shared listener.
	 */
	public void removeConfigPanel()
	{
		//	Apply super
		//
		super.removeConfigPanel();
		
		if(pnlDolbyDec_1 != null)
		{
			pnlDolbyDec_1.cleanUp();
			pnlDolbyDec_1 = null;
		}

		if(pnlDolbyDec_2 != null)
		{
			pnlDolbyDec_2.cleanUp();
			pnlDolbyDec_2 = null;
		}
		
		if(pnlDsp710_1 != null)
		{
			pnlDsp710_1.cleanUp();
			pnlDsp710_1 = null;
		}

		if(pnlDsp710_2 != null)
		{
			pnlDsp710_2.cleanUp();
			pnlDsp710_2 = null;
		}
		
		if(pnlDup_1 != null)
		{
			pnlDup_1.cleanUp();
			pnlDup_1 = null;
		}

		if(pnlDup_2 != null)
		{
			pnlDup_2.cleanUp();
			pnlDup_2 = null;
		}
		
		if(pnlDE_Enc_1 != null)
		{
			pnlDE_Enc_1.cleanUp();
			pnlDE_Enc_1 = null;
		}

		if(pnlDE_Enc_2 != null)
		{
			pnlDE_Enc_2.cleanUp();
			pnlDE_Enc_2 = null;
		}
		
		if(mdPanel_1 != null)
		{
			mdPanel_1.cleanUp();
			mdPanel_1 = null;
		}

		if(mdPanel_2 != null)
		{
			mdPanel_2.cleanUp();
			mdPanel_2 = null;
		}
		
		if(pnlDD_Enc_1 != null)
		{
			pnlDD_Enc_1.cleanUp();
			pnlDD_Enc_1 = null;
		}

		if(pnlDD_Enc_2 != null)
		{
			pnlDD_Enc_2.cleanUp();
			pnlDD_Enc_2 = null;
		}
						
		if(mOppLoudnessProcamp != null)
		{
			mOppLoudnessProcamp.setOptionPanelListener(null);
			mOppLoudnessProcamp = null;
		}
		
		if(mdPanelCommon != null)
		{
			mdPanelCommon.cleanUp();
			mdPanelCommon = null;
		}
		
		if(mInValButton != null)
			mInValButton.removeActionListener(mButtonListener);
		if(mMsrValButton != null)
			mMsrValButton.removeActionListener(mButtonListener);
			
		if(agcPanel != null)
		{
	        agcPanel.cleanUp();
	        agcPanel = null;
		}
		
		if(loudnessPanel != null)
		{
	        loudnessPanel.cleanUp();
	        loudnessPanel = null;
		}
		
		if(oppAlc != null)
		{
			oppAlc.setOptionPanelListener(null);
			oppAlc = null;
		}
		
		if(pnlDsp_1 != null)
		{
			pnlDsp_1.cleanUp();
			pnlDsp_1 = null;
		}

		if(pnlDsp_2 != null)
		{
			pnlDsp_2.cleanUp();
			pnlDsp_2 = null;
		}
		
		if(pnlDspJA_1 != null)
		{
			pnlDspJA_1.cleanUp();
			pnlDspJA_1 = null;
		}

		if(pnlDspJA_2 != null)
		{
			pnlDspJA_2.cleanUp();
			pnlDspJA_2 = null;
		}
	}
	
	/**
	 * Refreshes the generator label and follow-input flag on each partial update, after the parent
	 * has handled its own share.
	 */
	protected void notifyUpdateDataArrived()
	{		
		//	Apply Super
		//
		super.notifyUpdateDataArrived();
			
		// Reads the proxy field once so the null check and the lookups below all use the same
		// reference even if the field is cleared meanwhile.
		MTGenericAccess localProxy = proxy;
        if (localProxy == null)
        {
            log.debug ("notifyUpdateDataArrived - lost proxy, aborting");
            return;
        }
		try
		{
			MTParameter p = (MTParameter)localProxy.getParameter("aCfg-GenSel");
			if(p != null)
			{
				// The parameter's integer value indexes GENERATOR_STR directly; a value outside
				// 0..1 throws and is logged by the catch below.
				mGeneratorLbl.setText(GENERATOR_STR[((Integer)p.getValue()).intValue()]);
			}
			p = (MTParameter)localProxy.getParameter("aCfg-FollowIn");
			if(p != null)
			{
				mFollowInput = ((Integer)p.getValue()).intValue();
				// Repaint so DialnormPanel redraws the output bar with the new follow-input state.
				mDialnormPnl.repaint();
			}
		}
		catch (Exception ex)
		{
			log.error ("notifyUpdateDataArrived", ex);
		}
	}
	
	/**
	 * Builds every panel that depends on data the card reports only once it is fully read: module
	 * types and versions, generator selection, service version, rear type and board kind. Any
	 * exception, such as a missing module parameter cast from null, is logged, and the remaining
	 * steps are skipped.
	 */
	protected void notifyAllDataArrived()
	{
		//	Apply Super
		//
		super.notifyAllDataArrived();
			
		// The service version is known only now, so the metadata panels created in initComponents
		// receive it again here.
		if(mdPanel_1 != null)
			mdPanel_1.setVersion(serviceVersion);
		if(mdPanel_2 != null)	
			mdPanel_2.setVersion(serviceVersion);
		try
		{
			// Module codes index MODULE_STR for tab titles and pick the panel class below; 0
			// leaves the slot empty.
			MTParameter p = (MTParameter)proxy.getParameter("dModuleInstalled1");
			int module1 = ((Integer)p.getValue()).intValue();
			p = (MTParameter)proxy.getParameter("dModuleInstalled2");
			int module2 = ((Integer)p.getValue()).intValue();
			
			String mod1Version = null;
			String mod2Version = null;
			
			p = (MTParameter)proxy.getParameter("dModuleVer1");
			if(p != null)
				mod1Version = (String)p.getValue();
			
			p = (MTParameter)proxy.getParameter("dModuleVer2");
			if(p != null)
				mod2Version = (String)p.getValue();
			
			p = (MTParameter)proxy.getParameter("aCfg-GenSel");
			if(p != null)
			{
				mGeneratorLbl.setText(GENERATOR_STR[((Integer)p.getValue()).intValue()]);
			}
			p = (MTParameter)proxy.getParameter("aCfg-FollowIn");
			if(p != null)
			{
				mFollowInput = ((Integer)p.getValue()).intValue();
				mDialnormPnl.repaint();
			}
			
			// Tab titles embed the module name, and setMenuEnable below must use the same composed
			// string to find each tab.
			modulesAccessButton = 
				insertButton(7, "Audio Modules", 
				new String[] {"Module #1: " + MODULE_STR[module1], "Module #2: " + MODULE_STR[module2]});
			lblModule1.setText(MODULE_STR[module1]);
			lblModule2.setText(MODULE_STR[module2]);
			
			pnlModule1 = modulesAccessButton.panels[0];		
			pnlModule1.setLayout(new MTGridLayout(1, 1));

			pnlModule2 = modulesAccessButton.panels[1];
			pnlModule2.setLayout(new MTGridLayout(1, 1));
			
			// A slot whose code is 0 keeps its tab but shows it disabled.
			modulesAccessButton.setMenuEnable("Module #1: " + MODULE_STR[module1], module1 != 0);
			modulesAccessButton.setMenuEnable("Module #2: " + MODULE_STR[module2], module2 != 0);

			// Each supported code builds one panel type in slot 0, for example 1 gives
			// DolbyDecoderPanel and 7 falls in 5..10 and gives DSP700Panel. Codes outside the
			// listed values leave the module tab empty.
			if (module1 != 0)
			{
                if ( module1 == 1	)
				{
					pnlDolbyDec_1 = new DolbyDecoderPanel(this, 0, false, false);
	                pnlDolbyDec_1.init();
	                pnlModule1.add(pnlDolbyDec_1, new MTGridLayoutConstraint(0, 0, 1, 1));
		            pnlDolbyDec_1.setModuleVersion(mod1Version);
		            pnlDolbyDec_1.setMinSupportedModuleVersion("1.2.0.12");
				}
				else if (module1 == 21)
				{
					pnlDsp710_1 = new DSP710DolbyDecoderPanel(this, 0, false, false);
					pnlDsp710_1.init();
					pnlModule1.add(pnlDsp710_1, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDsp710_1.setModuleVersion(mod1Version);
					pnlDsp710_1.setMinSupportedModuleVersion("5.0.0.0");
				}
				else if (module1 == 4)
				{	
					//	Read the DUP701 automax type before initializing its panel
					//
					int upMaxType = 0;
					p = (MTParameter)proxy.getParameter(IC_StringKeys.MODULES[0] + "dDUP701AutomaxType");
					if (p != null)
						upMaxType = ((Integer)p.getValue()).intValue();
					
					pnlDup_1 = new DUP701Panel(this, 0);
					// The automax type is passed before init(), so the panel is built with it
					// already known. A missing parameter leaves it at 0.
					pnlDup_1.setUpMaxType(upMaxType);
					pnlDup_1.init();
					pnlModule1.add(pnlDup_1, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDup_1.setModuleVersion(mod1Version);
					pnlDup_1.setMinSupportedModuleVersion("1.3.0.0");
				}					
				else if (module1 == 3)
				{
					// The encoder panels for codes 3 and 2 are added without an init() call,
					// unlike the other module panels.
					pnlDE_Enc_1 = new DolbyE_EncoderPanel(this, 0, false);
					pnlModule1.add(pnlDE_Enc_1, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDE_Enc_1.setModuleVersion(mod1Version);
					pnlDE_Enc_1.setMinSupportedModuleVersion("1.1.2.0");
				}	
				else if ( module1 == 2	)
				{
					pnlDD_Enc_1 = new DolbyD_EncoderPanel(this, 0, false);
					pnlModule1.add(pnlDD_Enc_1, new MTGridLayoutConstraint(0, 0, 1, 1));
	                pnlDD_Enc_1.setModuleVersion(mod1Version);
	                pnlDD_Enc_1.setMinSupportedModuleVersion("1.0.2.5");
				}
				else if (module1 >= 5 && module1 <= 10)
				{
					pnlDsp_1 = new DSP700Panel(this, 0, module1);
					pnlDsp_1.init();
					pnlModule1.add(pnlDsp_1, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDsp_1.setModuleVersion(mod1Version);
					pnlDsp_1.setMinSupportedModuleVersion("1.0.0.0");
				}
				else if (module1 >= 11 && module1 <= 16)
				{
					pnlDspJA_1 = new DSP700_JAPanel(this, 0, module1);
					pnlDspJA_1.init();
					pnlModule1.add(pnlDspJA_1, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDspJA_1.setModuleVersion(mod1Version);
					pnlDspJA_1.setMinSupportedModuleVersion("1.3.0.0");
				}
			}

			// Same mapping as slot 1, but the panels use index 1, the second version string and
			// the second MODULES prefix.
			if (module2 != 0)
			{
                if ( module2 == 1	)
				{
					pnlDolbyDec_2 = new DolbyDecoderPanel(this, 1, false, false);
	                pnlDolbyDec_2.init();
	                pnlModule2.add(pnlDolbyDec_2, new MTGridLayoutConstraint(0, 0, 1, 1));
		            pnlDolbyDec_2.setModuleVersion(mod2Version);
		            pnlDolbyDec_2.setMinSupportedModuleVersion("1.2.0.12");
				}
				else if (module2 == 21)
				{
					pnlDsp710_2 = new DSP710DolbyDecoderPanel(this, 1, false, false);
					pnlDsp710_2.init();
					pnlModule2.add(pnlDsp710_2, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDsp710_2.setModuleVersion(mod2Version);
					pnlDsp710_2.setMinSupportedModuleVersion("5.0.0.0");
				}
				
				else if (module2 == 4)
				{	
					//	Read the DUP701 automax type before initializing its panel
					//
					int upMaxType = 0;
					p = (MTParameter)proxy.getParameter(IC_StringKeys.MODULES[1] + "dDUP701AutomaxType");
					if (p != null)
						upMaxType = ((Integer)p.getValue()).intValue();
					
					pnlDup_2 = new DUP701Panel(this, 1);
					pnlDup_2.setUpMaxType(upMaxType);
					pnlDup_2.init();
					pnlModule2.add(pnlDup_2, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDup_2.setModuleVersion(mod2Version);
					pnlDup_2.setMinSupportedModuleVersion("1.3.0.0");
				}					
				else if (module2 == 3)
				{
					pnlDE_Enc_2 = new DolbyE_EncoderPanel(this, 1, false);
					pnlModule2.add(pnlDE_Enc_2, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDE_Enc_2.setModuleVersion(mod2Version);
					pnlDE_Enc_2.setMinSupportedModuleVersion("1.1.2.0");
				}
				else if ( module2 == 2	)
				{
					pnlDD_Enc_2 = new DolbyD_EncoderPanel(this, 1, false);
					pnlModule2.add(pnlDD_Enc_2, new MTGridLayoutConstraint(0, 0, 1, 1));
	                pnlDD_Enc_2.setModuleVersion(mod2Version);
	                pnlDD_Enc_2.setMinSupportedModuleVersion("1.0.2.5");
				}
				else if (module2 >= 5 && module2 <= 10)
				{
					pnlDsp_2 = new DSP700Panel(this, 1, module2);
					pnlDsp_2.init();
					pnlModule2.add(pnlDsp_2, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDsp_2.setModuleVersion(mod2Version);
					pnlDsp_2.setMinSupportedModuleVersion("1.0.0.0");
				}
				else if (module2 >= 11 && module2 <= 16)
				{
					pnlDspJA_2 = new DSP700_JAPanel(this, 1, module2);
					pnlDspJA_2.init();
					pnlModule2.add(pnlDspJA_2, new MTGridLayoutConstraint(0, 0, 1, 1));
					pnlDspJA_2.setModuleVersion(mod2Version);
					pnlDspJA_2.setMinSupportedModuleVersion("1.3.0.0");
				}
			}
			
			// ALC, five-entry metadata preset labels and the bypass relay checkbox only exist from
			// service version 230 on.
			if(serviceVersion >= 230)
			{
				setupALCPanel();
				updateMetadataPresetNames();
				if(rearType == 6 ||
						rearType == 7)
				{
		        	// The checkbox is added only for rear types 6 and 7; setFramed may veto, and
		        	// that is logged without stopping setup.
		        	chBoxBypassRelay = (MTCheckBox) insertItem_2(abInput.panels[0], "dBypassRealy", "dBypassRealy_INFO", 2, 5, 1, 4, 2);
		        	try
		        	{
		        		chBoxBypassRelay.setFramed(false);
		        	}
		        	catch (PropertyVetoException e)
		        	{
		        		log.error ("setupDialnorm", e);
		        	}
		        	abInput.panels[0].validate();
		        	abInput.panels[0].invalidate();
				}
			}
			
			
			if(isValidLoudnessFeature())
			{
				setupLoudnessPanel();
				// Once the loudness feature has its own button, the loudness sub-tab under the
				// metadata access button is removed by its title.
				mAccessButton.removeMenuTab(LOUDNESS_TAB);
			}			
			//	Validate and invalidate
			//
			tabsPanel.validate();
			tabsPanel.invalidate();

		
			//	Now update enable setting for audio
			//
	 	    updateAudioControl();
	 	    
 			tabSelected(buttons[0]);
 			
	 	    //	Option management
	 	    //
	 	    if(serviceVersion >= 230)
 			{
 				// The ALC option tab is built here and not in setupOptionPanel because it depends
 				// on the service version.
 				optionAlc = MTGenericPanel.createTab(paneOptions, TXT_TITLE_ALC, 13, 1); 	
 				oppAlc = new OptionPanel(10, 4, 
 						"ALC activation",	"", "", "", "");
 				oppAlc.setOptionPanelListener(this);
 				optionAlc.add(oppAlc, new MTGridLayoutConstraint(0,0, 8,1));
 				optionAlc.validate();
 				optionAlc.invalidate();
 				// Fills the ALC option texts from the alcOptStatus value received so far; it does
 				// nothing while allDataInProgress is set.
 				processALCStatus();
 			}
	 	    if(isValidLoudnessFeature())
	 			processLoudnessStatus();	            	    
			
	 	    // The 3D operating mode button, hidden in setup3DOperationMode, becomes visible only
	 	    // from version 250 on and only if the card reports "dIs3DXBoard" as true.
	 	    if(serviceVersion >= 250)
	 	    {
				boolean is3DXBoard = false;
				p = (MTParameter)proxy.getParameter("dIs3DXBoard");
				if(p != null)
					is3DXBoard = ((Boolean)p.getValue()).booleanValue();
				m3DOperationModeButton.setVisible(is3DXBoard);
	 	    }
		}
		catch (Exception ex)
		{
			log.error ("notifyAllDataArrived", ex);
		}
	}
    
    /**
     * True for service versions 320 up to 899; for example 320 passes, 319 and 900 do not.
     * setupALCPanel passes the same test to AGCPanel inline.
     */
    protected boolean isValidLoudnessFeature()
    {
    	return serviceVersion >= 320 && serviceVersion < 900;
    }
	/**
	 * Puts an AGCPanel on access button 9. Its program count comes from getNrOfProgramsALC, and
	 * its third argument is the same 320..899 version test as isValidLoudnessFeature.
	 */
	private void setupALCPanel()
	{		
		agcTab = insertButton(9, TXT_TITLE_ALC, null);
		agcPanel = new AGCPanel(this, getNrOfProgramsALC(), serviceVersion >= 320 && serviceVersion < 900, false);
		JPanel pnl = agcTab.panels[0];	
		pnl.setLayout(new MTGridLayout(1, 1));
		pnl.add(agcPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnl.validate();
		pnl.invalidate();
	}
	/**
	 * Puts a LoudnessControlPanel for LOUDNESS_PROGRAMS programs on access button 10. The panel
	 * receives the service version right after construction.
	 */
	private void setupLoudnessPanel()
	{
		if (log.isDebugEnabled())
			log.debug("Setting up loudness panel...");
						
		loudnessButton = insertButton(10, LOUDNESS_TAB, null);
		loudnessPanel = new LoudnessControlPanel(this, LOUDNESS_PROGRAMS);
		loudnessPanel.setServiceVersion(serviceVersion);
		
		JPanel pnl = loudnessButton.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1));
		pnl.add(loudnessPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnl.validate();
		pnl.invalidate();
	}
	
	/**
	 * Fixed ALC program count; subclasses may override it to size AGCPanel differently.
	 */
	protected int getNrOfProgramsALC()
	{
		return 4;
	}
	
	/**
	 * From version 230 on, both metadata panels get a copy of the first five preset labels only;
	 * older versions get the whole label array.
	 */
	protected void updateMetadataPresetNames()
	{
		if(serviceVersion >= 230)
		{
			//	These are presetLabels names !
			//
			String[] pMeta = new String[5];
			// Copies exactly five entries, so presetLabels_Meta must hold at least five or
			// arraycopy throws.
			System.arraycopy(presetLabels_Meta, 0, pMeta, 0, 5);
			mdPanel_1.setPresetLabels(pMeta);
			mdPanel_2.setPresetLabels(pMeta);
		}
		else
		{
			mdPanel_1.setPresetLabels(presetLabels_Meta);
			mdPanel_2.setPresetLabels(presetLabels_Meta);
		}
	}
	
	/**
	 * Registers one GenericProxyProcessor per card key, all sharing mPPImpl, so updates of these
	 * keys arrive in ProxyProcessorImpl.newVal. Adding them to components after the parent's
	 * processors keeps the parent's registrations intact.
	 */
	protected void setupProxyProcessors()
	{		
		//	Apply Super
		//
		super.setupProxyProcessors();
		

		GenericProxyProcessor pp = new GenericProxyProcessor("dLoudOptStatus", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor ("serialNumber", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("aCfg-DialNormVal", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("aCfg-FollowInDup", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("aValAccepted", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dSDIDWarning", mPPImpl);
		components.add(pp);
		pp = new GenericProxyProcessor("dALCOptStatus", mPPImpl);
		components.add(pp);
		
		
	}	
	
	/**
	 * Routes an entered key to the card by comparing the source panel's identity: the loudness
	 * option panel writes "dLoudOptKeys" and the ALC panel writes "dALCOptKeys". Failures are only
	 * logged.
	 */
	public void sendOptionKeyMessage(OptionPanel source, String key)
	{
		// Apply super
		//
		super.sendOptionKeyMessage(source, key);
		
		if (source == mOppLoudnessProcamp)
		{
			
			try
			{
				setParameter("dLoudOptKeys", "SET", key);
			}
			catch (Exception ex)
			{
				log.error ("sendOptionKeyMessage LOUDNESS_OPTION_KEY", ex);
			}
		}
		else if(source == oppAlc)
		{
			try
			{
				setParameter("dALCOptKeys", "SET", key);
			}
			catch (Exception ex)
			{
				log.error ("sendOptionKeyMessage ALC_OPTION_KEY", ex);
			}
		}
			
	}
	
	/**
	 * Only the loudness option panel sends a cancel here, as "dLoudOptCancel" set to 1; other
	 * sources are left to the parent.
	 */
	public void cancelOption(OptionPanel source)
	{
		// Apply super
		//
		super.cancelOption(source);
			
		if (source == mOppLoudnessProcamp)
		{
			
			try
			{
				setParameter("dLoudOptCancel", "SET", new Integer(1));
			}
			catch (Exception ex)
			{
				log.error ("sendOptionKeyMessage LOUDNESS_OPTION_CANCEL", ex);
			}
		}
			
	}
	
	/**
	 * Adds the loudness activation tab to the options pane; the panel reports back through
	 * sendOptionKeyMessage and cancelOption on this class.
	 */
	private void setupOptionPanel()
	{
		JPanel optionLoudness = MTGenericPanel.createTab(paneOptions, TXT_TITLE_LOUDNESS, 13, 1);
		
		mOppLoudnessProcamp =
			new OptionPanel(10, 4,
				TXT_ACTIVATION_LOUDNESS, TXT_OPTION_LOUDNESS, BE_CAREFUL_LOUDNESS,
				OPTION_ACT_LOUDNESS, OPTION_NACT_LOUDNESS);
		mOppLoudnessProcamp.setOptionPanelListener(this);
		optionLoudness.add(mOppLoudnessProcamp,  new MTGridLayoutConstraint(0,0,8,1));
	}
	
	/**
	 * Builds the "Dialnorm" tab: input and measured values, each with a ">>" button that picks the
	 * dialnorm source, an accept button, the generator output value, the measurement source, and
	 * alarm limits with a duration slider.
	 */
	private void setupDialnorm()
	{
		mLoudnessTab = new JTabbedPane();
		mLoudnessConfig.add(mLoudnessTab, new MTGridLayoutConstraint(4,8,32,22));
		mLoudnessTab.setFont(MTBeanConstants.fnt10);
		
		// DialnormPanel draws connecting lines over its children, and those lines track
		// mDialnormVal, mFollowInput and mAccepted.
		mDialnormPnl = new DialnormPanel();
		mLoudnessTab.addTab("Dialnorm", mDialnormPnl);
		mDialnormPnl.setLayout(new MTGridLayout(32,20));
		
		JLabel input = new JLabel("Probing");
		input.setFont(MTBeanConstants.fnt10);
		mDialnormPnl.add(input, new MTGridLayoutConstraint(0,2,1,5));
		
		//	First path
		//
		MTLabel lbl = (MTLabel)insertItem(mDialnormPnl, "aDialnormIn", "aDialnormIn_INFO", 1, 1, 2, 5, 10);
		lbl.setFocusable(false);
		lbl.setCellsForComponents(0,7);		
		lbl.setHPosition(0);

		MTCheckBox chBox = (MTCheckBox)insertItem(mDialnormPnl, "aCfg-FollowIn", "aCfg-FollowIn_INFO", 3, 1, 2, 6, 2);
		// setFramed may veto the change; that is only logged and the checkbox stays in place.
		try {
			chBox.setFramed(false);
		}
		catch (PropertyVetoException e) {
			log.error ("setupDialnorm", e);
		}

		mInValButton = createJButton(">>");
		mDialnormPnl.add(mInValButton, new MTGridLayoutConstraint(1,7,2,2));
		

		//	Measured path
		//
		mMsrValButton = createJButton(">>");
		mDialnormPnl.add(mMsrValButton, new MTGridLayoutConstraint(11,7,2,2));
		
		MTButton but = (MTButton)insertItem(mDialnormPnl, "aLoudnessAccept", "aLoudnessAccept_INFO", 6, 8, 2, 5, 3);
		but.getButton().setMargin(new Insets(but.getButton().getMargin().top, 5, but.getButton().getMargin().bottom, 5));
		// Pressing accept sends "aLoudnessAccept", then lights the output bar for about one second
		// through mAccepted.
		but.getButton().addActionListener(new ActionListener()
		{
    		public void actionPerformed(ActionEvent ae)
    		{
    			try {
    			    // A separate Timer is made per click; its task cancels it after running, so
    			    // each click's timer thread ends after one run.
    			    final Timer t = new Timer();	
					setParameter("aLoudnessAccept", "SET", new Integer(1));
					mAccepted = false;
					mDialnormPnl.repaint();
					
	                // After 1000 ms the task resets mAccepted to true and repaints, unless
	                // "aValAccepted" has changed it first.
	                t.schedule (new XVP3901_102_2.LoudnessValAccepted() {
	                	public void run() {
	                		super.run();
	                		t.cancel(); // end the timer thread
	                	}
	                }, 1000);
	                  
				} catch (Exception e) {
					log.error ("setupDialnorm", e);
				}
    		}
    	});


		lbl = (MTLabel)insertItem(mDialnormPnl, "aLoudMsr", "aLoudMsr_INFO", 11, 1, 2, 5, 10);
		lbl.setFocusable(false);
		lbl.setCellsForComponents(0,7);		
		lbl.setHPosition(0);
		
		//	Final path
		//
		mGeneratorLbl = new JLabel("Generator");
		mGeneratorLbl.setFont(MTBeanConstants.fnt10);
		mDialnormPnl.add(mGeneratorLbl, new MTGridLayoutConstraint(5,14,1,5));
		lbl = (MTLabel)insertItem(mDialnormPnl, "aDialnormCur", "aDialnormCur_INFO", 6, 14, 2, 5, 10);
		lbl.setFocusable(false);
		lbl.setCellsForComponents(0,7);		
		lbl.setHPosition(0);

		MTComboBox cmb = (MTComboBox)insertItem(mDialnormPnl, "aCfg-LoudMsrSrc", "aCfg-LoudMsrSrc_INFO", 13, 1, 2, 5, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(0,5);
		
		// Holds the three limit selectors, each with an image-only alarm status beside it, and the
		// duration slider below them.
		JPanel alarm = MTGenericPanel.createGroupPane(mDialnormPnl, "Alarm", 16, 20, 16, 0, 16, 20);
		
		cmb = (MTComboBox)insertItem(alarm, "aMsrUpperLim", "aMsrUpperLim_INFO", 0, 0, 2, 16, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(10,6);
		MTOneImageStatus img = (MTOneImageStatus)insertItem(alarm, "aMsrUpperLimAla", "aMsrUpperLimAla_INFO", 0, 16, 2, 2, 0);
		img.setShowImageOnly(true);
		
		cmb = (MTComboBox)insertItem(alarm, "aMsrLowerLim", "aMsrLowerLim_INFO", 2, 0, 2, 16, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(10,6);
		img = (MTOneImageStatus)insertItem(alarm, "aMsrLowerLimAla", "aMsrLowerLimAla_INFO", 2, 16, 2, 2, 0);
		img.setShowImageOnly(true);
		
		cmb = (MTComboBox)insertItem(alarm, "aRange", "aRange_INFO", 4, 0, 2, 16, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(10,6);
		img = (MTOneImageStatus)insertItem(alarm, "aRangeAla", "aRangeAla_INFO", 4, 16, 2, 2, 0);
		img.setShowImageOnly(true);

		mDurationSlider = (MTSliderH)insertItem(alarm, "aDuration", "aDuration_INFO", 6, 0, 8, 18, 5);
		
		final JSlider jslider = mDurationSlider.getSlider();
		// Quantises slider values above 240 to steps of 5 above 240. For example 247 gives
		// (7/5)+240 = 241, then (1*5)+240 = 245. Setting 245 fires the listener again, which
		// computes 245 once more, so it settles. The forwarded event then lets the bean send the
		// snapped value.
		jslider.addChangeListener (new ChangeListener () {
			public void stateChanged (ChangeEvent evt) {

				// Ignore changes while the slider is disabled

				if (!mDurationSlider.isEnabled ())
					return;

				// Above 240, snap the slider to steps of 5
				if (jslider.getValue () > 240) {
					int serviceValue = ((jslider.getValue () - 240) / 5) + 240;
					int sliderValue = ((serviceValue - 240) * 5) + 240;

					jslider.setValue (sliderValue);
					mDurationSlider.swingSliderStateChanged (evt);
				}
			}
		});
	}
	
	/**
	 * Builds the "Internal" tab of mLoudnessTab: activation and measurement type selectors, a
	 * loudness readout with reset and measure-state buttons, and 32 channel selection checkboxes.
	 */
	private void setupInternal()
	{
		JPanel internal = new JPanel();
		mLoudnessTab.addTab("Internal", internal);
		internal.setLayout(new MTGridLayout(32,20));
		
		//	Internal path
		//
		MTComboBox cmb = (MTComboBox)insertItem(internal, "aMsr-aActivateLoud", "aMsr-aActivateLoud_INFO", 1, 0, 2, 10, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);

		cmb = (MTComboBox)insertItem(internal, "aMsr-LoudMsrType", "aMsr-LoudMsrType_INFO", 3, 0, 2, 10, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(1,3);
		
		JPanel loudness = MTGenericPanel.createGroupPane(internal, "Loudness", 8, 10, 0, 10, 8, 10);
				
		MTLabel lbl = (MTLabel)insertItem(loudness, "aLoudness", "aLoudness_INFO", 0, 0, 4, 10, 10);
		lbl.setFocusable(false);
		lbl.setCellsForComponents(0,7);		
		lbl.setHPosition(0);
		
		MTButton but = (MTButton)insertItem(loudness, "aMsr-ResetCmd", "aMsr-ResetCmd_INFO", 4, 1, 4, 5, 3);
		but.getButton().setMargin(new Insets(but.getButton().getMargin().top, 5, but.getButton().getMargin().bottom, 5));
		

		MTToggleButton but1 = (MTToggleButton)insertItem(loudness, "aMsr-MsrState", "aMsr-MsrState_INFO", 4, 6, 4, 5, 25);
		but1.getButton().setMargin(new Insets(but1.getButton().getMargin().top, 5, but1.getButton().getMargin().bottom, 5));

		JPanel chanSel = MTGenericPanel.createGroupPane(internal, "Channel Selection", 16, 20, 10, 0, 16, 20);
		final int MAX_CB_LINE = 4;
		int row = -2;
		int col = 0;
		// Lays out four checkboxes per row, 5 cells apart, advancing 2 rows every fourth box. For
		// example i=0 is at row 0, column 0; i=5 at row 2, column 5; i=31 at row 14, column 15.
		for (int i = 0; i<32; i++)
		{			
			col = (i % MAX_CB_LINE) * 5;
			if ((i % MAX_CB_LINE) == 0)
				row += 2;

			MTCheckBox chBox = (MTCheckBox)insertItem(chanSel, "aChanSel-" + i, "aChanSel-"+i+"_INFO", row, col, 2, 4, 2);
			try {
				chBox.setFramed(false);
			}
			catch (PropertyVetoException e) {
				log.error ("setupInternal", e);
			}
		}
}
	
	/**
	 * Creates the operating-mode button hidden. notifyAllDataArrived shows it only for 3DX boards,
	 * and its button sends the mode change through actionPerformed.
	 */
	private void setup3DOperationMode()
	{
		m3DOperationModeButton = insertButton(18, "Operating Mode", null);
		m3DOperationModeButton.setVisible(false);
		JPanel pnl = m3DOperationModeButton.panels[0];
		pnl.setLayout(new MTGridLayout(15, 7));
		
		JPanel pnlText = new JPanel();
		pnlText.setLayout(new FlowLayout(FlowLayout.CENTER));
		JLabel lbl = new JLabel();
		lbl.setText("<HTML><CENTER>Starting 3DX Mode will restart the card <br>and this panel will be closed.");
		lbl.setFont(new Font("Default", Font.BOLD, 12));
		pnlText.add(lbl);
		pnl.add(pnlText, new MTGridLayoutConstraint(6, 0, 2, 7));
		
		btn3DOperationMode = new JButton("Start in 3DX Mode...");
		btn3DOperationMode.setFont(MTBeanConstants.fnt10);
		pnl.add(btn3DOperationMode, new MTGridLayoutConstraint(4, 2, 1, 3));
		btn3DOperationMode.addActionListener(this);
	}
	
	/**
	 * Builds the left column of the loudness tab: a path selector and eight program toggles for
	 * the probed input, then a generator selector and eight program toggles for the generator.
	 */
	private void setupProgAndInputSel()
	{
		//	Program and dialnorm input selection
		//
		JPanel panel1 = MTGenericPanel.createGroupPane(mLoudnessConfig, "", 32, 8, 4, 0, 32, 8);
		JLabel path = new JLabel("Probing");
		path.setFont(MTBeanConstants.fnt10);
		panel1.add(path, new MTGridLayoutConstraint(0,0,1,4));
		
        MTComboBox cmb = (MTComboBox)insertItem(panel1, "aCfg-PathSel", "aCfg-PathSel_INFO", 1, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(0,8);

		JPanel pnlInProg = MTGenericPanel.createGroupPane(panel1, "Program Select", 6, 8, 3, 0, 6, 8);
		int row = -3;
		int col = 0;
		final int MAX_PROG_LINE = 4;
		// Places four toggles per row, 2 cells wide, advancing 3 rows every fourth one; for
		// example i=6 lands at row 3, column 4. setAlwaysSelected is set on each toggle.
		for(int i=0; i<8; i++)
		{
			col = (i % MAX_PROG_LINE) * 2;
			if ((i % MAX_PROG_LINE) == 0)
				row += 3;
			MTToggleButton but = (MTToggleButton)insertItem(pnlInProg, "aDialNormInProg-"+i, "aDialNormInProg-"+i+"_INFO", row, col, 3, 2, 25);
			but.getButton().setMargin(new Insets(but.getButton().getMargin().top, 5, but.getButton().getMargin().bottom, 5));
			but.setAlwaysSelected(true);
		}
		
	    JLabel gen = new JLabel("Generator");
	    gen.setFont(MTBeanConstants.fnt10);
	    panel1.add(gen, new MTGridLayoutConstraint(9, 0, 1, 8));
		
        cmb = (MTComboBox)insertItem(panel1, "aCfg-GenSel", "aCfg-GenSel_INFO", 10, 0, 2, 8, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(0,8);

		JPanel pnlGenProg = MTGenericPanel.createGroupPane(panel1, "Program Select", 6, 8, 12, 0, 6, 8);
		row = -3;
		col = 0;
		for(int i=0; i<8; i++)
		{
			col = (i % MAX_PROG_LINE) * 2;
			if ((i % MAX_PROG_LINE) == 0)
				row += 3;
			MTToggleButton but = (MTToggleButton)insertItem(pnlGenProg, "aDialNormGenProg-"+i, "aDialNormGenProg-"+i+"_INFO", row, col, 3, 2, 25);
			but.getButton().setMargin(new Insets(but.getButton().getMargin().top, 5, but.getButton().getMargin().bottom, 5));
			but.setAlwaysSelected(true);
		}
	}	
	
	/**
	 * Enables the loudness sub-tab only when the option reports 1 and audio is available
	 * (cardSystem above 0 or aud_option 1). The separate loudness button depends on the option
	 * alone. Null checks cover calls made before either button exists.
	 */
	private void updateLoudnessControl()
	{
		boolean en = mLoudnessOption == 1 && (cardSystem > 0 || aud_option == 1);
		
		if (mAccessButton != null)
			mAccessButton.setMenuEnable(LOUDNESS_TAB, en);
		
		if(loudnessButton != null)
			loudnessButton.setEnabled(isLoudnessOptionEnabled());
		
		
	}
		
	
	/**
	 * Every button made here shares mButtonListener, which tells them apart by comparing the event
	 * source with mInValButton and mMsrValButton.
	 */
	private JButton createJButton(final String txt)
	{
		final JButton b = new JButton(txt);
		b.setFont(MTBeanConstants.fnt10);
		b.addActionListener(mButtonListener);
		b.setMargin(new Insets(b.getMargin().top, 5, b.getMargin().bottom, 5));
		return b;
	}
	/**
	 * Receives updates for the keys registered in setupProxyProcessors and stores them in the
	 * outer fields, then refreshes the affected widgets. Values are cast to the type each key
	 * carries, Integer or Boolean; keys not matched here take no action.
	 */
	class ProxyProcessorImpl implements ProxyProcessorListener
	{
        public void newVal (String key, Object val)
        {            
        	if (key.equals("dLoudOptStatus"))
        	{
        		mLoudnessOption = ((Integer)val).intValue();
        		updateLoudnessControl();
        		// The option panel shows the activated state only for status 1, the same test
        		// isLoudnessOptionEnabled uses.
        		mOppLoudnessProcamp.setOptionEnabled (mLoudnessOption == 1);
        	}
        	else if (key.equals("aCfg-DialNormVal"))
        	{
        		mDialnormVal = ((Integer)val).intValue();
        		mDialnormPnl.repaint();
        	}
        	else if (key.equals("aValAccepted"))
        	{
        		mAccepted = ((Boolean)val).booleanValue();
        		mDialnormPnl.repaint();
        	}
        	else if(key.equals("dSDIDWarning"))
        	{
        		// The warning shows only when the card reports exactly 1.
        		mdPanelCommon.setSDIDWarningVisible(((Integer)val).intValue() == 1);
        	}
        	else if (key.equals("dALCOptStatus"))
        	{
        		alcOptStatus = ((Integer)val).intValue();
        		processALCStatus();
        		
        	}
        }
        
        public void newInfo (String key, Object val) {
        }
   }
        
 
	/**
	 * Parallel to TXT_OPT_ALC_CHANNELS, and both are indexed by alcOptStatus. Index 6 is the
	 * not-activated entry, matching the alcOptStatus != 6 tests in processALCStatus.
	 */
	private static final String[] TXT_OPT_ALC_NAMES = {"XVP-3901-OPT-ALC-2",
		"XVP-3901-OPT-ALC-4",
		"XVP-3901-OPT-ALC-6",
		"XVP-3901-OPT-ALC-8",
		"XVP-3901-OPT-ALC-16",
		"XVP-3901-OPT-ALC-32",
		"Not Activated"};
		
	private static final String[] TXT_OPT_ALC_CHANNELS = {"2-Channel ALC",
		"4-Channel ALC",
		"6-Channel ALC",
		"8-Channel ALC",
		"16-Channel ALC",
		"32-Channel ALC",
		"0-Channel ALC"};
	
	/**
	 * Set while the FAQ dialog or the preset warning dialog is open, and reset to null by each
	 * dialog's exit through faqPanelClosed and userPresetDialogClosed.
	 */
	HelpFAQDialog faqDialog;
	UserPresetDialog userPresetDialog;

	static final String PRESET_WARNING_MSG = "<HTML>The current card configuration cannot be saved right away due to the unsaved metadata parameters in Generator 1 and/or 2.</HTML>";
	static final String PRESET_DISPLAY_FAQ_MSG = "<HTML>If you are getting this message for the first time, click the \"Metadata FAQ\" button to learn more about this issue</HTML>";
	static final String PRESET_OPT2_MSG = "<HTML>Option 2: Save the card configuration to the requested User Preset. The current Metadata Generator parameters could be lost when this User Preset will be restored later.</HTML>";
	static final String PRESET_OPT3_MSG = "<HTML>Option 3: Save the card configuration and automatically save the Metadata Generators to the following Metadata Presets:</HTML>";
	static final String PRESET_OPT1_MSG = "<HTML>Option 1:  Do not save anything. I will review the Generator configurations manually.</HTML>";
		
	/**
	 * Rebuilds the ALC option texts and enable states from alcOptStatus, and is skipped while all
	 * data is still being read. For example status 2 reports the third option name, enables the
	 * ALC tab, offers an upgrade (2 < 4) and sets AGCPanel to "6-Channel ALC"; status 6 disables
	 * the option and the tab.
	 */
	private void processALCStatus()
	{
		if (allDataInProgress)
			return;
		
		StringBuffer sb = new StringBuffer();
		sb.append("XVP-3901-OPT-ALC-X (ALC Option).\nXVP-3901-OPT-ALC-X");
		sb.append(" is a software option that enables the on-board Automatic Loudness Control on XVP-3901.\n");
		sb.append("For additional details, please consult our Web site at http://www.vendor.example.\n\nTo activate the option on this card, please contact Example Corp Customer Service at +1-555-010-0199, and specify card serial number: ");
		// The serial number is appended last, where the activation text asks for it.
		sb.append(serialNumber);
		
		String active = TXT_TITLE_ALC + " " + TXT_OPT_ALC_NAMES[alcOptStatus] + " Option is Activated";
		oppAlc.setTexts(new String[]
		{sb.toString(),"", active, OPTION_NACT_ALC});
		oppAlc.setOptionEnabled(alcOptStatus != 6);

		//	Upgrade option
		//
		if (alcOptStatus < 4)
		{
			JButton btnEn = oppAlc.getEnableButton();
			btnEn.setText("Upgrade " + TXT_TITLE_ALC);
			btnEn.setEnabled(true);
			oppAlc.getTextFieldKey().setEnabled(true);			
		}
		
		agcTab.setEnabled(alcOptStatus != 6);
		if(agcPanel != null)
			agcPanel.setOptionText(TXT_OPT_ALC_CHANNELS[alcOptStatus]);
	}
	/**
	 * Like processALCStatus, it waits until all data has arrived, then enables the loudness button
	 * from the option status.
	 */
	private void processLoudnessStatus()
	{
		if (allDataInProgress)
			return;
					
		if(loudnessButton != null)
			loudnessButton.setEnabled(isLoudnessOptionEnabled());
	}	

	private boolean isLoudnessOptionEnabled()
	{
		return mLoudnessOption == 1;
	}
		/**
		 * Draws the dialnorm path lines on top of its child components, scaled to a 20 by 24 grid
		 * of the current size. mDialnormVal picks which input path is green (1 upper, 0 measured),
		 * and the output bar is green when follow-input is on with source 1 or while an accept is
		 * pending.
		 */
		class DialnormPanel extends JPanel
	{
		private static final long serialVersionUID = -4976887194775106716L;

		public void paint(Graphics g)
		{
			try
			{
				// Children are painted first so the lines drawn afterwards stay visible over them.
				super.paint(g);
				
				final int w = getWidth();
				final int h = getHeight();
				final double wS = (double)w / 20;
				final double hS = (double)h / 24;
				
				//	Draw
				//
				g.setColor(Color.BLACK);
				// hS is truncated before multiplying: with a height of 486, hS is 20.25 and this
				// gives 160, not 162.
				int hLine = (int)hS * 8;
				g.setColor(MetalLookAndFeel.getControlTextColor());
				//lines
				g.drawLine(0, hLine - 8, 15, hLine - 8);
				g.drawString("Measured", 17, hLine - 4);
				g.drawLine(75, hLine - 8, w, hLine - 8);
				
				if (mDialnormVal == 1)
					g.setColor(Color.GREEN);
				else
					g.setColor(Color.BLACK);
				// For a 400 by 480 panel, wS and hS are both 20, so the upper path segments start
				// at x 120 and 180 on y 32, and the vertical joins at x 200.
				hLine = (int)(hS * 2);
				g.fillRect((int)(wS*6), hLine - 8, (int)wS, 2);
				g.fillRect((int)(wS*9), hLine - 8, (int)wS + 1, 2);
				g.fillRect((int)(wS*10), hLine - 8, 2, (int)(hS*3) + 2);

				if (mDialnormVal == 0)
					g.setColor(Color.GREEN);
				else
					g.setColor(Color.BLACK);
				hLine = (int)(hS * 10);
				g.fillRect((int)(wS*6), hLine - 16, (int)wS, 2);
				g.fillRect((int)(wS*9), hLine - 16, (int)wS + 2, 2);
				g.fillRect((int)(wS*10), (int)(hS*7) - 18, 2, (int)(hS*3) + 5);
				
				if ((mFollowInput == 1 && mDialnormVal == 1) || mAccepted == false)
					g.setColor(Color.GREEN);
				else
					g.setColor(Color.BLACK);
				g.fillRect((int)(wS*12) - 8, (int)(hS*6) - 12, (int)(wS * 2) + 10, 2);
			}
			catch(Exception x)
			{
				log.debug ("DialnormPanel.paint - ignored exception", x);
			}
		}
	}
	
	/**
	 * Maps the two ">>" buttons to "aCfg-DialNormVal": the upper one sends 1 and the measured one
	 * sends 0. The card's reply then updates mDialnormVal through ProxyProcessorImpl.
	 */
	class InputSelectItemListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			if (evt.getSource() == mInValButton)
			{
				try
				{
					setParameter("aCfg-DialNormVal", "SET", new Integer(1));
				}
				catch (Exception ex)
				{
					log.error ("itemStateChanged", ex);
				}
			}
			if (evt.getSource() == mMsrValButton)
			{
				try
				{
					setParameter("aCfg-DialNormVal", "SET", new Integer(0));
				}
				catch (Exception ex)
				{
					log.error ("InputSelectItemListener.actionPerformed", ex);
				}
			}
		}
	}
	
    /**
     * Scheduled one second after an accept; it runs on the Timer's thread, resets the accepted
     * flag and requests a repaint.
     */
    class LoudnessValAccepted extends TimerTask 
    {
        public void run() 
        {
        	mAccepted = true;
			mDialnormPnl.repaint();
        }
    }
    
	/**
	 * Audio controls are enabled when aud_option is 1 or cardSystem is above 0. Audio tab 2 and
	 * the modules button also need aud_option 1. The method is skipped while all data is still
	 * being read.
	 */
	protected void updateAudioControl()
    {
		if (allDataInProgress)
			return;
	    boolean en = aud_option == 1 || cardSystem > 0;

		if(!isSolo)
	       	monitoringAccessBtn.pane.setEnabledAt(1, en);
 	    
   	    // mAccessButton and modulesAccessButton must already exist. This runs after
   	    // notifyAllDataArrived has created the modules button.
   	    mAccessButton.setEnabled (en);

   	    abAudio.setEnabled(en);
   	    
   	    abAudio.pane.setEnabledAt(2, aud_option == 1);

   	    modulesAccessButton.setEnabled(aud_option == 1);

		for (int i=0; i < 8; i++)
			audioPaneMixerTab.setEnabledAt(i, en);
		for (int i=0; i < 8; i++)
			audioPaneMixerTab_SD.setEnabledAt(i, en);
		// With audio disabled, both mixer panes switch to tab 8, which the loops above leave
		// untouched, so the selection never rests on a disabled tab.
		if(!en)
		{
			audioPaneMixerTab.setSelectedIndex(8);
			audioPaneMixerTab_SD.setSelectedIndex(8);
		}
   	    
        	
        // Runs last so the loudness sub-tab follows the audio state just computed.
        updateLoudnessControl();   	    
    }
	
    private void userPresetDialogClosed()
    {
    	userPresetDialog = null;
    }
    
    private void faqPanelClosed()
    {
    	faqDialog = null;
    }

	/**
	 * Returns false as soon as either metadata panel reports current preset 0. A panel that is
	 * null is skipped, so with no panels the result is true.
	 */
	protected boolean checkMetadataPresets()
	{
		int preset = 0;
		if(mdPanel_1 != null)
		{
			preset = mdPanel_1.getCurrentPreset();
			if(preset == 0)
				return false;
		}
		if(mdPanel_2 != null)
		{
			preset = mdPanel_2.getCurrentPreset();
			if(preset == 0)
				return false;
		}
		
		return true;
	}
	
	/**
	 * Opens the FAQ as a modal dialog, so this call returns only once the dialog is hidden.
	 */
	private void showFaq()
	{
		faqDialog = new HelpFAQDialog(this, true);
		faqDialog.setSize(new Dimension(800, 500));
		faqDialog.setVisible(true);
	}
	
	
	/**
	 * Opens the preset warning dialog non-modally; its own buttons decide what is saved.
	 */
	protected void showMetadataWarning()
	{
		userPresetDialog = new UserPresetDialog(this, false);
		userPresetDialog.setSize(new Dimension(600, 300));
		userPresetDialog.setVisible(true);
	}

	
	/**
	 * Offers three choices when saving a user preset: save nothing, save the card configuration
	 * only, or save both generators' metadata presets first and then the configuration. The first
	 * option is selected by default.
	 */
	class UserPresetDialog extends JDialog implements ActionListener
	{
		private static final long serialVersionUID = -5122553115047353837L;
		private JButton btnCancel;
		private JButton btnOK;
		private JButton btnFAQ;
		
		private JRadioButton rdOpt1;
		private JRadioButton rdOpt2;
		private JRadioButton rdOpt3;
		
		private ButtonGroup btnGrp;
		
		private JLabel lblGen1;
		private JLabel lblGen2;
		
		private JLabel lblGen1Label;
		private JLabel lblGen2Label;
		

	    UserPresetDialog(Component c, boolean modal)
	    {
	        // The dialog is parented to the frame that holds the given component and is centred on
	        // that component.
	        super(JOptionPane.getFrameForComponent(c), "User Preset Save Alert", modal);
	        
	        setLocationRelativeTo(c);
	        
	        initDialogComp();
	        
	        // Closing the window takes the same exit path as Cancel, so the outer reference is
	        // cleared either way.
	        this.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent we)
                {
                	exit();
                }
            });
	    }
		
		private void initDialogComp()
		{
			Container c  = this.getContentPane();
			JPanel pnl = new JPanel();
			c.add(pnl);
			
			pnl.setLayout(new MTGridLayout(48,40));
			
			JLabel lbl = new JLabel(PRESET_WARNING_MSG);
			lbl.setHorizontalAlignment(JLabel.CENTER);
			pnl.add(lbl, new MTGridLayoutConstraint(0,1,6,38));
			
			lbl = new JLabel(PRESET_DISPLAY_FAQ_MSG);
			lbl.setHorizontalAlignment(JLabel.CENTER);
			lbl.setFont(MTBeanConstants.fnt11);
			pnl.add(lbl, new MTGridLayoutConstraint(6,0,6,40));
			
			btnFAQ = new JButton("Metadata FAQ...");
			btnFAQ.addActionListener(this);
			btnFAQ.setFont(MTBeanConstants.fnt11);
			pnl.add(btnFAQ, new MTGridLayoutConstraint(12,16,4,8));			
			
			btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(this);
			btnCancel.setFont(MTBeanConstants.fnt11);
			btnOK = new JButton("OK");
			btnOK.addActionListener(this);
			btnOK.setFont(MTBeanConstants.fnt11);
		
			rdOpt1 = new JRadioButton(PRESET_OPT1_MSG);
			rdOpt2 = new JRadioButton(PRESET_OPT2_MSG);
			rdOpt3 = new JRadioButton(PRESET_OPT3_MSG);
			
			rdOpt1.setFont(MTBeanConstants.fnt11);
			rdOpt2.setFont(MTBeanConstants.fnt11);
			rdOpt3.setFont(MTBeanConstants.fnt11);
			
			lblGen1Label = new JLabel("Save Generator1 To:");
			lblGen1Label.setFont(MTBeanConstants.fnt11);
			lblGen1Label.setHorizontalAlignment(JLabel.RIGHT);
			lblGen1 = new JLabel();
			lblGen1.setFont(MTBeanConstants.fnt12);
			lblGen1.setHorizontalAlignment(JLabel.LEFT);
			
			lblGen2Label = new JLabel("Save Generator2 To:");
			lblGen2Label.setHorizontalAlignment(JLabel.RIGHT);
			lblGen2Label.setFont(MTBeanConstants.fnt11);
			lblGen2 = new JLabel();
			lblGen2.setHorizontalAlignment(JLabel.LEFT);
			lblGen2.setFont(MTBeanConstants.fnt12);
			
			rdOpt1.setSelected(true);
			
			btnGrp = new ButtonGroup();
			btnGrp.add(rdOpt1);
			btnGrp.add(rdOpt2);
			btnGrp.add(rdOpt3);
			
			pnl.add(rdOpt1, new MTGridLayoutConstraint(18,2,6,38));
			pnl.add(rdOpt2, new MTGridLayoutConstraint(24,2,6,38));
			pnl.add(rdOpt3, new MTGridLayoutConstraint(30,2,6,38));
			
			pnl.add(lblGen1Label, new MTGridLayoutConstraint(36,6,3,10));
			pnl.add(lblGen2Label, new MTGridLayoutConstraint(39,6,3,10));
			pnl.add(lblGen1, new MTGridLayoutConstraint(36,16,3,20));
			pnl.add(lblGen2, new MTGridLayoutConstraint(39,16,3,20));
			
			pnl.add(btnCancel, new MTGridLayoutConstraint(44,16,4,6));
			pnl.add(btnOK, new MTGridLayoutConstraint(44,24,4,6));
			
			// Runs after the labels exist, since it sets their visibility and text from the
			// metadata panels.
			showGeneratorTexts();
		}
		
		/**
		 * Shows the "Save Generator To" line for a generator only when its current preset is 0, 11
		 * or 12, filled with that panel's selected save preset. Other presets hide the line, and a
		 * null panel leaves it untouched.
		 */
		void showGeneratorTexts()
		{
			int preset = 0;
			if(mdPanel_1 != null)
			{
				preset = mdPanel_1.getCurrentPreset();
				if(preset == 0 || preset == 11 || preset == 12)
				{
					lblGen1Label.setVisible(true);
					lblGen1.setVisible(true);
					lblGen1.setText(mdPanel_1.getSelectedSavePreset());
				}
				else
				{
					lblGen1Label.setVisible(false);
					lblGen1.setVisible(false);
				}
			}

			if(mdPanel_2 != null)
			{
				preset = mdPanel_2.getCurrentPreset();
				if(preset == 0 || preset == 11 || preset == 12)
				{
					lblGen2Label.setVisible(true);
					lblGen2.setVisible(true);
					lblGen2.setText(mdPanel_2.getSelectedSavePreset());
				}
				else
				{
					lblGen2Label.setVisible(false);
					lblGen2.setVisible(false);
				}
			}
		}
		
		/**
		 * Detaches this dialog from its buttons, hides it, and clears the outer userPresetDialog
		 * field.
		 */
		private void exit()
		{
			btnCancel.removeActionListener(this);
			btnOK.removeActionListener(this);
        	setVisible(false);
        	
        	userPresetDialogClosed();
		}
		
		
	    public void actionPerformed(ActionEvent e)
	    {
	    	if(e.getSource() == btnCancel)
	    		exit();
	    	else if(e.getSource() == btnOK)
	    	{
	    		// Option 1 sends nothing; the dialog just closes below.
	    		if(rdOpt1.isSelected())
	    		{
	    			// Option 1: nothing is saved
	    		}
	    		else if(rdOpt2.isSelected())
	    		{
	    			try {
						setParameter("dSaveConfig", "SET", new Integer(1));
					}
					catch (Exception ex) {
						log.error ("loadUser - " + XVPCommonConstants.x, ex);
					}	
	    		}
	    		else if(rdOpt3.isSelected())
	    		{
	    			// Metadata presets are saved before "dSaveConfig" is sent, so the
	    			// configuration is stored after the generators have been written to their
	    			// presets.
	    			if(mdPanel_1 != null)
	    				mdPanel_1.saveMetadataPreset();
	    			if(mdPanel_2 != null)
	    				mdPanel_2.saveMetadataPreset();
	    			try {
						setParameter("dSaveConfig", "SET", new Integer(1));
					}
					catch (Exception ex) {
						log.error ("loadUser - " + XVPCommonConstants.x, ex);
					}	
	    		}
	    		exit();
	    	}
	    	else if(e.getSource() == btnFAQ)
	    	{
	    		showFaq();
	    	}
	    }
	}
	
	/**
	 * Shows the metadata FAQ page, loaded from a classpath resource into a scrolling HTML pane,
	 * with a Close button at the bottom.
	 */
	class HelpFAQDialog extends JDialog implements ActionListener
	{
		private static final long serialVersionUID = 8121525442623802509L;
		
		JButton btnOK;
	    
	    HelpFAQDialog(Component c, boolean modal)
	    {
	        super(JOptionPane.getFrameForComponent(c), "Metadata FAQ", modal);
	    
	        JEditorPane editorPane = new JEditorPane();
	        editorPane.setContentType("text/html");
	        
	        URL helpURL = getClass().getResource("/com/briberia/icontrol/panel/densite/help/xvp/metadata.html");
	        // A missing or unreadable resource is only logged, and the dialog opens with an empty
	        // pane.
	        if (helpURL != null)
	        {
	            try 
	            {
	                editorPane.setPage(helpURL);
	            } 
	            catch (IOException e) 
	            {
	            	log.error ("createEditorPane - Attempted to read a bad URL: " + helpURL);
	            }
	        }
	        else 
	        {
	        	log.error ("createEditorPane - Couldn't find file: metadata.html");
	        }
	        
	        JScrollPane pane = new JScrollPane(editorPane);
	        getContentPane().add(pane);
	        
	        this.addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent we)
                {
                	exit();
                }
            });
	        
	        btnOK = new JButton("Close");
			btnOK.addActionListener(this);
			btnOK.setFont(MTBeanConstants.fnt11);
			JPanel pnl = new JPanel();
			getContentPane().add(pnl, BorderLayout.SOUTH);
			pnl.add(btnOK);
	    }
		
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == btnOK)
				exit();
		}
		
		/**
		 * Shared by the Close button and the window close; it clears the outer faqDialog field
		 * before hiding.
		 */
		private void exit()
		{
			btnOK.removeActionListener(this);
			faqPanelClosed();
			setVisible(false);
		}
	}
    
    
    /**
     * Forwards the metadata path status to the common metadata panel, which must already exist.
     */
    protected void updateMetadataPath1_2(String msg, Color c, int id)
    {
    	mdPanelCommon.updateMetadataPath1_2(msg, c, id);
    }
	/**
	 * Handles only the 3D operating mode button here; every other event goes to the parent's
	 * handler.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource() == btn3DOperationMode)
			change3DOperationMode();
		else
			super.actionPerformed(e);
	}

	/**
	 * Sends "d3DOperatingMode" set to 1; a failed send is only logged.
	 */
	private void change3DOperationMode()
	{
		try
		{
			setParameter("d3DOperatingMode", "SET", new Integer(1));
		}
		catch (Exception ex)
		{
			log.error ("changeOperationMode", ex);
		}
	}

	/**
	 * Service type string this class reports in place of the parent's.
	 */
	@Override
	protected String getBasicServiceType() {
		
		return "XVP3901_102_2";
	}

}
