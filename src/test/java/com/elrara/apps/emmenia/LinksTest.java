/*
 * Runs LinkHandler and the screens it opens against the API server replacement. Covers app links,
 * downloads, the upgrade dialog, the browser's error view, the index interstitial and the rating
 * prompt. Dialogs are located among the showing ones by a view id they contain.
 */
package com.elrara.apps.emmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.server.ApiServer;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDownloadManager;


public class LinksTest extends AppTest {

    /**
     * A bare platform Activity, taken through setup, serves as the launching context; its shadow
     * records what it starts.
     */
    static Activity anyScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Asserts the link was handled, then returns the next intent started from the screen, or null
     * if none was.
     */
    static Intent run(String link) {
        Activity screen = anyScreen();
        assertTrue(LinkHandler.execute(screen, link));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void appLinksOpenTheirTargetsAndOtherLinksTheSystemBrowser() {
        // Title and url are percent-encoded query values. The extras must come out decoded once,
        // with the url's own query kept.
        Intent browser = run("emmenia://webview?title=%E5%B8%AE%E5%8A%A9&url=http%3A%2F%2F127.0.0.1%2Fhtml%2Fhelp.html%3Fa%3D1");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("帮助", browser.getStringExtra("title"));
        assertEquals("http://127.0.0.1/html/help.html?a=1", browser.getStringExtra("url"));

        assertEquals(PeriodIndexActivity.class.getName(), run("emmenia://period").getComponent().getClassName());

        // The package parameter becomes the id of a market details URI opened with ACTION_VIEW.
        Intent market = run("emmenia://market?package=com.example.other");
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.other", market.getDataString());

        // A link with a non-app scheme goes to ACTION_VIEW unchanged.
        Intent web = run("http://bbs.example/topic/2");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://bbs.example/topic/2", web.getDataString());

        // Empty and null links report not handled, so run cannot be used here, because it asserts
        // true.
        assertFalse(LinkHandler.execute(anyScreen(), ""));
        assertFalse(LinkHandler.execute(anyScreen(), null));
    }

    @Test
    public void downloadLinkEnqueuesTheDownload() {
        run("emmenia://download?url=http%3A%2F%2F127.0.0.1%2Fa.apk&title=新应用&desc=好用");
        DownloadManager manager = (DownloadManager) BaseApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest queued request, at index count minus one, is the one this link made.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1));
        assertEquals("http://127.0.0.1/a.apk", request.getUri().toString());
        assertEquals("新应用", request.getTitle().toString());
        assertEquals("好用", request.getDescription().toString());
    }

    /**
     * Serves a latest.json with the given versions, runs the upgrade link and returns the upgrade
     * dialog then showing, or null. It first waits for a request beyond the count taken before the
     * link ran. It then idles 500 ms and waits until the loader's static loading flag is no longer
     * true.
     */
    static Dialog upgradeDialog(String latest, String low, String isForce) throws Exception {
        Screens.server().putData("latest.json", "{\"version\":{\"lastestVersion\":\"" + latest + "\",\"lowVersion\":\"" + low
                + "\",\"isForce\":\"" + isForce + "\",\"title\":\"新版本\",\"about\":\"更好用\",\"package\":\"{base}/a.apk\"}}");
        int before = Screens.server().requests("/mobi/v1/config/latest.json").size();
        run("emmenia://upgrade");
        Screens.await(() -> Screens.server().requests("/mobi/v1/config/latest.json").size() > before);
        Screens.idle(500);
        Screens.await(() -> !Boolean.TRUE.equals(getStatic("com.elrara.libs.upgrade.UpgradeConfigLoader", "loading")));
        return Screens.findDialog(R.id.upgrade_title_txt);
    }

    @Test
    public void upgradeLinkShowsTheOptionalOrTheForceDialogOrNoneWhenCurrent() throws Exception {
        Dialog optional = upgradeDialog("1.2.0", "1.0.0", "0");
        assertEquals(View.VISIBLE, optional.findViewById(R.id.layout_upgrade_choose).getVisibility());
        assertEquals(View.GONE, optional.findViewById(R.id.upgrade_force_txt).getVisibility());
        optional.findViewById(R.id.upgrade_cancel_txt).performClick();
        assertFalse(optional.isShowing());
        DownloadManager downloads = (DownloadManager) BaseApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming queues one download; the shadow keeps counting across this test.
        upgradeDialog("1.2.0", "1.0.0", "0").findViewById(R.id.upgrade_ok_txt).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Dialog left = upgradeDialog("1.2.0", "1.0.0", "0");
        ((Activity) getStatic("com.elrara.libs.upgrade.UpgradeDialog", "activity")).finish();   // left before the tap
        // Because the dialog's activity was finished first, confirming queues nothing and the
        // count stays 1.
        left.findViewById(R.id.upgrade_ok_txt).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // Only lowVersion differs from the optional case; that alone brings up the forced dialog,
        // with isForce still "0".
        Dialog force = upgradeDialog("1.2.0", "1.1.0", "0");
        assertEquals(View.VISIBLE, force.findViewById(R.id.upgrade_force_txt).getVisibility());
        assertEquals(View.GONE, force.findViewById(R.id.layout_upgrade_choose).getVisibility());
        // findDialog returns the first showing dialog with the title view, so a forced dialog left
        // up would be found by the next call.
        force.dismiss();

        // With latest at 1.0.0, no upgrade dialog is shown.
        assertNull(upgradeDialog("1.0.0", "1.0.0", "0"));
    }

    @Test
    public void browserShowsTheErrorViewWhenThePageFailsAndRetriesOnTap() throws Exception {
        // the loading text animates for as long as the page loads: its relayouts must not advance the clock
        ShadowChoreographer.setFrameDelay(java.time.Duration.ZERO);
        Intent intent = new Intent(BaseApplication.appContext, BrowserActivity.class)
                .putExtra("title", "使用帮助").putExtra("url", Screens.server().baseUrl() + "/html/help.html");
        org.robolectric.android.controller.ActivityController<BrowserActivity> page = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        BrowserActivity browser = page.get();
        WebView webView = null;
        // The WebView is taken from the root layout's direct children; if several match, the last
        // one found wins.
        android.view.ViewGroup root = browser.findViewById(R.id.dsp_activity_h5_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) {
                webView = (WebView) root.getChildAt(i);
            }
        }
        assertEquals(Screens.server().baseUrl() + "/html/help.html", shadowOf(webView).getLastLoadedUrl());
        // Simulates a failure through the browser's own WebViewClient: the error first, then the
        // finish. With both delivered, the error tips show and the WebView is hidden.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -6, "refused", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.h5_loading_tips_layout).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Tapping the tips reloads exactly once; the short idle runs any work posted by the tap.
        browser.findViewById(R.id.h5_loading_tips_layout).performClick();
        Screens.idle(10);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // A finish with no error before it brings the WebView back and hides the whole loading
        // view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.h5_layout_tips).getVisibility());

        browser.findViewById(R.id.h5_loading_tips_layout).performClick();        // loading again, then closed
        Screens.idle(10);
        // The animator field is private, so it is read by reflection from the loading view.
        java.lang.reflect.Field animator = com.elrara.libs.h5.H5LoadingView.class.getDeclaredField("animator");
        animator.setAccessible(true);
        ValueAnimator loading = (ValueAnimator) animator.get(browser.findViewById(R.id.h5_layout_tips));
        assertTrue(loading.isRunning());
        // Taking the page down detaches the loading view, and its onDetachedFromWindow cancels the
        // animator.
        page.pause().stop().destroy();
        assertFalse(loading.isRunning());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indexShowsTheInterstitialOncePerPictureReportsItAndRunsItsLink() {
        // Seeds state 0 with a last period that began 20 days ago.
        setUp(0, 20);
        ApiServer server = Screens.server();
        PeriodIndexActivity index = Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        Screens.await(() -> server.requests("/mobi/v1/interstitial/report_show.json").size() == 1);
        Dialog dialog = Screens.dialog(R.id.table_screen_imageview);
        // showsServerPicture draws the image and compares its middle pixel with the server
        // picture's color.
        assertTrue(Screens.showsServerPicture(dialog.findViewById(R.id.table_screen_imageview)));
        assertEquals("1001", server.requests("/mobi/v1/interstitial/report_show.json").get(0).params.get("id"));
        // Tapping the picture reports the click and runs its link, which here opens the in-app
        // browser with the link's title.
        dialog.findViewById(R.id.table_screen_imageview).performClick();
        Screens.await(() -> server.requests("/mobi/v1/interstitial/report_click.json").size() == 1);
        Intent opened = shadowOf(index).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("经期护理", opened.getStringExtra("title"));

        // later starts with the same picture show nothing (the third start shows the rating prompt instead)
        Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        // Waits for two get_interstitial requests in total, then idles 1.5 s so any dialog has
        // time to appear before the show count is checked.
        Screens.await(() -> server.requests("/mobi/v1/interstitial/get_interstitial.json").size() == 2);
        Screens.idle(1500);
        assertEquals(1, server.requests("/mobi/v1/interstitial/report_show.json").size());
    }

    @Test
    public void ratingPromptAppearsOnTheThirdIndexStartAndNeverAgain() {
        setUp(0, 20);
        // The server replacement is set down, so none of these starts gets a server response.
        Screens.server().setDown(true);
        for (int i = 0; i < 2; i++) {
            Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
            assertNoRatingDialog();
        }
        Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        Dialog rating = Screens.dialog(R.id.dialog_market_rating_btn_ok);
        rating.findViewById(R.id.dialog_market_rating_layout_refuse).performClick();
        assertFalse(rating.isShowing());
        // After the refusal, three more starts show the prompt no more.
        for (int i = 0; i < 3; i++) {
            Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
            assertNoRatingDialog();
        }
    }

    /**
     * Passes when no showing dialog holds the rating OK button; findDialog skips dismissed
     * dialogs.
     */
    static void assertNoRatingDialog() {
        assertNull(Screens.findDialog(R.id.dialog_market_rating_btn_ok));
    }
}
