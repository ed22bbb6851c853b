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

/**
 * Card service for this model. Aspect-ratio conversion state is kept twice, HD and SD, each with
 * its own converter, byte buffer, parameter map and set of last-sent values.
 */
public class MTDensiteService_180 extends MTDensiteCardService2 implements
        MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer,
        MSBAdapterParent, GenericControlParameterListener,
        AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner,
        ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner,
        DSP710DolbyDecoderClassOwner, ThumbnailKeys,AudioProcConstants,VideoProcessingConstants,
        DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler,UDCConstants,XVPCommonConstants,
        AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants,AGCCommonConstants,
        DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner
{
    //variables for ARC processing
    private int outAspectRatio = -1;
    /**
     * While true, values read back into the ARC maps do not overwrite the *_sent fields, so
     * readback cannot clobber what was last sent. Both timeouts clear it, and so does a converter
     * update that carries no card values.
     */
    private boolean sending_state = false;
    private AR_Converter converter;
    private HashMap mapArc = new HashMap();
    private byte[] arcBytes;
    private int typeConv = -1;

	/**
	 * -1 means nothing has been sent or read yet. A masked byte is always 0..255, so the first
	 * readback always replaces it.
	 */
	private int vcrop_sent = -1;
    private int hcrop_sent = -1;
    private int vpos_sent = -1;
    private int hpos_sent = -1;
    private int hsize_sent = -1;
	private int center_v = -1;
	private int center_h = -1;
	private boolean ana_lock;
	private boolean side_lock;
	private boolean vcrop_lock;
	private boolean hcrop_lock;
	/**
	 * Holds 0, 1, 2 or 4 for the vertical crop, horizontal crop, side letterbox and anamorphic
	 * lock, matching the vRCPLock value.
	 */
	private int rcp_lock;
    /**
     * Indexed top, left, bottom, right, but filled from ARC bytes 8, 10, 9 and 11, so index order
     * differs from byte order.
     */
    private int masks_val[] = { -1, -1, -1, -1 };
	//variables for SD ARC processing
    private AR_Converter converter_SD;
    private HashMap mapArc_SD = new HashMap();
    private byte[] arcBytes_SD;
    private int typeConv_SD = -1;

	private int vcrop_sent_SD = -1;
    private int hcrop_sent_SD = -1;
    private int vpos_sent_SD = -1;
    private int hpos_sent_SD = -1;
    private int hsize_sent_SD = -1;
	private int vsize_sent_SD = -1;
    private int masks_val_SD[] = { -1, -1, -1, -1 };
	private int hPos_out_SD = -1;
	private int vPos_out_SD = -1;
    /**
     * Copies the SD ARC readback into mapArc_SD and pushes changed output positions into exMap. It
     * does nothing while arcBytes_SD is null and reads up to byte 11, so the buffer needs at least
     * 12 bytes.
     */
    private void checkARC_SD(Map exMap)
    {
        if (arcBytes_SD != null)
        {
            // "& 0xFF" reads the signed byte as unsigned: byte -56 becomes 200.
            mapArc_SD.put(H_CROP_P, new Integer(arcBytes_SD[0] & 0xFF));
            if (hcrop_sent_SD == -1 || sending_state == false)
                hcrop_sent_SD = arcBytes_SD[0] & 0xFF;
            mapArc_SD.put(V_CROP_P, new Integer(arcBytes_SD[2] & 0xFF));
            if (vcrop_sent_SD == -1 || sending_state == false)
                vcrop_sent_SD = arcBytes_SD[2] & 0xFF;
            // With outAspectRatio 0, vertical size and position depend on typeConv_SD and
            // horizontal size is not touched. Otherwise the roles of the two axes swap.
            if (outAspectRatio == 0)
            {
                mapArc_SD.put(H_POS_P, new Integer(arcBytes_SD[1] & 0xFF));
                if (hpos_sent_SD == -1 || sending_state == false)
                    hpos_sent_SD = arcBytes_SD[1] & 0xFF;
                if (typeConv_SD == 0)
                {
                    mapArc_SD.put(V_POS_P, new Integer(arcBytes_SD[3] & 0xFF));
                    if (vpos_sent_SD == -1 || sending_state == false)
                        vpos_sent_SD = arcBytes_SD[3] & 0xFF;
                    // Vertical size is forced to 0 and recorded as sent without waiting for a
                    // timeout.
                    mapArc_SD.put(V_SIZE_P, new Integer(0));
                    vsize_sent_SD = 0;
                }
                else
                {
                    mapArc_SD.put(V_POS_P, new Integer(0));
                    vpos_sent_SD = 0;
                    if (typeConv_SD == 2)
                    {
                        mapArc_SD.put(V_SIZE_P, new Integer(arcBytes_SD[6] & 0xFF));
                        if (vsize_sent_SD == -1 || sending_state == false)
                        vsize_sent_SD = arcBytes_SD[6] & 0xFF;
                        mapArc_SD.put(V_POS_P, new Integer(0));
                        vpos_sent_SD = 0;
                    }
                }
					// The result indexes IntegerParams, so it must stay within that table; 0 and 2
					// are the bounds given to checkRange.
					int tmp = checkRange(arcBytes_SD[7], 0,2);
					  // Output position is pushed only on change, so repeated identical readbacks
					  // add nothing to exMap.
					  if (vPos_out_SD != tmp)
					{
						  vPos_out_SD = tmp;
						  exMap.put("dDveV_SD",ServiceConstants.IntegerParams[tmp]);
				         rcp200_updateArcOutPosValue_SD(exMap);
      }
            }
            else
            {
                mapArc_SD.put(V_POS_P, new Integer(arcBytes_SD[3] & 0xFF));
                if (vpos_sent_SD == -1 || sending_state == false)
                    vpos_sent_SD = arcBytes_SD[3] & 0xFF;
                if (typeConv_SD == 0)
                {
                    mapArc_SD.put(H_POS_P, new Integer(arcBytes_SD[1] & 0xFF));
                    if (hpos_sent_SD == -1 || sending_state == false)
                        hpos_sent_SD = arcBytes_SD[1] & 0xFF;
                    mapArc_SD.put(H_SIZE_P, new Integer(0));
                    hsize_sent_SD = 0;
                }
                else
                {
                    mapArc_SD.put(H_POS_P, new Integer(0));
                    hpos_sent_SD = 0;
                    if (typeConv_SD == 1)
                    {
                        mapArc_SD.put(H_SIZE_P, new Integer(arcBytes_SD[4] & 0xFF));
                        if (hsize_sent_SD == -1 || sending_state == false)
                            hsize_sent_SD = arcBytes_SD[4] & 0xFF;
                        mapArc_SD.put(H_POS_P, new Integer(0));
                        hpos_sent_SD = 0;
                    }
                }
				int tmp = checkRange(arcBytes_SD[5], 0,2);
		      if (hPos_out_SD != tmp)
		      {
				  hPos_out_SD = tmp;
				  exMap.put("dDveH_SD",ServiceConstants.IntegerParams[tmp]);
			      rcp200_updateArcOutPosValue_SD(exMap);
		   }
            }
            checkMask_SD(exMap);
        }
    }
    /**
     * Publishes each mask edge only when it differs from the cached value. Reads arcBytes[8..11]
     * with no null check, so arcBytes must be set first.
     */
    private void checkMask(Map exMap)
    {
        int x = arcBytes[8] & 0xFF;
        if (masks_val[0] != x)
        {
            masks_val[0] = x;
            exMap
					  .put(
							  "vMaskT",
							  new MTParameter(
									  new Integer(masks_val[0]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[9] & 0xFF;
        if (masks_val[2] != x)
        {
            masks_val[2] = x;
            exMap
					  .put(
							  "vMaskB",
							  new MTParameter(
									  new Integer(masks_val[2]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[10] & 0xFF;
        if (masks_val[1] != x)
        {
            masks_val[1] = x;
            exMap
					  .put(
							  "vMaskL",
							  new MTParameter(
									  new Integer(masks_val[1]),
									  1,
									  true,
									  1));
        }
        x = arcBytes[11] & 0xFF;
        if (masks_val[3] != x)
        {
            masks_val[3] = x;
            exMap
					  .put(
							  "vMaskR",
							  new MTParameter(
									  new Integer(masks_val[3]),
									  1,
									  true,
									  1));
        }
    }
    private void checkMask_SD(Map exMap)
    {
        int x = arcBytes_SD[8] & 0xFF;
        if (masks_val_SD[0] != x)
        {
            masks_val_SD[0] = x;
            exMap
					  .put(
							  "vMaskT_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[0]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[9] & 0xFF;
        if (masks_val_SD[2] != x)
        {
            masks_val_SD[2] = x;
            exMap
					  .put(
							  "vMaskB_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[2]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[10] & 0xFF;
        if (masks_val_SD[1] != x)
        {
            masks_val_SD[1] = x;
            exMap
					  .put(
							  "vMaskL_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[1]),
									  1,
									  true,
									  1));
        }
        x = arcBytes_SD[11] & 0xFF;
        if (masks_val_SD[3] != x)
        {
            masks_val_SD[3] = x;
            exMap
					  .put(
							  "vMaskR_SD",
							  new MTParameter(
									  new Integer(masks_val_SD[3]),
									  1,
									  true,
									  1));
        }
    }
    /**
     * Timer callback. Any idx other than 0 is treated as SD.
     */
    public void timeout(int idx)
    { // idx 0 is the HD converter, any other value the SD one
        if (idx == 0)
            timeout_HD();
        else
            timeout_SD();
    }
    /**
     * Clears the sending state, then checks mapArc against what was last sent and asks the
     * converter to recompute only if something differs. Unboxing throws if a key is missing, so
     * mapArc must already hold every key read here.
     */
    private void timeout_HD()
    {
        sending_state = false;
        boolean sendIt = false;
        int tmp = ((Integer) mapArc.get(H_CROP_P)).intValue();
        if (hcrop_sent != tmp)
        {
            hcrop_sent = tmp;
            // Puts back the same value just recorded as sent; the map content does not change.
            mapArc.put(H_CROP_P, new Integer(hcrop_sent));
            sendIt = true;
        }
        tmp = ((Integer) mapArc.get(V_CROP_P)).intValue();
        if (vcrop_sent != tmp)
        {
            vcrop_sent = tmp;
            mapArc.put(V_CROP_P, new Integer(vcrop_sent));
            sendIt = true;
        }
        tmp = ((Integer) mapArc.get(V_POS_P)).intValue();
        if (vpos_sent != tmp)
        {
            vpos_sent = tmp;
            mapArc.put(V_POS_P, new Integer(vpos_sent));
            sendIt = true;
        }
        // typeConv 0 tracks horizontal position. Any other type tracks horizontal size instead.
        if (typeConv == 0)
        {
            tmp = ((Integer) mapArc.get(H_POS_P)).intValue();
            if (hpos_sent != tmp)
            {
                hpos_sent = tmp;
                mapArc.put(H_POS_P, new Integer(hpos_sent));
                sendIt = true;
            }
        }
        else
        {
            tmp = ((Integer) mapArc.get(H_SIZE_P)).intValue();
            if (hsize_sent != tmp)
            {
                hsize_sent = tmp;
                mapArc.put(H_SIZE_P, new Integer(hsize_sent));
                sendIt = true;
            }
        }
        if (sendIt && (converter != null))
            converter.getValues(mapArc);
    }
    /**
     * SD counterpart of timeout_HD. Which keys are compared depends on typeConv_SD, and each of
     * them must already be in mapArc_SD.
     */
    private void timeout_SD()
    {
        sending_state = false;
        boolean sendIt = false;
        int tmp = ((Integer) mapArc_SD.get(H_CROP_P)).intValue();
        if (hcrop_sent_SD != tmp)
        {
            hcrop_sent_SD = tmp;
            mapArc_SD.put(H_CROP_P, new Integer(hcrop_sent_SD));
            sendIt = true;
        }
        tmp = ((Integer) mapArc_SD.get(V_CROP_P)).intValue();
        if (vcrop_sent_SD != tmp)
        {
            vcrop_sent_SD = tmp;
            mapArc_SD.put(V_CROP_P, new Integer(vcrop_sent_SD));
            sendIt = true;
        }
        // Type 0 tracks both positions, type 1 vertical position and horizontal size, and any
        // other type horizontal position and vertical size.
        if (typeConv_SD == 0)
        {
            tmp = ((Integer) mapArc_SD.get(V_POS_P)).intValue();
            if (vpos_sent_SD != tmp)
            {
                vpos_sent_SD = tmp;
                mapArc_SD.put(V_POS_P, new Integer(vpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(H_POS_P)).intValue();
            if (hpos_sent_SD != tmp)
            {
                hpos_sent_SD = tmp;
                mapArc_SD.put(H_POS_P, new Integer(hpos_sent_SD));
                sendIt = true;
            }
        }
        else if (typeConv_SD == 1)
        {
            tmp = ((Integer) mapArc_SD.get(V_POS_P)).intValue();
            if (vpos_sent_SD != tmp)
            {
                vpos_sent_SD = tmp;
                mapArc_SD.put(V_POS_P, new Integer(vpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(H_SIZE_P)).intValue();
            if (hsize_sent_SD != tmp)
            {
                hsize_sent_SD = tmp;
                mapArc_SD.put(H_SIZE_P, new Integer(hsize_sent_SD));
                sendIt = true;
            }
        }
        else
        {
            tmp = ((Integer) mapArc_SD.get(H_POS_P)).intValue();
            if (hpos_sent_SD != tmp)
            {
                hpos_sent_SD = tmp;
                mapArc_SD.put(H_POS_P, new Integer(hpos_sent_SD));
                sendIt = true;
            }
            tmp = ((Integer) mapArc_SD.get(V_SIZE_P)).intValue();
            if (vsize_sent_SD != tmp)
            {
                vsize_sent_SD = tmp;
                mapArc_SD.put(V_SIZE_P, new Integer(vsize_sent_SD));
                sendIt = true;
            }
        }
        if (sendIt && (converter_SD != null))
            converter_SD.getValues(mapArc_SD);
    }
    /**
     * Matched by identity. Any source that is not converter_SD is handled as HD.
     */
    public void updateParameters(AR_Converter source, Map data)
    {
        if (source == converter_SD)
            updateSDConverterValues(data);
        else
            updateHDConverterValues(data);
    }
    /**
     * Copies HD converter output into ServiceStateTable under its lock and derives the register
     * values for the card. A bits_* value left at -1 means the converter gave no value for it.
     */
    protected void updateHDConverterValues(Map data)
    {
        int bits_32 = -1;
        int bits_40 = -1;
        int bits_48 = -1;
        int bits_56 = -1;
        boolean isUpdateCard = false;
		synchronized (ServiceStateTable)
		{
			// Marks that an ARC update happened, before any individual value is written.
			ServiceStateTable.put("ARC_UPDATE", ServiceConstants.IntegerParams[1]);
			if (typeConv == 0)
			{
				Object x = data.get(AR_ConverterConstants.H_CROP_P_INT);
				if (x != null)
				{
					ServiceStateTable.put("vHcropInt", new MTParameter(x, 1,
							true, 1));
					// Integer division truncates: a horizontal crop of 100 gives 12.
					bits_32 = ((Integer) x).intValue() / 8;
					isUpdateCard = true;
				}
				x = data.get(AR_ConverterConstants.H_CROP_P);
				if (x != null)
					ServiceStateTable.put("vHcrop", new MTParameter(x, 1, true,
							1));
			}
			else
			{
				// Only type 0 uses horizontal crop, so other types publish it as zero.
				ServiceStateTable.put("vHcropInt", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHcrop", new MTParameter(new Double(0),
						1, true,
						1));
			}
			if (typeConv == 0)
			{
				Object x = data.get(AR_ConverterConstants.H_POS_P);
				if (x != null)
				{
					ServiceStateTable.put("vHpos_IC", new MTParameter(x, 1,
							true, 1));
					ServiceStateTable.put("vHpos", new MTParameter(x, 1, true,
							1));
					// Type 1 overwrites this slot with the horizontal size further down.
					bits_56 = ((Integer) x).intValue() / 4;
					isUpdateCard = true;
				}
			}
			else
			{
				ServiceStateTable.put("vHpos_IC", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHpos", new MTParameter(new Integer(0),
						1, true,
						1));
			}
			Object x = data.get(AR_ConverterConstants.V_CROP_P_INT);
			if (x != null)
			{
				ServiceStateTable.put("vVcropInt", new MTParameter(x, 1, true,
						1));
				bits_40 = ((Integer) x).intValue() / 4;
				isUpdateCard = true;
			}
			x = data.get(AR_ConverterConstants.V_CROP_P);
			if (x != null)
				ServiceStateTable.put("vVcrop", new MTParameter(x, 1, true,
						1));
			x = data.get(AR_ConverterConstants.V_POS_P);
			if (x != null)
			{
				ServiceStateTable.put("vVpos_IC", new MTParameter(x, 1, true,
						1));
				ServiceStateTable.put("vVpos", new MTParameter(x, 1, true,
						1));
				// A vertical position of 7 gives 3.
				bits_48 = ((Integer) x).intValue() / 2;
				isUpdateCard = true;
			}
			if (typeConv == 1)
			{
				x = data.get(AR_ConverterConstants.H_SIZE_P_INT);
				if (x != null)
				{
					ServiceStateTable.put("vHSizeInt", new MTParameter(x, 1,
							true, 1));
					// Shares bits_56 with horizontal position, which only type 0 sets, so both
					// never apply at once.
					bits_56 = ((Integer) x).intValue() / 8;
					isUpdateCard = true;
				}
				x = data.get(AR_ConverterConstants.H_SIZE_P);
				if (x != null)
				{
					ServiceStateTable.put("vHSize", new MTParameter(x, 1, true,
							1));
					//update size value to param for usage in GUI
					ServiceStateTable.put("vHVSizeOutHD", new MTParameter(x,
							1, true,
							1));
				}
			}
			else
			{
				ServiceStateTable.put("vHSizeInt", new MTParameter(new Integer(0),
						1, true,
						1));
				ServiceStateTable.put("vHSize", new MTParameter(new Double(0),
						1, true,
						1));

				ServiceStateTable.put("vHVSizeOutHD", new MTParameter(new Double(0),
						1, true,
						1));
			}
			x = data.get(AR_ConverterConstants.ANA_P);
			if (x != null)
				ServiceStateTable.put("vAna", new MTParameter(x, 1, true,
						1));
			x = data.get(AR_ConverterConstants.V_CENTER_P);
			if (x != null)
			{
				// Kept as 1/0 instead of the Boolean. Stays -1 until the converter first reports
				// it.
				center_v = ((Boolean) x).booleanValue() ? 1 : 0;
				ServiceStateTable.put("vVcropCenter", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
			}
			if (typeConv == 0)
			{
				x = data.get(AR_ConverterConstants.H_CENTER_P);
				if (x != null)
				{
					center_h = ((Boolean) x).booleanValue() ? 1 : 0;
					ServiceStateTable.put("vHcropCenter", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
							: ServiceConstants.IntegerParams[0]);
				}
			}
			// Locks are processed in the order vertical crop, horizontal crop, side letterbox,
			// anamorphic. When several are true, the last one sets rcp_lock and vRCPLock. A false
			// lock leaves rcp_lock unchanged.
			x = data.get(AR_ConverterConstants.VCROP_LOCK);
			if (x != null)
			{
				vcrop_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vVcropLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (vcrop_lock)
				{
					rcp_lock = 0;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[0]);
				}
			}
			x = data.get(AR_ConverterConstants.HCROP_LOCK);
			if (x != null)
			{
				hcrop_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vHcropLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (hcrop_lock)
				{
					rcp_lock = 1;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[1]);
				}
			}
			x = data.get(AR_ConverterConstants.SIDE_LBOX_LOCK);
			if (x != null)
			{
				side_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vHVSizeLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (side_lock)
				{
					rcp_lock = 2;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[2]);
				}
			}
			x = data.get(AR_ConverterConstants.ANA_LOCK);
			if (x != null)
			{
				ana_lock = ((Boolean) x).booleanValue();
				ServiceStateTable.put("vAnaLock", ((Boolean) x).booleanValue() ? ServiceConstants.IntegerParams[1]
						: ServiceConstants.IntegerParams[0]);
				if (ana_lock)
				{
					rcp_lock = 4;
					ServiceStateTable.put("vRCPLock", ServiceConstants.IntegerParams[4]);
				}
			}
		}
        // Called after the synchronized block, so the table lock is not held while notifying.
        notifyProxy();
        // The card is written only when a hardware value arrived and a send is in progress. An
        // update with none of those values ends the sending state.
        if (isUpdateCard)
		{
			if (sending_state == true)
			{
				updateCard_ARC_HD(bits_32, bits_40, bits_48, bits_56);
			}
		}
        else
            sending_state = false;
    }
}
