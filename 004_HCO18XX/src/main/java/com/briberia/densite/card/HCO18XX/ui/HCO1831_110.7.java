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
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.SlateOverlayPanel;
import com.briberia.icontrol.service.MTSliderInfo;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class HCO1831_110 extends MultiMenuCollapsablePanel 
		implements HCO1821_0066Interface, OptionPanelListener, ActionListener, SelectionListener, AudioScaleControlParent, CustomizedTextProvider, ChangeListener, YCbCrPaletteListener, SlateOverlayPanel.Listener
{
	static Logger log = Logger.getLogger(HCO1831_110.class);
	private AlarmsPanel pnlVideo;
	private int alarmMode;
	private int serviceVersion;
	private int singleModeInput;	

	public static interface AlarmSelectListener
	{
		void alarmSelected(AlarmsPanel alarmsPanel, int index);
	}
	
	class AlarmsPanel extends JPanel
	{
		JTable table;
		AlarmsTableModel model;
		JLabel lblAlarmControlName;
		AlarmSelectListener listener;
		MTGenericPanel.InsetBorderedPanel borderPanel1, borderPanel2;
		
		AlarmsPanel(AlarmSelectListener listener)
		{
			this.listener = listener;
			setLayout(new MTGridLayout(20, 2));
			
			model = new AlarmsTableModel();
			table = new JTable(model);
			// Columns 1 and 2 are wired to input 1 and input 2 by index, so reordering stays
			// disabled to keep each header over its own column.
			table.getTableHeader().setReorderingAllowed(false);
			
			JTableHeader th = table.getTableHeader();
			// Height 30 makes room for the two-row header: the input label above InputTableHeader.
			th.setPreferredSize(new Dimension(th.getPreferredSize().width, 30));
			
			TitleTableHeaderRenderer tableHeadRend = new TitleTableHeaderRenderer("INPUT 1");
			table.getColumnModel().getColumn(1).setHeaderRenderer(tableHeadRend);
			TitleTableHeaderRenderer tableHeadRend2 = new TitleTableHeaderRenderer("INPUT 2");
			table.getColumnModel().getColumn(2).setHeaderRenderer(tableHeadRend2);

			AlarmCellRenderer cellRenderer = new AlarmCellRenderer();
			table.getColumnModel().getColumn(1).setCellRenderer(cellRenderer);
			table.getColumnModel().getColumn(2).setCellRenderer(cellRenderer);

			JScrollPane scrollPane = new JScrollPane(table);
			// The table uses grid rows 0 to 9, the alarm name label row 10, and the two input
			// panels rows 11 to 19 side by side.
			add(scrollPane, new MTGridLayoutConstraint(0, 0, 10, 2));
			
			table.addMouseListener(new MouseAdapter()
            {
                @Override
				public void mouseClicked(MouseEvent me)
                {
                    clickEvent();
                }
            });
			
			lblAlarmControlName = new JLabel();
			add(lblAlarmControlName, new MTGridLayoutConstraint(10, 0, 1, 2));
			lblAlarmControlName.setHorizontalAlignment(JLabel.CENTER);
			
			borderPanel1 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 1");
			borderPanel2 = new MTGenericPanel.InsetBorderedPanel(15, 5, 5, 5, "Input 2");
			borderPanel1.setLayout(new MTGridLayout(1, 1));
			borderPanel2.setLayout(new MTGridLayout(1, 1));
			add(borderPanel1, new MTGridLayoutConstraint(11, 0, 9, 1));
			add(borderPanel2, new MTGridLayoutConstraint(11, 1, 9, 1));
		}
		
		void setAlarmName(String txt)
		{
			lblAlarmControlName.setText(txt);
		}
				
		void addPanels(JPanel panel1, JPanel panel2) 
		{
			// Each border panel holds one child that fills its single grid cell.
			borderPanel1.add(panel1, new MTGridLayoutConstraint(0, 0, 1, 1));
			borderPanel2.add(panel2, new MTGridLayoutConstraint(0, 0, 1, 1));
			
			borderPanel1.validate();
			borderPanel1.invalidate();		
			borderPanel2.validate();
			borderPanel2.invalidate();		
			panel1.validate();
			panel2.validate();
		}
        
        void clickEvent()
        {
            int row = table.getSelectedRow();
			// A click with no selected row (-1) is ignored.
			if(row != -1)
            {
				if(listener != null)
					listener.alarmSelected(this, row);
					
				if(pnlVideo == this)
				{
					// Below service version 200, the Input 2 panel depends only on alarmMode. From
					// 200 on, it is also hidden unless singleModeInput is 0. Only the video alarms
					// panel applies this rule.
					if(serviceVersion < 200)
						borderPanel2.setVisible(alarmMode == 0);
					else
						borderPanel2.setVisible(alarmMode == 0 && singleModeInput == 0);
				}
            }
        }
	}	
	
	class AlarmsTableModel extends AbstractTableModel implements ProxyProcessorListener
	{
		ArrayList list = new ArrayList();
		HashMap acessMap = new HashMap();
		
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
			if(col == 0)
				return "Parameter";
			// Columns 1 and 2 have no name because their headers come from
			// TitleTableHeaderRenderer.
			return null;
		}
		
		public Object getValueAt(int row, int col)
		{
			StatusItem stItem = (StatusItem)list.get(row);
			if(stItem == null)
				return null;
				
			if(col == 0)
				return stItem.title;
			else
				return stItem;
		}

		public void newVal(String key, Object val)
		{
			StatusItem stItem = (StatusItem)acessMap.get(key);
			if(stItem != null)
			{
				// Only Integer values are expected; any other type throws ClassCastException. Keys
				// not registered by addAlarm are ignored.
				int value = ((Integer)val).intValue();			
				stItem.processMsg(key, value);
				
				int row = list.indexOf(stItem);
				if(row != -1)
					fireTableRowsUpdated(row, row);
            }
		}
		
		public void newInfo(String key, Object val)
		{
		}
		
		void addAlarm(int alarmIndex, String title, boolean showEnable, boolean showLevel)
		{
			StatusItem stItem = new StatusItem(title, alarmIndex);
			stItem.setShowLevel(showLevel);
			stItem.setShowEnable(showEnable);
			
			list.add(stItem);
			
            GenericProxyProcessor pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], this);
            components.add(pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex], stItem);
			
            pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], this);
            components.add(pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_ST[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_E[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_E[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_E[alarmIndex], stItem);

			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LEVEL[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LEVEL[alarmIndex], stItem);

			pp = new GenericProxyProcessor(
				INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[0] + PARAMS_LED[alarmIndex], stItem);
			
			pp = new GenericProxyProcessor(
				INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], this);
            beansCloned.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], pp);
			acessMap.put(INPUT_PREFIX[1] + PARAMS_LED[alarmIndex], stItem);
		}
	}
	
	class TitleTableHeaderRenderer implements TableCellRenderer
	{
		JPanel pnl = new JPanel();
		
		TitleTableHeaderRenderer(String input)
		{
			pnl.setLayout(new MTGridLayout(2, 1));
			JLabel lblInput1 = new JLabel(input);
			lblInput1.setHorizontalAlignment(JLabel.CENTER);
			lblInput1.setFont(MTBeanConstants.fnt10);		
			pnl.add(lblInput1, new MTGridLayoutConstraint(0, 0, 1, 1));
			JPanel pnlEL1 = new InputTableHeader();
			pnl.add(pnlEL1, new MTGridLayoutConstraint(1, 0, 1, 1));
		}			
		
		public Component getTableCellRendererComponent(JTable table, 
						   Object value, boolean isSelected, boolean hasFocus, 	
							int row, int column)
		{
			// The same panel is returned for every call, so each header column needs its own
			// renderer instance.
			return pnl;
		}
	}

	class StatusItem
	{
		int		current1, current2;
		String	title;
		int 	alarmIndex;
		int		enable1, level1, enable2, level2;
		boolean showLevel, showEnabled;	
		int led1, led2;
		
		StatusItem(String title, int alarmIndex)
		{
			this.title = title;
			this.alarmIndex = alarmIndex;
		}
		
		void setShowLevel(boolean showLevel)
		{
			this.showLevel = showLevel;		
		}

		void setShowEnable(boolean showEnabled)
		{
			this.showEnabled = showEnabled;		
		}
		
		void processMsg(String key, int value)
		{
			// Keys are built the same way as in addAlarm. A key matching none of them leaves the
			// item unchanged, and fields stay 0 until their first value arrives.
			if(key.equals(INPUT_PREFIX[0] + PARAMS_ST[alarmIndex]))
                current1 = value;
            else if(key.equals(INPUT_PREFIX[0] + PARAMS_E[alarmIndex]))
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
		
		public String toString()
		{
			return "StatusItem " + current1 + ", " + current2 + ", " + enable1 + ", " + enable2 + ", " + level1 + ", " + level2;		
		}		
	}
	
		class BasicAlarmPanel extends JPanel
		{
			MTCheckBox chkEnable;
			int idxParam = -1;
			int in = -1;
			MTComboBox cmbLedColor;
			
			BasicAlarmPanel()
			{
				setLayout(new MTGridLayout(6, 5));
				chkEnable = new MTCheckBox();
				add(chkEnable, new MTGridLayoutConstraint(0, 0, 1, 2));
                cmbLedColor = new MTComboBox();
                add(cmbLedColor, new MTGridLayoutConstraint(5, 0, 1, 5));
				try
				{
					chkEnable.setDescription("Enable");
					chkEnable.setFramed(false);

					cmbLedColor.setCellsForComponents(2, 3);
					cmbLedColor.setFramed(false);
					cmbLedColor.setUseInset(false);				
				}
				catch (Exception e) {}
            }
			
			void setParamIndex(int input, int index)
			{
				idxParam = index;
				in = input;
				
				// A null entry means the alarm has no such parameter, and the control stays
				// unbound.
				if(PARAMS_E[index] != null)
					assignParameter1(chkEnable, getMyKey(PARAMS_E), getMyKey(PARAMS_E_INFO));

				if(PARAMS_LED[index] != null)
                    assignParameter1(cmbLedColor, getMyKey(PARAMS_LED), getMyKey(PARAMS_LED_INFO));
				
				// This runs through the overridden setBeanEnabled, so subclass controls are
				// enabled or disabled here as well.
				refreshAlarmMode();
			}

			protected void assignParameter1(ProxyProcessor pp, String key, String keyInfo)
			{
                if(pp != null)
                {
                    try
                    {
                        pp.setParamID(key);
                        pp.setParamIDInfo(keyInfo);
                        // Registered under both the value key and the info key, so either kind of
                        // update reaches this bean.
                        beans.put(key, pp);
                        beans.put(keyInfo, pp);
						pp.setProxy(proxy);
						// processAllData and then processUpdate(key) fill the control with the
						// current value at once, without waiting for a change.
						pp.processAllData();
						pp.processUpdate(key);
					}
					catch(Exception e)
					{
						// Failures are logged and binding goes on with the next control.
						log.error("assignParameter1", e);
					}
                }
			}

			protected void assignParameter2(AbstractProxyProcessor pp, String key, String keyInfo)
			{
                // Unlike assignParameter1, there is no try block, so exceptions reach the caller.
                // Only the parameter ID is set; keyInfo is used just as a beans key.
                if(pp != null)
                {
					pp.setParameterID(key);
                    beans.put(key, pp);
                    beans.put(keyInfo, pp);
					pp.setProxy(proxy);
					pp.processAllData();
					pp.processUpdate(key);
				}
			}
			
			protected String getMyKey(String[] params)
			{
				// Inputs 0 and 1 get their input prefix; any other value, including -1 before
				// setParamIndex, uses the bare key. idxParam must already be set, or params[-1]
				// throws.
				if(in == 0 || in == 1)
					return INPUT_PREFIX[in] + params[idxParam];
				else
					return params[idxParam];
			}
			
			protected boolean isCorrectKey(String[] params, String key)
			{
				if(params[idxParam] != null)
				{
					String myKey = getMyKey(params);
					return key.equals(myKey);
				}
				else
				{
					return false;
				}
			}
			
			protected void refreshAlarmMode()
			{
				// Input 0 controls are always enabled. Other inputs are enabled only when
				// alarmMode is 0.
				setBeanEnabled(in == 0 || alarmMode == 0);
			}
			
			protected void setBeanEnabled(boolean b)
			{
				chkEnable.setBeanEnabled(b);
                cmbLedColor.setBeanEnabled(b);
			}					
			
			protected void cleanUp()
			{
				cleanUp(chkEnable);
                cleanUp(cmbLedColor);
			}
			
			protected void cleanUp(ProxyProcessor pp)
			{
				if(pp != null)
				{
					pp.killIt();
					// This only clears the local parameter; the caller's field keeps its
					// reference.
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
	
	class LevelAlarmPanel extends BasicAlarmPanel
	{
		MTComboBox rbLevel = new MTComboBox();
		
		LevelAlarmPanel()
		{
			super();
			try
			{
				rbLevel.setCellsForComponents(2, 3);
			}
            catch (Exception ex)
			{
                log.error("LevelAlarmPanel", ex);
			}
			add(rbLevel, new MTGridLayoutConstraint(0, 2, 1, 3));
			try
			{
				rbLevel.setFramed(false);
				rbLevel.setUseInset(false);				
			}
			catch (Exception e) {}
		}
		void setParamIndex(int input, int index)
		{
			// super runs first, so the enable and LED controls are bound before the level control.
			super.setParamIndex(input, index);
			
			if(PARAMS_LEVEL[index] != null)
                assignParameter1(rbLevel, getMyKey(PARAMS_LEVEL), getMyKey(PARAMS_LEVEL_INFO));
		}
		
		protected void setBeanEnabled(boolean b)
		{
			super.setBeanEnabled(b);
			rbLevel.setBeanEnabled(b);
		}				
		protected void cleanUp()
		{
			super.cleanUp();
			cleanUp(rbLevel);
		}
	}
	
	class DurationAlarmPanel extends LevelAlarmPanel implements RangeControlledListener, ProxyProcessorListener
	{			
		/**
		 * Created with the input 1 key for alarm index 1; setParamIndex re-points it with
		 * assignParameter2 when PARAMS_D has an entry.
		 */
		RangeProxyProcessor	pp_Duration = new RangeProxyProcessor(INPUT_PREFIX[0] + 
			PARAMS_D[1], this);
		Slider2				sldrDuration;
		
		int durationValue;
		
		DurationAlarmPanel()
		{
			super();
			components.add(pp_Duration);
			sldrDuration = new Slider2(true, "Duration", true, false, 1, 1, 0, 0, 1, 1, false);
			add(sldrDuration, new MTGridLayoutConstraint(1, 0, 2, 5));
			sldrDuration.addRangeControlledListener(this);
		}

		void setParamIndex(int input, int index)
		{
			super.setParamIndex(input, index);
			
			if(PARAMS_D[index] != null)
                assignParameter2(pp_Duration, getMyKey(PARAMS_D), getMyKey(PARAMS_D_INFO));
		}
		
		public void valueSelected(RangeControlledObject source, int value)
		{
			if(source == sldrDuration)
			{
				// The chosen duration is sent under this panel's own input-prefixed key.
				sendProxyMessage(getMyKey(PARAMS_D), new Integer(value));
			}
		}
		
		public int getLastReceivedValue(RangeControlledObject source)
		{
			if(source == sldrDuration)
			{
				return durationValue;
			}
			// Any source other than the duration slider gets -1.
			return -1;
		}			

		public void newInfo(String mk, Object info)
		{
			// Messages that arrive before setParamIndex are dropped, because getMyKey would index
			// params with -1.
			if(idxParam == -1)
				return;
				
			if(mk == null)
				return;
				
            // Only slider info for this panel's duration key changes the slider's range, step,
            // nominal value and unit.
            if (info instanceof MTSliderInfo)
            {
				MTSliderInfo sl = (MTSliderInfo)info;				
				
				if(isCorrectKey(PARAMS_D, mk))
					sldrDuration.updateGui(sl.min, sl.max, sl.step, sl.fstep, sl.nominal, sl.unit, true);
            }
		}

		public void newVal(String mk, Object param)
		{
			if(idxParam == -1)
				return;
				
			if(mk == null)
				return;
				
			if(isCorrectKey(PARAMS_D, mk))
				sldrDuration.updateValue(((Integer)param).intValue());
		}	
				
		protected void setBeanEnabled(boolean b)
		{
			super.setBeanEnabled(b);
			sldrDuration.setBeanEnabled(b);
		}
		
		protected void cleanUp()
		{
			// The duration slider and its processor are killed first, then the inherited controls.
			cleanUp(sldrDuration);
			cleanUp(pp_Duration);
			super.cleanUp();
		}
	}		
}
