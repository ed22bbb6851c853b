package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.color.YCbCrPaletteSource;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel.SlateOverlayDialog;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.EventListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Panel where input, slate and overlay choices are first armed and then sent on take; an armed
 * choice not taken is cancelled after a 10 second countdown.
 */
public class HCO1831_67 extends com.briberia.icontrol.panel.MultiMenuCollapsablePanel implements HCO1821_0066Interface,
                                                                                                OptionPanelListener,
                                                                                                ActionListener,
                                                                                                SelectionListener,
                                                                                                AudioScaleControlParent,
                                                                                                com.briberia.icontrol.beans.view.CustomizedTextProvider,
                                                                                                javax.swing.event.ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

  static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(HCO1821_66.class);

  private int[]             workingFormat;

  private int[]             lastWorkingFormat;

  private boolean           allDataInProgress;

  /**
   * Indexes workingFormat and lastWorkingFormat, and selects which input button shows as active: 0
   * for input 1, 1 for input 2.
   */
  private int               inToOut;

  private JButton  btnTake;

  private int               payLoad;
  private javax.swing.JLabel lblTake;

  private SlateOverlayPanel             slate;

  private SlateOverlayPanel             overlay;

  private SlateOverlayPanel             fail;

  private final static double[]            GAP;

  private final static Font             FDiaolg;

  private final static Font             FInside;

  // the yCbCr selectors and its labels
  private JLabel                        lblSampleBg_Slate;

  private JLabel                        lblSampleBg_Fail;

  private YCbCrPaletteBasic             yCbCrSelector_Slate;
  
  private YCbCrPaletteBasic             yCbCrSelector_Fail;

  private int[]                         yCbCrColor_Slate = { 0x10, 0, 0 };

  private int[]                         yCbCrColor_Fail = { 0x10, 0, 0 };

  private int                           overlayPosition;

  private String                        slateText;

  private String                        overlayText;

  private String                        failText;

  private SlateOverlayDialog            slateDialog;

  private SlateOverlayDialog            overlayDialog;

  private SlateOverlayDialog            failDialog;

  private TakeTimer                     takeTimer;

  public static final int[] BASIC_FORMATS;

  // control buttons for the in, out, slate and overlay selection
  // the button states are:
  // - 0 - inactive
  // - 1 - active
  // - 2 - armed for take, the button is blue
  // - 3 - active and armed for take, the button is green with a blue mark
  private ControlButton                 tglIn1;
  private ControlButton                 tglIn2;
  private ControlButton                 tglSlate;
  private ControlButton                 tglOverlay;

  private int                           overlayEnable = 0;
  private int                           slateEnable = 0;

  // the preview panel and its label
  private javax.swing.JPanel            so_previewPanel;

  private javax.swing.JLabel            so_lblPreview;

  private Object                        TAKE_OBJ;

  /**
   * Initialized during construction through an overridable method, so an override runs before the
   * subclass's own fields are set and must not depend on them.
   */
  protected final int                   ASI_SIGNAL = getASISignalIndex();
  

  // update the background color of the slate
  void processBGColor_Slate() {
    int[] rgb = getSlateBGColor(yCbCrColor_Slate);
    if (rgb[3] == 1) {
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      slate.setSlateBackgroundColor(c);
      // display the valid background color in the label
      lblSampleBg_Slate.setBackground(c);
      lblSampleBg_Slate.setText(null);
    } else {
      // if the rgb value went out of the interval it is clamped
      Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
                          YCbCrPaletteBasic.checkRange(rgb[2]));
      slate.setSlateBackgroundColor(c);
      // display the invalid background color in the label
      lblSampleBg_Slate.setBackground(c);
      lblSampleBg_Slate.setText("Invalid RGB");
    }
    // in case the dialog for slate options is open force the next invocation of the details to get the last color
    if (yCbCrSelector_Slate != null) {
      yCbCrSelector_Slate.setYCbCrColor(yCbCrColor_Slate);
    }
  }

  // starting new dialog where the details for the background color are set
  private void openBGDialog_Fail() {
    int wFormat = getWorkingFormat();

    yCbCrSelector_Fail = new YCbCrPaletteBasic(
        new int[] { -16, 239, -128, 127, -128, 127 },
        new int[] { 1, 254, 1, 254, 1, 254 }, (wFormat <= 1) ? 3 : 2);
    yCbCrSelector_Fail.setStep(1);
    yCbCrSelector_Fail.setYCbCrPaletteListener(this);

    // The selector field is set only around this call, which is how updateYCbCr and
    // processBGColor_Fail recognize an open selector.
    yCbCrSelector_Fail.showDialog(this, "Background Colors", yCbCrColor_Fail);
    yCbCrSelector_Fail = null;
  }
  
  // update the background color of the fail
  void bgColorUpdate_Fail(Object val) {
    // The new color is kept even while all data is loading; only the redraw is deferred.
    yCbCrColor_Fail = (int[])val;
    if (allDataInProgress)
      return;
    processBGColor_Fail();
  }
  
  // update the background color of the failure slate
  void processBGColor_Fail() {
    int[] rgb = getSlateBGColor(yCbCrColor_Fail);
    if (rgb[3] == 1) {
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      fail.setSlateBackgroundColor(c);
      // display the valid background color in the label
      lblSampleBg_Fail.setBackground(c);
      lblSampleBg_Fail.setText(null);
    } else {
      // if the rgb value went out of the interval it is clamped
      Color c = new Color(YCbCrPaletteBasic.checkRange(rgb[0]), YCbCrPaletteBasic.checkRange(rgb[1]),
                          YCbCrPaletteBasic.checkRange(rgb[2]));
      fail.setSlateBackgroundColor(c);
      // display the invalid background color in the label
      lblSampleBg_Fail.setBackground(c);
      lblSampleBg_Fail.setText("Invalid RGB");
    }
    // in case the dialog for slate options is open force the next invocation of the details to get the last color
    if (yCbCrSelector_Fail != null) {
      yCbCrSelector_Fail.setYCbCrColor(yCbCrColor_Fail);
    }
  }

  private int[] getSlateBGColor(int[] yCbCr) {
    // A missing color falls back to pure blue, flagged as valid.
    if (yCbCr == null)
      return new int[] { 0, 0, 255, 1 };
    int wFormat = getWorkingFormat();
    // Y is offset by 16 and Cb, Cr by 128, so the default {0x10, 0, 0} gives 0, -128, -128.
    // Element 3 of the result is 1 when the RGB value is valid.
    int[] rgb = YCbCrPaletteBasic.getRGB(yCbCr[0] - 16, yCbCr[1] - 128, yCbCr[2] - 128, 1,
                            wFormat <= 1 ? 3 : 2);
    return rgb;
  }

  public void updateYCbCr(YCbCrPaletteSource src, int[] yCbCr) {
    // Sources are matched by identity, and a failing set is ignored.
    if (src == yCbCrSelector_Slate) {
      try {
        setParameter("vBG_COLOR", "SET", yCbCr);
      } catch (Exception ex) {
      }
    } else if (src == yCbCrSelector_Fail) {
      try {
        setParameter("vBG_COLOR_Fail", "SET", yCbCr);
      } catch (Exception ex) {
      }
    }
  }

  private int getWorkingFormat() {
    int wFormat = 0;
    // When the current format equals the ASI signal index, the last working format is used
    // instead; the result is then mapped through BASIC_FORMATS, so every stored format must be a
    // valid index there.
    if (workingFormat[inToOut] == ASI_SIGNAL) {
      wFormat = lastWorkingFormat[inToOut];
    } else {
      wFormat = workingFormat[inToOut];
    }
    wFormat = BASIC_FORMATS[wFormat];
    return wFormat;
  }

  protected int getASISignalIndex() {
    // The ASI signal index is the last entry of VALID_FORMATS and the no-signal index is one past
    // the end.
    return VALID_FORMATS.length - 1;
  }

  protected int getNoSignalIndex() {
    return VALID_FORMATS.length;
  }

  // dialog opening

  private void showSlate() {
    // The local panel shadows the slate field, and the dialog edits this copy. slateDialog stays
    // non-null only until setVisible returns, which is what lets setText and refreshSlateText find
    // it.
    SlateOverlayPanel slate = new SlateOverlayPanel(1, GAP, FDiaolg);
    int[] x = getSlateBGColor(yCbCrColor_Slate);
    slate.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));

    Dimension d = getDim(395);
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;
    slate.init(slateText);
    slateDialog = new SlateOverlayDialog(HCO1831_67.this, slate, "Slate", true, this);
    slate.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
    slateDialog.setSize(w, h + 30);
    slateDialog.setVisible(true);
    slate.cleanUp();
    slateDialog = null;
  }

  private void showFail() {
    SlateOverlayPanel fail = new SlateOverlayPanel(1, GAP, FDiaolg);
    int[] x = getSlateBGColor(yCbCrColor_Fail);
    fail.setSlateBackgroundColor(new Color(x[0], x[1], x[2]));

    Dimension d = getDim(395);
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;

    fail.init(failText);
    failDialog = new SlateOverlayDialog(HCO1831_67.this, fail, "Failure slate", true, this);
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
    int w = d.width + MTBeanConstants.WIDTH_FRAME * 2;
    int h = d.height + MTBeanConstants.TITLE_BAR_HEIGHT + MTBeanConstants.WIDTH_FRAME;

    overlay.init(overlayText);
    // overlayPosition 1 maps to panel position 0, and every other value maps to 1.
    overlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
    overlayDialog = new SlateOverlayDialog(HCO1831_67.this, overlay, "Overlay", true, this);
    overlay.setBounds(MTBeanConstants.WIDTH_FRAME, MTBeanConstants.TITLE_BAR_HEIGHT, d.width, d.height);
    overlayDialog.setSize(w, h + 30);

    overlayDialog.setVisible(true);
    overlay.cleanUp();
    overlayDialog = null;

    overlay.getTextComponent().repaint();
  }

  // overwritten from the interface
  // trailing line breaks and all carriage returns are removed and the text is null terminated before it is sent
  public void setText(SlateOverlayDialog source, String text) {
    // Trailing CR and LF bytes are dropped first, then every remaining CR, and a 0 byte is
    // appended. For "AB\r\nC\r\n" the seven bytes become A, B, LF, C, 0; an empty text sends the
    // single byte 0. getBytes uses the platform default charset.
    byte[] bytes = text.getBytes();
    int count = 0;
    for (int i = bytes.length - 1; i >= 0; i--) {
      if ((bytes[i] == 0x0D) || (bytes[i] == 0x0A))
        count++;
      else
        break;
    }
    byte[] trimmed = new byte[bytes.length - count];
    System.arraycopy(bytes, 0, trimmed, 0, trimmed.length);
    count = 0;
    for (int i = 0; i < trimmed.length; i++)
      if (trimmed[i] == 0x0D)
        count++;
    byte toSend[] = new byte[trimmed.length - count + 1];
    int idx = 0;
    for (int i = 0; i < trimmed.length; i++)
      if (trimmed[i] != 0xD)
        toSend[idx++] = trimmed[i];

    toSend[toSend.length - 1] = 0;
    String key = null;

    // The source is matched by identity against the dialog fields, which are set only while their
    // dialog is being shown; text from any other source is not sent.
    if (source == slateDialog)
      key = "vSlateText";
    else if (source == failDialog)
      key = "vFailText";
    else if (source == overlayDialog)
      key = "vOverlayText";
    if (key != null)
      try {
        setParameter(key, "SET", toSend);
      } catch (Exception ex) {
        HCO1831_67.log.error("setText", ex);
      }
  }

  // refresh the slate, failure and overlay texts
  private void refreshSlateText() {
    // Refreshes are skipped while all data is loading.
    if (allDataInProgress)
      return;
    slate.getTextComponent().setText(slateText);
    slate.refreshText();
    if (slateDialog != null) {
      slateDialog.getSlateOverlayPanel().getTextComponent().setText(slateText);
      slateDialog.getSlateOverlayPanel().refreshText();
    }
  }

  private void refreshFailText() {
    if (allDataInProgress)
      return;
    fail.getTextComponent().setText(failText);

    if (failDialog != null) {
      failDialog.getSlateOverlayPanel().getTextComponent().setText(failText);
      failDialog.getSlateOverlayPanel().refreshText();
    }
  }

  private void refreshOverlayPosition() {
    if (allDataInProgress)
      return;
    overlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
    if (overlayDialog != null)
      overlayDialog.getSlateOverlayPanel().setOverlayPosition((overlayPosition == 1) ? 0 : 1);
  }

  private void refreshOverlayText() {
    if (allDataInProgress)
      return;
    overlay.getTextComponent().setText(overlayText);
    overlay.refreshText();
    overlay.repaint();
    if (overlayDialog != null) {
      overlayDialog.getSlateOverlayPanel().getTextComponent().setText(overlayText);
      overlayDialog.getSlateOverlayPanel().refreshText();
    }
  }

  private void processControlButtons() {
    if (allDataInProgress)
      return;
    // Setting 1 or 0 also clears any arming of the inputs.
    tglIn1.setState((inToOut == 0) ? 1 : 0);
    tglIn2.setState((inToOut == 1) ? 1 : 0);
    processPreview();
  }

  private void activeControlButton() {
    // The controls are usable only when payLoad is 0.
    boolean act = payLoad == 0;
    tglIn1.setEnabled(act);
    tglIn2.setEnabled(act);
    tglSlate.setEnabled(act);
    tglOverlay.setEnabled(act);
    btnTake.setEnabled(act);

    // forceEnable(false) paints the buttons gray and stops setState from changing their color;
    // true reapplies the color of the current state.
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

  /**
   * While the slate is enabled both inputs become unselectable. Their active state is then drawn
   * gray, and a click arms them in state 2 instead of marking state 3.
   */
  private void processSlateButton() {
    boolean selected = slateEnable == 1;
    tglSlate.setState((selected) ? 1 : 0);
    tglIn1.setUnselectableState(selected);
    tglIn2.setUnselectableState(selected);
    processControlButtons();
  }

  // control button logic
  private void ap_tglIn1() {
    // A selectable button in state 1 becomes 3, while state 0 or an unselectable button becomes 2.
    // A button already at 2 or 3 keeps its state, and arm() then restarts the countdown.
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
   * Arming the slate disarms the overlay and both inputs; buttons in state 1 keep that state.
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

  private void ap_tglOverlay() {
    // if both input buttons are inactive nothing is done
    if (tglIn1.state == 0 && tglIn2.state == 0)
      return;

    if (tglIn1.state == 2 || tglIn1.state == 3 || tglIn2.state == 2 || tglIn2.state == 3) {
      // an input is armed: the overlay is armed with it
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
      return;

    }

    // No input is armed here. The slate is disarmed only when an input is active, and the
    // countdown still restarts or stops through arm().
    if (tglIn1.state == 1 || tglIn2.state == 1) {
      // an input is active: the overlay button is armed and the slate disarmed
      if (tglOverlay.state == 0) {
        tglOverlay.setState(2);
      } else if (tglOverlay.state == 1) {
        tglOverlay.setState(3);
      }
      disarmSlate();
    }
    arm();
    processPreview();
  }

  private void disarmSlate() {
    // Only an armed state is cleared: 1 stays, while 2 and 3 drop to 0 until cancel() restores the
    // active look.
    if (tglSlate.state != 1)
      tglSlate.setState(0);
  }

  private void disarmInput2() {
    if (tglIn2.state != 1)
      tglIn2.setState(0);
  }

  private void disarmInput1() {
    if (tglIn1.state != 1)
      tglIn1.setState(0);
  }

  private void disarmOverlay() {
    if (tglOverlay.state != 1)
      tglOverlay.setState(0);
  }

  // perform action
  private void take() {
    // Takes are serialized on TAKE_OBJ. disarm() runs even when a send throws, but the sends after
    // the failing one are skipped.
    synchronized (TAKE_OBJ) {
      try {
        boolean sent = false;
        int btn1_st = tglIn1.state;
        int btn2_st = tglIn2.state;
        // Only a newly armed input in state 2 is sent; an input in state 3 is already active, so
        // nothing is sent for it.
        if (tglIn1.state == 2) {
          // the slate has to be disable if it is in enabled state
          if (tglSlate.state == 1)
            setParameter("vSlateEnabled", "SET", new Integer(0));
          sendProxyMessage("vInput1Selection", new Integer(1));
          sent = true;
        }
        if (tglIn2.state == 2) {
          // the slate has to be disable if it is in enabled state
          if (tglSlate.state == 1)
            setParameter("vSlateEnabled", "SET", new Integer(0));
          sendProxyMessage("vInput2Selection", new Integer(1));
          sent = true;
        }

        // This must run after the input sends because the state 1 branch reads sent from them. An
        // overlay in state 3 sends nothing.
        if (tglOverlay.state == 2) {
          // Enabling is sent only if overlayEnable says the overlay is off.
          if (overlayEnable == 0) {
            sendProxyMessage("vOverlayEnabled", new Integer(1));
            sent = true;
          }
        } else if (tglOverlay.state == 1) {
          // the overlay has to be disabled if any of the input buttons have to be enabled or the slate
          if ((sent || tglSlate.state == 2 || btn1_st == 3 || btn2_st == 3) && overlayEnable == 1) {
            sendProxyMessage("vOverlayEnabled", new Integer(0));
            sent = true;
          }

        }
        if (tglSlate.state == 2) {
          sendProxyMessage("vSlateEnabled", new Integer(1));
          sent = true;
        }

        // With nothing sent, the input buttons are reset from inToOut right away.
        if (!sent)
          processControlButtons();

      } catch (Exception ex) {
        HCO1831_67.log.error("take", ex);
      }

      // Stopping the countdown ends in cancel(), which rebuilds every button state from inToOut,
      // slateEnable and overlayEnable.
      disarm();
    }
  }

  private void cancel() {
    processSlateButton();
    processOverlayButton();
    processControlButtons();

  }

  public class XLabelUI extends javax.swing.plaf.metal.MetalLabelUI {
    public void paint(java.awt.Graphics g, JComponent c) {
      g.setColor(c.getBackground());
      g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
      super.paint(g, c);
    }
  }

  // preview of each of the option - buttons
  private void processPreview() {
    SlateOverlayPanel slateOverlay = null;
    // An armed overlay takes precedence over an armed slate. State 3, or no armed option, clears
    // the preview.
    if (tglOverlay.state == 2) {
      slateOverlay = new SlateOverlayPanel(0, GAP, FInside);
      slateOverlay.init(overlayText);
      slateOverlay.refreshText();
      slateOverlay.setOverlayPosition((overlayPosition == 1) ? 0 : 1);
      showPreview(slateOverlay);
      so_lblPreview.setText("Overlay Preview");
    } else if (tglSlate.state == 2) {
      slateOverlay = new SlateOverlayPanel(1, GAP, FInside);
      slateOverlay.init(slateText);
      int[] rgb = getSlateBGColor(yCbCrColor_Slate);
      Color c = new Color(rgb[0], rgb[1], rgb[2]);
      slateOverlay.setSlateBackgroundColor(c);
      slateOverlay.refreshText();
      showPreview(slateOverlay);
      so_lblPreview.setText("Service Slate Preview");
    } else {
      so_previewPanel.removeAll();
      so_previewPanel.validate();
      so_previewPanel.invalidate();
      so_previewPanel.repaint();
      so_lblPreview.setText("");
    }

  }

  private void showPreview(SlateOverlayPanel slateOv) {
    so_previewPanel.removeAll();
    Dimension d = getDim(193.54999999999998);

    // Centered horizontally: a 300 wide panel and a 200 wide preview give x = 50. A panel narrower
    // than the preview gives a negative x.
    int x = (so_previewPanel.getWidth() - d.width) / 2;
    int y = 0;
    slateOv.setBounds(x, y, d.width, d.height);
    so_previewPanel.add(slateOv);
    so_previewPanel.validate();
    so_previewPanel.invalidate();
    slateOv.validate();
    slateOv.invalidate();
    slateOv.repaint();
  }

  // toggle button whose background shows its take state
  class ControlButton extends javax.swing.JButton {

    int     state;

    boolean unselectableState;

    boolean focrceEn;

    ControlButton(String txt) {
      super(txt);
    }

    void setUnselectableState(boolean unselectable) {
      unselectableState = unselectable;
      // Reapplies the current state so the color follows the new flag.
      setState(state);
    }

    void setState(int val) {
      state = val;
      // Without forced enable only the state is stored, and the background stays as
      // forceEnable(false) left it. An unselectable button shows blue for state 2 and gray for any
      // other state.
      if (focrceEn) {
        if (unselectableState) {
          if (state == 2)
            setBackground(Color.BLUE);
          else
            setBackground(Color.GRAY);
        } else if (state == 0)
          setBackground(Color.GRAY);
        else if (state == 1 || state == 3) {
          setBackground(Color.GREEN);
        } else if (state == 2)
          setBackground(Color.BLUE);
      }
      repaint();
    }

    boolean canArm() {
      return true;
    }

    void forceEnable(boolean x) {
      focrceEn = x;
      if (!x)
        setBackground(Color.GRAY);
      else
        setState(state);
    }

  }

  class ControlBasicPanelUI extends javax.swing.plaf.metal.MetalButtonUI {
    public void paint(java.awt.Graphics g, JComponent c) {
      ControlButton btn = (ControlButton) c;
      // State 3 gets a blue square over the middle three fifths, drawn before the label. For
      // example, a 100 by 25 button gets a 60 by 15 mark at (20, 5). Buttons under 5 pixels in
      // either direction get no mark.
      if (btn.state == 3) {
        int w = btn.getWidth() / 5;
        int h = btn.getHeight() / 5;
        if (w == 0 || h == 0)
          ;
        else {
          g.setColor(Color.BLUE);
          g.fill3DRect(w, h, 3 * w, 3 * h, true);
        }
      }
      super.paint(g, c);
    }
  }

  private void arm() {
    // Armed means an input in state 2 or 3, the slate in state 2, or the overlay in state 2 or 3.
    // Anything else stops the countdown and restores the buttons. Each call restarts the countdown
    // from 10.
    if (tglIn1.state == 2 || tglIn1.state == 3 || tglIn2.state == 2 || tglIn2.state == 3 || tglSlate.state == 2
        || tglOverlay.state == 2 || tglOverlay.state == 3) {
      takeTimer.startCount();
      display();
    } else
      disarm();
  }

  private void disarm() {
    takeTimer.stopCount();
    display();
  }

  // display the values in the labels and the buttons
  private void display() {
    // Zero means no take is pending, so the buttons fall back to the stored values through
    // cancel().
    if (takeTimer.counter > 0) {
      lblTake.setText("<html>Take will cancel in " + takeTimer.counter + " seconds</html>");
      btnTake.setBackground(Color.red);
    } else {
      lblTake.setText("");
      btnTake.setBackground(javax.swing.plaf.metal.MetalLookAndFeel.getPrimaryControl());
      cancel();
    }
  }

  // countdown before an armed take is cancelled
  class TakeTimer implements com.briberia.icontrol.tools.timer.MillisCountTimerClient {

    /**
     * Volatile so that a tick arriving after stopCount() is ignored.
     */
    volatile boolean  stopped;

    int               counter = 10;

    TakeTimer() {
      com.briberia.icontrol.tools.timer.MillisCountTimer.register(this, 1);
    }

    /**
     * Each tick is one-shot and re-armed for another 1000 ms. From 10 the label counts 9 down to
     * 1, and the tenth tick stops and cancels, about 10 seconds after arming.
     */
    public void timeout(int idx) {
      if (stopped)
        return;
      counter--;
      if (counter == 0) {
        stopCount();
        display();
      } else {
        display();
        com.briberia.icontrol.tools.timer.MillisCountTimer.startCount(this, 0, 1000);
      }
    }

    synchronized void startCount() {
      counter = 10;
      stopped = false;
      com.briberia.icontrol.tools.timer.MillisCountTimer.startCount(this, 0, 1000);
    }

    synchronized void stopCount() {
      // Repeated calls are harmless; only the first one stops the timer.
      if (!stopped) {
        stopped = true;
        counter = 0;
        com.briberia.icontrol.tools.timer.MillisCountTimer.stopCount(this, 0);
      }
    }

    void stop() {
      com.briberia.icontrol.tools.timer.MillisCountTimer.unregister(this);
      stopped = true;
    }
  }

  /**
   * The listener interface for receiving alarm selection events.
   */
  public interface AlarmSelectListener extends EventListener {
    /**
     * Called when an alarm is selected.
     *
     * @param pnl the AlarmsPanel which is parent for the original alarm.
     * @param index the index of the selected alarm.
     */
    public void alarmSelected(AlarmsPanel pnl, int index);
  }
}
