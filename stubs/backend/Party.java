package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Voice parties of the server replacement: sessions with their members, nine seats, seat
 * requests, staff and settings, each change pushed to the members as the websocket message the
 * app reads (category "party", channel = the session); and the coins these rooms move: wallets,
 * gifts, gift rankings and blind boxes. The room games are answered by PartyGames.
 */
public final class Party {
    private static final Map<Backend, Party> INSTANCES = new WeakHashMap<>();

    static final int ALLOWED = 4;
    static final int ALREADY_DONE = 5;
    static final int INSUFFICIENT_BALANCE = 10;
    /** Share of a gift's price counted for its receiver's seat. */
    private static final double SETTLEMENT_RATIO = 0.5;
    private static final int MAX_STAFFS = 5;
    private static final int BLIND_BOXES_PER_BATCH = 100;

    private final Backend b;
    private final Random random = new Random();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Staff a host keeps from party to party, by host id. */
    private final Map<String, List<String>> staffs = new HashMap<>();
    private final Map<String, Long> balances = new HashMap<>();
    /** Gifts a user holds (from blind boxes), by user id, then gift key. */
    private final Map<String, Map<String, Long>> repositories = new HashMap<>();
    /** Every gift sent: sender, receiver, value, time. */
    private final List<Object[]> giftLog = new ArrayList<>();
    private final Map<String, BoxBatch> boxBatches = new LinkedHashMap<>();
    private final Map<String, Set<String>> pullTokens = new ConcurrentHashMap<>();
    final PartyGames games;

    /** One open party. */
    static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        final Backend.User founder;
        final long openAt = Backend.now();
        String name, notice, salutatory, cover, background, extension, password;
        int flags;
        final Map<String, Backend.User> members = new LinkedHashMap<>();
        final Map<Integer, Seat> seats = new TreeMap<>();
        final List<Object[]> requests = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        long giftValue;

