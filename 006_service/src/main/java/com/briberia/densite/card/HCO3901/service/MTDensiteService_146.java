/*
 * Device service for a card with up to three inputs, built on MTDensiteService_138. The
 * constructor registers set handlers for preview outputs, preview select and the GPI control
 * event. getDeviceSpecificParamInfo builds the parameter infos, and the message handlers (_0009,
 * _1001, _1041, _1311, _1314, _1331, plus opcodes 0x1354 and 0x1357) turn card replies into exMap
 * updates and alarms. The state they share is rearType, input3Supported, selectInput_ext,
 * previewOutput and previewSelect; a rear report can switch third-input support off, which
 * reshapes the manual-switch parameters and alarms. Profile reads and writes send a command, then
 * poll a flag under a lock until a reply handler clears it or a bounded number of 500 ms waits
 * runs out.
 */
package com.briberia.densite.card.HCO3901.service;

import com.briberia.densite.card.HCO1822_138.service.MTDensiteService_138;
import com.briberia.densite.card.HCO3901.interfaces.HCO3901_0146Interface;
import com.briberia.densite.card.HCO3901.proxy.HCO3901Proxy;
import com.briberia.densite.core.common.MTDensiteCommand;
import com.briberia.densite.core.services.LatchUtilities;
import com.briberia.densite.core.services.MTDensiteServiceUtils;
import com.briberia.densite.feature.legacycommons.util.CommonUtils;
import com.briberia.feature.fingerprint.common.FingerprintFeature;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import com.briberia.icontrol.service.cardcontrol.DensiteByteParser;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

import org.apache.log4j.Logger;

public class MTDensiteService_146 extends MTDensiteService_138 implements HCO3901_0146Interface
{
  private static final long 	serialVersionUID = 1L;
  
  private static Logger		log = Logger.getLogger(MTDensiteService_146.class);
  
  /**
   * Per preview output, the UI source index (protocol value 4 becomes 0, protocol n becomes n+1,
   * see getPreviewSourceUiIndex); -1 until the first 0x1041 report for that preview.
   */
  private int[] 	previewOutput			= { -1, -1, -1 };
  /**
   * Also written by _1001 from byte 5 and restored from saved data by
   * retrieveDeviceSpecificThumbnailSetting.
   */
  private int		previewSelect			= -1; // -1 = not initialized, [0..2] PVW 1...3
  /**
   * Last value reported in a 0x1354 reply; setGPIControlEvent only uses it as the current value
   * when parsing, and never writes it.
   */
  private int  		gpiControlEvent 		= 0;
  /**
   * Set true in doExtraInit and cleared by updateRearTypeDependencies for rear types 1 and 7; no
   * code in this class sets it back to true.
   */
  private boolean 	input3Supported;
  /**
   * Last third-input payloads from _1311 and _1331; processInput3Status does nothing until both
   * are non-null.
   */
  private byte[] 	input3StatusBytes;
  private byte[] 	input3MonitoringBytes;
  
  /**
   * Last status index published as vPresIn3; starting at -1 makes the first computed status always
   * count as a change.
   */
  private int   	input3Status			= -1;
  /**
   * Selected input 0..2 as decoded by check3InputVersion; while it is -1, the greying and
   * streaming checks fall back to base behavior or do nothing.
   */
  private int       selectInput_ext			=-1;

  
  /**
   * Row indices into INPUT_PREFIX and the input status tables.
   */
  private static final int INPUT_1 = 0;
  private static final int INPUT_2 = 1;
  private static final int INPUT_3 = 2;
  
  private static final int PROGRAM = 3;
  private static final int AUTO = 4;
  
