// Stand-in for the iControl host's generic module parameter interface (GenericParamInterface): only the members the card code calls.
package com.briberia.module.api;

public interface GenericParamInterface {
}
