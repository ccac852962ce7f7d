/*
 * Shows WebRTC video frames in a TextureView. The view registers itself as its own surface
 * listener, video sink and renderer-event receiver, and forwards surface callbacks, frames and
 * display settings to an EglFrameRenderer created in each constructor. Renderer events come back
 * through this view, which passes them to the optional listener given to init and stores the
 * rotated frame size from resolution changes. onMeasure sizes the view from that stored size
 * through the VideoLayoutMeasure, and onLayout gives the resulting aspect ratio to the renderer.
 */
package com.alberio.libwswebrtc.client;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class BaseRenderView extends TextureView
        implements TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents {
  public static final String TAG = "WsTextureViewRenderer";

  public final EglFrameRenderer eglRenderer;
  public RendererCommon.RendererEvents rendererEvents;
  public final String resourceName;
  public final RendererCommon.VideoLayoutMeasure videoLayoutMeasure = new RendererCommon.VideoLayoutMeasure();

  /**
   * Frame size with rotation applied. It is written on the main thread and read by onMeasure, and
   * stays 0 until the first resolution change after init.
   */
  public int rotatedFrameWidth;
  public int rotatedFrameHeight;

  public BaseRenderView(Context context) {
    super(context);
    this.resourceName = getResourceName();
    this.eglRenderer = new EglFrameRenderer(this.resourceName);
    this.setSurfaceTextureListener(this);
  }

  public BaseRenderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.resourceName = getResourceName();
    this.eglRenderer = new EglFrameRenderer(this.resourceName);
    this.setSurfaceTextureListener(this);
  }

  /**
   * Gives the id's resource entry name as a log prefix. A view whose id has no resource entry
   * makes the lookup throw NotFoundException, and an empty name is used instead.
   */
  private String getResourceName() {
    try {
      return this.getResources().getResourceEntryName(this.getId());
    } catch (Resources.NotFoundException e) {
      return "";
    }
  }

  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    this.init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
  }

  /**
   * Must be called on the main thread. The renderer is given this view as its event receiver, so
   * resolution, first-frame and stats events reach the listener stored here.
   */
  public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
    ThreadUtils.checkIsOnMainThread();
    this.rendererEvents = rendererEvents;
    // Clears any frame size from an earlier session so onMeasure does not use a stale size before
    // the new stream reports one.
    this.rotatedFrameWidth = 0;
    this.rotatedFrameHeight = 0;
    this.eglRenderer.init(sharedContext, this, configAttributes, drawer);
  }

  public void release() {
    this.eglRenderer.release();
  }

  public void addFrameListener(EglRenderer.FrameListener listener, float scaleFactor) {
    this.eglRenderer.addFrameListener(listener, scaleFactor);
  }

  public void addFrameListener(EglRenderer.FrameListener listener, float scaleFactor, RendererCommon.GlDrawer drawerParam) {
    this.eglRenderer.addFrameListener(listener, scaleFactor, drawerParam);
  }

  public void removeFrameListener(EglRenderer.FrameListener listener) {
    this.eglRenderer.removeFrameListener(listener);
  }

  public void setMirror(boolean mirror) {
    this.eglRenderer.setMirror(mirror);
  }

  public void setFpsReduction(float fps) {
    this.eglRenderer.setFpsReduction(fps);
  }

  public void disableFpsReduction() {
    this.eglRenderer.disableFpsReduction();
  }

  public void pauseVideo() {
    this.eglRenderer.pauseVideo();
  }

  public void setVideoRotation(int degree) {
    this.eglRenderer.setDegree(degree);
  }

  private void logD(String msg) {
    Logging.d(TAG, this.resourceName + ": " + msg);
  }

  /**
   * Runs the task inline on the main thread and otherwise posts it to the view's UI queue. View
   * state and requestLayout are then only touched on the main thread, where onMeasure checks it is
   * running.
   */
  private void postOrRun(Runnable r) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      r.run();
    } else {
      this.post(r);
    }
  }

  @Override
  public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    if (this.rendererEvents != null) {
      this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
    }

    // Any rotation other than 0 or 180 swaps the axes. For example, a 640x480 frame at rotation 90
    // is stored as 480 wide by 640 high.
    int rotatedWidth = rotation != 0 && rotation != 180 ? videoHeight : videoWidth;
    int rotatedHeight = rotation != 0 && rotation != 180 ? videoWidth : videoHeight;
    // The renderer may report from another thread, so the size update and re-layout go through
    // postOrRun.
    this.postOrRun(() -> {
      this.rotatedFrameWidth = rotatedWidth;
      this.rotatedFrameHeight = rotatedHeight;
      requestLayout();
    });
  }

  public void setScalingType(RendererCommon.ScalingType scalingType) {
    ThreadUtils.checkIsOnMainThread();
    this.videoLayoutMeasure.setScalingType(scalingType);
    requestLayout();
  }

  public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
    ThreadUtils.checkIsOnMainThread();
    this.videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
    requestLayout();
  }

  public void setScaleType(EglRenderer.ScaleType type) {
    this.eglRenderer.setScaleType(type);
  }

  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    ThreadUtils.checkIsOnMainThread();
    Point size = this.videoLayoutMeasure.measure(widthSpec, heightSpec, this.rotatedFrameWidth, this.rotatedFrameHeight);
    this.setMeasuredDimension(size.x, size.y);
    this.logD("onMeasure(). New size: " + size.x + "x" + size.y);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    ThreadUtils.checkIsOnMainThread();
    // Width over height of the laid-out view. For example, 1080 by 1920 gives 0.5625.
    this.eglRenderer.setLayoutAspectRatio((float)(right - left) / (float)(bottom - top));
  }

  /**
   * The surface callbacks go straight to the renderer.
   */
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    this.eglRenderer.onSurfaceTextureAvailable(surface, width, height);
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    this.eglRenderer.onSurfaceTextureSizeChanged(surface, width, height);
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    // The returned boolean tells the TextureView whether it should release the SurfaceTexture
    // itself.
    return this.eglRenderer.onSurfaceTextureDestroyed(surface);
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    this.eglRenderer.onSurfaceTextureUpdated(surface);
  }

  @Override
  public void onFirstFrameRendered() {
    if (this.rendererEvents != null) {
      this.rendererEvents.onFirstFrameRendered();
    }

  }

  @Override
  public void onFrame(VideoFrame frame) {
    // Frames are handed to the renderer on the caller's thread; no view state is touched here.
    this.eglRenderer.onFrame(frame);
  }

  @Override
  public void onStats(int framesReceived, int framesDecoded, float fps, long bytesReceived, long bytesRendered) {
    if (this.rendererEvents != null) {
      this.rendererEvents.onStats(framesReceived, framesDecoded, fps, bytesReceived, bytesRendered);
    }

  }

  public void clearImage() {
    this.eglRenderer.clearImage();
  }
}
