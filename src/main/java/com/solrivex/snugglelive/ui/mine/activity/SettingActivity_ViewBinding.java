/*
 * Connects SettingActivity's fields and handlers to the views of its layout, and later undoes that
 * connection. The constructor looks up each required id under a root view and stores four widgets
 * in the activity's fields. It attaches check listeners to the two checkboxes and debounced click
 * listeners to thirteen rows, and every one of those rows calls goSettingType. Each view that has
 * a listener is also kept in a field here, so unbind can detach it after clearing the activity's
 * fields. unbind may run only once.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the check listener, because the activity's own CheckBox field
   * is cleared separately.
   */
  private View cbPrivateMessageVibrateView;

  private View cbPrivateMessageSoundView;

  /**
   * tvFeedbackView through clUserAgreementView hold the rows that are bound only to a click
   * listener, one field per row, for the same detach step in unbind.
   */
  private View tvFeedbackView;

  private View tvForoursView;

  private View tvMsgSettingView;

  private View tvClearcacheView;

  private View tvExitView;

  private View tvQuestionView;

  private View toolbarBackView;

  private View flAboutSnuggleView;

  private View tvCustomerServiceView;

  private View clDeleteAccountView;

  private View clAccountAndSecurityView;

  private View clPrivacyPolicyView;

  private View clUserAgreementView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the tree or the view is not a TextView; the string names
    // the field for that error message.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVesion = Utils.findRequiredViewAsType(source, R.id.tv_vesion, "field 'tvVesion'", TextView.class);
    // Found once as a plain View and then cast, because the same view serves as both the field and
    // the source of the check listener.
    view = Utils.findRequiredView(source, R.id.cb_private_messsage_vibrate, "field 'cbPrivateMessageVibrate' and method 'onPrivateMessageVibrateChecked'");
    target.cbPrivateMessageVibrate = Utils.castView(view, R.id.cb_private_messsage_vibrate, "field 'cbPrivateMessageVibrate'", CheckBox.class);
    cbPrivateMessageVibrateView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The anonymous listener holds the final target, so the view keeps the activity reachable
        // until unbind removes the listener.
        target.onPrivateMessageVibrateChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_private_messsage_sound, "field 'cbPrivateMessageSound' and method 'onPrivateMessageSoundChecked'");
    target.cbPrivateMessageSound = Utils.castView(view, R.id.cb_private_messsage_sound, "field 'cbPrivateMessageSound'", CheckBox.class);
    cbPrivateMessageSoundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPrivateMessageSoundChecked(isChecked);
      }
    });
    // Each click row repeats this pattern: find the required view, remember it, and attach a
    // listener that passes the clicked view to goSettingType so the handler can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'goSettingType'");
    tvFeedbackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run goSettingType twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forours, "method 'goSettingType'");
    tvForoursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_setting, "method 'goSettingType'");
    tvMsgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearcache, "method 'goSettingType'");
    tvClearcacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'goSettingType'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'goSettingType'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'goSettingType'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_about_snuggle, "method 'goSettingType'");
    flAboutSnuggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'goSettingType'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    // The delete-account row only opens a confirmation dialog in the activity; the request itself
    // waits for that dialog's confirm button.
    view = Utils.findRequiredView(source, R.id.cl_delete_account, "method 'goSettingType'");
    clDeleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_account_and_security, "method 'goSettingType'");
    clAccountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_privacy_policy, "method 'goSettingType'");
    clPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_agreement, "method 'goSettingType'");
    clUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goSettingType(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local and clears it before anything else, so a second call finds null
    // and throws instead of touching views that are already released.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it holds no views after this; its handlers
    // must not run after unbind.
    target.tvCache = null;
    target.tvVesion = null;
    target.cbPrivateMessageVibrate = null;
    target.cbPrivateMessageSound = null;

    ((CompoundButton) cbPrivateMessageVibrateView).setOnCheckedChangeListener(null);
    cbPrivateMessageVibrateView = null;
    ((CompoundButton) cbPrivateMessageSoundView).setOnCheckedChangeListener(null);
    cbPrivateMessageSoundView = null;
    // Removing each listener drops an anonymous class that captures the activity, and nulling the
    // field releases the view itself.
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvForoursView.setOnClickListener(null);
    tvForoursView = null;
    tvMsgSettingView.setOnClickListener(null);
    tvMsgSettingView = null;
    tvClearcacheView.setOnClickListener(null);
    tvClearcacheView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    flAboutSnuggleView.setOnClickListener(null);
    flAboutSnuggleView = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    clDeleteAccountView.setOnClickListener(null);
    clDeleteAccountView = null;
    clAccountAndSecurityView.setOnClickListener(null);
    clAccountAndSecurityView = null;
    clPrivacyPolicyView.setOnClickListener(null);
    clPrivacyPolicyView = null;
    clUserAgreementView.setOnClickListener(null);
    clUserAgreementView = null;
  }
}
