/*
 * Extends the inherited panel with an output-mode checkbox on the HD advanced tab, a card-delay
 * label on both the HD and SD timing panels, and three proxy processors that share one listener.
 * The listener keeps the latest HD output format status and copies each card processing delay
 * string into both delay labels.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.ProxyProcessorListener;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class UDC3901_180_953 extends UDC3901_180_3 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(UDC3901_180_953.class);
	/**
	 * Holds -1 until the first vOutFormatStatusHD value arrives.
	 */
	private int outFormatStatusHD = -1;
	/**
	 * Each label stays null until its timing panel is built, which is why
	 * updateCardProcessingDelay tests each one.
	 */
	private JLabel lblCardProcessingDelay_HD, lblCardProcessingDelay_SD;
	
	@Override
	protected void setupAdvTab_HD() throws Exception {
		super.setupAdvTab_HD();
		try
		{
			MTCheckBox ch = (MTCheckBox)insertItem(pnlAdvanced_HD, "vOutMode2325pSF", "vOutMode2325pSF_INFO", 5, 1, 2, 1, 2);
			ch.setFramed(false);
		} catch (Exception e) {
			log.error("setupAdvTab_HD - ", e);
		}
	}
	
	@Override 
	protected void addHDTiming() {
		super.addHDTiming();
		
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

	/**
	 * Registered after the superclass processors. All three keys share one listener instance, and
	 * vOutMode2325pSF matches the key of the checkbox added in setupAdvTab_HD.
	 */
	@Override
	protected void setupProxyProcessors() {
		super.setupProxyProcessors();
		
		ProxyProcessorImpl_ANC953 proxyImpl = new ProxyProcessorImpl_ANC953();
		GenericProxyProcessor pp = new GenericProxyProcessor("vOutMode2325pSF", proxyImpl);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("vOutFormatStatusHD", proxyImpl);
		super.components.add(pp);
		
		pp = new GenericProxyProcessor("vCardProcessingDelay", proxyImpl);
		super.components.add(pp);
	}

	class ProxyProcessorImpl_ANC953 implements ProxyProcessorListener {
		/**
		 * A vOutFormatStatusHD value must be an Integer. A delay value that is not a String is
		 * ignored, and so are all other keys.
		 */
		public void newVal(String key, Object val) {
			if(key.equals("vOutFormatStatusHD"))
				outFormatStatusHD = (Integer) val;
			else if(key.equals("vCardProcessingDelay") && val instanceof String) {
				updateCardProcessingDelay((String)val);
			}
		}
		public void newInfo(String key, Object val) {}
	}
	
	@Override
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();
	}
	
	/**
	 * Replaces the initial "Card Delay:" text. For example, a value of "X" becomes " Card
	 * Processing Delay:  X" on whichever labels exist.
	 */
	private void updateCardProcessingDelay(String val) {
		String delay = " Card Processing Delay:  " + val;
		if(lblCardProcessingDelay_HD != null) {
			lblCardProcessingDelay_HD.setText(delay);
		}
		if(lblCardProcessingDelay_SD != null) {
			lblCardProcessingDelay_SD.setText(delay);
		}
	}
}
