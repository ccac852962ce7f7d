/*
 * Connects VideoIncomingCallActivity's annotated view fields and its two click handlers to views
 * found under a source view, which by default is the window's decor view. Each required lookup
 * throws if the id is missing or the view has the wrong type. Clicks go through
 * DebouncingOnClickListener to onAgreeCallClicked and onRejectCallClicked. unbind nulls the
 * activity's view fields and detaches both listeners, and a second call throws.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;

public class VideoIncomingCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private VideoIncomingCallActivity target;

  /**
   * Both click views are kept only so unbind can detach their listeners; the reject view has no
   * field on the activity.
   */
  private View ivCallReqAgreeView;

  private View ivCallReqRejectView;

  @UiThread
  public VideoIncomingCallActivity_ViewBinding(VideoIncomingCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoIncomingCallActivity_ViewBinding(final VideoIncomingCallActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvVipDuration = Utils.findRequiredViewAsType(source, R.id.tv_vip_duration, "field 'tvVipDuration'", TextView.class);
    target.tvCallPrice = Utils.findRequiredViewAsType(source, R.id.tv_video_call_price, "field 'tvCallPrice'", TextView.class);
    target.cbVIP = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVIP'", CheckBox.class);
    // The agree view both fills ivCallReqAgree and receives the click handler, so it is looked up
    // once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_call_req_agree, "field 'ivCallReqAgree' and method 'onAgreeCallClicked'");
    target.ivCallReqAgree = Utils.castView(view, R.id.iv_call_req_agree, "field 'ivCallReqAgree'", ImageView.class);
    ivCallReqAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeCallClicked();
      }
    });
    target.svgaCallEffect = Utils.findRequiredViewAsType(source, R.id.svga_call_effect, "field 'svgaCallEffect'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_req_reject, "method 'onRejectCallClicked'");
    ivCallReqRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectCallClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIncomingCallActivity target = this.target;
    // Guards against a double unbind, which would otherwise touch listeners that have already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvVipDuration = null;
    target.tvCallPrice = null;
    target.cbVIP = null;
    target.ivCallReqAgree = null;
    target.svgaCallEffect = null;

    ivCallReqAgreeView.setOnClickListener(null);
    ivCallReqAgreeView = null;
    ivCallReqRejectView.setOnClickListener(null);
    ivCallReqRejectView = null;
  }
}
