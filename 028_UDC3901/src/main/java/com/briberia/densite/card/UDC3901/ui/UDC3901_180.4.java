package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProviderSMPTE2160;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

/**
 * Card control panel for UDC3901. This part builds the "Video Output (HD)" tab. The class is
 * registered directly as the listener for its own spinners and buttons.
 */
public class UDC3901_180 extends MultiMenuCollapsablePanel implements
		XVPCommonConstants, UDC3901_0180Interface, 
		ActionListener, OptionPanelListener, 
		AudioScaleControlParent,
		DoubleRangeControlledListener, BeanValueChangeListener,
		YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, 
		ItemListener, ChangeListener,AudioMixerConstants,
		AudioProcConstants,DolbyMetadataConstants,AudioDownmixConstants{
	
	
	private static final MTGridLayoutConstraint PRESET_CONSTRAINT=new MTGridLayoutConstraint(1,0,1,1);

	/**
	 * Offsets {x, y, width, height} inside the null-layout monitor panels. Labels and combos are
	 * positioned relative to them.
	 */
	private static final int IMAGE_MONITOR_43_BOUNDS[]=new int[]{10,5,138,136};
	
	private BeanConfirmationListenerImpl confirmatonListener;
	private SelectionListenerImpl selListener;

	private JPanel pnl_HD_ARC_1;
	private JPanel topMonitors_HD;
	private JPanel inMonitor_HD_Panel;
	private JPanel outMonitor_HD_Panel;
	private XPanelUI inMonitor_HD_Panel_UI;
	private XPanelUI outMonitor_HD_Panel_UI;
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;
	private SpinButton3 hd_spin_vcrop;
	private SpinButton3 hd_spin_line;
	private SpinButton3 hd_spin_hcrop;
	private SpinButton3 hd_spin_col;
	private SpinButton3 hd_spin_side_lbox;
	private SpinButton3 hd_spin_ana;	
	private MTLockToggleButton lockVcrop_HD;
	private MTLockToggleButton lockHcrop_HD;
	private MTLockToggleButton lockAna_HD;
	private MTLockToggleButton lockSideLbox_HD;
	private MTCheckBox centerVcrop_HD;
	private MTCheckBox centerHcrop_HD;
	private SpinButton spin_maskRight_HD,spin_maskLeft_HD,spin_maskTop_HD,spin_maskBottom_HD;
	private int mask_HD[]=new int[]{0,0,0,0};
	private MTComboBox cmbAFD_HD;
	private MTComboBox cmbOut_HD;
	private JLabel lblOutAR_HD;
	
	private JLabel lblInFormat_HD;
	private RangeControlledImpl rcImpl;

	
	private ToggleGroup presetsToggle_HD;
	
	private JTabbedPane pane_HD;

	private JLabel lblOutFormat_HD;
	
	
	/**
	 * Reads confirmatonListener and selListener, and rcImpl through setupMasksTab_HD. These must
	 * be assigned before this runs, or null is what gets registered.
	 */
	private void setupVideoOutput() throws Exception{
		JPanel pnlHD_ARC=insertTab(2,"Video Output (HD)",34,2);
		pane_HD = new JTabbedPane();	
		// Grid constraints here read (row, column, row span, column span). Row 0 holds the
		// Input/Output labels, rows 1–12 the monitors and rows 13–33 this tabbed pane. That is 34
		// rows and 2 columns, the same 34 and 2 passed to insertTab.
		pnlHD_ARC.add(pane_HD,new MTGridLayoutConstraint(13,0,21,2));
		
		//ARC
		pane_HD.setFont(MTBeanConstants.fnt10);
		pnl_HD_ARC_1=new JPanel();
		pane_HD.addTab("ARC",pnl_HD_ARC_1);
		pnl_HD_ARC_1.setLayout(new MTGridLayout(2,3));
		
		//input
		JPanel inputGrp=createGroupPane(this.pnl_HD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
		JPanel outputGrp=createGroupPane(this.pnl_HD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);		
		
		
		
		hd_spin_vcrop=new SpinButton3(true, true, "V Crop (%)", true, false,1, 4, 0, 0,1,3);
		lockVcrop_HD=(MTLockToggleButton)insertItem(hd_spin_vcrop.getInsidePanel(), "vVcropLock", "vVcropLock_INFO", 0,3,1,1,19);
		lockVcrop_HD.setCategory(0);
		// The input group is 18 rows by 12 columns. Crop spinners take rows 0–6 and tilt/pan rows
		// 7–17 (7 + 11 = 18). The vertical controls take columns 0–5 and the horizontal ones
		// columns 6–11.
		inputGrp.add(hd_spin_vcrop,new MTGridLayoutConstraint(0,0,7,6));	
		hd_spin_vcrop.addDoubleRangeControlledListener(this);


		hd_spin_line=new SpinButton3(true, true, "Tilt (Lines)", true, false,6, 4, 0, 0,3,3);
		centerVcrop_HD= (MTCheckBox)insertItem(hd_spin_line.getInsidePanel(), "vVcropCenter", "vVcropCenter_INFO", 3,1,3,2,2);
		centerVcrop_HD.setFramed(false);
		inputGrp.add(hd_spin_line,new MTGridLayoutConstraint(7,0,11,6));	
		hd_spin_line.addDoubleRangeControlledListener(this);


		hd_spin_hcrop=new SpinButton3(true, true, "H Crop (%)", true, false,1, 4, 0, 0,1,3);
		lockHcrop_HD=(MTLockToggleButton)insertItem(hd_spin_hcrop.getInsidePanel(), "vHcropLock", "vHcropLock_INFO", 0,3,1,1,19);
		lockHcrop_HD.setCategory(0);
		inputGrp.add(hd_spin_hcrop,new MTGridLayoutConstraint(0,6,7,6));	
		hd_spin_hcrop.addDoubleRangeControlledListener(this);


		hd_spin_col=new SpinButton3(true, true, "Pan (Pixels)", true, false,6, 4, 0, 0,3,3);
		centerHcrop_HD= (MTCheckBox)insertItem(hd_spin_col.getInsidePanel(), "vHcropCenter", "vHcropCenter_INFO", 3,1,3,2,2);
		centerHcrop_HD.setFramed(false);
		inputGrp.add(hd_spin_col,new MTGridLayoutConstraint(7,6,11,6));	
		hd_spin_col.addDoubleRangeControlledListener(this);


		hd_spin_side_lbox=new SpinButton3(true, true, "Side Panels (%)", true, false,1, 4, 0, 0,1,3);
		lockSideLbox_HD=(MTLockToggleButton)insertItem(hd_spin_side_lbox.getInsidePanel(), "vHVSizeLock", "vHVSizeLock_INFO", 0, 3,1,1,19);
		lockSideLbox_HD.setCategory(0);
		// The output group is 18 rows by 6 columns. Side panels take rows 0–6, anamorphism rows
		// 7–13 and Position rows 14–17.
		outputGrp.add(hd_spin_side_lbox,new MTGridLayoutConstraint(0,0,7,6));				
		hd_spin_side_lbox.addDoubleRangeControlledListener(this);

		hd_spin_ana=new SpinButton3(true, true, "Anamorphism (%)", true, false,1, 4, 0, 0,1,3);
		lockAna_HD=(MTLockToggleButton)insertItem(hd_spin_ana.getInsidePanel(), "vAnaLock", "vAnaLock_INFO", 0,3,1,1,19);
		lockAna_HD.setCategory(0);
		outputGrp.add(hd_spin_ana,new MTGridLayoutConstraint(7,0,7,6));				
		hd_spin_ana.addDoubleRangeControlledListener(this);
		
		toggleOutPos=new ComboBox2(false, 2, 3,null,  "Position");
		toggleOutPos.addSelectionListener(selListener);		
		outputGrp.add(toggleOutPos,new MTGridLayoutConstraint(14,0,4,6));				
		

		AFDInputRatioImageProviderSMPTE2160 imageProvider=new AFDInputRatioImageProviderSMPTE2160();
		
		inMonitor_HD=new InputMonitor_AR(imageProvider);
		inMonitor_HD.setPaint(Color.BLUE);
		outMonitor_HD=new OutputMonitor_AR();
		// Links the input monitor to the output monitor it drives, so both have to exist before
		// this call.
		inMonitor_HD.setOutputMonitor(outMonitor_HD);
		

		topMonitors_HD=new JPanel(new MTGridLayout(1,2));
		pnlHD_ARC.add(topMonitors_HD,new MTGridLayoutConstraint(1,0,12,2));
		// Null layout: every child of these two panels is placed only by setBounds and has zero
		// size until it gets bounds.
		inMonitor_HD_Panel=new JPanel(null);
		outMonitor_HD_Panel=new JPanel(null);
		inMonitor_HD_Panel_UI=new XPanelUI();
		outMonitor_HD_Panel_UI=new XPanelUI();
		inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
		outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);
		topMonitors_HD.add(inMonitor_HD_Panel,new MTGridLayoutConstraint(0,0,1,1));
		topMonitors_HD.add(outMonitor_HD_Panel,new MTGridLayoutConstraint(0,1,1,1));

		JLabel lblAspect_HD=new JLabel("AFD mode");
		lblAspect_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblAspect_HD);
		lblAspect_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,50,18);
		cmbAFD_HD=new MTComboBox();
		cmbAFD_HD.setFramed(false);
		cmbAFD_HD.setUseInset(false);
		cmbAFD_HD.setCellsForComponents(0, 1);
		cmbAFD_HD.setParamID("dAFDMode2");
		cmbAFD_HD.setParamIDInfo("dAFDMode2_INFO");
		// This combo is built directly instead of through insertItem, so it is added to components
		// here by hand.
		components.add(cmbAFD_HD);
		inMonitor_HD_Panel.add(cmbAFD_HD);
		// Sits right of the label. x = 10 + 60 = 70 and width = 138 − 65 = 73, so it ends at 143,
		// 5 pixels inside the 148 edge.
		cmbAFD_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+60,IMAGE_MONITOR_43_BOUNDS[1]+3,IMAGE_MONITOR_43_BOUNDS[2]-65,18);
		cmbAFD_HD.setBeanConfirmationListener(confirmatonListener);
		
		outMonitor_HD_Panel.setOpaque(false);
		

		cmbOut_HD=new MTComboBox();
		cmbOut_HD.setOpaque(true);
		cmbOut_HD.setFramed(false);
		cmbOut_HD.setUseInset(false);
		cmbOut_HD.setCellsForComponents(0, 1);
		cmbOut_HD.setParamID("vOutFormat");
		cmbOut_HD.setParamIDInfo("vOutFormat_INFO");
		components.add(cmbOut_HD);
		outMonitor_HD_Panel.add(cmbOut_HD);

		lblOutFormat_HD=new JLabel("Format");
		lblOutFormat_HD.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutFormat_HD);
		
		lblOutAR_HD=new JLabel("16:9");
		lblOutAR_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblOutAR_HD.setFont(MTBeanConstants.fnt10);

		JLabel lblOutAR=new JLabel("Aspect ratio:");
		lblOutAR.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutAR);
		// Same offsets as the AFD mode label, but in the output monitor panel, so the two line up
		// across the monitors.
		lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0]+5,IMAGE_MONITOR_43_BOUNDS[1]+3,70,18);
		
		lblInFormat_HD=new JLabel("Input");
		lblInFormat_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInFormat_HD);		
		
		// The masks group goes into the ARC grid at row 1, columns 1–2. The presets toggle below
		// takes row 1, column 0.
		setupMasksTab_HD();
		
		addHDTiming();
		
		setupAdvTab_HD();
		addHDMetaPanel();
		// addAFDPanel and addDeinterlanerPanel each append a tab to pane_HD, so swapping these
		// calls changes the tab order.
		addAFDPanel();
		addDeinterlanerPanel();

		presetsToggle_HD=new ToggleGroup("Presets", 5, true);
		presetsToggle_HD.setFramed(true);
		pnl_HD_ARC_1.add(presetsToggle_HD,PRESET_CONSTRAINT);
		presetsToggle_HD.addSelectionListener(selListener);
		
		JLabel lblIn=new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(SwingConstants.CENTER);
		pnlHD_ARC.add(lblIn,new MTGridLayoutConstraint(0,0,1,1));

		JLabel lblOut=new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(SwingConstants.CENTER);
		pnlHD_ARC.add(lblOut,new MTGridLayoutConstraint(0,1,1,1));

		
	}


	/**
	 * De-interlacer tab on a 9-row, 6-column grid, with film mode on row 1 and VOF on row 2.
	 */
	private void addDeinterlanerPanel() throws Exception{
		JPanel pnl=new JPanel();
		pnl.setLayout(new MTGridLayout(9, 6));
		this.pane_HD.addTab("De-interlacer", pnl);
		//film mode
		MTComboBox cmb=(MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		//vof
		cmb=(MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
	}

	private JPanel pnlAFD_HD;
	private JPanel pnlAFD;
	protected JButton btnAFDPreset;
	protected JTextField txtAFDValue;
	protected JLabel lblAFD;
	private JLabel lblAFdInserted;
	private JLabel lblAFdDetected;
	private ComboBox2 toggleOutPos;

	/**
	 * AFD tab on a 12 × 10 grid. Default settings span rows 0–1 across all columns. Config takes
	 * rows 2–9, columns 0–4, and Flags rows 2–4, columns 5–9.
	 */
	private void addAFDPanel() throws Exception{
		pnlAFD_HD=new JPanel();
		pnlAFD_HD.setLayout(new MTGridLayout(12,10));
		this.pane_HD.addTab("AFD", pnlAFD_HD);
		
		pnlAFD=this.createGroupPane(pnlAFD_HD, "Default settings",1,12,0,0,2,10);
		// The leading space is padding, since these labels have no border or inset.
		lblAFD=new JLabel(" Default");
		lblAFD.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(lblAFD,new MTGridLayoutConstraint(0,0,1,2));
		txtAFDValue=new JTextField();
		txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
		txtAFDValue.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(txtAFDValue,new MTGridLayoutConstraint(0,2,1,3));
		btnAFDPreset=new JButton("Change...");
		// Keeps the platform's top and bottom margins but drops the side ones, so "Change..." fits
		// in its two columns.
		btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top,0,btnAFDPreset.getMargin().bottom,0));
		btnAFDPreset.setFont(MTBeanConstants.fnt10);
		pnlAFD.add(btnAFDPreset,new MTGridLayoutConstraint(0,5,1,2));
		// Clicks are handled by this class's actionPerformed, shared with every other action
		// source it listens to.
		btnAFDPreset.addActionListener(this);
		MTCheckBox chk=(MTCheckBox)insertItem(pnlAFD, "dAFDKeepLast", "dAFDKeepLast_INFO", 0, 7, 1, 4, 2);
		chk.setFramed(false);
		
		JPanel afdPanel=this.createGroupPane(pnlAFD_HD, "Config", 5, 1, 2, 0, 8, 5);
		InsetPanel inset=new InsetPanel(0,2,0,2);
		MTOneImageStatus onImageSt=new MTOneImageStatus();		
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0,0,1,1));
		
		MTComboBox cmb=(MTComboBox)insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true,false);
		cmb.setCellsForComponents(2, 1);
		cmb=(MTComboBox)insertItem(afdPanel, "dAFDInsertionLine_HD", "dAFDInsertionLine_HD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true,false);
		cmb=(MTComboBox)insertItem(afdPanel, "dAFDInsertion_HD", "dAFDInsertion_HD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);		
		cmb.setUseInset(true,false);		
		
		JPanel afdFlagsPanel=this.createGroupPane(pnlAFD_HD, "Flags", 2, 2, 2, 5, 3, 5);
		JLabel lbl=new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		lblAFdDetected=new JLabel();
		lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected.setFont(MTBeanConstants.fnt10);
		lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected,new MTGridLayoutConstraint(0,1,1,1));
		lbl=new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1,0,1,1));
		lblAFdInserted=new JLabel();
		lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted.setFont(MTBeanConstants.fnt10);
		lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted,new MTGridLayoutConstraint(1,1,1,1));
	}
	
	
	
	
	/**
	 * Builds the four mask spinners, all reporting to rcImpl. Each is bounded before any value
	 * arrives.
	 */
	private void setupMasksTab_HD(){
	
		JPanel pnlMasks=createGroupPane(this.pnl_HD_ARC_1, "Masks", 1, 2, 1,1, 1, 2);
		
		JPanel horz=createGroupPane(pnlMasks,"Horizontal", 2, 1, 0, 0, 1, 1);
		JPanel vert=createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
		spin_maskLeft_HD = new SpinButton(true,  "Left (Pixels)", true, false,1, 1, 0, 0, 1, 1);
		horz.add(spin_maskLeft_HD,new MTGridLayoutConstraint(0,0,1,1));
		spin_maskLeft_HD.addRangeControlledListener(rcImpl);
		
		spin_maskRight_HD = new SpinButton(true,  "Right (Pixels)", true, false,1, 1, 0, 0, 1, 1);
		horz.add(spin_maskRight_HD,new MTGridLayoutConstraint(1,0,1,1));
		spin_maskRight_HD.addRangeControlledListener(rcImpl);
		
		spin_maskTop_HD = new SpinButton(true,  "Top (Lines)", true, false,1, 1, 0, 0, 1, 1);
		vert.add(spin_maskTop_HD,new MTGridLayoutConstraint(0,0,1,1));
		spin_maskTop_HD.addRangeControlledListener(rcImpl);
		
		spin_maskBottom_HD = new SpinButton(true,  "Bottom (Lines)", true, false,1, 1, 0, 0, 1, 1);
		vert.add(spin_maskBottom_HD,new MTGridLayoutConstraint(1,0,1,1));
		spin_maskBottom_HD.addRangeControlledListener(rcImpl);
		
		// horizontal masks range up to 256 pixels, vertical ones up to 150 lines
		spin_maskLeft_HD.updateGui(0,256,2,4,0,null,true);
		spin_maskTop_HD.updateGui(0,150,2,4,0,null,true);
		spin_maskRight_HD.updateGui(0,256,2,4,0,null,true);
		spin_maskBottom_HD.updateGui(0,150,2,4,0,null,true);
		
		
	}

	
	/**
	 * Pushes the four-entry mask_HD array to the output monitor, then repaints the input monitor
	 * that holds the link to it.
	 */
	private void updateMask_HD(){
		outMonitor_HD.setMasks(mask_HD);
		inMonitor_HD.repaint();
			
	}

	
	
	/**
	 * Reloads the combo's data, then validates it and invalidates it again.
	 */
	private void refresh(MTComboBox bean){
		bean.processAllData();
		bean.validate();
		bean.invalidate();

	}

}
