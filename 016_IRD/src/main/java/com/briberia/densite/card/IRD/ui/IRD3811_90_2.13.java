package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProvider;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements
        IRD3801_0089Interface, OptionPanelListener, TextField2.Listener, ActionListener,
        AFDSelectionListener, MillisCountTimerClient,
        CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {

    private static Logger log = Logger.getLogger(IRD3811_90_2.class);

    // in monitor dimensions for 4:3
    private static final int[] IN_MONITOR_43_BOUNDS;
    // in monitor dimensions for 16:9
    private static final int[] IMAGE_MONITOR_169_BOUNDS;

    private XPanelUI inMonitor_HD_Panel_UI, outMonitor_HD_Panel_UI;

    private InputMonitor_AR inMonitor_HD, outMonitor_HD;

    private JPanel inMonitor_HD_Panel, outMonitor_HD_Panel, topMonitors_HD;

    private JLabel lblInAspect, lblInFormat;

    private MTComboBox cmbOut_HD, cmbOut_AR;

    private JLabel lblOutFormatLabel;

    // AFD
    private JTextField txtAFDValue;

    private JLabel lblAFD;

    private JButton btnAFDPreset;

    private JLabel lblAFdDetected, lblAFdInserted;

    // Video Audio
    protected String[] audioPrograms1, audioPrograms2;

    // Video Output
    protected JTabbedPane paneVideoOutput;

    // Mode
    protected ComboBox2 cmbDec_Program, cmbDec_ProgramAudio1,
            cmbDec_ProgramAudio2;

    protected String[] programs;

    protected int serviceVersion;

    private ComboBox2 cmbSelectedChannels;

    private List cmbSelectedChannelsList;

    private int cmbSelectedChannelsStartAllIndex;

    // Tabs
    protected JTabbedPane paneVideoMetadata;

    private MTComboBox cmbCVBS;

    protected boolean ethInputSupported_3811;

    protected MTComboBox cmbVChipMode;

    protected JPanel timecodeGroupPanel;

    protected JPanel pnlAFD;

    protected JPanel pnlCVBS;

    private CustomizedRadio chkRefAuto;

    protected CustomizedRadio refTypeRadio;

    /**
     * Sends a parameter for the selection made in the program, audio, channel and reference
     * controls. Failures of setParameter are logged and not shown to the user.
     */
    class SelectionListenerImpl implements SelectionListener {

        public void select(SelectableObject source, int selectedIndex) {
            if (source == cmbDec_Program) {

                // Indexes past the end of programs are ignored, so a selection that the array does
                // not cover sends nothing.
                if (programs.length > selectedIndex) {
                    // Each program entry must be "id:name". Entries that do not split into exactly
                    // two parts are ignored, and the id part must parse as an int.
                    String[] id_name = programs[selectedIndex].split(":");
                    if (id_name != null && id_name.length == 2) {
                        int id = Integer.parseInt(id_name[0]);
                        try {
                            setParameter("dPognumberToDec", "SET",
                                    new Integer(id));
                        } catch (Exception ex) {
                            log.error("SelectionListenerImpl.select PROGNUMBER_TO_DEC", ex);
                        }
                    }
                }
            } else if (source == cmbDec_ProgramAudio1) {

                if (audioPrograms1.length > selectedIndex) {
                    // Each audio entry must contain "[". The trimmed text before it is the PID, so
                    // "256 [AC3]" sends 256.
                    String s = audioPrograms1[selectedIndex].substring(0,
                            audioPrograms1[selectedIndex].indexOf("["));
                    int id = Integer.parseInt(s.trim());
                    try {
                        setParameter("dDecodedAudPID", "SET", new Integer(id));
                    } catch (Exception ex) {
                        log.error("SelectionListenerImpl.select DECODED_AUD_PID", ex);
                    }
                }
            } else if (source == cmbDec_ProgramAudio2) {

                if (audioPrograms2.length > selectedIndex) {
		    		 int id;	  
		    		  // "None" is the only entry without a PID, and it sends -1 for the auxiliary
		    		  // audio.
		    		  if(audioPrograms2[selectedIndex].equals("None")){
		    			  id = -1;
		    		  } else {
	    		     String s = audioPrograms2[selectedIndex].substring(0,audioPrograms2[selectedIndex].indexOf("["));  
	    		     id = Integer.parseInt(s.trim());
		    		  }
                     try {
                          setParameter("dDecodedAudAuxPID", "SET", new Integer(id));
                     } catch (Exception ex) {
                         log.error("SelectionListenerImpl.select DECODED_AUD_AUX_PID", ex);
                     }
                }
            } else if (source == cmbSelectedChannels) {
                // cmbSelectedChannelsList holds the combo's entries in the same order. The two
                // header rows "Available Channels" and "All Channels" send nothing.
                String selectedItem = (String) cmbSelectedChannelsList
                        .get(selectedIndex);
                if (selectedItem != null) {
                    if (selectedItem.equals("Available Channels")) {
                        return;
                    }

                    if (selectedItem.equals("All Channels")) {
                        return;
                    }

                    try {
                        // Indexes are turned into positions within each section. An available
                        // channel drops the header row above it, so index 1 sends 0. An "All
                        // Channels" entry is made relative to cmbSelectedChannelsStartAllIndex, so
                        // index 7 with a start of 5 sends 2.
                        if (selectedIndex < cmbSelectedChannelsStartAllIndex) {
                            // available channels
                            selectedIndex--;
                            setParameter("dAvailChannels", "SET", new Integer(
                                    selectedIndex));
                        } else {
                            // * then All Channels
                            selectedIndex -= cmbSelectedChannelsStartAllIndex;
                            setParameter("dSelectChannel", "SET", new Integer(
                                    selectedIndex));
                        }
                    } catch (Exception ex) {
                        log.error("SelectionListenerImpl.select SELECT_CHANNEL", ex);
                    }
                }
            } else if (source == chkRefAuto) {
                try {
                    // Auto reference sends 3 unless this is an XX11 model without Ethernet input
                    // support, which sends 2.
                    if (isModel_XX11())
                        setParameter(
                                "vSelectTypeIn",
                                "SET",
                                new Integer(ethInputSupported_3811 ? 3
                                        : 2));
                    else
                        setParameter("vSelectTypeIn", "SET", new Integer(
                                3));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select REF_TYPE ", ex);
                }
            } else if (source == refTypeRadio) {
                try {
                    // The radio index is sent as the reference type itself, so the radio order
                    // must match the parameter's values.
                    setParameter("vSelectTypeIn", "SET", new Integer(selectedIndex));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select REF_TYPE", ex);
                }
            } else {
                // Sources not matched above are handled by selectSpecific.
                selectSpecific(source, selectedIndex);
            }
        }
    }

    /**
     * Maps an MPEG transport stream_type to a display name, where 129 is 0x81. Type 15 is named
     * only when serviceVersion is 220 or more. Other types give an empty string.
     */
    String getAudioType(int type) {
        if (type == 3) {
            return "MPEG1";
        } else if (type == 4) {

            return "MPEG2";
        } else if (type == 129) {
            return "AC3";
        } else if (serviceVersion >= 220) {
            if (type == 15) {
                return "AAC";
            }
        }

        return "";
    }

    /**
     * Must accept the same types that getAudioType names, including the serviceVersion 220 limit
     * for type 15.
     */
    boolean isStreamTypeAudio(int streamType) {
        if (serviceVersion >= 220) {
            return (streamType == 3 || streamType == 4
                    || streamType == 129 || streamType == 15);
        }
        return (streamType == 3 || streamType == 4 || streamType == 129);
    }

    /**
     * Builds the Video Output tab. The monitors take grid rows 0 to 11 and the sub-tabs start at
     * row 12. The setup calls below set the sub-tab order: AFD, Metadata, then CVBS.
     */
    protected void setupVideoOutput() throws Exception {
  		   
        // The index and grid numbers passed here set the tab's position and grid size.
        JPanel pnlVideoOut = insertTab(5,
                "Video Output", 34,
                24);

        setupTopMonitors(pnlVideoOut);
        
        // SubTabs
        paneVideoOutput = new JTabbedPane();
        paneVideoOutput.setFont(MTBeanConstants.fnt10);
        pnlVideoOut.add(paneVideoOutput, new MTGridLayoutConstraint(12, 0, 22,
                24));

        setupAFDPanel(paneVideoOutput);
        
        setupMetadataPanel(paneVideoOutput);

        setupCVBSPanel(paneVideoOutput);

    }

    protected void setupTopMonitors(JPanel parent) throws Exception {

        topMonitors_HD = new JPanel();
        topMonitors_HD.setLayout(new MTGridLayout(1, 2));
        parent.add(topMonitors_HD, new MTGridLayoutConstraint(1, 0, 11, 24));

        // Input+Output panels
        inMonitor_HD_Panel = new JPanel();
        outMonitor_HD_Panel = new JPanel();

        inMonitor_HD_Panel_UI = new XPanelUI();
        outMonitor_HD_Panel_UI = new XPanelUI();

        inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
        outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);

        // Null layouts leave the monitor panels to setBounds alone, so labels and combos placed
        // here must be given explicit bounds.
        inMonitor_HD_Panel.setLayout(null);
        outMonitor_HD_Panel.setLayout(null);

        topMonitors_HD.add(inMonitor_HD_Panel, new MTGridLayoutConstraint(0, 0,
                1, 1));
        topMonitors_HD.add(outMonitor_HD_Panel, new MTGridLayoutConstraint(0,
                1, 1, 1));

        JLabel lblIn = new JLabel("Input");
        lblIn.setFont(MTBeanConstants.fnt10);
        lblIn.setHorizontalAlignment(SwingConstants.CENTER);
        parent.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 12));

        JLabel lblOut = new JLabel("Output");
        lblOut.setFont(MTBeanConstants.fnt10);
        lblOut.setHorizontalAlignment(SwingConstants.CENTER);
        parent.add(lblOut, new MTGridLayoutConstraint(0, 12, 1, 12));

        // HD monitor labels
        lblInAspect = new JLabel("16:9");
        lblInAspect.setHorizontalAlignment(SwingConstants.CENTER);
        lblInAspect.setFont(MTBeanConstants.fnt10);
        inMonitor_HD_Panel.add(lblInAspect);
        // IMAGE_MONITOR_169_BOUNDS is read as x, y, width, height. The label is inset 5 pixels on
        // each side, giving width minus 10, and is 18 high near the top.
        lblInAspect.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
                IMAGE_MONITOR_169_BOUNDS[1] + 3,
                IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);

        lblInFormat = new JLabel("Input");
        lblInFormat.setHorizontalAlignment(SwingConstants.CENTER);
        lblInFormat.setFont(MTBeanConstants.fnt10);
        inMonitor_HD_Panel.add(lblInFormat);
        // Same inset as the aspect label, with the top at y + height - 22 so the 18-high label
        // sits just inside the bottom edge.
        lblInFormat.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
                IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23
                        + 1, IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);

        lblOutFormatLabel = new JLabel("Format");
        lblOutFormatLabel.setFont(MTBeanConstants.fnt10);
        outMonitor_HD_Panel.add(lblOutFormatLabel);

        cmbOut_HD = new MTComboBox();
        cmbOut_HD.setOpaque(true);
        cmbOut_HD.setFramed(false);
        cmbOut_HD.setUseInset(false);
        // Only cmbOut_HD sets a cell split. cmbOut_AR keeps the default.
        cmbOut_HD.setCellsForComponents(0, 1);
        cmbOut_HD.setParamID("dOutLineLen");
        cmbOut_HD.setParamIDInfo("dOutLineLen_INFO");
        components.add(cmbOut_HD);
        outMonitor_HD_Panel.add(cmbOut_HD);

        // Output AR SD
        cmbOut_AR = new MTComboBox();
        cmbOut_AR.setOpaque(true);
        cmbOut_AR.setFramed(false);
        cmbOut_AR.setUseInset(false);
        cmbOut_AR.setParamID("vSDMonitorAR");
        cmbOut_AR.setParamIDInfo("vSDMonitorAR_INFO");
        components.add(cmbOut_AR);
        outMonitor_HD_Panel.add(cmbOut_AR);
        // Placed using the 4:3 bounds rather than the 16:9 ones used for the input labels. It is
        // inset 5 on the left and its width is reduced by 5.
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0] + 5, 8,
                IN_MONITOR_43_BOUNDS[2] - 5, 18);

        // Create image providers
        new AFDInputRatioImageProvider();
        // Both monitors take their images from getImageProvider().
        inMonitor_HD = new InputMonitor_AR(getImageProvider());
        outMonitor_HD = new InputMonitor_AR(getImageProvider());

    }

    /**
     * Builds the AFD sub-tab with the mode, default value, insertion config, flag indicators and
     * 16:9 to 4:3 conversion.
     */
    protected void setupAFDPanel(JTabbedPane parent) throws Exception {

        pnlAFD = createTab(parent, "AFD", 20, 10);

        MTComboBox cmb = (MTComboBox) insertItem(pnlAFD, "vArMode",
                "vArMode_INFO", 0, 0, 3, 4, 7);
        cmb.setTitle("Mode");

        JPanel pnlAFDSettings = createGroupPane(pnlAFD, "Default settings", 1,
                12, 0, 4, 3, 6);

        lblAFD = new JLabel(" Default");
        lblAFD.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(lblAFD, new MTGridLayoutConstraint(0, 0, 1, 3));

        txtAFDValue = new JTextField();
        txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
        txtAFDValue.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(txtAFDValue, new MTGridLayoutConstraint(0, 3, 1, 5));

        btnAFDPreset = new JButton("Change...");
        // Keeps the top and bottom margins and removes the side margins so "Change..." fits in 4
        // grid cells.
        btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0,
                btnAFDPreset.getMargin().bottom, 0));
        btnAFDPreset.setFont(MTBeanConstants.fnt10);
        pnlAFDSettings.add(btnAFDPreset,
                new MTGridLayoutConstraint(0, 8, 1, 4));
        // Button presses reach this panel through its ActionListener implementation.
        btnAFDPreset.addActionListener(this);

        JPanel pnlAFDConfig = createGroupPane(pnlAFD, "Config", 10, 1, 3, 0, 5,
                4);

        cmb = (MTComboBox) insertItem(pnlAFDConfig, "vAfdWssInsert",
                "vAfdWssInsert_INFO", 0, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmb = (MTComboBox) insertItem(pnlAFDConfig, "vAfdLineInsert",
                "vAfdLineInsert_INFO", 5, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(7, 4);

        JPanel afdFlagsPanel = createGroupPane(pnlAFD, "Flags", 3, 2, 3, 4, 6,
                6);
        insertItem(afdFlagsPanel, "vAfdPresence2222", "vAfdPresence2222_INFO", 0,
                0, 1, 2, 0);

        JLabel lbl = new JLabel(" Detected");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 1));
        // lblAFdDetected and lblAFdInserted are created empty. Only their bordered look is set
        // here.
        lblAFdDetected = new JLabel();
        lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
        lblAFdDetected.setFont(MTBeanConstants.fnt10);
        lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
        afdFlagsPanel.add(lblAFdDetected, new MTGridLayoutConstraint(1, 1, 1, 1));

        lbl = new JLabel(" Inserted");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 1));
        lblAFdInserted = new JLabel();
        lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
        lblAFdInserted.setFont(MTBeanConstants.fnt10);
        lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
        afdFlagsPanel.add(lblAFdInserted, new MTGridLayoutConstraint(2, 1, 1, 1));

        cmb = (MTComboBox) insertItem(pnlAFD, "dAspectConv169To43",
                "dAspectConv169To43_INFO", 9, 4, 2, 6, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(10, 7);
    }

    /**
     * The Metadata sub-tab holds its own nested tabs in this order: config, Dolby config, then
     * Dolby status.
     */
    protected void setupMetadataPanel(JTabbedPane parent) throws Exception {
        JPanel pnlMetadata = createTab(parent, "Metadata",
                1, 1);

        // Sub-panes
        paneVideoMetadata = new JTabbedPane();
        paneVideoMetadata.setFont(MTBeanConstants.fnt10);
        pnlMetadata.add(paneVideoMetadata, new MTGridLayoutConstraint(0, 0, 1,
                1));

        setupMetadataConfigPanel(paneVideoMetadata);

        setupDolbyConfigPanel(paneVideoMetadata);

        setupDolbyStatusPanel(paneVideoMetadata);

    }

    /**
     * Builds the closed caption and timecode groups, then adds teletext to the same tab.
     */
    protected void setupMetadataConfigPanel(JTabbedPane parent)
            throws Exception {
        JPanel pnlMetadata1 = createTab(parent, "Metadata",
                10, 8);

        // CC group
        JPanel ccGroupPanel = createGroupPane(pnlMetadata1, "Closed Captions",
                3, 1, 0, 0, 4, 4);
        insertItem(ccGroupPanel, "dCCPresence", "dCCPresence_INFO", 0, 0, 1, 1,
                0);

        MTComboBox cmb = (MTComboBox) insertItem(ccGroupPanel, "vCCInsert",
                "vCCInsert_INFO", 1, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmbVChipMode = (MTComboBox) insertItem(ccGroupPanel,
                "vChipInsert", "vChipInsert_INFO", 2, 0,
                1, 1, 7);
        cmbVChipMode.setFramed(false);

        // Timecode group
        timecodeGroupPanel = createGroupPane(pnlMetadata1, "Timecode",
                4, 2, 4, 0, 5, 4);
        // Rows come from the insertItem arguments, not the call order. vTCInsert is added third
        // but shows in row 0.
        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCInsertLine",
                "vTCInsertLine_INFO", 1, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "dVITCDoubleLine",
                "dVITCDoubleLine_INFO", 2, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCInsert",
                "vTCInsert_INFO", 0, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(timecodeGroupPanel, "vTCOffset",
                "vTCOffset_INFO", 3, 0, 1, 2, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        // Teletext goes into pnlMetadata1 after the caption and timecode groups.
        addTeletext(pnlMetadata1);
    }

    /**
     * Builds the CVBS sub-tab with four combos stacked two rows apart.
     */
    protected void setupCVBSPanel(JTabbedPane parent) throws Exception {
        pnlCVBS = createTab(parent, "CVBS", 18, 12);

        MTComboBox cmb = (MTComboBox) insertItem(pnlCVBS,
                "vCVBSBlankingMode", "vCVBSBlankingMode_INFO", 0, 0, 2, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmb = (MTComboBox) insertItem(pnlCVBS, "vCVBSLumaRange",
                "vCVBSLumaRange_INFO", 2, 0, 2, 9, 7);
        cmb.setFramed(false);
        // The luma range combo uses a much wider cell split than the other CVBS items.
        cmb.setCellsForComponents(30, 63);

        cmb = (MTComboBox) insertItem(pnlCVBS, "vNTSCSetup", "vNTSCSetup_INFO", 4,
                0, 2, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        cmbCVBS = (MTComboBox) insertItem(pnlCVBS, "dCVBSMonitorAR",
                "dCVBSMonitorAR_INFO", 6, 0, 2, 7, 7);
        cmbCVBS.setFramed(false);
        cmbCVBS.setCellsForComponents(5, 2);

    }
}
