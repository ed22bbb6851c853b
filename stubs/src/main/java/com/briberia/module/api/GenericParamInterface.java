// Stand-in for the maker's module API: a parameter module a service owns (only the members the card code calls).
package com.briberia.module.api;

public interface GenericParamInterface {
	void setGenericParamOwner(GenericParamClassOwner owner);

	void initialize();

	void cleanUp();

	Class<?>[] getSpecificCodebaseClasses();
}
