/*
 * Owner callback that writes a one-byte value for a named parameter with its numeric device id.
 */
package com.briberia.module.audiovolumes.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface AudioVolumesOwner extends GenericParamClassOwner {
	public void setParameterOneByte(String paramName, int paramId, int value);
}
