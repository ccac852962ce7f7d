/*
 * Shows levels in a RecyclerView as collapsible cards: card 0 holds levels 1-4 and card p (p ≥ 1)
 * holds levels 5p to 5p+4. Each level shows its unlock EXP, whether it is reached, its VIP reward
 * and its call discount. levelList is indexed by level minus one, and each card's expanded flag is
 * stored on the bean of its first level, so a rebind restores the card's state. Tapping an
 * unclaimed reward pushes a reward event carrying the level through the shared
 * AndroidEventManager. This adapter registers for that event in its constructor and unregisters on
 * detach; on a successful result it marks the level received and redraws its card.
 */
package com.solrivex.snugglelive.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.global.LvColorUtils;
import com.solrivex.snugglelive.ui.base.BaseViewHolder;
import com.solrivex.snugglelive.ui.mine.bean.ReceiveLevelRewardModel;
import com.solrivex.snugglelive.ui.mine.bean.UserLevelsModel;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 等级特权适配器
 */
public class LevelPrivilegeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements EventManager.OnEventListener {

        /**
         * Used for every position when levelList is empty; getItemCount still reports one item, so
         * the list shows a single no-data row.
         */
        public final static int TYPE_ITEM_ONE = 1; //无数据类型
        /**
         * Used for every position when levelList has entries; card 0 fills only four of the five
         * level slots.
         */
        public final static int TYPE_ITEM_TWO = 2; //等级信息类型，一个item含有至多5条等级信息
        /**
         * Index i holds level i+1, and the bean before a level supplies that level's unlock
         * requirement. The list passed in is kept, not copied, and is changed here through
         * setExpanded and setReceived.
         */
        ArrayList<UserLevelsModel.LevelBean> levelList;
        Context context;
        AndroidEventManager manager;

