package com.solrivex.snugglelive.ui.live.activity;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.live.sdk.camera.CameraListener;
import com.live.sdk.configuration.AudioConfiguration;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.live.sdk.utils.SopCastLog;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.PartyMsg;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.fragment.MessageListFragment;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.utils.MyLog;
import java.util.ArrayList;

/**
 * 语音派对
 */
public class VoicePartyActivity extends AppActivity implements LifecycleObserver, OnAudioAmplitudeListener {

    @BindView(R.id.liveView)
    FrameLayout mLFLiveViewParent;

    private CameraLivingView mLFLiveView;

    private RtmpSender mRtmpSender;

    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;//普通麦位
    ArrayList<PartySeatHolder> seatViewHolders;

    //耳返开关
    boolean isEarReturn;
    private RtmpSender.OnSenderListener mSenderListener;

    private void releaseLiveView() {
        try {
            // The sender is stopped before the view so no packets are pushed while the view is
            // being released; each field is nulled so a second call does nothing.
            if (mRtmpSender != null) {
                mRtmpSender.stop();
                mRtmpSender = null;
            }
            if (mLFLiveView != null) {
                mLFLiveView.stop();
                // Detaching the sender keeps the view from referring to a sender that has already
                // been stopped.
                mLFLiveView.setSender(null);
                mLFLiveView.release();
                if (mLFLiveViewParent != null) {
                    if (mLFLiveViewParent.getChildCount() > 0) {
                        mLFLiveViewParent.removeAllViews();
                    }
                }
                mLFLiveView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createLiveView() {
        //本人在麦位上时沿用麦位的静音状态
        boolean mute = false;
        // If the current user already occupies a normal seat, that seat's mute flag carries over
        // into the new stream; otherwise mute stays false and only the local setting applies.
        if (normalSeats != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : normalSeats) {
                if (seat != null && seat.getProfile() != null) {
                    if (application.getID().equals(seat.getProfile().getId())) {
                        mute = seat.isMuted();
                        break;
                    }
                }
            }
        }

        mLFLiveView = new CameraLivingView(this);
        mLFLiveView.setRecordVideo(false);
        mLFLiveView.openEarReturn(isEarReturn);
        mLFLiveView.setAudioAmplitudeListener(this);
        // Muted when either the saved local microphone setting or the seat state says so; neither
        // can unmute the other.
        mLFLiveView.mute(Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(mContext) || mute);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        mLFLiveViewParent.addView(mLFLiveView, layoutParams);
    }

    private void initLiveView(String urlString) {

        MyLog.e("VoicePartyActivity", "initLiveView:" + urlString);
        // Any previous view and sender are torn down first so only one CameraLivingView sits in
        // the parent and the old stream connection is stopped before a new one opens.
        if (mLFLiveView != null) {
            releaseLiveView();
        }
        createLiveView();
        //调试模式打开
        SopCastLog.isOpen(true);
        //预览
        mLFLiveView.init();
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder();
        builder.setOrientation(CameraConfiguration.Orientation.PORTRAIT).setFacing(CameraConfiguration.Facing.FRONT);
        CameraConfiguration cameraConfiguration = builder.build();
        mLFLiveView.setCameraConfiguration(cameraConfiguration);

        //配置音频参数
        AudioConfiguration.Builder builder1 = new AudioConfiguration.Builder();
        //耳机连接时关闭回声消除
        boolean enableAec = !isOutputHeadsetOn(mContext) && !isInputHeadsetOn(mContext);
        builder1.setAec(enableAec);
        mLFLiveView.setAudioConfiguration(builder1.build());

        VideoConfiguration.Builder builder2 = new VideoConfiguration.Builder();
        builder2.setSize(720, 1280);
        builder2.setBps(400, 4 * 1024);
        mLFLiveView.setVideoConfiguration(builder2.build());
        mLFLiveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {

            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(VoicePartyActivity.this, "相机开启失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCameraChange() {
                Toast.makeText(VoicePartyActivity.this, "相机切换成功", Toast.LENGTH_SHORT).show();

            }
        });
        RtmpPacker packer = new RtmpPacker();
        //需要与创建的直播时的参数一致
        packer.initAudioParams(44100, 16, false);
        mLFLiveView.setPacker(packer);

        mRtmpSender = new RtmpSender();
        // Same 720 by 1280 size as the video configuration above.
        mRtmpSender.setVideoParams(720, 1280);
        mRtmpSender.setAddress(urlString);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        mLFLiveView.setSender(mRtmpSender);
        mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
                Toast.makeText(VoicePartyActivity.this, "直播成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void startError(int error) {
                Toast.makeText(VoicePartyActivity.this, "直播失败：" + error, Toast.LENGTH_SHORT).show();
                // A failed start releases the view and sender, so a later initLiveView builds
                // everything again.
                releaseLiveView();
            }
        });
        mRtmpSender.connect();
    }

    void updateSeatUI() {
        try {
            // Assumes normalSeats has at least as many entries as seatViewHolders; any exception,
            // including a null list, is only printed and later holders are left unbound.
            for (int i = 0; i < seatViewHolders.size(); i++) {
                seatViewHolders.get(i).onBind(normalSeats.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void updateSeatUI(int index) {

        // Only indexes 0 to 8 are bound, nine seats; the lists must hold at least index plus one
        // entries or get throws.
        if (index >= 0 && index <= 8) {
            seatViewHolders.get(index).onBind(normalSeats.get(index));
        }
    }

    private MessageListFragment messageListFragment;

    /**
     * 聊天列表为空时把欢迎语加入聊天
     *
     * @param salutatory
     */
    private void addSalutatoryToChat(String salutatory) {

        ArrayList divertingList = VoicePartyFloatingWindow.getInstance().getMessageList();
        // The welcome text is added only once the fragment exists, the text is not empty, and the
        // floating window holds no messages, so a carried-over chat is not prefixed with it.
        if (messageListFragment != null && !TextUtils.isEmpty(salutatory) && (divertingList == null || divertingList.size() == 0)) {
            // 本地显示欢迎语
            PartyMsg myMsg = new PartyMsg(salutatory);
            messageListFragment.addData(myMsg);
        }
    }
}
