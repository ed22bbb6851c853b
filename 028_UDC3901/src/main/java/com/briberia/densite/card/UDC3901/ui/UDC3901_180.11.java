package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledObject;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicPanelUI;

import org.apache.log4j.Logger;

public class UDC3901_180
	extends MultiMenuCollapsablePanel
	implements XVPCommonConstants,
					UDC3901_0180Interface,
					ActionListener,
					OptionPanelListener,
					AudioScaleControlParent,
					DoubleRangeControlledListener,
					BeanValueChangeListener,
					YCbCrPaletteListener,
					MillisCountTimerClient,
					AFDSelectionPanelSMPTE.Listener,
                    ItemListener,
                    ChangeListener,
                AudioMixerConstants,
                AudioProcConstants,
                DolbyMetadataConstants,
                    AudioDownmixConstants
    {

	private static Logger log = Logger.getLogger(UDC3901_180.class);
    //   0    1    2    3    4    5    6    7    8   9   10   11   12  13  14  15  16  17  18  19  20  21  22  23  24  25  26  27  28  29  30  31
	private static final int[] AFD_TO_SUPPORTED_VALUES = {0,   0,   0,   1,  2,  0,  0,  0,  3,  4,  5,  6,  0,  7,  8,  9,  10, 10, 10, 11, 12, 10, 10, 10, 13, 14, 15, 16, 10, 17, 18, 19};

    /**
     * Passed to drawImage as x, y, width, height; the 16:9 image is 178 wide against 138 for 4:3,
     * with the same 136 height.
     */
    private static final int[] IMAGE_MONITOR_169_BOUNDS = {10,    5,  178,  136};
    private static final int[] IMAGE_MONITOR_43_BOUNDS =  {10,    5,  138,  136};

	/**
	 * One shared parameter is sent for every INC and DEC request, so each spin click moves a value
	 * by exactly one step.
	 */
	private static MTParameter UPDATE_VAL_ONE = new MTParameter(new Integer(1),  1, true, 1);

	private static String SET_S = "SET";
	private static String INC_S = "INC";
	private static String DEC_S = "DEC";

	/**
	 * While true, incoming values are stored but monitor, mask, position and ARC redraws are
	 * skipped.
	 */
	private boolean allDataInProgress;
	private int[] workingFormat;

	private SpinButton3 hd_spin_vcrop;
	private SpinButton3 hd_spin_line;
	private SpinButton3 hd_spin_hcrop;
	private SpinButton3 hd_spin_col;
	private SpinButton3 hd_spin_side_lbox;
	private SpinButton3 hd_spin_ana;
	private SpinButton spin_maskRight_HD;
	private SpinButton spin_maskLeft_HD;
	private SpinButton spin_maskTop_HD;
	private SpinButton spin_maskBottom_HD;
	/**
	 * Order is top, left, bottom, right; each entry holds twice the value received from the card.
	 */
	private int[] mask_HD = {0, 0, 0, 0};

	private SpinButton3 sd_spin_vcrop;
	private SpinButton3 sd_spin_line;
	private SpinButton3 sd_spin_hcrop;
	private SpinButton3 sd_spin_col;
	private SpinButton3 sd_spin_side_lbox;
	private SpinButton3 sd_spin_ana;
	private SpinButton spin_maskRight_SD;
	private SpinButton spin_maskLeft_SD;
	private SpinButton spin_maskTop_SD;
	private SpinButton spin_maskBottom_SD;
	private int[] mask_SD = {0, 0, 0, 0};

    private ImageIcon img43;
    private ImageIcon img169;

	private MTSliderH sliderTimingH_HD;
	private MTSliderH sliderTimingV_HD;
	private MTSliderH sliderTimingH_SD;
	private MTSliderH sliderTimingV_SD;

	private MTComboBox hdFieldMode;
	private MTComboBox hdFieldMode_SD;

	private ToggleGroup presetsToggle_HD;
	private ToggleGroup presetsToggle_SD;

	protected AFDSelectionPanelSMPTE afdSelPanel;
	protected int afdValue;
	protected int afdMode;

	private int outFormat;
	private int outAspectRatio;
	private int afdIn;
	private int typeConv_SD;

	private MTStatusInfo in1StausValue;
	private MTStatusInfo in2StausValue;
	private MTStatusInfo audStatusValue;
	private MTStatusInfo hardFailStatusValue;

	private int cardSystem;
	private byte[] dolbyDelayBytes;

	private int hPos_out;
	private int vPos_out;
	private int hPos_out_SD;
	private int vPos_out_SD;

	private int presetHD;


    /**
     * Sends a one-step INC for the parameter tied to the clicked spin button. A source matching
     * none of them sends nothing, and failures are logged, not thrown.
     */
    public void incValue(DoubleRangeControlledObject source) {
        try {
            if (source == hd_spin_vcrop) {
                setParameter("vVcrop", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", INC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_ana) {
                setParameter("vAna", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_side_lbox) {
                // The SD side spin drives vHSize_SD only when typeConv_SD is 1 and vVSize_SD
                // otherwise; decValue must pick the same way.
                setParameter(typeConv_SD == 1 ? "vHSize_SD" : "vVSize_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", INC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("incValue", ex);
        }
    }

    /**
     * Mirror of incValue with DEC; both must list the same sources and parameter names.
     */
    public void decValue(DoubleRangeControlledObject source) {
        try {
            if (source == hd_spin_vcrop) {
                setParameter("vVcrop", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", DEC_S, UPDATE_VAL_ONE);
            } else if (source == hd_spin_ana) {
                setParameter("vAna", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_side_lbox) {
                setParameter(typeConv_SD == 1 ? "vHSize_SD" : "vVSize_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", DEC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("decValue", ex);
        }
    }

	// Draws the 16:9 or 4:3 monitor image behind the panel contents
	public class XPanelUI
		extends BasicPanelUI {

		/**
		 * Defaults to false, so the 4:3 image is drawn until this is set.
		 */
		boolean is_169;

		@Override
		public void paint(Graphics g, JComponent c) {
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (is_169) {
				// The image is drawn before the panel's own painting at fixed bounds that do not
				// follow the component size.
				g2D.drawImage(img169.getImage(), IMAGE_MONITOR_169_BOUNDS[0], IMAGE_MONITOR_169_BOUNDS[1],
						IMAGE_MONITOR_169_BOUNDS[2], IMAGE_MONITOR_169_BOUNDS[3], null);
			} else {
				g2D.drawImage(img43.getImage(), IMAGE_MONITOR_43_BOUNDS[0], IMAGE_MONITOR_43_BOUNDS[1],
						IMAGE_MONITOR_43_BOUNDS[2], IMAGE_MONITOR_43_BOUNDS[3], null);
			}
			super.paint(g, c);
		}
	}

	/**
	 * Spin edits of the eight mask values are sent as absolute SET requests, unlike the crop and
	 * position spins, which step.
	 */
	class RangeControlledImpl
		implements RangeControlledListener {

		public void valueSelected( RangeControlledObject source, int value) {
			try {
                if (source == spin_maskTop_HD) {
                    setParameter("vMaskT", SET_S, new Integer(value));
                } else if (source == spin_maskLeft_HD) {
                    setParameter("vMaskL", SET_S, new Integer(value));
                } else if (source == spin_maskBottom_HD) {
                    setParameter("vMaskB", SET_S, new Integer(value));
                } else if (source == spin_maskRight_HD) {
                    setParameter("vMaskR", SET_S, new Integer(value));
                } else if (source == spin_maskTop_SD) {
                    setParameter("vMaskT_SD", SET_S, new Integer(value));
                } else if (source == spin_maskLeft_SD) {
                    setParameter("vMaskL_SD", SET_S, new Integer(value));
                } else if (source == spin_maskBottom_SD) {
                    setParameter("vMaskB_SD", SET_S, new Integer(value));
                } else if (source == spin_maskRight_SD) {
                    setParameter("vMaskR_SD", SET_S, new Integer(value));
                }
			} catch (Exception ex) {
				log.error(
					"RangeControlledImpl.valueSelected",
					ex);
			}
		}

		/**
		 * Always -1, whichever spin asks.
		 */
		public int getLastReceivedValue( RangeControlledObject source) {
			return -1;
		}
	}

    /**
     * A change to either timing slider or the field mode of one format recomputes that format's
     * total timing delay only.
     */
    public void valueChanged(ValueGetSupported source, int type) {
        if (source == sliderTimingH_HD || source == sliderTimingV_HD || source == hdFieldMode) {
            updateTimingDelayTotal_HD();
        } else if (source == sliderTimingH_SD || source == sliderTimingV_SD || source == hdFieldMode_SD) {
            updateTimingDelayTotal_SD();
        }
    }

	/**
	 * Routes card values and info by key. A null or unknown key is ignored, and any bad cast or
	 * failure in an update is logged with the key and dropped.
	 */
	class Status_Choice_Adapter
		implements ProxyProcessorListener {
		
		public void newVal(String key, Object val) {
			try {
				if (key == null) {
					return;
				} else if (key.equals("ARC_UPDATE")) {
					// The ARC update is skipped entirely during a full data load.
					if (allDataInProgress) {
						return;
					}
					update_ARC();
					return;
				} else if (key.equals("dDolbyDelay")) {
					dolbyDelayBytes = (byte[]) val;
					processDolbyDelayValues();
					return;
				} else if (key.equals("dAFDStatusValue")) {
					afdIn = ((Integer) val).intValue();
					// AFD dependents are recomputed even during a full data load; only the monitor
					// refresh is deferred.
					processAFDDependents();
                    if (allDataInProgress) {
						return;
					}
					setupMonitors();
					return;
				} else if (key.equals("dAFDMode")) {
                    afdMode = ((Integer) val).intValue();
					processAFDDependents();
                    if (allDataInProgress) {
						return;
					}
					setupMonitors();
                    return;
                } else if (key.equals("vOutFormat")) {
                        outFormat = ((Integer) val).intValue();
                        // Kept current even during a full data load: 2 when outFormat is 0, 3 for
                        // any other value.
                        workingFormat[0] = outFormat == 0 ? 2 : 3;
                        if (allDataInProgress) {
                            return;
                        }
                        setupMonitors();
                        refreshPlayerSize();
                        return;
                    } else if (key.equals("vAspectRatioOut")) {
                    outAspectRatio = ((Integer) val).intValue();
                    if (allDataInProgress) {
                        return;
                    }
                    setupMonitors();
                    return;
                } else if (key.equals("vPreset")) {
                    presetHD = ((Integer) val).intValue();
                    // The HD preset is processed on every update, even during a full data load;
                    // the SD preset only updates its toggle.
                    presetsToggle_HD.updateValue(new int[]{presetHD});
                    processPreset_HD();
                    return;
                } else if (key.equals("vPreset_SD")) {
                    presetsToggle_SD.updateValue(new int[]{((Integer) val).intValue()});
                    return;
                } else if (key.equals("vMaskT")) {
                    // The spin shows the raw value while the mask array keeps it doubled, for
                    // example 5 is stored as 10.
                    mask_HD[0] = ((Integer) val).intValue() * 2;
                    spin_maskTop_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskL")) {
                    mask_HD[1] = ((Integer) val).intValue() * 2;
                    spin_maskLeft_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskB")) {
                    mask_HD[2] = ((Integer) val).intValue() * 2;
                    spin_maskBottom_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskR")) {
                    mask_HD[3] = ((Integer) val).intValue() * 2;
                    spin_maskRight_HD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_HD();
                    return;
                } else if (key.equals("vMaskT_SD")) {
                    // Same doubling as the HD masks; the spin keeps the raw value.
                    mask_SD[0] = ((Integer) val).intValue() * 2;
                    spin_maskTop_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskL_SD")) {
                    mask_SD[1] = ((Integer) val).intValue() * 2;
                    spin_maskLeft_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskB_SD")) {
                    mask_SD[2] = ((Integer) val).intValue() * 2;
                    spin_maskBottom_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("vMaskR_SD")) {
                    mask_SD[3] = ((Integer) val).intValue() * 2;
                    spin_maskRight_SD.updateValue((Integer) val);
                    if (allDataInProgress) {
                        return;
                    }
                    updateMask_SD();
                    return;
                } else if (key.equals("dAFDKeepLast")) {
                    processAFDDependents();
                    return;
                } else if (key.equals("dCardSystemConfig")) {
                    cardSystem = ((Integer) val).intValue();
                    updateAudioControl();
                    return;
                } else if (key.equals("dAFDValue")) {
                    // Timer 0 is stopped under the outer panel's lock before the received value is
                    // applied.
                    synchronized (UDC3901_180.this) {
                        MillisCountTimer.stopCount(UDC3901_180.this, 0);
                    }
                    // Assigned before the table lookup, so a value outside 0 to 31 stays stored
                    // here even though the lookup throws and the panel is not updated.
                    afdValue = ((Integer) val).intValue();
                    int afdSelPanelIndex = AFD_TO_SUPPORTED_VALUES[afdValue];
                    // The selection panel may not exist yet; the value is still kept and the
                    // dependents recomputed.
                    if (afdSelPanel != null) {
                        afdSelPanel.setRealSelectedIndex(afdSelPanelIndex);
                    }
                    processAFDDependents();
                    return;
                } else if (key.equals("vXVPModel")) {
                    processModel(((Integer) val).intValue());
                    return;
                } else if (key.equals("dDveH")) {
                        // swap 0 and 1, any other value becomes 2
                        hPos_out = ((Integer) val).intValue();
                        // For example 0 becomes 1, 1 becomes 0, and 5 becomes 2.
                        hPos_out = (hPos_out == 0 ? 1 : (hPos_out == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue();
                        return;
                    } else if (key.equals("dDveV")) {
                        vPos_out = ((Integer) val).intValue();
                        // Same mapping as dDveH: 0 and 1 swap, anything else becomes 2.
                        vPos_out = (vPos_out == 0 ? 1 : (vPos_out == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue();
                        return;
                    } else if (key.equals("dDveH_SD")) {
                        hPos_out_SD = ((Integer) val).intValue();
                        hPos_out_SD = (hPos_out_SD == 0 ? 1 : (hPos_out_SD == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue_SD();
                        return;
                    } else if (key.equals("dDveV_SD")) {
                        vPos_out_SD = ((Integer) val).intValue();
                        vPos_out_SD = (vPos_out_SD == 0 ? 1 : (vPos_out_SD == 1 ? 0 : 2));
                        if (allDataInProgress) {
                            return;
                        }
                        processOutPosValue_SD();
                        return;
                    } else if (key.equals("dOpticFiberModule")) {
                        // The only branch here without a return; it ends the method anyway.
                        processFiberModel(val);
                    } else {
                        return;
                }
			} catch (Exception e) {
				log.error("Status_Choice_Adapter.newVal" + key, e);
				return;
			}
		}
		
		/**
		 * Status and choice info updates; unlike newVal, exceptions here are not caught.
		 */
		public void newInfo(String key, Object val) {
			if (key == null) {
				return;
			} if (key.equals("dIn1St")) {
				in1StausValue = (MTStatusInfo) val;
				updateIn1DB();
				return;
			} else if (key.equals("dIn2St")) {
					in2StausValue = (MTStatusInfo) val;
					updateIn2DB();
					return;
			} else if (key.equals("aAudioStatus")) {
				audStatusValue = (MTStatusInfo) val;
				updateInAudDB();
				return;
			} else if (key.equals("vPreset")) {
                    MTChoiceInfo chInfo = (MTChoiceInfo) val;
                    String[] labels = new String[chInfo.choices.length];
                    for (int i = 0; i < labels.length; i++) {
                        labels[i] = chInfo.choices[i].label;
                    }
                    // The third argument is false only when afdMode is 2, using the mode known
                    // when the labels arrive; a later mode change does not reapply it here.
                    presetsToggle_HD.updateGui(labels, null, (afdMode != 2));
                return;
            } else if (key.equals("vPreset_SD")) {
                MTChoiceInfo chInfo = (MTChoiceInfo) val;
                String[] labels = new String[chInfo.choices.length];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = chInfo.choices[i].label;
                }
                // Uses the same afdMode test as the HD preset labels.
                presetsToggle_SD.updateGui(labels, null, (afdMode != 2));
				return;
			} else if (key.equals("dAFDKeepLast")) {
				processAFDDependents();
				return;
			} else if (key.equals("dHardwareFailure")) {
				hardFailStatusValue = (MTStatusInfo) val;
				updateHardFailure();
				return;
			}
		}
	}

}
