// Stand-in for the iControl host's MSB relation listener (MSBRelationListener): only the members the card code calls.
package com.briberia.module.msb.relation;

public interface MSBRelationListener {
}
