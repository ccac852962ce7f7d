/*
 * Keeps one list of comments for the blog id from the intent and updates it through three events.
 * Http_userBlogComments loads up to 50 comments. Http_commentBlog posts one, and on success the
 * whole list is loaded again rather than inserted into locally. Http_blogRemoveComment drops one
 * entry locally once the server confirms. Each listener is added in onCreate before the first load
 * is pushed, and removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.BlogCommentsResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.main.adapter.BlogCommentsAdapter;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Comments of one blog (the "blog_id" extra): lists them, sends a new one and drops one the user
 * deleted through BlogCommentsAdapter.
 */
public class BlogCommentsActivity extends AppActivity {

    /**
     * Only one page is ever requested, so a blog with more than 50 comments shows just the first
     * 50 the server returns.
     */
    private static final int RESULTS_PER_PAGE = 50;

    private String blogId;
    private EditText etComment;
    /**
     * BlogCommentsAdapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<BlogCommentsResultModel.BlogCommentBean> list = new ArrayList<>();
    private BlogCommentsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_comments);
        blogId = getIntent().getStringExtra("blog_id");

        etComment = findViewById(R.id.et_comment);
        RecyclerView rvContent = findViewById(R.id.recyclerView);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlogCommentsAdapter(list, this);
        rvContent.setAdapter(adapter);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> sendComment());

        // The listeners are registered before loadComments pushes its event, so the first reply
        // has a receiver.
        addEventListener(TvEventCode.Http_userBlogComments);
        addEventListener(TvEventCode.Http_commentBlog);
        addEventListener(TvEventCode.Http_blogRemoveComment);
        loadComments();
    }

    /**
     * The runner's parameters are positional: blog id, skip, limit.
     */
    private void loadComments() {
        // With skip "0" every load starts again from the first comment, and the reply replaces the
        // whole list.
        pushEvent(TvEventCode.Http_userBlogComments, blogId, "0", RESULTS_PER_PAGE + "");
    }

    /**
     * An empty comment is refused here and nothing is sent.
     */
    private void sendComment() {
        // After trimming, a comment made only of spaces also counts as empty.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(R.string.err_comment_empty);
            return;
        }
        pushEvent(TvEventCode.Http_commentBlog, blogId, content);
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_userBlogComments);
        removeEventListener(TvEventCode.Http_commentBlog);
        removeEventListener(TvEventCode.Http_blogRemoveComment);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_userBlogComments) {
            // Replies for any other blog reach this listener too, so a reply whose blog id differs
            // is ignored.
            if (!blogId.equals(event.getParamAtIndex(0))) {
                return;
            }
            if (event.isSuccess()) {
                BlogCommentsResultModel model = (BlogCommentsResultModel) event.getReturnParamAtIndex(0);
                list.clear();
                // A null posts array still clears the list, which leaves it empty rather than
                // stale.
                if (model.getPosts() != null) {
                    list.addAll(model.getPosts());
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showError(event);
            }
        } else if (event.getEventCode() == TvEventCode.Http_commentBlog) {
            // The blog adapters count the new comment from the same event; here the list is read
            // again so it shows the comment as the server stored it.
            if (!blogId.equals(event.getParamAtIndex(0))) {
                return;
            }
            dismissLoadingDialog();
            if (event.isSuccess()) {
                // The input is cleared only on success, so after a failed send the typed text
                // stays for another try.
                etComment.setText("");
                loadComments();
            } else {
                ToastUtil.showError(event);
            }
        } else if (event.getEventCode() == TvEventCode.Http_blogRemoveComment) {
            // Pushed by BlogCommentsAdapter as (comment id, blog id).
            if (!event.isSuccess()) {
                ToastUtil.showError(event);
                return;
            }
            // The first param is the removed comment's id. Only the first matching entry is
            // removed, and the loop stops there; an id not in the list changes nothing.
            String commentId = event.getParamAtIndex(0);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(commentId)) {
                    list.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
