/*
 * Lets the user mark party members as staff, with a local cap of five. One list shows the current
 * staff followed by the other online members. Text in the search box switches the view to server
 * search results, from which users can also be added. Staff changes are sent as pushed Http events
 * and applied locally only when onEventRunEnd receives the matching result. That result then
 * updates staffList, list and the adapter, and, for the host, the stored party settings. Search
 * paging is tracked by skip, and keyword, gender and orientation are sent with every page request.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.StaffsResultModel;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.ErrorCodeUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.ManageStaffAdapter;
import com.solrivex.snugglelive.ui.live.adpapter.PartyAddStaffUsersAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.ClearEditText;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class PartyStaffsManageFragment extends AppFragment implements PartyAddStaffUsersAdapter.AddStaff {

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;


    /**
     * adapter shows staff and members, and searchUserAdapter shows search results; onTextChange
     * decides which one the RecyclerView uses.
     */
    ManageStaffAdapter adapter;
    PartyAddStaffUsersAdapter searchUserAdapter;

    private Unbinder unbinder;
    /**
     * Built with staffList's entries first, then the other members. It is shared with
     * ManageStaffAdapter, so it is edited in place.
     */
    private ArrayList<SimpleProfileBean> list;

    public PartyStaffsManageFragment() {
    }

    ArrayList<UserBean> userList;

    /**
     * skip counts pages, not rows: the offset sent is skip * resultsPerPage, so skip 2 with 20 per
     * page asks for rows from "40".
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    private String gender = null;
    private String sexual_oratation = null;
    /**
     * Sent as the sixth argument of Http_findUsers and read back at index 5 in onEventRunEnd,
     * where it decides whether results replace or extend userList.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;
    /**
     * Kept between calls so refresh and load-more keep paging through the same search.
     */
    String keyword = "";
    /**
     * Current staff; used for the five-staff cap, for duplicate checks and as the head of list,
     * and written to the stored settings.
     */
    private ArrayList<SimpleProfileBean> staffList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_staff, null);
        unbinder = ButterKnife.bind(this, view);
        addEventListener(TvEventCode.Http_findUsers);
        addEventListener(TvEventCode.Local_Msg_UpdateMembers);
        addEventListener(TvEventCode.Http_actor_get_staffs);
        addEventListener(TvEventCode.Http_actor_add_staff);
        addEventListener(TvEventCode.Http_actor_remove_staff);
        initData();
        // Initial staff load. Its result fills staffList and then builds list through
        // updateOnlineMembers.
        pushEvent(TvEventCode.Http_actor_get_staffs, "party");
        return view;
    }

    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key restarts from page 0. The final 1 equals REFRESH, so results replace
        // userList. Unlike onSearch, an empty keyword is still sent. Returning false leaves the
        // editor action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSearch.getText().toString();
            skip = 0;
            pushEvent(TvEventCode.Http_findUsers,
                    keyword,
                    gender,
                    sexual_oratation,
                    skip * resultsPerPage + "",
                    resultsPerPage + "", 1);
            showLoadingDialog();
        }
        return false;
    }

    @OnClick(R.id.tv_search)
    public void onSearch(View view) {
        keyword = etSearch.getText().toString();
        // An empty keyword sends nothing and shows no dialog.
        if (!TextUtils.isEmpty(keyword)) {
            skip = 0;
            pushEvent(TvEventCode.Http_findUsers,
                    keyword,
                    gender,
                    sexual_oratation,
                    skip * resultsPerPage + "",
                    resultsPerPage + "", REFRESH);
            showLoadingDialog();
        }
    }

    @OnTextChanged(value = R.id.et_search,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // Empty text shows the staff and member adapter. Any text shows the search adapter, which
        // still holds the previous results until a new search returns.
        if (s.length() == 0) {
            rvContent.setAdapter(adapter);
        } else {
            rvContent.setAdapter(searchUserAdapter);
        }
    }

    private void initData() {

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        drawable.setBounds(0, 0, DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        etSearch.setCompoundDrawables(drawable, null, null, null);

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load-more stays off until a REFRESH search succeeds.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // skip advances before the request; onEventRunEnd undoes this if the page comes back
            // empty.
            skip++;
            pushEvent(TvEventCode.Http_findUsers,
                    keyword,
                    gender,
                    sexual_oratation,
                    skip * resultsPerPage + "",
                    resultsPerPage + "", LOADMORE);
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts the current keyword at offset 0.
            skip = 0;
            pushEvent(TvEventCode.Http_findUsers,
                    keyword,
                    gender,
                    sexual_oratation,
                    skip * resultsPerPage + "",
                    resultsPerPage + "", REFRESH);
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        this.userList = new ArrayList<>();
        searchUserAdapter = new PartyAddStaffUsersAdapter(getContext(), userList);
        searchUserAdapter.setAddStaff(this);
        this.list = new ArrayList<>();
        this.staffList = new ArrayList<>();

        adapter = new ManageStaffAdapter(this.list, this.staffList, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Linear scan by id; a null or empty id is never treated as staff.
     */
    private boolean isStaff(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (SimpleProfileBean sp : staffList) {
                if (sp.getId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void updateOnlineMembers() {
        VoicePartyActivity va = (VoicePartyActivity) getActivity();
        if (va.getPartyContext() != null) {
            list.clear();
            // Staff are copied first, then members who are neither the current user nor staff, so
            // no one appears twice. If the party context is null, list is left unchanged.
            list.addAll(this.staffList);
            for (SimpleProfileBean sp : va.getPartyContext().getMembers()) {
                if (!sp.getId().equals(Application.getApplication().getID())
                        && !isStaff(sp.getId())) {
                    list.add(sp);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    public void onRemoveStaff(SimpleProfileBean sp) {
        if (sp != null) {
            // Only sends the request. The removal happens when the event returns, where the id is
            // read back from parameter index 1.
            pushEvent(TvEventCode.Http_actor_remove_staff, "party", sp.getId(), sp);
        }
    }

    public void onSetStaff(SimpleProfileBean sp) {
        if (sp != null) {
            int staffsLimit = 5;
            // The equality check blocks only when there are exactly five staff. The duplicate
            // check is also done locally before any request is sent.
            if (staffList.size() == staffsLimit) {
                ToastUtil.show(getString(R.string.label_staffs_limit, staffsLimit));
                return;
            }

            if (isStaff(sp.getId())) {
                ToastUtil.show(R.string.err_staff_added);
                return;
            }
            pushEvent(TvEventCode.Http_actor_add_staff, "party", sp.getId(), sp);
        }
    }


    private void addStaffImp(SimpleProfileBean sp) {
        if (sp != null) {
            if (isStaff(sp.getId())) {
                ToastUtil.show(R.string.err_staff_added);
                return;
            }
            // Drops the member's existing row so they are not shown twice once moved into the
            // staff section.
            for (int i = 0; i < list.size(); i++) {
                SimpleProfileBean member = list.get(i);
                if (member.getId().equals(sp.getId())) {
                    list.remove(member);
                }
            }
            // staff entries are kept at the head of the list
            list.add(staffList.size(), sp);
            // The insert happens before staffList grows: with 2 staff, the new one goes to index
            // 2, just after them, and staffList then becomes 3 long.
            staffList.add(sp);
            adapter.notifyDataSetChanged();
            savePartyStaffs();
        }
    }

    private void savePartyStaffs() {
        // Only the host writes. Nothing is saved if the stored settings string is empty or does
        // not parse, and the saved staffs are replaced as a whole.
        if (((VoicePartyActivity) getActivity()).isHost()) {
            String value = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(getContext());
            if (!TextUtils.isEmpty(value)) {
                OpenPartySettingsBean obj = JsonUtil.parseObject(value, OpenPartySettingsBean.class);
                if (obj != null) {
                    obj.getStaffs().clear();
                    obj.getStaffs().addAll(staffList);
                    Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(getContext(), JSON.toJSONString(obj));
                }
            }
        }
    }

    @Override
    public void onAddStaff(UserBean user) {
        if (user != null
                && !user.getProfile().getId().equals(Application.getApplication().getID())) {
            boolean isStaff = false;
            for (SimpleProfileBean sp : staffList) {
                if (sp.getId().equals(user.getProfile().getId())) {
                    isStaff = true;
                    break;
                }
            }
            if (isStaff) {
                ToastUtil.show(R.string.err_staff_added);
                return;
            }
            int staffsLimit = 5;
            if (staffList.size() == staffsLimit) {
                ToastUtil.show(getString(R.string.label_staffs_limit, staffsLimit));
                return;
            }
            // The whole UserBean is passed so the success handler can build a SimpleProfileBean
            // from it.
            pushEvent(TvEventCode.Http_actor_add_staff, "party", user.getProfile().getId(), user);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        removeEventListener(TvEventCode.Http_findUsers);
        removeEventListener(TvEventCode.Local_Msg_UpdateMembers);
        removeEventListener(TvEventCode.Http_actor_get_staffs);
        removeEventListener(TvEventCode.Http_actor_add_staff);
        removeEventListener(TvEventCode.Http_actor_remove_staff);
    }


    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        // The dialog is dismissed for every event, including ones that never showed it.
        dismissLoadingDialog();
        if (evt.getEventCode() == TvEventCode.Http_findUsers) {
            // Both spinners are stopped whether or not the search succeeded.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (evt.isSuccess()) {
                UsersModel usersModel = (UsersModel) evt.getReturnParamAtIndex(0);
                // Index 5 is the REFRESH or LOADMORE flag passed with the request.
                int what = (int) evt.getParamAtIndex(5);
                MyLog.e("SearchUserActivity", "UsersModel:" + JSON.toJSONString(usersModel));
                if (what == REFRESH) {
                    userList.clear();
                    mSwipeLayout.setLoadMoreEnabled(true);
                    userList.addAll(usersModel.getUsers());
                } else if (what == LOADMORE) {
                    if (usersModel.getUsers().size() == 0) {
                        // On an empty page, skip is undone so a later load-more would ask for the
                        // same offset, and load-more is switched off after a toast.
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        userList.addAll(usersModel.getUsers());
                    }
                }
                searchUserAdapter.notifyDataSetChanged();
            }
        } else if (evt.getEventCode() == TvEventCode.Local_Msg_UpdateMembers) {
            updateOnlineMembers();
        } else if (evt.getEventCode() == TvEventCode.Http_actor_get_staffs) {
            if (evt.isSuccess()) {
                StaffsResultModel rst = (StaffsResultModel) evt.getReturnParamAtIndex(0);
                if (rst != null
                        && rst.getStaffs() != null) {
                    staffList.clear();
                    for (SimpleProfileBean sp : rst.getStaffs()) {
                        // Every staff entry from the server is given permission 2 before list is
                        // rebuilt.
                        sp.setPermission(2);
                        staffList.add(sp);
                    }
                    updateOnlineMembers();
                }
            }
        } else if (evt.getEventCode() == TvEventCode.Http_actor_add_staff) {
            if (evt.isSuccess()) {
                NormalResultModel rst = (NormalResultModel) evt.getReturnParamAtIndex(0);
                // Result code 5 shows the cap message, 2 shows its own message, and 0 means
                // success; any other code is turned into a message by ErrorCodeUtils.
                if (rst.getResult() == 5) {
                    ToastUtil.show(getString(R.string.label_staffs_limit, 5));
                } else if (rst.getResult() == 2) {
                    ToastUtil.show(R.string.err_add_staff_not_anchor);
                } else if (rst.getResult() == 0) {
                    // Index 2 is the object given to pushEvent: a UserBean from a search, or a
                    // SimpleProfileBean from the member list.
                    Object ret = evt.getParamAtIndex(2);
                    if (ret instanceof UserBean) {
                        UserBean user = (UserBean) ret;
                        // The profile fields are copied into a SimpleProfileBean so staffList and
                        // list hold a single type.
                        SimpleProfileBean simpleProfileBean = new SimpleProfileBean();
                        simpleProfileBean.setId(user.getProfile().getId());
                        simpleProfileBean.setLevel(user.getProfile().getLevel());
                        simpleProfileBean.setGender(user.getProfile().getGender());
                        simpleProfileBean.setAvatar(user.getProfile().getAvatar());
                        simpleProfileBean.setAvatar_frame(user.getProfile().getAvatar_frame());
                        simpleProfileBean.setNickname(user.getProfile().getNickname());
                        simpleProfileBean.setVip_expire_at(user.getProfile().getVip_expire_at());
                        simpleProfileBean.setPermission(user.getProfile().getPermission());
                        addStaffImp(simpleProfileBean);
                        // Clearing the search text makes onTextChange switch back to the staff and
                        // member adapter.
                        etSearch.setText("");
                    } else if (ret instanceof SimpleProfileBean) {
                        addStaffImp((SimpleProfileBean) ret);
                    } else {
                        MyLog.e("PartyStaff", "Http_actor_add_staff:" + JSON.toJSONString(ret));
                    }
                } else {
                    ToastUtil.show(ErrorCodeUtils.getErrorMsg(rst.getResult()));
                    MyLog.e("PartyStaff", "Error:" + rst.getResult());
                }
            }
        } else if (evt.getEventCode() == TvEventCode.Http_actor_remove_staff) {
            if (evt.isSuccess()) {
                // The id comes from parameter index 1 of the remove request. Only staffList is
                // changed, and the loop breaks right after removing so iteration does not go on
                // over the modified list.
                String id = (String) evt.getParamAtIndex(1);
                if (!TextUtils.isEmpty(id)) {
                    for (SimpleProfileBean sp : staffList) {
                        if (sp.getId().equals(id)) {
                            staffList.remove(sp);
                            adapter.notifyDataSetChanged();
                            savePartyStaffs();
                            break;
                        }
                    }
                }
            }
        }
    }
}
