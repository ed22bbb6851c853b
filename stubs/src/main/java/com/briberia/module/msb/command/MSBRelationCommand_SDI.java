// Stand-in for the iControl host's MSB SDI relation command (MSBRelationCommand_SDI): only the members the card code calls.
package com.briberia.module.msb.command;

import com.briberia.module.msb.MSBRelationCommand;

public class MSBRelationCommand_SDI extends MSBRelationCommand {
	private boolean signal;

	public boolean getSignal() {
		return signal;
	}
}
