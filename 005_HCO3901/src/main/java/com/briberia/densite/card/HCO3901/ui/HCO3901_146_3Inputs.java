/*
 * Extends a card control panel for a switch with three inputs. It adds a third manual-selection
 * toggle, an input-3 presence item, and one listener that reacts to the routed input, input-3
 * status and output format. That listener stores the routed input and output format in fields. The
 * switch drawing, bypass warning, ALC and fingerprint tab enabling, and per-input timing all read
 * those fields. A new output format reruns processTiming, because the timing math depends on it.
 */
package com.briberia.densite.card.HCO3901.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.card.HCO18XX.ui.HCO1821_66;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLockToggleButton;
import com.briberia.icontrol.beans.ProxyProcessorListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class HCO3901_146_3Inputs extends HCO3901_146
{
	/**
	 * Returned by getBypassConfirmationMessage when index 1 or 2 is requested while input 3 is
	 * routed to the output.
	 */
	static String BYPASS_MSG =	"<HTML>Auto / Bypass are available only on Input 1 & Input 2." +
			"<br>If you press OK, the Output will be forced to Input 1.</HTML>";

	/**
	 * Zero-based index of the input routed to the output, as received for vOutputExt; 0 and 1 are
	 * Inputs 1 and 2, and 2 is Input 3.
	 */
	private int selectedInput_ext;

	/**
	 * Output format code from vOutputFormat1; -1 makes processTimingInput skip its calculation.
	 */
	private int outputFormat;


	protected void buildSwitchButtonsPanel(JPanel pnlSelect)
	{
		// creates pnlManual panel
		JPanel pnlManual = HCO3901_146.createGroupPane(pnlSelect, "Manual switch", 6, 6, 1, 1, 3, 3);

		// Each input gets its own toggle at columns 0, 2 and 4 with categories 3, 4 and 5; the
		// cast through Object lets the inserted item be used as a toggle.
		MTLockToggleButton t =
			(MTLockToggleButton)(Object)insertItem(pnlManual, "vInput1Selection", "vInput1Selection_INFO", 0, 0, 2, 1, 19);
		t.setCategory(3);

		t = (MTLockToggleButton)(Object)insertItem(pnlManual, "vInput2Selection", "vInput2Selection_INFO", 2, 0, 2, 1, 19);
		t.setCategory(4);

		t = (MTLockToggleButton)(Object)insertItem(pnlManual, "vInput3Selection", "vInput3Selection_INFO", 4, 0, 2, 1, 19);
		t.setCategory(5);

		btnTake	=	new	JButton("Take");
		// Clicks on Take are routed to this panel's actionPerformed.
		btnTake.addActionListener(this);
		pnlManual.add(btnTake, new MTGridLayoutConstraint(1, 2, 2, 3));

		lblTake	=	new	JLabel();
		pnlManual.add(lblTake, new MTGridLayoutConstraint(3, 1, 1, 5));
	}


	protected DashItemInfo createInput3Item(int[] cats)
	{
		return	new	DashItemInfo("vPresIn3", "vPresIn3_INFO", cats);
	}


	protected	void	addInput3Note(JPanel pnl)
	{
		JLabel lbl = new JLabel("<HTML>Note: a GPI event on GPI-IN-3 will select Input 3 at the Output <BR>and force the card in Manual mode.</HTML>");

		Color c = UIManager.getColor("browser.deviceColor");
		if (c == null)
			c = Color.BLUE;
		lbl.setForeground(c);

		pnl.add(lbl, new MTGridLayoutConstraint(11, 0, 1, 20));
	}


	@Override
	protected void setupProxyProcessors()
	{
		super.setupProxyProcessors();

		// One adapter serves all three keys, so newVal must branch on the key.
		ProxyProcessorImpl3Inputs adapter = new ProxyProcessorImpl3Inputs();

		GenericProxyProcessor pp = new GenericProxyProcessor("vOutputExt", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vPresIn3", adapter);
		super.components.add(pp);

		pp = new GenericProxyProcessor("vOutputFormat1", adapter);
		super.components.add(pp);
	}


	protected boolean isInputToOutput(int in)
	{
		return (in == selectedInput_ext);
	}


	class ProxyProcessorImpl3Inputs	implements	ProxyProcessorListener
	{
		public void newInfo(String key,	Object val)
		{
		}


		public void newVal(String key, Object val)
		{
			if (key != null)
			{
				if (key.equals("vOutputExt"))
				{
					// The value is unboxed as an Integer, so any other type or a null value
					// throws.
					selectedInput_ext  = ((Integer)val).intValue();

					refreshSwitchOutput();
				}
				else	if (key.equals("vPresIn3"))
				{
					int in3Status = ((Integer)val).intValue();

					// Slot 2 is Input 3. A status below NO_SIGNAL indexes the format table;
					// otherwise it is offset into the other-status table, so NO_SIGNAL itself maps
					// to entry 0, and the last argument flags that case.
					pnlSwitch.setFormat(2,
							in3Status < NO_SIGNAL ? DEVICE_VALID_FORMATS[in3Status] : HCO1821_0066Interface.VALID_OTHER_INPUT_STATUS[in3Status - NO_SIGNAL],
							in3Status >= NO_SIGNAL);
				}
				else	if (key.equals("vOutputFormat1"))
				{
					outputFormat	=	((Integer)val).intValue();

					processTiming();
				}
			}
		}
	}

	protected	HCO1821_66.JPanelSwitch	createSwitchPanel()
	{
		return	new	JPanelSwitch(true);
	}


	protected void refreshSwitchOutput()
	{
		pnlSwitch.setOutput(selectedInput_ext);
	}


	protected	void	paintBgSwitchPanel(Graphics g, JComponent c)
	{
		int w = c.getWidth();
		int h = c.getHeight();

		if (w > 0 && h > 0)
		{
			Graphics2D g2D = (Graphics2D) g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Positions use a quarter-width, eighth-height grid; for a 200x160 panel h2 is 20,
			// giving the input 1 bar at y 29 (height 41), input 2 at y 70 (height 43) and the
			// horizontal bar at y 64.
			int w2 = c.getWidth() / 4;
			int h2 = c.getHeight() / 8;

			// Any other index, including 2 for Input 3, falls to the else branch, which blacks out
			// both input bars.
			if (selectedInput_ext == 0 || selectedInput_ext == 1)   // if Input 1 or Input 2
			{
				//Show input switch to active state and the other one to inactive state
				if (selectedInput_ext == 0)
				{
					//Input 1 -> Show active state  (green)
					g2D.setPaint(Color.GREEN);
					g2D.fillRect(0,h2 * 2 - 11,6,h2 * 2 + 1);

				// R input (inactive)
					g2D.setPaint(Color.BLACK);
					g2D.fillRect(0,h2 * 3 + 10,6,h2 * 2 + 3);
				}
				else
				if (selectedInput_ext == 1)
				{
					//Input 2 -> Show active state  (green)
					g2D.setPaint(Color.GREEN);
					g2D.fillRect(0,h2 * 3 + 10,6,h2 * 2 + 3);

					// R input (inactive)
					g2D.setPaint(Color.BLACK);
					g2D.fillRect(0,h2 * 2 - 11,6,h2 * 2 + 1);
				}

				g2D.setPaint(Color.GREEN);
				g2D.fillRect(0,h2 * 3 + 4,w,6);

				// V output
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(w2-2,h2 * 3 + 10,6,h2 * 5);
			}
			else
			{
				// V input
				g2D.setPaint(Color.BLACK);
				g2D.fillRect(0,h2 * 3 + 10,6,h2 * 2 + 3);
				g2D.fillRect(0,h2 * 2 - 11,6,h2 * 2 + 1);
				g2D.fillRect(0,h2 * 3 + 4,w2-2, 6);

				// V output
				g2D.setPaint(Color.GREEN);
				g2D.fillRect(w2-2,h2 * 3 + 4,w2 * 3 + 2,6);
				g2D.fillRect(w2-2,h2 * 3 + 10,6,h2 * 5);
			}
			// Antialiasing is reset so later painting with the same Graphics is not affected.
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	@Override
	protected String getBypassConfirmationMessage(int selectedIndex)
	{
		// The extra warning applies only while Input 3 is routed; every other case uses the
		// parent's message.
		if (((selectedIndex == 1) || (selectedIndex == 2)) &&	(selectedInput_ext == 2))
		{
			return	BYPASS_MSG;
		}

		return	super.getBypassConfirmationMessage(selectedIndex);
	}


	protected	void	updateALCPanelEnabled()
	{
		final boolean SDHDMode = panelOpMode == 0;

		final boolean isInput3Selected = selectedInput_ext == 2;
		// Routing Input 3 disables the tab only when panelCsEnabled is 0.
		final boolean input3Affects = isInput3Selected && panelCsEnabled == 0;

		final boolean isEnabled = (alcOptStatus != 6) && SDHDMode && !input3Affects;

		// The tab may not exist, so a null entry is skipped.
		if (pnlTabs[getLineAlc()] != null)
			pnlTabs[getLineAlc()].setEnabled(isEnabled);
	}


	protected	void	updateFingerprintPanelEnabled()
	{
		final boolean SDHDMode = panelOpMode == 0;

		final boolean isInput3Selected = selectedInput_ext == 2;
		final boolean input3Affects = isInput3Selected && panelCsEnabled == 0;

		final boolean isEnabled = SDHDMode && !isSolo && !input3Affects;

		if (pnlTabs[getLineFingerprint()] != null)
			pnlTabs[getLineFingerprint()].setEnabled(isEnabled);
	}


	protected	void	processTimingInput(int input)
	{
		int[]		workingFormat       = getWorkingFormat();
		int[]		lines               = getLines();
		int[]		pixels              = getPixels();
		int     	outTiming           = getOutTiming();

		int[]		inToRefTiming_Lines	= getInToRefTiming_Lines();
		double[]	inToRefTiming_Microsec = getInToRefTiming_Microsec();
		double[]	inToRefTiming       = getInToRefTiming();

		// If either format is -1, the stored timing values for this input stay unchanged.
		if (workingFormat[input] != -1 && outputFormat != -1)
		{
			if (workingFormat[input] < ASI_SIGNAL && outputFormat < ASI_SIGNAL)
			{
				// count is the input position in pixels; corr converts the output timing into
				// input samples by scaling with the ratio of the two sampling frequencies.
				double	count = lines[input] * NB_PIXELS_MAX[workingFormat[input]] + pixels[input];
				double	corr = TIMING_OUT[outTiming] * NB_PIXELS_MAX[outputFormat] * SAMPLING_FREQ[workingFormat[input]] / SAMPLING_FREQ[outputFormat];

				// The difference is in lines and is wrapped into a half-frame window; with a
				// 1125-line frame, -10 becomes 1115 then back to -10, and 700 becomes -425.
				double tmp = (count - corr) / NB_PIXELS_MAX[workingFormat[input]];

				if (tmp < 0.0)
					tmp += (double)NB_LINES_MAX[workingFormat[input]];
				if (tmp > NB_LINES_MAX[workingFormat[input]] / 2.0)
					tmp -= (double)(NB_LINES_MAX[workingFormat[input]]);

				// The cast truncates toward zero, so 2.5 lines gives 2 whole lines and 0.5 line
				// converted to microseconds through pixels per line over sampling frequency.
				inToRefTiming_Lines[input] = (int)(tmp);
				inToRefTiming_Microsec[input] = ((tmp) - inToRefTiming_Lines[input]) * NB_PIXELS_MAX[workingFormat[input]] / SAMPLING_FREQ[workingFormat[input]];
				inToRefTiming[input] = tmp;

				// The updated arrays are written back through the setters.
				setInToRefTiming_Lines(inToRefTiming_Lines);
				setInToRefTiming_Microsec(inToRefTiming_Microsec);
				setInToRefTiming(inToRefTiming);
			}
		}
	}
}
