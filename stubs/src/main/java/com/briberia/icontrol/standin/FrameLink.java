// Stand-in for the Densite frame and its card (a device): records every command sent to the card, in order.
package com.briberia.icontrol.standin;

import com.briberia.densite.core.common.MTDensiteCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * The link from a service to its card. It answers nothing by itself and judges no option or licence
 * key: the host and tests read what was sent, and feed card messages back through the service.
 */
public class FrameLink {
	private final List<MTDensiteCommand> sent = new ArrayList<>();

	public synchronized void send(MTDensiteCommand cmd) {
		sent.add(cmd);
	}

	/** The commands sent so far, oldest first. */
	public synchronized List<MTDensiteCommand> getSent() {
		return new ArrayList<>(sent);
	}

	/** Returns the commands sent so far and forgets them. */
	public synchronized List<MTDensiteCommand> take() {
		List<MTDensiteCommand> out = new ArrayList<>(sent);
		sent.clear();
		return out;
	}
}
