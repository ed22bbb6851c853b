package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.text.AttributedString;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel
        implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent,
        CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

    static Logger log = Logger.getLogger(HCO1821_66.class);

    /**
     * These are indexed by status value 0 to 3 through getColor.
     */
    static final Color STATUS_COLORS[] =
            {MTBeanConstants.ALARM_GREEN, MTBeanConstants.ALARM_RED, Color.BLACK, Color.GRAY};

    /**
     * These are the shared text attributes for measuring and drawing button text. They must be set
     * before any PanelSwitchUI paints.
     */
    static Map mapText15;

    private static String[] ALM_PLAYER_TXT;

    CheckBox2 chkTakeControl;
    AudioScaleControl asc;
    AlmPlayer vuMeters[];

    CustomizedRadio mmAlmRadio[];
    JLabel mmAlmRadioLabels[];

    int mmAlmDisplay[];

    JButton btnReset[];

    int meterStatus[];

    // PROFILES
    JButton btnProfiles;
    ProfileTransferPanel profiler;

    private AlarmsPanel pnlVideo, pnlAudio;
    private LevelAlarmPanel basicPanel1_V, basicPanel2_V, levelPanel1_V, levelPanel2_V;
    private FormatSelectionParameterPanel formatPanel1, formatPanel2;
    private DurationAlarmPanel durationPanel1_V, durationPanel2_V;
    private DurationAlarmPanel2 durationPanelCustom1_V, durationPanelCustom2_V;
    private ThresholdDuration thDurationPanel1_V, thDurationPanel2_V;

    private int workingFormat[];

    /**
     * While this is true, both LCD UIs skip painting entirely.
     */
    private boolean allDataInProgress = false;

    private OptionPanel csOptionPanel = null;
    private ToggleGroup tglSwitch;
    private JButton btnTake;

    private MTBChoice chOpMode;

    private SelectionListenerImpl selListener;

    private JLabel lblPairs[];
    private JLabel lblStatus;

    private MTCheckBox chkAlarmMode;
    private Slider2 spin1Interval;

    private ThumbnailPlayer thPlayer[];
    private CheckBox2 thChk[];


    private MTQueue playerStateQueue;
    private PlayerStateUpdaterThread playerStateThread;

    private boolean running;

    private JTabbedPane dynaPane18, dynaPane916;
    private JButton btnStartAlm18, btnStartAlm916;

    /**
     * These run during field initialization, before any constructor body, so the index getters
     * must not rely on state set in a constructor.
     */
    protected final int ASI_SIGNAL = getASISignalIndex();
    protected final int NO_SIGNAL = getNoSignalIndex();

    private SlateOverlayPanel slate, overlay, fail;

    private JButton btnBg_Slate;
    private YCbCrPaletteBasic yCbCrSelector_Slate;
    private YCbCrPaletteBasic yCbCrSelector_Fail;
    private JButton btnShowSlate;
    private JButton btnShowOveraly;


    private TakeTimer takeTimer;

    /**
     * This panel carries the input name and format drawn by PanelSwitchUI. The format reads "N/A"
     * until setFormat is called.
     */
    class JButtonPanel extends JPanel {
        String input;
        String format = "N/A";
        boolean inError;

        JButtonPanel(String input) {
            this.input = input;
        }

        void setFormat(String format, boolean inError) {
            this.format = format;
            this.inError = inError;
        }
    }

    class PanelSwitchUI extends PanelUI {
        LCDUI lcdUI = new LCDUI();

        public void paint(Graphics g, JComponent c) {
            // Nothing is drawn while a full data update is in progress, so a half-updated state
            // never shows.
            if (allDataInProgress)
                return;
            lcdUI.paint(g, c);

            // This UI may only be installed on a JButtonPanel, because the cast fails for any
            // other component.
            JButtonPanel btnPanel = (JButtonPanel) c;
            int w = c.getWidth();
            int h = c.getHeight();
            if (w > 0 && h > 0) {
                FontRenderContext frc = new FontRenderContext(null, true, true);
                Graphics2D g2D = (Graphics2D) g;
                g2D.setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

                // Drawing starts at y=1 with h-2, which leaves a one-pixel margin above and below
                // the text.
                drawButton(g2D, 0, 1, w, h - 2, new String[]{btnPanel.input, btnPanel.format}, btnPanel.inError, frc);
                // Antialiasing is reset to the default so that later painting on the same Graphics
                // is not affected.
                g2D.setRenderingHint(
                        RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
        }

        void drawButton(Graphics2D g, int x, int y, int w, int h, String[] text, boolean inError, FontRenderContext frc) {
            g.setColor(inError ? Color.RED : Color.WHITE);
            if (text != null) {
                // The row height is the box height split evenly per text entry, minus 2. The array
                // must hold at least one entry, since a zero length divides by zero. Example: a
                // 40-pixel panel passes h=38 with two entries, so hGap=17 and the baselines fall
                // at y=18 and y=35.
                int hGap = h / text.length - 2;
                for (int i = 0; i < text.length; i++) {
                    // A null entry draws nothing but still keeps its row, so the lines below it do
                    // not move up.
                    if (text[i] != null) {
                        // The TextLayout is used only to measure the width for centering, while
                        // the AttributedString is what gets drawn. Both use mapText15, so the
                        // measured and drawn widths match. An empty string throws from TextLayout.
                        TextLayout tl = new TextLayout(text[i], mapText15, frc);
                        AttributedString as = new AttributedString(text[i], mapText15);
                        Rectangle2D r = tl.getBounds();

                        g.drawString(
                                as.getIterator(),
                                (int) (x + (w - r.getWidth()) / 2),
                                y + (i + 1) * hGap);
                    }
                }
            }
        }
    }

    class LCDPanelUI extends PanelUI {
        LCDUI lcdUI = new LCDUI();

        public void paint(Graphics g, JComponent c) {
            if (allDataInProgress)
                return;

            lcdUI.paint(g, c);
            // The LCD background is painted first, and the base panel painting follows on top of
            // it.
            super.paint(g, c);
        }
    }

    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        /**
         * Only the operating mode and alarm mode controls get a title and message pair. Any other
         * source returns null.
         */
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if (source == chOpMode)
                return new String[]{
                        // Title
                        "Confirmation",
                        // Message
                        "<html>"+
                        "<font size=3>Are You sure you want to change this parameter?</font>"+
                        "</html>"};
            else if (source == chkAlarmMode)
                return new String[]{
                        // Title
                        "Confirmation",
                        // Message
                        "<html>"+
                                "<font size=3>Are You sure you want to change this parameter?</font>"+
                                "</html>"};
            return null;
        }
    }

    static Color getColor(int val) {
        // val must be 0 to 3, or the lookup throws.
        return STATUS_COLORS[val];
    }

    static int getLatchOfStatus(int ctrl, int latch, int value) {
        // Control 1 or 2 passes the live value through. Otherwise only a latched 1 is reported.
        // Example: ctrl 0, latch 1, value 0 gives 1; ctrl 0, latch 0, value 1 gives 0.
        if (ctrl == 2 || ctrl == 1)
            return value;
        else if (latch == 1)
            return latch;
        else
            return 0;
    }

    protected String getInputTextStatus(int inStatus, int workingFrmt) {

        // The format range is checked first, so NO_SIGNAL only takes effect when it is at or past
        // VALID_FORMATS.length. When it does not match, the text follows the working format, which
        // must then be ASI_SIGNAL or a valid VALID_FORMATS index.
        if (inStatus < VALID_FORMATS.length)
            return VALID_FORMATS[inStatus];
        else if (inStatus == NO_SIGNAL) {
            return VALID_OTHER_INPUT_STATUS[1];
        } else {
            if (workingFrmt == ASI_SIGNAL)
                return VALID_OTHER_INPUT_STATUS[0];
            else
                return VALID_FORMATS[workingFrmt];
        }

    }

    String getInputSignalType( int inIndex, int value) {
        String signalType = null;
        // Values inside VALID_FORMATS, and offsets 0, 1, 5 and 8 past its end, return null. Other
        // offsets fall back to the input's working format.
        if ( value >= VALID_FORMATS.length) {
            switch (value - VALID_FORMATS.length) {
                case 0:
                case 1:
                case 5:
                case 8:
                    break;
                default:
                    // A working format of -1, or one at or past VALID_FORMATS other than 31, also
                    // leaves the result null.
                    if ( workingFormat[inIndex] != -1 && workingFormat[inIndex] < VALID_FORMATS.length) {
                        signalType = VALID_FORMATS[workingFormat[inIndex]];
                    }
                    else if (workingFormat[inIndex] == 31) {
                        signalType = VALID_OTHER_INPUT_STATUS[0];
                    }
                    break;
            }
        }
        return signalType;
    }


    public void removeConfigPanel() {
        super.removeConfigPanel();

        // Any exception aborts every remaining teardown step in this block and is only logged.
        try {
            // Teardown holds this panel's lock, so it does not interleave with other code
            // synchronized on this panel.
            synchronized (this) {
                if (takeTimer != null) {
                    takeTimer.stop();
                    takeTimer = null;
                }
                if (profiler != null) {
                    profiler.exit();
                }

                // The loop count is fixed at 2, so thPlayer must already exist with at least two
                // slots. Otherwise the catch below skips everything after this point.
                for (int i = 0; i < 2; i++) {
                    if (thPlayer[i] != null) {
                        thPlayer[i].cleanUp();
                        thPlayer[i] = null;
                    }
                }

                if (mmAlmRadio != null) {
                    for (int i = 0; i < mmAlmRadio.length; i++) {
                        if (mmAlmRadio[i] != null) {
                            // The listener is detached before killIt, so no later selection
                            // reaches this panel.
                            mmAlmRadio[i].addSelectionListener(null);
                            mmAlmRadio[i].killIt();
                        }
                    }
                }

                if( asc != null) {
                    asc.cleanUp();
                    asc = null;
                }

                if (vuMeters != null) {
                    for (int i = 0; i < vuMeters.length; i++) {
                        if (vuMeters[i] != null) {
                            vuMeters[i].cleanUp();
                            vuMeters[i] = null;
                        }
                    }
                }

                if (btnReset != null) {
                    for (int i = 0; i < btnReset.length; i++) {
                        if (btnReset[i] != null) {
                            btnReset[i].removeActionListener(this);
                        }
                    }
                }

                if (btnProfiles != null) {
                    btnProfiles.removeActionListener(this);
                }

                if (btnStartAlm18 != null) {
                    btnStartAlm18.removeActionListener(this);
                }

                if (btnStartAlm916 != null) {
                    btnStartAlm916.removeActionListener(this);
                }

                if (tglSwitch != null) {
                    tglSwitch.addSelectionListener(null);
                    tglSwitch.killIt();
                }

                if (csOptionPanel != null) {
                    csOptionPanel.setOptionPanelListener(null);
                    csOptionPanel = null;
                }

                if (spin1Interval != null) {
                    spin1Interval.killIt();
                    spin1Interval = null;
                }

                if (chkTakeControl != null) {
                    chkTakeControl.addSelectionListener(null);
                    chkTakeControl.killIt();
                }

                if (slate != null) {
                    slate.cleanUp();
                    slate = null;
                }

                if (overlay != null) {
                    overlay.cleanUp();
                    overlay = null;
                }

                if (fail != null) {
                    fail.cleanUp();
                    fail = null;
                }

                if (pnlVideo != null) {
                    pnlVideo.listener = null;
                    pnlVideo = null;
                }
                if (pnlAudio != null) {
                    pnlAudio.listener = null;
                    pnlAudio = null;
                }

                if (basicPanel1_V != null) {
                    basicPanel1_V.cleanUp();
                }

                if (basicPanel2_V != null) {
                    basicPanel2_V.cleanUp();
                }

                if (levelPanel1_V != null) {
                    levelPanel1_V.cleanUp();
                }

                if (levelPanel2_V != null) {
                    levelPanel2_V.cleanUp();
                }

                if (formatPanel1 != null) {
                    formatPanel1.cleanUp();
                }

                if (formatPanel2 != null) {
                    formatPanel2.cleanUp();
                }

                if (durationPanel1_V != null) {
                    durationPanel1_V.cleanUp();
                }
                if (durationPanel2_V != null) {
                    durationPanel2_V.cleanUp();
                }

                if (thDurationPanel1_V != null) {
                    thDurationPanel1_V.cleanUp();
                }
                if (thDurationPanel2_V != null) {
                    thDurationPanel2_V.cleanUp();
                }

                if (durationPanelCustom1_V != null) {
                    durationPanelCustom1_V.cleanUp();
                }
                if (durationPanelCustom2_V != null) {
                    durationPanelCustom2_V.cleanUp();
                }

                if (btnTake != null) {
                    btnTake.removeActionListener(this);
                }

                if (btnBg_Slate != null) {
                    btnBg_Slate.removeActionListener(this);
                }

                if (btnShowSlate != null) {
                    btnShowSlate.removeActionListener(this);
                }
                if (btnShowOveraly != null) {
                    btnShowOveraly.removeActionListener(this);
                }

                if (yCbCrSelector_Slate != null) {
                    yCbCrSelector_Slate.setYCbCrPaletteListener(null);
                    yCbCrSelector_Slate = null;
                }
                if (yCbCrSelector_Fail != null) {
                    yCbCrSelector_Fail.setYCbCrPaletteListener(null);
                    yCbCrSelector_Fail = null;
                }

                if (thChk != null) {
                    for (int i = 0; i < thChk.length; i++) {
                        if (thChk[i] != null) {
                            thChk[i].killIt();
                            thChk[i].addSelectionListener(null);
                            thChk[i] = null;
                        }
                    }
                }

                if (dynaPane18 != null)
                    dynaPane18.removeChangeListener(this);

                if (dynaPane916 != null)
                    dynaPane916.removeChangeListener(this);

                // The player state thread and queue exist only outside solo mode.
                if (!isSolo) {
                    try {
                        // The running flag is cleared before the interrupt, so the woken thread
                        // sees the stop request.
                        running = false;
                        if (playerStateThread != null)
                            playerStateThread.interrupt();
                        if (playerStateQueue != null)
                            playerStateQueue.close();
                    } catch (Exception ex) {
                        log.error("removeConfigPanel", ex);
                    }
                }
            }
        } catch (Exception ex) {
            log.error("removeConfigPanel", ex);
        }
    }

    private void setupALM() {

        // The ALM tab is index 13, and it stays disabled in solo mode.
        JPanel pnlALM = insertTab(13, "RALM", 14, 4);
        if (isSolo) {
            pnlTabs[13].setEnabled(false);
        }

        // There is one status per meter enable, 16 in all, starting at -1. That value is outside
        // STATUS_COLORS, so getColor must not be called for a meter until a real status has been
        // stored.
        meterStatus =
                new int[]{
                        -1, -1, -1, -1,
                        -1, -1, -1, -1,
                        -1, -1, -1, -1,
                        -1, -1, -1, -1
                };
        // This holds one display choice per radio, matching the four meters.
        mmAlmDisplay = new int[]{0, 0, 0, 0};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        lblPairs = new JLabel[2];

        lblPairs[0] = new JLabel("N/A");
        lblPairs[1] = new JLabel("N/A");
        lblPairs[0].setHorizontalAlignment(JLabel.CENTER);
        lblPairs[1].setHorizontalAlignment(JLabel.CENTER);
        lblPairs[0].setBorder(BorderFactory.createEtchedBorder());
        lblPairs[1].setBorder(BorderFactory.createEtchedBorder());

        pnlALM.add(lblPairs[0], new MTGridLayoutConstraint(0, 0, 1, 2));
        pnlALM.add(lblPairs[1], new MTGridLayoutConstraint(0, 2, 1, 2));

        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(1, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        // Meter 0 creates the audio scale, and meters 1 to 3 plus the AudioScaleControl share that
        // one instance. One ballistics setting therefore drives all four meters.
        vuMeters[0] = new AlmPlayer("HCO1821_0");
        vuMeters[0].setPlayerSize(98, 220);
        vuMeters[0].setHorizontalRendererAlignment(SwingConstants.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(98, 220);
            vuMeters[i].setHorizontalRendererAlignment(SwingConstants.CENTER);

            pnlMeters.add(vuMeters[i]);
        }

        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);

        JPanel pnlActivation = new JPanel();
        tabbedPane.addTab("RALM Connections", pnlActivation);
        pnlActivation.setLayout(new MTGridLayout(4, 4));

        mmAlmRadioLabels = new JLabel[4];
        for (int i = 0; i < 4; i++) {
            mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]{{0, 0}, {1, 0}});
            boolean stats[] = new boolean[]{true, true};
            // ALM_PLAYER_TXT is static and must be filled before any radio is built.
            mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
            mmAlmRadio[i].updateValue(new int[]{0});
            // selListener is read here, so it must be created before setupALM runs.
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);
            // The reset button lives inside the radio's own panel but reports to this panel's
            // action listener. Handlers must match the source against btnReset entries to find its
            // meter.
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(2, 0, 1, 1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(1, i, 3, 1));
            mmAlmRadioLabels[i] = new JLabel();
            mmAlmRadioLabels[i].setFont(MTBeanConstants.fnt10);
            pnlActivation.add(mmAlmRadioLabels[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }

        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        tabbedPane.addTab("Meter Ballistics Config", asc);

        pnlALM.add(pnlClient, new MTGridLayoutConstraint(8, 0, 3, 4));

        JPanel pnlCardControl = createGroupPane(pnlALM,
                "RALM Remote Control ( Max 4 AES )", 4, 2, 11, 0, 3, 4);

        JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
        JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);

        // A failure on any item stops the items after it, and lblStatus then stays null.
        try {
            // Each cast requires insertItem to return an MTCheckBox for these entries. A mismatch
            // is caught below and stops the remaining items. Meters 0 to 7 fill Input 1 and meters
            // 8 to 15 fill Input 2, in a two-by-four grid.
            MTCheckBox ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[0], METER_ENABLED_INFO[0], 0, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[1], METER_ENABLED_INFO[1], 0, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[2], METER_ENABLED_INFO[2], 0, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[3], METER_ENABLED_INFO[3], 0, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[4], METER_ENABLED_INFO[4], 1, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[5], METER_ENABLED_INFO[5], 1, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[6], METER_ENABLED_INFO[6], 1, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput1, METER_ENABLED[7], METER_ENABLED_INFO[7], 1, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[8], METER_ENABLED_INFO[8], 0, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[9], METER_ENABLED_INFO[9], 0, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[10], METER_ENABLED_INFO[10], 0, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[11], METER_ENABLED_INFO[11], 0, 3, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[12], METER_ENABLED_INFO[12], 1, 0, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[13], METER_ENABLED_INFO[13], 1, 1, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[14], METER_ENABLED_INFO[14], 1, 2, 1, 1, 2);
            ch.setFramed(false);

            ch = (MTCheckBox) insertItem(pnlInput2, METER_ENABLED[15], METER_ENABLED_INFO[15], 1, 3, 1, 1, 2);
            ch.setFramed(false);

            // The same rule applies here: this entry must come back as an MTComboBox.
            MTComboBox cmb = (MTComboBox) insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 3, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);

            lblStatus = new JLabel();
            lblStatus.setForeground(Color.RED);
            pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception e) {
            log.error("setupALM", e);
        }
    }

} // class HCO1831_67
