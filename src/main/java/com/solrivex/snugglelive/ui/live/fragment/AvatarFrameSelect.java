/*
 * Callback interface that hands a chosen frame id to its implementer.
 */
package com.solrivex.snugglelive.ui.live.fragment;

public interface AvatarFrameSelect {
  void onAvatarFrameSelect(int frameId);
}
