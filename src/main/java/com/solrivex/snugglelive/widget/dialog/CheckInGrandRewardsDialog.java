/*
 * Shows the grand check-in reward popup. The constructor builds the message text, fills the reward
 * list, starts the SVGA effect and the fade-in, and schedules a 2-second task that reveals the
 * frame and sets canClose. A close tap runs dismissAnim, which plays the fade-out and only then
 * calls dismiss. dismiss posts the close event, releases the view bindings and cancels the reveal
 * task if it is still pending. init must run before the fade-in starts, because it is what loads
 * inAnim and outAnim.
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
import android.text.style.ImageSpan;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckInGrandRewardsDialog extends Dialog {

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.cl_frame)
    ConstraintLayout clFrame;
    @BindView(R.id.svga_reward_effect)
    SVGAImageView svgaRewardEffectImageView;
    @BindView(R.id.recyclerView)
    RecyclerView rvRewards;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the dialog, normally the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Stays false until the delayed reveal task runs, so close taps in the first 2 seconds are
     * ignored.
     */
    private boolean canClose = false;
    private Unbinder unbinder;
    private Runnable showFrameRun;
    private CheckInRewardBean grandRewardBean;
    private SvgaUtils svgaUtils;
    private Animation inAnim;
    private Animation outAnim;
    /**
     * Set once the fade-out has started, so repeated close taps don't attach a new listener and
     * restart the exit animation.
     */
    private boolean isDismissing;

    CheckInGrandRewardsDialog(Context context, CheckInRewardBean grandRewardBean, int grandDays) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_check_in_grand_rewards);
        // Binding has to follow setContentView, since the views are looked up in the dialog
        // window's content.
        unbinder = ButterKnife.bind(this);
        setCancelable(false);
        this.grandRewardBean = grandRewardBean;
        String grandDaysStr = String.format("%d", grandDays);
        String rawFormat = context.getString(R.string.label_check_in_grand_rewards_grand_days, grandDays);
        // Matches a '#', any run of the digits 1 to 9, and an '@'; '0' is not in the class, so a
        // token like "#10@" is not matched, while "#@" is.
        Pattern pattern = Pattern.compile("#[1-9]*@");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rawFormat);
        Matcher matcher = pattern.matcher(rawFormat);
        while (matcher.find()) {
            try {
                String s = matcher.group();
                // Only a token whose inner text parses as an int gets the icon. "#12@" yields "12"
                // and the image covers all four characters. "#@" yields an empty string, throws
                // NumberFormatException and is skipped by the catch.
                Integer.parseInt(s.substring(1, s.length() - 1));
                ImageSpan imageSpan = new ImageSpan(context, R.mipmap.icon_grand_rewards);
                spannableStringBuilder.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Finds the first occurrence anywhere in the formatted text; for grandDays 7 the first "7"
        // gets the colour, 18sp size and bold spans, and if the number is absent the text stays
        // unstyled.
        int grandDaysNumberIndex = rawFormat.indexOf(grandDaysStr);
        if (grandDaysNumberIndex >= 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.purple_check_in_days));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp18));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableStringBuilder.setSpan(colorSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(sizeSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(styleSpan, grandDaysNumberIndex, grandDaysNumberIndex + grandDaysStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannableStringBuilder);
        // 设置奖励Adapter
        if (grandRewardBean != null) {
            // With a null bean the list gets neither a layout manager nor an adapter and shows
            // nothing.
            rvRewards.setLayoutManager(new LinearLayoutManager(context));
            CheckInRewardsAdapter rvRewardsAdapter = new CheckInRewardsAdapter(context, grandRewardBean, CheckInRewardsAdapter.REWARD_TYPE_GRAND);
            rvRewards.setAdapter(rvRewardsAdapter);
        }
        svgaUtils = new SvgaUtils(context, svgaRewardEffectImageView);
        svgaUtils.initAnimator();
        svgaUtils.startAnimator("effect_check_in_grand_rewards.svga");
        // Loads inAnim and outAnim; if this moved below the next line, startAnimation would
        // receive null.
        init();
        clRoot.startAnimation(inAnim);
        // The runnable is stored so dismiss can cancel it; the clFrame null check covers a run
        // after unbinding has cleared the view fields.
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
        }, 2000);
    }

    /**
     * The empty handler still gives the frame a click listener, so taps on the frame are consumed
     * there instead of reaching views behind it.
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
        // The unbind below nulls every bound view field, so nothing in this class may touch those
        // views afterwards.
        super.dismiss();
        MyLog.e("CheckInGrandRewardsDialog", "dismiss");
        AndroidEventManager.getInstance().pushEvent(TvEventCode.Local_Grand_Reward_Dialog_Close);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The field is cleared only when the callback was still queued; if the reveal already ran,
        // the reference is kept.
        if (mHandler.hasCallbacks(showFrameRun)) {
            mHandler.removeCallbacks(showFrameRun);
            showFrameRun = null;
        }
    }

    public void dismissAnim() {
        if (isDismissing) {
            return;
        }
        // The listener is attached on each call and replaces any earlier one; isDismissing blocks
        // a second call until dismiss runs.
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // dismiss is posted rather than called inside the animation callback, so it runs
                // on a later turn of the view's message queue, after the callback returns.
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
        clRoot.startAnimation(outAnim);
        isDismissing = true;
    }

    // 进入动画
    public Animation getInAnimation() {
        // The enter and exit animations come from the normal-rewards animation resources, and each
        // call loads a fresh Animation.
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_check_in_normal_rewards);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_check_in_normal_rewards);
    }
}
