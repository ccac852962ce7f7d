// Stand-in for the app's backend, which cannot be had: the wallet, payment and account-settings endpoints (see the class comment).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.mockwebserver.MockResponse;

/**
 * Payments, earnings and account settings of the server replacement: payment items (priced from
 * the payment item asset), supported methods, payment orders, which are created unpaid and paid
 * only by {@link #markPaid} (coins go to the wallet Party keeps, VIP time to the user), earnings
 * ("bonus") and the payout orders a withdrawal moves them into, the first-payment package,
 * account deletion (recovered at login, see Backend) and password changes.
 */
public final class Wallet {

    /** Payment items: key (of paymentitems.json), coins, VIP seconds. */
    private static final Object[][] ITEMS = {
            {"coins_60", 60L, 0L}, {"coins_300", 300L, 0L}, {"coins_980", 980L, 0L},
            {"vip_30", 0L, 30 * 24 * 3600L}, {"vip_90", 0L, 90 * 24 * 3600L}};
    private static final List<String> BONUS_KINDS = List.of("private_chat", "gift", "extension", "agent");
    private static final int PENDING = 0;
    private static final int PAID = 2;

    private static final Map<Backend, Wallet> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Backend b;
    /** Payment orders by id, in creation order. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Earnings by user id, then kind. */
    private final Map<String, Map<String, Double>> bonuses = new HashMap<>();
    private final Map<String, List<JSONObject>> payouts = new HashMap<>();
    private int nextId = 1;

    Wallet(Backend b) {
        this.b = b;
        INSTANCES.put(b, this);
        b.authed("GET /chatev/user/supported_payment_method", this::supported);
        b.authed("GET /chatev/user/payment_items", this::paymentItems);
        b.authed("POST /chatev/user/start_payment", this::startPayment);
        b.authed("GET /chatev/user/payment_orders", this::paymentOrders);
        b.authed("POST /chatev/user/first_payment_package", this::firstPaymentPackage);
        b.route("GET /payment/checkout", this::checkout);
        b.authed("POST /chatev/user/withdraw_bonus", this::withdrawBonus);
        b.authed("GET /chatev/user/payout_orders", this::payoutOrders);
        b.authed("POST /chatev/user/delete_account", this::deleteAccount);
        b.authed("POST /chatev/user/reset_password", this::resetPassword);
    }

    /** The wallet area of a running backend, for tests to set and read its state. */
    public static Wallet of(Backend backend) {
        return INSTANCES.get(backend);
    }

