/*
 * Buys 30 days of VIP through the mine page's VIP center, paying with WeChat, and checks that VIP
 * time appears only after the order is paid. Each activity is built by open() from the intent that
 * the previous screen started, and is recorded so tearDown can destroy them all. The backend user
 * is made verified with a phone before launch. The order is then marked paid directly in the
 * backend wallet. The VIP center is paused and resumed so it shows the user's new VIP state.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Wallet;

import com.alibaba.fastjson.JSONObject;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.fragment.PaymentMethodFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 76: buying VIP from the VIP center; the VIP time shows once the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class VIPCenterActivityTest {
    /**
     * Every controller that open() created, in order, so tearDown can take each one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Backend backend;

    @After
    public void tearDown() {
        // Runs queued main-thread callbacks before any activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    /**
     * Builds and sets up cls. When from is non-null, the test first asserts that from's next
     * started intent targets cls. When from is null, the activity is built with no intent, as the
     * launch of MainActivity does.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> cls, Activity from) {
        // getNextStartedActivity consumes the intent, so open() must be called exactly once for
        // each click that starts an activity.
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (from != null) {
            assertEquals(cls.getName(), next.getComponent().getClassName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, next).setup();
        controllers.add(controller);
        return controller;
    }

    @Test
    public void paidVipOrderShowsTheVipTime() {
        backend = TestBackend.start();
        // A returning user agreed to the terms at their first login, so the app starts the SDKs.
        Settings.IS_AGREE_PRIVACY.putValue(Application.getApplication(), true);
        Application.getApplication().initSDKs();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        // These are set before the app starts, so the profile it loads already shows a verified
        // user with a phone.
        user.identity = true;
        user.mobile = "13800000001";
        MainActivity main = open(MainActivity.class, null).get();
        // Waits until the app has stored the bound-phone flag from the profile before opening the
        // mine tab.
        TestBackend.waitFor(() -> Application.getApplication().getBindPhone());
        click(main.findViewById(R.id.radio_mine));
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_vip_center) != null);
        click(main.findViewById(R.id.cl_vip_center));
        ActivityController<VIPCenterActivity> center = open(VIPCenterActivity.class, main);
        // The not-VIP panel is visible while the user has no VIP time.
        TestBackend.waitFor(() -> center.get().findViewById(R.id.cl_not_vip).getVisibility() == View.VISIBLE);

        click(center.get().findViewById(R.id.iv_open_vip));
        OpenVIPActivity buy = open(OpenVIPActivity.class, center.get()).get();
        TextView price = buy.findViewById(R.id.tv_total_price);
        // 30.00 is the total for the VIP plan that the screen starts with.
        TestBackend.waitFor(() -> "30.00元".equals(price.getText().toString()));
        PaymentMethodFragment fragment = (PaymentMethodFragment) buy.getSupportFragmentManager().findFragmentById(R.id.cl_payment_method);
        RecyclerView methods = buy.findViewById(R.id.rv_payment_methods);
        TestBackend.waitFor(() -> methods.findViewHolderForAdapterPosition(1) != null);
        // Clicks rows 0, 1, 2 and so on until the fragment reports wechat as selected.
        for (int i = 0; !"wechat".equals(fragment.getSelectedMethod()); i++) {
            click(methods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_payment_method));
        }
        click(buy.findViewById(R.id.iv_confirmOpenVIP));
        TestBackend.waitFor(() -> !Wallet.of(backend).orders(user.id).isEmpty());
        JSONObject order = Wallet.of(backend).orders(user.id).get(0);
        // 30 days in seconds: 30 × 24 × 3600 = 2,592,000.
        assertEquals(30 * 24 * 3600L, order.getLongValue("vip_duration"));
        // Placing the order alone grants nothing, so the expiry is still 0.
        assertEquals(0, user.vip_expire_at);

        // Payment is marked directly in the backend. The pause and resume then make the center
        // refresh its VIP state.
        Wallet.of(backend).markPaid(order.getString("id"));
        center.pause().resume();
        TestBackend.waitFor(() -> center.get().findViewById(R.id.cl_already_vip).getVisibility() == View.VISIBLE);
        // Both 29 and 30 days are accepted, because the remaining time may drop just under 30 days
        // by the time it is shown.
        assertTrue(((TextView) center.get().findViewById(R.id.tv_vip_duration)).getText().toString().matches("(29|30) days"));
    }
}
