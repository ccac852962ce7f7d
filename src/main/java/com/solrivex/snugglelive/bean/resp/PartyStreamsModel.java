/*
 * Holds an int result and a list of StreamBean entries, each made of an int seat and four strings:
 * action, app, stream and token. Both classes are Parcelable. The list is written with
 * writeTypedList and rebuilt with StreamBean.CREATOR, so each entry's layout sits inside the outer
 * parcel right after result.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartyStreamsModel implements Parcelable {

    private int result;
    private List<StreamBean> streams;

    public PartyStreamsModel() {
    }

    protected PartyStreamsModel(Parcel in) {
        result = in.readInt();
        // A null streams list is written as length -1 and comes back null rather than empty.
        streams = in.createTypedArrayList(StreamBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(streams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartyStreamsModel> CREATOR = new Creator<PartyStreamsModel>() {
        @Override
        public PartyStreamsModel createFromParcel(Parcel in) {
            return new PartyStreamsModel(in);
        }

        @Override
        public PartyStreamsModel[] newArray(int size) {
            return new PartyStreamsModel[size];
        }
    };

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public List<StreamBean> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamBean> streams) {
        this.streams = streams;
    }

    public static class StreamBean implements Parcelable {
        /**
         * seat is the only int in the entry and is the first value in its parcel.
         */
        private int seat;
        private String action;
        private String app;
        private String stream;
        private String token;

        /**
         * Leaves seat at zero and every string null.
         */
        public StreamBean() {
        }

        /**
         * Read order seat, action, app, stream, token matches writeToParcel. The four strings
         * share a type, so a misordered read would silently swap values rather than throw; for
         * example, exchanging the app and stream reads would put each value in the other field.
         */
        protected StreamBean(Parcel in) {
            seat = in.readInt();
            action = in.readString();
            app = in.readString();
            stream = in.readString();
            token = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(seat);
            dest.writeString(action);
            dest.writeString(app);
            dest.writeString(stream);
            dest.writeString(token);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<StreamBean> CREATOR = new Creator<StreamBean>() {
            @Override
            public StreamBean createFromParcel(Parcel in) {
                return new StreamBean(in);
            }

            @Override
            public StreamBean[] newArray(int size) {
                return new StreamBean[size];
            }
        };

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public String getAction() {
            return action;
        }

        public String getStream() {
            return stream;
        }

        public String getApp() {
            return app;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }
    }
}
