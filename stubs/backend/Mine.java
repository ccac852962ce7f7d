package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The mine area of the server replacement: profile edits, avatar upload and frames, privacy,
 * phone binding, real-name verification, levels and their rewards, daily tasks, check-in (their
 * coins go to the wallet Party keeps), shares, MCN membership, the anchor's party and live records.
 */
public final class Mine {

    /** Experience needed to leave levels 1 to 9; level 10 is the top. */
    private static final long[] LEVELUP = {100, 300, 600, 1000, 1500, 2100, 2800, 3600, 4500};
    /** Daily tasks: key, target, coins, blind-box vouchers. */
    private static final Object[][] TASKS = {
            {"check_in", 1, 10L, 0}, {"send_gift", 3, 0L, 1}, {"join_party", 1, 20L, 0}};
    private static final long CHECK_IN_COINS = 10;
    private static final long GRAND_CHECK_IN_COINS = 100;
    private static final int GRAND_CHECK_IN_DAYS = 7;
    private static final long SHARE_COINS = 10;

    private static final Map<Backend, Mine> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    private final Map<String, Set<String>> uploads = new HashMap<>();
    private final Map<String, List<JSONObject>> frames = new HashMap<>();
    private final Set<String> invisible = new HashSet<>();
    private final Map<String, Set<Integer>> levelRewards = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> tasks = new HashMap<>();
    private final Map<String, LocalDate> tasksDay = new HashMap<>();
    private final Map<String, List<LocalDate>> checkIns = new HashMap<>();
    private final Map<String, LocalDate> shared = new HashMap<>();
    private final Map<String, JSONObject> mcns = new HashMap<>();
    private final Map<String, JSONObject> mcnMembers = new HashMap<>();
    private final Map<String, List<JSONObject>> partyRecords = new HashMap<>();
    private final Map<String, List<JSONObject>> liveRecords = new HashMap<>();
    private int nextId = 1;

    Mine(Backend b) {
        this.b = b;
        INSTANCES.put(b, this);
        b.authed("POST /chatev/user/set_nickname", this::setNickname);
        b.authed("POST /chatev/user/set_gender", this::setGender);
        b.authed("POST /chatev/user/set_sexual_orientation", this::setSexualOrientation);
        b.authed("POST /chatev/user/upload_avatar", this::uploadAvatar);
        b.authed("POST /chatev/user/set_avatar", this::setAvatar);
        b.authed("GET /chatev/user/available_avatar_frames", this::availableAvatarFrames);
        b.authed("POST /chatev/user/set_avatar_frame", this::setAvatarFrame);
        b.authed("POST /chatev/actor/set_service_price", this::setServicePrice);
        b.authed("POST /chatev/user/make_invisible", req -> visibility(req, true));
        b.authed("POST /chatev/user/make_visible", req -> visibility(req, false));
        b.authed("POST /oauth/geetest/user/mobile_bind", this::mobileBind);
        b.authed("POST /chatev/user/verify_identity", this::verifyIdentity);
        b.authed("GET /chatev/user/levels", this::levels);
        b.authed("POST /chatev/user/receive_level_reward", this::receiveLevelReward);
        b.authed("GET /chatev/user/daily_tasks", this::dailyTasks);
        b.authed("POST /chatev/user/daily_task_complete", this::completeDailyTask);
        b.authed("GET /chatev/user/check_in_status", this::checkInStatus);
        b.authed("POST /chatev/user/check_in", this::checkIn);
        b.authed("POST /share_app", this::shareApp);
        b.authed("GET /chatev/user/mcn", this::mcn);
        b.authed("POST /chatev/actor/mcn_join", this::mcnJoin);
        b.authed("POST /chatev/actor/mcn_leave", this::mcnLeave);
        b.route("GET /app-builtin/mcn-members/", this::mcnMembersPage);
        b.route("GET /app-builtin/customer-service/", this::customerServicePage);
        b.authed("GET /chatev/actor/party_records", req -> records(req, partyRecords));
        b.authed("GET /chatev/actor/party_statistics", req -> statistics(req, partyRecords));
        b.authed("POST /chatev/actor/live_start", this::liveStart);
        b.authed("POST /chatev/actor/live_hang_up", this::liveHangUp);
        b.authed("GET /chatev/actor/live_records", req -> records(req, liveRecords));
        b.authed("GET /actor/live_statistics", req -> statistics(req, liveRecords));
    }

    /** The mine area of a running backend, for tests to set its state. */
    public static Mine of(Backend backend) {
        return INSTANCES.get(backend);
    }