        Session(Backend.User founder) {
            this.founder = founder;
        }
    }

    /** An occupied seat (user set) or a disabled one (user null). */
    static final class Seat {
        Backend.User user;
        boolean muted;
        double giftStats;
    }

    /** One stock of blind boxes of a category. */
    private static final class BoxBatch {
        final String category;
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        final int no;
        final long price;
        final Map<String, long[]> rewards = new LinkedHashMap<>();

        BoxBatch(String category, int no, long price) {
            this.category = category;
            this.no = no;
            this.price = price;
        }

        long count() {
            return rewards.values().stream().mapToLong(r -> r[0]).sum();
        }
    }

    Party(Backend b) {
        this.b = b;
        synchronized (INSTANCES) {
            INSTANCES.put(b, this);
        }
        b.authed("GET /chatev/user/party_sessions", this::sessionsList);
        b.authed("POST /chatev/actor/party_open", this::open);
        b.authed("POST /chatev/actor/party_resume", this::resume);
        b.authed("POST /chatev/actor/party_close", this::close);
        b.authed("POST /chatev/actor/party_update", this::update);
        b.authed("POST /chatev/user/party_join", this::join);
        b.authed("POST /chatev/user/party_leave", this::leave);
        b.authed("POST /chatev/user/party_sync", this::sync);
        b.authed("GET /chatev/user/party_streams", this::streams);
        b.authed("POST /chatev/user/take_seat", this::takeSeat);
        b.authed("POST /chatev/user/leave_seat", this::leaveSeat);
        b.authed("POST /chatev/actor/invite_seat", this::inviteSeat);
        b.authed("POST /chatev/actor/accept_seat", this::acceptSeat);
        b.authed("POST /chatev/actor/kick_seat", req -> seatControl(req, "leave_seat"));
        b.authed("POST /chatev/actor/mute_seat", req -> seatControl(req, "mute_seat"));
        b.authed("POST /chatev/actor/unmute_seat", req -> seatControl(req, "unmute_seat"));
        b.authed("POST /chatev/actor/disable_seat", req -> seatControl(req, "disable_seat"));
        b.authed("POST /chatev/actor/enable_seat", req -> seatControl(req, "enable_seat"));
        b.authed("POST /chatev/actor/kick_out", this::kickOut);
        b.authed("GET /chatev/actor/extension_modules", req -> Backend.obj("result", Backend.OK, "modules", modules()));
        b.authed("POST /chatev/actor/switch_extension", this::switchExtension);
        b.authed("GET /chatev/actor/staffs", this::staffList);
        b.authed("POST /chatev/actor/add_staff", req -> setStaff(req, true));
        b.authed("POST /chatev/actor/remove_staff", req -> setStaff(req, false));
        b.authed("GET /chatev/user/gifts", this::gifts);
        b.authed("GET /chatev/user/wallet", this::wallet);
        b.authed("POST /chatev/user/send_gift", this::sendGift);
        b.authed("GET /chatev/user/gift_receiving_daily_rankings", req -> receivingRankings(req, 24 * 3600, "amount"));
        b.authed("GET /chatev/user/gift_receiving_weekly_rankings", req -> receivingRankings(req, 7 * 24 * 3600, "interval"));
        b.authed("GET /chatev/user/gift_receiving_overall_rankings", req -> receivingRankings(req, Long.MAX_VALUE, "interval"));
        b.authed("GET /chatev/user/gift_sending_daily_rankings", req -> sendingRankings(req, 24 * 3600, "amount"));
        b.authed("GET /chatev/user/gift_sending_weekly_rankings", req -> sendingRankings(req, 7 * 24 * 3600, "interval"));
        b.authed("GET /chatev/user/gift_sending_overall_rankings", req -> sendingRankings(req, Long.MAX_VALUE, "interval"));
        b.authed("GET /chatev/user/available_blind_boxes", this::availableBlindBoxes);
        b.authed("GET /chatev/user/blind_box_rewards", this::blindBoxRewards);
        b.authed("POST /chatev/user/blind_box_purchase", this::purchaseBlindBox);
        games = new PartyGames(b, this);
    }

    /** The parties of a running backend, for tests to set and read wallets. */
    public static Party of(Backend backend) {
        synchronized (INSTANCES) {
            return INSTANCES.get(backend);
        }
    }

    public synchronized void setBalance(String userId, long coins) {
        balances.put(userId, coins);
    }

    public synchronized long balance(String userId) {
        return balances.getOrDefault(userId, 0L);
    }

    // ---- sessions

    private Object sessionsList(Backend.Req req) {
        String q = req.param("q");
        List<JSONObject> found = new ArrayList<>();
        List<Session> open = new ArrayList<>(sessions.values());
        open.sort(Comparator.comparingLong((Session s) -> s.openAt).reversed());
        for (Session s : open) {
            if (q == null || s.name.contains(q) || s.id.equals(q) || s.founder.id.equals(q) || s.founder.nickname.contains(q)) {
                found.add(sessionJson(s));
            }
        }
        List<JSONObject> recommended = new ArrayList<>();
        if (req.param("recommended") != null) {
            open.sort(Comparator.comparingLong(this::heat).reversed());
            for (Session s : open.subList(0, Math.min(open.size(), Integer.parseInt(req.param("recommended"))))) {
                recommended.add(sessionJson(s));
            }
        }
        return Backend.obj("result", Backend.OK, "sessions", found, "recommended", recommended);
    }

    private Object open(Backend.Req req) {
        Backend.User u = req.user;
        if (u.permission != 2) {
            return Backend.obj("result", ALLOWED);
        }
        if (sessionOf(u) != null && sessionOf(u).founder == u) {
            return Backend.obj("result", ALREADY_DONE);
        }
        leaveAll(u);
        Session s = new Session(u);
        s.name = req.param("name") == null ? u.nickname : req.param("name");
        s.notice = req.params.getOrDefault("notice", "");
        s.salutatory = req.params.getOrDefault("salutatory", "");
        s.cover = req.params.getOrDefault("cover", "");
        s.background = req.params.getOrDefault("background", "");
        s.password = req.params.getOrDefault("password", "");
        s.flags = req.param("flags") == null ? 0 : Integer.parseInt(req.param("flags"));
        List<String> modules = modules();
        int extension = req.param("extension") == null ? -1 : Integer.parseInt(req.param("extension"));
        s.extension = extension >= 0 && extension < modules.size() ? modules.get(extension) : "";
        if (req.param("staffs") != null) {
            List<String> ids = JSON.parseArray(req.param("staffs"), String.class);
            staffs.put(u.id, new ArrayList<>(ids.subList(0, Math.min(ids.size(), MAX_STAFFS))));
        }
        sessions.put(s.id, s);
        enter(s, u, "party_started");
        return Backend.obj("result", Backend.OK);
    }

    /** The host comes back to the party they left open. */
    private Object resume(Backend.Req req) {
        Session s = sessions.values().stream().filter(x -> x.founder == req.user).findFirst().orElse(null);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        enter(s, req.user, "party_started");
        return Backend.obj("result", Backend.OK);
    }

    /** Joins the party named by session, or else the one the actor hosts; a password must match. */
    private Object join(Backend.Req req) {
        Session s = req.param("session") != null ? sessions.get(req.param("session"))
                : sessions.values().stream().filter(x -> x.founder.id.equals(req.param("actor"))).findFirst().orElse(null);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (s.founder == req.user) {
            return Backend.obj("result", ALREADY_DONE);
        }
        if (!s.password.isEmpty() && !s.password.equals(req.params.get("password"))) {
            return Backend.obj("result", ALLOWED);
        }
        enter(s, req.user, "party_joined");
        if (Mine.of(b) != null) {
            Mine.of(b).progress(req.user, "join_party");
        }
        return Backend.obj("result", Backend.OK);
    }

    /** Puts the user in the party (leaving any other) and tells them and the other members. */
    private void enter(Session s, Backend.User u, String op) {
        if (sessionOf(u) != s) {
            leaveAll(u);
        }
        if (u == s.founder && !s.seats.containsKey(0)) {
            Seat seat = new Seat();
            seat.user = u;
            s.seats.put(0, seat);
            pushOthers(s, u, "take_seat", Backend.obj("seat", 0, "profile", simpleProfile(u)));
        }
        boolean isNew = s.members.put(u.id, u) == null;
        b.push(u.id, "party", s.id, op, info(s, u));
        if (isNew) {
            pushOthers(s, u, "user_join", simpleProfile(u));
        }
    }

    private Object leave(Backend.Req req) {
        leaveAll(req.user);
        return Backend.obj("result", Backend.OK);
    }

    private void leaveAll(Backend.User u) {
        Session s = sessionOf(u);
        if (s == null) {
            return;
        }
        freeSeatOf(s, u);
        s.requests.removeIf(r -> r[0] == u);
        s.members.remove(u.id);
        pushAll(s, "user_leave", Backend.obj("id", u.id));
    }

    private Object close(Backend.Req req) {
        Session s = sessions.values().stream().filter(x -> x.founder == req.user).findFirst().orElse(null);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        pushAll(s, "party_ended", info(s, null));
        sessions.remove(s.id);
        if (Mine.of(b) != null) {
            Mine.of(b).addPartyRecord(s.founder.id, s.openAt, Backend.now(), s.giftValue);
        }
        return Backend.obj("result", Backend.OK);
    }

    private Object update(Backend.Req req) {
        Session s = hosted(req.user);
        if (s == null) {
            return Backend.obj("result", ALLOWED);
        }
        JSONObject body = Backend.obj("flags", -1);
        for (String key : new String[]{"name", "notice", "salutatory", "background"}) {
            String value = req.param(key);
            if (value != null) {
                body.put(key, value);
            }
        }
        s.name = body.getString("name") != null ? body.getString("name") : s.name;
        s.notice = body.getString("notice") != null ? body.getString("notice") : s.notice;
        s.salutatory = body.getString("salutatory") != null ? body.getString("salutatory") : s.salutatory;
        s.background = body.getString("background") != null ? body.getString("background") : s.background;
        if (req.param("flags") != null) {
            s.flags = Integer.parseInt(req.param("flags"));
            body.put("flags", s.flags);
            if ((s.flags & 2) == 2) {
                s.requests.clear();
            }
        }
        pushAll(s, "party_update", body);
        return Backend.obj("result", Backend.OK);
    }

    /** Sends the caller the whole state of their party as party_context. */
    private Object sync(Backend.Req req) {
        Session s = sessionOf(req.user);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        JSONArray members = new JSONArray();
        s.members.values().forEach(m -> members.add(simpleProfile(m)));
        JSONArray seats = new JSONArray();
        s.seats.forEach((n, seat) -> seats.add(Backend.obj("seat", n, "profile", seat.user == null ? null : simpleProfile(seat.user),
                "muted", seat.muted, "gift_stats", seat.giftStats)));
        JSONArray requests = new JSONArray();
        s.requests.forEach(r -> requests.add(requestJson(r)));
        b.push(req.user.id, "party", s.id, "party_context", Backend.obj("session", s.id, "members", members,
                "seats", seats, "seat_requests", requests));
        return Backend.obj("result", Backend.OK);
    }

    /** The audio of each occupied seat (or of the one asked for): the caller pushes their own, pulls the others. */
    private Object streams(Backend.Req req) {
        Session s = sessionOf(req.user);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        JSONArray streams = new JSONArray();
        s.seats.forEach((n, seat) -> {
            if (seat.user != null && (req.param("seat") == null || req.param("seat").equals(String.valueOf(n)))) {
                Backend.User singer = seat.user;
                String stream = s.id + "_" + singer.id;
                String token = UUID.randomUUID().toString().replace("-", "");
                streams.add(Backend.obj("seat", n, "action", singer == req.user ? "push" : "pull", "app", "party",
                        "stream", stream, "token", token));
                // A pull of /party/{stream}.sdp is answered with a token given out for the stream
                // while its singer still holds a seat.
                Set<String> tokens = pullTokens.computeIfAbsent(stream, k -> ConcurrentHashMap.newKeySet());
                tokens.add(token);
                b.route("POST /party/" + stream + ".sdp", pull -> tokens.contains(pull.param("token"))
                        && s.seats.values().stream().anyMatch(x -> x.user == singer)
                        ? Calls.answer(pull, pull.param("token")) : Backend.obj("message", "stream not found"));
            }
        });
        return Backend.obj("result", Backend.OK, "streams", streams);
    }

    // ---- seats

    /** A seat named takes it at once; none named asks the host for one (a seat request). */
    private Object takeSeat(Backend.Req req) {
        Session s = sessionOf(req.user);
        if (s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (req.param("seat") == null) {
            if (s.requests.stream().anyMatch(r -> r[0] == req.user)) {
                return Backend.obj("result", ALREADY_DONE);
            }
            Object[] request = {req.user, -1, Backend.now() + 120};
            s.requests.add(request);
            pushAll(s, "request_seat", requestJson(request));
            return Backend.obj("result", Backend.OK);
        }
        return seat(s, req.user, Integer.parseInt(req.param("seat")));
    }

    private Object seat(Session s, Backend.User u, int n) {
        if (n < 0 || n > 8 || s.seats.containsKey(n)) {
            return Backend.obj("result", ALLOWED);
        }
        freeSeatOf(s, u);
        s.requests.removeIf(r -> r[0] == u);
        Seat seat = new Seat();
        seat.user = u;
        s.seats.put(n, seat);
        pushAll(s, "take_seat", Backend.obj("seat", n, "profile", simpleProfile(u)));
        return Backend.obj("result", Backend.OK);
    }

    private Object leaveSeat(Backend.Req req) {
        Session s = sessionOf(req.user);
        return Backend.obj("result", s != null && freeSeatOf(s, req.user) ? Backend.OK : Backend.NOT_FOUND);
    }

    private boolean freeSeatOf(Session s, Backend.User u) {
        Integer n = s.seats.entrySet().stream().filter(e -> e.getValue().user == u).map(Map.Entry::getKey).findFirst().orElse(null);
        if (n == null) {
            return false;
        }
        s.seats.remove(n);
        pushAll(s, "leave_seat", Backend.obj("seat", n));
        return true;
    }

    private Object inviteSeat(Backend.Req req) {
        Session s = managed(req.user);
        Backend.User u = s == null ? null : s.members.get(req.param("id"));
        if (u == null) {
            return Backend.obj("result", s == null ? ALLOWED : Backend.NOT_FOUND);
        }
        b.push(u.id, "party", s.id, "invite_seat", Backend.obj("session", s.id, "seat", Integer.parseInt(req.param("seat"))));
        return Backend.obj("result", Backend.OK);
    }

    /** The host grants a member's seat request: the member sits at the seat chosen. */
    private Object acceptSeat(Backend.Req req) {
        Session s = managed(req.user);
        Backend.User u = s == null ? null : s.members.get(req.param("id"));
        if (u == null) {
            return Backend.obj("result", s == null ? ALLOWED : Backend.NOT_FOUND);
        }
        return seat(s, u, Integer.parseInt(req.param("seat")));
    }

    /** kick_seat, mute_seat, unmute_seat, disable_seat and enable_seat on seat n, by the host or staff. */
    private Object seatControl(Backend.Req req, String op) {
        Session s = managed(req.user);
        if (s == null) {
            return Backend.obj("result", ALLOWED);
        }
        int n = Integer.parseInt(req.param("seat"));
        Seat seat = s.seats.get(n);
        switch (op) {
            case "leave_seat":
            case "mute_seat":
            case "unmute_seat":
                if (seat == null || seat.user == null) {
                    return Backend.obj("result", Backend.NOT_FOUND);
                }
                if ("leave_seat".equals(op)) {
                    s.seats.remove(n);
                } else {
                    seat.muted = "mute_seat".equals(op);
                }
                break;
            case "disable_seat":
                if (seat != null && seat.user != null) {
                    freeSeatOf(s, seat.user);
                }
                s.seats.put(n, new Seat());
                break;
            default:
                if (seat == null || seat.user != null) {
                    return Backend.obj("result", ALREADY_DONE);
                }
                s.seats.remove(n);
                break;
        }
        pushAll(s, op, Backend.obj("seat", n));
        return Backend.obj("result", Backend.OK);
    }

    private Object kickOut(Backend.Req req) {
        Session s = managed(req.user);
        Backend.User u = s == null ? null : s.members.get(req.param("id"));
        if (u == null || u == s.founder) {
            return Backend.obj("result", s == null || u == s.founder ? ALLOWED : Backend.NOT_FOUND);
        }
        b.push(u.id, "party", u.id, "kicked_out", Backend.obj("session", s.id));
        leaveAll(u);
        return Backend.obj("result", Backend.OK);
    }

    // ---- chat, games, staff

    /** Room chat; POST /chatev/user/send_message is routed by Calls, which hands category "party" here. */
    Object sendMessage(Backend.Req req) {
        Session s = sessionOf(req.user);
        if (!"party".equals(req.param("category")) || s == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (req.param("text") == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        Backend.User u = req.user;
        JSONObject message = Backend.obj("sender", Backend.obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar,
                "level", u.level, "gender", u.gender, "permission", u.permission), "text", req.param("text"));
        s.messages.add(message);
        pushAll(s, "message", message);
        return Backend.obj("result", Backend.OK);
    }

    List<String> modules() {
        try {
            JSONArray config = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs", "backend", "assets", "extensionconfig.json")), StandardCharsets.UTF_8));
            List<String> names = new ArrayList<>();
            config.forEach(o -> names.add(((JSONObject) o).getString("extension")));
            return names;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The host's game: an index into the modules, any other value for none. */
    private Object switchExtension(Backend.Req req) {
        Session s = hosted(req.user);
        if (s == null) {
            return Backend.obj("result", ALLOWED);
        }
        List<String> modules = modules();
        int index = Integer.parseInt(req.param("extension"));
        s.extension = index >= 0 && index < modules.size() ? modules.get(index) : "";
        pushAll(s, "switch_extension", Backend.obj("extension", s.extension));
        return Backend.obj("result", Backend.OK);
    }

    private Object staffList(Backend.Req req) {
        JSONArray list = new JSONArray();
        for (String id : staffs.getOrDefault(req.user.id, List.of())) {
            list.add(simpleProfile(b.users.get(id)));
        }
        return Backend.obj("result", Backend.OK, "staffs", list);
    }

    /** Adds or removes one of the host's staff (broadcasters only, at most five) and tells the party. */
    private Object setStaff(Backend.Req req, boolean add) {
        Backend.User u = b.users.get(req.param("id"));
        List<String> list = staffs.computeIfAbsent(req.user.id, k -> new ArrayList<>());
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        // The app reads 2 as "not a broadcaster" and 5 as the staff limit.
        if (add && (u.permission != 2 || u == req.user)) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (add && list.size() >= MAX_STAFFS) {
            return Backend.obj("result", ALREADY_DONE);
        }
        if (add == list.contains(u.id)) {
            return Backend.obj("result", ALREADY_DONE);
        }
        if (add) {
            list.add(u.id);
        } else {
            list.remove(u.id);
        }
        Session s = hosted(req.user);
        if (s != null) {
            pushAll(s, add ? "staff_set" : "staff_unset", Backend.obj("id", u.id));
        }
        return Backend.obj("result", Backend.OK);
    }

    // ---- gifts and wallets

    /** The gift catalogue: the gift asset file's keys, prices and lottery flags. */
    List<JSONObject> giftCatalogue() {
        try {
            JSONObject assets = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs", "backend", "assets", "gift", "gifts.json")), StandardCharsets.UTF_8));
            List<JSONObject> gifts = new ArrayList<>();
            for (Object o : assets.getJSONArray("gifts")) {
                JSONObject g = (JSONObject) o;
                gifts.add(Backend.obj("key", g.getString("key"), "price", g.getLongValue("price"), "lottery", g.getBooleanValue("lottery"),
                        "settlement_ratio", SETTLEMENT_RATIO));
            }
            return gifts;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject gift(String key) {
        return giftCatalogue().stream().filter(g -> g.getString("key").equals(key)).findFirst().orElse(null);
    }

    private Object gifts(Backend.Req req) {
        return Backend.obj("result", Backend.OK, "gifts", giftCatalogue());
    }

    private Object wallet(Backend.Req req) {
        Backend.User u = req.param("id") == null ? req.user : b.users.get(req.param("id"));
        if (u == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        JSONArray repository = new JSONArray();
        repositories.getOrDefault(u.id, Map.of()).forEach((key, stock) -> {
            JSONObject g = gift(key);
            repository.add(Backend.obj("key", key, "price", g.getLongValue("price"), "lottery", g.getBooleanValue("lottery"), "stock", stock));
        });
        return Backend.obj("result", Backend.OK, "wallet", Backend.obj("balance", balance(u.id),
                "quota", Backend.obj("private_chat", 0, "blind_box", 0), "gift_repository", repository,
                "bonus", Wallet.of(b) == null ? null : Wallet.of(b).bonus(u.id)));
    }

    /** Takes coins, answering false (and taking none) when the balance is short. */
    synchronized boolean debit(Backend.User u, long coins) {
        if (balance(u.id) < coins) {
            return false;
        }
        balances.put(u.id, balance(u.id) - coins);
        return true;
    }

    synchronized void credit(Backend.User u, long coins) {
        balances.put(u.id, balance(u.id) + coins);
    }

    /**
     * A gift in a party goes to the user on seat "to"; elsewhere "to" names the user, and without
     * "to" it goes to the other party of the sender's call. It is paid from the sender's stock of
     * that gift, else from their balance, and credited to the receiver. Only a lottery gift's
     * answer carries a lottery.
     */
    private Object sendGift(Backend.Req req) {
        Backend.User sender = req.user;
        JSONObject g = gift(req.param("gift"));
        int count = req.param("count") == null ? 1 : Integer.parseInt(req.param("count"));
        Session s = sessionOf(sender);
        boolean party = "party".equals(req.param("category"));
        Seat seat = party && s != null && req.param("to") != null ? s.seats.get(Integer.parseInt(req.param("to"))) : null;
        String call = party || req.param("to") != null ? null : Calls.of(b).session(sender);
        Backend.User receiver = party ? (seat == null ? null : seat.user)
                : call != null ? Calls.of(b).peer(sender) : b.users.get(req.param("to"));
        if (g == null || count < 1 || receiver == null || receiver == sender) {
            return Backend.obj("result", g == null || count < 1 ? Backend.BAD_PARAMS : Backend.NOT_FOUND);
        }
        long value = g.getLongValue("price") * count;
        Map<String, Long> repository = repositories.computeIfAbsent(sender.id, k -> new HashMap<>());
        long stock = repository.getOrDefault(g.getString("key"), 0L);
        if (stock >= count) {
            repository.put(g.getString("key"), stock - count);
            stock -= count;
        } else if (!debit(sender, value)) {
            return Backend.obj("result", INSUFFICIENT_BALANCE, "balance", balance(sender.id));
        }
        credit(receiver, value);
        if (Mine.of(b) != null) {
            Mine.of(b).progress(sender, "send_gift");
        }
        giftLog.add(new Object[]{sender, receiver, value, Backend.now()});
        JSONObject lottery = Backend.obj("multi", 0, "reward", 0);
        JSONObject body = Backend.obj("session", party ? s.id : call == null ? "" : call, "gift", g.getString("key"), "count", count,
                "sender", simpleProfile(sender), "receiver", simpleProfile(receiver), "lottery", lottery);
        if (party) {
            seat.giftStats += value * SETTLEMENT_RATIO;
            s.giftValue += value;
            pushAll(s, "gift", body);
        } else {
            b.push(receiver.id, "gift", "gift", body);
            b.push(sender.id, "gift", "gift", body);
        }
        return Backend.obj("result", Backend.OK, "balance", balance(sender.id), "stock", stock,
                "lottery", g.getBooleanValue("lottery") ? lottery : null);
    }

    /** Gift value received per broadcaster over the last period seconds, highest first. */
    private Object receivingRankings(Backend.Req req, long period, String field) {
        return Backend.obj("result", Backend.OK, "rankings", rankings(period, 1, null, field, "actor"));
    }

    /** Gift value sent per user over the period, to the broadcaster id (or to anyone), highest first. */
    private Object sendingRankings(Backend.Req req, long period, String field) {
        return Backend.obj("result", Backend.OK, "rankings", rankings(period, 0, req.param("id"), field, "user"));
    }

    private JSONArray rankings(long period, int by, String receiverId, String field, String name) {
        Map<Backend.User, Long> totals = new LinkedHashMap<>();
        for (Object[] entry : giftLog) {
            if (Backend.now() - (long) entry[3] <= period && (receiverId == null || ((Backend.User) entry[1]).id.equals(receiverId))) {
                totals.merge((Backend.User) entry[by], (long) entry[2], Long::sum);
            }
        }
        JSONArray list = new JSONArray();
        long above = -1;
        for (Map.Entry<Backend.User, Long> e : totals.entrySet().stream()
                .sorted(Map.Entry.<Backend.User, Long>comparingByValue().reversed()).collect(java.util.stream.Collectors.toList())) {
            // "amount" is the value given or received; "interval" is how far it is behind the place above
            long value = "amount".equals(field) ? e.getValue() : above < 0 ? 0 : above - e.getValue();
            above = e.getValue();
            list.add(Backend.obj(field, value, name, Backend.obj("profile", b.profileJson(e.getKey()),
                    "status", Backend.obj("online", b.isOnline(e.getKey())))));
        }
        return list;
    }

    // ---- blind boxes

    /** The batch on sale for each category, a new one opened when the last sold out. */
    private List<BoxBatch> batches() {
        for (String category : new String[]{"junior", "senior"}) {
            BoxBatch batch = boxBatches.get(category);
            if (batch == null || batch.count() == 0) {
                long price = "senior".equals(category) ? 100 : 10;
                BoxBatch next = new BoxBatch(category, batch == null ? 1 : batch.no + 1, price);
                // A batch holds boxes whose gifts are worth about their price in all: cheap ones
                // mostly, and one grand prize, the dearest gift.
                List<JSONObject> gifts = giftCatalogue();
                gifts.sort(Comparator.comparingLong(g -> g.getLongValue("price")));
                JSONObject grand = gifts.get(gifts.size() - 1);
                next.rewards.put(grand.getString("key"), new long[]{1, 1});
                long left = BLIND_BOXES_PER_BATCH - 1;
                for (int i = gifts.size() - 2; i >= 0; i--) {
                    long n = i == 0 ? left : left / 3;
                    next.rewards.put(gifts.get(i).getString("key"), new long[]{n, n});
                    left -= n;
                }
                boxBatches.put(category, next);
            }
        }
        return new ArrayList<>(boxBatches.values());
    }

    private Object availableBlindBoxes(Backend.Req req) {
        JSONArray list = new JSONArray();
        for (BoxBatch batch : batches()) {
            list.add(Backend.obj("category", batch.category, "id", batch.id, "no", String.valueOf(batch.no),
                    "price", batch.price, "count", batch.count(), "total", BLIND_BOXES_PER_BATCH));
        }
        return Backend.obj("result", Backend.OK, "batches", list);
    }

    private Object blindBoxRewards(Backend.Req req) {
        BoxBatch batch = batches().stream().filter(x -> x.id.equals(req.param("batch"))).findFirst().orElse(null);
        if (batch == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        JSONArray list = new JSONArray();
        batch.rewards.forEach((key, n) -> list.add(Backend.obj("reward", Backend.obj("gift", key), "count", n[0], "total", n[1])));
        return Backend.obj("result", Backend.OK, "rewards", list);
    }

    /**
     * Buys count boxes of the batch: each opens one gift drawn from what the batch has left, and
     * the gifts go to the buyer's stock. The grand prize and the batch selling out are announced
     * to everyone online.
     */
    private Object purchaseBlindBox(Backend.Req req) {
        BoxBatch batch = batches().stream().filter(x -> x.id.equals(req.param("batch"))).findFirst().orElse(null);
        int count = req.param("count") == null ? 1 : Integer.parseInt(req.param("count"));
        if (batch == null || count < 1) {
            return Backend.obj("result", batch == null ? Backend.NOT_FOUND : Backend.BAD_PARAMS);
        }
        if (batch.count() < count) {
            return Backend.obj("result", ALLOWED);
        }
        if (!debit(req.user, batch.price * count)) {
            return Backend.obj("result", INSUFFICIENT_BALANCE, "balance", balance(req.user.id), "quota", 0);
        }
        Map<String, Long> won = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            long pick = (long) (random.nextDouble() * batch.count());
            for (Map.Entry<String, long[]> e : batch.rewards.entrySet()) {
                if (pick < e.getValue()[0]) {
                    e.getValue()[0]--;
                    won.merge(e.getKey(), 1L, Long::sum);
                    if (e.getValue()[1] == 1) {
                        broadcast("grand_blind_box", Backend.obj("category", batch.category, "gift", e.getKey(), "user", simpleProfile(req.user)));
                    }
                    break;
                }
                pick -= e.getValue()[0];
            }
        }
        Map<String, Long> repository = repositories.computeIfAbsent(req.user.id, k -> new HashMap<>());
        JSONArray gifts = new JSONArray();
        won.forEach((key, n) -> {
            repository.merge(key, n, Long::sum);
            gifts.add(Backend.obj("key", key, "count", n, "stock", repository.get(key)));
        });
        if (batch.count() == 0) {
            broadcast("blind_box_soldout", Backend.obj("category", batch.category, "grand_winner", simpleProfile(req.user)));
        }
        return Backend.obj("result", Backend.OK, "quota", 0, "balance", balance(req.user.id), "reward", Backend.obj("gifts", gifts));
    }

    private void broadcast(String op, JSONObject body) {
        for (Backend.User u : b.users.values()) {
            if (b.isOnline(u)) {
                b.push(u.id, "broadcast", op, op, body);
            }
        }
    }

    // ---- helpers

    boolean isOpen(Session s) {
        return sessions.get(s.id) == s;
    }

    Session sessionOf(Backend.User u) {
        return sessions.values().stream().filter(s -> s.members.containsKey(u.id)).findFirst().orElse(null);
    }

    /** The party the user is host of and in. */
    private Session hosted(Backend.User u) {
        Session s = sessionOf(u);
        return s != null && s.founder == u ? s : null;
    }

    /** The party the user is host or staff of, and in. */
    private Session managed(Backend.User u) {
        Session s = sessionOf(u);
        return s != null && (s.founder == u || staffs.getOrDefault(s.founder.id, List.of()).contains(u.id)) ? s : null;
    }

    private long heat(Session s) {
        return s.members.size() * 10L + s.giftValue;
    }

    /** Sends a party message to every member online. */
    void pushAll(Session s, String op, Object body) {
        pushOthers(s, null, op, body);
    }

    private void pushOthers(Session s, Backend.User except, String op, Object body) {
        for (Backend.User m : s.members.values()) {
            if (m != except && b.isOnline(m)) {
                b.push(m.id, "party", s.id, op, body);
            }
        }
    }

    /** The party as PartyInformationBean reads it, as seen by user u. */
    private JSONObject info(Session s, Backend.User u) {
        return Backend.obj("session", s.id, "name", s.name, "notice", s.notice, "salutatory", s.salutatory, "cover", s.cover,
                "background", s.background, "flags", s.flags, "extension", s.extension, "users", s.members.size(),
                "founder", simpleProfile(s.founder), "password", u != null ? s.password : "",
                "staff", u != null && staffs.getOrDefault(s.founder.id, List.of()).contains(u.id));
    }

    private JSONObject sessionJson(Session s) {
        JSONArray guests = new JSONArray();
        s.seats.values().stream().filter(seat -> seat.user != null && seat.user != s.founder).forEach(seat -> guests.add(userInfo(seat.user)));
        return Backend.obj("id", s.id, "open_at", s.openAt, "name", s.name, "cover", s.cover, "founder", userInfo(s.founder),
                "heat", heat(s), "extension", s.extension, "password", !s.password.isEmpty(), "guests", guests);
    }

    private static JSONObject userInfo(Backend.User u) {
        return Backend.obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "level", u.level,
                "vip_expire_at", u.vip_expire_at);
    }

    static JSONObject simpleProfile(Backend.User u) {
        return Backend.obj("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "avatar_frame", u.avatar_frame,
                "gender", u.gender, "level", u.level, "permission", u.permission, "vip_expire_at", u.vip_expire_at);
    }

    private static JSONObject requestJson(Object[] request) {
        return Backend.obj("seat", request[1], "profile", simpleProfile((Backend.User) request[0]), "expire_at", request[2]);
    }
}
