/*
 * Checks the discover tab's online, recommended, new and nearby lists as Ana sees them. Each test
 * first adds or prepares other users in the backend, then calls openDiscover. page finds a list
 * fragment inside MutualLookFragment's child manager, and names reads the usernames of its
 * laid-out rows. Lists load asynchronously, so every check polls names until it matches. Other
 * users are made online or given a position by calling the backend with their own tokens over
 * OkHttp. tearDown destroys the activity through controller, so every test must call openDiscover
 * first.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.ProfileHomeActivity;
import com.solrivex.snugglelive.ui.main.activity.UserProfileActivity;
import com.solrivex.snugglelive.widget.dialog.PermissionReqTipDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 14–17 and 20: the discover tab's four user lists, from the home screen of a returning user. */
@RunWith(RobolectricTestRunner.class)
public class MutualLookFragmentTest {
    private Backend backend;
    private String ana;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        ana = TestBackend.login(backend, "Ana");
    }

    @After
    public void tearDown() {
        // controller is set only by openDiscover; tearDown would fail with a NullPointerException
        // for a test that never called it.
        controller.pause().stop().destroy();
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** Ana starts the app with her stored token and, once her profile is in, opens the discover tab. */
    private void openDiscover() {
        // The token stored by login is what the new MainActivity uses. Other users must already
        // exist in the backend at this point.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestBackend.waitFor(() -> "Ana".equals(Application.getApplication().getNickname()));
        main.findViewById(R.id.radio_mutual_look).performClick();
        // Idling the main looper runs the fragment work queued by the tab click, so the page
        // fragments exist before page searches for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the child fragments of MutualLookFragment. It returns null if the page has not
     * been created, or returns a null view if the page's view does not exist yet.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MutualLookFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /** The names a page's list shows, top to bottom; an empty list's "nothing here" row has none. */
    private String names(Class<? extends Fragment> type) {
        // A page that is not there yet gives "", which never matches an expected name, so waitFor
        // keeps polling.
        View page = page(type);
        if (page == null) {
            return "";
        }
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StringBuilder names = new StringBuilder();
        // Only the rows the RecyclerView currently has laid out are read, so names of rows
        // scrolled off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_username);
            if (name != null) {
                // Joins the names with commas and no spaces. For example, rows Cleo then Bea give
                // "Cleo,Bea".
                names.append(names.length() == 0 ? "" : ",").append(name.getText());
            }
        }
        return names.toString();
    }

    private void clickTab(String title) {
        click(main.getWindow().getDecorView(), title);
    }

    /**
     * Depth first, this clicks the first TextView whose text equals the given text. contentEquals
     * also matches styled text. performClick returns false when the view has no click listener,
     * and then the search goes on to later siblings.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String call(String token, String path) throws Exception {
        // Sends a GET request authorised with the given user's token and returns the raw response
        // body as a string.
        Request request = new Request.Builder().url(backend.baseUrl() + path).header("Authorization", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    @Test
    public void onlineTabListsUsersWhoseAppIsConnected() {
        String bea = backend.addUser("Bea");
        backend.addUser("Cleo");
        // Bea's app is open: her websocket is connected once a push reaches it.
        new OkHttpClient().newWebSocket(new Request.Builder().url(backend.wsUrl()).header("Authorization", bea).build(),
                new WebSocketListener() {
                });
        // push returns a count, and it is positive once the socket has been registered. So the
        // push is retried until Bea's connection is known.
        TestBackend.waitFor(() -> backend.push(backend.user(bea).id, "ping", "ping", null) > 0);
        openDiscover();
        TestBackend.waitFor(() -> names(OnLineFragment.class).equals("Bea"));
    }

    @Test
    public void recommendedTabOpensTheProfileOfAUserTapped() {
        String bea = backend.addUser("Bea");
        openDiscover();
        TestBackend.waitFor(() -> names(RecommendUsersFragment.class).equals("Bea"));
        RecyclerView list = page(RecommendUsersFragment.class).findViewById(R.id.recyclerView);
        // The click goes to the avatar of the first row, which is Bea, the only user listed.
        list.getChildAt(0).findViewById(R.id.item_user_avatar).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen receives the tapped user's backend id as the "id" extra.
        assertEquals(backend.user(bea).id, next.getStringExtra("id"));
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class, next).setup();
        TestBackend.waitFor(() -> "Bea".contentEquals(((TextView) profile.get().findViewById(R.id.tv_username)).getText()));
        // The profile activity is destroyed here because tearDown only handles the main
        // controller.
        profile.pause().stop().destroy();
    }

    @Test
    public void aBroadcasterOpensTheirProfileHome() {
        String bea = backend.addUser("Bea");
        // The recommend step is the same as in the previous test; only permission 2 differs, and
        // the avatar click now leads to ProfileHomeActivity instead of UserProfileActivity.
        backend.user(bea).permission = 2;
        openDiscover();
        TestBackend.waitFor(() -> names(RecommendUsersFragment.class).equals("Bea"));
        ((RecyclerView) page(RecommendUsersFragment.class).findViewById(R.id.recyclerView))
                .getChildAt(0).findViewById(R.id.item_user_avatar).performClick();
        assertEquals(ProfileHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsKeepToTheGenderTheUserLooksFor() {
        backend.user(backend.addUser("Bea")).gender = 2;
        backend.user(backend.addUser("Carl")).gender = 1;
        // Bea has gender 2 and Carl has gender 1. Ana's orientation is set to 2, and only Bea must
        // be listed.
        backend.user(ana).sexual_orientation = 2;
        openDiscover();
        TestBackend.waitFor(() -> names(RecommendUsersFragment.class).equals("Bea"));
    }

    @Test
    public void newTabListsTheNewestFirst() {
        backend.addUser("Bea");
        // Cleo is added after Bea, so newest first gives "Cleo,Bea".
        backend.addUser("Cleo");
        openDiscover();
        clickTab("新人");
        TestBackend.waitFor(() -> names(NewUserFragment.class).equals("Cleo,Bea"));
    }

    @Test
    public void nearbyTabAsksForLocationThenListsTheNearestFirst() throws Exception {
        // The responses are ignored; each user queries nearby users with a position, so the
        // backend knows that position before Ana looks.
        call(backend.addUser("Far"), "chatev/user/nearby_users?lon=2.35&lat=48.86");
        call(backend.addUser("Near"), "chatev/user/nearby_users?lon=13.41&lat=52.53");
        openDiscover();
        clickTab("附近");
        // Opening the nearby tab first shows the permission tip dialog, under the tag
        // "locationPermission".
        TestBackend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("locationPermission") instanceof PermissionReqTipDialog);

        LocationManager location = main.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric does not show the system permission prompt, so the grant is delivered to the
        // activity by hand after the permissions are granted on the shadow application.
        main.onRequestPermissionsResult(9, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The simulated position lies close to Near's reported position, so Near comes first and
        // Far second.
        Location here = new Location(LocationManager.FUSED_PROVIDER);
        here.setLongitude(13.40);
        here.setLatitude(52.52);
        shadowOf(location).simulateLocation(here);
        TestBackend.waitFor(() -> names(NearbyFragment.class).equals("Near,Far"));
        // After the grant and a location fix, the tip dialog must be gone.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("locationPermission"));
        RecyclerView list = page(NearbyFragment.class).findViewById(R.id.recyclerView);
        // The first row is labelled "<1km" and the second "877km". These are compared with the
        // exact text shown.
        assertEquals("<1km", ((TextView) list.getChildAt(0).findViewById(R.id.tv_location)).getText().toString());
        assertEquals("877km", ((TextView) list.getChildAt(1).findViewById(R.id.tv_location)).getText().toString());
    }
}
