/*
 * Drives a blind-box purchase screen. The user picks one of two price-sorted batches and a count
 * of 1, 10 or 50, sees the total cost, remaining stock and reward list, and opens boxes. Requests
 * go out through pushEvent, and onEventRunEnd handles the results: it stores the sorted batches,
 * refills the reward adapter, shows the open result and animates balance and voucher. A timer
 * re-requests batches every 5 seconds, and onResume also fetches the wallet and batches.
 * curTypeIndex and curCountIndex, set by the two radio groups, select the batch and the box count
 * used for cost and purchase.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.solrivex.snugglelive.bean.resp.AvailableBlindBoxesModel;
import com.solrivex.snugglelive.bean.resp.AvailableBlindBoxesModel.BatchBean;
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel;
import com.solrivex.snugglelive.bean.resp.BlindBoxPurchaseModel.RewardBean.GiftRewardBean;
import com.solrivex.snugglelive.bean.resp.BlindBoxRewardsModel;
import com.solrivex.snugglelive.bean.resp.BlindBoxRewardsModel.BlindBoxRewardBean;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppFragment;
import com.solrivex.snugglelive.ui.live.adpapter.BlindBoxRewardsAdapter;
import com.solrivex.snugglelive.ui.mine.activity.MyWalletActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.widget.RiseNumberTextView;
import com.solrivex.snugglelive.widget.dialog.BlindBoxOpenResultDialog;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup.OnCheckedChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BlindBoxFragment extends AppFragment implements OnCheckedChangeListener {

  public final static String TAG = "BlindBoxFragment";

  private Unbinder         unbinder;

  /**
   * Box count for the middle option; the other counts, 1 and 50, are written directly in
   * getPurchaseCountByIndex.
   */
  private static final long WHOLE_BOXES_COUNT = 10L;
  /**
   * Index into the price-sorted batch list, where 0 is the cheaper batch; set by the price radio
   * group.
   */
  private              int  curTypeIndex      = 0;
  /**
   * 0, 1 or 2, which getPurchaseCountByIndex turns into 1, 10 or 50 boxes.
   */
  private              int  curCountIndex = 0;

  /**
   * Replaced only by updateAvailableBlindBoxes and cancelled in onDestroyView.
   */
  private Timer                             timer;
  /**
   * Latest batches from the server, sorted by price on arrival; null until the first successful
   * fetch, and each reader checks for null first.
   */
  private AvailableBlindBoxesModel          availableBlindBoxesModel;
  /**
   * Tied to the looper of the thread that constructs the fragment; used to delay the balance
   * animations by 100 ms.
   */
  private Handler                           handler       = new Handler();
  private BlindBoxRewardsAdapter            adapter;
  /**
   * Shared with the adapter, so it is cleared and refilled in place rather than reassigned.
   */
  private ArrayList<BlindBoxRewardBean>     list;
  private BlindBoxRewardsModel              curRewards;
  private SvgaUtils                         svgaUtils;
  /**
   * Last balance shown, used as the start value of the next count-up animation.
   */
  private long curret_money = 0;
  /**
   * Last voucher amount shown, used the same way for the voucher animation.
   */
  private long curret_voucher = 0;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_blind_box, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Registers for each event code that onEventRunEnd handles; onDestroyView removes every one of
    // them.
    addEventListener(TvEventCode.Http_blindBoxRewards);
    addEventListener(TvEventCode.Http_blindBoxPurchase);
    addEventListener(TvEventCode.Http_availableBlindBoxes);
    addEventListener(TvEventCode.Http_getWallet);
    addEventListener(TvEventCode.Msg_Update_Money);
    rgBBPrice.setOnCheckedChangeListener(this);
    rgBBCountType.setOnCheckedChangeListener(this);
    // Sets the first batch and the single-box count as the default selection.
    rbBBPrice1.setChecked(true);
    rbBBCountType1.setChecked(true);
    initRewardsRecycleView();
    // Starts polling; the first timed poll comes 5 seconds later, and onResume sends an immediate
    // request.
    updateAvailableBlindBoxes();
    return view;
  }

  void initRewardsRecycleView() {
    list = new ArrayList<>();
    adapter = new BlindBoxRewardsAdapter(getContext(), list);
    rvRewards.setLayoutManager(new LinearLayoutManager(getContext()));
    rvRewards.setAdapter(adapter);
  }



  @Override public void onResume() {
    super.onResume();
    // Exactly one of the two recharge buttons is visible, depending on whether the user has
    // recharged before.
    btnRecharge.setVisibility(Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
    btnRecharge1.setVisibility(!Application.getApplication().isRecharged() ? View.VISIBLE : View.GONE);
    btnRecharge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    // Wallet and batches are refreshed each time the screen returns to the foreground.
    pushEvent(TvEventCode.Http_getWallet);
    pushEvent(TvEventCode.Http_availableBlindBoxes);
  }

  /**
   * Handles both radio groups. Price buttons set curTypeIndex, refresh the box visuals and request
   * that batch's rewards. Count buttons set curCountIndex and refresh the cost.
   */
  @Override public void onCheckedChanged(View p, int checkId) {
    MyLog.e(TAG, "onCheckedChanged:" + checkId);
    switch (checkId) {
      case R.id.rb_bb_price_1:
        curTypeIndex = 0;
        updateBlindBoxType();
        if (availableBlindBoxesModel != null) {
          // Index 0 is the cheapest batch because the list is sorted by price when it arrives.
          BatchBean item = availableBlindBoxesModel.getBatches().get(0);
          if (item != null) {
            pushEvent(TvEventCode.Http_blindBoxRewards, item.getCategory(), item.getId());
          }
        }
        break;
      case R.id.rb_bb_price_2:
        curTypeIndex = 1;
        updateBlindBoxType();
        if (availableBlindBoxesModel != null) {
          BatchBean item = availableBlindBoxesModel.getBatches().get(1);
          if (item != null) {
            pushEvent(TvEventCode.Http_blindBoxRewards, item.getCategory(), item.getId());
          }
        }
        break;
      case R.id.rb_bb_count_type_1:
        curCountIndex = 0;
        updateCountType();
        break;
      case R.id.rb_bb_count_type_2:
        curCountIndex = 1;
        updateCountType();
        break;
      case R.id.rb_bb_count_type_3:
        curCountIndex = 2;
        updateCountType();
        break;
      default:
        break;
    }
  }


  /**
   * Both recharge buttons open the wallet screen.
   */
  @OnClick({R.id.btn_recharge,R.id.btn_recharge1}) public void goRecharge() {
      Intent intent = new Intent(getActivity(), MyWalletActivity.class);
      startActivity(intent);
  }



  @OnClick(R.id.tv_bb_rule) public void onBlindBoxRuleClicked() {
    MyLog.e(TAG, "onBlindBoxRuleClicked");
    BlindBoxDescriptionDialog dialog = new BlindBoxDescriptionDialog(getContext());
    dialog.show();
  }

  @OnClick(R.id.tv_bb_open) public void onBBOpenClicked() {
    MyLog.e(TAG, "onBBOpenClicked");
    if (availableBlindBoxesModel != null) {
      // Buys getPurchaseCountByIndex(curCountIndex) boxes of the selected batch. The count is sent
      // as a string so the result handler can read it back from param 2.
      BatchBean item = availableBlindBoxesModel.getBatches().get(curTypeIndex);
      if (item != null) {
        long count = getPurchaseCountByIndex(curCountIndex);
        pushEvent(TvEventCode.Http_blindBoxPurchase, item.getCategory(), item.getId(), "" + count);
        // The purchase branch of onEventRunEnd closes this dialog whether or not the request
        // succeeded.
        showLoadingDialog();
      }
    }
  }


  /**
   * Cancelling the timer here matters: its task would otherwise keep pushing batch requests after
   * the views are unbound.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    removeEventListener(TvEventCode.Http_getWallet);
    removeEventListener(TvEventCode.Http_blindBoxPurchase);
    removeEventListener(TvEventCode.Http_blindBoxRewards);
    removeEventListener(TvEventCode.Http_availableBlindBoxes);
    removeEventListener(TvEventCode.Msg_Update_Money);
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  // Refreshes the available blind boxes every 5 seconds
  private void updateAvailableBlindBoxes() {
    // The task runs on the timer's background thread, so it only pushes an event, and
    // onEventRunEnd handles the response.
    TimerTask task = new TimerTask() {
      @Override public void run() {
        pushEvent(TvEventCode.Http_availableBlindBoxes);
      }
    };
    // Cancelling the old timer means repeated calls leave a single schedule running.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    // Runs first after 5000 ms, then every 5000 ms.
    timer.schedule(task, 5000L, 5000L);
  }

  /**
   * Sorts the batches in place by ascending price, so prices 100 and 20 become [20, 100] and index
   * 0 is the cheaper batch. Lists with fewer than two entries are left as they are, and any
   * exception is logged without changing the list.
   */
  private void sortBatchList(AvailableBlindBoxesModel item) {
    try {
      if (item != null && item.getBatches() != null && item.getBatches().size() > 1) {
        Collections.sort(item.getBatches(), new Comparator<BatchBean>() {
          public int compare(BatchBean batchBean, BatchBean t1) {
            return (int) (batchBean.getPrice() - t1.getPrice());
          }
        });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Shows the chosen count label in white, greys the other two and sets the open button's caption.
   * It then recomputes cost as price times count; for example, price 20 with index 1 gives 20 × 10
   * = 200, shown as "x200 ".
   */
  void updateCountType() {
    if (curCountIndex == 0) {
      tvBBCountType1.setTextColor(getContext().getColor(R.color.white));
      tvBBCountType2.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBCountType3.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBOpen.setText(getString(R.string.label_bb_open_single));
    } else if (curCountIndex == 1) {
      tvBBCountType2.setTextColor(getContext().getColor(R.color.white));
      tvBBCountType1.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBCountType3.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBOpen.setText(getString(R.string.label_bb_open_ten_boxes));
    } else if (curCountIndex == 2) {
      tvBBCountType3.setTextColor(getContext().getColor(R.color.white));
      tvBBCountType1.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBCountType2.setTextColor(getContext().getColor(R.color.gray_new));
      tvBBOpen.setText(getString(R.string.label_bb_open_fifty_boxes));
    }
    if (availableBlindBoxesModel != null) {
      BatchBean item = availableBlindBoxesModel.getBatches().get(curTypeIndex);
      if (item != null) {
        long count = getPurchaseCountByIndex(curCountIndex);
        tvTotalCost.setText("x" + item.getPrice() * count + " ");
      }
    }
  }

  /**
   * Swaps the price icons, text colours, light beam and animated box background for the selected
   * batch. It then updates cost, remaining count and total count from the model.
   */
  void updateBlindBoxType() {

    if (curTypeIndex == 0) {
      ivPriceIcon1.setImageResource(R.mipmap.icon_bird);
      ivPriceIcon2.setImageResource(R.mipmap.icon_gray_star);
      tvBBPrice1.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
      tvBBPrice2.setTextColor(getResources().getColor(R.color.gray_new, getContext().getTheme()));
      ivBBLightBeam.setImageResource(R.mipmap.bb_blue_beam);
      ivBBBigBox.setBackgroundResource(R.drawable.anim_blind_box_big_blue);
      // The cast requires the background just set to be an animation drawable.
      AnimationDrawable kenBurnsAnimation = (AnimationDrawable) ivBBBigBox.getBackground();
      if (kenBurnsAnimation != null) {
        kenBurnsAnimation.start();
      }
    } else if (curTypeIndex == 1) {
      ivPriceIcon1.setImageResource(R.mipmap.icon_gray_star);
      ivPriceIcon2.setImageResource(R.mipmap.icon_bird);
      tvBBPrice1.setTextColor(getResources().getColor(R.color.gray_new, getContext().getTheme()));
      tvBBPrice2.setTextColor(getResources().getColor(R.color.white, getContext().getTheme()));
      ivBBLightBeam.setImageResource(R.mipmap.bb_white_beam);
      ivBBBigBox.setBackgroundResource(R.drawable.anim_blind_box_big_gold);
      AnimationDrawable kenBurnsAnimation = (AnimationDrawable) ivBBBigBox.getBackground();
      if (kenBurnsAnimation != null) {
        // Turning off one-shot makes the gold box animation loop.
        kenBurnsAnimation.setOneShot(false);
        kenBurnsAnimation.start();
      }
    }

    if (availableBlindBoxesModel != null) {
      BatchBean item = availableBlindBoxesModel.getBatches().get(curTypeIndex);
      if (item != null) {
        long count = getPurchaseCountByIndex(curCountIndex);
        tvTotalCost.setText("x" + item.getPrice() * count + " ");
        tvBBRemainingCount.setText(item.getCount() + "");
        tvBBTotalCount.setText(item.getTotal() + "");
      }
    }

  }


  /**
   * Dispatches on the event code; each HTTP branch reads its response from return param 0.
   */
  @Override public void onEventRunEnd(Event event) {
    super.onEventRunEnd(event);
    if (event.getEventCode() == TvEventCode.Http_availableBlindBoxes) {
      if (event.isSuccess()) {
        AvailableBlindBoxesModel item = (AvailableBlindBoxesModel) event.getReturnParamAtIndex(0);
        availableBlindBoxesModel = item;
        if (item != null) {
          // Sorting before any indexed access keeps curTypeIndex pointing at the same price rank
          // from one poll to the next.
          sortBatchList(item);
          // The UI and reward request update only when at least two batches exist, because both
          // price labels read indices 0 and 1.
          if (availableBlindBoxesModel.getBatches().size() >= 2) {
            updateBlindBoxType();
            tvBBPrice1.setText("x" + availableBlindBoxesModel.getBatches().get(0).getPrice() + " ");
            tvBBPrice2.setText("x" + availableBlindBoxesModel.getBatches().get(1).getPrice() + " ");

            BatchBean tempItem = availableBlindBoxesModel.getBatches().get(curTypeIndex);
            if (tempItem != null) {
              // Each successful poll re-requests the selected batch's rewards, so the reward list
              // also refreshes every 5 seconds.
              pushEvent(TvEventCode.Http_blindBoxRewards, tempItem.getCategory(), tempItem.getId());
            }
          }
        }
      }
    } else if (event.getEventCode() == TvEventCode.Http_blindBoxRewards) {
      if (event.isSuccess()) {
        curRewards = (BlindBoxRewardsModel) event.getReturnParamAtIndex(0);
        if (curRewards != null) {
          // The contents are replaced in place, so the adapter's list reference stays valid.
          list.clear();
          list.addAll(curRewards.getRewards());
          adapter.notifyDataSetChanged();
        }
      }
    } else if (event.getEventCode() == TvEventCode.Http_blindBoxPurchase) {
      // The loading dialog closes on both success and failure.
      dismissLoadingDialog();
      if (event.isSuccess()) {
        BlindBoxPurchaseModel item = (BlindBoxPurchaseModel) event.getReturnParamAtIndex(0);
        // Only a result of 0 shows the open dialog, updates gifts and animates the balance; any
        // successful response still triggers the batch refresh below.
        if (item != null && item.getResult() == 0) {
          // Param 2 is the count string pushed by onBBOpenClicked, for example "10".
          String countStr = (String) event.getParamAtIndex(2);
          try {
            BlindBoxOpenResultDialog dialog =
                new BlindBoxOpenResultDialog(getContext(), item, Integer.parseInt(countStr));
            dialog.show();
          } catch (Exception e) {
            e.printStackTrace();
          }

          if (item.getReward().getGifts() != null && item.getReward().getGifts().size() > 0) {
            // Writes each won gift's stock into the shared repository under its key, replacing
            // earlier values, then broadcasts that the repository changed.
            Map<String, Long> giftMap = Application.getApplication().getGiftRepository();
            if (giftMap != null) {
              for (GiftRewardBean gitem : item.getReward().getGifts()) {
                giftMap.put(gitem.getKey(), gitem.getStock());
              }
              pushEvent(TvEventCode.Local_Gift_Repository_Changed);
            }
          }

          // After 100 ms, animates balance and voucher from the last shown values to the values in
          // the response, then stores those values as the new baselines. The null check skips this
          // if the bindings have been cleared.
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (tvMoney == null)
                return;
              long after = item.getBalance();
              tvMoney.setNum(curret_money, after);
              tvMoney.run();
              curret_money = after;

              tvBlindBoxVoucher.setNum(curret_voucher, item.getQuota());
              tvBlindBoxVoucher.run();
              curret_voucher = item.getQuota();
            }
          }, 100);
        }
        // Reloads the stock counts after every successful purchase response, whatever its result.
        pushEvent(TvEventCode.Http_availableBlindBoxes);
      }
    } else if (event.getEventCode() == TvEventCode.Msg_Update_Money) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (tvMoney == null)
            return;
          // Param 0 carries the new balance as a Long.
          long money = (Long) event.getParamAtIndex(0);
          tvMoney.setNum(curret_money, money);
          tvMoney.run();
          curret_money = money;
        }
      }, 100);
    } else if (event.getEventCode() == TvEventCode.Http_getWallet) {
      if (event.isSuccess()) {
        UserWalletResultModel userWality = (UserWalletResultModel) event.getReturnParamAtIndex(0);
        // Sets the text directly without animation and records the values as baselines for later
        // count-up animations.
        tvMoney.setText(userWality.getWallet().getBalance() + "");
        curret_money = userWality.getWallet().getBalance();
        tvBlindBoxVoucher.setText(userWality.getWallet().getQuota().getBlind_box()+"") ;
        curret_voucher = userWality.getWallet().getQuota().getBlind_box();
      }
    }
  }

  /**
   * Maps a count index to a box count: 0 gives 1, 1 gives 10 and 2 gives 50. Any other index falls
   * back to 1.
   */
  long getPurchaseCountByIndex(int index){
    long result = 1l;
    if (index == 0) {
      result = 1l;
    } else if (index == 1) {
      result = WHOLE_BOXES_COUNT;
    }else if (index == 2) {
      result = 50l;
    }
    return result;
  }

  @BindView(R.id.rb_bb_price_1) RadioButton rbBBPrice1;

  @BindView(R.id.rg_bb_count_type) MultiLineRadioGroup rgBBCountType;

  @BindView(R.id.tv_bb_count_type_1) TextView tvBBCountType1;

  @BindView(R.id.tv_bb_count_type_2) TextView tvBBCountType2;

  @BindView(R.id.tv_bb_count_type_3) TextView tvBBCountType3;

  @BindView(R.id.rb_bb_count_type_1) RadioButton rbBBCountType1;

  @BindView(R.id.tv_bb_total_count) TextView tvBBTotalCount;

  @BindView(R.id.tv_bb_remianing_count) TextView tvBBRemainingCount;

  @BindView(R.id.iv_bb_open) ImageView ivBBOpen;

  @BindView(R.id.iv_bb_big_box) ImageView ivBBBigBox;

  @BindView(R.id.iv_light_beam) ImageView ivBBLightBeam;

  @BindView(R.id.tv_bb_price_1) TextView tvBBPrice1;

  @BindView(R.id.tv_bb_price_2) TextView tvBBPrice2;

  @BindView(R.id.iv_price_icon_1) ImageView ivPriceIcon1;

  @BindView(R.id.iv_price_icon_2) ImageView ivPriceIcon2;

  @BindView(R.id.rg_bb_price) MultiLineRadioGroup rgBBPrice;

  @BindView(R.id.tv_total_cost) TextView tvTotalCost;

  @BindView(R.id.tv_money) RiseNumberTextView tvMoney;

  @BindView(R.id.tv_voucher) RiseNumberTextView tvBlindBoxVoucher;

  @BindView(R.id.rv_rewards) RecyclerView rvRewards;

  @BindView(R.id.ll_bulls) LinearLayout llBulls;

  @BindView(R.id.iv_money) ImageView ivMoney;

  @BindView(R.id.tv_bb_open) TextView tvBBOpen;

  @BindView(R.id.btn_recharge)
  TextView btnRecharge;

  @BindView(R.id.btn_recharge1)
  TextView btnRecharge1;
}
