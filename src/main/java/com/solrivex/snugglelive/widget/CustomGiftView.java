/*
 * Shows a vertical stack of gift rows for incoming gift messages, and merges repeat gifts from the
 * same sender to the same receiver into one row whose count grows. showGift either fills a pooled
 * or newly inflated row and inserts it at the top, or moves the matching row to the top and raises
 * its count with a short pop animation from NumAnim. Each row and its reward label store the time
 * they were last shown in view tags. A 100 ms timer started by resume compares those times with
 * the clock to hide labels and drop rows, and pause and cancel stop that timer. Detached rows go
 * back to a capped pool through an attach-state listener, so later gifts can reuse them.
 */
package com.solrivex.snugglelive.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows are inserted at index 0, so the top child is the row shown or updated most recently and the
 * bottom child is the first one trimmed.
 */
public class CustomGiftView extends LinearLayout {
    /**
     * Pool of detached rows ready for reuse. The listener attached in addGiftView fills and drains
     * it, and it holds at most MAX_ITEM_COUNT entries.
     */
    private List<View> giftViewCollection = new ArrayList<View>();

    /**
     * Caps both the number of visible rows and the pool size. A 13th row pushes the bottom row
     * out.
     */
    private static final int MAX_ITEM_COUNT = 12;

    /**
     * Inside a VoicePartyActivity, the activity's setting decides whether the lucky-win sound and
     * frame effect run. In any other context this returns true, so effects are on.
     */
    boolean isPlayEffect() {
        if (getContext() instanceof VoicePartyActivity) {
            VoicePartyActivity voicePartyActivity = (VoicePartyActivity) getContext();
            return voicePartyActivity.isPlayEffect();
        } else {
            return true;
        }
    }

    public CustomGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chains through the two-argument constructor to the three-argument one, with no attributes
     * and default style 0.
     */
    public CustomGiftView(Context context) {
        this(context, null);
    }

