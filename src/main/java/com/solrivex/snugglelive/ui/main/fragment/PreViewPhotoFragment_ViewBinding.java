/*
 * Looks up the photo view and the index caption by id from the inflated preview layout and assigns
 * them to the fragment. unbind nulls both fields, and throws if it is called a second time.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.solrivex.snugglelive.R;

public class PreViewPhotoFragment_ViewBinding implements Unbinder {
  private PreViewPhotoFragment target;

  public PreViewPhotoFragment_ViewBinding(PreViewPhotoFragment target, View source) {
    this.target = target;

    target.ziPhoto = Utils.findRequiredViewAsType(source, R.id.zi_photo, "field 'ziPhoto'", PhotoView.class);
    target.tvPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'tvPhotoIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    PreViewPhotoFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ziPhoto = null;
    target.tvPhotoIndex = null;
  }
}
