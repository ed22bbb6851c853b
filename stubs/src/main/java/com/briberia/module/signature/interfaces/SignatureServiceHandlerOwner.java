// Stand-in for the iControl host's SignatureServiceHandlerOwner: only the members the card code calls.
package com.briberia.module.signature.interfaces;

public interface SignatureServiceHandlerOwner extends com.briberia.module.api.GenericParamClassOwner {
}
