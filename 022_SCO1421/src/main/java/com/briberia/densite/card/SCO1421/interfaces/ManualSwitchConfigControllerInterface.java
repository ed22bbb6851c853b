package com.briberia.densite.card.SCO1421.interfaces;

/**
 * Interface of the controller of the manual switch configuration.
 */
public interface ManualSwitchConfigControllerInterface
{
	/**
	 * setInputSelected may ask the view for validation; updateInputSelected only toggles the view.
	 */
	public void setInputSelected(int input);
	public void updateInputSelected(int _id);
	public void updateOutputCfgModeValue(int _mode);
	public void setInputToOutputActive(boolean _b);
	public void updateOutputConfigInput(int _input);
	public void setConfigEnabled(boolean _active);
	public void cleanup();
}
