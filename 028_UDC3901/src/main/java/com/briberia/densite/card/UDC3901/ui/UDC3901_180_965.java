/*
 * Adds side-panel blur controls to the HD Advanced tab and disables the SD Output menus. The
 * "sidePanelBlurPreset" parameter is kept in sync in both directions. A user selection in the
 * scaling ToggleGroup is sent with setParameter as the selected index. Incoming values set the
 * group's selection, and incoming choice info rebuilds its labels and enabled state. The adapter
 * registered in setupProxyProcessors dereferences scalingAdjustment, which only exists after
 * setupAdvTab_HD has run. removeConfigPanel detaches the listener and kills the group.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.service.MTChoiceInfo;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class UDC3901_180_965 extends UDC3901_180_4 {

    private static final long serialVersionUID = 1L;

    private final static Logger log = Logger.getLogger( UDC3901_180_965.class );

    // GUI Components
    protected javax.swing.JPanel pnlBlurEffect;
    /**
     * One button per choice of "sidePanelBlurPreset"; its labels come from the parameter's choice
     * info.
     */
    private ToggleGroup scalingAdjustment;

    private SelectionListenerImpl selListener;
    

    /**
     * Receives values and choice info for "sidePanelBlurPreset" and pushes them into
     * scalingAdjustment.
     */
    private Status_Choice_Adapter stChAdapter;


    @Override
    protected void processModel()
    {
        // After the parent's processing, the SD Output entries are disabled in both the video and
        // the audio-mix menus, each time the model is processed.
        super.processModel();

        // remove HD -> SD output
        abVideo.setMenuEnable("SD Output", false);
        abAudioMix.setMenuEnable("SD Output", false);
    }

    
    @Override
    protected void setupProxyProcessors()
    {
        super.setupProxyProcessors();
        
        // setup the adapter for the side panel blur preset
        stChAdapter = new Status_Choice_Adapter();
        // Registered after the parent's processors; nothing else in this class registers this
        // parameter.
        addProxyProcessor("sidePanelBlurPreset", stChAdapter);
    }

    @Override
    protected void setupAdvTab_HD() throws Exception {
        // Builds the HD Advanced tab from scratch and adds it to pane_HD. It assigns the inherited
        // pnlAdvanced_HD field, which other inherited code may refer to.
        pnlAdvanced_HD = new javax.swing.JPanel();
        pnlAdvanced_HD.setLayout(new MTGridLayout(8, 2));
        pane_HD.addTab("Advanced", pnlAdvanced_HD);

        // *** Image Processing Panel ***********************************
        javax.swing.JPanel pnlImageProc = createGroupPane(pnlAdvanced_HD, "Image Processing", 3, 8, 0, 0, 3, 2);
        
        // insertItem returns the bound component; the cast relies on the parameter being presented
        // as a combo.
        MTComboBox cmb = (MTComboBox) insertItem(pnlImageProc, "vMPEGProcMode", "vMPEGProcMode_INFO", 0, 0, 1, 5, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        insertItem(pnlImageProc, "vHDetailEnhancerHD", "vHDetailEnhancerHD_INFO", 1, 0, 2, 8, 5);
        
        // *** Blur Effect Panel ***********************************
        pnlBlurEffect = createGroupPane(pnlAdvanced_HD, "Side panel blur", 3, 2, 3, 0, 3, 2);

        MTCheckBox chk = (MTCheckBox) insertItem(pnlBlurEffect, "sidePanelBlurEnabled", "sidePanelBlurEnabled_INFO", 0, 0, 1, 1, 2);
        chk.setFramed(false);

        // The cmb variable is reused for the blur level combo, styled like the processing mode
        // combo.
        cmb = (MTComboBox) insertItem(pnlBlurEffect, "sidePanelBlurLevel", "sidePanelBlurLevel_INFO", 1, 0, 1, 1, 7);
        cmb.setFramed(false);
        cmb.setCellsForComponents(3, 2);

        scalingAdjustment = new ToggleGroup("Scaling adjustments", 2, true);
        pnlBlurEffect.add(scalingAdjustment, new MTGridLayoutConstraint(0, 1, 3, 1));
        selListener = new SelectionListenerImpl();
        // Selections reach SelectionListenerImpl, which writes the chosen index to the device
        // parameter.
        scalingAdjustment.addSelectionListener(selListener);
        // ************************************************************
        
        // *** Background color Panel ***********************************
        JPanel pnlBG = createGroupPane(pnlAdvanced_HD, "Background color", 10, 11, 6, 0, 2, 1);

        lblSampleBg_HD = new JLabel();
        lblSampleBg_HD.setOpaque(true);
        lblSampleBg_HD.setBorder(BorderFactory.createEtchedBorder());
        // The colour sample label is drawn with UDC3901_180_New.XLabelUI. Its button sends clicks
        // to this panel's action listener.
        lblSampleBg_HD.setUI(new UDC3901_180_New.XLabelUI());
        lblSampleBg_HD.setFont( MTBeanConstants.fnt10 );
        lblSampleBg_HD.setHorizontalAlignment(SwingConstants.CENTER);
        pnlBG.add( lblSampleBg_HD, new MTGridLayoutConstraint( 0, 0, 10, 5 ) );

        btnBg_HD = new JButton("Change...");
        btnBg_HD.setFont( MTBeanConstants.fnt10 );
        btnBg_HD.addActionListener(this);
        pnlBG.add(btnBg_HD, new MTGridLayoutConstraint(2, 6, 6, 5));
        // ************************************************************

    }

    /**
     * Release the scaling adjustment toggle group
     */
    @Override
    public void removeConfigPanel()
    {
        // The parent tears down first. The null check covers the case where setupAdvTab_HD never
        // ran, and the listener is set to null before killIt is called.
        super.removeConfigPanel();
        if (scalingAdjustment != null)              
        {
        	scalingAdjustment.addSelectionListener(null);
        	scalingAdjustment.killIt();
        }
    }


    private class SelectionListenerImpl implements SelectionListener
    {
        public void select(SelectableObject source, int selectedIndexs)
        {
            // Only events from scalingAdjustment are handled. The index is sent as an Integer, and
            // a failure is logged rather than thrown to the toggle group.
            if (source == scalingAdjustment)
            {
                try
                {
                    setParameter("sidePanelBlurPreset", SET_S, new Integer(selectedIndexs));
                }
                catch (Exception ex)
                {
                    log.error("SelectionListenerImpl.select PRESETS", ex);
                }
                return;
            }
        }
    }

    /**
     * Will get dynamic response to the status of chooser once connected (for extracting all available choices). 
     */
    private class Status_Choice_Adapter implements ProxyProcessorListener
    {
        public void newVal(String paramName, Object value)
        {
            try
            {
                // The value is cast to Integer and wrapped in a one-element array. A bad type, or
                // a value arriving before the group is built, is caught and logged.
                if (paramName != null && paramName.equals("sidePanelBlurPreset"))
                {
                    scalingAdjustment.updateValue(new int[]{((Integer)value).intValue()});
                }
            }
            catch (Exception e)
            {
                log.error("Status_Choice_Adapter.newval - ", e);
            }
        }
        public void newInfo(String paramName, Object data)
        {
            if (paramName != null && paramName.equals("sidePanelBlurPreset"))
            { 
                // Unlike newVal, this path has no try/catch, so a non-MTChoiceInfo payload would
                // propagate to the caller.
                MTChoiceInfo chInfo = (MTChoiceInfo)data;
                
                String[] labels = new String[chInfo.choices.length];
                
                // Labels are copied in choice order, so for three choices the group shows three
                // buttons and selecting the third sends index 2.
                for (int i = 0; i < labels.length; i++)
                {
                    labels[i] = chInfo.choices[i].label;
                }
                
                scalingAdjustment.updateGui(labels , null, true);
                
                // The group is enabled or disabled with the choice's isActive flag after its
                // labels are rebuilt.
                scalingAdjustment.setEnabled(chInfo.isActive);
            }
        }
    }
}
