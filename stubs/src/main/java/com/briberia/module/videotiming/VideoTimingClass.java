// Stand-in for the iControl host's VideoTimingClass: only the members the card code calls.
package com.briberia.module.videotiming;

public class VideoTimingClass implements com.briberia.module.videotiming.interfaces.VideoTimingInterface {
}
