/*
 * Search screen for users. The search button or the keyboard's search action reads the keyword,
 * pushes a find-users event tagged with this screen's TAG and shows a loading dialog. When a
 * finished find-users event carries that tag, the dialog closes and failures are toasted. The
 * results then replace the contents of the list that backs the adapter. The listener added in
 * onCreate is removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.SearchUserAdapter;
import com.solrivex.snugglelive.ui.main.bean.UsersModel;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Finds users by a keyword (u/find_users) and lists them; an answer with no users shows the empty
 * text instead of the list.
 */
public class SearchUserActivity extends AppActivity {

    public static final String TAG = "SearchUserActivity";
    /**
     * Sent as the limit, as the string "20"; skip is always "0", so only the first page is
     * requested.
     */
    private static final int RESULTS_PER_PAGE = 20;

    private EditText etSearch;
    private RecyclerView rvContent;
    private TextView tvEmpty;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final ArrayList<UserBean> list = new ArrayList<>();
    private SearchUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        etSearch = findViewById(R.id.et_search);
        rvContent = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchUserAdapter(this, list);
        rvContent.setAdapter(adapter);

        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        // Returning true for the search action consumes it; other actions fall through to the
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        addEventListener(TvEventCode.Http_findUsers);
    }

    /**
     * An empty keyword sends nothing. The request's parameters are the runner's positions: keyword,
     * gender, orientation, skip, limit; the last one tags the reply as this screen's.
     */
    private void search() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        pushEvent(TvEventCode.Http_findUsers, keyword, null, null, "0", RESULTS_PER_PAGE + "", 0, TAG);
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_findUsers);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Index 6 is the tag passed in search; replies to requests pushed elsewhere with the same
        // code are ignored.
        if (event.getEventCode() != TvEventCode.Http_findUsers || !TAG.equals(event.getParamAtIndex(6))) {
            return;
        }
        // Closed before the success check so a failed request does not leave the dialog up.
        dismissLoadingDialog();
        if (!event.isSuccess()) {
            ToastUtil.showError(event);
            return;
        }
        UsersModel model = (UsersModel) event.getReturnParamAtIndex(0);
        // Previous results are dropped even when the new answer has no users. For example, a null
        // user list leaves the list empty, shows tvEmpty and hides the RecyclerView.
        list.clear();
        if (model.getUsers() != null) {
            list.addAll(model.getUsers());
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvContent.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
