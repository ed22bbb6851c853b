package com.briberia.densite.card.AMX1901.service;

import com.briberia.densite.card.AMX1901.interfaces.AMX1901_Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.coreconstants.ALC_KEYS;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.IAP_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlConstants;
import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.module.agc.interfaces.AGCClassOwner;
import com.briberia.module.agc.interfaces.AGCConstants;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcClassOwner;
import com.briberia.module.fiber.interfaces.SFPModuleSpecs;
import com.briberia.module.fiber.service.FiberModuleData;
import com.briberia.module.ralm.interfaces.RALMClassOwner;
import com.briberia.module.ralm.interfaces.RALMInterface;
import com.briberia.module.videometadata.interfaces.VideoMetadataClassOwner;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Card service that turns status messages into parameter updates for fiber, reference and video
 * input. Each handler writes only the parameters that changed into exMap.
 */
public class MTDensiteService_118 extends MTDensiteCardService2 implements AMX1901_Interface, VideoMetadataClassOwner, ServiceFeaturesCommunicationHandler, AudioDownmixConstants, AudioProcConstants, AudioDynamicProcClassOwner, RALMClassOwner, AGCClassOwner, AGCConstants, XVPCommonConstants, ALC_KEYS, IAP_KEYS, LoudnessControlConstants, LoudnessControlFeatureClassOwner, ThumbnailKeys {

    private static final Logger log = Logger.getLogger(MTDensiteService_118.class);

    /**
     * -1 means "not yet received", so the first status message always counts as a change.
     */
    protected int videoPresenceStatus = -1, videoInputFormat = -1, videoRecoveryFormat = -1,
            videoFormatType = -1; // 2bits
    protected int refOK = -1, refOrigin_val = -1, ref_ext_format = -1;

    // Fiber interface
    private int fiberModuleType = -1, fiberModulePresence = -1;

    private boolean fiberInputEnable = false;

    /**
     * Holds the last fiber values that were sent, so that later messages only push the fields that
     * differ.
     */
    private FiberModuleData fiberModule;

    protected VideoMetadataInterface vidMDClass;
    protected RALMInterface ralmClass;

    private int videoNoLockLedLevel = -1;
    protected StatusLogAlarm formatTextAlarm;
    protected String inTextAlarmVal;
    private AMX1901Alarms alarmsFeature;

