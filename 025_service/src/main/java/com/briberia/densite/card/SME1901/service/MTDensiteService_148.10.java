package com.briberia.densite.card.SME1901.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.api.GenericParamInterface;
import com.briberia.module.audiodownmix.AudioDownmixClass;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixClassOwner;
import com.briberia.module.audioproc.AudioProcClass;
import com.briberia.module.audioproc.interfaces.AudioProcClassOwner;
import com.briberia.module.fiber.ui.SFPInfoPanel;
import java.util.HashMap;
import java.util.Map;

public class MTDensiteService_148 extends MTDensiteCardService2 implements SME1901_0148Interface, AudioProcClassOwner, AudioDownmixClassOwner
{
    /**
     * Entry 0 is the first page and entry 1 the second; setTeletextPage reads the one not being
     * set.
     */
    private int[]          teletextPages = new int[2];

    private int            downmixMode;
    private int            downmixType;

    private int            downmixSrcL;                             // 0-15
    private int            downmixSrcR;
    private int            downmixSrcC;
    private int            downmixSrcLFE;
    private int            downmixSrcLS;
    private int            downmixSrcRS;

    private int            downmixLvlLRL;
    private int            downmixLvlC;                               // 0-7
    private int            downmixLvlLFE;                             // 0-12
    private int            downmixLvlS;                               // 0-7

    protected int[]                   streamingEnable       = new int[2];

    private int            audioCodecInputType;
    private int[]             audioCodecSelectedChannels = new int[2];
    private int            audioCodecDdPassthrough;
    private int            audioCodecEncoding;
    protected int          audioCodecMain1080;
    protected int          audioCodecProxy1080;
    protected int          audioCodecMain720;
    protected int          audioCodecProxy720;
    protected int          audioCodecMainSD;
    protected int          audioCodecProxySD;
    protected int                     videoCodecForceProgressive;                   // 0 - disable, 1 - enable

    // index-to-value maps, keyed by parameter key
    private static Map<String, Map<Integer, Integer>> indexToValuesMasterMap;

    /**
     * Shared debounce stamp for load, save and factory presets.
     */
    private long                      lastPresetTime;
    private boolean                   isLoaded;

    private int                       userMode;
    private Object syncWait = new Object();
    private int[]           reclockerConfigs  = new int[2];
    // time when the major load has been fired
    private long lastMajorLoadTime;

    /**
     * Last two-bit LED level per alarm key, read by setLedLevel for every slot except the one
     * being changed.
     */
    private HashMap<String, Integer> alarmsLEDVal;
    // LED slot to alarm mapping
    private DensiteGPISupportedAlarm  alarmRearSFPMismatch;
    private DensiteGPISupportedAlarm  alarmSFPAbsence;
    private DensiteGPISupportedAlarm  alarmRXPowerError;
    private DensiteGPISupportedAlarm  alarmRXPowerWarning;
    private DensiteGPISupportedAlarm  alarmTempError;
    private DensiteGPISupportedAlarm  alarmElectricalNoSignal;
    private DensiteGPISupportedAlarm  alarmElectricalNoLock;
    private DensiteGPISupportedAlarm  alarmOpticalNoSignal;
    private DensiteGPISupportedAlarm  alarmOpticalNoLock;

    private int dolbyMetaSource;
    private int dolbyMetaLine;
    private int dolbyMetaIndex;

