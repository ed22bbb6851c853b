// Stand-in for the iControl host's module owner interface (DUP701ClassOwner): only the members the card code calls.
package com.briberia.module.dup701.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DUP701ClassOwner extends GenericParamClassOwner {
}
