/*
 * Builds the control panel for the 9.30 variant of a card by overriding hooks and flags of
 * IRD3811_90_3_2_3. Ethernet input, AFD, up/down/cross and probing all report false here, and the
 * variant lays out its own audio level and closed-caption tabs. notifyAllDataArrived first runs
 * the parent version and then hides controls and removes tabs according to those flags. A subclass
 * can therefore change the layout by overriding only the flag methods, as the 9.40 and 9.50
 * variants do.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.module.audiovolumes.interfaces.AudioVolumesInterface;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class IRD3811_90_930 extends IRD3811_90_3_2_3
        implements AudioVolumesInterface {
    private static final long serialVersionUID = -1522586281023565784L;
    private static Logger log = Logger.getLogger(IRD3811_90_930.class);

    protected String getAlarmCardName() {
        return "IRD3811_90_930";
    }

    public String getPanelVersion() {
        return "9.30";
    }

    /**
     * Hides tab 14, which is the same tab notifyAllDataArrived later shows or hides from
     * isEthInputSupported_3811.
     */
    protected void process3811Eth() {
        pnlTabs[14].setVisible(false);
    }

    /**
     * False here makes notifyAllDataArrived hide the Ethernet label, the third reference image and
     * the third reference-type radio button.
     */
    public boolean isEthInputSupported_3811() {
        return false;
    }

    protected boolean isAFDSupported() {
        return false;
    }

    protected boolean isUpDownCrossSupported() {
        return false;
    }

    protected boolean isProbingSupported() {
        return false;
    }

    protected MTGridLayoutConstraint getAudioProcGridLayoutConstraint() {
        return new MTGridLayoutConstraint(0, 0, 10, 10);
    }

    protected void buildAudioProc(JPanel panel)
            throws Exception {
        super.buildAudioProc(panel);
    }

    /**
     * Builds a "Levels" tab with two groups. "Audio 1" holds AUD_VOLUME entries 0 to 5, one per
     * row, with lock checkboxes inserted at rows 0 and 4. "Audio 2" holds entries 6 and 7 with one
     * lock at row 0.
     */
    protected void setupAudioLevels(JTabbedPane parent) {
        try {
            JPanel pnlLevels = createTab(parent, "Levels", 38, 10);

            JPanel pnlg1 = createGroupPane(pnlLevels, "Audio 1", 6, 20, 1, 0, 26, 10);

            insertItem(pnlg1, AUD_VOLUME[0], AUD_VOLUME[0] +
                    "_INFO", 0, 0, 1, 16, 5);
            insertItem(pnlg1, AUD_VOLUME[1], AUD_VOLUME[1] +
                    "_INFO", 1, 0, 1, 16, 5);
            // The cast depends on insertItem returning an MTCheckBox for this key. Any other type
            // throws ClassCastException, which the catch below logs, leaving the tab partly built.
            MTCheckBox chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLR", "aAudioLockLR_INFO", 0, 16, 2, 4, 2);

            chk.setFramed(false);
            insertItem(pnlg1, AUD_VOLUME[2], AUD_VOLUME[2] +
                    "_INFO", 2, 0, 1, 16, 5);
            insertItem(pnlg1, AUD_VOLUME[3], AUD_VOLUME[3] +
                    "_INFO", 3, 0, 1, 16, 5);
            insertItem(pnlg1, AUD_VOLUME[4], AUD_VOLUME[4] +
                    "_INFO", 4, 0, 1, 16, 5);
            insertItem(pnlg1, AUD_VOLUME[5], AUD_VOLUME[5] +
                    "_INFO", 5, 0, 1, 16, 5);

            chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLsRs", "aAudioLockLsRs_INFO", 4, 16, 2, 4, 2);

            chk.setFramed(false);

            JPanel pnlg2 = createGroupPane(pnlLevels, "Audio 2", 2, 20, 28, 0, 10, 10);

            insertItem(pnlg2, AUD_VOLUME[6], AUD_VOLUME[6] +
                    "_INFO", 0, 0, 1, 16, 5);
            insertItem(pnlg2, AUD_VOLUME[7], AUD_VOLUME[7] +
                    "_INFO", 1, 0, 1, 16, 5);
            chk = (MTCheckBox) insertItem(pnlg2, "aAudioLockAuxLR", "aAudioLockAuxLR_INFO", 0, 16, 2, 4, 2);
            chk.setFramed(false);
        } catch (Exception e) {
            log.error("setupAudioLevels - ", e);
        }
    }

    /**
     * Unlike setupAudioLevels, this method lets exceptions reach the caller. The tabs are created
     * in call order: metadata, Dolby config, Dolby status.
     */
    protected void setupMetadataPanel(JTabbedPane parent)
            throws Exception {
        setupMetadataConfigPanel(parent);
        setupDolbyConfigPanel(parent);
        setupDolbyStatusPanel(parent);
    }

    protected void setupMetadataConfigPanel(JTabbedPane parent)
            throws Exception {
        // Holds only a closed-caption group. dCCPresence also appears among the decoder service
        // statuses.
        JPanel pnlMetadata1 = createTab(parent, "Metadata", 10, 8);

        JPanel ccGroupPanel = createGroupPane(pnlMetadata1, "Closed Captions", 2, 1, 0, 0, 3, 4);

        insertItem(ccGroupPanel, "dCCPresence", "dCCPresence_INFO", 0, 0, 1, 1, 0);

        MTComboBox cmb;
        cmb = (MTComboBox)insertItem(ccGroupPanel, "vCCInsert", "vCCInsert_INFO", 1, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 1);
    }

    /**
     * The parent version must run first, because the fields and tab panes changed below are then
     * hidden, enabled or pruned according to this class's flags.
     */
    protected void notifyAllDataArrived() {
        super.notifyAllDataArrived();

        this.lblCurrentServiceProgram.setVisible(false);
        this.txtCurrentServiceProgram.setVisible(false);

        this.lblCurrentServiceAdvisory.setVisible(false);
        this.txtCurrentServiceAdvisory.setVisible(false);

        // Reverses the hiding done in process3811Eth whenever a subclass reports Ethernet support.
        this.pnlTabs[14].setVisible(isEthInputSupported_3811());

        this.pnlTabs[9].setEnabled(true);

        if (!isProbingSupported()) {
            this.pnlTabs[11].setVisible(false);
        }

        this.audAnalogGroupPanel.setVisible(false);
        this.cmbAVSyncQuality.setVisible(false);

        // indexOfTab gives -1 for a missing title, so each removal below relies on that titled tab
        // existing at this point.
        if (!isProbingSupported()) {
            paneOptions.removeTabAt(paneOptions.indexOfTab("TS Probing"));
        }
        if (!isUpDownCrossSupported()) {
            paneOptions.removeTabAt(paneOptions.indexOfTab("Up/Down/Cross"));
        }

        // "Analog Output" is removed for every variant built on this class, whatever its flags.
        paneOptions.removeTabAt(paneOptions.indexOfTab("Analog Output"));

        if (!isAFDSupported()) {
            paneVideoOutput.remove(paneVideoOutput.indexOfTab("AFD"));
        }

        // CVBS and both Dolby tabs are removed from the video output pane, also regardless of the
        // flags.
        paneVideoOutput.remove(paneVideoOutput.indexOfTab("CVBS"));
        paneVideoOutput.remove(paneVideoOutput.indexOfTab("Dolby"));
        paneVideoOutput.remove(paneVideoOutput.indexOfTab("Dolby Status"));

        if (this.lblETH != null) {
            this.lblETH.setVisible(isEthInputSupported_3811());
        }
        // Checks the length before reading index 2, because a shorter reference image array would
        // throw.
        if (this.lblRefUsedImage.length > 2) {
            this.lblRefUsedImage[2].setVisible(isEthInputSupported_3811());
        }
        if (this.lblEthernet != null) {
            this.lblEthernet.setVisible(isEthInputSupported_3811());
        }
        if (this.refTypeRadio != null) {
            this.refTypeRadio.setVisibleRadioButton(2, isEthInputSupported_3811());
        }
    }

    /**
     * Places the three status rows at 18, 24 and 30, stepping by 6 with the same span.
     */
    protected void insertDecoderServiceStatuses(JPanel pnlSelectedS) {
        insertItem(pnlSelectedS, "dTSEncryption", "dTSEncryption_INFO", 18, 0, 6, 24, 0);

        insertItem(pnlSelectedS, "dAudEncryption", "dAudEncryption_INFO", 24, 0, 6, 24, 0);

        insertItem(pnlSelectedS, "dCCPresence", "dCCPresence_INFO", 30, 0, 6, 24, 0);
    }
}
