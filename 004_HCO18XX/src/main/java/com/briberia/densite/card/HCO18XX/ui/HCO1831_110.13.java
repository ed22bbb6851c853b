package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

	static Logger log = Logger.getLogger(HCO1831_110.class);
	
	private int[] workingFormat;
	private int[] lastWorkingFormat;
	private boolean allDataInProgress;
	private int inToOut;
	private JButton btnTake;
	private int payLoad;
	
	private SlateOverlayPanel slate, overlay, fail;
	private static final int[] WIDTH_SCREEN;
	private static final int[] HEIGHT_SCREEN;
	private static final double[] GAP;
	private static final double[] GAPIN;
	private static final Font FDiaolg;
	private static final Font FInside;
	
	private JButton btnBg_Slate;
	private JLabel lblSampleBg_Slate;
	private JButton btnBg_Fail;
	private JLabel lblSampleBg_Fail;
	private YCbCrPaletteBasic yCbCrSelector_Slate, yCbCrSelector_Fail;
	/**
	 * Stored as the parameter's YCbCr triple, before the 16/128 offsets are removed.
	 */
	private int[] yCbCrColor_Slate = { 16, 0, 0 }, yCbCrColor_Fail = { 16, 0, 0 };
	private int overlayPosition;
	private JButton btnShowSlate, btnShowFail, btnShowOveraly;
	private String slateText, overlayText, failText;
	private SlateOverlayPanel.SlateOverlayDialog slateDialog, overlayDialog, failDialog;
	
	public static final int[] BASIC_FORMATS;
	
	private ControlButton tglIn1, tglIn2, tglSlate, tglOverlay;
	private int overlayEnable;
	private int slateEnable;
	/**
	 * Evaluated in the field initializer, so getASISignalIndex runs during construction.
	 */
	protected final int ASI_SIGNAL = getASISignalIndex();
	
	public class XLabelUI extends MetalLabelUI {
		@Override
		public void paint(Graphics g, JComponent c) {
			// Fills the background before the text is drawn, so the sample label shows the chosen
			// color.
			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			super.paint(g, c);
		}
	}
	
	private void setupSlateOverlay() throws Exception {
		JPanel pnl = insertTab(10, "Slate / Overlay", 3, 1);
		JPanel pnlSSlate = createGroupPane(pnl, "Service Slate", 1, 2, 0, 0, 1, 1);
		JPanel pnlFSlate = createGroupPane(pnl, "Failure Slate", 1, 2, 1, 0, 1, 1);
		JPanel pnlOverlay = createGroupPane(pnl, "Overlay", 1, 2, 2, 0, 1, 1);
		
		slate = new SlateOverlayPanel(1, GAPIN, FInside);
		overlay = new SlateOverlayPanel(0, GAPIN, FInside);
		fail = new SlateOverlayPanel(1, GAPIN, FInside);
		// Starts blue, matching the null-color default of getSlateBGColor.
		slate.setSlateBackgroundColor(Color.BLUE);
		fail.setSlateBackgroundColor(Color.BLUE);
		pnlSSlate.add(slate, new MTGridLayoutConstraint(0, 1, 1, 1));
		pnlFSlate.add(fail, new MTGridLayoutConstraint(0, 1, 1, 1));
		pnlOverlay.add(overlay, new MTGridLayoutConstraint(0, 1, 1, 1));
		
		JPanel pnlSlateControls = new JPanel();
		pnlSlateControls.setLayout(new MTGridLayout(10, 10));
		pnlSSlate.add(pnlSlateControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		XLabelUI ui = new XLabelUI();
		JPanel pnlBG = createGroupPane(pnlSlateControls, "Background color", 10, 11, 0, 0, 4, 10);
		lblSampleBg_Slate = createColorLabel(ui);
		pnlBG.add(lblSampleBg_Slate, new MTGridLayoutConstraint(0, 0, 10, 5));
		btnBg_Slate = new JButton("Change...");
		btnBg_Slate.setFont(MTBeanConstants.fnt10);
		btnBg_Slate.addActionListener(this);
		pnlBG.add(btnBg_Slate, new MTGridLayoutConstraint(0, 6, 10, 5));
		
		btnShowSlate = new JButton("Edit Text..");
		btnShowSlate.setFont(MTBeanConstants.fnt10);
		btnShowSlate.addActionListener(this);
		pnlSlateControls.add(btnShowSlate, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		JPanel pnlFailControls = new JPanel();
		pnlFailControls.setLayout(new MTGridLayout(10, 10));
		pnlFSlate.add(pnlFailControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		MTComboBox cmb = (MTComboBox) insertItem(pnlFailControls, "vFailEnabled", "vFailEnabled_INFO", 7, 0, 2, 9, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		JPanel pnlBGFail = createGroupPane(pnlFailControls, "Background color", 10, 11, 0, 0, 4, 10);
		lblSampleBg_Fail = createColorLabel(ui);
		pnlBGFail.add(lblSampleBg_Fail, new MTGridLayoutConstraint(0, 0, 10, 5));
		btnBg_Fail = new JButton("Change...");
		btnBg_Fail.setFont(MTBeanConstants.fnt10);
		btnBg_Fail.addActionListener(this);
		pnlBGFail.add(btnBg_Fail, new MTGridLayoutConstraint(0, 6, 10, 5));
		
		btnShowFail = new JButton("Edit Text..");
		btnShowFail.setFont(MTBeanConstants.fnt10);
		btnShowFail.addActionListener(this);
		pnlFailControls.add(btnShowFail, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		JPanel pnlOverlayControls = new JPanel();
		pnlOverlayControls.setLayout(new MTGridLayout(10, 10));
		pnlOverlay.add(pnlOverlayControls, new MTGridLayoutConstraint(0, 0, 1, 1));
		
		btnShowOveraly = new JButton("Edit Text..");
		btnShowOveraly.setFont(MTBeanConstants.fnt10);
		btnShowOveraly.addActionListener(this);
		pnlOverlayControls.add(btnShowOveraly, new MTGridLayoutConstraint(4, 2, 2, 6));
		
		cmb = new MTComboBox();
		cmb.setParamID("vOverlayPosition");
		cmb.setParamIDInfo("vOverlayPosition_INFO");
		cmb.setCellsForComponents(0, 1);
		cmb.setFramed(true);
		pnlOverlayControls.add(cmb, new MTGridLayoutConstraint(6, 2, 3, 6));
		cmb.setTitle("Overlay Position");
		components.add(cmb);
		
		overlay.init("");
		slate.init("");
		fail.init("");
		
		// The preview panels are read-only; text is changed only through the Edit Text dialogs.
		slate.getTextComponent().setEditable(false);
		fail.getTextComponent().setEditable(false);
		overlay.getTextComponent().setEditable(false);
	}
	
	private JLabel createColorLabel(XLabelUI ui) {
		JLabel lbl = new JLabel();
		lbl.setOpaque(true);
		lbl.setBorder(BorderFactory.createEtchedBorder());
		lbl.setUI(ui);
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		return lbl;
	}
	
	private Dimension getDim(double initialWidth) {
		Dimension d = new Dimension();
		int idxFormat = getFormatIdx();
		// Height follows the screen aspect ratio of the current format, truncated to int. For
		// example, with a 1920 x 1080 entry, a width of 395 gives a height of 222.
		double hvFactor = WIDTH_SCREEN[idxFormat] * 1.0  / HEIGHT_SCREEN[idxFormat];
		int w = (int) initialWidth;
		int h = (int) (w / hvFactor);
		d.width = w;
		d.height = h;
		return d;
	}
	
	private void openBGDialog_Slate() {
		int wFormat = getWorkingFormat();
		// A working format of 1 or less selects palette mode 3, anything else mode 2.
		// getSlateBGColor uses the same rule for the conversion.
		yCbCrSelector_Slate = new YCbCrPaletteBasic(new int[] { -16, 239, -128, 127, -128, 127 }, new int[] { 1, 254, 1, 254, 1, 254 }, wFormat <= 1 ? 3 : 2);
		yCbCrSelector_Slate.setStep(1);
		yCbCrSelector_Slate.setYCbCrPaletteListener(this);
		yCbCrSelector_Slate.showDialog(this, "Background Colors", yCbCrColor_Slate);
		// The selector field is non-null only until showDialog returns. updateYCbCr matches the
		// palette by identity, so it acts only on the palette opened here.
		yCbCrSelector_Slate = null;
	}
	
	void bgColorUpdate_Slate(Object val) {
		// The value is stored even during a full data load, so the later processing step uses the
		// latest color.
		yCbCrColor_Slate = (int[]) val;
		
		if (allDataInProgress) { return; }
		
		processBGColor_Slate();
	}
	
	void processBGColor_Slate() {
		int[] rgb = getSlateBGColor(yCbCrColor_Slate);
		
		if (rgb[3] == 1) {
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			slate.setSlateBackgroundColor(c);
			lblSampleBg_Slate.setBackground(c);
			lblSampleBg_Slate.setText(null);
		} else {
			// Components are clamped with checkRange because java.awt.Color rejects values outside
			// 0..255. The sample label then shows "Invalid RGB".
			Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]), YCbCrPaletteBasic.checkRange(rgb[2]));
			slate.setSlateBackgroundColor(c);
			lblSampleBg_Slate.setBackground(c);
			lblSampleBg_Slate.setText("Invalid RGB");
		}
		
		// Pushes the stored color back into the palette, but only while a palette is open.
		if (yCbCrSelector_Slate != null) { yCbCrSelector_Slate.setYCbCrColor(yCbCrColor_Slate); }
	}
	
	private void openBGDialog_Fail() {
		int wFormat = getWorkingFormat();
		yCbCrSelector_Fail = new YCbCrPaletteBasic(new int[] { -16, 239, -128, 127, -128, 127 }, new int[] { 1, 254, 1, 254, 1, 254 }, wFormat <= 1 ? 3 : 2);
		yCbCrSelector_Fail.setStep(1);
		yCbCrSelector_Fail.setYCbCrPaletteListener(this);
		yCbCrSelector_Fail.showDialog(this, "Background Colors", yCbCrColor_Fail);
		yCbCrSelector_Fail = null;
	}
	
	void bgColorUpdate_Fail(Object val) {
		yCbCrColor_Fail = (int[]) val;
		
		if (allDataInProgress) { return; }
		
		processBGColor_Fail();
	}
	
	void processBGColor_Fail() {
		int[] rgb = getSlateBGColor(yCbCrColor_Fail);
		
		if (rgb[3] == 1) {
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			fail.setSlateBackgroundColor(c);
			lblSampleBg_Fail.setBackground(c);
			lblSampleBg_Fail.setText(null);
		} else {
			Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]), YCbCrPaletteBasic.checkRange(rgb[2]));
			fail.setSlateBackgroundColor(c);
			lblSampleBg_Fail.setBackground(c);
			lblSampleBg_Fail.setText("Invalid RGB");
		}
		
		if (yCbCrSelector_Fail != null) { yCbCrSelector_Fail.setYCbCrColor(yCbCrColor_Fail); }
	}
	
	private int[] getSlateBGColor(int[] yCbCr) {
		// A null color gives opaque blue flagged as valid. This matches the Color.BLUE set on the
		// preview panels at setup.
		if (yCbCr == null) { return new int[]{0, 0, 255, 1}; }
		int wFormat = getWorkingFormat();
		// The 16 and 128 offsets match the palette ranges in openBGDialog_*. For example, Y 0..255
		// minus 16 gives -16..239. The default {16, 0, 0} converts as (0, -128, -128). Element 3
		// of the result is a flag, and 1 marks a valid RGB.
		int[] rgb = YCbCrPaletteBasic.getRGB(yCbCr[0] - 16, yCbCr[1] - 128, yCbCr[2] - 128, 1, wFormat <= 1 ? 3 : 2);
		return rgb;
	}
	
	/**
	 * Sends the new YCbCr color of the open palette to the matching
	 * background color parameter.
	 * 
	 * @param src
	 *            YCbCrPaletteSource The color palette.
	 * @param yCbCr
	 *            int[] The new YCbCr color.
	 */
	public void updateYCbCr(YCbCrPaletteSource src, int[] yCbCr) {
		if (src == yCbCrSelector_Slate) {
			try {
				setParameter("vBG_COLOR", "SET", yCbCr);
			} catch (Exception ex) {}
		} else if (src == yCbCrSelector_Fail) {
			try {
				setParameter("vBG_COLOR_Fail", "SET", yCbCr);
			} catch (Exception ex) {}
		}
	}
	
	private int getWorkingFormat() {
		int wFormat = 0;
		// When the routed input currently reports the ASI signal index, the last stored working
		// format is used instead. The result is then mapped through BASIC_FORMATS, so it must be a
		// valid index there.
		if (workingFormat[inToOut] == ASI_SIGNAL) {
			wFormat = lastWorkingFormat[inToOut];
		} else {
			wFormat = workingFormat[inToOut];
		}
		wFormat = BASIC_FORMATS[wFormat];
		return wFormat;
	}
	
	
	private void showSlate() {
		SlateOverlayPanel slate = new SlateOverlayPanel(1, GAP, FDiaolg);
		int[] x = getSlateBGColor(yCbCrColor_Slate);
		slate.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));
		Dimension d = getDim(395);
		// The dialog width adds a frame on both sides. The height adds the title bar and one
		// frame, and setSize adds 30 more.
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		slate.init(slateText);
		slateDialog = new SlateOverlayPanel.SlateOverlayDialog(this, slate, "Slate", true, this);
		// The panel is offset by the frame and title bar so it sits inside the dialog decorations.
		slate.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		slateDialog.setSize(w, h + 30);
		slateDialog.setVisible(true);
		slate.cleanUp();
		// The dialog field is cleared when setVisible returns. After that, setText and
		// refreshSlateText no longer target this dialog.
		slateDialog = null;
	}
	
	private void showFail() {
		SlateOverlayPanel fail = new SlateOverlayPanel(1, GAP, FDiaolg);
		int[] x = getSlateBGColor(yCbCrColor_Fail);
		fail.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));
		Dimension d = getDim(395);
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		fail.init(failText);
		failDialog = new SlateOverlayPanel.SlateOverlayDialog(this, fail, "Failure slate", true, this);
		fail.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		failDialog.setSize(w, h + 30);
		failDialog.setVisible(true);
		fail.cleanUp();
		failDialog = null;
		fail.getTextComponent().repaint();
	}
	
	private void showOverlay() {
		SlateOverlayPanel overlay = new SlateOverlayPanel(0, GAP, FDiaolg);
		Dimension d = getDim(395);
		int w = d.width + 2 * MTBeanConstants.WIDTH_FRAME;
		int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
		
		overlay.init(overlayText);
		// The parameter and panel positions are inverted: parameter 1 maps to panel position 0,
		// and any other value maps to 1.
		overlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		overlayDialog = new SlateOverlayPanel.SlateOverlayDialog(this, overlay, "Overlay", true, this);
		overlay.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
		overlayDialog.setSize(w, h + 30);
		overlayDialog.setVisible(true);
		overlay.cleanUp();
		overlayDialog = null;
		overlay.getTextComponent().repaint();
	}
	
	/**
	 * Cleans the dialog text before sending it. Trailing CR/LF bytes are cut, every remaining CR
	 * is dropped, and a 0 byte is appended. For example, "AB\r\nC\r\n" is 7 bytes; cutting 2
	 * trailing leaves "AB\r\nC", and dropping 1 CR sends A B LF C 0. Empty text sends just the
	 * single 0. Bytes come from String.getBytes(), so they use the platform default charset.
	 */
	public void setText(SlateOverlayPanel.SlateOverlayDialog source, String text) {
		byte[] b = text.getBytes();
		int count = 0;
		for (int i = b.length - 1; i >= 0; i--) {
			if (b[i] == 13 || b[i] == 10) {
				count++;
			} else {
				break;
			}
		}
		byte[] nb = new byte[b.length - count];
		System.arraycopy(b, 0, nb, 0, nb.length);
		
		count = 0;
		for (int i = 0; i < nb.length; i++) {
			if (nb[i] == 13) { count++; }
		}
		
		// carriage returns are dropped and a terminating zero is appended
		byte[] toSend = new byte[nb.length - count + 1];
		int idx = 0;
		
		for (int i = 0; i < nb.length; i++) {
			if (nb[i] != 13) {
				toSend[idx++] = nb[i];
			}
		}
		toSend[toSend.length - 1] = 0;
		
		// A source that matches no open dialog field leaves key null, and nothing is sent.
		String key = null;
		if (source == slateDialog) {
			key = "vSlateText";
		} else if (source == failDialog) {
			key = "vFailText";
		} else if (source == overlayDialog) {
			key = "vOverlayText";
		}
		
		if (key != null) {
			try {
				setParameter(key, "SET", toSend);
			} catch (Exception ex) {
				log.error("[setText]", ex);
			}
		}
	}
	
	private void refreshSlateText() {
		// UI refreshes are skipped while allDataInProgress is set.
		if (allDataInProgress) {return;}
		
		slate.getTextComponent().setText(slateText);
		slate.refreshText();
		if (slateDialog != null) {
			slateDialog.getSlateOverlayPanel().getTextComponent().setText(slateText);
			slateDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	private void refreshFailText() {
		if (allDataInProgress) {return;}
		
		fail.getTextComponent().setText(failText);
		if (failDialog != null) {
			failDialog.getSlateOverlayPanel().getTextComponent().setText(failText);
			failDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	private void refreshOverlayPosition() {
		if (allDataInProgress) {return;}
		
		// Uses the same inverted mapping as showOverlay.
		overlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		if (overlayDialog != null) {
			overlayDialog.getSlateOverlayPanel().setOverlayPosition(overlayPosition == 1 ? 0 : 1);
		}
	}
	
	private void refreshOverlayText() {
		if (allDataInProgress) {return;}
		
		overlay.getTextComponent().setText(overlayText);
		overlay.refreshText();
		overlay.repaint();
		if (overlayDialog != null) {
			overlayDialog.getSlateOverlayPanel().getTextComponent().setText(overlayText);
			overlayDialog.getSlateOverlayPanel().refreshText();
		}
	}
	
	private void processControlButtons() {
		if (allDataInProgress) {return;}
		tglIn1.setState(inToOut == 0 ? 1 : 0);
		tglIn2.setState(inToOut == 1 ? 1 : 0);
		processPreview();
	}
	
	private void activeControlButton() {
		// All take controls are enabled only when payLoad is 0.
		boolean act = payLoad == 0;
		tglIn1.setEnabled(act);
		tglIn2.setEnabled(act);
		tglSlate.setEnabled(act);
		tglOverlay.setEnabled(act);
		btnTake.setEnabled(act);
		
		tglIn1.forceEnable(act);
		tglIn2.forceEnable(act);
		tglSlate.forceEnable(act);
		tglOverlay.forceEnable(act);
		
		tglSlate.setForeground(act ? MTBeanConstants.TEXTFIELD_FORECOLOR : Color.GRAY.brighter());
	}
	
	private void processOverlayButton() {
		tglOverlay.setState(overlayEnable == 0 ? 0 : 1);
		tglOverlay.repaint();
		processPreview();
	}
	
	private void processSlateButton() {
		// While the slate is enabled, both input toggles are marked unselectable. ap_tglIn1 and
		// ap_tglIn2 then always move them to state 2.
		boolean b = slateEnable == 1;
		
		tglSlate.setState(b ? 1 : 0);
		tglIn1.setUnselectableState(b);
		tglIn2.setUnselectableState(b);
		processControlButtons();
	}
	
	/**
	 * Input toggle handler. A selectable state 1 becomes 3; state 0, or any unselectable state,
	 * becomes 2. A toggle already in 2 or 3 keeps its state, but the slate and the other input are
	 * still disarmed.
	 */
	private void ap_tglIn1() {
		if (tglIn1.state == 1 && !tglIn1.unselectableState) {
			tglIn1.setState(3);
			disarmSlate();
			disarmInput2();
		} else if (tglIn1.state == 0 || tglIn1.unselectableState) {
			tglIn1.setState(2);
			disarmSlate();
			disarmInput2();
		}
		
		arm();
		processPreview();
	}
	
	private void ap_tglIn2() {
		if (tglIn2.state == 1 && !tglIn2.unselectableState) {
			tglIn2.setState(3);
			disarmSlate();
			disarmInput1();
		} else if (tglIn2.state == 0 || tglIn2.unselectableState) {
			tglIn2.setState(2);
			disarmSlate();
			disarmInput1();
		}
		
		arm();
		processPreview();
	}
	
	/**
	 * Arming the slate disarms the overlay and both inputs, because slate and inputs are mutually
	 * exclusive here.
	 */
	private void ap_tglSlate() {
		if (tglSlate.state == 1) {
			tglSlate.setState(3);
			disarmOverlay();
			disarmInput1();
			disarmInput2();
		} else if (tglSlate.state == 0) {
			tglSlate.setState(2);
			disarmOverlay();
			disarmInput1();
			disarmInput2();
		}
		
		arm();
		processPreview();
	}
	
	/**
	 * The overlay can only be armed when at least one input is not in state 0.
	 */
	private void ap_tglOverlay() {
		if (tglIn1.state == 0 && tglIn2.state == 0) { return; }
		
		// No input is pending (2 or 3), so the overlay is armed only if an input is in state 1.
		if (tglIn1.state != 2 && tglIn1.state != 3 && tglIn2.state != 2 && tglIn2.state != 3) {
			if (tglIn1.state == 1 || tglIn2.state == 1) {
				if (tglOverlay.state == 0) {
					tglOverlay.setState(2);
				} else if (tglOverlay.state == 1) {
					tglOverlay.setState(3);
				}
				disarmSlate();
			}
			
			arm();
			processPreview();
			return;
		}
		
		// An input is pending here, so the overlay is armed from either 0 or 1.
		if (tglOverlay.state == 0) {
			tglOverlay.setState(2);
			disarmSlate();
		} else if (tglOverlay.state == 1) {
			tglOverlay.setState(3);
			disarmSlate();
		} else if (tglIn1.state == 1 || tglIn2.state == 1) {
			tglOverlay.setState(tglOverlay.state == 0 ? 2 : 3);
		}
		
		arm();
		processPreview();
	}
	
	private void disarmSlate() {
		// Only a state-1 toggle is kept; a pending 2 or 3 is reset to 0.
		if (tglSlate.state != 1) { tglSlate.setState(0); }
	}
	
	private void disarmInput2() {
		if (tglIn2.state != 1) {
			tglIn2.setState(0);
		}
	}
	
}