    public CustomGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Stops the expiry timer, so rows and reward labels stay on screen until resume starts a new
     * timer.
     */
    public void pause() {

        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Does the same as pause: it stops the polling timer, and only resume starts it again.
     */
    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Starts or restarts polling. clearTiming cancels any running timer first, so calling this
     * twice still leaves one timer.
     */
    public void resume() {
        clearTiming();
    }

    /**
     * Background timer that drives the expiry checks. It is null until resume first runs.
     */
    private Timer timer;

    // Polls every 100ms: hides the reward label 2s after it was shown and removes an item 5.1s after its last update
    private void clearTiming() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, so it only reads child views and tags here and
                // posts every view change to the UI thread.
                final int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    try {
                        final View childAt = getChildAt(i);
                        SuperImageView iv_gift_my_avatar = (SuperImageView) childAt.findViewById(R.id.riv_gift_my_avatar);
                        TextView tv_reward = (TextView) childAt.findViewById(R.id.tv_reward);
                        final long currentPlayTime = System.currentTimeMillis();
                        // The avatar tag holds the row's last update time in milliseconds.
                        // showGift sets it when the row is created and again on every repeat gift.
                        final long addedTime = (long) iv_gift_my_avatar.getTag();
                        // The reward label's tag is set only when a lucky reward was shown.
                        // Without that tag the label is left alone.
                        if (tv_reward.getTag() != null) {
                            long rewardTime = (long) tv_reward.getTag();
                            // Example: a label shown at t=1000 is hidden on the first poll at or
                            // after t=3000.
                            if (currentPlayTime - rewardTime >= 2000) {
                                final int index = i;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getChildAt(index) != null) {
                                            getChildAt(index).findViewById(R.id.tv_reward).setVisibility(INVISIBLE);
                                        }

                                    }
                                });

                            }
                        }
                        // Example: a row shown at t=0 and repeated at t=3000 is removed on the
                        // first poll at or after t=8100, which is at most about 100 ms late.
                        if (currentPlayTime - addedTime >= 5100) {
                            // The view is captured here instead of the index, so the removal hits
                            // this row even if the children shift before the post runs.
                            final View willRemovedView = getChildAt(i);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    if (willRemovedView != null) {
                                        removeView(willRemovedView);
                                    }

                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failure on one child, such as a row without a time tag, is printed,
                        // and the loop goes on to the next child.
                        e.printStackTrace();
                    }
                }
            }
        };

        // Cancelling the previous timer first keeps only one polling task alive.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 runs the first check at once, then one check every 100 ms.
        timer.schedule(task, 0, 100);

    }

    /**
     * Takes the oldest pooled row if there is one. Otherwise it inflates a new row with a 10 px
     * top margin and the pooling listener.
     */
    private View addGiftView() {
        View giftView;
        if (giftViewCollection.size() <= 0) {
            giftView = LayoutInflater.from(getContext()).inflate(R.layout.gift_animation_item, null);
            LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            giftView.setLayoutParams(layoutParams);
            // The listener is registered on the new item, so it fires when that item is detached,
            // and each inflated item carries exactly one listener.
            giftView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // An item that is shown again is no longer free for reuse.
                    giftViewCollection.remove(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The pool stops growing at MAX_ITEM_COUNT, and detached rows beyond that are
                    // not kept.
                    if (giftViewCollection.size() < MAX_ITEM_COUNT) {
                        giftViewCollection.add(v);
                    }
                }
            });
        } else {
            // A pooled row still holds the previous gift's content. showGift overwrites its row
            // tag, names, images, count and update time before showing it.
            giftView = giftViewCollection.remove(0);

        }
        return giftView;
    }


    /**
     * Frame resources passed to FrameAnimation for the lucky multiplier effect.
     */
    int[] luckyMultiWinEffect = {R.mipmap.lucky_multi_win_01, R.mipmap.lucky_multi_win_02, R.mipmap.lucky_multi_win_03,
            R.mipmap.lucky_multi_win_04, R.mipmap.lucky_multi_win_05, R.mipmap.lucky_multi_win_06,
            R.mipmap.lucky_multi_win_07, R.mipmap.lucky_multi_win_08, R.mipmap.lucky_multi_win_09,
            R.mipmap.lucky_multi_win_10, R.mipmap.lucky_multi_win_11, R.mipmap.lucky_multi_win_12,
            R.mipmap.lucky_multi_win_13, R.mipmap.lucky_multi_win_14, R.mipmap.lucky_multi_win_15,
            R.mipmap.lucky_multi_win_16, R.mipmap.lucky_multi_win_17, R.mipmap.lucky_multi_win_18};

    /**
     * Holds one frame effect per row tag, so a repeat reward on the same row can release the
     * earlier effect before a new one is created.
     */
    private Map<String, FrameAnimation> luckyMulitAnimMap = new HashMap<>();


    public void showGift(MsgGift msgGift) {

        // The row key joins the gift, the sender id and the receiver id. Repeat gifts between the
        // same pair therefore find the existing row instead of stacking a new one.
        final String tag = msgGift.getContent().getBody().getGift() + msgGift.getContent().getBody().getSender().getId() + msgGift.getContent().getBody().getReceiver().getId();
        View view = findViewWithTag(tag);
        if (view == null) {
            final View currentAdd = addGiftView();
            currentAdd.setTag(tag);
            final SuperImageView iv_gift_my_avatar = (SuperImageView) currentAdd.findViewById(R.id.riv_gift_my_avatar);
            SuperImageView iv_gift_receiver_avatar = (SuperImageView) currentAdd.findViewById(R.id.riv_gift_receiver_avatar);
            NumberTextView tv_gift_amount = (NumberTextView) currentAdd.findViewById(R.id.tv_gift_amount);
            TextView tv_user_name = (TextView) currentAdd.findViewById(R.id.tv_user_name);
            TextView tv_receiver_name = (TextView) currentAdd.findViewById(R.id.tv_receiver_name);
            ImageView iv_gift_img = (ImageView) currentAdd.findViewById(R.id.iv_gift_img);
            GlideUtil.loadNormalAvatar(iv_gift_my_avatar, msgGift.getContent().getBody().getSender().getAvatar());
            GlideUtil.loadNormalAvatar(iv_gift_receiver_avatar, msgGift.getContent().getBody().getReceiver().getAvatar());
            TextView tv_gift_name = (TextView) currentAdd.findViewById(R.id.tv_gift_name);
            TextView tv_reward = (TextView) currentAdd.findViewById(R.id.tv_reward);
            // The reward label's background is an AnimationDrawable. It is set to loop and started
            // on every new row, whether or not a reward is shown.
            AnimationDrawable drawable = (AnimationDrawable) tv_reward.getBackground();
            drawable.setOneShot(false);
            drawable.start();

            final TextView tv_reward_multi = (TextView) currentAdd.findViewById(R.id.tv_reward_multi);
            tv_reward_multi.setText("");
            final ImageView iv_reward_multi = (ImageView) currentAdd.findViewById(R.id.iv_reward_multi);

            tv_user_name.setText(msgGift.getContent().getBody().getSender().getNickname());
            tv_receiver_name.setText(msgGift.getContent().getBody().getReceiver().getNickname());
            // A count of 0 is treated as 1. For example, count 0 shows ×1 and count 5 shows ×5.
            int giftCount = msgGift.getContent().getBody().getCount()==0 ? 1 : msgGift.getContent().getBody().getCount();

            tv_gift_amount.setNum("×" + giftCount);
            // The polling timer reads this update time and removes the row 5100 ms later unless
            // the row is refreshed first.
            iv_gift_my_avatar.setTag(System.currentTimeMillis());
            // 保存元素数值
            tv_gift_amount.setTag(giftCount);
            tv_gift_name.setText(GIftImageUtils.getGiftName(msgGift.getContent().getBody().getGift()));
            GIftImageUtils.setGiftImg(iv_gift_img, msgGift.getContent().getBody().getGift());
            // The newest row goes on top. If 12 rows are already shown, the insert makes 13 and
            // the bottom row is removed, which detaches it into the pool.
            addView(currentAdd, 0);
            if (getChildCount() > MAX_ITEM_COUNT) {
                removeViewAt(getChildCount() - 1);
            }

            // The gift_in resource must load as a TranslateAnimation, or this cast throws.
            final TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
            currentAdd.startAnimation(animation);

            // Only a lottery with a positive multiplier shows the reward label. Its tag time lets
            // the timer hide it after 2 s.
            if (msgGift.getContent().getBody().getLottery() != null && msgGift.getContent().getBody().getLottery().getMulti() > 0) {
                tv_reward.setText("获得" + msgGift.getContent().getBody().getLottery().getMulti() + "倍幸运奖");
                tv_reward.setVisibility(View.VISIBLE);
                tv_reward.setTag(System.currentTimeMillis());
                // This checks the raw count, not the normalised one. With a raw count of 0 the
                // label still appears, but the multiplier effect is skipped.
                if (msgGift.getContent().getBody().getCount() >= 1) {
                    tv_reward_multi.setText("获得" + msgGift.getContent().getBody().getLottery().getMulti() + "倍幸运奖");
                    if (isPlayEffect()) {
                        // The sound plays only for gifts the current user sent.
                        if (Application.getApplication().getID().equals(msgGift.getContent().getBody().getSender().getId())) {
                            VoicePlayUtils.playVoice(getContext(), R.raw.lucky_mulit_win);
                        }

                        iv_reward_multi.setVisibility(VISIBLE);
                        final FrameAnimation frameAnimation = new FrameAnimation(iv_reward_multi, luckyMultiWinEffect, 60, false);
                        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                // When the frames finish, the image and the multiplier text are
                                // cleared, so a reused row shows nothing stale.
                                if (iv_reward_multi != null) {
                                    iv_reward_multi.setImageResource(0);
                                }
                                tv_reward_multi.setText("");
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                        // Stored under the row tag so that a later reward on this row can release
                        // it.
                        luckyMulitAnimMap.put(tag, frameAnimation);
                    } else {
                        iv_reward_multi.setVisibility(GONE);
                    }

                }

            }


            // This listener only logs the container height when the slide-in ends and changes no
            // state.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("giftview", "" + getHeight());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // For an existing row, move it to the top if it is not already there. It is not
            // animated in again.
            for (int i = 0; i < getChildCount(); i++) {
                if (view.equals(getChildAt(i))) {
                    if (i >= 1) {
                        removeView(view);
                        addView(view, 0);
                    }
                }
            }

            SuperImageView iv_gift_my_avatar = (SuperImageView) view.findViewById(R.id.riv_gift_my_avatar);
            NumberTextView tv_gift_amount = (NumberTextView) view.findViewById(R.id.tv_gift_amount);
            TextView tv_reward = (TextView) view.findViewById(R.id.tv_reward);
            final TextView tv_reward_multi = (TextView) view.findViewById(R.id.tv_reward_multi);
            tv_reward_multi.setText("");
            final ImageView iv_reward_multi = (ImageView) view.findViewById(R.id.iv_reward_multi);


            int addGiftCount = msgGift.getContent().getBody().getCount()==0 ? 1 : msgGift.getContent().getBody().getCount();

            // The new total is the stored count plus this message's count. For example, a stored 3
            // and a count-0 message give ×4.
            int giftCount = (int) tv_gift_amount.getTag() + addGiftCount;

            if (msgGift.getContent().getBody().getSender().getId().equals(Application.getApplication().getID())) {
                // 发起者执行此方法
                AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_ShowLianJi);
            }

            tv_gift_amount.setNum("×" + giftCount);
            // 保存元素数值
            tv_gift_amount.setTag(giftCount);
            // Refreshing the update time restarts the 5100 ms removal window.
            iv_gift_my_avatar.setTag(System.currentTimeMillis());

            if (msgGift.getContent().getBody().getLottery() != null && msgGift.getContent().getBody().getLottery().getMulti() > 0) {
                tv_reward.setText("获得" + msgGift.getContent().getBody().getLottery().getMulti() + "倍幸运奖");
                tv_reward.setVisibility(View.VISIBLE);
                tv_reward.setTag(System.currentTimeMillis());
                if (msgGift.getContent().getBody().getCount() >= 1) {

                    // Release any effect still registered for this row before making a new one, so
                    // the map keeps at most one effect per row.
                    if (luckyMulitAnimMap.containsKey(tag)) {
                        FrameAnimation remove = luckyMulitAnimMap.get(tag);
                        if (remove != null) {
                            remove.release();
                        }
                        luckyMulitAnimMap.remove(tag);
                    }
                    tv_reward_multi.setText("获得" + msgGift.getContent().getBody().getLottery().getMulti() + "倍幸运奖");
                    if (isPlayEffect()) {
                        if (Application.getApplication().getID().equals(msgGift.getContent().getBody().getSender().getId())) {
                            VoicePlayUtils.playVoice(getContext(), R.raw.lucky_mulit_win);
                        }

                        iv_reward_multi.setVisibility(VISIBLE);
                        final FrameAnimation frameAnimation = new FrameAnimation(iv_reward_multi, luckyMultiWinEffect, 60, false);
                        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                if (iv_reward_multi != null) {
                                    iv_reward_multi.setImageResource(0);
                                }
                                tv_reward_multi.setText("");
                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                        luckyMulitAnimMap.put(tag, frameAnimation);
                    } else {
                        iv_reward_multi.setVisibility(GONE);
                    }


                }
            }

            // A new NumAnim pops the count text on every repeat gift, while new rows get only the
            // slide-in.
            final NumAnim numAnim = new NumAnim();
            numAnim.start(tv_gift_amount);

        }

    }

    /**
     * Plays a 250 ms pop on a view in three steps. First 50 ms from scale 1.4 down to 0.5 with
     * alpha to 0.8, then 100 ms up to 1.2 at full alpha, then 100 ms back to scale 1.0.
     */
    public static class NumAnim {

        public void start(final View view) {
            // If a previous NumAnim is stored on the view under this key, its animator has its
            // listeners removed and is then ended and cancelled, so two pops do not fight over
            // scale and alpha.
            lastNumAnim = (NumAnim) view.getTag(NumAnim.class.hashCode());
            if (lastNumAnim != null) {
                if (lastNumAnim.lastAnimator != null) {
                    lastNumAnim.lastAnimator.removeAllListeners();
                    lastNumAnim.lastAnimator.end();
                    lastNumAnim.lastAnimator.cancel();
                }
            }
            ObjectAnimator scaleXObjectAnimatorUp = ObjectAnimator.ofFloat(view, "scaleX", 1.4F, 0.5F);
            ObjectAnimator scaleYObjectAnimatorUp = ObjectAnimator.ofFloat(view, "scaleY", 1.4F, 0.5F);
            ObjectAnimator alphaObjectAnimatorUp = ObjectAnimator.ofFloat(view, "alpha", 0.8F);
            // The first step starts from 1.4, so the text jumps large and then shrinks. Alpha has
            // only an end value and starts from the view's current alpha.
            AnimatorSet animatorSetUp = new AnimatorSet();//组合动画
            animatorSetUp.setDuration(50);//设置动画时间
            animatorSetUp.setInterpolator(new LinearInterpolator());//设置插入器
            animatorSetUp.playTogether(scaleXObjectAnimatorUp, scaleYObjectAnimatorUp, alphaObjectAnimatorUp);//设置动画


            ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2F);
            ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.2F);
            ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.setDuration(100);//设置动画时间
            animatorSet.setInterpolator(new LinearInterpolator());//设置插入器
            animatorSet.playTogether(scaleXObjectAnimator, scaleYObjectAnimator, alphaObjectAnimator);//设置动画

            ObjectAnimator scaleXObjectAnimatorNormal = ObjectAnimator.ofFloat(view, "scaleX", 1.0F);
            ObjectAnimator scaleYObjectAnimatorNormal = ObjectAnimator.ofFloat(view, "scaleY", 1.0F);
            AnimatorSet animatorSetNormal = new AnimatorSet();//组合动画
            animatorSetNormal.setDuration(100);//设置动画时间
            animatorSetNormal.setInterpolator(new LinearInterpolator());//设置插入器
            animatorSetNormal.playTogether(scaleXObjectAnimatorNormal, scaleYObjectAnimatorNormal);//设置动画


            // The three sets run one after another. Alpha stays at 1.0 in the last step because
            // that step animates only scale.
            AnimatorSet sequenceSet = new AnimatorSet();
            sequenceSet.playSequentially(animatorSetUp, animatorSet, animatorSetNormal);//设置动画

            sequenceSet.playSequentially();
            sequenceSet.start();
        }

        /**
         * The NumAnim found on the view when start runs. Its lastAnimator is the animator that
         * start stops.
         */
        private NumAnim lastNumAnim;
        private Animator lastAnimator = null;
    }
}
