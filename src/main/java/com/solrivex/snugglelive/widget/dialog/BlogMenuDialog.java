/*
 * A menu that slides up from the bottom for one blog post, with entries that depend on who is
 * viewing it. The arguments carry the blog id, the author id and a pinned flag. onCreateView
 * compares the author with the current user's id: the author sees delete plus set top or unset
 * top, and anyone else sees only report. Report opens the customer service screen for the blog,
 * and the other actions push an event with the blog id through AndroidEventManager; every action
 * then dismisses. While its view exists, the dialog is also registered as a listener for one event
 * code.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.utils.MyLog;

public class BlogMenuDialog extends DialogFragment implements EventManager.OnEventListener {
    Context context;
    Unbinder unbinder;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * blogId, authorId and isTop are read from the arguments in onCreateView and stay null or
     * false when there are no arguments.
     */
    String blogId;
    String authorId;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.tv_unset_top)
    TextView tvUnsetTop;
    @BindView(R.id.tv_set_top)
    TextView tvSetTop;
    boolean isTop;


    AndroidEventManager manager;

    /**
     * The keys "blog_id", "author_id" and "is_top" must match the reads in onCreateView.
     */
    public static BlogMenuDialog getInstanse(String blogId, String authorId, boolean isTop) {
        BlogMenuDialog dialog = new BlogMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putString("blog_id", blogId);
        bundle.putString("author_id", authorId);
        bundle.putBoolean("is_top", isTop);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so only a menu entry can close it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A commit after the host has saved its state throws IllegalStateException, which is
        // logged, and the menu does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is placed at the bottom with full width and a transparent background before
        // the views are bound.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);  //设置将要显示的位置
        View view = inflater.inflate(R.layout.dialog_blog_menu, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        //让Dialog宽度充满屏幕
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;           //设置将要显示的为止
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            blogId = bundle.getString("blog_id");
            authorId = bundle.getString("author_id");
            isTop = bundle.getBoolean("is_top");

        }
        // A null authorId makes equals return false, so the report view applies. Example: viewer
        // id equal to authorId with isTop false shows delete and set top and hides report.
        if (Application.getApplication().getID().equals(authorId)) {
            tvReport.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);

            if (isTop) {
                tvSetTop.setVisibility(View.GONE);
                tvUnsetTop.setVisibility(View.VISIBLE);
            } else {
                tvSetTop.setVisibility(View.VISIBLE);
                tvUnsetTop.setVisibility(View.GONE);
            }

        } else {
            tvReport.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);

            tvSetTop.setVisibility(View.GONE);
            tvUnsetTop.setVisibility(View.GONE);
        }

        // manager is assigned only here, so dismiss and onDestroyView rely on onCreateView having
        // run.
        manager = AndroidEventManager.getInstance();
        // The listener added here must be removed in dismiss or onDestroyView so the manager does
        // not keep hold of this fragment.
        manager.addEventListener(TvEventCode.Http_userProfile, this);
        return view;
    }


    /**
     * #############################################点击事件##############################################
     */


    @OnClick(R.id.tv_report)
    public void onReportClick() {
        // The screen is launched before dismiss, while getContext() still returns the host.
        CustomerServiceActivity.launch(getContext(), "blog", blogId);
        dismiss();
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteBlogClick() {
        manager.pushEvent(TvEventCode.Http_actorBlogRemove, blogId);
        dismiss();
    }

    @OnClick(R.id.tv_set_top)
    public void onSetTopClickde() {
        manager.pushEvent(TvEventCode.Http_actorBlogSetTop, blogId);
        dismiss();
    }


    @OnClick(R.id.tv_unset_top)
    public void onUnsetTopClicked() {
        manager.pushEvent(TvEventCode.Http_actorBlogUnsetTop, blogId);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCandelClick() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener is removed before unbinding and dismissing; onDestroyView repeats the
        // removal for teardown that does not pass through this method.
        manager.removeEventListener(TvEventCode.Http_userProfile, this);
        unbinder.unbind();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        manager.removeEventListener(TvEventCode.Http_userProfile, this);
        super.onDestroyView();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Only reads the event code and discards it, so Http_userProfile events change nothing in
        // this dialog.
        event.getEventCode();
    }
}
