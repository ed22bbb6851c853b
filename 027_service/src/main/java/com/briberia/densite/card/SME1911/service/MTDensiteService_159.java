/*
 * Serves the SME-1911 card on top of the inherited SME1901 service. getParamInfos builds the
 * parameter description map: choice lists for the six audio codec streaming presets and the
 * downmix mode, plus status displays for inputs, outputs, metadata presence and signal lock. _121D
 * and _1321 decode incoming message bytes into exMap updates. _1321 stores the preset fields it
 * decoded, then always calls processDashboardDependency to refresh the main and proxy output
 * status. It then calls processCodecDependency, which rebuilds the 1080 main choices from the 1080
 * proxy value, only when the force-progressive bit did not change.
 */
package com.briberia.densite.card.SME1911.service;

import com.briberia.densite.card.SME1901.interfaces.SME1901_0148Interface;
import com.briberia.densite.card.SME1901.service.MTDensiteService_148;
import com.briberia.densite.card.SME1911.interfaces.SME1911_0159Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.audiodownmix.AudioDownmixClass;
import com.briberia.module.audioproc.AudioProcClass;
import com.briberia.module.fiber.ui.SFPInfoPanel;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

/*
 * Card SME1911
 */
public class MTDensiteService_159
extends MTDensiteService_148
implements SME1911_0159Interface
{
    private static final long serialVersionUID = 1L;

    /** Logger  */
    private static final Logger log = Logger.getLogger(MTDensiteService_159.class);

    HashMap<String, MTDensiteCardService2.ParametizedMethod> serviceCommands;

    /**
     * Holds -1 from construction until the first _121D message, then the parameter index that
     * _121D derived from the raw rear code.
     */
    private int rearType;

    /**
     * Constructor 
     * @throws RemoteException 
     */
    public MTDensiteService_159() throws RemoteException
    {
        // The only setup done here, so rearType reads -1 until a rear message arrives.
        initClassVariables();
    }

    /**
     * Log service started 
     */
    protected void logServiceStarted()
    {
        // getDeviceName is fixed, so this always logs "Service SME-1911 started".
        log.info("Service " + getDeviceName() + " started");
    }

    /**
     * Init class variables
     */
    private void initClassVariables()
    {
        rearType = -1;
    }

    /*
     * -------------- SPECIFIC -------------------------------
     */
    @SuppressWarnings("unchecked")
    @Override
    protected HashMap getParamInfos()
    {
        // Starts from a copy of the inherited static parameters so the additions below do not
        // touch staticParamInfo itself.
        HashMap<String, MTParameter> x = new HashMap<String, MTParameter>();
        x.putAll(staticParamInfo);

        // The downmix module adds its own entries before the local "Oper. Mode" choice is stored.
        downmixClass.initInfo(x);

        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = "Oper. Mode";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[321],LEX.GenericKeys_RCP[321],	null,true);
        chInf.choices[1] = new MTChoice("Follow Metadata", "FOL", "Path", true);

        // Both downmix choices are created active; the second carries the RCP value "FOL".
        x.put("dDnMixLvl_INFO", new MTParameter(chInf, 22, true, 2));


        // presets, info and names are parallel lists: entry i of each describes the same stream,
        // so all three must keep the same order and length.
        ArrayList<String[]> presets = new ArrayList<String[]>();
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS);
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS);
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_MAIN_PRESETS);
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_720_PROXY_PRESETS);
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS);
        presets.add(SME1901_0148Interface.AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS);

        ArrayList<String> info = new ArrayList<String>();
        info.add("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO");
        info.add("dAUDIO_CODEC_STREAMING_1080_PROXY_INFO");
        info.add("dAUDIO_CODEC_STREAMING_720_MAIN_INFO");
        info.add("dAUDIO_CODEC_STREAMING_720_PROXY_INFO");
        info.add("dAUDIO_CODEC_STREAMING_SD_MAIN_INFO");
        info.add("dAUDIO_CODEC_STREAMING_SD_PROXY_INFO");

        ArrayList<String> names = new ArrayList<String>();
        names.add("1080p/i Main");
        names.add("1080p/i Proxy");
        names.add("720p Main");
        names.add("720p Proxy");
        names.add("SD Main");
        names.add("SD Proxy");

        // The bound of 6 matches the six entries added to each list above; adding a stream means
        // growing all three lists and this bound.
        for (int i = 0; i < 6; i++)
        {
            MTChoiceInfo chInfo = new MTChoiceInfo();
            // Each preset string serves as both the label and the value of its choice, and every
            // choice starts active.
            MTChoice[] choices = new MTChoice[presets.get(i).length];
            for (int j = 0; j < presets.get(i).length; j++)
            {
                choices[j] = new MTChoice(presets.get(i)[j], presets.get(i)[j], true);
            }

            chInfo.name = names.get(i);
            chInfo.choices = choices;
            x.put(info.get(i), new MTParameter(chInfo, 22, true, 2));
        }

        // Each input and output status below gets a single one-state description, and its value
        // key is seeded with IntegerParams[0] so it has an initial value before any message
        // arrives.
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "Electrical Input Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        x.put("dIn1St_INFO", new MTParameter(stInfo, 23, true, 1));
        x.put("dIn1St" , ServiceConstants.IntegerParams[0]);

        stInfo = new MTStatusInfo();
        stInfo.name = "Optical Input Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        x.put("dIn2St_INFO", new MTParameter(stInfo, 23, true, 1));
        x.put("dIn2St" , ServiceConstants.IntegerParams[0]);

        stInfo = new MTStatusInfo();
        stInfo.name = "Main Output Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        x.put("dIP_MAIN_OUTPUT_INFO", new MTParameter(stInfo, 23, true, 1));
        x.put("dIP_MAIN_OUTPUT" , ServiceConstants.IntegerParams[0]);

        stInfo = new MTStatusInfo();
        stInfo.name = "Proxy Output Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        x.put("dIP_PROXY_OUTPUT_INFO", new MTParameter(stInfo, 23, true, 1));
        x.put("dIP_PROXY_OUTPUT" , ServiceConstants.IntegerParams[0]);


        stInfo = new MTStatusInfo();
        stInfo.name = "Health monitoring";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        x.put("dHardwareFailure_INFO", new MTParameter(stInfo, 23, true, 1));
        x.put("dHardwareFailure" , ServiceConstants.IntegerParams[0]);

        // This one array is shared by the four presence infos below, so changing an element
        // changes all four displays.
        MTStatus[] statuses = new MTStatus[2];
        statuses[0] = new MTStatus("Absent", "Absent", 3);
        statuses[1] = new MTStatus("Present","Present",1);

        stInfo = new MTStatusInfo();
        stInfo.name = "VLI Presence";
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_ADF_VLI_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = "WSS Presence";
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_ADF_WSS_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = "ATC-LTC";
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_TIMECODE_LTC_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = "DVITC/ATC-VITC";
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_TIMECODE_VITC_PRESENCE_INFO", new MTParameter(stInfo, 23, true, 1));

        // Builds one status per AFD_NAME_SMPTE entry; the array must be non-empty, or the
        // last-index write below goes out of bounds.
        statuses = new MTStatus[AFD_NAME_SMPTE.length];
        for (int i = 0; i < statuses.length - 1; i++)
        {
            statuses[i] = new MTStatus(AFD_NAME_SMPTE[i], AFD_NAME_SMPTE[i], 1);
        }
        // Every AFD name gets state code 1 except the last, which gets 3.
        statuses[statuses.length - 1] = new MTStatus(AFD_NAME_SMPTE[statuses.length - 1], AFD_NAME_SMPTE[statuses.length - 1], 3);

        stInfo = new MTStatusInfo();
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_AFD_AFD_DETECTED_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_AFD_VLI_DETECTED_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.status = statuses;
        x.put("dVIDEO_METADATA_AFD_WSS_DETECTED_INFO", new MTParameter(stInfo, 23, true, 1));

        // Five lock states with a null second field, shared by the electrical and optical input
        // infos below.
        statuses = new MTStatus[5];
        statuses[0] = new MTStatus("Unknown",null, 3);
        statuses[1] = new MTStatus("No lock",null, 2);
        statuses[2] = new MTStatus(LEX.GenericKeys[173],null, 3);
        statuses[3] = new MTStatus(LEX.GenericKeys[0],null, 1);
        statuses[4] = new MTStatus("No Carrier",null, 0);

        stInfo = new MTStatusInfo();
        stInfo.name = "Electrical Input";
        stInfo.status = statuses;
        x.put("dSigStatInElect_INFO", new MTParameter(stInfo, 23, true, 1));

        stInfo = new MTStatusInfo();
        stInfo.name = "Optical Input";
        stInfo.status = statuses;
        x.put("dSIGNAL_STATUS_IN_OPTICAL_INFO", new MTParameter(stInfo, 23, true, 1));

        return x;
    }

    public boolean _121D(byte[] messageData, Map<String, MTParameter> exMap)	{
        // Only the first byte is read. Values 16, 18 and 21 are remapped to 32, 33 and 34; every
        // other value, 31 included, passes through as is. For example, raw 18 stores 33 and
        // publishes IntegerParams[33].
        int value = checkRange(messageData[0],0,31);

        // map the raw rear codes onto their parameter indexes
        if (value == 16) {
            value = 32;
        }
        else if (value == 18) {
            value = 33;
        }
        else if (value == 21) {
            value = 34;
        }
        else if (value == 31) {
            value = 31;
        }

        // The stored index is the remapped value, not the raw byte.
        rearType = value;

        exMap.put("dRearType",ServiceConstants.IntegerParams[rearType]);
        return true;
    }

    /* AUDIO CODEC PRESETS */
    public boolean _1321(byte[] messageData, Map<String, MTParameter> exMap)
    {
        // All four bytes are read below, so shorter messages are rejected without touching any
        // state.
        if (messageData.length < 4)
        {
            return false;
        }

        boolean redoCodecDependencies = true;
        // Bytes 0, 1 and 2 each carry a main field, taken with maskFor(3, 0), and a proxy field,
        // taken with maskFor(7, 4) and shifted down by four. The pairs are 1080, 720 and SD, in
        // that order.
        int main1080 = messageData[0] & maskFor(3, 0);
        int proxy1080 = (messageData[0] & maskFor(7, 4)) >> 4;
        proxy1080 &= 0xFF;
        int main720 = messageData[1] & maskFor(3, 0);
        int proxy720 = (messageData[1] & maskFor(7, 4)) >> 4;
        proxy720 &= 0xFF;
        int mainSD = messageData[2] & maskFor(3, 0);
        int proxySD = (messageData[2] & maskFor(7, 4)) >> 4;
        proxySD &= 0xFF;
        // Only one field of byte 3 is used: maskFor(5, 5), shifted down by five.
        int forceProgressive = (messageData[3] & maskFor(5, 5)) >> 5;
        int index = -1;

        // Each preset is compared with its stored value, and only a changed one is stored and
        // published. Its raw value is turned into a choice index by findKeyWithValue before
        // indexing IntegerParams, so repeated identical messages add nothing to exMap.
        if (audioCodecMain1080 != main1080)
        {
            audioCodecMain1080 = main1080;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_MAIN", audioCodecMain1080);
            exMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN", ServiceConstants.IntegerParams[index]);
        }
        if (audioCodecProxy1080 != proxy1080)
        {
            audioCodecProxy1080 = proxy1080;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_PROXY", audioCodecProxy1080);
            exMap.put("dAUDIO_CODEC_STREAMING_1080_PROXY", ServiceConstants.IntegerParams[index]);
        }

        if (audioCodecMain720 != main720)
        {
            audioCodecMain720 = main720;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_MAIN", audioCodecMain720);
            exMap.put("dAUDIO_CODEC_STREAMING_720_MAIN", ServiceConstants.IntegerParams[index]);
        }
        if (audioCodecProxy720 != proxy720)
        {
            audioCodecProxy720 = proxy720;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_PROXY", audioCodecProxy720);
            exMap.put("dAUDIO_CODEC_STREAMING_720_PROXY", ServiceConstants.IntegerParams[index]);
        }
        if (audioCodecMainSD != mainSD)
        {
            audioCodecMainSD = mainSD;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_MAIN", audioCodecMainSD);
            exMap.put("dAUDIO_CODEC_STREAMING_SD_MAIN", ServiceConstants.IntegerParams[index]);
        }
        if (audioCodecProxySD != proxySD)
        {
            audioCodecProxySD = proxySD;
            index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_PROXY", audioCodecProxySD);
            exMap.put("dAUDIO_CODEC_STREAMING_SD_PROXY", ServiceConstants.IntegerParams[index]);
        }

        // A change in force-progressive suppresses the codec-dependency pass for this message,
        // though the dashboard still refreshes below.
        if (videoCodecForceProgressive != forceProgressive)
        {
            videoCodecForceProgressive = forceProgressive;
            exMap.put("dVIDEO_CODEC_FORCE_PROGRESSIVE", ServiceConstants.IntegerParams[videoCodecForceProgressive]);
            redoCodecDependencies = false;
        }

        // Runs after the fields above are updated, so the dashboard reflects the values just
        // decoded.
        processDashboardDependency(exMap);

        // When force-progressive is unchanged, the 1080 main choice list is rebuilt from the
        // current proxy 1080 value, even if no preset changed.
        if (redoCodecDependencies)
        {
            processCodecDependency(exMap);
        }

        return true;
    }

    protected void processCodecDependency(Map<String, MTParameter> exMap)
    {
        MTChoiceInfo chInfo = new MTChoiceInfo();
        // Sized from the 1080 main preset list; the index switch below writes entries 1 to 3, so
        // that list needs at least four presets.
        MTChoice[] choices = new MTChoice[SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length];
        // The main choices are restricted, and auto-resize can be turned on, only when the proxy
        // 1080 value is not the disabled value 4 and proxy streaming is on. Otherwise every preset
        // stays active and auto-resize is off.
        if (audioCodecProxy1080 != 4 && streamingEnable[1] != 0)
        {
            // Auto-resize follows the real format's resolution, not videoFormat. It is published
            // as true only when isLimitedPresetRequired() holds and that resolution is 1080.
            int format = getRealFormat();
            int resolution = VIDEO_FORMAT_RESOLUTIONS[format];
            if (isLimitedPresetRequired() && resolution == 1080)
            {
                exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(true));
            }
            else
            {
                exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(false));
            }

            for (int j = 0; j < SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length; j++)
            {
                choices[j] = new MTChoice(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], true);
            }

            // A proxy value of 1 or 3 deactivates main choices 1 and 2. A value of 5 also
            // deactivates choice 3, so with 5 only choice 0 and any choices past 3 stay
            // selectable. Other values leave every choice active.
            switch (audioCodecProxy1080)
            {
            case 1:
            case 3:
                choices[1].active = false;
                choices[2].active = false;
                break;
            case 5:
                choices[1].active = false;
                choices[2].active = false;
                choices[3].active = false;
                break;
            default:
                break;
            }
        }
        else
        {
            // Fallback: every preset is offered and auto-resize is forced off.
            for (int j = 0; j < SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS.length; j++)
            {
                choices[j] = new MTChoice(SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], SME1901_0148Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[j], true);
            }
            exMap.put("dSTREAMING_MAIN_AUTO_RESIZE", new MTParameter(false));
        }

        chInfo.name = "1080p/i Main";
        chInfo.choices = choices;
        exMap.put("dAUDIO_CODEC_STREAMING_1080_MAIN_INFO", new MTParameter(chInfo, 22, true, 2));
    }

    protected void processDashboardDependency(Map<String, MTParameter> exMap)
    {
        // need be sure first call we have at least one valid format Ratio
        if (videoFormat < 0 || formatRatio < 0 || audioCodecMain1080 < 0 || audioCodecMain720 < 0 || audioCodecMainSD < 0)
        {
            // Sending nothing until every listed value is known avoids indexing the resolution and
            // preset tables with a negative value.
            return;
        }

        // A resolution that matches none of the cases below leaves mainVal and proxyVal at 4. It
        // then equals disabledValue, so both outputs show "Disabled" even while a signal is
        // present.
        int inputQuality = VIDEO_FORMAT_RESOLUTIONS[videoFormat];
        int mainVal = 4;
        int proxyVal = 4;
        int disabledValue = 4;
        int index = 0;

        // Resolutions 480, 525, 625 and 576 all use the SD presets; the final else branches
        // further down are therefore reached only for SD input.
        if (inputQuality == 480 || inputQuality == 525 || inputQuality == 625 || inputQuality == 576)
        {
            mainVal = audioCodecMainSD;
            proxyVal = audioCodecProxySD;
        }
        else if (inputQuality == 720)
        {
            mainVal = audioCodecMain720;
            proxyVal = audioCodecProxy720;
        }
        else if (inputQuality == 1080)
        {
            mainVal = audioCodecMain1080;
            proxyVal = audioCodecProxy1080;

        }

        // The second text sent for a 1080 main output uses preset value 2 instead of the
        // configured value when isMainLimited() holds. The first text always shows the configured
        // preset.
        int realAudioCodecMain1080 = audioCodecMain1080;
        if(inputQuality==1080 && isMainLimited())
        {
            realAudioCodecMain1080 = 2;
        }

        // With a signal present, an enabled main stream with a non-disabled preset reports state 1
        // and its preset name. Otherwise it reports state 0 "Disabled".
        if (signalIsPresent())
        {
            if (streamingEnable[0] != 0 && mainVal != disabledValue)
            {
                if (inputQuality == 1080)
                {
                    // Both texts come from the same preset table; they differ only when
                    // realAudioCodecMain1080 was forced to 2 above.
                    sendDashboardStatus(1, SME1911_0159Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_MAIN", audioCodecMain1080)], SME1911_0159Interface.AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS[findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_MAIN", realAudioCodecMain1080)], "dIP_MAIN_OUTPUT_INFO", exMap, null);
                }
                else if (inputQuality == 720)
                {
                    index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_MAIN", audioCodecMain720);
                    sendDashboardStatus(1, AUDIO_CODEC_STREAMING_720_MAIN_PRESETS[index], AUDIO_CODEC_STREAMING_720_MAIN_PRESETS[index], "dIP_MAIN_OUTPUT_INFO", exMap, null);
                }
                else
                {
                    index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_MAIN", audioCodecMainSD);
                    sendDashboardStatus(1, AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS[index], AUDIO_CODEC_STREAMING_SD_MAIN_PRESETS[index], "dIP_MAIN_OUTPUT_INFO", exMap, null);
                }
            }
            else
            {
                sendDashboardStatus(0, "Disabled", "Disabled", "dIP_MAIN_OUTPUT_INFO", exMap, null);
            }
        }
        else
        {
            // Without a signal the preset is not consulted: a disabled stream shows state 0
            // "Disabled", and an enabled one shows state 3 "No Carrier".
            if (streamingEnable[0] == 0)
            {
                sendDashboardStatus(0, "Disabled", "Disabled", "dIP_MAIN_OUTPUT_INFO", exMap, null);
            }
            else
            {
                sendDashboardStatus(3, "No Carrier", "No Carrier", "dIP_MAIN_OUTPUT_INFO", exMap, null);
            }
        }

        if (signalIsPresent())
        {
            // The proxy status follows the same rules as the main one, using streamingEnable[1]
            // and the proxy preset for the current resolution, with no limited-preset
            // substitution.
            if (streamingEnable[1] != 0 && proxyVal != disabledValue)
            {
                if (inputQuality == 1080)
                {
                    index = findKeyWithValue("dAUDIO_CODEC_STREAMING_1080_PROXY", audioCodecProxy1080);
                    sendDashboardStatus(1, AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS[index], AUDIO_CODEC_STREAMING_1080_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                }
                else if (inputQuality == 720)
                {
                    index = findKeyWithValue("dAUDIO_CODEC_STREAMING_720_PROXY", audioCodecProxy720);
                    sendDashboardStatus(1, AUDIO_CODEC_STREAMING_720_PROXY_PRESETS[index], AUDIO_CODEC_STREAMING_720_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                }
                else
                {
                    index = findKeyWithValue("dAUDIO_CODEC_STREAMING_SD_PROXY", audioCodecProxySD);
                    sendDashboardStatus(1, AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS[index], AUDIO_CODEC_STREAMING_SD_PROXY_PRESETS[index], "dIP_PROXY_OUTPUT_INFO", exMap, null);
                }
            }
            else
            {
                sendDashboardStatus(0, "Disabled", "Disabled", "dIP_PROXY_OUTPUT_INFO", exMap, null);
            }
        }
        else
        {
            if (streamingEnable[1] == 0)
            {
                sendDashboardStatus(0, "Disabled", "Disabled", "dIP_PROXY_OUTPUT_INFO", exMap, null);
            }
            else
            {
                sendDashboardStatus(3, "No Carrier", "No Carrier", "dIP_PROXY_OUTPUT_INFO", exMap, null);
            }
        }
    }

    /*
     * --------------------------- EXTENSIONS -------------------------------
     */

    protected void doExtraInit()
    {
        // Entries are built and stored in entrys before the alarms and init() run, after the
        // thread codebase is set.
        setThreadCodebase();
        entrys = getEntries();
        initAlarms(getDeviceName());
        init();
    }

    /**
     * Get entities for registration
     * @return The Collection of Entry objects
     */
    private Entry[] getEntries() 
    {
        // parseVersion runs before the service info is created.
        parseVersion();
        String panelName = "SME1911_159";
        // The device name is used for both of the first two fields, and panelName for both panel
        // arguments of createEntries.
        ServiceInfo serviceInfo = createServiceInfo(deviceName, deviceName, "1.30", "0935-1900-300", null);
        return createEntries(deviceName, "Monitoring Streaming Media encoder and 3Gbps HD-SDI Distribution Amplifier", panelName, serviceInfo, panelName,SME1911_0159Interface.class);  

    }

    protected Class<?>[] getSpecificCodebaseClasses()
    {
        // These six classes are returned as this card's codebase classes: both card interfaces
        // plus the SFP panel, common constants, audio processing and downmix classes.
        return new Class<?>[] {SME1901_0148Interface.class, SME1911_0159Interface.class, SFPInfoPanel.class,XVPCommonConstants.class,AudioProcClass.class,AudioDownmixClass.class};
    }

    private byte getMemBlockID() 
    {
        return 118;
    }
    
    public String getDeviceName()
    {
        // Fixed name, used in the start-up log and for the alarm initialisation in doExtraInit.
        return "SME-1911";
    }
}
