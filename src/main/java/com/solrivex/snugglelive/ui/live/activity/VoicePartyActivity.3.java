package com.solrivex.snugglelive.ui.live.activity;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.Unbinder;
import com.live.sdk.audio.OnAudioAmplitudeListener;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.fragment.BlindBoxFragment;
import com.solrivex.snugglelive.ui.live.fragment.GamePeryaFragment;
import com.solrivex.snugglelive.ui.live.fragment.GameRouletteFragment;
import com.solrivex.snugglelive.ui.live.fragment.GameTeenPattiFragment;
import com.solrivex.snugglelive.ui.live.fragment.GiftParentFragmernt;
import com.solrivex.snugglelive.ui.live.holder.PartySeatHolder;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;
import com.solrivex.snugglelive.widget.dialog.SeatRequestQueueDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePartyActivity extends AppActivity implements OnAudioAmplitudeListener, LifecycleObserver {
    @BindView(R.id.igift_tool)
    LinearLayout igiftTool;
    @BindView(R.id.ll_game_content)
    LinearLayout llGameContent;
    boolean isPlayEffect;
    @BindView(R.id.iv_request_seat)
    ImageView ivRequestSeat;
    @BindView(R.id.iv_game_rankings)
    ImageView ivGameRankings;
    FragmentManager manager;
    int curFragmentIndex;
    PartyInformationBean partyInfoBean;
    MsgPartyContext.ContentBean.BodyBean partyContext;
    /**
     * 普通座位（非麦位大哥位）
     */
    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatBean> normalSeats;
    ArrayList<PartySeatHolder> seatViewHolders;
    private String pushUrl;
    private Fragment gameFragmernt;
    private Timer timer;
    PartySeatHolder curClickedSeatHolder;
    Thread djgl_anim_thread;
    Thread dyj_anim_thread;
    Thread gift_anim_thread;
    Thread gift_tz_thread;
    private PermissionReqTipDialog permissionReqTipDialog;
    SeatRequestQueueDialog requestQueueDialog;
    String session;
    String tipTarget;
    private Unbinder unbinder;
    private Handler handler;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        Log.e("ProcessLifeCycler", "onAppBackground called");
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHaveNewPrivateMessage();
        pushEvent(TvEventCode.Http_firstPaymentPackage);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyLog.e("VoicePartyActivity", "onDestroy");

        // The animation threads are only interrupted, not joined. Each one must handle the
        // interrupt itself to stop.
        if (gift_anim_thread != null)
            gift_anim_thread.interrupt();

        if (gift_tz_thread != null)
            gift_tz_thread.interrupt();

        if (djgl_anim_thread != null)
            djgl_anim_thread.interrupt();

        if (dyj_anim_thread != null)
            dyj_anim_thread.interrupt();

        // handler is used without a null check, so it must already be set before the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);

        removeEventListener(TvEventCode.Msg_Party_Enable_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Switch_Extension_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Invite_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Disable_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Sync_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Request_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Property_Update_EVENT);

        removeEventListener(TvEventCode.Msg_Party_Started_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Ended_EVENT);

        removeEventListener(TvEventCode.Msg_User_Leave_EVENT);
        removeEventListener(TvEventCode.Msg_User_Join_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Joined_EVENT);

        removeEventListener(TvEventCode.Http_userPartyStreams);
        removeEventListener(TvEventCode.Http_actorPartyClose);
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Msg_GIFT);
        removeEventListener(TvEventCode.Http_sendGift);
        removeEventListener(TvEventCode.Local_Msg_CloseGift);
        removeEventListener(TvEventCode.Local_Msg_SwitchtoGame);
        removeEventListener(TvEventCode.Http_partyLeaveSeat);
        removeEventListener(TvEventCode.Local_Msg_Ear_Return_Changed);
        removeEventListener(TvEventCode.Local_Msg_Show_Effect_Changed);
        removeEventListener(TvEventCode.Local_Msg_Show_Chat_Changed);
        removeEventListener(TvEventCode.Msg_Game_Refund);
        removeEventListener(TvEventCode.Msg_Private_Message_EVENT);
        removeEventListener(TvEventCode.Msg_WSConnected);
        removeEventListener(TvEventCode.Http_actorPartyResume);
        removeEventListener(TvEventCode.Http_userPartyJoin);
        removeEventListener(TvEventCode.Msg_Party_StartCacheMsg_EVENT);
        removeEventListener(TvEventCode.Http_actorMuteSeat);
        removeEventListener(TvEventCode.Http_actorUnmuteSeat);
        removeEventListener(TvEventCode.Msg_Mute_Seat_EVENT);
        removeEventListener(TvEventCode.Msg_Unmute_Seat_EVENT);
        removeEventListener(TvEventCode.Local_Msg_Chat_her);
        removeEventListener(TvEventCode.Msg_Game_Super_Winners);
        removeEventListener(TvEventCode.Msg_Kicked_Out_EVENT);
        removeEventListener(TvEventCode.Msg_Blind_Box_Treasure);
        removeEventListener(TvEventCode.Msg_Blind_Box_SoldOut);
        removeEventListener(TvEventCode.Http_firstPaymentPackage);
        removeEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT);
        removeEventListener(TvEventCode.Http_dailyTasks);
        removeEventListener(TvEventCode.Msg_Staff_Unset_EVENT);
        removeEventListener(TvEventCode.Msg_Staff_Set_EVENT);
        removeEventListener(TvEventCode.Http_actorKickSeat);
        removeEventListener(TvEventCode.Http_actorKickOut);
        removeEventListener(TvEventCode.Http_unlockLevelConfig);

        // Unbinding clears the bound views. Work that can still reach them must already be
        // stopped, which is why the timer is cancelled and the holders released next.
        unbinder.unbind();

        removeSoftKeyboardListener();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        VoicePlayUtils.destoy();

        // Setting the field to null after cancel keeps updateRequestCountDown from cancelling the
        // same timer twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        releaseLiveView();

        // Every seat holder is released, whether or not its seat is occupied. seatViewHolders must
        // therefore be non-null when the activity is destroyed.
        for (int i = 0; i < seatViewHolders.size(); i++) {
            seatViewHolders.get(i).release();
        }

        if (permissionReqTipDialog != null) {
            permissionReqTipDialog.dismiss();
            permissionReqTipDialog = null;
        }

        MyLog.e("VoicePartyActivity", "onDestroy ended");
    }

    @Override
    public void onEventAudioAmplitude(double amplitude) {
        PartySeatHolder seatHolder = getSeatHolder(application.getID());
        if (seatHolder != null) {
            seatHolder.onSelfAudioAmplitude(amplitude);
        }
    }

    /**
     * Back is always consumed, so it never finishes the activity directly. If a game, gift or
     * blind box panel is showing, the first press hides it. Otherwise, including when the
     * container was visible but none of its fragments were, the menu opens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 先收起游戏/礼物/盲盒面板，否则打开菜单
            if (llGameContent.getVisibility() == View.VISIBLE) {
                llGameContent.setVisibility(View.GONE);
                if (gameFragmernt != null && gameFragmernt.isVisible()) {
                    manager.beginTransaction().hide(gameFragmernt).commitAllowingStateLoss();
                    return true;
                } else if (giftParentFragmernt != null && giftParentFragmernt.isVisible()) {
                    // The gift panel covers the gift toolbar, so the toolbar is restored when the
                    // panel closes.
                    igiftTool.setVisibility(View.VISIBLE);
                    manager.beginTransaction().hide(giftParentFragmernt).commitAllowingStateLoss();
                    return true;
                } else if (blindBoxFragment != null && blindBoxFragment.isVisible()) {
                    manager.beginTransaction().hide(blindBoxFragment).commitAllowingStateLoss();
                    return true;
                }
            }
            onMenuClicked();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is the one whose grant starts the live view with pushUrl. Only the first
        // result is checked, so a multi-permission request succeeds on its first entry alone.
        if (requestCode == 2) {
            if (permissionReqTipDialog != null) {
                permissionReqTipDialog.dismiss();
                permissionReqTipDialog = null;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLiveView(pushUrl);
            } else {
                ToastUtil.show("未获得相应权限");
            }
        }
    }

    public void setCurClickedSeatHolder(PartySeatHolder curClickedSeatHolder) {
        this.curClickedSeatHolder = curClickedSeatHolder;
    }

    /**
     * flags is a bit set: bit 0 is the boss seat and bit 2 is the radio. For example, flags 5
     * (binary 101) means both are on, and flags 1 means boss seat only. Without party info the
     * result is false.
     */
    public boolean isVoiceRadio() {
        //Bit0: 大哥位，Bit2: 电台
        if (partyInfoBean != null) {
            return (partyInfoBean.getFlags() & (1 << 2)) == (1 << 2);
        }
        return false;
    }

    /**
     * Returns an empty string, not null, when party info is missing.
     */
    public String getExtension() {
        if (partyInfoBean != null) {
            return partyInfoBean.getExtension();
        }
        return "";
    }

    /**
     * Same rule as getExtension: an empty string when party info is missing.
     */
    public String getPartyPassword() {
        if (partyInfoBean != null) {
            return partyInfoBean.getPassword();
        }
        return "";
    }

    public boolean isBossSeatEnabled() {
        boolean result = false;
        if (partyInfoBean != null) {
            //Bit0: 大哥位，Bit2: 电台
            result = (partyInfoBean.getFlags() & (1 << 0)) == (1 << 0);
            MyLog.e("VoicePartyActivity", "BossFlag>> Flag:" + partyInfoBean.getFlags());
        }
        return result;
    }

    public MsgPartyContext.ContentBean.BodyBean getPartyContext() {
        return this.partyContext;
    }

    /**
     * May be called from the timer thread. It removes items from the shared seat request list in
     * place, then posts the seat request status update to the UI thread. A null or empty list does
     * nothing, not even the UI update.
     */
    public void removeExpiredRequest(List<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> expiredRequests) {

        if (expiredRequests != null && expiredRequests.size() != 0) {

            for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean item : expiredRequests) {
                partyContext.getSeat_requests().remove(item);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSeatRequestStatus();
                }
            });
        }
    }

    public boolean isPlayEffect() {
        return isPlayEffect;
    }

    /**
     * The host always sees rankings. Other users see them only when the party has a non-empty
     * extension and they sit in a normal seat with profile permission 2. Anyone not seated gets
     * false.
     */
    public boolean isShowGameRankings(String uid) {
        boolean result = false;
        if (isHost()) {
            result = true;
        } else {
            if (partyInfoBean != null && !TextUtils.isEmpty(partyInfoBean.getExtension())) {
                MsgPartyContext.ContentBean.BodyBean.SeatBean curUserSeat = null;
                if (normalSeats != null && uid != null) {
                    for (MsgPartyContext.ContentBean.BodyBean.SeatBean item : normalSeats) {
                        if (item != null && item.getProfile() != null && uid.equals(item.getProfile().getId())) {
                            curUserSeat = item;
                            break;
                        }
                    }
                }
                if (curUserSeat != null && curUserSeat.getProfile() != null && curUserSeat.getProfile().getPermission() == 2) {
                    result = true;
                }
            }
        }
        return result;
    }

    public boolean isStaff() {
        if (partyInfoBean != null) {
            return partyInfoBean.isStaff();
        } else {
            return false;
        }
    }

    /**
     * A founder without an id throws inside the try. It is caught and reported as not host, rather
     * than crashing the caller.
     */
    public boolean isHost() {
        boolean isHost = false;
        try {
            if (partyInfoBean != null) {
                if (partyInfoBean.getFounder() != null) {
                    if (partyInfoBean.getFounder().getId().equals(Application.getApplication().getID())) {
                        isHost = true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isHost;
    }

    /**
     * An empty or null id is never treated as the host.
     */
    public boolean isHost(String userId) {
        boolean isHost = false;
        try {
            if (!TextUtils.isEmpty(userId)) {
                if (partyInfoBean != null) {
                    if (partyInfoBean.getFounder() != null) {
                        if (partyInfoBean.getFounder().getId().equals(userId)) {
                            isHost = true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isHost;
    }

    /**
     * Relies on normalSeats and seatViewHolders being kept in the same order and size. The holder
     * at index i belongs to seat i. Returns null for a null id or a user who is not seated.
     */
    public PartySeatHolder getSeatHolder(String userId) {
        if (normalSeats != null && userId != null) {
            for (int i = 0; i < normalSeats.size(); i++) {
                MsgPartyContext.ContentBean.BodyBean.SeatBean item = normalSeats.get(i);
                if (item != null && item.getProfile() != null && userId.equals(item.getProfile().getId())) {
                    return seatViewHolders.get(i);
                }
            }
        }
        return null;
    }

    public boolean isSitDown(String userId) {
        boolean result = false;
        if (normalSeats != null && userId != null) {
            for (MsgPartyContext.ContentBean.BodyBean.SeatBean item : normalSeats) {
                if (item != null && item.getProfile() != null && userId.equals(item.getProfile().getId())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Schedules a fixed one-second tick that drops expired seat requests and refreshes the open
     * queue dialog. Any earlier timer is cancelled first, so only one tick runs at a time and
     * calling this again restarts the countdown. The first run comes after one second, then every
     * second.
     */
    private void updateRequestCountDown() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, not the UI thread. Only list edits and the posted
                // runnables happen here; views are touched through runOnUiThread.
                if (ivRequestSeat != null && getPartyContext() != null && getPartyContext().getSeat_requests().size() > 0) {
                    // Expired items are gathered into a separate list and removed afterwards.
                    // Removing them while iterating getSeat_requests() would throw
                    // ConcurrentModificationException. A request counts as expired once expire_at
                    // is strictly earlier than the current stamp.
                    ArrayList<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> mock = new ArrayList<>();
                    for (MsgPartyContext.ContentBean.BodyBean.SeatRequestBean item : getPartyContext().getSeat_requests()) {
                        if ((item.getExpire_at() - TimeUtils.getInstance().getNowStamp()) < 0) {
                            mock.add(item);
                        }
                    }

                    if (mock.size() > 0) {
                        removeExpiredRequest(mock);
                    }

                    if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Visibility is checked again because the dialog can be dismissed
                                // between posting this runnable and its run.
                                if (requestQueueDialog != null && requestQueueDialog.isVisible()) {
                                    requestQueueDialog.notifyDataSetChange();
                                }
                            }
                        });
                    }
                }
            }
        };

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(task, 1000, 1000);
    }

    private BlindBoxFragment blindBoxFragment;
    private GiftParentFragmernt giftParentFragmernt;

    public void hideFragments(FragmentTransaction ft) {
        // Only adds hide operations to the caller's transaction. The caller is responsible for
        // committing it.
        if (gameFragmernt != null) {
            ft.hide(gameFragmernt);
        }
        if (giftParentFragmernt != null) {
            ft.hide(giftParentFragmernt);
        }
        if (blindBoxFragment != null) {
            ft.hide(blindBoxFragment);
        }
    }

    /**
     * 游戏/礼物/盲盒
     *
     * @param index 1:游戏 2:礼物 3:盲盒
     */

    public void showFragment(int index) {
        MyLog.e("VoicePartyActivity", "showFragment:" + index);
        pushEvent(TvEventCode.Http_getWallet);
        FragmentTransaction ft = manager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 1:
                if (gameFragmernt != null) {
                    ft.show(gameFragmernt);
                } else {
                    // Without party info or an extension, the method returns before committing.
                    // The hide of other panels is discarded and the container visibility is left
                    // unchanged.
                    if (partyInfoBean != null && partyInfoBean.getExtension() != null) {
                        MyLog.e("VoicePartyActivity", "extension:" + partyInfoBean.getExtension());
                        String starAccount = "";
                        if (partyInfoBean.getFounder() != null) {
                            starAccount = partyInfoBean.getFounder().getId();
                        }

                        // The game fragment is chosen once from the extension string and then
                        // cached. A later change of extension keeps showing the first game until
                        // gameFragmernt is cleared. An unknown extension adds nothing, yet the
                        // container below is still shown.
                        switch (partyInfoBean.getExtension()) {
                            case "Perya Color":
                                ft.add(R.id.fl_game, this.gameFragmernt = GamePeryaFragment.getInstanse(session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;

                            case "Roulette":
                                ft.add(R.id.fl_game, this.gameFragmernt = GameRouletteFragment.getInstanse(application.isBroadcaster(), session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;
                            case "Golden Flower":
                                ft.add(R.id.fl_game, this.gameFragmernt = GameTeenPattiFragment.getInstanse(application.isBroadcaster(), session, starAccount, "party"));
                                if (isShowGameRankings(application.getID())) {
                                    ivGameRankings.setVisibility(View.VISIBLE);
                                } else {
                                    ivGameRankings.setVisibility(View.GONE);
                                }
                                break;

                            default:
                                ivGameRankings.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        return;
                    }
                }
                break;
            case 2:
                // isAdded is checked for the gift panel only, so a gift fragment that exists but
                // was never attached is created again.
                if (giftParentFragmernt != null && giftParentFragmernt.isAdded()) {
                    ft.show(giftParentFragmernt);
                } else {
                    ft.add(R.id.ll_game_content, this.giftParentFragmernt = GiftParentFragmernt.getInstanse(application.getID(), isHost(), "party", tipTarget));
                }
                break;
            case 3:
                if (blindBoxFragment != null) {
                    ft.show(blindBoxFragment);
                } else {
                    ft.add(R.id.fl_blind_box, this.blindBoxFragment = new BlindBoxFragment());
                }
                break;
        }

        // The container is made visible before commit, so the newly shown panel has a visible
        // parent when it appears.
        if (llGameContent.getVisibility() != View.VISIBLE) {
            llGameContent.setVisibility(View.VISIBLE);
        }

        ft.commitAllowingStateLoss();
        // Recorded after commit. The index stays unchanged when case 1 returns early.
        curFragmentIndex = index;
    }

}
