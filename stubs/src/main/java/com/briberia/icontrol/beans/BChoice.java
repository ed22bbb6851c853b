// Stand-in for the iControl host's BChoice: only the members the card code calls.
package com.briberia.icontrol.beans;

public class BChoice {
}
