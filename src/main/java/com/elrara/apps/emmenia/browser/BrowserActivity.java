/*
 * Subclass of H5Activity that sets this app's refresh icon and loading indicator, with a static
 * helper that launches it for a given title and URL.
 */
package com.elrara.apps.emmenia.browser;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import com.elrara.apps.emmenia.R;
import com.elrara.libs.h5.H5Activity;
import com.elrara.libs.h5.H5LoadingView;

public class BrowserActivity extends H5Activity {

    /**
     * Used by LinkHandler.openWebview with the already decoded URL; title and url go into the
     * extras of the same names unchanged.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent( activity, BrowserActivity.class );
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity( intent );
    }
    
    @Override
    protected void initRefreshButton(ImageButton btnRefresh) {
        btnRefresh.setImageResource(R.drawable.btn_webview_refresh);
    }
    
    @Override
    protected void initLoadingView(H5LoadingView web_loading) {
        // Sets the drawable and the loading text shown while a page loads.
        web_loading.setLoadingDrawable( R.drawable.web_loading );
        web_loading.setLoadingStr( "正在加载中" );
    }
    
}
