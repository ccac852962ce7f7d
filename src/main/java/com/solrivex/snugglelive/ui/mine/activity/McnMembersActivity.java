/*
 * Hosts a WebView that loads the mcn-members page from the configured page base URL, with the
 * user's auth token appended as a query parameter. onCreate binds the views and sets a fixed
 * title, which the page's own title replaces when it is received. It then enables JavaScript and
 * DOM storage, turns off caching and loads the URL. Back navigation, from the toolbar button or
 * the hardware key, first steps back through WebView history and leaves the activity only when no
 * history remains.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.widget.ToolbarControl;

public class McnMembersActivity extends AppActivity {

    @BindView(R.id.wv_customer_service)
    WebView webView;
    @BindView(R.id.toolbar)
    ToolbarControl toolbar;

    View errorPage;
    boolean mIsErrorPage = false;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        unbinder= ButterKnife.bind(this);

        // The null check covers a title arriving after onDestroy, because unbind sets toolbar to
        // null.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if(toolbar!=null){
                    toolbar.setTitleText(webView.getTitle());
                }
            }
        });

        // Shown until the page reports a title of its own.
        toolbar.setTitleText(getString(R.string.label_mcn_members));


        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);// 可任意比例缩放
        webSettings.setAllowFileAccess(true);// 允许访问文件
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Every load goes to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);// 水平方向滚动
        webView.setVerticalScrollBarEnabled(true);

        webSettings.setTextZoom(100);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new MyWebViewClient());

        // The token is read once, at creation, and is not refreshed while the page stays open.
        String url=Settings.PAGE_URL.getValue(this) + "app-builtin/mcn-members/?token="+application.getAuthToken();
        webView.loadUrl(url);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        // Walks WebView history before finishing, the same way the hardware back key does.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // unbind runs after super and sets webView and toolbar to null.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while history exists; otherwise default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()){
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * shouldOverrideUrlLoading loads every requested URL in the same view and returns true, so
     * links never hand off to another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    protected void hideErrorPage() {
        LinearLayout webParentView = (LinearLayout) webView.getParent();
        mIsErrorPage = false;
        while (webParentView.getChildCount() > 1) {
            webParentView.removeViewAt(0);
        }
    }

    protected void initErrorPage() {
        if (errorPage == null) {
            errorPage = View.inflate(this, R.layout.item_html_error, null);
        }
    }
}
