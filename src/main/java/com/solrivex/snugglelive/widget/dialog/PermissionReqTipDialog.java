/*
 * Shows a title and a content line in a title-less dialog that is pinned to the top of the window
 * and spans its full width. The two views are bound with ButterKnife when the view is created and
 * unbound when it is destroyed. show and dismiss are both overridden so that calls made after the
 * host has saved its state do not throw: show adds the fragment in its own transaction and logs an
 * IllegalStateException, and dismiss only acts while the dialog is added and allows state loss.
 */
package com.solrivex.snugglelive.widget.dialog;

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
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.utils.MyLog;

/**
 * Tip shown at the top of the screen while the system asks for a permission: why it is needed.
 */
public class PermissionReqTipDialog extends DialogFragment {

    /**
     * These are set by ButterKnife.bind in onCreateView and are only valid until onDestroyView
     * unbinds them.
     */
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    Unbinder unbinder;
    private String title;
    private String content;

    public PermissionReqTipDialog(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public PermissionReqTipDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
    }

    /**
     * commit() throws IllegalStateException once the host's state is saved; catching it means the
     * tip is simply not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("PermissionReqTipDialog", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment creates its Dialog before onCreateView, so getDialog() is set here.
        Window window = getDialog().getWindow();
        // Passing the window's content view as the parent lets the root's XML layout params
        // resolve; the fragment attaches the view itself.
        View v = inflater.inflate(R.layout.dialog_permission_req_tip, (ViewGroup) window.findViewById(android.R.id.content), false);
        WindowManager.LayoutParams params = window.getAttributes();
        // Top gravity, full width and wrapped height make the dialog a banner across the top of
        // the screen.
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Binding has to come before the setText calls, because both views are null until then.
        unbinder = ButterKnife.bind(this, v);
        tvTipTitle.setText(title);
        tvTipContent.setText(content);
        return v;
    }

    /**
     * Callers dismiss it from onDestroy and permission results, when the activity's state may
     * already be saved or the dialog already gone with it.
     */
    @Override
    public void dismiss() {
        // isAdded is false after the dialog is gone or when show failed, and dismissing in that
        // state is skipped.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference stops a second unbind, which ButterKnife rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
