package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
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

import org.apache.log4j.Logger;

/**
 * Options panel for the UDC3901 card. It builds the dashboard and the HD video tabs for aspect
 * ratio conversion, masks, AFD and the de-interlacer.
 */
public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants, UDC3901_0180Interface, ActionListener,
                                                                            AudioScaleControlParent, DoubleRangeControlledListener, BeanValueChangeListener,
                                                                            YCbCrPaletteListener, MillisCountTimerClient,
                                                                            AFDSelectionPanelSMPTE.Listener,ItemListener,
                                                                            PresetNameDialog.PresetNameDialogParent,
                                                                            AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants
{
	private static Logger log = Logger.getLogger(UDC3901_180_New.class);

	private static final MTGridLayoutConstraint PRESET_CONSTRAINT       = new MTGridLayoutConstraint(1, 0, 1, 1);

	//
	// images references and constraints
	//
	private static final int          []   IMAGE_MONITOR_43_BOUNDS   = {10,  5, 138, 136 };

	//
	// data references and constraints
	//
	private BeanConfirmationListenerImpl confirmatonListener;
	private SelectionListenerImpl         selListener;

	//
	// basic UI components
	//
	private JPanel pnlDB_Title;

	//
	// HD ARC components
	//
	protected JPanel         pnl_HD_ARC_1     ;
	private JPanel           topMonitors_HD      ;
	private JPanel           inMonitor_HD_Panel  ;  // the input monitor area of the UI layout
	private JPanel           outMonitor_HD_Panel ;  // the output monitor area of the UI layout
	private XPanelUI         inMonitor_HD_Panel_UI  ;
	private XPanelUI         outMonitor_HD_Panel_UI ;
	private InputMonitor_AR  inMonitor_HD        ;  // the input monitor (AR input emulation)
	private OutputMonitor_AR outMonitor_HD       ;  // the output monitor (AR emulation for output)
	private SpinButton3      hd_spin_vcrop       ;  // vertical crop
	private SpinButton3      hd_spin_line        ;  // vertical pan
	private SpinButton3      hd_spin_hcrop       ;  // horizontal crop
	private SpinButton3      hd_spin_col         ;  // horizontal pan
	private SpinButton3      hd_spin_side_lbox   ;  // side panels
	private SpinButton3      hd_spin_ana         ;  // anamorphism
	private MTLockToggleButton lockVcrop_HD      ;
	private MTLockToggleButton lockHcrop_HD      ;
	private MTLockToggleButton lockAna_HD        ;
	private MTLockToggleButton lockSideLbox_HD      ;
	private MTCheckBox         centerVcrop_HD;
	private MTCheckBox         centerHcrop_HD;
	protected MTComboBox       cmbAFD_HD         ;
	private MTComboBox         cmbOut_HD         ;
	private JLabel             lblOutAR_HD       ;
	protected JLabel		   lblInFormat_HD	 ;
	private ToggleGroup        presetsToggle_HD;

	protected JTabbedPane      pane_HD;

	//
	// AFD components
	//
	protected JButton btnAFDPreset;
	protected JTextField txtAFDValue;
	protected JLabel lblAFD;
	private JLabel             lblOutFormat_HD;
	protected JLabel           lblAFdInserted;
	protected JLabel           lblAFdDetected;
	private DashItemStatus        in1StatusDbItem;           // in1 status
	private DashItemStatus        in2StatusDbItem;           // in2 status
	private DashItemStatus        audStatusDbItem;           // audio status
	private DashItemStatus        hardwareFailureDbItem;     // hardware failure
	private ComboBox2            toggleOutPos;

	protected JPanel pnlAFD_HD;
	protected JPanel pnlAFD;

	/**
	 * Setup the dashboard.
	 */
	private void setupDB()
	{
		// Any failure while building the dashboard is only logged, so the rest of the panel still
		// gets built.
		try
		{
			MTDashBoard3 db = new MTDashBoard3();
			in1StatusDbItem = new DashItemStatus("dIn1St", "dIn1St_INFO", -1);

			in2StatusDbItem = new DashItemStatus("dIn2St", "dIn2St_INFO", -1);

			audStatusDbItem = new DashItemStatus("aAudioStatus", "aAudioStatus_INFO", -1);

			hardwareFailureDbItem = new DashItemStatus("dHardwareFailure", "dHardwareFailure_INFO", -1);

			DashItemStatus refStatus = new DashItemStatus("avRefFormat", "avRefFormat_INFO", 13);

			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
			int[] icons = {25, 26, 23};
			DashItemInfo opMode = new DashItemInfo("avTestStatus", "avTestStatus_INFO", icons);

			db.setCategories(new DashItemInterface[] {lc, in1StatusDbItem, in2StatusDbItem, audStatusDbItem, refStatus,
														opMode, hardwareFailureDbItem});
			// pnlDB_Title must exist before setupDB runs. If it does not, the NullPointerException
			// is caught and logged, and the panel is built without a dashboard.
			pnlDB_Title.add(db, new MTGridLayoutConstraint(0, 0, 7, 1));

			// The dashboard joins the inherited components list, as the AFD and output format
			// combo boxes do. The monitors do not.
			super.components.add(db);
		}
		catch(Exception e) { log.error("setupDB", e); }
	}

	//
	// HD Video components setup
	//

	/**
	 * Setup the HD video UI: the ARC tab, the monitors and the other tabs.
	 *
	 * @param pnlHD_ARC
	 * 		The HD panel .
	 *
	 * @throws Exception
	 * 		If an error occurs
	 */
	private void setupVideoOutput(JPanel pnlHD_ARC) throws Exception
	{
		pane_HD = new JTabbedPane();

		// The tabs fill rows 13-33 of the HD panel, 13 + 21 = 34 rows. This sits below the labels
		// in row 0 and the monitors in rows 1-12.
		pnlHD_ARC.add(pane_HD, new MTGridLayoutConstraint(13, 0, 21, 2));
		pane_HD.setFont(MTBeanConstants.fnt10);

		pnl_HD_ARC_1 = new JPanel();
		pane_HD.addTab("ARC", pnl_HD_ARC_1);

		pnl_HD_ARC_1.setLayout(new MTGridLayout(2, 3));

		// In the 2 x 3 ARC grid, Input spans columns 0-1 of row 0 and Output takes column 2. The
		// presets go in row 1, column 0 through PRESET_CONSTRAINT.
		JPanel inputGrp  = createGroupPane(pnl_HD_ARC_1, "Input",  18, 12, 0, 0, 1, 2);
		JPanel outputGrp = createGroupPane(pnl_HD_ARC_1, "Output", 18,  6, 0, 2, 1, 1);

		//
		// vertical crop
		//
		hd_spin_vcrop = new SpinButton3(true, true, "V Crop (%)", true, false, 1, 4, 0, 0, 1, 3);

		// The cast depends on insertItem building a lock button for these arguments. Any other
		// type throws ClassCastException, which leaves this method through its throws clause.
		lockVcrop_HD = (MTLockToggleButton)insertItem(hd_spin_vcrop.getInsidePanel(), "vVcropLock", "vVcropLock_INFO", 0, 3, 1, 1, 19);
		lockVcrop_HD.setCategory(0);

		// The input group is an 18 x 12 grid. The four spin buttons fill it as rows 0-6 and 7-17
		// (7 + 11 = 18) by columns 0-5 and 6-11 (6 + 6 = 12).
		inputGrp.add(hd_spin_vcrop, new MTGridLayoutConstraint(0, 0, 7, 6));
		hd_spin_vcrop.addDoubleRangeControlledListener(this);

		//
		// vertical pan (tilt)
		//
		hd_spin_line = new SpinButton3(true, true, "Tilt (Lines)", true, false, 6, 4, 0, 0, 3, 3);
		centerVcrop_HD  = (MTCheckBox)insertItem(hd_spin_line.getInsidePanel(), "vVcropCenter", "vVcropCenter_INFO", 3, 1, 3, 2, 2);
		centerVcrop_HD.setFramed(false);

		inputGrp.add(hd_spin_line, new MTGridLayoutConstraint(7, 0, 11, 6));
		hd_spin_line.addDoubleRangeControlledListener(this);

		//
		// horizontal crop
		//
		hd_spin_hcrop = new SpinButton3(true, true, "H Crop (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockHcrop_HD = (MTLockToggleButton)insertItem(hd_spin_hcrop.getInsidePanel(), "vHcropLock", "vHcropLock_INFO", 0, 3, 1, 1, 19);
		lockHcrop_HD.setCategory(0);

		inputGrp.add(hd_spin_hcrop, new MTGridLayoutConstraint(0, 6, 7, 6));
		hd_spin_hcrop.addDoubleRangeControlledListener(this);

		//
		// horizontal pan
		//
		hd_spin_col = new SpinButton3(true, true, "Pan (Pixels)", true, false, 6, 4, 0, 0, 3, 3);

		centerHcrop_HD  = (MTCheckBox)insertItem(hd_spin_col.getInsidePanel(), "vHcropCenter", "vHcropCenter_INFO", 3, 1, 3, 2, 2);
		centerHcrop_HD.setFramed(false);

		inputGrp.add(hd_spin_col, new MTGridLayoutConstraint(7, 6, 11, 6));
		hd_spin_col.addDoubleRangeControlledListener(this);

		//
		// side panels
		//
		hd_spin_side_lbox = new SpinButton3(true, true, "Side Panels (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockSideLbox_HD = (MTLockToggleButton)insertItem(hd_spin_side_lbox.getInsidePanel(), "vHVSizeLock", "vHVSizeLock_INFO", 0, 3, 1, 1, 19);
		lockSideLbox_HD.setCategory(0);

		// The output group is an 18 x 6 grid. Side panels take rows 0-6, anamorphism rows 7-13,
		// and position rows 14-17, so 7 + 7 + 4 = 18.
		outputGrp.add(hd_spin_side_lbox, new MTGridLayoutConstraint(0, 0, 7, 6));
		hd_spin_side_lbox.addDoubleRangeControlledListener(this);

		//
		// anamorphism
		//
		hd_spin_ana = new SpinButton3(true, true, "Anamorphism (%)", true, false, 1, 4, 0, 0, 1, 3);

		lockAna_HD = (MTLockToggleButton)insertItem(hd_spin_ana.getInsidePanel(), "vAnaLock", "vAnaLock_INFO", 0, 3, 1, 1, 19);
		lockAna_HD.setCategory(0);

		outputGrp.add(hd_spin_ana, new MTGridLayoutConstraint(7, 0, 7, 6));
		hd_spin_ana.addDoubleRangeControlledListener(this);

		//
		// Output position
		//
		toggleOutPos = new ComboBox2(false, 2, 3, null, "Position");
		// selListener and confirmatonListener must already be assigned before this method runs, or
		// a null listener is registered here, at the AFD combo box and at the preset group.
		toggleOutPos.addSelectionListener(selListener);

		outputGrp.add(toggleOutPos, new MTGridLayoutConstraint(14, 0, 4, 6));


		//
		// create the image provider, then create and link the input and the output monitors;
		// the monitors are plain Components, not parameter components
		//
		AFDInputRatioImageProviderSMPTE2160 imageProvider = new AFDInputRatioImageProviderSMPTE2160();

		inMonitor_HD = new InputMonitor_AR(imageProvider);
		inMonitor_HD.setPaint(Color.BLUE); // blue for input

		outMonitor_HD = new OutputMonitor_AR();

		// The output monitor is created first so the input monitor can be linked to it.
		inMonitor_HD.setOutputMonitor(outMonitor_HD);

		topMonitors_HD  = new JPanel(new MTGridLayout(1,2));

		pnlHD_ARC.add(topMonitors_HD, new MTGridLayoutConstraint(1, 0, 12, 2));

		// Both monitor panels use a null layout, so each child shows only where it is given
		// explicit bounds with setBounds.
		inMonitor_HD_Panel  = new JPanel(null);
		outMonitor_HD_Panel = new JPanel(null);

		inMonitor_HD_Panel_UI  = new XPanelUI();
		outMonitor_HD_Panel_UI = new XPanelUI();

		inMonitor_HD_Panel.setUI(inMonitor_HD_Panel_UI);
		outMonitor_HD_Panel.setUI(outMonitor_HD_Panel_UI);

		topMonitors_HD.add(inMonitor_HD_Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
		topMonitors_HD.add(outMonitor_HD_Panel, new MTGridLayoutConstraint(0, 1, 1, 1));

		JLabel lblAspect_HD = new JLabel("AFD Mode");
		lblAspect_HD.setFont(MTBeanConstants.fnt10);

		inMonitor_HD_Panel.add(lblAspect_HD);
		// The label sits at x = 10 + 5 = 15, y = 5 + 3 = 8, and is 50 x 18. The combo box below
		// shares its y.
		lblAspect_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 50, 18);

		cmbAFD_HD = new MTComboBox();

		cmbAFD_HD.setFramed(false);
		cmbAFD_HD.setUseInset(false);
		cmbAFD_HD.setCellsForComponents(0, 1);
		cmbAFD_HD.setParamID("dAFDMode2");
		cmbAFD_HD.setParamIDInfo("dAFDMode2_INFO");

		components.add(cmbAFD_HD);
		inMonitor_HD_Panel.add(cmbAFD_HD);

		// The combo box starts at x = 10 + 60 = 70 and is 138 - 5 - 60 = 73 wide. It ends at x =
		// 143, 5 pixels inside the monitor edge at 10 + 138 = 148, and 5 pixels after the label
		// that ends at 15 + 50 = 65.
		cmbAFD_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 60, IMAGE_MONITOR_43_BOUNDS[1] + 3, IMAGE_MONITOR_43_BOUNDS[2] - 5 - 60, 18);
		cmbAFD_HD.setBeanConfirmationListener(confirmatonListener);

		outMonitor_HD_Panel.setOpaque(false);

		cmbOut_HD  = new MTComboBox(); cmbOut_HD.setOpaque(true);  cmbOut_HD.setFramed(false); cmbOut_HD.setUseInset(false);  cmbOut_HD.setCellsForComponents(0, 1);   cmbOut_HD.setParamID("vOutFormat"); cmbOut_HD.setParamIDInfo("vOutFormat_INFO"); components.add(cmbOut_HD);

		outMonitor_HD_Panel.add(cmbOut_HD);

        lblOutFormat_HD = new JLabel("Format");
        lblOutFormat_HD.setFont(MTBeanConstants.fnt10);
		outMonitor_HD_Panel.add(lblOutFormat_HD);

        lblOutAR_HD  = new JLabel("16:9"); lblOutAR_HD.setHorizontalAlignment(SwingConstants.CENTER);  lblOutAR_HD.setFont(MTBeanConstants.fnt10);

        JLabel lblOutAR = new JLabel("Aspect ratio:");
        lblOutAR.setFont(MTBeanConstants.fnt10);
			outMonitor_HD_Panel.add(lblOutAR);
		lblOutAR.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5, IMAGE_MONITOR_43_BOUNDS[1] + 3, 70, 18);

        lblInFormat_HD = new JLabel("Input");
		lblInFormat_HD.setHorizontalAlignment(SwingConstants.CENTER);
		lblInFormat_HD.setFont(MTBeanConstants.fnt10);
		inMonitor_HD_Panel.add(lblInFormat_HD);

		setupMasksTab_HD();
		addHDTiming();

		//
		// advanced HD parameters
		//
		setupAdvTab_HD();
		// Tabs appear in the order addTab is called. ARC is first, and AFD is added just before
		// De-interlacer.
		addHDMetaPanel();
		addAFDPanel_HD();
		addDeinterlanerPanel();

		presetsToggle_HD = new ToggleGroup("ARC Presets", 5, true);
		presetsToggle_HD.setFramed(true);
		pnl_HD_ARC_1.add(presetsToggle_HD, PRESET_CONSTRAINT);
		presetsToggle_HD.addSelectionListener(selListener);

		JLabel lblIn = new JLabel("Input");
		lblIn.setFont(MTBeanConstants.fnt10);
		lblIn.setHorizontalAlignment(JLabel.CENTER);

		// These captions take row 0 above the two monitors, Input over column 0 and Output over
		// column 1.
		pnlHD_ARC.add(lblIn, new MTGridLayoutConstraint(0, 0, 1, 1));

		JLabel lblOut = new JLabel("Output");
		lblOut.setFont(MTBeanConstants.fnt10);
		lblOut.setHorizontalAlignment(JLabel.CENTER);
		pnlHD_ARC.add(lblOut, new MTGridLayoutConstraint(0, 1, 1, 1));
	}

	/**
	 * Add the HD de-interlacer
	 */
	private void addDeinterlanerPanel() throws Exception
	{
		JPanel pnl = new JPanel();
		// The de-interlacer controls take rows 1 and 2 of a 9 x 6 grid, starting at column 1.
		pnl.setLayout(new MTGridLayout(9,6));
		pane_HD.addTab("De-interlacer", pnl);

		MTComboBox cmb;

		cmb = (MTComboBox)insertItem(pnl, "vFilmMode", "vFilmMode_INFO", 1,1,1,3,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,2);

		cmb = (MTComboBox)insertItem(pnl, "vVOF", "vVOF_INFO", 2,1,1,3,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3,2);
	}

	/**
	 * Protected so a subclass can build its own AFD tab. pane_HD must already exist, which
	 * setupVideoOutput guarantees by creating it first.
	 */
	protected void addAFDPanel_HD() throws Exception
	{
		pnlAFD_HD = new JPanel();
        pnlAFD_HD.setLayout(new MTGridLayout(12,10));
        pane_HD.addTab("AFD", pnlAFD_HD);

        // The AFD tab is a 12 x 10 grid. Default settings take rows 0-1 at full width, Config rows
        // 2-9 in columns 0-4, and Flags rows 2-4 in columns 5-9.
        pnlAFD = createGroupPane(pnlAFD_HD, "Default settings", 1, 12, 0, 0, 2, 10);

        lblAFD = new JLabel(" Default");
        lblAFD.setFont(MTBeanConstants.fnt10);
        // Across the 12 columns of the default group, the label takes 0-1, the text field 2-4, the
        // button 5-6 and the check box 7-10.
        pnlAFD.add(lblAFD,new MTGridLayoutConstraint(0, 0, 1, 2));

        txtAFDValue = new JTextField();
		txtAFDValue.setHorizontalAlignment(SwingConstants.LEADING);
        txtAFDValue.setFont(MTBeanConstants.fnt10);
        pnlAFD.add(txtAFDValue,new MTGridLayoutConstraint(0, 2, 1, 3));

        btnAFDPreset = new JButton("Change...");
        // The button keeps its top and bottom margins but drops the side margins so "Change..."
        // fits in two cells.
        btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
        btnAFDPreset.setFont(MTBeanConstants.fnt10);
        pnlAFD.add(btnAFDPreset,new MTGridLayoutConstraint(0, 5, 1, 2));
        // The click is handled by this panel's actionPerformed.
        btnAFDPreset.addActionListener(this);

        MTCheckBox chk = (MTCheckBox) insertItem(pnlAFD, "dAFDKeepLast", "dAFDKeepLast_INFO", 0,7,1,4,2);
		chk.setFramed(false);

        JPanel afdPanel = createGroupPane(pnlAFD_HD, "Config", 5, 1, 2, 0, 8, 5);

        InsetPanel inset = new InsetPanel(0,2,0,2);
        MTOneImageStatus onImageSt = new MTOneImageStatus();
        addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0, 0, 1, 1));

     	MTComboBox cmb;

     	cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO", 1,0,1,1,7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertionLine_HD", "dAFDInsertionLine_HD_INFO", 2,0,1,1,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);

		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertion_HD", "dAFDInsertion_HD_INFO", 3,0,1,1,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);

		JPanel afdFlagsPanel = createGroupPane(pnlAFD_HD, "Flags", 2, 2, 2, 5, 3, 5);
		JLabel lbl;
		lbl = new JLabel(" Detected");
        lbl.setFont(MTBeanConstants.fnt10);
        afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0, 0, 1, 1));

		// Created empty; nothing in this method sets its text. The same holds for lblAFdInserted.
		lblAFdDetected = new JLabel();
		lblAFdDetected.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected.setFont(MTBeanConstants.fnt10);
		lblAFdDetected.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected, new MTGridLayoutConstraint(0, 1, 1, 1));

		lbl = new JLabel(" Inserted");
	    lbl.setFont(MTBeanConstants.fnt10);
	    afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1, 0, 1, 1));
		lblAFdInserted = new JLabel();
		lblAFdInserted.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted.setFont(MTBeanConstants.fnt10);
		lblAFdInserted.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted, new MTGridLayoutConstraint(1, 1, 1, 1));
	}

}
