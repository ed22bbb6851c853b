/*
 * Builds the control panel for this card on top of UDC3901_180_New. It adds a three-page metadata
 * section, creates one module panel for each of the two module slots once all parameters have
 * arrived, and adds a hidden 3DX operating-mode page. initComponents builds the fixed pages and
 * registers proxy processors. notifyAllDataArrived then reads the installed module codes and
 * versions from the proxy, builds the matching panel for each slot, and shows or hides extras by
 * serviceVersion, rearType and dIs3DXBoard. removeConfigPanel cleans up and nulls every module and
 * metadata panel. Two inner dialogs handle a user-preset save warning and a metadata FAQ page; the
 * show methods build a fresh dialog on each call, and closing a dialog clears the field that holds
 * it.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Handles its own 3DX button and passes every other action event to the superclass handler.
 */
public class UDC3901_180_2 extends UDC3901_180_New implements ActionListener 
{
 
	private static final long serialVersionUID = 8279317645444964387L;

    private static Logger log = Logger.getLogger(UDC3901_180_2.class);

    // Modules
    private DolbyDecoderPanel pnlDolbyDec_1;
    private DolbyDecoderPanel pnlDolbyDec_2;
    
    /**
     * Fields ending in _1 belong to module slot 0 and those ending in _2 to slot 1;
     * notifyAllDataArrived creates at most one panel per slot, picked by the installed module
     * code.
     */
    private DSP710DolbyDecoderPanel pnlDsp710_1;
    private DSP710DolbyDecoderPanel pnlDsp710_2;
    
    private DUP701Panel pnlDup_1;
    private DUP701Panel pnlDup_2;
    private DSP700Panel pnlDsp_1;
    private DSP700Panel pnlDsp_2;
    
    /**
     * Protected, unlike the other module fields, so subclasses can reach the DSP700_JA panels
     * directly.
     */
    protected DSP700_JAPanel pnlDspJA_1;
    protected DSP700_JAPanel pnlDspJA_2;
    
    private DolbyE_EncoderPanel pnlDE_Enc_1;
    private DolbyE_EncoderPanel pnlDE_Enc_2;
    
    private DolbyD_EncoderPanel pnlDD_Enc_1;
    private DolbyD_EncoderPanel pnlDD_Enc_2;
    
    /**
     * Created in initComponents with path index 0 and 1; several methods here dereference them
     * without a null check, so they must exist until removeConfigPanel runs.
     */
    protected UDC3901MetadataPanel mdPanel_1;
    protected UDC3901MetadataPanel mdPanel_2;
    protected UDC3901MetadataCommonPanel mdPanelCommon;

    /**
     * One listener shared by both proxy processors that setupProxyProcessors registers.
     */
    private ProxyProcessorImpl mPPImpl;
    
    /**
     * Its panels array has one page per name passed to insertButton: index 0 and 1 hold the
     * per-path metadata panels, and index 2 holds the common panel.
     */
    protected MultiMenuCollapsablePanel2.AccessButton mAccessButton;
    
    /**
     * Stays hidden unless serviceVersion is at least 250 and the proxy reports dIs3DXBoard as
     * true.
     */
    private MultiMenuCollapsablePanel2.AccessButton m3DOperationModeButton;
    private JButton btn3DOperationMode;
    
    /**
     * Only assigned when serviceVersion is at least 230 and rearType is 6 or 7; otherwise it stays
     * null.
     */
    protected MTCheckBox chBoxBypassRelay;

    /**
     * Holds the open FAQ dialog and is set back to null by faqPanelClosed.
     */
    HelpFAQDialog faqDialog;
    
    UserPresetDialog userPresetDialog;
    
    /**
     * These HTML strings are the texts that UserPresetDialog shows on its labels and its three
     * radio buttons.
     */
    static final String PRESET_WARNING_MSG = 
    	"<HTML>The current card configuration cannot be saved right away due to the unsaved metadata parameters in Generator 1 and/or 2.</HTML>";
    
    static final String PRESET_DISPLAY_FAQ_MSG = 
    	"<HTML>If you are getting this message for the first time, click the \"Metadata FAQ\" button to learn more about this issue</HTML>";

