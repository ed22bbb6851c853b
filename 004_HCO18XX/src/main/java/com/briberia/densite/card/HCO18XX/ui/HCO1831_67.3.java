package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.MTBChoice;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.common.gui.plaf.LCDUI;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface,OptionPanelListener,ActionListener,SelectionListener,AudioScaleControlParent,CustomizedTextProvider,ChangeListener,YCbCrPaletteListener,SlateOverlayPanel.Listener
{
	private static final String[] CH_PAIRS={"CH 1-4","CH 5-8","CH 9-12","CH 13-16"};
	private static final String[] CH_PAIRS2={"CH 1-2","CH 3-4","CH 5-6","CH 7-8","CH 9-10","CH 11-12","CH 13-14","CH 15-16"};
	
	static Logger log=Logger.getLogger(HCO1821_66.class);

	class LCDPanelUI extends PanelUI
	{
		LCDUI lcdUI=new LCDUI();
		public void paint(Graphics g,JComponent c) 
		{ 
			// While allDataInProgress is set, nothing is painted at all, not even the LCD
			// background, so the panel keeps its last rendered look until the flag clears.
			if (allDataInProgress) return;
			lcdUI.paint(g, c);
			super.paint(g, c);
		}
	}

	class RangeListenerImpl implements RangeControlledListener
	{
		public void valueSelected(RangeControlledObject source, int value) 
		{
			// Only the return-duration slider is handled. Its value is sent as dSwitchToRet_D.
			if(source==spin1Interval)
			{
				sendProxyMessage("dSwitchToRet_D", new Integer(value));
			}
		}

		public int getLastReceivedValue(RangeControlledObject source) 
		{
			if(source==spin1Interval) return spin1IntervalValue;
			// -1 is returned for any other source.
			return -1;
		}
	}

	CheckBox2 chkTakeControl;
	
	JButton btnProfiles; 
	private JLabel lblTIming1;
	private JLabel lblTIming2;
	private JPanel pnlDisplay;
	private JPanelSwitch pnlSwitch;
	private ToggleGroup tglSwitch;
	private JButton btnTake;
	private JLabel lblTake;
	private BeanConfirmationListenerImpl confirmationListener;
	private MTBChoice chOpMode;
	class ControlButton extends JButton
	{
		int state;
		boolean unselectableState;
		boolean focrceEn;
		
		ControlButton(String txt)
		{
			super(txt);
		}
		
		void setUnselectableState(boolean b)
		{
			unselectableState=b;
			// Re-applies the stored state so the colour follows the new flag at once.
			setState(state);
		}
		// colours the button by state: 0 gray, 1 and 3 green, 2 blue
		void setState(int val)
		{
			state=val;
			// Colours change only while forced enabled. Otherwise only the state is stored and
			// forceEnable(true) applies it later.
			if(focrceEn)
			{
				// An unselectable button shows blue for state 2 and grey for everything else, so
				// states 1 and 3 lose their green.
				if(unselectableState)
				{
					if(state==2)
						setBackground(Color.BLUE);
					else
						setBackground(Color.GRAY);
				}
				else
				{
					// Values outside 0..3 leave the current background unchanged.
					if(state==0)
					{
						setBackground(Color.GRAY);
					}
					else if(state==1 || state==3)
					{
						setBackground(Color.GREEN);
					}
					else if(state==2)
					{
						setBackground(Color.BLUE);
					}
				}
			}
			repaint();
		}
		boolean canArm()
		{
			return true;
		}
		void forceEnable(boolean x)
		{
			focrceEn=x;
			// Disabling greys the button but keeps state, so re-enabling restores the previous
			// colour.
			if(!x)
				setBackground(Color.GRAY);
			else
				setState(state);
			
		}
		
	}
	private SelectionListenerImpl selListener;
	private Slider2 spin1Interval;
	private ThumbnailPlayer[] thPlayer;
	private CheckBox2[] thChk;
	private JPanel pnlPlayerContainer;
	private TakeTimer takeTimer;
	private ControlButton tglIn1;
	private ControlButton tglIn2;
	private ControlButton tglSlate;
	private ControlButton tglOverlay;
	private JPanel so_previewPanel;
	private JLabel so_lblPreview;
	private JPanel pnlManual;
	private JPanel pnlOpMode;
	class ControlBasicPanelUI extends MetalButtonUI
	{
		public void paint(Graphics g, JComponent c)
		{
			// The cast means this UI may only be installed on ControlButton instances.
			ControlButton btn=(ControlButton)c;
			
			// state 3 draws a blue marker inside the button
			if(btn.state==3)
			{
				// The marker covers the middle three fifths. For example, a 50x25 button gives
				// w=10, h=5 and a 30x15 rectangle at (10,5). Buttons under 5 px in either side get
				// no marker.
				int w= btn.getWidth()/5;
				int h= btn.getHeight()/5;
				if(w!=0 && h!=0)
				{
					g.setColor(Color.BLUE);
					g.fill3DRect(w,h, w*3, h*3,true);
				}
			}
			// Called after the marker so the button text is drawn on top of it.
			super.paint(g, c);
			
			
		}
	}
	
	class TakeTimer implements MillisCountTimerClient
	{
		volatile boolean stopped;
		int counter=10;
		
		TakeTimer()
		{
			// startCount and stopCount below always use index 0.
			MillisCountTimer.register(this, 1);
		}
		
		/**
		 * Each timeout re-arms a single 1000 ms count. From startCount, display() runs with
		 * counter 9 down to 1 at one-second steps, then once more at 0 after stopCount, about ten
		 * seconds in all.
		 */
		public void timeout(int idx) 
		{
			// stopped is volatile so a timeout arriving after stopCount or stop() is dropped
			// instead of re-arming the count.
			if(stopped) return;
			
			counter--;
			if(counter==0)
			{
				stopCount();
				display();
			}
			else
			{
				display();
				MillisCountTimer.startCount(this, 0,1000);
			}
		}
		synchronized void startCount()
		{
			counter=10;
			stopped=false;
			MillisCountTimer.startCount(this, 0,1000);
		}	
		/**
		 * Idempotent: a second call, or a call after the count ran out, does nothing.
		 */
		synchronized void stopCount()
		{
			if(!stopped)
			{
			stopped=true;
			counter=0;
			MillisCountTimer.stopCount(this, 0);
			}
		}
		
		/**
		 * After unregister this instance cannot be counted again, and a new TakeTimer is needed.
		 */
		void stop()
		{
			MillisCountTimer.unregister(this);
			stopped=true;
		}
	}

	private void setupAudioProcPanel()
	{
		JPanel pnl=insertTab(7, "Audio Processing", 10, 4);
		
		JTabbedPane audioProcPane=new JTabbedPane();
		audioProcPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioProcPane,new MTGridLayoutConstraint(0, 0, 9,4));
		
		JPanel[] audioProcTabs=new JPanel[4];

		int i;
		for(i=0; i<4; i++)
		{
			audioProcTabs[i]=createTab(audioProcPane, CH_PAIRS[i], 1, 1);
			JTabbedPane tabPane=new JTabbedPane();
			tabPane.setFont(MTBeanConstants.fnt10);
			audioProcTabs[i].add(tabPane, new MTGridLayoutConstraint(0, 0, 1,1));
			JPanel pnlAudioLevels=createTab(tabPane, "Levels",8,4);

			// Each channel tab holds two pairs and each pair two channels. For i=1: pairs 2 and 3
			// ("CH 5-6", "CH 7-8"), level keys 4,5 and 6,7. AUDIO_LVL_KEYS therefore needs 16
			// entries and AUDIO_LOCK_KEYS 8.
			int pair=i*2;
			JPanel pnlA=createGroupPane(pnlAudioLevels,CH_PAIRS2[pair],3,4,0,0,4,4);
			int ch=pair*2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],0,0,1,4,5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],1,0,1,4,5);
			// The lock checkbox cast is guarded so a failure is logged and the rest of the tab is
			// still built.
			try
			{
				MTCheckBox chkBox=(MTCheckBox) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],AUDIO_LOCK_KEYS_I[pair],2,0,1,1,2);
				chkBox.setFramed(false);
			}
			catch(Exception e)
			{
				log.error("fillAudioLevelPanel", e);
			}

			pair=i*2+1;
			pnlA=createGroupPane(pnlAudioLevels,CH_PAIRS2[pair],3,4,4,0,4,4);
			ch=pair*2;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],0,0,1,4,5);
			ch++;
			insertItem(pnlA, AUDIO_LVL_KEYS[ch],AUDIO_LVL_KEYS_I[ch],1,0,1,4,5);
			try
			{
				MTCheckBox chkBox=(MTCheckBox) insertItem(pnlA, AUDIO_LOCK_KEYS[pair],AUDIO_LOCK_KEYS_I[pair],2,0,1,1,2);
				chkBox.setFramed(false);
			}
			catch(Exception e)
			{
				log.error("fillAudioLevelPanel", e);
			}
		}

		
		// Failures building the embed tab are ignored without logging.
		try
		{
			JPanel pnlAudioEmbed=createTab(audioProcPane, "Audio Embed",9,5);
			insertItem(pnlAudioEmbed,"aWordLenOut1L","aWordLenOut1L_INFO", 1, 1, 1, 3,7);
			insertItem(pnlAudioEmbed,"aWordLenOut2L","aWordLenOut2L_INFO", 2, 1, 1, 3,7);
		}
		catch(Exception ex)
		{
			
		}
	}

	private void setupThumbail()
	{
		try
		{
			JPanel pnl=insertTab(12, "Thumbnail",14, 2);
			// The tab is still built when isSolo, only disabled.
			if (isSolo)
			{
				pnlTabs[12].setEnabled(false);		
			}
			JPanel pnlPlayer=createGroupPane(pnl,"Player",1,4,10,0,1,2);
			pnlPlayerContainer=new JPanel();
			pnlPlayerContainer.setUI(new BackgroundPlayerPanelUI());
			pnl.add(pnlPlayerContainer,new MTGridLayoutConstraint(0, 0, 10, 2));
			// Null layout: children of the player container must be positioned explicitly.
			pnlPlayerContainer.setLayout(null);
			thPlayer=new ThumbnailPlayer[2];
			int i;
			for(i=0; i<2; i++)
			{
				thPlayer[i]=new ThumbnailPlayer("HCO1821_"+(i));
			}
			JPanel pnlControl=createGroupPane(pnl,"Control",4,4,11,0,3,2);
			thChk=new CheckBox2[2];
			for(i=0; i<2; i++)
			{
				thChk[i]=new CheckBox2(TH_GRP[i], 1, 1, 0, 0,false,null);
				// selListener is read here, so it has to be assigned before this method runs.
				thChk[i].addSelectionListener(selListener);
				pnlPlayer.add(thChk[i],new MTGridLayoutConstraint(0, i, 1,1)); 
			} 
			MTCheckBox ch=(MTCheckBox) insertItem(pnlControl, "dThumbnailInput1","dThumbnailInput1_INFO",0,0,1,1,2);
			ch.setFramed(false);
			ch=(MTCheckBox) insertItem(pnlControl, "dThumbnailInput2","dThumbnailInput2_INFO",0,1,1,1,2);
			ch.setFramed(false);
			MTComboBox cmb=(MTComboBox) insertItem(pnlControl, "vThumb_Type", "vThumb_Type_INFO",1,0,2,1,7);
			cmb.setTitle("Mode");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_F", "vThumb_F_INFO",1,1,2,1,7);
			cmb.setTitle("Format");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_Q", "vThumb_Q_INFO",1,2,2,1,7);
			cmb.setTitle("Quality");
			cmb.setCellsForComponents(0, 1);
			cmb=(MTComboBox) insertItem(pnlControl, "vThumb_R", "vThumb_R_INFO",1,3,2,1,7);
			cmb.setTitle("Refresh Rate");
			cmb.setCellsForComponents(0, 1);
			
			chkTakeControl=new CheckBox2("Streaming Priority Control - Take Control From Slot [N/A]",1,1,0,0,false,null);
			chkTakeControl.addSelectionListener(selListener);
			pnlControl.add(chkTakeControl,new MTGridLayoutConstraint(3, 0, 1,4)); 
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private void setupPresetsPanel()
	{
		JPanel pnl=insertTab(17, "Factory / Presets", 10, 6);


		insertItem(pnl, "dLoadFactory","dLoadFactory_INFO",1,2,1,2,18);
		JPanel x=new JPanel();
		x.setLayout(new MTGridLayout(4,2));

		pnl.add(x, new MTGridLayoutConstraint(2,2,2,2));

		JLabel lbl=new JLabel("User Presets");
		lbl.setFont(MTBeanConstants.fnt12);
		x.add(lbl, new MTGridLayoutConstraint(0,0,1,2));

		MTComboBox cmb= (MTComboBox) insertItem(x, "dUserMode", "dUserMode_INFO",1,0,1,2,7);
		// Styling failures are ignored and the combo keeps its default look.
		try
		{
			cmb.setFramed(false);
			cmb.setCellsForComponents(0,1);
			cmb.setUseInset(false);
		}
		catch(Exception e)
		{

		}
		insertItem(x, "dLoadConfig","dLoadConfig_INFO",2,0,1,1,18);
		insertItem(x, "dSaveConfig","dSaveConfig_INFO",2,1,1,1,18);
		
		btnProfiles=new JButton("Profiles");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		x.add(btnProfiles, new MTGridLayoutConstraint(3,0,1,2));
	}
	
	private void setupOpModePanel()
	{
		pnlOpMode=insertTab(3, "Operation Mode", 12, 8);
		chOpMode=(MTBChoice)insertItem(pnlOpMode, "vFormatTypeIn", "vFormatTypeIn_INFO", 2,2,2,4,4);
		// confirmationListener is read here, so it has to be assigned before this method runs.
		chOpMode.setBeanConfirmationListener(confirmationListener);
	}


	private void setupSwitchPanel()
	{
		JPanel pnl=insertTab(0, "Switch", 12, 20);
		
		// An exception anywhere in this block stops the rest of the tab from being built with
		// nothing logged. Fields assigned after the failing line stay null.
		try
		{
		// The timer is created first, before any widget that may start it.
		takeTimer=new TakeTimer();

		pnlSwitch=new JPanelSwitch();
		pnlSwitch.setUI(new LCDPanelUI());
		pnl.add(pnlSwitch, new MTGridLayoutConstraint(0, 0, 5, 20));
		
		JTabbedPane pane=new JTabbedPane();
		pane.setFont(MTBeanConstants.fnt10);
		pnl.add(pane,new MTGridLayoutConstraint(5, 0, 7,20));
		
		JPanel pnlSelect=new JPanel();
		pane.addTab("Select", pnlSelect);
		pnlSelect.setLayout(new MTGridLayout(16, 6));
		
		JPanel pnlProgOut=createGroupPane(pnlSelect, "Program Output",18,6,0,0,11,6);
		tglSwitch=new ToggleGroup(null, 3,false, true);
		tglSwitch.addSelectionListener(this);
		pnlProgOut.add(tglSwitch, new MTGridLayoutConstraint(0,0,5,3));
		
		pnlManual=createGroupPane(pnlProgOut,"Manual switch",11,6,5,0,13,3);


		// One UI instance is shared by all four buttons. It holds no per-button data and reads
		// state from the button it paints.
		ControlBasicPanelUI btnUI=new ControlBasicPanelUI(); 
		
		tglIn1=createButton("1");
		tglIn1.setUI(btnUI);
		tglIn2=createButton("2");
		tglIn2.setUI(btnUI);
		tglSlate=createButton("<html>&nbsp;&nbsp;&nbsp;Service &nbsp;&nbsp;&nbsp;Slate</html>");
		tglSlate.setUI(btnUI);
		tglOverlay=createButton("Overlay");
		tglOverlay.setUI(btnUI);

		pnlManual.add(tglIn1, new MTGridLayoutConstraint(0,0,3,2));
		pnlManual.add(tglIn2, new MTGridLayoutConstraint(3,0,3,2));
		pnlManual.add(tglSlate, new MTGridLayoutConstraint(6,0,5,2));
		pnlManual.add(tglOverlay, new MTGridLayoutConstraint(0,2,6,2));

		btnTake=new JButton("Take");
		btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
		// Left and right margins are zeroed, top and bottom kept, so the label has the full cell
		// width.
		btnTake.setMargin(new Insets(btnTake.getMargin().top, 0, btnTake.getMargin().bottom, 0));
		btnTake.addActionListener(this);

		pnlManual.add(btnTake, new MTGridLayoutConstraint(0,4,6,2));

		lblTake=new JLabel();
		pnlManual.add(lblTake, new MTGridLayoutConstraint(6,2,5,4));
		

		so_lblPreview=new JLabel();
		so_lblPreview.setFont(MTBeanConstants.fnt10);
		so_lblPreview.setHorizontalAlignment(SwingConstants.CENTER);
		pnlProgOut.add(so_lblPreview, new MTGridLayoutConstraint(0, 3, 2, 3));

		so_previewPanel=new JPanel();
		pnlProgOut.add(so_previewPanel, new MTGridLayoutConstraint(2, 3, 16, 3));
		// Null layout: preview content must be positioned explicitly.
		so_previewPanel.setLayout(null);

		JPanel pnlAuto=new JPanel();
		pane.addTab("Config Auto", pnlAuto);
		pnlAuto.setLayout(new MTGridLayout(10, 4));
		insertItem(pnlAuto, "vSwitchMode","vSwitchMode_INFO",0,1,3,2,4);
		spin1Interval=new Slider2(true, "Switch Return Duration (0 sec - 10 mn)",true,false,1,1,0,0,1,1);
		pnlAuto.add(spin1Interval,new MTGridLayoutConstraint(3, 0, 2,4));
		// The slider only sends values. Its text field cannot be typed into, and its text comes
		// from this panel as CustomizedTextProvider.
		spin1Interval.setSendModeOnly(true);
		spin1Interval.showMinMax(false);
		spin1Interval.getTextField().setEditable(false);
        RangeListenerImpl rangeListsner=new RangeListenerImpl();
		spin1Interval.addRangeControlledListener(rangeListsner);
		spin1Interval.setCustomizedTextProvider(this);
		
		
		JPanel pnlPreview=new JPanel();
		pane.addTab("Preview Output", pnlPreview);
		pnlPreview.setLayout(new MTGridLayout(10, 4));
		insertItem(pnlPreview, "vPreviewOutput","vPreviewOutput_INFO",0,1,5,2,4);
		}
		catch(Exception ex)
		{
			
		}
	}
	
	private ControlButton createButton(String x)
	{
		ControlButton btn=new ControlButton(x); 
		btn.setFont(MTBeanConstants.fnt10);
		btn.setMargin(new Insets(btn.getMargin().top, 0, btn.getMargin().bottom, 0));
		btn.addActionListener(this);
		return btn;
	}
	
	private void setupReferencePanel()
	{
		try
		{
			JPanel pnl=insertTab(4, "Reference", 10, 6);
			insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 1,1,3,4,4);

			insertItem(pnl, "dUrsType", "dUrsType_INFO", 4,1,2,4,4);

		}
		catch(Exception ex)
		{
			
		}
	}
	private void setupTimingPanel()
	{
		JPanel pnl=insertTab(2, "Timing", 10, 8);
		JLabel lblT1=new JLabel("Input 1 timing:");
		lblTIming1=new JLabel();
		pnl.add(lblT1, new MTGridLayoutConstraint(0, 0, 1,2));
		pnl.add(lblTIming1, new MTGridLayoutConstraint(0, 2, 1,3));

		JLabel lblT2=new JLabel("Input 2 timing:");
		lblTIming2=new JLabel();
		pnl.add(lblT2, new MTGridLayoutConstraint(1, 0, 1,2));
		pnl.add(lblTIming2, new MTGridLayoutConstraint(1, 2, 1,3));
		
		MTComboBox cmb=(MTComboBox) insertItem(pnl, "vVTiming", "vVTiming_INFO", 8, 2, 1, 4,7);
		cmb.setCellsForComponents(2, 2);
		// Only the title call is guarded. A failure is logged and the timing display below is
		// still added.
		try
		{
			cmb.setTitle("Output Timing");
		}
		catch(Exception ex)
		{
			log.error("setupTimingPanel", ex);
		}
		
		pnlDisplay=new JPanel();
		pnl.add(pnlDisplay, new MTGridLayoutConstraint(2, 1, 5,6));

		pnlDisplay.setUI(new TimingDiaplyUI());
	}
}
