/*
 * Covers the chat screen reached from the conversation list: history, sending and receiving,
 * following the partner, refused sends (empty, filtered or unverified), gift cards and an MCN
 * invitation. Each test starts the main screen and has the backend deliver a message so that a
 * conversation row appears. It then taps the first row and builds the chat from the intent the
 * main screen started. Every controller made through show is kept newest first, so tearDown
 * destroys the chat before the main screen, and a test can recreate the latest screen through
 * screens.get(0). Sends are checked both on screen and in the backend's message store.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Messages;
import backend.Mine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.activity.GiftCardRedeemActivity;
import com.solrivex.snugglelive.ui.mine.activity.RealNameAuthRGActivity;
import com.solrivex.snugglelive.utils.keywordfilter.WordFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 34, 35 and 88: Ana opens a chat from her conversation list, reads and sends messages,
 * sends a gift card and accepts an MCN invitation; the word filter and empty input stop a send.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgFragmentTest {
    private Backend backend;
    private String anaToken;
    private String ana;
    private MainActivity main;
    /**
     * Newest first: tearDown relies on this order, and the re-creation test takes index 0 as the
     * chat.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestBackend.start();
        anaToken = TestBackend.login(backend, "Ana");
        // Ana's user id, used as the recipient of messages from the other users.
        ana = backend.user(anaToken).id;
    }

    @After
    public void tearDown() {
        // Destroys the newest screens first, so the chat goes before the main screen.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Starts the app's main screen for Ana, with her profile loaded. */
    private void startMain() {
        main = show(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("new_login", true)));
        // Waits for the profile fetch so that the messages tab loads as Ana.
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
    }

    /** Opens the messages tab, taps the first conversation and shows the chat it opens. */
    private ChatMsgActivity openChatFromList(String partner) {
        main.findViewById(R.id.radio_msg).performClick();
        // Commits the tab switch so the list fragment exists before its list is looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = PrivateMsgFragmentTest.listOf(main);
        // Only the first row is checked and tapped, so the partner's conversation must be at the
        // top of the list.
        TestBackend.waitFor(() -> partner.equals(PrivateMsgFragmentTest.firstRow(list, R.id.tv_nickname)));
        list.getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching it, and the chat is built
        // from it so it gets the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return show(Robolectric.buildActivity(ChatMsgActivity.class, intent));
    }

    private <T extends android.app.Activity> T show(ActivityController<T> screen) {
        // Added at the front so that index 0 is always the latest screen.
        screens.add(0, screen);
        // setup runs the screen to resumed before the activity is returned.
        return screen.setup().get();
    }

    /** The shown row of the chat with a visible view with this id and text, or null. */
    private static View row(ChatMsgActivity chat, int id, String text) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Only attached child views are scanned, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // The view must be visible, so matching text in a hidden view does not count, and a
            // view with this id is assumed to be a TextView.
            if (v != null && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(ChatMsgActivity chat, int id, String text) {
        return row(chat, id, text) != null;
    }

    /** A verified Ana with a message from Bob, in the chat with him. */
    private ChatMsgActivity chatWithBob(String bobToken) throws IOException {
        // Verification is granted before the main screen loads the profile; without it sends are
        // refused, as the unverified test shows.
        backend.user(anaToken).identity = true;
        startMain();
        // Bob's message creates the conversation that the list shows.
        PrivateMsgFragmentTest.send(backend, bobToken, ana, "Hi Ana");
        ChatMsgActivity chat = openChatFromList("Bob");
        // The chat has loaded its history once Bob's message appears as a received row.
        TestBackend.waitFor(() -> shows(chat, R.id.textview_receive, "Hi Ana"));
        return chat;
    }

    /** Types the text and taps send; idling lets ButterKnife take the next click. */
    private static void type(ChatMsgActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chatShowsHistorySendsAndReceives() throws IOException {
        String bobToken = backend.addUser("Bob");
        String bob = backend.user(bobToken).id;
        ChatMsgActivity chat = chatWithBob(bobToken);

        type(chat, "Hello Bob");
        TestBackend.waitFor(() -> shows(chat, R.id.textview_send, "Hello Bob"));
        // The backend holds exactly this one text from Ana.
        assertEquals("[Hello Bob]", Messages.of(backend).textsSentBy(ana).toString());

        PrivateMsgFragmentTest.send(backend, bobToken, ana, "Are you there?");
        TestBackend.waitFor(() -> shows(chat, R.id.textview_receive, "Are you there?"));
        // A message that arrives while the chat is open leaves Bob's stored conversation with zero
        // unread.
        assertEquals(0, Application.getApplication().getDaoSession().getPrivateMsgBeanDao().load(bob).getNotReadCount());
    }

    /** Job 21 in a chat: the partner is followed from the chat's header, then unfollowed. */
    @Test
    public void partnerIsFollowedAndUnfollowedFromTheChat() throws IOException {
        String bobToken = backend.addUser("Bob");
        String bob = backend.user(bobToken).id;
        ChatMsgActivity chat = chatWithBob(bobToken);
        ImageView follow = chat.findViewById(R.id.iv_follow);
        // Waits until the button is shown and clickable before tapping it.
        TestBackend.waitFor(() -> follow.getVisibility() == View.VISIBLE && follow.isClickable());
        follow.performClick();
        // The drawable's source resource tells the state: btn_followed after a follow and
        // btn_focus after an unfollow.
        TestBackend.waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.btn_followed && follow.isClickable());
        // The count is read through the app's own engine with Bob's token, so the backend's state
        // is checked rather than the screen.
        assertEquals(1, Application.mEngine.userFollowers(bobToken, bob).execute().body().getCount());
        // Idles before the second tap for the same reason type idles after a send.
        ShadowLooper.idleMainLooper();
        follow.performClick();
        TestBackend.waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.btn_focus && follow.isClickable());
        assertEquals(0, Application.mEngine.userFollowers(bobToken, bob).execute().body().getCount());
    }

    @Test
    public void emptyMessageIsNotSent() throws IOException {
        ChatMsgActivity chat = chatWithBob(backend.addUser("Bob"));
        // Empty text is refused on the device with a toast, and nothing reaches the backend.
        type(chat, "");
        assertEquals("发送新消息不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(Messages.of(backend).textsSentBy(ana).isEmpty());
    }

    @Test
    public void sensitiveWordIsRefusedAndMasked() throws IOException {
        ChatMsgActivity chat = chatWithBob(backend.addUser("Bob"));
        // The word list fills asynchronously; the wait ends once the filter matches the word even
        // with a space, a dash and a dot inside it.
        TestBackend.waitFor(() -> WordFilter.getInstance().isContains("s c-a.m"));
        // The refused text breaks the word with a dot and a dash, yet the toast still shows the
        // sensitive-word message.
        type(chat, "not a s.c-am, honest");
        assertEquals(chat.getString(R.string.tip_contains_sensitive_words), ShadowToast.getTextOfLatestToast());
        assertTrue(Messages.of(backend).textsSentBy(ana).isEmpty());
        // Masking covers the whole 7-character match with its separators: s, space, c, dash, a,
        // dot and m become seven asterisks.
        assertEquals("a ******* here", WordFilter.getInstance().doFilter("a s c-a.m here"));
    }

    @Test
    public void unverifiedUserIsSentToVerification() throws IOException {
        startMain();
        PrivateMsgFragmentTest.send(backend, backend.addUser("Bob"), ana, "Hi Ana");
        ChatMsgActivity chat = openChatFromList("Bob");
        type(chat, "Hello Bob");
        // Without identity set, a send shows the not-verified toast and opens the real-name page
        // instead of sending.
        assertEquals(chat.getString(R.string.err_not_verified), ShadowToast.getTextOfLatestToast());
        assertEquals(RealNameAuthRGActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Messages.of(backend).textsSentBy(ana).isEmpty());
    }

    @Test
    public void broadcasterSendsGiftCard() throws IOException {
        // Permission 2 gives Ana the gift card button used below.
        backend.user(anaToken).permission = 2;
        // The card holds 5000, which the chat shows as 50.00, so values are in hundredths.
        String code = Messages.of(backend).addGiftCard(ana, 5000);
        ChatMsgActivity chat = chatWithBob(backend.addUser("Bob"));
        chat.findViewById(R.id.iv_send_gift_card).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is a fragment found by its tag, and its view is reused for both tries.
        View dialog = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("sendGiftCard")).getView();
        EditText codeField = dialog.findViewById(R.id.et_gift_card_code);

        // An unknown code gives the failure toast and leaves the dialog open for the second try.
        codeField.setText("GC000000");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> chat.getString(R.string.party_gift_card_failed).equals(ShadowToast.getTextOfLatestToast()));

        codeField.setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The sent card appears as a row in the chat.
        TestBackend.waitFor(() -> shows(chat, R.id.tv_content, "Gift card worth 50.00"));
    }

    /** The gift card dialog, open while the chat is re-created, comes back and still sends to the partner. */
    @Test
    public void giftCardDialogOutlivesTheChatBeingRecreated() throws IOException {
        backend.user(anaToken).permission = 2;
        String code = Messages.of(backend).addGiftCard(ana, 5000);
        // Only the tap is made on the first activity; the chat is fetched again after recreate
        // because recreate replaces the activity.
        chatWithBob(backend.addUser("Bob")).findViewById(R.id.iv_send_gift_card).performClick();
        ShadowLooper.idleMainLooper();
        // screens.get(0) is the chat's controller, because show put it first.
        ChatMsgActivity chat = (ChatMsgActivity) screens.get(0).recreate().get();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up again in the new activity, where the fragment manager has
        // restored it.
        View dialog = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("sendGiftCard")).getView();

        ((EditText) dialog.findViewById(R.id.et_gift_card_code)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A send from the restored dialog still reaches the chat with Bob.
        TestBackend.waitFor(() -> shows(chat, R.id.tv_content, "Gift card worth 50.00"));
    }

    @Test
    public void receivedGiftCardOpensRedeemPage() throws IOException {
        String bobToken = backend.addUser("Bob");
        backend.user(bobToken).permission = 2;
        // 2000 for Bob, shown later as 20.00.
        String code = Messages.of(backend).addGiftCard(backend.user(bobToken).id, 2000);
        // Bob sends the card through the backend before Ana opens the chat, so it is older than
        // Bob's greeting.
        PrivateMsgFragmentTest.call(backend, bobToken, "payment/jupiter_recharge/actor/send_gift_card",
                new FormBody.Builder().add("to", ana).add("code", code).build());
        ChatMsgActivity chat = chatWithBob(bobToken);
        ((RecyclerView) chat.findViewById(R.id.recyclerView)).scrollToPosition(0);
        TestBackend.waitFor(() -> shows(chat, R.id.tv_content, "Gift card worth 20.00"));
        row(chat, R.id.tv_content, "Gift card worth 20.00").findViewById(R.id.tv_accept_gift_card).performClick();
        Intent redeem = shadowOf(chat).getNextStartedActivity();
        assertEquals(GiftCardRedeemActivity.class.getName(), redeem.getComponent().getClassName());
        // The redeem address ends with this card's code, and the page it names shows the card's
        // value.
        assertTrue(redeem.getStringExtra("redeem_url").endsWith("&code=" + code));
        assertTrue(TestBackend.page(redeem.getStringExtra("redeem_url")).contains("Worth 20.00"));
    }

    @Test
    public void mcnInvitationIsAccepted() throws IOException {
        backend.user(anaToken).permission = 2;
        String miaToken = backend.addUser("Mia");
        String mia = backend.user(miaToken).id;
        // Mia owns the MCN, and the returned invitation travels with her message.
        String invitation = Mine.of(backend).addMcn("Star MCN", mia);
        // The MCN id comes from Mia's own MCN endpoint, so it can later be found in Ana's.
        String mcnId = JSON.parseObject(PrivateMsgFragmentTest.call(backend, miaToken, "chatev/user/mcn", null))
                .getJSONObject("mcn").getString("id");
        startMain();
        // The invitation is sent after the main screen starts, as a message from Mia.
        Messages.of(backend).inviteToMcn(mia, ana, mcnId, "Star MCN", invitation);
        ChatMsgActivity chat = openChatFromList("Mia");
        TestBackend.waitFor(() -> shows(chat, R.id.tv_accept_invitation, chat.getString(R.string.label_accept_invitation)));
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Taps accept on the first attached row, which holds the invitation.
        list.getChildAt(0).findViewById(R.id.tv_accept_invitation).performClick();
        TestBackend.waitFor(() -> shows(chat, R.id.tv_mcn_joined, chat.getString(R.string.label_mcn_joined)));
        // Ana's MCN endpoint now names the same MCN.
        assertTrue(PrivateMsgFragmentTest.call(backend, anaToken, "chatev/user/mcn", null).contains(mcnId));
    }
}
