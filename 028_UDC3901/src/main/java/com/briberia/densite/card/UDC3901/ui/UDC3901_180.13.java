package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class UDC3901_180  extends MultiMenuCollapsablePanel 
						  implements XVPCommonConstants,UDC3901_0180Interface, ActionListener, 
						  			 OptionPanelListener, AudioScaleControlParent, DoubleRangeControlledListener,
						  			 BeanValueChangeListener,YCbCrPaletteListener, 
						  			 MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener,ItemListener, ChangeListener,
						  			 AudioMixerConstants, AudioProcConstants, DolbyMetadataConstants,AudioDownmixConstants
{
	private static Logger log = Logger.getLogger(UDC3901_180.class);	
	/**
	 * Bounds are {x, y, width, height}; the 16:9 and 4:3 sets differ only in width, 160 versus 120
	 * over a height of 90.
	 */
	private static final int[] IN_MONITOR_169_BOUNDS = {19, 28, 160, 90};
	private static final int[] IN_MONITOR_43_BOUNDS = {19, 28, 120, 90};

	/**
	 * Image frames are 40 pixels wider in 16:9, the same difference as the monitor widths.
	 */
	private static final int[] IMAGE_MONITOR_169_BOUNDS = {10, 05, 178, 136};
	private static final int[] IMAGE_MONITOR_43_BOUNDS = {10, 05, 138, 136};
	
	private boolean allDataInProgress;
	private int videoFormat;
	

	private JPanel inMonitor_HD_Panel,outMonitor_HD_Panel;
	private XPanelUI inMonitor_HD_Panel_UI,outMonitor_HD_Panel_UI;
	private InputMonitor_AR inMonitor_HD;
	private OutputMonitor_AR outMonitor_HD;	
	private SpinButton3 hd_spin_vcrop,hd_spin_line,hd_spin_hcrop,hd_spin_col,hd_spin_side_lbox,hd_spin_ana;
	private MTLockToggleButton lockVcrop_HD, lockHcrop_HD, lockAna_HD, lockSideLbox_HD;
	private MTCheckBox centerVcrop_HD, centerHcrop_HD;
	private SpinButton spin_maskRight_HD, spin_maskLeft_HD, spin_maskTop_HD, spin_maskBottom_HD;

	private InputMonitor_AR inMonitor_SD;
	private OutputMonitor_AR outMonitor_SD;	
	private SpinButton3 sd_spin_vcrop,sd_spin_line,sd_spin_hcrop,sd_spin_col,sd_spin_side_lbox,sd_spin_ana;
	private MTLockToggleButton lockVcrop_SD, lockHcrop_SD, lockAna_SD, lockSideLbox_SD;
	private MTCheckBox centerVcrop_SD, centerHcrop_SD;
	private SpinButton spin_maskRight_SD, spin_maskLeft_SD, spin_maskTop_SD, spin_maskBottom_SD;
		
	private MTComboBox cmbOut_HD, cmbOut_AR; 
	
	 private JLabel lblOutAR_HD, lblInFormat_HD;
	 private ToggleGroup  presetsToggle_HD, presetsToggle_SD;
	
	 private JTabbedPane  pane_HD;

	protected int afdMode;
 	
	
    private int outFormat;    
    private int afdIn;
        
    private int typeConv;
    private int typeConv_SD;
    
    private JLabel lblOutFormat_HD;	
	private int serviceVersion;
    private boolean maskAFDEnabled;
    
    
    /**
     * When true, activateBeans disables every HD crop, position, side and anamorphic control.
     */
    private boolean hdSpecialCaseDisable = false;
    private int presetHD;


	
	/**
	 * Set by setupMonitors_HD; stays 0 until that has run.
	 */
	private int idx_Hmax_OUT_HD;


	
	
	
/****************************            HD _ VIEW  PART DEFINITION                  ******************************************************/
	  
	/**
	 * lays out the HD input/output monitors for the current video and output formats
	 */
	private void setupMonitors_HD() {
		int idxFreq = 0;
		boolean input_169 = true;
		int idx_Vmax_IN = 0;
		int idx_Hmax_IN = 0;
		int idx_Vmax_OUT = 0;
		int idx_Hmax_OUT = 0;
		inMonitor_HD.setStartCoordinates(0, 0);
		outMonitor_HD.setStartCoordinates(0, 0);
		// Each case picks row indices into the Hmax/Vmax tables; an unknown format leaves all
		// indices at 0 and the input treated as 16:9.
		switch (videoFormat) {
			case 0:
				idxFreq = 0;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 0;
				// Output format 0 uses Hmax row 2 and Vmax row 3; any other uses rows 1 and 2.
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				input_169 = isInput169();
				break;
			case 1:
				idxFreq = 1;
				idx_Hmax_IN = 0;
				idx_Vmax_IN = 1;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				input_169 = isInput169();
				break;
			// Formats 2 to 5 never consult AFD, so their input stays 16:9.
			case 2:
			case 3:
				if (videoFormat == 2) {
					idxFreq = 0;
				} else {
					idxFreq = 2;
				}
				idx_Hmax_IN = 2;
				idx_Vmax_IN = 3;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				break;
			case 4:
			case 5:
				if (videoFormat == 4) {
					idxFreq = 0;
				} else {
					idxFreq = 1;
				}
				idx_Hmax_IN = 1;
				idx_Vmax_IN = 2;
				idx_Hmax_OUT = outFormat == 0 ? 2 : 1;
				idx_Vmax_OUT = outFormat == 0 ? 3 : 2;
				break;
			default:
				break;
		}
		// Kept so updateMonitorHD_Out can size the sides without recomputing this switch.
		idx_Hmax_OUT_HD = idx_Hmax_OUT;
		// Mask maximums are doubled and stepped by 2, so masks always move in even amounts.
		int mxLR = MASK_LR_MAX[outFormat] * 2;
		int mxTB = MASK_TB_MAX[0][outFormat] * 2;
		spin_maskLeft_HD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskTop_HD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		spin_maskRight_HD.updateGui(0.0, mxLR, 2.0, 4, 0.0, null, true);
		spin_maskBottom_HD.updateGui(0.0, mxTB, 2.0, 4, 0.0, null, true);
		// typeConv must be set before activateBeans runs below, or control enabling would follow
		// the previous input aspect.
		if (input_169) {
			typeConv = 0;
		} else {
			typeConv = 1;
		}
		hd_spin_side_lbox.setTitle("Side Panels (%)");
		// Output position is not recomputed while a full data load is in progress.
		if (!allDataInProgress) {
			processOutPos();
		}
		// The monitor is removed and re-added so its new bounds take effect on the panel.
		inMonitor_HD_Panel.remove(inMonitor_HD);
		inMonitor_HD.setInputType(getImageProviderIndex());
		
		outMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_OUT], MAX_TABLE_Hmax[idx_Hmax_OUT], 160, 90);
		outMonitor_HD_Panel.remove(outMonitor_HD);
		// The output monitor always uses 16:9 bounds, whatever the input aspect.
		outMonitor_HD_Panel_UI.is_169 = true;
		outMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2],
				IN_MONITOR_169_BOUNDS[3]);
		outMonitor_HD_Panel.add(outMonitor_HD);
		outMonitor_HD_Panel.remove(cmbOut_AR);
		outMonitor_HD_Panel.add(lblOutAR_HD);
		// Placed from the 4:3 bounds: x is 19 + 65 = 84 and width is 120 - 75 = 45.
		lblOutAR_HD.setBounds(IN_MONITOR_43_BOUNDS[0] + 65, 8, IN_MONITOR_43_BOUNDS[2] - 75, 18);
		lblOutAR_HD.invalidate();
		lblOutAR_HD.validate();
		outMonitor_HD_Panel.validate();
		outMonitor_HD.invalidate();
		outMonitor_HD.validate();
		outMonitor_HD_Panel.repaint();
		
		inMonitor_HD_Panel_UI.is_169 = input_169;
		if (input_169) {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], 160, 90);
			inMonitor_HD.setBounds(IN_MONITOR_169_BOUNDS[0], IN_MONITOR_169_BOUNDS[1], IN_MONITOR_169_BOUNDS[2],
					IN_MONITOR_169_BOUNDS[3]);
			// Label sits near the image bottom: y is 5 + 136 - 23 + 2 = 120, width 178 - 10 = 168.
			lblInFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
					IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2,
					IMAGE_MONITOR_169_BOUNDS[2] - 10, 18);
		} else {
			inMonitor_HD.setDimensions(MAX_TABLE_Vmax[idx_Vmax_IN], MAX_TABLE_Hmax[idx_Hmax_IN], 120, 90);
			inMonitor_HD.setBounds(IN_MONITOR_43_BOUNDS[0], IN_MONITOR_43_BOUNDS[1], IN_MONITOR_43_BOUNDS[2],
					IN_MONITOR_43_BOUNDS[3]);
			lblInFormat_HD.setBounds(IMAGE_MONITOR_43_BOUNDS[0] + 5,
					IMAGE_MONITOR_43_BOUNDS[1] + IMAGE_MONITOR_43_BOUNDS[3] - 23 + 1, IMAGE_MONITOR_43_BOUNDS[2] - 10,
					18);
		}
		lblOutFormat_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5,
				IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, 50, 18);
		// Combo starts after the output label at x 10 + 5 + 40 = 55, width 178 - 50 = 128.
		cmbOut_HD.setBounds(IMAGE_MONITOR_169_BOUNDS[0] + 5 + 40,
				IMAGE_MONITOR_169_BOUNDS[1] + IMAGE_MONITOR_169_BOUNDS[3] - 23 + 2, IMAGE_MONITOR_169_BOUNDS[2] - 50,
				18);
		inMonitor_HD_Panel.add(inMonitor_HD);
		inMonitor_HD_Panel.validate();
		cmbOut_HD.invalidate();
		cmbOut_HD.validate();
		inMonitor_HD.invalidate();
		inMonitor_HD.validate();
		inMonitor_HD_Panel.repaint();
		pane_HD.repaint();
		activateBeans();
		lblInFormat_HD.setText(MAX_TABLE_Hmax_STR[idx_Hmax_IN] + " x " + MAX_TABLE_Vmax_STR[idx_Vmax_IN] + " "
				+ FREQ_TAB_STR[idxFreq]);
	}
	
	/**
	 * shows side panels of a quarter of the output width on the HD output monitor
	 */
	private void updateMonitorHD_Out() {
		// Integer division drops the remainder; a width of 1000 gives sides of 250, which matches
		// the fixed 25% shown in the special case.
		int side = MAX_TABLE_Hmax[idx_Hmax_OUT_HD] / 4;
		outMonitor_HD.setSides(0, side);
	}

	/**
	 * processes HD preset values
	 */
    private void processPreset_HD(){
    	// Only service versions 900 to 909 apply presets, and only when videoFormat is above 1 or
    	// the input is 16:9.
    	if ((serviceVersion >=900) && (serviceVersion<910)) {
			if ((videoFormat > 1 ) || (isInput169())) {
				// Preset 1 locks the crop, position, side and anamorphic controls; any other
				// preset releases them.
				hdSpecialCaseDisable = presetHD == 1;
				activateBeans();
	    		try{  
	    			update_HD_ARC();
	    		}catch (Exception ex) {log.error("processPreset_HD",ex); 	}
	    	}
		}
    } 
     
    
    
	private void activateBeans() {
		// This early return leaves the mask spinners and the HD presets toggle in whatever state
		// they were last given.
		if (hdSpecialCaseDisable) {
			hd_spin_hcrop.setEnabled(false);
			lockHcrop_HD.setEnabled(false);
			hd_spin_col.setEnabled(false);
			centerHcrop_HD.setBeanEnabled(false);
		
			hd_spin_vcrop.setEnabled(false);
			centerVcrop_HD.setBeanEnabled(false);
			lockVcrop_HD.setEnabled(false);
			hd_spin_line.setEnabled(false);
		
			hd_spin_side_lbox.setEnabled(false);
			lockSideLbox_HD.setEnabled(false);
			hd_spin_ana.setEnabled(false);
			lockAna_HD.setEnabled(false);
			return;
		}
		// Controls are editable only while afdMode is below 2; masks also stay editable when
		// maskAFDEnabled is set.
		boolean md = afdMode < 2;
		 
		// typeConv 1 disables horizontal crop, 2 disables vertical crop, and 0 disables side
		// panels.
		boolean x1 = md && (typeConv != 1);
		hd_spin_hcrop.setEnabled(x1);
		 lockHcrop_HD.setEnabled(x1);
		 hd_spin_col.setEnabled(x1);
		 centerHcrop_HD.setBeanEnabled(x1);
		
		x1 = md && (typeConv != 2);
		hd_spin_vcrop.setEnabled(x1);
		centerVcrop_HD.setBeanEnabled(x1);
		lockVcrop_HD.setEnabled(x1);	
		hd_spin_line.setEnabled(x1);
	
		x1 = md && (typeConv != 0);
		hd_spin_side_lbox.setEnabled(x1);
		lockSideLbox_HD.setEnabled(x1);
		
		hd_spin_ana.setEnabled(md);
		lockAna_HD.setEnabled(md);
		presetsToggle_HD.setEnabled(md);
		
		boolean masksEn =  md || maskAFDEnabled;
		spin_maskRight_HD.setBeanEnabled(masksEn);
		spin_maskLeft_HD.setBeanEnabled(masksEn);
		spin_maskTop_HD.setBeanEnabled(masksEn);
		spin_maskBottom_HD.setBeanEnabled(masksEn);
	}
	
	private void activateBeans_SD()
	{
		boolean md = afdMode < 2;
		 
		boolean x1 = md && (typeConv_SD != 1);
		sd_spin_hcrop.setEnabled(x1);
		 lockHcrop_SD.setEnabled(x1);
		 sd_spin_col.setEnabled(x1);
		 centerHcrop_SD.setBeanEnabled(x1);
		
		x1 = md && (typeConv_SD != 2);
		sd_spin_vcrop.setEnabled(x1);
		centerVcrop_SD.setBeanEnabled(x1);
		lockVcrop_SD.setEnabled(x1);	
		sd_spin_line.setEnabled(x1);
	
		x1 = md && (typeConv_SD != 0);
		sd_spin_side_lbox.setEnabled(x1);
		lockSideLbox_SD.setEnabled(x1);
		
		sd_spin_ana.setEnabled(md);
		lockAna_SD.setEnabled(md);
		presetsToggle_SD.setEnabled(md);
		
		boolean masksEn =  md || maskAFDEnabled;
		spin_maskRight_SD.setBeanEnabled(masksEn);
		spin_maskLeft_SD.setBeanEnabled(masksEn);
		spin_maskTop_SD.setBeanEnabled(masksEn);
		spin_maskBottom_SD.setBeanEnabled(masksEn);
	}
	
	private void update_ARC(){
		try{  
			// SD runs first in the same try, so an exception there also skips the HD refresh.
			update_SD_ARC();
			update_HD_ARC();
		}catch (Exception ex) {
			log.error("update_ARC",ex); 	
		}
	} 
	
	private void update_SD_ARC() throws Exception{
		// A value of -1 means the parameter was not reported; it is still passed to setCrops and
		// setSides for that dimension.
		int _vcrop_lines = -1;
		int _vpos_lines = -1;
		int _hcrop_pixels = -1;
		int _hpos_pixels = -1;
		int _side_pixels = -1;
		int _lbox_lines = -1; 
		
		boolean updateIN = false;
		boolean updateOUT = false;
		
		MTParameter param;  
		Double d;
		param = (MTParameter)  proxy.getParameter("vHcropInt_SD");
		if (param!=null){
			// Casts and unboxing throw if a parameter holds null or another type; the exception
			// propagates to the caller, which logs it.
			_hcrop_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vHcrop_SD");
		if (param!=null){
			d = (Double) param.getValue();
			// Device fractions are shown as percentages, so 0.25 displays as 25.
			sd_spin_hcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vHpos_IC_SD");
		if (param!=null){
			_hpos_pixels = (Integer) param.getValue();		
			sd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		param = (MTParameter)  proxy.getParameter("vVcropInt_SD");
		if (param!=null){
			_vcrop_lines = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vVcrop_SD");
		if (param!=null){
			d = (Double) param.getValue();
				sd_spin_vcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vVpos_IC_SD");
		if (param!=null){
			_vpos_lines = (Integer) param.getValue();		
			sd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}  
		
		// typeConv_SD selects what the shared spinner shows: 0 clears it, 1 shows horizontal side
		// size, any other value shows vertical letterbox size.
		if(typeConv_SD== 0){
			sd_spin_side_lbox.updateValue(0.0);
		}else if(typeConv_SD == 1){
			param = (MTParameter)  proxy.getParameter("vHSizeInt_SD");
			if (param!=null){
				updateOUT = true;
				_side_pixels = (Integer) param.getValue();
				updateIN = true;
			}
			param = (MTParameter)  proxy.getParameter("vHSize_SD");
			if (param!=null){
				d = (Double) param.getValue();
				sd_spin_side_lbox.updateValue((d * 100));
			}
		}
		else{
			param = (MTParameter)  proxy.getParameter("vVSizeInt_SD");
			if (param!=null){
				updateOUT = true;
				_lbox_lines = (Integer) param.getValue();
				updateIN = true;
			}
			param = (MTParameter)  proxy.getParameter("vVSize_SD");
			if (param!=null){
				d = (Double) param.getValue();
				sd_spin_side_lbox.updateValue((d * 100));
			}
		}  
		param = (MTParameter)  proxy.getParameter("vAna_SD");
		if (param!=null){
			d = (Double) param.getValue();
			sd_spin_ana.updateValue((d * 100));
		}  		
		// Only one of the two sizes is read per conversion type, so the other reaches setSides as
		// -1.
		if(updateOUT) outMonitor_SD.setSides(_lbox_lines, _side_pixels);
		if(updateIN) inMonitor_SD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		inMonitor_SD.repaint(); 
	}
	
/***********************************       HD SIDE      **************************************************************************************/
	
	private void update_HD_ARC() throws Exception{
		int _vcrop_lines = -1;
		int _vpos_lines = -1;
		int _hcrop_pixels = -1;
		int _hpos_pixels = -1;
		int _side_pixels = -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;

		MTParameter param;  
		Double d;
		param = (MTParameter)  proxy.getParameter("vHcropInt");
		if (param!=null){
			_hcrop_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vHcrop");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_hcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vHpos_IC");
		if (param!=null){
			_hpos_pixels = (Integer) param.getValue();		
			hd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		param = (MTParameter)  proxy.getParameter("vVcropInt");
		if (param!=null){
			_vcrop_lines = (Integer) param.getValue();
			updateIN = true;
		}
		param = (MTParameter)  proxy.getParameter("vVcrop");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_vcrop.updateValue((d * 100));
		}
		param = (MTParameter)  proxy.getParameter("vVpos_IC");
		if (param!=null){
			_vpos_lines = (Integer) param.getValue();		
			hd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}  
		
		param = (MTParameter)  proxy.getParameter("vHSizeInt");
		if (param!=null){
			updateOUT = true;
			_side_pixels = (Integer) param.getValue();
			updateIN = true;
		}
		// In the special case the device's side size is ignored: the spinner shows a fixed 25% and
		// the output monitor draws quarter-width sides, so both always agree.
		if(hdSpecialCaseDisable) {
			hd_spin_side_lbox.updateValue(25.0);
		} else {
			param = (MTParameter)  proxy.getParameter("vHSize");
			if (param!=null){
				d = (Double) param.getValue();
				hd_spin_side_lbox.updateValue((d * 100));
			}
		}
		param = (MTParameter)  proxy.getParameter("vAna");
		if (param!=null){
			d = (Double) param.getValue();
			hd_spin_ana.updateValue((d * 100));
		}  		
		if(updateOUT) {
			if (hdSpecialCaseDisable){
				updateMonitorHD_Out();
			} else {
				// HD has no letterbox lines, so the vertical size is always 0.
				outMonitor_HD.setSides(0, _side_pixels);
			}
		}
		if(updateIN) inMonitor_HD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		inMonitor_HD.repaint(); 
	}
	
	private boolean isInput169()
    {
		if(afdMode == 0) return false;
		else if(afdMode == 1) return true;
		// Modes 0 and 1 force 4:3 and 16:9; otherwise AFD codes above 15 count as 16:9, matching
		// getImageProviderIndex, whose forced values 8 and 24 fall on either side of that
		// threshold.
		return afdIn > 15;
    }
	  
	private int getImageProviderIndex(){
		if(afdMode == 0) return 8;
		else if(afdMode == 1) return 24;
		return afdIn;
	}  

}
