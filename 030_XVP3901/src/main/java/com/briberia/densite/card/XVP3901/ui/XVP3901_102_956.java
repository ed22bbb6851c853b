/*
 * Adapts the 954 panel for the XVP-3901-DPI card model: it reports SCTE version 2 and, once all
 * data has arrived, hides or removes the audio dynamics, AGC, access buttons, bypass relay,
 * several option tabs and some SCTE-104 GPO controls, all after the parent has built them.
 */
package com.briberia.densite.card.XVP3901.ui;

public class XVP3901_102_956 extends XVP3901_102_954 {

	private static final long serialVersionUID = 1L;
	private static final String CARD_MODEL_NAME = "XVP-3901-DPI";

	@Override
	protected int getSCTEVersion() {
		return 2;
	};

	@Override
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();
		this.abAudioDyna.setVisible(false);
		this.agcTab.setVisible(false);
		super.modulesAccessButton.setVisible(false);
		super.mAccessButton.setVisible(false);
		super.mAccessButton.setEnabled(true);
		// indexOfTab returns -1 for a missing title, which removeTabAt rejects, so these three
		// tabs must already exist in the parent's pane.
		super.paneOptions.removeTabAt(super.paneOptions.indexOfTab("Dynamic Processing"));
		super.paneOptions.removeTabAt(super.paneOptions.indexOfTab("Loudness Measurement"));
		super.paneOptions.removeTabAt(super.paneOptions.indexOfTab("ALC"));
		lblCardModel.setText(CARD_MODEL_NAME);
		super.paneOptions.remove(panelOptionFull);
		// The bypass relay checkbox can be null, so it is hidden and disabled only when present.
		if (super.chBoxBypassRelay != null) {
			super.chBoxBypassRelay.setVisible(false);
                        super.chBoxBypassRelay.setEnable(false);
                }
		super.scte104Panel.disableGPOStatus(4);
		super.scte104Panel.disableGPOStatus(5);
		super.scte104Panel.setEnableGPOSpliceGroup(2, false);
	}
	
        /***
         * avoid xvp metadata verification function for xvp3901.
         */
        @Override
        protected boolean checkMetadataPresets(){
            return true;
        }
}
