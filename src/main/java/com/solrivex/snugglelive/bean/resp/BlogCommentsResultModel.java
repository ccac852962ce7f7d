/*
 * Holds a page of blog comments: an int result, an int total and a list of comment entries. Each
 * entry has id, blog and content strings, an author object, a long date and a string of flags. The
 * model and each entry are Parcelable: the list crosses the Parcel through writeTypedList and
 * BlogCommentBean.CREATOR, and each entry embeds its author through writeParcelable. Every Parcel
 * constructor reads in the order its writeToParcel writes.
 */
package com.solrivex.snugglelive.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BlogCommentsResultModel implements Parcelable {
    private int result;
    private int total;
    private List<BlogCommentBean> posts;

    public BlogCommentsResultModel() {
    }

    /**
     * total is read after the list, matching writeToParcel, not in declaration order. Reading it
     * before posts would take the list's count slot as total and misread everything after it.
     */
    protected BlogCommentsResultModel(Parcel in) {
        result = in.readInt();
        posts = in.createTypedArrayList(BlogCommentBean.CREATOR);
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

    public void setPosts(List<BlogCommentBean> posts) {
        this.posts = posts;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, which is null if a null list was parcelled or no setter was
     * called.
     */
    public List<BlogCommentBean> getPosts() {
        return posts;
    }

    public static final Creator<BlogCommentsResultModel> CREATOR = new Creator<BlogCommentsResultModel>() {
        @Override
        public BlogCommentsResultModel createFromParcel(Parcel in) {
            return new BlogCommentsResultModel(in);
        }

        @Override
        public BlogCommentsResultModel[] newArray(int size) {
            return new BlogCommentsResultModel[size];
        }
    };

    public static class BlogCommentBean implements Parcelable{
        private String id;
        private UserBean author;
        private String blog;
        private String content;
        private long date;
        private String flags;

        public BlogCommentBean() {

        }

        protected BlogCommentBean(Parcel in) {
            id = in.readString();
            // author is rebuilt from its stored class name using UserBean's class loader. It comes
            // back null when null was written.
            author = in.readParcelable(UserBean.class.getClassLoader());
            blog = in.readString();
            content = in.readString();
            date = in.readLong();
            flags = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeParcelable(author, flags);
            dest.writeString(blog);
            dest.writeString(content);
            dest.writeLong(date);
            dest.writeString(this.flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public String getFlags() {
            return flags;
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

        public UserBean getAuthor() {
            return author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBlog() {
            return blog;
        }

        public String getContent() {
            return content;
        }

        public void setBlog(String blog) {
            this.blog = blog;
        }

        public static final Creator<BlogCommentBean> CREATOR = new Creator<BlogCommentBean>() {
            @Override
            public BlogCommentBean createFromParcel(Parcel in) {
                return new BlogCommentBean(in);
            }

            @Override
            public BlogCommentBean[] newArray(int size) {
                return new BlogCommentBean[size];
            }
        };
    }
}
