package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.ComboBox2;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface,
																	   OptionPanelListener, TextField2.Listener,
																	   ActionListener, AFDSelectionListener,
																	   MillisCountTimerClient,
																	   CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface{

    private static Logger log = Logger.getLogger(IRD3811_90_2.class);

    /**
     * Formatting follows the default locale, so the digit strings handed to getDec3 depend on it.
     */
    private static DecimalFormat DecimalFormatter = (DecimalFormat) NumberFormat.getInstance();
    static NumberFormat bandwidthNumberFormat;


    protected SelectionListenerImpl selListener;


	private JTextField txtTuner_Type;
	private JTextField txtTuner_ModType;
	private JTextField txtTuner_ErrorRate;
	private JTextField txtTuner_RF_IN_CNR;
	private JProgressBar barTuner_RF_IN_CNR;
	private JButton btnScan;
    private JProgressBar scanPBar;

	private ComboBox2 cmbSelectedChannels;
	private JTextField txtTuner_CurrentFreq;


	private JPanel pnlTuner;

	private boolean atscTunerCreated;
	private boolean dvbs2TunerCreated;



	// DVB S2
	private int txtTuner_DVB_Freq_val;
	private TextField2 txtTuner_DVB_Freq;

	private int txtTuner_DVB_Freq_Range_status_val;
	private JTextField txtTuner_DVB_Freq_Range_status;

	private int txtTuner_DVB_SYMBOL_RATE_val;
	private TextField2 txtTuner_DVB_SYMBOL_RATE;

	private int txtTuner_DVB_SYMBOL_RATE_STATUS_val;
	private JTextField txtTuner_DVB_SYMBOL_RATE_STATUS;

	private int txtTuner_DVB_BIT_RATE_STATUS_val;
	private JTextField txtTuner_DVB_BIT_RATE_STATUS;

	private int txtTuner_DVB_CODE_RATE_STATUS_val;
	private boolean txtTuner_DVB_CODE_RATE_STATUS_enable;
	private JTextField txtTuner_DVB_CODE_RATE_STATUS;

	private JTextField txtTuner_ErrorRate_dvb;
	private String  txtTuner_ErrorRate_dvb_val;

	private JTextField txtTuner_DVB_IN_CNR;
	private int vTUNER_DVB_IN_CNR;

	private JProgressBar barTuner_DVB_Strength;
	private int vTUNER_SIGNAL_STRENGTH;

	private int mTUNER_AQUISITION_STATE;
	private JLabel txtTUNER_AQUISITION_STATE;


	private TextField2 txtTUNER_ChannelName;




	private String mDVB_S2_S_DTV_CURR_CH_NAME;



    /**
     * Rows advance in steps of three; selListener must already be set, because it is attached to
     * the channel combo here.
     */
    private void build_ATSC_Tuner() {
		JLabel lbl = createJLabel(" Tuner Type: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(3, 0, 3, 3));
		txtTuner_Type = createJTextField();
		pnlTuner.add(txtTuner_Type, new MTGridLayoutConstraint(3, 3, 3, 3));


		lbl = createJLabel(" Demodulation Type: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(6, 0, 3, 3));
		txtTuner_ModType = createJTextField();
		pnlTuner.add(txtTuner_ModType, new MTGridLayoutConstraint(6, 3, 3, 3));


		lbl = createJLabel(" RF Signal Presence: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(9, 0, 3, 3));
		MTOneImageStatus st = (MTOneImageStatus) insertItem_2(pnlTuner, "dTunerCH_SignalState", "dTunerCH_SignalState_INFO", 9, 3, 3, 1, 0);
		st.setShowImageOnly(true);

		lbl = createJLabel(" RF Signal Lock: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(12, 0, 3, 3));
		st = (MTOneImageStatus) insertItem_2(pnlTuner, "dTunerCH_LockState", "dTunerCH_LockState_INFO", 12, 3, 3, 1, 0);
		st.setShowImageOnly(true);


		lbl = createJLabel(" BER: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(15, 0, 3, 3));
		txtTuner_ErrorRate = createJTextField();
		pnlTuner.add(txtTuner_ErrorRate, new MTGridLayoutConstraint(15, 3, 3, 3));



		lbl = createJLabel(" CNR: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(18, 0, 3, 3));
		txtTuner_RF_IN_CNR = createJTextField();
		pnlTuner.add(txtTuner_RF_IN_CNR, new MTGridLayoutConstraint(18, 3, 3, 3));


		lbl = createJLabel(" Signal Status: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(21, 0, 3, 3));
		// The 0..4500 range matches the clamp applied to the DVB CNR value.
		barTuner_RF_IN_CNR = new JProgressBar(0, 4500);
		barTuner_RF_IN_CNR.setUI(new SignalStrengthBarUI(1400, 1600));
		pnlTuner.add(barTuner_RF_IN_CNR, new MTGridLayoutConstraint(21, 3, 3, 3));

		lbl = createJLabel(" Select Channel: ");
		pnlTuner.add(lbl, new MTGridLayoutConstraint(29, 0, 3, 3));
		cmbSelectedChannels = new ComboBox2(false, 0, 1, null, null);
		cmbSelectedChannels.addSelectionListener(selListener);

		pnlTuner.add(cmbSelectedChannels, new MTGridLayoutConstraint(29, 3, 3, 3));

		lbl = createJLabel(" Frequency: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(32, 0, 3, 3));
		txtTuner_CurrentFreq = createJTextField();
		pnlTuner.add(txtTuner_CurrentFreq, new MTGridLayoutConstraint(32, 3, 3, 3));

		btnScan = new JButton("Scan");
		btnScan.setFont(MTBeanConstants.fnt10);
		btnScan.addActionListener(this);
		// The Scan button and its progress bar sit in column 6, beside the channel and frequency
		// rows.
		pnlTuner.add(btnScan, new MTGridLayoutConstraint(29, 6, 3, 2));

		scanPBar = new JProgressBar(0, 67);
		pnlTuner.add(scanPBar, new MTGridLayoutConstraint(32, 6, 3, 4));
		scanPBar.setStringPainted(true);
		// The scan progress bar (range 0..67) stays hidden until a scan is shown.
		scanPBar.setVisible(false);

		// Set last, so the flag is only true once every ATSC widget exists.
		atscTunerCreated = true;
    }



	/**
	 * Pushes every cached DVB-S2 value into its widget, so it must only run after those widgets
	 * are built.
	 */
	private void refreshTunerData_DVBS2()
	{
		txtTuner_DVB_Freq.setText( getDec3_witoutZeros(DecimalFormatter.format(txtTuner_DVB_Freq_val)) );
		txtTuner_DVB_Freq_Range_status.setText( getDec3_Freq(DecimalFormatter.format(txtTuner_DVB_Freq_Range_status_val)) );

		txtTuner_DVB_SYMBOL_RATE.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_val)) );

		txtTuner_DVB_SYMBOL_RATE_STATUS.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_STATUS_val)) + " Msymbols/s" );
		txtTuner_DVB_BIT_RATE_STATUS.setText( getDec3(DecimalFormatter.format(txtTuner_DVB_BIT_RATE_STATUS_val)) + " Mbits/s" );

		// The cached code rate must be a valid index into DVB_CODE_RATE_STATUS_VALUES.
		txtTuner_DVB_CODE_RATE_STATUS.setText(DVB_CODE_RATE_STATUS_VALUES[txtTuner_DVB_CODE_RATE_STATUS_val]);
		txtTuner_DVB_CODE_RATE_STATUS.setEnabled(txtTuner_DVB_CODE_RATE_STATUS_enable);

		txtTuner_ErrorRate_dvb.setText(txtTuner_ErrorRate_dvb_val);

		refresh_DVB_CNR_TUNER();

  		process_TUNER_SIGNAL_STRENGTH();

		process_TUNER_AQUISITION_STATE();

		if (mDVB_S2_S_DTV_CURR_CH_NAME!=null)
		{
  			txtTUNER_ChannelName.setText(mDVB_S2_S_DTV_CURR_CH_NAME.trim());
  		}

	}

	// Parses a decimal string into thousandths (three fractional digits); returns -1 on failure.
	private static int getIntFromDouble(String in)
	{
		try
		{
			int idxP = in.indexOf(".");
			String toConvert = in;
			int val = -1;
			if (idxP!=-1)
			{
				// A trailing dot ("12.") has no fraction digits, so only the integer part is
				// scaled.
				if (idxP+1<in.length())
				{
					toConvert = in.substring(0, idxP);
					val = Integer.parseInt(toConvert) * 1000;

					toConvert = in.substring(idxP+1, in.length());
					// The fraction is padded and cut to exactly three digits, so "1.5" gives 1500
					// and "1.2345" gives 1234 (truncated, not rounded).
					toConvert += "00";
					toConvert = toConvert.substring(0, 3);
					int val2 = Integer.parseInt(toConvert);
					val += val2;
				}
				else
				{
					toConvert = in.substring(0, idxP);
					val = Integer.parseInt(toConvert) * 1000;
				}
			}
			else
			{
				// Convert to int
				val = Integer.parseInt(toConvert) * 1000;
			}

			return val;
		}
		catch (Exception ex)
		{
			log.error("getIntFromDouble",ex);
			return -1;
		}
	}



	/**
	 * Drops trailing fraction zeros and then a bare dot, e.g. "1.200" becomes "1.2" and "2.000"
	 * becomes "2"; text without a dot is returned unchanged.
	 */
	private static String getDec3_witoutZeros(String in)
	{

		String ret = getDec3(in);
		if (ret.indexOf(".")!=-1)
		{
			while(ret.charAt(ret.length()-1)=='0')
			{
				ret = ret.substring(0, ret.length()-1);
			}
			if (ret.charAt(ret.length()-1)=='.')
			{
				ret = ret.substring(0, ret.length()-1);
			}
		}
		return ret;
	}


	// Inserts a decimal point before the last three digits.
	private static String getDec3(String in)
	{
		if (in!=null && in.length()>=4)
		{
			String ret = in.substring(0, in.length()-3) + "." + in.substring(in.length()-3);
			return ret;
		}
		return in;
	}

	private static String getDec3_Freq(String in)
	{
		String text = getDec3(in);

		int val = getIntFromDouble(text);
		if (val==-1) return "N/A";

		if (val<(950*1000) || val>(2150*1000))
		{
			text += " MHz" + " Invalid!";
		}

		return text;
	}

	private void refresh_DVB_CNR_TUNER()
	{
		// Clamped to 4500, the same ceiling as the ATSC CNR bar; -1 marks a missing reading and is
		// shown as "N/A".
		vTUNER_DVB_IN_CNR = vTUNER_DVB_IN_CNR>4500?4500:vTUNER_DVB_IN_CNR;

		if (vTUNER_DVB_IN_CNR == -1)
		{
			if (txtTuner_DVB_IN_CNR != null)
				txtTuner_DVB_IN_CNR.setText("N/A");
		}
		else
		{
			// The raw value is in hundredths of a dB, so 1234 is shown as 12.34 dB, subject to
			// bandwidthNumberFormat's digit settings.
			txtTuner_DVB_IN_CNR.setText( bandwidthNumberFormat.format( vTUNER_DVB_IN_CNR / 100D ) + " dB");
		}
	}


	private void process_TUNER_SIGNAL_STRENGTH()
	{
		barTuner_DVB_Strength.setValue(vTUNER_SIGNAL_STRENGTH);
	}

	/**
	 * The state is always cached, but the label is only updated once the DVB-S2 widgets exist;
	 * refreshTunerData_DVBS2 applies the cached value later. The argument must be an Integer that
	 * indexes TUNER_AQUISITION_STATES_VAL.
	 */
	public void process_TUNER_AQUISITION_STATE(Object val)
	{
		mTUNER_AQUISITION_STATE = (Integer)val;

		if (dvbs2TunerCreated)
			process_TUNER_AQUISITION_STATE();
	}

	/**
	 * The name is cached for a later refresh and shown trimmed; val must not be null.
	 */
	public void process_DVB_S2_S_DTV_CURR_CH_NAME(Object val)
	{
		mDVB_S2_S_DTV_CURR_CH_NAME = val.toString();

		if (dvbs2TunerCreated)
		{
  			txtTUNER_ChannelName.setText(mDVB_S2_S_DTV_CURR_CH_NAME.trim());
  		}
	}



	private void process_TUNER_AQUISITION_STATE()
	{
		// The HTML wrapper makes the JLabel render any markup in the state text.
		txtTUNER_AQUISITION_STATE.setText("<HTML>" + TUNER_AQUISITION_STATES_VAL[mTUNER_AQUISITION_STATE] + "<HTML>");
	}


}
