/*
 * Holds the chat list of a live room. Messages passed in through the arguments, or a single system
 * notice when there are none, are shown in a ChatRecyclerView through ChatMessageAdapter, and
 * events from the event bus append further items. Each append scrolls to the end unless the
 * new-messages label was tapped less than SHOW_NEW_MESSAGE_DURATION ago by TimeUtils' clock. Chat
 * messages in this fragment's channel that mention "@" plus the user's nickname are also queued,
 * and each tap on the label jumps to the oldest queued one. Listeners are registered in
 * onCreateView and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgMessage;
import com.solrivex.snugglelive.bean.msg.SystemMsg;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.adapter.ChatMessageAdapter;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.widget.ChatRecyclerView;
import com.solrivex.snugglelive.widget.DrawableTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class MessageListFragment<I> extends AppFragment {

    private Unbinder unbinder;
    protected ChatMessageAdapter mMsgAdapter;
    ChatRecyclerView listMessage;
    /**
     * Untyped list passed to the ChatMessageAdapter constructor and returned by getMessageList, so
     * a caller can hand it to getInstanse for a new fragment.
     */
    private ArrayList messageList;
    private Handler handler;
    /**
     * Time of the last tap on the new-messages label. Starting at -10 means auto-scrolling applies
     * as soon as the clock reads 3990 or more, since now minus -10 must reach 4000.
     */
    private long showNewMessageTime = -10;
    @BindView(R.id.tv_new_messages)
    DrawableTextView tvNewMessges;
    /**
     * Chat messages that mention the user and have not yet been jumped to; onEventRunEnd fills it
     * and onNewMessagesClicked removes one per tap.
     */
    BlockingQueue<MsgMessage> newMessages = new LinkedBlockingDeque<MsgMessage>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Missing arguments fall back to defaults; any other failure here is only printed.
        try {
            view = inflater.inflate(R.layout.fragment_messagelist, container, false);
            // getArguments is null when the fragment came from newInstance; the empty Bundle then
            // yields null for id, category and the list, and false for isAnchor.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            id = args.getString("id");
            category = args.getString("category");
            isAnchor = args.getBoolean("isAnchor");
            messageList = args.getParcelableArrayList("messages");
            handler = new Handler();
            // Binds tvNewMessges and its click handler; listMessage is looked up by hand further
            // down.
            unbinder = ButterKnife.bind(this, view);
            if (messageList == null) {
                messageList = new ArrayList();
            }

            addEventListener(TvEventCode.Msg_Chat_Messge_EVENT);
            addEventListener(TvEventCode.Msg_LeaveRoom);
            addEventListener(TvEventCode.Msg_JoinRoom);
            addEventListener(TvEventCode.Msg_UserKicked);
            addEventListener(TvEventCode.Msg_Follow_broadcast);
            addEventListener(TvEventCode.Msg_Guard);
            addEventListener(TvEventCode.Msg_GIFT);
            addEventListener(TvEventCode.Msg_User_Blocked);
            addEventListener(TvEventCode.Msg_RoomBigWin);

            addEventListener(TvEventCode.Msg_RedEnvelopeEmpty);
            addEventListener(TvEventCode.Msg_GetRedEnvelope);
            addEventListener(TvEventCode.Msg_DeliverRedEnvelope);
            addEventListener(TvEventCode.Msg_User_Join_EVENT);
            listMessage = (ChatRecyclerView) view.findViewById(R.id.list_message);
            mMsgAdapter = new ChatMessageAdapter<>(getActivity(), messageList,isAnchor);
            listMessage.setLayoutManager(new LinearLayoutManager(getContext()));
            listMessage.setAdapter(mMsgAdapter);
            // A new, empty list gets one fixed system notice; a restored list instead jumps to its
            // last item.
            if (messageList.size() == 0) {
                addData((I) new SystemMsg("我们倡导绿色交友，封面和头像以及聊天内容内容涉及色情、低俗、暴力、引诱、暴露等都将被封停账号，同时禁止闹事，集会，文明交友，从我做起【网警24小时在线巡查】"));
            } else {
                listMessage.scrollToPosition(mMsgAdapter.getItemCount() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    String id;
    public ArrayList getMessageList(){
        return messageList;
    }
    /**
     * Packs category, id, isAnchor and the optional message list into the arguments; a null list
     * is left out, so onCreateView starts with an empty one.
     */
    public static MessageListFragment getInstanse(String category, String id, boolean isAnchor, ArrayList messageList) {
        MessageListFragment messageListFragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putString("category", category);
        if (messageList != null) {
            bundle.putParcelableArrayList("messages", messageList);
        }
        messageListFragment.setArguments(bundle);
        return messageListFragment;
    }

    boolean isAnchor;
    String category;

    /**
     * Changes the id that gift sessions and chat channels are compared with from now on.
     */
    public void setId(String id) {
        this.id = id;
        MyLog.e("MessageList", "id:" + id);
    }

    /**
     * Passes plain text to the adapter with the same callbacks as addData. onChanged scrolls to
     * the last item, while onDeleteMoreData notifies the list and scrolls. Both are skipped during
     * the hold window after a label tap.
     */
    public void addString(String data) {
        mMsgAdapter.addString(data, new ChatMessageAdapter.OnMessageDataChanged() {
            @Override
            public void onChanged() {
                // Example: after a tap at 10000, a callback at 12000 gives 2000 < 4000, so the
                // list stays where the tap put it; at 14000 the difference reaches 4000 and
                // scrolling resumes.
                if (TimeUtils.getInstance().getNowTimestamp()-showNewMessageTime>=SHOW_NEW_MESSAGE_DURATION) {
                    listMessage.scrollToPosition(mMsgAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onDeleteMoreData() {
                if (TimeUtils.getInstance().getNowTimestamp()-showNewMessageTime>=SHOW_NEW_MESSAGE_DURATION) {
                    listMessage.notifyNewMessage();
                    listMessage.scrollToPosition(mMsgAdapter.getItemCount());
                }
            }
        });
    }

    /**
     * Each tap takes the oldest queued mention, scrolls to its adapter position, shows the
     * remaining count and restarts the hold window. For example, with two mentions queued the
     * first tap shows 1, and the second shows 0 and then hides the label.
     */
    @OnClick(R.id.tv_new_messages)
    public void onNewMessagesClicked() {
        if (!newMessages.isEmpty()) {
            MsgMessage msg = newMessages.poll();
            listMessage.scrollToPosition(mMsgAdapter.getItemIndex(msg));
            tvNewMessges.setText(getString(R.string.label_new_messages_count, newMessages.size()));
            showNewMessageTime = TimeUtils.getInstance().getNowTimestamp();
        }
        // Checked separately so the label also hides when it is tapped with an empty queue.
        if (newMessages.isEmpty()) {
            tvNewMessges.setVisibility(View.GONE);
        }
    }

    public void scrollToBottom() {
        listMessage.scrollToPosition(mMsgAdapter.getItemCount());
    }

    /**
     * Logs the item and appends it, with the same scroll-hold rule as addString.
     */
    public void addData(I msgs) {
        MyLog.i("chat", msgs.toString());
        mMsgAdapter.addData(msgs, new ChatMessageAdapter.OnMessageDataChanged() {
            @Override
            public void onChanged() {
                if (TimeUtils.getInstance().getNowTimestamp()-showNewMessageTime>=SHOW_NEW_MESSAGE_DURATION) {
                    listMessage.scrollToPosition(mMsgAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onDeleteMoreData() {
                if (TimeUtils.getInstance().getNowTimestamp()-showNewMessageTime>=SHOW_NEW_MESSAGE_DURATION) {
                    listMessage.notifyNewMessage();
                    listMessage.scrollToPosition(mMsgAdapter.getItemCount());
                }
            }
        });
    }

    /**
     * Creates the fragment without arguments, so onCreateView falls back to an empty Bundle.
     */
    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    /**
     * Join, follow, guard, red-envelope and user-blocked payloads are appended as they arrive.
     * Gifts are appended only when their session equals id and the gift list does not mark them as
     * lottery. Chat messages are appended only when their channel equals id. Other registered
     * codes such as Msg_LeaveRoom pass through without adding anything.
     */
    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Msg_User_Join_EVENT
                || event.getEventCode() == TvEventCode.Msg_Follow_broadcast
                || event.getEventCode() == TvEventCode.Msg_Guard
                || event.getEventCode() == TvEventCode.Msg_GetRedEnvelope
                || event.getEventCode() == TvEventCode.Msg_RedEnvelopeEmpty
        ) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_GIFT) {
            MsgGift msgGift = (MsgGift) event.getParamAtIndex(0);
            MyLog.e("MessageListFragment", "Msg_GIFT:" + JSON.toJSONString(msgGift) + ">>sessionID:" + id);
            if (msgGift.getContent().getBody().getSession().equals(id)) {
                MyLog.e("MessageListFragment", "Msg_GIFT:" + JSON.toJSONString(msgGift));
                List<GiftModel.GiftsBean> gifts = Application.getApplication().getGiftList().getGifts();
                // The first gift whose key matches decides; a key that is not in the list counts
                // as non-lottery, so that gift is shown.
                Boolean isLottery = false;
                for (GiftModel.GiftsBean gift : gifts) {
                    if (gift.getKey().equals(msgGift.getContent().getBody().getGift())) {
                        isLottery = gift.isLottery();
                        break;
                    }
                }

                if (!isLottery) {
                    addData((I) event.getParamAtIndex(0));
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_User_Blocked) {
            addData((I) event.getParamAtIndex(0));
        } else if (event.getEventCode() == TvEventCode.Msg_Chat_Messge_EVENT) {
            MsgMessage msgMessage = (MsgMessage) event.getParamAtIndex(0);
            if (msgMessage.getChannel().equals(id)) {
                addData((I) event.getParamAtIndex(0));
                // A mention is "@" followed by the user's current nickname anywhere in the text.
                // Such a message is both appended and queued for the label.
                if (msgMessage.getContent().getBody().getText().contains("@" + Application.getApplication().getNickname())) {
                    newMessages.offer(msgMessage);
                    tvNewMessges.setVisibility(View.VISIBLE);
                    tvNewMessges.setText(getString(R.string.label_new_messages_count, newMessages.size()));
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops anything still posted to handler before the listeners are removed.
        handler.removeCallbacksAndMessages(null);
        removeEventListener(TvEventCode.Msg_UserKicked);
        removeEventListener(TvEventCode.Msg_JoinRoom);
        removeEventListener(TvEventCode.Msg_Chat_Messge_EVENT);
        removeEventListener(TvEventCode.Msg_Follow_broadcast);
        removeEventListener(TvEventCode.Msg_Guard);
        removeEventListener(TvEventCode.Msg_GIFT);

        removeEventListener(TvEventCode.Msg_RoomBigWin);
        removeEventListener(TvEventCode.Msg_User_Blocked);
        removeEventListener(TvEventCode.Msg_LeaveRoom);

        removeEventListener(TvEventCode.Msg_RedEnvelopeEmpty);
        removeEventListener(TvEventCode.Msg_GetRedEnvelope);
        removeEventListener(TvEventCode.Msg_DeliverRedEnvelope);
        removeEventListener(TvEventCode.Msg_User_Join_EVENT);

        // After this, tvNewMessges is null and its click listener is gone.
        unbinder.unbind();
    }

    /**
     * Length of the scroll-hold window after a label tap, in the units of
     * TimeUtils.getNowTimestamp.
     */
    private static final int SHOW_NEW_MESSAGE_DURATION=4000;
}
