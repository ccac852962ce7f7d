package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Private messages between users, stored in memory and pushed to the receiver's websocket as
 * {@code private_message}; gift cards a broadcaster sends in a chat; MCN invitations (the MCNs
 * themselves are Mine's).
 */
public final class Messages {

    private static final Map<Backend, Messages> INSTANCES = new WeakHashMap<>();

    /** One stored message; exactly one of text, mcn and giftCard is set. */
    private static final class Post {
        final String id;
        final String author;
        final String to;
        final long date = Backend.now();
        String text;
        JSONObject mcn;
        JSONObject giftCard;

        Post(String id, String author, String to) {
            this.id = id;
            this.author = author;
            this.to = to;
        }
    }

    /** A gift card: its owner (who may send it) and value in hundredths; used once sent. */
    private static final class GiftCard {
        final String owner;
        final long value;
        boolean sent;

        GiftCard(String owner, long value) {
            this.owner = owner;
            this.value = value;
        }
    }

    private final Backend b;
    /** Oldest first. */
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, GiftCard> giftCards = new HashMap<>();
    private int nextId = 1;

    Messages(Backend b) {
        this.b = b;
        synchronized (INSTANCES) {
            INSTANCES.put(b, this);
        }
        b.authed("POST /chatev/user/send_private_message", this::send);
        b.authed("GET /chatev/user/private_messages", this::history);
        b.authed("POST /payment/jupiter_recharge/actor/send_gift_card", this::sendGiftCard);
        b.route("GET /app-builtin/gift-card-redeem/", this::redeemPage);
    }

    /** The messages state of a started backend. */
    public static Messages of(Backend backend) {
        synchronized (INSTANCES) {
            return INSTANCES.get(backend);
        }
    }

    /** Issues a gift card of value (hundredths) that the owner may send once; returns its code. */
    public String addGiftCard(String ownerId, long value) {
        synchronized (b) {
            String code = "GC" + (100000 + nextId++);
            giftCards.put(code, new GiftCard(ownerId, value));
            return code;
        }
    }

    /**
     * The manager of an MCN (see Mine.addMcn) invites a user into it by a private message carrying
     * the invitation, valid for three days.
     */
    public void inviteToMcn(String managerId, String actorId, String mcnId, String mcnName, String invitation) {
        synchronized (b) {
            Post post = add(managerId, actorId);
            post.mcn = Backend.obj("id", mcnId, "name", mcnName, "invitation", invitation,
                    "expire_at", Backend.now() + 3 * 24 * 3600);
            pushToReceiver(post);
        }
    }

    /** The texts the user has sent, oldest first. */
    public List<String> textsSentBy(String userId) {
        List<String> texts = new ArrayList<>();
        synchronized (b) {
            for (Post p : posts) {
                if (p.author.equals(userId) && p.text != null) {
                    texts.add(p.text);
                }
            }
        }
        return texts;
    }

    private Object send(Backend.Req req) {
        String to = req.param("to");
        String text = req.param("text");
        if (to == null || text == null || to.equals(req.user.id)) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        if (!b.users.containsKey(to)) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        Post post = add(req.user.id, to);
        post.text = text;
        pushToReceiver(post);
        return Backend.obj("result", Backend.OK, "post", post.id);
    }

    /**
     * The caller's messages with the user named by author (all the caller's messages when absent),
     * newest first, from skip, at most limit of them.
     */
    private Object history(Backend.Req req) {
        String me = req.user.id;
        String with = req.param("author");
        List<JSONObject> found = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            boolean mine = p.author.equals(me) || p.to.equals(me);
            if (mine && (with == null || p.author.equals(with) || p.to.equals(with))) {
                found.add(Backend.obj("id", p.id, "flags", 0, "author", p.author, "to", p.to, "date", p.date,
                        "text", p.text, "mcn", p.mcn, "gift_card", p.giftCard));
            }
        }
        int skip = req.param("skip") == null ? 0 : Integer.parseInt(req.param("skip"));
        int limit = req.param("limit") == null ? found.size() : Integer.parseInt(req.param("limit"));
        List<JSONObject> page = found.subList(Math.min(skip, found.size()), Math.min(skip + limit, found.size()));
        return Backend.obj("result", Backend.OK, "total", found.size(), "posts", page);
    }

    /** A broadcaster sends one of her unsent gift cards, by code, to the user to. */
    private Object sendGiftCard(Backend.Req req) {
        String to = req.param("to");
        GiftCard card = req.param("code") == null ? null : giftCards.get(req.param("code"));
        if (to == null || !b.users.containsKey(to)) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        if (card == null || card.sent || !card.owner.equals(req.user.id)) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        card.sent = true;
        Post post = add(req.user.id, to);
        post.giftCard = Backend.obj("code", req.param("code"), "value", card.value,
                "entry", b.baseUrl() + "app-builtin/gift-card-redeem/");
        return Backend.obj("result", Backend.OK, "category", "gift_card", "post", post.id);
    }

    /**
     * The redeem page of the gift card named by code: its value, who sent it, and whether it is
     * the signed-in user's to redeem.
     */
    private Object redeemPage(Backend.Req req) {
        if (req.user == null) {
            return Backend.page(403, "Gift card", "Sign in to redeem a gift card.");
        }
        String code = req.param("code");
        GiftCard card = code == null ? null : giftCards.get(code);
        if (card == null) {
            return Backend.page(404, "Gift card", "No gift card " + code + ".");
        }
        Post post = posts.stream().filter(p -> p.giftCard != null && code.equals(p.giftCard.getString("code")))
                .findFirst().orElse(null);
        String value = String.format("Worth %.2f", card.value / 100.0);
        if (post == null || !post.to.equals(req.user.id)) {
            return Backend.page(403, "Gift card " + code, value, "This card was not sent to you.");
        }
        return Backend.page(200, "Gift card " + code, value, "From " + b.users.get(post.author).nickname + " to "
                + req.user.nickname + ".");
    }

    private Post add(String author, String to) {
        Post post = new Post("pm" + nextId++, author, to);
        posts.add(post);
        return post;
    }

    /** Sends the post to the receiver as private_message, its author as a profile. */
    private void pushToReceiver(Post post) {
        JSONObject body = Backend.obj("id", post.id, "author", b.profileJson(b.users.get(post.author)),
                "to", post.to, "date", post.date, "text", post.text, "mcn", post.mcn);
        new Thread(() -> b.push(post.to, "private_message", "private_message", body)).start();
    }
}
