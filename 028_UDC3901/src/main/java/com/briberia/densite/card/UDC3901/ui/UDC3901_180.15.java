package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.DoubleRangeControlledListener;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.common.gui.aspectratio.InputMonitor_AR;
import com.briberia.icontrol.common.gui.aspectratio.OutputMonitor_AR;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;
import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * SD settings panel plus two thumbnail players. thPlayer, thChk, thChkVal, thBusyState and
 * workingFormat are parallel arrays indexed 0 or 1.
 */
public class UDC3901_180
        extends MultiMenuCollapsablePanel
        implements
        XVPCommonConstants,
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
		AudioMixerConstants,AudioProcConstants,DolbyMetadataConstants,AudioDownmixConstants{
	/**
	 * Label UI that fills the label background before painting it
	 */
	@SuppressWarnings("javadoc")
	public class XLabelUI
			extends
			MetalLabelUI {
		/**
		 * The fill comes first so super.paint draws the text over it.
		 */
		@Override
		public void paint(Graphics g, JComponent c) {
			g.setColor(c.getBackground());
			g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
			super.paint(g, c);
		}
	}
	// player sizes indexed by [working format][thumb size], for one and for two players
	static final int[][] WIDTH_PLAYER_1;
	static final int[][] HEIGHT_PLAYER_1;
	static final int[][] WIDTH_PLAYER_2;
	static final int[][] HEIGHT_PLAYER_2;
	/**
	 * While true, player layout and sizing are skipped.
	 */
	private boolean allDataInProgress;
	private ThumbnailPlayer[] thPlayer;
	private CheckBox2[] thChk;
	private JPanel pnlPlayerContainer;
	/**
	 * Number of checked players at the last layout call, 0 to 2.
	 */
	private int activeThCount;
	private int activeThIndex;
	/**
	 * 1 when the player's checkbox is checked, 0 when not.
	 */
	private int[] thChkVal;
	/**
	 * 1 when the player's input is busy; only then is its size applied.
	 */
	private int[] thBusyState;
	/**
	 * -1 means the input's format is not known yet; sizing waits for both.
	 */
	private int[] workingFormat;
	/**
	 * Column into the player size tables; -1 until set.
	 */
	private int thumbSize = -1;
    private JPanel pnl_SD_ARC_1;
    private InputMonitor_AR inMonitor_SD;

    private OutputMonitor_AR outMonitor_SD;

    private SpinButton spin_maskRight_SD;
    private SpinButton spin_maskLeft_SD;
    private SpinButton spin_maskTop_SD;
    private SpinButton spin_maskBottom_SD;
    /**
     * Four mask values handed as one array to the output monitor.
     */
    private int[] mask_SD={0,0,0,0};
    
    private RangeControlledImpl rcImpl;
    
    private MTSliderH sliderTimingH_SD;
    private MTSliderH sliderTimingV_SD;
    private MTComboBox hdFieldMode_SD;
    private JLabel lblTotalDelay_SD;
      
    private JTabbedPane pane_SD;
  
    private JButton btnBg_SD;
    private JLabel lblSampleBg_SD;
 
    private JLabel lblAFdInserted_SD;
   
    private JLabel lblAFdDetected_SD;

    private JLabel lblWarningMessage1;
    private JLabel lblWarningMessage2;
    /**
     * Parent component for AFD SD
     */
    private JPanel pnlAFD_SD;
    
    private void addDeinterlanerPanel_SD()throws Exception{
    	final JPanel pnl = new JPanel();
    	pnl.setLayout(new MTGridLayout(9,6));
    	pane_SD.addTab("De-Interlacer",pnl);
		MTComboBox cmb = (MTComboBox) insertItem(pnl, "vFilmMode", "vFilmMode_INFO",  1, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
	
		cmb = (MTComboBox) insertItem(pnl, "vVOF", "vVOF_INFO",  2, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		}
    /**
     *  create the AFD panel for SD */
    private void addAFDPanel_SD() throws Exception{
    	pnlAFD_SD = new JPanel();
    	pnlAFD_SD.setLayout(new MTGridLayout(12,10));
    	pane_SD.addTab("AFD",pnlAFD_SD);
    			
		JPanel afdPanel = createGroupPane(pnlAFD_SD, "Config", 5, 1, 2, 0, 8, 5);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(afdPanel, inset, onImageSt, "dAFDStatus", "dAFDStatus_INFO", new MTGridLayoutConstraint(0,0,1,1));
		MTComboBox cmb = (MTComboBox) insertItem(afdPanel, "dAFDType", "dAFDType_INFO",  1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true, false);
		cmb.setCellsForComponents(2, 1);
		
		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertionLine_SD", "dAFDInsertionLine_SD_INFO",  2, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		cmb = (MTComboBox) insertItem(afdPanel, "dAFDInsertion_SD", "dAFDInsertion_SD_INFO",  3, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(true, false);
		
		JPanel afdFlagsPanel=createGroupPane(pnlAFD_SD,"Flags",2,2,2,5,3,5);
		
		JLabel lbl = new JLabel(" Detected");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(0,0,1,1));
		lblAFdDetected_SD = new JLabel();
		lblAFdDetected_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdDetected_SD.setFont(MTBeanConstants.fnt10);
		lblAFdDetected_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdDetected_SD, new MTGridLayoutConstraint(0,1,1,1));

		lbl = new JLabel(" Inserted");
		lbl.setFont(MTBeanConstants.fnt10);
		afdFlagsPanel.add(lbl,new MTGridLayoutConstraint(1,0,1,1));
		lblAFdInserted_SD = new JLabel();
		lblAFdInserted_SD.setBorder(BorderFactory.createLoweredBevelBorder());
		lblAFdInserted_SD.setFont(MTBeanConstants.fnt10);
		lblAFdInserted_SD.setHorizontalAlignment(SwingConstants.CENTER);
		afdFlagsPanel.add(lblAFdInserted_SD, new MTGridLayoutConstraint(1,1,1,1));	

		JPanel afdAlternate=createGroupPane(pnlAFD_SD,"Alternate ARC",5,1,5,5,3,5);
		cmb = (MTComboBox) insertItem(afdAlternate, "aAfdAlternateARC", "aAfdAlternateARC_INFO", 1, 0, 4, 1,7);
		cmb.setFramed(false);
		
		// warning message
		lblWarningMessage2= new JLabel();
		lblWarningMessage2.setHorizontalAlignment(SwingConstants.CENTER);
		// The warning label spans the full width below the AFD groups.
		pnlAFD_SD.add(lblWarningMessage2,new MTGridLayoutConstraint(10,0,2,10));
    }
    

    /**
     * Create the masks tab for the ARC */
    private void setupMasksTab_SD() {
        // The four mask spinners all report to rcImpl.
        JPanel pnlMasks = createGroupPane(pnl_SD_ARC_1, "Masks", 1, 2, 1, 1, 1, 2);
        JPanel horz = createGroupPane(pnlMasks, "Horizontal", 2, 1, 0, 0, 1, 1);
        JPanel vert = createGroupPane(pnlMasks, "Vertical", 2, 1, 0, 1, 1, 1);
        spin_maskLeft_SD = new SpinButton(true, "Left (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskLeft_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskLeft_SD.addRangeControlledListener(rcImpl);
        spin_maskRight_SD = new SpinButton(true, "Right (Pixels)", true, false, 1, 1, 0, 0, 1, 1);
        horz.add(spin_maskRight_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskRight_SD.addRangeControlledListener(rcImpl);

        spin_maskTop_SD = new SpinButton(true, "Top (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskTop_SD, new MTGridLayoutConstraint(0, 0, 1, 1));
        spin_maskTop_SD.addRangeControlledListener(rcImpl);
        spin_maskBottom_SD = new SpinButton(true, "Bottom (Lines)", true, false, 1, 1, 0, 0, 1, 1);
        vert.add(spin_maskBottom_SD, new MTGridLayoutConstraint(1, 0, 1, 1));
        spin_maskBottom_SD.addRangeControlledListener(rcImpl);

        // Left and right share the same settings, as do top and bottom.
        spin_maskLeft_SD.updateGui(0, 256, 2, 4, 0.0, null, true);
        spin_maskTop_SD.updateGui(0, 150, 2, 4, 0.0, null, true);

        spin_maskRight_SD.updateGui(0, 256, 2, 4, 0.0, null, true);
        spin_maskBottom_SD.updateGui(0, 150, 2, 4, 0.0, null, true);
    }

    /**
     * The masks are drawn on the output monitor; the input monitor is repainted as well.
     */
    private void updateMask_SD() {
    	outMonitor_SD.setMasks(mask_SD);
    	inMonitor_SD.repaint();
    }

    /**
     * setup the Advanced Tab */
    private void setupAdvTab_SD() throws Exception {
        final JPanel pnl = new JPanel();
        pnl.setLayout(new MTGridLayout(7,2));
        pane_SD.addTab("Advanced",pnl);
        
		JPanel pnlImageProc=createGroupPane(pnl,"Image Processing",6,8,0,0,5,2);
		MTComboBox cmb=(MTComboBox) insertItem(pnlImageProc, "vHDetailEnhancerMODE", "vHDetailEnhancerMODE_INFO", 0, 0, 1, 5,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
		
		cmb=(MTComboBox) insertItem(pnlImageProc, "vVDetailEnhancerMODE", "vVDetailEnhancerMODE_INFO", 1, 0, 1, 5,7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);

		insertItem(pnlImageProc, "vHDetailEnhancerSD", "vHDetailEnhancerSD_INFO", 2, 0, 2, 8,5);
		
		insertItem(pnlImageProc, "vVDetailEnhancer", "vVDetailEnhancer_INFO", 4, 0, 2, 8,5);

		JPanel pnlBG=createGroupPane(pnl,"Background color",10,11,5,0,2,1);
		lblSampleBg_SD = new JLabel();
		lblSampleBg_SD.setOpaque(true);
		lblSampleBg_SD.setBorder(BorderFactory.createEtchedBorder());
		// Paired with setOpaque so the sample colour fills the whole label.
		lblSampleBg_SD.setUI(new XLabelUI());
		lblSampleBg_SD.setFont(MTBeanConstants.fnt10);
		lblSampleBg_SD.setHorizontalAlignment(SwingConstants.CENTER);
		pnlBG.add(lblSampleBg_SD, new MTGridLayoutConstraint(0,0,10,5));
		
		btnBg_SD=new JButton("Change...");
		btnBg_SD.setFont(MTBeanConstants.fnt10);
		// Clicks reach this panel's actionPerformed.
		btnBg_SD.addActionListener(this);
		pnlBG.add(btnBg_SD,new MTGridLayoutConstraint(2,6,6,5));
    }
    /**
     * Timing for SD */
    private void addHDTiming_SD(){
    	final JPanel pnl = new JPanel();
    	pnl.setLayout(new MTGridLayout(20,4));
    	pane_SD.addTab("Timing",pnl);
    	
		lblTotalDelay_SD = new JLabel("Timing:");
		lblTotalDelay_SD.setFont(MTBeanConstants.fnt10);
		pnl.add(lblTotalDelay_SD,new MTGridLayoutConstraint(0,0,2,4));
		
		sliderTimingV_SD=(MTSliderH) insertItem(pnl, "vVTiming_SD", "vVTiming_SD_INFO", 2, 0, 4, 4, 5);
		// Timing slider changes come back to this panel through its bean value listener.
		sliderTimingV_SD.setBeanValueChangeListener(this);
		
		sliderTimingH_SD=(MTSliderH) insertItem(pnl, "vHTiming_SD", "vHTiming_SD_INFO", 6, 0, 4, 4, 5);
		sliderTimingH_SD.setBeanValueChangeListener(this);
		
		hdFieldMode_SD=(MTComboBox) insertItem(pnl, "dFieldMode", "dFieldMode_INFO", 10, 0, 4, 3,7);
		hdFieldMode_SD.setBeanValueChangeListener(this);
		// An exception from setting the cells is dropped so the Timing tab is still built.
		try { 
			hdFieldMode_SD.setCellsForComponents(1, 1);
		}
		catch(Exception e) {} 
    }

	/**
	 * Meta data, CC, Blanking */
	private void addSDMetaPanel() throws Exception{
		final JPanel pnl = new JPanel();
		pnl.setLayout(new MTGridLayout(10, 1));
		pane_SD.addTab("Meta", pnl);
		final JTabbedPane metaPane = new JTabbedPane();
		pnl.add(metaPane, new MTGridLayoutConstraint(0, 0, 8, 1));
		metaPane.setFont(MTBeanConstants.fnt10);
		final JPanel pnlMeta = new JPanel();
		buildMetaPanel_SD(pnlMeta);
		metaPane.addTab("Meta", pnlMeta);
		final JPanel pnlDolby = new JPanel();
		buildDolbyPanel_SD(pnlDolby);
		metaPane.addTab("Dolby", pnlDolby);
		
		// warning message
		lblWarningMessage1= new JLabel();
		lblWarningMessage1.setHorizontalAlignment(SwingConstants.CENTER);
		// The warning label sits under the nested Meta and Dolby tabs.
		pnl.add(lblWarningMessage1,new MTGridLayoutConstraint(8,0,2,1));	
	}

	private void buildMetaPanel_SD(JPanel pnl)throws Exception{
		pnl.setLayout(new MTGridLayout(16,8));
		
		JPanel ccPanel = createGroupPane(pnl, "Closed Captions", 7, 1, 0, 0, 8, 4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(ccPanel, inset, onImageSt, "dCCPresence", "dCCPresence_INFO", new MTGridLayoutConstraint(0,0,3,1));
		MTComboBox cmb = (MTComboBox) insertItem(ccPanel, "vCCInsert_SD", "vCCInsert_SD_INFO", 3, 0, 3, 1, 7);
		cmb.setFramed(false);

		JPanel pnlSDInputConfig=createGroupPane(pnl, "SD Input / Output Config.", 10, 1, 8, 0, 4, 4);
		cmb=(MTComboBox) insertItem(pnlSDInputConfig, "vLine21Blank", "vLine21Blank_INFO", 1, 0, 9, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false, true);
		
		JPanel blPanel=createGroupPane(pnl, "Blanking", 10, 1, 12, 0, 4, 4);
		cmb=(MTComboBox) insertItem(blPanel, "vVBIInsert_SD", "vVBIInsert_SD_INFO", 1, 0, 9, 1, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false, true);
		
		// Timecode
		JPanel tcPanel=createGroupPane(pnl, "Timecode", 30, 1, 0, 4, 16, 4);
		inset = new InsetPanel(0, 2, 0, 2);
		onImageSt = new MTOneImageStatus();
		addInInset(tcPanel, inset, onImageSt, "vSdiTimecode", "vSdiTimecode_INFO", new MTGridLayoutConstraint(0,0,5,1));

		cmb = (MTComboBox) insertItem(tcPanel, "vTcDetectLine_SD", "vTcDetectLine_SD_INFO", 6, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		// Rows are not in code order: this insert row (24) sits below the duplicate row (18) added
		// last.
		cmb = (MTComboBox) insertItem(tcPanel, "vTCInsert_SD", "vTCInsert_SD_INFO", 24, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(tcPanel, "vTCInsertLine", "vTCInsertLine_INFO", 12, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);

		cmb = (MTComboBox) insertItem(tcPanel, "dTCDuplicate", "dTCDuplicate_INFO", 18, 0, 5, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
	}

	private void buildDolbyPanel_SD(JPanel pnl) throws Exception{
		pnl.setLayout(new MTGridLayout(12, 8));
		JPanel dlbyPanel=createGroupPane(pnl,"",5,1,0,0,11,4);
		InsetPanel inset = new InsetPanel(0, 2, 0, 2);
		MTOneImageStatus onImageSt = new MTOneImageStatus();
		addInInset(dlbyPanel, inset, onImageSt, "vDOLBYPres", "vDOLBYPres_INFO", new MTGridLayoutConstraint(0,0,1,1));
		MTComboBox cmb = (MTComboBox) insertItem(dlbyPanel, "aDolbyLineInsert_SD", "aDolbyLineInsert_SD_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb = (MTComboBox) insertItem(dlbyPanel, "dMetaDataInsert_SD", "dMetaDataInsert_SD_INFO", 2, 0, 1, 1, 7);
		cmb.setFramed(false);
		
		cmb=(MTComboBox) insertItem(dlbyPanel, "dDolbyDialNorm_SD", "dDolbyDialNorm_SD_INFO", 3, 0, 1, 1, 7);
		cmb.setFramed(false);
	}
	/**
	 * Only unchecking a checked player is handled here; a value of 1, or 0 when already unchecked,
	 * does nothing. The layout is redone before the player is stopped.
	 */
	private void updateThCheck(int idx,int val){
		if(val==0&&thChkVal[idx]==1){
			thChkVal[idx]=0;
			layoutThumbnailWindows();
			refreshThChk(idx);
		};
	}
	/**
	 * Keeps the checkbox and the player in step: 0 stops the player, any other value starts it.
	 */
	private void refreshThChk(int idx){
		thChk[idx].updateIndex(thChkVal[idx]);
		if(thChkVal[idx]==0)thPlayer[idx].stop();
		else thPlayer[idx].start();
	}
	/**
	 * Skipped while all data is loading. The container is rebuilt only when the count of checked
	 * players (0 to 2) moves into or out of one, or is zero; otherwise only the new count is
	 * stored, then repaint and sizing still run.
	 */
	private void layoutThumbnailWindows(){
		if(allDataInProgress)return;
		int _w,_h,tmp=0;
		for(int i=0;i<2;i++)if(thChkVal[i]==1)tmp++;
		// Condition example: going from one checked player to two rebuilds, and from two to one
		// rebuilds, but two staying two does not.
		if((tmp==1&&activeThCount!=1)||(tmp!=1&&activeThCount==1)||(tmp==0)){
			activeThCount=tmp;
			pnlPlayerContainer.removeAll();
			if(tmp!=0){
				if(tmp==1){
					// With one player checked, activeThIndex names it, so refreshPlayerSize sizes
					// the same player it picks here.
					if(thChkVal[0]==1)activeThIndex=0;
					else activeThIndex=1;
					// The single player gets the whole 400 x 308 area, starting 12 pixels down.
					thPlayer[activeThIndex].setBounds(0,12,400,308);
					pnlPlayerContainer.add(thPlayer[activeThIndex]);
					thPlayer[activeThIndex].validate();
				} else {
					// Two players stack in 200-wide slots of 160: each is 148 high (160 - 12), the
					// first at y=12 and the second at y=172.
					_w=200;_h=160;
					thPlayer[0].setBounds(0,12,_w,_h-12);
					pnlPlayerContainer.add(thPlayer[0]);				
					thPlayer[1].setBounds(0,_h+12,_w,_h-12);
					pnlPlayerContainer.add(thPlayer[1]);
					thPlayer[0].validate();
					thPlayer[1].validate();
				}
			}
			pnlPlayerContainer.validate();
			pnlPlayerContainer.invalidate();
		} else activeThCount=tmp;
		pnlPlayerContainer.repaint();
		// Sizes are set after the layout so they use the active count just stored.
		refreshPlayerSize();
	}
	/**
	 * Does nothing while the input's working format is -1. thumbSize is used as a column index, so
	 * it must be set from its initial -1 before a size is applied.
	 */
	private void setPlayerSize(int idx,int input,int[][] w,int[][] h){
		if(workingFormat[input]==-1)return;
		int wFormat=workingFormat[input];
		thPlayer[idx].setPlayerSize(w[wFormat][thumbSize],h[wFormat][thumbSize]);
	}
	/**
	 * Needs both working formats known. Only players that are checked and busy (state 1) are
	 * resized; two active players use the _2 tables, one uses the _1 tables.
	 */
	private void refreshPlayerSize(){
		if(workingFormat[0]==-1||workingFormat[1]==-1||allDataInProgress)return;
		if(activeThCount>1){
			if(thChkVal[0]==1&&thBusyState[0]==1){
				setPlayerSize(0,0,WIDTH_PLAYER_2,HEIGHT_PLAYER_2);
			}
			if(thChkVal[1]==1&&thBusyState[1]==1){
				setPlayerSize(1,1,WIDTH_PLAYER_2,HEIGHT_PLAYER_2);
			}
		} else if(activeThCount==1){
			int input;
			if(thChkVal[0]==1)input=0;
			else input=1;
			if(thBusyState[input]==1){
				setPlayerSize(activeThIndex,input,WIDTH_PLAYER_1,HEIGHT_PLAYER_1);
			}
		}
	}
	/**
	 * Acts only on checked players. 0 stops and 1 starts, and only when the stored busy state
	 * differs; other values are ignored. The busy state itself is not stored here.
	 */
	private void checkPlayerState(int idx,int val){
		if(thChkVal[idx]==1){
			if(val==0&&thBusyState[idx]!=0)thPlayer[idx].stop();
			else if(val==1&&thBusyState[idx]!=1)thPlayer[idx].start();
		}
	}

}
