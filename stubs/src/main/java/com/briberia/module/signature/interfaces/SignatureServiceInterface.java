// Stand-in for the iControl host's SignatureServiceInterface: only the members the card code calls.
package com.briberia.module.signature.interfaces;

public interface SignatureServiceInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setFeedInfo(int a0, java.lang.String a1, int a2) { }
    default void cleanUp() { }
    default java.lang.Object processSignatureCommand(com.briberia.icontrol.service.SignatureCommand a0) { return null; }
    default void packetLost(int a0) { }
    default void setDescriptorData(int a0, int[] a1, byte[][] a2, long a3, long[] a4, int a5) { }
    default void setDescriptorFormat(int a0, int a1, int a2) { }
    default void notifySubscriberReset(int a0, int a1) { }
    default void setSignatureHandlerParameters(java.lang.String a0, java.lang.String a1, int a2) { }
}
