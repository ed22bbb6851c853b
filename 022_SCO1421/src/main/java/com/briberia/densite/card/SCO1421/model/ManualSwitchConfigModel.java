package com.briberia.densite.card.SCO1421.model;

import com.briberia.densite.card.SCO1421.interfaces.ManualInputToOutputObserver;
import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigModelInterface;

import java.util.ArrayList;

/**
 * Model of the manual switch configuration. It holds the selected input and
 * the output mode, and notifies observers when the selected input changes.
 * 
 * Classes that observe a model must be ManualInputToOutputObserver instances.
 */
public class ManualSwitchConfigModel implements ManualSwitchConfigModelInterface
{
	/**
	 * -1 means no value yet, so the first setInputToOutput with any other input always notifies.
	 */
	private int inputToOutput = -1;
	/**
	 * Stays -1 until the server reports a mode, so the manual controller refuses to enable the
	 * view until then.
	 */
	private int outputMode = -1;

	private ArrayList inputToOutputObservers;

	public ManualSwitchConfigModel()
	{
		inputToOutputObservers = new ArrayList();
	}

	/**
	 * Get the main input
	 *
	 * @return int the main input selected
	 */
	public int getInputToOutput()
	{
		return inputToOutput;
	}
	
	/**
	 * Register the value that will notify if anything has been change
	 */
	public void registerInputToOutputObserver(ManualInputToOutputObserver observer)
	{
		// Duplicates are not checked. An observer added twice is notified twice and needs two
		// removals.
		inputToOutputObservers.add(observer);
	}

	/**
	 * Remove the observer if no so interested
	 */
	public void removeInputToOutputObserver(ManualInputToOutputObserver observer)
	{
		inputToOutputObservers.remove(observer);
	}

	/**
	 * Set the main input
	 *
	 * @param input the new main input
	 */
	public void setInputToOutput(int input)
	{
		// Notifies only on a real change; repeating the current value is silent.
		if (inputToOutput != input)
		{
			inputToOutput = input;
			notifyInputToOutputObservers();
		}
	}

	/**
	 * Get the output mode. 1 for Manual.
	 *
	 * @return int the output mode
	 */
	public int getOutputMode()
	{
		return outputMode;
	}

	/**
	 * Set the output mode. 1 for Manual.
	 *
	 * @param mode the new output mode
	 */
	public void setOutputMode(int mode)
	{
		// Mode changes notify no observer.
		outputMode = mode;
	}

	/**
	 * This method will call to each observer and notify about any event
	 * when the main input changes.
	 */
	public void notifyInputToOutputObservers()
	{
		// Observers run synchronously, in registration order, on the caller's thread.
		for (int i = 0; i < inputToOutputObservers.size(); i++)
		{
			Object object = inputToOutputObservers.get(i);
			if (object instanceof ManualInputToOutputObserver)
			{
				((ManualInputToOutputObserver) object).updateInputToOutput();
			}
		}
	}
}
