// Stand-in for the iControl client's text provider of a control: the text shown for a value.
package com.briberia.icontrol.beans.view;

public interface CustomizedTextProvider {
	String getCustomizedText(Object source, int value);
}
