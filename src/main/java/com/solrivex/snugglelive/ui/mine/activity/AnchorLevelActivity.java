/*
 * Shows the user's name, a level badge coloured by level, the table of levels, and progress toward
 * the next level. onCreate sends two requests, one for the levels table and one for the user's own
 * profile, and either may answer first. The levels reply is stored in levelsModel, and the profile
 * reply is saved to application and sets isSelfProfileUpdated. updateLevelInformation runs only
 * once both have arrived, and it reads the stored level and EXP against the table.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.AnchorLevelAdapter;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;

import java.util.ArrayList;

public class AnchorLevelActivity extends AppActivity {
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_experience_des)
    TextView tvExperienceDes;
    @BindView(R.id.pb_exp)
    ProgressBar pbLevelExp;
    @BindView(R.id.recyclerView)
    RecyclerView rvContent;

    private Unbinder unbinder;
    private AnchorLevelAdapter adapter;
    private ArrayList<UserLevelsModel.LevelBean> levelList;

    /**
     * Compared against levelup strings, where it marks a level that has no next threshold.
     */
    public String LEVEL_EXP_INF = "inf";    //UserLevels中的一个字段值：最高等级的levelup值
    //脏数据标记，onEventRunEnd中的两个请求大致同时发生，UserLevels无法准确获取数据，需要保证UserProfile的经验值已同步完成，对UI进行数据更新
    private boolean isSelfProfileUpdated = false;
    /**
     * Holds the levels reply until the profile reply has also arrived.
     */
    private UserLevelsModel levelsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_levels);
        unbinder = ButterKnife.bind(this);

        addEventListener(TvEventCode.Http_userLevels);
        addEventListener(TvEventCode.Http_userProfile);

        levelList = new ArrayList<>();

        initRecyclerView();

        // Filled from the locally stored values before the profile request returns.
        tvUsername.setText(application.getNickname());
        tvLevel.setText("Lv:"+application.getLevel());
        // Requires the label's background to be a GradientDrawable, otherwise the cast throws.
        GradientDrawable background = (GradientDrawable) tvLevel.getBackground();
        background.setColor(getColor(LvColorUtils.getLvColor(application.getLevel())));

        pushEvent(TvEventCode.Http_userLevels);
        pushEvent(TvEventCode.Http_userProfile, application.getID());
    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnchorLevelAdapter(this, levelList);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_userLevels);
        removeEventListener(TvEventCode.Http_userProfile);
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Entry k of the table holds the EXP needed to leave level k+1. For level 3 with entries "500"
     * at index 1 and "1200" at index 2, and 800 EXP, the text shows 400 more needed and the
     * progress is (800-500)*100/700 = 42.
     */
    private void updateLevelInformation(){
        try{
            if (levelsModel.getResult() == 0) {
                // Appends to the list rather than replacing it.
                levelList.addAll(levelsModel.getLevels());
                adapter.notifyDataSetChanged();

                int level = application.getLevel();
                long exp = application.getEXP();
                // A level beyond the table leaves the text and progress unchanged.
                if (level > levelList.size()) return;
                String curLevelLevelup = "0";
                String nextLevelLevelup = LEVEL_EXP_INF;
                // Level 1 has no previous entry, so its range starts at "0".
                if (level > 1){
                    curLevelLevelup = levelList.get(level-2).getLevelup();
                }
                // At the top level, where level equals the table size, the next threshold stays
                // "inf" and the max-level branch is taken.
                if (level < levelList.size()){
                    nextLevelLevelup = levelList.get(level-1).getLevelup();
                }

                if (curLevelLevelup.equals(LEVEL_EXP_INF) || nextLevelLevelup.equals(LEVEL_EXP_INF)) {
                    tvExperienceDes.setText("你已经满级了");
                    pbLevelExp.setProgress(100);
                    return;
                }

                long curLevelLevelupLong = Long.parseLong(curLevelLevelup);
                long nextLevelLevelupLong = Long.parseLong(nextLevelLevelup);

                // EXP outside the current range leaves the text and progress as they were.
                if (curLevelLevelupLong <= exp && exp< nextLevelLevelupLong){
                    tvExperienceDes.setText(String.format("距离下一等级还需要%d经验",nextLevelLevelupLong-exp));
                    // Multiplies before dividing so the integer percentage keeps its precision,
                    // and uses long arithmetic throughout.
                    int p = (int)((exp-curLevelLevelupLong)*100/(nextLevelLevelupLong-curLevelLevelupLong));
                    pbLevelExp.setProgress(p);
                }
            }
        } catch (Exception e){
            // Parse and index errors are only logged, leaving the screen partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onEventRunEnd(Event evt) {
        super.onEventRunEnd(evt);
        if (evt.getEventCode() == TvEventCode.Http_userLevels) {
            if (evt.isSuccess()) {
                levelsModel = (UserLevelsModel) evt.getReturnParamAtIndex(0);
                // If the profile has not arrived yet, its handler calls updateLevelInformation
                // instead.
                if (isSelfProfileUpdated){
                    updateLevelInformation();
                }
            }
        } else if (evt.getEventCode() == TvEventCode.Http_userProfile) {
            if (evt.isSuccess()) {
                UserProfileResultModel model = (UserProfileResultModel) evt.getReturnParamAtIndex(0);
                // Index 0 is the user ID passed to pushEvent in onCreate.
                String queryId = (String) evt.getParamAtIndex(0);
                if (model.getResult() != 0 || queryId == null) {
                    return;
                }
                else if (!queryId.equals(Application.getApplication().getID())){
                    return; //此时返回的userProfile不为当前登录的用户
                }
                //保存用户信息
                application.saveLocalUserInfo(model);
                // The flag is set only after the save, so updateLevelInformation always runs after
                // it.
                isSelfProfileUpdated = true;
                if (levelsModel != null)
                    updateLevelInformation();
            }
        }
    }
}
