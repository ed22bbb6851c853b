// Stand-in for the iControl host's ServiceParamTool: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class ServiceParamTool {
}
