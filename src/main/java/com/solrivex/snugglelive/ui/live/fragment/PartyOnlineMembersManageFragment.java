/*
 * Shows the voice party's members, except the signed-in user, in a list that the user can narrow
 * by typing in a search box. updateOnlineMembers rebuilds two lists from the activity's party
 * context: listAll keeps every other member, and list keeps only those that match the current
 * search text. The adapter displays list. Typing refilters listAll without asking the activity
 * again. A Local_Msg_UpdateMembers event can first pass a new seat index to the adapter, and then
 * it triggers a full rebuild. The views, lists and adapter exist only after onCreateView has run.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.live.adpapter.PartyOnlineMembersAdapter;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.widget.ClearEditText;

import java.util.ArrayList;

public class PartyOnlineMembersManageFragment extends AppFragment {

    @BindView(R.id.et_search)
    ClearEditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView rvContent;

    private PartyOnlineMembersAdapter adapter;

    private Unbinder unbinder;
    /**
     * Rows shown by the adapter. The same instance is handed to the adapter, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private ArrayList<SimpleProfileBean> list;
    /**
     * Every member except the current user, kept so the search box can refilter without going back
     * to the party context.
     */
    private ArrayList<SimpleProfileBean> listAll;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party_manage_online_members, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with removeEventListener in onDestroy, so updates stop once the fragment is
        // destroyed.
        addEventListener(TvEventCode.Local_Msg_UpdateMembers);
        initData();
        return view;
    }

    /**
     * Forwards to the adapter, so it works only after onCreateView has built the adapter; before
     * that, adapter is null.
     */
    public void setSeatIndex(int seatIndex) {
        adapter.setSeatIndex(seatIndex);
    }

    public void updateOnlineMembers() {
        VoicePartyActivity va = (VoicePartyActivity) getActivity();
        if (va.getPartyContext() != null) {
            list.clear();
            listAll.clear();
            // The current search text is applied during the rebuild, so a refresh keeps the user's
            // filter; for example, the keyword "12" keeps a member whose id is "3125".
            String keyword = etSearch.getText().toString();
            for (SimpleProfileBean sp : va.getPartyContext().getMembers()) {
                if (!sp.getId().equals(Application.getApplication().getID())) {
                    listAll.add(sp);
                    if (TextUtils.isEmpty(keyword)
                            || (sp.getNickname().contains(keyword) || sp.getId().contains(keyword))) {
                        list.add(sp);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnTextChanged(value = R.id.et_search,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // With no members loaded, typing leaves list as it is. Matching is a case-sensitive
        // substring test on nickname or id, and empty text shows all of listAll.
        if (listAll.size() > 0) {
            list.clear();
            for (SimpleProfileBean sp : listAll) {
                if (s.length() == 0
                        || (sp.getNickname().contains(s) || sp.getId().contains(s))) {
                    list.add(sp);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    private void initData() {


        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized here to a 20dp
        // square.
        drawable.setBounds(0, 0, DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        etSearch.setCompoundDrawables(drawable, null, null, null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.list = new ArrayList<>();
        this.listAll = new ArrayList<>();
        adapter = new PartyOnlineMembersAdapter(getActivity(), list);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        removeEventListener(TvEventCode.Local_Msg_UpdateMembers);
    }


    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        if (evt.getEventCode() == TvEventCode.Local_Msg_UpdateMembers) {
            // The first parameter is the seat index as text. If it is absent or cannot be parsed,
            // the adapter keeps its old seat index, but the member list is rebuilt either way.
            String seatIndexStr = (String) evt.getParamAtIndex(0);
            if (seatIndexStr != null) {
                try {
                    int seatIndex = Integer.parseInt(seatIndexStr);
                    adapter.setSeatIndex(seatIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateOnlineMembers();
        }
    }
}
