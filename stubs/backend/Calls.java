package backend;

import static backend.Backend.obj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One-to-one video calls: ringing, answer and hang-up with the call, connected and hang_up
 * websocket messages to both parties, a per-minute charge of the caller's balance (service_fee),
 * from the wallet Party keeps, the in-call chat, the push/pull streams and the WebRTC pull
 * signalling the pull library posts its offer to, and the records and reviews of finished calls.
 */
final class Calls {
    static final int NOT_ALLOWED = 4;
    static final int ALREADY_DONE = 5;
    static final int LOW_BALANCE = 10;
    /** The app used for call streams: pulls are posted to /chat/{user id}.sdp. */
    private static final String APP = "chat";

    private static final ScheduledExecutorService BILLING = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "calls-billing");
        t.setDaemon(true);
        return t;
    });

    private static final Map<Backend, Calls> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    private final Map<String, Call> calls = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private int nextSession = 1;

    /** A call from ringing until hang-up; each party maps to it in calls. */
    private static final class Call {
        final String session;
        final Backend.User caller;
        final Backend.User callee;
        final int price;
        final String token = UUID.randomUUID().toString().replace("-", "");
        long connectedAt;
        long serviceFee;
        ScheduledFuture<?> billing;

        Call(String session, Backend.User caller, Backend.User callee, int price) {
            this.session = session;
            this.caller = caller;
            this.callee = callee;
            this.price = price;
        }

        Backend.User peerOf(Backend.User u) {
            return u == caller ? callee : caller;
        }
    }

    /** A finished call that was answered. */
    private static final class Record {
        final Call call;
        final long closeAt;
        String tag = "";
        boolean negative;

        Record(Call call, long closeAt) {
            this.call = call;
            this.closeAt = closeAt;
        }
    }

    Calls(Backend b) {
        this.b = b;
        INSTANCES.put(b, this);
        b.authed("POST /chatev/user/private_chat_call", this::call);
        b.authed("POST /chatev/user/private_chat_answer", this::answer);
        b.authed("POST /chatev/user/private_chat_hang_up", this::hangUp);
        b.authed("POST /chatev/user/private_chat_streams", this::streams);
        b.authed("POST /chatev/user/send_message", this::sendMessage);
        b.authed("GET /chatev/user/private_chat_records", this::records);
        b.authed("POST /chatev/user/private_chat_review", this::review);
    }

    static Calls of(Backend backend) {
        return INSTANCES.get(backend);
    }

    /** The session of the user's connected call, or null. */
    String session(Backend.User u) {
        Call c = calls.get(u.id);
        return c == null || c.connectedAt == 0 ? null : c.session;
    }

    /** The other party of the user's connected call, or null. */
    Backend.User peer(Backend.User u) {
        return session(u) == null ? null : calls.get(u.id).peerOf(u);
    }

    /** Rings peer, if the caller can pay the peer's first minute and neither is busy or the peer offline. */
    private Object call(Backend.Req req) {
        Backend.User callee = req.param("peer") == null ? null : b.users.get(req.param("peer"));
        if (req.param("peer") == null || callee == req.user) {
            return obj("result", Backend.BAD_PARAMS);
        }
        if (callee == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        if (calls.containsKey(req.user.id) || calls.containsKey(callee.id) || !b.isOnline(callee)) {
            return obj("result", NOT_ALLOWED);
        }
        if (Party.of(b).balance(req.user.id) < callee.private_chat_price) {
            return obj("result", LOW_BALANCE);
        }
        Call c = new Call("call" + nextSession++, req.user, callee, callee.private_chat_price);
        calls.put(req.user.id, c);
        calls.put(callee.id, c);
        b.push(callee.id, c.session, "call", obj("peer", b.profileJson(req.user), "price", c.price));
        return obj("result", Backend.OK);
    }

    /** The callee takes the ringing call: both are connected and the first minute is charged. */
    private Object answer(Backend.Req req) {
        Call c = calls.get(req.user.id);
        if (c == null || c.callee != req.user || c.connectedAt != 0) {
            return obj("result", Backend.NOT_FOUND);
        }
        c.connectedAt = Backend.now();
        b.route("POST /" + APP + "/" + c.caller.id + ".sdp", this::pull);
        b.route("POST /" + APP + "/" + c.callee.id + ".sdp", this::pull);
        for (Backend.User u : new Backend.User[]{c.caller, c.callee}) {
            b.push(u.id, c.session, "connected", obj("session", c.session));
        }
        charge(c);
        if (calls.get(req.user.id) == c) {
            c.billing = BILLING.scheduleAtFixedRate(() -> {
                synchronized (b) {
                    if (calls.get(c.caller.id) == c) {
                        charge(c);
                    }
                }
            }, 60, 60, TimeUnit.SECONDS);
        }
        return obj("result", Backend.OK);
    }

    /** Charges one minute to the caller, or ends the call when the balance no longer covers it. */
    private void charge(Call c) {
        if (!Party.of(b).debit(c.caller, c.price)) {
            end(c);
            return;
        }
        c.serviceFee += c.price;
        b.push(c.caller.id, c.session, "service_fee", obj("balance", Party.of(b).balance(c.caller.id)));
    }

    private Object hangUp(Backend.Req req) {
        Call c = calls.get(req.user.id);
        if (c == null) {
            return obj("result", ALREADY_DONE);
        }
        end(c);
        return obj("result", Backend.OK);
    }

    /** Ends a call for both parties with its duration and costs; an answered call is recorded. */
    private void end(Call c) {
        calls.remove(c.caller.id);
        calls.remove(c.callee.id);
        if (c.billing != null) {
            c.billing.cancel(false);
        }
        long now = Backend.now();
        long duration = c.connectedAt == 0 ? 0 : now - c.connectedAt;
        if (c.connectedAt != 0) {
            records.add(0, new Record(c, now));
        }
        JSONObject body = obj("duration", duration, "quota", 0, "service_fee", c.serviceFee,
                "gift_fee", 0, "lottery_gift_fee", 0);
        for (Backend.User u : new Backend.User[]{c.caller, c.callee}) {
            b.push(u.id, c.session, "hang_up", body);
        }
    }

    /** Where a party of a connected call pushes its own stream and pulls the peer's. */
    private Object streams(Backend.Req req) {
        Call c = calls.get(req.user.id);
        if (c == null || c.connectedAt == 0) {
            return obj("result", NOT_ALLOWED);
        }
        JSONArray streams = new JSONArray();
        streams.add(obj("action", "push", "app", APP, "stream", req.user.id, "token", c.token));
        streams.add(obj("action", "pull", "app", APP, "stream", c.peerOf(req.user).id, "token", c.token));
        return obj("result", Backend.OK, "streams", streams);
    }

    /**
     * WebRTC pull of /chat/{user id}.sdp: the offer {"localSdp":{"sdp"}} of a party of that user's
     * connected call, named by its stream token, gets an answer sending each media the offer asks for.
     */
    private Object pull(Backend.Req req) {
        String path = req.raw.getRequestUrl().encodedPath();
        String stream = path.substring(APP.length() + 2, path.length() - ".sdp".length());
        Call c = calls.get(stream);
        if (c == null || c.connectedAt == 0 || !c.token.equals(req.param("token"))) {
            return obj("message", "stream not found");
        }
        return answer(req, c.token);
    }

    /** The answer to a pull's offer, sending each media the offer asks to receive. */
    static JSONObject answer(Backend.Req req, String token) {
        JSONObject offer = JSON.parseObject(req.raw.getBody().clone().readUtf8()).getJSONObject("localSdp");
        StringBuilder answer = new StringBuilder();
        for (String line : offer.getString("sdp").split("\r\n")) {
            if (line.startsWith("o=")) {
                line = "o=- " + token.hashCode() + " 2 IN IP4 127.0.0.1";
            } else if (line.equals("a=recvonly")) {
                line = "a=sendonly";
            }
            answer.append(line).append("\r\n");
        }
        return obj("message", "success", "remoteSdp", obj("sdp", answer.toString(), "type", "answer"));
    }

    /** In-call chat (category chat): the text goes to both parties on the call's channel. */
    private Object sendMessage(Backend.Req req) {
        if (!"chat".equals(req.param("category"))) {
            return Party.of(b).sendMessage(req);
        }
        Call c = calls.get(req.user.id);
        if (req.param("text") == null) {
            return obj("result", Backend.BAD_PARAMS);
        }
        if (c == null || c.connectedAt == 0) {
            return obj("result", NOT_ALLOWED);
        }
        JSONObject body = obj("sender", b.profileJson(req.user), "text", req.param("text"));
        for (Backend.User u : new Backend.User[]{c.caller, c.callee}) {
            b.push(u.id, "chat", c.session, "message", body);
        }
        return obj("result", Backend.OK);
    }

    /** The finished calls the user took part in, newest first, from skip, at most limit. */
    private Object records(Backend.Req req) {
        List<JSONObject> mine = new ArrayList<>();
        for (Record r : records) {
            if (r.call.caller == req.user || r.call.callee == req.user) {
                Call c = r.call;
                mine.add(obj("id", c.session, "open_at", c.connectedAt, "close_at", r.closeAt,
                        "duration", r.closeAt - c.connectedAt, "quota", 0, "price", c.price,
                        "user", c.caller.id, "actor", userJson(c.callee), "tag", r.tag, "negative", r.negative,
                        "service_fee", c.serviceFee, "gift_fee", 0, "lottery_gift_fee", 0));
            }
        }
        int skip = req.param("skip") == null ? 0 : Integer.parseInt(req.param("skip"));
        int limit = req.param("limit") == null ? 20 : Integer.parseInt(req.param("limit"));
        List<JSONObject> page = mine.subList(Math.min(skip, mine.size()), Math.min(skip + limit, mine.size()));
        return obj("result", Backend.OK, "total", mine.size(), "records", page);
    }

    /** The caller rates a call once: positive_tag or negative_tag, which counts in the callee's rating. */
    private Object review(Backend.Req req) {
        String positive = req.param("positive_tag");
        String negative = req.param("negative_tag");
        if (req.param("session") == null || (positive == null) == (negative == null)) {
            return obj("result", Backend.BAD_PARAMS);
        }
        Record r = records.stream().filter(x -> x.call.session.equals(req.param("session"))
                && x.call.caller == req.user).findFirst().orElse(null);
        if (r == null) {
            return obj("result", Backend.NOT_FOUND);
        }
        if (!r.tag.isEmpty()) {
            return obj("result", ALREADY_DONE);
        }
        r.tag = positive != null ? positive : negative;
        r.negative = positive == null;
        Social.of(b).review(r.call.callee.id, positive);
        return obj("result", Backend.OK);
    }

    /** A user as the app's UserBean reads it: profile and status. */
    private JSONObject userJson(Backend.User u) {
        return obj("profile", b.profileJson(u), "status", obj("online", b.isOnline(u),
                "chatting", calls.containsKey(u.id)));
    }
}
