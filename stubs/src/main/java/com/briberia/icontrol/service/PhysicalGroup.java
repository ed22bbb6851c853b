// Stand-in for the iControl host's PhysicalGroup: only the members the card code calls.
package com.briberia.icontrol.service;

public class PhysicalGroup {
    public String frame;
    public String slot;
}
