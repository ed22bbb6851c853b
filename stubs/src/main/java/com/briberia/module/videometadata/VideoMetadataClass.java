// Stand-in for the maker's video metadata (AFD, GPI) module: takes the calls, does nothing visible.
package com.briberia.module.videometadata;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.videometadata.interfaces.VideoMetadataInterface;

public class VideoMetadataClass extends GenericParamClass implements VideoMetadataInterface {
}
