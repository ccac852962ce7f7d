/*
 * Connects a RecyclerItemBlogHolder to its item view. The constructor finds each view by id, casts
 * it into the holder's field, and attaches click listeners that call the holder's handler methods.
 * Six views get listeners, and each one is kept in its own field so unbind can detach it. unbind
 * then clears the holder's view fields and those listeners, and a second call throws.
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

/**
 * Holds the holder until unbind; a null target marks the bindings as already cleared.
 */
public class RecyclerItemBlogHolder_ViewBinding implements Unbinder {
    private RecyclerItemBlogHolder target;

    /**
     * Each of these six fields keeps one clicked view only so unbind can remove its listener.
     */
    private View view7f0a039a;

    private View view7f0a05ee;

    private View view7f0a0321;

    private View view7f0a007e;

    private View view7f0a0088;

    private View view7f0a03da;

    public RecyclerItemBlogHolder_ViewBinding(final RecyclerItemBlogHolder target, View source) {
        this.target = target;

        View view;
        // The required lookup fails when the id is absent from the layout; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_upvote, "field 'ivUpvote' and method 'onBlogUpvoteClicked'");
        target.ivUpvote = Utils.castView(view, R.id.iv_upvote, "field 'ivUpvote'", ImageView.class);
        view7f0a039a = view;
        // The debouncing listener ignores taps that follow too closely after one already handled,
        // so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlogUpvoteClicked();
            }
        });
        // Views with no click handler are found and cast in one call and are not kept in a
        // listener field.
        target.tvUpvoteAmount = Utils.findRequiredViewAsType(source, R.id.tv_upvote_amount, "field 'tvUpvoteAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_amount, "field 'tvCommentAmount' and method 'onCommentClicked'");
        target.tvCommentAmount = Utils.castView(view, R.id.tv_comment_amount, "field 'tvCommentAmount'", TextView.class);
        view7f0a05ee = view;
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
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClicked'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view7f0a0321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClicked();
            }
        });
        // The fullscreen button has a handler but no holder field, so only the listener field
        // keeps it.
        view = Utils.findRequiredView(source, R.id.btn_fullscreen, "method 'onFullscreenClicked'");
        view7f0a007e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFullscreenClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_owner, "method 'onOwnerClicked'");
        view7f0a0088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOwnerClicked();
            }
        });
        // The frame's listener calls onBlogClicked, whose body is empty.
        view = Utils.findRequiredView(source, R.id.ll_blog_frame, "method 'onBlogClicked'");
        view7f0a03da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBlogClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RecyclerItemBlogHolder target = this.target;
        // Calling unbind twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the state reads as unbound even while the nulling below runs.
        this.target = null;

        // Nulling the holder's view fields stops it from keeping the item's views alive after
        // unbind.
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
        target.ivMore = null;

        // Removing each listener drops the view's reference to the holder before the field itself
        // is cleared.
        view7f0a039a.setOnClickListener(null);
        view7f0a039a = null;
        view7f0a05ee.setOnClickListener(null);
        view7f0a05ee = null;
        view7f0a0321.setOnClickListener(null);
        view7f0a0321 = null;
        view7f0a007e.setOnClickListener(null);
        view7f0a007e = null;
        view7f0a0088.setOnClickListener(null);
        view7f0a0088 = null;
        view7f0a03da.setOnClickListener(null);
        view7f0a03da = null;
    }
}
