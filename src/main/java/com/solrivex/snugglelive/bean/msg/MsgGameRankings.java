/*
 * Carries a game-rankings message as nested Parcelable layers. The outer category and channel
 * strings wrap a ContentBean holding an op string and a BodyBean. That BodyBean holds a field
 * string and an ArrayList of GameRankingBean entries, each pairing a SimpleProfileBean with a long
 * amount. Single nested objects travel through writeParcelable and readParcelable, which store the
 * class name. The ranking list instead travels as a typed list rebuilt through
 * GameRankingBean.CREATOR. Every Parcel constructor reads values in the same order its
 * writeToParcel writes them.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MsgGameRankings implements Parcelable {


    private String category;

    private String channel;
    private ContentBean content;

    public MsgGameRankings() {

    }

    /**
     * Reads category, channel, then content, the same order writeToParcel writes at the end of the
     * class.
     */
    protected MsgGameRankings(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // Uses ContentBean's class loader to resolve the class name stored by writeParcelable; a
        // null written there reads back as null.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    public static final Creator<MsgGameRankings> CREATOR = new Creator<MsgGameRankings>() {
        @Override
        public MsgGameRankings createFromParcel(Parcel in) {
            return new MsgGameRankings(in);
        }

        @Override
        public MsgGameRankings[] newArray(int size) {
            return new MsgGameRankings[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getChannel() {
        return channel;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public static class ContentBean implements Parcelable {

        private String op;
        private BodyBean body;

        public ContentBean() {
            // The no-arg constructor defaults op to an empty string, while the Parcel constructor
            // can leave it null if null was written.
            op = "";
        }

        protected ContentBean(Parcel in) {
            op = in.readString();
            // A null body written by writeParcelable comes back as null.
            body = in.readParcelable(BodyBean.class.getClassLoader());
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(op);
            dest.writeParcelable(body, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BodyBean getBody() {
            return body;
        }

        public String getOp() {
            return op;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public static class BodyBean implements Parcelable {

            private String field;
            /**
             * May be null; writeTypedList then writes a null marker, and createTypedArrayList
             * returns null on the way back.
             */
            private ArrayList<GameRankingBean> rankings;

            public BodyBean() {

            }

            protected BodyBean(Parcel in) {
                field = in.readString();
                // createTypedArrayList reads the element count and builds each entry with
                // GameRankingBean.CREATOR, so an empty list returns as an empty list and order is
                // kept.
                rankings = in.createTypedArrayList(GameRankingBean.CREATOR);
            }

            public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
                @Override
                public BodyBean createFromParcel(Parcel in) {
                    return new BodyBean(in);
                }

                @Override
                public BodyBean[] newArray(int size) {
                    return new BodyBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(field);
                // Written after field, matching the read order; writeTypedList stores the elements
                // without class names, which is why the reader names GameRankingBean.CREATOR
                // directly rather than using a class loader.
                dest.writeTypedList(rankings);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Keeps the caller's list reference rather than a copy, so later changes to that list
             * show up here and in any Parcel written afterwards.
             */
            public void setRankings(ArrayList<GameRankingBean> rankings) {
                this.rankings = rankings;
            }

            public ArrayList<GameRankingBean> getRankings() {
                return rankings;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            /**
             * One ranking entry: a profile and a long amount, written and read in that order.
             */
            public static class GameRankingBean implements Parcelable {

                private SimpleProfileBean profile;
                private long amount;

                public GameRankingBean() {
                    // Objects built in code start with an empty SimpleProfileBean, so getProfile
                    // is non-null until setProfile(null); Parcel-built entries take whatever
                    // profile was written, null included.
                    profile = new SimpleProfileBean();
                }

                protected GameRankingBean(Parcel in) {
                    // Profile is read first through its class loader, then amount, mirroring
                    // writeToParcel.
                    profile = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                    amount = in.readLong();
                }

                public static final Creator<GameRankingBean> CREATOR = new Creator<GameRankingBean>() {
                    @Override
                    public GameRankingBean createFromParcel(Parcel in) {
                        return new GameRankingBean(in);
                    }

                    @Override
                    public GameRankingBean[] newArray(int size) {
                        return new GameRankingBean[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The profile must be Parcelable for writeParcelable to accept it; its class
                    // name goes into the stream ahead of its data.
                    dest.writeParcelable(profile,flags);
                    dest.writeLong(amount);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public void setAmount(long amount) {
                    this.amount = amount;
                }

                public long getAmount() {
                    return amount;
                }

                public SimpleProfileBean getProfile() {
                    return profile;
                }

                public void setProfile(SimpleProfileBean profile) {
                    this.profile = profile;
                }



            }
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        // Writes the ContentBean with its class name so that readParcelable can rebuild it through
        // ContentBean.CREATOR.
        dest.writeParcelable(content, flags);
    }
}
