/*
 * Tests syncing with the server: data uploaded from a signed-in install that returns after local
 * data is wiped and the same user signs in again, request errors reaching a JsonCallback, and the
 * once-a-day open report. openAndLeaveIndex runs the index through its lifecycle and waits for its
 * items. It then notes how many uploads the test server has seen, pauses, stops and destroys the
 * activity, and waits for one more upload. Outcome records what a callback was told, so tests can
 * poll on it.
 */
package com.elrara.apps.emmenia.period.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.symptom.Symptom;
import com.elrara.libs.http.ApiRequestBuilder;
import com.elrara.libs.http.JsonCallback;
import com.elrara.libs.login.Accounts;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SyncTest extends AppTest {
    /**
     * The test server's request count for this path is how uploads are detected.
     */
    static final String UPLOAD = "/mobi/v2/period/data_upload.json";

    /**
     * Wraps one checked symptom in a list, the form saveSymptoms takes.
     */
    static List<Symptom> symptom(int id, String name) {
        Symptom symptom = new Symptom();
        symptom.setId(id);
        symptom.setName(name);
        symptom.setChecked(true);
        List<Symptom> list = new ArrayList<Symptom>();
        list.add(symptom);
        return list;
    }

    /** Opens the index (which downloads), then leaves it (which uploads). */
    static void openAndLeaveIndex() {
        ActivityController<PeriodIndexActivity> index = Robolectric.buildActivity(PeriodIndexActivity.class).setup();
        Screens.await(() -> !index.get().items.isEmpty());
        // Counting before leaving makes the wait catch the upload from this exit rather than an
        // earlier one.
        int uploads = Screens.server().requests(UPLOAD).size();
        index.pause().stop().destroy();
        Screens.await(() -> Screens.server().requests(UPLOAD).size() > uploads);
    }

    @Test
    public void uploadedRecordsSettingsAndSymptomsComeBackIntoAFreshInstallSignedInAgain() throws Exception {
        Accounts.logIn("15012345678");
        PeriodManager manager = PeriodManager.getInstance();
        VDate start = daysFromToday(-20);
        // A period 20 days back with duration 6 and cycle length 29, state 1, and different
        // symptoms on the two days after its start.
        manager.addPeriod(start, 6, 29, new com.elrara.apps.emmenia.period.model.NoRecordCallback());
        manager.setState(1);
        VDate day = daysFromToday(-19);
        manager.getSymptomData().saveSymptoms(day.getYear(), day.getMonth(), day.getDay(), symptom(1, "痛经"));
        VDate other = daysFromToday(-18);
        manager.getSymptomData().saveSymptoms(other.getYear(), other.getMonth(), other.getDay(), symptom(2, "腰酸"));
        openAndLeaveIndex();

        wipeLocalData();
        Accounts.logIn("15012345678");                            // a new token for the same user
        // With no periods left, any period seen later must come from the download.
        assertTrue(PeriodManager.getInstance().getPeriods().isEmpty());
        // the fresh install records its own symptom for one of the days after the upload: newer, it wins
        PeriodManager.getInstance().getSymptomData().saveSymptoms(other.getYear(), other.getMonth(), other.getDay(),
                symptom(7, "疲倦"));
        // without local settings the index sends the user to the setup, but its download still merges
        Robolectric.buildActivity(PeriodIndexActivity.class).setup();
        // Waits for the download to merge into the empty manager.
        Screens.await(() -> !PeriodManager.getInstance().getPeriods().isEmpty());

        // Read again from the singleton rather than through the reference taken before the wipe.
        manager = PeriodManager.getInstance();
        assertEquals(1, manager.getUserState());
        assertEquals(6, manager.getDuration());
        assertEquals(29, manager.getCycleLength());
        assertEquals(1, manager.getPeriods().size());
        assertEquals(0, manager.getPeriods().get(0).getStartDate().compare(start));
        // The day that got a local symptom after the upload keeps the local one.
        assertEquals("疲倦", manager.getSymptomData().getSymptoms(other).get(0).getName());
        assertNull(manager.getSymptomData().getSymptoms(day));
    }

    /** What a JsonCallback was told. */
    static class Outcome implements JsonCallback<Object> {
        /**
         * Stays null until onError runs, which is what the tests poll on.
         */
        Integer code;
        String message;
        boolean succeeded;

        @Override
        public void onSuccess(Object o) {
            succeeded = true;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            code = errorCode;
            message = errorMsg;
        }

        @Override
        public Object parseResponse(JSONObject rawJson) {
            // Hands the raw JSON on unparsed.
            return rawJson;
        }
    }

    @Test
    public void serverErrorsReachTheFailurePathAndLocalDataStays() {
        Outcome notFound = new Outcome();
        // A missing page reports its HTTP 404 as the error code, with a general load-failure
        // message.
        ApiRequestBuilder.createWithCallback(BaseApplication.appContext, "/html/missing.html", notFound).post();
        Screens.await(() -> notFound.code != null);
        assertEquals(404, (int) notFound.code);
        assertEquals("网络加载失败", notFound.message);

        // The test server now answers with error code 5, which reaches onError along with the
        // matching message.
        Screens.server().failWith(5);
        Outcome refused = new Outcome();
        ApiRequestBuilder.createWithCallback(BaseApplication.appContext, "/mobi/v2/period/data_get.json", refused).post();
        Screens.await(() -> refused.code != null);
        assertEquals(5, (int) refused.code);
        assertEquals("服务器繁忙", refused.message);

        setUp(0, 10);
        ActivityController<PeriodIndexActivity> index = Robolectric.buildActivity(PeriodIndexActivity.class).setup();
        Screens.await(() -> !index.get().items.isEmpty());   // the list still loads after the failed sync
        // After the failed download, the local state and the single period remain.
        assertTrue(PeriodManager.getInstance().isStateEnabled());
        assertEquals(1, PeriodManager.getInstance().getPeriods().size());
        index.pause().stop().destroy();
        assertTrue(Screens.server().requests(UPLOAD).isEmpty());      // no upload after a failed download
    }

    @Test
    public void openAppActiveReportIsSentOnceADay() {
        setUp(0, 10);
        Robolectric.buildActivity(PeriodIndexActivity.class).setup();
        // The first open sends one active report, and the later waits show that a second open on
        // the same day adds none.
        Screens.await(() -> Screens.server().requests("/mobi/v1/report/active.json").size() == 1);
        Screens.idle(500);
        Robolectric.buildActivity(PeriodIndexActivity.class).setup();
        Screens.idle(1000);
        assertEquals(1, Screens.server().requests("/mobi/v1/report/active.json").size());
        // The report that was sent marks the app open with "1".
        assertEquals("1", Screens.server().requests("/mobi/v1/report/active.json").get(0).params.get("isOpenApp"));
    }
}
