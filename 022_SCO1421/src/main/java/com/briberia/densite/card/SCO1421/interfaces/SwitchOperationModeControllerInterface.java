/*
 * Declares the calls a switch operation mode controller takes: choosing a mode then confirming or
 * cancelling it, server-pushed values and names, proxy and teardown.
 */
package com.briberia.densite.card.SCO1421.interfaces;

import com.briberia.icontrol.service.MTGenericAccess;

/**
 * Interface of the controller of the switch operation mode.
 */
public interface SwitchOperationModeControllerInterface
{
	public void setMode(int mode);
	public void setSelectedModeActive(boolean enable);
	public void updateOutputCfgModeValue(int _mode);
	public void updateOutputCfgModeValueinfo(String[] newModeNames, boolean newModesActions);
	public void setProxy(MTGenericAccess _proxy);
	public void cleanup();
}
