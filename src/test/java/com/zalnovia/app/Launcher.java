/*
 * Starts SplashActivity under Robolectric and follows each activity it starts, printing every
 * screen's class, title and visible texts. Screens wait in a queue and are shown in the order they
 * were started, up to ten. Each screen is printed, then watched for up to five seconds until it
 * finishes or starts another.
 */
package com.zalnovia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalnovia.app.presentation.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's run command (README): starts the stand-in server, points the app at it, starts the
 * launcher activity and each activity it starts, and prints what each screen shows.
 */
public class Launcher extends AppTestBase {

    @Test
    public void run() throws Exception {
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
        int shown = 0;
        // The limit of ten stops the run when screens keep starting each other.
        while (!screens.isEmpty() && shown < 10) {
            ActivityController<? extends Activity> controller = screens.poll();
            Activity activity = controller.get();
            shown++;
            print(activity);
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end) {
                // Because its condition is always true, idleUntil runs the main looper once and
                // returns.
                idleUntil(() -> true);
                Deque<Intent> started = new ArrayDeque<>();
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    // Pushing reverses the newest-first order, so the loop below builds the
                    // screens in the order they were started.
                    started.push(next); // Robolectric hands the newest first
                }
                if (!started.isEmpty()) {
                    controller.pause(); // as a device does before the next screen comes up
                }
                for (Intent intent : started) {
                    screens.add(Robolectric.buildActivity(
                            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                            intent).setup());
                }
                // The wait also ends at once when screens from an earlier step are still queued,
                // so those are shown next.
                if (activity.isFinishing() || !screens.isEmpty()) {
                    break;
                }
                Thread.sleep(50);
            }
        }
        // The server is stopped here as well as in AppTestBase's @AfterClass.
        server.stop();
    }

    private static void print(Activity activity) {
        // Runs the main looper first so that the screen's pending work is done before its texts
        // are read.
        idleUntil(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
