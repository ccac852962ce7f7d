/*
 * Walks a broadcaster's withdrawal from the mine tab through the wallet and the bonus detail to
 * the payee form, and on to the payout order stored by the backend. setUp gives the user a gift
 * bonus of 88.5. openBonusDetail and openPayee drive the screens in order, and open records each
 * controller so that tearDown can destroy every one. The payee form reports back through an
 * activity result, which the tests deliver by hand to the bonus screen. That delivery is what
 * makes the app ask the server for the payout. Other tests cover a bank the card number does not
 * reveal, a card number with spaces, recreating the bonus screen while the form is open, and a
 * kind with no earnings.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Wallet;

import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.bean.resp.PayeeBean;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 78: a broadcaster withdraws earnings to a bank card (the payee), which the server keeps as a payout order. */
@RunWith(RobolectricTestRunner.class)
public class BonusDetailActivityTest {
    /**
     * Holds every controller that open builds, in order, so tearDown can destroy them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Backend backend;
    private Backend.User user;
    /**
     * Holds the intent that started the payee form, so the form's result can later be delivered
     * against it.
     */
    private Intent payeeRequest;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        user = backend.user(TestBackend.login(backend, "Ana"));
        user.permission = 2;
        // Only the gift kind has earnings, so every other kind starts at zero, which
        // aKindWithoutEarningsIsNotWithdrawn relies on.
        Wallet.of(backend).setBonus(user.id, "gift", 88.5);
    }

    @After
    public void tearDown() {
        // Pending main-thread work runs before the screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** From the mine page to the wallet, then to the bonus detail it opens with the served earnings. */
    private BonusDetailActivity openBonusDetail() {
        MainActivity main = open(MainActivity.class, null);
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        click(main.findViewById(R.id.radio_mine));
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_my_wallet) != null);
        click(main.findViewById(R.id.cl_my_wallet));
        MyWalletActivity wallet = open(MyWalletActivity.class, shadowOf(main).getNextStartedActivity());
        // The wallet is polled until it shows its served value, so the next click hits a loaded
        // screen.
        TestBackend.waitFor(() -> "0".equals(text(wallet, R.id.tv_stars_money)));
        click(wallet.findViewById(R.id.btn_bonus_detail));
        BonusDetailActivity bonus = open(BonusDetailActivity.class, shadowOf(wallet).getNextStartedActivity());
        // The bonus screen shows 88.5 with two decimals, as 88.50.
        assertEquals("Gift bonus: 88.50", text(bonus, R.id.tv_bonus_gift));
        return bonus;
    }

    /** Taps the kind and opens the payee screen it asks for. */
    private PayeeEditActivity openPayee(BonusDetailActivity bonus) {
        click(bonus.findViewById(R.id.tv_bonus_gift));
        // The intent is kept in the field as well as used here, because the tests need it again
        // when they hand back the form's result.
        payeeRequest = shadowOf(bonus).getNextStartedActivity();
        assertEquals(PayeeEditActivity.class.getName(), payeeRequest.getComponent().getClassName());
        return open(PayeeEditActivity.class, payeeRequest);
    }

    /**
     * setText fires the field's TextWatchers, so the form reacts as it would to typing, for
     * example by looking up the bank from the card number.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawalMovesTheEarningsIntoAPayoutOrder() {
        BonusDetailActivity bonus = openBonusDetail();
        PayeeEditActivity payee = openPayee(bonus);
        type(payee, R.id.et_card_no, "6222020200112233445");
        // The bank name is filled in from the card number alone, before any bank is picked.
        assertEquals("中国工商银行", text(payee, R.id.et_bank_name));
        type(payee, R.id.et_full_name, "Ana Li");
        type(payee, R.id.et_mobile, "13800000001");
        click(payee.findViewById(R.id.btn_select_province));
        // The province dialog comes up first, and picking item 2 opens a city dialog, which is
        // then the latest dialog and gets item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("广东省", text(payee, R.id.et_province));
        assertEquals("深圳市", text(payee, R.id.et_city));
        click(payee.findViewById(R.id.iv_confirm));
        assertTrue(payee.isFinishing());

        // This result is what starts the withdrawal, so nothing reaches the server until it is
        // delivered.
        shadowOf(bonus).receiveResult(payeeRequest, shadowOf(payee).getResultCode(), shadowOf(payee).getResultIntent());
        TestBackend.waitFor(() -> !Wallet.of(backend).payouts(user.id).isEmpty());
        JSONObject payout = Wallet.of(backend).payouts(user.id).get(0);
        assertEquals("gift", payout.getString("category"));
        // The whole gift balance of 88.5 is withdrawn, and the payout carries the bank code, not
        // the shown bank name.
        assertEquals(88.5, payout.getDoubleValue("amount"), 0);
        assertEquals("ICBC", payout.getString("bank"));
        assertEquals("深圳市", payout.getString("city"));
        // After the payout the screen reloads and shows the gift bonus as zero.
        TestBackend.waitFor(() -> "Gift bonus: 0.00".equals(text(bonus, R.id.tv_bonus_gift)));
        // The entered payee is also saved in the app's local database, and exactly one record is
        // expected.
        assertEquals(1, Application.getApplication().getDaoSession().getPayeeBeanDao().loadAll().size());
    }

    @Test
    public void withdrawalKindOutlivesTheScreenBeingRecreatedWhileThePayeeIsEntered() {
        BonusDetailActivity bonus = openBonusDetail();
        // The bonus screen was the last controller opened, so its controller is the one to
        // recreate.
        ActivityController<?> bonusScreen = controllers.get(controllers.size() - 1);
        PayeeEditActivity payee = openPayee(bonus);
        type(payee, R.id.et_card_no, "6222020200112233445");
        type(payee, R.id.et_full_name, "Ana Li");
        type(payee, R.id.et_mobile, "13800000001");
        click(payee.findViewById(R.id.iv_confirm));

        // Recreating stands in for the system destroying and rebuilding the screen while the payee
        // form is in front.
        BonusDetailActivity recreated = (BonusDetailActivity) bonusScreen.recreate().get();
        // onActivityResult is protected, so it is called through reflection with request code 1,
        // the form's result code and its data.
        ReflectionHelpers.callInstanceMethod(recreated, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, shadowOf(payee).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(payee).getResultIntent()));
        TestBackend.waitFor(() -> !Wallet.of(backend).payouts(user.id).isEmpty());
        // The kind tapped before the screen was recreated must still be gift afterwards, which
        // shows it survived in saved state.
        assertEquals("gift", Wallet.of(backend).payouts(user.id).get(0).getString("category"));
    }

    @Test
    public void aCardNumberNoBankKnowsIsRefusedUntilABankIsPicked() {
        PayeeEditActivity payee = openPayee(openBonusDetail());
        type(payee, R.id.et_card_no, "6200000000000000");
        type(payee, R.id.et_full_name, "Ana Li");
        type(payee, R.id.et_mobile, "13800000001");
        click(payee.findViewById(R.id.iv_confirm));
        // A card number with no known bank keeps the form open and asks for a bank through a
        // toast.
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast());
        assertFalse(payee.isFinishing());

        click(payee.findViewById(R.id.btn_select_bank_name));
        // The picker's OK button takes whatever bank the wheel currently shows, so the test does
        // not depend on one bank.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        assertFalse("请选择".equals(text(payee, R.id.et_bank_name)));
        click(payee.findViewById(R.id.iv_confirm));
        assertTrue(payee.isFinishing());
        // The payee in the result carries the bank name that was picked.
        PayeeBean saved = shadowOf(payee).getResultIntent().getParcelableExtra(PayeeEditActivity.PAYEE_NEW);
        assertEquals(text(payee, R.id.et_bank_name), saved.getBank_name());
    }

    @Test
    public void aCardNumberTypedWithSpacesLeavesTheBankToPick() {
        PayeeEditActivity payee = openPayee(openBonusDetail());
        type(payee, R.id.et_card_no, "6222 0202 0011 2233");
        // With spaces in it the number is not matched to a bank, so the placeholder stays and the
        // bank picker stays enabled.
        assertEquals("请选择", text(payee, R.id.et_bank_name));
        assertTrue(payee.findViewById(R.id.btn_select_bank_name).isEnabled());
    }

    @Test
    public void aKindWithoutEarningsIsNotWithdrawn() {
        BonusDetailActivity bonus = openBonusDetail();
        // The agent kind has no earnings because setUp only set the gift bonus.
        click(bonus.findViewById(R.id.tv_bonus_agent));
        assertEquals(bonus.getString(R.string.mine_bonus_nothing_to_withdraw), ShadowToast.getTextOfLatestToast());
        // No payee form is opened and no payout is made when there is nothing to withdraw.
        assertNull(shadowOf(bonus).getNextStartedActivity());
        assertTrue(Wallet.of(backend).payouts(user.id).isEmpty());
    }
}
