/*
 * Shows each chat entry as one text row, mapping its type to a string in getText. The list passed
 * to the constructor is stored by reference, not copied, so the caller and the adapter see the
 * same rows. addData appends, trims the front to the limit, and then notifies both RecyclerView
 * and the given listener.
 */
package com.solrivex.snugglelive.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgGift;
import com.solrivex.snugglelive.bean.msg.MsgMessage;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.bean.msg.PartyMsg;
import com.solrivex.snugglelive.bean.msg.SystemMsg;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Rows of a room's chat: notices, chat messages, gifts and arrivals, one line each. It keeps at
 * most MAX_MESSAGES rows, dropping the oldest.
 */
public class ChatMessageAdapter<I> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Told after a row is added: onChanged normally, onDeleteMoreData when old rows were dropped.
     */
    public interface OnMessageDataChanged {
        void onChanged();

        void onDeleteMoreData();
    }

    private static final int MAX_MESSAGES = 200;
    private final Context context;
    private final ArrayList<Object> list;

    public ChatMessageAdapter(Context context, ArrayList list, boolean isAnchor) {
        this.context = context;
        this.list = list;
    }

    public void addData(I msg, OnMessageDataChanged listener) {
        list.add(msg);
        // Example: with 200 rows, adding one makes 201, so subList(0, 1) removes the oldest row. A
        // list passed in with 250 rows loses 51 on its next add.
        if (list.size() > MAX_MESSAGES) {
            list.subList(0, list.size() - MAX_MESSAGES).clear();
            // Every remaining position shifts, so the whole set is refreshed rather than reporting
            // a single insert.
            notifyDataSetChanged();
            // The listener is called on both branches and must not be null.
            listener.onDeleteMoreData();
        } else {
            notifyItemInserted(list.size() - 1);
            listener.onChanged();
        }
    }

    /**
     * Plain text is kept as a PartyMsg, so the list stays parcelable for the floating window.
     */
    public void addString(String text, OnMessageDataChanged listener) {
        addData((I) new PartyMsg(text), listener);
    }

    public int getItemIndex(Object msg) {
        // Matches by equals and gives -1 when the message is not in the list, such as after it was
        // trimmed away.
        return list.indexOf(msg);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_messages, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_content, getText(list.get(position)));
    }

    private String getText(Object item) {
        if (item instanceof SystemMsg) {
            return ((SystemMsg) item).getContent();
        } else if (item instanceof PartyMsg) {
            return ((PartyMsg) item).getStr();
        } else if (item instanceof MsgMessage) {
            // A nickname x and text hi give x: hi; without a sender, only the text is shown.
            MsgMessage.ContentBean.BodyBean body = ((MsgMessage) item).getContent().getBody();
            return (body.getSender() != null ? body.getSender().getNickname() + ": " : "") + body.getText();
        } else if (item instanceof MsgGift) {
            MsgGift.ContentBean.BodyBean body = ((MsgGift) item).getContent().getBody();
            // A missing sender or receiver is formatted as an empty name rather than failing.
            return context.getString(R.string.party_chat_gift, body.getSender() != null ? body.getSender().getNickname() : "",
                    body.getReceiver() != null ? body.getReceiver().getNickname() : "", body.getGift(), body.getCount());
        } else if (item instanceof MsgUserJoin) {
            return context.getString(R.string.party_chat_join, ((MsgUserJoin) item).getContent().getBody().getNickname());
        }
        // Any other type falls back to its toString, and a null row shows as the text null.
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
