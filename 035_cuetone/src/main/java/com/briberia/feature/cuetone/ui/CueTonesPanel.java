/*
 * Shows SCTE-35 cue monitoring for a set of programs: a table of programs with a presence alarm
 * and an enable checkbox, and a details box for the last cue event of the selected program.
 * Service messages enter through processMessageFromService. A program table message replaces the
 * programsInfo array, a program data message replaces one entry matched by ID, and an event
 * message is shown only if it belongs to the currently subscribed program. Selecting a table row
 * unsubscribes from the previous program and subscribes to the new one, and clean drops the last
 * subscription. The outer panel and the inner Swing view share programsInfo and
 * previousSubscription.
 */
package com.briberia.feature.cuetone.ui;

import com.briberia.feature.api.ui.PanelFeature;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.cuetone.common.CueEvent;
import com.briberia.feature.cuetone.common.CueTonesFeature;
import com.briberia.icontrol.beans.LEDCellRenderer;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class CueTonesPanel extends PanelFeature{

	/**
	 * The constructor rejects any version outside 1..MAX_VERSION, so only version 1 can be built.
	 */
	static final private int MAX_VERSION = 1;
	private CueTonesUI UI;
	private CueTonesFeature.CueTonesProgramInfo [] programsInfo;
	/**
	 * -1 means no program is subscribed. Otherwise it holds the program ID used to filter incoming
	 * events and to unsubscribe later.
	 */
	private int previousSubscription = -1;

    private static final Logger log = Logger.getLogger(CueTonesPanel.class);

    
    /**
     * Replacing the array clears the old event details. updateTable then selects row 0 if nothing
     * is selected, and that selection subscribes to the first program through the table's
     * selection listener.
     */
    private void setProgramsInfo(CueTonesFeature.CueTonesProgramInfo [] programsInfo){
    	this.programsInfo = programsInfo;
    	UI.clearEventDetails();
    	UI.updateTable();
    }
	
	
	/**
	 * Creates a new instance of the Cue Tones Panel
	 * @param version of the panel that must be created
	 * @param owner the container that owns this panel
	 */
	public CueTonesPanel(int version, PanelFeaturesContainer owner){
		super(version, owner);
		if(version<1 || version>MAX_VERSION)
			throw new IllegalArgumentException("Requested version: "+version+" Valid versions: 1-"+MAX_VERSION);
		// UI is assigned here, before the subscriptions are listed and the panel is registered, so
		// every later call on UI finds a view.
		switch(version){
		case 1:
			UI = new IRDPanel();
			break;
		}
		log.info("Cue Tones Panel created. Version: "+version);
		subscribeParameters();
		registerWithProxy();
	}
	
	@Override
	public FeatureUI getPanel() {
		return UI;
	}

	@Override
	protected void subscribeParameters() {
		// dCueTonesPresenceDelay has no branch in processMessageFromService. It is referenced only
		// by the item that initComponents inserts.
		paramIDsSubscriptions.add("dCueTonesProgramTable");
		paramIDsSubscriptions.add("dCueTonesPresenceDelay");
		paramIDsSubscriptions.add("dCueTonesProgramData");
		paramIDsSubscriptions.add("dCueTonesEvent");
	}
	
	private class IRDPanel extends MTGenericPanel implements CueTonesUI{
		private static final long serialVersionUID = -3682469706616896314L;
		private JTable programTable;
		private JTextField [] details;
		private JPanel lastEventPanel;
		
		public void clean() {
		}

		@Override
		protected void initComponents() {
			setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
			//TITLE
			JLabel title = new JLabel("SCTE-35 Digital Program Insertion Cue/Message Monitoring");
			title.setAlignmentX(0.5f);
			add(title);
			
			JPanel groups = new JPanel();
			groups.setLayout(new BoxLayout(groups, BoxLayout.X_AXIS));
			insertItem(groups, "dCueTonesPresenceDelay", "dCueTonesPresenceDelay_INFO", null, 5);
			add(groups);
			
			programTable = new JTable(new PIDModel());
			programTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			programTable.setCellSelectionEnabled(false);
			programTable.setRowSelectionAllowed(true);
			programTable.getColumnModel().getColumn(2).setCellRenderer(new LEDCellRenderer());
			// The selected row index is used directly as an index into programsInfo, so table rows
			// must stay in array order.
			programTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

				@Override
				public void valueChanged(ListSelectionEvent e) {
					// Skipping adjusting events sends one subscribe request per final selection,
					// not one per intermediate change.
					if(e.getValueIsAdjusting())
						return;
					int row = programTable.getSelectedRow();
					if(row>=0)
						subscribeForCueEvents(programsInfo[row].getID());
				}
				
			});
			JScrollPane scrollPane = new JScrollPane(programTable);
			add(scrollPane);
			
			lastEventPanel = new JPanel(new GridBagLayout());
			TitledBorder detailsBorder = BorderFactory.createTitledBorder("Last Ad Cue Event");
			lastEventPanel.setBorder(detailsBorder);
			GridBagConstraints constr = new GridBagConstraints();
			constr.gridheight = 1;
			constr.gridwidth = 1;
			constr.fill = GridBagConstraints.HORIZONTAL;
			String[] labels = {"ID:", "Type:", "Src:", "Status:", "Time:", "Pre-Roll:","Direction:"};
			// A 4x2 grid gives 8 slots but there are only 7 labels, so details holds 7 fields and
			// the last slot stays empty.
			final int ROWS =4;
			final int COLS =2;
			details = new JTextField[ROWS*COLS-1];
			for(int row=0; row<ROWS; row++){
				constr.gridy = row;
				constr.gridx =0;
				for(int col=0; col<COLS; col++){
					// For example, row 3, col 1 gives 3*2+1 = 7, which is >= 7 labels, so the loop
					// breaks before creating an eighth field.
					int linearIndex = row*COLS+col;
					if(linearIndex >= labels.length)
						break;
					JLabel tmp = new JLabel(labels[linearIndex]);
					tmp.setAlignmentX(LEFT_ALIGNMENT);
					constr.anchor = GridBagConstraints.LINE_START;
					lastEventPanel.add(tmp,constr);
					constr.anchor = GridBagConstraints.CENTER;
					final int ORIG_WIDTH =7;
					int fieldWidth = ORIG_WIDTH;
					// Row 2, col 0 is index 4, "Time:". Its field is 14 columns wide and spans two
					// grid cells, because a formatted date and time needs more room.
					if(row==2 && col==0){
						constr.gridwidth = 2;
						fieldWidth *= 2;
						constr.ipadx = 3;
					}
					else{
						constr.gridwidth = 1;
						fieldWidth = ORIG_WIDTH;
						constr.ipadx = 0;
					}
					if(col==0)
						constr.insets = new Insets(0,0,0,10);
					// The label sits at gridx and the field at gridx+1, then gridx jumps by 2. In
					// each row the labels land at 0 and 3 and the fields at 1 and 4, leaving
					// column 2 free for the wide Time field to span.
					constr.gridx++;
					JTextField text = new JTextField(fieldWidth);
					text.setEditable(false);
					text.setMinimumSize(new Dimension(100,20));
					text.setAlignmentX(0);
					text.setMaximumSize(new Dimension(20,20));
					details[linearIndex] = text;
					lastEventPanel.add(details[linearIndex],constr);
					// Width and insets are reset so the next cell doesn't inherit the Time field's
					// span or the left-column gap.
					constr.gridwidth = 1;
					constr.insets = new Insets(0,0,0,0);
					constr.gridx += 2;
				}
			}
			add(lastEventPanel);
		}
		
		private class PIDModel extends AbstractTableModel{
			private static final long serialVersionUID = 635745422822614224L;
			/**
			 * These indices must match the order of colNames and the count returned by
			 * getColumnCount.
			 */
			private static final int SERVICE_COL=0, PROGRAM_COL=1, PRESENCE_ALARM_COL=2, ENABLED_COL=3;
			private String [] colNames = {"Service", "Prog", "Ad Cue Presence", "Enable"};

			@Override
			public int getColumnCount() {
				return 4;
			}

			@Override
			public int getRowCount() {
				// Before the first program table message the array is null, so the table shows
				// zero rows.
				if(programsInfo != null)
					return programsInfo.length;
				else
					return 0;
			}

			@Override
			public Object getValueAt(int row, int col) {
				switch(col){
				case SERVICE_COL:
					return programsInfo[row].getFullService();
				case PROGRAM_COL:
					return programsInfo[row].getProgramWithHex();
				case PRESENCE_ALARM_COL:
					return programsInfo[row].getPresenceAlarm();
				case ENABLED_COL:
					return programsInfo[row].isEnabled();
				default:
					return "n/a";
				}
			}
			
			/**
			 * Edits don't touch the local data. The parameter ID is suffixed with the program ID,
			 * so program 12 sends "dCueTonesProgramEnable12". The checkbox changes only when
			 * updated data arrives as dCueTonesProgramData.
			 */
			public void setValueAt(Object value, int row, int col){
				if(col==ENABLED_COL){
					int id = programsInfo[row].getID();
					sendSetMessage("dCueTonesProgramEnable"+id,value);
				}
			}

			/**
			 * Columns other than Enable take their class from the value in row 0.
			 */
			public Class<? extends Object> getColumnClass(int col){
				if(col==ENABLED_COL)
					return Boolean.class;
				else
					return getValueAt(0, col).getClass();
			}
			
			public String getColumnName(int col){
				return colNames[col];
			}
			
			public boolean isCellEditable(int row, int col){
				return (col==ENABLED_COL);
			}
		}


		/**
		 * A full data change can drop the selection. Reselecting row 0 keeps the details box tied
		 * to a subscribed program.
		 */
		public void updateTable() {
			((PIDModel)programTable.getModel()).fireTableDataChanged();
			if(programTable.getSelectedRow() == -1 && programTable.getRowCount()>0)
				programTable.setRowSelectionInterval(0, 0);
		}


		public void updateEventDetails(CueEvent event) {
			int programID = event.getProgramID();
			updateEventTitle(programID);
			// The field order follows the labels array: ID, type, source, status, time, pre-roll
			// and direction.
			for(int pos=0; pos< details.length; pos++){
				switch(pos){
				case 0:
					details[pos].setText(Integer.toString(event.getEventID()));
					break;
				case 1:
					details[pos].setText(event.getType().toString());
					break;
				case 2:
					details[pos].setText(event.getSource().toString());
					break;
				case 3:
					details[pos].setText(event.getStatus().toString());
					break;
				case 4:
					// The time is formatted with the default locale's date-time style.
					DateFormat formatter = DateFormat.getDateTimeInstance();
					details[pos].setText(formatter.format(event.getTime().getTime()));
					break;
				case 5:
					details[pos].setText(event.getPreRollString());
					break;
				case 6:
					details[pos].setText(event.getDirection().toString());
					break;
				default:
				}
				// Moving the caret to the start makes long values show their beginning rather than
				// their end.
				details[pos].setCaretPosition(0);
			}
			
		}


		/**
		 * row is the position in programsInfo, as found by findIndexFromID.
		 */
		public void updateTableRow(int row) {
			((PIDModel)programTable.getModel()).fireTableRowsUpdated(row, row);
		}


		public void clearEventDetails() {
			((TitledBorder)lastEventPanel.getBorder()).setTitle("Last Ad Cue Event");
			for(int pos=0; pos< details.length; pos++){
				details[pos].setText("");
			}
			lastEventPanel.repaint();
		}


		@Override
		public void updateEventTitle(int id) {
			// If the ID isn't in the current array, the title is left unchanged.
			int index = findIndexFromID(id);
			if(index>=0){
				((TitledBorder)lastEventPanel.getBorder()).setTitle("Last Ad Cue Event for Service "+programsInfo[index].getFullService());
				lastEventPanel.repaint();
			}
		}
	}
	
	/**
	 * Lets the outer panel drive the view without depending on the Swing implementation.
	 */
	private interface CueTonesUI extends FeatureUI{
		void updateTable();
		void updateTableRow(int row);
		void updateEventDetails(CueEvent event);
		void updateEventTitle(int id);
		void clearEventDetails();
	}

	
	@Override
	protected void processMessageFromService(String key, Object val) {
		// Invalid values are logged and not propagated. Keys with no branch are ignored.
		try{
			if("dCueTonesProgramTable".equals(key)){
				setProgramsInfo(val);
			}
			else if("dCueTonesProgramData".equals(key)){
				updateProgramData(val);
			}
			else if("dCueTonesEvent".equals(key)){
				updateEventDetails(val);
			}
		}catch(IllegalArgumentException exc){
			log.error("[processMessageFromService] Problem processing message with key "+key,exc);
		}
	}
	
	private void updateEventDetails(Object val) throws IllegalArgumentException{
		if(val ==  null || !(val instanceof CueEvent))
			throw new IllegalArgumentException("Received invalid value for key dCueTonesEvent");
		else{
			CueEvent event = (CueEvent)val;
			// Events for other programs, such as ones that arrive after a selection change, are
			// dropped.
			if(event.getProgramID() == previousSubscription) //to avoid showing late events
				UI.updateEventDetails(event);
		}
	}
	
	private void updateProgramData(Object val)throws IllegalArgumentException{
		if(val == null || !(val instanceof CueTonesFeature.CueTonesProgramInfo))
			throw new IllegalArgumentException("Received invalid value for key dCueTonesProgramData");
		else{
			CueTonesFeature.CueTonesProgramInfo newData = (CueTonesFeature.CueTonesProgramInfo) val;
			// Linear search by ID. The entry is replaced in place so the table can repaint just
			// that row.
			int index = findIndexFromID(newData.getID());
			if(index != -1){
				programsInfo[index] = newData;
				UI.updateTableRow(index);
			}
			else
				log.warn("[updateProgramData] Trying to update program data in an inexistent program");
		}
	}
	
	/**
	 * Returns the first matching position, or -1 when nothing matches or no table has been
	 * received yet.
	 */
	private int findIndexFromID(int id){
		if(programsInfo == null)
			return -1;
		for(int pos=0; pos<programsInfo.length; pos++)
			if(programsInfo[pos].getID() == id)
				return pos;
		return -1;
	}
	
	private void setProgramsInfo(Object val) throws IllegalArgumentException{
		if(val == null || !(val instanceof CueTonesFeature.CueTonesProgramInfo[]))
			throw new IllegalArgumentException("Received invalid value for key dCueTonesProgramTable");
		else{
			setProgramsInfo((CueTonesFeature.CueTonesProgramInfo[])val);
		}
	}
	
	private void subscribeForCueEvents(int id){
		// The old program is unsubscribed first, so at most one subscription is open at a time.
		// Reselecting the same ID unsubscribes and then resubscribes it.
		if(previousSubscription >= 0){
			sendSetMessage("dCueTonesUnsubscribeProgram",previousSubscription);
		}
		sendSetMessage("dCueTonesSubscribeProgram",id);
		previousSubscription = id;
		// Clearing the details before setting the title leaves an empty box headed by the new
		// service until its first event arrives.
		UI.clearEventDetails();
		UI.updateEventTitle(id);
	}
	
	@Override
	public void clean() {
		// The last subscription is released before the base class cleanup runs.
		if(previousSubscription >= 0){
			sendSetMessage("dCueTonesUnsubscribeProgram",previousSubscription);
		}
		super.clean();
	}

}
