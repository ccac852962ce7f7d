/*
 * Searches voice party sessions by keyword and shows them in a vertical list with pull-to-refresh.
 * Each query is an Http_userPartySessions event with these parameters: the keyword, a page offset,
 * a page size, a REFRESH or LOADMORE flag and this class's name as a tag. When the reply arrives,
 * onEventRunEnd reads the tag and the flag back from the event to decide whether to replace the
 * list or extend it. Paging state lives in skip. The list instance is shared with the adapter, so
 * changes appear only after notifyDataSetChanged.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.bean.resp.PartySessionBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.VoicePartyAdapter;
import com.solrivex.snugglelive.ui.main.bean.PartySessionsModel;
import com.solrivex.snugglelive.utils.DisplayUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.ClearEditText;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;

public class SearchVoicePartyActivity extends AppActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    /**
     * Backing list shared with the adapter by reference; it is changed in place and never
     * reassigned, so the adapter keeps seeing the same rows.
     */
    ArrayList<PartySessionBean> list;
    VoicePartyAdapter adapter;
    /**
     * Last submitted search text; it starts empty, so the request in onCreate sends null instead
     * of a keyword.
     */
    String keyword = "";
    private Unbinder unbinder;

    /**
     * Zero-based page index; the request offset is skip * resultsPerPage, so skip 2 gives offset
     * "40".
     */
    private int skip = 0;
    private int resultsPerPage = 20;
    /**
     * Sent as event parameter 5 and read back in onEventRunEnd to choose between replacing the
     * list and appending to it.
     */
    private final int REFRESH = 1;
    private final int LOADMORE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voice_party_search);
        unbinder = ButterKnife.bind(this);
        initData();
        addEventListener(TvEventCode.Http_userPartySessions);
        addEventListener(TvEventCode.Http_actorPartyResume);
        addEventListener(TvEventCode.Http_userPartyJoin);
        // First page: the keyword is empty, so null is sent, with offset "0", size "20", REFRESH
        // and the tag that onEventRunEnd checks.
        pushEvent(TvEventCode.Http_userPartySessions, TextUtils.isEmpty(keyword) ? null : keyword, null, null, skip * resultsPerPage + "", resultsPerPage + "", REFRESH, "SearchVoicePartyActivity");
        showLoadingDialog();
    }

    private void initData() {
        //关键词搜索
        Drawable dSearch = getResources().getDrawable(R.mipmap.icon_search);
        // A drawable given to setCompoundDrawables is drawn only if it has bounds; here it gets a
        // 20 dp square converted to pixels.
        dSearch.setBounds(0, 0, DisplayUtil.dp2px(20), DisplayUtil.dp2px(20));
        etSearch.setCompoundDrawables(dSearch, null ,null, null);

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Load more starts disabled, so the listener below runs only once something turns it on.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnLoadMoreListener(() -> {
            // The page is advanced before the offset is built: skip 0 becomes 1, which gives
            // offset "20". An empty reply undoes this in onEventRunEnd.
            skip++;
            pushEvent(TvEventCode.Http_userPartySessions, keyword, null, null, skip * resultsPerPage + "", resultsPerPage + "", LOADMORE, "SearchVoicePartyActivity");
        });
        mSwipeLayout.setOnRefreshListener(() -> {
            // A refresh restarts at offset 0 and is flagged REFRESH, so its reply replaces the
            // list.
            skip = 0;
            pushEvent(TvEventCode.Http_userPartySessions, keyword, null, null, skip * resultsPerPage + "", resultsPerPage + "", REFRESH, "SearchVoicePartyActivity");
        });
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new VoicePartyAdapter(this, list);
        rvContent.setAdapter(adapter);
    }

    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query; other actions are ignored here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etSearch.getText().toString();
            pushEvent(TvEventCode.Http_userPartySessions, keyword, null, null, skip * resultsPerPage + "", resultsPerPage + "", REFRESH, "SearchVoicePartyActivity");
            showLoadingDialog();
        }
        // Returning false lets the TextView also apply its default handling for the action.
        return false;
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_search)
    public void onSearch(View v) {
        // Same request as the keyboard search action, flagged REFRESH so the reply replaces the
        // current rows.
        keyword = etSearch.getText().toString();
        pushEvent(TvEventCode.Http_userPartySessions, keyword, null, null, skip * resultsPerPage + "", resultsPerPage + "", REFRESH, "SearchVoicePartyActivity");
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        rvContent.setAdapter(null);
        super.onDestroy();
        removeEventListener(TvEventCode.Http_userPartySessions);
        removeEventListener(TvEventCode.Http_actorPartyResume);
        removeEventListener(TvEventCode.Http_userPartyJoin);
        // Unbinding nulls the bound views, so nothing may use etSearch, rvContent or mSwipeLayout
        // after this line.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MyLog.e("SearchVoicePartyActivity", "onRequestPermissionsResult:" + requestCode);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        dismissLoadingDialog();
        if (event.getEventCode() == TvEventCode.Http_userPartySessions) {
            // Index 6 holds the tag pushed with the request; replies tagged for other screens that
            // share this event code return here untouched.
            String tag = (String) event.getParamAtIndex(6);
            MyLog.e("SearchVoicePartyActivity", "tag:"+tag);
            if (tag == null || !tag.equals("SearchVoicePartyActivity"))
                return;

            // Both spinners are stopped for every reply carrying this tag, whether it succeeded or
            // failed.
            if (mSwipeLayout != null) {
                if (mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                if (mSwipeLayout.isLoadingMore()) {
                    mSwipeLayout.setLoadingMore(false);
                }
            }
            if (event.isSuccess()) {
                PartySessionsModel model = (PartySessionsModel) event.getReturnParamAtIndex(0);
                // Index 5 holds the REFRESH or LOADMORE flag sent with the request.
                int loadOpt = (int) event.getParamAtIndex(5);
                MyLog.e("SearchVoicePartyActivity", "PartySessionsModel:" + JSON.toJSONString(model));
                if (loadOpt == REFRESH) {
                    list.clear();
                    // Password-protected sessions are dropped, so a page of 20 with 3 protected
                    // sessions shows 17 rows.
                    for (PartySessionBean bean : model.getSessions()) {
                        if (!bean.isPassword()) {
                            list.add(bean);
                        }
                    }
                } else if (loadOpt == LOADMORE) {
                    // An empty page means there is no more data. skip is stepped back to the last
                    // page that had rows, a toast is shown and load more is switched off.
                    if (model.getSessions().size() == 0) {
                        skip--;
                        ToastUtil.show("没有更多数据了");
                        mSwipeLayout.setLoadMoreEnabled(false);
                    } else {
                        for (PartySessionBean bean : model.getSessions()) {
                            if (!bean.isPassword()) {
                                list.add(bean);
                            }
                        }
                    }
                }
                // Runs after both branches because the adapter reads the shared list directly.
                adapter.notifyDataSetChanged();
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorPartyResume) {
            if (event.isSuccess()) {
                NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                // A result of 0 closes the search screen; any other result or a failed event keeps
                // it open.
                if (model.getResult() == 0) {
                    finish();
                }
            }
            dismissLoadingDialog();
        } else if (event.getEventCode() == TvEventCode.Http_userPartyJoin) {
            if (event.isSuccess()) {
                NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                if (model.getResult() == 0) {
                    finish();
                }
            }
            dismissLoadingDialog();
        }
    }
}
