/*
 * Extends the UDC3901_180_New card panel with what the XVP3901 panels use: a Dynamic Processing
 * section and an Options section of two license panels, plus card model and module lines on the
 * info tab. Proxy processors feed the audio option, dynamic processing option and serial number
 * into the option panels and aud_option. The dynamics panel and the V-chip tabs are filled in only
 * after all data has arrived. Option keys typed by the user go to the service by parameter, and
 * removal unhooks the option panels' listener.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.densite.card.UDC3901.ui.UDC3901_180_New;
import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.module.audiodynaproc.ui.AudioDynamicProcPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * Base of the XVP3901 panels. The UDC3901_180_New panel is this converter family's panel, so it is
 * the base; this class adds what the XVP3901 panels use on top of it: the Options tab (dynamic
 * processing and upgrade options), the audio option state, the card model and module labels and
 * the dynamic processing button.
 */
public class XVP3901_102_New extends UDC3901_180_New implements OptionPanelListener, GenericParamGuiOwner {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(XVP3901_102_New.class);
	/**
	 * One title per dynamic processing sub-panel; also the titles handed to dynaProc.init.
	 */
	private static final String[] DYNA_PROC_Title = { "Channels 1-8", "Channels 9-16" };
	/**
	 * One start label per sub-panel, the same text for both.
	 */
	private static final String[] DYNA_PROC_Start = { "Dynamic for 1 minute (Channels 1-16)", "Dynamic for 1 minute (Channels 1-16)" };

	/** -1 until dAudOptionStatus arrives; 1 means the audio option is active. */
	protected int aud_option = -1;
	/**
	 * Tab pane inside the Options section holding the two option tabs.
	 */
	protected JTabbedPane paneOptions;
	protected JPanel panelOptionFull;
	protected JTextField lblCardModel;
	protected JLabel lblModule1;
	protected JLabel lblModule2;
	protected OptionPanel mOppLoudnessProcamp;
	protected MultiMenuCollapsablePanel2.AccessButton abAudioDyna;
	protected AudioDynamicProcPanel dynaProc;
	private OptionPanel oppIAP;
	private OptionPanel oppFull;

