/*
 * Shows the signed-in user's nickname, level badge and progress toward the next level, above a
 * list of per-level privileges. onCreate fills the header from values cached on application,
 * registers for two HTTP events and fires both requests. onEventRunEnd stores each reply.
 * updateLevelPrivileges runs only once the levels model is held and the user's own profile has
 * been refreshed, so it is called by whichever reply arrives second. levelsModel,
 * isSelfProfileUpdated and levelList carry the state between these steps, and the adapter displays
 * levelList.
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

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.UserProfileResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.mine.adapter.LevelPrivilegeAdapter;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;
import com.solrivex.snugglelive.utils.MyLog;

import java.util.ArrayList;

public class LevelPrivilegesActivity extends AppActivity {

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

    /**
     * Shares the levelList instance, so new data is added to levelList and then announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    private LevelPrivilegeAdapter adapter;

    // 如果经验值升级需要的经验值为这个数字,表示已经满级,不再升级
    public String LEVEL_EXP_INF = "inf";

    private UserLevelsModel levelsModel;
    private ArrayList<UserLevelsModel.LevelBean> levelList;
    private Unbinder unbinder;

    /**
     * Set only after a successful profile reply for the signed-in user's own ID has been saved; it
     * gates updateLevelPrivileges so that level and EXP are read after that save.
     */
    private boolean isSelfProfileUpdated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_levels);
        unbinder = ButterKnife.bind(this);
        // Both listeners are registered before the pushEvent calls below so that neither reply is
        // missed.
        addEventListener(TvEventCode.Http_userLevels);
        addEventListener(TvEventCode.Http_userProfile);

        // Created before initRecyclerView because the adapter is handed this same list instance.
        levelList = new ArrayList<>();
        initRecyclerView();

        tvUsername.setText(application.getNickname());
        tvLevel.setText("Lv:" + application.getLevel());
        // The cast requires tv_level's background to be a GradientDrawable; its fill color is
        // picked from the level by LvColorUtils.
        GradientDrawable drawable = (GradientDrawable) tvLevel.getBackground();
        drawable.setColor(getColor(LvColorUtils.getLvColor(application.getLevel())));

        // The two requests are independent and their replies may arrive in either order, which is
        // why each handler checks the other's state.
        pushEvent(TvEventCode.Http_userLevels);
        pushEvent(TvEventCode.Http_userProfile, application.getID());

    }

    private void initRecyclerView() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LevelPrivilegeAdapter(this, levelList);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter before teardown and before unbind clears rvContent.
        rvContent.setAdapter(null);
        super.onDestroy();
        // Listeners are removed so no further replies reach this destroyed activity.
        removeEventListener(TvEventCode.Http_userLevels);
        removeEventListener(TvEventCode.Http_userProfile);
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }


    /**
     * 更新等级所获得的特权列表
     */
    private void updateLevelPrivileges() {
        try {
            MyLog.e("Level", "UserLevelsModel:" + JSON.toJSONString(levelsModel));
            MyLog.e("Level", "My EXP:" + application.getEXP());

            // A result of 0 is treated as success; any other value leaves the list and progress
            // untouched.
            if (levelsModel.getResult() == 0) {
                levelList.addAll(levelsModel.getLevels());
                adapter.notifyDataSetChanged();
                int myLevel = application.getLevel();
                long myExp = application.getEXP();
                // Entry k's levelup is the EXP needed to leave level k+1, so the floor of level
                // myLevel is at index myLevel-2 and the next threshold is at myLevel-1; for level
                // 3 with five entries these are indexes 1 and 2.
                if (myLevel <= levelList.size()) {

                    // Level 1 has no preceding entry, so its floor is 0.
                    String currentLevelExp = "0";
                    if (myLevel>1) {
                        UserLevelsModel.LevelBean currentLevel = levelList.get(myLevel - 2);
                        currentLevelExp = currentLevel.getLevelup();
                    }
                    // When myLevel equals the list size there is no next entry, so this stays at
                    // the sentinel and the max-level text is shown.
                    String nextLevelExp = LEVEL_EXP_INF;
                    if (myLevel < levelList.size()) {
                        UserLevelsModel.LevelBean nextLevel = levelList.get(myLevel - 1);
                        nextLevelExp = nextLevel.getLevelup();
                    }

                    if ( (currentLevelExp.equals(LEVEL_EXP_INF)) || (nextLevelExp.equals(LEVEL_EXP_INF))) { // 等级升级进度已经满了
                        tvExperienceDes.setText("你已经满级了");
                        pbLevelExp.setProgress(100);
                    } else {
                        // A non-numeric threshold makes parseLong throw, which the outer catch
                        // absorbs, leaving the text and bar as they were.
                        long currentLevelExpValue = Long.parseLong(currentLevelExp);
                        long nextLevelExpValue = Long.parseLong(nextLevelExp);
                        // If EXP falls outside the floor-to-next range, neither the text nor the
                        // bar is changed.
                        if (currentLevelExpValue <= myExp && myExp < nextLevelExpValue) {
                            tvExperienceDes.setText(String.format("距离下一等级还需要%d经验", (nextLevelExpValue - myExp)));
                            // 计算当前升级进度:
                            // 本等级升级所需的总点数
                            long upLevelPoints = (nextLevelExpValue-currentLevelExpValue);
                            // 当前升级点数
                            long currentLevelPoints = (myExp - currentLevelExpValue);
                            // Multiplying before dividing keeps integer precision: with floor 100,
                            // next 300 and EXP 250, the span is 200 and the points are 150, so
                            // 15000/200 gives 75.
                            int percent = (int)(currentLevelPoints*100/upLevelPoints);
                            pbLevelExp.setProgress(percent);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure here, such as a parse, index or null error, is only printed, and the
            // screen keeps its earlier state.
            e.printStackTrace();
        }
    }

    @Override
    public void onEventRunEnd(Event eventResult) {
        super.onEventRunEnd(eventResult);
        if (eventResult.getEventCode() == TvEventCode.Http_userLevels) {
            if (eventResult.isSuccess()) {
                levelsModel = (UserLevelsModel) eventResult.getReturnParamAtIndex(0);
                // If the profile has not been refreshed yet, rendering is left to the profile
                // handler below.
                if (isSelfProfileUpdated) {
                    updateLevelPrivileges();
                }
            }
        } else if (eventResult.getEventCode() == TvEventCode.Http_userProfile) {
            if (eventResult.isSuccess()) {
                UserProfileResultModel profileModel = (UserProfileResultModel) eventResult.getReturnParamAtIndex(0);
                // Reads back the user ID that was sent with pushEvent(Http_userProfile, ...), so
                // replies for other users can be told apart.
                String userId = (String) eventResult.getParamAtIndex(0);

                if (profileModel.getResult() == 0) {
                    // Only the signed-in user's profile is saved through application before
                    // rendering, because updateLevelPrivileges reads level and EXP from
                    // application.
                    if (userId != null && userId.equals(Application.getApplication().getID())) {
                        application.saveLocalUserInfo(profileModel);
                        isSelfProfileUpdated = true;
                        if (levelsModel != null) {
                            updateLevelPrivileges();
                        }
                    }
                }
            }
        }
    }
}
