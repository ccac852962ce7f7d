/*
 * Collects the settings for one WebRTC playback session as a mutable bean: stream URL, customer
 * ID, signaling type, connection timeout and retry policy, audio format and jitter buffer size,
 * default volume, logging level and a log callback. Every field starts with a default, and each
 * setter stores its argument unchanged, except setLoggingLevel, which rejects levels outside the
 * defined range. Nothing here is synchronized. Log output goes through Loggable, and the nested a
 * lets an app implement a single method named a instead of log.
 */
package com.alberio.libwswebrtc;

import java.security.InvalidParameterException;

public class WsWebRTCParameters {
  /**
   * Levels rise from 0 to 4, and setLoggingLevel accepts exactly this range; LOG_NONE is the
   * default, so nothing is logged until a lower level is set.
   */
  public static final int LOG_VERBOSE = 0;
  public static final int LOG_INFO = 1;
  public static final int LOG_WARNING = 2;
  public static final int LOG_ERROR = 3;
  public static final int LOG_NONE = 4;

  /**
   * Codes read by getAudioFormatString; OPUS is the default, but setAudioFormat stores any int
   * without checking it against these three.
   */
  public static final int OPUS = 1;
  public static final int AAC_LATM = 2;
  public static final int AAC_ADTS = 4;

  /**
   * Defaults: the stream URL and log callback stay null until set, and timing values are in
   * milliseconds, e.g. a 5000 ms connect timeout, 3 retries 3000 ms apart and an 8000 ms data
   * timeout.
   */
  private String mCustomerID = "unkown";
  private String mStreamUrl;
  private boolean mEnablehw = true;
  private Loggable mLoggable;
  private int mAudioFormat = OPUS;
  private boolean mDisableDTLS = false;
  private int mPortalReportPeriodInMs = 1000;
  private boolean mAutoRestart = true;
  private int mLoggingLevel = LOG_NONE;
  private WsWebRTCView.SignalType mSignalType = WsWebRTCView.SignalType.WS_SERVER;
  private int mConnTimeoutInMs = 5000;
  private int mRetryIntervalInMs = 3000;
  private int mRetryTimes = 3;
  private double mDefaultVolume = 1.0D;
  private long mDataTimeoutMs = 8000;
  private boolean mSuportOnlyAudio = true;
  private int mAudioJitterBufferMaxPackets = 200;
  private boolean mEnableAudioJitterBufferFastAccelerate = true;
  /**
   * Unlike the other settings this field is public, so it can be written directly as well as
   * through enableSEICallback; isEnableSEICallback reads the same field.
   */
  public boolean mEnableSEICallback = false;

  public void disableDTLS(boolean disable) {
    mDisableDTLS = disable;
  }

  public void enableAudioJitterBufferFastAccelerate(boolean enable) {
    mEnableAudioJitterBufferFastAccelerate = enable;
  }

  public void enableAutoRestart(boolean enable) {
    this.mAutoRestart = enable;
  }

  public void enableHw(boolean enablehw) {
    this.mEnablehw = enablehw;
  }

  public void enableSEICallback(boolean enable) {
    mEnableSEICallback = enable;
  }

  /**
   * Only reads the audio-only flag stored by setSupportOnlyAudio, default true; it takes no
   * argument and changes nothing.
   */
  public boolean enableSupportOnlyAudio() {
    return mSuportOnlyAudio;
  }

  public int getAudioFormat() {
    return mAudioFormat;
  }

  /**
   * Maps the stored code to a label for logs; a code that equals none of the three constants, such
   * as 0 or 3, falls through to the default label.
   */
  public String getAudioFormatString() {
    switch (mAudioFormat) {
      case OPUS:
        return "OPUS";
      case AAC_ADTS:
        return "AAC(MP4A-ADTS)";
      case AAC_LATM:
        return "AAC(MP4A-LATM)";
      default:
        return "Unkown";
    }
  }

  public int getAudioJitterBufferMaxPackets() {
    return mAudioJitterBufferMaxPackets;
  }

  public int getConnTimeOutInMs() {
    return mConnTimeoutInMs;
  }

