// Stand-in for the iControl host's signature (fingerprint) service type SignatureFeed: only the members the card code calls.
package com.briberia.icontrol.sas.common;

public class SignatureFeed implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
