/*
 * Shows one private conversation with a single target user: paged history, sending and receiving
 * text, a header with the target's profile and a follow toggle, a gift card button for
 * broadcasters, and a way to join the target's party. Each action sends a request through
 * pushEvent, and each answer comes back through onEventRunEnd, which picks its branch by event
 * code. The listeners for those codes are registered in onCreateView and removed in onDestroyView.
 * The models list is shared with the adapter, so every change to it is followed by an adapter
 * notification. Sending a message, receiving one and sending a gift card also update the stored
 * conversation row.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.PrivateMsgBeanDao;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPrivateMessage;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.UserPrivateMessagesModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.global.UserStatusUtils;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.OneOnOneVideoActivity;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.adapter.MessageAdapter;
import com.solrivex.snugglelive.ui.main.bean.PrivateMsgBean;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;
import com.solrivex.snugglelive.widget.dialog.InputPartyPasswordDialog;
import com.solrivex.snugglelive.widget.dialog.SendGiftCardDialog;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * 聊天界面
 * */
public class ChatMsgFragment extends AppFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout layoutRefresh;
    @BindView(R.id.toolbar_back)
    ImageView ibBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.fl_keyboard_panel)
    FrameLayout flKeyboardPanel;
    @BindView(R.id.ll_chat_bar)
    LinearLayout llChatBar;
    @BindView(R.id.iv_go_find_her)
    ImageView ivGoFindHer;
    @BindView(R.id.iv_send_gift_card)
    ImageView ivSendGiftCard;
    @BindView(R.id.siv_avatar)
    SuperImageView sivTargetAvatar;
    @BindView(R.id.tv_username)
    TextView tvTargetName;
    @BindView(R.id.iv_authenticated)
    ImageView ivAuthenticated;
    @BindView(R.id.tv_id)
    TextView tvTargetID;
    @BindView(R.id.iv_follow)  //关注
    ImageView ivFollow;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Set by ButterKnife.bind in onCreateView and released last in onDestroyView.
     */
    private Unbinder unbinder;
    MessageAdapter adapter;
    /**
     * Held in display order, oldest first, so the newest message is at models.size() - 1. The
     * adapter is built on this same list object, so it must be changed in place and never
     * reassigned.
     */
    ArrayList<UserPrivateMessagesModel.PostBean> models;  //聊天记录列表
    /**
     * Page index for history requests; the offset sent is skip * resultsPerPage. For example, skip
     * = 2 asks for offset "40" with count "20".
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    /**
     * Tag passed as the fourth event parameter, so onEventRunEnd knows whether a history answer
     * replaces the list (REFRESH) or adds older messages on top (LOADMORE).
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    String target;
    String avatarUrl;
    String username;
    /**
     * Holds the text of the last send attempt; after a successful check it holds the filtered
     * text.
     */
    private String content;
    /**
     * Stays null until a successful Http_userProfile answer arrives; the copy, party-join and
     * conversation-row code depend on it.
     */
    private UserProfileResultModel targetProfileModel;  //对方信息实体类
    /**
     * Starts at 0, which onFocusClick treats like 2 and answers with a follow request. Any other
     * value sends an unfollow request.
     */
    private int relationship;   //是否关注好友

    /**
     * The three arguments are stored under the keys that onCreateView reads back; "target" is the
     * id used in every request this fragment sends.
     */
    public static ChatMsgFragment getInstanse(String username, String avatar_url,String target) { //这个方法提供给外部调用
        ChatMsgFragment fragment = new ChatMsgFragment();
        Bundle args = new Bundle();
        args.putString("username",username);
        args.putString("avatarUrl", avatar_url);  //头像URL
        args.putString("target", target);  //对方ID
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        View view = inflater.inflate(R.layout.activity_chat, null);
        unbinder = ButterKnife.bind(this, view); //绑定ButterKnife
        username = getArguments().getString("username");
        target = getArguments().getString("target");
        avatarUrl = getArguments().getString("avatarUrl");
        // Ten event codes are registered here, and onDestroyView removes the same ten.
        addEventListener(TvEventCode.Http_send_private_message);
        addEventListener(TvEventCode.Http_user_private_messages);
        addEventListener(TvEventCode.Msg_Private_Message_EVENT);
        addEventListener(TvEventCode.Http_userProfile);
        addEventListener(TvEventCode.Http_unfollowUser);  //取消关注
        addEventListener(TvEventCode.Http_followUser);
        addEventListener(TvEventCode.Http_relationship);
        addEventListener(TvEventCode.Http_actorPartyResume);
        addEventListener(TvEventCode.Http_userPartyJoin);
        addEventListener(TvEventCode.Http_actor_send_gift_card);
        // Runs before the requests below, because their answers write into models and adapter,
        // which initView creates.
        initView(); //初始化界面视图

        // When the chat is embedded in a call or party screen, the back arrow is hidden rather
        // than finishing that host activity.
        if (getActivity() instanceof OneOnOneVideoActivity || getActivity() instanceof VoicePartyActivity) {
            ibBack.setVisibility(View.INVISIBLE);
        }
        //加载对方所有聊天记录
        pushEvent(TvEventCode.Http_user_private_messages, target, String.valueOf(skip * resultsPerPage), String.valueOf(resultsPerPage), REFRESH);
        //加载对方用户信息
        pushEvent(TvEventCode.Http_userProfile, target);
        // Its answer sets relationship and the follow icon, and makes ivFollow clickable again.
        pushEvent(TvEventCode.Http_relationship, target);

        return view;
    }


    /**
     * When the keyboard is shown, the list jumps to the newest message so it is not hidden behind
     * the keyboard.
     */
    public void onKeyboardHeightChanged(boolean visible, int height) {
        MyLog.e("ChatMsgFragment", "onKeyboardHeightChanged:" + height);
        if (visible) {
            recyclerView.scrollToPosition(models.size() - 1);  //滚动到聊天记录最下方
        }
    }

    /**
     * Wires the two swipe gestures to history requests, attaches the adapter to the shared models
     * list, and shows the gift card button only for broadcasters.
     */
    private void initView() {
        models = new ArrayList<>();
        // This gesture resets skip to 0 and reloads the newest page tagged REFRESH, which replaces
        // the whole list.
        layoutRefresh.setOnLoadMoreListener(new SwipeTopBottomLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                skip = 0;
                //加载对方所有聊天记录
                pushEvent(TvEventCode.Http_user_private_messages, target, String.valueOf(skip * resultsPerPage), String.valueOf(resultsPerPage), REFRESH);
            }
        });
        // This gesture moves to the next older page and tags it LOADMORE. If that page comes back
        // empty or fails, onEventRunEnd steps skip back.
        layoutRefresh.setOnRefreshListener(new SwipeTopBottomLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                skip++;
                //加载对方历史聊天记录
                pushEvent(TvEventCode.Http_user_private_messages, target, String.valueOf(skip * resultsPerPage), String.valueOf(resultsPerPage), LOADMORE);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext())); //聊天布局 线性管理
        adapter = new MessageAdapter(models, getContext(), avatarUrl, username); //适配器
        recyclerView.setAdapter(adapter);
        if (Application.getApplication().isBroadcaster()) {
            ivSendGiftCard.setVisibility(View.VISIBLE);
        } else {
            ivSendGiftCard.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.toolbar_back) //返回
    public void onBack() {
        getActivity().finish();
    }

    @OnClick(R.id.iv_send_gift_card)  //送礼卡
    public void onSendGiftCardClicked() {
        // Opens the dialog for the current target; a successful send comes back as
        // Http_actor_send_gift_card.
        new SendGiftCardDialog(getContext(), target, "").show(getParentFragmentManager(), "sendGiftCard");
    }

    /**
     * Sends only when the user has passed real-name verification. Otherwise it shows an error and
     * starts the verification screen with request code 680.
     */
    @OnClick(R.id.btn_send)  //发送消息
    public void sendMsg() {
        //判断是否实名认证
        if (Application.getApplication().getRealName()) {
            content = etContent.getText().toString();  //获取输入框文字
            if (TextUtils.isEmpty(content)) {  //非空判断
                ToastUtil.show("发送新消息不能为空");
                return;
            }
            // Text for which isContains reports sensitive words is refused outright, and the input
            // is kept so the user can edit it.
            if (WordFilter.getInstance().isContains(content)) {  //关键词过滤
                ToastUtil.show(R.string.tip_contains_sensitive_words);
                return;
            }
            // Text that passes the check is still run through doFilter, and that result is what is
            // sent.
            content = WordFilter.getInstance().doFilter(content);
            // The box is cleared before the answer arrives. The success branch shows the text from
            // the event's parameters, not the box contents.
            etContent.setText("");
            pushEvent(TvEventCode.Http_send_private_message, target, content);
        } else {
            ToastUtil.show(R.string.err_not_verified);
            getActivity().startActivityForResult(new Intent(getContext(), RealNameAuthRGActivity.class), 680);
        }

    }

    /**
     * The send button is visible only while the input holds at least one character.
     */
    @OnTextChanged(R.id.et_content)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.more_menu)  //更多
    public void onMoreMenuClick() {
    }

    /**
     * Before the profile arrives, targetProfileModel is null. The exception that follows is caught
     * and only printed, so no toast appears.
     */
    @OnClick(R.id.iv_copy) //点击复制按钮
    public void onCopyIDClick() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", targetProfileModel.getProfile().getId());
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(R.string.label_copy_successfully);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is disabled until the follow, unfollow or relationship answer turns it back on,
     * so repeated taps cannot stack requests.
     */
    @OnClick(R.id.iv_follow) //关注好友
    public void onFocusClick() {
        if (relationship == 0 || relationship == 2) {
            pushEvent(TvEventCode.Http_followUser, target);
        } else {
            pushEvent(TvEventCode.Http_unfollowUser, target);
        }
        ivFollow.setClickable(false);
    }

    /**
     * The loading dialog is dismissed at the start of onEventRunEnd. The request is sent only once
     * the profile has loaded, with null as its first parameter and the target's id as its second.
     */
    @OnClick(R.id.iv_go_find_her)
    public void onGoFindHerClicked() {
        showLoadingDialog();
        if (targetProfileModel != null) {
            pushEvent(TvEventCode.Http_userPartyJoin, null, targetProfileModel.getProfile().getId());
        }
    }


    /**
     * The adapter is detached first so the list drops its views. The listeners are removed before
     * unbind, so later events cannot reach views that are unbound.
     */
    @Override
    public void onDestroyView() {
        recyclerView.setAdapter(null);
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_user_private_messages);
        removeEventListener(TvEventCode.Http_send_private_message);
        removeEventListener(TvEventCode.Msg_Private_Message_EVENT);
        removeEventListener(TvEventCode.Http_userProfile);
        removeEventListener(TvEventCode.Http_relationship);
        removeEventListener(TvEventCode.Http_unfollowUser);
        removeEventListener(TvEventCode.Http_followUser);
        removeEventListener(TvEventCode.Http_actorPartyResume);
        removeEventListener(TvEventCode.Http_userPartyJoin);
        removeEventListener(TvEventCode.Http_actor_send_gift_card);
        unbinder.unbind();
    }

    /**
     * Handles every event code registered in onCreateView. Each branch checks its own success and
     * result fields, and it runs for matching events no matter which screen sent them.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Runs for every event, which closes the dialog opened in onGoFindHerClicked.
        dismissLoadingDialog();   //关闭加载框
        // MainActivity pushes this code too, for its first import of all conversations, without
        // the REFRESH/LOADMORE flag: that answer is not this chat's history.
        if (event.getEventCode() == TvEventCode.Http_user_private_messages && event.getParamAtIndex(3) != null) {  //加载私信消息记录
            // Both swipe indicators are stopped whatever the outcome, so a failed request does not
            // leave a spinner running.
            if (layoutRefresh != null) {
                if (layoutRefresh.isRefreshing()) {
                    layoutRefresh.setRefreshing(false);
                }
                if (layoutRefresh.isLoadingMore()) {
                    layoutRefresh.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                UserPrivateMessagesModel response = (UserPrivateMessagesModel) event.getReturnParamAtIndex(0);  //获取返回值
                int type = (int) event.getParamAtIndex(3);
                // A refresh replaces the list and turns older-history paging back on. Reversing
                // puts the response's first post at the bottom.
                if (type == REFRESH) {
                    models.clear();
                    layoutRefresh.setRefreshEnabled(true);
                    models.addAll(response.getPosts());
                    Collections.reverse(models);  //倒序
                } else {
                    // An empty older page means history is exhausted: skip goes back to the last
                    // page that held data, and the older-history gesture is turned off until the
                    // next refresh.
                    if (response.getPosts().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        layoutRefresh.setRefreshEnabled(false);
                    } else {
                        // An older page is reversed and put in front of the current list. For
                        // example, current [c, d] and response [b, a] become [a, b, c, d].
                        ArrayList<UserPrivateMessagesModel.PostBean> models_nearby = new ArrayList<>();
                        models_nearby.addAll(response.getPosts());
                        Collections.reverse(models_nearby);  //倒序
                        models.addAll(0, models_nearby);
                    }
                }
                // The adapter may have been detached by onDestroyView, so it is attached again
                // before the notification.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();  //通知界面更新
                // Only a refresh jumps to the bottom. After an older page the position is kept, so
                // reading the earlier history is not interrupted.
                if (type == REFRESH) {
                    recyclerView.scrollToPosition(models.size() - 1); //滚动到消息底部
                }
            } else {
                // A failed older-page request undoes the skip++ from onRefresh, so the next
                // attempt asks for the same page again.
                int type = (int) event.getParamAtIndex(3);
                if (type == LOADMORE) {
                    skip--;
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_send_private_message) {  //发送私信
            if (event.isSuccess()) {
                // The shown text is the filtered text sent with this request, not whatever the
                // input box contains now.
                String sentText = (String) event.getParamAtIndex(1);
                // A local post is built with the current user's id and the current time, so the
                // message appears without another history request.
                UserPrivateMessagesModel.PostBean post = new UserPrivateMessagesModel.PostBean(  //用于展示在界面的PostBean
                        Application.getApplication().getID(), (int) TimeUtils.getInstance().getNowStamp(), sentText
                );
                models.add(post); //添加到数据
                // The new item is always appended at the last index, which is the position
                // announced here.
                adapter.notifyItemInserted(models.size() - 1);
                recyclerView.scrollToPosition(models.size() - 1); //滚动到消息底部
                // The conversation row uses the profile loaded by Http_userProfile, so it is
                // written only once targetProfileModel is set. The trailing numbers are passed as
                // they stand.
                if (targetProfileModel != null && Application.getApplication().getDaoSession() != null) {
                    PrivateMsgBean bean = new PrivateMsgBean(  //用于待插入数据库的PrivateMsgBean
                            targetProfileModel.getProfile().getId(),
                            targetProfileModel.getProfile().getNickname(), sentText,
                            targetProfileModel.getProfile().getAvatar(), (int) TimeUtils.getInstance().getNowStamp(), 0, 1, 3);
                    Application.getApplication().getDaoSession().getPrivateMsgBeanDao().insertOrReplace(bean);  //插入/替换 数据库
                }
            } else {
                ToastUtil.showError(event, "发送消息失败");  //错误处理
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Private_Message_EVENT) {  //私信接收方
            // Any incoming private message reaches this branch, and only one whose author id
            // equals target is added to this chat.
            MsgPrivateMessage msg = (MsgPrivateMessage) event.getParamAtIndex(0);
            if (target.equals(msg.getContent().getBody().getAuthor().getId())) { //仅处理当前聊天对象发来的消息
                UserPrivateMessagesModel.PostBean post = new UserPrivateMessagesModel.PostBean(); //用于展示在界面模型的PostBean
                post.setId(msg.getContent().getBody().getId());
                post.setAuthor(msg.getContent().getBody().getAuthor().getId());
                post.setText(msg.getContent().getBody().getText());
                post.setDate(msg.getContent().getBody().getDate());
                post.setAudio(msg.getContent().getBody().getAudio());
                post.setMcn(msg.getContent().getBody().getMcn());
                post.setPhoto(msg.getContent().getBody().getPhoto());
                post.setTo(msg.getContent().getBody().getTo());
                models.add(post);  //添加到数据
                adapter.notifyItemInserted(models.size() - 1);
                recyclerView.scrollToPosition(models.size() - 1); //滚动到消息底部
                // The conversation is open, so its stored unread count is reset to 0. The row is
                // updated only when exactly one row matches the target id.
                List<PrivateMsgBean> dbList = Application.getApplication().getDaoSession().getPrivateMsgBeanDao()  //获取私信数据bean实体列表
                        .queryBuilder().where(PrivateMsgBeanDao.Properties.Id.eq(target)).list();
                if (dbList.size() == 1) {
                    PrivateMsgBean privateMsgBean = dbList.get(0);
                    privateMsgBean.setNotReadCount(0); //未读0
                    Application.getApplication().getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);  //更新数据库
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userProfile) {
            // The request parameter is compared with target so that profile answers for other
            // users are ignored.
            if (event.isSuccess() && target.equals(event.getParamAtIndex(0))) { //用户信息判断
                UserProfileResultModel resultModel = (UserProfileResultModel) event.getReturnParamAtIndex(0);
                if (resultModel.getResult() == 0) {
                    targetProfileModel = resultModel;
                    // The party button is hidden first and shown again only when the status
                    // reports the user is in a party, so a stale state from an earlier answer is
                    // not kept.
                    ivGoFindHer.setVisibility(View.GONE);
                    GlideUtil.loadNormalAvatar(sivTargetAvatar, targetProfileModel.getProfile().getAvatar()); //对方头像
                    tvTargetID.setText(targetProfileModel.getProfile().getId());  //对方ID
                    tvTargetName.setText(targetProfileModel.getProfile().getNickname());  //对方昵称
                    // The verified icon is shown only when permission equals 2.
                    ivAuthenticated.setVisibility(targetProfileModel.getProfile().getPermission() == 2 ? View.VISIBLE : View.INVISIBLE); //对方是否已认证
                    ivFollow.setVisibility(View.VISIBLE);
                    String statusString = UserStatusUtils.getUserStringStatus(resultModel.getStatus());
                    // The status line is hidden when UserStatusUtils gives an empty string for the
                    // status.
                    tvStatus.setVisibility(TextUtils.isEmpty(statusString) ? View.GONE : View.VISIBLE);
                    tvStatus.setText(statusString);
                    if (resultModel.getStatus().isIn_party())
                        ivGoFindHer.setVisibility(View.VISIBLE);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_relationship) {
            UserRelationshipModel relationshipResultModel = (UserRelationshipModel) event.getReturnParamAtIndex(0);
            // Values 0 and 2 show the follow icon; any other value shows the followed icon. The
            // button is made clickable again even when the result is not 0.
            if (relationshipResultModel.getResult() == 0) {
                relationship = relationshipResultModel.getRelationship();
                if (relationship == 0 || relationship == 2)
                    ivFollow.setImageResource(R.mipmap.btn_focus);
                else {
                    ivFollow.setImageResource(R.mipmap.btn_followed);
                }
            }
            ivFollow.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_unfollowUser) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            // A successful unfollow sets relationship to 0, so the next tap sends a follow
            // request.
            if (normalResultModel.getResult() == 0) {
                relationship = 0;
                ivFollow.setImageResource(R.mipmap.btn_focus);
            }
            ivFollow.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_followUser) {
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            // A successful follow sets relationship to 1, so the next tap sends an unfollow
            // request.
            if (normalResultModel.getResult() == 0) {
                relationship = 1;
                ivFollow.setImageResource(R.mipmap.btn_followed);
            }
            ivFollow.setClickable(true);
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            // On failure, the error text comes from the result code when a response object exists;
            // a missing response shows nothing.
            NormalResultModel responseBean = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (event.isSuccess()) {
                if (responseBean.getResult() == 0) {
                    startActivity(new Intent(getContext(), VoicePartyActivity.class));
                }
            } else {
                if (responseBean != null) {
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(responseBean.getResult()));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            // Reads the password from index 1 and the actor id from index 2. A non-empty actor id
            // also closes the host activity's loading dialog.
            String password = (String) event.getParamAtIndex(1);
            String actorId = (String) event.getParamAtIndex(2);
            NormalResultModel normalResultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (!TextUtils.isEmpty(actorId)) {
                ((AppActivity) getActivity()).dismissLoadingDialog();
            }
            // Result 0 clears the floating window's stored message list and opens the party
            // screen.
            if (normalResultModel.getResult() == 0) {
                VoicePartyFloatingWindow.getInstance().setMessageList(null);
                startActivity(new Intent(getContext(), VoicePartyActivity.class));
            } else if (normalResultModel.getResult() == 4) {
                // For result 4, an empty actor id opens the password dialog with the id from index
                // 3. A non-empty actor id shows the wrong-password tip instead.
                if (TextUtils.isEmpty(actorId)) {
                    String id = (String) event.getParamAtIndex(3);
                    InputPartyPasswordDialog dialog = new InputPartyPasswordDialog(getContext(), null, password, id);
                    dialog.show(getParentFragmentManager(), "inputPartyPassword");
                } else {
                    ToastUtil.show(getString(R.string.tip_party_wrong_password));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actor_send_gift_card) {
            // After a gift card is sent, the newest page is reloaded so the card shows in the
            // chat. The stored conversation row takes the gift card label as its latest content
            // when exactly one row matches.
            if (event.isSuccess()) {
                skip = 0;
                pushEvent(TvEventCode.Http_user_private_messages, target, String.valueOf(skip * resultsPerPage), String.valueOf(resultsPerPage), REFRESH);
                List<PrivateMsgBean> dbList = Application.getApplication().getDaoSession().getPrivateMsgBeanDao()
                        .queryBuilder().where(PrivateMsgBeanDao.Properties.Id.eq(target)).list();
                if (dbList.size() == 1) {
                    PrivateMsgBean privateMsgBean = dbList.get(0);
                    privateMsgBean.setContent(getString(R.string.label_gift_card));
                    Application.getApplication().getDaoSession().getPrivateMsgBeanDao().insertOrReplace(privateMsgBean);
                }
            }
        }
    }

}
