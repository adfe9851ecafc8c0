/*
 * JavaScript bridge exposed to the page as window.App. Each @JavascriptInterface entry is called
 * off the main thread and only posts work to the activity's handler, so dialogs and WebView calls
 * run on the main thread. The load helpers build the next URL by appending a query string to the
 * given page.
 */
package com.elrara.libs.h5;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页调用的 JavaScript 接口（window.App）：在主线程执行页面要求的操作
 */
class H5Controller {
    static final String TAG = H5Controller.class.getSimpleName();

    final H5Activity activity;
    final Handler handler;
    ProgressDialog progressDialog;
    String url;
    final Map<String, String> params = new HashMap<String, String>();

    H5Controller(H5Activity activity, String url) {
        this.activity = activity;
        // Copied once, so the activity's handler must already be set when this constructor runs.
        this.handler = activity.handler;
        this.url = url;
    }

    /** {"isControle":true} 时返回键交给页面处理 */
    @JavascriptInterface
    public void controlState(String json) {
        handler.post(new ControlStateRunnable(this, json));
    }

    @JavascriptInterface
    public void hideSplash() {
        handler.post(new HideSplashRunnable(this));
    }

    @JavascriptInterface
    public void close() {
        handler.post(new FinishRunnable(this));
    }

    @JavascriptInterface
    public void toggleLoading() {
        handler.post(new ToggleLoadingRunnable(this));
    }

    /** {"title":"..","index":n,"items":[".."]}：选择后带 index 参数重新加载 */
    @JavascriptInterface
    public void showList(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONArray array = obj.getJSONArray("items");
                    // A missing "items" array or invalid JSON throws, which is caught and printed,
                    // and no dialog appears.
                    String[] items = new String[array.length()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = array.getString(i);
                    }
                    // A missing "index" defaults to 0 and is handed to the click listener along
                    // with this controller.
                    new AlertDialog.Builder(activity).setTitle(obj.optString("title"))
                            .setItems(items, new IndexClickListener(H5Controller.this, obj.optInt("index")))
                            .show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** {"message":"..","url":".."}：确认后带 affirm 参数打开 url */
    @JavascriptInterface
    public void confirm(final String json) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(json);
                    // "message" is required, "url" defaults to "". The cancel button has no
                    // listener and only dismisses.
                    new AlertDialog.Builder(activity).setMessage(obj.getString("message"))
                            .setPositiveButton("确定", new AffirmClickListener(new ClickTarget(H5Controller.this,
                                    obj.optString("url"))))
                            .setNegativeButton("取消", null).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 打开 target（为空时为 url）并带上 query */
    void load(String url, String target, String query) {
        // For url "list" and target "", query "a=1" gives "list?a=1". For url "list?x=2", it gives
        // "list?x=2&a=1".
        String page = target == null || target.length() == 0 ? url : target;
        activity.webView.loadUrl(appendQuery(page, query));
    }

    /** 重新加载 url 并带上 index 与 query */
    void load(String url, int index, String query) {
        // The index is appended as page: for query "a=1" and index 3, url "list" becomes
        // "list?a=1&page=3".
        activity.webView.loadUrl(appendQuery(url, query + "&page=" + index));
    }

    String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Keys and values are percent-encoded and entries are joined with &, so {q: "a b"}
            // becomes "q=a%20b". The order follows the map's iteration order.
            builder.append(Uri.encode(entry.getKey())).append("=").append(Uri.encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String appendQuery(String url, String query) {
        // Uses & when the url already has a ?, otherwise starts the query with ?.
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
