package com.elrara.apps.emmenia;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;

import com.elrara.apps.emmenia.period.model.NoRecordCallback;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Base of the app's tests: the API server replacement runs before the application is
 * created, and each test starts from a fresh install (the app's singletons would
 * otherwise outlive Robolectric's per-test application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Class and static field pairs that are set to null before every test, so each singleton is
     * rebuilt against that test's application. If a class or field here is renamed, every test
     * fails in setStatic.
     */
    private static final String[][] SINGLETONS = {
            {"com.elrara.apps.emmenia.period.model.PeriodManager", "instance"},
            {"com.elrara.apps.emmenia.config.ConfigManager", "instance"},
            {"com.elrara.libs.login.LoginManager", "instance"},
            {"com.elrara.libs.login.AuthStorage", "prefs"},
            {"com.elrara.libs.push.PushMessageDispatcher", "instance"},
            {"com.elrara.libs.upgrade.UpgradeNotifier", "instance"},
            {"com.elrara.libs.download.DownloadPrefs", "prefs"},
            {"com.elrara.dsp.dtdsp.dt.DtNativeProvider", "instance"},
            {"com.elrara.dsp.dtdsp.dt.DtBannerProvider", "instance"},
            {"com.elrara.dsp.dtdsp.gdt.GdtNativeModel", "instance"},
            {"com.elrara.dsp.dtdsp.provider.BannerAdProvider", "instance"},
            {"com.elrara.dsp.dtdsp.provider.NativeAdProvider", "instance"},
    };

    @BeforeClass
    public static void startServer() {
        Screens.server();
    }

    @Before
    public void freshInstall() throws Exception {
        for (String[] singleton : SINGLETONS) {
            setStatic(singleton[0], singleton[1], null);
        }
        // Pointed at this test's application again, since Robolectric creates a new application
        // for every test.
        setStatic("com.elrara.apps.emmenia.period.model.PeriodManager", "appContext", BaseApplication.appContext);
        // A load flag that an earlier test left set to true is cleared here.
        setStatic("com.elrara.libs.upgrade.UpgradeConfigLoader", "loading", false);
        setStatic("com.elrara.dsp.dtdsp.config.AdConfigLoader", "adSource", -1);
        // The server's recorded requests and data are reset, so request counts start from zero in
        // every test.
        Screens.server().reset();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();     // a new process starts with none
        }
    }

    /**
     * Uses the local calendar. A negative value counts back from today.
     */
    protected static VDate daysFromToday(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new VDate(cal.getTime());
    }

    /** As the setup screen saves a state with a last period (5 days, cycle 28) that many days ago. */
    protected static void setUp(int state, int lastStartDaysAgo) {
        PeriodManager.getInstance().addPeriod(daysFromToday(-lastStartDaysAgo), 5, 28, new NoRecordCallback());
        PeriodManager.getInstance().setState(state);
    }

    /** Wipes the app's preferences and lists and forgets who was signed in, as a new install would. */
    protected static void wipeLocalData() {
        Context context = BaseApplication.appContext;
        // Preference names are the file names without ".xml". A missing directory lists as null
        // and is skipped.
        String[] prefs = new File(context.getDataDir(), "shared_prefs").list();
        for (int i = 0; prefs != null && i < prefs.length; i++) {
            context.deleteSharedPreferences(prefs[i].replace(".xml", ""));
        }
        File[] lists = new File(context.getFilesDir(), "list_cache").listFiles();
        for (int i = 0; lists != null && i < lists.length; i++) {
            lists[i].delete();
        }
        try {
            restartPeriodManager();
            setStatic("com.elrara.libs.login.LoginManager", "instance", null);
            setStatic("com.elrara.libs.login.AuthStorage", "prefs", null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the period manager, as a new start of the app would. */
    protected static void restartPeriodManager() throws Exception {
        setStatic("com.elrara.apps.emmenia.period.model.PeriodManager", "instance", null);
    }

    /**
     * Works for private fields too. The field must be static, because null is passed as the
     * instance.
     */
    protected static Object getStatic(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * The same rule applies as for getStatic: the field must be static, and the value must suit
     * its type.
     */
    protected static void setStatic(String className, String name, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
