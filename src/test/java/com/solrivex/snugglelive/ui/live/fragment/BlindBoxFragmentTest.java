/*
 * Runs the party blind-box flow against a backend started fresh for each test and shut down after
 * it. In each test a host opens a party and a member joins it from the party list. The first test
 * buys one box from the member's panel and checks the result dialog, the wallet debit and the
 * stock count. The second test has the host buy a batch over HTTP and records the banners the
 * member's room shows for that purchase.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.hostParty;
import static com.solrivex.snugglelive.ui.live.PartyTests.joinFromList;
import static com.solrivex.snugglelive.ui.live.PartyTests.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.PartyPeer;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.widget.dialog.BlindBoxOpenResultDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 53: a blind box bought in a party, paid from the wallet and taken from the batch's stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BlindBoxFragmentTest {
    /**
     * Assigned in setUp before every test and shut down in tearDown, so wallet balances and box
     * stock start over in each test.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Logout comes before shutdown so the next test does not begin signed in as this test's
        // member.
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void boughtBoxIsPaidOpenedAndTakenFromStock() {
        PartyPeer host = hostParty(backend, "Boxes", "");
        VoicePartyActivity room = joinFromList(member(backend), "Boxes");
        // The balance is set on the signed-in member's ID after joining. The panel's wallet is
        // expected to read this 100 before anything is bought.
        Party.of(backend).setBalance(Application.getApplication().getID(), 100);
        click(room.findViewById(R.id.iv_blind_box));
        // The panel is looked up among the activity's fragments by type. get() throws if the click
        // did not add a BlindBoxFragment.
        View boxes = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BlindBoxFragment).findFirst().get().getView();
        TextView remaining = boxes.findViewById(R.id.tv_bb_remianing_count);
        // Both the stock and the wallet must read 100 first, so the later 99 and 90 are measured
        // from a loaded panel rather than from empty text.
        TestBackend.waitFor(() -> "100".equals(remaining.getText().toString())
                && "100".equals(((TextView) boxes.findViewById(R.id.tv_money)).getText().toString()));

        click(boxes.findViewById(R.id.iv_bb_open));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BlindBoxOpenResultDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // One box costs 10 here: the wallet goes from 100 to 90.
        assertEquals(90, Party.of(backend).balance(Application.getApplication().getID()));
        // Stock falls by exactly one for one box, from 100 to 99. It is awaited separately because
        // the dialog can show before the count refreshes.
        TestBackend.waitFor(() -> "99".equals(remaining.getText().toString()));
        // Closing the host peer ends its connection before tearDown shuts the backend down.
        host.close();
    }

    /** Another user buys the whole cheaper batch: the room is told of her grand prize and of the sell-out. */
    @Test
    public void grandPrizeAndSellOutAreAnnouncedInTheRoom() {
        PartyPeer host = hostParty(backend, "Boxes", "");
        VoicePartyActivity room = joinFromList(member(backend), "Boxes");
        // The host, not the member watching the room, pays for the boxes. The banners therefore
        // come from another user's purchase.
        Party.of(backend).setBalance(host.user.id, 1000);
        // Takes the id of the first batch the server lists. The purchase below names the junior
        // category together with that id.
        String batch = host.get("/chatev/user/available_blind_boxes").getJSONArray("batches").getJSONObject(0).getString("id");
        // Asks for 100 boxes in a single request, and a result of 0 means the server accepted it.
        assertEquals(0, host.post("/chatev/user/blind_box_purchase", "category", "junior", "batch", batch, "count", "100")
                .getIntValue("result"));
        // Each notice slides through four seconds after it comes, the second 3.5 s after the first.
        List<String> banners = new CopyOnWriteArrayList<>();
        ((ViewGroup) room.findViewById(R.id.fl_tz)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each view added to the fl_tz container is one banner, and its tv_content text is
                // recorded. The list is copy-on-write so it can be read while banners are still
                // being added.
                banners.add(((TextView) child.findViewById(R.id.tv_content)).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Each poll advances the main looper by 500 ms of simulated time. Without it the 3.5 s gap
        // before the second notice would never pass, and only one banner would appear.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return banners.size() == 2;
        });
        // The banner's own text is the failure message. Only its opening words are fixed.
        assertTrue(banners.get(0), banners.get(0).startsWith("Hana opened a junior blind box"));
        assertEquals("The junior blind box is sold out! Hana won the grand prize", banners.get(1));
        host.close();
    }
}
