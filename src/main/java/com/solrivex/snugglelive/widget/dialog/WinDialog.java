/*
 * Shows a full-screen transparent dialog with the win count, then flies five bird views toward a
 * given screen point while a win sound plays. newInstance packs the count and the point into
 * arguments. onCreateView reads them back, binds the views, sets the text and creates the Handler.
 * onResume uses that Handler to schedule the animation, so onCreateView must run first. Dismissing
 * the dialog or destroying its view removes pending callbacks and unbinds exactly once.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.utils.MyLog;

public class WinDialog extends DialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.tv_win_bird)
    TextView tvWinBird;
    @BindView(R.id.dialog_close)
    ImageButton dialogClose;
    @BindView(R.id.fl_main)
    FrameLayout flScreen;
    @BindView(R.id.iv_bird)
    ImageView ivBird;
    @BindView(R.id.fl_birds)
    FrameLayout flBirds;

    /**
     * Read from the arguments in onCreateView; w and h are the screen x and y that each bird ends
     * at.
     */
    long wincount;
    int w, h;


    /**
     * Created in onCreateView and used by onResume; its queue is emptied before the views are
     * unbound.
     */
    private Handler handler;

    /**
     * Build the dialog only through this method, because onCreateView calls getArguments() without
     * a null check.
     */
    public static WinDialog newInstance(long count, int w, int h) {
        WinDialog dialog = new WinDialog();
        Bundle args = new Bundle();
        args.putLong("wincount", count);
        args.putInt("w", w);
        args.putInt("h", h);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Uses commit(), which throws IllegalStateException if the host state is already saved; the
     * exception is only logged, so the dialog silently does not appear.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        // Inflates against the window content so layout params resolve, but passes false because
        // DialogFragment attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_win, rootView, false);
        unbinder = ButterKnife.bind(this, view);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // MATCH_PARENT in both directions with a transparent background lets the birds fly across
        // the whole screen.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        handler = new Handler();

        wincount = getArguments().getLong("wincount");
        w = getArguments().getInt("w");
        h = getArguments().getInt("h");

        initView(wincount);
        return view;
    }

    private void initView(long count) {
        tvWinBird.setText("x" + count);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The outer callback runs 100 ms after resume, and the birds start 0, 60, 120, 180 and 240
        // ms after that. The last bird starts at 340 ms and lands at about 1140 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // flBirds must hold at least five children, since getChildAt(index) is used
                // without a null check.
                for (int i = 0; i < 5; i++) {
                    final int index = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After an unbind, flBirds is null, so a callback that still fires
                            // does nothing.
                            if (flBirds == null) return;
                            int[] locations = new int[2];
                            flBirds.getChildAt(index).getLocationOnScreen(locations);

                            // The deltas carry the view to screen point (w, h). For example, a
                            // bird at (200, 500) with w=540 and h=1600 moves by (340, 1100).
                            TranslateAnimation mTranslateAnimation = new TranslateAnimation(
                                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (w - locations[0]),
                                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (h - locations[1]));
                            mTranslateAnimation.setDuration(800);
                            flBirds.getChildAt(index).startAnimation(mTranslateAnimation);
                        }
                    }, i * 60);
                }

                // The sound starts as soon as the bird callbacks are queued, not after they
                // finish.
                VoicePlayUtils.playVoice(getContext(), R.raw.win);
            }
        }, 100);
    }


    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss and onDestroyView can both run, so the null check limits cleanup to one pass.
        // A second unbind would throw.
        if (null != unbinder) {
            // Pending callbacks are removed before unbinding so none of them runs against released
            // views.
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }

}
