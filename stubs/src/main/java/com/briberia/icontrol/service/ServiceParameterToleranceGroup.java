// Stand-in for the iControl host's parameter tolerance group: the cards only pass it on.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class ServiceParameterToleranceGroup implements Serializable {
	private static final long serialVersionUID = 1L;
}
