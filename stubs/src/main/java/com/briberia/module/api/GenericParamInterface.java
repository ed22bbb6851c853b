// Stand-in for the iControl module API: a part of a card service that owns some of its parameters.
package com.briberia.module.api;

public interface GenericParamInterface {
}
