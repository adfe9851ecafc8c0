/*
 * Shows a web page in a WebView under a title bar with back and refresh buttons and a progress
 * bar. start packs the URL and the title into the intent's extras. onCreate wires the views and
 * page clients from those extras and then loads the URL. onDestroy releases the WebView.
 */
package com.elrara.dsp.dtdsp.util.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrara.dsp.dtdsp.R;

/**
 * 广告落地页
 */
public class DspH5Activity extends Activity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, DspH5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context, such as an application or a service,
        // needs FLAG_ACTIVITY_NEW_TASK because there is no current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_h5);
        final TextView titleView = (TextView) findViewById(R.id.dt_h5_title_txt);
        titleView.setText(getIntent().getStringExtra("title"));
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.dt_h5_progress_bar);
        final WebView webView = (WebView) findViewById(R.id.dt_h5_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Shows the progress bar while a page loads. When the title view is still empty, it takes
        // the page's own title on finish; after that, later pages keep that first title because
        // the text is no longer empty.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                if (titleView.getText().length() == 0) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        findViewById(R.id.dt_h5_title_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.dt_h5_title_btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        // Loading comes last so the first page's start, progress and finish callbacks reach the
        // clients and views set up above.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The WebView is destroyed before the activity is torn down. It is looked up by id again
     * because onCreate kept it only in a local variable.
     */
    @Override
    protected void onDestroy() {
        ((WebView) findViewById(R.id.dt_h5_webview)).destroy();
        super.onDestroy();
    }
}
