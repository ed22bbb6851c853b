/*
 * Builds a tabbed alarm-configuration view for two inputs: a TS tab, a Bit Rate tab, a TR 101 290
 * tab and an IN1 -> IN2 mode tab, with rows and config panels created according to the phase
 * number passed in. Each alarm tab holds an AlarmsPanel whose table model receives status, enable
 * and level values through GenericProxyProcessor callbacks and draws them per input. Clicking an
 * active row calls back into the outer class, which rebinds each input's config panel to that
 * row's parameter index and flips two shared CardLayout containers to the matching card; that one
 * pair of containers moves into whichever tab is selected. Service ID, transport stream ID and bit
 * rate panels send edited values with setParameter through the owner's proxy and redisplay them
 * when newVal delivers the parameter, while a PID browse dialog fills per-PID bit rate alarms from
 * the lists given to setPidLongNameList. Callers are expected to call allDataReady once data is
 * available and cleanUp when the view is discarded.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.BeanConfirmationListener;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTSliderH;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.Slider3;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.TextAttribute;
import java.awt.geom.Line2D;
import java.rmi.RemoteException;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * The MPEG_PROBE_* parameter tables, INPUT_PREFIX and MAP_MPEG_CURRENT_BITRATE_PID used throughout
 * are referenced unqualified; every alarm is identified by its index into these tables, and a
 * per-input parameter key is INPUT_PREFIX[input] followed by the table entry for that index.
 */
public class SCO1421AlarmPanel extends JPanel implements SCO1421_Interface
{
	
	/**
	 * PID value that checkPIDPresence always reports as present and that updatePIDCurrentBitrate
	 * never resets, whatever the PID name list holds.
	 */
	public static final int NULL_PID = 8191;
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(SCO1421AlarmPanel.class);
	
	private static final String TS_SYNCLOSS_DESC = "<HTML>Alarming is not available. Use the TS Presence " +
													"alarming as an equivalent</HTML>";
	private static final String PID_ERROR_DESC = "<HTML>Alarming is not available. Use the Service " +
													"Presence alarming as an equivalent</HTML>";
	
	/**
	 * Contants for the "CardLayout" panel labels.
	 */
	private static final String BASIC_PANEL = "BASIC_PANEL";
	
	private static final String VALUE_PANEL = "VALUE_PANEL";
	
	private static final String DUR_PANEL  = "DUR_PANEL";

	private static final String COMBO_PANEL  = "COMBO_PANEL";

	private static final String TSID_PANEL  = "TSID_PANEL";
	
	private static final String SID_PANEL1  = "SID_PANEL1";

	private static final String SID_PANEL2  = "SID_PANEL2";

	private static final String SID_PANEL3  = "SID_PANEL3";

	private static final String SID_PANEL4  = "SID_PANEL4";

	private static final String SID_PANEL5  = "SID_PANEL5";

	private static final String SID_PANEL6  = "SID_PANEL6";

	private static final String SID_PANEL7  = "SID_PANEL7";

	private static final String SID_PANEL8  = "SID_PANEL8";

	private static final String SID_PANEL9  = "SID_PANEL9";

	private static final String SID_PANEL10  = "SID_PANEL10";

	private static final String SID_PANEL11  = "SID_PANEL11";

	private static final String SID_PANEL12  = "SID_PANEL12";
	
	private static final String TOTAL_TS_BIT_RATE_PANEL     = "TOTAL_TS_BIT_RATE_PANEL";
	
	private static final String PID_BITRATE_PANEL1 			= "PID_BITRATE_PANEL1";
	
	private static final String PID_BITRATE_PANEL2 			= "PID_BITRATE_PANEL2";

	private static final String PID_BITRATE_PANEL3 			= "PID_BITRATE_PANEL3";

	private static final String PID_BITRATE_PANEL4 			= "PID_BITRATE_PANEL4";
	
	private static final String PID_BITRATE_PANEL5 			= "PID_BITRATE_PANEL5";

	
	
	private static AttributedString atProbing;
	private static AttributedString atLevel;
	private static AttributedString atStatus;
	private static AttributedString atRef;
	private static Map mapText12;
	private static Map mapText15;
	
	/**
	 * Builds the attributed strings that InputTableHeader paints as the Alarm, Level and Status
	 * headings, all in 10pt Dialog; the bold 12pt and 15pt attribute maps are kept as static
	 * fields as well.
	 */
	static
	{
		Map mapText1 = new HashMap();
		mapText1.put(TextAttribute.FAMILY, "Dialog");
		mapText1.put(TextAttribute.SIZE, new Float(10f));
        atStatus = new AttributedString("Status", mapText1);
        atProbing  = new AttributedString("Alarm", mapText1);
        atLevel = new AttributedString("Level", mapText1);
        
		mapText12 = new HashMap();
		mapText12.put(TextAttribute.FAMILY, "Dialog");
		mapText12.put(TextAttribute.SIZE, new Float(12f));
		mapText12.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

		mapText15 = new HashMap();
		mapText15.put(TextAttribute.FAMILY, "Dialog");
		mapText15.put(TextAttribute.SIZE, new Float(15f));
		mapText15.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);

