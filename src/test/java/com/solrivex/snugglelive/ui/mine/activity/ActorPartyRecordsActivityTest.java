/*
 * Checks that a broadcaster can open her party records from the mine tab and that the screen lists
 * each hosted party and sums them. The test seeds two party records on the backend and drives
 * MainActivity to the records entry. It then builds ActorPartyRecordsActivity from the intent that
 * MainActivity started and polls until the list and the totals line show the seeded data.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Mine;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 72: the anchor's party records and their totals, from the anchor's mine page. */
@RunWith(RobolectricTestRunner.class)
public class ActorPartyRecordsActivityTest {
    private Backend backend;

    @After
    public void tearDown() {
        Application.getApplication().logout();
        backend.shutdown();
    }

    @Test
    public void recordsAndTotalsOfTheHostedParties() {
        backend = TestBackend.start();
        Backend.User user = backend.user(TestBackend.login(backend, "Ana"));
        // Permission 2 is what the app must report as a broadcaster, and the test waits for that
        // before it opens the mine tab.
        user.permission = 2;
        long now = System.currentTimeMillis() / 1000;
        // Times are in seconds, so this party lasts 7200 - 5400 = 1800 s and the next one lasts
        // 3600 - 3000 = 600 s.
        Mine.of(backend).addPartyRecord(user.id, now - 7200, now - 5400, 300);
        Mine.of(backend).addPartyRecord(user.id, now - 3600, now - 3000, 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        main.findViewById(R.id.radio_mine).performClick();
        // The mine tab fills in asynchronously, so the entry may not exist right after the tab is
        // clicked.
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_voice_room_records) != null);
        main.findViewById(R.id.cl_voice_room_records).performClick();
        ActorPartyRecordsActivity records = Robolectric.buildActivity(ActorPartyRecordsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView list = records.findViewById(R.id.recyclerView);
        // There should be exactly one row per seeded record.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView totals = records.findViewById(R.id.tv_party_statistics);
        // The expected totals are 2 parties, 1800 + 600 = 2400 s formatted by the app's own
        // duration formatter, and 300 + 200 = 500.
        TestBackend.waitFor(() -> totals.getText().toString().equals(records.getString(R.string.mine_party_statistics,
                2, TimeUtils.getInstance().getCallDuration(2400), 500)));
    }
}
