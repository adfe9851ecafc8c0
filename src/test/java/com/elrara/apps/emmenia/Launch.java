package com.elrara.apps.emmenia;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: mvn -q test-compile exec:exec@launch
 * Creates BaseApplication from the manifest, starts the launcher activity with the API
 * server replacement on loopback, follows the splash to its target and prints the screen
 * (and writes target/screen.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("API server replacement: " + Screens.server().baseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Screens.start(launcher);
        System.out.println("[" + splash.getClass().getSimpleName() + "] " + Screens.texts(splash));
        // Gives the splash screen time to run before its next screen is followed.
        Screens.idle(2000);
        Activity target = Screens.follow(splash);
        Screens.idle(2000);
        System.out.println("[" + target.getClass().getSimpleName() + "] " + Screens.texts(target));
        // The screen.png system property overrides the output path. The NATIVE graphics mode lets
        // the screenshot hold real pixels.
        File png = new File(System.getProperty("screen.png", "target/screen.png"));
        Screens.shoot(target, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
