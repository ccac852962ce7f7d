package com.solrivex.snugglelive.ui.live.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.OnClick;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxSoldOut;
import com.solrivex.snugglelive.bean.msg.MsgBlindBoxTreasure;
import com.solrivex.snugglelive.bean.msg.MsgGameSuperWinners;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.global.CommonUtils;
import com.solrivex.snugglelive.global.GIftImageUtils;
import com.solrivex.snugglelive.global.GameTypeUtils;
import com.solrivex.snugglelive.global.GiftAnmManager;
import com.solrivex.snugglelive.global.VerticalImageSpan;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.bean.CustomInterpolator;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.io.FileNotFoundException;
import java.io.FileReader;

public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {


    AudioManager mAudioManager;

    @BindView(R.id.fl_game)
    FrameLayout flGame;

    @BindView(R.id.fl_tz)
    FrameLayout flTz;


    /**
     * Shows a banner that slides in from off the right edge across flTz, naming the blind box tier
     * and the grand winner, then removes itself when the slide ends.
     */
    private void showBlindBoxSoldOutAnim(final MsgBlindBoxSoldOut msg){
        if(flTz == null || msg == null) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp86));
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_blind_box_sold_out, null);
        // The left margin of one full screen width starts the banner just off the right edge of
        // the screen.
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,msg.getContent().getBody().getGrand_winner().getAvatar());
        String category = "";
        // Unknown categories leave category empty. indexOf("") then returns 0, so the span below
        // covers zero characters and no text is coloured.
        switch (msg.getContent().getBody().getCategory()){
            case "junior":
                category = getString(R.string.label_bb_type_junior);
                break;
            case "senior":
                category = getString(R.string.label_bb_type_senior);
                break;
        }
        String content = getString(R.string.blind_box_sold_out_content, category, msg.getContent().getBody().getGrand_winner().getNickname());
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        // indexOf finds the first match only. If the same text also appears earlier in the
        // template, the colour lands on that earlier text.
        int winnerNameIndex = content.indexOf(msg.getContent().getBody().getGrand_winner().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + msg.getContent().getBody().getGrand_winner().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int categoryIndex = content.indexOf(category);
        if(categoryIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), categoryIndex, categoryIndex + category.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(ss);
        flTz.addView(viewAnim);
        // The slide distance is the screen width plus dp240, so the banner, which starts one
        // screen width to the right, ends past the left edge before it is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        // Each banner takes 6 seconds. Banners are not queued here, so two messages in quick
        // succession overlap in flTz.
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // flTz is null-checked again because the callback can run after the views have
                // been unbound.
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(translateAnimation);

    }

    /**
     * Same slide-in banner as the sold-out one, naming the user, tier and price, plus an inline
     * gift icon. Gifts with no local lookup entry are logged and nothing is shown.
     */
    private void showBlindBoxTreasureAnim(final MsgBlindBoxTreasure msg){
        if(flTz == null || msg == null) return;
        GiftModel.GiftsBean giftBeanBykey = GIftImageUtils.getGiftBeanBykey(msg.getContent().getBody().getGift());
        if(giftBeanBykey == null ) {
            MyLog.e("VoicePartyActivity","giftKey:"+msg.getContent().getBody().getGift());
            return ;
        }

        String category = "";
        // The price is turned into a string so it can be found and coloured in the formatted
        // content. A price that also occurs inside the nickname is coloured there instead.
        String price = giftBeanBykey.getPrice() + "";
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp86));
        final View viewAnim = LayoutInflater.from(this).inflate(R.layout.item_anim_blind_box_treasure, null);
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,msg.getContent().getBody().getUser().getAvatar());
        switch (msg.getContent().getBody().getCategory()){
            case "junior":
                category = getString(R.string.label_bb_type_junior);
                break;
            case "senior":
                category = getString(R.string.label_bb_type_senior);
                break;
        }
        String content = getString(R.string.blind_box_treasure_content, msg.getContent().getBody().getUser().getNickname(), category, price);
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        int winnerNameIndex = content.indexOf(msg.getContent().getBody().getUser().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + msg.getContent().getBody().getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int categoryIndex = content.indexOf(category);
        if(categoryIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), categoryIndex, categoryIndex + category.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int priceIndex = content.indexOf(price);
        if(priceIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(getColor(R.color.gold)), priceIndex, priceIndex + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final String assetUrl = "https://cdn.example/app-builtin/assets/gift/" + giftBeanBykey.getAsset_icon();
        // The icon span replaces the placeholder text in the formatted string. If the string
        // resource has no placeholder, no download is started.
        final int giftIconIndex = content.indexOf("(礼物图标)");
        if(giftIconIndex >= 0){
            // Download the gift icon off the UI thread and replace the placeholder text with it
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // submit() returns a future whose get() blocks, which is why this runs on its
                    // own thread rather than the UI thread.
                    FutureTarget<Drawable> future = Glide.with((Context) mContext).load(assetUrl).submit();
                    if (future != null) {
                        try {
                            // The cast assumes the loaded drawable is a BitmapDrawable; any other
                            // drawable type, or a failed load, lands in the catch below and the
                            // banner keeps the placeholder text.
                            final BitmapDrawable bitmapDrawable = (BitmapDrawable) future.get();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs on the UI thread after the download, possibly
                                    // after the banner has started sliding; setting the text again
                                    // makes the image span show on the same banner.
                                    ss.setSpan(new VerticalImageSpan(mContext, CommonUtils.resizeBitmap(bitmapDrawable.getBitmap(), 40, 40)), giftIconIndex , giftIconIndex + "(礼物图标)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvContent.setText(ss);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }


        flTz.addView(viewAnim);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(translateAnimation);
    }

    /**
     * Shows one super-winner banner for the winner at the message's current index; the index is
     * not advanced here.
     */
    private void showGameSuperWinnersAnim(final MsgGameSuperWinners msg){
        if(flTz == null || msg == null) return;
        // CurShowIndex picks which winner in the list this banner shows. An index at or past the
        // end of the list shows nothing, so an empty list is a no-op.
        if(msg.getContent().getBody().getCurShowIndex() >= msg.getContent().getBody().getSuper_winners().size()){
            return;
        }
        MsgGameSuperWinners.ContentBean.BodyBean.GameSuperWinnerBean item = msg.getContent().getBody().getSuper_winners().get(msg.getContent().getBody().getCurShowIndex());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp280), getResources().getDimensionPixelSize(R.dimen.dp96));
        int resId = R.layout.item_anim_game_super_winner;
        // The extension key "Perya Color" selects a different layout and a shorter banner height;
        // any other key keeps the default layout and the dp96 height.
        if("Perya Color".equals(msg.getContent().getBody().getExtension())){
            resId = R.layout.item_anim_perya_color_super_winner;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp62);
        }
        final View viewAnim = LayoutInflater.from(this).inflate(resId, null);
        layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dp0), 0, 0);
        viewAnim.setLayoutParams(layoutParams);
        SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
        TextView tvContent = viewAnim.findViewById(R.id.tv_content);
        GlideUtil.loadNormalAvatar(sivAvatar,item.getProfile().getAvatar());
        String game = GameTypeUtils.getGameNameByKey(mContext, msg.getContent().getBody().getExtension());
        // The reward is located by its string form; the first occurrence wins, as with the
        // nickname.
        String reward = item.getReward() + "";
        String content = getString(R.string.super_winner_content, item.getProfile().getNickname(), game, reward);
        SpannableStringBuilder ss = new SpannableStringBuilder(content);
        int winnerNameIndex = content.indexOf(item.getProfile().getNickname());
        if(winnerNameIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold)), winnerNameIndex, winnerNameIndex + item.getProfile().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int rewardIndex = content.indexOf(reward);
        if(rewardIndex >= 0){
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold)), rewardIndex, rewardIndex + reward.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(ss);
        flTz.addView(viewAnim);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -(getWindowManager().getDefaultDisplay().getWidth() + getResources().getDimensionPixelSize(R.dimen.dp240)), 0, 0);
        translateAnimation.setInterpolator(new CustomInterpolator());
        translateAnimation.setDuration(6000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (flTz == null) {
                    return;
                }
                flTz.removeView(viewAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewAnim.startAnimation(translateAnimation);

    }

    GiftAnmManager giftAnmManager;

    /**
     * Shows the entrance animation for a joining user. It needs flTz, flGame and giftAnmManager;
     * if any is missing the call is skipped.
     */
    private void showDjglAnim(MsgUserJoin msg) {
        if (flTz == null || flGame == null || giftAnmManager == null) return;
        try {
            int level = msg.getContent().getBody().getLevel();
            View viewAnim = LayoutInflater.from(this).inflate(R.layout.anim_djgl, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            viewAnim.setLayoutParams(params);
            // Index 0 puts the entrance view beneath the children flGame already has, so the view
            // is drawn behind them.
            flGame.addView(viewAnim, 0);
            SuperImageView sivAvatar = viewAnim.findViewById(R.id.siv_avatar);
            SVGAImageView svgaImageView = viewAnim.findViewById(R.id.svga_mount);
            TextView tvContent = viewAnim.findViewById(R.id.tv_content);
            TextView tvUserName = viewAnim.findViewById(R.id.user_name);

            tvUserName.setText(msg.getContent().getBody().getNickname());
            GlideUtil.loadNormalAvatar(sivAvatar, msg.getContent().getBody().getAvatar());
            tvContent.setText(giftAnmManager.getDjglConent(level));
            RelativeLayout  rlUser=  viewAnim.findViewById(R.id.rl_user);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlUser.getLayoutParams();
            int dp100 = getResources().getDimensionPixelSize(R.dimen.dp100);
            // The user row starts one screen width to the right, off screen, with its top half a
            // screen height plus dp100 from the top. On a 1920 px tall display with dp100 = 300
            // px, the top margin is 1260 px.
            int marginTop = getWindowManager().getDefaultDisplay().getHeight() / 2 + dp100;
            layoutParams.setMargins(getWindowManager().getDefaultDisplay().getWidth(), marginTop, 0, 0);
            // Only level 5 and above adds the SVGA mount animation; lower levels play only the
            // AnimatorSet for their level.
            if( level >= 5){
                SvgaUtils svgaUtils = new SvgaUtils(mContext,svgaImageView);
                svgaUtils.initAnimator();
                svgaUtils.startAnimator(giftAnmManager.getDjglSvgaUrl(level));
            }
            AnimatorSet animatorSet = giftAnmManager.getAnimByLevel(level,VoicePartyActivity.this,rlUser);
            animatorSet.start();
            // The listener is added after start(); the end callback still fires because the set is
            // started synchronously here and ends later. It removes the whole entrance view from
            // flGame.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(flGame!=null){
                        flGame.removeView(viewAnim);
                        MyLog.e("showDjglAnim","onAnimationEnd");
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_face)
    public void onFaceClicked() {

    }

    @OnClick(R.id.fl_face_chat_zone)
    public void onFaceChatZoneClicked() {

    }

    @OnClick(R.id.ll_invite)
    public void onInviteClicked() {

    }

    /**
     * The speaker is forced on in both branches. A connected headset only changes the mode to
     * MODE_IN_COMMUNICATION, and Bluetooth SCO is torn down before the speaker is enabled.
     */
    public void changeToSpeaker() {
        boolean isHeadsetOn = isOutputHeadsetOn(mContext);
        mAudioManager.setMode(isHeadsetOn ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(true);

    }

    /**
     * SCO must be started and routing turned on together; leaving speakerphone on would win over
     * the Bluetooth route.
     */
    public void changeToBluetooth() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.startBluetoothSco();
        mAudioManager.setBluetoothScoOn(true);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * Turning off both SCO and the speaker leaves the system to route audio to the wired headset
     * when one is plugged in.
     */
    public void changeToHeadset() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /**
     * The receiver route is speaker off in a call or communication mode. HONEYCOMB is the first
     * level with MODE_IN_COMMUNICATION, and older devices use MODE_IN_CALL.
     */
    public void changeToReceiver() {
        mAudioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    // Reads the kernel's wired headset switch state
    private boolean isHeadsetExists() {
        int flag = 0;
        try {
            FileReader fileReader = new FileReader("/sys/class/switch/h2w/state");
            char[] buffer = new char[1024];
            int len = fileReader.read(buffer, 0, 1024);
            // The file holds a number. A non-zero value means a headset is plugged in. A missing
            // file, an empty read or non-numeric text leaves flag at 0, reported as no headset.
            flag = Integer.valueOf((new String(buffer, 0, len).trim()));
        } catch (FileNotFoundException e) {
            Log.e("FMTest", "This kernel does not have wired headset support");
        } catch (Exception e) {
            Log.e("FMTest", "", e);
        }
        return (flag != 0);
    }

    private void updateAudioState() {
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        if (mAudioManager == null) {
            return;
        }
        // Below API 23 the legacy isWiredHeadsetOn and Bluetooth getters decide the route. Their
        // order gives wired priority over SCO, and SCO over A2DP. With nothing connected the
        // speaker is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (mAudioManager.isWiredHeadsetOn()) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(false);
            } else if (mAudioManager.isBluetoothScoOn()) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();
            } else if (mAudioManager.isBluetoothA2dpOn()) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setBluetoothA2dpOn(true);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();
            } else {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setBluetoothA2dpOn(false);
                mAudioManager.setSpeakerphoneOn(true);
            }
        } else {
            // From API 23 the list of output devices decides the route. Any Bluetooth SCO or A2DP
            // output wins, then any wired output, and with none of these the speaker is on.
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            boolean result = false, isBluetoothSco = false;
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                switch (audioDeviceInfo.getType()) {
                    case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                        MyLog.e("VoicePartyActivity", "updateAudioState:TYPE_BLUETOOTH_SCO");
                        isBluetoothSco = true;
                        result = true;
                        break;

                    case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                        result = true;
                        break;

                    case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                        result = true;
                        break;


                }
            }
            if (isBluetoothSco) {
                mAudioManager.setBluetoothScoOn(true);
                mAudioManager.setSpeakerphoneOn(false);
                mAudioManager.startBluetoothSco();

            } else if (result) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setSpeakerphoneOn(false);
            }

            // This runs after the branch above, not as its else, so the speaker case is handled in
            // one place whatever the Bluetooth state.
            if (!result) {
                MyLog.e("VoicePartyActivity", "updateAudioState:setSpeakerphoneOn");
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.setSpeakerphoneOn(true);
            }


        }
    }

    /**
     * Counts only USB devices, USB accessories and docks as inputs on API 23 and later. A wired or
     * Bluetooth microphone alone returns false there, while older levels use the wired and
     * Bluetooth flags.
     */
    public static boolean isInputHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
            MyLog.e("VoicePartyActivity", "input devices:" + devices);
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "AudioDeviceInfo.type:" + audioDeviceInfo.getType());
            }
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "input AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_DOCK) {
                    return true;
                }
            }
            return false;

        }
    }

    /**
     * Reports true if any wired, Bluetooth SCO or A2DP, or USB headset output is present. A
     * missing AudioManager returns false.
     */
    public static boolean isOutputHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                MyLog.e("VoicePartyActivity", "output AudioDeviceInfo.type:" + audioDeviceInfo.getType());
                if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                    return true;
                }
            }
            return false;
        }
    }
}