  public String getCustomerID() {
    return mCustomerID;
  }

  public long getDataTimeoutMs() {
    return mDataTimeoutMs;
  }

  public double getDefaultVolume() {
    return mDefaultVolume;
  }

  public Loggable getLoggable() {
    return mLoggable;
  }

  public int getLoggingLevel() {
    return mLoggingLevel;
  }

  public int getPortalReportPeriodInMs() {
    return mPortalReportPeriodInMs;
  }

  public int getRetryIntervalInMs() {
    return mRetryIntervalInMs;
  }

  public int getRetryTimes() {
    return mRetryTimes;
  }

  public WsWebRTCView.SignalType getSignalType() {
    return mSignalType;
  }

  public String getStreamUrl() {
    return mStreamUrl;
  }

  public boolean isDisableDTLS() {
    return mDisableDTLS;
  }

  public boolean isEnableAudioJitterBufferFastAccelerate() {
    return mEnableAudioJitterBufferFastAccelerate;
  }

  public boolean isEnableAutoRestart() {
    return mAutoRestart;
  }

  public boolean isEnableHw() {
    return mEnablehw;
  }

  public boolean isEnableSEICallback() {
    return mEnableSEICallback;
  }

  public void setAudioFormat(int audioFormat) {
    this.mAudioFormat = audioFormat;
  }

  public void setAudioJitterBufferMaxPackets(int maxPackets) {
    mAudioJitterBufferMaxPackets = maxPackets;
  }

  public void setConnTimeOutInMs(int timeoutInMs) {
    mConnTimeoutInMs = timeoutInMs;
  }

  public void setCustomerID(String customer) {
    mCustomerID = customer;
  }

  /**
   * Stored without any range check; the default is 1.0.
   */
  public void setDefaultVolume(double defaultVolume) {
    mDefaultVolume = defaultVolume;
  }

  /**
   * May be null, the initial state; getLoggable returns whatever reference was stored here.
   */
  public void setLoggable(Loggable logable) {
    mLoggable = logable;
  }

  /**
   * Only 0 through 4 pass: setLoggingLevel(5) or setLoggingLevel(-1) throws
   * InvalidParameterException and leaves the previous level in place.
   */
  public void setLoggingLevel(int level) {
    if ((level < LOG_VERBOSE) || (level > LOG_NONE)) {
      throw new InvalidParameterException("Invalid log level " + level);
    } else {
      mLoggingLevel = level;
    }
  }

  public void setPortalReportPeriodInMs(int mPortalReportPeriodInMs) {
    this.mPortalReportPeriodInMs = mPortalReportPeriodInMs;
  }

  public void setRetryIntervalInMs(int retryIntervalInMs) {
    mRetryIntervalInMs = retryIntervalInMs;
  }

  public void setRetryTimes(int retryTimes) {
    mRetryTimes = retryTimes;
  }

  public void setSignalType(WsWebRTCView.SignalType signalType) {
    this.mSignalType = signalType;
  }

  public void setStreamUrl(String mStreamUrl) {
    this.mStreamUrl = mStreamUrl;
  }

  public void setSupportOnlyAudio(boolean audioOnly) {
    mSuportOnlyAudio = audioOnly;
  }

  public interface Loggable {
    /**
     * @param TAG 日志标签
     * @param logLevel LOG_ERROR, LOG_INFO, LOG_NONE, LOG_VERBOSE, LOG_WARNING
     * @param logMsg 日志内容
     */
    void log(String TAG, int logLevel, String logMsg);
  }

  /**
   * The log callback under its short name: an app implements a, and setLoggable takes it as a
   * Loggable whose log goes to a.
   */
  public interface a extends Loggable {
    /**
     * The only abstract method, so a can be written as a lambda or anonymous class; log is
     * supplied by the default below.
     */
    void a(String TAG, int logLevel, String logMsg);

    /**
     * Forwards each call unchanged to a, so code holding the object as a plain Loggable reaches
     * the app's implementation.
     */
    @Override
    default void log(String TAG, int logLevel, String logMsg) {
      a(TAG, logLevel, logMsg);
    }
  }
}
