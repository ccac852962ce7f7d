package com.alberio.libwswebrtc;

public final class R {
  private R() {}
}
