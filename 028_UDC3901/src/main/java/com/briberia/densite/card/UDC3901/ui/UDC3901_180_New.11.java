package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledObject;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.beans.view.SpinButton3;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.PresetNameDialog;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

import org.apache.log4j.Logger;

public class UDC3901_180_New extends MultiMenuCollapsablePanel2
        implements
            XVPCommonConstants,
            UDC3901_0180Interface,
            ActionListener,
            AudioScaleControlParent,
            DoubleRangeControlledListener,
            BeanValueChangeListener,
            YCbCrPaletteListener,
            MillisCountTimerClient,
            AFDSelectionPanelSMPTE.Listener,
            ItemListener,
            PresetNameDialog.PresetNameDialogParent,
            AudioDownmixConstants,
            AudioMixerConstants,
            DolbyMetadataCommonConstants {

    private static Logger log = Logger.getLogger(UDC3901_180_New.class);

    /**
     * Drawing bounds given as x, y, width, height. The 16:9 monitor is 178 wide and the 4:3 one is
     * 138 wide, and both are 136 high.
     */
    private static final int[] IMAGE_MONITOR_169_BOUNDS = { 10, 5, 178, 136 };
    private static final int[] IMAGE_MONITOR_43_BOUNDS = { 10, 5, 138, 136 };

    /**
     * One shared step parameter with value 1, reused by every INC and DEC request below, so each
     * click moves a parameter by one step.
     */
    private static MTParameter UPDATE_VAL_ONE = new MTParameter(new Integer(1),
            1, true, 1);

    /**
     * Command names passed as the second setParameter argument: absolute set, one-step increase
     * and one-step decrease.
     */
    protected static String SET_S = "SET";
    protected static String INC_S = "INC";
    protected static String DEC_S = "DEC";


    private CheckBox2 thChk[];
    private int thChkVal[];
    private CustomizedRadio mmAlmRadio[];

    private int mmAlmDisplay[];

    /** components HD plane */
    private SpinButton3 hd_spin_vcrop, hd_spin_line, hd_spin_hcrop, hd_spin_col,
            hd_spin_side_lbox, hd_spin_ana;
    private SpinButton spin_maskRight_HD, spin_maskLeft_HD, spin_maskTop_HD,
            spin_maskBottom_HD;

    /** components SD plane */
    private SpinButton3 sd_spin_vcrop, sd_spin_line, sd_spin_hcrop, sd_spin_col,
            sd_spin_side_lbox, sd_spin_ana;
    private SpinButton spin_maskRight_SD, spin_maskLeft_SD, spin_maskTop_SD,
            spin_maskBottom_SD;

    private ImageIcon img43;
    private ImageIcon img169;

    private MTSliderH sliderTimingH_HD, sliderTimingV_HD;
    private MTSliderH sliderTimingH_SD, sliderTimingV_SD;

    private MTComboBox hdFieldMode;
    private MTComboBox hdFieldMode_SD;
    private ToggleGroup presetsToggle_HD;
    private ToggleGroup presetsToggle_SD;

    private int typeConv_SD;

    private CustomizedRadio radioInput;
    private ComboBox2 toggleOutPos;
    private ComboBox2 toggleOutPos_SD;

    /**
     * Sends selections from the preset toggles, input radio and output position combos to the
     * card. Thumbnail and alarm display selections are handled in this panel. Each branch returns
     * once it has handled its source.
     */
    class SelectionListenerImpl implements SelectionListener {
        public void select(SelectableObject source, int selectedIndex) {
            if (source == presetsToggle_HD) {
                // Failures from setParameter are logged here and are not passed back to the UI
                // event code that called select.
                try {
                    setParameter("vPreset", SET_S, new Integer(selectedIndex));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select PRESETS", ex);
                }
                return;
            }
            if (source == presetsToggle_SD) {
                try {
                    setParameter("vPreset_SD", SET_S, new Integer(selectedIndex));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select PRESETS_SD", ex);
                }
                return;
            }
            int idx = -1;
            // Only the first two thumbnail checkboxes are checked, so thChk and thChkVal must hold
            // at least two entries. Their state stays in this panel and is not sent with
            // setParameter.
            for (int i = 0; i < 2; i++) {
                if (source == thChk[i]) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {
                thChkVal[idx] = selectedIndex;
                // The thumbnail windows are laid out again before the checkbox is refreshed, so
                // the refresh sees the new layout.
                layoutThumbnailWindows();
                refreshThChk(idx);
                return;
            }

            if (source == radioInput) {
                try {
                    setParameter("dSrcSelIn", "SET", new Integer(selectedIndex));
                } catch (Exception ex) {
                    log.error("SelectionListenerImpl.select SOURCE_SEL_IN", ex);
                }
                return;
            }
            if (source == toggleOutPos) {
                processSetToggleOutPos(selectedIndex);
                return;
            }
            if (source == toggleOutPos_SD) {
                processSetToggleOutPos_SD(selectedIndex);
                return;
            }
            idx = -1;
            // The alarm radios are matched against four entries, so mmAlmRadio and mmAlmDisplay
            // need at least four. With no break, the last matching index is used.
            for (int i = 0; i < 4; i++) {
                if (source == mmAlmRadio[i]) {
                    idx = i;
                }
            }
            // A source that matches no known control is ignored.
            if (idx == -1) {
                return;
            }
            mmAlmDisplay[idx] = selectedIndex;
            processAlmMMClick(idx);
        }
    }

    public void valueSelected(DoubleRangeControlledObject source, double value) {
        try {
            if (source == hd_spin_vcrop) {
                // Crop, size and anamorphic spinners show percent-like values that are sent
                // divided by 100, so 12.5 becomes 0.125. Line and column spinners are sent as
                // whole numbers with the fraction cut off, so 3.9 becomes 3.
                setParameter("vVcrop", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_line) {
                setParameter("vVpos_IC", SET_S, new Integer((int) value));
            } else if (source == hd_spin_hcrop) {
                setParameter("vHcrop", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_col) {
                setParameter("vHpos_IC", SET_S, new Integer((int) value));
            } else if (source == hd_spin_side_lbox) {
                setParameter("vHSize", SET_S, new Double(value / 100D));
            } else if (source == hd_spin_ana) {
                setParameter("vAna", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_vcrop) {
                setParameter("vVcrop_SD", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_line) {
                setParameter("vVpos_IC_SD", SET_S, new Integer((int) value));
            } else if (source == sd_spin_hcrop) {
                setParameter("vHcrop_SD", SET_S, new Double(value / 100D));
            } else if (source == sd_spin_col) {
                setParameter("vHpos_IC_SD", SET_S, new Integer((int) value));
            } else if (source == sd_spin_side_lbox) {
                // The SD side/letterbox spinner drives one of two parameters: vHSize_SD when
                // typeConv_SD is 1, vVSize_SD for any other value. The increment and decrement
                // handlers make the same choice, so a change to this rule must be made in all
                // three places.
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", SET_S,
                        new Double(value / 100D));
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", SET_S, new Double(value / 100D));
            }
        } catch (Exception ex) {
            log.error("valueSelected", ex);
        }
    }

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
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", INC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", INC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("incValue", ex);
        }
    }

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
                setParameter((typeConv_SD == 1)
                        ? "vHSize_SD" : "vVSize_SD", DEC_S, UPDATE_VAL_ONE);
            } else if (source == sd_spin_ana) {
                setParameter("vAna_SD", DEC_S, UPDATE_VAL_ONE);
            }
        } catch (Exception ex) {
            log.error("decValue", ex);
        }
    }

    public class XPanelUI extends BasicPanelUI {
        boolean is_169;

        public void paint(Graphics g, JComponent c) {
            Graphics2D g2D = (Graphics2D) g;
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            // is_169 chooses the monitor backdrop and starts false, so the 4:3 image is drawn
            // until it is set.
            if (is_169) {
                g2D.drawImage(img169.getImage(),
                        IMAGE_MONITOR_169_BOUNDS[0],
                        IMAGE_MONITOR_169_BOUNDS[1],
                        IMAGE_MONITOR_169_BOUNDS[2],
                        IMAGE_MONITOR_169_BOUNDS[3], null);
            } else {
                g2D.drawImage(img43.getImage(),
                        IMAGE_MONITOR_43_BOUNDS[0],
                        IMAGE_MONITOR_43_BOUNDS[1],
                        IMAGE_MONITOR_43_BOUNDS[2],
                        IMAGE_MONITOR_43_BOUNDS[3], null);
            }
            // The monitor image is drawn first, so the panel's child components are painted on top
            // of it.
            super.paint(g, c);
        }
    }

    /**
     * Sends whole-pixel mask edges for the HD and SD planes as absolute SET values.
     */
    class RangeControlledImpl implements RangeControlledListener {
        public void valueSelected(RangeControlledObject source, int value) {
            try {
                if (source == spin_maskTop_HD) {
                    setParameter( "vMaskT", SET_S, new Integer(value));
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
                log.error("RangeControlledImpl.valueSelected", ex);
            }
        }

        /**
         * No value is cached for any mask spinner, so this always returns -1.
         */
        public int getLastReceivedValue(RangeControlledObject source) {
            return -1;
        }
    }

    /**
     * A change to either timing slider or the field mode of a plane recomputes that plane's total
     * delay. The change type is not used.
     */
    public void valueChanged(ValueGetSupported source, int type) {
        if (source == sliderTimingH_HD || source == sliderTimingV_HD || source == hdFieldMode) {
            updateTimingDelayTotal_HD();
        } else if (source == sliderTimingH_SD || source == sliderTimingV_SD || source == hdFieldMode_SD) {
            updateTimingDelayTotal_SD();
        }
    }
}
