// Stand-in for the iControl host's SignatureCommand: only the members the card code calls.
package com.briberia.icontrol.service;

public class SignatureCommand {
}
