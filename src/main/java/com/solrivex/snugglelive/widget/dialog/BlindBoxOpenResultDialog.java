/*
 * A full-screen dialog showing the result of opening blind boxes: it totals the value of the
 * rewarded gifts, lists them, and plays an SVGA opening animation over the list. The constructor
 * does all setup in a fixed order: bind views, fill the total and the list, size the animation
 * view to the screen, decode one of two asset animations by count, fade the root in, and schedule
 * the content panel to appear. Tapping the animation shows the panel at once and cancels that
 * timer. Closing plays a fade-out first and only then dismisses, which unbinds the views and
 * cancels any pending reveal.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.ui.live.adpapter.BlindBoxPurchaseResultAdapter;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.MyLog;

import org.jetbrains.annotations.NotNull;

public class BlindBoxOpenResultDialog extends Dialog {

    public static final String TAG = "BlindBoxOpenResultDialog";
    private Unbinder unbinder;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.svga_bb_open_effect)
    SVGAImageView svgaBBOPenEffect;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_gifts)
    RecyclerView rvGifts;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;

    private BlindBoxPurchaseModel blindBoxPurchaseModel;
    /**
     * Handler() binds to the looper of the thread running the constructor, so the dialog must be
     * built on a thread with one, normally the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Keeps the delayed reveal so onEffectClicked and dismiss can cancel it.
     */
    private Runnable showFrameRun;

    /**
     * blindBoxPurchaseModel must carry a reward with a gift list, because initView iterates it
     * directly; count chooses the animation and the reveal delay.
     */
    public BlindBoxOpenResultDialog(Context context,BlindBoxPurchaseModel blindBoxPurchaseModel , int count) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_bb_open_result);
        // Binding with the dialog as its source finds views through its window, so it must follow
        // setContentView.
        unbinder = ButterKnife.bind(this, this);

        this.blindBoxPurchaseModel = blindBoxPurchaseModel;

        setCancelable(false);

        // initView writes to tvTotalValue and rvGifts, so it must run after binding.
        initView(context);


        // The cast assumes the animation view sits in a ConstraintLayout; sizing it to the full
        // screen in pixels lets CENTER_CROP cover the whole display.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) svgaBBOPenEffect.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        svgaBBOPenEffect.setLayoutParams(layoutParams);

        svgaBBOPenEffect.setScaleType(ImageView.ScaleType.CENTER_CROP);

        svgaBBOPenEffect.setCallback(new SVGACallback() {

            @Override
            public void onPause() {
                MyLog.e(TAG, "svga onPause");
            }

            @Override
            public void onFinished() {
                try{
                    // The field is null once unbind has run, so a finish after dismissal does
                    // nothing.
                    if (svgaBBOPenEffect != null) {
                        svgaBBOPenEffect.setVisibility(View.INVISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                MyLog.e(TAG, "svga onFinished");
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });

        String svga = "bb_open_whole.svga";
        // Examples: count 3 gives bb_open_whole.svga and 2000 ms; count 1 gives
        // bb_open_single.svga and 1000 ms; count 0 or less gives bb_open_whole.svga with 1000 ms.
        long time = count > 1 ? 2000 : 1000;
        if (count == 1){
            svga = "bb_open_single.svga";
        }
        // An effectively final copy is needed because svga is reassigned and the anonymous
        // callback below reads the name.
        String svgaSource = svga;
        // The decode result arrives through a callback, which can come after dismiss has cleared
        // the bound field; the null check covers that.
        Application.getApplication().getParser().decodeFromAssets(svga, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                try{
                    if (svgaBBOPenEffect != null) {
                        svgaBBOPenEffect.setImageDrawable(drawable);
                        svgaBBOPenEffect.setVisibility(View.VISIBLE);
                        //跳转到动画中间位置
                        svgaBBOPenEffect.stepToPercentage(0.5, true);
                        MyLog.e(TAG, "Parse onComplete.");
                    }
                 }catch (Exception e){
                     e.printStackTrace();
                }
            }
            @Override
            public void onError() {
                MyLog.e(TAG, "Parse " + svgaSource + " failed.");
            }
        },null);


        // Must run before startAnimation, which would otherwise receive a null inAnim.
        init();

        clRoot.startAnimation(inAnim);


        // The assignment inside the call stores the runnable so it can be removed later.
        mHandler.postDelayed(showFrameRun = new Runnable() {
            @Override
            public void run() {
                try{
                    if (llContent != null) {
                        llContent.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, time);
    }

    private void initView(Context context) {
        long totalValue = 0;

        // Total is the sum of price times count over gifts whose key resolves; unknown keys still
        // appear in the list but add nothing. Example: price 10 with count 2 plus price 5 with
        // count 1 shows "x25 ".
        for (BlindBoxPurchaseModel.RewardBean.GiftRewardBean giftRewardBean : blindBoxPurchaseModel.getReward().getGifts()) {
            GiftModel.GiftsBean giftBeanBykey = GIftImageUtils.getGiftBeanBykey(giftRewardBean.getKey());
            if (giftBeanBykey != null) {
                totalValue += giftBeanBykey.getPrice() * giftRewardBean.getCount();
            }
        }
        tvTotalValue.setText("x" + totalValue + " ");
        rvGifts.setLayoutManager(new LinearLayoutManager(context));
        BlindBoxPurchaseResultAdapter blindBoxPurchaseResultAdapter = new BlindBoxPurchaseResultAdapter(context, blindBoxPurchaseModel.getReward().getGifts());
        rvGifts.setAdapter(blindBoxPurchaseResultAdapter);
    }

    /**
     * Loaded by init; outAnim is the one dismissAnim attaches its listener to.
     */
    private Animation inAnim, outAnim;

    protected void init() {
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }


    @OnClick(R.id.svga_bb_open_effect)
    public void onEffectClicked() {
        if (llContent != null) {
            llContent.setVisibility(View.VISIBLE);
        }
        // Cancels the pending reveal so it does not run again on a panel that is already visible.
        if(mHandler.hasCallbacks(showFrameRun)){
            mHandler.removeCallbacks(showFrameRun);
        }
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismissAnim();
    }

    @Override
    public void dismiss() {
        // Repeated calls are tolerated: the unbinder is nulled after its first use, and
        // showFrameRun is cleared only while it is still pending.
        super.dismiss();
        if(unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
        if(mHandler.hasCallbacks(showFrameRun)){
            mHandler.removeCallbacks(showFrameRun);
            showFrameRun = null;
        }
    }

    /**
     * True while the fade-out runs, so extra close taps do not restart it.
     */
    private boolean isDismissing;

    public void dismissAnim() {
        if(isDismissing){
            return;
        }
        //退出动画
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismissal to a later pass of the message queue, so it runs
                // after the animation end callback has returned rather than inside it.
                svgaBBOPenEffect.post(new Runnable() {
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
        // Set on the same thread that started the animation, so no second call can slip in before
        // the flag is raised.
        isDismissing = true;
    }

    /**
     * Each call loads a new Animation instance, so the listener added in dismissAnim affects only
     * outAnim.
     */
    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_check_in_normal_rewards);
    }

    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_check_in_normal_rewards);
    }

}