    static final String PRESET_OPT2_MSG = 
    	"<HTML>Option 2: Save the card configuration to the requested User Preset. The current Metadata Generator parameters could be lost when this User Preset will be restored later.</HTML>";

    static final String PRESET_OPT3_MSG = 
    	"<HTML>Option 3: Save the card configuration and automatically save the Metadata Generators to the following Metadata Presets:</HTML>";

    static final String PRESET_OPT1_MSG = 
    	"<HTML>Option 1:  Do not save anything. I will review the Generator configurations manually.</HTML>";
    
    /**
     * Both labels get the same text.
     */
    protected void initSpecificVars()
    {
        HD_VID_OUT = "3G/HD Output";
        LINE_MIXER_TEXT = "3G/HD Output";
    }
    
    /**
     * super.initComponents runs first, so the base pages exist before the metadata section is
     * inserted at position 8.
     */
    protected void initComponents()
    {
    	super.initComponents();
    	
    	// Must be created before setupProxyProcessors runs below, because the processors are built
    	// with this listener.
    	mPPImpl = new ProxyProcessorImpl();
    	
    	mAccessButton = 
    		insertButton(8, "Dolby Metadata", new String[] {"Path #1", "Path #2", "Input / Output"});

        JPanel pnl1 = mAccessButton.panels[0];
        pnl1.setLayout(new MTGridLayout(1, 1));
        
        pnl1.add(mdPanel_1 = new UDC3901MetadataPanel(this, 0),
        		new MTGridLayoutConstraint(0, 0, 1, 1));
        
        // serviceVersion is passed again in notifyAllDataArrived, so the panels also get the value
        // that is current once all data has arrived.
        mdPanel_1.setVersion(serviceVersion);
        
        JPanel pnl2 = mAccessButton.panels[1];
        pnl2.setLayout(new MTGridLayout(1, 1));
        
        pnl2.add(mdPanel_2 = new UDC3901MetadataPanel(this, 1),
        		new MTGridLayoutConstraint(0, 0, 1, 1));
        
        mdPanel_2.setVersion(serviceVersion);
        
        JPanel pnl3 = mAccessButton.panels[2];
        pnl3.setLayout(new MTGridLayout(1, 1));
        pnl3.add(mdPanelCommon = new UDC3901MetadataCommonPanel(this),
        		new MTGridLayoutConstraint(0, 0, 1, 1));
      
        // Called after mdPanelCommon exists, because a dSDIDWarning update reaching
        // ProxyProcessorImpl.newVal dereferences mdPanelCommon.
        setupProxyProcessors();
        
        setup3DOperationMode();
    }
    