	protected void initComponents() {
		super.initComponents();
		// Inserts the section at position 5 with one sub-panel per DYNA_PROC_Title entry.
		abAudioDyna = insertButton(5, "Dynamic Processing", DYNA_PROC_Title);
		// Created now; its tabs are only filled in notifyAllDataArrived.
		dynaProc = new AudioDynamicProcPanel(this);

		// With no titles the section gets a single panel, panels[0].
		AccessButton ab = insertButton(17, "Options", null);
		JPanel pnl = ab.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1));
		paneOptions = new JTabbedPane();
		paneOptions.setFont(MTBeanConstants.fnt10);
		pnl.add(paneOptions, new MTGridLayoutConstraint(0, 0, 1, 1));
		JPanel option = MTGenericPanel.createTab(paneOptions, "Dynamic Processing", 13, 1);
		oppIAP = new OptionPanel(10, 4, "Dynamic Processing activation",
				"Dynamic Processing Option.\nThis software option enables the audio dynamic processing function.\n\n"
						+ "Card serial number: ",
				"Warning: If you disable the Dynamic Processing option, you will need to enter the license key again to reactivate it.",
				"Dynamic Processing Option is Activated", "Dynamic Processing Option is not Activated");
		oppIAP.setOptionPanelListener(this);
		option.add(oppIAP, new MTGridLayoutConstraint(0, 0, 8, 1));
		panelOptionFull = MTGenericPanel.createTab(paneOptions, "XVP Upgrade", 13, 1);
		oppFull = new OptionPanel(10, 4, "XVP Upgrade activation",
				"Full Option.\nThis software option enables all options of the card.\n\nCard serial number: ",
				"Warning: If you disable the Audio option, you will need to enter the license key again to reactivate it.",
				"Full Option is Activated", "Full Option is not Activated");
		oppFull.setOptionPanelListener(this);
		panelOptionFull.add(oppFull, new MTGridLayoutConstraint(0, 0, 8, 1));

		// Only rows 0, 3 and 4 of the info tab positions are used here.
		int[] linePos = getLinePosInInfoTab();
		lblCardModel = new JTextField();
		lblCardModel.setFont(MTBeanConstants.fnt10);
		lblCardModel.setEditable(false);
		lblModule1 = new JLabel();
		lblModule2 = new JLabel();
		addInfoLine(linePos[0], "Card Model", lblCardModel);
		addInfoLine(linePos[3], "Module #1", lblModule1);
		addInfoLine(linePos[4], "Module #2", lblModule2);
	}

	private void addInfoLine(int row, String name, javax.swing.JComponent value) {
		JLabel lbl = new JLabel(name);
		lbl.setHorizontalAlignment(JLabel.LEADING);
		pnlInfoTab.add(lbl, new MTGridLayoutConstraint(row, 0, 1, 11));
		pnlInfoTab.add(value, new MTGridLayoutConstraint(row, 14, 1, 22));
	}

	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		// One listener serves all three keys and dispatches on the key.
		ProxyProcessorListener l = new ProxyProcessorListener() {
			public void newVal(String key, Object val) {
				if (key.equals("dAudOptionStatus")) {
					// The value must be an Integer; anything else throws ClassCastException in
					// this listener.
					aud_option = ((Integer) val).intValue();
					updateAudioControl();
				} else if (key.equals("dIAPStatus")) {
					oppIAP.setOptionEnabled(((Integer) val).intValue() == 1);
				} else if (key.equals("serialNumber")) {
					// The serial number goes to both option panels, since both show it in their
					// text.
					oppIAP.setSerialNumber((String) val);
					oppFull.setSerialNumber((String) val);
				}
			}

			public void newInfo(String key, Object val) {
			}
		};
		// Registering a processor per key is what routes those values to the listener.
		components.add(new GenericProxyProcessor("dAudOptionStatus", l));
		components.add(new GenericProxyProcessor("dIAPStatus", l));
		components.add(new GenericProxyProcessor("serialNumber", l));
	}

	/**
	 * The dynamics panel fills its tabs once all data is in. The XDS tabs that the base adds to the
	 * metadata panes hold this card's own V-Chip panel: the SD copy condensed, the HD copy not.
	 */
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();
		try {
			// A failure here is only logged, so the V-chip tabs below are still installed.
			dynaProc.init(abAudioDyna.panels, DYNA_PROC_Title, DYNA_PROC_Start);
		} catch (Exception ex) {
			log.error("notifyAllDataArrived", ex);
		}
		putVChipPanel(metaPane_SD, true);
		putVChipPanel(metaPane_HD, false);
	}

	private void putVChipPanel(JTabbedPane pane, boolean condensed) {
		// A missing pane or one without an XDS tab is left alone.
		int idx = pane == null ? -1 : pane.indexOfTab("XDS");
		if (idx >= 0) {
			VChipPanel xds = new VChipPanel(this, serviceVersion);
			xds.isCondensed(condensed);
			pane.setComponentAt(idx, xds);
		}
	}

	/** Shows the card model name once the model is known. */
	protected void processModel() {
		super.processModel();
		// model is tested against both ends of TEXT_MODELS_3901, and lblCardModel may still be
		// null if this runs before initComponents.
		if (lblCardModel != null && model >= 0 && model < TEXT_MODELS_3901.length) {
			lblCardModel.setText(TEXT_MODELS_3901[model]);
		}
	}

	/** Enables the audio controls from aud_option; the panels that have them override it. */
	protected void updateAudioControl() {
	}

	public void sendOptionKeyMessage(OptionPanel source, String key) {
		try {
			// The source panel's identity chooses the key parameter; any other source sends
			// nothing.
			if (source == oppIAP) {
				setParameter("dIAPKeys", "SET", key);
			} else if (source == oppFull) {
				setParameter("dFullptionKeys", "SET", key);
			}
		} catch (Exception ex) {
			log.error("sendOptionKeyMessage", ex);
		}
	}

	public void cancelOption(OptionPanel source) {
	}

	/** The module panels (AGC) build their beans through the card panel. */
	public JComponent insertItem(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style) {
		// The owning GenericParamGui is ignored; the bean is built as the card panel's own.
		return insertItem(owner, paramId, paramInfoId, i, j, rowCnt, colCnt, style);
	}

	public JComponent insertItem_2(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style) {
		return insertItem_2(owner, paramId, paramInfoId, i, j, rowCnt, colCnt, style);
	}

	/**
	 * Unhooking stops the option panels calling back into a removed panel; the null check makes a
	 * second call do nothing.
	 */
	public void removeConfigPanel() {
		super.removeConfigPanel();
		if (oppIAP != null) {
			oppIAP.setOptionPanelListener(null);
			oppFull.setOptionPanelListener(null);
			oppIAP = null;
			oppFull = null;
		}
	}
}