		atRef = new AttributedString("Ref", mapText12);
	}
	
	/**
	 * One border instance serves every status swatch because AlarmCellRenderer reuses a single
	 * panel for all cells.
	 */
	private static final BevelBorder ALARM_BORDER = new _BevelBorder(new Color(0xcccccc), new Color(0x999999));
	private static final Font fntStatus = new Font("SansSerif", Font.PLAIN,  9);
	
	/**
	 * Indexed by the raw status value received for an alarm: 0 green, 1 red, 2 black, 3 gray.
	 * getColor does no range check, so a status outside 0 to 3 throws while a cell is being
	 * rendered.
	 */
	public static final Color [] STATUS_COLORS = new Color[]{
		MTBeanConstants.ALARM_GREEN, 
		MTBeanConstants.ALARM_RED, 
		Color.BLACK,
		Color.GRAY};

	
	/**
	 * Position of the TR 101 290 tab, the third tab added in the constructor; setEnabledAt relies
	 * on it, so the addTab order has to stay as it is.
	 */
	private static final int TR101_TAB = 2;
	
	/**
	 * For the Alarms tableModel column 
	 */
	private static String [] LEVEL_VALUES = {"  OFF", "  1", "  2"};

	
	/**
	 * Host panel supplying the proxy, the bean maps and the component list that every parameter
	 * binding goes through; cleanUp sets it to null.
	 */
	private MTGenericPanelInterface owner;
	
	/**
	 * Panel to hold alarms for TS and Bitrate. 
	 */
	private JTabbedPane paneAlarms;
	private AlarmsPanel pnlTS;
	private AlarmsPanel pnlBitRate;
	private AlarmsPanel pnlTR101;

	
	/**
	 * 0 means each input is configured separately; any other value hides the Input 2 control slot,
	 * shows input 1 settings in brackets in the Input 2 column and disables input 2 beans.
	 */
	private int alarmMode;
	private AlarmSelectListenerImpl alarmClickListener;
	/**
	 * The two CardLayout containers hold every config panel, container 1 for input 1 and container
	 * 2 for input 2; only this one pair exists, and AlarmsPanel.addPanels moves it into the tab
	 * being shown.
	 */
	private JPanel pnlAlarmControlContainer1;
	private JPanel pnlAlarmControlContainer2;
	private CardLayout cl_AlarmConfig1;
	private CardLayout cl_AlarmConfig2;
	private MTCheckBox chkAlarmMode;
	private BeanConfirmationListenerImpl confirmationListener;
	/**
	 * Row currently shown for each table; they start at 0 and decide which row is reselected when
	 * the user switches back to a tab.
	 */
	private int selectedAlarmTS;
	private int selectedAlarmBitRate;

	/**
	 * Total bit rate config panels for input 1 and input 2; from phase 5 they are the Kbps
	 * variant.
	 */
	private BasicAlarmPanel_TS_BitRate tSBitRateInput1Panel;
	private BasicAlarmPanel_TS_BitRate tSBitRateInput2Panel;
	
	private BasicAlarmPanel_Duration durationPanel1; 
	private BasicAlarmPanel_Duration durationPanel2; 
	private BasicAlarmPanel_ValueCombo cmboPanel1; 
	private BasicAlarmPanel_ValueCombo cmboPanel2;
	private BasicAlarmPanel_TransportStreamID tsIdPane1;
	private BasicAlarmPanel_TransportStreamID tsIdPane2;
	//In1 or 2 and service number
	private BasicAlarmPanel_ServicePresence[][] serviceIDPanel;
	/**
	 * Per input, the config panel for each TS table row in row order; rows 0 and 2 hold the same
	 * duration panel, which setParamIndex rebinds to parameter 0 or 3 as the row changes.
	 */
	private BasicAlarmPanel[][] panels_TS;
	private BasicAlarmPanel[][] panels_BitRate;

	private DecimalFormat  decimalFormat = new DecimalFormat("#.###");
	
	private static final double BIT_RATE_DIVIDER = (double)1000000; //1 Megabit Divider
	
	private SCO1421AlarmPanelListener panelListener;
	/**
	 * Last TS row the user clicked; the tab change listener uses it to reselect that row when the
	 * TS tab is shown again.
	 */
	private int  rowSelectedTS = 0;
	/**
	 * Feature level from the constructor: 1 gives five TS rows and two services per input, 2 adds
	 * ten more service rows, 3 adds TS row 33 and the TR 101 290 rows, 4 adds the five PID bit
	 * rate rows, and 5 switches total bit rate limits to Kbps.
	 */
	private int phaseNumber;
	
	/**
	 * Service ID fields and browse buttons supplied by the caller, indexed [input][service]; each
	 * one is embedded in the matching BasicAlarmPanel_ServicePresence, so each input needs as many
	 * entries as services created for the phase, 2 or 12.
	 */
	private TextField2[][] txtServiceID;
	private JButton[][] browseButton;
	private BasicAlarmPanel pnlBasic1;
	private BasicAlarmPanel pnlBasic2;
	private int selectedAlarmTR101;
	private BasicAlarmPanel[][] panels_TR101;
	/**
	 * Both flags feed refreshTR101Aarms, which greys or restores rows only after TR 101 290
	 * support has been set true.
	 */
	private boolean optProbingEnabled;
	private boolean tr101ProbingSupported;
	/**
	 * PID name lists per input, two slots, filled by setPidLongNameList and read by the browse
	 * dialog and the presence checks; a null slot means no list has arrived for that input yet.
	 */
	protected List<SCO1421_127.PidLongNameItem>[] pidFullNameList;

	/**
	 * Table row index to alarm parameter index, and the card shown for each row.
	 */
	static int[] IDX_TO_PARAM_TS = {0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 33};
	/**
	 * Row 0 of the bit rate table is the total bit rate, parameter 2; rows 1 to 5 are the PID bit
	 * rate parameters 34 to 38.
	 */
	static int[] IDX_TO_PARAM_BIT_RATE = {2, 34, 35, 36, 37, 38};
	/**
	 * Entries line up with IDX_TO_PARAM_TS by row: for example row 3 maps to parameter 4 and card
	 * SID_PANEL1, the first service panel, and row 15 maps to parameter 33 and COMBO_PANEL.
	 */
	static String[] CARD_LAYOUT_KEY_TS = {DUR_PANEL, TSID_PANEL, DUR_PANEL, SID_PANEL1, SID_PANEL2,
			SID_PANEL3, SID_PANEL4, SID_PANEL5, SID_PANEL6, SID_PANEL7, SID_PANEL8, SID_PANEL9,
			SID_PANEL10, SID_PANEL11, SID_PANEL12, COMBO_PANEL};
	static String[] CARD_LAYOUT_KEY_BIT_RATE = {TOTAL_TS_BIT_RATE_PANEL, PID_BITRATE_PANEL1, PID_BITRATE_PANEL2,
			PID_BITRATE_PANEL3, PID_BITRATE_PANEL4, PID_BITRATE_PANEL5};
	/**
	 * TR 101 290 rows map to parameters 16 to 32 in order; each card key carries its row number so
	 * the seventeen cards in a container have distinct names.
	 */
	static int[] IDX_TO_PARAM_TR101 = {16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};
	static String[] CARD_LAYOUT_KEY_TR101 = {"BASIC_PANEL1", "VALUE_PANEL2", "BASIC_PANEL3", "BASIC_PANEL4",
			"DUR_PANEL5", "DUR_PANEL6", "VALUE_PANEL7", "BASIC_PANEL8", "DUR_PANEL9", "VALUE_PANEL10",
			"VALUE_PANEL11", "DUR_PANEL12", "BASIC_PANEL13", "DUR_PANEL14", "DUR_PANEL15", "DUR_PANEL16",
			"BASIC_PANEL17"};
	
	/**
	 * Order matters here: the caller's fields and the owner are stored first because the service
	 * panels and addAlarm use them, table rows are added before the tabs, the change listener is
	 * attached only after all tabs exist, and the config panels are built afterwards and placed
	 * into the TS tab, which the first addTab selects.
	 */
	public SCO1421AlarmPanel(MTGenericPanelInterface owner, int phase, JButton[][] btns, TextField2[][] txts)
	{
		this.phaseNumber = phase;
		this.txtServiceID = txts;
		this.browseButton = btns;
		this.owner = owner;
		// One slot per input; both stay null until setPidLongNameList fills them.
		this.pidFullNameList = new ArrayList[2];
		setLayout(new MTGridLayout(1, 1));
		paneAlarms = new JTabbedPane();
		add(paneAlarms, new MTGridLayoutConstraint(0, 0, 1, 1));
		paneAlarms.setFont(MTBeanConstants.fnt10);
		confirmationListener = new BeanConfirmationListenerImpl();
		
		//	panels
		alarmClickListener = new AlarmSelectListenerImpl();
		pnlAlarmControlContainer1 = new JPanel();
		pnlAlarmControlContainer2 = new JPanel();
		pnlAlarmControlContainer1.setLayout(cl_AlarmConfig1 = new CardLayout());
		pnlAlarmControlContainer2.setLayout(cl_AlarmConfig2 = new CardLayout());
		
		// The two numbers are the grid cells given to the table and to the control slots; all
		// three tables share alarmClickListener, which tells them apart by the source panel.
		pnlTS = new AlarmsPanel(alarmClickListener, 14, 6);

		pnlBitRate = new AlarmsPanel(alarmClickListener, 10, 9);
		pnlTR101 = new AlarmsPanel(alarmClickListener, 21, 8);
		
		initTSAlarmsPanel();

		initBitRateAlarmsPanel();

		initTR101AlarmsPanel();

		paneAlarms.addTab("TS", pnlTS);
		paneAlarms.addTab("Bit Rate", pnlBitRate);
		paneAlarms.addTab("TR 101 290", pnlTR101);

		// The mode checkbox is created by the owner inside the IN1 -> IN2 tab and asks for
		// confirmation through BeanConfirmationListenerImpl; if insertItem fails the error is only
		// logged and the tab stays without a checkbox.
		try
		{
			JPanel pnlMode = new JPanel();
			pnlMode.setLayout(new MTGridLayout(10, 6));
			paneAlarms.addTab("IN1 -> IN2", pnlMode);
			chkAlarmMode = (MTCheckBox)owner.insertItem(pnlMode, "alarmModeConfig", "alarmModeConfig_INFO", 1, 1, 1,
					4, 2);
			chkAlarmMode.setBeanConfirmationListener(confirmationListener);
		}
		catch( Exception ex)
		{
			log.error(ex);
		}
		
		// On every tab switch the shared containers move into the new tab, a row is reselected and
		// its config panels are rebound, so the cards always match the table on screen.
		paneAlarms.addChangeListener(new ChangeListener()
		{
			@Override
			public void stateChanged(ChangeEvent ch)
			{
				int idx = paneAlarms.getSelectedIndex();
				if(idx == 0)
				{
					pnlTS.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					// Takes the last clicked TS row whenever the stored index is -1 or not larger
					// than the row count; for example with 16 rows and selectedAlarmTS 5 the test
					// 16 >= 5 holds and rowSelectedTS is used.
					if(selectedAlarmTS == -1 || pnlTS.model.list.size()>=selectedAlarmTS)
					{
						selectedAlarmTS = rowSelectedTS;
					}
					pnlTS.table.setRowSelectionInterval(selectedAlarmTS, selectedAlarmTS);
					refreshAlarmControl_TS(selectedAlarmTS);
				}
				else if(idx == 1)
				{
					pnlBitRate.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					// An unset selection of -1 falls back to the first row, which always exists
					// here because alarm 2 is added at every phase.
					if(selectedAlarmBitRate == -1)
					{
						selectedAlarmBitRate = 0;
					}
					pnlBitRate.table.setRowSelectionInterval(selectedAlarmBitRate, selectedAlarmBitRate);
					refreshAlarmControl_BitRate(selectedAlarmBitRate);
					
				}
				else if(idx == 2)
				{
					pnlTR101.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
					// The TR 101 290 table has rows only from phase 3, and the tab starts disabled
					// until setTR101Enabled(true).
					if(selectedAlarmTR101 == -1)
					{
						selectedAlarmTR101 = 0;
					}
					pnlTR101.table.setRowSelectionInterval(selectedAlarmTR101, selectedAlarmTR101);
					refreshAlarmControl_TR101(selectedAlarmTR101);
					
				}
			}
		});

		// Config panels are built after the tables and the listener; they are not bound to any
		// parameter until a row is selected.
		initTSAlarmConfigPanels();

		initBitRateAlarmConfigPanels();

		initTR101AlarmConfigPanels();

		// Places the shared containers into the TS tab, the tab selected when the first tab was
		// added.
		pnlTS.addPanels(pnlAlarmControlContainer1, pnlAlarmControlContainer2);
		
		// The TR 101 290 tab cannot be chosen until setTR101Enabled(true) is called.
		paneAlarms.setEnabledAt(TR101_TAB, false);

	}
	
	/**
	 * Adds TS rows in the same order as IDX_TO_PARAM_TS, giving 5 rows in phase 1, 15 in phase 2
	 * and 16 from phase 3; only the service presence alarms 4 to 15 are added with notifyListener
	 * set, so only they report status changes to the panel listener.
	 */
	private void initTSAlarmsPanel()
	{
		pnlTS.model.addAlarm(0, false, true);
		pnlTS.model.addAlarm(1, false, true);
		pnlTS.model.addAlarm(3, false, true);
		pnlTS.model.addAlarm(4, true, true);
		pnlTS.model.addAlarm(5, true, true);
		if(phaseNumber >= 2)
		{
			pnlTS.model.addAlarm(6, true, true);
			pnlTS.model.addAlarm(7, true, true);
			pnlTS.model.addAlarm(8, true, true);
			pnlTS.model.addAlarm(9, true, true);
			pnlTS.model.addAlarm(10, true, true);
			pnlTS.model.addAlarm(11, true, true);
			pnlTS.model.addAlarm(12, true, true);
			pnlTS.model.addAlarm(13, true, true);
			pnlTS.model.addAlarm(14, true, true);
			pnlTS.model.addAlarm(15, true, true);
		}
		if(phaseNumber >= 3)
		{
			pnlTS.model.addAlarm(33, false, true);
		}
	}
	
	/**
	 * Builds the TS config panels per input and registers them under the keys in
	 * CARD_LAYOUT_KEY_TS; panels_TS[input][row] must line up with the TS table rows because
	 * refreshAlarmControl_TS indexes both arrays with the same row.
	 */
	private void initTSAlarmConfigPanels()
	{
		durationPanel1 = new BasicAlarmPanel_Duration();
		durationPanel2 = new BasicAlarmPanel_Duration();
		tsIdPane1 = new BasicAlarmPanel_TransportStreamID();
		tsIdPane2 = new BasicAlarmPanel_TransportStreamID();
		
		// Two services per input in phase 1 and twelve from phase 2; service n always uses alarm
		// parameter 4 + n and the n-th caller-supplied field and button of its input, e.g. service
		// 2 of input 1 uses parameter 6 and txtServiceID[1][2].
		if(phaseNumber == 1)
			serviceIDPanel = new BasicAlarmPanel_ServicePresence[2][2];//2 inputs, 2 services 
		if(phaseNumber >= 2)
			serviceIDPanel = new BasicAlarmPanel_ServicePresence[2][12];//2 inputs, 12 services 
		//    input, alarm parameter index, browse index
		serviceIDPanel[0][0] = new BasicAlarmPanel_ServicePresence(0, 4, 0);
		serviceIDPanel[1][0] = new BasicAlarmPanel_ServicePresence(1, 4, 0);

		serviceIDPanel[0][1] = new BasicAlarmPanel_ServicePresence(0, 5, 1);
		serviceIDPanel[1][1] = new BasicAlarmPanel_ServicePresence(1, 5, 1);
		if(phaseNumber >= 2)
		{
			serviceIDPanel[0][2] = new BasicAlarmPanel_ServicePresence(0, 6, 2);
			serviceIDPanel[1][2] = new BasicAlarmPanel_ServicePresence(1, 6, 2);
			
			serviceIDPanel[0][3] = new BasicAlarmPanel_ServicePresence(0, 7, 3);
			serviceIDPanel[1][3] = new BasicAlarmPanel_ServicePresence(1, 7, 3);
			
			serviceIDPanel[0][4] = new BasicAlarmPanel_ServicePresence(0, 8, 4);
			serviceIDPanel[1][4] = new BasicAlarmPanel_ServicePresence(1, 8, 4);
			
			serviceIDPanel[0][5] = new BasicAlarmPanel_ServicePresence(0, 9, 5);
			serviceIDPanel[1][5] = new BasicAlarmPanel_ServicePresence(1, 9, 5);
			
			serviceIDPanel[0][6] = new BasicAlarmPanel_ServicePresence(0, 10, 6);
			serviceIDPanel[1][6] = new BasicAlarmPanel_ServicePresence(1, 10, 6);
			
			serviceIDPanel[0][7] = new BasicAlarmPanel_ServicePresence(0, 11, 7);
			serviceIDPanel[1][7] = new BasicAlarmPanel_ServicePresence(1, 11, 7);
			
			serviceIDPanel[0][8] = new BasicAlarmPanel_ServicePresence(0, 12, 8);
			serviceIDPanel[1][8] = new BasicAlarmPanel_ServicePresence(1, 12, 8);
			
			serviceIDPanel[0][9] = new BasicAlarmPanel_ServicePresence(0, 13, 9);
			serviceIDPanel[1][9] = new BasicAlarmPanel_ServicePresence(1, 13, 9);
			
			serviceIDPanel[0][10] = new BasicAlarmPanel_ServicePresence(0, 14, 10);
			serviceIDPanel[1][10] = new BasicAlarmPanel_ServicePresence(1, 14, 10);
			
			serviceIDPanel[0][11] = new BasicAlarmPanel_ServicePresence(0, 15, 11);
			serviceIDPanel[1][11] = new BasicAlarmPanel_ServicePresence(1, 15, 11);
		}
		cmboPanel1 = new BasicAlarmPanel_ValueCombo();
		cmboPanel2 = new BasicAlarmPanel_ValueCombo();

		// Row lists per input: five entries in phase 1, fifteen in phase 2 and sixteen from phase
		// 3, matching the TS table row counts from initTSAlarmsPanel.
		panels_TS = new BasicAlarmPanel[2][];
		if(phaseNumber == 1)
		{
			panels_TS[0] = new BasicAlarmPanel[]{ durationPanel1, tsIdPane1, durationPanel1,
					serviceIDPanel[0][0], serviceIDPanel[0][1]};
			panels_TS[1] = new BasicAlarmPanel[]{ durationPanel2, tsIdPane2, durationPanel2,
					serviceIDPanel[1][0], serviceIDPanel[1][1]};
		}
		else if(phaseNumber >= 2)
		{
			if(phaseNumber == 2)
			{
				panels_TS[0] = new BasicAlarmPanel[15];
				panels_TS[1] = new BasicAlarmPanel[15];
			}
			else if(phaseNumber >= 3)
			{
				panels_TS[0] = new BasicAlarmPanel[16];
				panels_TS[1] = new BasicAlarmPanel[16];
			}
			panels_TS[0][0] = durationPanel1;
			panels_TS[0][1] = tsIdPane1;
			panels_TS[0][2] = durationPanel1;
			// Copies all twelve service panels into rows 3 to 14; this relies on the 12-wide
			// serviceIDPanel created from phase 2.
			System.arraycopy(serviceIDPanel[0], 0, panels_TS[0], 3, 12);
			panels_TS[1][0] = durationPanel2;
			panels_TS[1][1] = tsIdPane2;
			panels_TS[1][2] = durationPanel2;
			System.arraycopy(serviceIDPanel[1], 0, panels_TS[1], 3, 12);
			if(phaseNumber >= 3)
			{
				panels_TS[0][15] = cmboPanel1;
				panels_TS[1][15] = cmboPanel2;
			}
		}

		// Each container gets one card per key; the duration panel is registered once and serves
		// both rows 0 and 2 through CARD_LAYOUT_KEY_TS.
		pnlAlarmControlContainer1.add(durationPanel1, DUR_PANEL);
		pnlAlarmControlContainer2.add(durationPanel2, DUR_PANEL);
		pnlAlarmControlContainer1.add(tsIdPane1, TSID_PANEL);
		pnlAlarmControlContainer2.add(tsIdPane2, TSID_PANEL);
		
		pnlAlarmControlContainer1.add(serviceIDPanel[0][0], SID_PANEL1);
		pnlAlarmControlContainer1.add(serviceIDPanel[0][1], SID_PANEL2);
		if(phaseNumber >= 2)
		{
			pnlAlarmControlContainer1.add(serviceIDPanel[0][2], SID_PANEL3);

			pnlAlarmControlContainer1.add(serviceIDPanel[0][3], SID_PANEL4);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][4], SID_PANEL5);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][5], SID_PANEL6);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][6], SID_PANEL7);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][7], SID_PANEL8);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][8], SID_PANEL9);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][9], SID_PANEL10);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][10], SID_PANEL11);
			pnlAlarmControlContainer1.add(serviceIDPanel[0][11], SID_PANEL12);
		}
		pnlAlarmControlContainer2.add(serviceIDPanel[1][0], SID_PANEL1);
		pnlAlarmControlContainer2.add(serviceIDPanel[1][1], SID_PANEL2);
		if(phaseNumber >= 2)
		{
			pnlAlarmControlContainer2.add(serviceIDPanel[1][2], SID_PANEL3);

			pnlAlarmControlContainer2.add(serviceIDPanel[1][3], SID_PANEL4);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][4], SID_PANEL5);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][5], SID_PANEL6);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][6], SID_PANEL7);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][7], SID_PANEL8);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][8], SID_PANEL9);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][9], SID_PANEL10);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][10], SID_PANEL11);
			pnlAlarmControlContainer2.add(serviceIDPanel[1][11], SID_PANEL12);
		}
		pnlBasic1 = new BasicAlarmPanel();
		pnlBasic2 = new BasicAlarmPanel();
		if(phaseNumber >= 3)
		{
			pnlAlarmControlContainer1.add(pnlBasic1, BASIC_PANEL);
			pnlAlarmControlContainer2.add(pnlBasic2, BASIC_PANEL);
			pnlAlarmControlContainer1.add(cmboPanel1, COMBO_PANEL);
			pnlAlarmControlContainer2.add(cmboPanel2, COMBO_PANEL);
		}
	}
	
	/**
	 * Row 0 is always the total bit rate alarm 2; from phase 4 the PID bit rate rows 34 to 38
	 * follow, and setBitRateProbingEnabled later marks them active or inactive.
	 */
	private void initBitRateAlarmsPanel()
	{
		pnlBitRate.model.addAlarm(2, false, true);
		
		if(phaseNumber>=4)
		{
			pnlBitRate.model.addAlarm(34, false, true);
			pnlBitRate.model.addAlarm(35, false, true);
			pnlBitRate.model.addAlarm(36, false, true);
			pnlBitRate.model.addAlarm(37, false, true);
			pnlBitRate.model.addAlarm(38, false, true);
		}
	}
	
	/**
	 * Array width is 1 below phase 4 and 6 from then on, matching the bit rate table rows; from
	 * phase 4 each input also gets five PID bit rate panels, with browse slots 0 to 4, and only
	 * the fifth one, parameter 38, is built without a Browse button.
	 */
	private void initBitRateAlarmConfigPanels()
	{
		//		----------------
		//		Create a pane for Total Bit Rate config 
		//		----------------
	     int bitRateItems = phaseNumber < 4 ? 1 : 6;
	     panels_BitRate = new BasicAlarmPanel[2][bitRateItems];

	     if(phaseNumber < 5)
	     {
		     tSBitRateInput1Panel = new BasicAlarmPanel_TS_BitRate();
		     tSBitRateInput2Panel = new BasicAlarmPanel_TS_BitRate();
	     }
	     else
	     {
		     tSBitRateInput1Panel = new BasicAlarmPanel_TS_ExtendedBitRate();
		     tSBitRateInput2Panel = new BasicAlarmPanel_TS_ExtendedBitRate();	    	 
	     }
		 
	     panels_BitRate[0][0] = tSBitRateInput1Panel;
	     panels_BitRate[1][0] = tSBitRateInput2Panel;
	     pnlAlarmControlContainer1.add(tSBitRateInput1Panel, CARD_LAYOUT_KEY_BIT_RATE[0]);
	     pnlAlarmControlContainer2.add(tSBitRateInput2Panel, CARD_LAYOUT_KEY_BIT_RATE[0]);
	     if(phaseNumber>=4)
	     {
				 panels_BitRate[0][1] = new BasicAlarmPanel_TS_PID_BitRate(34, 0, true);
				 panels_BitRate[0][2] = new BasicAlarmPanel_TS_PID_BitRate(35, 1, true);
				 panels_BitRate[0][3] = new BasicAlarmPanel_TS_PID_BitRate(36, 2, true);
				 panels_BitRate[0][4] = new BasicAlarmPanel_TS_PID_BitRate(37, 3, true);
				 panels_BitRate[0][5] = new BasicAlarmPanel_TS_PID_BitRate(38, 4, false);
				 panels_BitRate[1][1] = new BasicAlarmPanel_TS_PID_BitRate(34, 0, true);
				 panels_BitRate[1][2] = new BasicAlarmPanel_TS_PID_BitRate(35, 1, true);
				 panels_BitRate[1][3] = new BasicAlarmPanel_TS_PID_BitRate(36, 2, true);
				 panels_BitRate[1][4] = new BasicAlarmPanel_TS_PID_BitRate(37, 3, true);
				 panels_BitRate[1][5] = new BasicAlarmPanel_TS_PID_BitRate(38, 4, false);
	    	 	for(int i=1; i<bitRateItems; i++)
	    	 	{
	    	 		pnlAlarmControlContainer1.add(panels_BitRate[0][i], CARD_LAYOUT_KEY_BIT_RATE[i]);
	    	 		pnlAlarmControlContainer2.add(panels_BitRate[1][i], CARD_LAYOUT_KEY_BIT_RATE[i]);
	    	 	}
	     }
	}
	
	/**
	 * TR 101 290 rows exist only from phase 3; none of them is added with notifyListener, so they
	 * never call the panel listener.
	 */
	private void initTR101AlarmsPanel()
	{
		if (phaseNumber >= 3)
		{
			pnlTR101.model.addAlarm(16, false, true);
			pnlTR101.model.addAlarm(17, false, true);
			pnlTR101.model.addAlarm(18, false, true);
			pnlTR101.model.addAlarm(19, false, true);
			pnlTR101.model.addAlarm(20, false, true);
			pnlTR101.model.addAlarm(21, false, true);
			pnlTR101.model.addAlarm(22, false, true);
			pnlTR101.model.addAlarm(23, false, true);
			pnlTR101.model.addAlarm(24, false, true);
			pnlTR101.model.addAlarm(25, false, true);
			pnlTR101.model.addAlarm(26, false, true);
			pnlTR101.model.addAlarm(27, false, true);
			pnlTR101.model.addAlarm(28, false, true);
			pnlTR101.model.addAlarm(29, false, true);
			pnlTR101.model.addAlarm(30, false, true);
			pnlTR101.model.addAlarm(31, false, true);
			pnlTR101.model.addAlarm(32, false, true);
		}
	}
	
	/**
	 * Seventeen panels per input in the order of IDX_TO_PARAM_TR101, each registered under the
	 * card key at the same position; below phase 3 panels_TR101 stays null, which
	 * cleanBasicAlarmPanelArray tolerates.
	 */
	private void initTR101AlarmConfigPanels()
	{
	     if (phaseNumber >= 3)
	     {
	     	panels_TR101 = new BasicAlarmPanel[2][17];
	    	panels_TR101[0] = new BasicAlarmPanel[]{new BasicAlarmPanel(), new BasicAlarmPanel_Value(),
	    			new BasicAlarmPanel(), new BasicAlarmPanel(), new BasicAlarmPanel_Duration(),
	    			new BasicAlarmPanel_Value(), new BasicAlarmPanel_Duration(), new BasicAlarmPanel(),
	    			new BasicAlarmPanel(), new BasicAlarmPanel_Value(), new BasicAlarmPanel_Value(),
	    			new BasicAlarmPanel_Duration(), new BasicAlarmPanel_Value(), new BasicAlarmPanel_Duration(),
	    			new BasicAlarmPanel_Duration(), new BasicAlarmPanel_Duration(), new BasicAlarmPanel()};
	    	panels_TR101[1] = new BasicAlarmPanel[]{new BasicAlarmPanel(), new BasicAlarmPanel_Value(),
	    			new BasicAlarmPanel(), new BasicAlarmPanel(), new BasicAlarmPanel_Duration(),
	    			new BasicAlarmPanel_Value(), new BasicAlarmPanel_Duration(), new BasicAlarmPanel(),
	    			new BasicAlarmPanel(), new BasicAlarmPanel_Value(), new BasicAlarmPanel_Value(),
	    			new BasicAlarmPanel_Duration(), new BasicAlarmPanel_Value(), new BasicAlarmPanel_Duration(),
	    			new BasicAlarmPanel_Duration(), new BasicAlarmPanel_Duration(), new BasicAlarmPanel()};
	    	for (int i=0; i<17; i++)
	    	{
	    		pnlAlarmControlContainer1.add(panels_TR101[0][i], CARD_LAYOUT_KEY_TR101[i]);
	    		pnlAlarmControlContainer2.add(panels_TR101[1][i], CARD_LAYOUT_KEY_TR101[i]);
	    	}
	     }
	}
	
	/**
	 * Stores the option flag and reapplies it; it has no visible effect until
	 * setTR101Enabled(true) has been called.
	 */
	public void setTr101ProbingEnabled(boolean enabled)
	{
		optProbingEnabled = enabled;
		refreshTR101Aarms();
	}
	
	/**
	 * Enables or disables the TR 101 290 alarms tab.
	 * @param enabled - <code>true</code> if TR 101 290 probing is supported.
	 */
	public void setTR101Enabled(boolean enabled)
	{
		tr101ProbingSupported = enabled;
		// Enabling the tab also reapplies the probing flag; disabling only greys the tab and
		// leaves row activity as it was.
		paneAlarms.setEnabledAt(TR101_TAB, enabled);
		refreshTR101Aarms();
	}
	
	/**
	 * Sets TR 101 290 rows 18 to 20, 22 to 24 and 26 to 32 plus TS row 33 active or inactive
	 * together with the probing flag; rows 16, 17, 21 and 25 are never changed here.
	 * setAlarmActive ignores alarms not present in a table, so below phase 3 this changes nothing.
	 */
	private void refreshTR101Aarms()
	{
		if (tr101ProbingSupported)
		{
			pnlTR101.model.setAlarmActive(18, optProbingEnabled);
			pnlTR101.model.setAlarmActive(19, optProbingEnabled);
			pnlTR101.model.setAlarmActive(20, optProbingEnabled);
			pnlTR101.model.setAlarmActive(22, optProbingEnabled);
			pnlTR101.model.setAlarmActive(23, optProbingEnabled);
			pnlTR101.model.setAlarmActive(24, optProbingEnabled);
			pnlTR101.model.setAlarmActive(26, optProbingEnabled);
			pnlTR101.model.setAlarmActive(27, optProbingEnabled);
			pnlTR101.model.setAlarmActive(28, optProbingEnabled);
			pnlTR101.model.setAlarmActive(29, optProbingEnabled);
			pnlTR101.model.setAlarmActive(30, optProbingEnabled);
			pnlTR101.model.setAlarmActive(31, optProbingEnabled);
			pnlTR101.model.setAlarmActive(32, optProbingEnabled);
			pnlTS.model.setAlarmActive(33, optProbingEnabled);
		}
	}
	
	/**
	 * Sets the five PID bit rate rows active or inactive; below phase 4 those rows do not exist
	 * and the call returns at once.
	 */
	public void setBitRateProbingEnabled(boolean isEnabled)
	{
		if(phaseNumber < 4)
			return;
		if(pnlBitRate == null)
			return;
		pnlBitRate.model.setAlarmActive(34, isEnabled);
		pnlBitRate.model.setAlarmActive(35, isEnabled);
		pnlBitRate.model.setAlarmActive(36, isEnabled);
		pnlBitRate.model.setAlarmActive(37, isEnabled);
		pnlBitRate.model.setAlarmActive(38, isEnabled);
	}

	
	/**
	 * Must be set before status values arrive for the service presence alarms, because
	 * StatusItem.statusChanged calls it without a null test; serviceIDSelectionChanged is only
	 * called when a listener is set.
	 */
	public void setSCO1421AlarmPanelListener(SCO1421AlarmPanelListener panelListener)
	{
		this.panelListener = panelListener;
	}
	
	/*
	 * Returns the service ID, Valid input = 0,1   serviceNumber from 0 to the number of services - 1
	 */
	public int getServiceID(int input, int serviceNumber)
	{
		// serviceIDPanel[input].length is 2 or 12 depending on phase, and any input or service
		// number out of range yields -1. The value returned is the last one received through
		// newVal, 0 before any arrives.
		if(	input >= 0 && input <=1 && 
			serviceNumber >=0 && serviceNumber < serviceIDPanel[input].length)
		return serviceIDPanel[input][serviceNumber].serviceID;
		return -1;
	}

	/*
	 * Try to find the index correspond to the serviceID number for the input.
	 * If found returns the service index. Not found return -1
	 */
	public int containServiceID(int input, int serviceID)
	{
		// Linear search returning the first service slot that holds the ID, or -1; input is not
		// range checked, so only 0 or 1 may be passed. Slots that have not received a value yet
		// hold 0, so a search for 0 can match them.
		for(int index = 0; index < serviceIDPanel[input].length; index++)
		{
			if(serviceIDPanel[input][index].serviceID == serviceID)
				return index;
		}
		return -1;
	}
	
	/**
	 * Checks if a serviceID is present in the list and if that Service ID is Enabled or not.
	 * @param input  - 0 if first input. 1 if it is the second input.
	 * @param serviceID - service ID to be check.
	 * @return <code>true</code> if the service ID is present and enabled
	 * <code>false</code> if either the Service ID is not in the list or if the Service ID is disable.
	 */
	public boolean containServiceIDEnabled(int input, int serviceID)
	{
		int index = containServiceID(input, serviceID);
		if(index != -1)
			return serviceIDPanel[input][index].isServiceIDEnabled();
		else
			return false;
	}

	
	public int getNumberOfServiceID(int input)
	{
		// 2 in phase 1, 12 from phase 2.
		return serviceIDPanel[input].length;
	}
	
	/**
	 * Same search as containServiceID, but returns the alarm parameter index of the match, 4 to
	 * 15, instead of the slot number; -1 when no slot holds the ID.
	 */
	public int getServiceIdParamIndex(int input, int serviceID)
	{
		for(int index = 0; index < serviceIDPanel[input].length; index++)
		{
			if(serviceIDPanel[input][index].serviceID == serviceID)
				return serviceIDPanel[input][index].idxParam;
		}
		return -1;
	}
	
	/**
	 * Only sends the ID through the proxy; getServiceID reports it once the parameter comes back
	 * through newVal. Exceptions from setParameter reach the caller.
	 */
	public void setServiceID(int input, int serviceNumber, int value) throws Exception
	{
		serviceIDPanel[input][serviceNumber].setServiceID(input, value);
	}

	/**
	 * Binds input 1's and input 2's panels for this row to the row's parameter, flips both
	 * containers to its card, records the row, shows the alarm title above the controls and keeps
	 * the table selection in step. For row 2 the shared duration panel is rebound from parameter 0
	 * to 3.
	 */
	private void refreshAlarmControl_TS(int index)
	{
		panels_TS[0][index].setParamIndex(0, IDX_TO_PARAM_TS[index]);
		cl_AlarmConfig1.show(pnlAlarmControlContainer1, CARD_LAYOUT_KEY_TS[index]);
		panels_TS[1][index].setParamIndex(1, IDX_TO_PARAM_TS[index]);
		cl_AlarmConfig2.show(pnlAlarmControlContainer2, CARD_LAYOUT_KEY_TS[index]);
		selectedAlarmTS = index;
		pnlTS.setAlarmName(MPEG_PROBE_TITLES[IDX_TO_PARAM_TS[index]]);
		pnlTS.table.setRowSelectionInterval(selectedAlarmTS, selectedAlarmTS);
	}

	/**
	 * Same steps as the TS refresh for the bit rate table, except that the table selection is left
	 * as the click set it.
	 */
	private void refreshAlarmControl_BitRate(int index)
	{
		panels_BitRate[0][index].setParamIndex(0, IDX_TO_PARAM_BIT_RATE[index]);
	     cl_AlarmConfig1.show(pnlAlarmControlContainer1, CARD_LAYOUT_KEY_BIT_RATE[index]);
	    panels_BitRate[1][index].setParamIndex(1, IDX_TO_PARAM_BIT_RATE[index]);
	     cl_AlarmConfig2.show(pnlAlarmControlContainer2, CARD_LAYOUT_KEY_BIT_RATE[index]);
		selectedAlarmBitRate = index;
		pnlBitRate.setAlarmName(MPEG_PROBE_TITLES[IDX_TO_PARAM_BIT_RATE[index]]);
	}
	
	/**
	 * Same steps as the TS refresh for the TR 101 290 table, using IDX_TO_PARAM_TR101 and its card
	 * keys.
	 */
	private void refreshAlarmControl_TR101(int index)
	{
		panels_TR101[0][index].setParamIndex(0, IDX_TO_PARAM_TR101[index]);
	     cl_AlarmConfig1.show(pnlAlarmControlContainer1, CARD_LAYOUT_KEY_TR101[index]);
	    panels_TR101[1][index].setParamIndex(1, IDX_TO_PARAM_TR101[index]);
	     cl_AlarmConfig2.show(pnlAlarmControlContainer2, CARD_LAYOUT_KEY_TR101[index]);
		selectedAlarmTR101 = index;
		pnlTR101.setAlarmName(MPEG_PROBE_TITLES[IDX_TO_PARAM_TR101[index]]);
		pnlTR101.table.setRowSelectionInterval(selectedAlarmTR101, selectedAlarmTR101);
	}

	/**
	 * Only the bordered slots change here; table cells pick up the mode on their next repaint and
	 * bean enablement on the next setParamIndex.
	 */
	public void setAlarmMode(int mode)
	{
		this.alarmMode = mode;
		processAlarmMode();
	}
	
	private void processAlarmMode()
	{
		// Mode 0 shows the Input 2 slot; any other mode hides it and retitles Input 1 as Input 1&2
		// on all three tabs.
		boolean in1In2 = alarmMode == 0;
		pnlTS.borderPanel2.setVisible(in1In2);
		pnlBitRate.borderPanel2.setVisible(in1In2);
		pnlTS.borderPanel1.setBorderTitle(in1In2? "Input 1" : "Input 1&2");
		pnlBitRate.borderPanel1.setBorderTitle(in1In2? "Input 1" : "Input 1&2");
		if(pnlTR101 != null)
		{
			pnlTR101.borderPanel2.setVisible(in1In2);
			pnlTR101.borderPanel1.setBorderTitle(in1In2? "Input 1" : "Input 1&2");
		}
	}
	
	/**
	 * Shows the first TS row and binds each service presence panel's service ID processor, which
	 * the constructor leaves unbound; it must run after construction, once the owner's data is
	 * available.
	 */
	public void allDataReady()
	{
		refreshAlarmControl_TS(0);
		for(int serviceIndex = 0; serviceIndex < serviceIDPanel[0].length; serviceIndex ++)
		{
			serviceIDPanel[0][serviceIndex].allDataReady();
			serviceIDPanel[1][serviceIndex].allDataReady();
		}
	}
	
	/**
	 * Kills the proxy processors, sliders and text fields held by the config panels and drops the
	 * references to the owner, the listener and the caller's arrays; the instance is not meant to
	 * be used afterwards.
	 */
	public void cleanUp()
	{
		chkAlarmMode = null;
		owner = null;
		panelListener = null;
		txtServiceID = null;
		browseButton = null;
		durationPanel1.cleanUp(); 
		durationPanel2.cleanUp(); 
		cmboPanel1.cleanUp();
		cmboPanel2.cleanUp();
		cleanBasicAlarmPanelArray(serviceIDPanel);
		tsIdPane1.cleanUp();
		tsIdPane2.cleanUp();
		cleanBasicAlarmPanelArray(panels_TS);
		cleanBasicAlarmPanelArray(panels_BitRate);
		pnlBasic1.cleanUp();
		pnlBasic2.cleanUp();
		cleanBasicAlarmPanelArray(panels_TR101);
	}
	
	/**
	 * Null-tolerant walk over each input's row array, handing non-null rows to the one-dimensional
	 * overload; panels_TR101 is null below phase 3.
	 */
	private static void cleanBasicAlarmPanelArray(BasicAlarmPanel[][] panels)
	{
		if(panels != null)
		{
			for(int i = 0; i < panels.length; i ++)
			{
				if(panels[i] != null)
				{
					cleanBasicAlarmPanelArray(panels[i]);
				}
			}
		}
	}
	
	private static void cleanBasicAlarmPanelArray(BasicAlarmPanel[] panels)
	{
		if(panels != null)
		{
			for(int i = 0; i < panels.length; i ++)
			{
				if(panels[i] != null)
				{
					panels[i].cleanUp();
				}
			}
		}
	}

	/**
	 * Kills each non-null processor of a per-input pair.
	 */
	private static void cleanProxyProcessor(GenericProxyProcessor[] pp)
	{
		if(pp != null)
		{
			for(int i = 0; i < pp.length; i ++)
			{
				cleanProxyProcessor(pp[i]);
			}
		}
	}
	
	private static void cleanProxyProcessor(GenericProxyProcessor pp)
	{
		if(pp != null)
		{
			pp.killIt();
		}
	}
	
	/**
	 * Routes a row click to the refresh for the table it came from; only TS clicks are also
	 * remembered in rowSelectedTS for restoring the row after a tab switch.
	 */
	class AlarmSelectListenerImpl implements AlarmSelectListener
	{

		@Override
		public void alarmSelected(AlarmsPanel source, int row)
		{
			if(source == pnlTS)
			{
				refreshAlarmControl_TS(row);
				rowSelectedTS = row;
			}
			else if(source == pnlBitRate)
			{
				refreshAlarmControl_BitRate(row);
			}
			else if(source == pnlTR101)
			{
				refreshAlarmControl_TR101(row);
			}
		}
	}
	
	
	/**
	 * One alarm tab: a three-column status table, under it a label naming the selected alarm, and
	 * two bordered slots that receive the shared per-input containers.
	 */
	class AlarmsPanel extends JPanel
	{
		
		private static final long serialVersionUID = 1533172383437166346L;
		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;
		MTGenericPanel.InsetBorderedPanel borderPanel1;
		MTGenericPanel.InsetBorderedPanel borderPanel2;
		
		AlarmSelectListener listener;
		
		AlarmsPanel(	AlarmSelectListener listener, int colForTable, int colForControls)
		{
			this.listener = listener;
			// The grid has colForTable + colForControls + 1 cells along one axis: the table spans
			// the first colForTable, the label the next one, and the two input slots the remaining
			// colForControls side by side; for the TS tab that is 14 + 6 + 1 = 21.
			setLayout(new MTGridLayout(colForTable + colForControls + 1, 2));
			model = new AlarmsTableModel();
			table = new JTable(model);
			table.getTableHeader().setReorderingAllowed(false);
			JTableHeader th = table.getTableHeader();
			th.setPreferredSize(new Dimension(th.getPreferredSize().width, 30));
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("INPUT 1");
			// Column 0 shows alarm titles and is pinned to 170 pixels; columns 1 and 2 get the
			// two-line input header and share one status renderer.
			table.getColumnModel().getColumn(0).setMaxWidth(170); // fixed width for the title column
			table.getColumnModel().getColumn(0).setMinWidth(170);
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer("INPUT 2");
			table.getColumnModel().getColumn(2).setHeaderRenderer(tableHeadRend2);
			AlarmCellRenderer_Title cellRendererTitle = new AlarmCellRenderer_Title();
			table.getColumnModel().getColumn(0).setCellRenderer(cellRendererTitle);
			AlarmCellRenderer  cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
			JScrollPane scrollPane = new JScrollPane(table);
			
			add(scrollPane, new MTGridLayoutConstraint(0, 0, colForTable, 2));
			// Selection is read on mouse release, after JTable has updated it from the press;
			// selection changes made with the keyboard do not reach clickEvent.
			table.addMouseListener( new MouseAdapter()
			{
				@Override
				public void mouseReleased(MouseEvent e)
				{
					clickEvent();
				}
				
			});
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(colForTable, 0, 1, 2));
			lblAlarmControlName.setHorizontalAlignment(SwingConstants.CENTER);
			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 2");
			borderPanel1.setLayout(new MTGridLayout(1, 1));
			borderPanel2.setLayout(new MTGridLayout(1, 1));
			add(borderPanel1, new MTGridLayoutConstraint(colForTable + 1, 0, colForControls, 1));
			add(borderPanel2, new MTGridLayoutConstraint(colForTable + 1, 1, colForControls, 1));
			table.getColumnModel().getColumn(0).setPreferredWidth(155);
			
		}
		
		void setAlarmName(String txt)
		{
			lblAlarmControlName.setText(txt);
		}
		
		/**
		 * Adding a component to another parent removes it from its previous one, so this moves the
		 * single pair of shared containers out of the previous tab into this tab's slots.
		 */
		void addPanels(JPanel p1, JPanel p2)
		{
			borderPanel1.add(p1, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel2.add(p2, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel1.validate();
			borderPanel1.invalidate();
			borderPanel2.validate();
			borderPanel2.invalidate();
			p1.validate();
			p2.validate();
			return;
		}

		/**
		 * Ignores releases with no selection and clicks on inactive rows, so greyed alarms keep
		 * the previous config panel. Both slots are made visible before the listener refreshes the
		 * cards, then the Input 2 slot is hidden again unless mode 0 is set; the three branches
		 * apply that same rule for each tab.
		 */
		void clickEvent()
		{
			int row = table.getSelectedRow();
			if(row != -1)
			{
				StatusItem stItem = (StatusItem)model.list.get(row);
				if(stItem != null && stItem.active)
				{
					borderPanel1.setVisible(true);
					borderPanel2.setVisible(true);
					listener.alarmSelected(this, row);
					if(pnlTS == this)
					{
						borderPanel2.setVisible(alarmMode == 0);
					}
					else if (pnlTR101 == this)
					{
						borderPanel2.setVisible(alarmMode == 0);
					}
					else if (pnlBitRate == this)
					{
						borderPanel2.setVisible(alarmMode == 0);
					}
				}
			}
		}
	}
	
	/**
	 * Rows are StatusItem objects and every column returns the whole row item, leaving the
	 * renderers to pick the per-input fields. acessMap sends each of an alarm's six parameter keys
	 * (status, enable and level for two inputs) to its item, and alarmMap finds an item by alarm
	 * index.
	 */
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener
	{

		private static final long serialVersionUID = 2746437406214944202L;
		ArrayList list = new ArrayList();
		Map acessMap = new HashMap();
		Map alarmMap = new HashMap();

	    public int getColumnCount()
	    {
	        return 3;
	    }

	    public int getRowCount()
	    {
	        return list.size();
	    }

	    public String getColumnName(int col)
	    {
	        if(col == 0) return "Parameter";
	        // Columns 1 and 2 are titled by TitleTableHeaderRenderer, so they get no name.
	        return null;
	    }

		public Object getValueAt(int row, int col)
		{
			StatusItem stItem = (StatusItem)list.get(row);
			if(stItem == null)
				return null;
			return stItem; 
		}
		
		public void newInfo(String key, Object val)
		{
		}
		
		/**
		 * Values arrive as Integer; the item works out which of its six fields the key names, and
		 * only that row is repainted. Keys with no item are ignored.
		 */
		public void newVal(String key, Object val)
		{
			StatusItem stItem = (StatusItem)acessMap.get(key);
			if(stItem != null)
			{
				int value = (Integer)val;
				stItem.processMsg(key, value);
				int row = list.indexOf(stItem);
				if(row != -1)
					fireTableRowsUpdated(row, row);
			}
		}

		/**
		 * Does nothing for an alarm not added to this table, so callers may pass indexes that do
		 * not exist at the current phase.
		 */
		void setAlarmActive(int alarmIndex, boolean active)
		{
			StatusItem stItem = (StatusItem)alarmMap.get(new Integer(alarmIndex));
			if(stItem != null)
			{
				stItem.active = active;
				int row = list.indexOf(stItem);
				if(row != -1)
					fireTableRowsUpdated(row, row);
			}
		}
		
		/**
		 * Add an alarm to be displayed in the alarm table
		 * @param alarmIndex - index global to the MPEG_PROBE_TITLES definition
		 * @param notifyListener - set to true to send alarm state change to the panel listener.
		 * @param display - set to true to display the alarm status on the alarms table.
		 */
		void addAlarm(int alarmIndex, boolean notifyListener, boolean display)
		{
			StatusItem stItem = new StatusItem(MPEG_PROBE_TITLES[alarmIndex], alarmIndex, display);
			stItem.notifyListener = notifyListener;
			list.add(stItem);
			alarmMap.put(new Integer(alarmIndex), stItem);
			GenericProxyProcessor pp;

			// Status processors for both inputs go into the owner's component list, while enable
			// and level processors go into the owner's cloned-bean map under their parameter keys;
			// all six report to this model through newVal.
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + MPEG_PROBE_STATUS_PARAMID[alarmIndex], this);
			owner.getComponentsList().add(pp);
			acessMap.put(INPUT_PREFIX[0] + MPEG_PROBE_STATUS_PARAMID[alarmIndex], stItem);

			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + MPEG_PROBE_STATUS_PARAMID[alarmIndex], this);
			owner.getComponentsList().add(pp);
			acessMap.put(INPUT_PREFIX[1] + MPEG_PROBE_STATUS_PARAMID[alarmIndex], stItem);

			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E[alarmIndex], this);
			owner.getBeansCloned().put(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E[alarmIndex], this);
			owner.getBeansCloned().put(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E[alarmIndex], stItem);

			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], this);
			owner.getBeansCloned().put(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], this);
			owner.getBeansCloned().put(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex], stItem);

		}
	}
	
	/**
	 * Returns one prebuilt panel for any header cell: the input name above the Alarm, Level and
	 * Status strip.
	 */
	class TitleTableHeaderRenderer implements TableCellRenderer
	{
		JPanel pnl = new JPanel();
		TitleTableHeaderRenderer(String input)
		{
			pnl.setLayout(new MTGridLayout(2, 1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(SwingConstants.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);
			pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
		}

		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
				return pnl;
		}
	}

	class InputTableHeader extends JPanel
	{
		
		private static final long serialVersionUID = -5587386533343234178L;

		@Override
		public void paint(Graphics g)
		{
			int w = getWidth();
			int h = getHeight();
			// Splits the width into eleven parts, 4 for Alarm, 3 for Level and 4 for Status. For a
			// width of 110, wid is 10 and the boxes start at x = 2, 42 and 72 with widths 38, 28
			// and 38, with the headings drawn 2 pixels above the bottom.
			double wid = w / 11.0;
			g.setColor(MTBeanConstants.TEXTFIELD_BACKCOLOR);
			g.fill3DRect(2, 0, (int)(wid * 4 -  2), h, true);
			g.fill3DRect((int)(wid * 4 + 2), 0, (int)(wid * 3 - 2), h, true);
			g.fill3DRect((int)(wid * 7 + 2), 0, (int)(wid * 4 - 2), h, true);
			g.setColor(MTBeanConstants.TEXTFIELD_FORECOLOR);
			g.drawString(atProbing.getIterator(), 5, h - 2);
			g.drawString(atLevel.getIterator(), (int)(wid * 4 + 2), h - 2);
			g.drawString(atStatus.getIterator(), (int)(wid * 7 + 5), h - 2);
		}
	}

	/**
	 * Shows the alarm title in column 0, greyed when the row is inactive.
	 */
	class AlarmCellRenderer_Title extends DefaultTableCellRenderer implements TableCellRenderer
	{
		
		AlarmCellRenderer_Title()
		{
			setFont(MTBeanConstants.fnt10);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column)
		{
			StatusItem stItem = (StatusItem)value;
			if(stItem == null)
				return this;
			JLabel c = (JLabel) super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			c.setFont(MTBeanConstants.fnt10);
			c.setText(stItem.title);
			c.setEnabled(stItem.active);
			return c;
		}
	}
	
    /**
     * A single panel reused for every status cell of both input columns; each call overwrites the
     * labels for the requested row and column before the table paints it.
     */
    class AlarmCellRenderer extends JPanel implements TableCellRenderer
    {
		private static final long serialVersionUID = 2955915229902459249L;
		JLabel lblProbing = new JLabel();
		JLabel lblLevel = new JLabel();
		JLabel lblCurrent = new JLabel();
		JLabel lblNONE = new JLabel("-");
		
		AlarmCellRenderer()
		{
			setLayout(new MTGridLayout(1, 10));
			lblProbing.setFont(MTBeanConstants.fnt10);
			add(lblProbing, new MTGridLayoutConstraint(0, 0, 1, 4));
			lblLevel.setFont(MTBeanConstants.fnt10);
			add(lblLevel, new MTGridLayoutConstraint(0, 4, 1, 3));
			lblCurrent.setFont(fntStatus);
			lblCurrent.setBorder(ALARM_BORDER);
			lblCurrent.setOpaque(true);
			add(lblCurrent, new MTGridLayoutConstraint(0, 7, 1, 2));
			lblNONE.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		 public Component getTableCellRendererComponent(JTable table, Object value,
				 boolean isSelected, boolean hasFocus, int row, int column)
		 {
			 StatusItem stItem = (StatusItem)value;

			 // Column 1 always shows input 1. The swatch colour is the raw status through
			 // getColor, and the level text is enabled only when the alarm is on (enable value 1)
			 // and the row is active.
			 if(column == 1)
			 {
				 lblCurrent.setBackground(SCO1421AlarmPanel.getColor(stItem.current1));
				 if(stItem.display)
				 {
					 lblProbing.setText(getEnableText(stItem.enable1));
					 lblLevel.setText(getLevelText(stItem.level1));
					 lblLevel.setEnabled(stItem.enable1 == 1 && stItem.active);
					 lblProbing.setEnabled(stItem.active);
				 }
				 else
				 {
					 // With display off only the status swatch is shown.
					 lblProbing.setText("");
					 lblLevel.setText("");
				 }
			 }
			 else
			 {
				 lblCurrent.setBackground(SCO1421AlarmPanel.getColor(stItem.current2));
				 if(stItem.display)
				 {
					 // In combined mode column 2 repeats input 1's enable and level in brackets,
					 // for example [ ON] and [  2], while its status swatch still shows input 2.
					 if(alarmMode == 0)
					 {
						 lblProbing.setText(getEnableText(stItem.enable2));
						 lblLevel.setText(getLevelText(stItem.level2));
						 lblLevel.setEnabled(stItem.enable2 == 1 && stItem.active);
					 }
					 else
					 {
						 lblProbing.setText("[" + getEnableText(stItem.enable1) + "]");
						 lblLevel.setText("[" + getLevelText(stItem.level1) + "]");
						 lblLevel.setEnabled(stItem.enable1 == 1 && stItem.active);
					 }
					 lblProbing.setEnabled(stItem.active);
				 }
				 else
				 {
					 lblProbing.setText("");
					 lblLevel.setText("");
				 }
			 }
			 return this;
		 }

		 /**
		  * Only 1 reads as ON; any other value, including 0 before data arrives, reads as OFF.
		  */
		 private String getEnableText(int enableValue)
		 {
			 return enableValue == 1 ? " ON" : " OFF";
		 }

		 /**
		  * 0 to 2 map to OFF, 1 and 2; any other value gives null, which leaves the label empty.
		  */
		 private String getLevelText(int levelValue)
		 {
			 if(levelValue>=0 && levelValue < LEVEL_VALUES.length)
				 return LEVEL_VALUES[levelValue];
			 else
				 return null;
		 }
	 }

    /**
     * Latest values for one alarm row: status, enable and level for each input, all 0 until newVal
     * delivers them. active decides whether the row reacts to clicks and is drawn enabled; display
     * decides whether enable and level are shown.
     */
    class StatusItem
	{
		int current1;
		int current2;
		String title;
		int alarmIndex;
		int enable1;
		int level1;
		int enable2;
		int level2;
		boolean notifyListener;
		boolean display = true; // decides when the status is displayed in the alarm Table.
		boolean active = true;
		
		StatusItem(String title, int alarmIndex)
		{
			this(title, alarmIndex, true);
		}
		
		StatusItem(String title, int alarmIndex, boolean display)
		{
			this.title = title;
			this.alarmIndex = alarmIndex;
			this.display = display;
		}
		

		/**
		 * Reports the status with alarmIndex - 4 as the service number, so alarms 4 to 15 reach
		 * the listener as 0 to 11.
		 */
		void statusChanged(int input, int alarmIndex, int current)
		{
			panelListener.serviceIDStatusChanged(SCO1421AlarmPanel.this, input, alarmIndex - 4, current);
		}
		
		/**
		 * Compares the key with the six keys built in addAlarm; only the two status keys can
		 * trigger the listener, and only for items added with notifyListener. A key that matches
		 * none of them leaves the item unchanged.
		 */
		void processMsg(String key, int value)
		{
			if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_STATUS_PARAMID[alarmIndex]))
			{
				current1 = value;
				if(notifyListener)
					statusChanged(0, alarmIndex, current1);
			}
			else if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_E[alarmIndex]))
				enable1 = value;
			else if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex]))
				level1 = value;
			else if(key.equals(INPUT_PREFIX[1] + MPEG_PROBE_STATUS_PARAMID[alarmIndex]))
			{
				current2 = value;
				if(notifyListener)
					statusChanged(1, alarmIndex, current2);
			}
			else if(key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_E[alarmIndex]))
				enable2 = value;
			else if(key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_LEVEL[alarmIndex]))
				level2 = value;
		}

		public String toString()
		{
			return "StatusItem "+current1+", "+current2+", "+enable1+", "+enable2+", "+level1+", "+level2;
		}
	}

	/**
	 * Raised bevel (type 0) drawn with anti-aliased lines on half-pixel coordinates so the swatch
	 * edge stays thin; the colour and translation are restored afterwards and the anti-alias hint
	 * is set back to its default.
	 */
	static class _BevelBorder extends BevelBorder
	{
		private static final long serialVersionUID = 50988439877882140L;

		_BevelBorder(Color c1, Color c2)
		{
			super(0, c1, c2, null, null);
		}

		@Override
		protected void paintRaisedBevel(Component c, Graphics g, int x, int y, int width, int height)
		{
			Color oldColor = g.getColor();
			Graphics2D g2D = (Graphics2D)g;
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int h = height;
			int w = width;
			g.translate(x, y);
			g.setColor(getHighlightOuterColor(c));
			Line2D.Double l1 = new Line2D.Double(0.0, 0.0, 0.5, h - 1);
			Line2D.Double l2 = new Line2D.Double(0.5, 0.0, w, 0.5);
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getHighlightInnerColor(c));
			l1 = new Line2D.Double(0.5, 0.5, 0.5, h - 1);
			g2D.draw(l1);
			g.setColor(getShadowOuterColor(c));
			l1 = new Line2D.Double(0.0, h - 0.5, w - 0.5, h - 0.5);
			l2 = new Line2D.Double(w - 0.5, 0.5, w - 0.5, h - 1);
			g2D.draw(l1);
			g2D.draw(l2);
			g.setColor(getShadowInnerColor(c));
			l1 = new Line2D.Double(0.5, h - 1, w - 0.5, h - 1);
			l2 = new Line2D.Double(w - 1, 0.5, w - 0.5, h - 2);
			g2D.draw(l1);
			g2D.draw(l2);
			g.translate(-x, -y);
			g.setColor(oldColor);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		}

		@Override
		public Insets getBorderInsets(Component c)
		{
			// Two pixels on top, one on each side and none at the bottom.
			return new Insets(2, 1, 0, 1);
		}
	}

	/**
	 * Maps a status value to STATUS_COLORS without a range check; values outside 0 to 3 throw.
	 */
	static Color getColor(int val)
	{
		return STATUS_COLORS[val];
	}
	

    /**
     * Modal list of the PID names known for one input, preceded by a Clear entry. Ok applies and
     * closes, Apply applies and stays open, Cancel and the window close button only dispose. The
     * owner field here is the PID bit rate panel that receives the choice, not the outer host
     * panel.
     */
    private class PidBrowseDialog extends JDialog {
    	private static final long serialVersionUID = 1L;
        private JButton okButton;
        private JButton cancelButton;
        private JButton applyButton;
        private int index = 0;
        private int input = 0;
        /**
         * List position last selected, -1 until the user picks one, so Ok and Apply then do
         * nothing; position 0 is Clear.
         */
        private int selectedPidBrowseIndex = -1;
        private JList dataList;
        private BasicAlarmPanel_TS_PID_BitRate owner;
        private List<SCO1421_127.PidLongNameItem> pidItems;
        
        PidBrowseDialog(Component c, BasicAlarmPanel_TS_PID_BitRate owner, int input, int index, boolean modal) {
            // Numbers in the title count from 1, e.g. input 1 and index 0 give Select PID 1 for
            // Input 2.
            super(JOptionPane.getFrameForComponent(c), "Select PID " + (index + 1) + " for Input " + (input + 1), modal);
            this.owner = owner;
            this.index = index;
            this.input = input;
            // Close clicks go through cleanUp via the window listener below instead of a default
            // action.
            setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            //Place dialog relative to the calling component
            this.setLocationRelativeTo(c);

            addWindowListener(new WindowAdapter() {
                public void windowClosing(final WindowEvent evt) {
                    cleanUp();
                }
            });
            buildDialog(input);
        }

        private void buildDialog(int input){

            Container contentPane = getContentPane();
            contentPane.setLayout(new MTGridLayout(6, 9));
            List<String> longNames = new ArrayList<String>();
            longNames.add("Clear");
            // pidItems keeps the listed entries in display order, each one position lower than on
            // screen because of Clear; with no list for the input only Clear is offered.
            if(pidFullNameList != null && pidFullNameList[input] != null)
            {
	            pidItems = new ArrayList<SCO1421_127.PidLongNameItem>(pidFullNameList[input]);
	            for(SCO1421_127.PidLongNameItem item : pidFullNameList[input])
	    	    {
	    	    	longNames.add(item.longName);
	    	    }
            }
            dataList = new JList<Object>(longNames.toArray());
            	dataList.setBorder(BorderFactory.createLineBorder(Color.WHITE));
            	dataList.setLayoutOrientation(JList.VERTICAL);
            	dataList.setSelectionMode(1);
            	ListSelectionModel listSelectionModel = dataList.getSelectionModel();
            	listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            	listSelectionModel.addListSelectionListener(new ListSelectionListener() {
					@Override
					public void valueChanged(ListSelectionEvent e) {
						  // With single selection the loop finds the one selected position;
						  // clearing the selection gives -1 bounds, so the loop body never runs
						  // and the previous index is kept.
						  ListSelectionModel lsm = (ListSelectionModel)e.getSource();
						  int minIndex = lsm.getMinSelectionIndex();
						  int maxIndex = lsm.getMaxSelectionIndex();
						   
						  for (int i = minIndex; i <= maxIndex; i++) {
						    if (lsm.isSelectedIndex(i)) {
						    	selectedPidBrowseIndex = i;
						    }
						  }            		 
						
					}
				});
            
            JScrollPane scrollPane = new JScrollPane(dataList);
            contentPane.add(scrollPane, new MTGridLayoutConstraint(0, 0, 5, 9));
            
            okButton = new JButton("Ok");
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	changeSelection();
                    cleanUp();
                }
            });
            contentPane.add(okButton, new MTGridLayoutConstraint(5, 0, 1, 3));
                       
            cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cleanUp();
                }
            });
            contentPane.add(cancelButton, new MTGridLayoutConstraint(5, 3, 1, 3));
            
            applyButton = new JButton("Apply");
            applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                	changeSelection();
                }
            });
            contentPane.add(applyButton, new MTGridLayoutConstraint(5, 6, 1, 3));

            pack();
        }
        
        /**
         * Translates the list position to a PID, Clear giving 0, and sends it through the target
         * panel; the shown PID changes only when the new value comes back through newVal. Send
         * errors are logged.
         */
        void changeSelection() {
        	if(selectedPidBrowseIndex < 0)
        		return;
        	int selectedPID = getPIDFromPIDBrowseIndex(pidItems, selectedPidBrowseIndex);
        	try {
        		owner.setSelectedPID(selectedPID);
			} catch (Exception ex) {
				log.error("changeSelection", ex);
			}
        }

        void cleanUp() {
            dispose();
        }
    }
    
    
    /**
     * Replaces the list for input 0 or 1 and then zeroes the current rate of any PID alarm whose
     * PID is no longer listed; an input of 2 or more is ignored.
     */
    public void setPidLongNameList(int input, List<SCO1421_127.PidLongNameItem> pidLongNameList)
    {
    	if(pidFullNameList != null && pidFullNameList.length > input)
		{
	    	pidFullNameList[input] = pidLongNameList;
	    	updatePIDCurrentBitrate(input);
		}
    }
    
	
    /**
     * Position 0 (Clear), a null list or an empty list give PID 0; otherwise position n is list
     * item n - 1. For items with PIDs 256 and 512, position 2 gives 512. An out-of-range position
     * is logged and also gives 0.
     */
    public int getPIDFromPIDBrowseIndex(List<SCO1421_127.PidLongNameItem> pidItems, int selectedPidBrowseIndex)
{
	int pid = 0;
	try
	{
		// index 0 is the "Clear" entry
		if(selectedPidBrowseIndex == 0 || pidItems == null || pidItems.size() <= 0)
		{
			return pid;
		}
		SCO1421_127.PidLongNameItem item = pidItems.get(selectedPidBrowseIndex-1);
		if(item != null)
		{
			pid = item.pid;
		}
	}
	catch(Exception e)
	{
		log.error("[getPIDFromPIDBrowseIndex]", e);
	}
	
	return pid;
}

    /**
     * Starts at slot 1 because slot 0 is the total bit rate panel, so below phase 4 there is
     * nothing to check. A PID panel is reset to 0 when its PID is not NULL_PID and is either
     * missing from the list or 0, the value newVal shows as an empty PID field.
     */
    private void updatePIDCurrentBitrate(int input)
    {
    	try
    	{
    		if(pidFullNameList == null || pidFullNameList[input] == null)
    		{
    			return;
    		}
    		//first Element is the TS input Bit Rate
    		for(int idx = 1; idx < panels_BitRate[input].length; idx++)
    		{
    			int selectedPID = ((BasicAlarmPanel_TS_PID_BitRate)panels_BitRate[input][idx]).getSelectedPID();
	    		boolean found = checkPIDPresence(input, selectedPID);
	    		if((selectedPID != NULL_PID) && (!found || selectedPID == 0))
	    		{
	    			((BasicAlarmPanel_TS_PID_BitRate)panels_BitRate[input][idx]).resetCurrentBitRateField();
	    		}
    		}
    	}
    	catch(Exception e)
    	{
    		log.error("[updatePIDCurrentBitrate]", e);
    	}
    	
    }
    
    /**
     * False when no list exists for the input or the input is negative, true for NULL_PID whatever
     * the list holds, otherwise true only if some list item has that PID.
     */
    private boolean checkPIDPresence(int input, int selectedPID)
    {
    	if(pidFullNameList == null || input < 0 || pidFullNameList[input] == null)
    	{
    		return false;
    	}

    	if(selectedPID == NULL_PID)
    		return true;
    	
    	boolean isPresent = false;
		for(SCO1421_127.PidLongNameItem item : pidFullNameList[input])
		{
			int pid = item.pid;
			if(selectedPID == pid)
			{
				isPresent = true;
			}
		}
		return isPresent;
    }
    
    /**
     * Supplies a title and message only for the alarm mode checkbox; any other bean gets null.
     */
    class BeanConfirmationListenerImpl  implements BeanConfirmationListener
    {
    	@Override
    	public String[] getConfirmationMessage(ProxyProcessor pp, Object valueToSend)
    	{
    		
    		if(pp == chkAlarmMode)
    		{
    			return new String[]{"Confirmation", "<html><font size=3>Are You sure you want to change this parameter?</font></html>"};
    		}
    		return null;
    	}
    }

    public static interface AlarmSelectListener
	{
		public void alarmSelected(AlarmsPanel source, int row);
	}
	
	
	/**
	 * Common base holding the bound parameter index and input, both -1 until setParamIndex or a
	 * subclass constructor sets them; its own setParamIndex does nothing, and addText fills the
	 * whole 18 by 5 grid with one label.
	 */
	class _BasicAlarmPanel extends JPanel
	{
		
		private static final long serialVersionUID = 1L;
		int idxParam = -1;
		int in = -1;
		
		_BasicAlarmPanel()
		{
			setLayout(new MTGridLayout(18, 5));
		}
		
		_BasicAlarmPanel(String txt)
		{
			this();
			addText(txt);
		}
		
		void addText(String txt)
		{
			JLabel lblText = new JLabel(txt);
			add(lblText, new MTGridLayoutConstraint(0, 0, 18, 5));
		}
		
		void setParamIndex(int input, int index)
		{
		}
	}
	
	/**
	 * Enable checkbox and level combo shared by every alarm config panel; subclasses add widgets
	 * below them and extend setParamIndex to bind those as well.
	 */
	class BasicAlarmPanel extends _BasicAlarmPanel
	{

		private static final long serialVersionUID = 7136956213683234916L;
		MTCheckBox chkEnable;
		MTComboBox rbLevel;

		BasicAlarmPanel()
		{
			super();
			chkEnable = new MTCheckBox();
			// addEnable and addLevel run from this constructor, before any subclass field is
			// initialised, so overrides such as the narrower addLevel of the bit rate panels may
			// only use fields of this class.
			addEnable();
			try
			{
				chkEnable.setDescription("Enable");
				chkEnable.setFramed(false);
			}
			catch (Exception ex)
			{
				log.error("BasicAlarmPanel", ex);
			}
			rbLevel = new MTComboBox();
			try{ rbLevel.setCellsForComponents(2, 3);}catch(Exception ex) { log.error("BasicAlarmPanel", ex);}
			addLevel();
			// Errors here are swallowed; the combo then keeps its default frame and inset.
			try{ rbLevel.setFramed(false); rbLevel.setUseInset(false);}catch(Exception e){}
		}
		
		void addEnable()
		{
			add(chkEnable, new MTGridLayoutConstraint(0, 0, 3, 2));
		}
		
		void addLevel()
		{
			add(rbLevel, new MTGridLayoutConstraint(0, 2, 4, 3));
		}
			
		/**
		 * Records input and index before binding because getMyKey builds each key from them; for
		 * example input 1 and index 3 bind the checkbox to INPUT_PREFIX[1] +
		 * MPEG_PROBE_CONFIG_E[3]. Null table entries are not bound, and the bean enable state is
		 * re-evaluated for the current mode.
		 */
		void setParamIndex(int input, int index)
		{
			idxParam = index;
			this.in = input;
			if(MPEG_PROBE_CONFIG_E[index] != null)
			{
				assignParameter1(chkEnable, getMyKey(MPEG_PROBE_CONFIG_E), getMyKey(MPEG_PROBE_CONFIG_E_INFO));
			}
			if(MPEG_PROBE_CONFIG_LEVEL[index] != null)
			{
				assignParameter1(rbLevel, getMyKey(MPEG_PROBE_CONFIG_LEVEL), getMyKey(MPEG_PROBE_CONFIG_LEVEL_INFO));
			}
			refreshAlarmMode();
		}

		/**
		 * Points the bean at the key, registers it in the owner's bean map under both the key and
		 * its info key, attaches the proxy and asks it to process the current data and the key;
		 * failures are logged.
		 */
		protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo)
		{
			if(pp != null)
			{
				try
				{
					pp.setParamID(key);
					pp.setParamIDInfo(keyInfo);
					owner.getBeans().put(key, pp);
					owner.getBeans().put(keyInfo, pp);
					pp.setProxy(owner.getProxy());
					pp.processAllData();
					pp.processUpdate(key);
				}
				catch(Exception e)
				{
					log.error("[assignParameter1]", e);
				}
			}
		}
		
		/**
		 * Variant for AbstractProxyProcessor beans: the info key is optional, and exceptions are
		 * not caught here.
		 */
		protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo)
		{
			if(pp != null)
			{
				pp.setParameterID(key);
				owner.getBeans().put(key, pp);
				if(keyInfo != null)
				{
					owner.getBeans().put(keyInfo, pp);
				}
				pp.setProxy(owner.getProxy());
				pp.processAllData();
				pp.processUpdate(key);
			}
		}
		
		/**
		 * Prefixes the table entry for idxParam with the input's prefix when in is 0 or 1,
		 * otherwise returns the bare entry; idxParam must already be set, as a lookup at -1
		 * throws.
		 */
		protected String getMyKey(String[] params)
		{
			if(in == 0 || in == 1)
				return INPUT_PREFIX[in] + params[idxParam];
			else
				return params[idxParam];

		}
		
		/**
		 * True only when key equals this panel's current key for that table; false when the table
		 * has no entry at idxParam.
		 */
		protected boolean isCorrectKey(String[] params, String key)
		{
			if(params[idxParam] != null)
			{
				String myKey = getMyKey(params);
				return key.equals(myKey);
			}
			return false;
		}
		
		
		/**
		 * Input 1 beans are always editable; input 2 beans only in mode 0.
		 */
		protected void refreshAlarmMode()
		{
			setBeanEnabled(in == 0 || alarmMode == 0);
		}
		
		protected void setBeanEnabled(boolean b)
		{
			chkEnable.setBeanEnabled(b);
			rbLevel.setBeanEnabled(b);
		}
		
		protected void cleanUp()
		{
			cleanUp(chkEnable);
			cleanUp(rbLevel);
		}
		
		protected void cleanUp(ProxyProcessor pp)
		{
			if(pp != null)
			{
				pp.killIt();
				pp = null;
			}
		}
		
		protected void cleanUp(Slider2 slider)
		{
			if(slider != null)
			{
				slider.killIt();
				slider = null;
			}
		}

		protected void cleanUp(Slider3 slider)
		{
			if(slider != null)
			{
				slider.killIt();
				slider = null;
			}
		}
	}
	
	/**
	 * Adds a value slider bound to the first MPEG_PROBE_CONFIG_VALUE entry for the index, with the
	 * prefix taken straight from the input argument.
	 */
	class BasicAlarmPanel_Value extends BasicAlarmPanel
	{

		private static final long serialVersionUID = 1L;
		MTSliderH sliderValue;

		BasicAlarmPanel_Value()
		{
			super();
			sliderValue = new MTSliderH();
			add(sliderValue, new MTGridLayoutConstraint(5, 0, 9, 5));
		}
		
		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			if(MPEG_PROBE_CONFIG_VALUE[index][0] != null)
			{
				assignParameter1(sliderValue, INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][0], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][0]);
			}
		}

		protected void cleanUp()
		{
			super.cleanUp();
			cleanUp(sliderValue);
		}
	}

	/**
	 * Built on the duration panel, so it has enable, level and duration controls plus a combo
	 * bound to the first value entry; the TS table uses it for row 15, parameter 33.
	 */
	class BasicAlarmPanel_ValueCombo extends BasicAlarmPanel_Duration
	{

		private static final long serialVersionUID = 1L;

		MTComboBox comboValue;

		BasicAlarmPanel_ValueCombo()
		{
			super();
			comboValue = new MTComboBox();
			add(comboValue, new MTGridLayoutConstraint(14, 0, 4, 5));
			comboValue.setFramed(false);
			comboValue.setUseInset(false);
		}
		
		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			if(MPEG_PROBE_CONFIG_VALUE[index][0] != null)
			{
				assignParameter1(comboValue, INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][0], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][0]);
			}
		}

		protected void cleanUp()
		{
			super.cleanUp();
			cleanUp(comboValue);
		}
	}
	
	/**
	 * Adds a slider for the duration parameter of the bound index, keyed through getMyKey like the
	 * enable and level beans.
	 */
	class BasicAlarmPanel_Duration extends BasicAlarmPanel
	{

		private static final long serialVersionUID = 3167226460312706982L;
		MTSliderH sliderDuration;

		BasicAlarmPanel_Duration()
		{
			super();
			sliderDuration = new MTSliderH();
			add(sliderDuration, new MTGridLayoutConstraint(5, 0, 9, 5));
		}
		
		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			if(MPEG_PROBE_CONFIG_DURATION[index] != null)
			{
				assignParameter1(sliderDuration, getMyKey(MPEG_PROBE_CONFIG_DURATION), getMyKey(MPEG_PROBE_CONFIG_DURATION_INFO));
			}
		}

		protected void cleanUp()
		{
			super.cleanUp();
			cleanUp(sliderDuration);
		}
	 }

	/**
	 * Shows the received transport stream ID next to the desired one as four hex digits plus H;
	 * the arrow copies the current value into the desired field and sends it. Each instance
	 * creates processors for both inputs but binds only the one for the input it is given.
	 */
	class BasicAlarmPanel_TransportStreamID extends BasicAlarmPanel
											implements ProxyProcessorListener, TextField2.Listener
	{
		private static final long serialVersionUID = -2723924159379222030L;
		GenericProxyProcessor[] ppProbeConfig;
		GenericProxyProcessor[] ppMpegStatusTSID;
		JLabel current;
		JLabel desired;
		TextField2 textSIDCurrent;
		TextField2 textSIDDesired;
		JButton button;

		BasicAlarmPanel_TransportStreamID()
		{
			super();
			ppProbeConfig = new GenericProxyProcessor[2];
			ppMpegStatusTSID = new GenericProxyProcessor[2];
			current = new JLabel("Current");
			desired = new JLabel("Desired");
			button = new JButton("<html><b>" + "\u2192" + "</b></html>");
			button.addActionListener(new ActionListener()
			{
				
				@Override
				public void actionPerformed(ActionEvent e)
				{
					selectText(textSIDDesired, textSIDCurrent.getTextField().getText());
				}
			});
			current.setFont(MTBeanConstants.fnt10);
			desired.setFont(MTBeanConstants.fnt10);
			add(current, new MTGridLayoutConstraint(6, 0, 3, 2));
			add(desired, new MTGridLayoutConstraint(6, 3, 3, 2));
			add(button, new MTGridLayoutConstraint(9, 2, 3, 1));
			textSIDCurrent = new TextField2(false, 0, 1, null, null, null);
			textSIDCurrent.getTextField().setEditable(false);
			textSIDCurrent.setKeyTypeColor(Color.magenta);
			add(textSIDCurrent, new MTGridLayoutConstraint(9, 0, 3, 2));
			textSIDDesired = new TextField2(false, 0, 1, null, null, null);
			textSIDDesired.setListener(this);
			textSIDDesired.setKeyTypeColor(Color.magenta);
			add(textSIDDesired, new MTGridLayoutConstraint(9, 3, 3, 2));
			ppProbeConfig[0] = new GenericProxyProcessor(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[1][0], this);
			ppProbeConfig[1] = new GenericProxyProcessor(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[1][0], this);
			ppMpegStatusTSID[0] = new GenericProxyProcessor(INPUT_PREFIX[0] + "mpegStatusTSID", this);
			ppMpegStatusTSID[1] = new GenericProxyProcessor(INPUT_PREFIX[1] + "mpegStatusTSID", this);
		}
		

		@Override
		void setParamIndex(int input, int index)
		{
			// super sets in to input first, so INPUT_PREFIX[in] and INPUT_PREFIX[input] name the
			// same prefix in the bindings below.
			super.setParamIndex(input, index);
			if(MPEG_PROBE_CONFIG_VALUE[1][0] != null)
			{
				assignParameter2(ppProbeConfig[input], INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[1][0], null);
			}
			assignParameter2(ppMpegStatusTSID[input], INPUT_PREFIX[in] + "mpegStatusTSID", null);
		}

		@Override
		public void newInfo(String key, Object val)
		{
		}

		@Override
		public void newVal(String key, Object val)
		{
			// Values arriving before the first binding, or keyed for the other input, are ignored.
			if(idxParam == -1 || key == null)
				return;
			if(key.equals(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[1][0]))
			{
				int v = (Integer)val;
				// Pads to at least four hex digits and keeps the last four: 0x1A gives 0001a, then
				// 001AH. Values above 0xFFFF keep only their low four digits.
				String txt = "000" + Integer.toHexString(v);
				txt = txt.substring(txt.length() - 4);
				textSIDDesired.setText(txt.toUpperCase() + "H");
			}
			else if(key.equals(INPUT_PREFIX[in] + "mpegStatusTSID"))
			{
				int v = (Integer)val;
				String txt = "000" + Integer.toHexString(v);
				txt = txt.substring(txt.length() - 4);
				textSIDCurrent.setText(txt.toUpperCase() + "H");
			}
		}

		/**
		 * Reacts to the desired field only, with or without a trailing H, and parses the text as
		 * hex; for example 1F40H sends 8000. Text that is not hex or lies outside 0000 to FFFF
		 * shows an error dialog and sends nothing.
		 */
		@Override
		public void selectText(TextField2 source, String text)
		{
			if( source == textSIDDesired  && text != null)
			{
				try 
				{
					if(text.endsWith("H"))
						text = text.substring(0, text.length() - 1);
					try
					{
						Integer val = Integer.decode("0x" + text);
						if(val.intValue() < 0 || val.intValue() > 0xFFFF)
							throw new NumberFormatException();
						owner.getProxy().setParameter(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[1][0], "SET", val);
					}
					catch(NumberFormatException ex)
					{
						JOptionPane.showMessageDialog(this, "Error entering PID, it should be in Hexadecimal, 0000H to FFFFH");
					}
					catch(RemoteException rex)
					{
						log.error("BasicAlarmPanel_TransportStreamID.selectText ", rex);
					}
				}
				catch(Exception ex)
				{
					log.error("BasicAlarmPanel_TransportStreamID.selectText ", ex);
				}
			}
		}

		@Override
		protected void cleanUp()
		{
			cleanProxyProcessor(ppProbeConfig);
			cleanProxyProcessor(ppMpegStatusTSID);
			textSIDCurrent.killIt();
			textSIDDesired.killIt();
			super.cleanUp();
		}

	}

	/**
	 * Duration panel for one service slot that also hosts the caller's field and browse button for
	 * [input][idxBrowse] and listens for the service ID parameter. Input and parameter index are
	 * fixed in the constructor and match the values refreshAlarmControl_TS later passes in.
	 */
	class BasicAlarmPanel_ServicePresence extends BasicAlarmPanel_Duration 
									implements ProxyProcessorListener
	{
		private static final long serialVersionUID = 4147863415443185581L;

		private int serviceID;
		private int idxBrowse;

		private GenericProxyProcessor pp;
		
		BasicAlarmPanel_ServicePresence(int input, int idxParam, int idxBrowse)
		{
			super();
			this.in = input;
			this.idxParam = idxParam;
			this.idxBrowse = idxBrowse;
			pp = new GenericProxyProcessor(INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[idxParam][0], this);
			// A Swing component has one parent, so after these adds the supplied field and button
			// belong to this panel only.
			add(SCO1421AlarmPanel.this.txtServiceID[in][idxBrowse], new MTGridLayoutConstraint(14, 0, 4, 3));
			add(SCO1421AlarmPanel.this.browseButton[in][idxBrowse], new MTGridLayoutConstraint(14, 3, 4, 2));
		}

		@Override
		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
		}

		/**
		 * Binds the service ID processor created in the constructor; the outer allDataReady calls
		 * this for every slot.
		 */
		void allDataReady()
		{
			assignParameter2(pp, INPUT_PREFIX[this.in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0], null);
		}
		
		@Override
		public void newInfo(String key, Object val)
		{
		}

		@Override
		public void newVal(String key, Object val)
		{
			if(idxParam == -1 || key == null)
				return;
			// Only a changed ID is stored and reported, with idxParam - 4 as the service number; a
			// repeated value causes no callback.
			if(key.equals(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0]))
			{
				int tmp = (Integer)val;
				if(serviceID != tmp)
				{
					serviceID = tmp;
					if(panelListener != null)
						panelListener.serviceIDSelectionChanged(SCO1421AlarmPanel.this, in, idxParam - 4);
				}
			}
		}

		/**
		 * Sends the new ID for the given input; serviceID changes only when the value comes back
		 * through newVal.
		 */
		void setServiceID(int input, int val) throws Exception
		{
			owner.getProxy().setParameter(INPUT_PREFIX[input] +
											MPEG_PROBE_CONFIG_VALUE[idxParam][0], "SET", new Integer(val));
		}

		
		/**
		 * The checkbox is bound to this slot's enable parameter only after the row has been
		 * selected once through setParamIndex.
		 */
		public boolean isServiceIDEnabled() {
			boolean ret = false;
			ret = chkEnable.isSelected();
			return ret;
		}
		
	}

	
	/**
	 * Total bit rate alarm: current rate in bps plus editable min and max limits above a duration
	 * slider. Max is value entry 0 and min value entry 1 of parameter 2; processors exist for both
	 * inputs, but setParamIndex binds only the pair of the given input.
	 */
	class BasicAlarmPanel_TS_BitRate extends BasicAlarmPanel
									 implements ProxyProcessorListener, TextField2.Listener
	{
		private static final long serialVersionUID = -4918953357367896229L;
		MTSliderH sliderDuration;
		private TextField2 currentBitRateField;
		private TextField2 minBitRateField;
		private TextField2 maxBitRateField;   
		private JLabel minBitRateUnit;
		private JLabel maxBitRateUnit;
		private GenericProxyProcessor[] proxyProcessorMin = new GenericProxyProcessor[2];
		private GenericProxyProcessor[] proxyProcessorMax = new GenericProxyProcessor[2];
		private GenericProxyProcessor proxyProcessorCurrent;
		
		
		BasicAlarmPanel_TS_BitRate()
		{
			super();
			proxyProcessorMax[0] = new GenericProxyProcessor(INPUT_PREFIX[0] +
							 MPEG_PROBE_CONFIG_VALUE[2][0], this);
			proxyProcessorMin[0] = new GenericProxyProcessor(INPUT_PREFIX[0] +
							 MPEG_PROBE_CONFIG_VALUE[2][1], this);
			
			proxyProcessorMax[1] = new GenericProxyProcessor(INPUT_PREFIX[1] +
					 MPEG_PROBE_CONFIG_VALUE[2][0], this);
			proxyProcessorMin[1] = new GenericProxyProcessor(INPUT_PREFIX[1] +
					 MPEG_PROBE_CONFIG_VALUE[2][1], this);
			
			// Created with input 1's key; setParamIndex rebinds it to the current rate of the
			// selected input.
			proxyProcessorCurrent = new GenericProxyProcessor(INPUT_PREFIX[0] +
					 "mpegStatusTotalBitRate", this);
			
			createComponent();
			createController();
		}
		
		/**
		 * Narrower level combo than the base layout, three cells instead of four.
		 */
		@Override
		void addLevel()
		{
			add(rbLevel, new MTGridLayoutConstraint(0, 2, 3, 3));
		}

		@Override
		void setParamIndex(int input, int index)
		{ 
			// The bit rate table maps this panel's row only to parameter 2, which is why newVal
			// can match the value keys of parameter 2 directly.
			super.setParamIndex(input, index);
			assignParameter2(proxyProcessorCurrent, INPUT_PREFIX[input] + "mpegStatusTotalBitRate",   
											INPUT_PREFIX[input] + "mpegStatusTotalBitRate_INFO");
			if(MPEG_PROBE_CONFIG_VALUE[index] != null)
			{
				assignParameter2(proxyProcessorMax[input], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][0],
										INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][0]);
				assignParameter2(proxyProcessorMin[input], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][1],
											INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][1]);
			}
			
			
			if(MPEG_PROBE_CONFIG_DURATION[index] != null)
			{
				assignParameter1(sliderDuration, getMyKey(MPEG_PROBE_CONFIG_DURATION), getMyKey(MPEG_PROBE_CONFIG_DURATION_INFO));
			}
		}

		@Override
		public void newInfo(String key, Object val)
		{
		}

		/**
		 * Keys from either input are accepted, and values arrive as Integer. The current rate uses
		 * locale grouping, e.g. 12345678 shows as 12,345,678 in an English locale.
		 */
		@Override
		public void newVal(String key, Object val)
		{
			int value = (Integer) val;
			
			if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[2][0]) || 
				key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[2][0]))
			{
				maxBitRateField.setText(Integer.toString(value ));
			}
			else if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[2][1]) || 
					key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[2][1]))
			{
				minBitRateField.setText(Integer.toString(value));
			}
			else if(key.equals(INPUT_PREFIX[0] + "mpegStatusTotalBitRate") ||
					key.equals(INPUT_PREFIX[1] + "mpegStatusTotalBitRate"))
			{
				int bitRate = ((Integer) val).intValue();
	    		NumberFormat nf = NumberFormat.getInstance();
				currentBitRateField.setText(nf.format(bitRate));
			}
		} 

		/**
		 * Lays out current, min and max fields with unit labels above the duration slider; the min
		 * and max units come from getMinBitrateUnit and getMaxBitrateUnit so the Kbps subclass can
		 * relabel them, while the current rate stays in bps.
		 */
		protected void createComponent()
		{
			JPanel panel = new JPanel();
			panel.setLayout(new MTGridLayout(10, 6));
			sliderDuration = new MTSliderH();
			JPanel pnl = new JPanel();
			pnl.setLayout(new MTGridLayout(3, 6));
			panel.add(pnl, new MTGridLayoutConstraint(1, 0, 5, 6));
			currentBitRateField = new TextField2(false, 1, 2, null, "Current:", null);
			currentBitRateField.getTextField().setEditable(false);
			minBitRateField = new TextField2(false, 1, 2, null, "Min:", null);
			maxBitRateField = new TextField2(false, 1, 2, null, "Max:", null);
			
			currentBitRateField.setEnabled(false);
			currentBitRateField.setKeyTypeColor(Color.magenta);
			minBitRateField.setKeyTypeColor(Color.magenta);
			maxBitRateField.setKeyTypeColor(Color.magenta);
			
			pnl.add(currentBitRateField, new MTGridLayoutConstraint(0, 1, 1, 4));
			JLabel lbl = new JLabel("bps");
			lbl.setFont(MTBeanConstants.fnt10);
			pnl.add(lbl, new MTGridLayoutConstraint(0, 5, 1, 1));
			pnl.add(minBitRateField, new MTGridLayoutConstraint(1, 1, 1, 4));
			minBitRateUnit = new JLabel(getMinBitrateUnit());
			minBitRateUnit.setFont(MTBeanConstants.fnt10);
			pnl.add(minBitRateUnit, new MTGridLayoutConstraint(1, 5, 1, 1));
			pnl.add(maxBitRateField, new MTGridLayoutConstraint(2, 1, 1, 4));
			maxBitRateUnit = new JLabel(getMaxBitrateUnit());
			maxBitRateUnit.setFont(MTBeanConstants.fnt10);
			pnl.add(maxBitRateUnit, new MTGridLayoutConstraint(2, 5, 1, 1));
			panel.add(sliderDuration, new MTGridLayoutConstraint(6, 0, 4, 6));
			add(panel, new MTGridLayoutConstraint(3, 0, 15, 5));
			
		}
		
		protected String getMinBitrateUnit() {
			return "Mbps";
		}
		
		protected String getMaxBitrateUnit() {
			return "Mbps";
		}
		
		private void createController() {
			minBitRateField.setListener(this);
			maxBitRateField.setListener(this);
		}

	@Override
		protected void cleanUp()
		{
			super.cleanUp();
			cleanProxyProcessor(proxyProcessorMin);
			cleanProxyProcessor(proxyProcessorMax);
			cleanProxyProcessor(proxyProcessorCurrent);
			currentBitRateField.killIt();
			minBitRateField.killIt();
			maxBitRateField.killIt();
			cleanUp(sliderDuration);
		}

	/**
	 * The min field writes value entry 1 and the max field entry 0.
	 */
	@Override
	public void selectText(TextField2 tf, String text)
	{
		if(tf == minBitRateField)
		{
			setMinMaxTotalBitRate(text, 1);
		}
		else if(tf == maxBitRateField)
		{
			setMinMaxTotalBitRate(text, 0);
		}
	}
	
	/**
	 * Upper limit for both fields in Mbps; the Kbps subclass raises it to 213000.
	 */
	protected int getMaxBitRate(){
		return 213;
	}
	
	protected int getLowestForMinBitrate() {
		return 0;
	}
	
	protected int getLowestForMaxBitrate() {
		return 1; //Maximum cannot be zero
	}		
	
	/**
	 * Integer.decode accepts decimal, 0x or # hex and reads a leading 0 as octal, so 010 becomes
	 * 8. Max must lie from getLowestForMaxBitrate, 1, and min from getLowestForMinBitrate, 0, up
	 * to getMaxBitRate, 213; entering 300 for max shows Error entering Maximum, it should be
	 * between 1-213 Mbps. Valid values are sent for the bound input.
	 */
	protected void setMinMaxTotalBitRate(String text, int index)
	{
		int range = 0;
		try
		{
			if(text != null)
			{
				try
				{
					Integer value = Integer.decode(text);
					if(index == 0)
					{
						range = getLowestForMaxBitrate();
					if(value.intValue() < range || value.intValue() > getMaxBitRate())
						throw new NumberFormatException();
					}
					else
					{
						range = getLowestForMinBitrate();
						if(value.intValue() < range  || value.intValue() > getMaxBitRate())
							throw new NumberFormatException();
					}
					owner.getProxy().setParameter(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[2][index],
															"SET", value);
				}
				catch(NumberFormatException ex)
				{
					String msgTxt = index == 1 ? "Minimun" : "Maximum";
					StringBuilder sb = new StringBuilder();
					sb.append("Error entering ");
					sb.append(msgTxt);
					sb.append(", it should be between ");
					sb.append(range);
					sb.append('-').append(getMaxBitRate());
					sb.append(' ').append(getMinBitrateUnit()).append('.');
					JOptionPane.showMessageDialog(this, sb.toString());
				}
				catch(RemoteException rex)
				{
					log.error("BasicAlarmPanel_TS_BitRate.selectText ", rex);
				}
			}
		}
		catch(Exception ex)
		{
			log.error("BasicAlarmPanel_TS_BitRate.selectText ", ex);
		}
	}

}
	
	/**
	 * Same panel with limits in Kbps: max from 10 and min from 0, both up to 213000, and both unit
	 * labels reading Kbps.
	 */
	class BasicAlarmPanel_TS_ExtendedBitRate  extends BasicAlarmPanel_TS_BitRate
	{
		private static final long serialVersionUID = 1L;

		BasicAlarmPanel_TS_ExtendedBitRate()
		{
			super();
		}
		
		protected String getMinBitrateUnit() {
			return "Kbps";
		}
		
		protected String getMaxBitrateUnit() {
			return "Kbps";
		}
		
		protected int getMaxBitRate(){
			return 213000;
		}
		
		protected int getLowestForMinBitrate() {
			return 0;
		}
		
		protected int getLowestForMaxBitrate() {
			return 10;
		}
	}
	
	/**
	 * Alarm configuration for the bit rate of a selected PID.
	 */
	class BasicAlarmPanel_TS_PID_BitRate extends BasicAlarmPanel
									 implements ProxyProcessorListener, TextField2.Listener
	{
		private static final long serialVersionUID = 1L;
		private MTSliderH sliderDuration;
		private TextField2 currentBitRateField;
		private TextField2 minBitRateField;
		private TextField2 maxBitRateField;   
		private TextField2 selectedPIDField;   
		private GenericProxyProcessor[] proxyProcessorMin;
		private GenericProxyProcessor[] proxyProcessorMax;
		private GenericProxyProcessor proxyProcessorCurrent;
		/**
		 * The PID and current-rate processors are created with input 1's keys and rebound by
		 * setParamIndex; each instance serves a single input, since panels_BitRate holds separate
		 * objects per input.
		 */
		private GenericProxyProcessor proxyProcessorPID;
		
		private JButton pidBrowseButton;
		private int idxBrowse;
		private boolean isPidBrowseEnabled;
		/**
		 * Last PID received through newVal, 0 while none is set.
		 */
		private int selectedPID;

		
		public BasicAlarmPanel_TS_PID_BitRate(int idxParam, int idxBrowse, boolean isPidBrowseEnabled) {
			super();
			this.idxParam = idxParam;
			this.idxBrowse = idxBrowse;
			this.isPidBrowseEnabled = isPidBrowseEnabled;
			setProxyProcessors();
			createComponent();
			createController();
		}
		
		/**
		 * Value entries for a PID alarm are [0] PID, [1] max and [2] min; the current rate key
		 * comes from MAP_MPEG_CURRENT_BITRATE_PID for the same parameter index.
		 */
		private void setProxyProcessors() {
			proxyProcessorMin = new GenericProxyProcessor[2];
			proxyProcessorMax = new GenericProxyProcessor[2];
			proxyProcessorMax[0] = new GenericProxyProcessor(INPUT_PREFIX[0] +
			 MPEG_PROBE_CONFIG_VALUE[idxParam][1], this);
			proxyProcessorMin[0] = new GenericProxyProcessor(INPUT_PREFIX[0] +
			 MPEG_PROBE_CONFIG_VALUE[idxParam][2], this);
			
			proxyProcessorMax[1] = new GenericProxyProcessor(INPUT_PREFIX[1] +
			 MPEG_PROBE_CONFIG_VALUE[idxParam][1], this);
			proxyProcessorMin[1] = new GenericProxyProcessor(INPUT_PREFIX[1] +
			 MPEG_PROBE_CONFIG_VALUE[idxParam][2], this);
			
			proxyProcessorCurrent = new GenericProxyProcessor(INPUT_PREFIX[0] +
			 MAP_MPEG_CURRENT_BITRATE_PID.get(idxParam), this);
			
			proxyProcessorPID = new GenericProxyProcessor(INPUT_PREFIX[0] +
			 MPEG_PROBE_CONFIG_VALUE[idxParam][0], this);

		}
		
		@Override
		void addLevel()
		{
			add(rbLevel, new MTGridLayoutConstraint(0, 2, 3, 3));
		}

		@Override
		void setParamIndex(int input, int index)
		{ 
		/**
			For each PID bitrate, MPEG_PROBE_CONFIG_VALUE has three parameters:
			PID, max bit rate and min bit rate
		*/
			
			super.setParamIndex(input, index);
			if(MPEG_PROBE_CONFIG_VALUE[index] != null)
			{
				assignParameter2(proxyProcessorPID, INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][0],   
						INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][0]);
				assignParameter2(proxyProcessorMax[input], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][1],
										INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][1]);
				assignParameter2(proxyProcessorMin[input], INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE[index][2],
											INPUT_PREFIX[input] + MPEG_PROBE_CONFIG_VALUE_INFO[index][2]);
			}
			
			assignParameter2(proxyProcessorCurrent, INPUT_PREFIX[input] + MAP_MPEG_CURRENT_BITRATE_PID.get(index),   
					INPUT_PREFIX[input] + MAP_MPEG_CURRENT_BITRATE_PID.get(index) + "_INFO");
			
			if(MPEG_PROBE_CONFIG_DURATION[index] != null)
			{
				assignParameter1(sliderDuration, getMyKey(MPEG_PROBE_CONFIG_DURATION), getMyKey(MPEG_PROBE_CONFIG_DURATION_INFO));
			}
		}
		
		public int getSelectedPID()
		{
			return selectedPID;
		}
		
		/**
		 * Max writes value entry 1, min entry 2 and the PID field entry 0.
		 */
		@Override
		public void selectText(TextField2 txtSource, String text)
		{
			if(txtSource == minBitRateField)
			{
				setMinMaxTotalBitRate(text, 2);
			}
			else if(txtSource == maxBitRateField)
			{
				setMinMaxTotalBitRate(text, 1);
			}
			else if(txtSource == selectedPIDField)
			{
				setSelectedPID(text);
			}
		}
	
		/**
		 * Integer.decode rules apply, so 0x100 and 256 both select PID 256; text that does not
		 * decode shows an error dialog.
		 */
		private void setSelectedPID(String text)
		{
			if(text != null)
			{
				try
				{
					Integer value = Integer.decode(text);
					setSelectedPID(value.intValue());
				}
				catch(NumberFormatException ex)
				{
					JOptionPane.showMessageDialog(this, "Error entering PID, it should be a decimal number.");
				}
			}
		}

		private void setSelectedPID(int value)
		{
			try
			{
				owner.getProxy().setParameter(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][0],
						"SET", value);
			}
			catch(RemoteException e)
			{
				log.error("BasicAlarmPanel_TS_PID_BitRate.selectText ", e);
			}
		}
	
		public void resetCurrentBitRateField()
		{
			currentBitRateField.setText("0");
		}

		/**
		 * Shows the received rate only while the chosen PID is in the input's PID list or is
		 * NULL_PID, otherwise 0. Until setParamIndex sets in, it is -1 and 0 is shown.
		 */
		public void setCurrentBitRateField(int bitRate)
		{
			int checkedBitrate = checkPIDPresence(in, selectedPID) ? bitRate : 0;
    		NumberFormat nf = NumberFormat.getInstance();
			currentBitRateField.setText(nf.format(checkedBitrate));
		}
	
		/**
		 * Both limits accept 0 to 213000000 bps; text outside that range or not a number shows an
		 * error dialog and sends nothing.
		 */
		private void setMinMaxTotalBitRate(String text, int index)
		{
			try
			{
				if(text != null)
				{
					try
					{
						Integer value = Integer.decode(text);
						if(index == 2)
						{
							if(value.intValue() < 0 || value.intValue() > 213000000)
								throw new NumberFormatException();
						}
						else
						{
							if(value.intValue() < 0  || value.intValue() > 213000000)
								throw new NumberFormatException();
						}
						owner.getProxy().setParameter(INPUT_PREFIX[in] + MPEG_PROBE_CONFIG_VALUE[idxParam][index],
																"SET", value);
					}
					catch(NumberFormatException ex)
					{
						String msgTxt = index == 2 ? "Minimun" : "Maximum";
						JOptionPane.showMessageDialog(this, "Error entering " + msgTxt + ", it should be between 0-213 Mbps.");
					}
					catch(RemoteException rex)
					{
						log.error("BasicAlarmPanel_TS_PID_BitRate.selectText ", rex);
					}
				}
			}
			catch(Exception ex)
			{
				log.error("BasicAlarmPanel_TS_PID_BitRate.selectText ", ex);
			}
		}
	
		/**
		 * Limits arrive as Long, the current rate and the PID as Integer; a PID of 0 shows an
		 * empty PID field.
		 */
		public void newVal(String key, Object val)
		{
		    if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[idxParam][1]) || 
		        key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[idxParam][1]))
		    {
		        long value = ((Long) val).intValue();
		        maxBitRateField.setText(Long.toString(value ));
		    }
		    else if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[idxParam][2]) || 
		            key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[idxParam][2]))
		    {
		        long value = ((Long) val).intValue();
		        minBitRateField.setText(Long.toString(value));
		    }
		    else if(key.equals(INPUT_PREFIX[0] + MAP_MPEG_CURRENT_BITRATE_PID.get(idxParam)) ||
		            key.equals(INPUT_PREFIX[1] + MAP_MPEG_CURRENT_BITRATE_PID.get(idxParam)))
		    {
		        int bitRate = ((Integer) val).intValue();
		        setCurrentBitRateField(bitRate);
		    }
		    else if(key.equals(INPUT_PREFIX[0] + MPEG_PROBE_CONFIG_VALUE[idxParam][0]) || 
		            key.equals(INPUT_PREFIX[1] + MPEG_PROBE_CONFIG_VALUE[idxParam][0]))
		    {
		        selectedPID = (Integer) val;
				String txtPID = selectedPID != 0 ? Integer.toString(selectedPID) : "";
				selectedPIDField.setText(txtPID);
		    }
		}

		@Override
		public void newInfo(String key, Object val)
		{
		}
		
		
		/**
		 * The PID field is read-only and disabled; the Browse button, present only when
		 * isPidBrowseEnabled, opens the PID list dialog for this panel's input and browse slot.
		 */
		private void createComponent()
		{
			JPanel panel = new JPanel();
			panel.setLayout(new MTGridLayout(12, 6));
			sliderDuration = new MTSliderH();
			JPanel pnl = new JPanel();
			pnl.setLayout(new MTGridLayout(3, 6));
			panel.add(pnl, new MTGridLayoutConstraint(1, 0, 5, 6));
			currentBitRateField = new TextField2(false, 1, 2, null, "Current:", null);
			currentBitRateField.getTextField().setEditable(false);
			minBitRateField = new TextField2(false, 1, 2, null, "Min:", null);
			maxBitRateField = new TextField2(false, 1, 2, null, "Max:", null);
			
			currentBitRateField.setEnabled(false);
			currentBitRateField.setKeyTypeColor(Color.magenta);
			minBitRateField.setKeyTypeColor(Color.magenta);
			maxBitRateField.setKeyTypeColor(Color.magenta);
			
			pnl.add(currentBitRateField, new MTGridLayoutConstraint(0, 1, 1, 4));
			JLabel lbl = new JLabel("bps");
			lbl.setFont(MTBeanConstants.fnt10);
			pnl.add(lbl, new MTGridLayoutConstraint(0, 5, 1, 1));
			pnl.add(minBitRateField, new MTGridLayoutConstraint(1, 1, 1, 4));
			lbl = new JLabel("bps");
			lbl.setFont(MTBeanConstants.fnt10);
			pnl.add(lbl, new MTGridLayoutConstraint(1, 5, 1, 1));
			pnl.add(maxBitRateField, new MTGridLayoutConstraint(2, 1, 1, 4));
			lbl = new JLabel("bps");
			lbl.setFont(MTBeanConstants.fnt10);
			pnl.add(lbl, new MTGridLayoutConstraint(2, 5, 1, 1));
			panel.add(sliderDuration, new MTGridLayoutConstraint(6, 0, 4, 6));
			selectedPIDField = new TextField2(false, 1, 2, null, "PID:", null);
			selectedPIDField.getTextField().setEditable(false);
			selectedPIDField.setEnabled(false);
			selectedPIDField.setKeyTypeColor(Color.magenta);
			panel.add(selectedPIDField, new MTGridLayoutConstraint(10, 0, 2, 3));
			if(isPidBrowseEnabled)
			{
				pidBrowseButton = new JButton("Browse");
				pidBrowseButton.setFont(MTBeanConstants.fnt10);
				pidBrowseButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						showPidBrowseDialog(in, idxBrowse,320, 200);
					}
				});
				panel.add(pidBrowseButton, new MTGridLayoutConstraint(10, 3, 2, 3));
			}
			add(panel, new MTGridLayoutConstraint(3, 0, 15, 5));
		}
		
		/**
		 * The dialog is modal, so setVisible blocks until it is disposed.
		 */
		private void showPidBrowseDialog(int input, int index, int w, int h)
		{
			PidBrowseDialog pidBrowseDialog = new PidBrowseDialog(this, this, input, index, true);
			pidBrowseDialog.setSize(w, h);
			pidBrowseDialog.setResizable(false);
			pidBrowseDialog.setVisible(true);
		}
		
		private void createController() {
			minBitRateField.setListener(this);
			maxBitRateField.setListener(this);
			selectedPIDField.setListener(this);
		}

		@Override
		protected void cleanUp()
		{
			super.cleanUp();
			cleanProxyProcessor(proxyProcessorMin);
			cleanProxyProcessor(proxyProcessorMax);
			cleanProxyProcessor(proxyProcessorCurrent);
			cleanProxyProcessor(proxyProcessorPID);
			currentBitRateField.killIt();
			minBitRateField.killIt();
			maxBitRateField.killIt();
			selectedPIDField.killIt();
			cleanUp(sliderDuration);
		}
	}

	/**
	 * Callbacks for service presence slots: input is 0 or 1, index is the service number (alarm
	 * parameter minus 4), and current is the raw status value.
	 */
	public interface SCO1421AlarmPanelListener
	{
		public void serviceIDSelectionChanged(SCO1421AlarmPanel panel, int input,  int index);
		public void serviceIDStatusChanged(SCO1421AlarmPanel panel, int input,  int index, int current);
	}


}
