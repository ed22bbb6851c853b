/*
 * Builds and drives the configuration panel of a decoder card on top of IRD3811_90_2. It adds an
 * audio tab with AC3 decoder settings, analog output routing, an A/V sync offset slider and
 * per-program status, plus video-processing, dashboard, input and thumbnail-player sections.
 * Device values arrive through the process_* handlers, which cache the latest value in fields such
 * as streamEnableVal, thumbSize, streamFormat and meterStatus (set to -1 when the thumbnail tab is
 * built) and act only once the values they need are present. User actions go back out through
 * selectSpecific for the two player radios and through RangeListenerImpl for the slider.
 * findTopLevelFrame hooks the enclosing window to mute audio while it is inactive, and
 * removeConfigPanel removes that hook and releases the players, slider, radios and scale control.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.tools.streaming.ui.AudioPlayer;
import com.briberia.densite.tools.streaming.ui.AudioScaleControl;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.MTSliderInfo;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Implements AudioScaleControlParent so the AudioScaleControl built in buildThumbnailTab, which is
 * given this panel as its parent, can call refreshScale and setAudioScaleIndex; both forward to
 * audPlayer.
 */
public class IRD3811_90_3 extends IRD3811_90_2 implements AudioScaleControlParent
{
	private static final long serialVersionUID = -366246427258242043L;
	private static Logger log = Logger.getLogger(IRD3811_90_3.class);

	/**
	 * Shown in red above the thumbnail player by process_HARDWARE_FAILURE_KEY; any other key value
	 * clears the label.
	 */
	private static final String MESSAGE_PROXY_FAILURE = "Video / Audio Proxy Failure!";

	/**
	 * The Audio 2 widgets are kept as fields, not locals, so processCardName can show or hide the
	 * whole second-audio column at once.
	 */
	private JTextField txtPID1, txtPID2;
	private JLabel lbl2;
	private MTOneImageStatus st2;
	private MTLabelStatus lblStatus2, lblStatusSR2, lblStatusOutMode2;
	private JLabel lblAC3_2;
	private MTLabelStatus lblStatusAC3_serv2, lblStatusAC3SrcCh2, lblStatusBitrate2;
	private MTOneImageStatus stLfePres2;
	private MTLabelStatus lblStatusDialnorm2;
	private JLabel lblConfig2;
	private MTComboBox cmbAud2Decode;

	private Slider2 sliderAVSync;
	/**
	 * Last A/V sync offset reported by the device; returned by getLastReceivedValue and reapplied
	 * whenever the slider range is rebuilt.
	 */
	private int sliderAVSyncValue;

	protected JPanel teletextGroupPanel;
	protected JPanel audAnalogGroupPanel;

	protected MTComboBox cmbAVSyncQuality;

	private ThumbnailPlayer thPlayer;
	private CustomizedRadio mmRadio;
	/**
	 * Enabled flags for the OFF and Video options of mmRadio; the Video entry follows
	 * streamEnableVal in refreshMMRadio.
	 */
	private boolean[] mmRadioStates;
	/**
	 * Guards against calling thPlayer.start twice while the Video option stays selected.
	 */
	private boolean mediaPlayerStarted;
	/**
	 * thumbSize and streamFormat are row and column indices into WIDTH_PLAYER and HEIGHT_PLAYER;
	 * -1 means the device has not reported them yet.
	 */
	private int thumbSize;
	private int mmDisplay;
	private int streamEnableVal;
	private int streamFormat;

	/**
	 * Builds a tabbed audio area: the Config tab, then the Status tab, then whatever
	 * buildDialnormPanel adds, which is nothing at this level.
	 */
	@Override
	protected void buildAudioOut(JPanel pnl)
			throws Exception
	{
		JTabbedPane audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		pnl.add(audioPane, new MTGridLayoutConstraint(0, 0, 10, 10));

		buildAudioConfigTab(audioPane);

		JPanel pnlAudStatus = createTab(audioPane, "Status", 12, 8);
		buildAudStatusTab(pnlAudStatus);

		buildDialnormPanel(audioPane);
	}

	/**
	 * Stacks the Dolby decoder group above the analog output group. The A/V sync slider and its
	 * combos sit below both, in the Config tab's own grid.
	 */
	protected void buildAudioConfigTab(JTabbedPane pane)
	{
		JPanel pnlConfig = createTab(pane, "Config", 14, 8);

		buildDolbyAudDecoderGroupPanel(pnlConfig, 0, 0, 5, 8);

		buildAudioAnalogGroupPanel(pnlConfig, 5, 0, 4, 6);

		buildAVSyncPanel(pnlConfig);
	}

