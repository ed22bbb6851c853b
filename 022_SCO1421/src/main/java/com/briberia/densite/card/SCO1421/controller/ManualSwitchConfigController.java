package com.briberia.densite.card.SCO1421.controller;

import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigControllerInterface;
import com.briberia.densite.card.SCO1421.interfaces.ManualSwitchConfigModelInterface;
import com.briberia.densite.card.SCO1421.interfaces.SCO1421_Interface;
import com.briberia.densite.card.SCO1421.ui.ManualSwitchConfigView;
import com.briberia.icontrol.service.MTGenericAccess;

import java.rmi.RemoteException;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * This class is intended to manage the interaction between model and view.
 * It will catch all the events on the view and then it will perform the appopiate action.
 */
public class ManualSwitchConfigController implements ManualSwitchConfigControllerInterface, SCO1421_Interface
{
	private static Logger logger = Logger.getLogger(ManualSwitchConfigController.class);
	/**
	 * Output mode value meaning manual. Any other mode disables the view and drops an unvalidated
	 * selection.
	 */
	private static final int OUTPUT_CFG_MODE_MANUAL = 1;

	private ManualSwitchConfigView view;
	private ManualSwitchConfigModelInterface model;
	private MTGenericAccess proxy;
	/**
	 * Stays -1 until the server reports an input or the user picks one. setInputToOutputActive
	 * sends -1 as 2, like every nonzero input.
	 */
	private int inputToOutput = -1;

	/**
	 * Default constructor.
	 * Creates the view and keeps a reference to the given model.
	 */
	public ManualSwitchConfigController(JComponent parentComponent, ManualSwitchConfigModelInterface model)
	{
		// model is assigned only after createView and createControl, so any callback into this
		// controller during those calls finds model still null.
		view = new ManualSwitchConfigView(parentComponent, this, model);
		view.createView();
		view.createControl();
		this.model = model;
	}

	/**
	 * Sets the input currently selected for the "Input to Output" param.
	 *
	 * @param _i the selected input.
	 */
	private void setInputToOutput(int _i)
	{
		inputToOutput = _i;
	}
	
	/**
	 * Gets the input currently selected for the "Input to Output" param.
	 *
	 * @return the selected input.
	 */
	private int getInputToOutput()
	{
		return inputToOutput;
	}

	/**
	 * Sends the selected input to the server, or cancels the selection on the view.
	 */
	public void setInputToOutputActive(boolean _b)
	{
		if (_b == true)
		{
			// the server expects input 0 as 1 and any other input as 2
			sendProxyMessage("outputConfigInput", new Integer(inputToOutput == 0 ? 1 : 2));
		}
		else
		{
			// just cancel the new value selection as it was done by the user and
			// reselect the active input of inputToOutput.
			view.cancelInputToOutput();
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
				// A null proxy or a RemoteException is only logged and never rethrown, so callers
				// cannot tell that the SET was lost.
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
	 * @param _proxy the new proxy to be used.
	 */
	public void setProxy(MTGenericAccess _proxy)
	{
		proxy = _proxy;
	}

	/**
	 * Called when the output mode has been received from the server.
	 * Stores it in the model and enables the view only in manual mode.
	 *
	 * @param _mode the output mode received from the server.
	 */
	public void updateOutputCfgModeValue(int _mode)
	{
		model.setOutputMode(_mode);
		// Leaving manual mode also cancels a selection the user has not yet validated, so it
		// cannot be sent later.
		if (_mode != OUTPUT_CFG_MODE_MANUAL)
		{
			view.setEnabled(false);
			view.cancelInputToOutput();  
		}
		else
		{
			view.setEnabled(true);
		}
	}

	/**
	 * Called when the "Input to Output" param has been received from the server.
	 * Stores it in the model and in the controller.
	 *
	 * @param _input the input received from the server.
	 */
	public void updateOutputConfigInput(int _input)
	{
		model.setInputToOutput(_input);
		// Keeps the controller copy in step with the server, so a later send uses the reported
		// input unless the user picks another.
		setInputToOutput(_input);        
	}

	/**
	 * Selects the given input on the view and asks for validation when it differs from the model value.
	 * @param _input the new input to be activated
	 */
	public void setInputSelected(int _input)
	{
		updateInputSelected(_input);

		// Compared with the model, which holds the last server value, not with the controller
		// copy. Picking the already active input asks for no validation.
		if (model.getInputToOutput() != _input)
		{
			view.validateInputToOutput();
		}
	}

	/**
	 * Toggles the given input on the view when it differs from the model value.
	 */
	public void updateInputSelected(int _input)
	{
		// With this check, re-selecting the active input neither toggles the view nor overwrites
		// inputToOutput.
		if (model.getInputToOutput() != _input)
		{
			view.toggleInputToOutput(_input);
			setInputToOutput(_input);
		}
	}

	/**
	 * Activate/deactivate the manual configuration.
	 * Enabling is ignored unless the output mode is manual.
	 * @param _b the new active/deactivate status
	 */
	public void setConfigEnabled(boolean _b)
	{
		// Disabling always passes. Enabling while the model mode is not 1, including the initial
		// -1, is dropped without notice.
		if (_b == true && model.getOutputMode() != OUTPUT_CFG_MODE_MANUAL)
		{
			return;
		}
		else
		{
			view.setEnabled(_b);
		}
	}

	/**
	 * Frees all references, cleaning up for garbage collector.
	 */
	public void cleanup()
	{
		// Call this last: afterwards the methods that use model or view throw
		// NullPointerException.
		proxy = null;
		model = null;
		if(view != null)
		{
			view.cleanup();
			view = null;
		}
	}
}
