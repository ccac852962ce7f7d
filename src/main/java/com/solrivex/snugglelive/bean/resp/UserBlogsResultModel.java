/*
 * Carries a page of blog posts: a result code, a total count and a list of BlogPostBean entries.
 * Each entry holds text, photos, a VideoInfoBean, counters, a date and an upvote flag. The outer
 * object writes result, then the typed list of posts, then total, and the Parcel constructor reads
 * in that same order, which differs from field declaration order. BlogPostBean parcels its twelve
 * fields in its own fixed sequence, with the boolean sent as one byte.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserBlogsResultModel implements Parcelable {

    private int result;
    private int total;// 动态数量
    /**
     * id : 123456778882576200
     * author : 123456778882576200
     * text : string
     * photos : ["https://..."]
     * flags : string
     * comments : 1
     * location : 成都市
     */

    private List<BlogPostBean> posts;

    public UserBlogsResultModel(){

    }

    protected UserBlogsResultModel(Parcel in) {
        result = in.readInt();
        posts = in.createTypedArrayList(BlogPostBean.CREATOR);
        // total is read after the post list because writeToParcel writes it last. Reading it
        // earlier would take the list's length marker as the total; for example, a list of 3 posts
        // writes 3 before its items.
        total = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(posts);
        dest.writeInt(total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBlogsResultModel> CREATOR = new Creator<UserBlogsResultModel>() {
        @Override
        public UserBlogsResultModel createFromParcel(Parcel in) {
            return new UserBlogsResultModel(in);
        }

        @Override
        public UserBlogsResultModel[] newArray(int size) {
            return new UserBlogsResultModel[size];
        }
    };

    public List<BlogPostBean> getPosts() {
        return posts;
    }

    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPosts(List<BlogPostBean> posts) {
        this.posts = posts;
    }


    /**
     * One post. photos and video start as an empty list and a new VideoInfoBean, so a hand-built
     * instance has non-null values. A parcel read replaces them with whatever was written, which
     * may be null.
     */
    public static class BlogPostBean implements Parcelable {
        private String id;
        private String author;
        private String text;
        private ArrayList<String> photos = new ArrayList<>();
        private VideoInfoBean video = new VideoInfoBean();
        private String flags;
        private int comments;
        private String location;
        private int top; // 置顶
        private long date;
        private int upvotes; //点赞数
        private boolean upvoted; //是否点赞过

        public BlogPostBean(){

        }

        /**
         * The sequence here, with location, top and date ahead of flags and comments, mirrors
         * writeToParcel, not the field declarations. Both methods must change together.
         */
        protected BlogPostBean(Parcel in) {
            id = in.readString();
            author = in.readString();
            text = in.readString();
            photos = in.createStringArrayList();
            video = in.readParcelable(VideoInfoBean.class.getClassLoader());
            location = in.readString();
            top = in.readInt();
            date = in.readLong();
            flags = in.readString();
            comments = in.readInt();
            upvotes = in.readInt();
            // Any nonzero byte reads as true, while writeToParcel only writes 1 or 0.
            upvoted = in.readByte() !=0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(author);
            dest.writeString(text);
            dest.writeStringList(photos);
            // Passes the parcel flags to the nested VideoInfoBean. A null video is recorded and
            // reads back as null.
            dest.writeParcelable(video, flags);
            dest.writeString(location);
            dest.writeInt(top);
            dest.writeLong(date);
            // this. is needed because the method parameter named flags hides the field. Without
            // it, the call would refer to the int parameter instead of the string.
            dest.writeString(this.flags);
            dest.writeInt(comments);
            dest.writeInt(upvotes);
            dest.writeByte((byte)(upvoted ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BlogPostBean> CREATOR = new Creator<BlogPostBean>() {
            @Override
            public BlogPostBean createFromParcel(Parcel in) {
                return new BlogPostBean(in);
            }

            @Override
            public BlogPostBean[] newArray(int size) {
                return new BlogPostBean[size];
            }
        };

        public void setUpvotes(int upvotes) {
            this.upvotes = upvotes;
        }

        public void setUpvoted(boolean upvoted) {
            this.upvoted = upvoted;
        }

        public boolean isUpvoted() {
            return upvoted;
        }

        public VideoInfoBean getVideo() {
            return video;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getLocation() {
            return location;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public int getUpvotes() {
            return upvotes;
        }

        public int getComments() {
            return comments;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public long getDate() {
            return date;
        }

        public void setVideo(VideoInfoBean video) {
            this.video = video;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getTop() {
            return top;
        }

        public String getAuthor() {
            return author;
        }
    }
}
