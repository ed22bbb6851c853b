// Stand-in for the iControl host's DeviceMetadata: only the members the card code calls.
package com.briberia.icontrol.subscription.data;

public class DeviceMetadata {
    public void setFriendlyName(java.lang.String a0) { }
    public void setComments(java.lang.String a0) { }
    public void setType(java.lang.String a0) { }
    public void setSourceId(java.lang.Object a0) { }
    public void setShortLabel(java.lang.Object a0) { }
    public void setFrame(java.lang.Object a0) { }
    public DeviceMetadata(java.lang.String a0) { }
    public void setSlot(int a0) { }
}
