/*
 * Shows a bottom menu of actions for one album photo: delete, pin or unpin, and cancel.
 * getInstanse stores the photo id and its pinned flag in the arguments. onCreateView binds the
 * views, takes the shared AndroidEventManager and shows either the pin or the unpin option to
 * match the flag. Each action pushes a TvEventCode event carrying the id to the manager and then
 * dismisses, so the dialog sends no request itself. dismiss unbinds the views before the dialog
 * closes.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.utils.MyLog;

/**
 * 个人相册菜单
 */
public class PhotoMenuDialog extends DialogFragment {

    Context context;

    @BindView(R.id.tv_set_top)
    TextView tvSetTop;
    @BindView(R.id.tv_unset_top)
    TextView tvUnsetTop;

    Unbinder unbinder;

    AndroidEventManager manager;
    /**
     * The photo id sent with each event. It stays null when no arguments were set.
     */
    String postId;
    /**
     * This flag is false when no arguments were set, so the pin option shows in that case.
     */
    boolean isTop;

    public static PhotoMenuDialog getInstanse(String _id, boolean isTop) {
        PhotoMenuDialog photoMenuDialog = new PhotoMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", _id);
        bundle.putBoolean("is_top", isTop);
        photoMenuDialog.setArguments(bundle);
        return photoMenuDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置不可取消(点击外部和点击返回键)
        this.setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits its own add transaction. An IllegalStateException from commit is logged instead
        // of thrown, and the menu then does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_photo_menu, viewGroup, false);
        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity, full width and content height keep the menu along the bottom edge of the
        // screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        unbinder = ButterKnife.bind(this, view);
        manager = AndroidEventManager.getInstance();

        Bundle bundle = getArguments();
        if (bundle != null) {
            postId = bundle.getString("id");
            isTop = bundle.getBoolean("is_top");
        }

        // Exactly one of the pin and unpin options is visible, so the user can only pick the
        // action that changes the current state.
        if (isTop) {
            tvSetTop.setVisibility(View.GONE);
            tvUnsetTop.setVisibility(View.VISIBLE);
        } else {
            tvSetTop.setVisibility(View.VISIBLE);
            tvUnsetTop.setVisibility(View.GONE);
        }

        return view;
    }

    @OnClick(R.id.tv_del)
    public void onAddtoBlacklistClick() {
        // Pushes the album-removal event with postId, even though the method name refers to a
        // blacklist, and then closes the menu.
        manager.pushEvent(TvEventCode.Http_actorRemoveAlbum, postId);
        dismiss();
    }

    @OnClick(R.id.tv_set_top)
    public void onSetTopClicked() {
        manager.pushEvent(TvEventCode.Http_actorAlbumSetTop, postId);
        dismiss();
    }

    @OnClick(R.id.tv_unset_top)
    public void onUnsetTopClicked() {
        manager.pushEvent(TvEventCode.Http_actorAlbumUnsetTop, postId);
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCandelClick() {
        dismiss();
    }

    /**
     * The dialog cannot be cancelled, so closing goes through the click handlers, and each of them
     * ends here. unbind runs before super.dismiss. A second dismiss call would throw from unbind.
     */
    @Override
    public void dismiss() {
        unbinder.unbind();
        super.dismiss();
    }
}
