/*
 * Looks up the blog screen's list and refresh layout in a root view and assigns them to
 * MyBlogActivity fields. It wires the publish and back views to the activity's handler methods
 * through listeners that drop rapid repeat clicks. unbind clears those fields and listeners and
 * may run only once.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class MyBlogActivity_ViewBinding implements Unbinder {
  private MyBlogActivity target;

  private View view7f090275;

  private View view7f0901a7;

  public MyBlogActivity_ViewBinding(MyBlogActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must run first, as
    // MyBlogActivity.onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyBlogActivity_ViewBinding(final MyBlogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has another type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", SwipeTopBottomLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_blog, "method 'onPublishBlogClicked'");
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishBlogClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onCancelClicked'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBlogActivity target = this.target;
    // A second unbind throws here; MyBlogActivity also sets its Unbinder to null after calling it
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
