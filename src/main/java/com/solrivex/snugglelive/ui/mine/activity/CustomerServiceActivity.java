/*
 * Opens the customer service web page in a WebView with JavaScript and DOM storage on, passing the
 * user's auth token in the query. Without a category extra it is the plain customer service page
 * under that title. launch() adds a category and an id, which switch the title to the report text
 * and are appended to the query. The back key walks the WebView's history before it leaves the
 * screen.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.widget.ToolbarControl;

/**
 * The customer service web page, opened with the user's token; launch() opens it to report
 * something, passing the kind ("actor", "blog", "blog_comment") and its id.
 */
public class CustomerServiceActivity extends AppActivity {

    /**
     * Path appended to the Settings.PAGE_URL base, giving base +
     * "app-builtin/customer-service/?token=" + token.
     */
    private static final String URL = "app-builtin/customer-service/";
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_ID = "id";

    private WebView webView;

    public static void launch(Context context, String category, String id) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleText(getString(TextUtils.isEmpty(category) ? R.string.text_customer_service : R.string.text_report));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wv_customer_service);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        String url = Settings.PAGE_URL.getValue(this) + URL + "?token=" + application.getAuthToken();
        // For launch(context, "blog", "42") the query becomes ?token=…&category=blog&id=42. With
        // an empty category only the token is sent.
        if (!TextUtils.isEmpty(category)) {
            url += "&category=" + category + "&id=" + getIntent().getStringExtra(EXTRA_ID);
        }
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while the WebView has history. On its first page it falls
        // through to the default handling and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
