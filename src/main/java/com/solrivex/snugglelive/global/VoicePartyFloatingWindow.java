/*
 * Keeps a small floating window for an ongoing voice party on screen while the user moves through
 * other activities, and plays the party's seat streams inside it. A global activity lifecycle hook
 * keeps a stack of eligible activities. showFloatingWindow attaches the window as a panel to the
 * top activity, and onCreate and onDestroy move it whenever the host activity changes. Party
 * events from the shared event manager drive the media: a matching sync stores the party context
 * and requests stream info, then each stream entry starts either a WebRTC player in a nine-slot
 * seat list or an RTMP publisher for the local user. Chat, gift and similar events go into a
 * shared message list while the window is up; tapping the window tears everything down and reopens
 * the party screen.
 */
package com.solrivex.snugglelive.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.live.sdk.configuration.AudioConfiguration;
import com.live.sdk.configuration.CameraConfiguration;
import com.live.sdk.configuration.VideoConfiguration;
import com.live.sdk.stream.packer.rtmp.RtmpPacker;
import com.live.sdk.stream.sender.rtmp.RtmpSender;
import com.live.sdk.ui.CameraLivingView;
import com.live.sdk.utils.SopCastLog;
import com.alberio.libwswebrtc.WsWebRTCSurfaceView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgLeaveSeat;
import com.solrivex.snugglelive.bean.msg.MsgMessage;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgPartyEnded;
import com.solrivex.snugglelive.bean.msg.MsgPartyJoined;
import com.solrivex.snugglelive.bean.msg.MsgPartyStarted;
import com.solrivex.snugglelive.bean.msg.MsgTakeSeat;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.resp.PartyStreamsModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.live.activity.PartyRoomRuleActivity;
import com.solrivex.snugglelive.ui.live.activity.UserPartySettingsActivity;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.ui.live.rtcobserver.WebRTCController;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance that is both an event listener and a player notification target; its
 * fields are shared state read by lifecycle callbacks, event handlers and delayed handler tasks
 * alike.
 */
public class VoicePartyFloatingWindow implements EventManager.OnEventListener, WebRTCController.PlayerNotification {

    private static VoicePartyFloatingWindow instance;
    public static final String TAG = "VoicePartyFloatingWindow";

    /**
     * Synchronized so that only one instance is built and init, which registers all event
     * listeners, runs just once.
     */
    public static synchronized VoicePartyFloatingWindow getInstance() {
        if (null == instance) {
            instance = new VoicePartyFloatingWindow();
            instance.init();
        }
        return instance;
    }

    /**
     * Fills playerList with nine nulls so that seat numbers 0 to 8 can be used directly with get
     * and set; on an empty list those calls would throw. It then subscribes to the events
     * dispatched in onEventRunEnd.
     */
    private void init() {
        for (int i = 0; i <= 8; i++) {
            playerList.add(null);
        }
        eventManager = AndroidEventManager.getInstance();
        eventManager.addEventListener(TvEventCode.Msg_Party_Leave_Seat_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_Party_Take_Seat_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_Party_Ended_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_Party_Sync_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_WSConnected, this);
        eventManager.addEventListener(TvEventCode.Http_userPartyStreams, this);
        eventManager.addEventListener(TvEventCode.Msg_Party_Joined_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_Party_Started_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_Chat_Messge_EVENT, this);
        eventManager.addEventListener(TvEventCode.Msg_LeaveRoom, this);
        eventManager.addEventListener(TvEventCode.Msg_JoinRoom, this);
        eventManager.addEventListener(TvEventCode.Msg_UserKicked, this);
        eventManager.addEventListener(TvEventCode.Msg_Follow_broadcast, this);
        eventManager.addEventListener(TvEventCode.Msg_Guard, this);
        eventManager.addEventListener(TvEventCode.Msg_GIFT, this);
        eventManager.addEventListener(TvEventCode.Msg_User_Blocked, this);
        eventManager.addEventListener(TvEventCode.Msg_RoomBigWin, this);
        eventManager.addEventListener(TvEventCode.Msg_User_Join_EVENT, this);
    }
    /**
     * Created without a looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and every delayed task below runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Non-null while a floating window exists; nearly every handler checks it before acting, so
     * setting it to null turns the event handling off.
     */
    private View contentView;

    private WindowManager windowManager;

    /**
     * Holds the reference passed in by the caller rather than a copy, so the messages added by
     * addData show up in the caller's list as well.
     */
    private ArrayList messageList;

