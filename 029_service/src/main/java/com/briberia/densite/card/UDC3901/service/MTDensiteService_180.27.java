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
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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
import java.util.HashMap;
import java.util.Map;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
			ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {
  
  static Map staticMap = new HashMap<>();
  
  /**
   * Each row holds one channel pair as 16 bytes: 0 to 7 for the even channel and 8 to 15 for the
   * odd one. Within each half, the offsets are lock, level, flag bits, coarse delay (two bytes),
   * fine delay, threshold and no-signal delay.
   */
  private byte[][] audProcBytes;
  
  private int[] audDet_val; //0 or 1
  
  /**
   * Indexed by pair, unlike the other per-channel arrays.
   */
  private int[] lock_val; //0 or 1
  
  /**
   * Per pair, the even level minus the odd level, kept while the pair is locked.
   */
  private int[] diff_val;
  
  /**
   * Per pair, the even coarse delay minus the odd one, kept while the pair is locked.
   */
  private int[] diff_coarse;
  
  private int[] mute_val; //0 or 1
  
  private int[] phase_val; //0 or 1
  
  private int[] sigThreshold; //0 to 4
  
  private int[] noSigDelay; //0 to 15
  
  /**
   * These fixed-channel entry points cover channels 3 to 31, so noSigDelay needs at least 32
   * entries and audProcBytes at least 16 rows.
   */
  public void setNSD_Delay_3(String paramValueKey, Object newValue) {
    setNSD_Delay(3, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_4(String paramValueKey, Object newValue) {
    setNSD_Delay(4, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_5(String paramValueKey, Object newValue) {
    setNSD_Delay(5, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_6(String paramValueKey, Object newValue) {
    setNSD_Delay(6, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_7(String paramValueKey, Object newValue) {
    setNSD_Delay(7, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_8(String paramValueKey, Object newValue) {
    setNSD_Delay(8, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_9(String paramValueKey, Object newValue) {
    setNSD_Delay(9, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_10(String paramValueKey, Object newValue) {
    setNSD_Delay(10, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_11(String paramValueKey, Object newValue) {
    setNSD_Delay(11, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_12(String paramValueKey, Object newValue) {
    setNSD_Delay(12, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_13(String paramValueKey, Object newValue) {
    setNSD_Delay(13, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_14(String paramValueKey, Object newValue) {
    setNSD_Delay(14, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_15(String paramValueKey, Object newValue) {
    setNSD_Delay(15, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_16(String paramValueKey, Object newValue) {
    setNSD_Delay(16, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_17(String paramValueKey, Object newValue) {
    setNSD_Delay(17, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_18(String paramValueKey, Object newValue) {
    setNSD_Delay(18, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_19(String paramValueKey, Object newValue) {
    setNSD_Delay(19, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_20(String paramValueKey, Object newValue) {
    setNSD_Delay(20, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_21(String paramValueKey, Object newValue) {
    setNSD_Delay(21, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_22(String paramValueKey, Object newValue) {
    setNSD_Delay(22, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_23(String paramValueKey, Object newValue) {
    setNSD_Delay(23, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_24(String paramValueKey, Object newValue) {
    setNSD_Delay(24, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_25(String paramValueKey, Object newValue) {
    setNSD_Delay(25, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_26(String paramValueKey, Object newValue) {
    setNSD_Delay(26, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_27(String paramValueKey, Object newValue) {
    setNSD_Delay(27, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_28(String paramValueKey, Object newValue) {
    setNSD_Delay(28, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_29(String paramValueKey, Object newValue) {
    setNSD_Delay(29, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_30(String paramValueKey, Object newValue) {
    setNSD_Delay(30, paramValueKey, newValue);
  }
  
  public void setNSD_Delay_31(String paramValueKey, Object newValue) {
    setNSD_Delay(31, paramValueKey, newValue);
  }
  
  private void setLock(int pair, String paramValueKey, Object newValue) {
    // Integer.MAX_VALUE from getNewIntVal means no usable value, so nothing is stored or sent.
    // newValue must be an Integer, or the cast throws.
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.lock_val[pair], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    // Lock is per pair, so the same value goes into both halves.
    this.audProcBytes[pair][0] = (byte)v;
    this.audProcBytes[pair][8] = (byte)v;
    sendAudProcCommand(pair, AUDIO_LOCK_KEYS[pair]);
  }
  
  private void setPhase(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.phase_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    // The even channel uses the flag byte at 2 and the odd channel the one at 10. Phase is bit 0
    // of that byte, mute is bit 1 and silence detection is bit 2, so the other bits are kept.
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 0);
    sendAudProcCommand(pair, AUDIO_PHASE_KEYS[ch]);
  }
  
  private void setMute(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.mute_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 1);
    sendAudProcCommand(pair, AUDIO_MUTE_KEYS[ch]);
  }
  
  private void setSilenceDet(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.audDet_val[ch], 0, 1);
    if (v == Integer.MAX_VALUE)
      return; 
    int pair = ch / 2;
    int idxByte = (ch % 2 == 0) ? 2 : 10;
    this.audProcBytes[pair][idxByte] = DensiteByteParser.insertBitInByte(this.audProcBytes[pair][idxByte], v, 2);
    sendAudProcCommand(pair, CHANNELS_ALARMS[ch]);
  }
  
  public void setNSD_Threshold(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.sigThreshold[ch], 0, 4);
    if (v == Integer.MAX_VALUE)
      return; 
    // The threshold range is 0 to 4. It is stored at byte 6 for the even channel and 14 for the
    // odd one.
    int idxByte = (ch % 2 == 0) ? 6 : 14;
    int pair = ch / 2;
    this.audProcBytes[pair][idxByte] = (byte)v;
    sendAudProcCommand(pair, AUD_NO_SIGNAL_THRESHOLDS[ch]);
  }
  
  public void setNSD_Delay(int ch, String paramValueKey, Object newValue) {
    int v = DensiteByteParser.getNewIntVal(paramValueKey, ((Integer)newValue).intValue(), this.noSigDelay[ch], 0, 15);
    if (v == Integer.MAX_VALUE)
      return; 
    // The delay range is 0 to 15. It is stored at byte 7 for the even channel and 15 for the odd
    // one; for example, channel 31 writes pair 15, byte 15.
    int idxByte = (ch % 2 == 0) ? 7 : 15;
    int pair = ch / 2;
    this.audProcBytes[pair][idxByte] = (byte)v;
    sendAudProcCommand(pair, AUD_NO_SIGNAL_ALARM_DELAYS[ch]);
  }
  
  private void sendAudProcCommand(int pair, String paramValueKey) {
    // The whole 16-byte pair state is resent on every change, so a change to one channel also
    // resends its partner's current bytes. The layout is two header bytes, then the pair index,
    // then the 16 state bytes.
    byte[] m = new byte[19];
    m[0] = 16;
    m[1] = -107;
    m[2] = (byte)pair;
    for (int i = 0; i < 16; i++)
      m[3 + i] = this.audProcBytes[pair][i]; 
    setCommand(4245, m, paramValueKey, false);
  }
  
  private GenericControlParameterClass[] param_AP_DelayC;
  
  private GenericControlParameterClass[] param_AP_DelayF;
  
  private GenericControlParameterClass[] param_AP_LVL;
  
  private GenericControlParameterClass parame_inFailDelay;
  
  private int inSelected = -1;
  
  private int gpiValue = -1;
  
  public void setParameterValue(GenericControlParameterClass source, int val) {
    if (this.parame_inFailDelay == source) {
      // This packs several fields into one value: inSelected in bit 0, input2Mode from bit 1, the
      // delay from bit 3 and gpiValue from bit 7. A delay above 15 would spill into the gpiValue
      // bit. For example, 1, 2, 5 and 1 give 1|4|40|128 = 173.
      val = this.inSelected | this.input2Mode << 1 | val << 3 | this.gpiValue << 7;
      setVidInOut(2, val, "dAutoSwitchDelay");
      return;
    } 
    if (this.hueParameter == source) {
      setHue(val);
      return;
    } 
    if (this.gOffsetParameter == source) {
      setOffset(10, val, "vOffsetG");
      return;
    } 
    if (this.bOffsetParameter == source) {
      setOffset(11, val, "vOffsetB");
      return;
    } 
    if (this.rOffsetParameter == source) {
      setOffset(12, val, "vOffsetR");
      return;
    } 
    if (this.gammaCorrParameter == source) {
      setVideoProc(new byte[] { (byte)val }, 13, "dGammaCorrection");
      return;
    } 
    // The source is matched by identity. idx stays -1 after a failed search, so the next loop
    // starts clean. All three arrays must be non-null before any timing or detail-enhancer
    // parameter arrives, because these loops run first.
    int idx = -1;
    int i = 0;
    for (i = 0; i < this.param_AP_LVL.length; i++) {
      if (this.param_AP_LVL[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_Level(idx, val);
      return;
    } 
    for (i = 0; i < this.param_AP_DelayC.length; i++) {
      if (this.param_AP_DelayC[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_DelayC(idx, val);
      return;
    } 
    for (i = 0; i < this.param_AP_DelayF.length; i++) {
      if (this.param_AP_DelayF[i] == source) {
        idx = i;
        break;
      } 
    } 
    if (idx != -1) {
      setAudioProc_DelayF(idx, val);
      return;
    } 
    // Every timing change resends all four timing values plus fieldDelay, taking the others from
    // their current parameter values. HD vertical is sent minus 16 and SD vertical minus 8. For
    // example, a VTiming_HD of 20 goes out as 4.
    if (source == this.param_VTiming_HD) {
      setTimingMsg(val - 16, this.param_HTiming_HD
          .getValue(), this.param_VTiming_SD
          .getValue() - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vVTiming_HD");
    } else if (source == this.param_HTiming_HD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, val, this.param_VTiming_SD
          .getValue() - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vHTiming_HD");
    } else if (source == this.param_VTiming_SD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, this.param_HTiming_HD
          .getValue(), val - 8, this.param_HTiming_SD
          .getValue(), this.fieldDelay, "vVTiming_SD");
    } else if (source == this.param_HTiming_SD) {
      setTimingMsg(this.param_VTiming_HD
          .getValue() - 16, this.param_HTiming_HD
          .getValue(), this.param_VTiming_SD
          .getValue() - 8, val, this.fieldDelay, "vHTiming_SD");
    } else if (source == this.param_DetEnhancer_H) {
      sendArcMsg(15, val, "vHDetailEnhancerHD");
    } else if (source == this.param_DetEnhancer_H_SD) {
      sendArcMsg_SD(15, val, "vHDetailEnhancerSD");
    } else if (source == this.param_DetEnhancer_V) {
      // The vertical detail enhancer is sent minus 8, while the horizontal ones are sent
      // unchanged.
      sendArcMsg_SD(16, val - 8, "vVDetailEnhancer");
    } 
  }
  
  /**
   * Grouped channels take the grouping path and never reach the per-pair lock logic below.
   */
  private void setAudioProc_Level(int ch, int val) {
    if (audioGrouping_isGrouped(ch)) {
      audioGrouping_setAudioProc_Level_Grouped(ch, val);
    } else {
      setAudioProc_Level_Ungrouped(ch, val);
    } 
  }
  
  private void setAudioProc_Level_Ungrouped(int ch, int val) {
    // -1 means no matching channel and is ignored.
    if (ch == -1)
      return; 
    int pair = ch / 2;
    // While the pair is locked, the partner channel follows and keeps diff_val[pair] as even minus
    // odd. If the partner would leave 0 to 216, it is clamped and the changed channel is pulled
    // back by the same offset. For example, with diff 10 and even set to 230, odd would be 220, so
    // odd becomes 216 and even becomes 226.
    if (this.lock_val[pair] == 1 && !this.setTolerTargetInProgress) {
      int oVal = 0;
      if (ch % 2 == 0) {
        oVal = val - this.diff_val[pair];
        if (oVal > 216) {
          oVal = 216;
          val = oVal + this.diff_val[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal + this.diff_val[pair];
        } 
        this.audProcBytes[pair][1] = (byte)val;
        this.audProcBytes[pair][9] = (byte)oVal;
      } else {
        oVal = val + this.diff_val[pair];
        if (oVal > 216) {
          oVal = 216;
          val = oVal - this.diff_val[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal - this.diff_val[pair];
        } 
        this.audProcBytes[pair][9] = (byte)val;
        this.audProcBytes[pair][1] = (byte)oVal;
      } 
    } else if (ch % 2 == 0) {
      this.audProcBytes[pair][1] = (byte)val;
    } else {
      this.audProcBytes[pair][9] = (byte)val;
    } 
    sendAudProcCommand(pair, AUDIO_LVL_KEYS[ch]);
  }
  
  private void setAudioProc_DelayC(int ch, int val) {
    if (audioGrouping_isGrouped(ch)) {
      audioGrouping_setAudioProc_DelayC_Grouped(ch, val);
    } else {
      setAudioProc_DelayC_Ungrouped(ch, val);
    } 
  }
  
  private void setAudioProc_DelayC_Ungrouped(int ch, int val) {
    if (ch == -1)
      return; 
    int pair = ch / 2;
    // This applies the same lock rule as level, using diff_coarse and a ceiling of 2000 plus
    // delayCoarseSubstract. For example, with diff 50, substract 0 and odd set to 1980, even would
    // be 2030, so even becomes 2000 and odd becomes 1950.
    if (this.lock_val[pair] == 1 && !this.setTolerTargetInProgress) {
      int oVal = 0;
      int mx = 2000 + this.delayCoarseSubstract;
      if (ch % 2 == 0) {
        oVal = val - this.diff_coarse[pair];
        if (oVal > mx) {
          oVal = mx;
          val = oVal + this.diff_coarse[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal + this.diff_coarse[pair];
        } 
        // The offset is removed only after clamping, so the limits apply to the displayed values
        // rather than the encoded ones.
        val -= this.delayCoarseSubstract;
        oVal -= this.delayCoarseSubstract;
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        byte[] oxx = DensiteByteParser.set2BytesVal(oVal);
        this.audProcBytes[pair][3] = xx[0];
        this.audProcBytes[pair][4] = xx[1];
        this.audProcBytes[pair][11] = oxx[0];
        this.audProcBytes[pair][12] = oxx[1];
      } else {
        oVal = val + this.diff_coarse[pair];
        if (oVal > mx) {
          oVal = mx;
          val = oVal - this.diff_coarse[pair];
        } 
        if (oVal < 0) {
          oVal = 0;
          val = oVal - this.diff_coarse[pair];
        } 
        val -= this.delayCoarseSubstract;
        oVal -= this.delayCoarseSubstract;
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        byte[] oxx = DensiteByteParser.set2BytesVal(oVal);
        this.audProcBytes[pair][3] = oxx[0];
        this.audProcBytes[pair][4] = oxx[1];
        this.audProcBytes[pair][11] = xx[0];
        this.audProcBytes[pair][12] = xx[1];
      } 
    } else {
      val -= this.delayCoarseSubstract;
      // When unlocked, only the changed channel's two bytes are rewritten.
      if (ch % 2 == 0) {
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        this.audProcBytes[pair][3] = xx[0];
        this.audProcBytes[pair][4] = xx[1];
      } else {
        byte[] xx = DensiteByteParser.set2BytesVal(val);
        this.audProcBytes[pair][11] = xx[0];
        this.audProcBytes[pair][12] = xx[1];
      } 
    } 
    sendAudProcCommand(pair, AUDIO_DLY_C_KEYS[ch]);
  }
  
  /**
   * Fine delay is neither grouped nor mirrored across a locked pair. It is stored minus 100, so
   * 100 becomes 0, and the byte cast keeps only the low 8 bits.
   */
  private void setAudioProc_DelayF(int ch, int val) {
    if (ch == -1)
      return; 
    int pair = ch / 2;
    if (ch % 2 == 0) {
      this.audProcBytes[pair][5] = (byte)(val - 100);
    } else {
      this.audProcBytes[pair][13] = (byte)(val - 100);
    } 
    sendAudProcCommand(pair, AUDIO_DLY_F_KEYS[ch]);
  }
  
  private int fieldDelay = -1;
  
  private static void initStaticMap() { UDC3901_ToolClass.initStaticMap(staticMap); }
  
  private GenericControlParameterClass hueParameter;
  
  private GenericControlParameterClass gOffsetParameter;
  
  private GenericControlParameterClass bOffsetParameter;
  
  private GenericControlParameterClass rOffsetParameter;
  
  private GenericControlParameterClass gammaCorrParameter;
  
  private GenericControlParameterClass param_VTiming_SD;
  
  private GenericControlParameterClass param_HTiming_SD;
  
  private GenericControlParameterClass param_VTiming_HD;
  
  private GenericControlParameterClass param_HTiming_HD;
  
  private GenericControlParameterClass param_DetEnhancer_H;
  
  private GenericControlParameterClass param_DetEnhancer_H_SD;
  
  private GenericControlParameterClass param_DetEnhancer_V;
  
  private int input2Mode = -1;
  
  private int delayCoarseSubstract = 0;
}
