package com.solrivex.snugglelive.ui.live.activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.OnClick;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxSoldOut;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxTreasure;
import com.solrivex.snugglelive.bean.msg.MsgGameSuperWinners;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.bean.CustomInterpolator;
import com.solrivex.snugglelive.ui.live.fragment.BlindBoxFragment;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.FrameAnimation;
import com.solrivex.snugglelive.widget.ResizableImageView;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import java.util.concurrent.BlockingQueue;

public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {

    @BindView(R.id.gift_amin)
    ResizableImageView giftAmin;
    @BindView(R.id.fl_tz)
    FrameLayout flTz;


    @BindView(R.id.igift_chatzone)
    LinearLayout igiftChatzone;//键盘+选择内容区

    @BindView(R.id.ll_keyboard_content)
    LinearLayout llKeyBoardContent;//键盘列表

    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;//键盘选择

    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;//游戏容器
    FragmentManager manager;
    private Fragment gameFragmernt;//游戏
    private BlindBoxFragment blindBoxFragment;//盲盒
    private GiftParentFragmernt giftParentFragmernt;//礼物页

    GiftAnmManager giftAnmManager;

    private Handler handler;
    private FrameAnimation frameAnimation;
    boolean isPlayEffect;

    BlockingQueue<MsgGift> animGiftqueue;
    Thread gift_anim_thread;//礼物动画线程
    BlockingQueue<MsgGift> animTZqueue;
    Thread gift_tz_thread;//礼物通知线程
    BlockingQueue<MsgUserJoin> animDJGLqueue;
    Thread djgl_anim_thread;//点击关联动画
    BlockingQueue<Object> animSuperWinnersqueue;
    Thread dyj_anim_thread;//大赢家动画

    /**
     * 游戏按钮点击
     */
    @OnClick(R.id.igift_game)
    public void onGameClicked() {
        // Collapse the panel only when it is open and neither the gift page nor the blind box page
        // is showing. Otherwise the tap switches the open panel to the game page instead of
        // closing it.
        if (llGameContent.getVisibility() == View.VISIBLE && (giftParentFragmernt == null || !giftParentFragmernt.isVisible()) && (blindBoxFragment == null || !blindBoxFragment.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            if (gameFragmernt != null) manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();

        } else {
            igiftTool.setVisibility(View.VISIBLE);
            showFragment(1);
        }

    }

    /**
     * 礼物按钮
     */
    @OnClick(R.id.igift_gift)
    public void onGiftClicked() {
        MyLog.e("VoicePartyActivity", "onGiftClicked");
        // This is the same toggle rule as for the game button. Close only when the panel is open
        // and neither the game page nor the blind box page is visible; otherwise switch to the
        // gift page.
        if (llGameContent.getVisibility() == View.VISIBLE && (gameFragmernt == null || !gameFragmernt.isVisible()) && (blindBoxFragment == null || !blindBoxFragment.isVisible())) {
            llGameContent.setVisibility(View.GONE);
            igiftTool.setVisibility(View.VISIBLE);
            if (giftParentFragmernt != null) {
                manager.beginTransaction().hide(giftParentFragmernt).commitAllowingStateLoss();

            }

        } else {

            // The gift page takes over the bottom area, so the tool row is hidden. The game branch
            // shows the tool row instead.
            showFragment(2);
            igiftTool.setVisibility(View.GONE);
        }


    }

    private void initKeyboardListener() {
        addSoftKeyboardListener(getWindow().getDecorView().getRootView());
        // While the soft keyboard is up, the game panel and tool row are hidden so only the input
        // zone and keyboard spacer sit above it.
        setOnKeyboardChangedExtraListener((isShow, keyboardHeight) -> {
                if (isShow) {
                    llGameContent.setVisibility(View.GONE);
                    if (gameFragmernt != null && gameFragmernt.isAdded()) {
                        manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                    }
                    igiftTool.setVisibility(View.GONE);

                    // 动态改变输入区域的高度(bottomMargin)
                    ConstraintLayout.LayoutParams lpChatInputZone = (ConstraintLayout.LayoutParams) igiftChatzone.getLayoutParams();

                    // Lift the input zone by exactly the keyboard height so it rests on top of the
                    // keyboard.
                    lpChatInputZone.bottomMargin = keyboardHeight;
                    MyLog.e("VoiceParty", "keyboardHeight:" + keyboardHeight +
                            "??lpChatInputZone.bottomMargin:" + lpChatInputZone.bottomMargin);


                    FrameLayout.LayoutParams kp = (FrameLayout.LayoutParams) llKeyBoardContent.getLayoutParams();
                    // Make the spacer 100 px taller than the keyboard. For example, an 800 px
                    // keyboard gives a 900 px spacer.
                    kp.height = keyboardHeight+100;
                    llKeyBoardContent.setLayoutParams(kp);
                    llKeyBoardContent.setVisibility(View.VISIBLE);
                } else {

                    igiftChatzone.setVisibility(View.INVISIBLE);

                    llKeyBoardContent.setVisibility(View.GONE);
                    // Restore the panels 200 ms after the keyboard closes. The null check covers
                    // the case where the views are gone before the delay runs.
                    handler.postDelayed(() -> {
                        if (llGameContent == null) return;
                        // Show the game panel again only if a game fragment was added. The tool
                        // row comes back either way.
                        if (gameFragmernt != null && gameFragmernt.isAdded()) {
                            manager.beginTransaction().show(gameFragmernt).commitAllowingStateLoss();
                            if (llGameContent.getVisibility() != View.VISIBLE)
                                llGameContent.setVisibility(View.VISIBLE);
                        }
                        igiftTool.setVisibility(View.VISIBLE);
                    },200);
                }

        });
    }
    /**
     * 加入礼物动画消息队列
     */
    private void addGiftAnimMsgToQueue(MsgGift msgGift) {
        // When effects are off, the gift is dropped: it is not queued and no worker is started.
        if(!isPlayEffect) return;
        MyLog.e("VoicePartyActivity", "addGiftAnimMsgToQueue:" + msgGift.getContent().getBody().getGift());
        animGiftqueue.offer(msgGift);
        // The worker is created once, on the first queued gift. Later calls only enqueue and rely
        // on the running loop.
        if (gift_anim_thread == null) {
            gift_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_anim_thread.isInterrupted()) {
                        // Take the next gift only when no frame animation is playing, so two
                        // full-screen gift animations never overlap.
                        if ((frameAnimation == null || !frameAnimation.isShowing()) && !animGiftqueue.isEmpty()) {
                            try {
                                MsgGift message = animGiftqueue.poll();
                                if (message == null) {
                                    // poll returning null after the isEmpty check ends run(), and
                                    // this worker then stops.
                                    Thread.currentThread().sleep(200);
                                    return;
                                }
                                Message msg = new Message();
                                // The handler is invoked directly on this worker thread with code
                                // 257 and the gift as obj.
                                msg.what = 257;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                // Gifts are spaced at least 4 s apart, even if the animation ends
                                // sooner.
                                Thread.currentThread().sleep(1000 * 4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                // Re-set the interrupt flag so the loop condition sees it and
                                // exits.
                                if (gift_anim_thread != null)
                                    gift_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                Thread.currentThread().sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_anim_thread != null)
                                    gift_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_anim_thread.start();
        }
    }

    /**
     * 加入礼物提醒消息队列
     */
    private void addGiftTzToQueue(MsgGift msgGift) {
        if(!isPlayEffect) return;
        // Banner notices share the effects switch with gift animations but have their own queue
        // and worker.
        animTZqueue.offer(msgGift);
        if (gift_tz_thread == null) {
            gift_tz_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!gift_tz_thread.isInterrupted()) {
                        if (!animTZqueue.isEmpty()) {
                            try {
                                MsgGift message = animTZqueue.poll();
                                if (message == null) {
                                    Thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                // Code 256 routes the gift to the banner display.
                                msg.what = 256;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                // One banner starts every 5 s. Each banner slides for 6 s, so
                                // consecutive banners overlap for about 1 s.
                                Thread.currentThread().sleep(1000 * 5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        } else {
                            try {
                                Thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (gift_tz_thread != null) gift_tz_thread.interrupt();
                            }
                        }
                    }
                }
            });
            gift_tz_thread.start();
        }

    }




    /**
     * 添加盲盒售卖空通知
     */
    private void addBlindBoxSoldOutMsgToQueue(MsgBlindBoxSoldOut msgBlindBoxSoldOut) {
        // Null notices are ignored. Unlike gifts and join messages, these are queued whether or
        // not effects are on.
        if (msgBlindBoxSoldOut == null) return;
        animSuperWinnersqueue.offer(msgBlindBoxSoldOut);

        // Sold-out notices, treasure wins and game winners all share one queue and one worker, so
        // they play strictly one after another.
        startBigWinThread();
    }


    /**
     * 添加盲盒中奖
     */
    private void addBlindBoxTreasureMsgToQueue(MsgBlindBoxTreasure msgBlindBoxTreasure) {
        if (msgBlindBoxTreasure == null) return;
        animSuperWinnersqueue.offer(msgBlindBoxTreasure);

        startBigWinThread();
    }

    /**
     * 添加游戏大赢家消息到队列
     */
    private void addSuperWinnersMsgToQueue(MsgGameSuperWinners msgGameSuperWinners) {
        if (msgGameSuperWinners == null) return;
        animSuperWinnersqueue.offer(msgGameSuperWinners);

        startBigWinThread();
    }

    /**
     * 开启大赢家工作线程
     */
    private void startBigWinThread() {
        // The shared worker is started once, on the first notice of any of the three kinds.
        if (dyj_anim_thread == null) {
            dyj_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!dyj_anim_thread.isInterrupted()) {
                        if (!animSuperWinnersqueue.isEmpty()) {
                            try {
                                Object object = animSuperWinnersqueue.poll();
                                if (object == null) {
                                    dyj_anim_thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                // The message code is picked by the runtime type: 259 for game
                                // winners, 263 for treasure and 264 for sold-out. Any other object
                                // keeps code 0.
                                if (object instanceof MsgGameSuperWinners) {
                                    msg.what = 259;
                                } else if (object instanceof MsgBlindBoxTreasure) {
                                    msg.what = 263;
                                } else if (object instanceof MsgBlindBoxSoldOut) {
                                    msg.what = 264;
                                }
                                msg.obj = object;
                                handler.handleMessage(msg);
                                // Each big-win notice gets 3.5 s (3000 + 500 ms) before the next
                                // one is taken.
                                dyj_anim_thread.currentThread().sleep(1000 * 3 + 500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                dyj_anim_thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                dyj_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            dyj_anim_thread.start();
        }
    }

    /**
     * 加入点击关联消息队列
     */
    private void addDjglMsgToQueue(MsgUserJoin msgUserJoin) {
        // Join messages also obey the effects switch. Each one is spaced 4 s apart under code 258.
        if(!isPlayEffect) return;
        animDJGLqueue.offer(msgUserJoin);
        if (djgl_anim_thread == null) {
            djgl_anim_thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!djgl_anim_thread.isInterrupted()) {
                        if (!animDJGLqueue.isEmpty()) {
                            try {
                                MsgUserJoin message = animDJGLqueue.poll();
                                if (message == null) {
                                    djgl_anim_thread.currentThread().sleep(100);
                                    return;
                                }
                                Message msg = new Message();
                                msg.what = 258;
                                msg.obj = message;
                                handler.handleMessage(msg);
                                djgl_anim_thread.currentThread().sleep((1000 * 4));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        } else {
                            try {
                                djgl_anim_thread.currentThread().sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                djgl_anim_thread.interrupt();
                            }
                        }
                    }
                }
            });
            djgl_anim_thread.start();
        }
    }


    /**
     * 显示礼物动画
     */
    private void showGiftAnim(MsgGift msgGift) {
        MyLog.e("VoicePartyActivity", "showGiftAnim:" + msgGift.getContent().getBody().getGift());


        String key = msgGift.getContent().getBody().getGift();

        // Release the previous frame animation before building a new one. This keeps the last
        // playback's frames from staying attached to giftAmin.
        if(frameAnimation !=null) {
            frameAnimation.release();
            frameAnimation = null;
        }
        // Frame interval is in ms. Most gifts use 90 ms; the three keys below play faster at 70 ms
        // per frame.
        int interval = 90;
        if(key.equals("rocket") ||key.equals("car") ||key.equals("yacht")){
            interval = 70;
        }

        // The frame resources come from giftAnmManager by the gift key. The final false is passed
        // as given to FrameAnimation.
        frameAnimation = new FrameAnimation(giftAmin,giftAnmManager.getGiftAnimRes(key), interval, false);
        frameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                    // Clear the image at the end so the last frame does not stay on screen.
                    // giftAmin may already be unbound.
                    if(giftAmin!=null) giftAmin.setImageResource(0);
            }

            @Override
            public void onAnimationRepeat() {
            }

        });
        // A voice id of 0 means the gift has no sound, so playback is skipped.
        if(giftAnmManager.getGiftVoice(key) == 0) return;
           {
               VoicePlayUtils.playVoice(this,giftAnmManager.getGiftVoice(key));
            }
    }

    /**
     * 显示礼物提醒动画
     */
    private void showGiftTz(MsgGift msgGift) {
        // flTz can be null once the views are unbound. Without this check, a queued banner would
        // otherwise fail.
        if (flTz == null) return;

        View tzView = LayoutInflater.from(this).inflate(R.layout.item_anim_tz_gift, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280),
                getResources().getDimensionPixelSize(R.dimen.dp96));
        // A left margin equal to the screen width places the banner just past the right edge. It
        // starts off screen and slides in.
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        tzView.setLayoutParams(layoutParams);
        SuperImageView iv_avatar = tzView.findViewById(R.id.siv_avatar);
        ImageView iv_gift = tzView.findViewById(R.id.iv_gift);
        TextView tv_sourse = tzView.findViewById(R.id.tv_sourse);
        TextView tv_target = tzView.findViewById(R.id.tv_target);
        GlideUtil.loadNormalAvatar(iv_avatar, msgGift.getContent().getBody().getSender().getAvatar());
        GIftImageUtils.setGiftImg(iv_gift , msgGift.getContent().getBody().getGift());
        tv_sourse.setText(msgGift.getContent().getBody().getSender().getNickname());
        tv_target.setText(msgGift.getContent().getBody().getReceiver().getNickname());
        TextView tv_gift_name=tzView.findViewById(R.id.tv_gift_name);
        // The name is prefixed with "一个" (one), so it reads as "one <gift name>".
        tv_gift_name.setText("一个"+GIftImageUtils.getGiftName(msgGift.getContent().getBody().getGift()));
        // The banner is added before the animation starts, because startAnimation needs the view
        // in the layout.
        flTz.addView(tzView);

        // Translate left by screen width plus dp240. On a 1080 px screen with dp240 at 720 px,
        // that is -1800 px, carrying the banner from the right edge across and off the left.
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        // The slide lasts 6 s and uses the custom interpolator's speed curve.
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(flTz==null) return;
                // Remove the banner when the slide ends so flTz does not accumulate finished
                // views.
                flTz.removeView(tzView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tzView.startAnimation(animation);

    }

    /**
     * 显示幸运礼物打赏记录
     */
    private void showLuckyGiftDYJ(MsgGift msgGift){
        if(flTz==null) return;
        View tzView = LayoutInflater.from(this).inflate(R.layout.tz_luckygift_dyj, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp240),
                getResources().getDimensionPixelSize(R.dimen.dp80));
        // The top margin is dp80, so this banner runs below the gift notice banner, which sits at
        // dp0.
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp80), 0, 0);
        tzView.setLayoutParams(layoutParams);
        SuperImageView siv_avatar = tzView.findViewById(R.id.siv_avatar);
        ImageView iv_gift = tzView.findViewById(R.id.iv_gift);
        TextView tv_name = tzView.findViewById(R.id.tv_name);
        TextView tv_reward = tzView.findViewById(R.id.tv_reward);
        TextView tv_money = tzView.findViewById(R.id.tv_money);
        GIftImageUtils.setGiftImg(iv_gift , msgGift.getContent().getBody().getGift());
        GlideUtil.loadNormalAvatar(siv_avatar,msgGift.getContent().getBody().getSender().getAvatar());
        tv_name.setText(msgGift.getContent().getBody().getSender().getNickname());
        // Show the lottery multiplier as "N倍奖励" and the reward amount as "N星币".
        tv_reward.setText(msgGift.getContent().getBody().getLottery().getMulti()+"倍奖励");
        tv_money.setText(msgGift.getContent().getBody().getLottery().getReward()+"星币");
        flTz.addView(tzView);

        // The distance uses dp270 here rather than dp240, to match this banner's own layout.
        TranslateAnimation animation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp270)), 0, 0);
        animation.setInterpolator(new CustomInterpolator());
        animation.setDuration(6000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(flTz==null) return;
                // Same cleanup as the gift banner: drop the view once it has slid off.
                flTz.removeView(tzView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tzView.startAnimation(animation);

    }

}
