package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

/**
 * Card configuration panel for the UDC3901 0180 interface. Setup methods add the HD, thumbnail and
 * RALM tabs, and this object listens to the beans, buttons and timers created in them.
 */
public class UDC3901_180 extends MultiMenuCollapsablePanel
        implements XVPCommonConstants, 
                    UDC3901_0180Interface,
                    ActionListener,
                    OptionPanelListener,
                    AudioScaleControlParent,
                    DoubleRangeControlledListener ,
                    BeanValueChangeListener,
                    YCbCrPaletteListener,
                    MillisCountTimerClient,
                    AFDSelectionPanelSMPTE.Listener,
                    ItemListener,
                    ChangeListener,
                    AudioMixerConstants,
                    AudioProcConstants,
                    DolbyMetadataConstants,
                    AudioDownmixConstants {

    private static Logger log = Logger.getLogger(UDC3901_180.class);



    private boolean allDataInProgress,refPresence;


    private ThumbnailPlayer[] thPlayer;
    private CheckBox2[] thChk;
    private JPanel pnlPlayerContainer;
    private SelectionListenerImpl selListener;

    private AudioScaleControl asc;
    private AlmPlayer vuMeters[];
    private CustomizedRadio[] mmAlmRadio;
    private int[] mmAlmDisplay;
    private JButton[] btnReset;
    private int[] meterStatus;
    private MTSliderH sliderTimingH_HD, sliderTimingV_HD;
    private MTSliderH sliderTimingH_SD, sliderTimingV_SD;
    private MTComboBox hdFieldMode,hdFieldMode_SD;

    private JLabel lblTotalDelay_HD,lblTotalDelay_SD;

    private JTabbedPane pane_HD;
    private JButton btnBg_HD;
    private JLabel lblSampleBg_HD;

    /**
     * Label UI that fills the component's background colour before the normal metal paint, so the
     * background sample label shows a colour as well as its text.
     */
    public class XLabelUI extends MetalLabelUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            g.setColor(c.getBackground());
            g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
            super.paint(g, c);
        }
    }

    //
    //  ********************************** HD MODE *****************************************
    //
    //
    //  *************************** HD ADV ****************************************************
    //
    private void setupAdvTab_HD() throws Exception {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(7, 2));
        pane_HD.addTab("Advanced", pnl);
        // Image processing GROUP
        JPanel pnlImageProc = createGroupPane(pnl, "Image Processing", 6, 8, 0, 0, 5, 2);
        MTComboBox cmb = (MTComboBox) insertItem(pnlImageProc, "vMPEGProcMode", "vMPEGProcMode_INFO", 0, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);
   
        insertItem(pnlImageProc, "vHDetailEnhancerHD", "vHDetailEnhancerHD_INFO", 1, 0, 2, 8, 5);
        // BG color
        JPanel pnlBG = createGroupPane(pnl, "Background color", 10, 11, 5, 0, 2, 1);
        lblSampleBg_HD = new JLabel();
        lblSampleBg_HD.setOpaque(true);
        lblSampleBg_HD.setBorder(BorderFactory.createEtchedBorder());
        // The sample needs both setOpaque(true) and XLabelUI to show the chosen background colour;
        // actionPerformed must tell btnBg_HD apart from the RALM reset buttons, which share this
        // listener.
        lblSampleBg_HD.setUI(new XLabelUI());
        lblSampleBg_HD.setFont(MTBeanConstants.fnt10);
        lblSampleBg_HD.setHorizontalAlignment(JLabel.CENTER);
        pnlBG.add(lblSampleBg_HD, new MTGridLayoutConstraint(0, 0, 10, 5));
        btnBg_HD = new JButton("Change...");
        btnBg_HD.setFont(MTBeanConstants.fnt10);
        btnBg_HD.addActionListener(this);
        pnlBG.add(btnBg_HD, new MTGridLayoutConstraint(2, 6, 6, 5));
    }
    //
    //  *************************** HD TIMING ****************************************************
    //
    private void addHDTiming() {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(20, 4));
        pane_HD.addTab("Timing", pnl);
        lblTotalDelay_HD = new JLabel("Timing:");
        lblTotalDelay_HD.setFont(MTBeanConstants.fnt10);
        pnl.add(lblTotalDelay_HD, new MTGridLayoutConstraint(0, 0, 2, 4));
        // Each timing control spans 4 rows, so r advances by 4. The vertical slider is at row 2,
        // the horizontal at 6 and the field mode at 10.
        int r = 2;
        sliderTimingV_HD = (MTSliderH)insertItem(pnl, "vVTiming_HD", "vVTiming_HD_INFO", r, 0, 4, 4, 5);
        // The value-change callbacks here are where updateTimingDelayTotal_HD can rebuild the
        // total delay text after a timing or field mode change.
        sliderTimingV_HD.setBeanValueChangeListener(this);
        r += 4;
        sliderTimingH_HD = (MTSliderH)insertItem(pnl, "vHTiming_HD", "vHTiming_HD_INFO", r, 0, 4, 4, 5);
        sliderTimingH_HD.setBeanValueChangeListener(this);
        r += 4;
        hdFieldMode = (MTComboBox)insertItem(pnl, "dFieldMode", "dFieldMode_INFO", r, 0, 4, 3, 7);
        hdFieldMode.setBeanValueChangeListener(this);
        // A failure to split the field mode cells is ignored, so the combo keeps its default cell
        // split.
        try {
            hdFieldMode.setCellsForComponents(1, 1);
        } catch (Exception x) {
        }
    }

    /**
     * refPresence changes the wording and the frame count in both totals, so a reference change
     * refreshes the HD and SD labels together.
     */
    private void updateRefDependents() {
        updateTimingDelayTotal_HD();
        updateTimingDelayTotal_SD();
    }

    /**
     * Only the first two characters are parsed. "2 frames" gives 2 and "10 frames" gives 10. A
     * one-character value such as "3" makes substring throw, which is logged and gives 0, as do
     * null, empty or non-numeric text.
     */
    private int getFrameDelay(String f) {
        try {
            if (f == null || f.length() <= 0) return 0;
            return Integer.parseInt(f.substring(0, 2).trim());
        } catch (Exception ex) {
            log.error("getFrameDelay", ex);
        }
        return 0;
    }
    private void updateTimingDelayTotal_HD() {
        // Skipped while allDataInProgress is set, so a bulk load does not rebuild the text after
        // every single value. The sliders, field mode combo and label must exist before this runs.
        if (allDataInProgress) return;
        String t = getTotalDelay(sliderTimingV_HD.getStringValue(), sliderTimingH_HD.getStringValue(), getFrameDelay(hdFieldMode.getStringValue()), refPresence);
        lblTotalDelay_HD.setText(t);
    }
    private void updateTimingDelayTotal_SD() {
        if (allDataInProgress) return;
        String t = getTotalDelay(sliderTimingV_SD.getStringValue(), sliderTimingH_SD.getStringValue(), getFrameDelay(hdFieldMode_SD.getStringValue()), refPresence);
        lblTotalDelay_SD.setText(t);
    }


    /**
     * Builds the readable total delay. Example: withRef true, fr 2, vTiming "-3", hTiming "1,5"
     * gives " Total Delay: processing delay  plus 2 frames minus 3 lines plus 1.5 " followed by
     * GenericUnits[2]. With withRef false and fr 0, the one added frame shows as " Total Delay: 1
     * frame" without "plus".
     */
    private String getTotalDelay(String vTiming, String hTiming, int fr, boolean withRef) {
        StringBuffer showText = new StringBuffer();
        if (withRef)showText.append(" Total Delay: processing delay ");
        else
            showText.append(" Total Delay: ");
// fr is the number of added frames. Not only the number of delay frames
        if (!withRef) fr++;
        // A zero frame count is left out of the text. This can only happen when withRef is true.
        if (fr != 0) {
            if (withRef) showText.append(" plus ");
            showText.append(fr).append(" frame");
            if (fr > 1) showText.append("s");
        }
        int vt = 0;
        try {
            // If vTiming cannot be parsed, the stack trace is printed and vt stays 0, so the lines
            // part is left out.
            vt = Integer.parseInt(vTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (vt != 0) {
            if (vt < 0) {
                showText.append(" minus ").append(-vt).append(" line");
            } else {
                showText.append(" plus ").append(vt).append(" line");
            }
            // Lines are pluralised on the magnitude, so both 2 and -2 read "lines". The horizontal
            // part below is never pluralised.
            if (Math.abs(vt) > 1)
                showText.append("s");
        }
        double ht = 0;
        try {
            // A decimal comma is turned into a point so Double.parseDouble accepts values like
            // "1,5". A null hTiming throws here, is caught, and leaves ht at 0.
            hTiming = hTiming.replace(',', '.');
            ht = Double.parseDouble(hTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ht != 0) {
            if (ht < 0) {
                showText.append(" minus ").append(-ht).append(" ").append(LEX.GenericUnits[2]);
            } else {
                showText.append(" plus ").append(ht).append(" ").append(LEX.GenericUnits[2]);
            }
        }
         
        return showText.toString();
    }
    //
    //  *************************** HD META ****************************************************
    //
    private JTabbedPane metaPane;
    /**
     * Meta tab holding a nested tab pane: standard metadata controls first, then the Dolby
     * controls.
     */
    private void addHDMetaPanel() throws Exception {
        JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(1, 1));
        pane_HD.addTab("Meta",pnl);
        metaPane = new JTabbedPane();
        pnl.add(metaPane, new MTGridLayoutConstraint(0,0,1,1));
        metaPane.setFont(MTBeanConstants.fnt10);
        // standard Meta controls
        JPanel pnlMeta = new JPanel();
        buildMetaPanel(pnlMeta);
        metaPane.addTab("Meta", pnlMeta);
        // Dolby controls
        JPanel pnlDolby = new JPanel();
        buildDolbyPanel(pnlDolby);
        metaPane.addTab("Dolby", pnlDolby);
    }
    private MTCheckBox chkThumbnail2;

    private void buildMetaPanel(JPanel pnl) throws Exception {
        pnl.setLayout(new MTGridLayout(20, 8));
        int r = 0;
        JPanel  ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, r, 0, 8, 4);
        InsetPanel inset = new InsetPanel(0, 2, 0, 2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0, 0, 3, 1));
        MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_HD", "vCCInsert_HD_INFO", 3, 0, 3, 1, 7);
        cmb.setFramed(false);     
        //SD input
        JPanel pnlSDInputConfig = createGroupPane(pnl, "SD Input / Output Config.", 10, 1, r+8, 0, 4, 4);
        cmb = (MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank2", "vLine21Blank2_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);
        //Blanking
        JPanel  blPanel = createGroupPane(pnl, "Blanking", 10, 1, r+12, 0, 4, 4);
        cmb = (MTComboBox) insertItem(blPanel, "vVBIInsert_HD", "vVBIInsert_HD_INFO", 1, 0, 9, 1, 7);
        cmb.setFramed(false);
        cmb.setUseInset(false, true);
        //Timecode
        JPanel  tcPanel = createGroupPane(pnl, "Timecode", 17, 1, 0,  r+4, 10, 4);
        inset = new InsetPanel(0, 2, 0, 2);
        onImageSt = new MTOneImageStatus();
        addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0, 0, 5, 1));
        cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_HD", "vTcDetectLine_HD_INFO", 6, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2,1);
        cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_HD", "vTCInsert_HD_INFO", 12, 0, 5, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2,1);
    }
    private void buildDolbyPanel(JPanel pnl) throws Exception {
        pnl.setLayout(new MTGridLayout(15, 8));   
        MTComboBox cmb;

        // Dolby GROUP
       JPanel  dlbyPanel = createGroupPane(pnl, "", 5, 1, 0, 0, 11, 4);
       InsetPanel inset = new InsetPanel(0, 2, 0, 2);
       MTOneImageStatus onImageSt = new MTOneImageStatus();
       addInInset(dlbyPanel, inset, onImageSt, "vDOLBYPres", "vDOLBYPres_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));      
       cmb = (MTComboBox)insertItem(dlbyPanel, "aDolbyLineInsert_HD", "aDolbyLineInsert_HD_INFO", 1,0,1,1,7);
       cmb.setFramed(false);
       cmb = (MTComboBox)insertItem(dlbyPanel, "dMetaDataInsert_HD", "dMetaDataInsert_HD_INFO", 2,0,1,1,7);
       cmb.setFramed(false);
       cmb = (MTComboBox)insertItem(dlbyPanel, "dDolbyDialNorm_HD", "dDolbyDialNorm_HD_INFO", 3,0,1,1,7);
       cmb.setFramed(false);
    }


    //
    //   *************************** THUMBNAL ****************************************************
    //
    private void setupThumbail() {
        try {
            JPanel pnl = insertTab(13, "Thumbnail", 14, 2);
            // In solo mode the thumbnail tab is still built but disabled.
            if (isSolo) pnlTabs[13].setEnabled(false);
            JPanel pnlPlayer = createGroupPane(pnl, "Player", 1, 4, 10, 0, 1, 2);
            pnlPlayerContainer = new JPanel();
            pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
            pnl.add(pnlPlayerContainer, new MTGridLayoutConstraint(0, 0, 10, 2));
            // With a null layout, the player container places each child only by its own bounds.
            pnlPlayerContainer.setLayout(null);
            
            // Players 0 and 1 pair with thChk 0 (HD Output) and 1 (SD Output) by index.
            thPlayer = new ThumbnailPlayer[2];
            for (int i = 0; i < 2; i++) {
                thPlayer[i] = new ThumbnailPlayer("XVP3901_" + i);
            }
            JPanel pnlControl = createGroupPane(pnl, "Control", 4, 4, 11, 0, 3, 2);
            thChk = new CheckBox2[2];
            thChk[0] = new CheckBox2("HD Output", 1, 1, 0, 0, false, null);
            // selListener is read at this point, so it must be assigned before setupThumbail runs,
            // or the check boxes get a null listener.
            thChk[0].addSelectionListener(selListener);
            pnlPlayer.add(thChk[0], new MTGridLayoutConstraint(0, 0, 1, 1));
            thChk[1] = new CheckBox2("SD Output", 1, 1, 0, 0, false, null);
            thChk[1].addSelectionListener(selListener);
            pnlPlayer.add(thChk[1], new MTGridLayoutConstraint(0, 1, 1, 1));
           
            MTCheckBox ch = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput1", "dThumbnailInput1_INFO", 0, 0, 1, 1, 2);
            ch.setFramed(false);
            
            chkThumbnail2 = (MTCheckBox) insertItem(pnlControl, "dThumbnailInput2", "dThumbnailInput2_INFO", 0, 1, 1, 1, 2);
            chkThumbnail2.setFramed(false);

            MTComboBox cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO", 1, 0, 2, 1, 7);
            cmb.setTitle("Mode");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO", 1, 1, 2, 1, 7);
            cmb.setTitle("Format");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO", 1, 2, 2, 1, 7);
            cmb.setTitle("Quality");
            cmb.setCellsForComponents(0, 1);

            cmb = (MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO", 1, 3, 2, 1, 7);
            cmb.setTitle("Refresh Rate");
            cmb.setCellsForComponents(0, 1);
        } catch (Exception e) {
            e.printStackTrace(); 
        }


    }
    //
    //   *************************** ALM ****************************************************
    //
    private void setupALM() {
        JPanel pnlALM = insertTab(14, "RALM", 12, 4);
        // Both arrays hold one entry per channel pair (CH 1&2 to CH 7&8) and start at -1 for all
        // four.
        meterStatus = new int[]{-1, -1, -1, -1};
        mmAlmDisplay = new int[]{-1, -1, -1, -1};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(0, 0, 7, 4));
        vuMeters = new AlmPlayer[4];
        // Meter 0 owns the audio scale. Meters 1 to 3 are built on that same scale object, and the
        // AudioScaleControl below edits it, so one ballistics setting drives all four meters.
        vuMeters[0] = new AlmPlayer("XVP3901_0");
        vuMeters[0].setPlayerSize(90,260);
        vuMeters[0].setHorizontalRendererAlignment(JLabel.CENTER);
        pnlMeters.add(vuMeters[0]);
        for (int i = 1; i < 4; i++) {
            vuMeters[i] = new AlmPlayer("XVP3901_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(90,260);
            vuMeters[i].setHorizontalRendererAlignment(JLabel.CENTER);
            pnlMeters.add(vuMeters[i]);
        }
        String[] channels = {"CH 1&2","CH 3&4","CH 5&6","CH 7&8"};
        // Option pane control panel
        JPanel pnlClient = new JPanel();
        pnlClient.setLayout(new BoxLayout(pnlClient, BoxLayout.X_AXIS));
        JTabbedPane tabbedPane = new JTabbedPane();
        tabbedPane.setFont(MTBeanConstants.fnt10);
        pnlClient.add(tabbedPane);

        JPanel pnlActivation = new JPanel(); 
        tabbedPane.addTab("RALM Connections", pnlActivation );
        pnlActivation.setLayout( new MTGridLayout(1,4));  
        for (int i = 0; i < 4; i++) {
            mmAlmRadio[i] = new CustomizedRadio(channels[i], 4, 1, new int[][]{{0, 0}, {1, 0}});
            String[] lbls = {"OFF", "RALM"};
            boolean[] stats = {true, true};
            mmAlmRadio[i].updateGui(lbls, stats, true);
            // Each pair starts with index 0 selected, which is the "OFF" entry.
            mmAlmRadio[i].updateValue(new int[]{0});
            mmAlmRadio[i].addSelectionListener(selListener);
            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0,0,0,0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            // All four reset buttons and btnBg_HD share this listener, so the button index in
            // btnReset identifies the channel pair.
            btnReset[i].addActionListener(this);
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(3,0,1,1));
            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(0,i,1,1));
        }
        
        // Audio host scale config
        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        JPanel ppnl = new JPanel();
        ppnl.setLayout(new MTGridLayout(6,1));
        ppnl.add(asc, new MTGridLayoutConstraint(0,0,5,1));
        tabbedPane.addTab("Meter Ballistics Config", ppnl);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(7, 0, 3, 4));
        // Card control panel
        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control", 3, 21, 10, 0, 2, 4);
        try {
            MTComboBox cmb;
            // Enable combos for pairs 1&2 and 3&4 sit in rows 0 and 1 at column 0, and those for
            // 5&6 and 7&8 in the same rows at column 11. Each spans 10 columns.
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[0], IC_StringKeys.METER_ENABLED_INFO[0], 0, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            // Each enable combo is given a 4000 ms timeout. The frequency combo below is left at
            // its default.
            cmb.setTimeoutMillis (4000);
            // Channels 3 &4
            cmb = (MTComboBox)insertItem(pnlCardControl, IC_StringKeys.METER_ENABLED[1], IC_StringKeys.METER_ENABLED_INFO[1], 1, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Channels 5 &6
            cmb = (MTComboBox)insertItem(pnlCardControl,  IC_StringKeys.METER_ENABLED[2], IC_StringKeys.METER_ENABLED_INFO[2], 0, 11, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Channels 7 &8
            cmb = (MTComboBox)insertItem(pnlCardControl,  IC_StringKeys.METER_ENABLED[3], IC_StringKeys.METER_ENABLED_INFO[3], 1, 11, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
            cmb.setTimeoutMillis (4000);
            // Frequency
            cmb = (MTComboBox)insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 2, 0, 1 ,10, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);
            cmb.setCellsForComponents(1,3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    // ***********************************  AUDIO SCALE CONTROL **************************
    public void refreshScale() {
        // Meters 1 to 3 share meter 0's scale, yet each still needs its own refresh to redraw.
        for (int i = 0; i < 4; i++)  vuMeters[i].refreshScale();
    }
    public void setAudioScaleIndex(int scaleIdx) {
        // Meter 0 is set first and the loop covers 1 to 3, so all four meters end on the same
        // scale index.
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++)
            vuMeters[i].setAudioScaleIndex(scaleIdx);
    }
}
