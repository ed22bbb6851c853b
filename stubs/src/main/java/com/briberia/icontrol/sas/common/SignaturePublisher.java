// Stand-in for the iControl host's signature publisher (SignaturePublisher): only the members the card code calls.
package com.briberia.icontrol.sas.common;

public interface SignaturePublisher {
}
