package com.melvetix.gb;

import android.app.Activity;
import android.content.Intent;

import com.melvetix.gb.intro.somansa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.SiteServer;

/**
 * The start example, not a test (its name is outside surefire's includes; run it with
 * mvn -B test -Pstart). Starts the server replacement, launches intro.somansa as the launcher
 * would, then runs the main looper and follows every activity the app starts until nothing new
 * starts for a while, printing each screen's class and visible texts. It does the phone's part
 * only: no taps. The last screen is saved as start-screen.png in screenshot.dir (target/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final long STEP_MS = 250;
    private static final int QUIET_STEPS = 40;        // 10 s of looper time without a new screen
    private static final long QUIET_REAL_MS = 4000;   // and at least this long in real time
    private static final long LIMIT_REAL_MS = 120000;
    private static final int MAX_SCREENS = 15;

    @Test
    public void start() throws Exception {
        SiteServer.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            launcher.setClassName(RuntimeEnvironment.getApplication(), somansa.class.getName());
            launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity current = Robolectric.buildActivity(somansa.class, launcher).setup().get();
            System.out.println("started " + current.getClass().getName());

            long begin = System.currentTimeMillis();
            long lastNew = begin;
            int quiet = 0;
            int screens = 1;
            while (System.currentTimeMillis() - begin < LIMIT_REAL_MS
                    && !(quiet >= QUIET_STEPS && System.currentTimeMillis() - lastNew >= QUIET_REAL_MS)) {
                AppScreens.step(STEP_MS);
                Activity next = AppScreens.startNext();
                if (next == null) {
                    quiet++;
                    continue;
                }
                AppScreens.print(current);
                current = next;
                System.out.println("started " + current.getClass().getName());
                quiet = 0;
                lastNew = System.currentTimeMillis();
                if (++screens >= MAX_SCREENS) {
                    break;
                }
            }
            AppScreens.print(current);
            File png = AppScreens.screenshot(current, "start-screen.png");
            System.out.println("screenshot of " + current.getClass().getSimpleName() + " -> " + png);
        } finally {
            SiteServer.stop();
        }
    }
}
