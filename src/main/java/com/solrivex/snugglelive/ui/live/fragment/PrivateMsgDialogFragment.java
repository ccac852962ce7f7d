/*
 * Shows the private-message list as a full-width dialog pinned to the bottom of the screen.
 * onCreate sets the style, and onCreateView shapes the window, binds fl_content and places a new
 * PrivateMsgFragment there as a child. onDismiss releases the binding. show adds the fragment
 * through its own transaction and logs instead of crashing when the commit is refused.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.main.fragment.PrivateMsgFragment;
import com.solrivex.snugglelive.utils.MyLog;

public class PrivateMsgDialogFragment extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    public static PrivateMsgDialogFragment newInstance() {
        return new PrivateMsgDialogFragment();
    }

    // 这里重写onCreateDialog方法
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Must run before the dialog is built, which happens after onCreate. Theme 0 selects the
        // default theme for STYLE_NO_TITLE.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // commit throws IllegalStateException once the manager's state is saved. That case is
            // only logged, so the dialog just does not appear.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window win = getDialog().getWindow();
        win.setGravity(Gravity.BOTTOM);
        // Giving the window's content view as parent with attachToRoot false resolves the root's
        // layout parameters without attaching it.
        View root = inflater.inflate(R.layout.fragment_chatmsg, (ViewGroup) win.findViewById(android.R.id.content), false);
        win.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        unbinder = ButterKnife.bind(this, root);

        Fragment fragment = new PrivateMsgFragment();
        // replace drops any child already in fl_content, so each onCreateView leaves exactly one
        // new PrivateMsgFragment there.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();

        return root;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // Depends on onCreateView having set unbinder; it clears flContent before the base
        // dismissal runs.
        unbinder.unbind();
        super.onDismiss(dialog);
    }
}
