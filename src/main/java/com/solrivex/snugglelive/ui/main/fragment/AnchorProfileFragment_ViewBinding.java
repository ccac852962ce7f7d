/*
 * Binds and releases the five views of AnchorProfileFragment: the constructor looks each one up by
 * id in the inflated layout and assigns it to the fragment field, with ButterKnife failing fast if
 * a required view is missing, and unbind sets the fields back to null.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class AnchorProfileFragment_ViewBinding implements Unbinder {
  private AnchorProfileFragment target;

  public AnchorProfileFragment_ViewBinding(AnchorProfileFragment target, View source) {
    this.target = target;

    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_login_time, "field 'tvLastLoginTime'", TextView.class);
    target.tvAnswerRate = Utils.findRequiredViewAsType(source, R.id.tv_answer_rate, "field 'tvAnswerRate'", TextView.class);
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag_1, "field 'ivTag1'", ImageView.class);
    target.ivTag2 = Utils.findRequiredViewAsType(source, R.id.iv_tag_2, "field 'ivTag2'", ImageView.class);
    target.ivTag3 = Utils.findRequiredViewAsType(source, R.id.iv_tag_3, "field 'ivTag3'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnchorProfileFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastLoginTime = null;
    target.tvAnswerRate = null;
    target.ivTag1 = null;
    target.ivTag2 = null;
    target.ivTag3 = null;
  }
}
