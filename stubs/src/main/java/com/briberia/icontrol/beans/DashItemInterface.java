// Stand-in for the iControl client's dashboard item: the parameter key it shows.
package com.briberia.icontrol.beans;

public interface DashItemInterface {
	String getParamID();

	String getParamIDInfo();
}
