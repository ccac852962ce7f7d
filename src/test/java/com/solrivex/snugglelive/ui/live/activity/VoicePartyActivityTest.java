/*
 * Robolectric tests that drive the voice party room from end to end against a backend started
 * fresh for each test. The app user is either the host, who reaches the room through the main
 * screen's party tab and the open-party screen, or a member, who joins through the PartyTests
 * helpers. PartyPeer objects play the other users over HTTP and record the messages pushed to
 * them. Backend replies and pushes arrive asynchronously, so every check that depends on them
 * waits with TestBackend.waitFor rather than reading the state at once. Helpers chain from
 * openPartyScreen to open to openParty, and requestingSeat must run before grantSeatOne, which
 * accepts the request it queued.
 */
package com.solrivex.snugglelive.ui.live.activity;

import static com.solrivex.snugglelive.TestBackend.click;
import static com.solrivex.snugglelive.ui.live.PartyTests.destroyFinished;
import static com.solrivex.snugglelive.ui.live.PartyTests.hostParty;
import static com.solrivex.snugglelive.ui.live.PartyTests.joinFromList;
import static com.solrivex.snugglelive.ui.live.PartyTests.member;
import static com.solrivex.snugglelive.ui.live.PartyTests.next;
import static com.solrivex.snugglelive.ui.live.PartyTests.recreate;
import static com.solrivex.snugglelive.ui.live.PartyTests.returnResult;
import static com.solrivex.snugglelive.ui.live.PartyTests.seatName;
import static com.solrivex.snugglelive.ui.live.PartyTests.shown;
import static com.solrivex.snugglelive.ui.live.PartyTests.shownDialogView;
import static com.solrivex.snugglelive.ui.live.PartyTests.text;
import static com.solrivex.snugglelive.ui.live.PartyTests.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

import com.alberio.libwswebrtc.WsWebRTCObserver;
import com.alberio.libwswebrtc.client.WebRtcClient;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TestBackend;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.UserPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.MsgUserJoin;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.global.VoicePartyFloatingWindow;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.PartyPeer;
import com.solrivex.snugglelive.ui.live.fragment.PartyStaffsManageFragment;
import com.solrivex.snugglelive.ui.main.activity.AddPartyStaffActivity;
import com.solrivex.snugglelive.ui.main.activity.MainActivity;
import com.solrivex.snugglelive.ui.main.activity.SelectPartyBackgroundActivity;
import com.solrivex.snugglelive.ui.main.activity.OpenVoicePartyActivity;
import com.solrivex.snugglelive.ui.mine.activity.CustomerServiceActivity;
import com.solrivex.snugglelive.ui.mine.activity.FollowingAnchorsActivity;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.widget.dialog.DailyTasksDialog;

