// Stand-in for the iControl host's MSB adapter parent (MSBAdapterParent): only the members the card code calls.
package com.briberia.module.msb.api;

public interface MSBAdapterParent {
}
