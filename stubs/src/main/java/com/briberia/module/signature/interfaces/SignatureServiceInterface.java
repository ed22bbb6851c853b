// Stand-in for the iControl host's SignatureServiceInterface: only the members the card code calls.
package com.briberia.module.signature.interfaces;

public interface SignatureServiceInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setFeedInfo(int feed, java.lang.String feedName, int a2) { }
    default void cleanUp() { }
    default java.lang.Object processSignatureCommand(com.briberia.icontrol.service.SignatureCommand command) { return null; }
    default void packetLost(int input) { }
    default void setDescriptorData(int input, int[] channels, byte[][] data, long timestamp, long[] timestamps, int sigSequenceNumber) { }
    default void setDescriptorFormat(int a0, int a1, int format) { }
    default void notifySubscriberReset(int a0, int a1) { }
    default void setSignatureHandlerParameters(java.lang.String token, java.lang.String cardName, int a2) { }
}
