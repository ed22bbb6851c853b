/*
 * Extends the IRD3811_90_3_1 card panel with an IGMP multicast filter tab, an audio shuffling tab
 * and an AFD image numbering. The card reports its filter list as single 4-byte addresses through
 * process_IGMP_ACCESS_LIST. IGMP_ListModel.initList folds consecutive addresses into editable
 * ranges and keeps cloned backups of them. saveIGMPList expands the ranges back into single
 * addresses and sends the whole list. The Add/Save, Cancel and Remove buttons follow the last
 * row's saved flag through refreshButtons, edits that overlap another range revert the table to
 * the backup, and for audio, four rows of radios send each AES output's source while
 * process_AUD_SHUFFLERS shows the card's reported value back on them.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.CustomizedRadio;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.common.gui.aspectratio.AFDInputRatioImageProviderSMPTE2160;
import com.briberia.icontrol.common.gui.aspectratio.InputRatioImageProvider;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class IRD3811_90_3_2 extends IRD3811_90_3_1
{
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(IRD3811_90_3_2.class);
	private int igmpLen;
	private byte[][] igmpAddresses;
	private PanelIGMP_List pnlIGMP;
	private long lastTimeSave;

	/**
	 * Returns this class's own name as the alarm card name.
	 */
	protected java.lang.String getAlarmCardName()
	{
		return "IRD3811_90_3_2";
	}

	protected void addAudio1Decode(JPanel pnl)
	{
		// Places the aDecOp1 combo and its info key in the given panel, then removes its frame and
		// inset.
		MTComboBox cmb = (MTComboBox) insertItem( pnl, "aDecOp1", "aDecOp1_INFO", 10, 5, 10, 4, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(0,1);
		cmb.setUseInset(false);			
	}

	public void process_IGMP_ACCESS_LIST(Object val)
	{
		// val holds the address rows at index 0 and, at index 1, how many of those rows are in
		// use; initList reads both fields.
		Object[] obj = (Object[]) val;
		igmpAddresses = (byte[][]) obj[0];
		igmpLen = ((Integer) obj[1]).intValue();
		// Rebuilds the rows, the backups and the total from the stored addresses; the label below
		// shows that total.
		pnlIGMP.model.initList();
		// The card has answered, so the next change is sent at once.
		lastTimeSave = 0;
		refreshButtons();
		pnlIGMP.lblTotal.setText(String.valueOf(pnlIGMP.model.total));
		// At 59 or more addresses the total shows ( MAX ) in red; refreshButtons, called just
		// above, has already disabled Add/Save in that case.
		if (pnlIGMP.model.total >= MAX_IGMP_LEN)
		{
			pnlIGMP.lblTotal.setText(pnlIGMP.lblTotal.getText() + " ( MAX )");
			pnlIGMP.lblTotal.setForeground(Color.RED);
		}
		else
			pnlIGMP.lblTotal.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
	}

	protected void setIGMPEnabled(boolean b)
	{
		// Tab index 1 is the IGMP Multicast tab added by buildNetworkSettingsPanel2, so this works
		// only after that method has run.
		paneNetworkSettings.setEnabledAt(1, b);
	}

	private JTabbedPane paneNetworkSettings;

	protected void buildNetworkSettingsPanel2() throws Exception
	{
		JPanel pnlNetSettings = insertTab(14, "Network Settings", 1, 1);
		paneNetworkSettings = new JTabbedPane();
		paneNetworkSettings.setFont(MTBeanConstants.fnt10);
		pnlNetSettings.add(paneNetworkSettings, new MTGridLayoutConstraint(0, 0, 1, 1));
		pnlNetwordSettings = createTab(paneNetworkSettings, "Settings", 20, 10);
		buildNetworkSettingsPanel();
		// The IGMP tab is added second, at index 1, which setIGMPEnabled addresses by position.
		pnlIGMP = new PanelIGMP_List();
		paneNetworkSettings.addTab("IGMP Multicast", pnlIGMP);
		// -1 means no list has come from the card yet; initList does nothing while it holds.
		igmpLen = -1;
	}

	private void showIPErrorMessage(String message)
	{
		JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Sends the whole list to the device as individual 4-byte addresses. Calls within 5000 ms of
	 * the last send are dropped, not queued, unless the device has reported its list since then.
	 * lastTimeSave starts at 0, so the first call always goes through.
	 */
	private void saveIGMPList()
	{
		long t = System.currentTimeMillis();
		if (t - lastTimeSave < 5000)
			return;
		lastTimeSave = t;
		ArrayList list = new ArrayList();
		Iterator it = pnlIGMP.model.addressList.iterator();
		while (it.hasNext())
		{
			IGMP_Range range = (IGMP_Range) it.next();
			// A row added but not yet given a start has no address to send.
			if (range.ipStart == null)
				continue;
			int start = range.ipStart[3] & 0xFF;
			int end = range.ipEnd[3] & 0xFF;
			for (int i = start; i <= end; i++)
			{
				list.add(new byte[]{range.ipStart[0], range.ipStart[1], range.ipStart[2], (byte) i});
			}
		}
		// Copies the collected addresses into a fixed array of 4-byte rows for setParameter.
		byte[][] data = new byte[list.size()][4];
		int idx = 0;
		Iterator it2 = list.iterator();
		while (it2.hasNext())
		{
			byte[] address = (byte[]) it2.next();
			System.arraycopy(address, 0, data[idx], 0, 4);
			idx++;
		}
		try
		{
			setParameter("dIGMPAccessList", "SET", data);
		}
		catch (Exception ex)
		{
			// A failed send is only logged; lastTimeSave is already set, so a retry within 5000 ms
			// is dropped.
			log.error("addSaveRange", ex);
		}
	}

	/**
	 * One table row: a span of addresses sharing their first three bytes. Rows built by initList
	 * have saved true and a counted numberOfAddresses; rows added with the Add button start with
	 * null addresses, a zero count and saved false.
	 */
	class IGMP_Range
	{
		byte[] ipStart;
		byte[] ipEnd;
		int numberOfAddresses;
		boolean saved;

		/**
		 * Deep-copies both address arrays, so both must be non-null; it is called only on rows
		 * built by initList, which sets both.
		 */
		protected Object clone()
		{
			IGMP_Range clone = new IGMP_Range();
			clone.ipStart = new byte[4];
			clone.ipEnd = new byte[4];
			System.arraycopy(ipStart, 0, clone.ipStart, 0, 4);
			System.arraycopy(ipEnd, 0, clone.ipEnd, 0, 4);
			clone.numberOfAddresses = numberOfAddresses;
			clone.saved = saved;
			return clone;
		}
	}

	private void refreshButtons()
	{
		// The mode comes from the last row only: an unsaved last row means an add is in progress,
		// so the button reads Save and Cancel is enabled. A row's saved flag becomes true only
		// when initList rebuilds the list from the card's report, so Save stays shown after a send
		// until the card answers.
		if (pnlIGMP == null)
			return;
		int size = pnlIGMP.model.addressList.size();
		if (size == 0)
			pnlIGMP.mode = MODE_NORMAL;
		else
		{
			IGMP_Range range = (IGMP_Range) pnlIGMP.model.addressList.get(size - 1);
			pnlIGMP.mode = range.saved ? MODE_NORMAL : MODE_ADD;
		}
		if (pnlIGMP.mode == MODE_NORMAL)
			pnlIGMP.btnAdd_Save.setText("Add");
		else
			pnlIGMP.btnAdd_Save.setText("Save");
		pnlIGMP.btnRemove.setEnabled(pnlIGMP.mode == MODE_NORMAL && pnlIGMP.igmpTable.getSelectedRow() != -1);
		pnlIGMP.btnCancel.setEnabled(pnlIGMP.mode == MODE_ADD);
		// Add/Save is disabled once the reported total reaches 59, which also blocks saving a
		// pending row.
		pnlIGMP.btnAdd_Save.setEnabled(pnlIGMP.model.total < MAX_IGMP_LEN);
	}

	private void cancelRange()
	{
		// Removes the last row, which is where addSaveRange puts a new one; with an empty table it
		// does nothing.
		int idx = pnlIGMP.model.addressList.size() - 1;
		if (idx < 0)
			return;
		pnlIGMP.model.addressList.remove(idx);
		pnlIGMP.model.fireTableRowsDeleted(idx, idx);
		refreshButtons();
	}

	/**
	 * The IGMP tab: a mode combo, the table of ranges, and buttons whose meaning depends on mode.
	 */
	class PanelIGMP_List extends JPanel implements ActionListener
	{
		IGMP_ListModel model = new IGMP_ListModel();
		JTable igmpTable;
		JScrollPane pane;
		JButton btnAdd_Save = new JButton("Add");
		JButton btnCancel = new JButton("Cancel");
		JButton btnRemove = new JButton("Remove");
		JLabel lblTotal = new JLabel();
		/**
		 * MODE_NORMAL or MODE_ADD; refreshButtons sets it from the last row.
		 */
		int mode = MODE_NORMAL;

		PanelIGMP_List()
		{
			setLayout(new MTGridLayout(30, 10));
			insertItem(this, "dIGMPAccessListMode", "dIGMPAccessListMode_INFO", 0, 3, 4, 4, 4);
			JLabel lblNote = new JLabel("Note: Filtering is limited to a maximum of " + MAX_IGMP_LEN + " addresses.");
			add(lblNote, new MTGridLayoutConstraint(4, 0, 2, 10));
			igmpTable = new JTable(model);
			JPanel pnlFiletered = MTGenericPanel.createGroupPane(this, "Filtered Addresses", 30, 10, 6, 0, 24, 10);
			pane = new JScrollPane(igmpTable);
			pnlFiletered.add(pane, new MTGridLayoutConstraint(0, 0, 26, 10));
			igmpTable.setFont(MTBeanConstants.fnt10);
			igmpTable.setRowHeight(20);
			// Pressing a cell or moving with the arrow keys opens its editor with the text
			// selected, so typing replaces the whole address.
			igmpTable.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(java.awt.event.MouseEvent me)
				{
					editSelectedCell();
				}
			});
			igmpTable.addKeyListener(new KeyAdapter()
			{
				public void keyReleased(java.awt.event.KeyEvent ke)
				{
					if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_LEFT
							|| ke.getKeyCode() == java.awt.event.KeyEvent.VK_RIGHT
							|| ke.getKeyCode() == java.awt.event.KeyEvent.VK_UP
							|| ke.getKeyCode() == java.awt.event.KeyEvent.VK_DOWN)
						editSelectedCell();
				}
			});
			btnAdd_Save.setFont(MTBeanConstants.fnt10);
			btnRemove.setFont(MTBeanConstants.fnt10);
			btnCancel.setFont(MTBeanConstants.fnt10);
			lblTotal.setFont(MTBeanConstants.fnt10);
			btnAdd_Save.addActionListener(this);
			btnRemove.addActionListener(this);
			btnCancel.addActionListener(this);
			pnlFiletered.add(btnAdd_Save, new MTGridLayoutConstraint(28, 1, 2, 2));
			pnlFiletered.add(btnCancel, new MTGridLayoutConstraint(28, 4, 2, 2));
			pnlFiletered.add(btnRemove, new MTGridLayoutConstraint(28, 7, 2, 2));
			JLabel lbl = new JLabel("Total:");
			lbl.setFont(MTBeanConstants.fnt10);
			pnlFiletered.add(lbl, new MTGridLayoutConstraint(26, 6, 2, 2));
			pnlFiletered.add(lblTotal, new MTGridLayoutConstraint(26, 8, 2, 2));
			refreshButtons();
		}

		/**
		 * Detaches this panel from its three buttons; removeConfigPanel calls it.
		 */
		void cleanUp()
		{
			if (btnAdd_Save != null)
				btnAdd_Save.removeActionListener(this);
			
			if (btnRemove != null)
				btnRemove.removeActionListener(this);
			
			if (btnCancel != null)
				btnCancel.removeActionListener(this);
		}

		/**
		 * Starts editing the selected cell unless it is the Total column, selects the editor's
		 * text, then refreshes the buttons so Remove follows the selection.
		 */
		void editSelectedCell()
		{
			int col = igmpTable.getSelectedColumn();
			int row = igmpTable.getSelectedRow();
			if (model.isCellEditable(row, col))
			{
				igmpTable.editCellAt(row, col);
				Component c = igmpTable.getEditorComponent();
				if (c != null && c instanceof JTextField)
				{
					JTextField tf = (JTextField) c;
					tf.selectAll();
				}
			}
			refreshButtons();
		}

		public void actionPerformed(java.awt.event.ActionEvent ae)
		{
			if (btnAdd_Save == ae.getSource())
				addSaveRange();
			else
			if (btnRemove == ae.getSource())
				removeSelectedRange();
			else
			if (btnCancel == ae.getSource())
				cancelRange();
		}

		/**
		 * In normal mode appends a blank row and opens its start cell for editing; that row is
		 * unsaved, so refreshButtons switches to add mode. In add mode the button reads Save and
		 * sends the list.
		 */
		private void addSaveRange()
		{
			if (mode == MODE_NORMAL)
			{
				// Checked here as well as through the button's enabled state.
				if (model.total < MAX_IGMP_LEN)
				{
					model.addressList.add(new IGMP_Range());
					int idx = model.addressList.size() - 1;
					model.fireTableRowsInserted(idx, idx);
					igmpTable.editCellAt(idx, 0);
					igmpTable.scrollRectToVisible(igmpTable.getCellRect(igmpTable.getRowCount() - 1,
																																																igmpTable.getColumnCount(), true));
				}
			}
			else
				saveIGMPList();
			refreshButtons();
		}

		private void removeSelectedRange()
		{
			int selected = igmpTable.getSelectedRow();
			if (selected != -1)
			{
				IGMP_Range r = (IGMP_Range) model.addressList.get(selected);
				if (r != null)
				{
					String msg = "Are you sure you want to delecte the range '"
							+ formatAddress(r.ipStart) + "' To '" + formatAddress(r.ipEnd) + "'?";
					if (JOptionPane.showConfirmDialog(this, msg) == JOptionPane.YES_OPTION)
					{
						model.addressList.remove(selected);
						model.fireTableStructureChanged();
						// The shortened list is sent at once, subject to the 5000 ms limit in
						// saveIGMPList.
						saveIGMPList();
					}
				}
			}
		}
	}

	private String formatAddress(byte[] ad)
	{
		// Four bytes print as a dotted quad; any other length prints the first three bytes
		// followed by a trailing dot.
		if (ad.length == 4)
			return getPosByte(ad[0]) + "." + getPosByte(ad[1]) + "." + getPosByte(ad[2])
					+ "." + getPosByte(ad[3]);
		else
			return getPosByte(ad[0]) + "." + getPosByte(ad[1]) + "." + getPosByte(ad[2]) + ".";
	}

	private String getPosByte(byte b)
	{
		// Reads the byte unsigned, e.g. byte -64 gives 192.
		return String.valueOf(b & 0xFF);
	}

	/**
	 * Returns null instead of throwing when verifyIPAddress rejects the text; setValueAt shows
	 * IP_ERROR_MESSAGE on null.
	 */
	private byte[] formatIP(String ad)
	{
		try
		{
			return verifyIPAddress(ad, false);
		}
		catch (Exception ex)
		{
			log.error("formatIP", ex);
		}
		return null;
	}

	/**
	 * Table model over addressList. addressListBackup holds clones of the rows as the card last
	 * reported them, and total holds that report's address count; local edits change neither.
	 */
	class IGMP_ListModel extends AbstractTableModel
	{
		ArrayList addressList = new ArrayList();
		ArrayList addressListBackup = new ArrayList();
		int total;

		void initList()
		{
			// Does nothing until the first report has set igmpLen and igmpAddresses.
			if (igmpLen == -1 || igmpAddresses == null)
				return;
			addressList.clear();
			addressListBackup.clear();
			total = 0;
			int idx = 0;
			// Each pass starts a range at idx and extends ipEnd while the next row shares the
			// first three bytes and its last byte is one past the last one taken. For .5, .6, .7,
			// .20 the first pass gives .5 to .7 (3 addresses), the second gives .20 to .20, and
			// total ends at 4.
			do
			{
				IGMP_Range r = new IGMP_Range();
				r.ipStart = new byte[4];
				r.ipEnd = new byte[4];
				System.arraycopy(igmpAddresses[idx], 0, r.ipStart, 0, 4);
				boolean finished = false;
				int diff = 1;
				while (idx < igmpLen && !finished)
				{
					idx++;
					if (idx < igmpLen)
					{
						if (igmpAddresses[idx][0] == r.ipStart[0]
								&& igmpAddresses[idx][1] == r.ipStart[1]
								&& igmpAddresses[idx][2] == r.ipStart[2]
								&& igmpAddresses[idx][3] - r.ipStart[3] == diff)
						{
							diff++;
							System.arraycopy(igmpAddresses[idx], 0, r.ipEnd, 0, 4);
						}
						else
						{
							// A one-address range never had ipEnd filled, so the start is copied
							// into it.
							if (diff == 1)
								System.arraycopy(r.ipStart, 0, r.ipEnd, 0, 4);
							r.saved = true;
							r.numberOfAddresses = (r.ipEnd[3] & 0xFF) - (r.ipStart[3] & 0xFF) + 1;
							total += r.numberOfAddresses;
							addressList.add(r);
							addressListBackup.add(r.clone());
							finished = true;
						}
					}
					else
					{
						// End of the data: the open range is closed in the same way.
						if (diff == 1)
							System.arraycopy(r.ipStart, 0, r.ipEnd, 0, 4);
						r.saved = true;
						r.numberOfAddresses = (r.ipEnd[3] & 0xFF) - (r.ipStart[3] & 0xFF) + 1;
						total += r.numberOfAddresses;
						addressList.add(r);
						addressListBackup.add(r.clone());
						finished = true;
					}
				}
			}
			while (idx < igmpLen);
			fireTableDataChanged();
		}

		public int getColumnCount()
		{
			return COLUMN_IGMP.length;
		}

		public String getColumnName(int col)
		{
			return COLUMN_IGMP[col];
		}

		public int getRowCount()
		{
			return addressList.size();
		}

		public boolean isCellEditable(int row, int col)
		{
			// Start and end can be edited; column 2 is computed.
			return col != 2;
		}

		/**
		 * Rows without addresses show empty cells. The Total column comes from the last bytes,
		 * e.g. .5 to .7 shows 3, not from numberOfAddresses.
		 */
		public Object getValueAt(int row, int col)
		{
			IGMP_Range range = (IGMP_Range) addressList.get(row);
			if (range != null)
			{
				if (col == 0)
				{
					if (range.ipStart != null)
						return formatAddress(range.ipStart);
				}
				else
				if (col == 1)
				{
					if (range.ipEnd != null)
						return formatAddress(range.ipEnd);
				}
				else
				if (col == 2 && range.ipStart != null && range.ipEnd != null)
					return String.valueOf(1 + (range.ipEnd[3] & 0xFF) - (range.ipStart[3] & 0xFF));
			}
			return null;
		}

		public void setValueAt(Object value, int row, int col)
		{
			// Both columns first reject text that cannot be parsed and illegal addresses, showing
			// a message and changing nothing.
			IGMP_Range range = (IGMP_Range) addressList.get(row);
			if (range != null)
			{
				if (col == 0)
				{
					byte[] adr = formatIP(value.toString());
					if (adr == null)
					{
						showIPErrorMessage(IP_ERROR_MESSAGE);
						return;
					}
					else if (!isLegalUnicastAddress(adr))
					{
						showIPErrorMessage(IP_ERROR_MESSAGE_4);
						return;
					}
					// A new row has no end yet, so the start becomes a one-address range. If it
					// overlaps another range, the row is removed again through cancelRange, which
					// drops the last row.
					if (range.ipEnd == null)
					{
						range.ipStart = adr;
						range.ipEnd = new byte[4];
						System.arraycopy(range.ipStart, 0, range.ipEnd, 0, 4);
						if (isAddressAlreadyExist(row))
						{
							showIPErrorMessage(IP_ERROR_MESSAGE_5);
							cancelRange();
						}
					}
					else
					{
						// Entering the same start again changes nothing and sends nothing.
						if (range.ipStart != null && range.ipStart[0] == adr[0]
								&& range.ipStart[1] == adr[1] && range.ipStart[2] == adr[2]
								&& range.ipStart[3] == adr[3])
							return;
						// The new start must share the first three bytes with the end and not
						// exceed it. checkDiff may then shorten the range to keep the total within
						// 59, and it writes the bytes into the row.
						if (isRangeOK(adr, range.ipEnd))
						{
							if (checkDiff(adr, range.ipEnd, range))
							{
								// Only in normal mode is an edit sent at once; an overlap instead
								// reverts the whole table to the last reported list.
								if (pnlIGMP.mode == MODE_NORMAL)
								{
									if (isAddressAlreadyExist(row))
									{
										showIPErrorMessage(IP_ERROR_MESSAGE_5);
										restoreList();
										return;
									}
									else
										saveIGMPList();
								}
							}
						}
						else
							showIPErrorMessage(IP_ERROR_MESSAGE_2);
					}
				}
				else
				if (col == 1)
				{
					// An end can be set only once the row has a start.
					if (range.ipEnd != null && range.ipStart != null)
					{
						byte[] adr = formatIP(value.toString());
						if (adr == null)
						{
							showIPErrorMessage(IP_ERROR_MESSAGE);
							return;
						}
						else if (!isLegalUnicastAddress(adr))
						{
							showIPErrorMessage(IP_ERROR_MESSAGE_4);
							return;
						}
						if (range.ipEnd[0] == adr[0] && range.ipEnd[1] == adr[1]
								&& range.ipEnd[2] == adr[2] && range.ipEnd[3] == adr[3])
							return;
						if (isRangeOK(range.ipStart, adr))
						{
							if (checkDiff(range.ipStart, adr, range))
							{
								if (pnlIGMP.mode == MODE_NORMAL)
								{
									if (isAddressAlreadyExist(row))
									{
										showIPErrorMessage(IP_ERROR_MESSAGE_5);
										restoreList();
										return;
									}
									else
										saveIGMPList();
								}
								else
								{
									// In add mode an overlap is reverted too, but nothing is sent
									// until Save is pressed.
									if (isAddressAlreadyExist(row))
									{
										showIPErrorMessage(IP_ERROR_MESSAGE_5);
										restoreList();
										return;
									}
								}
							}
						}
						else
							showIPErrorMessage(IP_ERROR_MESSAGE_2);
					}
				}
				// Reached by every outcome that did not return early, including a rejected range.
				fireTableRowsUpdated(row, row);
			}
		}
		
		private boolean isLegalUnicastAddress(byte[] adrBytes)
		{
			int[] adr = {
					adrBytes[0] & 0xFF,
					adrBytes[1] & 0xFF,
					adrBytes[2] & 0xFF,
					adrBytes[3] & 0xFF};
			
			if (adr[0] == 0 || adr[0] == 127 || adr[0] > 224)
				return false;
			else if (adr[1] == 255 && adr[2] == 255 && adr[3] == 255)
				return false;
			else if (adr[0] == 1 && adr[1] == 0 && adr[2] == 0 && adr[3] == 0)
				return false;
			else
				return true;
		}

		private void restoreList()
		{
			// Replaces every row, unsaved ones included, with fresh clones of the backup, so later
			// edits never reach the backup.
			addressList.clear();
			for (int i = 0; i < addressListBackup.size(); i++)
			{
				IGMP_Range range = (IGMP_Range) addressListBackup.get(i);
				addressList.add(range.clone());
			}
			fireTableRowsUpdated(0, addressList.size());
		}

		/**
		 * Two ranges collide only when their first three bytes match and their last-byte spans
		 * overlap. For example, .5–.7 and .7–.9 overlap at .7. A row added but not yet given a start
		 * collides with nothing.
		 */
		private boolean isAddressAlreadyExist(int row)
		{
			IGMP_Range range = (IGMP_Range) addressList.get(row);
			int mn = range.ipStart[3] & 0xFF;
			int mx = range.ipEnd[3] & 0xFF;
			for (int i = 0; i < addressList.size(); i++)
			{
				if (i != row)
				{
					IGMP_Range tmp = (IGMP_Range) addressList.get(i);
					if (tmp.ipStart != null && range.ipStart[0] == tmp.ipStart[0]
							&& range.ipStart[1] == tmp.ipStart[1]
							&& range.ipStart[2] == tmp.ipStart[2])
					{
						int mnTmp = tmp.ipStart[3] & 0xFF;
						int mxTmp = tmp.ipEnd[3] & 0xFF;
						// Walks each last-byte value in this row's span and stops at the first one
						// inside the other row's span.
						for (int address = mn; address <= mx; address++)
						{
							if (address >= mnTmp&&address <= mxTmp)
								return true;
						}
					}
				}
			}
			return false;
		}

		/**
		 * Sums numberOfAddresses, which only rows built by initList carry; rows added locally
		 * count 0.
		 */
		private int getTotal()
		{
			Iterator it = addressList.iterator();
			int tot = 0;
			while (it.hasNext())
			{
				IGMP_Range range = (IGMP_Range) it.next();
				tot += range.numberOfAddresses;
			}
			return tot;
		}

		/**
		 * Works out the total the list would have if this row's span were replaced by st to end.
		 * Example: rows total 50, this row counts 3, and a new span .5 to .20 counts 16, giving
		 * 63. That is 4 over 59, so the user is offered .16 as the end. On yes, or when within the
		 * limit, both arrays are copied into the row; on no the row is left as it was and false is
		 * returned.
		 */
		private boolean checkDiff(byte[] st, byte[] end, IGMP_Range range)
		{
			int startAddr = st[3] & 0xFF;
			int endAddr = end[3] & 0xFF;
			// This local total hides the model's field, which stays unchanged.
			int total = getTotal();
			total -= range.numberOfAddresses;
			total += (endAddr - startAddr) + 1;
			if (total > MAX_IGMP_LEN)
			{
				int diff = total - MAX_IGMP_LEN;
				String msg = "<html>End address will be "
						+ formatAddress(new byte[]{end[0], end[1], end[2], (byte) (end[3] - diff)})
						+ " because " + "the maximum of IGMP addresses is " + MAX_IGMP_LEN
						+ ".<br> Would you like to continue?</html>";
				if (JOptionPane.showConfirmDialog(IRD3811_90_3_2.this, msg) == JOptionPane.YES_OPTION)
				{
					System.arraycopy(st, 0, range.ipStart, 0, 4);
					System.arraycopy(end, 0, range.ipEnd, 0, 4);
					range.ipEnd[3] -= diff;
					return true;
				}
				else
					return false;
			}
			else
			{
				System.arraycopy(st, 0, range.ipStart, 0, 4);
				System.arraycopy(end, 0, range.ipEnd, 0, 4);
				return true;
			}
		}

		/**
		 * The same test as the byte-array overload, applied to a row's own start and end.
		 */
		private boolean isRangeOK(IGMP_Range range)
		{
			return range.ipStart[0] == range.ipEnd[0]
					&& range.ipStart[1] == range.ipEnd[1]
					&& range.ipStart[2] == range.ipEnd[2]
					&& (range.ipStart[3] & 0xFF) <= (range.ipEnd[3] & 0xFF);
		}

		/**
		 * Used by setValueAt: the first three bytes match, and the start's last byte, read
		 * unsigned, is no greater than the end's.
		 */
		private boolean isRangeOK(byte[] st, byte[] end)
		{
			return st[0] == end[0] && st[1] == end[1] && st[2] == end[2]
					&& (st[3] & 0xFF) <= (end[3] & 0xFF);
		}

		private boolean isDiffOK(IGMP_Range range)
		{
			int diff = range.ipEnd[3] - range.ipStart[3];
			return total + diff <= MAX_IGMP_LEN;
		}

		/**
		 * Checks that the reported total, with currentAddresses swapped for the span st to end
		 * inclusive, stays within 59.
		 */
		private boolean isDiffOK(byte[] st, byte[] end, int currentAddresses)
		{
			int diff = (end[3] & 0xFF) - (st[3] & 0xFF) + 1;
			return (total + diff - currentAddresses) <= MAX_IGMP_LEN;
		}
	}

	/**
	 * Headers in column order; getValueAt and isCellEditable treat index 2 as the computed Total.
	 */
	static final String[] COLUMN_IGMP = {"IP Beginning", "IP End", "Total"};
	/**
	 * Limit on the total count of filtered addresses, shown in the note label and enforced by
	 * refreshButtons, addSaveRange and checkDiff.
	 */
	static final int MAX_IGMP_LEN = 59;
	static final int MODE_NORMAL = 0;
	/**
	 * MODE_ADD means the last row has not yet come back from the card.
	 */
	static final int MODE_ADD = 1;
	static final String IP_ERROR_MESSAGE = "Invalid IP Address.";
	static final String IP_ERROR_MESSAGE_2 = "Start and End addresses should be the same range.";
	static final String IP_ERROR_MESSAGE_3 = "End address should be greater or equal to start address.";
	static final String IP_ERROR_MESSAGE_4 = "Illegal unicast address.";
	static final String IP_ERROR_MESSAGE_5 = "IP Address(es) already exist.";

	
	// *********************************************************************************
	// Audio Processing

	protected JTabbedPane audioPane;

	/**
	 * Position and size of the audio tab pane in the parent grid; a subclass can override it.
	 */
	protected MTGridLayoutConstraint getAudioProcGridLayoutConstraint()
	{
		return new MTGridLayoutConstraint(2, 0, 8, 10);
	}

	protected void buildAudioProc(JPanel panel) throws Exception
	{
		audioPane = new JTabbedPane();
		audioPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		audioPane.setFont(MTBeanConstants.fnt10);
		MTGridLayoutConstraint gridConstraint = getAudioProcGridLayoutConstraint();
		panel.add(audioPane, gridConstraint);
		// -1 matches no selectable value, so the first report from 0 upward for each output
		// updates the radios.
		mAUD_SHUFFLERS = new int[]{-1, -1, -1, -1};
		JPanel pnl = createTab(audioPane, "Shuffling", 24, 8);
		// For each of the four AES outputs, radioShffler1 offers three sources under Audio 1 and
		// radioShffler2 one source under Audio 2; the array index is the output number.
		radioShffler1 = new CustomizedRadio[4];
		radioShffler2 = new CustomizedRadio[4];
		selListener = new SelectionListenerImpl();
		String[] aes = {"AES1", "AES2", "AES3", "AES4"};
		String[] chTitle = {"", "", "", ""};
		for (int i = 0; i < 4; i++)
		{
			JLabel lbl = new JLabel(aes[i]);
			lbl.setFont(MTBeanConstants.fnt10);
			pnl.add(lbl, new MTGridLayoutConstraint(1, 3 + i, 1, 1));
		}
		JPanel pnlAud1 = createGroupPane(pnl, "Audio 1", 3, 6, 2, 1, 8, 6);
		JPanel pnlAud2 = createGroupPane(pnl, "Audio 2", 1, 6, 10, 1, 3, 6);
		boolean[] stats = {true, true, true, true};
		for (int i = 0; i < radioShffler1.length; i++)
		{
			radioShffler1[i] = new CustomizedRadio(3, 1, new int[][]{{0, 0}, {1, 0},
				{2, 0}});
			radioShffler1[i].updateGui(chTitle, stats, true);
			radioShffler1[i].addSelectionListener(selListener);
			pnlAud1.add(radioShffler1[i], new MTGridLayoutConstraint(0, 2 + i, 3, 1));
			radioShffler2[i] = new CustomizedRadio(1, 1, new int[][]{{0, 0},});
			radioShffler2[i].addSelectionListener(selListener);
			radioShffler2[i].updateGui(chTitle, stats, true);
			pnlAud2.add(radioShffler2[i], new MTGridLayoutConstraint(0, 2 + i, 1, 1));
			log.debug("Hashcode[" + i + "]= " + radioShffler1[i].hashCode());
			log.debug("Hashcode[" + i + "] = " + radioShffler2[i].hashCode());
		}
		String[] titles = {" Left / Right / AC3 : ", "Center / LFE : ",
			"Ls / Rs : ", "Left / Right / AC3 : "};
		// The first three titles label the Audio 1 columns, and the fourth labels Audio 2.
		for (int i = 0; i < 3; i++)
		{
			JLabel lbl = new JLabel(titles[i]);
			lbl.setFont(MTBeanConstants.fnt10);
			lbl.setHorizontalAlignment(JLabel.RIGHT);
			pnlAud1.add(lbl, new MTGridLayoutConstraint(i, 0, 1, 2));
		}
		JLabel lbl = new JLabel(titles[3]);
		lbl.setFont(MTBeanConstants.fnt10);
		lbl.setHorizontalAlignment(JLabel.RIGHT);
		pnlAud2.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 2));
		
		// Empty in this class; an override can add more tabs to the same pane.
		setupAudioLevels(audioPane);
	}
	
	protected void setupAudioLevels(JTabbedPane parent)
	{
	}

	protected void process_AUD_SHUFFLERS(int idx, Object val)
	{
		// Values up to 2 select that option on the Audio 1 radio, and anything above 2 selects the
		// single Audio 2 option. Both radios are cleared first, so only one shows a selection. For
		// example, 1 marks the second Audio 1 option and 3 marks Audio 2. A value equal to the
		// stored one is ignored.
		int v = ((Integer) val).intValue();
		if (mAUD_SHUFFLERS[idx] != v)
		{
			mAUD_SHUFFLERS[idx] = v;
			radioShffler1[idx].updateIndex(-1);
			radioShffler2[idx].updateIndex(-1);
			if (v <= 2)
				radioShffler1[idx].updateIndex(v);
			else
				radioShffler2[idx].updateIndex(0);
		}
	}

	private void setAudioShuffler1(int audIndex, int val)
	{
		try
		{
			// Sends the chosen Audio 1 index, 0 to 2, as the source value for that output.
			setParameter(AUD_SRC[audIndex], "SET", new Integer(val));
		}
		catch (Exception ex)
		{
			log.error("setAudioShuffler", ex);
		}
	}

	private void setAudioShuffler2(int audIndex, int val)
	{
		try
		{
			// The Audio 2 radio has one option, so the value sent is always 3, the value
			// process_AUD_SHUFFLERS maps back to that radio; val is not read.
			setParameter(AUD_SRC[audIndex], "SET", new Integer(3));
		}
		catch (Exception ex)
		{
			log.error("setAudioShuffler", ex);
		}
	}

	private int[] mAUD_SHUFFLERS;
	private CustomizedRadio[] radioShffler1;
	private CustomizedRadio[] radioShffler2;
	protected SelectionListenerImpl selListener;

	/**
	 * Routes each selection by identity to the setter for its output; any other source goes to
	 * processSpecificSelect.
	 */
	class SelectionListenerImpl implements SelectionListener
	{
		public void select(SelectableObject source, int selectedIndex)
		{
			if (source == radioShffler1[0])
				setAudioShuffler1(0, selectedIndex);
			else
			if (source == radioShffler1[1])
				setAudioShuffler1(1, selectedIndex);
			else
			if (source == radioShffler1[2])
				setAudioShuffler1(2, selectedIndex);
			else
			if (source == radioShffler1[3])
				setAudioShuffler1(3, selectedIndex);
			else
			if (source == radioShffler2[0])
				setAudioShuffler2(0, selectedIndex);
			else
			if (source == radioShffler2[1])
				setAudioShuffler2(1, selectedIndex);
			else
			if (source == radioShffler2[2])
				setAudioShuffler2(2, selectedIndex);
			else
			if (source == radioShffler2[3])
				setAudioShuffler2(3, selectedIndex);
			else
				processSpecificSelect(source, selectedIndex);
		}
	}

	/**
	 * Hook for subclasses to handle selections from their own selectable objects.
	 */
	protected void processSpecificSelect(SelectableObject source, int selectedIndex)
	{
	}
	
	public void removeConfigPanel()
	{
		// Runs the parent teardown first, then detaches the IGMP buttons, then kills and drops all
		// eight shuffle radios.
		super.removeConfigPanel();
		if (pnlIGMP != null)
			pnlIGMP.cleanUp();
		for (int i = 0; i < 4; i++)
		{
			if (radioShffler1[i] != null)
			{
				radioShffler1[i].killIt();
				radioShffler1[i] = null;
			}
			if (radioShffler2[i] != null)
			{
				radioShffler2[i].killIt();
				radioShffler2[i] = null;
			}
		}
	}
	
	

	@Override
	protected int getOutImageID(int AFDValue, boolean format169)
	{
		// For 16:9, 0x10 is added to the low four bits of the AFD value: AFD 9 gives 25 (0x19) in
		// 16:9 and 9 otherwise.
		int outImg = format169 ? 0x10 : 0;
		return outImg + (AFDValue & 0xF);
	}
	
	@Override
	protected int getInImageID(int AFDValue, boolean format169)
	{
		// Input images use the same numbering as output images.
		return getOutImageID(AFDValue, format169);
	}
	
	@Override
	protected InputRatioImageProvider getImageProvider()
	{
		// Builds a new provider on each call.
		return new AFDInputRatioImageProviderSMPTE2160();
	}
}