    /**
     * Reports only whether a view exists, not whether it is attached right now; it stays true
     * between a removeView and the delayed re-add.
     */
    public boolean isShowing() {
        return contentView != null;
    }

    public ArrayList getMessageList() {
        return messageList;
    }

    public void setMessageList(ArrayList messageList) {
        this.messageList = messageList;
    }

    public PartyInformationBean getPartyInformationBean() {
        return partyInformationBean;
    }

    /**
     * The party the window stands for; its session is compared against the channel or session of
     * each incoming event.
     */
    private PartyInformationBean partyInformationBean;

    /**
     * The activity currently hosting the window; it is only ever assigned from an activity, which
     * the cast in the sender listener relies on.
     */
    private Context context;
    AndroidEventManager eventManager;

    /**
     * Runs when the window is tapped: stops publishing, stops and releases every seat player,
     * removes the view, then opens VoicePartyActivity with the party info under the key
     * "voice_party_info".
     */
    public void returnVoiceParty() {
        MyLog.e(TAG, "returnVoiceParty");

        // A null window token means the view is not attached, for example while a delayed re-add
        // is still pending, and then the tap is ignored.
        if (null == contentView || null == windowManager || null == contentView.getWindowToken()) {
            return;
        }
        releaseLiveView();
        for (int i = 0; i < playerList.size(); i++) {
            WebRTCController wsWebRTCController = playerList.get(i);
            if (null != wsWebRTCController) {
                wsWebRTCController.stop();
                wsWebRTCController.release();
                playerList.set(i, null);
            }
        }
        // The publisher container belongs to the view being removed, so it is dropped together
        // with it.
        mLFLiveViewParent = null;

        windowManager.removeView(contentView);
        contentView = null;
        // Unlike closeSuspendWindow, this also drops the window manager, so later lifecycle calls
        // find nothing to reattach.
        windowManager = null;
        Intent intent = new Intent(context, VoicePartyActivity.class);
        intent.putExtra("voice_party_info", partyInformationBean);
        context.startActivity(intent);
        // Cleared only after putExtra has read it; from here on, every party event handler ignores
        // incoming events.
        partyInformationBean = null;
        MyLog.e(TAG, "returnVoiceParty success");
    }

    /**
     * Meant to be called with the Application object; it forwards the created, resumed, paused and
     * destroyed callbacks of every activity to the singleton.
     */
    public void configure(android.app.Application application) {
        // registerActivityLifecycleCallbacks exists only from API level 14, so earlier versions
        // just log the problem and register nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e(TAG, "This method is not supported before ICE_CREAM_SANDWICH (Api Level 14)");
            return;
        }

