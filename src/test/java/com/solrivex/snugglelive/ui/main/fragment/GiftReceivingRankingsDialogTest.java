/*
 * Builds a voice party with a host peer and a second peer, Ana. Ana is given a balance, joins the
 * party and sends one heart gift over the API, and that call must return result 0. Then another
 * member opens the same room from the party list. Clicking the room's rankings row must show Hana
 * among the receivers. Opening the host's card and its sending rankings must show Ana as the
 * sender.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.hostParty;
import static com.solrivex.snugglelive.ui.live.PartyTests.joinFromList;
import static com.solrivex.snugglelive.ui.live.PartyTests.member;
import static com.solrivex.snugglelive.ui.live.PartyTests.shown;
import static com.solrivex.snugglelive.ui.live.PartyTests.view;
import static org.junit.Assert.assertEquals;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.PartyPeer;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 50 and 51: who received gifts in the room, and, from the host's card, who sent them to her. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GiftReceivingRankingsDialogTest {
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
    public void rankingsShowTheReceiverAndFromHerCardTheSender() {
        PartyPeer host = hostParty(backend, "Ranked", "");
        PartyPeer ana = new PartyPeer(backend, "Ana");
        // The balance is set before the gift so that the send_gift call can be paid for.
        Party.of(backend).setBalance(ana.user.id, 100);
        ana.post("/chatev/user/party_join", "actor", host.user.id);
        // The gift is sent through the API before any screen opens, so the rankings already hold
        // it when the room loads.
        assertEquals(0, ana.post("/chatev/user/send_gift", "category", "party", "gift", "heart", "to", "0", "count", "1").getIntValue("result"));
        // member opens the app as a further user, and joinFromList enters the room named Ranked
        // from the party list.
        VoicePartyActivity room = joinFromList(member(backend), "Ranked");

        click(room.findViewById(R.id.cl_gift_receiving_rankings));
        // The rankings load after the dialog opens, so the test polls the dialog's pages until the
        // name appears.
        TestBackend.waitFor(() -> shown(view(room, "giftReceivingRankings", R.id.vp_content), "Hana"));

        click(room.findViewById(R.id.siv_anchor_avatar));
        // The sending rankings are reached from the simple profile dialog that the host avatar
        // click opens.
        click(view(room, "simpleProfileDialog", R.id.cl_gift_sending_rankings));
        TestBackend.waitFor(() -> shown(view(room, "giftSendingRankings", R.id.vp_content), "Ana"));
        // Both peers are closed so their party connections end before teardown stops the backend.
        host.close();
        ana.close();
    }
}
