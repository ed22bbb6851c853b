/*
 * Builds the control panel for one variant of the IRD3811 receiver card: it keeps the externally
 * reported per-input signal states and the auto-switch mode, and it adds a cue-tone probing tab
 * and an eight-channel audio level tab to the inherited UI. Three inner classes draw an
 * input-selection diagram. InputButtonPanel owns one InputButton per input plus an
 * InputSelectionLinePanel, and it forwards names, statuses, labels and the selected input to them.
 * Status codes map to colour and text through the shared STATUS_BG and STATUS_TXT tables, so a
 * code is valid only from 0 to 5.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.cuetone.ui.CueTonesPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.module.audiovolumes.interfaces.AudioVolumesInterface;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class IRD3811_90_3_3 extends IRD3811_90_3_2_3 implements PanelFeaturesContainer, AudioVolumesInterface {
	private static final long serialVersionUID = 7264193752286386439L;
	private static Logger log = Logger.getLogger(IRD3811_90_3_3.class);

	private JPanel pnlInput;
	private boolean ethInputEnabled;

	private int mAutoSwitchEnabled;
	
	/**
	 * 0 - signal OK
	 * 1 - no video
	 * 2 - no audio
	 * 3 - no video / audio
	 */
	private int asi1CarrierExt, asi2CarrierExt, eth1CarrierExt, tunerCarrierExt;
	private CueTonesPanel cueTone;
	
	/**
	 * Extends the inherited input-selection build: the origin and Ethernet steps run only after
	 * super has built its part.
	 */
	@Override
	protected void buildInputSelection2() {
		super.buildInputSelection2();
		processInputOrigin();
		processInputEth() ;
	}

	@Override
	protected void process3811Eth() {
		super.process3811Eth();
	}

	@Override
	public void process_AUTO_SWITCH_MODE(Object val) {
		// The cast assumes an Integer, so any other type throws ClassCastException and null throws
		// NullPointerException; the same holds for the four *_EXT handlers below.
		mAutoSwitchEnabled = ((Integer) val).intValue();
	}

	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_3_3";
	}

	@Override
	public void process_INPUT_SIGNAL_ASI1_EXT(Object val) {
		asi1CarrierExt = ((Integer) val).intValue();
	}

	@Override
	public void process_INPUT_SIGNAL_ASI2_EXT(Object val) {
		asi2CarrierExt = ((Integer) val).intValue();
	}

	@Override
	public void process_INPUT_SIGNAL_ETH_EXT(Object val) {
		eth1CarrierExt = ((Integer) val).intValue();
	}

	@Override
	public void process_INPUT_SIGNAL_TUNER_EXT(Object val) {
		tunerCarrierExt = ((Integer) val).intValue();
	}
	
	/**
	 * Combines a base signal flag with an extended code into an INPUT_STATUS_* value. A zero base
	 * wins over everything, and extended code 0 means OK. For example, checkStatus(1, 2) returns 2
	 * (No Audio), and checkStatus(0, 2) returns 0 (No Signal).
	 */
	private int checkStatus(int old, int ext) {
		if (old == 0)
			return 0;	// No Signal
		if (ext == 0)
			return 4;
		if (ext == 1)
			return 1;	// No Video
		if (ext == 2)
			return 2;	// No Audio
		return 3;	// No Video / Audio
	}

	static final int INPUT_STATUS_NO_SIGNAL = 0;
	static final int INPUT_STATUS_NO_VIDEO = 1;
	static final int INPUT_STATUS_NO_AUDIO = 2;
	static final int INPUT_STATUS_NO_VIDEO_AUDIO = 3;
	static final int INPUT_STATUS_OK = 4;
	static final int INPUT_STATUS_NA = 5;

	/**
	 * Indexed by the INPUT_STATUS_* codes, for example STATUS_BG[4] is green and STATUS_TXT[4] is
	 * "OK"; the two arrays must stay the same length and order.
	 */
	static Color[] STATUS_BG = {MTBeanConstants.ALARM_RED, MTBeanConstants.ALARM_YELLOW, MTBeanConstants.ALARM_YELLOW, MTBeanConstants.ALARM_YELLOW, MTBeanConstants.ALARM_GREEN, Color.LIGHT_GRAY}; 	
	static String[] STATUS_TXT = {"No Signal", "No Video", "No Audio", "No Video / Audio", "OK", "N/A"}; 	
	
	/**
	 * A two-row tile showing an input's name above its status text; its background colour carries
	 * the status.
	 */
	class InputButton extends JPanel {
		JLabel lblInputName, lblStatus;
		int status;
		boolean isActive = true;

		InputButton() {
			setLayout(new MTGridLayout(2, 1));
			setOpaque(true);
			lblInputName = new JLabel();
			lblStatus = new JLabel();
			lblInputName.setForeground(Color.BLACK);
			lblStatus.setForeground(Color.BLACK);
			lblStatus.setFont(MTBeanConstants.fnt10);
			lblInputName.setHorizontalAlignment(SwingConstants.CENTER);
			lblStatus.setHorizontalAlignment(SwingConstants.CENTER);
			add(lblInputName, new MTGridLayoutConstraint(0, 0, 1, 1));
			add(lblStatus, new MTGridLayoutConstraint(1, 0, 1, 1));
			setBorder(BorderFactory.createLineBorder(MTBeanConstants.TEXTFIELD_FORECOLOR));
		}
		void setInputActive(boolean active){
			isActive=active;
		}
	}

	class InputButtonPanel extends JPanel {
		InputButton[] inputs;
		InputSelectionLinePanel linePanel;

		InputButtonPanel(int inputCount) {
			inputs = new InputButton[inputCount];
			// The grid has ten units per input, and button i starts at unit i*10, so with 3 inputs
			// the grid has 30 units and buttons start at 0, 10 and 20.
			setLayout(new MTGridLayout(10 * inputCount, 3));
			for (int i = 0; i < inputCount; i++) {
				inputs[i] = new InputButton();
				add(inputs[i], new MTGridLayoutConstraint(i * 10, 0, 9, 1));
			}
			linePanel = new InputSelectionLinePanel(inputCount, 20);
			add(linePanel, new MTGridLayoutConstraint(0, 1, 10 * inputCount, 2));
		}

		void clearLabels(){
			linePanel.clearLabels();
		}
		
		void setLineLabel(int line, String text){
			linePanel.setLineLabel(line, text);
		}
		
		void setInputName(int in, String name) {
			inputs[in].lblInputName.setText(name);
		}

		/**
		 * status indexes STATUS_BG directly, so a value outside 0..5 throws
		 * ArrayIndexOutOfBoundsException; statusName is shown as given and need not match
		 * STATUS_TXT.
		 */
		void setStatus(int in, String statusName, int status) {
			inputs[in].lblStatus.setText(statusName);
			inputs[in].setBackground(STATUS_BG[status]);
		}

		void setInputActive(int in,boolean active){
			inputs[in].setInputActive(active);
		}
		
		void setSelectedInput(int selected) {
			linePanel.setSelectedInput(selected);
		}
	}

	static int LINE_WIDTH = 5;
	/**
	 * Draws a line for each input running into a shared output line; the selected input's line is
	 * green and the others are black.
	 */
	class InputSelectionLinePanel extends JPanel {
		int inCount;
		/**
		 * -1 means no input is selected, so every input line is drawn black.
		 */
		int selectedInput = -1;
		int topGap;
		boolean _3D = true;
		String[] labels;
		
		InputSelectionLinePanel(int inCount, int topGap) {
			this.inCount = inCount;
			this.topGap = topGap;
			labels = new String[inCount];
		}

		void setSelectedInput(int selectedInput) {
			this.selectedInput = selectedInput;
			repaint();
		}

		void setLineLabel(int line, String text) {
			// A line index at or beyond the input count is silently ignored. A new label only
			// appears at the next repaint, for example after setSelectedInput.
			if (line < labels.length)
				labels[line] = text;	// no repaint() here
		}
		
		void clearLabels() {
			for (int i = 0; i < labels.length; i++)
				labels[i] = null;
		}
		
		/* (non-Javadoc)
		 * @see java.awt.Component#paint(java.awt.Graphics)
		 */
		public void paint(Graphics g) {
			super.paint(g);
			int w = getWidth();
			int h = getHeight();
			// A zero-sized panel draws nothing beyond the default painting.
			if (w == 0 || h == 0)
				return;
			int w2 = w / 2;
			int hStart = topGap;
			// hEnd is the length of each vertical segment. For w=100, h=100, topGap=20 and
			// LINE_WIDTH=5: w2=50, hEnd=(100-40-5)/2=27, input 0 runs at y=20 with a vertical from
			// y=20 to y=47, and the output line starts at x=50, y=47.
			int hEnd = Math.round((h - topGap - topGap - LINE_WIDTH) / 2);

			// Input 0
			Color c = selectedInput == 0 ? MTBeanConstants.ALARM_GREEN : Color.BLACK;
			g.setColor(c);
			g.fill3DRect(0, hStart, w2, LINE_WIDTH, _3D);
			g.fill3DRect(w2, hStart, LINE_WIDTH, hEnd, _3D);
			if (labels[0] != null) {
				g.setColor(Color.BLACK);
				g.drawString(labels[0], 5, hStart - 1);
			}

			// Output line
			g.setColor(MTBeanConstants.ALARM_GREEN);
			g.fill3DRect(w2, hEnd + topGap, w2 + LINE_WIDTH, LINE_WIDTH, _3D);

			// Only counts of 2 and 3 get further lines; any other count shows just input 0 and the
			// output.
			if (inCount == 2) {
				// Input 1
				int hEnd2 = h - topGap - LINE_WIDTH;
				c = selectedInput == 1 ? MTBeanConstants.ALARM_GREEN : Color.BLACK;
				g.setColor(c);
				g.fill3DRect(0, hEnd2, w2, LINE_WIDTH, _3D);
				g.fill3DRect(w2, hEnd + topGap + LINE_WIDTH, LINE_WIDTH, hEnd, _3D);
				if (labels[1] != null) {
					g.setColor(Color.BLACK);
					g.drawString(labels[1], 5, hEnd2 - 1);
				}
			}
			// In case of 3 inputs
			else if (inCount == 3) {
				// With three inputs, the middle input enters level with the output line at
				// hEnd+topGap.
				c = selectedInput == 1 ? MTBeanConstants.ALARM_GREEN : Color.BLACK;
				g.setColor(c);
				g.fill3DRect(0, hEnd + topGap, w2, LINE_WIDTH, _3D);
				if (labels[1] != null) {
					g.setColor(Color.BLACK);
					g.drawString(labels[1], 5, hEnd + topGap - 1);
				}

				int hEnd2 = h - topGap - LINE_WIDTH;
				c = selectedInput == 2 ? MTBeanConstants.ALARM_GREEN : Color.BLACK;
				g.setColor(c);

				g.fill3DRect(0, hEnd2, w2, LINE_WIDTH, _3D);
				g.fill3DRect(w2, hEnd + topGap + LINE_WIDTH, LINE_WIDTH, hEnd, _3D);
				if (labels[2] != null) {
					g.setColor(Color.BLACK);
					g.drawString(labels[2], 5, hEnd2 - 1);
				}
			}
		}
	}
	
	public String getPanelVersion() {
		return "3.30";
	}

	protected void buildProbingPanel(JPanel pnl) throws Exception {
		super.buildProbingPanel(pnl);
		// The SCTE-35 tab is appended with addTab, so it follows any tabs already in
		// paneProbingPanel.
		cueTone = new CueTonesPanel(1,this);
		paneProbingPanel.addTab(CUE_TONE_LABEL, (MTGenericPanel) cueTone.getPanel());
	}
	private static final int CUE_TONE_VERSION = 1;
	private static final String CUE_TONE_LABEL = "SCTE-35";
	
	/**
	 * {@inheritDoc}
	 */
	public void registerComponent(ProxyProcessor component) {
		// Adds each ProxyProcessor passed in to the inherited components collection.
		components.add(component);
	}

	@Override
	protected void setupAudioLevels(JTabbedPane parent) {
		try {
			// If any insertItem fails, the exception is logged and the Levels tab is left with
			// whatever was added before the failure.
			JPanel pnlLevels = createTab(parent, "Levels", 38, 10);
			JPanel pnlg1 = createGroupPane(pnlLevels,"Audio 1", 6, 20, 1, 0, 26, 10);
			
			insertItem(pnlg1, AUD_VOLUME[0], AUD_VOLUME[0]+"_INFO", 0, 0, 1, 16, 5);
			insertItem(pnlg1, AUD_VOLUME[1], AUD_VOLUME[1]+"_INFO", 1, 0, 1, 16, 5);
			// The L/R lock sits beside volume rows 0 and 1, and the Ls/Rs lock sits beside rows 4
			// and 5.
			MTCheckBox chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLR", "aAudioLockLR_INFO", 0, 16, 2, 4, 2);
			chk.setFramed(false);
			insertItem(pnlg1, AUD_VOLUME[2], AUD_VOLUME[2]+"_INFO", 2, 0, 1, 16, 5);
			insertItem(pnlg1, AUD_VOLUME[3], AUD_VOLUME[3]+"_INFO", 3, 0, 1, 16, 5);
			insertItem(pnlg1, AUD_VOLUME[4], AUD_VOLUME[4]+"_INFO", 4, 0, 1, 16, 5);
			insertItem(pnlg1, AUD_VOLUME[5], AUD_VOLUME[5]+"_INFO", 5, 0, 1, 16, 5);
			chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLsRs", "aAudioLockLsRs_INFO", 4, 16, 2, 4, 2);
			chk.setFramed(false);

			JPanel pnlg2 = createGroupPane(pnlLevels,"Audio 2", 2, 20, 28, 0, 10, 10);
			insertItem(pnlg2, AUD_VOLUME[6], AUD_VOLUME[6]+"_INFO", 0, 0, 1, 16, 5);
			insertItem(pnlg2, AUD_VOLUME[7], AUD_VOLUME[7]+"_INFO", 1, 0, 1, 16, 5);
			chk = (MTCheckBox) insertItem(pnlg2, "aAudioLockAuxLR", "aAudioLockAuxLR_INFO", 0, 16, 2, 4, 2);
			chk.setFramed(false);
		}
		catch(Exception e) {
			log.error("setupAudioLevels - ",e);
		}
	}

	@Override
	protected MTGridLayoutConstraint getAudioProcGridLayoutConstraint(){
		return new MTGridLayoutConstraint(0,0,10,10);
	}

}
