package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParameter;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends com.briberia.icontrol.panel.MultiMenuCollapsablePanel implements IRD3801_0089Interface, 
	com.briberia.icontrol.panel.tools.OptionPanelListener, com.briberia.icontrol.beans.view.TextField2.Listener, java.awt.event.ActionListener,
		com.briberia.icontrol.panel.tools.afd.AFDSelectionListener, com.briberia.icontrol.tools.timer.MillisCountTimerClient,
			com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {
	

	private static Logger log = Logger.getLogger(IRD3811_90_2.class);
	
	private javax.swing.ImageIcon imgLock;
	protected String[] programs;
	protected int serviceVersion;
	protected String cName;
	private int[] mCA_DECRIPTION_LIST_tmp;
	protected Map mPMT_CA_MAP;
	
	private javax.swing.JTable caListTable;

	private void resizeJTable() {		
		
		caListTable.getColumnModel().getColumn(0).setPreferredWidth(20);
		caListTable.getColumnModel().getColumn(0).setMaxWidth(20);
		
	}
	
	private CamInterface camInterfacePanel;
	private TextField2 txtTUNER_ChannelName;
	
	private boolean camModuleCreated;
	private boolean activateClicked;
		
	private void reset_DVBCI_Set() {
		if (camModuleCreated) {			
			camInterfacePanel.lblWarning.setText("CAM Timeout.");
			// Clearing the flag first means value 1 is resent only once for each activate click.
			if (activateClicked) {
				activateClicked = false;				
				camInterfacePanel.send_DVBCI(new Integer(1));				
			}
		}
	}
	
	private SaveTunerPresetPanel  tunerPresetPanel;

	private void showSaveTunerDialog() {
		tunerPresetPanel = new SaveTunerPresetPanel();
		tunerPresetPanel.showDialog(this);
		// The dialog is modal, so this runs only after the user has closed it.
		if (tunerPresetPanel != null) {
			tunerPresetPanel.cleanUp();
			tunerPresetPanel = null;
		}
	}
	
	class SaveTunerPresetPanel extends javax.swing.JPanel implements ActionListener {
		
		javax.swing.JComboBox cmboPresets;
		javax.swing.JTextField txtPreset;
		javax.swing.JButton btnOK;
		javax.swing.JButton btnExit;
		
		SaveTunerPresetDialog dialog;
		
		SaveTunerPresetPanel() {
			
			setLayout(new MTGridLayout(11, 10));

			javax.swing.JLabel lbl = new javax.swing.JLabel("Preset to save to:");
			lbl.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
			lbl.setFont(MTBeanConstants.fnt10);
			add(lbl, new MTGridLayoutConstraint(2,0,2,3));
			
			cmboPresets = new javax.swing.JComboBox();
			cmboPresets.setFont(MTBeanConstants.fnt10);
			add(cmboPresets, new MTGridLayoutConstraint(2,3,2,7));

			lbl = new javax.swing.JLabel("New name:");
			lbl.setHorizontalAlignment(javax.swing.JLabel.RIGHT);
			lbl.setFont(MTBeanConstants.fnt10);
			add(lbl, new MTGridLayoutConstraint(5,0,2,3));
			
			// The proposed name is the tuner channel name as it reads when the panel is built.
			txtPreset = new javax.swing.JTextField(txtTUNER_ChannelName.getTextField().getText());
			txtPreset.setFont(MTBeanConstants.fnt10);
			add(txtPreset, new MTGridLayoutConstraint(5,3,2,7));
			
			btnOK = new javax.swing.JButton("OK");
			btnOK.setFont(MTBeanConstants.fnt10);			
			add(btnOK, new MTGridLayoutConstraint(8,2,2,3));
			btnOK.addActionListener(this);

			btnExit = new javax.swing.JButton("Cancel");
			btnExit.setFont(MTBeanConstants.fnt10);			
			add(btnExit, new MTGridLayoutConstraint(8,6,2,3));
			btnExit.addActionListener(this);
			
			try {				
				if (proxy != null) {
					
					// The combo items follow the order of the choices, so getSelectedIndex matches
					// the preset index that is sent. If loading fails, the error is logged and the
					// combo is left empty.
					MTParameter p = (MTParameter)proxy.getParameter("dTunerDVBS2Presets_INFO");
	
					if (p != null) {
	
						MTChoiceInfo info = (MTChoiceInfo)p.getValue();
						for(int i=0; i<info.choices.length; i++)
							cmboPresets.addItem(info.choices[i].label);
						
					}
				
				}
				
			} 
			catch (Exception ex) { 
				
				log.error("SaveTunerPresetPanel.cinit", ex);
			
			}
			
		}
		
		void showDialog(Component parent) {
			// With a modal dialog, setVisible blocks until the dialog is closed. The 300x150 size
			// replaces the size from pack.
			dialog = new SaveTunerPresetDialog(parent, "Tuner Preset Save", true, this);
			dialog.setSize(300, 150);
			dialog.setVisible(true);
			dialog.setResizable(false);
			parent = null;
			dialog = null;
		}
		
		public void cleanUp() {
			btnExit.removeActionListener(this);
			btnOK.removeActionListener(this);
			if (dialog != null) {
				dialog.dispose();
				dialog = null;
			}
		}
		
		public void actionPerformed(java.awt.event.ActionEvent ae) {
						
			if (ae.getSource() == btnExit) {
				
				cleanUp();
				
			}			
			else if (ae.getSource() == btnOK) {
				
				try {
									
					String txt = txtPreset.getText();
					if (txt != null) { txt = txt.trim(); }

					if ((txt != null) && (txt.length() > 0)) {

						String currentTxt = txtTUNER_ChannelName.getTextField().getText().trim();
						if (currentTxt != null) {
						
							if (!txt.equals(currentTxt)) {
								
								// The name may be at most 16 characters. The channel name is set
								// before the preset index, and the save trigger comes last.
								if (txt.length() <= 16)
								{
									setParameter("dDVB_S2_S_DTV_CURR_CH_NAME", "SET", txt);									
									setParameter("dTunerDVBS2Presets", "SET", new Integer(cmboPresets.getSelectedIndex()));
									setParameter("dTunerDVBS2SavePreset", "SET", new Integer(1));
								}
								else
								{
									showInfo("Preset name should not exceed 16 characters.");
								}

							}
							else {
								
								// When the name is unchanged, only the preset index and the save
								// trigger are sent.
								setParameter("dTunerDVBS2Presets", "SET", new Integer(cmboPresets.getSelectedIndex()));
								setParameter("dTunerDVBS2SavePreset", "SET", new Integer(1));
								
							}
							 							
						}
					}
					else {

						showInfo("Empty name is invalid.");

					}				
					
				}
				catch (Exception ex) {
					
					log.error("actionPerformed.OK", ex);
					
				}
				finally {
					
					// The dialog closes after OK in every case, including after an info message or
					// a failed set.
					cleanUp();				
					
				}				
				
			}			
		}
		
		void showInfo(String txt) {
			JOptionPane.showMessageDialog(this, txt);
		}
		
		
	}
	
	class SaveTunerPresetDialog extends javax.swing.JDialog {
		
		public SaveTunerPresetDialog(java.awt.Component c, String title, boolean modal, final SaveTunerPresetPanel chooserPane) {
			super(JOptionPane.getFrameForComponent(c), title, modal);
			
			// Add the preset panel
			java.awt.Container contentPane = getContentPane();
			contentPane.setLayout(new java.awt.BorderLayout());
			contentPane.add(chooserPane);
			
			// With no parent component, the orientation comes from the dialog's own root pane and
			// setLocationRelativeTo centres it on screen.
			applyComponentOrientation(((c == null) ? getRootPane() : c).getComponentOrientation());

			setLocationRelativeTo(c);

			pack();			
			
		}
	}

	class ComboBoxRenderer extends javax.swing.JLabel implements javax.swing.ListCellRenderer {

		public ComboBoxRenderer() {
			
			super();
			
			setOpaque(true);
			
		}

		public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {		
			if (value instanceof String) {
				
				String s = value.toString();
				// An empty string clears the label and returns before the selection colours are
				// applied.
				if (s.length() == 0) {
					showText(this, null);
					return this;
				}
				else {
					Object xx[] = getDisplayText(value.toString());
					showText(this, xx);
				}

			}
			
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			if (value != null) {
				
				if (index >= 0) {
					
					// For list rows the label is rebuilt from programs[index] rather than from
					// value, but only once the programs, the CA list and the CA map are all
					// loaded.
					if ((programs != null) && (programs.length > index) && (mCA_DECRIPTION_LIST_tmp != null) && (mPMT_CA_MAP != null)) {					

						Object xx[] = getDisplayText(programs[index]);
						showText(this, xx);
						
					}

				}

			}
			
			return this;
			
		}
		
		// Entries are "id:name"; programs with a CA system get the lock icon.
		Object[] getDisplayText(String text) {

			// Only text with exactly one ':' is decorated, so a name containing ':' splits into
			// more parts and returns null, which blanks the label. The id part must be a decimal
			// integer, because parseInt throws on anything else.
			String id_name[] = text.split(":");				

			if ((id_name != null) && (id_name.length == 2) && (mPMT_CA_MAP != null)) {

				int id = Integer.parseInt(id_name[0]);
				
				String caName = findCAName(mPMT_CA_MAP, id);
										
				if (caName != null) {
					
					return new Object[] { text, imgLock };
					
				}
				else
				{
					return new Object[] { text, null };
				}

			}

			return null;
			
		}
		
		void showText(javax.swing.JLabel lbl, Object xx[]) {
			
			if (xx != null) {
				if (xx[1] == null) {
					// pad so the text lines up with entries showing the lock icon
					lbl.setText("      " + xx[0].toString());
					lbl.setIcon(null);
				}
				else {
					lbl.setText(xx[0].toString());
					lbl.setIcon((javax.swing.ImageIcon)xx[1]);
				}
			}
			else {
				lbl.setText(null);
				lbl.setIcon(null);
			}
					
		}
					
	}
	
	public boolean isEthInputSupported_3811()
	{
		boolean isSupported = false;
		// Both the service version (at least 323) and the model check must hold.
		if ( (serviceVersion >= 323) && isModel_XX11(cName) ) 
			isSupported = true;

			return isSupported;
	}
		
	/**
	 * Map values keyed by program id are either one Integer or a List of Integers, and -1 marks no
	 * CA. This returns null for an absent id, for -1 and for an empty list, and callers read null
	 * as no CA.
	 */
	static String findCAName(Map map, int id) {
				
		Object obj = map.get( new Integer(id));
				
		if (obj != null) {
			
			if (obj instanceof Integer) {
				
				int ca = ((Integer)obj).intValue();
				
				// -1 marks a program without CA
				if (ca == -1) return null;
				
				String caName = LEX.getCA_Name(ca);
				
				return (caName == null) ? "Unknown CA System" : caName;
				
			}
			else if (obj instanceof List) {

				List listOfCA = (List)obj;
				
				return findCAName(listOfCA);

			}
	
		}
		
		return null;
		
	}
	
	/**
	 * Same lookup as findCAName, but every non-null result also carries decAndHex of the low 16
	 * bits of the CA id.
	 */
	static String findCAName_ID(Map map, int id) {
				
		Object obj = map.get( new Integer(id));
		
		if (obj != null) {
			
			if (obj instanceof Integer) {
				
				int ca = ((Integer)obj).intValue();
				
				if (ca == -1) return null;
				
				String caName = LEX.getCA_Name(ca);
				
				if (caName != null)
					return caName + decAndHex(ca & 0x0000ffff, false);
				else
					return "Unknown CA System" + decAndHex(ca & 0x0000ffff, false);
					
			}
			else if (obj instanceof List) {

				List listOfCA = (List)obj;
				
				return findCAName_ID(listOfCA);

			}
	
		}
		
		return null;
		
	}
	
	@SuppressWarnings("all")
	static String findCAName(List<Integer> listOfCA) {
		
		Iterator it = listOfCA.iterator();
		
		while(it.hasNext()) {
			
			int ca = ((Integer)it.next()).intValue();
			
			String caName = LEX.getCA_Name(ca);
			
			if (caName != null)
				return caName;
			
		}

		// An empty list gives null, so the program shows no lock icon. A non-empty list whose ids
		// have no known name still counts as CA-protected.
		return 	(listOfCA.size() == 0 ? null : "Unknown CA System");

	}
	
	@SuppressWarnings("all")
	static String findCAName_ID(List<Integer> listOfCA) {
		
		Iterator it = listOfCA.iterator();
		
		while(it.hasNext()) {
			
			int ca = ((Integer)it.next()).intValue();
			
			String caName = LEX.getCA_Name(ca);
			
			if (caName != null)
				return caName + decAndHex(ca & 0x0000ffff, false);
				
		}
		
		// With no recognised CA name in a non-empty list, the suffix uses the first entry's id.
		// Example: 0x00010B00 & 0xffff gives 0x0B00 (2816).
		return 	(listOfCA.size() == 0 ? null : "Unknown CA System" + decAndHex(listOfCA.get(0).intValue() & 0x0000ffff, false));

	}

	public void process_OUTPUT_STATUS(Object val) {
		
	}
	
}
