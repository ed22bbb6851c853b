/*
 * Extends the IRD3811 panel with a service select mode on the control tab and a network tab
 * holding three groups: card IP settings, streaming destination, and FEC. Editable values live in
 * IPTextField instances whose txtChanged flag is set by typing and cleared by setText.
 * processTxtChanged uses these flags to enable each group's Apply and Cancel buttons, and
 * actionPerformed validates the edited values and sends only those. The process_ methods write
 * device values into the fields, which drops any pending edit. buildNetworkSettingsPanel must run
 * before these handlers, because the fields are null until it creates them.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class IRD3811_90_3_2_3 extends IRD3811_90_3_2 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(com.briberia.densite.card.IRD.ui.IRD3811_90_3_2_3.class);

	/**
	 * Shows the ETH_SPEED entry chosen by the port speed status value.
	 */
	private JLabel lblUsedEthSpeed;
	/**
	 * Visible only while the address status value is 2. Its visibility also decides whether the
	 * destination IP is validated and whether Apply stays enabled.
	 */
	private JLabel lblEthStatus;
	private JButton btnApplyNetworkSettings;
	private JButton btnCancelNetworkSettings;

	/**
	 * Editable card IP, gateway and mask. One Apply/Cancel pair serves all three.
	 */
	private IPTextField txtNet_IP;
	private IPTextField txtNet_GW;
	private IPTextField txtNet_MSK;

	/**
	 * The port field reuses IPTextField only for its edit tracking; the port is parsed as an
	 * integer, not checked as an address.
	 */
	private IPTextField txtNet_IPDest;
	private IPTextField txtNet_PortDest;
	private JButton btnApplyNetworkSettingsDest;
	private JButton btnCancelNetworkSettingsDest;

	/**
	 * Detaches this panel from each button and drops it. The null checks let this run when the
	 * network panel was never built, or after an earlier call has already cleared the buttons.
	 */
	@Override
	public void removeConfigPanel() {
		super.removeConfigPanel();

		if (btnApplyNetworkSettings != null) {
			btnApplyNetworkSettings.removeActionListener(this);
			btnApplyNetworkSettings = null;
		}
		if (btnCancelNetworkSettings != null) {
			btnCancelNetworkSettings.removeActionListener(this);
			btnCancelNetworkSettings = null;
		}
		if (btnApplyNetworkSettingsDest != null) {
			btnApplyNetworkSettingsDest.removeActionListener(this);
			btnApplyNetworkSettingsDest = null;
		}
		if (btnCancelNetworkSettingsDest != null) {
			btnCancelNetworkSettingsDest.removeActionListener(this);
			btnCancelNetworkSettingsDest = null;
		}
	}

	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_3_2_3";
	}

	/**
	 * Sets the TR290 probing column headers and turns on timeout support for TR290 errors.
	 */
	protected void initSpecificData() {
		// -- TR290 Probing
		COLUMN_TR290Probing = new String[] { "Name", "Enable", "<HTML>Timeout<BR>(msec)*</HTML>", "Count",
				"<HTML>Status/<BR>Latch</HTML>" };
		tr290ErrorTimeoutSupported = true;
	}

	// -- Control tab
	protected void addDecoderParameters(JPanel pnl, int row, int nrRows) {
		super.addDecoderParameters(pnl, row, nrRows);
		// The cast assumes insertItem returns an MTComboBox for this parameter. A different
		// component type would throw ClassCastException.
		MTComboBox cmb = (MTComboBox) insertItem(pnl, "dServiceSelectMode","dServiceSelectMode_INFO", row, 5, nrRows, 5, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(2,1);

	}
	
	// -- Network tab
	protected void buildNetworkSettingsPanel() throws Exception {
		int row = 0;

		// ROW #0
		insertItem(pnlNetwordSettings, "dEthPortStatus2", "dEthPortStatus2_INFO", row, 2, 3, 4, 1);

		row = 0;
		MTComboBox cmbo = (MTComboBox) insertItem(pnlNetwordSettings, "dEthMode", "dEthMode_INFO", row, 6, 2, 3, 7);
		cmbo.setCellsForComponents(0,1);
		cmbo.setTitle("ETH Port Direction");
		// row+=30 updates row before the call, so 30 is passed.
		JPanel pnlIPIn = createGroupPane(pnlNetwordSettings, "IP Config", row+=30, 12, 3,
				0, 9, 10);

		JLabel lbl = new JLabel("Current IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPAddress = new JTextField();
		usedIPAddress.setFont(MTBeanConstants.fnt10);
		usedIPAddress.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(0, 6, 4, 3));
		pnlIPIn.add(usedIPAddress, new MTGridLayoutConstraint(0, 9, 4, 3));

		lbl = new JLabel("IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		txtNet_IP = new IPTextField();
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(0, 0, 4, 2));
		pnlIPIn.add(txtNet_IP, new MTGridLayoutConstraint(0, 2, 4, 3));
		lbl = new JLabel("Mask");
		lbl.setFont(MTBeanConstants.fnt10);
		txtNet_MSK = new IPTextField();
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(5, 0, 4, 2));
		pnlIPIn.add(txtNet_MSK, new MTGridLayoutConstraint(5, 2, 4, 3));
		lbl = new JLabel("Gateway");
		lbl.setFont(MTBeanConstants.fnt10);
		txtNet_GW = new IPTextField();
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(10, 0, 4, 2));
		pnlIPIn.add(txtNet_GW, new MTGridLayoutConstraint(10, 2, 4, 3));

		lbl = new JLabel("Current Mask");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPMask = new JTextField();
		usedIPMask.setFont(MTBeanConstants.fnt10);
		usedIPMask.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(5, 6, 4, 3));
		pnlIPIn.add(usedIPMask, new MTGridLayoutConstraint(5, 9, 4, 3));

		lbl = new JLabel("Current Gateway");
		lbl.setFont(MTBeanConstants.fnt10);
		usedIPGateway = new JTextField();
		usedIPGateway.setFont(MTBeanConstants.fnt10);
		usedIPGateway.setEditable(false);
		pnlIPIn.add(lbl, new MTGridLayoutConstraint(10, 6, 4, 3));
		pnlIPIn.add(usedIPGateway, new MTGridLayoutConstraint(10, 9, 4, 3));

		btnApplyNetworkSettings = new JButton("Apply");
		btnApplyNetworkSettings.setFont(MTBeanConstants.fnt10);
		pnlIPIn.add(btnApplyNetworkSettings, new MTGridLayoutConstraint(15, 1,
				4, 2));
		btnApplyNetworkSettings.addActionListener(this);

		btnCancelNetworkSettings = new JButton("Cancel");
		btnCancelNetworkSettings.setMargin(new Insets(0, 0, 0, 0));
		btnCancelNetworkSettings.setFont(MTBeanConstants.fnt10);
		pnlIPIn.add(btnCancelNetworkSettings, new MTGridLayoutConstraint(15, 3,
				4, 2));
		btnCancelNetworkSettings.addActionListener(this);

		
		// The speed selector writes dEthPortSpeed. The fixed label below shows the speed the
		// device reports in use, which can differ from the selected one.
		cmbo = (MTComboBox) insertItem(pnlIPIn, "dEthPortSpeed", "dEthPortSpeed_INFO", 20, 0, 4, 8, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(3,5);
		
		// -- Add two fixed set of components to display the current
		// used speed
		JLabel lblUsed = new JLabel("Current Speed");
		lblUsed.setFont(MTBeanConstants.fnt10);
		pnlIPIn.add(lblUsed, new MTGridLayoutConstraint(25, 0, 4, 3));

		lblUsedEthSpeed = new JLabel();
		lblUsedEthSpeed.setBorder(BorderFactory.createBevelBorder(1));
		lblUsedEthSpeed.setFont(MTBeanConstants.fnt10);
		lblUsedEthSpeed.setHorizontalAlignment(SwingConstants.CENTER);
		pnlIPIn.add(lblUsedEthSpeed, new MTGridLayoutConstraint(25, 3, 4, 5));

		JPanel pnlIPOut = createGroupPane(pnlNetwordSettings, "Streaming Configuration", 15, 12, 12,
				0, 5, 10);
		lbl = new JLabel("IP Address");
		lbl.setFont(MTBeanConstants.fnt10);
		txtNet_IPDest = new IPTextField();
		pnlIPOut.add(lbl, new MTGridLayoutConstraint(0, 0, 4, 2));
		pnlIPOut.add(txtNet_IPDest, new MTGridLayoutConstraint(0, 2, 4, 3));
		lbl = new JLabel("Port Number");
		lbl.setFont(MTBeanConstants.fnt10);
		txtNet_PortDest = new IPTextField();
		pnlIPOut.add(lbl, new MTGridLayoutConstraint(5, 0, 4, 2));
		pnlIPOut.add(txtNet_PortDest, new MTGridLayoutConstraint(5, 2, 4, 3));
		btnApplyNetworkSettingsDest = new JButton("Apply");
		btnApplyNetworkSettingsDest.setFont(MTBeanConstants.fnt10);
		pnlIPOut.add(btnApplyNetworkSettingsDest, new MTGridLayoutConstraint(10,
				1, 4, 2));
		btnApplyNetworkSettingsDest.addActionListener(this);
		btnCancelNetworkSettingsDest = new JButton("Cancel");
		btnCancelNetworkSettingsDest.setMargin(new Insets(0, 0, 0, 0));
		btnCancelNetworkSettingsDest.setFont(MTBeanConstants.fnt10);
		pnlIPOut.add(btnCancelNetworkSettingsDest, new MTGridLayoutConstraint(
				10, 3, 4, 2));
		btnCancelNetworkSettingsDest.addActionListener(this);

		lblEthStatus = new JLabel();
		lblEthStatus.setFont(MTBeanConstants.fnt14);
		pnlIPOut.add(lblEthStatus, new MTGridLayoutConstraint(0, 5, 4, 5));
		lblEthStatus.setHorizontalAlignment(SwingConstants.CENTER);
		lblEthStatus.setForeground(MTBeanConstants.ALARM_RED);

		cmbo = (MTComboBox) insertItem(pnlIPOut, "dProtocolRTP_UDP",
				"dProtocolRTP_UDP_INFO", 5, 6, 4, 5, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(3,2);
		
		// The hook runs after the destination fields and protocol selector are placed, so a
		// subclass adds its controls to the filled streaming panel.
		addIpDeJittering(pnlIPOut);

		// -- FEC
		JPanel pnlFEC = createGroupPane(pnlNetwordSettings, "Forward Error Correction (FEC)", 10, 12, 17, 0, 3, 10);

		cmbo = (MTComboBox) insertItem(pnlFEC, "dFecModeD", "dFecModeD_INFO", 0, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5,3);
		
		cmbo = (MTComboBox) insertItem(pnlFEC, "dFecModeL", "dFecModeL_INFO", 5, 0, 4, 6, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(5,3);
	}

	// Hook for subclasses to add IP de-jittering controls to the streaming panel
	protected void addIpDeJittering(JPanel container) {
	}

	/**
	 * val must be an Integer within ETH_SPEED's bounds. Any other type throws ClassCastException,
	 * and an index out of range throws ArrayIndexOutOfBoundsException.
	 */
	public void process_ETH_PORT_SPEED_STATUS(Object val) {
		lblUsedEthSpeed.setText(ETH_SPEED[((Integer) val).intValue()]);
	}

	/**
	 * With value 2, the status label appears and the destination IP field turns orange. Any other
	 * value hides the label and restores the look-and-feel text field background, or
	 * MTBeanConstants.TEXTFIELD_BACKCOLOR when UIManager has none. Apply is then re-evaluated
	 * because the label's visibility changed.
	 */
	public void process_ETH_ADDRESS_STATUS(Object val) {
		int v = ((Integer) val).intValue();
		lblEthStatus.setText(ETH_STATUS[v]);
		lblEthStatus.setVisible(v == 2);
		if (v == 2)
			txtNet_IPDest.setBackground(Color.ORANGE);
		else {
			Color c = UIManager.getColor("TextField.background");
			if (c == null)
				c = MTBeanConstants.TEXTFIELD_BACKCOLOR;
			txtNet_IPDest.setBackground(c);
		}
		refreshApplyDestIP();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnApplyNetworkSettings) {
			try {
				// Only edited fields are checked, in the order IP, gateway, mask. A null from
				// verifyIPAddress stops the whole apply. For example, if only the gateway was
				// edited and it fails, a dialog names it and nothing is sent.
				if (txtNet_IP.txtChanged
						&& verifyIPAddress(txtNet_IP.getText(), false) == null) {
					JOptionPane.showMessageDialog(this, "The IP address ["
							+ txtNet_IP.getText() + "] is not valid ");
				} else if (txtNet_GW.txtChanged
						&& verifyIPAddress(txtNet_GW.getText(), false) == null) {
					JOptionPane.showMessageDialog(this,
							"The Gateway address [" + txtNet_GW.getText()
									+ "] is not valid ");
				} else if (txtNet_MSK.txtChanged
						&& verifyIPAddress(txtNet_MSK.getText(), false) == null) {
					JOptionPane.showMessageDialog(this, "The Mask address ["
							+ txtNet_MSK.getText() + "] is not valid ");
				} else {
					// Each edited field is sent under its own parameter. txtChanged stays set
					// after sending until setText runs, either from a process_CARD_IP_* update or
					// from Cancel.
					if (txtNet_IP.txtChanged)
						sendIP(txtNet_IP.getText(), "dIPAddress", false);
					if (txtNet_GW.txtChanged)
						sendIP(txtNet_GW.getText(), "dIPGateway", false);
					if (txtNet_MSK.txtChanged)
						sendIP(txtNet_MSK.getText(), "dIPMask", false);
				}
			} catch (Exception ex) {
				log.error("actionPerformed", ex);
			}
		} else if (e.getSource() == btnCancelNetworkSettings) {
			// resetChange puts back the last value set by code, which clears the edit flag and the
			// magenta colour.
			txtNet_IP.resetChange();
			txtNet_MSK.resetChange();
			txtNet_GW.resetChange();
		} else if (e.getSource() == btnApplyNetworkSettingsDest) {
			try {
				// While the Ethernet status label is shown, the destination IP is sent as is
				if (lblEthStatus.isVisible()) {
					sendIP(txtNet_IPDest.getText(), "dIPDestAddress", false);
				}

				if (!lblEthStatus.isVisible() && txtNet_IPDest.txtChanged
						&& verifyIPAddress(txtNet_IPDest.getText(), false) == null) {
					JOptionPane.showMessageDialog(this, "The IP address ["
							+ txtNet_IPDest.getText() + "] is not valid ");
					return;
				}
				// A value of -1 means no port to send. An out-of-range port such as 70000 shows a
				// dialog and returns before anything is sent. Non-numeric text such as "abc" is
				// only logged, so the port is skipped but an edited IP is still sent.
				int portNumber = -1;
				if (txtNet_PortDest.txtChanged) {
					try {
						portNumber = Integer
								.parseInt(txtNet_PortDest.getText());
						if (portNumber < 1 || portNumber > 65535) {
							JOptionPane.showMessageDialog(this,
									"The Port Number ["
											+ txtNet_PortDest.getText()
											+ "] is not valid ");
							return;
						}
					} catch (Exception ex) {
						log.error("actionPerformed", ex);
					}
				}

				if (txtNet_IPDest.txtChanged && !lblEthStatus.isVisible())
					sendIP(txtNet_IPDest.getText(), "dIPDestAddress", false);
				// The port is sent as a boxed Integer through setParameter with the SET action.
				if (txtNet_PortDest.txtChanged && portNumber != -1)
					setParameter("dIPDestPort", "SET", new Integer(portNumber));
			} catch (Exception ex) {
				log.error("actionPerformed", ex);
			}
		} else if (e.getSource() == btnCancelNetworkSettingsDest) {
			txtNet_IPDest.resetChange();
			txtNet_PortDest.resetChange();
		} else
			super.actionPerformed(e);
	}

	// Updates the IP address panel; zero addresses are shown when portStatus is 0
	protected void refreshIPAddress() {
		// Nothing changes while allDataInProgress is set. Otherwise, any nonzero portStatus copies
		// the cached values in, and setText on txtNet_IP also drops a pending edit of the IP.
		if (allDataInProgress)
			return;
		if (portStatus == 0) {
			usedIPAddress.setText("0.0.0.0");
			usedIPMask.setText("0.0.0.0");
			usedIPGateway.setText("0.0.0.0");
		} else {
			txtNet_IP.setText(txtIP);
			usedIPAddress.setText(txtIPStatus);
			usedIPMask.setText(txtIPMaskStatus);
			usedIPGateway.setText(txtIPGatewayStatus);
		}
	}

	public void process_CARD_IP_ADDR(Object val) {
		// Cached in txtIP so refreshIPAddress can write the value back later.
		txtIP = val.toString();
		txtNet_IP.setText(txtIP);
	};

	public void process_CARD_IP_MASK(Object val) {
		// Like the other process_CARD_IP_* handlers, this overwrites text the user has typed but
		// not applied, and clears its edit flag through setText.
		txtNet_MSK.setText(val.toString());
	};

	public void process_CARD_IP_GATEWAY(Object val) {
		txtNet_GW.setText(val.toString());
	};

	public void process_CARD_IP_DEST_ADDR(Object val) {
		txtNet_IPDest.setText(val.toString());
	};

	public void process_CARD_IP_DEST_PORT(Object val) {
		txtNet_PortDest.setText(val.toString());
	};

	// This is called when the txt field is modified to enable the appropriate
	// button
	private void processTxtChanged(IPTextField txt) {
		// Only the field group that changed is re-evaluated. The destination Apply button has its
		// own rule in refreshApplyDestIP, because it also stays enabled while the status label
		// shows.
		if (txt == txtNet_IP || txt == txtNet_MSK || txt == txtNet_GW) {
			boolean en = (txtNet_IP.txtChanged || txtNet_MSK.txtChanged || txtNet_GW.txtChanged);
			btnApplyNetworkSettings.setEnabled(en);
			btnCancelNetworkSettings.setEnabled(en);
		} else if (txt == txtNet_IPDest || txt == txtNet_PortDest) {
			boolean en = (txtNet_IPDest.txtChanged || txtNet_PortDest.txtChanged);
			btnCancelNetworkSettingsDest.setEnabled(en);
			refreshApplyDestIP();
		}
	}

	private void refreshApplyDestIP() {
		// For example, with no edits and status value 2, the label is visible, so Apply stays
		// enabled and sends the destination IP as is.
		boolean en = (txtNet_IPDest.txtChanged || txtNet_PortDest.txtChanged || lblEthStatus.isVisible());
		btnApplyNetworkSettingsDest.setEnabled(en);
	}

	/**
	 * A text field that marks user edits. Any typed key sets txtChanged and turns the text
	 * magenta. lastVal holds the last value set through setText, which Cancel restores.
	 */
	private class IPTextField extends JTextField {
		private static final long serialVersionUID = 1L;
		boolean txtChanged;
		String lastVal;

		IPTextField() {
			setFont(MTBeanConstants.fnt10);
			addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent ke) {
					txtChanged = true;
					setForeground(Color.magenta);
					processTxtChanged(IPTextField.this);
				}
			});
		}

		public void setText(String txt) {
			// The flag is cleared before processTxtChanged, so the buttons see the field as
			// unedited. lastVal is stored afterwards, and resetChange reads it.
			super.setText(txt);
			txtChanged = false;
			setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
			processTxtChanged(this);
			lastVal = txt;
		}

		void resetChange() {
			// If setText has never run, lastVal is null and the field is emptied.
			setText(lastVal);
		}
	}
	
	/**
	 * Reports this panel's version string. Subclasses override it with their own.
	 */
	public String getPanelVersion() { return "3.23"; }
	
}
