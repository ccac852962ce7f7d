/*
 * Holds one page of album posts with a result code and a total. Each AlbumPostBean is Parcelable,
 * so a post can be passed between Android components: writeToParcel flattens its fields, and
 * CREATOR rebuilds them through the Parcel constructor.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of u/album: a page of photo and video posts.
 */
public class PhotoAlbumResultModel {
    private int result;
    private int total;
    /**
     * Starts as an empty ArrayList, so getPosts is not null unless setPosts(null) is called.
     */
    private List<AlbumPostBean> posts = new ArrayList<>();

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AlbumPostBean> getPosts() {
        return posts;
    }

    public void setPosts(List<AlbumPostBean> posts) {
        this.posts = posts;
    }

    /**
     * A photo or video post; flags is nonzero while a video is processed.
     */
    public static class AlbumPostBean implements Parcelable {
        private String id;
        private String photo;
        private VideoInfoBean video;
        private int flags;
        /**
         * top is a plain int; this class does not read it.
         */
        private int top;

        /**
         * The no-argument constructor lets a post be built and filled through setters without a
         * Parcel.
         */
        public AlbumPostBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them (id, photo, video, flags,
         * top); changing the order on only one side would shift every later value into the wrong
         * field.
         */
        protected AlbumPostBean(Parcel in) {
            id = in.readString();
            photo = in.readString();
            // The VideoInfoBean class loader lets readParcelable find the class when it rebuilds
            // the nested video; a null video that was written reads back as null.
            video = in.readParcelable(VideoInfoBean.class.getClassLoader());
            flags = in.readInt();
            top = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(photo);
            dest.writeParcelable(video, flags);
            dest.writeInt(this.flags);
            dest.writeInt(top);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to turn a Parcel back into an
         * AlbumPostBean or an array of them.
         */
        public static final Creator<AlbumPostBean> CREATOR = new Creator<AlbumPostBean>() {
            @Override
            public AlbumPostBean createFromParcel(Parcel in) {
                return new AlbumPostBean(in);
            }

            @Override
            public AlbumPostBean[] newArray(int size) {
                return new AlbumPostBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public VideoInfoBean getVideo() {
            return video;
        }

        public void setVideo(VideoInfoBean video) {
            this.video = video;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }
}
