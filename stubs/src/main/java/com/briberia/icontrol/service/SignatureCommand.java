// Stand-in for the iControl host's signature request to a service: only the members the card code calls.
package com.briberia.icontrol.service;

/** A signature request sent through getParameter: a command number and its argument. */
public class SignatureCommand implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public static final SignatureCommand SIG_CMD_ID = new SignatureCommand(0, null);
	public static final SignatureCommand SIG_CMD_FEEDS = new SignatureCommand(1, null);
	public static final SignatureCommand SIG_CMD_ALL_DESC = new SignatureCommand(2, null);

	public final int command;
	public final Object argument;

	public SignatureCommand(int command, Object argument) {
		this.command = command;
		this.argument = argument;
	}

	public String toString() {
		return "SignatureCommand " + command;
	}
}
