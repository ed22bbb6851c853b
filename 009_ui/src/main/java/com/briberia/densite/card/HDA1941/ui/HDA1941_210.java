/*
 * Lays out a panel subclass by overriding initComponents: a 13-row grid, a tabbed pane with
 * Status, Input and Alarms tabs, a dashboard holding a config status and an input item, and one
 * item placed directly on the panel. Widgets are bound by parameter ID, and any exception during
 * building is printed rather than propagated.
 */
package com.briberia.densite.card.HDA1941.ui;

import com.briberia.densite.card.HDA19X1.ui.HDA1911_93;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.common.gui.plaf.InsetsTabbedPaneUI;

import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class HDA1941_210 extends HDA1911_93 {

	private static final long serialVersionUID = 1L;

	public String  getPanelVersion   ( ) { return "1.00"; }
	
	protected void initComponents( ) {
		setLayout( new MTGridLayout( 13 , 1 ) );
		JTabbedPane tabPanel = createTabbedPane ( 2 , 0 , 10 , 1 );
		tabPanel.setTabLayoutPolicy( JTabbedPane.WRAP_TAB_LAYOUT );
		tabPanel.setUI( new InsetsTabbedPaneUI( new Insets( 0 , 0 , 0 , 0 ) ) );
		try {
			MTDashBoard3 board = addDashBoard ( );
			int cats[] = new int[] { 0 , 0 , 0 , 0 , 0 };
			DashItemStatus localConfig = new DashItemStatus ( "dLocalConfig" , "dLocalConfig_INFO" , 69 );
			DashItemInfo dInputA   = new DashItemInfo  ( "vPresIn1"   , "vPresIn1_INFO"   , cats );
			board.setCategories( new DashItemInterface[] { localConfig , dInputA } );
			JPanel status = createTab ( tabPanel , "Status" , 12 , 9 );
			insertItem( status , "avStatusIn1" , "avStatusIn1_INFO" , 1 , 2 , 6 , 5 , 1 );
			MTLabelStatus lblStatus = new MTLabelStatus( true  , 1 , 2 );
			lblStatus.setParamID    ( "dRearType"      );
			lblStatus.setParamIDInfo( "dRearType_INFO" );
			// The label is built here directly, not through insertItem, so it is added to the
			// inherited components list as well as to the Status tab.
			super.components.add( lblStatus );	
			status.add( lblStatus , new MTGridLayoutConstraint( 10 , 0 , 1 , 9 ) );
			JPanel input = createTab ( tabPanel , "Input" , 15 , 4 );
			insertItem( input , "vReclockerEnabled_1" , "vReclockerEnabled_1_INFO" , 2  ,  0 , 4 , 4 , 4 );
			JPanel alarms = createTab ( tabPanel , "Alarms" , 10 , 4 );
			// Passes the parent class name as a string.
			addAlarmControl( alarms , 	1 , 1 , 1 , 2 , "HDA1911_93" , 0 );
			// Placed on the panel itself, not a tab; with a 13-row grid counted from 0, row 12 is
			// the last row.
			insertItem( this , "dLoadFactory" , "dLoadFactory_INFO" , 12  ,  0 , 1 , 1 , 18 );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
