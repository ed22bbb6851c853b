package com.briberia.densite.card.IRD.ui;
import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.common.gui.table.CheckboxTableHeaderRenderer;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel;
import com.briberia.icontrol.panel.tools.OptionPanelListener;
import com.briberia.icontrol.panel.tools.afd.AFDSelectionListener;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.tools.timer.MillisCountTimerClient;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Card panel that builds the DVB-S2 tuner controls and the Conditional Access tab, and pushes
 * incoming tuner values into their widgets. It implements several listener interfaces so the tuner
 * fields, buttons and tables can all report back to it.
 */
public class IRD3811_90_2 extends MultiMenuCollapsablePanel implements IRD3801_0089Interface,
OptionPanelListener,TextField2.Listener, ActionListener, AFDSelectionListener, MillisCountTimerClient,
CheckboxTableHeaderRenderer.CheckboxTableHeaderRendererInterface
{
	// The formatters used to display different types of data
	private static DecimalFormat DecimalFormatter = (DecimalFormat)NumberFormat.getInstance();
	// The formatter for BER readings
	static NumberFormat berNumberFormat;

	private JPanel pnlTuner;
    
    // CA List TAB
    
    /**
     * CA list table Model
     * to handle JTable
     */
    private ProgrmListingTableModel caListTableModel = null ;

    /**
     * Programs list table
     */
    private JTable caListTable = null ;

    /**
     * Programs listing table renderer
     */
    private ProgrmListingTableRenderer caListTableRenderer = null ;
    
    // CAM Interface TAB
    
    /**
     * Cam Module UI
     */
    private CamInterface camInterfacePanel ;
    
    /**
     * Indicates whether or not the DVB_S2 tuner tab was successfully created
     */

    private boolean dvbs2TunerCreated = false;

	/**
     * Holds values received from Tuner
     */
    private int  txtTuner_DVB_Freq_val;
    private TextField2 txtTuner_DVB_Freq;

    private int  txtTuner_DVB_Freq_Range_status_val;
    private JTextField txtTuner_DVB_Freq_Range_status;

    private int  txtTuner_DVB_SYMBOL_RATE_val;
    private TextField2 txtTuner_DVB_SYMBOL_RATE;
    
    private int  txtTuner_DVB_SYMBOL_RATE_STATUS_val;
    private JTextField txtTuner_DVB_SYMBOL_RATE_STATUS;

    private int  txtTuner_DVB_BIT_RATE_STATUS_val;
    private JTextField txtTuner_DVB_BIT_RATE_STATUS;

    private int  txtTuner_DVB_CODE_RATE_STATUS_val;
    private boolean  txtTuner_DVB_CODE_RATE_STATUS_enable;

    private JTextField txtTuner_DVB_CODE_RATE_STATUS;
    
    // Error Rate
    private JTextField txtTuner_ErrorRate_dvb;
    private String txtTuner_ErrorRate_dvb_val;

    private JTextField txtTuner_DVB_IN_CNR;
    private int vTUNER_DVB_IN_CNR;

    // Cam Status
    protected JPanel pnlCamStatus;

    private JProgressBar barTuner_DVB_Strength;
    private int vTUNER_SIGNAL_STRENGTH;
    
    private JButton btnLoadTunetPreset;
    private JButton btnSaveTunetPreset;
    
    private JLabel txtTUNER_AQUISITION_STATE;
    private TextField2 txtTUNER_ChannelName;

    private boolean camModuleCreated;
    private JTextField txtDVBCI_CAM_ID;
    private JTextField txtDVBCI_CAM_MANUF_ID;
    private JTextArea txtDVBCI_SUPPORTED_CA_SYSTEMS;


	/**
	 * Progress bar UI for the signal strength bar. It prints the reading in dBm on the bar and
	 * adds a red edge marker when the reading sits at either end of the bar's range.
	 */
	class SignalStrength_DVB extends BasicProgressBarUI
	{
		public void paint( Graphics g, JComponent c ) 
		{
			super.paint( g, c );
			int w = c.getWidth();
			int h = c.getHeight();            
			// A width of zero means the bar has not been laid out yet, so there is nothing to draw
			// into.
			if( w != 0 && c instanceof JProgressBar ) 
			{
	    		JProgressBar pb = (JProgressBar)c;
	    		int v = pb.getValue();
	    		String s = v + " dBm";
	    		// JProgressBar clamps its value to its range, so a reading below the floor shows
	    		// up as exactly -70. These two literals must stay equal to the range passed to the
	    		// bar in build_DVBS2_Tuner.
	    		if( v == -70 ) // under min
	    		{
	        		g.setColor( Color.RED.darker() );
	        		g.fillRect( 0, 0, 2, h );
	        		g.setColor( Color.RED );
	    		}
	    		else if( v == -25 ) // over max
	    		{
	        		g.setColor( Color.RED.darker() );
	        		g.fillRect( w - 2, 0, 2, h );
	        		g.setColor( Color.RED );
	    		}
	    		else // in range
	    		{
	        		g.setColor(Color.BLACK);
	    		}
	    		( (Graphics2D)g ).drawString( s,40,11 );
			}
		}
	}

    /**
     * Renders the CA list column. A row is drawn in serviceSelectedColor when its program id
     * equals decodedProgram.
     */
    class ProgrmListingTableRenderer extends JLabel implements TableCellRenderer
    {
        ProgrmListingTableRenderer()
        {
            setFont(MTBeanConstants.fnt10);
        }
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column)
        {
            setText((String) value);
            
            // One label instance renders every cell, so the colour is reset on each call. Without
            // this, a highlight would carry over into rows drawn after it.
            setForeground(MTBeanConstants.TEXTFIELD_FORECOLOR);
           
            // This is a special case of CA List whereby we change the rows
            // that are highlighted when they match the program which we are
            // being told to process
           
            if (isValidCAList() && programs != null)
            {
            	// Entries are expected as "id:name", for example "101:News" gives id 101. The
            	// programs array is indexed by table row, so it must line up with the model's
            	// rows. A non-numeric id makes parseInt throw NumberFormatException.
            	String[] id_name = programs[row].split(":");
            	
            	// Entries that do not split into exactly two parts are drawn with the default
            	// colour.
            	if( id_name != null && id_name.length == 2 )
            	{
            		int id = Integer.parseInt( id_name[0] );
            		if( id == decodedProgram )
            			setForeground(serviceSelectedColor);
            	}
            }
            return this;
        }
    }

	/**
	 * Creates and inserts the DVB-S2 Tuner panel
	 */
	private void build_DVBS2_Tuner()
	{
		MTComboBox cmb;
		JLabel lbl;

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_SIG", "dDVB_S2_S_DTV_TR_SIG_INFO", 0, 0, 4, 5, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_MOD", "dDVB_S2_S_DTV_TR_MOD_INFO", 4, 0, 4, 5, 7);
		cmb.setFramed(false);


        lbl = createJLabel(" BER: ");
		// 4 is SwingConstants.RIGHT. Line 240 uses 2, which is SwingConstants.LEFT.
		lbl.setHorizontalAlignment(4);
		pnlTuner.add(lbl , new MTGridLayoutConstraint(1,5,3,1));
		txtTuner_ErrorRate_dvb = createJTextField();
		pnlTuner.add(txtTuner_ErrorRate_dvb ,new MTGridLayoutConstraint(1,6,3,2));

      	lbl = createJLabel(" Es/No: ");
		lbl.setHorizontalAlignment(4);
		pnlTuner.add(lbl , new MTGridLayoutConstraint(5,5,3,1));
		txtTuner_DVB_IN_CNR = createJTextField();
        pnlTuner.add(txtTuner_DVB_IN_CNR, new MTGridLayoutConstraint(5,6,3,2));

        lbl = createJLabel(" Signal Strength:");
        lbl.setHorizontalAlignment(SwingConstants.CENTER);
        pnlTuner.add(lbl , new MTGridLayoutConstraint(9,2,2,3));
        
        // The range is in dBm. The paint code treats these same two ends as out-of-range markers.
        barTuner_DVB_Strength = new JProgressBar(-70,-25);
        barTuner_DVB_Strength.setForeground(Color.green.darker());
        barTuner_DVB_Strength.setUI( new SignalStrength_DVB() );
		pnlTuner.add(barTuner_DVB_Strength, new MTGridLayoutConstraint(9,5,2,3));

		//**************************************************************************************************************************
		//Frequency Panel;

		JPanel pnlFreq = createGroupPane(pnlTuner, "Frequency", 10,11,11,0,9,11);
		txtTuner_DVB_Freq = new TextField2(false, 1, 1, null, "Selected", null);
		txtTuner_DVB_Freq.setListener(this);
		pnlFreq.add(txtTuner_DVB_Freq, new MTGridLayoutConstraint(0,0,5,4));
		txtTuner_DVB_Freq.setKeyTypeColor(Color.magenta);

		lbl = createJLabel(" MHz");
		lbl.setHorizontalAlignment(2);
		pnlFreq.add(lbl, new MTGridLayoutConstraint(0,4,5,1));

		cmb = (MTComboBox)insertItem_2(pnlFreq, "dDVB_S2_S_DTV_TR_FREQ_RANGE", "dDVB_S2_S_DTV_TR_FREQ_RANGE_INFO", 5, 0, 5, 4, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true);
	
        lbl = createJLabel("Actual");
		pnlFreq.add(lbl, new MTGridLayoutConstraint(0,6,5,1));

		txtTuner_DVB_Freq_Range_status = createJTextField();

		pnlFreq.add(txtTuner_DVB_Freq_Range_status,new MTGridLayoutConstraint(0,7,5,3));

		//**************************************************************************************************************************
		//Symbol Rate Panel

		JPanel pnlSymbRate = createGroupPane(pnlTuner, "Symbol Rate", 10,11,20,0,9,11);
		txtTuner_DVB_SYMBOL_RATE = new TextField2(false, 1, 1, null, "Selected", null);
		txtTuner_DVB_SYMBOL_RATE.setListener(this);
		pnlSymbRate.add(txtTuner_DVB_SYMBOL_RATE, new MTGridLayoutConstraint(0,0,5,4));
		txtTuner_DVB_SYMBOL_RATE.setKeyTypeColor(Color.magenta);

		lbl = createJLabel(" Msymbols/s");
		lbl.setHorizontalAlignment(2);
		pnlSymbRate.add(lbl, new MTGridLayoutConstraint(0,4,5,2));

		lbl = createJLabel("Actual");
		pnlSymbRate.add(lbl, new MTGridLayoutConstraint(0,6,5,1));

		txtTuner_DVB_SYMBOL_RATE_STATUS = createJTextField();

		pnlSymbRate.add(txtTuner_DVB_SYMBOL_RATE_STATUS,new MTGridLayoutConstraint(0,7,5,3));

		//**************************************************************************************************************************
		//Bit Rate

		txtTuner_DVB_BIT_RATE_STATUS = createJTextField();

        //**************************************************************************************************************************
		//Code Rate / FEC

		JPanel pnlCodeRate = createGroupPane(pnlTuner, "Code Rate / FEC", 10,11,29,0,7,11);

	    cmb = (MTComboBox)insertItem_2(pnlCodeRate, "dDVB_CODE_RATE", "dDVB_CODE_RATE_INFO", 1, 0, 9, 4, 7);
		cmb.setFramed(false);
		cmb.setUseInset(true);

        lbl = createJLabel("Actual");
		pnlCodeRate.add(lbl, new MTGridLayoutConstraint(1,6,9,1));

		txtTuner_DVB_CODE_RATE_STATUS = createJTextField();

		pnlCodeRate.add(txtTuner_DVB_CODE_RATE_STATUS,new MTGridLayoutConstraint(1,7,8,3));

		//**************************************************************************************************************************

        cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_TR_ROLL_OFF_FACTOR", "dDVB_S2_S_DTV_TR_ROLL_OFF_FACTOR_INFO", 36, 0, 4, 4, 7);
		cmb.setFramed(false);

		cmb = (MTComboBox)insertItem_2(pnlTuner, "dDVB_S2_S_DTV_SPCT_INV", "dDVB_S2_S_DTV_SPCT_INV_INFO", 36, 5, 4,6, 7);
		cmb.setFramed(false);

		insertItem_2(pnlTuner, "dDVB_S2_S_DTV_PILOT", "dDVB_S2_S_DTV_PILOT_INFO", 40, 0, 9, 3, 4);

		//**************************************************************************************************************************
    	// LNB Control Settings Panel

		JPanel pnlLNB = createGroupPane(pnlTuner, "LNB Control Settings",10,8,40,3,9,8);

        cmb = (MTComboBox)insertItem_2(pnlLNB, "dDVB_S2_S_DTV_LNB_VOLTAGE", "dDVB_S2_S_DTV_LNB_VOLTAGE_INFO", 1, 0, 5, 4, 7);
		cmb.setFramed(false);

		insertItem_2(pnlLNB, "dDVB_S2_S_DTV_LNB_TONE", "dDVB_S2_S_DTV_LNB_TONE_INFO", 0, 4, 10, 4, 4);

		insertItem_2(pnlLNB, "dTunerVoltageStatus", "dTunerVoltageStatus_INFO", 6, 0, 4, 4 , 0);

        //**************************************************************************************************************************
        // preset Panel

        JPanel pnlPresets = new JPanel();

        MTComboBox cmbUserConfig = (MTComboBox)insertItem_2( pnlPresets, "dTunerDVBS2Presets", "dTunerDVBS2Presets_INFO", 0, 0, 9, 8, 7 );
        cmbUserConfig.setUseInset( false );
        cmbUserConfig.setFramed( false );
        cmbUserConfig.setCellsForComponents( 0, 1 );

        btnLoadTunetPreset = new JButton( "Load..." );
        btnLoadTunetPreset.addActionListener( this );
        btnLoadTunetPreset.setFont( MTBeanConstants.fnt10 );
        btnLoadTunetPreset.setMargin(new Insets(0, 0, 0, 0));

        btnSaveTunetPreset = new JButton( "Save..." );
        btnSaveTunetPreset.addActionListener( this );
        btnSaveTunetPreset.setFont( MTBeanConstants.fnt10 );

        pnlPresets.add( btnLoadTunetPreset, new MTGridLayoutConstraint( 0, 8, 9, 2 ));
        pnlPresets.add( btnSaveTunetPreset, new MTGridLayoutConstraint( 20, 3, 9, 4 ));

        lbl = createJLabel( "Current Preset:" );
        lbl.setHorizontalAlignment( SwingConstants.CENTER );
        pnlPresets.add( lbl, new MTGridLayoutConstraint( 10,0,9,3 ));
        
        // Read-only display of the current preset name.
        txtTUNER_ChannelName = new TextField2( false, 0, 1, null, null );
        txtTUNER_ChannelName.getTextField().setEditable( false );
        pnlPresets.add( txtTUNER_ChannelName, new MTGridLayoutConstraint( 10,3,9,7));
        
        //********************************************************************************
        // progress Panel
        
        lbl = createJLabel("Scanning / Tuning Progress");
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		pnlTuner.add(lbl, new MTGridLayoutConstraint(49,4,3,4));
		
        txtTUNER_AQUISITION_STATE = new JLabel();
        txtTUNER_AQUISITION_STATE.setBorder(BorderFactory.createLoweredBevelBorder());
        txtTUNER_AQUISITION_STATE.setHorizontalAlignment(SwingConstants.CENTER);	
        pnlTuner.add(txtTUNER_AQUISITION_STATE, new MTGridLayoutConstraint(52,4,6,4));
        txtTUNER_AQUISITION_STATE.setFont(MTBeanConstants.fnt10);
        
		MTOneImageStatus imgStatus = (MTOneImageStatus)insertItem_copy_after_init(pnlTuner, "dTunerAquisitionState", "dTunerAquisitionState_INFO", 49, 0, 3, 3, 0);        
        
        // This must stay the last step. Every process_ method touches its widgets only after this
        // flag is set, so setting it earlier would expose fields that are still null.
        dvbs2TunerCreated = true;

	} // END build_DVBS2_Tuner

    
    /**
     * Update the Frequency value
     * @param val
     */    
    public void process_DVB_S2_S_DTV_TR_FREQ(Object val) 
    {
    	// The value is stored even before the tab exists. The widget is updated only once
    	// build_DVBS2_Tuner has finished. A value that is not an Integer throws
    	// ClassCastException, and the same holds for the other Integer handlers below.
    	txtTuner_DVB_Freq_val = ((Integer)val).intValue();
    	if(dvbs2TunerCreated)
    	{
    		txtTuner_DVB_Freq.setText(getDec3_witoutZeros(DecimalFormatter.format(txtTuner_DVB_Freq_val)));
    	}
    }
    
	public void process_DVB_S2_S_DTV_TR_FREQ_STATUS(Object val) 
	{
		txtTuner_DVB_Freq_Range_status_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
		{
			txtTuner_DVB_Freq_Range_status.setText(getDec3_Freq(DecimalFormatter.format(txtTuner_DVB_Freq_Range_status_val)));
		}
	}

    public void process_DVB_SYMBOL_RATE(Object val) 
    {
    	txtTuner_DVB_SYMBOL_RATE_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_SYMBOL_RATE.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_val)));
        }
    }
    
    public void process_DVB_SYMBOL_RATE_STATUS(Object val)
	{
		txtTuner_DVB_SYMBOL_RATE_STATUS_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_SYMBOL_RATE_STATUS.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_SYMBOL_RATE_STATUS_val)) + " Msymbols/s" );
        }
	}
    
	public void process_DVB_BIT_RATE_STATUS(Object val)
	{
		txtTuner_DVB_BIT_RATE_STATUS_val = ((Integer)val).intValue();
        if(dvbs2TunerCreated)
        {
        	txtTuner_DVB_BIT_RATE_STATUS.setText(getDec3(DecimalFormatter.format(txtTuner_DVB_BIT_RATE_STATUS_val)) + " Mbits/s");
        }
	}

    public void process_DVB_CODE_RATE_STATUS(Object val) 
    {
    	// This handler receives two kinds of update: an MTParamInfo carries only the enabled
    	// state, and an Integer carries only the status index. Each update refreshes the field
    	// from both stored values. The enabled state stays false until an MTParamInfo has arrived.
    	if( val instanceof MTParamInfo )
    	{
    		txtTuner_DVB_CODE_RATE_STATUS_enable = ((MTParamInfo)val).isActive;
    	}
    	else
    	{
    		txtTuner_DVB_CODE_RATE_STATUS_val = ((Integer)val).intValue();
    	}
                
    	if(dvbs2TunerCreated)
    	{
    		txtTuner_DVB_CODE_RATE_STATUS.setEnabled( txtTuner_DVB_CODE_RATE_STATUS_enable );
    		// The stored index must be a valid position in DVB_CODE_RATE_STATUS_VALUES, or this
    		// throws ArrayIndexOutOfBoundsException.
    		txtTuner_DVB_CODE_RATE_STATUS.setText(DVB_CODE_RATE_STATUS_VALUES[txtTuner_DVB_CODE_RATE_STATUS_val]);
    	}
    }
    
	public void process_TUNER_BIT_ERROR_RATE_DVB(Object val) throws Exception 
	{
	    // The Integer carries the raw IEEE 754 bits of a float, not a number. For example, bits
	    // 0x3A83126F decode to about 0.001.
	    float f = Float.intBitsToFloat 
	    	(((Integer)val).intValue());
	    
		String value = "N/A";

		// NaN and negative readings show "N/A". Negative zero is not below zero, so it is still
		// formatted.
		if ( !Float.isNaN(f) && !(f<0))
	        value = berNumberFormat.format(f);
		
		txtTuner_ErrorRate_dvb_val = value;
    	
        if(dvbs2TunerCreated)
        {
        	txtTuner_ErrorRate_dvb.setText(txtTuner_ErrorRate_dvb_val);
        }
	}
    
	/**
	 * The raw value is stored here, and refresh_DVB_CNR_TUNER does the display once the tab
	 * exists.
	 */
	public void process_TUNER_DVB_IN_CNR(Object val) throws Exception 
	{
		vTUNER_DVB_IN_CNR = ((Integer)val).intValue();

        if(dvbs2TunerCreated)
        {
        	refresh_DVB_CNR_TUNER();
        }
	}
    
	/**
	 * The stored strength is shown through the no-argument overload, but only after the tuner tab
	 * has been built.
	 */
	public void process_TUNER_SIGNAL_STRENGTH(Object val) throws Exception 
	{
		vTUNER_SIGNAL_STRENGTH = ((Integer)val).intValue();

        if(dvbs2TunerCreated)
        {
        	process_TUNER_SIGNAL_STRENGTH();
        }
	}

    //**********************************************************************************************************************************
    //************************************************************************************************************************
	//***************************************************************************************


    protected void buildDVBCITab()
    {
        JPanel pnl = insertTab(2, "Conditional Access", 60, 22);

        JLabel lblCAM = new JLabel("Note: Extent of Multi-Program Decryption is CAM Dependent.");
        lblCAM.setFont(MTBeanConstants.fnt10);
        pnl.add(lblCAM, new MTGridLayoutConstraint(13, 0, 2, 22));
        
        MTComboBox cmb;
        JLabel lbl;
        pnlCamStatus = createGroupPane(pnl, "CAM Status", 40, 10, 0, 0, 13, 22);
        insertItem_copy_after_init(pnlCamStatus, "dDVBCICamStatus", "dDVBCICamStatus_INFO", 0, 0, 9, 4, 0);

        lbl = createJLabel("CAM ID");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(10, 0, 9, 2));
        txtDVBCI_CAM_ID = createJTextField();
        pnlCamStatus.add(txtDVBCI_CAM_ID, new MTGridLayoutConstraint(10, 2, 9, 2));

        lbl = createJLabel("Manufacturer ID");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(20, 0, 9, 2));
        txtDVBCI_CAM_MANUF_ID = createJTextField();
        pnlCamStatus.add(txtDVBCI_CAM_MANUF_ID, new MTGridLayoutConstraint(20, 2, 9, 2));

        lbl = createJLabel("Supported CA Systems");
        pnlCamStatus.add(lbl, new MTGridLayoutConstraint(0, 5, 5, 5));
        lbl.setHorizontalAlignment(SwingConstants.LEFT);

        txtDVBCI_SUPPORTED_CA_SYSTEMS = new JTextArea();
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setEditable(false);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setFont(MTBeanConstants.fnt10);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setWrapStyleWord(true);
        txtDVBCI_SUPPORTED_CA_SYSTEMS.setLineWrap(true);
        JScrollPane areaScrollPane = new JScrollPane(txtDVBCI_SUPPORTED_CA_SYSTEMS);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        pnlCamStatus.add(areaScrollPane, new MTGridLayoutConstraint(5, 5, 35, 5));
        // Force layout
        pnlTabs[2].validate();
        pnlTabs[2].invalidate();
        pnlTabs[2].repaint();
        camModuleCreated = true;

