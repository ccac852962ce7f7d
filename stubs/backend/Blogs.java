// Stand-in for the app's backend, which cannot be had: the blog, album, upload and media-token endpoints (see the class comment).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Blogs with their upvotes and comments, album items, uploaded files and the media token that
 * protected files are fetched with. Lists are newest first with pinned items ahead; a published
 * album video is "transcoded" into one playable profile shortly after, announced by video_posted.
 */
final class Blogs {
    private static final int NOT_ALLOWED = 4;
    private static final int ALREADY_DONE = 5;
    /** Lifetime of a media token in seconds. */
    private static final long MEDIA_TOKEN_SECONDS = 3600;
    /** The one profile an uploaded video is made playable in. */
    private static final String PROFILE = "hd";

    /** What blogs, comments and album items share: an id, the user who made it, a pin. */
    private static class Item {
        String id;
        String author;
        boolean top;
    }

    private static final class Blog extends Item {
        String text;
        List<String> photos;
        Video video;
        String location;
        long date;
        final Set<String> upvoters = new HashSet<>();
        int comments;
    }

    private static final class Comment extends Item {
        String blog;
        String content;
        long date;
    }

    private static final class AlbumItem extends Item {
        String photo;
        Video video;
    }

    /** An uploaded video: its stored name, what its MP4 header says, and the profiles it plays in. */
    private static final class Video {
        String id;
        int duration;
        float whRatio = 1f;
        final List<String> profiles = new ArrayList<>();
    }

    private static final Map<Backend, Blogs> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    private final List<Blog> blogs = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<AlbumItem> album = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Video> videos = new HashMap<>();
    private final Map<String, Long> mediaTokens = new HashMap<>();
    private int nextId = 1;

    Blogs(Backend b) {
        this.b = b;
        INSTANCES.put(b, this);
        b.authed("GET /chatev/user/media_token", this::mediaToken);
        b.authed("GET /chatev/user/all_blogs", this::allBlogs);
        b.authed("GET /chatev/user/blog", this::userBlogs);
        b.authed("POST /chatev/actor/upload_photo", req -> obj("result", Backend.OK, "photos", store(req, "photos")));
        b.authed("POST /chatev/actor/upload_video", req -> obj("result", Backend.OK, "videos", store(req, "videos")));
        b.authed("POST /chatev/actor/publish_blog", this::publishBlog);
        b.authed("POST /chatev/actor/blog_remove", req -> own(req, blogs, blogs::remove));
        b.authed("POST /chatev/actor/blog_set_top", req -> own(req, blogs, bl -> pin(bl, true)));
        b.authed("POST /chatev/actor/blog_unset_top", req -> own(req, blogs, bl -> pin(bl, false)));
        b.authed("POST /chatev/user/upvote_blog", req -> upvote(req, true));
        b.authed("POST /chatev/user/cancel_blog_upvote", req -> upvote(req, false));
        b.authed("POST /chatev/user/comment_blog", this::comment);
        b.authed("GET /chatev/user/blog_comments", this::blogComments);
        b.authed("POST /chatev/user/blog_remove_comment", this::removeComment);
        b.authed("GET /chatev/user/album", this::userAlbum);
        b.authed("POST /chatev/actor/publish_photo", this::publishPhoto);
        b.authed("POST /chatev/actor/publish_video", this::publishVideo);
        b.authed("POST /chatev/actor/album_remove", req -> own(req, album, album::remove));
        b.authed("POST /chatev/actor/album_set_top", req -> own(req, album, item -> pin(item, true)));
        b.authed("POST /chatev/actor/album_unset_top", req -> own(req, album, item -> pin(item, false)));
    }

    static Blogs of(Backend backend) {
        return INSTANCES.get(backend);
    }

    /** A blog (category "blog") or comment ("blog_comment") by id, in words, or null if there is none. */
    String describe(String category, String id) {
        if ("blog".equals(category)) {
            Blog bl = find(blogs, x -> x.id.equals(id));
            return bl == null ? null : "the blog " + (bl.text == null ? bl.id : "\"" + bl.text + "\"")
                    + " by " + b.users.get(bl.author).nickname;
        }
        Comment c = "blog_comment".equals(category) ? find(comments, x -> x.id.equals(id)) : null;
        return c == null ? null : "the comment \"" + c.content + "\" by " + b.users.get(c.author).nickname;
    }

