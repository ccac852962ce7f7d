/*
 * Hosts parties through PartyPeer and opens the main screen as a further member, then checks the
 * party tab and the party search. The first test expects the party hosted with an empty last
 * argument in the list and the other one absent. The banner must show its asset image and open
 * BannerDesActivity with the matching detail image. The second test searches "Rock", expects only
 * Rock Hour, and joins it from the result into VoicePartyActivity.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.hostParty;
import static com.solrivex.snugglelive.ui.live.PartyTests.member;
import static com.solrivex.snugglelive.ui.live.PartyTests.next;
import static com.solrivex.snugglelive.ui.live.PartyTests.shown;
import static com.solrivex.snugglelive.ui.live.PartyTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.live.PartyPeer;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.BannerDesActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.SearchVoicePartyActivity;
import com.solrivex.snugglelive.ui.main.bean.BillboardBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 42 and 43: the party tab's banner and list, and the search for a party by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VoicePartyFragmentTest {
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsOpenPartiesButNotLockedOnesAndTheBannerOpensItsDetail() {
        PartyPeer host = hostParty(backend, "Jazz Night", "");
        // This party differs from the first only in its last argument, and it must not appear in
        // the list.
        PartyPeer other = hostParty(backend, "Locked", "0000");
        MainActivity main = member(backend);
        TestBackend.waitFor(() -> shown(main.findViewById(R.id.vp_content), "Jazz Night"));
        // This is asserted right after Jazz Night appears, so the absence is checked on a loaded
        // list.
        assertFalse(shown(main.findViewById(R.id.vp_content), "Locked"));

        // The banner view's first child holds the page views, and the first page is the one
        // checked and clicked.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bannerview)).getChildAt(0);
        TestBackend.waitFor(() -> pages.getChildCount() > 0);
        byte[] bannerImage = TestBackend.assetImage("billboard/banner_01.png");
        // The page image loads after the page exists, so the test waits until it matches the
        // banner asset.
        TestBackend.waitFor(() -> TestBackend.shows((ImageView) pages.getChildAt(0), bannerImage));
        click(pages.getChildAt(0));
        BannerDesActivity banner = next(main, BannerDesActivity.class);
        // The banner's parcelable "info" extra carries the detail image path.
        assertEquals("billboard/detail_01.png", ((BillboardBean) banner.getIntent().getParcelableExtra("info")).getDetail());
        byte[] detail = TestBackend.assetImage("billboard/detail_01.png");
        TestBackend.waitFor(() -> TestBackend.shows(banner.findViewById(R.id.iv_banner_detail), detail));
        // The peers are closed so their parties end before teardown stops the backend.
        host.close();
        other.close();
    }

    @Test
    public void searchFindsAPartyByNameAndJoinsIt() {
        PartyPeer host = hostParty(backend, "Jazz Night", "");
        PartyPeer other = hostParty(backend, "Rock Hour", "");
        MainActivity main = member(backend);
        TestBackend.waitFor(() -> main.findViewById(R.id.btn_search) != null);
        click(main.findViewById(R.id.btn_search));
        SearchVoicePartyActivity search = next(main, SearchVoicePartyActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("Rock");
        click(search.findViewById(R.id.tv_search));
        // Both conditions are in one wait, so a list that still shows Jazz Night keeps the test
        // waiting instead of passing early.
        TestBackend.waitFor(() -> shown(search.findViewById(R.id.recyclerView), "Rock Hour")
                && !shown(search.findViewById(R.id.recyclerView), "Jazz Night"));
        // The first join button found is used, which is Rock Hour's, the only result left.
        click(search.findViewById(R.id.btn_join_party));
        VoicePartyActivity room = next(search, VoicePartyActivity.class);
        // The room's name is filled in asynchronously, so the test polls it.
        TestBackend.waitFor(() -> "Rock Hour".equals(text(room, R.id.tv_party_name)));
        host.close();
        other.close();
    }
}
