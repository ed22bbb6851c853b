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
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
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
import org.apache.log4j.Logger;

/**
 * Card service that turns status bytes from the card into parameter updates and turns parameter
 * edits back into card commands. Fields start at -1 (ursFormat_val at -10) so that the first
 * status report always differs and gets published.
 */
public class MTDensiteService_180
    extends MTDensiteCardService2
    implements
    MSBRelationInterface,
    RGBGenericProcampListener,
    MTRawDataProducer,
    MSBAdapterParent,
    GenericControlParameterListener,
    AR_ConverterListener,
    MillisCountTimerClient,
    GenericParamClassOwner,
    ServiceFeaturesContainer,
    SCTE104.SCTE104Owner,
    AutomaticPresetRecall.AutomaticPresetRecallOwner,
    DSP710DolbyDecoderClassOwner,
    ThumbnailKeys,
    AudioProcConstants,
    VideoProcessingConstants,
    DolbyDecoderClassOwner,
    ServiceFeaturesCommunicationHandler,
    UDCConstants,
    XVPCommonConstants,
    AudioDownmixConstants,
    UDC3901_0180Interface,
    DolbyMetadataCommonConstants,
    DolbyMetadataConstants,
    AGCCommonConstants,
    DSP700Constants,
    DUP701ClassOwner,
    DolbyD_EncoderClassOwner,
    DolbyE_EncoderClassOwner,
    DSP700ClassOwner
{
  private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
  private int serviceVersion;
  private int in1Format = -1;
  private int xvpMode = -1;
  private int[] metaPresence = new int[] {-1, -1, -1, -1, -1, -1};
  private byte[] bgColorBytes;
  private byte[] videoAspectBytes;
  private int afdMode = -1;
  private int afdMode2 = -1;
  private int afdSD = -1;
  private int afdSelect = -1;
  private int outAspectRatio = -1;
  private int alternateArc = -1;
  private int keepLast_val = -1;
  private int afdVal = -1;
  private int lastAFD_val = 0;
  private int afdIn = -1;
  private byte[] afdStatusBytes;
  private int refOrigin_val = -1;
  private int ursFormat_val = -10;
  private byte[] arcBytes;

  private StatusLogAlarm afdInTextAlarm;
  protected StatusLogAlarm afdInModeTextAlarm;
  private String afdDetectedVal;
  private int phase;
  private int afdPriority = -1;
  private int vliPriority = -1;
  private int wssPriority = -1;
  private int outAspectRatioAuto = -1;
  private int outAspectRatioMode = -1;
  private int hSizeConvOutSD = -1;


  private int dualStreamStatus = -1;



  private void processAfdIn(Map exMap)
  {

    // Waits until mode, status bytes and metadata presence have all been received.
    if (afdMode != -1    && afdStatusBytes != null    && metaPresence[0] != -1)    {
      int val;
      // In the two manual modes a fixed code per mode is shown instead of the status byte.
      if (afdMode < 2)      {
        val = afdMode == 0 ? 0x08 : 0x18;
      }
      else      {
        val = checkRange(afdStatusBytes[0], 0, 0x1f);
      }

      if (afdIn != val)      {
        afdIn = val;
        exMap.put("dAFDStatusValue", ServiceConstants.IntegerParams[afdIn]);
        initArcParameters(exMap);
      }
      String afdDetected = "N/A";
      // A detected AFD is read only when metadata presence slot 2 is 1 and status byte 3 is not
      // 0xFF. Otherwise "N/A" is shown.
      if (metaPresence[2] == 1)      {
        if (afdStatusBytes[3] != -1)        {
          val = checkRange(afdStatusBytes[3], 0, 0x1f);
          afdDetected = AFD_NAME_SMPTE[val];

        }

      }
      // Also true on the first call, when no value has been published yet.
      if ( (afdDetectedVal != null && !afdDetectedVal.equals(afdDetected)) || afdDetectedVal == null)
      {
        afdDetectedVal = afdDetected;
        exMap.put("dInputAFDDetected", new MTParameter(afdDetectedVal, 4, true, 1));
        dispatchAlarm(afdInTextAlarm, afdDetectedVal);
      }
    }
  }

  public boolean _1057(byte[] refBytes, Map exMap)
  {
    // Bits 0-1 hold the reference origin and bits 4-5 the URS format. For example, 0x21 gives
    // origin 1 and URS 2.
    int val = refBytes[0] & 0x03;
    if (refOrigin_val != val){
      refOrigin_val = val;
      exMap.put("avRefOrigin", ServiceConstants.IntegerParams[val]);
    }
    val = (refBytes[0] >> 4) & 0x03;
    if (ursFormat_val != val)
    {
      ursFormat_val = val;
      exMap.put("dUrsType", ServiceConstants.IntegerParams[val]);
      MTParameter p = (MTParameter) parameters.get("avRefOrigin_INFO");
      MTChoiceInfo chInfo = (MTChoiceInfo) p.getValue();
      // Origin choice 2 is offered only when the URS format is not 0. setRefOrigin passes {2} in
      // that same case.
      chInfo.choices[2].active = val != 0;
      exMap.put("avRefOrigin_INFO", p);
    }
    checkReference(exMap);

    return true;

  }

  public void setRefOrigin(String type, Object val)
 {
   int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                          refOrigin_val, 0, 3, ursFormat_val == 0 ? new int[] {2} : null);
   // Integer.MAX_VALUE means there is nothing to send.
   if (v == Integer.MAX_VALUE)
   {
     return;
   }
   setRefMsg(v, ursFormat_val, "avRefOrigin");
 }

 public void setURS(String type, Object val)
 {
   int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                          ursFormat_val, 0, 2);
   if (v == Integer.MAX_VALUE)
   {
     return;
   }
   setRefMsg(refOrigin_val, v, "dUrsType");

 }

 /**
  * Both fields go in one byte, in the layout _1057 parses: orig 1 with urs 2 gives 0x21. Changing
  * one field resends the current value of the other.
  */
 private void setRefMsg(int orig, int urs, String key)
 {
     byte[] msg = new byte[3];
     msg[0] = (byte) (0x10);
     msg[1] = (byte) 0x58;
     msg[2] = (byte) (orig | (urs << 4));
     setCommand(0x1058, msg, key, false);
 }



  public boolean _1041(byte[] aspectBytes, Map exMap)
  {
    videoAspectBytes = aspectBytes;
    processAFD(exMap);
    processAlternateARC(exMap);
    return true;
  }

  /**
   * The alternate ARC flag is bit 0 of byte 5 before phase 2 and of byte 4 from phase 2 on.
   * Shorter status arrays are skipped.
   */
  private void processAlternateARC(Map exMap)
  {
    int alternateByteIndex;
    if (phase < 2)
      alternateByteIndex = 5;
    else
      alternateByteIndex = 4;

    if (videoAspectBytes.length > alternateByteIndex)
    {
      int tmp = videoAspectBytes[alternateByteIndex] & 0x01;
      if (alternateArc != tmp)
      {
        alternateArc = tmp;
        exMap.put("aAfdAlternateARC", ServiceConstants.IntegerParams[tmp]);
      }
    }

  }

  public void setAlternateArc(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), alternateArc, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // idx 7 writes payload byte 5 and idx 6 writes byte 4 (see sendAFDMsg).
    if (videoAspectBytes.length >= 6)
    {
      sendAFDMsg(7, tmp, "aAfdAlternateARC");
    }
    else
    {
      if (phase >= 2)
        sendAFDMsg(6, tmp, "aAfdAlternateARC");
    }
  }



  /**
   * processAFDMode and processAFDDefaultForced update afdMode, keepLast_val and afdVal before
   * checkAFDAlarm builds its text from them.
   */
  private void processAFD(Map exMap)
  {
    boolean changed = processAFDMode(exMap, false);
    processAFDDefaultForced(exMap);
    checkAFDAlarm();
    // From phase 2 on, byte 2 holds the priority and control bits instead of the AFD type.
    if (phase < 2)
    {
      processAFDType(exMap);
    }
    else
    {
      processAFDControl(exMap);
    }
    int val = checkRange(videoAspectBytes[3], 0, 1);
    if (outAspectRatio != val)    {
      outAspectRatio = val;
      updateAspectRatio_SD(exMap);
      exMap.put("vAspectRatioOut", ServiceConstants.IntegerParams[outAspectRatio]);
      initArcParameters(exMap);
      // Only phase 2 and later report the auto bit that processOutAspectRatioMode needs.
      if (phase > 1)
      {
        processOutAspectRatioMode(exMap);
      }
    }
    else    {
      // Presets are refreshed here when the mode changed but the output aspect did not.
      if (changed)      {
        updatePresets(exMap);
        updatePresets_SD(exMap);
      }
    }
    // The select field is bits 6-7 of byte 4. After the mask it can't exceed 3, so only 0 needs
    // correcting.
    int _afdSelect = (videoAspectBytes[4] >> 6) & 0x3;
    if (_afdSelect != afdSelect)
    {
      afdSelect = _afdSelect;
      if (afdSelect < 1)
      {
        log.error("Erroneous 'AFD Select' value (is " + afdSelect +
                  " should be 1 to 3)");
        afdSelect = 1;
      }
      if (afdSelect > 3)
      {
        afdSelect = 3;
      }
      updateAFDSelect(afdSelect, exMap);
    }
  }

  /**
   * Byte 2 layout: bits 0-1 AFD priority, bits 2-3 VLI, bits 4-5 WSS, bit 6 auto output aspect,
   * bit 7 SD H-size conversion. For example, 0x4E gives priorities 2, 3 and 0, auto on, and
   * conversion off.
   */
  private void processAFDControl(Map exMap)
  {
    int val = videoAspectBytes[2] & 0x03;
    if (afdPriority != val)
    {
      afdPriority = val;
      exMap.put("vAFDPriority", ServiceConstants.IntegerParams[val]);
    }
    val = (videoAspectBytes[2] >> 2) & 0x03;
    if (vliPriority != val)
    {
      vliPriority = val;
      exMap.put("vVLIPriority", ServiceConstants.IntegerParams[val]);
    }
    val = (videoAspectBytes[2] >> 4) & 0x03;
    if (wssPriority != val)
    {
      wssPriority = val;
      exMap.put("vWSSPriority", ServiceConstants.IntegerParams[val]);
    }
    val = ( (videoAspectBytes[2] >> 6) & 0x01);
    if (outAspectRatioAuto != val)
    {
      outAspectRatioAuto = val;
      processOutAspectRatioMode(exMap);
    }

    val = ( (videoAspectBytes[2] >> 7) & 0x01);
    if (hSizeConvOutSD != val)
    {
      hSizeConvOutSD = val;
      exMap.put("vHSizeConversionOutSD", ServiceConstants.IntegerParams[val]);
      updateOutputFormat_SD();
    }
  }

  /**
   * Mode 2 means automatic. Otherwise the mode follows the output aspect (0 or 1). Nothing is
   * published until both inputs are known.
   */
  private void processOutAspectRatioMode(Map exMap)
  {
    if (outAspectRatioAuto == -1 || outAspectRatio == -1)
    {
      return;
    }
    int tmp;
    if (outAspectRatioAuto == 1)
    {
      tmp = 2;
    }
    else
    {
      if (outAspectRatio == 0)
      {
        tmp = 0;
      }
      else
      {
        tmp = 1;
      }
    }
    if (outAspectRatioMode != tmp)
    {
      outAspectRatioMode = tmp;
      exMap.put("vAspectRatioOutMode", ServiceConstants.IntegerParams[tmp]);
    }

  }



  private boolean processAFDMode(Map exMap, boolean forceIt)
  {
    boolean afdModeChanged = false;
    if (videoAspectBytes != null && in1Format != -1) {
      int val = checkRange(videoAspectBytes[0], 0, 3);
      changeParameterInfo(exMap, "dAFDValue_INFO",
                          val >= 2 && keepLast_val == 0, null);
      changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                          val >= 2 && keepLast_val == 0, null);

      changeParameterInfo(exMap, "dAFDKeepLast_INFO",
                          val == 2, null);
      // forceIt republishes even when the mode is unchanged.
      if (afdMode != val || forceIt)      {
        afdMode = val;
        // When in1Format > 1 the device's mode 0 has no choice in the list (see
        // processAFDMode_INFO), so device modes 1..3 are shown as 0..2. Device mode 0 becomes -1
        // here and is held within 0..2.
        if (in1Format > 1)        {
          val--;
          val = checkRange(val, 0, 2);
        }
        if (afdMode2 != val)        {
          afdMode2 = val;
          afdModeChanged = true;
          exMap.put("dAFDMode2", ServiceConstants.IntegerParams[val]);
          // Both branches are true exactly when the device mode is 2 or 3.
          boolean manual = in1Format > 1 ? afdMode2 != 0 :
                           afdMode2 >= 2;
          changeParameterInfo(exMap, "aAfdAlternateARC_INFO", manual, null);
        }
        exMap.put("dAFDMode", ServiceConstants.IntegerParams[afdMode]);
        processAfdIn(exMap);
        enable_RCP_ARC(exMap);
        rcp200_updateARC_PositionOut_HD_Info();
        rcp200_updateARC_PositionOut_SD_Info();
        rcp200_updateARC_Presets_HDSD_Info(exMap);
      }
    }
    return afdModeChanged;
  }

  private void processAFDDefaultForced(Map exMap)
  {
    // A byte value of 0xFF (-1) means keep last. It maps to 32, just outside the 0..31 AFD range,
    // so it can't be mistaken for a real value.
    int val = videoAspectBytes[1] == -1 ? 32 : checkRange(videoAspectBytes[1], 0, 31);
    if (val == 32)
    {
      if (keepLast_val == 0 || keepLast_val == -1)
      {
        keepLast_val = 1;
        exMap.put("dAFDKeepLast", ServiceConstants.IntegerParams[keepLast_val]);
        changeParameterInfo(exMap, "dAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
      }
    }
    else
    {
      if (keepLast_val == 1 || keepLast_val == -1)
      {
        keepLast_val = 0;
        exMap.put("dAFDKeepLast", ServiceConstants.IntegerParams[keepLast_val]);
        changeParameterInfo(exMap, "dAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        changeParameterInfo(exMap, "dRCPAFDValue_INFO",
                            afdMode >= 2 && keepLast_val == 0, null);
        if (afdVal == -1 || afdVal != val)
        {
          afdVal = val;
          lastAFD_val = val;
          exMap.put("dAFDValue", ServiceConstants.IntegerParams[afdVal]);
          exMap.put("dAFDValueSMPTE",
                    ServiceConstants.IntegerParams[afdVal]);
          rcp200_updateAfdValue(afdVal, exMap);
        }
      }
      else
      {
        // In keep-last mode afdVal is left untouched, so lastAFD_val keeps the last real value for
        // setKeepAFDLast to restore.
        if (afdVal != val)
        {
          afdVal = val;
          lastAFD_val = val;
          exMap.put("dAFDValue", ServiceConstants.IntegerParams[afdVal]);
          exMap.put("dAFDValueSMPTE",
                    ServiceConstants.IntegerParams[afdVal]);
          rcp200_updateAfdValue(afdVal, exMap);

        }
      }
    }

  }

  private void rcp200_updateARC_Presets_HDSD_Info(Map exMap)
  {
    changeParameterInfo(exMap, "vPreset_INFO", afdMode < 2, null);
    changeParameterInfo(exMap, "vPreset_SD_INFO", afdMode < 2, null);
  }

  private void checkAFDAlarm()
  {
    String newVal = "N/A";
    switch (afdMode)
    {
      case 0:
        newVal = "Manual - 4:3";
        break;
      case 1:
        newVal = "Manual - 16:9";
        break;
      case 2:
        if (keepLast_val == 1)
        {
          newVal = "Auto - Keep Last";
        }
        else
        {
          if (afdVal >= 0 && afdVal < AFD_NAME_SMPTE.length)
          {
            newVal = "Auto - " + AFD_NAME_SMPTE[afdVal];
          }
          else
          {
            newVal = "Auto - N/A";
          }
        }
        break;
      case 3:
        if (afdVal >= 0 && afdVal < AFD_NAME_SMPTE.length)
        {
          newVal = "Forced - " + AFD_NAME_SMPTE[afdVal];
        }
        else
        {
          newVal = "Forced - N/A";
        }
        break;
      default:
        newVal = "N/A";
        break;


    }
    dispatchAlarm(afdInModeTextAlarm, newVal);
  }

  private void processAFDMode_INFO(Map exMap)
  {
    MTChoiceInfo chInfo = new MTChoiceInfo();
    chInfo.name = LEX.GenericTitles[284];
    // The choice lists must line up with the index shift in setAFDMode and processAFDMode.
    if (in1Format <= 1)
    {
      chInfo.choices = new MTChoice[4];
      chInfo.choices[0] = new MTChoice(LEX.GenericKeys[166], null, true);
      chInfo.choices[1] = new MTChoice(LEX.GenericKeys[167], null, true);
      chInfo.choices[2] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
      chInfo.choices[3] = new MTChoice("Forced", "FORC", true);
    }
    else
    {
      chInfo.choices = new MTChoice[3];
      chInfo.choices[0] = new MTChoice(LEX.GenericKeys[167], null, true);
      chInfo.choices[1] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
      chInfo.choices[2] = new MTChoice("Forced", "FORC", true);
    }
    boolean enabled = true;
    // For these two service versions, the choice is enabled only while dualStreamStatus is 0, once
    // that status is known.
    if ( (serviceVersion == 353 ||
          serviceVersion == 957) &&
        dualStreamStatus != -1)
    {
      enabled = dualStreamStatus == 0;
    }
    chInfo.isActive = enabled;
    exMap.put("dAFDMode2_INFO", new MTParameter(chInfo, 22, enabled, 2));

  }



  public void setKeepAFDLast(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), keepLast_val, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // Sending -1 selects keep last. Turning keep last off restores the last real AFD value.
    if (tmp == 1)
    {
      sendAFDValue(-1); //send force afd - Keep last
    }
    else
    {
      sendAFDValue(lastAFD_val);
    }
  }

  public void setAFD(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdVal, 0, 0x1f);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDValue(tmp);
  }

  public void setAFD_RCP(String type, Object val)
  {
    try
    {
      // An index outside the table throws, which is logged, and nothing is sent.
      int newVal = UDC3901_ToolClass.RCP200_AFD_TO_SUPPORTED_VALUES_SET[ ( (Integer) val).intValue()];
      sendAFDValue(newVal);
    }
    catch (Exception e)
    {
      log.error("setAFD_RCP - ", e);
    }

  }

  public void setSDAFDSource(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdSD, 0, 2);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDMsg(4, tmp, "dAFDType");
  }

  public void setAFDMode(String type, Object val)
  {
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), afdMode2, 0, in1Format <= 1 ? 4 : 3);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    // Reverses the shift in processAFDMode. For example, with in1Format > 1, list choice 0 is sent
    // as device mode 1.
    if (in1Format > 1)
    {
      tmp++;
    }
    sendAFDMsg(2, tmp, "dAFDMode2_INFO");
  }

  public void setOuputAR(String type, Object val)
  {
    // Only phases 0 and 1 accept a manual output aspect.
    if (phase > 1)
    {
      return;
    }
    int tmp = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), outAspectRatio, 0, 1);
    if (tmp == Integer.MAX_VALUE)
    {
      return;
    }
    sendAFDMsg(5, tmp, "vAspectRatioOut");
  }

  private void sendAFDValue(int val)
  {
    sendAFDMsg(3, val, "dAFDValue");

  }



  /**
   * Every AFD command echoes the last received videoAspectBytes and overwrites one byte, so all
   * other fields keep their current values. idx counts the two header bytes: idx 2 is payload byte
   * 0 (mode), 3 is byte 1 (AFD value), 4 is byte 2, 5 is byte 3 (output aspect). _1041 must have
   * run first or videoAspectBytes is null.
   */
  private void sendAFDMsg(int idx, int val, String key)
  {
    byte[] msg = new byte[videoAspectBytes.length + 2];
    msg[0] = (byte) (0x10);
    msg[1] = 0x42;
    System.arraycopy(videoAspectBytes, 0, msg, 2, videoAspectBytes.length);
    // A value of -1 is sent as 0xFF, which processAFDDefaultForced reads back as "keep last".
    msg[idx] = (byte) (val & 0xFF);

    setCommand(0x1042, msg, key, false);

  }

  /**
   * Turns a signed byte into 0..255. For example, -16 becomes 240.
   */
  private int getColorFromByte(int x, int substract)
  {
    if (x < 0)
    {
      x += 256;
    }
    return x;
  }


  public void setBGColorMode(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), xvpMode, 0, 1);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    bgColorBytes[0] = (byte) v;
    setBgColorMsg("vBG_COLOR_Mode");
  }



  private int getColorToByte(int x, int add)
  {
    x += add;
    return x;
  }



  public void setBGColor(String type, Object val)
  {
    int[] yCbCr = (int[]) val;
    int y, cb, cr;
    y = yCbCr[0];
    cb = yCbCr[1];
    cr = yCbCr[2];
    // Y goes in the low byte, Cb in the next and Cr in the third. For example, Y 0x10, Cb 0x80 and
    // Cr 0x80 give 0x808010, written to arcBytes 17..19.
    int v = y;
    v |= (cb << 8);
    v |= (cr << 16);
    arcBytes[8 + 9] = (byte) v;
    arcBytes[8 + 10] = (byte) (v >> 8);
    arcBytes[8 + 11] = (byte) (v >> 16);
    setBgColorMsg("vBG_COLOR");

  }

  public void setBGColor_Y(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), arcBytes[8],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 9] = (byte) v;
    setBgColorMsg("vBG_COLOR_Y");

  }

  public void setBGColor_Cb(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(),
                                           arcBytes[9],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 10] = (byte) v;
    setBgColorMsg("vBG_COLOR_Cb");
  }

  public void setBGColor_Cr(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ( (Integer) val).intValue(), arcBytes[10],
                                           1,
                                           254);
    if (v == Integer.MAX_VALUE)
    {
      return;
    }
    arcBytes[8 + 11] = (byte) v;
    setBgColorMsg("vBG_COLOR_Cr");

  }

  /**
   * Sends the whole arcBytes block, so fields that were not edited are echoed unchanged.
   */
  public void setBgColorMsg(String key)
  {
    byte[] msg = new byte[arcBytes.length + 2];
    msg[0] = (byte) (0x10);
    msg[1] = 0x48;
    System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);
    setCommand(0x1048, msg, key, false);
  }
}
