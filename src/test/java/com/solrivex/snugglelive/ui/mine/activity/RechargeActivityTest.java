/*
 * Opens the recharge screen directly, selects Alipay in its payment-method fragment and confirms
 * the purchase. The test then checks that the backend recorded an Alipay order, that the app
 * showed a failure toast and that the order kept status 0. The verified and bound-phone flags are
 * written to settings before the screen is built. Waits poll the backend wallet and the latest
 * toast.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Wallet;

import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.mine.fragment.PaymentMethodFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 75: the recharge screen (nothing in the app opens it) pays an item through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    /**
     * Robolectric's application context, used only to write the settings flags.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Backend backend;
    private ActivityController<RechargeActivity> controller;

    @After
    public void tearDown() {
        // Runs queued main-thread callbacks before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        // What the app stored from the profile of a verified user with a bound phone.
        Settings.REALRAME.putValue(context, true);
        Settings.BINDPHONE.putValue(context, true);
        controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity screen = controller.get();
        // A balance of "0" shows that the fresh user's data has loaded.
        TestBackend.waitFor(() -> "0".equals(((TextView) screen.findViewById(R.id.tv_balance)).getText().toString()));
        PaymentMethodFragment fragment = (PaymentMethodFragment) screen.getSupportFragmentManager().findFragmentById(R.id.cl_payment_method);
        RecyclerView list = screen.findViewById(R.id.rv_payment_methods);
        // Waits until at least two payment rows are bound, so the loop below can click them by
        // position.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Clicks rows 0, 1, 2 and so on until the fragment reports alipay as the selected method.
        for (int i = 0; !"alipay".equals(fragment.getSelectedMethod()); i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_payment_method).performClick();
        }
        // The exact total text that the screen shows for its item once Alipay is selected.
        assertEquals("6.00元", ((TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());

        screen.findViewById(R.id.iv_confirmRecharge).performClick();
        // The order shows up in the backend wallet once the confirm request has reached it.
        TestBackend.waitFor(() -> !Wallet.of(backend).orders(user.id).isEmpty());
        JSONObject order = Wallet.of(backend).orders(user.id).get(0);
        assertEquals("alipay", order.getString("method"));
        // The app reports the exact failure toast text while the order's status stays 0.
        TestBackend.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.getIntValue("status"));
    }
}
