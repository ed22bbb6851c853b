package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AlmPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.ChoiceProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.service.MTParameter;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel
        implements
            HCO1821_0066Interface,
            OptionPanelListener,
            ActionListener,
            SelectionListener,
            AudioScaleControlParent,
            CustomizedTextProvider {

    private static Logger log = Logger.getLogger(HCO1821_66.class);

    /**
     * Indexed by working format; the value is the row of the w and h tables in setPlayerSize.
     * Formats 15 and up get no resize.
     */
    private static final int[] WORKING_FORMAT_TO_PLAYER_SIZE = {0, 1, 2, 2, 3, 3, 2, 2, 2, 3, 3, 2, 3, 2, 2};

    private static String[] ALM_PLAYER_TXT;

    protected int thumbSize = -1;

    ChoiceProxyProcessor chProxyProcessorTake;
    protected CheckBox2 chkTakeControl;

    // GUI items
    AudioScaleControl asc;
    /**
     * Four meters. Meter i goes with radio i, reset button i, label i and display state i (0
     * stopped, 1 playing).
     */
    AlmPlayer[] vuMeters;
    CustomizedRadio[] mmAlmRadio;
    JLabel[] mmAlmRadioLabels;
    int[] mmAlmDisplay;
    JButton[] btnReset;

    /**
     * One entry per meter, 16 in all; filled in setupALM.
     */
    int[] meterStatus;

    private int[] workingFormat; // working format for each input
    private int[] lastWorkingFormat; // last working format for each input. Used for ASI.

    private boolean allDataInProgress;

    protected SelectionListenerImpl selListener;

    // RTSP Strings
    private String[] rtspStrings;

    // RALM
    private int[] almPairToGroups = {-1, -1};
    /**
     * lblPairs[p] names the group shown by pair p, or "N/A" when none.
     */
    private JLabel[] lblPairs;
    private JLabel lblStatus;

    protected Slider2 spin1Interval;
    private int spin1IntervalValue;

    private ThumbnailPlayer thPlayer[];
    protected CheckBox2[] thChk; // Max 4
    private JPanel pnlPlayerContainer;
    int activeThCount; // Number of windows that are active
    int activeThIndex; // Index of active window if activeThCount==1
    private int[] thChkVal; // Values of the checkboxes

    private CheckBox2 chkCS;

    /**
     * Set while the object is being built, through a method call.
     */
    protected final int ASI_SIGNAL = getASISignalIndex();

    private void setupALM() {
        JPanel pnlALM = insertTab(9, "RALM", 14, 4);
        // In solo mode the tab is still built but disabled.
        if (isSolo) 
        	pnlTabs[9].setEnabled(false);


        // One status per meter, two per group: 1 enabled, -1 not received yet.
        meterStatus = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

        mmAlmDisplay = new int[]{0, 0, 0, 0};
        mmAlmRadio = new CustomizedRadio[4];
        btnReset = new JButton[4];


        lblPairs = new JLabel[2];
        lblPairs[0] = new JLabel("N/A");
        lblPairs[1] = new JLabel("N/A");
        lblPairs[0].setHorizontalAlignment(SwingConstants.CENTER);
        lblPairs[1].setHorizontalAlignment(SwingConstants.CENTER);
        lblPairs[0].setBorder(BorderFactory.createEtchedBorder());
        lblPairs[1].setBorder(BorderFactory.createEtchedBorder());

        pnlALM.add(lblPairs[0], new MTGridLayoutConstraint(0, 0, 1, 2));
        pnlALM.add(lblPairs[1], new MTGridLayoutConstraint(0, 2, 1, 2));

        // PnlMeters
        JPanel pnlMeters = new JPanel();
        pnlMeters.setLayout(new GridLayout(1, 4));
        pnlALM.add(pnlMeters, new MTGridLayoutConstraint(1, 0, 7, 4));

        vuMeters = new AlmPlayer[4];

        // Create the first, the others share its audio scale
        vuMeters[0] = new AlmPlayer("HCO1821_0");
        vuMeters[0].setPlayerSize(98, 220);
        vuMeters[0].setHorizontalRendererAlignment(0);
        pnlMeters.add(vuMeters[0]);

        for (int i = 1; i < 4; i++) {
            vuMeters[i] = new AlmPlayer("HCO1821_" + i, vuMeters[0].getAudioScale());
            vuMeters[i].setPlayerSize(98, 220);
            vuMeters[i].setHorizontalRendererAlignment(0);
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

        // Initialize ALM RADIOS
        for (int i = 0; i < 4; i++) {

            // Two options, stop (0) and start (1), starting at stop.
            mmAlmRadio[i] = new CustomizedRadio(3, 1, new int[][]{{0, 0}, {1, 0}});
            boolean[] stats = new boolean[]{true, true};
            mmAlmRadio[i].updateGui(ALM_PLAYER_TXT, stats, true);
            mmAlmRadio[i].updateValue(new int[]{0});
            mmAlmRadio[i].addSelectionListener(selListener);

            btnReset[i] = new JButton("Reset counter");
            btnReset[i].setMargin(new Insets(0, 0, 0, 0));
            btnReset[i].setFont(MTBeanConstants.fnt10);
            btnReset[i].addActionListener(this);

            // The reset button sits inside the radio panel; clicks go to this panel's action
            // handler.
            mmAlmRadio[i].getInsidePanel().add(btnReset[i], new MTGridLayoutConstraint(2, 0, 1, 1));

            pnlActivation.add(mmAlmRadio[i], new MTGridLayoutConstraint(1, i, 3, 1));

            mmAlmRadioLabels[i] = new JLabel("--");
            mmAlmRadioLabels[i].setFont(MTBeanConstants.fnt10);
            pnlActivation.add(mmAlmRadioLabels[i], new MTGridLayoutConstraint(0, i, 1, 1));
        }

        asc = new AudioScaleControl(vuMeters[0].getAudioScale(), this, true);
        tabbedPane.addTab("Meter Ballistics Config", asc);
        pnlALM.add(pnlClient, new MTGridLayoutConstraint(8, 0, 3, 4));

        JPanel pnlCardControl = createGroupPane(pnlALM, "RALM Remote Control ( Max 4 AES )", 4, 2,
                11, 0, 3, 4);

        JPanel pnlInput1 = createGroupPane(pnlCardControl, "Input 1 (AESx)", 2, 4, 0, 0, 3, 1);
        JPanel pnlInput2 = createGroupPane(pnlCardControl, "Input 2 (AESx)", 2, 4, 0, 1, 3, 1);

        // A failure on any item skips everything after it, so lblStatus can stay null.
        try {
            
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

            MTComboBox cmb = (MTComboBox) insertItem(pnlCardControl, "aMeter_freq", "aMeter_freq_INFO", 3, 0, 1, 1, 7);
            cmb.setFramed(false);
            cmb.setUseInset(false);

            lblStatus = new JLabel();
            lblStatus.setForeground(Color.red);
            pnlCardControl.add(lblStatus, new MTGridLayoutConstraint(3, 1, 1, 1));
        } catch (Exception e) {
            log.error("setupALM", e);
        }
    }

    public void refreshScale() {
        for (int i = 0; i < 4; i++) {
            vuMeters[i].refreshScale();
        }
    }

    public void setAudioScaleIndex(int scaleIdx) {
        vuMeters[0].setAudioScaleIndex(scaleIdx);
        for (int i = 1; i < 4; i++)
            vuMeters[i].setAudioScaleIndex(scaleIdx);
    }

    private void processAlmMMClick(int i) {// From 0 to 3
        // 0 stops the meter and 1 starts it. Any other value only updates the radio.
        mmAlmRadio[i].updateValue(new int[]{mmAlmDisplay[i]});
        if (mmAlmDisplay[i] == 0)
            vuMeters[i].stop();
        else if (mmAlmDisplay[i] == 1)
            vuMeters[i].start();
    }

    private void refreshAlmMMRadio(int idx) {// From 0 to 1
        boolean[] b;

        // The start option is enabled only while the pair is mapped to a group and that meter's
        // status is 1. Pair idx drives radios 2*idx and 2*idx+1.
        b = new boolean[]{true, almPairToGroups[idx] != -1
                && meterStatus[almPairToGroups[idx] * 2] == 1};
        mmAlmRadio[2 * idx].updateGui(ALM_PLAYER_TXT, b, true);

        b = new boolean[]{true, almPairToGroups[idx] != -1
                && meterStatus[almPairToGroups[idx] * 2 + 1] == 1};
        mmAlmRadio[2 * idx + 1].updateGui(ALM_PLAYER_TXT, b, true);
    }

    /**
     * Runs only once all 16 meter statuses are known and the stream URLs exist. Meters 2g and 2g+1
     * form group g (0 to 7). Only the first two groups with an enabled meter are shown; a third is
     * ignored.
     */
    void processRTSPStrings() {
        for (int i = 0; i < meterStatus.length; i++) {
               if (meterStatus[i] == -1)
                return;
        }
        if (rtspStrings == null)
            return;

        // Find active groups
        int[] activated = {-1, -1};
        for (int i = 0; i < meterStatus.length; i += 2) {
            if (meterStatus[i] == 1 || meterStatus[i + 1] == 1) {
                if (activated[0] == -1)
                    activated[0] = i / 2;
                else if (activated[1] == -1)
                    activated[1] = i / 2;
                else
                    break;
            }
        }

        // Pairs whose group is no longer active are released before any assignment, so a freed
        // pair can take a new group in the same pass.
        if ((almPairToGroups[0] != -1) && (activated[0] != almPairToGroups[0])
                && (activated[1] != almPairToGroups[0])) {// ALM0 not used.
            almPairToGroups[0] = -1;
            stopRalms(0);
        }

        if ((almPairToGroups[1] != -1) && (activated[0] != almPairToGroups[1])
                && (activated[1] != almPairToGroups[1])) {// ALM1 not used.
            almPairToGroups[1] = -1;
            stopRalms(1);
        }

        if (activated[0] == -1)
            return;

        if (almPairToGroups[0] == -1) {// Player 0 not initialized.
            // Keeps both pairs off the same group. Example: activated {2,5} with pair 1 already on
            // 2 gives pair 0 group 5. If only group 2 is active, pair 0 stays -1.
            if (almPairToGroups[1] != activated[0]) {
                almPairToGroups[0] = activated[0];
                initRalms(0, almPairToGroups[0]);
            } else if (activated[1] != -1) {
                almPairToGroups[0] = activated[1];
                initRalms(0, almPairToGroups[0]);
            }
        }

        // Uses pair 0's value as just updated above, so these two blocks must stay in this order.
        if (almPairToGroups[1] == -1) {// Player 1 not initialized.
            if (almPairToGroups[0] != activated[0]) {
                almPairToGroups[1] = activated[0];
                initRalms(1, almPairToGroups[1]);
            } else if (activated[1] != -1) {
                almPairToGroups[1] = activated[1];
                initRalms(1, almPairToGroups[1]);
            }
        }
    }

    void stopRalms(int pair) {
        lblPairs[pair].setText("N/A");

        // The display state is cleared before the radios are refreshed, so both meters of the pair
        // end up stopped and showing option 0.
        mmAlmDisplay[2 * pair] = 0;
        mmAlmDisplay[2 * pair + 1] = 0;

        refreshAlmMMRadio(pair);
        processAlmMMClick(2 * pair);
        processAlmMMClick(2 * pair + 1);
    }
    
    void initRalms(int pair, int groupIndex) {
        // Groups 0-3 are Input 1 groups 1-4 and groups 4-7 are Input 2 groups 1-4. Example: group
        // 5 is Input 2 Group 2, streams 10 and 11, labelled AES3 and AES4.
        String txt = (groupIndex < 4) ? " Input 1 Group " + (groupIndex + 1) : "Input 2 Group " + (groupIndex - 3);
        lblPairs[pair].setText(txt);

        vuMeters[2 * pair].setURL(rtspStrings[2 * groupIndex]);
        vuMeters[2 * pair + 1].setURL(rtspStrings[2 * groupIndex + 1]);
        refreshAlmMMRadio(pair);

        int grp = (groupIndex < 4) ? groupIndex + 1 : groupIndex - 3;
        String in = (groupIndex < 4) ? "Input 1" : "Input 2";

        mmAlmRadioLabels[2 * pair].setText(in + " AES" + (grp * 2 - 1));
        mmAlmRadioLabels[2 * pair + 1].setText(in + " AES" + (grp * 2));
    }

    class SelectionListenerImpl implements SelectionListener {
    	
        public void select(SelectableObject source, int selectedIndex) {
        	
            // All selections are ignored while all data is loading.
            if (allDataInProgress)
                return;

            if (source == chkCS) {// Clean switch
	            try {
                    MTParameter p = (MTParameter) HCO1821_66.this.proxy.getParameter("avRefOrigin");
	                if (p != null) {
	                    Integer x = (Integer) p.getValue();
	                    // With avRefOrigin at 3 the dialog is shown and no message is sent.
	                    if (x != null && (x.intValue()==3)) {
	                         JOptionPane.showMessageDialog(HCO1821_66.this, "<html><font size=3>The Clean Switch function cannot be enabled when the reference is configured to lock on the current video input. <br>To enable the Clean Switch, you must first set the reference selection to Auto, External or URS in the Reference page</font></html>");
	                        return;

	                    }
                    }
	                sendProxyMessage("vCSOEnabled", new Integer(selectedIndex));
	            }
	            catch (Exception ex) {
	                log.error("setParameter IC_StringKeys.REF_ORIGIN" , ex);
	            }
	            return;
	            
            }
            
            else if (source == chkTakeControl) {
            	chProxyProcessorTake.setServiceParam("SET",new Integer(selectedIndex));
            	return;
            }

            // idx is still -1 here if no radio matched, so the thumbnail search starts clean.
            int idx = -1;
            for (int i = 0; i < 4; i++) {
                if (source == mmAlmRadio[i]) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {// ALM RADIO CHANGED.
                mmAlmDisplay[idx] = selectedIndex;
                processAlmMMClick(idx);
                return;
            }

            for (int i = 0; i < 4; i++) {
                // thChk must hold four entries by the time a selection arrives.
                if (source == thChk[i]) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {// THUMBNAIL CHECK BOX CHANGED.
                thChkVal[idx] = selectedIndex;

                layoutThumbnailWindows();
                refreshThChk(idx);
                return;
            }
            
        }
    }

    protected class RangeListenerImpl implements RangeControlledListener {

        public RangeListenerImpl() {
        }

        public void valueSelected(RangeControlledObject source, int value) {

            if (source == spin1Interval)
                sendProxyMessage("dSwitchToRet_D", new Integer(value));  
        }

        public int getLastReceivedValue(RangeControlledObject source) {

            if (source == spin1Interval)
                return spin1IntervalValue;

            // -1 for any source other than the interval slider.
            return -1;
        }   
    }

    public String getCustomizedText(Object source, int valueToCustomize) {

        if (source == spin1Interval)
            return getIntervalStr(valueToCustomize);

        // Empty text for any source other than the interval slider.
        return "";
    }

    private static String getIntervalStr(int v) {

        // Up to 59 the value is in seconds; above that it counts minutes from 1. Example: 60 gives
        // "1mn" and 75 gives "16mn".
        if (v <= 59)
            return v + "sec";

        return (v - 59) + "mn";
    }

    public String getPanelVersion() {
		return "2.00";
	}

    private void updateThCheck(int idx, int val) {
        // Only unchecks. A 0 for a box that is checked turns it off, and any other value is
        // ignored.
        if (val == 0 && thChkVal[idx] == 1) {
            thChkVal[idx] = 0;
            layoutThumbnailWindows();
            refreshThChk(idx);
        }
    }

    private void refreshThChk(int idx) {
        thChk[idx].updateIndex(thChkVal[idx]);
        // 0 stops the player and any other value starts it.
        if(thChkVal[idx] == 0)
            thPlayer[idx].stop();
        else
            thPlayer[idx].start();         
    }

    // Layout according to activeThCount and thChkVal values.
    private void layoutThumbnailWindows() {
        // Nothing is laid out while all data is loading, and activeThCount is not updated then.
        if (allDataInProgress) {
            return;
        }
        int tmp = 0;
        for (int i = 0; i < 4; i++)
            if (thChkVal[i] == 1)
                tmp++;

		// Rebuilds only when switching between one window and several, or when none is checked.
		// Going from 2 to 3 or 4 checked only updates the count, because the 2x2 layout always
		// holds all four players.
		if ((tmp != 1 && activeThCount == 1) || (tmp == 1 && activeThCount != 1) || tmp == 0) {
            activeThCount = tmp;
            pnlPlayerContainer.removeAll();

            if (tmp != 0) {
                // One checked window is shown alone at 400x308; the lowest checked index wins.
                if (tmp == 1) {// Fullscreen mode
					if (thChkVal[0] == 1)
                        activeThIndex = 0;
                    else if (thChkVal[1] == 1) 
                        activeThIndex = 1;
                    else if (thChkVal[2] == 1) 
                        activeThIndex = 2;
                    else  
                        activeThIndex = 3;

                    thPlayer[activeThIndex].setBounds(0, 12, 400, 304+4);// 400x308
                    pnlPlayerContainer.add(thPlayer[activeThIndex]);
                    thPlayer[activeThIndex].validate();

                } else {// 2x2 mode

                    final int _w = 200;
                    final int _h = 160;

                    // Cells are 200x148. Index 0 is top-left, 1 bottom-left, 2 top-right and 3
                    // bottom-right, with rows at y 12 and 172.
                    thPlayer[0].setBounds(0, 12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[0]);

                    thPlayer[1].setBounds(0, _h+12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[1]);

                    thPlayer[2].setBounds(_w, 12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[2]);

                    thPlayer[3].setBounds(_w, _h+12, _w, _h-12);
                    pnlPlayerContainer.add(thPlayer[3]);

                    thPlayer[0].validate();
                    thPlayer[1].validate();
                    thPlayer[2].validate();
                    thPlayer[3].validate();
                }
            }
            pnlPlayerContainer.validate();
            pnlPlayerContainer.invalidate();
        } else {
            activeThCount = tmp;
        }
        pnlPlayerContainer.repaint();
        refreshPlayerSize();
    }

    private void setPlayerSize(int idx, int input, int[][] w, int[][] h) {
        // -1 means the format of this input is not known yet.
        if (workingFormat[input] == -1)
            return;

		int wFormat = -1;
		// For the ASI signal the player is sized from the last working format seen on that input.
		if (workingFormat[input] == ASI_SIGNAL)
			wFormat = lastWorkingFormat[input];
		else
			wFormat = workingFormat[input];
			
		if (wFormat >= WORKING_FORMAT_TO_PLAYER_SIZE.length)
			return;
		
        // thumbSize selects the column. Its initial -1 would be out of range, so it must be set
        // first.
        thPlayer[idx].setPlayerSize(w[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize],
                h[WORKING_FORMAT_TO_PLAYER_SIZE[wFormat]][thumbSize]);
    }

}