  /**
   * Byte 1 of the last 0x1314 payload; -1 forces the first value to be published.
   */
  private int outputFormat = -1;
  
  
  /**
   * The number of supported rears depends on the firmware version.
   */
  protected int getMaxSupportedRears()
  { 
    // Worked cases: version 1.0.x gives 2, 1.1.x and 1.2.0–1.2.3 give 3, 1.2.4 and any version 2.x
    // give 4. If the version fields cause an exception, the trace is printed and 2 is returned.
    try
    {
      if(majorVersion==1 && middleVersion==0)
      {
        return 2;
      }
      else if(majorVersion==1 && (middleVersion==1 || (middleVersion==2 && minorVersion < 4)))
      {
        return 3;
      }
      else
      {
        return 4;
      }
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
    
    return 2;
  }

  
  public MTDensiteService_146() throws RemoteException
  {
    super();
    
    try
    {
      // Every handler is registered with a (String, Object) signature, so the named methods must
      // be public with exactly those parameters. A registration failure is only logged, and
      // construction goes on without the remaining handlers.
      Class [] params=new Class [2];
      params[0]=String.class;
      params[1]=Object.class;
      registerHandler(serviceCommands,"dGPIControlEvent","setGPIControlEvent",params);
      
      // Preview outputs
      registerHandler(serviceCommands, VID_PREVIEW_OUT_HCO3901[0],   "setVideoPreview1",params);
      registerHandler(serviceCommands, VID_PREVIEW_OUT_HCO3901[1],   "setVideoPreview2",params);
      registerHandler(serviceCommands, VID_PREVIEW_OUT_HCO3901[2],   "setVideoPreview3",params);
      registerHandler(serviceCommands, "dPreviewSelect", "setVideoPreviewSelect", params);
    
    }
    catch(Exception exc)
    {
      log.error("<init> - Error registering handler",exc);
    }
    
    log.info("<init> - Service HCO-3901 Started");
  }
  
  
  protected void doExtraInit()
  {
    // Runs first because getMaxSupportedRears and the firmware string in getEntries read the
    // parsed version fields.
    parseVersion();
    serviceVersion = 120;
    // Must be set before the parameter infos are built, because getDeviceSpecificParamInfo marks
    // the third preview choice active from it.
    input3Supported = true;
          
    msbAdapter.setData(data);
    msbAdapter.initializeParameters("HCO-3901", "HCO-3901", "HCO-3901");
    
    proxy = new HCO3901Proxy(this, nameList);
    LatchUtilities.createDirectoryForCard(data.token);
    // Read persistent data of the card
    HashMap savedData = LatchUtilities.readPersistentData(data.token);
    // Update data to save, like for thumbnail settings
    if (savedData != null)
    {
      dataToSave.putAll(savedData);
    }
         
    // The fingerprint feature is configured for 3 feeds of 17 channels each, matching the three
    // inputs this class handles.
    FingerprintFeature.Configuration config = new FingerprintFeature.Configuration();
    config.setVersion(1);
    config.setFeedsCount(3);
    config.setChannelsPerFeed(17);
    config.setCardName(data.cardName);
    config.setCardToken(data.token);
    config.setSimOutput(true);
    fingerprint = new FingerprintFeature(this, config);
    // The ALC handler is configured and initialized only when present, before initAlarms and init
    // run.
    if (alcHandler != null)
    {
      alcHandler.setNrPrograms(8);
      alcHandler.setGlobalModeExtended(true);
      alcHandler.initialize();
    }
      
    initAlarms();
    init();  
  }

  
  protected void initAlarms()
  {
    super.initAlarms();
    alcHandler.initAlarms(alarmGrp,deviceName,mapAccessAlarms);
  }
  
  
  /**
   * The panel name depends on the third input support.
   */
  private Entry[] getEntries()
  {
    // The panel name is fixed when this method runs, which is processPostInit; if third-input
    // support is dropped later, the entries are not rebuilt in this class.
    final String panelName = (input3Supported)? "HCO3901_146_3Inputs" : "HCO3901_146";
    
    ServiceInfo deviceData = new ServiceInfo("HCO-3901", "Example Broadcast Systems", "Example Broadcast Systems", "1.00", "HCO-3901", "0981-9900-100 [1.2.0] (fw: " + firmware_version + ")");
    Entry[] entries = createEntries(deviceName, "HD/SD Change Over With Clean Switch", panelName, deviceData, panelName, HCO3901_0146Interface.class);
    
    return entries;
  }
  
  
  public String getDeviceName()
  {
    return "HCO-3901";
  }
  
  
  protected int getReceptionOpcode(int opc)
  {
    // Maps a get-request opcode to the opcode of its reply: 0x1353 is answered by 0x1354 and
    // 0x1356 by 0x1357; every other opcode is delegated.
    switch(opc)
    {
      case 0x1353:
        return 0x1354;
      case 0x1356:
        return 0x1357;
      default:
        return super.getReceptionOpcode(opc);
    }
  }
  
  
  protected boolean messageReceived(MTDensiteCommand message,Map exMap)
  {
    // Until a 0x0009 message has set the rear type, every other message is rejected by returning
    // false, so no reply is parsed against an unknown rear.
    if (message.opcode != 0x9 && this.rearType == -1)
      return false;
    
    switch (message.opcode)
    {
      case 0x1354:
        return handleGpiControlEvent(message.message,exMap);
      case 0x1357:
        return handleRevision(message.message,exMap);
    }
    
    return super.messageReceived(message, exMap);
  }
  
  
  protected MTDensiteCommand[] getInitialSetCommands()
  {
    // The base list is patched in place: any 0x1002 command gets a fixed 8-byte payload, the
    // length setThumbnailConfigCommand also requires.
    MTDensiteCommand[] cmdList = super.getInitialSetCommands();
    for (MTDensiteCommand cmd : cmdList)
    {
      if (cmd.opcode == 0x1002)
      {
        // Replace the initial thumbnail configuration message
        cmd.message = new byte[]{0x10,0x02, 0x00,0x01, 0x01,0x05, 0x00,0x00};
      }
    }
    return cmdList;
  }
  
  
  /**
   * Sends the thumbnail configuration with the preview select in the last byte.
   */
  protected void setThumbnailConfigCommand(byte[] msg, String key)
  {
    // Precondition: exactly 8 bytes (2 opcode bytes plus 6 config bytes); any other length is
    // logged and nothing is sent.
    if (msg.length != 8)
    {
      log.error("setThumbnailConfigCommand - The thumbnail config message doesn`t have the proper length, message not sent to the card.");
      return;
    }
    // With rear type 1, previews 2 and 3 are disabled (processPreviewRearDependency), so the last
    // byte is forced to 0 instead of the stored selection.
    if (rearType == 1)
      msg[7] = 0;
    else
      msg[7] = (byte)previewSelect;
    
    setCommand(0x1002, msg, key, false);
  }
  
  
  protected List<MTDensiteCommand> getDeviceSpecificInitializationCommands()
  {
    List<MTDensiteCommand> lst = new ArrayList<MTDensiteCommand>();
   
    // One 0x1040 get per preview output 0..2, so each preview's source arrives through _1041.
    for (byte i=0; i<3; i++)
    {
      lst.add(createGetCommand(new byte[]{0x10,0x40, i}));
    }
    
    // These gets are answered with opcodes 0x1354 and 0x1357, which messageReceived routes to
    // handleGpiControlEvent and handleRevision.
    lst.add(createGetCommand(new byte[]{0x13,0x53}));
    lst.add(createGetCommand(new byte[]{0x13,0x56}));
    
    // Both commands carry index 2; in the _1311 and _1331 replies, a first byte other than 0 or 1
    // is routed to the input-3 handling.
    lst.add(createCommand(new byte[]{0x13,0x10, 0x02}, 10));
    lst.add(createCommand(new byte[]{0x13,0x30, 0x02}, 10));
    
    return lst;
  }
  
  
  /**
   * @return Map of the device specific parameter infos
   */
  protected Map<String,MTParameter> getDeviceSpecificParamInfo()
  {
    Map<String,MTParameter> map=new HashMap<String,MTParameter>();
    
    // Preview Outputs
    MTChoice[] mtc=new MTChoice[VID_PREVIEW_OUT_CAPTION.length];
    // All three preview parameters share this one choices array, so a change to the active flag of
    // one choice shows in all three lists.
    for (int i=0;i<VID_PREVIEW_OUT_CAPTION.length;i++)
      mtc[i]=new MTChoice(VID_PREVIEW_OUT_CAPTION[i],VID_PREVIEW_OUT_CAPTION_RCP200[i],true);
    // The third choice is active only if input 3 was supported when the map was built.
    mtc[2].active = input3Supported;
    MTChoiceInfo chInf;
    for (int i=1;i<=3;i++)
    {
      chInf=new MTChoiceInfo();
      chInf.name="Preview "+i;
      chInf.choices=mtc;
      map.put(VID_PREVIEW_OUT_HCO3901_INFO[i-1],new MTParameter(chInf,22,true, 2));
    }
    
    // GPI Control event
    chInf=new MTChoiceInfo();
    chInf.name="GPI control event";
    chInf.choices=new MTChoice[2];
    chInf.choices[0]=new MTChoice("Go to manual mode",null,true);
    chInf.choices[1]=new MTChoice("Stay in Auto mode",null,true);
    map.put("dGPIControlEvent_INFO",new MTParameter(chInf,22,true, 2));
    
    // Preview params
    chInf=new MTChoiceInfo();
    chInf.name="Previews select"; 
    chInf.choices=new MTChoice[3];
    chInf.choices[0]=new MTChoice("PVW 1",null,true);
    chInf.choices[1]=new MTChoice("PVW 2",null,true);
    chInf.choices[2]=new MTChoice("PVW 3",null, true);
    map.put("dPreviewSelect_INFO",new MTParameter(chInf,22,true, 2));
    
    // Rear type
    String[] rearNames = REAR_TYPES_HCO_3901_V100;
    MTStatusInfo stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[31];
    stInfo.status = new MTStatus[rearNames.length];
    for (int i = 0; i < rearNames.length; i++)
    {
      // Each status entry is built from the rear names table with level 1.
      stInfo.status[i] = new MTStatus(rearNames[i], null, (i < getMaxSupportedRears()) ? 1 : 1);
    }
    map.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));
    
    // Duration
    MTSliderInfo sldr = new MTSliderInfo("Duration",1,90,1,10,0,LEX.GenericUnits[0]);
    MTParameter param = new MTParameter(sldr,21,true, 2);
    // One slider parameter object is shared by inputs 1 and 2.
    map.put(INPUT_PREFIX[0] + PARAMS_D_INFO[6], param);
    map.put(INPUT_PREFIX[1] + PARAMS_D_INFO[6], param);
    
    //
    // Inputs status
    //
    MTStatus[] stIn = new MTStatus[VALID_FORMATS_HCO3901.length+VALID_OTHER_INPUT_STATUS.length];
    for (int i=0;i<VALID_FORMATS_HCO3901.length;i++)
      stIn[i]=new MTStatus(VALID_FORMATS_HCO3901[i],null,1);
    for (int i=0;i<VALID_OTHER_INPUT_STATUS.length;i++)
      stIn[VALID_FORMATS_HCO3901.length+i]=new MTStatus(VALID_OTHER_INPUT_STATUS[i],null,3);
    
    stInfo=new MTStatusInfo();
    stInfo.name="Input 1 status";
    // The same status array is shared by all five status parameters below.
    stInfo.status=stIn;
    map.put("vPresIn1_INFO", new MTParameter(stInfo,23,true, 1));
    
    stInfo=new MTStatusInfo();
    stInfo.name="Input 2 status";
    stInfo.status=stIn;
    map.put("vPresIn2_INFO", new MTParameter(stInfo,23,true, 1));
    
