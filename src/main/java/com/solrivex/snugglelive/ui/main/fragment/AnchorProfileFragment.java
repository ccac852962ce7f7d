/*
 * Shows a broadcaster's profile summary: a relative last-login text, an answer rate as a
 * percentage, and up to three tag icons. The model arrives through the fragment arguments written
 * by newInstance and is read in onCreateView before initView fills the text views. initView hides
 * the three tag images and fires a tag request through the app event system. onEventRunEnd
 * receives the reply, pads the tag list to three with random picks from a fixed set via
 * getThreeTags, and maps each tag name to an image resource. The listener is registered when the
 * view is created and removed when it is destroyed.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AnchorTagsModel;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.utils.TagToResourceIDUtil;
import com.solrivex.snugglelive.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AnchorProfileFragment extends AppFragment {

    private Unbinder unbinder;
    @BindView(R.id.tv_last_login_time)
    TextView tvLastLoginTime;
    @BindView(R.id.tv_answer_rate)
    TextView tvAnswerRate;
    UserProfileResultModel anchor;
    @BindView(R.id.iv_tag_1)
    ImageView ivTag1;
    @BindView(R.id.iv_tag_2)
    ImageView ivTag2;
    @BindView(R.id.iv_tag_3)
    ImageView ivTag3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_anchor_profile, null);

        unbinder = ButterKnife.bind(this, inflate);
        // Registered before initView pushes the tag request, so the reply reaches onEventRunEnd.
        addEventListener(TvEventCode.Http_getAnchorTags);

        anchor = getArguments().getParcelable("anchor");

        initView();

        return inflate;
    }

    public static AnchorProfileFragment newInstance(UserProfileResultModel anchor) {
        AnchorProfileFragment fragment = new AnchorProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        if (anchor != null) {
            //最后登录时间
            tvLastLoginTime.setText(getLastLoginTimeStr(anchor.getProfile().getLast_active()));
            //回复率
            tvAnswerRate.setText((int) (anchor.getProfile().getAnswer_ratio() * 100) + "%");

            //主播标签
            pushEvent(TvEventCode.Http_getAnchorTags, anchor.getProfile().getId());
            // The tag icons stay hidden until a successful tag reply makes them visible; the
            // answer rate above truncates, e.g. a ratio of 0.876 shows "87%".
            ivTag1.setVisibility(View.GONE);
            ivTag2.setVisibility(View.GONE);
            ivTag3.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the largest fitting unit for the gap between now and lastLoginTime, with thresholds
     * written in seconds: a gap of 7200 gives 7200/60/60 = 2 hours; a gap under 60, including a
     * negative one, gives the "just now" text; 30 days or more falls back to a formatted date.
     */
    private String getLastLoginTimeStr(long lastLoginTime) {
        long currentStamp = TimeUtils.getInstance().getNowStamp();
        long timeDiff = currentStamp - lastLoginTime;
        if (timeDiff < 60)
            return "刚刚";
        if (timeDiff < 60 * 60)
            return timeDiff / 60 + "分钟之前";
        if (timeDiff < 24 * 60 * 60)
            return timeDiff / 60 / 60 + "小时之前";
        if (timeDiff < 30 * 24 * 60 * 60) {
            return timeDiff / 60 / 60 / 24 + "天之前";
        }
        return TimeUtils.getInstance().stampToDateStr(lastLoginTime);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeEventListener(TvEventCode.Http_getAnchorTags);
        unbinder.unbind();
    }


    /**
     * 随机产生3种标签，如果主播标签小于3个
     */
    private ArrayList<String> getThreeTags(List<String> tagsAll) {
        // Works on a copy so tagsAll stays unchanged; three or more server tags are returned as
        // they are, and the caller uses only the first three.
        ArrayList<String> list = new ArrayList<>();
        list.addAll(tagsAll);
        if (list.size() >= 3)
            return list;

        String[] allTags = {
                "tag_love_chatting",//恋爱聊天
                "tag_little_loli",//小萝莉
                "tag_soft_voice",
                "tag_dirty_thoughts",//肮脏思想
                "tag_uniform_royal_sister",//制服御姐
                "tag_hot_body",//火爆的身材
                "tag_sexy_temptation",//性感诱惑
                "tag_budding",
                "tag_campus_goddess",//校园女神
        };


        // Removes any fallback entry equal to a server tag, so padding does not repeat it.
        for (int i = 0; i < list.size(); i++) {
            String s = tagsAll.get(i);
            allTags = Arrays.stream(allTags).filter(t -> !t.equals(s)).toArray(String[]::new);
        }

        Random random = new Random();
        // Swaps a random pool entry into each of the first (3 - list.size()) slots; because only
        // swaps occur, the pool keeps no repeats. With one server tag, slots 0 and 1 are filled
        // and appended below, giving three tags.
        for (int i = 0; list.size() + i < 3; i++) {
            int nextInt = random.nextInt(allTags.length);
            String temp = allTags[nextInt];
            allTags[nextInt] = allTags[i];
            allTags[i] = temp;
        }

        for (int j = 0; tagsAll.size() + j < 3; j++) {
            list.add(allTags[j]);
        }

        return list;
    }

    @Override
    public void onEventRunEnd(Event msg) {
        super.onEventRunEnd(msg);
        if (msg.getEventCode() == TvEventCode.Http_getAnchorTags) {
            if (msg.isSuccess()) {
                AnchorTagsModel model = (AnchorTagsModel) msg.getReturnParamAtIndex(0);
                // A result of 0 is the success code; otherwise the icons stay hidden.
                if (model.getResult() == 0) {

                    ArrayList<String> threeTags = getThreeTags(model.getTags());
                    ivTag1.setVisibility(View.VISIBLE);
                    ivTag1.setImageResource(TagToResourceIDUtil.TagToResourceID(threeTags.get(0)));
                    ivTag2.setVisibility(View.VISIBLE);
                    ivTag2.setImageResource(TagToResourceIDUtil.TagToResourceID(threeTags.get(1)));
                    ivTag3.setVisibility(View.VISIBLE);
                    ivTag3.setImageResource(TagToResourceIDUtil.TagToResourceID(threeTags.get(2)));

                }
            }
        }
    }
}
