// Stand-in for the iControl host's video processing keys (VideoProcessingConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.tools.arc.AR_ConverterConstants;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;

public interface VideoProcessingConstants extends AR_ConverterConstants, VideoMetadataConstants {
}
