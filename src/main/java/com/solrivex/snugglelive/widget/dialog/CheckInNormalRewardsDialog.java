/*
 * Shows the daily check-in reward popup. The constructor writes the current streak into
 * tvGrandDays with the number highlighted, fills the reward list, starts the SVGA effect and the
 * fade-in, and posts a 1 ms task that shows the frame and allows closing. A close tap runs
 * dismissAnim, which fades the root out and then posts dismiss. dismiss sends the normal-reward
 * close event, releases the bindings and cancels the task if it is still queued. init has to run
 * before the fade-in because it loads both animations.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.CheckInRewardBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.ui.main.adapter.CheckInRewardsAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;

public class CheckInNormalRewardsDialog extends Dialog {
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.cl_frame)
    ConstraintLayout clFrame;
    @BindView(R.id.svga_reward_effect)
    SVGAImageView svgaRewardEffectImageView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRewards;
    @BindView(R.id.tv_grand_days)
    TextView tvGrandDays;
    /**
     * Uses the constructing thread's looper; the reveal task and its cancellation in dismiss both
     * go through this handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Becomes true only when the reveal task runs, which is after the constructor has returned.
     */
    private boolean canClose = false;
    private Unbinder unbinder;
    private Runnable showFrameRun;
    private CheckInRewardBean normalRewardBean;
    private SvgaUtils svgaUtils;
    private Animation inAnim;
    private Animation outAnim;
    /**
     * Guards dismissAnim against restarting the fade-out while one is already running.
     */
    private boolean isDismissing;

    CheckInNormalRewardsDialog(Context context, CheckInRewardBean normalRewardBean, int currentGrandDays) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_check_in_normal_rewards);
        unbinder = ButterKnife.bind(this);
        setCancelable(false);
        this.normalRewardBean = normalRewardBean;
        // The number as text, so the search below can locate it in the formatted message;
        // currentGrandDays 12 gives "12".
        String grandDaysStr = String.format("%d", currentGrandDays);
        String rawFormat = context.getString(R.string.label_check_in_normal_rewards_grand_days, currentGrandDays);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rawFormat);
        // Takes the first match in the message. For 12, the two characters from that index get the
        // colour, 18sp size and bold spans; if the same digits appear earlier in the wording, that
        // earlier spot is styled, and if they are absent nothing is.
        int grandDaysNumberIndex = rawFormat.indexOf(grandDaysStr);
        if (grandDaysNumberIndex >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.purple_check_in_days));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp18));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(colorSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvGrandDays.setText(spannableStringBuilder);
        // 设置每日礼物Adapter
        if (normalRewardBean != null) {
            // With a null bean the list is left without a layout manager or adapter and stays
            // empty.
            rvRewards.setLayoutManager(new LinearLayoutManager(context));
            // Passes reward type 2 here, where the grand dialog passes
            // CheckInRewardsAdapter.REWARD_TYPE_GRAND.
            CheckInRewardsAdapter rvRewardsAdapter = new CheckInRewardsAdapter(context, normalRewardBean, 2);
            rvRewards.setAdapter(rvRewardsAdapter);
        }
        svgaUtils = new SvgaUtils(context, svgaRewardEffectImageView);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("effect_check_in_normal_rewards.svga");
        init();
        // inAnim is set by init on the previous line; swapping the two lines would start a null
        // animation.
        clRoot.startAnimation(inAnim);
        // With a 1 ms delay, the frame appears and closing is enabled on the handler's next turn
        // once the main thread is free. The stored reference lets dismiss cancel the task before
        // that.
        mHandler.postDelayed(showFrameRun = new Runnable() {
            @Override
            public void run() {
                try {
                    canClose = true;
                    if (clFrame != null) {
                        clFrame.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    /**
     * The empty handler still makes the frame clickable, so taps inside it are absorbed rather
     * than passed to views behind it.
     */
    @OnClick(R.id.cl_frame)
    public void onFrameClicked() {
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        if (canClose) {
            dismissAnim();
        }
    }

    protected void init() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    @Override
    public void dismiss() {
        // After the window is gone, the close event lets other listeners react, and unbinding
        // nulls the bound view fields.
        super.dismiss();
        MyLog.e("CheckInNormalRewardsDialog", "dismiss");
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Local_Normal_Reward_Dialog_Close);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // showFrameRun is nulled only when it was still queued and has just been removed.
        if (mHandler.hasCallbacks(showFrameRun)) {
            mHandler.removeCallbacks(showFrameRun);
            showFrameRun = null;
        }
    }

    public void dismissAnim() {
        if (isDismissing) {
            return;
        }
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting through the effect view defers dismiss until after the animation
                // callback returns; isDismissing is reset just before dismissing.
                svgaRewardEffectImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        isDismissing = false;
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // isDismissing is set after the start call but on the same thread, so no other tap can be
        // handled in between and the guard still holds.
        clRoot.startAnimation(outAnim);
        isDismissing = true;
    }

    // 进入动画
    public Animation getInAnimation() {
        // Each call loads a new Animation object; init keeps one for entering and one for leaving.
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_check_in_normal_rewards);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_check_in_normal_rewards);
    }
}
