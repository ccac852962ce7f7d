/*
 * Shows a full-screen, transparent, cancelable win dialog that displays the win count as "x" plus
 * the number, then flies five birds toward a screen point while a win sound plays. newInstance
 * packs the count and target point into arguments, and onCreateView inflates and binds the views,
 * sizes the window and reads those arguments back. onResume schedules the animation on a Handler
 * created in onCreateView. Dismissal or view teardown removes pending callbacks and unbinds,
 * guarded so that whichever runs first does the work.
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
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PeryaColorJackpotWinDialog extends DialogFragment {
    long wincount;
    @BindView(R.id.tv_win_bird)
    TextView tvWinBird;
    @BindView(R.id.dialog_close)
    ImageButton dialogClose;
    private Unbinder unbinder;
    @BindView(R.id.fl_main)
    FrameLayout flScreen;
    @BindView(R.id.iv_bird)
    ImageView ivBird;
    @BindView(R.id.fl_birds)
    FrameLayout flBirds;
    /**
     * Target point in screen pixels read from the arguments; each bird's animation ends with its
     * top-left corner here.
     */
    int width;
    int height;
    private Handler handler;

    /**
     * Arguments survive fragment re-creation, which is why the values go into the Bundle rather
     * than fields; the keys "wincount", "w" and "h" must match the reads in onCreateView.
     */
    public static PeryaColorJackpotWinDialog newInstance(long wincount, int width, int height) {
        PeryaColorJackpotWinDialog dialog = new PeryaColorJackpotWinDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("wincount", wincount);
        bundle.putInt("w", width);
        bundle.putInt("h", height);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // STYLE_NO_FRAME with theme 0 drops the dialog frame and keeps the default theme; the
        // style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits the add transaction directly so that an IllegalStateException, which commit
        // throws once the host has saved its state, is logged and swallowed instead of crashing;
        // the dialog is then simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment creates it before calling
        // onCreateView.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // inflate against the window's content view without attaching; the dialog attaches it
        final View view = inflater.inflate(R.layout.dialog_perya_color_jackpot_win, (ViewGroup) window.findViewById(android.R.id.content), false);

        unbinder = ButterKnife.bind(this, view);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // These attributes make the window fill the screen in both directions, and the BOTTOM
        // gravity replaces the CENTER set above.
        final WindowManager.LayoutParams wrapContentDialog = window.getAttributes();
        wrapContentDialog.gravity = Gravity.BOTTOM;
        wrapContentDialog.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wrapContentDialog.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wrapContentDialog);

        // The Handler is bound to the thread running onCreateView, the main thread, so the
        // runnables it posts may touch views.
        handler=new Handler();
        wincount = getArguments().getLong("wincount");
        width = getArguments().getInt("w");
        height = getArguments().getInt("h");
        initView(wincount);
        return view;
    }

    private void initView(long wincount) {
        // A count of 5 is shown as "x5".
        tvWinBird.setText("x"+wincount);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The outer post waits 100 ms, and inside it the birds are posted at 0, 60, 120, 180 and
        // 240 ms, so the last one starts about 340 ms after onResume; the sound starts right after
        // the posts, about 100 ms in, and the whole sequence is scheduled again on every resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    final int j = i;
                    // fly each bird towards the target point, staggered by 60 ms
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // flBirds becomes null once the views are unbound, so a runnable that
                            // runs after that returns without touching views.
                            if (flBirds == null) {
                                return;
                            }
                            int[] location = new int[2];
                            // The container needs at least five children, since getChildAt returns
                            // null for a missing index.
                            flBirds.getChildAt(j).getLocationOnScreen(location);
                            int x = location[0];
                            int y = location[1];
                            // TranslateAnimation deltas are relative to the view's own position,
                            // so subtracting its screen location makes the move end at (width,
                            // height): a bird at (100, 200) with width 540 and height 960 moves
                            // 440 right and 760 down over 800 ms, then snaps back because no
                            // fill-after is set.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, width - x, 0, height - y);
                            translateAnimation.setDuration(800);
                            flBirds.getChildAt(j).startAnimation(translateAnimation);
                        }
                    }, i * 60);

                }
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
        // Both onDismiss and onDestroyView run this cleanup; checking and then nulling unbinder
        // makes the second call a no-op, because unbinding twice throws.
        if (unbinder != null) {
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }
}
