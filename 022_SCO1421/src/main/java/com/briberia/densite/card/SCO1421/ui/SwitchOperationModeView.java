/*
 * Shows a toggle for the switch operating mode and connects it to a model and a controller. The
 * view observes the model: a mode change selects the matching toggle entry, and a names change
 * relabels the entries and sets their active state. A user selection goes to the controller as an
 * index. validateSelection and cancelSelection let callers confirm or drop a pending change.
 * createView must run before createControl, and cleanup unregisters the view from the model.
 */
package com.briberia.densite.card.SCO1421.ui;

import com.briberia.densite.card.SCO1421.interfaces.SwitchModeObserver;
import com.briberia.densite.card.SCO1421.interfaces.SwitchNamesObserver;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeControllerInterface;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeModelInterface;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.view.SelectableObject;
import com.briberia.icontrol.beans.view.SelectionListener;
import com.briberia.icontrol.beans.view.ToggleGroup;
import com.briberia.icontrol.panel.MTGenericPanel;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SwitchOperationModeView implements SwitchModeObserver, SwitchNamesObserver {

	private ToggleGroup toggleSwitch;
	private JComponent parentComponent;
	private SwitchOperationModeControllerInterface controller;
	private SwitchOperationModeModelInterface  model;
	private JPanel  switchOperatingModeGroup;
	
	public SwitchOperationModeView(JComponent parentComponent, SwitchOperationModeControllerInterface controller,
			SwitchOperationModeModelInterface model) {
		super();
		this.parentComponent = parentComponent;
		this.controller = controller;
		this.model = model;
	}
	
	/**
	 * View creation. Must be called first.
	 */
	public void createView() {
		switchOperatingModeGroup = MTGenericPanel.createGroupPane(parentComponent, "Switch Operating Mode", 5, 20, 6,0,2,20);
		toggleSwitch = new ToggleGroup(null, 3, false, true);
		switchOperatingModeGroup.add(toggleSwitch, new MTGridLayoutConstraint(1, 1, 3, 18));
	}
	
	/**
	 * Control creation. Must be called after createView().
	 */
	public void createControl(){
		model.registerModeObserver(this);
		model.registerNamesObserver(this);
		toggleSwitch.addSelectionListener(new SelectionListener() {			
			@Override
			public void select(SelectableObject source, int selectedIndex) {
				// Only selections from this toggle reach the controller, passed as the selected
				// index.
				if(source == toggleSwitch){
					controller.setMode(selectedIndex);
				}
			}	
		});
	}
	
	public void validateSelection(){
		// OK reports true to the controller; Cancel or closing the dialog reports false.
		if (JOptionPane.showConfirmDialog(parentComponent,
                "<html><font size=3>Are You sure you want to change this parameter?</font></html>",
                "Confirmation", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION){
			controller.setSelectedModeActive(true);
		}else{
			controller.setSelectedModeActive(false);
		}					
	}
	
	public void cancelSelection() {
		// Hands the toggle null instead of an array of selected indices.
		toggleSwitch.updateValue(null);
	}
	
	@Override
	public void updateMode() {
		// The toggle takes an array of selected indices, here holding only the model's current
		// mode.
		toggleSwitch.updateValue(new int[]{model.getMode()});
	}

	@Override
	public void updateNames() {
		toggleSwitch.updateGui(model.getNames(), null, model.getActiveState());
	}
	
	/**
	 * The observers are removed before model is set to null, because removing them needs that
	 * reference; after this call the view cannot be reused, and its other methods would throw
	 * NullPointerException.
	 */
	public void cleanup(){
		model.removeModeObserver(this);
		model.removeNamesObserver(this);
		model = null;
		controller = null;
		parentComponent = null;
		switchOperatingModeGroup.remove(toggleSwitch);
		switchOperatingModeGroup = null;
		toggleSwitch.addSelectionListener(null);
		toggleSwitch = null;
	}
}
