/*
 * Carries a party-ended message as a Parcelable outer level and content level, where the content's
 * body is a PartyInformationBean rather than a nested BodyBean. Passing that body to
 * writeParcelable means PartyInformationBean is Parcelable, so its own writeToParcel and Creator
 * decide how the party details are stored. The outer and content levels each write and read their
 * fields in one fixed, mirrored order.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A party ended (op party_ended).
 */
public class MsgPartyEnded implements Parcelable {
    private String category;
    private String channel;
    private ContentBean content;

    public MsgPartyEnded() {
    }

    /**
     * Reads category, channel and content in write order; ContentBean's class loader is passed so
     * the nested class can be found.
     */
    protected MsgPartyEnded(Parcel in) {
        category = in.readString();
        channel = in.readString();
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the message from a parcel; newArray only allocates an empty
     * typed array.
     */
    public static final Creator<MsgPartyEnded> CREATOR = new Creator<MsgPartyEnded>() {
        @Override
        public MsgPartyEnded createFromParcel(Parcel in) {
            return new MsgPartyEnded(in);
        }

        @Override
        public MsgPartyEnded[] newArray(int size) {
            return new MsgPartyEnded[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Operation name plus its body.
     */
    public static class ContentBean implements Parcelable {
        private String op;
        /**
         * Typed as PartyInformationBean, so the party information object sits directly under
         * content. getBody returns that object itself, not a copy, and it is null until set.
         */
        private PartyInformationBean body;

        public ContentBean() {
        }

        /**
         * Reads op and then the body. The body is rebuilt by PartyInformationBean's own Creator,
         * found through its class loader, and comes back null if it was null when written.
         */
        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(PartyInformationBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(op);
            dest.writeParcelable(body, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getOp() {
            return op;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public PartyInformationBean getBody() {
            return body;
        }

        public void setBody(PartyInformationBean body) {
            this.body = body;
        }
    }
}
