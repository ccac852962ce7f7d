/*
 * Binds the views of a one-on-one video screen's layout to fields of OneOnOneVideoActivity and
 * routes taps and checkbox toggles to the activity's handler methods, then undoes both in unbind.
 * The constructor looks up each view by resource id under a root view and casts it to the field's
 * declared type. It keeps every view that gets a listener in a private field so unbind can detach
 * that listener later. The expected order is to construct once after the activity's layout is in
 * place and then call unbind once; a second unbind throws. Clicks go through the library's
 * debouncing listener, which suppresses rapid repeated taps, while the two checkboxes report each
 * change of checked state.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ResizableImageView;

import yellow5a5.clearscreenhelper.View.FrameRootView;

public class OneOnOneVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is set to null by unbind, and that null is what makes
   * a second unbind call fail.
   */
  private OneOnOneVideoActivity target;

  /**
   * Each of these private View fields holds one view that has a listener attached, so unbind can
   * clear exactly those listeners.
   */
  private View playChatAvatarView;

  private View cbNoVideoView;

  private View cbNoVoiceView;

  private View igiftMsgView;

  private View ivPrivateChatView;

  private View ivBeautyView;

  private View vTouchCloseView;

  private View ivSwitchCameraView;

  private View ivGiftView;

  private View ivHangUpView;

  private View ivSendView;

  private View ivTokenView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole window;
   * the content view must already be set, or the required lookups below fail.
   */
  public OneOnOneVideoActivity_ViewBinding(OneOnOneVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneOnOneVideoActivity_ViewBinding(final OneOnOneVideoActivity target, View source) {
    this.target = target;

    // Reused temporary for views that need both a field assignment and a listener, so the listener
    // goes on the same instance that was cast and stored.
    View view;
    // Each required lookup fails with a message naming the field if the id is absent from the
    // layout or the view is not of the requested type.
    target.flLivingView = Utils.findRequiredViewAsType(source, R.id.fl_livingView, "field 'flLivingView'", FrameLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.llGameContent = Utils.findRequiredViewAsType(source, R.id.ll_game_content, "field 'llGameContent'", LinearLayout.class);
    target.flChatContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flChatContent'", FrameLayout.class);
    target.igiftChatzone = Utils.findRequiredViewAsType(source, R.id.igift_chatzone, "field 'igiftChatzone'", LinearLayout.class);
    target.igiftTool = Utils.findRequiredViewAsType(source, R.id.igift_tool, "field 'igiftTool'", LinearLayout.class);
    target.mClearRootLayout = Utils.findRequiredViewAsType(source, R.id.sample_clear_root_layout, "field 'mClearRootLayout'", FrameRootView.class);
    target.flTz = Utils.findRequiredViewAsType(source, R.id.fl_tz, "field 'flTz'", FrameLayout.class);
    target.giftAmin = Utils.findRequiredViewAsType(source, R.id.gift_amin, "field 'giftAmin'", ResizableImageView.class);
    target.flOpponentPlayer = Utils.findRequiredViewAsType(source, R.id.fl_opponent_player, "field 'flOpponentPlayer'", FrameLayout.class);
    target.ivTrumbOpponent = Utils.findRequiredViewAsType(source, R.id.iv_trumb_opponent, "field 'ivTrumbOpponent'", ImageView.class);
    // The avatar is found once as a plain View and then cast, so the field and the click listener
    // refer to the same view; a tap calls onPlayChatAvatarClicked.
    view = Utils.findRequiredView(source, R.id.play_chat_avatar, "field 'ivUserAvatar' and method 'onPlayChatAvatarClicked'");
    target.ivUserAvatar = Utils.castView(view, R.id.play_chat_avatar, "field 'ivUserAvatar'", ImageView.class);
    playChatAvatarView = view;
    // The anonymous listener captures the final target parameter, which keeps the activity
    // reachable for as long as the listener stays on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayChatAvatarClicked();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.svgaGift = Utils.findRequiredViewAsType(source, R.id.svga_gift, "field 'svgaGift'", SVGAImageView.class);
    // The checkbox uses a checked-change listener, so onVideoPlayChanged receives the new state; a
    // setChecked call from code that changes the state also triggers it.
    view = Utils.findRequiredView(source, R.id.cb_no_video, "field 'cbNoVideo' and method 'onVideoPlayChanged'");
    target.cbNoVideo = Utils.castView(view, R.id.cb_no_video, "field 'cbNoVideo'", CheckBox.class);
    cbNoVideoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onVideoPlayChanged(isChecked);
      }
    });
    // Same pattern as the video checkbox, delivering the new checked state of the voice checkbox
    // to onVoiceMuteChanged.
    view = Utils.findRequiredView(source, R.id.cb_no_voice, "field 'cbNoVoice' and method 'onVoiceMuteChanged'");
    target.cbNoVoice = Utils.castView(view, R.id.cb_no_voice, "field 'cbNoVoice'", CheckBox.class);
    cbNoVoiceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onVoiceMuteChanged(isChecked);
      }
    });
    // The beauty panel and its five seek bars are only bound here; no progress listeners are
    // attached in this class, so the activity must add its own.
    target.rlBeatySettings = Utils.findRequiredViewAsType(source, R.id.lsq_filter_group_bottom_view, "field 'rlBeatySettings'", RelativeLayout.class);
    target.smooth_seekbar = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar, "field 'smooth_seekbar'", SeekBar.class);
    target.whiteness_seekbar = Utils.findRequiredViewAsType(source, R.id.whiteness_seekbar, "field 'whiteness_seekbar'", SeekBar.class);
    target.face_reshap_seekbar = Utils.findRequiredViewAsType(source, R.id.thinface_seekbar, "field 'face_reshap_seekbar'", SeekBar.class);
    target.big_eye_seekbar = Utils.findRequiredViewAsType(source, R.id.bigeye_seekbar, "field 'big_eye_seekbar'", SeekBar.class);
    target.lipstick_seekbar = Utils.findRequiredViewAsType(source, R.id.lipstick_seekbar, "field 'lipstick_seekbar'", SeekBar.class);
    target.ivLuckyBigWinBgEffect = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bigwin_bg_effect, "field 'ivLuckyBigWinBgEffect'", ImageView.class);
    target.ivLuckyBigWinMultipleEffect = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bigwin_multiple_effect, "field 'ivLuckyBigWinMultipleEffect'", ImageView.class);
    // This id and iv_private_chat both call onPrivateChatClicked, giving two views that open the
    // same action; the message view is kept only for its listener, not stored in a field.
    view = Utils.findRequiredView(source, R.id.igift_msg, "method 'onPrivateChatClicked'");
    igiftMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivateChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_chat, "method 'onPrivateChatClicked'");
    ivPrivateChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivateChatClicked();
      }
    });
    // Handler name onBeautyClickde is used as it stands, because the listener calls that exact
    // method on the activity.
    view = Utils.findRequiredView(source, R.id.iv_beauty, "method 'onBeautyClickde'");
    ivBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBeautyClickde();
      }
    });
    // This touch view calls onCloseBeautySettingsClicked, which is separate from the beauty
    // button's own handler.
    view = Utils.findRequiredView(source, R.id.v_touch_close, "method 'onCloseBeautySettingsClicked'");
    vTouchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseBeautySettingsClicked();
      }
    });
    // Camera switch, gift, hang-up, send and token views follow the same click-only pattern, each
    // mapped to one activity method.
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onSwitchCameraClicked'");
    ivSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSwitchCameraClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onGiftClicked'");
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hang_up, "method 'onHangUpClicked'");
    ivHangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHangUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'sendMsg'");
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMsg();
      }
    });
    // A tap on iv_token calls reqToken on the activity.
    view = Utils.findRequiredView(source, R.id.iv_token, "method 'reqToken'");
    ivTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reqToken();
      }
    });
  }

  /**
   * Takes the target into a local variable and clears the field first, so a repeated call reaches
   * the null check and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    OneOnOneVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields releases the activity's references to the views; activity code that
    // reads these fields after unbind gets null.
    target.flLivingView = null;
    target.flMain = null;
    target.llGameContent = null;
    target.flChatContent = null;
    target.igiftChatzone = null;
    target.igiftTool = null;
    target.mClearRootLayout = null;
    target.flTz = null;
    target.giftAmin = null;
    target.flOpponentPlayer = null;
    target.ivTrumbOpponent = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.etMsg = null;
    target.svgaGift = null;
    target.cbNoVideo = null;
    target.cbNoVoice = null;
    target.rlBeatySettings = null;
    target.smooth_seekbar = null;
    target.whiteness_seekbar = null;
    target.face_reshap_seekbar = null;
    target.big_eye_seekbar = null;
    target.lipstick_seekbar = null;
    target.ivLuckyBigWinBgEffect = null;
    target.ivLuckyBigWinMultipleEffect = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; the field is then nulled as well.
    playChatAvatarView.setOnClickListener(null);
    playChatAvatarView = null;
    ((CompoundButton) cbNoVideoView).setOnCheckedChangeListener(null);
    cbNoVideoView = null;
    ((CompoundButton) cbNoVoiceView).setOnCheckedChangeListener(null);
    cbNoVoiceView = null;
    igiftMsgView.setOnClickListener(null);
    igiftMsgView = null;
    ivPrivateChatView.setOnClickListener(null);
    ivPrivateChatView = null;
    ivBeautyView.setOnClickListener(null);
    ivBeautyView = null;
    vTouchCloseView.setOnClickListener(null);
    vTouchCloseView = null;
    ivSwitchCameraView.setOnClickListener(null);
    ivSwitchCameraView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivHangUpView.setOnClickListener(null);
    ivHangUpView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivTokenView.setOnClickListener(null);
    ivTokenView = null;
  }
}
