package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteBasic;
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
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLabelUI;

import org.apache.log4j.Logger;

public class HCO1831_67
    extends MultiMenuCollapsablePanel
    implements HCO1821_0066Interface,
               OptionPanelListener, ActionListener, SelectionListener,
               AudioScaleControlParent, CustomizedTextProvider,
               ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener {

  /** ratios by combo index (expander and compressor) */
  private static double [] EXP_RATIOS=new double[] {1, 1.125, 1.25, 1.375, 1.5, 1.625, 1.75, 1.875, 2};
  /**
   * Combo index 0..8 maps to these ratios; a larger index goes past the end of either table.
   */
  private static double [] COMP_RATIOS=new double[] {1, 1.25, 1.5, 1.75, 2, 3, 4, 8, 16};

  // labels for channel fixed delay
  private static final String[] CH_FIX_DLY=new String[] {"CH 1", "CH 2", "CH 3", "CH 4",
      "CH 5", "CH 6", "CH 7", "CH 8", "CH 9", "CH 10", "CH 11", "CH 12", "CH 13", "CH 14", "CH 15", "CH 16"};

  static Logger log=Logger.getLogger(HCO1821_66.class);
  private boolean allDataInProgress=false;

  private JTabbedPane dynaPane18;
  private JTabbedPane dynaPane916;

  private JPanel[] pnls18;
  private JPanel[] pnls916;

  private AudioCompressorLimiter audioPresicion1;
  private AudioCompressorLimiter audioPresicion2;
  private DynamicALMDisplay dynaAlmDisplay1;
  private DynamicALMDisplay dynaAlmDisplay2;
  private DynamicRALMDisplay dynaRalmDisplay1;
  private DynamicRALMDisplay dynaRalmDisplay2;

  private JButton btnStartAlm18;
  private JButton btnStartAlm916;

  private void setupDynaProcPanel() {

    try {
	    JPanel pnl1=insertTab(8, "Dynamic Proc. 1-8", 4, 2);
	    JPanel pnl2=insertTab(9, "Dynamic Proc. 9-16", 4, 2);

	    // start buttons

	    btnStartAlm18=new JButton("Dynamics for 1 min");
	    btnStartAlm18.setFont(MTBeanConstants.fnt10);
	    btnStartAlm18.addActionListener(this);

	    btnStartAlm916=new JButton("Dynamics for 1 min");
	    btnStartAlm916.setFont(MTBeanConstants.fnt10);
	    btnStartAlm916.addActionListener(this);

      dynaPane18=new JTabbedPane();
      dynaPane18.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      dynaPane18.setFont(MTBeanConstants.fnt10);
      // The change listener is added only after the pane is placed, and stateChanged returns until
      // both panes exist.
      pnl1.add(dynaPane18, new MTGridLayoutConstraint(0, 0, 3, 2));
		  dynaPane18.addChangeListener(this);

		  pnls18=new JPanel[8];
		  for (int i=0; i<pnls18.length; i++) {
	      pnls18[i]=createTab(dynaPane18, CH_FIX_DLY[i], 36, 6);
	      fillDynaPanel(i,pnls18[i]);
		  }

      // Tab 0 is selected first, so the shared view and button start on it; stateChanged moves
      // them on later tab changes.
      pnls18[0].add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
      pnls18[0].add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));

      dynaPane916=new JTabbedPane();
      dynaPane916.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
      dynaPane916.setFont(MTBeanConstants.fnt10);
      pnl2.add(dynaPane916, new MTGridLayoutConstraint(0, 0, 3, 2));
		  dynaPane916.addChangeListener(this);

		  pnls916=new JPanel[8];
		  // x is the zero-based channel 8..15 and picks both the tab label and the per-channel
		  // parameter keys.
		  for (int i=0; i<8; i++) {
		  	int x=8+i;
	      pnls916[i]=createTab(dynaPane916, CH_FIX_DLY[x], 36, 6);
	      fillDynaPanel(x, pnls916[i]);
		  }

      pnls916[0].add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
      pnls916[0].add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));

      // add displays

      pnl1.add(dynaAlmDisplay1, new MTGridLayoutConstraint(3,0,1,1));
      pnl2.add(dynaAlmDisplay2, new MTGridLayoutConstraint(3,0,1,1));
      pnl1.add(dynaRalmDisplay1, new MTGridLayoutConstraint(3,1,1,1));
      pnl2.add(dynaRalmDisplay2, new MTGridLayoutConstraint(3,1,1,1));

    }
    catch(Exception ex) {log.error("setupDynaProcPanel", ex);}
  }

  /** fills panel for one channel */
  private void fillDynaPanel(int ch, JPanel pnl) throws Exception {

    MTComboBox cmb=(MTComboBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_MODE[ch],IC_StringKeys.AUD_DYN_PROC_MODE_INFO[ch],0, 0, 3, 2, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(2, 4);

    // bypass
    MTCheckBox chk=(MTCheckBox) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_BYPASS[ch],IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[ch],0, 2, 3, 2, 2);
    chk.setFramed(false);

    // gain
    MTSliderH sldr=(MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_GAIN[ch],IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[ch],3, 0, 6, 4, 5);
    sldr.showNominal(false);

    // limiter
    sldr=(MTSliderH) insertItem(pnl, IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[ch],9, 0, 6, 4, 5);
    sldr.showNominal(false);

    // group compressor
    JPanel pnlCompressor=createGroupPane(pnl, "Compressor", 15, 10, 15, 0, 11,6);
    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME[ch],IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[ch],0, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);
    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME[ch],IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[ch],0, 5, 6, 4, 7);
    cmb.setFramed(false);

    cmb=(MTComboBox) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[ch],IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[ch],8, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);

    sldr=(MTSliderH) insertItem(pnlCompressor, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[ch],6, 4, 9, 6, 5);
    sldr.showNominal(false);

    JPanel pnlExp=createGroupPane(pnl, "Expander", 9, 10, 26, 0, 8,6);
    cmb=(MTComboBox) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[ch],IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[ch],2, 0, 6, 4, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 4);

    sldr=(MTSliderH) insertItem(pnlExp, IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[ch],IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[ch],0, 4, 9, 6, 5);
    sldr.showNominal(false);
  }

  /** tab listener */
  public void stateChanged(ChangeEvent ce) {
    // Tab changes are ignored until both panes exist and while a full data load is in progress.
    if(dynaPane18==null || dynaPane916==null || allDataInProgress) {
      return;
    }
    if(ce.getSource()==dynaPane18) {
    	JPanel pnl=pnls18[dynaPane18.getSelectedIndex()];
      if(pnl!=null) {
        // A Swing component has only one parent, so this add moves the shared compressor view and
        // start button onto the newly selected tab.
        pnl.add(audioPresicion1, new MTGridLayoutConstraint(0, 4, 15, 2));
        refreshAP(audioPresicion1, dynaPane18.getSelectedIndex());
        pnl.add(btnStartAlm18, new MTGridLayoutConstraint(34, 2, 2, 2));
      }
    }
    else if(ce.getSource()==dynaPane916) {
    	JPanel pnl=pnls916[dynaPane916.getSelectedIndex()];
      if(pnl!=null) {
        pnl.add(audioPresicion2, new MTGridLayoutConstraint(0, 4, 15, 2));
        // Tabs of the second pane are channels 9-16, so the parameter index is offset by 8.
        refreshAP(audioPresicion2, 8+dynaPane916.getSelectedIndex());
        pnl.add(btnStartAlm916, new MTGridLayoutConstraint(34, 2, 2, 2));
      }
    }
  }

  /** refreshes audio panel with dynamic processing data */
  private void refreshAP(AudioCompressorLimiter ap,int idx) {
    int tmpBypass=getParameter(IC_StringKeys.AUD_DYN_PROC_BYPASS[idx]);
    int tmpGain=getParameter(IC_StringKeys.AUD_DYN_PROC_GAIN[idx]);
    int tmpLimiter=getParameter(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD[idx]);
    int tmpCompRatio=getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO[idx]);
    int tmpCompThreshold=getParameter(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD[idx]);
    int tmpExpRatio=getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO[idx]);
    int tmpExpThreshold=getParameter(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD[idx]);

    // Only the expander ratio is checked for the -1 "unavailable" result before the ratio tables
    // are indexed.
    if(tmpExpRatio==-1)
      return;

    ap.setBypass(tmpBypass==1);
    // The raw ratio is a combo index into the tables, so index 3 gives 1.375 here and 1.75 for the
    // compressor.
    ap.setExpanderRatio(EXP_RATIOS[tmpExpRatio]);
    // Raw values are offsets from a fixed floor, so raw 50 gives -30 here, -10 for the compressor
    // and 30 for the limiter.
    ap.setExpanderValue(-80+tmpExpThreshold);

    ap.setCompressorValue(-60+tmpCompThreshold);
    ap.setCompressorRatio(COMP_RATIOS[tmpCompRatio]);

    ap.setLimiterValue(-20+tmpLimiter);

    ap.setGainValue(tmpGain);
    ap.repaint();
  }

  /** returns parameter raw value */
  private int getParameter(String key) {
    try{
      MTParameter p=(MTParameter) proxy.getParameter(key);
      if(p==null)
        return -1;
      Integer val=(Integer) p.getValue();
      return val.intValue();
    }
    catch(Exception ex) {return -1;}
  }

  /** refreshes dynamic audio displays from the meter data */
  private void refreshMeter(byte[] d) {

    // Only a 32-byte frame is decoded; any other length is ignored and the displays keep the last
    // data they were given.
    if (d.length != 32)
      return;

    byte[] bComp = new byte[16];

    // decode ALM values
    System.arraycopy(d, 16, bComp, 0, 16);

    byte[] d1 = new byte[8];
    System.arraycopy(bComp, 0, d1, 0, 8);

    byte[] d2 = new byte[8];
    System.arraycopy(bComp, 8, d2, 0, 8);

    // show it to meters
    dynaAlmDisplay1.setData(d1);
    dynaAlmDisplay2.setData(d2);

    // decode RALM #1
    byte [][] contents = new byte [4][9];
    int msgIdx=0;
    for (int i=0; i<4; i++) {
      // The first four bytes and bytes 6 and 7 are the same constants in every row; only bytes 4,
      // 5 and 8 carry meter data.
      contents[i][0]=(byte) 0x89;
      contents[i][1]=0x01;
      contents[i][2]=(byte) 0x98;
      contents[i][3]=0x00;

      contents[i][4]=(byte) (d[msgIdx]&0x3f);
      contents[i][5]=(byte) (d[msgIdx+1]&0x3f);

      contents[i][6]=0x00;
      contents[i][7]=0x00;
      // Packs the two top bits of each source byte into one nibble. For d[0]=0xC5 and d[1]=0x81
      // this gives 0x05, 0x01 and 0xE. The masks drop the sign extension of the shift.
      contents[i][8]=(byte) (((d[msgIdx]>>4)&0xc)|((d[msgIdx+1]>>6)&0x3));
      msgIdx+=2;
    }

    dynaRalmDisplay1.setData(contents);

    // decode RALM #2
    contents = new byte [4][9];
    // msgIdx carries on from 8, so this display reads bytes 8..15 while the first one read bytes
    // 0..7.
    for (int i=0; i<4; i++) {
        contents[i][0]=(byte) 0x89;
        contents[i][1]=0x01;
        contents[i][2]=(byte) 0x98;
        contents[i][3]=0x00;

        contents[i][4]=(byte) (d[msgIdx]&0x3f);
        contents[i][5]=(byte) (d[msgIdx+1]&0x3f);

        contents[i][6]=0x00;
        contents[i][7]=0x00;
        contents[i][8]=(byte) (((d[msgIdx]>>4)&0xc)|((d[msgIdx+1]>>6)&0x3));
        msgIdx+=2;
    }

    dynaRalmDisplay2.setData(contents);
  }

  /** processes dynamic ALM enable/disable */
  private void processDynamicAlmEnabled(int en) {
    // Both start buttons are enabled only when en is 0; every call also resets all four displays
    // to idle.
    btnStartAlm18.setEnabled(en==0);
    btnStartAlm916.setEnabled(en==0);

    dynaAlmDisplay1.setIdle();
    dynaAlmDisplay2.setIdle();
    dynaRalmDisplay1.setIdle();
    dynaRalmDisplay2.setIdle();
  }

  private SlateOverlayPanel slate;
  private SlateOverlayPanel overlay;
  private SlateOverlayPanel fail;

  private static final int[] WIDTH_SCREEN;
  private static final int[] HEIGHT_SCREEN;
  private static final double[] GAPIN;
  private static final Font FInside;


  private void setupSlateOverlay() throws Exception {

    JPanel pnl=insertTab(10, "Slate / Overlay", 3, 1);

    // create 3 panels

    JPanel pnlSSlate=createGroupPane(pnl, "Service Slate", 1, 2, 0, 0, 1,1);
    JPanel pnlFSlate=createGroupPane(pnl, "Failure Slate", 1, 2, 1, 0, 1,1);
    JPanel pnlOverlay=createGroupPane(pnl, "Overlay", 1, 2, 2, 0, 1,1);

    slate = new SlateOverlayPanel(1,GAPIN, FInside);
    overlay = new SlateOverlayPanel(0,GAPIN, FInside);
    fail = new SlateOverlayPanel(1,GAPIN, FInside);

    slate.setSlateBackgroundColor(Color.BLUE);
    fail.setSlateBackgroundColor(Color.BLUE);

    pnlSSlate.add(slate, new MTGridLayoutConstraint(0, 1, 1, 1));
    pnlFSlate.add(fail, new MTGridLayoutConstraint(0, 1, 1, 1));
    pnlOverlay.add(overlay, new MTGridLayoutConstraint(0, 1, 1, 1));

    JPanel pnlSlateControls=new JPanel();
    pnlSlateControls.setLayout(new MTGridLayout(10,10));

    // service slate controls
    pnlSSlate.add(pnlSlateControls, new MTGridLayoutConstraint(0, 0, 1,1));

    // One UI instance is shared by both color sample labels.
    XLabelUI ui = new XLabelUI();

    // background color first
    JPanel pnlBG=createGroupPane(pnlSlateControls, "Background color", 10,11, 0, 0,4,10);
    lblSampleBg_Slate=createColorLabel(ui);
    pnlBG.add(lblSampleBg_Slate, new MTGridLayoutConstraint(0, 0, 10, 5));

    btnBg_Slate=new JButton("Change...");
    btnBg_Slate.setFont(MTBeanConstants.fnt10);
    btnBg_Slate.addActionListener(this);
    pnlBG.add(btnBg_Slate, new MTGridLayoutConstraint(0, 6, 10, 5));

    btnShowSlate=new JButton("Edit Text..");
    btnShowSlate.setFont(MTBeanConstants.fnt10);
    btnShowSlate.addActionListener(this);
    pnlSlateControls.add(btnShowSlate, new MTGridLayoutConstraint(4,2,2,6));

    // failure slate now
    JPanel pnlFailControls=new JPanel();
    pnlFailControls.setLayout(new MTGridLayout(10,10));

    pnlFSlate.add(pnlFailControls, new MTGridLayoutConstraint(0, 0, 1,1));
    MTComboBox cmb=(MTComboBox) insertItem(pnlFailControls, "vFailEnabled", "vFailEnabled_INFO", 7, 0, 2, 9, 7);
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 2);

    // background color
    JPanel pnlBGFail=createGroupPane(pnlFailControls, "Background color", 10,11, 0, 0,4,10);
    lblSampleBg_Fail=createColorLabel(ui);
    pnlBGFail.add(lblSampleBg_Fail, new MTGridLayoutConstraint(0, 0, 10, 5));

    btnBg_Fail=new JButton("Change...");
    btnBg_Fail.setFont(MTBeanConstants.fnt10);
    btnBg_Fail.addActionListener(this);
    pnlBGFail.add(btnBg_Fail, new MTGridLayoutConstraint(0, 6, 10, 5));

    btnShowFail=new JButton("Edit Text..");
    btnShowFail.setFont(MTBeanConstants.fnt10);
    btnShowFail.addActionListener(this);
    pnlFailControls.add(btnShowFail, new MTGridLayoutConstraint(4,2,2,6));

    // overlay
    JPanel pnlOverlayControls=new JPanel();
    pnlOverlayControls.setLayout(new MTGridLayout(10,10));

    pnlOverlay.add(pnlOverlayControls, new MTGridLayoutConstraint(0, 0, 1,1));

    btnShowOveraly=new JButton("Edit Text..");
    btnShowOveraly.setFont(MTBeanConstants.fnt10);
    btnShowOveraly.addActionListener(this);
    pnlOverlayControls.add(btnShowOveraly, new MTGridLayoutConstraint(4,2,2,6));

   cmb = new MTComboBox();
    cmb.setParamID("vOverlayPosition");
    cmb.setParamIDInfo("vOverlayPosition_INFO");
    cmb.setCellsForComponents(0, 1);
    cmb.setFramed(true);
    pnlOverlayControls.add(cmb, new MTGridLayoutConstraint(6,2,3,6));
    cmb.setTitle("Overlay Position");
    // This combo is created directly rather than through insertItem, so it is added to components
    // here.
    components.add(cmb);

    overlay.init("");
    slate.init("");
    fail.init("");

    // The slate and overlay texts are read-only in place and are changed only through the "Edit
    // Text.." buttons.
    slate.getTextComponent().setEditable(false);
    fail.getTextComponent().setEditable(false);
    overlay.getTextComponent().setEditable(false);
  }

  /** returns label for background color display */
  private JLabel createColorLabel(XLabelUI ui) {
    JLabel lbl=new JLabel();
    lbl.setOpaque(true);
    lbl.setBorder(BorderFactory.createEtchedBorder());
    lbl.setUI(ui);
    lbl.setFont(MTBeanConstants.fnt10);
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    return lbl;
  }

  /** returns proper screen fit dimension for given card format */
  private Dimension getDim(double initialWidth) {
    // Height follows the aspect ratio of the current format and is truncated. If that format's
    // entry is 1920 by 1080, a width of 320 gives a height of 180.
    Dimension d= new Dimension();
    int idxFormat=getFormatIdx();

    double hvFactor=WIDTH_SCREEN[idxFormat]*1.0d/HEIGHT_SCREEN[idxFormat];

    int w=(int) initialWidth;
    int h=(int) (w/hvFactor);

    d.width=w;
    d.height=h;
    return d;
  }

  // **------------------------- slate background color

  private YCbCrPaletteBasic yCbCrSelector_Slate;

  /** current background color used */
  private int[] yCbCrColor_Slate=new int[] {16,0,0};

  // buttons and labels
  private JButton btnBg_Slate;
  private JLabel lblSampleBg_Slate;

  private JButton btnBg_Fail;
  private JLabel lblSampleBg_Fail;

  /** dialog for slate background color editing */
  private void openBGDialog_Slate() {

    int wFormat=getWorkingFormat();

    yCbCrSelector_Slate=new YCbCrPaletteBasic(
         new int[]{-16, 239, -128,127,-128,127},
         new int[]{1,254,1,254,1,254}, (wFormat<=1)?3:2);

    yCbCrSelector_Slate.setStep(1);
    yCbCrSelector_Slate.setYCbCrPaletteListener(this);
    yCbCrSelector_Slate.showDialog(this, "Background Colors", yCbCrColor_Slate);
    // The selector is kept only while showDialog runs; the reference is dropped once it returns.
    yCbCrSelector_Slate = null;
  }

  /** updates slate background color */
  void bgColorUpdate_Slate(Object val) {
    // The value is stored even during a full data load, but it is applied only outside one.
    yCbCrColor_Slate=(int[]) val;
    if (allDataInProgress)
      return;

    processBGColor_Slate();
  }

  //--------------------------------------------------------------

  /** buttons opening the text editors */
  private JButton btnShowFail;
  private JButton btnShowSlate;
  private JButton btnShowOveraly;

  /** label UI that fills its background before painting */
  public class XLabelUI extends MetalLabelUI {

    @Override
    public void paint(Graphics g, final JComponent c) {
      g.setColor(c.getBackground());
      g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
      super.paint(g, c);
    }

  }

}
