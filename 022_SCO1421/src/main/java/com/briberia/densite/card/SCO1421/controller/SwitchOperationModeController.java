package com.briberia.densite.card.SCO1421.controller;

import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeControllerInterface;
import com.briberia.densite.card.SCO1421.interfaces.SwitchOperationModeModelInterface;
import com.briberia.densite.card.SCO1421.ui.SwitchOperationModeView;
import com.briberia.icontrol.service.MTGenericAccess;

import java.rmi.RemoteException;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * This class is intended to manage the interaction between model and view.
 * It will catch all the events on the view and then it will perform the appopiate action.
 */
public class SwitchOperationModeController implements SwitchOperationModeControllerInterface, SCO1421_Interface
{
	private static Logger logger = Logger.getLogger(SwitchOperationModeController.class);

	private SwitchOperationModeView view;
	private SwitchOperationModeModelInterface model;
	/**
	 * Stays -1 until setMode is called. setSelectedModeActive sends whatever is stored, so a send
	 * before any selection sends -1.
	 */
	private int selectedMode = -1;
	private MTGenericAccess proxy;

	/**
	 * Default constructor.
	 * Creates the view and keeps a reference to the given model.
	 */
	public SwitchOperationModeController(JComponent parentComponent, SwitchOperationModeModelInterface model)
	{
		// model is assigned after the view is built, so callbacks during createView or
		// createControl find it null.
		view = new SwitchOperationModeView(parentComponent, this, model);
		view.createView();
		view.createControl();
		this.model = model;
	}

	/**
	 * Stores the selected mode and asks the view to validate the selection.
	 *
	 * @param _selectedIndex the new selected mode.
	 */
	public void setMode(int _selectedIndex)
	{
		// Stored before validateSelection, so that a confirmation reaching setSelectedModeActive
		// from inside that call sends the new mode.
		selectedMode = _selectedIndex;
		view.validateSelection();
	}

	/**
	 * Sends the selected mode to the server, or cancels the selection on the view.
	 *
	 * @param _b true to send the selected mode, false to cancel it.
	 */
	public void setSelectedModeActive(boolean _b)
	{
		if (_b == true)
		{
			// The index from the view is sent unchanged. The manual input, by contrast, is mapped
			// to 1 or 2.
			sendProxyMessage("outputCfgModeValue", new Integer(selectedMode));
		}
		else
		{
			// cancel selection and update the last value received from the server
			view.cancelSelection();
		}
	}

	/**
	 * Sends a "SET" message to the server using the CORE connection proxy.
	 *
	 * @param key param destination parameter code
	 * @param val param value to send to the server for the specified parameter.
	 */
	private void sendProxyMessage(String key, Object val)
	{
		try
		{
			if (proxy != null)
			{
				// A null proxy or a RemoteException is only logged; the caller is not told.
				proxy.setParameter(key, "SET", val);
			}
			else
			{
				logger.error("sendProxyMessage proxy is null");
			}
		}
		catch (RemoteException rex)
		{
			logger.error("sendProxyMessage", rex);
		}
	}

	/**
	 * Sets the CORE core connection proxy used by the controller for comunicating with the server using "SET" messages
	 *
	 * @param _proxy the new proxy to be used.
	 */
	public void setProxy(MTGenericAccess _proxy)
	{
		proxy = _proxy;
	}

	/**
	 * Called when the output mode has been received from the server; stores it in the model.
	 *
	 * @param _mode the output mode received from the server.
	 */
	public void updateOutputCfgModeValue(int _mode)
	{
		// Only the model follows the server. selectedMode keeps the user's last pick.
		model.setMode(_mode);
	}

	/**
	 * Stores the mode names and the active state in the model.
	 * @param newModeNames the mode names
	 * @param newModesActions the active state
	 */
	public void updateOutputCfgModeValueinfo(String[] newModeNames, boolean newModesActions)
	{
		// Names and the active flag arrive in one call, so names observers are notified once for
		// both.
		model.setNames(newModeNames, newModesActions);
	}

	/**
	 * Frees all references, cleaning up for garbage collector.
	 */
	public void cleanup()
	{
		proxy = null;
		model = null;
		if(view != null)
		{
			view.cleanup();
			view = null;
		}
	}
}
