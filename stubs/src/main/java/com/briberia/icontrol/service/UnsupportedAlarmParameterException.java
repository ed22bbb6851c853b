// Stand-in for the iControl host's alarm exception (UnsupportedAlarmParameterException): only the members the card code calls.
package com.briberia.icontrol.service;

public class UnsupportedAlarmParameterException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedAlarmParameterException(String message) {
		super(message);
	}
}