        application.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                VoicePartyFloatingWindow.getInstance().onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                VoicePartyFloatingWindow.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                VoicePartyFloatingWindow.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                VoicePartyFloatingWindow.getInstance().onDestroy(activity);
            }

        });
    }

    /**
     * Activities that may host the window, in creation order, with the last one treated as the
     * top. It also serves as the lock for onCreate and onDestroy.
     */
    ArrayList<Activity> showFloatingActivityList = new ArrayList<Activity>();

    /**
     * Records the new activity. If a window is active, it detaches the window from its current
     * host and adds it to this activity 200 ms later, using the decor view token read here during
     * onCreate.
     */
    public void onCreate(Activity activity) {
        // The party screen and its rule and settings screens are never pushed onto the stack, so
        // the window never attaches to them.
        if (activity instanceof VoicePartyActivity
                || activity instanceof PartyRoomRuleActivity
                || activity instanceof UserPartySettingsActivity) {
            return;
        }
        synchronized (showFloatingActivityList) {
            showFloatingActivityList.add(activity);

            // Before showFloatingWindow has run, activities are only recorded.
            if (null == contentView || null == partyInformationBean) {
                return;
            }

            if (null == windowManager || null == layoutParams) {
                return;
            }
            try {
                // removeView throws when the view is not attached to this manager, for example
                // when an earlier add has not happened yet; the exception is printed so that the
                // move still goes ahead.
                windowManager.removeView(contentView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fields switch to the new host at once, but the posted task reads them only when
            // it runs, so a move made in the meantime decides where the view ends up.
            windowManager = activity.getWindowManager();
            this.context = activity;
            layoutParams.token = activity.getWindow().getDecorView().getWindowToken();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        windowManager.addView(contentView, layoutParams);
                        MyLog.e(TAG, "onResume::addView:" + contentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // One retry, one second later; if that also throws, the error is only
                        // printed and contentView stays set with no window showing it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    windowManager.addView(contentView, layoutParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }
            }, 200);
            MyLog.e(TAG, "onCreate::contentView:" + contentView);
        }
    }

    /**
     * Only logs the activity; onPause does nothing.
     */
    public void onResume(Activity activity) {
        MyLog.e(TAG, "onResume::activity:" + activity + "content:" + context);
    }

    public void onPause(Activity activity) {

    }

    /**
     * When the destroyed activity is the current host, it detaches the window and moves it to the
     * activity below it on the stack; any other eligible activity is simply taken off the stack at
     * the end.
     */
    public void onDestroy(Activity activity) {
        if (activity instanceof VoicePartyActivity
                || activity instanceof PartyRoomRuleActivity
                || activity instanceof UserPartySettingsActivity) {
            return;
        }
        synchronized (showFloatingActivityList) {
            // Non-host activities fall through to the plain removal at the bottom.
            if (activity == context) {

                if (null != contentView && null != partyInformationBean) {
                    // With no window state to move, the host is only taken off the stack.
                    if (null == windowManager || null == layoutParams) {
                        showFloatingActivityList.remove(activity);
                        return;
                    }
                    try {
                        windowManager.removeView(contentView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Activity topActivity = null;
                    if (showFloatingActivityList.size() > 0) {
                        topActivity = showFloatingActivityList.get(showFloatingActivityList.size() - 1);
                    }
                    // The host is moved only when it is the top of the stack. For example, with
                    // stack [A, B] and host A destroyed, the view is removed, A stays in the list,
                    // and nothing is re-added.
                    if (topActivity != activity) {
                        MyLog.e(TAG, "onDestroy>>Exception>>Activity:" + activity + ">>TopActivity:" + topActivity);
                        return;
                    }
                    showFloatingActivityList.remove(topActivity);

                    // After the host is popped, the previous entry becomes the new host. For
                    // example, with stack [A, B] and host B destroyed, B is removed and the view
                    // is re-added to A after 1 ms. With an empty stack it stays detached while
                    // contentView is still set.
                    if (showFloatingActivityList.size() > 0) {
                        topActivity = showFloatingActivityList.get(showFloatingActivityList.size() - 1);
                    } else {
                        return;
                    }
                    if (null == topActivity) {
                        return;
                    }
                    // The view was already removed a few lines above.
                    windowManager = topActivity.getWindowManager();
                    context = topActivity;
                    layoutParams.token = topActivity.getWindow().getDecorView().getWindowToken();
                    // The 1 ms delay lets the add run after the current destroy callback has
                    // returned.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            windowManager.addView(contentView, layoutParams);
                            MyLog.e(TAG, "onDestroy::addView:" + contentView);
                        }
                    }, 1);
                    MyLog.e(TAG, "onDestroy::contentView:" + contentView);
                    return;
                }
            }
            showFloatingActivityList.remove(activity);
        }
    }

    /**
     * Built once in showFloatingWindow and reused on every move, where only the token is
     * rewritten; the same object is also handed to the touch listener.
     */
    WindowManager.LayoutParams layoutParams;

    /**
     * Attaches a new window to the activity on top of the stack. With an empty stack, get throws
     * and the catch below prints the error, so nothing is shown.
     */
    public void showFloatingWindow(PartyInformationBean partyInformationBean, ArrayList messageList) {
        try {
            MyLog.e(TAG, "showFloatingWindow:" + partyInformationBean.getName());
            Activity activity = showFloatingActivityList.get(showFloatingActivityList.size() - 1);
            this.partyInformationBean = partyInformationBean;
            this.messageList = messageList;
            windowManager = activity.getWindowManager();
            context = activity;
            layoutParams = new WindowManager.LayoutParams();
            // Size comes from the dp80 and dp90 dimension resources, and the starting offset from
            // dp300 and dp20.
            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp80);
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp90);
            layoutParams.x = context.getResources().getDimensionPixelSize(R.dimen.dp300);
            layoutParams.y = context.getResources().getDimensionPixelSize(R.dimen.dp20);
            // An application panel is a child window tied to its parent activity's token, which is
            // why every move has to rewrite the token.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Not touch modal lets touches outside the window reach the activity, and not
            // focusable leaves keyboard focus with the activity.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.token = activity.getWindow().getDecorView().getWindowToken();
            // An existing window is torn down before a new one is inflated, so at most one view is
            // held.
            if (null != contentView) {
                closeSuspendWindow();
            }
            contentView = LayoutInflater.from(context).inflate(R.layout.activity_float_item, null);
            contentView.setOnTouchListener(new ItemViewTouchListener(layoutParams, windowManager));
            windowManager.addView(contentView, layoutParams);


            ImageView ifv_party_cover = contentView.findViewById(R.id.ifv_party_cover);
            // TextUtils.isEmpty also covers null, so a missing or empty cover falls back to the
            // founder's avatar.
            GlideUtil.loadImage(ifv_party_cover, TextUtils.isEmpty(partyInformationBean.getCover()) ? partyInformationBean.getFounder().getAvatar() : partyInformationBean.getCover());

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnVoiceParty();
                }
            });

            ImageView iv_voice_anim = contentView.findViewById(R.id.iv_voice_anim);

            // The cast expects the layout's image to carry an AnimationDrawable; setOneShot(false)
            // makes it loop until the view is dropped.
            AnimationDrawable drawable = (AnimationDrawable) iv_voice_anim.getDrawable();
            drawable.setOneShot(false);
            drawable.start();

            View ib_close = contentView.findViewById(R.id.ib_close);

            ib_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing keeps partyInformationBean and messageList, then pushes the leave
                    // request event.
                    closeSuspendWindow();
                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_userPartyLeave);
                }
            });


            // The publisher preview goes into this container, while seat players go into
            // fl_rtc_player.
            mLFLiveViewParent = contentView.findViewById(R.id.liveView);

            // The sync requested one second later is what produces Msg_Party_Sync_EVENT, which
            // sets partyContext; most handlers ignore events until it is set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    eventManager.pushEvent(TvEventCode.Http_userPartySync);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same teardown as returnVoiceParty, but it keeps the window manager, party info and messages
     * and opens no activity. It does nothing unless the view is attached.
     */
    public void closeSuspendWindow() {
        MyLog.e(TAG, "closeSuspendWindow");

        if (null == contentView || null == windowManager || null == contentView.getWindowToken()) {
            return;
        }
        releaseLiveView();
        for (int i = 0; i < playerList.size(); i++) {
            WebRTCController wsWebRTCController = playerList.get(i);
            if (null != wsWebRTCController) {
                wsWebRTCController.stop();
                wsWebRTCController.release();
                playerList.set(i, null);
            }
        }
        mLFLiveViewParent = null;

        windowManager.removeView(contentView);
        contentView = null;
        MyLog.e(TAG, "closeSuspendWindow success");
    }

    private FrameLayout mLFLiveViewParent;

    /**
     * Local publisher view; null whenever nothing is being published.
     */
    private CameraLivingView mLFLiveView;

    /**
     * Body of the last sync for the current session. It is assigned only in the sync branch and is
     * later used to find the current user's seat when reconnecting.
     */
    private MsgPartyContext.ContentBean.BodyBean partyContext;

    /**
     * Dispatches on the event code. Each branch returns early unless a window is active, and most
     * branches also need partyContext and a matching session or channel.
     */
    @Override
    public void onEventRunEnd(Event event) {
        MyLog.e(TAG, "onEventRunEnd:" + event.getEventCode());
        if (event.getEventCode() == TvEventCode.Msg_Party_Sync_EVENT) {
            MyLog.e(TAG, "onEventRunEnd:Msg_Party_Sync_EVENT:" + partyInformationBean);
            try {
                if (null != partyInformationBean && null != contentView) {
                    MsgPartyContext msgPartyContext = (MsgPartyContext) event.getParamAtIndex(0);
                    String session = msgPartyContext.getContent().getBody().getSession();
                    // Empty sessions and syncs for other parties are ignored.
                    if (!TextUtils.isEmpty(session) && session.equals(partyInformationBean.getSession())) {
                        partyContext = msgPartyContext.getContent().getBody();
                        // Pushed without a seat parameter; the Take Seat branch instead passes the
                        // seat number as a string.
                        eventManager.pushEvent(TvEventCode.Http_userPartyStreams);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyStreams) {
            MyLog.e(TAG, "onEventRunEnd:Http_userPartyStreams");
            try {
                if (event.isSuccess() && null != contentView && null != partyInformationBean) {
                    PartyStreamsModel partyStreamsModel = (PartyStreamsModel) event.getReturnParamAtIndex(0);
                    List<PartyStreamsModel.StreamBean> streams = partyStreamsModel.getStreams();
                    // Seats outside 0 to 8 have no slot and are skipped. A "pull" action plays a
                    // stream, a "push" action publishes, and any other action is ignored; each
                    // task runs one second later and reads context when it runs.
                    for (PartyStreamsModel.StreamBean streamBean : streams) {
                        int seatPos = streamBean.getSeat();
                        if (seatPos < 0 || seatPos > 8) {
                            continue;
                        }
                        if (streamBean.getAction().equals("pull")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Pull URL = configured base + app + "/" + stream +
                                    // ".sdp?token=" + token. For example, app "live", stream "s1"
                                    // and token "t" give base + "live/s1.sdp?token=t". The log
                                    // replaces everything after "token=" up to the next "&" with
                                    // "***".
                                    String streamUrl = Settings.FLOATING_RTC_PULL_URL.getValue(context) + streamBean.getApp() + "/" + streamBean.getStream() + ".sdp?token=" + streamBean.getToken();
                                    MyLog.e(TAG, "Pos:" + seatPos + ">>streamUrl:" + streamUrl.replaceAll("token=[^&]*", "token=***"));
                                    playStream(streamUrl, seatPos);
                                }
                            }, 1000);
                        } else if (streamBean.getAction().equals("push")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The publish address is built from the same app, stream and
                                    // token fields and is masked the same way before logging.
                                    String toPublishAddress = "rtmp://push-rtc.party.example/" + streamBean.getApp() + "/" + streamBean.getStream() + "?token=" + streamBean.getToken();
                                    MyLog.e(TAG, "LiveAddress:" + toPublishAddress.replaceAll("token=[^&]*", "token=***"));
                                    initLiveView(toPublishAddress);
                                }
                            }, 1000);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Take_Seat_EVENT) {
            try {
                MyLog.e(TAG, "onEventRunEnd:Msg_Party_Take_Seat_EVENT>>serverSession:");
                if (null != contentView && null != partyInformationBean && null != partyContext) {
                    MsgTakeSeat msgTakeSeat = (MsgTakeSeat) event.getParamAtIndex(0);
                    MyLog.e(TAG, "onEventRunEnd:Msg_Party_Take_Seat_EVENT>>serverSession:" + msgTakeSeat.getChannel() + ">>Local session:" + partyInformationBean.getSession());
                    // The seat message's channel is compared with the local session.
                    if (msgTakeSeat.getChannel().equals(partyInformationBean.getSession())) {
                        int seat = msgTakeSeat.getContent().getBody().getSeat();
                        if (seat < 0 || seat > 8) {
                            return;
                        }
                        // The reply comes back through the Http_userPartyStreams branch, and
                        // playStream then replaces whatever player held that seat.
                        eventManager.pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(seat));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Leave_Seat_EVENT) {
            try {
                MyLog.e(TAG, "onEventRunEnd:Msg_Party_Leave_Seat_EVENT");
                if (null != contentView && null != partyInformationBean && null != partyContext) {
                    MsgLeaveSeat msgLeaveSeat = (MsgLeaveSeat) event.getParamAtIndex(0);
                    // Only the controller in that seat's slot is stopped and released; its surface
                    // stays in fl_rtc_player until playStream is called for the same seat again.
                    if (msgLeaveSeat.getChannel().equals(partyInformationBean.getSession())) {
                        int seat = msgLeaveSeat.getContent().getBody().getSeat();
                        if (seat < 0 || seat > 8) {
                            return;
                        }
                        WebRTCController wsWebRTCController = playerList.get(seat);
                        if (null != wsWebRTCController) {
                            wsWebRTCController.stop();
                            wsWebRTCController.release();
                            playerList.set(seat, null);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Ended_EVENT) {
            try {
                MyLog.e(TAG, "onEventRunEnd:Msg_Party_Leave_Seat_EVENT");
                if (null != contentView && null != partyInformationBean && null != partyContext) {
                    MsgPartyEnded msgPartyEnded = (MsgPartyEnded) event.getParamAtIndex(0);
                    String session = msgPartyEnded.getContent().getBody().getSession();
                    // A matching end closes the window but keeps partyInformationBean, so
                    // isShowing turns false while the getter still returns the party.
                    if (session.equals(partyInformationBean.getSession())) {
                        closeSuspendWindow();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_WSConnected) {
            // The first parameter is the reconnection flag. Only a reconnection triggers a rejoin:
            // the founder, matched by the current user's ID, sends a resume request, and anyone
            // else sends a join request with the session.
            boolean isReconnection = (boolean) event.getParamAtIndex(0);
            MyLog.e(TAG, "Msg_WSConnected isReconnection:" + isReconnection);
            if (isReconnection && null != contentView && null != partyInformationBean && null != partyContext) {
                if (null != partyInformationBean.getFounder() && partyInformationBean.getFounder().getId().equals(Application.getApplication().getID())) {
                    eventManager.pushEvent(TvEventCode.Http_actorPartyResume);
                } else {
                    eventManager.pushEvent(TvEventCode.Http_userPartyJoin, partyInformationBean.getSession());
                }
                // All seat players are released after a reconnect; new ones are created only when
                // later stream events arrive.
                for (int i = 0; i < playerList.size(); i++) {
                    WebRTCController wsWebRTCController = playerList.get(i);
                    if (null != wsWebRTCController) {
                        wsWebRTCController.stop();
                        wsWebRTCController.release();
                        playerList.set(i, null);
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Joined_EVENT) {
            try {
                MyLog.e(TAG, "Msg_Party_Joined_EVENT:" + event.getParamAtIndex(0));
                if (null != contentView && null != partyInformationBean && null != partyContext) {
                    MsgPartyJoined partyJoined = (MsgPartyJoined) event.getParamAtIndex(0);
                    if (partyJoined.getContent().getBody().getSession().equals(partyInformationBean.getSession())) {
                        // The event's body replaces the stored party info for the same session,
                        // and a new sync then refreshes partyContext and the streams.
                        this.partyInformationBean = partyJoined.getContent().getBody();
                        eventManager.pushEvent(TvEventCode.Http_userPartySync);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Started_EVENT) {
            try {
                MyLog.e(TAG, "Msg_Party_Started_EVENT:" + event.getParamAtIndex(0));
                if (null != contentView && null != partyInformationBean && null != partyContext) {
                    MsgPartyStarted partyStarted = (MsgPartyStarted) event.getParamAtIndex(0);
                    if (partyStarted.getContent().getBody().getSession().equals(partyInformationBean.getSession())) {
                        this.partyInformationBean = partyStarted.getContent().getBody();
                        eventManager.pushEvent(TvEventCode.Http_userPartySync);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getEventCode() == TvEventCode.Msg_User_Join_EVENT
                || event.getEventCode() == TvEventCode.Msg_Follow_broadcast
                || event.getEventCode() == TvEventCode.Msg_Guard
                || event.getEventCode() == TvEventCode.Msg_GetRedEnvelope
                || event.getEventCode() == TvEventCode.Msg_RedEnvelopeEmpty) {
            // These notices are added without a session check, unlike gifts and chat.
            if (null != contentView && null != partyInformationBean && null != partyContext) {
                addData(event.getParamAtIndex(0));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            if (null != contentView && null != partyInformationBean && null != partyContext) {
                MsgGift msgGift = (MsgGift) event.getParamAtIndex(0);
                if (msgGift.getContent().getBody().getSession().equals(partyInformationBean.getSession())) {
                    // Looks up the gift by key in the app's gift list. Lottery gifts are left out,
                    // while keys not found count as non-lottery and are added.
                    Boolean isLottery = false;
                    for (GiftModel.GiftsBean gift : Application.getApplication().getGiftList().getGifts()) {
                        if (gift.getKey().equals(msgGift.getContent().getBody().getGift())) {
                            isLottery = gift.isLottery();
                            break;
                        }
                    }
                    if (!isLottery) {
                        addData(event.getParamAtIndex(0));
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_User_Blocked) {
            if (null != contentView && null != partyInformationBean && null != partyContext) {
                addData(event.getParamAtIndex(0));
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Chat_Messge_EVENT) {
            if (null != contentView && null != partyInformationBean && null != partyContext) {
                MsgMessage msgMessage = (MsgMessage) event.getParamAtIndex(0);
                // Chat is filtered by channel, which is compared with the party session.
                if (msgMessage.getChannel().equals(partyInformationBean.getSession())) {
                    addData(event.getParamAtIndex(0));
                }
            }
        }
    }

    /**
     * Once the list holds more than 200 items it is cut down to its last 20 before the append. For
     * example, size 201 clears subList(0, 181), leaving 20, and the add makes 21. A null list is
     * left alone; a null object is trimmed for but not added.
     */
    private void addData(Object object) {
        if (messageList != null) {
            if (messageList.size() > 200) {
                messageList.subList(0, messageList.size() - 20).clear();
            }
            if (null != object) {
                messageList.add(object);
            }
        }
    }

    private RtmpSender mRtmpSender;

    /**
     * Stops the sender before the view, then detaches the sender, releases the view and empties
     * its container. It does nothing when nothing is publishing, and it prints any exception
     * instead of throwing it.
     */
    private void releaseLiveView() {
        try {
            if (null != mRtmpSender) {
                mRtmpSender.stop();
                mRtmpSender = null;
            }

            if (null != mLFLiveView) {
                mLFLiveView.stop();
                mLFLiveView.setSender(null);
                mLFLiveView.release();
                // The container is null after a teardown, in which case removal is skipped.
                if (null != mLFLiveViewParent && mLFLiveViewParent.getChildCount() > 0) {
                    mLFLiveViewParent.removeAllViews();
                }
                mLFLiveView = null;
                MyLog.e(TAG, "releaseLiveView success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the publisher view in the window's liveView container. Ear return is read from the
     * JSON settings string and stays false when that string is empty or parses to null; muting
     * follows the local microphone setting.
     */
    private void createLiveView() {
        try {
            if (null == contentView || null == context) {
                return;
            }
            Boolean isOpenEarReturn = false;
            String strOpenPartySettings = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(context);
            if (!TextUtils.isEmpty(strOpenPartySettings)) {
                OpenPartySettingsBean openPartySettingsBean = JsonUtil.parseObject(strOpenPartySettings, OpenPartySettingsBean.class);
                if (null != openPartySettingsBean) {
                    isOpenEarReturn = openPartySettingsBean.isOpenEarReturn();
                }
            }
            FrameLayout liveView = contentView.findViewById(R.id.fl_rtc_player);
            mLFLiveView = new CameraLivingView(context);
            mLFLiveView.setRecordVideo(false);
            mLFLiveView.openEarReturn(isOpenEarReturn);
            mLFLiveView.mute(Settings.IS_LOCAL_MICROPHONE_MUTE.getValue(context));
            FrameLayout.LayoutParams liveViewParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );
            mLFLiveViewParent.addView(mLFLiveView, liveViewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any current publisher with a new one, configures the camera, audio and video, and
     * connects the RTMP sender. Capture starts only from the sender listener's onConnected.
     */
    private void initLiveView(String Address) {
        try {
            MyLog.e("VoicePartyActivity", "initLiveView:" + String.valueOf(Address).replaceAll("token=[^&]*", "token=***"));
            if (null != mLFLiveView) {
                releaseLiveView();
            }

            createLiveView();

            SopCastLog.isOpen(true);
            mLFLiveView.init();

            CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
            cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT)
                    .setFacing(CameraConfiguration.Facing.FRONT);
            CameraConfiguration cameraConfig = cameraBuilder.build();
            mLFLiveView.setCameraConfiguration(cameraConfig);

            AudioConfiguration.Builder audioBuilder = new AudioConfiguration.Builder();
            // Echo cancellation is on only when neither a headset output nor a headset input is
            // detected; for example, a wired headset turns it off.
            audioBuilder.setAec(!VoicePartyActivity.isOutputHeadsetOn(context) && !VoicePartyActivity.isInputHeadsetOn(context));
            AudioConfiguration audioConfiguration = audioBuilder.build();
            mLFLiveView.setAudioConfiguration(audioConfiguration);

            VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
            videoBuilder.setSize(720, 1280);// 	视频尺寸
            videoBuilder.setBps(400, 1024);// 	视频码率
            VideoConfiguration videoConfiguration = videoBuilder.build();
            mLFLiveView.setVideoConfiguration(videoConfiguration);

            RtmpPacker packer = new RtmpPacker();
            // The packer and the sender get the same audio parameters, 44100 Hz and 16 bits, so
            // the packed audio matches what the sender announces.
            packer.initAudioParams(44100, 16, false);
            mLFLiveView.setPacker(packer);

            mRtmpSender = new RtmpSender();
            mRtmpSender.setVideoParams(720, 1280);// 	视频尺寸
            mRtmpSender.setAddress(Address);
            mRtmpSender.setAudioParams(44100, 16, false);
            mRtmpSender.setSenderListener(mSenderListener);
            // The sender and its listener are attached before connect, so onConnected already
            // finds mLFLiveView ready to start.
            mLFLiveView.setSender(mRtmpSender);

            // A start error shows a toast and tears down the publisher at once.
            mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
                @Override
                public void startSuccess() {
                    Toast.makeText(context, "直播成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void startError(int error) {
                    Toast.makeText(context, "直播失败：" + error, Toast.LENGTH_SHORT).show();
                    releaseLiveView();
                }
            });
            mRtmpSender.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a surface for the seat and stores its controller in that seat's slot. An existing
     * controller in the slot is stopped and released, and its surface removed, first.
     */
    private void playStream(String streamUrl, int seat) {
        try {
            if (null == contentView || null == context) {
                return;
            }
            // The seat number is used both as the list index and as the surface's view tag;
            // findViewWithTag compares with equals, so the boxed Integer tag matches.
            FrameLayout fl_rtc_player = (FrameLayout) contentView.findViewById(R.id.fl_rtc_player);
            WebRTCController oldController = playerList.get(seat);
            if (null != oldController) {
                oldController.stop();
                oldController.release();
                playerList.set(seat, null);
            }
            View oldSurface = fl_rtc_player.findViewWithTag(seat);
            if (null != oldSurface) {
                fl_rtc_player.removeView(oldSurface);
            }
            WsWebRTCSurfaceView mWebRTCSurfaceView = new WsWebRTCSurfaceView(context);
            mWebRTCSurfaceView.setTag(seat);
            // Added without layout params, so the FrameLayout defaults make it fill the container;
            // surfaces for different seats stack in the same area.
            fl_rtc_player.addView(mWebRTCSurfaceView);
            WebRTCController mPlayWebRTCController = new WebRTCController(null, mWebRTCSurfaceView);
            // Registering this object sends disconnects back to onPlayerDisconnected, which looks
            // the controller up by identity in playerList.
            mPlayWebRTCController.setNotification(this);
            mPlayWebRTCController.playStream(streamUrl);
            playerList.set(seat, mPlayWebRTCController);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPlayerDisconnected(WebRTCController webRTCController) {
        try {
            if (null != contentView) {
                for (int i = 0; i < playerList.size(); i++) {
                    WebRTCController player = playerList.get(i);
                    if (webRTCController == player) {
                        eventManager.pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One slot per seat, 0 to 8, filled with nulls by init; a null slot means no player for that
     * seat.
     */
    ArrayList<WebRTCController> playerList = new ArrayList<>(9);

    @Override
    public void onEventAudioAmplitude(float value) {

    }

    /**
     * Links the RTMP connection state to the publisher view: a connect starts capture, and a
     * disconnect tears the publisher down and may ask again for the current user's seat stream.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            // After releaseLiveView, mLFLiveView is null, so late callbacks from the old sender do
            // nothing.
            if (null == mLFLiveView) {
                return;
            }
            mLFLiveView.start();
            MyLog.e(TAG, "RtmpSender onConnected:" + mRtmpSender);
        }

        @Override
        public void onDisConnected() {
            if (null == mLFLiveView) {
                return;
            }
            releaseLiveView();
            ToastUtil.show("推流中断，请确保网络通畅");
            MyLog.e(TAG, "RtmpSender onDisConnected:" + mRtmpSender);
            // The retry is scheduled only when the host activity counts as foreground; context
            // here is always an activity.
            if (!OneOnOneVideoActivity.isForeground((Activity) context)) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("正在尝试重连");
                    // Request streams again for the seat held by the current user
                    if (null != partyContext) {
                        // The field is read once into a local so the loop works on a single
                        // snapshot.
                        MsgPartyContext.ContentBean.BodyBean partyContext = VoicePartyFloatingWindow.this.partyContext;
                        List<MsgPartyContext.ContentBean.BodyBean.SeatBean> seats = partyContext.getSeats();
                        for (MsgPartyContext.ContentBean.BodyBean.SeatBean seat : seats) {
                            // Stops at the first seat whose profile ID equals the current user's
                            // ID; the push entry in the reply then builds a new publisher.
                            if (null != seat && null != seat.getProfile() && Application.getApplication().getID().equals(seat.getProfile().getId())) {
                                eventManager.pushEvent(TvEventCode.Http_userPartyStreams, String.valueOf(seat.getSeat()));
                                return;
                            }
                        }
                    }
                }
            }, 1000);
        }

        @Override
        public void onPublishFail() {
            // A publish failure only shows a toast; the publisher is not released here.
            Toast.makeText(context, "推流失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNetGood() {

        }

        @Override
        public void onNetBad() {

        }

    };


}
