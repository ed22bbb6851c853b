package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.densite.tools.streaming.ui.ThumbnailPlayer;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.CheckBox2;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.tools.MTQueue;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1821_66 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,ActionListener,SelectionListener,AudioScaleControlParent,CustomizedTextProvider {

	private static Logger log = Logger.getLogger(HCO1821_66.class);
	
	protected int thumbSize = -1;
	
	protected CheckBox2 chkTakeControl;
	
	int[] meterStatus;
	protected AlarmsPanel pnlVideo;
	private GlobalAlarmsPanel globalAlarms;
	private int lines[];
	private int pixels[];
	private int outTiming;
	private int workingFormat[];
	private int lastWorkingFormat[];
	private OptionPanel csOptionPanel;
	protected JPanelSwitch pnlSwitch;
	protected int inToOut;
	protected ToggleGroup tglSwitch;
	protected int payLoad;
	protected int takeStatus;
	protected int takeCounter;
	
	private String[] rtspStrings;
	private JLabel lblStatus;
	
	private int alarmMode;
	private int timingAlarm1;
	private int timingAlarm2;
	
	
	protected Slider2 spin1Interval;
	private int spin1IntervalValue;

	
	private ThumbnailPlayer thPlayer[];
	protected CheckBox2 thChk[];
	protected int panelCsEnabled=-1;
	protected int panelOpMode=-1;
	private int inputStatus[];
	
	protected int csOption;
	private MTQueue playerStateQueue;
	private CheckBox2 chkCS;
	protected final int ASI_SIGNAL = getASISignalIndex();

	
	/**
	 * Routes device values by key into panel state. Each value is cast straight to the type its
	 * key implies, so a value of another type throws ClassCastException. Null keys are ignored.
	 */
	class Status_Choice_Adapter implements ProxyProcessorListener{
		public void newVal(String key,Object val){
			if (key == null)return;
			if (key.equals("vInputAlarm1")) {
				// Level slot 0 is input 1 and slot 1 is input 2, matching the two alarm keys.
				pnlSwitch.setLevels(0,(int[])val);
				processAlarmLevel();
			}else if (key.equals("vInputAlarm2")) {
				pnlSwitch.setLevels(1,(int[])val);
				processAlarmLevel();
			
			}else if (key.equals("dLineTiming1")) {
				lines[0] = ((Integer)val).intValue();
				processTiming(); //lineTiming1
			}else if (key.equals("dLineTiming2")) {
				lines[1] = ((Integer)val).intValue();
				processTiming(); //lineTiming2
			}else if (key.equals("dPixelTiming1")) {
				pixels[0] = ((Integer)val).intValue();
				processTiming(); //PixelTiming1
			}else if (key.equals("dPixelTiming2")) {
				pixels[1] = ((Integer)val).intValue();
				processTiming(); //PixelTiming2
			}else if (key.equals("vVTiming")) {
				outTiming = ((Integer)val).intValue();
				processTiming();
			}else if (key.equals("vFormatInCh1")){
				int v = ((Integer)val).intValue();
				// Acts only when the format changes, so a repeated value does not refresh the
				// label, timing or player size again.
				if(workingFormat[0] != v ){
					// When an input switches to ASI, the format it had before is remembered. A
					// still-unset format (-1) is recorded as 0.
					if(v == ASI_SIGNAL)
						lastWorkingFormat[0] = (workingFormat[0] == -1)?0 : workingFormat[0];
					workingFormat[0] = v;
					updateStatusLabel(0);
					processTiming();
					refreshPlayerSize();
				}
			}
			else if (key.equals("vFormatInCh2")) {
				int v = ((Integer)val).intValue();
				if(workingFormat[1] != v){
					if(v == ASI_SIGNAL) 
						lastWorkingFormat[1] = (workingFormat[1] == -1)?0 : workingFormat[1];
					workingFormat[1] = v;
					updateStatusLabel(1);
					processTiming();
					refreshPlayerSize();
				}
			}else if (key.equals("serialNumber")) {
				csOptionPanel.setSerialNumber((String)val);
			}
			else if (key.equals("dCleanSwitchStatus")) {
				csOption = ((Integer)val).intValue();
				// The clean switch option counts as enabled only when the status is exactly 1.
				csOptionPanel.setOptionEnabled(csOption == 1);
				setTabsEnabled();
			}
			else if (key.equals("vOutput1")) {
				inToOut = ((Integer)val).intValue();
				refreshSwitchOutput();
				processAlarmLevel();
				processTiming();
				refreshPlayerSize();
			}
			//status values
			else if (key.equals("vPresIn1")) {
				int value=((Integer)val).intValue();
				inputStatus[0] = value;
				updateStatusLabel(0);
				processAlarmLevel();
				processTiming();
				
			}else if (key.equals("vPresIn2")) {
				int value=((Integer)val).intValue();
				inputStatus[1] = value;
				updateStatusLabel(1);
				processAlarmLevel();
				processTiming();
				
			}else if (key.equals("vPayLoad")) {
				payLoad = ((Integer)val).intValue();
				tglSwitch.updateValue(new int[]{payLoad});
				processTakeStatus();
			}else if (key.equals("vTakeStatus")) {
				takeStatus = ((Integer)val).intValue();
				processTakeStatus();
			}else if (key.equals("vTakeCounter")) {
				takeCounter = ((Integer)val).intValue();
				processTakeStatus();
			}else if (key.equals("vFormatTypeIn")) {
				panelOpMode = ((Integer)val).intValue();
				setTabsEnabled();
				globalAlarms.updateASIMode();
				
			}else if (key.equals("vCSOEnabled")) {
				panelCsEnabled = ((Integer)val).intValue();
				chkCS.updateIndex(panelCsEnabled);
				setTabsEnabled();
				updateReferenceWarnLabel();
				
			}
			else if (key.equals("ALM_DYNAMIC_STATE")) {
				Object x[] = (Object[])val;
				// Expects a two-element array of text and a Boolean flag. Any other shape leaves
				// the label untouched, and a false flag clears it.
				if(x != null && x.length == 2){
					if(((Boolean)x[1]).booleanValue()){
						lblStatus.setText(x[0].toString());
					}
					else
					{
						lblStatus.setText(null);
					}
				}
			}else if (key.equals("rtspURL_Audio")) {
				rtspStrings = (String[])val;
				processRTSPStrings();
			}
			
			// These checks are separate ifs, not part of the chain above, so they run whatever
			// that chain matched.
			if (key.equals("dAlarmMode")){
				alarmMode = ((Integer)val).intValue();
				processAlarmMode();
			}			
			
			if (key.equals(TIMING_1_key)){
				timingAlarm1 = ((Integer)val).intValue();
				processTiming();	
			}
			
			if (key.equals(TIMING_2_key)){
				timingAlarm2 = ((Integer)val).intValue();
				processTiming();	
			}
			else if (key.equals("dSwitchToRet_D")){
				spin1Interval.updateValue(((Integer)val).intValue());
				int x = ((Integer)val).intValue();
				spin1Interval.setStringValue(getIntervalStr(x));
				spin1IntervalValue = x;
			}	
			
			else if (key.equals("dTakeStreamCtrl")){
				chkTakeControl.updateValue(new int[]{((Integer)val).intValue()});
			}
			else if (key.equals("dTakeStreamCtrlSlot")){
				int x = ((Integer)val).intValue();
				// Slot 0 is shown as NONE; any other number is shown as is.
				chkTakeControl.setCheckBoxText("Streaming Priority Control - Take Control From Slot [ " + ((x == 0)?"NONE" : String.valueOf(x))+" ]");
			}
			else if (key.equals("dThumbnailInput1")){
				int x = ((Integer)val).intValue();
				// thChk and thPlayer share one index order: 0 input 1, 1 input 2, 2 program, 3
				// preview.
				thChk[0].updateGui(null, null, x == 1);
				updateThCheck(0, x);
			}
			else if (key.equals("dThumbnailInput2")){
				int x = ((Integer)val).intValue();
				thChk[1].updateGui(null, null, x == 1);
				updateThCheck(1, x);
			}
			else if (key.equals("dThumbnailProgram")){
				int x = ((Integer)val).intValue();
				thChk[2].updateGui(null, null, x == 1);
				updateThCheck(2, x);
			}
			else if (key.equals("dThumbnailPreview")){
				int x = ((Integer)val).intValue();
				thChk[3].updateGui(null, null, x == 1);
				updateThCheck(3, x);
			}
			else if (key.equals("rtspURL_Thumb")){
				// Needs at least four URLs in the same index order as thPlayer.
				String[] v1 = (String[])val;	
				thPlayer[0].setURL(v1[0]);
				thPlayer[1].setURL(v1[1]);
				thPlayer[2].setURL(v1[2]);
				thPlayer[3].setURL(v1[3]);			
			}
			else if (key.equals("vThumb_F")){
				int v = ((Integer)val).intValue();
				// thumbSize starts at -1, so the first size received other than -1 always triggers
				// a refresh.
				if(thumbSize != v){
					thumbSize = v;
					refreshPlayerSize();
				}			
			}
			else if (key.equals("thDynaState")){
				// Player states are dropped while the queue is null. A send failure is logged and
				// not passed on.
				if(playerStateQueue != null){
					try {playerStateQueue.send(val);} catch (Exception e) { log.error("newData",e);}
				}
			}
			
			else {
				int idx = -1;
				for(int i=0;i<METER_ENABLED.length;i++){
					if (key.equals(METER_ENABLED[i])){
						idx = i;
						break;
					}
				}
				if(idx != -1){
					int value = ((Integer)val).intValue();
					// A meter change affects the RTSP strings and the alarm radios of both inputs,
					// so all three are refreshed, and only on a real change.
					if(meterStatus[idx] != value){
						meterStatus[idx] = value;
						processRTSPStrings();
						refreshAlmMMRadio(0);
						refreshAlmMMRadio(1);
					}
					
				}
			}
			
			
		}
		
		public void newInfo(String key,Object val){
			if (key == null)return;
			if (key.equals("vPayLoad")) {
				MTChoiceInfo chInfo = (MTChoiceInfo)val;
				String labels[] = new String[chInfo.choices.length];
				for(int i=0;i<labels.length;i++){
					labels[i] = chInfo.choices[i].label;
				}
				tglSwitch.updateGui(labels, null, true);
			}
			else if (key.equals("dSwitchToRet_D")){
				MTSliderInfo sl = (MTSliderInfo)val;
				spin1Interval.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, sl.isActive);
				// After the range is updated, the last received interval is applied again unless
				// it is -1.
				if(spin1IntervalValue != -1){
					spin1Interval.updateValue(spin1IntervalValue);
				}
			}
			else if (key.equals("vCSOEnabled")) {
				MTChoiceInfo chInfo = (MTChoiceInfo)val;
				chkCS.updateGui(null, null, chInfo.isActive);
			}
			
		}

	}
	
	/**
	 * Returns the same panel for every header cell. The title is fixed at construction, and the
	 * value argument is ignored.
	 */
	class TitleTableHeaderRenderer implements TableCellRenderer {
		
		JPanel pnl = new JPanel();
		TitleTableHeaderRenderer(String input) {
			pnl.setLayout(new MTGridLayout(2,1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(JLabel.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);
			pnl.add(lblInput1, new MTGridLayoutConstraint(0,0,1,1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1,0,1,1));
		}
		
		public Component getTableCellRendererComponent(
				JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) 
		{
			return pnl;
		}
	}

   
	public  interface AlarmSelectListener {
		void alarmSelected(AlarmsPanel pnl,int alarmId);
	}
    
	public class AlarmsPanel extends JPanel {
		JTable table;
		public AlarmsTableModel model;
		JLabel lblAlarmControlName;
		
		AlarmSelectListener listener;
		MTGenericPanel.InsetBorderedPanel borderPanel1;
		MTGenericPanel.InsetBorderedPanel borderPanel2;
		
		AlarmsPanel(AlarmSelectListener listener) {
			
			this.listener = listener;
			
			// 20 rows by 2 columns: the table takes rows 0-9 across both columns, the alarm name
			// takes row 10, and the two input boxes take rows 11-19, one column each.
			this.setLayout(new MTGridLayout(20,2));

			
			model = new AlarmsTableModel();
			table = new JTable(model);
			table.getTableHeader().setReorderingAllowed(false);  

			JTableHeader th = table.getTableHeader();
			th.setPreferredSize(new Dimension(th.getPreferredSize().width,30));
						
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("INPUT 1");			
			// Only columns 1 and 2 are input columns; column 0 keeps the default header and
			// renderer.
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer("INPUT 2");			
			table.getColumnModel().getColumn(2).setHeaderRenderer(tableHeadRend2);
			
			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);
						
			JScrollPane scrollPane = new JScrollPane(table);
			add(scrollPane, new MTGridLayoutConstraint(0,0,10,2));
			
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					clickEvent();
				}
			});
		
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10,0,1,2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);
			
			
			
			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5,5,5,"Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5,5,5,"Input 2");			
			borderPanel1.setLayout(new MTGridLayout(1,1));
			borderPanel2.setLayout(new MTGridLayout(1,1));	
			
			
			add(borderPanel1 , new MTGridLayoutConstraint(11,0,9,1));
			add(borderPanel2, new MTGridLayoutConstraint(11,1,9,1));	
		}

		void setAlarmName(String txt) {
			lblAlarmControlName.setText(txt);
		}
		
		/**
		 * p1 goes into the Input 1 box and p2 into the Input 2 box, each filling its one-cell
		 * grid.
		 */
		void addPanels(JPanel p1, JPanel p2) {
			borderPanel1.add(p1 , new MTGridLayoutConstraint(0,0,1,1));	
			borderPanel2.add(p2, new MTGridLayoutConstraint(0,0,1,1));			
		
			borderPanel1.validate();
			borderPanel1.invalidate();
			borderPanel2.validate();
			borderPanel2.invalidate();
			p1.validate();
			p2.validate();
		}
		
		void clickEvent() {
			int row = table.getSelectedRow();
			// -1 means no row is selected. The selected row index itself is passed on as the alarm
			// id.
			if(row != -1){
				if(listener != null )
					listener.alarmSelected(this, row);
				// In the video panel, the Input 2 box is shown only while alarmMode is 0.
				if(pnlVideo == this)
					borderPanel2.setVisible(alarmMode == 0);
			}
		}
	}

}
