package com.briberia.densite.card.UDC3901.service;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.core.services.MTDensiteCardService2;
import com.briberia.densite.core.services.MTDensiteServiceUtils;
import com.briberia.densite.core.streaming.ThumbnailMediaControl;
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
import com.briberia.icontrol.service.InputPort;
import com.briberia.icontrol.service.OutputPort;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterClass;
import com.briberia.icontrol.service.cardcontrol.GenericControlParameterListener;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampClass;
import com.briberia.icontrol.service.cardcontrol.RGBGenericProcampListener;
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
import com.briberia.module.msb.SDI_MSBAdapter;
import com.briberia.module.msb.api.MSBAdapterParent;
import com.briberia.module.msb.relation.MSBRelationInterface;
import com.briberia.streaming.tools.MTRawDataProducer;
import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.ServiceInfo;

public class MTDensiteService_180 extends MTDensiteCardService2 implements MSBRelationInterface, RGBGenericProcampListener, MTRawDataProducer, MSBAdapterParent, GenericControlParameterListener, AR_ConverterListener, MillisCountTimerClient, GenericParamClassOwner, ServiceFeaturesContainer, SCTE104.SCTE104Owner, AutomaticPresetRecall.AutomaticPresetRecallOwner, DSP710DolbyDecoderClassOwner, ThumbnailKeys, AudioProcConstants, VideoProcessingConstants, DolbyDecoderClassOwner, ServiceFeaturesCommunicationHandler, UDCConstants, XVPCommonConstants, AudioDownmixConstants, UDC3901_0180Interface, DolbyMetadataCommonConstants, DolbyMetadataConstants, AGCCommonConstants, DSP700Constants, DUP701ClassOwner, DolbyD_EncoderClassOwner, DolbyE_EncoderClassOwner, DSP700ClassOwner {

    private int serviceVersion;

    private GenericControlParameterClass hueParameter;

    private int phase;

    private GenericControlParameterClass gOffsetParameter;
    private GenericControlParameterClass bOffsetParameter;
    private GenericControlParameterClass rOffsetParameter;
    private GenericControlParameterClass gammaCorrParameter;

    private RGBGenericProcampClass rgbSupport;

    private boolean deprecated = false;
    private GenericControlParameterClass param_VTiming_HD;
    private GenericControlParameterClass param_VTiming_SD;
    private GenericControlParameterClass param_HTiming_HD;
    private GenericControlParameterClass param_HTiming_SD;
    private GenericControlParameterClass parame_inFailDelay;
    private GenericControlParameterClass param_DetEnhancer_H;
    private GenericControlParameterClass param_DetEnhancer_H_SD;
    private GenericControlParameterClass param_DetEnhancer_V;
    private SDI_MSBAdapter msbAdapter;
    private int numberOfChannelPairs;
    private boolean is3DXBoard = false;
    private boolean isSidePanelBlurSupported =  false;
    private ThumbnailMediaControl[] mediaControls = new ThumbnailMediaControl[2];

    public static final int[] FIBER_MODULES_WAVE;
    public static final String FIBER_POWER_DEFAULT_MESSAGE = "N/A";
    
    public MTDensiteService_180() throws RemoteException {		
        mediaControls[0] = new ThumbnailMediaControl();
        mediaControls[1] = new ThumbnailMediaControl();
        // Every parameter reports changes back to this service through the listener set right
        // after it. The first two constructor arguments are the bounds, e.g. 0 to 15 here and 0 to
        // 360 for hue.
        parame_inFailDelay = new GenericControlParameterClass(0, 15, 1);
        parame_inFailDelay.setListener(this);
        // The RGB procamp range is symmetric, from -800 to 800.
        rgbSupport = new RGBGenericProcampClass(-800, 800);
        rgbSupport.setListener(this);
        hueParameter = new GenericControlParameterClass(0, 360, 25);
        hueParameter.setListener(this);
        gOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        gOffsetParameter.setListener(this);
        bOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        bOffsetParameter.setListener(this);
        rOffsetParameter = new GenericControlParameterClass(0, 200, 12);
        rOffsetParameter.setListener(this);
        gammaCorrParameter = new GenericControlParameterClass(0, 8, 2);
        gammaCorrParameter.setListener(this);

        param_VTiming_HD = new GenericControlParameterClass(0, 31, 1);
        param_VTiming_HD.setListener(this);
        param_HTiming_HD = new GenericControlParameterClass(0, 10, 200);
        param_HTiming_HD.setListener(this);
        param_VTiming_SD = new GenericControlParameterClass(0, 15, 1);
        param_VTiming_SD.setListener(this);
        param_HTiming_SD = new GenericControlParameterClass(0, 10, 200);
        param_HTiming_SD.setListener(this);
        param_DetEnhancer_H = new GenericControlParameterClass(0, 7, 1);
        param_DetEnhancer_H.setListener(this);
        param_DetEnhancer_H_SD = new GenericControlParameterClass(0, 7, 1);
        param_DetEnhancer_H_SD.setListener(this);
        param_DetEnhancer_V = new GenericControlParameterClass(0, 15, 1);
        param_DetEnhancer_V.setListener(this);

        MillisCountTimer.register(this, 2);

        createServiceAlarmHandler();

        msbAdapter = new SDI_MSBAdapter(this);
    }

