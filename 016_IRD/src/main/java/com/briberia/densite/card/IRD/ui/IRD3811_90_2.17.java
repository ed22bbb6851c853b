package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTMultiMultipleImageStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicPanelUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel
		implements IRD3801_0089Interface, OptionPanelListener,
		TextField2.Listener, ActionListener, AFDSelectionListener,
		MillisCountTimerClient, CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {

	// GUI
	protected MTMultiMultipleImageStatus audioTypes;

	protected JLabel lblAudio2;

	protected MTLabelStatus lblSecAudAC3Service;

	protected MTLabelStatus lblSecAudAC3CH;

	protected MTLabelStatus lblSecAudAC3SampleRate;

	protected MTLabelStatus lblSecAudAC3BitRate;

	protected MTOneImageStatus lblSecAudLFE;

	protected SelectionListenerImpl selListener;

	protected int serviceVersion;

	protected JPanel pnlInputSelection;

	private ImageIcon imgGray;

	private ImageIcon imgGreen;

	private int program1Source;

	private int program2Source;

	private int mdProgConfig;

	private int mdInsert;

	protected int gen1Profile;

	protected int gen2Profile;

	private JTextField lblMetaStatus;

	protected JPanel pnlRefInside;

	protected boolean ethInputSupported_3811;

	private CustomizedRadio chkRefAuto;

	protected CustomizedRadio refTypeRadio;

	protected JLabel[] lblRefUsedImage;

	protected int inputSelection;

	protected int inputStatusASI1;

	protected int inputStatusASI2;

	protected int inputStatusASIETH;

	protected int inputStatusASITuner;

	protected int usedInput;

	private JLabel lblASI1;

	private JLabel lblASI2;

	protected JLabel lblETH;

	private JLabel lblTuner;

	protected JLabel lblEthernet;

	/**
	 * Rebuilds the input grid from scratch, so it can be called again after the model, Ethernet
	 * support or service version changes. Row 0 holds the headers and rows 1 to 3 the inputs.
	 * Nothing is built while pnlInputSelection is null.
	 */
	protected void buildInputSelection() {
		if (pnlInputSelection == null)
			return;
		pnlInputSelection.removeAll();
		// headers
		JLabel lbl = createLabel(JLabel.CENTER, JLabel.CENTER);
		lbl.setText("Selected");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(0, 2, 1, 1));
		lbl = createLabel(JLabel.CENTER, JLabel.CENTER);
		lbl.setText("Presence");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 1));
		JPanel pnlDesired = new JPanel();
		pnlDesired.setBorder(BorderFactory.createBevelBorder(0));
		pnlDesired.setLayout(new MTGridLayout(1, 2));
		lbl = new JLabel("Desired");
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDesired.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnlInputSelection.add(pnlDesired, new MTGridLayoutConstraint(0, 4, 1, 2));
		// A separate single-button radio for Auto. Index 0 means Auto and -1 means a specific
		// input is chosen.
		chkRefAuto = new CustomizedRadio(1, 1, new int[][] { { 0, 0 } });
		chkRefAuto.addSelectionListener(selListener);
		pnlDesired.add(chkRefAuto, new MTGridLayoutConstraint(0, 1, 1, 1));
		chkRefAuto.updateGui(new String[] { "Auto" }, new boolean[] { true },
				true);
		// ASI1
		lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
		lbl.setText("ASI1");
		pnlInputSelection.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 2));
		if (isModel_XX11()) {
			lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
			lbl.setText("Tuner");
			pnlInputSelection.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 2));
			if (ethInputSupported_3811) {
				refTypeRadio = new CustomizedRadio(3, 1, new int[][] {
						{ 0, 0 }, { 1, 0 }, { 2, 0 } });
			} else
				refTypeRadio = new CustomizedRadio(2, 1, new int[][] {
						{ 0, 0 }, { 1, 0 } });
			refTypeRadio.setOpaque(false);
			refTypeRadio.addSelectionListener(selListener);
			pnlRefInside = new JPanel();
			pnlRefInside.setLayout(new MTGridLayout(ethInputSupported_3811 ? 3
					: 2, 4));
			pnlRefInside.add(refTypeRadio, new MTGridLayoutConstraint(0, 3,
					ethInputSupported_3811 ? 3 : 2, 1));
			lblASI1 = new JLabel();
			lblASI1.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI1, new MTGridLayoutConstraint(0, 1, 1, 1));
			lblASI1.setIcon(imgGray);
			lblTuner = new JLabel();
			lblTuner.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblTuner, new MTGridLayoutConstraint(1, 1, 1, 1));
			lblTuner.setIcon(imgGray);
			if (ethInputSupported_3811) {
				lblEthernet = createLabel(JLabel.CENTER, JLabel.LEFT);
				lblEthernet.setText("Ethernet");
				pnlInputSelection.add(lblEthernet,
						new MTGridLayoutConstraint(3, 0, 1, 2));
				lblETH = new JLabel();
				lblETH.setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2, 1, 1, 1));
				lblETH.setIcon(imgGray);
				lblRefUsedImage = new JLabel[3];
			} else
				lblRefUsedImage = new JLabel[2];
			// The row index of each used-input marker matches the radio index: ASI1, Tuner, then
			// Ethernet.
			for (int i = 0; i < lblRefUsedImage.length; i++) {
				lblRefUsedImage[i] = new JLabel();
				lblRefUsedImage[i].setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblRefUsedImage[i],
						new MTGridLayoutConstraint(i, 0, 1, 1));
				lblRefUsedImage[i].setIcon(imgGray);
			}
			pnlInputSelection.add(pnlRefInside,
					new MTGridLayoutConstraint(1, 2,
							ethInputSupported_3811 ? 3 : 2, 4));
			pnlRefInside.setUI(new InputSelectionUI());
			pnlRefInside.validate();
			pnlRefInside.invalidate();
			pnlRefInside.repaint();
		} else {
			lbl = createLabel(JLabel.CENTER, JLabel.LEFT);
			lbl.setText("ASI2");
			pnlInputSelection.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 2));
			lblEthernet = createLabel(JLabel.CENTER, JLabel.LEFT);
			lblEthernet.setText("Ethernet");
			pnlInputSelection.add(lblEthernet,
					new MTGridLayoutConstraint(3, 0, 1, 2));
			refTypeRadio = new CustomizedRadio(3, 1, new int[][] { { 0, 0 },
					{ 1, 0 }, { 2, 0 } });
			refTypeRadio.setOpaque(false);
			refTypeRadio.addSelectionListener(selListener);
			pnlRefInside = new JPanel();
			pnlRefInside.setLayout(new MTGridLayout(3, 4));
			pnlRefInside.add(refTypeRadio, new MTGridLayoutConstraint(0, 3, 3,
					1));
			lblASI1 = new JLabel();
			lblASI1.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI1, new MTGridLayoutConstraint(0, 1, 1, 1));
			lblASI1.setIcon(imgGray);
			lblASI2 = new JLabel();
			lblASI2.setHorizontalAlignment(SwingConstants.CENTER);
			pnlRefInside.add(lblASI2, new MTGridLayoutConstraint(1, 1, 1, 1));
			lblASI2.setIcon(imgGray);
			// The Ethernet presence icon is created only when serviceVersion is at least 0x136.
			// The Ethernet row label and radio button are always created.
			if (serviceVersion >= 0x136) {
				lblETH = new JLabel();
				lblETH.setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblETH, new MTGridLayoutConstraint(2, 1, 1, 1));
				lblETH.setIcon(imgGray);
			}
			lblRefUsedImage = new JLabel[3];
			for (int i = 0; i < lblRefUsedImage.length; i++) {
				lblRefUsedImage[i] = new JLabel();
				lblRefUsedImage[i].setHorizontalAlignment(SwingConstants.CENTER);
				pnlRefInside.add(lblRefUsedImage[i],
						new MTGridLayoutConstraint(i, 0, 1, 1));
				lblRefUsedImage[i].setIcon(imgGray);
			}
			pnlInputSelection.add(pnlRefInside,
					new MTGridLayoutConstraint(1, 2, 3, 4));
			pnlRefInside.setUI(new InputSelectionUI());
			pnlRefInside.validate();
			pnlRefInside.invalidate();
			pnlRefInside.repaint();
		}
		pnlInputSelection.validate();
		pnlInputSelection.invalidate();
		pnlInputSelection.repaint();
		// These run last so the new widgets show the current state fields at once instead of their
		// gray defaults.
		refreshInputSelection();
		refreshInputStatus();
		processInputOrigin();
		processInputEth();
	}

	/**
	 * The Auto value of inputSelection equals the number of radio rows: 3, or 2 on an XX11 model
	 * without Ethernet. Any other value is used as the radio index, and Auto and the radio are
	 * never both selected.
	 */
	protected void refreshInputSelection() {
		// chkRefAuto and refTypeRadio exist only after buildInputSelection, so this does nothing
		// before the first build.
		if (chkRefAuto != null) {
			if (isModel_XX11()) {
				if (ethInputSupported_3811) {
					if (inputSelection == 3) {
						chkRefAuto.updateIndex(0);
						refTypeRadio.updateIndex(-1);
					} else {
						chkRefAuto.updateIndex(-1);
						refTypeRadio.updateIndex(inputSelection);
					}
				} else {
					if(inputSelection == 2) {
						chkRefAuto.updateIndex(0);
						refTypeRadio.updateIndex(-1);
					} else {
						chkRefAuto.updateIndex(-1);
						refTypeRadio.updateIndex(inputSelection);
					}
				}
			} else {
				if (inputSelection == 3) {
					chkRefAuto.updateIndex(0);
					refTypeRadio.updateIndex(-1);
				} else {
					chkRefAuto.updateIndex(-1);
					refTypeRadio.updateIndex(inputSelection);
				}
			}
		}
	}

	protected void refreshInputStatus() {
		// Any nonzero status counts as present (green), and 0 counts as absent (gray). Null checks
		// are needed because each model builds only its own labels.
		if (lblASI1 != null)
			lblASI1.setIcon(inputStatusASI1 == 0 ? imgGray : imgGreen);
		if (lblASI2 != null)
			lblASI2.setIcon(inputStatusASI2 == 0 ? imgGray : imgGreen);
		if (lblTuner != null)
			lblTuner.setIcon(inputStatusASITuner == 0 ? imgGray : imgGreen);
		if (lblETH != null)
			lblETH.setIcon(inputStatusASIETH == 0 ? imgGray : imgGreen);
	}

	/**
	 * Maps the usedInput code to the row in lblRefUsedImage. XX11 models use 1 for ASI1, 4 for
	 * Tuner and 3 for Ethernet. Other models use 1, 2 and 3 for rows 0, 1 and 2. Any other code
	 * leaves every row gray.
	 */
	protected void processInputOrigin() {
		if (lblRefUsedImage != null) {
			// Everything is reset to gray first, so at most one row is ever green.
			for (int i = 0; i < lblRefUsedImage.length; i++)
				lblRefUsedImage[i].setIcon(imgGray);
			int used = -1;
			if (isModel_XX11()) {
				if (usedInput == 1)
					used = 0;
				else if (usedInput == 4)
					used = 1;
				else if (usedInput == 3 && ethInputSupported_3811)
					used = 2;
			} else {
				if (usedInput == 1)
					used = 0;
				else if (usedInput == 2)
					used = 1;
				else if (usedInput == 3)
					used = 2;
			}
			if (used != -1)
				lblRefUsedImage[used].setIcon(imgGreen);
		}
	}

	// draws the separator lines between the input rows
	class InputSelectionUI extends BasicPanelUI {

		@Override
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			int w = c.getWidth();
			int h = c.getHeight();
			// A zero-sized panel has no bands to draw, and dividing its height would be pointless.
			if (w != 0 && h != 0) {
				// One band per input row. For example, a height of 90 with 3 rows gives h = 30 and
				// lines at y = 30, 61 and 91.
				h /= isModel_XX11() && (!ethInputSupported_3811) ? 2 : 3;
				g2D.setPaint(MetalLookAndFeel.getControlTextColor());
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				g2D.drawLine(0, h, w, h);
				g2D.drawLine(0, h * 2 + 1, w, h * 2 + 1);
				if (!isModel_XX11() || ethInputSupported_3811)
					g2D.drawLine(0, h * 3 + 1, w, h * 3 + 1);
				// Antialiasing is switched back off so the shared Graphics does not keep it for
				// later painting.
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
			}
		}
	}

	private void refreshDolbyStatus() {
		StringBuffer sb = new StringBuffer();
		if (mdInsert == 0)
			sb.append("Insertion OFF");
		else {
			if (program1Source == 0)
				sb.append("Audio 1");
			else
				sb.append("Generator Profile " + (gen1Profile + 1));
			// Configurations 1 and 3 carry a single program, so the second source is left out of
			// the text.
			boolean is1Prog = mdProgConfig == 1 || mdProgConfig == 3;
			if (!is1Prog) {
				sb.append(" / ");
				if (program2Source == 0)
					sb.append("Audio 2");
				else
					sb.append("Generator Profile " + (gen2Profile + 3));
			}
		}
		// The text is still built while the field is null, but it is only shown once the field is
		// set.
		if (lblMetaStatus != null)
			lblMetaStatus.setText(sb.toString());
	}

	/**
	 * Draws the metadata routing on a grid of 10 by 14 units. For example, a 200 by 140 panel
	 * gives 20 px per column and 10 px per row. Program 1 uses rows 2 to 5 and program 2 uses rows
	 * 9 to 12. Bars are 5 px thick.
	 */
	class PanelGenGrapth extends JPanel {

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			int w = getWidth();
			int h = getHeight();
			double wZ = (double) w / (double) 10;
			double hZ = (double) h / (double) 14;
			boolean is1Prog = mdProgConfig == 1 || mdProgConfig == 3;
			// draw program 1
			if (program1Source == 0) {
				// The path from the chosen source is green only while insertion is on. The
				// unchosen path is always black.
				g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (2 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (2 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (5 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (3.5 * hZ), 5,
						(int) (1.5 * hZ) + 5);
			} else {
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (2 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (2 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (5 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (3.5 * hZ), 5,
						(int) (1.5 * hZ) + 6);
			}
			// draw the multiplex
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (4 * wZ), (int) (3.5 * hZ) - 2, (int) (1 * wZ), 5);
			// draw program 2
			if (program2Source == 0) {
				// Program 2 paths also stay black in single-program configurations.
				g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (9 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (9 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (12 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (10.5 * hZ), 5,
						(int) (1.5 * hZ) + 6);
			} else {
				g.setColor(Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (9 * hZ),
						(int) (1 * wZ) + 2, 5); // Top Left
				g.fillRect((int) (4 * wZ), (int) (9 * hZ), 5, (int) (1.5 * hZ)); // Top
				// left
				// down
				g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
				g.fillRect((int) (3 * wZ), (int) (12 * hZ),
						(int) (1 * wZ) + 2, 5); // Bottom Left
				g.fillRect((int) (4 * wZ), (int) (10.5 * hZ), 5,
						(int) (1.5 * hZ) + 5);
			}
			// draw the multiplex
			g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (4 * wZ), (int) (10.5 * hZ) - 2,
					(int) (1 * wZ), 5);
			// draw multiplex vs encoder
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (8 * wZ), (int) (3 * hZ) + 5, (int) (1 * wZ), 5);
			g.fillRect((int) (9 * wZ), (int) (3 * hZ) + 5, 5, (int) (4 * hZ));
			// Generator vs REmuxer
			g.setColor(mdInsert == 1 && !is1Prog ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (8 * wZ), (int) (10 * hZ) + 5, (int) (1 * wZ) + 5, 5);
			g.fillRect((int) (9 * wZ), (int) (7 * hZ) + 4, 5, (int) (3 * hZ) + 2);
			// GenEncoder to Mux
			g.setColor(mdInsert == 1 ? Color.GREEN : Color.BLACK);
			g.fillRect((int) (9 * wZ), (int) (6.5 * hZ) + 5, (int) (1 * wZ), 5);
		}
	}

	protected void buildAudStatusTab(JPanel pnlAudStatus) throws Exception {
		// Audio Type
		String[] IDs = { "aSelSudType", "aSecAudType" };
		String[] IDsInfo = { "aSelSudType_INFO", "aSecAudType_INFO" };
		audioTypes = new MTMultiMultipleImageStatus();
		// If setting the IDs fails, the error is ignored. The widget is still placed on the panel
		// but is not added to components.
		try {
			audioTypes.setParamsID(IDs);
			audioTypes.setParamsIDInfo(IDsInfo);
			audioTypes.setDescription("Audio Type");
			components.add(audioTypes);
		} catch (Exception e) {
		}
		pnlAudStatus.add(audioTypes,
				new MTGridLayoutConstraint(0, 1, 4, 6));
		// Status
		JPanel pnlStatus = createGroupPane(pnlAudStatus, "Status",
				8, 120, 4, 0, 6, 8);
		// Audio 1 values sit in columns 0 to 70 and secondary audio in columns 70 to 110. The
		// headers are placed at 44 and 84.
		JLabel lbl = createJLabel("Audio 1");
		pnlStatus.add(lbl, new MTGridLayoutConstraint(0, 44, 1, 40));
		lblAudio2 = createJLabel("Audio 2");
		pnlStatus.add(lblAudio2, new MTGridLayoutConstraint(0, 84, 1, 40));
		MTOneImageStatus st = (MTOneImageStatus) insertItem(pnlStatus, "aLFEPresence",
				"aLFEPresence_INFO", 1, 0, 1, 55, 0);
		lblSecAudLFE = (MTOneImageStatus) insertItem(pnlStatus,
				"aSecAudAc3LFEPres", "aSecAudAc3LFEPres_INFO", 1, 70, 1, 35, 0);
		lblSecAudLFE.setShowImageOnly(true);
		MTLabelStatus lblStatus = createLabelStatus("aAC3Service",
				"aAC3Service_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(2, 0, 1, 70));
		lblSecAudAC3Service = createLabelStatus("aSecAudAc3Service",
				"aSecAudAc3Service_INFO", 0, 2);
		pnlStatus.add(lblSecAudAC3Service, new MTGridLayoutConstraint(2, 70, 1,
				40));
		lblStatus = createLabelStatus("aAC3SrcChannel", "aAC3SrcChannel_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(3, 0, 1, 70));
		lblSecAudAC3CH = createLabelStatus("aSecAudAc3SrcCH", "aSecAudAc3SrcCH_INFO",
				0, 1);
		pnlStatus.add(lblSecAudAC3CH, new MTGridLayoutConstraint(3, 70, 1, 40));
		lblStatus = createLabelStatus("aSampleRateOutAES1",
				"aSampleRateOutAES1_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(4, 0, 1, 70));
		lblSecAudAC3SampleRate = createLabelStatus("aSecAudAc3SamplRate",
				"aShxEwkFh5NqdlgSstt_HTHB", 0, 1);
		pnlStatus.add(lblSecAudAC3SampleRate, new MTGridLayoutConstraint(4, 70,
				1, 40));
		lblStatus = createLabelStatus("aBitRate", "aBitRate_INFO", 2, 3);
		pnlStatus.add(lblStatus, new MTGridLayoutConstraint(5, 0, 1, 70));
		lblSecAudAC3BitRate = createLabelStatus("aSecAudAc3BitRate",
				"aSecAudAc3BitRate_INFO", 0, 1);
		pnlStatus.add(lblSecAudAC3BitRate, new MTGridLayoutConstraint(5, 70, 1, 40));
	}

	protected void processAud1Prog(String prog) {
	}

	protected void processAud2Prog(String prog) {
	}

	protected void selectSpecific(SelectableObject source, int selectedIndex) {
	}

}
