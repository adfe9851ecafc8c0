/*
 * Runs the ad module end to end against the test ApiServer reached through Screens.server(). The
 * splash fetches /v1/config, ads are loaded and drawn in the setup slot, the index list and the
 * calendar banner, and every show and click is reported to /v1/report with an action, a type and
 * an ad id. reports and ids filter the recorded requests by action, and the tests poll them with
 * Screens.await instead of checking once. The last two tests replace dsp.json on the server before
 * launch to check an empty dt answer and the gdt channel.
 */
package com.elrara.dsp.dtdsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.common.nativead.NativeAdItem;
import com.elrara.apps.emmenia.period.calendar.PeriodDetailActivity;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.elrara.dsp.dtdsp.util.h5.DspH5Activity;
import com.elrara.server.ApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Robolectric's native graphics mode is the one the picture checks below run under.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest extends AppTest {

    /** Starts the app from its launcher; the splash asks the ad server which network to use. */
    static Activity launchToSetup() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launcher);
        // Waits until the config request has reached the server, then gives the splash its 1.5 s
        // before following it.
        Screens.await(() -> !Screens.server().requests("/v1/config").isEmpty());
        Screens.idle(1500);
        return Screens.follow(splash);
    }

    static String title(View adView) {
        return ((TextView) adView.findViewById(R.id.dt_icon_desc_title_txt)).getText().toString();
    }

    static List<ApiServer.Request> reports(String action) {
        List<ApiServer.Request> found = new java.util.ArrayList<ApiServer.Request>();
        for (ApiServer.Request request : Screens.server().requests("/v1/report")) {
            // The action parameter names the event, such as show or click.
            if (action.equals(request.params.get("action"))) {
                found.add(request);
            }
        }
        return found;
    }

    static List<String> ids(String action) {
        List<String> ids = new java.util.ArrayList<String>();
        for (ApiServer.Request request : reports(action)) {
            ids.add(request.params.get("id"));
        }
        return ids;
    }

    @Test
    public void dtAdsShowInTheSetupSlotAndTheIndexListAndReportShowAndClick() {
        Activity setup = launchToSetup();
        DspIconDescView slot = setup.findViewById(R.id.umeng_icon_desc_view);
        for (int shown = 1; shown <= 2; shown++) {
            // The loop counter changes, so the lambdas below capture this final copy.
            final int count = shown;
            if (shown == 2) {
                // The second pass asks the slot for another ad, so a second show must be reported.
                slot.render();                                     // the next ad
            }
            Screens.await(() -> reports("show").size() == count);
            assertEquals(View.VISIBLE, setup.findViewById(R.id.layout_ad).getVisibility());
            ApiServer.Request show = reports("show").get(count - 1);
            assertEquals("1", show.params.get("type"));
            // The checks branch on the id: ad1 is the link ad, and any other id is treated as the
            // download ad.
            boolean link = "ad1".equals(show.params.get("id"));
            assertEquals(link ? "经期护理好物" : "孕期助手", title(slot));
            Screens.await(() -> Screens.showsServerPicture(slot.findViewById(R.id.dt_icon_desc_img_picture)));
            slot.performClick();
            Screens.await(() -> reports("click").size() == count);
            // The click report must carry the same id as the show it follows.
            assertEquals(show.params.get("id"), reports("click").get(count - 1).params.get("id"));
            if (link) {                                            // a link ad opens its landing page
                Intent landing = shadowOf(setup).getNextStartedActivity();
                assertEquals(DspH5Activity.class.getName(), landing.getComponent().getClassName());
                assertEquals(Screens.server().baseUrl() + "/html/help.html", landing.getStringExtra("url"));
                // Opens the landing page so that its activity runs as well.
                Screens.start(landing);
            } else {                                               // a download ad enqueues its apk
                DownloadManager downloads = (DownloadManager) BaseApplication.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // The download ad's apk is queued with DownloadManager at the server's path.
                assertEquals(Screens.server().baseUrl() + "/download/pregnancy.apk",
                        shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
            }
        }

        // Seeds user data so that the index list has content for the ad to follow.
        setUp(0, 0);
        PeriodIndexActivity index = Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        ListView list = index.findViewById(R.id.list_view);
        // Waits until the adapter holds at least one item besides headers and footers.
        Screens.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The last item before the footers: with 5 items and 1 footer, that is index 3.
        int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        assertTrue(list.getAdapter().getItem(last) instanceof NativeAdItem);
        View item = list.getAdapter().getView(last, null, list);
        Screens.await(() -> title(item).length() > 0);
        Screens.await(() -> Screens.showsServerPicture(item.findViewById(R.id.dt_icon_desc_img_picture)));
        // A shown ad in the list has no top padding.
        assertEquals(0, item.getPaddingTop());
    }

    static ImageView image(View view) {
        // Depth-first: returns the view itself, otherwise the first ImageView found among its
        // children in order, otherwise null.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = image(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void calendarBannerShowsItsPictureReportsItsShowAndOpensItsLandingPage() {
        // Launching first lets the app fetch the ad config before the calendar opens.
        launchToSetup();
        setUp(0, 0);
        Activity calendar = Screens.start(new Intent(BaseApplication.appContext, PeriodDetailActivity.class));
        Screens.await(() -> ids("show").contains("ad3"));
        ImageView banner = image(calendar.findViewById(R.id.dsp_view));
        assertTrue(Screens.showsServerPicture(banner));
        // Exactly one request must have been made for the picture, at the path the ad server gave.
        assertEquals(1, Screens.server().requests("/img/banner.png").size());     // at the address the ad server gave
        banner.performClick();
        Screens.await(() -> ids("click").contains("ad3"));
        Intent landing = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DspH5Activity.class.getName(), landing.getComponent().getClassName());
        assertEquals(Screens.server().baseUrl() + "/html/help.html", landing.getStringExtra("url"));
    }

    @Test
    public void withNoAdTheSlotCollapsesAndNothingThrows() {
        // A dt channel that answers with no items.
        Screens.server().putData("dsp.json", "{\"channel\":\"dt\",\"items\":[]}");
        Activity setup = launchToSetup();
        // Waits for the load request, then runs the looper so that the empty answer is handled.
        Screens.await(() -> !Screens.server().requests("/v1/load").isEmpty());
        Screens.idle(500);
        assertEquals(View.GONE, setup.findViewById(R.id.layout_ad).getVisibility());
        // The empty slot is expected to carry exactly this top padding.
        assertEquals(-2147483647, setup.findViewById(R.id.umeng_icon_desc_view).getPaddingTop());
    }

    @Test
    public void gdtChannelRendersThroughTheGdtStandIn() {
        // With the gdt channel and no dt items, a title still arrives, so it comes through the gdt
        // path and not from the items list.
        Screens.server().putData("dsp.json", "{\"channel\":\"gdt\",\"items\":[]}");
        Activity setup = launchToSetup();
        DspIconDescView slot = setup.findViewById(R.id.umeng_icon_desc_view);
        Screens.await(() -> "孕期食谱大全".equals(title(slot)));
        assertEquals(View.VISIBLE, setup.findViewById(R.id.layout_ad).getVisibility());
    }
}
