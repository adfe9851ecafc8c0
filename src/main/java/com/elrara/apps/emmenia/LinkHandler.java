/*
 * Routes a link string either to an in-app handler or to an external browser. execute stores the
 * calling activity in the static currentActivity, parses the link, and hands it to dispatch when
 * its scheme equals the app scheme from the url_scheme string resource; any other scheme goes to
 * openInBrowser. dispatch picks a helper by the URI authority, and each helper reads its query
 * values and starts a screen, an upgrade check, a download or a market page from currentActivity.
 * Since currentActivity is cleared in the finally block, the helpers can only run synchronously
 * inside execute.
 */
package com.elrara.apps.emmenia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.libs.download.ApkDownloader;
import com.elrara.libs.rating.MarketRatingHelper;
import com.elrara.libs.upgrade.UpgradeGate;
import com.vanchu.libs.common.util.Logger;
import com.vanchu.libs.common.ui.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LinkHandler {
    
    private static final String TAG = LinkHandler.class.getSimpleName();
    /**
     * Read from BaseApplication.appContext when the class is initialized, so that context has to
     * be set before LinkHandler is first used.
     */
    public static final String SCHEME = BaseApplication.appContext.getString(R.string.url_scheme);
    
    /**
     * Shared by the private helpers and non-null only while an execute call is running.
     */
    private static Activity currentActivity;
    
    /**
     * Returns false for a null or empty link and when any exception escapes a handler; an
     * app-scheme link with an unknown authority still returns true, because dispatch then does
     * nothing.
     */
    public static boolean execute(Activity activity, String link){
        Logger.d(TAG, "LinkFactory.execute() link = " + link);
        if ( null == link || "".equals(link)){
            return false;
        }
        // Trimming keeps surrounding whitespace out of the parsed scheme, which would otherwise
        // fail the SCHEME comparison.
        link = link.trim();
        boolean success = true;
        try{
            currentActivity = activity;
            Uri uri = Uri.parse(link);
            String scheme = uri.getScheme();
            if( SCHEME.equals(scheme) ) {
                dispatch(uri);
            }
            else {
                openInBrowser(currentActivity, link);
            }
        }catch (Exception e) {
            e.printStackTrace();
            success = false;
        }finally {
            // Cleared in finally on both success and failure, so the static field does not hold
            // the activity after the call.
            currentActivity = null;
        }
        return success;
    }
    /**
     * @category 打开系统浏览器
     * */
    public static void openInBrowser(Activity activity, String url) {
        // NEW_TASK starts the browser in its own task; a missing browser is caught here and shown
        // as a toast, so execute still returns true in that case.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData( Uri.parse( url ) );
            activity.startActivity( intent );
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show(activity, "打开失败，未找到浏览器");
        }
    }
    /**
     * Authorities are matched exactly and case-sensitively; for example, an app-scheme link with
     * authority period opens the period index.
     */
    private static void dispatch(Uri uri) {
        String host = uri.getAuthority();
        if ( "webview".equals( host ) ) {
            openWebview( uri );
        }else if ( "upgrade".equals( host ) ) {
            openUpgrade();
        }else if ( "download".equals( host ) ) {
            startDownload( uri );
        }else if ( "period".equals( host ) ) {
            openPeriodIndex();
        }
        else if ( "market".equals( host ) ) {
            openMarket( uri );
        }
    }

    private static void openMarket(Uri uri) {
        // The package value is passed as is and is null when the parameter is absent.
        String packageName = uri.getQueryParameter("package");
        MarketRatingHelper.openMarketRatingWithUrl( currentActivity, packageName );
    }

    private static void openWebview(Uri uri) {
        String title = uri.getQueryParameter("title");
        String url = uri.getQueryParameter("url");
        try {
            // getQueryParameter has already decoded the value once, so this second decode handles
            // a target URL that was encoded twice in the link; a missing url parameter reaches
            // decode as null and throws, which execute reports as false.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BrowserActivity.start(currentActivity, title, url);
    }
    private static void openUpgrade() {
        UpgradeGate.check( currentActivity );
    }
    private static void startDownload( Uri uri ) {
        // getQuery returns the decoded query, which is split by hand on the markers &title= and
        // &desc=; the query must start with url= and contain both markers, or nothing happens, and
        // a link with no query throws into execute.
        String query = uri.getQuery();
        if ( query.indexOf("url=") >= 0 && query.indexOf("&title=") >= 0 && query.indexOf("&desc=") >= 0 ){
            String[] tmp;
            String url, title, desc;
            if ( query.indexOf("&title=") < query.indexOf("&desc=") ) {
                tmp = query.split("&title=");
                url = tmp[0].substring("url=".length());
                tmp = tmp[1].split("&desc=");
                title = tmp[0];
                desc = tmp[1];
            }else {
                tmp = query.split("&desc=");
                url = tmp[0].substring("url=".length());
                tmp = tmp[1].split("&title=");
                desc = tmp[0];
                title = tmp[1];
            }
            try {
                // Only the url gets this extra decode; title and desc are used as they came from
                // getQuery.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ApkDownloader.download(currentActivity, url, title, desc);
        }
    }

    private static void openPeriodIndex() {
        Intent intent = new Intent( currentActivity, PeriodIndexActivity.class);
        currentActivity.startActivity( intent );
    }

}
