/*
 * Shows the daily task list full screen from the top of the window and keeps it in step with
 * events from the shared event manager. The constructor registers four event codes and immediately
 * requests the task list. The adapter is built once the list has arrived and the task assets are
 * known, and the assets are requested first when the application has none. Claiming a reward marks
 * the row complete, reloads the list and flies five reward icons across flContent, each asking for
 * the wallet when its animation ends. Progress messages update the matching task row in place, and
 * dismiss removes all four listeners and unbinds, which nulls flContent and stops pending
 * animation steps.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgDailyTaskProgress;
import com.solrivex.snugglelive.bean.resp.DailyTaskCompleteModel;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.VoicePlayUtils;
import com.solrivex.snugglelive.ui.main.adapter.DailyTaskAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

public class DailyTasksDialog extends Dialog implements EventManager.OnEventListener {
    @BindView(R.id.rv_daily_tasks)
    RecyclerView rvDailyTasks;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Unbinder unbinder;
    private DailyTaskAdapter adapter;
    private DailyTasksModel dailyTasksModel;
    private Context context;
    /**
     * Created with the looper of the constructing thread; it runs the staggered icon posts.
     */
    private Handler handler = new Handler();


    /**
     * context must be a FragmentActivity whenever a reward is claimed, because the animation step
     * casts it to read the screen height.
     */
    public DailyTasksDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_daily_tasks);
        unbinder = ButterKnife.bind(this);
        manager = AndroidEventManager.getInstance();
        this.context = context;
        // Top gravity with MATCH_PARENT width and height makes the dialog fill the window from its
        // top edge.
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        rvDailyTasks.setLayoutManager(new LinearLayoutManager(context));

        setCancelable(true);

        manager.addEventListener(TvEventCode.Http_dailyTasks, this);
        manager.addEventListener(TvEventCode.Http_completeDailyTask, this);
        manager.addEventListener(TvEventCode.Http_dailyTaskAssets, this);
        manager.addEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT, this);
        // The listeners are registered before this request, so its result cannot be missed.
        manager.pushEvent(TvEventCode.Http_dailyTasks);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_dailyTasks) {
            if (event.isSuccess()) {
                dailyTasksModel = (DailyTasksModel) event.getReturnParamAtIndex(0);
                if (dailyTasksModel != null) {
                    // The adapter is built here only when the application already holds task
                    // assets; otherwise they are fetched and the Http_dailyTaskAssets branch
                    // builds it from the stored model.
                    if (Application.getApplication().getDailyTaskAssets() != null) {
                        adapter = new DailyTaskAdapter(context, dailyTasksModel);
                        rvDailyTasks.setAdapter(adapter);
                    } else {
                        manager.pushEvent(TvEventCode.Http_dailyTaskAssets);
                    }
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_completeDailyTask) {
            if (event.isSuccess()) {
                DailyTaskCompleteModel taskCompleteModel = (DailyTaskCompleteModel) event.getReturnParamAtIndex(0);
                // Parameter 1 is the row index; parameters 2 and 3 are int arrays, the first
                // giving the icon's left and top margins and the second the amounts subtracted in
                // the translation below.
                int position = (int) event.getParamAtIndex(1);
                // The local row is updated at once, and a fresh task list is then requested, which
                // replaces dailyTasksModel and the adapter when it arrives.
                dailyTasksModel.getTasks().get(position).setCompleted(true);
                adapter.notifyItemChanged(position);
                manager.pushEvent(TvEventCode.Http_dailyTasks);
                // 领取任务奖励后，播放奖励图标飞入钱包的动画。
                int resId;
                // A positive balance selects the bird icon; zero or less selects the blind box
                // voucher icon.
                if (taskCompleteModel.getBalance() > 0) {
                    resId = R.mipmap.icon_bird;
                } else {
                    resId = R.mipmap.icon_blind_box_voucher;
                }
                int[] rect = (int[]) event.getParamAtIndex(2);
                int[] rect1 = (int[]) event.getParamAtIndex(3);
                MyLog.e("DailyTaskDialog", "rect[0]:" + rect[0] + ">>rect[1]:" + rect[1]);
                MyLog.e("DailyTaskDialog", "rect1[0]:" + rect1[0] + ">>rect1[1]:" + rect1[1]);
                ImageView[] imageViews = new ImageView[5];
                // 获取屏幕的高度
                int height = ((FragmentActivity) context).getWindowManager().getDefaultDisplay().getHeight();
                // Five icons start 60 ms apart, at 0, 60, 120, 180 and 240 ms, so they fly out as
                // a short trail.
                for (int i = 0; i < 5; i++)
                {
                    final int index = i;
                    final int finalResId = resId;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After dismiss the unbinder has nulled flContent, so delayed posts
                            // that run later add nothing.
                            if (flContent == null) {
                                return;
                            }
                            // Each post writes only its own slot of the shared array, so the
                            // listener below removes the same view it added.
                            imageViews[index] = new ImageView(context);
                            FrameLayout.LayoutParams ps = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.dp16), context.getResources().getDimensionPixelSize(R.dimen.dp16));
                            ps.setMargins(rect[0], rect[1], 0, 0);
                            imageViews[index].setLayoutParams(ps);
                            imageViews[index].setBackgroundResource(finalResId);
                            flContent.addView(imageViews[index]);
                            // The icon moves left by rect1[0] and down by the screen height minus
                            // 30dp minus rect1[1]; with a 1920 px screen, dp30 at 90 px and
                            // rect1[1] of 500, it moves 1330 px down over 800 ms.
                            TranslateAnimation animation = new TranslateAnimation(0, -rect1[0], 0, height - context.getResources().getDimensionPixelSize(R.dimen.dp30) - rect1[1]);
                            animation.setDuration(800);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (flContent == null) {
                                        return;
                                    }
                                    // Each of the five endings pushes its own wallet request, so
                                    // one claim triggers up to five wallet refreshes.
                                    flContent.removeView(imageViews[index]);
                                    AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_getWallet);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            imageViews[index].startAnimation(animation);
                            MyLog.e("DailyTaskDialog", "StartAnimation:" + index);
                        }
                    }, i * 60);
                }
                // The sound plays once per claim, right away, not after the animations finish.
                VoicePlayUtils.playVoice(getContext(), R.raw.win);
            } else {
                ToastUtil.show("领取失败");
            }
        } else if (event.getEventCode() == TvEventCode.Http_dailyTaskAssets) {
            // The adapter is built only if the task list has already arrived; otherwise this
            // result is ignored.
            if (dailyTasksModel != null) {
                adapter = new DailyTaskAdapter(context, dailyTasksModel);
                rvDailyTasks.setAdapter(adapter);
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Daily_Task_Progress_EVENT) {
            // 日常任务进度
            MsgDailyTaskProgress msgDailyTaskProgress = (MsgDailyTaskProgress) event.getParamAtIndex(0);
            // The loop does not run until a task list has loaded, and it stops at the first task
            // whose name matches the message.
            for (int i = 0; dailyTasksModel != null && i < dailyTasksModel.getTasks().size(); i++) {
                DailyTasksModel.TaskBean taskBean = dailyTasksModel.getTasks().get(i);
                if (msgDailyTaskProgress.getContent().getBody().getTask().equals(taskBean.getTask())) {
                    taskBean.setProgress(msgDailyTaskProgress.getContent().getBody().getProgress());
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    @OnClick(R.id.cl_root)
    public void onCloseclicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The window closes first; the listeners and bindings are then released, and the null
        // check keeps a repeated call from unbinding twice.
        super.dismiss();

        manager.removeEventListener(TvEventCode.Http_dailyTasks, this);
        manager.removeEventListener(TvEventCode.Http_completeDailyTask, this);
        manager.removeEventListener(TvEventCode.Http_dailyTaskAssets, this);
        manager.removeEventListener(TvEventCode.Msg_Daily_Task_Progress_EVENT, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Assigned in the constructor before any listener is added, and used by every handler above.
     */
    AndroidEventManager manager;
}
