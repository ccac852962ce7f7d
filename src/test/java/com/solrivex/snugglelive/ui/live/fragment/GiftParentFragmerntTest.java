/*
 * Tests gift sending from the party gift panel. A shared helper gets every test to the same point:
 * the host's party is opened, a member with a chosen balance joins, and the host is ticked as the
 * target with the heart selected. One test sends the gift and checks the icons, both balances, the
 * room effect and that no toast appeared. The other starts short of coins and expects the wallet
 * screen instead of a send.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.hostParty;
import static com.solrivex.snugglelive.ui.live.PartyTests.grid;
import static com.solrivex.snugglelive.ui.live.PartyTests.joinFromList;
import static com.solrivex.snugglelive.ui.live.PartyTests.member;
import static com.solrivex.snugglelive.ui.live.PartyTests.next;
import static com.solrivex.snugglelive.ui.live.PartyTests.seatName;
import static com.solrivex.snugglelive.ui.live.PartyTests.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Party;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.PartyPeer;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 52: a gift sent from a party's gift panel, and the recharge offered when coins run short. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GiftParentFragmerntTest {
    private Backend backend;
    /**
     * Set by panelWithHeartForHana, which both tests call first. tearDown closes it, so a test
     * that skipped the helper would fail in tearDown.
     */
    private PartyPeer host;
    private VoicePartyActivity room;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        host.close();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Leo, holding the coins, in Hana's party with the gift panel open, Hana and the heart (10) chosen. */
    private GiftParentFragmernt panelWithHeartForHana(long coins) {
        // The balance is set before joining, so the room and the panel load with it.
        host = hostParty(backend, "Gifts", "");
        MainActivity main = member(backend);
        Party.of(backend).setBalance(Application.getApplication().getID(), coins);
        room = joinFromList(main, "Gifts");
        // Waiting for the host's name on the host seat ensures the gift panel opened next can list
        // the host as a target.
        TestBackend.waitFor(() -> "Hana".equals(seatName(room, R.id.cl_seat_host)));
        click(room.findViewById(R.id.iv_gift));
        GiftParentFragmernt panel = (GiftParentFragmernt) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftParentFragmernt).findFirst().get();
        RecyclerView targets = panel.getView().findViewById(R.id.rv_seated_seats);
        // One row means only the host is seated. Checking its head-frame box makes the host the
        // receiver.
        TestBackend.waitFor(() -> targets.getChildCount() == 1);
        ((CheckBox) targets.getChildAt(0).findViewById(R.id.cb_headframe)).setChecked(true);
        // grid returns null until the gift list has loaded. Three children are the three gifts
        // whose icons the first test checks.
        TestBackend.waitFor(() -> grid(panel.getView()) != null && grid(panel.getView()).getChildCount() == 3);
        GridView gifts = grid(panel.getView());
        // Position 1 is the heart, the middle of the three gifts in grid order.
        gifts.performItemClick(gifts.getChildAt(1), 1, 1);
        // The helper returns only once the wallet text equals the coins set above.
        TestBackend.waitFor(() -> String.valueOf(coins).equals(money(panel)));
        return panel;
    }

    /**
     * The wallet text is trimmed so surrounding spaces do not break the string comparisons.
     */
    private static String money(GiftParentFragmernt panel) {
        return ((TextView) panel.getView().findViewById(R.id.igift_money)).getText().toString().trim();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftIsPaidForCreditedAndShownToTheRoom() {
        GiftParentFragmernt panel = panelWithHeartForHana(100);
        // The icons are in grid order. Each child must show the exact bytes the backend serves for
        // its asset, a pixel comparison that is why this test uses native graphics.
        String[] icons = {"gift/rose.png", "gift/heart.png", "gift/rocket.png"};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = grid(panel.getView()).getChildAt(i).findViewById(R.id.gift_icon);
            byte[] served = TestBackend.assetImage(icons[i]);
            TestBackend.waitFor(() -> TestBackend.shows(icon, served));
        }
        // One heart costs 10. The sender goes from 100 to 90, and the host is credited the whole
        // 10.
        click(panel.getView().findViewById(R.id.btn_give));
        TestBackend.waitFor(() -> host.got("gift"));
        assertEquals(90, Party.of(backend).balance(Application.getApplication().getID()));
        assertEquals(10, Party.of(backend).balance(host.user.id));
        // The room's fl_content area must show the heart effect, and the panel's wallet must then
        // refresh to 90.
        TestBackend.waitFor(() -> shown(room.findViewById(R.id.fl_content), "heart"));
        TestBackend.waitFor(() -> "90".equals(money(panel)));
        // The heart is no lottery gift: its answer carries no lottery, and no failure shows.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tooFewCoinsOfferARechargeInstead() {
        // 5 coins is below the heart's price of 10, so pressing give shows a recharge dialog
        // instead of sending.
        GiftParentFragmernt panel = panelWithHeartForHana(5);
        click(panel.getView().findViewById(R.id.btn_give));
        AlertDialog recharge = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting leads to the wallet screen. The balance stays at 5 and the host receives no
        // gift, so nothing was charged.
        click(recharge.getButton(DialogInterface.BUTTON_POSITIVE));
        next(room, MyWalletActivity.class);
        assertEquals(5, Party.of(backend).balance(Application.getApplication().getID()));
        assertFalse(host.got("gift"));
    }
}
