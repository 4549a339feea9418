/*
 * Runs the app as a session that prints its screens. The server address is set before the test,
 * the splash screen is launched, and every activity the app starts next is launched in turn. Each
 * screen's class and visible texts are printed. The run ends after thirty rounds of settle(500) in
 * which no new activity is started.
 */
package com.galdedex.kids;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.util.EtvConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the host, creates EtvKidsApp and the launcher SplashActivity from the
 * manifest, pointed at the backend stand-in given by -Dserver=host:port, and prints each screen
 * the app reaches with its visible texts. Run by the README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void pointAtServer() {
        EtvConfig.g_ServerIP = System.getProperty("server", "127.0.0.1:8080");
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppTest.launch(SplashActivity.class);
        print(screen);
        for (int waited = 0; waited < 15000; waited += 500) {
            AppTest.settle(500);
            Intent next = AppTest.nextStarted();
            if (next != null) {
                screen = AppTest.launch(next);
                print(screen);
                // Resetting the counter gives each new screen the full thirty idle rounds before
                // the run stops.
                waited = 0;
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppTest.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
