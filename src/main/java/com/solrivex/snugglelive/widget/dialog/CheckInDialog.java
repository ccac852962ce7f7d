/*
 * Both check-in events are registered in the constructor and unregistered in dismiss. The button
 * stays disabled while a request is pending. A status query runs only when the user opens the
 * dialog, and its reply decides whether the button comes back. A failed check-in re-enables the
 * button and shows an error toast. A successful one closes this dialog and chains the
 * normal-reward dialog, then the grand-reward one, skipping any reward that holds nothing.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.CheckInResultModel;
import com.solrivex.snugglelive.bean.resp.CheckInRewardBean;
import com.solrivex.snugglelive.bean.resp.CheckInStatusModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Daily check-in (u/check_in). When opened automatically the user is known not to have checked
 * in today; when opened by the user it asks the status first. A check-in shows the day's reward,
 * then the grand reward when the reply has one.
 */
public class CheckInDialog extends Dialog implements EventManager.OnEventListener {

    /**
     * Sent as the first parameter of the status request and compared at the reply, so the dialog
     * ignores status replies that other callers asked for.
     */
    public static final String TAG = "CheckInDialog";

    /**
     * The check-in reply carries no streak length, so the reward dialogs are given today only.
     */
    private static final int CHECKED_IN_DAYS = 1;

    private final AndroidEventManager manager = AndroidEventManager.getInstance();
    private final TextView tvCheckIn;

    public CheckInDialog(Context context, boolean isAuto) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_check_in);
        tvCheckIn = findViewById(R.id.tv_check_in);
        tvCheckIn.setOnClickListener(v -> {
            // Disabling before the push stops a second check-in request until the reply re-enables
            // or dismisses.
            tvCheckIn.setEnabled(false);
            manager.pushEvent(TvEventCode.Http_userCheckIn);
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // Listeners are added before any request is pushed, so the reply cannot arrive unheard.
        manager.addEventListener(TvEventCode.Http_userCheckIn, this);
        manager.addEventListener(TvEventCode.Http_userCheckInStatus, this);
        if (!isAuto) {
            tvCheckIn.setEnabled(false);
            manager.pushEvent(TvEventCode.Http_userCheckInStatus, TAG);
        }
    }

    @Override
    public void dismiss() {
        // Also runs on the success path before the reward dialogs open, so this dialog stops
        // listening once it has checked in.
        manager.removeEventListener(TvEventCode.Http_userCheckIn, this);
        manager.removeEventListener(TvEventCode.Http_userCheckInStatus, this);
        super.dismiss();
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() == TvEventCode.Http_userCheckInStatus) {
            if (!TAG.equals(event.getParamAtIndex(0))) {
                return;
            }
            CheckInStatusModel model = event.getReturnParamAtIndex(0);
            // Because of short-circuiting, the model is read only on success. A reply with a null
            // status counts as not checked in.
            boolean checked = event.isSuccess() && model.getStatus() != null && model.getStatus().isChecked();
            // Success and not checked enables the button. Success and checked leaves it disabled
            // and swaps the label. Failure leaves it disabled with no toast.
            tvCheckIn.setEnabled(event.isSuccess() && !checked);
            if (checked) {
                tvCheckIn.setText(R.string.label_checked_in_today);
            }
        } else if (event.getEventCode() == TvEventCode.Http_userCheckIn) {
            if (!event.isSuccess()) {
                ToastUtil.showError(event);
                tvCheckIn.setEnabled(true);
                return;
            }
            // Dismissing first unregisters the listeners. getContext still works afterwards for
            // building the reward dialogs.
            dismiss();
            showRewards(event.getReturnParamAtIndex(0));
        }
    }

    /**
     * With both rewards, the grand dialog opens when the normal one is dismissed. With only one
     * reward, that dialog opens alone. With neither, nothing is shown.
     */
    private void showRewards(CheckInResultModel model) {
        CheckInRewardBean grand = model.getGrand_reward();
        if (hasReward(model.getNormal_reward())) {
            CheckInNormalRewardsDialog normalDialog = new CheckInNormalRewardsDialog(getContext(), model.getNormal_reward(), CHECKED_IN_DAYS);
            if (hasReward(grand)) {
                normalDialog.setOnDismissListener(d -> new CheckInGrandRewardsDialog(getContext(), grand, CHECKED_IN_DAYS).show());
            }
            normalDialog.show();
        } else if (hasReward(grand)) {
            new CheckInGrandRewardsDialog(getContext(), grand, CHECKED_IN_DAYS).show();
        }
    }

    private static boolean hasReward(CheckInRewardBean reward) {
        // A reward counts if its balance is positive or it has at least one gift. For example, a
        // balance of 0 with a null gift list yields false.
        return reward != null && (reward.getBalance() > 0 || (reward.getGifts() != null && !reward.getGifts().isEmpty()));
    }
}
