// Stand-in for the iControl host's video timing keys (VideoTimingConstants): only the members the card code calls.
package com.briberia.module.videotiming.interfaces;

public interface VideoTimingConstants {
}
