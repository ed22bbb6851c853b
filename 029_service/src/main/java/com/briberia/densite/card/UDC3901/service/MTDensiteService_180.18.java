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
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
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

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener,
        MTRawDataProducer,MSBAdapterParent,GenericControlParameterListener,AR_ConverterListener,
        MillisCountTimerClient,GenericParamClassOwner,ServiceFeaturesContainer,SCTE104.SCTE104Owner,
        AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys,
        AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner,
        ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants,
        DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner,
        DSP700ClassOwner
{

	private int serviceVersion;
	/**
	 * A value of -1 means not yet known and blocks processInputsStatus.
	 */
	private int inSelected=-1;
    private byte[] inStatusBytes, alarmBytes;
    private int[] alarmsVals;
    private StatusLogAlarm formatTextAlarm;
    private String inTextAlarmVal;
    private int input2Mode=-1;
    private int supFormatMaxIndex;
    private int in1_Format,in2_Format,selectedInputFormat=-1;

    /**
     * These start at 0, so the first computed value other than 0 is pushed to exMap.
     */
    int rcp200_In1StatusValue = 0;
    int rcp200_In2StatusValue = 0;

    private int dualStreamStatus1=-1,dualStreamStatus2=-1;

    private void processInputsStatus  (Map exMap)
    {
        // Nothing is computed or sent until the status bytes, alarm bytes, input 2 mode and
        // selected input are all known and alarmsVals[12] is not -2; alarmsVals must already be
        // allocated, since it is read here.
        if ((inStatusBytes!=null)&&(alarmBytes!=null)&&(input2Mode!=-1)&&(inSelected!=-1)&&(alarmsVals[12]!=-2))
        {

            // In inStatusBytes[1], bit 0 and bit 1 are the TRS error flags for inputs 1 and 2, and
            // bit 2 and bit 3 are their lock flags.
            int videoTrsLock1=((inStatusBytes[1]>>2)&0x01);
            int videoTrsLock2=((inStatusBytes[1]>>3)&0x01);
            int videoTrsError1=(inStatusBytes[1]&0x01);
            int videoTrsError2=((inStatusBytes[1]>>1)&0x01);

            in1_Format=checkRange(inStatusBytes[3],0,supFormatMaxIndex);
            in2_Format=checkRange(inStatusBytes[4],0,supFormatMaxIndex);

            int videoTrsAlarmLevel2=checkRange(alarmBytes[18],0,2);
            // In failover mode this starts equal to the normal input 2 level and is passed
            // separately to the failover branches.
            int videoTrsAlarmLevel2ModeFailover=videoTrsAlarmLevel2;


            String tmpInStatus="N/A";

            //No Rear Module case
            if (isRearAbsent()) {
                // With no rear module, both inputs show status 3 with format 0, and the detected
                // format is forced to 20.
                sendDashboardStatus(3, 0, MSG_NO_REAR , "dIn1St_INFO",exMap,null);
                sendDashboardStatus(3, 0, MSG_NO_REAR , "dIn2St_INFO",exMap,null);

                tmpInStatus= MSG_NO_REAR;

                // Each exMap entry below is written only when its value changed, so repeated calls
                // with the same bytes send nothing.
                if (selectedInputFormat!=20){
					selectedInputFormat=20;
					exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
	            }

                if (rcp200_In1StatusValue!=3)
                {
                	rcp200_In1StatusValue=3;
                	exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                }

                if (rcp200_In2StatusValue!=3)
                {
                	rcp200_In2StatusValue=3;
                	exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                }
            }
            else

            //Undefined Rear Module case
            if (isRearUndefined()) {
                    sendDashboardStatus(3,0,"Undefined Rear", "dIn1St_INFO",exMap,null);
                    sendDashboardStatus(3,0,"Undefined Rear", "dIn2St_INFO",exMap,null);
                    tmpInStatus="Undefined Rear";

                    if (selectedInputFormat!=20){
						selectedInputFormat=20;
						exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
    	            }

                    if (rcp200_In1StatusValue!=3)
                    {
                    	rcp200_In1StatusValue=3;
                    	exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    }

                    if (rcp200_In2StatusValue!=3)
                    {
                    	rcp200_In2StatusValue=3;
                    	exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    }
            }
            else

            //done with Rear module special cases, input stream validity.
            if (input2Mode==0)
            {
                // A value of 0 selects input 1, and any other value selects input 2.
                if (inSelected==0) //input 1 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format,dualStreamStatus2, videoTrsAlarmLevel2, exMap, "Input 2 status");

                        if (selectedInputFormat!=in1_Format){
            				selectedInputFormat=in1_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus(videoTrsLock2,videoTrsError2,videoTrsAlarmLevel2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
                else //input 2 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus_Selected("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format,dualStreamStatus2, 2, exMap, "Input 2 status");

                        if (selectedInputFormat!=in2_Format){
            				selectedInputFormat=in2_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus(videoTrsLock1,videoTrsError1,2);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus_Selected(videoTrsLock2,videoTrsError2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
            }
            else
            if (input2Mode==1) //Failover Mode
            {
                if (inSelected==0) //input 1 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format,dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkInputStatus("dIn2St_INFO", videoTrsLock2, videoTrsError2, in2_Format, dualStreamStatus2, videoTrsAlarmLevel2ModeFailover, exMap, "Input 2 status");

                        if (selectedInputFormat!=in1_Format){
            				selectedInputFormat=in1_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	int tmp_In2=rcp200_checkInputStatus(videoTrsLock2,videoTrsError2,videoTrsAlarmLevel2ModeFailover);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
                else //input 2 selected
                {
                        tmpInStatus= "Input 1: "+checkInputStatus("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format, dualStreamStatus1, 2, exMap, "Input 1 status")+" Input 2: "
                            +checkCardMsgSelected_FailOver(videoTrsLock2, videoTrsError2, exMap);

                        if (selectedInputFormat!=in2_Format){
            				selectedInputFormat=in2_Format;
            				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
        	            }

                        //RCP200
                        int tmp_In1=rcp200_checkInputStatus(videoTrsLock1,videoTrsError1,2);
                        if (rcp200_In1StatusValue!=tmp_In1)
                    	{
                    		rcp200_In1StatusValue=tmp_In1;
                    		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
                    	}

                    	// While input 2 is the failover source, its RCP value comes from the
                    	// failover rules rather than the normal selected-input rules.
                    	int tmp_In2=rcp200_checkCardMsgSelected_FailOver(videoTrsLock2,videoTrsError2);
                        if (rcp200_In2StatusValue!=tmp_In2)
                    	{
                    		rcp200_In2StatusValue=tmp_In2;
                    		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
                    	}
                }
            }
            else
            {
                tmpInStatus= "Input 1: "+checkInputStatus_Selected("dIn1St_INFO",videoTrsLock1,videoTrsError1,in1_Format, dualStreamStatus1,2, exMap, "Input 1 status")
                        +" Input 2: "+checkCardMsgSelected_KeyFill(videoTrsLock2, videoTrsError2, exMap);

                if (selectedInputFormat!=in1_Format){
    				selectedInputFormat=in1_Format;
    				exMap.put("vDetectedInputFormat",new MTParameter(new Integer (selectedInputFormat), 1, true,1));
	            }

                //RCP200
                int tmp_In1=rcp200_checkInputStatus_Selected(videoTrsLock1,videoTrsError1);
                if (rcp200_In1StatusValue!=tmp_In1)
            	{
            		rcp200_In1StatusValue=tmp_In1;
            		exMap.put("dIn1StRCP",ServiceConstants.IntegerParams[rcp200_In1StatusValue]);
            	}

            	int tmp_In2=rcp200_checkCardMsgSelected_KeyFill(videoTrsLock2,videoTrsError2);
                if (rcp200_In2StatusValue!=tmp_In2)
            	{
            		rcp200_In2StatusValue=tmp_In2;
            		exMap.put("dIn2StRCP",ServiceConstants.IntegerParams[rcp200_In2StatusValue]);
            	}
            }

            // The text alarm fires on the first pass, while inTextAlarmVal is null, and afterwards
            // only when the combined status text changes.
            if (((inTextAlarmVal!=null)&&(tmpInStatus.equals(inTextAlarmVal)==false))||(inTextAlarmVal==null))
            {
                inTextAlarmVal=tmpInStatus;
                dispatchAlarm(formatTextAlarm,inTextAlarmVal);
            }

        }

    }

    private String checkCardMsgSelected_KeyFill (int carrierDetect,int in2Error,Map exMap){
        // This reads the raw signed byte rather than the clamped in2_Format, so a byte above 127
        // arrives negative, fails the range test below and is reported as not supported.
        int format=inStatusBytes[4];

        int maxFormat=supFormatMaxIndex;

        // For 957, the limit is raised to 15 so the remapped indices 14 and 15 pass the range
        // test. For example, format 12 with dualStreamStatus2 == 1 becomes 14 and still gets a
        // message.
        if (serviceVersion == 957 ){
        	maxFormat=15;
	        //12 , 13 are dual stream formats for 957
	        //14 , 15 are extras introduced in Index table
	        if (dualStreamStatus2==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
		        }
	    }

        String msgFormat="";

        // msgFormat stays empty for an out-of-range format. It is used only in branches that
        // repeat this range test.
        if ((format>=0)&&(format<=maxFormat)) {
        	msgFormat= MSG_FORMATS_OK[format];
        }

        // No carrier outranks a TRS error, and a TRS error outranks the format result.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,MSG_NO_CARRIER , "dIn2St_INFO",exMap, "Input 2 status");
            return MSG_NO_CARRIER;
        }

        else if (in2Error==1){
            if ((format>=0)&&(format<=maxFormat)){
                String tMsg = msgFormat+", "+ "Video/TRS Error";
                sendDashboardStatus(3,FORMATS_OK[format],tMsg,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
                sendDashboardStatus(3,0,"Video/TRS Error","dIn2St_INFO",exMap, "Input 2 status");
                return "Video/TRS Error";
            }
        }

        else{
            if ((format>=0)&&(format<=maxFormat)){
                sendDashboardStatus(1,FORMATS_OK[format],msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                return msgFormat;
            }
            else{
                sendDashboardStatus(3,0,"Input 2 Format Not Supported" ,"dIn2St_INFO",exMap, "Input 2 status");
                return "Input 2 Format Not Supported";
            }
        }
    }

    private String checkCardMsgSelected_FailOver (int carrierDetect,int in2Error,Map exMap){
        int format=inStatusBytes[4];
        int maxFormat=supFormatMaxIndex;

        if (serviceVersion == 957 ){
        	maxFormat=15;
	        //12 , 13 are dual stream formats for 957
	        //14 , 15 are extras introduced in Index table
	        if (dualStreamStatus2==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
	        	}
	    }
        String msgFormat="";
        if ((format>=0)&&(format<=maxFormat)) {
        	msgFormat= MSG_FORMATS_OK[format];
        }

        // The failover order is no carrier, then ref mismatch, then TRS error, then format. Every
        // message is prefixed so the dashboard shows that input 2 took over.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,"Failover Detected, "+MSG_NO_CARRIER , "dIn2St_INFO",exMap, "Input 2 status");
            return "Failover Detected, "+MSG_NO_CARRIER;
        }

        else if (alarmsVals[12]==1){
            if ((format>=0)&&(format<=maxFormat)){

            	String tMsg = "Failover Detected, "+msgFormat+", "+MSG_REF_MISMATCH;
                sendDashboardStatus(3,FORMATS_OK[format],tMsg ,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
            	sendDashboardStatus(3,0,"Failover Detected, "+MSG_REF_MISMATCH , "dIn2St_INFO",exMap, "Input 2 status");
            	return "Failover Detected, "+MSG_REF_MISMATCH;
            }
        }

        else if (in2Error==1){
            if ((format>=0)&&(format<=maxFormat)){
                String tMsg ="Failover Detected, "+ msgFormat+", "+ "Video/TRS Error";

                sendDashboardStatus(3,FORMATS_OK[format],tMsg,"dIn2St_INFO",exMap, "Input 2 status");
                return tMsg;
            }
            else{
                sendDashboardStatus(3,0,"Failover Detected, Video/TRS Error","dIn2St_INFO",exMap, "Input 2 status");
                return "Failover Detected, Video/TRS Error";
            }
        }

        else{
            if ((format>=0)&&(format<=maxFormat)){
            	// In the healthy case, the level from alarmBytes[16] sets the status: 0 maps to
            	// status 1, and 1 or 2 map through ERROR_STATUS.
            	int tmp=checkRange(alarmBytes[16],0,2);
            	if (tmp == 0){
                     sendDashboardStatus(1,FORMATS_OK[format],"Failover Detected, "+msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                     return "Failover Detected, "+msgFormat;
            	}
            	else {
                    sendDashboardStatus(ERROR_STATUS[tmp],FORMATS_OK[format],"Failover Detected, "+msgFormat,"dIn2St_INFO",exMap, "Input 2 status");
                    return "Failover Detected, "+msgFormat;
            	}
            }
            else{
                sendDashboardStatus(3,0,"Failover Detected, Format Not Supported" ,"dIn2St_INFO",exMap, "Input 2 status");
                return "Failover Detected, Format Not Supported";
            }
        }
    }

    /**
     * The format is not range-checked here, so callers must pass a value already limited by
     * checkRange. With the 957 remap, FORMATS_OK and MSG_FORMATS_OK need at least 16 entries.
     */
    private String checkInputStatus_Selected (String keyInfo, int carrierDetect, int error, int format, int dsStatus, int alarmLevel, Map exMap, String title) {
        if (serviceVersion == 957 ){
	        //12 , 13 are dual stream formats for 957
	        if (dsStatus==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
	        	}
	    }
        // Priority is no carrier, then ref mismatch, then TRS error, then healthy. Any problem on
        // the selected input reports status 3.
        if (carrierDetect==0){
            sendDashboardStatus(3,0,MSG_NO_CARRIER,keyInfo,exMap, title);
            return MSG_NO_CARRIER;
        }

        else if (alarmsVals[12]==1)
        { //Provides Ref Mismatch alarm to be invoked also when the input is selected...
        	sendDashboardStatus(3,FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+MSG_REF_MISMATCH,keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+MSG_REF_MISMATCH;
        }

        else if (error==1){
            sendDashboardStatus(3,FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+"Video/TRS Error",keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+"Video/TRS Error";
        }

        else{
            sendDashboardStatus(1,FORMATS_OK[format],MSG_FORMATS_OK[format],keyInfo,exMap, title);
            return MSG_FORMATS_OK[format];
        }
    }

    private String checkInputStatus (String keyInfo, int carrierDetect, int error, int format, int dsStatus, int alarmLevel,Map exMap, String title){
        if (serviceVersion == 957){
	    //12 , 13 are dual stream formats for 957
	        if (dsStatus==1){
	        	if (format == 12)
	        		format=14;
	        	else  if (format == 13)
	        		format=15;
		        }
	    }
        // An unselected input reports problems at ERROR_STATUS[alarmLevel], so its severity is
        // configurable. A healthy input always reports status 1.
        if (carrierDetect==0){
            sendDashboardStatus(ERROR_STATUS[alarmLevel],0,MSG_NO_CARRIER,keyInfo,exMap, title);
            return MSG_NO_CARRIER;
        }

        else if (error==1){
            sendDashboardStatus(ERROR_STATUS[alarmLevel],FORMATS_OK[format],MSG_FORMATS_OK[format]+", "+"Video/TRS Error",keyInfo,exMap, title);
            return MSG_FORMATS_OK[format]+", "+"Video/TRS Error";
        }

        else{
            sendDashboardStatus(1,FORMATS_OK[format],MSG_FORMATS_OK[format],keyInfo,exMap, title);
            return MSG_FORMATS_OK[format];
        }
    }

    /**
     * This edits the shared status object in parameters in place, but adds it to exMap only when
     * the status, message, format code or title differ, so exMap carries changes only. keyInfo
     * must exist in parameters. A null title leaves the name as it is.
     */
    private void sendDashboardStatus (int type, int format, String msg, String keyInfo,Map exMap, String title) {
        // The RCP value is the format index as text, for example format 7 gives "7"; 0 is used
        // when no format applies.
        String rcp_msg=String.valueOf(format);

        MTParameter p=(MTParameter) parameters.get(keyInfo);
        MTStatusInfo stInfo=(MTStatusInfo)p.getValue();
        MTStatus st=stInfo.status[0];

        if ((st.status!=type)||(st.message.equals(msg)==false)||(st.rcpVal.equals(rcp_msg)==false)||((title!=null&&(stInfo.name.equals(title)==false)))){
            if (title!=null) stInfo.name=title;
            stInfo.status[0].status=type;
            stInfo.status[0].message=msg;
            stInfo.status[0].rcpVal=rcp_msg;

            exMap.put(keyInfo,p);
        }
    }


}
