// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Frame renderer. The stand-in draws nothing: it reports the first frame and size changes to its
 * RendererEvents and hands each frame listener one blank bitmap of the scaled frame size.
 */
public class EglRenderer implements VideoSink {
    protected final String name;
    private final Object lock = new Object();
    private final Map<FrameListener, Float> frameListeners = new LinkedHashMap<>();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private float maxFps = Float.POSITIVE_INFINITY;
    private boolean mirror;
    private int degree;
    private ScaleType scaleType = ScaleType.SCALE_FIT;
    private float layoutAspectRatio;

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public enum ScaleType {
        SCALE_FIT, SCALE_FILL
    }

    public EglRenderer(String name) {
        this.name = name;
    }

    /**
     * The shared context, config attributes and drawer are ignored; libwebrtc's renderer sets up
     * an EGL context and a render thread here, and this stub creates neither.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        synchronized (lock) {
            this.rendererEvents = rendererEvents;
            firstFrameRendered = false;
            frameWidth = 0;
            frameHeight = 0;
            frameRotation = 0;
        }
    }

    public void release() {
        synchronized (lock) {
            rendererEvents = null;
            frameListeners.clear();
        }
    }

    public void addFrameListener(FrameListener listener, float scale) {
        addFrameListener(listener, scale, null);
    }

    /**
     * The drawer is ignored; in libwebrtc it draws the frame into the listener's bitmap.
     */
    public void addFrameListener(FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        synchronized (lock) {
            frameListeners.put(listener, scale);
        }
    }

    public void removeFrameListener(FrameListener listener) {
        synchronized (lock) {
            frameListeners.remove(listener);
        }
    }

    /**
     * Mirror, degree, scale type and layout aspect ratio are only stored here; unlike libwebrtc,
     * no drawing uses them.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * 0 or less pauses rendering; POSITIVE_INFINITY renders every frame.
     */
    public void setFpsReduction(float fps) {
        maxFps = fps;
    }

    public void disableFpsReduction() {
        setFpsReduction(Float.POSITIVE_INFINITY);
    }

    public void pauseVideo() {
        setFpsReduction(0f);
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setLayoutAspectRatio(float layoutAspectRatio) {
        this.layoutAspectRatio = layoutAspectRatio;
    }

    /**
     * Does nothing, whereas libwebrtc clears the surface.
     */
    public void clearImage() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean sizeChanged;
        int width;
        int height;
        Map<FrameListener, Float> listeners;
        synchronized (lock) {
            if (maxFps <= 0f) {
                return;
            }
            events = rendererEvents;
            first = !firstFrameRendered;
            firstFrameRendered = true;
            width = frame.getRotation() % 180 == 0 ? frame.getRotatedWidth() : frame.getRotatedHeight();
            height = frame.getRotation() % 180 == 0 ? frame.getRotatedHeight() : frame.getRotatedWidth();
            sizeChanged = width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = frame.getRotation();
            listeners = new LinkedHashMap<>(frameListeners);
            frameListeners.clear();
        }
        if (events != null) {
            if (sizeChanged) {
                events.onFrameResolutionChanged(width, height, frame.getRotation());
            }
            if (first) {
                events.onFirstFrameRendered();
            }
        }
        for (Map.Entry<FrameListener, Float> entry : listeners.entrySet()) {
            int bitmapWidth = Math.max(1, (int) (frame.getRotatedWidth() * entry.getValue()));
            int bitmapHeight = Math.max(1, (int) (frame.getRotatedHeight() * entry.getValue()));
            entry.getKey().onFrame(Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888));
        }
    }
}
