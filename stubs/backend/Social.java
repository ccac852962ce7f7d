// Stand-in for the app's backend, which cannot be had: the social-graph endpoints (see the class comment).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

/**
 * Follows, followers and following lists, follower counts, positive rating and feedback tags.
 * Follows are kept per user in follow order; ratings and tags are computed from the call reviews
 * a user received (recorded through {@link #review}). Listed users carry whether they are online
 * and whether they are in a party.
 */
final class Social {
    private static final Map<Backend, Social> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    /** Follower id -> ids of the users they follow, oldest follow first. */
    private final Map<String, Set<String>> following = new HashMap<>();
    /** Reviewed user id -> the positive tags of each review, "" for a negative review. */
    private final Map<String, List<String>> reviews = new HashMap<>();

    Social(Backend b) {
        this.b = b;
        INSTANCES.put(b, this);
        b.authed("POST /chatev/user/follow", this::follow);
        b.authed("POST /chatev/user/unfollow", this::unfollow);
        b.authed("GET /chatev/user/relationship", this::relationship);
        b.authed("GET /chatev/user/follower_count", this::followerCount);
        b.authed("GET /chatev/user/followers", this::followers);
        b.authed("GET /chatev/user/following_users", this::followingUsers);
        b.authed("GET /chatev/user/positive_rating", this::positiveRating);
        b.authed("GET /chatev/user/feedback_tags", this::feedbackTags);
    }

    static Social of(Backend backend) {
        return INSTANCES.get(backend);
    }

    /** Records a call review of the user: its positive tag, or null or "" for a negative review. */
    void review(String userId, String positiveTag) {
        reviews.computeIfAbsent(userId, k -> new ArrayList<>()).add(positiveTag == null ? "" : positiveTag);
    }

    private Backend.User target(Backend.Req req) {
        return req.param("id") == null ? null : b.users.get(req.param("id"));
    }

    private boolean follows(String follower, String followee) {
        return following.getOrDefault(follower, Set.of()).contains(followee);
    }

    private Object follow(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        following.computeIfAbsent(req.user.id, k -> new LinkedHashSet<>()).add(u.id);
        return Backend.obj("result", Backend.OK);
    }

    private Object unfollow(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        following.getOrDefault(req.user.id, new LinkedHashSet<>()).remove(u.id);
        return Backend.obj("result", Backend.OK);
    }

    /** 1: the caller follows the user; 2: the user follows the caller; 3: both; 0: neither. */
    private Object relationship(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        int relationship = (follows(req.user.id, u.id) ? 1 : 0) + (follows(u.id, req.user.id) ? 2 : 0);
        return Backend.obj("result", Backend.OK, "relationship", relationship);
    }

    private List<String> followersOf(String userId) {
        return following.entrySet().stream().filter(e -> e.getValue().contains(userId))
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    private Object followerCount(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        return Backend.obj("result", Backend.OK, "count", followersOf(u.id).size());
    }

    /** The caller's followers, a page of them by skip and limit. */
    private Object followers(Backend.Req req) {
        return page(req, followersOf(req.user.id));
    }

    /** The users the caller follows, the latest follow first. */
    private Object followingUsers(Backend.Req req) {
        List<String> ids = new ArrayList<>(following.getOrDefault(req.user.id, Set.of()));
        Collections.reverse(ids);
        return page(req, ids);
    }

    /** {result, total, users: [{profile, status}]}, the users from skip on, at most limit of them. */
    private JSONObject page(Backend.Req req, List<String> ids) {
        int skip = req.param("skip") == null ? 0 : Integer.parseInt(req.param("skip"));
        int limit = req.param("limit") == null ? 20 : Integer.parseInt(req.param("limit"));
        List<JSONObject> users = ids.stream().skip(skip).limit(limit).map(b.users::get)
                .map(u -> Backend.obj("profile", b.profileJson(u), "status", Backend.obj("online", b.isOnline(u),
                        "in_party", Party.of(b) != null && Party.of(b).sessionOf(u) != null)))
                .collect(Collectors.toList());
        return Backend.obj("result", Backend.OK, "total", ids.size(), "users", users);
    }

    /** Share of the user's reviews that were positive; -1 for a user nobody has reviewed yet. */
    private Object positiveRating(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        List<String> tags = reviews.getOrDefault(u.id, List.of());
        float ratio = tags.isEmpty() ? -1 : (float) tags.stream().filter(t -> !t.isEmpty()).count() / tags.size();
        return Backend.obj("result", Backend.OK, "ratio", ratio);
    }

    /** The user's positive tags, the most given first, at most three. */
    private Object feedbackTags(Backend.Req req) {
        Backend.User u = target(req);
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        Map<String, Long> counts = reviews.getOrDefault(u.id, List.of()).stream().filter(t -> !t.isEmpty())
                .collect(Collectors.groupingBy(t -> t, Collectors.counting()));
        List<String> tags = counts.entrySet().stream()
                .sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .limit(3).map(Map.Entry::getKey).collect(Collectors.toList());
        return Backend.obj("result", Backend.OK, "tags", tags);
    }
}
