/*
 * Robolectric tests of user search, reached the way the app reaches it. setUp seeds Bea and Cleo,
 * logs in as Ana, opens MainActivity, switches tabs with radio_mutual_look, clicks
 * MutualLookFragment's search button, asserts that SearchUserActivity was requested and builds it
 * from that intent. Each test then types a keyword and taps search through searchFor. The tests
 * check that a lowercase part of a name finds the user, that a miss shows the empty state, and
 * that a blank keyword starts nothing. tearDown destroys the search screen before MainActivity.
 */
package com.solrivex.snugglelive.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.fragment.MutualLookFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: searching users from the discover tab's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchUserActivityTest {
    private Backend backend;
    private ActivityController<MainActivity> main;
    private ActivityController<SearchUserActivity> search;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        backend.addUser("Bea");
        backend.addUser("Cleo");
        TestBackend.login(backend, "Ana");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.radio_mutual_look).performClick();
        // Lets the tab switch commit, so MutualLookFragment and its view exist before the loop
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks search on each MutualLookFragment found; if there were none, the next lines would
        // fail on a null intent.
        for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof MutualLookFragment) {
                tab.getView().findViewById(R.id.btn_search).performClick();
            }
        }
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), next.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchUserActivity.class, next).setup();
    }

    @After
    public void tearDown() {
        search.pause().stop().destroy();
        main.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    private void searchFor(String keyword) {
        ((EditText) search.get().findViewById(R.id.et_search)).setText(keyword);
        search.get().findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void findsUsersByPartOfTheirName() {
        // A lowercase fragment of "Cleo" tests matching on part of a name regardless of case.
        searchFor("cle");
        RecyclerView list = search.get().findViewById(R.id.recyclerView);
        // Only Cleo contains "cle"; neither Ana nor Bea does, so exactly one row is expected.
        TestBackend.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Cleo", ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        // The empty state stays hidden when results exist.
        assertEquals(View.GONE, search.get().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        searchFor("Zed");
        TestBackend.waitFor(() -> search.get().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // While the empty state shows, the list itself is hidden.
        assertEquals(View.GONE, search.get().findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void anEmptyKeywordSendsNothing() {
        // Two spaces count as an empty keyword, so the input is trimmed before it is checked.
        searchFor("  ");
        // Checked immediately with no waiting: no ProgressDialog is taken to mean no search began.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals(View.GONE, search.get().findViewById(R.id.tv_empty).getVisibility());
    }
}
