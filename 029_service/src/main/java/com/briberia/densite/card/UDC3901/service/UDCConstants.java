/*
 * Lookup tables for fiber module models and their port labels, indexed by a shared model number
 * from 0 to 15.
 */
package com.briberia.densite.card.UDC3901.service;

public interface UDCConstants {
	
	/**
	 * Index 0 means no model; the two CWDM entries hold two %d placeholders each, which must be
	 * filled with integers, as with String.format, before display.
	 */
	public static final String [] FIBER_MODELS = {
		"N/A", 
		"SFP-TT-S13S13-LC (dual output)",
		"SFP-RR-LC (dual input)",
		"SFP-RT-S13-LC (single in/single out)",
		"SFP-R-LC (single input)",
		"SFP-T-S13-LC (single output)",
		"SFP-TT-W13W15-LC (WDM dual output)",
		"SFP-RR-W-LC (WDM dual input)",
		"SFP-RT-W15-LC (WDM single in/single out)",
		"SFP-RT-W13-LC (WDM single in/single out)",
		"SFP-TT-C%d-C%d-LC (CWDM dual output)",
		"SFP-THTH-C%d-C%d (CWDM dual output)",
		"SFP_CVBS_2IN",
		"SFP_CVBS_2OUT",
		"SFP_HDMI_OUT",
		"SFP_HDMI_IN" };
	
	// Port names per fiber model, same index as FIBER_MODELS
	public static final String [] [] FIBER_RXTX_NAMES = {
		{"A", "B"},
		{"TX-A", "TX-B"},
		{"RX-A", "RX-B"},
		{"RX", "TX"},
		{"RX", null},
		{null, "TX"},
		{"TX-A", "TX-B"},
		{"RX-A", "RX-B"},
		{"RX", "TX"},
		{"RX", "TX"},
		{"TX-A", "TX-B"},
		{"TX-A", "TX-B"},
		{"RX-A", "RX-B"},
		{"TX-A", "TX-B"},
		{"TX", null},
		{"RX", null} };
}