import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 44-49 and 59: a party opened, joined, seated, chatted in, managed and closed. The screen is
 * tall enough for the main screen's plain layout to leave the party list some room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VoicePartyActivityTest {
    /**
     * Backend shared by each test and its helpers; set in setUp, shut down in tearDown, and passed
     * to login, PartyPeer and the PartyTests helpers.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // A new backend per test keeps users, sessions, follows and staff from one test out of the
        // next.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Logs the app user out before the backend goes away, so the next test starts logged out
        // against its own fresh backend.
        Application.getApplication().logout();
        backend.shutdown();
    }

    /** The app's user, a broadcaster, on the screen that opens a party, reached from the party tab. */
    private OpenVoicePartyActivity openPartyScreen() {
        // login returns the user's id, and backend.user gives the server-side record, whose fields
        // the test edits directly instead of going through the app.
        Backend.User host = backend.user(TestBackend.login(backend, "Hana"));
        // The permission, identity and mobile are set before the main screen is built; the wait on
        // isBroadcaster below confirms the app then treats this user as a broadcaster.
        host.permission = 2;
        host.identity = true;
        host.mobile = "13800000001";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The create button on the party tab only matters once the app knows the user is a
        // broadcaster, so the test waits for that first.
        TestBackend.waitFor(() -> Application.getApplication().isBroadcaster());
        click(main.findViewById(R.id.radio_voice_party));
        // The party tab's content loads after the tab is tapped, so btn_create can be absent for a
        // while.
        TestBackend.waitFor(() -> main.findViewById(R.id.btn_create) != null);
        click(main.findViewById(R.id.btn_create));
        // next returns the activity that main started, here the open-party screen.
        OpenVoicePartyActivity open = next(main, OpenVoicePartyActivity.class);
        // The roulette option becoming visible is taken as the sign that the screen has loaded;
        // open() assumes this has happened.
        TestBackend.waitFor(() -> open.findViewById(R.id.cl_game_roulette).getVisibility() == View.VISIBLE);
        return open;
    }

    /**
     * Precondition: open is a loaded open-party screen. The room counts as ready only once it
     * shows the typed name, which it reads from the party data it receives.
     */
    private VoicePartyActivity open(OpenVoicePartyActivity open, String name) {
        ((TextView) open.findViewById(R.id.et_party_name)).setText(name);
        click(open.findViewById(R.id.tv_open_party));
        VoicePartyActivity room = next(open, VoicePartyActivity.class);
        TestBackend.waitFor(() -> name.equals(text(room, R.id.tv_party_name)));
        return room;
    }

    private VoicePartyActivity openParty(String name) {
        return open(openPartyScreen(), name);
    }

    @Test
    public void hostOpensPartyAndSitsOnTheHostSeat() {
        VoicePartyActivity room = openParty("Night Songs");
        // The host seat's name label fills in asynchronously with the app user's own nickname.
        TestBackend.waitFor(() -> "Hana".equals(((TextView) room.findViewById(R.id.cl_seat_host).findViewById(R.id.tv_username)).getText().toString()));
        PartyPeer peer = new PartyPeer(backend, "Leo");
        // A second user lists the recommended sessions and must see the new party first, which
        // shows the server stored it under the given name.
        assertEquals("Night Songs", peer.get("/chatev/user/party_sessions?recommended=10").getJSONArray("sessions").getJSONObject(0).getString("name"));
        peer.close();
    }

    /** Job 44: a password typed and then unticked leaves the party open to all. */
    @Test
    public void passwordUntickedBeforeOpeningIsNotSet() {
        OpenVoicePartyActivity open = openPartyScreen();
        // The box is ticked, a password is typed, then the box is unticked again; the typed text
        // stays in the field, so the untick alone must decide.
        click(open.findViewById(R.id.cb_need_password));
        ((TextView) open.findViewById(R.id.et_party_password)).setText("1234");
        click(open.findViewById(R.id.cb_need_password));
        open(open, "Open Door");
        PartyPeer guest = new PartyPeer(backend, "Leo");
        // The listed session's password flag is false, so the leftover text was not sent.
        assertFalse(guest.get("/chatev/user/party_sessions").getJSONArray("sessions").getJSONObject(0).getBooleanValue("password"));
        guest.close();
    }

    @Test
    public void staffNamedWhenOpeningCanManageTheSeats() {
        // This peer gets the same permission that, as hostMakesAMemberStaffAndTakesItBack shows, a
        // user needs to become staff.
        PartyPeer zoe = new PartyPeer(backend, "Zoe");
        zoe.user.permission = 2;
        OpenVoicePartyActivity open = openPartyScreen();
        RecyclerView staffs = open.findViewById(R.id.rv_staffs);
        // On a new open-party screen the staff list holds a single row, whose add icon starts the
        // staff search.
        TestBackend.waitFor(() -> staffs.getChildCount() == 1);
        click(staffs.getChildAt(0).findViewById(R.id.iv_staff_add));
        AddPartyStaffActivity add = next(open, AddPartyStaffActivity.class);
        ((TextView) add.findViewById(R.id.et_search)).setText("Zoe");
        click(add.findViewById(R.id.tv_search));
        RecyclerView found = add.findViewById(R.id.recyclerView);
        // The search result row may appear before its add button is bound, so both are waited for.
        TestBackend.waitFor(() -> found.getChildCount() == 1 && found.getChildAt(0).findViewById(R.id.tv_add_staff) != null);
        click(found.getChildAt(0).findViewById(R.id.tv_add_staff));
        // The search screen closes itself right after the add tap; returnResult then hands its
        // result back to the open-party screen so the chosen staff goes in with the new party.
        assertTrue(add.isFinishing());
        returnResult(open, add);
        VoicePartyActivity room = open(open, "Staffed");

        // The peer joins by the host's actor id, the app user's id, rather than by a session id.
        zoe.post("/chatev/user/party_join", "actor", Application.getApplication().getID());
        TestBackend.waitFor(() -> zoe.got("party_joined"));
        // Among the recorded pushes, the first party_joined body must carry staff set to true.
        assertTrue(zoe.received.stream().filter(m -> "party_joined".equals(m.getJSONObject("content").getString("op")))
                .findFirst().get().getJSONObject("content").getJSONObject("body").getBooleanValue("staff"));
        // As staff, the peer mutes seat 0, the host's seat; the test expects a result of 0 for the
        // call.
        assertEquals(0, zoe.post("/chatev/actor/mute_seat", "category", "party", "seat", "0").getIntValue("result"));
        CheckBox mic = room.findViewById(R.id.cl_seat_host).findViewById(R.id.cb_microphone_status);
        // The host's own mic checkbox turns checked once the mute is pushed back to the room.
        TestBackend.waitFor(mic::isChecked);
        zoe.close();
    }

    /** Job 55: the host makes a member staff from the member list's staff page, then takes it back. */
    @Test
    public void hostMakesAMemberStaffAndTakesItBack() {
        VoicePartyActivity room = openParty("Managed");
        PartyPeer guest = new PartyPeer(backend, "Mia");
        guest.post("/chatev/user/party_join", "actor", Application.getApplication().getID());
        // Two members means the host plus the guest; partyContext is read straight from the room's
        // field.
        TestBackend.waitFor(() -> room.partyContext != null && room.partyContext.getMembers().size() == 2);
        click(room.findViewById(R.id.cl_member_list));
        assertEquals(View.VISIBLE, room.findViewById(R.id.fl_manage_members).getVisibility());
        // The staff page is found among the member manager's child fragments, and paging to the
        // second item shows it.
        PartyStaffsManageFragment staffs = (PartyStaffsManageFragment) room.partyMembersManageFragment.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof PartyStaffsManageFragment).findFirst().get();
        ((ViewPager) room.partyMembersManageFragment.getView().findViewById(R.id.vp_content)).setCurrentItem(1);
        RecyclerView rows = staffs.getView().findViewById(R.id.recyclerView);
        // The guest, not yet staff, is the only row listed.
        TestBackend.waitFor(() -> rows.getChildCount() == 1 && shown(rows.getChildAt(0), "Mia"));

        // Only broadcasters can be staff.
        click(rows.getChildAt(0).findViewById(R.id.tv_add_staff));
        // The first add is refused with a toast because the guest lacks the broadcaster
        // permission.
        TestBackend.waitFor(() -> "Only hosts can be added as staff".equals(ShadowToast.getTextOfLatestToast()));
        // Raising the permission on the server record is enough; the same row's add button then
        // succeeds without rejoining.
        guest.user.permission = 2;
        click(rows.getChildAt(0).findViewById(R.id.tv_add_staff));
        // Success shows twice: the guest is told staff_set, and the row swaps its add button for
        // the remove button.
        TestBackend.waitFor(() -> guest.got("staff_set") && rows.getChildAt(0).findViewById(R.id.tv_remove_staff).getVisibility() == View.VISIBLE);
        click(rows.getChildAt(0).findViewById(R.id.tv_remove_staff));
        TestBackend.waitFor(() -> guest.got("staff_unset"));
        guest.close();
    }

    /**
     * Native graphics decode the background images into real pixels, which the TestBackend.shows
     * comparisons below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hostRenamesTheRoomSwitchesItsGameAndSetsItsNotice() {
        VoicePartyActivity room = openParty("Old Name");
        PartyPeer guest = new PartyPeer(backend, "Mia");
        guest.post("/chatev/user/party_join", "actor", Application.getApplication().getID());
        // For the host, the menu opens the room rules screen, from which the notice, background,
        // name and game are changed.
        click(room.findViewById(R.id.iv_menu));
        PartyRoomRuleActivity rules = next(room, PartyRoomRuleActivity.class);

        click(rules.findViewById(R.id.iv_party_room_settings));
        UpdatePartySettingActivity update = next(rules, UpdatePartySettingActivity.class);
        ((TextView) update.findViewById(R.id.et_party_announcement)).setText("Be kind");
        click(update.findViewById(R.id.tv_confirm));
        // The update screen finishes only after the notice is accepted, then returnResult passes
        // its result to the rules screen.
        TestBackend.waitFor(update::isFinishing);
        returnResult(rules, update);

        click(rules.findViewById(R.id.iv_party_background));
        SelectPartyBackgroundActivity backgrounds = next(rules, SelectPartyBackgroundActivity.class);
        RecyclerView grid = backgrounds.findViewById(R.id.recyclerView);
        // The background picker lists three backgrounds.
        TestBackend.waitFor(() -> grid.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            ImageView shown = grid.getChildAt(i).findViewById(R.id.iv_party_background);
            // Cell i must show the asset numbered i + 1: cell 0 shows party_bg_01.png, cell 2
            // shows party_bg_03.png.
            byte[] served = TestBackend.assetImage("partybackground/party_bg_0" + (i + 1) + ".png");
            TestBackend.waitFor(() -> TestBackend.shows(shown, served));
        }
        // Cell 1 is chosen, so the file expected later is party_bg_02.png.
        click(grid.getChildAt(1).findViewById(R.id.iv_party_background));
        returnResult(rules, backgrounds);

        ((TextView) rules.findViewById(R.id.et_party_name)).setText("New Name");
        click(rules.findViewById(R.id.iv_game_roulette));
        // Tapping the root sends the typed name and roulette choice and closes the rules screen,
        // as the waits and the finishing check below confirm.
        click(rules.findViewById(R.id.cl_root));
        TestBackend.waitFor(() -> "New Name".equals(text(room, R.id.tv_party_name)));
        TestBackend.waitFor(() -> room.findViewById(R.id.iv_game).getVisibility() == View.VISIBLE);
        TestBackend.waitFor(() -> guest.got("switch_extension"));
        // party_update bodies are kept in the order the guest received them; the notice was saved
        // first, so it is the first update.
        List<JSONObject> updates = guest.received.stream().filter(m -> "party_update".equals(m.getJSONObject("content").getString("op")))
                .map(m -> m.getJSONObject("content").getJSONObject("body")).collect(Collectors.toList());
        assertEquals("Be kind", updates.get(0).getString("notice"));
        // The background may come in any later update, so only some update needs to name
        // party_bg_02.png.
        assertTrue(updates.stream().anyMatch(body -> "party_bg_02.png".equals(body.getString("background"))));
        byte[] chosen = TestBackend.assetImage("partybackground/party_bg_02.png");
        // The room's background view, whose id is spelled iv_party_Background, must show the
        // chosen image's pixels.
        TestBackend.waitFor(() -> TestBackend.shows(room.findViewById(R.id.iv_party_Background), chosen));
        assertTrue(rules.isFinishing());
        guest.close();
    }

    @Test
    public void memberJoinsTakesAndLeavesSeatsChatsIsMutedAndKickedOut() {
        // hostParty makes a peer host a party with an empty password; member logs the app user in
        // as a member, and joinFromList opens the room from the list.
        PartyPeer host = hostParty(backend, "Jazz", "");
        VoicePartyActivity room = joinFromList(member(backend), "Jazz");
        TestBackend.waitFor(() -> host.got("user_join"));
        TestBackend.waitFor(() -> "Hana".equals(seatName(room, R.id.cl_seat_host)));
        // The host's seat is pulled over WebRTC a second after the streams come.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowLog.getLogsForTag("WebRTCController").stream().anyMatch(log -> "onEventConnected".equals(log.msg));
        });

        // The host invites the app user to seat 2, which shows an invitation dialog in the room.
        host.post("/chatev/actor/invite_seat", "category", "party", "id", Application.getApplication().getID(), "seat", "2");
        TestBackend.waitFor(() -> shownDialogView(R.id.tv_accept_invitation) != null);
        click(shownDialogView(R.id.tv_accept_invitation));
        TestBackend.waitFor(() -> "Leo".equals(seatName(room, R.id.cl_party_seat_2)));
        // Tapping one's own seat opens NormalSeatMenu; leaving sets the seat back to the
        // empty-seat label.
        click(room.findViewById(R.id.cl_party_seat_2).findViewById(R.id.btn_click));
        click(view(room, "NormalSeatMenu", R.id.tv_leave_seat));
        TestBackend.waitFor(() -> "点击上麦".equals(seatName(room, R.id.cl_party_seat_2)));

        // Tapping the free seat 1 puts the member there, as the following wait confirms.
        click(room.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        TestBackend.waitFor(() -> "Leo".equals(seatName(room, R.id.cl_party_seat_1)));

        click(room.findViewById(R.id.btn_chat));
        ((TextView) room.findViewById(R.id.et_msg)).setText("hello all");
        click(room.findViewById(R.id.iv_send));
        TestBackend.waitFor(() -> host.got("message"));
        TestBackend.waitFor(() -> shown(room.findViewById(R.id.fl_content), "hello all"));
        click(room.findViewById(R.id.iv_announcement));
        // The notice shown comes from the party hostParty set up.
        assertEquals("Be kind", ((TextView) view(room, "announcement", R.id.tv_content)).getText().toString());

        // Seat 1 is now the member's, so muting it checks the member's own mic box.
        host.post("/chatev/actor/mute_seat", "category", "party", "seat", "1");
        CheckBox mic = room.findViewById(R.id.cl_party_seat_1).findViewById(R.id.cb_microphone_status);
        TestBackend.waitFor(mic::isChecked);

        host.post("/chatev/actor/kick_out", "category", "party", "id", Application.getApplication().getID());
        // Being kicked out finishes the room and shows the kick-out toast.
        TestBackend.waitFor(room::isFinishing);
        assertEquals("您已被房管踢出语音厅。", ShadowToast.getTextOfLatestToast());
        host.close();
    }

    /** Job 21 in a party: the member follows the host from her card, then unfollows her. */
    @Test
    public void memberFollowsAndUnfollowsTheHostFromHerCard() {
        PartyPeer host = hostParty(backend, "Cards", "");
        VoicePartyActivity room = joinFromList(member(backend), "Cards");
        // Tapping the host's avatar opens the profile card, whose follow label toggles between the
        // two states checked below.
        click(room.findViewById(R.id.siv_anchor_avatar));
        TextView follow = (TextView) view(room, "simpleProfileDialog", R.id.tv_follow);
        TestBackend.waitFor(() -> "关注".equals(follow.getText().toString()));
        click(follow);
        TestBackend.waitFor(() -> "取消关注".equals(follow.getText().toString()));
        // The server's follower count moves from 1 back to 0, so each tap really reached the
        // backend.
        assertEquals(1, host.get("/chatev/user/follower_count?id=" + host.user.id).getIntValue("count"));
        click(follow);
        TestBackend.waitFor(() -> "关注".equals(follow.getText().toString()));
        assertEquals(0, host.get("/chatev/user/follower_count?id=" + host.user.id).getIntValue("count"));
        host.close();
    }

    /** Job 48: a member opening a card from the audience row is offered no host actions. */
    @Test
    public void memberIsOfferedNoHostActionsOnAnAudienceCard() {
        PartyPeer host = hostParty(backend, "Lounge", "");
        PartyPeer guest = new PartyPeer(backend, "Mia");
        // The guest joins by session id before the app user, so she is in the audience row when
        // the member's room opens.
        guest.post("/chatev/user/party_join", "session",
                guest.get("/chatev/user/party_sessions").getJSONArray("sessions").getJSONObject(0).getString("id"));
        VoicePartyActivity room = joinFromList(member(backend), "Lounge");
        RecyclerView audience = room.findViewById(R.id.rv_members_anchor);
        TestBackend.waitFor(() -> audience.findViewHolderForAdapterPosition(0) != null);
        // Position 0 of the audience row is an ordinary member; tapping her avatar opens
        // memberMenu.
        click(audience.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siv_avatar));
        // Both host actions, hug to seat and kick out, are hidden from a member.
        assertEquals(View.GONE, view(room, "memberMenu", R.id.tv_hug_the_seat).getVisibility());
        assertEquals(View.GONE, view(room, "memberMenu", R.id.tv_kick_out).getVisibility());
        guest.close();
        host.close();
    }

    @Test
    public void passwordPartyRefusesAWrongPasswordThenAdmits() throws Exception {
        PartyPeer host = hostParty(backend, "Secret Room", "1234");
        MainActivity main = member(backend);
        // execute runs the follow synchronously, so the host is already followed when the
        // following list loads.
        Application.mEngine.followUser(Application.getApplication().getToken(), host.user.id).execute();
        click(main.findViewById(R.id.radio_mine));
        TestBackend.waitFor(() -> main.findViewById(R.id.cl_following_users) != null);
        click(main.findViewById(R.id.cl_following_users));
        FollowingAnchorsActivity anchors = next(main, FollowingAnchorsActivity.class);
        RecyclerView list = anchors.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The same row's button is tapped for both attempts, each opening a fresh password dialog.
        View goFindHer = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_go_find_her);

        click(goFindHer);
        ((TextView) view(anchors, "inputPartyPassword", R.id.et_password)).setText("0000");
        click(view(anchors, "inputPartyPassword", R.id.tv_confirm));
        // A wrong password gives the wrong-password toast, and the host is told of no join.
        TestBackend.waitFor(() -> anchors.getString(R.string.tip_party_wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(host.got("user_join"));

        click(goFindHer);
        ((TextView) view(anchors, "inputPartyPassword", R.id.et_password)).setText("1234");
        click(view(anchors, "inputPartyPassword", R.id.tv_confirm));
        // With the right password the room opens from the following list and the host hears the
        // join.
        VoicePartyActivity room = next(anchors, VoicePartyActivity.class);
        TestBackend.waitFor(() -> "Secret Room".equals(text(room, R.id.tv_party_name)));
        assertTrue(host.got("user_join"));
        host.close();
    }

    @Test
    public void hostGrantsASeatRequestThenMutesAndKicksOut() {
        VoicePartyActivity room = openParty("Open Mic");
        PartyPeer guest = new PartyPeer(backend, "Mia");
        String session = guest.get("/chatev/user/party_sessions").getJSONArray("sessions").getJSONObject(0).getString("id");
        // The guest joins by session id, then asks for a seat, which puts a request in the host's
        // queue.
        guest.post("/chatev/user/party_join", "session", session);
        guest.post("/chatev/user/take_seat", "category", "party");
        // The queue icon showing is the sign that a request is waiting.
        TestBackend.waitFor(() -> room.findViewById(R.id.iv_view_queue).getVisibility() == View.VISIBLE);
        grantSeatOne(room, "Mia");

        click(room.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        // The host's seat menu on the guest's seat offers mute, which is pushed to the guest.
        click(view(room, "NormalSeatMenu", R.id.tv_mute_seat));
        TestBackend.waitFor(() -> guest.got("mute_seat"));
        click(room.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        click(view(room, "NormalSeatMenu", R.id.tv_kick_out));
        TestBackend.waitFor(() -> guest.got("kicked_out"));
        // Kicking the guest out frees seat 1, which shows the empty-seat label again.
        TestBackend.waitFor(() -> "点击上麦".equals(seatName(room, R.id.cl_party_seat_1)));
        guest.close();
    }

    /** A member (another user) who joins the app user's room and asks for a seat. */
    private PartyPeer requestingSeat(VoicePartyActivity room, String name) {
        // Joins the app user's room and asks for a seat; the caller must close the returned peer.
        PartyPeer guest = new PartyPeer(backend, name);
        guest.post("/chatev/user/party_join", "actor", Application.getApplication().getID());
        guest.post("/chatev/user/take_seat", "category", "party");
        // Waits until the room shows the queue icon, so grantSeatOne can open the queue at once.
        TestBackend.waitFor(() -> room.findViewById(R.id.iv_view_queue).getVisibility() == View.VISIBLE);
        return guest;
    }

    /** The host accepts the first waiting request from the queue and gives the member seat 1. */
    private static void grantSeatOne(VoicePartyActivity room, String name) {
        click(room.findViewById(R.id.iv_view_queue));
        click(view(room, "requestQueue", R.id.iv_accept_seat));
        // Accepting opens the select_seat picker, whose rows fill in after it shows.
        RecyclerView seats = (RecyclerView) view(room, "select_seat", R.id.rv_seats);
        // More than one row is needed before row 1 can be tapped.
        TestBackend.waitFor(() -> seats.getChildCount() > 1);
        click(seats.getChildAt(1).findViewById(R.id.btn_click));
        click(view(room, "select_seat", R.id.tv_confirm));
        // Row 1 in the picker ends up as seat 1 in the room, as this wait confirms.
        TestBackend.waitFor(() -> name.equals(seatName(room, R.id.cl_party_seat_1)));
    }

    /** The seat menu, profile card, seat picker and request queue, open while the room is re-created, come back as they were. */
    @Test
    public void seatDialogsOpenWhileTheRoomIsRecreatedComeBack() {
        // Builds four open dialogs before recreation: the profile card, the seat menu, the seat
        // picker and the request queue.
        VoicePartyActivity first = openParty("Open Mic");
        PartyPeer mia = requestingSeat(first, "Mia");
        grantSeatOne(first, "Mia");
        click(first.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        click(view(first, "NormalSeatMenu", R.id.tv_view_profile));
        // The view calls without asserts here only check that each dialog is open before the next
        // one is opened.
        view(first, "simpleProfileDialog", R.id.tv_username);
        click(first.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        view(first, "NormalSeatMenu", R.id.tv_mute_seat);

        // A second request is queued so the picker has a request to be for.
        PartyPeer zoe = requestingSeat(first, "Zoe");
        click(first.findViewById(R.id.iv_view_queue));
        click(view(first, "requestQueue", R.id.iv_accept_seat));
        view(first, "select_seat", R.id.rv_seats);
        click(first.findViewById(R.id.iv_view_queue));
        view(first, "requestQueue", R.id.fl_seat_requests);

        // recreate returns the new activity instance; the checks below look for each dialog on it.
        VoicePartyActivity room = recreate(first);
        assertEquals(View.VISIBLE, view(room, "NormalSeatMenu", R.id.tv_mute_seat).getVisibility());
        // The picker's title still names the second requester, so it came back for the same
        // request.
        assertEquals("抱Zoe上座", ((TextView) view(room, "select_seat", R.id.tv_title)).getText().toString());
        view(room, "requestQueue", R.id.fl_seat_requests);
        // The profile card refills its name after recreation, so it is waited for.
        TestBackend.waitFor(() -> "Mia".equals(((TextView) view(room, "simpleProfileDialog", R.id.tv_username)).getText().toString()));
        mia.close();
        zoe.close();
    }

    /** A renamed room sends no flags, so a member's seat request still waits for the host. */
    @Test
    public void renamingTheRoomKeepsTheSeatRequestsWaiting() {
        VoicePartyActivity room = openParty("Open Mic");
        PartyPeer guest = requestingSeat(room, "Mia");
        click(room.findViewById(R.id.iv_menu));
        PartyRoomRuleActivity rules = next(room, PartyRoomRuleActivity.class);
        ((TextView) rules.findViewById(R.id.et_party_name)).setText("Late Mic");
        click(rules.findViewById(R.id.cl_root));
        TestBackend.waitFor(() -> "Late Mic".equals(text(room, R.id.tv_party_name)));
        // The queue icon stays visible after the rename, so the waiting request was kept.
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_view_queue).getVisibility());
        guest.close();
    }

    /** A seat request that comes while the countdown walks the waiting requests leaves that walk going. */
    @Test
    public void aSeatRequestArrivingWhileTheCountdownScansLeavesTheScanGoing() {
        VoicePartyActivity room = openParty("Open Mic");
        PartyPeer mia = requestingSeat(room, "Mia");
        // The iterator is taken while the context holds one request, before the second one
        // arrives.
        Iterator<MsgPartyContext.ContentBean.BodyBean.SeatRequestBean> scan = room.getPartyContext().getSeat_requests().iterator();
        PartyPeer zoe = requestingSeat(room, "Zoe");
        // Waits until the context holds both requests.
        TestBackend.waitFor(() -> room.getPartyContext().getSeat_requests().size() == 2);
        // Had the list behind the iterator been changed in place and failed fast, next would throw
        // here; the walk must still yield the first request.
        assertEquals("Mia", scan.next().getProfile().getNickname());
        mia.close();
        zoe.close();
    }

    @Test
    public void hostClosesThePartyAndTheMemberIsShownItsEnd() {
        VoicePartyActivity room = openParty("Last Dance");
        PartyPeer guest = new PartyPeer(backend, "Mia");
        guest.post("/chatev/user/party_join", "actor", Application.getApplication().getID());

        click(room.findViewById(R.id.iv_menu));
        PartyRoomRuleActivity settings = next(room, PartyRoomRuleActivity.class);
        // The host exits from the rules screen and confirms in the dialog that follows.
        click(settings.findViewById(R.id.iv_party_exit));
        click(shownDialogView(R.id.confirm_btn));
        assertTrue(settings.isFinishing());
        // Passing the finished rules screen's result to the room is what makes the room end the
        // party and finish.
        returnResult(room, settings);
        TestBackend.waitFor(() -> guest.got("party_ended"));
        assertTrue(room.isFinishing());
        guest.close();
    }

    @Test
    public void memberIsShownTheEndWhenTheHostCloses() {
        PartyPeer host = hostParty(backend, "Slow Songs", "");
        VoicePartyActivity room = joinFromList(member(backend), "Slow Songs");
        // The host closes the party through the backend while the member is inside.
        host.post("/chatev/actor/party_close");
        VoicePartyEndActivity end = next(room, VoicePartyEndActivity.class);
        // The end screen shows the party's name and the host's nickname.
        assertEquals("Slow Songs", text(end, R.id.tv_party_name));
        assertEquals("Hana", text(end, R.id.tv_username));
        assertTrue(room.isFinishing());
        host.close();
    }

    @Test
    public void memberMinimizesToTheFloatingWindowComesBackThenLeavesFromIt() {
        PartyPeer host = hostParty(backend, "Floating", "");
        MainActivity main = member(backend);
        VoicePartyActivity room = joinFromList(main, "Floating");
        // Minimizing finishes the room and shows the floating window instead.
        minimize(room);
        assertTrue(room.isFinishing());
        assertTrue(VoicePartyFloatingWindow.getInstance().isShowing());
        // A window token means the bubble has been attached to the window manager.
        TestBackend.waitFor(() -> bubble(main).getWindowToken() != null);
        // The window pulls the host seat's audio itself.
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View player = ((ViewGroup) bubble(main).findViewById(R.id.fl_rtc_player)).getChildAt(0);
            // Each poll moves the looper forward, then checks the player inside fl_rtc_player;
            // compareTo reaching zero or more means connected or a later state.
            return player != null && ((WebRtcClient) ReflectionHelpers.getField(player, "mWsWebRTCClient")).getConnState()
                    .compareTo(WsWebRTCObserver.ConnState.STATE_WEBRTC_CONNECTED) >= 0;
        });
        click(bubble(main));
        VoicePartyActivity back = next(main, VoicePartyActivity.class);
        TestBackend.waitFor(() -> "Floating".equals(text(back, R.id.tv_party_name)));
        // Coming back from the bubble is not a leave, so the host has seen no user_leave.
        assertFalse(host.got("user_leave"));

        minimize(back);
        TestBackend.waitFor(() -> bubble(main).getWindowToken() != null);
        // The bubble's close button both leaves the party and hides the window.
        click(bubble(main).findViewById(R.id.ib_close));
        TestBackend.waitFor(() -> host.got("user_leave"));
        assertFalse(VoicePartyFloatingWindow.getInstance().isShowing());
        host.close();
    }

    /** Shrinks the room to the floating window from the member's room settings. */
    private static void minimize(VoicePartyActivity room) {
        // Opens the member's room settings and taps the close-up button; returnResult hands that
        // result to the room.
        click(room.findViewById(R.id.iv_menu));
        UserPartySettingsActivity settings = next(room, UserPartySettingsActivity.class);
        click(settings.findViewById(R.id.iv_party_close_up));
        returnResult(room, settings);
    }

    /** The floating window shown over the activity. */
    private static View bubble(AppCompatActivity activity) {
        // Reads the views added to the activity's window manager and picks the one holding a close
        // button; get throws if none is attached.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        return windows.getViews().stream().filter(v -> v.findViewById(R.id.ib_close) != null).findFirst().get();
    }

    @Test
    public void roomShowsTheDayTasksWithThePartyJoinedAndOffersTheNewbiePack() {
        PartyPeer host = hostParty(backend, "Tasks", "");
        VoicePartyActivity room = joinFromList(member(backend), "Tasks");
        click(room.findViewById(R.id.btn_daily_task));
        // More than one daily tasks dialog can be shown over the test, so only a showing one built
        // on the room's context counts.
        TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DailyTasksDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == room));
        Dialog tasks = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DailyTasksDialog && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == room).findFirst().get();
        RecyclerView list = tasks.findViewById(R.id.rv_daily_tasks);
        // Row 2 may not be bound at once, so the test waits for it.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        View joined = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Join a party", ((TextView) joined.findViewById(R.id.tv_task_name)).getText().toString());
        // Having joined a party, the member can claim that task's reward.
        assertEquals(View.VISIBLE, joined.findViewById(R.id.btn_receive_reward).getVisibility());
        tasks.dismiss();

        View pack = room.findViewById(R.id.iv_newbie_pack);
        // The newbie pack button appears after the room loads; tapping it opens the wallet screen.
        TestBackend.waitFor(() -> pack.getVisibility() == View.VISIBLE);
        click(pack);
        next(room, MyWalletActivity.class);
        host.close();
    }

    /** Jobs 45-47: a member who left one party joins another from the list, takes a seat and chats there. */
    @Test
    public void memberLeavesAPartyThenJoinsAnotherAndTakesASeat() {
        PartyPeer first = hostParty(backend, "First Room", "");
        PartyPeer second = hostParty(backend, "Second Room", "");
        MainActivity main = member(backend);
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The number of lifecycle observers on the app's process is noted before any room exists.
        int appWatchers = app.getObserverCount();
        VoicePartyActivity room = joinFromList(main, "First Room");
        click(room.findViewById(R.id.iv_menu));
        UserPartySettingsActivity settings = next(room, UserPartySettingsActivity.class);
        click(settings.findViewById(R.id.iv_party_exit));
        returnResult(room, settings);
        // Leaving from the member settings tells the first host user_leave.
        TestBackend.waitFor(() -> first.got("user_leave"));
        // destroyFinished destroys activities that have finished, so the room's teardown runs
        // before the checks below.
        destroyFinished();
        // The room left behind no longer hears headset changes or the app going to the background.
        Object headsetReceiver = ReflectionHelpers.getField(room, "mReceiver");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.getBroadcastReceiver() == headsetReceiver));
        // The room's process lifecycle observer must be gone, leaving the count as it was before
        // joining.
        assertEquals(appWatchers, app.getObserverCount());

        VoicePartyActivity again = joinFromList(main, "Second Room");
        TestBackend.waitFor(() -> second.got("user_join"));
        // Two seconds of looper time let the new room's delayed work run before its members are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.waitFor(() -> again.partyContext != null && again.partyContext.getMembers().stream()
                .anyMatch(m -> m.getId().equals(Application.getApplication().getID())));
        click(again.findViewById(R.id.cl_party_seat_1).findViewById(R.id.btn_click));
        TestBackend.waitFor(() -> "Leo".equals(seatName(again, R.id.cl_party_seat_1)));
        click(again.findViewById(R.id.btn_chat));
        ((TextView) again.findViewById(R.id.et_msg)).setText("hi again");
        click(again.findViewById(R.id.iv_send));
        TestBackend.waitFor(() -> second.got("message"));
        first.close();
        second.close();
    }

    /** A room screen that hears the member's own join before any party context reached it counts nobody. */
    @Test
    public void ownJoinHeardBeforeThePartyContextIsPassedOver() {
        TestBackend.login(backend, "Leo");
        // The room is built with no party joined, so it has received no party context.
        VoicePartyActivity room = Robolectric.buildActivity(VoicePartyActivity.class).setup().get();
        MsgUserJoin join = new MsgUserJoin();
        join.setCategory("party");
        join.getContent().getBody().setId(Application.getApplication().getID());
        // A party join message carrying the app user's own id is fired through the event manager,
        // as if pushed.
        AndroidEventManager.getInstance().runEvent(TvEventCode.Msg_User_Join_EVENT, join);
        shadowOf(Looper.getMainLooper()).idle();
        // With no context to update, the join is ignored and partyContext stays null.
        assertEquals(null, room.partyContext);
    }

    /** Job 57: the member's room settings turn gift effects off and ear return on, kept for later rooms, and report the host. */
    @Test
    public void memberTurnsEffectsOffThenLeavesFromTheRoomSettings() {
        PartyPeer host = hostParty(backend, "Quiet Room", "");
        VoicePartyActivity room = joinFromList(member(backend), "Quiet Room");
        click(room.findViewById(R.id.iv_menu));
        UserPartySettingsActivity settings = next(room, UserPartySettingsActivity.class);
        click(settings.findViewById(R.id.iv_party_effect));
        click(settings.findViewById(R.id.iv_ear_return));
        // Each tap flips one room setting: gift effects off and ear return on.
        TestBackend.waitFor(() -> !room.isPlayEffect() && room.isEarReturn);
        // The settings are saved as JSON under USER_VOICE_PARTY_SETTINGS, so the next room reads
        // the same choices.
        UserPartySettingsBean kept = JsonUtil.parseObject(Settings.USER_VOICE_PARTY_SETTINGS.getValue(room), UserPartySettingsBean.class);
        assertFalse(kept.isShowEffect());
        assertTrue(kept.isOpenEarReturn());
        click(settings.findViewById(R.id.iv_party_report));
        CustomerServiceActivity report = next(settings, CustomerServiceActivity.class);
        // Reporting opens customer service for the category actor with the host's id.
        assertEquals("actor", report.getIntent().getStringExtra("category"));
        assertEquals(host.user.id, report.getIntent().getStringExtra("id"));
        // Exiting from the settings, followed by returnResult, makes the room leave the party and
        // finish.
        click(settings.findViewById(R.id.iv_party_exit));
        returnResult(room, settings);
        TestBackend.waitFor(() -> host.got("user_leave"));
        assertTrue(room.isFinishing());
        host.close();
    }
}
