/*
 * Wires EditProfileActivity to its layout. The constructor looks up each required view in the
 * source view, stores it in the activity's field and sets click handlers that call the activity's
 * methods. Lookups go through ButterKnife's Utils, which throw with the quoted field or method
 * description when an id is missing or has the wrong type. Each clickable view is also kept in a
 * field here so unbind can remove its listener. unbind nulls the activity's fields and these
 * listeners and may run once; a second call throws IllegalStateException.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;

/**
 * Binds EditProfileActivity fields and listeners to views in its layout and releases them in unbind.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views belong to. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners. iv_back and tv_avatar_frame
   * have no field on the activity and are held only here.
   */
  private View tvNicknameView;

  private View tvRealynameAuthView;

  private View rivImgView;

  private View tvDesView;

  private View tvBindphoneView;

  private View ivBackView;

  private View tvSexView;

  private View tvSexualOrientationView;

  private View tvAvatarFrameView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // This form binds against the window's decor view, so the activity's content view must be set
    // before it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one call and get no listener.
    target.sivAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'sivAvatar'", SuperImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Views with both a field and a handler are found first, cast separately with the field's
    // message, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'setnickname'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, so a quick double tap calls setnickname once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setnickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_realyname_auth, "field 'tvRealynameAuth' and method 'onAuth'");
    target.tvRealynameAuth = Utils.castView(view, R.id.tv_realyname_auth, "field 'tvRealynameAuth'", TextView.class);
    tvRealynameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_img, "field 'rivImg' and method 'onChangeAvatar'");
    target.rivImg = Utils.castView(view, R.id.riv_img, "field 'rivImg'", ImageView.class);
    rivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_des, "field 'tvDes' and method 'setDescription'");
    target.tvDes = Utils.castView(view, R.id.tv_des, "field 'tvDes'", TextView.class);
    tvDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindphone, "field 'tvBindphone' and method 'goBind'");
    target.tvBindphone = Utils.castView(view, R.id.tv_bindphone, "field 'tvBindphone'", TextView.class);
    tvBindphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBind();
      }
    });
    // Only a click handler is bound for iv_back; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'showSexPicker'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sexual_orientation, "field 'tvSexualOrientation' and method 'showSexualOrientatiionPicker'");
    target.tvSexualOrientation = Utils.castView(view, R.id.tv_sexual_orientation, "field 'tvSexualOrientation'", TextView.class);
    tvSexualOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSexualOrientatiionPicker();
      }
    });
    // tv_avatar_frame is likewise bound for its click only.
    view = Utils.findRequiredView(source, R.id.tv_avatar_frame, "method 'onSetAvatarFrameClicked'");
    tvAvatarFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetAvatarFrameClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views after unbind.
    target.sivAvatar = null;
    target.rivImg = null;
    target.tvNickname = null;
    target.tvId = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvCity = null;
    target.tvRealynameAuth = null;
    target.tvDes = null;
    target.tvBindphone = null;
    target.tvSexualOrientation = null;

    // Each listener is removed so the views no longer reach the activity through the anonymous
    // listeners.
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvRealynameAuthView.setOnClickListener(null);
    tvRealynameAuthView = null;
    rivImgView.setOnClickListener(null);
    rivImgView = null;
    tvDesView.setOnClickListener(null);
    tvDesView = null;
    tvBindphoneView.setOnClickListener(null);
    tvBindphoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvSexualOrientationView.setOnClickListener(null);
    tvSexualOrientationView = null;
    tvAvatarFrameView.setOnClickListener(null);
    tvAvatarFrameView = null;
  }
}
