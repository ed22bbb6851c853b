/*
 * Adds to the parent an HD advanced-tab check box, "Card Delay" labels in the HD and SD timing
 * panels, and three proxy processors sharing one listener. Incoming vOutFormatStatusHD values are
 * cached and decide whether modulesAccessButton is enabled; that decision is rechecked once all
 * data has arrived. vCardProcessingDelay strings are written into both delay labels.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class XVP3901_102_953 extends XVP3901_102_3 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(XVP3901_102_953.class);
	private int enable2398pSFOutputHD = -1;
	/**
	 * Holds -1 until the first status value arrives; while it is -1, updateAudioModulesAccess
	 * changes nothing.
	 */
	private int outFormatStatusHD = -1;

	private JLabel lblCardProcessingDelay_HD;
	private JLabel lblCardProcessingDelay_SD;
	
	@Override
	protected void setupAdvTab_HD() throws Exception {
		super.setupAdvTab_HD();

		try {
			MTCheckBox ch = (MTCheckBox) insertItem( pnlAdvanced_HD, "vOutMode2325pSF", "vOutMode2325pSF_INFO", 5, 1, 2, 1, 2);
			ch.setFramed(false);

		} catch (Exception e) {
			log.error("setupAdvTab_HD - ", e);
		}
	}
	
	@Override
	protected void addHDTiming() {
		super.addHDTiming();
		// The placeholder text is replaced with the full delay text when the first
		// vCardProcessingDelay string arrives.
		lblCardProcessingDelay_HD = new JLabel("Card Delay:");
		lblCardProcessingDelay_HD.setFont(MTBeanConstants.fnt10);
		pnlHDTiming_HD.add(lblCardProcessingDelay_HD, new MTGridLayoutConstraint(15, 0, 2, 4));
	}

	@Override
	protected void addHDTiming_SD() {
		super.addHDTiming_SD();
		lblCardProcessingDelay_SD = new JLabel("Card Delay:");
		lblCardProcessingDelay_SD.setFont(MTBeanConstants.fnt10);
		pnlHDTiming_SD.add(lblCardProcessingDelay_SD, new MTGridLayoutConstraint(15, 0, 2, 4));
	}

	@Override
	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		// One listener instance serves all three processors and tells them apart by key.
		ProxyProcessorImpl_ANC953 proxyImpl = new ProxyProcessorImpl_ANC953();

		GenericProxyProcessor pp = new GenericProxyProcessor("vOutMode2325pSF", proxyImpl);		
		super.components.add(pp);

		pp = new GenericProxyProcessor("vOutFormatStatusHD", proxyImpl);		
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("vCardProcessingDelay", proxyImpl);
		super.components.add(pp);
	}
	

	class ProxyProcessorImpl_ANC953 implements ProxyProcessorListener {

		@Override
		public void newVal(String key, Object val) {
			if (key.equals("vOutFormatStatusHD")) {
				// Assumes an Integer value; null or another type throws here.
				outFormatStatusHD = ((Integer) val).intValue();
				updateAudioModulesAccess();
				
			} else if (key.equals("vCardProcessingDelay") && val instanceof String) {
				updateCardProcessingDelay((String) val);
			}
				
		}
		
		@Override
		public void newInfo(String key, Object val) {
		}
	}
	
	protected void updateAudioModulesAccess() {
		if (modulesAccessButton != null && outFormatStatusHD != -1) {
			// For example, status 9 with aud_option 1 disables the button, and status 3 with
			// aud_option 1 enables it. aud_option 0 disables it for any status.
			boolean isDisabled = (aud_option == 0) ||
					outFormatStatusHD == 8 ||
					outFormatStatusHD == 9;
			modulesAccessButton.setEnabled(!isDisabled);
		}
	}

	@Override
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();
		// Rechecks once aud_option is settled, since a status value may have arrived before the
		// rest of the data.
		updateAudioModulesAccess();
	}
	
	private void updateCardProcessingDelay(String val) {
		String delay = " Card Processing Delay:  " + val;
		// Either label is null when its timing panel was never built, so each is updated
		// independently.
		if (lblCardProcessingDelay_HD != null)
			lblCardProcessingDelay_HD.setText(delay);
		if (lblCardProcessingDelay_SD != null)
			lblCardProcessingDelay_SD.setText(delay);
	}
	
}
