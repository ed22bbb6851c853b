package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProviderSMPTE2160;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel implements XVPCommonConstants,
        UDC3901_0180Interface, ActionListener, OptionPanelListener,
        AudioScaleControlParent, DoubleRangeControlledListener, BeanValueChangeListener,
        YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,
        ItemListener, ChangeListener, AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants, AudioDownmixConstants {
    private static Logger log = Logger.getLogger(UDC3901_180.class);

    private static final MTGridLayoutConstraint PRESET_CONSTRAINT = new MTGridLayoutConstraint(1, 0, 1, 1);
    private static final int[] IN_MONITOR_43_BOUNDS = {19, 28, 120, 90};
    private static final int[] IMAGE_MONITOR_43_BOUNDS = {10, 5, 138, 136};

    private int videoFormat;
    private BeanConfirmationListenerImpl confirmatonListener;
    private SelectionListenerImpl selListener;

    private JLabel lblWarningMessage1, lblWarningMessage2;
    private JLabel[] lblGBandLines;
    private JButton[] btnAutoDelay;
    private JPanel pnlAudioProcStatus;

    /**
     * This formatter is static, so every instance of this panel shares it. It uses the default
     * locale and the default NumberFormat limit of three fraction digits.
     */
    private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();

    private byte[] dolbyDelayBytes;
    private int[] pcmValues;

    public static final String[] CH_PAIRS2;

    /**
     * x is 1-based: 0 clears both labels, and any other value reads LINE_WARNING_MESSAGE[x - 1].
     * Values above 3 use the mismatch colour (red if the look-and-feel has none); 1 to 3 use the
     * device colour (blue if absent). Both labels receive the same text.
     */
    private void showLineWarningMessage(int x) {
        if (x == 0) {
            lblWarningMessage1.setText(null);
            lblWarningMessage2.setText(null);
        } else {
            String msg1 = LINE_WARNING_MESSAGE[x - 1];
            String msg2 = LINE_WARNING_MESSAGE[x - 1];
            Color c;
            if (x > 3) {
                c = UIManager.getColor("browser.deviceMismatchColor");
                if (c == null)
                    c = Color.RED;
            } else {
                c = UIManager.getColor("browser.deviceColor");
                if (c == null)
                    c = Color.BLUE;
            }
            lblWarningMessage1.setForeground(c);
            lblWarningMessage2.setForeground(c);
            lblWarningMessage1.setText(msg1);
            lblWarningMessage2.setText(msg2);
        }
    }

    private static PcmChannelStatus createMJLabel(int i) {
        PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(i + 1));
        lbl.setFont(MTBeanConstants.fnt10);
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setOpaque(true);
        return lbl;
    }

    /**
     * Builds eight rows, one per channel pair, each with an offset label and an Auto Align button.
     * Array index i is the pair number that actionPerformed-side handling and
     * processDolbyDelayValues rely on.
     */
    private void createGBand() {
        lblGBandLines = new JLabel[8];
        btnAutoDelay = new JButton[8];
        JPanel pnlGB = createGroupPane(pnlAudioProcStatus, "Dolby E Alignment", 40, 10, 2, 0, 7, 8);

        for (int i = 0; i < 8; i++) {
            // Each pair's block starts at i*5+1, so pair 0 starts at 1, pair 1 at 6 and pair 7 at
            // 36.
            int l = i * 5 + 1;
            JLabel lbl = new JLabel(CH_PAIRS2[i] + " Offset");
            lbl.setFont(MTBeanConstants.fnt10);
            pnlGB.add(lbl, new MTGridLayoutConstraint(l, 0, 4, 2));

            lblGBandLines[i] = new JLabel();
            lblGBandLines[i].setFont(MTBeanConstants.fnt10);
            pnlGB.add(lblGBandLines[i], new MTGridLayoutConstraint(l, 2, 4, 5));
            lblGBandLines[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

            btnAutoDelay[i] = new JButton("Auto Align");
            btnAutoDelay[i].setFont(MTBeanConstants.fnt10);
            pnlGB.add(btnAutoDelay[i], new MTGridLayoutConstraint(l, 7, 4, 3));
            btnAutoDelay[i].addActionListener(this);
        }
    }

    /**
     * Fills the Dolby E offset rows from dolbyDelayBytes and pcmValues. Nothing changes unless
     * videoFormat is not -1, both arrays are present and there are at least 16 delay bytes.
     * Otherwise the labels and buttons keep whatever they showed before. lblGBandLines and
     * btnAutoDelay must already exist, so createGBand has to run first.
     */
    private void processDolbyDelayValues() {
        if (videoFormat != -1 && dolbyDelayBytes != null && dolbyDelayBytes.length >= 16 && pcmValues != null) {
            double sPerLine = 0;
            // Formats 0, 2 and 4 use the 3.051 divisor; every other format, including values
            // outside that set, uses 3.072.
            boolean is60Hz = videoFormat == 0 || videoFormat == 2 || videoFormat == 4;
            if (is60Hz) {
                sPerLine = 3.051;
            } else {
                sPerLine = 3.072;
            }
            for (int i = 0; i < 8; i++) {
                int idx = i * 2;
                // Pair i is judged only by its first channel, pcmValues[2*i]. Any value other than
                // 3 shows N/A and disables that pair's Auto Align button.
                if (pcmValues[idx] == 3) {
                    // two bytes per pair, high byte first; 48 samples per millisecond
                    int samples = dolbyDelayBytes[idx] << 8 | dolbyDelayBytes[idx + 1] & 0xFF;
                    // The cast truncates toward zero. With 300 samples at 60 Hz, 300 / 3.051 =
                    // 98.3, shown as 98 lines.
                    int lines = (int) (samples / sPerLine);
                    // For example, 300 samples / 48.0 = 6.25, which the shared formatter prints as
                    // "6.25" with the default locale's separator.
                    double msec = samples / 48.0;
                    lblGBandLines[i].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");
                    btnAutoDelay[i].setEnabled(true);
                } else {
                    lblGBandLines[i].setText("N/A");
                    btnAutoDelay[i].setEnabled(false);
                }
            }
        }
    }

    /**
     * Sends the pair index as the value of dDolbyDelayNow. Failures are logged and not reported to
     * the user.
     */
    private void setAutoAdjust(int idx) {
        try {
            setParameter("dDolbyDelayNow", "SET", new Integer(idx));
        } catch (Exception ex) {
            log.error("setAutoAdjust", ex);
        }
    }

    private static final String[] POS_TOGGLE_H = {"Left", "Center", "Right"};
    private static final String[] POS_TOGGLE_V = {"Top", "Center", "Bottom"};
    private static final boolean[] POS_TOGGLE_STATES = new boolean[]{true, true, true};
    private ComboBox2 toggleOutPos;
    private ComboBox2 toggleOutPos_SD;
    private int hPos_out, vPos_out;
    private int hPos_out_SD, vPos_out_SD;

    /**
     * The position toggle is enabled only when typeConv is 1 or 2 and afdMode is at most 1. A
     * value of 2 shows Top/Center/Bottom; otherwise Left/Center/Right is shown. The value is
     * refreshed after the labels so the selection matches the new set.
     */
    private void processOutPos() {
        if (typeConv == 2 && afdMode <= 1) {
            toggleOutPos.updateGui(POS_TOGGLE_V, POS_TOGGLE_STATES, true);
        } else if (typeConv == 1 && afdMode <= 1) {
            toggleOutPos.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, true);
        } else {
            toggleOutPos.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, false);
        }
        processOutPosValue();
    }

    /**
     * SD counterpart of processOutPos, gated by typeConv_SD but by the same shared afdMode.
     */
    private void processOutPos_SD() {
        if (typeConv_SD == 2 && afdMode <= 1) {
            toggleOutPos_SD.updateGui(POS_TOGGLE_V, POS_TOGGLE_STATES, true);
        } else if (typeConv_SD == 1 && afdMode <= 1) {
            toggleOutPos_SD.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, true);
        } else {
            toggleOutPos_SD.updateGui(POS_TOGGLE_H, POS_TOGGLE_STATES, false);
        }
        processOutPosValue_SD();
    }

    /**
     * Maps the stored position to the monitor: 0 -> 0, 1 -> 2, anything else -> 1. The axis that
     * is not being positioned is fixed at 2. For any typeConv other than 1 or 2, only the repaint
     * happens.
     */
    private void processOutPosValue() {
        if (typeConv == 2) {
            outMonitor_HD.setOutPositions(2,
                    vPos_out == 0 ? 0
                            : vPos_out == 1 ? 2
                            : 1);
            toggleOutPos.updateValue(new int[]{vPos_out});
        } else if (typeConv == 1) {
            outMonitor_HD.setOutPositions(hPos_out == 0 ? 0
                            : hPos_out == 1 ? 2
                            : 1, 2);
            toggleOutPos.updateValue(new int[]{hPos_out});
        }
        inMonitor_HD.repaint();
    }

    /**
     * SD counterpart of processOutPosValue, with the same 0 -> 0, 1 -> 2, else -> 1 mapping taken
     * from the _SD fields.
     */
    private void processOutPosValue_SD() {
        if (typeConv_SD == 2) {
            outMonitor_SD.setOutPositions(2,
                    vPos_out_SD == 0 ? 0
                            : vPos_out_SD == 1 ? 2
                            : 1);
            toggleOutPos_SD.updateValue(new int[]{vPos_out_SD});
        } else if (typeConv_SD == 1) {
            outMonitor_SD.setOutPositions(hPos_out_SD == 0 ? 0
                            : hPos_out_SD == 1 ? 2
                            : 1,
                    2);
            toggleOutPos_SD.updateValue(new int[]{hPos_out_SD});
        }
        inMonitor_SD.repaint();
    }

    /**
     * Maps the toggle index to the value sent: 0 -> 1, 1 -> 0, 2 -> 2. This is not the same
     * mapping used for the monitor in processOutPosValue. typeConv 2 writes dDveV, typeConv 1
     * writes dDveH, and any other value sends nothing. A failed send is only logged.
     */
    private void processSetToggleOutPos(int selectedIndex) {
        if (typeConv == 2) {
            try {
                setParameter("dDveV", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        } else if (typeConv == 1) {
            try {
                setParameter("dDveH", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        }
    }

    /**
     * Same index mapping as processSetToggleOutPos (0 -> 1, 1 -> 0, 2 -> 2), but driven by
     * typeConv_SD and writing the _SD parameters.
     */
    private void processSetToggleOutPos_SD(int selectedIndex) {
        if (typeConv_SD == 2) {
            try {
                setParameter("dDveV_SD", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        } else if (typeConv_SD == 1) {
            try {
                setParameter("dDveH_SD", "SET",
                        new Integer(selectedIndex == 0 ? 1 : selectedIndex == 1 ? 0 : 2));
            } catch (Exception ex) {
                log.error("processSetToggleOutPos_SD", ex);
            }
        }
    }

    /**
     * Builds the SD video output tab at index 3. selListener and confirmatonListener are read
     * here, so they must be assigned before this runs. The sub-tab setup calls at the end need
     * pane_SD and pnl_SD_ARC_1 to exist, so they must stay after those are created.
     */
    private void setupVideoOutput_SD() throws Exception {
        JPanel pnlSD_ARC = insertTab(3, "Video Output (SD)", 34, 2);

        pane_SD = new JTabbedPane();
        pnlSD_ARC.add(pane_SD, new MTGridLayoutConstraint(13, 0, 21, 2));
        pane_SD.setFont(MTBeanConstants.fnt10);

        pnl_SD_ARC_1 = new JPanel();
        pane_SD.addTab("ARC", pnl_SD_ARC_1);
        pnl_SD_ARC_1.setLayout(new MTGridLayout(2, 3));

        JPanel inputGrp = createGroupPane(pnl_SD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
        JPanel outputGrp = createGroupPane(pnl_SD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);

        sd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
        // insertItem's result is cast to the control type its parameter is expected to produce; a
        // different component type would throw ClassCastException here.
        lockVcrop_SD = (MTLockToggleButton) insertItem(sd_spin_vcrop.getInsidePanel(), "vVcropLock_SD", "vVcropLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockVcrop_SD.setCategory(0);
        inputGrp.add(sd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
        sd_spin_vcrop.addDoubleRangeControlledListener(this);

        sd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
        centerVcrop_SD = (MTCheckBox) insertItem(sd_spin_line.getInsidePanel(), "vVcropCenter_SD", "vVcropCenter_SD_INFO",
                3, 1,
                3, 2,
                2);
        centerVcrop_SD.setFramed(false);
        inputGrp.add(sd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
        sd_spin_line.addDoubleRangeControlledListener(this);

        sd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockHcrop_SD = (MTLockToggleButton) insertItem(sd_spin_hcrop.getInsidePanel(), "vHcropLock_SD", "vHcropLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockHcrop_SD.setCategory(0);
        inputGrp.add(sd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
        sd_spin_hcrop.addDoubleRangeControlledListener(this);

        sd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);
        centerHcrop_SD = (MTCheckBox) insertItem(sd_spin_col.getInsidePanel(), "vHcropCenter_SD", "vHcropCenter_SD_INFO",
                3, 1,
                3, 2,
                2);
        centerHcrop_SD.setFramed(false);
        inputGrp.add(sd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
        sd_spin_col.addDoubleRangeControlledListener(this);

        sd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockSideLbox_SD = (MTLockToggleButton) insertItem(sd_spin_side_lbox.getInsidePanel(), "vHVSizeLock_SD", "vHVSizeLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockSideLbox_SD.setCategory(0);
        outputGrp.add(sd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
        sd_spin_side_lbox.addDoubleRangeControlledListener(this);

        sd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);
        lockAna_SD = (MTLockToggleButton) insertItem(sd_spin_ana.getInsidePanel(), "vAnaLock_SD", "vAnaLock_SD_INFO",
                0, 3,
                1, 1,
                19);
        lockAna_SD.setCategory(0);
        outputGrp.add(sd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
        sd_spin_ana.addDoubleRangeControlledListener(this);

        toggleOutPos_SD = new ComboBox2(false, 2, 3, null, "Position");
        toggleOutPos_SD.addSelectionListener(selListener);
        outputGrp.add(toggleOutPos_SD, new MTGridLayoutConstraint(14, 0, 4, 6));

        AFDInputRatioImageProviderSMPTE2160 imageProvider = new AFDInputRatioImageProviderSMPTE2160();
        inMonitor_SD = new InputMonitor_AR(imageProvider);
        inMonitor_SD.setPaint(Color.BLUE);
        outMonitor_SD = new OutputMonitor_AR();
        inMonitor_SD.setOutputMonitor(outMonitor_SD);

        topMonitors_SD = new JPanel();
        topMonitors_SD.setLayout(new MTGridLayout(1, 2));
        pnlSD_ARC.add(topMonitors_SD, new MTGridLayoutConstraint(1, 0, 12, 2));
        inMonitor_SD_Panel = new JPanel();
        outMonitor_SD_Panel = new JPanel();

        inMonitor_SD_Panel_UI = new XPanelUI();
        outMonitor_SD_Panel_UI = new XPanelUI();

        inMonitor_SD_Panel.setUI(inMonitor_SD_Panel_UI);
        outMonitor_SD_Panel.setUI(outMonitor_SD_Panel_UI);

        // These monitor panels have no layout manager, so every child below must be placed with
        // setBounds or it stays invisible.
        inMonitor_SD_Panel.setLayout(null);
        outMonitor_SD_Panel.setLayout(null);

        topMonitors_SD.add(inMonitor_SD_Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
        topMonitors_SD.add(outMonitor_SD_Panel, new MTGridLayoutConstraint(0, 1, 1, 1));

        JLabel lblAspect_SD = new JLabel("AFD mode");
        lblAspect_SD.setFont(MTBeanConstants.fnt10);
        inMonitor_SD_Panel.add(lblAspect_SD);
        // Positions are offsets from IMAGE_MONITOR_43_BOUNDS. For example, the label sits at x
        // 10+5=15, y 5+3=8.
        lblAspect_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 50, 18);
        cmbAFD_SD = new MTComboBox();
        cmbAFD_SD.setFramed(false);
        cmbAFD_SD.setUseInset(false);
        cmbAFD_SD.setCellsForComponents(0, 1);
        cmbAFD_SD.setParamID("dAFDMode2");
        cmbAFD_SD.setParamIDInfo("dAFDMode2_INFO");
        // Registered in components together with its parameter IDs, like the items created through
        // insertItem.
        components.add(cmbAFD_SD);
        inMonitor_SD_Panel.add(cmbAFD_SD);

        // The combo starts 60 right of the monitor origin (x 70) and is 138-65=73 wide, so it ends
        // at 143, inside the 148 right edge of the bounds.
        cmbAFD_SD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 60, IMAGE_MONITOR_43_BOUNDS[1] + 3,
                IMAGE_MONITOR_43_BOUNDS[2] - 65, 18);
        cmbAFD_SD.setBeanConfirmationListener(confirmatonListener);

        outMonitor_SD_Panel.setOpaque(false);

        lblOutFormat_SD = new JLabel("Format");
        lblOutFormat_SD.setFont(MTBeanConstants.fnt10);
        outMonitor_SD_Panel.add(lblOutFormat_SD);
        lblOutAR_SD = new JLabel("16:9");
        lblOutAR_SD.setHorizontalAlignment(SwingConstants.CENTER);
        lblOutAR_SD.setFont(MTBeanConstants.fnt10);
        JLabel lblOutAR = new JLabel("Aspect Ratio:");
        lblOutAR.setFont(MTBeanConstants.fnt10);
        outMonitor_SD_Panel.add(lblOutAR);
        lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 70, 18);
        cmbOut_AR = new MTComboBox();
        cmbOut_AR.setOpaque(true);
        cmbOut_AR.setFramed(false);
        cmbOut_AR.setUseInset(false);
        cmbOut_AR.setCellsForComponents(0, 1);
        cmbOut_AR.setParamID("vAspectRatioOut");
        cmbOut_AR.setParamIDInfo("vAspectRatioOut_INFO");
        components.add(cmbOut_AR);
        outMonitor_SD_Panel.add(cmbOut_AR);
        // This one is measured from IN_MONITOR_43_BOUNDS instead: x 19+65=84, width 120-60=60, at
        // a fixed y of 8.
        cmbOut_AR.setBounds(IN_MONITOR_43_BOUNDS[0] + 65, 8, IN_MONITOR_43_BOUNDS[2] - 60, 18);

        lblInFormat_SD = new JLabel("Input");
        lblInFormat_SD.setHorizontalAlignment(SwingConstants.CENTER);
        lblInFormat_SD.setFont(MTBeanConstants.fnt10);
        inMonitor_SD_Panel.add(lblInFormat_SD);

        setupMasksTab_SD();
        addHDTiming_SD();
        setupAdvTab_SD();
        addSDMetaPanel();
        addAFDPanel_SD();
        addDeinterlanerPanel_SD();

        // Added last into the PRESET_CONSTRAINT cell of the 2x3 ARC grid, beside the Input and
        // Output groups.
        presetsToggle_SD = new ToggleGroup("Presets", 5, true);
        presetsToggle_SD.setFramed(true);
        pnl_SD_ARC_1.add(presetsToggle_SD, PRESET_CONSTRAINT);
        presetsToggle_SD.addSelectionListener(selListener);

        JLabel lblIn = new JLabel("Input");
        lblIn.setFont(MTBeanConstants.fnt10);
        lblIn.setHorizontalAlignment(SwingConstants.CENTER);
        pnlSD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 1));
        JLabel lblOut = new JLabel("Output");
        lblOut.setFont(MTBeanConstants.fnt10);
        lblOut.setHorizontalAlignment(SwingConstants.CENTER);
        pnlSD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));
    }

    private SpinButton3 sd_spin_vcrop, sd_spin_line, sd_spin_hcrop, sd_spin_col, sd_spin_side_lbox, sd_spin_ana;
    private MTLockToggleButton lockVcrop_SD, lockHcrop_SD, lockAna_SD, lockSideLbox_SD;
    private MTCheckBox centerVcrop_SD, centerHcrop_SD;

    private MTComboBox cmbAFD_SD, cmbOut_AR;
    private JLabel lblOutAR_SD;
    private ToggleGroup presetsToggle_SD;
    private JTabbedPane pane_SD;

    private InputMonitor_AR inMonitor_HD;
    private OutputMonitor_AR outMonitor_HD;

    private JPanel pnl_SD_ARC_1;
    private JPanel topMonitors_SD;
    private JPanel inMonitor_SD_Panel, outMonitor_SD_Panel;
    private XPanelUI inMonitor_SD_Panel_UI, outMonitor_SD_Panel_UI;
    private InputMonitor_AR inMonitor_SD;
    private OutputMonitor_AR outMonitor_SD;

    protected int afdMode;
    private int typeConv, typeConv_SD;

    private JLabel lblOutFormat_SD;
    private JLabel lblInFormat_SD;
}
