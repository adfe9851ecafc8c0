/*
 * Base in-app browser screen. onCreate reads the title and url extras, wires the title bar and
 * loading view, and builds a JavaScript-enabled WebView. It exposes H5Controller to the page as
 * App. The show* methods swap between loading, page and error states. The back key can be handed
 * to the page, walk web history, or close the screen, depending on flags that other classes set.
 */
package com.elrara.libs.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrara.libs.R;
import com.elrara.libs.common.BaseActivity;

/**
 * 内置浏览器：标题栏（返回、刷新）、网页、加载中与加载失败视图。
 * 启动参数 "title"、"url"
 */
public abstract class H5Activity extends BaseActivity {
    static final String TAG = H5Activity.class.getSimpleName();
    /**
     * Static, so the most recently created instance's title is visible to every instance.
     */
    static String pageTitle;

    WebView webView;
    H5LoadingView loadingView;
    View splashView;
    TextView titleView;
    Handler handler;
    /**
     * ready becomes true only when setLoadProgress reports 100 or more.
     */
    boolean ready = false;
    /**
     * finishOnBack false hands the back key to the page. loadError true stops history navigation.
     */
    boolean finishOnBack = true;
    boolean loadError = false;

    protected void initRefreshButton(ImageButton refreshButton) {
    }

    protected void initLoadingView(H5LoadingView loadingView) {
    }

    static void setLoadProgress(H5Activity activity, int progress) {
        activity.ready = progress >= 100;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // The handler must exist before H5Controller is built below, because the controller copies
        // it in its constructor.
        handler = new H5Handler(this);
        pageTitle = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        titleView = (TextView) findViewById(R.id.h5_title_txt);
        titleView.setText(pageTitle);
        findViewById(R.id.h5_title_btn_back).setOnClickListener(new BackClickListener(this));
        ImageButton refreshButton = (ImageButton) findViewById(R.id.h5_title_btn_refresh);
        refreshButton.setOnClickListener(new RetryClickListener(this));
        initRefreshButton(refreshButton);

        loadingView = (H5LoadingView) findViewById(R.id.h5_layout_tips);
        loadingView.setOnRefreshListener(new RefreshCallback(this));
        initLoadingView(loadingView);

        // The WebView is created in code and inserted at child index 1 of the root, filling it.
        webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.dsp_activity_h5_root)).addView(webView, 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(new H5ChromeClient(this));
        // The page reaches the controller's @JavascriptInterface methods through the global name
        // App.
        webView.addJavascriptInterface(new H5Controller(this, url), "App");

        // The WebView starts hidden behind the loading view. With an empty url, nothing is loaded
        // and the loading state stays.
        showLoading();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the page's App.TriggerBack() so the page handles back itself.
        if (!finishOnBack) {
            webView.loadUrl("javascript:App.TriggerBack()");
        } else if (webView.canGoBack() && !loadError) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    void showLoading() {
        loadingView.setState(H5LoadingView.STATE_LOADING);
        webView.setVisibility(View.GONE);
    }

    void showDataView() {
        loadingView.setState(H5LoadingView.STATE_HIDDEN);
        webView.setVisibility(View.VISIBLE);
    }

    void showError() {
        loadingView.setState(H5LoadingView.STATE_ERROR);
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to release its resources while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
