/*
 * A menu that slides up from the bottom for one album video post, offering remove, set top or
 * unset top, and cancel. The factory puts the post id and the pinned flag into the fragment
 * arguments. onCreateView reads them back, stretches the window across the bottom and shows only
 * the pin entry that fits the flag. Each action pushes an event carrying the post id through the
 * shared AndroidEventManager and closes the dialog; the dialog sends no request itself. Views are
 * bound in onCreateView and released in dismiss, so dismiss depends on onCreateView having run.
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

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.utils.MyLog;

public class AlbumVideoMenuDialog extends DialogFragment {
    Context context;
    Unbinder unbinder;
    @BindView(R.id.tv_unset_top)
    TextView tvUnsetTop;
    @BindView(R.id.tv_set_top)
    TextView tvSetTop;
    /**
     * postId and isTop are filled only from the arguments in onCreateView; with no arguments,
     * postId stays null and isTop false, so the set-top entry is shown.
     */
    String postId;
    boolean isTop;

    AndroidEventManager manager;

    /**
     * Arguments survive fragment recreation, unlike constructor fields; the keys "id" and "is_top"
     * must match the reads in onCreateView.
     */
    public static AlbumVideoMenuDialog getInstanse(String postId, boolean isTop) {
        AlbumVideoMenuDialog dialog = new AlbumVideoMenuDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        bundle.putBoolean("is_top", isTop);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside taps do nothing; only the menu entries close
        // it.
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A commit after the host has saved its state throws IllegalStateException; it is logged
        // here and the dialog is simply not shown.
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
        // The window is configured before binding; the dialog already exists when onCreateView
        // runs, so getDialog() returns it here.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);  //设置将要显示的位置
        View view = inflater.inflate(R.layout.dialog_album_video_menu, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A fully transparent background lets the inflated layout draw its own shape at the screen
        // edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //让Dialog宽度充满屏幕
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;           //设置将要显示的为止
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Binding needs the inflated view, and the returned Unbinder is what dismiss releases.
        unbinder = ButterKnife.bind(this, view);

        manager = AndroidEventManager.getInstance();

        Bundle bundle = getArguments();
        if (bundle != null) {
            postId = bundle.getString("id");
            isTop = bundle.getBoolean("is_top");
        }

        // Example: isTop true hides "set top" and shows "unset top"; false does the reverse, so
        // exactly one pin entry is visible.
        if (isTop) {
            tvSetTop.setVisibility(View.GONE);
            tvUnsetTop.setVisibility(View.VISIBLE);
        } else {
            tvSetTop.setVisibility(View.VISIBLE);
            tvUnsetTop.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * #############################################点击事件##############################################
     */
    @OnClick(R.id.tv_remove_video)
    public void onAddtoBlacklistClick() {
        // Pushes the album removal event for postId, then closes the menu.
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
     * Unbinding first clears the two TextView fields and detaches every click listener, and only
     * then is the fragment dismissed.
     */
    @Override
    public void dismiss() {
        unbinder.unbind();
        super.dismiss();
    }


}
