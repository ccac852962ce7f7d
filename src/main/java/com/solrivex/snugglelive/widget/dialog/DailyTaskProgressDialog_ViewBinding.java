/*
 * Binds a DailyTaskProgressDialog's views and three click handlers to a given root view, and
 * undoes that binding on request. The constructor looks up each view by id in source and writes it
 * into the target's fields. It keeps the three clickable views in its own fields so unbind can
 * detach their listeners later. Clicks reach the target's handler methods through debouncing
 * listeners. unbind nulls every field it set and may run only once per binding.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class DailyTaskProgressDialog_ViewBinding implements Unbinder {
  private DailyTaskProgressDialog target;

  private View view2131361933;

  private View view2131361923;

  private View view2131362328;

  /**
   * Each required lookup throws, naming the field or method, if its id is missing from source or
   * the view has the wrong type, so the layout must contain every id used here.
   */
  public DailyTaskProgressDialog_ViewBinding(final DailyTaskProgressDialog target, View source) {
    this.target = target;

    View view;
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
    target.llReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    target.tvRewardBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvRewardBalance'", TextView.class);
    target.tvRewardBlingBoxvoucher = Utils.findRequiredViewAsType(source, R.id.tv_blind_box_voucher, "field 'tvRewardBlingBoxvoucher'", TextView.class);
    // The receive button is looked up once, stored in the target field and given the click
    // listener; the same View is kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btn_receive_reward, "field 'btnReceiveReward' and method 'onReceiveRewardClicked'");
    target.btnReceiveReward = Utils.castView(view, R.id.btn_receive_reward, "field 'btnReceiveReward'", Button.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveRewardClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join_party, "field 'btnJoinParty' and method 'onJoinPartyClicked'");
    target.btnJoinParty = Utils.castView(view, R.id.btn_join_party, "field 'btnJoinParty'", Button.class);
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinPartyClicked();
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // fl_root gets no target field; it is bound only so that a click on it calls onCloseclicked.
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onCloseclicked'");
    view2131362328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseclicked();
      }
    });
  }

  @Override
  public void unbind() {
    DailyTaskProgressDialog target = this.target;
    // A second call throws because target was already cleared; the local copy lets the fields be
    // nulled after this.target is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskIcon = null;
    target.tvTaskName = null;
    target.tvTaskProgress = null;
    target.llReward = null;
    target.tvRewardBalance = null;
    target.tvRewardBlingBoxvoucher = null;
    target.btnReceiveReward = null;
    target.btnJoinParty = null;
    target.flContent = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // target.
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
    view2131362328.setOnClickListener(null);
    view2131362328 = null;
  }
}
