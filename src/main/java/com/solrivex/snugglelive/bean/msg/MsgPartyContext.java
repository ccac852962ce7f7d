/*
 * Models the full party state as nested Parcelable beans: an outer message with category, channel
 * and a ContentBean. The ContentBean pairs an op string with a BodyBean. The BodyBean holds a
 * session id plus three lists: members as SimpleProfileBean entries, pending seat requests, and
 * occupied seats. SeatRequestBean ties a seat number and a profile to an expire_at time. SeatBean
 * records a seat number, its profile, a muted flag and a gift_stats value. Each bean writes a
 * fixed sequence of fields and reads it back in the same order in its protected constructor.
 * setSeat_requests copies its list, while the other list setters store the caller's list as given.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgPartyContext implements Parcelable {

    /**
     * category : ps/xvqid0wbw3vuo7
     * channel : party_context
     * content : {"op":"init_party","body":{"session":"he0Ib5nNZfeeCm","seats":[],"seat_requests":[],"members":[{"id":123},{"id":216},{"id":172}]}}
     */

    private String category;
    private String channel;
    private ContentBean content;

    public MsgPartyContext(){

    }

    /**
     * Reads category, channel, then content, the order writeToParcel uses.
     */
    protected MsgPartyContext(Parcel in) {
        category = in.readString();
        channel = in.readString();
        // The nested ContentBean is rebuilt through its CREATOR, found via its class loader.
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    /**
     * The platform finds this field by the name CREATOR when it unparcels the message, so its name
     * and modifiers must stay fixed.
     */
    public static final Creator<MsgPartyContext> CREATOR = new Creator<MsgPartyContext>() {
        @Override
        public MsgPartyContext createFromParcel(Parcel in) {
            return new MsgPartyContext(in);
        }

        @Override
        public MsgPartyContext[] newArray(int size) {
            return new MsgPartyContext[size];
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

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    public static class ContentBean implements Parcelable {
        /**
         * op : init_party
         * body : {"session":"he0Ib5nNZfeeCm","seats":[],"seat_requests":[],"members":[{"id":123},{"id":216},{"id":172}]}
         */

        public ContentBean(){

        }

        /**
         * Starts as an empty string, so getOp returns "" rather than null on a freshly built bean.
         */
        private String op="";
        private BodyBean body;

        /**
         * Op, then body, matching writeToParcel below.
         */
        protected ContentBean(Parcel in) {
            op = in.readString();
            body = in.readParcelable(BodyBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(op);
            dest.writeParcelable(body, flags);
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

        @Override
        public int describeContents() {
            return 0;
        }

        public static class BodyBean implements Parcelable {
            /**
             * session : he0Ib5nNZfeeCm
             * seats : []
             * seat_requests : []
             * members : [{"id":123},{"id":216},{"id":172}]
             */

            private String session;
            /**
             * Set by reference through setMembers, so later edits to the caller's list show up
             * here too.
             */
            private List<SimpleProfileBean> members;
            private List<SeatRequestBean> seat_requests;
            private List<SeatBean> seats;


            public BodyBean(){

            }

            /**
             * Restores the session string that writeToParcel writes. The two methods must stay in
             * step.
             */
            protected BodyBean(Parcel in) {
                session = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(session);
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

            public String getSession() {
                return session;
            }

            public void setSession(String session) {
                this.session = session;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through it reach this
             * bean.
             */
            public List<SeatBean> getSeats() {
                return seats;
            }

            /**
             * Returns the stored list itself. After setSeat_requests it is the copy-on-write list
             * built there, so adding or removing through the returned reference updates this bean.
             */
            public List<SeatRequestBean> getSeat_requests() {
                return seat_requests;
            }

            public List<SimpleProfileBean> getMembers() {
                return members;
            }

            /**
             * Keeps the given list object rather than a copy.
             */
            public void setMembers(List<SimpleProfileBean> members) {
                this.members = members;
            }

            /**
             * Kept in a copy-on-write list: the party screen's countdown walks it on its timer
             * thread while new and taken requests change it on the UI thread.
             */
            public void setSeat_requests(List<SeatRequestBean> seat_requests) {
                // A null argument stays null instead of becoming an empty list. For a non-null
                // list, the new CopyOnWriteArrayList holds its own snapshot of the elements, so
                // later changes to the caller's list do not reach this bean.
                this.seat_requests = seat_requests == null ? null : new CopyOnWriteArrayList<>(seat_requests);
            }

            /**
             * Stores the given list as is, with no copy and no null handling.
             */
            public void setSeats(List<SeatBean> seats) {
                this.seats = seats;
            }

            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * One pending request to take a seat. It links the requested seat number and the
             * requester's profile to an expire_at timestamp.
             */
            public static class SeatRequestBean implements Parcelable {
                /**
                 * seat : 2
                 * profile : {"id":555}
                 */

                private int seat=-1;
                private SimpleProfileBean profile;
                /**
                 * Defaults to 0 until set. It is carried through the parcel as a long.
                 */
                private long expire_at;


                public SeatRequestBean(){

                }

                /**
                 * Reads seat, profile, expire_at in the order writeToParcel writes them. The
                 * SimpleProfileBean class loader lets the Parcel find that type's CREATOR.
                 */
                protected SeatRequestBean(Parcel in) {
                    seat = in.readInt();
                    profile = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                    expire_at = in.readLong();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes int, nested Parcelable, long. Changing one position here without the
                    // constructor above misreads every field that follows it.
                    dest.writeInt(seat);
                    dest.writeParcelable(profile, flags);
                    dest.writeLong(expire_at);
                }

                public static final Creator<SeatRequestBean> CREATOR = new Creator<SeatRequestBean>() {
                    @Override
                    public SeatRequestBean createFromParcel(Parcel in) {
                        return new SeatRequestBean(in);
                    }

                    @Override
                    public SeatRequestBean[] newArray(int size) {
                        return new SeatRequestBean[size];
                    }
                };

                public SimpleProfileBean getProfile() {
                    return profile;
                }

                public void setProfile(SimpleProfileBean profile) {
                    this.profile = profile;
                }

                public void setExpire_at(long expire_at) {
                    this.expire_at = expire_at;
                }

                public long getExpire_at() {
                    return expire_at;
                }

                public void setSeat(int seat) {
                    this.seat = seat;
                }

                public int getSeat() {
                    return seat;
                }


                @Override
                public int describeContents() {
                    return 0;
                }


            }

            /**
             * One occupied or listed seat. It holds the seat number, the profile on it, whether it
             * is muted, and a gift_stats value.
             */
            public static class SeatBean implements Parcelable {
                /**
                 * seat : 1
                 * profile : {"id":171,"avatar":"**"}
                 * muted : false
                 * gift_stats : 90.0
                 */

                private int  seat=-1;
                private SimpleProfileBean profile;
                private boolean muted;
                private double gift_stats=-1;

                /**
                 * Reads seat, profile, muted, gift_stats in the order writeToParcel writes them.
                 */
                protected SeatBean(Parcel in) {
                    seat = in.readInt();
                    profile = in.readParcelable(SimpleProfileBean.class.getClassLoader());
                    // Any non-zero byte reads as true. For example, the 1 written for a muted seat
                    // comes back as true, and 0 comes back as false.
                    muted = in.readByte() != 0;
                    gift_stats = in.readDouble();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(seat);
                    dest.writeParcelable(profile, flags);
                    // Parcel has no boolean write here, so muted is stored as the byte 1 for true
                    // and 0 for false.
                    dest.writeByte((byte) (muted ? 1 : 0));
                    // Written last as a full double, so a value such as 90.0 comes back unchanged.
                    dest.writeDouble(gift_stats);
                }


                public SeatBean(){

                }

                /**
                 * Must be named CREATOR for the platform to rebuild SeatBean entries from a
                 * Parcel.
                 */
                public static final Creator<SeatBean> CREATOR = new Creator<SeatBean>() {
                    @Override
                    public SeatBean createFromParcel(Parcel in) {
                        return new SeatBean(in);
                    }

                    @Override
                    public SeatBean[] newArray(int size) {
                        return new SeatBean[size];
                    }
                };

                public void setSeat(int seat) {
                    this.seat = seat;
                }

                public int getSeat() {
                    return seat;
                }

                public void setProfile(SimpleProfileBean profile) {
                    this.profile = profile;
                }

                public SimpleProfileBean getProfile() {
                    return profile;
                }

                public void setMuted(boolean muted) {
                    this.muted = muted;
                }

                public boolean isMuted() {
                    return muted;
                }

                public double getGift_stats() {
                    return gift_stats;
                }

                public void setGift_stats(double gift_stats) {
                    this.gift_stats = gift_stats;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

            }
        }

    }
}
