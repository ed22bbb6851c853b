// Stand-in for the iControl host's AGCClassOwner: only the members the card code calls.
package com.briberia.module.agc.interfaces;

public interface AGCClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
