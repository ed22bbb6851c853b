// Stand-in for the iControl host's MSB relation data (MSBRelationData): only the members the card code calls.
package com.briberia.module.msb;

public class MSBRelationData implements java.io.Serializable {
}
