/*
 * Builds lip-sync commands and turns incoming signature packets into per-channel descriptors for a
 * signature handler. Each lip-sync command copies the cached lipsyncMsg payload behind a fixed
 * two-byte header, patches its flag, channel-mask or zone bytes, and passes the result to
 * setCommand. The zone setters check new values against per-format limits picked from in1Format,
 * so in1Format and lipsync_zones must be current before they run. Signature parsing tracks a
 * wrapping sequence number and a running timestamp, and formatChanged resets both and announces
 * the new format. The remaining members are null-returning generic-parameter hooks, a loudness
 * version gate and the class list for the codebase.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.card.MuxDemux3XX1.interfaces.MuxDemux3XX1Interface;
import com.briberia.densite.card.MuxDemux3XX1.proxy.LoudnessSignatureProxy;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.CommonDolbyDecoderConstants;
import com.briberia.densite.coreconstants.DolbyMetaSeg3Interface;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import com.briberia.module.audiomixer.interfaces.MixerParamClassOwner;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;
import com.briberia.module.autopresetrecall.AutomaticPresetRecall;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderClassOwner;
import com.briberia.module.dolbyDencoder.interfaces.DolbyD_EncoderInterface;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderClassOwner;
import com.briberia.module.dolbyEencoder.interfaces.DolbyE_EncoderInterface;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderClassOwner;
import com.briberia.module.dolbydecoder.interfaces.DolbyDecoderInterface;
import com.briberia.module.dolbymetadata.interfaces.MetadataGeneratorClassOwner;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.dsp700.interfaces.DSP700ClassOwner;
import com.briberia.module.dsp700.interfaces.DSP700Interface;
import com.briberia.module.dsp700junger.interfaces.DSP700_JAInterface;
import com.briberia.module.dsp710dolbydecoder.interfaces.DSP710DolbyDecoderClassOwner;
import com.briberia.module.dsp710dolbydecoder.ui.DSP710DolbyDecoderPanel;
import com.briberia.module.dup701.interfaces.DUP701ClassOwner;
import com.briberia.module.dup701.ui.DUP701Panel2;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import com.briberia.module.loudness.interfaces.LoudnessParamClassOwner;
import com.briberia.module.loudness.interfaces.LoudnessParamInterface;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.signature.interfaces.SignatureServiceHandlerOwner;
import com.briberia.module.signature.interfaces.SignatureServiceInterface;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;
import com.briberia.module.thumbnail.interfaces.ThumbnailClassOwner;
import com.briberia.module.thumbnail.interfaces.ThumbnailInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;
import com.briberia.module.videotiming.interfaces.VideoTimingClassOwner;
import com.briberia.module.videotiming.interfaces.VideoTimingInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Abstract card service combining many module owner roles; the members shown cover lip-sync
 * control, signature packet parsing and a few service-level hooks.
 */
