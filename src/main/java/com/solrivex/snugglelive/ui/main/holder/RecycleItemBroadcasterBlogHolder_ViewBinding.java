/*
 * Connects the blog holder's fields to views in the item layout and routes six click targets to
 * the holder's handler methods: upvote, comment count, fullscreen, more, owner and blog frame. The
 * constructor looks up each view by id and assigns it to the matching holder field. It also
 * attaches a debouncing click listener wherever a handler exists. unbind reverses this by clearing
 * the holder's view fields and removing every listener it attached.
 */
package com.solrivex.snugglelive.ui.main.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;

public class RecycleItemBroadcasterBlogHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields; set to null on unbind, which marks the binding as
   * cleared.
   */
  private RecycleItemBroadcasterBlogHolder target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can remove its listener
   * later.
   */
  private View view2131362714;

  private View view2131363310;

  private View view2131361918;

  private View view2131362593;

  private View view2131361928;

  private View view2131362778;

  /**
   * Every lookup is required: if an id is absent or the view has the wrong type, the library
   * throws an exception whose message uses the given description.
   */
  public RecycleItemBroadcasterBlogHolder_ViewBinding(final RecycleItemBroadcasterBlogHolder target,
      View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once, then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_upvote, "field 'ivUpvote' and method 'onBlogUpvoteClicked'");
    target.ivUpvote = Utils.castView(view, R.id.iv_upvote, "field 'ivUpvote'", ImageView.class);
    view2131362714 = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, so one press does
    // not start a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlogUpvoteClicked();
      }
    });
    // Plain field views need no listener and are found and cast in one call.
    target.tvUpvoteAmount = Utils.findRequiredViewAsType(source, R.id.tv_upvote_amount, "field 'tvUpvoteAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onCommentClicked'");
    target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
    view2131363310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClicked();
      }
    });
    target.ivAatar = Utils.findRequiredViewAsType(source, R.id.item_user_avatar, "field 'ivAatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.cbGender = Utils.findRequiredViewAsType(source, R.id.cb_gender, "field 'cbGender'", CheckBox.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", ObservableRecyclerView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.vp_video_shown, "field 'playerView'", PlayerView.class);
    target.tvPlayerInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvPlayerInfo'", TextView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // The fullscreen, more, owner and frame views are click targets only, so they are stored for
    // unbind and not assigned to the holder.
    view = Utils.findRequiredView(source, R.id.btn_fullscreen, "method 'onFullscreenClicked'");
    view2131361918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullscreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreClicked'");
    view2131362593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_owner, "method 'onOwnerClicked'");
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOwnerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blog_frame, "method 'onBlogClicked'");
    view2131362778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlogClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RecycleItemBroadcasterBlogHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so any later call fails fast at the check above.
    this.target = null;

    // Dropping these references lets the views be collected even if the holder outlives its
    // layout.
    target.ivUpvote = null;
    target.tvUpvoteAmount = null;
    target.tvCommentAmount = null;
    target.ivAatar = null;
    target.tvUsername = null;
    target.tvLocation = null;
    target.cbGender = null;
    target.tvStatus = null;
    target.tvPostDate = null;
    target.tvContent = null;
    target.rvPhotos = null;
    target.playerView = null;
    target.tvPlayerInfo = null;
    target.ivTop = null;

    // Removing each listener breaks its reference to the holder. The view field is then cleared
    // too.
    view2131362714.setOnClickListener(null);
    view2131362714 = null;
    view2131363310.setOnClickListener(null);
    view2131363310 = null;
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    view2131362593.setOnClickListener(null);
    view2131362593 = null;
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
    view2131362778.setOnClickListener(null);
    view2131362778 = null;
  }
}
