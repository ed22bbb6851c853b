package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.MTQueue;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

public class UDC3901_180_New
	extends MultiMenuCollapsablePanel2
	implements XVPCommonConstants, UDC3901_0180Interface,
	ActionListener,
    AudioScaleControlParent,
    DoubleRangeControlledListener, BeanValueChangeListener,
    YCbCrPaletteListener, MillisCountTimerClient,
    AFDSelectionPanelSMPTE.Listener, ItemListener, PresetNameDialog.PresetNameDialogParent,
	AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants
{
	protected int model;
    private static Logger log = Logger.getLogger(UDC3901_180_New.class);

    //thumbnail
    static final int[][] WIDTH_PLAYER_1;
    static final int[][] HEIGHT_PLAYER_1;
    static final int[][] WIDTH_PLAYER_2;
    static final int[][] HEIGHT_PLAYER_2;
    public static final String[] TH_GRP;

    protected boolean allDataInProgress = false;

    private ThumbnailPlayer[] thPlayer;
    private CheckBox2[] thChk;
    private JPanel pnlPlayerContainer;
    private int activeThCount, activeThIndex;
    /**
     * One entry per input: 1 means the thumbnail is checked, 0 means it is not.
     */
    private int[] thChkVal;
    private int[] thBusyState;
    /**
     * Row index into the size tables for each input, or -1 while the format is unknown.
     */
    private int[] workingFormat;
    /**
     * -1 until set; it is the column index into the WIDTH_PLAYER and HEIGHT_PLAYER tables.
     */
    protected int thumbSize = -1;

    private MTSliderH sliderTimingH_SD;
    private MTSliderH sliderTimingV_SD;
    private MTComboBox hdFieldMode_SD;
    private JButton btnBg_SD;
    private JLabel lblSampleBg_SD;
    private JLabel lblTotalDelay_SD;
    protected JTabbedPane pane_SD;
    protected JLabel lblWarningMessage1;
    protected JTabbedPane metaPane_SD;
    private MTQueue playerStateQueue;
    private boolean running;
    protected JPanel pnlAdvanced_SD, pnlHDTiming_SD;

    //force label ui
    public class XLabelUI extends MetalLabelUI {
        public void paint(Graphics g, JComponent c) {
            g.setColor(c.getBackground());
            g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
            super.paint(g, c);
        }
    }

    protected void setupAdvTab_SD() throws Exception
    {
        pnlAdvanced_SD = new JPanel();
        pnlAdvanced_SD.setLayout(new MTGridLayout(7, 2));
        pane_SD.addTab("Advanced", pnlAdvanced_SD);

        JPanel pnlImageProc =
            createGroupPane(pnlAdvanced_SD, "Image Processing", 6, 8, 0, 0, 5, 2);
        MTComboBox cmb =
            (MTComboBox)insertItem(pnlImageProc, "vHDetailEnhancerMODE",
                                   "vHDetailEnhancerMODE_INFO", 0, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);
        cmb =
            (MTComboBox)insertItem(pnlImageProc, "vVDetailEnhancerMODE",
                                   "vVDetailEnhancerMODE_INFO", 1, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        insertItem(pnlImageProc, "vHDetailEnhancerSD", "vHDetailEnhancerSD_INFO",
                   2, 0, 2, 8, 5);
        insertItem(pnlImageProc, "vVDetailEnhancer", "vVDetailEnhancer_INFO", 4,
                   0, 2, 8, 5);

        JPanel pnlBG =
            createGroupPane(pnlAdvanced_SD, "Background color", 10, 11, 5, 0, 2, 1);
        lblSampleBg_SD = new JLabel();
        lblSampleBg_SD.setOpaque(true);
        lblSampleBg_SD.setBorder(BorderFactory.createEtchedBorder());
        lblSampleBg_SD.setUI(new XLabelUI());
        lblSampleBg_SD.setFont(MTBeanConstants.fnt10);
        lblSampleBg_SD.setHorizontalAlignment(JLabel.CENTER);
        pnlBG.add(lblSampleBg_SD, new MTGridLayoutConstraint(0, 0, 10, 5));

        btnBg_SD = new JButton("Change...");
        btnBg_SD.setFont(MTBeanConstants.fnt10);
        btnBg_SD.addActionListener(this);
        pnlBG.add(btnBg_SD, new MTGridLayoutConstraint(2, 6, 6, 5));
    }

    protected void addHDTiming_SD() {
        pnlHDTiming_SD = new JPanel();
        pnlHDTiming_SD.setLayout(new MTGridLayout(20, 4));
        pane_SD.addTab("Timing", pnlHDTiming_SD);

        lblTotalDelay_SD = new JLabel("Timing:");

        lblTotalDelay_SD.setFont(MTBeanConstants.fnt10);

        pnlHDTiming_SD.add(lblTotalDelay_SD,
                        new MTGridLayoutConstraint(0, 0, 2, 4));

        // Both sliders and the field-mode combo report changes back to this panel.
        sliderTimingV_SD =
                (MTSliderH)insertItem(pnlHDTiming_SD, "vVTiming_SD", "vVTiming_SD_INFO",
                                   2, 0, 4, 4, 5);
        sliderTimingV_SD.setBeanValueChangeListener(this);

        sliderTimingH_SD =
                (MTSliderH)insertItem(pnlHDTiming_SD, "vHTiming_SD", "vHTiming_SD_INFO",
                                   6, 0, 4, 4, 5);
        sliderTimingH_SD.setBeanValueChangeListener(this);

        hdFieldMode_SD =
            (MTComboBox)insertItem(pnlHDTiming_SD, "dFieldMode", "dFieldMode_INFO",
                           10, 0, 4, 3, 7);
        hdFieldMode_SD.setBeanValueChangeListener(this);

        // Any exception from this call is ignored so that building the Timing tab can finish.
        try {
            hdFieldMode_SD.setCellsForComponents(4, 5);
        } catch (Exception ex) {
        }
    }

	private void addSDMetaPanel() throws Exception {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(12, 1));
        pane_SD.addTab("Meta", pnl);

        metaPane_SD = new JTabbedPane();
        pnl.add(metaPane_SD,
                        new MTGridLayoutConstraint(0, 0, 10, 1));

        metaPane_SD.setFont(MTBeanConstants.fnt10);
        JPanel pnlMeta = new JPanel();
        buildMetaPanel_SD(pnlMeta);
        metaPane_SD.addTab("Meta", pnlMeta);

        JPanel pnlND = new JPanel();
        metaPane_SD.addTab("Namedropper", pnlND);
        pnlND.setLayout(new MTGridLayout(10, 5));

        JPanel ppane =
                createGroupPane(pnlND, "", 1, 1, 0, 0, 2,
                                2);

        insertItem(ppane, "vNameDropperPres", "vNameDropperPres_INFO", 0, 0,
                   1, 1, 0);

        lblWarningMessage1 = new JLabel();

        lblWarningMessage1.setHorizontalAlignment(JLabel.CENTER);
        // The warning label takes rows 10 and 11 of the 12-row grid, under the nested tab pane in
        // rows 0 to 9.
        pnl.add(lblWarningMessage1,
                        new MTGridLayoutConstraint(10, 0, 2, 1));

        JPanel pnlTimecode = new JPanel();
        buildMetaPanel_Timecode_SD (pnlTimecode);
        metaPane_SD.addTab("Timecode", pnlTimecode);
    }

    protected void buildMetaPanel_SD(JPanel pnl) throws
        Exception {
        pnl.setLayout(new MTGridLayout(16, 8));

        JPanel ccPanel =
                createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8,
                                4);

        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(ccPanel, inset, onImageSt, "dCCPresence",
                   "dCCPresence_INFO",
                   new MTGridLayoutConstraint(0, 0, 3, 1));
        MTComboBox cmb =
            (MTComboBox)insertItem(ccPanel, "vCCInsert_SD", "vCCInsert_SD_INFO",
                           3, 0, 3, 1, 7);
        cmb.setFramed(false);

        JPanel pnlSDInputConfig =
                createGroupPane(pnl, "SD Input / Output Config.", 10, 1,
                                8, 0, 4, 4);


        cmb =
            (MTComboBox)insertItem(pnlSDInputConfig, "vLine21Blank",
                           "vLine21Blank_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);

        JPanel blPanel = createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);

        cmb =
            (MTComboBox)insertItem(blPanel, "vVBIInsert_SD", "vVBIInsert_SD_INFO",
                           1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);

    }

    private void buildMetaPanel_Timecode_SD(JPanel pnl) throws Exception
    {
        pnl.setLayout(new MTGridLayout(16, 8));

        // The two timecode groups sit side by side at columns 0 and 4 of the 8-column grid. Inside
        // each group, the row argument (0, 6, 12, 18, 24) sets the order on screen, not the order
        // of the calls.
        JPanel tcPanel =
                createGroupPane(pnl, "Timecode 1", 30, 1, 0, 0, 16, 4);

        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO",
                   new MTGridLayoutConstraint(0, 0, 5, 1));

        MTComboBox cmb = (MTComboBox) insertItem(tcPanel,
            "vTcDetectLine_SD",
            "vTcDetectLine_SD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
                "vTCInsert_SD",
               "vTCInsert_SD_INFO", 24, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
            "vTCInsertLine",
           "vTCInsertLine_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox) insertItem(tcPanel,
            "dTCDuplicate",
           "dTCDuplicate_INFO", 18, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        tcPanel = createGroupPane(pnl, "Timecode 2", 30, 1, 0, 4, 16, 4);

        inset = new InsetPanel(0, 2, 0, 2);
        onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode2", "vSdiTimecode2_INFO",
                   new MTGridLayoutConstraint(0, 0, 5, 1));

        cmb = (MTComboBox)insertItem(tcPanel, "vTcDetectLine2_SD",
                "vTcDetectLine2_SD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "vTCInsert2_SD",
                "vTCInsert2_SD_INFO", 24, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "vTCInsertLine2",
                "vTCInsertLine2_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

        cmb = (MTComboBox)insertItem(tcPanel, "dTCDuplicate2",
                "dTCDuplicate2_INFO", 18, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);

    }

    /**
     * This only handles a thumbnail being turned off (1 to 0). The value is cleared before the
     * relayout so the new count excludes this entry, and then the player is stopped.
     */
    private void updateThCheck(int idx, int val) {
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    /**
     * Keeps the checkbox and the player in step: 0 stops the player and anything else starts it.
     */
    private void refreshThChk(int idx) {
        thChk[idx].updateIndex(thChkVal[idx]);
        if (thChkVal[idx] == 0) {
            thPlayer[idx].stop();
        } else {
            thPlayer[idx].start();
        }
    }

    // Rebuilds the player container when the number of checked thumbnails changes
    private void layoutThumbnailWindows() {
        // Skipped while a full data load is in progress, so the layout is not rebuilt once for
        // every value received.
        if (allDataInProgress)
            return;
        int tmp = 0;
        for (int i=0;i<2;i++) {
            if (thChkVal[i] == 1)
                tmp++;
        }
        // The container is rebuilt only when the checked count enters or leaves one, or becomes
        // zero. Otherwise only the count is stored and the existing players stay in place.
        if (tmp != 1 && activeThCount == 1 || tmp == 1 && activeThCount != 1 || tmp == 0) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();

            if (tmp == 0) {;} //Nothing to do
            else if (tmp == 1) {
                if (thChkVal[0] == 1) {
                    activeThIndex = 0;
                } else {
                    activeThIndex = 1;
                }
                // A single player gets the whole 400x308 area. The 12-pixel top offset leaves room
                // for the title that BackgroundPlayerPanelUI draws at baseline 12.
                thPlayer[activeThIndex].setBounds(0, 12, 400, 308);
                pnlPlayerContainer.add(thPlayer[activeThIndex]);
                thPlayer[activeThIndex].validate();

            } else {
                int _w = 200;
                int _h = 160;

                // With two players, each is 200x148, placed at y=12 and y=172. Each sits 12 pixels
                // below its title row.
                thPlayer[0].setBounds(0, 12, _w, _h - 12);
                pnlPlayerContainer.add(thPlayer[0]);
                thPlayer[1].setBounds(0, _h + 12, _w, _h - 12);
                pnlPlayerContainer.add(thPlayer[1]);
                thPlayer[0].validate();
                thPlayer[1].validate();
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else  activeThCount = tmp;
        pnlPlayerContainer.repaint();
        refreshPlayerSize();
    }

    private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
        // A working format of -1 means it is not known yet, and the size is left unchanged.
        // thumbSize must already be a valid column index, because it starts at -1.
        if (workingFormat[input] == -1) { return; }
        int wFormat = workingFormat[input];

        thPlayer[idx].setPlayerSize(w[wFormat][thumbSize],
                                    h[wFormat][thumbSize]);
    }

    private void refreshPlayerSize() {
        // No resizing happens until both inputs have a known format. The two-player tables are
        // used when both are shown, and the one-player tables otherwise.
        if (workingFormat[0] == -1 || workingFormat[1] == -1 || allDataInProgress)
            return;
        if (activeThCount > 1) {
            if (thChkVal[0] == 1 && thBusyState[0] == 1)
                setPlayerSize(0, 0, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);
            if (thChkVal[1] == 1 && thBusyState[1] == 1)
                setPlayerSize(1, 1, WIDTH_PLAYER_2, HEIGHT_PLAYER_2);

        } else if (activeThCount == 1) {
            int input;
            if (thChkVal[0] == 1)
                input = 0;
            else input = 1;

            // Only a player whose busy state is 1 is resized. In the single case, input and
            // activeThIndex both follow the same checked box.
            if (thBusyState[input] == 1)
                setPlayerSize(activeThIndex, input,
                              WIDTH_PLAYER_1, HEIGHT_PLAYER_1);
        }
    }

    /**
     * Acts only on checked thumbnails. The player is started or stopped only when the new value
     * differs from the last stored busy state.
     */
    private void checkPlayerState(int idx, int val) {
        if (thChkVal[idx] == 1) {
            if (val == 0 && thBusyState[idx] != 0)
                thPlayer[idx].stop();
            else if (val == 1 && thBusyState[idx] != 1)
                thPlayer[idx].start();
        }
    }

    /**
     * Draws the thumbnail titles behind the players, at the same offsets that
     * layoutThumbnailWindows uses.
     */
    class BackgroundPlayerPanelUI
        extends PanelUI {
        public void paint(Graphics g, JComponent c) {
            super.paint(g, c);
            if (activeThCount == -1 || activeThCount == 0) {
                return;
            } else if (activeThCount == 1) {
                // Model 0 labels the single player with its TH_GRP name; other models always show
                // "Output".
                if (model == 0)
                    drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
                else
                    drawPlayerTitle("Output", g, 170, 12);
            } else {
                int _w = 200;
                int _h = 160;
                if (thChkVal[0] == 1) {
                    // x is 200/2 - 30 = 70. The y values of 12 and 172 line up with the tops of
                    // the two players.
                    drawPlayerTitle(TH_GRP[0], g, _w / 2 - 30, 12);
                }
                if (thChkVal[1] == 1) {
                    drawPlayerTitle(TH_GRP[1], g, _w / 2 - 30, _h + 12);
                }
            }
        }

        void drawPlayerTitle(String title, Graphics g, int x, int y) {
            g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
            g.drawString(title, x, y);
        }
    }

    /**
     * The players are checked against the previous state before thBusyState is replaced, so this
     * order matters. The incoming array itself is kept, so the sender must not reuse it.
     */
    private void processThumbnailBusyState(int[] value) {
        for (int i = 0; i < 2; i++) {
            checkPlayerState(i, value[i]);
        }

        if (thBusyState[0] != value[0] || thBusyState[1] != value[1]) {
            thBusyState = value;
            refreshPlayerSize();
        }
    }

    /**
     * Applies busy-state arrays taken from playerStateQueue until running is cleared. A failure is
     * logged at debug level and the loop carries on.
     */
    class PlayerStateUpdaterThread extends Thread {
        public void run() {
            while (running) {
                try {
                    int[] v = (int[]) playerStateQueue.get();
                    processThumbnailBusyState(v);
                } catch (Exception e) {
                    log.debug("PlayerStateUpdaterThread.run ", e);
                }
            }
        }
    }

	/**
	 * Returns -1 when the parameter is absent, is not an Integer, or the lookup throws. This makes
	 * it impossible to tell apart from a real value of -1.
	 */
	private int getParameter(String key) {
        try {
        	MTParameter p = (MTParameter) proxy.getParameter(key);
            if (p == null)
            	return -1;
            Integer val = (Integer)p.getValue();
            return val.intValue();
        } catch (Exception ex) {
           	return -1;
        }
    }

    /**
     * Only a buffer of exactly 32 bytes is handled; any other length is ignored. Bytes 0 to 15 are
     * read two at a time by the loops below, and bytes 16 to 31 are split into two 8-byte halves.
     */
    private void refreshMeter(byte[] d) {
        if (d.length != 32)
            return;

        byte[] bComp = new byte[16];
        System.arraycopy(d, 16, bComp, 0, 16);

        byte[] d1 = new byte[8];
        System.arraycopy(bComp, 0, d1, 0, 8);
        byte[] d2 = new byte[8];
        System.arraycopy(bComp, 8, d2, 0, 8);

        byte[][] contents = new byte[4][9];
        int msgIdx = 0;
        for (int i=0; i<4; i++) {
        	contents[i][0] = (byte)0x89;
        	contents[i][1] = (byte)0x01;
        	contents[i][2] = (byte)0x98;
        	contents[i][3] = (byte)0x00;
        	// Each pair keeps the low six bits of both bytes. Byte 8 packs the top two bits of the
        	// first byte into bits 2 and 3, and the top two bits of the second byte into bits 0
        	// and 1. Example: 0xC5 and 0x81 give 0x05, 0x01 and 0x0E. Sign extension from the
        	// shift is cleared by the masks.
        	contents[i][4] = (byte)(d[msgIdx] & 0x3f);
        	contents[i][5] = (byte)(d[msgIdx+1] & 0x3f);
        	contents[i][6] = (byte)0x00;
        	contents[i][7] = (byte)0x00;
        	contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx+1] >> 6) & 0x3));
        	msgIdx += 2;
        }

        // msgIdx is not reset, so this pass reads bytes 8 to 15.
        contents = new byte[4][9];
        for (int i=0; i<4; i++) {
        	contents[i][0] = (byte)0x89;
        	contents[i][1] = (byte)0x01;
        	contents[i][2] = (byte)0x98;
        	contents[i][3] = (byte)0x00;
        	contents[i][4] = (byte)(d[msgIdx] & 0x3f);
        	contents[i][5] = (byte)(d[msgIdx+1] & 0x3f);
        	contents[i][6] = (byte)0x00;
        	contents[i][7] = (byte)0x00;
        	contents[i][8] = (byte)(((d[msgIdx] >> 4) & 0xc) | ((d[msgIdx+1] >> 6) & 0x3));
        	msgIdx += 2;
        }
    }
}