    /**
     * Runs the superclass cleanup first, then calls cleanUp on each non-null panel and nulls its
     * field; a second call therefore skips all of these panels.
     */
    public void removeConfigPanel()
    {
    	super.removeConfigPanel();
        // Clean up modules
        if (pnlDolbyDec_1 != null) {
            pnlDolbyDec_1.cleanUp();
            pnlDolbyDec_1 = null;
        }

        if (pnlDolbyDec_2 != null) {
            pnlDolbyDec_2.cleanUp();
            pnlDolbyDec_2 = null;
        }

        if (pnlDsp710_1 != null) {
        	pnlDsp710_1.cleanUp();
        	pnlDsp710_1 = null;
        }

        if (pnlDsp710_2 != null) {
        	pnlDsp710_2.cleanUp();
        	pnlDsp710_2 = null;
        }

        if (pnlDup_1 != null) {
            pnlDup_1.cleanUp();
            pnlDup_1 = null;
        }

        if (pnlDup_2 != null) {
            pnlDup_2.cleanUp();
            pnlDup_2 = null;
        }

        if (pnlDE_Enc_1 != null) {
            pnlDE_Enc_1.cleanUp();
            pnlDE_Enc_1 = null;
        }

        if (pnlDE_Enc_2 != null) {
            pnlDE_Enc_2.cleanUp();
            pnlDE_Enc_2 = null;
        }
        
        if (mdPanel_1 != null) {
        	mdPanel_1.cleanUp();
        	mdPanel_1 = null;
        }
        
        if (mdPanel_2 != null) {
        	mdPanel_2.cleanUp();
        	mdPanel_2 = null;
        }
        
        if (pnlDD_Enc_1 != null) {
        	pnlDD_Enc_1.cleanUp();
        	pnlDD_Enc_1 = null;
        }
        if (pnlDD_Enc_2 != null) {
        	pnlDD_Enc_2.cleanUp();
        	pnlDD_Enc_2 = null;
        }
        
        if (mdPanelCommon != null) {
        	mdPanelCommon.cleanUp();
        	mdPanelCommon = null;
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
     * Adds nothing beyond the superclass behaviour.
     */
    protected void notifyUpdateDataArrived() 
    {
		super.notifyUpdateDataArrived();
    }
    
    /**
     * Returns the display name for a slot's module code. Only code 2 is refined: if the slot's
     * dDsp710Module parameter equals 1, the name is "MOD-DOLBY-ENC-D-2". In every other case,
     * including an exception (which is logged), it falls back to MODULE_STR indexed by the code.
     */
    private String getModuleString(int moduleSlot, int moduleType)
    {
    	if (moduleType == 2) {
    		try {
    			MTParameter p = (MTParameter) 
    				proxy.getParameter(IC_StringKeys.MODULES[moduleSlot] + "dDsp710Module");

    			// A missing parameter or any other value falls through to the MODULE_STR lookup.
    			if (p != null && ((Integer) p.getValue()).intValue() == 1)
    				return "MOD-DOLBY-ENC-D-2";

    		} catch (Exception ex) {

    			log.error("getModuleString", ex);
    		}
    	}
    	// The code indexes the array directly, so a code outside its range throws, and the try
    	// block in notifyAllDataArrived catches that.
    	return MODULE_STR[moduleType];
    }
    
    
    /**
     * Runs the superclass handling first, then builds the module panels from the proxy parameters
     * and applies the version-dependent extras; every step after the first failure is skipped,
     * because one catch block covers them all.
     */
    protected void notifyAllDataArrived() {
    	
    	super.notifyAllDataArrived();
    	
        if (mdPanel_1 != null)
        	mdPanel_1.setVersion(serviceVersion);

        if (mdPanel_2 != null)
        	mdPanel_2.setVersion(serviceVersion);
        
        // Module specific initialization
        try {
        	// A missing dModuleInstalled1 or dModuleInstalled2 parameter makes this dereference
        	// throw, so no module panels are built.
        	MTParameter p = (MTParameter) proxy.getParameter("dModuleInstalled1");
        	int module1 = ((Integer) p.getValue()).intValue();

        	p = (MTParameter) proxy.getParameter("dModuleInstalled2");
        	int module2 = ((Integer) p.getValue()).intValue();

        	// The versions stay null when their parameters are absent and are passed on as null.
        	String mod1Version = null;
        	String mod2Version = null;

        	p = (MTParameter) proxy.getParameter("dModuleVer1");
        	if (p != null)
        		mod1Version = (String) p.getValue();

        	p = (MTParameter) proxy.getParameter("dModuleVer2");
        	if (p != null)
        		mod2Version = (String) p.getValue();

        	// Module names, used to pick the minimum supported version
        	String mod1Name = getModuleString(0, module1);
        	String mod2Name = getModuleString(1, module2);
        	
            // Codes that match no branch below, for example 17 to 20, create no panel for the
            // slot.
            if (module1 != 0) {

                if (module1 == 1) 
                {
                	pnlDolbyDec_1 = new DolbyDecoderPanel(this, 0, false, false);
                	pnlDolbyDec_1.init();
                	pnlDolbyDec_1.setModuleVersion(mod1Version);
                	pnlDolbyDec_1.setMinSupportedModuleVersion(
                			"1.2.0.12");
                }
                else if (module1 == 21) 
                {
                	pnlDsp710_1 = new DSP710DolbyDecoderPanel(this, 0, false, false);
                	pnlDsp710_1.init();   	
                	pnlDsp710_1.setModuleVersion(mod1Version);
                	pnlDsp710_1.setMinSupportedModuleVersion(
                			"5.0.0.0");
                }
                else if (module1 == 4) 
                {
                	// Defaults to 0 when the slot's dDUP701AutomaxType parameter is missing; it is
                	// set before init() is called.
                	int upMaxType = 0;
                	p = (MTParameter) proxy.getParameter(
                			IC_StringKeys.MODULES[0] + "dDUP701AutomaxType");
                	if (p != null) {
                		upMaxType = (Integer) p.getValue();
                	}
                    pnlDup_1 = new DUP701Panel(this, 0);
                    pnlDup_1.setUpMaxType(upMaxType);
                    pnlDup_1.init();
                    pnlDup_1.setModuleVersion(mod1Version);
                    pnlDup_1.setMinSupportedModuleVersion(
                    		"1.3.0.0");
                } 
                else if (module1 == 3) 
                {
                    // The two encoder panel types are built without an init() call, unlike the
                    // other module types.
                    pnlDE_Enc_1 = new DolbyE_EncoderPanel(this, 0, false);
                    pnlDE_Enc_1.setModuleVersion(mod1Version);
                    pnlDE_Enc_1.setMinSupportedModuleVersion("1.1.2.0");
                }
                else if (module1 == 2) 
                {
                    pnlDD_Enc_1 = new DolbyD_EncoderPanel(this, 0, false);
                    pnlDD_Enc_1.setModuleVersion(mod1Version);
                    
                    String minVersion = (mod1Name != null &&
                            mod1Name.endsWith("-2")) ?
                            "5.0.0.0" : "1.0.2.5";
                    pnlDD_Enc_1.setMinSupportedModuleVersion(minVersion);
                }
                else if (module1 >= 5 && module1 <= 10)
                {
                	// The raw code from 5 to 10 is passed into the panel constructor; codes 11 to
                	// 16 below do the same for DSP700_JAPanel.
                	pnlDsp_1 = new DSP700Panel(this, 0, module1);
                	pnlDsp_1.init();
                	pnlDsp_1.setModuleVersion(mod1Version);
                	pnlDsp_1.setMinSupportedModuleVersion("1.0.0.0");
                }
                else if (module1 >= 11 && module1 <= 16)
                {
                	pnlDspJA_1 = new DSP700_JAPanel(this, 0, module1);
                	pnlDspJA_1.init();
                	pnlDspJA_1.setModuleVersion(mod1Version);
                	pnlDspJA_1.setMinSupportedModuleVersion("1.3.0.0");
                }
            }

            // Same selection as for slot 0, using index 1 and the MODULES[1] key prefix.
            if (module2 != 0) {

                if (module2 == 1) 
                {
                	pnlDolbyDec_2 = new DolbyDecoderPanel(this, 1, false, false);
                	pnlDolbyDec_2.init();
                	pnlDolbyDec_2.setModuleVersion(mod2Version);
                	pnlDolbyDec_2.setMinSupportedModuleVersion(
                			"1.2.0.12");
                }
                else if (module2 == 21) 
                {
                	pnlDsp710_2 = new DSP710DolbyDecoderPanel(this, 1, false, false);
                	pnlDsp710_2.init();
                	pnlDsp710_2.setModuleVersion(mod2Version);
                	pnlDsp710_2.setMinSupportedModuleVersion(
                			"5.0.0.0");
                }
                else if (module2 == 4) 
                {
                	int upMaxType = 0;
                	p = (MTParameter) proxy.getParameter(
                			IC_StringKeys.MODULES[1] + "dDUP701AutomaxType");
                	if (p != null) {
                		upMaxType = (Integer) p.getValue();
                	}
                    pnlDup_2 = new DUP701Panel(this, 1);
                    pnlDup_2.setUpMaxType(upMaxType);
                    pnlDup_2.init();
                    pnlDup_2.setModuleVersion(mod2Version);
                    pnlDup_2.setMinSupportedModuleVersion(
                    		"1.3.0.0");
                } 
                else if (module2 == 3) 
                {
                    pnlDE_Enc_2 = new DolbyE_EncoderPanel(this, 1, false);
                    pnlDE_Enc_2.setModuleVersion(mod2Version);
                    pnlDE_Enc_2.setMinSupportedModuleVersion("1.1.2.0");
                }
                else if (module2 == 2) 
                {
                    pnlDD_Enc_2 = new DolbyD_EncoderPanel(this, 1, false);
                    pnlDD_Enc_2.setModuleVersion(mod2Version);
                	String minVersion = (mod2Name != null &&
                            mod2Name.endsWith("-2")) ?
                            "5.0.0.0" : "1.0.2.5";
                    pnlDD_Enc_2.setMinSupportedModuleVersion(
                    		minVersion);
                }
                else if (module2 >= 5 && module2 <= 10)
                {
                	pnlDsp_2 = new DSP700Panel(this, 1, module2);
                	pnlDsp_2.init();
                	pnlDsp_2.setModuleVersion(mod2Version);
                	pnlDsp_2.setMinSupportedModuleVersion("1.0.0.0");
                }
                else if (module2 >= 11 && module2 <= 16)
                {
                	pnlDspJA_2 = new DSP700_JAPanel(this, 1, module2);
                	pnlDspJA_2.init();
                	pnlDspJA_2.setModuleVersion(mod2Version);
                	pnlDspJA_2.setMinSupportedModuleVersion("1.3.0.0");
                }
            }
            
            // only display metadata presets from 2.3.0 on
            if(serviceVersion >= 230)
            {
            	updateMetadataPresetNames();
            	
            	// The bypass relay checkbox is only added for rear types 6 and 7, into the first
            	// page of abInput.
            	if (rearType == 6 || rearType == 7)
	            {
	            	chBoxBypassRelay = (MTCheckBox) insertItem_2(abInput.panels[0], "dBypassRealy", "dBypassRealy_INFO", 
	            												2, 5, 1, 4, 2);
	            	
	            	try {
	            		chBoxBypassRelay.setFramed(false);
	        		} catch (PropertyVetoException e) {
	        			log.error("setupDialnorm", e);
	        		}
	            	abInput.panels[0].validate();
	            	abInput.panels[0].invalidate();
	            	
	            }
            }

            // Lays out the tabs again now that module panels may have been added.
            tabsPanel.validate();
            tabsPanel.invalidate();
            
            // Called here, after the superclass handling; the method returns at once while
            // allDataInProgress is true.
            updateAudioControl();

            // Selects the first tab each time all data arrives.
            tabSelected(buttons[0]);
            
            // Below version 250 the 3D page keeps the hidden state that setup3DOperationMode gave
            // it.
            if(serviceVersion >= 250)
            {
            	boolean is3DXBoard = false;
    	        p = (MTParameter) proxy.getParameter("dIs3DXBoard");
    	    	if (p != null) {
    	    		is3DXBoard = (Boolean) p.getValue(); 
    	    	}
            	m3DOperationModeButton.setVisible(is3DXBoard);
            }
        
        }
        catch (Exception ex) {
	        // A failure is only logged, so the panel stays in whatever partial state it had
	        // reached.
	        log.error("notifyAllDataArrived", ex);
        }
        

    }
    
    /**
     * From version 230 on, both metadata panels get a copy of the first five preset labels, so
     * presetLabels_Meta must hold at least five entries or arraycopy throws. Earlier versions pass
     * the whole array, and both panels share it.
     */
    protected void updateMetadataPresetNames() {
        if(serviceVersion >= 230)
        {	
        	String[] pMeta = new String[5];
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
     * Registers the superclass processors first, then routes serialNumber and dSDIDWarning updates
     * to mPPImpl.
     */
    protected void setupProxyProcessors()
    {
    	super.setupProxyProcessors();
    	
    	GenericProxyProcessor pp = new GenericProxyProcessor("serialNumber", mPPImpl);
        super.components.add(pp);
        
        pp = new GenericProxyProcessor("dSDIDWarning", mPPImpl);
        super.components.add(pp);

    }
    
    /**
     * Builds the single-page 3DX section at position 18 (a null name list still gives one page at
     * panels[0]) and hides it until notifyAllDataArrived decides whether to show it.
     */
    private void setup3DOperationMode()
    {
    	m3DOperationModeButton = insertButton(18, "Operating Mode", null);
    	m3DOperationModeButton.setVisible(false);
    	
    	JPanel pnl = m3DOperationModeButton.panels[0];
    	pnl.setLayout(new MTGridLayout(15,7));
    	
    	JPanel pnlText = new JPanel();
    	pnlText.setLayout(new FlowLayout(FlowLayout.CENTER));
    	JLabel lbl = new JLabel();
    	lbl.setText("<HTML><CENTER>Starting 3DX Mode will restart the card <br>and this panel will be closed.");
    	lbl.setFont(new Font("Default", Font.BOLD, 12));
    	pnlText.add(lbl);
    	pnl.add(pnlText, new MTGridLayoutConstraint(6,0,2,7));
    	
    	btn3DOperationMode = new JButton("Start in 3DX Mode...");
    	btn3DOperationMode.setFont(MTBeanConstants.fnt10);
    	pnl.add(btn3DOperationMode, new MTGridLayoutConstraint(4,2,1,3));
    
    	// The button's clicks reach this class's actionPerformed, which sends them to
    	// change3DOperationMode.
    	btn3DOperationMode.addActionListener(this);
    }
    
    /**
     * Only dSDIDWarning changes act here: a value of 1 shows the SDID warning on the common panel
     * and any other value hides it. serialNumber updates and every newInfo call are ignored.
     */
    class ProxyProcessorImpl implements ProxyProcessorListener {

        public void newVal(String key, Object val)
        {
            if (key.equals("dSDIDWarning")) {
            	mdPanelCommon.setSDIDWarningVisible(((Integer) val).intValue() == 1);
            }
        }

        public void newInfo(String key, Object val)
        {

        }
    }
    
    /**
     * Does nothing while allDataInProgress is set. Otherwise it enables the metadata section,
     * audio tab 2 and all eight tabs of both mixer panes; monitoring tab 1 is enabled only when
     * not solo.
     */
    protected void updateAudioControl()
    {
    	if(allDataInProgress)
    		return;

        if (!isSolo)
        {
            monitoringAccessBtn.pane.setEnabledAt(1, true);
        }
        mAccessButton.setEnabled(true);	// DolbyMeta-UNIVERSAL
        abAudio.setEnabled(true);
        abAudio.pane.setEnabledAt(2, true);
        for (int i = 0; i < 8; i++)
        {
        	audioPaneMixerTab.setEnabledAt(i, true);
        }
        for (int i = 0; i < 8; i++)
        {
        	audioPaneMixerTab_SD.setEnabledAt(i, true);
        }
        
    }
    
    /**
     * Called by UserPresetDialog.exit, so showMetadataWarning's next call works with a fresh
     * field.
     */
    private void userPresetDialogClosed()
    {
    	userPresetDialog = null;
    }
    
    private void faqPanelClosed()
    {
    	faqDialog = null;
    }
    
   	
    /**
     * Returns false as soon as an existing metadata panel reports preset 0; a null panel does not
     * count. Example: panel 1 on preset 3 and panel 2 null gives true.
     */
    protected boolean checkMetadataPresets()
    {
    	if(mdPanel_1 != null) {
    		int preset = mdPanel_1.getCurrentPreset();
    		if(preset == 0)
    			return false;
    	}
    	if(mdPanel_2 != null) {
    		int preset = mdPanel_2.getCurrentPreset();
    		if(preset == 0)
    			return false;
    	}
    	return true;
    }	
   	
    /**
     * The dialog is modal, so setVisible blocks until it closes, and the field has already been
     * cleared by then.
     */
    private void showFaq()
    {
    	faqDialog = new HelpFAQDialog(this, true);
    	faqDialog.setSize(new Dimension(800, 500));
    	faqDialog.setVisible(true);
    	
    }
    
    /**
     * Non-modal, so this returns at once while the dialog stays open.
     */
    protected void showMetadataWarning()
    {
    	userPresetDialog = new UserPresetDialog(this, false);
    	userPresetDialog.setSize(new Dimension(600, 300));
    	userPresetDialog.setVisible(true);
    }
    
    /**
     * Offers three choices when a user preset is to be saved: save nothing, save only the card
     * configuration, or save each metadata generator to its selected metadata preset first and
     * then the configuration.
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
		
		/**
		 * The owner is the frame that holds the component, and closing the window takes the same
		 * path as Cancel.
		 */
		UserPresetDialog(Component c, boolean modal)
		{
			super(JOptionPane.getFrameForComponent(c),
					"User Preset Save Alert", modal);
			setLocationRelativeTo(c);
			
			initDialogComp();
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					exit();
				}
			});
		}
		
		/**
		 * Lays the content out on a 48 by 40 grid. Option 1 starts selected, so OK without a
		 * change saves nothing.
		 */
		private void initDialogComp()
		{
			Container c  = getContentPane();
			
			JPanel pnl = new JPanel();
			c.add(pnl);
			pnl.setLayout(new MTGridLayout(48, 40));
			
			JLabel lbl = new JLabel(UDC3901_180_2.PRESET_WARNING_MSG);
			lbl.setHorizontalAlignment(JLabel.CENTER);
			pnl.add(lbl, new MTGridLayoutConstraint(0, 1, 6, 38));
			
			lbl = new JLabel(UDC3901_180_2.PRESET_DISPLAY_FAQ_MSG);
			lbl.setHorizontalAlignment(JLabel.CENTER);
			lbl.setFont(MTBeanConstants.fnt11);
			pnl.add(lbl, new MTGridLayoutConstraint(6, 0, 6, 40));
			
			btnFAQ = new JButton("Metadata FAQ...");
			btnFAQ.addActionListener(this);
			btnFAQ.setFont(MTBeanConstants.fnt11);
			pnl.add(btnFAQ, new MTGridLayoutConstraint(12, 16, 4, 8));
			
			btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(this);
			btnCancel.setFont(MTBeanConstants.fnt11);
			
			btnOK = new JButton("OK");
			btnOK.addActionListener(this);
			btnOK.setFont(MTBeanConstants.fnt11);
			
			rdOpt1 = new JRadioButton(UDC3901_180_2.PRESET_OPT1_MSG);
			rdOpt2 = new JRadioButton(UDC3901_180_2.PRESET_OPT2_MSG);
			rdOpt3 = new JRadioButton(UDC3901_180_2.PRESET_OPT3_MSG);	
			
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
			
			pnl.add(rdOpt1, new MTGridLayoutConstraint(18, 2, 6, 38));
			pnl.add(rdOpt2, new MTGridLayoutConstraint(24, 2, 6, 38));
			pnl.add(rdOpt3, new MTGridLayoutConstraint(30, 2, 6, 38));
			
			pnl.add(lblGen1Label, new MTGridLayoutConstraint(36, 6, 3, 10));
			pnl.add(lblGen2Label, new MTGridLayoutConstraint(39, 6, 3, 10));
			pnl.add(lblGen1, new MTGridLayoutConstraint(36, 16, 3, 20));
			pnl.add(lblGen2, new MTGridLayoutConstraint(39, 16, 3, 20));
			
			pnl.add(btnCancel, new MTGridLayoutConstraint(44, 16, 4, 6));
			pnl.add(btnOK, new MTGridLayoutConstraint(44, 24, 4, 6));
		
			// Must run last, because it uses the generator labels created above.
			showGeneratorTexts();
		}
		
		/**
		 * Shows a generator's save target only when its panel's current preset is 0, 11 or 12,
		 * with the text taken from getSelectedSavePreset. When a panel is null, its labels are
		 * left untouched.
		 */
		void showGeneratorTexts()
		{
			if (mdPanel_1 != null) {
				int preset = mdPanel_1.getCurrentPreset();
				if (preset == 0 
						|| preset == 11 
						|| preset == 12) {
					lblGen1Label.setVisible(true);
					lblGen1.setVisible(true);
					lblGen1.setText(mdPanel_1.getSelectedSavePreset());
				} else {
					lblGen1Label.setVisible(false);
					lblGen1.setVisible(false);
				}
			}

			if (mdPanel_2 != null) {
				int preset = mdPanel_2.getCurrentPreset();
				if (preset == 0 
						|| preset == 11 
						|| preset == 12) {
					lblGen2Label.setVisible(true);
					lblGen2.setVisible(true);
					lblGen2.setText(mdPanel_2.getSelectedSavePreset());
				} else {
					lblGen2Label.setVisible(false);
					lblGen2.setVisible(false);
				}
			}
		}
		
		/**
		 * Detaches the Cancel and OK listeners, hides the dialog and clears the outer
		 * userPresetDialog field; the FAQ button keeps its listener.
		 */
		private void exit()
		{
			btnCancel.removeActionListener(this);
			btnOK.removeActionListener(this);
			setVisible(false);
			userPresetDialogClosed();
		}
		
		/**
		 * After option 2 or 3 has been handled, OK always closes the dialog. The FAQ button opens
		 * the FAQ dialog on top and leaves this one open.
		 */
		public void actionPerformed(ActionEvent e) 
		{
			if(e.getSource() == btnCancel)
			{
				exit();
			}
			else if(e.getSource() == btnOK)
			{
				if(rdOpt1.isSelected())
				{
					// nothing is saved
				}
				else if(rdOpt2.isSelected())
				{
					try {
						// A failed write is only logged; the dialog still closes below.
						setParameter("dSaveConfig", "SET", new Integer(1));
					} catch (Exception ex) {
						log.error("loadUser - " + XVPCommonConstants.x, ex);
					}
				}
				else if(rdOpt3.isSelected())
				{
					if(mdPanel_1 != null)
					{
						// The metadata presets are saved before dSaveConfig is set, so the
						// configuration save follows the generator saves.
						mdPanel_1.saveMetadataPreset();						
					}
					if(mdPanel_2 != null)
					{
						mdPanel_2.saveMetadataPreset();							
					}
					try {
						setParameter("dSaveConfig", "SET", new Integer(1));
					} catch (Exception ex) {
						log.error("loadUser - " + XVPCommonConstants.x, ex);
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
     * Shows a metadata help page read from the classpath in a scrolling HTML pane, with a Close
     * button at the bottom.
     */
    class HelpFAQDialog extends JDialog implements ActionListener
    {
		private static final long serialVersionUID = 8121525442623802509L;
	
		JButton btnOK;
		
		HelpFAQDialog(Component c, boolean modal)
		{
			super(JOptionPane.getFrameForComponent(c),
					"Metadata FAQ", modal);

			JEditorPane editorPane = new JEditorPane();
			editorPane.setContentType("text/html");
			
			URL helpURL = getClass().getResource(
					"/com/briberia/icontrol/panel/densite/help/xvp/metadata.html");
			// When the resource is missing or cannot be read, the error is logged and the dialog
			// still opens with an empty pane.
			if (helpURL != null) {
				try {
					editorPane.setPage(helpURL);
				} catch (IOException e) {
					log.error("createEditorPane - " +
							"Attempted to read a bad URL: " + helpURL);
				}
			} else {
				log.error("createEditorPane - " +
						"Couldn't find file: metadata.html");
			}

			JScrollPane editorScrollPane = new JScrollPane(editorPane);
			
			getContentPane().add(editorScrollPane);

			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					exit();
				}
			});
			
			btnOK = new JButton("Close");
			btnOK.addActionListener(this);
			btnOK.setFont(MTBeanConstants.fnt11);
			
			JPanel pnl = new JPanel();
			// The scroll pane was added to the centre of the content pane's BorderLayout, so the
			// button panel sits below it.
			getContentPane().add(pnl, BorderLayout.SOUTH);
			pnl.add(btnOK);
		}
		
		public void actionPerformed(ActionEvent e) 
		{
			if(e.getSource() == btnOK)
			{
				exit();
			}
		}
		
		/**
		 * Clears the outer faqDialog field before hiding, so by the time showFaq's modal
		 * setVisible returns, the field is already null.
		 */
		private void exit()
		{	
			btnOK.removeActionListener(this);
			faqPanelClosed();
			setVisible(false);
		}
    }
   
    
    /**
     * Delegates to the common panel, so mdPanelCommon must not have been nulled by
     * removeConfigPanel.
     */
    protected void updateMetadataPath1_2(String msg, Color c, int id)
    {
    	mdPanelCommon.updateMetadataPath1_2(msg, c, id);
    }

	public void actionPerformed(ActionEvent e) 
	{
		if(e.getSource() == btn3DOperationMode)
		{
			change3DOperationMode();
		}
		else
		{
			super.actionPerformed(e);
		}
	}
	
	/**
	 * Writes 1 to d3DOperatingMode at once, with no confirmation; a failure is only logged.
	 */
	private void change3DOperationMode()
	{
        try {
            setParameter("d3DOperatingMode", "SET", new Integer(1));
        } catch (Exception ex) {
            log.error("changeOperationMode", ex);
        }
	}
    
	/**
	 * The service type is this class's own name.
	 */
	protected String getBasicServiceType()
	{
		return "UDC3901_180_2";
	}
}
