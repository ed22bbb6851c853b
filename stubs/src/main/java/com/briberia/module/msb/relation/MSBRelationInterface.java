// Stand-in for the iControl host's MSB relation interface (MSBRelationInterface): only the members the card code calls.
package com.briberia.module.msb.relation;

import com.briberia.module.msb.MSBRelationCommand;
import com.briberia.module.msb.MSBRelationData;
import java.util.Map;

public interface MSBRelationInterface {
	void setRelationListener(MSBRelationListener l);

	MSBRelationData getMSBRelationData();

	MSBRelationCommand getMSBRelationCommand(Map map);

	Map setMSBRelationCommand(MSBRelationCommand command);
}
