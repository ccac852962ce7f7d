// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

import android.graphics.Point;
import android.view.View;

/**
 * Types shared by the renderers.
 */
public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

        void onStats(int framesReceived, int framesDecoded, float fps, long bytesReceived, long bytesRendered);
    }

    public interface GlDrawer {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }

    /**
     * Works out a renderer view's size from its measure specs and the rotated frame size.
     */
    public static class VideoLayoutMeasure {
        private ScalingType scalingTypeMatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;
        private ScalingType scalingTypeMismatchOrientation = ScalingType.SCALE_ASPECT_BALANCED;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        public void setScalingType(ScalingType scalingTypeMatchOrientation, ScalingType scalingTypeMismatchOrientation) {
            this.scalingTypeMatchOrientation = scalingTypeMatchOrientation;
            this.scalingTypeMismatchOrientation = scalingTypeMismatchOrientation;
        }

        /**
         * SCALE_ASPECT_FIT shrinks one side to the frame's aspect ratio, the other types take the
         * whole space; an exact spec always wins. Before the first frame the whole space is taken.
         */
        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
            int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
            Point size = new Point(maxWidth, maxHeight);
            if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
                return size;
            }
            float frameAspect = frameWidth / (float) frameHeight;
            float displayAspect = maxWidth / (float) maxHeight;
            ScalingType type = (frameAspect > 1f) == (displayAspect > 1f)
                    ? scalingTypeMatchOrientation : scalingTypeMismatchOrientation;
            // SCALE_ASPECT_BALANCED takes the whole space here; the real measure shrinks it
            // partway so more of the frame stays visible.
            if (type == ScalingType.SCALE_ASPECT_FIT) {
                if (displayAspect > frameAspect) {
                    size.x = Math.round(maxHeight * frameAspect);
                } else {
                    size.y = Math.round(maxWidth / frameAspect);
                }
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }
    }
}