	/**
	 * The group panel is kept in a protected field so subclasses can reach or rearrange the analog
	 * output section after it is built.
	 */
	protected void buildAudioAnalogGroupPanel(JComponent parent, int rowPos, int colPos,
	                                          int rowSpan, int colSpan)
	{
		audAnalogGroupPanel = createGroupPane(parent, "Analog Audio Output", 30, 8,
		                                      rowPos, colPos, rowSpan, colSpan);
		MTComboBox cmb = (MTComboBox) insertItem(audAnalogGroupPanel, "aAudSrc1",
		                                         "aAudSrc1_INFO", 0, 0, 9, 6, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox) insertItem(audAnalogGroupPanel, "aAudSrcL",
		                              "aAudSrcL_INFO", 10, 0, 9, 7, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);

		cmb = (MTComboBox) insertItem(audAnalogGroupPanel, "aAudSrcR",
		                              "aAudSrcR_INFO", 20, 0, 9, 7, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(1, 2);
	}

	/**
	 * Lays out a small table: row labels on the left, an Audio 1 column and an Audio 2 column.
	 * Decoder operation and downmix have one control per audio, while DRC and compression mode
	 * span both columns.
	 */
	protected void buildDolbyAudDecoderGroupPanel(JComponent parent, int rowPos, int colPos,
	                                              int rowSpan, int colSpan)
	{
		JPanel pnlDolbyAudDecoder = createGroupPane(parent, "Dolby Audio Decoder (AC3)", 50, 15,
		                                            rowPos, colPos, rowSpan, colSpan);

		JLabel lbl = createJLabel("Decoder Operation");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlDolbyAudDecoder.add(lbl, new MTGridLayoutConstraint(10, 0, 9, 5));

		lbl = createJLabel("Downmix Mode");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlDolbyAudDecoder.add(lbl, new MTGridLayoutConstraint(20, 0, 9, 5));

		lbl = createJLabel("Audio 1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDolbyAudDecoder.add(lbl, new MTGridLayoutConstraint(2, 5, 8, 4));
		lblConfig2 = createJLabel("Audio 2");
		lblConfig2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlDolbyAudDecoder.add(lblConfig2, new MTGridLayoutConstraint(2, 10, 8, 4));

		// Audio 1 gets a fixed "Decode" text box from an overridable hook, while Audio 2 gets a
		// real combo in the same row.
		addAudio1Decode(pnlDolbyAudDecoder);

		// Kept as a field so processCardName can hide it along with the rest of the Audio 2
		// column.
		cmbAud2Decode = (MTComboBox) insertItem(pnlDolbyAudDecoder, "aDecOp2",
		                                        "aDecOp2_INFO", 10, 10, 9, 4, 7);
		cmbAud2Decode.setFramed(false);
		cmbAud2Decode.setCellsForComponents(0, 1);
		cmbAud2Decode.setUseInset(false);

		MTComboBox cmb = (MTComboBox) insertItem(pnlDolbyAudDecoder, "aDnMixMode",
		                                         "aDnMixMode_INFO", 20, 5, 9, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0, 1);
		cmb.setUseInset(false);

		// Stored in a field declared in the base class rather than a local, so code outside this
		// method can reach the auxiliary-audio downmix combo.
		cmbDownMixModeAuxAudio = (MTComboBox) insertItem(pnlDolbyAudDecoder, "aAuxAc3Mode",
		                                                 "aAuxAc3Mode_INFO", 20, 10, 9, 4, 7);
		cmbDownMixModeAuxAudio.setFramed(false);
		cmbDownMixModeAuxAudio.setCellsForComponents(0, 1);
		cmbDownMixModeAuxAudio.setUseInset(false);

		cmb = (MTComboBox) insertItem(pnlDolbyAudDecoder, "aAc3DRC",
		                              "aAc3DRC_INFO", 30, 0, 9, 12, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(false);

		cmb = (MTComboBox) insertItem(pnlDolbyAudDecoder, "aAc3ComprMode",
		                              "aAc3ComprMode_INFO", 40, 0, 9, 12, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		cmb.setUseInset(false);
	}

	/**
	 * Bridges slider events to device parameters. A user move on sliderAVSync is sent as
	 * aVSyncOffset, and the slider asks here for the value last received from the device.
	 */
	class RangeListenerImpl implements RangeControlledListener
	{
		public void valueSelected(RangeControlledObject pSource, int pValue)
		{
			// Compared by identity; events from any other range control are ignored.
			if (pSource == sliderAVSync)
			{
				try
				{
					// If sending fails, the error is only logged and the slider keeps the position
					// the user chose.
					setParameter("aVSyncOffset", "SET", new Integer(pValue));
				}
				catch (Exception e)
				{
					log.error("valueSelected", e);
				}
			}
		}

		/**
		 * Returns the cached device value for sliderAVSync and -1 for any other source.
		 */
		public int getLastReceivedValue(RangeControlledObject pSource)
		{
			if (pSource == sliderAVSync)
			{
				return sliderAVSyncValue;
			}
			return -1;
		}
	}


	protected void buildAVSyncPanel(JPanel parent)
	{
		// The range given to the constructor is replaced as soon as process_AV_SYNC_OFFSET
		// receives an MTSliderInfo.
		sliderAVSync = new Slider2(true, "A / V Sync Offset", true, false, 1, 1, 0, 0, 1, 1);
		parent.add(sliderAVSync, new MTGridLayoutConstraint(9, 0, 2, 8));

		sliderAVSync.showMinMax(true);
		sliderAVSync.showNominal(true);
		RangeListenerImpl rangeListener = new RangeListenerImpl();
		sliderAVSync.addRangeControlledListener(rangeListener);

		cmbAVSyncQuality = (MTComboBox) insertItem(parent, "dAVSyncControl",
		                                           "dAVSyncControl_INFO", 11, 0, 1, 4, 7);
		cmbAVSyncQuality.setFramed(false);
		cmbAVSyncQuality.setCellsForComponents(3, 2);

		MTComboBox cmb = (MTComboBox) insertItem(parent, "aEmbedType",
		                                         "aEmbedType_INFO", 12, 1, 1, 3, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(3, 2);
	}

	/**
	 * Empty hook; subclasses that override it can append a dialnorm tab after the Status tab.
	 */
	protected void buildDialnormPanel(JTabbedPane audioPane)
	{
	}

	/**
	 * Overridable hook for the Audio 1 cell of the Decoder Operation row; here it is a plain text
	 * field showing "Decode".
	 */
	protected void addAudio1Decode(JPanel pnl)
	{
		JTextField txt = createJTextField();
		txt.setText("Decode");
		pnl.add(txt, new MTGridLayoutConstraint(10, 5, 8, 4));
	}

	/**
	 * Builds two blocks with the same three-column layout (labels, Audio 1, Audio 2). The top
	 * block covers presence, PID, type, sample rate and output mode; the lower AC3 block covers
	 * bsmod, acmod, bit rate, LFE and dialnorm. Only the Audio 2 widgets are stored in fields.
	 */
	protected void buildAudStatusTab(JPanel pnlAudStatus)
			throws Exception
	{
		JPanel pnlTop = new JPanel();
		pnlAudStatus.add(pnlTop, new MTGridLayoutConstraint(0, 0, 5, 8));
		pnlTop.setLayout(new MTGridLayout(60, 15));

		JLabel lbl = createJLabel("Audio 1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTop.add(lbl, new MTGridLayoutConstraint(2, 5, 8, 4));
		lbl2 = createJLabel("Audio 2");
		lbl2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTop.add(lbl2, new MTGridLayoutConstraint(2, 10, 8, 4));

		lbl = createJLabel("Audio Presence");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlTop.add(lbl, new MTGridLayoutConstraint(10, 0, 8, 4));
		lbl = createJLabel("Audio PID");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlTop.add(lbl, new MTGridLayoutConstraint(20, 0, 8, 4));
		lbl = createJLabel("Audio Type");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlTop.add(lbl, new MTGridLayoutConstraint(30, 0, 8, 4));
		lbl = createJLabel("Sample Rate");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlTop.add(lbl, new MTGridLayoutConstraint(40, 0, 8, 4));
		lbl = createJLabel("Output Mode");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlTop.add(lbl, new MTGridLayoutConstraint(50, 0, 8, 4));

		MTOneImageStatus st = (MTOneImageStatus) insertItem(pnlTop, "aAudStatus",
		                                                    "aAudStatus_INFO", 10, 5, 9, 4, 0);
		st.setShowImageOnly(true);

		st2 = (MTOneImageStatus) insertItem(pnlTop, "aSecAudStatus",
		                                    "aSecAudStatus_INFO", 10, 10, 9, 4, 0);
		st2.setShowImageOnly(true);

		// The PID boxes are not bound to a parameter. processAud1Prog and processAud2Prog fill
		// them with the selected program text.
		txtPID1 = createJTextField();
		pnlTop.add(txtPID1, new MTGridLayoutConstraint(20, 5, 8, 4));
		txtPID1.setHorizontalAlignment(SwingConstants.CENTER);

		txtPID2 = createJTextField();
		pnlTop.add(txtPID2, new MTGridLayoutConstraint(20, 10, 8, 4));
		txtPID2.setHorizontalAlignment(SwingConstants.CENTER);

		MTLabelStatus lblStatus =
				createLabelStatus("aSelSudType", "aSelSudType_INFO", 0, 1);
		pnlTop.add(lblStatus, new MTGridLayoutConstraint(30, 5, 8, 4));
		lblStatus2 = createLabelStatus("aSecAudType", "aSecAudType_INFO", 0, 1);
		pnlTop.add(lblStatus2, new MTGridLayoutConstraint(30, 10, 8, 4));

		lblStatus = createLabelStatus("aSampleRateOutAES1", "aSampleRateOutAES1_INFO", 0, 1);
		pnlTop.add(lblStatus, new MTGridLayoutConstraint(40, 5, 8, 4));
		lblStatusSR2 = createLabelStatus("aSecAudAc3SamplRate", "aSzqDalFm8XxeubIvay_IHNZ", 0, 1);
		pnlTop.add(lblStatusSR2, new MTGridLayoutConstraint(40, 10, 8, 4));

		MTLabelStatus lblStatus1 = createLabelStatus("aOutMode1", "aOutMode1_INFO", 0, 1);
		pnlTop.add(lblStatus1, new MTGridLayoutConstraint(50, 5, 8, 4));
		lblStatusOutMode2 = createLabelStatus("aOutMode2", "aOutMode2_INFO", 0, 1);
		pnlTop.add(lblStatusOutMode2, new MTGridLayoutConstraint(50, 10, 8, 4));

		JPanel pnlAC3 = createGroupPane(pnlAudStatus, "AC3 Audio Status (BSI)", 60, 15,
		                                5, 0, 5, 8);

		lbl = createJLabel("Audio 1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(0, 5, 8, 4));
		lblAC3_2 = createJLabel("Audio 2");
		lblAC3_2.setHorizontalAlignment(SwingConstants.CENTER);
		pnlAC3.add(lblAC3_2, new MTGridLayoutConstraint(0, 10, 8, 4));

		lbl = createJLabel("Service (bsmod)");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(10, 0, 8, 4));

		lblStatus = createLabelStatus("aAC3Service", "aAC3Service_INFO", 0, 1);
		pnlAC3.add(lblStatus, new MTGridLayoutConstraint(10, 5, 8, 4));
		lblStatusAC3_serv2 = createLabelStatus("aSecAudAc3Service", "aSecAudAc3Service_INFO", 0, 1);
		pnlAC3.add(lblStatusAC3_serv2, new MTGridLayoutConstraint(10, 10, 8, 4));

		lbl = createJLabel("Coding Type (acmod)");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(20, 0, 8, 5));
		lblStatus = createLabelStatus("aAC3SrcChannel", "aAC3SrcChannel_INFO", 0, 1);
		pnlAC3.add(lblStatus, new MTGridLayoutConstraint(20, 5, 8, 4));
		lblStatusAC3SrcCh2 = createLabelStatus("aSecAudAc3SrcCH", "aSecAudAc3SrcCH_INFO", 0, 1);
		pnlAC3.add(lblStatusAC3SrcCh2, new MTGridLayoutConstraint(20, 10, 8, 4));

		lbl = createJLabel("Bit Rate");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(30, 0, 8, 4));
		lblStatus = createLabelStatus("aBitRate", "aBitRate_INFO", 0, 1);
		pnlAC3.add(lblStatus, new MTGridLayoutConstraint(30, 5, 8, 4));
		lblStatusBitrate2 = createLabelStatus("aSecAudAc3BitRate", "aSecAudAc3BitRate_INFO", 0, 1);
		pnlAC3.add(lblStatusBitrate2, new MTGridLayoutConstraint(30, 10, 8, 4));

		lbl = createJLabel("LFE Presence");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(40, 0, 8, 4));

		st = (MTOneImageStatus) insertItem(pnlAC3, "aLFEPresence",
		                                   "aLFEPresence_INFO", 40, 5, 9, 4, 0);
		st.setShowImageOnly(true);
		stLfePres2 = (MTOneImageStatus) insertItem(pnlAC3, "aSecAudAc3LFEPres",
		                                           "aSecAudAc3LFEPres_INFO", 40, 10, 9, 4, 0);
		stLfePres2.setShowImageOnly(true);

		lbl = createJLabel("Dialnorm");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		pnlAC3.add(lbl, new MTGridLayoutConstraint(50, 0, 8, 4));
		// Dialnorm IDs come from base-class arrays, with index 0 for Audio 1 and index 1 for Audio
		// 2.
		lblStatus = createLabelStatus(DOLBY_PRG_DIALNORM_BSI[0], DOLBY_PRG_DIALNORM_BSI_INFO[0], 0, 1);
		pnlAC3.add(lblStatus, new MTGridLayoutConstraint(50, 5, 8, 4));
		lblStatusDialnorm2 = createLabelStatus(DOLBY_PRG_DIALNORM_BSI[1], DOLBY_PRG_DIALNORM_BSI_INFO[1], 0, 1);
		pnlAC3.add(lblStatusDialnorm2, new MTGridLayoutConstraint(50, 10, 8, 4));
	}

	@Override
	protected void processAud1Prog(String prog)
	{
		txtPID1.setText(prog);
	}

	@Override
	protected void processAud2Prog(String prog)
	{
		txtPID2.setText(prog);
	}

	/**
	 * Rebuilds both audio-program combos once decodedAudio, decodedAudio2 and audioPrograms are
	 * all present, returning early while any is still -10 or null. Each entry other than "None"
	 * must hold a number before a '['. That number is matched against the decoded values, and the
	 * matching index is selected in each combo.
	 */
	@Override
	protected void processDecoded_Audio()
	{
		if (decodedAudio == -10)
		{
			return;
		}

		if (audioPrograms == null)
		{
			return;
		}

		if (decodedAudio2 == -10)
		{
			return;
		}

		int idxAud1 = -10, idxAud2 = -10;

		// Example with {"256 [AC3]", "257 [MPEG]", "None"}, decodedAudio 257 and decodedAudio2 -1:
		// "None" counts as -1, so idxAud1 becomes 1 and idxAud2 becomes 2.
		for (int i = 0; i < audioPrograms.length; i++)
		{
			int intVal = -1;
			if (!"None".equals(audioPrograms[i]))
			{
				String s = audioPrograms[i];
				// Everything before the first '[' is trimmed and parsed, so "256 [AC3]" yields
				// 256; an entry without '[' makes substring throw.
				s = s.substring(0, s.indexOf('['));
				intVal = Integer.parseInt(s.trim());
			}
			if (decodedAudio == intVal)
			{
				idxAud1 = i;
			}
			if (decodedAudio2 == intVal)
			{
				idxAud2 = i;
			}
			// Stops scanning once both indices are found; otherwise the loop runs through every
			// entry.
			if ((idxAud1 != -10) && (idxAud2 != -10))
			{
				break;
			}
		}

		// Audio 1 gets every entry except the last one and Audio 2 gets the full list, so only
		// Audio 2 can select the final entry.
		audioPrograms1 = new String[audioPrograms.length - 1];
		audioPrograms2 = new String[audioPrograms.length];
		System.arraycopy(audioPrograms, 0, audioPrograms1, 0, audioPrograms.length - 1);
		System.arraycopy(audioPrograms, 0, audioPrograms2, 0, audioPrograms.length);

		// If the Audio 1 match is missing or falls on the dropped last entry, Audio 1 falls back
		// to the first entry. Audio 2 falls back to the last entry instead.
		if ((idxAud1 < 0) || (idxAud1 >= audioPrograms1.length))
		{
			idxAud1 = 0;
		}
		if ((idxAud2 < 0) || (idxAud2 >= audioPrograms2.length))
		{
			idxAud2 = audioPrograms2.length - 1;
		}

		cmbDec_ProgramAudio1.updateGui(audioPrograms1, null, true);
		cmbDec_ProgramAudio2.updateGui(audioPrograms2, null, true);

		cmbDec_ProgramAudio1.updateIndex(idxAud1);
		cmbDec_ProgramAudio2.updateIndex(idxAud2);

		txtCurrentAUD1PID.setText(audioPrograms1[idxAud1]);
		txtCurrentAUD2PID.setText(audioPrograms2[idxAud2]);

		processAud1Prog(audioPrograms1[idxAud1]);
		processAud2Prog(audioPrograms2[idxAud2]);

		// Only the Audio 1 index feeds the PSIP text update.
		updateTxtPsipAud(idxAud1);
	}

	protected String getAlarmCardName()
	{
		return "IRD3811_90_3";
	}

	/**
	 * Tab 6 is the Video Processing tab inserted by setupVideoProc. It is enabled only while the
	 * frame sync status equals 1, and the base class then handles the same value.
	 */
	@Override
	public void process_FRAME_SYNC_STATUS(Object val)
	{
		boolean en = (Integer) val == 1;
		pnlTabs[6].setEnabled(en);

		super.process_FRAME_SYNC_STATUS(val);
	}

	/**
	 * Inserts the tab at index 6, the index process_FRAME_SYNC_STATUS enables and disables.
	 */
	protected void setupVideoProc()
	{
		JPanel pnlVideoProc = insertTab(6, "Video Processing", 8, 6);
		insertItem(pnlVideoProc, "vLuma", "vLuma_INFO", 1, 0, 1, 6, 5);
		insertItem(pnlVideoProc, "vChroma", "vChroma_INFO", 2, 0, 1, 6, 5);
		insertItem(pnlVideoProc, "vYOffset", "vYOffset_INFO", 3, 0, 1, 6, 5);
		insertItem(pnlVideoProc, "vHue", "vHue_INFO", 4, 0, 1, 6, 5);
	}

	/**
	 * Shows the Audio 2 column for every card name except one single-audio model string, and
	 * leaves visibility unchanged while cName is null. It dereferences fields set by
	 * buildAudStatusTab and buildDolbyAudDecoderGroupPanel, so both must run first.
	 */
	protected void processCardName()
	{
		if (cName != null)
		{
			boolean isAudio2En = !cName.equals("IRD-3801");
			txtPID2.setVisible(isAudio2En);
			lbl2.setVisible(isAudio2En);
			st2.setVisible(isAudio2En);
			lblStatus2.setVisible(isAudio2En);
			lblStatusSR2.setVisible(isAudio2En);
			lblStatusOutMode2.setVisible(isAudio2En);
			lblAC3_2.setVisible(isAudio2En);
			lblStatusAC3_serv2.setVisible(isAudio2En);
			lblStatusAC3SrcCh2.setVisible(isAudio2En);
			lblStatusBitrate2.setVisible(isAudio2En);
			stLfePres2.setVisible(isAudio2En);
			lblStatusDialnorm2.setVisible(isAudio2En);
			lblConfig2.setVisible(isAudio2En);
			cmbAud2Decode.setVisible(isAudio2En);
		}
	}


	/* START PLAYER */
	final static String[] mmRadioLabels = {"OFF", "Video"};

	/**
	 * Player width in pixels indexed as [streamFormat][thumbSize]: four formats by two sizes. For
	 * example, format 1 at size 0 gives 180.
	 */
	private final int[][] WIDTH_PLAYER = {
			{160, 320},
			{180, 320},
			{160, 320},
			{160, 320}
	};
	/**
	 * Heights use the same indexing as WIDTH_PLAYER; format 1 at size 0 gives 136, for a 180 by
	 * 136 player.
	 */
	private final int[][] HEIGHT_PLAYER = {
			{120, 240},
			{136, 240},
			{90, 180},
			{90, 180}
	};

	private JLabel lblProxyFailure;

	private AudioPlayer audPlayer;
	/**
	 * Pixel size handed to audPlayer.setPlayerSize for the vertical meter.
	 */
	final static int METER_W = 50;
	final static int METER_H = 310;

	private CustomizedRadio mmAlmRadio;
	/**
	 * Labels applied by refreshAlmMMRadio. Once meter status arrives they replace the OFF/ON
	 * labels set when the radio is built.
	 */
	private static String[] ALM_PLAYER_TXT = {"OFF", "Audio"};
	private int mmAlmDisplay;
	private int meterStatus;
	private AudioScaleControl asc;
	/**
	 * Volatile because the finder thread started in findTopLevelFrame writes these fields and
	 * removeConfigPanel reads and clears them from another thread.
	 */
	private volatile JFrame listenedFrame;
	private volatile WindowAdapter frameListener;

	/**
	 * Dashboard items created in setupDB; setDashboardCategories decides which of them the
	 * dashboard shows and in what order.
	 */
	protected MTDashBoard3 db;
	protected DashItemStatus lc;
	protected DashItemStatus inTSStatus;
	protected DashItemInfo inStatusDB;
	protected DashItemStatus inStatusAud;
	protected DashItemStatus inStatusAud2;
	protected DashItemStatus refStatus;
	protected DashItemStatus vidSyncStatus;
	protected DashItemStatus tsLimit;
	protected DashItemStatus inStatusAudSync;
	protected DashItemStatus lineWarning;
	protected DashItemInfo infoTest;

	/**
	 * Builds the streaming area: the proxy-failure banner, the thumbnail video player, the
	 * vertical audio meter player, and a tabbed control area with player radios, status, proxy
	 * settings and meter ballistics. Tab 13 is enabled only when the card is not solo. Any
	 * exception during construction is logged and leaves the tab partly built.
	 */
	protected void buildThumbnailTab(JPanel pnl)
	{
		pnlTabs[13].setEnabled(!isSolo);

		try
		{
			JTabbedPane pane = new JTabbedPane();
			pane.setFont(MTBeanConstants.fnt10);
			pnl.add(pane, new MTGridLayoutConstraint(25, 0, 11, 30));

			JPanel pnlPlayer = new JPanel();
			pane.addTab("Player", pnlPlayer);
			pnlPlayer.setLayout(new MTGridLayout(22, 30));

			// Resetting the cached values to -1 makes resizePlayer, processVideoStream and
			// processAudio wait for fresh device values before they act.
			streamEnableVal = -1;
			thumbSize = -1;
			streamFormat = -1;
			meterStatus = -1;

			thPlayer = new ThumbnailPlayer("IRD");
			pnl.add(thPlayer, new MTGridLayoutConstraint(2, 0, 23, 26));

			lblProxyFailure = new JLabel();
			lblProxyFailure.setForeground(Color.RED);
			lblProxyFailure.setHorizontalAlignment(SwingConstants.CENTER);
			pnl.add(lblProxyFailure, new MTGridLayoutConstraint(0, 0, 2, 26));

			audPlayer = new AudioPlayer("IRD_Audio");
			audPlayer.setPlayerSize(METER_W, METER_H);
			audPlayer.setHorizontalRendererAlignment(SwingConstants.CENTER);
			pnl.add(audPlayer, new MTGridLayoutConstraint(0, 26, 25, 4));

			mmRadio = new CustomizedRadio("Video Player", 2, 1,
			                              new int[][]{{0, 0}, {1, 0}});

			// Both options start enabled with OFF selected; refreshMMRadio later disables Video
			// whenever streaming is off.
			mmRadioStates = new boolean[]{true, true};
			mmRadio.updateGui(mmRadioLabels, mmRadioStates, true);
			mmRadio.updateValue(new int[]{0});
			mmRadio.addSelectionListener(selListener);
			pnlPlayer.add(mmRadio, new MTGridLayoutConstraint(0, 15, 10, 7));

			mmAlmRadio = new CustomizedRadio("Audio Player", 2, 1,
			                                 new int[][]{{0, 0}, {1, 0}});

			String[] lbls = {"OFF", "ON"};
			boolean[] stats = {true, true};
			mmAlmRadio.updateGui(lbls, stats, true);
			mmAlmRadio.updateValue(new int[]{0});

			// Both radios share one selection listener; selectSpecific tells them apart by
			// identity.
			mmAlmRadio.addSelectionListener(selListener);
			pnlPlayer.add(mmAlmRadio, new MTGridLayoutConstraint(0, 22, 10, 8));

			asc = new AudioScaleControl(audPlayer.getAudioScale(), this, true);

			JPanel pnlBalistics = new JPanel();
			pnlBalistics.setLayout(new MTGridLayout(10, 1));
			pnlBalistics.add(asc, new MTGridLayoutConstraint(0, 0, 6, 1));

			pane.addTab("Meter Ballistics Config", pnlBalistics);

			JPanel pnlStatus = createGroupPane(pnlPlayer, "Status", 2, 1, 0, 0, 10, 15);

			insertItem(pnlStatus, "dRawDataPresence", "dRawDataPresence_INFO", 0, 0, 1, 1, 0);
			MTLabelStatus lblStatus =
					createLabelStatus("dProxyFrameRateStatus", "dProxyFrameRateStatus_INFO", 2, 1);
			pnlStatus.add(lblStatus, new MTGridLayoutConstraint(1, 0, 1, 1));

			MTCheckBox chk = (MTCheckBox) insertItem(pnlPlayer, "vThumb_M",
			                                         "vThumb_M_INFO", 10, 0, 5, 10, 2);
			chk.setFramed(false);

			MTComboBox cmb = (MTComboBox) insertItem(pnlPlayer, "dProxyResolution",
			                                         "dProxyResolution_INFO", 10, 10, 5, 9, 7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(2, 4);

			cmb = (MTComboBox) insertItem(pnlPlayer, "dProxyFrameRate",
			                              "dProxyFrameRate_INFO", 10, 20, 5, 10, 7);
			cmb.setFramed(false);

			JPanel pnlAudio = createGroupPane(pnlPlayer, "Audio", 1, 50, 15, 0, 7, 30);
			chk = (MTCheckBox) insertItem(pnlAudio, "dAudControl",
			                              "dAudControl_INFO", 0, 0, 1, 8, 2);
			chk.setFramed(false);

			cmb = (MTComboBox) insertItem(pnlAudio, "dProxyAudSrcLeft",
			                              "dProxyAudSrcLeft_INFO", 0, 10, 1, 18, 7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(1, 2);
			cmb.setUseInset(false);

			cmb = (MTComboBox) insertItem(pnlAudio, "dProxyAudSrcRight",
			                              "dProxyAudSrcRight_INFO", 0, 32, 1, 18, 7);
			cmb.setFramed(false);
			cmb.setCellsForComponents(1, 2);
			cmb.setUseInset(false);

			// Called last, so the finder thread starts after the players exist; its window
			// listener only touches audPlayer.
			findTopLevelFrame();
		}
		catch (Exception ex)
		{
			log.error("buildThumbnailTab", ex);
		}
	}

	/**
	 * Adds encryption, closed-caption and teletext presence indicators to the selected-service
	 * panel at fixed rows 18, 24 and 30.
	 */
	protected void insertDecoderServiceStatuses(JPanel pnlSelectedS)
	{
		insertItem(pnlSelectedS, "dTSEncryption", "dTSEncryption_INFO", 18, 0, 6, 24, 0);
		insertItem(pnlSelectedS, "dCCPresence", "dCCPresence_INFO", 24, 0, 6, 24, 0);
		insertItem(pnlSelectedS, "vTeletextPresence", "vTeletextPresence_INFO", 30, 0, 6, 24, 0);
	}

	/**
	 * The group panel is kept in a protected field so subclasses can reach the teletext section
	 * after it is built.
	 */
	protected void addTeletext(JPanel pnlMetadata1)
			throws Exception
	{
		teletextGroupPanel = createGroupPane(pnlMetadata1, "Teletext", 2, 1, 0, 4, 3, 4);
		insertItem(teletextGroupPanel, "vTeletextPresence",
		           "vTeletextPresence_INFO", 0, 0, 1, 1, 0);
		MTComboBox cmb = (MTComboBox) insertItem(teletextGroupPanel, "vTeletextInsert",
		                                         "vTeletextInsert_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
	}

	/**
	 * Creates the dashboard and its items, lets setDashboardCategories choose and order them, then
	 * places the board and registers it in the inherited components list. A failure at any step is
	 * logged, and the board is then not added.
	 */
	protected void setupDB()
	{
		try
		{
			db = new MTDashBoard3();

			lc = new DashItemStatus("dLocalConfig",
			                        "dLocalConfig_INFO", 69);
			inTSStatus = new DashItemStatus("tsInputStatus",
			                                "tsInputStatus_INFO", 0);


			int[] icons = {
					0, 66, 66, 7, 66, 66, 66, 6, 66, 66,
					66, 66, 66, 66, 66, 0, 0, 0, 0, 0};
			inStatusDB = new DashItemInfo("avStatusIn",
			                              "avStatusIn_INFO", icons);

			inStatusAud = new DashItemStatus("aAudStatus",
			                                 "aAudStatus_INFO", 27);
			inStatusAud2 = new DashItemStatus("aSecAudStatus",
			                                  "aSecAudStatus_INFO", 27);

			refStatus = new DashItemStatus("avRefFormat",
			                               "avRefFormat_INFO", 13);
			vidSyncStatus = new DashItemStatus("vSyncStatus",
			                                   "vSyncStatus_INFO", 85);
			tsLimit = new DashItemStatus("dTSLimitErr2",
			                             "dTSLimitErr2_INFO", 83);
			inStatusAudSync = new DashItemStatus("aSyncStatus",
			                                     "aSyncStatus_INFO", 82);
			lineWarning = new DashItemStatus("dWarningLineInsert",
			                                 "dWarningLineInsert_INFO", 65);

			icons = new int[]{14, 14};
			infoTest = new DashItemInfo("vTest",
			                            "vTest_INFO", icons);

			// Marks which choice values of vTest the dashboard item reports as active.
			infoTest.setChoicesStatus(new int[]{1, 2});

			// Overridable so subclasses can change which items appear, or their order, without
			// rebuilding them.
			setDashboardCategories();

			addInsideRightPanel(db, new MTGridLayoutConstraint(0, 0, 2, 1));
			super.components.add(db);
		}
		catch (Exception e)
		{
			log.error("setupDB", e);
		}
	}

	/**
	 * The array order is the order in which the items are handed to the dashboard; each entry must
	 * already be created by setupDB.
	 */
	protected void setDashboardCategories()
	{
		db.setCategories(new DashItemInterface[]
				                 {lc, inTSStatus, inStatusDB, vidSyncStatus, inStatusAud, inStatusAud2,
				                  inStatusAudSync, tsLimit, refStatus, infoTest, lineWarning});
	}

	public String getPanelVersion()
	{
		return "3.00";
	}

	/**
	 * Builds the Input tab with an empty input-selection group (filled elsewhere through the
	 * inherited field), failover and freeze-type controls, and a TS Status group.
	 */
	protected void buildInputPanel()
			throws Exception
	{
		JPanel pnl = insertTab(0, "Input", 20, 11);

		pnlInputSelection = createGroupPane(pnl, "Input", 4, 6, 0, 1, 5, 9);

		insertItem(pnl, "dFailOver",
		           "dFailOver_INFO", 6, 2, 2, 7, 5);

		insertItem(pnl, "vFrzType",
		           "vFrzType_INFO", 9, 3, 3, 5, 4);

		JPanel pnlTSStatus = createGroupPane(pnl, "TS Status", 5, 1,
		                                     13, 3, 5, 5);

		// Built by hand instead of through insertItem, so its IDs and its registration in
		// components are set explicitly. If either setter throws, the label is still shown but is
		// not registered.
		MTLabelStatus stLbl = new MTLabelStatus(true, 2, 3);
		try
		{
			stLbl.setParamID("dTSInputType");
			stLbl.setParamIDInfo("dTSInputType_INFO");
			super.components.add(stLbl);
		}
		catch (Exception ex)
		{
			log.error("buildInputPanel", ex);
		}

		pnlTSStatus.add(stLbl, new MTGridLayoutConstraint(0, 0, 1, 1));

		JLabel lbl = new JLabel("TS Limit Errors");
		lbl.setHorizontalAlignment(SwingConstants.LEFT);

		lbl.setFont(MTBeanConstants.fnt10);
		pnlTSStatus.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 1));

		// Stored in a field declared in the base class, which fills the TS limit error count.
		txtTsLimitErrors = new JLabel();
		txtTsLimitErrors.setFont(MTBeanConstants.fnt10);
		pnlTSStatus.add(txtTsLimitErrors, new MTGridLayoutConstraint(2, 0, 3, 1));
		txtTsLimitErrors.setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * Runs the base cleanup, then detaches the window listener and releases every player, slider,
	 * radio and scale control, nulling each field. The null checks allow repeated calls and calls
	 * made before the thumbnail tab was built.
	 */
	public void removeConfigPanel()
	{
		super.removeConfigPanel();

		if (listenedFrame != null)
		{
			listenedFrame.removeWindowListener(frameListener);
			listenedFrame = null;
			frameListener = null;
		}

		if (thPlayer != null)
		{
			thPlayer.cleanUp();
			thPlayer = null;
		}
		if (audPlayer != null)
		{
			audPlayer.cleanUp();
			audPlayer = null;
		}

		if (sliderAVSync != null)
		{
			sliderAVSync.killIt();
			sliderAVSync = null;
		}
		if (mmRadio != null)
		{
			mmRadio.killIt();
			mmRadio = null;
		}
		if (mmAlmRadio != null)
		{
			mmAlmRadio.killIt();
			mmAlmRadio = null;
		}

		if (asc != null)
		{
			asc.cleanUp();
			asc = null;
		}
	}

	/**
	 * Waits until both indices have arrived. For example, streamFormat 2 with thumbSize 1 gives
	 * 320 by 180.
	 */
	protected void resizePlayer()
	{
		if (thumbSize == -1 || streamFormat == -1)
		{
			return;
		}
		thPlayer.setNewPlayerSize(WIDTH_PLAYER[streamFormat][thumbSize], HEIGHT_PLAYER[streamFormat][thumbSize]);
	}

	/**
	 * Mirrors the chosen index back onto the radio. OFF stops the player, and Video starts it only
	 * if it is not already running.
	 */
	private void processMMClick()
	{
		mmRadio.updateValue(new int[]{mmDisplay});

		if (mmDisplay == 0)
		{
			thPlayer.stop();
			mediaPlayerStarted = false;
		}
		else if ((mmDisplay == 1) || (mmDisplay == 2))
		{
			if (!mediaPlayerStarted)
			{
				mediaPlayerStarted = true;
				thPlayer.start();
			}
		}
	}

	/**
	 * Disables the Video option whenever streaming is reported as 0 and reselects the current
	 * mmDisplay.
	 */
	private void refreshMMRadio()
	{
		mmRadioStates = new boolean[]{true, streamEnableVal != 0};
		mmRadio.updateGui(mmRadioLabels, mmRadioStates, true);
		mmRadio.updateValue(new int[]{mmDisplay});
	}

	/**
	 * Streaming turned off forces the selection to OFF and stops a running player before the radio
	 * is refreshed. Any nonzero value only re-enables the Video option; it never starts the
	 * player.
	 */
	protected void processVideoStream()
	{
		if (streamEnableVal == -1)
		{
			return;
		}

		if (streamEnableVal == 0)
		{
			if (mmDisplay != 0)
			{
				mmDisplay = 0;
				thPlayer.stop();
				mediaPlayerStarted = false;
			}

			refreshMMRadio();
		}
		else if (streamEnableVal != 0)  // Enabled
		{
			refreshMMRadio();
		}
	}

	/**
	 * Resizes only on change; the new size is applied only after streamFormat has also arrived.
	 */
	public void process_PROXY_RESOLUTION(Object val)
	{
		int v = (Integer) val;
		if (thumbSize != v)
		{
			thumbSize = v;
			resizePlayer();
		}
	}

	/**
	 * Repeated identical values are ignored, so the radio is rebuilt only when the enable state
	 * changes.
	 */
	public void process_THUMBNAIL_E(Object val)
	{
		int value = (Integer) val;
		if (streamEnableVal != value)
		{
			streamEnableVal = value;
			processVideoStream();
		}
	}

	/**
	 * Records the chosen index, then runs the matching click handler; selections from any other
	 * source do nothing here.
	 */
	protected void selectSpecific(SelectableObject source, int selectedIndex)
	{
		if (source == mmRadio)
		{
			mmDisplay = selectedIndex;
			processMMClick();
		}
		else if (source == mmAlmRadio)
		{
			mmAlmDisplay = selectedIndex;
			processAlmMMClick(0);
		}
	}

	/**
	 * Hands the stream URL to the thumbnail player; the player itself is started or stopped
	 * through processMMClick.
	 */
	public void process_RTSP_STRING_THUMBNAIL(Object val)
	{
		thPlayer.setURL((String) val);
	}

	public void process_RTSP_STRING_AUDIO(Object val)
	{
		audPlayer.setURL((String) val);
	}

	/**
	 * Acts only on change; the value gates whether the Audio option of the audio radio is enabled.
	 */
	public void process_PROXY_AUD_CONTROL(Object val)
	{
		int value = (Integer) val;
		if (meterStatus != value)
		{
			meterStatus = value;
			processAudio(0);
		}
	}

	/**
	 * Places the clock recovery combo in column 0, letting the caller choose its row and height.
	 */
	protected void addDecoderParameters(JPanel pnl, int row, int nrRows)
	{
		MTComboBox cmb = (MTComboBox) insertItem(pnl, "dClockRecoveryControl",
		                                         "dClockRecoveryControl_INFO", row, 0, nrRows, 4, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
	}

	public void refreshScale()
	{
		audPlayer.refreshScale();
	}

	public void setAudioScaleIndex(int scaleIdx)
	{
		audPlayer.setAudioScaleIndex(scaleIdx);
	}

	/**
	 * Unlike the video side, no started flag is kept, so start is called each time the ON option
	 * is applied.
	 */
	private void processAlmMMClick(int i)
	{
		mmAlmRadio.updateValue(new int[]{mmAlmDisplay});

		if (mmAlmDisplay == 0)
		{
			audPlayer.stop();
		}
		else if (mmAlmDisplay == 1)
		{
			audPlayer.start();
		}
	}

	/**
	 * Updates labels and enabled flags only; the selected value is set by processAlmMMClick.
	 */
	private void refreshAlmMMRadio(int idx)
	{
		boolean[] b = new boolean[]{true, meterStatus != 0};

		mmAlmRadio.updateGui(ALM_PLAYER_TXT, b, true);
	}

	/**
	 * A meter status of 0 first forces the audio player OFF and then disables its option, while
	 * nonzero just re-enables the option. -1 means no status yet.
	 */
	private void processAudio(int idx)
	{
		if (meterStatus == -1)
		{
			return;
		}

		if (meterStatus == 0) // Disable
		{
			mmAlmDisplay = 0;     // OFF
			processAlmMMClick(idx);

			refreshAlmMMRadio(idx);
		}
		else
		{
			refreshAlmMMRadio(idx);
		}
	}

	public void process_HARDWARE_FAILURE_KEY(Object val)
	{
		int v = (Integer) val;

		if (v != 2) // 2 means proxy failure
		{
			lblProxyFailure.setText("");
		}
		else
		{
			lblProxyFailure.setText(MESSAGE_PROXY_FAILURE);
		}
	}


	/**
	 * Looks for the window that hosts this panel on a background thread so the audio player can be
	 * muted when the window loses focus. It waits 200 ms and walks up the parents. If the root is
	 * an MTGenericPanel not yet placed in a window, it polls every 100 ms, up to 100 times (about
	 * 10 s), until a parent appears.
	 */
	public void findTopLevelFrame()
	{
		final Container thisContainer = this;
		new Thread(new Runnable()
		{
			public void run()
			{
				JFrame topLevelFrame = null;
				Container topLevel = null;
				Thread.yield();
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException ie)
				{      // sleep thread to ensure the Gui is built

				}
				topLevel = thisContainer;
				while (topLevel.getParent() != null)
				{
					topLevel = topLevel.getParent();
				}

				if (topLevel instanceof MTGenericPanel)
				{
					int tries = 0;
					do
					{
						try
						{
							Thread.sleep(100);
							tries++;
							// Once a parent appears, the walk restarts from the panel and the loop
							// ends even if the new root turns out not to be a JFrame.
							if (topLevel.getParent() != null)
							{
								while (topLevel.getParent() != null)
								{
									topLevel = topLevel.getParent();
								}
								if (topLevel instanceof JFrame)
								{
									topLevelFrame = (JFrame) topLevel;
								}
								break;
							}
						}
						catch (InterruptedException ie)
						{
						}

					}
					while (tries < 100);
				}
				else if (topLevel instanceof JFrame)
				{
					topLevelFrame = (JFrame) topLevel;
				}

				// Activation unmutes and deactivation mutes, each checking audPlayer for null
				// because removeConfigPanel may already have released it.
				if (topLevelFrame != null)
				{
					frameListener = new WindowAdapter()
					{
						public void windowActivated(WindowEvent evt)
						{
							if (audPlayer != null)
							{
								try
								{
									audPlayer.setAudioMute(false);
								}
								catch (Exception e)
								{
									log.error("windowActivated", e);
								}
							}
						}

						public void windowDeactivated(WindowEvent evt)
						{
							if (audPlayer != null)
							{
								try
								{
									audPlayer.setAudioMute(true);
								} catch (Exception e)
								{
									log.error("windowDeactivated", e);
								}
							}
						}
					};
					// The frame is recorded before the listener is added so removeConfigPanel can
					// find it to remove the listener.
					listenedFrame = topLevelFrame;
					topLevelFrame.addWindowListener(frameListener);
				}
			}
		}, "StreamingEncoder top-level frame finder").start();
	}

	// ------------- AV SYNC OFFSET ---------------------
	public void process_AV_SYNC_OFFSET(Object val)
	{
		// An Integer is a new offset and is cached before being shown. Any other value must be an
		// MTSliderInfo carrying the range, steps, nominal value, unit and active flag; the cached
		// offset is then reapplied under the new range.
		if (val instanceof Integer)
		{
			sliderAVSyncValue = ((Integer) val).intValue();
			sliderAVSync.updateValue(sliderAVSyncValue);
		}
		else
		{
			MTSliderInfo sl = (MTSliderInfo) val;
			sliderAVSync.updateGui(sl.min, sl.max,
			                       sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
			sliderAVSync.updateValue(sliderAVSyncValue);
		}
	}

	// ------------- OUTPUT STATUS -----------------------

	public void process_OUTPUT_STATUS(Object val)
	{
		// Maps the reported output format through STREAM_FORMATS and resizes the player only when
		// the mapped format changes. A value outside that array throws and is only logged.
		try
		{
			int outFormat = (Integer) val;
			int newStreamFormat = STREAM_FORMATS[outFormat];
			if (streamFormat != newStreamFormat)
			{
				streamFormat = newStreamFormat;
				resizePlayer();
			}
		}
		catch (Exception e)
		{
			log.error("<process_OUTPUT_STATUS>", e);
		}
	}

	/**
	 * Exposes the cached proxy size index, which is -1 until the device reports it.
	 */
	public int getThumbSize()
	{
		return thumbSize;
	}

	/**
	 * Returns null once removeConfigPanel has run.
	 */
	public ThumbnailPlayer getThPlayer()
	{
		return thPlayer;
	}
}