    private boolean _1191_fiber_status(byte[] msg, Map<String, MTParameter> exMap) {
        int tmp = msg[0] & 0xFF;
        if (tmp > 0xFF) {
            tmp = 0xFF;
        }
        if (fiberModuleType != tmp) {
            fiberModuleType = tmp;
        }

        processFiberDependencies(exMap, fiberModuleType);

        exMap.put("dOpticFiberModule", new MTParameter(getModuleType(fiberModuleType), 4, true, 1));

        String strVal;
        if (fiberModule.getModuleID() != tmp) {
            fiberModule.setModuleID(tmp);
            int moduleType = SFPModuleSpecs.geModuleType(tmp);
            if (fiberModule.getModuleType() != moduleType) {
                fiberModule.setModuleType(moduleType);
                exMap.put("dFiberStatusTypeSFP1", new MTParameter(moduleType, 1));
                exMap.put("dFiberStatusTypeChA", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 0), 1));
                exMap.put("dFiberStatusTypeChB", new MTParameter(SFPModuleSpecs.getShortType(moduleType, 1), 1));
            }
        }

        int moduleType = fiberModule.getModuleType();

        // channel 1 power
        double newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            newVal = DensiteByteParser.twoBytesToInt(msg[2], msg[3]);
            // The raw reading is divided by 10000 and converted to decibels: 10000 gives 0.0, 5000
            // gives -3.01 after rounding to two decimals, and 1000 gives -10.0. A reading of 0
            // gives log10(0) = -Infinity, which rounds to a very large negative number and is
            // shown as "< -30".
            newVal = Math.log10(newVal / 10000.) * 10.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        // Double.compare is used so that only changed values are put into exMap. Unchanged
        // readings send nothing to the client.
        if (Double.compare(fiberModule.getPowerCH1(), newVal) != 0) {
            fiberModule.setPowerCH1(newVal);
            strVal = convertPowerToString(newVal);
            exMap.put("dFiberStatusCh1Power", new MTParameter(strVal));
        }

        // channel 2 power
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            newVal = DensiteByteParser.twoBytesToInt(msg[4], msg[5]);
            newVal = Math.log10(newVal / 10000.) * 10.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getPowerCH2(), newVal) != 0) {
            fiberModule.setPowerCH2(newVal);
            strVal = convertPowerToString(newVal);
            exMap.put("dFiberStatusCh2Power", new MTParameter(strVal));
        }

        // channel 1 temperature
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            float integerPart = msg[6];
            int decimalPart = msg[7];
            // The fractional byte is scaled by the number of its decimal digits, so 5 gives 0.5
            // and 25 gives 0.25. The integer byte is read signed, so 0xF6 gives -10.
            float decimalPartFloat = (float) decimalPart / (float) Math.pow(10.0, String.valueOf(decimalPart).length());
            newVal = integerPart + decimalPartFloat;
        }
        if (Double.compare(fiberModule.getTemperatureCH1(), newVal) != 0) {
            fiberModule.setTemperatureCH1(newVal);
            // The temperature is shown truncated to whole degrees, but the full fractional value
            // is stored and compared.
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(((int) newVal)) : "N/A";
            exMap.put("dFiberStatusCh1Temp", new MTParameter(strVal));
        }

        // channel 2 temperature
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            float integerPart = msg[8];
            int decimalPart = msg[9];
            float decimalPartFloat = (float) decimalPart / (float) Math.pow(10.0, String.valueOf(decimalPart).length());
            newVal = integerPart + decimalPartFloat;
        }
        if (Double.compare(fiberModule.getTemperatureCH2(), newVal) != 0) {
            fiberModule.setTemperatureCH2(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(((int) newVal)) : "N/A";
            exMap.put("dFiberStatusCh2Temp", new MTParameter(strVal));
        }

        // channel 1 Voltage
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            // The voltage is the raw reading divided by 10000 and rounded to two decimals, so
            // 33000 shows as 3.3.
            newVal = DensiteByteParser.twoBytesToInt(msg[10], msg[11]) / 10000.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getVoltageCH1(), newVal) != 0) {
            fiberModule.setVoltageCH1(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(newVal) : "N/A";
            exMap.put("dFiberStatusCh1Voltage", new MTParameter(strVal));
        }

        // channel 2 Voltage
        newVal = -Double.MAX_VALUE;
        if (SFPModuleSpecs.isModulePresent(moduleType)) {
            newVal = DensiteByteParser.twoBytesToInt(msg[12], msg[13]) / 10000.;
            newVal = Math.round(newVal * 100.) / 100.;
        }
        if (Double.compare(fiberModule.getVoltageCH2(), newVal) != 0) {
            fiberModule.setVoltageCH2(newVal);
            strVal = (newVal > -Double.MAX_VALUE) ? String.valueOf(newVal) : "N/A";
            exMap.put("dFiberStatusCh2Voltage", new MTParameter(strVal));
        }

        return true;
    }

    /**
     * Layout of the info message: bytes 0-16 hold the part number, 17-33 the serial number and
     * 34-42 the date code, all ASCII with padding trimmed. The message must hold at least 43 bytes
     * when a module is present.
     */
    private boolean _1195_fiber_module_info(byte[] msg, Map<String, MTParameter> exMap) {
        int type = fiberModule.getModuleType();
        String paramKey, partNumber, serialNumber, dateCode, moduleName;
        partNumber = "N/A";
        serialNumber = "N/A";
        dateCode = "N/A";
        moduleName = "N/A";

        // A module type of 1 never carries a part number, so it stays "N/A".
        if (type != 1) {
            try {
                partNumber = new String(msg, 0, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                partNumber = new String(msg, 0, 17);
            }
        } else if (isInsertedFiberNotSupported()) {
            moduleName = "NOT SUPPORTED";
        }
        // else keep the default one "N/A"

        partNumber = partNumber.trim();
        // An all-blank part number is treated like an absent one, so the name lookup below sees
        // "N/A" instead of an empty string.
        if (partNumber.equals("")) {
            partNumber = "N/A";
        }

        fiberModule.setPartNumber(partNumber);
        paramKey = "dFMInfoPartNumberSFP1";
        exMap.put(paramKey, new MTParameter(partNumber, 1));

        if (isInsertedFiberNotSupported()) {
            moduleName = "NOT SUPPORTED";
        } else if (partNumber.equals("N/A")) {
            moduleName = partNumber;
        } else {
            moduleName = SFPModuleSpecs.getName(partNumber);
        }

        fiberModule.setModuleName(moduleName);
        paramKey = "dFiberStatusNameSFP1";
        exMap.put(paramKey, new MTParameter(moduleName, 1));

        // Serial Number
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                serialNumber = new String(msg, 17, 17, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                serialNumber = new String(msg, 17, 17);
            }
        }
        serialNumber = serialNumber.trim();
        fiberModule.setSerialNumber(serialNumber);
        paramKey = "dFMInfoSerialNumberSFP1";
        exMap.put(paramKey, new MTParameter(serialNumber, 1));

        // Date Code
        if (SFPModuleSpecs.isModulePresent(type)) {
            try {
                dateCode = new String(msg, 34, 9, "ASCII");
            } catch (UnsupportedEncodingException e) {
                log.error("parseFiberModuleInfo", e);
                dateCode = new String(msg, 34, 9);
            }
        }
        dateCode = dateCode.trim();
        fiberModule.setDateCode(dateCode);
        paramKey = "dFMInfoDataCodeSFP1";
        exMap.put(paramKey, new MTParameter(dateCode, 1));

        // This must run after setPartNumber, because the wavelengths are looked up from the stored
        // part number.
        updateWavelengthSFP(exMap);
        return true;
    }

    private boolean isInsertedFiberNotSupported() {
        return fiberModuleType == 0 && fiberModulePresence == 1;
    }

    private boolean isFiberModuleNotNotAvailable() {
        return fiberModuleType == 0 && fiberModulePresence == 0;
    }

    private String convertPowerToString(double powerValue) {
        String strVal = "";

        if (powerValue == -Double.MAX_VALUE) {
            strVal = "N/A";
        } else if (powerValue < -30.0) {
            strVal = "< -30";
        } else {
            strVal = String.valueOf(powerValue);
        }

        return strVal;
    }

    private void processFiberDependencies(Map<String, MTParameter> exMap, int moduleID) {
        MTParameter parameter_out1 = (MTParameter) parameters.get("vFiber1Source_INFO");
        // Fiber output 1 is enabled for every module ID except 0 and 132. Output 2 is enabled only
        // for 129. The shared parameter objects are changed in place and then put into exMap so
        // the client gets the new state.
        boolean fiberOut1_state = moduleID != 132 && moduleID != 0;
        parameter_out1.setEnabled(fiberOut1_state);
        exMap.put("vFiber1Source_INFO", parameter_out1);

        MTParameter parameter_out2 = (MTParameter) parameters.get("vFiber2Source_INFO");
        switch (moduleID) {
            case 129:
                parameter_out2.setEnabled(true);
                break;
            default:
                parameter_out2.setEnabled(false);
                break;
        }
        exMap.put("vFiber2Source_INFO", parameter_out2);

        enableVideoInputSelect(exMap, moduleID);
        updateSfpMismatchLed(exMap);
    }

    private void enableVideoInputSelect(Map<String, MTParameter> exMap, int moduleID) {
        // Choice index 1 of the input selector is only selectable for module IDs 128, 132 and 133.
        if (moduleID == 128 || moduleID == 132 || moduleID == 133) {
            fiberInputEnable = true;
        } else {
            fiberInputEnable = false;
        }

        MTParameter param = (MTParameter) getParameters().get("vInput1Source_INFO");
        MTChoiceInfo info = (MTChoiceInfo) param.getValue();

        info.choices[1].active = fiberInputEnable;
        exMap.put("vInput1Source_INFO", param);
    }

    private void updateWavelengthSFP(Map<String, MTParameter> exMap) {
        String wave1 = SFPModuleSpecs.getWavelength1(fiberModule.getPartNumber());
        String wave2 = SFPModuleSpecs.getWavelength2(fiberModule.getPartNumber());

        exMap.put("dSFPWavelengthCh1", new MTParameter(wave1, 1));
        exMap.put("dSFPWavelengthCh2", new MTParameter(wave2, 1));
    }

    private void checkReference(Map<String, MTParameter> exMap) {
        String refSatusString = "Input used";
        int refStatusCode = 0;
        boolean isFreeRun = false;

        disableAllReferenceLED(exMap);

        // Origin 0 falls back in order: video input, then external reference, then URS, then free
        // run. For any value outside 0-3 all reference LEDs stay off and the status stays "Input
        // used" with code 0.
        switch (refOrigin_val) {
            case 0:
                if (videoPresenceStatus == 1) {
                    enableReferenceLED(exMap, 0);
                    refSatusString = "Input used";
                    refStatusCode = 0;
                } else {
                    exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
                    if (isExtRefMissing()) {
                        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
                        if (isUrsMissing()) {
                            exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
                            refSatusString = "No Reference";
                            refStatusCode = 0;
                            enableReferenceLED(exMap, 3);
                            isFreeRun = true;
                        } else {
                            enableReferenceLED(exMap, 2);
                            refSatusString = "URS";
                            refStatusCode = 1;
                        }
                    } else {
                        enableReferenceLED(exMap, 1);
                        refSatusString = formatReferenceString(ref_ext_format);
                        refStatusCode = 1;
                    }
                }
                break;

            case 1:
                enableReferenceLED(exMap, 1);
                if (isExtRefMissing()) {
                    refSatusString = "External Missing";
                    refStatusCode = 3;
                } else {
                    refStatusCode = 1;
                    refSatusString = formatReferenceString(ref_ext_format);
                }
                break;

            case 2:
                enableReferenceLED(exMap, 2);
                if (isUrsMissing()) {
                    refSatusString = "URS Missing";
                    refStatusCode = 3;
                } else {
                    refSatusString = "URS";
                    refStatusCode = 1;
                }
                break;

            case 3:
                enableReferenceLED(exMap, 3);
                refSatusString = "No Reference";
                refStatusCode = 0;
                isFreeRun = true;
                break;
        }

        // This sets the free-run state again after the switch. It is needed because
        // enableReferenceLED clears it before lighting choices 0-2.
        if (isFreeRun) {
            freeRunReferenceLedUpdate(exMap, true);
        } else {
            freeRunReferenceLedUpdate(exMap, false);
        }

        MTParameter p = (MTParameter) parameters.get("avRefFormat_INFO");
        if (p != null) {
            MTStatusInfo stInfo = (MTStatusInfo) p.getValue();
            // avRefFormat_INFO is only put into exMap when the code or the text differs from what
            // is shown.
            if (stInfo.status[0].status != refStatusCode || !(stInfo.status[0].message).equals(refSatusString)) {
                stInfo.status[0].status = refStatusCode;
                stInfo.status[0].message = refSatusString;
                exMap.put("avRefFormat_INFO", p);
            }
        }

        // refStatusCode is only ever 0, 1 or 3 and is used as an index into IntegerParams.
        // avRefPres is only sent when the code changes.
        if (refOK != refStatusCode) {
            refOK = refStatusCode;
            exMap.put("avRefPres", ServiceConstants.IntegerParams[refOK]);
        }
    }

    /**
     * All source LEDs are cleared first, so at most one is lit. Choice 3 shows free run through
     * the yellow status of the _INFO parameters, not through vRefFreeRunSrcPres.
     */
    private void enableReferenceLED(Map<String, MTParameter> exMap, int choice) {
        exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefFreeRunSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vOutPutFreeRun", ServiceConstants.IntegerParams[0]);

        freeRunReferenceLedUpdate(exMap, false);

        switch (choice) {
            case 0:
                exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 1:
                exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 2:
                exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[1]);
                break;

            case 3:
                freeRunReferenceLedUpdate(exMap, true);
                break;
        }
    }

    /**
     * Status 2 shows as yellow and 0 as off. The output free-run status is only touched when the
     * reference free-run parameter exists.
     */
    private void freeRunReferenceLedUpdate(Map<String, MTParameter> exMap, boolean isYellow) {
        MTParameter theParam = (MTParameter) parameters.get("vRefFreeRunSrcPres_INFO");
        MTStatusInfo stInfo;

        if (theParam != null) {
            stInfo = (MTStatusInfo) theParam.getValue();
            if (isYellow) {
                stInfo.status[0].status = 2;
            } else {
                stInfo.status[0].status = 0;
            }

            exMap.put("vRefFreeRunSrcPres_INFO", theParam);

            theParam = (MTParameter) parameters.get("vOutPutFreeRun_INFO");
            if (theParam != null) {
                stInfo = (MTStatusInfo) theParam.getValue();
                if (isYellow) {
                    stInfo.status[0].status = 2;
                } else {
                    stInfo.status[0].status = 0;
                }
            }
            exMap.put("vOutPutFreeRun_INFO", theParam);
        }
    }

    private void disableAllReferenceLED(Map<String, MTParameter> exMap) {
        exMap.put("vRefUrsSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefInputSrcPres", ServiceConstants.IntegerParams[0]);
        exMap.put("vRefExtSrcPres", ServiceConstants.IntegerParams[0]);
        freeRunReferenceLedUpdate(exMap, false);
    }

    /**
     * Only bit 0 of msg[0] is read. The alarm feature is told only when presence changes, and it
     * receives true when the input is absent.
     */
    private void checkVideoStatus(byte[] msg, Map<String, MTParameter> exMap) {
        // bit0 = video presence
        int tmp = msg[0] & 0x01;
        if (videoPresenceStatus != tmp) {
            videoPresenceStatus = tmp;
            if (alarmsFeature != null) {
                alarmsFeature.updateInputPresence(videoPresenceStatus != 1);
            }
        }
    }

    public boolean isVideoInputPresent() {
        return videoPresenceStatus == 1;
    }

    private void checkVideoFormat(byte[] msg, Map<String, MTParameter> exMap) {

        // The low four bits of msg[1] index the video format tables. Consumers are only notified
        // when the index changes.
        int tmp = msg[1] & 0xF;
        if (videoInputFormat != tmp) {
            videoInputFormat = tmp;
            updateVideoOutputFormat(exMap, videoInputFormat);
            vidMDClass.setVideoFormat(videoInputFormat, exMap);
            ralmClass.setVideoFormat(videoInputFormat);
            if (alarmsFeature != null) {
                alarmsFeature.setVideoFormat(videoInputFormat, exMap);
            }
            updateMetadataAudioInsertLineComboBox(exMap);
            updateAudioWordLengthChoice(getVideoFormat(videoInputFormat), exMap);
        }
        // Bits 6-7 give the format type, where 2 and 3 add the "3G-A" and "3G-B" prefixes. This
        // must be stored before updateDashboardInputStatus reads it.
        tmp = (msg[1] >> 6) & 0x3;
        if (videoFormatType != tmp) {
            videoFormatType = tmp;
        }
        // The output format, dashboard and alarm are refreshed on every message, even when the
        // format did not change.
        checkVideoOutputFormat(exMap);

        inTextAlarmVal = updateDashboardInputStatus(exMap);
        dispatchAlarm(formatTextAlarm, inTextAlarmVal);
        enableVideoInputSelectByRearType(exMap);
    }

    private String updateDashboardInputStatus(Map<String, MTParameter> exMap) {
        String dashboardText;
        int dashboardStatus, dashboardFormat;
        // A no-lock LED level of 0 overrides everything and reports "Disabled" with status -1.
        if (videoNoLockLedLevel == 0) {
            dashboardText = "Disabled";
            dashboardStatus = -1;
            dashboardFormat = 0;
        } else {
            if (isRearAbsent()) {
                dashboardText = "No Rear";
                dashboardStatus = 3;
                dashboardFormat = 0;
            } else {
                if (isVideoInputPresent()) {
                    // videoInputFormat must be a valid index into VIDEO_INPUT_FORMATS here. It is
                    // only read while the input is present.
                    dashboardText = VIDEO_INPUT_FORMATS[videoInputFormat];
                    if (getVideoFormatType() == 2) {
                        dashboardText = "3G-A, " + dashboardText;
                    } else if (getVideoFormatType() == 3) {
                        dashboardText = "3G-B, " + dashboardText;
                    }
                    dashboardStatus = 1;
                    dashboardFormat = FORMATS_OK[getVideoFormat(videoInputFormat)];
                } else {
                    dashboardText = "No video detected";
                    dashboardStatus = 3;
                    dashboardFormat = 0;
                }
            }
        }
        sendDashboardStatus(dashboardStatus, dashboardFormat, dashboardText, "dIn1St_INFO", exMap, "Input Status");
        return dashboardText;
    }

    private void checkVideoOutputFormat(Map<String, MTParameter> exMap) {
        if (!isRearAbsent()) {
            if (isVideoInputPresent()) {
                updateVideoOutputFormat(exMap, videoInputFormat);
            } else {
                // Without input, the output follows the recovery format. Nothing is updated when
                // the rear is absent.
                updateVideoOutputFormat(exMap, videoRecoveryFormat);
            }
        }
    }

    private int getVideoFormatType() {
        return videoFormatType;
    }

}
