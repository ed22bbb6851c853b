package com.briberia.densite.card.MuxDemux3XX1.ui;

import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.core.services.ui.MultiZoneDisplay;
import com.briberia.densite.core.services.ui.MultiZoneDisplayModel;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.feature.loudnesslogger.ui.LoudnessControlPanel;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SpinButton;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageDecoder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class GenericPanel3981
	extends
		MultiMenuCollapsablePanel2
	implements
		GenericParamGuiOwner,
		BeanValueChangeListener,
		OptionPanelListener,
		ActionListener,
		ItemListener,
		PresetNameDialog.PresetNameDialogParent,
		AFD_ReplacementPanel.Listener,
		AFDSelectionPanelSMPTE.Listener,
		DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner
	{

    private static final Logger log =
    	Logger.getLogger(GenericPanel3981.class) ;


  protected JTabbedPane paneInput ;
  protected JPanel pnlFib ;


  private MTCheckBox chkMinDelay ;
  protected JPanel fiberOutConfig ;
  
  
  
  
  protected int videoFormat ;
  protected boolean lipsyncSupported_Factory;
  protected int serviceVersion;
  
	
	
	
	private LoudnessControlPanel loudnessPanel;
	protected AccessButton loudnessButton;
	
	
	protected JPanel tabFiberOutput ;
	protected JPanel tabSFPInfo ;
	
	
	/**
	 * Lipsync zone as last received, in the order start pixel, stop pixel, start line, stop line,
	 * with lines 1-based; null until a zone has been received.
	 */
	private int[] lipsync_zones ;
	private SpinButton lipsync_spinStartLine, lipsync_spinStartPixel ;
	private SpinButton lipsync_spinStopLine, lipsync_spinStopPixel ;
	private JButton lipsync_btnFull, lipsync_btnFactory ;
	RangeControlledListener rangeListener ;
	private ZoneDisplayModelImpl_ls lipsync_zon1Model ;
	private MultiZoneDisplay lipsync_pnlZon1 ;

	
	static final int[][] ZONE_DIM_BY_FORMAT ;
	static final int[] FORMAT_LINES ;
	static final int[] FORMAT_PIXELS ;

	/*****************************************************************************
	  GRAPHICS RELATED METHODS
	**************************************************************************** */

	

	private void setFullScreenLipsyncZone()
		{
		// check resolution
		if (videoFormat != -1)
			{
      int idxFormat = getWorkingLipsyncFormat();      
			int[] tmp = ZONE_DIM_BY_FORMAT[idxFormat];
      // Each ZONE_DIM_BY_FORMAT row is used as {min line, min pixel, max line, max pixel}; here it
      // is reordered into the zone order pixel start, pixel stop, line start, line stop.
      int[] zone = {tmp[1], tmp[3], tmp[0], tmp[2]};
			sendProxyMessage("ZoneLipsync1", zone);
			}

		}
		
  private void setFactoryScreenLipsyncZone()
    {
    sendProxyMessage("dResetLipsyncWindow", new Integer(1));
    }

	private int getWorkingLipsyncFormat()
		{
		// Falls back to index 0 when no forced format matches, so the result is always between 0
		// and 3.
		int idxFormat = 0;
    if (ParameterConstantsHelper.isForced525(videoFormat) )
			{
      idxFormat = 0;
			}
    else if (ParameterConstantsHelper.isForced625(videoFormat) )
			{
      idxFormat = 1;
			}
    else if (ParameterConstantsHelper.isForced1080(videoFormat) )
			{
      idxFormat = 2;
			}
    else if (ParameterConstantsHelper.isForced720(videoFormat) )
			{
      idxFormat = 3;
			}					
      return idxFormat;
    }
		
	private void setupLipsync(JPanel pnl) throws Exception
		{
    MTComboBox cmb = (MTComboBox) insertItem(pnl, "dLipsyncMode", "dLipsyncMode_INFO", 1, 1, 1, 3, 7) ;
    cmb.setFramed(false);
    cmb.setCellsForComponents(3, 2);
    
		rangeListener = new RangeControlledListenerImpl() ;
		lipsync_zon1Model = new ZoneDisplayModelImpl_ls() ;
		lipsync_pnlZon1 = new MultiZoneDisplay(lipsync_zon1Model) ;
		pnl.add(lipsync_pnlZon1, new MTGridLayoutConstraint(2,0,12,6)) ;
		JPanel pnlIn1 = createGroupPane(pnl,
										"Zone", 12, 8,
                    14, 0,
										5, 6) ;

		lipsync_pnlZon1.setBackgroundImageRefreshDelay(5) ;

		JLabel lblStartLine = new JLabel("Start Line") ;
		lblStartLine.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStartLine = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStartLine, new MTGridLayoutConstraint(4, 1, 4,3)) ;
		lipsync_spinStartLine.getInsidePanel().add(lblStartLine,
												   new MTGridLayoutConstraint(1, 0, 3,5)) ;
		JLabel lblStopLine = new JLabel("Stop Line") ;
		lblStopLine.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStopLine = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStopLine, new MTGridLayoutConstraint(4, 4, 4,3)) ;
		lipsync_spinStopLine.getInsidePanel().add(lblStopLine,
												  new MTGridLayoutConstraint(1, 1, 3,5)) ;
		JLabel lblStartPixel = new JLabel("Start Pixel") ;
		lblStartPixel.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStartPixel = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStartPixel, new MTGridLayoutConstraint(8, 1, 4,3)) ;
		lipsync_spinStartPixel.getInsidePanel().add(lblStartPixel,
													new MTGridLayoutConstraint(1, 0, 3,5)) ;
		JLabel lblStopPixel = new JLabel("Stop Pixel") ;
		lblStopPixel.setFont(MTBeanConstants.fnt10) ;
		lipsync_spinStopPixel = new SpinButton(false, null, false, false, 4,12, 1,5, 3,7) ;
		pnlIn1.add(lipsync_spinStopPixel, new MTGridLayoutConstraint(8, 4, 4,3)) ;
		lipsync_spinStopPixel.getInsidePanel().add(lblStopPixel,
												   new MTGridLayoutConstraint(1, 1, 3,5)) ;

		lipsync_btnFull = new JButton("Full Screen") ;
		lipsync_btnFull.setFont(MTBeanConstants.fnt10) ;
		pnlIn1.add(lipsync_btnFull, new MTGridLayoutConstraint(0,4,3,3)) ;
		
		// The factory button is created only when lipsyncSupported_Factory is already set, so that
		// flag must be assigned before setupLipsync runs; otherwise lipsync_btnFactory stays null.
		if(lipsyncSupported_Factory){
		  lipsync_btnFactory = new JButton("Default Window") ;
	    lipsync_btnFactory.setFont(MTBeanConstants.fnt10) ;
	    pnlIn1.add(lipsync_btnFactory, new MTGridLayoutConstraint(0,1,3,3)) ;
	    lipsync_btnFactory.addActionListener(this) ;
		}

		lipsync_spinStartLine.addRangeControlledListener(rangeListener) ;
		lipsync_spinStartPixel.addRangeControlledListener(rangeListener) ;
		lipsync_spinStopLine.addRangeControlledListener(rangeListener) ;
		lipsync_spinStopPixel.addRangeControlledListener(rangeListener) ;
		lipsync_btnFull.addActionListener(this) ;
		}


	private void updateZone_Info_ls()
		{
    int x = getWorkingLipsyncFormat();
		if(x != -1)
			{
			int[] mm = ZONE_DIM_BY_FORMAT[x];

			// Line spinners take columns 0 and 2 of the format row and pixel spinners take columns
			// 1 and 3. Ranges are set before updateZone_ls pushes the current values.
			lipsync_spinStartLine.updateGui(mm[0], mm[2], 1.0,1, 0.0, null,
										true) ;
			lipsync_spinStopLine.updateGui(mm[0], mm[2], 1.0, 1, 0.0, null,
										   true) ;
			lipsync_spinStartPixel.updateGui(mm[1], mm[3], 1.0, 1, 0.0, null,
											true) ;
			lipsync_spinStopPixel.updateGui(mm[1], mm[3], 1.0, 1, 0.0, null,
											true) ;
			// The viewer area must be set before the refresh, or the display has no size to scale
			// the zone against.
			lipsync_zon1Model.setW_H(FORMAT_LINES[x], FORMAT_PIXELS[x]);
			updateZone_ls() ;
			refreshDisplayZone_ls() ;
			}
		}

	private void updateZone_ls()
			{
			// zone coordinates: start pixel, stop pixel, start line, stop line
			int[]	zoneCoord = lipsync_zones ;
			if (zoneCoord != null)
					{
					lipsync_spinStartPixel.updateValue(zoneCoord[0]) ;
					lipsync_spinStopPixel.updateValue(zoneCoord[1]) ;
					// Lines are stored 1-based and shown 0-based.
					lipsync_spinStartLine.updateValue(zoneCoord[2] - 1) ;
					lipsync_spinStopLine.updateValue(zoneCoord[3] - 1) ;
					}
			}
	

	private void refreshDisplayZone_ls()
			{
			lipsync_zon1Model.refresh() ;
			lipsync_pnlZon1.repaint() ;
			}

	class ZoneDisplayModelImpl_ls implements MultiZoneDisplayModel
			{
			Rectangle zone ;
			Dimension vArea ;
			boolean display = true ;
			ZoneDisplayModelImpl_ls()
					{
					zone = new Rectangle() ;
					}

			/**
			 * Synchronized with the getters so the display never reads a half-updated rectangle.
			 */
			synchronized void refresh()
					{
					
					if(lipsync_zones != null)
						{
						// Converts end coordinates to a width and height. Zones {100, 300, 20,
						// 220} give x=100, y=20, width=200, height=200.
						zone.x = lipsync_zones[0] ;
						zone.y = lipsync_zones[2] ;
						zone.width = lipsync_zones[1] - lipsync_zones[0] ;
						zone.height = lipsync_zones[3] - lipsync_zones[2] ;
						display = isDisplayZone(0) ;
						}
					}

			synchronized void setW_H(int lines, int cols)
				{
				// Dimension takes width first, so pixels become the width and lines the height.
				vArea = new Dimension(cols, lines);
				}
			/**
			 * Returns null until setW_H has been called.
			 */
			public synchronized Dimension getViewerArea()
					{
					return vArea;
					}
			/**
			 * Only one zone exists, so the same Rectangle is returned for any index.
			 */
			public synchronized Rectangle getZone(int z) { return zone ; }
			public synchronized int getZoneCount() { return 1 ; }
			public synchronized void setZone(int zone, Rectangle rect)
					{
					// Inverse of refresh: turns the dragged rectangle back into start and stop
					// coordinates before sending.
					int[] coord = new int[]
							{
							rect.x,
							rect.x + rect.width,
							rect.y,
							rect.y + rect.height
							} ;
					sendProxyMessage("ZoneLipsync1", coord) ;
					}
			public synchronized boolean isDisplayZone(int z) { return true ; }
			public synchronized boolean isZoneLocked(int zone) { return false ; }
			public synchronized boolean isDisplayAll() { return true ; }
			public Image getBackgroundImage() { return getThumbnail() ; }
			public void setSelectedZone(int zone, boolean selected)
					{}
			public Color getZoneColor(int zone) { return Color.BLUE ; }
			public void setMovedZone(int zone, Rectangle rect)
					{}
			} ;

	// --------------------------------------------------------------------------------------
	class RangeControlledListenerImpl implements RangeControlledListener
			{
			public int getLastReceivedValue(RangeControlledObject source) { return -1 ; }
			public void valueSelected(RangeControlledObject source, int value)
					{
					if(source == lipsync_spinStartLine)
						{
						// The spinners show lines 0-based, so one is added before sending;
						// updateZone_ls subtracts it again.
						if(checkZoneRange(lipsync_zones[3], value + 1) &&
								lipsync_zones[3] > value)
								sendZone("ZoneLipsync1", value + 1, 2, lipsync_zones) ;
						}
					else if(source == lipsync_spinStartPixel)
						{
						// A moved edge is accepted only if it stays on its own side of the
						// opposite edge and at least 10 units from it. With stop pixel 100, a
						// start pixel of 95 is dropped and 90 is sent.
						if(checkZoneRange(lipsync_zones[1], value) &&
							lipsync_zones[1] > value)
								sendZone("ZoneLipsync1", value, 0, lipsync_zones) ;
						}
					else if(source == lipsync_spinStopLine)
						{
						if(checkZoneRange(lipsync_zones[2], value + 1) &&
								value > lipsync_zones[2])
								sendZone("ZoneLipsync1", value + 1, 3, lipsync_zones) ;
						}
					else if(source == lipsync_spinStopPixel)
						{
						if(checkZoneRange(lipsync_zones[0], value) &&
							value > lipsync_zones[0] )
								sendZone("ZoneLipsync1", value, 1, lipsync_zones) ;
						}
					}

			/**
			 * True when the two values are 10 or more apart, in either direction.
			 */
			private boolean checkZoneRange(int with, int nVal)
					{
					return (Math.abs(nVal - with) >= 10) ;
					}

			private void sendZone(String key, int value, int coordIndex, int[] current)
					{
					// Works on a copy, so lipsync_zones keeps the received values and only the one
					// coordinate changes in the message.
					int[]	newCoord = new int[4] ;
					System.arraycopy(current, 0, newCoord, 0, 4) ;
					newCoord[coordIndex] = value ;
					sendProxyMessage(key, newCoord) ;
					}

			} ;

	/**
	 * Failures are printed and not passed on, so callers cannot tell whether the parameter was
	 * set.
	 */
	private void sendProxyMessage(String key, Object val)
		{
		 try
			{
			setParameter(key, "SET", val);
			}
		catch (Exception rex)
			{
			rex.printStackTrace();
			}
		}

	 /**
	  * Returns null when there is no thumbnail or when JPEG decoding fails.
	  */
	 private Image getThumbnail()
		{
		try{
		byte[] b = (byte[]) proxy.getParameter("GET_TUMBNAIL");
		if(b==null){
		  return null;
		}
		final ByteArrayInputStream inputStream = new ByteArrayInputStream(b);
		final BufferedImage srcImage;
		JPEGImageDecoder decoder = JPEGCodec.createJPEGDecoder(inputStream);
		srcImage = decoder.decodeAsBufferedImage();
		return srcImage;
		}catch(Exception e){
		  e.printStackTrace();
		}
		return null;
		}
	 
	 private String serialNumber;
	 
	 public void setSerialNumber(String serialNumber){
	   this.serialNumber = serialNumber;
	 }
	 
	 public String getSerialNumber(){
	   return this.serialNumber;
	 }

	/**
	 * Empty implementation.
	 */
	public void process_FRAME_SYNC_STATUS(Object val)
		{}
	private void setupLoudnessPanel(){
		if (log.isDebugEnabled()) log.debug("Setting up loudness panel...");
		this.loudnessButton = insertButton(
			10,
			"Loudness",
			null);
				
		// serviceVersion must already be set, since it is copied into the panel once here.
		this.loudnessPanel = new LoudnessControlPanel(this, 4);
    this.loudnessPanel.setServiceVersion(serviceVersion);
		
		JPanel pnl = this.loudnessButton.panels[0];
		pnl.setLayout(new MTGridLayout(1, 1)) ;
		pnl.add(loudnessPanel, new MTGridLayoutConstraint(0, 0, 1, 1)) ;
		pnl.validate();
		pnl.invalidate();
	}
	
	
	/**
	 * Each panel is optional and skipped when null; paneInput itself must exist.
	 */
	protected void updateFiberPanels(boolean fib)
	  {
	  if (pnlFib != null)   
	    pnlFib.setVisible(fib);
	      
	  if (fiberOutConfig != null)
	    fiberOutConfig.setVisible(fib);
	    
	  if (tabFiberOutput != null)
	    {
  	  if (!fib)	  
  	    {
        paneInput.remove(tabFiberOutput);
  	    }
  	  else if (paneInput.indexOfComponent(tabFiberOutput) == -1)	    	 
        {
        // Index 0 puts the fiber output tab first.
        paneInput.add(tabFiberOutput, 0);
        }
	    }
	    
	    
	  if (tabSFPInfo != null)
	    {
      if (!fib)
        {
        paneInput.remove(tabSFPInfo);
        }
  	  else if (paneInput.indexOfComponent(tabSFPInfo) == -1)      
        {
        // The SFP info tab goes at the end.
        paneInput.add(tabSFPInfo);
        }	    
	    }
	    
	  paneInput.validate();
	  paneInput.invalidate();
	  }
	protected void setVisibleTimingMinimumDelay(boolean isVisible)
	  {
	  if (chkMinDelay != null)
	    chkMinDelay.setVisible(isVisible);
	  }
  }
