/*
 * String constants name SCTE-104 insertion, insertion line and status values, split into SD and HD
 * variants, and each key has a companion built by appending "_INFO".
 */
package com.briberia.densite.card.XVP3901.interfaces;

public interface SCTE104MetaConstants {

    String SCTE104_INSERTION_SD = "vSCTE104InsertionSd";
    /**
     * The concatenation is a compile-time constant, giving "vSCTE104InsertionSd_INFO".
     */
    String SCTE104_INSERTION_SD_INFO = SCTE104_INSERTION_SD + "_INFO";
    String SCTE104_INSERTION_HD = "vSCTE104InsertionHd";
    String SCTE104_INSERTION_HD_INFO = SCTE104_INSERTION_HD + "_INFO";

    String SCTE104_INSERTION_LINE_SD = "vSCTE104InsertionLineSd";
    String SCTE104_INSERTION_LINE_SD_INFO = SCTE104_INSERTION_LINE_SD + "_INFO";
    String SCTE104_INSERTION_LINE_HD = "vSCTE104InsertionLineHd";
    String SCTE104_INSERTION_LINE_HD_INFO = SCTE104_INSERTION_LINE_HD + "_INFO";

    String SCTE104_STATUS = "vSCTE104Status";
    String SCTE104_STATUS_INFO = SCTE104_STATUS + "_INFO";
}
