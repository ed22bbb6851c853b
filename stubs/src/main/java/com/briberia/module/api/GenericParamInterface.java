// Stand-in for the iControl host's GenericParamInterface: only the members the card code calls.
package com.briberia.module.api;

public interface GenericParamInterface {
}
