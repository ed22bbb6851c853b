/*
 * Builds two groups of controls, each bound to a named card parameter through the owner's
 * bindItem. One holds the rating presence status, three rating combos and four advisory
 * checkboxes. The other holds the copy control status, two combos and a descriptor checkbox. Row
 * positions come from a running counter stepped by the row height plus a gap, and the height
 * depends on isCondensed. Calling isCondensed(boolean) tears down and rebuilds the whole layout.
 * The action and value-change callbacks do nothing.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.icontrol.beans.BeanValueChangeListener;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTBoundBean;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ValueGetSupported;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Two groups side by side: V-Chip program rating on the left half, copy and redistribution control
 * on the right half, both at full height.
 */
public class VChipPanel extends JPanel implements BeanValueChangeListener, ActionListener {

	private static final long serialVersionUID = 201212031242001L;
	private static final Logger log = Logger.getLogger( VChipPanel.class );
	/**
	 * LINES and COLUMNS are both 100, so the code's mixed use of the two, such as LINES / 2 as a
	 * column, yields 50 either way.
	 */
	private static final int LINES = 100;
	private static final int COLUMNS = 100;

	
    /**
     * Binds every bean created here and holds the component list that unbind removes beans from.
     */
    private MTGenericPanelInterface owner;
    
    // guiComponent parameter
    private boolean isCondensed = false;
    private int serviceVersion;
    
    public VChipPanel(MTGenericPanelInterface owner, int serviceVersion) {
        
        log.debug("Constructing an 'V-Chip Panel' instance");
        
        this.owner = owner;
        this.serviceVersion = serviceVersion;
        
        // Components are built and bound immediately, in non-condensed mode.
        initComponents();
    }
    
    /**
     * Initialize GUI
     */
    private void initComponents() {

    	/* program rating + cgmsa & control */
    	this.setLayout(new MTGridLayout(COLUMNS, LINES));
    	
    	JPanel grp1 = MTGenericPanel.createGroupPane( "V-Chip Program Rating", 1, 1);
    	JPanel grp2 = MTGenericPanel.createGroupPane( "Copy & Redistribution Control", 1, 1);
    	        
        JComponent x1, x2;
        
        x1 = getVChipProgramSettingPanel();
        x2 = getCopyAndRedistributionControlPanel();
        
        // Each sub-panel fills its one-cell group pane.
        grp1.add(x1, new MTGridLayoutConstraint(0, 0, 1, 1));
        grp2.add(x2, new MTGridLayoutConstraint(0, 0, 1, 1));

        // Constraints are row, column, height, width: the rating group takes columns 0-49 and the
        // copy control group columns 50-99, both over all 100 rows.
        this.add(grp1, new MTGridLayoutConstraint(0, 0, COLUMNS, LINES / 2));
        this.add(grp2, new MTGridLayoutConstraint(0, LINES / 2, COLUMNS, LINES / 2));
        
    }   
    
    private JComponent getVChipProgramSettingPanel() {
    	JPanel panel = new JPanel();
    	panel.setLayout(new MTGridLayout(COLUMNS, LINES));
    	
    	// Example, non-condensed (h 10, step 12): status at row 1, combos at 13, 25 and 37, then
    	// the Advisories label at 49. Condensed (h 13, step 15): 1, 16, 31, 46, then 61.
    	int row = 1, col = 0, w = COLUMNS, h = isCondensed ? 13 : 10, gap = 2;

    	// insert status
    	MTOneImageStatus status = new MTOneImageStatus();
    	status.setCellsForComponents(8, 2);
    	status.setImageAlignment(SwingConstants.CENTER);
    	owner.bindItem(status, "VChipProgramRatingPresence");
    	panel.add(status, new MTGridLayoutConstraint(row, col, h, w));
    	
    	// insert (mode) combo
    	MTComboBox[] combo = new MTComboBox[3];
    	// Entries map by index to the combos, so the order here fixes which parameter each row
    	// shows.
    	String[] MAPPED = {"VChipProgramRatingInsertionMode", "VChipRatingSystem", "VChipRatingList"};
    	
    	for (int i = 0; i < combo.length; i++) {
    		row += h + gap;
        	combo[i] = new MTComboBox();
            owner.bindItem(combo[i], MAPPED[i]);
            combo[i].setCellsForComponents(1, 1);
            combo[i].setFramed(false);
            combo[i].setUseInset(false);
            panel.add(combo[i], new MTGridLayoutConstraint(row, col, h, w));
    	}
    	

        
        // insert label
        JLabel label = new JLabel("Advisories");
    	row += h + gap;
    	// The label takes a third of the width, 100 / 3 = 33.
    	w /= 3;
    	label.setFont(MTBeanConstants.fnt10);
    	panel.add(label, new MTGridLayoutConstraint(row, col, h, w));
    	
    	// insert check box
    	MTCheckBox[] check = new MTCheckBox[4];
    	JPanel advisoryPanel = new JPanel();
    	// Four rows with columns as needed, so the four checkboxes stack vertically.
    	advisoryPanel.setLayout(new GridLayout(4, 0));
    	
    	for (int i = 0; i < check.length; i++) {
        	check[i] = new MTCheckBox();
        	try {
				// A vetoed setFramed is ignored and the checkbox keeps its default framing.
				check[i].setFramed(false);
			} catch (PropertyVetoException e) {}
        	// The four checkboxes bind to VChipAdvisoryFlag0 to VChipAdvisoryFlag3.
        	owner.bindItem(check[i], "VChipAdvisoryFlag" + i);
        	advisoryPanel.add(check[i]);
    	}
    	
    	// Column 50 puts the checkbox stack beside the label, 26 units wide.
    	col = LINES / 2;
    	w = 26;
    	
    	// Condensed: from row 61 the stack runs to row 100 (height 39). Otherwise from row 49 it
    	// stops 20 short (height 31), ending at 80.
    	if (isCondensed) {
    		panel.add(advisoryPanel, new MTGridLayoutConstraint(row, col, 100 - row, w));
    	} else {
        	panel.add(advisoryPanel, new MTGridLayoutConstraint(row, col, 100 - row - 20, w));
    	}
    	
    	// change border
    	panel.setBorder(new EmptyBorder(2, 3, 2, 3));
    	
		return panel;
	}


