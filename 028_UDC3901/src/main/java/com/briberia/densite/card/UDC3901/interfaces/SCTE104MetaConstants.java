package com.briberia.densite.card.UDC3901.interfaces;

/**
 * This class has all required Constants which are unique for SCTE104/DPI meta data handling.
 */
public interface SCTE104MetaConstants {
	
	/**
	 * SCTE104/DPI-O-INSERTION SD
	 */
	public static final String SCTE104_INSERTION_SD ="vSCTE104InsertionSd";
	/**
	 * Each _INFO key is its base key with "_INFO" appended. Callers pass a key together with its
	 * _INFO key, so rename both together.
	 */
	public static final String SCTE104_INSERTION_SD_INFO ="vSCTE104InsertionSd_INFO";
	/**
	 * SCTE104/DPI-O-INSERTION HD
	 */
	public static final String SCTE104_INSERTION_HD ="vSCTE104InsertionHd";
	public static final String SCTE104_INSERTION_HD_INFO ="vSCTE104InsertionHd_INFO";
	/**
	 * SCTE104/DPI-O-INSERTION LINE SD
	 */
	public static final String SCTE104_INSERTION_LINE_SD ="vSCTE104InsertionLineSd";
	public static final String SCTE104_INSERTION_LINE_SD_INFO ="vSCTE104InsertionLineSd_INFO";
	/**
	 * SCTE104/DPI-O-INSERTION LINE HD
	 */
	public static final String SCTE104_INSERTION_LINE_HD ="vSCTE104InsertionLineHd";
	public static final String SCTE104_INSERTION_LINE_HD_INFO ="vSCTE104InsertionLineHd_INFO";
	
	/**
	 * SCTE104/DPI-STATUS
	 */
	public static final String SCTE104_STATUS ="vSCTE104Status";
	public static final String SCTE104_STATUS_INFO ="vSCTE104Status_INFO";
	
}
