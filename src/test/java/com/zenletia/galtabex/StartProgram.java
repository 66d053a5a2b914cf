/*
 * Drives the app from its launcher entry the way a first start does, and reports each screen it
 * reaches. TestBackend.start brings up the stub server and sets the debug host property before the
 * test method runs. The run resolves the launcher activity and builds it with Robolectric. It lets
 * the main looper run on while background threads reply, prints the visible texts, plays the taps
 * listed for that screen, and then moves to whatever activity the app started next.
 */
package com.zenletia.galtabex;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zenletia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README: "Start"): runs the manifest's launcher activity under Robolectric, through the
 * manifest's Application, follows the activities it starts, and prints the screen it reached with its visible texts.
 * Not a test: surefire's default patterns leave it out; the start command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /** The backend stand-in on loopback; the app's debug environment reads its address before the app starts. */
    private static StubServer server;

    /** The user's taps on a first start, by screen: a view's text, or "#" and its id name. */
    private static final Map<String, List<String>> TAPS = Collections.singletonMap("GuideActivity",
            Arrays.asList("#login_secret_rule_cb", "我同意", "大一", "下一步", "四六级", "我选好啦"));

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.start();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Asks only the app's own package for MAIN/LAUNCHER activities; an empty answer ends the
        // run without failing.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("The manifest names no launcher activity yet.");
            return;
        }
        // Takes the first match and keeps the action and category, so the screen sees a launcher
        // start.
        Intent intent = launch.setClassName(app, found.get(0).activityInfo.name);
        Activity activity = null;
        // At most five screens are followed; the chain also ends when nothing was started or the
        // next intent names no component.
        for (int hop = 0; hop < 5 && intent != null && intent.getComponent() != null; hop++) {
            if (!inBuild(intent)) {
                System.out.println("Screen " + intent.getComponent().getClassName() + " is not in the build yet.");
                return;
            }
            // setup() drives the activity through create, start and resume; settle(5000) then
            // advances the looper 5 s in 25 steps of 200 ms, about 1.25 s of real time.
            activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            settle(5000);
            print(activity);
            // Screens are keyed by simple class name; a screen absent from TAPS gets no taps and
            // is printed only once.
            for (String tap : TAPS.getOrDefault(activity.getClass().getSimpleName(), Collections.emptyList())) {
                System.out.println("Tap: " + tap);
                View view = find(activity, tap);
                if (view == null) {
                    System.out.println("  not found");
                    // A missing view ends the whole run, because the later taps in the list depend
                    // on it.
                    return;
                }
                view.performClick();
                settle(1000);
            }
            if (TAPS.containsKey(activity.getClass().getSimpleName())) print(activity);
            // Each getNextStartedActivity call consumes the start it returns; the application's
            // record is read before the activity's, and null from both ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper's clock on by the given time, in small steps, while the app's threads (network, disk) answer. */
    private static void settle(long millis) {
        // Each step sleeps 50 ms of real time so other threads can post their results, then moves
        // the looper clock 200 ms; a length that is not a multiple of 200 rounds up, so 1100 gives
        // six steps.
        for (long t = 0; t < millis; t += 200) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Checks that the target class loads, so classOf is only reached for classes that exist.
     */
    private static boolean inBuild(Intent intent) {
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        texts(activity.getWindow().getDecorView(), "  ");
        // getLatestDialog is the most recently created dialog; it is printed only while it still
        // shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println(" Dialog: " + dialog.getClass().getName());
            texts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** The first shown view with the given text or id, in the showing dialog first, then in the screen. */
    private static View find(Activity activity, String key) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), key) : null;
        return found != null ? found : find(activity.getWindow().getDecorView(), key);
    }

    private static View find(View view, String key) {
        // Searches depth-first in child order: a hidden view cuts off its whole subtree, and the
        // first match wins.
        if (!view.isShown()) return null;
        // A key starting with # is compared with the view's id entry name; any other key is
        // compared with a TextView's text as characters, so styled text still matches.
        if (key.startsWith("#") ? key.substring(1).equals(idName(view))
                : view instanceof TextView && key.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // A view without an id gives null, and so does an id with no resource entry, whose
            // lookup throws.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Prints each shown, non-empty TextView in tree order at one indent, so the nesting is
     * flattened.
     */
    private static void texts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), indent);
        }
    }
}
