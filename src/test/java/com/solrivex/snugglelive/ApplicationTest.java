/*
 * Each test registers a listener for one TvEventCode on AndroidEventManager, opens the websocket
 * through Application, and runs the main looper until the listener has stored an Event. The
 * listener is removed once it fires so it cannot hear later tests. tearDown logs out and shuts the
 * backend down.
 */
package com.solrivex.snugglelive;

import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.solrivex.snugglelive.bean.msg.MsgPrivateMessage;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The websocket: a message the server pushes reaches the listeners of its event code as its bean. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void pushedMessageReachesItsListenerWithItsBean() {
        // Stores the user's token in settings before the socket is opened.
        String token = TestBackend.login(backend, "Mia");
        AtomicReference<Event> received = new AtomicReference<>();
        EventManager.OnEventListener listener = received::set;
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Msg_Private_Message_EVENT, listener);
        Application.getApplication().initWebSocket("", null, null, false);

        // The pushed payload carries the message id, an author map, the recipient's id and the
        // text.
        Map<String, Object> body = new HashMap<>();
        body.put("id", "m1");
        body.put("author", Map.of("id", "20001", "nickname", "Bea"));
        body.put("to", backend.user(token).id);
        body.put("text", "hello");
        // The test stops here, before waiting, unless backend.push returns 1.
        assertEquals(1, backend.push(backend.user(token).id, "private_message", "private_message", body));
        TestBackend.waitFor(() -> received.get() != null);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Msg_Private_Message_EVENT, listener);

        // The bean is the event's first parameter, and its id and text must come back exactly as
        // pushed ("m1", "hello").
        MsgPrivateMessage message = received.get().getParamAtIndex(0);
        assertEquals("hello", message.getContent().getBody().getText());
        assertEquals("m1", message.getContent().getBody().getId());
    }

    @Test
    public void refusedWebsocketIsReported() {
        AtomicReference<Event> received = new AtomicReference<>();
        EventManager.OnEventListener listener = received::set;
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Msg_WSError, listener);
        Application.getApplication().initWebSocket("", null, null, false);
        TestBackend.waitFor(() -> received.get() != null);
        AndroidEventManager.getInstance().removeEventListener(TvEventCode.Msg_WSError, listener);
    }
}
