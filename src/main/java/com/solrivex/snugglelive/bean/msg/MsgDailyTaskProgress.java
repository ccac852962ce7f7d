/*
 * Holds one daily-task progress message as three nested levels: an outer level with category,
 * channel and content, a content level with the op string and a body, and a body with the task
 * name and two int counters. Every level implements Parcelable, so the whole tree can be put into
 * an Intent or Bundle and rebuilt on the other side. Each writeToParcel writes its fields in a
 * fixed order, and the matching protected constructor reads them back in that same order. Both
 * descend into the next level through writeParcelable and readParcelable.
 */
package com.solrivex.snugglelive.bean.msg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Progress of a daily task (op daily_task_progress).
 */
public class MsgDailyTaskProgress implements Parcelable {
    private String category;
    private String channel;
    private ContentBean content;

    public MsgDailyTaskProgress() {
    }

    /**
     * Rebuilds the outer level from a parcel. The reads must keep the order category, channel,
     * content that writeToParcel uses, or each value lands in the wrong field. Passing
     * ContentBean's class loader lets readParcelable find the nested class, and a content that was
     * null when written comes back as null.
     */
    protected MsgDailyTaskProgress(Parcel in) {
        category = in.readString();
        channel = in.readString();
        content = in.readParcelable(ContentBean.class.getClassLoader());
    }

    /**
     * Writes category and channel as strings, then hands content to its own writeToParcel through
     * writeParcelable, passing flags on unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeParcelable(content, flags);
    }

    /**
     * Returns 0 because none of the fields in this tree holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a parcel; newArray
     * only allocates an empty typed array of the given size.
     */
    public static final Creator<MsgDailyTaskProgress> CREATOR = new Creator<MsgDailyTaskProgress>() {
        @Override
        public MsgDailyTaskProgress createFromParcel(Parcel in) {
            return new MsgDailyTaskProgress(in);
        }

        @Override
        public MsgDailyTaskProgress[] newArray(int size) {
            return new MsgDailyTaskProgress[size];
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
        private BodyBean body;

        public ContentBean() {
        }

        /**
         * Reads op before body, mirroring writeToParcel below; swapping either side alone would
         * make the string read consume the bytes of the nested body.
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

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Payload of the message.
         */
        public static class BodyBean implements Parcelable {
            private String task;
            /**
             * progress and target both default to 0 for a body built with the no-argument
             * constructor.
             */
            private int progress;
            private int target;

            public BodyBean() {
            }

            /**
             * Reads task, progress and target in write order. With progress 3 and target 5, the
             * parcel holds the task string followed by the ints 3 and 5, so reading the ints in
             * the other order would silently swap the two counts.
             */
            protected BodyBean(Parcel in) {
                task = in.readString();
                progress = in.readInt();
                target = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(task);
                dest.writeInt(progress);
                dest.writeInt(target);
            }

            @Override
            public int describeContents() {
                return 0;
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

            public String getTask() {
                return task;
            }

            public void setTask(String task) {
                this.task = task;
            }

            public int getProgress() {
                return progress;
            }

            public void setProgress(int progress) {
                this.progress = progress;
            }

            public int getTarget() {
                return target;
            }

            public void setTarget(int target) {
                this.target = target;
            }
        }
    }
}
