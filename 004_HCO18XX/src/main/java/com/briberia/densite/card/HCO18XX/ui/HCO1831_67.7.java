package com.briberia.densite.card.HCO18XX.ui;

import com.briberia.densite.card.HCO18XX.interfaces.HCO1821_0066Interface;
import com.briberia.densite.tools.streaming.ui.AudioScaleControlParent;
import com.briberia.icontrol.beans.AbstractProxyProcessor;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.RangeProxyProcessor;
import com.briberia.icontrol.beans.color.YCbCrPaletteListener;
import com.briberia.icontrol.beans.view.CustomizedTextProvider;
import com.briberia.icontrol.beans.view.RangeControlledListener;
import com.briberia.icontrol.beans.view.RangeControlledObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.Slider2;
import com.briberia.icontrol.beans.view.Slider3;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.MTSliderInfo;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1831_67 extends MultiMenuCollapsablePanel implements HCO1821_0066Interface, OptionPanelListener,
	                                                                 ActionListener, SelectionListener,
	                                                                 AudioScaleControlParent,
	                                                                 CustomizedTextProvider, ChangeListener,
	                                                                 YCbCrPaletteListener, SlateOverlayPanel.Listener {

static Logger log = Logger.getLogger(HCO1821_66.class);
	
	private static final String [] DURATION_CONST;
	
	private int alarmMode;
	
	
	// TABLES
	
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener{
		
		ArrayList list = new ArrayList();
		
		
		HashMap acessMap = new HashMap();
		
		
		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return list.size();
		}
		
		public String getColumnName(int col) {
			if(col == 0) return "Parameter";
			return null;
		}
		
		public Object getValueAt(int row,int col) {
			StatusItem stItem = (StatusItem)list.get(row);
			if(stItem == null) return null;
			if(col == 0) return stItem.title;
			// Columns 1 and 2 get the whole StatusItem, so their renderer can show current,
			// enable, level and LED values for one input.
			return stItem;
		}

		public void newVal(String key, Object val) {
			StatusItem stItem = (StatusItem)acessMap.get(key);
			if(stItem != null) {
				// Values must arrive as Integer, or the cast throws ClassCastException. Keys not
				// in acessMap are ignored.
				int value = ((Integer)val).intValue();
				stItem.processMsg(key,value);
				int row = list.indexOf(stItem);
				// If the item is no longer in the list, no update event is fired.
				if(row != -1) fireTableRowsUpdated(row,row);
			}
		}
		
		/**
		 * Info messages do not affect the table. Only values update rows.
		 */
		public void newInfo(String key, Object val) {
		}

		void addAlarm(int alarmIndex,String title,boolean showEnable,boolean showLevel) {
			StatusItem stItem = new StatusItem(title,alarmIndex);
			stItem.setShowLevel(showLevel);
			stItem.setShowEnable(showEnable);
			list.add(stItem);
			
			// Status keys for both inputs go into components, while enable, level and LED keys go
			// into beansCloned. Every key of this alarm, for either input, maps to the same
			// StatusItem, so an update from input 0 or input 1 refreshes the same row. alarmIndex
			// must be valid in PARAMS_ST, PARAMS_E, PARAMS_LEVEL and PARAMS_LED.
			GenericProxyProcessor pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex],this);
			components.add(pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_E[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_E[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex],this);
			beansCloned.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex],pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], stItem);
		} 
		
		
		
	}
	
	
	class StatusItem {
		
		int current1;
		int current2;
		String title;
		int alarmIndex;
		
		int enable1;
		int level1;
		int enable2;
		int level2;
		boolean showLevel;
		boolean showEnabled;
		int led1;
		int led2;
		
		StatusItem(String title,int alarmIndex) {
			this.title = title;
			this.alarmIndex = alarmIndex;
		}
		
		void setShowLevel(boolean showLevel) {
			this.showLevel = showLevel;
		}
		void setShowEnable(boolean showEnabled) {
			this.showEnabled = showEnabled;
		}
		
		/**
		 * Routes the value to a field by comparing against the keys built in addAlarm. A key that
		 * matches none of them changes nothing.
		 */
		void processMsg(String key,int value) {
			if(key.equals(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex])) {
				current1 = value;  
			} else if(key.equals(INPUT_PREFIX[0] + PARAMS_E[alarmIndex]))
				enable1 = value;
			else if(key.equals(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex]))
				level1 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex]))
				current2 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_E[alarmIndex]))
				enable2 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex]))
				level2 = value;
			else if(key.equals(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex]))
				led1 = value;
			else if(key.equals(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex]))
				led2 = value;
		}
		
		

		@Override
		public String toString() {
			return "StatusItem " + current1 + ", " + current2 + ", " + enable1 + ", " + enable2 + ", " + level1 + ", " + level2;
		}
		
		
	}
	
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
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean
		hasFocus, int row, int column) {
		// The same panel is returned for every header cell, with the input label in row 0 and the
		// column headers in row 1.
		return pnl;
		}
		
	}
	
	

	
	//------------ panel--------------
	
	class BasicAlarmPanel extends JPanel {
		
		MTCheckBox chkEnable;
		
		int idxParam = -1;
		int in = -1;
		
		MTComboBox cmbLedColor;
		
		BasicAlarmPanel() {
			setLayout(new MTGridLayout(6,5));
			
			chkEnable = new MTCheckBox();
			add(chkEnable, new MTGridLayoutConstraint(0,0,1,2));
			
			
			cmbLedColor = new MTComboBox();
			add(cmbLedColor, new MTGridLayoutConstraint(5,0,1,5));
			
			try {
				chkEnable.setDescription("Enable");
				chkEnable.setFramed(false);
				
				cmbLedColor.setCellsForComponents(2,3);
				cmbLedColor.setFramed(false);
				cmbLedColor.setUseInset(false);
			} catch(Exception e) {
			}
			
		}
		
		void setParamIndex(int input,int index) {
			idxParam = index;
			in = input;
			// Null entries mean this alarm has no such control, and the control is left unbound.
			if(PARAMS_E[index] != null)
					assignParameter1(chkEnable,getMyKey(PARAMS_E),getMyKey(PARAMS_E_INFO));
			if(PARAMS_LED[index] != null)
					assignParameter1(cmbLedColor,getMyKey(PARAMS_LED),getMyKey(PARAMS_LED_INFO));
			// Runs after the controls are bound. setBeanEnabled is overridden in subclasses, so
			// level and duration controls follow the same rule.
			refreshAlarmMode();
		}
		
		protected void assignParameter1(ProxyProcessor pp,String key,String keyInfo) {
			if(pp != null) {
				try {
					pp.setParamID(key);
					pp.setParamIDInfo(keyInfo);
					// Registered under both the value key and the info key, so value updates and
					// info updates both reach this control. Failures are logged, and the remaining
					// controls are still bound.
					beans.put(key, pp);
					beans.put(keyInfo, pp);
					pp.setProxy(proxy);
					pp.processAllData();
					pp.processUpdate(key);
				} catch(Exception e) {
					log.error("assignParameter1",e);
				}
			}
		}
		
		protected void assignParameter2(AbstractProxyProcessor pp,String key,String keyInfo) {
			if(pp != null) {
				pp.setParameterID(key);
				beans.put(key, pp);
				beans.put(keyInfo, pp);
				pp.setProxy(proxy);
				pp.processAllData();
				pp.processUpdate(key);
			}
		}
		
		protected String getMyKey(String [] params) {
			// Only inputs 0 and 1 get a prefix. Any other value uses the bare parameter name.
			// idxParam must already be set, since -1 would throw on the array index.
			if(in == 0 || in == 1) return INPUT_PREFIX[in] + params[idxParam];
			return params[idxParam];
		} 
		
		protected boolean isCorrectKey(String [] params,String key) {
			// A null entry for this alarm means there is no such parameter, so no key matches.
			if(params[idxParam] != null) {
				String myKey = getMyKey(params);
				return key.equals(myKey);
			}
			return false;
		}
		
		protected void refreshAlarmMode() {
			// Input 0 is always editable. Any other input is editable only while alarmMode is 0.
			setBeanEnabled(in == 0 ? true : alarmMode == 0 ? true : false);
		}
		
		protected void setBeanEnabled(boolean b) {
			chkEnable.setBeanEnabled(b);
			cmbLedColor.setBeanEnabled(b);
		}
		
		protected void cleanUp() {
			cleanUp(chkEnable);
			cleanUp(cmbLedColor);
		}
		
		protected void cleanUp(ProxyProcessor pp) {
			if(pp != null) {
				pp.killIt();
				pp = null;
			}
		}
		protected void cleanUp(Slider2 slider) {
			if(slider != null) {
				slider.killIt();
				slider = null;
			}
		}
		
		protected void cleanUp(Slider3 slider) {
			if(slider != null) {
				slider.killIt();
				slider = null;
			}
		}
		
	}
	
	class LevelAlarmPanel extends BasicAlarmPanel{
		MTComboBox rbLevel = new MTComboBox();
		
		LevelAlarmPanel() {
			super();
			try {
				rbLevel.setCellsForComponents(2,3);
			} catch(Exception ex) {
				log.error("LevelAlarmPanel",ex);
			}
			add(rbLevel, new MTGridLayoutConstraint(0,2,1,3));
			
			
			try {
				rbLevel.setFramed(false);
				rbLevel.setUseInset(false);
			} catch (Exception e) {
			}
		}
		void setParamIndex(int input,int index) {
			super.setParamIndex(input,index);
			if(PARAMS_LEVEL[index] != null)
				assignParameter1(rbLevel,getMyKey(PARAMS_LEVEL),getMyKey(PARAMS_LEVEL_INFO));
		}
		
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			rbLevel.setBeanEnabled(b);
		}
		
		protected void cleanUp() {
			super.cleanUp();
			cleanUp(rbLevel);
		}
	}
	
	class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener,ProxyProcessorListener {
	
		/**
		 * Starts on the input 0 key at index 1. setParamIndex re-keys it through assignParameter2
		 * once the real input and index are known.
		 */
		RangeProxyProcessor pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + PARAMS_D[1],this); 
		
		Slider2 sldrDuration;
		int durationValue;
		
		DurationAlarmPanel() {
			super();
			components.add(pp_Duration);
			sldrDuration = new Slider2(true, "Duration", true, false,
			1,1, 0, 0, 1, 1,false);
			add(sldrDuration, new MTGridLayoutConstraint(1,0,2,5));
			
			sldrDuration.addRangeControlledListener(this);
		}
		
		void setParamIndex(int input,int index) {
			super.setParamIndex(input,index);
			if(PARAMS_D[index] != null)
				assignParameter2(pp_Duration,getMyKey(PARAMS_D),getMyKey(PARAMS_D_INFO));
		}
		
		public void valueSelected(RangeControlledObject source,
			int value) {
				if(source == sldrDuration) {
					// Sends the raw slider position. The text shown is produced separately.
					sendProxyMessage(getMyKey(PARAMS_D),new Integer(value));
				}
				
			}
		public int getLastReceivedValue(RangeControlledObject
		source) {
			if(source == sldrDuration) return durationValue;
			return -1;
		}
		
		public void newInfo(String key,Object val) {
			if(idxParam != -1 && key != null) {
				// Only slider info for this panel's duration key changes the slider range. Other
				// info is dropped.
				if(val instanceof MTSliderInfo) {
					MTSliderInfo sl = (MTSliderInfo)val;
					if(this.isCorrectKey(PARAMS_D,key)) {
						sldrDuration.updateGui(sl.min,sl.max,sl.step,sl.fstep,sl.nominal,sl.unit,true);
					}
				}
			}
		}
		
		public void newVal(String key,Object val) {
			if(idxParam != -1 && key != null) {
				if(this.isCorrectKey(PARAMS_D,key)) {
					sldrDuration.updateValue(((Integer)val).intValue());
				}
			}
		}
		
		protected void setBeanEnabled(boolean b) {
			super.setBeanEnabled(b);
			sldrDuration.setBeanEnabled(b);
		}
		
		protected void cleanUp() {	
			// The slider and its processor are released before the controls of the parent panels.
			cleanUp(sldrDuration);
			cleanUp(pp_Duration);
			super.cleanUp();;
		}
	}
	
	
	class DurationAlarmPanel2 extends DurationAlarmPanel implements CustomizedTextProvider {
		
		DurationAlarmPanel2() {
			super();
			// In send mode only, with a read-only text field, the slider shows the text from
			// getCustomizedText.
			sldrDuration.setSendModeOnly(true);
			sldrDuration.showMinMax(false);
			sldrDuration.getTextField().setEditable(false);
			sldrDuration.setCustomizedTextProvider(this);
		}
		
		public String getCustomizedText(Object source,int valueToCustomize) {
			if(source == sldrDuration) {
				return getDurationSecValue(valueToCustomize);
			} else
				return "";
		}
		
		public void newVal(String key,Object val) {
			if(idxParam != -1 && key != null) {
				if(this.isCorrectKey(PARAMS_D,key)) {
					int v = ((Integer)val).intValue();
					// Values above 13 are clamped to 13, the highest value getDurationSecValue is
					// fed from here. durationValue keeps the clamped value, and
					// getLastReceivedValue hands it back to the slider.
					if(v > 13) v = 13;
					sldrDuration.updateValue(v);
					sldrDuration.setStringValue(getDurationSecValue(v));
					durationValue = v;
				}
			}
		}
	}
	
	
	/**
	 * Values 0 to 8 index DURATION_CONST and anything above 8 is shown as value - 8, so 13 shows
	 * "5". A negative value throws ArrayIndexOutOfBoundsException.
	 */
	private static String getDurationSecValue(int value) {
		if(value > 8) return String.valueOf(value - 8);
		else
			return DURATION_CONST[value];
	}
	
}
