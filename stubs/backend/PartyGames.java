package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the room games' own server, which is not rebuilt: it answers the game commands of
 * POST /chatev/user/extension_cmd (sync, bet, history, statistics, rankings) and runs each party's
 * rounds on a timer, pushing the ext.* messages the game screens read: betting opens, bets and
 * slot totals, the result, what each bet pays, and the pause before the next round. It has no
 * game rules of its own: a result is drawn at random (or set by settle), and a winning slot pays
 * the stake times the number of slots (a Perya Color colour pays the stake times one plus the
 * dice showing it). Stakes and payouts go through Party's wallet.
 */
public final class PartyGames {
    private static final long BET_SECONDS = 20;
    private static final long SHOW_SECONDS = 12;
    private static final long WAIT_SECONDS = 3;
    private static final String[] SUITS = {"spade", "heart", "club", "diamond"};

    private final Backend b;
    private final Party party;
    private final Random random = new Random();
    private final Map<String, Round> rounds = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "party-games");
        t.setDaemon(true);
        return t;
    });

    /** The current round of one party's game. */
    private static final class Round {
        final Party.Session session;
        final String game;
        final int slots;
        int code;
        long nextAt;
        int winning = -1;
        int position;
        int[] dice = {0, 1, 2};
        JSONArray hands = new JSONArray();
        final long[] totals;
        final Map<Backend.User, long[]> bets = new LinkedHashMap<>();
        final List<Object> history = new ArrayList<>();
        final Map<Backend.User, Long> rewards = new HashMap<>();
        ScheduledFuture<?> next;

        Round(Party.Session session) {
            this.session = session;
            game = session.extension;
            slots = "Roulette".equals(game) ? 4 : "Perya Color".equals(game) ? 6 : 3;
            totals = new long[slots];
        }
    }

    PartyGames(Backend b, Party party) {
        this.b = b;
        this.party = party;
        b.authed("POST /chatev/user/extension_cmd", this::command);
    }

    /** The game stand-in of a running backend, for tests to end a round with a chosen result. */
    public static PartyGames of(Backend backend) {
        return Party.of(backend).games;
    }

    /**
     * Closes the betting of the party's round now, with the result given: the winning slot, or
     * for Perya Color the colours of the three dice.
     */
    public void settle(String session, int... result) {
        synchronized (b) {
            Round r = rounds.get(session);
            if (r != null && r.code == 1) {
                close(r, result);
            }
        }
    }

    private Object command(Backend.Req req) {
        Party.Session s = party.sessionOf(req.user);
        JSONObject data = req.param("data") == null ? null : JSON.parseObject(req.param("data"));
        if (s == null || data == null) {
            return Backend.obj("result", s == null ? Backend.NOT_FOUND : Backend.BAD_PARAMS);
        }
        if (s.extension.isEmpty()) {
            return Backend.obj("result", Party.ALLOWED);
        }
        Round r = rounds.get(s.id);
        if (r == null || !r.game.equals(s.extension)) {
            if (r != null && r.next != null) {
                r.next.cancel(false);
            }
            r = new Round(s);
            rounds.put(s.id, r);
            // the first round opens quietly: its players learn of it from the context they sync
            open(r, false);
        }
        switch (data.getString("op")) {
            case "sync":
                push(req.user, r, "ext.context", context(r, req.user));
                return Backend.obj("result", Backend.OK);
            case "bet":
                return bet(r, req.user, data.getJSONObject("body"));
            case "history":
                push(req.user, r, "ext.history", Backend.obj("history", r.history));
                return Backend.obj("result", Backend.OK);
            case "statistics":
                int[] stats = new int[6];
                r.history.forEach(dice -> {
                    for (int colour : (int[]) dice) {
                        stats[colour]++;
                    }
                });
                push(req.user, r, "ext.statistics", Backend.obj("stats", stats, "history", r.history));
                return Backend.obj("result", Backend.OK);
            case "rankings":
                JSONArray list = new JSONArray();
                r.rewards.entrySet().stream().sorted(Map.Entry.<Backend.User, Long>comparingByValue().reversed())
                        .forEach(e -> list.add(Backend.obj("profile", Party.simpleProfile(e.getKey()), "amount", e.getValue())));
                push(req.user, r, "ext.rankings", Backend.obj("field", "reward", "rankings", list));
                return Backend.obj("result", Backend.OK);
            default:
                return Backend.obj("result", Backend.BAD_PARAMS);
        }
    }

    /** A stake on a slot while betting is open, paid from the wallet. */
    private Object bet(Round r, Backend.User u, JSONObject body) {
        int slot = body == null ? -1 : body.getIntValue("slot");
        long amount = body == null ? 0 : body.getLongValue("amount");
        if (slot < 0 || slot >= r.slots || amount <= 0) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        if (r.code != 1) {
            return Backend.obj("result", Party.ALLOWED);
        }
        if (!party.debit(u, amount)) {
            return Backend.obj("result", Party.INSUFFICIENT_BALANCE);
        }
        long[] mine = r.bets.computeIfAbsent(u, k -> new long[r.slots]);
        mine[slot] += amount;
        r.totals[slot] += amount;
        push(u, r, "ext.bet", Backend.obj("amount", amount, "slot", slot, "self", mine[slot], "balance", party.balance(u.id)));
        party.pushAll(r.session, "ext.slot", Backend.obj("slot", slot, "total", r.totals[slot]));
        return Backend.obj("result", Backend.OK);
    }

    private void open(Round r, boolean announce) {
        r.code = 1;
        r.winning = -1;
        r.nextAt = Backend.now() + BET_SECONDS;
        r.bets.clear();
        java.util.Arrays.fill(r.totals, 0);
        r.hands = new JSONArray();
        if (announce) {
            party.pushAll(r.session, "ext.switch_state", state(r));
        }
        schedule(r, BET_SECONDS, () -> close(r, null));
    }

    /** Ends the betting with the result (or a random one), shows it and pays the winning stakes. */
    private void close(Round r, int[] result) {
        r.code = 2;
        r.nextAt = Backend.now() + SHOW_SECONDS;
        if ("Perya Color".equals(r.game)) {
            r.dice = result != null && result.length == 3 ? result : new int[]{random.nextInt(6), random.nextInt(6), random.nextInt(6)};
            r.history.add(r.dice.clone());
        } else {
            r.winning = result != null && result.length > 0 ? result[0] : random.nextInt(r.slots);
            r.history.add(r.winning);
        }
        if ("Roulette".equals(r.game)) {
            int steps = 37 + random.nextInt(37);
            r.position = (r.position + steps) % 37;
            party.pushAll(r.session, "ext.play", Backend.obj("steps", steps, "position", r.position));
        } else if ("Golden Flower".equals(r.game)) {
            for (int i = 0; i < r.slots; i++) {
                JSONArray cards = new JSONArray();
                for (int c = 0; c < 3; c++) {
                    cards.add(Backend.obj("rank", 1 + random.nextInt(13), "suit", SUITS[random.nextInt(4)]));
                }
                r.hands.add(Backend.obj("cards", cards, "hand", "high_card"));
            }
            party.pushAll(r.session, "ext.play", Backend.obj("slots", r.hands));
        }
        party.pushAll(r.session, "ext.switch_state", state(r));
        for (Map.Entry<Backend.User, long[]> e : r.bets.entrySet()) {
            pay(r, e.getKey(), e.getValue());
        }
        schedule(r, SHOW_SECONDS, () -> {
            r.code = 0;
            r.nextAt = Backend.now() + WAIT_SECONDS;
            party.pushAll(r.session, "ext.switch_state", state(r));
            schedule(r, WAIT_SECONDS, () -> open(r, true));
        });
    }

    /** One ext.reward a winning slot (or one with reward 0 for a losing bettor), the coins credited first. */
    private void pay(Round r, Backend.User u, long[] stakes) {
        List<long[]> wins = new ArrayList<>();
        for (int slot = 0; slot < r.slots; slot++) {
            long reward = 0;
            if ("Perya Color".equals(r.game)) {
                int shown = 0;
                for (int colour : r.dice) {
                    shown += colour == slot ? 1 : 0;
                }
                reward = shown == 0 ? 0 : stakes[slot] * (1 + shown);
            } else if (slot == r.winning) {
                reward = stakes[slot] * r.slots;
            }
            if (reward > 0) {
                wins.add(new long[]{slot, stakes[slot], reward});
            }
        }
        for (long[] win : wins) {
            party.credit(u, win[2]);
            r.rewards.merge(u, win[2], Long::sum);
        }
        if (wins.isEmpty()) {
            wins.add(new long[]{-1, 0, 0});
        }
        for (long[] win : wins) {
            push(u, r, "ext.reward", Backend.obj("category", "party", "session", r.session.id, "slot", (int) win[0],
                    "amount", win[1], "reward", win[2], "balance", party.balance(u.id)));
        }
    }

    /** Sets the round's next step in place of the one pending, so a round settled early closes once. */
    private void schedule(Round r, long seconds, Runnable step) {
        if (r.next != null) {
            r.next.cancel(false);
        }
        r.next = timer.schedule(() -> {
            synchronized (b) {
                if (rounds.get(r.session.id) == r && party.isOpen(r.session) && r.game.equals(r.session.extension)) {
                    step.run();
                } else {
                    rounds.remove(r.session.id, r);
                }
            }
        }, seconds, TimeUnit.SECONDS);
    }

    private JSONObject state(Round r) {
        JSONObject body = Backend.obj("state", Backend.obj("code", r.code, "next_at", r.nextAt, "winning_slot", r.winning));
        if ("Perya Color".equals(r.game)) {
            body.put("dice", r.dice);
            body.put("jackpot_progress", 0);
            body.put("jackpot_amount", 0);
        }
        return body;
    }

    /** The round as the game screen rebuilds itself from it, with the user's own stakes. */
    private JSONObject context(Round r, Backend.User u) {
        JSONObject body = state(r);
        long[] mine = r.bets.getOrDefault(u, new long[r.slots]);
        JSONArray slots = new JSONArray();
        for (int i = 0; i < r.slots; i++) {
            JSONObject slot = Backend.obj("total", r.totals[i], "self", mine[i]);
            if (i < r.hands.size()) {
                slot.putAll(r.hands.getJSONObject(i));
            }
            slots.add(slot);
        }
        body.put("slots", slots);
        body.put("position", r.position);
        return body;
    }

    private void push(Backend.User u, Round r, String op, JSONObject body) {
        b.push(u.id, "party", r.session.id, op, body);
    }
}
