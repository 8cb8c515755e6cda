package com.melvetix.gb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Small shared helper for the start example and the tests: runs the main looper while the server
 * replacement answers, follows the activities the app starts, lists the texts shown, and saves a
 * screenshot of a window.
 */
public final class AppScreens {

    private AppScreens() {
    }

    /** Lets background threads (network) work for a moment, then runs the main looper for stepMs of its clock. */
    public static void step(long stepMs) {
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
    }

    /**
     * Steps the looper (100 ms a step) until the condition holds, at most 200 steps and about 10 s of
     * real time (background threads get a loaded machine's time); returns the condition. A condition
     * that throws while the screen is still filling counts as not yet met.
     */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 200 && System.currentTimeMillis() < end; i++) {
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException e) {
                // not there yet (a view or fragment the condition reads is still missing)
            }
            step(100);
        }
        return condition.getAsBoolean();
    }

    /** The next activity the app asked to start (explicit intents only), created and resumed; null if none. */
    public static Activity startNext() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("  (intent not followed: " + next + ")");
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, next).setup().get();
            } catch (Exception | LinkageError e) {
                System.out.println("  (could not start " + next.getComponent().getClassName() + ": " + e + ")");
            }
        }
        return null;
    }

    /** Texts of the TextViews (buttons included) that are shown and at least partly on screen. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the activity's class, its visible texts and those of a dialog on top. */
    public static void print(Activity a) {
        System.out.println("== " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        for (String t : visibleTexts(a.getWindow().getDecorView())) {
            System.out.println("   " + t);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            System.out.println("   [dialog " + d.getClass().getSimpleName() + "] " + visibleTexts(d.getWindow().getDecorView()));
        }
    }

    /** Draws the activity's window into a PNG under the screenshot.dir system property (default target). */
    public static File screenshot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        if (w == 0 || h == 0) {
            w = 720;
            h = 1280;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target"));
        dir.mkdirs();
        File png = new File(dir, name);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
