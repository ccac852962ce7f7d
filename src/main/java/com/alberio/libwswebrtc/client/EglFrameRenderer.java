package com.alberio.libwswebrtc.client;

import android.graphics.SurfaceTexture;

import org.webrtc.EglRenderer;
import org.webrtc.Logging;

/**
 * EglRenderer that follows the SurfaceTexture of a BaseRenderView; the texture view hands its
 * surface events on to it.
 */
public class EglFrameRenderer extends EglRenderer {
    private static final String TAG = "EglFrameRenderer";

    public EglFrameRenderer(String name) {
        super(name);
    }

    /**
     * This only logs; no EGL surface is made from the texture in this method.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Logging.d(TAG, name + ": surface available " + width + "x" + height);
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Logging.d(TAG, name + ": surface size changed " + width + "x" + height);
    }

    /**
     * Returns true, so the TextureView releases the SurfaceTexture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logging.d(TAG, name + ": surface destroyed");
        // The drawn image is cleared while the surface still exists; the TextureView releases it
        // after this returns.
        clearImage();
        return true;
    }

    /**
     * This is called on every texture update, so anything added here runs once per frame.
     */
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
