package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampClass;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_ConverterConstants;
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
import java.text.DecimalFormat;
import java.util.Map;
import org.apache.log4j.Logger;

/**
 * Card service whose RCP 200 helpers publish ARC, AFD, Dolby delay and input-status values. Each
 * helper either puts into the exMap passed in, or into ServiceStateTable under its lock followed
 * by notifyProxy. Helpers catch and log their own exceptions, so a bad index or a null field skips
 * the update instead of propagating.
 */
public class MTDensiteService_180

    extends MTDensiteCardService2

    implements RGBGenericProcampListener,
                // SDI modules / audio
                MSBRelationInterface,
                AudioDownmixConstants,
                DSP700ClassOwner,
                DolbyDecoderClassOwner,
                DolbyE_EncoderClassOwner,
                DolbyD_EncoderClassOwner,
                AudioProcConstants,
                DUP701ClassOwner,
                DSP710DolbyDecoderClassOwner,
                MTRawDataProducer,
                MSBAdapterParent,
                // utility
                AR_ConverterListener,
                MillisCountTimerClient,
                GenericControlParameterListener,
                GenericParamClassOwner,
                // service feature providers
                ServiceFeaturesContainer,
                ServiceFeaturesCommunicationHandler,
                // owner interface for preset recall
                AutomaticPresetRecall.AutomaticPresetRecallOwner,

                // 0180 interface
                SCTE104.SCTE104Owner ,
                UDC3901_0180Interface,
                DolbyMetadataCommonConstants,
                DolbyMetadataConstants,
                AGCCommonConstants,
                DSP700Constants,
                ThumbnailKeys,
                VideoProcessingConstants,
                XVPCommonConstants,
                UDCConstants

