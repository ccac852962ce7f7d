/*
 * Holds one snapshot of playback statistics for a WebRTC stream, the type handed to
 * onPortalReport: first-packet and first-frame delays, decode and render frame rates, frame and
 * packet counts, bitrates, jitter-buffer and network delays, NACK counts, RTT and traffic totals.
 * All fields are public primitives written directly by whoever fills the report, and the class
 * computes nothing except inside toString. The copy constructor takes a full independent copy, so
 * one report can be passed on while the source keeps changing. toString builds a multi-line
 * summary grouped into video, audio and transport sections.
 */
package com.alberio.libwswebrtc;

import java.util.Locale;

public class WsWebRTCPortalReport {
  private static final String TAG = "WsWebRTCPortalReport";
  //video
  public long mFirstVideoPacketDelayMs;       //首包的延时
  public long mFirstFrameRenderDelayMs;       //首帧画面的延时
  public long mSDPUseTimeMs;                  //sdp协商时间
  public long mConnectTimeMs;                 //webrtc总连接时间
  public float mVideoDecodeFps;               //解码视频帧率
  public float mVideoDecoderAvgFps;           //平均解码视频帧率
  public float mVideoRenderFps;               //Android渲染输出帧率
  public long mVideoRenderReceived;           //渲染输出帧总数
  public long mVideoRenderDropped;            //渲染丢帧数
  public long mTotalFrozenTimeMs;             //累计卡顿时间ms
  public float mFrozenRate;                   //卡顿率
  public long mVideoBitrate;                  //视频当前输入码率
  public long mFramesDecoded;                 //解码帧
  public long mFramesDropped;                 //丢帧
  public long mFramesReceived;                //收包帧数
  public int mVideoPacketsLost;               //视频收包丢包
  public long mVideoPacketsReceived;          //视频收包总数
  public long mFrameWidth;                    //分辨率宽度
  public long mFrameHeight;                   //分辨率高度
  public long mVideoDelayMs;                  //当前srtp延时(延时=当前帧接收完时刻-当前帧pts)
  public long mVideoJitterBufferDelayMs;      //内部jitter延时
  public long mVideoNacksSent;                //视频nack包

  //common
  public long mRTT;                           //RTT传输延时
  /**
   * Printed as video_sei_delay; toString uses it to derive real_delay only when it is above zero.
   */
  public long mSeiDiff;
  //audio
  public long mFirstAudioPacketDelayMs;       //首帧音频延时
  public int mAudioPacketsLost;               //音频收包丢包
  public long mAudioPacketsReceived;          //音频收包总数
  public long mAudioBitrate;                  //音频输入码率
  public long mAudioDelayMs;                  //音频延时
  public long mAudioJitterBufferDelayMs;      //内部jitter延时
  public long mAudioNacksSent;                //音频nack包

  //消耗
  public long mAverageBitRate;                //当前接收的所有比特数(audio+video)的平均比特率
  public long mPlayTimeMs;                    //整个播放过程的时间  单位 毫秒
  public long mVideoBytesReceived;            //视频接收流量(b)
  public long mAudioBytesReceived;            //音频接收流量(b)

  /**
   * Every field starts at zero, so an unfilled report prints zeros throughout.
   */
  public WsWebRTCPortalReport() {
  }

  /**
   * Derives real_delay first and then formats all groups in one concatenation, so the method has
   * no side effects on the fields.
   */
  @Override public String toString() {
    long realdelay = mSeiDiff;
    if (realdelay > 0) {
      // Subtracts the jitter-buffer wait from the transport delay and adds the SEI difference,
      // e.g. mSeiDiff 120, mVideoDelayMs 80 and mVideoJitterBufferDelayMs 30 give 120 + 80 - 30 =
      // 170 ms.
      realdelay = mSeiDiff + mVideoDelayMs - mVideoJitterBufferDelayMs;
    } else {
      // A zero or negative SEI difference falls back to the transport delay alone, so with the
      // numbers above real_delay would print 80 ms.
      realdelay = mVideoDelayMs;
    }

    // Bitrates are divided by 1024 twice before printing with the Mbps label, so 2097152 prints
    // 2.00; mFrozenRate shows four decimals; playback time uses integer division, so 2500 ms
    // prints 2 s. Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale.
    return "***** 视频数据 *****\n" + "FirstPktDelay/FirstFrameDelay: "
        + mFirstVideoPacketDelayMs
        + " ms / "
        + mFirstFrameRenderDelayMs
        + " ms\n"
        + "SDPUseTimeMs: "
        + mSDPUseTimeMs
        + " ms\n"
        + "ConnectTimeMs: "
        + mConnectTimeMs
        + " ms\n"
        + "DecFps/DecAvgFps/RenderFps: "
        + String.format(Locale.ENGLISH, "%.2f / %.2f / %.2f", mVideoDecodeFps, mVideoDecoderAvgFps,
        mVideoRenderFps)
        + " fps\n"
        + "DecReceived/DecDecoded/DecDropped/RenderReceived/RenderDropped: "
        + mFramesReceived
        + " / "
        + mFramesDecoded
        + " / "
        + mFramesDropped
        + " / "
        + mVideoRenderReceived
        + " / "
        + mVideoRenderDropped
        + "\n"
        + "TotalFrozenTime/FrozenRate: "
        + mTotalFrozenTimeMs
        + " ms / "
        + String.format(Locale.ENGLISH, "%.4f", mFrozenRate)
        + "\n"
        + String.format(Locale.ENGLISH, "Bitrate: %.2f Mbps\n", mVideoBitrate / 1024.00d / 1024.00d)
        + "Received/Lost: "
        + mVideoPacketsReceived
        + " / "
        + mVideoPacketsLost
        + "\n"
        + "Delay/JitterDelay: "
        + mVideoDelayMs
        + " ms / "
        + mVideoJitterBufferDelayMs
        + " ms\n"
        + "video_sei_delay: "
        + mSeiDiff
        + " ms\n"
        + "real_delay: "
        + realdelay
        + " ms\n"
        + "Nack: "
        + mVideoNacksSent
        + "\n"
        + "***** 音频数据 *****\n"
        + "FirstPacketDelay: "
        + mFirstAudioPacketDelayMs
        + " ms\n"
        + "Received/Lost: "
        + mAudioPacketsReceived
        + " / "
        + mAudioPacketsLost
        + "\n"
        + String.format(Locale.ENGLISH, "Bitrate: %.2f Mbps\n", mAudioBitrate / 1024.00d / 1024.00d)
        + "Delay/JitterDelay: "
        + mAudioDelayMs
        + " ms / "
        + mAudioJitterBufferDelayMs
        + " ms\n"
        + "Nack: "
        + mAudioNacksSent
        + "\n"
        + "***** 传输质量 *****\n"
        + "RTT: "
        + mRTT
        + " ms\n"
        + String.format(Locale.ENGLISH, "AvgBitrate: %.2f Mbps\n",
        mAverageBitRate / 1024.00d / 1024.00d)
        + "PlaybackTime: "
        + mPlayTimeMs / 1000
        + " s\n"
        + "VideoBytesReceived"
        + mVideoBytesReceived
        + " Bytes\n";
  }

