package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Interface of the model of the manual switch configuration.
 */
public interface ManualSwitchConfigModelInterface
{
	public int getOutputMode();
	public void setOutputMode(int _mode);
	public int getInputToOutput();
	public void setInputToOutput(int _input);
	/**
	 * Only input changes are observed. ManualSwitchConfigModel notifies no one on setOutputMode.
	 */
	public void registerInputToOutputObserver(ManualInputToOutputObserver observer);
	public void removeInputToOutputObserver(ManualInputToOutputObserver observer);
}
