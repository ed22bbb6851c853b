// Stand-in for the iControl host's DUP701ClassOwner: only the members the card code calls.
package com.briberia.module.dup701.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DUP701ClassOwner extends com.briberia.module.api.GenericParamClassOwner {
}
