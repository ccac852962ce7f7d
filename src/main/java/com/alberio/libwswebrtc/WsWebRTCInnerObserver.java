package com.alberio.libwswebrtc;

/**
 * Internal error callback contract; codes name the failing stage, from signalling through ICE and
 * later disconnection.
 */
public interface WsWebRTCInnerObserver {
  enum ErrInnerCode {
    ERR_CODE_SIGNAL_TIMEOUT, //信令超时
    ERR_CODE_SIGNAL_REFUSE, //信令被拒,获取SDP时
    ERR_CODE_WEBRTC_CONN_FAILED, //WebRTC P2P连接失败，在ICE_FAILED时触发
    ERR_CODE_WEBRTC_DISCONN,
  }

  /**
   * webrtc发生过程中，内部错误回调
   *
   * @param errmsg 错误描述
   * @param errcode 错误码
   */
  void onWsWebrtcError(String errmsg, ErrInnerCode errcode);


}
