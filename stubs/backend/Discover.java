package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The discover tabs' user lists (online, recommended, new, nearby), user search and invitation
 * codes. Lists leave out the caller and anyone the gender or orientation filter rules out, then
 * page by skip and limit.
 */
final class Discover {
    static final int NOT_ALLOWED = 4;
    static final int ALREADY_DONE = 5;

    private final Backend b;
    /** Each user's last position, {lon, lat}, as sent with their nearby request. */
    private final Map<String, double[]> locations = new HashMap<>();
    /** Invitation code -> the user it belongs to. */
    private final Map<String, String> codes = new HashMap<>();
    /** Invited user -> the user whose code they bound. */
    private final Map<String, String> invitedBy = new HashMap<>();

    Discover(Backend b) {
        this.b = b;
        b.authed("GET /chatev/user/active_users", req -> page(req, others(req).filter(b::isOnline)
                .sorted(Comparator.comparingLong((Backend.User u) -> u.last_active).reversed())));
        b.authed("GET /chatev/user/recommended_users", req -> page(req, others(req)
                .sorted(Comparator.comparing((Backend.User u) -> !b.isOnline(u))
                        .thenComparing(u -> -u.level).thenComparing(u -> -u.last_active))));
        b.authed("GET /chatev/user/new_users", req -> page(req, others(req)
                .sorted(Comparator.comparingLong((Backend.User u) -> u.regist_date)
                        .thenComparingLong(u -> Long.parseLong(u.id)).reversed())));
        b.authed("GET /chatev/user/find_users", this::find);
        b.authed("GET /chatev/user/nearby_users", this::nearby);
        b.authed("GET /chatev/user/generate_invitation_code", this::generateCode);
        b.authed("POST /chatev/user/bind_invitation_code", this::bindCode);
        b.authed("GET /chatev/user/invited_users", req -> Backend.obj("result", Backend.OK, "total",
                invitedBy.values().stream().filter(req.user.id::equals).count()));
    }

    /** Users other than the caller who pass the request's gender and orientation filters. */
    private Stream<Backend.User> others(Backend.Req req) {
        String gender = req.param("gender");
        String orientation = req.param("sexual_orientation");
        return b.users.values().stream().filter(u -> u != req.user
                && fits(u.sexual_orientation, gender) && fits(u.gender, orientation));
    }

    /** 1 and 2 (male, female) rule out the other one; 0 (unknown) and 3 (either) rule out nothing. */
    private static boolean fits(int value, String wanted) {
        boolean set = "1".equals(wanted) || "2".equals(wanted);
        return !set || value != 1 && value != 2 || String.valueOf(value).equals(wanted);
    }

    private Object page(Backend.Req req, Stream<Backend.User> users) {
        return Backend.obj("result", Backend.OK, "users", skipLimit(req, users)
                .map(u -> Backend.obj("profile", b.profileJson(u), "status", Backend.obj("online", b.isOnline(u))))
                .collect(Collectors.toList()));
    }

    private static <T> Stream<T> skipLimit(Backend.Req req, Stream<T> items) {
        String skip = req.param("skip");
        String limit = req.param("limit");
        return items.skip(skip == null ? 0 : Long.parseLong(skip)).limit(limit == null ? 20 : Long.parseLong(limit));
    }

    /** q matches an id exactly or a nickname in part, ignoring case. */
    private Object find(Backend.Req req) {
        String q = req.param("q");
        if (q == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        return page(req, others(req).filter(u -> u.id.equals(q)
                || u.nickname.toLowerCase().contains(q.toLowerCase())));
    }

    /** Stores the caller's position, then lists the users with a known one, nearest first, distance in km. */
    private Object nearby(Backend.Req req) {
        if (req.param("lon") == null || req.param("lat") == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        double[] here = {Double.parseDouble(req.param("lon")), Double.parseDouble(req.param("lat"))};
        locations.put(req.user.id, here);
        List<Backend.User> near = others(req).filter(u -> locations.containsKey(u.id))
                .sorted(Comparator.comparingDouble(u -> km(here, locations.get(u.id)))).collect(Collectors.toList());
        List<JSONObject> users = skipLimit(req, near.stream()).map(u -> {
            JSONObject profile = b.profileJson(u);
            profile.put("distance", km(here, locations.get(u.id)));
            return Backend.obj("profile", profile, "status", Backend.obj("online", b.isOnline(u)));
        }).collect(Collectors.toList());
        return Backend.obj("result", Backend.OK, "total", near.size(), "users", users);
    }

    /** Great-circle distance between two {lon, lat} points. */
    private static double km(double[] a, double[] c) {
        double dLat = Math.toRadians(c[1] - a[1]);
        double dLon = Math.toRadians(c[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(c[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    /** The caller's own code, made on first request; it carries "INVC=" so the share link is found on a clipboard. */
    private Object generateCode(Backend.Req req) {
        String code = codes.entrySet().stream().filter(e -> e.getValue().equals(req.user.id))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        if (code == null) {
            code = "INVC=" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
            codes.put(code, req.user.id);
        }
        return Backend.obj("result", Backend.OK, "code", code);
    }

    /** The body is the code itself. A user binds once, and never their own code. */
    private Object bindCode(Backend.Req req) {
        String code = req.raw.getBody().clone().readString(StandardCharsets.UTF_8).trim();
        String inviter = codes.get(code);
        if (inviter == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (inviter.equals(req.user.id)) {
            return Backend.obj("result", NOT_ALLOWED);
        }
        if (invitedBy.containsKey(req.user.id)) {
            return Backend.obj("result", ALREADY_DONE);
        }
        invitedBy.put(req.user.id, inviter);
        return Backend.obj("result", Backend.OK);
    }
}