    private void setDownmixConfig(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();

        // The first two bytes always repeat the opcode, high byte first: 0x10, 0x87 is 0x1087,
        // which is 4231. The same pattern holds in every builder here, so keep both in step.
        byte[] msg = new byte[16];
        msg[0] = 16;
        msg[1] = -121;
        // The message starts from the cached state and then only the field named by key is
        // overridden. Mode sits in bit 1 and type in bit 2, so mode 1 with type 1 gives 2 + 4 = 6.
        msg[2] = (byte)((downmixMode << 1) + (downmixType << 2));
        msg[3] = (byte)downmixSrcL;
        msg[4] = (byte)downmixSrcR;
        msg[5] = (byte)downmixSrcC;
        msg[6] = (byte)downmixSrcLFE;
        msg[7] = (byte)downmixSrcLS;
        msg[8] = (byte)downmixSrcRS;
        msg[9] = (byte)downmixLvlLRL;
        msg[10] = (byte)downmixLvlC;
        msg[11] = (byte)downmixLvlLFE;
        msg[12] = (byte)downmixLvlS;
        msg[13] = (byte)0;
        msg[14] = (byte)0;
        msg[15] = (byte)0;

        // Integer.MAX_VALUE means no change: an unknown key, or a value refused by getNewIntVal,
        // sends nothing.
        int value = Integer.MAX_VALUE;

        if (key.equals("dDnMixMode"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixMode, 0, 1);
            msg[2] = (byte)((value << 1) + (downmixType << 2));
        }
        else if (key.equals("dDnMixLvl"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixType, 0, 1);
            msg[2] = (byte)((downmixMode << 1) + (value << 2));
        }
        else if (key.equals("dDnMixInLeft"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcL, 0, 15);
            msg[3] = (byte)value;
        }
        else if (key.equals("dDnMixInRight"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcR, 0, 15);
            msg[4] = (byte)value;
        }
        else if (key.equals("dDnMixInCenter"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcC, 0, 15);
            msg[5] = (byte)value;
        }
        else if (key.equals("dDnMixInLFE"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcLFE, 0, 15);
            msg[6] = (byte)value;
        }
        else if (key.equals("dDnMixInLs"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcLS, 0, 15);
            msg[7] = (byte)value;
        }
        else if (key.equals("dDnMixInRs"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixSrcRS, 0, 15);
            msg[8] = (byte)value;
        }
        else if (key.equals("dDnMixCenter"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlC, 0, 7);
            msg[10] = (byte)value;
        }
        else if (key.equals("dDnMixLFE"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlLFE, 0, 12);
            msg[11] = (byte)value;
        }
        else if (key.equals("dDnMixSurround"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, downmixLvlS, 0, 7);
            msg[12] = (byte)value;
        }

        if (value != Integer.MAX_VALUE)
        {
            setCommand(4231, msg, "downmixconfig", false);
        }

    }

