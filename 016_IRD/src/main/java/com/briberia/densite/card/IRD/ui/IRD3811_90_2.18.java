package com.briberia.densite.card.IRD.ui;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel
implements IRD3801_0089Interface,
        OptionPanelListener,
        TextField2.Listener,
        ActionListener,
        AFDSelectionListener,
        MillisCountTimerClient,
        CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface {

	private static Logger log = Logger.getLogger(IRD3811_90_2.class);
	protected String programs[];
	private int decodedProgram;
	protected boolean tsNull;

	private int[] mCA_DECRIPTION_LIST;
	private int[] mCA_DECRIPTION_LIST_tmp;
	protected Map mPMT_CA_MAP;

	public void process_CA_DECRIPTION_LIST(Object val) {
		mCA_DECRIPTION_LIST = (int[]) val;
		// The raw list is copied before filtering so that the filter rewrites only the copy, which
		// the table reads.
		mCA_DECRIPTION_LIST_tmp = new int[mCA_DECRIPTION_LIST.length];
		System.arraycopy(mCA_DECRIPTION_LIST, 0, mCA_DECRIPTION_LIST_tmp, 0, mCA_DECRIPTION_LIST.length);

		filterCAListToPrograms();

		if (camModuleCreated) {
			processCAList();
		}
	}

	public void process_PMT_CA_MAP(Object val) {
		mPMT_CA_MAP = (Map) val;

		// The filter needs the map, so a list that arrived before the map is filtered again here.
		filterCAListToPrograms();
		processDecodedInfo();

		if (camModuleCreated) {
			processCAList();
		}
	}

	protected void processDialnormList() {
	}

	private void processCAList() {
		if (caListTableModel != null) {
			caListTableModel.fireTableStructureChanged();
		}
	}

	private boolean isValidCAList() {
		// Status 0x03 is the only state in which the CA list is shown. In any other state the
		// table has no rows and no cell values.
		return !tsNull && (mDVBCI_CAM_STATUS == 0x03);
	}

	private boolean getCANameForRow(int row) {
		if (isValidCAList() && programs != null) {
			// Program entries are "id:name". A non-numeric id throws NumberFormatException.
			String id_name[] = programs[row].split(":");
			if (id_name != null && id_name.length == 2) {
				int id = Integer.parseInt(id_name[0]);
				return (findCAName(mPMT_CA_MAP, id) != null);
			}
		}
		return false;
	}

	// Keeps, in program order, only the decrypted entries that match a listed program (at most 24, rest -1)
	private void filterCAListToPrograms() {
		if (mCA_DECRIPTION_LIST != null && programs != null && mPMT_CA_MAP != null && isValidCAList()) {
			int list[] = new int[24];
			int idxList = 0;
			Arrays.fill(list, -1);
			for (int i=0; i<programs.length; i++) {
				String id_name[] = programs[i].split(":");
				if (id_name != null && id_name.length == 2) {
					int id = Integer.parseInt(id_name[0]);
					for (int j=0; j<mCA_DECRIPTION_LIST.length; j++) {
						if (mCA_DECRIPTION_LIST[j] == id) {
							list[idxList++] = id;
							if (idxList == 24) {
								break;
							}
						}
					}
				}
			}
			// Overwrites the first 24 slots of the copy, so the received list must hold at least
			// 24 entries. Entries of the received list that match no program are left out, and
			// unused slots read -1.
			System.arraycopy(list, 0, mCA_DECRIPTION_LIST_tmp, 0, 24);
		}
	}

	private ProgrmListingTableModel caListTableModel;
	private JTable caListTable;
	private ProgrmListingTableRenderer caListTableRenderer;
	private CamInterface camInterfacePanel;
	private boolean camModuleCreated;
	private static final String COLUMN_DVBCI[];

	class ProgrmListingTableModel extends AbstractTableModel {

		@Override
		public String getColumnName(int columns) {
			return COLUMN_DVBCI[columns];
		}

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			if (programs != null && isValidCAList()) {
				return programs.length;
			}
			return 0;
		}

		@Override
		public Class getColumnClass(int col) {
			if (col == 0) {
				return Boolean.class;
			} else {
				return super.getColumnClass(col);
			}
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the checkbox column is editable, and only for programs that have a CA name.
			return col == 0 && getCANameForRow(row);
		}

		public Object getValueAt(int row, int col) {
			if (isValidCAList()) {
				if (col == 1) {
					if (programs != null && programs.length > row) {
						return programs[row];
					}
				} else if (col == 0) {
					if (programs != null && programs.length > row && mCA_DECRIPTION_LIST_tmp != null && mPMT_CA_MAP != null) {
						String id_name[] = programs[row].split(":");
						if (id_name != null && id_name.length == 2) {
							int id = Integer.parseInt(id_name[0]);
							// The decoded program shows as checked whenever it has a CA name, even
							// if it is missing from the filtered list.
							if (id == decodedProgram) {
								String caName = findCAName(mPMT_CA_MAP, id);
								return (caName == null) ? Boolean.FALSE : Boolean.TRUE;
							} else {
								for (int i=0; i<mCA_DECRIPTION_LIST_tmp.length; i++) {
									if (id == mCA_DECRIPTION_LIST_tmp[i]) {
										String caName = findCAName(mPMT_CA_MAP, id);
										return (caName == null) ? Boolean.FALSE : Boolean.TRUE;
									}
								}
							}
						}
					}

					return Boolean.FALSE;
				} else if (col == 2) {
					if (programs != null && programs.length > row && mCA_DECRIPTION_LIST_tmp != null && mPMT_CA_MAP != null) {
						String id_name[] = programs[row].split(":");
						if (id_name != null && id_name.length == 2) {
							int id = Integer.parseInt(id_name[0]);
							String caName = findCAName_ID(mPMT_CA_MAP, id);
							// Programs without a CA id are shown as "Clear".
							return (caName == null) ? "Clear" : caName;
						}
					}
				}
			}

			return null;
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			if (col == 0) {
				// Edits a copy and sends the whole list to the device. The local list only changes
				// when the device reports it back through process_CA_DECRIPTION_LIST.
				int list[] = new int[mCA_DECRIPTION_LIST_tmp.length];
				System.arraycopy(mCA_DECRIPTION_LIST_tmp, 0, list, 0, list.length);

				boolean b = ((Boolean) value).booleanValue();

				String id_name[] = programs[row].split(":");
				if (id_name != null && id_name.length == 2) {
					int id = Integer.parseInt(id_name[0]);
					// The decoded program's checkbox cannot be toggled from here.
					if (id == decodedProgram) {
						return;
					} else {
						String caName = findCAName(mPMT_CA_MAP, id);
						if (caName != null) {
							boolean sendIt = false;
							if (b) {
								// fill the first free (0xFFFF) slot
								for (int i=0; i<list.length; i++) {
									// A slot counts as free when its low 16 bits are all ones, so
									// both -1 (the fill value) and 0xFFFF match: -1 & 0xFFFF =
									// 65535.
									if ((list[i]&0xFFFF) == 65535) {
										list[i] = id;
										sendIt = true;
										break;
									}
								}
							} else {
								// Unchecking rebuilds the list without this id. Entries before it
								// are copied as they are and entries after it move up one slot, so
								// [5, 7, 9, -1] becomes [5, 9, -1, -1]. If the id is absent,
								// sendIt stays false and nothing is sent.
								Arrays.fill(list, -1);

								// add existing values
								for (int i=0; i<mCA_DECRIPTION_LIST_tmp.length; i++) {
									if (mCA_DECRIPTION_LIST_tmp[i] == id) {
										if (i<(mCA_DECRIPTION_LIST_tmp.length-1)) {
											System.arraycopy(mCA_DECRIPTION_LIST_tmp, i+1, list, i, (mCA_DECRIPTION_LIST_tmp.length-i-1));
										}

										sendIt=true;
										break;
									}

									list[i] = mCA_DECRIPTION_LIST_tmp[i];
								}
							}

							if (sendIt) {
								try{
									setParameter("dCA_DECRIPTION_LIST", "SET", list);
								}catch (Exception ex) { log.error("setValueAt CA_DECRIPTION_LIST ", ex); }
							}
						}
					}
				}
			}
		}

		@Override
		public void fireTableStructureChanged() {
			// A structure change rebuilds the columns and drops custom renderers, so the program
			// column renderer is set again after every refresh.
			super.fireTableStructureChanged();

			resizeJTable();

			TableColumnModel columnModel = caListTable.getColumnModel();
			columnModel.getColumn(1).setCellRenderer(caListTableRenderer);
		}

	}

	class ProgrmListingTableRenderer extends JLabel implements TableCellRenderer {
		ProgrmListingTableRenderer() {
			this.setFont(MTBeanConstants.fnt10);
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus,
				int row, int column) {
			this.setText((String) value);
			this.setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);

			if (isValidCAList() && programs != null) {
				String id_name[] = programs[row].split(":");
				if (id_name != null && id_name.length == 2) {
					int id = Integer.parseInt(id_name[0]);
					// The decoded program's name is drawn in serviceSelectedColor.
					if (id == decodedProgram) {
						this.setForeground(serviceSelectedColor);
					}
				}
			}
			return this;
		}
	}

	/**
	 * Falls back to normalColor when the look and feel defines no colour under mtName.
	 */
	private static Color loadColor(String mtName, Color normalColor) {
		Color c = UIManager.getColor(mtName);
		if (c == null) {
			return normalColor;
		} else {
			return c;
		}
	}
	private Color serviceSelectedColor;

	class CamInterface extends JPanel implements ActionListener {
		JButton btnActivate;
		JButton btnBack;
		JButton btnExit;
		JLabel lblMainTitle;
		JLabel lblSubtitle;
		JTextArea lblBottom;
		JList lstCommands;
		JLabel lblWarning;

		void cleanUp() {
			if (btnActivate != null) {
				btnActivate.removeActionListener(this);
			}

			if (btnBack != null) {
				btnBack.removeActionListener(this);
			}

			if (btnExit != null) {
				btnExit.removeActionListener(this);
			}
		}

		CamInterface() {
			setLayout(new MTGridLayout(7, 13));

			btnActivate = new JButton("Activate");
			btnActivate.setFont(MTBeanConstants.fnt10);
			btnActivate.addActionListener(this);
			add(btnActivate, new MTGridLayoutConstraint(4, 0, 1, 3));

			btnBack = new JButton("Back");
			btnBack.setFont(MTBeanConstants.fnt10);
			btnBack.addActionListener(this);
			add(btnBack, new MTGridLayoutConstraint(4, 3, 1, 2));

			btnExit = new JButton("Exit");
			btnExit.setFont(MTBeanConstants.fnt10);
			btnExit.addActionListener(this);
			add(btnExit, new MTGridLayoutConstraint(5, 0, 1, 2));

			lblMainTitle = new JLabel("");
			lblMainTitle.setFont(MTBeanConstants.fnt12);
			add(lblMainTitle, new MTGridLayoutConstraint(0, 0, 1, 13));

			lblSubtitle = new JLabel("");
			lblSubtitle.setFont(MTBeanConstants.fnt12);
			add(lblSubtitle, new MTGridLayoutConstraint(1, 0, 1, 13));

			lblBottom = new JTextArea();
			lblBottom.setEditable(false);
			lblBottom.setWrapStyleWord(true);
			lblBottom.setLineWrap(true);
			lblBottom.setFont(MTBeanConstants.fnt10);
			JScrollPane bottomSB = new JScrollPane(lblBottom);
			bottomSB.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			add(bottomSB, new MTGridLayoutConstraint(2, 0, 2, 5));

			lblWarning = new JLabel("Please wait!..");
			lblWarning.setForeground(Color.BLUE);
			add(lblWarning, new MTGridLayoutConstraint(6, 0, 1, 4));
			lblWarning.setVisible(false);

			lstCommands = new JList();
			lstCommands.setFont(MTBeanConstants.fnt10);
			lstCommands.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					int idx = lstCommands.getSelectedIndex();
					if (idx >= 0) {
						activateClicked = false;
						// Items are sent with 1-based indexes because index 0 is what Back sends.
						send_DVBCI(new int[]{1, idx + 1});
					}
				}
			});
			JScrollPane areaScrollPane = new JScrollPane(lstCommands);
			areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			add(areaScrollPane, new MTGridLayoutConstraint(2, 5, 5, 8));
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == btnActivate) {
				activateClicked = true;
				send_DVBCI(new Integer(0));
			} else if (e.getSource() == btnBack) {
				activateClicked = false;
				send_DVBCI(new int[]{1, 0});
			} else if (e.getSource() == btnExit) {
				activateClicked = false;
				send_DVBCI(new Integer(2));
			}
		}

		private void send_DVBCI(Object val) {
			try {
				lblWarning.setText("Please wait!..");
				lblWarning.setVisible(true);
				setParameter("dDvbciMmiCmd", "SET", val);
				// Timer id 2 runs for 10000 ms. Every MMI report, PIN request or close stops id 2
				// and hides the "Please wait" label.
				MillisCountTimer.startCount(IRD3811_90_2.this, 2, 10000);
			} catch (Exception ex) {
				log.error("send_DVBCI", ex);
			}
		}
	}

	private int mASPECT_RATIO_169TO43;

	public void process_ASPECT_RATIO_169TO43(Object val) {
		mASPECT_RATIO_169TO43 = ((Integer) val).intValue();
		setupMonitors();
	}

	private Object mDVBCI_MMI_REPORT_PIN;

	public void process_DVBCI_MMI_REPORT_PIN(Object val) {
		mDVBCI_MMI_REPORT_PIN = val;

		if (camModuleCreated) {
			if (mDVBCI_MMI_REPORT_PIN != null && mDVBCI_MMI_REPORT_PIN instanceof Object[]) {
				try {
					Object obj[] = (Object[]) mDVBCI_MMI_REPORT_PIN;
					int length_of_field = ((Integer) obj[0]).intValue();
					int number_of_digits = ((Integer) obj[1]).intValue();
					byte data[] = (byte[]) obj[2];

					String msg=null;
					// A first byte of 0 to 5 selects the character set from ISO_CHARSET_ID and is
					// dropped. Any other first byte means the whole buffer is read as ISO-8859-1.
					if (data[0]>=0 && data[0]<=5) {
						byte[] nb = new byte[data.length-1];
						System.arraycopy(data,1,nb,0,nb.length);
						msg = new String(nb, "ISO-8859-"+ISO_CHARSET_ID[data[0]]);
					} else {
						msg = new String(data,"ISO-8859-1");
					}

					msg += " ("+number_of_digits+" digits)";

					boolean isNotValid = false;

					// Asks again until the length matches the expected digit count or the dialog
					// is cancelled. Only the length is checked, not whether the characters are
					// digits.
					do {
						String pin = (String) JOptionPane.showInputDialog(this, msg, "Enter PIN", JOptionPane.PLAIN_MESSAGE, null, null, "");
						if (pin != null) {
							if (pin.length() == number_of_digits) {
								isNotValid = false;
								if (JOptionPane.showConfirmDialog(this, "ARE YOU SURE THAT YOU WANT TO SEND THE PIN '"+pin+"' TO THE CAM?") == JOptionPane.OK_OPTION) {
									setParameter("dDvbciMmiReportPIN", "SET", pin);
								}
							} else {
								String errMsg = "<html>ERROR<br>The PIN must be a "+number_of_digits+" digit number. Please retry.</html>";
								JOptionPane.showMessageDialog(this, errMsg, "Enter PIN Error", JOptionPane.ERROR_MESSAGE);
								isNotValid = true;
							}
						} else {
							isNotValid = false;
						}
					} while (isNotValid);
				} catch (Exception ex) {
					log.error("processMMI", ex);
				}
			}

			// Outside the try, so the wait state is cleared even when the PIN data fails to parse.
			MillisCountTimer.stopCount(this, 2);
			camInterfacePanel.lblWarning.setVisible(false);
		}
	}

	private int mDVBCI_CAM_STATUS;
	private int mDVBCI_CAM_ID;
	private JTextField txtDVBCI_CAM_ID;
	private int mDVBCI_CAM_MANUF_ID;
	private JTextField txtDVBCI_CAM_MANUF_ID;

	public void process_DVBCI_CAM_STATUS(Object val) {
		mDVBCI_CAM_STATUS = ((Integer) val).intValue();
		if (camModuleCreated) {
			processCamModuleStatus();
		}
	}

	private void processCamModuleStatus() {
		if ((mDVBCI_CAM_STATUS == 0x03)) {
			camInterfacePanel.btnActivate.setEnabled(true);
			// IDs are shown as unsigned 16-bit values, so -1 is shown as 65535.
			txtDVBCI_CAM_ID.setText(decAndHex(mDVBCI_CAM_ID&0xFFFF,false));
			txtDVBCI_CAM_MANUF_ID.setText(decAndHex(mDVBCI_CAM_MANUF_ID&0xFFFF,false));
		} else {
			camInterfacePanel.btnActivate.setEnabled(false);	
			txtDVBCI_CAM_MANUF_ID.setText(null);
                        txtDVBCI_CAM_ID.setText(null);
		}
		showSupportedCA();
		caListTableModel.fireTableStructureChanged();
	}

	private boolean activateClicked;
	private String mDVBCI_MMI_REPORT[];

	public void process_DVBCI_MMI_REPORT(Object val) {
		ArrayList list = parseNames((byte[]) val);
		mDVBCI_MMI_REPORT = new String[list.size()];
		list.toArray(mDVBCI_MMI_REPORT);

		if (camModuleCreated) {
			processMMI();
			MillisCountTimer.stopCount(this, 2);
			camInterfacePanel.lblWarning.setVisible(false);
		}
	}

	/**
	 * Splits the buffer on zero bytes, and back-to-back zeros give empty strings. Bytes after the
	 * last zero are dropped: {'A', 0, 0, 'B'} gives ["A", ""].
	 */
	private ArrayList parseNames(byte x[]) {
		ArrayList lst = new ArrayList();
		byte b[];
		int st = 0;
		for (int i = 0; i < x.length; i++) {
			if (x[i] == 0) {
				if (i == st) {
					lst.add(new String()); // empty segment
				} else {
					b = new byte[i - st];
					System.arraycopy(x, st, b, 0, (i - st));
					lst.add(toText(b));
				}

				st = i + 1;
			}
		}

		return lst;
	}

	/**
	 * A first byte of 0 to 5 selects a character set, and the text stops at the next zero. A first
	 * byte of 17 means the rest is UTF-16. Any other first byte gives ISO-8859-1 text up to the
	 * first zero. Any exception, including an empty array, yields "".
	 */
	protected static String toText(byte[] b) {
		try {
			if (b[0]>=0 && b[0]<=5) {
				for (int i=1; i<b.length; i++) {
					if (b[i]==0) {
						if (i>1) {
							byte[] bb = new byte[i-1];
							System.arraycopy(b,1,bb,0,bb.length);
							return new String(bb, "ISO-8859-"+ISO_CHARSET_ID[b[0]]);
						} else {
							return "";
						}
					}
				}
				return "";
			} else if (b[0] == 17) {
				byte[] nb = new byte[b.length-1];
				System.arraycopy(b,1,nb,0,nb.length);
				return new String(nb,"UTF-16");
			} else {
				for (int i=0; i<b.length; i++) {
					if (b[i]==0) {
						if (i>0) {
							byte[] bb = new byte[i];
							System.arraycopy(b,0,bb,0,bb.length);
							return new String(bb, "ISO-8859-1");
						} else {
							return "";
						}
					}
				}
				return new String(b,"ISO-8859-1");
			}
		} catch (Exception ex) {
			log.error("[toText] ",ex);
		}
		return "";
	}

	public void process_DVBCI_MMI_REPORT_CLOSE(Object val) {
		// Only the value 1 closes the menu. Any other value is ignored.
		if (((Integer) val).intValue() == 1) {
			mDVBCI_MMI_REPORT = null;
			mDVBCI_MMI_REPORT_PIN = null;
			if (camModuleCreated) {
				processMMI();
				MillisCountTimer.stopCount(this, 2);
				camInterfacePanel.lblWarning.setVisible(false);
			}
		}
	}

	private void processMMI() {
		if (mDVBCI_MMI_REPORT == null) {
			camInterfacePanel.lblMainTitle.setText("");
			camInterfacePanel.lblSubtitle.setText("");
			camInterfacePanel.lblBottom.setText("");
			camInterfacePanel.lstCommands.setListData(new String[]{});
			camInterfacePanel.btnBack.setEnabled(false);
			camInterfacePanel.btnExit.setEnabled(false);
		} else {
			camInterfacePanel.btnBack.setEnabled(true);
			camInterfacePanel.btnExit.setEnabled(true);

			if (mDVBCI_MMI_REPORT.length > 0) {
				camInterfacePanel.lblMainTitle.setText(mDVBCI_MMI_REPORT[0]);
			}

			if (mDVBCI_MMI_REPORT.length > 1) {
				camInterfacePanel.lblSubtitle.setText(mDVBCI_MMI_REPORT[1]);
			}

			if (mDVBCI_MMI_REPORT.length > 2) {
				camInterfacePanel.lblBottom.setText(mDVBCI_MMI_REPORT[2]);
			}

			// Entries 0 to 2 are the title, subtitle and bottom text, and entries from index 3 on
			// become the command list. Parts that a shorter report does not reach keep their
			// earlier text.
			int s = mDVBCI_MMI_REPORT.length - 3;
			if (s > 0) {
				String xx[] = new String[s];
				System.arraycopy(mDVBCI_MMI_REPORT, 3, xx, 0, xx.length);
				camInterfacePanel.lstCommands.setListData(xx);
			}
		}
	}

	private static final int[] ISO_CHARSET_ID;
}
