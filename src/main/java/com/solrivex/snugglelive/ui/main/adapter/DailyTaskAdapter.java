/*
 * Binds the daily task list to rows that show each task's icon, name, reward amounts and state.
 * Names and icons come from the application's daily task asset list, matched by task key. A row
 * whose task is claimable gets a button that pushes a completion event carrying the task key, the
 * row position and the in-window and on-screen coordinates of the reward area. Every visibility is
 * set in each branch because holders are reused between rows.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.DailyTaskAssetBean;
import com.solrivex.snugglelive.bean.resp.DailyTasksModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.utils.GlideUtil;

import java.util.List;

public class DailyTaskAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private DailyTasksModel dailyTasksModel;

    public DailyTaskAdapter(Context context, DailyTasksModel dailyTasksModel) {
        this.context = context;
        this.dailyTasksModel = dailyTasksModel;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_daily_task, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            DailyTasksModel.TaskBean task = dailyTasksModel.getTasks().get(position);
            DailyTaskAssetBean dailyTaskAssetBean = getDailyTaskAssetBeanByTask(task.getTask());
            ImageView ivTaskIcon = holder.getView(R.id.iv_task_icon);
            if (dailyTaskAssetBean != null) {
                // The icon URL is the configured asset base, then a fixed daily task path, then
                // the asset's icon file name, with default_avatar passed alongside it.
                GlideUtil.loadImage(ivTaskIcon,
                        Settings.ASSET_IMAGE_URL.getValue(context) + "app-builtin/assets/dailytask/" + dailyTaskAssetBean.getTask_icon(),
                        R.mipmap.default_avatar);
                holder.setText(R.id.tv_task_name, dailyTaskAssetBean.getName());
            } else {
                ivTaskIcon.setImageResource(R.mipmap.default_avatar);
                holder.setText(R.id.tv_task_name, "-");
            }
            // Each reward amount is shown as "x" plus its value only when it is above zero; a null
            // reward hides both amounts.
            if (task.getReward() != null) {
                if (task.getReward().getBalance() > 0) {
                    holder.getView(R.id.tv_balance).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_balance, "x" + task.getReward().getBalance());
                } else {
                    holder.getView(R.id.tv_balance).setVisibility(View.GONE);
                }
                // The blind box count sits inside the reward's quota, which can be null on its
                // own.
                if (task.getReward().getQuota() != null
                        && task.getReward().getQuota().getBlind_box() > 0) {
                    holder.getView(R.id.tv_blind_box_voucher).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_blind_box_voucher, "x" + task.getReward().getQuota().getBlind_box());
                } else {
                    holder.getView(R.id.tv_blind_box_voucher).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.tv_balance).setVisibility(View.GONE);
                holder.getView(R.id.tv_blind_box_voucher).setVisibility(View.GONE);
            }
            TextView tvProgress = holder.getView(R.id.tv_task_progress);
            Button btnReceiveReward = holder.getView(R.id.btn_receive_reward);
            // There are three states. A completed task shows the completed mark. A task with
            // progress at or above target but not completed shows the claim button. Otherwise
            // progress shows as text, so 3 against a target of 5 gives "3/5".
            if (task.isCompleted()) {
                // INVISIBLE, unlike GONE, keeps the space the button takes in the layout.
                btnReceiveReward.setVisibility(View.INVISIBLE);
                holder.getView(R.id.iv_completed).setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.GONE);
            } else {
                holder.getView(R.id.iv_completed).setVisibility(View.GONE);
                if (task.getProgress() >= task.getTarget()) {
                    tvProgress.setVisibility(View.GONE);
                    btnReceiveReward.setVisibility(View.VISIBLE);
                    btnReceiveReward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both coordinate pairs are read at click time, so they reflect where
                            // the reward area is when tapped, while position is the one captured
                            // at bind time.
                            int[] targetPointInwindow = new int[2];
                            holder.getView(R.id.ll_reward).getLocationInWindow(targetPointInwindow);
                            int[] targetPointInScreen = new int[2];
                            holder.getView(R.id.ll_reward).getLocationOnScreen(targetPointInScreen);

                            // Nothing here marks the task completed; the row only changes when the
                            // model is updated and the row is bound again.
                            AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_completeDailyTask,
                                    task.getTask(), position, targetPointInwindow, targetPointInScreen);
                        }
                    });
                } else {
                    tvProgress.setVisibility(View.VISIBLE);
                    btnReceiveReward.setVisibility(View.INVISIBLE);
                    tvProgress.setText(task.getProgress() + "/" + task.getTarget());
                }
            }
        } catch (Exception e) {
            // Failures such as a position beyond the task list are printed, and the row keeps its
            // earlier content.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null model or a null task list gives an empty list.
        return dailyTasksModel != null && dailyTasksModel.getTasks() != null ? dailyTasksModel.getTasks().size() : 0;
    }

    private DailyTaskAssetBean getDailyTaskAssetBeanByTask(String task) {
        // The first asset whose task key equals the given key is returned; a null asset list or
        // null key gives null, which the bind code turns into the default icon and "-".
        List<DailyTaskAssetBean> dailyTaskAssets = Application.getApplication().getDailyTaskAssets();
        if (dailyTaskAssets != null && task != null) {
            for (DailyTaskAssetBean dailyTaskAssetBean : dailyTaskAssets) {
                if (task.equals(dailyTaskAssetBean.getTask())) {
                    return dailyTaskAssetBean;
                }
            }
        }
        return null;
    }

}
