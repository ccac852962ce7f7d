/*
 * Shows a private chat thread as a list, picking one of six chat-bubble layouts for each message
 * from what it carries (text, an MCN invitation or a gift card) and whether the signed-in user
 * wrote it. The constructor subscribes to the MCN-join and MCN-info events and fires an MCN-info
 * request at once. onEventRunEnd stores the MCN the user belongs to in joinedMcnId and redraws the
 * list, which decides whether received invitations show an accept button or a joined label. The
 * accept button fires the join event, which comes back through the same listener. Both listeners
 * are removed when the adapter is detached from its RecyclerView.
 */
package com.solrivex.snugglelive.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.McnInforModel;
import com.solrivex.snugglelive.bean.resp.UserPrivateMessagesModel.PostBean;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.mine.activity.GiftCardRedeemActivity;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {


    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; 0 means none of the three content kinds was found.
     */
    public static final int TYPE_Unknown = 0;
    public static final int TYPE_SEND_TEXT = 1;
    public static final int TYPE_RECEIVE_TEXT = 2;
    public static final int TYPE_SEND_MCN_INVITATION = 3;
    public static final int TYPE_RECEIVE_MCN_INVITATION = 4;
    public static final int TYPE_SEND_GIFT_CARD = 5;
    public static final int TYPE_RECEIVE_GIFT_CARD = 6;


    /**
     * Read by position on every bind and type lookup, so list changes must be followed by a notify
     * call before the next layout pass.
     */
    private List<PostBean> messagelist;
    Context context;
    /**
     * Avatar and name of the other party; the send-side MCN and gift-card bubbles also use them.
     */
    String avatarUrl;
    String username;
    /**
     * Stays null until an MCN-info or MCN-join event succeeds, so until then every unexpired
     * received invitation offers the accept button.
     */
    String joinedMcnId;
    AndroidEventManager manager;

    public MessageAdapter(List<PostBean> messagelist, Context context, String avatarUrl, String username) {
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.messagelist = messagelist;
        this.username = username;
        manager = AndroidEventManager.getInstance();
        // Registering here and removing in onDetachedFromRecyclerView keeps the adapter receiving
        // results only while it is attached; the MCN-info request is pushed after registration so
        // its result reaches this listener.
        manager.addEventListener(TvEventCode.Http_mcnJoin,this);
        manager.addEventListener(TvEventCode.Http_mcnInfor,this);
        manager.pushEvent(TvEventCode.Http_mcnInfor);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_RECEIVE_TEXT) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_left,parent, false));
        } else if (viewType == TYPE_SEND_TEXT) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_right,parent, false));
        } else if (viewType == TYPE_SEND_MCN_INVITATION) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcn_invitaition_right,parent,false));
        } else if (viewType == TYPE_RECEIVE_MCN_INVITATION) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcn_invitation_left,parent, false));
        } else if (viewType == TYPE_SEND_GIFT_CARD) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_card_right,parent,false));
        } else if (viewType == TYPE_RECEIVE_GIFT_CARD) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift_card_left,parent,false));
        }
        // Used for TYPE_Unknown: a 0x0 view keeps the position in the list while drawing nothing,
        // so onBindViewHolder has no case for it.
        View emptyView = new View(context);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        return new BaseViewHolder(emptyView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The view type is worked out again from the same message, so the case taken always
        // matches the layout inflated for this holder.
        PostBean message = messagelist.get(position);
        switch (getItemViewType(position)){
            case TYPE_RECEIVE_TEXT:
                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                holder.setText(R.id.textview_receive, message.getText());
                holder.setText(R.id.tv_username,username);

                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), avatarUrl);
                // The timestamp header is hidden when this message is less than 300 getDate()
                // units after the one above it, or when its date is 0. For example, dates 1000
                // then 1200 give 200, so the second header is hidden; 1000 then 1400 gives 400, so
                // it shows. The first row (position 0) shows unless its date is 0.
                if ((position > 0 && message.getDate() - messagelist.get(position - 1).getDate() < 300L)
                        || message.getDate() == 0) {
                    holder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                break;
            case TYPE_SEND_TEXT:
                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                holder.setText(R.id.textview_send, message.getText());
                // Own messages use the signed-in user's avatar from Application; appending ""
                // turns a null avatar into the string "null" rather than passing null.
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), Application.getApplication().getAvatar() +"");
                if ((position > 0 && message.getDate() - messagelist.get(position - 1).getDate() < 300L)
                        || message.getDate() == 0) {
                    holder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                break;
            case TYPE_SEND_MCN_INVITATION:
                // Builds prefix text, then the other party's name padded with spaces in bold black
                // at the sp16 size, then the body text and an expiry line formatted from the
                // invitation's expire_at.
                SpannableStringBuilder spanner = new SpannableStringBuilder(context.getString(R.string.label_mcn_invitaiton_prefix));
                SpannableString spannableString = new SpannableString(" "+username+" ");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.black));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp16));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                // All three spans cover the whole padded name, so the spaces around it are styled
                // too; EXCLUSIVE_EXCLUSIVE keeps later appended text from picking up the style.
                spannableString.setSpan(colorSpan,0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(sizeSpan,0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(styleSpan,0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanner.append(spannableString);
                spanner.append(context.getString(R.string.label_mcn_invitation_content2));
                spanner.append(context.getString(R.string.label_mcn_invitation_expire_date, TimeUtils.getInstance().stampToTimeStr(message.getMcn().getExpire_at())));

                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                ((TextView)holder.getView(R.id.tv_content)).setText(spanner);
                holder.setText(R.id.tv_username,username);
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), avatarUrl);
                if ((position > 0 && message.getDate() - messagelist.get(position - 1).getDate() < 300L)
                        || message.getDate() == 0) {
                    holder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                break;
            case TYPE_RECEIVE_MCN_INVITATION:
                // Same layout as the sent invitation, but the bold part is the MCN's own name
                // rather than the username.
                SpannableStringBuilder mcnspanner = new SpannableStringBuilder(context.getString(R.string.label_mcn));
                SpannableString mcnspannableString = new SpannableString(" "+message.getMcn().getName()+" ");
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getColor(R.color.black));
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp16));
                StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                mcnspannableString.setSpan(colorSpan2,0,mcnspannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mcnspannableString.setSpan(sizeSpan2,0,mcnspannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mcnspannableString.setSpan(styleSpan2,0,mcnspannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mcnspanner.append(mcnspannableString);
                mcnspanner.append(context.getString(R.string.label_mcn_invitation_content));
                mcnspanner.append(context.getString(R.string.label_mcn_invitation_expire_date, TimeUtils.getInstance().stampToTimeStr(message.getMcn().getExpire_at())));

                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                ((TextView)holder.getView(R.id.tv_content)).setText(mcnspanner);
                holder.setText(R.id.tv_username,username);
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), avatarUrl);
                if ((position > 0 && message.getDate() - messagelist.get(position - 1).getDate() < 300L)
                        || message.getDate() == 0) {
                    holder.getView(R.id.textview_chat_time).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.textview_chat_time).setVisibility(View.VISIBLE);
                TextView tvAcceptInvitation= (TextView) holder.getView(R.id.tv_accept_invitation);
                TextView tvMcnJoined = (TextView) holder.getView(R.id.tv_mcn_joined);
                // An invitation counts as open only while expire_at is strictly later than the
                // current stamp; equal values are treated as expired.
                if(message.getMcn().getExpire_at()-TimeUtils.getInstance().getNowStamp() > 0){
                    // The button is offered unless the user already belongs to this exact MCN;
                    // membership in a different MCN still shows it.
                    if(TextUtils.isEmpty(joinedMcnId) ||(!TextUtils.isEmpty(joinedMcnId) && !joinedMcnId.equals(message.getMcn().getId()))) {
                        // The holder may be reused from a row in the other state, so visibility,
                        // text and clickability are all reset here.
                        tvAcceptInvitation.setClickable(true);
                        tvAcceptInvitation.setVisibility(View.VISIBLE);
                        tvMcnJoined.setVisibility(View.GONE);
                        tvAcceptInvitation.setText(context.getString(R.string.label_accept_invitation));
                        tvAcceptInvitation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The invitation token goes in as parameter 0 and the MCN id as
                                // parameter 1; onEventRunEnd reads index 1 back as the joined id.
                                manager.pushEvent(TvEventCode.Http_mcnJoin,message.getMcn().getInvitation(),message.getMcn().getId());
                            }
                        });
                    }else {
                        // Already a member of this MCN: the static label replaces the button.
                        tvMcnJoined.setText(context.getString(R.string.label_mcn_joined));
                        tvAcceptInvitation.setVisibility(View.GONE);
                        tvMcnJoined.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Once expired the button is hidden and only the static label is shown, filled
                    // with the accept-invitation string and given no click handler.
                    tvMcnJoined.setText(context.getString(R.string.label_accept_invitation));
                    tvAcceptInvitation.setVisibility(View.GONE);
                    tvMcnJoined.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_RECEIVE_GIFT_CARD:
                // The card value is divided by 100 as a float before formatting, so a value of
                // 1250 is passed to the format string as 12.5.
                String amount = context.getString(R.string.label_gift_card_value,(float) message.getGift_card().getValue()/(float)100);
                String content = context.getString(R.string.label_gift_card_content,amount);
                SpannableStringBuilder giftcardspanner = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(context.getColor(R.color.red));
                AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp16));
                StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
                // The amount is looked up inside the full sentence so only that substring is
                // styled in bold red; if the format string does not contain it (index -1), the
                // sentence is shown unstyled.
                int index = content.indexOf(amount);
                if(index >= 0 && amount.length() + index <= content.length()){
                    giftcardspanner.setSpan(colorSpan3,index,amount.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    giftcardspanner.setSpan(sizeSpan3,index,amount.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    giftcardspanner.setSpan(styleSpan3,index,amount.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                holder.setText(R.id.tv_date_inner,"" + TimeUtils.getInstance().stamptoTimeHMS(message.getDate()));
                ((TextView)holder.getView(R.id.tv_content)).setText(giftcardspanner);
                holder.setText(R.id.tv_username,username);
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), avatarUrl);
                // The listener is set on every bind, replacing any left over from a previous row
                // that used this holder.
                holder.getView(R.id.tv_accept_gift_card).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The redeem address is the card's entry plus the current auth token and
                        // the card code as query parameters. It is passed to the redeem screen
                        // under the "redeem_url" extra.
                        String redeemUrl = message.getGift_card().getEntry() + "?token=" + Application.getApplication().getAuthToken() + "&code=" + message.getGift_card().getCode();
                        Intent intent = new Intent(context, GiftCardRedeemActivity.class);
                        intent.putExtra("redeem_url", redeemUrl);
                        context.startActivity(intent);
                    }
                });
                break;
            // Same styled amount as a received card, but the sent bubble gets no redeem click
            // handler.
            case TYPE_SEND_GIFT_CARD:
                String cardamount = context.getString(R.string.label_gift_card_value,(float) message.getGift_card().getValue()/(float)100);
                String cardcontent = context.getString(R.string.label_gift_card_content,cardamount);
                SpannableStringBuilder cardspanner = new SpannableStringBuilder(cardcontent);
                ForegroundColorSpan cardcolorSpan = new ForegroundColorSpan(context.getColor(R.color.red));
                AbsoluteSizeSpan cardsizeSpan = new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp16));
                StyleSpan cardstyleSpan = new StyleSpan(Typeface.BOLD);
                int cardindex = cardcontent.indexOf(cardamount);
                if(cardindex >= 0 && cardamount.length()+ cardindex <= cardcontent.length()){
                    cardspanner.setSpan(cardcolorSpan,cardindex,cardamount.length()+ cardindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cardspanner.setSpan(cardsizeSpan,cardindex,cardamount.length()+ cardindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cardspanner.setSpan(cardstyleSpan,cardindex,cardamount.length()+ cardindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.setText(R.id.textview_chat_time, "" + TimeUtils.getInstance().stampToTimeStr(message.getDate()));
                holder.setText(R.id.tv_date_inner,"" + TimeUtils.getInstance().stamptoTimeHMS(message.getDate()));
                ((TextView)holder.getView(R.id.tv_content)).setText(cardspanner);
                holder.setText(R.id.tv_username,username);
                GlideUtil.loadNormalAvatar((SuperImageView) holder.getView(R.id.siv_avatar), avatarUrl);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        PostBean message = messagelist.get(position);
        // Order decides the type: non-empty text wins over an MCN invitation, which wins over a
        // gift card. An MCN needs a non-empty name and a card a non-empty code to count. The side
        // is chosen by comparing the author with the signed-in user's ID.
        if(message.getText() != null && !TextUtils.isEmpty(message.getText())){
            if (Application.getApplication().getID().equals(message.getAuthor())) {
                return TYPE_SEND_TEXT;
            }else return TYPE_RECEIVE_TEXT;
        }else if(message.getMcn() != null && !TextUtils.isEmpty(message.getMcn().getName())){
            if (Application.getApplication().getID().equals(message.getAuthor())) {
                return TYPE_SEND_MCN_INVITATION;
            }else return TYPE_RECEIVE_MCN_INVITATION;

        }else if(message.getGift_card() != null && !TextUtils.isEmpty(message.getGift_card().getCode())){
            if (Application.getApplication().getID().equals(message.getAuthor())) {
                return TYPE_SEND_GIFT_CARD;
            }else return TYPE_RECEIVE_GIFT_CARD;

        }
        // Messages with none of the three contents fall through to the zero-size placeholder.
        return TYPE_Unknown;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Matches the two registrations in the constructor.
        manager.removeEventListener(TvEventCode.Http_mcnInfor,this);
        manager.removeEventListener(TvEventCode.Http_mcnJoin,this);
    }

    @Override
    public int getItemCount() {
        return messagelist.size();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public void onEventRunEnd(Event event) {
        if(event.getEventCode() == TvEventCode.Http_mcnJoin){
           if(event.isSuccess()){
              // Parameter 1 is the MCN id pushed by the accept button. Storing it and redrawing
              // turns that invitation's button into the joined label.
              joinedMcnId = (String) event.getParamAtIndex(1);
              notifyDataSetChanged();
              ToastUtil.show(R.string.label_mcn_join_success);
           }
        }else if(event.getEventCode() == TvEventCode.Http_mcnInfor){
            if(event.isSuccess()){
                // Return value 0 of the info request holds the user's current MCN. The stored id
                // is replaced only when the model has an MCN, so it is never cleared here.
                McnInforModel model = (McnInforModel) event.getReturnParamAtIndex(0);
                if(model.getMcn() != null){
                    joinedMcnId = model.getMcn().getId();
                    notifyDataSetChanged();
                }
            }
        }
    }
}