    stInfo=new MTStatusInfo();
    stInfo.name="Program status";
    stInfo.status=stIn;
    map.put("vProgramFormat_INFO", new MTParameter(stInfo,23,true, 1));
    
    stInfo=new MTStatusInfo();
    stInfo.name="Preview status";
    stInfo.status=stIn;
    map.put("vPreviewFormat_INFO", new MTParameter(stInfo,23,true, 1));
    
    // Input 3 status
    stInfo=new MTStatusInfo();
    stInfo.name="Input 3 status";
    stInfo.status=stIn;
    map.put("vPresIn3_INFO", new MTParameter(stInfo,23,true, 1));
    
    //
    // Inputs expected formats
    //
    chInf=new MTChoiceInfo();
    chInf.name="Expected Format";
    chInf.choices=new MTChoice[VALID_FORMATS_HCO3901.length];
    for (int i=0;i<VALID_FORMATS_HCO3901.length;i++)
    {
    	// Only the formats that isExpectedFormatSupported accepts can be chosen; the others are
    	// listed but greyed.
    	chInf.choices[i]=new MTChoice(VALID_FORMATS_HCO3901[i],null,isExpectedFormatSupported(i));
    }
    
    // use only one param for input 1 and input 2
    param = new MTParameter(chInf,22,true, 2);
    // Inputs 1 and 2 share this one parameter object.
    map.put(INPUT_PREFIX[INPUT_1] + "vFormatTypeIn" + "_INFO", param);
    map.put(INPUT_PREFIX[INPUT_2] + "vFormatTypeIn" + "_INFO", param);
    
    //
    // Operation Format (3G/HD/SD vs ASI)
    //
    chInf=new MTChoiceInfo();
    chInf.name="Operation Format";
    chInf.choices=new MTChoice[2];
    chInf.choices[0]=new MTChoice("3G/HD/SD","3GHDSD",true);
    chInf.choices[1]=new MTChoice("ASI",null,true);
    
    param = new MTParameter(chInf,22,true, 2);
    map.put("vFormatTypeIn_INFO", new MTParameter(chInf, 22, true, 2));
    
    
    // Manual switch parameters for the RCP200
    createRCP200ManualSwitchParameters(map);
    