    /**
     * Asks for a restart whenever majorVersion is still -1. Otherwise it re-parses
     * firmware_version and asks only when the major number changed, so a change in the middle or
     * minor number alone returns false.
     */
    public boolean checkForRestart() {
        // The version string is taken from data before comparing, so parseVersion sees the current
        // firmware.
        firmware_version = data.firmware_version;
        if (majorVersion == -1) {
            return true;
        } else {
            int oldMajor = majorVersion;
            parseVersion();
            showDebugMessage("::checkForRestart oldMajor " + oldMajor + " newMajor " + majorVersion);
            return oldMajor != majorVersion;
        }
    }

    /**
     * register before init when the firmware version is not supported
     */
    protected boolean registerBeforeInit() {
        // serviceVersion is -1 only after getEntries met firmware it does not map, so registration
        // happens before init only in that case.
        if (serviceVersion == -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * gather card informations
     */
    private Entry[] getEntries() {
        // Supported versions append a suffix to "UDC3901_180", e.g. 9.5.3 gives "UDC3901_180_953".
        // Unsupported versions replace the whole name with "FirmwareWarningPanel".
        String panelName = "";

        setThreadCodebase();
        panelName = "UDC3901_180";
        // Major 0 is handled like 2.0: service version 200, panel suffix "_2", 16 channel pairs.
        if (majorVersion == 0) {
            serviceVersion = 200;
            panelName += "_2";

            numberOfChannelPairs = 16;
            phase = 1;
        } else if (majorVersion == 9) {
            // These are the defaults for every 9.x. 9.0 and 9.1 keep them. Unsupported 9.x also
            // keeps them, even though serviceVersion becomes -1.
            numberOfChannelPairs = 8;
            phase = 0;
            if (middleVersion == 0) {
                serviceVersion = 900;
            } else if (middleVersion == 1) {
                serviceVersion = 910;
            } else if (middleVersion == 2) {
                serviceVersion = 200;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16; //9.2.x -> 2.0.0
            } else if (middleVersion == 3) {
                // 9.3 and 9.4 reuse the 2.2 and 2.4 service versions and the "_2" panel.
                serviceVersion = 220;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 4) {
                serviceVersion = 240;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
            }
            //SPECIAL filtering: 9.5.x
            else if (middleVersion == 5 && (minorVersion < 3 || minorVersion == 8)) {
                serviceVersion = 300;
                panelName += "_3";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 3) {
                serviceVersion = 353;
                panelName += "_953";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 4) {
                serviceVersion = 354;
                panelName += "_954";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 5) {
                serviceVersion = 354;
                panelName += "_954";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 6) {
                serviceVersion = 956;
                panelName += "_956";
                phase = 2;
                numberOfChannelPairs = 16;
            } else if (middleVersion == 5 && minorVersion == 7) {
                serviceVersion = 957;
                panelName += "_957";
                phase = 2;
                numberOfChannelPairs = 16;
                //SPECIAL filtering: 9.6.x
            } else if (middleVersion == 6) {
                // 9.6.1 is mapped like 9.5.4 (354, "_954", phase 2). It does not follow the other
                // 9.6 releases.
                if (minorVersion == 1) { /* 9.6.1 */

                    serviceVersion = 354;
                    panelName += "_954";
                    phase = 2;
                    numberOfChannelPairs = 16;
                } else if (minorVersion == 7) { /* 9.6.7 */

                    // 9.6.7 reuses the 3.2 service version with the "_4" panel.
                    serviceVersion = 320;
                    phase = 3;
                    numberOfChannelPairs = 16;
                    panelName += "_4";
                }else if (minorVersion == 5){
                    // 9.6.5 is the only version that turns on isSidePanelBlurSupported. It also
                    // has its own "_965" panel.
                    serviceVersion = 310;
                    phase = 3;
                    numberOfChannelPairs = 16;
                    isSidePanelBlurSupported = true;
                    panelName += "_965";
                } else if (minorVersion == 8){
                    serviceVersion = 968;
                    phase = 2;
                    numberOfChannelPairs = 16;
                    panelName += "_968";
                }
                else { /* 9.6.x, where x != 1, 5, 7, 8 */

                    // Every other 9.6 minor takes the 3.1 mapping.
                    serviceVersion = 310;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                }
             //SPECIAL filtering: 9.9.0
            } else if (middleVersion == 9 && minorVersion == 0) {
                // Only 9.9.0 is accepted from the 9.9 line, and it reuses the 2.5 mapping. Any
                // other 9.9.x gets the warning panel.
                serviceVersion = 250;
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;

            } else {
                // Unmapped 9.x firmware: serviceVersion -1 makes registerBeforeInit return true,
                // and canProcessUpdate is cleared.
                serviceVersion = -1;
                panelName = "FirmwareWarningPanel";
                canProcessUpdate = false;
            }
        } else if (3 >= majorVersion) {
            if (majorVersion == 1) {
                serviceVersion = 100;

                phase = 0;
                numberOfChannelPairs = 8;
            } else if (majorVersion == 2) {
                // All 2.x releases share the panel, phase and channel count. Only the service
                // version follows the middle number, e.g. 2.3 gives 230.
                panelName += "_2";
                phase = 1;
                numberOfChannelPairs = 16;
                
                if (middleVersion == 0) {
                    serviceVersion = 200;
                } else if (middleVersion == 1) {
                    serviceVersion = 210;
                } else if (middleVersion == 2) {
                    serviceVersion = 220;
                } else if (middleVersion == 3) {
                    serviceVersion = 230;
                } else if (middleVersion == 4) {
                    serviceVersion = 240;
                } else if (middleVersion == 5) {
                    serviceVersion = 250;
                } else {
                    serviceVersion = -1;
                    panelName = "FirmwareWarningPanel";
                    canProcessUpdate = false;
                }

            } else if (majorVersion == 3) {
                // 3.0 uses the "_3" panel with phase 2. 3.1 to 3.4 use "_4" with phase 3.
                if (middleVersion == 0) {
                    serviceVersion = 300;
                    panelName += "_3";
                    phase = 2;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 1) {
                    serviceVersion = 310;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 2) {
                    serviceVersion = 320;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 3) {
                    serviceVersion = 330;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else if (middleVersion == 4) {
                    serviceVersion = 340;
                    panelName += "_4";
                    phase = 3;
                    numberOfChannelPairs = 16;
                } else {
                    serviceVersion = -1;
                    panelName = "FirmwareWarningPanel";
                    canProcessUpdate = false;
                }

                // Every 3.x with a middle number of 2 or more is flagged deprecated, including the
                // unsupported 3.5 and above.
                if (3 == majorVersion && 1 < middleVersion) {
                    deprecated = true;
                }
            }
        } else {
            // Majors 4 to 8 and 10 and above end here with the warning panel.
            serviceVersion = -1;
            panelName = "FirmwareWarningPanel";
            canProcessUpdate = false;
        }

        Entry entries[] = null;
        Entry portEntries[] = null;

        if (is3DXBoard) {
            // 3DX-3901 entries
            String productName = "3DX-3901_XVP";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "2.50", "0943-0100-110", "2.5.0");
            entries = createEntries(
                    productName,
                    "Stereoscopic 3D video processor",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );
            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B"),new OutputPort("C")};
        }
        //general entries
        else if (firmware_version.compareTo("9.5.6") == 0 && firmware_version.compareTo("9.6.8") == 0) {
            String productName = "UDC-3901-DPI";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "3.00", "3062-0100-100", "3.0.0");
            entries = createEntries(
                    productName,
                    "HD up/down/cross converter",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );
            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B")};
        } else {
            String productName = "UDC-3901";
            ServiceInfo serviceInfo = createServiceInfo(productName, productName, "3.00", "3062-0100-100", "3.0.0");
            entries = createEntries(
                    productName,
                    "HD up/down/cross converter",
                    panelName,
                    serviceInfo,
                    panelName,
                    UDC3901_0180Interface.class
            );

            portEntries = new Entry[]{new InputPort("1"), new InputPort("2"), new OutputPort("A"), new OutputPort("B")};
        }
        // The port entries are appended to the service entries, so both sets are registered
        // together.
        entries = MTDensiteServiceUtils.mergeEntries(entries, portEntries);

        return entries;
    }
    
    private boolean isDDPlusSupported_level1(){
        // True for service versions 330 up to 899. This includes 330, 340, 353 and 354. It
        // excludes 300 to 320 and the 9xx values such as 956, 957 and 968.
        return ( (this.serviceVersion >= 330 && this.serviceVersion < 900) );
    }
    private boolean isDDVersionSupported(String moduleVersion){
        String[] split = moduleVersion.split("\\.");
        if (split.length == 4 && Integer.parseInt(split[0]) >= 5 && Integer.parseInt(split[1]) >= 1){
            return true;
        }
        return false;
    }
}
