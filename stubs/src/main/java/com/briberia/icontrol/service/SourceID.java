// Stand-in for the iControl host's SourceID: only the members the card code calls.
package com.briberia.icontrol.service;

public class SourceID {
    public String sourceID;
}
