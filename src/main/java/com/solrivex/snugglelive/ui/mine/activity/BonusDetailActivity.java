/*
 * Shows the wallet's four bonus balances and their sum, and withdraws one kind at a time. A tap on
 * a kind with a positive balance stores the kind in category and opens PayeeEditActivity for a
 * result. The returned payee is sent with that category as Http_userWithdrawBouns. When the event
 * succeeds, the kind named in its first param is set to zero on the local bean and the texts are
 * redrawn. category is saved in the instance state, so a payee result that arrives after this
 * screen is recreated still knows its kind.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.PayeeBean;
import com.solrivex.snugglelive.bean.resp.UserWalletResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * The wallet's bonuses ("bonus_bean") by kind. Tapping a kind with a balance asks for the payee
 * bank card (PayeeEditActivity) and withdraws that kind through Http_userWithdrawBouns.
 */
public class BonusDetailActivity extends AppActivity {

    /**
     * Request code that onActivityResult matches; results for any other code are ignored.
     */
    private static final int REQUEST_PAYEE = 1;

    /**
     * Local copy of the balances. This screen only changes it by zeroing a kind after a successful
     * withdrawal; it never reloads it.
     */
    private UserWalletResultModel.WalletBean.BonusBean bonus;
    /**
     * The bonus kind being withdrawn, as the withdrawal's category: private_chat, gift, extension
     * or agent.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_detail);
        // Restores the kind chosen before a recreation, so the payee result that arrives later
        // still has a category to send.
        if (savedInstanceState != null) {
            category = savedInstanceState.getString("category");
        }
        addEventListener(TvEventCode.Http_userWithdrawBouns);
        bonus = getIntent().getParcelableExtra("bonus_bean");
        // With no extra, an empty bean stands in so that showBonus and every tap still have a bean
        // to read.
        if (bonus == null) {
            bonus = new UserWalletResultModel.WalletBean.BonusBean();
        }
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_bonus_private_chat).setOnClickListener(v -> withdraw("private_chat", bonus.getPrivate_chat()));
        findViewById(R.id.tv_bonus_gift).setOnClickListener(v -> withdraw("gift", bonus.getGift()));
        findViewById(R.id.tv_bonus_extension).setOnClickListener(v -> withdraw("extension", bonus.getExtension()));
        findViewById(R.id.tv_bonus_agent).setOnClickListener(v -> withdraw("agent", bonus.getAgent()));
        showBonus();
    }

    private void showBonus() {
        // Sum of the four kinds as floats. For example, 12.5 + 0 + 3 + 0.25 gives 15.75 for the
        // total line.
        float total = bonus.getPrivate_chat() + bonus.getGift() + bonus.getExtension() + bonus.getAgent();
        ((TextView) findViewById(R.id.tv_total_bonus)).setText(getString(R.string.mine_bonus_total, total));
        ((TextView) findViewById(R.id.tv_bonus_private_chat)).setText(getString(R.string.mine_bonus_private_chat, bonus.getPrivate_chat()));
        ((TextView) findViewById(R.id.tv_bonus_gift)).setText(getString(R.string.mine_bonus_gift, bonus.getGift()));
        ((TextView) findViewById(R.id.tv_bonus_extension)).setText(getString(R.string.mine_bonus_extension, bonus.getExtension()));
        ((TextView) findViewById(R.id.tv_bonus_agent)).setText(getString(R.string.mine_bonus_agent, bonus.getAgent()));
    }

    private void withdraw(String category, float amount) {
        // A zero or negative balance stops here with a toast. No payee screen opens and category
        // keeps its earlier value.
        if (amount <= 0) {
            ToastUtil.show(R.string.mine_bonus_nothing_to_withdraw);
            return;
        }
        this.category = category;
        startActivityForResult(new Intent(mContext, PayeeEditActivity.class), REQUEST_PAYEE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or missing data all leave the balances and category as
        // they are.
        if (requestCode != REQUEST_PAYEE || resultCode != RESULT_OK || data == null) {
            return;
        }
        PayeeBean payee = data.getParcelableExtra(PayeeEditActivity.PAYEE_NEW);
        if (payee == null) {
            return;
        }
        showLoadingDialog();
        // Passed on in the order of the withdraw_bonus form: category, bank, card_no, full_name,
        // mobile, province, city, subbranch.
        pushEvent(TvEventCode.Http_userWithdrawBouns, category, payee.getBank(), payee.getCard_no(),
                payee.getFull_name(), payee.getMobile(), payee.getProvince(), payee.getCity(),
                payee.getSubbranch());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("category", category);
    }

    @Override
    protected void onDestroy() {
        removeEventListener(TvEventCode.Http_userWithdrawBouns);
        super.onDestroy();
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() != TvEventCode.Http_userWithdrawBouns) {
            return;
        }
        dismissLoadingDialog();
        // On failure the balance is left untouched, so the user can tap the same kind again.
        if (!event.isSuccess()) {
            ToastUtil.show(event.getFailMessage());
            return;
        }
        // The whole balance of the kind goes into the payout order.
        switch ((String) event.getParamAtIndex(0)) {
            // The kind is read back from the event's own first param rather than the field, so the
            // kind zeroed is the one that was sent.
            case "private_chat":
                bonus.setPrivate_chat(0);
                break;
            case "gift":
                bonus.setGift(0);
                break;
            case "extension":
                bonus.setExtension(0);
                break;
            case "agent":
                bonus.setAgent(0);
                break;
        }
        // A category that matches no case zeroes nothing, but the texts are still redrawn and the
        // success toast is still shown.
        showBonus();
        ToastUtil.show(R.string.mine_bonus_withdraw_success);
    }
}
