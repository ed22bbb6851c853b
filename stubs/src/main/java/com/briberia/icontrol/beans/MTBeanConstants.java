// Stand-in for the iControl client's bean constants: fonts, colours and frame sizes of the panels.
package com.briberia.icontrol.beans;

import java.awt.Color;
import java.awt.Font;

public interface MTBeanConstants {
	Font fnt9 = new Font("Dialog", Font.PLAIN, 9);
	Font fnt10 = new Font("Dialog", Font.PLAIN, 10);
	Font fnt11 = new Font("Dialog", Font.PLAIN, 11);
	Font fnt12 = new Font("Dialog", Font.PLAIN, 12);
	Font fnt14 = new Font("Dialog", Font.PLAIN, 14);

	Color ALARM_GREEN = Color.GREEN;
	Color ALARM_RED = Color.RED;
	Color ALARM_YELLOW = Color.YELLOW;
	Color BLUE_COLOR = Color.BLUE;
	Color TEXTFIELD_FORECOLOR = Color.BLACK;
	Color TEXTFIELD_BACKCOLOR = Color.WHITE;
	Color PCM_PCM_COLOR = Color.GREEN;
	Color PCM_NPCM_COLOR = Color.ORANGE;
	Color PCM_AC3_COLOR = Color.CYAN;
	Color PCM_DOLBYE_COLOR = Color.MAGENTA;
	Color PCM_NA = Color.GRAY;

	int WIDTH_FRAME = 4;
	int TITLE_BAR_HEIGHT = 24;
}
