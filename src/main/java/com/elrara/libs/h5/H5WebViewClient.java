/*
 * Web view client that turns page load results into H5Activity UI state. onReceivedError sets
 * loadError, hides the web view and shows a toast chosen by error code. onPageFinished then shows
 * either the error view or the data view, and fills in the shared static page title while that
 * title is still empty. Message 3 in H5Handler clears loadError before a reload.
 */
package com.elrara.libs.h5;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.Logger;

class H5WebViewClient extends WebViewClient{

    final H5Activity activity;
    
    H5WebViewClient(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.log(H5Activity.TAG ,"onLoadResource, url=" + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.log(H5Activity.TAG ,"onPageFinished, url=" + url);
        super.onPageFinished(view, url);
        
        // loadError is set here only by onReceivedError, so a failed load that reports its error
        // before it finishes ends in showError.
        if (activity.loadError == false) {
            Logger.log(H5Activity.TAG ,"progress 100, showDataView");
            // pageTitle is static, so once one page sets it, later pages keep it. A title that is
            // null or contains .com leaves it unchanged: for example, "News" becomes the title,
            // while a bare host name does not.
            if (TextUtils.isEmpty(H5Activity.pageTitle)) {
                String title = view.getTitle();
                H5Activity.pageTitle = ((null == title || title.contains(".com")) ? H5Activity.pageTitle : title);
                activity.titleView.setText(H5Activity.pageTitle);
            }
            activity.showDataView();
        }
        else{
            Logger.log(H5Activity.TAG ,"progress 100, showError");
            activity.showError();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.log(H5Activity.TAG ,"onPageStarted, url=" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        Logger.log(H5Activity.TAG ,"onReceivedError, errorCode="+errorCode+",desc=" + description + ",failingUrl=" + failingUrl);
        activity.loadError = true;
        // A hidden web view is what BackClickListener checks when offline, and in that state it
        // finishes the activity directly.
        activity.webView.setVisibility(View.GONE);
        switch (errorCode) {
            case ERROR_CONNECT:
                ToastUtil.show(activity, "连接服务器错误，请确保网络正常~");
                break;
            case ERROR_HOST_LOOKUP:
                ToastUtil.show(activity, "域名无法解析，请确保网络正常~");
                break;
            default:
                ToastUtil.show(activity, "网络不给力，快检查下你的网络吧");
                break;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