    /** Issues an avatar frame (a key of avatarframes.json) to a user for the given seconds. */
    public synchronized void giveAvatarFrame(String userId, String key, long seconds) {
        frames.computeIfAbsent(userId, k -> new ArrayList<>()).add(Backend.obj("id", "f" + nextId++,
                "key", key, "issue_at", Backend.now(), "expire_at", Backend.now() + seconds));
    }

    /** Creates an MCN managed by the given user; returns the invitation an anchor joins it with. */
    public synchronized String addMcn(String name, String managerId) {
        JSONObject mcn = Backend.obj("id", "mcn" + nextId++, "name", name,
                "invitation", UUID.randomUUID().toString().replace("-", ""));
        mcns.put(mcn.getString("id"), mcn);
        mcnMembers.put(managerId, Backend.obj("mcn", mcn, "joined_at", Backend.now(), "manager", true));
        return mcn.getString("invitation");
    }

    /** Records a party the anchor hosted; for the party rooms to call when one closes. */
    public synchronized void addPartyRecord(String actorId, long openAt, long closeAt, long giftFee) {
        partyRecords.computeIfAbsent(actorId, k -> new ArrayList<>()).add(0, record(actorId, openAt, closeAt, giftFee));
    }

    /** Counts one step of a daily task of the user, and tells them its progress. */
    synchronized void progress(Backend.User u, String task) {
        JSONObject t = todaysTasks(u).get(task);
        if (t != null && t.getIntValue("progress") < t.getIntValue("target")) {
            t.put("progress", t.getIntValue("progress") + 1);
            b.push(u.id, u.id, "daily_task_progress", Backend.obj("task", task,
                    "progress", t.getIntValue("progress"), "target", t.getIntValue("target")));
        }
    }

    /** The level a user with this experience has. */
    static int levelOf(long experience) {
        int level = 1;
        while (level <= LEVELUP.length && experience >= LEVELUP[level - 1]) {
            level++;
        }
        return level;
    }

    // ---- profile

