package com.alberio.libwswebrtc;

import java.nio.ByteBuffer;

/**
 * Public callback surface for playback; errors use ErrCode, which currently holds only the
 * disconnect case.
 */
public interface WsWebRTCObserver {
  enum ConnState {
    STATE_WEBRTC_CONNECTING, //WebRTC连接中
    STATE_OFFER_CREATED, //Offer生成完毕(已发送,等待应答中)
    STATE_ICE_COMPLETED, //ICE链接建立完成(可开始解码推流数据)
    STATE_WEBRTC_CONNECTED, //链接已建立且收到音视频数据
    STATE_FIRST_FRAME_RENDERED, //第一帧数据已解码完成
    STATE_WEBRTC_TIMEOUT, //连接超时
    STATE_CONN_FAILED, //上报方法,连接报错
    STATE_RECONNECTING, //正在重新连接
    STATE_CONN_
  }

  /**
   * Only disconnection is exposed here; other failures surface through ConnState values.
   */
  enum ErrCode {
    ERR_CODE_WEBRTC_DISCONN
  }

  /**
   * 返回具体的error
   * @param errmsg 错误描述
   * @param errCode 错误码
   */
  void onWsWebrtcError(String errmsg, ErrCode errCode);

  /**
   * 视频画面出现卡顿时，触发这个回调，卡顿时间为累计值
   *
   * @param total_caton_time 卡顿时间，单位为毫秒
   */
  void onNotifyCaton(int total_caton_time);

  /**
   * 网络连接建立时回调
   */
  void onEventConnected();

  /**
   * @param delayinms 从启动连接到收到第一包音频或视频数据
   */
  void onFirstPacketReceived(int delayinms);

  /**
   * 当分辨率发生变化时会回调
   *
   * @param width 图像宽度
   * @param height 图像高度
   */
  void onResolutionRatioChanged(int width, int height);

  /** 视频第一帧渲染完成 */
  void onFirstFrameRendered();

  /**
   * 提供实时音量
   * @param audiolevel 音量大小
   */
  void onEventAudioAmplitude(int audiolevel);

  /**
   * 提供SEI信息
   * @param buffer SEI数据
   */
  void onEventSEIReceived(ByteBuffer buffer);

  /**
   * 提供上报信息
   * @param report 上报数据
   */
  void onPortalReport(WsWebRTCPortalReport report);
}
