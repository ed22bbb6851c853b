package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Interface that will be implemented by observers interested in changes
 * of the mode names.
 */
public interface SwitchNamesObserver
{
	/**
	 * Called after names and active state have both been replaced.
	 */
	public void updateNames();
}