    return map;
  }
  
  
  /**
   * @param formatIndex
   * @return boolean true if format index is supported 
   */
  private boolean isExpectedFormatSupported(int formatIndex)
  {
    // Enabled client indices are 0–5, 13–16 and 18. For example, 6–12 and 17 are greyed. The
    // indices 15, 16 and 18 are the ones convertClientToProtocolWantedFormat maps to 28, 29 and
    // 33.
    return formatIndex <= 5 || ( formatIndex >= 13 && formatIndex <= 16 ) || ( formatIndex == 18 ) ;
  }
  
  protected void retrieveDeviceSpecificThumbnailSetting(Map savedData)
  {
    Integer tmp = (Integer)savedData.get("dPreviewSelect");
    // A missing saved value gives 0 (first preview), not the uninitialized -1.
    previewSelect = (tmp != null) ? tmp.intValue() : 0;
  }
  
  
  protected List<StatusLogAlarm> getPreviewOutAlarm(String device)
  {
    List<StatusLogAlarm> prevOutList=new ArrayList<StatusLogAlarm>();
    // One text alarm per preview output, indexed like previewOutput and previewModeAlarm.
    for (int i=0;i<3;i++)
      prevOutList.add(ServiceAlarmHandler.createTextAlarm(VID_PREVIEW_OUT_HCO3901[i],VID_PREVIEW_OUT_NAME[i],device,mapAccessAlarms));
    
    return prevOutList;
  }
  
  
  protected boolean _0009(byte[] m, Map exMap)
  {
    // Only a 1-byte payload is accepted; anything else is reported as not handled.
    if (m.length != 1)
      return false;
    
    // Bits 3–4 hold the LED state and bits 0–2 the rear type. Example: m[0] = 0x19 gives LED field
    // (0x19 >> 3) & 3 = 3 and rear type 0x19 & 7 = 1.
    checkLedAlarm(cardLedAlarm, getLedNativeValue(((m[0] >> 3) & 0x3)), exMap);
    final int v = m[0] & 0x7;
    // Dependent processing runs only on a change. Because messageReceived lets this message
    // through while rearType is -1, the first report always counts as one.
    if (this.rearType != v)
    {
      this.rearType = v;
      exMap.put("dRearType", new MTParameter(this.rearType, 1));
      
      // Input statuses are recomputed because their display depends on the rear type, for example
      // through getMaxSupportedRears.
      processInputStatus(INPUT_1, exMap);
      processInputStatus(INPUT_2, exMap);
      
      processPreviewRearDependency(this.rearType, exMap);
      updateRearTypeDependencies(this.rearType, exMap);
    }
    
    return true;
  }
  
  
  private void updateRearTypeDependencies(int rear, Map exMap)
  {
    // Reads the field, which _0009 has already updated, rather than the rear argument; rear 1 or 7
    // turns the third input off for good.
    if ((this.rearType == 0x1) || (this.rearType == 0x7))
    { 
      input3Supported = false;
    }
    
    // The proxy is told about the current input count, so it can follow the rear report.
    if (proxy instanceof HCO3901Proxy)
    {
      ((HCO3901Proxy)proxy).update3rdInputSupport(input3Supported);
    }
    // Rebuilds the manual-switch lists with 2 or 3 entries to match the new support flag.
    createRCP200ManualSwitchParameters(exMap);
    
    // The input-3 alarms are created only while the third input is supported, and add3rdInputAlarm
    // adds them to the group under the same condition. Because this runs on each rear change, each
    // change creates new alarm objects.
    if (input3Supported)
    { 
      logID_In3Sel = ServiceAlarmHandler.createOverallStatusAlarm_Critical("dInput3Selected","Input 3 Selected",getDeviceName(),mapAccessAlarms);
      logID_In3VidStatus = ServiceAlarmHandler.createOverallStatusAlarm_Critical("input3_vSigPres_ST","Input 3 Status",getDeviceName(), mapAccessAlarms);
      logID_In3VidFormat = ServiceAlarmHandler.createTextAlarm("vInput3Format","Input 3 Format",getDeviceName(), mapAccessAlarms);
    }
  }
  
  /**
   * Manual switch parameters for the RCP200, with two or three inputs.
   */
  void createRCP200ManualSwitchParameters(Map exMap)
  {
    // Label keys 168, 169 and 170 stand for inputs 1, 2 and 3, the same keys
    // dispatchInputSelectionAlarms2 uses for the selected input.
    int nbrInputs = (input3Supported) ? 3 : 2;
    
    MTStatusInfo stInfo = new MTStatusInfo();
    stInfo.name = LEX.GenericTitles[302];
    stInfo.status = new MTStatus[nbrInputs];
    for (int i = 0; i < nbrInputs; i++)
      stInfo.status[i] = new MTStatus(LEX.GenericKeys[168+i],LEX.GenericKeys_RCP[168+i],1);
    MTParameter param = new MTParameter(stInfo,23,true, 1);
    exMap.put("vManualSwitchRCP_INFO",param);

    
    // The same labels are offered again as a settable choice list under a second key.
    MTChoiceInfo chInf=new MTChoiceInfo();
    chInf.name = LEX.GenericTitles[302];
    chInf.choices = new MTChoice[nbrInputs];
    for(int i = 0; i < nbrInputs; i++)
      chInf.choices[i] = new MTChoice(LEX.GenericKeys[168 + i], LEX.GenericKeys_RCP[168 + i], true);  
    param = new MTParameter(chInf,22,true, 2);
    exMap.put("vManualSwitchRCP200_INFO", param);
  }
  
  
  public void setVideoPreview1(String type, Object val)
  {
    int v;
    // getNewIntVal checks the value against range 0..4 and the current UI index; Integer.MAX_VALUE
    // means there is nothing to send. previewOutput itself is only updated when the card reports
    // back through _1041.
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, previewOutput[0], 0, 4)) == Integer.MAX_VALUE)
      return;
    
    setVideoPreview(0,v,VID_PREVIEW_OUT_HCO3901[0]);
    log.debug("setVideoPreview1 - "+type+", "+val);
  }
  
  
  public void setVideoPreview2(String type, Object val)
  {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, previewOutput[1], 0, 4)) == Integer.MAX_VALUE)
      return;
    
    setVideoPreview(1, v, VID_PREVIEW_OUT_HCO3901[1]);
    log.debug("setVideoPreview2 - "+type+", "+val);
  }
  
  
  public void setVideoPreview3(String type, Object val)
  {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, previewOutput[2], 0, 4)) == Integer.MAX_VALUE)
      return;
    
    setVideoPreview(2, v, VID_PREVIEW_OUT_HCO3901[2]);
    log.debug("setVideoPreview3 - "+type+", "+val);
  }
  
  
  public void setVideoPreview(int number, int sourceUiIndex, String key)
  {
    // Payload: the two opcode bytes, the preview number 0..2, then the protocol source. Example:
    // UI index 0 is sent as 4, and UI index 3 as 2.
    byte[] msg = new byte[4];
    msg[0]=0x10;
    msg[1]=0x42;
    msg[2]=(byte)number;
    msg[3]=(byte)getPreviewSource(sourceUiIndex);
    
    setCommand(0x1042, msg, key, false);
  }
  
  
  public void setVideoPreviewSelect(String type, Object val)
  {
    int v;
    // ignore inactive preview choices
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, previewSelect, 0, 2)) == Integer.MAX_VALUE || !isPreviewSelectItemActive(v))
    {
      return;
    }
    previewSelect = v;
    // With 6 thumbnail bytes, toSend is 8 bytes long and thBytes[5] lands in toSend[7], which
    // setThumbnailConfigCommand overwrites again (0 on rear 1).
    thBytes[5]=(byte)previewSelect;
    
    byte[] toSend=new byte[thBytes.length+2];
    toSend[0]=0x10;
    toSend[1]=0x02;
    System.arraycopy(thBytes,0,toSend,2,thBytes.length);
    
    // Saves before sending; saveThumbnailData stores nothing until all data is ready.
    saveThumbnailData();
    setThumbnailConfigCommand(toSend, "dPreviewSelect");
  }
  
  
  protected boolean _1001(byte[] cmd,Map exMap)
  {
    boolean toUpdate = false;
    // Byte 5 of the thumbnail configuration reply carries the preview selection; it is stored
    // before the base parser runs.
    toUpdate|=(previewSelect!=cmd[5]);
    previewSelect=cmd[5];
    
    toUpdate = super._1001(cmd, exMap);
    // The selection is republished on every 0x1001 reply, changed or not.
    exMap.put("dPreviewSelect", new MTParameter(previewSelect));
    
    if (state == 0x65)
    {
      processProgramPreviewStream(exMap);
    }
    return toUpdate;
  }
  
  
  protected boolean _1041(byte[] m, Map exMap)
  {
    // Byte 0 is the preview number, checked against 0..2; byte 1 is the protocol source, checked
    // against 0..4 and converted to a UI index. Example: {1, 4} means preview 2 shows UI index 0,
    // published as IntegerParams[0] if it differs from previewOutput[1].
    final int previewNumber 			= checkRange(m[0], 0, this.previewOutput.length-1);
    final int previewSource 			= checkRange(m[1], 0, 4);
    final int previewSourceIndex = getPreviewSourceUiIndex(previewSource);
    if (this.previewOutput[previewNumber] != previewSourceIndex)
    {
    	
      this.previewOutput[previewNumber] = previewSourceIndex;
      exMap.put(VID_PREVIEW_OUT_HCO3901[previewNumber], ServiceConstants.IntegerParams[previewSourceIndex]);
      
      // This processing is for greyed preview select
      processSetPreviewSelectItem(previewNumber, previewSourceIndex, selectInput_ext, exMap);
      
      updatePreviewAlarms(previewNumber, previewSourceIndex);
     
      // Stream processing waits until all initial data has arrived.
      if (allDataReady)
      {
        processPreviewStream(previewNumber, exMap);
      }
      
      return true;
    }
    
    return false;
  }
  
  private int getPreviewSourceUiIndex(int previewSource)
  {
    // Inverse of getPreviewSource: protocol 4 maps to UI 0 and protocol n to UI n+1. For example,
    // protocol 2 gives UI 3.
    if( previewSource == 4)
      return 0;
    else 
      return previewSource+1;
  }
  
  
  private int getPreviewSource(int previewSourceUiIndex)
  {
    // UI 0 is sent as protocol 4 and UI n as n-1; for example, UI 2 is sent as protocol 1.
    if(previewSourceUiIndex == 0)
      return 4;
    else
      return previewSourceUiIndex -1;
  }
  
  
  private void updatePreviewAlarms(int previewNumber, int previewSource)
  {
    // The alarm text is the caption of the UI index; on rear type 1, previews 2 and 3 report "N/A"
    // because they are disabled.
    String alarmText = VID_PREVIEW_OUT_CAPTION[previewSource];
    if ((this.rearType == 0x01) && (previewNumber > 0))
    {
      alarmText = "N/A";
    }
    dispatchAlarm(this.previewModeAlarm[previewNumber], alarmText);
  }
  
  
  /**
   * @param previewNo
   * @param selectedInput
   * @return true if the preview shows input 3
   */
  private boolean isPreviewOnInput3(int previewNo, int selectedInput)
  {
    // A negative preview number (nothing selected) never counts as showing input 3.
    if(previewNo <0)
      return false;
    
    int selectedPrevSource = previewOutput[previewNo]; //2=input3, 3=program
    // Compares the stored UI index: 2 matches directly, and 3 matches only while the selected
    // input is 2. A -1 entry matches neither case.
    return  (selectedPrevSource == 2) || ((selectedPrevSource == 3) && (selectedInput == 2));
  }
  
  /**
   * Disactivate choice when preview input is set to input 3.
   * @param source
   * @param selectInput
   * @param exMap
   */
  private void processSetPreviewSelectItem(int previewNo, int source, int selectInput, Map<String,MTParameter> exMap)
  {
    // Nothing happens until the preview number, source and selected input are all known.
    if(previewNo == -1 || source ==-1 || selectInput == -1)
      return;

    MTChoice item = getPreviewSelectChoice(previewNo);
    boolean isOnInput3 = isPreviewOnInput3(previewNo, selectInput);
    
    // A choice that is already inactive while still on input 3 is left as it is. When this disable
    // greys the last active choice, the preview thumbnail option is disabled as well.
    if (item.active && isOnInput3)
    {
      setPreviewSelectItem(previewNo, exMap, false);
      
      if (isAllPreviewSelectItemDisabled())
      {
        setEnabledParameter("dThumbnailPreview_INFO", false, exMap);
      }
    }
    else if (!isOnInput3)
    {
      // The all-disabled state is read before re-enabling, so the thumbnail option is switched
      // back on only when this choice is the first to become active again.
      boolean isAllPreviewSelectItemDisabled = isAllPreviewSelectItemDisabled();
      
      setPreviewSelectItem(previewNo, exMap, true);
      //if all items were disable and we enable one we need to switch on the preview thumbnail checkbox
      if (isAllPreviewSelectItemDisabled)
      { 
        setEnabledParameter("dThumbnailPreview_INFO", true, exMap);
      }
    }
  }
  
  /**
   * Enable choice when program input is on input 1 or 2.
   * @param selectInput
   * @param exMap
   */
  private void prcessProgramEnable(int  selectInput, Map<String,MTParameter> exMap)
  {
    // The program thumbnail option is enabled unless input 3 (index 2) is on program.
    boolean isEnabled = ( selectInput != 2);
    
    setEnabledParameter("dThumbnailProgram_INFO", isEnabled, exMap);
  }
  
  
  /**
   * @param number
   * @param source
   */
  private void processFocusPreviewSelectItem(int number, int source)
  {
    MTChoice item = getPreviewSelectChoice(number);
    
    //preview on input3 or preview on program follow input3
    boolean isOnInput3 = (source == 2) || ((source == 3) && (selectInput_ext == 2));
    
    if (item.active && isOnInput3)
    {
      // Moves the selection to the next active choice, searching circularly after this one.
      setVideoPreviewSelect("SET", indexNextPreviewSelectItemEnabled(number));
    }
  }
  
  
  /**
   * @param key
   * @param set
   * @param map
   */
  private void setEnabledParameter(String key, boolean set, Map<String, MTParameter> map)
  {
    // Requires the key to be present in parameters. The stored parameter object itself is changed
    // and then put into the map, so the change is both kept and reported.
    MTParameter param = (MTParameter)parameters.get(key);
    param.setEnabled(set);
    map.put(key, param);
  }
  
  /**
   * Updates the MTParameter at selected index of Choice Dropdown
   * @param number
   * @param map
   * @param set
   * 
   */
  private void setPreviewSelectItem(int number, Map<String, MTParameter> map, boolean set)
  {
    String itemName = "PVW " + (number + 1);
    // The choice object inside the array held by the preview select parameter is replaced, so the
    // stored parameter reflects the change. Example: number 0 gives the label "PVW 1".
    getPreviewSelectChoices()[number] = new MTChoice(itemName, null, set); 
    
    map.put("dPreviewSelect_INFO", getPreviewSelectParam());
  }
  
  
  /**
   * @param current index
   * @return the index of the first next active preview select item (circular) otherwise -1 if all items in the preview select dropdown are disabled.
   */
  private int indexNextPreviewSelectItemEnabled(int current)
  {
    MTChoice[] choices = getPreviewSelectChoices();
    // The search starts one step after current, so current is checked last. Example: with 3
    // choices where only choice 0 is active and current is 0, indices 1, 2 and 0 are tried and 0
    // is returned.
    int indexCurrent = incrementsIndex(current, choices);
    int indexNext = 0;
    
    if(isAllPreviewSelectItemDisabled())
    {
       // -1 signals that no choice is active.
       indexNext = -1;
    }
    else
    {
      for (int i = 0; i < choices.length; i++)
      {
        if (choices[indexCurrent].active)
          return indexCurrent;
        indexCurrent = incrementsIndex(indexCurrent, choices);
      }
    }
    return indexNext;
  }
  
  
  /**
   * @param index
   * @param tab
   * @return index incremented or 0 if index attempts to go beyond the last item.
   */
  private int incrementsIndex(int index, MTChoice[] tab)
  {
    // Wraps from the last index back to 0; for a length of 3, index 2 gives 0 and index 1 gives 2.
    return (index == tab.length-1) ? 0 : ++index; 
  }
  
  
  /**
   * Verifies if there is any enabled item in the preview select dropdown list.
   * @return true if all items are disabled, false otherwise.
   */
  private boolean isAllPreviewSelectItemDisabled()
  {
    int count = 0;
    for(MTChoice item : getPreviewSelectChoices())
    {
      if(!item.active)
        count++;
    }
    // True only when every choice is inactive; an empty array would also give true.
    return count == getPreviewSelectChoices().length ? true : false;
  }
  
  /**
   * @param number
   * @return true if preview source is active, false otherwise.
   */
  private boolean isPreviewSelectItemActive(int number)
  {
    // The index must be within the choice array, which holds 0..2 here.
    MTChoice item = getPreviewSelectChoice(number);
    return item.active;
  }
  
  
  /**
   * @return MTParameter for previewSelect
   */
  private MTParameter getPreviewSelectParam()
  {
    return (MTParameter)parameters.get("dPreviewSelect_INFO");
  }
  
  
  /**
   * @return list of items for previewSelect
   */
  private MTChoice[] getPreviewSelectChoices()
  {
    return getPreviewSelectParam().getMTChoiceInfo().choices;
  }
  
  
  /**
   * @return a preview choice from the index specified as parameter
   */
  private MTChoice getPreviewSelectChoice(int index)
  {
    return getPreviewSelectChoices()[index];
  }
  
  
  protected int findThSID(int ch)
  {
    // Channels 0 and 1 map to themselves. Channel 2 follows the base selectInput (0 if unknown).
    if (ch < 2)
      return ch;
    if (ch == 2)
    {
      if (selectInput == -1)
        return 0;
      return selectInput;
    }
    // Other channels follow the selected preview's stored UI index: values 0 and 1 are returned as
    // they are, and higher values resolve to selectInput. Example: previewSelect 1 with
    // previewOutput[1] = 3 gives selectInput.
    if (previewSelect == -1 || (previewOutput[previewSelect] == -1))
      return 0;
    final int previewOut = previewOutput[previewSelect];
    if (previewOut < 2)
      return previewOut;
    return selectInput;
  }
  
  
  /**
   * Format of GPI Control Event - 0=Go to manual mode, 1=Stay in Auto mode
   */
  public void setGPIControlEvent(String type, Object val)
  {
    int v;
    // Range 0..1; gpiControlEvent is left alone here and only changes when the card answers with
    // 0x1354.
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, gpiControlEvent, 0, 1)) == Integer.MAX_VALUE)
      return;
    
    byte[] msg = new byte[3];
    msg[0]=0x13;
    msg[1]=0x55;
    msg[2]=(byte)v;
    
    setCommand(0x1355, msg, "dGPIControlEvent",false);
  }
  
  
  /**
   * Format of GPI Control Event - 0=Go to manual mode, 1=Stay in Auto mode
   * 
   * @param m
   * @param exMap
   * @return true values parsed
   */
  private boolean handleGpiControlEvent(byte[] m, Map exMap)
  {
    // m[0] is used as an index into IntegerParams, so it is expected to be 0 or 1.
    this.gpiControlEvent = m[0];
    exMap.put("dGPIControlEvent", ServiceConstants.IntegerParams[gpiControlEvent]);
    log.debug("0x1354 - AutoModeOverride = " + gpiControlEvent);
    return true;
  }
  
  private boolean handleRevision(byte[] m, Map exMap)
  {
    // The revision is logged only; nothing is published.
    int revision = m[0];
    log.debug("0x1357 - Revision = " + revision);
    return true;
  }
  
  
  protected void saveThumbnailData()
  {
    // Before all data is ready, neither the preview selection nor the base thumbnail data is
    // stored.
    if (allDataReady)
    {
      dataToSave.put("dPreviewSelect", new Integer(previewSelect));
      super.saveThumbnailData();
    }
  }
  
  
  protected byte getMemBlockID()
  {
    // Placed as byte 3 of the current-profile write in setProfileData.
    return (byte)0x6B;
  }
  
  
  protected boolean isThumbnailPreviewActive(int input)
  {
    // The preview thumbnail counts as active when channel 3 is enabled and its source, resolved by
    // findThSID(3), equals the given input.
    return (enableCH[3] == 1 && findThSID(3) == input);
  }
  
  
  private void processPreviewRearDependency(int rearType, Map<String,MTParameter> exMap)
  {
    // Only rear type 1 changes anything here; nothing in this method re-enables the items for
    // other rears.
    if (rearType == 1)
    {
      changeParam(VID_PREVIEW_OUT_HCO3901_INFO[1],false,null,exMap); // disable preview 2
      changeParam(VID_PREVIEW_OUT_HCO3901_INFO[2],false,null,exMap); // disable preview 3
      changeParam("dPreviewSelect_INFO",false,null,exMap); // disable preview select
      // Greys choice index 3 in preview 1's list; the lists share one choices array when built by
      // getDeviceSpecificParamInfo.
      changeParamInfoItem(VID_PREVIEW_OUT_HCO3901_INFO[0],3,false,exMap); // disable program option
    }
  }
  
  
  private void changeParamInfoItem(String key, int choiceIndex, boolean enabled, Map<String,MTParameter> exMap)
  {
    MTChoiceInfo info;
    MTParameter p = (MTParameter)parameters.get(key);
    if (p != null)
    {
      info = (MTChoiceInfo)p.getValue();
      // The parameter is reported only when the index exists and the active flag really changes.
      if ((info.choices.length > choiceIndex) && (info.choices[choiceIndex].active != enabled))
      {
        info.choices[choiceIndex].active = enabled;
        exMap.put(key, p);
      }
    }
  }
  
  
  protected Integer[] getProfilesList()
  {
    return HCO3901_0146Interface.PROFILES_LIST;
  }
  
  
  protected MTProfileData getProfileData(MTProfileData param)
  {
    // A fresh pData is created for each request, and the receive timeout is raised to 15000 for
    // the exchange and reset to 3000 on every exit path.
    pData = new MTProfileData(param.presetID,null);
    TIMEOUT_ON_RECEIVE=15000;
    waitForProfile = true;
    
    if (param.presetID.equals(MTProfileData.ALL_PROFILE))
    {
      // ALL goes through a restore point, whose completion arrives in restorePointDone.
      if (!doGetRestorePoint())
      {
        waitForProfile = false;
        TIMEOUT_ON_RECEIVE=3000;
        return null;
      }
    } 
    else
    {
      byte[] msg;
      if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
      {
        msg = new byte[]{0x00,0x14};
      }
      else
      {
        // The third byte is the user slot 0..4 for USER1..USER5; any other ID returns null without
        // sending.
        msg = new byte[]{0x11,0x35,0x00};
        if (param.presetID.equals(MTProfileData.USER1_PROFILE))
          msg[2]= 0;
        else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
          msg[2]= 1;
        else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
          msg[2]= 2;
        else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
          msg[2]= 3;
        else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
          msg[2]= 4;
        else
        {
          waitForProfile = false; 
          TIMEOUT_ON_RECEIVE=3000;
          return null; // Unknown profile
        }
      }
      if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
        setCommand(0x0014,msg,"PROFILE_GET",true);
      else
        setCommand(0x1135,msg,"PROFILE_GET",true);  
    }
    
    if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
    {
      HashMap extra = new HashMap();
      if (thBytes != null)
      {
        byte[] x = new byte[thBytes.length + 1];
        System.arraycopy(thBytes, 0, x, 0, thBytes.length);
        // The enable flags of 4 channels are packed into 1 trailing byte. Example: enableCH
        // {1,0,1,1} gives 1 | 0 | 4 | 8 = 13.
        x[thBytes.length] = (byte)(enableCH[0] | enableCH[1] << 1 | enableCH[2] << 2 | enableCH[3] << 3);
        extra.put("vThumb_M", x);
      }
      if (meterBytes != null)
        extra.put("aMeter_E", meterBytes);
      extra.put("aMeter_AES", meterStatusUser);
      if (alarmGrp != null)
      {
        extra.put("dServiceAlarmGroup", alarmGrp);
      }
      pData.parameters = extra;
    }
    
    int counter = 0;
    // Polls for up to 30 × 500 ms = 15 s until a reply handler clears waitForProfile. On timeout,
    // pData is returned anyway, without data.
    synchronized (waitProfileObject)
    {
      while (waitForProfile && counter++<30)
      {
        try 
        {
          waitProfileObject.wait(500);
        }
        catch(Exception exc) 
        {
          log.error("getProfileData - ",exc);
        }
      }
    }
    TIMEOUT_ON_RECEIVE=3000;
    return pData;
  }
  
  
  protected void setProfileData(MTProfileData param)
  {
    TIMEOUT_ON_RECEIVE=15000;
    writeProfileFailed = false;
    waitForWritingProfile = true;
    
    if (param.presetID.equals(MTProfileData.ALL_PROFILE))
    {
      if (!doSetRestorePoint((List)param.data))
      {
        waitForWritingProfile = false;
      }
    }
    else
    {
      byte[] newData = (byte[])param.data;
      byte[] msg;
      if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
      {
        // The current-profile write starts with the opcode bytes, a zero byte and the memory block
        // ID, followed by the raw profile bytes.
        msg = new byte[newData.length + 4];
        msg[0] = 0x00;
        msg[1] = 0x16;
        msg[2] = 0x00;
        msg[3] = getMemBlockID();
        System.arraycopy(newData,0,msg,4,newData.length);
      }
      else
      {
        // User-slot writes start with the opcode bytes and the slot 0..4, followed by the data.
        msg = new byte[newData.length+3];
        msg[0]=0x11;
        msg[1]=0x37;
        
        if (param.presetID.equals(MTProfileData.USER1_PROFILE))
          msg[2]= 0;
        else if (param.presetID.equals(MTProfileData.USER2_PROFILE))
          msg[2]= 1;
        else if (param.presetID.equals(MTProfileData.USER3_PROFILE))
          msg[2]= 2;
        else if (param.presetID.equals(MTProfileData.USER4_PROFILE))
          msg[2]= 3;
        else if (param.presetID.equals(MTProfileData.USER5_PROFILE))
          msg[2]= 4;
        else
        {
          // An unknown profile fails at once, without sending or waiting.
          TIMEOUT_ON_RECEIVE=3000;
          waitForWritingProfile = false;
          writeProfileFailed = true;
          return; // Unknown profile
        }
        
        System.arraycopy(newData,0,msg,3,newData.length);
      }
      if (param.presetID.equals(MTProfileData.CURRENT_PROFILE))
        setCommand(0x0016,msg,"PROFILE_SET",false);  
      else
        setCommand(0x1137,msg,"PROFILE_SET",false);
    }
    
    int counter = 0;
    synchronized (waitWritingProfileObject)
    {
      // Waits up to 120 × 500 ms = 60 s; nackReception or a completion handler ends the wait
      // early.
      while (waitForWritingProfile && counter++<120)
      {
        try
        {
          waitWritingProfileObject.wait(500);
        }
        catch(Exception exc)
        {
          exc.printStackTrace();
        }
      }
      TIMEOUT_ON_RECEIVE=3000;
      // Still waiting after the loop means timeout, which counts as failure. The extra parameters
      // are applied only on success, and only for CURRENT or ALL.
      if (waitForWritingProfile)
        writeProfileFailed = true;
      else if (!writeProfileFailed)
      {
        if (param.parameters != null && (param.presetID.equals(MTProfileData.CURRENT_PROFILE) || param.presetID.equals(MTProfileData.ALL_PROFILE)))
          super.setExtraProfileParameters(param.parameters);
      } 
    }
  }
  
  
  protected void nackReception()
  {
    // Acts only while a profile write is pending; the write is then marked as failed and the nack
    // flag is reset.
    synchronized(waitWritingProfileObject)
    {
      if (waitForWritingProfile)
      {
        TIMEOUT_ON_RECEIVE=3000;
        waitForWritingProfile = false;
        writeProfileFailed = true;
        nack = false;
      }
    }
  }
  
  
  protected void restorePointDone(int completed)
  {
    TIMEOUT_ON_RECEIVE=3000;
    // pData is filled only while a read is pending. No notify is issued, so the waiter sees the
    // cleared flag at its next 500 ms timeout.
    if (waitForProfile)
    {
      pData.restorePointError = completed;
      pData.data = restorePointList;
    }
    synchronized(waitProfileObject)
    {
      // Always set waiting flag to false
      waitForProfile = false;
    }
  }
  
  
  /**
   * Note: Extended device should always register their classes using MTDensiteServiceUtils.mergeClasses as example below
   */
  public Class<?> [] getSpecificCodebaseClasses()
  {
    Class [] specificClass = {HCO3901_0146Interface.class, };
    // The interface class is merged with the base list so remote clients can load it.
    return MTDensiteServiceUtils.mergeClasses(specificClass, super.getSpecificCodebaseClasses());
  }
  
  
  public Object getParameter(Object paramID)
  {
    // The supported-check key answers whether a UI model XML exists for this class. "ui-model"
    // keys return its bytes, plain when the key ends with "/plain" and zipped otherwise; paramID
    // must not be null.
    if (paramID.equals("dIsRCP200UiModelSupported"))
    {
      return CommonUtils.hasUiModelXml(this.getClass());
    }
    else if ((paramID instanceof String) && paramID.toString().startsWith("ui-model"))
    {
      byte[] uiXml = paramID.toString().endsWith("/plain") ? CommonUtils.loadUiModelXml(getClass()) : CommonUtils.loadUiModelXmlZipped(getClass());
      if (log.isInfoEnabled())
        log.info("[getParameter] ui-model: "+(uiXml!=null?"OK":"Failed"));
      return uiXml;
    }
    
    return super.getParameter(paramID);
  }
  
  
  protected boolean _1311(byte[] m, Map exMap)
  {
    // A first byte of 0 or 1 selects inputs 1 and 2 and goes to the base parser; any other value
    // is stored as the input-3 status payload.
    if ((m[0] == 0x0) || (m[0] == 0x1))
    {
      return super._1311(m, exMap); 
    }
    else
    {
      this.input3StatusBytes = m;
      return processInput3Status(exMap);
    }
  }
  
  
  /**
   * byte[1] = Output Format
   */
  protected boolean _1314(byte[] m, Map exMap) 
  {
    boolean isChanged = false;
    if (m.length > 1)
    { 
      // Byte 1 is the output format, published only on change and used as an index into
      // IntegerParams.
      isChanged = this.outputFormat != m[1];
      if (isChanged)
      { 
        this.outputFormat = m[1];
        exMap.put("vOutputFormat1", ServiceConstants.IntegerParams[this.outputFormat]);
      }
    }  
    // The base parser is the left operand, so it always runs; the result is true if either side
    // reports a change.
    return super._1314(m, exMap) || isChanged; 
  }
  
  
  protected void processExpectedFormat(int input, Map exMap)
  {
    // Byte 3 of the input's status bytes is the protocol wanted format. Example: 28 becomes client
    // index 15. A value outside the mapping makes the converter throw.
    int tmp = getInputStatusbytes()[input][3] ;
    int clientMapping = convertProtocolToClientWantedFormat(tmp);
    process_HD_SD(input, clientMapping, exMap);
  }
  
  
  protected boolean isInputFormatSupported(int inputFormat)
  {
    return (inputFormat <= 14);
  }
  
  
  protected int getInputFormatForFingerprint(int videoFormat)
  {
    // Formats 0–5 stay the same, 13 becomes 6 and 14 becomes 7; all others are returned unchanged.
    if (videoFormat < 6)
      return videoFormat;
    if (videoFormat == 13)
      return 6;
    if (videoFormat == 14)
      return 7;
    return videoFormat;
  }
  
  
  protected boolean isFormat1080(int inputFormat)
  {
    // Adds formats 13 and 14 to the base 1080 set.
    return  super.isFormat1080(inputFormat) || (inputFormat == 13 || inputFormat == 14);
  }
  
  
  protected boolean isFormat720(int inputFormat)
  {
    // Replaces the base 720 set with exactly these five indices.
    return (inputFormat == 4 || inputFormat == 5 || inputFormat == 9 || inputFormat == 10 || inputFormat == 12);
  }
  
  
  protected int getASISignalIndex()
  {
    // Index 17 is also one that isExpectedFormatSupported keeps greyed as a wanted format.
    return 17;
  }
  
  
  protected int getNoSignalIndex()
  {
    // The first index after the format names, where getDeviceSpecificParamInfo places the other
    // statuses.
    return VALID_FORMATS_HCO3901.length;
  }
   
  
  protected boolean is60Hz(int input)
  { 
    // Extends the base check: working format 13 also counts as 60 Hz.
    return super.is60Hz(input) || (this.getWorkingFormat()[input] == 13);
  }
  
   
  /**
   * Input 3 status
   */
  private boolean processInput3Status(Map exMap)
  {
    if (!input3Supported)
      return false; 

    // Only the presence of the monitoring payload matters here; the status index comes from the
    // status payload alone.
    if (this.input3StatusBytes == null || this.input3MonitoringBytes == null)
      return false; 
    
    int tmp = -1;
    // Order of checks: an unsupported rear, then bits 4–6 of byte 1 all set, then byte 2 read as
    // an unsigned format. Example: byte 2 = 31 gives ASI_SIGNAL, byte 2 = 20 gives NO_SIGNAL + 1,
    // and byte 2 = 9 gives 9.
    if (this.rearType > getMaxSupportedRears())
    {
      tmp = (NO_SIGNAL + 4);//Unsupported rear
    }
    else if (((this.input3StatusBytes[1] >> 4) & 0x7) == 7)
    {
      tmp = (NO_SIGNAL + 1);
    }
    else
    {
      tmp = this.input3StatusBytes[2] & 0xff;
      if (tmp > 14)
      {  
        if (tmp == 31) //ASI Video Format
        {
          tmp = ASI_SIGNAL;  
        }
        else
        {
          tmp = (NO_SIGNAL + 1);
        }
      }
    }
    if (this.input3Status != tmp)
    { 
      this.input3Status = tmp;
      exMap.put("vPresIn3", ServiceConstants.IntegerParams[tmp]);
      MTStatusInfo info;
      MTParameter p = (MTParameter)parameters.get("vPresIn3_INFO");
      // The alarm is raised only if the index fits the status table. Format entries (level 1)
      // clear the status alarm and any other status sets it; the entry's message goes to the
      // format alarm.
      if ((p != null) && ((info = (MTStatusInfo)p.getValue()) != null) && (info.status.length > tmp))
      {
        MTStatus st = info.status[tmp];
        dispatchAlarm(this.logID_In3VidStatus, (st.status == 1) ? 0 : 1);
        dispatchAlarm(this.logID_In3VidFormat, st.message);
      }
      return true;
    }
    
    return false;
  }
  
  
  /**
   * INPUT 3
   */
  protected boolean _1331(byte[] m, Map exMap)
  {
    // Same routing as _1311: a first byte of 0 or 1 goes to the base parser, otherwise the payload
    // is kept as input-3 monitoring data.
    if ((m[0] == 0x0) || (m[0] == 0x1))
    {
      return super._1331(m, exMap); 
    }
    else
    {
      this.input3MonitoringBytes = m;
      return processInput3Status(exMap);
    }
  }
  
  
  protected void add3rdInputAlarm()
  {
    if (this.input3Supported)
    {
      // Requires the three alarms created in updateRearTypeDependencies under the same support
      // condition.
      alarmGrp.addLeafAlarm(logID_In3Sel);
      alarmGrp.addLeafAlarm(logID_In3VidStatus);
      alarmGrp.addLeafAlarm(logID_In3VidFormat);
    }
  }
  
  
  /**
   * Input selected
   * 
   * byte[0] = input selected
   * Input 1 = 0x00
   * Input 2 = 0x01
   * Input 3 = 0x02
   */
  protected void check3InputVersion(byte[] m, Map exMap)
  { 
    if (input3Supported)
    {
      //Input selected
      int tmp = checkRange(m[0] & 0x3, 0, 2);
      // The two low bits are limited to 0..2 by checkRange, and nothing is published unless the
      // selection changes.
      if (this.selectInput_ext != tmp)
      { 
        this.selectInput_ext = tmp;
        exMap.put("vOutputExt", ServiceConstants.IntegerParams[this.selectInput_ext]);
        dispatchInputSelectionAlarms2(exMap);
        
        this.prcessProgramEnable(this.selectInput_ext, exMap);
        // Re-evaluates the greying of every preview choice, since "program" follows the selected
        // input.
        for ( int idx = 0; idx< previewOutput.length; idx++)
        {
          processSetPreviewSelectItem(idx, previewOutput[idx], this.selectInput_ext, exMap);
        }
      }
    }
  }
  
  
  /**
   * Overriden to manage only 2 inputs. 
   */
  protected void dispatchInputSelectionAlarms(Map exMap)
  {
    // With three inputs, the selection alarms come from dispatchInputSelectionAlarms2 instead.
    if (!input3Supported)
      super.dispatchInputSelectionAlarms(exMap);
  }
  
  
  private void dispatchInputSelectionAlarms2(Map exMap)
  {
    if (input3Supported)
    {
      // Keys 168–170 name inputs 1–3. The value arrays mark the selected input with 0 and the
      // others with 1; for example, input 2 gives {1, 0, 1}.
      dispatchAlarm(this.csSelectedInput, (this.selectInput_ext == 0) ? LEX.GenericKeys[168] : 
                                          (this.selectInput_ext == 1) ? LEX.GenericKeys[169] : LEX.GenericKeys[170]);
      if (this.selectInput_ext == 0) 
        dispatchAlarms(new ServiceAlarm2[] { this.logID_In1Sel, this.logID_In2Sel, this.logID_In3Sel}, new int[] { 0, 1, 1 });
      else if (this.selectInput_ext == 1) 
        dispatchAlarms(new ServiceAlarm2[] { this.logID_In1Sel, this.logID_In2Sel, this.logID_In3Sel}, new int[] { 1, 0, 1 });
      else 
        dispatchAlarms(new ServiceAlarm2[] { this.logID_In1Sel, this.logID_In2Sel, this.logID_In3Sel}, new int[] { 1, 1, 0 });
    }
  }
  
  
  protected boolean armInput(int input)
  {
    // With three inputs, an input can be armed only if it is neither selected nor already armed.
    if (input3Supported)
      return (this.selectInput_ext != input) && (this.armedInput != input);
    
    return super.armInput(input);
  }
  
  
  protected boolean isArmedEqualsSelected()
  {
    if (input3Supported)
      return this.selectInput_ext == this.armedInput;
    
    return super.isArmedEqualsSelected();
  }
  
  
  protected void processPostInit()
  {
    // The codebase and entries must exist before the proxy is registered; registration happens
    // here because registerBeforeInit returns false.
    setThreadCodebase();
    entrys = getEntries();
    registerProxy();
    super.processPostInit();
  }
  
  
  protected boolean registerBeforeInit()
  {
    return false;
  }
  
  
  /* Grey out preview when corresponding preview source is set to input 3
   */
  protected boolean previewStreamingIsAllowed(int streamID)
  {
    if (!input3Supported)
    {
      return super.previewStreamingIsAllowed(streamID);
    }
    
    // Greying applies only once both the preview selection and the selected input are known;
    // before that, the base class decides.
    if (previewSelect != -1 && selectInput_ext != -1)
    {
      boolean isAllowed = true;
      boolean isOnInput3 = isPreviewOnInput3(previewSelect, selectInput_ext);
      if(isOnInput3)
      {
        isAllowed = false;
      }
      else
      {
        isAllowed = super.previewStreamingIsAllowed(streamID);
      }
      log.info("[previewStreamingIsAllowed]: allowed= "+streamID+" "+isAllowed);
      return isAllowed;
    }
    else
    {
      return super.previewStreamingIsAllowed(streamID);
    }
  }
  
  /* 
   * Grey out program when input 3 is selected
   */
  protected boolean programStreamingIsAllowed(int streamID)
  {
    boolean isAllowed = true;
    
    if (!input3Supported)
    {
      isAllowed = super.programStreamingIsAllowed(streamID);
    }
    else
    {
      // Program streaming is refused while input 3 is selected; otherwise the base class decides.
      boolean isProgramOnInput3 = (selectInput_ext == 2);
      
      if (isProgramOnInput3)
        isAllowed = false;
      else
        isAllowed = super.programStreamingIsAllowed(streamID);
    }
    log.info("[programStreamingIsAllowed] allowed= "+streamID+" "+isAllowed);
    return isAllowed;
  }
  
  
  private void processPreviewStream(int previewNo, Map exMap)
  {
    // Calls the base implementation directly, so the selected-input-3 check in the override below
    // is not applied on this path.
    if(isPreviewOnInput3(previewNo, selectInput_ext))
    {
      return;
    }
    super.processProgramPreviewStream(exMap);
  }
  
  protected void processProgramPreviewStream(Map exMap)
  {
    // No program or preview stream processing while input 3 is on program.
    if(selectInput_ext == 2)
    {
      return;
    }
    super.processProgramPreviewStream(exMap);
  }
  
  public void setWanted1(String type, Object val)
  {
    // The client index is checked against 0..18 and converted before sending. Index 17 passes the
    // range check but makes convertClientToProtocolWantedFormat throw.
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, getInWanted()[0], 0, 18)) == Integer.MAX_VALUE)
      return;
    
    sendFormatMessage(0, convertClientToProtocolWantedFormat(v));
  }
  
  public void setWanted2(String type, Object val)
  {
    int v;
    if ((v = DensiteByteParser.getNewIntVal(type, (Integer)val, getInWanted()[1], 0, 18)) == Integer.MAX_VALUE)
      return;
    
    sendFormatMessage(1, convertClientToProtocolWantedFormat(v));
  }
  
  
  private int convertClientToProtocolWantedFormat(int clientWantedFormat) throws IllegalArgumentException 
  {
    // 0–14 are passed through, 15 becomes 28, 16 becomes 29 and 18 becomes 33; 17 and anything
    // above 18 throw.
    int protocolFormat = 0;
    if (clientWantedFormat <= 14 )
    {
      protocolFormat = clientWantedFormat;
    }
    else if (clientWantedFormat == 15)
    {
      protocolFormat = 28;
    }
    else if (clientWantedFormat == 16)
    {
      protocolFormat = 29;
    }
    else if (clientWantedFormat == 18)
    {
      protocolFormat = 33;
    }
    else
    {
      throw new IllegalArgumentException("Invalid range");
    }
    return protocolFormat;
  }
  
  
  private int convertProtocolToClientWantedFormat(int protocolWantedFormat) throws IllegalArgumentException 
  {
    // Inverse of the mapping above: 0–14 are passed through, 28 becomes 15, 29 becomes 16 and 33
    // becomes 18; other values throw.
    int clientFormat = 0;
    if (protocolWantedFormat <= 14  )
    {
      clientFormat = protocolWantedFormat;
    }
    else if (protocolWantedFormat == 28)
    {
      clientFormat = 15;
    }
    else if (protocolWantedFormat == 29)
    {
      clientFormat = 16;
    }
    else if (protocolWantedFormat == 33)
    {
      clientFormat = 18;
    }
    else
    {
      throw new IllegalArgumentException("Invalid range");
    }
    
    return clientFormat;
  }
  
  
  protected String[] getValidFormatForDisplay()
  {
    return VALID_FORMATS_HCO3901;
  }
}
