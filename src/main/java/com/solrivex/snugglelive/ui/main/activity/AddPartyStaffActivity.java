/*
 * Runs a keyword user search through the Http_findUsers event. The one ArrayList behind the
 * adapter holds the results. The search button and the keyboard's search action both call
 * search(). onEventRunEnd swaps the results into the list and refreshes the adapter. The listener
 * is added in onCreate and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.AddStaffUsersAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;

import java.util.ArrayList;

/**
 * Finds users by keyword so the host can pick a staff member for the party being opened; the
 * adapter returns the chosen user as the "new_staff" extra.
 */
public class AddPartyStaffActivity extends AppActivity {
    /**
     * Passed as the last param of the search event; what it means is up to the Http_findUsers
     * runner.
     */
    private static final int REFRESH = 1;
    /**
     * The adapter reads this list directly, so new results are swapped in with clear and addAll,
     * never by assigning a new list.
     */
    private final ArrayList<UserBean> list = new ArrayList<>();
    private AddStaffUsersAdapter adapter;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff);
        addEventListener(TvEventCode.Http_findUsers);
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddStaffUsersAdapter(this, list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returning false leaves the editor action to its default handling as well.
            return false;
        });
    }

    private void search() {
        String keyword = etSearch.getText().toString();
        // An empty keyword sends nothing and shows no dialog. A keyword of spaces only is not
        // empty, because nothing trims it, so it is sent.
        if (!TextUtils.isEmpty(keyword)) {
            // Positional params: keyword, two nulls, "0", "20" and REFRESH. Their order must match
            // what the Http_findUsers runner reads.
            pushEvent(TvEventCode.Http_findUsers, keyword, null, null, "0", "20", REFRESH);
            showLoadingDialog();
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_findUsers) {
            // The dialog closes on success and failure alike; after a failure the earlier results
            // stay on screen.
            dismissLoadingDialog();
            if (event.isSuccess()) {
                UsersModel usersModel = (UsersModel) event.getReturnParamAtIndex(0);
                list.clear();
                list.addAll(usersModel.getUsers());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_findUsers);
    }
}
