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
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_Converter;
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

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

   private static final Logger log = Logger.getLogger(MTDensiteService_180.class);

   private int rate = -1;
   private int outFormat = -1;
   private int afdInsert_SD = -1;
   private int afdInsert_HD = -1;
   private byte[] afdStatusBytes;						// set by _1123

   private boolean sending_state = false;
	
	// UDC3901 Specific
	private AR_Converter converter;
	private byte[] arcBytes;
	private byte[] presetBytes;
	private int[] current_presets;
	private int current_presetsVal = -1;
	
	// type of conversion: 0 = anamorphic, 1 = horizontal, 2 = vertical
	private int typeConv = -1;
	private int center_v = -1;
	private int center_h = -1;
	private int rcp_lock;
	private int[] masks_val = {-1,-1,-1,-1};

	private AR_Converter converter_SD;
	private byte[] arcBytes_SD;
	private byte[] presetBytes_SD;
	private int[] current_presets_SD;
	private int current_presetsVal_SD = -1;
	
	private int typeConv_SD = -1;
	private int center_v_SD = -1;
	private int center_h_SD = -1;
	private int rcp_lock_SD;
	private int[] masks_val_SD = {-1,-1,-1,-1};

   private StatusLogAlarm afdOutTextAlarm_SD;
   private StatusLogAlarm afdOutTextAlarm_HD;
   private String afdInsertedVal_HD;
   private String afdInsertedVal_SD;

   /**
    * Starts at -10, not -1, so the TB limits follow the reference rate until a status arrives.
    */
   private int refStatus = -10;

   private int phase;

   private boolean isSidePanelBlurSupported = false;
   private int sidePanelBlurPreset = -1;


   public void setVsize_SD(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter_SD.inc(V_SIZE_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter_SD.dec(V_SIZE_P);
      else if (key.equalsIgnoreCase("SET"))
         converter_SD.set(V_SIZE_P, (Double) val);
   }

   public void setAna(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter.inc(ANA_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter.dec(ANA_P);
      else if (key.equalsIgnoreCase("SET"))
         converter.set(ANA_P, (Double) val);
   }

   public void setAna_SD(String key, Object val) {
      this.sending_state = true;
      if (key.equalsIgnoreCase("INC"))
         converter_SD.inc(ANA_P);
      else if (key.equalsIgnoreCase("DEC"))
         converter_SD.dec(ANA_P);
      else if (key.equalsIgnoreCase("SET"))
         converter_SD.set(ANA_P, (Double) val);
   }

   /**
    * Any key except DEC selects this lock. DEC never releases it.
    */
   public void setLock_Vcrop(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(V_CROP_P);
   }

   public void setLock_Vcrop_SD(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(V_CROP_P);
   }

   public void setLock_Hcrop(String key, Object val) {
      // Horizontal conversion (1) has no H crop lock.
      if (typeConv == 1) return;
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(H_CROP_P);
   }

   public void setLock_Hcrop_SD(String key, Object val) {
      if (typeConv_SD == 1) return;
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(H_CROP_P);
   }

   public void setLock_Ana(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter.setLock(ANA_P);
   }

   public void setLock_Ana_SD(String key, Object val) {
      if (key.equalsIgnoreCase("DEC")) return;
      converter_SD.setLock(ANA_P);
   }

   /**
    * Anamorphic conversion has no size lock. Vertical locks V size and horizontal locks H size.
    */
   public void setLock_HV(String key, Object val) {
      if (typeConv == 0) return;
      if (key.equalsIgnoreCase("DEC")) return;
      if (typeConv == 2)
         converter.setLock(V_SIZE_P);
      else if (typeConv == 1)
         converter.setLock(H_SIZE_P);
   }

   public void setLock_HV_SD(String key, Object val) {
      if (typeConv_SD == 0) return;
      if (key.equalsIgnoreCase("DEC")) return;
      if (typeConv_SD == 2)
         converter_SD.setLock(V_SIZE_P);
      else if (typeConv_SD == 1)
         converter_SD.setLock(H_SIZE_P);
   }

   /**
    * Center is a 0/1 flag. Integer.MAX_VALUE means no change.
    */
   public void setCenter_V(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_v, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter.setCenter_V((v == 1) ? true : false);
   }

   public void setCenter_V_SD(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_v_SD, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter_SD.setCenter_V((v == 1) ? true : false);
   }

   public void setCenter_H(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_h, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter.setCenter_H((v == 1) ? true : false);
   }

   public void setCenter_H_SD(String key, Object val) {

      this.sending_state = true;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, center_h_SD, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      converter_SD.setCenter_H((v == 1) ? true : false);
   }

   /**
    * Steps the RCP lock through a fixed cycle for the current conversion type. rcp_lock codes are
    * 0 = V crop, 1 = H crop, 2 = H size, 3 = V size, 4 = anamorphic. Anamorphic cycles 0, 1, 4;
    * horizontal 0, 2, 4; vertical 1, 3, 4. Example: horizontal at 0, INC gives 2 and INC again
    * gives 4. rcp_lock itself is not written here.
    */
   public void setLock_RCP(String key, Object val) {

      int temp = rcp_lock;
      int newVal = rcp_lock;

      // a SET is turned into a single INC or DEC step
      if (key.equalsIgnoreCase("SET") && val instanceof Integer) {
         newVal = ((Integer) val).intValue();
         if (newVal > temp) {
            key = "INC";
         } else if (newVal < temp) {
            key = "DEC";
         }
      }
      if (typeConv == 0) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 0) ? 1 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 1 : 0;
      } else if (typeConv == 1) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 0) ? 2 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 2 : 0;
      } else if (typeConv == 2) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock == 1) ? 3 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock == 4) ? 3 : 1;
      } else return;

      // Only a real move sends a lock command.
      if (temp == rcp_lock) return;

      switch (temp) {
         case 0:
            converter.setLock(V_CROP_P);
            break;
         case 1:
            converter.setLock(H_CROP_P);
            break;
         case 2:
            converter.setLock(H_SIZE_P);
            break;
         case 3:
            converter.setLock(V_SIZE_P);
            break;
         case 4:
            converter.setLock(ANA_P);
            break;
         default:
            converter.setLock(ANA_P);
            break;
      }
   }

   /**
    * Same cycle as setLock_RCP, applied to the SD converter and rcp_lock_SD.
    */
   public void setLock_RCP_SD(String key, Object val) {

      int temp = rcp_lock_SD;
      int newVal = rcp_lock_SD;

      // a SET is turned into a single INC or DEC step
      if (key.equalsIgnoreCase("SET") && val instanceof Integer) {
         newVal = ((Integer) val).intValue();
         if (newVal > temp) {
            key = "INC";
         } else if (newVal < temp) {
            key = "DEC";
         }
      }
      if (typeConv_SD == 0) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 0) ? 1 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 1 : 0;
      } else if (typeConv_SD == 1) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 0) ? 2 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 2 : 0;
      } else if (typeConv_SD == 2) {
         if (key.equalsIgnoreCase("INC")) temp = (rcp_lock_SD == 1) ? 3 : 4;
         else if (key.equalsIgnoreCase("DEC")) temp = (rcp_lock_SD == 4) ? 3 : 1;
      } else return;


      if (temp == rcp_lock_SD)
         return;

      switch (temp) {
         case 0:
            converter_SD.setLock(V_CROP_P);
            break;
         case 1:
            converter_SD.setLock(H_CROP_P);
            break;
         case 2:
            converter_SD.setLock(H_SIZE_P);
            break;
         case 3:
            converter_SD.setLock(V_SIZE_P);
            break;
         case 4:
            converter_SD.setLock(ANA_P);
            break;
         default:
            converter_SD.setLock(ANA_P);
            break;
      }
   }

   /**
    * masks_val is ordered T, L, B, R (0..3), but the message bytes are T = 10, B = 11, L = 12, R =
    * 13. Keep both indexes when adding a side.
    */
   public void setMask_T(String type, Object val) {
      setMask("vMaskT", type, 0, val, 10, getMaxTB());
   }

   public void setMask_L(String type, Object val) {
      setMask("vMaskL", type, 1, val, 12, getMaxLR());
   }

   public void setMask_B(String type, Object val) {
      setMask("vMaskB", type, 2, val, 11, getMaxTB());
   }

   public void setMask_R(String type, Object val) {
      setMask("vMaskR", type, 3, val, 13, getMaxLR());
   }

   public void setMask_T_SD(String type, Object val) {
      setMask_SD("vMaskT_SD", type, 0, val, 10, getMaxTB_SD());
   }

   public void setMask_L_SD(String type, Object val) {
      setMask_SD("vMaskL_SD", type, 1, val, 12, getMaxLR_SD());
   }

   public void setMask_B_SD(String type, Object val) {
      setMask_SD("vMaskB_SD", type, 2, val, 11, getMaxTB_SD());
   }

   public void setMask_R_SD(String type, Object val) {
      setMask_SD("vMaskR_SD", type, 3, val, 13, getMaxLR_SD());
   }

   /**
    * Output format 1 uses MASK_LR_MAX[1], any other known format uses [0], and an unknown format
    * (-1) falls back to 128.
    */
   private int getMaxLR() {
      return (outFormat != -1) ? MASK_LR_MAX[(outFormat == 1 ? 1 : 0)] : 128;
   }

   /**
    * SD always uses the third column of the limit tables.
    */
   private int getMaxLR_SD() {
      return MASK_LR_MAX[2];
   }

   /**
    * Row 0 is for 60 Hz and row 1 for any other rate. With refStatus -1 the input rate decides,
    * otherwise the reference rate. The local rate hides the field of the same name.
    */
   private int getMaxTB() {
      if (outFormat != -1) {
         int rate = -1;
         if (refStatus == -1) {
            rate = (is60HzIn()) ? 0 : 1;
         } else rate = (isRef60HzIn()) ? 0 : 1;
         return MASK_TB_MAX[rate][(outFormat == 1 ? 1 : 0)];
      }
      return 128;
   }

   private int getMaxTB_SD() {
      int rate = -1;
      if (refStatus == -1) {
         rate = (is60HzIn()) ? 0 : 1;
      } else rate = (isRef60HzIn()) ? 0 : 1;
      return MASK_TB_MAX[rate][2];
   }

   /**
    * INC and DEC pass a step of 1; SET passes the requested value. Any other key or a non-Integer
    * SET is dropped. Integer.MAX_VALUE from getNewIntVal means there is nothing to send.
    */
   private void setMask(String key, String type, int idx, Object nVal, int idxByte, int mx) {
      int newValue = -1;
      if (type.equalsIgnoreCase("INC") || type.equalsIgnoreCase("DEC")) newValue = 1;
      else if (type.equalsIgnoreCase("SET") && nVal instanceof Integer)
         newValue = ((Integer) nVal).intValue();
      else return;
      int val = DensiteByteParser.getNewIntVal(type, newValue, masks_val[idx], 0, mx);
      if (val == Integer.MAX_VALUE) return;
      sendArcMsg(idxByte, val, key);
   }

   /**
    * The message is a two-byte header followed by a copy of the current ARC bytes, with one byte
    * replaced. idxByte counts from the start of msg, so idxByte 10 overwrites arcBytes[8].
    * arcBytes must already be set and hold at least idxByte - 1 bytes.
    */
   private void sendArcMsg(int idxByte, int val, String key) {
      byte[] msg = new byte[2 + arcBytes.length];
      msg[0] = 0x10;
      msg[1] = 72;
      System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);
      // The cast keeps the low 8 bits: 128 is sent as 0x80.
      msg[idxByte] = (byte) val;
      setCommand(4168, msg, key, false);
   }

   private void setMask_SD(String key, String type, int idx, Object nVal, int idxByte, int mx) {
      int newValue = -1;
      if (type.equalsIgnoreCase("INC") || type.equalsIgnoreCase("DEC")) newValue = 1;
      else if (type.equalsIgnoreCase("SET") && nVal instanceof Integer)
         newValue = ((Integer) nVal).intValue();
      else return;

      int val = DensiteByteParser.getNewIntVal(type, newValue, masks_val_SD[idx], 0, mx);
      if (val == Integer.MAX_VALUE) return;

      sendArcMsg_SD(idxByte, val, key);
   }

   private void sendArcMsg_SD(int idxByte, int val, String key) {
      byte[] msg = new byte[2 + arcBytes_SD.length];
      msg[0] = 0x10;
      msg[1] = 72;
      System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);
      msg[idxByte] = (byte) val;
      setCommand(4168, msg, key, false);
   }


   /**
    * Returns true whether or not a preset change was found.
    */
   private boolean _104A(byte[] m, Map exMap) {

      // m[0] = preset value
      // m[1] = 0 for the HD converter, otherwise SD
      if (m[1] == 0) {
         presetBytes = m;
         checkPresetsChange(exMap);
      } else {
         presetBytes_SD = m;
         if (isSidePanelBlurSupported) {
            checkPresetsChange_SD_BLUR(exMap);
         } else {
            checkPresetsChange_SD(exMap);
         }
      }
      return true;
   }

   /**
    * The device reports the preset value, but the UI holds its index in current_presets. Example:
    * list {5, 7, 9} with byte 7 publishes index 1. A value not in the list is ignored, and an
    * unchanged index publishes nothing.
    */
   protected void checkPresetsChange(Map exMap) {
      if (current_presets == null) return;
      int tmp = presetBytes[0];
      int val = -1;
      for (int i = 0; i < current_presets.length; i++) {
         if (tmp == current_presets[i]) {
            val = i;
            break;
         }
      }
      if (val != -1 && current_presetsVal != val) {
         current_presetsVal = val;
         exMap.put("vPreset", ServiceConstants.IntegerParams[val]);
      }
   }

   protected void checkPresetsChange_SD(Map exMap) {
      if (current_presets_SD == null) return;
      int tmp = presetBytes_SD[0];

      int val = -1;
      for (int i = 0; i < current_presets_SD.length; i++) {
         if (tmp == current_presets_SD[i]) {
            val = i;
            break;
         }
      }
      if (val != -1 && current_presetsVal_SD != val) {
         current_presetsVal_SD = val;
         exMap.put("vPreset_SD", ServiceConstants.IntegerParams[val]);
      }
   }

   /**
    * In blur mode only raw presets 2 and 3 are valid. current_presetsVal_SD holds the raw byte
    * here, not a list index as in checkPresetsChange_SD. Raw 3 maps to UI 0 and raw 2 to UI 1, the
    * reverse of setPreset_SD_BLUR.
    */
   protected void checkPresetsChange_SD_BLUR(Map exMap) {
      int tmp = presetBytes_SD[0];
      if (tmp != 2 && tmp != 3) {
         // auto reset value
         log.warn("_104A - Value for side panel blur scaling adjustment are invalid, resetting to default Anamorphic");
         // Any other value forces UI 0, which is raw 3. Nothing is published until the device
         // reports back.
         setPreset_SD_BLUR("SET", 0);
         return;
      }
      if (tmp != current_presetsVal_SD) {
         current_presetsVal_SD = tmp;
         sidePanelBlurPreset = current_presetsVal_SD == 3 ? 0 : 1;
         exMap.put("sidePanelBlurPreset", ServiceConstants.IntegerParams[sidePanelBlurPreset]);
      }
   }

   /**
    * The UI value is an index; the byte sent is the preset value at that index. Does nothing until
    * the preset list is known.
    */
   public void setPreset(String key, Object val) {
      if (current_presets == null) return;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, current_presetsVal, 0, current_presets.length - 1);
      if (v == Integer.MAX_VALUE) return;
      this.sending_state = false;
      byte[] msg = new byte[4];

      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) current_presets[v];
      // The last byte selects the converter: 0 for HD, 1 for SD.
      msg[3] = 0;

      setCommand(4171, msg, key, false);
   }

   public void setPreset_SD(String key, Object val) {
      if (current_presets_SD == null) return;
      int v = DensiteByteParser.getNewIntVal(key, (Integer) val, current_presetsVal_SD, 0, current_presets_SD.length - 1);
      if (v == Integer.MAX_VALUE) return;

      this.sending_state = false;
      byte[] msg = new byte[4];
      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) current_presets_SD[v];
      msg[3] = 1;

      setCommand(4171, msg, key, false);
   }

   private void setPreset_SD_BLUR(String type, Object val) {
      int v = DensiteByteParser.getNewIntVal(type, (Integer) val, sidePanelBlurPreset, 0, 1);
      if (v == Integer.MAX_VALUE) return;

      // UI 0 sends raw 3 and UI 1 sends raw 2. This must stay the inverse of
      // checkPresetsChange_SD_BLUR.
      int mapping = 2;
      if (v == 0) {
         mapping = 3;
      }
      byte[] msg = new byte[4];
      msg[0] = 0x10;
      msg[1] = 75;
      msg[2] = (byte) mapping;
      msg[3] = 1; // 1 = SD

      setCommand(4171, msg, "sidePanelBlurPreset", false);
   }


   private boolean _1123(byte[] m, Map map) {

      // Stored first, so every processor below reads this status.
      afdStatusBytes = m;
      processAfdIn(map);
      processAfdOut_SD(map);
      processAfdOut_HD(map);
      enable_RCP_ARC(map);

      // VLI/WSS status is only processed from phase 2 on.
      if (phase >= 2) {
         processVliWss(map);
      }
      return true;
   }


   /**
    * SD insertion uses status byte 2 and HD uses byte 1. -1 means the insert setting is not known
    * yet, so nothing is published. A setting of 0, or a code outside 0..31, reads "N/A". Bytes are
    * signed, so values of 128 and above also give "N/A".
    */
   private void processAfdOut_SD(Map map) {
      if (afdStatusBytes != null && afdInsert_SD != -1) {
         String afdInsertion = "N/A";
         if (afdInsert_SD != 0) {
            int val = afdStatusBytes[2];
            if (val >= 0 && val <= 31) {
               afdInsertion = AFD_NAME_SMPTE[val];
            }
         }

         // Publishes and raises the alarm on the first value and on each change only.
         if ((afdInsertedVal_SD != null && !afdInsertedVal_SD.equals(afdInsertion)) || afdInsertedVal_SD == null) {
            afdInsertedVal_SD = afdInsertion;
            map.put("dOutputAFDInserted_SD", new MTParameter(afdInsertedVal_SD, 4, true, 1));
            dispatchAlarm(afdOutTextAlarm_SD, afdInsertedVal_SD);
         }
      }
   }

   private void processAfdOut_HD(Map map) {
      if (afdStatusBytes != null && afdInsert_HD != -1) {
         String afdInsertion = "N/A";
         if (afdInsert_HD != 0) {
            int val = afdStatusBytes[1];
            if (val >= 0 && val <= 31) {
               afdInsertion = AFD_NAME_SMPTE[val];
            }
         }

         if ((afdInsertedVal_HD != null && !afdInsertedVal_HD.equals(afdInsertion)) || afdInsertedVal_HD == null) {
            afdInsertedVal_HD = afdInsertion;
            map.put("dOutputAFDInserted_HD", new MTParameter(afdInsertedVal_HD, 4, true, 1));
            dispatchAlarm(afdOutTextAlarm_HD, afdInsertedVal_HD);
         }
      }
   }

}
