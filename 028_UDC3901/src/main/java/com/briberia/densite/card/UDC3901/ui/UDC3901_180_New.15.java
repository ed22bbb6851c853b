package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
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
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Panel for the SD video output. It has the input and output aspect-ratio monitors plus tabs for
 * ARC with masks, HD timing, advanced, metadata, AFD and de-interlacer settings. Its beans are
 * tied to device parameters through param IDs.
 */
public class UDC3901_180_New 
		extends 
			MultiMenuCollapsablePanel2 
		implements 
				XVPCommonConstants, 
				UDC3901_0180Interface,
				ActionListener,
				
				AudioScaleControlParent,
				
				DoubleRangeControlledListener,
				BeanValueChangeListener,
				YCbCrPaletteListener,
				MillisCountTimerClient,
				
				//pour gerer ratio AFD
				AFDSelectionPanelSMPTE.Listener,
				ItemListener,
				PresetNameDialog.PresetNameDialogParent,
				AudioDownmixConstants,
				AudioMixerConstants,
				DolbyMetadataCommonConstants
{	
	private static final MTGridLayoutConstraint PRESET_CONSTRAINT = 
		new MTGridLayoutConstraint(1, 0, 1, 1);

	/**
	 * The setBounds offsets below read these as x, y, width and height.
	 */
	private static final int[] IN_MONITOR_43_BOUNDS = 
		{19, 28, 120, 90};
	private static final int[] IMAGE_MONITOR_43_BOUNDS = 
		{10, 5, 138, 136};

	private BeanConfirmationListenerImpl confirmatonListener;
	private SelectionListenerImpl selListener;
	private JPanel pnl_SD_ARC_1;
	private JPanel topMonitors_SD;
	private JPanel inMonitor_SD_Panel;
	private JPanel outMonitor_SD_Panel;
	private XPanelUI inMonitor_SD_Panel_UI;
	private XPanelUI outMonitor_SD_Panel_UI;
	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;
	private SpinButton3 sd_spin_vcrop;
	private SpinButton3 sd_spin_line;
	private SpinButton3 sd_spin_hcrop;
	private SpinButton3 sd_spin_col;
	private SpinButton3 sd_spin_side_lbox;
	private SpinButton3 sd_spin_ana;
	private MTLockToggleButton lockVcrop_SD;
	private MTLockToggleButton lockHcrop_SD;
	private MTLockToggleButton lockAna_SD;
	private MTLockToggleButton lockSideLbox_SD;
	private MTCheckBox centerVcrop_SD;
	private MTCheckBox centerHcrop_SD;
	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;
	/**
	 * Four mask values, all zero at start; updateMask_SD passes this same array to the output
	 * monitor.
	 */
	private int[] mask_SD = {0, 0, 0, 0};
	private MTComboBox cmbAFD_SD;
	private MTComboBox cmbOut_AR;
	private JLabel lblOutAR_SD;
	protected JLabel lblInFormat_SD;
	private RangeControlledImpl rcImpl;
	private ToggleGroup presetsToggle_SD;
	protected JTabbedPane pane_SD;
	private JLabel lblOutFormat_SD;
	private JLabel lblAFdInserted_SD;
	private JLabel lblAFdDetected_SD;
	protected JLabel lblWarningMessage2;
	private ComboBox2 toggleOutPos_SD;
	protected JPanel pnlAFD_SD;

	/**
	 * Builds the labels, the two monitors and the tabbed pane, then the tabs. confirmatonListener,
	 * selListener and rcImpl must be assigned before this runs, because they are read while the
	 * beans are created.
	 */
	private void setupVideoOutput_SD(JPanel pnlSD_ARC) throws Exception
	{
		JLabel lblIn ;		
		JLabel lblOut;		
		
		pane_SD = new JTabbedPane();
		pnlSD_ARC.add(pane_SD, new MTGridLayoutConstraint(13, 0, 21, 2));
		pane_SD.setFont(MTBeanConstants.fnt10);
		
		// Labels In and Out
		lblIn= new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(SwingConstants.CENTER);
		pnlSD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1 , 1));
		
		lblOut = new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(SwingConstants.CENTER);
		pnlSD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));

		// Monitors
		AFDInputRatioImageProviderSMPTE2160 imageProvider =  new AFDInputRatioImageProviderSMPTE2160();
		inMonitor_SD = new InputMonitor_AR(imageProvider);
		inMonitor_SD.setPaint(Color.BLUE);
		outMonitor_SD = new OutputMonitor_AR();
		// updateMask_SD relies on this pairing: it sets masks on outMonitor_SD but repaints
		// inMonitor_SD.
		inMonitor_SD.setOutputMonitor(outMonitor_SD);
		
		topMonitors_SD = new JPanel();
		topMonitors_SD.setLayout(new MTGridLayout(1, 2));
		pnlSD_ARC.add(topMonitors_SD, new MTGridLayoutConstraint(1, 0, 12, 2));
		
		inMonitor_SD_Panel = new JPanel();
		outMonitor_SD_Panel = new JPanel();
		inMonitor_SD_Panel_UI = new XPanelUI();
		outMonitor_SD_Panel_UI = new XPanelUI();
		inMonitor_SD_Panel.setUI(inMonitor_SD_Panel_UI);
		outMonitor_SD_Panel.setUI(outMonitor_SD_Panel_UI);
		// With a null layout the setBounds calls below are the only positioning; a component added
		// without setBounds keeps a zero size and does not show.
		inMonitor_SD_Panel.setLayout(null);
		outMonitor_SD_Panel.setLayout(null);
			
		topMonitors_SD.add(inMonitor_SD_Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
		topMonitors_SD.add(outMonitor_SD_Panel, new MTGridLayoutConstraint(0, 1, 1, 1));
		
		// Input Panel
		JLabel lblAspect_SD = new JLabel("AFD Mode");
		lblAspect_SD.setFont(MTBeanConstants.fnt10);
		inMonitor_SD_Panel.add(lblAspect_SD);
		// With the image bounds this puts the label at x = 15, y = 8, 50 by 18.
		lblAspect_SD.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 5,
			IMAGE_MONITOR_43_BOUNDS[1]+3,
			50,
			18);

		cmbAFD_SD = new MTComboBox();
		
		cmbAFD_SD.setFramed(false);
		cmbAFD_SD.setUseInset(false);
		cmbAFD_SD.setCellsForComponents(0, 1);
		cmbAFD_SD.setParamID("dAFDMode2");
		cmbAFD_SD.setParamIDInfo("dAFDMode2_INFO");
		components.add(cmbAFD_SD);
		inMonitor_SD_Panel.add(cmbAFD_SD);
		// Comes to x = 10 + 60 = 70, y = 5 + 3 = 8, width = 138 - 65 = 73, height 18, leaving a
		// 5-pixel gap after the label, which ends at 15 + 50 = 65.
		cmbAFD_SD.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 60,
			IMAGE_MONITOR_43_BOUNDS[1] + 3,
			IMAGE_MONITOR_43_BOUNDS[2] - 65,
			18
		);
	// The combo gets the reference confirmatonListener holds at this moment; assigning the field
	// after this method runs does not reach the combo.
	cmbAFD_SD.setBeanConfirmationListener(confirmatonListener);
	
		// No bounds are set here, so under the null layout this label stays 0 by 0 until they are
		// set; the field is protected, so a subclass can set them.
		lblInFormat_SD = new JLabel("Input");
		lblInFormat_SD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_SD.setFont(MTBeanConstants.fnt10);
		inMonitor_SD_Panel.add(lblInFormat_SD);

		
		// Ouptut Panel
		outMonitor_SD_Panel.setOpaque(false);

		lblOutFormat_SD = new JLabel("Format");
		lblOutFormat_SD.setFont(MTBeanConstants.fnt10);
		outMonitor_SD_Panel.add(lblOutFormat_SD);
		JLabel lblOutAR = new JLabel("Aspect Ratio:");
		lblOutAR.setFont(MTBeanConstants.fnt10);
		outMonitor_SD_Panel.add(lblOutAR);
		lblOutAR.setBounds(
			IMAGE_MONITOR_43_BOUNDS[0] + 5,
			IMAGE_MONITOR_43_BOUNDS[1]+3,
			70,
			18);

		cmbOut_AR = new MTComboBox();
		cmbOut_AR.setOpaque(true);
		cmbOut_AR.setFramed(false);
		cmbOut_AR.setUseInset(false);
		cmbOut_AR.setCellsForComponents(0, 1);
		cmbOut_AR.setParamID(getOutputARParamID_SD());
		cmbOut_AR.setParamIDInfo(getOutputARParamIDInfo_SD());
		components.add(cmbOut_AR);
		outMonitor_SD_Panel.add(cmbOut_AR);
		// Comes to x = 19 + 65 = 84, y = 8, width = 120 - 60 = 60, height 18; the fixed 8 equals
		// IMAGE_MONITOR_43_BOUNDS[1] + 3 used for the label beside it.
		cmbOut_AR.setBounds(
			IN_MONITOR_43_BOUNDS[0] + 65,
			8,
			IN_MONITOR_43_BOUNDS[2] - 60,
			18
		);
		
		lblOutAR_SD = new JLabel("16:9");
		lblOutAR_SD.setHorizontalAlignment(SwingConstants.CENTER);
		lblOutAR_SD.setFont(MTBeanConstants.fnt10);
		
		// Main ARC Panels
		addARCTab_SD();
		addHDTiming_SD();
		setupAdvTab_SD();
		
		addSDMetaPanel();
		addAFDPanel_SD();
		addDeinterlanerPanel_SD();
	}
	
	private void addARCTab_SD() throws Exception
	{
		JPanel inputGrp;
		JPanel outputGrp;
			
		pnl_SD_ARC_1 = new JPanel();
		pane_SD.addTab("ARC", pnl_SD_ARC_1);
		
		pnl_SD_ARC_1.setLayout(new MTGridLayout(2, 3));

	// Input ARC
		inputGrp = createGroupPane(pnl_SD_ARC_1, "Input", 18, 12, 0, 0, 1, 2);
		
                //Spin_Button 3 created
		sd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
		// The cast assumes insertItem builds a lock toggle for these arguments; any other bean
		// type throws ClassCastException here.
		lockVcrop_SD = (MTLockToggleButton)insertItem(sd_spin_vcrop.getInsidePanel(), "vVcropLock_SD", "vVcropLock_SD_INFO", 0, 3, 1, 1, 19);
		lockVcrop_SD.setCategory(0);
		
                //Inserted Spin_Button 
		inputGrp.add(sd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
		sd_spin_vcrop.addDoubleRangeControlledListener(this);
		
		sd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
		centerVcrop_SD = (MTCheckBox)insertItem(sd_spin_line.getInsidePanel(), "vVcropCenter_SD", "vVcropCenter_SD_INFO", 3, 1, 3, 2, 2);
		centerVcrop_SD.setFramed(false);
		inputGrp.add(sd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
		sd_spin_line.addDoubleRangeControlledListener(this);

		sd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockHcrop_SD = (MTLockToggleButton)insertItem(sd_spin_hcrop.getInsidePanel(), "vHcropLock_SD", "vHcropLock_SD_INFO", 0, 3, 1, 1, 19);
		lockHcrop_SD.setCategory(0);
                //Inserted Spin_Button 
		inputGrp.add(sd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
		sd_spin_hcrop.addDoubleRangeControlledListener(this);
		
		sd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);
		centerHcrop_SD = (MTCheckBox)insertItem(sd_spin_col.getInsidePanel(), "vHcropCenter_SD", "vHcropCenter_SD_INFO", 3, 1, 3, 2, 2);
		centerHcrop_SD.setFramed(false);
		inputGrp.add(sd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
		sd_spin_col.addDoubleRangeControlledListener(this);

	// Output ARC
		outputGrp = createGroupPane(pnl_SD_ARC_1, "Output", 18, 6, 0, 2, 1, 1);

		sd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockSideLbox_SD = (MTLockToggleButton)insertItem(sd_spin_side_lbox.getInsidePanel(), "vHVSizeLock_SD", "vHVSizeLock_SD_INFO", 0, 3, 1, 1, 19);
		lockSideLbox_SD.setCategory(0);
                //Inserted Spin_Button 
		outputGrp.add(sd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
		sd_spin_side_lbox.addDoubleRangeControlledListener(this);

		sd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);
		lockAna_SD = (MTLockToggleButton)insertItem(sd_spin_ana.getInsidePanel(), "vAnaLock_SD", "vAnaLock_SD_INFO", 0, 3, 1, 1, 19);
		lockAna_SD.setCategory(0);
                //Inserted Spin_Button 
		outputGrp.add(sd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
		sd_spin_ana.addDoubleRangeControlledListener(this);

		toggleOutPos_SD = new ComboBox2(false, 2, 3, null, "Position");
		// selListener is read here and again for the preset group, so it must be assigned before
		// this tab is built.
		toggleOutPos_SD.addSelectionListener(selListener);
		outputGrp.add(toggleOutPos_SD, new MTGridLayoutConstraint(14, 0, 4, 6));

		presetsToggle_SD = new ToggleGroup("ARC Presets", 5, true);
		presetsToggle_SD.setFramed(true);
		pnl_SD_ARC_1.add(presetsToggle_SD, PRESET_CONSTRAINT);
		presetsToggle_SD.addSelectionListener(selListener);
	
		// Needs pnl_SD_ARC_1, so it must stay after that panel is created above.
		setupMasksTab_SD();
	}
	
	/**
	 * Overridable hook for the parameter bound to cmbOut_AR. It is read once, while
	 * setupVideoOutput_SD builds the combo, so a later change does not rebind it.
	 */
	protected String getOutputARParamID_SD() throws Exception
	{
		return "vAspectRatioOut";		
	}	
	
	/**
	 * Info ID for the same combo; an override should stay paired with getOutputARParamID_SD.
	 */
	protected String getOutputARParamIDInfo_SD() throws Exception
	{
		return "vAspectRatioOut_INFO";		
	}
	
	private void addDeinterlanerPanel_SD() throws Exception
	{			
		JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(9, 6));
		pane_SD.addTab("De-Interlacer", pnl);
		
		MTComboBox cmb;

		cmb = (MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1, 1, 1, 3, 7);	
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb = (MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);		
	}
	
	protected void addAFDPanel_SD() throws Exception
	{
		JPanel afdPanel;
		JPanel afdFlagsPanel;
		JPanel afdAlternate;
		
		JLabel lbl;
		
		pnlAFD_SD = new JPanel();
		pnlAFD_SD.setLayout(new MTGridLayout(12, 10));
		pane_SD.addTab("AFD", pnlAFD_SD);
			
	// AFD
		afdPanel = createGroupPane(pnlAFD_SD, "Config", 5, 1, 2, 0, 8, 5);
		
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));

		MTComboBox cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);		
		
		cmb = (MTComboBox)insertItem(afdPanel, "dAFDInsertionLine_SD", "dAFDInsertionLine_SD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb.setUseInset(true, false);		
		
		cmb = (MTComboBox)insertItem(afdPanel, "dAFDInsertion_SD", "dAFDInsertion_SD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);		
		cmb.setCellsForComponents(2, 1);

		cmb.setUseInset(true, false);
		

	// Flags
		afdFlagsPanel = createGroupPane(pnlAFD_SD, "Flags", 2, 2, 2, 5, 3, 5);
		lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl, new MTGridLayoutConstraint( 0, 0, 1, 1));
		
		lblAFdDetected_SD = new JLabel();
		lblAFdDetected_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected_SD.setFont(MTBeanConstants.fnt10);
		lblAFdDetected_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected_SD, new MTGridLayoutConstraint( 0, 1, 1, 1));

		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl, new MTGridLayoutConstraint( 1, 0, 1, 1));
		
		lblAFdInserted_SD = new JLabel();
		lblAFdInserted_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted_SD.setFont(MTBeanConstants.fnt10);
		lblAFdInserted_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted_SD, new MTGridLayoutConstraint( 1, 1, 1, 1));

	// Alternate ARC
		afdAlternate = createGroupPane(pnlAFD_SD, "Alternate ARC", 5, 1, 5, 5, 3, 5);
		
		cmb = (MTComboBox)insertItem(afdAlternate, "aAfdAlternateARC", "aAfdAlternateARC_INFO", 1, 0, 4, 1, 7);
		cmb.setFramed(false);
		
		lblWarningMessage2 = new JLabel();
		lblWarningMessage2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlAFD_SD.add(lblWarningMessage2, new MTGridLayoutConstraint(10, 0, 2, 10));
	}
	
	/**
	 * Builds the mask group inside the ARC tab. Each spinner's listener is attached first and its
	 * range is set after all four are placed.
	 */
	private void setupMasksTab_SD()
	{
		JPanel pnlMasks = createGroupPane(pnl_SD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);		

		JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
		JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
		
                //SpinButton created
		spin_maskLeft_SD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		horz.add(spin_maskLeft_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
		// rcImpl is read at this point for each of the four mask spinners, so it must be assigned
		// before setupMasksTab_SD runs.
		spin_maskLeft_SD.addRangeControlledListener(rcImpl);

		spin_maskRight_SD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		horz.add(spin_maskRight_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
		spin_maskRight_SD.addRangeControlledListener(rcImpl);
		
		spin_maskTop_SD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		vert.add(spin_maskTop_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
		spin_maskTop_SD.addRangeControlledListener(rcImpl);
		
		spin_maskBottom_SD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
                //Inserted SpinButton  
		vert.add(spin_maskBottom_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
		spin_maskBottom_SD.addRangeControlledListener(rcImpl);
		
		// The horizontal spinners take 256 as the second argument and the vertical ones 150, which
		// matches their Pixels and Lines labels; the other arguments are the same for all four.
		spin_maskLeft_SD.updateGui(0, 256, 2, 4, 0, null, true);
		spin_maskTop_SD.updateGui(0, 150, 2, 4, 0, null, true);
		
		spin_maskRight_SD.updateGui(0, 256, 2, 4, 0, null, true);
		spin_maskBottom_SD.updateGui(0, 150, 2, 4, 0, null, true);		
	}
	
	private void updateMask_SD()
	{
		// The masks are set on the output monitor but the repaint is requested on the input
		// monitor, which holds outMonitor_SD through setOutputMonitor; the masks are set first so
		// that repaint sees them.
		outMonitor_SD.setMasks(mask_SD);
		inMonitor_SD.repaint();
	}
}
