/*
 * Logs Ana in, starts MainActivity flagged as a new login, and waits for her profile. Then a
 * second user, Bob, sends her a private message through the HTTP API. The main screen's badge must
 * show one unread message. After switching to the message tab, the first row must show Bob, his
 * text and an unread count of one. The helpers are static and take the backend as a parameter, so
 * they keep no state of this test.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 33: a private message another user sends shows in the conversation list, unread. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMsgFragmentTest {
    private Backend backend;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Calls the API as the user with the token (a form POST when form is given); returns the answer. */
    static String call(Backend backend, String token, String path, FormBody form) throws IOException {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path).header("Authorization", token);
        // The response is closed by try-with-resources after its body has been read into a string.
        try (Response response = new OkHttpClient().newCall(form == null ? request.build() : request.post(form).build()).execute()) {
            return response.body().string();
        }
    }

    /** The user with the token sends text to the user to, as that user's app would. */
    static void send(Backend backend, String token, String to, String text) throws IOException {
        // The message is posted as a form with fields "to" and "text", using the sender's token.
        call(backend, token, "chatev/user/send_private_message", new FormBody.Builder().add("to", to).add("text", text).build());
    }

    /** The text of the view with this id in the list's first row, or null while there is no row. */
    static String firstRow(RecyclerView list, int id) {
        // Null means no row yet or no such view in the first row. waitFor keeps polling on null
        // because equals then fails.
        View row = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
        return row == null ? null : ((TextView) row).getText().toString();
    }

    static RecyclerView listOf(MainActivity main) {
        // Throws an AssertionError, not returning null, so a missing conversation tab fails the
        // test at once.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivateMsgFragment) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no conversation list");
    }

    @Test
    public void receivedMessageIsListedUnread() throws IOException {
        String ana = backend.user(TestBackend.login(backend, "Ana")).id;
        // The activity is started with the "new_login" extra set to true.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("new_login", true)).setup();
        MainActivity main = controller.get();
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));

        // Bob exists only as a token from addUser. The message is sent after Ana's profile is in.
        send(backend, backend.addUser("Bob"), ana, "Hi Ana");
        TextView badge = main.findViewById(R.id.tv_redpoint);
        // The badge turns visible only when the message reaches the app, so the test waits before
        // reading its count.
        TestBackend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.radio_msg).performClick();
        // Idling the main looper runs the tab switch's fragment work before listOf looks for
        // PrivateMsgFragment.
        ShadowLooper.idleMainLooper();
        RecyclerView list = listOf(main);
        TestBackend.waitFor(() -> "Bob".equals(firstRow(list, R.id.tv_nickname)));
        assertEquals("Hi Ana", firstRow(list, R.id.tv_content));
        assertEquals("1", firstRow(list, R.id.redPoint));
    }
}
