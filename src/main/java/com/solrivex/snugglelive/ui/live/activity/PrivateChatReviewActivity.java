/*
 * Lets the user pick one review tag after a private chat and sends it for the session passed in
 * the intent. The radio group reports each change to onCheckedChanged, which stores the chosen id.
 * The confirm tap hands that id to review, which maps it to a label and pushes a review request.
 * When a successful response with result 0 arrives in onEventRunEnd, a toast is shown and the
 * screen closes. The listener added in onCreate is removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup;

public class PrivateChatReviewActivity extends AppActivity implements MultiLineRadioGroup.OnCheckedChangeListener {
    private Unbinder unbinder;
    @BindView(R.id.rg_tag_review)
    MultiLineRadioGroup radioGroup;

    private String session;
    /**
     * -1 means nothing has been chosen yet; after that it always holds the last reported id.
     */
    private int curCheckedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_chat_review);
        unbinder = ButterKnife.bind(this);
        // Stored as received and sent unchanged with the review; launch writes it under this key.
        session = getIntent().getStringExtra("session");
        addEventListener(TvEventCode.Http_privateChatReview);
        // The activity itself listens, so every check change updates curCheckedId.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.cl_confirm)
    public void onConfirmClicked() {
        // The toast does not return early, so review still runs; with -1 it matches no case, sends
        // nothing, and the screen stays open.
        if (curCheckedId <= 0) {
            ToastUtil.show("请选择一个");
        }
        review(curCheckedId);
    }

    @Override
    public void onCheckedChanged(View view, int checkedId) {
        // Records the id as given; it is not checked against the known tag ids until review runs.
        curCheckedId = checkedId;
        MyLog.e("PrivateChatReviewActivity", "onCheckedChanged:" + checkedId);
    }


    /**
     * The parameter is stored under the session key that onCreate reads.
     */
    public static void launch(Context context, String message) {
        Intent intent = new Intent(context, PrivateChatReviewActivity.class);
        intent.putExtra("session", message);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_privateChatReview);
        unbinder.unbind();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Only successful review responses are handled; a result other than 0 leaves the screen
        // open with no message.
        if (event.getEventCode() == TvEventCode.Http_privateChatReview && event.isSuccess()) {
            NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
            if (model.getResult() == 0) {
                ToastUtil.show("评价成功！");
                finish();
            }

        }
    }

    /**
     * Maps a radio button id to a label and returns whether a request was pushed; the caller
     * ignores this result. Each case fills exactly one of tag or other and leaves the second null,
     * so every sent request carries one label and one null.
     */
    private boolean review(int checkedId) {
        String tag = null;
        String other = null;
        switch (checkedId) {
            case R.id.rb_awkward_chat: {
                other = getString(R.string.tag_awkward_chat);
            }
            break;
            case R.id.rb_budding: {
                tag = getString(R.string.tag_budding);
            }
            break;
            case R.id.rb_campus_goddess: {
                tag = getString(R.string.tag_campus_goddess);
            }
            break;
            case R.id.rb_hot_body: {
                tag = getString(R.string.tag_hot_body);
            }
            break;
            case R.id.rb_little_loli: {
                tag = getString(R.string.tag_little_loli);
            }
            break;
            case R.id.rb_love_chatting: {
                tag = getString(R.string.tag_love_chatting);
            }
            break;
            case R.id.rb_sexy_temptation: {
                tag = getString(R.string.tag_sexy_temptation);
            }
            break;
            case R.id.rb_soft_voice: {
                tag = getString(R.string.tag_soft_voice);
            }
            break;
            case R.id.rb_deceptive_photo: {
                other = getString(R.string.tag_deceptive_photo);
            }
            break;
            case R.id.rb_cheat_gift: {
                other = getString(R.string.tag_cheat_gift);
            }
            break;
            case R.id.rb_cold_attitude: {
                other = getString(R.string.tag_cold_attitude);
            }
            break;
            case R.id.rb_other_platforms: {
                other = getString(R.string.tag_other_platforms);
            }
            break;

            case R.id.rb_dirty_thoughts: {
                tag = getString(R.string.tag_dirty_thoughts);
            }
            break;
            default:
                break;
        }
        // An unrecognized id, such as the starting -1, leaves both null and returns false without
        // pushing anything.
        if (tag == null && other == null) {
            return false;
        }

        // Arguments go out in the order session, tag, other.
        pushEvent(TvEventCode.Http_privateChatReview, session, tag, other);
        return true;
    }
}
