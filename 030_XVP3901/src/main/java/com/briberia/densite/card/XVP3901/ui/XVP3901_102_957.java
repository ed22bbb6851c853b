/*
 * Extends the 953 panel to follow the HD output status value vOutFormatLvLBStatusHD. A proxy
 * processor registered in setupProxyProcessors stores each new value, then refreshes tab access
 * and the displayed input format. The field starts at -1 until the first value arrives.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.ProxyProcessorListener;

import org.apache.log4j.Logger;

public class XVP3901_102_957 extends XVP3901_102_953 {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(XVP3901_102_957.class);

	private int outFormatLvLBStatusHD = -1;

	@Override
	public String getPanelVersion() {
		return "9.57";
	}

	@Override
	protected String getBasicServiceType() {
		return "XVP3901_102_957";
	}

	@Override
	protected void processModel() {
		// Status 1 disables the video pane's second tab after the parent has rebuilt the model.
		if (outFormatLvLBStatusHD == 1) {
			super.processModel();
			abVideo.pane.setEnabledAt(1, false);
			// if the disabled tab is selected, change the selected index
			if (abVideo.pane.getSelectedIndex() == 1) {
				abVideo.pane.setSelectedIndex(0);
			}
		} else {
			super.processModel();
		}
	}

	@Override
	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		ProxyProcessorImpl_ANC957 proxyImpl = new ProxyProcessorImpl_ANC957();
		GenericProxyProcessor pp = new GenericProxyProcessor("vOutFormatLvLBStatusHD", proxyImpl);
		components.add(pp);
	}

	class ProxyProcessorImpl_ANC957 implements ProxyProcessorListener {
		@Override
		public void newVal(String key, Object val) {
			if (key.equals("vOutFormatLvLBStatusHD")) {
				// The value is cast to Integer, and any other key is ignored.
				outFormatLvLBStatusHD = ((Integer) val).intValue();
				updateVideoOutputsAccess();

				displayInputFormat();
			}
		}

		@Override
		public void newInfo(String key, Object val) {
		}
	}

	private void updateVideoOutputsAccess() {
		processModel();
		// Only status 0 enables the ARC and advanced HD tabs. Any other value disables them and
		// moves a selection on them to index 1.
		boolean enabled = outFormatLvLBStatusHD == 0;
		int idx = pane_HD.indexOfComponent(pnl_HD_ARC_1);
		pane_HD.setEnabledAt(idx, enabled);
		if (pane_HD.getSelectedIndex() == idx && !enabled) {
			pane_HD.setSelectedIndex(1);
		}
		idx = pane_HD.indexOfComponent(pnlAdvanced_HD);
		pane_HD.setEnabledAt(idx, enabled);
		if (pane_HD.getSelectedIndex() == idx && !enabled) {
			pane_HD.setSelectedIndex(1);
		}
	}

	@Override
	protected void displayInputFormat() {
		int inFormat = selectedInputFormat;
		if (outFormatLvLBStatusHD == 1) {
			// With status 1, formats 12 and 13 are shown as 14 and 15; for example, format 13
			// displays MSG_FORMATS_OK[15].
			if (selectedInputFormat == 12) {
				inFormat = 14;
			} else if (selectedInputFormat == 13) {
				inFormat = 15;
			}
		}

		// Both HD and SD labels get the same text, falling back to lblInFormat_HD_Val past the
		// table's end.
		if (inFormat < MSG_FORMATS_OK.length) {
			lblInFormat_HD.setText(MSG_FORMATS_OK[inFormat]);
			lblInFormat_SD.setText(MSG_FORMATS_OK[inFormat]);
		} else {
			// get the last text displayed
			lblInFormat_HD.setText(lblInFormat_HD_Val);
			lblInFormat_SD.setText(lblInFormat_HD_Val);
		}
	}

	@Override
	protected void updateAudioModulesAccess() {

	}

}
