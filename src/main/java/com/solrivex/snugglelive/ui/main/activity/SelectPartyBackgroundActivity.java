/*
 * Shows party background file names in a three-column grid and returns the user's choice to the
 * calling activity. The caller passes the current file name under CURRENT_BACKGROUND_FILENAME, and
 * that name is handed to the adapter. The names come from an Http_partyBackgroundList event pushed
 * in onCreate and are appended in onEventRunEnd. A pick ends the screen with RESULT_OK and the
 * name under RESPONSE_BACKGROUND_FILENAME, while a tap on the root view ends it with
 * RESULT_CANCELED.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.PartyBackgroundAdapter;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectPartyBackgroundActivity extends AppActivity {

    @BindView(R.id.recyclerView)
    ObservableRecyclerView rvContent;
    @BindView(R.id.layout_refresh)
    SwipeTopBottomLayout mSwipeLayout;

    ArrayList<String> list;
    PartyBackgroundAdapter adapter;
    String currentBackgroundFileName;

    public static final String CURRENT_BACKGROUND_FILENAME = "current_background_filename";
    public static final String RESPONSE_BACKGROUND_FILENAME = "response_background_filename";

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_party_background);
        unbinder = ButterKnife.bind(this);
        addEventListener(TvEventCode.Http_partyBackgroundList);
        // This is null if the caller sent no extra; it goes to the adapter unchanged.
        currentBackgroundFileName = getIntent().getStringExtra(CURRENT_BACKGROUND_FILENAME);
        // The list must exist before initView, because the adapter is built around this instance.
        list = new ArrayList<>();
        initView();
        pushEvent(TvEventCode.Http_partyBackgroundList);

    }

    private void initView(){
        initRefreshLayout();
        initRecyclerView();
    }

    @OnClick(R.id.cl_root)
    public void onRootBkgClicked(){
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initRefreshLayout(){
        // Both swipe gestures are off, so the layout only hosts the grid.
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setRefreshEnabled(false);
    }

    private void initRecyclerView(){
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PartyBackgroundAdapter(this, list, currentBackgroundFileName);
        rvContent.setAdapter(adapter);
    }

    /**
     * Puts the chosen name in the result intent, passes it as is, and ends the screen with
     * RESULT_OK.
     */
    public void selectBackground(String fileName){
        Intent data = new Intent();
        data.putExtra(RESPONSE_BACKGROUND_FILENAME, fileName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_partyBackgroundList);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if(event.getEventCode() == TvEventCode.Http_partyBackgroundList){
            MyLog.e("SelectPartyBackgroundActivity", "Http_partyBackgroundList");
            List<String> bkgs = (List<String>) event.getReturnParamAtIndex(0);
            // A null list leaves the grid as it is. Names are appended, so a second reply would
            // add to the rows already shown.
            if(bkgs != null){
                list.addAll(bkgs);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
