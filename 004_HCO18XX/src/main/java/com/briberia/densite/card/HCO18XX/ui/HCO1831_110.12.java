package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.AudioCompressorLimiter;
import com.briberia.icontrol.common.gui.DynamicALMDisplay;
import com.briberia.icontrol.common.gui.DynamicRALMDisplay;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface,
		OptionPanelListener, ActionListener, SelectionListener,
		AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {



	/**
	 * Indexed by the raw ratio combo value, so each value must stay in the range 0-8.
	 */
	private static double[] EXP_RATIOS = new double[] { 1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2.00};
	private static double[] COMP_RATIOS = new double[] { 1, 1.25, 1.5, 1.75, 2.00, 3, 4, 8, 16};
	private static final String[] CH_FIX_DLY = {"CH 1", "CH 2", "CH 3", "CH 4", "CH 5", "CH 6", "CH 7", "CH 8", "CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16"};
	
	static Logger		log = Logger.getLogger(HCO1831_110.class);

	private JPanelSwitch pnlSwitch;

	int activeThCount, activeThIndex;

	private int[] thChkVal, thBusyState, inputStatus;

	
	private JTabbedPane dynaPane18, dynaPane916;
	private JPanel[] pnls18, pnls916;
	
	private AudioCompressorLimiter audioPresicion1, audioPresicion2;
	private DynamicALMDisplay dynaAlmDisplay1, dynaAlmDisplay2;
	private DynamicRALMDisplay dynaRalmDisplay1, dynaRalmDisplay2;
	
	private JButton btnStartAlm18, btnStartAlm916;
	
	private int serviceVersion, singleModeInput;
	protected final int NO_SIGNAL = getNoSignalIndex();


	class BackgroundPlayerPanelUI extends PanelUI {

		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);

			// -1 and 0 both mean that no title is drawn.
			if (activeThCount == -1 || activeThCount == 0)
				return;

			if (activeThCount == 1) {
				drawPlayerTitle(TH_GRP[activeThIndex], g, 170, 12);
			} else {
				// Up to four players sit in a 2x2 grid of 200x160 cells. Titles go at x = 70 or
				// 270 and y = 12 or 172, and a single active player gets one title at x = 170.
				int _w = 200, _h = 160;

				if (thChkVal[0] == 1)
					drawPlayerTitle(TH_GRP[0], g, (_w / 2) - 30, 12);
				if (thChkVal[1] == 1)
					drawPlayerTitle(TH_GRP[1], g, (_w / 2) - 30, _h + 12);
				if (thChkVal[2] == 1)
					drawPlayerTitle(TH_GRP[2], g, _w + (_w / 2) - 30, 12);
				if (thChkVal[3] == 1)
					drawPlayerTitle(TH_GRP[3], g, _w + (_w / 2) - 30, _h + 12);
			}
		}

		void drawPlayerTitle(String title, Graphics g, int x, int y) {
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(title, x, y);
		}
	}

	static class _BevelBorder extends BevelBorder {
		_BevelBorder(Color color1, Color color2) {
			super(BevelBorder.RAISED, color1, color2, null, null);
		}
		protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height) {
			Color oldColor = g.getColor();
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int h = height;
			int w = width;
			g.translate(x, y);
			g.setColor(getHighlightOuterColor(c));
			// Half-pixel coordinates with antialiasing give soft one-pixel edges. The color,
			// translation and hint are restored at the end.
			Line2D.Double l1 = new Line2D.Double(0, 0, 0.5, h - 1); // left
			Line2D.Double l2 = new Line2D.Double(0.5, 0, w, 0.5); // top
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getHighlightInnerColor(c));
			l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1); // left
			g2D.draw(l1);
			g.setColor(getShadowOuterColor(c));
			l1 = new Line2D.Double(0, h - 0.5, w - 0.5, h - 0.5); // bottom
			l2 = new Line2D.Double((double) w - 0.5, 0.5, (double) w - 0.5,
					(double) h - 1); // right
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getShadowInnerColor(c));
			l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1); // bottom
			l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2); // right
			g2D.draw(l1);
			g2D.draw(l2);
			g.translate(-x, -y);
			g.setColor(oldColor);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}

		public Insets getBorderInsets(Component c) {
			// Insets are 2 on top, 1 on each side and 0 at the bottom, matching the lines drawn
			// above.
			return new Insets(2, 1, 0, 1);
		}
	}

	private int[] workingFormat;
	private boolean allDataInProgress;

	/**
	 * Updates the status label of the given input.
	 * @param in
	 *            input index
	 */
	private void updateStatusLabel(int in) {
		if (!allDataInProgress) {
			// From service version 200 on, when single-mode input is set, every input except input
			// 0 is shown as disabled.
			if ((serviceVersion >= 200) && singleModeInput != 0 && in != 0) {
				pnlSwitch.setFormat(in, "Disabled", false);
			} else {
				pnlSwitch.setFormat(in,
						getInputTextStatus(inputStatus[in], workingFormat[in]),
						inputStatus[in] >= NO_SIGNAL);
			}
		}
	}


	private void processThumbnailBusyState(int[] v) {
		
		for(int i = 0; i < 4; i++)
			checkPlayerState(i, v[i]);
		
		// Only slots 0 and 1 trigger a resize. The incoming array itself is stored rather than a
		// copy, and it must hold at least four entries.
		if(thBusyState[0] != v[0] || thBusyState[1] != v[1]){
			thBusyState = v;
			refreshPlayerSize();
		}
	}

	
	
	class PlayerStateUpdaterThread extends Thread {

		public void run() {
			int[] v;
			// Any failure is logged at debug level and the loop continues until running is
			// cleared.
			while (running) {
				try {
					v = (int[])(playerStateQueue.get());
					processThumbnailBusyState(v);
				} catch (Exception e) {
					log.debug("PlayerStateUpdaterThread.run ", e);
				}
			}
		}
	}

	private MTQueue playerStateQueue;
	private boolean running;

	private void setupDynaProcPanel() {
		try {
			// These are tab positions 8 and 9. If any step throws, the rest of the setup is
			// skipped and only a log entry is left.
			JPanel pnl1 = insertTab(8, "Dynamic Proc. 1-8", 4, 2);

			JPanel pnl2 = insertTab(9, "Dynamic Proc. 9-16", 4, 2);
			
			

			btnStartAlm18 = new JButton("Dynamics for 1 min");
			btnStartAlm18.setFont(MTBeanConstants.fnt10);
			btnStartAlm18.addActionListener(this);
			btnStartAlm916 = new JButton("Dynamics for 1 min");
			btnStartAlm916.setFont(MTBeanConstants.fnt10);
			btnStartAlm916.addActionListener(this);

			// 1-8 panel
			dynaPane18 = new JTabbedPane();
			dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			dynaPane18.setFont(MTBeanConstants.fnt10);
			pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
			dynaPane18.addChangeListener(this);
					
			pnls18 = new JPanel[8];
			for (int i = 0; i < pnls18.length; i++) {
				
				pnls18[i] = createTab(dynaPane18, CH_FIX_DLY[i], 36, 6);
				fillDynaPanel(i, pnls18[i]);
			}
			
			// The shared compressor view and button start on channel 1's tab and then follow the
			// selected tab.
			pnls18[0].add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
			pnls18[0].add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
			

			
			
			// 9-16 panel
			dynaPane916 = new JTabbedPane();
			dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			dynaPane916.setFont(MTBeanConstants.fnt10);
			pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
			dynaPane916.addChangeListener(this);
			
			pnls916 = new JPanel[8];
			for (int i = 0; i < 8; i++) {
				int x = 8 + i;
	
				pnls916[i] = createTab(dynaPane916, CH_FIX_DLY[x], 36, 6);
				fillDynaPanel(x, pnls916[i]);
			}
			
			pnls916[0].add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
			pnls916[0].add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));


			pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3, 0, 1, 1));
			pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3, 0, 1, 1));

			pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3, 1, 1, 1));
			pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3, 1, 1, 1));
			

		} catch (Exception ex) {
			log.error("setupDynaProcPanel", ex);
		}
	}

	private void fillDynaPanel(int ch, JPanel pnl) throws Exception {

		
		MTComboBox cmb;
		MTCheckBox chk;
		MTSliderH sldr;
		
		// ch indexes the per-channel key arrays, so it must be in the range 0-15.
		cmb = (MTComboBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_MODE[ch], IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch], 0, 0, 3, 2, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 4);
		
		chk = (MTCheckBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_BYPASS[ch], IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch], 0, 2, 3, 2, 2);
		chk.setFramed(false);
		
		sldr = (MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_GAIN[ch], IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch], 3, 0, 6, 4, 5);
		sldr.showNominal(false);
		
		sldr = (MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch], 9, 0, 6, 4, 5);
		sldr.showNominal(false);
		
		
		
		
		
		
		
		JPanel pnlCompressor = createGroupPane(pnl, "Compressor", 15, 10, 15, 0, 11, 6);

		
		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch], IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch], 0, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);

		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch], IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch], 0, 5, 6, 4, 7);
		cmb.setFramed(false);
		
		cmb = (MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch], IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch], 8, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);
		
		sldr = (MTSliderH) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch], 6, 4, 9, 6, 5);
		sldr.showNominal(false);
		
		
		
		JPanel pnlExp = createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8, 6);
		
		cmb = (MTComboBox) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch], IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch], 2, 0, 6, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 4);

		
		sldr = (MTSliderH) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch], IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch], 0, 4, 9, 6, 5);
		sldr.showNominal(false);
	}
	
	



	public void stateChanged(ChangeEvent ce) {
		// 1-8 dyna
		if (dynaPane18 != null && dynaPane916 != null) {
			// Tab changes made while a full data refresh is in progress are ignored.
			if (!allDataInProgress) {

				// There is only one compressor/limiter view and one start button per pane. Swing's
				// add() removes them from the previously selected tab before placing them on the
				// newly selected one.
				if (ce.getSource() == dynaPane18) {
					JPanel pnl = pnls18[dynaPane18.getSelectedIndex()];
					if (pnl != null) {
						pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
						refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
						pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
					}
					
				} else if (ce.getSource() == dynaPane916) {

					JPanel pnl = pnls916[dynaPane916.getSelectedIndex()];
					if (pnl != null) {
						pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
						// Tabs in the 9-16 pane map to channels 8-15, so the parameter index is
						// offset by 8.
						refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
						pnl.add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));

					}
				}
				return;
			}
		}
	}

	private void refreshAP(AudioCompressorLimiter ap, int idx) {
		
		int tmpBypass = getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
		int tmpGain = getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
		int tmpLimiter = getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
		int tmpCompRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
		int tmpCompThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
		int tmpExpRatio = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
		int tmpExpThreshold = getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

		
		// expander ratio parameter not available
		if(tmpExpRatio == -1)
			return;
		
		ap.setBypass(tmpBypass == 1);
		// The raw values are offsets from a floor. For example, a compressor threshold of 40 is
		// drawn at -60 + 40 = -20, and the expander and limiter floors are -80 and -20. The ratio
		// values are indexes 0-8 into the tables above.
		ap.setExpanderRatio(EXP_RATIOS[tmpExpRatio]);
		ap.setExpanderValue(-80 + tmpExpThreshold);
		ap.setCompressorValue(-60 + tmpCompThreshold);
		ap.setCompressorRatio(COMP_RATIOS[tmpCompRatio]);
		ap.setLimiterValue(-20 + tmpLimiter);
		ap.setGainValue(tmpGain);
		ap.repaint();
	}
	
	/**
	 * Returns -1 for a missing parameter, a value that is not an Integer, or any failure reading
	 * it.
	 */
	private int getParameter(String key) {
		try {
			MTParameter p = (MTParameter)proxy.getParameter(key);
			if (p == null)
				return -1;
	
			int val = ((Integer) p.getValue()).intValue();
			return val;
		} catch(Exception ex){
			
		}
		return -1;
	}
	
	

	private void refreshMeter(byte[] d) {
		// The frame must be exactly 32 bytes. Bytes 0-15 hold four two-byte pairs for each RALM
		// display, and bytes 16-31 hold the ALM data. Any other length is silently ignored.
		if (d.length != 32)
			return;

		byte[] bComp = new byte[16];
		// Bytes 16-23 feed the first ALM display and bytes 24-31 feed the second.
		System.arraycopy(d, 16, bComp, 0, 16);

		// alm
		byte[] d1 = new byte[8];
		System.arraycopy(bComp, 0, d1, 0, 8);
		byte[] d2 = new byte[8];
		System.arraycopy(bComp, 8, d2, 0, 8);

		dynaAlmDisplay1.setData(d1);
		dynaAlmDisplay2.setData(d2);

		// ralm 1-8
		byte[][] contents = new byte[4][9];
		// msgIdx is not reset between the two loops, so the first display reads pairs from bytes
		// 0-7 and the second reads pairs from bytes 8-15.
		int msgIdx = 0;
		for (int i = 0; i < 4; i++) {
			contents[i][0] = (byte) 0x89;
			contents[i][1] = 1;
			contents[i][2] = (byte) 0x98;
			contents[i][3] = 0;
			
			contents[i][4] =  (byte)(d[msgIdx] & 0x3F);     	//Level 1
			contents[i][5] =  (byte)(d[msgIdx + 1] & 0x3F);
			contents[i][6] = 0;
			contents[i][7] = 0;
			// The top two bits of each byte in the pair are packed into one byte: bits 7-6 of the
			// first go to bits 3-2 and bits 7-6 of the second go to bits 1-0. The masks also strip
			// the sign extension from shifting a negative byte. For example, 0xC5 and 0x41 give
			// levels 0x05 and 0x01 and a packed value of 0x0D.
			contents[i][8] = (byte)( ((d[msgIdx] >> 4) & 0x0C) | ((d[msgIdx + 1] >> 6) & 0x03) );  //bits for level 1
			
			msgIdx += 2;
		}
		dynaRalmDisplay1.setData(contents);

		// ralm 9-16
		contents = new byte[4][9];
		for (int i = 0; i < 4; i++) {
			contents[i][0] = (byte) 0x89;
			contents[i][1] = 1;
			contents[i][2] = (byte) 0x98;
			contents[i][3] = 0;

			contents[i][4] =  (byte)(d[msgIdx] & 0x3F);
			contents[i][5] =  (byte)(d[msgIdx + 1] & 0x3F);
			contents[i][6] = 0;
			contents[i][7] = 0;
			contents[i][8] = (byte)( ((d[msgIdx] >> 4) & 0x0C) | ((d[msgIdx + 1] >> 6) & 0x03) );
			
			msgIdx += 2;
		}
		dynaRalmDisplay2.setData(contents);
	
	}

	
	
	

	private void processDynamicAlmEnabled(int en) {
		// The start buttons are enabled only when en is 0. All displays are reset to idle in
		// either case.
		btnStartAlm18.setEnabled(en == 0);
		btnStartAlm916.setEnabled(en == 0);
		dynaAlmDisplay1.setIdle();
		dynaAlmDisplay2.setIdle();
		dynaRalmDisplay1.setIdle();
		dynaRalmDisplay2.setIdle();
	}
}
