/*
 * Checks that the application started from the manifest. It must be a BaseApplication, appContext
 * must be that same instance, resources must resolve, and the library's API prefix must point at
 * the server replacement.
 */
package com.elrara.apps.emmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elrara.libs.config.ApiConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseApplicationTest extends AppTest {

    @Test
    public void startsFromManifestInMainProcessAndResolvesResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.appContext);
        // The main process name resource must equal the package name.
        assertEquals("com.elrara.apps.emmenia", BaseApplication.appContext.getString(R.string.app_main_process_name));
        // initSdks ran: the library API host was configured
        assertEquals(Screens.server().baseUrl(), ApiConfig.getApiPrefix());
    }
}