  /**
   * Copies every instance field of t, all primitives, so the copy stays fixed when t is later
   * updated; t must not be null, or the first field read throws a NullPointerException.
   */
  public WsWebRTCPortalReport(WsWebRTCPortalReport t) {
    //video
    mFirstVideoPacketDelayMs = t.mFirstVideoPacketDelayMs;      //首包的延时
    mFirstFrameRenderDelayMs = t.mFirstFrameRenderDelayMs;      //首帧画面的延时
    mSDPUseTimeMs = t.mSDPUseTimeMs;                         //sdp协商时间
    mConnectTimeMs = t.mConnectTimeMs;                        //webrtc总连接时间
    mVideoDecodeFps = t.mVideoDecodeFps;              //解码视频帧率
    mVideoDecoderAvgFps = t.mVideoDecoderAvgFps;          //平均解码视频帧率
    mVideoRenderFps = t.mVideoRenderFps;              //Android渲染输出帧率
    mVideoRenderReceived = t.mVideoRenderReceived;          //渲染输出帧总数
    mVideoRenderDropped = t.mVideoRenderDropped;           //渲染丢帧数
    mTotalFrozenTimeMs = t.mTotalFrozenTimeMs;            //累计卡顿时间
    mFrozenRate = t.mFrozenRate;                  //卡顿率
    mVideoBitrate = t.mVideoBitrate;                 //视频当前输入码率
    mFramesDecoded = t.mFramesDecoded;                //解码帧
    mFramesDropped = t.mFramesDropped;                //丢帧
    mFramesReceived = t.mFramesReceived;               //收包帧数
    mVideoPacketsLost = t.mVideoPacketsLost;              //视频收包丢包
    mVideoPacketsReceived = t.mVideoPacketsReceived;         //视频收包总数
    mFrameWidth = t.mFrameWidth;                   //分辨率宽度
    mFrameHeight = t.mFrameHeight;                  //分辨率高度
    mVideoDelayMs = t.mVideoDelayMs;                  //当前srtp延时(延时=当前帧接收完时刻-当前帧pts)
    mVideoJitterBufferDelayMs = t.mVideoJitterBufferDelayMs;     //内部jitter延时
    mVideoNacksSent = t.mVideoNacksSent;               //视频nack包

    //common
    mRTT = t.mRTT;                           //RTT传输延时

    //audio
    mFirstAudioPacketDelayMs = t.mFirstAudioPacketDelayMs;      //首帧音频延时
    mAudioPacketsLost = t.mAudioPacketsLost;              //音频收包丢包
    mAudioPacketsReceived = t.mAudioPacketsReceived;         //音频收包总数
    mAudioBitrate = t.mAudioBitrate;                 //音频输入码率
    mAudioDelayMs = t.mAudioDelayMs;                  //音频延时
    mAudioJitterBufferDelayMs = t.mAudioJitterBufferDelayMs;     //内部jitter延时
    mAudioNacksSent = t.mAudioNacksSent;               //音频nack包

    //消耗
    mAverageBitRate = t.mAverageBitRate;               //当前接收的所有比特数(audio+video)的平均比特率
    mPlayTimeMs = t.mPlayTimeMs;                   //整个播放过程的时间  单位 毫秒
    mVideoBytesReceived = t.mVideoBytesReceived;
    mAudioBytesReceived = t.mAudioBytesReceived;

    // Copied apart from the common group but still included, so real_delay printed from the copy
    // matches the source.
    mSeiDiff = t.mSeiDiff;
  }
}