    private Object mediaToken(Backend.Req req) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long expireAt = Backend.now() + MEDIA_TOKEN_SECONDS;
        mediaTokens.put(token, expireAt);
        return obj("result", Backend.OK, "token", token, "expire_at", expireAt);
    }

    // ---- blogs

    private Object allBlogs(Backend.Req req) {
        return page(req, blogs, bl -> true, bl -> blogJson(bl, req.user, true));
    }

    /** The blogs of author, or of the caller when author is absent. */
    private Object userBlogs(Backend.Req req) {
        String author = req.param("author") != null ? req.param("author") : req.user.id;
        return page(req, blogs, bl -> bl.author.equals(author), bl -> blogJson(bl, req.user, false));
    }

    /** A blog needs some text, photos or a video; photos is a JSON array of uploaded names. */
    private Object publishBlog(Backend.Req req) {
        List<String> photos = req.param("photos") == null ? new ArrayList<>()
                : JSON.parseArray(req.param("photos"), String.class);
        Video video = videos.get(req.param("video"));
        if (req.param("video") != null && video == null || !files.keySet().containsAll(photos)) {
            return obj("result", Backend.NOT_FOUND);
        }
        if (req.param("text") == null && photos.isEmpty() && video == null) {
            return obj("result", Backend.BAD_PARAMS);
        }
        if (video != null && video.profiles.isEmpty()) {
            video.profiles.add(PROFILE);
        }
        Blog bl = new Blog();
        bl.id = "b" + nextId++;
        bl.author = req.user.id;
        bl.text = req.param("text");
        bl.photos = photos;
        bl.video = video;
        bl.location = req.param("location");
        bl.date = Backend.now();
        blogs.add(0, bl);
        return obj("result", Backend.OK, "post", bl.id);
    }

    private Object upvote(Backend.Req req, boolean up) {
        Blog bl = find(blogs, x -> x.id.equals(req.param("blog")));
        if (bl == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        boolean changed = up ? bl.upvoters.add(req.user.id) : bl.upvoters.remove(req.user.id);
        return obj("result", changed ? Backend.OK : ALREADY_DONE);
    }

    private Object comment(Backend.Req req) {
        Blog bl = find(blogs, x -> x.id.equals(req.param("blog")));
        if (bl == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        if (req.param("content") == null) {
            return obj("result", Backend.BAD_PARAMS);
        }
        Comment c = new Comment();
        c.id = "c" + nextId++;
        c.author = req.user.id;
        c.blog = bl.id;
        c.content = req.param("content");
        c.date = Backend.now();
        comments.add(0, c);
        bl.comments++;
        return obj("result", Backend.OK, "post", c.id);
    }

    private Object blogComments(Backend.Req req) {
        String blog = req.param("blog");
        return page(req, comments, c -> c.blog.equals(blog), c -> obj("id", c.id,
                "author", authorJson(c.author), "blog", c.blog, "content", c.content, "date", c.date, "flags", ""));
    }

    /** A comment may be removed by whoever wrote it or by the blog's author. */
    private Object removeComment(Backend.Req req) {
        Comment c = find(comments, x -> x.id.equals(req.param("post")));
        if (c == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        Blog bl = find(blogs, x -> x.id.equals(c.blog));
        if (!c.author.equals(req.user.id) && (bl == null || !bl.author.equals(req.user.id))) {
            return obj("result", NOT_ALLOWED);
        }
        comments.remove(c);
        if (bl != null) {
            bl.comments--;
        }
        return obj("result", Backend.OK);
    }

    /** The feed gives each author's profile and status; a user's own list gives the author's id. */
    private JSONObject blogJson(Blog bl, Backend.User viewer, boolean withProfile) {
        return obj("id", bl.id, "author", withProfile ? authorJson(bl.author) : bl.author, "text", bl.text,
                "photos", bl.photos, "video", videoJson(bl.video), "location", bl.location, "top", bl.top ? 1 : 0,
                "date", bl.date, "flags", "", "comments", bl.comments, "upvotes", bl.upvoters.size(),
                "upvoted", bl.upvoters.contains(viewer.id));
    }

    private JSONObject authorJson(String userId) {
        Backend.User u = b.users.get(userId);
        return u == null ? null : obj("profile", b.profileJson(u), "status", obj("online", b.isOnline(u)));
    }

    // ---- album

    private Object userAlbum(Backend.Req req) {
        String author = req.param("author") != null ? req.param("author") : req.user.id;
        return page(req, album, item -> item.author.equals(author), item -> obj("id", item.id,
                "photo", item.photo, "video", videoJson(item.video),
                "flags", item.video != null && item.video.profiles.isEmpty() ? 1 : 0, "top", item.top ? 1 : 0));
    }

    private Object publishPhoto(Backend.Req req) {
        String photo = req.param("photo");
        if (photo == null || !photo.startsWith("photos/") || !files.containsKey(photo)) {
            return obj("result", Backend.NOT_FOUND);
        }
        return obj("result", Backend.OK, "post", addAlbumItem(req.user.id, photo, null).id);
    }

    /**
     * Adds the video to the album as still transcoding; a moment later it becomes playable and the
     * author is told by video_posted.
     */
    private Object publishVideo(Backend.Req req) {
        Video video = videos.get(req.param("video"));
        if (video == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        AlbumItem item = addAlbumItem(req.user.id, null, video);
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (b) {
                if (!video.profiles.contains(PROFILE)) {
                    video.profiles.add(PROFILE);
                }
            }
            b.push(item.author, "video_posted", "video_posted",
                    obj("post", item.id, "video", obj("profile", PROFILE, "duration", video.duration)));
        }).start();
        return obj("result", Backend.OK, "post", item.id);
    }

    private AlbumItem addAlbumItem(String author, String photo, Video video) {
        AlbumItem item = new AlbumItem();
        item.id = "a" + nextId++;
        item.author = author;
        item.photo = photo;
        item.video = video;
        album.add(0, item);
        return item;
    }

    /** Runs change on the caller's own item named by post; change answers whether it changed anything. */
    private <T extends Item> Object own(Backend.Req req, List<T> items, Predicate<T> change) {
        T item = find(items, x -> x.id.equals(req.param("post")));
        if (item == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        if (!item.author.equals(req.user.id)) {
            return obj("result", NOT_ALLOWED);
        }
        return obj("result", change.test(item) ? Backend.OK : ALREADY_DONE);
    }

    private static boolean pin(Item item, boolean top) {
        boolean changed = item.top != top;
        item.top = top;
        return changed;
    }

    private static JSONObject videoJson(Video v) {
        return v == null ? null : obj("id", v.id, "duration", v.duration, "wh_ratio", v.whRatio,
                "profiles", new ArrayList<>(v.profiles));
    }

    // ---- uploads

    /**
     * Keeps each file part named field of the multipart body under a new name, served back at
     * GET /name?token= with a valid media token; answers the names.
     */
    private List<String> store(Backend.Req req, String field) {
        String type = String.valueOf(req.raw.getHeader("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = req.raw.getBody().clone().readString(StandardCharsets.ISO_8859_1);
        List<String> names = new ArrayList<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"" + field + "\"")) {
                continue;
            }
            byte[] bytes = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = field + "/" + req.user.id + "-" + UUID.randomUUID().toString().replace("-", "");
            files.put(name, bytes);
            b.route("GET /" + name, r -> tokenValid(r)
                    ? new MockResponse().setBody(new Buffer().write(files.get(name))) : new MockResponse().setResponseCode(403));
            if (field.equals("videos")) {
                videos.put(name, readMp4(name, bytes));
                b.route("GET /" + name + "_" + PROFILE + ".m3u8", r -> playlist(r, videos.get(name)));
            }
            names.add(name);
        }
        return names;
    }

    private boolean tokenValid(Backend.Req req) {
        return mediaTokens.getOrDefault(req.params.get("token"), 0L) > Backend.now();
    }

    /**
     * The HLS playlist of a video once it plays in the profile: one segment, the uploaded file,
     * fetched with the token the playlist was asked with.
     */
    private Object playlist(Backend.Req req, Video video) {
        if (!tokenValid(req)) {
            return new MockResponse().setResponseCode(403);
        }
        if (!video.profiles.contains(PROFILE)) {
            return new MockResponse().setResponseCode(404).setBody("still transcoding");
        }
        return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl")
                .setBody("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:"
                        + Math.max(1, video.duration) + "\n#EXTINF:" + video.duration + ".0,\n/" + video.id
                        + "?token=" + req.params.get("token") + "\n#EXT-X-ENDLIST\n");
    }

    /** Duration (mvhd) and width to height (first tkhd with a width) from an MP4's header boxes. */
    private static Video readMp4(String name, byte[] bytes) {
        Video v = new Video();
        v.id = name;
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("mvhd");
        if (at >= 4 && at + 36 <= bytes.length) {
            boolean wide = bytes[at + 4] == 1;
            long scale = buf.getInt(at + (wide ? 24 : 16));
            long duration = wide ? buf.getLong(at + 28) : buf.getInt(at + 20) & 0xffffffffL;
            v.duration = scale > 0 ? (int) (duration / scale) : 0;
        }
        for (at = text.indexOf("tkhd"); at >= 4; at = text.indexOf("tkhd", at + 4)) {
            int end = at - 4 + buf.getInt(at - 4);
            if (end <= bytes.length && end >= at + 8 && buf.getInt(end - 8) > 0 && buf.getInt(end - 4) > 0) {
                v.whRatio = (float) buf.getInt(end - 8) / buf.getInt(end - 4);
                break;
            }
        }
        return v;
    }

    // ---- helpers

    /** One page (skip, limit) of the matching items, pinned ones first: {result, total, posts}. */
    private <T extends Item> Object page(Backend.Req req, List<T> items, Predicate<T> filter, Function<T, Object> json) {
        int skip = req.param("skip") == null ? 0 : Integer.parseInt(req.param("skip"));
        int limit = req.param("limit") == null ? 20 : Integer.parseInt(req.param("limit"));
        List<T> matching = items.stream().filter(filter)
                .sorted(Comparator.comparing(x -> !x.top))
                .collect(Collectors.toList());
        List<Object> posts = matching.stream().skip(skip).limit(limit).map(json).collect(Collectors.toList());
        return obj("result", Backend.OK, "total", matching.size(), "posts", posts);
    }

    private static <T> T find(List<T> items, Predicate<T> match) {
        return items.stream().filter(match).findFirst().orElse(null);
    }

    private static JSONObject obj(Object... keysAndValues) {
        return Backend.obj(keysAndValues);
    }
}
