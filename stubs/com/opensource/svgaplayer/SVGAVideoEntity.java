// Stand-in for the SVGA animation player com.opensource.svgaplayer (not served by any registry): reads the files but animates nothing.
package com.opensource.svgaplayer;

/**
 * A parsed animation; the stand-in keeps the file's bytes as read.
 */
public class SVGAVideoEntity {
    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
