package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.basebandprobing.ui.VideoAudioProbingPanel;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Control panel for this card: each process_ method takes one status value and updates the option
 * states, the AFD monitors or the IP fields. While allDataInProgress is set, the values are
 * stored, but most of the redraw work is skipped.
 */
public class IRD3811_90_2
    extends MultiMenuCollapsablePanel
    implements IRD3801_0089Interface,
               OptionPanelListener,TextField2.Listener,ActionListener,
               AFDSelectionListener, MillisCountTimerClient,CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{

    private static final int[]IMAGE_PROVIDER;
    private static final int[] IN_MONITOR_169_BOUNDS;
    private static final int[] IN_MONITOR_43_BOUNDS;
    private static final int[] IMAGE_MONITOR_169_BOUNDS;
    private static final int[] IMAGE_MONITOR_43_BOUNDS;

    boolean allDataInProgress=false;
    private XPanelUI inMonitor_HD_Panel_UI, outMonitor_HD_Panel_UI;
    private InputMonitor_AR inMonitor_HD,outMonitor_HD;
    private JPanel inMonitor_HD_Panel, outMonitor_HD_Panel;
    private JLabel lblAFdInserted,lblInFormat,lblInAspect,lblOutFormatLabel;
    private MTComboBox cmbOut_HD, cmbOut_AR;

    private int inStatus,inAspect,forceInAFD,arMode,outFormat,afdInStatus,afdOutStatus,imgOutIndex;
    private int afdValue;
    private int mASPECT_RATIO_169TO43;

    protected OptionPanel optionFS,optionANA;
    private OptionPanel optionBB,optionUDC,optionTS,optionETH,optionDolbyE;

    private boolean optProbingEnabled;

    private JTextArea txtDebug;
    private TextField2 txtIPAddress, txtIPMask, txtIPGateway, txtIPDestAddress,txtIPStreamPort;

    private String serialNumber;

    private HashMap methodMap;

    protected int ethOptStatus;

    protected String txtIPStatus,txtIPMaskStatus,txtIPGatewayStatus;
    protected int portStatus;
    protected JTabbedPane paneVideoOutput;
    private JTextField txtCurrentServicePCR_PID_V,txtCurrentServiceFormat,txtCurrentServiceAspectRatio,txtPSIP_StreamType11;

    VideoAudioProbingPanel basebandProbingPanel;
    /**
     * Rebuilds both AFD monitors from the stored input status, input aspect and AFD values. It
     * does nothing while afdValue is -1.
     */
    private void setupMonitors(){
        if (afdValue == -1) return;

        // The input is shown as 4:3 only when inStatus is 0, 3, 7 or 17 and inAspect is 2. Every
        // other combination is drawn as 16:9.
        boolean in169 = true;
        if (((inStatus == 3) || (inStatus == 7)||(inStatus == 0) || (inStatus == 17)) && (inAspect == 2)) {
            in169 = false;
        }
        // The monitor and the ratio combo are taken out of their panels before their bounds
        // change, then added back further down.
        inMonitor_HD_Panel.remove(inMonitor_HD);
        outMonitor_HD_Panel.remove(cmbOut_AR);
        inMonitor_HD.setInputType(getInImageID(afdValue & 0xf, in169));


        // Bit 0x10 of afdOutStatus marks a 16:9 output, and the low four bits hold the AFD code.
        boolean out169 = (afdOutStatus & 0x10) != 0;
        imgOutIndex = convertToAFDPanelIndex(afdOutStatus & 0xf, out169 ? 1 : 2);
        // A 16:9 input sent to a 4:3 output with mASPECT_RATIO_169TO43 at 0 always shows entry 8,
        // whatever the AFD code is.
        if (in169 && (mASPECT_RATIO_169TO43== 0) && !out169) {
            imgOutIndex = 8;
        }
        outMonitor_HD.setInputType(getOutImageID(afdOutStatus, out169));
        // imgOutIndex must stay inside AFD_NAME_NORMALIZED, or this throws.
        lblAFdInserted.setText(AFD_NAME_NORMALIZED[imgOutIndex]);

        if (!in169) {
            inMonitor_HD_Panel_UI.is_169 = false;
            // 120 by 90 keeps a 4:3 picture and 160 by 90 a 16:9 one, since 120/90 = 4/3 and
            // 160/90 = 16/9.
            inMonitor_HD.setDimensions( 112, 112, 120, 90);

            inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2],IN_MONITOR_43_BOUNDS[3]);
            // Labels sit 5 px in from each side. The aspect label is 3 px below the top, and the
            // format label's top is 22 px above the bottom. For example, with y=10 and height=100,
            // the format label starts at y=88.
            lblInAspect.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,IMAGE_MONITOR_43_BOUNDS[2]-10,18);
            lblInFormat.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]-23+1,IMAGE_MONITOR_43_BOUNDS[2]-10,18);
        } else {
            inMonitor_HD_Panel_UI.is_169 = true;
            inMonitor_HD.setDimensions(112, 112, 160, 90);

            inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
            lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+3,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
            lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]-23+1,IMAGE_MONITOR_169_BOUNDS[2]-10,18);
        }
        inMonitor_HD_Panel.add(inMonitor_HD);
        outMonitor_HD_Panel.remove(outMonitor_HD);
        if (!out169) {
            outMonitor_HD_Panel_UI.is_169 = false;
            outMonitor_HD.setDimensions( 112, 112, 120, 90);

            // The 4:3 output monitor is 1 px narrower and shorter than the 4:3 input monitor.
            outMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0],IN_MONITOR_43_BOUNDS[1],IN_MONITOR_43_BOUNDS[2]-1,IN_MONITOR_43_BOUNDS[3]-1);
            // The combo starts 40 px to the right of the label column and is 50 px narrower than
            // the image, which leaves room on its left for lblOutFormatLabel.
            cmbOut_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5+40,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]
                                                                -23+2,IMAGE_MONITOR_43_BOUNDS[2]-50,18);
            lblOutFormatLabel.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]
                                                                -23+2,50,18);


        } else {
            outMonitor_HD_Panel_UI.is_169 = true;
            outMonitor_HD.setDimensions( 112, 112, 160, 90);

            outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0],IN_MONITOR_169_BOUNDS[1],IN_MONITOR_169_BOUNDS[2],IN_MONITOR_169_BOUNDS[3]);
            cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0]+5+40,IMAGE_MONITOR_169_BOUNDS[1]+IMAGE_MONITOR_169_BOUNDS[3]
                                                               -23+2,IMAGE_MONITOR_169_BOUNDS[2]-50,18);
            lblOutFormatLabel.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+IMAGE_MONITOR_43_BOUNDS[3]
                                                               -23+2,80-40,18);
        }
        outMonitor_HD_Panel.add(outMonitor_HD);

        outMonitor_HD.setCrops(0,0,0,0);
        inMonitor_HD.setCrops(0,0,0,0);

        // The ratio combo is added after the output monitor on every call, so the child order of
        // the panel stays the same each time.
        outMonitor_HD_Panel.add(cmbOut_AR);
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0]+5,8,IN_MONITOR_43_BOUNDS[2]-5,18);
        outMonitor_HD_Panel.validate();
        cmbOut_HD.validate();
        cmbOut_HD.invalidate();
        outMonitor_HD.invalidate();
        outMonitor_HD.validate();
        outMonitor_HD_Panel.repaint();
        inMonitor_HD_Panel.repaint();
        outMonitor_HD.repaint();
        cmbOut_HD.validate();
        cmbOut_HD.invalidate();
        outMonitor_HD_Panel.validate();
        outMonitor_HD.invalidate();
        outMonitor_HD.validate();
        outMonitor_HD_Panel.repaint();
    }
    protected int getInImageID( int AFDValue,boolean in169) {

        // The in169 flag is not used here: the 4:3 or 16:9 choice is made only through the monitor
        // bounds. The shown caller passes a 4-bit AFD code, so IMAGE_PROVIDER needs at least 16
        // entries.
        return IMAGE_PROVIDER[AFDValue];
    }
    protected int getOutImageID( int AFDValue,boolean out169) {
        // use aspect ratio and AFD to select the image

        int pos= convertToAFDPanelIndex(AFDValue & 0xf,out169?1:2);
        return IMAGE_PROVIDER[pos];
    }

    /**
     * When portStatus is 0, all three used-address fields show 0.0.0.0. Otherwise they show the
     * reported values, and the editable address is refreshed as well.
     */
    protected void refreshIPAddress() {
        if (allDataInProgress) return;
        if (portStatus == 0) {
            usedIPAddress.setText("0.0.0.0");
            usedIPMask.setText("0.0.0.0");
            usedIPGateway.setText("0.0.0.0");
        } else {
            txtIPAddress.setText(txtIP);
            usedIPAddress.setText(txtIPStatus);
            usedIPMask.setText(txtIPMaskStatus);
            usedIPGateway.setText(txtIPGatewayStatus);

        }
    }


    /**
     * getMethod finds only public methods, so every handler named here must be public and take
     * exactly params. Otherwise NoSuchMethodException is thrown. Because getClass() is the runtime
     * class, handlers in subclasses are found too.
     */
    private void addProxyProcessor(String key,ProxyProcessorListener l,Class[]params,String mthdName) throws NoSuchMethodException {
        GenericProxyProcessor pp = new GenericProxyProcessor(key,l);
        components.add(pp);

        Method method =this.getClass().getMethod(mthdName, params);
        methodMap.put(key, method);
    }


    /* ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ *
     * Handle passed key-value
     * ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++ */

    public void process_OUT_LINE_LENGHT(Object val) {
        // A value that is not an Integer throws ClassCastException, and null throws
        // NullPointerException. The same holds for every Integer handler below.
        int tmp = ((Integer) val).intValue();
        // The monitors are rebuilt only on a real change. During the bulk load the new value is
        // still stored for the next rebuild.
        if (outFormat != tmp) {
            outFormat = tmp;
            if (allDataInProgress) return;
            setupMonitors();
        }
    }

    public void process_INPUT_STATUS(Object val) {
        int tmp = ((Integer) val).intValue();
        if (inStatus != tmp) {
            inStatus = tmp;
            // The status is used directly as an index into SIGNAL_STATUS. The labels are updated
            // even during the bulk load.
            lblInFormat.setText(SIGNAL_STATUS[tmp]);
            txtCurrentServiceFormat.setText(SIGNAL_STATUS[tmp]);

            if (allDataInProgress) return;
            setupMonitors();
        }
    }

    public void process_VID_ASPECT_RATIO_INPUT(Object val) {
        int tmp = ((Integer) val).intValue();
        if (inAspect != tmp) {
            inAspect = tmp;
            // inAspect indexes ASPECT_RATIO, so an out-of-range value throws here.
            lblInAspect.setText(ASPECT_RATIO[tmp]);
            txtCurrentServiceAspectRatio.setText(ASPECT_RATIO[tmp]);

            if (allDataInProgress) return;
            processAfd();
            setupMonitors();
        }
    }

    public void process_FORCED_IN_AFD(Object val) {
        // This handler and the AFD ones below have no change check, so every message runs
        // processAfd and a full monitor rebuild.
        forceInAFD = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AR_MODE(Object val) {
        arMode = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AFD_IN_STATUS(Object val) {
        afdInStatus = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    public void process_AFD_OUT_STATUS(Object val) {
        afdOutStatus = ((Integer) val).intValue();
        if (allDataInProgress) return;
        processAfd();
        setupMonitors();
    }

    private int decodedProgram,decodedVideo;
    protected int decodedAudio,decodedAudio2;

    public void process_TS_SELECTED_MPEG_PROGRAM(Object val) {
        decodedProgram = ((Integer) val).intValue();

        processDecodedSelection();
    }

    public void process_TS_SELECTED_VID_PID(Object val) {
        decodedVideo = ((Integer) val).intValue();
        // 0xffff means that no video PID is selected, and both fields then show "No Video".
        String t = decodedVideo == 0xffff ? "No Video" : decAndHex(decodedVideo, true);
        txtCurrentServicePCR_PID_V.setText(t);
        t = decodedVideo == 0xffff ? "No Video" : "ESPID=" + decAndHex(decodedVideo, true);
        txtPSIP_StreamType11.setText(t);

        processDecodedSelection();
    }

    public void process_TS_SELECTED_AUD_PID(Object val) {
        decodedAudio = ((Integer) val).intValue();
        processDecodedSelection();
    }

    public void process_TS_SELECTED_AUD_AUX_PID(Object val) {
        decodedAudio2 = ((Integer) val).intValue();
        processDecodedSelection();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Logic to set ethernet port parameters based on status
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected String txtIP;

    protected JTextField usedIPAddress,usedIPMask,usedIPGateway;

    public void process_CARD_IP_ADDR(Object val) {
        txtIP = val.toString();
        txtIPAddress.setText(txtIP);
    }

    public void process_ETH_PORT_STATUS2(Object val) {
        portStatus = ((Integer) val).intValue();
        refreshIPAddress();
    }

    public void process_CARD_IP_ADDR_STATUS(Object val) {
        txtIPStatus = val.toString();
        refreshIPAddress();
    }

    public void process_CARD_IP_MASK_STATUS(Object val) {
        txtIPMaskStatus = val.toString();
        refreshIPAddress();
    }

    public void process_CARD_IP_GATEWAY_STATUS(Object val) {
        txtIPGatewayStatus = val.toString();
        refreshIPAddress();
    }


    public void process_CARD_IP_MASK(Object val) {
        txtIPMask.setText(val.toString());
    }

    public void process_CARD_IP_GATEWAY(Object val) {
        txtIPGateway.setText(val.toString());
    }

    public void process_CARD_IP_DEST_ADDR(Object val) {
        txtIPDestAddress.setText(val.toString());
    }

    public void process_CARD_IP_DEST_PORT(Object val) {
        txtIPStreamPort.setText(val.toString());
    }

    private boolean dhcpEnabled;

    public void process_ETH_DHCP(Object val) {
        // Only the value 1 turns DHCP on. Any other value turns it off.
        dhcpEnabled = ((Integer) val).intValue() == 1;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //  Other
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void process_MSG_DEBUG(Object val) {
        // Debug messages that arrive during the bulk load are dropped. Each one kept is appended
        // on its own line.
        if (!allDataInProgress) {
            txtDebug.append((String) val + "\n");
        }
    }

    public void process_BOARD_REV(Object val) {

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Logic to set the state of options based on status
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void process_FRAME_SYNC_STATUS(Object val) {
        boolean en = ((Integer) val).intValue() == 1;
        optionFS.setOptionEnabled(en);
        // Tabs 9 and 10 are enabled only when the frame sync option is present.
        pnlTabs[10].setEnabled(en);
        pnlTabs[9].setEnabled(en);
    }

    private boolean basebandOptStatus;
    public void process_Baseband_STATUS(Object val) {
        basebandOptStatus = ((Integer) val).intValue() ==1;
        processBasebandOption();
    }

    private void processBasebandOption() {
        // optionBB and the probing panel may be null, so each is checked before use. Tab 7 is left
        // unchanged during the bulk load.
        if (optionBB!=null)optionBB.setOptionEnabled(basebandOptStatus);
        if (basebandProbingPanel != null) basebandProbingPanel.setProbeOptionEnabled(basebandOptStatus);
        if (!allDataInProgress) pnlTabs[7].setEnabled(basebandOptStatus);
    }

    public void process_UDC_STATUS(Object val) {
        optionUDC.setOptionEnabled(((Integer) val).intValue() == 1);
    }

    public void process_ANALOG_STATUS(Object val) {
        boolean en = ((Integer) val).intValue() == 1;
        optionANA.setOptionEnabled(en);
        // paneVideoOutput may be null. Tab 2 of it follows the analog option.
        if (paneVideoOutput != null) {
            paneVideoOutput.setEnabledAt(2, en);
        }
    }

    public void process_PROBE_STATUS(Object val) {
        optProbingEnabled = ((Integer) val).intValue() == 1;
        optionTS.setOptionEnabled(optProbingEnabled);
        pnlTabs[11].setEnabled(optProbingEnabled);
        processTSProbingRefresh();
    }

    public void process_ETH_PORT_STATUS(Object val) {
        ethOptStatus = ((Integer) val).intValue();
        processEthOption();
    }

    void processEthOption() {
        if (optionETH != null) {
            optionETH.setOptionEnabled(ethOptStatus == 1);
        }
        process3811Eth();
    }

    protected void process3811Eth() {
        // Tab 14 and IGMP follow the Ethernet option only on the XX11 model.
        if (isModel_XX11()) {
            pnlTabs[14].setEnabled(ethOptStatus == 1);
            setIGMPEnabled(ethOptStatus == 1);
        }
    }

    protected void setIGMPEnabled(boolean b) {

    }

    public void process_DOLBY_OPT_STATUS(Object val) {
        boolean b = (((Integer) val).intValue() == 1);
        optionDolbyE.setOptionEnabled(b);

    }

    public void process_SERIAL_NUMBER(Object val) {
        // The serial number must arrive as a String, or the cast throws.
        serialNumber = (String) val;
        process_SERIAL_NUMBER();
    }

}
