package com.briberia.densite.card.UDC3901.service;

import com.briberia.common.util.ThreadPool;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.streaming.ThumbnailMediaControl;
import com.briberia.densite.coreconstants.AGCCommonConstants;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.api.ServiceFeaturesContainer;
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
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
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTAudioMeterDataStream;
import com.briberia.streaming.tools.MTRawDataProducer;
import com.briberia.streaming.tools.MTRtpTransmitter;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.apache.log4j.Logger;

public class MTDensiteService_180 extends MTDensiteCardService2 implements
		MSBRelationInterface,RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent,
		GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient,
		GenericParamClassOwner, 
		ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner,
		DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants,
		DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants,
		UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants,
		DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner,
		DSP700ClassOwner
{

	/**
	 * Sets how many frames are dropped after a player start: header_W counts down from -1 to minus
	 * this value before a size is accepted.
	 */
	private static int MAX_COUNTER_SCRAP_THUMBNAIL=3;
	/** Logger */                                         
	private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
	/** service version */                
	private int serviceVersion;       
	/** configuration user mode */        
	private int userMode = 0;         

	/** arrays for audio meter */
	private MTAudioMeterDataStream meterStream[] = new MTAudioMeterDataStream[4];
	private MTRtpTransmitter transmitter[] = new MTRtpTransmitter[4];
	private boolean tramitterStarted[] = { false, false, false, false };                
	private int meterFreqVal = -1;   
	private int meterStatus[] = { -1, -1, -1, -1 };
	private int freqMillis;                 
	private String[] audioTokens;           
	private byte[] meterBytes;
	private int dynamicAlmEnabled = -1;       
	private int dynamicAlmEnabled2 = -1;

	/** map to store data */                    
	private Map dataToSave = new HashMap();     
	private Map serviceCommandsCustom = new HashMap();  
	private Map serviceCommands = new HashMap();        
     
	/** thumbnail objects and variables */
	private ThumbnailMediaControl[] mediaControls = new ThumbnailMediaControl[2];   
	private byte[] thBytes;                    
	private int thumbnailEnabled[] = { -1, -1 };  
	private int thumbnailType = -1;               
	private int format = -1;                      
	private int quality = -1;                     
	private int rate = -1;                        
	private int header_W[] = { -1 , -1 }; 
	private int header_H[] = { 0 , 0 };         
	private boolean playerStarting[] = {false,false};
	private boolean thSpecialCase210;               
	private int in1Format = -1;              
	private int outFormat = -1;                     
	private int cardModel = -1;                     
	/**busyState used for avoid problem when thumbnail stops. */
	private int thBusyState[]={1,1};//1 not busy 0 busy
	private UDC3901_MixerClass mixerClass;        
	
	/**Current phase. */
	private	int	phase;                   
	private FingerprintFeature fingerprint;         
	SCTE104  scte104;
	private VChipFeature vChipFeature;

	private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

	private AutomaticPresetRecall automaticPreset;

	/**
	 * Thumbnail config: byte 0 type, 1 format, 2 quality, 3 rate, 4 per-input enable bits. Any
	 * length but 5 is ignored.
	 */
	private boolean _1001(byte[] data, Map changes) {
		if (data.length != 5)
			return false;
		boolean changed = false;     
		// thBytes is the caller's array itself, so clearing bit 7 of the rate also changes data.
		thBytes = data;                    
		thBytes[3] &= 0x7F;

		try {                           
			if (thumbnailType != thBytes[0]) {
				thumbnailType = thBytes[0];
				// Type 2 on service versions 210-899 or 957 skips the size rewriting in _49504547.
				// Entering or leaving this case stops both players so they restart below.
				boolean isValidService= (serviceVersion >= 210 && serviceVersion <900) || serviceVersion == 957;

				boolean spCase210 = thumbnailType == 2 && isValidService;
				if (thSpecialCase210 != spCase210) {
					thSpecialCase210 = spCase210;
					mediaControls[0].setStarted(false);
					mediaControls[1].setStarted(false);
				}
				// Type 2 shows as choice 1, every other type as 0.
				changes.put("vThumb_Type", ServiceConstants.IntegerParams[thumbnailType==2?1:0]);   
				changed = true;
				boolean enablesmallLarge = thumbnailType != 2;
				MTParameter p = (MTParameter) parameters.get("vThumb_F_INFO");
				if (p != null) {
					if (p.getValue() != null) {
						MTChoiceInfo info = (MTChoiceInfo) p.getValue();
						if (info.choices[0].active != enablesmallLarge) {
							info.choices[0].active = enablesmallLarge;
							info.choices[2].active = enablesmallLarge;
							changes.put("vThumb_F_INFO", p);
						}
					}
				}
			}
			// Type 0 disables both inputs whatever byte 4 says.
			int val = ((thBytes[4] & 0x01) != 0 && thumbnailType != 0) ? 1 : 0;
			if (thumbnailEnabled[0] != val) {
				thumbnailEnabled[0] = val;
				changes.put("dThumbnailInput1", ServiceConstants.IntegerParams[val]);           
				changed = true;
			}
			val = ((thBytes[4] & 0x02) != 0 && thumbnailType != 0) ? 1 : 0;
			if (thumbnailEnabled[1] != val) {
				thumbnailEnabled[1] = val;
				changes.put("dThumbnailInput2", ServiceConstants.IntegerParams[val]);           
				changed = true;
			}
			if (format != thBytes[1]) {
				// The first format received stops nothing. Later changes stop both players so they
				// restart with the new format.
				if (format != -1) {                     
					mediaControls[0].setStarted(false);
					mediaControls[1].setStarted(false);
				}                    
				format = thBytes[1];
				changes.put("vThumb_F", ServiceConstants.IntegerParams[format]);                
				changed = true;
			}
			if (quality != thBytes[2]) {
				quality = thBytes[2];
				changes.put("vThumb_Q", ServiceConstants.IntegerParams[quality]);               
				changed = true;
			}
			if (rate != thBytes[3]) {
				rate = thBytes[3];
				changes.put("vThumb_R", ServiceConstants.IntegerParams[rate]);                  
				changed = true;
			}                
			// A fresh start resets header_W, so the frame size is learned again.
			if (thumbnailEnabled[0] != 0) {
				if (mediaControls[0].setStarted(true)) {
					header_W[0] = -1;                   
					getJPEGHeader(0);
				} 
			} 
			if (thumbnailEnabled[1] != 0) {
				if (mediaControls[1].setStarted(true)) {
					header_W[1] = -1;                   
					getJPEGHeader(1);
				} 
			} 
			if (changed)                    
				saveThumbnailData();
		} catch (Exception e) {
			log.error("_1001", e);
		}
		return changed;
	}
	/**
	 * starts the video player for thumbnail data.
	 */
	private void startThumbnailMediaControl() {
		// Busy flags are cleared before the background start so _49504547 stops forwarding frames.
		// Each is set back after its index is handled, even when that throws.
		thBusyState[0]=0;
		thBusyState[1]=0;

		ThreadPool.start(new Runnable(){                
			public void run(){
				for(int i=0;i<2;i++){
					try {
						if (thumbnailEnabled[i] != 0) {
							if (mediaControls[i].setStarted(true)) {
								header_W[i] = -1;                   
								getJPEGHeader(i);
							} 
						} 
					} catch (Exception ex) {
						log.error("[startThumbnailMediaControl]",ex);
					}
					thBusyState[i]=1;
				}
			}                
		},"startThumbnailMediaControl");
	}
	/**
	 * sets the started state of the video players for thumbnail data.
	 */
	private void setStartedThumbnailMediaControl(final boolean started) {
		log.info("_1001 THUMBNAIL_CONFIG received format BEGIN setStartedThumbnailMediaControl");
		thBusyState[0]=0;
		thBusyState[1]=0;

		ThreadPool.start(new Runnable(){                
			public void run(){
				for(int i=0;i<2;i++){
					try {
						mediaControls[i].setStarted(started);
					} catch (Exception ex) {
						log.error("[setStartedThumbnailMediaControl]",ex);
					}
					thBusyState[i]=1;
				}
			}                
		},"setStateThumbnailMediaControl");
	}


	private boolean _49504547(byte[] data, Map changes) {                
		if (cardModel == -1)
			return false;
		// Byte length-3 holds the input number starting at 1. Only card model 0 has two thumbnail
		// inputs; other models always use slot 0, and any other input number is ignored.
		int sid = data[data.length - 3] - 1;
		if(cardModel!=0)
			sid = 0; 
		if(sid == 0 || sid ==1){
			// Height and width are big-endian 16-bit values at bytes 163-164 and 165-166.
			int height = ((data[163] & 0xFF) << 8) | (data[164] & 0xFF);
			int width = ((data[165] & 0xFF) << 8) | (data[166] & 0xFF);
			// header_W is -1 after a player start and drops by one per frame. With the limit of 3,
			// frames seen at -1 and -2 are dropped, and the third sets the width and height that
			// later frames must match.
			if(header_W[sid]==-MAX_COUNTER_SCRAP_THUMBNAIL){
				header_W[sid] = width;
				header_H[sid] = height;
			}else if(header_W[sid]<0){
				header_W[sid]--;
				return false;
			}else if(header_W[sid] != width || header_H[sid] != height){
				return false;
			}                        
			if (!thSpecialCase210) {
				boolean isHDOut = cardModel == 3 || cardModel == 1 ||
				(cardModel == 2 && in1Format > 1);
				if((cardModel == 0 && sid == 0) || isHDOut){
					// Rewrites the size in the frame's own header bytes before it reaches the
					// player and fingerprint. With outFormat 1, any width but 408 becomes 104
					// (from 102) or 200, and height 60 becomes 56; otherwise height 67 becomes 64.
					if(outFormat == 1){
						if(width != 408){
							if(width == 102)
								width = 104;
							else
								width = 200;

							data[165] = (byte)((width >> 8) & 0xff);
							data[166] = (byte)(width & 0xff);

							if(height == 60){                                    
								height = 56;
								data[163] = (byte)((height >> 8) & 0xff);
								data[164] = (byte)(height & 0xff);

							}
						}

					}else if (outFormat == 0 || outFormat > 1){                            
						if(height == 67){
							height = 64;
							data[163] = (byte)((height >> 8) & 0xff);
							data[164] = (byte)(height & 0xff);
						} 

					}
				}
			}
			try{
				if (mediaControls[sid] != null && !playerStarting[sid]) {
					//No updates if busy state ie start/stop thumbnail                          
					if(thBusyState[sid]==1)
						mediaControls[sid].setData(data); //Send data only if not busy                               
				}                            
			}catch (Exception e) {
				log.error(e);
			}
			// Fingerprint gets thumbnails only from phase 2. On model 2 the input frame also fills
			// output slot 1.
			if(phase>=2){
				fingerprint.setThumbnail(sid, data);
				//Set thumbnail of main video also on output thumbnail
				if(cardModel == 2 && sid == 0)
					fingerprint.setThumbnail(1, data);
			}
		} 
		// Frames never produce parameter changes, so this always reports false.
		return false;
	}

	/**
	 * Meter config: bytes 0-3 one per meter, bit 7 enable and low bits the channel. Byte 4 bits 7
	 * and 6 are the dynamic flags, bits 0-5 the rate in frames.
	 */
	private boolean _10A1(byte[] data, Map changes) {
		meterBytes = data;
		boolean isChanged = false;
		for (int i = 0; i < 4; i++) {
			// 0 means off; otherwise channel index plus one, e.g. 0x82 gives 3.
			int tmp = (data[i] & 0x80) == 0 ? 0 : (data[i] & 0x7F) + 1;
			//Correct tmp index
			if(cardModel!=0 && tmp>8)
				tmp -=8;
			if (meterStatus[i] != tmp) {
				// Moving between two channels keeps the running transmitter. Only turning on or
				// off, or the first report (-1), creates or tears it down.
				if (meterStatus[i] != 0 && tmp != 0 && meterStatus[i] != -1) {
					meterStatus[i] = tmp;
				} else {
					meterStatus[i] = tmp;
					processAlmActivation(i);
				}
				changes.put(IC_StringKeys.METER_ENABLED[i], ServiceConstants.IntegerParams[meterStatus[i]]);
				isChanged = true;
			}
		}

		// Maps the frame count back to the choice that getSetFreq turns into frames, e.g. 15 gives
		// 1.
		int v = data[4] & 0x7F;
		if (v <= 10)
			v = 2;
		else if (v <= 15)
			v = 1;
		else
			v = 0;
		if (meterFreqVal != v) {
			meterFreqVal = v;
			isChanged = true;
			changes.put("aMeter_freq", new MTParameter(new Integer(meterFreqVal), 1, true, 1));
		}
		updateRalmTiming();

		v=(meterBytes[4] & 0x80) == 0 ? 0 : 1;
		if (dynamicAlmEnabled != v) {
			dynamicAlmEnabled = v;
			changes.put("dDynamicAlmEnabled", ServiceConstants.IntegerParams[dynamicAlmEnabled]);
			isChanged = true;
		}
		v=(meterBytes[4]>>6) & 0x1;
		if (dynamicAlmEnabled2 != v) {
			dynamicAlmEnabled2 = v;
			changes.put("dDynamicAlmEnabled2", ServiceConstants.IntegerParams[dynamicAlmEnabled2]);
			isChanged = true;
		}
		// meterBytes is the same array as data. Only the rate bits are kept, so commands copied
		// from meterBytes carry no dynamic flags.
		meterBytes[4] &= 0x3F;
		if (isChanged) {                
			if (allDataReady) {
				for (int i = 0; i < 4; i++)
					dataToSave.put(IC_StringKeys.METER_ENABLED[i], new Integer(meterStatus[i]));
				dataToSave.put("aMeter_freq", new Integer(meterFreqVal));
				saveData(); 
			}
		}                
		return isChanged;
	}

	/**
	 * Status 0 stops and frees the transmitter. Any other value builds a new stream and
	 * transmitter on audioTokens[idx]. Failures are only printed and leave the started flag as it
	 * was.
	 */
	private void processAlmActivation(int idx) { // includes create stuff
		try {
			if (meterStatus[idx] == 0) {

				if (transmitter[idx] != null) {
					transmitter[idx].stop();
					transmitter[idx].dispose();
					transmitter[idx] = null;
					tramitterStarted[idx] = false;
				}

			} else {
				MTAudioMeterDataStream s = new MTAudioMeterDataStream(this);                
				meterStream[idx] = s;
				transmitter[idx] = MTRtpTransmitter
				.newInstance(audioTokens[idx], s);
				transmitter[idx].init();
				transmitter[idx].start();
				tramitterStarted[idx] = true;
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	/**
	 * Frame count times frame length: 10 frames give 166 ms at 60 Hz, 200 ms otherwise. Does
	 * nothing until a meter config has arrived.
	 */
	private void updateRalmTiming() {
		if(meterBytes!=null){
			if(is60HzIn())
				freqMillis = (int) (meterBytes[4] * 16.67);
			else
				freqMillis = (int) (meterBytes[4] * 20d);
		}
	}

	public void setMeterE_0(String type, Object val) {
		setMeterEnable(0, type, val);
	}

	public void setMeterE_1(String type, Object val) {
		setMeterEnable(1, type, val);
	}

	public void setMeterE_2(String type, Object val) {
		setMeterEnable(2, type, val);
	}

	public void setMeterE_3(String type, Object val) {
		setMeterEnable(3, type, val);
	}

	/**
	 * Integer.MAX_VALUE from the parser means there is no new value to send. The command resends
	 * the current five meter bytes with one replaced, so meterBytes must already hold a config.
	 */
	private void setMeterEnable(int idx, String key, Object val) {
		int v = DensiteByteParser.getNewIntVal("SET", ((Integer) val).intValue(),
				meterStatus[idx], 0, 20);
		if (v == Integer.MAX_VALUE)
			return;

		// Channels above 8 are shifted by 8 on models other than 0.
		if(cardModel!=0 && v>8){ //Translate
			v+=8;
		}                

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(meterBytes,0,msg,2,meterBytes.length);
		msg[2 + idx] = getMeterByte(v);                
		setCommand(0x1062, msg, key, false);
	}

	/**
	 * Builds every meter byte and the rate from scratch rather than copying meterBytes.
	 */
	private void activateMeter(int[] meterEn,int meterFr) {       
		meterFr = getSetFreq(meterFr);

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		for (int i = 0; i < 4; i++)
			msg[2 + i] = getMeterByte(meterEn[i]);
		msg[6] = (byte)meterFr;
		setCommand(0x1062, msg, "aMeter_E", false);
	}

	/**
	 * 0 stays 0 (off); n becomes 0x80 | (n-1), e.g. 3 gives 0x82.
	 */
	private byte getMeterByte(int meterEn) {
		if (meterEn == 0)
			return 0;
		return (byte) (0x80 | (meterEn - 1));
	}

	public void setMeterFreq(String type, Object val) {
		int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(),
				meterFreqVal, 0, 2);
		if (v == Integer.MAX_VALUE)
			return;
		v = getSetFreq(v);

		byte[] msg = new byte[7];
		msg[0] = 0x10;
		msg[1] = (byte) 0xa2;
		System.arraycopy(meterBytes,0,msg,2,meterBytes.length);
		msg[6] = (byte) v;
		setCommand(0x1062, msg, "aMeter_freq", false);
	}

	/**
	 * Choice to frames between updates: 0 gives 20, 1 gives 15, anything else 10.
	 */
	private int getSetFreq(int soft) {
		if (soft == 0)
			return 20;
		if (soft == 1)
			return 15;
		return 10;
	}

	/**
	 * Shares 48 bytes of level data among the active meters. With 2 active: 24 bytes each, 12
	 * pairs of 5 bytes, plus a 4-byte header, giving 64 bytes. Pairs alternate between meters.
	 */
	private void almData(byte[] data) {
		try {                            
			int numberOfActiveStreams = 0;                   
			int extra=4;
			for (int i = 0; i < 4; i++)
				if (meterStatus[i] != 0)
					numberOfActiveStreams++;

			// With no active meter this divides by zero; the ArithmeticException is caught and
			// logged below.
			int numberOfBytesPerChannel = 48 / numberOfActiveStreams;
			int msgLen = numberOfBytesPerChannel * 2 + (numberOfBytesPerChannel / 2) + extra;
			byte[][] contents = new byte[numberOfActiveStreams][msgLen];

			int byteIdx = 0;
			int msgIdx = extra;                         
			for (int i = 0; i < numberOfBytesPerChannel; i += 2) {
				for (int j = 0; j < numberOfActiveStreams; j++) {
					contents[j][msgIdx] = (byte) (data[byteIdx] & 0x3F);
					contents[j][msgIdx + 1] = (byte) (data[byteIdx + 1] & 0x3F);
					contents[j][msgIdx + 2] = 0;
					contents[j][msgIdx + 3] = 0;
					// Keeps the top two bits of each sample: bits 6-7 of the first byte go to bits
					// 2-3, and those of the second to bits 0-1.
					contents[j][msgIdx + 4] = (byte) (((data[byteIdx] >> 4) & 0x0C) | ((data[byteIdx + 1] >> 6) & 0x03));
					byteIdx += 2;
				}
				msgIdx += 5;
			}

			for (int i = 0; i < numberOfActiveStreams; i++) {
				// Header is 0x80 | pair count, then the update period in ms as one byte, then a
				// fixed 0x98 and 0.
				contents[i][0] = (byte) (0x80 | (numberOfBytesPerChannel / 2));
				contents[i][1] = (byte) freqMillis;
				contents[i][2] = (byte)0x98;
				contents[i][3] = 0; // all msb bits are 0
			}

			int idxContents = 0;
			// Buffers go to started meters in index order.
			for(int idx=0; idx<meterStatus.length;idx++) {
				if(meterStatus[idx]>0 && tramitterStarted[idx] && contents.length>idxContents){

					meterStream[idx].updateData(contents[idxContents], 0, contents[idxContents].length);
					idxContents++;
				}
			}
		} catch (Exception ex) {
			log.error("almData", ex);
		}
	}

	private void saveThumbnailData() {
		if (allDataReady) {
			dataToSave.put("vThumb_M", new Integer(thBytes[0]));
			dataToSave.put("vThumb_F", new Integer(thBytes[1]));
			dataToSave.put("vThumb_Q", new Integer(thBytes[2]));
			dataToSave.put("vThumb_R", new Integer(thBytes[3]));
			// Input 1 goes in bit 0 and input 2 in bit 1, as in byte 4 of the thumbnail config.
			dataToSave.put("THUMBNAIL_CH", new Integer(thumbnailEnabled[0]
			                                                            | (thumbnailEnabled[1] << 1)));                
			saveData();
		}
	}

	/**
	 * Handlers are tried in order and the first that claims the parameter ends the call. Config
	 * load and save need userMode below 5. Fingerprint takes part only from phase 2, automatic
	 * preset from phase 3.
	 */
	protected void setParam(Object paramID, String type, Object val) {
		if(log.isDebugEnabled())
			log.debug("ParamID: "+paramID+", type: "+type+", value: "+val);

		if(paramID instanceof String){
			String key=(String)paramID;
			if(mdGenerator!=null && mdGenerator.setParam(paramID,type,val)){
				return;
			}

			// dAFDFieldExtract does not return, so the key still goes on to the later handlers.
			if("dAFDFieldExtract".equals(key)){
				afdFieldExtract(((Integer)val).intValue());
			}
		}
		
		synchronized(serviceCommands){
			Object cmd = serviceCommands.get(paramID);
			if (cmd != null) {
				// Command methods are called by reflection with (type, val).
				Method m = (Method) cmd;
				try {
					m.invoke(this, new Object[] { type, val });
				} catch (Exception e) {
					log.error("setParam", e);
				}
				return;
			}
		}
		synchronized(serviceCommandsCustom){
			Object cmd = serviceCommandsCustom.get(paramID);
			if (cmd != null) {
				Method m = (Method) cmd;
				try {
					m.invoke(this, new Object[] { type, val });
				} catch (Exception e) {
					log.error("setParam", e);
				}
				return;
			}
		}
		if(mixerClass.setParam(paramID,type,val))
			return;
		//VChip
		if(vChipFeature!=null && vChipFeature.setParam(paramID,type,val))
			return;
		
		
		if(paramID instanceof String){
			String key=(String)paramID;
			if(key.equals("dLoadConfig")) {
				if(userMode<5) loadConfig(val, type, key);
			}else if(key.equals("dSaveConfig")){
				if(userMode<5) saveConfig(val, type, key);
			}else if(key.equals("dProfile"))
				setProfileData((MTProfileData)val);
		}
		if(phase>=2){
			if(phase3_setParam(paramID,type,val))
				return;

			boolean handled = fingerprint.setParameter(paramID, type, val);
			if(handled)
				return;
		}
		
		if(audioGrouping_setParam(paramID,type,val)){
			return;
		}
		
		if(scte104!=null && scte104.setParam(paramID, type, val)){
			return;
		}
		
		if(phase>=3 && automaticPreset.setParam(paramID,type,val))
			return;

	}    

}
