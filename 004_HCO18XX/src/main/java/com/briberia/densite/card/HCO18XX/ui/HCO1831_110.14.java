package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, 
	OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider,
	ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener
{
	static Logger 		log = Logger.getLogger(HCO1831_110.class);
	
	private JButton			btnTake;
	private JLabel 			lblTake;
	
	private static final double GAP[];
	private static final Font FInside;
         
	private int[] 	yCbCrColor_Slate = {16, 0, 0};
	private int overlayPosition;
	private String slateText, overlayText;
	
	private TakeTimer 	takeTimer;
	
	private ControlButton tglIn1, tglIn2, tglSlate, tglOverlay;
	private int overlayEnable;
	private JPanel so_previewPanel;
	private JLabel so_lblPreview;
	
	private Object TAKE_OBJ;
	/**
	 * Lip Sync
	 */
	
	JLabel lblDelayVideo;
	JLabelQuality lblVideoQuality;
	int globalLipsyncStatus;
	int[] vidParams;
	
	BGPanel bgPanel;
	JLabel lblDelayAudio[];
	JLabel lblDelayAudioFrm[];
	JLabelQuality lblAudioQuality[];
	JLabelAlarm lblAlarms[];
	
	int[][] audParams;
	int audAlarmStatus[];
	
	JTextArea txtDebug;
	
	ImageIcon	imagesStatusPresence[];
	
	private int alarmGrp[];
	private JLabelAlarm lblGroupA, lblGroupB;
	private JLabel lblMinMaxGrpA, lblMinMaxGrpB;
	
	class JLabelQuality extends JLabel
	{
		int status;
		
		void setStatus(int s)
		{
			status = s;
			repaint();
		}
		
		/**
		 * Status 0 to 3 fill grey, green, yellow or red. Any other value keeps the border colour
		 * and fills black.
		 */
		public void paint(Graphics g)
		{
			int w = getWidth();
			int h = getHeight();
			if (w == 0 || h == 0) return;
			
			g.setColor(Color.BLACK);
			g.drawRect(0, 0, w-1, h-1);
			
			if (status == 0)
				g.setColor(Color.GRAY);
			else if (status == 1)
				g.setColor(MTBeanConstants.ALARM_GREEN);
			else if (status == 2)
				g.setColor(Color.YELLOW);
			else if (status == 3)
				g.setColor(MTBeanConstants.ALARM_RED);
				
			g.fillRect(1, 1, w-2, h-2);
		}
	}
	
	class JLabelAlarm extends JLabel
	{
		int status;
		
		void setStatus(int s)
		{
			status = s;
			repaint();
		}
		
		public void paint(Graphics g)
		{
			int w = getWidth();
			int h = getHeight();
			if (w == 0 || h == 0) return;
			
			// status indexes imagesStatusPresence, which has three entries, so only 0 to 2 are
			// valid. The icon is drawn 15x15, centred.
			g.drawImage(imagesStatusPresence[status].getImage(), (w-15)/2, (h-15)/2, 15, 15, null);
		}
	}
	
	/**
	 * An active input (state 1) is left alone; any other state is reset to idle.
	 */
	private void disarmInput1()
	{
		if (tglIn1.state != 1) {
			tglIn1.setState(0);
		}
	}
	
	private void disarmOverlay()
	{
		if (tglOverlay.state != 1) {
			tglOverlay.setState(0);
		}
	}
	
	/**
	 * Runs a take under the TAKE_OBJ lock so two takes cannot interleave. Button states are 0
	 * idle, 1 active, 2 armed and 3 a marked state that arm() also counts; only armed buttons send
	 * a command here.
	 */
	private void take()
	{
		synchronized(TAKE_OBJ)
		{
			try
			{
				boolean 	sent = false;
				// Input states are captured before any command is sent, so the overlay check below
				// sees them as they were when the take started.
				int 	btn1_st = tglIn1.state, 
						btn2_st = tglIn2.state;
				
				if (tglIn1.state == 2) {
					// An active slate is turned off before switching to either input, so the new
					// input is not hidden behind the slate.
					if (tglSlate.state == 1)
						setParameter("vSlateEnabled", "SET", new Integer(0));
					
					sendProxyMessage("vInput1Selection", new Integer(1));
					sent = true;
				}
	
				if (tglIn2.state == 2) {
					if (tglSlate.state == 1) {
						setParameter("vSlateEnabled", "SET", new Integer(0));
					}
	
					sendProxyMessage("vInput2Selection", new Integer(1));
					sent = true;
				}

				if (tglOverlay.state == 2) {
					// The overlay-enable message is sent only when the device reports the overlay
					// as disabled, so a repeated take sends nothing.
					if (overlayEnable == 0) {
						sendProxyMessage("vOverlayEnabled", new Integer(1));
						sent = true;
					}
				} else if (tglOverlay.state == 1) {
					// An active overlay is turned off only when this take changes something else:
					// an input was selected, the slate is armed, or an input was in state 3.
					if (sent || tglSlate.state == 2 || 
						btn1_st == 3 ||
						btn2_st == 3) {
						if (overlayEnable == 1) {
							sendProxyMessage("vOverlayEnabled", new Integer(0));
							sent = true;
						}
					}
				}


				// The slate is handled last, after the overlay-off check above has already seen it
				// armed.
				if (tglSlate.state == 2) {
					sendProxyMessage("vSlateEnabled", new Integer(1));
					sent = true;
				}
				// When nothing was sent, the buttons are redrawn from the current device state
				// instead.
				if (!sent) processControlButtons();
			}
			catch(Exception ex) {
				log.error("take", ex);
			}
			
			// This runs even after an exception. It stops the countdown, and display() then calls
			// cancel(), so the buttons always return to device state after a take.
			disarm();
		}
	}
	
	private void cancel()
	{
		processSlateButton();
		processOverlayButton();
		processControlButtons();
	}
	
	public class XLabelUI extends MetalLabelUI
	{
		public void paint(Graphics g, JComponent c) 
		{
	        g.setColor(c.getBackground());
	        g.fillRect(c.getX(), c.getY(), c.getWidth(), c.getHeight());
    
			super.paint(g, c);
		}	
	}
	
	/**
	 * When both are armed, the overlay preview wins over the slate. With neither armed, the
	 * preview area is emptied.
	 */
	private void processPreview()
	{
		SlateOverlayPanel slateOverlay = null;
		if (tglOverlay.state == 2) {
			slateOverlay = new SlateOverlayPanel(0, GAP, FInside);
			slateOverlay.init(overlayText);
			slateOverlay.refreshText();
			// Device position 1 maps to preview position 0; every other value maps to 1.
			slateOverlay.setOverlayPosition(overlayPosition == 1 ? 0 : 1);
			showPreview(slateOverlay);
			so_lblPreview.setText("Overlay Preview");
		}
		else if (tglSlate.state == 2) {
			slateOverlay = new SlateOverlayPanel(1, GAP, FInside);
			slateOverlay.init(slateText);
			int rgb[] = getSlateBGColor(yCbCrColor_Slate);
			Color c = new Color(rgb[0], rgb[1], rgb[2]);
			slateOverlay.setSlateBackgroundColor(c);
			slateOverlay.refreshText();
			showPreview(slateOverlay);
			so_lblPreview.setText("Service Slate Preview");
		}
		else {
			so_previewPanel.removeAll();
			so_previewPanel.validate();
			so_previewPanel.invalidate();
			so_previewPanel.repaint();
			so_lblPreview.setText("");
		}
	}
	
	private void showPreview(SlateOverlayPanel slateOv)
	{
		so_previewPanel.removeAll();
		Dimension d = getDim(193.54999999999998);
		// Centres the preview horizontally. A panel narrower than the preview gives a negative x.
		int x = (so_previewPanel.getWidth() - d.width) / 2;
		int y = 0;
		slateOv.setBounds(x, y, d.width, d.height);
		so_previewPanel.add(slateOv);
		so_previewPanel.validate();
		so_previewPanel.invalidate();
		slateOv.validate();
		slateOv.invalidate();
		slateOv.repaint();
	}

	class ControlButton extends JButton
	{
		int state;
		boolean unselectableState, focrceEn;
		
		ControlButton(String txt) { super(txt); }
		
		/**
		 * Re-applies the current state so the colour follows the new mode at once.
		 */
		void setUnselectableState(boolean b)
		{
			unselectableState = b;
			setState(state);
		}
		
		/**
		 * Colours are applied only while forced enabled; otherwise the background is left as it
		 * is. When unselectable, only the armed state shows blue.
		 */
		void setState(int val)
		{
			state = val;
			
			if (focrceEn) {
				if (unselectableState) {
					if (state == 2)
						setBackground(Color.BLUE);
					else
						setBackground(Color.GRAY);
				}
				else {
					if (state == 0)
						setBackground(Color.GRAY);
					else if (state == 1 || state == 3)
						setBackground(Color.GREEN);
					else if (state == 2)
						setBackground(Color.BLUE);
				}
			}
			
			repaint();
		}
		
		boolean canArm(){ return true; }
		
		/**
		 * Disabling greys the button but keeps its state, so enabling again restores the matching
		 * colour.
		 */
		void forceEnable(boolean x)
		{
			focrceEn = x;
			if (!x)
				setBackground(Color.GRAY);
			else
				setState(state);
		}
	}
	
	class ControlBasicPanelUI extends MetalButtonUI
	{
        public void paint(Graphics g, JComponent c)
        {
        	ControlButton btn = (ControlButton)c;
        	// State 3 draws a blue square inset by one fifth on each side. A 50x25 button gives
        	// w=10, h=5 and a 30x15 square at (10,5). It is skipped when either fifth rounds to 0.
        	if (btn.state == 3) {
	        	int 	w = btn.getWidth() / 5, 
	        			h = btn.getHeight() / 5;
	        	if (w != 0 && h != 0) {
		        	g.setColor(Color.BLUE);
		        	g.fill3DRect(w, h, w * 3, h * 3, true);
	        	}
        	}
        	
        	super.paint(g, c);
        }
    }

	/**
	 * Any armed button, or an input or overlay in state 3, starts or restarts the countdown. A
	 * slate counts only when armed. With nothing armed, any pending take is cancelled.
	 */
	private void arm()
	{
		if (tglIn1.state == 2 || tglIn1.state == 3 ||
			tglIn2.state == 2 || tglIn2.state == 3 ||
			tglSlate.state == 2 ||
			tglOverlay.state == 2 || tglOverlay.state == 3)
		{
			// activate timer
			takeTimer.startCount();
			display();
		}
		else disarm();
	}
	
	private void disarm()
	{
		takeTimer.stopCount();
		display();
	}
	
	/**
	 * Counter 0 means no take is pending. Reaching it, by timeout or by disarm, clears the prompt
	 * and calls cancel(), dropping any armed selection.
	 */
	private void display()
	{
		if (takeTimer.counter > 0) {
			lblTake.setText("<html>Take will cancel in " + takeTimer.counter + " seconds</html>");
			btnTake.setBackground(Color.red);
		}
		else {
			lblTake.setText("");
			btnTake.setBackground(MetalLookAndFeel.getPrimaryControl());
			cancel();
		}
	}
	
	class TakeTimer implements MillisCountTimerClient
	{
		volatile boolean stopped;
		int counter = 10;
		
		TakeTimer()
		{
			MillisCountTimer.register(this, 1);
		}
		
		/**
		 * The timer is one-shot at 1000 ms and is restarted on each tick. From 10 there are nine
		 * restarts, and the tenth tick cancels, about 10 seconds in all.
		 */
		public void timeout(int idx) 
		{
			// A tick that arrives after stopCount() or stop() is ignored.
			if (stopped) return;
			
			counter--;
			if (counter == 0) 
			{
				stopCount();
				display();
			}
			else {
				display();
				// restart counter
				MillisCountTimer.startCount(this, 0, 1000);
			}
		}
		
		/**
		 * Re-arming while a countdown runs resets it to the full 10 seconds.
		 */
		synchronized void startCount()
		{
			// set timeout to 10 seconds then start counter
			counter = 10;
			stopped = false;
			MillisCountTimer.startCount(this, 0, 1000);
		}
		
		/**
		 * Calling this more than once does nothing after the first call. It sets counter to 0 so
		 * that display() shows the cancelled state.
		 */
		synchronized void stopCount()
		{
			if (stopped) return;
			stopped = true;
			// stop counter
			counter = 0;
			MillisCountTimer.stopCount(this, 0);
		}
		
		void stop()
		{
			// unregister timer
			MillisCountTimer.unregister(this);
			stopped = true;
		}
	}
	
	private void setupLipsyncPanel()
	{
		imagesStatusPresence = new ImageIcon[] {
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/gray.gif")),
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/green.gif")),
				new ImageIcon(this.getClass().getResource("/com/briberia/icontrol/images/red.gif"))					
			};
		
		alarmGrp = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
		
		// Any failure while building leaves the remaining lip-sync fields null, and the exception
		// is dropped.
		try {
			audParams = new int[8][];
			audAlarmStatus = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
			
			JPanel pnl = insertTab(5, "Lip-Sync", 1, 1);
			JTabbedPane pane = new JTabbedPane();
			pane.setFont(MTBeanConstants.fnt10);
			pnl.add(pane, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlStatus = createTab(pane, "Status", 25, 8);
			JPanel pnlTreshold = createTab(pane, "Threshold", 10, 4);
			JPanel pnlDebug = createTab(pane, "Debug", 20, 10);
			
			buildDebugPanel(pnlDebug);
			JPanel pnlV = createGroupPane(pnlStatus, "Video Status", 3, 30, 0, 0, 3, 8);
			JLabel lbl = new JLabel("Video Program Delay:");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlV.add(lbl, new MTGridLayoutConstraint(0, 0, 3, 10));
			lblDelayVideo = new JLabel("---");
			lblDelayVideo.setFont(MTBeanConstants.fnt10);
			pnlV.add(lblDelayVideo, new MTGridLayoutConstraint(0, 10, 3, 8));
			lbl = new JLabel("Q");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlV.add(lbl, new MTGridLayoutConstraint(0, 19, 3, 1));
			lblVideoQuality = new JLabelQuality();
			pnlV.add(lblVideoQuality, new MTGridLayoutConstraint(1, 20, 1, 1));
			
			JPanel pnlA = createGroupPane(pnlStatus, "Audio Status", 1, 1, 3, 0, 18, 8);
			bgPanel = new BGPanel();
			pnlA.add(bgPanel, new MTGridLayoutConstraint(0, 0, 1, 1));
			bgPanel.setLayout(new MTGridLayout(10, 15));
			lbl = new JLabel("<HTML>VIRTUAL<br>GROUP</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 3, 2, 3));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl = new JLabel("<HTML>AUDIO<br>CHANNEL</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 0, 2, 3));
			lbl.setFont(MTBeanConstants.fnt10);
			lbl = new JLabel("<HTML>LIP-SYNC DELAY</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 6, 1, 6));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>TIME</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 6, 1, 3));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>FRAME</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 9, 1, 3));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>Q</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(1, 12, 1, 1));
			lbl.setFont(MTBeanConstants.fnt10);								
			lbl = new JLabel("<HTML>LIP-SYNC<BR>ALARM</HTML>");
			lbl.setHorizontalAlignment(JLabel.CENTER);
			bgPanel.add(lbl, new MTGridLayoutConstraint(0, 13, 2, 2));
			lbl.setFont(MTBeanConstants.fnt10);								
						
			lblDelayAudio = new JLabel[8];
			lblDelayAudioFrm = new JLabel[8];
			lblAudioQuality = new JLabelQuality[8];
			lblAlarms = new JLabelAlarm[8];
			JLabel lblNumber;
			// Rows 0 and 1 hold the column headers, so channel i sits on row i + 2.
			for (int i = 0, line = 2; i < 8; i++, line++) {
				lblNumber = new JLabel(String.valueOf(i + 1));
				lblNumber.setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblNumber, new MTGridLayoutConstraint(line, 0, 1, 3));
				lblNumber.setFont(MTBeanConstants.fnt10);
				MTComboBox cmb = (MTComboBox)(Object)insertItem(bgPanel, LIPSYNC_AUD_STATUS_GRP[i], LIPSYNC_AUD_STATUS_GRP_INFO[i], line, 3, 1, 3, 7);
				cmb.setFramed(false);
				cmb.setCellsForComponents(0, 1);
				lblDelayAudio[i] = new JLabel("---");
				lblDelayAudio[i].setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblDelayAudio[i], new MTGridLayoutConstraint(line, 6, 1, 3));
				lblDelayAudio[i].setFont(MTBeanConstants.fnt10);				

				lblDelayAudioFrm[i] = new JLabel("---");
				lblDelayAudioFrm[i].setHorizontalAlignment(JLabel.CENTER);
				bgPanel.add(lblDelayAudioFrm[i], new MTGridLayoutConstraint(line, 9, 1, 3));
				lblDelayAudioFrm[i].setFont(MTBeanConstants.fnt10);				
				
				pnl = new JPanel();
				pnl.setLayout(new MTGridLayout(6, 6));
				lblAudioQuality[i] = new JLabelQuality();
				pnl.add(lblAudioQuality[i], new MTGridLayoutConstraint(2, 2, 2, 3));
				bgPanel.add(pnl, new MTGridLayoutConstraint(line, 12, 1, 1));
				
				lblAlarms[i] = new JLabelAlarm();
				bgPanel.add(lblAlarms[i], new MTGridLayoutConstraint(line, 13, 1, 2));
			}

			lbl = new JLabel("Intra Alarm Group A: ");
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.RIGHT);
			pnlStatus.add(lbl, new MTGridLayoutConstraint(22, 1, 1, 3));
			lblGroupA = new JLabelAlarm();
			pnlStatus.add(lblGroupA, new MTGridLayoutConstraint(22, 4, 1, 1));
			lblMinMaxGrpA = new JLabel();
			lblMinMaxGrpA.setFont(MTBeanConstants.fnt10);
			pnlStatus.add(lblMinMaxGrpA, new MTGridLayoutConstraint(22, 5, 1, 3));

			lbl = new JLabel("Intra Alarm Group B: ");
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.RIGHT);
			pnlStatus.add(lbl, new MTGridLayoutConstraint(23, 1, 1, 3));
			lblGroupB = new JLabelAlarm();
			pnlStatus.add(lblGroupB, new MTGridLayoutConstraint(23, 4, 1, 1));
			lblMinMaxGrpB = new JLabel();
			lblMinMaxGrpB.setFont(MTBeanConstants.fnt10);
			pnlStatus.add(lblMinMaxGrpB, new MTGridLayoutConstraint(23, 5, 1, 3));
			
			//
			// threshold panel configuration =============================================================
			//
			JPanel pnlDelay = createGroupPane(pnlTreshold, "A / V Delay Alarm Treshold", 10, 2, 0, 0, 5, 4);
			insertItem(pnlDelay, "dLipsyncAudioLead", "dLipsyncAudioLead_INFO", 0, 0, 3, 2, 5);
			insertItem(pnlDelay, "dLipsyncAudioLate", "dLipsyncAudioLate_INFO", 4, 0, 3, 2, 5);

			JPanel pnlDelayIntra = createGroupPane(pnlTreshold, "Intra Group Delay Alarm Treshold", 5, 2, 5, 0, 3, 4);
			insertItem(pnlDelayIntra, "dLipsyncIntraGroupDelay", "dLipsyncIntraGroupDelay_INFO", 0, 0, 3, 2, 5);
		} 
		catch(Exception ex) {}
	}
	
	private void buildDebugPanel(JPanel pnl)
	{
		txtDebug = new JTextArea();
		txtDebug.setWrapStyleWord(true);
		txtDebug.setLineWrap(true);
		txtDebug.setEditable(false);
		
		JScrollPane areaScrollPane = new JScrollPane(txtDebug);
		areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		pnl.add(areaScrollPane, new MTGridLayoutConstraint(1, 0, 19, 10));			
		JLabel lbl = new JLabel("Messages");
		lbl.setFont(MTBeanConstants.fnt10);
		pnl.add(lbl, new MTGridLayoutConstraint(0, 3, 1, 4));
		lbl.setHorizontalAlignment(JLabel.CENTER);
		JButton btnClearTxtDebug = new JButton("Clear messages");

		btnClearTxtDebug.setFont(MTBeanConstants.fnt10);
		pnl.add(btnClearTxtDebug, new MTGridLayoutConstraint(0, 7, 1, 3));
		btnClearTxtDebug.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try { txtDebug.setText(null); }
				catch(Exception ex) {
					log.error("btnClearTxtDebug.actionPerformed", ex);
				}
			}
		});
	}
	
	private void updateGlobalStatus()
	{
		updateVideoStatus();
		for (int i = 0; i < 8; i++)
			updateAudioStatus(i);
	}

	private void updateVideoStatus()
	{
		// Nothing changes until video parameters have arrived. Index 0 is the delay and index 5
		// the quality.
		if (vidParams != null) {
			if (globalLipsyncStatus == 1) {
				lblDelayVideo.setText(format_MSec(vidParams[0]));
				// update the quality status
				lblVideoQuality.setStatus(vidParams[5]);
			} else {
				// update the status label
				lblDelayVideo.setText("---");
				// clear quality status
				lblVideoQuality.setStatus(0);
			}
		}
	}
	
	private void updateAudioStatus(int idx)
	{
		// Blank when lip-sync is not active (status 1) or the channel's group value is 2.
		if (globalLipsyncStatus != 1 || alarmGrp[idx] == 2) {
			lblDelayAudio[idx].setText("---");
			lblDelayAudioFrm[idx].setText("---");
			// quality
			lblAudioQuality[idx].setStatus(0);
			lblAlarms[idx].setStatus(0);
		} 
		else {
			int x[] = audParams[idx];
			// A channel with no parameters yet keeps its previous display. Quality 3 shows
			// "Unlocked", and the alarm icon is not updated in that case.
			if (x != null) {
				// quality
				lblAudioQuality[idx].setStatus(x[5]);
				// delay 
				if (x[5] == 3) {
					lblDelayAudio[idx].setText("Unlocked");
					lblDelayAudioFrm[idx].setText("Unlocked");
				}
				else {
					lblDelayAudio[idx].setText(format_MSec(x[0]));
					lblDelayAudioFrm[idx].setText(format_Frame(x[0]));
					lblAlarms[idx].setStatus(audAlarmStatus[idx]);
				}
			}
		}
	}
}
