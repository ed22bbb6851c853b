package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Interface that will be implemented by observers interested in changes
 * of the operation mode.
 */
public interface SwitchModeObserver
{
	/**
	 * Called on every setMode, even when the mode is unchanged.
	 */
	public void updateMode();
}
