package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.PcmChannelStatus;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2 implements XVPCommonConstants,UDC3901_0180Interface, ActionListener, AudioScaleControlParent
	, DoubleRangeControlledListener, BeanValueChangeListener,
	YCbCrPaletteListener, MillisCountTimerClient, AFDSelectionPanelSMPTE.Listener, ItemListener
	, PresetNameDialog.PresetNameDialogParent, AudioDownmixConstants, AudioMixerConstants, DolbyMetadataCommonConstants
	
{
	
	private static Logger			log	= Logger.getLogger(UDC3901_180_New.class);
	/**
	 * This array is shared by every toggle update and must keep all three positions enabled.
	 */
	private static final boolean[]    POS_TOGGLE_STATES = new boolean[] { true, true, true };
	/**
	 * This formatter uses the default locale, so the decimal separator follows it. All instances
	 * share it.
	 */
	private static DecimalFormat    dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
	
	protected int                   videoFormat;
	
	
	//
	// HD ARC
	//
	private InputMonitor_AR			inMonitor_HD;
	private OutputMonitor_AR			outMonitor_HD;
	
	private SpinButton3				hd_spin_vcrop;	
	private SpinButton3				hd_spin_line;
	
	
	private SpinButton3				hd_spin_hcrop;		
	private SpinButton3				hd_spin_col;		
	
	private SpinButton3				hd_spin_side_lbox;	
	
	private SpinButton3				hd_spin_ana;
	
	
	
	
	
	//
	// SD ARC 
	//
	private InputMonitor_AR			inMonitor_SD;
	private OutputMonitor_AR			outMonitor_SD;
	
	private SpinButton3				sd_spin_vcrop;	
	private SpinButton3				sd_spin_line;
	
	
	private SpinButton3				sd_spin_hcrop;		
	private SpinButton3				sd_spin_col;		
	
	private SpinButton3				sd_spin_side_lbox;	
	
	private SpinButton3				sd_spin_ana;
	

	private MTLockToggleButton		lockVcrop_SD;
	private MTLockToggleButton		lockHcrop_SD;
	private MTLockToggleButton		lockAna_SD;
	private MTLockToggleButton		lockSideLbox_SD;
	
	private MTCheckBox					centerVcrop_SD;
	private MTCheckBox					centerHcrop_SD;
	
	private SpinButton						spin_maskRight_SD;
	private SpinButton						spin_maskLeft_SD;
	private SpinButton						spin_maskTop_SD;
	private SpinButton						spin_maskBottom_SD;

	private ToggleGroup				presetsToggle_SD;
	
	
	protected int						afdMode;
	private int 						outAspectRatio;
	private int						afdIn;
	
	private int						typeConv;
	private int						typeConv_SD;	
	
	protected JLabel					lblWarningMessage1;
	protected JLabel					lblWarningMessage2;
	
	
	private JLabel[]       lblGBandLines;
	private JButton[]      btnAutoDelay;
	
	private byte[]         dolbyDelayBytes;
    private int[]          pcmValues;

	
	
	private ComboBox2 toggleOutPos;
	private ComboBox2 toggleOutPos_SD;
	
	private int						hPos_out;
	private int						vPos_out;
	private int						hPos_out_SD;
	private int						vPos_out_SD;
	
	private boolean					maskAFDEnabled;
	
	
	
	private void activateBeans_SD() {
		
		// AFD modes 0 and 1 allow manual crops; mode 2 and above disables every crop control. Type
		// 1 disables horizontal crop, type 2 disables vertical crop, and type 0 disables
		// side/letterbox.
		boolean shouldEnableCrops = (afdMode < 2);
		
		boolean bHCropPositionEnabled = shouldEnableCrops && (typeConv_SD != 1);
		sd_spin_hcrop.setEnabled(bHCropPositionEnabled);
		lockHcrop_SD.setEnabled(bHCropPositionEnabled);
		sd_spin_col.setEnabled(bHCropPositionEnabled);
		centerHcrop_SD.setBeanEnabled(bHCropPositionEnabled);			

		boolean bVCropPositionEnabled = shouldEnableCrops  && (typeConv_SD != 2);
		sd_spin_vcrop.setEnabled(bVCropPositionEnabled);
		centerVcrop_SD.setBeanEnabled(bVCropPositionEnabled);
		lockVcrop_SD.setEnabled(bVCropPositionEnabled);
		sd_spin_line.setEnabled(bVCropPositionEnabled);
		
		// Side Letter Box
		boolean bLetterBoxEnabled = shouldEnableCrops && (typeConv_SD != 0);
		sd_spin_side_lbox.setEnabled(bLetterBoxEnabled);		
		lockSideLbox_SD.setEnabled(bLetterBoxEnabled);
		
		sd_spin_ana.setEnabled(shouldEnableCrops);
		lockAna_SD.setEnabled(shouldEnableCrops);
		
		presetsToggle_SD.setEnabled(shouldEnableCrops);
		
		// Masks remain editable under AFD when maskAFDEnabled is set.
		boolean bMaskEnabled = shouldEnableCrops || maskAFDEnabled;
		spin_maskRight_SD.setBeanEnabled(bMaskEnabled);
		spin_maskLeft_SD.setBeanEnabled(bMaskEnabled);
		spin_maskTop_SD.setBeanEnabled(bMaskEnabled);
		spin_maskBottom_SD.setBeanEnabled(bMaskEnabled);

	}
	
	
	// ==========================================================================
	// update_ARC
	// ==========================================================================
	private void update_ARC() {
		// SD is refreshed first, and one try covers both calls, so an exception in the SD pass
		// skips the HD pass.
		try {
			update_SD_ARC();
			update_HD_ARC();
		} catch (Exception ex) {
			log.error("update_ARC", ex);
		}
	}
	
	
	// ==========================================================================
	// update_SD_ARC
	// ==========================================================================
	private void update_SD_ARC() 
	throws Exception {
		
		// -1 marks a value whose parameter was absent; it is passed on to the monitors unchanged.
		int _vcrop_lines		= -1;
		int _vpos_lines  	= -1;
		int _hcrop_pixels		= -1;
		int _hpos_pixels 	= -1;
		int _side_pixels 	= -1;
		int _lbox_lines  	= -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;

		//
		// hCROP
		//
		MTParameter param = (MTParameter) super.proxy.getParameter("vHcropInt_SD");
		if (param != null) {
			// A value that is not an Integer throws ClassCastException, which update_ARC logs.
			_hcrop_pixels = ((Integer) ((Integer)param.getValue())).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vHcrop_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			// The parameter holds a fraction and the spin shows a percentage, so 0.125 displays as
			// 12.5.
			sd_spin_hcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// hCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vHpos_IC_SD");
		if (param != null) {
			_hpos_pixels = ((Integer) ((Integer)param.getValue())).intValue();
			sd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		//
		// vCROP
		//
		param = (MTParameter) super.proxy.getParameter("vVcropInt_SD");
		if (param != null) {
			_vcrop_lines = ((Integer) ((Integer)param.getValue())).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vVcrop_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			sd_spin_vcrop.updateValue(d.doubleValue() * 100.0);

		}

		//
		// vCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vVpos_IC_SD");
		if (param != null) {
			_vpos_lines = ((Integer) ((Integer)param.getValue())).intValue();
			sd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}
		
		//
		// side ratio
		//		
		if (this.typeConv_SD == 0) {
			sd_spin_side_lbox.updateValue(0.0);
		} else if (this.typeConv_SD == 1) {
				
			param = (MTParameter) super.proxy.getParameter("vHSizeInt_SD");
			if (param != null) {
				// Reading a size also refreshes the input monitor, whose crops depend on it.
				updateOUT = true;
				_side_pixels = ((Integer) ((Integer)param.getValue())).intValue();
				updateIN = true;
			}			
			param = (MTParameter) super.proxy.getParameter("vHSize_SD");
			if (param != null) {
				Double d = (Double)param.getValue() ;
				sd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
			}
		} else {
			param = (MTParameter) super.proxy.getParameter("vVSizeInt_SD");
			if (param != null) {
				updateOUT = true;
				_lbox_lines = ((Integer) ((Integer)param.getValue())).intValue();
				updateIN = true;
			}			
						
			param = (MTParameter) super.proxy.getParameter("vVSize_SD");
			if (param != null) {
				Double d = (Double)param.getValue() ;
				sd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
			}
		}

		//
		// ANA
		//
		param = (MTParameter) super.proxy.getParameter("vAna_SD");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			sd_spin_ana.updateValue(d.doubleValue() * 100.0);
			
		}	
		
		if (updateOUT) {
			outMonitor_SD.setSides(_lbox_lines, _side_pixels);
		}
		
		if (updateIN) {
			inMonitor_SD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		}
		
	inMonitor_SD.repaint();

	}
	
	
	
	// ==========================================================================
	// update_HD_ARC
	// ==========================================================================
	private void update_HD_ARC() 
	throws Exception {
		
		int _vcrop_lines		= -1;
		int _vpos_lines  	= -1;
		int _hcrop_pixels		= -1;
		int _hpos_pixels 	= -1;
		int _side_pixels 	= -1;
		
		boolean updateIN = false;
		boolean updateOUT = false;
		
		//
		// hCROP
		//
		MTParameter param = (MTParameter) super.proxy.getParameter("vHcropInt");
		if (param != null) {
			_hcrop_pixels = ((Integer) ((Integer)param.getValue())).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vHcrop");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			
			hd_spin_hcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// hCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vHpos_IC");
		if (param != null) {
			_hpos_pixels = ((Integer) ((Integer)param.getValue())).intValue();
			hd_spin_col.updateValue(_hpos_pixels);
			updateIN = true;
		}
		
		//
		// vCROP
		//
		param = (MTParameter) super.proxy.getParameter("vVcropInt");
		if (param != null) {
			_vcrop_lines = ((Integer) ((Integer)param.getValue())).intValue();
			updateIN = true;
		}
		param = (MTParameter) super.proxy.getParameter("vVcrop");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_vcrop.updateValue(d.doubleValue() * 100.0);
		}

		//
		// vCROP_POS
		//
		param = (MTParameter) super.proxy.getParameter("vVpos_IC");
		if (param != null) {
			_vpos_lines = ((Integer) ((Integer)param.getValue())).intValue();
			hd_spin_line.updateValue(_vpos_lines);
			updateIN = true;
		}
		
		//
		// side ratio
		//
			
		param = (MTParameter) super.proxy.getParameter("vHSizeInt");
		if (param != null) {
			updateOUT = true;
			_side_pixels = ((Integer) ((Integer)param.getValue())).intValue();
			updateIN = true;
		}			
		param = (MTParameter) super.proxy.getParameter("vHSize");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_side_lbox.updateValue(d.doubleValue() * 100.0);
		}


		//
		// ANA
		//
		param = (MTParameter) super.proxy.getParameter("vAna");
		if (param != null) {
			Double d = (Double)param.getValue() ;
			hd_spin_ana.updateValue(d.doubleValue() * 100.0);
			
		}	
		
		if (updateOUT) {
			outMonitor_HD.setSides(0, _side_pixels);
		}

		if (updateIN) {
			inMonitor_HD.setCrops(_vcrop_lines, _vpos_lines, _hcrop_pixels, _hpos_pixels);
		}

	inMonitor_HD.repaint();

	}

	
	/**
	 * Modes 0 and 1 force 4:3 and 16:9. Otherwise AFD codes above 0x0F count as 16:9.
	 */
	private boolean isInput169() {
		
		if (afdMode == 0) {
			return false;
		} else if (afdMode == 1) {
			return true;
		} else {
			return afdIn > 0x0F;
		}
	}
	
	/**
	 * The fixed indexes agree with isInput169: 8 is not above 0x0F, and 24 is.
	 */
	private int getImageProviderIndex() {
		
		if (afdMode == 0) {
			return 8;
		} else if (afdMode == 1) {
			return 24;
		} else {
			return afdIn;
		}
	}

	protected void showLineWarningMessage(int warningIndex) {
		
		if (warningIndex == 0) {
			this.lblWarningMessage1.setText(null);
			this.lblWarningMessage2.setText(null);
			
			// Clearing passes a null message and color, so overrides must accept nulls.
			updateMetadataPath1_2(null, null, warningIndex);
		}
		else {
			// Indexes are 1-based into LINE_WARNING_MESSAGE and must not exceed its length. Both
			// labels get the same text.
			String msg1 	= UDC3901_180_New.LINE_WARNING_MESSAGE[warningIndex - 1];
			String msg2 	= UDC3901_180_New.LINE_WARNING_MESSAGE[warningIndex - 1];
			
			Color c;
			
			// Indexes 4 to 8 use the mismatch color, or red when the look and feel has none; every
			// other index uses the device color, or blue.
			if ((warningIndex > 3) && (warningIndex < 9)) {
				c = UIManager.getColor("browser.deviceMismatchColor");
				if (c == null) {
					c = Color.RED;
				}
			} else {
				c = UIManager.getColor("browser.deviceColor");
				if (c == null) {
					c = Color.BLUE;
				}
			}
			
			this.lblWarningMessage1.setForeground(c);
			this.lblWarningMessage2.setForeground(c);
			
			this.lblWarningMessage1.setText(msg1);
			this.lblWarningMessage2.setText(msg2);
			
			updateMetadataPath1_2(msg1, c, warningIndex);
		}
	}

	/**
	 * This hook does nothing here; it receives each warning shown or cleared.
	 */
	protected void updateMetadataPath1_2(String msg, Color c, int id) {
	
	}


	// ==========================================================================
	// createMJLabel
	// ==========================================================================
	private static PcmChannelStatus createMJLabel(int channel) {
		// Channel is 0-based and shown 1-based.
		PcmChannelStatus lbl = new PcmChannelStatus("PCM", String.valueOf(channel + 1));
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setOpaque(true);
		return lbl;
	}
	
	
	private void createGBand() {
	}

	
	private void processDolbyDelayValues() {
		
		if (this.videoFormat == -1) {
			return;
		}
		
		// Eight channels at two bytes each need at least 16 bytes; with fewer, the labels are left
		// as they were.
		if (this.dolbyDelayBytes == null || this.dolbyDelayBytes.length < 16) {
			return;
		}
		
		if (pcmValues == null)
			return;

		double sPerLine = 0.0;
		// Formats 0, 2, 4 and 6 use 3.051 samples per line; every other format, including unknown
		// ones, uses 3.072.
		boolean is60Hz = (videoFormat == 0 || videoFormat == 2 || videoFormat == 4 || videoFormat == 6);
		if (is60Hz) {
			sPerLine = 3.051;
		} else {
			sPerLine = 3.072;
		}

    	int idx;
    	int samples;
    	int lines;
    	double msec;
		// pcmValues is read only at the even indexes 0..14. lblGBandLines and btnAutoDelay are
		// read at 0..7.
		for (int i = 0; i < 8; i++) {
		    
			idx = i * 2;
			if (pcmValues[idx] == 3) { // Bit Stream
				// Each channel's delay is two bytes, high byte first. The high byte keeps its sign
				// through the shift and the low byte is masked, so samples span -32768..32767.
				// Example: 0x01, 0x2C gives 300 samples, 97 lines at 3.072, and 6.25 ms.
				samples = (this.dolbyDelayBytes[idx] << 8) | (((int) this.dolbyDelayBytes[idx + 1]) & 0xFF);
				// The cast truncates toward zero, so 97.65 lines shows as 97.
				lines = (int) ((double) samples / sPerLine);
				msec = (double) samples / 48.0;
				lblGBandLines[i].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");				
				btnAutoDelay[i].setEnabled(true);
			} else {
				lblGBandLines[i].setText("N/A");
				btnAutoDelay[i].setEnabled(false);
			}
		}
	}
	
	//
	//  Manual Auto Adjust of Dolby Delay
	//
	private void setAutoAdjust(int idx) {
		
		try {
			// A failed request is only logged; the button stays as it was.
			setParameter("dDolbyDelayNow", "SET", new Integer(idx));
		} catch (Exception ex) {
			log.error("setAutoAdjust", ex);
		}
	}
	
	
	
	private void processOutPos() {
				
		// The toggle is editable only for types 1 and 2 under AFD modes 0 and 1. In all other
		// cases it is shown horizontal and disabled.
		if ((typeConv == 2) && (afdMode <= 1)) {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, true);
		} else if ((typeConv == 1) && (afdMode <= 1)) {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, true);
		} else {
			this.toggleOutPos.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, false);
		}
		
		processOutPosValue();
	}
	

	private void processOutPos_SD() {
				
		if ((typeConv_SD == 2) && (afdMode <= 1)) {
			this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, true);			
		} else if ((typeConv_SD == 1) && (afdMode <= 1)) {
			this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, true);
		} else {
			// With no active conversion, SD picks the axis from output aspect 0 (vertical) or any
			// other value (horizontal).
			boolean isOut4_3 = (this.outAspectRatio == 0);
			if (isOut4_3) {
				this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_V, POS_TOGGLE_STATES, false);
			} else {
				this.toggleOutPos_SD.updateGui(LEX.POS_TOGGLE_H, POS_TOGGLE_STATES, false);
			}
		}
			
		processOutPosValue_SD();
	}
	

	// Toggle index 0/1/other maps to monitor position 0/2/1
	private void processOutPosValue() {
				
		if (typeConv == 2) {
			// The axis that is not adjustable is fixed at position 2.
			this.outMonitor_HD.setOutPositions(2, 
					(vPos_out == 0) ? 0
						: ((vPos_out == 1) ? 2 : 1)
					);
			this.toggleOutPos.updateValue(new int[] { vPos_out });
			
		} else if (typeConv == 1) {
			this.outMonitor_HD.setOutPositions(
					(hPos_out == 0) ? 0
						: ((hPos_out == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos.updateValue(new int[] { hPos_out });
		} else {
			this.outMonitor_HD.setOutPositions(
					(hPos_out == 0) ? 0
						: ((hPos_out == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos.updateValue(new int[] { hPos_out });
		}
		
		this.inMonitor_HD.repaint();
	}


	private void processOutPosValue_SD() {
				
		
		if (typeConv_SD == 2) {
			this.outMonitor_SD.setOutPositions(2, 
					(vPos_out_SD == 0) ? 0
						: ((vPos_out_SD == 1) ? 2 : 1));
			this.toggleOutPos_SD.updateValue(new int[] { vPos_out_SD });
			
		} else if (typeConv_SD == 1) {
			this.outMonitor_SD.setOutPositions(
					(hPos_out_SD == 0) ? 0
						: ((hPos_out_SD == 1) ? 2 : 1),
					2
					);
			this.toggleOutPos_SD.updateValue(new int[] { hPos_out_SD });
		} else {			
			if (this.outAspectRatio == 0) {
				this.outMonitor_SD.setOutPositions(2, 
						(vPos_out_SD == 0) ? 0
								: ((vPos_out_SD == 1) ? 2 : 1));
				this.toggleOutPos_SD.updateValue(new int[] { vPos_out_SD });
			} else {
				this.outMonitor_SD.setOutPositions(
						(hPos_out_SD == 0) ? 0
								: ((hPos_out_SD == 1) ? 2 : 1),
						2
						);
				this.toggleOutPos_SD.updateValue(new int[] { hPos_out_SD });
			}
		}
		
		this.inMonitor_SD.repaint();
	}

	private void processSetToggleOutPos(int selectedIndex) {
				
		if (typeConv == 2) {
			
			// update parameter
			try {
				// Toggle index 0 sends 1, index 1 sends 0, and anything else sends 2. Type 0 sends
				// nothing.
				setParameter("dDveV", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
			
		} else if (typeConv == 1) {
			
			// update parameter
			try {
				setParameter("dDveH", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
		}
	}
	
	private void processSetToggleOutPos_SD(int selectedIndex) {
				
		if (typeConv_SD == 2) {
			
			// update parameter
			try {
				setParameter("dDveV_SD", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
			
		} else if (typeConv_SD == 1) {
			
			// update parameter
			try {
				setParameter("dDveH_SD", "SET", new Integer((selectedIndex == 0) ? 1 : (selectedIndex == 1) ? 0 : 2));
			} catch (Exception ex) {
				log.error("processSetToggleOutPos_SD", ex);
			}
		}
	}

		
}
