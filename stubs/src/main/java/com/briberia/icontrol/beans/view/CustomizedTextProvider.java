// Stand-in for the iControl host's CustomizedTextProvider: only the members the card code calls.
package com.briberia.icontrol.beans.view;

/** Gives the text a bean shows for a value. */
public interface CustomizedTextProvider {
    String getCustomizedText(Object source, int valueToCustomize);
}
