/*
 * Page of blog posts with a result code and total, passable as a Parcel. The outer writeToParcel
 * writes result, the post list via writeTypedList, then total, and the Parcel constructor reads
 * them in that order, building each post with BlogPostBean.CREATOR. Each post writes its author
 * and video as nested Parcelables and its photos as a string list, and its constructor reads every
 * field back in the same order.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AllBlogsResultModel implements Parcelable {
    private int result;
    private int total;
    private List<BlogPostBean> posts;

    protected AllBlogsResultModel(Parcel in) {
        result = in.readInt();
        // A list written as null is read back as null, not as an empty list.
        posts = in.createTypedArrayList(BlogPostBean.CREATOR);
        total = in.readInt();
    }

    public static final Creator<AllBlogsResultModel> CREATOR = new Creator<AllBlogsResultModel>() {
        @Override
        public AllBlogsResultModel createFromParcel(Parcel in) {
            return new AllBlogsResultModel(in);
        }

        @Override
        public AllBlogsResultModel[] newArray(int size) {
            return new AllBlogsResultModel[size];
        }
    };

    public void setPosts(List<BlogPostBean> posts) {
        this.posts = posts;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public List<BlogPostBean> getPosts() {
        return posts;
    }

    /**
     * Leaves posts null until setPosts is called.
     */
    public AllBlogsResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeTypedList(posts);
        dest.writeInt(total);
    }

    /**
     * One blog post: author, text, photo list, video, location, counters and upvoted state.
     */
    public static class BlogPostBean implements Parcelable {
        private String id;
        private UserBean author;
        private String text;
        /**
         * photos and video start as an empty list and a fresh VideoInfoBean only for the
         * no-argument constructor; the Parcel constructor replaces both with what was read, which
         * is null if null was written.
         */
        private ArrayList<String> photos = new ArrayList<>();
        private VideoInfoBean video = new VideoInfoBean();
        private String location;
        private int top;
        private long date;
        /**
         * flags here is a String, unlike the int flags parameter of writeToParcel.
         */
        private String flags;
        private int comments;
        private int upvotes;
        private boolean upvoted;

        /**
         * Reads id, author, text, photos, video, location, top, date, flags, comments, upvotes and
         * upvoted, the exact order of writeToParcel.
         */
        protected BlogPostBean(Parcel in) {
            id = in.readString();
            // Class loaders let readParcelable rebuild the nested UserBean and VideoInfoBean.
            author = in.readParcelable(UserBean.class.getClassLoader());
            text = in.readString();
            photos = in.createStringArrayList();
            video = in.readParcelable(VideoInfoBean.class.getClassLoader());
            location = in.readString();
            top = in.readInt();
            date = in.readLong();
            flags = in.readString();
            comments = in.readInt();
            upvotes = in.readInt();
            upvoted = in.readByte() != 0;
        }

        public BlogPostBean() {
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

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public VideoInfoBean getVideo() {
            return video;
        }

        public String getFlags() {
            return flags;
        }

        public void setVideo(VideoInfoBean video) {
            this.video = video;
        }

        public long getDate() {
            return date;
        }

        public void setAuthor(UserBean author) {
            this.author = author;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public int getComments() {
            return comments;
        }

        public int getUpvotes() {
            return upvotes;
        }

        public ArrayList<String> getPhotos() {
            return photos;
        }

        public String getLocation() {
            return location;
        }

        public UserBean getAuthor() {
            return author;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPhotos(ArrayList<String> photos) {
            this.photos = photos;
        }

        public void setUpvotes(int upvotes) {
            this.upvotes = upvotes;
        }

        public boolean isUpvoted() {
            return upvoted;
        }

        public void setUpvoted(boolean upvoted) {
            this.upvoted = upvoted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeParcelable(author, flags);
            dest.writeString(text);
            // writeStringList pairs with createStringArrayList in the constructor; for example a
            // post with two photos writes a count of 2 followed by the two strings.
            dest.writeStringList(photos);
            // The same write flags go to both nested objects.
            dest.writeParcelable(video, flags);
            dest.writeString(location);
            dest.writeInt(top);
            dest.writeLong(date);
            // this.flags selects the String field; the bare name would be this method's int
            // parameter.
            dest.writeString(this.flags);
            dest.writeInt(comments);
            dest.writeInt(upvotes);
            // upvoted is stored as 1 or 0 and read back as true for any nonzero byte.
            dest.writeByte((byte) (upvoted ? 1 : 0));
        }
    }
}
