/*
 * Connects SelectPhotoFromAlbumActivity's two views to its fields and the click on its root
 * background to onRootBkgClicked, and undoes both in unbind.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

public class SelectPhotoFromAlbumActivity_ViewBinding implements Unbinder {
  private SelectPhotoFromAlbumActivity target;

  private View clRootView;

  public SelectPhotoFromAlbumActivity_ViewBinding(SelectPhotoFromAlbumActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoFromAlbumActivity_ViewBinding(final SelectPhotoFromAlbumActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when its id is missing or the view has another type, naming the
    // field in the message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", ChildSwipeTopBottomLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onRootBkgClicked'");
    clRootView = view;
    // Debounced clicks on cl_root are sent to onRootBkgClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootBkgClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoFromAlbumActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.mSwipeLayout = null;

    clRootView.setOnClickListener(null);
    clRootView = null;
  }
}
