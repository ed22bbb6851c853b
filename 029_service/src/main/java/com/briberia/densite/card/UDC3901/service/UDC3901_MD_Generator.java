/*
 * Decodes metadata configuration, status and program-segment byte messages from a card for two
 * signal paths, and encodes user changes back into card messages. processMessage sends each
 * incoming block, by type, to a decoder. Each decoder compares every field with a cached last
 * value and puts only the changed values into the caller's map. Changes come in through setParam,
 * which invokes handler methods registered by name in the constructor; most of them patch one byte
 * of the cached configuration block and resend the whole block through the owner. A configuration
 * message must be processed before any configuration setter runs, because those setters write into
 * metaDataConfigBytes.
 */
package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.api.GenericParamClass;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements GenericControlParameterListener so the four delay helper objects can call back into
 * setParameterValue when a coarse or fine delay changes.
 */
public class UDC3901_MD_Generator extends GenericParamClass implements DolbyMetadataCommonConstants, GenericControlParameterListener, DolbyMetadataConstants, Metadata_Interface
{
    private final static Logger log = Logger.getLogger(UDC3901_MD_Generator.class);
    /**
     * Owning service; it supplies the parameter table, the state table, notifyProxy and
     * sendMessageToCard, and cleanUp sets it to null.
     */
    private MTDensiteService_180 owner;
    /**
     * Last configuration block received from the card. refreshMessage_Config decodes it and every
     * configuration setter patches it in place before resending it, so the setters and the decoder
     * always share this one array.
     */
    public byte[] metaDataConfigBytes;
    
    /**
     * Cached decoded values start at -1, outside what their decoders produce, so the first
     * configuration message always differs and publishes every field.
     */
    private int mdConfig_Hold = -1;
    private int mdConfig_Hold2 = -1;
    private int mdConfig_Generator = -1;
    private int mdConfig_Generator2 = -1;
    /**
     * Fine-delay mode per path, chosen by refreshMessage_Config: 0 when the coarse part is zero,
     * -1 when it is negative, 1 when it is positive. setMDDelay uses it to turn the fine slider
     * value back into a signed sample remainder.
     */
    private int mdConfigFineDelayNeg = -1;
    private int mdConfigFineDelayNeg2 = -1;
    /**
     * Input-segment program configuration per path, 0..23, or 24 for any out-of-range code; it
     * indexes DE_ACTIVE_PROGRAMS to get the number of active programs.
     */
    public int [] mdInputSEG1_Prog = new int[] {-1, -1};
    /**
     * Input-segment rate per path, 0..5, or 6 when the card sends 0xFF.
     */
    private int [] mdInputSEG1_Rate = new int[] {-1, -1};

    /**
     * Coarse and fine delay helpers, one pair per path; setParameterValue tells their callbacks
     * apart by reference identity.
     */
    private GenericControlParameterClass mdConfig_DelayMsecParameter;
    private GenericControlParameterClass mdConfig_DelaySampleParameter;
    private GenericControlParameterClass mdConfig_DelayMsecParameter2;
    private GenericControlParameterClass mdConfig_DelaySampleParameter2;
    private int mdConfig_Input = -1;
    private int mdConfig_Input2 = -1;
    /**
     * Backup selection per path as decoded by processMetaDataConfig_Input, where values of 8 and
     * above mean source 7 combined with a user slot.
     */
    private int mdConfig_Backup_users = -1;
    private int mdConfig_Backup_users2 = -1;
    
    private int md_abusIn = -1;
    private int md_abusOut = -1;
    private int md_encoderA = -1;
    private int md_encoderB = -1;
    private int md_dnmix = -1;
    private int md_rs422 = -1;
    /**
     * Embed mode per output (low nibble of config bytes 19..22) and its SDID index (high nibble
     * minus one). Outputs are paired 0-1 and 2-3 for the SDID conflict check.
     */
    public int [] md_embed = new int[] {-1,-1,-1,-1};
    public int [] sdid_embed = new int[] {-1,-1,-1,-1};
    /**
     * Program configuration and rate of the current segment per path; writing either one resends
     * the other from this cache.
     */
    public int [] mdCurrSEG1_Prog = new int[] {-1,-1};
    private int [] mdCurrSEG1_Rate = new int[] {-1,-1};
    
    /**
     * Per path; set once the current-config program count has been used to request the status of
     * every program. Both program-config decoders skip their request loop after that.
     */
    private boolean [] initDone = new boolean[] {false, false}; 

    /**
     * Offset added to the coarse delay shown to the user and subtracted again before writing;
     * setAdditionalDelay sets it.
     */
    private int delayCoarseSubstract;
    
    /**
     * Maps each parameter key to its handler Method. registerHandler2 fills it in the constructor,
     * and setParam reads it while holding this map's lock.
     */
    private HashMap serviceCommands= new HashMap();
    
    /**
     * Preset selections per path; they are stored locally and in the state table only, until a
     * load, save or save-input action sends them.
     */
    private int [] mdPreset_in = new int[] {0, 0};
    private int [] mdPreset_load = new int[] {0, 0};
    private int [] mdPreset_save = new int[] {0, 0};
    
    /**
     * Segment caches indexed [path][program], 2 by 8, for the input and current segments. Every
     * slot is created in the constructor, but seg3Bytes stays null until that program's segment
     * message arrives.
     */
    public DolbyMetaSeg3 [][] mDolbyMetaInputSeg3 ;
    public DolbyMetaSeg3 [][] mDolbyMetaCurSeg3 ;
    /**
     * Bit 0 of each path's status presence byte; -1 until the first status message. isInputPresent
     * reads it.
     */
    private int[] metadataValid = {-1, -1};
    
    /**
     * SDID conflict warning last published: -1 means none yet, 0 clear, 1 conflict.
     */
    private int warningSDID = -1;
    private int version;
    /**
     * True when version is 230..899 or exactly 957; it selects the shorter preset slot numbering
     * and the seven-entry input table.
     */
    private boolean versionEnabler = false;
    
    /**
     * Registers every settable key against a handler name with a (String, Object) signature, then
     * builds the delay helpers and the segment caches. The names are plain strings, so they must
     * match the public handler methods below exactly. All registrations share one try block, so
     * the first exception leaves every later key unregistered.
     */
    public UDC3901_MD_Generator(MTDensiteService_180 owner)
    {
        this.owner = owner;
        try {
               // Parameter types shared by every handler; the methods are looked up by name with
               // this signature.
               Class[] params={Class.forName("java.lang.String"),Class.forName("java.lang.Object")};
               registerHandler2(this.serviceCommands,"dMDCfgHold","setMDConfig_Hold",params);
               registerHandler2(this.serviceCommands,"dMDCfgHold2","setMDConfig_Hold2",params);
               registerHandler2(this.serviceCommands,"dMDCfgGenerator","setMDConfig_Generator",params);
               registerHandler2(this.serviceCommands,"dMDCfgGenerator2","setMDConfig_Generator2",params);
               
               registerHandler2(serviceCommands,METADATA_CONFIG_INPUTS[0], "setMDConfig_Input", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_INPUTS[1], "setMDConfig_Input2", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_BACKUP[0], "setMDConfig_Backup", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_BACKUP[1], "setMDConfig_Backup2", params);

               registerHandler2(serviceCommands,METADATA_CONFIG_DELAY_MSECS[0], "setMDConfig_DelayMsec", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_DELAY_SAMPLES[0], "setMDConfig_DelaySample", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_DELAY_MSECS[1], "setMDConfig_DelayMsec2", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_DELAY_SAMPLES[1], "setMDConfig_DelaySample2", params);
               
               registerHandler2(serviceCommands,"dMDCfgAbusIn", "setMDConfig_AbusIn", params);
               registerHandler2(serviceCommands,"dMDCfgAbusOut", "setMDConfig_AbusOut", params);
               registerHandler2(serviceCommands,"dMDCfgEncA", "setMDConfig_EncA", params);
               registerHandler2(serviceCommands,"dMDCfgEncB", "setMDConfig_EncB", params);
               registerHandler2(serviceCommands,"dMDCfgDnMix", "setMDConfig_DnMix", params);
               registerHandler2(serviceCommands,"dMDCfgRS422", "setMDConfig_Rs422", params);

               // Four embed outputs, each with a mode key and an SDID key, routed to the
               // fixed-index _0 to _3 wrapper methods.
               for (int i=0; i<4; i++)
               {
                   registerHandler2(serviceCommands,METADATA_CONFIG_EMBED[i], "setMDConfig_Embed_"+i, params);
                   registerHandler2(serviceCommands,METADATA_CONFIG_SDID[i], "setMDConfig_SDID_"+i, params);
               }
              
               registerHandler2(serviceCommands,METADATA_CURR_SEG1_PROG_CONF[0], "setMDCurrSeg1_ProgConfig_0", params);
               registerHandler2(serviceCommands,METADATA_CURR_SEG1_PROG_CONF[1], "setMDCurrSeg1_ProgConfig_1", params);
  
               registerHandler2(serviceCommands,METADATA_CURR_SEG1_STATUS[0][0], "setMDCurrSeg1_MSG_0", params);
               registerHandler2(serviceCommands,METADATA_CURR_SEG1_STATUS[1][0], "setMDCurrSeg1_MSG_1", params);
               
               registerHandler2(serviceCommands,METADATA_CONFIG_INPUT_PRESET[0], "setMDConfig_InputPreset_0", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_LOAD_PRESET[0], "setMDConfig_LoadPreset_0", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVE_PRESET[0], "setMDConfig_SavePreset_0", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_LOAD[0], "setMDConfig_Load_0", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVE[0], "setMDConfig_Save_0", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVEIN[0], "setMDConfig_SaveIn_0", params);
               
               registerHandler2(serviceCommands,METADATA_CONFIG_INPUT_PRESET[1], "setMDConfig_InputPreset_1", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_LOAD_PRESET[1], "setMDConfig_LoadPreset_1", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVE_PRESET[1], "setMDConfig_SavePreset_1", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_LOAD[1], "setMDConfig_Load_1", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVE[1], "setMDConfig_Save_1", params);
               registerHandler2(serviceCommands,METADATA_CONFIG_SAVEIN[1], "setMDConfig_SaveIn_1", params);
               
               // RCP200
               registerHandler2(serviceCommands,PATHS[0]+"dMDGenPROGRAMID", "rcp200_setMDGen_ProgID_0", params);
               // Program-selection and generator-field keys carry the PATHS[path] prefix, with one
               // handler per path.
               registerHandler2(serviceCommands,PATHS[1]+"dMDGenPROGRAMID", "rcp200_setMDGen_ProgID_1", params);
               registerHandler2(serviceCommands,PATHS[0]+"dMDGenACMOD", "rcp200_setMDGen_ACMOD_0", params);
               registerHandler2(serviceCommands,PATHS[1]+"dMDGenACMOD", "rcp200_setMDGen_ACMOD_1", params);
               registerHandler2(serviceCommands,PATHS[0]+"dMDGenDIALNORM", "rcp200_setMDGen_DIALMORM_0", params);
               registerHandler2(serviceCommands,PATHS[1]+"dMDGenDIALNORM", "rcp200_setMDGen_DIALNORM_1", params);
               
               
               registerHandler2(serviceCommands,PATHS[0]+"dMDInPROGRAMID", "rcp200_setMDIn_ProgID_0", params);
               registerHandler2(serviceCommands,PATHS[1]+"dMDInPROGRAMID", "rcp200_setMDIn_ProgID_1", params);
        } catch (Exception ex) {
            log.error("XVP3911_MD_Generator.cinit",ex);
        }
        // The coarse helper spans 0..2000 and the fine helper 0..47. refreshMessage_Config later
        // moves the fine maximum to 94 for a two-sided fine range, and setAdditionalDelay moves
        // the coarse maximum to 2000 plus the offset.
        mdConfig_DelayMsecParameter = new GenericControlParameterClass(0, 2000, 100);
        mdConfig_DelaySampleParameter = new GenericControlParameterClass(0, 47, 5);
        mdConfig_DelayMsecParameter.setListener(this);
        mdConfig_DelaySampleParameter.setListener(this);
        
        mdConfig_DelayMsecParameter2 = new GenericControlParameterClass(0, 2000, 100);
        mdConfig_DelaySampleParameter2 = new GenericControlParameterClass(0, 47, 5);
        mdConfig_DelayMsecParameter2.setListener(this);
        mdConfig_DelaySampleParameter2.setListener(this);

        // Filling all 16 slots per array lets every decoder index any path and program without a
        // null check on the segment object.
        mDolbyMetaInputSeg3 = new DolbyMetaSeg3[2][8];
        mDolbyMetaCurSeg3 = new DolbyMetaSeg3[2][8];
        for (int i=0; i<2; i++)
        {
        	for (int j=0; j<8; j++)
        	{
        		mDolbyMetaCurSeg3[i][j] = new DolbyMetaSeg3();
            	mDolbyMetaInputSeg3[i][j] = new DolbyMetaSeg3();
        	}
        }
    }
    