/*****************************************************************************************************/
/* add Ca Listing                                                                                    */

        // Table model
        caListTableModel = new ProgrmListingTableModel();
        caListTable = new JTable(caListTableModel);
        caListTable.setOpaque(false);
        caListTable.setFont(MTBeanConstants.fnt10);
        caListTable.setDragEnabled(false);
        TableColumnModel columnModel = caListTable.getColumnModel();

        caListTableRenderer = new ProgrmListingTableRenderer();
        // Only column 1 gets the highlighting renderer. The model must have at least two columns,
        // or getColumn throws.
        columnModel.getColumn(1).setCellRenderer(caListTableRenderer);
        
        JScrollPane scrollPane = new JScrollPane(caListTable);
        pnl.add(scrollPane, new MTGridLayoutConstraint(15, 0, 20, 22));

        resizeJTable();

        caListTable.setShowVerticalLines(false);
/*****************************************************************************************************/
        processCAList();
        
        JPanel pnlCAM = createGroupPane(pnl, "CAM Interface", 1, 1, 35, 0, 22, 22);
        camInterfacePanel = new CamInterface();
        pnlCAM.add(camInterfacePanel, new MTGridLayoutConstraint(0,0,1,1));
        // Runs after camInterfacePanel is created, so the MMI content has a place to go.
        processMMI();
        
        cmb = (MTComboBox)insertItem_2(pnl, "dDvciSelMethod", "dDvciSelMethod_INFO", 57, 0, 3, 13, 7);
        cmb.setFramed(false);
        cmb.setUseInset( false );
        cmb.setCellsForComponents( 6, 7 );

        cmb = (MTComboBox)insertItem_2(pnl, "dDVBCICamClock", "dDVBCICamClock_INFO", 57, 13, 3, 9 , 7);
        cmb.setFramed(false);
        cmb.setUseInset( false );

        processCamModuleStatus();
    }

}
