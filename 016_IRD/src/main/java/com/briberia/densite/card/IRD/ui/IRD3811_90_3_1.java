/*
 * Replaces the inherited decoder service status row with four status items placed side by side,
 * and gives the panel its own alarm card name.
 */
package com.briberia.densite.card.IRD.ui;

import javax.swing.JPanel;

public class IRD3811_90_3_1 extends IRD3811_90_3 {


	
	// TAB Service
	@Override
	protected void insertDecoderServiceStatuses(JPanel pnlSelectedS) {
		// x starts at 18 and each later call passes x+=6, which adds before the call, so the four
		// items land at 18, 24, 30 and 36, one cell width apart.
		int x = 18, y = 0, gridCellWidth = 6, gridCellHeight = 24, lw = 0;
		insertItem(pnlSelectedS, "dTSEncryption", "dTSEncryption_INFO", x, y, gridCellWidth, gridCellHeight, lw);
		insertItem(pnlSelectedS, "dAudEncryption", "dAudEncryption_INFO", x+=6, y, gridCellWidth, gridCellHeight, lw);
		insertItem(pnlSelectedS, "dCCPresence", "dCCPresence_INFO", x+=6, y, gridCellWidth, gridCellHeight, lw);
		insertItem(pnlSelectedS, "vTeletextPresence", "vTeletextPresence_INFO", x+=6, y, gridCellWidth, gridCellHeight, lw);
	}

	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_3_1";
	}
}
