package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.asi.gui.BWPieChart;
import com.briberia.icontrol.asi.gui.CDMPController;
import com.briberia.icontrol.asi.gui.TSPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionPanel;
import com.briberia.icontrol.tools.timer.MillisCountTimer;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface, OptionPanelListener, TextField2.Listener, ActionListener, AFDSelectionListener, MillisCountTimerClient, CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{
	private static Logger log = Logger.getLogger(IRD3811_90_2.class);

	private CDMPController m_CDMPController;

	private TSPanel tsPanel2;

	BWPieChart bwPieChart;

	private int inAspect;

	private int forceInAFD;

	private int arMode;

	private int afdInStatus;
	//inStatus bits 3-0: AFD code

	private int afdValue;

	private JTextField txtAFDValue;

	private JLabel lblAFdDetected;

	private JTable p1Table;

	private JTable p2Table;

	private AlarmsTableModel p1Model;

	private AlarmsTableModel p2Model;

	protected boolean tr290ErrorTimeoutSupported;

	private JButton btnResetTR290;

	private JButton btnResetTR290Latch;

	private UnrefPIDTableModel unrefPidModel;

	private JTable unrefTable;

	private AFDSelectionPanel afdSelPanel;

	private JTextField txtPSIP_ServiceName;

	private JTextField txtPSIP_TSID;

	private JTextField txtPSIP_ChNumber;

	private JTextField txtPSIP_ModMode;

	private JTextField txtPSIP_SourceID;

	private JTextField txtPSIP_ChETT;

	private JTextField txtPSIP_ExtendedChName;

	private JTextField txtPSIP_Descriptor;

	private JTextField txtPSIP_STT;

	private JTextField txtPSIP_PCR_PID;

	private JTextField txtPSIP_StreamType1;

	private JTextField txtPSIP_StreamType11;

	private JTextField txtPSIP_StreamType2;

	private JTextField txtPSIP_StreamType22;

	private JLabel lblSummary;

	private JLabel lblTsLimitWarning;

	protected JTabbedPane paneProbingPanel;

	private CheckboxTableHeaderRenderer chkHeader1;

	private CheckboxTableHeaderRenderer chkHeader2;

	private boolean waitMapTimeout;

	/**
	 * Read-only grid of up to 128 unreferenced PIDs taken from tr_Unrefstatus. Call
	 * fireTableDataChanged after that array changes so the cells repaint.
	 */
	class UnrefPIDTableModel extends AbstractTableModel
	{

		public int getColumnCount()
		{
			return 4;
		}

		public int getRowCount()
		{
			return 32;
		}

		public String getColumnName(int col)
		{
			return "PID";
		}

		public Object getValueAt(int row, int col)
		{
			if (tr_Unrefstatus == null)
				return null;
			// Values are laid out column-major across 4 columns of 32 rows, so column 2, row 5
			// reads slot 2 * 32 + 5 = 69. A null array or a slot past its end shows as a blank
			// cell.
			int idx = col * 32 + row;
			if (idx >= tr_Unrefstatus.length)
				return null;
			int val = tr_Unrefstatus[idx];
			// 0xFFFF and -2 mark unused slots and are left blank rather than shown as a PID.
			if (val == 0xFFFF || val == -2)
				return null;
			return decAndHex(val, true);
		}
	}

	/**
	 * tr290ErrorTimeoutSupported, tsPanel2 and m_CDMPController must be set before this runs. The
	 * flag fixes the TR 101 290 tables at 5 columns instead of 4 and cannot change afterwards.
	 */
	protected void buildProbingPanel(JPanel pnl) throws Exception
	{
		
		paneProbingPanel = new JTabbedPane();

		paneProbingPanel.setTabLayoutPolicy(1);
		
		paneProbingPanel.setFont(MTBeanConstants.fnt10);
		
		pnl.add(paneProbingPanel, new MTGridLayoutConstraint(0, 0, 1, 1));

		JPanel pnlStructure = createTab(paneProbingPanel, "Structure", 1, 1);

		pnlStructure.add(tsPanel2, new MTGridLayoutConstraint(0, 0, 1, 1));

		JPanel pnlTR290 = createTab(paneProbingPanel, "TR 101 290", 22, 10);

		JLabel lbl = new JLabel("Priority1");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 10));

		// The Priority1 table holds TR101290Order entries 0 to 8 and the Priority2 table holds
		// entries 9 to 16. Adding or moving an entry means changing both the start index given to
		// the model and the addAlarm calls.
		p1Model = new AlarmsTableModel(0);

		p1Table = new JTable(p1Model);

		// Both width sets add up to 360 (170+70+40+40+40 and 190+60+40+70), so either layout keeps
		// the same total table width.
		if (tr290ErrorTimeoutSupported)
		{
			p1Table.getColumnModel().getColumn(0).setPreferredWidth(170);
			p1Table.getColumnModel().getColumn(1).setPreferredWidth(70);
			p1Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(3).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(4).setPreferredWidth(40);
		}
		else
		{
			p1Table.getColumnModel().getColumn(0).setPreferredWidth(190);
			p1Table.getColumnModel().getColumn(1).setPreferredWidth(60);
			p1Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p1Table.getColumnModel().getColumn(3).setPreferredWidth(70);
		}

		p1Model.addAlarm(TR101290Order[0], -1);
		p1Model.addAlarm(TR101290Order[1], -1);
		p1Model.addAlarm(TR101290Order[2], -1);
		p1Model.addAlarm(TR101290Order[3], -1);
		p1Model.addAlarm(TR101290Order[4], -1);
		p1Model.addAlarm(TR101290Order[5], 2);
		p1Model.addAlarm(TR101290Order[6], -1);
		p1Model.addAlarm(TR101290Order[7], -1);
		p1Model.addAlarm(TR101290Order[8], 8);

		p1Table.getTableHeader().setReorderingAllowed(false);
		p1Table.getTableHeader().setFont(MTBeanConstants.fnt10);

		JScrollPane scrollPane = new JScrollPane(p1Table);
		pnlTR290.add(scrollPane, new MTGridLayoutConstraint(1, 0, 9, 10));

		chkHeader1 = new CheckboxTableHeaderRenderer(this, "Enable All", null);
		chkHeader1.setFont(MTBeanConstants.fnt10);
		p1Table.getColumnModel().getColumn(1).setHeaderRenderer(chkHeader1);
		// The model keeps the header renderer and its table so the "Enable All" checkbox in column
		// 1 can be kept in step with the rows.
		p1Model.chkHeader = chkHeader1;
		p1Model.table = p1Table;
		// A header renderer does not get mouse events itself. This listener forwards header
		// clicks, and selectAllStatusChanged1 acts only on clicks over the checkbox column.
		p1Table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				selectAllStatusChanged1(me);
			}
		});

		lbl = new JLabel("Priority2");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lbl, new MTGridLayoutConstraint(10, 0, 1, 10));

		p2Model = new AlarmsTableModel(9);

		p2Table = new JTable(p2Model);
		p2Table.getTableHeader().setFont(MTBeanConstants.fnt10);

		if (tr290ErrorTimeoutSupported)
		{
			p2Table.getColumnModel().getColumn(0).setPreferredWidth(170);
			p2Table.getColumnModel().getColumn(1).setPreferredWidth(70);
			p2Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(3).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(4).setPreferredWidth(40);
		}
		else
		{
			p2Table.getColumnModel().getColumn(0).setPreferredWidth(190);
			p2Table.getColumnModel().getColumn(1).setPreferredWidth(60);
			p2Table.getColumnModel().getColumn(2).setPreferredWidth(40);
			p2Table.getColumnModel().getColumn(3).setPreferredWidth(70);
		}

		p2Model.addAlarm(TR101290Order[9], 9);
		p2Model.addAlarm(TR101290Order[10], 10);
		p2Model.addAlarm(TR101290Order[11], -1);
		p2Model.addAlarm(TR101290Order[12], -1);
		p2Model.addAlarm(TR101290Order[13], -1);
		p2Model.addAlarm(TR101290Order[14], -1);
		p2Model.addAlarm(TR101290Order[15], -1);
		p2Model.addAlarm(TR101290Order[16], -1);

		p2Table.getTableHeader().setReorderingAllowed(false);

		scrollPane = new JScrollPane(p2Table);
		pnlTR290.add(scrollPane, new MTGridLayoutConstraint(11, 0, 8, 10));

		chkHeader2 = new CheckboxTableHeaderRenderer(this, "Enable All", null);
		chkHeader2.setFont(MTBeanConstants.fnt10);
		p2Table.getColumnModel().getColumn(1).setHeaderRenderer(chkHeader2);
		p2Model.chkHeader = chkHeader2;
		p2Model.table = p2Table;
		p2Table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				selectAllStatusChanged2(me);
			}
		});

		btnResetTR290 = new JButton("Reset Errors");
		btnResetTR290.setFont(MTBeanConstants.fnt10);

		btnResetTR290.addActionListener(this);
		pnlTR290.add(btnResetTR290, new MTGridLayoutConstraint(19, 2, 1, 3));

		btnResetTR290Latch = new JButton("Reset Latch");
		btnResetTR290Latch.setFont(MTBeanConstants.fnt10);
		btnResetTR290Latch.addActionListener(this);
		pnlTR290.add(btnResetTR290Latch, new MTGridLayoutConstraint(19, 5, 1, 3));

		lblTsLimitWarning = new JLabel("<HTML>Warning: Impossible to probe all PIDs.</HTML>");
		lblTsLimitWarning.setForeground(Color.red);
		lblTsLimitWarning.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTR290.add(lblTsLimitWarning, new MTGridLayoutConstraint(20, 0, 1, 10));
		// Hidden when built, and only shown when the card reports it cannot probe every PID.
		lblTsLimitWarning.setVisible(false);

		MTCheckBox chk; 

		// When the timeout column exists, the burst checkbox moves left to make room for the note
		// about double-clicking to change the timeout.
		if (tr290ErrorTimeoutSupported)
		{
			chk = (MTCheckBox) insertItem(pnlTR290, "vTR290_BURST_ACTIVE", "vTR290_BURST_ACTIVE_INFO", 21, 0, 1, 5, 2);
			chk.setFramed(false);			

			JLabel lblNote = new JLabel("* Double click to change Timeout value.");
			lblNote.setForeground(MTBeanConstants.BLUE_COLOR);
			pnlTR290.add(lblNote, new MTGridLayoutConstraint(21, 5, 1, 5));
			lblNote.setFont(MTBeanConstants.fnt10);
		}
		else
		{
			chk = (MTCheckBox) insertItem(pnlTR290, "vTR290_BURST_ACTIVE", "vTR290_BURST_ACTIVE_INFO", 21, 3, 1, 6, 2);
			chk.setFramed(false);	
		}

		JPanel pnlUnrefPID = createTab(paneProbingPanel, "Unref_PID", 20, 10);

		unrefPidModel = new UnrefPIDTableModel();

		unrefTable = new JTable(unrefPidModel);
		unrefTable.getTableHeader().setReorderingAllowed(false);

		scrollPane = new JScrollPane(unrefTable);
		pnlUnrefPID.add(scrollPane, new MTGridLayoutConstraint(0, 0, 20, 10));

		JPanel pnlPieChart = createTab(paneProbingPanel, "Pie Chart", 20, 1);

		bwPieChart = new BWPieChart(m_CDMPController, 1, 5, 6);

		pnlPieChart.add(bwPieChart, new MTGridLayoutConstraint(0, 0, 19, 1));

		lblSummary = new JLabel();
		pnlPieChart.add(lblSummary, new MTGridLayoutConstraint(19, 0, 1, 1));

		JPanel pnlPSIP = createTab(paneProbingPanel, "PSIP", 20, 10);

		lbl = createJLabel(" Service Name:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(0, 0, 1, 4));

		txtPSIP_ServiceName = createJTextField();
		pnlPSIP.add(txtPSIP_ServiceName, new MTGridLayoutConstraint(0, 4, 1, 6));

		lbl = createJLabel(" TSID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(1, 0, 1, 4));

		txtPSIP_TSID = createJTextField();
		pnlPSIP.add(txtPSIP_TSID, new MTGridLayoutConstraint(1, 4, 1, 6));

		lbl = createJLabel(" Channel Number:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(2, 0, 1, 4));

		txtPSIP_ChNumber = createJTextField();
		pnlPSIP.add(txtPSIP_ChNumber, new MTGridLayoutConstraint(2, 4, 1, 6));

		lbl = createJLabel(" Modulation Mode:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(4, 0, 1, 4));

		txtPSIP_ModMode = createJTextField();
		pnlPSIP.add(txtPSIP_ModMode, new MTGridLayoutConstraint(4, 4, 1, 6));

		lbl = createJLabel(" Source ID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(5, 0, 1, 4));

		txtPSIP_SourceID = createJTextField();
		pnlPSIP.add(txtPSIP_SourceID, new MTGridLayoutConstraint(5, 4, 1, 6));

		lbl = createJLabel(" Channel ETT:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(6, 0, 1, 4));

		txtPSIP_ChETT = createJTextField();
		pnlPSIP.add(txtPSIP_ChETT, new MTGridLayoutConstraint(6, 4, 1, 6));

		lbl = createJLabel(" Extended Channel Name:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(7, 0, 1, 4));

		txtPSIP_ExtendedChName = createJTextField();
		pnlPSIP.add(txtPSIP_ExtendedChName, new MTGridLayoutConstraint(7, 4, 1, 6));

		lbl = createJLabel(" Descriptor:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(8, 0, 1, 4));

		txtPSIP_Descriptor = createJTextField();
		pnlPSIP.add(txtPSIP_Descriptor, new MTGridLayoutConstraint(8, 4, 1, 6));

		lbl = createJLabel(" STT:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(9, 0, 1, 4));

		txtPSIP_STT = createJTextField();
		pnlPSIP.add(txtPSIP_STT, new MTGridLayoutConstraint(9, 4, 1, 6));

		lbl = createJLabel(" Service Location Descriptor:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(10, 0, 1, 4));

		lbl = createJLabel(" PCR PID:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(11, 0, 1, 4));

		txtPSIP_PCR_PID = createJTextField();
		pnlPSIP.add(txtPSIP_PCR_PID, new MTGridLayoutConstraint(11, 4, 1, 6));

		lbl = createJLabel(" Stream Type:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(12, 0, 1, 4));

		txtPSIP_StreamType1 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType1, new MTGridLayoutConstraint(12, 4, 1, 5));

		txtPSIP_StreamType11 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType11, new MTGridLayoutConstraint(13, 4, 1, 5));

		lbl = createJLabel(" Stream Type:");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		pnlPSIP.add(lbl, new MTGridLayoutConstraint(14, 0, 1, 4));

		txtPSIP_StreamType2 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType2, new MTGridLayoutConstraint(14, 4, 1, 5));

		txtPSIP_StreamType22 = createJTextField();
		pnlPSIP.add(txtPSIP_StreamType22, new MTGridLayoutConstraint(15, 4, 1, 5));

		AlarmCellRenderer cellRenderer = new AlarmCellRenderer();

		// The alarm renderer goes on the last column, which is 4 with the timeout column and 3
		// without it. One text-field editor is shared by column 2 of both tables, and only one
		// cell is edited at a time.
		if (tr290ErrorTimeoutSupported)
		{
			p1Table.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);
			p2Table.getColumnModel().getColumn(4).setCellRenderer(cellRenderer);

			JTextField txtTr290Timeout = new JTextField();
			DefaultCellEditor edTr290Timeout_P1 = new DefaultCellEditor(txtTr290Timeout);
			p1Table.getColumnModel().getColumn(2).setCellEditor(edTr290Timeout_P1);
			p2Table.getColumnModel().getColumn(2).setCellEditor(edTr290Timeout_P1);
		}
		else
		{
			p1Table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
			p2Table.getColumnModel().getColumn(3).setCellRenderer(cellRenderer);
		}
	}

	private void selectAllStatusChanged1(MouseEvent me)
	{
		int column = p1Table.getTableHeader().columnAtPoint(new Point(me.getX(), me.getY()));

		TableCellRenderer tcr = p1Table.getColumnModel().getColumn(column).getHeaderRenderer();

		// Clicks on any other header column are ignored.
		if (tcr instanceof CheckboxTableHeaderRenderer)
			p1Model.chkHeader.toggleSelectAllStatus(me, p1Table.getTableHeader().getHeaderRect(column));
	}

	private void selectAllStatusChanged2(MouseEvent me)
	{
		int column = p2Table.getTableHeader().columnAtPoint(new Point(me.getX(), me.getY()));

		TableCellRenderer tcr = p2Table.getColumnModel().getColumn(column).getHeaderRenderer();

		if (tcr instanceof CheckboxTableHeaderRenderer)
			p2Model.chkHeader.toggleSelectAllStatus(me, p2Table.getTableHeader().getHeaderRect(column));
	}

	/**
	 * Any source other than chkHeader1 is taken as the Priority2 header. A failed send is logged,
	 * and the checkbox state is not rolled back.
	 */
	public void setSelectAll(CheckboxTableHeaderRenderer src, boolean isAll)
	{
		String key = (src == chkHeader1) ? "dSelectAllP1" : "dSelectAllP2";

		try
		{
			setParameter(key, "SET", isAll ? new Integer(1) : new Integer(0));
		}
		catch (Exception eX)
		{
			log.error("setValueAt", eX);
		}
	}

	private void refreshUnrefPID()
	{
		// Does nothing before buildProbingPanel has created the model.
		if (unrefPidModel != null)
			unrefPidModel.fireTableDataChanged();
	}

	/**
	 * Works out the effective AFD from the mode and status fields and refreshes the AFD widgets.
	 * In mode 0 the detected code in the low 4 bits of afdInStatus is used. When afdInStatus is -1
	 * (no status) or the mode is not 0, the forced AFD is used.
	 */
	private void processAfd()
	{

		int tmp;
		if (arMode == 0)
		{
			if (afdInStatus == -1)
				tmp = forceInAFD;
			else
				tmp = afdInStatus & 0x0F;
		}
		else
			tmp = forceInAFD;

		tmp = convertToAFDPanelIndex(tmp, inAspect);
		if (afdValue != tmp)
		{
			// afdValue is the index the selection dialog opens on.
			afdValue = tmp;
		}

		// The text field and the dialog's real selection always show the forced AFD, not the
		// effective one.
		int xx = convertToAFDPanelIndex(forceInAFD, inAspect);
		txtAFDValue.setText(xx < AFD_NAME_NORMALIZED.length ? AFD_NAME_NORMALIZED[xx] : "");

		synchronized (this)
		{
			// Stops timer 0, the periodic refresh of the dialog's selection, now that fresh values
			// have arrived.
			MillisCountTimer.stopCount(this, 0);
		}

		if (afdSelPanel != null)
			afdSelPanel.setRealSelectedIndex(xx);

		// A status of 0 is treated the same as -1, and neither gives a detected AFD.
		if (afdInStatus == -1 || afdInStatus == 0)
			lblAFdDetected.setText("N/A");
		else
		{
			tmp = convertToAFDPanelIndex(afdInStatus & 0x0F, inAspect);
			lblAFdDetected.setText(AFD_NAME_NORMALIZED[tmp]);
		}
	}

	/**
	 * For aspect 2 only the first 8 NORMALIZED entries are searched. For any other aspect the
	 * search starts at entry 8. The first match wins. If nothing matches, the result is 0, which
	 * cannot be told apart from a real match at index 0.
	 */
	private int convertToAFDPanelIndex(int idx, int aspect)
	{
		if (aspect == 2)
		{
			for (int i = 0; i < 8; i++)
			{
				if (NORMALIZED[i] == idx)
					return i;
			}
		}
		else
		{
			for (int i = 8; i < NORMALIZED.length; i++)
			{
				if (NORMALIZED[i] == idx)
					return i;
			}
		}

		log.warn("[convertToAFDPanelIndex] No AFD index found for value " + idx);

		return 0;
	}

	private void showAFDDialog()
	{
		// Dialog type 1 goes with aspect 2 and type 2 with any other aspect, matching the two
		// halves of NORMALIZED.
		afdSelPanel = new AFDSelectionPanel((inAspect == 2) ? 1 : 2, true);

		afdSelPanel.setAFDSelectionListener(this);
		afdSelPanel.showDialog(this, "Select AFD", afdValue, 300, 560);
		if (afdSelPanel != null)
		{
			// afdSelPanel is non-null only while the dialog is in use. processAfd, afdApply and
			// timeout all check for null before touching it.
			afdSelPanel.cleanUp();
			afdSelPanel = null;
		}
	}

	// maps an AFD panel index to the AFD code used by the hardware
	private final static int[] NORMALIZED;

	public void afdApply(AFDSelectionPanel source)
	{
		int idx = source.getArmedPanelIndex();
		// A value is sent only when the armed choice differs from what the card reports, and -1
		// means nothing is armed. Indexes outside NORMALIZED are dropped.
		if (idx != source.getRealSelectedIndex())
		{
			if (idx != -1 && idx < NORMALIZED.length)
			{
				try
				{
					// A failed send is ignored silently, but the 1000 ms wait below still starts.
					setParameter("vForcedInAFD", "SET", new Integer(NORMALIZED[idx]));
				}
				catch (Exception e)
				{
				}

				synchronized (this)
				{
					// Timer id 1 ends up in timeout(1), which clears waitMapTimeout and handles
					// any waiting message.
					MillisCountTimer.startCount(this, 1, 1000);
				}
			}
		}
	}

	/**
	 * Timer callback. Ids 0, 1 and 2 are handled, and any other id is ignored.
	 */
	public void timeout(int idx)
	{
		if (idx == 0)
		{
			if (afdSelPanel != null)
				afdSelPanel.refreshSelectedIndex();
		}
		else if (idx == 1)
		{
			waitMapTimeout = false;

			processWaitingMessage();
		}
		else if (idx == 2)
		{
			reset_DVBCI_Set();
		}

	}
}
