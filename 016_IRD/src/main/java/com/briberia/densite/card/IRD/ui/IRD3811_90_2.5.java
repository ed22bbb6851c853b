package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTMultiMultipleImageStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Card panel that builds the info, audio and presets tabs, relays button actions to card
 * parameters, and shows DVB-CI module data and the debug message log.
 */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface, OptionPanelListener,
        TextField2.Listener, ActionListener, AFDSelectionListener, MillisCountTimerClient,
        CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {

    private static Logger log = Logger.getLogger(IRD3811_90_2.class);

    private JTextArea txtDebug;
    private JButton btnClearTxtDebug;
    private JButton btnReboot;
    private MTButtonChoice btnLoadFact;
    private MTButtonChoice btnUserLoad;
    private MTButtonChoice btnUserSave;
    private BeanConfirmationListenerImpl confirmatonListener;

    private JButton btnProfiles;
    private JButton btnAFDPreset;

    // Audio status
    protected MTMultiMultipleImageStatus audioTypes; // aSelSudType, aSecAudType
    protected JLabel lblAudio2;
    protected MTLabelStatus lblSecAudAC3Service; // aSecAudAc3Service
    protected MTLabelStatus lblSecAudAC3CH; // aSecAudAc3SrcCH
    protected MTLabelStatus lblSecAudAC3SampleRate; // aSecAudAc3SamplRate
    protected MTLabelStatus lblSecAudAC3BitRate; // aSecAudAc3BitRate
    protected MTOneImageStatus lblSecAudLFE; // aSecAudAc3LFEPres

    private AlarmsTableModel p1Model;
    private AlarmsTableModel p2Model;

    private JButton btnResetTR290;
    private JButton btnResetTR290Latch;

    protected MTComboBox cmbDownMixModeAuxAudio;

    private JTextField lblRearType;
    private JPanel pnlInfoTab;
    private JTabbedPane infoTabbedPane;
    private JButton btnScan;

    /**
     * Network Settings Panel. Reference used to display Ethernet Port Used
     */
    protected JPanel pnlNetwordSettings;

    protected int rearType;

    private JButton btnLoadTunetPreset;
    private JButton btnSaveTunetPreset;

    private boolean camModuleCreated;
    private int mDVBCI_CAM_ID;
    private JTextField txtDVBCI_CAM_ID;
    private int mDVBCI_CAM_MANUF_ID;
    private JTextField txtDVBCI_CAM_MANUF_ID;
    private JTextArea txtDVBCI_SUPPORTED_CA_SYSTEMS;
    private String[] mDVBCI_SUPPORTED_CA_SYSTEMS;
    private int mDVBCI_CAM_STATUS;

    protected JPanel pnlDebug;

    /**
     * Names are built even while the CAM widgets do not exist yet, so showSupportedCA can show
     * them once camModuleCreated is set. The value must be an int[], or the cast throws to the
     * caller.
     */
    public void process_DVBCI_SUPPORTED_CA_SYSTEMS(Object val) throws Exception {
        int[] tmp = (int[]) val;

        mDVBCI_SUPPORTED_CA_SYSTEMS = new String[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            String s = LEX.getCA_Name(tmp[i]);
            if (s != null) {
                // Only the low 16 bits are shown; for example, -1 displays as 65535.
                mDVBCI_SUPPORTED_CA_SYSTEMS[i] = s + decAndHex(tmp[i] & 0xffff, false);
            } else {
                // Codes that LEX cannot name are still listed, so every entry in the array stays
                // non-null.
                mDVBCI_SUPPORTED_CA_SYSTEMS[i] = "Invalid CA ID " + decAndHex(tmp[i] & 0xffff, false);
            }
        }

        if (camModuleCreated) {
            showSupportedCA();
        }
    }

    /**
     * The text is cleared first so an earlier list never lingers. Entries are listed only when
     * mDVBCI_CAM_STATUS is 3 and a list has been received.
     */
    private void showSupportedCA() {
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setText(null);
        if (mDVBCI_CAM_STATUS == 3 && mDVBCI_SUPPORTED_CA_SYSTEMS != null) {
            for (int i = 0; i < mDVBCI_SUPPORTED_CA_SYSTEMS.length; i++) {
                txtDVBCI_SUPPORTED_CA_SYSTEMS.append(mDVBCI_SUPPORTED_CA_SYSTEMS[i]);
                txtDVBCI_SUPPORTED_CA_SYSTEMS.append("\n");
            }
        }
    }

    /**
     * The full int is stored, but only its low 16 bits are displayed. The text field is touched
     * only after the CAM widgets exist.
     */
    public void process_DVBCI_CAM_MANUF_ID(Object val) throws Exception {
        mDVBCI_CAM_MANUF_ID = ((Integer) val).intValue();
        if (camModuleCreated) {
            txtDVBCI_CAM_MANUF_ID.setText(decAndHex(mDVBCI_CAM_MANUF_ID & 0xffff, false));
        }
    }

    /**
     * The full int is stored, but only its low 16 bits are displayed. The text field is touched
     * only after the CAM widgets exist.
     */
    public void process_DVBCI_CAM_ID(Object val) throws Exception {
        mDVBCI_CAM_ID = ((Integer) val).intValue();
        if (camModuleCreated) {
            txtDVBCI_CAM_ID.setText(decAndHex(mDVBCI_CAM_ID & 0xffff, false));
        }
    }

    private void setupInfoTab() {
        // Tab index 19 must match the index selected in showInfoTab.
        JPanel pnl = insertTab(19, "Info", 1, 1);

        infoTabbedPane = new JTabbedPane();
        infoTabbedPane.setFont(MTBeanConstants.fnt10);

        pnl.add(infoTabbedPane, new MTGridLayoutConstraint(0, 0, 1, 1));

        // Info Tab
        pnlInfoTab = createTab(infoTabbedPane, "Info", 23, 36);
        JLabel lbl = new JLabel("Rear Type");
        lbl.setHorizontalAlignment(SwingConstants.LEADING);
        lbl.setFont(MTBeanConstants.fnt10);
        pnlInfoTab.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 10));
        lblRearType = new JTextField();
        lblRearType.setFont(MTBeanConstants.fnt10);
        lblRearType.setEditable(false);
        pnlInfoTab.add(lblRearType, new MTGridLayoutConstraint(2, 13, 1, 23));

        pnlDebug = createTab(infoTabbedPane, "Message Console", 20, 10);

        buildDebugPanel();
    }

    public void process_REAR_TYPE(Object val) {

        rearType = ((Integer) val).intValue();
        updateRearTypeLabel();

        // Rear type 0 is shown in red; any other value uses the normal text colour.
        if (rearType == 0) {
            lblRearType.setForeground(Color.RED);
        } else {
            lblRearType.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
        }

        // Rear type 3 also shows which Ethernet port is used
        if (rearType == 3) {
            // The extra status panel is built later on the Swing event thread, after the current
            // update returns.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MTGenericPanel.InsetBorderedPanel pnl = new MTGenericPanel.InsetBorderedPanel(2, 5, 3, 2, "");
                    pnl.setLayout(new MTGridLayout(1, 1));
                    pnlNetwordSettings.add(pnl, new MTGridLayoutConstraint(2, 6, 1, 3));

                    MTLabelStatus lblStatus = new MTLabelStatus(true, 2, 1, 0);
                    try {
                        lblStatus.setParamID("dEthPortUsed");
                        lblStatus.setParamIDInfo("dEthPortUsed_INFO");
                        lblStatus.setProxy(getProxy());
                        // The same bean is registered under both the value key and the info key,
                        // so an update to either one reaches this label.
                        beans.put("dEthPortUsed", lblStatus);
                        beans.put("dEthPortUsed_INFO", lblStatus);
                        pnl.add(lblStatus, new MTGridLayoutConstraint(0, 0, 1, 1));
                        // Loads the current data and applies it at once, so the label does not
                        // wait for the next change of dEthPortUsed.
                        lblStatus.processAllData();
                        lblStatus.processUpdate("dEthPortUsed");
                    } catch (Exception ex) {
                        log.error("process_REAR_TYPE", ex);
                    }
                }
            });
        }

    }

    /**
     * tabName is not used. Every panel passed in goes to the same grid cell of the Info tab.
     */
    public void addInfoTab(JPanel pnl, String tabName) {
        pnlInfoTab.add(pnl, new MTGridLayoutConstraint(3, 0, 12, 36));
    }

    public void showInfoTab() {
        // Index 19 is the Info tab created in setupInfoTab.
        pnlTabs[19].setSelected(true);
    }

    /**
     * One instance is shared by the load factory, user load and user save buttons, and each button
     * is told apart by its source.
     */
    class BeanConfirmationListenerImpl implements BeanConfirmationListener {
        public String[] getConfirmationMessage(ProxyProcessor source, Object valueToSend) {
            if (source == btnLoadFact) {
                return new String[] { "Load Factory Settings Confirmation", LEX.LOAD_FACTORY_WARNING_MSG };
            }

            else if (source == btnUserLoad) {
                // The range check keeps x inside the warning message arrays. A -1 from getValue,
                // or any mode above 5, falls through to return null.
                int x = getValue("dUserMode");
                if (x >= 0 && x <= 5) {
                    return new String[] { "Load User Settings Confirmation",
                            LEX.LOAD_USERS_WARNING_MSG[x] };
                }
            }

            else if (source == btnUserSave) {
                int x = getValue("dUserMode");
                if (x >= 0 && x <= 5) {
                    return new String[] { "Save User Settings Confirmation",
                            LEX.SAVE_USERS_WARNING_MSG[x] };
                }
            }

            // Reached for any other source, or when the user mode is outside 0 to 5.
            return null;
        }
    }

    /**
     * Returns -1 when the parameter is missing, is not an Integer, or the lookup throws, so
     * callers must treat negative values as unknown.
     */
    private int getValue(String key) {
        try {
            MTParameter param = (MTParameter) proxy.getParameter(key);
            if (param == null) {
                return -1;
            }

            return ((Integer) param.getValue()).intValue();
        } catch (Exception eX) {
            return -1;
        }

    }

    /**
     * pnl is not used; this card only disables audio-processing tab 9.
     */
    protected void buildAudioProc(JPanel pnl) throws Exception {
        pnlTabs[9].setEnabled(false);
    }

    protected void buildAudioOut(JPanel pnl) throws Exception {
        JTabbedPane audioPane = new JTabbedPane();
        audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        audioPane.setFont(MTBeanConstants.fnt10);
        pnl.add(audioPane, new MTGridLayoutConstraint(0, 0, 10, 10));

        // Config Tab
        JPanel pnlConfig = createTab(audioPane, "Config", 14, 8);

        // Analog group
        JPanel pnlAudAnalog = createGroupPane(pnlConfig, "Analog Audio Output", 30, 8, 0, 1, 4, 6);
        MTComboBox cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrc1", "aAudSrc1_INFO", 0, 0, 9, 6, 7);
        cmb.setFramed(false);

        cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrcL", "aAudSrcL_INFO", 10, 0, 9, 7, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(1, 2);
        cmb = (MTComboBox) insertItem(pnlAudAnalog, "aAudSrcR", "aAudSrcR_INFO", 20, 0, 9, 7, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(1, 2);

        // Audio Downmix Group
        JPanel pnlAudAC3 = createGroupPane(pnlConfig, "AC3 Downmix Mode", 10, 13, 4, 1, 2, 6);

        cmb = (MTComboBox) insertItem(pnlAudAC3, "aDnMixMode", "aDnMixMode_INFO", 1, 0, 8, 6, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(2, 3);

        // This combo is kept in a field so it can be reached after the panel is built.
        cmbDownMixModeAuxAudio = (MTComboBox) insertItem(pnlAudAC3, "aAuxAc3Mode", "aAuxAc3Mode_INFO", 1, 7, 8, 6, 7);
        cmbDownMixModeAuxAudio.setFramed(false);
        cmbDownMixModeAuxAudio.setCellsForComponents(2, 3);

        // Audio Insert Group
        JPanel pnlAud = createGroupPane(pnlConfig, "Audio Insert", 10, 13, 6, 2, 2, 4);

        cmb = (MTComboBox) insertItem(pnlAud, "aEmbedType", "aEmbedType_INFO", 1, 0, 8, 13, 7);
        cmb.setFramed(false);

        // Status Tab
        JPanel pnlAudStatus = createTab(audioPane, "Status", 12, 8);

        String[] IDs = new String[] { "aSelSudType", "aSecAudType" };
        String[] IDsInfo = new String[] { "aSelSudType_INFO", "aSecAudType_INFO" };

        audioTypes = new MTMultiMultipleImageStatus();
        try {
            audioTypes.setParamsID(IDs);
            audioTypes.setParamsIDInfo(IDsInfo);
            audioTypes.setDescription("Audio Type");
            // If any setter throws, audioTypes is left out of components but is still added to the
            // status tab below.
            components.add(audioTypes);
        } catch (Exception e) {
        }
        pnlAudStatus.add(audioTypes, new MTGridLayoutConstraint(0, 1, 4, 6));

        JPanel pnlStatus = createGroupPane(pnlAudStatus, "Status", 8, 120, 4, 0, 6, 8);

        JLabel lbl = createJLabel("Audio 1");
        pnlStatus.add(lbl, new MTGridLayoutConstraint(0, 44, 1, 40));

        lblAudio2 = createJLabel("Audio 2");
        pnlStatus.add(lblAudio2, new MTGridLayoutConstraint(0, 84, 1, 40));

        MTOneImageStatus st = (MTOneImageStatus) insertItem(pnlStatus, "aLFEPresence", "aLFEPresence_INFO", 1, 0, 1, 55, 0);
        // The secondary-audio labels are kept in fields so they can be reached after the panel is
        // built.
        lblSecAudLFE = (MTOneImageStatus) insertItem(pnlStatus, "aSecAudAc3LFEPres", "aSecAudAc3LFEPres_INFO", 1, 70, 1, 35,
                0);
        lblSecAudLFE.setShowImageOnly(true);

        MTLabelStatus lblStatus = createLabelStatus("aAC3Service", "aAC3Service_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(2, 0, 1, 70));
        lblSecAudAC3Service = createLabelStatus("aSecAudAc3Service", "aSecAudAc3Service_INFO", 0, 2);
        pnlStatus.add(lblSecAudAC3Service, new MTGridLayoutConstraint(2, 70, 1, 40));

        lblStatus = createLabelStatus("aAC3SrcChannel", "aAC3SrcChannel_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(3, 0, 1, 70));
        lblSecAudAC3CH = createLabelStatus("aSecAudAc3SrcCH", "aSecAudAc3SrcCH_INFO", 0, 1);
        pnlStatus.add(lblSecAudAC3CH, new MTGridLayoutConstraint(3, 70, 1, 40));

        lblStatus = createLabelStatus("aSampleRateOutAES1", "aSampleRateOutAES1_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(4, 0, 1, 70));
        lblSecAudAC3SampleRate = createLabelStatus("aSecAudAc3SamplRate", "aShxEwkFh5NqdlgSstt_HTHB", 0, 1);
        pnlStatus.add(lblSecAudAC3SampleRate, new MTGridLayoutConstraint(4, 70, 1, 40));

        lblStatus = createLabelStatus("aBitRate", "aBitRate_INFO", 2, 3);
        pnlStatus.add(lblStatus, new MTGridLayoutConstraint(5, 0, 1, 70));
        lblSecAudAC3BitRate = createLabelStatus("aSecAudAc3BitRate", "aSecAudAc3BitRate_INFO", 0, 1);
        pnlStatus.add(lblSecAudAC3BitRate, new MTGridLayoutConstraint(5, 70, 1, 40));

    }

    private void setupPresetsPanel(JPanel pnl) throws Exception {
        // Every confirmable button below must share this listener, because it matches on the
        // source button.
        confirmatonListener = new BeanConfirmationListenerImpl();

        btnLoadFact = (MTButtonChoice) insertItem(pnl, "dLoadFactory", "dLoadFactory_INFO", 1, 2, 2, 2, 18);
        btnLoadFact.setBeanConfirmationListener(confirmatonListener);

        JPanel x = new JPanel();
        x.setLayout(new MTGridLayout(4, 2));
        pnl.add(x, new MTGridLayoutConstraint(3, 2, 3, 2));

        JLabel lbl = new JLabel("User Presets");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        lbl.setFont(MTBeanConstants.fnt12);
        x.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));

        MTComboBox cmbUserConfig = (MTComboBox) insertItem(x, "dUserMode", "dUserMode_INFO", 1, 0, 1, 2, 7);
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);

        btnUserLoad = (MTButtonChoice) insertItem(x, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 1, 18);
        btnUserLoad.setOpaque(false);
        btnUserLoad.setBeanConfirmationListener(confirmatonListener);

        btnUserSave = (MTButtonChoice) insertItem(x, "dSaveConfig", "dSaveConfig_INFO", 2, 1, 1, 1, 18);
        btnUserSave.setOpaque(false);
        btnUserSave.setBeanConfirmationListener(confirmatonListener);

        btnProfiles = new JButton("Profiles");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        pnl.add(btnProfiles, new MTGridLayoutConstraint(10, 2, 1, 2));

        x = new JPanel();
        x.setBackground(Color.GRAY);
        x.setOpaque(false);
        x.setLayout(new MTGridLayout(2, 1));
        tabsPanel.add(x, new MTGridLayoutConstraint(20, 0, 2, 1));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnProfiles) {
            showProfile();
        } else if (e.getSource() == btnAFDPreset) {
            showAFDDialog();
        } else if (e.getSource() == btnResetTR290) {
            try {
                setParameter("vTS_TR290_RESET_ERRORS", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        } else if (e.getSource() == btnResetTR290Latch) {
            // Clears the latched state in both local alarm tables only. Nothing is sent to the
            // card.
            p1Model.resetLatch();
            p2Model.resetLatch();
        } else if (e.getSource() == btnScan) {
            try {
                setParameter("dTunerScan", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        } else if (e.getSource() == btnSaveTunetPreset) {

            showSaveTunerDialog();

        } else if (e.getSource() == btnLoadTunetPreset) {

            // Cancel and closing the dialog both count as not OK, so the preset is loaded only on
            // an explicit OK.
            if (JOptionPane.showConfirmDialog(
                    this,
                    "<html><font size=3>Are you sure you want to load selected Tuner Preset?</font></html>",
                    "Load Tuner Preset Confirmation", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return;
            }

            try {
                setParameter("dTunerDVBS2LoadPreset", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }

        } else if (e.getSource() == btnReboot) {

            // Cancel and closing the dialog both count as not OK, so the card is reset only on an
            // explicit OK.
            if (JOptionPane.showConfirmDialog(this, "<html><font size=3>Are you sure you want to reset the card?</font></html>",
                    "Reset Confirmation", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                return;
            }

            try {
                setParameter("dCardReset", "SET", new Integer(1));
            } catch (Exception ex) {
                log.error("actionPerformed", ex);
            }
        }
    }

    private void buildDebugPanel() {
        txtDebug = new JTextArea();
        txtDebug.setWrapStyleWord(true);
        txtDebug.setLineWrap(true);
        txtDebug.setEditable(false);

        JScrollPane areaScrollPane = new JScrollPane(txtDebug);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        pnlDebug.add(areaScrollPane, new MTGridLayoutConstraint(1, 0, 18, 10));

        JLabel lbl = new JLabel("Messages");
        lbl.setFont(MTBeanConstants.fnt10);
        pnlDebug.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 4));
        lbl.setHorizontalAlignment(SwingConstants.CENTER);

        btnClearTxtDebug = new JButton("Clear messages");
        btnClearTxtDebug.setFont(MTBeanConstants.fnt10);
        pnlDebug.add(btnClearTxtDebug, new MTGridLayoutConstraint(0, 7, 1, 3));

        btnClearTxtDebug.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // The local text is cleared before the request is sent, so it stays cleared
                    // even if the send fails and is only logged.
                    txtDebug.setText(null);
                    setParameter("dClearDebugMsg", "SET", null);
                } catch (Exception ex) {
                    log.error("btnClearTxtDebug.actionPerformed", ex);
                }
            }
        });
    }

    /**
     * Messages arrive as a ring buffer of strings, with null marking an empty slot. Printing
     * starts just after the last null and walks forward until the next null or one full pass. For
     * example, with length 4 and a null only at slot 2, it prints slots 3, 0 and 1. With no null
     * at all, idxStart stays 0, so printing starts at slot 1 and covers every slot once. An empty
     * array makes the modulo divide by zero, and that exception is caught and logged here.
     */
    private void processDebugMessages() {

        try {
            String[] l = (String[]) proxy.getParameter("dALL_MSG_DEBUG");
            if (l != null) {
                // Messages are kept in a ring buffer; start after the last empty slot
                int idxStart = 0;
                for (int i = 0; i < l.length; i++) {
                    if (l[i] == null) {
                        idxStart = i;
                    }
                }

                idxStart = idxStart + 1;
                idxStart = idxStart % l.length;

                // The i < l.length bound stops the loop after one pass when no slot is null.
                for (int i = 0; i < l.length && l[idxStart] != null; i++) {
                    txtDebug.append(l[idxStart] + "\n");
                    idxStart = idxStart + 1;
                    idxStart = idxStart % l.length;
                }

            }
        } catch (Exception ex) {
            log.error("processDebugMessages", ex);
        }
    }

}
