// Stand-in for the iControl client's multiple-image status bean: the state of one status key, as MTOneImageStatus shows it.
package com.briberia.icontrol.beans;

public class MTMultipleImageStatus extends MTOneImageStatus {
	private static final long serialVersionUID = 1L;
}