    /**
     * Stores the card version and derives versionEnabler from it: 231 gives true, 900 gives false,
     * 957 gives true.
     */
    void setVersion(int v)
    {
    	version=v;
    	versionEnabler = (version >= 230 && version < 900) || version == 957;
    }
    
    /**
     * Detaches this object from the four delay helpers and drops the owner. After this, any
     * handler or decoder that reaches owner throws NullPointerException.
     */
    public void cleanUp()
    {
        mdConfig_DelayMsecParameter.setListener(null);
        mdConfig_DelaySampleParameter.setListener(null);
        mdConfig_DelayMsecParameter2.setListener(null);
        mdConfig_DelaySampleParameter2.setListener(null);
        owner = null;
    }
    
    /**
     * Routes an incoming block by type: 0 config, 1 status, 2 input program config, 3 input
     * segment, 4 current program config, 5 current segment. Any other type returns false and
     * leaves exMap untouched.
     */
    public boolean processMessage(int msgType, byte [] m, Map exMap)
    {
        if (msgType == 0)
        {
            return processMessage_Config(m,exMap);
        }
        if (msgType == 1)
        {
        	return processMessage_Status(m,exMap);
        }
        if (msgType == 2)
		{
        	return processMessage_SEG1(m,exMap);
		}
        if (msgType == 3)
		{
        	return processMessage_SEG3(m,exMap);
		}
        if (msgType == 4)
		{
        	return processMessage_SEG1Config(m,exMap);
		}
        if (msgType == 5)
		{
        	return processMessage_SEG3Config(m,exMap);
		}
        
        return false;
    }
    
    /**
     * Keeps the block so later setters can patch it, then decodes it.
     */
    public boolean processMessage_Config(byte [] m, Map exMap)
    {
        this.metaDataConfigBytes = m;
        return refreshMessage_Config(exMap);
    }
    
    /**
     * Decodes the cached config block into exMap entries, publishing only values that differ from
     * the cached ones. setAdditionalDelay also calls it to republish the delays after the offset
     * changes. It returns false with no output while no block of at least 24 bytes is held.
     */
    boolean refreshMessage_Config(Map exMap)
    {
        if (this.metaDataConfigBytes == null || this.metaDataConfigBytes.length < 24)
        {
            return false;
        }
        // Byte 0 bit 0 is hold for path 1 and byte 7 bit 0 for path 2; byte 1 bit 7 and byte 8 bit
        // 7 are the two generator flags.
        int tmp = this.metaDataConfigBytes[0] & 0x01;
        if (this.mdConfig_Hold != tmp)
        {
            this.mdConfig_Hold = tmp;
            exMap.put("dMDCfgHold",ServiceConstants.IntegerParams[tmp]);
        }
        //mdConfig_Hold2
        tmp = this.metaDataConfigBytes[7] & 0x01;
        if (this.mdConfig_Hold2 != tmp)
        {
            this.mdConfig_Hold2 = tmp;
            exMap.put("dMDCfgHold2",ServiceConstants.IntegerParams[tmp]);
        }
        
        tmp = (this.metaDataConfigBytes[1] >> 7) & 0x01;
        if (this.mdConfig_Generator != tmp)
        {
            this.mdConfig_Generator = tmp;
            exMap.put("dMDCfgGenerator",ServiceConstants.IntegerParams[tmp]);
        }
        tmp = (this.metaDataConfigBytes[8] >> 7) & 0x01;
        if (this.mdConfig_Generator2 != tmp)
        {
            this.mdConfig_Generator2 = tmp;
            exMap.put("dMDCfgGenerator2",ServiceConstants.IntegerParams[tmp]);
        }
        
        // Input and backup selection live in bytes 1, 2, 8 and 9 and are decoded separately.
        processMetaDataConfig_Input(exMap);
        
        // Bytes 3..5 hold path 1's delay as a big-endian 24-bit two's-complement sample count.
        tmp = ((int) (this.metaDataConfigBytes[3]&0xFF) << 16)
        	| ((int) (this.metaDataConfigBytes[4]&0xFF) << 8)
        	| (int) (this.metaDataConfigBytes[5]&0xFF);
        
        // Sign-extends from bit 23. Bytes FF FF D0 give 0xFFFFD0, whose inverted low 24 bits are
        // 0x2F, so tmp = -(47+1) = -48.
        if((tmp & 0x800000) != 0)
        	tmp = -(((~(tmp)) & 0x00FFFFFF)+1);//Convert 24 bits to int
        // The coarse part is the count divided by 48, truncated toward zero, plus the display
        // offset. With offset 0, tmp 100 gives 2, tmp -100 gives -2 and tmp 20 gives 0.
        int val = ((tmp/48));
        val += delayCoarseSubstract;
        boolean forceFine = false;
        // The displayed fine slider's limits follow the sign of the coarse part. Each branch runs
        // only when the limits actually need to change; it then publishes the modified parameter,
        // forces a fine value out and sets the fine helper's maximum to match.
        MTParameter p = (MTParameter)owner.getParameters().get(METADATA_CONFIG_DELAY_SAMPLES_I[0]);
    	MTSliderInfo slInfo = (MTSliderInfo)p.getValue();
        // Zero coarse part: the fine value covers -47..47, carried as 0..94 centred on 47.
        if (val == delayCoarseSubstract && (slInfo.min != -47 || slInfo.max != 47))
        {
        	mdConfigFineDelayNeg = 0;
        	slInfo.min = -47;
        	slInfo.max = 47;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[0], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter.setMax(94);
        }
        else if (val < delayCoarseSubstract && (slInfo.min != -47 || slInfo.max != 0))
        {
        	mdConfigFineDelayNeg = -1;
        	slInfo.min = -47;
        	slInfo.max = 0;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[0], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter.setMax(47);
        }
        else if (val > delayCoarseSubstract && (slInfo.min != 0 || slInfo.max != 47))
        {
        	mdConfigFineDelayNeg = 1;
        	slInfo.min = 0;
        	slInfo.max = 47;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[0], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter.setMax(47);
        }
        
        // A result of Integer.MAX_VALUE from the helper means it produced no value to publish.
        val = mdConfig_DelayMsecParameter.getParameterValue(val);
        if (val != Integer.MAX_VALUE)
        {
            exMap.put(METADATA_CONFIG_DELAY_MSECS[0], new MTParameter(new Integer(val),1,true,1));
        }

        // The fine part is the signed remainder. In mode 0 it is shifted by 47, so tmp -20 becomes
        // 27 and tmp 20 becomes 67. In other modes a negative count gets 47 added, so tmp -100
        // (remainder -4) becomes 43, while tmp 100 stays 4.
        val = (tmp%48);
        if (mdConfigFineDelayNeg == 0)
        {
        	if (val < 0)
        	{
        		val += 47;
        	}
        	else
        	{
        		val += 47;
        	}
        }
        else if (tmp < 0)
        {
        	val += 47;
        }
        val = mdConfig_DelaySampleParameter.getParameterValue(val);
        if (val != Integer.MAX_VALUE)
        {
            exMap.put(METADATA_CONFIG_DELAY_SAMPLES[0], new MTParameter(new Integer(val),1,true,1));
        }
        else if (forceFine)
        {
            // After a range change the current fine value is published even when the helper
            // reported nothing, so the display matches the new limits.
            exMap.put(METADATA_CONFIG_DELAY_SAMPLES[0], new MTParameter(new Integer(mdConfig_DelaySampleParameter.getValue()),1,true,1));
        }

        // Path 2 repeats the same steps with bytes 10..12, its own fine mode and its own helpers.
        tmp = ((int) (this.metaDataConfigBytes[10]&0xFF) << 16)
    		| ((int) (this.metaDataConfigBytes[11]&0xFF) << 8)
    		| (int) (this.metaDataConfigBytes[12]&0xFF);
        
    
        if((tmp & 0x800000) != 0)
        	tmp = -(((~(tmp)) & 0x00FFFFFF)+1);//Convert 24 bits to int
        val = ((tmp/48));
        val += delayCoarseSubstract;
        forceFine = false;
        p = (MTParameter)owner.getParameters().get(METADATA_CONFIG_DELAY_SAMPLES_I[1]);
    	slInfo = (MTSliderInfo)p.getValue();
        if (val == delayCoarseSubstract && (slInfo.min != -47 || slInfo.max != 47))
        {
        	mdConfigFineDelayNeg2 = 0;
        	slInfo.min = -47;
        	slInfo.max = 47;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[1], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter2.setMax(94);
        }
        else if (val < delayCoarseSubstract && (slInfo.min != -47 || slInfo.max != 0))
        {
        	mdConfigFineDelayNeg2 = -1;
        	slInfo.min = -47;
        	slInfo.max = 0;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[1], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter2.setMax(47);
        }
        else if (val > delayCoarseSubstract && (slInfo.min != 0 || slInfo.max != 47))
        {
        	mdConfigFineDelayNeg2 = 1;
        	slInfo.min = 0;
        	slInfo.max = 47;

            exMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[1], p);
        	forceFine = true;
        	mdConfig_DelaySampleParameter2.setMax(47);
        }
        
        val = mdConfig_DelayMsecParameter2.getParameterValue(val);
        if (val != Integer.MAX_VALUE)
        {
            exMap.put(METADATA_CONFIG_DELAY_MSECS[1], new MTParameter(new Integer(val),1,true,1));
        }

        val = (tmp%48);
        if (mdConfigFineDelayNeg2 == 0)
        {
        	if (val < 0)
        	{
        		val += 47;
        	}
        	else
        	{
        		val += 47;
        	}
        }
        else if (tmp < 0)
        {
        	val += 47;
        }
        val = mdConfig_DelaySampleParameter2.getParameterValue(val);
        if (val != Integer.MAX_VALUE)
        {
            exMap.put(METADATA_CONFIG_DELAY_SAMPLES[1], new MTParameter(new Integer(val),1,true,1));
        }
        else if (forceFine)
        {
            exMap.put(METADATA_CONFIG_DELAY_SAMPLES[1], new MTParameter(new Integer(mdConfig_DelaySampleParameter2.getValue()),1,true,1));
        }

