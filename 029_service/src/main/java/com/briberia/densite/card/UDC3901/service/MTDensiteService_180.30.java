package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.api.MTDensiteService;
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
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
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
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;

public class MTDensiteService_180
  extends MTDensiteCardService2
  implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, 
  GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, 
  ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, 
  ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, 
  ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, 
  UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, 
  DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, 
  DSP700ClassOwner
{
  private static final Logger log = Logger.getLogger(MTDensiteService_180.class);
  private int in1Status = -1;
  private int in2Status = -1;
  private int in1_Format;
  private int in2_Format;
  private int refOK = -1;
  private byte[] inStatusBytes;
  private GenericControlParameterClass param_DetEnhancer_H;
  private GenericControlParameterClass param_DetEnhancer_H_SD;
  private byte[] alarmBytes;
  private DensiteGPISupportedAlarm[] alarms;
  private int[] alarmsVals;
  private StatusLogAlarm hardwareFailureTextAlarm;
  private String hardwareFailureTextAlarmText;
  private byte[] timingBytes;
  private byte[] systemStatusBytes;

  
  private static Map mapAccessIndxAlarm;

  // System status bits: each bit maps to one alarm index
  private boolean _1125(byte[] m, Map exMap)
  {
    this.systemStatusBytes = m;
    
    // Each alarm fires only when its bit changes. Bit 6 is not read, so alarm index 15 is never
    // updated from this byte.
    checkAlarm(9, m[0] & 0x1);
    boolean ckeckAllAudio = checkAlarm(10, m[0] >> 1 & 0x1);
    checkAlarm(11, m[0] >> 2 & 0x1);
    checkAlarm(12, m[0] >> 3 & 0x1);
    checkAlarm(13, m[0] >> 4 & 0x1);
    
    checkAlarm(14, m[0] >> 5 & 0x1);
    
    checkAlarm(16, m[0] >> 7 & 0x1);
    
    processInputsStatus(exMap);
    
    checkReference(exMap);
    // A full audio refresh runs only when bit 1 actually changed, and only after inputs and
    // reference have been reprocessed.
    if (ckeckAllAudio) {
      refreshAudioStatus(exMap);
    }
    return true;
  }
  
  // Hardware failure status: the two low bits of m[1] are fan errors, anything else is critical
  private boolean _1127(byte[] m, Map exMap)
  {
    int val = 0;
    String tmpText;
    // The fan-only path needs every byte zero except the two low bits of m[1]. Any other set bit,
    // even next to a fan bit, is reported as a critical failure with the raw bytes.
    if ((m[0] == 0) && ((m[1] & 0xFC) == 0) && (m[2] == 0) && (m[3] == 0)) {
      if ((m[1] & 0x3) != 0)
      {
        String txt = "Failure";
        int fan1Err = m[1] & 0x1;
        int fan2Err = m[1] >> 1 & 0x1;
        if (fan1Err == 1)
        {
          if (fan2Err == 1)
          {
            txt = "Cooling Fan #1 & #2 Error";
            val = 1;
          }
          else
          {
            txt = "Cooling Fan #1 Error";
            val = 2;
          }
        }
        else if (fan2Err == 1)
        {
          txt = "Cooling Fan #2 Error";
          val = 3;
        }
        tmpText = txt;
        sendDashboardStatus(3, 0, txt, "dHardwareFailure_INFO", exMap, null);
      }
      else
      {
        tmpText = "Hardware OK";
        sendDashboardStatus(1, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
      }
    }
    else
    {
      String m4 = Integer.toHexString(m[0] & 0xFF);
      if (m4.length() == 1) {
        m4 = "0" + m4;
      }
      String m3 = Integer.toHexString(m[1] & 0xFF);
      if (m3.length() == 1) {
        m3 = "0" + m3;
      }
      String m2 = Integer.toHexString(m[2] & 0xFF);
      if (m2.length() == 1) {
        m2 = "0" + m2;
      }
      String m1 = Integer.toHexString(m[3] & 0xFF);
      if (m1.length() == 1) {
        m1 = "0" + m1;
      }
      // The hex code lists bytes in the order m[3], m[2], m[0], m[1], each padded to two digits.
      // For example, m = {0x01, 0x02, 0x03, 0x04} shows as "( 04030102 )".
      String m0 = m1 + m2 + m4 + m3;
      
      tmpText = ("Critical Hardware Failure ( " + m0.toUpperCase() + " )");
      sendDashboardStatus(3, 0, tmpText, "dHardwareFailure_INFO", exMap, null);
      val = 4;
    }
    if ((val == 0) && ((m[0] != 0) || (m[1] != 0))) {
      val = 4;
    }
    // The on/off alarm carries only 0 or 1, so the fan detail (1 to 3) and critical (4) survive
    // only in the status text alarm.
    val = val == 0 ? 0 : 1;
    if (this.alarmsVals[0] != val)
    {
      this.alarmsVals[0] = val;
      dispatchAlarm(this.alarms[0], val);
    }
    // The text alarm is sent on the first call, while the stored text is still null, and after
    // that only when the text changes.
    if ((this.hardwareFailureTextAlarmText == null) || 
      (!this.hardwareFailureTextAlarmText.equals(tmpText)))
    {
      this.hardwareFailureTextAlarmText = tmpText;
      dispatchAlarm(this.hardwareFailureTextAlarm, this.hardwareFailureTextAlarmText);
    }
    return true;
  }
  
  /**
   * Reduces any nonzero value to 1 and dispatches only on a change. Returns true if the alarm
   * changed. idx must be valid for both alarmsVals and alarms.
   */
  private boolean checkAlarm(int idx, int val)
  {
    val = val == 0 ? 0 : 1;
    if (this.alarmsVals[idx] != val)
    {
      this.alarmsVals[idx] = val;
      dispatchAlarm(this.alarms[idx], val);
      return true;
    }
    return false;
  }
  
  private int input2Mode = -1;
  private void processInput2CarrierStatus(Map exMap)
  {
    // Returns until both status blocks and the input 2 mode are known. The status is then
    // recomputed and sent only on change.
    if ((this.inStatusBytes == null) || (this.alarmBytes == null) || (this.input2Mode == -1)) {
      return;
    }
    // Status codes: 3 means carrier present, 2 is forced when input 2 is selected or mode is not
    // 0, otherwise the value comes from alarmBytes[18] limited to 0 to 2. Only code 3 clears alarm
    // 18.
    int tmp = this.inStatusBytes[1] >> 3 & 0x1;
    if (tmp == 0)
    {
      if (this.input2Mode == 0)
      {
        if (this.inSelected == 1) {
          tmp = 2;
        } else {
          tmp = checkRange(this.alarmBytes[18], 0, 2);
        }
      }
      else {
        tmp = 2;
      }
    }
    else {
      tmp = 3;
    }
    if (this.in2Status != tmp)
    {
      this.in2Status = tmp;
      // tmp is always 0 to 3 here, which keeps the IntegerParams index in range.
      exMap.put("vCD2", ServiceConstants.IntegerParams[tmp]);
      dispatchAlarm(this.alarms[18], tmp == 3 ? 0 : 1);
    }
  }

  public void changeAlarmLEDLevel(LEDConfigSupportedAlarm alarm, byte level)
  {
    level = MTDensiteService.getCardValFromGSMAlamLevel(level);
    setLedLevel(alarm, level);
  }
  
  public void changeAlarmLEDEnabled(LEDConfigSupportedAlarm alarm, boolean enabled)
  {
    // Disabling sends level 0. Enabling sends the alarm's stored level converted to the card
    // value.
    byte level = enabled ? MTDensiteService.getCardValFromGSMAlamLevel(alarm.getLEDLevel()) : 0;
    setLedLevel(alarm, level);
  }
  
  protected Set getAlarmSet()
  {
    return mapAccessIndxAlarm.keySet();
  }
  
  /**
   * Alarms with no entry in mapAccessIndxAlarm are silently ignored. The message is fixed 17, 42,
   * then the alarm index, then the level.
   */
  protected void setLedLevel(LEDConfigSupportedAlarm alarm, byte level)
  {
    Integer index = (Integer)mapAccessIndxAlarm.get(alarm.getKey());
    if (index != null)
    {
      byte xx = index.byteValue();
      byte[] msg = new byte[4];
      msg[0] = 17;
      msg[1] = 42;
      msg[2] = xx;
      msg[3] = level;
      setCommand(4394, msg, alarm.getKey(), false);
    }
  }
  
  // Big-endian 32-bit value from the first four bytes
  private static int get4BytesVal(byte[] x)
  {
    // Masking each byte with 0xFF stops sign extension. For example, {0x00, 0x00, 0x01, 0x2C}
    // gives 300 and {0xFF, 0xFF, 0xFF, 0xFE} gives -2.
    return (x[0] & 0xFF) << 24 | (x[1] & 0xFF) << 16 | (x[2] & 0xFF) << 8 | x[3] & 0xFF;
  }
  
  private void checkTimingValue(Map exMap)
  {
    // Nothing is computed until deglitcher, reference state and timing bytes have all been
    // received at least once.
    if ((this.deglitcher == -1) || (this.refOK == -1) || (this.timingBytes == null)) {
      return;
    }
    String val = null;
    String val2 = null;
    if (this.deglitcher == 0)
    {
      val = "Deglitcher Disabled";
      val2 = "Deglitcher Disabled";
    }
    else
    {
      if (this.refOK != 1)
      {
        val = null;
        val2 = null;
      }
      else
      {
        if (isDeglitcherDisabled(this.in1_Format))
        {
          val = "Deglitcher Disabled";
        }
        else if ((this.timingBytes != null) && (this.timingBytes.length == 16)) {
          if (this.in1Status == 0)
          {
            val = "No Carrier";
          }
          else
          {
            byte[] lines = new byte[4];
            byte[] pixels = new byte[4];
            System.arraycopy(this.timingBytes, 0, lines, 0, 4);
            System.arraycopy(this.timingBytes, 4, pixels, 0, 4);
            StringBuffer sb = new StringBuffer();
            int pix;
            int l = get4BytesVal(lines);
            pix = get4BytesVal(pixels);
            // The pixel word holds IEEE float bits, not an integer. For example, 0x3F800000
            // formats as 1.0 and 0x40000000 as 2.0.
            float f = Float.intBitsToFloat(pix);
            sb.append(l);
            // Values -1, 0 and 1 take the singular "line". For example, -2 gives "-2 lines ".
            if (Math.abs(l) > 1) {
              sb.append(" lines ");
            } else {
              sb.append(" line ");
            }
            sb.append(UDC3901_ToolClass.decimalTimingFormat.format(f));
            sb.append(" ");
            sb.append(LEX.GenericUnits[2]);
            
            val = sb.toString();
          }
        }
        // Input 2 counts as carrying a signal only at status 3, the value set when bit 3 of
        // inStatusBytes[1] is on. Input 1 uses 0 to mean no carrier.
        if (this.in2Status != 3)
        {
          val2 = "No Carrier";
        }
        else if (isDeglitcherDisabled(this.in2_Format))
        {
          val2 = "Deglitcher Disabled";
        }
        else if ((this.timingBytes != null) && (this.timingBytes.length == 16))
        {
          byte[] lines = new byte[4];
          byte[] pixels = new byte[4];
          System.arraycopy(this.timingBytes, 8, lines, 0, 4);
          System.arraycopy(this.timingBytes, 12, pixels, 0, 4);
          StringBuffer sb = new StringBuffer();
          int pix;
          int l = get4BytesVal(lines);
          pix = get4BytesVal(pixels);
          float f = Float.intBitsToFloat(pix);
          sb.append(l);
          if (Math.abs(l) > 1) {
            sb.append(" lines ");
          } else {
            sb.append(" line ");
          }
          sb.append(UDC3901_ToolClass.decimalTimingFormat.format(f));
          sb.append(" ");
          sb.append(LEX.GenericUnits[2]);
          
          val2 = sb.toString();
        }
      }
    }
    boolean sendIt = false;
    if (val != null)
    {
      if (((this.timingValue != null) && (!val.equals(this.timingValue))) || (this.timingValue == null))
      {
        this.timingValue = val;
        sendIt = true;
      }
    }
    else if (this.timingValue != null)
    {
      this.timingValue = null;
      sendIt = true;
    }
    if (val2 != null)
    {
      if (((this.timingValue2 != null) && (!val2.equals(this.timingValue2))) || (this.timingValue2 == null))
      {
        this.timingValue2 = val2;
        sendIt = true;
      }
    }
    else if (this.timingValue2 != null)
    {
      this.timingValue2 = null;
      sendIt = true;
    }
    // Publishes only when either text changed. When both are null, a null value is sent, which
    // clears the display.
    if (sendIt) {
      if ((this.timingValue == null) && (this.timingValue2 == null)) {
        exMap.put("dTimingValue", new MTParameter(null, 1, true, 1));
      } else {
        exMap.put("dTimingValue", new MTParameter(new String[] { this.timingValue, this.timingValue2 }, 1, true, 1));
      }
    }
    // The deglitcher info flag is refreshed on every call, even when no timing text changed.
    boolean deglitDis = isSelectedInputDeglitcherDisabled();
    changeParameterInfo(exMap, "vDeglitcher_INFO", !deglitDis, null);
  }
  
  private boolean isDeglitcherDisabled(int inFormat)
  {
    // Input formats 6 to 9 have the deglitcher disabled.
    if ((inFormat != 7) && (inFormat != 8) && (inFormat != 6) && (inFormat != 9)) {
      return false;
    }
    return true;
  }
  
  private boolean isSelectedInputDeglitcherDisabled()
  {
    return ((this.inSelected == 0) && (isDeglitcherDisabled(this.in1_Format))) || ((this.inSelected == 1) && (isDeglitcherDisabled(this.in2_Format)));
  }
  
  public void cancelAudioOption(String type, Object val)
  {
    // The cancel message is fixed: the type and value arguments do not change it.
    byte[] msg = new byte[7];
    
    msg[0] = 1;
    msg[1] = 8;
    msg[2] = 0;
    msg[3] = 0;
    msg[4] = 0;
    msg[5] = 0;
    msg[6] = 0;
    
    setCommand(264, msg, "dAudOptionKeys", false);
  }
  
  private int inSelected = -1;

  private int deglitcher = -1;
  
  /**
   * These start as "" rather than null, so the first computed value, even null, counts as a change
   * and is published.
   */
  private String timingValue = "";
  private String timingValue2 = "";
  private int numberOfChannelPairs;
  private int numberOfChannels;
  private Object syncWait = new Object();
  private boolean isLoaded;
  private void waitAndSendNo(String key)
  {
    try
    {
      synchronized (this.syncWait)
      {
        // Waits up to one second, or less if syncWait is notified, before publishing the loaded
        // flag. An interrupt is logged, and the flag is then not sent.
        this.syncWait.wait(1000L);
      }
      synchronized (this.ServiceStateTable)
      {
        this.ServiceStateTable.put(key, getLoad_V(null));
      }
      notifyProxyListeners();
    }
    catch (Exception e)
    {
      log.error("waitAndSendNo", e);
    }
  }
  
  public void setHAdvDetail_HD_RCP(String type, Object val)
  {
    this.param_DetEnhancer_H.setParameterValue(type, (Integer)val);
  }
  
  public void setHAdvDetail_SD_RCP(String type, Object val)
  {
    this.param_DetEnhancer_H_SD.setParameterValue(type, (Integer)val);
  }
  
  private int afdMode = -1;
  private int afdIn = -1;
  private int typeConv = -1;
  private int typeConv_SD = -1;
  
  private int getImageProviderIndex()
  {
    if (this.afdMode == 0) {
      return 8;
    }
    if (this.afdMode == 1) {
      return 24;
    }
    return this.afdIn;
  }
  
  private void enable_RCP_ARC(Map exMap)
  {
    boolean x2;
    // An unknown afdMode (-1) also counts as below 2, so controls stay enabled until a mode
    // arrives.
    boolean md = this.afdMode < 2;
    
    // Conversion type 1 disables horizontal crop, 2 disables vertical crop, and 0 disables output
    // sizing.
    boolean x1 = (md) && (this.typeConv != 1);
    changeParameterInfo(exMap, "vHcrop_INFO", x1, null);
    changeParameterInfo(exMap, "vHpos_INFO", x1, null);
    changeParameterInfo(exMap, "vHcropCenter_INFO", x1, null);
    
    x2 = (md) && (this.typeConv != 2);
    changeParameterInfo(exMap, "vVcrop_INFO", x2, null);
    changeParameterInfo(exMap, "vVpos_INFO", x2, null);
    changeParameterInfo(exMap, "vVcropCenter_INFO", x2, null);
    
    boolean x3 = (md) && (this.typeConv != 0);
    changeParameterInfo(exMap, "vHVSizeOutHD_INFO", x3, null);
    changeParameterInfo(exMap, "vHSize_INFO", x3, null);
    // The HD vertical size control is always disabled, whatever the mode.
    changeParameterInfo(exMap, "vVSize_INFO", false, null);
    
    changeParameterInfo(exMap, "vAna_INFO", md, null);
    changeParameterInfo(exMap, "vRCPLock_INFO", md, null);
    
    changeParameterInfo(exMap, "vMaskL_INFO", md, null);
    changeParameterInfo(exMap, "vMaskR_INFO", md, null);
    changeParameterInfo(exMap, "vMaskT_INFO", md, null);
    changeParameterInfo(exMap, "vMaskB_INFO", md, null);
    
    rcp200_updateRCPLock_HD_Info(exMap);
  }
  
  private void enable_RCP_ARC_SD(Map exMap)
  {
    boolean x2;
    boolean md = this.afdMode < 2;
    
    boolean x1 = (md) && (this.typeConv_SD != 1);
    changeParameterInfo(exMap, "vHcrop_SD_INFO", x1, null);
    changeParameterInfo(exMap, "vHpos_SD_INFO", x1, null);
    changeParameterInfo(exMap, "vHcropCenter_SD_INFO", x1, null);
    
    x2 = (md) && (this.typeConv_SD != 2);
    changeParameterInfo(exMap, "vVcrop_SD_INFO", x2, null);
    changeParameterInfo(exMap, "vVpos_SD_INFO", x2, null);
    changeParameterInfo(exMap, "vVcropCenter_SD_INFO", x2, null);
    
    boolean x3 = (md) && (this.typeConv_SD != 0);
    changeParameterInfo(exMap, "vHVSizeOutSD_INFO", x3, null);
    if (this.typeConv_SD == 1)
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", md, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", false, null);
    }
    else if (this.typeConv_SD == 2)
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", false, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", md, null);
    }
    else
    {
      changeParameterInfo(exMap, "vHSize_SD_INFO", false, null);
      changeParameterInfo(exMap, "vVSize_SD_INFO", false, null);
    }
    changeParameterInfo(exMap, "vAna_SD_INFO", md, null);
    
    changeParameterInfo(exMap, "vRCPLock_SD_INFO", md, null);
    // With afdMode 2 or more the provider index is afdIn. For the listed indexes the SD masks stay
    // enabled even though the other aspect controls are off.
    if (!md)
    {
      int x = getImageProviderIndex();
      if ((x == 0) || (x == 1) || (x == 5) || (x == 6) || (x == 8) || (x == 9) || 
        (x == 13) || (x == 14)) {
        md = true;
      }
    }
    changeParameterInfo(exMap, "vMaskL_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskR_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskT_SD_INFO", md, null);
    changeParameterInfo(exMap, "vMaskB_SD_INFO", md, null);
    
    rcp200_updateRCPLock_SD_Info(exMap);
  }
  
  private int factoryParams = 0;
  private int factoryAlarms = 0;

  private void setFactoryParameters_RCP(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), this.factoryParams, 0, 1);
    // Integer.MAX_VALUE from the parser means no new value, so nothing is stored or sent.
    if (v == Integer.MAX_VALUE) {
      return;
    }
    this.factoryParams = v;
    // The state write and the info update run under the table lock. The proxy is notified only
    // after the lock is released.
    synchronized (this.ServiceStateTable)
    {
      this.ServiceStateTable.put("dFactoryParam", new MTParameter(new Integer(this.factoryParams), 1, true, 2));
      processFactorySelection_RCP(this.ServiceStateTable);
    }
    notifyProxy();
  }
  
  private void setFactoryAlarms_RCP(String type, Object val)
  {
    int v = DensiteByteParser.getNewIntVal(type, ((Integer)val).intValue(), this.factoryAlarms, 0, 1);
    if (v == Integer.MAX_VALUE) {
      return;
    }
    this.factoryAlarms = v;
    synchronized (this.ServiceStateTable)
    {
      this.ServiceStateTable.put("dFactoryAlarm", new MTParameter(new Integer(this.factoryAlarms), 1, true, 2));
      processFactorySelection_RCP(this.ServiceStateTable);
    }
    notifyProxy();
  }
  
  private void processFactorySelection_RCP(Map exMap)
  {
    // Load Factory is enabled when either the parameter or the alarm selection equals 1. Callers
    // hold the ServiceStateTable lock.
    changeParameterInfo(this.ServiceStateTable, "dLoadFactory_INFO", (this.factoryParams == 1) || (this.factoryAlarms == 1), null);
  }
  
  private Object getLoad_V(Object item)
  {
    // Reports 1 when loaded and 0 otherwise.
    return new MTParameter(this.isLoaded ? 1 : 0, true, 2);
  }
  
  private UDC3901_MixerClass mixerClass;
  private void checkAudioOption(Map exMap)
  {
    int i;
    // The per-channel key arrays must hold at least numberOfChannels entries, and the lock keys at
    // least numberOfChannelPairs.
    for (i = 0; i < this.numberOfChannels; i++)
    {
      changeParameterInfo(exMap, AUDIO_LVL_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_MUTE_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_PHASE_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_DLY_C_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUDIO_DLY_F_KEYS_I[i], true, null);
      changeParameterInfo(exMap, AUD_NO_SIGNAL_THRESHOLDS_INFO[i], true, null);
      changeParameterInfo(exMap, AUD_NO_SIGNAL_ALARM_DELAYS_INFO[i], true, null);
    }
    for (i = 0; i < this.numberOfChannelPairs; i++)
    {
      changeParameterInfo(exMap, AUDIO_LOCK_KEYS_I[i], true, null);
    }
    checkAudioDownMixParameterInfo(exMap);
    changeParameterInfo(exMap, "aIODemux_INFO", true, null);
    // All 40 mixer entries and the 4 AES sample-rate converter controls are refreshed regardless
    // of the channel count.
    for (i = 0; i < 40; i++) {
      this.mixerClass.updateMixDependents(i, exMap);
    }
    for (i = 0; i < 4; i++) {
      changeParameterInfo(exMap, AUD_SAMPLE_RATE_CONV_AES_I[i], true, null);
    }
    updateRALM_Info(exMap);
  }
}
