// Stand-in for the SVGA animation player com.opensource.svgaplayer (not served by any registry): reads the files but animates nothing.
package com.opensource.svgaplayer;

/**
 * Playback events of an SVGAImageView.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
