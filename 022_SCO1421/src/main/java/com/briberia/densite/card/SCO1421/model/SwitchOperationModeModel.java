package com.briberia.densite.card.SCO1421.model;

import com.briberia.densite.card.SCO1421.interfaces.SwitchModeObserver;
import com.briberia.densite.card.SCO1421.interfaces.SwitchNamesObserver;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeModelInterface;

import java.util.ArrayList;

/**
 * Model of the switch operation mode. It holds the mode, the mode names and
 * the active state, and notifies observers when they change.
 *
 * Classes that observe a model must be SwitchModeObserver or SwitchNamesObserver instances.
 */
public class SwitchOperationModeModel implements SwitchOperationModeModelInterface
{
	private ArrayList modeObservers;
	private ArrayList namesObservers;
	/**
	 * Before any server update, mode is 0, names is null and isActive is true.
	 */
	private int mode;
	private String[] names;
	private boolean isActive = true;

	/**
	 * Initialize default values of this object
	 */
	public SwitchOperationModeModel()
	{
		modeObservers = new ArrayList();
		namesObservers = new ArrayList();
	}

	public int getMode()
	{
		return mode;
	}
	public String[] getNames()
	{
		return names;
	}
	public boolean getActiveState()
	{
		return isActive;
	}

	/**
	 * Sets the new mode and notifies the mode observers.
	 */
	public void setMode(int _selectedMode)
	{
		// Notifies even when the mode equals the current one, unlike ManualSwitchConfigModel's
		// input.
		mode = _selectedMode;
		notifyModeObservers();
	}

	/**
	 * Modify the new mode names and the current mode active/inactive
	 */
	public void setNames(String[] newNames, boolean newActiveState)
	{
		// The array is stored as given, not copied, so later changes to it by the caller show
		// through getNames.
		names = newNames;
		isActive = newActiveState;
		// One notification covers both the names and the active state.
		notifyNamesObservers();
	}


	/**
	 * This method will call to each observer and notify about any event
	 * when the mode changes.
	 */
	public void notifyModeObservers()
	{
		// Observers run synchronously, in registration order.
		for (int i = 0; i < modeObservers.size(); i++)
		{
			Object object = modeObservers.get(i);
			if (object instanceof SwitchModeObserver)
			{
				((SwitchModeObserver) object).updateMode();
			}
		}
	}
	
	/**
	 * This method will call to each observer and notify about any event
	 * when the names change.
	 */
	public void notifyNamesObservers()
	{
		for (int i = 0; i < namesObservers.size(); i++)
		{
			Object object = namesObservers.get(i);
			if (object instanceof SwitchNamesObserver)
			{
				((SwitchNamesObserver) object).updateNames();
			}
		}
	}
	/**
	 * Register the value that will notify if anything has been change
	 */
	public void registerModeObserver(SwitchModeObserver observer)
	{
		// Duplicates are allowed. Each registration gets its own notification, and each removal
		// takes out one entry.
		modeObservers.add(observer);
	}
	public void registerNamesObserver(SwitchNamesObserver observer)
	{
		namesObservers.add(observer);
	}

	/**
	 * Remove the observer if no so interested
	 */
	public void removeModeObserver(SwitchModeObserver observer)
	{
		modeObservers.remove(observer);
	}
	public void removeNamesObserver(SwitchNamesObserver observer)
	{
		namesObservers.remove(observer);
	}
}
