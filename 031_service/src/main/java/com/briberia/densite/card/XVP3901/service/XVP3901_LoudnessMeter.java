/*
 * Decodes the loudness section of a card's messages into parameter updates, and encodes user
 * changes back into full loudness configuration commands. The _1701, _1705 and _1707 handlers
 * decode configuration, measurement and alarm bytes, compare each field with a cached copy, and
 * put only changed values into the caller's exMap. The setters patch an 11-byte shadow of the last
 * configuration and append the whole block to an outgoing message, and setParam chooses which
 * setter runs. The configuration message must be decoded before measurements are shown, and before
 * updateProgSel and updateDialNormInputAndGen do anything, because they depend on its path,
 * generator, program, type and activation fields.
 */
package com.briberia.densite.card.XVP3901.service;

import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.module.loudness.interfaces.LoudnessConstants;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the last decoded value of each loudness field so that each message adds only changes to
 * exMap, plus the configuration shadow the setters send back.
 */
public class XVP3901_LoudnessMeter {

    /**
     * -1 marks a field not yet received; the bit fields decode only to 0 or 1, so the first
     * configuration message always publishes them.
     */
    private int mDialNormSrc = -1;
    private int mLoudnessMeasureSrc = -1;
    private int mFollowInputMetaData = -1;
    private int mPathSel = -1;
    private int mGeneratorSel = -1;
    private int mActivateLoudness = -1;
    private int mMeasureState = -1;
    private int mResetCmd = -1;
    private int mLoudnessMeasureType = -1;
    /**
     * One flag per measurement channel 0..31, set to 1 when that channel's bit is set in
     * configuration bytes 2 to 5.
     */
    private int[] mChanSelect = new int[32];
    private int mInProgSel = -1;
    private int mGenProgSel = -1;

    private int mMeasureUpperLim = -1;
    private int mMeasureLowerLim = -1;
    private int mRange = -1;
    private int mDuration = -1;

    /**
     * Raw bytes of the latest measure message, kept so that a later configuration message can
     * render a measurement that arrived before type and activation were known.
     */
    private byte[] loudnessMesureBytes;
    /**
     * Starts at 1, a value processMesure can never produce (it yields 0 down to -63.75), so the
     * first decoded measurement always counts as a change.
     */
    private double mLoudnessMeasure = 1;

    private int mRangeAlarm = -1;
    private int mMeasureUpperLimAlarm = -1;
    private int mMeasureLowerLimAlarm = -1;

    /**
     * Shadow of the 11-byte configuration block: overwritten by every configuration message and
     * patched by the setters, so changing one field resends every other field as last reported by
     * the card.
     */
    private byte[] mLoudnessConfig = new byte[11];

    private MTDensiteService_102 owner;

    /**
     * Alarm handed to the owner with the measured value as text; while it is null no alarm is
     * dispatched.
     */
    private ServiceAlarm2 loudnessTextAlarm;

    /**
     * Set by updateProgSel when the selected programs fall outside the active range, and read by
     * updateAcceptButton.
     */
    private boolean mDisableAccept = false;

    /**
     * The owner supplies alarm dispatch, the shared state table, the parameter map and proxy
     * notification.
     */
    public XVP3901_LoudnessMeter(MTDensiteService_102 owner) {
        this.owner = owner;

        initialize();
    }

    /**
     * Resets the decoded caches so the next messages republish everything; mLoudnessConfig, the
     * stored measure bytes, the alarm and mDisableAccept keep their values.
     */
    public void reinit() {
        initialize();
    }

    private void initialize() {
        mDialNormSrc = -1;
        mLoudnessMeasureSrc = -1;
        mFollowInputMetaData = -1;
        mPathSel = -1;
        mGeneratorSel = -1;
        mActivateLoudness = -1;
        mMeasureState = -1;
        mResetCmd = -1;
        mLoudnessMeasureType = -1;
        for (int i = 0; i < 32; i++) {
            mChanSelect[i] = -1;
        }
        mInProgSel = -1;
        mGenProgSel = -1;

        mMeasureUpperLim = -1;
        mMeasureLowerLim = -1;
        mRange = -1;
        mDuration = -1;

        // Restored to 1 rather than -1 because -1.0 is a reachable measurement (raw byte 4 times
        // -0.25).
        mLoudnessMeasure = 1;

        mRangeAlarm = -1;
        mMeasureUpperLimAlarm = -1;
        mMeasureLowerLimAlarm = -1;
    }

    /**
     * Drops the owner reference; processMesure with an alarm set, the accept pulse and type
     * changes all reach the owner, so they must not run afterwards.
     */
    public void cleanUp() {
        this.owner = null;
    }

    public void setLoudnessAlarm(ServiceAlarm2 sa) {
        loudnessTextAlarm = sa;
    }

    /**
     * Queues reads of the alarms, configuration and measurement blocks. Any arrival order works,
     * because processMesure keeps raw measure bytes until the configuration supplies type and
     * activation.
     */
    public void addLoudnessInitializationCommands(ArrayList lst) {
        lst.add(MTDensiteService_102.createCommand(LoudnessConstants.GET_LOUDNESS_ALARMS_BYTE, 10));
        lst.add(MTDensiteService_102.createCommand(LoudnessConstants.GET_LOUDNESS_CONFIG_BYTE, 10));
        lst.add(MTDensiteService_102.createCommand(LoudnessConstants.GET_LOUDNESS_MEASURE_BYTE, 10));
    }

