/*
 * Builds a Dialnorm tab that lists each service with up to two audio PIDs and their dialnorm
 * values, and sends user edits back as a parameter. Card data arrives through
 * process_DIALNORM_VALUE and process_DIALNORM_REPLACE. processDialnormList joins it with the
 * inherited programs and pmtList into DialnormEntry objects, stores them in dialnormListingMap
 * keyed by service string, and notifies the table model. The model hands the whole entry to every
 * column except the name column, and renderers and editors built on two-slot panels show one line
 * per audio slot. Until buildDialnormPanel has created the model and table, processDialnormList
 * only refills the map.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class IRD3811_90_900 extends IRD3811_90_3_2 {

	private static Logger log = Logger.getLogger(IRD3811_90_900.class);

	/**
	 * Card name string returned to the base class, which decides how it is used.
	 */
	protected String getAlarmCardName() {
		return "IRD3811_90_900";
	}
	
	/**
	 * Ten-point Dialog attributed labels built once in the static block below; nothing shown here
	 * reads them.
	 */
	static AttributedString atExtracted, atOverride, atReplace;
	static Map mapText12, mapText15;
	static {
		Map mapText1 = new HashMap();                                               
		mapText1.put(TextAttribute.FAMILY, "Dialog");                                   
		mapText1.put(TextAttribute.SIZE, new Float(10));   
		atExtracted = new AttributedString("Extracted", mapText1);
		atOverride = new AttributedString("Override", mapText1);
		atReplace = new AttributedString("Replace", mapText1);
	}
	
	/**
	 * Parallel lists reported by the card: processDialnormList reads index j of each for the same
	 * audio PID, so the four arrays must stay index-aligned.
	 */
	byte[] dnListDialnormExtracted;
	int[] dnListDialnormPID;
	int[] dnListDialnormOverride;
	int[] dnListDialnormReplace;
	
	JTable table;
	DialnormListingTableModel dialnormListTableModel;
	
	/**
	 * Stores the extracted dialnorm bytes and rebuilds the listing, which stays empty until the
	 * PID list has also arrived.
	 */
	public void process_DIALNORM_VALUE (Object val) {
		dnListDialnormExtracted = (byte[])val;
		processDialnormList();
	}
	
	/**
	 * The value is an Object[] of three int arrays in fixed order: PIDs, override combo indexes
	 * and replace flags (1 means set).
	 */
	public void process_DIALNORM_REPLACE (Object val) {
		Object[] xx = (Object[])val;
		dnListDialnormPID = (int[])xx[0];
		dnListDialnormOverride = (int[])xx[1];
		dnListDialnormReplace = (int[])xx[2];
		processDialnormList();
	}
	
	private boolean isValidDialnormList () {
		return !tsNull;
	}
	/**
	 * Rebuilds dialnormListingMap from scratch. It creates one entry per well-formed program,
	 * takes up to two audio PIDs from the matching PMT list, then copies the card's values into
	 * the slot whose PID appears in the reported PID list. If any input is missing or the list is
	 * invalid, the map is cleared and rows are repainted empty.
	 */
	protected void processDialnormList () {
		if (programs == null ||
			dnListDialnormPID == null ||
			dnListDialnormExtracted == null ||
			!isValidDialnormList()) {
			dialnormListingMap.clear();
			// Only notify when the table exists; before buildDialnormPanel runs there is nothing
			// to repaint.
			if (programs != null && dialnormListTableModel != null) {
				dialnormListTableModel.fireTableRowsUpdated(0, programs.length - 1);
				table.repaint();
			}
			return;
		}
		
		Map dialnormListingMaptmp = new HashMap();
		List allAudioPIDList = new ArrayList(); //will contain all the audio PIDs in the multiplex
		Map audPidToEntry = new HashMap(); //linking an audio pid to a dialnorm entry.
		for (int i=0; i<programs.length; i++) {
			String id_name[] = programs[i].split(":");
			// Programs are "id:name" strings; anything that does not split into exactly two parts
			// gets no entry and so renders as a blank row.
			if (id_name == null || id_name.length != 2) continue;
	
			DialnormEntry entry = new DialnormEntry();
			entry.serviceName = programs[i];
			dialnormListingMaptmp.put(entry.serviceName, entry);
			
			String firstPMTElt = null;
			int id1 = Integer.parseInt(id_name[0]);
			List l = null;
			int id2 = -1;
			// Finds the PMT list whose first element starts with the same numeric id as the
			// program. For example, program "5:News" matches a PMT list whose first element is
			// "5:...".
			for (Iterator it = pmtList.iterator(); it.hasNext(); ) {
				List tmp = (List) it.next();
				firstPMTElt = (String) tmp.get(0);
				
				String[] split = firstPMTElt.split(":");
				id2 = Integer.parseInt(split[0]);
				if (id1 == id2) {
					l = tmp;
					break;
				}
			}
			// Without a matching PMT the entry keeps audPID {-1,-1}, so both slots render empty
			// and disabled.
			if (l != null) {
				Iterator it = l.iterator();
				if (it.hasNext()) {
					it.next(); //points to pcr pid
				}
				int counter = 0; //counter used to count the audio channles (as we limit them to 2 amximum)
				// Remaining elements are "streamType:esPID". Only audio types are kept, filling
				// slot 0 and then slot 1, and the loop stops after two.
				while (it.hasNext()) {
					String prog = (String) it.next();
					String[] streamType_esPID = prog.split(":");
					if (streamType_esPID == null || streamType_esPID.length != 2) continue;
					
					int streamType = Integer.parseInt(streamType_esPID[0]);
					if (isStreamTypeAudio(streamType)) {
						entry.audPID[counter] = Integer.parseInt(streamType_esPID[1]);
						allAudioPIDList.add(new Integer(streamType_esPID[1]));
						// Maps each audio PID back to its entry so the card's flat PID list can be
						// matched to rows below.
						audPidToEntry.put(new Integer(streamType_esPID[1]), entry);
						counter ++;
						if (counter == 2) break;
					}
				}
			}
		}
		
		//now we can match the identified list of audio PID with the list coming from alarm rebuilding it in the right order.
		int[] list = new int[24];
		int idxList = 0;
		Arrays.fill(list, -1);
		// Walks the audio PIDs in PMT order and looks each one up in the card's PID list. A match
		// at index j copies replace (== 1), override index and extracted byte into the entry slot
		// holding that PID. For example, PID 101 in slot 0, reported at j=2 with override 4,
		// replace 1 and extracted 20, marks slot 0 selected, replace on, combo "-5", extracted
		// shown as "-20".
		for (Iterator it = allAudioPIDList.iterator(); it.hasNext() && idxList < 24; ) {
			int audPid = ((Integer)it.next()).intValue();
			//The list coming from the agent must be:
			// * one element max for each entry (i.e one PID for an audio present)
			for (int j=0; j<dnListDialnormPID.length; j++) {
				if (dnListDialnormPID[j] != audPid)
					continue;
				DialnormEntry entry = (DialnormEntry) audPidToEntry.get(new Integer(audPid));
				if (entry.audPID[0] == audPid) {
					entry.audSelected[0] = true;
					entry.audDialnormReplace[0] = dnListDialnormReplace[j] == 0x01;
					entry.audDialnormOverride[0] = dnListDialnormOverride[j];
					entry.audDialnormExtrated[0] = dnListDialnormExtracted[j];
				}
				else if (entry.audPID[1] == audPid) {
					entry.audSelected[1] = true;
					entry.audDialnormReplace[1] = dnListDialnormReplace[j] == 0x01;
					entry.audDialnormOverride[1] = dnListDialnormOverride[j];
					entry.audDialnormExtrated[1] = dnListDialnormExtracted[j];
				}
				// Collects matched PIDs in order, capped at 24 entries.
				list[idxList++] = audPid;
				if (idxList == 24)
					break; //max 24 elements
			}
		}
		
		// The previous map size decides the notification: an empty map means rows are being added
		// for the first time, otherwise existing rows are updated in place.
		int existingLen = dialnormListingMap.size();
		dialnormListingMap.clear();
		dialnormListingMap.putAll(dialnormListingMaptmp);
		if (dialnormListTableModel != null) {
			if (existingLen == 0) {
				dialnormListTableModel.fireTableRowsInserted(0, programs.length);
				return;
			}
			dialnormListTableModel.fireTableRowsUpdated(0, programs.length - 1);
			table.repaint();
		}
	}
	
	/**
	 * Service string to DialnormEntry, shared by processDialnormList (writer) and the table model
	 * (reader).
	 */
	Map dialnormListingMap = new HashMap();
	
	private static final String[] COLUMN_DIALNORM = {
		"Service","Selected", "Audio Prog", "Extracted", "Override", "Replace"
	};
	
	/**
	 * Combo choices "-1" to "-31". A combo index i stands for -(i+1), so override values are
	 * stored as indexes (index 0 shows "-1", index 30 shows "-31").
	 */
	static String[] DIALNORM_LIST = new String[31];
	static {
		for (int i=0; i<31; i++) {
			DIALNORM_LIST[i] = String.valueOf(-(i+1));
		}
	}
	
	/**
	 * Column layout: 0 service name, 1 selection checkboxes, 2 audio PIDs, 3 extracted values, 4
	 * override combos, 5 replace checkboxes. The row height of 30 fits the two stacked slot
	 * components each cell uses.
	 */
	protected void buildDialnormPanel (JTabbedPane audioPane) {
		JPanel pnl = createTab(audioPane, "Dialnorm", 1, 1);
		
		dialnormListTableModel = new DialnormListingTableModel();
		table = new JTable(dialnormListTableModel);
		// The custom header paints all titles itself, which is why getColumnName returns null.
		Header header = new Header();
		table.setTableHeader(header);
		header.setPreferredSize(new Dimension(header.getPreferredSize().width, 30));
		table.setRowHeight(30);
		table.setFont(MTBeanConstants.fnt10);
		
		CellRendSelected cellRenderer = new CellRendSelected();
		table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
		CellEditorSelected cellEditor = new CellEditorSelected(new CheckBoxList());
		table.getColumnModel().getColumn(1).setCellEditor(cellEditor);

		CellRendAudioProg cellRenderer2 = new CellRendAudioProg();
		table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer2);
		
		CellRendOverride cellRendererOverride = new CellRendOverride();
		table.getColumnModel().getColumn(4).setCellRenderer(cellRendererOverride);
		CellEditorOverride cellEditorOverride = new CellEditorOverride(new ComboBoxList());
		table.getColumnModel().getColumn(4).setCellEditor(cellEditorOverride);
		
		CellRendReplace cellRendererReplace = new CellRendReplace();
		table.getColumnModel().getColumn(5).setCellRenderer(cellRendererReplace);
		CellEditorReplace cellEditorReplace = new CellEditorReplace(new CheckBoxListReplace());
		table.getColumnModel().getColumn(5).setCellEditor(cellEditorReplace);

		CellRendDialnomExtracted cellRendExt = new CellRendDialnomExtracted();
		table.getColumnModel().getColumn(3).setCellRenderer(cellRendExt);
		
		JScrollPane scrollPane = new JScrollPane(table);
		pnl.add(scrollPane, new MTGridLayoutConstraint(0, 0, 1, 1));
	}
	
	//header of the listing
	class Header extends JTableHeader {
		/**
		 * Splits the width into six equal columns. The first three span the full height. Columns 3
		 * to 5 share a top band titled "Dialnorm (dBFS)" with their own titles below it. For
		 * example, width 600 gives wid 100, so the shared band starts at x=301 and is 299 wide.
		 */
		public void paint (Graphics g) {
			int w = getWidth();
			int h = getHeight();
			int wid = w/6;
			
			g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
			g.fill3DRect(2, 0, wid-2, h, true);
			g.fill3DRect(wid+1, 0, wid-1, h, true);
			g.fill3DRect(wid*2+1, 0, wid-1, h, true);
			int h2 = h/2;
			g.fill3DRect(wid*3+1, 0, wid*3-1, h2, true);
			g.fill3DRect(wid*3+1, h2, wid-1, h2, true);
			g.fill3DRect(wid*4+1, h2, wid-1, h2, true);
			g.fill3DRect(wid*5+1, h2, wid-1, h2, true);
			
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(COLUMN_DIALNORM[0], 5, h2+2);
			g.drawString(COLUMN_DIALNORM[1], wid+5, h2+2);
			g.drawString(COLUMN_DIALNORM[2], wid*2+5, h2+2);
			g.drawString("Dialnorm (dBFS)", wid*4-5, h2-2);
			g.drawString(COLUMN_DIALNORM[3], wid*3+5, h-2);
			g.drawString(COLUMN_DIALNORM[4], wid*4+5, h-2);
			g.drawString(COLUMN_DIALNORM[5], wid*5+5, h-2);
		}
	}
	
	/**
	 * Row i is programs[i]; every column except 0 returns the same DialnormEntry, and each
	 * renderer picks the fields it needs.
	 */
	class DialnormListingTableModel extends AbstractTableModel {
		
		public String getColumnName(int column) {
			return null;
		}
		
		public int getColumnCount() {
			return 6;	
		}
		
		public int getRowCount() {
			// No rows while programs are missing or the list is invalid, so getValueAt is not
			// asked for rows that do not exist.
			if (programs == null || !isValidDialnormList()) {
				return 0;
			}
			return programs.length;	
		}
		
		public Class getColumnClass (int col) {
			// The editable columns carry a whole DialnormEntry rather than a single field.
			if (col == 1 || col == 4 || col == 5) {
				return DialnormEntry.class;
			}
			else {
				return super.getColumnClass(col);	
			}
		}
		
		public boolean isCellEditable (int row, int col) {
			if (col == 1 || col == 4 || col == 5) {
				return true;
			}
			return false;
		}
		
		public Object getValueAt (int row, int col) {
			if (isValidDialnormList()) {
				if (col != 0) {
					// Returns null when the service has no entry (a malformed program string),
					// which the renderers show as blank.
					return dialnormListingMap.get(programs[row]);
				}
				else {
					if (programs != null && programs.length > row) {
						return programs[row];
					}
				}
			}
			return null;
		}
		
		/**
		 * Called by JTable when an editor stops, with the editor's cloned entry. It rebuilds the
		 * full PID, override and replace lists: the edited row uses the clone's values and every
		 * other row uses its map entry, and only selected slots with a real PID are written. The
		 * result is sent as "aDialnormReplace". The map itself is not changed here; in this code
		 * it is refreshed only through processDialnormList.
		 */
		public void setValueAt (Object value, int row, int col) {
			
			if (value == null) return;
			
			if (col == 1 || col == 4 || col == 5) {
				DialnormEntry entry = (DialnormEntry) value; //the value defining the check boxes or the combo selection for that raw
				int caListDialnormPID_tmp[] = new int[dnListDialnormPID.length]; //construction of the new listing
				int caListDialnormOverride_tmp[] = new int[dnListDialnormOverride.length]; //construction of the new listing
				int caListDialnormReplace_tmp[] = new int[dnListDialnormReplace.length]; //construction of the new listing
				
				// Override and replace copies start as the current values and PIDs start at -1, so
				// positions past the last selected slot keep the old override and replace values
				// with PID -1.
				System.arraycopy(dnListDialnormOverride, 0, caListDialnormOverride_tmp, 0, caListDialnormOverride_tmp.length);
				System.arraycopy(dnListDialnormReplace, 0, caListDialnormReplace_tmp, 0, caListDialnormReplace_tmp.length);
				Arrays.fill(caListDialnormPID_tmp, -1);
				int idx = 0;
				// Output order follows HashMap iteration order of the entries, not the table's row
				// order.
				for (Iterator it = dialnormListingMap.values().iterator(); it.hasNext(); ) {
					DialnormEntry elt = (DialnormEntry) it.next();
					//Firstly we add the entry provided in the parameter "value" (the selected box) then the other remaining elements
					if (elt.serviceName.equals(entry.serviceName)) {
						if (entry.audPID[0] != -1 && entry.audSelected[0]) {
							caListDialnormPID_tmp[idx] = entry.audPID[0];
							caListDialnormOverride_tmp[idx] = entry.audDialnormOverride[0];
							caListDialnormReplace_tmp[idx] = entry.audDialnormReplace[0] ? 1 : 0;
							idx ++;
						}
						if (entry.audPID[1] != -1 && entry.audSelected[1]) {
							caListDialnormPID_tmp[idx] = entry.audPID[1];
							caListDialnormOverride_tmp[idx] = entry.audDialnormOverride[1];
							caListDialnormReplace_tmp[idx] = entry.audDialnormReplace[1] ? 1 : 0;
							idx ++;
						}
					}
					else {
						if (elt.audPID[0] != -1 && elt.audSelected[0]) {
							caListDialnormPID_tmp[idx] = elt.audPID[0];
							caListDialnormOverride_tmp[idx] = elt.audDialnormOverride[0];
							caListDialnormReplace_tmp[idx] = elt.audDialnormReplace[0] ? 1 : 0;
							idx ++;
						}
						if (elt.audPID[1] != -1 && elt.audSelected[1]) {
							caListDialnormPID_tmp[idx] = elt.audPID[1];
							caListDialnormOverride_tmp[idx] = elt.audDialnormOverride[1];
							caListDialnormReplace_tmp[idx] = elt.audDialnormReplace[1] ? 1 : 0;
							idx ++;
						}
					}
				}
				try {
					setParameter("aDialnormReplace", "SET", new Object[] {caListDialnormPID_tmp, caListDialnormOverride_tmp, caListDialnormReplace_tmp});
				} catch (Exception ex) {
					log.error("setValueAt CA_DECRIPTION_LIST ", ex);
				}
			}
		}
	}
	
	
	/**
	 * Two stacked checkboxes, one per audio slot, shared by the Selected column's renderer and
	 * editor.
	 */
	class CheckBoxList extends JPanel {
		private static final long serialVersionUID = 1L;
		JCheckBox ch1, ch2;
		CheckBoxListListener listener;
		
		CheckBoxList () {
			setLayout(new MTGridLayout(2,1));
			ch1 = new JCheckBox();
			ch2 = new JCheckBox();
			ch1.setFont(MTBeanConstants.fnt10);
			ch2.setFont(MTBeanConstants.fnt10);
			add(ch1, new MTGridLayoutConstraint(0,0,1,1));
			add(ch2, new MTGridLayoutConstraint(1,0,1,1));
			
			// Listening to mouse release instead of item changes keeps refresh's setSelected calls
			// from reaching the listener.
			ch1.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent ce) {
					updateCheckBox();
				}
			});
			ch2.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent ce) {
					updateCheckBox();
				}
			});
		}
		
		void updateCheckBox () {
			boolean[] b = new boolean[] {ch1.isSelected(), ch2.isSelected()};
			if (listener != null) {
				listener.checkBoxClicked(b);
			}
		}
		
		/**
		 * A checkbox is enabled only when its slot holds an audio PID.
		 */
		void refresh (DialnormEntry entry) {
			ch1.setSelected(entry.audSelected[0]);
			ch2.setSelected(entry.audSelected[1]);
			ch1.setEnabled(entry.audPID[0] != -1);
			ch2.setEnabled(entry.audPID[1] != -1);
		}
		
		void setCheckBoxListListener (CheckBoxListListener l) {
			listener = l;
		}
	}

	/**
	 * One panel instance is refreshed and returned for every row it paints.
	 */
	class CellRendSelected extends CheckBoxList implements TableCellRenderer {
		
		CellRendSelected () {
			super();
		}
		
		public Component getTableCellRendererComponent (	JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column) {
			if (value instanceof DialnormEntry) {
				refresh ((DialnormEntry)value);
			}
			return this;
		}
	}
	
	/**
	 * Edits a clone of the row's entry, so the map entry stays as it was until setValueAt sends
	 * the new list.
	 */
	class CellEditorSelected extends AbstractCellEditor implements TableCellEditor, CheckBoxListListener {
		CheckBoxList pnl;
		DialnormEntry editingCell;
		
		CellEditorSelected (CheckBoxList pnl) {
			this.pnl = pnl;
			pnl.setCheckBoxListListener(this);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {
			if (value instanceof DialnormEntry) {
				editingCell = (DialnormEntry) (((DialnormEntry)value).clone());
				pnl.refresh((DialnormEntry)value);
			}
			return pnl;
		}

		public Object getCellEditorValue() {
			return editingCell;
		}
		
		/**
		 * Copies both checkbox states into the clone and stops editing. JTable then reads
		 * getCellEditorValue and passes the clone to setValueAt, so every click sends a new list.
		 */
		public void checkBoxClicked(boolean[] states) {
			if (editingCell != null) {
				editingCell.audSelected[0] = states[0];
				editingCell.audSelected[1] = states[1];
			}
			super.fireEditingStopped();
		}
		
	}

	/**
	 * Shows each slot's PID formatted by IRD3811_90_2.decAndHex, and leaves it blank when the slot
	 * is empty (-1).
	 */
	class CellRendAudioProg extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		JLabel lbl1, lbl2;
		
		CellRendAudioProg () {
			setLayout(new MTGridLayout(2,1));
			lbl1 = new JLabel();
			lbl2 = new JLabel();
			lbl1.setFont(MTBeanConstants.fnt10);
			lbl2.setFont(MTBeanConstants.fnt10);
			lbl1.setHorizontalAlignment(JLabel.CENTER);
			lbl2.setHorizontalAlignment(JLabel.CENTER);
			add(lbl1, new MTGridLayoutConstraint(0,0,1,1));
			add(lbl2, new MTGridLayoutConstraint(1,0,1,1));
		}

		public Component getTableCellRendererComponent (	JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column) {
			
			if (value != null) {
				DialnormEntry entry = (DialnormEntry)value;
				if (entry.audPID[0] != -1)
					lbl1.setText(IRD3811_90_2.decAndHex(entry.audPID[0], true));
				else lbl1.setText("");
				if (entry.audPID[1] != -1)
					lbl2.setText(IRD3811_90_2.decAndHex(entry.audPID[1], true));
				else lbl2.setText("");
			}
			else {
				lbl1.setText("");
				lbl2.setText("");
			}
			return this;
		}
	}

	/**
	 * Extracted values are shown negated and only for selected slots with a PID. For example, a
	 * stored byte of 20 displays as "-20".
	 */
	class CellRendDialnomExtracted extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		JLabel lbl1, lbl2;
		
		CellRendDialnomExtracted () {
			setLayout(new MTGridLayout(2,1));
			lbl1 = new JLabel();
			lbl2 = new JLabel();
			lbl1.setFont(MTBeanConstants.fnt10);
			lbl2.setFont(MTBeanConstants.fnt10);
			lbl1.setHorizontalAlignment(JLabel.CENTER);
			lbl2.setHorizontalAlignment(JLabel.CENTER);
			add(lbl1, new MTGridLayoutConstraint(0,0,1,1));
			add(lbl2, new MTGridLayoutConstraint(1,0,1,1));
		}
		
		public Component getTableCellRendererComponent (	JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column) {
			
			if (value != null) {
				DialnormEntry entry = (DialnormEntry)value;
				
				if (entry.audPID[0] != -1 && entry.audSelected[0])
					lbl1.setText(String.valueOf(-entry.audDialnormExtrated[0]));
				else lbl1.setText("");
				if (entry.audPID[1] != -1 && entry.audSelected[1])
					lbl2.setText(String.valueOf(-entry.audDialnormExtrated[1]));
				else lbl2.setText("");
				
			}
			else {
				lbl1.setText("");
				lbl2.setText("");
			}
			return this;
		}
	}

	/**
	 * Two stacked combos over DIALNORM_LIST, one per audio slot. The selected index is the stored
	 * override value.
	 */
	class ComboBoxList extends JPanel {
		private static final long serialVersionUID = 1L;
		JComboBox ch1, ch2;
		ComboBoxListListener listener;
		/**
		 * Set during refresh so that the item events fired by setSelectedIndex are not reported as
		 * user edits.
		 */
		boolean localUpdate;
		
		ComboBoxList () {
			setLayout(new MTGridLayout(2,1));
			ch1 = new JComboBox(DIALNORM_LIST);
			ch2 = new JComboBox(DIALNORM_LIST);
			ch1.setFont(MTBeanConstants.fnt10);
			ch2.setFont(MTBeanConstants.fnt10);
			add(ch1, new MTGridLayoutConstraint(0,0,1,1));
			add(ch2, new MTGridLayoutConstraint(1,0,1,1));
			
			ch1.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ce) {
					updateComboBox();	
				}
			});
			ch2.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent ce) {
					updateComboBox();	
				}
			});
		}
		
		void updateComboBox () {
			if (localUpdate) return;
			int[] b = new int[] {ch1.getSelectedIndex(), ch2.getSelectedIndex()};
			if (listener != null) {
				listener.comboBoxClicked(b);
			}
		}
		
		/**
		 * The combos are enabled only for a selected slot that holds a PID. The flag brackets the
		 * index changes so they do not reach the listener.
		 */
		void refresh (DialnormEntry entry) {
			localUpdate = true;
			ch1.setSelectedIndex(entry.audDialnormOverride[0]);
			ch2.setSelectedIndex(entry.audDialnormOverride[1]);
			ch1.setEnabled(entry.audPID[0] != -1 && entry.audSelected[0]);
			ch2.setEnabled(entry.audPID[1] != -1 && entry.audSelected[1]);
			localUpdate = false;
		}
		
		void setComboBoxListListener (ComboBoxListListener l) {
			listener = l;
		}
	}
	
	/**
	 * Same shared-panel renderer pattern as CellRendSelected, here for the override column.
	 */
	class CellRendOverride extends ComboBoxList implements TableCellRenderer {
		
		CellRendOverride () {
			super();
		}
		
		public Component getTableCellRendererComponent (	JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column) {
			if (value instanceof DialnormEntry) {
				refresh ((DialnormEntry)value);
			}
			return this;
		}
	}
	
	/**
	 * Same clone-then-commit pattern as CellEditorSelected, storing combo indexes as override
	 * values.
	 */
	class CellEditorOverride extends AbstractCellEditor implements TableCellEditor, ComboBoxListListener {
		ComboBoxList pnl;
		DialnormEntry editingCell;
		
		CellEditorOverride (ComboBoxList pnl) {
			this.pnl = pnl;
			pnl.setComboBoxListListener(this);
		}
	
		public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {
			if (value instanceof DialnormEntry) {
				editingCell = (DialnormEntry) (((DialnormEntry)value).clone());
				pnl.refresh((DialnormEntry)value);
			}
			return pnl;
		}
	
		public Object getCellEditorValue() {
			return editingCell;
		}
		
		/**
		 * Any item change ends editing and hands the clone to setValueAt.
		 */
		public void comboBoxClicked(int[] states) {
			if (editingCell != null) {
				editingCell.audDialnormOverride[0] = states[0];
				editingCell.audDialnormOverride[1] = states[1];
			}
			super.fireEditingStopped();
		}
		
	}
	
	/**
	 * Two stacked checkboxes for the replace flags, with their own listener type so they cannot be
	 * wired to the Selected editor by mistake.
	 */
	class CheckBoxListReplace extends JPanel {
		private static final long serialVersionUID = 1L;
		JCheckBox ch1, ch2;
		CheckBoxListListenerReplace listener;
		
		CheckBoxListReplace () {
			setLayout(new MTGridLayout(2,1));
			ch1 = new JCheckBox();
			ch2 = new JCheckBox();
			ch1.setFont(MTBeanConstants.fnt10);
			ch2.setFont(MTBeanConstants.fnt10);
			add(ch1, new MTGridLayoutConstraint(0,0,1,1));
			add(ch2, new MTGridLayoutConstraint(1,0,1,1));
			
			ch1.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent ce) {
					updateCheckBox();
				}
			});
			ch2.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent ce) {
					updateCheckBox();
				}
			});
		}
		
		void updateCheckBox () {
			boolean[] b = new boolean[] {ch1.isSelected(), ch2.isSelected()};
			if (listener != null) {
				listener.checkBoxClicked(b);
			}
		}
		
		/**
		 * Replace can be changed only on a selected slot that holds a PID.
		 */
		void refresh (DialnormEntry entry) {
			ch1.setSelected(entry.audDialnormReplace[0]);
			ch2.setSelected(entry.audDialnormReplace[1]);
			ch1.setEnabled(entry.audPID[0] != -1 && entry.audSelected[0]);
			ch2.setEnabled(entry.audPID[1] != -1 && entry.audSelected[1]);
		}
		
		void setCheckBoxListListener (CheckBoxListListenerReplace l) {
			listener = l;
		}
	}

	/**
	 * Same shared-panel renderer pattern as CellRendSelected, here for the replace column.
	 */
	class CellRendReplace extends CheckBoxListReplace implements TableCellRenderer {
		
		CellRendReplace () {
			super();
		}
		
		public Component getTableCellRendererComponent (	JTable table,
															Object value,
															boolean isSelected,
															boolean hasFocus,
															int row,
															int column) {
			if (value instanceof DialnormEntry) {
				refresh ((DialnormEntry)value);
			}
			return this;
		}
	}
	
	/**
	 * Same clone-then-commit pattern as CellEditorSelected, writing the replace flags.
	 */
	class CellEditorReplace extends AbstractCellEditor implements TableCellEditor, CheckBoxListListenerReplace {
		CheckBoxListReplace pnl;
		DialnormEntry editingCell;
		
		CellEditorReplace (CheckBoxListReplace pnl) {
			this.pnl = pnl;
			pnl.setCheckBoxListListener(this);
		}
	
		public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {
			if (value instanceof DialnormEntry) {
				editingCell = (DialnormEntry) (((DialnormEntry)value).clone());
				pnl.refresh((DialnormEntry)value);
			}
			return pnl;
		}
	
		public Object getCellEditorValue() {
			return editingCell;
		}
		
		public void checkBoxClicked(boolean[] states) {
			if (editingCell != null) {
				editingCell.audDialnormReplace[0] = states[0];
				editingCell.audDialnormReplace[1] = states[1];
			}
			super.fireEditingStopped();
		}
	}

	/**
	 * One table row: service string plus two audio slots. A slot whose audPID is -1 is empty and
	 * is skipped by renderers and by setValueAt.
	 */
	class DialnormEntry {
		String serviceName;
		boolean[] audSelected = new boolean[2];
		int[] audPID = new int[] {-1,-1};
		int[] audDialnormExtrated = new int[2];
		int[] audDialnormOverride = new int[2];
		boolean[] audDialnormReplace = new boolean[2];
		
		/**
		 * Copies every array so editors can change the copy without touching the entry held in
		 * dialnormListingMap.
		 */
		public Object clone () {
			DialnormEntry copy = new DialnormEntry();
			copy.serviceName = serviceName;
			copy.audSelected = (boolean[]) audSelected.clone();
			copy.audPID = (int[]) audPID.clone();
			copy.audDialnormExtrated = (int[]) audDialnormExtrated.clone();
			copy.audDialnormOverride = (int[]) audDialnormOverride.clone();
			copy.audDialnormReplace = (boolean[]) audDialnormReplace.clone();
			return copy;
		}
	}
	
	/**
	 * Reports both Selected checkbox states after a click.
	 */
	interface CheckBoxListListener {
		void checkBoxClicked (boolean[] states);
	}
	
	/**
	 * Reports both combo indexes after a change.
	 */
	interface ComboBoxListListener {
		void comboBoxClicked (int[] states);
	}

	/**
	 * Reports both Replace checkbox states after a click.
	 */
	interface CheckBoxListListenerReplace {
		void checkBoxClicked (boolean[] states);
	}
	
	/**
	 * Hides the tab at index 14 of the inherited tab panels.
	 */
	protected void process3811Eth() {
		pnlTabs[14].setVisible(false);
	}
}
