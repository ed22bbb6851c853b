package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTAESDetected;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTButtonChoice;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTColorBoxStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class UDC3901_180 extends MultiMenuCollapsablePanel implements XVPCommonConstants, UDC3901_0180Interface, ActionListener,OptionPanelListener,AudioScaleControlParent,DoubleRangeControlledListener,BeanValueChangeListener,YCbCrPaletteListener,MillisCountTimerClient,AFDSelectionPanelSMPTE.Listener,ItemListener,ChangeListener,AudioMixerConstants,AudioProcConstants,DolbyMetadataConstants,AudioDownmixConstants 
{
	private static Logger log = Logger.getLogger(UDC3901_180.class);
	private static String SET_S = "SET" ;
   
	private boolean allDataInProgress;
	private BeanConfirmationListenerImpl confirmatonListener;
  
	private JButton btnProfiles;
	
	private JTabbedPane videoProcPane;
	
	
	private JPanel vProcBasicPanel;
	private JPanel vProcAdvPanel;
	private int rgbMode;
		
	
	private MTSliderH sliderAllGain;
	private MTSliderH sliderChroma;
	private MTSliderH sliderLuma_G;
	private MTSliderH sliderLuma_Copy;
	private MTSliderH sliderB;
	private MTSliderH sliderR;
	private MTSliderH sliderBlack_Offset_G;
	
	private MTSliderH slider_Offset_B;
	private MTSliderH slider_Offset_R;
	private MTSliderH sliderHue;	
	
	private void updateVideoProc()
	{
		// Skip rebuilding while a full data load is in progress, before the tabs exist, or while
		// rgbMode is still -1 (not yet set).
		if(allDataInProgress || videoProcPane==null || rgbMode==-1)
			return;
		// Only the selected tab is rebuilt. Some sliders sit on both tabs, and Swing lets a
		// component have only one parent, so adding one here takes it off the other tab. The
		// selected tab must be rebuilt each time it is shown.
		int idx = videoProcPane.getSelectedIndex();		
			
		if(idx==0)
		{
		
			vProcBasicPanel.removeAll();
			// Any nonzero rgbMode gets the four-slider layout; only 0 shows chroma, black offset
			// and hue on this tab.
			if(rgbMode!=0)			
			{				
				vProcBasicPanel.add(sliderAllGain,new MTGridLayoutConstraint(0,0,2,4));
				vProcBasicPanel.add(sliderLuma_G,new MTGridLayoutConstraint(3,0,2,4));
				vProcBasicPanel.add(sliderB,new MTGridLayoutConstraint(5,0,2,4));
				vProcBasicPanel.add(sliderR,new MTGridLayoutConstraint(7,0,2,4));								
				
				
				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderB);
				refresh(sliderR);
				
			}
			else
			{
				vProcBasicPanel.add(sliderAllGain,new MTGridLayoutConstraint(0,0,2,4));
				vProcBasicPanel.add(sliderLuma_G,new MTGridLayoutConstraint(3,0,2,4));
				vProcBasicPanel.add(sliderChroma,new MTGridLayoutConstraint(5,0,2,4));
				// The column jumps from 5 to 8 and then to 11, leaving a wider gap before these
				// two sliders.
				vProcBasicPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(8,0,2,4));
				vProcBasicPanel.add(sliderHue,new MTGridLayoutConstraint(11,0,2,4));
				
				refresh(sliderAllGain);
				refresh(sliderLuma_G);
				refresh(sliderChroma);
				refresh(sliderBlack_Offset_G);
				refresh(sliderHue);
				
			}
			vProcBasicPanel.validate();    
			vProcBasicPanel.invalidate();  
			vProcBasicPanel.repaint();  
		}
		else
		{
						
			
			if(idx == 1)
			{		
				vProcAdvPanel.removeAll();
				// With rgbMode 0, sliderLuma_G stays on the basic tab, so this tab uses
				// sliderLuma_Copy instead.
				if(rgbMode==0)			
				{
					
					vProcAdvPanel.add(sliderLuma_Copy,new MTGridLayoutConstraint(0,0,2,4));
					vProcAdvPanel.add(sliderB,new MTGridLayoutConstraint(2,0,2,4));
					vProcAdvPanel.add(sliderR,new MTGridLayoutConstraint(4,0,2,4));																	
					vProcAdvPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(7,0,2,4));
					vProcAdvPanel.add(slider_Offset_B,new MTGridLayoutConstraint(9,0,2,4));
					vProcAdvPanel.add(slider_Offset_R,new MTGridLayoutConstraint(11,0,2,4));					
					
					
					
					refresh(sliderLuma_Copy);					
					refresh(sliderB);
					refresh(sliderR);					
					refresh(sliderBlack_Offset_G);					
					refresh(slider_Offset_B);
					refresh(slider_Offset_R);
					
				}
				else
				{
					
					vProcAdvPanel.add(sliderLuma_G,new MTGridLayoutConstraint(0,0,2,4));
					vProcAdvPanel.add(sliderB,new MTGridLayoutConstraint(2,0,2,4));
					vProcAdvPanel.add(sliderR,new MTGridLayoutConstraint(4,0,2,4));															
					vProcAdvPanel.add(sliderBlack_Offset_G,new MTGridLayoutConstraint(7,0,2,4));
					vProcAdvPanel.add(slider_Offset_B,new MTGridLayoutConstraint(9,0,2,4));
					vProcAdvPanel.add(slider_Offset_R,new MTGridLayoutConstraint(11,0,2,4));
					
					
					
					refresh(sliderLuma_G);					
					refresh(sliderB);
					refresh(sliderR);										
					refresh(sliderBlack_Offset_G);										
					refresh(slider_Offset_B);
					refresh(slider_Offset_R);
				}
				vProcAdvPanel.validate();    
				vProcAdvPanel.invalidate();  
				vProcAdvPanel.repaint();  
			
			}
				
		}
		// Any index other than 0 or 1 only repaints the pane.
		videoProcPane.repaint();		
	}
	
	
	
	/**
	 * Called after a slider is re-added to a panel, so it re-processes its data in its new place.
	 */
	private void refresh(MTSliderH bean)
	{
		bean.processAllData();
		bean.validate();    
		bean.invalidate();  
	}
	
	
	private JLabel lblCurrentPreset;
	private MTButtonChoice btnUserLoad;
	private MTButtonChoice btnUserSave;	
	private JCheckBox chkFactoryParameters;
	private JCheckBox chkFactoryAlarms;
	
	private JButton btnFactory;		
	
	
	
	
	private void setupPresetsPanel() throws Exception
	{		
		// The presets tab holds three group frames: Factory, User Presets and GPI.
		JPanel presetsPanel = insertTab(16,"Factory / Presets",15,10);		
		JPanel frameFactory = createGroupPane(presetsPanel,"Factory",3,10,1,1,3,4);		
		JPanel framePresets = createGroupPane(presetsPanel,"User Presets",10,10,4,1,3,4);				
		JPanel frameGPIConfig = createGroupPane(presetsPanel,"GPI",7,12,1,5,6,4);
		
			
		chkFactoryParameters = new JCheckBox("Card Parameters");
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters,	new MTGridLayoutConstraint(0,0,1, 10));
		chkFactoryParameters.addItemListener(this);
		
		chkFactoryAlarms = new JCheckBox("Card Alarms");
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms,	new MTGridLayoutConstraint(1,0,1, 10));
		chkFactoryAlarms.addItemListener(this);
		
		btnFactory = new JButton("Load Factory...");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory,new MTGridLayoutConstraint(2,1,1,8));
		btnFactory.addActionListener(this);
		JLabel lblSelectGPI = new JLabel("     Enable");
		lblSelectGPI.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblSelectGPI,new MTGridLayoutConstraint(0,0,1,6));
		JLabel lblStatusGPI = new JLabel("   State");
		lblStatusGPI.setFont(MTBeanConstants.fnt10);
		frameGPIConfig.add(lblStatusGPI,new MTGridLayoutConstraint(0,8,1,3));
		
		// cp1/cl1 place each GPI config checkbox and cp2/cl2 place its status image. Every row
		// uses the same values, so the six rows line up under the "Enable" and "State" headings.
		int cp1 = 1;
		int cl1 = 8;
		int cp2 = 9;
		int cl2 = 2;
		MTCheckBox chk;
		MTOneImageStatus imItem;
		
		// The casts depend on insertItem building a MTCheckBox for config items and a
		// MTOneImageStatus for status items. Any other bean type throws ClassCastException.
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigIn1", "dGpiConfigIn1_INFO",1,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusIn1", "dGpiStatusIn1_INFO",1,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigIn2", "dGpiConfigIn2_INFO",2,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusIn2", "dGpiStatusIn2_INFO",2,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser1", "dGpiConfigUser1_INFO",3,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser1", "dGpiStatusUser1_INFO",3,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser2", "dGpiConfigUser2_INFO",4,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser2", "dGpiStatusUser2_INFO",4,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser3", "dGpiConfigUser3_INFO",5,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser3", "dGpiStatusUser3_INFO",5,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
		
		chk = (MTCheckBox)insertItem(frameGPIConfig,"dGpiConfigUser4", "dGpiConfigUser4_INFO",6,cp1,1,cl1,2 );
		chk.setFramed(false);
		imItem = (MTOneImageStatus)insertItem(frameGPIConfig,"dGpiStatusUser4", "dGpiStatusUser4_INFO",6,cp2,1,cl2,0 );
		imItem.setShowImageOnly(true);
	
		MTComboBox cmbUserConfig = (MTComboBox)insertItem(framePresets,"dUserMode", "dUserMode_INFO",1,2,4,6,7 );		
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0, 1);
		
		// Load and Save use the same confirmation listener.
		btnUserLoad = (MTButtonChoice)insertItem(framePresets,"dLoadConfig","dLoadConfig_INFO",5,0,6,5,18);
		btnUserLoad.setOpaque(false);		
		btnUserLoad.setBeanConfirmationListener(confirmatonListener);
		
		
		btnUserSave = (MTButtonChoice)insertItem(framePresets,"dSaveConfig","dSaveConfig_INFO",5,5,6,5,18);
		btnUserSave.setOpaque(false);
		btnUserSave.setBeanConfirmationListener(confirmatonListener);

				
		insertItem(presetsPanel,"dGpiConfig", "dGpiConfig_INFO",9,1,2,8,4 );		
		btnProfiles = new JButton("Profiles...");
		
		
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		
		presetsPanel.add(btnProfiles,new MTGridLayoutConstraint(12,3,1,4));
		
		
		// This panel goes on tabsPanel, not on the presets tab.
		JPanel x = new JPanel();
		x.setBackground(Color.GRAY);
		x.setOpaque(false);
		x.setLayout(new MTGridLayout(2,1));
		tabsPanel.add(x,new MTGridLayoutConstraint(20,0,2,1));
		
		JLabel lbl = new JLabel("Current Preset");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		
		lblCurrentPreset = new JLabel();		                   
		lblCurrentPreset.setFont(MTBeanConstants.fnt12);
		lblCurrentPreset.setHorizontalAlignment(SwingConstants.CENTER);
		lblCurrentPreset.setBorder(BorderFactory.createLoweredBevelBorder());	
		x.add(lblCurrentPreset,new MTGridLayoutConstraint(1,0,1,1));
		
	}

		


	

	/**
	 * Sends a bit mask for the selected factory items after the user confirms. With both boxes
	 * checked the value is 3.
	 */
	private void loadFactory()
	{
		// bit 1: card alarms, bit 0: card parameters
		int factoryType = 0;
		if ( chkFactoryAlarms.isSelected())
			factoryType |= 2;
		if ( chkFactoryParameters.isSelected())
			factoryType  |= 1;
			
		// With neither box checked, nothing is sent and no dialog is shown.
		if ( factoryType != 0 )
		{
			  if ( JOptionPane.showConfirmDialog
			    (
			    	 this,
			     	LEX.LOAD_FACTORY_WARNING_MSG_SEL,
					"Load Factory Settings Confirmation",
					JOptionPane.OK_CANCEL_OPTION ) == 0)
			{
				  try
				  {
				  	setParameter
						(
							"dLoadFactory",
							 SET_S,
						    new Integer(factoryType)
						);
				  }
				  catch ( Exception ex )
				  {
				  	// A failed send is only logged; the user is not told.
				  	log.error
						(
							 "loadFactory",
							 ex
						);
					 return;
				  }
			}
		}
	}

	/**
	 * The button is enabled only while at least one of the two boxes is checked.
	 */
	private void processFactorySelection()
	{		
		btnFactory.setEnabled(chkFactoryParameters.isSelected() || chkFactoryAlarms.isSelected());
	}
	public void itemStateChanged(ItemEvent itemEvent)
	{
	
		// Both checkboxes lead to the same update; events from other sources go to the superclass.
		if (itemEvent.getSource() == chkFactoryParameters)
		{
			processFactorySelection();
		}
		else if (itemEvent.getSource() == chkFactoryAlarms)
		{
			processFactorySelection();
		}
		else
			super.itemStateChanged(itemEvent);
	}
	
	/**
	 * Every value in the bean table must be a MTColorBoxStatus, otherwise the cast throws.
	 */
	private void useAllColorInMTAESDetected(MTAESDetected aesD)
	{
		Hashtable table =aesD.getBeans();
		Iterator it =table.values().iterator();
		while(it.hasNext())
		{
			MTColorBoxStatus st = (MTColorBoxStatus)it.next();
			st.useDefaultColors();
		}		
	}
	
	
	
}
