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
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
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
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import org.apache.log4j.Logger;

// Densite2 Service
public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener,
        MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner,
        ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
        ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants,
        XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants,
        DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
    private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
    // the next fields are common for UDC3901 (0x180) card

    private GenericControlParameterClass[] param_AP_LVL;

    private int in1Format = -1;

    private int vbiInsert_SD = -1;
    private int tcInsert_SD = -1;
    private int tcInsert2_SD = -1;
    private int tcInsertLine_SD = -1;
    private int tcInsertLine2_SD = -1;
    private int tcDupInsert = -1;
    private int tcDupInsert2 = -1;
    private int afdInsert_SD = -1;
    private int afdInsertLine_SD = -1;
    private int vliInsert_SD = -1;
    private int dolbyInsertLine_SD = -1;
    private int dolbyInsertLine_SD2 = -1;

    private byte[] videoAspectBytes;

    private int idx_Vmax_OUT_SD = -1;
    private int idx_Hmax_OUT_SD = -1;

    private int lineWarning = -1;
    private int phase;

    private UDC3901_MD_Generator mdGenerator = new UDC3901_MD_Generator(this);

    private static boolean isAudioProcGroupingEnabled;

        @Override
        public void sendMessageToCard(String key, boolean get, byte[] message) {

            if (message != null) {
                // The first two bytes form the opcode, high byte first, so {0x17, 0x50} gives
                // 0x1750. A non-null message must hold at least two bytes; a null message is
                // ignored.
                int id = message[0] << 8 | (message[1] & 0xFF);
                setCommand(id, message, key, get);

                if (log.isDebugEnabled()) {
                    log.debug("[sendMessageToCard] opcode=0x" + Integer.toHexString(id) + " msg (base-10)=" + Arrays.toString(message) + " key=" + key);
                }
            }

        }


        @Override
        public Map<?, byte[]> getOpcodes() {
            // Each opcode is stored as two bytes, high byte first, in the same form
            // sendMessageToCard decodes.
            Map<FingerprintFeature.NeededOpcodes, byte[]> codes=new EnumMap<FingerprintFeature.NeededOpcodes, byte[]>(FingerprintFeature.NeededOpcodes.class);
            codes.put(FingerprintFeature.NeededOpcodes.GET_LIPSYNC_CONFIG, new byte[]{0x17, 0x50});
            codes.put(FingerprintFeature.NeededOpcodes.SET_LIPSYNC_CONFIG, new byte[]{0x17, 0x52});

            codes.put(FingerprintFeature.NeededOpcodes.SET_LIPSYNC_WINDOW_DEFAULT, new byte[]{0x17, 0x56});
            return codes;
        }


        private void updateWSSInsert_INFO(Map exMap) {
            changeParameterInfo(exMap, "dWSSInsertion_SD_INFO", !is60HzIn(), null);
        }



    // +++++ Current Line Warning

    private void checkLineWarning_SD_Phase3(Map exMap) {
        // Nothing is computed until all card data has arrived, so the -1 defaults never produce a
        // warning.
        if (!allDataReady)
            return;


        // Entries 2 and 3 of md_embed are read as the two Dolby insert flags; any value of 1 or
        // more counts as inserted.
        boolean isDolbyInserted1 = mdGenerator.md_embed[2] >= 1;
        boolean isDolbyInserted2 = mdGenerator.md_embed[3] >= 1;
        // The Dolby line is the stored value plus 12 on 60 Hz input, or plus 8 otherwise. For
        // example, a stored 3 gives line 15 at 60 Hz and line 11 at other rates.
        int dolbyInsertionLine1 = is60HzIn() ? dolbyInsertLine_SD + 12 : dolbyInsertLine_SD + 8;
        int dolbyInsertionLine2 = is60HzIn() ? dolbyInsertLine_SD2 + 12 : dolbyInsertLine_SD2 + 8;
        boolean isAFDInserted = (afdInsert_SD == 1);
        int afdInsertionLine = is60HzIn() ? afdInsertLine_SD + 12 : afdInsertLine_SD + 8;
        boolean isVliInserted = (vliInsert_SD == 1);
        // VLI has no configurable line: it is always compared against line 14 on 60 Hz input and
        // line 11 otherwise.
        int vliInsertionLine = is60HzIn() ? 14 : 11;
        boolean isVbiInserted = (vbiInsert_SD == 1);

        boolean isTC1Inserted = tcInsert_SD == 1;
        boolean isTC1DupInserted = tcDupInsert == 1;
        // A timecode line is the stored value plus 10 on 60 Hz input, or plus 7 otherwise. Its
        // duplicate always sits two lines lower, so a stored 3 at other rates gives line 10 with
        // its duplicate on 12.
        int tc1InsertionLine = is60HzIn() ? tcInsertLine_SD + 10 : tcInsertLine_SD + 7;
        int tc1DupInsertionLine = tc1InsertionLine + 2;

        boolean isTC2Inserted = tcInsert2_SD == 1;
        boolean isTC2DupInserted = tcDupInsert2 == 1;
        int tc2InsertionLine = is60HzIn() ? tcInsertLine2_SD + 10 : tcInsertLine2_SD + 7;
        int tc2DupInsertionLine = tc2InsertionLine + 2;

        boolean isTeletextSupported = !is60HzIn();
        boolean isTeletextInserted = false;
        if (isTeletextSupported) {
            for (int i = 0; i < 16; i++) {
                if (teletextInsertSD[i] == 1) {
                    isTeletextInserted = true;
                    break;
                }
            }
        }

        // The timecodes conflict on the same main line, or when one stream's duplicate line lands
        // on the other's main line.
        boolean conflictTc1Tc2 = false;
        if (isTC1Inserted && isTC2Inserted) {
            if (tc1InsertionLine == tc2InsertionLine)
                conflictTc1Tc2 = true;
            else {
                if (isTC1DupInserted && tc1DupInsertionLine == tc2InsertionLine) {
                    conflictTc1Tc2 = true;
                } else if (isTC2DupInserted && tc1InsertionLine == tc2DupInsertionLine) {
                    conflictTc1Tc2 = true;
                }

            }
        }
        boolean conflictDolbyVLI = false;
        // && binds tighter than ||, so this is true when either Dolby stream shares the fixed VLI
        // line.
        conflictDolbyVLI = isDolbyInserted1 && isVliInserted && dolbyInsertionLine1 == vliInsertionLine || isDolbyInserted2 && isVliInserted && dolbyInsertionLine2 == vliInsertionLine;


        boolean conflictDolbyTC = false;
        if (isDolbyInserted1) {
            if (isTC1Inserted) {
                if (dolbyInsertionLine1 == tc1InsertionLine)
                    conflictDolbyTC = true;
                if (isTC1DupInserted && dolbyInsertionLine1 == tc1DupInsertionLine)
                    conflictDolbyTC = true;
            }
            if (isTC2Inserted) {
                if (dolbyInsertionLine1 == tc2InsertionLine)
                    conflictDolbyTC = true;
                if (isTC2DupInserted && dolbyInsertionLine1 == tc2DupInsertionLine)
                    conflictDolbyTC = true;
            }

        }
        if (isDolbyInserted2) {
            if (isTC1Inserted) {
                if (dolbyInsertionLine2 == tc1InsertionLine)
                    conflictDolbyTC = true;
                if (isTC1DupInserted && dolbyInsertionLine2 == tc1DupInsertionLine)
                    conflictDolbyTC = true;
            }
            if (isTC2Inserted) {
                if (dolbyInsertionLine2 == tc2InsertionLine)
                    conflictDolbyTC = true;
                if (isTC2DupInserted && dolbyInsertionLine2 == tc2DupInsertionLine)
                    conflictDolbyTC = true;
            }

        }


        boolean conflictTeletextAFD = false;
        if (isTeletextInserted && isAFDInserted) {
            for (int i = 0; i < 16; i++) {
                if (teletextInsertSD[i] == 1) {
                    // Teletext slot i stands for line i + 7, so the 16 slots cover lines 7 to 22.
                    // The same mapping is used in every teletext comparison below.
                    if (i + 7 == afdInsertionLine) {
                        conflictTeletextAFD = true;
                        break;
                    }
                }
            }

        }
        boolean conflictTeletextTc1Tc2 = false;
        if (isTeletextInserted) {
            if (isTC1Inserted) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == tc1InsertionLine) {
                            conflictTeletextTc1Tc2 = true;
                            break;
                        }
                    }
                }
                if (isTC1DupInserted) {
                    for (int i = 0; i < 16; i++) {
                        if (teletextInsertSD[i] == 1) {
                            if (i + 7 == tc1DupInsertionLine) {
                                conflictTeletextTc1Tc2 = true;
                                break;
                            }
                        }
                    }
                }

            }
            if (isTC2Inserted) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == tc2InsertionLine) {
                            conflictTeletextTc1Tc2 = true;
                            break;
                        }
                    }
                }
                if (isTC2DupInserted) {
                    for (int i = 0; i < 16; i++) {
                        if (teletextInsertSD[i] == 1) {
                            if (i + 7 == tc2DupInsertionLine) {
                                conflictTeletextTc1Tc2 = true;
                                break;
                            }
                        }
                    }
                }
            }

        }

        boolean conflictDolbyTeletext = false;
        if (isTeletextInserted) {
            if (isDolbyInserted1) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == dolbyInsertionLine1) {
                            conflictDolbyTeletext = true;
                            break;
                        }
                    }
                }
            }
            if (isDolbyInserted2) {
                for (int i = 0; i < 16; i++) {
                    if (teletextInsertSD[i] == 1) {
                        if (i + 7 == dolbyInsertionLine2) {
                            conflictDolbyTeletext = true;
                            break;
                        }
                    }
                }
            }
        }

        boolean conflictAfdVli = false;
        if (isAFDInserted && isVliInserted) {
            if (afdInsertionLine == vliInsertionLine)
                conflictAfdVli = true;
        }

        boolean conflictAfdTc = false;
        if (isAFDInserted) {
            if (isTC1Inserted) {
                if (afdInsertionLine == tc1InsertionLine)
                    conflictAfdTc = true;
                if (isTC1DupInserted && afdInsertionLine == tc1DupInsertionLine)
                    conflictAfdTc = true;

            }
            if (isTC2Inserted) {
                if (afdInsertionLine == tc2InsertionLine)
                    conflictAfdTc = true;
                if (isTC2DupInserted && afdInsertionLine == tc2DupInsertionLine)
                    conflictAfdTc = true;

            }

        }
        // 0 means no warning. It is also kept when nothing below matches.
        int tmp = 0;

        // A format of 1 or less, including the unknown -1, only reports Dolby/VLI, AFD/VLI and the
        // VBI combination codes. The full conflict table is used only for higher formats.
        if (in1Format <= 1) {
            if (conflictDolbyVLI) {
                tmp = 12;
            } else if (conflictAfdVli) {
                tmp = 18;
            } else if ((isDolbyInserted1 || isDolbyInserted2) && isAFDInserted && isVbiInserted) {
                // Codes 1 to 3 are used when teletext is supported (not 60 Hz) and codes 4 to 6
                // when it is not.
                tmp = isTeletextSupported ? 1 : 4;
            } else if ((isDolbyInserted1 || isDolbyInserted2) && !isAFDInserted && isVbiInserted) {
                tmp = isTeletextSupported ? 2 : 5;
            } else if (!isDolbyInserted1 && !isDolbyInserted2 && isAFDInserted && isVbiInserted) {
                tmp = isTeletextSupported ? 3 : 6;
            }
        } else {
            // Combined conflicts are tested before single ones, so the first matching branch gives
            // the most specific code. Dolby conflicts outrank teletext conflicts, which outrank
            // AFD conflicts, which outrank the TC1/TC2 conflict.
            if (conflictDolbyTeletext && conflictDolbyVLI && conflictDolbyTC) { //all together
                tmp = 7;
            } else if (conflictDolbyTeletext && conflictDolbyVLI) {
                tmp = 8;
            } else if (conflictDolbyTeletext && conflictDolbyTC) {
                tmp = 9;
            } else if (conflictDolbyVLI && conflictDolbyTC) {
                tmp = 10;
            } else if (conflictDolbyTC) {
                tmp = 11;
            } else if (conflictDolbyVLI) {
                tmp = 12;
            } else if (conflictDolbyTeletext) {
                tmp = 13;
            }
            else if (conflictTeletextAFD && conflictTeletextTc1Tc2) {
                tmp = 14;
            } else if (conflictTeletextAFD) {
                tmp = 15;
            } else if (conflictTeletextTc1Tc2) {
                tmp = 16;
            }
            else if (conflictAfdVli && conflictAfdTc) {
                tmp = 17;
            } else if (conflictAfdVli) {
                tmp = 18;
            } else if (conflictAfdTc) {
                tmp = 19;
            } else if (conflictTc1Tc2) {
                tmp = 20;
            }
        }

        // The warning is published only when the code changes. Because lineWarning starts at -1,
        // the first complete check always publishes, even a 0. The code is used as an index into
        // IntegerParams.
        if (lineWarning != tmp) {
            lineWarning = tmp;
            exMap.put("dWarningLineInsert", (MTParameter) ServiceConstants.IntegerParams[lineWarning]);
        }

    }

    /**
     * One entry per teletext line slot, all -1 until the card reports them.
     */
    private int teletextInsertSD[] = {-1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1};



    private int outAspectRatioMode = -1;
    private int hSizeConvOutSD = -1; // Hsize Conversion

    private void updateHSizeConvOutSD_INFO(Map exMap) {
        // Nothing is updated until the input format is known.
        if (in1Format == -1)
            return;
        changeParameterInfo(exMap, "vHSizeConversionOutSD_INFO", !isSDIn(), null);
    }

    private void setHSizeConvOutSD(String type, Object val) {
        // Before phase 2 the request is dropped and nothing is sent.
        if (phase < 2)
            return;
        // Only 0 or 1 is accepted. Integer.MAX_VALUE means there is no new value, and nothing is
        // sent.
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val), hSizeConvOutSD, 0, 1);
        if (v == Integer.MAX_VALUE)
            return;

        // The message is opcode 0x10 0x42 followed by a copy of the cached aspect bytes. msg[4]
        // therefore carries videoAspectBytes[2], so the cache needs at least three bytes.
        byte[] msg = new byte[2 + videoAspectBytes.length];
        msg[0] = 0x10; // OPCODE
        msg[1] = (byte) 0x42;

        System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);

        // Only bit 7 of the copied byte changes; all other bits keep their cached values.
        msg[4] = (byte) DensiteByteParser.insertBitInByte(msg[4], v, 7);

        setCommand(0x1042, msg, "vHSizeConversionOutSD", false);
    }


    private int idx_Freq_OUT_SD = -1;

    private int idx_HmaxConv_OUT_SD = -1;


    private void updateOutputFormat_SD() {
        try {
            // All four indexes must be known before a format string is built; until then nothing
            // is published.
            if ((hSizeConvOutSD == -1) || (idx_Hmax_OUT_SD == -1) || (idx_Vmax_OUT_SD == -1) || (idx_Freq_OUT_SD == -1))
                return;
            idx_HmaxConv_OUT_SD = idx_Hmax_OUT_SD;
            if (phase >= 2) {
                // From phase 2 on, an Hmax index of 0 becomes index 4 when H-size conversion is
                // on.
                if (idx_Hmax_OUT_SD == 0)
                    idx_HmaxConv_OUT_SD = hSizeConvOutSD == 1 ? 4 : 0;
            }
            String sOutFormat_SD = MAX_TABLE_Hmax_STR[idx_HmaxConv_OUT_SD] +
                    " x " + MAX_TABLE_Vmax_STR[idx_Vmax_OUT_SD] + " " + FREQ_TAB_STR[idx_Freq_OUT_SD];
            ServiceStateTable.put("vOutFormatSD", new MTParameter(new String(sOutFormat_SD), 1, true, 1));
            notifyProxy();
        } catch (Exception e) {
            log.error("updateOutputFormat_SD-", e);
        }
    }

    private boolean _1216(byte[] m, Map exMap) {
        // The first 16 bytes are the vendor name in the platform charset, so m must hold at least
        // 16 bytes. After trimming, an empty name is shown as "N/A".
        String vendorName = new String(m, 0, 16);
        vendorName = vendorName.trim();
        if (vendorName.length() < 1) {
            vendorName = "N/A";
        }
        exMap.put("dFiberModuleVendorName", new MTParameter(vendorName, 4, true, 1));
        return true;
    }

    @Override
    public void sendToClients(String paramID, MTParameter param) {
        log.debug("[sendToClients] Sending paramID=" + paramID + ", param=" + param.getValue());
        ServiceStateTable.put(paramID, param);
        notifyProxy();
    }


    // +++++ Audio Processing Grouping

    private int[] audioProcGrouping = new int[16 * 2]; // audio channels grouping array

    public static int MAX_AUDIO_CHANNELS_IN_GROUP;

    private void audioGrouping_initParams() {
        // With grouping disabled every channel reports -1. With it enabled the array is reset to 0
        // and then filled from the saved XML.
        Arrays.fill(audioProcGrouping, -1);
        ServiceStateTable.put("aAudProcGroupingEnabled", ServiceConstants.IntegerParams[isAudioProcGroupingEnabled ? 1 : 0]);
        if (isAudioProcGroupingEnabled) {
            Arrays.fill(audioProcGrouping, 0);

            audioGrouping_loadAudioProcGroupingFromXML();
        }

        // Only the first 16 of the 32 array entries are published.
        for (int i = 0; i < 16; i++) {
            ServiceStateTable.put("aAudProcGroupCH" + (i + 1), new MTParameter(new Integer(audioProcGrouping[i]), 1, true, 1));
        }

        notifyProxy();
    }

    private boolean audioGrouping_setParam(Object paramID, String type, Object val) {
        boolean handled = false;

        // Any key with the group prefix is claimed as handled, even when grouping is disabled and
        // nothing changes.
        if (paramID instanceof String) {
            String key = (String) paramID;
            if (key.startsWith("aAudProcGroupCH")) {
                handled = true;
                audioGrouping_setAudioProcGroup(paramID, type, val);
            }
        }

        return handled;
    }

    private void audioGrouping_removeFromAudioProcGroup(int pair) {
        if (!isAudioProcGroupingEnabled)
            return;

        // Pair p covers channels 2p and 2p + 1, which are published as 1-based keys, so pair 0
        // clears CH1 and CH2.
        audioProcGrouping[pair * 2] = 0;
        audioProcGrouping[pair * 2 + 1] = 0;

        ServiceStateTable.put("aAudProcGroupCH" + (pair * 2 + 1), ServiceConstants.IntegerParams[0]);
        ServiceStateTable.put("aAudProcGroupCH" + (pair * 2 + 2), ServiceConstants.IntegerParams[0]);
        notifyProxy();

        audioGrouping_saveAudioProcGroupingToXML();
    }

    private void audioGrouping_setAudioProcGroup(Object key, String type, Object val) {
        if (!isAudioProcGroupingEnabled)
            return;

        log.warn("audioGrouping_setAudioProcGroup - " + key + " " + type + " " + val);

        String s = ((String) key).substring("aAudProcGroupCH".length());
        // The key suffix is 1-based, so "aAudProcGroupCH5" gives index 4. A non-numeric suffix
        // throws NumberFormatException.
        int idx = Integer.parseInt(s) - 1; // audio channels starts from 0

        if (idx < 0 || idx > 15)
            return;

        if (val instanceof Integer) {
            log.warn("audioGrouping_setAudioProcGroup - INTEGER");

        }
        // Group values range from 0 to 16.
        int v = DensiteByteParser.getNewIntVal(type, (Integer) val, audioProcGrouping[idx], 0, 16);
        if (v == Integer.MAX_VALUE)
            return;

        audioProcGrouping[idx] = v;
        ServiceStateTable.put("aAudProcGroupCH" + (idx + 1), ServiceConstants.IntegerParams[audioProcGrouping[idx]]);
        notifyProxy();

        // Setting group 1 locks the channel's pair; for example, index 5 locks pair 2.
        if (v == 1) {
            int pair = idx / 2;
            setLock(pair, "SET", 0);
        }

        audioGrouping_saveAudioProcGroupingToXML();
    }

    private boolean audioGrouping_isGrouped(int ch) {
        // Both 0 and -1 count as ungrouped.
        return isAudioProcGroupingEnabled && audioProcGrouping[ch] > 0;
    }

    private void audioGrouping_sendLevelGrouped(int ch, String type, int val) {
        log.warn("sendLevelGrouped - ch=" + ch + " type=" + type + " val=" + val);
        param_AP_LVL[ch].setParameterValue(type, val);
    }

    private AutomaticPresetRecall automaticPreset;


    public void setOuputARMode(String type, Object val) {
        if (phase < 2)
            return;
        int v = DensiteByteParser.getNewIntVal(type, ((Integer) val), outAspectRatioMode, 0, 2);
        if (v == Integer.MAX_VALUE)
            return;
        // Mode 2 is automatic. Modes 0 and 1 are manual and are written into msg[5], which
        // replaces the cached videoAspectBytes[3].
        int auto = (v == 2) ? 1 : 0;
        // Unlike the H-size setter, this keeps only the low six bits of msg[4] before setting bit
        // 6, so bit 7 goes out as 0.
        byte[] msg = new byte[2 + videoAspectBytes.length];
        msg[0] = 0x10; // OPCODE
        msg[1] = (byte) 0x42;

        System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);

        // bit 6 of byte 4 selects automatic mode
        msg[4] = (byte) ((msg[4] & 0x3F) | (auto << 6));

        if (auto == 0) {
            msg[5] = (byte) v; // manual
        }

        setCommand(0x1042, msg, "vAspectRatioOutMode", false);

    }

}
