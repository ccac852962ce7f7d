/*
 * Holds five presence flags for a user, online, invisible, chatting, living and in_party, and
 * parcels each as a single byte. writeToParcel and the Parcel constructor both follow declaration
 * order, and that order alone ties each byte to its flag.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class UserStatusBean implements Parcelable {

        private boolean online;
        private boolean invisible;
        private boolean chatting;
        private boolean living;
        private boolean in_party;

        protected UserStatusBean(Parcel in) {
            // Each flag reads true for any non-zero byte, and writeToParcel writes only 1 or 0.
            // All five reads look the same, so inserting or reordering one on only one side shifts
            // every later flag without any error.
            online = in.readByte() != 0;
            invisible = in.readByte() != 0;
            chatting = in.readByte() != 0;
            living = in.readByte() != 0;
            in_party = in.readByte() != 0;
        }

        public static final Creator<UserStatusBean> CREATOR = new Creator<UserStatusBean>() {
            @Override
            public UserStatusBean createFromParcel(Parcel in) {
                return new UserStatusBean(in);
            }

            @Override
            public UserStatusBean[] newArray(int size) {
                return new UserStatusBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five bytes in total. A new flag must be appended here and read at the same position
            // in the Parcel constructor.
            dest.writeByte((byte) (online ? 1 : 0));
            dest.writeByte((byte) (invisible ? 1 : 0));
            dest.writeByte((byte) (chatting ? 1 : 0));
            dest.writeByte((byte) (living ? 1 : 0));
            dest.writeByte((byte) (in_party ? 1 : 0));
        }

        /**
         * All five flags start false for instances made here.
         */
        public UserStatusBean() {
        }

        public boolean isChatting() {
            return chatting;
        }

        public boolean isOnline() {
            return online;
        }

        public void setChatting(boolean chatting) {
            this.chatting = chatting;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isInvisible() {
            return invisible;
        }

        public boolean isLiving() {
            return living;
        }

        public void setInvisible(boolean invisible) {
            this.invisible = invisible;
        }

        public void setLiving(boolean living) {
            this.living = living;
        }

        public boolean isIn_party() {
            return in_party;
        }

        public void setIn_party(boolean in_party) {
            this.in_party = in_party;
        }
    }
