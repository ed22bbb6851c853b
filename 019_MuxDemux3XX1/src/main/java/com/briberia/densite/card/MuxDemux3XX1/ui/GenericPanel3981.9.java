package com.briberia.densite.card.MuxDemux3XX1.ui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.densite.coreconstants.ParameterConstantsHelper;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.densite.tools.preset.ui.PresetNameDialog;
import com.briberia.icontrol.beans.BChoice;
import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanelSMPTE;
import com.briberia.icontrol.panel.tools.afd.AFD_ReplacementPanel;
import com.briberia.icontrol.panel.tools.profile.ProfileOwnerWindow;
import com.briberia.icontrol.panel.tools.profile.ProfileTransferPanel;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTFirmwareData;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTProfileData;
import com.briberia.module.dolbymetadata.ui.DolbyMetadataPresetConfirmationPanel;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class GenericPanel3981 extends MultiMenuCollapsablePanel2 implements GenericParamGuiOwner, BeanValueChangeListener, OptionPanelListener, ActionListener, ItemListener, PresetNameDialog.PresetNameDialogParent, AFD_ReplacementPanel.Listener, AFDSelectionPanelSMPTE.Listener, DolbyMetadataPresetConfirmationPanel.DolbyMetadataPresetConfirmationPanelOwner
{
	private static final Logger log = Logger.getLogger(GenericPanel3981.class);
	
	private static DecimalFormat dlbyDelayFormatter = (DecimalFormat) NumberFormat.getInstance();
	
	protected int[] pcmValues;

	private ProfileTransferPanel profiler;

	protected JLabel[] lblGBandLines;
	protected JButton[] btnAutoDelay;
	protected int dolbyDelayLenByteLen;
	protected int videoFormat;
	protected byte[] dolbyDelayBytes;
	
	protected JLabel lblWarning_AFD;
	
	protected boolean extRefSupported;
	protected boolean afdSubstiteSDHDSupported;

	private static HashMap attStringMapProperty, attStringMapProperty_2;
	private static final String[] imageNames;
	private static HashMap mapImages;
	private static Color bg;
	private static AttributedString attrString_IN, attrString_OUT;
	
	private ImageIcon img43, img169;
	
	protected int idxImage1, afdStatusValue, afdOut, idxImage2;
	private ImagePanel pnlMonitorContainer1;
	private ImagePanel pnlMonitorContainer2;
	protected AFD_ReplacementPanel afdRepPanel;
	
	private static final byte[] AFD_DEFAULTS;
	private static final byte[] AFD_DEFAULTS_SDHD;

	private static final int[] AFD_TO_SUPPORTED_VALUES_SET;

	private static final int[] AFD_TO_SUPPORTED_VALUES;
	
	protected AFDSelectionPanelSMPTE afdSelPanel;
	protected int afdValue;
	private int afdMode;
	
	protected JTextField txtAFDValue;
	
	protected JLabel lblAFD;
	
	JButton btnAFDPreset;
	private JButton btnEdit;
	
	private void showProfile()
	{
		// Only one profile window is open at a time. The reference is cleared when the window
		// reports it closed.
		if (profiler != null)
		{
			return;
		}
		try
		{
			MTFirmwareData fw = (MTFirmwareData) proxy.getParameter(new MTFirmwareData(100));
			// Without firmware data no window is created, so a later call will try again.
			if (fw != null)
			{
				profiler = new ProfileTransferPanel(super.proxy, getShortName(), true, new ProfileOwner(), fw);
				Integer[] ids = XVPCommonConstants.PROFILES_XVP;
				profiler.setProfilesList(ids, MTProfileData.getPresetTexts(ids));
				profiler.setCompareExtraParameters(true);
				profiler.setVisible(true);
				profiler.setResizable(false);
				profiler.setCompare(false);
				profiler.pack();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	class ProfileOwner implements ProfileOwnerWindow
	{
		public void profileWIndowClosed()
		{
			profiler = null;
		}
		
		public boolean isEquals(Object outgoingData, Object incomingData)
		{
			// Any two data sets count as equal while the window is open, whatever they contain.
			return (profiler == null) ? false : true;
		}
	}
	
	private void setupRefPanel() throws Exception
	{
		MultiMenuCollapsablePanel2.AccessButton ab = insertButton(12, "Reference", null);
		JPanel pnl = ab.panels[0];
		
		pnl.setLayout(new MTGridLayout(15, 4));
		JPanel refStatus = createGroupPane(pnl, "Reference Presence", 3, 1, 1, 1, 3, 2);
		
		// Row 0 stays empty when there is no external reference to report.
		if (extRefSupported)
		{
			insertItem(refStatus, "dRefExtPres", "dRefExtPres_INFO", 0, 0, 1, 1, 0);
		}
		insertItem(refStatus, "vRefURS2997Presence", "vRefURS2997Presence_INFO", 1, 0, 1, 1, 0);
		insertItem(refStatus, "vRefURS25Presence", "vRefURS25Presence_INFO", 2, 0, 1, 1, 0);
		
		insertItem(pnl, "avRefOrigin", "avRefOrigin_INFO", 4, 1, 4, 2, 4);
		insertItem(pnl, "dUrsType", "dUrsType_INFO", 8, 1, 3, 2, 4);
	}
	
	private void processDolbyDelayValues()
	{
		// 32 bytes cover 16 pairs at two bytes each. The loop below runs once for each label, not
		// once for each byte pair.
		if ((videoFormat == -1) || (dolbyDelayBytes == null) || (dolbyDelayBytes.length < 32))
		{
			return;
		}
		
		double sPerLine = 0.0;
		boolean is60Hz = ParameterConstantsHelper.isForced60Hz(videoFormat);
		if (is60Hz)
		{
			// Samples per video line used to turn the delay into a line count. The 60 Hz value is
			// slightly smaller than the other one.
			sPerLine = 3.051;
		}
		else
		{
			sPerLine = 3.072;
		}
		
		for (int i = 0; i < lblGBandLines.length; i++)
		{
			processDolbyDelayValues(i, sPerLine);
		}
	}
	
	protected void processDolbyDelayValues(int pair)
	{
		// This single-pair path checks against dolbyDelayLenByteLen rather than the fixed 32 used
		// for the full refresh.
		if ((videoFormat == -1) || (dolbyDelayBytes == null) || (dolbyDelayBytes.length < dolbyDelayLenByteLen))
		{
			return;
		}
		
		double sPerLine = 0.0;
		boolean is60Hz = ParameterConstantsHelper.isForced60Hz(videoFormat);
		if (is60Hz)
		{
			sPerLine = 3.051;
		}
		else
		{
			sPerLine = 3.072;
		}
		processDolbyDelayValues(pair, sPerLine);
	}

	private void processDolbyDelayValues(int pair, double sPerLine)
	{
		// Each pair takes two consecutive bytes, and its PCM state is read at the same index. So
		// pair 3 uses bytes 6 and 7 and pcmValues[6].
		final int idx = pair * 2;
		// A delay is only shown, and auto-adjust only enabled, when the pair's PCM value is 2. Any
		// other value shows N/A and disables the button.
		if (pcmValues[idx] == 2)
		{
			// Two bytes per pair form a big-endian sample count. The high byte keeps its sign and
			// the low byte is masked, so 0x01,0x2C gives 300 samples. At 60 Hz that is 300 / 3.051
			// = 98 lines (the int cast truncates) and 300 / 48 = 6.25 ms.
			final int samples = ((dolbyDelayBytes[idx] << 8) | (dolbyDelayBytes[idx + 1] & 0xFF));
			final int lines = (int) (samples / sPerLine);
			// Dividing by 48 converts samples to milliseconds, assuming 48 samples per
			// millisecond.
			final double msec = samples / 48.0d;
			
			lblGBandLines[pair].setText(lines + " lines (" + dlbyDelayFormatter.format(msec) + " ms)");
			btnAutoDelay[pair].setEnabled(true);
		}
		else
		{
			lblGBandLines[pair].setText("N/A");
			btnAutoDelay[pair].setEnabled(false);
		}
	}

	private void setAutoAdjust(int idx)
	{
		try
		{
			// The pair index is sent as the parameter value.
			setParameter("dDolbyDelayNow", "SET", new Integer(idx));
		}
		catch (Exception ex)
		{
			log.error("setAutoAdjust", ex);
		}
	}
	
	protected void setupAFD(JPanel pnlAFD, boolean addWarning)
	{
		Class cl = getClass();
		String imagePathName = UIManager.getString("frame_43");
		// A UIManager entry overrides the built-in frame image path.
		if (imagePathName == null)
		{
			imagePathName = "/com/briberia/icontrol/images/frame_43.png";
		}
		img43 = new ImageIcon(cl.getResource(imagePathName));
		imagePathName = UIManager.getString("frame_169");
		if (imagePathName == null)
		{
			imagePathName = "/com/briberia/icontrol/images/frame_169.png";
		}
		img169 = new ImageIcon(cl.getResource(imagePathName));
		
		pnlAFD.setLayout(new MTGridLayout(20, 30));
		pnlMonitorContainer1 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer1, new MTGridLayoutConstraint(0, 0, 7, 14));
		pnlMonitorContainer1.attrStrTitle = attrString_IN;
		pnlMonitorContainer2 = new ImagePanel();
		pnlAFD.add(pnlMonitorContainer2, new MTGridLayoutConstraint(0, 16, 7, 14));
		pnlMonitorContainer2.attrStrTitle = attrString_OUT;
		
		final JPanel pnlConfig = createGroupPane(pnlAFD, "Config", 60, 10, 7, 0, 8, 30);
		insertItem(pnlConfig, "dAFDStatus", "dAFDStatus_INFO", 0, 0, 9, 4, 0);
		MTComboBox cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDMode", "dAFDMode_INFO", 10, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDType", "dAFDType_INFO", 20, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDInsertionLine", "dAFDInsertionLine_INFO", 30, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo = (MTComboBox) insertItem(pnlConfig, "dAFDInsertion", "dAFDInsertion_INFO", 40, 0, 9, 4, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);

		lblAFD = new JLabel(" Default");
		lblAFD.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(lblAFD, new MTGridLayoutConstraint(50, 0, 9, 2));
		txtAFDValue = new JTextField();
		txtAFDValue.setHorizontalAlignment(JTextField.LEADING);
		txtAFDValue.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(txtAFDValue, new MTGridLayoutConstraint(50, 2, 9, 3));
		btnAFDPreset = new JButton("Change...");
		// Dropping the side margins keeps the button label inside its two columns.
		btnAFDPreset.setMargin(new Insets(btnAFDPreset.getMargin().top, 0, btnAFDPreset.getMargin().bottom, 0));
		btnAFDPreset.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(btnAFDPreset, new MTGridLayoutConstraint(50, 5, 9, 2));
		btnAFDPreset.addActionListener(this);

		MTCheckBox chk = (MTCheckBox) insertItem(pnlConfig, "dAFDKeepLast", "dAFDKeepLast_INFO", 50, 7, 9, 2, 2);
		try
		{
			chk.setFramed(false);
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
		
		// Subclasses override this to add their own AFD controls. It runs before the optional
		// warning row is added.
		buildSpecificAFD(pnlAFD);
		
		if (addWarning)
		{
			lblWarning_AFD = new JLabel();
			pnlAFD.add(lblWarning_AFD, new MTGridLayoutConstraint(18, 0, 2, 30));
		}
	}
	
	static void loadImages()
	{
		for (int i = 0; i < imageNames.length; i++)
		{
			Integer index = new Integer(i);
			// Images are keyed by their position in imageNames, which is the index showImage looks
			// up.
			ImageIcon img = new ImageIcon(BChoice.class.getResource("/com/briberia/icontrol/images/afd/" + imageNames[i]));
			mapImages.put(index, img.getImage());
		}
	}
	
	class ImagePanel extends JPanel
	{
		Image img;
		boolean is169;
		boolean drawFrame = false;
		AttributedString attrStr;
		AttributedString attrStrTitle;
		AttributedString attrStrTail;
		int gap = 0;
		boolean active = true;

		ImagePanel()
		{
			this(true, 0);
		}
		
		ImagePanel(boolean drawFrame, int gap)
		{
			this.drawFrame = drawFrame;
			this.gap = gap;
			if (!drawFrame)
			{
				gap += 3;
			}
		}
		
		boolean isActive()
		{
			return active;
		}

		void setImage(Image img, boolean is169)
		{
			this.img = img;
			this.is169 = is169;
		}

		void setText(String[] desc)
		{
			attrStr = new AttributedString(desc[0] + " " + desc[1], attStringMapProperty);
		}
		
		void setTextTail(String desc)
		{
			attrStrTail = new AttributedString(desc, attStringMapProperty_2);
		}

		@Override
		public void paint(Graphics g)
		{
			super.paint(g);

			if (!drawFrame)
			{
				g.setColor(bg);
				g.fillRect(gap, gap, getWidth() - (2 * gap), getHeight() - (2 * gap));
			}
			if (img != null)
			{
				if (drawFrame)
				{
					if (is169)
					{
						g.drawImage(img169.getImage(), 0, 0, null);
					}
					else
					{
						g.drawImage(img43.getImage(), 0, 0, null);
					}
				}
				// With a frame, the picture sits inside the frame's screen area at (9, 23).
				// Without a frame, it is inset by twice the gap.
				g.drawImage(img, gap + (drawFrame ? 9 : gap), gap + (drawFrame ? 23 : gap), null);
				if (attrStr != null)
				{
					g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
					((Graphics2D) g).drawString(attrStr.getIterator(), gap, getHeight() - (2 * gap));
				}
			}
			else
			{
				if (drawFrame)
				{
					if (is169)
					{
						g.drawImage(img169.getImage(), 0, 0, null);
						g.setColor(getBackground());
						// With no image, only the frame's screen area is blanked. It is 160x90 for
						// 16:9 and 120x90 for 4:3, starting at the same (9, 23) offset.
						g.fillRect(9, 23, 160, 90);
					}
					else
					{
						g.drawImage(img43.getImage(), 0, 0, null);
						g.setColor(getBackground());
						g.fillRect(9, 23, 120, 90);
					}
				}
			}
			Graphics2D g2D = (Graphics2D) g;
			g2D.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			if (attrStrTitle != null)
			{
				((Graphics2D) g).drawString(attrStrTitle.getIterator(), is169 ? 55 : 45, 17);
			}
			if (attrStrTail != null)
			{
				g2D.drawString(attrStrTail.getIterator(), is169 ? 45 : 35, 130);
			}
			// Antialiasing is reset so later painting with this Graphics is not affected.
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}
	}

	protected void buildSpecificAFD(JPanel pnlAFD)
	{
		final JPanel pnlConfig = createGroupPane(pnlAFD, "AFD Substitution Table", 10, 5, 15, 0, 3, 15);
		btnEdit = new JButton("Edit Table...");
		btnEdit.setFont(MTBeanConstants.fnt10);
		pnlConfig.add(btnEdit, new MTGridLayoutConstraint(5, 0, 5, 3));
		btnEdit.addActionListener(this);

		MTCheckBox chk = (MTCheckBox) insertItem(pnlConfig, "dAFDReplaceEnable", "dAFDReplaceEnable_INFO", 0, 0, 4, 5, 2);
		try
		{
			chk.setFramed(false);
		}
		catch (Exception ex)
		{
			log.error("buildSpecificAFD", ex);
		}
	}

	protected void processAFDMode()
	{
		// The substitution table can only be edited in mode 2.
		btnEdit.setEnabled(afdMode == 2);
	}
	
	public void replacementApply(AFD_ReplacementPanel source, byte[] replacements)
	{
		try
		{
			setParameter("dAFDReplace", "SET", replacements);
		}
		catch (Exception e)
		{
			log.error("replacementApply", e);
		}
	}

	public void replacementDefault(AFD_ReplacementPanel source)
	{
		try
		{
			// The default table depends on whether SD/HD substitution is supported.
			byte[] defaultValues = afdSubstiteSDHDSupported ? AFD_DEFAULTS_SDHD : AFD_DEFAULTS;
			setParameter("dAFDReplace", "SET", defaultValues);
		}
		catch (Exception e)
		{
			log.error("replacementApply", e);
		}
	}

	public void replacementPanelClosed(AFD_ReplacementPanel source)
	{
		afdRepPanel = null;
	}
	
	protected void processImage2()
	{
		if (idxImage2 != afdOut)
		{
			idxImage2 = afdOut;
			showImage(idxImage2, pnlMonitorContainer2);
		}
		
		refreshAfdOut();
		pnlMonitorContainer2.repaint();
	}
	
	private void processImage1()
	{
		// A status of 20 is treated like no image. The input panel is blanked and the detected
		// text becomes N/A.
		final int tmp = (afdStatusValue == 20) ? -1 : afdStatusValue;
		if (idxImage1 != tmp)
		{
			idxImage1 = tmp;
			// The image and detected text are only refreshed when the index changes. processImage2
			// below always runs, so the output side is updated even when the input is unchanged.
			showImage(idxImage1, pnlMonitorContainer1);
			
			refreshAfdIn();
		}
		
		processImage2();
	}
	
	protected void showImage(int idx, ImagePanel pnl)
	{
		if (idx == -1)
		{
			pnl.setImage(null, true);
		}
		else
		{
			// Indices above 9 are drawn inside the 16:9 frame, and 0 to 9 inside the 4:3 frame.
			pnl.setImage((Image) mapImages.get(new Integer(idx)), idx > 9);
		}
		pnl.repaint();
	}
	
	protected void refreshAfdOut()
	{
		if (pnlMonitorContainer2 == null)
		{
			return;
		}
		// Indices below 0 or at 20 and above have no entry to look up, so they show None. Mode 3
		// also always shows None.
		final int tmp = (idxImage2 < 0) ? -1 : (idxImage2 >= 20) ? -1 : idxImage2;
		if ((afdMode == 3) || (tmp == -1))
		{
			pnlMonitorContainer2.setTextTail("Inserted: None");
		}
		else
		{
			pnlMonitorContainer2.setTextTail("Inserted:" + VideoMetadataConstants.AFD_VALUES[tmp]);
		}
	}

	private void refreshAfdIn()
	{
		if (pnlMonitorContainer1 == null)
		{
			return;
		}
		final int tmp = (idxImage1 < 0) ? -1 : (idxImage1 >= 20) ? -1 : idxImage1;
		if (tmp == -1)
		{
			pnlMonitorContainer1.setTextTail("Detected:N/A");
		}
		else
		{
			pnlMonitorContainer1.setTextTail("Detected:" + VideoMetadataConstants.AFD_VALUES[tmp]);
		}
	}
	
	private void showAFDDialog()
	{
		try
		{
			MTParameter param = (MTParameter) super.proxy.getParameter("vFormatIn");
			int inFormat = 0;
			if (param != null)
			{
				inFormat = ((Integer) param.getValue()).intValue();
			}
			// Input formats 0 and 1 count as SD. When the parameter is missing, the format
			// defaults to 0, so the dialog opens in SD layout.
			final boolean isSD = (inFormat == 0) || (inFormat == 1);
			
			afdSelPanel = new AFDSelectionPanelSMPTE(isSD);
			afdSelPanel.setAFDSelectionListener(this);
			
			final int w = isSD ? 490 : 300;
			// The current value is mapped to a dialog index here, and afdApply maps the chosen
			// index back through AFD_TO_SUPPORTED_VALUES_SET. The two tables must stay consistent.
			afdSelPanel.showDialog(this, "Select AFD", AFD_TO_SUPPORTED_VALUES[afdValue], w, 560);
			
			// processAFDDependents may already have cleaned up and cleared the panel, hence the
			// null check.
			if (afdSelPanel != null)
			{
				afdSelPanel.cleanUp();
				afdSelPanel = null;
			}
		}
		catch (RemoteException rex)
		{
			log.error("processAFDDependents", rex);
		}
	}

	public void afdApply(AFDSelectionPanelSMPTE source)
	{
		int idx = source.getArmedPanelIndex();
		// A value is only sent when a panel is armed and it differs from the current selection.
		if ((idx != source.getRealSelectedIndex()) && (idx != -1))
		{
			try
			{
				idx = AFD_TO_SUPPORTED_VALUES_SET[idx];
				setParameter("dAFDValue", "SET", new Integer(idx));
			}
			catch (Exception e)
			{
			}
		}
	}
	
	protected void processAFDDependents()
	{
		try
		{
			boolean enabled;

			// In mode 1 the value is always editable. Otherwise it is editable only when keep-last
			// is active and unchecked (0).
			if (afdMode == 1)
			{
				lblAFD.setText(" Forced");
				enabled = true;
			}
			else
			{
				lblAFD.setText(" Default");
				MTParameter pInfo = (MTParameter) proxy.getParameter("dAFDKeepLast_INFO");
				MTChoiceInfo chInfo = (MTChoiceInfo) pInfo.getValue();
				MTParameter pVal = (MTParameter) proxy.getParameter("dAFDKeepLast");
				int keepLast = ((Integer) pVal.getValue()).intValue();
				enabled = chInfo.isActive && (keepLast == 0);
			}
			txtAFDValue.setEnabled(enabled);
			// Clearing the text while disabled avoids showing a stale value.
			txtAFDValue.setText(enabled ? VideoMetadataConstants.AFD_NAME_SMPTE[afdValue] : null);
			btnAFDPreset.setEnabled(enabled);
			
			// If the value stops being editable while the selection dialog is open, the dialog is
			// dismissed.
			if ((afdSelPanel != null) && !enabled)
			{
				afdSelPanel.cleanUp();
				afdSelPanel = null;
			}

			processImage1();
		}
		catch (RemoteException rex)
		{
			log.error("processAFDDependents", rex);
		}
	}
	
	protected JLabel createJLabel()
	{
		final JLabel lbl = new JLabel();
		lbl.setFont(MTBeanConstants.fnt10);

		return lbl;
	}
}
