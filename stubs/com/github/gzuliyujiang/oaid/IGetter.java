// Stand-in for the device identifier SDK com.github.gzuliyujiang.oaid (not served by any registry).
package com.github.gzuliyujiang.oaid;

/**
 * Receives the device id.
 */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
