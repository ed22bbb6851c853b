// Stand-in for the iControl host's shared parameter cache (ServiceConstants): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;

public interface ServiceConstants {
	/** IntegerParams[i] is a parameter holding the Integer i. */
	MTParameter[] IntegerParams = Cache.integers(1024);

	final class Cache {
		private Cache() {
		}

		static MTParameter[] integers(int n) {
			MTParameter[] p = new MTParameter[n];
			for (int i = 0; i < n; i++)
				p[i] = new MTParameter(Integer.valueOf(i), 1, true, 1);
			return p;
		}
	}
}
