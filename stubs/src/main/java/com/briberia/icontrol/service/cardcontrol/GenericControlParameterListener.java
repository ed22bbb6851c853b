// Stand-in for the iControl host class GenericControlParameterListener: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public interface GenericControlParameterListener {
}
