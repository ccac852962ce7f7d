/*
 * Connects LevelPrivilegesActivity's five view fields and its back button to views found under a
 * source view, and unbind reverses that wiring. The one-argument constructor uses the window's
 * decor view as the source. Every lookup is a required one, so a missing id fails at bind time
 * instead of leaving a null field.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class LevelPrivilegesActivity_ViewBinding implements Unbinder {
  private LevelPrivilegesActivity target;

  /**
   * Keeps the back-button view so that unbind can detach its listener.
   */
  private View view2131363204;

  public LevelPrivilegesActivity_ViewBinding(LevelPrivilegesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LevelPrivilegesActivity_ViewBinding(final LevelPrivilegesActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvExperienceDes = Utils.findRequiredViewAsType(source, R.id.tv_experience_des, "field 'tvExperienceDes'", TextView.class);
    target.pbLevelExp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pbLevelExp'", ProgressBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    view2131363204 = view;
    // Debounces rapid repeated taps before forwarding to onBackClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LevelPrivilegesActivity target = this.target;
    // A second unbind throws; target is cleared first so this check catches repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvLevel = null;
    target.tvExperienceDes = null;
    target.pbLevelExp = null;
    target.rvContent = null;

    // Removing the listener drops the listener's reference to the activity.
    view2131363204.setOnClickListener(null);
    view2131363204 = null;
  }
}
