package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.MTDensiteCardService2;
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
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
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
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.ArrayList;
import java.util.Map;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,
        RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener,
            AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer,
                SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
                    ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner,
                        ServiceFeaturesCommunicationHandler,
                            UDCConstants, XVPCommonConstants,
                                AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants,
                                	DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner
    {

    private int serviceVersion;

    /**
     * -1 marks a value not yet reported, so the first report always differs and gets published.
     */
    private int in1Format = -1;
    private int outFormat = -1; 
    private StatusLogAlarm outFormatAlarm;
    private String outFormatAlarmValue;
    private int cardModel = -1;
    private int outFormatRate = -1;
    private byte[] gpiConfigBytes;
    
    public void setGPIConfig_Input2_2(String cmdKey, Object p){
    	int val = DensiteByteParser.getNewIntVal(cmdKey, (Integer)p, gpi_enable_input2_2,  0, 1);
    	if(val == Integer.MAX_VALUE)
    		return;	// the parameter was not changed
    	val = (val == 0) ? 1 : 0;
    	setGPIConfig(7, val, "dGpiConfigIn2_2");
    }
    
    /**
     * The stored GPI byte is the inverse of the requested value: 0 from the UI is sent as 1 in bit
     * 7, and 1 is sent as 0.
     */
    private void setGPIConfig(int bit, int val, String key){
    	// Clearing a GPI bit disables automatic preset recall, but only once phase has reached 3
    	// and the recall object exists.
    	if (phase >=3 && automaticPreset != null && val == 0){
    		// If the user disables one of the GPI signals, then the auto preset recall must be disabled
			automaticPreset.setAutoPresetRecallDisabled();
		}
    	
    	// The message is the 0x10A6 header followed by the last received GPI configuration, so
    	// every other bit is sent back unchanged. Only payload byte msg[2] is edited.
    	// gpiConfigBytes must be set before this call.
    	byte[] msg = new byte[gpiConfigBytes.length + 2];
    	msg[0] = 0x10;
    	msg[1] = (byte)0xA6;
    	System.arraycopy(gpiConfigBytes, 0, msg, 2, gpiConfigBytes.length);
    	msg[2] = DensiteByteParser.insertBitInByte(msg[2], val, bit);
    	setCommand(0x10A6, msg, key, false);
    }
    
    private int gpi_enable_input2_2 = -1;
    
    private int phase;
    
    /**
     * Index layout: 0-4 user presets, 5-14 metadata, 10-14 also ALC, 15-19 JA. Initial values are
     * placeholders until the card reports names.
     */
    private String[] presetLabels = {"U1", "U2", "U3", "U4", "U5", "U1", "U2", "U3", "U4", "U5", "U6", "U7", 
    		"U8", "U9", "U10", "JA1", "JA2", "JA3", "JA4", "JA5"};
    String[] pMeta = {"U1", "U2", "U3", "U4", "U5", "U6", "U7", "U8", "U9", "U10"};
    String[] pALC = {"U1", "U2", "U3", "U4", "U5"};
    String[] pJA = {"U1", "U2", "U3", "U4", "U5"};
    
    private int currentMetaPreset1 = -1, currentMetaPreset2 = -1;
    private int currentMetaPreset1_Last = -1, currentMetaPreset2_Last = -1;
    
    private AutomaticPresetRecall automaticPreset;

    private int gen1PcmDecodeVal = -1, gen2PcmDecodeVal = -1;
    
    private void processCardOption(Map exMap){
    	// Nothing changes until both the card model and the input format are known. The output
    	// format is disabled on model 2, and on model 3 when in1Format is above 1. Output sources
    	// are enabled only on model 0.
    	if(!(cardModel == -1 ||  in1Format == -1)){
    		boolean isOutFormatEnabled = cardModel != 2 && (cardModel != 3 || in1Format <= 1);
    		changeParameterInfo(exMap, "vOutFormat_INFO", isOutFormatEnabled, null);
    		
    		boolean isOutSourcesEnabled = cardModel == 0;
    		changeParameterInfo(exMap, "vOutput1Source_INFO", isOutSourcesEnabled, null);
    		changeParameterInfo(exMap, "vOutput2Source_INFO", isOutSourcesEnabled, null);
    	}
    }
    
    private void processOutputFormatAlarm(){
    	if(outFormat == -1 || outFormatRate == -1)
    		return;
    	
    	MTParameter p = (MTParameter)parameters.get("vOutFormat_INFO");
    	if(p == null)
    		return;
    	MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
    	if(chInfo == null || chInfo.choices.length <= outFormat)
    		return;
    	
    	// The alarm is sent only when the selected label changes. A missing parameter or an
    	// out-of-range index skips it.
    	if(outFormatAlarmValue == null || !outFormatAlarmValue.equals(chInfo.choices[outFormat].label)){	// parameter changed
    		outFormatAlarmValue = chInfo.choices[outFormat].label;
    		dispatchAlarm(outFormatAlarm, outFormatAlarmValue);
    	}
    }

    private byte[] meterBytes;
    public void setStartDynamicALm(String cmdKey){
    	// The payload copies meterBytes from offset 2, so msg[6] is meterBytes[4]. meterBytes must
    	// hold at least 5 bytes. Any other key sends the meter bytes unchanged.
    	byte[] msg = new byte[meterBytes.length + 2];
    	System.arraycopy(meterBytes, 0, msg, 2, meterBytes.length);
    	msg[0] = 0x10;
    	msg[1] = (byte)0xA2;
    	if(cmdKey.equals("dDynamicAlmEnabled")){
    		// The first alarm sets bit 7 and clears bit 6.
    		msg[6] = (byte)(((int)meterBytes[4]) | 0x80);
    		msg[6] = DensiteByteParser.insertBitInByte(msg[6], 0, 6);
    	}else if(cmdKey.equals("dDynamicAlmEnabled2")){ 
    		// The second alarm sets bit 6 and clears bit 7.
    		msg[6] = (byte)(((int)meterBytes[4]) | 0x40);
    		msg[6] = DensiteByteParser.insertBitInByte(msg[6], 0, 7);
    	}

    	setCommand(0x10A2, msg, cmdKey, false);
    	
    }
    
    public void setDynamicProcCommand(int cmd, byte[] msg, String cmdKey, boolean requestValue){
    	setCommand(cmd, msg, cmdKey, requestValue, 0);
    }

	private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

	/**
	 * Pads to two digits by prefixing "0" and keeping the last two characters: 5 gives "05", 12
	 * gives "12". Callers pass nibbles 0-15.
	 */
	String getAs2Digit(int value){
    	StringBuilder sb = new StringBuilder();
    	sb.append("0");
    	sb.append(value);
    	String ss = sb.toString();
    	return (ss.substring(ss.length() - 2));
    }
    
    String getVersionAsString(byte[] m, int offs, int subOffs){
    	
    	StringBuilder sb;
    	sb = new StringBuilder();
    	sb.append(getAs2Digit((m[offs] >> 4) & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit(m[offs] & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit((m[subOffs] >> 4) & 0x0F)); sb.append(".");
    	sb.append(getAs2Digit(m[subOffs] & 0x0F));
    	return sb.toString();
    }

    private boolean _12F1(byte[] m, Map exMap){
			// The generator must parse the message first, because the general metadata and downmix
			// checks read its state.
			mdGenerator.processMessage(0, m, exMap);
    		checkMetadataGeneralParameters(exMap);
            processDownMixOperMode(exMap);
			checkLineWarning_SD(exMap);
    	return true;
    }

	/**
	 * Starts at -1 so the first message publishes all eight presence flags.
	 */
	private int[] mdPresence = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
	// Metadata presence per input and generator PCM decoder states
	private boolean _12F4(byte[] m, Map exMap) {

		int tmp;
		for(int i = 0; i < 8; i++){
			// Bit i of m[0] is the metadata presence of input i.
			tmp = (m[0] >> i) & 0x01;
			if(mdPresence[i] != tmp){
				mdPresence[i] = tmp;
				exMap.put(METADATA_PRESENCE_ARRAY[i], ServiceConstants.IntegerParams[tmp]);
			}
		}
		
		// Bit 6 of m[1] and m[2] is the PCM decoder state of generators 1 and 2. Generator
		// configuration stays enabled only while that state is 0.
		tmp = (m[1] >> 6) & 0x01;
		if(gen1PcmDecodeVal != tmp){
			gen1PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[0],  ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator_INFO", tmp == 0, null);
		}
		tmp = (m[2] >> 6) & 0x01;
		if(gen2PcmDecodeVal != tmp){
			gen2PcmDecodeVal = tmp;
			exMap.put(GENERATOR_PCM_DECODER_STATE[1],  ServiceConstants.IntegerParams[tmp]);
			changeParameterInfo(exMap, "dMDCfgGenerator2_INFO", tmp == 0, null);
		}
		
		mdGenerator.processMessage(1, m, exMap);

		checkMetadataGeneralParameters(exMap);
		refreshDownMixStatusBytes(exMap);
		return true;
	}

	private boolean _12F6(byte[] m, Map exMap) {
		// Each handler forwards its message with its own index: 12F6 uses 2, 12F8 uses 3, 12E9
		// uses 4 and 12EC uses 5.
		boolean ret = mdGenerator.processMessage(2, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12F8(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(3, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12E9(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(4, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));
		return ret;
	}

	private boolean _12EC(byte[] m, Map exMap) {
		boolean ret = mdGenerator.processMessage(5, m, exMap);
		boolean[] pres = new boolean[2];
		for(int i = 0; i < 2; i++)
			pres[i] = mdGenerator.isInputPresent(i, mdGenerator.getSelectedInput(i));

		return ret;
	}
	
    protected boolean processUnusedNack(MTDensiteCommand cmd){
    	return true;
    }

    // Parses the block of preset names (17 bytes per name) and decorates the metadata/ALC labels
    private boolean parseLabels(byte[] m, Map exMap){
    	// Each name takes 17 bytes: 255 bytes is 15 names and 340 bytes is 20 names. Any other
    	// length is rejected with false.
    	int mx = (m.length == 255) ? 15 : ((m.length == 340) ? 20 : 0);
    	if(mx == 0)
    		return false;
    	ArrayList lst = parseNames(m, mx);
    	String n;
    	for(int i = 0; i < mx; i++){
    		n = (String)lst.get(i);
    		if(n != null)
    			presetLabels[i] = n;
    	}
    	// These copies are taken before the labels are decorated, so pMeta, pALC and pJA keep the
    	// raw names. Indices 10-14 feed both pMeta and pALC.
    	System.arraycopy(presetLabels, 5, pMeta, 0, 10);
    	System.arraycopy(presetLabels, 10, pALC, 0, 5);
    	if(mx == 20)
        	System.arraycopy(presetLabels, 15, pJA, 0, 5);
    	
    	// Service versions 230-899 and 957 split indices 5-14 into META 1-5 and ALC 1-5, and 15-19
    	// also use the "ALC" prefix. Other versions label 5-14 as META 1-10.
    	boolean isValidService = (serviceVersion >= 230 && serviceVersion < 900) || (serviceVersion == 957);
    	
    	if(isValidService){
       		int idx = 0;
    		for(int i = 5; i < 10; i++){
    			// A blank name, or one equal to the default, keeps the default. Otherwise the name
    			// is appended, e.g. "Sports" at index 6 gives "META 2 (Sports)".
    			String meta = "META ";
            	meta += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(meta))
            		presetLabels[i] = meta;
            	else
            		presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    		
    		idx = 0;
    		for(int i = 10; i < 15; i++){
    			String alc = "ALC ";
            	alc += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(alc))
            		presetLabels[i] = alc;
            	else
            		presetLabels[i] = alc + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    		
    		if(mx == 20){
    			idx = 0;
        		for(int i = 15; i < 20; i++){
        			String ja = "ALC ";
                	ja += (idx+1);
                	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(ja))
                		presetLabels[i] = ja;
                	else
                		presetLabels[i] = ja + " (" + presetLabels[i].trim() + ")";
                	idx++;
        		}
    		}
    		

    	}else{
    		int idx = 0;
    		for(int i = 5; i < 15; i++){
    			String meta = "META ";
            	meta += (idx+1);
            	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(meta))
            		presetLabels[i] = meta;
            	else
            		presetLabels[i] = meta + " (" + presetLabels[i].trim() + ")";
            	idx++;
    		}
    	}
    	
    	exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
    	exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));

		updatePresetNames(exMap);
		updateMetadataPresetNames(exMap);
    	if(mx == 20){
    		// The published parameter gets its own copy, so later edits to pJA do not change it.
    		String[] jaPresets = new String[5];
    		System.arraycopy(pJA, 0, jaPresets, 0, 5);
    		exMap.put(JA_PRESETS[0], new MTParameter(jaPresets, 1, true, 1));
    		updateJAPresetNames(exMap);
    		updateJACurrentPresetNames(exMap);
    	}

    	return true;
    }

    private void updateJAPresetNames(Map exMap){
		// One parameter object is published under 8 keys, each also with both module prefixes. The
		// parameter must exist with at least 5 choices.
		final MTParameter p = (MTParameter)parameters.get(JA_PRESET_LOAD_SAVE_INFO[0]);
		MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
		for(int i = 0; i < 5; i++)
			chInfo.choices[i].label = presetLabels[i+15];
		
		for(int i = 0; i < 8; i++){
			exMap.put(JA_PRESET_LOAD_SAVE_INFO[i], p);
			exMap.put(IC_StringKeys.MODULES[0] + JA_PRESET_LOAD_SAVE_INFO[i], p);
			exMap.put(IC_StringKeys.MODULES[1] + JA_PRESET_LOAD_SAVE_INFO[i], p);
		}
    }
    
    private void updateJACurrentPresetNames(Map exMap){
		MTParameter p = (MTParameter)parameters.get(IC_StringKeys.MODULES[0] + DSP700_JA_CURRENT_PRESET_I[0]);
		MTStatusInfo stInfo = ((MTStatusInfo)p.getValue());
		for(int i = 0; i < 5; i++)
			stInfo.status[i+1].message = presetLabels[i+15];
		for(int i = 0; i < 8; i++){
			exMap.put(IC_StringKeys.MODULES[0] + DSP700_JA_CURRENT_PRESET_I[i], p);
			exMap.put(IC_StringKeys.MODULES[1] + DSP700_JA_CURRENT_PRESET_I[i], p);
		}
    }
    
    private void updatePresetNames(Map exMap){
        MTParameter p = (MTParameter)parameters.get("dUserMode_INFO");
        MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
        for(int i = 0; i < 5; i++){
        	// Labels 0-4 become "USER n" or "USER n (name)". After that the current preset alarm
        	// is refreshed with the new labels.
        	final String user  = "USER " + (i + 1);
        	if(presetLabels[i] == null || presetLabels[i].trim().equalsIgnoreCase(user))
        		chInfo.choices[i].label = user;
        	else
        		chInfo.choices[i].label = user + " (" + presetLabels[i].trim() + ")";
        }
        exMap.put("dUserMode_INFO", p);
        processCurrentPresetAlarm();
    }

    private void updateMetadataPresetNames(Map exMap){
        MTParameter p = (MTParameter)parameters.get(METADATA_CONFIG_LOAD_PRESET_INFO[0]);
        MTChoiceInfo chInfo = ((MTChoiceInfo)p.getValue());
    	boolean isValidService = (serviceVersion >= 230 && serviceVersion < 900) || (serviceVersion == 957);
    	// Newer services relabel only the first 5 metadata choices, older ones all 10. Load, save
    	// and input presets share the same labels under both index keys.
    	int mx = isValidService ? 5 : 10;

    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1], p);
    	
    	p = (MTParameter)parameters.get(METADATA_CONFIG_SAVE_PRESET_INFO[0]);
        chInfo = ((MTChoiceInfo)p.getValue());
    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1], p);
    	
    	p = (MTParameter)parameters.get(METADATA_CONFIG_INPUT_PRESET_INFO[0]);
        chInfo = ((MTChoiceInfo)p.getValue());
    	for(int i = 0; i < mx; i++)
    		chInfo.choices[i].label = presetLabels[i+5];
    	exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0], p);
    	exMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1], p);
    	
    }
    
    /**
     * The name in each 17-byte field ends at the first zero byte. A field starting with zero, or
     * with no zero at all, yields an empty string. x must hold at least mx*17 bytes.
     */
    private ArrayList parseNames(byte[] x, int mx){
        int st = 0;
        ArrayList lst = new ArrayList();
        byte[] b = null;
        int idx;
        for(int i = 0; i < mx; i++){
            b = new byte[17];
            idx = i * 17;
            System.arraycopy(x, idx, b, 0, 17);
            int lastIndex = 0;
            for(int j = 0; j < 17; j++){
                if(b[j] == 0){
                    lastIndex = j;
                    break;
                }
            }
            if(lastIndex == 0)
                lst.add(new String());
            else
                lst.add(new String(b, 0, lastIndex));
            b = null;
        }
        return lst;
    }
    
    private boolean _13F1(byte[] x, Map exMap){
        parseLabels(x, exMap);
        return true;
    }

    private boolean _12FE(byte[] x, Map exMap){
        // x[0] is the preset index. Signed values outside 0-19 are ignored.
        int idx = x[0];
        if(idx < 0 || idx >= presetLabels.length)
            return true;
        String name;
        if(x.length > 1){
            int len = 1;
            // The name runs from x[1] up to the first zero found at index 2 or later.
            // {3,'A','B',0} gives len 3 and the name "AB". With no zero, the name is empty.
            for(int i = 2; i < x.length; i++){
                if(x[i] == 0){
                    len = i;
                    break;
                }
            }
            byte[] b = new byte[len - 1];
            System.arraycopy(x, 1, b, 0, b.length);
            name = new String(b);
        }else{
            name = new String();
        }
        exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
        presetLabels[idx] = name;
        
        if(idx <= 4){
			updatePresetNames(exMap);
        }else{

        	// Indices 15-19 are treated as JA only on services 240-899 and 957. Otherwise they
        	// fall to the metadata branch, where the pMeta length check skips them.
        	boolean isJAValidService = (serviceVersion >= 240 && serviceVersion < 900) || (serviceVersion == 957); 
        	if(isJAValidService && idx >= 15){
        		pJA[idx - 15] = name;
            	exMap.put(JA_PRESETS[0], new MTParameter(pJA, 1, true, 1));
        		String ja = "ALC ";
            	ja += (idx - 15 + 1);
            	if(presetLabels[idx] == null || presetLabels[idx].trim().equalsIgnoreCase(ja))
            		presetLabels[idx] = ja;
            	else
            		presetLabels[idx] = ja + " (" + presetLabels[idx].trim() + ")";
            	
       			updateJAPresetNames(exMap);
       			updateJACurrentPresetNames(exMap);
        	}else{
        		if(idx - 5 < pMeta.length)
        			pMeta[idx - 5] = name;
            	exMap.put("dPresetsNamesMeta", new MTParameter(pMeta, 1, true, 1));
        		String meta = "META ";
            	meta += (idx - 5 + 1);
            	if(presetLabels[idx] == null || presetLabels[idx].trim().equalsIgnoreCase(meta))
            		presetLabels[idx] = meta;
            	else
            		presetLabels[idx] = meta + " (" + presetLabels[idx].trim() + ")";
            	
    			updateMetadataPresetNames(exMap);
        	}
        }
        exMap.put("dPresetsNames", new MTParameter(presetLabels, 1, true, 1));
        
        return true;
    }

    // Currently selected metadata presets, each in [0..12]
    private boolean _12E7(byte[] m, Map exMap){
    	int tmp = checkRange(m[ 0], 0, 12);
		if(currentMetaPreset1 != tmp){
		 	currentMetaPreset1 = tmp;
			exMap.put(CURRENT_METADATA_PRESETS[0], ServiceConstants.IntegerParams[tmp]);
		}
    	tmp = checkRange(m[1], 0, 12);
 		if(currentMetaPreset2 != tmp){
 			currentMetaPreset2 = tmp;
 			exMap.put(CURRENT_METADATA_PRESETS[1], ServiceConstants.IntegerParams[tmp]);
 		}
 	
  		// The last-preset bytes are present only in messages of 4 or more bytes. Shorter messages
  		// leave the previous values untouched.
  		if(m.length >= 4){
	    	tmp = checkRange(m[2], 0, 12);
			if(currentMetaPreset1_Last != tmp){
			 	currentMetaPreset1_Last = tmp;
			 	exMap.put(CURRENT_METADATA_PRESETS_OLD[0],  ServiceConstants.IntegerParams[tmp]);
			}
	    	tmp = checkRange(m[3], 0, 12);
			if(currentMetaPreset2_Last != tmp){
				currentMetaPreset2_Last = tmp;
				exMap.put(CURRENT_METADATA_PRESETS_OLD[1],  ServiceConstants.IntegerParams[tmp]);
			}
  		}
    	return true;
    }

   
}
