/*
 * Shows a full-screen transparent win dialog with up to three win rows. Each row holds a colour
 * image and an "x" amount, and each has a group of bird views that fly toward a screen point.
 * newInstance stores the first win's colour index, amount and target width and height in the
 * arguments. onCreateView binds the views, creates the Handler and fills row one, and onResume
 * then animates row one's birds and plays the win sound. addWinData later fills row two or three
 * and runs the same animation for that row, retrying on failure. All delayed work goes through one
 * Handler, and its callbacks are removed before unbinding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.live.fragment.GamePeryaFragment;
import com.solrivex.snugglelive.utils.MyLog;

public class PeryaWinDialog extends DialogFragment {

    @BindView(R.id.ll_win_1)
    LinearLayout llWin1;
    @BindView(R.id.ll_win_2)
    LinearLayout llWin2;
    @BindView(R.id.ll_win_3)
    LinearLayout llWin3;
    @BindView(R.id.iv_win_color_1)
    ImageView ivWinColor1;
    @BindView(R.id.iv_win_color_2)
    ImageView ivWinColor2;
    @BindView(R.id.iv_win_color_3)
    ImageView ivWinColor3;
    @BindView(R.id.tv_win_bird_1)
    TextView tvWinBird1;
    @BindView(R.id.tv_win_bird_2)
    TextView tvWinBird2;
    @BindView(R.id.tv_win_bird_3)
    TextView tvWinBird3;
    @BindView(R.id.fl_birds_1)
    FrameLayout flBirds1;
    @BindView(R.id.fl_birds_2)
    FrameLayout flBirds2;
    @BindView(R.id.fl_birds_3)
    FrameLayout flBirds3;

    /**
     * The first win's amount, shown in row one.
     */
    long wincount;
    /**
     * The index into GamePeryaFragment.colorImages used for row one.
     */
    int colorIndex;
    /**
     * The screen point the birds fly toward. Each bird moves by (windowWidth − x, windowHeight −
     * y) from its own position on screen.
     */
    int windowWidth;
    int windowHeight;
    /**
     * Both onResume and addWinData post to this Handler.
     */
    private Handler handler;

    private Unbinder unbinder;

    public static PeryaWinDialog newInstance(int colorIndex, long wincount, int windowWidth, int windowHeight) {
        PeryaWinDialog dialog = new PeryaWinDialog();
        Bundle args = new Bundle();
        args.putInt("color", colorIndex);
        args.putLong("wincount", wincount);
        args.putInt("w", windowWidth);
        args.putInt("h", windowHeight);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置可取消(点击外部和点击返回键)
        this.setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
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
        window.setGravity(Gravity.CENTER);
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_win_perya, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // The handler is created with the view. Before onCreateView, and after dismiss,
        // unbinder is null, so addWinData does nothing.
        handler = new Handler();

        wincount = getArguments().getLong("wincount");
        windowWidth = getArguments().getInt("w");
        windowHeight = getArguments().getInt("h");
        colorIndex = getArguments().getInt("color");
        initView(colorIndex, wincount);
        return view;
    }

    /**
     * Any failure, such as a colour index outside colorImages, is only printed. Row one stays
     * visible, possibly half filled.
     */
    private void initView(int colorIndex, long wincount) {
        try {
            llWin1.setVisibility(View.VISIBLE);
            tvWinBird1.setText("x" + wincount);
            ivWinColor1.setImageResource(GamePeryaFragment.colorImages[colorIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * winIndex 1 fills row two and winIndex 2 fills row three. Any other value changes no view and
     * starts no animation. money is shown as "x" plus the number.
     */
    public void addWinData(int winIndex, int colorIndex, long money) {
        try {
            FrameLayout flBirds = null;
            if (winIndex == 1) {
                flBirds = this.flBirds2;
            } else if (winIndex == 2) {
                flBirds = this.flBirds3;
            }

            if (winIndex == 1) {
                llWin2.setVisibility(View.VISIBLE);
                tvWinBird2.setText("x" + money);
                ivWinColor2.setImageResource(GamePeryaFragment.colorImages[colorIndex]);
            } else if (winIndex == 2) {
                llWin3.setVisibility(View.VISIBLE);
                tvWinBird3.setText("x" + money);
                ivWinColor3.setImageResource(GamePeryaFragment.colorImages[colorIndex]);
            }

            // This runs the same sequence as onResume, but on this row's bird group. After 100 ms,
            // five birds start 60 ms apart, at 100, 160, 220, 280 and 340 ms. The win sound plays
            // at the 100 ms mark.
            if (flBirds != null) {
                FrameLayout finalFlBirds = flBirds;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 5; i++) {
                            final int birdIndex = i;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalFlBirds == null)
                                        return;
                                    int[] locations = new int[2];
                                    // The bird group must hold child views at indexes 0 to 4.
                                    finalFlBirds.getChildAt(birdIndex).getLocationOnScreen(locations);
                                    // For example, a bird at (200, 900) with windowWidth 1080 and
                                    // windowHeight 1920 moves by (880, 1020) and ends at (1080,
                                    // 1920) over 800 ms. Without fillAfter, it snaps back to its
                                    // place when the animation ends.
                                    TranslateAnimation ta = new TranslateAnimation(0, windowWidth - locations[0], 0, windowHeight - locations[1]);
                                    ta.setDuration(800);
                                    finalFlBirds.getChildAt(birdIndex).startAnimation(ta);
                                }
                            }, i * 60);
                        }
                        VoicePlayUtils.playVoice(getContext(), R.raw.win);
                    }

                }, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // On any failure, such as views not yet bound, the call retries every 200 ms with no
            // limit until it succeeds or the dialog is dismissed and its views unbound.
            if (unbinder == null)
                return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addWinData(winIndex, colorIndex, money);
                }
            }, 200);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the dialog replays row one's birds and
        // sound.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 5; i++) {
                    final int birdIndex = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // flBirds1 becomes null once the views are unbound, so a late run
                            // stops here.
                            if (flBirds1 == null)
                                return;
                            int[] locations = new int[2];
                            flBirds1.getChildAt(birdIndex).getLocationOnScreen(locations);
                            TranslateAnimation ta = new TranslateAnimation(0, windowWidth - locations[0], 0, windowHeight - locations[1]);
                            ta.setDuration(800);
                            flBirds1.getChildAt(birdIndex).startAnimation(ta);
                        }
                    }, i * 60);
                }
                VoicePlayUtils.playVoice(getContext(), R.raw.win);
            }

        }, 100);
    }

    @OnClick(R.id.dialog_close)
    public void onClose(){
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (unbinder != null) {
            // Callbacks are removed before unbinding, so no pending animation or retry touches
            // cleared views. unbinder is then null, which also stops addWinData from posting new
            // retries.
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This path is skipped when onDismiss has already released the binding.
        if (unbinder != null){
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }
}
