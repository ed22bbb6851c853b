// Stand-in for the iControl client's PCM channel status box: a plain coloured label.
package com.briberia.icontrol.beans.view;

import javax.swing.JLabel;

public class PcmChannelStatus extends JLabel {
	private static final long serialVersionUID = 1L;

	public PcmChannelStatus(String text, String channel) {
		super(text);
		setToolTipText(channel);
		setOpaque(true);
	}
}
