/*
 * Looks up each required view under the source view, casts it to the field's type and assigns it
 * to MainActivity. It also wires the fullscreen player view's click to onExitFullscreenClicked
 * through a debouncing listener. unbind clears the same fields and that click listener, and it may
 * run only once. The one-argument constructor binds against the activity's decor view.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

/**
 * Binds MainActivity fields and listeners to views in its layout and releases them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener from the very view it was set on.
   */
  private View vpFullscreenView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window, so any id from the content layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.radioMine = Utils.findRequiredViewAsType(source, R.id.radio_mine, "field 'radioMine'", RadioButton.class);
    target.radioLive = Utils.findRequiredViewAsType(source, R.id.radio_live, "field 'radioLive'", RadioButton.class);
    target.radioMutualLook = Utils.findRequiredViewAsType(source, R.id.radio_mutual_look, "field 'radioMutualLook'", RadioButton.class);
    target.radioVoiceParty = Utils.findRequiredViewAsType(source, R.id.radio_voice_party, "field 'radioVoiceParty'", RadioButton.class);
    target.radioMsg = Utils.findRequiredViewAsType(source, R.id.radio_msg, "field 'radioMsg'", RadioButton.class);
    target.radioDynamic = Utils.findRequiredViewAsType(source, R.id.radio_dynamic, "field 'radioDynamic'", RadioButton.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rg_tool, "field 'frameLayout'", FrameLayout.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_redpoint, "field 'tvRedPoint'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.vp_fullscreen, "field 'fullscreenPlayerView' and method 'onExitFullscreenClicked'");
    target.fullscreenPlayerView = Utils.castView(view, R.id.vp_fullscreen, "field 'fullscreenPlayerView'", PlayerView.class);
    vpFullscreenView = view;
    // The debouncing listener ignores further clicks until the main thread runs again, so a quick
    // double tap calls onExitFullscreenClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the click still reaches the activity after
        // unbind nulls the field, until the listener is removed.
        target.onExitFullscreenClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here instead of touching
    // fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioMine = null;
    target.radioLive = null;
    target.radioMutualLook = null;
    target.radioVoiceParty = null;
    target.radioMsg = null;
    target.radioDynamic = null;
    target.fullscreenPlayerView = null;
    target.frameLayout = null;
    target.tvRedPoint = null;

    // Removing the listener drops the view's reference to the anonymous listener and so to the
    // activity.
    vpFullscreenView.setOnClickListener(null);
    vpFullscreenView = null;
  }
}
