// Stand-in for the iControl host's ToggleGroup: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class ToggleGroup {
}
