/*
 * Lists private chat call records. Each row shows the other party's avatar, name, gender and
 * status, the gift, lottery gift and service fees, the quota, duration and start time, and a tag
 * icon. A record with no tag shows a review button when it closed less than 600 stamp units ago
 * and the current user is not a broadcaster. Tapping that button re-checks the time and opens
 * PrivateChatReviewActivity for the record. The adapter registers for Http_privateChatReview
 * events when it is constructed and unregisters when it is detached from its RecyclerView. On a
 * successful review it writes the returned tag into the matching record and refreshes that row.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.PrivateChatReviewActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.ui.main.bean.PrivateChatRecordsModel;
import com.solrivex.snugglelive.utils.CommonUtil;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TagToResourceIDUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

public class PrivateChatRecordsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM_TWO = 2;
    /**
     * The shared event manager. The adapter registers itself here as a listener when it is
     * constructed.
     */
    AndroidEventManager manager;

    Context context;
    private ArrayList<PrivateChatRecordsModel.PrivateChatRecordBean> list;

    public PrivateChatRecordsAdapter(Context context, ArrayList<PrivateChatRecordsModel.PrivateChatRecordBean> list) {
        this.context = context;
        this.list = list;
        this.manager = AndroidEventManager.getInstance();
        // From this point the manager holds this adapter until onDetachedFromRecyclerView removes
        // it.
        manager.addEventListener(TvEventCode.Http_privateChatReview, this);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_ONE) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_nodata, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_private_chat_record, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (list.size() == 0) {
            return;
        }
        PrivateChatRecordsModel.PrivateChatRecordBean bean = list.get(position);
        String avatar = bean.getActor().getProfile().getAvatar();
        ImageView ivAvatar = (ImageView) holder.getView(R.id.siv_avatar);
        // An empty avatar shows a placeholder drawable instead of starting an image load.
        if (TextUtils.isEmpty(avatar)) {
            ivAvatar.setImageResource(R.drawable.icon_nodata);
        } else {
            GlideUtil.loadNormalAvatar(ivAvatar, avatar);
        }
        holder.setText(R.id.tv_username, bean.getActor().getProfile().getNickname());
        CheckBox cb = (CheckBox) holder.getView(R.id.cb_gender);
        // The checkbox is checked only when gender equals 1.
        cb.setChecked(bean.getActor().getProfile().getGender() == 1);
        holder.setText(R.id.tv_id, bean.getId());
        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);

        String szUserStatus = UserStatusUtils.getUserStringStatus(bean.getActor().getStatus());
        // The status view is hidden when the status text is empty and shown otherwise.
        tvStatus.setVisibility(TextUtils.isEmpty(szUserStatus) ? View.GONE : View.VISIBLE);
        tvStatus.setText(szUserStatus);

        holder.setText(R.id.tv_gift, CommonUtil.MoneyToshortString(bean.getGift_fee(), 2) + "星币");
        holder.setText(R.id.tv_lottery_gift, CommonUtil.MoneyToshortString(bean.getLottery_gift_fee(), 2) + "星币");

        holder.setText(R.id.tv_service_fee, CommonUtil.MoneyToshortString(bean.getService_fee(), 2) + "星币");
        holder.setText(R.id.tv_quota, bean.getQuota() + "张");
        holder.setText(R.id.tv_duration, TimeUtils.getInstance().getCallDuration(bean.getDuration()));
        holder.setText(R.id.tv_open_date, TimeUtils.getInstance().stampToDateCallRecordsStr(bean.getOpen_at()));
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the user's own avatar do nothing. Other avatars open
                // UserProfileActivity, or ProfileHomeActivity when permission is 2, passing the
                // profile id as "id".
                if (Application.getApplication().getID().equals(bean.getActor().getProfile().getId())) {
                    // 自己的头像不跳转
                } else {
                    Class clazz = UserProfileActivity.class;
                    int permission = bean.getActor().getProfile().getPermission();
                    if (permission == 2) {
                        clazz = ProfileHomeActivity.class;
                    }
                    Intent intent = new Intent(context, clazz);
                    intent.putExtra("id", bean.getActor().getProfile().getId());
                    context.startActivity(intent);
                }
            }
        });

        ImageView ivTag=(ImageView) holder.getView(R.id.iv_tag);
        // Holders are reused, so any listener from a previous record is cleared before the
        // branches below run.
        ivTag.setOnClickListener(null);
        if (TextUtils.isEmpty(bean.getTag())){
            // The elapsed value is now minus the close stamp. For example, now 1000 and close 700
            // give 300, which shows the review button to non-broadcasters. An elapsed value of 900
            // shows the default positive icon instead.
            long stamp=TimeUtils.getInstance().getNowStamp()-bean.getClose_at();
            if (stamp<600&&!Application.getApplication().isBroadcaster()){
                ivTag.setImageResource(R.mipmap.btn_review);
                // This listener is set only on the review branch; other branches have no listener.
                ivTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The time is checked again at tap, because the row may have stayed on
                        // screen past the window. When it has expired, a toast appears and the row
                        // is rebound so it switches to the default icon.
                        if (TimeUtils.getInstance().getNowStamp()-bean.getClose_at()<600){
                            PrivateChatReviewActivity.launch(context, bean.getId());
                        }else{
                            ToastUtil.show("已经过了评价时间，只有10分钟之内的通话才能评价");
                            notifyItemChanged(position);
                        }
                    }
                });
            }else{
                ivTag.setImageResource(R.mipmap.default_positive_review);
            }
        }else{
            // A non-empty tag is converted to a drawable by TagToResourceIDUtil.
            ivTag.setImageResource(TagToResourceIDUtil.TagToResourceID(bean.getTag()));
        }


    }


    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return TYPE_ITEM_ONE;
        } else {
            return TYPE_ITEM_TWO;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the registration made in the constructor, so the manager stops calling this
        // adapter.
        manager.removeEventListener(TvEventCode.Http_privateChatReview, this);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_privateChatReview) {
            if (event.isSuccess()) {
                // Return parameter 0 is a NormalResultModel, and the row is updated only when its
                // result is 0.
                NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    ToastUtil.show("评价成功！");
                    // The event parameters are, in order, the record id, the positive tag and the
                    // negative tag.
                    String szItemId = (String) event.getParamAtIndex(0);
                    String szPositiveTag = (String) event.getParamAtIndex(1);
                    String szNegativeTag = (String) event.getParamAtIndex(2);

                    for (int i = 0; i < list.size(); i++) {
                        PrivateChatRecordsModel.PrivateChatRecordBean bean = list.get(i);
                        // Only the first record with the id is updated. A positive tag wins over a
                        // negative one. If both tags are null, the record keeps its tag but the
                        // row is still refreshed.
                        if (bean.getId().equals(szItemId)) {
                            if (szPositiveTag != null) {
                                bean.setTag(szPositiveTag);
                                bean.setNegative(false);
                            } else if (szNegativeTag != null) {
                                bean.setTag(szNegativeTag);
                                bean.setNegative(true);
                            }
                            notifyItemChanged(i);
                            break;
                        }

                    }
                    return;
                }
            }
        }
    }
}