    /**
     * Fills param with descriptors; each key ending in _INFO pairs with the value key of the same
     * stem that the decoders publish, such as aCfg-PathSel.
     */
    public void dialNormParamInfo(Map param) {
        // The index of each choice is the bit value carried by the parameter, so index 0
        // corresponds to a cleared bit.
        MTChoice[] onOffChoice = new MTChoice[2];
        onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Input";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Path 1", null, true);
        chInfo.choices[1] = new MTChoice("Path 2", null, true);
        param.put("aCfg-PathSel_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Generator";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Generator 1", null, true);
        chInfo.choices[1] = new MTChoice("Generator 2", null, true);
        param.put("aCfg-GenSel_INFO", new MTParameter(chInfo, 22, true,
                2));
        // Eight per-program entries each for input and generator; indices 0..7 match the nibble
        // values _1701 reads from configuration byte 6, publishing 1 for the selected program and
        // 0 for the rest.
        for (int index = 0; index < 8; index++) {
            MTParamInfo info = new MTParamInfo();
            info.name = Integer.toString(index + 1);
            param.put("aDialNormInProg-" + index + "_INFO", new MTParameter(info, 24,
                    true, 2));
            param.put("aDialNormGenProg-" + index + "_INFO", new MTParameter(info, 24,
                    true, 2));
        }
        MTParamInfo stringInfo = new MTParamInfo("Dialnorm In");
        param.put("aDialnormIn_INFO", new MTParameter(stringInfo, 24, true,
                1));
        stringInfo = new MTParamInfo("Dialnorm Cur");
        param.put("aDialnormCur_INFO", new MTParameter(stringInfo, 24, true,
                1));
        stringInfo = new MTParamInfo("Measured");
        param.put("aLoudMsr_INFO", new MTParameter(stringInfo, 24, true,
                1));
        stringInfo = new MTParamInfo("Loudness");
        param.put("aLoudness_INFO", new MTParameter(stringInfo, 24, true,
                1));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Select";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Measured Loudness", null, true);
        chInfo.choices[1] = new MTChoice("Metadata Dialnorm", null, true);
        param.put("aCfg-DialNormVal_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Accept";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Accept", null, true);
        chInfo.choices[1] = new MTChoice("Accept", null, true);
        param.put("aLoudnessAccept_INFO", new MTParameter(chInfo, 22, true,
                2));
        // Starts at 0; rcp200_updateLoudnessAccept pulses it to 1 for about a second after each
        // accept.
        param.put("aLoudnessAccept", new MTParameter(new Integer(0), 1, true, 2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Loudness Val Src ";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Internal", null, true);
        chInfo.choices[1] = new MTChoice("LM-100", null, true);
        // The second source choice is listed but marked inactive, so it cannot be picked.
        chInfo.choices[1].active = false;
        param.put("aCfg-LoudMsrSrc_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Measured Upper Limit ";
        // Index i stands for -(i+1) dBFS; _1701 publishes the device byte minus one and
        // setThreshUpper adds one back, so device byte 20 shows as index 19, "-20 dBFS".
        // updateDialnormAlarmsInfo rebuilds these labels when the unit changes.
        chInfo.choices = new MTChoice[31];
        for (int i = 0; i < 31; i++) {
            chInfo.choices[i] = new MTChoice(-(i + 1) + " dBFS", null, true);
        }
        param.put("aMsrUpperLim_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Measured Lower Limit ";
        // Lower limit offers 45 steps, -1 to -45, using the same index-plus-one encoding as the
        // upper limit.
        chInfo.choices = new MTChoice[45];
        for (int i = 0; i < 45; i++) {
            chInfo.choices[i] = new MTChoice(-(i + 1) + " dBFS", null, true);
        }
        param.put("aMsrLowerLim_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Valid Range vs Output";
        chInfo.choices = new MTChoice[20];
        // Index i stands for +/-(i+1); the device stores index plus one.
        for (int i = 0; i < 20; i++) {
            chInfo.choices[i] = new MTChoice("+/-" + (i + 1) + " dBFS", null, true);
        }
        param.put("aRange_INFO", new MTParameter(chInfo, 22, true,
                2));
        // Slider runs from 0 to 300 in steps of 1. Values above 240 are stored at five per step by
        // setDuration, so some values read back rounded down.
        MTSliderInfo slInfo = new MTSliderInfo("Duration", 0.0, 300.0, 1.0, 20, 0.0, LEX.GenericUnits[0]);
        param.put("aDuration_INFO", new MTParameter(slInfo, 21, true, 1));
        // Status index 0 is OK and 1 is Error, matching the 0/1 alarm bits that _1707 publishes.
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = "";
        MTStatus[] status = new MTStatus[2];
        status[1] = new MTStatus("Error", null, 3);
        status[0] = new MTStatus("OK", null, 1);
        stInfo.status = status;
        param.put("aRangeAla_INFO", new MTParameter(stInfo, 23, true,
                1));
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        status = new MTStatus[2];
        status[1] = new MTStatus("Error", null, 3);
        status[0] = new MTStatus("OK", null, 1);
        stInfo.status = status;
        param.put("aMsrUpperLimAla_INFO", new MTParameter(stInfo, 23, true,
                1));
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        status = new MTStatus[2];
        status[1] = new MTStatus("Error", null, 3);
        status[0] = new MTStatus("OK", null, 1);
        stInfo.status = status;
        param.put("aMsrLowerLimAla_INFO", new MTParameter(stInfo, 23, true,
                1));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Follow";
        chInfo.choices = onOffChoice;
        param.put("aCfg-FollowIn_INFO", new MTParameter(chInfo, 22, true,
                2));
        param.put("aValAccepted", new MTParameter(new Boolean(true), 5, true, 2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Program Select";
        // Sized to PROG_STR but only the first eight slots are filled; these eight choice objects
        // are the ones updateProgSel later activates or deactivates in place.
        chInfo.choices = new MTChoice[Metadata_Interface.PROG_STR.length];
        for (int index = 0; index < 8; index++) {
            chInfo.choices[index] = new MTChoice(Metadata_Interface.PROG_STR[index], null, true);
        }
        param.put("aDialNormInProgRCP_INFO", new MTParameter(chInfo, 22,
                true, 2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Program Select";
        chInfo.choices = new MTChoice[Metadata_Interface.PROG_STR.length];
        for (int index = 0; index < 8; index++) {
            chInfo.choices[index] = new MTChoice(Metadata_Interface.PROG_STR[index], null, true);
        }
        param.put("aDialNormGenProgRCP_INFO", new MTParameter(chInfo, 22,
                true, 2));
    }

    /**
     * Descriptors for the measurement controls: activation, type, reset, run state and the 32
     * channel selectors.
     */
    public void internalParamInfo(Map param) {
        MTChoice[] onOffChoice = new MTChoice[2];
        onOffChoice[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        onOffChoice[1] = new MTChoice(LEX.GenericKeys[18], null, true);
        MTChoiceInfo chInfo = new MTChoiceInfo();
        chInfo.name = "Measurement";
        chInfo.choices = new MTChoice[2];
        chInfo.choices = onOffChoice;
        param.put("aMsr-aActivateLoud_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Type";
        chInfo.choices = new MTChoice[2];
        // Index 0 and 1 match bit 4 of configuration byte 1; getLoudnessUnit shows dBFS for 0 and
        // LKFS otherwise.
        chInfo.choices[0] = new MTChoice("LEQ(A)", null, true);
        chInfo.choices[1] = new MTChoice("ITU-R BS.1770", null, true);
        param.put("aMsr-LoudMsrType_INFO", new MTParameter(chInfo, 22, true,
                2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "Reset";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Reset", null, true);
        chInfo.choices[1] = new MTChoice("Reset...", null, true);
        param.put("aMsr-ResetCmd_INFO", new MTParameter(chInfo, 22, true,
                2));
        // Reset value starts at 0; _1701 republishes bit 2 of configuration byte 1 as 0 or 1.
        param.put("aMsr-ResetCmd", new MTParameter(new Integer(0), 1, true, 2));
        chInfo = new MTChoiceInfo();
        chInfo.name = "State";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Run", null, true);
        chInfo.choices[1] = new MTChoice("Pause", null, true);
        param.put("aMsr-MsrState_INFO", new MTParameter(chInfo, 22, true,
                2));
        // All 32 channel descriptors and the activation descriptor share one onOffChoice array, so
        // changing a choice object affects every one of them.
        for (int i = 0; i < 32; i++) {
            chInfo = new MTChoiceInfo();
            chInfo.name = "Ch " + (i + 1);
            chInfo.choices = onOffChoice;
            param.put("aChanSel-" + i + "_INFO", new MTParameter(chInfo, 22, true,
                    2));
        }
    }

    // Loudness measure message
    public boolean _1705(byte[] message, Map exMap) {
        // Stores the raw bytes before decoding so a later configuration change can redraw them;
        // always returns true.
        loudnessMesureBytes = message;
        processMesure(exMap, false);

        return true;
    }

    private void processMesure(Map exMap, boolean forceIt) {
        // Needs both type and activation from a configuration message; until then the bytes are
        // kept but nothing is published.
        if (loudnessMesureBytes != null && mLoudnessMeasureType != -1 && mActivateLoudness != -1) {
            double INC = -0.25;
            // First byte read unsigned and scaled by -0.25: raw 80 gives -20.0, and stored -56
            // becomes 200, giving -50.0.
            double curMeasure = (loudnessMesureBytes[0] >= 0 ? (int) loudnessMesureBytes[0]
                    : (loudnessMesureBytes[0] + 256)) * INC;

            // aLoudness and the alarm are updated only on a new value, or when forced after an
            // activation or type change so the unit or "N/A" text follows.
            if (curMeasure != mLoudnessMeasure || forceIt) {
                mLoudnessMeasure = curMeasure;
                String measure = mActivateLoudness == 1 ? Double.toString(mLoudnessMeasure)
                        + getLoudnessUnit() : "N/A";
                exMap.put("aLoudness", new MTParameter(measure, 4, true, 2));
                if (loudnessTextAlarm != null) {
                    if (mActivateLoudness == 1) {
                        // The alarm receives the bare number without a unit; when measurement is
                        // inactive it receives "0".
                        owner.dispatchServiceAlarm(loudnessTextAlarm, String
                                .valueOf(mLoudnessMeasure), -1L);
                    } else {
                        owner.dispatchServiceAlarm(loudnessTextAlarm, String.valueOf(0), -1L);
                    }
                }
            }

            // aLoudMsr is republished on every call, even when the value is unchanged.
            String measure = (mActivateLoudness == 1) ? Double.toString(mLoudnessMeasure)
                    + getLoudnessUnit() : "N/A";
            exMap.put("aLoudMsr", new MTParameter(measure, 4, true, 2));
        }
    }

    private String getLoudnessUnit() {
        // Any type other than 0, including the -1 before configuration arrives, yields LKFS.
        return mLoudnessMeasureType == 0 ? " dBFS" : " LKFS";
    }

    // Loudness configuration message
    public boolean _1701(byte[] m, Map exMap, XVP3911_MD_Generator.DolbyMetaSeg3[][] in,
                                        XVP3911_MD_Generator.DolbyMetaSeg3[][] cur) {
        // m must be at most 11 bytes or arraycopy throws. Byte 0 bits: 0 dialnorm source, 1
        // loudness source, 4 follow input, 5 path, 6 generator, the same positions setConfigSrc
        // writes.
        System.arraycopy(m, 0, mLoudnessConfig, 0, m.length);
        // Dialnorm Src or Measured
        int curDialNormSrc = (m[0] >> 0) & 0x01;
        if (curDialNormSrc != mDialNormSrc) {
            mDialNormSrc = curDialNormSrc;
            exMap.put("aCfg-DialNormVal", new MTParameter(new Integer(mDialNormSrc), 1, true,
                    1));
        }
        // Loudness Value Source
        int curLoudnessSrc = (m[0] >> 1) & 0x01;
        if (curLoudnessSrc != mLoudnessMeasureSrc) {
            mLoudnessMeasureSrc = curLoudnessSrc;
            exMap.put("aCfg-LoudMsrSrc", new MTParameter(new Integer(mLoudnessMeasureSrc), 1,
                    true, 1));
        }
        int curFollowInput = (m[0] >> 4) & 0x01;
        if (curFollowInput != mFollowInputMetaData) {
            mFollowInputMetaData = curFollowInput;
            exMap.put("aCfg-FollowIn", new MTParameter(new Integer(mFollowInputMetaData), 1,
                    true, 1));
            // The follow-input value is also published under a second key, aCfg-FollowInDup.
            exMap.put("aCfg-FollowInDup", new MTParameter(new Integer(mFollowInputMetaData), 1,
                    true, 1));
        }
        // Programs are decoded before path and generator because those branches index the dialnorm
        // tables with mInProgSel and mGenProgSel; in the opposite order the first message would
        // index with -1.
        int curInProgSel = m[6] & 0x0f;
        if (mInProgSel != curInProgSel) {
            mInProgSel = curInProgSel;
            // One-hot publication: low nibble 3 sets aDialNormInProg-3 to 1, the other seven to 0,
            // and aDialNormInProgRCP to 3.
            exMap.put("aDialNormInProg-" + mInProgSel, new MTParameter(new Integer(1), 1, true,
                    1));
            for (int i = 0; i < 8; i++) {
                if (i != mInProgSel) {
                    exMap.put("aDialNormInProg-" + i, new MTParameter(new Integer(0), 1,
                            true, 1));
                }
            }
            exMap.put("aDialNormInProgRCP", new MTParameter(new Integer(mInProgSel), 1,
                    true, 1));
        }
        // Generator program is byte 6 shifted right four bits.
        int curGenProgSel = (m[6] >> 4);
        if (mGenProgSel != curGenProgSel) {
            mGenProgSel = curGenProgSel;
            exMap.put("aDialNormGenProg-" + mGenProgSel, new MTParameter(new Integer(1), 1,
                    true, 1));
            for (int i = 0; i < 8; i++) {
                if (i != mGenProgSel) {
                    exMap.put("aDialNormGenProg-" + i, new MTParameter(new Integer(0), 1,
                            true, 1));
                }
            }
            exMap.put("aDialNormGenProgRCP", new MTParameter(new Integer(mGenProgSel), 1,
                    true, 1));
        }

        // Path Selection
        int curPathSel = (m[0] >> 5) & 0x01;
        if (curPathSel != mPathSel) {
            mPathSel = curPathSel;
            exMap.put("aCfg-PathSel", new MTParameter(new Integer(mPathSel), 1, true,
                    1));

            // Dialnorm is shown negated with the unit, so a stored 24 gives "-24 LKFS". Here it is
            // refreshed only on a path change; updateDialNormInputAndGen covers other changes.
            exMap.put("aDialnormIn", new MTParameter(Integer
                    .toString(-in[mPathSel][mInProgSel].mDialNorm)
                    + getLoudnessUnit(), 4, true, 1));
        }
        // Generator Selection
        int curGenSel = (m[0] >> 6) & 0x01;
        if (curGenSel != mGeneratorSel) {
            mGeneratorSel = curGenSel;
            exMap.put("aCfg-GenSel", new MTParameter(new Integer(mGeneratorSel), 1, true,
                    1));

            exMap.put("aDialnormCur", new MTParameter(Integer
                    .toString(-cur[mGeneratorSel][mGenProgSel].mDialNorm)
                    + getLoudnessUnit(), 4, true, 1));
        }
        // Activate Measure
        int curActivateMeasure = (m[1] >> 0) & 0x01;
        if (curActivateMeasure != mActivateLoudness) {
            mActivateLoudness = curActivateMeasure;
            exMap.put("aMsr-aActivateLoud", new MTParameter(new Integer(mActivateLoudness), 1,
                    true, 1));
            // On the first message type is still -1 at this point, so this forced call publishes
            // nothing; the type branch below forces it again once type is known.
            processMesure(exMap, true);
        }
        // Measure State
        int curMeasureState = (m[1] >> 1) & 0x01;
        if (curMeasureState != mMeasureState) {
            mMeasureState = curMeasureState;
            exMap.put("aMsr-MsrState", new MTParameter(new Integer(mMeasureState), 1, true,
                    1));
        }
        // Reset Command
        int curResetCmd = (m[1] >> 2) & 0x01;
        if (curResetCmd != mResetCmd) {
            mResetCmd = curResetCmd;
            if (mResetCmd == 1) {
                exMap.put("aMsr-ResetCmd", new MTParameter(new Integer(1), 1, true,
                        1));
            } else {
                exMap.put("aMsr-ResetCmd", new MTParameter(new Integer(0), 1, true,
                        1));
            }
        }
        // Measurement Type
        int curType = (m[1] >> 4) & 0x01;
        if (curType != mLoudnessMeasureType) {
            mLoudnessMeasureType = curType;
            exMap.put("aMsr-LoudMsrType", new MTParameter(new Integer(mLoudnessMeasureType), 1,
                    true, 1));

            // A type change alters the unit text, so the measurement is redrawn and the range and
            // limit labels are rebuilt.
            processMesure(exMap, true);
            updateDialnormAlarmsInfo(exMap);
        }
        // Measurement Channel Selection
        int index = 6;
        int[] curChanSel = new int[32];
        for (int i = 0; i < 32; i++) {
            if (i % 8 == 0) {
                index--;
            }
            curChanSel[i] = (m[index] & (int) Math.pow(2, i % 8)) == Math.pow(2, i % 8) ? 1 : 0;
            if (curChanSel[i] != mChanSelect[i]) {
                mChanSelect[i] = curChanSel[i];
                exMap.put("aChanSel-" + i, new MTParameter(new Integer(mChanSelect[i]), 1, true,
                        1));
            }
        }
        // Threshold Upper Limit
        int curThreshUpper = m[7];
        if (mMeasureUpperLim != curThreshUpper) {
            mMeasureUpperLim = curThreshUpper;
            exMap.put("aMsrUpperLim", new MTParameter(new Integer(mMeasureUpperLim - 1), 1,
                    true, 1));
        }
        // Threshold Lower Limit
        int curThreshLower = m[8];
        if (mMeasureLowerLim != curThreshLower) {
            mMeasureLowerLim = curThreshLower;
            exMap.put("aMsrLowerLim", new MTParameter(new Integer(mMeasureLowerLim - 1), 1,
                    true, 1));
        }
        // Range
        int curRange = m[9];
        if (mRange != curRange) {
            mRange = curRange;
            exMap.put("aRange", new MTParameter(new Integer(mRange - 1), 1, true,
                    1));
        }
        // Duration
        int curDuration = (m[10] >= 0 ? (int) m[10] : (m[10] + 256));
        if (curDuration > 240) {
            curDuration = (240 + (curDuration - 240) * 5);
        }
        if (mDuration != curDuration) {
            mDuration = curDuration;
            exMap.put("aDuration", new MTParameter(new Integer(mDuration), 1, true,
                    1));
        }

        return true;
    }

    /**
     * Disabled when follow input and dialnorm source are both 1, or when updateProgSel set
     * mDisableAccept. The descriptor goes into exMap even when absent from param, in which case
     * the value is null.
     */
    public void updateAcceptButton(Map exMap, Map param) {
        MTParameter p = (MTParameter) param.get("aLoudnessAccept_INFO");
        boolean disable = (((mFollowInputMetaData == 1) && (mDialNormSrc == 1)) || mDisableAccept);
        if (p != null) {
            p.setEnabled(!disable);
        }
        exMap.put("aLoudnessAccept_INFO", p);
    }

    // Loudness alarms message
    public boolean _1707(byte[] message, Map exMap) {
        // Range Alarm
        int curRangeAlarm = (message[0] >> 0) & 0x01;
        // Byte 0 bits: 0 range, 1 above upper limit, 2 below lower limit. Each 0/1 indexes the
        // OK/Error status and is published only on change; the method always returns true.
        if (curRangeAlarm != mRangeAlarm) {
            mRangeAlarm = curRangeAlarm;
            exMap.put("aRangeAla", new MTParameter(new Integer(mRangeAlarm), 1, true,
                    1));
        }
        // Measure Above Threshold Upper Limit Alarm
        int curThresUpperAlarm = (message[0] >> 1) & 0x01;
        if (curThresUpperAlarm != mMeasureUpperLimAlarm) {
            mMeasureUpperLimAlarm = curThresUpperAlarm;
            exMap.put("aMsrUpperLimAla", new MTParameter(new Integer(mMeasureUpperLimAlarm), 1,
                    true, 1));
        }
        // Measure Below Threshold Lower Limit Alarm
        int curThresLowerAlarm = (message[0] >> 2) & 0x01;
        if (curThresLowerAlarm != mMeasureLowerLimAlarm) {
            mMeasureLowerLimAlarm = curThresLowerAlarm;
            exMap.put("aMsrLowerLimAla", new MTParameter(new Integer(mMeasureLowerLimAlarm), 1,
                    true, 1));
        }

        return true;
    }

    private void setLoudnessConfig(String key, ArrayList msg) {
        // Two command bytes followed by all 11 shadow bytes, 13 in all.
        msg.add(new Byte(LoudnessConstants.SET_LOUDNESS_CONFIG_BYTE[0]));
        msg.add(new Byte(LoudnessConstants.SET_LOUDNESS_CONFIG_BYTE[1]));
        for (int i = 0; i < 11; i++) {
            msg.add(new Byte((byte) mLoudnessConfig[i]));
        }
    }

    // DialNorm Source, Loudness Source, Follow Input, Path Source, Generator
    // Select
    private void setConfigSrc(String key, String type, Object val, ArrayList msg) {
        // val must be an Integer or the cast throws. An unmatched key leaves the shadow unchanged,
        // but the full configuration is still appended.
        int tmp = (Integer) val;
        if (key.equals("aCfg-DialNormVal")) {
            mLoudnessConfig[0] = DensiteByteParser.insertBitInByte(mLoudnessConfig[0], tmp, 0);
        } else if (key.equals("aCfg-LoudMsrSrc")) {
            mLoudnessConfig[0] = DensiteByteParser.insertBitInByte(mLoudnessConfig[0], tmp, 1);
        } else if (key.equals("aCfg-FollowIn")) {
            mLoudnessConfig[0] = DensiteByteParser.insertBitInByte(mLoudnessConfig[0], tmp, 4);
        } else if (key.equals("aCfg-PathSel")) {
            mLoudnessConfig[0] = DensiteByteParser.insertBitInByte(mLoudnessConfig[0], tmp, 5);
        } else if (key.equals("aCfg-GenSel")) {
            mLoudnessConfig[0] = DensiteByteParser.insertBitInByte(mLoudnessConfig[0], tmp, 6);
        }
        setLoudnessConfig(key, msg);
    }

    // Activate Loudness Measurement, Measure State, Reset Command, Measure Type
    private void setMeasure(String key, String type, Object val, ArrayList msg) {
        // Byte 1 positions: 0 activation, 1 run state, 2 reset, 4 type, as decoded in _1701.
        int tmp = (Integer) val;
        if (key.equals("aMsr-aActivateLoud")) {
            mLoudnessConfig[1] = DensiteByteParser.insertBitInByte(mLoudnessConfig[1], tmp, 0);
        } else if (key.equals("aMsr-MsrState")) {
            mLoudnessConfig[1] = DensiteByteParser.insertBitInByte(mLoudnessConfig[1], tmp, 1);
        } else if (key.equals("aMsr-ResetCmd")) {
            mLoudnessConfig[1] = DensiteByteParser.insertBitInByte(mLoudnessConfig[1], tmp, 2);
        } else if (key.equals("aMsr-LoudMsrType")) {
            mLoudnessConfig[1] = DensiteByteParser.insertBitInByte(mLoudnessConfig[1], tmp, 4);
        }
        setLoudnessConfig(key, msg);
    }

    // Channel Select
    private void setChanSel(String key, String type, Object val, ArrayList msg) {
        // "aChanSel-10" gives channel 10, byte 5 - 10/8 = 4, bit 2, mirroring the decode loop.
        int ch = Integer.parseInt(key.split("-")[1]);
        int tmp = (Integer) val;
        int byteIdx = 5 - ch / 8;
        mLoudnessConfig[byteIdx] = DensiteByteParser.insertBitInByte(mLoudnessConfig[byteIdx], tmp, ch % 8);
        setLoudnessConfig(key, msg);
    }

    // Input Program Select
    private void setInProgSel(String key, String type, Object val, ArrayList msg) {
        // Program comes from the key suffix ("aDialNormInProg-3" gives 3) and goes into the low
        // nibble; the upper nibble, the generator program, is kept.
        int prog = Integer.parseInt(key.split("-")[1]);
        int genSel = mLoudnessConfig[6] & 0xf0;
        mLoudnessConfig[6] = (byte) (genSel | prog);
        setLoudnessConfig(key, msg);
    }

    // Generator Program Select
    private void setGenProgSel(String key, String type, Object val, ArrayList msg) {
        // "aDialNormGenProg-2" gives 0x20, combined with the kept low nibble.
        int prog = Integer.parseInt(key.split("-")[1]) << 4;
        int pathSel = mLoudnessConfig[6] & 0x0f;
        mLoudnessConfig[6] = (byte) (pathSel | prog);
        setLoudnessConfig(key, msg);
    }

    // Input Program Select (RCP200)
    private void rcp200_setInProgSel(String key, String type, Object val, ArrayList msg) {
        // RCP variant takes the program from val instead of the key.
        int prog = (Integer) val;
        int genSel = mLoudnessConfig[6] & 0xf0;
        mLoudnessConfig[6] = (byte) (genSel | prog);
        setLoudnessConfig(key, msg);
    }

    // Generator Program Select (RCP200)
    private void rcp200_setGenProgSel(String key, String type, Object val, ArrayList msg) {
        int prog = (Integer) val << 4;
        int pathSel = mLoudnessConfig[6] & 0x0f;
        mLoudnessConfig[6] = (byte) (pathSel | prog);
        setLoudnessConfig(key, msg);
    }

    // Threshold Upper
    private void setThreshUpper(String key, String type, Object val, ArrayList msg) {
        int tmp = (Integer) val;
        // A larger byte means a more negative level, so the upper byte may not exceed the last
        // decoded lower byte. With lower 20, picking index 24 (byte 25) stores 19.
        if ((tmp + 1) <= mMeasureLowerLim) {
            mLoudnessConfig[7] = (byte) (tmp + 1);
        } else {
            mLoudnessConfig[7] = (byte) (mMeasureLowerLim - 1);
        }
        setLoudnessConfig(key, msg);
    }

    // Threshold Lower
    private void setThreshLower(String key, String type, Object val, ArrayList msg) {
        int tmp = (Integer) val;
        // Mirror rule: the lower byte must be at least the upper byte. With upper 20, picking
        // index 9 (byte 10) stores 21.
        if ((tmp + 1) >= mMeasureUpperLim) {
            mLoudnessConfig[8] = (byte) (tmp + 1);
        } else {
            mLoudnessConfig[8] = (byte) (mMeasureUpperLim + 1);
        }
        setLoudnessConfig(key, msg);
    }

    // Range
    private void setRange(String key, String type, Object val, ArrayList msg) {
        // Index 4 is stored as byte 5, meaning +/-5.
        mLoudnessConfig[9] = (byte) ((Integer) val + 1);
        setLoudnessConfig(key, msg);
    }

    // Duration
    private void setDuration(String key, String type, Object val, ArrayList msg) {
        int tmp = (Integer) val;
        // Inverse of the expansion in _1701, with truncating division: 290 stores 250, and 293
        // also stores 250, which reads back as 290.
        if (tmp <= 240) {
            mLoudnessConfig[10] = (byte) (tmp);
        } else {
            mLoudnessConfig[10] = (byte) ((tmp - 240) / 5 + 240);
        }
        setLoudnessConfig(key, msg);
    }

    // Loudness Accept
    private void setLoudnessAccept(ArrayList msg) {
        // The accept command is just two command bytes with no configuration payload; the visible
        // accept value then pulses.
        msg.add(new Byte(LoudnessConstants.SET_LOUDNESS_ACCEPT_BYTE[0]));
        msg.add(new Byte(LoudnessConstants.SET_LOUDNESS_ACCEPT_BYTE[1]));

        rcp200_updateLoudnessAccept();
    }

    public void updateProgSel(int[] progInSelMax, int[] progCurSelMax, boolean[] pres, Map param, Map exMap) {
        // Does nothing until _1701 has set path and generator and both max indices are
        // non-negative. Every bound below is DE_ACTIVE_PROGRAMS at those indices.
        if (mPathSel >= 0 && mGeneratorSel >= 0 && progInSelMax[mPathSel] >= 0
                && progCurSelMax[mGeneratorSel] >= 0) {
            for (int i = 0; i < 8; i++) {
                MTParameter p = (MTParameter) param.get("aDialNormInProg-" + i + "_INFO");
                if (p != null) {
                    // Input entries are enabled only below the bound and when pres is true for the
                    // selected path; generator entries check only the bound.
                    p.setEnabled(i < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progInSelMax[mPathSel]]
                            && pres[mPathSel]);
                }
                exMap.put("aDialNormInProg-" + i + "_INFO", p);
                p = (MTParameter) param.get("aDialNormGenProg-" + i + "_INFO");
                if (p != null) {
                    p.setEnabled(i < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progCurSelMax[mGeneratorSel]]);
                }
                exMap.put("aDialNormGenProg-" + i + "_INFO", p);
            }
            if (pres[mPathSel]) {
                MTParameter p = (MTParameter) param.get("aDialnormIn_INFO");
                if (p != null) {
                    p.setEnabled(mInProgSel < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progInSelMax[mPathSel]]);
                }
                exMap.put("aDialnormIn_INFO", p);
            }
            MTParameter p = (MTParameter) param.get("aDialnormCur_INFO");
            if (p != null) {
                p.setEnabled(mGenProgSel < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progCurSelMax[mGeneratorSel]]);
            }
            exMap.put("aDialnormCur_INFO", p);
            // Accept is blocked when the generator program is outside its bound, or when dialnorm
            // source is 1 and the input program is outside its bound. updateAcceptButton reads
            // this, so call this first.
            mDisableAccept = mGenProgSel >= DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progCurSelMax[mGeneratorSel]]
                    || (mDialNormSrc == 1 && mInProgSel >= DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progInSelMax[mPathSel]]);

            // RCP200
            MTParameter p_rcp200 = (MTParameter) param.get("aDialNormInProgRCP_INFO");
            if (p_rcp200 != null) {
                // Changes the active flags on the stored descriptor's own choice objects, then
                // republishes that descriptor.
                MTChoiceInfo chInfo = (MTChoiceInfo) p_rcp200.getValue();
                for (int i = 0; i < 8; i++) {
                    chInfo.choices[i].active = i < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progInSelMax[mPathSel]]
                            && pres[mPathSel];
                }
                exMap.put("aDialNormInProgRCP_INFO", p_rcp200);
            }

            p_rcp200 = (MTParameter) param.get("aDialNormGenProgRCP_INFO");
            if (p_rcp200 != null) {
                MTChoiceInfo chInfo = (MTChoiceInfo) p_rcp200.getValue();
                for (int i = 0; i < 8; i++) {
                    chInfo.choices[i].active = i < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progCurSelMax[mGeneratorSel]];
                }
                exMap.put("aDialNormGenProgRCP_INFO", p_rcp200);
            }
        }

    }

    public void updateDialNormInputAndGen(XVP3911_MD_Generator.DolbyMetaSeg3[][] in, XVP3911_MD_Generator.DolbyMetaSeg3[][] cur, int[] progCurSelMax, boolean[] pres, Map exMap) {
        // Once path and generator are set, _1701 has also set both programs to non-negative
        // nibbles, so the table indexes below are valid.
        if (mPathSel >= 0 && mGeneratorSel >= 0) {
            if (pres[mPathSel]) {
                exMap.put("aDialnormIn", new MTParameter(Integer
                        .toString(-in[mPathSel][mInProgSel].mDialNorm)
                        + getLoudnessUnit(), 4, true, 1));
            } else {
                exMap.put("aDialnormIn", new MTParameter("N/A", 4, true, 1));
            }
            // Generator dialnorm shows N/A when the max index is negative or the program is beyond
            // the bound; the input side checks only pres.
            if (progCurSelMax[mGeneratorSel] >= 0 && mGenProgSel < DolbyMetadataCommonConstants.DE_ACTIVE_PROGRAMS[progCurSelMax[mGeneratorSel]]) {
                exMap.put("aDialnormCur", new MTParameter(Integer
                        .toString(-cur[mGeneratorSel][mGenProgSel].mDialNorm)
                        + getLoudnessUnit(), 4, true, 1));
            } else {
                exMap.put("aDialnormCur", new MTParameter("N/A", 4, true,
                        1));
            }
        }
    }

    public int setParam(Object paramID, String type, Object val, ArrayList msg) {
        // Returns 5891 for accept, 5890 for configuration fields, and -1 for unknown or non-String
        // ids, leaving msg untouched in that case.
        int cmd = -1;
        if (paramID != null && paramID instanceof String) {
            String key = (String) paramID;
            if (key.equals("aLoudnessAccept")) {
                cmd = 5891;
                setLoudnessAccept(msg);
            } else if (key.startsWith("aCfg-")) {
                cmd = 5890;
                setConfigSrc(key, type, val, msg);
            } else if (key.startsWith("aMsr-")) {
                cmd = 5890;
                setMeasure(key, type, val, msg);
            } else if (key.startsWith("aChanSel-")) {
                cmd = 5890;
                setChanSel(key, type, val, msg);
            } else if (key.startsWith("aDialNormInProg-")) {
                cmd = 5890;
                setInProgSel(key, type, val, msg);
            } else if (key.startsWith("aDialNormGenProg-")) {
                cmd = 5890;
                setGenProgSel(key, type, val, msg);
            } else if (key.equals("aMsrUpperLim")) {
                cmd = 5890;
                setThreshUpper(key, type, val, msg);
            } else if (key.equals("aMsrLowerLim")) {
                cmd = 5890;
                setThreshLower(key, type, val, msg);
            } else if (key.equals("aRange")) {
                cmd = 5890;
                setRange(key, type, val, msg);
            } else if (key.equals("aDuration")) {
                cmd = 5890;
                setDuration(key, type, val, msg);
            } else if (key.equals("aDialNormInProgRCP")) {
                cmd = 5890;
                rcp200_setInProgSel(key, type, val, msg);
            } else if (key.equals("aDialNormGenProgRCP")) {
                cmd = 5890;
                rcp200_setGenProgSel(key, type, val, msg);
            }
        }
        return cmd;
    }

    private void rcp200_updateLoudnessAccept() {
        // Update Loudness Accept Value, then reset it for open loop
        synchronized (owner.ServiceStateTable) {
            owner.ServiceStateTable.put("aLoudnessAccept", new MTParameter(new Integer(1), 1, true,
                    1));
        }
        owner.notifyProxy();
        // Each accept creates its own Timer; after 1000 ms the task writes 0 and notifies, then
        // cancels the timer so its thread ends. Two accepts within a second each schedule a reset.
        final Timer timer = new Timer(); // creating a timer
        timer.schedule(new rcp200_LoudnessValAccepted() {
            @Override
            public void run() {
                super.run();
                timer.cancel(); // end the timer thread
            }
        }, 1000L); // reset the task after 1s
    }

    /**
     * One-shot task that writes 0 back to aLoudnessAccept and notifies the proxy.
     */
    class rcp200_LoudnessValAccepted extends TimerTask {
        @Override
        public void run() {
            synchronized (owner.ServiceStateTable) {
                owner.ServiceStateTable.put("aLoudnessAccept", new MTParameter(new Integer(0), 1,
                        true, 1));
            }
            owner.notifyProxy();
        }
    }

    private void updateDialnormAlarmsInfo(Map map) {

        // Rebuilds the range and limit labels with the current unit, so type 1 turns "-20 dBFS"
        // into "-20 LKFS". It replaces the choices array inside the owner's stored descriptor and
        // publishes a new wrapper, keeping the counts 20, 45 and 31.
        MTParameter p = (MTParameter) owner.getParameters().get("aRange_INFO");
        if (p != null) {
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
            chInfo.choices = new MTChoice[20];
            for (int i = 0; i < 20; i++) {
                chInfo.choices[i] = new MTChoice("+/-" + (i + 1) + getLoudnessUnit(), null, true);
            }

            map.put("aRange_INFO", new MTParameter(chInfo, 22, true,
                    2));

        }
        p = (MTParameter) owner.getParameters().get("aMsrLowerLim_INFO");
        if (p != null) {
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
            chInfo.choices = new MTChoice[45];
            for (int i = 0; i < 45; i++) {
                chInfo.choices[i] = new MTChoice(-(i + 1) + getLoudnessUnit(), null, true);
            }

            map.put("aMsrLowerLim_INFO", new MTParameter(chInfo, 22, true,
                    2));
        }
        p = (MTParameter) owner.getParameters().get("aMsrUpperLim_INFO");
        if (p != null) {
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
            chInfo.choices = new MTChoice[31];
            for (int i = 0; i < 31; i++) {
                chInfo.choices[i] = new MTChoice(-(i + 1) + getLoudnessUnit(), null, true);
            }

            map.put("aMsrUpperLim_INFO", new MTParameter(chInfo, 22, true,
                    2));

        }
    }

}
