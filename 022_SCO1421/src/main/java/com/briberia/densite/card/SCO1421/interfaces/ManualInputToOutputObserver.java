package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Observer for the manual input to Output parameter.
 */
public interface ManualInputToOutputObserver
{
	/**
	 * ManualSwitchConfigModel calls this only when the input really changes. The new value is read
	 * from the model.
	 */
	public void updateInputToOutput();
}