        // Byte 14 holds abus input in bits 0-1 and output in bits 4-5 (bounded to 0..2). Byte 15
        // holds encoder A in bit 0 and B in bit 4, byte 16 bit 0 is downmix, and byte 17 is the
        // RS-422 mode bounded to 0..4.
        tmp = this.metaDataConfigBytes[14] & 0x03;
        if (this.md_abusIn != tmp)
        {
        	this.md_abusIn = tmp;
            exMap.put("dMDCfgAbusIn",ServiceConstants.IntegerParams[tmp]);
        }
        val = this.metaDataConfigBytes[14] >> 4 & 0x03;
        val = MTDensiteCardService2.checkRange(val, 0, 2);
        if (this.md_abusOut != val)
        {
        	this.md_abusOut = val;
            exMap.put("dMDCfgAbusOut",ServiceConstants.IntegerParams[val]);
        }
        tmp = this.metaDataConfigBytes[15] & 0x01;
        if (this.md_encoderA != tmp)
        {
        	this.md_encoderA = tmp;
            exMap.put("dMDCfgEncA",ServiceConstants.IntegerParams[tmp]);
        }
        tmp = this.metaDataConfigBytes[15] >> 4 & 0x01;
        if (this.md_encoderB != tmp)
        {
        	this.md_encoderB = tmp;
            exMap.put("dMDCfgEncB",ServiceConstants.IntegerParams[tmp]);
        }
        tmp = this.metaDataConfigBytes[16] & 0x01;
        if (this.md_dnmix != tmp)
        {
        	this.md_dnmix = tmp;
            exMap.put("dMDCfgDnMix",ServiceConstants.IntegerParams[tmp]);
        }
        val = this.metaDataConfigBytes[17];
        val = MTDensiteCardService2.checkRange(val, 0, 4);
        if (this.md_rs422 != val)
        {
        	this.md_rs422 = val;
            exMap.put("dMDCfgRS422",ServiceConstants.IntegerParams[val]);
        }
        
        boolean updateSDID = false;
        
