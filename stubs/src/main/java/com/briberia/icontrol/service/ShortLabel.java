// Stand-in for the iControl host's ShortLabel: only the members the card code calls.
package com.briberia.icontrol.service;

public class ShortLabel {
    public String shortLabel;
}
