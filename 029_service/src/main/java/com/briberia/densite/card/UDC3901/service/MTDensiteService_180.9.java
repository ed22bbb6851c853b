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
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import com.briberia.icontrol.tools.arc.AR_Converter;
import com.briberia.icontrol.tools.arc.AR_ConverterConstants;
import com.briberia.icontrol.tools.arc.AR_ConverterListener;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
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

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface,
        RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner,
        ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

   /**
    * At 0, the SD path's aPos is a horizontal position. Any other value makes it a vertical
    * position.
    */
   private int outAspectRatio = -1;
   private boolean sending_state = false;
   private AR_Converter converter;
   private byte[] arcBytes;
   private int typeConv = -1;
   /**
    * -1 means nothing has been sent yet for that field.
    */
   private int vcrop_sent = -1;
   private int hcrop_sent = -1;
   private int vpos_sent = -1;
   private int hpos_sent = -1;
   private int hsize_sent = -1;
   private AR_Converter converter_SD;
   private byte[] arcBytes_SD;
   private int typeConv_SD = -1;
   private int vcrop_sent_SD = -1;
   private int hcrop_sent_SD = -1;
   private int vpos_sent_SD = -1;
   private int hpos_sent_SD = -1;
   private int hsize_sent_SD = -1;
   private int vsize_sent_SD = -1;
   /**
    * -1 until a center flag arrives from the converter.
    */
   private int center_v_SD = -1; //0=false;1=true
   private int center_h_SD = -1; //0=false;1=true
   private int rcp_lock_SD;
   private int hPos_out = -1;
   private int hPos_out_SD = -1;
   private int vPos_out_SD = -1;

   /**
    * Mirrors one converter result map into ServiceStateTable and turns raw values into card units.
    * Entries that are absent are left alone. Non-Integer values for the *_INT and position keys,
    * or non-Boolean values for the center and lock keys, throw ClassCastException.
    */
   private void updateSDConverterValues(Map data) {
      // values to send to the card; -1 keeps the last value sent
      int hCrop = -1, vCrop = -1, aPos = -1, bPos = -1;
      boolean isUpdateCard = false;

      synchronized (ServiceStateTable) {
         ServiceStateTable.put("ARC_UPDATE", ServiceConstants.IntegerParams[1]);

         // Horizontal crop applies only when typeConv_SD is 0 or 2. For any other type, the
         // horizontal crop, position and vertical size entries are reset to zero and no horizontal
         // crop is sent.
         if ((typeConv_SD != 0) && (typeConv_SD != 2)) {
            ServiceStateTable.put("vHcropInt_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHcrop_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vHpos_IC_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHpos_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVSize_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vVSizeInt_SD", new MTParameter(new Integer(0), 1, true, 1));
         } else {
            Object x = data.get(AR_ConverterConstants.H_CROP_P_INT);
            if (x != null) {
               ServiceStateTable.put("vHcropInt_SD", new MTParameter(x, 1, true, 1));
               // Card units are an eighth of the converter integer, with integer division. For
               // example, 64 becomes 8 and 63 becomes 7.
               hCrop = ((Integer) x).intValue() / 8;
               isUpdateCard = true;
            }

            x = data.get(AR_ConverterConstants.H_CROP_P);
            if (x != null) {
               ServiceStateTable.put("vHcrop_SD", new MTParameter(x, 1, true, 1));
               isUpdateCard = true;
            }

         }

         // Vertical crop applies only when typeConv_SD is 0 or 1. Otherwise the vertical crop,
         // position and horizontal size entries are reset to zero.
         if ((typeConv_SD != 0) && (typeConv_SD != 1)) {
            ServiceStateTable.put("vVcropInt_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVcrop_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vVpos_IC_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vVpos_SD", new MTParameter(new Integer(0), 1, true, 1));
            ServiceStateTable.put("vHSize_SD", new MTParameter(new Double(0.0), 1, true, 1));
            ServiceStateTable.put("vHSizeInt_SD", new MTParameter(new Integer(0), 1, true, 1));
         } else {
            Object x = data.get(AR_ConverterConstants.V_CROP_P_INT);
            if (x != null) {
               ServiceStateTable.put("vVcropInt_SD", new MTParameter(x, 1, true, 1));
               vCrop = ((Integer) x).intValue() / 4;
               isUpdateCard = true;
            }

            x = data.get(AR_ConverterConstants.V_CROP_P);
            if (x != null) {
               ServiceStateTable.put("vVcrop_SD", new MTParameter(x, 1, true, 1));
            }
         }

         // What aPos carries depends on outAspectRatio. At 0 it is the horizontal position divided
         // by 4, for example 40 becomes 10. Otherwise it is the vertical position divided by 2.
         // updateCard_ARC_SD uses the same switch to pick msg[3] or msg[5].
         if (outAspectRatio == 0) {
            if (typeConv_SD == 0 || (typeConv_SD == 2)) {

               Object x = data.get(AR_ConverterConstants.H_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vHpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vHpos_SD", new MTParameter(x, 1, true, 1));
                  aPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }
            }
         } else {
            if (typeConv_SD == 0 || (typeConv_SD == 1)) {

               Object x = data.get(AR_ConverterConstants.V_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vVpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vVpos_SD", new MTParameter(x, 1, true, 1));
                  aPos = ((Integer) x).intValue() / 2;
                  isUpdateCard = true;
               }
            }
         }

         // bPos is the other axis. At outAspectRatio 0 it is the vertical position for type 0, or
         // the vertical size divided by 4 for type 2. Otherwise it is the horizontal position for
         // type 0, or the horizontal size divided by 8 for type 1. Any other type leaves bPos at
         // -1.
         if (outAspectRatio == 0) {
            if (typeConv_SD == 0) {
               Object x = data.get(AR_ConverterConstants.V_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vVpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vVpos_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 2;
                  isUpdateCard = true;
               }
            } else if (typeConv_SD == 2) {
               Object x = data.get(AR_ConverterConstants.V_SIZE_P_INT);
               if (x != null) {
                  ServiceStateTable.put("vVSizeInt_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }

               x = data.get(AR_ConverterConstants.V_SIZE_P);
               if (x != null) {
                  ServiceStateTable.put("vVSize_SD", new MTParameter(x, 1, true, 1));
               }
            }
         } else {

            if (typeConv_SD == 0) {
               Object x = data.get(AR_ConverterConstants.H_POS_P);
               if (x != null) {
                  ServiceStateTable.put("vHpos_IC_SD", new MTParameter(x, 1, true, 1));
                  ServiceStateTable.put("vHpos_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 4;
                  isUpdateCard = true;
               }
            } else if (typeConv_SD == 1) {
               Object x = data.get(AR_ConverterConstants.H_SIZE_P_INT);
               if (x != null) {
                  ServiceStateTable.put("vHSizeInt_SD", new MTParameter(x, 1, true, 1));
                  bPos = ((Integer) x).intValue() / 8;
                  isUpdateCard = true;
               }

               x = data.get(AR_ConverterConstants.H_SIZE_P);
               if (x != null) {
                  ServiceStateTable.put("vHSize_SD", new MTParameter(x, 1, true, 1));
               }
            }
         }

         Object x = data.get(AR_ConverterConstants.ANA_P);
         if (x != null) {
            ServiceStateTable.put("vAna_SD", new MTParameter(x, 1, true, 1));
         }

         x = data.get(AR_ConverterConstants.V_CENTER_P);
         if (x != null) {
            center_v_SD = ((Boolean) x).booleanValue() ? 1 : 0;
            ServiceStateTable.put("vVcropCenter_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
         }

         x = data.get(AR_ConverterConstants.H_CENTER_P);
         if (x != null) {
            center_h_SD = ((Boolean) x).booleanValue() ? 1 : 0;
            ServiceStateTable.put("vHcropCenter_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
         }

         // The lock checks run in a fixed order, and each true lock overwrites rcp_lock_SD. When
         // several are true, the last one wins: analog (4) beats side/letterbox (3 or 2), which
         // beats H crop (1), which beats V crop (0). A false lock never resets rcp_lock_SD.
         x = data.get(AR_ConverterConstants.VCROP_LOCK);
         if (x != null) {
            ServiceStateTable.put("vVcropLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 0;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[0]);
            }
         }

         x = data.get(AR_ConverterConstants.HCROP_LOCK);
         if (x != null) {
            ServiceStateTable.put("vHcropLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 1;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[1]);
            }
         }

         x = data.get(AR_ConverterConstants.SIDE_LBOX_LOCK);
         if (x != null) {
            ServiceStateTable.put("vHVSizeLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            // The side/letterbox lock maps to 3 for type 2 and to 2 for type 1. For any other
            // type, only the vHVSizeLock_SD flag changes.
            if (((Boolean) x).booleanValue()) {
               if (typeConv_SD == 2) {
                  rcp_lock_SD = 3;
                  ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[3]);
               } else if (typeConv_SD == 1) {
                  rcp_lock_SD = 2;
                  ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[2]);
               }
            }
         }

         x = data.get(AR_ConverterConstants.ANA_LOCK);
         if (x != null) {
            ServiceStateTable.put("vAnaLock_SD", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1] : ServiceConstants.IntegerParams[0]);
            if (((Boolean) x).booleanValue()) {
               rcp_lock_SD = 4;
               ServiceStateTable.put("vRCPLock_SD", ServiceConstants.IntegerParams[4]);
            }
         }
      } // sync
      // Runs after the lock is released. The card is written only when sending_state is true,
      // which a user setter sets just before it moves the converter. If the map carries nothing
      // for the card, the flag is cleared, so later converter callbacks do not write the card.
      notifyProxy();
      rcp200_updateHVSizeOut_SD(data);
      if (isUpdateCard) {
         if (sending_state) {
            updateCard_ARC_SD(hCrop, vCrop, aPos, bPos);
         }
      } else {
         sending_state = false;
      }
   }


   private void updateCard_ARC_HD(int hCrop, int vCrop, int vPos, int hPosSize) {
      // The message is the two header bytes followed by a copy of arcBytes, with selected bytes
      // overwritten afterwards. msg[7] is written, so arcBytes must hold at least 6 bytes.
      byte[] msg = new byte[arcBytes.length + 2];
      msg[0] = (byte) 0x10;
      msg[1] = (byte) 0x48;
      System.arraycopy(arcBytes, 0, msg, 2, arcBytes.length);

      if (hCrop == -1) {
         hCrop = this.hcrop_sent;
      }
      // The (byte) cast keeps only the low 8 bits, so 300 is sent as 44. Until something has been
      // recorded, the fallback is -1, which is written as 0xFF.
      msg[2] = (byte) hCrop; // Input1_Hcrop = hCrop
      if (vCrop == -1) {
         vCrop = this.vcrop_sent;
      }
      msg[4] = (byte) vCrop; // Input1_Vcrop = vCrop
      if (vPos == -1) {
         vPos = this.vpos_sent;
      }
      msg[5] = (byte) vPos;
      // Input1_Vpos = vPos
      if (hPosSize == -1) {
         // typeConv 0 sends a horizontal position in msg[3]. Any other type sends a horizontal
         // size in msg[6], with hPos_out in msg[7].
         if (typeConv == 0) {
            hPosSize = this.hpos_sent;
            msg[3] = (byte) hPosSize; // Input1_Hpos = hPosSize
         } else {
            hPosSize = this.hsize_sent;
            msg[6] = (byte) hPosSize; // Input1_Hsize = hsize for cross conv
            msg[7] = (byte) hPos_out;
         }
      } else { // we have a new value for hPosSize
         if (typeConv == 0) {
            msg[3] = (byte) hPosSize; // Input1_Hpos = hPos
         } else {
            msg[6] = (byte) hPosSize; // Input1_Hsize = hsize for cross conv
            msg[7] = (byte) hPos_out;
         }
      }

      this.hcrop_sent = hCrop;
      this.vcrop_sent = vCrop;
      this.vpos_sent = vPos;
      // Only one of hpos_sent and hsize_sent stays meaningful; the other is zeroed. After a type
      // switch, a -1 argument therefore falls back to 0.
      if (typeConv == 0) {
         this.hpos_sent = hPosSize;
         this.hsize_sent = 0;
      } else {
         this.hsize_sent = hPosSize;
         this.hpos_sent = 0;
      }

      // 4168 is 0x1048, the same value as the two header bytes at msg[0] and msg[1].
      setCommand(4168, msg, "ARC_UPDATE", false);
      // The HD path counts under id 0 and the SD path under id 1, both for 1000 ms.
      MillisCountTimer.startCount(this, 0, 1000);
   }

   private void updateCard_ARC_SD(int hCrop, int vCrop, int aPos, int bPos) {
      // msg[9] is written, so arcBytes_SD must hold at least 8 bytes.
      byte[] msg = new byte[arcBytes_SD.length + 2];
      msg[0] = (byte) 0x10;
      msg[1] = (byte) 0x48;
      System.arraycopy(arcBytes_SD, 0, msg, 2, arcBytes_SD.length);

      // Unlike the HD path, a sent value is recorded here only when a new one is given. Stored
      // values for other modes are not zeroed.
      if (hCrop == -1) {
         hCrop = this.hcrop_sent_SD;
      } else {
         this.hcrop_sent_SD = hCrop;
      }

      msg[2] = (byte) hCrop; // Input2_Hcrop = hCrop

      if (vCrop == -1) {
         vCrop = this.vcrop_sent_SD;
      } else {
         this.vcrop_sent_SD = vCrop;
      }
      msg[4] = (byte) vCrop; // Input2_Vcrop = vCrop

      if (aPos == -1) {
         if (outAspectRatio == 0) {
            aPos = this.hpos_sent_SD;
            msg[3] = (byte) aPos; // Input2_Hpos = hPos
         } else {
            aPos = this.vpos_sent_SD;
            msg[5] = (byte) aPos; // Input2_Vpos = vPos
         }
      } else { // we have a new value for aPos
         if (outAspectRatio == 0) {
            this.hpos_sent_SD = aPos;
            msg[3] = (byte) aPos; // Input2_Hpos = hPos
         } else {
            this.vpos_sent_SD = aPos;
            msg[5] = (byte) aPos; // Input2_Vpos = vPos
         }
      }

      // When typeConv_SD does not match the current branch, bPos fills no byte, and those
      // positions keep the arcBytes_SD copy.
      if (bPos == -1) {
         if (outAspectRatio == 0) {

            if (typeConv_SD == 0) {
               bPos = this.vpos_sent_SD;
               msg[5] = (byte) bPos; // Input2_Vpos = vPos
            } else if (typeConv_SD == 2) {
               bPos = this.vsize_sent_SD;
               msg[8] = (byte) bPos; // Input2_Vsize
               msg[9] = (byte) vPos_out_SD;
            }
         } else {

            if (typeConv_SD == 0) {
               bPos = this.hpos_sent_SD;
               msg[3] = (byte) bPos; // Input2_Hpos = hPos
            } else if (typeConv_SD == 1) {
               bPos = this.hsize_sent_SD;
               msg[6] = (byte) bPos; // Input2_Hsize
               msg[7] = (byte) hPos_out_SD;
            }
         }
      } else { // we have a new value for bPos

         if (outAspectRatio == 0) {

            if (typeConv_SD == 0) {
               this.vpos_sent_SD = bPos;
               msg[5] = (byte) bPos; // Input2_Vpos = vPos
            } else if (typeConv_SD == 2) {
               this.vsize_sent_SD = bPos;
               msg[8] = (byte) bPos; // Input2_Vsize
               msg[9] = (byte) vPos_out_SD;
            }
         } else {

            if (typeConv_SD == 0) {
               this.hpos_sent_SD = bPos;
               msg[3] = (byte) bPos; // Input2_Hpos = hPos
            } else if (typeConv_SD == 1) {
               this.hsize_sent_SD = bPos;
               msg[6] = (byte) bPos; // Input2_Hsize
               msg[7] = (byte) hPos_out_SD;
            }
         }
      }

      setCommand(4168, msg, "ARC_UPDATE", false);
      MillisCountTimer.startCount(this, 1, 1000);
   }


   public void setHcrop(String key, Object val) {
      // sending_state must be set before the converter call. The converter's callback checks it to
      // decide whether to write the card.
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // SET expects a Double. Any other type throws ClassCastException after sending_state is
         // already true.
         converter.set(H_CROP_P, (Double) val);
      }
   }

   public void setHcrop_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_CROP_P, (Double) val);
      }
   }

   public void setVcrop(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(V_CROP_P, (Double) val);
      }
   }

   public void setVcrop_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(V_CROP_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(V_CROP_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(V_CROP_P, (Double) val);
      }
   }

   public void setHpos(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // The UI value is divided by 4 before it reaches the converter, so 100 becomes 25. The
         // key is compared case-insensitively. Unknown keys change nothing, but sending_state is
         // still left true.
         converter.set(H_POS_P, ((Integer) val).intValue() / 4);
      }
   }

   public void setHpos_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_POS_P, ((Integer) val).intValue() / 4);
      }
   }

   public void setVpos(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         // The vertical position is divided by 2, so 100 becomes 50.
         converter.set(V_POS_P, ((Integer) val).intValue() / 2);
      }
   }

   public void setVpos_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(V_POS_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(V_POS_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(V_POS_P, ((Integer) val).intValue() / 2);
      }
   }

   public void setHsize(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(H_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(H_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(H_SIZE_P, (Double) val);
      }
   }

   public void setHsize_SD(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter_SD.inc(H_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter_SD.dec(H_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter_SD.set(H_SIZE_P, (Double) val);
      }
   }

   public void setVsize(String key, Object val) {
      sending_state = true;
      if (key.equalsIgnoreCase("INC")) {
         converter.inc(V_SIZE_P);
      } else if (key.equalsIgnoreCase("DEC")) {
         converter.dec(V_SIZE_P);
      } else if (key.equalsIgnoreCase("SET")) {
         converter.set(V_SIZE_P, (Double) val);
      }
   }

}