        /**
         * Registers for reward results at construction; the listener stays on the shared manager
         * until onDetachedFromRecyclerView removes it, so an instance that is never attached and
         * detached stays registered.
         */
        public LevelPrivilegeAdapter(Context context, ArrayList<UserLevelsModel.LevelBean> list) {
            this.context = context;
            this.levelList = list;
            this.manager = AndroidEventManager.getInstance();
            manager.addEventListener(TvEventCode.Http_receiveLevleReward,this);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The no-data layout has none of the level view IDs, which is why onBindViewHolder
            // returns early for an empty list.
            if(viewType == TYPE_ITEM_ONE){
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nodata,parent,false));
            }else{
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level_privilege,parent,false));
            }
        }

        /**
         * Fills one level slot. Level 1 has no requirement and always counts as reached; level n
         * needs the EXP in level n-1's levelup, compared with the user's current EXP from
         * Application. Example: if level 4's bean says 3000, level 5 is reached once EXP is at
         * least 3000. Any exception, such as a non-numeric levelup or a background that is not a
         * GradientDrawable, is printed, and the views not yet set keep their previous values.
         */
        private void setLevelPrivilegeInfo(UserLevelsModel.LevelBean data,int level,TextView title,TextView condition, CheckBox cbAchieved, CheckBox cbVIP, TextView tvVipDuration, TextView callDiscount, ImageView reward){
            if(data != null){
                try {
                    title.setText("Lv:" + level);
                    // The cast needs the title background to be a GradientDrawable; its fill color
                    // is chosen per level by LvColorUtils.
                    GradientDrawable drawable = (GradientDrawable) title.getBackground();
                    drawable.setColor(context.getResources().getColor(LvColorUtils.getLvColor(level)));
                    long needEXP;
                    boolean achieved = true;
                    if(level == 1){
                        condition.setText("");
                        achieved = true;
                    }else{
                        // Index level-2 is the previous level's bean; its levelup string is the
                        // EXP needed to reach this level.
                        needEXP = Long.parseLong(levelList.get(level-2).getLevelup());
                        condition.setText(String.format("获得%d经验解锁",needEXP));
                        if( Application.getApplication().getEXP() < needEXP){
                            achieved = false;
                        }else{
                            achieved = true;
                        }
                    }

                    /** 是否达成条件 */
                    cbAchieved.setChecked(achieved);
                    // A zero vip_duration means no VIP reward, so the VIP check, the duration text
                    // and the claim icon are all hidden.
                    if(data.getVip_duration() == 0){
                        cbVIP.setVisibility(View.GONE);
                        tvVipDuration.setVisibility(View.GONE);
                        reward.setVisibility(View.GONE);
                    }else{
                        cbVIP.setVisibility(View.VISIBLE);
                        tvVipDuration.setVisibility(View.VISIBLE);
                        tvVipDuration.setText(TimeUtils.getInstance().getVIPTime(data.getVip_duration()));
                        /** 当达到条件后，显示领取VIP的按钮  */
                        if(!achieved){
                            // An unreached level hides the claim icon even when it has a VIP
                            // reward.
                            reward.setVisibility(View.GONE);
                        }else{
                            reward.setVisibility(View.VISIBLE);
                            /** 是否已领取  */
                            if(data.isReceived()){
                                reward.setImageResource(R.mipmap.icon_level_received);
                            }else{
                                reward.setImageResource(R.mipmap.icon_level_receive);
                                // The click sends the level number as the event parameter;
                                // onEventRunEnd reads it back to find which bean to mark received.
                                reward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        /** 领取VIP */
                                        manager.pushEvent(TvEventCode.Http_receiveLevleReward,level);
                                    }
                                });
                            }
                        }
                    }

                    /** 存在折扣才显示VIP折扣  */
                    if(data.getVip_discount() > 0 && data.getVip_discount() <=1){
                        // A discount in (0,1] is shown multiplied by ten with one decimal, e.g.
                        // 0.85 prints 8.5; zero, negative or values above 1 clear the text.
                        callDiscount.setText(String.format("通话%.1f折",data.getVip_discount()*10));
                    }else{
                        callDiscount.setText("");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            // Pairs with the registration in the constructor; after this the adapter no longer
            // receives reward results.
            manager.removeEventListener(TvEventCode.Http_receiveLevleReward,this);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // An empty list binds only the no-data row, which lacks the level views looked up
            // below.
            if(levelList.size() == 0){
                return;
            }
            try{
                /** 每个item有三种状态，扩展，收起，GONE */
                ImageView expandIcon = holder.getView(R.id.iv_expand);
                Button expandButton = holder.getView(R.id.btn_expand);
                ImageView closeUpIcon = holder.getView(R.id.iv_close_up);
                Button closeUpButton = holder.getView(R.id.btn_close_up);
                // These lists are parallel: index i is the i-th level slot of the card layout, so
                // slot i's views are read at the same index in every list.
                ArrayList<ConstraintLayout> levelLayouts = new ArrayList<>();
                levelLayouts.add((ConstraintLayout) holder.getView(R.id.cl_level_1));
                levelLayouts.add((ConstraintLayout) holder.getView(R.id.cl_level_2));
                levelLayouts.add((ConstraintLayout) holder.getView(R.id.cl_level_3));
                levelLayouts.add((ConstraintLayout) holder.getView(R.id.cl_level_4));
                levelLayouts.add((ConstraintLayout) holder.getView(R.id.cl_level_5));
                ArrayList<TextView> levelTitles = new ArrayList<>();
                levelTitles.add((TextView) holder.getView(R.id.tv_level_1));
                levelTitles.add((TextView) holder.getView(R.id.tv_level_2));
                levelTitles.add((TextView) holder.getView(R.id.tv_level_3));
                levelTitles.add((TextView) holder.getView(R.id.tv_level_4));
                levelTitles.add((TextView) holder.getView(R.id.tv_level_5));
                ArrayList<TextView> levelConditionTVs = new ArrayList<>();
                levelConditionTVs.add((TextView) holder.getView(R.id.tv_level_condition_1));
                levelConditionTVs.add((TextView) holder.getView(R.id.tv_level_condition_2));
                levelConditionTVs.add((TextView) holder.getView(R.id.tv_level_condition_3));
                levelConditionTVs.add((TextView) holder.getView(R.id.tv_level_condition_4));
                levelConditionTVs.add((TextView) holder.getView(R.id.tv_level_condition_5));
                ArrayList<CheckBox> levelArchievedCBs = new ArrayList<>();
                levelArchievedCBs.add((CheckBox) holder.getView(R.id.cb_archieved_1));
                levelArchievedCBs.add((CheckBox) holder.getView(R.id.cb_archieved_2));
                levelArchievedCBs.add((CheckBox) holder.getView(R.id.cb_archieved_3));
                levelArchievedCBs.add((CheckBox) holder.getView(R.id.cb_archieved_4));
                levelArchievedCBs.add((CheckBox) holder.getView(R.id.cb_archieved_5));
                ArrayList<CheckBox> levelVIPCBs = new ArrayList<>();
                levelVIPCBs.add((CheckBox) holder.getView(R.id.cb_vip_1));
                levelVIPCBs.add((CheckBox) holder.getView(R.id.cb_vip_2));
                levelVIPCBs.add((CheckBox) holder.getView(R.id.cb_vip_3));
                levelVIPCBs.add((CheckBox) holder.getView(R.id.cb_vip_4));
                levelVIPCBs.add((CheckBox) holder.getView(R.id.cb_vip_5));
                ArrayList<TextView> levelVipDurationTvs = new ArrayList<>();
                levelVipDurationTvs.add((TextView) holder.getView(R.id.tv_vip_duration_1));
                levelVipDurationTvs.add((TextView) holder.getView(R.id.tv_vip_duration_2));
                levelVipDurationTvs.add((TextView) holder.getView(R.id.tv_vip_duration_3));
                levelVipDurationTvs.add((TextView) holder.getView(R.id.tv_vip_duration_4));
                levelVipDurationTvs.add((TextView) holder.getView(R.id.tv_vip_duration_5));
                ArrayList<TextView> levelCallDiscountTvs = new ArrayList<>();
                levelCallDiscountTvs.add((TextView) holder.getView(R.id.tv_call_discount_1));
                levelCallDiscountTvs.add((TextView) holder.getView(R.id.tv_call_discount_2));
                levelCallDiscountTvs.add((TextView) holder.getView(R.id.tv_call_discount_3));
                levelCallDiscountTvs.add((TextView) holder.getView(R.id.tv_call_discount_4));
                levelCallDiscountTvs.add((TextView) holder.getView(R.id.tv_call_discount_5));
                ArrayList<ImageView> levelRewardIvs = new ArrayList<>();
                levelRewardIvs.add((ImageView) holder.getView(R.id.iv_receive_reward_1));
                levelRewardIvs.add((ImageView) holder.getView(R.id.iv_receive_reward_2));
                levelRewardIvs.add((ImageView) holder.getView(R.id.iv_receive_reward_3));
                levelRewardIvs.add((ImageView) holder.getView(R.id.iv_receive_reward_4));
                levelRewardIvs.add((ImageView) holder.getView(R.id.iv_receive_reward_5));

                // Card 0 breaks the five-per-card pattern because there is no level 0; it covers
                // list indices 0 to 3.
                if(position == 0){
                    /** 第一个item，显示1-4等级的信息
                     * 扩展时，显示1-4的等级信息
                     * 收起时，仅显示第1个等级信息
                     * */
                    UserLevelsModel.LevelBean data = levelList.get(position*5);
                    // Card 0's expanded flag is stored on level 1's bean.
                    boolean isExpanded = data.isExpanded();
                    holder.setText(R.id.tv_title,"Lv.1-4");
                    // The fifth slot is never used on card 0.
                    levelLayouts.get(4).setVisibility(View.GONE);
                    if(isExpanded){
                        for(int i=0;i<4;i++){
                            // Guards lists shorter than four levels; e.g. with three levels the
                            // fourth slot is hidden.
                            if(i < levelList.size()){
                                levelLayouts.get(i).setVisibility(View.VISIBLE);
                                setLevelPrivilegeInfo(levelList.get(i),i+1,levelTitles.get(i),levelConditionTVs.get(i),levelArchievedCBs.get(i),
                                        levelVIPCBs.get(i),levelVipDurationTvs.get(i),levelCallDiscountTvs.get(i),levelRewardIvs.get(i)
                                );
                            }else{
                                levelLayouts.get(i).setVisibility(View.GONE);
                            }
                        }
                        // An expanded card offers only the collapse control.
                        expandIcon.setVisibility(View.GONE);
                        expandButton.setVisibility(View.GONE);
                        closeUpIcon.setVisibility(View.VISIBLE);
                        closeUpButton.setVisibility(View.VISIBLE);
                    }else{
                        levelLayouts.get(0).setVisibility(View.VISIBLE);
                        setLevelPrivilegeInfo(data,1,levelTitles.get(0),levelConditionTVs.get(0),levelArchievedCBs.get(0),
                                levelVIPCBs.get(0),levelVipDurationTvs.get(0),levelCallDiscountTvs.get(0),levelRewardIvs.get(0)
                                );
                        for(int i=1;i<4;i++){
                            levelLayouts.get(i).setVisibility(View.GONE);
                        }
                        expandIcon.setVisibility(View.VISIBLE);
                        expandButton.setVisibility(View.VISIBLE);
                        closeUpIcon.setVisibility(View.GONE);
                        closeUpButton.setVisibility(View.GONE);
                    }

                    // Listeners are set again on every bind; they flip the flag on the card's
                    // first bean and redraw only this card.
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            data.setExpanded(true);
                            notifyItemChanged(position);
                        }
                    });
                    closeUpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            data.setExpanded(false);
                            notifyItemChanged(position);
                        }
                    });

                }else{
                    /** 从第二个item开始，显示Lv.position*5 到 Lv.position*5+4，收起时只显示第一个等级，扩展时全部显示*/
                    UserLevelsModel.LevelBean infoItem = levelList.get(position*5-1);
                    // Card p's first level is 5p, stored at index 5p-1, and that bean holds the
                    // card's expanded flag.
                    boolean isExpded = infoItem.isExpanded();
                    // Highest level on this card. Example: 12 levels give 3 cards; card 1 gets
                    // min(9,12)=9 (Lv.5-9) and card 2 gets min(14,12)=12 (Lv.10-12).
                    int itemSize = Math.min(position*5+4,levelList.size());
                    /** 最后一个item时，只有一个等级，隐藏上下收缩箭头收缩栏 */
                    if(position*5 == itemSize){
                        holder.setText(R.id.tv_title,String.format("Lv.%d",position*5));
                        closeUpIcon.setVisibility(View.GONE);
                        expandIcon.setVisibility(View.GONE);
                        expandButton.setVisibility(View.GONE);
                        closeUpButton.setVisibility(View.GONE);
                    }else{
                        holder.setText(R.id.tv_title,String.format("Lv.%d-%d",position*5,itemSize));
                        if(isExpded){
                            expandIcon.setVisibility(View.GONE);
                            expandButton.setVisibility(View.GONE);
                            closeUpIcon.setVisibility(View.VISIBLE);
                            closeUpButton.setVisibility(View.VISIBLE);
                        }else{
                            expandIcon.setVisibility(View.VISIBLE);
                            closeUpIcon.setVisibility(View.GONE);
                            closeUpButton.setVisibility(View.GONE);
                            expandButton.setVisibility(View.VISIBLE);
                        }
                    }

                    if(isExpded){
                        /** 展开 */
                        for(int i=0;i<=4;i++) {
                            // Slot i shows level 5p+i, read at index 5p+i-1; a level beyond the
                            // list size hides its slot.
                            int level = position*5+i;
                            if(level <= levelList.size()){
                                levelLayouts.get(i).setVisibility(View.VISIBLE);
                                setLevelPrivilegeInfo(levelList.get(level-1),level,levelTitles.get(i),levelConditionTVs.get(i),levelArchievedCBs.get(i),
                                        levelVIPCBs.get(i),levelVipDurationTvs.get(i),levelCallDiscountTvs.get(i),levelRewardIvs.get(i)
                                );
                            }else{
                                levelLayouts.get(i).setVisibility(View.GONE);
                            }
                        }

                    }else{
                        /** 收起，只显示该item中的第一个等级*/
                        levelLayouts.get(0).setVisibility(View.VISIBLE);
                        // A collapsed card shows only level 5p, drawn from the same bean that
                        // holds the flag.
                        setLevelPrivilegeInfo(infoItem,position*5,levelTitles.get(0),levelConditionTVs.get(0),levelArchievedCBs.get(0),
                                levelVIPCBs.get(0),levelVipDurationTvs.get(0),levelCallDiscountTvs.get(0),levelRewardIvs.get(0)
                                );

                        for(int i=1;i<=4;i++) {
                            levelLayouts.get(i).setVisibility(View.GONE);
                        }
                    }

                    // Set again on each bind, so the listener uses the bean and position of the
                    // current bind.
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            infoItem.setExpanded(true);
                            notifyItemChanged(position);
                        }
                    });

                    closeUpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            infoItem.setExpanded(false);
                            notifyItemChanged(position);
                        }
                    });
                }

            }catch (Exception e){
                // Any exception while binding is printed and ends binding of this card at the
                // point where it was thrown.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type depends only on whether the list is empty, never on position.
            if(levelList.size() == 0){
                return TYPE_ITEM_ONE;
            }else{
                return TYPE_ITEM_TWO;
            }
        }

        @Override
        public int getItemCount() {
            // Integer division gives one card per five levels plus one; since card 0 takes levels
            // 1-4, the last card always fits the remainder. Example: 9 levels give 2 cards (1-4,
            // 5-9), 10 give 3 (1-4, 5-9, 10). An empty list gives 1, the no-data row.
            return levelList.size()/5+1;
        }

        @Override
        public void onEventRunEnd(Event event) {
            // The listener is registered only for reward results, and this check drops any other
            // code.
            if(event.getEventCode() != TvEventCode.Http_receiveLevleReward){
                return;
            }
            if(event.isSuccess()){
                // Return parameter 0 is the server reply; event parameter 0 is the level pushed by
                // the click handler.
                ReceiveLevelRewardModel model = (ReceiveLevelRewardModel) event.getReturnParamAtIndex(0);
                int level = (int) event.getParamAtIndex(0);
                /** 领取成功 */
                 if(model.getResult() == 0){
                     ToastUtil.show("领取成功！VIP时间增加了"+ TimeUtils.getInstance().getVIPTime(model.getReward().getVip_duration()));
                     levelList.get(level-1).setReceived(true);
                     // level/5 maps a level to its card; e.g. level 7 updates index 6 and redraws
                     // card 1, while levels 1-4 redraw card 0.
                     notifyItemChanged(level/5);
                 }
            }
        }

}
