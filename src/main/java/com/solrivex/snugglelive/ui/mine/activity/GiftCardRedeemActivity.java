/*
 * Redeems a gift card, either from a "redeem_url" extra or from a typed code. With the extra the
 * page loads at once. Without it the WebView is hidden and the code field and confirm button are
 * shown. Confirming a non-empty trimmed code builds the redeem URL from Settings.PAGE_URL, the
 * auth token and the code. load() then hides the input and shows the WebView.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * The gift card redeem page. A gift card message passes its page as "redeem_url" (entry, token and
 * code); from the wallet the user types the code, which opens the same page for that code.
 */
public class GiftCardRedeemActivity extends AppActivity {

    /**
     * Path after the PAGE_URL base. Code ABC gives base +
     * "app-builtin/gift-card-redeem/?token=…&code=ABC".
     */
    private static final String REDEEM_ENTRY = "app-builtin/gift-card-redeem/";

    private EditText etGiftCardCode;
    private View tvConfirm;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_redeem);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        etGiftCardCode = findViewById(R.id.et_gift_card_code);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> onRedeem());

        webView = findViewById(R.id.wv_gift_card_redeem);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        String redeemUrl = getIntent().getStringExtra("redeem_url");
        if (TextUtils.isEmpty(redeemUrl)) {
            webView.setVisibility(View.GONE);
        } else {
            load(redeemUrl);
        }
    }

    private void onRedeem() {
        String code = etGiftCardCode.getText().toString().trim();
        // Whitespace-only input trims to empty and gets a toast instead of loading a page.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(R.string.mine_gift_card_code_empty);
            return;
        }
        load(Settings.PAGE_URL.getValue(this) + REDEEM_ENTRY + "?token=" + application.getAuthToken() + "&code=" + code);
    }

    private void load(String url) {
        // Once a page loads the input stays hidden; nothing in this screen shows it again.
        etGiftCardCode.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the redeem page's history before it closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
