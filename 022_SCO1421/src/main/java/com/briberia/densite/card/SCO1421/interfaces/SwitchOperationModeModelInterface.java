/*
 * Declares a switch operation mode model holding a mode, mode names and an active flag, with
 * separate observer lists notified for mode changes and for names changes.
 */
package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Interface of the model of the switch operation mode.
 */
public interface SwitchOperationModeModelInterface
{
	public void setMode(int newMode);
	public int getMode();
	public void setNames(String[] newModeNames, boolean newModesActions);
	public String[] getNames();
	public boolean getActiveState();
	public void registerModeObserver(SwitchModeObserver observer);
	public void removeModeObserver(SwitchModeObserver observer);
	public void registerNamesObserver(SwitchNamesObserver observer);
	public void removeNamesObserver(SwitchNamesObserver observer);
}
