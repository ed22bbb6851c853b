/*
 * Extends the parent card panel with an ALC option tab, an ALC control tab, a fingerprint tab and
 * an extra clear-duration slider on the threshold panel. Card parameters arrive through proxy
 * processors. setupProxyProcessors maps each parameter key to a public process_* method found by
 * reflection, and ProxyProcessorImpl sends both info and value updates for that key to the method
 * through invokeMethod. The fields serviceVersion and alcOptStatus, filled by those methods,
 * decide how the ALC panel is built and whether its tab and option controls are enabled.
 * notifyAllDataArrived builds the ALC panel and then applies the option status, and
 * removeConfigPanel releases the option panel, the ALC panel and the fingerprint tab.
 */
package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.card.HCO18XX.interfaces.HCO1822_0138Interface;
import com.briberia.feature.api.ui.PanelFeature;
import com.briberia.feature.fingerprint.common.VideoFormat;
import com.briberia.feature.fingerprint.ui.FingerprintPanel;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.module.agc.ui.AGCPanel;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class HCO1822_138 extends HCO1821_66 implements HCO1822_0138Interface, FingerprintPanel.FingerprintPanelContainer{

	private static final long	serialVersionUID	= 1L;
	private static Logger log = Logger.getLogger(HCO1822_138.class);
    /**
     * Tab index of the ALC tab in pnlTabs. The value 6 is also compared against alcOptStatus,
     * where 6 selects the last "Not Activated" and "0-Channel ALC" entries. The fingerprint tab
     * uses the next index, 7.
     */
    private static final int LINE_ALC = 6;
    private static final int LINE_FINGERPRINT = LINE_ALC + 1;
    /**
     * At a service version of 110 or more, setupALCPanel builds the AGCPanel with the
     * four-argument constructor (8, false, false). Below that it uses the one-argument form.
     */
    private static final int SERVICE_VERSION_8_PROGRAMS_INTRODUCED = 110;

    /**
     * Maps a parameter key to its public process_* method. It stays null until
     * setupProxyProcessors runs, and invokeMethod reads it while holding the map's own lock.
     */
    private Map<String, Method> methodMap;

	private OptionPanel oppALC;

	/**
	 * Index into TXT_OPT_ALC_NAMES and TXT_OPT_ALC_CHANNELS, so updateALCOptionStatus expects a
	 * value from 0 to 6. The value 6 means not activated. It is 0 until process_ALC_OPTION_STATUS
	 * runs.
	 */
	protected int alcOptStatus;

	protected String TXT_ACTIVATION_ALC = "ALC activation";
    private static final String TXT_OPTION_ALC = "HCO-1822-OPT-ALC-X (ALC Option).\nHCO-1822-OPT-ALC-X is a software option that enables the on-board Automatic Loudness Control on HCO-1822\nFor additional details, please consult our Web site at http://www.acme.example.\n\n" +
    "To activate the option on this card, please contact Acme Broadcast Customer Service at +1-555-0100, and specify card serial number: ";
	private static final String TXT_OPTION_1 = "HCO-1822-OPT-CS(Clean Switch Option).\nHCO-1822-OPT-CS enables the Clean Switch option on the HCO-1822. " +
		"It allows clean transitions between two video sources of the same format.\n" +
		"For additional details, please consult our Web site at http://www.acme.example.\n\n" +
		"To activate the option on this card, please contact Acme Broadcast Customer Service at +1-555-0100, and specify card serial number: ";

	protected static final String OPTION_ACT_ALC = "ALC Option is Activated";
	public static final String OPTION_NACT_ALC = "ALC Option is not Activated";
	private static final String	FINGERPRINT_LABEL	= "Fingerprint";
	private static final int	FINGERPRINT_PANEL_VERSION	= 1;
    /**
     * Paired by index with TXT_OPT_ALC_CHANNELS. Both arrays have seven entries, and the last
     * entry in each stands for the not-activated state.
     */
    private String[] TXT_OPT_ALC_NAMES = new String[] { 
    		"HCO-1822-OPT-ALC-2",
            "HCO-1822-OPT-ALC-4",
            "HCO-1822-OPT-ALC-6",
            "HCO-1822-OPT-ALC-8",
            "HCO-1822-OPT-ALC-16",
            "HCO-1822-OPT-ALC-32",
            "Not Activated" };
    
	private static final String[] TXT_OPT_ALC_CHANNELS = new String[] { 
        "2-Channel ALC",
        "4-Channel ALC",
        "6-Channel ALC",
        "8-Channel ALC",
        "16-Channel ALC",
        "32-Channel ALC",
        "0-Channel ALC" };
	
	private static final String GPI_CONTROL_EVENT = "dGPIControlEvent";
	private static final String GPI_CONTROL_EVENT_INFO = "dGPIControlEvent_INFO";
	private JPanel alcTab;
	private AGCPanel alcPanel;
	/**
	 * While true, updateALCOptionStatus returns at once. This holds off status handling until
	 * notifyAllDataArrived has built the ALC panel.
	 */
	private boolean allDataInProgress;
	private PanelFeature fingerprint;
	/**
	 * Stays 0 until process_SERVICE_VERSION stores a value. It must be set before
	 * notifyAllDataArrived for setupALCPanel to choose the newer AGCPanel form.
	 */
	protected int serviceVersion;

	//------------------------------------------------------------------------------------------------------------------------
	protected void initComponents() {
		// The parent builds its tabs first. The fingerprint tab is added afterwards, at index 7,
		// after those tabs.
		super.initComponents();
		setSize(530, 560);
		setupFingerprintPanel();
	}
	//------------------------------------------------------------------------------------------------------------------------
	protected String getAlarmControlName() {
		return "HCO1822_138";
	}


	public String getPanelVersion() {
		return "1.00";
	}
	
	//------------------------------------------------------------------------------------------------------------------------
	protected boolean isCarrierDetectAlarmPresent() {
		return false;
	}


	protected boolean isVideoAlarmEnabled(int videoAlarmIndex) {
		// Only alarm index 1 is disabled, and every other index is enabled.
		return videoAlarmIndex != 1;
	}


	protected boolean isVideoAlarmSliderEnabled() {
		return true;
	}


	static {
		// BASIC_ALARM_OFFSET is a static field shared with the parent class. Setting it when this
		// class is initialized changes the value for every panel that reads it.
		BASIC_ALARM_OFFSET = 2;
	}
	//--------------------------------------------------------------------------------
	public String getCardName() {
		return "HCO1822";
	}
	//--------------------------------------------------------------------------------
	protected void refreshPnlVideoList() {
		// Drops the first entry of the video list model.
		pnlVideo.model.list.remove(0);
	}
	//--------------------------------------------------------------------------------
	protected void setConfigAutoPanel() {
		JPanel pnlAuto = new JPanel();
		switchPane.addTab("Config Auto", pnlAuto);
		pnlAuto.setLayout(new MTGridLayout(5, 4));
		insertItem(pnlAuto, "vSwitchMode", "vSwitchMode_INFO", 0, 0, 3, 2, 4);
		insertItem(pnlAuto, GPI_CONTROL_EVENT, GPI_CONTROL_EVENT_INFO, 0, 2, 3, 2, 4);

		// The slider only sends values and hides its min and max. Its text field is read-only, and
		// the displayed text comes from this panel as the customized text provider.
		spin1Interval = new Slider2(true, "Switch Return Duration (0 sec - 10 mn)", true, false, 1, 1, 0, 0, 1, 1);
		pnlAuto.add(spin1Interval, new MTGridLayoutConstraint(3, 0, 2, 4));
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		spin1Interval.getTextField().setEditable(false);
		RangeListenerImpl rangeListsner = new RangeListenerImpl();
		spin1Interval.addRangeControlledListener(rangeListsner);
		spin1Interval.setCustomizedTextProvider(this);
	}
	//--------------------------------------------------------------------------------
	protected void setPreviewOutputPanel() {
		JPanel pnlPreview = new JPanel();
		switchPane.addTab("Preview Output", pnlPreview);
		pnlPreview.setLayout(new MTGridLayout(6, 4));
		insertItem_2(pnlPreview, "vPreviewOutput", "vPreviewOutput_INFO", 0, 1, 5, 2, 4);
	}
	//--------------------------------------------------------------------------------
	protected boolean isVideoPreviewOutEnabled() {
		return true;
	}
	
	 private void setupFingerprintPanel() {
			fingerprint = new FingerprintPanel(FINGERPRINT_PANEL_VERSION, 3, this, true);
			// The panel is inserted at LINE_FINGERPRINT with its enable flag false.
			// updateFingerprintPanelEnabled then sets the real state from the operating mode.
			insertTab(LINE_FINGERPRINT, FINGERPRINT_LABEL, (MTGenericPanel)fingerprint.getPanel(), false);
			updateFingerprintPanelEnabled();
	     }

	private void setupALCPanel() {
		alcTab = insertTab(LINE_ALC, "Acme ALC", 1, 1);
		// Uses the service version known when all data arrived. A version that comes in later does
		// not rebuild the panel.
		if (serviceVersion >= SERVICE_VERSION_8_PROGRAMS_INTRODUCED)
			alcPanel = new AGCPanel(this, 8, false, false);
		else
			alcPanel = new AGCPanel(this);
		alcTab.add(alcPanel, new MTGridLayoutConstraint(0,0,1,1));
		alcTab.validate();
		alcTab.invalidate();
	}
	//--------------------------------------------------------------------------------
	protected void notifyAllDataArrived() {
		// The flag is raised around the parent's handling so that updateALCOptionStatus does
		// nothing during it. The status is applied once below, after the ALC panel exists.
		allDataInProgress = true;
		super.notifyAllDataArrived();
		allDataInProgress = false;

		// The panel must be created before updateALCOptionStatus so that the status can set the
		// panel's channel text.
		setupALCPanel();
		updateALCOptionStatus();
	}
	//------------------------------------------------------------------------------------------------------------------------
	public void removeConfigPanel() {
		super.removeConfigPanel();
		// The listener is detached before the reference is dropped, so the option panel no longer
		// calls back into this panel.
		if (oppALC != null){
			oppALC.setOptionPanelListener(null);
			oppALC = null;
		}
		if (alcPanel != null)
			alcPanel.cleanUp();
		if(fingerprint != null){
			// The tab is removed before the feature is cleaned and nulled. The null check keeps a
			// second call from repeating the removal.
			removeTab(LINE_FINGERPRINT);
			fingerprint.clean();
			fingerprint = null;
		}
	}

	//--------------------------------------------------------------------------------
	protected void setupOptionPanel() {
		super.setupOptionPanel();
		// Adds an "ALC" tab to the parent's option pane. Its OptionPanel reports key entries back
		// through sendOptionKeyMessage.
		JPanel pnlALC = MTGenericPanel.createTab(paneOptions, "ALC", 13, 1);
		oppALC = new OptionPanel(10, 4, TXT_ACTIVATION_ALC, getTXT_OPTION_ALC(), "", OPTION_ACT_ALC, OPTION_NACT_ALC);
		oppALC.setOptionPanelListener(this);
		pnlALC.add(oppALC, new MTGridLayoutConstraint(0, 0, 8, 1));
	}
	//--------------------------------------------------------------------------------
	protected String getTXT_OPTION_ALC() {
		return TXT_OPTION_ALC;
	}
	//--------------------------------------------------------------------------------
	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		ProxyProcessorImpl ppImpl = new ProxyProcessorImpl();
		try {
			// Every process_* method is looked up with a single Object parameter, which is why
			// each one takes Object and casts it.
			Class<?>[] params = { Class.forName("java.lang.Object") };
			methodMap = new HashMap<String, Method>();
			// If a method name cannot be found, the NoSuchMethodException skips all remaining
			// registrations. It is caught and logged below.
			addProxyProcessor("dALCOptStatus", ppImpl, params, "process_ALC_OPTION_STATUS");
			addProxyProcessor("serialNumber", ppImpl, params, "process_SERIAL_NUMBER");
			addProxyProcessor("dRearType", ppImpl, params, "process_REAR_TYPE");
			addProxyProcessor("dServiceVersion", ppImpl, params, "process_SERVICE_VERSION");
	
		} catch (ClassNotFoundException e) {
			log.error("setupProxyProcessors - ", e);
		} catch (NoSuchMethodException e) {
	        log.error("setupProxyProcessors - ", e);
		}
	}
	
	//--------------------------------------------------------------------------------
	protected void addProxyProcessor(String key, ProxyProcessorListener l, Class<?>[] params, String mthdName)
	        throws NoSuchMethodException {
	    GenericProxyProcessor pp = new GenericProxyProcessor(key, l);
	    // The processor joins components before the method lookup. If the lookup fails, the key
	    // has no map entry, and invokeMethod ignores its updates.
	    components.add(pp);
	    // getClass() is the runtime class and getMethod sees only public methods, so process_*
	    // methods must stay public. A subclass override is the one that gets invoked.
	    Method method = getClass().getMethod(mthdName, params);
	    methodMap.put(key, method);
	}

	//--------------------------------------------------------------------------------
	// Routes proxy updates to the process_* method registered for the key
	class ProxyProcessorImpl implements ProxyProcessorListener {
	
	    public void newInfo(String key, Object val) {
	        if (key != null)
	            invokeMethod(key, val);
	    }
	
	    public void newVal(String key, Object val) {
	        if (key != null)
	            invokeMethod(key, val);
	    }
	}
	//------------------------------------------------------------------------------------------------------------------------
	private void invokeMethod(String key, Object val) {
	    // Any exception from the invoked method is logged here and not passed on. A cast failure
	    // when an info object reaches a process_* method that expects an Integer ends here too.
	    synchronized (methodMap) {
	        Method m = (Method) methodMap.get(key);
	        try {
	            if (m != null)
	                m.invoke(this, new Object[] { val });
	        } catch (Exception e) {
	            log.error("invokeMethod - ", e);
	        }
	    }
	}
	//--------------------------------------------------------------------------------
	private void updateALCOptionStatus() {
		// Skipped while notifyAllDataArrived is running the parent's handling. That method calls
		// this again afterwards.
		if (allDataInProgress)
			return;
		
        // With a status of 2, the text reads "HCO-1822-OPT-ALC-6 Option is Activated". With a
        // status of 6, it reads "Not Activated Option is Activated", but the option is disabled on
        // the next line.
        String active = getTXT_OPT_ALC_NAMES()[alcOptStatus] + " Option is Activated";
		oppALC.setTextActivated(active);
		// A status of 6, the same value as LINE_ALC, is the not-activated state.
		oppALC.setOptionEnabled(alcOptStatus != LINE_ALC);

		updateALCPanelEnabled();
		// For statuses 0 to 3 (2 to 8 channels), the enable button is relabelled "Upgrade ALC".
		// The button and the key field stay usable so that a higher-channel key can be entered.
		// Statuses 4 and up leave them unchanged.
		if (alcOptStatus < 4){
			JButton btnEn = oppALC.getEnableButton();
			btnEn.setText("Upgrade ALC");
			btnEn.setEnabled(true);
			oppALC.getTextFieldKey().setEnabled(true);
		}
		
		if (alcPanel != null){
			// With a status of 3, the ALC panel shows "8-Channel ALC".
			alcPanel.setOptionText(TXT_OPT_ALC_CHANNELS[alcOptStatus]);
		}
	}
	//--------------------------------------------------------------------------------
	protected String[] getTXT_OPT_ALC_NAMES() {
		return TXT_OPT_ALC_NAMES;
	}
	//--------------------------------------------------------------------------------
	public void process_ALC_OPTION_STATUS(Object val) {
		// The value must be an Integer. Any other type makes the cast fail, and invokeMethod logs
		// the error.
		alcOptStatus = ((Integer)val).intValue();
		updateALCOptionStatus();
	}
	//--------------------------------------------------------------------------------
	public void process_SERIAL_NUMBER(Object val) {
		String serialNumber = (String)val;
		// Relies on setupOptionPanel having created oppALC. If it has not, the exception is caught
		// and logged by invokeMethod.
		oppALC.setSerialNumber(serialNumber);
	}
	//--------------------------------------------------------------------------------
	public void sendOptionKeyMessage(OptionPanel source, String key) {
		super.sendOptionKeyMessage(source, key);
		// Keys typed in the ALC option panel are sent as a "SET" on "dALCOptKeys". Other option
		// panels are left to the parent.
		if(source == oppALC){
			try {
				setParameter("dALCOptKeys", "SET", key);
			}catch (Exception ex) {
				log.error("sendOptionKeyMessage", ex);
			}
		}
	}
	//--------------------------------------------------------------------------------
	public boolean sendMessageToService(String key, String messageType, Object value) {
		// Returns false only when setParameter throws, and true otherwise.
		try {
			setParameter(key, messageType, value);
			log.debug("[sendMessageToService] - key: " + key + " value: " + value);
		} catch (Exception exc) {
			exc.printStackTrace();
			return false;
		}
		return true;
	}
	//--------------------------------------------------------------------------------
	public Image getThumbnail(int input) {
		try {
			// Inputs are numbered from zero here, but the parameter keys start at 1. Input 0 reads
			// "GET_THUMBNAIL1".
			byte[] thumb = (byte [])proxy.getParameter("GET_THUMBNAIL" + (input + 1));
			if (thumb==null) return null;
			ByteArrayInputStream inputStream = new ByteArrayInputStream(thumb);
			// ImageIO.read returns null when no installed reader recognizes the bytes, so the
			// caller can get null here as well as on an exception.
			BufferedImage srcImage = ImageIO.read(inputStream);
			return srcImage;
		}catch (RemoteException exc) {
			log.error("[getThumbnail]"+exc.getMessage(), exc);
		} catch (IOException exc) {
			log.error("[getThumbnail]"+exc.getMessage(), exc);
		}
		return null;
	}
	//------------------------------------------------------------------------------------------------------------------------
	public VideoFormat getVideoFormat(int input){
		// A working-format entry of -1 means the input has no format, and null is returned in that
		// case as well as when there is no format array.
		if (getWorkingFormat()!= null && getWorkingFormat()[input] != -1) 
			return new VideoFormat(input, getWorkingFormat()[input]);
		else
			return null;
	}
	//------------------------------------------------------------------------------------------------------------------------
	public void registerComponent(ProxyProcessor component)
	{
		components.add(component);
	}
	//------------------------------------------------------------------------------------------------------------------------
	class ThresholdDuration2 extends ThresholdDuration {
		
		/**
		 * Bound at first to input 0's black clear-duration key. setParamIndex rebinds it to the
		 * selected input and parameter.
		 */
		private RangeProxyProcessor pp_ClearDuration;
		private Slider2 sldrClearDuration;

		private static final long serialVersionUID = 4678752758181973218L;

		public ThresholdDuration2() {
			super();
			sldrDuration.setName("Set Duration");
			pp_ClearDuration = new RangeProxyProcessor(HCO1821_0066Interface.INPUT_PREFIX[0] + "dClearDurationBlack", this);
			HCO1822_138.this.components.add(pp_ClearDuration);
			sldrClearDuration = new Slider2(true, "Clear Duration", true, false, 1, 1, 0, 0, 1, 1, false);
			add(sldrClearDuration, new MTGridLayoutConstraint(5, 0, 2, 5));
			sldrClearDuration.addRangeControlledListener(this);
		}
		//------------------------------------------------------------------------------------------------------------------------
		protected void cleanUp(){
			cleanUp(pp_ClearDuration);
			cleanUp(sldrClearDuration);
			super.cleanUp();
		}

		//------------------------------------------------------------------------------------------------------------------------
		public void valueSelected(RangeControlledObject source, int value)
		{
			super.valueSelected(source, value);
			if (source == sldrClearDuration){
				// Parameter index 5 sends the black clear duration, and index 6 sends the freeze
				// clear duration. Other indexes send nothing from this slider.
				if (idxParam == 5){
					HCO1822_138.this.sendProxyMessage(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationBlack", value);
				} else if (idxParam == 6){
					HCO1822_138.this.sendProxyMessage(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationFreeze", value);
				}
			}
		}
		//------------------------------------------------------------------------------------------------------------------------
		protected void setParamIndex(int input, int index) {
			super.setParamIndex(input, index);
			// Index 11 and above hide the clear-duration slider. Below 11 it is shown, but only
			// indexes 5 and 6 rebind its processor to a key.
			if (index >= 11){	
				sldrClearDuration.setVisible(false);
			}
			else{	
				sldrClearDuration.setVisible(true);
				if (index == 5){
					assignParameter2(pp_ClearDuration,HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationBlack" , HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationBlack"+"_INFO");
				} else if (index == 6){
					assignParameter2(pp_ClearDuration,HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationFreeze" , HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationFreeze"+"_INFO");
				}
			}
		}
		//------------------------------------------------------------------------------------------------------------------------
		public void newInfo(String key, Object val)	{
			// An idxParam of -1 means no parameter is selected, so all updates are ignored until
			// one is.
			if (idxParam != -1 && key != null){
				super.newInfo(key, val);
				if (val instanceof MTSliderInfo){
					MTSliderInfo sl = (MTSliderInfo)val;
					if (key.equals(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationBlack") ||
						key.equals(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationFreeze")){
						sldrClearDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
					}
				}
			}
		}
		//------------------------------------------------------------------------------------------------------------------------
		public void newVal(String key, Object val) {
			if (idxParam != -1 && key != null){
				super.newVal(key, val);
				if (key.equals(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationBlack") ||
					key.equals(HCO1821_0066Interface.INPUT_PREFIX[in] + "dClearDurationFreeze")){
					// Stores the value in the inherited durVal before moving the slider. It
					// expects an Integer for both clear-duration keys.
					durVal = ((Integer)val).intValue();
					sldrClearDuration.updateValue(durVal);
				}
			}
		}
	}

	//------------------------------------------------------------------------------------------------------------------------
	protected ThresholdDuration getThresholdDurationPanel() {
		// The parent uses this factory method, so the threshold panel gets the extra
		// clear-duration slider.
		return new ThresholdDuration2();
	}
	//------------------------------------------------------------------------------------------------------------------------
	public int getThumbnailSizeID(int input){
		// Every input returns the same thumbnail size.
		return  thumbSize;
	}
	//------------------------------------------------------------------------------------------------------------------------
	protected void setTabsEnabled(){
		super.setTabsEnabled();
		updateALCPanelEnabled();
		updateFingerprintPanelEnabled();
	}
	//------------------------------------------------------------------------------------------------------------------------
	protected void updateALCPanelEnabled(){
		// The ALC tab is enabled only in operating mode 0 with an activated option. Any status
		// except 6 counts as activated.
		boolean SDHDMode = panelOpMode == 0;
		boolean isEnabled = (alcOptStatus != LINE_ALC) && SDHDMode;
		if (pnlTabs[LINE_ALC] != null)
			pnlTabs[LINE_ALC].setEnabled(isEnabled);
	}
	//------------------------------------------------------------------------------------------------------------------------
	protected void updateFingerprintPanelEnabled(){
		boolean SDHDMode = panelOpMode == 0;
		// The fingerprint tab also stays disabled when isSolo is set, even in mode 0.
		boolean isEnabled = SDHDMode && !isSolo;
		if (pnlTabs[LINE_FINGERPRINT] != null)
			pnlTabs[LINE_FINGERPRINT].setEnabled(isEnabled);
	}
	//------------------------------------------------------------------------------------------------------------------------
	protected void setupThumbnail() {
		super.setupThumbnail();
		if (chkTakeControl != null) {
			// The take-control checkbox created by the parent is taken out of its container and
			// released, so it does not appear on this card.
			chkTakeControl.getParent().remove(chkTakeControl);
			chkTakeControl.killIt();
		}
	}

	//--------------------------------------------------------------------------------
	protected String getOption1Text(){
		return TXT_OPTION_1;
	}
	
    protected int rearVal;

    
    public void process_REAR_TYPE(Object val)
    {
        try {
            // Values that are not Integer are ignored, and refreshRear runs only after rearVal has
            // been updated.
            if (val instanceof Integer) {
            	rearVal = (Integer) val;
               	refreshRear();
            }
        } catch (Exception e) {
        	log.error("<process_REAR_TYPE>", e);
        }
    }
    

    // Hook for subclasses that depend on the rear type
    protected void refreshRear()
    {
    	
    }

    
    public void process_SERVICE_VERSION(Object val) {
        // Only affects the ALC panel if it arrives before notifyAllDataArrived calls
        // setupALCPanel.
        serviceVersion = ((Integer)val).intValue();
    }
    
    
    /**
     * Lets other code find the ALC and fingerprint tab indexes without an instance.
     */
    public static int getLineAlc() {
		return LINE_ALC;
	}
	public static int getLineFingerprint() {
		return LINE_FINGERPRINT;
	}
	
}
