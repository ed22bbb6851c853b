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
import java.util.Map;

/**
 * Card service that caches the SD insertion settings as ints and writes edits into metadataBytes.
 * Every setter range-checks through DensiteByteParser.getNewIntVal and then sends its own key
 * through setMetadataMsg_SD.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,
        RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener,
        AR_ConverterListener, MillisCountTimerClient,
        GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner,
        AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys,
        AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler,
        UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface,
        DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants,
        DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
    private int serviceVersion;
    /**
     * -1 means not yet known. In Java -1 % 2 is -1, so until the format is known the setters take
     * the odd-format ranges and offsets, while checkLineWarning_SD_Phase2 puts -1 in its in1Format
     * <= 1 branch.
     */
    private int in1Format = -1;

    /**
     * Byte 3 holds flags: bit 0 VBI, 1 CC, 2 TC insert, 3 TC duplicate, 4-5 audio insert, 6 line
     * 21 blanking. Byte 2 holds the AFD mode in its low bits, TC insert 2 in bit 3 and TC
     * duplicate 2 in bit 4. It must be allocated before any setter runs.
     */
    private byte[] metadataBytes;
    /**
     * Settings start at -1 so a value never received differs from 0.
     */
    private int vbiInsert_SD = -1;
    private int ccInsert_SD = -1;
    private int tcInsert_SD = -1;
    private int tcInsert2_SD = -1;
    private int tcInsertLine_SD = -1;
    private int tcInsertLine2_SD = -1;
    private int tcDetectLine_SD = -1;
    private int tcDetectLine2_SD = -1;
    private int tcDupInsert = -1;
    private int tcDupInsert2 = -1;
    private int afdInsert_SD = -1;
    private int afdInsertLine_SD = -1;
    private int afdInsert_HD = -1;
    private int audioInsert_SD = -1;
    private int sdLine_21_23_Insert = -1;
    private int dolbyInsertLine_SD = -1;
    private int dolbyInsertLine_SD2 = -1;
    private int dolbyMode_SD = -1;
    private int dolbyDialnorm_SD = -1;
    private int lineWarning = -1;
    /**
     * 0 and 1 use checkLineWarning_SD_Phase2 and a 0..3 AFD mode; 2 and above use
     * checkLineWarning_SD_Phase3 and a one-bit AFD mode.
     */
    private int phase;

    private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

    private int dualStreamStatus = -1;

    private void processAFDInsertionLineHD_Info(Map exMap) {
        // Nothing is sent until the HD insertion setting is known.
        if (afdInsert_HD == -1) {
            return;
        }
        boolean enabled = afdInsert_HD == 1;

        // For service version 957 with a known dual-stream status, the info is enabled only while
        // that status is 0.
        if (serviceVersion == 957 && dualStreamStatus != -1) {
            enabled &= dualStreamStatus == 0;
        }

        changeParameterInfo(exMap, "dAFDInsertionLine_HD_INFO", enabled, null);
    }

    /**
     * Computes a warning code from 0 to 8 for clashing SD insertion lines, where 0 means no clash.
     * It runs only once allDataReady is set.
     */
    private void checkLineWarning_SD_Phase2(Map exMap) {
        if (allDataReady) {
            int tmp = 0;
            boolean conDolbyVli = false;
            // Code 8 needs phase 1 or above, a 60 Hz input, AFD mode 2 and a Dolby line index of 2
            // on either Dolby line.
            if (phase >= 1 && is60HzIn()) {
                conDolbyVli = (afdInsert_SD == 2
                        && ((dolbyMode_SD >= 1 && dolbyInsertLine_SD == 2)
                        || (mdGenerator.md_embed[3] >= 1 && dolbyInsertLine_SD2 == 2)));
            }
            if (in1Format <= 1) {
                if (phase == 0 && dolbyMode_SD >= 1 && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                    tmp = 1;
                } else if (phase == 0 && dolbyMode_SD >= 1 && vbiInsert_SD == 1) {
                    tmp = 2;
                } else if (phase == 0 && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                    tmp = 3;
                } else if (conDolbyVli) {
                    tmp = 8;
                } else if (phase >= 1) {
                    // From phase 1 on, Dolby insertion is read from md_embed[2] and md_embed[3] in
                    // place of dolbyMode_SD.
                    if ((mdGenerator.md_embed[2] >= 1 || mdGenerator.md_embed[3] >= 1) && afdInsert_SD == 1 && vbiInsert_SD == 1) {
                        tmp = 1;
                    } else if ((mdGenerator.md_embed[2] >= 1 || mdGenerator.md_embed[3] >= 1) && vbiInsert_SD == 1) {
                        tmp = 2;
                    } else if (afdInsert_SD == 1 && vbiInsert_SD == 1) {
                        tmp = 3;
                    }
                }


            } else if (in1Format % 2 == 0) {
                boolean condDolby = false;

                if (phase == 0) {
                    // Indices are compared, and the setter offsets make TC index d+2 land on the
                    // Dolby byte. TC index d+2 is written as d+12, which is also the value written
                    // for Dolby index d. Example: Dolby index 3 and TC index 5 both write 15.
                    condDolby = (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 2));
                    // With duplicate on, equal indices clash because TC index d writes d+10, two
                    // below the Dolby value d+12.
                    condDolby = condDolby || (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD);
                }

                // AFD uses the same offset of 12 as Dolby, so the same rules apply.
                boolean condAFD = (afdInsert_SD == 1 && tcInsert_SD == 1 && tcInsertLine_SD == (afdInsertLine_SD + 2));
                condAFD = condAFD || (afdInsert_SD == 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == afdInsertLine_SD);

                boolean conTCTC = false;
                if (phase >= 1) {
                    // This replaces the phase 0 result. md_embed[2] is matched against the first
                    // Dolby line and md_embed[3] against the second, each against both TC
                    // inserters.
                    condDolby = (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD);
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == dolbyInsertLine_SD);

                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (afdInsertLine_SD + 2));
                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == afdInsertLine_SD);

                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == dolbyInsertLine_SD2);
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 + 2));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == dolbyInsertLine_SD2);

                    // Two TC inserters clash on the same index. They also clash when one has
                    // duplicate on and the other sits two indices above it.
                    if (tcInsert_SD == 1 && tcInsert2_SD == 1) {
                        if (tcInsertLine_SD == tcInsertLine2_SD) {
                            conTCTC = true;
                        } else if (tcDupInsert == 1 && (tcInsertLine_SD + 2) == tcInsertLine2_SD) {
                            conTCTC = true;
                        }
                        if (tcDupInsert2 == 1 && tcInsertLine_SD == (tcInsertLine2_SD + 2)) {
                            conTCTC = true;
                        }
                    }
                }

                // Order of precedence: Dolby with AFD 4, Dolby 5, AFD 6, TC with TC 7, then 8.
                if (condDolby && condAFD) {
                    tmp = 4;
                } else if (condDolby) {
                    tmp = 5;
                } else if (condAFD) {
                    tmp = 6;
                } else if (conTCTC) {
                    tmp = 7;
                } else if (conDolbyVli) {
                    tmp = 8;
                }
            } else {
                boolean condDolby = false;

                if (phase == 0) {
                    // Odd formats use offset 7 for TC and 8 for Dolby and AFD. A clash is
                    // therefore TC index d+1, which writes d+8. With duplicate on it is TC index
                    // d-1, which writes d+6, two below d+8.
                    condDolby = (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (dolbyMode_SD >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD - 1));
                }

                boolean condAFD = (afdInsert_SD == 1 && tcInsert_SD == 1 && tcInsertLine_SD == (afdInsertLine_SD + 1));
                condAFD = condAFD || (afdInsert_SD == 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (afdInsertLine_SD - 1));

                boolean conTCTC = false;
                if (phase >= 1) {
                    condDolby = (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD - 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[2] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD - 1));

                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (afdInsertLine_SD + 1));
                    condAFD = condAFD || (afdInsert_SD == 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (afdInsertLine_SD - 1));

                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert_SD == 1 && tcDupInsert == 1 && tcInsertLine_SD == (dolbyInsertLine_SD2 - 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 + 1));
                    condDolby = condDolby || (mdGenerator.md_embed[3] >= 1 && tcInsert2_SD == 1 && tcDupInsert2 == 1 && tcInsertLine2_SD == (dolbyInsertLine_SD2 - 1));

                    if (tcInsert_SD == 1 && tcInsert2_SD == 1) {
                        if (tcInsertLine_SD == tcInsertLine2_SD) {
                            conTCTC = true;
                        } else if (tcDupInsert == 1 && (tcInsertLine_SD + 2) == tcInsertLine2_SD) {
                            conTCTC = true;
                        }
                        if (tcDupInsert2 == 1 && tcInsertLine_SD == (tcInsertLine2_SD + 2)) {
                            conTCTC = true;
                        }
                    }
                }

                // Odd formats above 1 never produce code 8.
                if (condDolby && condAFD) {
                    tmp = 4;
                } else if (condDolby) {
                    tmp = 5;
                } else if (condAFD) {
                    tmp = 6;
                } else if (conTCTC) {
                    tmp = 7;
                }
            }

            // lineWarning starts at -1, so the first run always publishes, even code 0. After that
            // a code is sent only when it changes.
            if (lineWarning != tmp) {
                lineWarning = tmp;
                exMap.put("dWarningLineInsert", ServiceConstants.IntegerParams[tmp]);
            }
        }
    }

    private void checkLineWarning_SD(Map exMap) {
        if (phase < 2) {
            checkLineWarning_SD_Phase2(exMap);
        } else {
            checkLineWarning_SD_Phase3(exMap);
        }
    }

    public void setVbiInsert_SD(String type, Object val) {
        // A non-Integer val throws ClassCastException and a null val throws NullPointerException.
        // When getNewIntVal returns Integer.MAX_VALUE, nothing is written or sent. The cached
        // field is only read here.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), vbiInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Only bit 0 changes; the other flags in byte 3 are kept.
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 0);
        setMetadataMsg_SD("vVBIInsert_SD");
    }

    public void setCCInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), ccInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 1);
        setMetadataMsg_SD("vCCInsert_SD");
    }

    public void setTCInsertLine(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsertLine_SD, 0, in1Format % 2 == 0 ? 11 : 16);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The stored value is index plus offset. Even indices 0..11 give 10..21 and odd indices
        // 0..16 give 7..23, all within a signed byte.
        v += in1Format % 2 == 0 ? 10 : 7;
        metadataBytes[5] = (byte) v;
        setMetadataMsg_SD("vTCInsertLine");
    }

    public void setTCInsertLine2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsertLine2_SD, 0, in1Format % 2 == 0 ? 11 : 16);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        v += in1Format % 2 == 0 ? 10 : 7;
        metadataBytes[17] = (byte) v;
        setMetadataMsg_SD("vTCInsertLine2");
    }

    public void setTCInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsert_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 2);
        setMetadataMsg_SD("vTCInsert_SD");
    }

    public void setTCInsert2_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcInsert2_SD, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The second inserter's flag sits in byte 2, beside its duplicate flag in bit 4.
        metadataBytes[2] = DensiteByteParser.insertBitInByte(metadataBytes[2], v, 3);
        setMetadataMsg_SD("vTCInsert2_SD");
    }

    public void setTCDetect_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDetectLine_SD, 0, in1Format % 2 == 0 ? 11 : 18);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Even indices 0..11 give 9..20 and odd indices 0..18 give 6..24.
        metadataBytes[4] = (byte) (v + (in1Format % 2 == 0 ? 9 : 6));
        setMetadataMsg_SD("vTcDetectLine_SD");
    }

    public void setTCDetect2_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDetectLine2_SD, 0, in1Format % 2 == 0 ? 11 : 18);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[16] = (byte) (v + (in1Format % 2 == 0 ? 9 : 6));
        setMetadataMsg_SD("vTcDetectLine2_SD");
    }

    public void setTCDuplicate(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDupInsert, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 3);
        setMetadataMsg_SD("dTCDuplicate");
    }

    public void setTCDuplicate2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), tcDupInsert2, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[2] = DensiteByteParser.insertBitInByte(metadataBytes[2], v, 4);
        setMetadataMsg_SD("dTCDuplicate2");
    }

    public void setAFDInsert_SD(String type, Object val) {
        // Before phase 2 the AFD mode is 0..3 in bits 0-1. From phase 2 on it is 0..1 in bit 0.
        int max = phase < 2 ? 3 : 1;
        int mask = phase < 2 ? 24 : 30;
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), afdInsert_SD, 0, max);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The mask 24 keeps bits 3-4 and the mask 30 keeps bits 1-4. Either way the TC insert 2
        // and duplicate 2 flags survive, while the old AFD value and bits 5-7 are cleared before v
        // is ORed in.
        metadataBytes[2] = (byte) (metadataBytes[2] & mask);
        metadataBytes[2] = (byte) (metadataBytes[2] | v);
        setMetadataMsg_SD("dAFDInsertion_SD");
    }

    public void setAFDInsertLine_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), afdInsertLine_SD, 0, in1Format % 2 == 0 ? 8 : 12);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // These offsets match the Dolby line setters, which lets the warning check compare indices
        // directly. Even indices 0..8 give 12..20 and odd indices 0..12 give 8..20.
        int add = 0;
        if (in1Format % 2 == 0) {
            add = 12;
        } else {
            add = 8;
        }
        metadataBytes[15] = (byte) (v + add);
        setMetadataMsg_SD("dAFDInsertionLine_SD");
    }

    public void setLine21Blanking_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), sdLine_21_23_Insert, 0, 1);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], v, 6);
        setMetadataMsg_SD("vLine21Blank");
    }

    public void setAudioInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), audioInsert_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // 0 clears both bits, 1 sets bit 4 and 2 sets bit 5, so both bits are never set together.
        int bitMSB = v == 2 ? 1 : 0;
        int bitLSB = v == 1 ? 1 : 0;
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], bitMSB, 5);
        metadataBytes[3] = DensiteByteParser.insertBitInByte(metadataBytes[3], bitLSB, 4);
        setMetadataMsg_SD("vAUDInsert_SD");
    }

    public void setDolbyLineInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertLine_SD, 0, in1Format % 2 == 0 ? 8 : 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // Even indices 0..8 give 12..20 and odd indices 0..14 give 8..22.
        metadataBytes[11] = (byte) (v + (in1Format % 2 == 0 ? 12 : 8));
        setMetadataMsg_SD("aDolbyLineInsert_SD");
    }

    public void setDolbyLineInsert_SD2(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyInsertLine_SD2, 0, in1Format % 2 == 0 ? 8 : 14);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        metadataBytes[12] = (byte) (v + (in1Format % 2 == 0 ? 12 : 8));
        setMetadataMsg_SD("aDolbyLineInsert_SD2");
    }

    public void setMetadataInsert_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyMode_SD, 0, 2);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The value 0..2 is written as the whole byte.
        metadataBytes[12] = (byte) v;
        setMetadataMsg_SD("dMetaDataInsert_SD");
    }

    public void setDialnorm_SD(String type, Object val) {
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val).intValue(), dolbyDialnorm_SD, 0, 7);
        if (v == Integer.MAX_VALUE) {
            return;
        }
        // The value 0..7 is written as the whole byte.
        metadataBytes[13] = (byte) v;
        setMetadataMsg_SD("dDolbyDialNorm");
    }
}
