/*
 * Connects a PartySeatMenuDialog to the views of its inflated layout and later disconnects them.
 * The constructor looks up one description label and sixteen seat-action labels and stores each in
 * the dialog's matching field. It hooks all sixteen actions to a debounced click listener that
 * calls the dialog's handler, and hooks up a cancel view that has no field. unbind must be called
 * once, after construction completes: it clears the dialog's fields, removes every listener and
 * drops the saved views, and a second call throws.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PartySeatMenuDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private PartySeatMenuDialog target;

  /**
   * Each view below is kept only so unbind can remove the click listener it was given; the
   * dialog's own fields are cleared separately, and the cancel view has no dialog field at all.
   */
  private View hugTheSeatView;
  private View inviteSeatView;
  private View enableSeatView;
  private View disableSeatView;
  private View takeSeatView;
  private View viewProfileView;
  private View muteSeatView;
  private View unmuteSeatView;
  private View tipView;
  private View followView;
  private View timingView;
  private View chatView;
  private View leaveSeatView;
  private View requestSeatView;
  private View kickSeatView;
  private View kickOutView;
  private View cancelView;

  /**
   * source is the root searched for every id; each lookup is required and throws with the quoted
   * field or method in its message, so a layout missing any of these ids fails here rather than at
   * click time.
   */
  public PartySeatMenuDialog_ViewBinding(final PartySeatMenuDialog target, View source) {
    this.target = target;

    View view;
    // The description label is only looked up and cast; it gets no click listener and so no saved
    // view.
    target.tvOperationDescription = Utils.findRequiredViewAsType(source, R.id.tv_operation_description, "field 'tvOperationDescription'", TextView.class);
    // Each clickable entry follows the same steps: find the view, cast it into the dialog's field,
    // remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_hug_the_seat, "field 'tvHugTheSeat' and method 'onHugTheSeatClicked'");
    // castView throws if the view found is not a TextView, so changing the element type in the
    // layout needs a matching change to the field type.
    target.tvHugTheSeat = Utils.castView(view, R.id.tv_hug_the_seat, "field 'tvHugTheSeat'", TextView.class);
    hugTheSeatView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
    // itself after the previous one, so a fast double tap on any of these entries runs its handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the handler still
        // reaches the dialog after unbind has nulled this.target; only removing the listener in
        // unbind stops it.
        target.onHugTheSeatClicked();
      }
    });
    // The remaining entries repeat this pattern with their own id, field and handler; the quoted
    // strings are used only in the error message when a lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tv_invite_seat, "field 'tvInviteSeat' and method 'onInviteSeatClick'");
    target.tvInviteSeat = Utils.castView(view, R.id.tv_invite_seat, "field 'tvInviteSeat'", TextView.class);
    inviteSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enable_seat, "field 'tvEnableSeat' and method 'onEnableSeatClick'");
    target.tvEnableSeat = Utils.castView(view, R.id.tv_enable_seat, "field 'tvEnableSeat'", TextView.class);
    enableSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disable_seat, "field 'tvDisableSeat' and method 'onDisableSeatClick'");
    target.tvDisableSeat = Utils.castView(view, R.id.tv_disable_seat, "field 'tvDisableSeat'", TextView.class);
    disableSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisableSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_seat, "field 'tvTakeSeat' and method 'onTakeSeatClick'");
    target.tvTakeSeat = Utils.castView(view, R.id.tv_take_seat, "field 'tvTakeSeat'", TextView.class);
    takeSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_profile, "field 'tvViewProfile' and method 'onViewProfileClick'");
    target.tvViewProfile = Utils.castView(view, R.id.tv_view_profile, "field 'tvViewProfile'", TextView.class);
    viewProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mute_seat, "field 'tvMuteSeat' and method 'onMuteSeatClicked'");
    target.tvMuteSeat = Utils.castView(view, R.id.tv_mute_seat, "field 'tvMuteSeat'", TextView.class);
    muteSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMuteSeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unmute_seat, "field 'tvUnmuteSeat' and method 'onUnmuteSeatClicked'");
    target.tvUnmuteSeat = Utils.castView(view, R.id.tv_unmute_seat, "field 'tvUnmuteSeat'", TextView.class);
    unmuteSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnmuteSeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onTipClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onFollowClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timing, "field 'tvTiming' and method 'onTimingClick'");
    target.tvTiming = Utils.castView(view, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    timingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onChatClick'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_seat, "field 'tvLeaveSeat' and method 'onLeaveSeatClick'");
    target.tvLeaveSeat = Utils.castView(view, R.id.tv_leave_seat, "field 'tvLeaveSeat'", TextView.class);
    leaveSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_request_seat, "field 'tvRequestSeat' and method 'onRequestSeatClick'");
    target.tvRequestSeat = Utils.castView(view, R.id.tv_request_seat, "field 'tvRequestSeat'", TextView.class);
    requestSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestSeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kick_seat, "field 'tvKickSeat' and method 'onKickSeatClicked'");
    target.tvKickSeat = Utils.castView(view, R.id.tv_kick_seat, "field 'tvKickSeat'", TextView.class);
    kickSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKickSeatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kick_out, "field 'tvKickOut' and method 'onKickOutClicked'");
    target.tvKickOut = Utils.castView(view, R.id.tv_kick_out, "field 'tvKickOut'", TextView.class);
    kickOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKickOutClicked();
      }
    });
    // The cancel view is needed only for its click, so it is found without a cast and no dialog
    // field is set; the handler name is used as the dialog declares it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCandelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCandelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the fields below be cleared after this.target is
    // already null.
    PartySeatMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest means that if anything below fails, the binding still
    // counts as cleared and a further unbind throws.
    this.target = null;

    // Nulling the dialog's view fields lets the inflated layout be released even while the dialog
    // object itself lives on.
    target.tvOperationDescription = null;
    target.tvHugTheSeat = null;
    target.tvInviteSeat = null;
    target.tvEnableSeat = null;
    target.tvDisableSeat = null;
    target.tvTakeSeat = null;
    target.tvViewProfile = null;
    target.tvMuteSeat = null;
    target.tvUnmuteSeat = null;
    target.tvTip = null;
    target.tvFollow = null;
    target.tvTiming = null;
    target.tvChat = null;
    target.tvLeaveSeat = null;
    target.tvRequestSeat = null;
    target.tvKickSeat = null;
    target.tvKickOut = null;

    // Each listener holds the dialog, so it is detached before the saved view reference is
    // dropped; these calls expect every saved view to be non-null, as it is after a completed
    // constructor.
    hugTheSeatView.setOnClickListener(null);
    hugTheSeatView = null;
    inviteSeatView.setOnClickListener(null);
    inviteSeatView = null;
    enableSeatView.setOnClickListener(null);
    enableSeatView = null;
    disableSeatView.setOnClickListener(null);
    disableSeatView = null;
    takeSeatView.setOnClickListener(null);
    takeSeatView = null;
    viewProfileView.setOnClickListener(null);
    viewProfileView = null;
    muteSeatView.setOnClickListener(null);
    muteSeatView = null;
    unmuteSeatView.setOnClickListener(null);
    unmuteSeatView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    followView.setOnClickListener(null);
    followView = null;
    timingView.setOnClickListener(null);
    timingView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    leaveSeatView.setOnClickListener(null);
    leaveSeatView = null;
    requestSeatView.setOnClickListener(null);
    requestSeatView = null;
    kickSeatView.setOnClickListener(null);
    kickSeatView = null;
    kickOutView.setOnClickListener(null);
    kickOutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