public abstract class MTDensiteService_3981 extends MTDensiteCardService2 implements MuxDemux3XX1Interface,
        
            GenericParamClassOwner,
            VideoTimingClassOwner,
            AudioProcClassOwner,
            MixerParamClassOwner,
            AudioDownmixClassOwner,
            MetadataGeneratorClassOwner,
            DolbyDecoderClassOwner,
            DolbyE_EncoderClassOwner,
            DolbyD_EncoderClassOwner,
            DSP700ClassOwner,
            DSP710DolbyDecoderClassOwner,
            AGCClassOwner,
            AudioDynamicProcClassOwner,
            MTRawDataProducer,
            ThumbnailClassOwner,
            RALMClassOwner,
            VideoMetadataClassOwner,
            LoudnessParamClassOwner,
            SignatureServiceHandlerOwner,
            AGCConstants,
            DolbyMetadataConstants,
            DUP701ClassOwner,
            ServiceFeaturesCommunicationHandler,
            AutomaticPresetRecall.AutomaticPresetRecallOwner,
            LoudnessControlFeatureClassOwner
{
    private static final Logger log = Logger.getLogger(MTDensiteService_3981.class);
    
    /**
     * Stays -1 until assigned, which keeps isValidLoudnessFeature false.
     */
    protected int serviceVersion = -1;
    /**
     * Starts at -10: processSigMsg ignores packets while it holds that value, and the zone setters
     * return early when it is -1.
     */
    protected int in1Format = -10;
    protected boolean lipsyncSupported_Factory;
    private SignatureServiceInterface sigHandler;
    
    /**
     * Cached zone values in the zone index order: start pixel, stop pixel, start line, stop line;
     * -1 until known. The zone setters read this cache but never write it.
     */
    protected int [] lipsync_zones = new int[] {-1,-1,-1,-1};
    
    /**
     * One row per format (525, 625, 1080, 720). checkZoneRange reads column 0 as the minimum line,
     * 1 as the minimum pixel, 2 as the maximum line and 3 as the maximum pixel.
     */
    public static final int[][] LIPSYNC_ZONE_DIM_BY_FORMAT;

    /**
     * Payload template for every lip-sync command. Once copied after the two header bytes, msg[2]
     * holds the mode and contribution flags, msg[3] and msg[4] the channel-enable masks, and
     * msg[5] to msg[12] the four 16-bit zone values.
     */
    private byte[] lipsyncMsg;
    
    public void setLipsyncZone1FullScreen(String type, Object val)
    {
        try {
            if (in1Format == -1) {
            return;
            }

            // Falls back to row 0 when no forced-format test matches.
            int idxFormat = getWorkingLipsyncFormat();
            int[] tmp = LIPSYNC_ZONE_DIM_BY_FORMAT[idxFormat];

            // Reorders the row into start pixel, stop pixel, start line, stop line, which is the
            // order checkZoneRange and the zone offsets expect.
            int[] zone = new int[] { tmp[1], tmp[3], tmp[0], tmp[2] };
            setLipsyncZone("ZoneLipsync1", "SET", zone);
        }
        catch (Exception e) {
            log.error("setLipsyncZone1FullScreen - ", e);
        }
    }
    
    /**
     * Maps in1Format to a LIPSYNC_ZONE_DIM_BY_FORMAT row: 525 to 0, 625 to 1, 1080 to 2, 720 to 3.
     * Any other format also gives 0.
     */
    private int getWorkingLipsyncFormat()
    {
        int idxFormat = 0;
        if (ParameterConstantsHelper.isForced525(in1Format)) {
            idxFormat = 0;
        } else if (ParameterConstantsHelper.isForced625(in1Format)) {
            idxFormat = 1;
        } else if (ParameterConstantsHelper.isForced1080(in1Format)) {
            idxFormat = 2;
        } else if (ParameterConstantsHelper.isForced720(in1Format)) {
            idxFormat = 3;
        }
        return idxFormat;
    }

    /**
     * Accepts a new zone value only if the start stays at or above the format minimum, the stop
     * stays at or below the format maximum, and the zone stays at least 10 wide. The value not
     * being changed comes from lipsync_zones. For example, a new start pixel of 100 with a cached
     * stop pixel of 105 gives a width of 5 and is rejected.
     */
    private boolean checkZoneRange(int newVal, int idx)
    {
    	//idx == 0 -> ZoneLipsync1StartPixel
        //idx == 1 -> ZoneLipsync1StopPixel
        //idx == 2 -> ZoneLipsync1StartLine
        //idx == 3 -> ZoneLipsync1StopLine   
        int x = getWorkingLipsyncFormat();
    	int min = 0;
        int max = 0;
        int startVal = 0;
        int stopVal = 0;
        
        if (idx==0) {
            startVal = newVal;
            stopVal = lipsync_zones[1];
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][1];
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][3];
        }
        else if (idx==1) {
            startVal = lipsync_zones[0];            
            stopVal = newVal;
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][1];
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][3];
        }
        else if (idx==2) {
            startVal = newVal;
            stopVal = lipsync_zones[3];
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][0];            
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][2];
        }
        else if (idx==3) {
            startVal = lipsync_zones[2];            
            stopVal = newVal;
            min = LIPSYNC_ZONE_DIM_BY_FORMAT[x][0];            
            max = LIPSYNC_ZONE_DIM_BY_FORMAT[x][2];
        }
        else {
        	return false;
        }
        
        if (startVal < min) {
        	return false;
        }
        if (stopVal > max) {
        	return false;
        }
        // Enforces a minimum zone size of 10 pixels or lines. This also rejects a stop that falls
        // before the start.
        if ((stopVal - startVal) < 10) {
        	return false;
        }
        
        return true;
    }

    public void setLipsyncZone1StartPixel(String type, Object val) {
        setLipsyncZone(type, val, 0); }

    public void setLipsyncZone1StopPixel(String type, Object val) {
        setLipsyncZone(type, val, 1); }

    public void setLipsyncZone1StartLine(String type, Object val) {
        setLipsyncZone(type, val, 2); }

    public void setLipsyncZone1StopLine(String type, Object val) {
        setLipsyncZone(type, val, 3); }


    /**
     * INC and DEC step the cached value by one; any other type expects val to be a Double, which
     * is truncated to int. A value that fails checkZoneRange is dropped without sending.
     */
    private void setLipsyncZone(String type, Object val, int idx)
    {
        //idx == 0 -> ZoneLipsync1StartPixel
        //idx == 1 -> ZoneLipsync1StopPixel
        //idx == 2 -> ZoneLipsync1StartLine
        //idx == 3 -> ZoneLipsync1StopLine

        try {
            if (in1Format == -1) {
                return;
            }

            int newVal = 0;
            if (type.equalsIgnoreCase("INC")) {
                newVal = lipsync_zones[idx] + 1; }
            else if (type.equalsIgnoreCase("DEC")) {
                newVal = lipsync_zones[idx] - 1; }
            else {
                newVal = (int) ((Double) val).doubleValue(); }
            if(checkZoneRange(newVal, idx) == false)
            	return;
            
            byte[] msg = new byte[this.lipsyncMsg.length + 2];
            msg[0] = 0x17;
            msg[1] = 0x52;
            System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

            // Each zone value takes two bytes starting at offset 5, so idx 2 (start line) is
            // written to msg[9] and msg[10].
            splitInto2Bytes(newVal, msg, 5 + idx * 2);
            // The local cache is not updated here.
            setCommand(5970, msg, "ZoneLipsync1", false);
        }
        catch (Exception e) {
            log.error("setLipsyncZone - ", e);
        }
    }
    
    /**
     * Rebuilds an unsigned 16-bit value from a high byte and a low byte, undoing splitInto2Bytes:
     * 0x07 and 0x80 give 1920.
     */
    private int mergeBytes(byte b1, byte b2)
    {
        return ((((b1 & 0xff) << 8) | (b2 & 0xff)) & 0x0000FFFF);
    }

    /**
     * Writes a value big-endian over two bytes and keeps only its low 16 bits: 1920 (0x0780) puts
     * 0x07 at msg[idx] and 0x80 at msg[idx+1].
     */
    private static void splitInto2Bytes(int tmp, byte[] msg, int idx)
    {
        msg[idx + 1] = (byte) (tmp & 0xFF);
        msg[idx] = (byte) ((tmp >> 8) & 0xFF);
    }

    public void set_RESET_LIPSYNC_WINDOW(String type, Object val)
    {
        // Sent only when the card reports lip-sync support, otherwise nothing happens.
        if (this.lipsyncSupported_Factory) {
            setCommand(5974, new byte[]{0x17,0x56}, "dResetLipsyncWindow", false);
        }
    }
    
    public void set_LIPSYNC_MODE(String type, Object val)
    {
        // Validates the request against the current mode in the range 0..1. Integer.MAX_VALUE
        // means there is nothing to send.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), this.lipSyncMode, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        
        // The contribution bit is set only while at least one audio channel is enabled in the
        // cached lipSyncRemote state.
        int countOfEnabledChannels = 0;
        for (int i = 0; i < lipSyncRemote.length; i++) {
            if (lipSyncRemote[i] == 1) {
                countOfEnabledChannels++;
            }
        }
        
        byte[] msg = new byte[this.lipsyncMsg.length + 2];
        msg[0] = 0x17;
        msg[1] = 0x52;
        System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

        // Every other bit of the byte is overwritten: mode 1 with channels gives 0x81, mode 1
        // without channels 0x80, mode 0 with channels 0x01, and mode 0 without channels 0x00.
        msg[2] = 0; //bit 7 holds the mode, bit 0 the contribution
        if (v == 1) {
            if (countOfEnabledChannels>0)
                msg[2] = (byte)0x81;
            else
                msg[2] = (byte)0x80;
        }
        else {
            if (countOfEnabledChannels>0)
                msg[2] = 0x01;
            else
                msg[2] = 0x00;
        }
            
        setCommand(5970, msg, "dLipsyncMode", false);
    }    

    /**
     * Cached per-channel remote-enable state for audio channels 0..15, each 0 or 1.
     */
    private int [] lipSyncRemote = new int[16];

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_0(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(0,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_1(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(1,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_2(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(2,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_3(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(3,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_4(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(4,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_5(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(5,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_6(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(6,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_7(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(7,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_8(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(8,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_9(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(9,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_10(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(10,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_11(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(11,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_12(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(12,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_13(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(13,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_14(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(14,type, val); }

    public void set_LIPSYNC_AUD_REMOTE_ENABLE_15(String type, Object val) {
        set_LIPSYNC_AUD_REMOTE_ENABLE(15,type, val); }

    private int lipSyncMode=-1;

    /**
     * Updates one channel's enable bit in the copied payload and sends it under that channel's
     * key. The other channel bits keep their values from lipsyncMsg.
     */
    private void set_LIPSYNC_AUD_REMOTE_ENABLE(int ch, String type, Object val)
    {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), this.lipSyncRemote[ch], 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
                
        byte[] msg = new byte[this.lipsyncMsg.length + 2];
        msg[0] = 0x17;
        msg[1] = 0x52;
        System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);
        
        // Counts the channels enabled in the cache, before this request takes effect.
        int countOfEnabledChannels = 0;
        for (int i=0; i<this.lipSyncRemote.length; i++) {
            if (this.lipSyncRemote[i]==1)
                countOfEnabledChannels++;
        }
        
       // Disabling a channel when the cache shows exactly one enabled channel clears the
       // contribution bit; every other case sets it.
       if (v==0 && countOfEnabledChannels==1)
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], 0, 0);    //if last enabled set contribution to 0
        else 
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], 1, 0);    //use contribution otherwise
       
       // channels 0..7 live in msg[4], channels 8..15 in msg[3]
       int byteIdx;
       int b;
       // For example, channel 10 goes to bit 2 of msg[3], and channel 3 goes to bit 3 of msg[4].
       if (ch<8) {
           byteIdx = 4;
           b = DensiteByteParser.insertBitInByte(msg[4], v, ch);
       }
       else {
           byteIdx = 3;
           b = DensiteByteParser.insertBitInByte(msg[3], v, ch-8);
       }
       msg[byteIdx] = (byte)b;
        
       String key = LIPSYNC_AUD_REMOTE_ENABLE[ch];        
       setCommand(5970, msg, key, false);
    }

    /**
     * Running time in milliseconds assigned to each signature packet; 0 means no packet has
     * arrived since the last reset.
     */
    private long timestamp = 0;
    private long timestamp0=0;
    /**
     * Last sequence byte seen; -1 means the next packet starts a new sequence.
     */
    private int sigSequenceNumber=-1;
    /**
     * Length in milliseconds of the last video signature, used to advance the timestamp once per
     * packet.
     */
    private int lenMsecVideo = 0;

    /**
     * Parses one signature packet. Byte 3 is a sequence number that wraps at 256, and entries
     * start at byte 4, each a signed channel byte, a big-endian 16-bit length and that many data
     * bytes. Valid entries are sent to sigHandler together, sorted by channel. The running
     * timestamp then advances by one video length.
     */
    private void processSigMsg(byte [] m)
    {
        if (in1Format == -10) return;
        
        boolean packetError = false;
        int version = m[0];
        int input = 0;
        int seq = 0xFF&(int)m[3];

        if (sigSequenceNumber == -1) {
            sigSequenceNumber = seq;
        }
        else {
            // A gap in the sequence is reported as a lost packet, and the timestamp is pushed
            // forward by an estimate of the missing packets.
            if (((sigSequenceNumber+1) % 256) != seq) {
                log.error("*** Signature Packet Lost at sequence " + seq + " Supposed " + ((sigSequenceNumber+1) % 256));
                sigHandler.packetLost(input);

                //estimate how many packets have been lost
                int numberOfLostPackets = 256 + ((seq - sigSequenceNumber) % 256);
                numberOfLostPackets--;  //the timestamp is already advanced at the end of this method
                timestamp += lenMsecVideo*numberOfLostPackets;
            }
            sigSequenceNumber = seq;
        }
        
        //detect 60Hz format
        boolean _60Hz = ParameterConstantsHelper.isForced60Hz(in1Format);
        
        int idx = 4;
        // The first packet after a reset starts the clock at the current time minus a fixed
        // offset; timestamp0 keeps that start.
        if (timestamp==0) {
            timestamp = System.currentTimeMillis()-667;
            timestamp0 = timestamp;
        }

        ChannelData [] cd = new ChannelData[17];
        
        int count = 0;
        while (idx < m.length && !packetError) {
            int ch = (int)m[idx++];
            if (ch>=0)
                ch++;       //audio channels in range 0..15, so 0 means video signature and 1..16 means audio signatures ...
            else ch = 0;    //... and a negative channel is the video signature
            
            // The length bytes are masked to unsigned values before being combined, so a length
            // can reach 65535.
            int highByte = (int)m[idx++];
            highByte = 0xFF & highByte;
            int lowByte = (int)m[idx++];
            lowByte = 0xFF & lowByte;
            int len = (highByte<<8) | lowByte;
            
            // All-or-nothing: an entry whose data runs past the end of the packet marks the whole
            // packet as bad.
            byte [] data = new byte[len];
            if (safeCopy(m,idx,data,len)) {
                idx += len;

                if (ch == 0) {
                    if (_60Hz) {
                        // Derives the video duration from the entry length: a length of 1 gives 20
                        // ms at 50 Hz and 16 ms at 59.94 Hz, after truncation.
                        lenMsecVideo = (int)(len*1000.0/59.94);                            
                    }
                    else
                        lenMsecVideo = (int)(len*1000.0/50.0);                                
                }
            }
            else {
                packetError = true;
            }
            
            if (!packetError) {
                count++;
                ChannelData chData = new ChannelData();
                chData.ch = ch;
                chData.data = data;
                chData.timestamp = timestamp;
                // Slot 0 is the video signature and slots 1..16 are audio channels 0..15, so the
                // array needs 17 entries.
                cd[ch] = chData;
            }
        }
        
        // A bad packet sends no descriptors at all, but the clock still moves one frame so later
        // packets stay aligned.
        if (packetError) {
            sigHandler.packetLost(input);
            timestamp += lenMsecVideo;
            return;
        }
        
        int [] channels = new int[count];
        byte [][] data = new byte[count][];
        long [] timestamps = new long[count];
        int idx2 = 0;
        // Packs the filled slots in channel order, so the video signature, when present, always
        // comes first.
        for (int i=0; i<cd.length; i++) {
            if (cd[i]!=null) {
                channels[idx2] = cd[i].ch;
                data[idx2] = cd[i].data;
                timestamps[idx2] = cd[i].timestamp;
                idx2++;
            }
        }
        
        sigHandler.setDescriptorData(input, channels, data, timestamp, timestamps, sigSequenceNumber);
        
        timestamp += lenMsecVideo;
    }
    
    /**
     * Copies len bytes only when the source holds them all from srcIdx onward; otherwise it copies
     * nothing and returns false.
     */
    private boolean safeCopy(byte [] src, int srcIdx, byte [] dst, int len)
    {
        if (src.length >= srcIdx+len) {
            System.arraycopy(src, srcIdx, dst, 0, len);
            return true;
        }
        else return false;
    }

    /**
     * Holder for one parsed signature entry until the packet has been fully read.
     */
    class ChannelData
    {
        int ch;
        byte [] data;
        long timestamp;
    }

    /**
     * Does nothing until a signature handler exists. Otherwise it restarts sequence tracking and
     * sends the format code to all 17 descriptors (video plus 16 audio). in1Format values 1 to 5
     * pass through unchanged, and any other value sends 0.
     */
    private void formatChanged(Map exMap)
    {
        if (sigHandler == null) return;
        
        resetSignatureHandler();
        
        int f = 0;
        if (in1Format == 0x01) {
            f = 0x01;
        }
        else if (in1Format == 2) {
            f = 0x02;
        }
        else if (in1Format == 3) {
            f = 0x03;
        }
        else if (in1Format == 0x04) {
            f = 0x04;
        }
        else if (in1Format == 0x05) {
            f = 0x05;
        }            

        for (int i=0; i<17; i++) {
            sigHandler.setDescriptorFormat(0, i, f);
        }
    }
    
    /**
     * Subscribers on the 16 audio descriptors are told about the reset only if packets have been
     * timed since the last reset. Clearing the timestamp and sequence makes the next packet
     * restart the clock and the sequence check.
     */
    private void resetSignatureHandler()
    {
        if (timestamp!=0) {
            for (int i=0; i<16; i++)
                sigHandler.notifySubscriberReset(0, i);
        }
        timestamp = 0;
        sigSequenceNumber = -1;
        log.info("resetSignatureHandler");
    }
    
    /**
     * Both generic-parameter hooks return null without acting on the request.
     */
    public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap)
    {
        return null;
    }

    public Object getGenericParam(GenericParamInterface source, Object parameterKey)
    {
        return null;
    }
    
    /**
     * Keeps the caller's array and rebuilds the channel-enable masks from it. The feed argument is
     * ignored.
     */
    public void setActiveChannels(int feed, boolean[] listOfActiveChannels)
    {
        arrayOfActiveLipsyncChannels = listOfActiveChannels;
        
        refreshActiveLipsyncChannels();
    }
    
    private boolean [] arrayOfActiveLipsyncChannels;

    /**
     * Sends nothing until the payload template exists and allDataReady is true. Index 0 of the
     * active-channel array is skipped, and index i drives audio channel i-1, so index 1 sets bit 0
     * of msg[4] and index 9 sets bit 0 of msg[3]. The contribution bit is set exactly when at
     * least one channel is active, and the command is always sent under channel 0's key.
     */
    private void refreshActiveLipsyncChannels()
    {
        if (this.lipsyncMsg != null && allDataReady) {
            byte[] msg = new byte[this.lipsyncMsg.length + 2];
            msg[0] = 0x17;
            msg[1] = 0x52;
            System.arraycopy(this.lipsyncMsg, 0, msg, 2, this.lipsyncMsg.length);

            //bit 0 of msg[2] - use contribution; msg[4] and msg[3] enable channels 0..7 and 8..15
            int countOfEnabledChannels = 0;
            for (int i = 1; i < this.arrayOfActiveLipsyncChannels.length; i++) {
                int v;
                if (this.arrayOfActiveLipsyncChannels[i])
                {
                    v = 1;
                    countOfEnabledChannels++;
                }
                else {
                    v = 0;
                }
                int ch = i-1;
                int byteIdx;
                int b;
                if (ch<8) {
                    byteIdx = 4;
                    b = DensiteByteParser.insertBitInByte(msg[4], v, ch);
                }
                else {
                    byteIdx = 3;
                    b = DensiteByteParser.insertBitInByte(msg[3], v, ch-8);
                }
                msg[byteIdx] = (byte)b;
            }            
            int contribution = countOfEnabledChannels==0?0:1;
            msg[2] = (byte) DensiteByteParser.insertBitInByte(msg[2], contribution, 0);
            
            String key = LIPSYNC_AUD_REMOTE_ENABLE[0];
            setCommand(5970, msg, key, false);
        }
    }

    private int levelBDualStreamStatus = -1;
    
    /**
     * Only a change in status produces an update; vFrzType_INFO is published as true when the
     * status is 0.
     */
    private void updateLevelBDualStreamStatus(int newVal, Map exMap) {
        if (levelBDualStreamStatus != newVal) {
            levelBDualStreamStatus = newVal;
            changeParameterI(exMap, "vFrzType_INFO", levelBDualStreamStatus == 0, null);
        }
    }
    
    /**
     * Lists the interface, constant, panel and proxy classes tied to this service; a new array is
     * built on each call.
     */
    protected Class<?>[] getSpecificCodebaseClasses()
    {
        return new Class[]{
            MuxDemux3XX1Interface.class,
            AGCInterface.class,
            AudioDownmixInterface.class,
            AudioDynamicProcInterface.class,
            AudioProcInterface.class,
            CommonDolbyDecoderConstants.class,
            DSP710DolbyDecoderPanel.class,
            DolbyDecoderInterface.class,
            DolbyD_EncoderInterface.class,
            DolbyE_EncoderInterface.class,
            DolbyMetaSeg3Interface.class,
            DSP700Interface.class,
            DSP700_JAInterface.class,
            GenericParamInterface.class,
            LoudnessParamInterface.class,
            MixerParamInterface.class,
            RALMInterface.class,
            SignatureServiceInterface.class,
            ThumbnailInterface.class,
            VideoMetadataInterface.class,
            VideoTimingInterface.class,
            DUP701Panel2.class,
            DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner.class,
            ServiceSignatureProxy.class,
            AutomaticPresetRecall.class,
            LoudnessControlConstants.class,
            SFPInfoPanel.class,
            LoudnessSignatureProxy.class
        };
    }    

    /**
     * True only for service versions 300 through 899, so the initial -1 gives false.
     */
    protected boolean isValidLoudnessFeature() {
        return serviceVersion>=300 && serviceVersion<900;
    }    
}
