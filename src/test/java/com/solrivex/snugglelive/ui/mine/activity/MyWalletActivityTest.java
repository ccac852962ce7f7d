/*
 * Robolectric tests of the wallet: a WeChat recharge that is cancelled, a paid order that credits
 * the balance and shows in the orders list, paying with earnings through a checkout web page, the
 * redirect for an unverified user, and redeeming a gift card by code. setUp marks the privacy
 * terms as agreed and starts the SDKs; each test calls login, then openWallet, which waits for the
 * payment-method list and selects the wanted method. Confirming a recharge creates an order on the
 * backend that the test reads through Wallet.of(backend). Payment results are either injected
 * through WeChat's message channel or set directly on the backend order.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Messages;
import backend.Wallet;

import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.fragment.PaymentMethodFragment;
import com.solrivex.snugglelive.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 74, 77 and 79: recharging from the wallet, the payment orders, and redeeming a gift card. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    /**
     * The backend record of the logged-in user, set by login and used to read its orders and to
     * set its earnings.
     */
    private Backend.User user;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The wallet's controller, kept so a test can pause and resume the wallet screen.
     */
    private ActivityController<MyWalletActivity> wallet;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // A returning user agreed to the terms at their first login, so the app starts the SDKs.
        Settings.IS_AGREE_PRIVACY.putValue(context, true);
        Application.getApplication().initSDKs();
    }

    @After
    public void tearDown() {
        // Runs work still queued on the main looper before screens are destroyed in the order they
        // were opened.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** A user with a bound phone, verified or not, as the server knows them. */
    private void login(boolean verified) {
        user = backend.user(TestBackend.login(backend, "Ana"));
        // The verified flag decides whether confirming a recharge creates an order or sends the
        // user to verification.
        user.identity = verified;
        user.mobile = "13800000001";
    }

    /** The user opens the wallet from the mine page and chooses a payment method, which lists the items. */
    private MyWalletActivity openWallet(String method, int methods) {
        MainActivity main = open(MainActivity.class, null);
        // Waits until the app reports a bound phone, which login set on the server record.
        TestBackend.waitFor(() -> Application.getApplication().getBindPhone());
        click(main.findViewById(R.id.radio_mine));
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_my_wallet) != null);
        click(main.findViewById(R.id.cl_my_wallet));
        wallet = Robolectric.buildActivity(MyWalletActivity.class, next(main, MyWalletActivity.class)).setup();
        controllers.add(wallet);
        MyWalletActivity screen = wallet.get();
        // The payment-method fragment sits in the wallet layout; its selected method is what the
        // loop below compares against.
        PaymentMethodFragment fragment = (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(R.id.cl_payment_method);
        RecyclerView list = screen.findViewById(R.id.rv_payment_methods);
        // All rows must be counted and the last one laid out before the loop clicks rows by
        // position.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == methods && list.findViewHolderForAdapterPosition(methods - 1) != null);
        // Clicks rows from position 0 until the fragment reports the wanted method, so no row is
        // clicked when it is already selected.
        for (int i = 0; !method.equals(fragment.getSelectedMethod()); i++) {
            click(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_payment_method));
        }
        TextView price = screen.findViewById(R.id.tv_total_price);
        // The total of 6.00 means the items have loaded for the chosen method; a confirmed order
        // then carries a price of 600.
        TestBackend.waitFor(() -> "6.00元".equals(price.getText().toString()));
        return screen;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** A tap, then the main looper runs (which also lets ButterKnife take the next tap). */
    private static Intent next(Activity from, Class<?> expected) {
        // Takes the intent the activity recorded and fails at once if it targets a different
        // screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private List<JSONObject> ordersAfterConfirm(MyWalletActivity screen) {
        click(screen.findViewById(R.id.iv_confirmRecharge));
        // The order is created on the backend asynchronously, so the test waits for the first one
        // before reading the list.
        TestBackend.waitFor(() -> !Wallet.of(backend).orders(user.id).isEmpty());
        return Wallet.of(backend).orders(user.id);
    }

    @Test
    public void weChatRechargeLeavesTheOrderUnpaidWhenCancelled() {
        login(true);
        MyWalletActivity screen = openWallet("wechat", 2);
        JSONObject order = ordersAfterConfirm(screen).get(0);
        assertEquals("wechat", order.getString("method"));
        assertEquals(600, order.getLongValue("price"));
        TestBackend.waitFor(() -> screen.findViewById(R.id.cl_newbie_pack).getVisibility() == View.VISIBLE);

        // WeChat is not installed here; its answer, the user cancelled, comes to wxapi.WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The prepay id is built from the order id prefixed with wx.
        resp.prepayId = "wx" + order.getString("id");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The answer is packed as a bundle with WeChat's token key and sent through MMessageActV2
        // to the app's own WXPayEntryActivity, which is then built from the intent it started.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(context, args));
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A cancelled answer finishes the entry screen at once, leaves the order status at 0 and
        // the balance at 0.
        assertTrue(entry.isFinishing());
        assertEquals("充值取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.getIntValue("status"));
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_stars_money)).getText().toString());
    }

    @Test
    public void aPaidOrderCreditsTheWalletAndShowsInTheOrders() {
        login(true);
        MyWalletActivity screen = openWallet("wechat", 2);
        String id = ordersAfterConfirm(screen).get(0).getString("id");
        click(screen.findViewById(R.id.tv_payment_records));
        PaymentOrdersActivity orders = open(PaymentOrdersActivity.class, next(screen, PaymentOrdersActivity.class));
        assertEquals("待处理", status(orders));
        assertEquals(id, ((TextView) orders.findViewById(R.id.tv_order_id)).getText().toString());

        // The order is marked paid only on the backend; the wallet is then paused and resumed, and
        // the test waits for its balance to read 60.
        Wallet.of(backend).markPaid(id);
        wallet.pause().resume();
        TestBackend.waitFor(() -> "60".equals(((TextView) screen.findViewById(R.id.tv_stars_money)).getText().toString()));
        click(screen.findViewById(R.id.tv_payment_records));
        orders = open(PaymentOrdersActivity.class, next(screen, PaymentOrdersActivity.class));
        assertEquals("成功", status(orders));
    }

    private static String status(PaymentOrdersActivity orders) {
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Waits for the first order's row before reading its status text.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_payment_status)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payingWithEarningsOpensTheOrdersCheckoutPage() {
        login(true);
        // Earnings of 12.5 under gift add a third method, bonus.gift, so openWallet waits for
        // three rows.
        Wallet.of(backend).setBonus(user.id, "gift", 12.5);
        MyWalletActivity screen = openWallet("bonus.gift", 3);
        RecyclerView methods = screen.findViewById(R.id.rv_payment_methods);
        // each method's icon, in the order the methods' checks answered
        TestBackend.waitFor(() -> Stream.of("wechat", "alipay", "bonus_gift").allMatch(name -> IntStream.range(0, 3).anyMatch(i ->
                TestBackend.shows(methods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_payment_method),
                        TestBackend.assetImage("paymentmethod/" + name + ".png")))));
        JSONObject order = ordersAfterConfirm(screen).get(0);
        assertEquals("bonus.gift", order.getString("method"));
        // The checkout page is started asynchronously after the order is created, so the test
        // waits for the recorded intent.
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PaymentWebviewActivity page = open(PaymentWebviewActivity.class, next(screen, PaymentWebviewActivity.class));
        // The page loads the backend's checkout address for this order's id, and the order stays
        // unpaid with status 0.
        assertEquals(backend.baseUrl() + "payment/checkout?order=" + order.getString("id"),
                shadowOf((WebView) page.findViewById(R.id.wv_payment)).getLastLoadedUrl());
        assertEquals(0, order.getIntValue("status"));
    }

    @Test
    public void anUnverifiedUserIsSentToVerificationFirst() {
        login(false);
        MyWalletActivity screen = openWallet("wechat", 2);
        click(screen.findViewById(R.id.iv_confirmRecharge));
        // With the unverified user, confirming starts the real-name screen, shows the not-verified
        // toast, and creates no order.
        next(screen, RealNameAuthRGActivity.class);
        assertEquals(context.getString(R.string.err_not_verified), ShadowToast.getTextOfLatestToast());
        assertTrue(Wallet.of(backend).orders(user.id).isEmpty());
    }

    @Test
    public void giftCardCodeOpensItsRedeemPage() throws IOException {
        login(true);
        String bobToken = backend.addUser("Bob");
        // A second user creates a card with the value 2000 and sends it to the logged-in user, so
        // a real code exists before the wallet opens.
        String code = Messages.of(backend).addGiftCard(backend.user(bobToken).id, 2000);
        Application.mEngine.sendGiftCard(bobToken, user.id, code).execute();
        MyWalletActivity screen = openWallet("wechat", 2);
        click(screen.findViewById(R.id.btn_gift_card_redeem));
        GiftCardRedeemActivity redeem = open(GiftCardRedeemActivity.class, next(screen, GiftCardRedeemActivity.class));
        WebView page = redeem.findViewById(R.id.wv_gift_card_redeem);
        // Confirming with an empty code shows the empty-code toast and loads no page.
        click(redeem.findViewById(R.id.tv_confirm));
        assertEquals(context.getString(R.string.mine_gift_card_code_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastLoadedUrl());

        ((EditText) redeem.findViewById(R.id.et_gift_card_code)).setText(" " + code + " ");
        click(redeem.findViewById(R.id.tv_confirm));
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.endsWith("?token=" + Settings.APP_TOKEN.getValue(context) + "&code=" + code));
        String card = TestBackend.page(url);
        // The fetched page shows the card's value of 2000 as 20.00, together with the sender and
        // recipient names.
        assertTrue(card, card.contains("Worth 20.00") && card.contains("From Bob to Ana."));
    }
}