	private JComponent getCopyAndRedistributionControlPanel() {
    	JPanel panel = new JPanel();
    	panel.setLayout(new MTGridLayout(COLUMNS, LINES));
    	
    	// Same counter as the rating panel. Non-condensed puts status at 1 and combos at 13 and
    	// 25; the combos get setCellsForComponents(1, 2) instead of (1, 1).
    	int row = 1, col = 0, w = COLUMNS, h = isCondensed ? 13 : 10, gap = 2;
    		

    	// insert status
    	MTOneImageStatus status = new MTOneImageStatus();
    	status.setCellsForComponents(8, 2);
    	status.setImageAlignment(SwingConstants.CENTER);
    	owner.bindItem(status, "VChipCopyAndControlPresence");
    	panel.add(status, new MTGridLayoutConstraint(row, col, h, w));

    	MTComboBox[] combo = new MTComboBox[2];
    	String[] MAPPED = {"VChipCopyAndControlInsertionMode", "VChipCopyAndControlCGMSA"};
    	
    	for (int i = 0; i < combo.length; i++) {
    		row += h + gap;
        	combo[i] = new MTComboBox();
            owner.bindItem(combo[i], MAPPED[i]);
            combo[i].setCellsForComponents(1, 2);
            combo[i].setFramed(false);
            combo[i].setUseInset(false);
            panel.add(combo[i], new MTGridLayoutConstraint(row, col, h, w));
    	}
    	
    	// insert check box
    	MTCheckBox check = new MTCheckBox();
    	// The descriptor checkbox is pinned near the bottom rather than following the counter: 100
    	// - 10 - 4 = 86, or 83 when condensed.
    	row = 100 - h - gap * 2;
    	try {
			check.setFramed(false, 0);
		} catch (PropertyVetoException e) {}
    	owner.bindItem(check, "VChipCopyAndControlDescriptor");
    	panel.add(check, new MTGridLayoutConstraint(row, col, h, w));
        	
    	panel.setBorder(new EmptyBorder(2, 3, 2, 3));
    	
        return panel;
	}

	/**
     * Change components of panel for condensed mode
     * 
     * @param b true for condensed mode, false otherwise
     */
    public void isCondensed(boolean b) {
    	// The constructor already built and bound the components: they are unbound and removed
    	// before initComponents() runs again with the new row height.
    	this.isCondensed = b;
    	// removeAll only detaches Swing children. Without unbind, the old beans would stay alive
    	// in the owner's component list next to the new ones that initComponents binds.
    	unbind(this);
    	removeAll();
    	initComponents();
    }    

    private void unbind(Container c) {
    	// A bound bean is killed and removed from the owner's list without descending into it.
    	// Other containers are searched recursively, so beans nested in group panes are found.
    	for (Component x : c.getComponents()) {
    		if (x instanceof MTBoundBean) {
    			((MTBoundBean) x).killIt();
    			owner.getComponentsList().remove(x);
    		} else if (x instanceof Container) {
    			unbind((Container) x);
    		}
    	}
    }

	public void actionPerformed(ActionEvent event) {}

	public void valueChanged(ValueGetSupported source, int type) {}

}
