/*
 * Lists recommended users with avatar, name, per-minute price, a level badge, an optional tag
 * icon, online status and a video-call button. Tag icons come from Http_getAnchorTags events: the
 * reply is matched to a row by user id, its first tag is stored in tags, and that row is
 * refreshed. A video-call tap records peer, makes sure real-name verification and phone binding
 * are done through MainActivity, then pushes Http_privateChatCall. onEventRunEnd finds peer in the
 * list, opens VideoCallingActivity when the result code is 0 and clears peer. Both listeners are
 * added in the constructor and removed when the adapter detaches.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.live.activity.VideoCallingActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.ui.mine.activity.BindPhoneActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TagToResourceIDUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendUserAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

    /**
     * View type returned only for an empty list; onCreateViewHolder inflates item_nodata for it.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;

    Context context;
    ArrayList<UserBean> list;

    AndroidEventManager manager;
    /**
     * Id of the user whose call request is pending; set on each button tap and cleared once the
     * call event is handled. While null, call events are ignored.
     */
    private String peer;
    /**
     * User id to first anchor tag. A user with no stored tag passes null to TagToResourceIDUtil.
     */
    Map<String,String> tags;

    public RecommendUserAdapter(Context context, ArrayList<UserBean> list) {
        this.context = context;
        this.list = list;
        tags = new HashMap<>();

        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_privateChatCall, this);
        manager.addEventListener(TvEventCode.Http_getAnchorTags,this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder viewHolder;

        if (viewType == TYPE_ITEM_ONE) {
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata, parent, false));
        } else {

            //普通数据
            viewHolder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_users_recommend, parent, false));

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        if (list.size() == 0) {
            return;
        }

        final UserBean bean = list.get(position);
        // Each bean must have a non-null profile; getProfile() is dereferenced throughout the bind
        // and the click handlers.
        final String avatarUrl = bean.getProfile().getAvatar();

        ImageView ivAvatar = (ImageView) holder.getView(R.id.item_user_avatar);
        Log.e("RecommendUserAdapter", "avatarUrl:" + avatarUrl);
        if (TextUtils.isEmpty(avatarUrl))
            ivAvatar.setImageResource(R.drawable.icon_nodata);
        else {
            GlideUtil.loadNormalAvatar(ivAvatar, avatarUrl);
        }

        holder.setText(R.id.tv_username, bean.getProfile().getNickname());

        // Viewers see the callee's private-chat price, e.g. 30 becomes "30/分钟"; broadcasters get
        // an empty string so a recycled row does not keep an old price.
        if(!Application.getApplication().isBroadcaster()){

            holder.setText(R.id.tv_video_call_price,
                    bean.getProfile().getService_prices().getPrivate_chat() + "/分钟");

        }else {
            holder.setText(R.id.tv_video_call_price,"");
        }

        holder.setText(R.id.tv_level, "Lv:" + bean.getProfile().getLevel());
        // The tv_level background must be a GradientDrawable or this cast throws
        // ClassCastException; its fill colour is set from the level through LvColorUtils.
        GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.tv_level).getBackground();
        drawable.setColor(context.getColor(LvColorUtils.getLvColor(bean.getProfile().getLevel())));

        ImageView tag = (ImageView) holder.getView(R.id.iv_user_tag);
        // Before the tag reply for this user arrives, tags.get yields null.
        tag.setImageResource(TagToResourceIDUtil.TagToResourceID(tags.get(bean.getProfile().getId())));

        //不活跃/活跃
        TextView tvState = (TextView) holder.getView(R.id.item_user_state);
        String userActiveStr = UserStatusUtils.getUserStringStatus(bean.getStatus());
        tvState.setVisibility(TextUtils.isEmpty(userActiveStr) ? View.GONE : View.VISIBLE);
        tvState.setText(userActiveStr);

        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping your own avatar does nothing.
                if (Application.getApplication().getID().equals(bean.getProfile().getId())) {
                    return;
                }

                //权限为2的用户打开ProfileHomeActivity，其余打开UserProfileActivity
                Class c = bean.getProfile().getPermission() == 2 ? ProfileHomeActivity.class : UserProfileActivity.class;
                Intent intent = new Intent(context, c);
                intent.putExtra("id", bean.getProfile().getId());
                context.startActivity(intent);
            }
        });

        // Visibility is set in both branches because holders are recycled; leaving one branch out
        // would let a row inherit the previous user's button state.
        Button btnVideoCall = (Button) holder.getView(R.id.btn_video_call);

        if(bean.getStatus().isInvisible() || bean.getStatus().isLiving() || bean.getStatus().isChatting() || !bean.getStatus().isOnline() || bean.getStatus().isIn_party()){

            //隐身，正在直播，正在聊天，不在线，在组队的用户不能与之视频通话
            btnVideoCall.setVisibility(View.GONE);

        }else{

            btnVideoCall.setVisibility(View.VISIBLE);

        }

        btnVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Overwritten by every tap, so only the most recent request is matched when a
                // response arrives.
                peer = bean.getProfile().getId();

                // The context must be a MainActivity; any other host throws ClassCastException on
                // the first tap.
                MainActivity mActivity = (MainActivity) context;

                // Real-name verification is checked before phone binding. The peer is handed to
                // the activity so the call can resume after either request returns.
                if (Application.getApplication().getRealName() == false) {

                    ToastUtil.show(R.string.err_not_verified);

                    mActivity.setPeer(peer);

                    mActivity.startActivityForResult(new Intent(context,
                            RealNameAuthRGActivity.class), MainActivity.REQUEST_VERIFY_IDENTITY_VIDEO_CALL);

                    return;

                }


                if (Application.getApplication().getBindPhone() == false) {

                    ToastUtil.show(R.string.err_not_bindphone);

                    mActivity.setPeer(peer);

                    mActivity.startActivityForResult(new Intent(context,
                            BindPhoneActivity.class), MainActivity.REQUEST_BIND_PHONE_VIDEO_CALL);
                    return;
                }

                // Only reached when both checks pass; the response arrives in onEventRunEnd, which
                // uses peer to find the callee.
                manager.pushEvent(TvEventCode.Http_privateChatCall, peer);

            }

        });

    }

    @Override
    public int getItemViewType(int position) {
        return (list.size() == 0 ? TYPE_ITEM_ONE : TYPE_ITEM_TWO);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        manager.removeEventListener(TvEventCode.Http_privateChatCall, this);
        manager.removeEventListener(TvEventCode.Http_getAnchorTags, this);
    }

    //根据id查找
    private UserBean findUserById(String id) {
        // Linear scan that returns the first bean with a matching profile id, or null if the user
        // is no longer in the list.
        for (UserBean userBean : list) {
            if (userBean.getProfile().getId().equals(id)) {
                return userBean;
            }
        }
        return null;
    }

    @Override
    public void onEventRunEnd(Event event) {

        if (event.getEventCode() == TvEventCode.Http_privateChatCall) {

            // A null peer means no call started from this adapter is pending, so the event is left
            // alone.
            if (peer != null) {

                NormalResultModel result = (NormalResultModel) event.getReturnParamAtIndex(0);
                UserBean bean = findUserById(peer);
                // Result code 0 means the call may start. Any other code, a null result, or a
                // callee who has left the list shows a toast, e.g. code 3 shows "发起视频失败：3" and a
                // null result shows the prefix alone.
                if (result != null && result.getResult() == 0 && bean != null) {

                    Intent intent = new Intent(context, VideoCallingActivity.class);

                    intent.putExtra("peer_id", bean.getProfile().getId());

                    intent.putExtra("peer_name", bean.getProfile().getNickname());

                    intent.putExtra("peer_avatar", bean.getProfile().getAvatar());

                    intent.putExtra("peer_vip", bean.getProfile().getVip_expire_at());

                    intent.putExtra("peer_call_price", bean.getProfile().getService_prices().getPrivate_chat());

                    context.startActivity(intent);

                } else {

                    ToastUtil.show("发起视频失败：" + (result != null ? String.valueOf(result.getResult()) : ""));

                }

                // Cleared in both branches, so a later duplicate event cannot open a second call
                // screen.
                peer = null;

            }

        } else if (event.getEventCode() == TvEventCode.Http_getAnchorTags) {

            if (event.isSuccess()) {

                AnchorTagsModel model = (AnchorTagsModel) event.getReturnParamAtIndex(0);

                // An empty or missing tag list leaves tags unchanged, so the row keeps whatever
                // icon it had.
                if (model.getTags() == null || list == null || model.getTags().isEmpty()) {
                    return;
                }

                // Parameter 0 of the request is the user id the tags belong to.
                String id = (String) event.getParamAtIndex(0);

                for (int i = 0; i < list.size(); i++) {

                    UserBean bean = list.get(i);

                    if (bean.getProfile().getId().equals(id)) {

                        // Only the first tag is kept; a later reply for the same id replaces it.
                        tags.put(id, model.getTags().get(0));

                        notifyItemChanged(i);

                        // Stops at the first row with that id, so only one row is refreshed.
                        break;

                    }
                }
            }
        }
    }

}
