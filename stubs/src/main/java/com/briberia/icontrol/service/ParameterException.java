// Stand-in for the iControl host's ParameterException: only the members the card code calls.
package com.briberia.icontrol.service;

public class ParameterException extends Exception {
    public ParameterException(String message) { super(message); }
}