{
    private static int RATIO_4_3 = 0;

    private static int RATIO_16_9 = 1;

    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);

    private int[] chPcmStatus;

    // audio processing level match session variables
    private int[] lock_val;

    private int[] diff_val;

    private int[] diff_coarse;

    private int[] diff_fine;

    private GenericControlParameterClass param_AP_DelayC[];

    private GenericControlParameterClass param_AP_DelayF[];

    private GenericControlParameterClass param_AP_LVL[];

    private RGBGenericProcampClass rgbSupport;

    /* RCP VALUES */
    private int in1Format = -1;

    private byte[] inStatusBytes;

    // arc
    private int afdMode = -1;

    private int outAspectRatio = -1;

    private int typeConv = -1;

    private int idx_Vmax_IN = -1;

    private int idx_Hmax_IN = -1;

    private int idx_Vmax_OUT = -1;

    private int idx_Hmax_OUT = -1;

    private int typeConv_SD = -1;

    private int idx_Vmax_IN_SD = -1;

    private int idx_Hmax_IN_SD = -1;

    private int idx_Vmax_OUT_SD = -1;

    private int idx_Hmax_OUT_SD = -1;

    // alarm msgs
    private byte[] alarmBytes;

    private int[] alarmsVals;

    private int hPos_out = -1;

    private int vPos_out = 0;

    private int hPos_out_SD = -1;

    private int vPos_out_SD = -1;

    private int supFormatMaxIndex;

    // dolby delay
    private byte[] dolbyDelayBytes;

    private static DecimalFormat dlbyDelayFormatter;

    @Override
    protected void processSetTarget() {
        // Batching is on only while the parent applies the target, so procamp changes made during
        // that call go out together. Batching is switched off again only if the parent returns
        // normally.
        rgbSupport.setBatchSending(true);
        super.processSetTarget();
        rgbSupport.setBatchSending(false);

        // calculate differences
        for (int pair = 0; pair < lock_val.length; pair++) {
            // Only pairs marked 1 are recomputed; other pairs keep their previous differences.
            if (lock_val[pair] == 1) {
                int idx1 = pair * 2;
                int idx2 = pair * 2 + 1;
                diff_val[pair] = param_AP_LVL[idx1].getValue() - param_AP_LVL[idx2].getValue();
                diff_fine[pair] = param_AP_DelayF[idx1].getValue() - param_AP_DelayF[idx2].getValue();
                diff_coarse[pair] = param_AP_DelayC[idx1].getValue() - param_AP_DelayC[idx2].getValue();
            }
        }
    }

    // RCP 200

    private void rcp200_processDolbyDelayValues(Map exMap) {
        try {
            // Nothing is published until the input format is known and all inputs are present. The
            // byte array needs 16 bytes: 8 channels of 2 bytes each.
            if (in1Format == -1 || dolbyDelayBytes == null || dolbyDelayBytes.length < 16 || chPcmStatus == null) {
                return;
            }
            double sPerLine = 0d; /* samples per line */
            // Formats 0, 2 and 4 use the 60 Hz samples-per-line figure; every other format uses
            // the other figure.
            boolean is60Hz = (in1Format == 0 || in1Format == 2 || in1Format == 4);
            String[] dolbyEOffsetStr = new String[8]; /* holds formatted lines and milliseconds */
            if (is60Hz) {
                sPerLine = 3.051;
            } else {
                sPerLine = 3.072;
            }
            for (int i = 0; i < 8; i++) {
                int idx = i * 2;
                // Only even channel indexes are read, so chPcmStatus needs at least 15 entries. A
                // status other than 3 shows "N/A".
                if (chPcmStatus[idx] == 3) {
                    // This is a big-endian 16-bit value. The high byte is sign-extended and the
                    // low byte is masked. For example, 0x01 0x2C gives 300 samples. A high byte of
                    // 0x80 or above gives a negative count.
                    int samples = dolbyDelayBytes[idx] << 8 | (dolbyDelayBytes[idx + 1] & 0xFF);
                    // The cast truncates toward zero. For example, 300 samples at 3.051 is 98.33,
                    // which gives 98 lines.
                    int lines = (int) (samples / sPerLine);
                    // The divisor is 48 samples per millisecond. For example, 300 samples gives
                    // 6.25 ms.
                    double msec = samples / 48d;
                    dolbyEOffsetStr[i] = lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)";
                } else {
                    dolbyEOffsetStr[i] = "N/A";
                }
            }
            exMap.put("dDolbyDelayStr", new MTParameter(dolbyEOffsetStr, 1, true, 1));

        } catch (Exception e) {
            log.error("rcp200_processDolbyDelayValues", e);
        }

    }

    private void rcp200_updateAfdValue(int afdVal, Map exMap) {
        try {
            // afdVal indexes the conversion table directly. An out-of-range value throws, is
            // logged, and puts nothing into exMap.
            exMap.put("dRCPAFDValue", ServiceConstants.IntegerParams[UDC3901_ToolClass.RCP200_AFD_TO_SUPPORTED_VALUES[afdVal]]);
        } catch (Exception e) {
            log.error("rcp200_updateAfdValue", e);
        }
    }

    private void rcp200_updateAfdValue_INFO(Map exMap) {
        try {
            // Formats 0 and 1 count as SD. So does the unset value -1.
            boolean isSD = (in1Format <= 1) ? true : false;
            MTParameter p = (MTParameter) parameters.get("dRCPAFDValue_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
            // The shared parameter object is modified in place. Its first 10 choices are active
            // only for SD, and it must hold at least 10 choices.
            for (int idx = 0; idx < 10; idx++) {
                chInfo.choices[idx].active = isSD;
            }

            exMap.put("dRCPAFDValue_INFO", p);

        } catch (Exception e) {
            log.error("rcp200_updateAfdValue_INFO", e);
        }
    }

    private void rcp200_updateARC_HD() {
        try {
            // The HD output ratio is fixed at 16:9; only the input ratio varies.
            int inRatio = (isInput43()) ? RATIO_4_3 : RATIO_16_9;
            int outRatio = RATIO_16_9; /* 16:9 output always */
            // The table indexes start at -1, and any index still at -1 throws inside this block.
            // Entries already put stay in the table, but notifyProxy is skipped.
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcHmaxInHD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_IN]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxInHD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_IN]), 1, true, 1));
                ServiceStateTable.put("vArcRatioInHD", new MTParameter(new Integer(inRatio), 1, true, 1));
                ServiceStateTable.put("vArcHmaxOutHD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_OUT]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxOutHD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_OUT]), 1, true, 1));
                ServiceStateTable.put("vArcRatioOutHD", new MTParameter(new Integer(outRatio), 1, true, 1));
            }
            notifyProxy();
        } catch (Exception e) {
            log.error("rcp200_updateARC_HD-", e);
        }
    }

    private void rcp200_updateARC_SD() {
        try {
            int inRatio = (isInput43()) ? RATIO_4_3 : RATIO_16_9;
            // Only 0 gives a 4:3 output. Any other value, including the unset -1, gives 16:9.
            int outRatio = (outAspectRatio == 0) ? RATIO_4_3 : RATIO_16_9;
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcHmaxInSD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_IN_SD]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxInSD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_IN_SD]), 1, true, 1));
                ServiceStateTable.put("vArcRatioInSD", new MTParameter(new Integer(inRatio), 1, true, 1));
                ServiceStateTable.put("vArcHmaxOutSD", new MTParameter(new Integer(MAX_TABLE_Hmax[idx_Hmax_OUT_SD]), 1, true, 1));
                ServiceStateTable.put("vArcVmaxOutSD", new MTParameter(new Integer(MAX_TABLE_Vmax[idx_Vmax_OUT_SD]), 1, true, 1));
                ServiceStateTable.put("vArcRatioOutSD", new MTParameter(new Integer(outRatio), 1, true, 1));
            }
            notifyProxy();
            // This runs only after every SD entry was put without an exception.
            updateOutputFormat_SD();
        } catch (Exception e) {
            log.error("rcp200_updateARC_HD-", e);
        }
    }

    private void rcp200_updateARC_PositionOut_HD_Info() {
        try {
            // Nothing is published until both the conversion type and the AFD mode have been
            // received.
            if (typeConv == -1 || afdMode == -1) {
                return;
            }

            MTParameter p = (MTParameter) parameters.get("vArcPositionOutHD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            String[] pos = null;
            boolean isEnabled = false;

            // The position choice is enabled only when afdMode is 0 or 1. Conversion type 2 offers
            // the vertical list and type 1 the horizontal list.
            if (typeConv == 2 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_V;
                isEnabled = true;
            } else if (typeConv == 1 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_H;
                isEnabled = true;
            } else {
                pos = LEX.POS_TOGGLE_H; // setting default values to avoid the value to be undefined
                isEnabled = false;
            }
            // The choice array is replaced, not resized, so its length always matches the chosen
            // list.
            chInfo.choices = new MTChoice[pos.length];
            for (int i = 0; i < pos.length; i++) {
                chInfo.choices[i] = new MTChoice(pos[i], null, true);
            }
            p.setValue(chInfo);
            p.setEnabled(isEnabled);
            // The active flag and the enabled flag are kept equal.
            chInfo.isActive = isEnabled;

            // put this into ServiceStateTable
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcPositionOutHD_INFO", p);
            }
            notifyProxy();

        } catch (Exception e) {
            log.error("rcp200_updateARC_PositionOut_HD_Info-", e);
        }
    }

    private void rcp200_updateARC_PositionOut_SD_Info() {
        try {
            if (typeConv_SD == -1 || afdMode == -1 || outAspectRatio == -1) {
                return;
            }
            MTParameter p = (MTParameter) parameters.get("vArcPositionOutSD_INFO");
            MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();

            String[] pos = null;
            boolean isEnabled = false;

            if (typeConv_SD == 2 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_V;
                isEnabled = true;
            } else if (typeConv_SD == 1 && afdMode <= 1) {
                pos = LEX.POS_TOGGLE_H;
                isEnabled = true;
            } else {
                // When disabled, the list still follows the output ratio. A 4:3 output shows the
                // vertical list.
                if (outAspectRatio == 0) {
                    pos = LEX.POS_TOGGLE_V;
                } else {
                    pos = LEX.POS_TOGGLE_H;
                }
                isEnabled = false;
            }
            chInfo.choices = new MTChoice[pos.length];
            for (int i = 0; i < pos.length; i++) {
                chInfo.choices[i] = new MTChoice(pos[i], null, true);
            }
            p.setValue(chInfo);
            p.setEnabled(isEnabled);
            chInfo.isActive = isEnabled;

            // put this into ServiceStateTable
            synchronized (ServiceStateTable) {
                ServiceStateTable.put("vArcPositionOutSD_INFO", p);
            }
            notifyProxy();

        } catch (Exception e) {
            log.error("rcp200_updateARC_PositionOut_HD_Info-", e);
        }
    }

    /**
     * The UI index swaps 0 and 1, and every other index becomes 2. For example, 0 becomes 1, 1
     * becomes 0 and 5 becomes 2. A conversion type other than 1 or 2 ignores the request. A
     * non-Integer val throws and is logged.
     */
    public void rcp200_setARC_PositionOut_SD(String type, Object val) {
        try {
            int idx = (Integer) val;
            if (typeConv_SD == 2) {
                setVpos_out_SD(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            } else if (typeConv_SD == 1) {
                setHpos_out_SD(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            }
        } catch (Exception e) {
            log.error("rcp200_setPosOut_SD-", e);
        }
    }

    public void rcp200_setARC_PositionOut_HD(String type, Object val) {
        try {
            int idx = (Integer) val;
            if (typeConv == 2) {
                setVpos_out(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            } else if (typeConv == 1) {
                setHpos_out(type, new Integer((idx == 0) ? 1 : ((idx == 1) ? 0 : 2)));
            }
        } catch (Exception e) {
            log.error("rcp200_setARC_PositionOut_HD-", e);
        }
    }

    /**
     * The last value sent starts at -1, so the first call always publishes.
     */
    private int arcPos_out_hd = -1;

    private void rcp200_updateArcOutPosValue_HD(Map exMap) {
        try {
            int tmp = -1;
            // This is the inverse of the mapping used when setting. For example, a stored position
            // 1 is shown as index 0. An unset hPos_out of -1 is shown as 2.
            if (typeConv == 2) {
                tmp = (vPos_out == 0) ? 1 : ((vPos_out == 1) ? 0 : 2);
            } else if (typeConv == 1) {
                tmp = (hPos_out == 0) ? 1 : ((hPos_out == 1) ? 0 : 2);
            } else {
                tmp = (hPos_out == 0) ? 1 : ((hPos_out == 1) ? 0 : 2);
            }
            // exMap receives a value only when it changes.
            if (arcPos_out_hd != tmp) {
                arcPos_out_hd = tmp;
                exMap.put("vArcPositionOutHD", ServiceConstants.IntegerParams[tmp]);
            }
        } catch (Exception e) {
            log.error("rcp200_updateArcOutPosValue_HD-", e);
        }
    }

    private int arcPos_out_sd = -1;

    private void rcp200_updateArcOutPosValue_SD(Map exMap) {
        try {
            int tmp = -1;
            if (typeConv_SD == 2) {
                tmp = (vPos_out_SD == 0) ? 1 : ((vPos_out_SD == 1) ? 0 : 2);
            } else if (typeConv_SD == 1) {
                tmp = (hPos_out_SD == 0) ? 1 : ((hPos_out_SD == 1) ? 0 : 2);
            } else if (outAspectRatio == 0) {
                tmp = (vPos_out_SD == 0) ? 1 : ((vPos_out_SD == 1) ? 0 : 2);
            } else {
                tmp = (hPos_out_SD == 0) ? 1 : ((hPos_out_SD == 1) ? 0 : 2);
            }
            if (arcPos_out_sd != tmp) {
                arcPos_out_sd = tmp;
                exMap.put("vArcPositionOutSD", ServiceConstants.IntegerParams[tmp]);
            }
        } catch (Exception e) {
            log.error("rcp200_updateArcOutPosValue_SD-", e);
        }
    }

    /**
     * The result is 3 for no carrier, for alarm 12 set, or for an input error, and 1 otherwise. It
     * is -1 if alarmsVals is missing or shorter than 13.
     */
    private int rcp200_checkInputStatus_Selected(int carrierDetect, int error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (alarmsVals[12] == 1) {
                tmp = 3;
            } else if (error == 1) {
                tmp = 3;
            } else {
                tmp = 1;
            }
        } catch (Exception e) {
            log.error("rcp200_checkInputStatus_Selected-", e);
        }
        return tmp;
    }

    private int rcp200_checkInputStatus(int carrierDetect, int error, int alarmLevel) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                // alarmLevel indexes ERROR_STATUS directly. Out of range yields -1.
                tmp = ERROR_STATUS[alarmLevel];
            } else if (error == 1) {
                tmp = ERROR_STATUS[alarmLevel];
            } else {
                tmp = 1;
            }
        } catch (Exception e) {
            log.error("rcp200_checkInputStatus-", e);
        }
        return tmp;
    }

    /**
     * Only one path yields anything but 3: a carrier is present, alarm 12 and the input error are
     * clear, and inStatusBytes[4] lies in 0..supFormatMaxIndex. inStatusBytes[4] is a signed byte,
     * so values above 127 fall outside that range.
     */
    private int rcp200_checkCardMsgSelected_FailOver(int carrierDetect, int in2Error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (alarmsVals[12] == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else if (in2Error == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    // A result of 0 maps to status 1. Other results index ERROR_STATUS.
                    int v = checkRange(alarmBytes[16], 0, 2);
                    if (v == 0) {
                        tmp = 1;
                    } else {
                        tmp = ERROR_STATUS[v];
                    }
                } else {
                    tmp = 3;
                }
            }
        } catch (Exception e) {
            log.error("rcp200_checkCardMsgSelected_FailOver-", e);
        }
        return tmp;
    }

    /**
     * Same as the fail-over check except that alarm 12 is not consulted. A supported format with
     * no error gives 1.
     */
    private int rcp200_checkCardMsgSelected_KeyFill(int carrierDetect, int in2Error) {
        int tmp = -1;
        try {
            if (carrierDetect == 0) {
                tmp = 3;
            } else if (in2Error == 1) {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 3;
                } else {
                    tmp = 3;
                }
            } else {
                if (inStatusBytes[4] >= 0 && inStatusBytes[4] <= supFormatMaxIndex) {
                    tmp = 1;
                } else {
                    tmp = 3;
                }
            }
        } catch (Exception e) {
            log.error("rcp200_checkCardMsgSelected_KeyFill-", e);
        }
        return tmp;
    }

    public void rcp200_setHVSizeOut_HD(String type, Object val) {

        try {
            // HD always sets the horizontal size, whatever typeConv holds.
            setHsize(type, val);
        } catch (Exception e) {
            log.error("rcp200_setHVSizeOut_HD-", e);
        }
    }

    public void rcp200_setHVSizeOut_SD(String type, Object val) {
        try {
            // Every type other than 1 sets the vertical size, including 0 and the unset -1.
            if (typeConv_SD == 1) {
                setHsize_SD(type, val);
            } else {
                setVsize_SD(type, val);
            }
        } catch (Exception e) {
            log.error("rcp200_setHVSizeOut_SD-", e);
        }
    }

    private void rcp200_updateHVSizeOut_SD(Map data) {
        try {
            synchronized (ServiceStateTable) {
                // Type 0 publishes 0. Type 1 writes the H size only for a non-4:3 output, and type
                // 2 writes the V size only for a 4:3 output. A missing key leaves the previous
                // entry, yet notifyProxy still runs.
                if (typeConv_SD == 0) {
                    ServiceStateTable.put("vHVSizeOutSD", new MTParameter(new Double(0d), 1, true, 1));
                } else if (typeConv_SD == 1) {
                    if (outAspectRatio != 0) {
                        Object x = data.get(AR_ConverterConstants.H_SIZE_P);
                        if (x != null) {
                            ServiceStateTable.put("vHVSizeOutSD", new MTParameter(x, 1, true, 1));
                        }
                    }
                } else if (typeConv_SD == 2) {
                    if (outAspectRatio == 0) {
                        Object x = data.get(AR_ConverterConstants.V_SIZE_P);
                        if (x != null) {
                            ServiceStateTable.put("vHVSizeOutSD", new MTParameter(x, 1, true, 1));
                        }
                    }
                }
            }
            notifyProxy();
        } catch (Exception e) {
            log.error("rcp200_updateHVSizeOut_SD-", e);
        }
    }

}