    private Object setNickname(Backend.Req req) {
        String nickname = req.param("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.nickname = nickname.trim();
        return ok();
    }

    private Object setGender(Backend.Req req) {
        int gender = intParam(req, "gender");
        if (gender != 1 && gender != 2) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.gender = gender;
        return ok();
    }

    /** The orientation comes in the form field "gender": 1 men, 2 women, 3 either. */
    private Object setSexualOrientation(Backend.Req req) {
        int orientation = intParam(req, "gender");
        if (orientation < 1 || orientation > 3) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.sexual_orientation = orientation;
        return ok();
    }

    /** Stores the multipart part "avatar" and serves it at a new address, which it answers. */
    private synchronized Object uploadAvatar(Backend.Req req) {
        byte[] image = part(req, "avatar");
        if (image == null || image.length == 0) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        String path = "/chatev/avatar/" + req.user.id + "-" + nextId++ + ".jpg";
        b.route("GET " + path, r -> new MockResponse().setHeader("Content-Type", "image/jpeg")
                .setBody(new Buffer().write(image)));
        String url = b.baseUrl() + path.substring(1);
        uploads.computeIfAbsent(req.user.id, k -> new HashSet<>()).add(url);
        return Backend.obj("result", Backend.OK, "avatars", List.of(url));
    }

    /** Only an address this user uploaded becomes their avatar. */
    private synchronized Object setAvatar(Backend.Req req) {
        String avatar = req.param("avatar");
        if (avatar == null || !uploads.getOrDefault(req.user.id, Set.of()).contains(avatar)) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.avatar = avatar;
        return ok();
    }

    private synchronized Object availableAvatarFrames(Backend.Req req) {
        String id = req.param("id") == null ? req.user.id : req.param("id");
        JSONArray list = new JSONArray();
        for (JSONObject frame : frames.getOrDefault(id, List.of())) {
            if (frame.getLongValue("expire_at") > Backend.now()) {
                list.add(frame);
            }
        }
        return Backend.obj("result", Backend.OK, "avatar_frames", list);
    }

    /** Wears the owned, unexpired frame of the given id; without one, the default frame. */
    private synchronized Object setAvatarFrame(Backend.Req req) {
        String id = req.param("avatar_frame");
        if (id == null) {
            req.user.avatar_frame = "";
            return ok();
        }
        for (JSONObject frame : frames.getOrDefault(req.user.id, List.of())) {
            if (id.equals(frame.getString("id")) && frame.getLongValue("expire_at") > Backend.now()) {
                req.user.avatar_frame = frame.getString("key");
                return ok();
            }
        }
        return Backend.obj("result", Backend.NOT_FOUND);
    }

    /** An anchor's price per minute of a private chat. */
    private Object setServicePrice(Backend.Req req) {
        if (req.user.permission != 2) {
            return Backend.obj("result", 4);
        }
        int price = intParam(req, "price");
        if (!"private_chat".equals(req.param("service")) || price <= 0) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.private_chat_price = price;
        return ok();
    }

    private synchronized Object visibility(Backend.Req req, boolean hidden) {
        if (hidden) {
            invisible.add(req.user.id);
        } else {
            invisible.remove(req.user.id);
        }
        return ok();
    }

    /** Whether the user made themself invisible. */
    public synchronized boolean isInvisible(String userId) {
        return invisible.contains(userId);
    }

    /** Binds the number the sign-in SDK's token stands for, derived as the one-tap login does. */
    private Object mobileBind(Backend.Req req) {
        String token = req.param("token");
        if (token == null || req.param("process_id") == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        String phone = token.matches("\\d{11}") ? token
                : "1" + String.format("%010d", Math.abs((long) token.hashCode()) % 10000000000L);
        if (req.user.mobile != null) {
            return Backend.obj("result", 5);
        }
        if (b.users.values().stream().anyMatch(u -> phone.equals(u.mobile))) {
            return Backend.obj("result", 4);
        }
        req.user.mobile = phone;
        return ok();
    }

    private Object verifyIdentity(Backend.Req req) {
        String idNumber = req.param("id_number");
        String fullName = req.param("full_name");
        if (idNumber == null || !idNumber.matches("\\d{15}|\\d{17}[\\dXx]") || fullName == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        if (req.user.identity) {
            return Backend.obj("result", 5);
        }
        req.user.identity = true;
        return ok();
    }

    // ---- levels

    /** The level table; levelup of level n is the experience needed to leave it. */
    private synchronized Object levels(Backend.Req req) {
        req.user.level = levelOf(req.user.experience);
        Set<Integer> received = levelRewards.getOrDefault(req.user.id, Set.of());
        JSONArray list = new JSONArray();
        for (int level = 1; level <= LEVELUP.length + 1; level++) {
            list.add(Backend.obj("levelup", level <= LEVELUP.length ? String.valueOf(LEVELUP[level - 1]) : "inf",
                    "vip_duration", levelVipSeconds(level), "vip_discount", 0, "received", received.contains(level)));
        }
        return Backend.obj("result", Backend.OK, "levels", list);
    }

    /** A reached level's VIP time, once: it extends the user's VIP. */
    private synchronized Object receiveLevelReward(Backend.Req req) {
        int level = intParam(req, "level");
        req.user.level = levelOf(req.user.experience);
        if (level < 1 || level > req.user.level) {
            return Backend.obj("result", 4);
        }
        if (!levelRewards.computeIfAbsent(req.user.id, k -> new HashSet<>()).add(level)) {
            return Backend.obj("result", 5);
        }
        long seconds = levelVipSeconds(level);
        req.user.vip_expire_at = Math.max(req.user.vip_expire_at, Backend.now()) + seconds;
        return Backend.obj("result", Backend.OK, "reward", Backend.obj("vip_duration", seconds));
    }

    private static long levelVipSeconds(int level) {
        return level * 24 * 3600L;
    }

    // ---- daily tasks and check-in

    /** The user's tasks of today, started afresh each day. */
    private Map<String, JSONObject> todaysTasks(Backend.User u) {
        if (!LocalDate.now().equals(tasksDay.get(u.id))) {
            Map<String, JSONObject> today = new LinkedHashMap<>();
            for (Object[] t : TASKS) {
                today.put((String) t[0], Backend.obj("task", t[0], "progress", 0, "target", t[1], "completed", false,
                        "reward", Backend.obj("balance", t[2], "quota", Backend.obj("blind_box", t[3]))));
            }
            tasks.put(u.id, today);
            tasksDay.put(u.id, LocalDate.now());
        }
        return tasks.get(u.id);
    }

    private synchronized Object dailyTasks(Backend.Req req) {
        return Backend.obj("result", Backend.OK, "tasks", new ArrayList<>(todaysTasks(req.user).values()));
    }

    /** Claims a reached task's reward once; balance is the coins it gave. */
    private synchronized Object completeDailyTask(Backend.Req req) {
        JSONObject t = req.param("task") == null ? null : todaysTasks(req.user).get(req.param("task"));
        if (t == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (t.getBooleanValue("completed")) {
            return Backend.obj("result", 5);
        }
        if (t.getIntValue("progress") < t.getIntValue("target")) {
            return Backend.obj("result", 4);
        }
        t.put("completed", true);
        long reward = t.getJSONObject("reward").getLongValue("balance");
        Party.of(b).credit(req.user, reward);
        return Backend.obj("result", Backend.OK, "balance", reward);
    }

    private synchronized Object checkInStatus(Backend.Req req) {
        return Backend.obj("result", Backend.OK, "status",
                Backend.obj("checked", checkIns.getOrDefault(req.user.id, List.of()).contains(LocalDate.now())));
    }

    /** Once a day: the day's coins, and the grand reward on each seventh day in a row. */
    private synchronized Object checkIn(Backend.Req req) {
        List<LocalDate> days = checkIns.computeIfAbsent(req.user.id, k -> new ArrayList<>());
        LocalDate today = LocalDate.now();
        if (days.contains(today)) {
            return Backend.obj("result", 5);
        }
        days.add(today);
        int streak = 0;
        while (days.contains(today.minusDays(streak))) {
            streak++;
        }
        JSONObject grand = null;
        long reward = CHECK_IN_COINS;
        if (streak % GRAND_CHECK_IN_DAYS == 0) {
            grand = Backend.obj("balance", GRAND_CHECK_IN_COINS, "gifts", List.of());
            reward += GRAND_CHECK_IN_COINS;
        }
        Party.of(b).credit(req.user, reward);
        progress(req.user, "check_in");
        return Backend.obj("result", Backend.OK, "normal_reward", Backend.obj("balance", CHECK_IN_COINS, "gifts", List.of()),
                "grand_reward", grand, "balance", Party.of(b).balance(req.user.id), "gift_stocks", List.of());
    }

    // ---- shares

    /** A share reported by the app earns coins, on the first share of a day. */
    private synchronized Object shareApp(Backend.Req req) {
        if (LocalDate.now().equals(shared.put(req.user.id, LocalDate.now()))) {
            return Backend.obj("result", 5);
        }
        Party.of(b).credit(req.user, SHARE_COINS);
        return ok();
    }

    // ---- MCN

    private synchronized Object mcn(Backend.Req req) {
        JSONObject member = mcnMembers.get(req.param("id") == null ? req.user.id : req.param("id"));
        if (member == null) {
            return ok();
        }
        JSONObject mcn = member.getJSONObject("mcn");
        return Backend.obj("result", Backend.OK, "mcn", Backend.obj("id", mcn.getString("id"), "name", mcn.getString("name"),
                "joined_at", member.getLongValue("joined_at"), "manager", member.getBooleanValue("manager")));
    }

    /** An anchor joins the MCN whose invitation the body is. */
    private synchronized Object mcnJoin(Backend.Req req) {
        String invitation = req.raw.getBody().clone().readUtf8().trim();
        JSONObject mcn = mcns.values().stream().filter(m -> invitation.equals(m.getString("invitation")))
                .findFirst().orElse(null);
        if (mcn == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (req.user.permission != 2) {
            return Backend.obj("result", 4);
        }
        if (mcnMembers.containsKey(req.user.id)) {
            return Backend.obj("result", 5);
        }
        mcnMembers.put(req.user.id, Backend.obj("mcn", mcn, "joined_at", Backend.now(), "manager", false));
        return ok();
    }

    /** A member leaves; the manager stays. */
    private synchronized Object mcnLeave(Backend.Req req) {
        JSONObject member = mcnMembers.get(req.user.id);
        if (member == null) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (member.getBooleanValue("manager")) {
            return Backend.obj("result", 4);
        }
        mcnMembers.remove(req.user.id);
        return ok();
    }

    /** The page an MCN's manager opens: the MCN's name and each member with the day they joined. */
    private synchronized Object mcnMembersPage(Backend.Req req) {
        JSONObject me = req.user == null ? null : mcnMembers.get(req.user.id);
        if (me == null || !me.getBooleanValue("manager")) {
            return Backend.page(403, "MCN members", "Only an MCN's manager sees its members.");
        }
        String mcnId = me.getJSONObject("mcn").getString("id");
        List<String> lines = new ArrayList<>();
        mcnMembers.forEach((userId, member) -> {
            if (!member.getBooleanValue("manager") && mcnId.equals(member.getJSONObject("mcn").getString("id"))) {
                lines.add(b.users.get(userId).nickname + " (" + userId + "), joined "
                        + LocalDate.ofEpochDay(member.getLongValue("joined_at") / (24 * 3600)));
            }
        });
        lines.add(0, lines.size() + " members");
        return Backend.page(200, me.getJSONObject("mcn").getString("name"), lines.toArray(new String[0]));
    }

    /**
     * The customer-service page, for the signed-in user; opened to report something, it names
     * the subject: category actor, blog or blog_comment and its id.
     */
    private Object customerServicePage(Backend.Req req) {
        if (req.user == null) {
            return Backend.page(403, "Customer service", "Sign in to reach customer service.");
        }
        String category = req.param("category");
        if (category == null) {
            return Backend.page(200, "Customer service", "How can we help you, " + req.user.nickname + "?");
        }
        Backend.User user = b.users.get(req.param("id"));
        String subject = "actor".equals(category) ? (user == null ? null : "user " + user.nickname + " (" + user.id + ")")
                : Blogs.of(b).describe(category, req.param("id"));
        if (subject == null) {
            return Backend.page(404, "Report", "Nothing to report: no " + category + " " + req.param("id") + ".");
        }
        return Backend.page(200, "Report", req.user.nickname + " reports " + subject + ".");
    }

    // ---- the anchor's parties and live broadcasts

    private synchronized Object records(Backend.Req req, Map<String, List<JSONObject>> all) {
        List<JSONObject> mine = all.getOrDefault(req.user.id, List.of());
        int skip = Math.min(intParam(req, "skip"), mine.size());
        int limit = req.param("limit") == null ? mine.size() : intParam(req, "limit");
        return Backend.obj("result", Backend.OK, "total", mine.size(),
                "records", mine.subList(skip, Math.min(mine.size(), skip + limit)));
    }

    /** Totals of the records opened from date_gte (inclusive) to date_lt (exclusive). */
    private synchronized Object statistics(Backend.Req req, Map<String, List<JSONObject>> all) {
        long from = req.param("date_gte") == null ? 0 : Long.parseLong(req.param("date_gte"));
        long to = req.param("date_lt") == null ? Long.MAX_VALUE : Long.parseLong(req.param("date_lt"));
        int total = 0;
        long duration = 0;
        long giftFee = 0;
        for (JSONObject r : all.getOrDefault(req.user.id, List.of())) {
            if (r.getLongValue("open_at") >= from && r.getLongValue("open_at") < to) {
                total++;
                duration += r.getLongValue("duration");
                giftFee += r.getLongValue("gift_fee");
            }
        }
        return Backend.obj("result", Backend.OK, "stats", Backend.obj("total", total, "duration", duration,
                "quota", 0, "service_fee", 0, "gift_fee", giftFee, "lottery_gift_fee", 0, "extension_fee", 0));
    }

    private synchronized Object liveStart(Backend.Req req) {
        if (req.user.permission != 2) {
            return Backend.obj("result", 4);
        }
        List<JSONObject> lives = liveRecords.computeIfAbsent(req.user.id, k -> new ArrayList<>());
        if (!lives.isEmpty() && lives.get(0).getLongValue("close_at") == 0) {
            return Backend.obj("result", 5);
        }
        lives.add(0, record(req.user.id, Backend.now(), 0, 0));
        return ok();
    }

    private synchronized Object liveHangUp(Backend.Req req) {
        List<JSONObject> lives = liveRecords.getOrDefault(req.user.id, List.of());
        if (lives.isEmpty() || lives.get(0).getLongValue("close_at") != 0) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        JSONObject live = lives.get(0);
        live.put("close_at", Backend.now());
        live.put("duration", Backend.now() - live.getLongValue("open_at"));
        return ok();
    }

    private JSONObject record(String actorId, long openAt, long closeAt, long giftFee) {
        return Backend.obj("id", "r" + nextId++, "actor", actorId, "open_at", openAt, "close_at", closeAt,
                "duration", closeAt == 0 ? 0 : closeAt - openAt, "quota", 0, "service_fee", 0,
                "gift_fee", giftFee, "lottery_gift_fee", 0, "extension_fee", 0);
    }

    // ---- helpers

    private static JSONObject ok() {
        return Backend.obj("result", Backend.OK);
    }

    private static int intParam(Backend.Req req, String name) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The bytes of the named part of a multipart body, or null. */
    private static byte[] part(Backend.Req req, String name) {
        String type = req.raw.getHeader("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length());
        // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the body.
        String body = new String(req.raw.getBody().clone().readByteArray(), StandardCharsets.ISO_8859_1);
        for (String section : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd > 0 && section.substring(0, headerEnd).contains("name=\"" + name + "\"")) {
                String content = section.substring(headerEnd + 4, section.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
