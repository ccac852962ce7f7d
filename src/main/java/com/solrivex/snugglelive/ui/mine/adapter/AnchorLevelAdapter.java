/*
 * Lays out anchor levels in collapsible groups of five, one RecyclerView row per group, each row
 * holding five fixed sub-view sets for label, unlock condition, achieved checkbox and title image.
 * Level L lives at levelList index L-1. Row 0 covers levels 1-4 and row p (p ≥ 1) covers levels 5p
 * to 5p+4, capped at the list size, so getItemCount returns size/5 + 1. A collapsed row shows only
 * its first level. Its expanded flag is stored on that first level's bean and toggled by the
 * expand and close-up icons, which rebind the row; setLevelPrivilegeInfo fills one sub-view set,
 * checking the player's experience from Application.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;

import java.util.ArrayList;
import java.util.List;

public class AnchorLevelAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    Context context;

    /**
     * TYPE_ITEM_ONE selects the no-data layout, which getItemViewType returns when levelList is
     * empty.
     */
    public static final int TYPE_ITEM_ONE = 1;
    public static final int TYPE_ITEM_TWO = 2;
    ArrayList<UserLevelsModel.LevelBean> levelList;

    public AnchorLevelAdapter(Context context, ArrayList<UserLevelsModel.LevelBean> levelList) {
        this.context = context;
        this.levelList = levelList;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM_ONE){
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata,parent,false));
        }else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_anchor_level, parent, false));
        }
    }

    /**
     * Fills one level's sub-views inside a try, so a failure, such as a levelup string that
     * Long.parseLong rejects or a background that is not a GradientDrawable, is printed and the
     * remaining views keep whatever a previous bind set.
     */
    private void setLevelPrivilegeInfo(UserLevelsModel.LevelBean levelBean, int level,
                                       TextView textViewLevel, TextView tvLevelCondition,
                                       CheckBox cbArcheived, ImageView ivLevel) {
        if (levelBean != null) {
            try {
                textViewLevel.setText("Lv:" + level);
                ((GradientDrawable) textViewLevel.getBackground()).setColor(context.getResources().getColor(LvColorUtils.getLvColor(level)));

                // 升到该等级所需经验取自上一级的 levelup
                boolean isArcheived = true;
                // The experience needed to reach a level is the previous level's levelup value, at
                // index level-2: level 6 reads index 4, which holds level 5. Level 1 has no
                // condition and always counts as achieved.
                if (level == 1) {
                    tvLevelCondition.setText("");
                } else {
                    long levelUpExp = Long.parseLong(levelList.get(level-2).getLevelup());
                    tvLevelCondition.setText(String.format("获得%d经验解锁", levelUpExp));

                    // A level counts as reached when the player's experience equals the threshold
                    // or exceeds it; EXP 1000 against a levelup of 1000 ticks the box.
                    isArcheived = Application.getApplication().getEXP() >= levelUpExp;
                }
                cbArcheived.setChecked(isArcheived);

                ivLevel.setImageResource(LvColorUtils.getAnchorLevelTitle(level));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // An empty list still yields one row (0/5 + 1), which gets the no-data layout from
        // getItemViewType, so binding stops here.
        if(levelList.size()==0){
            return;
        }

        try {
            ImageView ivExpand = holder.getView(R.id.iv_expand);
            ImageView ivCloseUp = holder.getView(R.id.iv_close_up);

            // The five sub-view sets are gathered into parallel lists, so slot i in every list
            // belongs to the same level.
            List<ConstraintLayout> levelView = new ArrayList<>();
            levelView.add((ConstraintLayout)holder.getView(R.id.cl_level_1));
            levelView.add((ConstraintLayout)holder.getView(R.id.cl_level_2));
            levelView.add((ConstraintLayout)holder.getView(R.id.cl_level_3));
            levelView.add((ConstraintLayout)holder.getView(R.id.cl_level_4));
            levelView.add((ConstraintLayout)holder.getView(R.id.cl_level_5));

            List<TextView> textViewLevel = new ArrayList<>();
            textViewLevel.add(holder.getView(R.id.tv_level_1));
            textViewLevel.add(holder.getView(R.id.tv_level_2));
            textViewLevel.add(holder.getView(R.id.tv_level_3));
            textViewLevel.add(holder.getView(R.id.tv_level_4));
            textViewLevel.add(holder.getView(R.id.tv_level_5));

            List<TextView> tvLevelConditions = new ArrayList<>();
            tvLevelConditions.add(holder.getView(R.id.tv_level_condition_1));
            tvLevelConditions.add(holder.getView(R.id.tv_level_condition_2));
            tvLevelConditions.add(holder.getView(R.id.tv_level_condition_3));
            tvLevelConditions.add(holder.getView(R.id.tv_level_condition_4));
            tvLevelConditions.add(holder.getView(R.id.tv_level_condition_5));

            List<CheckBox> cbArcheiveds = new ArrayList<>();
            cbArcheiveds.add(holder.getView(R.id.cb_archieved_1));
            cbArcheiveds.add(holder.getView(R.id.cb_archieved_2));
            cbArcheiveds.add(holder.getView(R.id.cb_archieved_3));
            cbArcheiveds.add(holder.getView(R.id.cb_archieved_4));
            cbArcheiveds.add(holder.getView(R.id.cb_archieved_5));

            List<ImageView> imgLevels = new ArrayList<>();
            imgLevels.add(holder.getView(R.id.iv_anchor_level_1));
            imgLevels.add(holder.getView(R.id.iv_anchor_level_2));
            imgLevels.add(holder.getView(R.id.iv_anchor_level_3));
            imgLevels.add(holder.getView(R.id.iv_anchor_level_4));
            imgLevels.add(holder.getView(R.id.iv_anchor_level_5));

            // Row 0 starts at level 1 and uses only four slots; later rows start at a multiple of
            // five and use all five.
            if (position == 0) {
                // position * 5 is 0 here, so this is level 1's bean, which also carries row 0's
                // expanded flag.
                final UserLevelsModel.LevelBean levelBean = levelList.get(position * 5);
                boolean isExpanded = levelBean.isExpanded();

                holder.setText(R.id.tv_title, "Lv.1-4");
                levelView.get(4).setVisibility(View.GONE);

                try {
                    if (isExpanded) {
                        for (int i = 0; i < 4; i++) {
                            // With fewer than four levels the extra slots are hidden; with three
                            // levels, slots 0-2 are shown and slot 3 is hidden.
                            if (i < levelList.size()) {
                                levelView.get(i).setVisibility(View.VISIBLE);

                                setLevelPrivilegeInfo(levelList.get(i), i + 1, textViewLevel.get(i),
                                        tvLevelConditions.get(i), cbArcheiveds.get(i), imgLevels.get(i));
                            } else {
                                levelView.get(i).setVisibility(View.GONE);
                            }
                        }

                        ivExpand.setVisibility(View.GONE);
                        ivCloseUp.setVisibility(View.VISIBLE);
                    } else {
                        // When collapsed, only level 1 is shown and slots 1-3 are hidden; slot 4
                        // was already hidden above.
                        levelView.get(0).setVisibility(View.VISIBLE);

                        setLevelPrivilegeInfo(levelBean, 1, textViewLevel.get(0),
                                tvLevelConditions.get(0), cbArcheiveds.get(0), imgLevels.get(0));

                        for (int i = 1; i < 4; i++) {
                            levelView.get(i).setVisibility(View.GONE);
                        }

                        ivExpand.setVisibility(View.VISIBLE);
                        ivCloseUp.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // Returning here skips setting the click listeners, so the icons keep any
                    // listeners from an earlier bind of this holder.
                    ex.printStackTrace();
                    return;
                }

                // The listeners capture this row's first bean and position; changing the flag and
                // calling notifyItemChanged rebinds the row, which then draws from the flag.
                ivExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelBean.setExpanded(true);
                        notifyItemChanged(position);
                    }
                });

                ivCloseUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelBean.setExpanded(false);
                        notifyItemChanged(position);
                    }
                });
            } else {
                // Row p starts at level 5p, whose bean is at index 5p-1; row 2 reads index 9 for
                // level 10.
                final UserLevelsModel.LevelBean levelBean = levelList.get(position * 5 - 1);
                boolean isExpanded = levelBean.isExpanded();

                // endLevel is the last level the row can show: 5p+4, or the list size if that is
                // smaller. With 12 levels, row 2 gives min(14, 12) = 12 and the title Lv.10-12.
                int endLevel = Math.min(position * 5 + 4, levelList.size());
                // When the row can hold only its starting level, the title names one level and
                // both icons are hidden because there is nothing to expand; with 15 levels, row 3
                // gives min(19, 15) = 15.
                if (position * 5 == endLevel) {
                    holder.setText(R.id.tv_title, String.format("Lv.%d", position * 5));
                    ivCloseUp.setVisibility(View.GONE);
                    ivExpand.setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_title, String.format("Lv.%d-%d", position * 5, endLevel));

                    if (isExpanded) {
                        ivExpand.setVisibility(View.GONE);
                        ivCloseUp.setVisibility(View.VISIBLE);
                    } else {
                        ivExpand.setVisibility(View.VISIBLE);
                        ivCloseUp.setVisibility(View.GONE);
                    }
                }

                try {
                    if (isExpanded) {
                        for (int i = 0; i <= 4; i++) {
                            int currLevel = position * 5 + i;
                            // currLevel is 1-based, so a level exists while it is at most the list
                            // size, and its bean is at index currLevel - 1.
                            if (currLevel <= levelList.size()) {
                                levelView.get(i).setVisibility(View.VISIBLE);

                                setLevelPrivilegeInfo(levelList.get(currLevel - 1), currLevel, textViewLevel.get(i),
                                        tvLevelConditions.get(i), cbArcheiveds.get(i), imgLevels.get(i));
                            } else {
                                levelView.get(i).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // When collapsed, only the row's first level, 5p, is shown, in slot 0.
                        levelView.get(0).setVisibility(View.VISIBLE);

                        setLevelPrivilegeInfo(levelBean, position * 5, textViewLevel.get(0),
                                tvLevelConditions.get(0), cbArcheiveds.get(0), imgLevels.get(0));

                        for (int i = 1; i <= 4; i++) {
                            levelView.get(i).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

                ivExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelBean.setExpanded(true);
                        notifyItemChanged(position);
                    }
                });

                ivCloseUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        levelBean.setExpanded(false);
                        notifyItemChanged(position);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(levelList.size()==0){
            return TYPE_ITEM_ONE;
        }else {
            return TYPE_ITEM_TWO;

        }
    }

    @Override
    public int getItemCount() {
        // One row for levels 1-4 plus one per further group of five: 4 levels give 1 row, 5-9 give
        // 2, 10-14 give 3, and an empty list gives 1 row for the no-data layout.
        return levelList.size() / 5 + 1;
    }
}
