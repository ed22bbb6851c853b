// Stand-in for the iControl host's MSB relation command (MSBRelationCommand): only the members the card code calls.
package com.briberia.module.msb;

public class MSBRelationCommand implements java.io.Serializable {
}
