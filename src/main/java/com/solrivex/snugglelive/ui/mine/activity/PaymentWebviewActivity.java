/*
 * Loads the address passed as the redirect_url extra in a WebView with JavaScript and DOM storage
 * turned on. Its WebViewClient lets http and https links load in place and sends any other scheme
 * to the system as an ACTION_VIEW intent. The back key first steps back through the page history
 * and only leaves the screen when there is none.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.MyLog;

/**
 * Shows the payment page an order names ("redirect_url"). Web links stay in the page; other
 * schemes (a payment app's) are handed to the system.
 */
public class PaymentWebviewActivity extends AppActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_webview);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wv_payment);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning false lets the WebView load the link itself; returning true marks it as
        // handled here, so the page never tries to open a non-web scheme, even when no app takes
        // it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    MyLog.e("PaymentWebviewActivity", "no app for " + url);
                }
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("redirect_url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the page has history; otherwise the default handling
        // finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
