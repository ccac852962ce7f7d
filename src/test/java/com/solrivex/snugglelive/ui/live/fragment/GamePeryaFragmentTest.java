/*
 * Checks one Perya Color round from the betting member's side. A shared helper puts the member
 * into a game session with 100 coins, and tapping the first betting slot places a 10-coin bet. The
 * backend then settles the round with three dice values. The test waits for the debit and then the
 * payout, advances the main looper past the result display, and checks the shown wallet and the
 * win fragment.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.money;
import static com.solrivex.snugglelive.ui.live.PartyTests.playing;
import static com.solrivex.snugglelive.ui.live.PartyTests.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import backend.Backend;
import backend.Party;
import backend.PartyGames;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 54, Perya Color: a bet placed on the screen, the round's result and what it pays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GamePeryaFragmentTest {
    /**
     * Assigned in setUp before every test and shut down in tearDown.
     */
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
    public void betIsTakenShownAndPaidForEachDieShowingItsColour() {
        // The starting wallet is 100; the 90 after one 10-coin bet confirms it.
        GamePeryaFragment game = playing(backend, "1", 100, GamePeryaFragment.class);
        click(game.getView().findViewById(R.id.fl_bull_1));
        TextView own = game.getView().findViewById(R.id.tv_bill1_own);
        // The member's own stake and the slot's total stake both read 10, because no one else has
        // bet.
        TestBackend.waitFor(() -> "10".equals(own.getText().toString()) && "10".equals(
                ((TextView) game.getView().findViewById(R.id.tv_bill1_all)).getText().toString()));
        assertEquals(90, Party.of(backend).balance(Application.getApplication().getID()));

        // Dice 0, 0 and 3 give two matches for this bet. The balance goes 90 + 10 stake back + 2 ×
        // 10 = 120, which the next wait expects.
        PartyGames.of(backend).settle(session(backend), 0, 0, 3);
        TestBackend.waitFor(() -> Party.of(backend).balance(Application.getApplication().getID()) == 120);
        // Nine simulated seconds let the result display run before the shown wallet and the win
        // fragment are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("120", money(game));
        assertNotNull(game.getChildFragmentManager().findFragmentByTag("win"));
    }
}
