package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.AGCCommonConstants;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.CommonDolbyDecoderConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.fingerprint.ui.FingerprintPanel;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcConstants;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.autopresetrecall.ui.AutomaticPresetRecallPanel;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.ui.DolbyD_EncoderPanel;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.ui.DolbyE_EncoderPanel;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.ui.DolbyDecoderPanel;
import com.briberia.module.dolbymetadata.ui.MetadataPanel;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700.ui.DSP700Panel;
import com.briberia.module.dsp700junger.ui.DSP700_JAPanel;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.ui.DUP701Panel;
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import com.briberia.module.videotiming.interfaces.VideoTimingConstants;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import net.jini.core.entry.Entry;
import org.apache.log4j.Logger;

public class MTDensiteService_180 extends MTDensiteCardService2 
	implements MSBRelationInterface, RGBGenericProcampListener,
	MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener,
	MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
	AutomaticPresetRecall.AutomaticPresetRecallOwner,DSP710DolbyDecoderClassOwner,ThumbnailKeys,
	AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner,
	ServiceFeaturesCommunicationHandler,
	UDCConstants, XVPCommonConstants,
	AudioDownmixConstants, 
	UDC3901_0180Interface,
	DolbyMetadataCommonConstants,
	DolbyMetadataConstants,
	AGCCommonConstants,
	DSP700Constants,
	DUP701ClassOwner,
	DolbyD_EncoderClassOwner,
	DolbyE_EncoderClassOwner,
	DSP700ClassOwner
	{		
			
	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);	

	private int serviceVersion;
	private StatusLogAlarm alarmSourceSelectedInput1;
	private StatusLogAlarm alarmSourceSelectedInput2;
	private StatusLogAlarm alarmFormatSelectedBncOut1;
	private StatusLogAlarm alarmFormatSelectedBncOut2;
	private StatusLogAlarm alarmFormatSelectedFiberOut1;
	private StatusLogAlarm alarmFormatSelectedFiberOut2;
	
	/**
	 * Classes returned here are added to the codebase the service exports for this card type, so
	 * each listed interface and panel must stay reachable from it.
	 */
	protected Class<?>[] getSpecificCodebaseClasses()
	{
		return new Class<?>[]{
				UDC3901_0180Interface.class,
				FingerprintPanel.class,
				PanelFeaturesContainer.class,
				DolbyDecoderPanel.class,
				DolbyD_EncoderPanel.class,
				DolbyE_EncoderPanel.class,
				CommonDolbyDecoderConstants.class,
				XVPCommonConstants.class,
				AudioDownmixConstants.class,
				AudioDynamicProcConstants.class,
				AudioMixerConstants.class,
				DolbyMetadataConstants.class,
				ThumbnailKeys.class,
				VideoMetadataConstants.class,
				VideoTimingConstants.class,
				DSP710DolbyDecoderPanel.class,
				DUP701Panel.class,
				DSP700Constants.class,
				DSP700_JAPanel.class,
				AutomaticPresetRecallPanel.class,
				DSP700Panel.class,
				LoudnessControlConstants.class,
				MetadataPanel.class,
				ServiceSignatureProxy.class
				};
	}
	
	@Override
	protected String getCodebase()
	{
		// Each URL ends with a space so entries stay space-separated when more are appended; if
		// the host cannot be resolved, the base codebase is returned unchanged.
		String current = super.getCodebase();
		try
		{
			String ip = getIPAddress();
			current += "http://" + ip + "/lib/sas-common.jar "; 
			current += "http://" + ip + "/lib/sas-publisher.jar ";
			current += "http://" + ip + "/lib/icontrol-subscription.jar ";
			current += "http://" + ip + "/lib/mtfc-services.jar ";
			current += "http://" + ip + "/lib/sas-common.jar ";
			current += "http://" + ip + "/lib/sas-common.jar ";
			
		}
		catch(UnknownHostException ex)
		{
			log.error("getCodebase", ex);
		}
		return current;
	}
	
	private void initAlarmsInputOutputConfig(ServiceAlarmGroup grp, String device, Map mapAccessAlarms)
	{	
		alarmSourceSelectedInput1 = ServiceAlarmHandler.createTextAlarm("dSourceSelectedInput1", "Source Selected Input 1", device, mapAccessAlarms );
		alarmSourceSelectedInput2 = ServiceAlarmHandler.createTextAlarm("dSourceSelectedInput2", "Source Selected Input 2", device, mapAccessAlarms );
		alarmFormatSelectedBncOut1 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedBncOut1", "Format Selected BNC Output 1", device, mapAccessAlarms );
		alarmFormatSelectedBncOut2 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedBncOut2", "Format Selected BNC Output 2", device, mapAccessAlarms );
		alarmFormatSelectedFiberOut1 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedFiberOut1", "Format Selected Fiber Output 1", device, mapAccessAlarms );
		alarmFormatSelectedFiberOut2 = ServiceAlarmHandler.createTextAlarm("dFormatSelectedFiberOut2", "Format Selected Fiber Output 2", device, mapAccessAlarms );
	
		grp.addLeafAlarm(alarmSourceSelectedInput1);
		grp.addLeafAlarm(alarmSourceSelectedInput2);
		grp.addLeafAlarm(alarmFormatSelectedBncOut1);
		grp.addLeafAlarm(alarmFormatSelectedBncOut2);
		grp.addLeafAlarm(alarmFormatSelectedFiberOut1);
		grp.addLeafAlarm(alarmFormatSelectedFiberOut2);
	}
	
	/**
	 * The value indexes TXT_FIBER_OUT only when the rear supports fiber; otherwise "N/A" is sent
	 * and newValue is never read, so an out-of-range value throws only on fiber rears.
	 */
	private void updateFormatSelectedFiberOutAlarm(StatusLogAlarm alarm, int newValue)
	{		
		boolean isAvailable = isRearSupportFiber();
		String textValue = (isAvailable)?TXT_FIBER_OUT[newValue]:"N/A";
		
	    dispatchAlarm(alarm,textValue);
	}

	/**
	 * Builds a frame of a two-byte header followed by msg, then sends it under command 5654. For a
	 * 10-byte msg the frame is 12 bytes, with msg at offsets 2 to 11.
	 */
	public void loadDSP700Preset(GenericParamInterface source, byte[] msg, String key)
	{	
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x16;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5654,m, key, false);
	}
		
	/**
	 * Same framing as loadDSP700Preset, with a different second header byte and command 5653.
	 */
	public void setDSP700Command(GenericParamInterface source, byte[] msg, String key)
	{	
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x15;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5653,m, key, false);
	}	
		
	/**
	 * Same two-byte-header framing, sent as command 5650.
	 */
	public void setDUP701Command(GenericParamInterface source, byte[] msg, String key)
	{		
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x12;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5650,m, key, false);
	}
	
	/**
	 * Same two-byte-header framing, sent as command 5659.
	 */
	public void setDSP700Mode(GenericParamInterface source, byte[] msg, String key)
	{		
		byte[] m = new byte[msg.length+2];
		m[0] = 0x16;
		m[1] = 0x1B;
		System.arraycopy(msg,0, m,2,msg.length);
		setCommand(5659,m, key, false);
	}
	
	public void setDolbyD_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length+2];
		// The copy fills only offsets 2 and up, so writing the header after it gives the same
		// frame as writing it first.
		System.arraycopy(msg, 0,m, 2, msg.length);
		m[0] = 0x14;
		m[1] = 0x57;
		setCommand(5207,m, key, false);
	}
	
	/**
	 * Same framing as the Dolby D command, with a different second header byte and command 5202.
	 */
	public void setDolbyE_EncoderConfigCommand(GenericParamInterface source, byte[] msg, String key)
	{
		byte[] m = new byte[msg.length+2];
		System.arraycopy(msg, 0,m, 2, msg.length);
		m[0] = 0x14;
		m[1] = 0x52;
		setCommand(5202, m, key, false);
	}
	
	@Override
    public void joinJiniCommunity(Entry[] attributes, Object sp) {
        super.joinJiniCommunity(attributes, sp);
        String toAdd = null;
        try {
            // The unicast property, when set, takes priority over the local host address for the
            // jar URLs.
            String ip = System.getProperty("icontrol.services.unicast");
            if (ip == null) {
                ip = InetAddress.getLocalHost().getHostAddress();
            }

            // The leading space separates these URLs from the existing codebase text they are
            // appended to.
            toAdd = " http://" + ip + "/lib/sas-common.jar" + " http://" + ip + "/lib/sas-publisher.jar" + " http://" + ip + "/lib/loudness-logger-server-dl.jar" + "  http://" + ip + "/lib/loudness-publisher.jar" + "  http://" + ip + "/lib/icontrol-subscription.jar ";
        } catch (UnknownHostException ex) {
            log.error("getCodebase", ex);
        }
        // If the address could not be resolved, no codebase is changed.
        if (toAdd == null) {
        	return;
        }
        // append the extra jars to the codebase of every proxy class up to MTGenProxy
        boolean finished = false;
        // The walk stops only at a class whose name ends in MTGenProxy, so sp's class is expected
        // to extend such a class.
        Class clazz = sp.getClass();
        while (!finished) {
            String className = clazz.getName();
            if (className.endsWith("MTGenProxy")) {
            	finished = true;
            } else {
	            long key = calculateCodebaseKey(clazz,className);
	            // Only classes that already have a codebase entry are extended; the others are
	            // skipped.
	            String existing_cb = (String) MTGenProxy.codebaseMap.get(Long.valueOf(key));
	            if (existing_cb != null) {
	            	// The presence of sas-common.jar marks an entry as already extended, so
	            	// joining again does not append the jars a second time.
	            	if (existing_cb.indexOf("sas-common.jar")==-1) {
	            		MTGenProxy.codebaseMap.put(Long.valueOf(key),existing_cb+toAdd);
	            	}
	            }
	            clazz = clazz.getSuperclass();
            }
        }
    }	
	
	private boolean isDPI()
	{
		return serviceVersion==0x03BC || serviceVersion==0x03C8;
	}
	
	/**
	 * Always reports audio processing as active, whatever the card state.
	 */
	public boolean isAudioProcessingActive()
	{
		return true;
	}
}
