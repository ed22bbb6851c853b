package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.AGCCommonConstants;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.feature.legacycommons.util.CommonUtils;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.PersistentData;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.msb.MSBRelationCommand;
import com.briberia.module.msb.MSBRelationData;
import com.briberia.module.msb.SDI_MSBAdapter;
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.command.MSBRelationCommand_SDI;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.module.msb.relation.MSBRelationListener;
import com.briberia.streaming.tools.MTRawDataConsumer;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import net.jini.lookup.JoinManager;
import org.apache.log4j.Logger;

@SuppressWarnings("rawtypes")
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants,DUP701ClassOwner,DolbyD_EncoderClassOwner,DolbyE_EncoderClassOwner,DSP700ClassOwner {

	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
	private int userMode = 0;
	private int factoryParams=0, factoryAlarms=0;
	
	private byte[] meterBytes;
	private Map dataToSave = new HashMap();
	
	private boolean waitForProfile;
	private Object waitProfileObject = new Object();
	private MTProfileData pData;
	
	private boolean waitForWritingProfile;
	private boolean writeProfileFailed;
	
	private long lastLoadTime;
	private boolean isLoaded;
	private boolean prossPostInitInProgress;
	
	private SDI_MSBAdapter msbAdapter;
	
	private byte[] thBytes;
	private int numberOfChannelPairs;
	private int selectedOK=-1;
	private byte[] videoAspectBytes;
	private int phase;
	private FingerprintFeature fingerprint;
	
	/**
	 * Sends command 0x1042: two header bytes 0x10 0x42 followed by a copy of videoAspectBytes, so
	 * data[6] is videoAspectBytes[4]. videoAspectBytes must be non-null and at least 5 bytes long.
	 */
	private void afdFieldExtract(int val) {
		
		byte[] data=new byte[videoAspectBytes.length+2];
		System.arraycopy(videoAspectBytes, 0, data, 2, videoAspectBytes.length);
		
		data[0]=0x10;
		data[1]=0x42;
		val++; //increase +1 card counts from 0.
		
		// the field value goes into the two top bits of byte 6
		data[6] &= ~(3 << 6);
		// Only the low two bits of the incremented value survive. For example, val 0 becomes 1 and
		// sets the top bits to 01 (0x40), while val 3 becomes 4 and sets them to 00.
		data[6] |= (val & 3) << 6;
		
		setCommand(0x1042, data, "dAFDFieldExtract", false);
		
	}

	/**
	 * Ignored if any load or save ran less than 1000 ms ago, since lastLoadTime is shared with
	 * loadConfig and saveConfig. Types other than SET and INC only update that timestamp.
	 */
	protected void loadFact(String type, Object val) {
		long t = System.currentTimeMillis();
		if(t - lastLoadTime < 1000) return;
		lastLoadTime = t;
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			// Publishes the "loading" value of dLoadFactory to proxies before the command goes
			// out. isLoaded is cleared right after the send.
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put("dLoadFactory", getLoad_V(null));
			}
			notifyProxyListeners();
		}
			
		if(type.equalsIgnoreCase("SET")) {
			byte[] msg = new byte[3];
			msg[0] = 0x00;
			msg[1] = 0x1C;
			// With SET, val must be an Integer, and only its low byte is sent.
			msg[2] = ((Integer)val).byteValue();
			setCommand(0x1C, msg, "dLoadFactory", false);
			
			isLoaded = false;
			waitAndSendNo("dLoadFactory");
		} else if(type.equalsIgnoreCase("INC")) {
			byte[] msg = new byte[3];
			msg[0] = 0x00;
			msg[1] = 0x1C;
			// The alarms flag goes in bit 1 and the params flag in bit 0. For example, alarms 1
			// and params 0 give 0x02.
			msg[2] = (byte)((factoryAlarms << 1) | factoryParams) ;
			setCommand(0x1C, msg, "dLoadFactory", false);
			
			isLoaded = false;
			waitAndSendNo("dLoadFactory");
		}
	}
	
	/**
	 * val acts only as a trigger and must be 0 or 1; anything else is ignored. The profile slot
	 * sent is userMode, not val.
	 */
	public void loadConfig(Object val, String type, String key) {
		int v = (Integer)val;
		if(v < 0 || v > 1) {
			return;
		}
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			// The 1000 ms throttle is checked only for SET and INC, so other types leave
			// lastLoadTime untouched.
			long t = System.currentTimeMillis();
			if(t - lastLoadTime < 1000) return;
			lastLoadTime = t;
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put(key, getLoad_V(null));
			}
			notifyProxyListeners();
			
			byte[] msg = new byte[3];
			msg[0] = 0x11;
			msg[1] = 0x33;
			msg[2] = (byte)userMode;
			setCommand(0x1133, msg, key, false);
			
			isLoaded = false;
			waitAndSendNo(key);
		}
	}
	
	/**
	 * Mirrors loadConfig but sends 0x1134 instead of 0x1133.
	 */
	public void saveConfig(Object val, String type, String key) {
		
		int v = (Integer)val;
		if(v < 0 || v > 1) {
			return;
		}
		
		if(type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC")) {
			long t = System.currentTimeMillis();
			if(t - lastLoadTime < 1000) return;
			lastLoadTime = t;
			isLoaded = true;
			synchronized (ServiceStateTable) {
				ServiceStateTable.put(key, getLoad_V(null));
			}
			notifyProxyListeners();
			
			byte[] msg = new byte[3];
			msg[0] = 0x11;
			msg[1] = 0x34;
			msg[2] = (byte)userMode;
			setCommand(0x1134, msg, key, false);
			
			isLoaded = false;
			waitAndSendNo(key);
		}
	}
	
	public void setUserMode(String type, Object val) {
		// The new value is kept within 0..4. Integer.MAX_VALUE marks a rejected change, and the
		// stored mode is left as it was.
		int v = DensiteByteParser.getNewIntVal(type, (Integer)val, userMode, 0, 4);
		if(v == Integer.MAX_VALUE) return;
		userMode = v;
		synchronized (ServiceStateTable) {
			ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
		}
		notifyProxy();
	}
	
	@SuppressWarnings("unchecked")
	protected void processPostInit() {
		entrys = getEntries();
		registerProxy();
		processCardModel();
		
		Map savedData = LatchUtilities.readPersistentData(data.token);
		if(savedData!= null) {
			
			// Blocks saveData while saved values are being replayed, so the replay does not write
			// the same data back.
			prossPostInitInProgress=true;
			Iterator it = savedData.keySet().iterator();
			while(it.hasNext()) {
				String k = (String) it.next();
				Integer val=(Integer) savedData.get(k);
				if(k.equals("vThumb_M")) {
					int thumbEn=val.intValue();
					// Non-zero vThumb_M needs vThumb_F, vThumb_Q, vThumb_R and THUMBNAIL_CH saved
					// too. A missing key throws NullPointerException while unboxing.
					if(thumbEn!=0) {
						int thumb_F=((Integer)savedData.get("vThumb_F")).intValue();
						int thumb_Q=((Integer)savedData.get("vThumb_Q")).intValue();
						int thumb_R=((Integer)savedData.get("vThumb_R")).intValue();
						int thumb_Mask=((Integer)savedData.get("THUMBNAIL_CH")).intValue();
						activateThumbnail(thumbEn, thumb_F, thumb_Q, thumb_R, thumb_Mask);
					}
				} else if(k.equals(IC_StringKeys.METER_ENABLED[0])) {
					int[] meterEn = new int[] {
							val.intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[1])).intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[2])).intValue(),
							((Integer)savedData.get(IC_StringKeys.METER_ENABLED[3])).intValue()
					};
					// Meters are re-enabled if any of the four flags is set, and that requires
					// aMeter_freq to be saved.
					if(meterEn[0]!=0 || meterEn[1]!=0 || meterEn[2]!=0 || meterEn[3]!=0) {
						int meterFr=((Integer)savedData.get("aMeter_freq")).intValue();
						activateMeter(meterEn, meterFr);
					}
				}
			}	
			prossPostInitInProgress=false;
		}
		msbAdapter.initAdapter();
		checkMSBStatus();
		// All derived state is rebuilt under one lock on ServiceStateTable, so readers never see
		// it half updated.
		synchronized (ServiceStateTable) {	
			initArcParameters(ServiceStateTable);
			refreshAudioMsg(ServiceStateTable);
			processTimecodeInfo(ServiceStateTable);
			checkTimingValue(ServiceStateTable);
			processAFDType_I(ServiceStateTable);
			processAfdInsert_I(ServiceStateTable);
			checkLineWarning_SD(ServiceStateTable);
			updateOutputFormats(ServiceStateTable);
			processFactorySelection_RCP(ServiceStateTable);
			
			for(int i=0; i<numberOfChannelPairs; i++) {
				processAudioDelay(i, ServiceStateTable,true);
			}
			
			processFiberSourceInfo(ServiceStateTable,true);
		}		
		initToleranceRange();
		initServiceAlarmHandler(data.token, alarmGrp);
		notifyProxy();
	}
	
	
	private void activateThumbnail(int thumbEn, int thumb_F, int thumb_Q, int thumb_R, int thumb_Mask) {
		byte[] msg = new byte[7];
		msg[0] = (byte)0x10;
		msg[1] = (byte)0x2;
		msg[2] = (byte)thumbEn;
		msg[3] = (byte)thumb_F;
		msg[4] = (byte)thumb_Q;
		msg[5] = (byte)thumb_R;
		msg[6] = (byte)thumb_Mask;
		setCommand(4098, msg, "vThumb_M", false);
	}
	
	@SuppressWarnings("unchecked")
	private void saveData() {
		// Nothing is persisted until initial data is complete, or while processPostInit is
		// replaying saved values.
		if(allDataReady==false) return; 
		
		if(prossPostInitInProgress==true) return; 
		
		LatchUtilities.writePersistentData(data.token, dataToSave);
		return;
	}
	
	public JoinManager getJoinManager() {	
		return joinManager;	
	}
	
	public boolean isServiceInitialized()	{
		return allDataReady;
	}
	
	protected void processSignal() {}

	public void setRelationListener(MSBRelationListener rtl) {
		msbAdapter.setRelationListener(rtl);
	}
	
	public String getToken() {
		return msbAdapter.getToken();
	}

	public MSBRelationData getMSBRelationData() {
		return msbAdapter.getMSBRelationData();
	}

	public MSBRelationCommand getMSBRelationCommand(Map map) {	
		return msbAdapter.getMSBRelationCommand(map);
	}

	public Map setMSBRelationCommand(MSBRelationCommand command) {
		((MSBRelationCommand_SDI)command).getSignal();
		return msbAdapter.setMSBRelationCommand(command);
	}
	
	public boolean isPersistenceRequired() {
		return msbAdapter.isPersistenceRequired();
	}
	
	@Override
	protected boolean writeServiceAttributes(PersistentData state)	{
		msbAdapter.writeServiceAttributes(state);
		return super.writeServiceAttributes(state);
	}
	
	private void checkMSBStatus(){
		// selectedOK starts at -1, so the signal is reported as not OK until it is set to 0.
		msbAdapter.signalStatusChanged(selectedOK==0);
	}
	
	public void addConsumer(MTRawDataConsumer mtrdc) {
		
	}

	@Override
	public boolean isConsumer(MTRawDataConsumer mtrdc) {
		return false;
	}

	@Override
	public void removeConsumer(MTRawDataConsumer mtrdc) {
		
	}
	
	@Override
	public Object getParameter(Object paramID) {
		if(paramID instanceof MTFirmwareData) {
			MTFirmwareData fdata=(MTFirmwareData)paramID;
			// Firmware queries use fixed codes: 100 returns the version with 101, 102 returns 103,
			// and 105 returns 106 if the profile write failed, 107 if it is still in progress, or
			// 108 otherwise.
			if(fdata.actionType==100){
				fdata=new MTFirmwareData(this.majorVersion, this.middleVersion, this.minorVersion, 101 );
				return fdata;
			}else if(fdata.actionType==102){
				fdata=new MTFirmwareData(103);
		    	
				return fdata;
			}else if(fdata.actionType==105){
				
				int x=105;
				if(this.writeProfileFailed) x=106;
				else if(this.waitForWritingProfile) x=107;
				else x=108;
				return new MTFirmwareData(x);
			}
		} else if(paramID instanceof MTProfileData) {
			return getProfileData((MTProfileData)paramID);
		} else if( "get_profiles".equals(paramID)) {
			return PROFILES_XVP;
		} else if(paramID.equals("dLongID")) {
			return data.token;
		} 
		
		if(paramID instanceof String && paramID.toString().startsWith("ui-model")) {
		    // A key ending in "/plain" returns uncompressed XML; any other ui-model key returns
		    // the zipped form.
		    byte[] uiXml = (paramID.toString().endsWith("/plain")) ? 
		            CommonUtils.loadUiModelXml(getClass()) : CommonUtils.loadUiModelXmlZipped(getClass());
			if(log.isInfoEnabled()) {        
                log.info("getParameter - ui-model: " + ((uiXml!=null) ? "OK" : "Failed"));
			}
			return uiXml;
		}
		
		// The fingerprint feature is consulted only from phase 2 on. A null answer falls through
		// to the superclass.
		if(phase>=2) {
			Object ret=fingerprint.getParameter(paramID);
			if(ret!=null) return ret;
		}
		
		return super.getParameter(paramID);
	}

	/**
	 * Blocks the caller until a reply handler or restorePointDone clears waitForProfile, or about
	 * 15 s pass. pData is returned either way, and its data stays null if no reply came.
	 */
	private MTProfileData getProfileData(MTProfileData param) {
		
		pData=new MTProfileData(param.presetID,null);
		// The receive timeout is raised for the profile transfer, and every exit path puts it back
		// to 3000.
		this.TIMEOUT_ON_RECEIVE=15*1000;
		
		waitForProfile=true;
		final int id=param.presetID;
		if(phase>=1 && id>=1000 && id<=1011) {
			byte[] msg=new byte[]{ 0x12, (byte)0xE0, 0 };
			// Maps ids 1000..1011 to a slot byte: 1000 gives 0x10, 1011 gives 0x11, and 1001..1010
			// give 0..9 (for example, 1005 gives 4).
			msg[2]=(byte)(id==1000?0x10: (id==1011? 0x11: (id==1012? -1: id-1001)));
    		setCommand(0x12E0, msg, "PROFILE_GET", true);
		} else if(param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			
    		if(!doGetRestorePoint()) {
    	    	this.waitForProfile=false;
    	    	this.TIMEOUT_ON_RECEIVE=3000;
    	    	return null;
    		}
			
    	} else {
	    	byte[] msg;
	    	if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) msg=new byte[] {0x0, 0x14};
	    	else {
		    	msg=new byte[] { 0x11, 0x35, 0 };
		    	// USER1..USER5 map to slots 0..4. Any other id returns null without sending.
		    	if(param.presetID.equals(MTProfileData.USER1_PROFILE)) msg[2]=0x0;
		    	else if(param.presetID.equals(MTProfileData.USER2_PROFILE)) msg[2]=0x1;
		    	else if(param.presetID.equals(MTProfileData.USER3_PROFILE)) msg[2]=0x2;
		    	else if(param.presetID.equals(MTProfileData.USER4_PROFILE)) msg[2]=0x3;
		    	else if(param.presetID.equals(MTProfileData.USER5_PROFILE)) msg[2]=0x4;
		    	else {
		    		this.waitForProfile=false;
		        	this.TIMEOUT_ON_RECEIVE=3000;
		    		return null;
		    	}
	    	}
	    	if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) setCommand(0x14, msg, "PROFILE_GET", true);
	    	else setCommand(4405, msg, "PROFILE_GET", true);
    	}
		// Card-side state that is not part of the profile reply is attached here, before the wait,
		// so it is returned even if the wait times out.
		if(param.presetID.equals(MTProfileData.CURRENT_PROFILE)) {
			HashMap extra = new HashMap();
			if(thBytes!=null) extra.put("vThumb_M", thBytes);
			if(meterBytes!=null) extra.put("aMeter_E", meterBytes);
			if(alarmGrp!=null) extra.put("dServiceAlarmGroup", alarmGrp);
			if(tolerHandler!=null) extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters=extra;
		} else if(param.presetID.equals(MTProfileData.ALL_PROFILE)) {
			HashMap extra = new HashMap();
			if(alarmGrp!=null) extra.put("dServiceAlarmGroup", alarmGrp);
			if(tolerHandler!=null) extra.put("TOLERANCE_CONFIG", tolerHandler.getGroup());
			pData.parameters=extra;
		}
		// poll until a reply handler clears waitForProfile, at most 30 times 500 ms
		int counter=0;
		synchronized(waitProfileObject) {
			while(waitForProfile && counter++ < 30) {
				try {
					waitProfileObject.wait(500);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		this.TIMEOUT_ON_RECEIVE=3000;
		return pData;
	}

	private boolean _12E1(MTDensiteCommand message, Map exMap) {
		if(!waitForProfile) return false;
		// The first byte of the reply is dropped before it is stored as profile data.
		byte[] c=new byte[message.message.length-1];
		System.arraycopy(message.message, 1, c, 0, message.message.length-1);
		pData.data=c;
		synchronized(waitProfileObject) {
			// No notify is sent, so the waiting caller sees the cleared flag at its next 500 ms
			// wake-up.
			waitForProfile=false;
		}
		// Always returns false, even when the reply was consumed.
		return false;
	}
	
	private boolean _0015(byte[] m, Map exMap) {
		if(!waitForProfile) return false;
		pData.data=m;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}
	
	private boolean _0121(byte[] m, Map exMap) {	
		if(!waitForProfile) return false;
		pData.data=m;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}

	protected void restorePointDone(int completed) {
		this.TIMEOUT_ON_RECEIVE=3000;
    	// Results are stored only if a request is pending, but the wait flag is cleared in every
    	// case.
    	if(waitForProfile) {
			pData.restorePointError=completed;
			pData.data=restorePointList;
    	}
	    synchronized(waitProfileObject) {
	    	waitForProfile=false;
		}
	}

	private boolean _1136(byte[] m, Map exMap) {
		if(!waitForProfile) return false;
		// Like _12E1, this strips the leading byte; m must hold at least one byte.
		byte[] c=new byte[m.length-1];
		System.arraycopy(m, 1, c, 0, m.length-1);
		pData.data=c;
		synchronized(waitProfileObject) {
			waitForProfile=false;
		}
		return false;
	}

}
