/*
 * Connects MyShareActivity to its layout. The constructor looks up each annotated view by ID and
 * stores it in the activity's fields. It also attaches a debouncing click listener to each
 * clickable view that calls the matching handler, and unbind undoes all of this. The clickable
 * views are kept in fields only so unbind can detach their listeners. Binding with the activity
 * alone uses the window's decor view as the root, so the layout must already be set. unbind may
 * run once; a second call throws.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class MyShareActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null while bound and is cleared in unbind, which is how a repeated unbind is
     * detected.
     */
    private MyShareActivity target;
    private View toolbarBackView;
    private View tvCopyInvitationCodeView;
    private View tvCopyShareLinkView;
    private View shareWeixinView;
    private View shareFriendcircleView;
    private View tvOneClickShareView;

    public MyShareActivity_ViewBinding(MyShareActivity target) {
        // Uses the decor view as the lookup root, so setContentView must already have run, as it
        // does in MyShareActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the ID is missing from source or the view has another
        // type; the quoted description appears in that error message.
        target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tv_shared_number, "field 'tvSharedNumber'", TextView.class);
        target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
        target.tvShareLink = Utils.findRequiredViewAsType(source, R.id.tv_share_link, "field 'tvShareLink'", TextView.class);
        target.ifvQRcode = Utils.findRequiredViewAsType(source, R.id.ifv_QRcode, "field 'ifvQRcode'", ImageFilterView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'ivQRcode'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // One local is reused for each clickable view, and each view is also saved in its own
        // field for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onCancelClicked'");
        toolbarBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_invitation_code, "method 'onCopyInvitationCodeClick'");
        tvCopyInvitationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyInvitationCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_share_link, "method 'onCopyShareLinkClick'");
        tvCopyShareLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCopyShareLinkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_weixin, "method 'onShare'");
        shareWeixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view through so onShare can choose the scene from its ID.
                target.onShare(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_friendcircle, "method 'onShare'");
        shareFriendcircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Same handler as share_weixin; the view's ID decides the scene.
                target.onShare(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_click_share, "method 'onOneClickShareClicked'");
        tvOneClickShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOneClickShareClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyShareActivity target = this.target;
        // Guards against a second unbind, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the activity's view fields drops its references into the view hierarchy.
        target.tvSharedNumber = null;
        target.tvInvitationCode = null;
        target.tvShareLink = null;
        target.ifvQRcode = null;
        target.rlInfo = null;
        target.ivQRcode = null;
        target.tvUsername = null;
        target.tvId = null;
        target.tvHint = null;
        // Each listener is detached before its stored view is dropped, so the views stop holding
        // the anonymous listeners, which capture target.
        this.toolbarBackView.setOnClickListener(null);
        this.toolbarBackView = null;
        this.tvCopyInvitationCodeView.setOnClickListener(null);
        this.tvCopyInvitationCodeView = null;
        this.tvCopyShareLinkView.setOnClickListener(null);
        this.tvCopyShareLinkView = null;
        this.shareWeixinView.setOnClickListener(null);
        this.shareWeixinView = null;
        this.shareFriendcircleView.setOnClickListener(null);
        this.shareFriendcircleView = null;
        this.tvOneClickShareView.setOnClickListener(null);
        this.tvOneClickShareView = null;
    }
}