    /**
     * Set the encoding video configuration
     */
    public void setEncodingVideoConfig(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();

        int main1080 = audioCodecMain1080;
        int proxy1080 = audioCodecProxy1080;
        int main720 = audioCodecMain720;
        int proxy720 = audioCodecProxy720;
        int mainSD = audioCodecMainSD;
        int proxySD = audioCodecProxySD;
        int videoCodecForceProgressiveVal = videoCodecForceProgressive;

        Map<Integer, Integer> indexToValuesMap = MTDensiteService_148.getIndexToValuesMap(key);
        if (indexToValuesMap != null)
        {
            int value = indexToValuesMap.get(Integer.valueOf(intVal)).intValue();

            if (key.equals("dAUDIO_CODEC_STREAMING_1080_MAIN"))
            {
                main1080 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_1080_PROXY"))
            {
                proxy1080 = value;
                // With streaming enabled, a proxy of 1 or 3 raises main to at least 2, and a proxy
                // of 5 raises it to at least 3. For example, proxy 5 with main 1 is sent as main
                // 3.
                if (streamingEnable[1] != 0)
                {
                    switch (proxy1080)
                    {
                        case 1:
                        case 3:
                            if (main1080 == 0 || main1080 == 1)
                                main1080 = 2;
                            break;
                        case 5:
                            if (main1080 == 0 || main1080 == 1 || main1080 == 2)
                                main1080 = 3;
                            break;
                    }
                }
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_720_MAIN"))
            {
                main720 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_720_PROXY"))
            {
                proxy720 = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_SD_MAIN"))
            {
                mainSD = value;
            }
            else if (key.equals("dAUDIO_CODEC_STREAMING_SD_PROXY"))
            {
                proxySD = value;
            }
        }
        else if (key.equals("dVIDEO_CODEC_FORCE_PROGRESSIVE"))
        {
            videoCodecForceProgressiveVal = DensiteByteParser.getNewIntVal(type, intVal, videoCodecForceProgressive, 0, 1);
        }

        // Unlike the other builders, this message is sent for any key, carrying the cached values
        // when nothing matched.
        byte[] msg = new byte[12];
        msg[0] = 19;
        msg[1] = 34;
        // Proxy goes in the high nibble and main in the low nibble, so both must stay within 0-15.
        // For example, proxy 5 with main 3 gives 0x53.
        msg[2] = (byte)((proxy1080 << 4) + (main1080 << 0));
        msg[3] = (byte)((proxy720 << 4) + (main720 << 0));
        msg[4] = (byte)((proxySD << 4) + (mainSD << 0));
        msg[5] = (byte)(videoCodecForceProgressiveVal << 5);
        msg[6] = (byte)0;
        msg[7] = (byte)0;
        msg[8] = (byte)0;// Reserved
        msg[9] = (byte)0;// Reserved
        msg[10] = (byte)0;// Reserved
        msg[11] = (byte)0;// Reserved

        setCommand(4898, msg, "encVidconfig", false);
    }

    private void setReclockerConfig(String type, Object val, Object additionaleParameter)
    {

        // The range 0-4 is checked against reclockerConfigs[0]. The additional parameter is
        // ignored.
        int value = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), reclockerConfigs[0], 0, 4);

        if (value != Integer.MAX_VALUE)
        {
            byte[] msg = new byte[4];
            msg[0] = 18;
            msg[1] = 22;
            msg[2] = (byte)value;
            msg[3] = (byte)0;
            // Reference Rate Reclocker
            setCommand(4630, msg, "dReclockerConfig1", false);
        }
    }

    private void setTeletextPage(String type, Object val, Object additionaleParameter)
    {
        int index = ((Integer)additionaleParameter).intValue();
        byte[] valBytes = (byte[])val;
        byte[] msg = new byte[6];
        msg[0] = 17;
        msg[1] = -8;

        // Both pages travel in one message. The page being set is copied raw from valBytes, which
        // needs at least two bytes. The other page is rebuilt from teletextPages as a hundreds
        // byte plus a BCD tens/units byte. For example, page 188 becomes 1 and 0x88. Any index
        // other than 0 is treated as the second page.
        if (index == 0)
        {
            msg[2] = valBytes[0];
            msg[3] = valBytes[1];
            int pageNum = teletextPages[1];
            byte pageNumLSB = (byte)(pageNum % 100);
            msg[4] = (byte)(pageNum / 100);
            msg[5] = (byte)((byte)(pageNumLSB / 10 * 16) + (byte)(pageNumLSB % 10));
        }
        else
        {
            msg[4] = valBytes[0];
            msg[5] = valBytes[1];
            int pageNum = teletextPages[0];
            byte pageNumLSB = (byte)(pageNum % 100);
            msg[2] = (byte)(pageNum / 100);
            msg[3] = (byte)((byte)(pageNumLSB / 10 * 16) + (byte)(pageNumLSB % 10));
        }
        // Teletext page
        setCommand(4600, msg, VIDEO_METADATA_TELETEXT_PAGE[index], false);
    }

    private void setDolbyMetadata(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int valInt = ((Integer)val).intValue();
        byte[] msg = new byte[5];
        msg[0] = 18;
        msg[1] = -9;
        // Only the field named by key comes from val; the other two come from the cache. An
        // unmatched key therefore resends the cached values.
        if (key.equals("dDOLBY_METADATA_SOURCE"))
            msg[2] = (byte)valInt;
        else
            msg[2] = (byte)dolbyMetaSource;
        if (key.equals("dDOLBY_METADATA_SOURCE_LINE"))
            msg[3] = (byte)(valInt == 0 ? valInt : (valInt + 7)); // 7 - our offset
        else
            msg[3] = (byte)dolbyMetaLine;
        if (key.equals("dDOLBY_METADATA_SOURCE_INDEX"))
            msg[4] = (byte)(valInt + 1); // index is sent 1-based
        else
            msg[4] = (byte)dolbyMetaIndex;
        // Dolby Metadata
        setCommand(4855, msg, "dsetDolbyMetadata", false);
    }

    private void resetIPConfiguration(String type, Object val, Object additionaleParameter)
    {
        byte[] msg = new byte[2];
        msg[0] = 16;
        msg[1] = 9;
        // IP config
        setCommand(4105, msg, "resetIPConf", false);
    }

    private void setAudioCodecConfigEncoding(String type, Object val, Object additionaleParameter)
    {
        String key = (String)additionaleParameter;
        int intVal = ((Integer)val).intValue();
        byte[] msg = new byte[6];
        msg[0] = 19;
        msg[1] = 39;
        // Input type 0 sends the two selected channels. Any other input type always sends channels
        // 24 and 25.
        if (audioCodecInputType == 0)
        {
            msg[2] = (byte)audioCodecSelectedChannels[0];
            msg[3] = (byte)audioCodecSelectedChannels[1];
        }
        else
        {
            msg[2] = (byte)24;
            msg[3] = (byte)25;
        }
        msg[4] = (byte)audioCodecEncoding;
        msg[5] = (byte)(audioCodecDdPassthrough << 2);

        int value = Integer.MAX_VALUE;

        // Only the encoding key sends this message; every other key is ignored.
        if (key.equals("dAUDIO_CODEC_ENCODING"))
        {
            value = DensiteByteParser.getNewIntVal(type, intVal, audioCodecEncoding, 0, 1);
            msg[4] = (byte)value;
        }

        if (value != Integer.MAX_VALUE)
        {
            setCommand(4903, msg, "audioCodec", false);
        }
    }

    // convert the level and update the LED slot
    @Override
    public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
    {
        level = MTDensiteService.getCardValFromGSMAlamLevel(level);
        setLedLevel(alarm, level);
    }

    // change slot according to enable/disable state of the alarm
    @Override
    public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
    {
        byte level = 0;
        if (enabled)
            level = MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel());
        setLedLevel(alarm, level);
    }

    /**
     * Every call resends all nine two-bit LED levels in one message. Only the passed alarm takes
     * the new level; the others are read from alarmsLEDVal by key, so that map must hold an entry
     * for every alarm below. Alarms are matched by identity. Layout: byte 2 bits 6-7 SFP absence,
     * 4-5 rear mismatch; byte 3 bits 0-1, 2-3, 4-5, 6-7 electrical no signal, optical no signal,
     * electrical no lock, optical no lock; byte 4 bits 0-1 RX warning, 2-3 RX error; byte 5 bits
     * 2-3 temperature. A level above 3 spills into the neighbouring field.
     */
    protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
    {
        byte[] messageData = new byte[6];
        messageData[0] = 16;
        messageData[1] = 34;
        if (alarm != alarmSFPAbsence)
            messageData[2] |= alarmsLEDVal.get(alarmSFPAbsence.getKey()) << 6;
        else
            messageData[2] |= level << 6;
        if (alarm != alarmRearSFPMismatch)
            messageData[2] |= alarmsLEDVal.get(alarmRearSFPMismatch.getKey()) << 4;
        else
            messageData[2] |= level << 4;
        if (alarm != alarmElectricalNoSignal)
            messageData[3] |= alarmsLEDVal.get(alarmElectricalNoSignal.getKey()) << 0;
        else
            messageData[3] |= level << 0;
        if (alarm != alarmOpticalNoSignal)
            messageData[3] |= alarmsLEDVal.get(alarmOpticalNoSignal.getKey()) << 2;
        else
            messageData[3] |= level << 2;
        if (alarm != alarmElectricalNoLock)
            messageData[3] |= alarmsLEDVal.get(alarmElectricalNoLock.getKey()) << 4;
        else
            messageData[3] |= level << 4;
        if (alarm != alarmOpticalNoLock)
            messageData[3] |= alarmsLEDVal.get(alarmOpticalNoLock.getKey()) << 6;
        else
            messageData[3] |= level << 6;
        if (alarm != alarmRXPowerError)
            messageData[4] |= alarmsLEDVal.get(alarmRXPowerError.getKey()) << 2;
        else
            messageData[4] |= level << 2;
        if (alarm != alarmRXPowerWarning)
            messageData[4] |= alarmsLEDVal.get(alarmRXPowerWarning.getKey()) << 0;
        else
            messageData[4] |= level << 0;
        if (alarm != alarmTempError)
            messageData[5] |= alarmsLEDVal.get(alarmTempError.getKey()) << 2;
        else
            messageData[5] |= level << 2;
        setCommand(4130, messageData, alarm.getKey(), false);
    }

    // load, save, factory setttings
    public void loadConfig(String type, Object val, Object additionalParameter)
    {
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            // lastPresetTime is shared with saveConfig and loadFactory. Any of the three within
            // 1000 ms of another is dropped silently.
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            // The key is published as 1 before the command and as 0 afterwards by waitAndSendNo.
            // That call blocks this thread for up to one second.
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dLoadConfig", getLoad_V(null));
            }
            notifyProxyListeners();
            // The major load time is stamped before the load command goes out. saveConfig does not
            // stamp it.
            initMajorLoad();
            byte[] msg = new byte[3];
            msg[0] = 17;
            msg[1] = 51;
            // The preset slot comes from userMode, which setUserMode keeps within 0-4.
            msg[2] = (byte)userMode;
            setCommand(4403, msg, "dLoadConfig", false);
            isLoaded = false;
            waitAndSendNo("dLoadConfig");
        }
    }

    public void saveConfig(String type, Object val, Object additionalParameter)
    {
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dSaveConfig", getLoad_V(null));
            }
            notifyProxyListeners();
            byte[] msg = new byte[3];
            msg[0] = 17;
            msg[1] = 52;
            msg[2] = (byte)userMode;
            setCommand(4404, msg, "dSaveConfig", false);
            isLoaded = false;
            waitAndSendNo("dSaveConfig");
        }
    }

    private void loadFactory(String type, Object val, Object additionalParameter)
    {
        int v = ((Integer)val).intValue();
        if (v < 0 || v > 1) return;
        if (type.equalsIgnoreCase("SET") || type.equalsIgnoreCase("INC"))
        {
            long t = System.currentTimeMillis();
            if (t - lastPresetTime < 1000) return;
            lastPresetTime = t;
            isLoaded = true;
            synchronized (ServiceStateTable)
            {
                ServiceStateTable.put("dLoadFactory", getLoad_V(null));
            }
            notifyProxyListeners();
            initMajorLoad();
            byte[] msg = new byte[3];
            msg[0] = 0;
            msg[1] = 28;
            msg[2] = (byte)3;
            // This command uses the fixed value 3 in place of userMode.
            setCommand(28, msg, "dLoadConfig", false);
            isLoaded = false;
            waitAndSendNo("dLoadFactory");
        }
    }

    private Object getLoad_V(Object item)
    {
        Integer val;
        // Reports 1 only while a load, save or factory command is being issued.
        if (isLoaded) val = new Integer(1);
        else val = new Integer(0);
        return new MTParameter(val, 1, true, 2);
    }

    // wait up to one second, then publish the current load state for the key
    private void waitAndSendNo(String key)
    {
        // The wait ends early only if syncWait is notified. An interrupt or other exception is
        // printed and skips the publish, leaving the key at 1.
        try
        {
            synchronized (syncWait)
            {
                syncWait.wait(1000);
            }
            synchronized (ServiceStateTable)
            {
                if (ServiceStateTable.get(key) != null)
                    ServiceStateTable.remove(key);
                ServiceStateTable.put(key, getLoad_V(null));
            }
            notifyProxyListeners();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void setUserMode(String type, Object val, Object additionalParameter)
    {
        // The result is kept within 0-4. Integer.MAX_VALUE from getNewIntVal means the request is
        // refused and the stored mode is left unchanged.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), userMode, 0, 4);
        if (v == Integer.MAX_VALUE) return;
        userMode = v;
        synchronized (ServiceStateTable)
        {
            ServiceStateTable.put("dUserMode", new MTParameter(new Integer(userMode), 1, true, 2));
        }
        notifyProxy();
    }

    // ////// service's own methods /////////

    // initializes the info about last major load on the service
    private void initMajorLoad()
    {
        lastMajorLoadTime = System.currentTimeMillis();
    }

    private String convertPowerToString(double powerValue)
    {
        String strVal = "";
        // -Double.MAX_VALUE marks a missing reading. Exactly -30 is still printed as "-30.0".
        if (powerValue == -Double.MAX_VALUE)
        {
            strVal = "N/A";
        }
        else if (powerValue < -30.0)
        {
            strVal = "< -30";
        }
        else
        {
            strVal = String.valueOf(powerValue);
        }
        return strVal;
    }

    @Override
    protected Class<?>[] getSpecificCodebaseClasses()
    {
        return new Class[] { SME1901_0148Interface.class, SFPInfoPanel.class, XVPCommonConstants.class, AudioProcClass.class,
                AudioDownmixClass.class };
    }

    @Override
    public void changeParameterI(Map exMap, String key, boolean isActive, String name)
    {
        changeParameterInfo(exMap, key, isActive, name);
    }

    @Override
    public void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet)
    {
        setCommand(opcode, msg, key, isGet);
    }

    @Override
    public Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap)
    {
        // this class does not have generic parameters
        return null;
    }

    @Override
    public Object getGenericParam(GenericParamInterface source, Object parameterKey)
    {
        return null;
    }

    @Override
    public void setAudioProcCommand(GenericParamInterface source, int pair, byte[] msg, String key)
    {
    }

    @Override
    public void refreshAudioStatus(GenericParamInterface source, Map map, int globalAudioStatus)
    {
    }

    @Override
    public void setDownmixCommand(GenericParamInterface source, byte[] msg, String key)
    {
    }

    @Override
    public void setMetadataPath(GenericParamInterface source, int path, String key)
    {
    }

    @Override
    public Map getParameters()
    {
        return parameters;
    }

    @Override
    public void notifyParameters(Map map)
    {
        synchronized (ServiceStateTable)
        {
            ServiceStateTable.putAll(map);
        }
        notifyProxy();
    }

    @Override
    public void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode)
    {
        dispatchAlarm(alarm, nativeValue, timecode);
    }

    @Override
    public void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode)
    {
        dispatchAlarm(alarm, text, timecode);
    }

    protected static Map<Integer, Integer> getIndexToValuesMap(String mapKey)
    {
        // Returns null for keys without a map. setEncodingVideoConfig uses that null to tell
        // mapped keys from the force-progressive flag.
        return indexToValuesMasterMap.get(mapKey);
    }
}
