/*
 * Looks up the album screen's views in a root view and assigns three of them to fields of a
 * MyAlbumActivity. It also wires four clickable views to the activity's handler methods through
 * debouncing listeners that drop rapid repeat clicks. The binding keeps the target and each
 * clicked view so that unbind can later null the fields and detach every listener, and unbind may
 * run only once.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyAlbumActivity target;

  /**
   * The clicked views are held only so that unbind can remove their click listeners.
   */
  private View view7f0901a7;

  private View view7f090573;

  private View view7f090574;

  private View view7f090576;

  public MyAlbumActivity_ViewBinding(MyAlbumActivity target) {
    // Binds against the activity window's decor view, so lookups cover all content the activity
    // has set; setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or, for typed lookups, when the view is
    // not of the given class, so the layout must contain every one of these ids.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", ChildSwipeTopBottomLayout.class);
    target.clSelectUploadType = Utils.findRequiredViewAsType(source, R.id.cl_select_upload_type, "field 'clSelectUploadType'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelUploadClicked'");
    view7f090573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelUploadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "method 'onUploadPhotoClicked'");
    view7f090576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onUploadVideoClicked'");
    view7f090574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClicked'");
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAlbumActivity target = this.target;
    // Reads and clears the target first, so a repeated call fails here instead of touching fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;
    target.clSelectUploadType = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view7f090573.setOnClickListener(null);
    view7f090573 = null;
    view7f090576.setOnClickListener(null);
    view7f090576 = null;
    view7f090574.setOnClickListener(null);
    view7f090574 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
