// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

/**
 * An EGL context holder; the stand-in holds no real context.
 */
public class EglBase {
    public static final int[] CONFIG_PLAIN = {};

    private final Context context = new Context() {
    };

    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