        // Bytes 19..22, one per embed output: the low nibble is the mode and the high nibble is
        // the SDID stored one higher. So nibble 3 decodes to SDID 2, and nibbles 0 and 1 both
        // decode to 0.
        for (int i=0; i<4; i++)
        {
            val = this.metaDataConfigBytes[19+i] & 0x0F;
            val = MTDensiteCardService2.checkRange(val, 0, 4);
            if (this.md_embed[i] != val)
            {
            	this.md_embed[i] = val;
                exMap.put(METADATA_CONFIG_EMBED[i], ServiceConstants.IntegerParams[val]);
                updateSDID = true;
            }
            val = this.metaDataConfigBytes[19+i] >> 4 & 0x0F;
            val = MTDensiteCardService2.checkRange(val, 0, 9);
            if (val >0) val--;
            if (this.sdid_embed[i] != val)
            {
            	this.sdid_embed[i] = val;
            	exMap.put(METADATA_CONFIG_SDID[i], ServiceConstants.IntegerParams[val]);
            	updateSDID = true;
            }
        }
        // SDID choice availability and the conflict warning are recomputed only when some mode or
        // SDID changed.
        if (updateSDID)
        	updateSDID_Info(exMap);
        return (true);		
    }
    
    /**
     * Works on the output pairs (0,1) and (2,3). When both outputs of a pair embed (mode not 0),
     * each output's SDID list hides the SDID chosen by its partner, and equal SDIDs set that
     * pair's warning. Otherwise both lists show every choice. A list is published only when its
     * active flags changed.
     */
    private void updateSDID_Info(Map exMap)
    {
    	int warning1 = 0, warning2 = 0;
    	MTParameter p;
    	if (md_embed[0] != 0 && md_embed[1] != 0)
    	{
    		p = disableSDIDParam(METADATA_CONFIG_SDID_INFO[0], sdid_embed[1]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[0], p);
    		p = disableSDIDParam(METADATA_CONFIG_SDID_INFO[1], sdid_embed[0]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[1], p);
    		if (sdid_embed[0] == sdid_embed[1])
    			warning1 = 1;
    	}
    	else
    	{
    		p = enableSDIDParam(METADATA_CONFIG_SDID_INFO[0]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[0], p);
    		p = enableSDIDParam(METADATA_CONFIG_SDID_INFO[1]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[1], p);
    	}
    	if (md_embed[2] != 0 && md_embed[3] != 0)
    	{
    		p = disableSDIDParam(METADATA_CONFIG_SDID_INFO[2], sdid_embed[3]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[2], p);
    		p = disableSDIDParam(METADATA_CONFIG_SDID_INFO[3], sdid_embed[2]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[3], p);
    		if (sdid_embed[2] == sdid_embed[3])
    			warning2 = 1;
    	}
    	else
    	{
    		p = enableSDIDParam(METADATA_CONFIG_SDID_INFO[2]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[2], p);
    		p = enableSDIDParam(METADATA_CONFIG_SDID_INFO[3]);
    		if (p != null)
    			exMap.put(METADATA_CONFIG_SDID_INFO[3], p);
    	}
    	
    	// The warning is published on the first call and afterwards only when it flips between 0
    	// and 1.
    	if (warningSDID == -1 || 
    		(warningSDID == 0 && (warning1 == 1 || warning2 == 1)) ||
    		(warningSDID == 1 && warning1 == 0 && warning2 == 0))
    	{
    		warningSDID = (warning1 == 1 || warning2 == 1) ? 1 : 0;
        	exMap.put("dSDIDWarning", ServiceConstants.IntegerParams[warningSDID]);
    	}
    }
    
    /**
     * Sets every choice of the keyed list active and returns the parameter only if some flag
     * changed. It returns null when nothing changed or when the key is absent.
     */
    private MTParameter enableSDIDParam(String key)
    {
    	MTParameter p = (MTParameter)owner.getParameters().get(key);
    	if (p != null)
    	{
    		boolean ret = false;
        	MTChoiceInfo info = (MTChoiceInfo)p.getValue();
    		for (int i=0; i<info.choices.length; i++)
    		{
    			if (!info.choices[i].active)
    			{
    				info.choices[i].active = true;
    				ret = true;
    			}
    		}
    		if (ret)
    			return p;
    	}
    	return null;
    }

    /**
     * If the partner's SDID is still selectable here, reactivates all choices, deactivates that
     * one and returns the parameter. If it is already hidden, nothing changes and null is
     * returned. otherSDID must be a valid choice index.
     */
    private MTParameter disableSDIDParam(String key, int otherSDID)
    {
    	MTParameter p = (MTParameter)owner.getParameters().get(key);
    	if (p != null)
    	{
    		boolean ret = false;
        	MTChoiceInfo info = (MTChoiceInfo)p.getValue();
        	if (info.choices[otherSDID].active)
        	{
	    		for (int i=0; i<info.choices.length; i++)
	    		{
	    			info.choices[i].active = true;
	    		}
	    		info.choices[otherSDID].active = false;
	    		ret = true;
        	}
    		if (ret)
    			return p;
    	}
    	return null;
    }

    /**
     * Decodes the input selection (low three bits of bytes 1 and 8, bounded to 0..4) and the
     * backup selection (bytes 2 and 9).
     */
    private void processMetaDataConfig_Input(Map exMap)
    {
    	if (this.metaDataConfigBytes != null)
    	{
	        int tmp = this.metaDataConfigBytes[1] & 0x07;
	        tmp = MTDensiteCardService2.checkRange(tmp, 0, 4);
	        if (this.mdConfig_Input != tmp)
	        {
	            this.mdConfig_Input = tmp;
	            exMap.put(METADATA_CONFIG_INPUTS[0],ServiceConstants.IntegerParams[tmp]);
	        }
	
	        tmp = this.metaDataConfigBytes[8] & 0x07;
	        tmp = MTDensiteCardService2.checkRange(tmp, 0, 4);
	        
	        if (this.mdConfig_Input2 != tmp)
	        {
	            this.mdConfig_Input2 = tmp;
	            exMap.put(METADATA_CONFIG_INPUTS[1],ServiceConstants.IntegerParams[tmp]);
	        }

	        //mdConfig_Backup_users
	        int inBackup = this.metaDataConfigBytes[2] & 0x0F;
	        // The low nibble is the backup source and the high nibble a user slot capped at 11.
	        // Sources above 6 lose 8, so 15 becomes 7, and source 7 with user slot u becomes 7+u.
	        // For example, byte 0x3F decodes to 10.
	        int usr = this.metaDataConfigBytes[2] >> 4 & 0x0F;
	        if (usr > 10)
	        	usr =11;
	        if (inBackup > 6)
	        	inBackup -= 8;
	        boolean isGen = inBackup == 7;
	        if (isGen && usr>0) inBackup = (7+usr);
	        // Backup is published on every decode, without comparing against the cached value.
	        this.mdConfig_Backup_users = inBackup;
			exMap.put(METADATA_CONFIG_BACKUP[0], ServiceConstants.IntegerParams[inBackup]);

			inBackup = this.metaDataConfigBytes[9] & 0x0F;
			usr = this.metaDataConfigBytes[9] >> 4 & 0x0F;
	        if (usr > 10)
	        	usr =11;
	        if (inBackup > 6)
	        	inBackup -= 8;
	        isGen = inBackup == 7;
	        if (isGen && usr>0) inBackup = (7+usr);
	        this.mdConfig_Backup_users2 = inBackup;
			exMap.put(METADATA_CONFIG_BACKUP[1], ServiceConstants.IntegerParams[inBackup]);
    	}
    }
    
    /**
     * getNewIntVal works out the value to send from the request type, the requested and current
     * values and the bounds; Integer.MAX_VALUE means there is nothing to send. Hold writes v as
     * the whole of byte 0.
     */
    public void setMDConfig_Hold(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Hold,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(0, (byte) v,"dMDCfgHold");
    }
    public void setMDConfig_Hold2(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Hold2,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(7, (byte) v,"dMDCfgHold");
    }
    
    
    /**
     * Only bit 7 of byte 1 is replaced, so the input bits below it are kept.
     */
    public void setMDConfig_Generator(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Generator,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        v = DensiteByteParser.insertBitInByte(this.metaDataConfigBytes[1],v,7);
        this.setMDCommand(1,(byte) v,"dMDCfgGenerator");
    }
    
    public void setMDConfig_Generator2(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Generator2,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        v = DensiteByteParser.insertBitInByte(this.metaDataConfigBytes[8],v,7);
        this.setMDCommand(8,(byte) v,"dMDCfgGenerator");
    }
    
    /**
     * Rebuilds byte 1 from the new input in the low bits and the cached generator flag in bit 7,
     * so it relies on mdConfig_Generator having been decoded already.
     */
    public void setMDConfig_Input(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Input,0,4);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(1,(byte) (v|(this.mdConfig_Generator<<7)), METADATA_CONFIG_INPUTS[0]);
    }
    
    public void setMDConfig_Input2(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Input2,0,4);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(8,(byte) (v |(this.mdConfig_Generator2<<7)), METADATA_CONFIG_INPUTS[1]);
    }
    
    /**
     * Encodes the backup choice into byte 2 through calculateMDConfigBackup, with the source
     * nibble low and the user nibble high.
     */
    public void setMDConfig_Backup(String type, Object val)
    {
    	int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Backup_users,0,7);
    	if ( v == Integer.MAX_VALUE )
    		return;
    	int [] p1p2 = calculateMDConfigBackup(v);
    	this.setMDCommand(2,(byte) (p1p2[0]|(p1p2[1]<<4)), METADATA_CONFIG_BACKUP[0]);
    }
    
    public void setMDConfig_Backup2(String type, Object val)
    {
    	int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdConfig_Backup_users2,0,7);
    	if ( v == Integer.MAX_VALUE )
    		return;
    	int [] p1p2 = calculateMDConfigBackup(v);
    	this.setMDCommand(9,(byte) (p1p2[0]|(p1p2[1]<<4)), METADATA_CONFIG_BACKUP[1]);
    }
    
    /**
     * Maps a backup choice to the two nibbles: values up to 6 are stored as is and 7 as 15. Above
     * 7 the source nibble is 15 and the user nibble is v-7, with 5 stored as 15. For example, v=10
     * gives {15,3}, which is byte 0x3F.
     */
    private static int [] calculateMDConfigBackup(int v)
    {
    	int p1 = 0, p2 = 0;
    	if(v<=7)
    	{
    		p1 = v;
    		if (p1 > 6)
    			p1 += 8;
    	}
    	else
    	{
    		p1=15;
    		p2=v-7;
    		if(p2==5)
    			p2=15; 
    	}
    	return  new int []{p1,p2};
    
    }
    
    /**
     * The delay handlers only forward the value to their helper; the helper calls back into
     * setParameterValue, which writes to the card.
     */
    public void setMDConfig_DelayMsec(String type, Object val)
    {
    	mdConfig_DelayMsecParameter.setParameterValue(type,(Integer) val);
    }
    
    public void setMDConfig_DelaySample(String type, Object val)
    {
    	mdConfig_DelaySampleParameter.setParameterValue(type,(Integer) val);
    }
    
    public void setMDConfig_DelayMsec2(String type, Object val)
    {
    	mdConfig_DelayMsecParameter2.setParameterValue(type,(Integer) val);
    }
    
    public void setMDConfig_DelaySample2(String type, Object val)
    {
    	mdConfig_DelaySampleParameter2.setParameterValue(type,(Integer) val);
    }
    
    /**
     * Patches one byte of the cached config block and sends the full block behind a fixed two-byte
     * header; key names the parameter the message is sent for. It throws NullPointerException if
     * no config block has been received yet.
     */
    public void setMDCommand(int idxByte, byte val,String key)
    {
        metaDataConfigBytes[idxByte]=val;
        byte [] msg = new byte[this.metaDataConfigBytes.length + 2];
        msg[0] = 18;
        msg[1] = -14;
        System.arraycopy(this.metaDataConfigBytes, 0, msg, 2, this.metaDataConfigBytes.length);
        owner.sendMessageToCard(key, false, msg);
    }
    
    /**
     * Listener callback from the delay helpers. It combines the changed value with the current
     * value of the other helper on the same path, and writes the result at byte 3 for path 1 or
     * byte 10 for path 2, using that path's fine mode.
     */
    public void setParameterValue(GenericControlParameterClass source, int val)
    {
        if (source == mdConfig_DelayMsecParameter)
        {
        	setMDDelay(val,mdConfig_DelaySampleParameter.getValue(),3,mdConfigFineDelayNeg);
        }
        else if (source == mdConfig_DelaySampleParameter)
        {
        	setMDDelay(mdConfig_DelayMsecParameter.getValue(), val,3,mdConfigFineDelayNeg);
        }
        else if (source == mdConfig_DelayMsecParameter2)
        {
        	setMDDelay(val,mdConfig_DelaySampleParameter2.getValue(),10,mdConfigFineDelayNeg2);
        }
        else if (source == mdConfig_DelaySampleParameter2)
        {
        	setMDDelay(mdConfig_DelayMsecParameter2.getValue(), val,10,mdConfigFineDelayNeg2);
        }
    }    
    
    /**
     * Undoes the delay decoding in refreshMessage_Config: removes the display offset, turns the
     * fine slider value back into a signed remainder and writes coarse*48+fine as three bytes.
     */
    private void setMDDelay(int coarseSoftValue, int fineSoftValue,int index,int mdConfigFineDelayNegUsed)
    {
    	int coarseHardValue = coarseSoftValue - this.delayCoarseSubstract; 
    	
    	int fineHardValue;
    	// Mode 0: the slider runs 0..94 centred on 47, so 27 gives -20.
    	if (mdConfigFineDelayNegUsed == 0)
    	{
    		if (fineSoftValue < 47)
    		{
    			fineHardValue = fineSoftValue - 47;
    		}
    		else
    		{
    			fineHardValue = fineSoftValue - 47;
    		}
    	}
    	else if (mdConfigFineDelayNegUsed == -1)
    	{
    		// Mode -1 with a negative coarse part: slider 43 gives -(47-43) = -4, so coarse -2
    		// yields -96-4 = -100, which matches the decode of -100.
    		if (coarseHardValue < 0)
    		{
    			fineHardValue = -(47 - fineSoftValue);
    		}
    		else
    		{
    			fineHardValue = (47 - fineSoftValue);
    		}
    	}
    	else
    	{
    		// Mode 1 keeps the fine value as is, so coarse 2 and fine 4 give 100.
    		fineHardValue = fineSoftValue;
    	}
    	
        int val =  coarseHardValue*48+fineHardValue;
        byte [] x= new byte[3];
        // -100 is written as FF FF 9C.
        setBytes(val,x);
        this.metaDataConfigBytes[index]=x[0];
        this.metaDataConfigBytes[index+1]=x[1];
        this.metaDataConfigBytes[index+2]=x[2];

        byte [] msg = new byte[this.metaDataConfigBytes.length + 2];
        msg[0] = 18;
        msg[1] = -14;
        System.arraycopy(this.metaDataConfigBytes, 0, msg, 2, this.metaDataConfigBytes.length);
        // The whole config block is sent, so it carries the current delays of both paths.
        owner.sendMessageToCard(METADATA_CONFIG_DELAY_MSECS[0], false, msg);
    }
    
    /**
     * Writes the low 24 bits of val big-endian; higher bits are dropped, so values outside the
     * signed 24-bit range wrap.
     */
    private void setBytes(int val,byte [] b)
    {
    	b[0]=(byte)(val>>16);
    	b[1]=(byte)(val>>8);
    	b[2]=(byte)val;
    }
    
    /**
     * Abus input and output share byte 14, so each writer takes the other field from its cache.
     */
    public void setMDConfig_AbusIn(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_abusIn,0,3);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(14,(byte) (v|(this.md_abusOut<<4)), "dMDCfgAbusIn");
    }
    
    public void setMDConfig_AbusOut(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_abusOut,0,2);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(14,(byte) (this.md_abusIn|(v<<4)), "dMDCfgAbusOut");
    }
    
    /**
     * The encoders share byte 15: A in the low nibble and B in the high nibble, each writer taking
     * the other from its cache.
     */
    public void setMDConfig_EncA(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_encoderA,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(15,(byte) (v|(this.md_encoderB<<4)), "dMDCfgEncA");
    }
    
    public void setMDConfig_EncB(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_encoderB,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(15,(byte) (this.md_encoderA|(v<<4)), "dMDCfgEncB");
    }
    
    public void setMDConfig_DnMix(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_dnmix,0,1);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(16,(byte)v, "dMDCfgDnMix");
    }
    
    public void setMDConfig_Rs422(String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_rs422,0,4);
        if ( v == Integer.MAX_VALUE )
            return;
        this.setMDCommand(17,(byte) v, "dMDCfgRS422");
    }
    
    /**
     * Fixed-index wrappers exist because registration binds a key to a method name, not to an
     * argument.
     */
    public void setMDConfig_Embed_0(String type, Object val)
    {
    	setMDConfig_Embed(0, type, val);
    }
    public void setMDConfig_Embed_1(String type, Object val)
    {
    	setMDConfig_Embed(1, type, val);
    }
    public void setMDConfig_Embed_2(String type, Object val)
    {
    	setMDConfig_Embed(2, type, val);
    }
    public void setMDConfig_Embed_3(String type, Object val)
    {
    	setMDConfig_Embed(3, type, val);
    }
    
    /**
     * Rebuilds the output's byte from the new mode and the cached SDID, stored one higher in the
     * high nibble.
     */
    private void setMDConfig_Embed(int idx, String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.md_embed[idx],0,4);
        if ( v == Integer.MAX_VALUE )
            return;
        setMDCommand(19+idx, (byte) (v|((this.sdid_embed[idx]+1)<<4)), METADATA_CONFIG_EMBED[idx]);
    }

    public void setMDConfig_SDID_0(String type, Object val)
    {
    	setMDConfig_SDID(0, type, val);
    }
    public void setMDConfig_SDID_1(String type, Object val)
    {
    	setMDConfig_SDID(1, type, val);
    }
    public void setMDConfig_SDID_2(String type, Object val)
    {
    	setMDConfig_SDID(2, type, val);
    }
    public void setMDConfig_SDID_3(String type, Object val)
    {
    	setMDConfig_SDID(3, type, val);
    }
    
    /**
     * SDID 0..8 is stored as 1..9 in the high nibble, so SDID 2 is written as 3.
     */
    private void setMDConfig_SDID(int idx, String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.sdid_embed[idx],0,8);
        if ( v == Integer.MAX_VALUE )
            return;
        v++;
        setMDCommand(19+idx, (byte) (this.md_embed[idx]|(v<<4)), METADATA_CONFIG_SDID[idx]);
    }
    
    /**
     * Status caches start at -1 so the first status message publishes every flag.
     */
    private int mdPresenceInput = -1;
    private int mdPresenceInput2 = -1;
    private int mdPresenceRS422 = -1;
    private int mdPresenceEmbed1 = -1;
    private int mdPresenceEmbed2 = -1;
    private int mdPresenceDecoder = -1;
    private int mdPresenceDecoder2 = -1;
    private int mdBackupStatus = -1;
    private int mdBackupStatus2 = -1;

	/**
	 * Decodes the status block. Byte 0 bits 0-4 are the presence of embed 1, embed 2, RS-422,
	 * decoder and decoder 2. Bytes 1 and 2 carry each path's presence in bit 0 and its backup
	 * state in bit 7. metadataValid is refreshed on every call.
	 */
	public boolean processMessage_Status(byte[] m, Map exMap) {
		int tmp = m[1] & 0x01;
		if (this.mdPresenceInput != tmp)
		{
			this.mdPresenceInput = tmp;
	        exMap.put("vDOLBYPres",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = m[2] & 0x01;
		if (this.mdPresenceInput2 != tmp)
		{
			this.mdPresenceInput2 = tmp;
	        exMap.put("vDOLBYPres2",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = m[0] & 0x01;
		if (this.mdPresenceEmbed1 != tmp)
		{
			this.mdPresenceEmbed1 = tmp;
	        exMap.put("dMDStatusEmbed1",ServiceConstants.IntegerParams[tmp]);
		}

		tmp = ((m[0] >> 1) & 0x01);
		if (this.mdPresenceEmbed2 != tmp)
		{
			this.mdPresenceEmbed2 = tmp;
	        exMap.put("dMDStatusEmbed2",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = ((m[0] >> 2) & 0x01);
		if (this.mdPresenceRS422 != tmp)
		{
			this.mdPresenceRS422 = tmp;
	        exMap.put("dMDStatusRS422",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = ((m[0] >> 3) & 0x01);
		if (this.mdPresenceDecoder != tmp)
		{
			this.mdPresenceDecoder = tmp;
	        exMap.put("dMDStatusDecoder",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = ((m[0] >> 4) & 0x01);
		if (this.mdPresenceDecoder2 != tmp)
		{
			this.mdPresenceDecoder2 = tmp;
	        exMap.put("dMDStatusDecoder2",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = ((m[1]>> 7) & 0x01);
		if (this.mdBackupStatus != tmp)
		{
			this.mdBackupStatus= tmp;
	        exMap.put("dMDStatusBackup",ServiceConstants.IntegerParams[tmp]);
		}
		tmp = ((m[2]>> 7) & 0x01);
		if (this.mdBackupStatus2!= tmp)
		{
			this.mdBackupStatus2= tmp;
	        exMap.put("dMDStatusBackup2",ServiceConstants.IntegerParams[tmp]);
		}
		
		metadataValid[0] = m[1] & 0x01;
		metadataValid[1] = m[2] & 0x01;
		
		return true;
	}
	
	
 // getters
  public int getSelectedDecoder(int path)
  {
          // Returns decoder 0 or 1 when the active source is 3 or 4 on the main input, or 4 or 5
          // on the backup, and -1 otherwise. The backup status bit decides which source is active.
          // Any path other than 0 reads path 2's state.
          if(path==0){
                  if(mdBackupStatus==0) {
                          return mdConfig_Input == 3 ? 0 : mdConfig_Input == 4 ? 1 : -1;
                  }else{
                          return mdConfig_Backup_users == 4 ? 0 : mdConfig_Backup_users == 5 ? 1 : -1;
                  }
          }else{
                  if(mdBackupStatus2==0) {
                          return mdConfig_Input2 == 3 ? 0 : mdConfig_Input2 == 4 ? 1 : -1;
                  }else{
                          return mdConfig_Backup_users2 == 4 ? 0 : mdConfig_Backup_users2 == 5 ? 1 : -1;
                  }
          }
  }

	
	/**
	 * Decodes the input program configuration: byte 0 bit 7 is the path and the low seven bits the
	 * configuration, where values above 23 become 24.
	 */
	private boolean processMessage_SEG1(byte[] m, Map exMap) {
		int path=(m[0] >> 7) & 0x01;
		int m0 = m[0]  & 0x7F;
		int tmp;
		
		if(m0 >= 0 && m0 <= 23) {
			tmp = m0;
		} else {
			tmp = 24;
		}
		if (mdInputSEG1_Prog[path] != tmp) {
			mdInputSEG1_Prog[path] = tmp;
			exMap.put(METADATA_INPUT_SEG1_PROG_CONFS[path], ServiceConstants.IntegerParams[tmp]);
		    	// Until processMessage_SEG1Config has set initDone, each change requests the
		    	// status of every active program; path 2 requests set bit 7 of the program byte.
		    	if( ! initDone[path]) {
		            int numberOfProg = DE_ACTIVE_PROGRAMS[tmp];
		            for (int i=0; i<numberOfProg; i++) {
		            	if (path == 0) {
		            		owner.sendMessageToCard(METADATA_INPUT_SEG1_STATUS[0][i], true, new byte[] {18, -9, (byte) i});
		            	} else {
		            		owner.sendMessageToCard(METADATA_INPUT_SEG1_STATUS[1][i], true, new byte [] {18, -9, (byte) (0x80|i)});
		            	}
		            }
			}
			
			// Reapplies program availability to the input program list, which may also reset the
			// selected program.
			rcp200_refreshMDIn_ActiveProgs(exMap, path);
		}
		// A rate byte of 0xFF maps to 6; any other value is bounded to 0..5.
		if ((m[1] & 0xFF) == 0xFF) {
		    tmp = 0x06;
		} else {
			tmp = MTDensiteCardService2.checkRange(m[1], 0, 5);
		}
		if (mdInputSEG1_Rate[path] != tmp) {
		    mdInputSEG1_Rate[path] = tmp;
		    exMap.put(METADATA_INPUT_SEG1_RATES[path], ServiceConstants.IntegerParams[tmp]);
		}	
		return true;
	}

	/**
	 * Stores the raw segment before parsing because the parser reads seg3Bytes from the cache, not
	 * from m. The raw bytes are also published under the program's status key, and the program
	 * index is bounded to 0..7.
	 */
	private boolean processMessage_SEG3(byte[] m, Map exMap) {
		int path = (m[0] >> 7) & 0x01;
		int ch = MTDensiteCardService2.checkRange(m[0] & 0x7F, 0, 7);
		mDolbyMetaInputSeg3 [path][ch].mDialNorm = m[8];
		exMap.put(METADATA_INPUT_SEG1_STATUS[path][ch], new MTParameter(m,1,true,1));
    	mDolbyMetaInputSeg3 [path][ch].seg3Bytes=m;
    	rcp200_processMessage_SEG3(m, exMap);
		return true;
	}

	/**
	 * Like the input decoder, except the configuration is bounded to 0..23 and the card stores the
	 * rate one higher, so a rate byte of 1 decodes to 0.
	 */
	private boolean processMessage_SEG1Config(byte[] m, Map exMap) {
		int path=(m[0] >> 7) & 0x01;
		int tmp = MTDensiteCardService2.checkRange(m[0] & 0x7F, 0, 23);
       if (mdCurrSEG1_Prog [path] != tmp)
        {
          mdCurrSEG1_Prog[path] = tmp;
          exMap.put(METADATA_CURR_SEG1_PROG_CONF[path], ServiceConstants.IntegerParams[tmp]);
          if( ! initDone[path]) {
	            int numberOfProg = DE_ACTIVE_PROGRAMS[tmp];
	            for (int i=0; i<numberOfProg; i++) {
	            	if (path == 0) {
	            		owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[0][i], true, new byte[] {18, -21, (byte) i});
	            	} else {
	            		owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[1][i], true, new byte [] {18, -21, (byte) (0x80|i)});
	            	}
	            }
	            // Set only here; afterwards neither program-config decoder re-requests program
	            // statuses for this path.
	            initDone[path] = true;
       }
            rcp200_refreshMDGen_ActiveProgs(exMap,path);
        }
        
        tmp = MTDensiteCardService2.checkRange(m[1] - 1, 0, 5);
        if (this.mdCurrSEG1_Rate [path] != tmp)
        {
            this.mdCurrSEG1_Rate [path] = tmp;
            exMap.put(METADATA_CURR_SEG1_RATE[path], ServiceConstants.IntegerParams[tmp]);
        }
    	return true;
	}

	public void setMDCurrSeg1_ProgConfig_0(String type, Object val)
	{
		setMDCurrSeg1_ProgConfig(0, type, val);
	}
	
	public void setMDCurrSeg1_ProgConfig_1(String type, Object val)
	{
		setMDCurrSeg1_ProgConfig(1, type, val);
	}

	/**
	 * Sends the new program configuration together with the cached rate, because both travel in
	 * one message.
	 */
	public void setMDCurrSeg1_ProgConfig(int idx,String type, Object val)
	{
	    int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(),this.mdCurrSEG1_Prog [idx],0,23);
	    if ( v == Integer.MAX_VALUE )
	        return;
	    setMDCurrSeg1Msg(idx,v,this.mdCurrSEG1_Rate [idx],METADATA_CURR_SEG1_PROG_CONF[idx]);
	}
	
	  /**
	   * Four-byte message: the fixed header, the program with bit 7 set for path 2, and rate+1.
	   * For example, path 2, program 5, rate 0 give 0x85 and 1.
	   */
	  private void setMDCurrSeg1Msg(int path,int prog, int rate,String key)
	    {
	        byte [] msg = new byte[4];
	        msg[0] = 18;
	        msg[1] = -22;
	        msg[2] = (byte)prog;
	        if(path==1)msg[2] = (byte) (0x80 | msg[2]);
	        msg[3] = (byte)(rate+1);
	        owner.sendMessageToCard(key, false, msg);
	    }
	  
	  /**
	   * Same steps as processMessage_SEG3, but on the current-segment cache and its status keys.
	   */
	  private boolean processMessage_SEG3Config(byte [] m, Map exMap)
	    {
	        int path=(m[0] >> 7) & 0x01;
	        int ch = MTDensiteCardService2.checkRange(m[0] & 0x7F, 0, 7);
	        mDolbyMetaCurSeg3[path][ch].mDialNorm = m[8];
	        exMap.put(METADATA_CURR_SEG1_STATUS[path][ch], new MTParameter(m,1,true,1));
	        mDolbyMetaCurSeg3[path][ch].seg3Bytes=m;
	        rcp200_processMessage_SEG3Config(m, exMap);
	        return true;
	    }
	  /**
	   * Sends a caller-supplied raw segment behind the same header used by the generator field
	   * writers. val must be a byte array, otherwise the ClassCastException reaches setParam's
	   * catch.
	   */
	  public void setMDCurrSeg1_MSG_0(String type, Object val)
	    {
	        byte [] m = (byte[]) val;
	        byte [] msg = new byte[m.length + 2];
	        msg[0] = 18;
	        msg[1] = -19;
	        System.arraycopy(m, 0, msg, 2, m.length);
	        owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[0][0], false, msg);
	    }
	  
	  public void setMDCurrSeg1_MSG_1(String type, Object val)
	    {
	        byte [] m = (byte[]) val;
	        byte [] msg = new byte[m.length + 2];
	        msg[0] = 18;
	        msg[1] = -19;
	        System.arraycopy(m, 0, msg, 2, m.length);
	        owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[1][0], false, msg);
	    }
	  
	/**
	 * Dispatches a key to its handler and returns true only when a handler exists and completes
	 * without exception. Exceptions thrown inside a handler arrive wrapped by reflection and are
	 * logged. The map's lock is held for the whole call, so calls made through setParam run one at
	 * a time.
	 */
	public boolean setParam(Object paramID, String type, Object val)
    {
        synchronized (this.serviceCommands){
            Object x = this.serviceCommands.get(paramID);
            if (x != null)
            {
                Method m = (Method) x;
                try {
                		m.invoke(this,new Object[] {type,val});
                        return true;
                } catch (Exception e) {
                        log.error("setParam",e );
                        return false;
                }
            }
	        return false;
	    }
    }

	
	/**
	 * Sets the coarse display offset. Path 1's coarse slider minimum becomes -offset, that
	 * parameter object is published under both path keys, and both coarse helpers get maximum
	 * 2000+offset. The config is then decoded again so the current delays are republished with the
	 * offset. Example: offset 10 gives minimum -10 and maximum 2010.
	 */
	public void setAdditionalDelay(int delayCoarseSubstract,Map map)
	{
		this.delayCoarseSubstract = delayCoarseSubstract;
		 MTParameter p = (MTParameter)owner.getParameters().get(METADATA_CONFIG_DELAY_MSECS_I[0]);
     	 MTSliderInfo slInfo = (MTSliderInfo)p.getValue();
         if (delayCoarseSubstract == 0)
         {
         	slInfo.min = 0;
         }
         else
         {
         	slInfo.min = -delayCoarseSubstract;
         }
         map.put(METADATA_CONFIG_DELAY_MSECS_I[0], p);
         map.put(METADATA_CONFIG_DELAY_MSECS_I[1], p);
     
		
		mdConfig_DelayMsecParameter.setMax(2000+delayCoarseSubstract);
		mdConfig_DelayMsecParameter2.setMax(2000+delayCoarseSubstract);
		refreshMessage_Config(map);
	}
	
	public void setMDConfig_InputPreset_0(String type, Object val)
	{
		setMDConfig_InputPreset(0, type, val);
	}
	public void setMDConfig_InputPreset_1(String type, Object val)
	{
		setMDConfig_InputPreset(1, type, val);
	}

	/**
	 * Stores the selection and writes it straight to the state table; nothing is sent to the card.
	 */
	void setMDConfig_InputPreset(int idx, String type, Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(), this.mdPreset_in [idx] ,0,SAVE_DOLBYMETA_INPUTS.length-1);
		if ( v == Integer.MAX_VALUE )
			return;
		this.mdPreset_in [idx] = v;

		// Writes while holding the state table's lock, then notifies after releasing it.
		synchronized(owner.ServiceStateTable)
		{
			owner.ServiceStateTable.put(METADATA_CONFIG_INPUT_PRESET[idx], new MTParameter(new Integer(v),1,true,2));
		}
		owner.notifyProxy();
	}
	
	public void setMDConfig_LoadPreset_0(String type, Object val)
	{
		setMDConfig_LoadPreset(0, type, val);
	}
	public void setMDConfig_LoadPreset_1(String type, Object val)
	{
		setMDConfig_LoadPreset(1, type, val);
	}

	void setMDConfig_LoadPreset(int idx, String type, Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(), this.mdPreset_load [idx],0,11);
		if ( v == Integer.MAX_VALUE )
			return;
		this.mdPreset_load [idx] = v;
		synchronized(owner.ServiceStateTable)
		{
			owner.ServiceStateTable.put(METADATA_CONFIG_LOAD_PRESET[idx], new MTParameter(new Integer(v),1,true,2));
		}
		owner.notifyProxy();
	}
	
	public void setMDConfig_SavePreset_0(String type, Object val)
	{
		setMDConfig_SavePreset(0, type, val);
	}
	public void setMDConfig_SavePreset_1(String type, Object val)
	{
		setMDConfig_SavePreset(1, type, val);
	}
	public void setMDConfig_SavePreset(int idx, String type, Object val)
	{
		int v = DensiteByteParser.getNewIntVal(type,((Integer) val).intValue(), this.mdPreset_save [idx],0,11);
		if ( v == Integer.MAX_VALUE )
			return;
		this.mdPreset_save [idx] = v;
		synchronized(owner.ServiceStateTable)
		{
			owner.ServiceStateTable.put(METADATA_CONFIG_SAVE_PRESET[idx], new MTParameter(new Integer(v),1,true,2));
		}
		owner.notifyProxy();
	}
	
	public void setMDConfig_Load_0(String type, Object val)
	{
		setMDConfig_Load(0, type, val);
	}
	public void setMDConfig_Load_1(String type, Object val)
	{
		setMDConfig_Load(1, type, val);
	}
	
	/**
	 * Sends the selected load slot as a byte. With versionEnabler, slots 5 and 6 go out as 0xFE
	 * and 0xFF; otherwise slots 10 and 11 do.
	 */
	public void setMDConfig_Load(int idx, String type, Object val)
	{
		  int v = this.mdPreset_load[idx];
		  if(versionEnabler){
		      if(v == 5) {
		    	  v = 0xFE;
		      } else if(v == 6) {
		    	  v = 0xFF;
		      }
		  } else {
		      if(v == 10) {
		    	  v = 0xFE;
		      } else if(v == 11) {
		    	  v = 0xFF;
		      }
		  }
		  owner.sendMessageToCard(METADATA_CONFIG_LOAD[idx], false, new byte[] {18, -29, (byte) v, (byte) idx});
	}
	
	public void setMDConfig_Save_0(String type, Object val)
	{
		setMDConfig_Save(0, type, val);
	}
	public void setMDConfig_Save_1(String type, Object val)
	{
		setMDConfig_Save(1, type, val);
	}
	
	/**
	 * Sends a save for the selected slot unless it is 5 or more with versionEnabler, or 10 or more
	 * without. So the slots that setMDConfig_Load maps to 0xFE and 0xFF are never saved to.
	 */
	void setMDConfig_Save(int idx, String type, Object val)
	{
		  int v = this.mdPreset_load[idx];
		  if(versionEnabler){
		      if(v>=5) {
		    	  return;
		      }
		  } else {
		      if(v>=10) {
		    	  return;
		      }
		  }
		  owner.sendMessageToCard(METADATA_CONFIG_SAVE[idx], false, new byte[] {18, -28, (byte) this.mdPreset_load[idx], (byte) idx});
	}
	
	public void setMDConfig_SaveIn_0(String type, Object val)
	{
		setMDConfig_SaveIn(0, type, val);
	}
	public void setMDConfig_SaveIn_1(String type, Object val)
	{
		setMDConfig_SaveIn(1, type, val);
	}
	
	/**
	 * Maps the chosen input preset through the seven-entry table when versionEnabler is set, and
	 * through the twelve-entry table otherwise, then sends it with the path index.
	 */
	public void setMDConfig_SaveIn(int idx, String type, Object val)
	{
		int v;
		if(versionEnabler){
			v = SAVE_DOLBYMETA_INPUTS_230[this.mdPreset_in[idx]];
		} else {
			v = SAVE_DOLBYMETA_INPUTS[this.mdPreset_in[idx]];
		}
		owner.sendMessageToCard(METADATA_CONFIG_SAVEIN[idx], false, new byte[] {18, -27, (byte) v, (byte) idx});
	}
	
    /**
     * Returns the active source code for path 0 or 1, and 0 for any other path.
     */
    public int getSelectedInput(int path)
    {
    	if (path == 0)
    		return getSelectedInputSource(mdBackupStatus, mdConfig_Input, mdConfig_Backup_users);
    	else if (path == 1)
    		return getSelectedInputSource(mdBackupStatus2, mdConfig_Input2, mdConfig_Backup_users2);
    	return 0;
    }
    
    public boolean isManualGeneratorActive(int path)
    {
    	return path == 0 ? mdConfig_Generator == 1 : mdConfig_Generator2 == 1;
    }

    /**
     * Input 6 always counts as present; other inputs follow the path's presence bit, so before any
     * status message (value -1) they are reported absent.
     */
    public boolean isInputPresent(int path, int in)
    {
    	if (in == 6)
    		return true;
    	return metadataValid[path] == 1 ? true : false;
    }
    
    /**
     * Not in backup: main sources 0..4 become 1..5. In backup: 0 becomes 6, 1..5 stay the same,
     * and 6 and 7 become 7 and 8. Any other value, including the codes of 8 and above that carry a
     * user slot, returns 0.
     */
    private int getSelectedInputSource(int mainBackup, int mainSource, int backupSource)
    {
    	if (mainBackup == 0)
    	{
    		switch (mainSource)
    		{
    		case 0:
    			return 1;
    		case 1:
    			return 2;
    		case 2:
    			return 3;
    		case 3:
    			return 4;
    		case 4:
    			return 5;
    		}
    	}
    	else
    	{
    		switch (backupSource)
    		{
    		case 0:
    			return 6;
    		case 1:
    			return 1;
    		case 2:
    			return 2;
    		case 3:
    			return 3;
    		case 4:
    			return 4;
    		case 5:
    			return 5;
    		case 6:
    			return 7;
    		case 7:
    			return 8;
    		}
    	}
    	return 0;
    }
    

	private void processDolbyProgramConfig(Map exMap) {
	}

    
    
	/**
	 * Byte values sent by setMDConfig_SaveIn, indexed by the input preset selection.
	 */
	static final int[] SAVE_DOLBYMETA_INPUTS = {0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x10, 0x11};
	static final int[] SAVE_DOLBYMETA_INPUTS_230 = {0x00, 0x01, 0x02, 0x03, 0x04, 0x10, 0x11};
	  
	  /**
	   * Per-program cache for one segment. Its decoded fields start at -1 so the first parse
	   * publishes them. seg3Bytes holds the latest raw segment and mDialNorm its raw byte 8, the
	   * same index named by DIALNORM_BYTE.
	   */
	  class DolbyMetaSeg3 {
		  public static final int DIALNORM_BYTE = 8;
		  
		  int md_bsmod = -1;
		  int md_acmod = -1;
		  int md_dialnorm = -1;
		  int md_rfpremphon = -1;
		  int md_dynrng1 = -1;
		  int md_compr1 = -1;
		  int md_dsurmod = -1;
		  int md_dmixmod = -1;
		  int md_ltrtcmixlev = -1;
		  int md_lorocmixlev = -1;
		  int md_ltrtsurmixlev = -1;
		  int md_lorosurmixlev = -1;
		  int md_cmixlevpref = -1;
		  int md_surmixlevpref = -1;
		  int mDialNorm;
		  byte[] seg3Bytes;
	  }
    
	// RCP200   
	private int[] md_In_SelectedProgram = {0, 0};
	/**
	 * Program currently shown on the input side, per path; the input parsers publish field changes
	 * only for this program.
	 */
	public void rcp200_setMDIn_ProgID_0(String type, Object val) { rcp200_setMDIn_ProgID(type, val, 0); }
	public void rcp200_setMDIn_ProgID_1(String type, Object val) { rcp200_setMDIn_ProgID(type, val, 1); }
	/**
	 * Accepts values below 8 that differ from the current selection. It records the value in the
	 * state table with the matching mode label, then pushes that program's cached fields. Errors
	 * are logged and swallowed.
	 */
	public void rcp200_setMDIn_ProgID(String type, Object val, int path)
	{
		try {
			int v = (Integer)val;
			if (v < 8 && md_In_SelectedProgram[path] != v)
			{
				this.md_In_SelectedProgram[path] = v;
				synchronized(owner.ServiceStateTable)
				{
					owner.ServiceStateTable.put(PATHS[path]+"dMDInPROGRAMID", new MTParameter(new Integer(v),1,true,2));
					rcp200_updateMDIn_BsmodInfo(path, this.md_In_SelectedProgram[path],owner.ServiceStateTable);
				}
				owner.notifyProxy();
				rcp200_updateMDIn_Parameters(path);
			}
		} catch (Exception e) {
			log.error ( "rcp200_setMDGen_ProgID - ", e);
		}
	}
	
	/**
	 * Activates the first N program choices, where N is DE_ACTIVE_PROGRAMS for the path's program
	 * configuration, and deactivates the rest up to 8. It resets the selection to 0 when the
	 * selection falls outside N; for example, N=2 with selection 5 resets to 0.
	 */
	private void rcp200_refreshMDIn_ActiveProgs(Map exMap, int path)
	{
		try {
            int progs = DE_ACTIVE_PROGRAMS[mdInputSEG1_Prog[path]];

			MTParameter p = (MTParameter)owner.getParameters().get(PATHS[path]+"dMDInPROGRAMID_INFO");
			MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
			for (int i=0; i<progs; i++)
			{
				chInfo.choices[i].active = true;
			}
			for (int i=progs; i<8; i++)
			{
				chInfo.choices[i].active = false;
			}
			exMap.put(PATHS[path]+"dMDInPROGRAMID_INFO", p);
			if (this.md_In_SelectedProgram[path] > progs-1)
			{
				this.md_In_SelectedProgram[path] = 0;
				exMap.put(PATHS[path]+"dMDInPROGRAMID", new MTParameter(new Integer(this.md_In_SelectedProgram[path]),1,true,2));
				rcp200_updateMDIn_BsmodInfo(path, this.md_In_SelectedProgram[path],exMap);
				rcp200_updateMDIn_Parameters(path);
			}
		} catch (Exception e) {
			log.error ( "rcp200_refreshMetadataActiveProgs - ", e);
		}
	}
	
	/**
	 * Writes every cached field of the selected program into the state table and notifies while
	 * still holding the lock. Dialnorm is shown one lower than stored, matching the parser; a
	 * program never parsed shows its starting -1 values (-2 for dialnorm).
	 */
	private void rcp200_updateMDIn_Parameters(int path)
	{
		try {
        	int prog = this.md_In_SelectedProgram[path];
        	DolbyMetaSeg3 seg = mDolbyMetaInputSeg3[path][prog];

        	synchronized(owner.ServiceStateTable)
        	{
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInBSMOD", new MTParameter(new Integer(seg.md_bsmod),1,true,1));        		
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInACMOD", new MTParameter(new Integer(seg.md_acmod),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInDIALNORM", new MTParameter(new Integer(seg.md_dialnorm-1),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInRFPREMPHON", new MTParameter(new Integer(seg.md_rfpremphon),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInCOMPR1", new MTParameter(new Integer(seg.md_compr1),1,true,1));        		
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInDYNRNG1", new MTParameter(new Integer(seg.md_dynrng1),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInDSURMOD", new MTParameter(new Integer(seg.md_dsurmod),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInDMIXMOD", new MTParameter(new Integer(seg.md_dmixmod),1,true,1));        		
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInSURMIXLEVPREF", new MTParameter(new Integer(seg.md_surmixlevpref),1,true,1));
        		owner.ServiceStateTable.put(PATHS[path]+"dMDInCMIXLEVPREF", new MTParameter(new Integer(seg.md_cmixlevpref),1,true,1));

        		owner.notifyProxy();
        	}
        } catch (Exception e) {
        	log.error("rcp_200_updateMetaGenParameters - ", e);
        }
	}
	
	/**
	 * Parses one input segment into its program's cache. Byte 2 is the mode, 3 and 7 the channel
	 * layout, 8 dialnorm (1..31), 6 surround mode, 17 downmix mode, 18..21 mix levels, 33 bit 0 a
	 * flag, and 35 and 37 compression fields. The cache is updated for every program, but only the
	 * selected program's changes go to exMap. A segment shorter than 38 bytes throws inside the
	 * try, so fields before the failing one stay updated and the error is logged.
	 */
	private void rcp200_processMessage_SEG3(byte[] m, Map exMap)
	{
		try{
			boolean update_cmixlev = false, update_surmixlev = false;
			int path = (m[0] >> 7) & 0x01;
			int prog = MTDensiteCardService2.checkRange(m[0] & 0x7F, 0, 7);
			DolbyMetaSeg3 seg = mDolbyMetaInputSeg3[path][prog];
			
			int v = MTDensiteCardService2.checkRange(seg.seg3Bytes[2], 0, 7);
			if (v != seg.md_bsmod)
			  {
				seg.md_bsmod = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInBSMOD", ServiceConstants.IntegerParams[v]);
				}
			  }	
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[3], 0, 7);
			// Layout code: raw values 0..2 give -1..1 directly. From raw 3 on, each raw step takes
			// two codes, with byte 7 equal to 1 selecting the odd one. So raw 3 with byte 7 = 0
			// gives 2, and raw 4 with byte 7 = 1 gives 2+(3-2)*2+1 = 5.
			int cMode = v-1;
			if (cMode >= 2)
			{
				cMode = 2+(cMode-2)*2;
				
				if (seg.seg3Bytes[7] == 1)
					cMode ++;
			}
			if (cMode != seg.md_acmod)
			{
				seg.md_acmod = cMode;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInACMOD", ServiceConstants.IntegerParams[cMode]);
					// The label of mode choice 7 depends on the layout code, so it is rebuilt, and
					// mode 7 is republished when it is the current mode.
					rcp200_updateMDIn_BsmodInfo(path, prog,exMap);
					
					if (seg.md_bsmod == 7)
						exMap.put(PATHS[path]+"dMDInBSMOD", ServiceConstants.IntegerParams[7]);
				}
			}

			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[8], 1, 31);
			if (v != seg.md_dialnorm)
			{
				seg.md_dialnorm = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					// Published one lower, so stored 1..31 shows as 0..30.
					exMap.put(PATHS[path]+"dMDInDIALNORM", ServiceConstants.IntegerParams[v-1]);
				}
			}
			
			v = seg.seg3Bytes[33] & 0x01;
			if (v != seg.md_rfpremphon)
			{
				seg.md_rfpremphon = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInRFPREMPHON", ServiceConstants.IntegerParams[v]);
				}
			}
			
            v = MTDensiteCardService2.checkRange(seg.seg3Bytes[35], 0, 5);
			if (v != seg.md_compr1)
			{
				seg.md_compr1 = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInCOMPR1", ServiceConstants.IntegerParams[v]);
				}
			}
			
            v = MTDensiteCardService2.checkRange(seg.seg3Bytes[37], 0, 5);
			if (v != seg.md_dynrng1)
			{
				seg.md_dynrng1 = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInDYNRNG1", ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[6], 0, 2);
			if (v != seg.md_dsurmod)
			{
				seg.md_dsurmod = v;
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInDSURMOD", ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[17], 0, 2);
			if (v != seg.md_dmixmod)
			{
				seg.md_dmixmod = v;
				// The downmix mode selects which mix-level pair feeds the preferred levels, so
				// both preferred levels are recomputed.
				update_surmixlev = true;
				update_cmixlev = true;
				
				if (prog == this.md_In_SelectedProgram[path])
				{
					exMap.put(PATHS[path]+"dMDInDMIXMOD", ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[18], 0, 7);
			if (v != seg.md_ltrtcmixlev)
			{
				seg.md_ltrtcmixlev = v;
				update_cmixlev = true;
			}
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[19], 0, 7);
			if (v != seg.md_ltrtsurmixlev)
			{
				seg.md_ltrtsurmixlev = v;
				update_surmixlev = true;
			}

			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[20], 0, 7);
			if (v != seg.md_lorocmixlev)
			{
				seg.md_lorocmixlev = v;
				update_cmixlev = true;
			}
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[21], 0, 7);
			if (v != seg.md_lorosurmixlev)
			{
				seg.md_lorosurmixlev = v;
				update_surmixlev = true;
			}
			
			// Each preferred level is recomputed only when one of its inputs changed.
			if (update_surmixlev)
			{
				rcp200_updateMDIn_SurroundMixLevel(path, prog,seg, exMap);
			}
			if (update_cmixlev)
			{
				rcp200_updateMDIn_CenterMixLevel(path, prog,seg, exMap);
			}
			
		} catch (Exception e) {
			log.error("rcp200_processMessage_SEG3 - ", e);
		}
	}
	
	/**
	 * Replaces choice 7 of the mode list with label BSMOD_STR[7] for layout code 0, BSMOD_STR[8]
	 * for code 1 and BSMOD_STR[9] otherwise, then publishes the list. A missing info parameter
	 * throws here.
	 */
	private void rcp200_updateMDIn_BsmodInfo(int path, int prog,Map exMap)
	{
		MTParameter p = (MTParameter)owner.getParameters().get(PATHS[path]+("dMDInBSMOD_INFO"));
		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
		String s = BSMOD_STR[9];
		if (mDolbyMetaInputSeg3[path][prog].md_acmod == 0)
		{
			s = BSMOD_STR[7];
		}
		else if (mDolbyMetaInputSeg3[path][prog].md_acmod == 1)
		{
			s = BSMOD_STR[8];
		}
		
		chInfo.choices[7] = new MTChoice(s, null, true);
		
		exMap.put(PATHS[path]+("dMDInBSMOD_INFO"), p);
	}
	

	/**
	 * Preferred surround level: 8 when the downmix mode is 0, the byte 19 level for mode 1 and the
	 * byte 21 level for mode 2. It is published only when it changes and only for the selected
	 * program.
	 */
	private void rcp200_updateMDIn_SurroundMixLevel(int path, int prog,DolbyMetaSeg3 seg, Map exMap)
	{
		if (seg == null)
			return;
		int tmp = 8;
		if (seg.md_dmixmod == 0)
		{
			tmp = 8;
		}
		else if (seg.md_dmixmod == 1)
		{
			tmp = seg.md_ltrtsurmixlev;
		}
		else if (seg.md_dmixmod == 2)
		{
			tmp = seg.md_lorosurmixlev; 
		}
		if (tmp != seg.md_surmixlevpref)
		{
			seg.md_surmixlevpref  = tmp;
			if (prog == this.md_In_SelectedProgram[path])
			{
				exMap.put(PATHS[path]+("dMDInSURMIXLEVPREF"), ServiceConstants.IntegerParams[tmp]);
			}
		}
	}
	
	/**
	 * Preferred centre level, chosen the same way from bytes 18 and 20.
	 */
	private void rcp200_updateMDIn_CenterMixLevel(int path, int prog,DolbyMetaSeg3 seg, Map exMap)
	{
		if (seg == null)
			return;
		int tmp = 8;
		if (seg.md_dmixmod == 0)
		{
			tmp = 8;
		}
		else if (seg.md_dmixmod == 1)
		{
			tmp = seg.md_ltrtcmixlev;
		}
		else if (seg.md_dmixmod == 2)
		{
			tmp = seg.md_lorocmixlev; 
		}
		if (tmp != seg.md_cmixlevpref)
		{
			seg.md_cmixlevpref = tmp;
			if (prog == this.md_In_SelectedProgram[path])
			{

				exMap.put(PATHS[path]+("dMDInCMIXLEVPREF"), ServiceConstants.IntegerParams[tmp]);
			}
		}
	}
	
	//RCP200   
	private int[] md_Gen_SelectedProgram = {0, 0};
	/**
	 * The generator-side selection handlers mirror the input ones but use mDolbyMetaCurSeg3 and
	 * md_Gen_SelectedProgram.
	 */
	public void rcp200_setMDGen_ProgID_0(String type, Object val) { rcp200_setMDGen_ProgID(type, val, 0); }
	public void rcp200_setMDGen_ProgID_1(String type, Object val) { rcp200_setMDGen_ProgID(type, val, 1); }
	
	/**
	 * Accepts values below 8 that differ from the current selection, records the value and its
	 * mode label in the state table, and then pushes the program's cached current-segment fields.
	 */
	public void rcp200_setMDGen_ProgID(String type, Object val,int path)
	{
		try {
			int v = (Integer)val;
			if (v<8 && this.md_Gen_SelectedProgram [path] != v)
			{
				this.md_Gen_SelectedProgram [path] = v;
				synchronized(owner.ServiceStateTable)
				{
					this.owner.ServiceStateTable.put(PATHS[path]+("dMDGenPROGRAMID"), new MTParameter(new Integer(v),1,true,2));
					rcp200_updateMDGen_BsmodInfo(path, this.md_Gen_SelectedProgram [path],owner.ServiceStateTable);
				}
				this.owner.notifyProxy();
				rcp200_updateMDGen_Parameters(path);
			}
		} catch (Exception e) {
			log.error ( "rcp200_setMDGen_ProgID - ", e);
		}
	}
	
	/**
	 * Same availability and reset rule as the input side, driven by mdCurrSEG1_Prog.
	 */
	private void rcp200_refreshMDGen_ActiveProgs(Map exMap,int path)
	{
		try {
            int progs = DE_ACTIVE_PROGRAMS[mdCurrSEG1_Prog[path]];

			MTParameter p = (MTParameter)owner.getParameters().get(PATHS[path]+("dMDGenPROGRAMID_INFO"));
			MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
			for (int i=0; i<progs; i++)
			{
				chInfo.choices[i].active = true;
			}
			for (int i=progs; i<8; i++)
			{
				chInfo.choices[i].active = false;
			}
			exMap.put(PATHS[path]+("dMDGenPROGRAMID_INFO"), p);
			if (this.md_Gen_SelectedProgram [path] > progs-1)
			{
				this.md_Gen_SelectedProgram [path] = 0;
				exMap.put(PATHS[path]+("dMDGenPROGRAMID"), new MTParameter(new Integer(this.md_Gen_SelectedProgram [path]),1,true,2));
				rcp200_updateMDGen_BsmodInfo(path, this.md_Gen_SelectedProgram [path],exMap);
				rcp200_updateMDGen_Parameters(path);
			}
		} catch (Exception e) {
			log.error ( "rcp200_refreshMetadataActiveProgs - ", e);
		}
	}
	
	/**
	 * Same parse as the input segment parser, applied to the current-segment cache and the Gen
	 * keys.
	 */
	private void rcp200_processMessage_SEG3Config(byte [] m, Map exMap)
	{
		try{
			boolean update_cmixlev = false, update_surmixlev = false;
			int path = (m[0] >> 7) & 0x01;
			int prog = MTDensiteCardService2.checkRange(m[0] & 0x7F, 0, 7);
			DolbyMetaSeg3 seg = mDolbyMetaCurSeg3[path][prog];
			
			int v = MTDensiteCardService2.checkRange(seg.seg3Bytes[2], 0, 7);
			if (v != seg.md_bsmod)
			  {
				seg.md_bsmod = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenBSMOD"), ServiceConstants.IntegerParams[v]);
				}
			  }	
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[3], 0, 7);
			int cMode = v-1;
			if (cMode >= 2)
			{
				cMode = 2+(cMode-2)*2;
				
				if (seg.seg3Bytes[7] == 1)
					cMode ++;
			}
			if (cMode != seg.md_acmod)
			{
				seg.md_acmod = cMode;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenACMOD"), ServiceConstants.IntegerParams[cMode]);
					rcp200_updateMDGen_BsmodInfo(path, prog,exMap);
					
					if (seg.md_bsmod == 7)
						exMap.put(PATHS[path]+("dMDGenBSMOD"), ServiceConstants.IntegerParams[7]);
				}
			}

			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[8], 1, 31);
			if (v != seg.md_dialnorm)
			{
				seg.md_dialnorm = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenDIALNORM"), ServiceConstants.IntegerParams[v-1]);
				}
			}
			
			v = seg.seg3Bytes[33] & 0x01;
			if (v != seg.md_rfpremphon)
			{
				seg.md_rfpremphon = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenRFPREMPHON"), ServiceConstants.IntegerParams[v]);
				}
			}
			
            v = MTDensiteCardService2.checkRange(seg.seg3Bytes[35], 0, 5);
			if (v != seg.md_compr1)
			{
				seg.md_compr1 = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenCOMPR1"), ServiceConstants.IntegerParams[v]);
				}
			}
			
            v = MTDensiteCardService2.checkRange(seg.seg3Bytes[37], 0, 5);
			if (v != seg.md_dynrng1)
			{
				seg.md_dynrng1 = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenDYNRNG1"), ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[6], 0, 2);
			if (v != seg.md_dsurmod)
			{
				seg.md_dsurmod = v;
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenDSURMOD"), ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[17], 0, 2);
			if (v != seg.md_dmixmod)
			{
				seg.md_dmixmod = v;
				update_surmixlev = true;
				update_cmixlev = true;
				
				if (prog == this.md_Gen_SelectedProgram [path])
				{
					exMap.put(PATHS[path]+("dMDGenDMIXMOD"), ServiceConstants.IntegerParams[v]);
				}
			}
			
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[18], 0, 7);
			if (v != seg.md_ltrtcmixlev)
			{
				seg.md_ltrtcmixlev = v;
				update_cmixlev = true;
			}
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[19], 0, 7);
			if (v != seg.md_ltrtsurmixlev)
			{
				seg.md_ltrtsurmixlev = v;
				update_surmixlev = true;
			}

			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[20], 0, 7);
			if (v != seg.md_lorocmixlev)
			{
				seg.md_lorocmixlev = v;
				update_cmixlev = true;
			}
			v = MTDensiteCardService2.checkRange(seg.seg3Bytes[21], 0, 7);
			if (v != seg.md_lorosurmixlev)
			{
				seg.md_lorosurmixlev = v;
				update_surmixlev = true;
			}
			
			if (update_surmixlev)
			{
				rcp200_updateMDGen_SurroundMixLevel(path, prog,seg,exMap);
			}
			if (update_cmixlev)
			{
				rcp200_updateMDGen_CenterMixLevel(path, prog,seg,exMap);
			}
			
		} catch (Exception e) {
			log.error("rcp200_processMessage_SEG3 - ", e);
		}
	}
	
	private void rcp200_updateMDGen_SurroundMixLevel(int path, int prog,DolbyMetaSeg3 seg, Map exMap)
	{
		if (seg == null)
			return;
		int tmp = 8;
		if (seg.md_dmixmod == 0)
		{
			tmp = 8;
		}
		else if (seg.md_dmixmod == 1)
		{
			tmp = seg.md_ltrtsurmixlev;
		}
		else if (seg.md_dmixmod == 2)
		{
			tmp = seg.md_lorosurmixlev; 
		}
		if (tmp != seg.md_surmixlevpref )
		{
			seg.md_surmixlevpref = tmp;
			if (prog == this.md_Gen_SelectedProgram [path])
			{
				exMap.put(PATHS[path]+("dMDGenSURMIXLEVPREF"), ServiceConstants.IntegerParams[tmp]);
			}
		}
	}
	
	private void rcp200_updateMDGen_CenterMixLevel(int path, int prog,DolbyMetaSeg3 seg, Map exMap)
	{
		if (seg == null)
			return;
		int tmp = 8;
		if (seg.md_dmixmod == 0)
		{
			tmp = 8;
		}
		else if (seg.md_dmixmod == 1)
		{
			tmp = seg.md_ltrtcmixlev;
		}
		else if (seg.md_dmixmod == 2)
		{
			tmp = seg.md_lorocmixlev; 
		}
		if (tmp != seg.md_cmixlevpref )
		{
			seg.md_cmixlevpref  = tmp;
			if (prog == this.md_Gen_SelectedProgram [path])
			{
				exMap.put(PATHS[path]+("dMDGenCMIXLEVPREF"), ServiceConstants.IntegerParams[tmp]);
			}
		}
	}
	
	private void rcp200_updateMDGen_BsmodInfo(int path, int prog,Map exMap)
	{
		MTParameter p = (MTParameter)owner.getParameters().get(PATHS[path]+("dMDGenBSMOD_INFO"));
		MTChoiceInfo chInfo = (MTChoiceInfo)p.getValue();
		String s = BSMOD_STR[9];
		if (mDolbyMetaCurSeg3[path][prog].md_acmod == 0)
		{
			s = BSMOD_STR[7];
		}
		else if (mDolbyMetaCurSeg3[path][prog].md_acmod == 1)
		{
			s = BSMOD_STR[8];
		}
		
		chInfo.choices[7] = new MTChoice(s, null, true);
		
		exMap.put(PATHS[path]+("dMDGenBSMOD_INFO"), p);
	}
	
	/**
	 * Pushes the selected program's cached current-segment fields into the state table, with
	 * dialnorm shown one lower than stored.
	 */
	private void rcp200_updateMDGen_Parameters(int path)
	{
		try {
        	int prog = this.md_Gen_SelectedProgram[path];
        	DolbyMetaSeg3 seg = this.mDolbyMetaCurSeg3[path][prog];

        	synchronized(owner.ServiceStateTable)
        	{
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenBSMOD"), new MTParameter(new Integer(seg.md_bsmod),1,true,2));        		
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenACMOD"), new MTParameter(new Integer(seg.md_acmod),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenDIALNORM"), new MTParameter(new Integer(seg.md_dialnorm-1),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenRFPREMPHON"), new MTParameter(new Integer(seg.md_rfpremphon),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenCOMPR1"), new MTParameter(new Integer(seg.md_compr1),1,true,2));        		
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenDYNRNG1"), new MTParameter(new Integer(seg.md_dynrng1),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenDSURMOD"), new MTParameter(new Integer(seg.md_dsurmod),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenDMIXMOD"), new MTParameter(new Integer(seg.md_dmixmod),1,true,2));        		
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenSURMIXLEVPREF"), new MTParameter(new Integer(seg.md_surmixlevpref),1,true,2));
        		owner.ServiceStateTable.put(PATHS[path]+("dMDGenCMIXLEVPREF"), new MTParameter(new Integer(seg.md_cmixlevpref),1,true,2));

        		owner.notifyProxy();
        	}
        } catch (Exception e) {
        	log.error("rcp_200_updateMetaGenParameters - ", e);
        }
	}
	
	public void rcp200_setMDGen_ACMOD_0(String type, Object val) { rcp200_setMDGen_ACMOD(0,type,val); }
	public void rcp200_setMDGen_ACMOD_1(String type, Object val) { rcp200_setMDGen_ACMOD(1,type,val); }
	
	/**
	 * Turns a layout code back into the card's byte 3 and byte 7 values and resends the current
	 * segment. Codes 0 and 1 give raw 1 and 2 with byte 7 = 0; from 2 on, raw = 2+(code-2)/2+1 and
	 * byte 7 is the code's odd bit, so code 5 gives raw 4 with byte 7 = 1, the parser's inverse.
	 * The selected program's segment must have arrived; there is no local catch for a null
	 * seg3Bytes.
	 */
	public void rcp200_setMDGen_ACMOD(int path,String type, Object val)
	{
		int prog = this.md_Gen_SelectedProgram [path];
		int newVal = ((Integer)val).intValue();
		DolbyMetaSeg3 seg = this.mDolbyMetaCurSeg3[path][prog];
		byte lfeon = 0;
		if (newVal >= 2)
		{
			if (newVal%2 == 1)
				lfeon = 1;
			else
				lfeon = 0;
			newVal = 2 + ((newVal-2)/2);
		}
		else
			lfeon = 0;
		newVal++;
		int v = newVal;
		// getNewIntVal is consulted only when the requested raw value differs from the cached
		// layout value; otherwise the value is sent unchanged.
		if (newVal != seg.md_acmod)
		{
			v = DensiteByteParser.getNewIntVal(type,newVal,seg.md_acmod,0,7);
			if(v == Integer.MAX_VALUE)
				return;
		}
		
        // The segment is copied to offset 2 after the header, so segment byte k lands at msg[k+2]:
        // msg[5] is byte 3 and msg[9] is byte 7.
        byte [] msg = new byte[seg.seg3Bytes.length + 2];
        msg[0] = 18;
        msg[1] = -19;
        System.arraycopy(seg.seg3Bytes, 0, msg, 2, seg.seg3Bytes.length);
        msg[5]= (byte) v;
        msg[9]=lfeon;
        owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[path][prog], false, msg);
	}
	
	/**
	 * The dialnorm handlers shift the displayed 0..30 back to the stored 1..31 and write segment
	 * byte 8, so a displayed 26 is written as 27.
	 */
	public void rcp200_setMDGen_DIALMORM_0(String type, Object val) { rcp200_setMDCurrSeg3(0,type,8, this.mDolbyMetaCurSeg3[0][this.md_Gen_SelectedProgram [0]].md_dialnorm,((Integer)val).intValue()+1,1,31); }
	public void rcp200_setMDGen_DIALNORM_1(String type, Object val) { rcp200_setMDCurrSeg3(1,type,8, this.mDolbyMetaCurSeg3[1][this.md_Gen_SelectedProgram [1]].md_dialnorm,((Integer)val).intValue()+1,1,31); }
	
	/**
	 * Single-byte write to the selected program's current segment: it checks the value with
	 * getNewIntVal and resends the whole segment with byte byteIdx replaced, at msg[byteIdx+2].
	 */
	public void rcp200_setMDCurrSeg3(int path,String type, int byteIdx, int oldVal, int val, int min, int max)
	{
		int prog = this.md_Gen_SelectedProgram [path];
		DolbyMetaSeg3 seg = this.mDolbyMetaCurSeg3[path][prog];
		int v = DensiteByteParser.getNewIntVal(type,val,oldVal,min,max);
		
		if ( v == Integer.MAX_VALUE )
            return;
		
		byte [] msg = new byte[seg.seg3Bytes.length + 2];
        msg[0] = 18;
        msg[1] = -19;
        System.arraycopy(seg.seg3Bytes, 0, msg, 2, seg.seg3Bytes.length);
        msg[byteIdx+2]= (byte) v;
        owner.sendMessageToCard(METADATA_CURR_SEG1_STATUS[path][prog], false, msg);
	}

}
