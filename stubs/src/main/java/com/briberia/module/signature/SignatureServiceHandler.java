// Stand-in for the iControl host's SignatureServiceHandler: only the members the card code calls.
package com.briberia.module.signature;

public class SignatureServiceHandler implements com.briberia.module.signature.interfaces.SignatureServiceInterface {
}
