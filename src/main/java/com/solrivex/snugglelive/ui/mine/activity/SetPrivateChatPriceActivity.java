/*
 * Lets the user pick a private chat price from eight fixed radio options and saves it on the
 * server. The stored price preselects its button, the radio group listener records the checked
 * view id in curCheckedId, and the confirm button maps that id back to a price and pushes
 * Http_setServicePrice. A reply with result 0 stores the price in settings and closes the page.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.radiogroup.MultiLineRadioGroup;

public class SetPrivateChatPriceActivity extends AppActivity implements MultiLineRadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_private_chat_prices)
    MultiLineRadioGroup rgPrivateChatPrices;

    @BindView(R.id.rb_private_chat_price_1)
    RadioButton rbPrivateChatPrice1;
    @BindView(R.id.rb_private_chat_price_2)
    RadioButton rbPrivateChatPrice2;
    @BindView(R.id.rb_private_chat_price_3)
    RadioButton rbPrivateChatPrice3;
    @BindView(R.id.rb_private_chat_price_4)
    RadioButton rbPrivateChatPrice4;
    @BindView(R.id.rb_private_chat_price_5)
    RadioButton rbPrivateChatPrice5;
    @BindView(R.id.rb_private_chat_price_6)
    RadioButton rbPrivateChatPrice6;
    @BindView(R.id.rb_private_chat_price_7)
    RadioButton rbPrivateChatPrice7;
    @BindView(R.id.rb_private_chat_price_8)
    RadioButton rbPrivateChatPrice8;

    private Unbinder unbinder;
    /**
     * Holds the checked radio button id from the group listener; it stays -1 until the group
     * reports a check.
     */
    private int curCheckedId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_private_chat_price);
        unbinder = ButterKnife.bind(this);

        addEventListener(TvEventCode.Http_setServicePrice);

        // The listener is attached before initPrivateChatPrice runs, so any change the group
        // reports for the preselected button reaches curCheckedId.
        rgPrivateChatPrices.setOnCheckedChangeListener(this);

        initPrivateChatPrice(application.getPrivateChatPrice());
    }

    /**
     * The eight prices match those setPrivateChatPrice maps back, so a stored 150 checks the
     * second button. Any other value, such as 0 or 100, leaves every button unchecked.
     */
    private void initPrivateChatPrice(int price) {
        switch (price) {
            case 50:
                rbPrivateChatPrice1.setChecked(true);
                break;
            case 150:
                rbPrivateChatPrice2.setChecked(true);
                break;
            case 220:
                rbPrivateChatPrice3.setChecked(true);
                break;
            case 280:
                rbPrivateChatPrice4.setChecked(true);
                break;
            case 320:
                rbPrivateChatPrice5.setChecked(true);
                break;
            case 420:
                rbPrivateChatPrice6.setChecked(true);
                break;
            case 480:
                rbPrivateChatPrice7.setChecked(true);
                break;
            case 500:
                rbPrivateChatPrice8.setChecked(true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_setServicePrice);
        unbinder.unbind();
    }

    @OnClick(R.id.toolbar_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.toolbar_right_title)
    public void onConfirmClicked() {
        if (curCheckedId <= 0) {
            ToastUtil.show("请选择一个");
        }
        // setPrivateChatPrice maps the id to a price and, when it maps to none, only shows a toast
        // without sending anything.
        setPrivateChatPrice(curCheckedId);
    }

    @Override
    public void onCheckedChanged(View group, int checkedId) {
        curCheckedId = checkedId;
        MyLog.e("SetPrivateChatPriceActivity", "onCheckedChanged:" + checkedId);
    }


    private void setPrivateChatPrice(int checkedId) {
        // -1 marks an id outside the eight buttons, which the check below rejects before any
        // request is made.
        int price = -1;
        switch (checkedId) {
            case R.id.rb_private_chat_price_1:
                price = 50;
                break;
            case R.id.rb_private_chat_price_2:
                price = 150;
                break;
            case R.id.rb_private_chat_price_3:
                price = 220;
                break;
            case R.id.rb_private_chat_price_4:
                price = 280;
                break;
            case R.id.rb_private_chat_price_5:
                price = 320;
                break;
            case R.id.rb_private_chat_price_6:
                price = 420;
                break;
            case R.id.rb_private_chat_price_7:
                price = 480;
                break;
            case R.id.rb_private_chat_price_8:
                price = 500;
                break;
        }

        if (price <= 0) {
            ToastUtil.show("请选择价格");
            return;
        }
        // Params are the service name and the price; onEventRunEnd reads the price back at param
        // index 1.
        pushEvent(TvEventCode.Http_setServicePrice, "private_chat", price);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_setServicePrice) {
            if (event.isSuccess()) {
                // A null model throws inside the try and is only logged, so the page stays open. A
                // result other than 0 also leaves it open with no message.
                try {
                    NormalResultModel model = (NormalResultModel) event.getReturnParamAtIndex(0);
                    if (model.getResult() == 0) {
                        ToastUtil.show("设置视频接听价格成功。");
                        int price = (int) event.getParamAtIndex(1);
                        Settings.PRIVATECHATPRICE.putValue(getApplicationContext(), price);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
