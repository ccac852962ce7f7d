/*
 * Builds the popup from the MsgDailyTaskProgress that newInstance stores in the arguments.
 * onCreateView fills in the task icon, name and progress, picks the reward or join button, and
 * requests the asset and task lists. Every HTTP reply comes back through onEventRunEnd, which
 * branches on the event code. A reward claim plays a flying-icon animation and refreshes the
 * wallet, while a join picks a party session and opens VoicePartyActivity. One Handler carries
 * both the auto-dismiss and the animation steps, and onDismiss clears it and removes every
 * listener that onCreateView registered.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.resp.DailyTaskAssetBean;
import com.solrivex.snugglelive.bean.resp.DailyTaskCompleteModel;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;
import com.solrivex.snugglelive.utils.ActivityManager;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.List;

/**
 * Top-anchored popup for a daily task progress message; it closes itself three seconds after
 * opening, or three seconds after a tapped button's reply, and listens for HTTP events only while open.
 */
public class DailyTaskProgressDialog extends DialogFragment implements EventManager.OnEventListener {

    @BindView(R.id.tv_task_progress)
    TextView tvTaskProgress;
    @BindView(R.id.btn_receive_reward)
    Button btnReceiveReward;
    @BindView(R.id.btn_join_party)
    Button btnJoinParty;
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_balance)
    TextView tvRewardBalance;
    @BindView(R.id.tv_blind_box_voucher)
    TextView tvRewardBlingBoxvoucher;
    /**
     * ButterKnife fills these fields in onCreateView, and unbind sets them back to null. That is
     * why the animation code checks flContent for null.
     */
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * pushEvent starts a request, and the result is delivered to onEventRunEnd for each code
     * registered in onCreateView.
     */
    AndroidEventManager manager;
    private MsgDailyTaskProgress dailyTaskProgressMsg;
    private Unbinder unbinder;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment.
     * removeCallbacksAndMessages(null) drops both the auto-dismiss and any pending animation
     * steps.
     */
    private Handler handler = new Handler();
    private Runnable autoDismiss;
    @BindView(R.id.ll_reward)
    LinearLayout llReward;
    /**
     * This value is sent unchanged as the third parameter of the party sessions request.
     */
    private String recommended = "10";

    /**
     * The message goes into the arguments bundle, so it is restored if the fragment is recreated.
     * The message type must be Parcelable for putParcelable.
     */
    public static DailyTaskProgressDialog newInstance(MsgDailyTaskProgress dailyTaskProgress) {
        DailyTaskProgressDialog dailyTaskDialog = new DailyTaskProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("task_progress", dailyTaskProgress);
        dailyTaskDialog.setArguments(bundle);
        return dailyTaskDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        try {
            // If the state has already been saved, commit throws IllegalStateException. The
            // exception is only logged, and the popup is simply not shown.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            MyLog.d("ABSDIALOGFRAG", "Exception:" + e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is not null here because DialogFragment creates the dialog before it calls
        // onCreateView.
        final Window window = getDialog().getWindow();
        View root = inflater.inflate(R.layout.dialog_daily_task_progress,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, root);
        // The transparent background leaves only the layout's own shapes visible. The window fills
        // the screen and is shifted down by dp50 from the top.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = getResources().getDimensionPixelSize(R.dimen.dp50);
        window.setAttributes(params);


        dailyTaskProgressMsg = getArguments().getParcelable("task_progress");
        manager = AndroidEventManager.getInstance();
        // Each of these five registrations is removed in onDismiss.
        manager.addEventListener(TvEventCode.Http_dailyTaskAssets, this);
        manager.addEventListener(TvEventCode.Http_completeDailyTask, this);
        manager.addEventListener(TvEventCode.Http_dailyTasks, this);
        manager.addEventListener(TvEventCode.Http_userPartySessions, this);
        manager.addEventListener(TvEventCode.Http_userPartyJoin, this);

        if (dailyTaskProgressMsg != null) {
            // This looks up the task in the application's asset cache. On a miss it requests the
            // assets, and the Http_dailyTaskAssets branch of onEventRunEnd repeats the lookup.
            DailyTaskAssetBean assetBean = getDailyTaskAssetBeanByTask(dailyTaskProgressMsg.getContent().getBody().getTask());
            if (assetBean == null) {
                manager.pushEvent(TvEventCode.Http_dailyTaskAssets);
            } else {

                // The icon URL is the asset base setting, then a fixed path, then the icon file
                // name. default_avatar is shown while loading and on failure.
                String url = Settings.ASSET_IMAGE_URL.getValue(getContext()) + "app-builtin/assets/dailytask/" + assetBean.getTask_icon();
                GlideUtil.loadImage(ivTaskIcon, url, R.mipmap.default_avatar);
                tvTaskName.setText(assetBean.getName());
            }
            tvTaskProgress.setText(dailyTaskProgressMsg.getContent().getBody().getProgress() + "/" + dailyTaskProgressMsg.getContent().getBody().getTarget());
            // With progress 3 and target 3 only the reward button shows. With progress 2 of 3 the
            // reward button is hidden, and the join button shows only when no VoicePartyActivity
            // is already open.
            if (dailyTaskProgressMsg.getContent().getBody().getProgress() >= dailyTaskProgressMsg.getContent().getBody().getTarget()) {
                btnReceiveReward.setVisibility(View.VISIBLE);
                btnJoinParty.setVisibility(View.GONE);
            } else {
                btnReceiveReward.setVisibility(View.GONE);
                if (ActivityManager.getInstance().hasActivity(VoicePartyActivity.class)) {
                    btnJoinParty.setVisibility(View.GONE);
                } else {
                    btnJoinParty.setVisibility(View.VISIBLE);
                }
            }
        }
        // The amount labels stay hidden until the Http_dailyTasks reply finds this task with a
        // positive amount.
        tvRewardBalance.setVisibility(View.GONE);
        tvRewardBlingBoxvoucher.setVisibility(View.GONE);
        manager.pushEvent(TvEventCode.Http_dailyTasks);

        // Closes itself 3000 ms after the view is built, unless a button tap is waiting for its
        // reply; dismiss can throw once the fragment is detached, so that exception is caught.
        autoDismiss = new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(autoDismiss, 3 * 1000);


        return root;
    }

    @OnClick(R.id.btn_join_party)
    public void onJoinPartyClicked() {
        // This cancels the pending auto-dismiss so the popup waits for the reply. The reply
        // handler later either posts the auto-dismiss again or dismisses directly.
        handler.removeCallbacks(autoDismiss);
        manager.pushEvent(TvEventCode.Http_userPartySessions, null, recommended);
    }

    @OnClick(R.id.btn_receive_reward)
    public void onReceiveRewardClicked() {
        handler.removeCallbacks(autoDismiss);
        manager.pushEvent(TvEventCode.Http_completeDailyTask, dailyTaskProgressMsg.getContent().getBody().getTask());
        // The button is hidden at once, so the reward cannot be requested twice while waiting for
        // the reply.
        btnReceiveReward.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_close)
    public void onCloseclicked() {
        // The listener and handler cleanup happens in onDismiss.
        dismiss();
    }

    /**
     * Linear search that returns the first cached asset whose task equals the given one. It
     * returns null when the cache is null, the task is null, or nothing matches.
     */
    private DailyTaskAssetBean getDailyTaskAssetBeanByTask(String task) {
        List<DailyTaskAssetBean> dailyTaskAssetBeans = Application.getApplication().getDailyTaskAssets();
        if (dailyTaskAssetBeans == null || task == null) {
            return null;
        }
        for (DailyTaskAssetBean assetBean : dailyTaskAssetBeans) {
            if (task.equals(assetBean.getTask())) {
                return assetBean;
            }
        }
        return null;
    }

    @Override
    public void onEventRunEnd(Event event) {
        // This branch does not check isSuccess. It repeats the lookup and fills in the icon and
        // name only when the asset is now cached.
        if (event.getEventCode() == TvEventCode.Http_dailyTaskAssets) {
            DailyTaskAssetBean taskAssetBean = getDailyTaskAssetBeanByTask(dailyTaskProgressMsg.getContent().getBody().getTask());
            if (taskAssetBean != null) {
                String url = Settings.ASSET_IMAGE_URL.getValue(getContext()) + "app-builtin/assets/dailytask/" + taskAssetBean.getTask_icon();
                GlideUtil.loadImage(ivTaskIcon, url, R.mipmap.default_avatar);
                tvTaskName.setText(taskAssetBean.getName());
            }
        } else if (event.getEventCode() == TvEventCode.Http_dailyTasks) {
            if (event.isSuccess()) {
                DailyTasksModel tasksModel = event.getReturnParamAtIndex(0);
                if (tasksModel != null && tasksModel.getTasks().size() > 0) {
                    // The loop stops at the first task matching this message and shows only the
                    // reward kinds whose amount is above zero. For example, a balance of 20 shows
                    // "x20".
                    for (DailyTasksModel.TaskBean taskBean : tasksModel.getTasks()) {
                        if (taskBean.getTask().equals(dailyTaskProgressMsg.getContent().getBody().getTask())) {
                            if (taskBean.getReward().getBalance() > 0) {
                                tvRewardBalance.setVisibility(View.VISIBLE);
                                tvRewardBalance.setText("x" + taskBean.getReward().getBalance());
                            }
                            if (taskBean.getReward().getQuota() != null && taskBean.getReward().getQuota().getBlind_box() > 0) {
                                tvRewardBlingBoxvoucher.setVisibility(View.VISIBLE);
                                tvRewardBlingBoxvoucher.setText("x" + taskBean.getReward().getQuota().getBlind_box());
                            }
                            break;
                        }
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_completeDailyTask) {
            // The auto-dismiss is posted again whether the claim succeeded or not, so the popup
            // closes three seconds after the reply.
            handler.postDelayed(autoDismiss, 3 * 1000);
            if (event.isSuccess()) {
                DailyTaskCompleteModel completeModel = event.getReturnParamAtIndex(0);
                int imgSrcId = R.mipmap.icon_bird;
                // The bird icon flies when the reward includes balance; otherwise the voucher icon
                // flies.
                if (completeModel.getBalance() > 0) {
                    imgSrcId = R.mipmap.icon_bird;
                } else {
                    imgSrcId = R.mipmap.icon_blind_box_voucher;
                }

                // The window position of llReward becomes each icon's starting margins inside
                // flContent. The screen position gives the travel distance.
                int[] rect = new int[2];
                llReward.getLocationInWindow(rect);

                int[] rect1 = new int[2];
                llReward.getLocationOnScreen(rect1);
                MyLog.e("DailyTaskDialog", "rect[0]:" + rect[0] + ">>rect[1]:" + rect[1]);
                MyLog.e("DailyTaskDialog", "rect1[0]:" + rect1[0] + ">>rect1[1]:" + rect1[1]);

                // Five icons start 60 ms apart, at 0, 60, 120, 180 and 240 ms, and each animation
                // lasts 800 ms.
                final ImageView[] imgViews = new ImageView[5];
                final int finalImgSrcId = imgSrcId;
                int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                for (int i = 0; i < 5; i++) {
                    final int finalI = i;
                    Runnable r = new Runnable() {

                        @Override
                        public void run() {
                            // After dismiss, unbind has cleared flContent, so a step that still
                            // runs adds nothing.
                            if (flContent == null) {
                                return;
                            }
                            imgViews[finalI] = new ImageView(getContext());
                            ViewGroup.MarginLayoutParams mParams = new FrameLayout.LayoutParams(
                                    getResources().getDimensionPixelSize(R.dimen.dp16), getResources().getDimensionPixelSize(R.dimen.dp16));
                            mParams.setMargins(rect[0], rect[1], 0, 0);
                            imgViews[finalI].setLayoutParams(mParams);
                            imgViews[finalI].setBackgroundResource(finalImgSrcId);
                            flContent.addView(imgViews[finalI]);

                            // The horizontal move is -x and the vertical move is screenHeight -
                            // dp30 - y. For example, llReward at screen (200, 400) with a height
                            // of 1920 and dp30 of 90 px gives -200 and 1430, ending at the left
                            // edge 90 px above the bottom.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0, -rect1[0], 0, screenHeight - getResources().getDimensionPixelSize(R.dimen.dp30) - rect1[1]);
                            translateAnimation.setDuration(800);
                            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (flContent == null) {
                                        return;
                                    }
                                    // Each of the five icons removes itself when its animation
                                    // ends and pushes its own wallet request.
                                    flContent.removeView(imgViews[finalI]);
                                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_getWallet);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            imgViews[finalI].startAnimation(translateAnimation);
                            MyLog.e("DailyTaskDialog", "StartAnimation:" + finalI);
                        }
                    };
                    handler.postDelayed(r, i * 60);
                }
                VoicePlayUtils.playVoice(getContext(), R.raw.win);
            } else {
                ToastUtil.show("领取失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartySessions) {
            if (event.isSuccess()) {
                PartySessionsModel sessionsModel = event.getReturnParamAtIndex(0);
                PartySessionBean targetSessionBean = null;
                // A broadcaster first looks for a session founded by the current user, checking
                // the recommended list before all sessions. If one is found, the party is resumed
                // instead of joined.
                boolean isBroadcaster = Application.getApplication().isBroadcaster();
                if (isBroadcaster) {
                    // 若当前身份是主播，要检查是否有自己开的派对
                    for (PartySessionBean partySessionBean : sessionsModel.getRecommended()) {
                        if (partySessionBean.getFounder().getId().equals(Application.getApplication().getID())) {
                            targetSessionBean = partySessionBean;
                            break;
                        }
                    }
                    if (targetSessionBean == null) {
                        for (PartySessionBean partySessionBean : sessionsModel.getSessions()) {
                            if (partySessionBean.getFounder().getId().equals(Application.getApplication().getID())) {
                                targetSessionBean = partySessionBean;
                                break;
                            }
                        }
                    }
                }
                if (targetSessionBean != null) {
                    // This branch does not listen for the resume reply, so the auto-dismiss is
                    // what closes the popup.
                    handler.postDelayed(autoDismiss, 3 * 1000);
                    manager.pushEvent(TvEventCode.Http_actorPartyResume);
                } else {
                    // Otherwise the first recommended session is taken. If there is none, the
                    // popup takes the hottest session without a password. Starting at -1 lets a
                    // heat of 0 qualify, and because the test is a strict >, a tie keeps the
                    // earlier session.
                    if (sessionsModel.getRecommended().size() > 0 && sessionsModel.getRecommended().get(0) != null) {
                        targetSessionBean = sessionsModel.getRecommended().get(0);
                    } else {
                        int maxHeat = -1;
                        for (PartySessionBean partySessionBean : sessionsModel.getSessions()) {
                            if (partySessionBean.getHeat() > maxHeat && !partySessionBean.isPassword()) {
                                maxHeat = partySessionBean.getHeat();
                                targetSessionBean = partySessionBean;
                            }
                        }
                    }
                    if (targetSessionBean != null) {
                        // The cover is passed as parameter index 3. The join reply reads it back
                        // as the intent extra.
                        manager.pushEvent(TvEventCode.Http_userPartyJoin, targetSessionBean.getId(), null, null, targetSessionBean.getCover());
                    } else {
                        ToastUtil.show(R.string.label_err_no_party);
                        dismiss();
                    }
                }
            } else {
                ToastUtil.show(R.string.label_err_no_party);
                dismiss();
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            if (event.isSuccess()) {
                NormalResultModel resJson = event.getReturnParamAtIndex(0);
                // 加入房间成功
                if (resJson.getResult() == 0) {
                    VoicePartyFloatingWindow.getInstance().setMessageList(null);
                    Intent intentVoice = new Intent(getContext(), VoicePartyActivity.class);
                    intentVoice.putExtra("voice_party_cover", (String) event.getParamAtIndex(3));
                    startActivity(intentVoice);
                    MyLog.e("DailyTaskTipDialog", "joined id:" + event.getParamAtIndex(0));
                }
            }
            // Any join reply closes the popup, whether or not the join succeeded.
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // These removals match the registrations in onCreateView. Clearing the handler stops both
        // the auto-dismiss and any pending animation step.
        manager.removeEventListener(TvEventCode.Http_completeDailyTask, this);
        manager.removeEventListener(TvEventCode.Http_dailyTaskAssets, this);
        manager.removeEventListener(TvEventCode.Http_dailyTasks, this);
        manager.removeEventListener(TvEventCode.Http_userPartyJoin, this);
        manager.removeEventListener(TvEventCode.Http_userPartySessions, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This does work only when onDismiss has not already unbound the views, since onDismiss
        // sets unbinder to null.
        if (unbinder != null) {
            handler.removeCallbacksAndMessages(null);
            unbinder.unbind();
            unbinder = null;
        }
    }
}
