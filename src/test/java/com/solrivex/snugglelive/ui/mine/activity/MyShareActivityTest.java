/*
 * A Robolectric test of invitation sharing: the first user's share screen must show an invitation
 * code, a link built from it and a QR bitmap, and copy the code to the clipboard. A second user
 * then logs in and enters that code in the invitation-rewards dialog on their own Mine page. The
 * app's stored token is then switched back to the first user, whose share screen must count one
 * share. A WeChat answer delivered through WXEntryActivity must then raise that user's backend
 * balance to 10. Screens here are not tracked for teardown; tearDown only logs out and shuts down
 * the backend.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 70: the invitation code and link, a friend binding it, and a WeChat share rewarded. */
@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    private MainActivity openMine(String nickname) {
        // Each call builds a new main activity, so the same helper serves whichever user the
        // stored token currently belongs to.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the loaded nickname matches the expected user, which proves which session
        // the Mine page belongs to.
        TestBackend.waitFor(() -> nickname.equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mine).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_my_share) != null);
        return main;
    }

    private MyShareActivity openShare(MainActivity main) {
        main.findViewById(R.id.cl_my_share).performClick();
        // The share screen is built from the intent the main activity recorded when the share row
        // was clicked.
        return Robolectric.buildActivity(MyShareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static String text(MyShareActivity share, int id) {
        return ((TextView) share.findViewById(id)).getText().toString();
    }

    @Test
    public void friendBindsTheCodeAndAShareIsRewarded() {
        backend = TestBackend.start();
        String anaToken = TestBackend.login(backend, "Ana");
        Backend.User ana = backend.user(anaToken);
        MyShareActivity share = openShare(openMine("Ana"));
        // The code shown starts with INVC= once loaded; the link must be the fixed share address,
        // then a question mark, then that whole code.
        TestBackend.waitFor(() -> text(share, R.id.tv_invitation_code).startsWith("INVC="));
        String code = text(share, R.id.tv_invitation_code);
        assertEquals("https://share.example/?" + code, text(share, R.id.tv_share_link));
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_QRcode)).getDrawable()).getBitmap());
        share.findViewById(R.id.tv_copy_invitation_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A friend types the code into the invitation-rewards dialog of their own mine page.
        TestBackend.login(backend, "Bo");
        MainActivity bo = openMine("Bo");
        bo.findViewById(R.id.cl_invitation_rewards).performClick();
        TestBackend.waitFor(() -> bo.getSupportFragmentManager().findFragmentByTag("receiveInvitationReward") != null);
        DialogFragment dialog = (DialogFragment) bo.getSupportFragmentManager().findFragmentByTag("receiveInvitationReward");
        ((EditText) dialog.getView().findViewById(R.id.et_invitation_code)).setText(code);
        dialog.getView().findViewById(R.id.tv_receive).performClick();
        // Once the reward is received the dialog is dismissed and its Dialog becomes null.
        TestBackend.waitFor(() -> dialog.getDialog() == null);

        // Puts the first user's token back into settings so the next main activity loads that user
        // again.
        Settings.APP_TOKEN.putValue(Application.getApplication(), anaToken);
        MyShareActivity again = openShare(openMine("Ana"));
        // The shared count is the formatted label with 1, for the one friend who bound the code.
        TestBackend.waitFor(() -> text(again, R.id.tv_shared_number).equals(again.getString(R.string.label_share_number, 1)));

        // Sharing to WeChat: WeChat answers through WXEntryActivity, and the share earns coins.
        Application.getApplication().initSDKs();
        again.findViewById(R.id.share_weixin).performClick();
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = 0;
        // The answer reports success, and its transaction starts with rw_share followed by the
        // current time.
        answer.transaction = "rw_share" + System.currentTimeMillis();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        TestBackend.waitFor(() -> Party.of(backend).balance(ana.id) == 10);
    }
}