    /** Marks a pending order paid, as the payment channel's notice would: its coins or VIP time are credited. */
    public synchronized void markPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || order.getIntValue("status") != PENDING) {
            throw new IllegalArgumentException("no pending order " + orderId);
        }
        Backend.User u = b.users.get(order.getString("user"));
        order.put("status", PAID);
        order.put("close_date", Backend.now());
        Party.of(b).credit(u, order.getLongValue("balance"));
        if (order.getLongValue("vip_duration") > 0) {
            u.vip_expire_at = Math.max(u.vip_expire_at, Backend.now()) + order.getLongValue("vip_duration");
        }
    }

    /** Sets a user's earnings of one kind: private_chat, gift, extension or agent. */
    public synchronized void setBonus(String userId, String kind, double amount) {
        bonuses.computeIfAbsent(userId, k -> new HashMap<>()).put(kind, amount);
    }

    /** The user's payment orders, oldest first. */
    public synchronized List<JSONObject> orders(String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (userId.equals(order.getString("user"))) {
                mine.add(order);
            }
        }
        return mine;
    }

    /** The user's payout orders, oldest first. */
    public synchronized List<JSONObject> payouts(String userId) {
        return new ArrayList<>(payouts.getOrDefault(userId, List.of()));
    }

    /** The user's earnings as the wallet's "bonus" object. */
    synchronized JSONObject bonus(String userId) {
        JSONObject bonus = new JSONObject(true);
        for (String kind : BONUS_KINDS) {
            bonus.put(kind, bonuses.getOrDefault(userId, Map.of()).getOrDefault(kind, 0.0));
        }
        return bonus;
    }

    // ---- payments

    /** The items with their prices in fen: the asset's price before discount times its discount. */
    private static List<JSONObject> items() throws IOException {
        JSONArray assets = JSON.parseArray(new String(Files.readAllBytes(
                Paths.get("stubs", "backend", "assets", "paymentitem", "paymentitems.json")), StandardCharsets.UTF_8));
        List<JSONObject> items = new ArrayList<>();
        for (Object[] item : ITEMS) {
            for (Object o : assets) {
                JSONObject asset = (JSONObject) o;
                if (item[0].equals(asset.getString("key"))) {
                    items.add(Backend.obj("key", item[0], "price", Math.round(asset.getLongValue("price_before_discount")
                            * asset.getDoubleValue("discount")), "balance", item[1], "vip_duration", item[2]));
                }
            }
        }
        return items;
    }

    private static List<String> methods() throws IOException {
        JSONObject list = JSON.parseObject(new String(Files.readAllBytes(
                Paths.get("stubs", "backend", "assets", "paymentmethod", "paymentmethodlist.json")), StandardCharsets.UTF_8));
        List<String> keys = new ArrayList<>();
        for (Object o : list.getJSONArray("methods")) {
            keys.add(((JSONObject) o).getString("key"));
        }
        return keys;
    }

    /** A listed method is supported; paying with earnings ("bonus.kind") needs earnings of that kind. */
    private synchronized Object supported(Backend.Req req) throws IOException {
        String method = req.param("method");
        if (method == null || !methods().contains(method)) {
            return Backend.obj("result", Backend.NOT_FOUND);
        }
        if (method.startsWith("bonus.") && bonus(req.user.id).getDoubleValue(method.substring(6)) <= 0) {
            return Backend.obj("result", 4);
        }
        return Backend.obj("result", Backend.OK);
    }

    private Object paymentItems(Backend.Req req) throws IOException {
        return Backend.obj("result", Backend.OK, "items", items());
    }

    /**
     * Creates an unpaid order and answers the channel that collects it: WeChat app pay, Alipay, or
     * for other methods the checkout page.
     */
    private synchronized Object startPayment(Backend.Req req) throws IOException {
        JSONObject item = items().stream().filter(i -> i.getString("key").equals(req.param("item"))).findFirst().orElse(null);
        String method = req.param("method");
        if (item == null || method == null || !methods().contains(method)) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        String id = "P" + Backend.now() + String.format("%04d", nextId++);
        JSONObject order = Backend.obj("id", id, "status", PENDING, "price", item.getLongValue("price"),
                "balance", item.getLongValue("balance"), "vip_duration", item.getLongValue("vip_duration"),
                "open_date", Backend.now(), "close_date", 0, "user", req.user.id, "method", method);
        orders.put(id, order);
        JSONObject payment = Backend.obj("order", id);
        if (method.equals("wechat")) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            payment.put("wechat_app", Backend.obj("partnerid", "replacement", "prepayid", "wx" + id, "noncestr", nonce,
                    "timestamp", String.valueOf(Backend.now()), "sign", Integer.toHexString((id + nonce).hashCode())));
        } else if (method.equals("alipay")) {
            payment.put("alipay_app", Backend.obj("orderInfo", "out_trade_no=" + id + "&subject=" + item.getString("key")
                    + "&total_amount=" + String.format("%.2f", item.getLongValue("price") / 100.0)));
        } else {
            payment.put("redirect_url", b.baseUrl() + "payment/checkout?order=" + id);
        }
        return Backend.obj("result", Backend.OK, "payment", payment);
    }

    /** The checkout page of an order: it shows the order and whether it is paid. */
    private synchronized Object checkout(Backend.Req req) {
        JSONObject order = req.param("order") == null ? null : orders.get(req.param("order"));
        if (order == null) {
            return new MockResponse().setResponseCode(404).setBody("no such order");
        }
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<html><body><p>"
                + order.getString("id") + "</p><p>" + String.format("%.2f", order.getLongValue("price") / 100.0)
                + "</p><p>" + (order.getIntValue("status") == PAID ? "paid" : "unpaid") + "</p></body></html>");
    }

    /** The user's orders, newest first, from skip, at most limit. */
    private synchronized Object paymentOrders(Backend.Req req) {
        List<JSONObject> mine = orders(req.user.id);
        Collections.reverse(mine);
        return Backend.obj("result", Backend.OK, "orders", page(req, mine));
    }

    /** A package is offered until the user's first order is paid. */
    private synchronized Object firstPaymentPackage(Backend.Req req) throws IOException {
        if (orders(req.user.id).stream().anyMatch(o -> o.getIntValue("status") == PAID)) {
            return Backend.obj("result", Backend.OK);
        }
        return Backend.obj("result", Backend.OK, "package", items().get(0));
    }

    // ---- earnings

    /** Moves all earnings of the category into a new payout order to the given bank card. */
    private synchronized Object withdrawBonus(Backend.Req req) {
        String category = req.param("category");
        String cardNo = req.param("card_no");
        if (category == null || !BONUS_KINDS.contains(category) || cardNo == null || !cardNo.matches("\\d{10,19}")
                || req.param("bank") == null || req.param("full_name") == null || req.param("mobile") == null) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        double amount = bonus(req.user.id).getDoubleValue(category);
        if (amount <= 0) {
            return Backend.obj("result", Party.INSUFFICIENT_BALANCE);
        }
        setBonus(req.user.id, category, 0);
        String id = "W" + Backend.now() + String.format("%04d", nextId++);
        payouts.computeIfAbsent(req.user.id, k -> new ArrayList<>()).add(Backend.obj("id", id, "status", PENDING,
                "category", category, "amount", amount, "bank", req.param("bank"), "card_no", cardNo,
                "full_name", req.param("full_name"), "mobile", req.param("mobile"), "province", req.param("province"),
                "city", req.param("city"), "subbranch", req.param("subbranch"), "open_date", Backend.now(), "close_date", 0));
        return Backend.obj("result", Backend.OK, "order", id);
    }

    private synchronized Object payoutOrders(Backend.Req req) {
        List<JSONObject> mine = payouts(req.user.id);
        Collections.reverse(mine);
        return Backend.obj("result", Backend.OK, "orders", page(req, mine));
    }

    // ---- account

    /** Starts the cooling-off period: a later login offers recovery (ACCOUNT_DELETING). */
    private Object deleteAccount(Backend.Req req) {
        req.user.deleting = true;
        return Backend.obj("result", Backend.OK);
    }

    private Object resetPassword(Backend.Req req) {
        String newPassword = req.param("new_pwd");
        if (req.user.password == null || !req.user.password.equals(req.params.get("old_pwd"))) {
            return Backend.obj("result", Backend.WRONG_PASSWORD);
        }
        if (newPassword == null || newPassword.length() < 6) {
            return Backend.obj("result", Backend.BAD_PARAMS);
        }
        req.user.password = newPassword;
        return Backend.obj("result", Backend.OK);
    }

    // ---- helpers

    private static List<JSONObject> page(Backend.Req req, List<JSONObject> all) {
        int skip = Math.min(intParam(req, "skip", 0), all.size());
        int limit = intParam(req, "limit", all.size());
        return all.subList(skip, Math.min(all.size(), skip + limit));
    }

    private static int intParam(Backend.Req req, String name, int otherwise) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
